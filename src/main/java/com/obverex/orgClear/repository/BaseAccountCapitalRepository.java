/*
 * Reads daily capital rows for sub-accounts from BaseAccountCapital, joined to their trader, sub
 * capital account and institutional client, and builds TmpSubAccountCapital report objects from
 * them. Each filter parameter is optional: a null value switches that condition off.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.BaseAccountCapital;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 基金产品账户日报
 * 
 */
@Repository("baseAccountCapitalRepository")
@EntityClass(entityClass = BaseAccountCapital.class)
public interface BaseAccountCapitalRepository extends CrudRepository<BaseAccountCapital, Long> {

	/**
	 * Only rows with accountType '2' are returned, grouped and sorted by settle date, client and
	 * account. settleDate and endDate are inclusive bounds, and either may be null to leave that
	 * side open. The two '' literals fill constructor slots with empty strings. remainFee is
	 * tradeFee minus brokerTradeFee: a fee of 120 with a broker fee of 80 gives 40. The method
	 * takes its arguments in the order settleDate, traderID, subAccountID, currency, instClientID,
	 * endDate, which differs from the order of the filters in the query.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubAccountCapital(sc.settleDate, sc.accountID, '', '', t.traderID, t.traderName, sc.finalInterest, sc.lastBalance, sc.moneyIn, sc.moneyOut, sc.offsetProfitloss, sc.offsetProfitlossByTrade, sc.positionProfitloss," +
			"sc.positionProfitlossByTrade, sc.dueProfitloss, sc.undueProfitloss, sc.longMargin, sc.shortMargin, sc.totalMargin, sc.tradeFee, sc.brokerTradeFee, (sc.tradeFee - sc.brokerTradeFee) as remainFee, sc.currency,sc.lastInterest,sc.balance,sa.instClientID,ic.instClientAbbrName, " +
			" sc.deferredFee,sc.buyMoney,sc.sellMoney,sc.originLongMargin,sc.originShortMargin,sc.premiumIn,sc.premiumOut,sc.exerciseFee) from BaseAccountCapital sc, Trader t, SubCapitalAccount sa , InstClient ic where sa.traderID = t.traderID " +
			"and sc.accountID = sa.subAccountID and sc.instClientID = t.instClientID " +
			"and sc.instClientID = sa.instClientID and ic.instClientID = sa.instClientID " +
			"and (sc.instClientID = :instClientID or :instClientID is null) " +
			"and (sc.settleDate >= :settleDate or :settleDate is null ) and (sc.settleDate <= :endDate or :endDate is null ) " +
			"and (t.traderID = :traderID or :traderID is null ) and (sc.accountID = :subAccountID or :subAccountID is null ) " +
			"and (sc.currency = :currency or :currency is null ) " +
			"and sc.accountType = '2' group by sc.settleDate ,sc.instClientID ,sc.accountID order by sc.settleDate asc,sc.instClientID asc,sc.accountID asc")
	List<TmpSubAccountCapital> findBaseAccountBySubAccountID(@Param("settleDate") String settleDate,
			  @Param("traderID") String traderID, @Param("subAccountID") String subAccountID,
			  @Param("currency") String currency, @Param("instClientID") String instClientID, @Param("endDate") String endDate);

}
