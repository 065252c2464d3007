/*
 * Works on OffsetDetail rows for one settle date: one query totals profit and loss per account and
 * instrument, the other deletes that date's rows.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.OffsetDetail;
import com.obverex.orgClear.tmp.TmpSubPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("offsetDetailRepository")
@EntityClass(entityClass=OffsetDetail.class)
public interface OffsetDetailRepository extends CrudRepository<OffsetDetail, Long>{
	

	/**
	 * Sums profitlossByDate per account, exchange, product and instrument for the date, and builds
	 * a TmpSubPosition from each group. The constructor's second, third and last arguments are
	 * filled with empty strings.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubPosition(s.settleDate, '', '', s.exchID, "
			+ "s.productID, s.instrumentID, s.innerAccountID, sum(s.profitlossByDate), '' ) "
			+ "from OffsetDetail s where s.settleDate = :settleDate group by s.settleDate, s.innerAccountID, s.exchID, s.productID, s.instrumentID")
	public List<TmpSubPosition> findOffsetPos(@Param("settleDate") String settleDate);

	/**
	 * Bulk delete that returns the number of removed rows. It joins the caller's transaction or
	 * starts one, and it does not touch OffsetDetail entities already loaded in the persistence
	 * context. The tradeDay argument binds to settleDate.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED )
	@Query("delete from OffsetDetail o where o.settleDate = :settleDate")
	public int deleteCurrOffsetDetail(@Param("settleDate")String tradeDay);
}
