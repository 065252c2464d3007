/*
 * Maintains the code mapping table t_code_map and its copy t_sync_codemap with native and JPQL
 * statements. deleteCodeMap and deleteSyncCodeMap empty whole tables, and insertSyncCodeMaps
 * copies every t_code_map row into t_sync_codemap. The insert does not replace rows already
 * present, so the sync table is cleared first when a fresh copy is wanted. checkCodeMap lists
 * t_code_map rows that have no identical sync row. The finder methods read t_oper_codemap and the
 * CodeMap entity, where null arguments drop conditions.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.qdinstrulist.entity.CodeMap;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name codMapRepository, with inherited CRUD keyed by Long. The Forbid
 * annotation names deleteAll.
 */
@Repository("codMapRepository")
@EntityClass(entityClass = CodeMap.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface CodeMapRepository extends CrudRepository<CodeMap,Long>{
	// Native delete with no WHERE clause, removing every t_sync_codemap row and returning the
	// count. REQUIRED joins the caller's transaction or starts a new one.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_sync_codemap   ",nativeQuery = true)
	int deleteSyncCodeMap();
	// Removes every row of t_code_map and returns the number deleted. It is the same statement
	// shape as deleteSyncCodeMap.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_code_map   ",nativeQuery = true)
	int deleteCodeMap();

	// Copies all t_code_map rows into t_sync_codemap. deliverydate becomes '3M' when exchange_id
	// is 'LME', otherwise delivery_year concatenated with delivery_month, and product_type fills
	// productclass. Returns the inserted row count.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = " insert into t_sync_codemap (exchangeid, productid, instrumentid,codetype, exexchangeid, exproductid, "
			+" exinstrumentid ,deliverydate,productclass)  select c.exchange_id,c.product_id, c.instrument_id, c.code_type,"
			+" c.ex_exchange_id, c.ex_product_id , c.ex_instrument_id , case when c.exchange_id = 'LME' then '3M' "
			+"else CONCAT( c.delivery_year,c.delivery_month) end,c.product_type   "
			+" from t_code_map c ",nativeQuery = true)
	int insertSyncCodeMaps();

	// Native query returning only exinstrumentid values from t_oper_codemap. Each of the eight
	// arguments is optional, so all nulls return the column for every row.
	@Query(value = "select t.exinstrumentid  from t_oper_codemap t where  (:codeType is null or  t.codeType =:codeType  ) "
			+ "and (:exchangeid is null or  t.exchangeid =:exchangeid  )  and (:productid is null or  t.productid =:productid  ) "
			+ "and (:instrumentid is null or  t.instrumentid =:instrumentid  )  and (:exexchangeid is null or  t.exexchangeid "
			+ "=:exexchangeid  ) and (:exproductid is null or  t.exproductid =:exproductid  )  and (:productclass is null "
			+ "or  t.productclass =:productclass  )   and (:deliverydate is null or  t.deliverydate =:deliverydate  )   ",nativeQuery = true)
	List<String> findExInstrumentID(@Param("codeType") String codeType,
									  @Param("exchangeid") String exchangeid,
									  @Param("productid") String productid,
									  @Param("instrumentid") String instrumentid,
									  @Param("exexchangeid") String exexchangeid,
									  @Param("exproductid") String exproductid,
									  @Param("productclass") String productclass,
									  @Param("deliverydate") String deliverydate);
	
	// Returns t_code_map rows with no t_sync_codemap row equal on all eight mapped columns. The
	// CASE tests s.exchangeid, which equals c.exchange_id whenever the row can match, so it yields
	// the same deliverydate rule as insertSyncCodeMaps. Any NULL mapped column never compares
	// equal, so such rows are always reported.
	@Query(value = "SELECT c.* FROM t_code_map c  WHERE NOT EXISTS"
			+" (SELECT 1 FROM t_sync_codemap s WHERE   s.exchangeid = c.exchange_id "
			+" and s.productid =c.product_id  and  s.instrumentid =c.instrument_id   and s.codetype = c.code_type"
			+" and s.exexchangeid =c.ex_exchange_id  and s.exproductid =c.ex_product_id "
			+" and s.deliverydate = case when s.exchangeid = 'LME' then '3M' else CONCAT( c.delivery_year,c.delivery_month) end "
			+" and s.productclass =c.product_type ) ",nativeQuery = true)
	List<CodeMap> checkCodeMap();

	// Each null argument drops its condition.
	@Query("select c from CodeMap c where (:exchangeId is null or c.exchangeId = :exchangeId) and (:productId is null or c.productId = :productId) "
			+ "and (:instrumentId is null or c.instrumentId = :instrumentId) and (:codeType is null or c.codeType = :codeType) "
			+ "order by c.exchangeId, c.productId, c.instrumentId")
	List<CodeMap> findByCondition(@Param("exchangeId") String exchangeId, @Param("productId") String productId,
			@Param("instrumentId") String instrumentId, @Param("codeType") String codeType);

	// A null productType deletes the exchange's product rows of every type.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from CodeMap c where c.exchangeId = :exchangeId and c.productId = :productId and (:productType is null or c.productType = :productType)")
	int deleteByExchAndPro(@Param("exchangeId") String exchangeId, @Param("productId") String productId, @Param("productType") String productType);
}
