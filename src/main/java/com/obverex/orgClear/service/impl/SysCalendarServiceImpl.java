/*
 * Answers trade-calendar and current-date queries by delegating to two repositories and replacing
 * a null repository result with a fallback value.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.service.SysCalendarService;

import javax.inject.Inject;
import javax.inject.Named;

@Named("sysCalendarService")
public class SysCalendarServiceImpl implements SysCalendarService {

	@Inject
	private SysCalendarRepository sysCalendarRepository;
	@Inject
	private SyncSystemStatusRepository syncSystemStatusRepository;
	@Override
	public String getNextTradeDate(String tradeDate) {
		// When the calendar has no later trade date, the input date is returned unchanged instead
		// of null.
		String nextDate = sysCalendarRepository.getNextTradeDate(tradeDate);
		if(nextDate == null){
			return tradeDate;
		}
		return nextDate;
	}

	@Override
	public String getCurrDate() {
		String currDate = syncSystemStatusRepository.getSyncSystemStatus();
		// A missing status yields an empty string instead of null.
		if(currDate == null){
			currDate = "";
		}
		return currDate;
	}
}
