/*
 * Declares UserAccountGroup reads: all entries, or those found by user ID from a passed entity.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.UserAccountGroup;

import java.util.List;

@Gateway
public interface UserAccountGroupService {

    List<UserAccountGroup> findByUserId(UserAccountGroup accountGroup);
    List<UserAccountGroup> findAll();
}
