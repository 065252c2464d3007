/*
 * Snapshots external-investor positions and reads net holdings back from that snapshot. The insert
 * copies a t_oper_investorposition row only when a capital account matches it (inner_account_id
 * equals its investorid and inst_client_id equals its brokerid) and an exchange with market '2'
 * matches its exchangeid. Rows without both matches are left out, and a row matching several
 * accounts is copied once per match. The snapshot table is not cleared first, and the read has no
 * date filter, so it sums whatever the table holds. The insert returns the number of rows added.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisTempOutsidePosition;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 外部机构投资者持仓快照表 DAO 类
 */
@Repository("hisTempOutsidePositionRepository")
@EntityClass(entityClass = HisTempOutsidePosition.class)
public interface HisTempOutsidePositionRepository extends CrudRepository<HisTempOutsidePosition, Long> {

    /**
     * 将日初表复制到，日初的备份表中
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "INSERT INTO t_his_tempoutsideposition(" +
            "brokerid, exchangeid, investorid, instrumentid, direction, hedgeflag, usedmargin, POSITION, " +
            "positioncost, ydposition, ydpositioncost, frozenmargin, frozenposition, frozenclosing, " +
            "positionprofit, frozenpremium, lasttradeid, lastorderlocalid, positionclose, ydpositionclose, " +
            "ydFrozenclosing, openvolume, closevolume, closeprofit, " +
            "accountid, participantid, clientid, lastprice, productid, " +
            "strikefrozenposition, abandonfrozenposition)" +
            "SELECT o.brokerid, o.exchangeid, o.investorid, o.instrumentid, o.direction, o.hedgeflag, " +
            "o.usedmargin, o.position, o.positioncost, o.ydposition, o.ydpositioncost, o.frozenmargin, " +
            "o.frozenposition, o.frozenclosing, o.positionprofit, o.frozenpremium, o.lasttradeid, " +
            "o.lastorderlocalid, o.positionclose, o.ydpositionclose, o.ydFrozenclosing, o.openvolume, " +
            "o.closevolume, o.closeprofit, o.accountid, o.participantid, o.clientid, o.lastprice, o.productid, " +
            "o.strikefrozenposition, o.abandonfrozenposition " +
            "  FROM t_oper_investorposition o INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id AND o.brokerid = c.inst_client_id " +
            " INNER JOIN t_exchange e ON o.exchangeid = e.exch_id AND e.market = '2';"
            , nativeQuery = true)
    int toInsertTempOutsidePosition();

    /**
     * Net position per instrument and investor is the direction 0 volume minus the direction 1
     * volume, and any other direction adds nothing. For example, rows of 10 and 5 in direction 0
     * and 3 in direction 1 give 12. Each Object[] holds position, instrumentid and investorid in
     * that order, only for the listed investors under the one broker.
     */
    @Query(value = "select   (sum(case when direction = 0 then position else 0 end) - sum(case when direction = 1 then position else 0 end)) AS position " +
            ",instrumentid, investorid from t_his_tempoutsideposition where investorid in :sql and brokerid = :instClientID   " +
            "group by instrumentid, investorid ", nativeQuery = true)
    List<Object[]> getOutSideAccPostion(@Param("sql") List<String> investorIDs, @Param("instClientID") String instClientID);
}
