/*
 * Manages the IP and MAC entries allowed for each trading user. It offers a filtered listing
 * joined with user details, an exact four-field lookup, and a listing by user and institution.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.TradeUserIP;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findByCondition inner-joins TradeUser on instClientID and userID, so IP rows without a matching
 * user are left out. Its constructor appends userName and role to the stored fields. A null userID
 * or instClientID skips that filter.
 */
@Repository()
@EntityClass(entityClass = TradeUserIP.class)

@Forbid(forbiddenMethods = "deleteAll")
public interface TradeUserIPCheckRepository extends CrudRepository<TradeUserIP, Long> {


    /**多参数查询*/
    @Query("select new com.obverex.orgClear.entity.account.TradeUserIP(t.id,t.instClientID,t.userID,t.ipAddress,t.ipMask," +
            "t.macAddress,t.operatorID,t.operateDate,t.operateTime,u.userName,u.role) from TradeUserIP t,TradeUser u " +
            "where t.instClientID=u.instClientID and t.userID=u.userID and (:userID is null or u.userID = :userID)  " +
            "and (:instClientID is null or u.instClientID = :instClientID)")
    List<TradeUserIP> findByCondition(@Param("userID") String userID, @Param("instClientID") String instClientID);

    /**
     * All four fields must match exactly, and a null argument matches nothing. The Java parameter
     * fcmID is bound to :instClientID. The result is a list, so a caller can see whether the same
     * user, IP and MAC entry already exists.
     */
    @Query("select t from TradeUserIP t where t.userID =:userID and t.instClientID =:instClientID and t.macAddress =:macAddress and t.ipAddress =:ipAddress")
    List<TradeUserIP> findByID(@Param("userID") String userID, @Param("instClientID") String fcmID,
                               @Param("ipAddress") String ipAddress, @Param("macAddress") String macAddress);
    /**
     * Each null argument removes its filter, so two nulls return every row. Unlike
     * findByCondition, this query does no join, so the user name and role stay unset.
     */
    @Query("select t from TradeUserIP t where (t.userID =:userID or :userID is null) " +
            " and (t.instClientID =:instClientID or :instClientID is null)")
    List<TradeUserIP> findByUserIDAndinstID(@Param("userID") String userID, @Param("instClientID") String fcmID);
}
