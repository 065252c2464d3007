package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.tmp.TmpComOperClientPosition;
import com.obverex.orgClear.tmp.TmpOperClientPosition;

import java.util.List;
import java.util.Map;

/**
 * DB接口查询客户持仓
 *
 */
@Gateway
public interface OperClientPositionService {

    /**
     * 查询所有DB接口查询客户持仓-资金账户
     *
     * @return
     */
    List<TmpOperClientPosition> findAllCapitalByQuery(OperClientPosition operClientPosition, String instClientID);

    /**
     * 查询所有DB接口查询客户合约持仓
     *
     * @return
     */
    List<OperClientPosition> findByBroAndAccountID(OperClientPosition operClientPosition);

    /**
     * 查询所有DB接口查询客户持仓-交易端
     *
     * @return
     */
    List<TmpOperClientPosition> findAllTraderByQuery(OperClientPosition operClientPosition);

    /**
     * 查询所有DB接口查询客户持仓-风控端
     *
     * @return
     */
    List<TmpOperClientPosition> findAllTraderByQueryOfRisk(OperClientPosition operClientPosition);

    /**
     * Unfiltered overload. It returns every row with no paging.
     */
    List<OperClientPosition> findAll();

    /**
     * Filter overload. It returns the entity, while the ByQuery methods return
     * TmpOperClientPosition.
     */
    List<OperClientPosition> findAll(OperClientPosition operClientPosition);

    /** 投资经理使用权限取跟投时区分资管端和风控端
     *
     * @return
     */
    @DisabledLog
    List<OperClientPosition> findAllByAccountIdOrGroupId(String investorId, String groupId, String instClientID);

    /**
     * Overloads the one-argument findAllTraderByQuery. Java picks the overload by argument count,
     * so dropping instClientID silently calls the other version.
     */
    List<TmpOperClientPosition> findAllTraderByQuery(OperClientPosition operClientPosition, String instClientID);

    /**
     * Takes no arguments despite the name, so no user ID is passed in.
     */
    List<UserAccount> findAllUserAccountByUserId();

    /**
     * 查询所有客户持仓--资产单元数据
     *
     * @param operClientPosition 查询条件
     * @param pageable pageable分页类
     * @param orderType 排序列序号
     * @param orderWay 排序方式（1为降序）
     * @return 客户持仓信息列表
     */
    FrameworkPage<TmpOperClientPosition> findAllOperClientPositionByQueryInMapper(TmpOperClientPosition operClientPosition, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * 查询所有客户持仓--成员数据
     *
     * @param operClientPosition 查询条件
     * @param pageable pageable分页类
     * @param orderType 排序列序号
     * @param orderWay 排序方式（1为降序）
     * @return 客户持仓信息列表
     */
    FrameworkPage<TmpComOperClientPosition> findAllComOperClientPositionByQueryInMapper(TmpOperClientPosition operClientPosition, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * 根据成员代码、类型和合约，分组求和汇总客户合约持仓信息
     *
     * @param operClientPosition 查询条件信息
     * @return 合计信息
     */
    TmpComOperClientPosition totalComOperClientPos(TmpOperClientPosition operClientPosition);

    /**
     * 成员维度客户合约数据导出
     *
     * @param operClientPosition 查询条件信息
     * @return 客户成员维度合约信息
     */
    List<TmpOperClientPosition> exportExcelOCP(TmpOperClientPosition operClientPosition);

    /**
     * 资产单元维度客户合约数据导出
     *
     * @param operClientPosition 查询条件信息
     * @return 客户资产单元维度合约信息
     */
    List<TmpComOperClientPosition> exportExcelCOCP(TmpOperClientPosition operClientPosition);

    /**
     * 根据成员代码、类型、投资者代码和合约，分组求和汇总客户合约持仓信息
     *
     * @param operClientPosition 查询条件信息
     * @return 合计信息
     */
    TmpOperClientPosition totalOperClientPos(TmpOperClientPosition operClientPosition);

    /**
     * 风控端投资者统计使用，根据接入机构查询机构下所有的投资者名称
     *
     * @param brokerID 接入机构代码
     * @return 产品下的投资者信息列表
     */
    List<UserAccount> riskFindAllInvestorID(String brokerID);

    /**
     * 获取全部客户信息
     * @return  查询全部客户信息
     */
    Map<String, List<InstClient>> getAllInstClient();

    /**
     * 查询客户持仓表
     *
     * @return List<OperClientPosition> 客户持仓列表
     */
    List<OperClientPosition> findCurrentPositionData();

    /**
     * 客户持仓汇总信息查询
     *
     * @param requestParams 查询参数
     */
    List<Map<String, String>> findPositions(Map<String, String> requestParams);
}
