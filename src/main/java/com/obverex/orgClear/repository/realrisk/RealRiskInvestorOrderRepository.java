/*
 * Gives Spring Data CRUD access to RealRiskInvestorOrder rows, with a bulk delete by broker and a
 * lookup by broker, investor and order system ID.
 */
package com.obverex.orgClear.repository.realrisk;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorOrder;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("realRiskInvestorOrderRepository")
@EntityClass(entityClass = RealRiskInvestorOrder.class)
public abstract interface RealRiskInvestorOrderRepository extends CrudRepository<RealRiskInvestorOrder, Long> {

    /**
     * A null brokerID empties the table, while a non-null one deletes only that broker's rows.
     * Loaded entities are not refreshed by this bulk delete.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RealRiskInvestorOrder t where (t.brokerID=:brokerID or :brokerID is null)")
    void deleteRedisInvestorOrderBybrokerId(@Param("brokerID") String brokerID);

    /**
     * Returns null when no row matches; Spring Data throws if the three IDs match several rows.
     */
    @Query("select t from RealRiskInvestorOrder t where t.brokerID=:brokerID and t.investorID=:investorID and t.orderSysID=:orderSysID ")
    public abstract RealRiskInvestorOrder findByByKeyID(@Param("brokerID") String brokerID, @Param("investorID") String investorID,
            @Param("orderSysID") String orderSysID);
}
