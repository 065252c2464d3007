package com.obverex.qdinstrulist.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.qdinstrulist.entity.UniInstrument;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * @Description : 业务接口。
 */
@Gateway
public interface UniInstrumentService {
    /**
     * 增。
     *
     * @param entity
     * @return
     */
    UniInstrument add(@NotNull UniInstrument entity);

    /**
     * 改。
     *
     * @param entity
     * @return
     */
    UniInstrument update(@NotNull UniInstrument entity);

    /**
     * 删。
     *
     * @param entity
     * @return
     */
    UniInstrument delete(@NotNull UniInstrument entity);

    /**
     * 查（分页）。
     *
     * @param entity
     * @param pageable
     * @param pageSize
     * @param pageNo
     * @return
     */
    FrameworkPage<UniInstrument> query(UniInstrument entity, FrameworkPageable pageable, Integer pageSize, Integer pageNo);

    /**
     * 根据合约编码查询合约信息
     *
     * @param entity
     * @return
     */
    List<UniInstrument> queryByInstrumentId(UniInstrument entity);
    
    /**
     * 功能描述：手动生成合约
     */
    void startInstruGenerate();
    
    /**
     * 查询合约信息
     * @param exchangeId
     * @param productId
     * @param instrumentId
     * @param productType
     * @param dataType
     * @param isEffect
     * @return
     * @throws ServiceException
     */
    @AllowAnonymous
    List<UniInstrument> queryUniInstrumentInfo(String exchangeId,String productId,String instrumentId,String productType,String dataType,String isEffect) throws ServiceException;

    /**
     * 修改合约信息
     * @param exchangeId
     * @param productId
     * @param instruList
     * @param instrumentType
     * @return
     * @throws ServiceException
     */
    int updateInstrumentInfo(String exchangeId,String productId,List<UniInstrument> instruList,String instrumentType) throws ServiceException;
    
    /**
     * 根据交易所和品种查询合约信息
     *
     * @param entity
     * @return
     */
    List<UniInstrument> queryByExchAndPro(UniInstrument entity);
}
