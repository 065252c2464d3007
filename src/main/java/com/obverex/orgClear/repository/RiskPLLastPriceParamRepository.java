/*
 * Queries price-model parameter rows by optional broker, exchange, product, instrument and
 * price-model filters, where each null filter is skipped. It also lists instruments with
 * productclass '1' and returns all Greeks parameters. findByQuery and findByQuery1 sort by broker,
 * exchange and then product, while findByQuery3 returns rows in database order. deleteAll is
 * listed in the Forbid annotation's forbiddenMethods.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.RiskGreeksParam;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 最新价/结算价/昨结算价模型参数信息RESPOSITORY
 *
 */
@Repository("riskPLLastPriceParamRepository")
@EntityClass(entityClass = RiskPLLastPriceParam.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface RiskPLLastPriceParamRepository extends CrudRepository<RiskPLLastPriceParam, Long> {
    /**
     * 查询最新价/结算价/昨结算价模型datagrid
     */
    @Query("select a from RiskPLLastPriceParam a where " +
            "(a.brokerID = :brokerID or :brokerID is null) and (a.exchangeID = :exchangeID or :exchangeID is null) and " +
            "(a.productID = :productID or :productID is null)  and (a.priceModel = :priceModel or :priceModel is null) " +
            "order by a.brokerID asc,a.exchangeID asc,a.productID asc"
    )
    List<RiskPLLastPriceParam> findByQuery(@Param ("brokerID") String brokerID,@Param ("exchangeID") String exchangeID,
                                           @Param("productID") String productID,@Param("priceModel")String priceModel);



    /**
     * 查询最新价/结算价/昨结算价模型queryData
     */
    @Query("select a from RiskPLLastPriceParam a where " +
            "(a.brokerID = :brokerID or :brokerID is null) and (a.exchangeID = :exchangeID or :exchangeID is null) and " +
            "(a.productID = :productID or :productID is null) " +
            "order by a.brokerID asc,a.exchangeID asc,a.productID asc"
    )
    List<RiskPLLastPriceParam> findByQuery1(@Param("brokerID") String brokerID,@Param("exchangeID")String exchangeID,@Param("productID")String productID);

    // Applies all six optional filters, including instrumentId and priceModel2. For example,
    // passing only exchangeID "X" returns every row on exchange X across all brokers and products.
    // The query has no order by, so callers must not rely on row order.
    @Query("select a from RiskPLLastPriceParam a where " +
            "(a.brokerID = :brokerID or :brokerID is null) and (a.exchangeID = :exchangeID or :exchangeID is null) and " +
            "(a.productID = :productID or :productID is null) and (a.instrumentId = :instrumentId or :instrumentId is null) and " +
            " (a.priceModel = :priceModel or :priceModel is null) and (a.priceModel2 = :priceModel2 or :priceModel2 is null)"
    )
    List<RiskPLLastPriceParam> findByQuery3(@Param("brokerID") String brokerID, @Param("exchangeID")String exchangeID,
                                            @Param("productID")String productID, @Param("instrumentId") String instrumentId,
                                            @Param("priceModel")String priceModel, @Param("priceModel2")String priceModel2);


    // Combines instruments from t_oper_instrument and t_last_oper_instrument with UNION. An
    // identical row found in both tables therefore appears once. Each Object[] holds exchangeid,
    // productid, instrumentid and productclass, and productclass is always '1'. Both filters are
    // applied to each half of the union, and a null argument disables its filter. The query joins
    // the caller's transaction or opens a new one.
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select distinct a.exchangeid,a.productid,a.instrumentid,a.productclass from t_oper_instrument a where a.productclass = '1' and (a.exchangeid = :exchId or :exchId is null) and (a.productid = :productId or :productId is null)"
            + " UNION select distinct b.exchangeid,b.productid,b.instrumentid,b.productclass from t_last_oper_instrument b "
            + " where b.productclass = '1' and (b.exchangeid = :exchId or :exchId is null) and (b.productid = :productId or :productId is null)",
            nativeQuery = true)
    List<Object[]> findInstrumets(@Param("exchId") String exchangeID, @Param("productId") String productID);

    /**
     * 查询Greeks参数信息
     */
    @Query("select a from RiskGreeksParam a")
    List<RiskGreeksParam> getRiskGreeksParam();

}
