/*
 * Spring Data JPA repository that gathers the reads and writes used by risk monitoring. It covers
 * fund risk index settings (RiskFundProductIdx master rows and their RiskFundProductIdxDtl
 * condition rows), risk groups, templates and dictionaries, and warning results. It also reads
 * snapshots of positions, accounts, margin and fee parameters, trades and calendars. Many methods
 * are JPQL constructor projections into tmp DTOs or entities; the others are MySQL native queries
 * returning Object[] rows whose element order is the SELECT list order. Optional filters use the
 * form (column = :p or :p is null), so passing null drops that filter. Modifying methods run with
 * REQUIRED propagation, joining the caller's transaction when there is one.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.combmargin.CombPositionDetail;
import com.obverex.orgClear.entity.databack.LastSInvestorMargin;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.his.HisFundNetValue;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.riskparam.FundNetRiskParam;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskparam.UnitNetRiskParam;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RiskBrokerUser;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGreeksParam;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.entity.riskstorm.RiskGroupSettingEntity;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplParam;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperInvestorTradingRightRisk;
import com.obverex.orgClear.entity.sync.OperOrder;
import com.obverex.orgClear.entity.sync.SInvestorFee;
import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.entity.tradeparam.SysCalendar;
import com.obverex.orgClear.tmp.TmpHgNetRiskParam;
import com.obverex.orgClear.tmp.TmpProductRiskGroupAndIndexTplData;
import com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData;
import com.obverex.orgClear.tmp.TmpProductRiskPublicSetData;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxDtl;
import com.obverex.orgClear.tmp.TmpRiskFundProductObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndIndex;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexParamter;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexTplParam;
import com.obverex.orgClear.tmp.TmpRiskStromDataOther;
import com.obverex.orgClear.tmp.TmpRiskStromDataWhiteOrBlackOrDelivery;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Bean registered under the name riskStormDataRepository. The JpaRepository base is typed on
 * RiskFundProductIdx with a Long key, so inherited save, find and delete methods act only on that
 * entity. The custom queries below reach other entities through their own FROM clauses.
 */
@Repository("riskStormDataRepository")
@EntityClass(entityClass = RiskFundProductIdx.class)
public interface RiskStormDataRepository extends JpaRepository<RiskFundProductIdx, Long> {

  /**
   * Substring search on instrument id: CONCAT('%',x,'%') builds a LIKE pattern, so 'rb' matches
   * any id containing 'rb'. DISTINCT collapses repeated exchange, id and name triples into one
   * DTO.
   */
  @Query("select distinct new com.obverex.orgClear.tmp.TmpProductRiskSortContentData("
			+ "a.exchID,a.instrumentID,a.instrumentName) "
			+ "from OperInstrument a "
			+ "where a.instrumentID like CONCAT('%',:instrumenID,'%')")
    List<TmpProductRiskSortContentData> getTmpProductRiskSortContentDataByinstrumenID(@Param("instrumenID") String instrumenID);
  
  /**
   * Searches both the current and the last instrument tables with the same pattern, keeping only
   * product classes '1', '7' and '2'. UNION ALL keeps rows found in both tables, and the outer
   * DISTINCT then removes them. Each row is exchangeid, instrumentid, instrumentname,
   * productclass.
   */
  @Query(value="SELECT DISTINCT exchangeid,instrumentid,instrumentname,productclass FROM( "
  						+"SELECT a.exchangeid AS exchangeid ,a.instrumentid AS instrumentid,a.instrumentname AS instrumentname ,"
  						+"a.productclass AS productclass "
  						+"FROM t_oper_instrument a "
  						+"WHERE a.instrumentid LIKE CONCAT('%',:instrumenID,'%') and a.productclass in('1','7','2') "
  						+"UNION ALL "
  						+"SELECT b.exchangeid AS exchangeid,b.instrumentid AS instrumentid,b.instrumentname AS instrumentname ,"
  						+"b.productclass AS productclass "
  						+"FROM t_last_oper_instrument b "
  						+"WHERE b.instrumentid LIKE CONCAT('%',:instrumenID,'%') and b.productclass in('1','7','2') "
  						+")m",nativeQuery = true)
    List<Object[]> getTmpProductRiskSortContentDataByinstrumenID2(@Param("instrumenID") String instrumenID);
  
  /**
   * Same two-table search with no product class filter. It adds productid and the exchange's
   * market through an inner join on t_exchange, so instruments whose exchange id has no t_exchange
   * row are left out. Each row is exchangeid, instrumentid, instrumentname, productclass,
   * productid, market.
   */
  @Query(value="SELECT DISTINCT exchangeid,instrumentid,instrumentname,productclass,productid,market FROM( "
			+"SELECT a.exchangeid AS exchangeid ,a.instrumentid AS instrumentid,a.instrumentname AS instrumentname ,"
			+"a.productclass AS productclass,a.productid AS productid,e.market AS market "
			+"FROM t_oper_instrument a,t_exchange e "
			+"WHERE a.instrumentid LIKE CONCAT('%',:instrumenID,'%') AND a.exchangeid = e.exch_id "
			+"UNION ALL "
			+"SELECT b.exchangeid AS exchangeid,b.instrumentid AS instrumentid,b.instrumentname AS instrumentname ,"
			+"b.productclass AS productclass,b.productid AS productid,f.market AS market "
			+"FROM t_last_oper_instrument b,t_exchange f "
			+"WHERE b.instrumentid LIKE CONCAT('%',:instrumenID,'%') AND b.exchangeid = f.exch_id "
			+")m",nativeQuery = true)
  List<Object[]> getTmpProductRiskSortContentDataByinstrumenIDCommon(@Param("instrumenID") String instrumenID);
  
  /**
   * Joins each index master to its detail rows through a.id = b.mId, so an index yields one DTO
   * per condition row. Templates '7', '8', '9' and '10' are excluded, and DISTINCT drops identical
   * rows. This uses the DTO constructor without tplID, threshold or groupID.
   */
  @Query("SELECT distinct new com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData("
  		+ "a.brokerID,a.fundId,a.startDate,a.startTime,a.endDate,a.endTime, "
  		+ "b.lconval1,b.lcontag1,b.condfield1,b.rcontag1,b.rconval1, "
  		+ "b.actionCode,b.isRecovery,b.riskLevel) "
  		+ "FROM RiskFundProductIdx a,RiskFundProductIdxDtl b "
  		+ "WHERE a.brokerID=:brokerId AND a.fundId=:fundId AND a.id=b.mId and a.tplID NOT IN ('7','8','9','10')")
  List<TmpProductRiskIndexPublicData> getProductRiskIndexPublicData(@Param("brokerId") String brokerId,
  		@Param("fundId") String fundId);
  
  /**
   * Same join as getProductRiskIndexPublicData, but only templates '7', '8' and '9' are excluded,
   * so template '10' rows appear here. It has no DISTINCT. It fills the longer constructor that
   * adds tplID, threshold, riskLevel and groupID.
   */
  @Query("SELECT new com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData("
  		+ "a.brokerID,a.fundId,a.startDate,a.startTime,a.endDate,a.endTime, "
  		+ "b.lconval1,b.lcontag1,b.condfield1,b.rcontag1,b.rconval1, "
  		+ "b.actionCode,b.isRecovery,a.tplID,b.threshold,b.riskLevel,a.groupID) "
  		+ "FROM RiskFundProductIdx a,RiskFundProductIdxDtl b "
  		+ "WHERE a.brokerID=:brokerId AND a.fundId=:fundId AND a.id=b.mId and a.tplID NOT IN ('7','8','9')")
  List<TmpProductRiskIndexPublicData> getProductRiskIndexAllData(@Param("brokerId") String brokerId,
  		@Param("fundId") String fundId);
  
  /**
   * Same filter as getProductRiskIndexAllData, but the constructor receives the master id a.id and
   * the detail id b.id where that query passes riskLevel. Each row therefore identifies the exact
   * master and detail records behind it.
   */
  @Query("SELECT new com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData("
  		+ "a.brokerID,a.fundId,a.startDate,a.startTime,a.endDate,a.endTime, "
  		+ "b.lconval1,b.lcontag1,b.condfield1,b.rcontag1,b.rconval1, "
  		+ "b.actionCode,b.isRecovery,a.tplID,b.threshold,a.id,b.id,a.groupID) "
  		+ "FROM RiskFundProductIdx a,RiskFundProductIdxDtl b "
  		+ "WHERE a.brokerID=:brokerId AND a.fundId=:fundId AND a.id=b.mId and a.tplID NOT IN ('7','8','9')")
  List<TmpProductRiskIndexPublicData> getProductRiskIndexDeleteData(@Param("brokerId") String brokerId,
  		@Param("fundId") String fundId);

  /**
   * Every risk group as id and name pairs, with no broker filter.
   */
  @Query("select new com.obverex.orgClear.tmp.TmpProductRiskGroupAndIndexTplData"
			+ "(a.groupID,a.groupName) from RiskGroup a ")
  List<TmpProductRiskGroupAndIndexTplData> getProductRiskIdxGroup();
  
  /**
   * Risk groups of one broker. A null brokerId removes the filter and returns every group.
   */
  @Query("select new com.obverex.orgClear.tmp.TmpProductRiskGroupAndIndexTplData"
		  	+ "(a.groupID,a.groupName) from RiskGroup a "
		  	+ " where (a.brokerID=:brokerId or :brokerId is null)")
  List<TmpProductRiskGroupAndIndexTplData> getProductRiskIdxGroupByBrokerID(@Param("brokerId") String brokerId);
  
  /**
   * Groups of the given broker plus shared groups whose brokerID is empty or null, all limited to
   * mainGroupScope. A null brokerId does not widen the result, because a.brokerID = null never
   * holds; only shared groups then match.
   */
  @Query("select new com.obverex.orgClear.tmp.TmpProductRiskGroupAndIndexTplData"
			+ "(a.groupID,a.groupName) from RiskGroup a "
			+ " where (a.brokerID=:brokerId or a.brokerID='' or a.brokerID is null) and a.mainGroupScope = :mainGroupScope")
  List<TmpProductRiskGroupAndIndexTplData> getProductRiskIdxGroupByBrokerIDB(@Param("brokerId") String brokerId,@Param("mainGroupScope") String mainGroupScope);

  /**
   * Fixed set of template ids for the template picker. The concatenation a.id||'' yields the id as
   * a string, so the same two-argument constructor as the group queries fits.
   */
  @Query("select new com.obverex.orgClear.tmp.TmpProductRiskGroupAndIndexTplData"
			+ "(a.id||'',a.name) from RiskIndexTpl a where a.id in (1,2,3,4,5,6,15,16)")
  List<TmpProductRiskGroupAndIndexTplData> getProductRiskIdxTpl();
  
  /**
   * All of a broker's indexes except templates '7', '8' and '9', with their date and time window,
   * template and group. Detail rows are not joined, so each index appears once.
   */
  @Query("select new com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData"
 		+ "(a.id,a.brokerID,a.fundId,a.startDate,a.startTime,a.endDate,a.endTime,a.tplID,a.groupID)"
 		+ " from RiskFundProductIdx a "
 		+ " where a.brokerID =:brokerId and a.tplID NOT IN ('7','8','9')")
  List<TmpProductRiskIndexPublicData> judgeRiskFundProductIdxisRepeat(@Param("brokerId") String brokerId);

  /**
   * Reads idxDictId entries of ProductRiskFundIdTplDict. The brokerId parameter is matched against
   * instClientID and fundId against fundProductID.
   */
  @Query("select new com.obverex.orgClear.tmp.TmpProductRiskPublicSetData (a.idxDictId)"
		+ " from ProductRiskFundIdTplDict a "
		+ " where a.instClientID =:brokerId and a.fundProductID =:fundId")
  List<TmpProductRiskPublicSetData> getFundIdTplDictByBrokerId(@Param("brokerId") String brokerId,
		  @Param("fundId") String fundId);
  
  /**
   * Indexes of one broker and fund whose tag column equals the given value, excluding templates
   * '7', '8' and '9'. The tag is set by updateTag2One, reset by updateTag2Zero and used as the
   * delete key by deleteByTag.
   */
  @Query("select new com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData"
		+ "(a.id,a.brokerID,a.fundId,a.startDate,a.startTime,a.endDate,a.endTime,a.tplID,a.groupID,a.tag)"
		+ " from RiskFundProductIdx a "
		+ " where a.brokerID =:brokerId and a.fundId =:fundId and a.tag=:tag and a.tplID NOT IN ('7','8','9') ")
  List<TmpProductRiskIndexPublicData> getRiskFundProductIdxThatTagIsOne(@Param("brokerId") String brokerId,
		  @Param("fundId") String fundId,@Param("tag") String tag);
  
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value="update t_risk_idx_fund t set t.tag=:tag where t.id=:indexId",nativeQuery = true)
  public int updateTag2One(@Param("indexId") Long indexId,@Param("tag")String tag);
  
  /**
   * Same single-row update as updateTag2One, but the tag is fixed to the literal 0.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value="update t_risk_idx_fund t set t.tag=0 where t.id=:indexId",nativeQuery = true)
  public int updateTag2Zero(@Param("indexId") Long indexId);
  
  /**
   * JPQL bulk delete of every index whose tag matches. It runs as one statement that skips entity
   * lifecycle callbacks and JPA cascades, so this query does not touch detail rows keyed by mId.
   * Entities already loaded in the persistence context are not refreshed.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from RiskFundProductIdx a where a.tag = :tag")
  void deleteByTag(@Param("tag") String tag);
  
  /**
   * Whole template dictionary as flat DTO nodes ordered by orderId: row id, dictionary id, name,
   * parent id and type. Callers can rebuild the tree from the parent id.
   */
  @Query("select new com.obverex.orgClear.tmp.TmpProductRiskPublicSetData("
		  + "a.id,a.idxDictId,a.idxDictName,a.idxDictpId,a.idxDictType) from RiskIndexTplDict a order by orderId")
  List<TmpProductRiskPublicSetData> getProductRiskPublicSetData();
  
  /**
   * Half-open range on idxDictId compared as strings, so child ids that extend a prefix fall
   * inside. Example: leftId '01' and rightId '02' return '01', '0101' and '0199' but not '02'.
   * Results are ordered by orderId.
   */
  @Query("select a from RiskIndexTplDict a "
			+ " where a.idxDictId >= :leftId and a.idxDictId < :rightId order by orderId")
  List<RiskIndexTplDict> getTreeNode(@Param("leftId") String leftId, @Param("rightId") String rightId);
  
  /**
   * Same rows as getProductRiskPublicSetData, returned as full entities in orderId order.
   */
  @Query("select a from RiskIndexTplDict a "
			+ " order by orderId")
  List<RiskIndexTplDict> getRiskControlMenu();
  
  /**
   * All templates sorted by idxType, then idxKind within each type.
   */
  @Query("select t from RiskIndexTpl t order by t.idxType,t.idxKind")
  List<RiskIndexTpl> getRiskIndexTpl();

    
    /**
     * Fund products visible to a user, joined to the client name and to UserFundProduct. userID,
     * brokerageFirmID and currDate are each optional. A fund with a null endDate never expires;
     * otherwise endDate must be at or after currDate in string order, so both must use the same
     * format. DISTINCT merges a fund linked to several users when userID is null.
     */
    @Query("select distinct new com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName"
			+ "(b.instClientID,b.fundProductID,b.shortProductName,c.instClientAbbrName,b.warnLevel,b.stopLossLevel,b.linkAccountType) "
			+ "from FundProduct b,InstClient c,UserFundProduct d "
			+ "where (b.instClientID=:brokerageFirmID or :brokerageFirmID is null) "
			+ "and b.instClientID=c.instClientID "
			+ "and b.instClientID=d.instClientID "
			+ " and b.fundProductID=d.fundProductID "
			+ " and (d.userID=:userID or :userID is null) "
			+ "and (b.endDate is null or b.endDate>=:currDate or :currDate is null)"
			+ " ORDER BY b.instClientID asc, b.fundProductID asc")
    List<TmpRiskStromDataFundIdAndName> getAllFundId(@Param("userID") String userID,
    		@Param("brokerageFirmID") String brokerageFirmID,@Param("currDate") String currDate);
    
    
    /**
     * Every fund with its client name, ignoring users and end dates, sorted by client and fund id.
     */
    @Query("select distinct new com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName"
			+ "(b.instClientID,b.fundProductID,b.shortProductName,c.instClientAbbrName,b.warnLevel,b.stopLossLevel,b.linkAccountType) "
			+ "from FundProduct b,InstClient c "
			+ "where b.instClientID=c.instClientID " 
			+ "ORDER BY b.instClientID asc, b.fundProductID asc")
    List<TmpRiskStromDataFundIdAndName> getAllFundIdCjfky();
    
    /**
     * All funds not yet past their end date, with no user or broker filter. There is no ORDER BY,
     * so row order is whatever the database returns.
     */
    @Query("select distinct new com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName"
			+ "(b.instClientID,b.fundProductID,b.shortProductName,c.instClientAbbrName,b.warnLevel,b.stopLossLevel,b.linkAccountType) "
			+ "from FundProduct b,InstClient c "
			+ "where b.instClientID=c.instClientID "
			+ "and (b.endDate is null or b.endDate>=:currDate or :currDate is null)")
    List<TmpRiskStromDataFundIdAndName> getAllFundIdSuperRisk(@Param("currDate") String currDate);
    
    /**
     * Funds of one client, or of all clients when instClientID is null, with the same end date
     * rule as getAllFund.
     */
    @Query("select distinct new com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName"
			+ "(b.instClientID,b.fundProductID,b.shortProductName,c.instClientAbbrName,b.warnLevel,b.stopLossLevel,b.linkAccountType) "
			+ "from FundProduct b,InstClient c "
			+ "where b.instClientID=c.instClientID "
			+ "and (b.instClientID = :instClientID or :instClientID is null)"
			+ " and (b.endDate is null or b.endDate>=:currDate or :currDate is null)")
    List<TmpRiskStromDataFundIdAndName> getAllFund4Ziguan(@Param("instClientID") String instClientID,@Param("currDate") String currDate);

    /**
     * Fund net value rows of one client, or all rows when the argument is null. The OR needs no
     * parentheses here because it is the only condition.
     */
    @Query("select b from RedisFundProductNet b where b.instClientID=:brokerageFirmID or :brokerageFirmID is null")
    List<RedisFundProductNet> getAllFundRedisFundProductNet(@Param("brokerageFirmID") String brokerageFirmID);



    /**
     * Indexes of a broker whose fund has trading limit rows, returning index id, fund id and
     * limitType. The fund is joined on both client and fund id. An index whose fund has several
     * limit rows appears once per limit.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataWhiteOrBlackOrDelivery(a.id,a.fundId,b.limitType) "
			+ "from RiskFundProductIdx a, SubCapitalAccountTradingLimit b,FundProduct c "
			+ "where a.brokerID=c.instClientID "
			+ "and a.fundId=c.fundProductID "
			+ "and b.instClientID=c.instClientID "
			+ "and b.productID=c.fundProductID "
			+ "and a.brokerID=:brokerageFirmID")
    List<TmpRiskStromDataWhiteOrBlackOrDelivery> getRiskStromDataWhiteBlack(@Param("brokerageFirmID") String brokerageFirmID);


    
    /**
     * Indexes of a broker whose fund has a FundDelivRiskParam row. A literal empty string takes
     * the place of limitType, so this fills the same DTO shape as getRiskStromDataWhiteBlack.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataWhiteOrBlackOrDelivery(a.id,a.fundId,'') "
			+ "from RiskFundProductIdx a, FundDelivRiskParam b "
			+ "where a.fundId=b.fundProductID "
			+ " and a.brokerID=b.instClientID "
			+ " and a.brokerID=:brokerageFirmID")
    List<TmpRiskStromDataWhiteOrBlackOrDelivery> getRiskStromDataDelivery(@Param("brokerageFirmID") String brokerageFirmID);


    /**
     * Index, detail and template rows of one broker, grouped by fund, start date, start time and
     * status. Indexes sharing those four values collapse into one DTO.
     */
    @Query("select "
			+ "new com.obverex.orgClear.tmp.TmpRiskStromDataOther(a.id,a.fundId,a.startDate,a.startTime,a.endDate,a.endTime,a.status, c.name,b.threshold,a.tplID) "
			+ "from RiskFundProductIdx a, RiskFundProductIdxDtl b, RiskIndexTpl c "
			+ "where a.id=b.mId "
			+ "and a.tplID=c.id "
			+ "and a.brokerID=:brokerageFirmID "
			+ "group by a.fundId,a.startDate,a.startTime,a.status")
    List<TmpRiskStromDataOther> getRiskStromDataOther(@Param("brokerageFirmID") String brokerageFirmID);



    /**
     * Fund id and short name of each fund owned by the given client.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskFundProductObject(a.fundProductID,a.shortProductName) from FundProduct a where a.instClientID=:brokerageFirmID")
    List<TmpRiskFundProductObject> getRiskAllFundProductIdAndName(@Param("brokerageFirmID") String brokerageFirmID);

	/**
	 * Dictionary entries of one type as id and name pairs. The dictType argument is required,
	 * since null matches nothing.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataIndexTplParam(a.dictId,a.dictName)  from RiskStromDataDictionary a  where (a.dictType = :dictType)")
	List<TmpRiskStromDataIndexTplParam> getRiskDictDataBydictType(@Param("dictType") String dictType);

	/**
	 * Entire risk dictionary as entities, with no filter.
	 */
	@Query("select a from RiskStromDataDictionary a")
	List<RiskStromDataDictionary> getAllRiskStromDataDictionary();

	/**
	 * Parameters defined for one template: row id, parameter id, name and short name. The short
	 * name is what detail rows store in condfield1.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataIndexTplParam("
			+ "a.id,a.paramId,a.paramName,a.shortName) from RiskIndexTplParam a "
			+ " where a.tplId = :id")
	List<TmpRiskStromDataIndexTplParam> getIndexTplParamsByid(@Param("id") String id);

	/**
	 * All template parameters of every template.
	 */
	@Query("select a from RiskIndexTplParam a ")
	List<RiskIndexTplParam> getAllIndexTplParams();

	/**
	 * Id, name and idxType of every template.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataIndexObject(a.id,a.name,a.idxType)  from RiskIndexTpl a")
	List<TmpRiskStromDataIndexObject> getRiskAllIndexIdAndName();

	/**
	 * Detail rows of index mid, returned only when that index belongs to the given broker;
	 * otherwise the list is empty. The join on a.id = b.mId enforces this ownership check.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl("
			+ "b.id,b.mId, b.lconval1,b.lcontag1,b.condfield1,b.rcontag1,b.rconval1, "
			+ "b.threshold,b.actionCode,b.riskLevel,b.isRecovery) "
			+ "from RiskFundProductIdx a, RiskFundProductIdxDtl b "
			+ " where a.id=b.mId "
			+ " and a.brokerID=:brokerageFirmID "
			+ " and b.mId =:mid")
	List<RiskFundProductIdxDtl> getModifyRiskStromDataCondition(@Param("mid") Long mid,@Param("brokerageFirmID") String brokerageFirmID);

	/**
	 * Exact match on broker, fund, full date and time window and status, returning index id and
	 * template pairs. Every argument is required: a null argument makes its equality unknown, so
	 * no rows come back.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndIndex(a.id,a.tplID)  from RiskFundProductIdx a "
			+ "where a.brokerID=:brokerageFirmID "
			+ " and a.fundId=:fundId "
			+ " and a.startDate=:startDate and a.startTime=:startTime "
			+ " and a.endDate=:endDate and a.endTime=:endTime and a.status=:status")
	List<TmpRiskStromDataFundIdAndIndex> getModifyRiskStromDataIndexId(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("startDate") String startDate,@Param("startTime") String startTime,
			@Param("endDate") String endDate,@Param("endTime") String endTime,@Param("status") String status);

	/**
	 * Same exact match as getModifyRiskStromDataIndexId plus tplID. A non-empty list shows that
	 * such an index already exists.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndIndex(a.id,a.tplID)  from RiskFundProductIdx a "
			+ "where a.brokerID=:brokerageFirmID and a.fundId=:fundId "
			+ " and a.startDate=:startDate and a.startTime=:startTime "
			+ " and a.endDate=:endDate and a.endTime=:endTime and a.status=:status and a.tplID=:tplID")
	List<TmpRiskStromDataFundIdAndIndex> riskStromDataBoolean(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("startDate") String startDate,@Param("startTime") String startTime,
			@Param("endDate") String endDate,@Param("endTime") String endTime,@Param("status") String status,
			@Param("tplID") String tplID);

	/**
	 * Exact match on the index window and on the five fields of the first detail condition. It
	 * joins the template to return its name with the threshold and template id.
	 */
	@Query("select "
			+ "new com.obverex.orgClear.tmp.TmpRiskStromDataIndexParamter(a.id,c.name,b.threshold,a.tplID)  "
			+ "from RiskFundProductIdx a,RiskFundProductIdxDtl b,RiskIndexTpl c "
			+ " where a.brokerID=:brokerageFirmID and a.fundId=:fundId "
			+ " and a.startDate=:startDate and a.startTime=:startTime "
			+ " and a.endDate=:endDate and a.endTime=:endTime "
			+ " and a.status=:status and b.lconval1=:lconval1 and b.lcontag1=:lcontag1 "
			+ "and b.condfield1=:condfield1 and b.rcontag1=:rcontag1 and b.rconval1=:rconval1 "
			+ "and a.id=b.mId and a.tplID=c.id ")
	List<TmpRiskStromDataIndexParamter> getRiskStromDataIndexParamter(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("startDate") String startDate,@Param("startTime") String startTime,
			@Param("endDate") String endDate,@Param("endTime") String endTime,@Param("status") String status,
			@Param("lconval1") String lconval1,@Param("lcontag1") String lcontag1,@Param("condfield1") String condfield1,
			@Param("rcontag1") String rcontag1,@Param("rconval1") String rconval1);


	/**
	 * Distinct condition sets of a fund: both condition groups, riskLevel and isRecovery, for a
	 * given status. The four window fields are optional here, unlike the exact-match queries. Rows
	 * are ordered by lconval1, then rconval1, both descending.
	 */
	@Query("select distinct "
			+ "new com.obverex.orgClear.tmp.TmpRiskStromDataIndexParamter(b.lconval1,b.lcontag1,b.condfield1,b.rcontag1,b.rconval1,b.lconval2,b.lcontag2,b.condfield2,b.rcontag2,b.rconval2,b.riskLevel,b.isRecovery)  "
			+ "from RiskFundProductIdx a,RiskFundProductIdxDtl b,RiskIndexTpl c "
			+ " where a.brokerID=:brokerageFirmID "
			+ " and a.fundId=:fundId"
			+ " and (a.startDate=:startDate or :startDate is null) "
			+ "  and (a.startTime=:startTime or :startTime is null) "
			+ "  and (a.endDate=:endDate or :endDate is null) "
			+ "  and (a.endTime=:endTime or :endTime is null) and a.status=:status and a.id=b.mId and a.tplID=c.id "
			+ "order by b.lconval1 desc,b.rconval1 desc ")
	List<TmpRiskStromDataIndexParamter> getRiskStromDataIndexParamterListCond(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("startDate") String startDate,@Param("startTime") String startTime,
			@Param("endDate") String endDate,@Param("endTime") String endTime,@Param("status") String status);

	/**
	 * Open positions summed per client, exchange, instrument and direction. Rows with position 0
	 * or below are skipped before summing. Positions reach a fund through CapitalAccount on client
	 * and account id; both filters are optional.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.sync.OperClientPosition(a.brokerageFirmID,c.instClientAbbrName,a.exchID,a.instrumentID,a.direction,sum(a.position))  "
			+ "FROM OperClientPosition a, CapitalAccount b, InstClient c "
			+ "WHERE a.brokerageFirmID=b.instClientID and a.accountID=b.accountID "
			+ "and (a.brokerageFirmID=:brokerageFirmID or :brokerageFirmID is null) "
			+ "and (b.fundProductID=:FundId or :FundId is null) and a.position>0 and a.brokerageFirmID=c.instClientID "
			+ "GROUP BY a.brokerageFirmID,c.instClientAbbrName,a.exchID,a.instrumentID,a.direction")
	List<OperClientPosition> getOperClientPositionSumByFundId(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("FundId") String FundId);

	/**
	 * Same sums as getOperClientPositionSumByFundId, limited to positions whose traderID is an
	 * account that UserAccount maps to userID with accountType '1'. A null userID leaves the
	 * subquery empty, so no rows are returned.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.sync.OperClientPosition(a.brokerageFirmID,c.instClientAbbrName,a.exchID,a.instrumentID,a.direction,sum(a.position))  "
			+ "FROM OperClientPosition a, CapitalAccount b, InstClient c "
			+ "WHERE a.brokerageFirmID=b.instClientID and a.accountID=b.accountID "
			+ "and (a.brokerageFirmID=:brokerageFirmID or :brokerageFirmID is null)and (b.fundProductID=:FundId "
			+ "or :FundId is null) and a.position>0 and a.brokerageFirmID=c.instClientID "
			+ "and a.traderID in (select d.innerAccountID from UserAccount d where d.accountType='1' and d.userID=:userID)"
			+ " GROUP BY a.brokerageFirmID,c.instClientAbbrName,a.exchID,a.instrumentID,a.direction")
	List<OperClientPosition> getOperClientPositionSumByFundIdByuserId(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("FundId") String FundId,@Param("userID") String userID);

	/**
	 * Capital per account group. Each OperInvestorAccount row is matched to its CapitalAccount by
	 * client and account id, and the balances are summed per group. Groups whose accounts have no
	 * operating capital rows do not appear.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.sync.OperInvestorAccount("
			+ "a.accountGroupID,a.accountGroupName,       sum(c.dynamicRights),sum(c.positionProfit),sum(c.available),       "
			+ "sum(c.fee),sum(c.closeProfit),sum(c.deposit),sum(c.withdraw),sum(c.margin),sum(c.frozenMargin),       "
			+ "sum(c.frozenFee),sum(c.balance),sum(c.preBalance),a.instClientID,d.instClientAbbrName)  "
			+ "FROM AccountGroup a, CapitalAccount b, OperInvestorAccount c,InstClient d "
			+ "WHERE (a.instClientID=:brokerageFirmID or :brokerageFirmID is null)" 
			+ " AND a.instClientID=b.instClientID "
			+ "  AND a.accountGroupID=b.accountGroupID "
			+ "  AND b.instClientID=c.brokerageFirmID "
			+ "  AND b.accountID=c.accountID " 
			+ " AND b.instClientID = d.instClientID "
			+ " GROUP BY a.instClientID,d.instClientAbbrName,a.accountGroupID,a.accountGroupName")
	List<OperInvestorAccount> getOperInvestorAccountGroup(@Param("brokerageFirmID") String brokerageFirmID);

	
	/**
	 * Each index of a broker with fund name, template name and the fund's current net values.
	 * Because RedisFundProductNet is an inner join, indexes of funds without a net record are left
	 * out.
	 */
	@Query("SELECT new com.obverex.orgClear.tmp.TmpRiskFundProductIdxDtl"
			+ "(a.id,a.brokerID,a.fundId,b.fundProductName,a.tplID,c.name,d.fundNetValue,d.fundUnitNetValue) "
			+ "FROM RiskFundProductIdx a,FundProduct b,RiskIndexTpl c,RedisFundProductNet d "
			+ "WHERE a.brokerID=:brokerageFirmID " 
			+ " AND a.brokerID=b.instClientID "
			+ "  AND a.fundId=b.fundProductID "
			+ "  AND a.tplID=c.id "
			+ "  AND b.instClientID=d.instClientID "
			+ "  AND b.fundProductID=d.fundProductID" )
	List<TmpRiskFundProductIdxDtl> getTmpRiskFundProductIdxDtl(@Param("brokerageFirmID") String brokerageFirmID);


	/**
	 * Warnings on fund products, excluding templates '11' and '17', with fund short name, template
	 * name and client name. Warnings whose fund, template or client has no matching row are
	 * dropped by the inner joins. Date and client filters are optional.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime,a.riskType,"
			+ "a.riskParamType,a.warnInfo,a.warnLevel,a.isHandled,a.isActive,a.isAutoRecover,a.cfgAction,b.shortProductName,c.name,d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType)  "
			+ " FROM RiskWarnResult a,FundProduct b,RiskIndexTpl c,InstClient d "
			+ " WHERE (a.instClientID=:brokerageFirmID or :brokerageFirmID is null)  "
			+ " AND (a.warnDate=:warnDate or :warnDate is null)  "
			+ " AND a.instClientID=b.instClientID   "
			+ " AND a.fundProductID=b.fundProductID   "
			+ " AND a.riskParamType=c.id  "
			+ "and a.instClientID=d.instClientID "
			+ "and a.tplID not in ('11','17')")
	List<RiskWarnResult> getRiskWarnResult1(@Param("warnDate") String warnDate,@Param("brokerageFirmID") String brokerageFirmID);
	
	/**
	 * Template '11' warnings, where fundProductID holds a sub account id. It is joined to
	 * SubCapitalAccount, and subAccountName fills the name slot that getRiskWarnResult1 fills with
	 * the fund name.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime,a.riskType,"
			+ "a.riskParamType,a.warnInfo,a.warnLevel,a.isHandled,a.isActive,a.isAutoRecover,a.cfgAction,b.subAccountName,c.name,d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType)  "
			+ " FROM RiskWarnResult a,SubCapitalAccount b,RiskIndexTpl c,InstClient d "
			+ " WHERE (a.instClientID=:brokerageFirmID or :brokerageFirmID is null)  "
			+ " AND (a.warnDate=:warnDate or :warnDate is null)  "
			+ " AND a.instClientID=b.instClientID   "
			+ " AND a.fundProductID=b.subAccountID   "
			+ " AND a.riskParamType=c.id  "
			+ "and a.instClientID=d.instClientID "
			+ "and a.tplID='11'")
	List<RiskWarnResult> getRiskWarnResult2(@Param("warnDate") String warnDate,@Param("brokerageFirmID") String brokerageFirmID);
	
	/**
	 * Template '17' warnings, with no object table joined, so the object name slot is an empty
	 * literal. Together with getRiskWarnResult1 and getRiskWarnResult2, the warnings are split by
	 * tplID.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime,a.riskType,"
			+ "a.riskParamType,a.warnInfo,a.warnLevel,a.isHandled,a.isActive,a.isAutoRecover,a.cfgAction,'',c.name,d.instClientAbbrName,a.tplID,a.groupID,a.riskObjType)  "
			+ " FROM RiskWarnResult a,RiskIndexTpl c,InstClient d "
			+ " WHERE (a.instClientID=:brokerageFirmID or :brokerageFirmID is null)  "
			+ " AND (a.warnDate=:warnDate or :warnDate is null)   "
			+ " AND a.riskParamType=c.id  "
			+ "and a.instClientID=d.instClientID "
			+ "and a.tplID='17'")
	List<RiskWarnResult> getRiskWarnResult3(@Param("warnDate") String warnDate,@Param("brokerageFirmID") String brokerageFirmID);
	
	
	
	/**
	 * Warning counts per client, fund, template and date over the current and history tables
	 * joined by UNION ALL. All five filters are optional and both date bounds are inclusive.
	 * Templates '11', 'risk', 'ice', 'igroup' and 'investor' are excluded. Each row is client,
	 * fund, template, date, client name, fund short name, template name, count.
	 */
	@Query(value=" SELECT a.inst_client_id,a.fund_product_id,a.tpl_id,a.warn_date,d.inst_client_abbr_name,b.short_fund_product_name,c.name AS idxname,COUNT(*) AS cnt   "+
								 " FROM(          "+
								 " SELECT inst_client_id,fund_product_id,tpl_id,warn_date,risk_param_type           "+
								 " FROM t_risk_warn_result          "+
								 " WHERE (inst_client_id=:brokerageFirmID or :brokerageFirmID is null ) AND tpl_id not in('11','risk','ice','igroup','investor')           "+
								 " AND (fund_product_id=:accID or :accID is null)            "+ 
								 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
								 " AND (tpl_id=:tplID or :tplID is null)         "+
								 " UNION ALL         "+
								 " SELECT inst_client_id,fund_product_id,tpl_id,warn_date,risk_param_type           "+
								 " FROM t_his_risk_warn_result          "+
								 " WHERE (inst_client_id=:brokerageFirmID or :brokerageFirmID is null ) AND tpl_id not in('11','risk','ice','igroup','investor')           "+
								 " AND (fund_product_id=:accID or :accID is null)            "+ 
								 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
								 " AND (tpl_id=:tplID or :tplID is null)       "+
								 " ) a,t_fund_product b,t_risk_idx_tpl c,t_inst_client d "+
								 " WHERE a.inst_client_id=b.inst_client_id   "+ 
								 " AND a.fund_product_id=b.fund_product_id   "+ 
								 " AND a.tpl_id=c.id   "+ 
								 " AND a.inst_client_id=d.inst_client_id "+
								 " group by a.inst_client_id,a.fund_product_id,a.tpl_id,a.warn_date ",nativeQuery=true)
	List<Object[]> getRiskWarnResultSum1(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("accID") String accID,@Param("tplID") String tplID,
			@Param("begindate") String begindate,@Param("enddate") String enddate);
	
	/**
	 * Counts for template '11' plus template '17' rows with riskObj_type '1', resolved against
	 * t_sub_capital_account by sub account id. The tplID filter applies on top: passing '17' keeps
	 * only the riskObj_type '1' rows. Column layout is the same as getRiskWarnResultSum1, with
	 * sub_account_name in place of the fund name.
	 */
	@Query(value=" SELECT a.inst_client_id,a.fund_product_id,a.tpl_id,a.warn_date,d.inst_client_abbr_name,b.sub_account_name,c.name AS idxname,COUNT(*) AS cnt   "+
			 " FROM(          "+
			 " SELECT inst_client_id,fund_product_id,tpl_id,warn_date,risk_param_type           "+
			 " FROM t_risk_warn_result          "+
			 " WHERE (inst_client_id=:brokerageFirmID or :brokerageFirmID is null ) AND (tpl_id='11' or (tpl_id='17' and riskObj_type='1'))           "+
			 " AND (fund_product_id=:accID or :accID is null)            "+ 
			 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			 " AND (tpl_id=:tplID or :tplID is null)         "+
			 " UNION ALL         "+
			 " SELECT inst_client_id,fund_product_id,tpl_id,warn_date,risk_param_type           "+
			 " FROM t_his_risk_warn_result          "+
			 " WHERE (inst_client_id=:brokerageFirmID or :brokerageFirmID is null ) AND (tpl_id='11' or (tpl_id='17' and riskObj_type='1'))           "+
			 " AND (fund_product_id=:accID or :accID is null)            "+ 
			 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			 " AND (tpl_id=:tplID or :tplID is null)       "+
			 " ) a,t_sub_capital_account b,t_risk_idx_tpl c,t_inst_client d "+
			 " WHERE a.inst_client_id=b.inst_client_id   "+ 
			 " AND a.fund_product_id=b.sub_account_id   "+ 
			 " AND a.tpl_id=c.id   "+ 
			 " AND a.inst_client_id=d.inst_client_id "+
			 " group by a.inst_client_id,a.fund_product_id,a.tpl_id,a.warn_date ",nativeQuery=true)
	List<Object[]> getRiskWarnResultSum2(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("accID") String accID,@Param("tplID") String tplID,
			@Param("begindate") String begindate,@Param("enddate") String enddate);
	
	/**
	 * Counts for 'investor' rows. Here risk_param_type is both the grouping key and the template
	 * key, returned under the alias tpl_id, and fund_product_id is matched to
	 * t_capital_account.inner_account_id.
	 */
	@Query(value=" SELECT a.inst_client_id,a.fund_product_id,a.risk_param_type as tpl_id,a.warn_date,d.inst_client_abbr_name,b.account_name,c.name AS idxname,COUNT(*) AS cnt   "+
			 " FROM(          "+
			 " SELECT inst_client_id,fund_product_id,warn_date,risk_param_type           "+
			 " FROM t_risk_warn_result          "+
			 " WHERE (inst_client_id=:brokerID or :brokerID is null ) "+
			 " AND tpl_id='investor' " +
			 " AND (fund_product_id=:investorID or :investorID is null)            "+ 
			 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			 " AND (risk_param_type=:riskParamType or :riskParamType is null)         "+
			 " UNION ALL         "+
			 " SELECT inst_client_id,fund_product_id,warn_date,risk_param_type           "+
			 " FROM t_his_risk_warn_result          "+
			 " WHERE (inst_client_id=:brokerID or :brokerID is null ) "+
			 " AND tpl_id='investor' " +
			 " AND (fund_product_id=:investorID or :investorID is null)            "+ 
			 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			 " AND (risk_param_type=:riskParamType or :riskParamType is null)       "+
			 " ) a,t_capital_account b,t_risk_idx_tpl c,t_inst_client d "+
			 " WHERE a.inst_client_id=b.inst_client_id   "+ 
			 " AND a.fund_product_id=b.inner_account_id   "+ 
			 " AND a.risk_param_type=c.id   "+ 
			 " AND a.inst_client_id=d.inst_client_id "+
			 " group by a.inst_client_id,a.fund_product_id,a.risk_param_type,a.warn_date ",nativeQuery=true)
	List<Object[]> getRiskWarnResultSum4Inv(@Param("brokerID") String brokerID,@Param("investorID") String investorID,
			@Param("riskParamType") String riskParamType,
			@Param("begindate") String begindate,@Param("enddate") String enddate);
	
	/**
	 * Counts for 'igroup' rows, where fund_product_id holds a group name matched to
	 * t_self_trade_control_group.group_name. Otherwise it follows getRiskWarnResultSum4Inv, keyed
	 * on risk_param_type.
	 */
	@Query(value=" SELECT a.inst_client_id,a.fund_product_id,a.risk_param_type as tpl_id,a.warn_date,d.inst_client_abbr_name,b.group_name,c.name AS idxname,COUNT(*) AS cnt   "+
			 " FROM(          "+
			 " SELECT inst_client_id,fund_product_id,warn_date,risk_param_type           "+
			 " FROM t_risk_warn_result          "+
			 " WHERE (inst_client_id=:brokerID or :brokerID is null ) "+
			 " AND tpl_id='igroup' " +
			 " AND (fund_product_id=:igroupName or :igroupName is null)            "+ 
			 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			 " AND (risk_param_type=:riskParamType or :riskParamType is null)         "+
			 " UNION ALL         "+
			 " SELECT inst_client_id,fund_product_id,warn_date,risk_param_type           "+
			 " FROM t_his_risk_warn_result          "+
			 " WHERE (inst_client_id=:brokerID or :brokerID is null ) "+
			 " AND tpl_id='igroup' " +
			 " AND (fund_product_id=:igroupName or :igroupName is null)            "+ 
			 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			 " AND (risk_param_type=:riskParamType or :riskParamType is null)       "+
			 " ) a,t_self_trade_control_group b,t_risk_idx_tpl c,t_inst_client d "+
			 " WHERE a.inst_client_id=b.inst_client_id   "+ 
			 " AND a.fund_product_id=b.group_name   "+ 
			 " AND a.risk_param_type=c.id   "+ 
			 " AND a.inst_client_id=d.inst_client_id "+
			 " group by a.inst_client_id,a.fund_product_id,a.risk_param_type,a.warn_date ",nativeQuery=true)
	List<Object[]> getRiskWarnResultSum4Igroup(@Param("brokerID") String brokerID,@Param("igroupName") String igroupName,
			@Param("riskParamType") String riskParamType,
			@Param("begindate") String begindate,@Param("enddate") String enddate);
	
	
	/**
	 * Counts for template '17' with riskObj_type '0'. No object table is joined, so the name
	 * column is the literal '-'.
	 */
	@Query(value=" SELECT a.inst_client_id,a.fund_product_id,a.tpl_id,a.warn_date,d.inst_client_abbr_name,'-',c.name AS idxname,COUNT(*) AS cnt   "+
			 " FROM(          "+
			 " SELECT inst_client_id,fund_product_id,tpl_id,warn_date,risk_param_type           "+
			 " FROM t_risk_warn_result          "+
			 " WHERE (inst_client_id=:brokerageFirmID or :brokerageFirmID is null ) AND (tpl_id='17' and riskObj_type='0')           "+
			 " AND (fund_product_id=:accID or :accID is null)            "+ 
			 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			 " AND (tpl_id=:tplID or :tplID is null)         "+
			 " UNION ALL         "+
			 " SELECT inst_client_id,fund_product_id,tpl_id,warn_date,risk_param_type           "+
			 " FROM t_his_risk_warn_result          "+
			 " WHERE (inst_client_id=:brokerageFirmID or :brokerageFirmID is null ) AND (tpl_id='17' and riskObj_type='0')           "+
			 " AND (fund_product_id=:accID or :accID is null)            "+ 
			 " AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			 " AND (tpl_id=:tplID or :tplID is null)       "+
			 " ) a,t_risk_idx_tpl c,t_inst_client d "+
			 " WHERE a.tpl_id=c.id   "+ 
			 " AND a.inst_client_id=d.inst_client_id "+
			 " group by a.inst_client_id,a.fund_product_id,a.tpl_id,a.warn_date ",nativeQuery=true)
	List<Object[]> getRiskWarnResultSum4Broker(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("accID") String accID,@Param("tplID") String tplID,
			@Param("begindate") String begindate,@Param("enddate") String enddate);
	
	/**
	 * Counts for template '11' plus template '17' with riskObj_type '2', resolved against
	 * t_sub_account_group by group id. Template '11' rows also satisfy the filter of
	 * getRiskWarnResultSum2; each query keeps only rows whose id matches its own table.
	 */
	@Query(value=" SELECT a.inst_client_id,a.fund_product_id,a.tpl_id,a.warn_date,d.inst_client_abbr_name,b.sub_account_group_name,c.name AS idxname,COUNT(*) AS cnt   "+
			" FROM(          "+
			" SELECT inst_client_id,fund_product_id,tpl_id,warn_date,risk_param_type           "+
			" FROM t_risk_warn_result          "+
			" WHERE (inst_client_id=:brokerageFirmID or :brokerageFirmID is null ) AND (tpl_id='11' or (tpl_id='17' and riskObj_type='2'))           "+
			" AND (fund_product_id=:accID or :accID is null)            "+ 
			" AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			" AND (tpl_id=:tplID or :tplID is null)         "+
			" UNION ALL         "+
			" SELECT inst_client_id,fund_product_id,tpl_id,warn_date,risk_param_type           "+
			" FROM t_his_risk_warn_result          "+
			" WHERE (inst_client_id=:brokerageFirmID or :brokerageFirmID is null ) AND (tpl_id='11' or (tpl_id='17' and riskObj_type='2'))           "+
			" AND (fund_product_id=:accID or :accID is null)            "+ 
			" AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			" AND (tpl_id=:tplID or :tplID is null)       "+
			" ) a,t_sub_account_group b,t_risk_idx_tpl c,t_inst_client d "+
			" WHERE a.inst_client_id=b.inst_client_id   "+ 
			" AND a.fund_product_id=b.sub_account_group_id   "+ 
			" AND a.tpl_id=c.id   "+ 
			" AND a.inst_client_id=d.inst_client_id "+
			" group by a.inst_client_id,a.fund_product_id,a.tpl_id,a.warn_date ",nativeQuery=true)
	List<Object[]> getRiskWarnResultSum4Bussiness(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("accID") String accID,@Param("tplID") String tplID,
			@Param("begindate") String begindate,@Param("enddate") String enddate);
	
	/**
	 * Number of warnings per date whose group_id is 'ice' or 'risk', across the current and
	 * history tables. Both date bounds are optional and inclusive.
	 */
	@Query(value=" SELECT a.warn_date,COUNT(*) AS cnt   "+
			" FROM(          "+
			" SELECT warn_date           "+
			" FROM t_risk_warn_result          "+
			" WHERE group_id in ('ice','risk')     "+  
			" AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+ 
			" UNION ALL         "+
			" SELECT warn_date           "+
			" FROM t_his_risk_warn_result          "+
			" WHERE group_id in ('ice','risk')     "+  
			" AND (warn_date>=:begindate or :begindate is null) AND (warn_date<=:enddate or :enddate is null)            "+  
			" ) a  group by a.warn_date ",nativeQuery=true)
	List<Object[]> getRiskWarnResultSum4Ice(@Param("begindate") String begindate,@Param("enddate") String enddate);

	/**
	 * Builds an index object holding only min(a.id) for the exact key. An aggregate query always
	 * yields one row, so when nothing matches the object is returned with a null id rather than
	 * the method returning null.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx(min(a.id))  from RiskFundProductIdx a "
			+ "where a.brokerID=:brokerageFirmID "
			+ " and a.fundId=:fundId "
			+ " and a.startDate=:startDate and a.startTime=:startTime "
			+ " and a.endDate=:endDate and a.endTime=:endTime and a.status=:status and a.tplID=:tplID")
	RiskFundProductIdx getRiskFundProductIdxObj(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("startDate") String startDate,@Param("startTime") String startTime,
			@Param("endDate") String endDate,@Param("endTime") String endTime,@Param("status") String status,
			@Param("tplID") String tplID);
	
	/**
	 * Lowest detail id among the details of indexes matching the exact key, wrapped in a detail
	 * object. As with getRiskFundProductIdxObj, no match gives an object with a null id.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl(min(b.id))  from RiskFundProductIdx a,RiskFundProductIdxDtl b "
			+ "where a.brokerID=:brokerageFirmID "
			+ " and a.fundId=:fundId "
			+ " and a.startDate=:startDate and a.startTime=:startTime "
			+ " and a.endDate=:endDate and a.endTime=:endTime and a.status=:status and a.tplID=:tplID "
			+ "and a.id=b.mId")
	RiskFundProductIdxDtl getRiskFundProductIdxObjDtl(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("startDate") String startDate,@Param("startTime") String startTime,
			@Param("endDate") String endDate,@Param("endTime") String endTime,@Param("status") String status,
			@Param("tplID") String tplID);


	/**
	 * Risk groups of a broker, or all groups when the argument is null, ordered by groupID.
	 */
	@Query("select t "
			+ " from RiskGroup t "
			+ " where t.brokerID=:brokerageFirmID or :brokerageFirmID is null "
			+ "order by t.groupID")
	List<RiskGroup> getAllRiskGroup(@Param("brokerageFirmID") String brokerageFirmID);
	
	
	/**
	 * Active indexes (status 0) except template '7' whose window covers the given moment. An empty
	 * or null bound counts as open. Date and time are tested separately as strings, so the time
	 * window repeats on every day in the date range. Example: start '09:00:00', end '15:00:00'
	 * matches currtime '10:30:00' but not '16:00:00'.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpRiskFundProductIdx"
			+ "(pidx.id,pidx.brokerID,pidx.fundId,pidx.tplID,tpl.name, "
			+ "pidx.startDate,pidx.endDate,pidx.startTime,pidx.endTime,pidx.status,pidx.groupID, "
			+ "tpl.expression,tpl.riskLevel,tpl.isautorecv,tpl.groupID,tpl.boltID, "
			+ "pidx.market,pidx.particlesize,pidx.numerator,pidx.denominator) " 
			+ " from RiskFundProductIdx pidx,RiskIndexTpl tpl " 
			+ "where pidx.tplID=tpl.id  " 
			+ " and pidx.status=0  " 
			+ " and (pidx.fundId=:fundId or :fundId is null)  " 
			+ " and (pidx.brokerID=:brokerageFirmID or :brokerageFirmID is null)  " 
			+ " and (pidx.startDate<=:currdate or pidx.startDate is null or pidx.startDate='' or :currdate is null)  " 
			+ " and (pidx.endDate>=:currdate or pidx.endDate is null or pidx.endDate='' or :currdate is null)  " 
			+ " and (pidx.startTime<=:currtime or pidx.startTime is null or pidx.startTime='' or :currtime is null)  " 
			+ " and (pidx.endTime>=:currtime or pidx.endTime is null or pidx.endTime='' or :currtime is null)  " 
			+ " and pidx.tplID<>'7' " 
			+ "order by pidx.brokerID,pidx.fundId,pidx.tplID,pidx.groupID,pidx.startDate,pidx.endDate,pidx.startTime,pidx.endTime")
	List<TmpRiskFundProductIdx> getRiskFundProductIdx1(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("currdate") String currdate,@Param("currtime") String currtime);
	
	/**
	 * Template '7' counterpart of getRiskFundProductIdx1. It joins the detail table and passes
	 * dtl.id as the first argument, so it yields one DTO per detail row, with the detail id in the
	 * id slot.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpRiskFundProductIdx"
			+ "(dtl.id,pidx.brokerID,pidx.fundId,pidx.tplID,tpl.name, "
			+ "pidx.startDate,pidx.endDate,pidx.startTime,pidx.endTime,pidx.status,pidx.groupID, "
			+ "tpl.expression,tpl.riskLevel,tpl.isautorecv,tpl.groupID,tpl.boltID, "
			+ "pidx.market,pidx.particlesize,pidx.numerator,pidx.denominator) " 
			+ " from RiskFundProductIdx pidx,RiskIndexTpl tpl,RiskFundProductIdxDtl dtl " 
			+ "where pidx.tplID=tpl.id  " 
			+ " and pidx.id=dtl.mId  " 
			+ " and pidx.status=0  " 
			+ " and (pidx.fundId=:fundId or :fundId is null)  " 
			+ " and (pidx.brokerID=:brokerageFirmID or :brokerageFirmID is null)  " 
			+ " and (pidx.startDate<=:currdate or pidx.startDate is null or pidx.startDate='' or :currdate is null)  " 
			+ " and (pidx.endDate>=:currdate or pidx.endDate is null or pidx.endDate='' or :currdate is null)  " 
			+ " and (pidx.startTime<=:currtime or pidx.startTime is null or pidx.startTime='' or :currtime is null)  " 
			+ " and (pidx.endTime>=:currtime or pidx.endTime is null or pidx.endTime='' or :currtime is null)  " 
			+ " and pidx.tplID='7' " 
			+ "order by pidx.brokerID,pidx.fundId,pidx.tplID,pidx.groupID,pidx.startDate,pidx.endDate,pidx.startTime,pidx.endTime")
	List<TmpRiskFundProductIdx> getRiskFundProductIdx2(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("currdate") String currdate,@Param("currtime") String currtime);
	
	/**
	 * Detail rows of a broker's indexes, each paired with a parameter of its template whose
	 * shortName equals condfield1. A detail with an empty or null condfield1 pairs with every
	 * parameter of that template, giving one row per parameter. The output replaces the condition
	 * field with p.paramId and p.shortName.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl"
			+ "(t.id,"
			+ "t.mId, t.lconval1,t.lcontag1,p.paramId,p.shortName,"
			+ "t.rcontag1,t.rconval1, "
			+ "t.lconval2,t.lcontag2,t.condfield2,"
			+ "t.rcontag2,t.rconval2, "
			+ "t.threshold,t.actionCode,t.riskvalue, "
			+ "t.netDate,t.netTime,t.riskLevel,t.isRecovery) "
			+ " from RiskFundProductIdxDtl t,RiskFundProductIdx o ,RiskIndexTplParam p "
			+ "where o.brokerID=:brokerageFirmID "   
			+ " and o.id=t.mId and o.tplID=p.tplId and (t.condfield1=p.shortName "
			+"or t.condfield1 is null or t.condfield1='') "
			+ "order by t.mId ")
	List<RiskFundProductIdxDtl> getRiskFundProductIdxDtlByBrokerId(@Param("brokerageFirmID") String brokerageFirmID);
	
	/**
	 * Same parameter pairing as getRiskFundProductIdxDtlByBrokerId, with optional broker and fund
	 * and the window test of getRiskFundProductIdx1, excluding template '7'. It also carries
	 * brokerID, fundId and tplID. Rows are ordered by master id, then lconval1.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl"
			+ "(t.id,"
			+ "t.mId, t.lconval1,t.lcontag1,p.paramId,p.shortName,"
			+ "t.rcontag1,t.rconval1, "
			+ "t.lconval2,t.lcontag2,t.condfield2,"
			+ "t.rcontag2,t.rconval2, "
			+ "t.threshold,t.actionCode,t.riskvalue,"
			+ "t.netDate,t.netTime,t.riskLevel,t.isRecovery,"
			+ "o.brokerID,o.fundId,o.tplID) "
			+ " from RiskFundProductIdx o "
			+ " ,RiskFundProductIdxDtl t,RiskIndexTplParam p "
			+ "where (o.brokerID=:brokerageFirmID or :brokerageFirmID is null)  " 
			+ " and (o.fundId=:fundId or :fundId is null)  " 
			+ " and o.id=t.mId and o.tplID=p.tplId and (t.condfield1=p.shortName "
			+"or t.condfield1 is null or t.condfield1='') " 
			+ " and (o.startDate<=:currdate or o.startDate is null or o.startDate='' or :currdate is null)  " 
			+ " and (o.endDate>=:currdate or o.endDate is null or o.endDate='' or :currdate is null)  " 
			+ " and (o.startTime<=:currtime or o.startTime is null or o.startTime='' or :currtime is null)  " 
			+ " and (o.endTime>=:currtime or o.endTime is null or o.endTime='' or :currtime is null)  " 
			+ " and o.tplID<>'7' "
			+ "order by t.mId,t.lconval1 ")
	List<RiskFundProductIdxDtl> getRiskFundProductIdxDtl1(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("currdate") String currdate,@Param("currtime") String currtime);
	
	/**
	 * Template '7' variant of getRiskFundProductIdxDtl1. It passes t.id where that query passes
	 * t.mId, so the detail id fills both id slots, matching getRiskFundProductIdx2, which puts
	 * dtl.id in the master id slot.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl"
			+ "(t.id,"
			+ "t.id, t.lconval1,t.lcontag1,p.paramId,p.shortName,"
			+ "t.rcontag1,t.rconval1, "
			+ "t.lconval2,t.lcontag2,t.condfield2,"
			+ "t.rcontag2,t.rconval2, "
			+ "t.threshold,t.actionCode,t.riskvalue,"
			+ "t.netDate,t.netTime,t.riskLevel,t.isRecovery,"
			+ "o.brokerID,o.fundId,o.tplID) "
			+ " from RiskFundProductIdx o "
			+ " ,RiskFundProductIdxDtl t,RiskIndexTplParam p "
			+ "where (o.brokerID=:brokerageFirmID or :brokerageFirmID is null)  " 
			+ " and (o.fundId=:fundId or :fundId is null)  " 
			+ " and o.id=t.mId and o.tplID=p.tplId and (t.condfield1=p.shortName "
			+"or t.condfield1 is null or t.condfield1='') " 
			+ " and (o.startDate<=:currdate or o.startDate is null or o.startDate='' or :currdate is null)  " 
			+ " and (o.endDate>=:currdate or o.endDate is null or o.endDate='' or :currdate is null)  " 
			+ " and (o.startTime<=:currtime or o.startTime is null or o.startTime='' or :currtime is null)  " 
			+ " and (o.endTime>=:currtime or o.endTime is null or o.endTime='' or :currtime is null)  " 
			+ " and o.tplID='7' "
			+ "order by t.mId,t.lconval1 ")
	List<RiskFundProductIdxDtl> getRiskFundProductIdxDtl2(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundId") String fundId,@Param("currdate") String currdate,@Param("currtime") String currtime);

	
	/**
	 * Trading right restriction rows of one broker, or all rows when the argument is null.
	 */
	@Query("select o from OperInvestorTradingRightRisk o where o.brokerID=:brokerageFirmID or :brokerageFirmID is null")
	List<OperInvestorTradingRightRisk> getAllRiskRight(@Param("brokerageFirmID") String brokerageFirmID);
	
	/**
	 * Client, fund, template and group of every index whose fund has an investor with at least one
	 * of the four rights set to 0. A fund with several indexes yields one row per index.
	 */
	@Query(value="SELECT distinct a.inst_client_id,a.fund_product_id, c.tpl_id,c.group_id "+  
	" FROM t_capital_account a,t_oper_investortradingrightrisk b,t_risk_idx_fund c "+  
	" WHERE a.inst_client_id=b.brokerid "+
	"   AND a.inner_account_id=b.investorid "+
	"   AND a.inst_client_id=c.broker_id "+
	"   AND a.fund_product_id=c.fund_id "+
	"   AND (b.buyopen=0 or b.buyclose=0 or b.sellopen=0 or b.sellclose=0) ",nativeQuery=true)
	List<Object[]> getAllRiskRight1();
	
	/**
	 * Per-investor and per-instrument version of getAllRiskRight1. It adds the inner account id,
	 * the exchange and instrument, and the four right flags, paired with every index of the
	 * investor's fund.
	 */
	@Query(value=" SELECT distinct a.inst_client_id,a.fund_product_id,a.inner_account_id,b.exchangeid,b.instrumentid,c.tpl_id,c.group_id,  "+  
			"  b.buyopen,b.buyclose,b.sellopen,b.sellclose  "+
		" FROM t_capital_account a,t_oper_investortradingrightrisk b,t_risk_idx_fund c  "+  
		" WHERE a.inst_client_id=b.brokerid   "+
		"   AND a.inner_account_id=b.investorid   "+
		"   AND a.inst_client_id=c.broker_id   "+
		"   AND a.fund_product_id=c.fund_id   "+
		"   AND (b.buyopen=0 or b.buyclose=0 or b.sellopen=0 or b.sellclose=0) ",nativeQuery=true)
	List<Object[]> getAllRiskRight2();
	
	/**
	 * Bulk delete of one date's warnings whose tplID is greater than 7, keeping '15' and '16'.
	 * Like every JPQL bulk delete here, it bypasses the persistence context.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskWarnResult t where t.tplID > 7 and t.tplID not in ('15','16') and t.warnDate=:warnDate ")
    void deleteRiskWarnMsgOfMarkPosi(@Param("warnDate") String warnDate);

	
	/**
	 * Removes all warnings of warnDate for one client, or for all clients when instClientID is
	 * null.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskWarnResult t where t.warnDate=:warnDate and (t.instClientID=:instClientID or :instClientID is null)")
    void deleteRiskWarnOfCurrDate(@Param("warnDate") String warnDate,@Param("instClientID") String instClientID);
	
	
	/**
	 * Removes index result rows of netDate. The String parameter is bound into the IN list, so a
	 * single broker id is matched; null removes every broker's rows for that date.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from TmpRiskFundProductIndexDtlResult t where t.netDate=:netDate and (t.brokerID in (:instClientID) or :instClientID is null)")
    void deleteRiskFundProductIndexDtlResultOfCurrDate(@Param("netDate") String netDate,@Param("instClientID") String instClientID);
	
	/**
	 * Unhandled warnings (isHandled '0') of one client and fund on one date, with the template
	 * name. The object and client name slots are empty literals. keyID and fundDtlId are added so
	 * each warning can be tied back to its source row.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.riskparam.RiskWarnResult(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime,a.riskType,"
			+ "a.riskParamType,a.warnInfo,a.warnLevel,a.isHandled,a.isActive,a.isAutoRecover,a.cfgAction,'',b.name,'',a.tplID,a.groupID,a.riskObjType, a.keyID, a.fundDtlId)  "
			+ " FROM RiskWarnResult a,RiskIndexTpl b "
			+ " WHERE a.tplID=b.id "
			+ " and a.instClientID=:instClientID "
			+ "and a.fundProductID=:fundProductID "
			+ "and a.warnDate=:warnDate "
			+ "and a.isHandled='0' ")
	List<RiskWarnResult> queryRiskWarnOfCurrDateFundId(@Param("instClientID") String instClientID,
			@Param("fundProductID") String fundProductID,@Param("warnDate") String warnDate);

	/**
	 * Same as queryRiskWarnOfCurrDateFundId, with an optional fundDtlId filter; null keeps every
	 * detail's warnings.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.riskparam.RiskWarnResult"
			+ "(a.id,a.fundProductID,a.instClientID,a.warnDate,a.warnTime,a.riskType,"
			+ "a.riskParamType,a.warnInfo,a.warnLevel,a.isHandled,a.isActive,"
			+ "a.isAutoRecover,a.cfgAction,'',b.name,'',a.tplID,a.groupID,"
			+ "a.riskObjType,a.keyID, a.fundDtlId)  "
			+ " FROM RiskWarnResult a,RiskIndexTpl b "
			+ " WHERE a.tplID=b.id "
			+ " and a.instClientID=:instClientID "
			+ "and a.fundProductID=:fundProductID "
			+ "and a.warnDate=:warnDate "
			+ "and (a.fundDtlId = :fundDtlId or :fundDtlId is null) "
			+ "and a.isHandled='0' ")
	List<RiskWarnResult> queryRiskWarnOfCurrDateFundIdDtl(@Param("instClientID") String instClientID,
			@Param("fundProductID") String fundProductID,
			@Param("warnDate") String warnDate,@Param("fundDtlId") String fundDtlId);

	/**
	 * Sub accounts linked to a capital account in two ways: through t_account_relation, and
	 * directly by the sub account's own inner_account_id. UNION ALL keeps a sub account found both
	 * ways twice. The LEFT JOIN keeps sub accounts with no user, giving a null user_id, and
	 * repeats a sub account once per linked user.
	 */
	@Query(value = "SELECT b.inst_client_id,b.trader_id,b.sub_account_id,b.sub_account_name,b.fund_product_id,a.market,b.currency,b.sub_account_group_id ,u.user_id FROM t_sub_capital_account b  INNER JOIN t_account_relation c  ON b.inst_client_id=c.inst_client_id AND b.sub_account_id=c.sub_account_id INNER JOIN t_capital_account a  ON a.inst_client_id=c.inst_client_id AND a.inner_account_id=c.inner_account_id LEFT JOIN t_user_account u  ON u.inner_account_id = b.sub_account_id AND u.inst_client_id = b.inst_client_id UNION ALL "
		 		+" SELECT b.inst_client_id,b.trader_id,b.sub_account_id,b.sub_account_name,b.fund_product_id,a.market,b.currency,b.sub_account_group_id,u.user_id FROM t_sub_capital_account b  INNER JOIN t_capital_account a  ON a.inst_client_id=b.inst_client_id AND a.inner_account_id=b.inner_account_id LEFT JOIN t_user_account u  ON u.inner_account_id = b.sub_account_id AND u.inst_client_id = b.inst_client_id ",nativeQuery=true)
	List<Object[] >getSubCapitalAccount();

	/**
	 * For templates other than '15', '16' and '3' it keeps the newest result per broker, fund,
	 * template and group: a row survives when no row has a larger net_date+net_time string with
	 * colons stripped, ties going to the larger id; '<=>' lets null group ids match. Times
	 * '09:30:00' and '14:30:00' give …093000 and …143000, so the later wins. For those three
	 * templates it takes the latest net_date and MAX(ratio) per key. The t.id IS NOT NULL test
	 * makes the left join act as an inner one.
	 */
	@Query(value = "SELECT n.broker_id,n.fund_product_id AS fund_id,t.tpl_id,t.threshold,t.ratio,t.group_id,t.id "+
				 	" 	FROM t_risk_fund_net_value n  "+
					" 	left JOIN (        "+
			 		" 		    SELECT id,broker_id,fund_id,tpl_id,ratio,netvalue_level,threshold,group_id      "+
			 		" 			  FROM(select id,broker_id,fund_id,tpl_id,ratio,threshold,netvalue_level,REPLACE(CONCAT(net_date,net_time),':','') AS dates ,group_id      "+
			 		" 			         from t_risk_fund_productdtl_result WHERE (broker_id=:brokerageFirmID or :brokerageFirmID is null) AND tpl_id not in ('15','16','3')       "+
			 		" 			        order by broker_id,fund_id,tpl_id,group_id,dates DESC       "+
			 		" 			       ) m  			     "+
			 		" 			     WHERE NOT EXISTS (SELECT 1 FROM t_risk_fund_productdtl_result r WHERE r.broker_id=m.broker_id AND r.fund_id=m.fund_id AND r.tpl_id=m.tpl_id AND r.group_id<=>m.group_id "+
			 		" 			       AND (REPLACE(CONCAT(r.net_date,r.net_time),':','')>m.dates OR (REPLACE(CONCAT(r.net_date,r.net_time),':','')=m.dates AND r.id>m.id)))   "+
			 		"               UNION ALL                "+
			 		"               	SELECT id,broker_id,fund_id,tpl_id,MAX(ratio),netvalue_level,threshold,group_id               "+
			 		"                   FROM t_risk_fund_productdtl_result                "+
			 		"                   WHERE (broker_id=:brokerageFirmID or :brokerageFirmID is null) AND tpl_id in ('15','16','3')                 "+
			 		"                   AND net_date=(SELECT MAX(net_date) FROM t_risk_fund_productdtl_result WHERE tpl_id in ('15','16','3') AND (broker_id=:brokerageFirmID or :brokerageFirmID is null))                "+
			 		"                   GROUP BY broker_id,fund_id,tpl_id,group_id                 "+
			 		" 			) t ON n.broker_id=t.broker_id AND n.fund_product_id=t.fund_id AND n.net_value_level=t.netvalue_level "+
			 		"  WHERE (n.broker_id=:brokerageFirmID or :brokerageFirmID is null) AND t.id IS NOT NULL",nativeQuery=true)
	List<Object[]> getTmpRiskIndexDetailObj(@Param("brokerageFirmID") String brokerageFirmID);

	
	/**
	 * Every index condition (first condition fields and threshold) of a broker or of all brokers.
	 * Rows are ordered so all conditions of the same broker, fund, template and group sit
	 * together.
	 */
	@Query(value="SELECT a.broker_id,a.fund_id,a.tpl_id,a.group_id,b.lconval1,b.lcontag1,b.condfield1,b.rcontag1,b.rconval1,b.threshold " +
					  " FROM t_risk_idx_fund a,t_risk_idx_fund_dtl b "+ 
					  "WHERE a.id=b.m_id and (a.broker_id=:brokerageFirmID or :brokerageFirmID is null) "+
					  "order by a.broker_id,a.fund_id,a.tpl_id,a.group_id,a.start_Date,a.end_Date,a.start_Time,a.end_Time",nativeQuery=true)
	List<Object[]> getRiskIndexDetailObj(@Param("brokerageFirmID") String brokerageFirmID);

	/**
	 * Investor margin rates from SInvestorMargin and SyncClientMargin, read through one query with
	 * UNION, which drops rows equal in every selected field.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SInvestorMargin(o.brokerID, o.exchID, o.investorID, o.instrumentID, o.hedgeFlag, o.longMarginRate, o.longMarginAmt, o.shortMarginRate, o.shortMarginAmt) from SInvestorMargin o " +
			"union " +
			" select new com.obverex.orgClear.entity.sync.SyncClientMargin(o.brokerageFirmID, o.exchID, o.clientID, o.instrumentID, o.hedgeFlag, o.longMarginRate, o.longMarginAmt, o.shortMarginRate, o.shortMarginAmt) from SyncClientMargin o")
	List<SInvestorMargin> getInvestorMargin_s();

	/**
	 * Every default margin setting, with no filter.
	 */
	@Query("select d from DefaultMarginSet d")
	List<DefaultMarginSet> getDefaultMargin_s();

	/**
	 * Investor fee rates from SInvestorFee and SyncClientFee in one query, with open, offset and
	 * ot rate and amount pairs.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SInvestorFee(o.brokerageFirmID, o.exchID, o.clientID, o.instrumentID, o.openFeeRate, o.openFeeAmt, o.offsetFeeRate, o.offsetFeeAmt, o.otFeeRate, o.otFeeAmt) " +
			" from SInvestorFee o " +
			"union "+
			" select new com.obverex.orgClear.entity.sync.SyncClientFee(o.brokerageFirmID, o.exchID, o.clientID, o.instrumentID, o.openFeeRate, o.openFeeAmt, o.offsetFeeRate, o.offsetFeeAmt, o.otFeeRate, o.otFeeAmt) from SyncClientFee o")
	List<SInvestorFee> getSInvestorFee_s();

	/**
	 * Every default fee setting, with no filter.
	 */
	@Query("select d from DefaultFeeSet d")
	List<DefaultFeeSet> getDefaultFee_s();

	/**
	 * Positions whose ydPosition is non-zero, in either sign.
	 */
	@Query("select d from OperClientPosition d where d.ydPosition<>0")
	List<OperClientPosition> getOperClientPosition();

	/**
	 * Sync status rows, highest id first, so the first element is the most recently inserted one.
	 */
	@Query("select t from SyncSystemStatus t order by id desc")
	List<SyncSystemStatus> getSyncSystemStatus();
	
	/**
	 * Every operating instrument, returned as an Iterable rather than a List.
	 */
	@Query("select oi from OperInstrument oi ")
	Iterable<OperInstrument> getInstrument();
	
	/**
	 * Instruments whose productClass is '2'.
	 */
	@Query("select oi from OperInstrument oi where oi.productClass='2'")
	List<OperInstrument> getOptionInstrument();
	
	/**
	 * Fund net risk parameters joined with their unit net tiers, one DTO per tier. Client and fund
	 * are optional. The date and time window test works the same way as in getRiskFundProductIdx1.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpHgNetRiskParam"
			+ "(b.id,a.id,a.fundProductID, a.instClientID, a.startDate, a.endDate, "
			+ "    a.startTime, a.endTime, b.riskLevel, b.riskWay, b.isRecovery, "
			+ "    b.lowerUnitNet, b.upperUnitNet, b.marginRatio, b.netMarginRatio, "
			+ "    b.singleMarginRatio, b.productGroupMarginRatio, b.productGroupID, "
			+ "    b.positionCostRatio, b.netPosCostRatio) "
			+ " from FundNetRiskParam a, UnitNetRiskParam b "
			+ "where a.id=b.fundNetRiskID "
			+ "  and (a.instClientID=:brokerageFirmID or :brokerageFirmID is null) "
			+ "  and (a.fundProductID=:fundProductID or :fundProductID is null) "
			+ "  and (a.startDate<=:currdate or a.startDate is null or a.startDate='' or :currdate is null) "
			+ "  and (a.endDate>=:currdate or a.endDate is null or a.endDate='' or :currdate is null) "
			+ "  and (a.startTime<=:currtime or a.startTime is null or a.startTime='' or :currtime is null) "
			+ "  and (a.endTime>=:currtime or a.endTime is null or a.endTime='' or :currtime is null) ")
	List<TmpHgNetRiskParam> getTmpHgNetRiskParamAll(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundProductID") String fundProductID,
			@Param("currdate") String currdate,
			@Param("currtime") String currtime);

	/**
	 * Master rows of the fund net risk parameters only, with optional client and fund and no
	 * window test.
	 */
	@Query("select a from FundNetRiskParam a where (a.instClientID=:brokerageFirmID or :brokerageFirmID is null) "
			+ " and (a.fundProductID=:fundProductID or :fundProductID is null)")
	List<FundNetRiskParam> getTmpHgNetRiskParamMainAll(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundProductID") String fundProductID);

	
	/**
	 * Every unit net tier whose master belongs to the given client, or all tiers when the argument
	 * is null.
	 */
	@Query("select b from FundNetRiskParam a, UnitNetRiskParam b "
			+ "where a.id=b.fundNetRiskID "
			+ "  and (a.instClientID=:brokerageFirmID or :brokerageFirmID is null)")
	List<UnitNetRiskParam> getTmpHgNetRiskParamDtlAll(@Param("brokerageFirmID") String brokerageFirmID);

	/**
	 * Bulk delete of index masters by broker and fund. With both arguments null, every row of the
	 * table is deleted. Detail rows are not part of this statement.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RiskFundProductIdx t "
			+ " where (t.brokerID=:brokerageFirmID or :brokerageFirmID is null)   "
			+ " and (t.fundId=:fundProductID or :fundProductID is null) ")
	void deleteRiskStromData(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundProductID") String fundProductID);
	
	/**
	 * Deletes a broker's or fund's index rows only when both operateDate and operateTime differ
	 * from the given values or are null. Example: with date D and time T, a row stamped D with any
	 * other time is kept, and so is a row stamped T with any other date.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RiskFundProductIdx t "
			+ " where (t.brokerID=:brokerageFirmID or :brokerageFirmID is null)   "
			+ " and (t.fundId=:fundProductID or :fundProductID is null)   "
			+ " and (t.operateDate<>:operateDate or t.operateDate is null)  "
			+ " and (t.operateTime<>:operateTime or t.operateTime is null) ")
	void deleteRiskStromDataByDt(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("fundProductID") String fundProductID,
			@Param("operateDate") String operateDate,
			@Param("operateTime") String operateTime);
	
	/**
	 * Groups of the broker plus shared groups with empty or null brokerID, or all groups when
	 * brokerID is null. This uses the four-field RiskGroup constructor.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskGroup"
			+ "(groupID, groupName, groupScope,mainGroupScope) "
			+ " from RiskGroup t "
			+ " where (t.brokerID=:brokerID or t.brokerID is null or t.brokerID='' or :brokerID is null) ")
	List<RiskGroup> getRiskGroupList(@Param("brokerID") String brokerID);
	
	/**
	 * Same visibility rule as getRiskGroupList, narrowed to one groupScope and using the
	 * three-field constructor.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskGroup"
			+ "(groupID, groupName, groupScope) "
			+ " from RiskGroup t "
			+ " where (t.brokerID=:brokerID or t.brokerID is null or t.brokerID='' or :brokerID is null) "
			+ " and t.groupScope = :groupScope")
	List<RiskGroup> getRiskGroupByGroupScope(@Param("brokerID") String brokerID,@Param("groupScope") String groupScope);
	
	/**
	 * Dictionary entries of a group, filtered by tplID. The single String groupId is bound into
	 * the IN list, so only one group is matched.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary"
			+ "(dictId,dictName,groupScope) "
			+ " from RiskStromDataDictionary t "
			+ " where t.groupId in (:groupId) "
			+ " and (t.tplID =:tplID or :tplID=null)")
	List<RiskStromDataDictionary> getRiskStromDataDictionaryList(@Param("groupId") String groupId,@Param("tplID") String tplID);
	
	/**
	 * Dictionary entries of several groups within one groupScope. The list argument expands into
	 * the IN clause.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary"
			+ "(dictId,dictName,groupScope,groupId) "
			+ " from RiskStromDataDictionary t "
			+ " where t.groupId in (:groupIds) and t.groupScope =:groupScope")
	List<RiskStromDataDictionary> getRiskStromDataDictionaryForGroupScopeList(@Param("groupIds") List<String> groupIds,@Param("groupScope") String groupScope);

	/**
	 * Dictionary rows with the given dictId, returned as a list.
	 */
	@Query("select r from RiskStromDataDictionary r where r.dictId =:dictId")
	List<RiskStromDataDictionary> queryDictionaryByDictId(@Param("dictId") String dictId);

	/**
	 * Single-result lookup: Spring Data returns null when no row matches and throws
	 * IncorrectResultSizeDataAccessException when more than one index shares this client, fund and
	 * template.
	 */
	@Query("select r from RiskFundProductIdx r  where r.brokerID =:instClientID and r.fundId =:fundID and r.tplID =:tplID")
	RiskFundProductIdx findByBrokerIDAndFundIdAndTplID(@Param("instClientID") String instClientID,@Param("fundID") String fundID,@Param("tplID") String tplID);

	/**
	 * Deletes indexes matching client, fund and template exactly. A null argument matches nothing
	 * here, because there is no is-null alternative.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RiskFundProductIdx t "
			+ " where t.brokerID =:instClientID and t.fundId =:fundID and t.tplID  =:tplID")
	void deleteByCondition(@Param("instClientID") String instClientID,
			@Param("fundID") String fundID,
			@Param("tplID") String tplID);

	/**
	 * Distinct product id and name pairs from the instruments, wrapped as RiskGroup objects with
	 * groupScope '2'.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskGroup(a.productID,a.productName,'2') from OperInstrument a")
	List<RiskGroup> getAllProductIDFromOperInstrument();
	
	
	/**
	 * Investors of each active fund index mapped to instruments of its combine or detail sort
	 * group, one row per investor and group carrying one of the group's instruments (callers read
	 * only its exchange). Group ids are rebuilt as 'combine' or 'detail' plus the sort id, e.g.
	 * 'combine12', to match t_risk_idx_fund.group_id.
	 */
	@Query(value="SELECT a.broker_id,b.inner_account_id AS investorid,a.group_id,d.exchangeid,c.instrumentID "
			+ " FROM t_risk_idx_fund a,t_capital_account b, "
			+ " (SELECT a.broker_id AS brokerID,CONCAT('combine',a.id) AS groupID,b.instrument_id AS instrumentID "
			+ "   FROM t_risk_combine_sort a,t_risk_combine_sort_tmp_form b "
			+ "   WHERE a.id = b.combine_sort_master_id "
			+ "   UNION "
			+ "   SELECT a.broker_id AS brokerID,CONCAT('detail',a.id) AS groupID,b.instrument_id AS instrumentID "
			+ "   FROM t_risk_detail_sort a,t_risk_detail_sort_sub_form b "
			+ "   WHERE a.id = b.detail_sort_master_id  "
			+ " ) c,t_oper_instrument d "
			+ " WHERE a.broker_id=b.inst_client_id  "
			+ "  AND a.fund_id=b.fund_product_id  "
			+ "  AND a.broker_id=c.brokerID AND a.group_id=c.groupID  "
			+ "  AND c.instrumentID=d.instrumentid  "
			+ "  AND a.status=0  "
			+ "  AND (a.start_date<=:currdate OR a.start_date='' OR a.start_date IS NULL)  "
			+ "  AND (a.end_date>=:currdate OR a.end_date='' OR a.end_date IS NULL)"
			+ " GROUP BY b.inner_account_id,a.group_id",nativeQuery=true)
	List<Object[]> getinvestorGrpInstrlist(@Param("currdate") String currdate);
	
	/**
	 * Distinct broker, investor and group for active indexes whose date window covers currdate,
	 * without the instrument lookup of getinvestorGrpInstrlist. A null currdate leaves only
	 * indexes with empty or null date bounds.
	 */
	@Query(value="SELECT distinct a.broker_id,b.inner_account_id AS investorid,a.group_id "+
					 " FROM t_risk_idx_fund a,t_capital_account b "+
					 " WHERE a.broker_id=b.inst_client_id   "+
					 " AND a.fund_id=b.fund_product_id   "+
					 " AND a.status=0  "+
					 " AND (a.start_date<=:currdate OR a.start_date='' OR a.start_date IS NULL)  "+
					 " AND (a.end_date>=:currdate OR a.end_date='' OR a.end_date IS NULL)"+
					 " GROUP BY b.inner_account_id,a.group_id",nativeQuery=true)
	List<Object[]> getinvestorGrpInstrlistOfsys(@Param("currdate") String currdate);
	
	/**
	 * Distinct instruments held by investors that have a capital account. The join on client and
	 * inner account id drops positions with no such account.
	 */
	@Query(value="SELECT distinct a.brokerid,a.investorid,a.exchangeid,a.productid,a.instrumentid "+
					 " FROM t_oper_investorposition a,t_capital_account b "+
					 " WHERE a.brokerid=b.inst_client_id  "+   
					 " AND a.investorid=b.inner_account_id",nativeQuery=true)
	List<Object[]> getinvestorPositionInstrToCaclIdx();
	
	/**
	 * Removes every index result row of one broker and fund. Both arguments are required.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from TmpRiskFundProductIndexDtlResult t "
	+ " where t.brokerID=:brokerageFirmID   "
	+ " and t.fundId=:fundProductID ")
    void deleteRiskFundProductIdxResult(@Param("brokerageFirmID") String brokerageFirmID,@Param("fundProductID") String fundProductID);
	
	/**
	 * Removes the result rows of one master index and one detail index within a broker and fund.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from TmpRiskFundProductIndexDtlResult t "
	+ " where t.brokerID=:brokerageFirmID   "
	+ " and t.fundId=:fundProductID "
	+ "and t.indexid=:indexid "
	+ "and t.dtlindexid=:dtlindexid")
    void deleteRiskFundProductIdxResultById(@Param("brokerageFirmID") String brokerageFirmID,
    		@Param("fundProductID") String fundProductID,
    		@Param("indexid") String indexid,
    		@Param("dtlindexid") String dtlindexid);
	
	/**
	 * Every exchange other-fee row, with no filter.
	 */
	@Query("select t from RiskExchangeOthersFee t ")
	List<RiskExchangeOthersFee> getRiskExchangeOthersFeeAll();
	
	/**
	 * Custom groups map to 'zdy_' plus group_id. System groups are 'sys_', exchange, '_' and
	 * product, e.g. 'sys_SHFE_cu'. They cover class '1' products on CFFEX or SHFE with no custom
	 * group, and every class '2' instrument: the OR is outside the parentheses, so class '2' skips
	 * both the exchange and custom-group checks. UNION removes duplicate triples.
	 */
	@Query(value=
			"SELECT exch_id,CONCAT('zdy_',group_id),product_id "+
			 "  FROM t_risk_product_instrument_group "+
			 " UNION "+
			 " SELECT distinct a.exchangeid,CONCAT('sys_',a.exchangeid,'_',a.productid),a.productid "+
			 "   FROM t_oper_instrument a  "+ 
			 "  WHERE (a.productclass='1'  "+
			 "    AND NOT EXISTS (SELECT 1 FROM t_risk_product_instrument_group b WHERE a.exchangeid=b.exch_id AND a.productid=b.product_id)  "+
			 "    AND a.exchangeid IN ('CFFEX','SHFE')) or a.productclass = '2'",nativeQuery=true)
	List<Object[]> getRiskProductInstrumentGroup();

	//获取除dce，czce以外的可平仓持仓合约品种
	@Query(value="SELECT distinct a.exchangeid,CONCAT('sys_',a.exchangeid,'_',a.instrumentid),a.instrumentid "+
				 "  FROM t_oper_instrument a  "+ 
				 " WHERE (a.productclass='1' "+
				 "   AND a.exchangeid IN ('CFFEX','SHFE') "+
				 "   AND ((a.exchangeid='CFFEX' and CONCAT(a.deliveryyear,a.deliverymonth)<=DATE_FORMAT(NOW(),'%Y%m')) "+
				 "         OR (a.exchangeid='SHFE' and a.expiredate<=(SELECT a.full_date FROM t_sys_calendar a  "+
				 "           WHERE a.is_trade='1' AND a.full_date<=DATE_FORMAT(NOW(),'%Y%m%d') ORDER BY a.full_date desc LIMIT 5,1)))"+
				 "         ) or a.productclass='2'",nativeQuery=true)
	List<Object[]> getRiskProductInstrumentGroup_No();
	
	 /**
	  * Broker users of one group, or all users when groupId is null.
	  */
	 @Query("select a from RiskBrokerUser a where a.groupId=:groupId or :groupId is null")
    List<RiskBrokerUser> getAllRiskBrokerUser(@Param("groupId") String groupId);
	
	 /*获取组合持仓明细*/
	 @Query("select a from CombPositionDetail a where a.tradingDay=:tradingDay")
	 List<CombPositionDetail> getCurrCombPositionDetail(@Param("tradingDay") String tradingDay);
	
	 /**
	  * Accounts lacking capital data: active sub accounts whose trader has no
	  * t_oper_investoraccount row, plus active capital accounts whose seat has a seatstatus other
	  * than '1'. Each row is client id and account id.
	  */
	 @Query(value="SELECT distinct a.inst_client_id,a.sub_account_id "+
			 		"  FROM t_sub_capital_account a  "+
			 		" WHERE NOT EXISTS (SELECT 1 FROM t_oper_investoraccount b WHERE a.inst_client_id=b.brokerid AND a.trader_id=b.investorid)"+
			 		" AND a.is_active='1' "+
			 		" UNION ALL  "+
			 		" SELECT DISTINCT a.inst_client_id,a.account_id   "+
			 		" FROM t_capital_account a,t_oper_seat b   "+
			 		" WHERE a.inst_client_id=b.brokerid AND a.account_id=b.seatid AND a.is_active='1' AND b.seatstatus<>'1'",nativeQuery=true)
	 List<Object[]> getAccNotHaveCapitList();
	 
	
	 /**
	  * Investors with a positive yesterday position whose account has no investoraccount row
	  * linked to either a seat with status '1' or no seat at all; the LEFT JOIN makes a missing
	  * seat count like status '1'.
	  */
	 @Query(value="SELECT distinct a.brokerid,a.investorid FROM t_oper_investorposition a WHERE NOT EXISTS (SELECT 1 FROM t_oper_investoraccount m left join t_oper_seat n ON m.brokerid=n.brokerid AND m.accountid=n.seatid where (n.seatstatus='1' OR n.seatstatus IS NULL) AND a.brokerid=m.brokerid AND a.accountid=m.accountid) AND a.ydposition>0",nativeQuery=true)
	 List<Object[]> getPositionNotHaveAccList();

	 /**
	  * Exchange and instrument pairs held in positions but absent from t_oper_instrument.
	  */
	 @Query(value="SELECT distinct a.exchangeid,a.instrumentid FROM t_oper_investorposition a WHERE NOT EXISTS (SELECT 1 FROM t_oper_instrument b WHERE a.exchangeid=b.exchangeid AND a.instrumentid=b.instrumentid)",nativeQuery=true)
	 List<Object[]> getPositionNotHaveInstruList();
	 
	 /**
	  * Exchange and instrument pairs held in positions that have no t_oper_marketdata row.
	  */
	 @Query(value="SELECT distinct a.exchangeid,a.instrumentid FROM t_oper_investorposition a WHERE NOT EXISTS (SELECT 1 FROM t_oper_marketdata b WHERE a.exchangeid=b.exchangeid AND a.instrumentid=b.instrumentid)",nativeQuery=true)
	 List<Object[]> getPositionNotHaveMarketList();
	 
	 /**
	  * Positions on SHFE, DCE, CZCE or CFFEX with no margin rate anywhere. A rate counts when it
	  * is found in any of three tables keyed by instrument or by product id stored in
	  * instrumentid, or as a default by product. Hedge flag is selected in the subquery but not
	  * compared.
	  */
	 @Query(value="SELECT distinct a.brokerid,a.investorid,a.exchangeid,a.instrumentid  "+
			 		" FROM t_oper_investorposition a "+
			 		" WHERE NOT EXISTS (SELECT 1  "+
			 		" FROM (SELECT brokerid,investorid,exchangeid,instrumentid,hedgeflag FROM t_dh_last_investormargin "+
			 		"       union "+
			 		"      SELECT brokerid,investorid,exchangeid,instrumentid,hedgeflag FROM t_sync_investormargin "+
			 		"       union "+
			 		"      SELECT brokerid,investorid,exchangeid,instrumentid,hedgeflag FROM t_last_s_investormargin "+
			 		"       ) b "+
			 		" WHERE a.brokerid=b.brokerid AND a.investorid=b.investorid "+
			 		"  and a.exchangeid=b.exchangeid AND (a.instrumentid=b.instrumentid OR a.productid=b.instrumentid) "+ 
			 		" ) "+
			 		" AND NOT EXISTS (SELECT 1 FROM t_default_margin_set b WHERE a.brokerid=b.inst_client_id "+
			 		"                 and a.exchangeid=b.exch_id AND a.productid=b.product_id) "+
			 		" AND a.exchangeid in ('SHFE','DCE','CZCE','CFFEX')",nativeQuery=true)
	 List<Object[]> getPositionNotHaveMrgnParamsList();
	 
	 /**
	  * Fee counterpart of getPositionNotHaveMrgnParamsList, checking three fee tables, including
	  * the option fee table, and then the default fee settings by product.
	  */
	 @Query(value="SELECT distinct a.brokerid,a.investorid,a.exchangeid,a.instrumentid "+
			 		" FROM t_oper_investorposition a "+
			 		" WHERE NOT EXISTS (SELECT 1  "+
			 		" FROM (SELECT brokerid,investorid,exchangeid,instrumentid FROM t_dh_last_investorfee "+
			 		"        union "+
			 		"       SELECT brokerid,investorid,exchangeid,instrumentid FROM t_sync_investorfee "+
			 		"        union "+
			 		"       SELECT brokerid,investorid,exchangeid,instrumentid FROM t_sync_investoroptionfee "+
			 		"      ) b "+
			 		" WHERE a.brokerid=b.brokerid AND a.investorid=b.investorid "+
			 		"  and a.exchangeid=b.exchangeid AND (a.instrumentid=b.instrumentid OR a.productid=b.instrumentid)) "+ 
			 		" AND NOT EXISTS (SELECT 1 FROM t_default_fee_set b WHERE a.brokerid=b.inst_client_id "+
			 		"                 and a.exchangeid=b.exch_id AND a.productid=b.product_id) "+
			 		" AND a.exchangeid in ('SHFE','DCE','CZCE','CFFEX')",nativeQuery=true)
	 List<Object[]> getPositionNotHaveFeeParamsList();
	 
	 /**
	  * Calendar rows of the last trading day strictly before tradingDay, compared as strings. When
	  * no earlier trading day exists, the subquery yields null and the list is empty.
	  */
	 @Query("select s from SysCalendar s where s.fullDate = (select max(sa.fullDate) from SysCalendar sa where sa.fullDate < :tradingDay and sa.isTrade='1')")
	 List<SysCalendar> getPreTradingday(@Param("tradingDay") String tradingDay);

	 /**
	  * Every institution client, with no filter.
	  */
	 @Query("select s from InstClient s ")
	 List<InstClient>  getInstClient();

	 /**
	  * Template and group of indexes matching the exact window and the first condition's four
	  * value fields, with threshold, group name, template name, recovery flag and action. The
	  * inner join on RiskGroup drops indexes whose groupID has no group. Results are grouped per
	  * groupID and tplID.
	  */
	 @Query("SELECT new com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx(a.brokerID,a.fundId,a.tplID,a.groupID,"
	 		+"b.threshold,d.groupName,c.name,b.isRecovery,b.actionCode) "
	 		+"FROM RiskFundProductIdx a,RiskFundProductIdxDtl b,RiskIndexTpl c,RiskGroup d "
	 		+"WHERE a.brokerID=:brokerId AND a.fundId=:fundId AND a.startDate = :startDate and a.endDate = :endDate "
	 		+"and a.startTime = :startTime and a.endTime = :endTime and b.lconval1 = :lconval1 "
	 		+"and b.lcontag1 = :lcontag1 and b.rconval1 = :rconval1 and b.rcontag1 = :rcontag1 AND "
	 		+"a.id=b.mId And a.tplID = c.id And a.groupID = d.groupID and a.tplID NOT IN ('7','8','9') group by a.groupID,a.tplID")
	 List<RiskFundProductIdx> getTplIDAndGroupID(@Param("brokerId") String brokerId,
	     		@Param("fundId") String fundId,@Param("startDate") String startDate,
	     		@Param("endDate") String endDate,@Param("startTime") String startTime,
	     		@Param("endTime") String endTime,@Param("lconval1") String lconval1,
	     		@Param("lcontag1") String lcontag1,@Param("rcontag1") String rcontag1,
	     		@Param("rconval1") String rconval1);
	 
	 /**
	  * Capital snapshot (available and balance) of accounts whose CapitalAccount has market '1',
	  * for one broker or, when brokerId is null, for all.
	  */
	 @Query("select new com.obverex.orgClear.entity.riskstorm.RedisAccountCapital(a.brokerID, a.investorID, a.availMoney, a.balance) "+
			  " from RedisAccountCapital a,CapitalAccount b  "+
			  " where a.brokerID = b.instClientID "+							
			  " and a.investorID = b.innerAccountID "+
			  " and b.market='1' "+
			  " and (a.brokerID=:brokerId or :brokerId is null)")
	 List<RedisAccountCapital> getRiskAccCapit(@Param("brokerId") String brokerId);
	 
	 /**
	  * Margin and fee insert or update commands of one date, in commandNo order, so they can be
	  * replayed in the order they were issued.
	  */
	 @Query("select t from SyncTbCommand t  "
     		+" where t.commandType in ('DbInsInvestorMargin','DbInsInvestorFee','DbUpdInvestorMargin','DbUpdInvestorFee') "
     		+"   and t.commandDate=:commandDate order by t.commandNo asc")
     List<SyncTbCommand> getSyncTbCommandMrgnFeeList(@Param("commandDate") String commandDate);
	 
	 /**
	  * Fund net value history rows of one settlement date.
	  */
	 @Query("select t from HisFundNetValue t where t.settleDate=:settleDate")
	 List<HisFundNetValue> getHisFundNetValueList(@Param("settleDate") String settleDate);

	 /**
	  * Every product, with no filter.
	  */
	 @Query("select p from Product p ")
	 List<Product> getProduct();

	 /**
	  * Current exchange rates (isCurrent '1') sorted by date, then time, so for each currency the
	  * last row read is the newest.
	  */
	 @Query("select e from ExchangeRate e where e.isCurrent='1' order by exchangeDate, exchangeTime asc")
	 List<ExchangeRate> getExchangeRateByCurrency();

	 /**
	  * Orders whose orderStatus is '5'.
	  */
	 @Query("select e from OperOrder e where e.orderStatus='5'")
	 List<OperOrder> findAllCanlOrderList();

	 /**
	  * Exchanges whose market is '0'.
	  */
	 @Query("select e from Exchange e where e.market='0'")
	 List<Exchange> findAllFuExchangeList();

	 /**
	  * Every last-day investor margin row, with no filter.
	  */
	 @Query("select t from LastSInvestorMargin t")
	 List<LastSInvestorMargin> getLastSInvestorMarginList();

	 /**
	  * Previous-day account capital from history for settleDate. Each row is brokerid, investorid,
	  * accountid, currency, balance, manualfrozen, available.
	  */
	 @Query(value="SELECT m.brokerid,m.investorid,m.accountid,m.currency,m.balance,m.manualfrozen,m.available "
			 +" FROM t_his_investor_account m "
			 +" WHERE m.settle_date=:settleDate",nativeQuery=true)
	 List<Object[]> getPreDayAccCapit(@Param("settleDate") String settleDate);
	 

	 /**
	  * Open history positions of settleDate on instruments whose end_trade_date is after
	  * settleDate. The WHERE test on i.end_trade_date drops rows with no instrument match, so the
	  * LEFT JOIN acts as an inner join.
	  */
	 @Query(value="SELECT m.brokerid,m.investorid,m.accountid,m.exchangeid,m.productid,m.instrumentid,m.hedgeflag,m.direction,m.position,m.positioncost"
			 	+"   FROM t_his_position m LEFT JOIN t_instrument i ON m.exchangeid = i.exch_id AND m.instrumentid = i.instrument_id "
			 	+"  WHERE m.settle_date=:settleDate AND i.end_trade_date > :settleDate and m.position>0",nativeQuery=true)
	 List<Object[]> getPreDatAccPosition(@Param("settleDate") String settleDate);

	 /**
	  * Every Greeks parameter row, with no filter.
	  */
	 @Query("select t from RiskGreeksParam t")
	 List<RiskGreeksParam> getRiskGreeksParamList();

	 /**
	  * Every last-price P&L parameter row, with no filter.
	  */
	 @Query("select t from RiskPLLastPriceParam t")
	 List<RiskPLLastPriceParam> getRiskPLLastPriceParamList();

	 /**
	  * Every risk group setting, with no filter.
	  */
	 @Query("select t from RiskGroupSettingEntity t")
	 List<RiskGroupSettingEntity> getRiskGroupSettingEntityList();

	 /**
	  * Every risk group parameter, with no filter.
	  */
	 @Query("select t from RiskGroupParam t")
	 List<RiskGroupParam> getRiskParams();

	 /**
	  * Every risk group expression, with no filter.
	  */
	 @Query("select t from RiskGroupExpression t")
	 List<RiskGroupExpression> getRiskExpressions();

	 /**
	  * Trades in the half-open range [begindate, enddate), summed per client, investor, exchange,
	  * instrument and direction. Turnover is sum(price × volume) and fees are summed separately.
	  * Example: buys of 10 at 100 and 5 at 102 give 1510.
	  */
	 @Query("select new com.obverex.orgClear.entity.his.HisTrade(t.instClientID,t.investorId,t.exchangeId,t.instrumentId,t.direction,sum(t.tradePrice*t.volume),sum(t.tradeFee)) "
		 		+"  from Trade t where t.tradeDate>=:begindate and t.tradeDate<:enddate group by t.instClientID,t.investorId,t.exchangeId,t.instrumentId,t.direction")
	 List<HisTrade> getHisTradeYearSum(@Param("begindate") String begindate,@Param("enddate") String enddate);

	 /**
	  * Same turnover and fee sums as getHisTradeYearSum for the single tradeDate nowdate.
	  */
	 @Query("select new com.obverex.orgClear.entity.his.HisTrade(t.instClientID,t.investorId,t.exchangeId,t.instrumentId,t.direction,sum(t.tradePrice*t.volume),sum(t.tradeFee)) "
		 		+"  from Trade t  where t.tradeDate = :nowdate  group by t.instClientID,t.investorId,t.exchangeId,t.instrumentId,t.direction")
	 List<HisTrade> getTradeNowSum(@Param("nowdate") String nowdate);

	 /**
	  * Same sums taken from operating trades of one trading day, using tradeVolume for volume and
	  * usedFee for fees.
	  */
	 @Query("select new com.obverex.orgClear.entity.his.HisTrade(t.brokerageFirmID,t.investorID,t.exchID,t.instrumentID,t.direction,sum(t.tradePrice*t.tradeVolume),sum(t.usedFee)) "
			 	+"  from OperTrade t  where t.tradingDay = :nowdate  group by t.brokerageFirmID,t.investorID,t.exchID,t.instrumentID,t.direction")
	 List<HisTrade> getOperTradeNowSum(@Param("nowdate") String nowdate);

	 /**
	  * Trading days of one year in date order.
	  */
	 @Query("select t from SysCalendar t where t.sYear=:sYear and t.isTrade = '1' order by t.fullDate")
	 List<SysCalendar> getCurrTradeYearList(@Param("sYear") String sYear);

	 /**
	  * Every calendar day of one year, trading or not, in date order.
	  */
	 @Query("select t from SysCalendar t where t.sYear=:sYear order by t.fullDate")
	 List<SysCalendar> getCurrTradeYearList2(@Param("sYear") String sYear);

	 /**
	  * Every sub account group, with no filter.
	  */
	 @Query("select t from SubAccountGroup t")
	 List<SubAccountGroup> getSubAccountGroupList();

	 /**
	  * Type '2' money movements of one settlement date, summed per sub account and instrument. The
	  * constructor takes the money-out sum before the money-in sum.
	  */
	 @Query("select new com.obverex.orgClear.entity.settleparam.SubMoneyIO(t.instClientID,t.subAccountID,t.exchID,t.instrumentID,sum(t.moneyOut),sum(t.moneyIn)) "
	 		+" from SubMoneyIO t where t.settleDate=:settleDate and t.type='2' "
	 		+" group by t.instClientID,t.subAccountID,t.exchID,t.instrumentID")
	 List<SubMoneyIO> getSubMoneyIOSumBySubAccount(@Param("settleDate") String settleDate);

	 /**
	  * Type '2' movements over [begindate, enddate), ignoring rows without exchange or instrument.
	  * The columns return money_in before money_out, the reverse of getSubMoneyIOSumBySubAccount.
	  */
	 @Query(value="SELECT a.inst_client_id,a.sub_account_id,a.exch_id,a.instrument_id,SUM(a.money_in),SUM(a.money_out)"
	 		+" FROM t_sub_money_io a "
	 		+" WHERE a.type='2' "
	 		+" AND a.exch_id is not null"
	 		+" AND a.instrument_id is not null"
	 		+" AND a.settle_date>=:begindate "
	 		+" AND a.settle_date<:enddate"
	 		+" group by a.inst_client_id,a.sub_account_id,a.exch_id,a.instrument_id",nativeQuery=true)
	 List<Object[]> getSubAccMioList(@Param("begindate") String begindate,@Param("enddate") String enddate);

	 /**
	  * Exercise fee and trade fee summed per sub account over the half-open settlement date range.
	  */
	 @Query(value="SELECT a.inst_client_id,a.sub_account_id,SUM(a.exercise_fee),sum(a.trade_fee)"
		 		+" FROM t_sub_account_capital a "
		 		+" WHERE a.settle_date>=:begindate AND a.settle_date<:enddate"
		 		+" group by a.inst_client_id,a.sub_account_id",nativeQuery=true)
	 List<Object[]> getSubAccExerciseFeeList(@Param("begindate") String begindate,@Param("enddate") String enddate);

	 /**
	  * Exercise trade fees over [begindate, enddate), summed per sub account, exchange and
	  * instrument.
	  */
	 @Query(value="SELECT a.inst_client_id,a.sub_account_id,a.exchangeid,a.instrument_id,sum(a.trade_fee) "
	 		+" FROM t_exercise_trade a "
	 		+" WHERE a.trade_date>=:begindate "
	 		+" AND a.trade_date<:enddate"
	 		+" group by a.inst_client_id,a.sub_account_id,a.exchangeid,a.instrument_id",nativeQuery=true)
	 List<Object[]> getSubAccAndInstExerciseFeeList(@Param("begindate") String begindate,@Param("enddate") String enddate);

	 /**
	  * Same per-instrument exercise fee sums as getSubAccAndInstExerciseFeeList, for the single
	  * trade date nowdate.
	  */
	 @Query(value="SELECT a.inst_client_id,a.sub_account_id,a.exchangeid,a.instrument_id,sum(a.trade_fee)"
		 		+ " FROM t_exercise_trade a "
		 		+" WHERE a.trade_date = :nowdate  group by a.inst_client_id,a.sub_account_id,a.exchangeid,a.instrument_id",nativeQuery=true)
	 List<Object[]> getSubAccAndInstExerciseFeeListNow(@Param("nowdate") String nowdate);

}
