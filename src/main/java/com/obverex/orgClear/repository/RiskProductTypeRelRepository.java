/*
 * Reads product type mappings, instrument attributes from the current and last instrument tables,
 * and risk dictionary entries.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@EntityClass(entityClass = RiskProductTypeRel.class)
@Repository("riskProductTypeRelRepository")
public interface RiskProductTypeRelRepository extends CrudRepository<RiskProductTypeRel,Long> {

    /**
     * Single-result query: Spring Data returns null when no mapping matches and throws when
     * several do.
     */
    @Query("select a from RiskProductTypeRel a where a.riskProductType = :riskProductType")
    RiskProductTypeRel getProductClass(@Param("riskProductType") String riskProductType);




    /**
     * Collects matching rows from the current and last instrument tables with UNION ALL, each
     * joined to t_exchange for market. The outer distinct then collapses an instrument that
     * appears identically in both tables into one row.
     */
    @Query(value = "select distinct v.exchangeid,v.instrumentid,v.productclass,v.productid,v.market from( " +
        "select a.exchangeid,a.instrumentid,a.productclass,a.productid,e.market " +
        "from t_oper_instrument a,t_exchange e " +
        "where a.exchangeid = e.exch_id and a.exchangeid = :exchID and a.instrumentid =:instrumentID "+
        "union all "+
        "select b.exchangeid,b.instrumentid,b.productclass,b.productid,h.market " +
        "from t_last_oper_instrument b,t_exchange h " +
        "where b.exchangeid = h.exch_id and b.exchangeid = :exchID and b.instrumentid = :instrumentID "+
        ")v",nativeQuery = true)
    Object[] getOperInstrument(@Param("exchID") String exchID, @Param("instrumentID") String instrumentID);











    @Query("select a from RiskProductTypeRel a")
    List<RiskProductTypeRel> findAllData();




    /**
     * Both filters are optional, so getFromDictionary("30003", null) returns every entry of that
     * group.
     */
    @Query("select a from RiskStromDataDictionary a where (a.groupId = :groupId or :groupId is null) and (a.dictId = :dictID or :dictID is null)")
    List<RiskStromDataDictionary> getFromDictionary(@Param("groupId") String groupId, @Param("dictID") String dictID);


}
