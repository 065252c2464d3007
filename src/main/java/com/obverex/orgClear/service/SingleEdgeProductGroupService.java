package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.sync.SyncInstrumentGroup;
import com.obverex.orgClear.model.request.SingleEdgeProductGroupRequest;
import com.obverex.orgClear.model.response.SingleEdgeProductGroupResponse;

import java.util.List;

/**
 * <p>
 * title: SingleEdgeProductGroupService
 * </p>
 * <p>
 * description: 单边持仓产品组设置接口
 * </p>
 */
@Gateway
public interface SingleEdgeProductGroupService {

    /**
     * 添加条目操作
     * 
     * @param data
     *            设置信息
     * @return 设置信息
     */
    public SingleEdgeProductGroupResponse add(SingleEdgeProductGroupRequest data);

    /**
     * 删除条目操作
     * 
     * @param id
     *            产品ID
     */
    public void delete(long id);

    /**
     * 更新条目操作
     * 
     * @param data
     *            设置信息
     * @return
     */
    public SingleEdgeProductGroupResponse update(SingleEdgeProductGroupRequest data) throws ServiceException;

    /**
     * 获取所有数据
     * 
     * @return 设置信息
     */
    public List<SingleEdgeProductGroupResponse> findAll();

    // 根据条件查询
    public List<SingleEdgeProductGroupResponse> findByCondition(SingleEdgeProductGroupRequest cond);

    // 获取所有节点信息
    public List<SyncInstrumentGroup> findAllInstrumentGroup();
}
