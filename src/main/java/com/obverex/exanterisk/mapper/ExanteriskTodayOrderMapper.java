/*
 * Declares a MyBatis query for today's orders by brokerid and userid, with a FrameworkPageable
 * passed unannotated alongside.
 */
package com.obverex.exanterisk.mapper;

import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.exanterisk.entity.TodayOrder;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ExanteriskTodayOrderMapper {

	List<TodayOrder> todayOrderQuery(@Param("brokerid") String brokerid,
            @Param("userid") String userid, FrameworkPageable frameworkPageable);
	
}
