/*
 * Maintains Mortgage records and logs each add, delete and update through OperLogService with the
 * trade date, institution and contract number. Queries take the institution id from the session
 * attribute "instClientID" first and fall back to the one on the passed mortgage only when the
 * session has none. findByQuery turns raw repository rows into Mortgage objects, truncates the
 * capital ratio and derives a warning level from it. The current trading day is read from the
 * first SyncSystemStatus row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.Mortgage;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.MortgageRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.service.MortgageService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("mortgageService")
public class MortgageServiceImpl implements MortgageService {
	@Inject
	private MortgageRepository mortgageRepository;
	FrameworkSession session;
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;

	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	@Override
	public Mortgage add(Mortgage mortgage) {
		mortgage = operInfo.setInfo(session, mortgage);
		mortgage = mortgageRepository.save(mortgage);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"MortgageService.add","抵押品管理",operLogService.getOperContent(mortgage),"交易日期【"+mortgage.getTradeDate()+"】" +
				"所属机构【"+mortgage.getInstClientID()+"】抵押合同编号【"+mortgage.getContractID()+"】新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		return mortgage;
	}

	@Override
	public void delete(long id) {

    	// Loaded before the delete so that its fields can still go into the log message.
    	Mortgage mortgage = mortgageRepository.findOne(id);
		mortgageRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"MortgageService.delete","抵押品管理",operLogService.getOperContent(mortgage),"交易日期【"+mortgage.getTradeDate()+"】" +
				"所属机构【"+mortgage.getInstClientID()+"】抵押合同编号【"+mortgage.getContractID()+"】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	}

	@Override
	public Mortgage update(Mortgage mortgage) {
		mortgage = operInfo.setInfo(session, mortgage);
		mortgage = mortgageRepository.save(mortgage);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"MortgageService.update","抵押品管理",operLogService.getOperContent(mortgage),"交易日期【"+mortgage.getTradeDate()+"】" +
				"所属机构【"+mortgage.getInstClientID()+"】抵押合同编号【"+mortgage.getContractID()+"】修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return mortgage;
	}
	
	@Override
	public List<Mortgage> findByQuery(Mortgage mortgage,String startDate,String endDate) {
		// The session value takes precedence, so the institution id on the passed mortgage is
		// ignored whenever the session carries one.
		String instClientID = (String) session.getAttribute("instClientID");
		if (instClientID == null ){
			instClientID = mortgage.getInstClientID();
		}
		List<Object[]> tmpList = mortgageRepository.findByQuery(PsUtil.convertToNull(startDate),
				PsUtil.convertToNull(endDate),
				PsUtil.convertToNull(instClientID),
				PsUtil.convertToNull(mortgage.getMortgageID()),
				PsUtil.convertToNull(mortgage.getContractID()),           
				PsUtil.convertToNull(mortgage.getMortgageStatus()),
				PsUtil.convertToNull(mortgage.getMortgageType()));

		List<Mortgage> result = new ArrayList<Mortgage>();

		for (Object[] o : tmpList) {
			Mortgage entity = new Mortgage();
			// Column 0 is the id and must be present, because it is parsed with Long.valueOf.
			// Other text and number columns fall back to "" and zero through formString and
			// formBigDecimal.
			entity.setId(Long.valueOf(o[0].toString()));
			entity.setTradeDate(formString(o[1]));
			entity.setInstClientID(formString(o[2]));
			entity.setContractID(formString(o[3]));
			entity.setMortgageID(formString(o[4]));
			entity.setMortgageType(formString(o[5]));
			entity.setMortgageValue(formBigDecimal(o[6]));
			entity.setMortgageAmount(formBigDecimal(o[7]));
			entity.setMortgageStatus(formString(o[8]));
			entity.setRemarks(formString(o[9]));

			entity.setOperatorID(formString(o[10]));
			entity.setOperateDate(formString(o[11]));
			entity.setOperateTime(formString(o[12]));

			entity.setMortgageName(formString(o[13]));
			entity.setLastPrice(formBigDecimal(o[14]));
			entity.setLastMarketValue(formBigDecimal(o[15]));
			// The ratio stays null when its column is null. Otherwise it is cut to four decimals
			// without rounding up, so 0.123456 becomes 0.1234.
			if (o[16] == null){
				entity.setCapitalRatio(null);
			}else{
				entity.setCapitalRatio(formBigDecimal(o[16]).setScale(4,BigDecimal.ROUND_DOWN));
			}
			entity.setPreWarnLine(formBigDecimal(o[17]));
			entity.setStopLossLine(formBigDecimal(o[18]));
			
			if (entity.getMortgageStatus().equals("1") && entity.getCapitalRatio()!=null){
				if (entity.getCapitalRatio().multiply(new BigDecimal(100)).compareTo(entity.getPreWarnLine())<0
						&&entity.getCapitalRatio().multiply(new BigDecimal(100)).compareTo(entity.getStopLossLine())>=0){
					entity.setWarnLevel("2");
					entity.setWarnMsg("当前抵押品市值占比低于预警线");
				}else if (entity.getCapitalRatio().multiply(new BigDecimal(100)).compareTo(entity.getStopLossLine())<0){
					entity.setWarnLevel("1");
					entity.setWarnMsg("当前抵押品市值占比低于止损线");
				}else{
					entity.setWarnLevel("0");
				}
			}else {
				entity.setWarnLevel("0");
			}
			result.add(entity);
		}
		return result;
	}

	@Override
	public List<Mortgage> findByAddInfo(Mortgage mortgage) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (instClientID == null ){
			instClientID = mortgage.getInstClientID();
		}
		// Only the trade date, institution and contract number filter this lookup; the other three
		// repository parameters are passed as null.
		return mortgageRepository.findByAddInfo(PsUtil.convertToNull(mortgage.getTradeDate()),
		PsUtil.convertToNull(instClientID),null,
				PsUtil.convertToNull(mortgage.getContractID()),null,null);
	}

	private String formString(Object o){
		if (o == null){
			return "";
		}else{
			return o.toString();
		}
	}

	private BigDecimal formBigDecimal(Object o){
		// Null or blank input gives zero. Other text is trimmed and parsed, so " 12.50 " becomes
		// 12.50, and non-numeric text throws NumberFormatException.
		if (o == null || o.toString().trim().equals("")){
			return BigDecimal.ZERO;
		}else{
			return new BigDecimal(o.toString().trim());
		}
	}

	@Override
	public List<Mortgage> findDistinctMortgageID() {
		String instClientID = (String) session.getAttribute("instClientID");
		return mortgageRepository.findDistinctMortgageID(instClientID);
	}


	@Override
	public String getCurrentTradingDate() {
		Iterator<SyncSystemStatus> iterator = syncSystemStatusRepository.findAll().iterator();
		// Returns the trading day of whichever row findAll yields first, or null when the table is
		// empty.
		if (iterator.hasNext()){
			return iterator.next().getTradingDay();
		}
		return null;
	}
}
