package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.tmp.TmpSecuritisIssueInfo;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * holdExcelImport declares a bare Exception, so callers must catch Exception itself. findStock,
 * findfund and findBond share one signature and result type, and only the method name tells them
 * apart.
 */
@Gateway
public interface StockAddInformationImportService {

	/**
	 * 持仓数据导入
	 * @param isXlxs
	 * @param capitalTypeID
	 * @param excelStream
	 * @return
	 * @throws Exception
	 */
	public Map<String,String> holdExcelImport(String isXlxs, String capitalTypeID,InputStream excelStream) throws Exception;
	
	/**
	 * 获取券商信息数据(供下拉框使用)
	 * @param
	 * @return
	 */
	public List<InstClient> getBrokerIDDatas();
	
	
	/**
	 * 股票:通过券商编号,获取所有股票名称，以供下拉框选择
	 * @param
	 * @return
	 */
	public List<TmpSecuritisIssueInfo> findStock(String capitalTypeID);
	
	
	/**
	 * 基金通过券商编号，获取所有基金名称,以供下拉框选择
	 * @param
	 * @return
	 */
	public List<TmpSecuritisIssueInfo> findfund(String capitalTypeID);
	
	/**
	 * 券商通过编号，获取所有债券名称，以供下拉框选择
	 * @param 
	 * @return
	 */
    public List<TmpSecuritisIssueInfo> findBond(String capitalTypeID);

}
