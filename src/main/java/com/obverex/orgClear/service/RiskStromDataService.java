/*
 * Declares the gateway contract for risk-storm processing. It covers loading risk index templates
 * and per-fund parameters, reading fund net values and risk warnings, moving old risk parameters
 * to new ones, and managing product risk sorts, simulated and real one-click close-outs, and Excel
 * uploads. The void methods that take an Apache Storm SpoutOutputCollector receive the collector a
 * spout uses to emit tuples, so they are called from inside a Storm topology. The other methods
 * are request-style calls that return lists or result objects. Several lookups come in pairs: one
 * version with no arguments and one filtered by broker, fund, date and time.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDataUpLoadTmpEntity;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskFundIdTplDict;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.entity.riskstorm.RiskVersionData;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.tmp.TmpProductRiskAddIndexData;
import com.obverex.orgClear.tmp.TmpProductRiskCombineSortPullDownData;
import com.obverex.orgClear.tmp.TmpProductRiskDataResult;
import com.obverex.orgClear.tmp.TmpProductRiskPublicParamers;
import com.obverex.orgClear.tmp.TmpProductRiskSetMainScreenData;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.tmp.TmpProductRiskSortScreenNeedData;
import com.obverex.orgClear.tmp.TmpRiskAccount;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.tmp.TmpRiskStormFundNetResult;
import com.obverex.orgClear.tmp.TmpRiskStromData;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndIndex;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundProductAndIndexObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexFundObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataRedisFundProductNet;
import com.obverex.orgClear.tmp.TmpRiskStromDataRiskWarnResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Broker, fund and client identifiers are plain Strings, and their order varies between methods.
 * getProductRiskDataByFundId takes the fund ID before the broker ID, while
 * getProductRiskDataPublicDataByFundId and getTmpRiskFundProductIdxdtlvalueList take the broker ID
 * first. getOperClientPositionSumByFundId takes the fund and then instClientID, whereas
 * transferOldRiskParamToNewParamById takes instClientID and then the fund. A swapped pair compiles
 * without error, so check each signature when calling. getRiskFundProductIdx and
 * getRiskFundProductIdxDtl each have a no-argument overload and an overload taking four Strings:
 * broker ID, fund ID, current date and current time.
 */
@Gateway
public interface RiskStromDataService {

	// TODO 风控指标模板加载
	List<RiskIndexTpl> getRiskIndexTpl();

	// TODO 查询所有产品名称和产品代码【旧代码删除】
	List<RiskGroup> getAllRiskGroup();

	// TODO select * from tb_sync_t_risk_fund_product_idx
	// where enable = true;[旧]
	List<TmpRiskFundProductIdx> getRiskFundProductIdx();

	// TODO 第三步1.1获取相关的风控指标动态参数表信息[旧]
	List<RiskFundProductIdxDtl> getRiskFundProductIdxDtl();

	// TODO select * from tb_sync_t_oper_investor_account where
	// FundAccount_id in (xx,xx) and enable = true
	@DisabledLog
	List<OperInvestorAccount> getOperInvestorAccountGroup();

	// TODO 第一步实时获得 产品净值[优化]
	List<TmpRiskStormFundNetResult> getRiskFundNetResult(String riskFlag);

	// TODO 第一步获取所有风险预警数据（合并）；[优化]
	List<RiskWarnResult> getRiskWarnResult();

	// TODO 第一步获取所有风险预警数据（合并）；[优化]  分组查询
	List<RiskWarnResult> getRiskWarnResultSum(String brokerageFirmID, String accType, String accID, String tplID, String begindate, String enddate);

	// 根据产品ID获取风控指标相关参数信息
	List<TmpRiskStromData> getFundRiskIndexList(String fundProductId);

	/**
	 * Takes no arguments, so the caller cannot narrow the returned object to one product.
	 */
	TmpRiskStromDataFundProductAndIndexObject getRiskFundProductAndIndexObject();

	// 新增-返回保存后的结果
	TmpRiskStromDataIndexFundObject addRiskStromDataFundAndIndex(TmpRiskStromDataIndexFundObject reqDataObject) throws ServiceException;

	// 编辑保存-返回保存后的结果
	TmpRiskStromDataIndexFundObject updateRiskStromDataFundAndIndex(TmpRiskStromDataIndexFundObject reqDataObject) throws ServiceException;

	/**
	 * 修改参数
	 * 
	 * @param reqDataObject
	 * @return
	 */
	List<TmpRiskStromDataIndexFundObject> modifyRiskStromData(TmpRiskStromDataIndexFundObject reqDataObject);

	// 删除
	public void deleteRiskStromDataIndexFundObject(TmpRiskStromDataFundIdAndIndex tmpRiskStromDataFundIdAndIndex);

	// 根据产品ID获取风控指标相关参数信息中隐藏信息；
	void deleteRiskStromDataFromDesplay(TmpRiskStromDataIndexFundObject tmpRiskStromDataIndexFundObj);

	/**
	 * 第三步风险预警前中间层1.2查询成交表的指定合约ID手数（优在测试的表和生产表是否一致？）
	 * 
	 * @param fundId
	 * @param instClientID
	 * @return
	 */
	@DisabledLog
	public List<OperClientPosition> getOperClientPositionSumByFundId(String fundId, String instClientID);

	// 初始化老的风控参数
	public void initOldRiskParams(int flag);

	// 初始化老的风控指标动态参数,合并到tb_risk_fund_product_idx_dtl
	public void GetRiskFundIndexParam(String brokerId, String fundId, int flag, String tplIds, String currtplId);

	// 指定instClientID,fundid,同步到参数
	public void transferOldRiskParamToNewParamById(String instClientID, String fundid);

	// 从源表同步到参数表
	public void transferOldRiskParamToNewParam(SpoutOutputCollector spoutcollector);

	// 产品净值 新旧参数切换定时任务
	public void chkRiskFuntnetParamIsNewParam(SpoutOutputCollector spoutcollector);

	// 保证金参数 新旧参数切换定时任务
	public void chkRiskMrktPosiParamIsNewParam(SpoutOutputCollector spoutcollector);

	// 希腊字母 新旧参数切换定时任务
	public void chkRiskGreeksParamIsNewParam(SpoutOutputCollector spoutcollector);

	// 前段请求获取产品实时净值
	@AllowAnonymous
	public List<TmpRiskStromDataRedisFundProductNet> getRiskStromFundProductNet(String brokerId, String fundProductID);

	// 前段请求获取风险不预警数据
	@AllowAnonymous
	public List<TmpRiskStromDataRiskWarnResult> getRiskStromFundProductWarnResult(String brokerId, String fundProductID);

	/**
	 * 第三步风险预警前中间层1.1获取相关的风控指标动态参数表信息
	 * 
	 * @param fundId
	 * @return
	 */
	@DisabledLog
	public List<TmpRiskAccount> getRiskAccount(String fundId);

	/**
	 * Has the same parameter and the same element type as getRiskAccount just above, so the
	 * compiler cannot tell a call to one from a call to the other, and callers must choose by
	 * name. The fund ID is the only filter here. No broker ID is passed, unlike the
	 * broker-and-fund lookups elsewhere in this interface, so a fund ID shared by two brokers
	 * cannot be narrowed to one of them through this method. Like getRiskAccount,
	 * getOperInvestorAccountGroup and getOperClientPositionSumByFundId, it carries the DisabledLog
	 * annotation.
	 */
	@DisabledLog
	public List<TmpRiskAccount> getRiskAccountSum(String fundId);

	// 计算账户资金、订单交易费、平今信息、权利金等信息
	public void getFundOthersInCome(SpoutOutputCollector spoutcollector);

	// TODO 获取产品风控指标信息
	public List<TmpProductRiskDataResult> getProductRiskDataByFundId(String fundId, String brokerID) throws ServiceException;

	// TODO 获取产品风控指标下所有的公用参数数据
	public TmpProductRiskPublicParamers getProductRiskDataPublicDataByFundId(String brokerID, String fundId);

	// TODO 添加产品风控参数
	public TmpProductRiskAddIndexData addProductRiskDataIndexData(TmpProductRiskAddIndexData tmpProductRisk, String brokerID) throws ServiceException;

	// TODO删除产品风控参数
	public TmpProductRiskDataResult deleteProductRiskDataIndexData(TmpProductRiskDataResult tmpDataResult, String instClientID, String isDelete);

	// TODO 获取产品风控主屏幕数据
	public TmpProductRiskSetMainScreenData getProductRiskMainScreenData(String brokerID);

	// TODO 获取该产品下所有FundID
	public ProductRiskFundIdTplDict saveFundIDAndSetData(ProductRiskFundIdTplDict productRiskFundIdTplDict);

	// TODO 上传一个交易文件Excel到临时文件夹表;
	public Map<String, String> holdExcelImport(List<File> files) throws Exception;

	// TODO 最终确认保存 到数据库
	public TmpProductRiskSortQuery saveRealUpLoadExcelData(TmpProductRiskSortQuery tmpProductRiskSortQuery) throws ServiceException;

	// TODO 获取所有的TB_RISK_DATA_UPLOAD_TMP_ENTITY 数据
	public List<ProductRiskDataUpLoadTmpEntity> getProductRiskDataUpLoadTmpEntity();

	// TODO 获取分类排序筛选所需的数据
	public TmpProductRiskSortScreenNeedData getSortScreenPullDownData(String brokerID);

	// TODO 分类排序第一步获取的数据集合；
	public List<TmpProductRiskSortQuery> getTmpProductRiskSortQuery(TmpProductRiskSortQuery tmpsortQuery);

	// 删除一条分类排序查询所得数据
	public TmpProductRiskSortQuery deleteTmpProductRiskSortQuery(TmpProductRiskSortQuery tmpsortQuery) throws ServiceException;

	/**
	 * 根据 InstrumentID 查询合约交割日,合约名称，现价
	 * 
	 * @param tmpRiskDetailSort
	 * @return
	 */
	public List<TmpProductRiskSortContentData> findOperInstrumentByinstrumenID(ProductRiskDetailSort tmpRiskDetailSort);

	// 添加保存单个分类排序
	public TmpProductRiskSortQuery saveDetailSortData(TmpProductRiskSortQuery tmpProductDetailSort) throws ServiceException;

	// 添加保存组合分类排序
	public TmpProductRiskSortQuery saveCombineSortData(TmpProductRiskSortQuery tmpProductCombineSort) throws ServiceException;

	// 一键平仓
	public List<TmpProductRiskSortContentData> toachDetailButton(TmpProductRiskSortQuery tmpsortQuery) throws ServiceException;

	// 模拟一键平仓（组合）
	public List<List<TmpProductRiskSortContentData>> toachDetailButtonForCombine(TmpProductRiskSortQuery tmpsortQuery) throws ServiceException;

	// 真实一键平仓（组合）
	public List<TmpProductRiskSortContentData> toachCombineRealDetailButton(TmpProductRiskSortQuery tmpsortQuery) throws ServiceException;

	// 获取分类排序下的名称+sortid
	public List<TmpProductRiskCombineSortPullDownData> getsortName(String capitalTypeID, String brokerID);

	// 删除TB_RISK_DATA_UPLOAD_TMP_ENTITY数据
	public void deleteRiskDataUpLoadTmpEntity();

	// TODO 获取所有的产品信息
	public List<RiskGroup> getAllProductIDFromOperInstrument();

	// 根据BrokerID获取交易资金下的所有sortname+sortID,名称+sortID下拉框
	public List<TmpProductRiskCombineSortPullDownData> getSortNameByCapitalID(String listBrokerID, Integer capitalID);

	// 获取经纪商ID和经纪商名称
	public InstClient getBrokerIDAndBrokerName();
	
	/**
	 * Overload without arguments. The variant below takes a broker ID and a fund ID, both as
	 * Strings.
	 */
	public void initRiskMrkPosIdxParams();
	
	/**
	 * The broker ID comes before the fund ID, and both are Strings, so a swapped pair still
	 * compiles.
	 */
	public void initRiskMrkPosIdxParams(String brokerID, String fundId);
	
	/**
	 * Takes no arguments and returns nothing, so a caller gets no result to check, and its effect
	 * can be seen only through the data it leaves behind. Unlike the scheduled methods further up,
	 * it is not given a SpoutOutputCollector, so it receives no collector to emit through. The
	 * BackUpOperMarketData lists accepted by getMainInstrument and getMainInstrumentPosition use
	 * the same entity type, and each is passed together with a String named dSql.
	 */
	public void backUpData();// 创建定时任务 每日备份行情

	/**
	 * Has no broker, fund, date or time filter, unlike the four-String overloads of
	 * getRiskFundProductIdx and getRiskFundProductIdxDtl. A caller that needs the entries for one
	 * broker or one fund must select them from the returned list itself.
	 */
	public List<RiskVersionData> getAllRiskVersionData();
	
	/**
	 * 获取对应code的合约数据
	 * 
	 * @param dSql
	 * @return
	 */
	List<TmpProductRiskSortContentData> getMainInstrument(String dSql, List<BackUpOperMarketData> datalist);
	
	/**
	 * 获取对应code的合约数据
	 * 
	 * @param dSql
	 * @return
	 */
	List<TmpProductRiskSortContentData> getMainInstrumentPosition(String dSql, List<BackUpOperMarketData> datalist);

	/**
	 * Takes no arguments, so the result is not limited to one product.
	 */
	public List<RiskGroup> tieldInstrumentByProductID();

	/**
	 * 第二步根据跑批或者前端传入的产品ID获取该产品下所需的参数
	 * 
	 * @param brokerID
	 * @param fundId
	 * @return
	 */
	public List<TmpRiskFundProductIdxdtlvalue> getTmpRiskFundProductIdxdtlvalueList(String brokerID, String fundId);

	/**
	 * Takes no arguments. The group-id lookup below takes the id of one group as a String.
	 */
	public List<RiskGroup> getTmpRiskIdxGroupInstrList();

	/**
	 * 根据GroupId去tb_sync_t_risk_idx_group_instruct中查找所有合约的code,必须完全包含才进行风控
	 * 
	 * @param groupID
	 * @return
	 */
	public List<String> getTmpRiskFundProductIdxdtlvalueListByGroupID(String groupID);

	/**
	 * 根据组合单限仓阈值和单日亏损阈值来挑选出需要进行风控的合约和持仓方向,业务中这两个指标都是针对单边的，没有两边一起考虑
	 * 
	 * @param spoutcollector
	 */
	public void getTmpRiskDayStopLossEntity(SpoutOutputCollector spoutcollector);

	/**
	 * 根据风险账户参数计算得到的资金仓位信息，风控的时候同时在内存中进行同步
	 * 
	 * @param spoutcollector
	 */
	public void getTmpRiskAccountParameterCalcu(SpoutOutputCollector spoutcollector);

	/**
	 * 根据风控指标按合约、风控指标参数同步发来的持仓信息以及风控参数实时获得 风控指标按合约、风控指标实时状态，计算规则完全同TmpProductRiskDataResult，风控指标参数可能延用其他表参数
	 * 
	 * @param spoutcollector
	 */
	public void getTmpRiskPortfolioIndex(SpoutOutputCollector spoutcollector);

	// TODO 获取组合排序出来的 不含有合约的产品ID
	public Map<String, String> judgeCombSortIsNeedOpen(String id, List<ProductRiskCombineSortSubForm> combSortSubObjList, List<ProductRiskDynamicSort> List_TmpProductRiskDynamicSort, HashMap<String, OperInstrument> hashmapoperInstrument);

	// TODO 获取组合排序出来的 不含有合约的产品ID
	public Map<String, String> judgeDynSortIsNeedOpen(String id, List<ProductRiskDynamicSort> List_TmpProductRiskDynamicSort, HashMap<String, OperInstrument> hashmapoperInstrument);
	
	// TODO 前段管理配置同步到储存过程中
	public void UpdSyncTbCommdOfMrgnFee();
	
	/**
	 * 前端查询tb_sync_t_risk_fund_product_idx表格
	 * 
	 * @return
	 */
	public List<TmpRiskFundProductIdx> getRiskFundProductIdx(String brokerId,String fundId,String currdate, String currTime);
	// 查询单账户风险控制参数
	public List<RiskFundProductIdxDtl> getRiskFundProductIdxDtl(String brokerId,String fundId,String currdate,String currTime);
	// 报撤单报单数风控
	public void getRiskSelfTradeControl(SpoutOutputCollector collector);
	//保存连接池参数
	public void saveIceConnectInfo(String currentDatetime,
			String warnInfo, String cfgAction, String isHandled,
			String tplID, String saveOrUpdate);
	// 获取所有资金下的所有次级账户
	public List<CapitalAccount> getSubCapitalAccount();
	// 根据资金查询次级账户
	public List<CapitalAccount> getCapitalAccountByFund(String brokerID,
			String fundProductID);
	// 条件查询参数
	public List<SubCapitalAccount> getriskAccountByFund(String brokerID,
			String fundProductID);
	
}
