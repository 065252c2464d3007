package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.FundNetValue;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 风控仓库-企业持仓预警
 **/
@Repository("riskWarnResultRepository")
@EntityClass(entityClass = RiskWarnResult.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface RiskWarnResultRepository extends CrudRepository<RiskWarnResult, Long>{
    /**
     * 更新是否处理状态
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("update RiskWarnResult t set t.isHandled=1  where t.instClientID=:instClientID  "
            + "  and t.fundProductID=:fundProductID  "
            + "  and (t.warnDate=:warnDate or :warnDate is null) "
            + " and t.riskType=:riskType "
            + " and t.riskParamType=:riskParamType "
            + " and (t.tplID=:tplID or :tplID=1) "
            + " and (t.groupID=:groupID or :groupID is null) "
            + " and (t.keyID=:keyID or :keyID is null) "
            + "  and (t.fundDtlId = :fundDtlId or :fundDtlId is null)")
    int updateRiskWarnResultIsHandle(@Param("instClientID") String instClientID,
                                     @Param("fundProductID") String fundProductID,
                                     @Param("warnDate") String warnDate, @Param("riskType") String riskType,
                                     @Param("riskParamType") String riskParamType, @Param("tplID") String tplID,
                                     @Param("groupID") String groupID, @Param("keyID") String keyID, @Param("fundDtlId") String fundDtlId);


    /**
     * 7个组别预警置位
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("update RiskWarnResult t set t.isHandled=1  where t.instClientID=:instClientID  "
            + "  and t.fundProductID=:fundProductID  "
            + "  and (t.warnDate=:warnDate or :warnDate is null) "
            + " and t.riskType=:riskType "
            + " and t.riskParamType=:riskParamType "
            + " and (t.tplID=:tplID or :tplID=1) "
            + " and (t.groupID=:groupID or :groupID is null) "
            + " and t.cfgAction=:cfgAction "
            + "  and (t.fundDtlId = :fundDtlId or :fundDtlId is null) "
            + "  and (t.keyID=:keyID or :keyID is null) ")
    int updateRiskWarnResultIsHandleFor7Tpl(@Param("instClientID") String instClientID,
                                            @Param("fundProductID") String fundProductID,
                                            @Param("warnDate") String warnDate, @Param("riskType") String riskType,
                                            @Param("riskParamType") String riskParamType, @Param("tplID") String tplID,
                                            @Param("groupID") String groupID, @Param("cfgAction") String cfgAction,
                                            @Param("fundDtlId") String fundDtlId, @Param("keyID") String keyID);

    /**
     * 查询基金净值预警
     *
     * @param fundProductID 产品代码
     */
    @Query(
            "select new com.obverex.orgClear.entity.riskparam.FundNetValue(c.id,c.fundProductID,c.unitNetValue,c.fundNetValue,c.netValueLevel,c.marginRatioThreshold,c.marginRatio,c.netMarginRatioThreshold,c.netMarginRatio,c.singleMarginRatioThreshold,c.singleMarginRatio,c.productGroupMarginRatioThreshold,c.productGroupMarginRatio,c.positionCostRatioThreshold,c.positionCostRatio,c.netPosCostRatioThreshold,c.netPosCostRatio,c.netDate,c.netTime,p.shortProductName,c.instClientID)"
                    + " from FundNetValue c,FundProduct p "
                    + " where c.fundProductID = p.fundProductID and c.instClientID = p.instClientID and (c.fundProductID = :fundProductID or :fundProductID is null)"
                    + " and (:instClientID Is Null or c.instClientID=:instClientID)")
    List<FundNetValue> findFundNetValueByProId(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

    /**
     * 查询风控预警
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(c.id,c.fundProductID,i.instClientID,c.warnDate,c.warnTime,c.riskType,c.riskParamType,c.warnInfo,c.warnLevel,c.isHandled,c.isActive,c.isAutoRecover,'',p.shortProductName,'',i.instClientAbbrName,c.tplID,c.groupID,c.riskObjType) from RiskWarnResult c,FundProduct p ,InstClient i where c.fundProductID = p.fundProductID and c.instClientID = p.instClientID and c.instClientID = i.instClientID and (c.fundProductID = :fundProductID or :fundProductID is null)  and (:instClientID Is Null or c.instClientID=:instClientID)  order by c.isHandled asc,c.warnDate desc ,c.warnTime desc ")
    List<RiskWarnResult> findRiskWarnByProId(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);
    
    /**
     * 根据id查询预警数据
     * @param id
     */
	@Query("select t from RiskWarnResult t where t.id = :id ")
    RiskWarnResult findDataByID(@Param("id") Long id);
	/**
	 * 清空管道数据表
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RiskWarnResult where groupID = 'ice'")
	void deleteIceConnectInfo();
	/**
     * 更新管道数据
     * @param warnDate
	 * @param warnTime 
	 * @param warnInfo 
	 * @param isHandled 
	 * @param cfgAction 
	 * @param tplID 
     */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update RiskWarnResult t set t.warnDate = :warnDate,t.warnTime = :warnTime"
			+ ",t.warnInfo = :warnInfo,t.tplID = :tplID,"
			+ "t.isHandled = :isHandled,t.cfgAction = :cfgAction where t.groupID = 'ice'")
    int updateIceConnectInfo(@Param("warnDate") String warnDate, @Param("warnTime") String warnTime,
							 @Param("warnInfo") String warnInfo, @Param("isHandled") String isHandled, @Param("cfgAction") String cfgAction, @Param("tplID") String tplID);
	
	/**
	 * 更新状态为已处理
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update RiskWarnResult t set t.isHandled = '1' where t.groupID = 'ice'")
	int changeIceStatus();
	

    
    /**
     * 查询ice连接预警信息
     *
     * @param warnDate 预警日期
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime, " +
            "a.riskType,a.riskParamType,a.warnInfo,a.warnLevel,a.isHandled,a.isActive, " +
            "a.isAutoRecover,a.cfgAction,'-','-','-',a.tplID,a.groupID,a.riskObjType) from RiskWarnResult a " +
            "where (a.groupID = 'ice' or a.groupID = 'risk') and (a.warnDate = :warnDate or :warnDate is null) order by a.warnTime desc")
    List<RiskWarnResult> getIceConnectInfo(@Param("warnDate") String warnDate);

    /**
     * 按组别查询预警信息
     */
    @Query("SELECT a FROM RiskWarnResult a where a.groupID = :groupID")
    List<RiskWarnResult> getTradeConnect(@Param("groupID")String groupID);
    
    
    /**
     * 查询超级用户预警信息
     *
     * @param instClientID 机构代码
     * @param warnDate     预警日期
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            " a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,a.fundProductID,'-',d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType)  from RiskWarnResult a,InstClient d" +
            " where (a.instClientID = :instClientID or :instClientID is null) and (a.tplID = 'investor'" +
            " or a.tplID= 'igroup') " +
            " and a.instClientID=d.instClientID " +
            " and (a.warnDate = :warnDate or :warnDate is null) order by a.warnTime desc")
    List<RiskWarnResult> getInvestorWarnInfoBySuperRisk(@Param("instClientID") String instClientID,
                                                        @Param("warnDate") String warnDate);

    /**
     * 查询用户投资者和自成交组的预警信息
     *
     * @param instClientID 机构代码
     * @param warnDate     预警日期
     * @param userId       用户ID
     */
    @Query(" select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            " a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,a.fundProductID,'-',d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType)  from RiskWarnResult a," +
            "UserAccount u,InstClient d" +
            " where (a.instClientID = :instClientID or :instClientID is null) " +
            " and a.instClientID = d.instClientID " +
            " and a.instClientID = u.instClientID " +
            " and (u.userID = :userId) " +
            " and a.fundProductID = u.innerAccountID and (a.warnDate = :warnDate or :warnDate is null)" +
            " and (a.tplID = 'investor' or a.tplID= 'igroup') " +
            " order by a.warnTime desc")
    List<RiskWarnResult> getInvestorWarnInfo(@Param("instClientID") String instClientID,
                                             @Param("warnDate") String warnDate, @Param("userId") String userId);

    /**
     * 风控预警查询保证金监管查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            " a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.subAccountName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from RiskWarnResult a,SubCapitalAccount b," +
            "RiskIndexTpl c,InstClient d " +
            "where a.instClientID=b.instClientID" +
            " and a.fundProductID=b.subAccountID " +
            "and a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and (a.tplID='11' or (a.tplID='17' and a.riskObjType='1')) and (a.instClientID=:instClientID or :instClientID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null) " +
            "and (a.fundProductID = :subAccountID or :subAccountID is null) " +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4Sub1(@Param("instClientID") String instClientID,
                                   @Param("subAccountID") String subAccountID, @Param("riskParamType") String riskParamType,
                                   @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询保证金监管历史查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime, " +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.subAccountName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from HisRiskWarnResult a,SubCapitalAccount b," +
            "RiskIndexTpl c,InstClient d " +
            "where a.instClientID=b.instClientID" +
            " and a.fundProductID=b.subAccountID " +
            "and a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and (a.tplID='11' or (a.tplID='17' and a.riskObjType='1')) and (a.instClientID=:instClientID or :instClientID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null) " +
            "and (a.fundProductID = :subAccountID or :subAccountID is null) " +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4Sub2(@Param("instClientID") String instClientID,
                                   @Param("subAccountID") String subAccountID, @Param("riskParamType") String riskParamType,
                                   @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询私募产品查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.shortProductName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from RiskWarnResult a,FundProduct b,RiskIndexTpl c,InstClient d WHERE a.instClientID=b.instClientID AND a.fundProductID=b.fundProductID " +
            "AND a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and a.tplID not in ('11','17') and (a.instClientID=:instClientID or :instClientID is null) and (a.fundProductID = :fundID or :fundID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null)" +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4Fund1(@Param("instClientID") String instClientID,
                                    @Param("fundID") String fundID, @Param("riskParamType") String riskParamType,
                                    @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询私募产品历史查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.shortProductName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from HisRiskWarnResult a,FundProduct b,RiskIndexTpl c,InstClient d WHERE a.instClientID=b.instClientID AND a.fundProductID=b.fundProductID " +
            "AND a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and a.tplID not in ('11','17') and (a.instClientID=:instClientID or :instClientID is null) and (a.fundProductID = :fundID or :fundID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null)" +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4Fund2(@Param("instClientID") String instClientID,
                                    @Param("fundID") String fundID, @Param("riskParamType") String riskParamType,
                                    @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询交易用户查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.accountName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from RiskWarnResult a,CapitalAccount b,RiskIndexTpl c,InstClient d WHERE a.instClientID=b.instClientID AND a.fundProductID=b.innerAccountID " +
            "AND a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and a.tplID = 'investor' and (a.instClientID=:instClientID or :instClientID is null) and (a.fundProductID = :investorID or :investorID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null)" +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4Inv1(@Param("instClientID") String instClientID,
                                   @Param("investorID") String investorID, @Param("riskParamType") String riskParamType,
                                   @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询交易用户历史查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.accountName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from HisRiskWarnResult a,CapitalAccount b,RiskIndexTpl c,InstClient d WHERE a.instClientID=b.instClientID AND a.fundProductID=b.innerAccountID " +
            "AND a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and a.tplID = 'investor' and (a.instClientID=:instClientID or :instClientID is null) and (a.fundProductID = :investorID or :investorID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null)" +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4Inv2(@Param("instClientID") String instClientID,
                                   @Param("investorID") String investorID, @Param("riskParamType") String riskParamType,
                                   @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询自成交组查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.groupName,c.name," +
            "d.instClientAbbrName,a.groupID,a.groupID,a.riskObjType) from RiskWarnResult a,SelfTradeControlGroup b,RiskIndexTpl c,InstClient d WHERE a.instClientID=b.instClientID AND a.fundProductID=b.groupName " +
            "AND a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and a.tplID = 'igroup' and (a.instClientID=:instClientID or :instClientID is null) and (a.fundProductID = :igroupName or :igroupName is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null)" +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4Igroup1(@Param("instClientID") String instClientID,
                                      @Param("igroupName") String igroupName, @Param("riskParamType") String riskParamType,
                                      @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询自成交组历史查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.groupName,c.name," +
            "d.instClientAbbrName,a.groupID,a.groupID,a.riskObjType) from HisRiskWarnResult a,SelfTradeControlGroup b,RiskIndexTpl c,InstClient d WHERE a.instClientID=b.instClientID AND a.fundProductID=b.groupName " +
            "AND a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and a.tplID = 'igroup' and (a.instClientID=:instClientID or :instClientID is null) and (a.fundProductID = :igroupName or :igroupName is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null)" +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4Igroup2(@Param("instClientID") String instClientID,
                                      @Param("igroupName") String igroupName, @Param("riskParamType") String riskParamType,
                                      @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询交易接口查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime, " +
            "a.riskType,a.riskParamType,a.warnInfo,a.warnLevel,a.isHandled,a.isActive, " +
            "a.isAutoRecover,a.cfgAction,'-','-','-',a.groupID,a.groupID,a.riskObjType) from RiskWarnResult a " +
            "where (a.groupID = 'ice' or a.groupID = 'risk') " +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null) order by a.warnTime desc")
    List<RiskWarnResult> find4Ice1(@Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询交易接口历史查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime, " +
            "a.riskType,a.riskParamType,a.warnInfo,a.warnLevel,a.isHandled,a.isActive, " +
            "a.isAutoRecover,a.cfgAction,'-','-','-',a.groupID,a.groupID,a.riskObjType) from HisRiskWarnResult a " +
            "where (a.groupID = 'ice' or a.groupID = 'risk') " +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null) order by a.warnTime desc")
    List<RiskWarnResult> find4Ice2(@Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询保险公司机构查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime, " +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,d.instClientAbbrName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from RiskWarnResult a "
            + ",RiskIndexTpl c,InstClient d " +
            "where a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and (a.tplID='17' and a.riskObjType='0') and (a.instClientID=:instClientID or :instClientID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null) " +
            "and (a.fundProductID = :subAccountID or :subAccountID is null) " +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4broker1(@Param("instClientID") String instClientID,
                                      @Param("subAccountID") String subAccountID, @Param("riskParamType") String riskParamType,
                                      @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询保险公司机构历史查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime, " +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,d.instClientAbbrName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from HisRiskWarnResult a"
            + ",RiskIndexTpl c,InstClient d " +
            "where a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and (a.tplID='17' and a.riskObjType='0') and (a.instClientID=:instClientID or :instClientID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null) " +
            "and (a.fundProductID = :subAccountID or :subAccountID is null) " +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4broker2(@Param("instClientID") String instClientID,
                                      @Param("subAccountID") String subAccountID, @Param("riskParamType") String riskParamType,
                                      @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询业务组当前查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.subAccountGroupName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from RiskWarnResult a,SubAccountGroup b,RiskIndexTpl c,InstClient d WHERE a.instClientID=b.instClientID AND a.fundProductID=b.subAccountGroupID " +
            "AND a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and (a.tplID='17' and a.riskObjType='2') and (a.instClientID=:instClientID or :instClientID is null) and (a.fundProductID = :investorID or :investorID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null)" +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4businessList1(@Param("instClientID") String instClientID,
                                            @Param("investorID") String investorID, @Param("riskParamType") String riskParamType,
                                            @Param("begindate") String begindate, @Param("enddate") String enddate);

    /**
     * 风控预警查询业务组历史查询
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime," +
            "a.riskType,a.riskParamType,a.warnInfo," +
            "a.warnLevel,a.isHandled,a.isActive," +
            "a.isAutoRecover,a.cfgAction,b.subAccountGroupName,c.name," +
            "d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType) from HisRiskWarnResult a,SubAccountGroup b,RiskIndexTpl c,InstClient d WHERE a.instClientID=b.instClientID AND a.fundProductID=b.subAccountGroupID " +
            "AND a.riskParamType=c.id " +
            "and a.instClientID=d.instClientID " +
            "and (a.tplID='17' and a.riskObjType='2') and (a.instClientID=:instClientID or :instClientID is null) " +
            "and (a.fundProductID = :investorID or :investorID is null) " +
            "and (a.riskParamType = :riskParamType or :riskParamType is null)" +
            "and (a.warnDate >= :begindate or :begindate is null) " +
            "and (a.warnDate <= :enddate or :enddate is null)")
    List<RiskWarnResult> find4businessList2(@Param("instClientID") String instClientID,
                                            @Param("investorID") String investorID, @Param("riskParamType") String riskParamType,
                                            @Param("begindate") String begindate, @Param("enddate") String enddate);

}
