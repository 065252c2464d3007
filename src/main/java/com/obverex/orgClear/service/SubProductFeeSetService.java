/*
 * Declares the contract for sub-product fee settings on SubProductFeeSet entities. It covers
 * create, update, and delete by long id or in bulk; lookups by id, composite key, query filters or
 * account ID; copying from one account to another; and Excel import from an InputStream that
 * returns a string map.
 */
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

    SubProductFeeSet findByPK(@NotNull String subAccountID, @NotNull String exchID, @NotNull String productID, String productType, String tradeType);

    /**
     * The parameter order differs from findByPK: productType comes before productID here, so
     * positional callers must not swap them.
     */
    List<SubProductFeeSet> findByQuery(String subAccountID, String exchID, String productType, String productID, String tradeType, String grading);

    List<SubProductFeeSet> findAll();

    SubProductFeeSet findByPK(@NotNull String subAccountID, @NotNull String exchID, @NotNull String productID, String productType);

    public List<SubProductFeeSet> deleteLists(List<SubProductFeeSet> subProductFeeSets);

    List<SubProductFeeSet> findBySubProductFeeAccountID();

    /**
     * The source account ID comes first and the destination one second.
     */
    List<SubProductFeeSet> copy(String srcAccountID, String desAccountID);

    public Map<String, String> uploadExcel(InputStream inputStream) throws ServiceException, IOException;

}
