/*
 * Declares, under @Gateway, the contract for adding, updating and deleting option series and for
 * finding them by id, by the exchange, product and series key, by filters, or all at once.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.tradeparam.OptionSeries;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface OptionSeriesService
{

    OptionSeries add(@NotNull OptionSeries optionSeries);


    void delete(@NotNull long id);


    OptionSeries update(@NotNull OptionSeries optionSeries);


    OptionSeries findById(@NotNull long id);


    /**
     * Lookup by the three-part key of exchange, product and option series, all required.
     */
    OptionSeries findByPK(@NotNull String exchangeId, @NotNull String productId, @NotNull String optionSeriesID);


    List<OptionSeries> findByQuery(String exchangeId, String productId, String optionSeriesID);


    List<OptionSeries> findAll();

}
