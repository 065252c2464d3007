/*
 * Two list queries: one maps a MoneyIORequest to MoneyIOResponse rows, and the other takes a
 * MoneyIO entity as the filter and returns entities.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settleparam.MoneyIO;
import com.obverex.orgClear.model.request.MoneyIORequest;
import com.obverex.orgClear.model.response.MoneyIOResponse;

import java.util.List;

/**
 * 出入金
 */
@Gateway
public interface MoneyIOService {
    List<MoneyIOResponse> findByCondition(MoneyIORequest request);

    List<MoneyIO> findByQuery(MoneyIO moneyIO);
}
