/*
 * Declares gateway operations on bank accounts: add and update take a non-null account, plus two
 * list lookups.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.BankAccount;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface BankAccountService {

	BankAccount add(@NotNull BankAccount bankAccount);

	BankAccount update(@NotNull BankAccount bankAccount);

	List<BankAccount> findAll();

	/**
	 * The filter is passed as a whole BankAccount object.
	 */
	List<BankAccount> findByQuery(BankAccount bankAccount);
}
