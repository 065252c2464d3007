/*
 * Copies investor margin rates from `t_dh_last_investormargin` into `t_last_s_investormargin` with
 * native SQL. Existing target rows are cleared by a separate delete; the insert does not clear
 * them.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.databack.LastSInvestorMargin;
import com.obverex.orgClear.entity.sync.SInvestorMargin;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Repository for LastSInvestorMargin.
 */
@Repository(value = "backUpSInvestorMarginRepository")
@EntityClass(entityClass = LastSInvestorMargin.class)
public interface BackUpSInvestorMarginRepository extends CrudRepository<LastSInvestorMargin, Long> {
	
	
	/**
	 * Inserts each source row with a positive id, keeping ids and rates, and returns the count
	 * inserted.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
	@Query(value = 
		"insert into t_last_s_investormargin "
		+ " (id,brokerid,exchangeid,investorid,"
		+ "instrumentid,hedgeflag,longmarginrate,longmarginamt,shortmarginrate,shortmarginamt"
		+ ") "
		+ " select "
		+ " id,brokerid,exchangeid,investorid,"
		+ "instrumentid,hedgeflag,longmarginrate,longmarginamt,shortmarginrate,shortmarginamt"
		+ " from t_dh_last_investormargin a where a.id>0",nativeQuery = true)
	int BackUpLastSInvestorMargin();
	/**
	 * Deletes every target row with a positive id.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_last_s_investormargin where id>0",nativeQuery = true)
	void deleteLastSInvestorMargin();
	
	/**
	 * Returns all SInvestorMargin rows, an entity other than the repository's declared
	 * LastSInvestorMargin.
	 */
	@Query("select a from SInvestorMargin a")
	List<SInvestorMargin> findSInvestorMargin();
	

}
