/*
 * Computes fund weight and profit ratio rows from a new and an old list of settle fund products,
 * over a period given by begin and end strings.
 */
package com.obverex.orgClear.service.adjustCalculation;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.tmp.TmpFOFFundWeightProfitRatio;

import java.util.List;

/**
 * Description:调仓计算
 */
@Gateway
public interface FOFProductAdjustCalculationService {
    List<TmpFOFFundWeightProfitRatio> adjustCalculationByFunds(List<FOFSettleFundProduct> newProducts, List<FOFSettleFundProduct> oldProducts, String begin, String end);
}
