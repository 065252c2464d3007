package com.obverex.orgClear.service.impl;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.enums.RiskLevelEnum;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.RiskWarnResultRepository;
import com.obverex.orgClear.repository.SubAccountGroupRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpGroupIDAndTplID;
import com.obverex.orgClear.tmp.TmpRiskIndexDetailObj;
import com.obverex.orgClear.tmp.TmpRiskStormFundNetResult;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
	private final Log logger = LogFactory.getLog(getClass());

	@Inject
	RiskFundProductIdxRepository riskFundProductIdxRepository;

	@Inject
	InstClientRepository instClientRepository;

	@Inject
	RiskStormDataRepository riskStormDataRepository;

	private FrameworkSession session;

	// 获取所有基金的记录数
	// 获取所有基金的合并后的风控净值
	// 获取所有组合模型ID，名称
	// 获取每个风控对象对应的方案下哪些风控指标的风控配置参数值
	@Override
	public List<TmpRiskStormFundNetResult> getRiskFundNetResult(String riskFlag) {
		List<TmpRiskStormFundNetResult> tmpriskResult = new ArrayList<TmpRiskStormFundNetResult>();
		try {
			String instClientID = PsUtil.convertToNull((String) session.getAttribute("instClientID"));
			String userId = (String) session.getAttribute("userId");
			String currDate = DateUtils.currentDate();

			// 一次性获取所有基金的在Redis/Cache或者数据库最新的记录数
			List<TmpRiskStromDataFundIdAndName> fundList = new ArrayList<TmpRiskStromDataFundIdAndName>();
			// A null riskFlag is treated as blank, so it takes the self-managed branch.
			if (PsUtil.formatNulltoBlank(riskFlag).equalsIgnoreCase("risk")) {
				if (commService.getIsSuperRisker())
					fundList = riskStormDataRepository.getAllFundIdSuperRisk(currDate);
				else
					fundList = riskStormDataRepository.getAllFundId(PsUtil.convertToNull(userId),
							PsUtil.convertToNull(instClientID), currDate);
			} else {// 自管
				fundList = riskStormDataRepository.getAllFund4Ziguan(PsUtil.convertToNull(instClientID), currDate);
			}

			// 一次性获取所有基金的在Redis/Cache或者数据库最新的合并后的风控净值
			List<RedisFundProductNet> RedisFundProductNetList = riskStormDataRepository
					.getAllFundRedisFundProductNet(instClientID);

			// 获取所有组合模型ID，名称
			List<TmpGroupIDAndTplID> tplList = riskFundProductIdxRepository.getTmpGroupIDAndTplID(instClientID, null);

			// 一次性获取所有基金的风控指标配置的风控参数值
			List<Object[]> dtlObjList1 = riskStormDataRepository.getTmpRiskIndexDetailObj(instClientID);

			// 一次性获取所有基金的风控指标阀值参数
			List<Object[]> idxdtlParamsList = riskStormDataRepository.getRiskIndexDetailObj(instClientID);

			// Key is broker#fund#tpl#group#cond and must match the lookup built further down from
			// the fund's net value level, so the cond text gets the same two replacements that are
			// applied to that level. A later row with the same key overwrites the earlier
			// threshold.
			Hashtable<String, String> idxParamTable = new Hashtable<String, String>();
			for (int i = 0; i < idxdtlParamsList.size(); i++) {
				String tmpbrokerid = idxdtlParamsList.get(i)[0].toString();
				String tmpfund_id = idxdtlParamsList.get(i)[1].toString();
				String tmptpl_id = idxdtlParamsList.get(i)[2].toString();
				String tmpgroup_id = "";
				if (idxdtlParamsList.get(i)[3] != null)
					tmpgroup_id = idxdtlParamsList.get(i)[3].toString();

				String tmplconval1 = "";
				if (idxdtlParamsList.get(i)[4] != null)
					tmplconval1 = idxdtlParamsList.get(i)[4].toString();
				String tmplcontag1 = "";
				if (idxdtlParamsList.get(i)[5] != null)
					tmplcontag1 = idxdtlParamsList.get(i)[5].toString();
				String tmpcondfield1 = "";
				if (idxdtlParamsList.get(i)[6] != null)
					tmpcondfield1 = idxdtlParamsList.get(i)[6].toString();
				String tmprcontag1 = "";
				if (idxdtlParamsList.get(i)[7] != null)
					tmprcontag1 = idxdtlParamsList.get(i)[7].toString();
				String tmprconval1 = "";
				if (idxdtlParamsList.get(i)[8] != null)
					tmprconval1 = idxdtlParamsList.get(i)[8].toString();
				String tmpthreshold = "";
				if (idxdtlParamsList.get(i)[9] != null)
					tmpthreshold = idxdtlParamsList.get(i)[9].toString();

				String condl1 = "";
				String condr1 = "";
				// The left bound is built only when both its value and its tag are non-blank, e.g.
				// value "0.8", tag "<", field "P" gives "0.8<P".
				if (PsUtil.isNullOrBlank(tmplconval1) == false && PsUtil.isNullOrBlank(tmplcontag1) == false)
					condl1 = PsUtil.formatNulltoBlank(tmplconval1) + PsUtil.formatNulltoBlank(tmplcontag1)
							+ PsUtil.formatNulltoBlank(tmpcondfield1);
				if (PsUtil.isNullOrBlank(tmprcontag1) == false && PsUtil.isNullOrBlank(tmprconval1) == false)
					condr1 = PsUtil.formatNulltoBlank(tmpcondfield1) + PsUtil.formatNulltoBlank(tmprcontag1)
							+ PsUtil.formatNulltoBlank(tmprconval1);
				// With both bounds, e.g. "0.8<P" and "P<=1.0", this yields "0.8<P and P<=1.0";
				// with only one bound, that bound is used alone.
				String cond1 = "";
				if (PsUtil.isNullOrBlank(condl1) == false && PsUtil.isNullOrBlank(condr1) == false)
					cond1 = condl1 + " and " + condr1;
				else if (PsUtil.isNullOrBlank(condl1) == false)
					cond1 = condl1;
				else if (PsUtil.isNullOrBlank(condr1) == false)
					cond1 = condr1;

				// Collapses the shared field, e.g. "0.8<P and P<=1.0" becomes "0.8<P<=1.0", then
				// "&lt" gives "0.8&ltP&lt=1.0". The level text from the net records goes through
				// the same steps.
				cond1 = cond1.replace("P and P", "P");
				cond1 = cond1.replace("<", "&lt");
				idxParamTable.put(
						tmpbrokerid + "#" + tmpfund_id + "#" + tmptpl_id + "#" + tmpgroup_id + "#" + cond1,
						tmpthreshold);
			}

			// 获取要展示的科目列表
			List<TmpGroupIDAndTplID> maxtplList = new ArrayList<TmpGroupIDAndTplID>();
			// Header columns are deduplicated by tplID#groupID and kept only when some listed fund
			// has the same broker and fund ID. Hashtable values have no defined order, so column
			// order is not fixed.
			List<TmpGroupIDAndTplID> tmp_maxtplList = riskFundProductIdxRepository.getTmpGroupIDAndTplIDMaxHead(instClientID);
			Hashtable<String, TmpGroupIDAndTplID> tmp_maxtplHashtab = new Hashtable<String, TmpGroupIDAndTplID>();
			for (TmpGroupIDAndTplID tplobjmax : tmp_maxtplList) {
				for (TmpRiskStromDataFundIdAndName idxM : fundList) {
					if (tplobjmax.getBrokerID().equalsIgnoreCase(idxM.getBrokerID())
							&& tplobjmax.getFundID().equalsIgnoreCase(idxM.getFundId())) {
						tmp_maxtplHashtab.put(tplobjmax.getTplID() + "#" + tplobjmax.getGroupID(), tplobjmax);
						break;
					}
				}
			}
			maxtplList.addAll(tmp_maxtplHashtab.values());

			for (TmpRiskStromDataFundIdAndName idxM : fundList) {
				String FundProductId = idxM.getFundId();
				String brokerID = idxM.getBrokerID();
				String linkAccountType = PsUtil.formatNulltoBlank(idxM.getLinkAccountType());
				TmpRiskStormFundNetResult fundnetResult = new TmpRiskStormFundNetResult();

				fundnetResult.setBrokerID(brokerID);
				fundnetResult.setInstClientAbbrName(idxM.getInstClientAbbrName());
				fundnetResult.setFundNetValue(BigDecimal.ZERO);
				fundnetResult.setUnitNetValue(BigDecimal.ZERO);
				// Only the first net record with matching broker and fund is used. With no match,
				// both net values stay zero and the level and ratio stay unset.
				for (RedisFundProductNet fundProdNet : RedisFundProductNetList) {
					if (!brokerID.equalsIgnoreCase(fundProdNet.getInstClientID())
							|| !FundProductId.equalsIgnoreCase(fundProdNet.getFundProductID()))
						continue;
					fundnetResult.setFundNetValue(fundProdNet.getFundNetValue());
					fundnetResult.setUnitNetValue(fundProdNet.getFundUnitNetValue());

					String valuLevel = fundProdNet.getNetValueLevel();
					if (valuLevel != null) {
						valuLevel = valuLevel.replace("P and P", "P");
						valuLevel = valuLevel.replace("<", "&lt");
					}

					fundnetResult.setNetValueLevel(valuLevel);
					fundnetResult.setNetDate(fundProdNet.getNetDate());
					fundnetResult.setNetTime(fundProdNet.getNetTime());
					// Both values are taken as absolute, and a null becomes 0. When the previous
					// value is zero the ratio is skipped, which avoids dividing by zero. Example:
					// previous 1.2500, current 1.3000 gives 0.05 / 1.25 = 0.0400, rounded half-up
					// to 4 places.
					BigDecimal prefundUnitNetValue = NumberUtils
							.formatBigDecimalNullTo0(fundProdNet.getPrefundUnitNetValue()).abs();
					BigDecimal fundUnitNetValue = NumberUtils
							.formatBigDecimalNullTo0(fundProdNet.getFundUnitNetValue()).abs();
					if (prefundUnitNetValue.compareTo(BigDecimal.ZERO) != 0) {
						// 涨跌幅
						fundnetResult.setUpDownRatio(
								(fundUnitNetValue.subtract(prefundUnitNetValue)).divide(prefundUnitNetValue.abs(), 4,
										BigDecimal.ROUND_HALF_UP));
					}
					break;
				}
				fundnetResult.setFundProductID(FundProductId);
				fundnetResult.setFundProductName(idxM.getShortProductName());
				fundnetResult.setLinkAccountType(linkAccountType);
				fundnetResult.setWarnLevel(idxM.getWarnLevel());
				fundnetResult.setStopLossLevel(idxM.getStopLossLevel());
				List<TmpRiskIndexDetailObj> dtlobjList = new ArrayList<TmpRiskIndexDetailObj>();

				for (TmpGroupIDAndTplID tplobjmax : maxtplList) {
					String tplid_max = tplobjmax.getTplID();
					String groupid_max = tplobjmax.getGroupID();
					int flag = 0;
					// Commas around the ID prevent partial matches, so "1" does not match "15". ID
					// "7" is in the list but is always skipped.
					if (",1,2,3,4,5,6,7,15,16,".indexOf("," + tplobjmax.getTplID() + ",") != -1)// 初次验证
					{
						if ("7".equalsIgnoreCase(tplobjmax.getTplID()))
							continue;

						// Each entry in tplList that matches this fund and column adds one entry,
						// so duplicate entries give duplicate columns.
						for (TmpGroupIDAndTplID tplobj : tplList) {
							if (",1,2,3,4,5,6,7,15,16,".indexOf("," + tplobj.getTplID() + ",") == -1
									|| "7".equalsIgnoreCase(tplobj.getTplID())
									|| !brokerID.equalsIgnoreCase(tplobj.getBrokerID())
									|| !FundProductId.equalsIgnoreCase(tplobj.getFundID()))
								continue;

							if (brokerID.equalsIgnoreCase(tplobj.getBrokerID())
									&& FundProductId.equalsIgnoreCase(tplobj.getFundID())
									&& (tplid_max.equalsIgnoreCase(tplobj.getTplID())
											&& groupid_max.equalsIgnoreCase(tplobj.getGroupID()))) {
								flag = 1;
								// 获取每个风控对象对应的该风控模型下的风控指标的阀值
								TmpRiskIndexDetailObj dtlobjnew = new TmpRiskIndexDetailObj();
								String tplname = tplobj.getGroupName() + "_" + tplobj.getName();
								dtlobjnew.setTplName(tplname);
								dtlobjnew.setTplID(tplobj.getTplID());
								dtlobjnew.setGroupID(tplobj.getGroupID());
								dtlobjnew.setTplNameVaue(tplname.replace("占比", "阈值"));
								if (dtlObjList1 != null) {
									for (int i = 0; i < dtlObjList1.size(); i++) {
										String tmpbrokerID = dtlObjList1.get(i)[0].toString();
										String tmpFundProductID = dtlObjList1.get(i)[1].toString();
										String tmpTplID = dtlObjList1.get(i)[2].toString();
										// Columns 3 and 4 are cast to BigDecimal and column 5 is
										// dereferenced. Any failure here ends the whole method
										// through the outer catch.
										BigDecimal tmpThreshold = (BigDecimal) dtlObjList1.get(i)[3];
										BigDecimal tmpRiskvalue = (BigDecimal) dtlObjList1.get(i)[4];
										String tmpGroupID = dtlObjList1.get(i)[5].toString();
										if (brokerID.equalsIgnoreCase(tmpbrokerID)
												&& FundProductId.equalsIgnoreCase(tmpFundProductID)
												&& tplobj.getTplID().equalsIgnoreCase(tmpTplID)
												&& tmpGroupID.equalsIgnoreCase(tplobj.getGroupID())) {

											dtlobjnew.setBrokerID(tmpbrokerID);
											dtlobjnew.setFundProductID(tmpFundProductID);
											// The per-fund threshold is kept only when the fund
											// has a net value level. Otherwise the value can come
											// only from the level-keyed table below.
											if (PsUtil.isNullOrBlank(fundnetResult.getNetValueLevel()) == false) {
												dtlobjnew.setThreshold(tmpThreshold);
											}
											dtlobjnew.setRiskvalue(tmpRiskvalue);
											break;
										}
									}
								}

								// The table threshold is a fallback: it is used only when the loop
								// above set none and the stored text is not blank.
								String tmpthreshold = idxParamTable.get(fundnetResult.getBrokerID() + "#"
										+ fundnetResult.getFundProductID() + "#" + tplobjmax.getTplID() + "#"
										+ tplobjmax.getGroupID() + "#" + fundnetResult.getNetValueLevel());
								if (tmpthreshold != null && PsUtil.isNullOrBlank(tmpthreshold) == false)
									if (dtlobjnew.getThreshold() == null)
										dtlobjnew.setThreshold(new BigDecimal(tmpthreshold));

								dtlobjList.add(dtlobjnew);
							}
						}
						// When the fund has no matching entry, an empty entry is added so every
						// fund row has the same header columns.
						if (flag == 0 && ",1,2,3,4,5,6,7,15,16,".indexOf("," + tplobjmax.getTplID() + ",") != -1) {
							if ("7".equalsIgnoreCase(tplobjmax.getTplID()) == false) {
								TmpRiskIndexDetailObj tmpbc = new TmpRiskIndexDetailObj();
								String tplname = tplobjmax.getGroupName() + "_" + tplobjmax.getName();
								tmpbc.setTplName(tplname);
								tmpbc.setTplID(tplobjmax.getTplID());
								tmpbc.setGroupID(tplobjmax.getGroupID());
								tmpbc.setTplNameVaue(tplname.replace("占比", "阈值"));
								dtlobjList.add(tmpbc);
							}
						}
					}
				}
				fundnetResult.setDtlidxlist(dtlobjList);
				tmpriskResult.add(fundnetResult);
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return tmpriskResult;

	}

	@Inject
	private CommService commService;

	@Inject
	private RiskWarnResultRepository riskWarnResultRepository;

	@Inject
	private SubAccountGroupRepository subAccountGroupRepository;

	// 汇总基金、账户、组及投资者的风控预警结果
	public List<RiskWarnResult> getRiskWarnResult() {
		String instClientID = (String) session.getAttribute("instClientID");
		// Raw list, because fund, account, group and investor results are added to it together.
		List list = new ArrayList();
		List listfund = riskStormDataRepository.getRiskWarnResult1(null, PsUtil.convertToNull(instClientID));
		List listacc = riskStormDataRepository.getRiskWarnResult2(null, PsUtil.convertToNull(instClientID));
		List listgrks = riskStormDataRepository.getRiskWarnResult3(null, PsUtil.convertToNull(instClientID));

		// Only the fund and account results are filtered for non-super risk users. Group results
		// and ICE info are not filtered.
		if (!commService.getIsSuperRisker()) {
			listfund = commService.CommQryDataFilterFuncByFundId(listfund, "fundProductID");
			listacc = commService.CommQryDataFilterFuncByInverstoId(listacc, "fundProductID");
		}
		list.addAll(listfund);
		list.addAll(listacc);

		List<InstClient> instClientlist = instClientRepository.findByQueryAll();
		List<CapitalAccount> subcapAcclist = getSubCapitalAccount();
		List<SubAccountGroup> subGrplist = (List<SubAccountGroup>) subAccountGroupRepository.findAll();

		Map<String, String> instmap = new HashMap<String, String>();
		Map<String, String> subAccmap = new HashMap<String, String>();
		Map<String, String> subGrpmap = new HashMap<String, String>();
		for (InstClient obj : instClientlist) {
			instmap.put(obj.getInstClientID(), obj.getInstClientAbbrName());
		}
		// Account names are keyed by instClientID#innerAccountID, which matches the BOOK lookup
		// below, where the fund product ID holds the inner account ID.
		for (CapitalAccount obj : subcapAcclist) {
			subAccmap.put(obj.getInstClientID() + "#" + obj.getInnerAccountID(), obj.getAccountName());
		}
		for (SubAccountGroup obj : subGrplist) {
			subGrpmap.put(obj.getSubAccountGroupID(), obj.getSubAccountGroupName());
		}

		// The tplID is rewritten by object type. Names are looked up by fund product ID as an
		// institution ID for INST and as a group ID for DESK. A missing key leaves the name null,
		// and other types are left unchanged.
		if (listgrks != null) {
			for (int i = 0; i < listgrks.size(); i++) {
				RiskWarnResult obj = (RiskWarnResult) listgrks.get(i);
				if (RiskLevelEnum.INST.getStringValue().equalsIgnoreCase(obj.getRiskObjType())) {
					obj.setTplID("pl_inst");
					obj.setShortProductName(instmap.get(obj.getFundProductID()));
				} else if (RiskLevelEnum.BOOK.getStringValue().equalsIgnoreCase(obj.getRiskObjType())) {
					obj.setTplID("pl_book");
					obj.setShortProductName(subAccmap.get(obj.getInstClientID() + "#" + obj.getFundProductID()));
				} else if (RiskLevelEnum.DESK.getStringValue().equalsIgnoreCase(obj.getRiskObjType())) {
					obj.setTplID("pl_desk");
					obj.setShortProductName(subGrpmap.get(obj.getFundProductID()));
				}
			}
		}

		list.addAll(listgrks);
		String userId = "";
		if (!commService.getIsSuperRisker()) {
			userId = (String) session.getAttribute("userId");
			List<RiskWarnResult> inve = riskWarnResultRepository.getInvestorWarnInfo(
					PsUtil.convertToNull(instClientID), null, userId);
			list.addAll(inve);
		} else {
			List<RiskWarnResult> inve = riskWarnResultRepository
					.getInvestorWarnInfoBySuperRisk(PsUtil.convertToNull(instClientID), null);
			list.addAll(inve);
		}
		// ICE connection info is appended only when the session has no institution ID, null or
		// empty.
		if (null != instClientID && !"".equals(instClientID)) {
			return list;
		}
		List iceList = riskWarnResultRepository.getIceConnectInfo(null);
		if (iceList != null) {
			list.addAll(iceList);
		}
		return list;
	}
}
