/*
 * Manages per-fund risk control settings keyed by broker id and fund id. Each kind of control has
 * a bulk delete and a select that use the same broker and fund match, so a caller can clear a
 * fund's rows of that kind and read them. Parent and child settings find their children through a
 * subquery or join on the parent's broker and fund. These cover stock and future variety
 * restrictions, portfolio index sets with formulas and thresholds, and fund product indexes with
 * details and unit net value stops. The child deletes must therefore run before the parent delete;
 * otherwise the subquery finds no parent and the children remain. Template dictionary rows are
 * read from RiskIndexTplDict.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOrderControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base CRUD is on RiskIndexTplDict. Every other method runs an explicit query against another
 * entity, so the repository type does not limit which tables it touches.
 */
@Repository("riskProductParametersCopyRepository")
@EntityClass(entityClass = RiskIndexTplDict.class)
public interface RiskProductParametersCopyRepository extends CrudRepository<RiskIndexTplDict,Long>{



    /**
     * Loads every template dictionary row, with no filter.
     */
    @Query("select a from RiskIndexTplDict a ")
    List<RiskIndexTplDict> getAllPointData();

    /**
     * The bounds are string literals: 10000 is included and 20000 is excluded.
     */
    @Query("select a from RiskIndexTplDict a " +
        " where a.idxDictId >= '10000' and a.idxDictId < '20000'")
    List<RiskIndexTplDict> getProductPointData();



    /**
     * JPQL bulk delete of every order control row for the broker and fund. It returns nothing, so
     * callers cannot tell how many rows went. Entities already loaded in the persistence context
     * are not updated. REQUIRED lets it join a caller's transaction, so it can commit or roll back
     * together with the caller's other writes.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskExchangeOrderControlEntity t " +
        " where t.brokerID = :brokerID and t.fundID = :fundID")
    void deleteExchOrderControlByBrokeIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Reads the same rows the delete above removes. Both parameters are bound by name, so the
     * where clause listing fund before broker does not matter.
     */
    @Query("select t from RiskExchangeOrderControlEntity t " +
        " where t.fundID = :fundID and t.brokerID = :brokerID")
    List<RiskExchangeOrderControlEntity> findExchOrderControlByBrokeIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);




    /**
     * 持仓合约张数限制 Future
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFutureVolumeControlEntity t " +
        " where t.brokerID = :brokerID and t.fundID = :fundID")
    void deleteFutureVolumeControlByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Select counterpart of the volume control delete, with the same broker and fund match.
     */
    @Query("select a from RiskFutureVolumeControlEntity a where a.brokerID = :brokerID and a.fundID = :fundID")
    List<RiskFutureVolumeControlEntity> findFutureVolumeControlByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);



    /**
     * 有方向风险控制指标
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskDirectionControlEntity t " +
        " where t.brokerID = :brokerID and t.fundID = :fundID")
    void deleteDirectionControlByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Select counterpart of the direction control delete, with the same broker and fund match.
     */
    @Query("select a from RiskDirectionControlEntity a where a.brokerID = :brokerID and a.fundID = :fundID")
    List<RiskDirectionControlEntity> findDirectionControlByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);





    /**
     * 股票交易品种限制
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from StockTradingVarietiesRestrictionDetail where pID in "+
        " (select b.id from StockTradingVarietiesRestrictionIndex b where b.brokerID = :brokerID and b.fundID = :fundID)")
    void deleteStockTradingRightControlDetailByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Run after deleteStockTradingRightControlDetailByBrokerIDFundID. That detail delete finds its
     * rows through this parent table, so removing the parents first leaves the details out of its
     * subquery.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from StockTradingVarietiesRestrictionIndex a where a.brokerID = :brokerID and a.fundID = :fundID")
    void deleteStockTradingRightControlIndexByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);




    /**
     * Returns only the detail rows, joined through pID to parent index rows of the broker and
     * fund. Details whose pID matches no such parent are not returned.
     */
    @Query("select b from StockTradingVarietiesRestrictionIndex a, StockTradingVarietiesRestrictionDetail b "+
        "where a.id = b.pID and a.brokerID = :brokerID and a.fundID = :fundID")
    List<StockTradingVarietiesRestrictionDetail> findStockTradingRightControlDetailByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Returns the parent rows alone; combine them with the detail query above to get the whole
     * restriction.
     */
    @Query("select a from StockTradingVarietiesRestrictionIndex a where a.brokerID = :brokerID and a.fundID = :fundID")
    List<StockTradingVarietiesRestrictionIndex> findStockTradingRightControlIndexByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);





    /**
     * 期货交易品种限制
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from FutureVarietiesRestrictionDetail where pID in "+
        " (select b.id from FutureVarietiesRestrictionIndex b where b.brokerID = :brokerID and b.fundID = :fundID)")
    void deleteFutureTradingRightControlDetailByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Run after deleteFutureTradingRightControlDetailByBrokerIDFundID, for the same reason as the
     * stock index delete.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from FutureVarietiesRestrictionIndex a where a.brokerID = :brokerID and a.fundID = :fundID")
    void deleteFutureTradingRightControlIndexByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);




    /**
     * Returns detail rows linked through pID to the fund's future restriction index rows.
     */
    @Query("select b from FutureVarietiesRestrictionIndex a, FutureVarietiesRestrictionDetail b "+
        "where a.id = b.pID and a.brokerID = :brokerID and a.fundID = :fundID")
    List<FutureVarietiesRestrictionDetail> findFutureTradingRightControlDetailByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Parent index rows of the future restriction for the broker and fund.
     */
    @Query("select a from FutureVarietiesRestrictionIndex a where a.brokerID = :brokerID and a.fundID = :fundID")
    List<FutureVarietiesRestrictionIndex> findFutureTradingRightControlIndexByBrokerIDFundID(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * 投资组合风控指标
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from IndexCalculationFormula where mId in "+
        " (select b.id from RiskIndexSet b where b.brokerID = :brokerID and b.fundId = :fundID)")
    void deletePortfolioRiskControlDetail1(@Param("brokerID") String brokerID, @Param("fundID") String fundID);

    /**
     * Second child table of RiskIndexSet, removed through the same mId subquery as
     * deletePortfolioRiskControlDetail1. Both must run before deletePortfolioRiskControlIndex. The
     * fund is matched on the fundId property here, unlike the fundID of the restriction tables.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from IndicatorThreshold where mId in "+
        " (select b.id from RiskIndexSet b where b.brokerID = :brokerID and b.fundId = :fundID)")
    void deletePortfolioRiskControlDetail2(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Deletes the parent index sets; call it last among the three portfolio deletes.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskIndexSet a where a.brokerID = :brokerID and a.fundId = :fundID")
    void deletePortfolioRiskControlIndex(@Param("brokerID") String brokerID, @Param("fundID") String fundID);


    /**
     * Formula rows of the fund's index sets, joined on mId.
     */
    @Query("select b from RiskIndexSet a, IndexCalculationFormula b "+
        "where a.id = b.mId and a.brokerID = :brokerID and a.fundId = :fundID")
    List<IndexCalculationFormula> findPortfolioRiskControlDetail1(@Param("brokerID") String brokerID, @Param("fundID") String fundID);

    /**
     * Threshold rows of the fund's index sets, joined on mId.
     */
    @Query("select b from RiskIndexSet a, IndicatorThreshold b "+
        "where a.id = b.mId and a.brokerID = :brokerID and a.fundId = :fundID")
    List<IndicatorThreshold> findPortfolioRiskControlDetail2(@Param("brokerID") String brokerID, @Param("fundID") String fundID);




    /**
     * Parent index sets for the broker and fund.
     */
    @Query("select a from RiskIndexSet a where a.brokerID = :brokerID and a.fundId = :fundID")
    List<RiskIndexSet> findPortfolioRiskControlIndex(@Param("brokerID") String brokerID, @Param("fundID") String fundID);




    /**
     * UnitNetvalue
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from UnitNetvalueStop where mID in "+
        " (select b.id from RiskFundProductIdxDtl b " +
        " where b.mId in (select c.id from RiskFundProductIdx c where c.brokerID = :brokerID and c.fundId = :fundID and c.tplID = '7'))")
    void deleteUnitNetValueDetail1(@Param("brokerID") String brokerID, @Param("fundID") String fundID);




    /**
     * Walks from the stop row through mID to a product index detail, then through mId to a product
     * index, keeping only product indexes with tplID '7'. It mirrors the subquery chain in
     * deleteUnitNetValueDetail1. That delete must therefore run before template 7 details or
     * indexes are deleted, or its subquery finds nothing.
     */
    @Query("select a from UnitNetvalueStop a,RiskFundProductIdxDtl b, RiskFundProductIdx c " +
        "where a.mID = b.id and b.mId = c.id and c.brokerID = :brokerID and c.fundId = :fundID and c.tplID = '7'")
    List<UnitNetvalueStop> findUnitNetValueDetail2(@Param("brokerID") String brokerID, @Param("fundID") String fundID);







    /**
     * FundProduct
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdxDtl where mId in "+
        "(select b.id from RiskFundProductIdx b "+
        " where b.brokerID = :brokerID " +
        " and b.fundId = :fundID " +
        " and b.tplID >= :tplID_begin and b.tplID <= :tplID_end)")
    void deleteFromRiskFundProductIdxDtl(@Param("brokerID") String brokerID, @Param("fundID") String fundID,
                                           @Param("tplID_begin") String tplID_begin, @Param("tplID_end") String tplID_end);


    /**
     * Deletes product indexes whose tplID lies in the inclusive range tplID_begin to tplID_end.
     * Run deleteFromRiskFundProductIdxDtl with the same range first, since it locates details
     * through these rows. Passing the same value twice, for example '7' and '7', limits the delete
     * to that one template.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdx a where a.brokerID = :brokerID and a.fundId = :fundID " +
        " and a.tplID >= :tplID_begin and a.tplID <= :tplID_end)")
    void deleteFromRiskFundProductIdx(@Param("brokerID") String brokerID, @Param("fundID") String fundID,
                                      @Param("tplID_begin") String tplID_begin, @Param("tplID_end") String tplID_end);




    /**
     * Product index rows for the broker, fund and inclusive template range.
     */
    @Query("select a from RiskFundProductIdx a " +
        "where a.brokerID = :brokerID and a.fundId = :fundID " +
        "and a.tplID >= :tplID_begin and a.tplID <= :tplID_end)")
    List<RiskFundProductIdx> findFromRiskFundProductIdx(@Param("brokerID") String brokerID, @Param("fundID") String fundID,
                                                      @Param("tplID_begin") String tplID_begin, @Param("tplID_end") String tplID_end);




    /**
     * Detail rows whose parent product index falls in the broker, fund and template range, joined
     * on mId.
     */
    @Query("select b from RiskFundProductIdx a, RiskFundProductIdxDtl b "+
        "where a.id = b.mId and a.brokerID = :brokerID and a.fundId = :fundID " +
        "and a.tplID >= :tplID_begin and a.tplID <= :tplID_end)")
    List<RiskFundProductIdxDtl> findFromRiskFundProductIdxDtl(@Param("brokerID") String brokerID, @Param("fundID") String fundID,
                                                            @Param("tplID_begin") String tplID_begin, @Param("tplID_end") String tplID_end);



}
