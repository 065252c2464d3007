package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncUserInvestor;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 同步UserInvestor的repository
 * 用于更新sync的userinvestor表
 *
 */
@Repository(value = "syncUserInvestorRepository")
@EntityClass(entityClass = { SyncUserInvestor.class })
public interface SyncUserInvestorRepository extends CrudRepository<SyncUserInvestor, Long> {

    /**
     * 根据账户组插入用户与资金账户的对应关系
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("insert into SyncUserInvestor(brokerageFirmID, userID, traderID, orderMode, runMode, adviceSwitchFlag)" +
            " select t.instClientID, t.userID, c.innerAccountID ,'0','0','0'" +
            " from UserAccountGroup t, CapitalAccount c" +
            " where t.accountGroupID = c.accountGroupID and t.instClientID = c.instClientID")
    int insertUserAccountGroup();

    /**
     * 插入user表对应的账户信息
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_userinvestor(brokerid, userid, investorid, ordermode," +
            "runmode,adviceswitchflag)" +
            " select t.inst_client_id, t.user_id, t.inner_account_id ,'0','0','0'" +
            " from t_user_account t, t_trade_user u where t.inst_client_id = u.inst_client_id and" +
            " t.user_id = u.user_id and (u.role != '6' and u.role != '8' and u.role != '13') and not " +
            "exists (select 1 from t_sync_userinvestor s where s.brokerid = t.inst_client_id and s.userid = t.user_id and s.investorid = t.inner_account_id)", nativeQuery = true)
    int insertUserAccount();

    /**
     * 投顾(6)对应的账户信息
     * @param adviceSwitchFlag
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = " insert into t_sync_userinvestor(brokerid, userid, investorid,nextuserid, ordermode," +
            "runmode,adviceswitchflag)" +
            "select u.inst_client_id, u.user_id, u.inner_account_id, MAX(f.default_trade_user), '0'," +
            " case when MAX(f.default_mode) = '2' then '0' else '1' end, :adviceSwitchFlag" +
            " from t_user_account u, t_trade_user t, t_fund_work_flow f where" +
            " u.inst_client_id = f.inst_client_id and u.inst_client_id = t.inst_client_id and u.user_id = t.user_id and t.role = '6'" +
            " and u.inner_account_id = f.inner_account_id and f.invest_adviser like concat('%(', u.user_id , ')%') group by u.inst_client_id, u.user_id, u.inner_account_id", nativeQuery = true)
    int insertAdvisor(@Param("adviceSwitchFlag")String adviceSwitchFlag);

    /**
     * 投资经理(8)对应的账户信息
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = " insert into t_sync_userinvestor(brokerid, userid, investorid,nextuserid, ordermode," +
            "runmode,adviceswitchflag)" +
            "select u.inst_client_id, u.user_id, u.inner_account_id, MAX(f.default_trade_user), case when MAX(f.model_type) = '2' then '0' else '1'" +
            " end, case when MAX(f.default_mode) = '2' then '0' else '1' end,  :adviceSwitchFlag " +
            " from t_user_account u, t_trade_user t, t_fund_work_flow f where" +
            " u.inst_client_id = f.inst_client_id and u.inst_client_id = t.inst_client_id and u.user_id = t.user_id and t.role = '8'" +
            " and u.inner_account_id = f.inner_account_id and f.invest_manager = u.user_id group by u.inst_client_id, u.user_id, u.inner_account_id", nativeQuery = true)
    int insertInvestManager(@Param("adviceSwitchFlag")String adviceSwitchFlag);

    /**
     * 交易用户(13)对应的账户信息
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = " insert into t_sync_userinvestor(brokerid, userid, investorid,nextuserid, ordermode," +
            "runmode,adviceswitchflag)" +
            "select u.inst_client_id, u.user_id, u.inner_account_id, MAX(f.default_trade_user), '0'," +
            " case when MAX(f.default_mode) = '2' then '0' else '1' end, :adviceSwitchFlag" +
            " from t_user_account u, t_trade_user t, t_fund_work_flow f where" +
            " u.inst_client_id = f.inst_client_id and u.inst_client_id = t.inst_client_id and u.user_id = t.user_id and t.role = '13'" +
            " and u.inner_account_id = f.inner_account_id and f.trade_user like concat('%(', u.user_id , ')%') group by u.inst_client_id, u.user_id, u.inner_account_id", nativeQuery = true)
    int insertTradeUser(@Param("adviceSwitchFlag")String adviceSwitchFlag);


}
