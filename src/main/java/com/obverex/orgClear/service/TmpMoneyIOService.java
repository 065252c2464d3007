/*
 * Declares TmpMoneyIO record operations through request and response models. add and update take a
 * TmpMoneyIORequest and may throw ServiceException. delete and rechecker act on a long id, and
 * findByCondition filters by a request.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.model.request.TmpMoneyIORequest;
import com.obverex.orgClear.model.response.TmpMoneyIOResponse;

import java.util.List;

@Gateway
public interface TmpMoneyIOService {

    TmpMoneyIOResponse add(TmpMoneyIORequest tmpMoneyIORequest) throws ServiceException; //添加
    void delete(long id);
    TmpMoneyIOResponse update(TmpMoneyIORequest tmpMoneyIORequest) throws ServiceException;
    List<TmpMoneyIOResponse> findByCondition(TmpMoneyIORequest request);
    /**
     * Takes the same long id key as delete.
     */
    void rechecker(long id);
}
