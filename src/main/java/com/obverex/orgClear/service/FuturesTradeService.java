package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.tradeparam.FuturesTrade;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * 期货交易记录
 */
@Gateway
public interface FuturesTradeService {

    /**
     * 根据 brokerID、investorID、tradingday  查询期货交易记录
     *
     * @param brokerID
     * @param investorID
     * @param tradingday
     * @return
     * @throws ServiceException
     */
    List<FuturesTrade> findByCondition(String brokerID, String investorID, String tradingday) throws ServiceException;

    /**
     * 管控中心查询 FuturesTrade 数据
     *
     * @param brokerID
     * @param investorID
     * @param tradingday
     * @param pageable
     * @param pageNo
     * @param pageSize
     * @return
     */
    FrameworkPage<FuturesTrade> backPagingHisPositionReport(
            String brokerID
            , String investorID
            , String tradingday
            , FrameworkPageable pageable
            , Integer pageNo
            , Integer pageSize
    );

    /**
     * 删除 futuresTrade 对象
     *
     * @param id
     * @throws ServiceException
     */
    void delete(@NotNull long id) throws ServiceException;

    /**
     * Reads records from a caller-supplied stream and reports results as a string-to-string map.
     * It declares IOException as well as ServiceException. The final modifier on the parameter
     * does not bind implementing classes.
     */
    Map<String, String> uploadFile(final InputStream input) throws ServiceException, IOException;
}
