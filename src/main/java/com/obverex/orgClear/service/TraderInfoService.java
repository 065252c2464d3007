/*
 * Declares TraderInfo operations: add, update, and delete or find by Long id. It also lists all
 * entries, filters by an example entity, and looks up one entry by its string traderID.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.TraderInfo;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface TraderInfoService {

    public TraderInfo add(TraderInfo traderInfo);

    public void delete(@NotNull Long id);

    public TraderInfo findOne(@NotNull Long id);

    public TraderInfo update(@NotNull TraderInfo traderInfo);

    public List<TraderInfo> findAll();

    public List<TraderInfo> findByCondition(TraderInfo traderInfo);

    TraderInfo findEntityByTraderID(@NotNull String traderID);
}
