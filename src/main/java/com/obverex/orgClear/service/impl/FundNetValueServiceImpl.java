/*
 * Serves fund net values and the risk figures attached to them. queryAllFundNet takes a
 * risk-result list from RiskStromDataService and keeps only the entries for the requested client
 * and fund product. For each kept entry it turns equity, unit net value and three pairs of risk
 * ratio and threshold, picked by template ID, into display strings. exportExcelFN builds the same
 * query from a RedisFundProductNet and delegates to queryAllFundNet. The other methods pass their
 * arguments to the repository, and update also writes an operation log entry.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.mapper.HisFundNetValueMapper;
import com.obverex.orgClear.repository.RedisFundProductNetRepository;
import com.obverex.orgClear.service.FundNetValueService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.OtherIncomeSetService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpFundNetValue;
import com.obverex.orgClear.tmp.TmpRiskIndexDetailObj;
import com.obverex.orgClear.tmp.TmpRiskStormFundNetResult;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

@Named("fundNetValueService")
public class FundNetValueServiceImpl implements FundNetValueService {
	@Inject
	RedisFundProductNetRepository fundNetValueRepository;
	@Inject
	HisFundNetValueMapper fundNetValueMapper;
	@Inject
	OperInfo operInfo;

	@Inject
	private RiskStromDataService riskStromDataService;

	@Inject
	private OtherIncomeSetService otherIncomeSetService;

	private FrameworkSession session;

	@Inject
	OperLogService operLogService;
	@Override
	public List<RedisFundProductNet> findQuery(String fundProductID) {
		String instClientID = (String) session.getAttribute("instClientID");
		// PsUtil.convertToNull is applied to both arguments before they reach the repository
		// query.
		return fundNetValueRepository.findQuery(PsUtil.convertToNull(fundProductID),PsUtil.convertToNull(instClientID));
	}

	/**
	 * 修改净值
	 */
	@Override
	public RedisFundProductNet update(final RedisFundProductNet entity) {
		// operInfo.setInfo receives the session and the entity, and its return value, not the
		// argument, is what gets saved.
		RedisFundProductNet fundProductNet = operInfo.setInfo(session, entity);
		// 修改数据		
		RedisFundProductNet accountGroupResult = fundNetValueRepository.save(fundProductNet);
		// The log content comes from the saved result, so it reflects what the repository
		// returned.
		String fOperStackLog = operLogService.getOperContent(accountGroupResult);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FundNetValueService.update", "产品净值 ", fOperStackLog,
				"产品净值【" + accountGroupResult.getInstClientID() + "】 【" + accountGroupResult.getFundProductID() + "】信息更新成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		return accountGroupResult;
	}

	@Override
	public void delFundNetValueByTradingday(String tradingday) {
		fundNetValueRepository.delFundNetValueByTradingday(tradingday);

	}

	@Override
	public void saveFundNetValueByTradingday(String tradingday) {
		fundNetValueRepository.saveFundNetValueByTradingday(tradingday);

	}

	@Override
	public List<TmpFundNetValue> queryAllFundNet(TmpFundNetValue tmpFundNetValue) {
		String instClientID = (String) session.getAttribute("instClientID");
		// When the session holds no client ID, the one carried by the query object is used
		// instead.
		if(null == instClientID){
			instClientID = tmpFundNetValue.getInstClientID();
		}
		
		String productID = tmpFundNetValue.getFundProductID();
		// The results are fetched unfiltered, and filtering happens in the loop below.
		List<TmpRiskStormFundNetResult> riskFundNetResult = riskStromDataService.getRiskFundNetResult("zg");
		List<TmpFundNetValue> fundNetLists = new ArrayList<TmpFundNetValue>();
		for (TmpRiskStormFundNetResult tmp : riskFundNetResult) {
			String brokerID = StringUtils.convertToString(tmp.getBrokerID());
			String fundProductID = StringUtils.convertToString(tmp.getFundProductID());

			// An entry is skipped if it belongs to another broker while a client ID is given, or
			// to another product while a product ID is given; a null or empty criterion filters
			// nothing.
			if ((!brokerID.equals(instClientID) && !"".equals(instClientID) && null != instClientID)
					|| (!fundProductID.equals(productID) && !"".equals(productID) && null != productID)) {
				continue;
			}
			TmpFundNetValue netValue = new TmpFundNetValue();
			// 总权益
			netValue.setFundNetValue(tmp.getFundNetValue().toString());
			// 单位净值
			netValue.setUnitNetValue(tmp.getUnitNetValue().toString());
			// 基金公司
			netValue.setInstClientAbbrName(tmp.getInstClientAbbrName());
			// 基金产品名称
			netValue.setFundProductName(tmp.getFundProductName());
			
			//风控指标
			List<TmpRiskIndexDetailObj> dtlidxlists = tmp.getDtlidxlist();
			BigDecimal marginRatio = null;
			BigDecimal marginRatioThreshold = null;
			BigDecimal netMarginRatio = null;
			BigDecimal netMarginRatioThreshold = null;
			BigDecimal singleMarginRatio = null;
			BigDecimal singleMarginRatioThreshold = null;
			

			
			
			BigDecimal tmpMarginRatio = new BigDecimal(0);
			BigDecimal tmpMarginRatioThreshold = new BigDecimal(0);
			BigDecimal tmpNetMarginRatio = new BigDecimal(0);
			BigDecimal tmpNetMarginRatioThreshold =new BigDecimal(0);
			BigDecimal tmpSingleMarginRatio = new BigDecimal(0);
			BigDecimal tmpSingleMarginRatioThreshold =new BigDecimal(0);
			
			boolean  marginFlag = false;
			boolean  netMarginFlag = false;
			boolean  singleMarginFlag = false;
			
			
			// First pass: a template ID turns on its ratio pair only if at least one entry carries
			// a value, a risk value for "1" and "2" and a threshold for "3".
			for(TmpRiskIndexDetailObj riskObj : dtlidxlists){
				String tplID = riskObj.getTplID();
				if("1".equals(tplID) && !Objects.isNull(riskObj.getRiskvalue())){
					marginFlag = true;
					continue;
				}
				if("2".equals(tplID) && !Objects.isNull(riskObj.getRiskvalue())){
					netMarginFlag = true;
					continue;
				}
				if("3".equals(tplID) && !Objects.isNull(riskObj.getThreshold())){
					singleMarginFlag = true;
					continue;
				}
				
				
			}
			
			
			// Second pass: once a template is on, every entry with that ID contributes, and a null
			// value is read as "0" through toZeroString.
			for(TmpRiskIndexDetailObj riskObj : dtlidxlists){
				String tplID = riskObj.getTplID();
				
				if("1".equals(tplID) && marginFlag){
					
					// Adding to the fresh zero means each assignment replaces the last, so the
					// last matching entry wins; for example, risk values 12.5 then 30 leave
					// marginRatio at 30.
					marginRatio =  tmpMarginRatio.add(new BigDecimal(toZeroString(riskObj.getRiskvalue())));
					marginRatioThreshold = tmpMarginRatioThreshold.add(new BigDecimal(toZeroString(riskObj.getThreshold())));
					continue;
				}
				if("2".equals(tplID) && netMarginFlag){
					netMarginRatio = tmpNetMarginRatio.add(new BigDecimal(toZeroString(riskObj.getRiskvalue())));
					netMarginRatioThreshold = tmpNetMarginRatioThreshold.add(new BigDecimal(toZeroString(riskObj.getThreshold())));
					continue;
				}
				if("3".equals(tplID) && singleMarginFlag){
					singleMarginRatio = tmpSingleMarginRatio.add(new BigDecimal(toZeroString(riskObj.getRiskvalue())));
					singleMarginRatioThreshold = tmpSingleMarginRatioThreshold.add(new BigDecimal(toZeroString(riskObj.getThreshold())));
					
				}
			}
	
			// A template that was never turned on leaves both values null, which formatString
			// shows as an empty string.
			netValue.setMarginRatio(formatString(marginRatio));
			netValue.setMarginRatioThreshold(formatString(marginRatioThreshold));
			
			netValue.setNetMarginRatio(formatString(netMarginRatio));
			netValue.setNetMarginRatioThreshold(formatString(netMarginRatioThreshold));
			
			netValue.setSingleMarginRatio(formatString(singleMarginRatio));
			netValue.setSingleMarginRatioThreshold(formatString(singleMarginRatioThreshold));
			
			
			fundNetLists.add(netValue);
		}

		return fundNetLists;
	}
	
	
	/**
	 * Turns null into "0" so that the BigDecimal constructor always receives a numeric text.
	 */
	private String toZeroString(Object o){
		if(o == null){
			return "0";
		}else{
			return o.toString();
		}
	}
	
	/**
	 * Formats a value to four decimals with a trailing percent sign; 12.5 becomes "12.5000%" and
	 * null becomes "".
	 */
	private String formatString(Object o){
		if(o == null){
			return "";
		}else{
			return String.format("%.4f",o) + "%";
		}
	}

	@Override
	public List<TmpFundNetValue> exportExcelFN(RedisFundProductNet fundNetValue) {
		
		TmpFundNetValue tmpFundNetValue = new TmpFundNetValue();
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = fundNetValue.getInstClientID();
		}
		tmpFundNetValue.setFundProductID(fundNetValue.getFundProductID());
		tmpFundNetValue.setInstClientID(instClientID);
		
		// The session client ID, or the one on the entity, is placed on the query object, so
		// queryAllFundNet applies the same fallback again.
		return queryAllFundNet(tmpFundNetValue);
	}

}
