/*
 * Manages the product permissions granted to trading users. It offers a native listing joined with
 * user details, an exact three-field lookup, and a listing by user and institution.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.TradeUserProductAllow;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findByCondition is native SQL returning Object[] rows of ten columns in the order id,
 * inst_Client_ID, user_ID, product_Info, auth_Code, operator_ID, operate_Date, operate_Time,
 * user_name, role. Callers read them by position. The left join keeps permission rows that have no
 * matching user, with null name and role. For one fixed user ID, the name column repeats that ID
 * instead of the joined name. Null arguments skip their filter.
 */
@Repository()
@EntityClass(entityClass = TradeUserProductAllow.class)

@Forbid(forbiddenMethods = "deleteAll")
public interface TradeUserProductCheckRepository extends CrudRepository<TradeUserProductAllow, Long> {


    /**多参数查询*/
    @Query(value = "select t.id,t.inst_Client_ID,t.user_ID,t.product_Info,t.auth_Code,t.operator_ID,t.operate_Date," +
            "t.operate_Time,case when t.user_id = '00000000' then '00000000' else u.user_Name end as user_name,u.role " +
            "from t_trade_user_product_allow t left join t_trade_user u on " +
            "t.inst_Client_ID = u.inst_Client_ID and t.user_ID = u.user_ID " +
            " where (:instClientID is null or t.inst_Client_ID = :instClientID) and (:userID is null or t.user_ID = :userID)",
            nativeQuery = true)
    List<Object[]> findByCondition(@Param("instClientID") String instClientID, @Param("userID") String userID);

    /**
     * The user, institution and product must all match exactly, so a null argument matches
     * nothing. fcmID is bound to :instClientID.
     */
    @Query("select t from TradeUserProductAllow t where t.userID =:userID and t.instClientID =:instClientID and t.productInfo =:productInfo")
    List<TradeUserProductAllow> findByID(@Param("userID") String userID, @Param("instClientID") String fcmID,
                               @Param("productInfo") String productInfo);
    /**
     * A null argument drops its filter, so two nulls return every permission row, without the user
     * name or role.
     */
    @Query("select t from TradeUserProductAllow t where (t.userID =:userID or :userID is null) " +
            " and (t.instClientID =:instClientID or :instClientID is null) ")
    List<TradeUserProductAllow> findByUserIDAndInsetID(@Param("userID") String userID, @Param("instClientID") String fcmID);
}
