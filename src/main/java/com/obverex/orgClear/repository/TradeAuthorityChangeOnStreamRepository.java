/*
 * Reads the trade-authority change log for one trading day, optionally narrowed by broker,
 * exchange, trader and instrument. The first query filters the log table alone. The second joins
 * UserAccount so the result can also be cut down to the accounts of one user, and it builds new
 * objects through a constructor expression with distinct. tradingDay is required in both queries,
 * because it is compared with no null escape.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.TradeAuthorityChangeOnStream;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * In both queries a null filter makes its clause true, but a null tradingDay matches nothing. In
 * the second query the join on brokerID = instClientID and traderID = innerAccountID drops any log
 * row without a matching UserAccount, even when userID is null. distinct merges the copies that
 * appear when several accounts match one log row. Its objects come from a fifteen-argument
 * constructor, so the entity must keep a constructor with exactly that argument order. They are
 * not managed by the persistence context, so changing them does not write to the table.
 */
@Repository("tradeAuthorityChangeOnStreamRepository")
@EntityClass(entityClass = TradeAuthorityChangeOnStream.class)
public interface TradeAuthorityChangeOnStreamRepository extends CrudRepository<TradeAuthorityChangeOnStream,Long> {
    /**
     * 查询交易权限变更流水查询
     *
     * @param tradingDay
     * @return
     */
    @Query("select t from TradeAuthorityChangeOnStream t where " +
            "(t.brokerID =:brokerID or :brokerID is null) " +
            "and (t.exchID =:exchID or :exchID is null) " +
            "and (t.traderID =:traderID or :traderID is null) " +
            "and (t.instrumentID =:instrumentID or :instrumentID is null) " +
            "and t.tradingDate = :tradingDay")
    public List<TradeAuthorityChangeOnStream> queryTradeAuthorityChangeOnStream(
            @Param("tradingDay")String tradingDay,
            @Param("brokerID")String brokerID,
            @Param("exchID")String exchID,
            @Param("traderID")String traderID,
            @Param("instrumentID")String instrumentID);

    /*
      队交易权限变更流水查询添加用户编号过滤
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.TradeAuthorityChangeOnStream(a.brokerID,a.exchID,a.traderID," +
            "a.instrumentID,a.buyOpen,a.buyClose,a.sellOpen,a.sellClose,a.operatorID,a.operateDate,a.operateTime,a.tradingDate," +
            "a.tradingTime,a.operateType,a.productClass) " +
            " from TradeAuthorityChangeOnStream a,UserAccount b" +
            " where" +
            " a.brokerID = b.instClientID" +
            " and a.traderID = b.innerAccountID" +
            " and (b.userID = :userID or :userID is null)"+
            " and (a.brokerID =:brokerID or :brokerID is null) " +
            " and (a.exchID =:exchID or :exchID is null) " +
            " and (a.traderID =:traderID or :traderID is null) " +
            " and (a.instrumentID =:instrumentID or :instrumentID is null)" +
            " and a.tradingDate = :tradingDay")
    public List<TradeAuthorityChangeOnStream> queryTradeAuthorityChangeOnStream2(
            @Param("tradingDay")String tradingDay,
            @Param("brokerID")String brokerID,
            @Param("exchID")String exchID,
            @Param("traderID")String traderID,
            @Param("instrumentID")String instrumentID,
            @Param("userID")String userID);
}
