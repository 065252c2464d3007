/*
 * Reports login sessions from t_oper_usersession as raw Object[] rows. Each session is joined with
 * t_trade_user to add the user's name, role and user type.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperUserSession;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 登录日志持久层
 *
 *
 */
@Repository
@EntityClass(entityClass=OperUserSession.class)
public interface UserSessionRepository extends CrudRepository<OperUserSession, Long> {

    /**
     * The inner subqueries first keep one row per sessionid, then count sessions per broker, user
     * and user type. Only groups with at least logintimes sessions survive: "3" keeps a user with
     * three sessions and drops one with two, and null keeps all. Each element has nine columns in
     * SELECT order, brokerid at index 0 to user_type at index 8. All filters are optional. A
     * non-null userType or role also drops sessions with no t_trade_user row, since the LEFT JOIN
     * leaves those columns null.
     */
    @Query(value = "SELECT u.brokerid,u.userid,u.logintime,u.ipaddress,u.macaddress,u.userproductinfo,t.user_name,t.role,t.user_type " +
            "FROM t_oper_usersession u " +
            "INNER JOIN " +
            "(SELECT * FROM (SELECT * FROM t_oper_usersession ou GROUP BY ou.sessionid) tmp " +
            "GROUP BY tmp.brokerid,tmp.userid,tmp.usertype " +
            "HAVING COUNT(1) >= :logintimes or :logintimes is null ) tmp2 " +
            "ON u.brokerid = tmp2.brokerid " +
            "AND u.userid = tmp2.userid " +
            "AND u.usertype = tmp2.usertype " +
            "LEFT JOIN t_trade_user t ON u.userid=t.user_id AND u.brokerid=t.inst_client_id " +
            "WHERE (:brokerageFirmID Is Null or u.brokerid=:brokerageFirmID) " +
            "AND (:userID Is Null or u.userid=:userID) " +
            "AND (:userType Is Null or t.user_type=:userType) " +
            "AND (:role Is Null or t.role=:role) " +
            "GROUP BY u.sessionid ORDER BY u.brokerid,u.userid ",nativeQuery=true)
    List<Object[]> findByCondition(@Param("brokerageFirmID") String brokerageFirmID,
                                   @Param("userID") String userID,
                                   @Param("logintimes") String logintimes,
                                   @Param("userType") String userType,
                                   @Param("role") String role);
}
