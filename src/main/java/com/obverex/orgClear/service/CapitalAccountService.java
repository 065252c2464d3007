package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.Seat;
import com.obverex.orgClear.entity.account.SeatUser;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.tmp.TmpCapitalAccount;
import com.obverex.orgClear.tmp.TmpCheckSeatResultInfo;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 资金账户
 *
 */
@Gateway
public interface CapitalAccountService {

    /**
     * The entity is passed whole, and the method returns a CapitalAccount rather than void.
     */
    public CapitalAccount add(@NotNull CapitalAccount capitalAccount);

    /**
     * The id is a primitive long, so null cannot be passed and callers must supply an actual
     * number.
     */
    public void delete(@NotNull long id);

    public CapitalAccount update(@NotNull CapitalAccount capitalAccount);

    public CapitalAccount findById(@NotNull long id);

    /**
     * Looks up by the innerAccountID string, not by the numeric id that findById uses.
     */
    public CapitalAccount findByPK(@NotNull String innerAccountID);

    public List<CapitalAccount> findByQuery(CapitalAccount capitalAccount);

    public List<CapitalAccount> findCapitalAccountByProductId(CapitalAccount capitalAccount);

    /***
     * 根据“加号”条件过滤账户列表
     */
    public List<CapitalAccount> findByAccountID(CapitalAccount capitalAccount);

    public List<CapitalAccount> findAll();

    public List<Exchange> findExch(CapitalAccount capitalAccount);

    /**
     * Lists accounts in no group. The String filters on isActive; it is no id like the long ids
     * taken by delete and findById.
     */
    public List<CapitalAccount> findNotInGroup(String isActive);

    public List<CapitalAccount> findActiveCapitalAccount();

    public List<TmpCapitalAccount> findByAccountGroupIDIsNull(TradeUser tradeUser);

    public void deleUserAccByInnAccId(CapitalAccount capitalAccount);

    public List<CapitalAccount> findAccountByFund(String fundID);

    public List<CapitalAccount> findActiveCapByInstClientID(String instClientID);

    public List<CapitalAccount> findCapAccIdByProductIdAndInstId(String productId, String instId);

    /**
     * Unlike most finders here, this one declares ServiceException, so callers must catch or
     * propagate it.
     */
    public List<CapitalAccount> findCapAccByInnerAccountID(String innerAccountID, String captchaCode) throws ServiceException;

    public List<CapitalAccount> findCapitalByBrokId();

    /**
     * The new password comes in the account object, the String is the captcha code, and
     * ServiceException is declared.
     */
    public CapitalAccount updatePwd(CapitalAccount capitalAccount, String captchaCode) throws ServiceException;

    public List<CapitalAccount> findActiveCapitalByBrokId();

    /**
     * 根据条件查询资金账户列表
     *
     * @param capitalAccount 过滤条件
     * @return 资金账户列表
     */
    public List<CapitalAccount> findCapitalByInfo(CapitalAccount capitalAccount);

    /**
     * 查找主经纪人资金账户列表
     *
     * @param capitalAccount 主经纪人code
     * @return 资金账户列表
     */
    List<CapitalAccount> findMainBroCapsByInst(CapitalAccount capitalAccount);

    /**
     * 通过查询条件对象分页查询资金账户数据
     *
     * @param capitalAccount 查询条件对象[传入参数]
     * @return 返回给前端的查询列表
     */
    public List<CapitalAccount> findPageInfoByQuery(CapitalAccount capitalAccount);

    /**
     * 判断resource路径下配置文件里的主键生成规则
     *
     * @param account 资金账户
     * @return
     */
    public boolean checkCapAccByPrKey(CapitalAccount account);

    /**
     * 查询结算会员席位、交易用户关联信息
     *
     * @param seatUser 分页数据
     * @return 席位用户列表
     */
    public List<SeatUser> findSeatUser(SeatUser seatUser, String seatId, String flag);

    /**
     * Takes seatId, instClientID and captchaCode as separate strings alongside the seat user, and
     * declares ServiceException.
     */
    public SeatUser insertSeatUser(SeatUser seatUser, String seatId, String instClientID, String captchaCode) throws ServiceException;

    /**
     * 验证结算会员内部账号信息
     *
     * @param seatUser 席位信息
     * @return 席位账户详细
     */
    public List<CapitalAccount> validateAccountSeatUserInfo(SeatUser seatUser);

    /**
     * Declares ServiceException, so a failed delete reaches the caller as a checked exception.
     */
    public void deleteSeatUser(SeatUser seatUser) throws ServiceException;

    /**
     * 席位检查
     *
     * @param capitalAccounts 资金账户
     * @return 结果返回解析
     */
    public List<TmpCheckSeatResultInfo> checkSeat(List<CapitalAccount> capitalAccounts) throws ServiceException;

    /**
     * Declared without public, but interface methods are implicitly public, so it is callable like
     * the rest.
     */
    String changeApiLinkType(Seat seat);

    /**
     * 判断是否是主经纪人隐藏“基金/产品”字段
     *
     * @return
     */
    Boolean isHideFundProduct();

    /**
     * 查询资金账户设定根据机构-账户组
     *
     * @return
     */
    public List<CapitalAccount> getCapitalAccountByAccountGroup(String instClientID,String accountGroupID);
}
