/*
 * Writes synchronisation commands numbered per trading day. Each public overload runs in a new
 * transaction, takes a lock that is freed only after that transaction ends, reads the first system
 * status row for the trading day and sets the next number one above the day's highest, starting at
 * 1. The array overload hands that number to the trade sync service for three OTC trade command
 * types. The list overload builds one record per field map with consecutive numbers and saves them
 * together.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.SyncRealTimeToTradeService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Singleton
@Named("tbCommandService")
public class TbCommandServiceImpl implements TbCommandService {
	private static Logger logger = Logger.getLogger(TbCommandServiceImpl.class);
	@Inject
	private SyncSystemStatusRepository syncSystemStatusRepository;
	@Inject
	private SyncTbCommandRepository syncTbCommandRepository;
	@Inject
	private SyncRealTimeToTradeService syncRealTimeToTradeService;

	/**
	 * Held from the start of a call until its transaction completes; as a field of this singleton
	 * it orders only calls made through this instance.
	 */
	private final ReentrantLock commandNoLock = new ReentrantLock();

	/**
	 * Takes the lock shared by both overloads and frees it only when the call's own transaction
	 * has ended, so the next call reads the highest command number after these commands are
	 * committed.
	 */
	private void lockUntilTransactionEnds() {
		// afterCompletion runs on commit and on rollback alike, so the lock is freed either way;
		// registering needs active transaction synchronization, which the REQUIRES_NEW methods
		// provide.
		TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
			@Override
			public void afterCompletion(int status) {
				commandNoLock.unlock();
			}
		});
		commandNoLock.lock();
	}
	
	/**
	 * Shares the command number lock with the list overload and runs in its own transaction, so
	 * reading the highest command number and saving the next one are not interleaved between
	 * calls here. Only the first system status row supplies the trading day. If there is none,
	 * the call does nothing.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public void dealWithSyncTbCommandData(String[] fields, String commandType) {
		lockUntilTransactionEnds();
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		if(iterator.hasNext()){
			SyncSystemStatus syncSystemStatus = iterator.next();
			SyncTbCommand maxCommandNo = syncTbCommandRepository.findMaxNo(syncSystemStatus.getTradingDay());
			double currCommandNo;
			// A null result starts numbering at 1; otherwise the number is one above the returned
			// record's, e.g. 41 gives 42.
			if(maxCommandNo == null){
				currCommandNo = 1;
			}
			else{
				currCommandNo = maxCommandNo.getCommandNo() + 1;
			}
			// The three OTC trade types make the same call with the type passed on; any other type
			// is ignored and nothing is written.
			switch (commandType) {
			case Constants.SYNC_DB_INS_OTC_TRADE:
				syncRealTimeToTradeService.syncOtherTradeMaintain(fields, commandType, syncSystemStatus.getTradingDay(), currCommandNo);
				break;
			case Constants.SYNC_DB_UPD_OTC_TRADE:
				syncRealTimeToTradeService.syncOtherTradeMaintain(fields, commandType, syncSystemStatus.getTradingDay(), currCommandNo);
				break;
			case Constants.SYNC_DB_DEL_OTC_TRADE:
				syncRealTimeToTradeService.syncOtherTradeMaintain(fields, commandType, syncSystemStatus.getTradingDay(), currCommandNo);
				break;
			default:
				break;
			}
		}		
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public void dealWithSyncTbCommandData(List<Map<String,String>> strList, String commandType) {
		lockUntilTransactionEnds();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		List<SyncTbCommand> tbList = new ArrayList<>();
		// Without a system status row no trading day is known, tbList stays empty and nothing is
		// saved.
		if(iterator.hasNext()){
			SyncSystemStatus syncSystemStatus = iterator.next();
			SyncTbCommand maxCommandNo = syncTbCommandRepository.findMaxNo(syncSystemStatus.getTradingDay());
			double currCommandNo;
			if(maxCommandNo == null){
				currCommandNo = 1;
			}
			else{
				currCommandNo = maxCommandNo.getCommandNo() + 1;
			}
			// Each field map gets its own record and number: with a highest of 5 and three maps,
			// the records get 6, 7 and 8.
			for (Map<String, String> fieldMap : strList) {
				String fieldName = fieldMap.get(Constants.SYNC_TB_FIELDNAME);
				String fieldContent = fieldMap.get(Constants.SYNC_TB_FIELDCONTENT);
				Date now = new Date();
				SyncTbCommand syncTbCommand = new SyncTbCommand();
				syncTbCommand.setCommandDate(syncSystemStatus.getTradingDay());
				// The time is read from the clock for each entry, while the date is the trading
				// day rather than today.
				syncTbCommand.setCommandTime(sdf.format(now));
				syncTbCommand.setCommandType(commandType);
				syncTbCommand.setCommandNo(currCommandNo);
				// Every space is removed, not only leading and trailing ones, e.g. "a b" is stored
				// as "ab".
				syncTbCommand.setFieldName(fieldName.replace(" ", ""));
				syncTbCommand.setFieldContent(fieldContent.replace(" ", ""));
				tbList.add(syncTbCommand);
				currCommandNo += 1;
			}
		}
		if (null != tbList && !tbList.isEmpty()) {
			// All records are saved in this one transaction, so the next caller, waiting on the
			// lock, sees them when it reads the highest number.
			syncTbCommandRepository.save(tbList);
		}
	}	
}
