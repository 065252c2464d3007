/*
 * Manages per-position profit records for investors. A native query aggregates open positions from
 * the detail table. Single rows are fetched by their six-field key, and a whole day's rows can be
 * deleted. Accumulated max and min ratios are written per broker and investor. Two display queries
 * return rows with a positive position, enriched with client and fund-product names, one
 * unfiltered and one scoped by broker and user.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorPositionPrft;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskInvestorPositionPrftRepository")
@EntityClass(entityClass = RiskInvestorPositionPrft.class)
public interface RiskInvestorPositionPrftRepository extends CrudRepository<RiskInvestorPositionPrft, Long>{
	
	/**
	 * Native SQL, so each Object[] holds columns in the select order: broker, investor, exchange,
	 * instrument, hedge flag, direction, total volume, average price. The price is
	 * volume-weighted. For example, 2 lots at 100 and 3 at 110 give (200+330)/5 = 106.
	 */
	@Query(value="SELECT brokerid,investorid,exchangeid,instrumentid,hedgeflag,direction,sum(volume) as volume,sum(volume*openprice)/sum(volume) as avgprice FROM t_s_investorpositiondetail "
			+ " GROUP BY brokerid,investorid,exchangeid,instrumentid,hedgeflag,direction ", nativeQuery=true)
	List<Object[]> getInvestorPositionDtlList();
	
	/**
	 * Six fields identify one position: broker, investor, exchange, instrument, direction and
	 * hedge flag. A single result is expected.
	 */
	@Query("select t from RiskInvestorPositionPrft t  where t.brokerID=:brokerID and t.investorID=:investorID and t.exchangeID=:exchangeID "
			+ "   and t.instrumentID=:instrumentID and t.direction=:direction and t.hedgeFlag=:hedgeFlag")
	RiskInvestorPositionPrft findByByKeyID(@Param("brokerID") String brokerID,@Param("investorID") String investorID,@Param("exchangeID") String exchangeID,
			@Param("instrumentID") String instrumentID,@Param("direction") String direction,@Param("hedgeFlag") String hedgeFlag);

	@Query("select t from RiskInvestorPositionPrft t  where t.brokerID=:brokerID and t.investorID=:investorID")
	List<RiskInvestorPositionPrft> findByBrAndInv(@Param("brokerID") String brokerID, @Param("investorID") String investorID);
	
	/**
	 * Removes every row for one currDate string in a single bulk statement. Entities already
	 * loaded are not updated.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RiskInvestorPositionPrft t where t.currDate=:currDate")
	void deleteRiskInvestorPositionPrftOfCurrDate(@Param("currDate") String currDate);
	
	/**
	 * Sets the accumulated ratios on all of the investor's rows at once and returns the number
	 * updated, so 0 means no rows exist for that pair.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update RiskInvestorPositionPrft r set r.maxAccPosiProfitRatio = :maxAccPosiProfitRatio, r.minAccPosiProfitRatio = :minAccPosiProfitRatio "
			+ "where r.brokerID = :brokerID and r.investorID = :investorID")
	int updateByBrAndInv(@Param("brokerID") String brokerID, @Param("investorID") String investorID, 
			@Param("maxAccPosiProfitRatio") BigDecimal maxAccPosiProfitRatio, @Param("minAccPosiProfitRatio") BigDecimal minAccPosiProfitRatio);

	/**
	 * Builds a grouping key by concatenation, for example "B1#I1#F1" from broker B1, investor I1
	 * and fund product F1. It applies no broker or user filter and keeps only positions above
	 * zero.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskInvestorPositionPrft(a.id,a.brokerID,a.investorID,a.accountID,a.fundProductID, "
			+ "a.exchangeID,a.productID,a.instrumentID,a.direction,a.hedgeFlag,a.position,a.open_avgPrice,a.marketLastPrice,a.posiProfit, "
			+ "a.posiProfitRatio, a.maxPosiProfitRatio,a.minPosiProfitRatio,a.fundNetValue,a.currDate,a.currTime,b.instClientAbbrName,"
			+ "c.shortProductName, a.brokerID || '#' || a.investorID || '#' || a.fundProductID,a.maxAccPosiProfitRatio,a.minAccPosiProfitRatio) "
			+ "from RiskInvestorPositionPrft a,InstClient b,FundProduct c where a.brokerID = b.instClientID and a.brokerID = c.instClientID "
			+ "and a.fundProductID = c.fundProductID and a.position>0")
	List<RiskInvestorPositionPrft> findData4SuperRisk();

	/**
	 * A null userID removes both user conditions, and a null brokerID covers all brokers. The
	 * UserFundProduct and UserAccount joins can still multiply rows, and DISTINCT collapses the
	 * identical tuples.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskInvestorPositionPrft(a.id,a.brokerID,a.investorID,a.accountID,a.fundProductID, "
			+ "a.exchangeID,a.productID,a.instrumentID,a.direction,a.hedgeFlag,a.position,a.open_avgPrice,a.marketLastPrice,a.posiProfit, "
			+ "a.posiProfitRatio, a.maxPosiProfitRatio,a.minPosiProfitRatio,a.fundNetValue,a.currDate,a.currTime,b.instClientAbbrName,"
			+ "c.shortProductName, a.brokerID || '#' || a.investorID || '#' || a.fundProductID,a.maxAccPosiProfitRatio,a.minAccPosiProfitRatio) "
			+ "from RiskInvestorPositionPrft a,InstClient b,FundProduct c,UserFundProduct d,UserAccount e where a.brokerID = b.instClientID "
			+ "and a.brokerID = c.instClientID and a.fundProductID = c.fundProductID and a.brokerID = d.instClientID "
			+ "and a.fundProductID = d.fundProductID and a.brokerID = e.instClientID and a.investorID = e.innerAccountID "
			+ "and (a.brokerID = :brokerID or :brokerID is null) and (d.userID = :userID or :userID is null) and (e.userID = :userID or :userID is null) "
			+ "and a.position>0")
	List<RiskInvestorPositionPrft> findData4Risk(@Param("brokerID") String brokerID, @Param("userID") String userID);

}
