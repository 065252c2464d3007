/*
 * Reads cash movement records (SubMoneyIO) for sub-accounts through Spring Data JPA and returns
 * them as TmpSubMoneyIO objects built by JPQL constructor expressions. Most filters are written as
 * "(:p is null or column = :p)", so passing null for a parameter drops that condition. Queries
 * that need innerAccountID inner-join SubCapitalAccount on both subAccountID and instClientID, so
 * movements with no matching capital account row are left out. Settle dates are Strings, so range
 * bounds compare them as text.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.tmp.TmpSubMoneyIO;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("subMoneyIORepository")
@Forbid(forbiddenMethods = {"deleteAll"})
@EntityClass(entityClass = SubMoneyIO.class)
public interface SubMoneyIORepository extends CrudRepository<SubMoneyIO, Long> {
    // Filters by inner account, type, sub-account and an inclusive settle-date range, each of them
    // optional, and fills the 14-argument constructor, which includes currency, type, instrument
    // and exchange. Ordering by settleDate and then id keeps movements that share a date in a
    // fixed order; with every parameter null it returns all joined rows.
    @Query("select new com.obverex.orgClear.tmp.TmpSubMoneyIO(sm.settleDate, sc.innerAccountID, sm.subAccountID, sm.moneyOut, sm.moneyIn, sm.moneyType, sm.remark, sm.operatorID, sm.operateDate, sm.operateTime,sm.currency,sm.type,sm.instrumentID,sm.exchID) from SubMoneyIO sm, SubCapitalAccount sc where (sm.subAccountID = sc.subAccountID)  and sm.instClientID = sc.instClientID  and (sm.instClientID = :instClientID  or :instClientID is null) and (:innerAccountID Is Null or sc.innerAccountID=:innerAccountID) and (:type Is Null or sm.type=:type) and (:subAccountID Is Null or sm.subAccountID=:subAccountID) and (sm.settleDate >= :startDate or :startDate is null ) and (sm.settleDate <= :endDate or :endDate is null ) order by sm.settleDate asc,sm.id asc")
    List<TmpSubMoneyIO> queryByCondition(@Param("innerAccountID") String innerAccountID,
                                         @Param("subAccountID") String subAccountID,
                                         @Param("startDate") String startDate,
                                         @Param("endDate") String endDate,
                                         @Param("instClientID") String instClientID,
                                         @Param("type") String type
    );

    // Sums moneyOut and moneyIn for one sub-account on one settle date and fills the fields that
    // are not aggregated with a single space. Both grouped columns are fixed by the filter, so
    // there is at most one row even when instClientID is null and several clients match. When
    // nothing matches, Spring Data returns null for this single-object return type.
    @Query("select new com.obverex.orgClear.tmp.TmpSubMoneyIO(sm.settleDate, ' ', sm.subAccountID, sum(sm.moneyOut), sum(sm.moneyIn), ' ', ' ', ' ', ' ', ' ' ) from SubMoneyIO sm where sm.settleDate = :settleDate and sm.subAccountID = :subAccountID  and (sm.instClientID = :instClientID  or :instClientID is null) group by sm.settleDate, sm.subAccountID")
    TmpSubMoneyIO getSumSubMoneyIO(@Param("settleDate") String settleDate,
                                   @Param("subAccountID") String subAccountID,
                                   @Param("instClientID") String instClientID);

    // Unlike queryByCondition, this filters on moneyType rather than type and uses the 10-argument
    // constructor without currency, type, instrument or exchange. It has no order by, so row order
    // is left to the database.
    @Query("select new com.obverex.orgClear.tmp.TmpSubMoneyIO(sm.settleDate, sc.innerAccountID, sm.subAccountID, sm.moneyOut, sm.moneyIn, sm.moneyType, sm.remark, sm.operatorID, sm.operateDate, sm.operateTime ) from SubMoneyIO sm, SubCapitalAccount sc where (sm.subAccountID = sc.subAccountID)  and sm.instClientID = sc.instClientID  and (sm.instClientID = :instClientID  or :instClientID is null) and (sm.settleDate  >=  :startDate or :startDate is null  ) and (sm.settleDate  <= :endDate or :endDate is null ) and (sc.innerAccountID = :innerAccountID or :innerAccountID is null) and (sm.subAccountID = :subAccountID or :subAccountID is null) and (sm.moneyType = :moneyType or :moneyType is null) ")
    List<TmpSubMoneyIO> findByCondition(@Param("startDate") String startDate,
                                        @Param("endDate") String endDate,
                                        @Param("innerAccountID") String innerAccountID,
                                        @Param("subAccountID") String subAccountID,
                                        @Param("moneyType") String moneyType,
                                        @Param("instClientID") String instClientID
    );

    // Reads one sub-account's movements on one date without the capital account join and derives a
    // direction flag: a moneyOut of 50 gives '1', and a moneyOut of 0 gives '0'. Rows are sorted
    // by currency only.
    @Query("select new com.obverex.orgClear.tmp.TmpSubMoneyIO(s.settleDate,s.subAccountID,s.moneyOut,s.moneyIn,s.currency,case when s.moneyOut>0 then '1' else '0' end,s.moneyType,s.remark,s.operatorID,s.operateDate,s.operateTime,s.instClientID) from SubMoneyIO s where s.subAccountID = :subAccountID and ( s.instClientID = :instClientID or :instClientID is null) and s.settleDate = :settleDate order by s.currency asc")
    List<TmpSubMoneyIO> find(@Param("subAccountID") String subAccountID,
                             @Param("settleDate") String settleDate,
                             @Param("instClientID") String instClientID
    );
    // Returns every joined movement of one client, or of all clients when instClientID is null,
    // ordered by date and then id.
    @Query("select new com.obverex.orgClear.tmp.TmpSubMoneyIO(sm.settleDate, sc.innerAccountID, sm.subAccountID, sm.moneyOut, sm.moneyIn, sm.moneyType, sm.remark, sm.operatorID, sm.operateDate, sm.operateTime,sm.currency,sm.type,sm.instrumentID,sm.exchID ) from SubMoneyIO sm, SubCapitalAccount sc where (sm.subAccountID = sc.subAccountID)  and sm.instClientID = sc.instClientID  and (sm.instClientID = :instClientID  or :instClientID is null) order by sm.settleDate asc,sm.id asc")
    List<TmpSubMoneyIO> findAllList(@Param("instClientID") String instClientID);
    // Has the same result shape as find, but requires a UserAccount row in the same client whose
    // innerAccountID equals the movement's subAccountID, optionally limited to one userID. A
    // movement appears once for each matching UserAccount row, so with userID null it can repeat.
    @Query("select new com.obverex.orgClear.tmp.TmpSubMoneyIO(s.settleDate,s.subAccountID,s.moneyOut,s.moneyIn,s.currency,case when s.moneyOut>0 then '1' else '0' end,s.moneyType,s.remark,s.operatorID,s.operateDate,s.operateTime,s.instClientID) from SubMoneyIO s , UserAccount a  where s.subAccountID = :subAccountID and ( s.instClientID = :instClientID or :instClientID is null) and   (:userID Is Null or a.userID=:userID)   and a.innerAccountID = s.subAccountID and a.instClientID = s.instClientID   and s.settleDate = :settleDate order by s.currency asc")
    List<TmpSubMoneyIO> findByUserAndType(@Param("subAccountID") String subAccountID,
                             @Param("settleDate") String settleDate,
                             @Param("instClientID") String instClientID,
                             @Param("userID") String userID
    );

}
