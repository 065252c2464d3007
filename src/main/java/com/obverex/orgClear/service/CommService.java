package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.UserAccount;

import java.util.Hashtable;
import java.util.List;

/**
 * 主要定义一些信息过滤的公共方法
 */
@Gateway
public interface CommService {

    /**
     * 通过投资者账号过滤数据
     * 主要是处理用新增账号的权限过滤
     *
     * @param obj           数据
     * @param fieldName     投资者账号的属性名
     */
    @DisabledLog
    List<Object> CommQryDataFilterFuncByInverstoId(List<Object> obj, String fieldName);

    /**
     * 通过投资者账号过滤数据
     * 主要是处理用新增账号的权限过滤
     *
     * @param obj           数据
     * @param fieldName     所属账户组的属性名
     */
    @DisabledLog
    List<Object> CommQryDataFilterFuncByAccGroupId(List<Object> obj, String fieldName);


    /**
     * 通过基金Id过滤数据
     * @param obj
     * @param fieldName
     * @return
     */
    @DisabledLog
    List<Object> CommQryDataFilterFuncByFundId(List<Object> obj, String fieldName);

    /**
     * 通过给定基金Id下的账户过滤数据
     * @param obj
     * @param fieldName
     * @param fundId
     * @return
     */
    @DisabledLog
    List<Object> CommQryDataFilterFuncByFundId(List<Object> obj, String fieldName, String fundId);

    /**
     * 验证是否只读账号
     * true只读账户，false其他角色
     *
     * @return
     */
    boolean getIsSuperRisker();

    /**
     * 根据角色的投资者id获取投资者账号
     * @return
     */
    @DisabledLog
    Hashtable<String, UserAccount> getInverstoIds();

    /**
     * 获取所有机构端结算会员下的结算综合账户信息  key结算会员ID
     * @return
     */
    @DisabledLog
    Hashtable<String, InstClient> getInstClient();

    /**
     * 根据子账号过滤数据
     *
     * @param dataList
     * @param fieldNames
     * @return
     */
    @DisabledLog
    List<Object> commFilterDataBySubAcc(List<Object> dataList, String[] fieldNames);

}
