package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.tmp.TmpComOperClientPosition;
import com.obverex.orgClear.tmp.TmpHisPosition;

import java.util.List;

/**
 * The paged queries take a FrameworkPageable as well as a sort column and direction. Exports
 * and totals take only the filter object and return a list or a single entity.
 */
@Gateway
public interface HisPositionService {

    /**
     * 客户持仓-模糊查询与多表联查
     *
     * @param hisPosition
     * @param pageable
     * @param orderType
     * @param orderWay
     * @return
     */

    FrameworkPage<TmpHisPosition> findAllHisPositionByQueryInMapper(TmpHisPosition hisPosition, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * @param hisPosition
     * @return
     */
    List<TmpHisPosition> exportExcelHip(TmpHisPosition hisPosition);

    /**
     * 管理机构持仓 Excel 导出
     *
     * @return
     */
    List<TmpComOperClientPosition> exportExcelHCOCP(TmpHisPosition hisPosition);

    /**
     * 管理机构持仓
     * @param hisPosition
     * @param pageable
     * @param orderType
     * @param orderWay
     * @return FrameworkPage<TmpComOperClientPosition>

     */
    FrameworkPage<TmpComOperClientPosition> findComByCondition(TmpHisPosition hisPosition, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * 管理机构持仓页面总计
     * @param hisPosition
     * @return TmpComOperClientPosition
     */
    TmpComOperClientPosition totalComHisClientPos(TmpHisPosition hisPosition);

    /**
     * 客户持仓页面总计
     *
     * @param hisPosition
     * @return
     */
    TmpHisPosition totalHisClientPos(TmpHisPosition hisPosition);


}
