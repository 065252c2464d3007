/*
 * Declares a gateway contract for underlying prices: records are written, removed and read singly
 * by numeric id or by settle date and underlying ID, or listed.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settleparam.UnderlyingPrice;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
@SuppressWarnings("all")
public interface UnderlyingPriceService {
    /**
     * add and update return nothing.
     */
    public void add(@NotNull UnderlyingPrice underlyingPrice);

    public void delete(@NotNull long id);

    public void update(@NotNull UnderlyingPrice underlyingPrice);

    public UnderlyingPrice  findById(@NotNull long id);

    /**
     * Looks up by the settle date and underlying ID pair rather than by the numeric id.
     */
    public UnderlyingPrice  findByPK(@NotNull String settleDate,@NotNull String underlyingID);

    public List<UnderlyingPrice> findByQuery(UnderlyingPrice condition);

    public List<UnderlyingPrice> findAll();
}
