/*
 * A single void backup operation that takes no argument and declares no checked exception.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

@Gateway
public interface RiskDataBackUpService {
	/*
	 * 备份持仓保证金表数据
	 */
	void sInvestorMarginBackUp();
}
