package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncUser;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 同步User的repository
 * 用于更新sync的user表
 *
 */
@Repository(value = "syncUserRepository")
@EntityClass(entityClass = { SyncUser.class })
public interface SyncUserRepository extends CrudRepository<SyncUser, Long> {

    /**
     * user表插入数据
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_user(brokerid, userid, password, isactive, username," +
            " usertype, department, grantfuncset, maxonline, checkproductinfo, checkipmacaddr, " +
            "loginerrorlimit,loginerrorcount,isupdate)" +
            " select t.inst_client_id, t.user_id, t.password, case when t.is_active = '2' then '0' else t.is_active end, t.user_name," +
            " case when t.user_type = 2 then '3' when t.role = '6' then '4' when t.role = '8' then '2' when t.role = '13' then '5' else '1' end, case when ( t.department is null ) then '1' else t.department end, case when ( t.grant_func_set is null ) then '1' else t.grant_func_set end, " +
            "  t.max_online, t.check_product_info ,t.check_IPMac_Addr , t.login_error_limit, 0 , 0 from t_trade_user t where (t.user_type is null or t.user_type != 0) and t.is_active <> 0", nativeQuery = true)
    int insertSyncUser();



    /**
     * @param userID
     * @param brokerageFirmID
     * @return
     */
    @Query("select t from SyncUser t where t.brokerageFirmID = :brokerageFirmID and t.userID = :userID")
    SyncUser findByUserIdAndBrok(@Param("userID") String userID, @Param("brokerageFirmID") String brokerageFirmID);
}
