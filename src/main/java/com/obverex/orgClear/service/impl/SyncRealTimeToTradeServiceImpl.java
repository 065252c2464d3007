/*
 * Queues one sync command for trade maintenance by saving a SyncTbCommand row. The row pairs a
 * fixed, comma-separated list of 21 field names with the caller's values and is stamped with the
 * given trading day, the command number and the current time, then the request is logged.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.SyncRealTimeToTradeService;
import com.obverex.orgClear.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

@Named("syncRealTimeToTradeService")
public class SyncRealTimeToTradeServiceImpl implements SyncRealTimeToTradeService {
	private static Logger logger = Logger
			.getLogger(SyncRealTimeToTradeServiceImpl.class);
	@Inject
	private SyncTbCommandRepository syncTbCommandRepository;

	@Override
	public void syncOtherTradeMaintain(String[] values, String commandType, String tradeingDay, double currCommandNo) {
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		Date now = new Date();
		syncTbCommand.setCommandDate(tradeingDay);
		syncTbCommand.setCommandTime(timeFormat.format(now));
		syncTbCommand.setCommandType(commandType);
		syncTbCommand.setCommandNo(currCommandNo);
		syncTbCommand.setFieldName("BrokerID,InvestorID,UserID,ExchangeID,ProductClass,OrderSysID,InstrumentID,OrderPriceType,Direction,OffsetFlag,HedgeFlag,LimitPrice,Volume,TradingDay,InsertTime,TradeType,Commission,Currency,MaturityDate,DbmtTopicID,DbmtSequenceID");
		// The values must follow the field-name order; the Arrays.toString output is stripped of
		// brackets and every space, so {"A", "B C"} is stored as "A,BC".
		syncTbCommand.setFieldContent(Arrays.toString(values).replace("[", "").replace("]", "").replace(" ", ""));
		syncTbCommandRepository.save(syncTbCommand);
		logger.info("其他资产类型成交信息维护【"+currCommandNo+"】申请实时上场TbCommand成功！");
	}

}
