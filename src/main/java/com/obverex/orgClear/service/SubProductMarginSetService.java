/*
 * Declares margin-setting operations for sub-products. add, update, findById and the account-ID
 * lookups use SubProductMarginSet entities. getfindAll, findByQuery and deleteLists return
 * TmpSubProductMarginSet rows. It also declares delete by long id, copying a margin set to a sub
 * account, and Excel upload from an InputStream.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.marginset.SubProductMarginSet;
import com.obverex.orgClear.tmp.TmpSubProductMarginSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@Gateway
@SuppressWarnings("all")
public interface SubProductMarginSetService {

    public SubProductMarginSet add(@NotNull SubProductMarginSet subProductMarginSet);

    public List<TmpSubProductMarginSet> getfindAll();

    public List<TmpSubProductMarginSet> findByQuery(SubProductMarginSet subProductMarginSet);

    public SubProductMarginSet update(@NotNull SubProductMarginSet subProductMarginSet);

    /**
     * Takes SubProductMarginSet entities but returns TmpSubProductMarginSet rows, so the result is
     * a different type from the objects passed in.
     */
    public List<TmpSubProductMarginSet> deleteLists(List<SubProductMarginSet> subProductMarginSets);

    public void delete(@NotNull long id);

    public SubProductMarginSet findById(@NotNull long id);

    /**
     * Returns an int. The margin set is paired with a sub account ID.
     */
    int copyBySubProductMarginSet(SubProductMarginSet marginSet,String subAccountID);

    SubProductMarginSet findBySubAccountID(@NotNull String subAccountID);

    List<SubProductMarginSet> findBySubProductAccountID();

    List<SubProductMarginSet> findBySubProductAccountIDList(SubProductMarginSet subProductMarginSet);

    public Map<String, String> uploadExcel(InputStream inputStream) throws ServiceException, IOException;
}
