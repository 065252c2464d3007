/*
 * Gives Spring Data CRUD access to RealRiskAccountCapital rows. It adds a lookup by broker,
 * investor and account, and a bulk delete by broker.
 */
package com.obverex.orgClear.repository.realrisk;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("realRiskAccountCapitalRepository")
@EntityClass(entityClass = RealRiskAccountCapital.class)
public abstract interface RealRiskAccountCapitalRepository extends CrudRepository<RealRiskAccountCapital, Long> {

    /**
     * Returns null when nothing matches; if several rows match, Spring Data throws rather than
     * picking one.
     */
    @Query("select t from RealRiskAccountCapital t where t.brokerID=:brokerID and t.investorID=:investorID and t.accountID=:accountID")
    public abstract RealRiskAccountCapital findByByKeyID(@Param("brokerID") String brokerID, @Param("investorID") String investorID,
            @Param("accountID") String accountID);

    /**
     * A null brokerID makes the second test true for every row, so the whole table is emptied.
     * This bulk delete skips entity callbacks and leaves entities already loaded in the
     * persistence context stale.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RealRiskAccountCapital t where (t.brokerID=:brokerID or :brokerID is null)")
    void deleteRedisAccountCapitalBybrokerId(@Param("brokerID") String brokerID);
}
