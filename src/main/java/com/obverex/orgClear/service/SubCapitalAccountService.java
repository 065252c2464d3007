package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.Trader;
import com.obverex.orgClear.entity.account.TraderInfo;
import com.obverex.orgClear.tmp.TmpSubCapitalAccount;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * checkAccount returns true when the account already exists, per its Javadoc.
 */
@Gateway
public interface SubCapitalAccountService {

    /**
     * add takes only the sub account and declares no checked exception, unlike the save variants
     * below.
     */
    SubCapitalAccount add(SubCapitalAccount subCapitalAccount);

    /**
     * This is the only save variant that takes the trader, trader info, sub account and capital
     * account list together.
     */
    SubCapitalAccount saveSubCapitalAcc(Trader trader,TraderInfo traderInfo,SubCapitalAccount subCapitalAccount,
                                        List<CapitalAccount> capitalAccounts) throws ServiceException;


    /**
     * This is the same as saveSubCapitalAcc but without the capital account list.
     */
    SubCapitalAccount saveSubCapitalAccount(Trader trader,TraderInfo traderInfo,SubCapitalAccount subCapitalAccount) throws ServiceException;

    /**
     * This takes the sub account and capital accounts but no trader or trader info.
     */
    SubCapitalAccount saveSubCapitalAccRel(SubCapitalAccount subCapitalAccount, List<CapitalAccount> capitalAccounts) throws ServiceException;

    /**
     * 编辑子账户信息
     * @param map:{
     *           trader:trader,
     *           traderInfo:traderInfo,
     *           subCapitalAccount:subCapitalAccount,
     *           subAccountGroup:subAccountGroup,
     *           capitalAccounts:capitalAccounts
     *           }
     * @return
     * @throws ServiceException
     */
    Map<String,Object> updateSubAccount(Map<String,Object> map) throws ServiceException;

    /**
     * This returns nothing, unlike saveSubCapitalAccRel, which returns the SubCapitalAccount.
     */
    void updateSubCapitalAccRel(SubCapitalAccount subCapitalAccount, List<CapitalAccount> capitalAccounts) throws ServiceException;


    /**
     * The institution client ID comes before the sub account ID. Both are Strings, so passing
     * them in the wrong order still compiles.
     */
    List<Object[]> findCapAccountAndFollowBySubAccountIdAndSubAccountID(String instClientID,String subAccountID) throws ServiceException;

    void delete(@NotNull Long id);

    SubCapitalAccount findOne(@NotNull Long id);

    SubCapitalAccount update(@NotNull SubCapitalAccount subCapitalAccount);

    List<SubCapitalAccount> findAll();

    List<SubCapitalAccount> findByCondition(SubCapitalAccount param);

    List<SubCapitalAccount> findNewSubCapitalAccount(String settleDate);

    /**
     * 检查该账户是否已存在 innerAccountID-traderId-isActive-instClientID
     * @param innerAccountID
     * @param traderId
     * @param isActive
     * @param instClientID
     * @return true表示存在,false表示不存在
     */
    boolean checkAccount(String innerAccountID, String traderId, String isActive, String instClientID);

    /**
     * 搜索自增id
     */
    List<SubCapitalAccount> searchById(long param);


    /*根据用户id查找账户信息*/
    List<SubCapitalAccount> findByUserId(String userId,String userType);

    /**
     * This returns CapitalAccount rows, while findByUserId with the same arguments returns
     * SubCapitalAccount rows.
     */
    List<CapitalAccount> findCapByUserId(String userId,String userType);

    List<SubCapitalAccount> findGroupSubByUserId(String userId,String userType);

    List<TmpSubCapitalAccount> findAllSubCapitalAccount(TradeUser tradeUser);


    /**
     * 非模板风控查询资金子账号
     *
     * */

    List<SubCapitalAccount> findBysubAccountID(String subAccountID);


    /**
     * findById takes the sub account id as a String and returns untyped maps, while findOne takes a
     * Long and returns the entity.
     */
    List<Map<String, Object>> findById(String subAccountId);


    /**
     * subAccountId and instClientID are both Strings, and their order must be kept.
     */
    List<Map<String, Object>> findSubById(String subAccountId,String instClientID);

    //查询所有激活的子账户(子账户风控参数)
    List<SubCapitalAccount> findAllActive();

    //查询所有非模板风控中激活的子账户(子账户风控参数)
    List<SubCapitalAccount> findAllActiveRisParam();

    //查询所有非模板风控中激活的资金账户(资金账户风控参数)
    List<CapitalAccount> findAllActiveAccParam();

    //根据子账户id删除用户-资金账号-子账户关联表对应的条目
    void deleUserAccBySubInnAccId(String traderId) throws ServiceException;

    /**
     * 非模板风控-根据交易员编号，获取交易员主体信息，及其对应的多个资金账户信息
     * @param trader
     * @return
     */
    List<Map<String,Object>> getTraderDetailList(Trader trader);

    /**
     * 编辑交易员信息-更新交易员基本信息
     * @param map:{
     *            "trader":trader,
     *            "traderInfo":traderInfo,
     *            "subCapitalAccount":subCapitalAccount
     *            }
     * @param  params:

     * @return
     */
    Map<String,Object> updateTraderDetail(Map<String, Object> map,List<CapitalAccount> params) throws ServiceException;
    /**
     * 删除交易员信息/冻结交易员信息
     * @param isActive
     * @param traderID
     */
    Map<String,Object> updateTraderIsActive(@NotNull String isActive,@NotNull String traderID) throws ServiceException;


    /**
     * 根据子账户类型,和该类型下的broke，userid,fundID,子账号组,判断是否存在跟随子账户
     */
    boolean checkSubAccountByGroupId(SubCapitalAccount param);

    /**
     * Like the finders below, this uses a SubCapitalAccount as the filter object.
     */
    List<SubCapitalAccount> findEntityByTradIdAndInstClitId(SubCapitalAccount subCapitalAccount);

    List<SubCapitalAccount> findByCapitalInfo(SubCapitalAccount param);

    List<SubCapitalAccount> findAllByIsActive(SubCapitalAccount param);

    /**
     * 根据经纪公司编号、内部账户编号查询内部账户信息
     * @param brokerID
     * @param innerAccountID
     * @return
     */
    List<SubCapitalAccount> findByInnerAccountID(String brokerID, String innerAccountID);

    /**
     * 根据经纪公司编号、内部账户编号获取子账户信息
     * @param brokerID
     * @param innerAccountID
     * @return
     */
    List<SubCapitalAccount> getSubInfoByAccount(String brokerID,String innerAccountID);

    /**
     * This has the same filter type as findByCapitalInfo and findAllByIsActive, so only the name
     * selects the query.
     */
    List<SubCapitalAccount> findByCapitalByLogInUser(SubCapitalAccount param);
}
