/*
 * Relays staged margin and fee commands into the trading command pipeline, and keeps a daily
 * fixed-time snapshot of market prices. Two jobs that run every minute read new DhTbCommand rows
 * through getData, and each job keeps its own static id cursor. addToTrade forwards each
 * non-delete command for the account itself via sendCapCommand, and forwards a rewritten copy for
 * each following sub-account that checkFollow accepts via sendSubCommand. checkReCalculateMargin
 * triggers margin recalculation for delete commands. checkFollow reads instrumentMap, which only
 * addToTrade fills, so it works only after that map is built. calcPriceValue runs every second and
 * copies live quotes into history five minutes after a configured time, then checks again ten
 * minutes after it.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.concurrent.TaskExecutor;
import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dh.DhTbCommand;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.his.HisFixedTimeMarketData;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.TimeTypeEnum;
import com.obverex.orgClear.repository.DhTbCommandRepository;
import com.obverex.orgClear.repository.FSGetPriceRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.LastPriceTimerConfigRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubInstrumentMarginSetRepository;
import com.obverex.orgClear.repository.SubProductFeeSetRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.DhDbCommandService;
import com.obverex.orgClear.service.ReCalculateMarginService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Named("dhDbCommandService")
@Component
@Singleton
public class DhDbCommandServiceImpl implements DhDbCommandService{
	
	private static final Logger logger=LoggerFactory.getLogger(DhDbCommandServiceImpl.class);
	/**
	 * Cursor for addToTrade: the highest command id already fetched. It is static, so it starts at
	 * 0 when the class loads and every instance shares it.
	 */
	private static long id = 0l;
	/**
	 * Separate cursor for checkReCalculateMargin, so the two jobs each see every command once,
	 * independently of each other.
	 */
	private static long checkId = 0l;
	/**
	 * Substrings tested against the command type: MARGIN separates margin commands from fee
	 * commands, UPDATE and INSERT drive the type rewrite for sub-accounts, and DELETE selects or
	 * skips delete commands.
	 */
	private static final String MARGIN="Margin";
	private static final String UPDATE="DbUpd";
	private static final String INSERT="DbIns";
	private static final String DELETE="DbDel";
	private static final String INIT="INIT";
	/**
	 * Extra column names and matching values appended to every forwarded command. Fee commands get
	 * empty topic and sequence values; margin commands also get ReCalMargin, 0 or 1, ahead of
	 * them.
	 */
	private static String ADDFEECOMMANDFIELD=",DbmtTopicID,DbmtSequenceID";
	private static String ADDFEECOMMANDCONTENT=",,";
	private static String ADDMARGINCOMMANDFIELD=",ReCalMargin,DbmtTopicID,DbmtSequenceID";
	private static String NOTRECALMARGINCOMMANDCONTENT=",0,,";
	private static String RECALMARGINCOMMANDCONTENT=",1,,";
	/**
	 * Default for the on/off properties: a missing property counts as switched off.
	 */
	private static String FALSE="false";
	@Inject
	TbCommandService tbCommandService;
	@Inject
	SyncTbCommandRepository syncTbCommandRepository;
	@Inject
	OperMarketDataRepository operMarketDataRepository;
	@Inject
	DhTbCommandRepository dhTbCommandRepository;
	@Inject
	InstrumentRepository instrumentRepository;
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	@Inject
	LastPriceTimerConfigRepository lastPriceTimerConfigRepository;
	@Inject
	SubInstrumentMarginSetRepository subInstrumentMarginSetRepository;
	@Inject
	SubProductFeeSetRepository subProductFeeSetRepository;
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	private ReCalculateMarginService reCalculateMarginService;
	/**
	 * Futures instruments keyed by exchange id + instrument id. It is rebuilt at the start of each
	 * addToTrade run and read by checkFollow.
	 */
	private Map<String,Instrument> instrumentMap;
	@Inject
	FSGetPriceRepository fSGetPriceRepository;
	/**
	 * Time-of-day only, so parsing and formatting drop the date. This makes the +5 and +10 minute
	 * offsets wrap past midnight: 235800 + 5 minutes gives 000300.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
	@Inject
	private ConfigureProperties configure;
	
	@Inject
	TaskExecutor task;

	@Override
	@Scheduled(cron="0 */1 * * * ?")
	public void addToTrade() throws ServiceException {
		
		// The job is a no-op unless tbcommand_start is set to something other than "false".
		String tbcommandStart = configure.getProperty("tbcommand_start", FALSE);
		if(FALSE.equals(tbcommandStart)) {
			return;
		}
		logger.info("保证金和手续费指令是否增量上场,"+"tbcommand_start="+tbcommandStart);
		logger.info("定时任务,实时上场到tbcommand,begin【id="+id+"】");
		instrumentMap=new HashMap<>();
		List<Instrument> teminstrument = instrumentRepository.findByProAndProductType(null, ProductTypeEnum.CN_FUTURES.getStringValue());
		for(Instrument instrument:teminstrument) {
			instrumentMap.put(instrument.getExchID()+instrument.getInstrumentID(), instrument);
		}
		try {
			// The cursor is advanced inside getData before any row is handled, so a row that fails
			// below is not fetched again on a later run.
			List<DhTbCommand> list = getData(false);
			Exception failure = null;
			for(DhTbCommand dhcomm:list) {
				try {
				// Deletes are left to checkReCalculateMargin, which reads the same rows through
				// its own cursor.
				if(dhcomm.getCommandType().contains(DELETE)) {
					continue;
				}// 不处理删除指令
				// 交易所
				sendCapCommand(dhcomm);
				// 获取全部子账号列表
				String[] temStr = dhcomm.getFieldContent().split(",");
				// Field 0 is the institution client id and field 2 is the account id; they select
				// the sub-accounts that follow this account. Column 1 of each result row is the
				// sub-account id.
				String accountID = temStr[2];
				String instClientID = temStr[0];
				List<Object[]> temSubList = subCapitalAccountRepository.findSubByInnerAccountIdAndAccountFollow(accountID,instClientID);
				for(Object[] ob:temSubList) {
					String subAccountId = ob[1].toString();
					boolean useFlow=checkFollow(dhcomm,subAccountId);
					if(useFlow) {// 满足子账号跟随，且子账号保证金未修改过，进行子账号上场处理
						sendSubCommand(dhcomm, subAccountId);
					}
				}
				} catch (Exception e) {
					logger.error("上场失败，id="+dhcomm.getId()+"，"+e.getMessage());
					// One bad command does not stop the rest: the first failure is kept and
					// rethrown after the loop, wrapped as a ServiceException.
					if(failure==null) {
						failure = e;
					}
				}
			}
			if(failure!=null) {
				throw failure;
			}
		} catch (Exception e) {
			logger.error("上场失败，"+e.getMessage());
			throw new ServiceException(1, e.getMessage());
		}
	}
	
	@Override
	@Scheduled(cron="0 */1 * * * ?")
	public synchronized void checkReCalculateMargin() throws ServiceException {
		String tbcommandStart = configure.getProperty("tbcommand_start", FALSE);
		if(FALSE.equals(tbcommandStart)) {
			return;
		}
		logger.info("交易所调保,"+"tbcommand_start="+tbcommandStart);
		logger.info("定时任务,交易所调保轮询tbcommand,begin【id="+checkId+"】");
		try {
			List<DhTbCommand> list= getData(true);
			Exception failure = null;
			for(DhTbCommand dhcomm:list) {
				try {
				if(dhcomm.getCommandType().contains(DELETE)) {
					String[] temStr = dhcomm.getFieldContent().split(",");
					// Only a delete whose fields 1 and 3 are both "default" triggers
					// recalculation, for the ids in fields 0 and 2. Example:
					// "C1,default,A9,default" calls reCalculateMargin("C1","A9").
					if("default".equals(temStr[1])&&"default".equals(temStr[3])) {
						reCalculateMarginService.reCalculateMargin(temStr[0],temStr[2]);
					}
				}
				} catch (Exception e) {
					logger.error("调保失败，id="+dhcomm.getId()+"，"+e.getMessage());
					if(failure==null) {
						failure = e;
					}
				}
			}
			if(failure!=null) {
				throw failure;
			}
		} catch (Exception e) {
			logger.error("调保失败，"+e.getMessage());
			throw new ServiceException(1, e.getMessage());
		}
	}
	
	/**
	 * Forwards the command for the account itself, unchanged except for the appended columns.
	 * Margin commands always carry ReCalMargin=0 here. Example: content "a,b" for a margin command
	 * becomes "a,b,0,,".
	 */
	public void sendCapCommand(DhTbCommand dhcomm) throws ServiceException{
		
		String commandField = dhcomm.getFieldName();
		String commandContent = dhcomm.getFieldContent();
		String commandType = dhcomm.getCommandType();
		if(dhcomm.getCommandType().contains(MARGIN)) {
			commandField+=ADDMARGINCOMMANDFIELD;
			commandContent+=NOTRECALMARGINCOMMANDCONTENT;
		}else {
			commandField+=ADDFEECOMMANDFIELD;
			commandContent+=ADDFEECOMMANDCONTENT;
		}
		List<Map<String, String>> tmps = new ArrayList<>();
		Map<String, String> tmpMap = new HashMap<String, String>();
		tmpMap.put(Constants.SYNC_TB_FIELDNAME, commandField);
		tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, commandContent);

		tmps.add(tmpMap);
		tbCommandService.dealWithSyncTbCommandData(tmps, commandType);
	}
	
	/**
	 * Builds the sub-account copy by replacing field 2 (the account id) with the sub-account id. A
	 * margin update is sent with ReCalMargin=1 and any other margin command with 0. The type is
	 * turned from update to insert, so "DbUpdInvestorMargin" goes out as "DbInsInvestorMargin".
	 */
	public void sendSubCommand(DhTbCommand dhcomm, String subAccountId) throws ServiceException{
		
		String commandField = dhcomm.getFieldName();
		String[] temStr = dhcomm.getFieldContent().split(",");
		temStr[2]=subAccountId;
		String commandContent = String.join(",",temStr);
		String commandType = dhcomm.getCommandType();
		if(commandType.contains(MARGIN)) {
			commandField+=ADDMARGINCOMMANDFIELD;
			if(dhcomm.getCommandType().contains(UPDATE)) {
				commandContent+=RECALMARGINCOMMANDCONTENT;
			}else {
				commandContent+=NOTRECALMARGINCOMMANDCONTENT;
			}
		}else {
			commandField+=ADDFEECOMMANDFIELD;
			commandContent+=ADDFEECOMMANDCONTENT;
		}
		commandType=commandType.replace(UPDATE, INSERT);
		List<Map<String, String>> tmp = new ArrayList<>();
		Map<String, String> tmpMap = new HashMap<String, String>();
		tmpMap.put(Constants.SYNC_TB_FIELDNAME, commandField);
		tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, commandContent);
		tmp.add(tmpMap);
		tbCommandService.dealWithSyncTbCommandData(tmp, commandType);
	}
	
	/**
	 * Fetches rows through findMoreById using the cursor picked by isReCal, then moves that cursor
	 * to the largest id returned. An empty result leaves the cursor as it was. Example: cursor 100
	 * and rows 101, 105, 103 give a new cursor of 105.
	 */
	public List<DhTbCommand> getData(Boolean isReCal) {
		
		long commandId = 0l;
		if(isReCal) {
			commandId = checkId;
		} else {
			commandId = id;
		}
		// 获取处理的最新上场表数据，进行处理
		List<DhTbCommand> returnList = dhTbCommandRepository.findMoreById(commandId);
		long returnId = maxId(returnList);
		commandId = returnId>0?returnId:commandId;
		if(isReCal) {
			checkId = commandId;
		} else {
			id = commandId;
		}
		return returnList;
	}
	
	/**
	 * Returns 0 for an empty list, which getData treats as "no rows". Because the search starts at
	 * 0, ids of 0 or below are never returned as the maximum.
	 */
	public long maxId(List<DhTbCommand> list) {
		long maxid = 0l;
		for(DhTbCommand command:list) {
			long comid = command.getId();
			if(comid>maxid) {
				maxid=comid;
			}
		}
		return maxid;
	}
	
	// 子账户跟随校验,是否满足上场条件
	private boolean checkFollow(DhTbCommand dhcomm,String accountID) {
		
		boolean useFlow = false;
		if(dhcomm.getCommandType().equals("DbInsInvestorMargin")
				||dhcomm.getCommandType().equals("DbUpdInvestorMargin")){
			SubInstrumentMarginSet tem = new SubInstrumentMarginSet();
			String[] temStr=dhcomm.getFieldContent().split(",");
			tem.setInstClientID(temStr[0]);
			tem.setExchID(temStr[1]);
			tem.setSubAccountID(accountID);
			tem.setInstrumentID(temStr[3]);
			tem.setTradeType(temStr[4]);
			// The second setScale argument is 4, BigDecimal's half-up rounding mode: rates are
			// rounded to 8 decimal places and amounts to 3. A field that is not a number throws
			// here, and addToTrade then counts that command as failed.
			tem.setLongMarginRate((new BigDecimal(temStr[5])).setScale(8, 4));
			tem.setLongMarginAmt((new BigDecimal(temStr[6])).setScale(3, 4));
			tem.setShortMarginRate((new BigDecimal(temStr[7])).setScale(8, 4));
			tem.setShortMarginAmt((new BigDecimal(temStr[8])).setScale(3, 4));
			tem.setMaintMarginRate(new BigDecimal("0"));
			tem.setOperateDate(DateUtils.currentDate());
			tem.setOperateTime(DateUtils.currentTime());
			tem.setOperatorID(INIT);
			// Fields 1 and 3 form the instrumentMap key. An instrument missing from the map
			// (treated as a single-leg contract) always follows without any lookup.
			Instrument ins = instrumentMap.get(temStr[1]+temStr[3]);
	    	if(null!=ins) {
	    		tem.setProductID(ins.getProductID());
	    		List<SubInstrumentMarginSet> temList = subInstrumentMarginSetRepository.findEntityByQuery(tem.getSubAccountID(), tem.getExchID(), 
						tem.getProductID(), tem.getInstrumentID(), tem.getTradeType(), tem.getInstClientID());
	    		if(temList!=null && temList.size()>0) {
	    			if(temList.get(0).getOperatorID()==null||INIT.equals(temList.get(0).getOperatorID())) {
						tem.setId(temList.get(0).getId());
	    				useFlow=true;
					}
	    		}else {
					// 无数据，静默上场，无需校验操作员
	    			useFlow=true;
	    		}
	    	}else {
	    		// 该合约信息无，单腿合约
	    		useFlow=true;
	    	}
		}else if("DbInsInvestorFee".equals(dhcomm.getCommandType())
				 ||"DbUpdInvestorFee".equals(dhcomm.getCommandType())) {
			 // Futures fee layout: field 3 is the product, fields 6 to 9 hold the trade and other
			 // fee rate/amount pairs, and the remaining fees are zero.
			 SubProductFeeSet tem = new SubProductFeeSet();
			 String[] temStr=dhcomm.getFieldContent().split(",");
			 tem.setInstClientID(temStr[0]);
			 tem.setExchID(temStr[1]);
			 tem.setSubAccountID(accountID);
			 accountID=temStr[2];
			 tem.setProductID(temStr[3]);
			 tem.setProductType(ProductTypeEnum.CN_FUTURES.getStringValue());
			 
			 tem.setTradeFeeRate(new BigDecimal(temStr[6]).setScale(8, 4));
			 tem.setTradeFeeAmt(new BigDecimal(temStr[7]).setScale(3, 4));
			 tem.setOtFeeRate(new BigDecimal(temStr[8]).setScale(8, 4));
			 tem.setOtFeeAmt(new BigDecimal(temStr[9]).setScale(3, 4));
			 tem.setDelivFeeAmt(new BigDecimal("0"));
			 tem.setDelivFeeRate(new BigDecimal("0"));
			 tem.setSettleFeeAmt(new BigDecimal("0"));
			 tem.setSettleFeeRate(new BigDecimal("0"));
			 tem.setStrikeFeeRate(new BigDecimal("0"));
			 tem.setStrikeFeeAmt(new BigDecimal("0"));
			 tem.setOperateDate(DateUtils.currentDate());
			 tem.setOperateTime(DateUtils.currentTime());
			 tem.setOperatorID(INIT);
			 // 新增处理
			 List<SubProductFeeSet> temList = subProductFeeSetRepository.findByKey(tem.getSubAccountID(), tem.getExchID(), 
					 tem.getProductID(), ProductTypeEnum.CN_FUTURES.getStringValue(), tem.getInstClientID());
			 if(temList.size()>0) {
				 // 以前存在数据，则更新，但需要判断是否从未执行过
				 if(temList.get(0).getOperatorID()==null||INIT.equals(temList.get(0).getOperatorID())) {
					 tem.setId(temList.get(0).getId());
					 useFlow = true;
				 }
			 }else {
				// 无数据，静默上场，无需校验操作员
				 useFlow = true;
			 }
		}else {
			 /***修改手续费***/
			 SubProductFeeSet tem = new SubProductFeeSet();
			 String[] temStr=dhcomm.getFieldContent().split(",");
			 tem.setInstClientID(temStr[0]);
			 tem.setExchID(temStr[1]);
			 tem.setSubAccountID(accountID);
			 accountID=temStr[2];
			 tem.setProductID(temStr[3]);
			 // 期权统一产品类型
			 tem.setProductType(ProductTypeEnum.CN_OPTIONS.getStringValue());
			 
			 tem.setTradeFeeRate(new BigDecimal(temStr[6]).setScale(8, 4));
			 tem.setTradeFeeAmt(new BigDecimal(temStr[7]).setScale(3, 4));
			 tem.setOtFeeRate(new BigDecimal(temStr[8]).setScale(8, 4));
			 tem.setOtFeeAmt(new BigDecimal(temStr[9]).setScale(3, 4));
			 tem.setDelivFeeAmt(new BigDecimal("0"));
			 tem.setDelivFeeRate(new BigDecimal("0"));
			 tem.setSettleFeeAmt(new BigDecimal("0"));
			 tem.setSettleFeeRate(new BigDecimal("0"));
			 
			 tem.setStrikeFeeRate(new BigDecimal(temStr[10]).setScale(8, 4));
			 tem.setStrikeFeeAmt(new BigDecimal(temStr[11]).setScale(3, 4));
			 tem.setOperateDate(DateUtils.currentDate());
			 tem.setOperateTime(DateUtils.currentTime());
			 tem.setOperatorID(INIT);
			 // 新增处理
			 List<SubProductFeeSet> temList = subProductFeeSetRepository.findByKey(tem.getSubAccountID(), tem.getExchID(), 
					 tem.getProductID(), ProductTypeEnum.CN_OPTIONS.getStringValue(), tem.getInstClientID());
			 if(temList.size()>0) {
				 // 以前存在数据，则更新，但需要判断是否从未执行过
				 if(temList.get(0).getOperatorID()==null||INIT.equals(temList.get(0).getOperatorID())) {
					 tem.setId(temList.get(0).getId());
					 useFlow = true;
				 }
			 }else {
				// 无数据，静默上场，无需校验操作员
				 useFlow = true;
			 }
		}
		return useFlow;
	}
	/**
	 * Runs every second but does work only in the exact second whose HHmmss matches a target. With
	 * fixedTime 150000, the snapshot runs at 150500 and the check runs at 151000; a skipped tick
	 * in that second means nothing happens that day.
	 */
	@Override
	@Scheduled(cron="0/1 * * * * ?")
	public void calcPriceValue() throws ServiceException {
		String start = configure.getProperty("lastPriceTimerConfig_start", FALSE);
		if(FALSE.equals(start)) {
			return;
		}
		try{
			// The configured fixed time is read as HHmmss. A missing config row or a bad format
			// ends this run inside the catch below.
			String fixedTime = lastPriceTimerConfigRepository.getLastPriceTimerByTimeType(TimeTypeEnum.CN_LASTPRICE.getStringValue()).getFixedTime();
			String curryTime =timeFormat.format(new Date());
			Date  getInDate = timeFormat.parse(fixedTime);
			Long intTimes=getInDate.getTime()+5*60000;
			Timestamp ts =new Timestamp(intTimes);
			String getInsTime =timeFormat.format(ts);
			logger.info("镜像场上行情表到历史start...."+curryTime);
			if(getInsTime.equals(curryTime)){
				logger.info("镜像场上行情表到历史start...."+curryTime);
				List<OperMarketData> operMarketDataList = operMarketDataRepository.getFixTimeLastPrice();
				if(null != operMarketDataList){
					logger.info("收到场上行情 "+operMarketDataList.size());
				}
				for(OperMarketData operMarketData:operMarketDataList){
					// One history row per settle date, exchange, product and instrument. An
					// existing row gets only its last price refreshed; a new row copies the full
					// quote.
					List<HisFixedTimeMarketData> hisFixedTimeMarketData = fSGetPriceRepository.findByCondition(getCurrDate(), operMarketData.getExchID(), operMarketData.getProductID(), operMarketData.getInstrumentID());
					if(hisFixedTimeMarketData.size()!=0){
						hisFixedTimeMarketData.get(0).setLastPrice(operMarketData.getLastPrice());
						fSGetPriceRepository.save(hisFixedTimeMarketData.get(0));
					}else{
						HisFixedTimeMarketData result =new HisFixedTimeMarketData();
						result.setSettleDate(getCurrDate());
						result.setFixedTime(fixedTime);
						result.setExchID(operMarketData.getExchID());
						// The product id comes from the first instrument matching the exchange and
						// instrument. If no instrument matches, an exception aborts the rest of
						// the run.
						result.setProductID(instrumentRepository.findByinstrumentID(operMarketData.getExchID(), operMarketData.getInstrumentID(),null).get(0).getProductID());
						result.setInstrumentID(operMarketData.getInstrumentID());
						result.setLastPrice(operMarketData.getLastPrice());
						result.setTradingDay(operMarketData.getTradingDay());
						result.setPreSettlementPrice(operMarketData.getPreSettlementPrice());
						result.setPreClosePrice(operMarketData.getPreClosePrice());
						result.setPreOpenInterest(operMarketData.getPreOpenInterest());
						result.setPreDelta(operMarketData.getPreDelta());
						result.setOpenPrice(operMarketData.getOpenPrice());
						result.setHighestPrice(operMarketData.getHighestPrice());
						result.setLowestPrice(operMarketData.getLowestPrice());
						result.setUpperLimitPrice(operMarketData.getUpperLimitPrice());
						result.setLowerLimitPrice(operMarketData.getLowerLimitPrice());
						result.setSettlementPrice(operMarketData.getSettlementPrice());
						result.setCurrDelta(operMarketData.getCurrDelta());
						result.setVolume(operMarketData.getVolume());
						result.setTurnover(operMarketData.getTurnover());
						result.setOpenInterest(operMarketData.getOpenInterest());
						fSGetPriceRepository.save(result);
					}
				}
			}
			Long interTimes=getInDate.getTime()+10*60000;
			Timestamp check =new Timestamp(interTimes);
			String checkInsTime =timeFormat.format(check);
			if(checkInsTime.equals(curryTime)){
					// At fixedTime + 10 minutes, any history row for today's fixed time counts as
					// success. With none, the snapshot is taken again from current quotes.
					int  hisMarketDatas = fSGetPriceRepository.countByFixedTime(getCurrDate(), fixedTime);
					if(hisMarketDatas<1){
						logger.error("在时间"+fixedTime+"镜像场上行情表到历史失败....");
						boolean  flage = true;
						// Leaves the loop once at least one market data record has been written,
						// or when the market data list is empty.
						while(flage)
						{
							List<OperMarketData> operMarketDataList = operMarketDataRepository.getFixTimeLastPrice();
							if(null == operMarketDataList || operMarketDataList.isEmpty()){
								logger.error("场上行情为空，在时间"+fixedTime+"镜像场上行情表到历史失败....");
								break;
							}
							if(null != operMarketDataList){
								logger.info("收到场上行情  "+operMarketDataList.size()+"条");
							}								
							for(OperMarketData operMarketData:operMarketDataList){
								List<HisFixedTimeMarketData> hisFixedTimeMarketData = fSGetPriceRepository.findByCondition(getCurrDate(), operMarketData.getExchID(), operMarketData.getProductID(), operMarketData.getInstrumentID());
								if(hisFixedTimeMarketData.size()!=0){
									hisFixedTimeMarketData.get(0).setLastPrice(operMarketData.getLastPrice());
									fSGetPriceRepository.save(hisFixedTimeMarketData.get(0));
								}else{
									HisFixedTimeMarketData result =new HisFixedTimeMarketData();
									result.setSettleDate(getCurrDate());
									result.setFixedTime(fixedTime);
									result.setExchID(operMarketData.getExchID());
									result.setProductID(instrumentRepository.findByinstrumentID(operMarketData.getExchID(), operMarketData.getInstrumentID(),null).get(0).getProductID());
									result.setInstrumentID(operMarketData.getInstrumentID());
									result.setLastPrice(operMarketData.getLastPrice());
									result.setTradingDay(operMarketData.getTradingDay());
									result.setPreSettlementPrice(operMarketData.getPreSettlementPrice());
									result.setPreClosePrice(operMarketData.getPreClosePrice());
									result.setPreOpenInterest(operMarketData.getPreOpenInterest());
									result.setPreDelta(operMarketData.getPreDelta());
									result.setOpenPrice(operMarketData.getOpenPrice());
									result.setHighestPrice(operMarketData.getHighestPrice());
									result.setLowestPrice(operMarketData.getLowestPrice());
									result.setUpperLimitPrice(operMarketData.getUpperLimitPrice());
									result.setLowerLimitPrice(operMarketData.getLowerLimitPrice());
									result.setSettlementPrice(operMarketData.getSettlementPrice());
									result.setCurrDelta(operMarketData.getCurrDelta());
									result.setVolume(operMarketData.getVolume());
									result.setTurnover(operMarketData.getTurnover());
									result.setOpenInterest(operMarketData.getOpenInterest());
									fSGetPriceRepository.save(result);												
								}
								flage=false;
							}
						}
					}
			}
			}catch(Exception e){
				// Failures are only logged, unlike the command jobs, which rethrow them as
				// ServiceException.
				logger.error("镜像场上行情表到历史异常，"+e.getMessage(), e);
			}
	}
	
	/**
	 * The settle date comes from the sync system status; if none is recorded, it is the empty
	 * string and is used as the date key as-is.
	 */
	public String  getCurrDate(){
		String  currDate = syncSystemStatusRepository.getSyncSystemStatus();
		if(currDate==null){
			currDate = "";
		}
		return currDate;
	}
	
}
