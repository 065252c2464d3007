package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.sync.OperOrder;

import java.util.List;
import java.util.Map;

/**
 * 描述 运营工作方案 在途信息之报单查询
 */
@Gateway
public interface OperWFOrderService {

    List<OperOrder> findByQuerySysID(OperOrder operOrder);

    /**
     * Paged capital-account view. Paging is given as a FrameworkPageable, sorting as boxed orderType
     * and orderWay.
     */
    FrameworkPage<OperOrder> findByCapital(OperOrder operOrder, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    FrameworkPage<OperOrder> findBySubAccount(OperOrder operOrder,FrameworkPageable pageable, Integer orderType, Integer orderWay) ;

    /**
     * 导出Excel---资金账号查看报单
     * @param operOrder
     * @return
     */
    List<OperOrder> exportExcelOWFOCap(OperOrder operOrder);
    /**
     * 导出Excel--- 子账号查看报单
     * @param operOrder
     * @return
     */
    List<OperOrder> exportExcelOWFOSubCap(OperOrder operOrder);

    /**
     * Returns a single OperOrder rather than a list for the given filter.
     */
    OperOrder totleOperOrder(OperOrder operOrder);

    /**
     * This map, like the one from getAccountID, uses raw List values, so element types are
     * unchecked.
     */
    Map<String,List> getAdviceorder();

    Map<String,Object>  tradeUserName();

    Map<String,Object>  getInstclientName() ;

    Map<String,Object>  getAccountName() ;

    Map<String,List>  getAccountID() ;

    Map<String,Object> subAccountName() ;

}
