/*
 * Declares add, delete by primitive long id, and two list reads, all using
 * NotSingleEdgeInstrumentRequest in and NotSingleEdgeInstrumentResponse out; no update is
 * declared.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.model.request.NotSingleEdgeInstrumentRequest;
import com.obverex.orgClear.model.response.NotSingleEdgeInstrumentResponse;

import java.util.List;

@Gateway
public interface NotSingleEdgeInstrumentService {
    NotSingleEdgeInstrumentResponse add(NotSingleEdgeInstrumentRequest request);

    void delete(long id);

    List<NotSingleEdgeInstrumentResponse> findAll();

    List<NotSingleEdgeInstrumentResponse> findByCondition(NotSingleEdgeInstrumentRequest request);
}
