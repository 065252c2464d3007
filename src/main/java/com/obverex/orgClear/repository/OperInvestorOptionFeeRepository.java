/*
 * Reads per-account option fee rows: open, offset, ot and strike rate and amount pairs. It splits
 * capital accounts from sub-accounts by joining on investor ID and broker ID. Each search treats a
 * null argument as an unused filter and matches the instrument ID as a substring. The searches
 * build entities through a constructor that appends the account or sub-account name. The exact
 * lookups take exchange, instrument, investor and broker with no optional parts.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInvestorOptionFee;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 账户期权手续费数据
 *
 */
@Repository("operInvestorOptionFeeRepository")
@EntityClass(entityClass = OperInvestorOptionFee.class)
public interface OperInvestorOptionFeeRepository extends CrudRepository<OperInvestorOptionFee, Long> {

    //资金账户
    @Query("select new com.obverex.orgClear.entity.sync.OperInvestorOptionFee(a.brokerID,a.exchID,a.investorID,a.instrumentID,a.openFeeRate," +
            "a.openFeeAmt, a.offsetFeeRate, a.offsetFeeAmt,a.otFeeRate, a.otFeeAmt, c.accountName,a.strikeFeeRate, a.strikeFeeAmt) " +
            "from OperInvestorOptionFee a,CapitalAccount c where a.investorID = c.innerAccountID and a.brokerID = c.instClientID " +
            "and (a.brokerID = :instClientID or :instClientID is null) " +
            "and (a.investorID = :innerAccountID or :innerAccountID is null)" +
            " and (a.exchID = :exchID or :exchID is null) and (a.instrumentID like CONCAT('%',:instrumentID,'%') " +
            "or :instrumentID is null)")
    List<OperInvestorOptionFee> findCapByQuery(@Param("instClientID") String instClientID,
                                               @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
                                               @Param("instrumentID") String instrumentID);

    /**
     * All four keys must match exactly, and there is no hedge-flag key for option fees. The join
     * to CapitalAccount means rows for investors without a matching capital account on the same
     * client are never returned.
     */
    @Query("select a from OperInvestorOptionFee a,CapitalAccount c where a.investorID = c.innerAccountID and a.brokerID = c.instClientID "
            + "and (a.brokerID = :instClientID) and (a.investorID = :innerAccountID) and (a.exchID = :exchID) and (a.instrumentID = :instrumentID)")
    List<OperInvestorOptionFee> findCapByAddInfo(@Param("instClientID") String instClientID,
                                                 @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
                                                 @Param("instrumentID") String instrumentID);
    //子账户
    @Query("select new com.obverex.orgClear.entity.sync.OperInvestorOptionFee(a.brokerID,a.exchID,a.investorID,a.instrumentID,a.openFeeRate," +
            "a.openFeeAmt, a.offsetFeeRate, a.offsetFeeAmt,a.otFeeRate, a.otFeeAmt, sc.subAccountName,a.strikeFeeRate, a.strikeFeeAmt) " +
            " from OperInvestorOptionFee a,SubCapitalAccount sc where a.investorID = sc.subAccountID and a.brokerID = sc.instClientID " +
            "and (a.brokerID = :instClientID or :instClientID is null) " +
            "and (a.investorID = :subAccountID or :subAccountID is null) and (a.exchID = :exchID or :exchID is null)" +
            " and (a.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)")
    List<OperInvestorOptionFee> findSubCapByQuery(@Param("instClientID") String instClientID,
                                               @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
                                               @Param("instrumentID") String instrumentID);

    /**
     * Exact four-key match with no join to SubCapitalAccount. It finds fee rows by key alone,
     * whether or not the sub-account is on record, and each argument is required.
     */
    @Query("select a from OperInvestorOptionFee a where (a.brokerID = :instClientID) and (a.investorID = :subAccountID) " +
            "and (a.exchID = :exchID) and (a.instrumentID = :instrumentID)")
    List<OperInvestorOptionFee> findSubCapByAddInfo(@Param("instClientID") String instClientID,
                                                 @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
                                                 @Param("instrumentID") String instrumentID);
}
