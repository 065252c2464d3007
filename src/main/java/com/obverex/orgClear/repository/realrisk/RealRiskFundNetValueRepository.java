/*
 * Gives Spring Data CRUD access to RealRiskFundProductNet rows, with a lookup by client and fund
 * product and a findAll typed as a List.
 */
package com.obverex.orgClear.repository.realrisk;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("realRiskFundNetValueRepository")
@EntityClass(entityClass = RealRiskFundProductNet.class)
public abstract interface RealRiskFundNetValueRepository extends CrudRepository<RealRiskFundProductNet, Long> {

	/**
	 * The brokerID argument is compared with the instClientID field, not a brokerID field. Returns
	 * null when no row matches.
	 */
	@Query("select t from RealRiskFundProductNet t where instClientID=:brokerID and fundProductID=:fundProductID")
	public abstract RealRiskFundProductNet findByFundProductID(@Param("brokerID") String brokerID, @Param("fundProductID") String fundProductID);

	/**
	 * Redeclared so callers get a List instead of the Iterable that CrudRepository declares.
	 */
	@Override
	public abstract List<RealRiskFundProductNet> findAll();
}
