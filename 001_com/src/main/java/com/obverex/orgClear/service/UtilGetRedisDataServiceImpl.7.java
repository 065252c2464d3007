package com.obverex.orgClear.service;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;
import javax.inject.Named;

@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {

	/**
	 * Each of the three lookups keys riskDictTable as code#groupId#market#tplId#n, where n is 1, 2
	 * or 3. For tplId "8", particlesize "A" and market "SH" the first key is "A#10001#SH#8#1". Any
	 * tplId other than "8" or "9" leaves groupId as "" in all three keys.
	 */
	@Override
	public void resetIdxParamsName(TmpRiskFundProductIdxdtlvalue tmpDtlval) {
		String groupId = "";
		RiskStromDataDictionary dict = null;
		if ("8".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10001";
		} else if ("9".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10004";
		}
		dict = (RiskStromDataDictionary) QueueService.riskDictTable.get(tmpDtlval.getParticlesize()
				+ "#" + groupId + "#" + tmpDtlval.getMarket() + "#"
				+ tmpDtlval.getTplID() + "#1");
		// A missing dictionary entry leaves the existing name on tmpDtlval unchanged.
		if (dict != null) {
			tmpDtlval.setParticlesizeName(dict.getDictName());
		}
		dict = null;
		if ("8".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10002";
		} else if ("9".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10005";
		}
		dict = (RiskStromDataDictionary) QueueService.riskDictTable.get(tmpDtlval.getNumerator() + "#"
				+ groupId + "#" + tmpDtlval.getMarket() + "#"
				+ tmpDtlval.getTplID() + "#2");
		if (dict != null) {
			tmpDtlval.setNumeratorName(dict.getDictName());
		}
		dict = null;
		if ("8".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10003";
		} else if ("9".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10006";
		}
		dict = (RiskStromDataDictionary) QueueService.riskDictTable.get(tmpDtlval.getDenominator() + "#"
				+ groupId + "#" + tmpDtlval.getMarket() + "#"
				+ tmpDtlval.getTplID() + "#3");
		if (dict != null) {
			tmpDtlval.setDenominatorName(dict.getDictName());
		}
	}

	/**
	 * Starts all four totals at zero, so an empty list returns zeros. Only these four fields are
	 * set on the result. A null amount on any element makes BigDecimal.add throw.
	 */
	@Override
	public RedisAccountCapital getAccCaptSumByMarket(String BrokerID,
			String FundProductId, String marketType) {
		RedisAccountCapital accCaptSum = new RedisAccountCapital();
		accCaptSum.setAvailMoney(BigDecimal.ZERO);
		accCaptSum.setBalance(BigDecimal.ZERO);
		accCaptSum.setPositionValue(BigDecimal.ZERO);
		accCaptSum.setTradeMargin(BigDecimal.ZERO);
		List<RedisAccountCapital> list = getAccountCapitalByMarketType(
				BrokerID, FundProductId, marketType);
		for (RedisAccountCapital acc : list) {
			accCaptSum.setAvailMoney(accCaptSum.getAvailMoney().add(
					acc.getAvailMoney()));
			accCaptSum.setBalance(accCaptSum.getBalance()
					.add(acc.getBalance()));
			accCaptSum.setPositionValue(accCaptSum.getPositionValue().add(
					acc.getPositionValue()));
			accCaptSum.setTradeMargin(accCaptSum.getTradeMargin().add(
					acc.getTradeMargin()));
		}
		return accCaptSum;
	}

	/**
	 * Only positionValue and tradeMargin are filled. The margin total is the sum of each
	 * position's usedMargin.
	 */
	@Override
	public RedisAccountCapital getAccCaptSumByProductId(String BrokerID,
			String fundProductID, String ProductClass, String ProductID) {
		RedisAccountCapital accCaptSum = new RedisAccountCapital();
		accCaptSum.setPositionValue(BigDecimal.ZERO);
		accCaptSum.setTradeMargin(BigDecimal.ZERO);
		List<RedisInvestorPosition> list = getPositionByFundId(BrokerID,
				fundProductID, ProductClass, ProductID);
		for (RedisInvestorPosition accPosi : list) {
			accCaptSum.setPositionValue(accCaptSum.getPositionValue().add(
					accPosi.getPositionValue()));
			accCaptSum.setTradeMargin(accCaptSum.getTradeMargin().add(
					accPosi.getUsedMargin()));
		}
		return accCaptSum;
	}

	// 根据指标和动作生成风控描述，并设置风控权限对象的开平仓权限
	private String setRoleMessage(String action, String riskLevel,
			String idxId, String idxname, int direct, String product,
			BigDecimal fundNetValue, String expreValue, String threshold,
			RiskRightDetail rdtl, String brokerId, String groupId,
			String mainDefaultGroupId, String flag, String fundname) {
		// Each flag is ONE when the side is allowed and ZERO when it is blocked. An action or
		// index not matched below keeps all four at ONE with an empty description, and that is
		// still written into rdtl.
		String riskdesc = "";
		BigDecimal buyOpen = BigDecimal.ONE;
		BigDecimal buyOffset = BigDecimal.ONE;
		BigDecimal sellOpen = BigDecimal.ONE;
		BigDecimal sellOffset = BigDecimal.ONE;
		String groupname = "";
		if (!"".equalsIgnoreCase(groupId)) {
			RiskGroup grpobj = (RiskGroup) QueueService.riskProdGrpTable.get(brokerId + "#"
					+ groupId);
			if (grpobj != null && "".equalsIgnoreCase(flag)) {
				groupname = grpobj.getGroupName();
			}
			// A groupId containing "fundProduct" replaces any name taken from riskProdGrpTable.
			if (groupId.indexOf("fundProduct") != -1) {
				groupname = "基金产品";
			}
		}
		if ("signproductid".equalsIgnoreCase(mainDefaultGroupId)
				|| "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
				|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
			if ("".equalsIgnoreCase(flag)) {
				groupname += "(" + product + ")";
			}
		}
		if ("0".equalsIgnoreCase(action)) {
			buyOpen = BigDecimal.ONE;
			buyOffset = BigDecimal.ONE;
			sellOpen = BigDecimal.ONE;
			sellOffset = BigDecimal.ONE;
			// 指标恢复合理的时候，需要恢复禁止的动作
			riskdesc =fundname+ "的" + groupname + idxname + "指标恢复合理范围。";
		} else if ("1".equalsIgnoreCase(action)) {
			// Rounds to two places half-up for display, so "12.345" becomes "12.35".
			if (!PsUtil.isNullOrBlank(expreValue)) {
				expreValue = NumberUtils.formatDataToBigdecimal(expreValue)
						.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			}
			if (!PsUtil.isNullOrBlank(threshold)) {
				threshold = NumberUtils.formatDataToBigdecimal(threshold)
						.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			}
			// riskLevel "2" is checked before idxId, so it forces close-only whatever the index
			// is.
			if ("2".equalsIgnoreCase(riskLevel)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，单位净值触发预警，所有品种只可平仓。";
			} else if ("1".equalsIgnoreCase(idxId)
					|| "4".equalsIgnoreCase(idxId) 
					|| "5".equalsIgnoreCase(idxId)
					|| "15".equalsIgnoreCase(idxId)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				if (!"15".equalsIgnoreCase(idxId)) {
					riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，" + groupname
							+ idxname + "指标触发预警，实时计算值为：" + expreValue + "%，阈值为"
							+ threshold + "%，" + groupname + "只可平仓。";
				} else {
					riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，" + groupname
							+ idxname + "指标触发预警，实时计算值为：" + expreValue + "%，阈值为"
							+ threshold + "%，品种(" + product + ")只可平仓。";
				}
			} else if ("2".equalsIgnoreCase(idxId)
					|| "16".equalsIgnoreCase(idxId)
					|| "3".equalsIgnoreCase(idxId)) {
				// A positive direct blocks both buy flags; zero or a negative value blocks both
				// sell flags.
				if (direct > 0) {
					buyOpen = BigDecimal.ZERO;
					buyOffset = BigDecimal.ZERO;
					sellOpen = BigDecimal.ONE;
					sellOffset = BigDecimal.ONE;
					if ("2".equalsIgnoreCase(idxId)) {
						riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，"
								+ groupname + idxname + "指标触发预警，实时计算值为："
								+ expreValue + "%，阈值为" + threshold + "%，"
								+ groupname + "禁止买入。";
					} else if ("16".equalsIgnoreCase(idxId) || "3".equalsIgnoreCase(idxId)) {
						riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，"
								+ groupname + idxname + "指标触发预警，实时计算值为："
								+ expreValue + "%，阈值为" + threshold + "%，品种("
								+ product + ")禁止买入。";
					}
				} else {
					buyOpen = BigDecimal.ONE;
					buyOffset = BigDecimal.ONE;
					sellOpen = BigDecimal.ZERO;
					sellOffset = BigDecimal.ZERO;
					if ("2".equalsIgnoreCase(idxId)) {
						riskdesc = fundname+"的"+ "当前净值:" + fundNetValue + "，"
								+ groupname + idxname + "指标触发预警，实时计算值为："
								+ expreValue + "%，阈值为" + threshold + "%，"
								+ groupname + "禁止卖出。";
					} else if ("16".equalsIgnoreCase(idxId) || "3".equalsIgnoreCase(idxId)) {
						riskdesc = fundname+"的"+ "当前净值:" + fundNetValue + "，"
								+ groupname + idxname + "指标触发预警，实时计算值为："
								+ expreValue + "%，阈值为" + threshold + "%，品种("
								+ product + ")禁止卖出。";
					}
				}
			} else if ("6".equalsIgnoreCase(idxId)) {
				if (direct > 0) {
					buyOpen = BigDecimal.ZERO;
					buyOffset = BigDecimal.ZERO;
					sellOpen = BigDecimal.ONE;
					sellOffset = BigDecimal.ONE;
					riskdesc =fundname+"的"+ "当前净值:" + fundNetValue + "，" + groupname
							+ idxname + "指标触发预警，实时计算值为：" + expreValue + "%，阈值为"
							+ threshold + "%，" + groupname + "禁止买入。";
				} else {
					buyOpen = BigDecimal.ONE;
					buyOffset = BigDecimal.ONE;
					sellOpen = BigDecimal.ZERO;
					sellOffset = BigDecimal.ZERO;
					riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，" + groupname
							+ idxname + "指标触发预警，实时计算值为：" + expreValue + "%，阈值为"
							+ threshold + "%，" + groupname + "禁止卖出。";
				}
			} else if ("7".equalsIgnoreCase(idxId)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				riskdesc =fundname+"的" + "当前净值:" + fundNetValue + "，单位净值止损触发预警，所有品种只可平仓。";
			} else if ("10".equalsIgnoreCase(idxId)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				riskdesc =fundname+"的" + "当前净值:" + fundNetValue + "，净值日内最大回撤止损触发预警，所有品种只可平仓。";
			} else if ("11".equalsIgnoreCase(idxId)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				riskdesc ="资产单元【"+fundname+"】的" + "当前权益:" + fundNetValue + "，资产单元风险参数指标触发预警，所有品种只可平仓。";
			} else if ("12".equalsIgnoreCase(idxId)) {
				// Only direct values 0, 1 and 2 are handled. Any other value keeps every flag at
				// ONE.
				if (direct == 1) {
					buyOpen = BigDecimal.ZERO;
					buyOffset = BigDecimal.ONE;
					sellOpen = BigDecimal.ZERO;
					sellOffset = BigDecimal.ONE;
					riskdesc =fundname+"的" + idxname + groupname + "触发预警，只可平仓。";
				} else if (direct == 0) {
					buyOpen = BigDecimal.ONE;
					buyOffset = BigDecimal.ZERO;
					sellOpen = BigDecimal.ONE;
					sellOffset = BigDecimal.ZERO;
					riskdesc =fundname+"的" + idxname + groupname + "触发预警，只可开仓。";
				}else if (direct == 2) {
					buyOpen = rdtl.getBuyOpen();
					buyOffset = rdtl.getBuyOffset();
					sellOpen = rdtl.getSellOpen();
					sellOffset = rdtl.getSellOffset();
					riskdesc =fundname;
				}
			}
		} else if ("3".equals(action) && "11".equalsIgnoreCase(idxId)) {
			buyOpen = BigDecimal.ZERO;
			buyOffset = BigDecimal.ZERO;
			sellOpen = BigDecimal.ZERO;
			sellOffset = BigDecimal.ZERO;
			riskdesc = "资产单元【"+fundname+"】的" + "当前权益:" + fundNetValue + "，资产单元风险参数指标触发预警，所有品种禁止交易。";
		}
		// With a null rdtl only the description is produced and no flags are stored.
		if (rdtl != null) {
			rdtl.setBuyOpen(buyOpen);
			rdtl.setBuyOffset(buyOffset);
			rdtl.setSellOpen(sellOpen);
			rdtl.setSellOffset(sellOffset);
			rdtl.setRemark(riskdesc);
		}
		return riskdesc;
	}

	@Override
	public void saveRiskCaclWarnRightList(String redisPrex, String BrokerID,
			String fundId,String fundname, BigDecimal fundNetValue,
			String InptProductID, String InptInstrumentID,
			int direct, String tplId, String IdxID,
			String Idxname, String tmpGroupId,
			String mainGroupId, String mainDefaultGroupId, String rdtlkeyid,
			String action, String cfgAction, String riskLevel,
			String expreValue, String Threshold, RiskRightDetail rdtl,
			Hashtable<String, RiskRightDetail> currRiskRightDetail) {
		// setRoleMessage receives tplId in its idxId slot and mainGroupId as its groupId. Flag ""
		// lets the group name from riskProdGrpTable appear in the description.
		Boolean flag = chkischangedFundIdxRight(rdtlkeyid, action);
		if (flag) {
			// 设置风控权限对象
			String desc = setRoleMessage(action, riskLevel, tplId, Idxname,
					direct, InptProductID, fundNetValue, expreValue, Threshold,
					rdtl, BrokerID, mainGroupId, mainDefaultGroupId, "",fundname);
			System.out.println("产品指标结果保存信息：" + desc);
			// 当前变化的风控权限对象列表结果
			currRiskRightDetail.put(rdtlkeyid, rdtl);
			//更新Redis数据
			saveRiskRightDetailByKey(rdtlkeyid, rdtl);
		}
		// 保存动作，记录上次动作
		saveIdxActionList(redisPrex, rdtlkeyid, cfgAction, riskLevel);
	}

	@Override
	public void saveRiskCaclWarnInfoList(String BrokerID, String fundId,String fundname,
			String InptProductID,String InptInstrumentID, String tplId,
			String IdxID, String Idxname, String msgkid,
			RiskWarnResult riskwarnResult, Hashtable<String, RiskWarnResult> currriskWarnResult) {
	// A result is added to the map and saved only when the check reports a changed action for
	// msgkid.
	if(chkischangedFundIdxWarn(msgkid,riskwarnResult.getAction())){
		currriskWarnResult.put(msgkid, riskwarnResult);
		saveFundIdxRightWarndata(msgkid,riskwarnResult);
	}
}	
	
	
}
