/*
 * Manages per-investor trading fee rates: it reads stored rate rows for display, and it pushes
 * inserts or updates to the trading side as synchronisation commands. The broker ID comes from the
 * session attribute "instClientID" when present, and otherwise from the investor's capital
 * account, so the same methods serve callers with and without a session broker. Writes build a
 * comma-joined field list and a matching value string, hand it to TbCommandService for immediate
 * processing, then record an operation log. Any failure in that send-and-log step is reported as 0
 * rather than thrown. Reads turn the three fee rates into eight-decimal display strings.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.sync.OperInvestorFee;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.OperInvestorFeeRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.OperInvestorFeeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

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

@Named("operInvestorFeeService")
public class OperInvestorFeeServiceImpl implements OperInvestorFeeService {
	@Inject
	OperLogService operLogService;
	@Inject
	TbCommandService tbCommandService;
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	@Inject
	OperInvestorFeeRepository operInvestorFeeRepository;
	@Inject
	InstrumentRepository instrumentRepository;
	@Inject
	ProductRepository productRepository;
	@Inject
	SyncTbCommandRepository syncTbCommandRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * Read for the "instClientID" attribute by every public method except CheckFeeByProductId; an
	 * empty or missing value means the caller is not tied to one broker.
	 */
	private FrameworkSession session;

	// 根据产品条件判断是品种还是合约,
	// 1--代表品种, 2代表合约, 0--都不是
	public int CheckFeeByProductId(OperInvestorFee operInvestorFee) {
		// Both lookups always run, and an instrument match wins over a product match, so a code
		// that is both an instrument and a product yields 2. The instrument ID field also serves
		// as the product ID in the second query.
		int result = 0;
		List<Instrument> instrument = instrumentRepository.findByinstrumentID(
				PsUtil.convertToNull(operInvestorFee.getExchID()), PsUtil.convertToNull(operInvestorFee.getInstrumentID()),
				null);
		List<Product> product = productRepository.getProductByProductID(PsUtil.convertToNull(operInvestorFee.getExchID()),
				PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
		if (instrument.size() != 0) {
			result = 2;
		} else if (product.size() != 0) {
			result = 1;
		}

		return result;
	}

	// 交易手续费率实时设置
	public int addToTrade(OperInvestorFee operInvestorFee) throws ServiceException {
		// The session value takes precedence; only when it is empty is the broker taken from the
		// capital account found by the investor ID.
		String instClientID = (String)session.getAttribute("instClientID");
		if (StringUtils.isEmpty(instClientID)) {
			CapitalAccount cap = capitalAccountRepository.findByInnerAccountID(operInvestorFee.getInvestorID(), null);
			instClientID = cap.getInstClientID();
		} 
		// Validation runs after the broker is resolved and before anything is sent; a code
		// matching neither an instrument nor a product on that exchange aborts with
		// ServiceException code 3.
		if (CheckFeeByProductId(operInvestorFee) == 0) {
			// 3-品种/合约代码有误
			throw new  ServiceException(3,"品种/合约代码有误！");
		}

		// The resolved broker overrides any broker ID the caller supplied, and it becomes the
		// first value in the command content.
		operInvestorFee.setBrokerID(instClientID);
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		// The command is only built and sent when the sync status table has at least one row; with
		// an empty table nothing is sent and the method still returns 1.
		if (iterator.hasNext()) {

			SyncSystemStatus syncSystemStatus = iterator.next();
			syncTbCommand.setCommandType("DbInsInvestorFee");
			// Twelve field names are listed, but the content below has ten values followed by two
			// trailing commas, so DbmtTopicID and DbmtSequenceID go out as empty fields.
			syncTbCommand.setFieldName("BrokerID,ExchangeID,InvestorID,InstrumentID,OpenFeeRate,"
					+ "OpenFeeAmt,OffsetFeeRate,OffsetFeeAmt,OTFeeRate,OTFeeAmt,DbmtTopicID,DbmtSequenceID");
			// toPlainString keeps small rates such as 0.0000001 from appearing as 1E-7 in the
			// comma-joined content.
			syncTbCommand.setFieldContent(operInvestorFee.getBrokerID() + "," + operInvestorFee.getExchID() + ","
					+ operInvestorFee.getInvestorID() + "," + operInvestorFee.getInstrumentID() + ","
					+ operInvestorFee.getOpenFeeRate().toPlainString() + "," + operInvestorFee.getOpenFeeAmt().toPlainString()
					+ "," + operInvestorFee.getOffsetFeeRate().toPlainString() + ","
					+ operInvestorFee.getOffsetFeeAmt().toPlainString() + ","
					+ operInvestorFee.getOtFeeRate().toPlainString() + "," + operInvestorFee.getOtFeeAmt().toPlainString()
					+ "," + "," );
			try {
				// 立即调用接口，即时生效
				List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
				// The processor takes a list of field-name/content maps, so the single command is
				// wrapped in a one-element list under the Constants keys.
				Map<String, String> tmpMap = new HashMap<String, String>();
				tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
				tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
				tmp.add(tmpMap);
				tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

				// Reached only if dealWithSyncTbCommandData returns without throwing; the message
				// records the broker, investor, exchange and code.
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "operInvestorFeeService.addToTrade", "交易手续费率实时设置",
						operLogService.getOperContent(syncTbCommand), "机构【" + operInvestorFee.getBrokerID() + "】用户【"
								+ operInvestorFee.getInvestorID() + "】新增【交易所" + operInvestorFee.getExchID() + "品种/合约"
								+ operInvestorFee.getInstrumentID() + "手续费率】上场成功！",
						OperTypeEnum.CN_INSERT.getStringValue());
			} catch (Exception e) {
				// Exceptions from both sending and logging end up here and become a return of 0,
				// so callers must check the result instead of catching an exception.
				logger.error(e);
				// 上场失败
				return 0;
			}

		}
		return 1;
	}

	/**
	 * Returns every fee row when the session has no instClientID, and only that broker's rows
	 * otherwise.
	 */
	public List<OperInvestorFee> getfindAll() {
		String instClientID = (String)session.getAttribute("instClientID");
		List<OperInvestorFee> result = new ArrayList<OperInvestorFee>();
		if (StringUtils.isEmpty(instClientID)) {
			result = operInvestorFeeRepository.findCapByQuery(null, null, null, null);
		} else {
			result = operInvestorFeeRepository.findSubCapByQuery(instClientID, null, null, null);

		}
		for(OperInvestorFee entity : result ){
			// setScale(8, 4) rounds half up (mode 4 is ROUND_HALF_UP) to eight places; for example
			// 0.000012345678 becomes 0.00001235. Only the three rates get display strings; the
			// fixed amounts are left unchanged.
			entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().setScale(8,4).toPlainString());
			entity.setOpenFeeRateStr(entity.getOpenFeeRate().setScale(8,4).toPlainString());
			entity.setOtFeeRateStr(entity.getOtFeeRate().setScale(8,4).toPlainString());
		}

		return result;
	}

	public List<OperInvestorFee> findByQuery(OperInvestorFee operInvestorFee) {
		String instClientID = (String)session.getAttribute("instClientID");
		List<OperInvestorFee> result = new ArrayList<OperInvestorFee>();
		// Without a session broker, the query object's broker ID is used as a filter; with one,
		// the session value is used instead and the query's broker ID is ignored.
		if (StringUtils.isEmpty(instClientID)) {
			result = operInvestorFeeRepository.findCapByQuery(PsUtil.convertToNull(operInvestorFee.getBrokerID()),
					PsUtil.convertToNull(operInvestorFee.getInvestorID()),
					PsUtil.convertToNull(operInvestorFee.getExchID()),
					PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
		} else {
			result = operInvestorFeeRepository.findSubCapByQuery(instClientID,
					PsUtil.convertToNull(operInvestorFee.getInvestorID()),
					PsUtil.convertToNull(operInvestorFee.getExchID()), PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
		}
		// Same eight-place half-up display formatting as getfindAll.
		for(OperInvestorFee entity : result ){
			entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().setScale(8,4).toPlainString());
			entity.setOpenFeeRateStr(entity.getOpenFeeRate().setScale(8,4).toPlainString());
			entity.setOtFeeRateStr(entity.getOtFeeRate().setScale(8,4).toPlainString());
		}

		return result;
	}

	public List<OperInvestorFee> findByAddInfo(OperInvestorFee operInvestorFee) {
		String instClientID = (String)session.getAttribute("instClientID");
		List<OperInvestorFee> result = new ArrayList<OperInvestorFee>();
		// Without a session broker, the broker is resolved from the investor's capital account, so
		// rows are always scoped to a single broker here, unlike getfindAll and findByQuery.
		if (StringUtils.isEmpty(instClientID)) {
			CapitalAccount cap = capitalAccountRepository.findByInnerAccountID(operInvestorFee.getInvestorID(), null);
			instClientID = cap.getInstClientID();
			result = operInvestorFeeRepository.findCapByAddInfo(instClientID,
					PsUtil.convertToNull(operInvestorFee.getInvestorID()),
					PsUtil.convertToNull(operInvestorFee.getExchID()),
					PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
		} else {
			result = operInvestorFeeRepository.findSubCapByAddInfo(instClientID,
					PsUtil.convertToNull(operInvestorFee.getInvestorID()),
					PsUtil.convertToNull(operInvestorFee.getExchID()),
					PsUtil.convertToNull(operInvestorFee.getInstrumentID()));

		}
		for(OperInvestorFee entity : result ){
			entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().setScale(8,4).toPlainString());
			entity.setOpenFeeRateStr(entity.getOpenFeeRate().setScale(8,4).toPlainString());
			entity.setOtFeeRateStr(entity.getOtFeeRate().setScale(8,4).toPlainString());
		}

		return result;
	}

	/**
	 * Unlike addToTrade, no instrument/product check is made. It sends DbUpdInvestorFee with the
	 * same twelve fields and the same value layout, including the two empty trailing fields.
	 */
	public int updateToTrade(OperInvestorFee operInvestorFee) {
		// session内取出当前机构号
		String instClientID = (String)session.getAttribute("instClientID");
		// Broker precedence: the session value first, then the broker ID already on the object,
		// and only if both are empty the investor's capital account.
		if (!StringUtils.isEmpty(instClientID)) {
			operInvestorFee.setBrokerID(instClientID);
		} else if (StringUtils.isEmpty(operInvestorFee.getBrokerID())) {
			CapitalAccount cap = capitalAccountRepository.findByInnerAccountID(operInvestorFee.getInvestorID(), null);
			operInvestorFee.setBrokerID(cap.getInstClientID());
		}

		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		// As in addToTrade, an empty sync status table means nothing is sent, yet 1 is returned.
		if (iterator.hasNext()) {

			SyncSystemStatus syncSystemStatus = iterator.next();
			syncTbCommand.setCommandType("DbUpdInvestorFee");
			syncTbCommand.setFieldName("BrokerID,ExchangeID,InvestorID,InstrumentID,OpenFeeRate,"
					+ "OpenFeeAmt,OffsetFeeRate,OffsetFeeAmt,OTFeeRate,OTFeeAmt,DbmtTopicID,DbmtSequenceID");
			syncTbCommand.setFieldContent(operInvestorFee.getBrokerID() + "," + operInvestorFee.getExchID() + ","
					+ operInvestorFee.getInvestorID() + "," + operInvestorFee.getInstrumentID() + ","
					+ operInvestorFee.getOpenFeeRate().toPlainString() + "," + operInvestorFee.getOpenFeeAmt().toPlainString()
					+ "," + operInvestorFee.getOffsetFeeRate().toPlainString() + ","
					+ operInvestorFee.getOffsetFeeAmt().toPlainString() + ","
					+ operInvestorFee.getOtFeeRate().toPlainString() + "," + operInvestorFee.getOtFeeAmt().toPlainString()
					+ "," + "," );
			try {
				List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();

				Map<String, String> tmpMap = new HashMap<String, String>();
				tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
				tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
				tmp.add(tmpMap);
				tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "operInvestorFeeService.updateToTrade",
						"交易手续费率实时设置", operLogService.getOperContent(syncTbCommand),
						"机构【" + operInvestorFee.getBrokerID() + "】用户【" + operInvestorFee.getInvestorID() + "】修改【交易所"
								+ operInvestorFee.getExchID() + "品种/合约" + operInvestorFee.getInstrumentID() + "手续费率】上场成功！",
						OperTypeEnum.CN_UPDATE.getStringValue());
			} catch (Exception e) {
				logger.error(e);
				// Exceptions from sending or logging become a return of 0; this method declares no
				// checked exception.
				return 0;
			}

		}
		return 1;
	}

}
