package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface ProductService
{

    Product add(@NotNull Product product);


    void delete(@NotNull long id);


    Product update(@NotNull Product product);


    Product findById(@NotNull long id);


    /**
     * The key is exchange plus product, and both are required.
     */
    Product findByPK(@NotNull String exchangeId, @NotNull String productId);


    List<Product> findByQuery(String exchangeId, String productId, String productStatus);


    List<Product> findAll();

    /**
     * 云端接口: 查询 品种设置界面的数据
     * @param product
     * @return
     */
    List<Product> findByCondition(Product product);

    /**
     * 云端接口: 查询 所有有效的品种对象, 提供给保证金算法
     * @return
     */
    List<Product> findAllValidProduct();

    /**
     * 云端接口: 根据交易所id查询品种 ,提供给品种费用设置调用
     * @param exchId
     * @return
     */
    List<Product> findByExchID(String exchId);

    /**
     * 云端接口： 查询交易所暂不设置的品种(结构差集思想)
     * @param productList
     * @return
     */
    List<Product> findUndoItems(List<Product> productList, String accountID);

    /**
     * 获取合约ID
     * @return
     */
    List<Instrument> getProductByCont() ;

    /**
     * The only argument is the product name string.
     */
    List<Product> findByProductName(String productName);

}
