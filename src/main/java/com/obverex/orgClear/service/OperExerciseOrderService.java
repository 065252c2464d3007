/*
 * Both methods take an OperExerciseOrder as the filter and return OperExerciseOrder lists, so the
 * screen query and the Excel export share one filter shape.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.sync.OperExerciseOrder;

import java.util.List;

@Gateway
public interface OperExerciseOrderService {

    /**
     * 根据条件查询解锁行权行权委托
     *
     * @param operExerciseOrder
     * @return
     */
    List<OperExerciseOrder> findByQuery(OperExerciseOrder operExerciseOrder);

    /**
     * 解锁行权行权委托明细型导出Excel
     *
     * @param operExerciseOrder
     * @return
     */
    List<OperExerciseOrder> exportExcelOperExerciseOrder(OperExerciseOrder operExerciseOrder);
}
