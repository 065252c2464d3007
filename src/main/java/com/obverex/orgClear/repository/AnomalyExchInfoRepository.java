/*
 * Reads anomaly-control rules (AnomalyExchInfo), each attached to a self-trade control group
 * through `abnormalGroup` = group id. JPQL constructor expressions build AnomalyExchInfo objects
 * with extra joined values. The group name comes from SelfTradeControlGroup, and the inner account
 * ID from each CapitalAccount whose `abnomarGroup` and client match the rule. So the sync queries
 * give one object per rule per member account: a rule on a group of three accounts yields three
 * objects. Rules whose group has no matching row, or no member accounts, drop out of the joined
 * queries. `deleteAll` is listed in `@Forbid`.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Repository for AnomalyExchInfo.
 */
@Repository
@EntityClass(entityClass = AnomalyExchInfo.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface AnomalyExchInfoRepository extends CrudRepository<AnomalyExchInfo, Long> {


    /**
     * 查询是否有重复异常客户入参信息
     * 
     * @param instClientID
     * @param exchID
     * @param abnormalType
     * @param controlType
     * @param abnormalGroups
     * @return 异常客户参数集合
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.AnomalyExchInfo(an.id, an.instClientID, an.exchID, "
            + "an.abnormalGroup, an.abnormalType, an.controlType, an.controlValue, an.operatorID, an.operateDate, "
            + "an.operateTime, s.groupName) "
            + "from AnomalyExchInfo an, SelfTradeControlGroup s "
            + "where an.abnormalGroup = s.id "
            + "and (an.instClientID = :instClientID or :instClientID is null) "
            + "and (an.exchID = :exchID or :exchID is null) "
            + "and (an.abnormalType = :abnormalType or :abnormalType is null) "
            + "and (an.controlType = :controlType or :controlType is null) "
            + "and an.abnormalGroup IN (:abnormalGroups)")
    List<AnomalyExchInfo> getDuplicateInfo(@Param("instClientID") String instClientID, 
            @Param("exchID") String exchID, 
            @Param("abnormalType") String abnormalType, 
            @Param("controlType") String controlType, 
            @Param("abnormalGroups") List<String> abnormalGroups);
    
    /**
     * Same projection as `getDuplicateInfo`, but the group filter is a single optional value
     * instead of a required list. With all arguments null, it returns every rule that has an
     * existing group.
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.AnomalyExchInfo(an.id, an.instClientID, an.exchID, "
            + "an.abnormalGroup, an.abnormalType, an.controlType, an.controlValue, an.operatorID, an.operateDate, "
            + "an.operateTime, s.groupName) "
            + "from AnomalyExchInfo an, SelfTradeControlGroup s "
            + "where an.abnormalGroup = s.id "
            + "and (an.instClientID = :instClientID or :instClientID is null) "
            + "and (an.exchID = :exchID or :exchID is null) "
            + "and (an.abnormalType = :abnormalType or :abnormalType is null) "
            + "and (an.controlType = :controlType or :controlType is null) "
            + "and (an.abnormalGroup = :abnormalGroup or :abnormalGroup is null)")
    List<AnomalyExchInfo> findByCondition(@Param("instClientID") String instClientID, 
            @Param("exchID") String exchID, 
            @Param("abnormalType") String abnormalType, 
            @Param("controlType") String controlType, 
            @Param("abnormalGroup") String abnormalGroup);

    /**
     * 用于异常客户参数同步
     * 
     * @return 异常客户参数集合
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.AnomalyExchInfo"
            + "(ae.instClientID, ae.exchID, ae.abnormalGroup, "
            + "ae.abnormalType, ca.innerAccountID, ae.controlValue) "
            + "from AnomalyExchInfo ae, CapitalAccount ca where "
            + "ae.instClientID = ca.instClientID and "
            + "ae.abnormalGroup = ca.abnomarGroup and "
            + "ae.abnormalType in ('1','2') and "
            + "ae.controlType = '2' ")
    List<AnomalyExchInfo> getSyncData();
    
    /**
     * 真正进行同步时，用于异常客户参数同步
     * 
     * @param abnormalType
     * @param idList
     * @return 异常客户参数集合
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.AnomalyExchInfo"
            + "(ae.instClientID, ae.exchID, ae.abnormalGroup, "
            + "ae.abnormalType, ca.innerAccountID, ae.controlValue) "
            + "from AnomalyExchInfo ae, CapitalAccount ca where "
            + "ae.instClientID = ca.instClientID and "
            + "ae.abnormalGroup = ca.abnomarGroup and "
            + "ae.abnormalType = :abnormalType and "
            + "ae.controlType = '2' and "
            + "ae.id IN (:idList) ")
    List<AnomalyExchInfo> getRealSyncData(@Param("abnormalType") String abnormalType,
            @Param("idList") List<Long> idList);

    /**
     * Joins rule, capital account and group, requiring the account and the group to share the
     * client and the group id. Each result carries the rule id, the account's inner ID and the
     * group's type and name. Both arguments have no null escape and must be given.
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.AnomalyExchInfo"
            + "(ae.id, ae.instClientID, ae.exchID, ae.abnormalGroup, ae.abnormalType, "
            + "ca.innerAccountID, ae.controlValue, se.groupType, se.groupName) "
            + "from AnomalyExchInfo ae, CapitalAccount ca, SelfTradeControlGroup se "
            + "where ae.instClientID = ca.instClientID "
            + "and ae.abnormalGroup = ca.abnomarGroup "
            + "and ca.instClientID = se.instClientID "
            + "and ca.abnomarGroup = se.id "
            + "and ae.abnormalType = :abnormalType "
            + "and ae.controlType = :controlType ")
    List<AnomalyExchInfo> getDataByAbnormalTypeAndControlType(@Param("abnormalType") String abnormalType, 
            @Param("controlType") String controlType);
}
