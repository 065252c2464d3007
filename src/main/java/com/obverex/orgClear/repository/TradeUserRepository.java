/*
 * Declares Spring Data queries over TradeUser records and, through native SQL, over user, session,
 * sync, position and market-data tables. Most JPQL filters are written as (column = :param or
 * :param is null), so a null argument drops that filter and a value enforces it. Methods returning
 * Object[] give raw rows whose element order follows the select list, so callers must index by
 * position. The methods share no state and need no call order; each runs one independent query.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.TradeUser;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = TradeUser.class)
public interface TradeUserRepository extends CrudRepository<TradeUser, Long> {

	/**
	 * userID and userName match anywhere inside the stored value, because CONCAT wraps the
	 * argument in %, while instClientID must match exactly. Example: userID "01" matches "1001"
	 * and "0199". An empty string becomes '%%', which admits any non-null value but, unlike null,
	 * still excludes rows whose column is null. A % or _ inside an argument acts as a wildcard.
	 */
	@Query(value = "select p from TradeUser p where (p.userID like CONCAT('%',:userID,'%') or :userID is null) " +
			" and (p.userName like CONCAT('%',:userName,'%') or :userName is null ) and (p." +
			"instClientID =:instClientID or :instClientID is null ) order by p." +
			"instClientID,p.userID,p.userType,p.role")
	List<TradeUser> findByCondition(@Param("userID") String userID, @Param("userName") String userName,
									@Param("instClientID") String instClientID);

	@Query(value = "select p from TradeUser p  where (p.userID like CONCAT('%',:userID,'%') or :userID is null) " +
			" and (p.instClientID =:instClientID or :instClientID is null ) and (p.userType =:userType or :userType is null )" +
			" and (p.role =:role or :role is null ) and (p.isActive =:isActive or :isActive is null ) order by p." +
			"instClientID,p.userID,p.userType,p.role")
	List<TradeUser> findByQuery(@Param("instClientID") String instClientID, @Param("userID") String userID,
								@Param("role") String role, @Param("isActive") String isActive,
								@Param("userType") String userType);

	/**
	 * Same optional filters as findByCondition, plus two fixed conditions: role must be in the
	 * listed set and isActive must be 1. With no ORDER BY, row order is whatever the database
	 * returns, so callers needing a stable order must sort.
	 */
	@Query("select p from TradeUser p where (p.userID like CONCAT('%',:userID,'%') or :userID is null) " +
			" and (p.userName like CONCAT('%',:userName,'%') or :userName is null ) and (p." +
			"instClientID =:instClientID or :instClientID is null ) and (p.role in (5,6,8,9,12,13,15,16) ) and p.isActive = 1 ")
	List<TradeUser> findActiveUserByCondition(@Param("userID") String userID, @Param("userName") String userName,
											  @Param("instClientID") String instClientID);

	/**
	 * Each role here also appears in findActiveUserByCondition's list, so for the same arguments
	 * the result is a subset of that method's. instClientID stays optional.
	 */
	@Query("select p from TradeUser p where (p.userID like CONCAT('%',:userID,'%') or :userID is null) " +
			" and (p.userName like CONCAT('%',:userName,'%') or :userName is null ) and (p." +
			"instClientID =:instClientID or :instClientID is null ) and (p.role in (5,12,15,16) ) and p.isActive = 1 ")
	List<TradeUser> findRiskActiveUserByInstClientID(@Param("userID") String userID, @Param("userName") String userName,
											  @Param("instClientID") String instClientID);

	/**
	 * Both filters are optional, and userID is matched exactly. With a single-object return,
	 * Spring Data gives null when no row matches and throws when several do, which can happen
	 * whenever an argument is null.
	 */
	@Query(value = "select t from TradeUser t where (:userID is null or t.userID = :userID) " +
			" and (t.instClientID =:instClientID or :instClientID is null )")
	TradeUser findByPK(@Param("userID") String userID, @Param("instClientID") String instClientID);

	/**
	 * 根据用户类型查询用户
	 * @return
	 */
	@Query("select t from TradeUser t where (t.userType = :userType or :userType is null) "+
			" and (t.instClientID =:instClientID or :instClientID is null )order by t.id desc")
	List<TradeUser> findByUserType(@Param("userType") String userType, @Param("instClientID") String instClientID);

	/**
	 * userType is compared with the strings '1' and '2'; ordering by id descending puts higher ids
	 * first.
	 */
	@Query("select t from TradeUser t where t.userType in ('2','1') "+
			" and (t.instClientID =:instClientID or :instClientID is null )order by t.id desc")
	List<TradeUser> findTaderAndRisker(@Param("instClientID") String instClientID);



	/**
	 * 根据用户ID查询
	 *
	 * @param userID
	 * @return
	 */
	@Query("from TradeUser t where t.userID = :userID  and (t.instClientID =:instClientID or :instClientID is null )")
	TradeUser findEntityByUserID(@Param("userID") String userID, @Param("instClientID") String instClientID);

	/**
	 * Shares its name with the two-argument native findAllTradeUser; Java picks the overload by
	 * argument count. With null, every row is returned, unordered.
	 */
	@Query("from TradeUser t where t.instClientID =:instClientID or :instClientID is null")
	List<TradeUser> findAllTradeUser(@Param("instClientID") String instClientID);

	/**
	 * Role and instClientID are optional, but isActive must be '1'. Because every row that passes
	 * has the same isActive, the list is in effect ordered by userID ascending.
	 */
	@Query("select t from TradeUser t where (t.role = :role or :role is null) and (t.instClientID = :instClientID or :instClientID is null) and t.isActive = '1' order by t.isActive desc,t.userID asc")
	List<TradeUser> findActiveTradeUserByRole(@Param("role") String role, @Param("instClientID") String instClientID);

	/**
	 * 查询所有人员信息
	 * @param userName
	 * @param instClientID
	 * @return
	 */
	@Query("select COUNT(c.role) as roleNum," +
			" c.role as role   from TradeUser c where ( c.creator = :userName or :userName is null )  and (c.instClientID = :instClientID  or :instClientID is null) GROUP BY c.role  ")
	List<Object[]> findAllPersonInfor(@Param("userName")String userName,
									  @Param("instClientID") String instClientID);

	/**
	 * All three arguments are required: a null role or instClientID makes its equality unknown in
	 * SQL, so no row returns. The array expands into the IN list, and IDs holding another role or
	 * client are left out, so the result can be shorter than the array.
	 */
	@Query("select u from TradeUser u where u.role = :role and u.userID in :userIDList and u.instClientID = :instClientID order by u.userID")
	List<TradeUser> findByUserIDListAndInstID(@Param("role") String role, @Param("userIDList") String[] userIDList, @Param("instClientID") String instClientID);

	/**
	 * 根据用户ID查询风控员
	 *
	 * @param userID
	 * @return
	 */
	@Query("from TradeUser t where t.userID = :userID  and t.userType = 2")
	TradeUser getRiskUser(@Param("userID") String userID);

    /**
     * 查询交易员及其当前登录会话信息
     * @param userID
     * @param brokerID
     * @return
     */
    @Query(value = " SELECT   tu.userid AS userID," +
                    "                                                                     " +
                    " CASE WHEN tmp.isActive ='2' THEN tmp.isActive ELSE tu.isactive END " +
                    "  AS isActive,       " +
                    "CASE WHEN tmp.isActive ='2' THEN tmp.loginTime ELSE '' END  AS loginTime,                " +
                    "CASE WHEN tmp.isActive ='2' THEN tmp.ipAddress ELSE '' END   AS ipAddress,               " +
                    "CASE WHEN tmp.isActive ='2' THEN tmp.macAddress ELSE '' END   AS macAddress,             " +
                    "tu.brokerid AS brokerID                                                                " +
                    "FROM                                                                                       t_oper_user tu        " +
                       "                                                                     " +
                    "LEFT JOIN                                                                                  (" +
                    "SELECT                                                                                    t.userid AS userID,                                              " +
                       "        '2' AS isActive,                                                                         t.logintime AS loginTime,                                                                t.ipAddress AS ipAddress,                                                                t.macAddress AS macAddress,                                                              t.brokerid AS brokerID                                                                 " +
                                                                       "                                                                    " +
                    "FROM                                                                                          t_oper_usersession t                                                                   " +
                    "WHERE (                                                                                      t.userid =:userID or :userID is null                                                                      )     " +
                       "                                                                   AND (                                                                                      t.brokerid =:brokerID or :brokerID is null                                                                      )    " +
                       "                                                                  GROUP BY t.sessionid                                                                     HAVING COUNT(1) = 1) tmp ON tmp.brokerID = tu.brokerid AND tmp.userID = tu.userid      " +
                    "WHERE (                                                                                      tu.userid =:userID or :userID is null                                                                   )    " +
                       "                                                                   AND (                                                                                      tu.brokerid =:brokerID or :brokerID is null                                                                       )   " +
                       "                                                                           ORDER BY tu.userid",nativeQuery = true)
	List<Object[]> findAllTradeUser(@Param("userID")String userID, @Param("brokerID") String brokerID);

    /**
     * 根据用户类型查询用户，并包含超级用户
     * @return
     */
    @Query("select t from TradeUser t where (t.userType = :userType and (t.instClientID =:instClientID or :instClientID is null ))" +
            " or (userID like CONCAT('00000000','%'))order by t.id desc")
    List<TradeUser> findAllOrSuperTrade(@Param("userType") String userType, @Param("instClientID") String instClientID);
	//查询尚未同步的激活用户
	@Query(value = "SELECT * FROM t_trade_user t WHERE   (t.user_type = 1" +
			"  OR t.user_type = 2 ) AND t.is_active = 1 AND" +
			" NOT EXISTS (SELECT 1 FROM t_sync_user s WHERE s.brokerid = t.inst_client_id " +
			"AND s.userid = t.user_id )",nativeQuery = true)
	List<TradeUser> findUserNotToTrade();

	//交易员对应研究员和风控员关系没有同步给查询出来
	@Query(value = "SELECT * FROM t_trade_user t WHERE " +
			"t.is_active = 1 AND (t.role = 6 OR t.role = 8 OR t.role = 13) AND NOT EXISTS (SELECT 1 FROM t_sync_userip s WHERE " +
			"s.brokerid = t.inst_client_id  AND s.userid = t.user_id)",nativeQuery = true)
	List<TradeUser> findTradeUserRelation();

    //保证金没有同步
    @Query(value = "select s.brokerid,s.investorid," +
            "s.exchangeid,s.instrumentid from t_sync_investormargin s where s.hedgeflag is null",nativeQuery = true)
    List<Object[]> findInvestorMargin();

	//合约最新行情行情未同步
	@Query(value = "SELECT * FROM (SELECT o.brokerid,o.exchangeid, o.instrumentid FROM t_oper_investorposition o" +
			" WHERE NOT EXISTS (SELECT 1 FROM t_oper_marketdata om WHERE o.exchangeid = om.exchangeid " +
			"AND o.instrumentid = om.instrumentid AND om.lastprice IS NOT NULL AND om.lastprice != 0)" +
			" GROUP BY o.brokerid, o.exchangeid, o.instrumentid) tmp",nativeQuery = true)
	List<Object[]> findQuotation();
	/**
	 * 查询开仓成本为零的持仓
	 *
	 * @return
	 */
	@Query(value = " SELECT o.brokerid,o.exchangeid, o.instrumentid FROM t_oper_investorposition o,t_instrument p " +
			" WHERE o.exchangeid=p.exch_id and  o.instrumentid =p.instrument_id and   o.productid=p.product_id " +
			" AND p.product_type  in ('1','4') AND o.position != 0 AND o.positioncost = 0",nativeQuery = true)
	List<Object[]> findCost();

	/**
	 * Takes no arguments and applies no client or active filter, so it returns every user whose
	 * role is 6, 8 or 13 across all clients.
	 */
	@Query(" select t  from TradeUser t where t.role in (6,8,13)")
	List<TradeUser> findByRole();

	/**
	 * Every argument is optional and every comparison is exact, userID included, unlike
	 * findByCondition and findByQuery where userID is a substring match. All nulls return every
	 * user.
	 */
	@Query("select u from TradeUser u where (u.role = :role or :role is null) and (u.userID = :userID or :userID is null) and (u.instClientID = :instClientID or :instClientID IS NULL) and (u.isActive = :isActive or :isActive IS NULL)")
	List<TradeUser> findByRoleAndUserID(@Param("role") String role, @Param("userID") String userID, @Param("instClientID") String instClientID, @Param("isActive") String isActive);

	/**
	 * instClientID is required here; null gives 0 because equality with null is never true.
	 */
	@Query("select count(*) from TradeUser u where (u.role = 9) and (u.instClientID = :instClientID) and (u.isActive = 1)")
	int countActiveTraderByInstClientID(@Param("instClientID") String instClientID);

	/**
	 * The subquery is tied to the outer row by ua.instClientID = t.instClientID, so a user counts
	 * only through accounts in their own client. Example: with both arguments null, any role 9 or
	 * 13 user holding at least one UserAccount row in their client is returned. No isActive
	 * condition is applied.
	 */
	@Query("select t from TradeUser t where (t.instClientID =:instClientID or :instClientID is null ) " +
			" and t.role in (9,13) and t.userID in " +
			"(select ua.userID from  UserAccount ua where (ua.instClientID =:instClientID or :instClientID is null )  and " +
			"(ua.innerAccountID =:innerAccountID or :innerAccountID is null )  and ua.instClientID =t.instClientID     )  ")
	List<TradeUser> findAllActiveTradeUser(@Param("instClientID") String instClientID, @Param("innerAccountID")String innerAccountID);

	/**
	 * Rows hold brokerid, isactive, username and userid in that order, so index 0 is the broker
	 * and index 3 the user ID. A null isActive returns every row.
	 */
	@Query(value = "SELECT o.brokerid,o.isactive ,o.username ,o.userid  FROM t_oper_user o  where (o.isactive = :isActive or :isActive is null)  " ,nativeQuery = true)
	List<Object[]> findAllTradeUserByIsActive(@Param("isActive")String isActive);
}
