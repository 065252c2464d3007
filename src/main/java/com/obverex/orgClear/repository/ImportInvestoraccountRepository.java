/*
 * Repository for imported investor account rows keyed by trade date. The rows can be cleared per
 * date, listed per date, or looked up for one inner account on a date through checkAccount, which
 * returns null when no row matches.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.ImportInvestoraccount;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean is registered by name, and deleteAll is listed as forbidden, so removal goes through
 * the date-scoped delete.
 */
@Repository(value = "importInvestoraccountRepository")
@Forbid(forbiddenMethods = {"deleteAll"})
@EntityClass(entityClass = ImportInvestoraccount.class)
public interface ImportInvestoraccountRepository extends CrudRepository<ImportInvestoraccount, Long> {
    // Bulk delete of every row for one date, inside a REQUIRED transaction; it returns the count
    // removed. A null date matches nothing.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from ImportInvestoraccount h where h.tradeDate = :tradeDate")
    int deleteAllByTradeDate(@Param(value = "tradeDate") String tradeDate);

    // Runs the same query as findAccountQuery, but its elements are typed as Object and must be
    // cast to ImportInvestoraccount.
    @Query("select a from ImportInvestoraccount a where a.tradeDate = :tradeDate")
    List<Object> findByQuery(@Param(value = "tradeDate") String tradeDate);

    /**
     * 检查单条记录是否正确
     *
     * @param tradeDate      交易日
     * @param innerAccountID 资金账户
     * @return 返回符合数据
     */
    @Query(value = "select a from ImportInvestoraccount a where a.tradeDate = :settleDate " +
            "and a.innerAccountID = :innerAccountID")
    public ImportInvestoraccount checkAccount(@Param(value = "settleDate") String tradeDate,
                                              @Param(value = "innerAccountID") String innerAccountID);

    // Typed form of findByQuery: every ImportInvestoraccount whose tradeDate equals the argument.
    @Query("select a from ImportInvestoraccount a where a.tradeDate = :settleDate")
    List<ImportInvestoraccount> findAccountQuery(@Param(value = "settleDate") String settleDate);
}
