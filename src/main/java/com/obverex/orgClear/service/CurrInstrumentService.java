/*
 * Returns TmpCurrInstrument entries with no filter argument; the interface carries @AllowAnonymous
 * alongside @Gateway.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.TmpCurrInstrument;

import java.util.List;

/***
 * C - 合约收盘价
 */
@Gateway
@AllowAnonymous
public interface CurrInstrumentService {

    public List<TmpCurrInstrument> getCurrInstrument();
}
