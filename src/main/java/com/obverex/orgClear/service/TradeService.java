/*
 * Declares operations on Trade entities. These are add, update and delete for current and
 * historical trades, where add and update take a list of account IDs. Condition queries return
 * entities, maps or TmpTradeQuery rows. There are also capital-transfer variants with boolean
 * checks, Excel upload from a stream, saving a trade list, and bulk update returning a result map.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.tmp.TmpTradeQuery;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@Gateway
@SuppressWarnings("all")
public interface TradeService {

    Trade add(Trade trade, List<String> accIds) throws ServiceException; //添加

    Trade addCapTrade(Trade trade, List<String> accIds) throws ServiceException; //资金划转 addCapTrade

    void delete(@NotNull Long id);

    void deleteHisTrade(@NotNull Long id);

    Trade findOne(@NotNull Long id);

    Trade update(@NotNull Trade trade, List<String> accIds) throws ServiceException;

    Trade updateHisTrade(@NotNull Trade trade, List<String> accIds) throws ServiceException;

    List<Trade> findAll();

    List<Trade> findByCondition(Trade trade);

    List<Map<String,Object>> dealCount(Map<String,Object> condition);

    List<Map<String,Object>> findByConditions(Trade trade);

    /**
     * The extra string argument, hisType here and type in exportByConditions, selects the query
     * variant, and no set of accepted values is declared in this interface.
     */
    List<Trade> findTradeQuery(Trade trade,String hisType);

    List<TmpTradeQuery> exportByConditions(Trade trade,String type);

    List<Trade> findTradeBySubCap(Trade trade);//查询子账户

    List<Trade> findTradeByCap(Trade trade);//查询资金账户

    List<Trade> getAllTradeEntityBySubCap();

    List<Trade> getAllTradeEntityByCap();

    TmpTradeQuery totalTradeQuery(TmpTradeQuery trade);

    Trade addOutCapTrade(Trade trade) throws ServiceException; //资金外划转

    Trade addOutTrade(Trade trade) throws ServiceException;

    boolean checkCapTrade(Trade trade);

    boolean checkSubCapTrade(Trade trade);

    List<Trade> findBulkTrade(Trade trade);

    List<Trade> exportExcelBulkTrade(Trade trade);

    /**
     * Returns a boxed Boolean, unlike checkCapTrade and checkSubCapTrade. A caller that unboxes it
     * directly throws NullPointerException if null comes back.
     */
    Boolean checkInnerAccountID(Trade trade);

    Map<String,Object> uploadExcel(InputStream inputStream) throws ServiceException, IOException;

    List<Trade> saveUploadData(List<Trade> tradeList);

    List<Trade> findTradeByType(String type, Trade trade);

    List<Trade> addTradeAuto();

    Map<String,Object> saveBulkUpdateData(List<Trade> trades);

    TradeUser findUserType();
}
