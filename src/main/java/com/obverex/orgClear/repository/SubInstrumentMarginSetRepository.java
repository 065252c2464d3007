/*
 * Reads and bulk-updates sub-account instrument margin settings: long and short rate and amount
 * per exchange, product, instrument and trade type. Several queries come in pairs: one joins
 * SubCapitalAccount with matching client IDs, and the other joins CapitalAccount by innerAccountID
 * and keeps only rows whose instClientID is null. The TmpSubInstrumentMarginSet projections call a
 * constructor whose argument order must match the selected columns. Two client filters appear: (:c
 * is null or ...) treats null as any client, while (... or (:c is null and s.instClientID is
 * null)) makes null select only rows with no client.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.tmp.TmpSubInstrumentMarginSet;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 下级账户品种保证金参数设置仓库
 */
@Repository("SubInstrumentMarginSetRepository")
@EntityClass(entityClass = SubInstrumentMarginSet.class)
public interface SubInstrumentMarginSetRepository extends CrudRepository<SubInstrumentMarginSet, Long> {

	/**
	 * Lists only settings whose sub-account exists in SubCapitalAccount under the same client,
	 * together with that account's name, ordered by sub-account and then product.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubInstrumentMarginSet(si.id,si.subAccountID,sc.subAccountName,si.exchID,"
			+ "si.productID,si.instrumentID,si.tradeType,si.longMarginRate,"
			+ "si.longMarginAmt,si.shortMarginRate,si.shortMarginAmt) from SubInstrumentMarginSet si,"
			+ "SubCapitalAccount sc where si.subAccountID = sc.subAccountID" + "  and si.instClientID = sc.instClientID and (si.instClientID = :instClientID or :instClientID is null)"
			+ " order by si.subAccountID,si.productID ")
	List<TmpSubInstrumentMarginSet> getfindAll(@Param("instClientID") String instClientID);

	/**
	 * CapitalAccount counterpart: it keeps only rows with a null instClientID, takes the name from
	 * accountName and has no client parameter.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubInstrumentMarginSet(si.id,si.subAccountID,sc.accountName,si.exchID,"
			+ "si.productID,si.instrumentID,si.tradeType,si.longMarginRate,"
			+ "si.longMarginAmt,si.shortMarginRate,si.shortMarginAmt) from SubInstrumentMarginSet si,"
			+ "CapitalAccount sc where si.subAccountID = sc.innerAccountID" +"  and si.instClientID  is null" +" order by si.subAccountID,si.productID ")
	List<TmpSubInstrumentMarginSet> getMainBrok();
	
	/**
	 * Optional filters on sub-account, product, instrument and trade type, each ignored when null.
	 * There is no exchID filter, unlike findSubInstrumentMarginSetByPk.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubInstrumentMarginSet(si.id,si.subAccountID,sc.subAccountName,si.exchID,"
			+ "si.productID,si.instrumentID,si.tradeType,si.longMarginRate,"
			+ "si.longMarginAmt,si.shortMarginRate,si.shortMarginAmt) from SubInstrumentMarginSet si,"
			+ "SubCapitalAccount sc where si.subAccountID = sc.subAccountID" + "  and si.instClientID = sc.instClientID and (si.instClientID = :instClientID or :instClientID is null) "
			+ " and (si.subAccountID = :subAccountID or :subAccountID Is Null)" + " and (si.productID = :productID or :productID Is Null)"
			+ " and (si.instrumentID = :instrumentID or :instrumentID Is Null)" + " and (si.tradeType = :tradeType or :tradeType Is Null)"
			+ " order by si.subAccountID,si.productID ")
	List<TmpSubInstrumentMarginSet> findByQuery(@Param("subAccountID") String subAccountID, @Param("productID") String productID,
			@Param("instrumentID") String instrumentID, @Param("tradeType") String tradeType, @Param("instClientID") String instClientID);

	/**
	 * Same filters as findByQuery, applied to the null-client rows joined to CapitalAccount.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubInstrumentMarginSet(si.id,si.subAccountID,sc.accountName,si.exchID,"
			+ "si.productID,si.instrumentID,si.tradeType,si.longMarginRate,"
			+ "si.longMarginAmt,si.shortMarginRate,si.shortMarginAmt) from SubInstrumentMarginSet si,"
			+ "CapitalAccount sc where si.subAccountID = sc.innerAccountID" +"  and si.instClientID  is null" + " and (si.subAccountID = :subAccountID or :subAccountID Is Null)"
			+ " and (si.productID = :productID or :productID Is Null)" + " and (si.instrumentID = :instrumentID or :instrumentID Is Null)"
			+ " and (si.tradeType = :tradeType or :tradeType Is Null)" + " order by si.subAccountID,si.productID ")
	List<TmpSubInstrumentMarginSet> findMainByQuery(@Param("subAccountID") String subAccountID,  @Param("productID") String productID,
				@Param("instrumentID") String instrumentID, @Param("tradeType") String tradeType);
	
	
	/**
	 * Bulk update keyed on subAccountID and the client (a null client, the main-account rows): every
	 * row of that sub-account there, for any product, gets the same values. Returns the number of
	 * rows changed, and entities already loaded are not refreshed.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update SubInstrumentMarginSet s set s.exchID=:exchID,s.productID=:productID,s.instrumentID=:instrumentID,s.tradeType =:tradeType,s.longMarginRate=:longMarginRate,"
			+ "s.longMarginAmt=:longMarginAmt,s.shortMarginRate=:shortMarginRate,s.shortMarginAmt=:shortMarginAmt where s.subAccountID=:subAccountID"
			+ " and (s.instClientID = :instClientID or (:instClientID is null and s.instClientID is null))")
	int copyBySubInstrumentMarginSet(@Param("exchID") String exchID, @Param("productID") String productID,
			@Param("instrumentID") String instrumentID, @Param("tradeType") String tradeType,
			@Param("longMarginRate") BigDecimal longMarginRate, @Param("longMarginAmt") BigDecimal longMarginAmt,
			@Param("shortMarginRate") BigDecimal shortMarginRate, @Param("shortMarginAmt") BigDecimal shortMarginAmt,
			@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

	/**
	 * A null client here matches only rows with no client. It returns a single entity, so at most
	 * one row may match; several settings for the sub-account make Spring Data raise an exception,
	 * which the list forms below avoid.
	 */
	@Query("select s from SubInstrumentMarginSet s where s.subAccountID=:subAccountID and  (s.instClientID=:instClientID or (:instClientID is null and s.instClientID is null))")
	SubInstrumentMarginSet findBySubAccountID(@Param("subAccountID") String subAccountID,@Param("instClientID") String instClientID);
	
	/**
	 * Unlike findBySubAccountID, a null instClientID here means any client, so settings with this
	 * sub-account ID under every client are returned.
	 */
	@Query("select s from SubInstrumentMarginSet s where s.subAccountID=:subAccountID and  (s.instClientID=:instClientID or :instClientID is null)")
	List<SubInstrumentMarginSet> findBySubAccountIDList(@Param("subAccountID") String subAccountID,@Param("instClientID") String instClientID);
	
	/**
	 * Returns only the null-client rows for the sub-account, the same side the CapitalAccount
	 * joins use.
	 */
	@Query("select s from SubInstrumentMarginSet s where s.subAccountID=:subAccountID and  s.instClientID is null")
	List<SubInstrumentMarginSet> findByCapAccountIDList(@Param("subAccountID") String subAccountID);
	
	

	/**
	 * Grouping by subAccountID reduces the result to entries per sub-account rather than every
	 * setting.
	 */
	@Query("select si from SubInstrumentMarginSet si,"
			+ "SubCapitalAccount sc where si.subAccountID=sc.subAccountID  and si.instClientID = sc.instClientID"
			+ "  and (si.instClientID = :instClientID or :instClientID is null)" + "  group by si.subAccountID")
	List<SubInstrumentMarginSet> findBySubInstrumentAccountID(@Param("instClientID") String instClientID);
	
	/**
	 * Same grouping, applied to null-client rows joined to CapitalAccount.
	 */
	@Query("select si from SubInstrumentMarginSet si,"
			+ "CapitalAccount sc where si.subAccountID=sc.innerAccountID" + "  and si.instClientID is null " + " group by si.subAccountID")
	List<SubInstrumentMarginSet> findByCapInstrumentAccountID();
	
	/**
	 * No account table is joined, so the name slot of each projection holds a fixed literal. It
	 * filters on all six keys including exchID, and a null instClientID selects only rows with no
	 * client.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubInstrumentMarginSet(si.id,si.subAccountID,'名称',si.exchID,"
			+ "si.productID,si.instrumentID,si.tradeType,si.longMarginRate,"
			+ "si.longMarginAmt,si.shortMarginRate,si.shortMarginAmt) from SubInstrumentMarginSet si"
			+ " where (si.instClientID = :instClientID or (:instClientID is null AND si.instClientID is null)) "
			+ " and (si.subAccountID = :subAccountID or :subAccountID Is Null)" 
			+ " and (si.productID = :productID or :productID Is Null)"
			+ " and (si.tradeType = :tradeType or :tradeType Is Null)"
			+ " and (si.instrumentID = :instrumentID or :instrumentID Is Null)" 
			+ " and (si.exchID = :exchID or :exchID Is Null)"
			+ " order by si.subAccountID,si.productID ")
	List<TmpSubInstrumentMarginSet> findSubInstrumentMarginSetByPk(@Param("subAccountID") String subAccountID,
			@Param("productID") String productID,@Param("instrumentID") String instrumentID, @Param("exchID") String exchID, 
			@Param("tradeType") String tradeType, @Param("instClientID") String instClientID);
	
	/**
	 * Returns entities under the same six filters as findSubInstrumentMarginSetByPk. Passing all
	 * nulls returns only the null-client rows, not every row.
	 */
	@Query("select si from SubInstrumentMarginSet si"
			+ " where (si.instClientID = :instClientID or (:instClientID is null and si.instClientID is null)) "
			+ " and (si.subAccountID = :subAccountID or :subAccountID Is Null)" 
			+ " and (si.exchID = :exchID or :exchID Is Null)"
			+ " and (si.productID = :productID or :productID Is Null)"
			+ " and (si.instrumentID = :instrumentID or :instrumentID Is Null)" 
			+ " and (si.tradeType = :tradeType or :tradeType Is Null) "
			+ " order by si.subAccountID,si.productID ")
	List<SubInstrumentMarginSet> findEntityByQuery( @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
			 @Param("productID") String productID, @Param("instrumentID") String instrumentID, @Param("tradeType") String tradeType,
			 @Param("instClientID") String instClientID);


	/**
	 * Takes no parameters and returns settings of every client whose sub-account is active, with
	 * isActive compared to the string '1'.
	 */
	@Query("select si from SubInstrumentMarginSet si,"
			+ "SubCapitalAccount sc where si.subAccountID = sc.subAccountID  " + "and si.instClientID = sc.instClientID" + "  and sc.isActive = '1' ")
	List<SubInstrumentMarginSet> findSubSubInstrumentMarginSet();
	
}
