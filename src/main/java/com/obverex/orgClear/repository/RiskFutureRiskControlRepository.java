/*
 * Reads and writes risk-control rows (RiskFutureRiskControl) keyed by broker and investor, through
 * Spring Data JPA. The two listing queries join each row to InstClient and CapitalAccount. The
 * returned objects therefore carry the client's short name and the account name next to id,
 * broker, investor and risk. The second listing also joins UserAccount so that only accounts tied
 * to one user come back. Lookups by id, by exact broker-investor pair and of all rows return the
 * mapped entities. A native insert writes a row into the separate table t_sync_investorriskrule.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskFutureRiskControl;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskFutureRiskControlRepository")
@EntityClass(entityClass = RiskFutureRiskControl.class)
public interface RiskFutureRiskControlRepository extends CrudRepository<RiskFutureRiskControl, Long>{
	
	/**
	 * The joins are inner joins written in the where clause, so a control row is dropped if its
	 * broker has no InstClient or its broker-investor pair has no CapitalAccount. Each null
	 * argument turns its own filter off. For example, (null, null) returns every joined row, and
	 * ("B1", null) returns every investor under broker B1. distinct removes duplicate constructed
	 * objects.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskFutureRiskControl(a.id,a.brokerID,a.investorID,a.risk,b.instClientAbbrName,c.accountName) "
			+ "from RiskFutureRiskControl a,"
			+ "InstClient b,"
			+ "CapitalAccount c "
			+ "where a.brokerID = b.instClientID "
			+ "and a.brokerID = c.instClientID "
			+ "and a.investorID = c.innerAccountID "
			+ "and (a.brokerID = :brokerID or :brokerID is null) "
			+ "and (a.investorID = :investorID or :investorID is null)")
	List<RiskFutureRiskControl> findByBrokerIDAndInvestorID(@Param("brokerID") String brokerID, @Param("investorID") String investorID);
	
	
	/**
	 * Unlike the query above, brokerID and userID have no null escape. A null for either is
	 * compared with = null and returns nothing, so only investorID is optional. The UserAccount
	 * join keeps only broker-investor pairs linked to the given user.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskFutureRiskControl(a.id,a.brokerID,a.investorID,a.risk,c.instClientAbbrName,d.accountName) "
            + "from RiskFutureRiskControl a,"
            + "UserAccount b,"
            + "InstClient c,"
            + "CapitalAccount d "
            + "where a.brokerID = b.instClientID "
            + "and a.investorID = b.innerAccountID "
            + "and a.brokerID = c.instClientID "
            + "and a.brokerID = d.instClientID "
            + "and a.investorID = d.innerAccountID "     
            + "and a.brokerID = :brokerID "
            + "and (a.investorID = :investorID or :investorID is null) "
            + "and b.userID = :userID")
    List<RiskFutureRiskControl> findByBrokerIDAndInvestorIDAndUserID(@Param("brokerID") String brokerID, @Param("investorID") String investorID, @Param("userID") String userID);
	
	@Query("select a from RiskFutureRiskControl a where a.id = :id")
	RiskFutureRiskControl findByID(@Param("id") Long id);
	
	/**
	 * Both keys are matched exactly with no null handling, so an empty list means the pair has no
	 * row yet.
	 */
	@Query("select a from RiskFutureRiskControl a where a.brokerID = :brokerID and a.investorID = :investorID")
	List<RiskFutureRiskControl> findExistingByBrokerIDAndInvestorID(@Param("brokerID") String brokerID, @Param("investorID") String investorID);

	/**
	 * This is redeclared so callers get a List instead of the Iterable that CrudRepository
	 * declares.
	 */
	@Override
	@Query("select a from RiskFutureRiskControl a")
	List<RiskFutureRiskControl> findAll();
	
	
	@Modifying
	@Transactional(propagation= Propagation.REQUIRED)
	@Query(value ="insert into t_sync_investorriskrule(brokerID, investorID, riskCode, riskName, riskDimType, riskDimID, riskctrlvaldouble, resetTimeGap) "+
					"VALUES(:brokerID,:InvestorID,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:riskctrlvaldouble,:ResetTimeGap); ",nativeQuery = true)
	int insertIntoSync(@Param("brokerID") String brokerID, @Param("InvestorID") String investorID, @Param("RiskCode")String riskCode,
                        @Param("RiskName") String riskName, @Param("RiskDimType") String riskDimType, @Param("RiskDimID") String riskDimID,
                        @Param("riskctrlvaldouble") Double riskCtrlValDouble, @Param("ResetTimeGap") String resetTimeGap);

}
