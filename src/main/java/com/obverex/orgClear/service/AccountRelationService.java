/*
 * Declares one query that takes an AccountRelation as its argument and returns a list of
 * AccountRelation.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.AccountRelation;

import java.util.List;

@Gateway
public interface AccountRelationService {

    List<AccountRelation> findByQuery(AccountRelation accountRelation);
}
