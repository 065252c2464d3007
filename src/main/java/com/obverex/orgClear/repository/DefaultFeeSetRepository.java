/*
 * Looks up default fee settings by exchange, product, product type, trade type and client. Every
 * query uses the same client rule. A null instClientID selects only rows with no client, while a
 * given ID selects only that client's rows, so client-specific and client-less settings are never
 * mixed. The other filters turn off when their argument is null. Two variants add a join that
 * keeps only rows whose productID names a known product or a known instrument on the same
 * exchange.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = DefaultFeeSet.class)
public interface DefaultFeeSetRepository extends CrudRepository<DefaultFeeSet, Long> {

	/**
	 * Parameters bind by name, so their order in the signature need not follow the clauses. For
	 * example, calling with every argument null returns every client-less default setting.
	 */
	@Query("select d from DefaultFeeSet d where"
			+ " (d.exchID = :exchID or :exchID is null)"
			+ " and (d.productID = :productID or :productID is null) "
			+ " and (d.productType = :productType or :productType is null) "
			+ " and (d.instClientID = :instClientID or (:instClientID is null and d.instClientID is null )) "
			+ " and (d.tradeType = :tradeType or :tradeType is null)")
	List<DefaultFeeSet> queryByCondition(@Param("exchID") String exchID, @Param("productID") String productID,
										 @Param("productType") String productType, @Param("tradeType") String tradeType,
			@Param("instClientID") String instClientID);

	/**
	 * Returns all settings for one client, or all client-less settings when instClientID is null.
	 */
	@Query("select d from DefaultFeeSet d where"
			+ " (d.instClientID = :instClientID or(:instClientID is null and d.instClientID is null ))")
	List<DefaultFeeSet> findAllDefaultFeeSet(@Param("instClientID")String instClientID);
	
	/**
	 * The join to Product on both productID and exchID keeps only rows whose productID is a
	 * product listed on that same exchange.
	 */
	@Query("select d from DefaultFeeSet d, Product p where"
			+ " (d.exchID = :exchID or :exchID is null)"
			+ " and (d.productType = :productType or :productType is null) "
			+ " and (d.productID = p.productID) "
			+ " and (d.exchID = p.exchID) "
			+ " and (d.productID = :productID or :productID is null) "
			+ " and (d.instClientID = :instClientID or (:instClientID is null and d.instClientID is null )) "
			+ " and (d.tradeType = :tradeType or :tradeType is null)")
	List<DefaultFeeSet> queryByConOnProTyp(@Param("exchID") String exchID, @Param("productType") String productType,
											@Param("productID") String productID, @Param("tradeType") String tradeType,
			@Param("instClientID") String instClientID);

	/**
	 * Here productID is matched against Instrument.instrumentID on the same exchange, so only
	 * instrument-level rows survive. Rows with exchID 'SGE' are always excluded.
	 */
	@Query("select d from DefaultFeeSet d, Instrument i where"
			+ " (d.exchID = :exchID or :exchID is null)"
			+ " and (d.productType = :productType or :productType is null) "
			+ " and (d.productID = i.instrumentID) "
			+ " and (d.exchID = i.exchID) "
			+ " and (d.exchID != 'SGE') "
			+ " and (d.productID = :productID or :productID is null) "
			+ " and (d.instClientID = :instClientID or (:instClientID is null and d.instClientID is null )) "
			+ " and (d.tradeType = :tradeType or :tradeType is null)")
	List<DefaultFeeSet> queryByConOnInsTyp(@Param("exchID") String exchID, @Param("productType") String productType,
											@Param("productID") String productID, @Param("tradeType") String tradeType,
			@Param("instClientID") String instClientID);

	/**
	 * Filters by product type, which is optional, and the client, using the same
	 * null-means-no-client rule.
	 */
	@Query("select d from DefaultFeeSet d where"
			+ " (d.productType = :productType or :productType is null) "
			+ " and (d.instClientID = :instClientID or (:instClientID is null and d.instClientID is null )) ")
	List<DefaultFeeSet> findByProductTypeAndInstClientID(@Param("productType") String productType,
			@Param("instClientID")String instClientID);

	/**
	 * Inner join on instClientID, so client-less rows drop out. It keeps settings belonging to
	 * clients whose amType equals '2'.
	 */
	@Query("select d from DefaultFeeSet d,InstClient i where d.instClientID = i.instClientID and i.amType = '2' ")
	List<DefaultFeeSet> findMoMDefProductFeeSet();
}
