/*
 * Combines lookups of InstClient, CapitalAccount, Exchange and Product lists with add, update,
 * delete and query of InvestorLargeOrder records. Inner accounts are listed per instClientID and
 * products per exchID, so each narrows by a key that an earlier lookup can supply. Add and update
 * return int counts, and delete takes a boxed Long id with no @NotNull.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.InvestorLargeOrder;
import com.obverex.orgClear.entity.tradeparam.Product;

import java.util.List;

@Gateway
public interface InvestorLargeOrderService {

    /**
     * 查询机构
     * @return
     */
    List<InstClient> findInstClients();

    /**
     * 查询内部账户
     * @return
     */
    List<CapitalAccount> findInnerAccount(String instClientID);

    /**
     * 查询交易所
     * @return
     */
    List<Exchange> findAll();

    /**
     * 查询产品
     * @return
     */
    List<Product> findProductIDByExchID(String exchID);

    /**
     * 风险统计监控大单监控新增
     * @return 增加的个数
     */
    int add(InvestorLargeOrder investorLargeOrder);

    /**
     * 风险统计监控大单监控删除
     * @param id
     */
    void delete(Long id);

    /**
     * 风险统计监控大单监控更新
     * @return 修改的条数
     */
    int update(InvestorLargeOrder investorLargeOrder);

    /**
     * 风险统计监控大单监控查询
     * @param investorLargeOrder 查询条件实体类
     * @return 大单监控信息
     */
    List<InvestorLargeOrder> findByQuery(InvestorLargeOrder investorLargeOrder);

    /**
     * Takes no argument, unlike findInnerAccount, and returns InstClient rows rather than
     * CapitalAccount rows.
     */
    List<InstClient> findActiveCapByInstClientID();

}
