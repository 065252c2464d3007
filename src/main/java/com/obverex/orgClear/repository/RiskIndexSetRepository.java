/*
 * Reads risk index sets (RiskIndexSet) along with the calculation formulas and thresholds linked
 * to them by mId. Two finders are derived by Spring Data from their method names. The rest are
 * explicit JPQL, including one that keeps only sets whose date and time window covers a given
 * moment. In that window query, a null or empty bound on the row is treated as open, and a null
 * current date or time turns that check off.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("riskIndexSetRepository")
@EntityClass(entityClass = RiskIndexSet.class)
public interface RiskIndexSetRepository extends CrudRepository<RiskIndexSet, Long>{

    /**
     * JPQL can select any mapped entity, so this returns IndexCalculationFormula rows even though
     * the repository is typed on RiskIndexSet.
     */
    @Query("from IndexCalculationFormula i where i.mId =:mId")
    List<IndexCalculationFormula> queryFormulaByMId(@Param("mId") Long mId);
    
    @Query("from IndicatorThreshold i where i.mId =:mId")
    List<IndicatorThreshold> queryThresholdByMId(@Param("mId") Long mId);
    
    /**
     * Derived query: the arguments bind in order to brokerID, fundId and indexName, each matched
     * exactly.
     */
    List<RiskIndexSet> findByBrokerIDAndFundIdAndIndexName(String m_FirmID, String m_FundID, String m_Indexname);
    
    /**
     * Derived exact match on brokerID. It differs from findByBrokerId below only in letter case,
     * and has no time window.
     */
    List<RiskIndexSet> findByBrokerID(String m_FirmID);

    /**
     * 根据时间范围  获取指标集
     * @param brokerID
     * @param currdate
     * @param currtime
     */
    @Query("from RiskIndexSet r where (r.brokerID =:brokerID or :brokerID is null)   and (r.startDate<=:currdate or r.startDate is null or r.startDate='' or :currdate is null)   and (r.endDate>=:currdate or r.endDate is null or r.endDate='' or :currdate is null)   and (r.startTime<=:currtime or r.startTime is null or r.startTime='' or :currtime is null)   and (r.endTime>=:currtime or r.endTime is null or r.endTime='' or :currtime is null)")
    List<RiskIndexSet> findByBrokerId(@Param("brokerID") String brokerID,@Param("currdate") String currdate,@Param("currtime") String currtime);

    /**
     * fundID is always required, while a null brokerID matches every broker.
     */
    @Query("from RiskIndexSet r  where (r.brokerID =:brokerID or :brokerID is null)  and r.fundId =:fundID")
    List<RiskIndexSet> findByfundIDAndBrokerID(@Param("fundID")String fundID,@Param("brokerID")String brokerID);
}
