/*
 * Builds TmpDueSubPosition rows for sub-positions whose instrument is near its last trading day,
 * adding product, brokerage firm, account and trader details.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.tmp.TmpDueSubPosition;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("dueSubPositionQueryRepository")
@EntityClass(entityClass = SubPosition.class)
public interface DueSubPositionQueryRepository extends JpaRepository<SubPosition, Long>{

	/**
	 * All seven entities are inner-joined, so a sub-position missing any link is dropped, for
	 * example one with no trader on its sub-account. Product is matched by productID alone.
	 * TIMESTAMPDIFF counts days from settleDate to endTradeDate. Example: a settle date of the
	 * 10th and an end trade date of the 15th give 5, kept when delivRemindDate is 5 or more. Past
	 * end dates give negative values and are always kept. The settle date, product and delivery
	 * date filters turn off when null.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpDueSubPosition(sp.settleDate, sp.exchID, p.productID, "
			+ "p.productName, i.delivDate, c.brokerageFirmID, b.brokerageFirmName, c.accountID, t.traderID, "
			+ "t.traderName, sp.longPosition, sp.shortPosition ) "
			+ "from SubPosition sp, Product p, Instrument i, CapitalAccount c, SubCapitalAccount sc, "
			+ "BrokerageFirm b, Trader t "
			+ "where sp.productID = p.productID " 
			+ "and sp.instrumentID = i.instrumentID " 
			+ "and sp.innerAccountID = c.innerAccountID "
			+ "and sp.subAccountID = sc.subAccountID "
			+ "and sc.traderID = t.traderID "
			+ "and c.brokerageFirmID = b.brokerageFirmID " 
			+ "and (sp.settleDate = :settleDate or :settleDate is null ) "
			+ "and (sp.productID = :productID or :productID is null ) "
			+ "and (i.delivDate = :delivDate or :delivDate is null ) "
			+ "and (TIMESTAMPDIFF(DAY, sp.settleDate, i.endTradeDate) <= i.delivRemindDate) ")
	List<TmpDueSubPosition> findByCondition(@Param("settleDate")String settleDate,
											@Param("productID") String productID,
											@Param("delivDate") String delivDate);

}
