/*
 * Declares create, search, list, update and delete for sub-account groups.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.SubAccountGroup;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 账户分组信息
 */

@Gateway
public interface SubAccountGroupService {

    /*添加账户组信息*/
    SubAccountGroup add(@NotNull SubAccountGroup subAccountGroup);

    /*查询所有账户组信息*/
    List<SubAccountGroup> findAccountGroupByQuery(SubAccountGroup param);

    /*查询所有账户组信息*/
    List<SubAccountGroup> findAll();

    SubAccountGroup update(@NotNull SubAccountGroup subAccountGroup);

    /**
     * Deletes by a primitive long id, so null cannot be passed, while update takes the whole
     * entity.
     */
    void delete(@NotNull long id);

}
