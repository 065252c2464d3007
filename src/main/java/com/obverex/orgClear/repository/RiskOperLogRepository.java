/*
 * Declares Spring Data JPA queries, implemented by Spring at runtime, that read risk operation
 * logs and the lookup lists used to filter them. Each log query fixes one accType ('1' to '4') and
 * inner-joins the matching account, client, dictionary and user tables. It projects into a
 * RiskOperLog constructor that carries display names, so a log whose operator or menu has no
 * matching row drops out of the result. Every optional argument uses the (field = :p or :p is
 * null) form, so passing null turns that filter off. Date bounds are strings compared lexically,
 * so they must use the same format as operateDate. The id lookups use distinct and build labels
 * joined with underscores.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.entity.riskstorm.RiskOperLog;
import com.obverex.orgClear.entity.riskstorm.RiskParamsConfig;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * RISK日志查询RESPOSITORY
 */
@Repository("riskOperLogRepository")
@EntityClass(entityClass = RiskOperLog.class)
public interface RiskOperLogRepository extends CrudRepository<RiskOperLog, Long> {
    /*
     * 查询功能栏目
     */
    @Query("select t from RiskParamsConfig t where t.operFunc =:operFunc and (t.menuId=:menuId or :menuId is null) order by orderId")
    List<RiskParamsConfig> getRiskParamsConfigByTable(@Param("operFunc") String operFunc, @Param("menuId") String menuId);

    //查询投资者模块
    @Query("select new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.menuId,a.accType,a.accInstClientID,a.accId,a.logLevel," +
            "       a.operFunc,a.operFuncDesc,a.operContent,a.operContentDesc,a.operType," +
            "       a.operatorID,a.operateDate,a.operatorIP,a.operateTime,c.instClientAbbrName," +
            "       d.idxDictName,b.subAccountName,e.userName) " +
            "  from RiskOperLog a,SubCapitalAccount b,InstClient c ,RiskIndexTplDict d,TradeUser e where a.accType='2' " +
            "   and a.accInstClientID=b.instClientID " +
            "   and a.accId=b.subAccountID " +
            "   and a.accInstClientID=c.instClientID " +
            "   and a.menuId=d.idxDictId " +
            "  and a.operatorID = e.userID " +
            "  and a.accId not in('investor','whole') " +
            "  and (a.accInstClientID=:instClientID or :instClientID is null) " +
            "  and (a.menuId=:menuId or :menuId is null) " +
            "  and (a.accId=:FundId or :FundId is null) " +
            "  and (a.operatorID=:operUserId or :operUserId is null) " +
            "  and (a.operateDate>=:begindate or :begindate is null) " +
            "  and (a.operateDate<=:enddate or :enddate is null) order by a.operateDate desc,a.operateTime desc")
    List<RiskOperLog> getRiskOperLogByAccId(@Param("instClientID") String instClientID, @Param("menuId") String menuId,
                                            @Param("FundId") String FundId, @Param("operUserId") String operUserId,
                                            @Param("begindate") String begindate, @Param("enddate") String enddate);

    //查询账户模块
    @Query("select new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.menuId,a.accType,a.accInstClientID,a.accId,a.logLevel," +
            "       a.operFunc,a.operFuncDesc,a.operContent,a.operContentDesc,a.operType," +
            "       a.operatorID,a.operateDate,a.operatorIP,a.operateTime,c.instClientAbbrName," +
            "       d.idxDictName,b.accountName,e.userName) " +
            "  from RiskOperLog a,CapitalAccount b,InstClient c ,RiskIndexTplDict d,TradeUser e where a.accType='3' " +
            "   and a.accInstClientID=b.instClientID " +
            "   and a.accId=b.innerAccountID " +
            "   and a.accInstClientID=c.instClientID " +
            "   and a.menuId=d.idxDictId " +
            "  and a.operatorID = e.userID " +
            "  and (a.accInstClientID=:instClientID or :instClientID is null) " +
            "  and (a.menuId=:menuId or :menuId is null) " +
            "  and (a.accId=:investorID or :investorID is null) " +
            "  and (a.operatorID=:operUserId or :operUserId is null) " +
            "  and (a.operateDate>=:begindate or :begindate is null) " +
            "  and (a.operateDate<=:enddate or :enddate is null) order by a.operateDate desc,a.operateTime desc")
    List<RiskOperLog> getRiskOperLogByInvID(@Param("instClientID") String instClientID, @Param("menuId") String menuId,
                                            @Param("investorID") String investorID, @Param("operUserId") String operUserId,
                                            @Param("begindate") String begindate, @Param("enddate") String enddate);

    //查询期货公司账户模块
    @Query("select new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.menuId,a.accType,a.accInstClientID,a.accId,a.logLevel," +
            "       a.operFunc,a.operFuncDesc,a.operContent,a.operContentDesc,a.operType," +
            "       a.operatorID,a.operateDate,a.operatorIP,a.operateTime,c.instClientAbbrName," +
            "       d.idxDictName,'-',e.userName) " +
            "  from RiskOperLog a,InstClient c ,RiskIndexTplDict d,TradeUser e where a.accType='4' " +
            "   and a.accInstClientID=c.instClientID " +
            "   and a.menuId=d.idxDictId " +
            "  and a.operatorID = e.userID " +
            "  and (a.accInstClientID=:instClientID or :instClientID is null) " +
            "  and (a.menuId=:menuId or :menuId is null) " +
            "  and (a.operatorID=:operUserId or :operUserId is null) " +
            "  and (a.operateDate>=:begindate or :begindate is null) " +
            "  and (a.operateDate<=:enddate or :enddate is null) order by a.operateDate desc,a.operateTime desc")
    List<RiskOperLog> getRiskOperLogByWhole1(@Param("instClientID") String instClientID, @Param("menuId") String menuId,
                                             @Param("operUserId") String operUserId, @Param("begindate") String begindate,
                                             @Param("enddate") String enddate);

    //查询全部模块
    @Query("select new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.menuId,a.accType,a.accInstClientID,a.accId,a.logLevel," +
            "       a.operFunc,a.operFuncDesc,a.operContent,a.operContentDesc,a.operType," +
            "       a.operatorID,a.operateDate,a.operatorIP,a.operateTime,'全部'," +
            "       d.idxDictName,'-',e.userName) " +
            "  from RiskOperLog a ,RiskIndexTplDict d,TradeUser e where a.accType='4' " +
            "   and a.menuId=d.idxDictId " +
            "  and a.operatorID = e.userID " +
            "  and (a.accInstClientID='default' or a.accInstClientID is null or a.accInstClientID = '') " +
            "  and (a.menuId=:menuId or :menuId is null) " +
            "  and (a.operatorID=:operUserId or :operUserId is null) " +
            "  and (a.operateDate>=:begindate or :begindate is null) " +
            "  and (a.operateDate<=:enddate or :enddate is null) order by a.operateDate desc,a.operateTime desc")
    List<RiskOperLog> getRiskOperLogByWhole2(@Param("menuId") String menuId,
                                             @Param("operUserId") String operUserId, @Param("begindate") String begindate,
                                             @Param("enddate") String enddate);

    //查询基金模块
    @Query("select new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.menuId,a.accType,a.accInstClientID,a.accId,a.logLevel," +
            "       a.operFunc,a.operFuncDesc,a.operContent,a.operContentDesc,a.operType," +
            "       a.operatorID,a.operateDate,a.operatorIP,a.operateTime,c.instClientAbbrName," +
            "       d.idxDictName,b.shortProductName,e.userName) " +
            "  from RiskOperLog a,FundProduct b,InstClient c ,RiskIndexTplDict d,TradeUser e where a.accType='1' " +
            "   and a.accInstClientID=b.instClientID " +
            "   and a.accId=b.fundProductID " +
            "   and a.accInstClientID=c.instClientID " +
            "   and a.menuId=d.idxDictId " +
            "  and a.operatorID = e.userID " +
            "  and a.accId not in('investor','whole') " +
            "   and (a.accInstClientID=:instClientID or :instClientID is null) " +
            "  and (a.menuId=:menuId or :menuId is null) " +
            "  and (a.accId=:FundId or :FundId is null) " +
            "  and (a.operatorID=:operUserId or :operUserId is null) " +
            "  and (a.operateDate>=:begindate or :begindate is null) " +
            "  and (a.operateDate<=:enddate or :enddate is null) order by a.operateDate desc,a.operateTime desc")
    List<RiskOperLog> getRiskOperLogByFundId(@Param("instClientID") String instClientID, @Param("menuId") String menuId,
                                             @Param("FundId") String FundId, @Param("operUserId") String operUserId,
                                             @Param("begindate") String begindate, @Param("enddate") String enddate);

    //获取账号ID及名称
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.subAccountID,a.instClientID || '_' || a.subAccountID || '_' || a.subAccountName) from SubCapitalAccount a  where a.isActive = '1'" +
            " and (a.instClientID = :instClientID or :instClientID is null)"
    )
    List<RiskOperLog> getRiskAccountBybrokerId(@Param("instClientID") String brokerID);

    //获取基金产品的ID及名称
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.fundProductID,a.instClientID || '_' || a.fundProductID || '_' || a.shortProductName) from FundProduct a where a.isActive ='1' " +
            " and (a.instClientID = :instClientID or :instClientID is null)"
    )
    List<RiskOperLog> getFundProductBybrokerId(@Param("instClientID") String brokerID);

    //获取用户所拥有的账号ID及名称
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.subAccountID,a.instClientID || '_' || a.subAccountID || '_' || a.subAccountName) from SubCapitalAccount a,UserAccount b where a.instClientID = b.instClientID and a.subAccountID = b.innerAccountID and a.isActive = '1'" +
            " and (a.instClientID = :instClientID or :instClientID is null)" +
            " and (b.userID = :userID or :userID is null)")
    List<RiskOperLog> getRiskAccountBybrokerIdAndUserID(@Param("instClientID") String brokerID, @Param("userID") String userID);

    //获取基金产品的ID及名称
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.fundProductID,a.instClientID || '_' || a.fundProductID || '_' || a.shortProductName) from FundProduct a,UserFundProduct b where a.instClientID = b.instClientID and a.fundProductID = b.fundProductID and a.isActive ='1'" +
            " and (a.instClientID = :instClientID or :instClientID is null)" +
            " and (b.userID = :userID or :userID is null)")
    List<RiskOperLog> getFundProductBybrokerIdAndUserID(@Param("instClientID") String brokerID, @Param("userID") String userID);

    //查询风控指标项
    @Query("select t from RiskIndexTplDict t where ((t.idxDictId<'30000' and t.idxDictId >'20000') " +
            "or (t.idxDictId>'60000' and t.idxDictId <'90000')) and t.idxDictType = '1'")
    List<RiskIndexTplDict> getRiskIndexTplDict();

    //查询所有操作人信息
    @Query("select t from TradeUser t where (t.instClientID =:instClientID or t.instClientID is null or :instClientID is null) and " +
            "t.isActive='1' and t.role in ('5','11','15')")
    List<TradeUser> getAllUser(@Param("instClientID") String instClientID);

    //查询所有监控模板信息
    @Query("select t from RiskIndexTpl t")
    List<RiskIndexTpl> getAllTpl();

    /***获取投资者的ID及名称***/
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.innerAccountID,a.instClientID || '_' || a.innerAccountID || '_' || a.accountName) from CapitalAccount a where a.isActive ='1'" +
            " and (a.instClientID = :instClientID or :instClientID is null)")
    List<RiskOperLog> getInvestorIDBybrokerId4super(@Param("instClientID") String brokerID);

    //获取投资者的ID及名称
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.innerAccountID,a.instClientID || '_' || a.innerAccountID || '_' || a.accountName) from CapitalAccount a,UserAccount b where a.isActive ='1'" +
            " and a.instClientID = b.instClientID and a.innerAccountID = b.innerAccountID" +
            " and (b.userID = :userID or :userID is null)" +
            " and (a.instClientID = :instClientID or :instClientID is null)")
    List<RiskOperLog> getInvestorIDBybrokerId(@Param("instClientID") String brokerID, @Param("userID") String userID);

    //获取风险隔离组的id和名称
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.id || '',a.instClientID || '_' || a.id || '_' || a.groupName) from SelfTradeControlGroup a" +
            " where (a.instClientID = :instClientID or :instClientID is null)"
    )
    List<RiskOperLog> getIgroupList(@Param("instClientID") String brokerID);

    //获取期货公司的id和名称
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.instClientID,a.instClientID || '_' || a.instClientAbbrName) from InstClient a" +
            " where (a.instClientID = :instClientID or :instClientID is null)"
    )
    List<RiskOperLog> getBrokerList(@Param("instClientID") String brokerID);

    /**
     * Lists sub-account groups as RiskOperLog projections carrying the group id and an
     * instClientID_groupID_groupName label. For example, client "B1" with group "G2" named "Alpha"
     * yields the label "B1_G2_Alpha". A null brokerID returns groups for every client. Unlike the
     * account and fund lookups, no isActive condition is applied here.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskOperLog(a.instClientID,a.subAccountGroupID,a.instClientID || '_' || a.subAccountGroupID || '_' || a.subAccountGroupName) from SubAccountGroup a" +
            " where (a.instClientID = :instClientID or :instClientID is null)"
    )
    List<RiskOperLog> getBusinessGroup(@Param("instClientID") String brokerID);
}
