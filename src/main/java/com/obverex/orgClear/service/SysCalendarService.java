/*
 * Declares two string-date lookups: the current date and the next trading date.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

@Gateway
@SuppressWarnings("all")
public interface SysCalendarService {

    String getNextTradeDate(String currDate);

    String getCurrDate();
}
