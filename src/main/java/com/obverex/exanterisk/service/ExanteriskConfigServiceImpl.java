/*
 * Reads the JSON text in property tradeuser.riskmanagerlist and deserializes it into a list of
 * TradeUser through FrameworkJsonService.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.json.FrameworkJsonService;
import com.dev.framework.core.json.FrameworkTypeToken;
import com.obverex.orgClear.entity.account.TradeUser;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * 获取配置项的值
 *
 */
@Named("exanteriskConfigService")
@Singleton
public class ExanteriskConfigServiceImpl implements ExanteriskConfigService {
	@Inject
	private ConfigureProperties configureProperties;
	@Inject
	private FrameworkJsonService frameworkJsonService;

	public List<TradeUser> queryRiskManagerList() {
		String json = configureProperties.getProperty("tradeuser.riskmanagerlist");
		// The empty anonymous subclass keeps List<TradeUser> as a generic supertype, so the
		// element type is still known at runtime.
		List<TradeUser> list = frameworkJsonService.fromJson(json, new FrameworkTypeToken<List<TradeUser>>() {
		}.getType());
		return list;
	}

}
