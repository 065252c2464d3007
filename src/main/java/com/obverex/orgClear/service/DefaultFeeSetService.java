package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * 默认手续费设定相关接口
 *
 */

@Gateway
public interface DefaultFeeSetService {

    /**
     * 根据productId和instrumentId查询个数
     * @param defaultFeeSet
     * @return
     */
    public int CheckDefaultFeeByProductId(DefaultFeeSet defaultFeeSet);

    /**
     * 插入单条记录
     * @param defaultFeeSet
     * @return
     */
    public DefaultFeeSet add(DefaultFeeSet defaultFeeSet) throws ServiceException;

    /**
     * 删除一条记录
     * @param id 主键ID
     */
    public void delete(@NotNull Long id);

    /**
     * 通过主键id获取一个对象
     * @param id
     */
    public DefaultFeeSet findOne(@NotNull Long id);

    /**
     * 修改一条记录
     * @param defaultFeeSet
     */
    public void update(@NotNull DefaultFeeSet defaultFeeSet);

    /**
     * 查询全部记录
     * @return List<DefaultFeeSet>
     */
    public List<DefaultFeeSet> findAll();

    /**
     * 根据交易所ID、产品类型、产品ID、交易类型查询记录
     * @param exchID
     * @param productType
     * @param productID
     * @param tradeType
     * @param grading
     * @return
     */
    public  List<DefaultFeeSet> queryByConOnProTyp(String exchID, String productType, String productID, String tradeType,String grading);

    /**
     * 文件上传
     *
     * @param inputStream
     * @return 返回处理的状态
     * @throws ServiceException   自定义的一个异常类
     * @throws IOException 系统异常
     */
    public Map<String, String> uploadExcel(InputStream inputStream) throws ServiceException, IOException;

}
