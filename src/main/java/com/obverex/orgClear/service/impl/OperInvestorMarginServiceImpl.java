/*
 * Manages investor margin-rate settings. Lookups read stored rows, and adds or updates push a new
 * or changed rate to the trading side as a sync command. Add and update each build one
 * comma-joined record in a fixed field order, wrap it in a one-entry list of maps, pass it to
 * TbCommandService, and then write an operation log entry. Every overridden method reads the
 * session attribute "instClientID" to decide scope. When it is empty, the method either queries
 * across all brokers or takes the broker from the investor's capital account.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.sync.OperInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.OperInvestorMarginRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.OperInvestorMarginService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("operInvestorMarginService")
public class OperInvestorMarginServiceImpl implements OperInvestorMarginService {
	@Inject OperLogService operLogService;
	@Inject SyncSystemStatusRepository syncSystemStatusRepository;
	@Inject OperInvestorMarginRepository operInvestorMarginRepository;
	@Inject InstrumentRepository instrumentRepository;
	@Inject ProductRepository productRepository;
	@Inject SyncTbCommandRepository syncTbCommandRepository;
	@Inject TbCommandService tbCommandService;
	@Inject CapitalAccountRepository capitalAccountRepository;
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * Holds the "instClientID" attribute that each overridden method reads to scope its queries or
	 * to set the broker on outgoing commands.
	 */
	private FrameworkSession session;
	
	/**
	 * Both lookups take the InstrumentID field, so the same code is tried first as an instrument
	 * and then as a product ID, each within the given exchange. The product query runs even when
	 * an instrument was already found.
	 */
	public int CheckMarginByProductId(OperInvestorMargin operInvestorMargin) {
		//如果返回2代表合约存在
		//如果返回1代表品种存在
		//如果返回0代表都不存在
		int result = 0;
		List<Instrument> instrument = instrumentRepository.findByinstrumentID(
				PsUtil.convertToNull(operInvestorMargin.getExchID()),
				PsUtil.convertToNull(operInvestorMargin.getInstrumentID()),null);
		List<Product> product = productRepository.getProductByProductID(
				PsUtil.convertToNull(operInvestorMargin.getExchID()), 
				PsUtil.convertToNull(operInvestorMargin.getInstrumentID()));
		// Instrument wins over product, so a code that matches both returns 2.
		if (instrument.size() != 0) result = 2;
		else if (product.size() != 0) result = 1;
		return result;
	}

	@Override
	public int addToTrade(OperInvestorMargin operInvestorMargin) throws ServiceException {
		// A non-empty session institution is used as is; otherwise the broker comes from the
		// capital account of the margin row's investor.
		String instClientID = (String)session.getAttribute("instClientID");
		if (StringUtils.isEmpty(instClientID)) {
			CapitalAccount cap = capitalAccountRepository.findByInnerAccountID(operInvestorMargin.getInvestorID(), null); 
			instClientID = cap.getInstClientID();
		}
		// Validation runs after the broker is resolved. An unknown code throws ServiceException
		// with code 3 rather than returning 0, so callers must handle both a thrown error and a 0
		// result.
		if (CheckMarginByProductId(operInvestorMargin) == 0) {
			throw new ServiceException(3, "品种/合约代码有误！");
		}
		// The caller's BrokerID is always overwritten with the resolved institution before the
		// record is built.
		operInvestorMargin.setBrokerID(instClientID);
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();		
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		// The command is sent only when at least one sync status row exists; with none, nothing is
		// sent and the method still returns 1.
		if (iterator.hasNext()) {
			SyncSystemStatus syncSystemStatus = iterator.next();
			syncTbCommand.setCommandType("DbInsInvestorMargin");
			// There are twelve names here, and their order must match the content string exactly,
			// since the two are paired only by position.
			syncTbCommand.setFieldName
			("BrokerID,ExchangeID,InvestorID,InstrumentID,HedgeFlag,LongMarginRate,LongMarginAmt,ShortMarginRate,ShortMarginAmt,ReCalMargin,DbmtTopicID,DbmtSequenceID");
			// Nine values are followed by "0" for ReCalMargin and two empty trailing fields for
			// DbmtTopicID and DbmtSequenceID. For example, broker B1, exchange X, investor I1,
			// instrument ab, hedge 1, rates 0.1 and 0.12 and amounts 500 give
			// "B1,X,I1,ab,1,0.1,500,0.12,500,0,,". toPlainString keeps values like 1E-7 out of the
			// record by writing 0.0000001.
			syncTbCommand.setFieldContent
			(operInvestorMargin.getBrokerID() + "," + operInvestorMargin.getExchID() + "," + 
					operInvestorMargin.getInvestorID() + "," + operInvestorMargin.getInstrumentID() + "," +
					operInvestorMargin.getHedgeFlag() + "," + operInvestorMargin.getLongMarginRate().toPlainString() + "," +
					operInvestorMargin.getLongMarginAmt().toPlainString() + "," + operInvestorMargin.getShortMarginRate().toPlainString()
					+ "," + operInvestorMargin.getShortMarginAmt().toPlainString() + ",0,,");
			
			try
			{
				// The command service takes a list of maps keyed by the Constants field-name and
				// field-content keys, and here it gets exactly one record per call.
				List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
			    Map<String,String> tmpMap = new HashMap<String,String>();
			    tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
			    tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
			    tmp.add(tmpMap);
			    tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
			    
			    //操作日志增加
			    operLogService.addLog
			    (LogLevelEnum.CN_INFO.getStringValue(), 
			    		"operInvestorMarginService.addToTrade", "交易保证金率实时设置", operLogService.getOperContent(syncTbCommand),
			    		"机构【"+operInvestorMargin.getBrokerID()+"】"+"用户【"+operInvestorMargin.getInvestorID()+"】"+"新增【交易所"+operInvestorMargin.getExchID()+"品种/合约"+operInvestorMargin.getInstrumentID()+"保证金率】上场成功！",
			    		OperTypeEnum.CN_INSERT.getStringValue());
			}
			catch(Exception e)
			{
				// A failure in either dispatch or logging ends up here and becomes a 0 return, so
				// a log entry exists only when dispatch did not throw.
				logger.error(e);
				return 0;
			}
		}
		return 1;
	}
	
	@Override
	public List<OperInvestorMargin> getfindAll() {
		// With no session institution every margin row is returned unfiltered; otherwise only rows
		// under that institution are returned.
		String instClientID = (String)session.getAttribute("instClientID");
		List<OperInvestorMargin> result = new ArrayList<OperInvestorMargin>();
		if (StringUtils.isEmpty(instClientID)) {
			result = operInvestorMarginRepository.findCapByQuery
					(null,null,null,
							null,null);
		} else {
			result = operInvestorMarginRepository.findSubCapByQuery
					(instClientID,null,null,
							null,null);
		}
		
		// Display strings are rounded to 8 decimals half-up, so 0.123456785 becomes 0.12345679.
		// The BigDecimal rates themselves are left unchanged.
		for (OperInvestorMargin entity : result) {
			entity.setLongMarginRateStr(entity.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			entity.setShortMarginRateStr(entity.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		}
		return result;
	}

	@Override
	public List<OperInvestorMargin> findByQuery(OperInvestorMargin operInvestorMargin) {
		String instClientID = (String)session.getAttribute("instClientID");
		List<OperInvestorMargin> result = new ArrayList<OperInvestorMargin>();
		if (StringUtils.isEmpty(instClientID)) {
			// Only here can the caller's BrokerID act as a filter; in the other branch it is
			// replaced by the session institution.
			result = operInvestorMarginRepository.findCapByQuery
					(PsUtil.convertToNull(operInvestorMargin.getBrokerID()),PsUtil.convertToNull(operInvestorMargin.getInvestorID()),PsUtil.convertToNull(operInvestorMargin.getExchID()),
							PsUtil.convertToNull(operInvestorMargin.getInstrumentID()),PsUtil.convertToNull(operInvestorMargin.getHedgeFlag()));
		} else {
			result = operInvestorMarginRepository.findSubCapByQuery
					(instClientID, PsUtil.convertToNull(operInvestorMargin.getInvestorID()),PsUtil.convertToNull(operInvestorMargin.getExchID()),
							PsUtil.convertToNull(operInvestorMargin.getInstrumentID()),PsUtil.convertToNull(operInvestorMargin.getHedgeFlag()));
		}
		
		for (OperInvestorMargin entity : result) {
			entity.setLongMarginRateStr(entity.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			entity.setShortMarginRateStr(entity.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		}
		return result;
	}

	@Override
	public List<OperInvestorMargin> findByAddInfo(
			OperInvestorMargin operInvestorMargin) {
		String instClientID = (String)session.getAttribute("instClientID");
		List<OperInvestorMargin> result = new ArrayList<OperInvestorMargin>();
		// Unlike findByQuery, this lookup is always broker-scoped. Even without a session
		// institution, it resolves the broker from the investor's capital account before querying.
		if (StringUtils.isEmpty(instClientID)) {
			CapitalAccount cap = capitalAccountRepository.findByInnerAccountID(operInvestorMargin.getInvestorID(), null); 
			instClientID = cap.getInstClientID();
			result = operInvestorMarginRepository.findCapByAddInfo(instClientID, PsUtil.convertToNull(operInvestorMargin.getInvestorID()), PsUtil.convertToNull(operInvestorMargin.getExchID()), 
					PsUtil.convertToNull(operInvestorMargin.getInstrumentID()), PsUtil.convertToNull(operInvestorMargin.getHedgeFlag()));
			
		} else {
			// The sub-institution variant gets the session institution in place of any broker on
			// the input.
			result = operInvestorMarginRepository.findSubCapByAddInfo
					(instClientID, PsUtil.convertToNull(operInvestorMargin.getInvestorID()),PsUtil.convertToNull(operInvestorMargin.getExchID()),
							PsUtil.convertToNull(operInvestorMargin.getInstrumentID()),PsUtil.convertToNull(operInvestorMargin.getHedgeFlag()));
		}
		
		// This applies the same 8-decimal half-up formatting as the other lookups, so all three
		// return comparable display strings.
		for (OperInvestorMargin entity : result) {
			entity.setLongMarginRateStr(entity.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			entity.setShortMarginRateStr(entity.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		}
		return result;
	}

	
	@Override
	public int updateToTrade(OperInvestorMargin operInvestorMargin) {
		String instClientID = (String)session.getAttribute("instClientID");
		// The broker is chosen in this order: the session institution, then a BrokerID the caller
		// supplied, and only when both are empty the investor's capital account. Unlike
		// addToTrade, the instrument or product code is not checked here.
		if (StringUtils.isNotEmpty(instClientID)) {
			operInvestorMargin.setBrokerID(instClientID);
		} else if (StringUtils.isEmpty(operInvestorMargin.getBrokerID())) {
			CapitalAccount cap = capitalAccountRepository.findByInnerAccountID(operInvestorMargin.getInvestorID(), null); 
			operInvestorMargin.setBrokerID(cap.getInstClientID());
		}
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();		
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		if (iterator.hasNext()) {
			SyncSystemStatus syncSystemStatus = iterator.next();
			// The layout matches the insert record field for field, so only the command type tells
			// the receiving side that this is an update.
			syncTbCommand.setCommandType("DbUpdInvestorMargin");
			syncTbCommand.setFieldName
			("BrokerID,ExchangeID,InvestorID,InstrumentID,HedgeFlag,LongMarginRate,LongMarginAmt,ShortMarginRate,ShortMarginAmt,ReCalMargin,DbmtTopicID,DbmtSequenceID");
			syncTbCommand.setFieldContent
			(operInvestorMargin.getBrokerID() + "," + operInvestorMargin.getExchID() + "," + 
					operInvestorMargin.getInvestorID() + "," + operInvestorMargin.getInstrumentID() + "," +
					operInvestorMargin.getHedgeFlag() + "," + operInvestorMargin.getLongMarginRate().toPlainString() + "," +
					operInvestorMargin.getLongMarginAmt().toPlainString() + "," + operInvestorMargin.getShortMarginRate().toPlainString()
					+ "," + operInvestorMargin.getShortMarginAmt().toPlainString() + ",0,,");
			
			try
			{
				List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
			    Map<String,String> tmpMap = new HashMap<String,String>();
			    tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
			    tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
			    tmp.add(tmpMap);
			    tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
			    
			    //操作日志增加
			    operLogService.addLog
			    (LogLevelEnum.CN_INFO.getStringValue(), 
			    		"operInvestorMarginService.updateToTrade", "交易保证金率实时设置", operLogService.getOperContent(syncTbCommand),
			    		"机构【"+operInvestorMargin.getBrokerID()+"】"+"用户【"+operInvestorMargin.getInvestorID()+"】"+"修改【交易所"+operInvestorMargin.getExchID()+"品种/合约"+operInvestorMargin.getInstrumentID()+"保证金率】上场成功！",
			    		OperTypeEnum.CN_UPDATE.getStringValue());
			}
			catch(Exception e)
			{
				// As with the insert, any exception from dispatch or logging is logged and
				// reported as 0.
				logger.error(e);
				return 0;
			}
		}
		// 1 is also returned when no sync status row exists and nothing was sent.
		return 1;
	}
}
