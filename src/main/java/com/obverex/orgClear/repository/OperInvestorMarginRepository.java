/*
 * Reads per-account margin-rate rows, kept apart for capital accounts and sub-accounts by which
 * account table each query joins on investor and broker IDs. The search queries treat each null
 * argument as "no filter" through the "or :x is null" pattern, and match the instrument as a
 * substring, so "ab" matches "xaby". The projected searches fill the result entities through a
 * constructor that also takes the account's display name. The exact-key lookups return whole
 * entities and have no optional filters.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInvestorMargin;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 账户保证金率数据
 *
 */
@Repository("operInvestorMarginRepository")
@EntityClass(entityClass = OperInvestorMargin.class)
public interface OperInvestorMarginRepository extends CrudRepository<OperInvestorMargin, Long> {

    //资金账户
    @Query("select new com.obverex.orgClear.entity.sync.OperInvestorMargin(om.brokerID, om.exchID, om.investorID, om.instrumentID, om.hedgeFlag," +
            "om.longMarginRate, om.longMarginAmt, om.shortMarginRate, om.shortMarginAmt,c.accountName) "
            + " from OperInvestorMargin om,CapitalAccount c where om.investorID = c.innerAccountID and om.brokerID = c.instClientID and (om.brokerID = :instClientID or :instClientID is null) " +
            "and (om.investorID = :innerAccountID or :innerAccountID is null) and (om.exchID = :exchID or :exchID is null) and (om.instrumentID like CONCAT('%',:instrumentID,'%') or" +
            " :instrumentID is null) and (om.hedgeFlag = :hedgeFlag or :hedgeFlag is null)")
    List<OperInvestorMargin> findCapByQuery(@Param("instClientID") String instClientID,
                                            @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
                                            @Param("instrumentID") String instrumentID, @Param("hedgeFlag") String hedgeFlag);
    /**
     * Matches all five keys exactly, with no null escape, so every argument must be supplied.
     * Because of the join, a margin row counts only when a CapitalAccount has the same inner
     * account ID and client ID. An empty list means no such combination exists for a known capital
     * account.
     */
    @Query("select om from OperInvestorMargin om,CapitalAccount c where om.investorID = c.innerAccountID and om.brokerID = c.instClientID "
            + " and (om.brokerID = :instClientID) and (om.investorID = :innerAccountID) and (om.exchID = :exchID) and (om.instrumentID = :instrumentID) " +
            "and (om.hedgeFlag = :hedgeFlag)")
    List<OperInvestorMargin> findCapByAddInfo(@Param("instClientID") String instClientID,
                                              @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
                                              @Param("instrumentID") String instrumentID, @Param("hedgeFlag") String hedgeFlag);
    //子账户
    @Query("select new com.obverex.orgClear.entity.sync.OperInvestorMargin(om.brokerID, om.exchID, om.investorID, om.instrumentID, om.hedgeFlag," +
            "om.longMarginRate, om.longMarginAmt, om.shortMarginRate, om.shortMarginAmt,sc.subAccountName) "
            + " from OperInvestorMargin om,SubCapitalAccount sc where om.investorID = sc.subAccountID and om.brokerID = sc.instClientID " +
            "and (om.brokerID = :instClientID or :instClientID is null) " +
            "and (om.investorID = :subAccountID or :subAccountID is null) and (om.exchID = :exchID or :exchID is null) and (om.instrumentID like CONCAT('%',:instrumentID,'%') or" +
            " :instrumentID is null) and (om.hedgeFlag = :hedgeFlag or :hedgeFlag is null)")
    List<OperInvestorMargin> findSubCapByQuery(@Param("instClientID") String instClientID,
                                               @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
                                               @Param("instrumentID") String instrumentID, @Param("hedgeFlag") String hedgeFlag);
    /**
     * Same exact five-key match as findCapByAddInfo, but with no join. A margin row is found even
     * when no SubCapitalAccount exists for its investor ID and broker. Every argument is required.
     */
    @Query("select om from OperInvestorMargin om "
            + " where (om.brokerID = :instClientID) and (om.investorID = :subAccountID) and (om.exchID = :exchID) and (om.instrumentID = :instrumentID) " +
            "and (om.hedgeFlag = :hedgeFlag)")
    List<OperInvestorMargin> findSubCapByAddInfo(@Param("instClientID") String instClientID,
                                              @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
                                              @Param("instrumentID") String instrumentID, @Param("hedgeFlag") String hedgeFlag);
    /**
     * Returns whole entities rather than the named projection, so no sub-account name is filled
     * in, and hedge flag is not filtered. The IN subquery keeps only sub-accounts listed in
     * UserAccount with accountType '2'. When userID is null, the subquery takes type-'2' accounts
     * of every user. Otherwise it takes only that user's accounts.
     */
    @Query("select om "
            + " from OperInvestorMargin om,SubCapitalAccount sc where om.investorID = sc.subAccountID and om.brokerID = sc.instClientID and " +
            "(om.brokerID = :instClientID or :instClientID is null) " +
            "and (om.investorID = :subAccountID or :subAccountID is null) and (om.exchID = :exchID or :exchID is null) and (om.instrumentID like CONCAT('%',:instrumentID,'%') or " +
            ":instrumentID is null) and (sc.subAccountID IN (select u.innerAccountID from UserAccount u where u.accountType = '2' and (u.userID = :userID or :userID is null))) ")
    List<OperInvestorMargin> findSubCapByUserQuery(@Param("instClientID") String instClientID,
                                                   @Param("userID") String userID,@Param("subAccountID") String subAccountID,
                                                   @Param("exchID") String exchID,@Param("instrumentID") String instrumentID);

}
