package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.BankAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 银行账户信息
 * 
 */
@Repository("bankAccountRepository")
@EntityClass(entityClass = BankAccount.class)
public interface BankAccountRepository extends CrudRepository<BankAccount, Long> {

	/**
	 * 根据ID查询银行账户信息
	 * 
	 * @param bankId
	 * @param bankAccoutId
	 * @param isActive
	 * @param innerAccountId
	 * @return
	 */
	@Query("select b from BankAccount b where (:bankID Is Null or b.bankID=:bankID) and (:bankAccountID Is Null or b.bankAccountID=:bankAccountID) "
			+ "and (:isActive Is Null or b.isActive=:isActive) and (:innerAccountID Is Null or b.innerAccountID=:innerAccountID) ")
	List<BankAccount> findByQuery(@Param("bankID") String bankId, @Param("bankAccountID") String bankAccoutId,
			@Param("isActive") String isActive, @Param("innerAccountID") String innerAccountId);

}
