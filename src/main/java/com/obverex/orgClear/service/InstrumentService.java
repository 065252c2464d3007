package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.tmp.Tree;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * findByProductIDAndExchID takes productID first and exchangeID second, and findByProductID
 * takes productID first and productType second.
 * Swapping the two Strings still compiles.
 */
@Gateway
public interface InstrumentService {

    /**
     * 产品合约参数新增
     * @param instrument 产品合约参数实体类
     * @return 实体类
     */
    Instrument add(Instrument instrument);

    /**
     * 产品合约参数删除
     * @param id
     */
    void delete(@NotNull Long id);

    /**
     * 产品合约参数查询一个
     * @param id
     * @return
     */
    Instrument findOne(@NotNull Long id);

    /**
     * 产品合约参数更新
     * @param instrument
     * @return
     */
    Instrument update(@NotNull Instrument instrument);

    /**
     * 查询所有的产品合约参数
     * @return
     */
    List<Instrument> findAll();

    /**
     * 根据产品查合约
     * @param productID 产品ID
     * @param productType 产品类型
     * @return
     */
    List<Instrument> findByProductID(String productID, String productType);

    /**
     * 根据合约ID以及开始、截止日期查询合约
     * @param instrument 合约实体类
     * @return 合约信息
     */
    List<Instrument> findByInstrumentID(Instrument instrument);

    /**
     * 根据条件查询合约
     * @param instrument 合约实体类
     * @return 合约信息
     */
    List<Instrument> findByCondition(Instrument instrument);

    /**
     * 根据产品ID以及交易所ID查询合约
     *
     * @param productID  产品ID
     * @param exchangeID 交易所ID
     * @return 合约信息
     */
    List<Instrument> findByProductIDAndExchID(String productID, String exchangeID);

    /**
     * 根据合约ID以及开始、截止日期以及生效的合约查询合约
     * @param instrument 合约实体类
     * @param params 页面附加查询条件（现在传的是termDate，即到期日期）
     * @return 合约信息
     */
    List<Tree> getInstrument(Instrument instrument, Map params);

    /**
     * 根据产品和交易所ID查询合约
     * @param productId 产品ID
     * @param exchangeID
     * @return
     */
    List<Instrument> findAllByProductIDAndExchID(String productId, String exchangeID);

    /** 查询产品合约参数
     *
     * @return
     */
    FrameworkPage<Instrument> queryAllInstrument(Instrument instrument, FrameworkPageable pageable,Integer orderType,Integer orderWay);


    /**
     * Takes no input and returns nothing. There is no throws clause, so only unchecked exceptions
     * can reach the caller.
     */
    void insertSzSecurities();

    /**
     * Same shape as insertSzSecurities: no arguments, no result, no checked exceptions.
     */
    void insertShSecurities();

    /**
     * No arguments and no result. Callers cannot see how many rows were written.
     */
    void insertIssueparams();

    /**
     * No arguments and no result. Callers cannot see how many rows were written.
     */
    void insertNonTradingInfo();
}
