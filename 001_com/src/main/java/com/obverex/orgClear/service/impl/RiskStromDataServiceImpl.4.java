package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskparam.HisRiskWarnResult;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.RiskOperLog;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Risk storm data service implementation. Gathers risk warning results for
 * the requested account type and converts them into history warning records.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

	@Inject
	RiskStormDataRepository riskStormDataRepository;
	@Inject
	RiskOperLogService riskOperLogService;

	// 资金风暴查询 总计
	@Override
	public List<RiskWarnResult> getRiskWarnResultSum(String brokerageFirmID, String accType, String accID, String tplID,
			String begindate, String enddate) {
		/*
		 * accID 为公司账号 规则： # 前面是公司 # 后面是账号
		 */
		if (!PsUtil.formatNulltoBlank(accID).equals("") && !PsUtil.formatNulltoBlank(accID).equals("ice")) {
			// accID is expected as "company#account". A blank value or the literal "ice" skips
			// this split. Any other value needs text after the '#'. "B01#" splits to one element
			// because trailing empty strings are dropped, so accs[1] then throws
			// ArrayIndexOutOfBoundsException.
			String[] accs = accID.split("#");
			String brokerID = PsUtil.formatNulltoBlank(accs[0]);
			String fundAndInvAndSubID = PsUtil.formatNulltoBlank(accs[1]);

			//假如brokerageFirmID和brokerID不相等，就都以accID中的公司为限
			if (!brokerID.equalsIgnoreCase(PsUtil.formatNulltoBlank(brokerageFirmID))) {
				brokerageFirmID = brokerID;
			}
			// From here on accID holds only the account part ("A100" in the example above), and
			// every repository query receives that part.
			accID = fundAndInvAndSubID;
		}
		// 按账号类型查询风暴汇总
		List list = new ArrayList();
		// Every list starts empty, so the type branches that are not taken add nothing. The later
		// null checks only matter when a repository call itself returns null.
		List<Object[]> listfund = new ArrayList<Object[]>();
		List<Object[]> listacc = new ArrayList<Object[]>();
		List<Object[]> listinv = new ArrayList<Object[]>();
		List<Object[]> listice = new ArrayList<Object[]>();
		List<Object[]> listigroup = new ArrayList<Object[]>();
		List<Object[]> brokerList = new ArrayList<Object[]>();
		List<Object[]> businessList = new ArrayList<Object[]>();
		//子账号查询
		if ("11".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) {
			listacc = riskStormDataRepository.getRiskWarnResultSum2(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("12".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //产品查询
			listfund = riskStormDataRepository.getRiskWarnResultSum1(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("investor".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //交易账号查询
			listinv = riskStormDataRepository.getRiskWarnResultSum4Inv(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("ice".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //ice 只按日期查询
			listice = riskStormDataRepository.getRiskWarnResultSum4Ice(PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("igroup".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //集团账号查询
			listigroup = riskStormDataRepository.getRiskWarnResultSum4Igroup(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("jg".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //机构查询
			brokerList = riskStormDataRepository.getRiskWarnResultSum4Broker(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("bg".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //业务查询
			businessList = riskStormDataRepository.getRiskWarnResultSum4Bussiness(
					PsUtil.convertToNull(brokerageFirmID), PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID),
					PsUtil.convertToNull(begindate), PsUtil.convertToNull(enddate));
		} else {
			// With no recognised accType, the results of all types are merged into one list.
			listacc = riskStormDataRepository.getRiskWarnResultSum2(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			listfund = riskStormDataRepository.getRiskWarnResultSum1(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			listinv = riskStormDataRepository.getRiskWarnResultSum4Inv(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			// The ice query takes only the date range. It runs here only when template, account
			// and company are all blank, so that no ice rows bypass a filter the caller set.
			if (PsUtil.formatNulltoBlank(tplID).equals("") && PsUtil.formatNulltoBlank(accID).equals("")
					&& PsUtil.formatNulltoBlank(brokerageFirmID).equals("")) {
				listice = riskStormDataRepository.getRiskWarnResultSum4Ice(PsUtil.convertToNull(begindate),
						PsUtil.convertToNull(enddate));
			}
			listigroup = riskStormDataRepository.getRiskWarnResultSum4Igroup(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			brokerList = riskStormDataRepository.getRiskWarnResultSum4Broker(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			businessList = riskStormDataRepository.getRiskWarnResultSum4Bussiness(
					PsUtil.convertToNull(brokerageFirmID), PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID),
					PsUtil.convertToNull(begindate), PsUtil.convertToNull(enddate));

		}
		
		// Fund rows (type "12") are kept only when "institution#product" appears among the fund
		// products or sub-accounts returned for brokerageFirmID. This runs after the accID split,
		// so the company taken from accID is used.
		if (listfund != null) {
			// This lookup runs whenever listfund is non-null, even if it is empty.
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID, "12");
			HashMap<String, RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			//放入hashmap中
			for (RiskOperLog obj : accAndFundList) {
				// Keys are built the same way as the row key below, with nulls turned into "",
				// e.g. "B01#F200". For duplicate keys the last entry wins, which does not matter
				// because only presence is checked.
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getAccId());
				accAndFundMap.put(key, obj);
			}
			for (int i = 0; i < listfund.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) listfund.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) listfund.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) listfund.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listfund.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) listfund.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) listfund.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) listfund.get(i)[6]);// 指标
				// Column 7 must be a BigInteger, otherwise a ClassCastException is thrown.
				// intValue() keeps only the low 32 bits, so a count above Integer.MAX_VALUE would
				// wrap.
				int warncount = ((BigInteger) listfund.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "12");
				String key = instClientID + "#" + fundProductID;
				if (accAndFundMap.get(key) != null) { //如果有值，就放入list; 没有值则不放入list
					list.add(obj);
				}
			}
		}
		// Sub-account rows (type "11") are filtered in the same way as the fund rows, but against
		// the "11" lookup.
		if (listacc != null) {
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID, "11");
			HashMap<String, RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			//放入hashmap中
			for (RiskOperLog obj : accAndFundList) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getAccId());
				accAndFundMap.put(key, obj);
			}
			for (int i = 0; i < listacc.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) listacc.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) listacc.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) listacc.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listacc.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) listacc.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) listacc.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) listacc.get(i)[6]);// 指标
				int warncount = ((BigInteger) listacc.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "11");
				String key = instClientID + "#" + fundProductID;
				if (accAndFundMap.get(key) != null) { //如果有值，就放入list; 没有值则不放入list
					list.add(obj);
				}
			}
		}
		// Trading-account rows ("investor") are filtered against the "investor" lookup in the same
		// way.
		if (listinv != null) {
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID,
					"investor");
			HashMap<String, RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			//放入hashmap中
			for (RiskOperLog obj : accAndFundList) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getAccId());
				accAndFundMap.put(key, obj);
			}
			for (int i = 0; i < listinv.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) listinv.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) listinv.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) listinv.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listinv.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) listinv.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) listinv.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) listinv.get(i)[6]);// 指标
				int warncount = ((BigInteger) listinv.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "investor");
				String key = instClientID + "#" + fundProductID;
				if (accAndFundMap.get(key) != null) { //如果有值，就放入list; 没有值则不放入list
					list.add(obj);
				}
			}
		}
		// Ice rows carry only the date in column 0 and the count in column 1. Every descriptive
		// field is filled with "-", and these rows are not filtered.
		if (listice != null) {
			for (int i = 0; i < listice.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = "-";// 机构
				String fundProductID = "-";// 产品
				String currtplID = "-";// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listice.get(i)[0]);// 日期
				String instClientAbbrName = "-";// 机构简称
				String shortProductName = "-";// 产品简称
				String indexName = "-";// 指标
				int warncount = ((BigInteger) listice.get(i)[1]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "ice");
				list.add(obj);
			}
		}
		// Group, institution and business rows are added as returned, with no filtering against
		// the account lookup.
		if (listigroup != null) {
			for (int i = 0; i < listigroup.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) listigroup.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) listigroup.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) listigroup.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listigroup.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) listigroup.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) listigroup.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) listigroup.get(i)[6]);// 指标
				int warncount = ((BigInteger) listigroup.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "igroup");
				list.add(obj);
			}
		}
		if (brokerList != null) {
			for (int i = 0; i < brokerList.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) brokerList.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) brokerList.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) brokerList.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) brokerList.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) brokerList.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) brokerList.get(i)[4]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) brokerList.get(i)[6]);// 指标
				int warncount = ((BigInteger) brokerList.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "jg");
				list.add(obj);
			}
		}
		if (businessList != null) {
			for (int i = 0; i < businessList.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) businessList.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) businessList.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) businessList.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) businessList.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) businessList.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) businessList.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) businessList.get(i)[6]);// 指标
				int warncount = ((BigInteger) businessList.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "bg");
				list.add(obj);
			}
		}
		// The result is ordered by type: fund, sub-account, investor, ice, igroup, jg, bg. Within
		// each type, rows keep the order the repository returned them in.
		return list;
	}

}
