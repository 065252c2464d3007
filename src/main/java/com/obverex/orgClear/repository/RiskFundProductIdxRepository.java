/*
 * Read-mostly repository for fund product risk index configuration. It joins parent rows to their
 * detail rows (d.mId = r.id), to RiskGroup for group names and to RiskIndexTpl for template names.
 * Results are projected into entity or Tmp DTO constructors. The native queries instead return
 * positional Object[] rows from t_risk_idx_fund and t_risk_idx_fund_dtl, with labels taken from
 * t_risk_dictionary.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.real.TmpRealRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.tmp.TmpGroupIDAndTplID;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskFundProductIdxRepository")
@EntityClass(entityClass = RiskFundProductIdx.class)
public interface RiskFundProductIdxRepository extends CrudRepository<RiskFundProductIdx,Long> {
    /**
     * Overrides CrudRepository.findAll so that callers get a List instead of an Iterable.
     */
    List<RiskFundProductIdx> findAll();
    /**
     * Despite its name, this overload takes one Long and derives an equality query on id,
     * returning a single entity or null.
     */
    RiskFundProductIdx findAllById(Long id);
    /**
     * Derived equality queries. Each variant below adds one more filter (fund, then broker, then
     * market), and arguments bind by position. Spring Data turns a null argument into an IS NULL
     * condition, not a wildcard.
     */
    List<RiskFundProductIdx> findByGroupIDAndParticlesizeAndNumeratorAndDenominator(String groupId,String particleSize,String numerator,String denominator);
    List<RiskFundProductIdx> findByGroupIDAndParticlesizeAndNumeratorAndDenominatorAndFundId(String groupId,String particleSize,String numerator,String denominator,String fundId);
    List<RiskFundProductIdx> findByGroupIDAndParticlesizeAndNumeratorAndDenominatorAndFundIdAndBrokerID(String groupId,String particleSize,String numerator,String denominator,String fundId,String brokerID);
    List<RiskFundProductIdx> findByGroupIDAndParticlesizeAndNumeratorAndDenominatorAndFundIdAndBrokerIDAndMarket(String groupId,String particleSize,String numerator,String denominator,String fundId,String brokerID,String market);
    /**
     * Inner joins over three entities, so a parent with no detail row or no matching group is
     * dropped. A parent with two detail rows comes back twice, once with each threshold.
     */
    @Query("select new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx(r.id,r.tplID,r.groupID,r.particlesize,r.numerator,r.denominator,r.descr,d.threshold,g.groupName,r.market)" +
            " from RiskFundProductIdx r,RiskFundProductIdxDtl d,RiskGroup g where r.id = d.mId and r.groupID = g.groupID and r.tplID =:tplID and r.fundId =:fundId and r.brokerID =:brokerID ")
    List<RiskFundProductIdx> queryByTplIDAndFundIdAndBrokerID(@Param("tplID") String tplID,@Param("fundId") String fundId,@Param("brokerID") String brokerID);
    /**
     * Same projection and joins as the previous query, but filtered only by template, so it spans
     * every broker and fund.
     */
    @Query("select new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx(r.id,r.tplID,r.groupID,r.particlesize,r.numerator,r.denominator,r.descr,d.threshold,g.groupName,r.market)" +
            " from RiskFundProductIdx r,RiskFundProductIdxDtl d,RiskGroup g where r.id = d.mId and r.groupID = g.groupID and r.tplID =:tplID")
    List<RiskFundProductIdx> queryByTplID(@Param("tplID") String tplID);
    @Query("select t from RiskFundProductIdx t ")
    List<RiskFundProductIdx> getRiskFundProductIdx();
    /**
     * Each filter has the form "= :p or :p is null". Passing null for brokerID or fundId disables
     * that filter, while an empty string matches only empty values. The last constructor argument
     * is always the literal ''.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue(a.brokerID,a.fundId,a.tplID,a.market,a.groupID,c.groupName,a.particlesize,a.expression,a.numerator,a.denominator," +
            "      a.riskLevel,a.isautorecv,b.threshold,'') from RiskFundProductIdx a,RiskFundProductIdxDtl b,RiskGroup c where a.id = b.mId   and a.groupID = c.groupID    and (a.brokerID=:brokerID or :brokerID is null)    and (a.fundId=:fundId or :fundId is null)")
    List<TmpRiskFundProductIdxdtlvalue> getTmpRiskFundProductIdxdtlvalueList(@Param("brokerID") String brokerID,@Param("fundId") String fundId);

    /**
     * Same joins and optional filters as the previous query, but the constructor for the real-time
     * DTO takes no trailing literal.
     */
    @Query("select new com.obverex.orgClear.entity.riskstorm.real.TmpRealRiskFundProductIdxdtlvalue(a.brokerID,a.fundId,a.tplID,a.market,a.groupID,c.groupName,a.particlesize,a.expression,a.numerator,a.denominator," +
            "      a.riskLevel,a.isautorecv,b.threshold) from RiskFundProductIdx a,RiskFundProductIdxDtl b,RiskGroup c where a.id = b.mId   and a.groupID = c.groupID    and (a.brokerID=:brokerID or :brokerID is null)    and (a.fundId=:fundId or :fundId is null)")
    List<TmpRealRiskFundProductIdxdtlvalue> getTmpRealRiskFundProductIdxdtlvalueList(@Param("brokerID") String brokerID, @Param("fundId") String fundId);

    /**
     * A group matches when its brokerID equals the row's broker or is the empty string, so
     * broker-wide groups with an empty broker also apply. The distinct keyword removes repeats,
     * and rows are ordered by broker, fund, template and group.
     */
    @Query("select distinct new com.obverex.orgClear.tmp.TmpGroupIDAndTplID(a.brokerID,a.fundId,a.tplID,b.name,a.groupID,c.groupName) from RiskFundProductIdx a,RiskIndexTpl b,RiskGroup c where a.groupID = c.groupID and a.tplID = b.id and (a.brokerID = c.brokerID or c.brokerID = '') and (a.brokerID =:brokerID or :brokerID is null) and (a.fundId =:fundId or :fundId is null)  order by a.brokerID,a.fundId,a.tplID,a.groupID")
    List<TmpGroupIDAndTplID> getTmpGroupIDAndTplID(@Param("brokerID") String brokerID,@Param("fundId") String fundId);

    /**
     * Limited to the fixed template id list that formNetValueRatioDatas also uses, and it has no
     * fund filter. Because the order skips fund, rows for different funds of one broker interleave
     * by template.
     */
    @Query("select distinct new com.obverex.orgClear.tmp.TmpGroupIDAndTplID(a.brokerID,a.fundId,a.tplID,b.name,a.groupID,c.groupName) from RiskFundProductIdx a,RiskIndexTpl b,RiskGroup c where a.groupID = c.groupID and a.tplID = b.id and (a.brokerID = c.brokerID or c.brokerID = '') and (a.brokerID =:brokerID or :brokerID is null) and a.tplID in ('1','2','3','4','5','6','15','16') order by a.brokerID,a.tplID,a.groupID")
    List<TmpGroupIDAndTplID> getTmpGroupIDAndTplIDMaxHead(@Param("brokerID") String brokerID);
    /**
     * Returns one row per parent and detail pair, carrying both ids, the date and time window, the
     * single condition fields and actionCode. Broker, fund and template are each optional through
     * a null argument.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity(a.id,b.id,a.brokerID,a.fundId,a.tplID, a.startDate,a.endDate," +
            "a.startTime,a.endTime, b.lconval1,b.lcontag1,b.condfield1,b.rcontag1,b.rconval1,b.actionCode) from RiskFundProductIdx a,RiskFundProductIdxDtl b where a.id = b.mId " +
            "and (a.brokerID =:brokerId or :brokerId is null) and (a.fundId =:fundID or :fundID is null) and (a.tplID =:tplId or :tplId is null)")
    List<TmpRiskDayStopLossEntity> getAllRiskDayStopLossData(@Param("brokerId") String brokerId,@Param("fundID") String fundID,@Param("tplId") String tplId);

    /**
     * Adds a window check on top of the previous query. A null or empty bound is treated as open,
     * and a null currdate or currtime skips that check. The comparisons are on strings, so they
     * are correct only when stored values and arguments share one fixed-width format. For example,
     * startTime "09:00:00" and endTime "15:00:00" accept currtime "10:30:00" but reject
     * "16:00:00".
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity(a.id,b.id,a.brokerID,a.fundId,a.tplID, a.startDate,a.endDate," +
            "a.startTime,a.endTime, b.lconval1,b.lcontag1,b.condfield1,b.rcontag1,b.rconval1,b.actionCode) from RiskFundProductIdx a,RiskFundProductIdxDtl b where a.id = b.mId " +
            "and (a.brokerID =:brokerId or :brokerId is null) and (a.fundId =:fundID or :fundID is null) and (a.tplID =:tplId or :tplId is null)" +
            " and (a.startDate<=:currdate or a.startDate is null or a.startDate='' or :currdate is null) " +
            "and (a.endDate>=:currdate or a.endDate is null or a.endDate='' or :currdate is null) " +
            "and (a.startTime<=:currtime or a.startTime is null or a.startTime='' or :currtime is null) " +
            "and (a.endTime>=:currtime or a.endTime is null or a.endTime='' or :currtime is null)")
    List<TmpRiskDayStopLossEntity> getAllRiskDayStopLossDataByDateTime(@Param("brokerId") String brokerId, @Param("fundID") String fundID, @Param("tplId") String tplId, @Param("currdate") String currdate, @Param("currtime") String currtime);

    /**
     * Bulk JPQL delete of the parent row only. Bulk deletes apply no cascades, so detail rows are
     * removed separately by RiskFundProductIdxDtlRepository.deleteByID.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdx a where a.id = :id")
    void deleteByID(@Param("id") Long id);

    /**
     * The left join keeps rows whose market has no dictionary entry; for those rows dict_name is
     * null. Each Object[] holds [0] dict_name, [1] descr and [2] id, in id order.
     */
    @Query(value = "SELECT d.dict_name,f.descr,f.id FROM t_risk_idx_fund f LEFT JOIN t_risk_dictionary d ON f.market = d.dict_id AND d.group_id = '10018' WHERE f.tpl_id = :tplID  AND f.broker_id = :instClientID AND f.fund_id = :fundProductID ORDER BY f.id", nativeQuery = true)
    List<Object[]> formProportionDatasByTplID(@Param("instClientID") String instClientID, @Param("fundProductID") String fundProductID, @Param("tplID") String tplID);

    /**
     * The template is fixed to '10' here, with no parameter. cond1 joins the five condition parts
     * with no separator. Each Object[] holds start_date, end_date, start_time, end_time, cond1,
     * the action dictionary name and the detail id, in that order.
     */
    @Query(value = "SELECT f.start_date,f.end_date,f.start_time,f.end_time,CONCAT(d.lconval1,d.lcontag1,d.condfield1,d.rcontag1,d.rconval1) AS cond1,dic.dict_name,d.id " +
            "FROM t_risk_idx_fund f INNER JOIN t_risk_idx_fund_dtl d ON f.id = d.m_id LEFT JOIN t_risk_dictionary dic ON d.actioncode = dic.dict_id AND dic.group_id = '10017' " +
            "WHERE f.tpl_id = '10' and f.broker_id = :instClientID and f.fund_id = :fundProductID ORDER BY f.id,d.id", nativeQuery = true)
    List<Object[]> formDayMaxRetraceDatas(@Param("instClientID") String instClientID, @Param("fundProductID") String fundProductID);

    /**
     * Each row has 12 positional columns: cond1 (parts separated by spaces), start and end date,
     * start and end time, action name, isrecovery, group name, template name, threshold with a '%'
     * suffix, tpl_id and id. isrecovery is 是 only when is_recovery is '1', and 否 otherwise,
     * including for null.
     */
    @Query(value = "SELECT CONCAT(d.lconval1,' ',d.lcontag1,' ',d.condfield1,' ',d.rcontag1,' ',d.rconval1) AS cond1,f.start_date,f.end_date,f.start_time,f.end_time," +
            "dic.dict_name,CASE WHEN d.is_recovery = '1' THEN '是' ELSE '否' END AS isrecovery,g.group_name,tpl.name,CONCAT(d.threshold,'%') AS threshold,f.tpl_id,f.id " +
            "FROM t_risk_idx_fund f INNER JOIN t_risk_idx_fund_dtl d ON f.id = d.m_id LEFT JOIN t_risk_dictionary dic ON d.actioncode = dic.dict_id AND dic.group_id = '10017' " +
            "LEFT JOIN t_risk_idx_group g ON g.group_id = f.group_id LEFT JOIN t_risk_idx_tpl tpl ON tpl.id = f.tpl_id WHERE f.tpl_id IN (1,2,3,4,5,6,15,16) " +
            "and f.broker_id = :instClientID and f.fund_id = :fundProductID ORDER BY f.id,d.id", nativeQuery = true)
    List<Object[]> formNetValueRatioDatas(@Param("instClientID") String instClientID, @Param("fundProductID") String fundProductID);
}
