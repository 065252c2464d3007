/*
 * Member contract that takes MemberRequest and returns MemberResponse; only update declares
 * ServiceException, and delete uses a primitive long id.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.model.request.MemberRequest;
import com.obverex.orgClear.model.response.MemberResponse;

import java.util.List;

@Gateway
public interface MemberService {
    MemberResponse add(MemberRequest memberRequest);

    void delete(long id);

    MemberResponse update(MemberRequest request) throws ServiceException;

    List<MemberResponse> findByCondition(MemberRequest request);

    List<MemberResponse> findAll();

    /**
     * Like findByCondition, it takes a MemberRequest and returns a list of responses.
     */
    List<MemberResponse> findByPmk(MemberRequest request);
}
