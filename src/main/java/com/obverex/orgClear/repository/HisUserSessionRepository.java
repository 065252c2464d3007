/*
 * Looks up historical user login sessions in a date range, keeping users who reach a minimum
 * number of distinct sessions per settlement date. Each session is enriched with name, role and
 * type from t_trade_user.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisUserSession;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = HisUserSession.class)
public interface HisUserSessionRepository extends CrudRepository<HisUserSession, Long> {

    /**
     * The innermost GROUP BY collapses rows to one per settle_date and sessionid. The next
     * grouping counts sessions per date, broker, user and usertype, and HAVING keeps the counts at
     * or above logintimes. For example, "3" keeps users with three sessions that day, and null
     * keeps all users. startTime and endTime have no null branch, so both are required. A non-null
     * userType or role drops sessions that have no matching trade user. The outer GROUP BY returns
     * one row per session.
     */
    @Query(value = "SELECT u.brokerid,u.userid,u.logintime,u.ipaddress,u.macaddress,u.userproductinfo,t.user_name,t.role,t.user_type,u.settle_date " +
            "FROM t_his_usersession u INNER JOIN " +
            "(SELECT * FROM (SELECT * FROM t_his_usersession ou GROUP BY ou.settle_date,ou.sessionid) tmp GROUP BY tmp.settle_date,tmp.brokerid,tmp.userid,tmp.usertype HAVING " +
            "COUNT(1) >= :logintimes or :logintimes is null ) tmp2 ON u.settle_date = tmp2.settle_date " +
            "AND u.brokerid = tmp2.brokerid AND u.userid = tmp2.userid AND u.usertype = tmp2.usertype " +
            "LEFT JOIN t_trade_user t ON u.userid=t.user_id AND u.brokerid=t.inst_client_id " +
            "WHERE (:brokerageFirmID Is Null or u.brokerid=:brokerageFirmID) " +
            "AND (:userID Is Null or u.userid=:userID) " +
            "AND (u.settle_date >= :startTime and u.settle_date <= :endTime) " +
            "AND (:userType Is Null or t.user_type=:userType) " +
            "AND (:role Is Null or t.role=:role) " +
            "GROUP BY u.settle_date,u.sessionid " +
            "ORDER BY u.settle_date,u.brokerid,u.userid " ,
            nativeQuery = true)
    List<Object[]> findByCondition(@Param("brokerageFirmID") String brokerageFirmID, @Param("userID") String userID,
                                   @Param("startTime") String startTime, @Param("endTime") String endTime,
                                   @Param("logintimes") String logintimes, @Param("userType") String userType,
                                   @Param("role") String role);
}
