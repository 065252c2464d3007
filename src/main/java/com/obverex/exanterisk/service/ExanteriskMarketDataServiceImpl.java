/*
 * Serves instrument data from two sources. getMarketData deserializes the quote JSON cached under
 * the market-data prefix plus instrumentID. getMarketDataCatalog instead rebuilds the full list of
 * current instruments from CurrInstrumentService and scans it for the first instrumentID that
 * matches. Spring's @Cacheable stores that result in the "global" cache, keyed by target class,
 * method name and instrumentID, so later calls with the same id return the cached entry without
 * rebuilding the list.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.json.FrameworkJsonService;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.exanterisk.vo.MarketData;
import com.obverex.exanterisk.vo.MarketDataCatalog;
import com.obverex.orgClear.service.CurrInstrumentService;
import com.obverex.orgClear.tmp.TmpCurrInstrument;
import com.obverex.orgClear.util.CacheConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 行情数据查询
 * </p>
 * 
 *
 */
@Named("exanteriskMarketDataService")
@Singleton
public class ExanteriskMarketDataServiceImpl implements ExanteriskMarketDataService {
	@Inject
	private FrameworkCacheService frameworkCacheService;
	@Inject
	private FrameworkJsonService frameworkJsonService;

	@Inject
	private CurrInstrumentService currInstrumentService;

	@Override
	public MarketData getMarketData(String instrumentID) {
		String mdJson = frameworkCacheService.get(CacheConstants.QDIAMAPP_MD_PREFIX + instrumentID);
		return frameworkJsonService.fromJson(mdJson, MarketData.class);
	}

	/**
	 * 查询合约信息
	 */

	@Override
	@Cacheable(value = "global", key = "targetClass + '.' + methodName + '.' + #instrumentID")
	public MarketDataCatalog getMarketDataCatalog(String instrumentID) {
		MarketDataCatalog result = null;
		// 获取所有合约信息
		List<MarketDataCatalog> list = queryMarketDataCatalogList();
		// A null or empty instrumentID, or an empty catalog, skips the scan and returns null.
		if (null != list && list.size() > 0 && !StringUtils.isEmpty(instrumentID)) {
			for (MarketDataCatalog md : list) {
				if (md.getInstrumentID().equals(instrumentID)) {
					result = md;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * <p>
	 * Description:查询 系统中维护的所有合约
	 * </p>
	 */
	private List<MarketDataCatalog> queryMarketDataCatalogList() {
		// Returns an empty list, never null, when there are no current instruments. Seven fields
		// are copied from each TmpCurrInstrument into a new MarketDataCatalog, keeping the source
		// order.
		List<MarketDataCatalog> mdcList = new ArrayList<>();
		MarketDataCatalog mdc = null;
		// 到数据库查询当前交易合约组中的合约
		List<TmpCurrInstrument> tmpCiList = currInstrumentService.getCurrInstrument();
		if (null != tmpCiList && tmpCiList.size() > 0) {
			for (TmpCurrInstrument tci : tmpCiList) {
				mdc = new MarketDataCatalog();
				mdc.setInstrumentID(tci.getInstrumentID());
				mdc.setInstrumentName(tci.getInstrumentName());
				mdc.setExchangeId(tci.getExchID());
				mdc.setExchangeName(tci.getExchName());
				mdc.setProductID(tci.getProductID());
				mdc.setIsDomestic(tci.getIsDomestic());
				mdc.setProductType(tci.getProductType());
				mdcList.add(mdc);
			}
		}
		return mdcList;
	}

}
