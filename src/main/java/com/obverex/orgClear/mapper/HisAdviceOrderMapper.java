/*
 * Declares a MyBatis mapper whose one query returns a page of historical advice-order rows as
 * typed TmpHisAdviceOrder objects, not column maps. Each @Param name is the key the mapped
 * statement reads, so renaming one here without changing the statement breaks binding.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.tmp.TmpHisAdviceOrder;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HisAdviceOrderMapper {

    List<TmpHisAdviceOrder> findHisAdviceOrderByCondition(
                                                                 @Param("brokerid") String brokerid,
                                                                 @Param("settleStartDate") String settleStartDate,
                                                                 @Param("settleEndDate") String settleEndDate,
                                                                 @Param("orderstatus") String orderstatus,
                                                                 @Param("productID") String productID,
                                                                 FrameworkPageable pageable,
                                                                 @Param("orderType") Integer orderType,
                                                                 @Param("orderWay") Integer orderWay);

}
