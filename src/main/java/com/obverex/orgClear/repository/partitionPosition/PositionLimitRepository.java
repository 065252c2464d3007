/*
 * Reads position limit rows and trading clients with optional filters, where a null argument turns
 * off the matching condition. findByCondition matches instrumentID as a substring and sorts by
 * client, exchange, instrument and product type. checkByCondition compares instrumentID exactly
 * and sorts by client and instrument only.
 */
package com.obverex.orgClear.repository.partitionPosition;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskparam.PositionLimit;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * checkByCondition also treats a null instrumentID as any instrument, so a null there returns
 * every limit for the client, exchange and product type. This differs from the exact-null match
 * used in the offset and revoke repositories. findById returns null for an unknown id, and
 * getCurrPositionLimit returns every row.
 */
@Repository("positionLimitRepository")
@EntityClass(entityClass = PositionLimit.class)
public interface PositionLimitRepository extends CrudRepository<PositionLimit, Long> {
    /**
     * 获取当前限仓
     * 
     * @return
     */
    @Query("select o from PositionLimit o ")
    List<PositionLimit> getCurrPositionLimit();

    /**
     * 根据ID获取限仓
     * 
     * @param id
     * @return
     */
    @Query("select o from PositionLimit o where (o.id = :id) ")
    PositionLimit findById(@Param("id") Long id);

    /**
     * 通过交易账号、交易所、交易品种、产品类型查询
     * 
     * @param instClientID
     * @param exchID
     * @param instrumentID
     * @param productType
     * @return
     */
    @Query("select n from PositionLimit n where (n.instClientID = :instClientID or :instClientID is null) "
            + "and (n.exchID = :exchID or :exchID is null) " + "and (n.instrumentID like concat('%',:instrumentID,'%') "
            + "or :instrumentID is null) " + "and (n.productType = :productType or :productType is null ) "
            + "order by n.instClientID,n.exchID,n.instrumentID,n.productType")
    List<PositionLimit> findByCondition(@Param("instClientID") String instClientID, @Param("exchID") String exchID,
            @Param("instrumentID") String instrumentID, @Param("productType") String productType);

    /**
     * 判断交易账号、交易所、交易品种、产品类型是否存在
     * 
     * @param instClientID
     * @param exchID
     * @param instrumentID
     * @param productType
     * @return
     */
    @Query("select n from PositionLimit n " + "where (n.instClientID = :instClientID or :instClientID is null) "
            + "and (n.exchID = :exchID or :exchID is null) "
            + "and (n.instrumentID = :instrumentID or :instrumentID is null) "
            + "and (n.productType = :productType or :productType is null) "
            + "order by n.instClientID asc,n.instrumentID asc")
    List<PositionLimit> checkByCondition(@Param("instClientID") String instClientID, @Param("exchID") String exchID,
            @Param("instrumentID") String instrumentID, @Param("productType") String productType);

    /**
     * findInsts reads InstClient rather than PositionLimit. It returns every trading client when
     * instClientID is null, and only the rows with that id otherwise.
     */
    @Query("select a  from InstClient a where (a.instClientID = :instClientID or :instClientID is null) ")
    List<InstClient> findInsts(@Param("instClientID") String instClientID);
}
