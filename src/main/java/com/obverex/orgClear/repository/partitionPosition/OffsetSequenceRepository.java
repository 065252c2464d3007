/*
 * Reads offset sequence rows with optional filters on client, exchange, instrument, sequence type
 * and product type, where a null argument removes that filter. findByQuery matches instrumentID as
 * a substring and sorts by client, exchange, instrument, product type and sequence type.
 * checkByQuery compares exactly and leaves out sequence type.
 */
package com.obverex.orgClear.repository.partitionPosition;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.OffsetSequence;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * In findByQuery an instrumentID of "ab" also matches "xaby", because the value is wrapped in % on
 * both sides. In checkByQuery a null instrumentID is not a wildcard: it matches only rows whose
 * instrumentID is itself null, so a product-level row with no instrument and an instrument-level
 * row are looked up separately. findById returns null for an unknown id, and getCurrOffsetSequence
 * returns every row.
 */
@Repository("offsetSequenceRepository")
@EntityClass(entityClass = OffsetSequence.class)
public interface OffsetSequenceRepository extends CrudRepository<OffsetSequence, Long> {
    /**
     * 获取当前平仓序列
     * 
     * @return
     */
    @Query("select o from OffsetSequence o ")
    List<OffsetSequence> getCurrOffsetSequence();

    /**
     * 根据ID获取平仓序列
     * 
     * @param id
     * @return
     */
    @Query("select o from OffsetSequence o where (o.id = :id) ")
    OffsetSequence findById(@Param("id") Long id);

    /**
     * 通过交易账户、交易所、合约代码、序列类型、产品类型进行查询
     * 
     * @param instClientID
     * @param exchID
     * @param instrumentID
     * @param sequenceType
     * @param productType
     * @return
     */
    @Query("select o from OffsetSequence o where (o.exchID = :exchID or :exchID is null) "
            + " and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
            + " and (o.sequenceType = :sequenceType or :sequenceType is null) "
            + " and (o.instClientID = :instClientID or :instClientID is null) "
            + " and (o.productType = :productType or :productType is null) "
            + " order by o.instClientID,o.exchID,o.instrumentID,o.productType,o.sequenceType")
    List<OffsetSequence> findByQuery(@Param("instClientID") String instClientID, @Param("exchID") String exchID,
            @Param("instrumentID") String instrumentID, @Param("sequenceType") String sequenceType,
            @Param("productType") String productType);

    /**
     * 通过交易账户、交易所、合约代码、产品类型查询
     * 
     * @param instClientID
     * @param exchID
     * @param instrumentID
     * @param productType
     * @return
     */
    @Query("select o from OffsetSequence o where (o.exchID = :exchID or :exchID is null) "
            + " and (o.instrumentID = :instrumentID or (:instrumentID is null and o.instrumentID is null)) "
            + " and (o.instClientID = :instClientID or :instClientID is null) "
            + " and (o.productType = :productType or :productType is null) ")
    List<OffsetSequence> checkByQuery(@Param("instClientID") String instClientID, @Param("exchID") String exchID,
            @Param("instrumentID") String instrumentID, @Param("productType") String productType);

}
