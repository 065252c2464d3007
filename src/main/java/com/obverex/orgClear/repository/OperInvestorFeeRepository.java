/*
 * Looks up per-investor fee rates and amounts, joined to CapitalAccount or SubCapitalAccount to
 * add account names or restrict rows. The query-style lookups take optional filters, where null
 * disables the filter, and match the instrument id as a substring. The add-info lookups require
 * every key and match exactly.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInvestorFee;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("operInvestorFeeRepository")
@EntityClass(entityClass = OperInvestorFee.class)
public interface OperInvestorFeeRepository extends CrudRepository<OperInvestorFee, Long> {

    /**
     * Adds the capital account name to each result. A substring match means 'ab' finds 'xab1', and
     * '%' or '_' in the argument act as wildcards.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperInvestorFee(a.brokerID,a.exchID,a.investorID,a.instrumentID," +
            "a.openFeeRate,a.openFeeAmt, a.offsetFeeRate, a.offsetFeeAmt,a.otFeeRate, a.otFeeAmt, c.accountName) " +
            "from OperInvestorFee a,CapitalAccount c " +
            "where a.investorID = c.innerAccountID and a.brokerID = c.instClientID and (a.brokerID = :instClientID " +
            "or :instClientID is null) " +
            "and (a.investorID = :innerAccountID or :innerAccountID is null) " +
            "and (a.exchID = :exchID or :exchID is null) " +
            "and (a.instrumentID like concat('%',:instrumentID,'%') or :instrumentID is null)")
    List<OperInvestorFee> findCapByQuery(@Param("instClientID") String instClientID,
                                              @Param("innerAccountID") String innerAccountID,
                                              @Param("exchID") String exchID,
                                              @Param("instrumentID") String instrumentID);


    /**
     * None of the four parameters has a null guard, so all are required. A row counts only when
     * the account's brokerage firm has isMainBroker '1'.
     */
    @Query("select a from OperInvestorFee a,CapitalAccount c " +
            "where a.investorID = c.innerAccountID and a.brokerID = c.instClientID " +
            "and c.brokerageFirmID in (select bf.brokerageFirmID from BrokerageFirm bf where bf.isMainBroker = '1') " +
            "and (a.brokerID = :instClientID) and (a.investorID = :innerAccountID) and (a.exchID = :exchID) " +
            "and (a.instrumentID = :instrumentID)")
    List<OperInvestorFee> findCapByAddInfo(@Param("instClientID") String instClientID,
                                              @Param("innerAccountID") String innerAccountID,
                                              @Param("exchID") String exchID,
                                              @Param("instrumentID") String instrumentID);

    /**
     * Same filters as findCapByQuery, returning subAccountName in the account-name slot.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperInvestorFee(a.brokerID,a.exchID,a.investorID,a.instrumentID," +
            "a.openFeeRate,a.openFeeAmt, a.offsetFeeRate, a.offsetFeeAmt,a.otFeeRate, a.otFeeAmt, sc.subAccountName) " +
            " from OperInvestorFee a,SubCapitalAccount sc " +
            " where a.investorID = sc.subAccountID and a.brokerID = sc.instClientID and (a.brokerID = :instClientID " +
            "or :instClientID is null) and (a.investorID = :subAccountID or :subAccountID is null) " +
            "and (a.exchID = :exchID or :exchID is null) and (a.instrumentID like concat('%',:instrumentID,'%') or :instrumentID is null)")
    List<OperInvestorFee> findSubCapByQuery(@Param("instClientID") String instClientID,
                                            @Param("subAccountID") String subAccountID,
                                            @Param("exchID") String exchID,
                                            @Param("instrumentID") String instrumentID);


    /**
     * Has no join, so a fee row is returned even when no SubCapitalAccount matches it.
     */
    @Query("select a from OperInvestorFee a " +
            "where (a.brokerID = :instClientID)  and (a.investorID = :subAccountID) and (a.exchID = :exchID) " +
            "and (a.instrumentID = :instrumentID)")
    List<OperInvestorFee> findSubCapByAddInfo(@Param("instClientID") String instClientID,
                                              @Param("subAccountID") String subAccountID,
                                              @Param("exchID") String exchID,
                                              @Param("instrumentID") String instrumentID);


    /**
     * Also requires the sub account id to be the innerAccountID of a UserAccount with accountType
     * '2', for the given user or, when userID is null, for any user. The subquery compares only
     * the account id, not the client.
     */
    @Query("select a from OperInvestorFee a,SubCapitalAccount sc " +
            "where a.investorID = sc.subAccountID and a.brokerID = sc.instClientID " +
            "and (a.brokerID = :instClientID or :instClientID is null)  " +
            "and (a.investorID = :subAccountID or :subAccountID is null) " +
            "and (a.exchID = :exchID or :exchID is null) " +
            "and (a.instrumentID like concat('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (sc.subAccountID IN (select u.innerAccountID from UserAccount u where u.accountType = '2' and (u" +
            ".userID = :userID or :userID is null)))")
    List<OperInvestorFee> findSubCapByUserQuery(@Param("instClientID") String instClientID,
                                                @Param("userID") String userID,
                                                @Param("subAccountID") String subAccountID,
                                                @Param("exchID") String exchID,
                                                @Param("instrumentID") String instrumentID);
}
