package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.combmargin.CombPositionDetail;

import java.io.File;
import java.util.List;
import java.util.Map;

@Gateway
public interface UploadCombPositionDetailService {
    /**
     * Imports a list of files and returns a string map. The getter filters by exchange and
     * trading day.
     */
    Map<String,String> holdCombPositionDetailImport(List<File> importFiles);
    List<CombPositionDetail> getAllUploadCombPositionDetail(String exchID, String tradingDay);
}
