package com.obverex.orgClear.service.riskAnalysis;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleInvestorAccount;
import com.obverex.orgClear.tmp.TmpFOFRiskControlAbility;

import java.util.List;
import java.util.Map;

/**
 * FOF产品风控能力分析
 *
 */
@Gateway
public interface FOFRiskControlAbilityService {
	/**
	 * 查询基金类型
	 * @param tmp
	 * @return
	 */
	List<FOFSettleFundProduct> find4RiskControlAbility(FOFSettleFundProduct tmp);
	/**
	 * 
	 * @param fplist  基金产品类型
	 * @return key 为TYPE_ID(收益率101类，回撤率102类）
	 */
	Map<String, List<FOFSettleFundProduct>> getDailyMaxReturn(List<FOFSettleFundProduct> fplist);
	/**
	 * 
	 * @param fplist
	 * @return key(给出结构：平均多头仓位，平均空头仓位，平均总敞口，平均净敞口，平均总杠杆，平均多头杠杆，平均空头杠杆）；value为对应FOFCols的25个性能指标值
	 */
	Map<String, List<TmpFOFRiskControlAbility>> getProductLongAndShort(List<FOFSettleFundProduct> fplist);
	/**
	 * 根据品种查询手续费
	 * @param list
	 * @return
	 */
	Map<String, List<FOFSettleInvestorAccount>> getTradeFeeRate(List<FOFSettleFundProduct> list);
	/**
	 * 根据品种查询风险度
	 * @param list
	 * @return
	 */
	Map<String, List<FOFSettleInvestorAccount>> getFutureRisk(List<FOFSettleFundProduct> list);
	/**
	 * 根据品种查询权益及出金比例
	 * @param list
	 * @return
	 */
	Map<String, List<FOFSettleInvestorAccount>> getAccountUserRate(List<FOFSettleFundProduct> list);
}
