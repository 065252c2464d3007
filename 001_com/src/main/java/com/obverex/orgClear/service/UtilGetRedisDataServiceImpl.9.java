package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.util.PsUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Reads and writes risk data as JSON strings in the shared framework cache. Positions and index
 * tables are Hashtables keyed by "#"-joined ids.
 */
@Named(value = "utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {
	@Inject
	private transient FrameworkCacheService globalCacheService;

	/**
	 * 据持仓信息 重新计算大边保证金 国内品种 大边保证金分品种
	 */
	@Override
	public void reCalBigMarginByPosition(RedisAccountCapital captObj, RedisInvestorPosition currPosi,
			Hashtable<String, RedisInvestorPosition> MyPosiTable) {
		// When the cached flag reads "true", nothing is recalculated or saved, and big-leg margins
		// stay as they were.
		String isCtpStarted = PsUtil.getIsStarted(this.globalCacheService.get("riskstorm.cache.isCtpStarted"));
		if ("true".equals(isCtpStarted))
			return;
		BigDecimal longusedMargin = BigDecimal.ZERO;
		BigDecimal shortusedMargin = BigDecimal.ZERO;

		// This key must match MyPosiTable's key format, or the table loop never copies the result
		// back to currPosi.
		String curr_posKey = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + currPosi.getExchangeID()
				+ "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + currPosi.getDirection() + "#"
				+ currPosi.getHedgeFlag();

		if (("SHFE".equalsIgnoreCase(currPosi.getExchangeID()))
				|| ("CFFEX".equalsIgnoreCase(currPosi.getExchangeID()))) {
			// Instruments listed here skip group netting and keep their full leg margin as big-leg
			// margin.
			if (!QueueService.instrumentGroupTable_No
					.containsKey(currPosi.getExchangeID() + "#" + currPosi.getInstrumentID())) {
				Iterator it_grp = QueueService.instrumentGroupTable.keySet().iterator();
				String ProductCodes = "";
				while (it_grp.hasNext()) {
					String grpkey = (String) it_grp.next();

					ProductCodes = (String) QueueService.instrumentGroupTable.get(grpkey);
					// Commas are wrapped around both sides so only a whole list entry matches. For
					// example, "cu" matches ",al,cu," but not ",cux,".
					if (("," + ProductCodes + ",").indexOf("," + currPosi.getProductID() + ",") != -1) {
						break;
					}
				}
				if (!(PsUtil.isNullOrBlank(ProductCodes))) {
					ProductCodes = "," + ProductCodes + ",";
					Iterator it_posi = MyPosiTable.keySet().iterator();
					while (it_posi.hasNext()) {
						String posikey = (String) it_posi.next();

						RedisInvestorPosition posi = (RedisInvestorPosition) MyPosiTable.get(posikey);
						if (ProductCodes.indexOf("," + posi.getProductID() + ",") == -1) {
							continue;
						}
						// Any direction other than "0" counts as short.
						if ("0".equalsIgnoreCase(posi.getDirection())) {
							longusedMargin = longusedMargin.add(posi.getLegUsedMargin());
						} else {
							shortusedMargin = shortusedMargin.add(posi.getLegUsedMargin());
						}
					}
					it_posi = MyPosiTable.keySet().iterator();
					while (it_posi.hasNext()) {
						String posikey = (String) it_posi.next();

						RedisInvestorPosition posi = (RedisInvestorPosition) MyPosiTable.get(posikey);
						if (ProductCodes.indexOf("," + posi.getProductID() + ",") == -1) {
							continue;
						}

						// The side with the larger total margin keeps each leg's margin as big-leg
						// margin, and the other side gets zero. On a tie the long side ("0") wins.
						// For example, long 300 and short 200 leave long legs at their own margin
						// and short legs at 0.
						if (((longusedMargin.compareTo(shortusedMargin) >= 0)
								&& ("0".equalsIgnoreCase(posi.getDirection())))
								|| ((longusedMargin.compareTo(shortusedMargin) < 0)
										&& ("1".equalsIgnoreCase(posi.getDirection())))) {
							posi.setBigLegUsedMargin(posi.getLegUsedMargin());
						} else {
							posi.setBigLegUsedMargin(BigDecimal.ZERO);
						}
						if (posikey.equalsIgnoreCase(curr_posKey)) {
							currPosi.setBigLegUsedMargin(posi.getBigLegUsedMargin());
						}
					}

					// 反方向持仓的键
					String curr_posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#"
							+ currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#"
							+ currPosi.getInstrumentID() + "#" + "0" + "#" + currPosi.getHedgeFlag();
					// The opposite-side key defaults to direction "0" and switches to "1" when the
					// current position is long.
					if ("0".equalsIgnoreCase(currPosi.getDirection())) {
						curr_posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#"
								+ currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#"
								+ currPosi.getInstrumentID() + "#" + "1" + "#" + currPosi.getHedgeFlag();
					}
					// The opposite position is re-marked with the same group totals and written
					// back under its own key.
					RedisInvestorPosition PosObj_ds = getPosition(curr_posKey_ds);
					if (PosObj_ds != null) {
						if (((longusedMargin.compareTo(shortusedMargin) >= 0)
								&& ("0".equalsIgnoreCase(PosObj_ds.getDirection())))
								|| ((longusedMargin.compareTo(shortusedMargin) < 0)
										&& ("1".equalsIgnoreCase(PosObj_ds.getDirection())))) {
							PosObj_ds.setBigLegUsedMargin(PosObj_ds.getLegUsedMargin());
						} else {
							PosObj_ds.setBigLegUsedMargin(BigDecimal.ZERO);
						}
						saveRedisPosition_Sign(curr_posKey_ds, PosObj_ds);
					}
				}
			} else {
				currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
				MyPosiTable.put(curr_posKey, currPosi);
			}
		}
		// For CZCE class "1", only the two sides of the same instrument are compared. The larger
		// leg margin wins, and on a tie the long side keeps it. For example, long 500 and short
		// 400 give long 500 and short 0.
		if ((("CZCE".equalsIgnoreCase(currPosi.getExchangeID())) && ("1".equals(currPosi.getProductClass())))) {
			String posKey_ds = curr_posKey;
			if ("0".equalsIgnoreCase(currPosi.getDirection())) {
				posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + currPosi.getExchangeID()
						+ "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + "1" + "#"
						+ currPosi.getHedgeFlag();
			} else {
				posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + currPosi.getExchangeID()
						+ "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + "0" + "#"
						+ currPosi.getHedgeFlag();
			}
			RedisInvestorPosition currPosi_ds = getPosition(posKey_ds);
			if (currPosi_ds != null) {
				if (currPosi.getLegUsedMargin().compareTo(currPosi_ds.getLegUsedMargin()) > 0) {
					currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
					currPosi_ds.setBigLegUsedMargin(BigDecimal.ZERO);
				} else if (currPosi.getLegUsedMargin().compareTo(currPosi_ds.getLegUsedMargin()) < 0) {
					currPosi.setBigLegUsedMargin(BigDecimal.ZERO);
					currPosi_ds.setBigLegUsedMargin(currPosi_ds.getLegUsedMargin());
				} else if ("0".equalsIgnoreCase(currPosi.getDirection())) {
					currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
					currPosi_ds.setBigLegUsedMargin(BigDecimal.ZERO);
				} else {
					currPosi.setBigLegUsedMargin(BigDecimal.ZERO);
					currPosi_ds.setBigLegUsedMargin(currPosi_ds.getLegUsedMargin());
				}
				MyPosiTable.put(posKey_ds, currPosi_ds);
				saveRedisPosition_Sign(posKey_ds, currPosi_ds);
			} else {
				// With no opposite position, the current side carries its full margin.
				currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
			}
			MyPosiTable.put(curr_posKey, currPosi);
		} else if (("DCE".equalsIgnoreCase(currPosi.getExchangeID()))
				|| (("CZCE".equalsIgnoreCase(currPosi.getExchangeID())) && ("2".equals(currPosi.getProductClass())))) {
			// DCE and CZCE class "2" are not netted, so big-leg margin equals leg margin.
			currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
			MyPosiTable.put(curr_posKey, currPosi);
		}
		// The current position is saved on every path past the early return, including exchanges
		// no branch above handles.
		saveRedisPosition_Sign(curr_posKey, currPosi);
	}
	/**
	 * 据持仓信息 重新计算当前资金账户中的保证金与盈亏 盈亏汇总合计计算
	 */
	@Override
	public void reCalCapitByPosition(RedisAccountCapital captObj,
			Hashtable<String, RedisInvestorPosition> MyPosiTable) {
		List<RiskCombPositionDetail> MyCombPosiList = getRedisCombPositionOfInvestor(captObj.getBrokerID(),
				captObj.getInvestorID());
		BigDecimal positionProfit = BigDecimal.ZERO;
		BigDecimal usedMargin = BigDecimal.ZERO;
		BigDecimal longusedMargin = BigDecimal.ZERO;
		BigDecimal shortusedMargin = BigDecimal.ZERO;

		BigDecimal longpositionValue = BigDecimal.ZERO;
		BigDecimal shortpositionValue = BigDecimal.ZERO;

		BigDecimal longpositionValueByOption = BigDecimal.ZERO;
		BigDecimal shortpositionValueByOption = BigDecimal.ZERO;
		// A null table leaves position sums at zero, but combination margins still count.
		if (MyPosiTable != null) {
			Iterator it_posi = MyPosiTable.keySet().iterator();
			while (it_posi.hasNext()) {
				String posikey = (String) it_posi.next();

				RedisInvestorPosition posi = (RedisInvestorPosition) MyPosiTable.get(posikey);
				positionProfit = positionProfit.add(posi.getPositionProfit());
				// Big-leg margin is summed, so a netted-away side adds zero to the totals.
				usedMargin = usedMargin.add(posi.getBigLegUsedMargin());
				if ("0".equalsIgnoreCase(posi.getDirection())) {
					if ("2".equals(posi.getProductClass())) {
						longpositionValueByOption = longpositionValue.add(posi.getPositionValue());
					} else {
						longpositionValue = longpositionValue.add(posi.getPositionValue());
					}
					longusedMargin = longusedMargin.add(posi.getBigLegUsedMargin());
				} else {
					if ("2".equals(posi.getProductClass())) {
						shortpositionValueByOption = shortpositionValue.add(posi.getPositionValue());
					} else {
						shortpositionValue = shortpositionValue.add(posi.getPositionValue());
					}
					shortusedMargin = shortusedMargin.add(posi.getBigLegUsedMargin());
				}
			}
		}
		for (RiskCombPositionDetail combposi : MyCombPosiList) {
			usedMargin = usedMargin.add(combposi.getMargin());
			// A combination's full margin enters the total. Only its larger leg, margin1 on a tie,
			// is attributed to long or short by that leg's direction.
			if (combposi.getMargin1().compareTo(combposi.getMargin2()) >= 0) {
				if ("0".equalsIgnoreCase(combposi.getDirection1()))
					longusedMargin = longusedMargin.add(combposi.getMargin1());
				else
					shortusedMargin = shortusedMargin.add(combposi.getMargin1());
			} else if ("0".equalsIgnoreCase(combposi.getDirection2()))
				longusedMargin = longusedMargin.add(combposi.getMargin2());
			else {
				shortusedMargin = shortusedMargin.add(combposi.getMargin2());
			}
		}

		captObj.setTradeMargin(usedMargin);
		captObj.setLongMargin(longusedMargin);
		captObj.setShortMargin(shortusedMargin);
		// Net margin is the absolute gap: long 300 and short 200 give 100.
		captObj.setNettradeMargin(longusedMargin.subtract(shortusedMargin).abs());

		captObj.setPositionProfitloss(positionProfit);
		captObj.setLongpositionValue(longpositionValue);
		captObj.setShortpositionValue(shortpositionValue);
		// Total position value covers only non-class "2" positions, since class "2" values are
		// accumulated apart.
		captObj.setPositionValue(captObj.getLongpositionValue().add(captObj.getShortpositionValue()));
		// The table is cached after this pass, including big-leg values set earlier.
		globalCacheService.put(
				"riskstorm.cache.positiondataofInvestor:" + captObj.getBrokerID() + "#" + captObj.getInvestorID(),
				GlobalRiskObj.gson.toJson(MyPosiTable));
	}
	/**
	 * 查询风控持仓参数设置 
	 */
	@Override
	public Hashtable<String, TmpRiskFundProductIdxdtlvalue> getRiskIndexParamDtlTableOfPostion(String BrokerID,
			String FundId) {
		Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpidxdtl = new Hashtable();
		String jsonstr = this.globalCacheService
				.get("riskstorm.cache.riskIndexParamDtlTableOfPostionCurrData:" + BrokerID + "#" + FundId);
		// A missing or blank cache entry yields an empty table, never null.
		if (!(PsUtil.isNullOrBlank(jsonstr))) {
			tmpidxdtl = (Hashtable) GlobalRiskObj.gson.fromJson(jsonstr,
					new TypeToken<Hashtable<String, TmpRiskFundProductIdxdtlvalue>>() { 
					}.getType());
		}
		return tmpidxdtl;
	}
	/**
	 * 保存风控持仓参数当前数据
	 */
	@Override
	public void saveRiskIndexParamDtlTableOfPostion(String BrokerID, String FundId,
			Hashtable<String, TmpRiskFundProductIdxdtlvalue> IdxdtlTable) {
		this.globalCacheService.put("riskstorm.cache.riskIndexParamDtlTableOfPostionCurrData:" + BrokerID + "#" + FundId,
				GlobalRiskObj.gson.toJson(IdxdtlTable));
	}

	/**
	 * 查询风控基金净值指标当前数据
	 */
	@Override
	public Hashtable<String, TmpRiskFundProductIdx> getRiskIndexParamTable(String brokerID, String fundId) {
		Hashtable<String, TmpRiskFundProductIdx> fundidxtable = new Hashtable();
		String jsonstr = "";
		// The per-fund key needs both broker and fund. Otherwise the combined table for all funds
		// is read.
		if ((!(PsUtil.isNullOrBlank(brokerID))) && (!(PsUtil.isNullOrBlank(fundId)))) {
			jsonstr = this.globalCacheService
					.get("riskstorm.cache.riskfundnetindexparamcurrDataByfund:#" + brokerID + "#" + fundId);
		} else {
			jsonstr = this.globalCacheService.get("riskstorm.cache.riskfundnetindexparamcurrData:");
		}
		if (!(PsUtil.isNullOrBlank(jsonstr))) {
			fundidxtable = (Hashtable) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, TmpRiskFundProductIdx>>() {
			}.getType());
		}
		return fundidxtable;
	}
	/**
	 * 查询风控基金净值指标明细当前数据
	 */
	@Override
	public Hashtable<String, RiskFundProductIdxDtl> getRiskIndexParamDtlTable(String BrokerID, String FundId) {
		Hashtable<String, RiskFundProductIdxDtl> fundidxDtltable = new Hashtable();
		String jsonstr = "";
		if ((!(PsUtil.isNullOrBlank(BrokerID))) && (!(PsUtil.isNullOrBlank(FundId)))) {
			jsonstr = this.globalCacheService
					.get("riskstorm.cache.riskfundnetindexparamdtlcurrDataByfund:#" + BrokerID + "#" + FundId);
		} else {
			jsonstr = this.globalCacheService.get("riskstorm.cache.riskfundnetindexparamdtlcurrData:");
		}
		if (!(PsUtil.isNullOrBlank(jsonstr))) {
			fundidxDtltable = (Hashtable) GlobalRiskObj.gson.fromJson(jsonstr,
					new TypeToken<Hashtable<String, RiskFundProductIdxDtl>>() {
					}.getType());
		}
		return fundidxDtltable;
	}
	
	/**
	 * 保存风控基金净值指标当前数据
	 */
	@Override
	public void saveRiskIndexParamTable(Hashtable<String, TmpRiskFundProductIdx> idx) {
		// The full table is written first, then split into one entry per broker#fund.
		this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamcurrData:", GlobalRiskObj.gson.toJson(idx));
		Hashtable<String, Hashtable<String, TmpRiskFundProductIdx>> idxfundhash = new Hashtable();
		Iterator it = idx.keySet().iterator();
		while (it.hasNext()) {
			String skey = (String) it.next();

			TmpRiskFundProductIdx idxObj = (TmpRiskFundProductIdx) idx.get(skey);
			Hashtable dtlHash = (Hashtable) idxfundhash.get(idxObj.getBrokerID() + "#" + idxObj.getFundId());
			if (dtlHash == null) {
				dtlHash = new Hashtable();
				idxfundhash.put(idxObj.getBrokerID() + "#" + idxObj.getFundId(), dtlHash);
			}
			dtlHash.put(skey, idxObj);
		}
		it = idxfundhash.keySet().iterator();
		while (it.hasNext()) {
			String skey = (String) it.next();

			Hashtable<String, TmpRiskFundProductIdx> idxObjFund = (Hashtable) idxfundhash.get(skey);
			this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamcurrDataByfund:#" + skey,
					GlobalRiskObj.gson.toJson(idxObjFund));
		}
		// 没有指标的基金产品写入空表
		Iterator it_p = QueueService.fundProductTable.keySet().iterator();
		while (it_p.hasNext()) {
			String skey = (String) it_p.next();
			// Funds without indicators get an empty table, overwriting whatever an earlier save
			// left under their key. fundProductTable keys are used directly as the broker#fund
			// suffix.
			if (!(idxfundhash.containsKey(skey))) {
				this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamcurrDataByfund:#" + skey,
						GlobalRiskObj.gson.toJson(new Hashtable()));
			}
		}
	}
	/**
	 * 保存风控基金净值指标明细当前数据
	 */
	@Override
	public void saveRiskIndexParamDtlTable(Hashtable<String, RiskFundProductIdxDtl> idxDtl) {
		// Same layout as the indicator table: a combined entry, per-fund entries, and empty tables
		// for funds with no details.
		this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamdtlcurrData:", GlobalRiskObj.gson.toJson(idxDtl));
		Hashtable<String, Hashtable<String, RiskFundProductIdxDtl>> idxfundhash = new Hashtable();
		Iterator it = idxDtl.keySet().iterator();
		while (it.hasNext()) {
			String skey = (String) it.next();

			RiskFundProductIdxDtl idxObj = (RiskFundProductIdxDtl) idxDtl.get(skey);
			Hashtable dtlHash = (Hashtable) idxfundhash.get(idxObj.getBrokerID() + "#" + idxObj.getFundId());
			if (dtlHash == null) {
				dtlHash = new Hashtable();
				idxfundhash.put(idxObj.getBrokerID() + "#" + idxObj.getFundId(), dtlHash);
			}
			dtlHash.put(skey, idxObj);
		}
		Iterator<String> ithash = idxfundhash.keySet().iterator();
		while (ithash.hasNext()) {
			String skey = (String) ithash.next();

			Hashtable<String, RiskFundProductIdxDtl> idxObjFund = (Hashtable) idxfundhash.get(skey);
			this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamdtlcurrDataByfund:#" + skey,
					GlobalRiskObj.gson.toJson(idxObjFund));
		}
		// 没有指标明细的基金产品写入空表
		Iterator<String> it_p = QueueService.fundProductTable.keySet().iterator();
		while (it_p.hasNext()) {
			String skey = (String) it_p.next();
			if (!(idxfundhash.containsKey(skey))) {
				this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamdtlcurrDataByfund:#" + skey,
						GlobalRiskObj.gson.toJson(new Hashtable()));
			}
		}
	}

	/**
	 * 按组别从缓存账户表中筛选对应的资金账户
	 */
	@Override
	public Hashtable<String, CapitalAccount> getCapitalListByGroupId(String BrokerID, String GroupIds,
			Hashtable<String, CapitalAccount> capitalTabList, String tplId) {
		Hashtable<String, CapitalAccount> list = new Hashtable();
		// GroupIds is split on commas. An account matching several groups is stored once under its
		// own key. The "futures" test below compares the whole GroupIds string, not a single id.
		String[] GroupIdArr = GroupIds.split(",");
		for (int i = 0; i < GroupIdArr.length; ++i) {
			String GroupId = GroupIdArr[i];
			RiskGroup grp = (RiskGroup) QueueService.riskProdGrpTable.get(BrokerID + "#" + GroupId);
			String mainGroupScope = "";
			if (grp != null) {
				mainGroupScope = PsUtil.formatNulltoBlank(grp.getMainGroupScope());
			}
			Iterator it = capitalTabList.keySet().iterator();
			while (it.hasNext()) {
				String captKey = (String) it.next();
				CapitalAccount capt = (CapitalAccount) capitalTabList.get(captKey);

				// An account is skipped only when all of these hold: its market list lacks the
				// group scope, the scope is non-blank, it is not a ",0," market under GroupIds
				// "futures", tplId is neither 7 nor 10, and the scope does not contain
				// fundProduct. A blank scope or an unknown group therefore keeps every account.
				if ((capt.getMarket().indexOf("," + mainGroupScope + ",") == -1)
						&& (!(PsUtil.isNullOrBlank(mainGroupScope)))
						&& (((capt.getMarket().indexOf(",0,") == -1) || (!("futures".equalsIgnoreCase(GroupIds)))))
						&& (!("7".equalsIgnoreCase(tplId)))
						&& (!("10".equalsIgnoreCase(tplId)))
						&& (mainGroupScope.indexOf("fundProduct") == -1)) {
					continue;
				}
				list.put(captKey, capt);
			}
		}

		return list;
	}	

	
}
