/*
 * Searches NotSingleEdgeInstrument settings by exchange, product and instrument.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.combmargin.NotSingleEdgeInstrument;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * deleteAll is listed as forbidden for this repository.
 */
@Repository
@Forbid(forbiddenMethods = {"deleteAll"})
@EntityClass(entityClass = NotSingleEdgeInstrument.class)
public interface NotSingleEdgeInstrumentRepository extends CrudRepository<NotSingleEdgeInstrument, Long>{
	// Exchange and product match exactly and instrumentID matches as a substring, and any null
	// argument drops its clause. For example, instrumentID "05" with the other two null returns
	// every row whose instrumentID contains "05".
	@Query("select p from NotSingleEdgeInstrument p "
			+ "where (p.exchID = :exchID or :exchID is null) "
			+ " and (p.productID = :productID or :productID is null) "
			+ " and (p.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) ")
	public List<NotSingleEdgeInstrument> findByCondition(@Param("exchID")String exchID,@Param("productID")String productID,@Param("instrumentID")String instrumentID);
}
