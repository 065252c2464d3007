/*
 * Repository for ImportOtherInvestoraccount rows. Besides the inherited CRUD methods, it adds only
 * a delete scoped to a trade date.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.ImportOtherInvestoraccount;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean is registered by name, and deleteAll is listed as forbidden.
 */
@Repository(value = "importOtherInvestoraccountRepository")
@Forbid(forbiddenMethods = {"deleteAll"})
@EntityClass(entityClass = ImportOtherInvestoraccount.class)
public interface ImportOtherInvestoraccountRepository extends CrudRepository<ImportOtherInvestoraccount, Long> {
    // Bulk JPQL delete of all rows for the given date within a REQUIRED transaction; it returns
    // the number of rows removed, and a null date removes none.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from ImportOtherInvestoraccount h where h.tradeDate = :tradeDate")
    int deleteAllByTradeDate(@Param(value = "tradeDate") String tradeDate);
}
