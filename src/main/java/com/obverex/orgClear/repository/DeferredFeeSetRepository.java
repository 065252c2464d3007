/*
 * Reads deferred fee settings by settle date and product, either for an exact date or over a date
 * range.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.feeset.DeferredFeeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository ("deferredFeeSetRepository")
@EntityClass(entityClass = DeferredFeeSet.class)
public interface DeferredFeeSetRepository extends CrudRepository<DeferredFeeSet,Long> {

    // A derived query with equality on all three properties. It returns null when nothing matches
    // and throws when several rows match.
    DeferredFeeSet findBySettleDateAndExchIDAndProductID(String settleDate, String exchID, String productID);

	// exchID is not compared, so one product on one date can match rows from several exchanges. A
	// null argument turns its filter off.
	@Query("select d from DeferredFeeSet d where "
			+ "(d.settleDate = :settleDate or :settleDate is null) "
			+ " and (d.productID = :productID or :productID is null) ")
	List<DeferredFeeSet> checkDeferredFeeSetEntity(@Param("settleDate")String settleDate,@Param("productID")String productID);

	// Both bounds are inclusive and optional. settleDate is a String compared lexically, so the
	// range works only when all dates share one sortable format. Newest dates come first, and
	// products sort ascending within a date.
	@Query("select d from DeferredFeeSet d where "
			+ "(d.settleDate >= :startDate or :startDate is null) "
			+ "and (d.settleDate <= :endDate or :endDate is null) "
			+ " and (d.productID = :productID or :productID is null) order by d.settleDate desc ,productID asc ")
	List<DeferredFeeSet> queryByCondition(@Param("startDate")String startDate,
										  @Param("endDate")String endDate,@Param("productID")String productID);
}
