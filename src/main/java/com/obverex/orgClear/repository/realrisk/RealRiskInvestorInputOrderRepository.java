/*
 * Gives Spring Data CRUD access to RealRiskInvestorInputOrder rows. It adds two bulk deletes, one
 * by broker and one that keeps a single trading day. It also adds two single-row lookups on
 * different key sets and a per-day listing.
 */
package com.obverex.orgClear.repository.realrisk;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorInputOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("realRiskInvestorInputOrderRepository")
@EntityClass(entityClass = RealRiskInvestorInputOrder.class)
public interface RealRiskInvestorInputOrderRepository extends CrudRepository<RealRiskInvestorInputOrder, Long> {

    /**
     * A null brokerID deletes every row; otherwise only that broker's rows go. The bulk delete
     * does not refresh entities already loaded.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RealRiskInvestorInputOrder t where (t.brokerID=:brokerID or :brokerID is null)")
    void deleteRiskInvestorInputOrderBybrokerId(@Param("brokerID") String brokerID);

    /**
     * Keeps only the given trading day: rows from every other day, and rows with no day at all,
     * are deleted. A null argument matches nothing through the inequality, so then only the rows
     * with no day go.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RealRiskInvestorInputOrder where tradingDay<>:tradingDay or tradingDay is null")
    void deleteRiskInvestorInputOrderByDay(@Param("tradingDay") String tradingDay);

    /**
     * Finds one order by broker, user, front, session and local order ID. Returns null if absent;
     * Spring Data throws if several rows match.
     */
    @Query("select t from RealRiskInvestorInputOrder t where t.brokerID=:brokerID and t.userID=:userID and t.frontID=:frontID and t.sessionID=:sessionID and t.userOrderLocalID=:userOrderLocalID")
    public abstract RealRiskInvestorInputOrder findByByKeyID(@Param("brokerID") String brokerID, @Param("userID") String userID,
            @Param("frontID") int frontID, @Param("sessionID") int sessionID, @Param("userOrderLocalID") String userOrderLocalID);

    /**
     * Finds one order by its exchange-side order ID. The extra tests skip stored rows whose
     * orderSysID is null or empty, so an empty argument never finds anything.
     */
    @Query("select t from RealRiskInvestorInputOrder t where t.brokerID=:brokerID and t.investorID=:investorID and t.exchID=:exchID and t.orderSysID=:orderSysID and t.orderSysID is not null and t.orderSysID<>''")
    public abstract RealRiskInvestorInputOrder findByByOrdTrdKeyID(@Param("brokerID") String brokerID, @Param("investorID") String investorID,
            @Param("exchID") String exchID, @Param("orderSysID") String orderSysID);

    /**
     * Returns ascending seqno order; a day with no rows gives an empty list.
     */
    @Query("select t from RealRiskInvestorInputOrder t where t.tradingDay=:tradingDay order by seqno")
    public abstract List<RealRiskInvestorInputOrder> findAllByDay(@Param("tradingDay") String tradingDay);
}
