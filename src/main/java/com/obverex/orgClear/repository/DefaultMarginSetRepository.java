/*
 * Looks up default product-level margin settings by exchange, product and trade type, plus client.
 * Exchange, product and trade type filters turn off on null, but a null client selects only
 * client-less rows. The single-result method suits lookups where the filters identify one row. The
 * list method covers broader queries.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository ("defaultMarginSetRepository")
@EntityClass(entityClass = DefaultMarginSet.class)
public interface DefaultMarginSetRepository extends CrudRepository<DefaultMarginSet,Long> {

	// As in findByQuery, a null instClientID selects only rows without a client.
	@Query("select d from DefaultMarginSet d where"
			+ " (d.exchID = :exchID or :exchID is null)"
			+ " and (d.productID = :productID or :productID is null)"
			+ " and (d.tradeType = :tradeType or :tradeType is null)"
			+ " and ((d.instClientID is null and :instClientID Is Null) or d.instClientID=:instClientID)")
	DefaultMarginSet findByExchIDAndProductIDAndTradeType(@Param("exchID") String exchID,
			@Param("productID") String productID, @Param("tradeType") String tradeType,@Param("instClientID") String instClientID);

	// Same filter as the single-result method, returned as a list. Use this when several rows may
	// match, because the single-result form throws in that case.
	@Query("select d from DefaultMarginSet d where"
			+ " (d.exchID = :exchID or :exchID is null)"
			+ " and (d.productID = :productID or :productID is null)"
			+ " and (d.tradeType = :tradeType or :tradeType is null)"
			+ " and ((d.instClientID is null and :instClientID Is Null) or d.instClientID=:instClientID)")
	List<DefaultMarginSet> findByQuery(@Param("exchID") String exchID,
			@Param("productID") String productID, @Param("tradeType") String tradeType, @Param("instClientID") String instClientID);
	
	// The subquery keeps settings whose productID appears in any Product row. Exchange is not
	// compared here, so a product code listed on any exchange qualifies.
	@Query("from DefaultMarginSet dm where"
			+ " dm.productID in(select productID from Product p) "
			+ "and ((dm.instClientID is null and :instClientID Is Null) or dm.instClientID=:instClientID)")
	List<DefaultMarginSet> findByProductId(@Param("instClientID") String instClientID);

	// The inner join on instClientID drops client-less settings and keeps those of clients whose
	// amType is '2'.
	@Query("select d from DefaultMarginSet d,InstClient i where d.instClientID = i.instClientID and i.amType = '2' ")
	List<DefaultMarginSet> findMoMDefProductMarginSet();
}
