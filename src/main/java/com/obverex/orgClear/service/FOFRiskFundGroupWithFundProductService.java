/*
 * Manages link records between fund product groups and fund products. add stores a batch of links
 * and returns an int, and delete removes one link by id. The two queries split results into
 * assigned and unassigned rows for a given group.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.entity.account.FOFRiskFundGroupWithFundProduct;
import com.obverex.orgClear.tmp.TmpFOFRiskFundGroupWithFundProduct;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface FOFRiskFundGroupWithFundProductService{
    public int add(List<FOFRiskFundGroupWithFundProduct> list);
    public void delete(@NotNull long id);
    /**
     * Both queries return TmpFOFRiskFundGroupWithFundProduct rows rather than the
     * FOFRiskFundGroupWithFundProduct type that add accepts.
     */
    public List<TmpFOFRiskFundGroupWithFundProduct>queryAssigned (FOFFundProductGroup group);
    public List<TmpFOFRiskFundGroupWithFundProduct>queryUnAssigned (FOFFundProductGroup group);


}
