package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.tradeparam.FuturesTradeUpload;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 期货交易记录上传
 */
@Gateway
public interface FuturesTradeUploadService {

    /**
     * 根据 beginDate、endDate、accountID、exchID、productID  查询期货交易记录
     *
     * @param beginDate
     * @param endDate
     * @param accountID
     * @return
     * @throws ServiceException
     */
    List<FuturesTradeUpload> findByCondition(
            String beginDate,
            String endDate,
            String accountID,
            String exchID,
            String productID) throws ServiceException;


    /**
     * Takes a list of files in one call, unlike FuturesTradeService.uploadFile, which takes a
     * single stream. Results come back as a string-to-string map.
     */
    Map<String, String> uploadFile(List<File> files) throws ServiceException;

    /**
     * 删除期货成交导入记录（tradeDate、dealID）
     *
     * @param tradeDate
     * @param dealID
     * @return
     */
    int remove(String tradeDate, String dealID);
}
