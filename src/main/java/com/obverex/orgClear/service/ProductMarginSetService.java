/*
 * Declares, under @Gateway, the contract for creating, changing, removing and querying product
 * margin settings, found by id or by inner account, exchange, product and trade type.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.marginset.ProductMarginSet;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface ProductMarginSetService
{

    ProductMarginSet add(@NotNull ProductMarginSet productMarginSet);


    void delete(@NotNull long id);


    ProductMarginSet update(@NotNull ProductMarginSet productMarginSet);


    ProductMarginSet findById(@NotNull long id);


    ProductMarginSet findByPK(@NotNull String innerAccountID, @NotNull String exchID, @NotNull String productID, String tradeType);


    List<ProductMarginSet> findByQuery(String innerAccountID, String exchID, String productID, String tradeType);

    /**
     * Takes no arguments, so the implementation alone decides which rows come back.
     */
    List<ProductMarginSet> findByProductType();

}
