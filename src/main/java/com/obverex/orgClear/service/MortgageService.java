/*
 * Contract for Mortgage records: add and update return the entity, delete takes a primitive long
 * id, three queries return Mortgage lists, and getCurrentTradingDate returns a String.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.tradeparam.Mortgage;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface MortgageService {

    Mortgage add(@NotNull Mortgage mortgage);

    void delete(@NotNull long id);

    Mortgage update(@NotNull Mortgage mortgage);

    /**
     * startDate and endDate are Strings passed alongside the filter entity.
     */
    List<Mortgage> findByQuery(Mortgage mortgage, String startDate, String endDate);

    List<Mortgage> findByAddInfo(Mortgage mortgage);

    /**查询数据库mortgageID为无重复的
     *
     * @return
     */
    List<Mortgage> findDistinctMortgageID();

    /**
     * Takes no arguments and returns the date as a String, not a date type.
     */
    String getCurrentTradingDate();
}
