package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.feeset.DefaultStockProductFeeSet;
import com.obverex.orgClear.tmp.TmpDefaultStocProductFeeSetPullDownObject;
import com.obverex.orgClear.tmp.TmpDefaultStockProductFeeSetPullDownDatas;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 *Service层，主要定义与股票品种手续费默认接口
 *
 */
@Gateway
public interface DefaultStockProductFeeSetService {

    /**
     * 返回数据 全部的查询接口
     */
    public List<TmpDefaultStocProductFeeSetPullDownObject> findAllDefaultStockProductFeeSet();

    /**
     * 方法说明：获取所有的下拉列表项
     *
     * @return TmpDefaultStockProductFeeSetPullDownDatas
     */
    public TmpDefaultStockProductFeeSetPullDownDatas getPullDownDatas();

    /**
     * 增加、修改条目中下拉列表项
     *
     * @return TmpDefaultStockProductFeeSetPullDownDatas
     */
    public TmpDefaultStockProductFeeSetPullDownDatas getModalPullDownDatas();

    /**
     * 返回数据 查询条件的查询接口
     */
    public List<TmpDefaultStocProductFeeSetPullDownObject> findDefaultStockProductFeeSetEntity
            (TmpDefaultStocProductFeeSetPullDownObject tmpObject);

    /**
     * 删除默认费用设定
     *
     * @param id 默认费用设定ID
     * @exception ServiceException 异常对象
     */
    public void deleteDefaultStockProductFeeSetEntity(@NotNull Long id) throws ServiceException;

    /**
     * 添加默认费用设定
     *
     * @param defaultStockProductFeeSet 默认费用设定实体
     * @return 默认费用设定实体
     */
    public TmpDefaultStocProductFeeSetPullDownObject saveDefaultStockProductFeeSetEntity
            (DefaultStockProductFeeSet defaultStockProductFeeSet);

    /**
     * 更新默认费用设定
     *
     * @param defaultStockProductFeeSet 默认费用设定实体
     * @return 默认费用设定实体
     */
    public DefaultStockProductFeeSet  updateDefaultStockProductFeeSetEntity(DefaultStockProductFeeSet defaultStockProductFeeSet);
}
