/*
 * Resets intraday risk data. clean() first empties today's order and trade tables through their
 * native delete queries, then drops cached position maps, instrument risk results and trade-user
 * risk results. Those caches are what ExanteriskIndexServiceImpl reads, so after a clean its
 * lookups find nothing until the caches are filled again.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.exanterisk.repository.ExanteriskTodayOrderRepository;
import com.obverex.exanterisk.repository.ExanteriskTodayTradeRepository;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * 归档 <br>
 * 
 */
@Named("exanteriskArchiveService")
@Singleton
public class ExanteriskArchiveServiceImpl implements ExanteriskArchiveService {
	@Inject
	private ExanteriskTodayOrderRepository exanteriskTodayOrderRepository;
	@Inject
    private ExanteriskTodayTradeRepository exanteriskTodayTradeRepository;
    @Inject
    private FrameworkCacheService frameworkCacheService;

	@Changeable
	public void clean() {
		// 清除今日委托
		exanteriskTodayOrderRepository.batchDeleteAll();
		// 清除今日成交
		exanteriskTodayTradeRepository.batchDeleteAll();
		// Each pattern ends in :*, so every key under that prefix is removed, not just one
		// broker/user entry.
		frameworkCacheService.delByPattern("exanterisk.position.map:*");
		frameworkCacheService.delByPattern("exanterisk.instrumentriskresult.map:*");
		frameworkCacheService.delByPattern("exanterisk.tradeuserriskresult:*");
	}

}
