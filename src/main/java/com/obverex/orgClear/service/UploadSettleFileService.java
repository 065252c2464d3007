/*
 * Declares a file-gateway contract for settlement files: it imports a list of files into a string
 * map, queries by a string condition map and streams a settle file for a date.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.FileGateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dailysettle.ImportTrade;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

@FileGateway
@SuppressWarnings("all")
public interface UploadSettleFileService {

    Map<String,String> importFile(List<File> importFiles) throws ServiceException;

    /**
     * Returns Object, so callers must cast the result.
     */
    Object findByQuery(Map<String, String> condition) throws ServiceException;

    InputStream downloadSettleFile(String date);

    /**
     * Returns checked trades as a list of maps, each keyed by string.
     */
    List<Map<String, ImportTrade>> checkTrade();
}
