/*
 * Spring Data repository for trading seats, with optional-filter queries and one query that reads
 * brokerage firms.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.account.Seat;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("seatRepository")
@EntityClass(entityClass = com.obverex.orgClear.entity.account.Seat.class)
public interface SeatRepository extends CrudRepository<com.obverex.orgClear.entity.account.Seat,Long>{
    /**
     * A null brokerageFirmID or exchID skips that filter. Results are sorted by seatID.
     */
    @Query("select s from Seat s where (:brokerageFirmID Is Null or s.brokerageFirmID=:brokerageFirmID) and (:exchID Is Null or s.exchID=:exchID) order by seatID")
    public List<Seat> findByQuery(@Param("brokerageFirmID") String brokerageFirmID,@Param("exchID") String exchID);

    /**
     * Returns BrokerageFirm entities, not seats, with no filter.
     */
    @Query("select b from BrokerageFirm b")
    List<BrokerageFirm> findAllBrokerageFirm();

    /**
     * Each null argument is ignored, so passing all three as null returns every seat.
     */
    @Query(value = "select s from Seat s where (:seatSystem Is Null or s.seatSystem=:seatSystem) and (:seatName Is Null or s.seatName=:seatName) and (:ipAddress Is Null or s.ipAddress=:ipAddress) ")
    List<Seat> findSameSeatEntity(@Param("seatSystem") String SeatSystem,
                           @Param("seatName") String SeatName,
                           @Param("ipAddress") String IPAddress);

    /**
     * Counts the seats whose operatorID equals userName, or all seats when userName is null.
     */
    @Query("select count(c.id) from Seat c where (c.operatorID = :userName or :userName is null) ")
    int findAllPersonInfor(@Param("userName") String userName);

    /**
     * Keeps only seats whose seatSystem is outside the listed codes, sorted by seatID.
     */
    @Query("select s from Seat s where (s.seatSystem not in (1,4,5,7,9,10,11,12,13,14,16 ))  order by seatID ")
    public List<Seat> findManySeatEntity();

    /**
     * Exact match on seatID. Returns null when no row matches, and Spring Data throws if more than
     * one row matches.
     */
    @Query("select s from Seat s where  s.seatID =:seatID   order by seatID ")
    public Seat findBySeatID(@Param("seatID") String seatID);

}
