/*
 * Declares storage of daily settlement status records: add, update, delete by id, list all or by
 * example, and current-status lookup.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.SettleStatus;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface SettleStatusService {

    public void add(@NotNull SettleStatus settleStatus);

    public void delete(@NotNull long id);

    public void update(@NotNull SettleStatus settleStatus);

    public List<SettleStatus> findAll();

    public List<SettleStatus> findByQuery(SettleStatus settleStatus);

    /**
     * Returns a single record, not a list, for a settlement date passed as a String.
     */
    public SettleStatus findCurrStatus(String settleDate);

}
