/*
 * Looks up default instrument-level margin settings. A null instClientID matches only rows without
 * a client, while the other filters turn off when null.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository ("defaultInstrumentMarginSetRepository")
@EntityClass(entityClass = DefaultInstrumentMarginSet.class)
public interface DefaultInstrumentMarginSetRepository extends CrudRepository<DefaultInstrumentMarginSet,Long> {


	// Exchange, product, instrument and trade type are optional filters. Results are ordered by
	// exchange, then product, then instrument, so rows for one product sit together.
	@Query("select d from DefaultInstrumentMarginSet d where "
			+ "(:exchID Is Null or d.exchID=:exchID) "
				+"and (:productID Is Null or d.productID=:productID) "
				+"and (:instrumentID Is Null or d.instrumentID=:instrumentID) "
				+"and (:tradeType Is Null or d.tradeType=:tradeType) "
				+"and ((d.instClientID is null and :instClientID Is Null) or d.instClientID=:instClientID)"
			+" order by d.exchID,d.productID,d.instrumentID")
	List<DefaultInstrumentMarginSet> findByQuery(@Param("exchID")String exchID,@Param("productID")String productID,
												 @Param("instrumentID")String instrumentID,@Param("tradeType")String tradeType,
			@Param("instClientID") String instClientID);
 
	// Returns all rows for one client, or every client-less row when instClientID is null.
	@Query("select d from DefaultInstrumentMarginSet d where "
			+"((d.instClientID is null and :instClientID Is Null) or d.instClientID=:instClientID) ")
	List<DefaultInstrumentMarginSet> findAllDefInstMarginSet(@Param("instClientID")String instClientID);

	// The inner join on instClientID drops client-less settings and keeps those of clients whose
	// amType is '2'.
	@Query("select d from DefaultInstrumentMarginSet d,InstClient i where d.instClientID = i.instClientID and i.amType = '2' ")
	List<DefaultInstrumentMarginSet> findMoMDefInstruMarginSet();
}
