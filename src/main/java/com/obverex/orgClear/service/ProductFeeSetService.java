/*
 * Gateway contract for ProductFeeSet records: add, update, delete and fetch by Long id, list all,
 * and filter by four separate strings.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.feeset.ProductFeeSet;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface ProductFeeSetService
{

    ProductFeeSet add(ProductFeeSet productFeeSet);


    void delete(@NotNull Long id);


    ProductFeeSet findOne(@NotNull Long id);


    ProductFeeSet update(@NotNull ProductFeeSet productFeeSet);


    List<ProductFeeSet> findAll();


    /**
     * Takes four separate strings rather than a ProductFeeSet example.
     */
    List<ProductFeeSet> queryByCondition(String innerAccountID, String exchID, String productID, String tradeType);

}
