/*
 * Persists today's trade records by passing each one straight to the trade repository and
 * returning whatever the repository gives back.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.annotation.Changeable;
import com.obverex.exanterisk.entity.TodayTrade;
import com.obverex.exanterisk.repository.ExanteriskTodayTradeRepository;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("exanteriskTodayTradeService")
@Singleton
public class ExanteriskTodayTradeServiceImpl implements ExanteriskTodayTradeService {
    /**
     * Set by field injection, so the service only works when obtained from the container, not
     * built with new.
     */
    @Inject
    private ExanteriskTodayTradeRepository exanteriskTodayTradeRepository;

    /**
     * Always delegates to save; no lookup by key is made here.
     */
    @Changeable
    public TodayTrade saveOrUpdate(TodayTrade todayTrade) {
        return this.exanteriskTodayTradeRepository.save(todayTrade);
    }
}
