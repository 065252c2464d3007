/*
 * Declares imports that take a list of File objects and return string maps, plus getDate and
 * getOperator string helpers. readExcelFile declares the broad Exception, while the other imports
 * declare ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;

import java.io.File;
import java.util.List;
import java.util.Map;

@Gateway
@SuppressWarnings("all")
public interface UploadFundService {

    public Map<String, String> importFund(List<File> importFiles) throws ServiceException;

    String getDate(String date);

    String getOperator();

    public Map<String,String> importHoldDate(List<File> importFiles) throws ServiceException;

    Map<String,String> uploadOptionHoldDateloader(List<File> importFiles)  throws ServiceException;

    public Map<String,String> readExcelFile(List<File> file) throws Exception;

}
