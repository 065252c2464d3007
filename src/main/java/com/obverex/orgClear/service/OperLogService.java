package com.obverex.orgClear.service;

public interface OperLogService {

    /**
     * @param logLevel        日志级别
     * @param operFunc        服务名称｜方法名称
     * @param operFuncDesc    操作功能名称
     * @param operContent     操作内容
     * @param operContentDesc 操作描述
     * @param operType        操作类型
     */
    void addLog(String logLevel, String operFunc, String operFuncDesc, String operContent, String operContentDesc, String operType);

    /**
     * Overload that takes the logged entity as an Object instead of its content string.
     */
    void addLog(final Object entity, String operType, String funcName, String operContentDesc, String logLevel);

    void addLog(final Object entity, String operType, String funcName, String operContentDesc);

    String getOperContent(final Object inputs);
}
