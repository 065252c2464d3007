/*
 * Stores investor order-control rows and also serves two lookup lists used alongside them:
 * institution clients and exchanges. @Forbid names deleteAll as a forbidden method for this
 * repository.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorOrderControl;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("riskInvestorOrderControlRepository")
@EntityClass(entityClass = RiskInvestorOrderControl.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface RiskInvestorOrderControlRepository extends CrudRepository<RiskInvestorOrderControl, Long>{
	
	/**
	 * A null instClientID returns every client, and a value returns at most its matches.
	 */
	@Query("select a from InstClient a where (a.instClientID = :instClientID or :instClientID is null)")
	List<InstClient> findInstClients(@Param("instClientID") String instClientID);

	@Query("select a from Exchange a")
	List<Exchange> findExchanges();

	/**
	 * Each filter is independent, so null for one still applies the other, and null for both
	 * returns every row.
	 */
	@Query("select a from RiskInvestorOrderControl a where (a.instClientID = :instClientID or :instClientID is null) and (a.exchID = :exchID or :exchID is null)")
	List<RiskInvestorOrderControl> findByInstAndExch(@Param("instClientID") String instClientID, @Param("exchID") String exchID);
}
