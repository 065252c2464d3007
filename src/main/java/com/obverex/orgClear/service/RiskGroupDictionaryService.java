/*
 * Declares lookups over risk groups, dictionary entries, templates, table titles, RiskIndexTplDict
 * lists and product-type relations. Most of them take no argument; backUpTradingDay, the one void
 * method, takes a trading-day String. Only getRiskObj and getAllRiskDictData declare
 * ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskControlTableTitlesEntity;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;
import java.util.Map;

@Gateway
public interface RiskGroupDictionaryService {

	/**
	 * Takes no filter, so any narrowing is left to the implementation or the caller.
	 */
	List<RiskGroup> findRiskGroup();

	/**
	 * Takes no argument, unlike getFromDictionary, which narrows by dict type and dictionary ID.
	 */
	List<RiskStromDataDictionary> findDictionary();

	// 获取PRODUCT_TYPE字段数据
	List<RiskStromDataDictionary> findDictionary4Product();

	// 获取RISK_INDEX字段数据
	List<RiskStromDataDictionary> findDictionary4index();

	// 获取RISK_WAY字段数据
	List<RiskStromDataDictionary> findDictionary4riskWay();

	// 获取CONTRACT_TYPE字段数据
	List<RiskStromDataDictionary> findDictionary4contractType();

	// 获取风控模板列表
	List<RiskIndexTpl> getTpl();

	/**
	 * The table ID is a String and the result is a list, so one ID may yield several title
	 * entries.
	 */
	List<RiskControlTableTitlesEntity> getTitlesByTableID(String tableID);

	// 获取表格输出数据
	List<TmpRiskStromDataFundIdAndName> getBrokerIDAndFundProductID();

	/**
	 * Shares the RiskIndexTplDict element type with getRiskControlMenu, and neither takes an
	 * argument.
	 */
	List<RiskIndexTplDict> getFundProductZtree();

	List<RiskIndexTplDict> getRiskControlMenu();

	/**
	 * 获取系统消息提示条
	 */
	InstClient getSystemMessage();

	/**
	 * 获取风控品种对应商品类型
	 * @param riskProductType
	 */
	public RiskProductTypeRel getProductClass(String riskProductType);

	/**
	 * 通过交易所和合约查询商品类型
	 * 
	 * @param exchID
	 * @param instrument
	 */
	public RiskProductTypeRel getRiskProductType(String exchID, String instrument);

	/**
	 * 查询字典表
	 * 
	 * @param dicttype
	 * @param dictionaryID
	 */
	public List<RiskStromDataDictionary> getFromDictionary(String dicttype, String dictionaryID);
	
	/**
	 * 备份交易日到内存数据库
	 * @param tradingDay 交易日
	 */
	void backUpTradingDay(String tradingDay);

	List<TmpSelectTwoEntity> getRiskObj(String riskLevel) throws ServiceException;
	
	/**
	 * Returns lists of String-to-String maps grouped under String keys, and declares
	 * ServiceException.
	 */
	Map<String, List<Map<String, String>>> getAllRiskDictData() throws ServiceException;
}
