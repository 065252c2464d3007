/*
 * Spring Data repository for seat users, looked up by optional seat user, seat and client filters.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.SeatUser;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("seatUserRepository")
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = SeatUser.class)
public interface SeatUserRepository extends CrudRepository<SeatUser,Long>{
    /**
     * Any null argument removes that condition, so passing all three as null returns every seat
     * user.
     */
    @Query("select b from SeatUser b where (b.seatUserID= :seatUserID or :seatUserID is null ) and (b.seatID = :seatID or :seatID is null )  and (b.instClientID = :instClientID or :instClientID is null ) ")
    List<SeatUser> findByseatUserID(@Param("seatUserID") String seatUserID, @Param("seatID") String seatID, @Param("instClientID") String instClientID);
    /**
     * Same as findByseatUserID but without the instClientID condition, so matches span all
     * clients.
     */
    @Query("select b from SeatUser b where (b.seatUserID= :seatUserID or :seatUserID is null ) and (b.seatID = :seatID or :seatID is null )  ")
    List<SeatUser>  checkByseatUserID(@Param("seatUserID") String seatUserID, @Param("seatID") String seatID);
}
