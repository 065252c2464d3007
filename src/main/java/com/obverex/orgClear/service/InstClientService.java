package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Contract for institution client records. Add, delete and update declare the checked
 * ServiceException, so callers must catch it or rethrow it. The query methods declare no
 * exception.
 */
@Gateway
public interface InstClientService {

    /**
     * The argument is declared non-null, and the saved client is returned.
     */
    InstClient add(@NotNull InstClient instClient) throws ServiceException;

    /**
     * Deletes by the numeric record id. This is not the string client ID that
     * findEntityByInstClientID and removeByInstId take.
     */
    void delete(@NotNull long id) throws ServiceException;

    /**
     * The argument is declared non-null, and the updated client is returned.
     */
    InstClient update(@NotNull InstClient instClient) throws ServiceException;

    /**
     * 新增客户,查询一个可以用的ID
     * @return
     */
    String findAvaliableInstClientID();

    /**
     * 模糊查询
     * @param instClient
     * @return
     */
    List<InstClient> findByQuery(InstClient instClient);

    /**
     * 按客户和账户查询账户
     * @return
     */
    List<InstClient> findInstClientByQuery(InstClient instClient);

    /**
     * 按客户和账户查询账户（精确查询）
     *
     * @param instClientId 客户Id
     * @return
     */
    InstClient findEntityByInstClientID(String instClientId);

    /**
     * 查询客户列表
     *
     * @return 客户信息列表
     */
    List<InstClient> getQueryConditionList();

    /**
     * 查询主要经纪机构客户
     *
     * @return 客户信息列表
     */
    List<InstClient> findMainBorkerInstClient();

    /**
     * 根据机构ID删除客户记录
     *
     * @param instId 机构ID
     */
    void removeByInstId(String instId);

    /**
     * 判断账户是否已经被客户关联
     * @param instClientID
     * @return true: 账户已经被客户关联； false：未被关联
     */
    boolean checkAccByQuery(String instClientID);

    /**
     * 判断产品是否已经被客户关联
     * @param instClientID
     * @return true: 产品已经被客户关联； false：未被关联
     */
    boolean checkProdByQuery(String instClientID);

    /**
     * 判断营业部/机构经理是否已经被客户关联
     * @param instClientID
     * @return true: 营业部/机构经理已经被客户关联； false：未被关联
     */
    boolean checkInstManagerByQuery(String instClientID);

    /**
     * 查询所有的系统产品客户
     * @return 系统产品客户列表
     */
    List<InstClient> findQDArithmeticInstClient();
}
