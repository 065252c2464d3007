package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@Gateway
public interface TbCommandService {
    /**
     * Two overloads take the same data as a string array or a list of string maps, both with
     * the command type.
     */
    void dealWithSyncTbCommandData(@NotNull String[] fields ,String commandType);

    void dealWithSyncTbCommandData(@NotNull List<Map<String,String>> strList ,String commandType);

}
