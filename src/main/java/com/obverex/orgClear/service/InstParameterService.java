package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.InstParameter;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Parameter records are keyed by a String id here, not a numeric one.
 */
@Gateway
public interface InstParameterService {

    InstParameter add(@NotNull InstParameter instParameter);

    /**
     * The id is a String, unlike the numeric ids used by most services here.
     */
    void delete(@NotNull String id);

    InstParameter update(@NotNull InstParameter instParameter);

    List<InstParameter> findByQuery(InstParameter instParameter);
}
