package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.InstParameter;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Parameter records are deleted by the String instClientID here, not by a numeric id.
 */
@Gateway
public interface InstParameterService {

    InstParameter add(@NotNull InstParameter instParameter);

    /**
     * Takes the String instClientID, unlike the numeric ids used by most services here.
     */
    void delete(@NotNull String instClientID);

    InstParameter update(@NotNull InstParameter instParameter);

    List<InstParameter> findByQuery(InstParameter instParameter);
}
