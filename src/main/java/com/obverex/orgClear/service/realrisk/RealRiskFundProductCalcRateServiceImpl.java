/*
 * Checks an incoming order against a fund product's net-value risk indices and flags it in the
 * supplied RealRiskResult when a rule fires. calcRiskFundProductMrgnRate scans the index table in
 * MemDataStruct and keeps the indices that apply to this broker, fund product and instrument. It
 * evaluates each kept index against the product's per-group margin rows and tests the result
 * against that index's detail thresholds. Each hit goes to chkTrdRight, which uses
 * chkTrdIsForbidAction to decide whether this direction and open/close flag is blocked. The first
 * blocked hit sets the risk flag and ends the search.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskGroup;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;

/**
 * 风险管理参数的计算及判定处理类
 */
@Named("realRiskFundProductCalcRateService")
public class RealRiskFundProductCalcRateServiceImpl implements
		RealRiskFundProductCalcRateService {
	
	private transient Log logger = LogFactory
			.getLog(RealRiskFundProductCalcRateServiceImpl.class);
	
	private transient RiskUtilCommDataService riskUtilCommDataService = new RiskUtilCommDataServiceImpl();
	
	/**
	 * df2 prints the net value with at most two decimals and df4 prints threshold and expression
	 * value with at most four, dropping trailing zeros, e.g. 0.80 prints as 0.8 and 1.23456 as
	 * 1.2346.
	 */
	private DecimalFormat df2 = new DecimalFormat("#.##");
	private DecimalFormat df4 = new DecimalFormat("#.####");

	public RealRiskFundProductCalcRateServiceImpl() {

	}

	/**
	 * 风险指标计算及判定处理类
	 * 
	 * @param BrokerID
	 *            经纪公司代码
	 * @param InptExchangeID
	 *            交易所代码
	 * @param InptProductID
	 *            品种代码
	 * @param InptInstrumentID
	 *            合约代码
	 * @param InptDirection
	 *            交易方向
	 * @param InptOffsetFlag
	 *            开平仓标志
	 * @param fundNet
	 *            单位净值信息对象
	 * @param riskResult
	 *            风险判定结果对象
	 */
	public void calcRiskFundProductMrgnRate(BasicOutputCollector collector,
			String BrokerID, String investorID, String accountID,
			String InptExchangeID, String InptProductID,
			String InptInstrumentID, String InptDirection,
			String InptOffsetFlag, RealRiskFundProductNet fundNet,
			RealRiskResult riskResult, String ordKey) {
		int tmpDirect = 0;
		double expreValue = 0.0;
		// Without a net-value object there is no fund product to look up, so the order passes
		// unflagged.
		if(fundNet == null){
			return;
		}
		String FundProductID=fundNet.getFundProductID();
		try {
			// Margin rows of this fund product keyed by group; when null the inner loop is
			// skipped, so no index can flag the order.
			HashMap<String, RealRiskFundProductGroupMrgn> fundPrdGroupTable = riskUtilCommDataService
					.getFundSingleProductMrgnList(BrokerID,
							FundProductID);
			Iterator<TmpRiskFundProductIdx> it = MemDataStruct.riskFundNetIndexParamTable
					.values().iterator();
			while (it.hasNext()) {
				TmpRiskFundProductIdx indxMain = it.next();
				
				// The filters keep only active indices (status 0) of this broker and fund product
				// that belong to the fund-net rate bolt.
				if (!BrokerID.equals(indxMain.getBrokerID()))
					continue;
				
				if (!FundProductID.equals(indxMain.getFundId())){
					continue;
				}
				
				if (!"RiskFundNetCalRateBolt".equals(indxMain.getBoltID())) {
					continue;
				}
				if (!"0".equals(indxMain.getStatus()))
					continue;
				// The id is wrapped in commas, so only a whole list entry matches: with a list
				// like ,1,15, id 1 is found and is not matched inside 15.
				if (Constants.CN_FUNDNETTPLIDS.indexOf("," + indxMain.getIdxID()
						+ ",") == -1) {
					continue;
				}
				String mainGroupId = indxMain.getGroupID();
				String mainDefaultGroupId = indxMain.getDefaultgroupID();
				// The futures group skips the membership check; any other group must contain the
				// order's exchange and instrument, except that a blank instrument id lets the
				// index through.
				if (!"futures".equals(mainGroupId)) {
					if (!riskUtilCommDataService
							.chkExchangeInstrumentIsInGroup(mainGroupId,
									indxMain.getGroupCodeMaps(), InptExchangeID,
									InptInstrumentID)) {
						if(!"".equals(InptInstrumentID)){
							continue;
						}
					}
				}
				String expre = indxMain.getExpression();
				// 根据计算表达式做相应转换
				expre = expre.replaceAll("RedisFundProductGroupMrgn.", "");

				String riskLevel = indxMain.getRiskLevel();
				if (fundPrdGroupTable != null) {
					Iterator<RealRiskFundProductGroupMrgn> itm = fundPrdGroupTable
							.values().iterator();
					while (itm.hasNext()) {
						RealRiskFundProductGroupMrgn mrgn = itm.next();
						String mrgnGroupId = mrgn.getGroupID();
						// 品种累加  风控期货账号用品种id进行处理  非风控期货账号用配置的品种组进行处理
						// 期货 对于风控期货账号而言，期货独立进行处理 不用放入到品种中进行处理 其他渠道的期货才作为品种组进行处理
						if (("futures".equals(mrgnGroupId)&&mainGroupId.equals(mrgnGroupId))
								||"signproductid".equals(mainDefaultGroupId)&& mrgnGroupId.equals(InptProductID) 
								|| "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)&& mrgnGroupId.equalsIgnoreCase(InptProductID)
								|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)&& mrgnGroupId.equalsIgnoreCase(InptProductID)
								|| ((!"futures".equals(mrgnGroupId) 
								&& !"signproductid".equals(mainDefaultGroupId)
								&& !"signproductidsum".equals(mainDefaultGroupId)
								&& !"signproductidPval".equals(mainDefaultGroupId)
								&& riskUtilCommDataService
										.chkExchangeInstrumentIsInGroup(
												mrgnGroupId,
												mrgn.getGroupCodes(),
												InptExchangeID, InptInstrumentID))
								&& mainGroupId.equals(mrgnGroupId))
										||"".equals(InptInstrumentID)) {
							
							// Product-level indices also require the row's default group to equal
							// the index's, which rejects rows that matched only through a blank
							// instrument id.
							if(("signproductid".equalsIgnoreCase(mainDefaultGroupId)
									|| "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
									|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId))
									&& (!mainDefaultGroupId.equalsIgnoreCase(mrgn.getDefaultGroupID())
									|| !mrgnGroupId.equalsIgnoreCase(InptProductID))){
								// 品种指标 品种id和指标配置的品种组id一致的情况下进行处理
								continue;
							}
								
							expreValue = ObjectReflectUtil
									.calExpressValueByMrgnCal(mrgn, expre);

							expreValue=NumberUtils.roundDouble4(expreValue);

							// tmpDirect is 1 when long dominates: indices 5 and 6 compare position
							// values and the others compare used margin. Ties count as long, so
							// margins of 200 and 200 give 1.
							tmpDirect = 0;
							if ("5".equals(indxMain.getIdxID())
									|| "6".equals(indxMain.getIdxID())) {
								if (mrgn.getLongpositionValue() >= mrgn
										.getShortpositionValue()) {
									tmpDirect = 1;
								}
							} else {
								if (mrgn.getLongusedMargin() >= mrgn.getShortusedMargin()) {
									tmpDirect = 1;
								}
							}

							Iterator<RiskFundProductIdxDtl> itd = MemDataStruct.riskFundNetIndexParamDtlTable
									.values().iterator();
							while (itd.hasNext()) {
								RiskFundProductIdxDtl idxDtl = itd.next();
								// Only detail rows of this index with action code 2 whose
								// net-value scope covers this margin row are tested.
								if (indxMain.getId() == idxDtl.getmId()) {
									if (!"2".equals(idxDtl.getActionCode())) {
										continue;
									}
									boolean netValIsInScope = ObjectReflectUtil.calFundNetValueIsInScope(idxDtl, mrgn,"");
									if(!netValIsInScope){
										continue;
									}
									boolean result = false;
									double threshold = 0.0;
									// A missing threshold counts as 0, so at level 3 any
									// non-negative value passes.
									if (idxDtl.getThreshold() != null) {
										threshold = idxDtl.getThreshold()
												.doubleValue();
									}
									// For example, a unit net value of 0.85 against a first range
									// value of 0.80 fires at level 3.
									if("7".equals(indxMain.getIdxID())){
										// 单位净值 计算表达式期望结果用净值区间阀值
										threshold =  NumberUtils.formatDataToBigdecimal(idxDtl.getRconval1()).doubleValue();
										expreValue = mrgn.getFundUnitNetValue();
									}
									// Scope has already passed here, so at level 2 every remaining
									// detail fires. Level 3 also needs the value at or above the
									// threshold, and any other level never fires.
									if ("2".equals(riskLevel)) {						
										result = netValIsInScope;	
									} else if ("3".equals(riskLevel)) {	
										result = netValIsInScope && (expreValue >= threshold);
									}
									if(MemDataStruct.isDebug){
										logger.info("RiskFundMrgnRateInfo"+":"+ordKey+":"
												+"investorID-"+investorID+":"
												+"InstrumentID-"+InptInstrumentID+":"
												+"Direction-"+InptDirection+":"
												+"OffsetFlag-"+InptOffsetFlag+":"
												+"id-"+idxDtl.getId()+":"
												+"mid-"+idxDtl.getmId()+":"
												+"tplid-"+idxDtl.getTplID()+":"
												+"express-"+PsUtil.formatNulltoBlank(idxDtl.getExpress())
												+":fundNet-"+fundNet.getFundUnitNetValue()
												+":expreValue-"+expreValue
												+":threshold-"+threshold);
									}
									// A blocking hit stops all three loops; a hit that chkTrdRight
									// lets through continues the search.
									if (result) {
										// 判断是否阻止交易
										chkTrdRight(InptInstrumentID,
												InptProductID, InptDirection,
												InptOffsetFlag, riskLevel,
												BrokerID,
												fundNet.getFundProductAbbrName(),
												indxMain.getIdxID(),
												indxMain.getIdxname(),
												tmpDirect,
												fundNet.getFundNetValue(),
												expreValue, threshold,
												mainGroupId,
												mainDefaultGroupId,
												idxDtl.getActionCode(),
												riskResult);
										if (riskResult.getRiskFlag() == 1) {
											return;
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Exceptions end the check and are only logged, leaving riskResult as set so far.
			logger.error(e);
		}
	}

	/**
	 * Returns false, meaning blocked, when the order's permission is 0. Direction 0 uses the buy
	 * flags and 1 the sell flags, and offset 0 is an open while any other offset is a close. For
	 * example, direction 1 with offset 0 and sellOpen 0 gives false. Any other direction gives
	 * true.
	 */
	private boolean chkTrdIsForbidAction(String InptDirection,String InptOffsetFlag,
			double buyOpen,double buyOffset,
			double sellOpen,double sellOffset){
		boolean b = true;
		if ((("0".equals(InptDirection) && "0".equals(InptOffsetFlag) && buyOpen==0)
				|| ("1".equals(InptDirection) && "0".equals(InptOffsetFlag) && sellOpen==0)
				|| ("0".equals(InptDirection) && !"0".equals(InptOffsetFlag) && buyOffset==0)
				|| ("1".equals(InptDirection) && !"0".equals(InptOffsetFlag) && sellOffset==0)))
		{
			b = false;
		}
		return b;
	}
	
	/**
	 * 判断是否阻止
	 * 
	 * @param InptProductID
	 *            品种代码
	 * @param InptInstrumentID
	 *            合约代码
	 * @param brokerId
	 *            经纪公司代码
	 * @param riskResult
	 *            风险判定结果对象
	 */
	private void chkTrdRight(String InptInstrumentID, String InptProductID,
			String InptDirection, String InptOffsetFlag, String riskLevel,
			String brokerId,String fundname,String idxId, String idxname, int tmpDirect,
			double fundNetValue,double expreValue, double threshold,String groupId,
			String mainDefaultGroupId,String cfgAction,
			RealRiskResult riskResult) {
		String riskdesc = "";
		String riskdescAbbr = "";
		String groupname = "";
		double buyOpen = 1;
		double buyOffset = 1;
		double sellOpen = 1;
		double sellOffset = 1;
		
		// Looks up the name under broker#group, so an unknown group leaves it empty. Product-level
		// indices append the product, so group X becomes X(P1).
		if (!"".equals(groupId)) {
			TmpRiskGroup grpobj = MemDataStruct.riskProdGrpTable.get(brokerId
					+ "#" + groupId);
			if (grpobj != null) {
				groupname = grpobj.getGroupName();
			}
		}
		if ("signproductid".equals(mainDefaultGroupId)||"signproductidsum".equals(mainDefaultGroupId)
				|| "signproductidPval".equals(mainDefaultGroupId)) {
			groupname = groupname+"("+InptProductID+")";
		}
		if(PsUtil.isNullOrBlank(cfgAction)){
			// 配置中的动作为空的
			cfgAction = "2";
		}

		// Each branch sets the permissions (1 allowed, 0 blocked) and returns unflagged if the
		// order is still allowed. Level 2 and indices 1, 4, 5, 15 and 7 block only opens.
		if ("2".equals(riskLevel)) {
			buyOpen = 0;
			buyOffset = 1;
			sellOpen = 0;
			sellOffset = 1;
			if(chkTrdIsForbidAction(InptDirection,InptOffsetFlag,buyOpen,buyOffset,sellOpen,sellOffset)){
				// 此类动作不处理

				return;
			}
			riskdescAbbr = "单位净值超标!";

		} else if ("1".equals(idxId) || "4".equals(idxId) || "5".equals(idxId)
				|| "15".equals(idxId) ) {
			buyOpen = 0;
			buyOffset = 1;
			sellOpen = 0;
			sellOffset = 1;
			if(chkTrdIsForbidAction(InptDirection,InptOffsetFlag,buyOpen,buyOffset,sellOpen,sellOffset)){
				// 此类动作不处理
				return;
			}
			riskdescAbbr = groupname + idxname + "超标!";
		} else if ("2".equals(idxId) || "3".equals(idxId) || "16".equals(idxId) ) {
			// Indices 2, 3, 16 and 6 block the dominant side: with tmpDirect 1 every buy, open or
			// close, is blocked, and otherwise every sell is.
			if (tmpDirect > 0) {
				buyOpen = 0;
				buyOffset = 0;
				sellOpen = 1;
				sellOffset = 1;
				if(chkTrdIsForbidAction(InptDirection,InptOffsetFlag,buyOpen,buyOffset,sellOpen,sellOffset)){
					// 此类动作不处理

					return;
				}
			} else {
				buyOpen = 1;
				buyOffset = 1;
				sellOpen = 0;
				sellOffset = 0;
				if(chkTrdIsForbidAction(InptDirection,InptOffsetFlag,buyOpen,buyOffset,sellOpen,sellOffset)){
					// 此类动作不处理
					return;
				}
			}
			riskdescAbbr = groupname + idxname + "超标!";
		}else if("6".equals(idxId)){
			if (tmpDirect > 0) {
				buyOpen = 0;
				buyOffset = 0;
				sellOpen = 1;
				sellOffset = 1;
				if(chkTrdIsForbidAction(InptDirection,InptOffsetFlag,buyOpen,buyOffset,sellOpen,sellOffset)){
					// 此类动作不处理

					return;
				}
			} else {
				buyOpen = 1;
				buyOffset = 1;
				sellOpen = 0;
				sellOffset = 0;
				if(chkTrdIsForbidAction(InptDirection,InptOffsetFlag,buyOpen,buyOffset,sellOpen,sellOffset)){
					// 此类动作不处理
					return;
				}
			}
			riskdescAbbr = groupname + idxname + "超标!";
		}else if("7".equals(idxId)){
			// 单位净值
			buyOpen = 0;
			buyOffset = 1;
			sellOpen = 0;
			sellOffset = 1;
			
			if(chkTrdIsForbidAction(InptDirection,InptOffsetFlag,buyOpen,buyOffset,sellOpen,sellOffset)){
				// 此类动作不处理
				return;
			}
			riskdescAbbr = "单位净值超标!";
		}

		// An index id matching no branch outside level 2 reaches here with an empty abbreviation.
		// For example, net 1500000.456, threshold 0.8 and value 0.95 give
		// 当前净值:1500000.46,阈值0.8%,下单后0.95%.
		riskdesc = riskdescAbbr + fundname+ "当前净值:"+df2.format(fundNetValue)+","
		           +"阈值"+df4.format(threshold)+"%,下单后"+df4.format(expreValue)+"%.";

		// Flag 1 makes calcRiskFundProductMrgnRate stop searching.
		riskResult.setRiskFlag(1);
		riskResult.setRiskInfo(riskdesc);
		riskResult.setRiskInfoAbbr(riskdescAbbr);
		
	}
}
