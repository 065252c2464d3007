/*
 * Declares creating, updating and several query forms for FundProduct sub-products, plus checks
 * for links to capital accounts and institution clients. Most lookups take a FundProduct as the
 * filter and return a list.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;

import java.util.List;

import javax.validation.constraints.NotNull;

/*
* 子产品服务层
* */
@Gateway
public interface FundProductService {

    //新建子产品
    FundProduct add(FundProduct fundproduct);

    //更新子产品
    FundProduct update(@NotNull FundProduct fundProduct);

    /**
     * Takes no filter, unlike the other list queries.
     */
    List<FundProduct> findAll();

    // 查询
    List<FundProduct> findByCondition(FundProduct fundProductEntity);


    List<FundProduct> findByFundProductPM(FundProduct fundProduct);


    // 根据条件查询是否选择
    List<CapitalAccount> isConnectedwithCapitalAccount(FundProduct fundProduct);

    //根据brokerID 和账户类型查询指定子产品（主页的fundId）
    List<FundProduct> findFundProduct(FundProduct fundProduct);

    // 查询一个可以连接的fundproductID
    String findAvaliableFundProductID();

    // 判断法人机构是否被选择
    String isInstClientSelect(String instClientId);

    /**
     * getByCondition and findFundProductByConts have the same signature as findByCondition, so
     * only the method names tell them apart.
     */
    List<FundProduct> getByCondition(FundProduct fundProduct);

    List<FundProduct> findFundProductByConts(FundProduct fundProduct);

}
