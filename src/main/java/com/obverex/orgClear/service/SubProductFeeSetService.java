package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@Gateway
@SuppressWarnings("all")
public interface SubProductFeeSetService {

    int CheckSubProductFeeByProductId(SubProductFeeSet subProductFeeSet);

    SubProductFeeSet add(@NotNull SubProductFeeSet subProductFeeSet) throws ServiceException;

    void delete(@NotNull long id);

    SubProductFeeSet update(@NotNull SubProductFeeSet subProductFeeSet);

    SubProductFeeSet findById(@NotNull long id);

    SubProductFeeSet findByPK(@NotNull String product, @NotNull String account, @NotNull String feeType, String currencyID, String exchangeID);

    List<SubProductFeeSet> findByQuery(String product, String account, String feeType, String currencyID, String exchangeID, String tradingDay);

    List<SubProductFeeSet> findAll();

    SubProductFeeSet findByPK(@NotNull String product, @NotNull String account, @NotNull String feeType, String currencyID);

    /**
     * Takes the entries to delete and returns a list of the same entity type.
     */
    public List<SubProductFeeSet> deleteLists(List<SubProductFeeSet> subProductFeeSets);

    List<SubProductFeeSet> findBySubProductFeeAccountID();

    /**
     * The old product ID comes first and the new one second.
     */
    List<SubProductFeeSet> copy(String oldproductID, String newproductID);

    /**
     * Declares both ServiceException and IOException, so callers must handle both.
     */
    public Map<String, String> uploadExcel(InputStream inputStream) throws ServiceException, IOException;

}
