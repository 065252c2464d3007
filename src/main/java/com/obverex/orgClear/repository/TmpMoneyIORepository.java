/*
 * Finds TmpMoneyIO rows through a single filtered JPQL query built on the framework repository
 * base. Each caller-supplied filter is optional, while the isRecheck = 0 condition always applies.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.dev.framework.jpa.customRepository.FrameworkRepository;
import com.obverex.orgClear.entity.settleparam.TmpMoneyIO;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository(value="tmpMoneyIORepository")
@EntityClass(entityClass = TmpMoneyIO.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface TmpMoneyIORepository extends FrameworkRepository<TmpMoneyIO, Long> {
  /**
   * A null argument turns its clause true, so passing four nulls returns every row with isRecheck
   * 0. Passing bankID "B1" with the rest null returns only those rows with bankID B1. An empty
   * string is not null, so it matches only rows whose column equals the empty string.
   */
  @Query("select t from TmpMoneyIO t where (t.innerAccountID = :innerAccountID or "+
          ":innerAccountID is null) "+
          " and (t.bankID = :bankID or :bankID is null) "+
          " and (t.bankAccount = :bankAccount or :bankAccount is null) "+
          " and (t.moneyType = :moneyType or :moneyType is null) "+
          " and t.isRecheck =0 ")
  List<TmpMoneyIO> findByCondition(@Param("innerAccountID") String innerAccountID,
                                   @Param("bankID") String bankID,
                                   @Param("bankAccount") String bankAccount,
                                   @Param("moneyType") String moneyType);
}
