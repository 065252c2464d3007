package com.obverex.orgClear.service;

public interface OperLogService {

    /**
     * @param operId      管理员ID
     * @param operName    管理员名称
     * @param module      服务名称｜模块名称
     * @param operType    操作类型
     * @param operContent 操作内容
     * @param remark      操作描述
     */
    void addLog(String operId, String operName, String module, String operType, String operContent, String remark);

    /**
     * Overload that takes the operator as an Object instead of separate id and name strings.
     */
    void addLog(final Object operator, String module, String operType, String operContent, String remark);

    void addLog(final Object operator, String module, String operType, String operContent);

    String getOperContent(final Object inputs);
}
