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
     * 根据 instrumentID、beginDate、endDate  查询期货交易记录
     *
     * @param instrumentID
     * @param beginDate
     * @param endDate
     * @return
     * @throws ServiceException
     */
    List<FuturesTrade> findByCondition(String instrumentID, String beginDate, String endDate) throws ServiceException;

    /**
     * 管控中心查询 FuturesTrade 数据
     *
     * @param instrumentID
     * @param beginDate
     * @param endDate
     * @param pageable
     * @param orderType
     * @param orderWay
     * @return
     */
    FrameworkPage<FuturesTrade> backPagingHisPositionReport(
            String instrumentID
            , String beginDate
            , String endDate
            , FrameworkPageable pageable
            , Integer orderType
            , Integer orderWay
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
