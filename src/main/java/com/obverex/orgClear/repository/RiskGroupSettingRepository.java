/*
 * Gathers the candidate objects for risk group settings and reads stored RiskGroupSettingEntity
 * rows. Five builder queries turn clients, sub-account groups, sub-accounts and capital accounts
 * into RiskGroupSettingEntity projections. Each projection carries a fixed code in its fifth
 * constructor argument: '0' for clients, '1' for sub-accounts, '2' for sub-account groups and '3'
 * for capital accounts. The account queries come in pairs: one restricted through UserAccount to a
 * given user, and a 4superfk variant without that join. Other queries list clients, dictionary
 * entries and instruments, and look up stored settings by client, level and object, either with
 * optional filters or by exact key.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskGroupSettingEntity;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskGroupSettingRepository")
@EntityClass(entityClass = RiskGroupSettingEntity.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface RiskGroupSettingRepository extends CrudRepository<RiskGroupSettingEntity, Long>{

	
	// The inner join through UserAccount keeps only capital accounts tied to userID. userID has no
	// null escape, while a null instClientID removes the client filter.
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskGroupSettingEntity(a.instClientID,a.innerAccountID,c.instClientAbbrName,a.accountName,'3') "
			+ " from CapitalAccount a, "
			+ "UserAccount b,"
			+ "InstClient c "
			+ "where a.instClientID = b.instClientID "
			+ "and a.innerAccountID = b.innerAccountID "
			+ "and b.instClientID = c.instClientID "
			+ "and (b.instClientID = :instClientID or :instClientID is null) "
			+ "and b.userID = :userID")
	List<RiskGroupSettingEntity> getInvestorID(@Param("instClientID")String instClientID, @Param("userID")String userID);
	
	// Same projection as getInvestorID but without the UserAccount join. It returns every capital
	// account of the client, or of all clients when instClientID is null.
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskGroupSettingEntity(a.instClientID,a.innerAccountID,c.instClientAbbrName,a.accountName,'3') "
			+ " from CapitalAccount a,"
			+ "InstClient c "
			+ "where a.instClientID = c.instClientID "
			+ "and (a.instClientID = :instClientID or :instClientID is null)")
	List<RiskGroupSettingEntity> getInvestorID4superfk(@Param("instClientID")String instClientID);
	
	
	// The object id is the client id and sub-account id joined by an underscore, so client C1 with
	// sub-account 07 gives C1_07. The name is built the same way from the client short name. Only
	// sub-accounts with isActive '1' are kept, and UserAccount.innerAccountID is matched against
	// subAccountID.
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskGroupSettingEntity(a.instClientID,a.instClientID || '_' || a.subAccountID,c.instClientAbbrName,c.instClientAbbrName || '_' || a.subAccountName,'1') "
			+ " from SubCapitalAccount a, "
			+ "UserAccount b,"
			+ "InstClient c "
			+ "where a.instClientID = b.instClientID "
			+ "and a.subAccountID = b.innerAccountID "
			+ "and b.instClientID = c.instClientID "
			+ "and a.isActive = '1' "
			+ "and (b.instClientID = :instClientID or :instClientID is null) "
			+ "and b.userID = :userID")
	List<RiskGroupSettingEntity> getRiskAccountID(@Param("instClientID")String instClientID, @Param("userID")String userID);
	
	// Same projection as getRiskAccountID without the user join: active sub-accounts only, for one
	// client or, with null, for all.
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskGroupSettingEntity(a.instClientID,a.instClientID || '_' || a.subAccountID,c.instClientAbbrName,c.instClientAbbrName || '_' || a.subAccountName,'1') "
			+ " from SubCapitalAccount a,"
			+ "InstClient c "
			+ "where a.instClientID = c.instClientID "
			+ "and a.isActive = '1' "
			+ "and (a.instClientID = :instClientID or :instClientID is null)")
	List<RiskGroupSettingEntity> getRiskAccountID4superfk(@Param("instClientID")String instClientID);
	
	
	
	// For a client the object id repeats its own id, so C1 gives C1_C1. The name is the short name
	// unchanged.
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskGroupSettingEntity(a.instClientID,a.instClientID || '_' || a.instClientID,a.instClientAbbrName,a.instClientAbbrName,'0') "
			+ " from InstClient a "
			+ "where (a.instClientID = :instClientID or :instClientID is null)")
	List<RiskGroupSettingEntity> getInstClientID(@Param("instClientID")String instClientID);
	
	
	// The id is the client id, an underscore and the sub-account group id. There is no user
	// filter, and a null instClientID returns groups of every client.
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskGroupSettingEntity(a.instClientID,a.instClientID || '_' || a.subAccountGroupID,c.instClientAbbrName,c.instClientAbbrName || '_' || a.subAccountGroupName,'2') "
			+ " from SubAccountGroup a,"
			+ "InstClient c "
			+ "where a.instClientID = c.instClientID "
			+ "and (a.instClientID = :instClientID or :instClientID is null)")
	List<RiskGroupSettingEntity> getBusiness(@Param("instClientID")String instClientID);
	

	// A null instClientID returns every InstClient.
	@Query("select a from InstClient a where (a.instClientID = :instClientID or :instClientID is null)")
	List<InstClient> findInstClients(@Param("instClientID")String instClientID);
	
	// Each null argument drops its filter, so (null, null, null) returns every stored setting.
	@Query("select a from RiskGroupSettingEntity a where (a.instClientID = :instClientID or :instClientID is null)"
			+ " and (a.riskLevel = :riskLevel or :riskLevel is null)"
			+ " and (a.riskObjID = :riskObjID or :riskObjID is null)")
	List<RiskGroupSettingEntity> findDatasNoLink(@Param("instClientID")String instClientID,@Param("riskLevel")String riskLevel,@Param("riskObjID")String riskObjID);
	
	// riskObjID is matched against UserAccount.innerAccountID, so only settings whose object
	// belongs to userID come back. userID has no null escape.
	@Query("select a from RiskGroupSettingEntity a,UserAccount b where a.instClientID = b.instClientID and a.riskObjID = b.innerAccountID and b.userID = :userID and (a.instClientID = :instClientID or :instClientID is null)"
			+ " and (a.riskLevel = :riskLevel or :riskLevel is null)"
			+ " and (a.riskObjID = :riskObjID or :riskObjID is null)")
	List<RiskGroupSettingEntity> findDatas4subAccount(@Param("instClientID")String instClientID,@Param("riskLevel")String riskLevel,@Param("riskObjID")String riskObjID, @Param("userID")String userID);
	
	   // Returns entries with groupId from 30000 to 30002 inclusive, plus group 30003 except
	   // dictId 3. Each entry is a TmpSelectTwoEntity of dictId, dictName and groupId.
	   @Query("select new com.obverex.orgClear.tmp.TmpSelectTwoEntity(a.dictId,a.dictName,a.groupId) from RiskStromDataDictionary a where (a.groupId >= 30000 and a.groupId <= 30002) or (a.groupId = 30003 and a.dictId != 3))")
	List<TmpSelectTwoEntity> getDict();
	
	// A native UNION of the current and last instrument tables, limited to the exchange-product
	// pairs DCE/m and CZCE/SR. UNION also drops rows that appear in both tables. Each Object[]
	// holds exchangeid, productid, instrumentid and productclass in that order.
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "select distinct a.exchangeid,a.productid,a.instrumentid,a.productclass from t_oper_instrument a where (a.exchangeid = 'DCE' and a.productid = 'm') or (a.exchangeid = 'CZCE' and a.productid = 'SR') UNION " +
			"select distinct b.exchangeid,b.productid,b.instrumentid,b.productclass from t_last_oper_instrument b  where (b.exchangeid = 'DCE' and b.productid = 'm') or (b.exchangeid = 'CZCE' and b.productid = 'SR')", nativeQuery = true)
	List<Object[]> findInstrumets();
	
	// Same column order and merge as findInstrumets. It keeps instruments with productclass '1'
	// whose exchange and product appear in t_risk_greeks_cfg.
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "select distinct a.exchangeid,a.productid,a.instrumentid,a.productclass from t_oper_instrument a,t_risk_greeks_cfg c where a.productclass = '1' and a.exchangeid = c.exch_id and a.productid = c.product_id UNION " +
			"select distinct b.exchangeid,b.productid,b.instrumentid,b.productclass from t_last_oper_instrument b,t_risk_greeks_cfg d where b.exchangeid = d.exch_id and b.productclass = '1'  and b.productid = d.product_id", nativeQuery = true)
	List<Object[]> findInstrumets2();

	
	// Every key except id is compared with =, so a null there matches nothing. Passing the id of a
	// stored row leaves that row out, so an empty result means no other row shares this key. A
	// null id includes all matches.
	@Query("select a from RiskGroupSettingEntity a " + 
			" where a.instClientID = :instClientID " + 
			" and a.riskLevel = :riskLevel " + 
			" and a.riskObjID = :riskObjID " + 
			" and a.condfield = :condfield " + 
			" and a.exchID = :exchID " + 
			" and a.instrumentID = :instrumentID " + 
			" and (a.id != :id or :id is null) " ) 
	List<RiskGroupSettingEntity> findByCon(@Param("instClientID")String instClientID, @Param("riskLevel")String riskLevel, @Param("riskObjID")String riskObjID,
			@Param("condfield")String condfield, @Param("exchID")String exchID,
			@Param("instrumentID")String instrumentID, @Param("id")Long id);
	
	// Exact match on client, level and object only; a null in any of them matches nothing.
	@Query("select a from RiskGroupSettingEntity a " + 
			" where a.instClientID = :instClientID " + 
			" and a.riskLevel = :riskLevel " + 
			" and a.riskObjID = :riskObjID " ) 
	List<RiskGroupSettingEntity> findByCon2(@Param("instClientID")String instClientID, @Param("riskLevel")String riskLevel, @Param("riskObjID")String riskObjID);
	
}
