package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.OffsetSequence;

import java.util.List;

/**
 * findByQuery and checkByQuery both take an OffsetSequence filter and return lists.
 * checkInstrumentID returns a count. delete takes a boxed Long.
 */
@Gateway
public interface OffsetSequenceService {

    /**
     * 抵消顺序参数新增
     * @return 实体类
     */
    OffsetSequence add(OffsetSequence offsetSequence);

    /**
     * 抵消顺序参数修改
     * @param offsetSequence
     * @return 修改后的数据
     */
    OffsetSequence update(OffsetSequence offsetSequence);

    /**
     * 抵消顺序参数删除
     * @param id
     */
    void delete(Long id);

    /**
     * 根据条件查询关联查询效验使用
     * @param offsetSequence
     * @return 查询结果
     */
    List<OffsetSequence> findByQuery(OffsetSequence offsetSequence);

    /**
     * 根据条件查询获取抵消ID
     * @param offsetSequence
     * @return 查询结果
     */
    List<OffsetSequence> checkByQuery(OffsetSequence offsetSequence);

    /**
     * 根据合约ID查询是否存在
     * @param offsetSequence
     * @return 个数
     */
    int checkInstrumentID(OffsetSequence offsetSequence);

}
