/*
 * Reads investor futures volume-control limits, filtered by a required type string. Three kinds of
 * method serve it: listing queries that join display names, single-row lookups that return managed
 * entities, and a type-wide fetch. The listing queries come in pairs. One of each pair handles
 * rows tied to a real exchange and product, which get the product name from Product. The other
 * handles rows whose exchange and product are both 'default', which get a fixed literal instead,
 * because they have no Product row to join. A caller wanting every limit for a broker or account
 * has to run both queries of a pair and merge the results.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorFutureVolumeControl;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("riskInvestorFutureVolumeControlRepository")
@EntityClass(entityClass = RiskInvestorFutureVolumeControl.class)
public interface RiskInvestorFutureVolumeControlRepository extends CrudRepository<RiskInvestorFutureVolumeControl, Long>{
	
	/**
	 * All joins are inner, so a row without a matching InstClient, CapitalAccount (on broker and
	 * inner account) and Product (on product and exchange) is dropped. Each optional filter is
	 * switched off by passing null. For example, brokerID null with investorID "A1" returns A1's
	 * rows under every broker. DISTINCT compares the whole constructed tuple, so duplicates made
	 * by the joins collapse.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskInvestorFutureVolumeControl(a.id,a.brokerID,a.accountID,a.type,a.exchID,a.productID,a.instrumentID, "
			+ "a.maxPositionInst,a.maxBuyPositionInst,a.maxSellPositionInst,a.maxKillOrderInst,a.maxOpenPro,"
			+ "a.maxOpenInst,a.maxOrderVolumeSin,a.maxOrderValueSin,a.maxOrderVolumePro,a.maxOrderVolumeProNoKill,"
			+ "a.maxTraderValuePro, b.instClientAbbrName,c.accountName,d.productName,a.productClass) from RiskInvestorFutureVolumeControl a,InstClient b,CapitalAccount c,Product d where "
			+ "a.brokerID = b.instClientID and a.brokerID = c.instClientID and a.accountID = c.innerAccountID and "
			+ "a.productID = d.productID and a.productID != 'default' and a.exchID = d.exchID and a.exchID != 'default' and a.type = :type and (a.brokerID = :brokerID or :brokerID is null) and (a.accountID = :investorID or :investorID is null)")
	List<RiskInvestorFutureVolumeControl> findByBrokerIDAndInvestorID(@Param("brokerID") String brokerID,
			@Param("investorID") String investorID,@Param("type") String type);
	
	/**
	 * Counterpart of the query above for the 'default' exchange and product rows. There is no
	 * Product join, and a constant literal fills the product-name constructor slot, so the same
	 * constructor signature is reused.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskInvestorFutureVolumeControl(a.id,a.brokerID,a.accountID,a.type,a.exchID,a.productID,a.instrumentID, "
			+ "a.maxPositionInst,a.maxBuyPositionInst,a.maxSellPositionInst,a.maxKillOrderInst,a.maxOpenPro,"
			+ "a.maxOpenInst,a.maxOrderVolumeSin,a.maxOrderValueSin,a.maxOrderVolumePro,a.maxOrderVolumeProNoKill,"
			+ "a.maxTraderValuePro, b.instClientAbbrName,c.accountName,'默认',a.productClass) from RiskInvestorFutureVolumeControl a,InstClient b,CapitalAccount c where "
			+ "a.brokerID = b.instClientID and a.brokerID = c.instClientID and a.accountID = c.innerAccountID and "
			+ "a.productID = 'default' and a.exchID = 'default' and a.type = :type and (a.brokerID = :brokerID or :brokerID is null) and (a.accountID = :investorID or :investorID is null)")
	List<RiskInvestorFutureVolumeControl> findByBrokerIDAndInvestorIDAndProductIsDefault(@Param("brokerID") String brokerID,
			@Param("investorID") String investorID,@Param("type") String type);
	
	/**
	 * Scopes results to accounts linked to userID through UserAccount. Unlike the unscoped
	 * variant, brokerID has no null escape: a null brokerID makes the equality unknown, so nothing
	 * is returned.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskInvestorFutureVolumeControl(a.id,a.brokerID,a.accountID,a.type,a.exchID,a.productID,a.instrumentID, "
			+ "a.maxPositionInst,a.maxBuyPositionInst,a.maxSellPositionInst,a.maxKillOrderInst,a.maxOpenPro,"
			+ "a.maxOpenInst,a.maxOrderVolumeSin,a.maxOrderValueSin,a.maxOrderVolumePro,a.maxOrderVolumeProNoKill,"
			+ "a.maxTraderValuePro, c.instClientAbbrName,d.accountName,e.productName,a.productClass) from RiskInvestorFutureVolumeControl a,UserAccount b,InstClient c,CapitalAccount d,Product e "
			+ "where a.brokerID = b.instClientID and a.accountID = b.innerAccountID and "
			+ "a.brokerID = c.instClientID and a.brokerID = d.instClientID and a.accountID = d.innerAccountID and "
			+ "a.productID = e.productID and a.exchID = e.exchID and a.productID != 'default' and a.exchID != 'default' and a.type = :type and a.brokerID = :brokerID and (a.accountID = :investorID or :investorID is null) and b.userID = :userID")
	List<RiskInvestorFutureVolumeControl> findByBrokerIDAndInvestorIDAndUserID(@Param("brokerID") String brokerID,
			@Param("investorID") String investorID,@Param("userID") String userID,@Param("type") String type);
	
	/**
	 * User-scoped counterpart for 'default' rows. It keeps the same required brokerID and userID,
	 * and it puts the literal where the product name would go.
	 */
	@Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskInvestorFutureVolumeControl(a.id,a.brokerID,a.accountID,a.type,a.exchID,a.productID,a.instrumentID, "
			+ "a.maxPositionInst,a.maxBuyPositionInst,a.maxSellPositionInst,a.maxKillOrderInst,a.maxOpenPro,"
			+ "a.maxOpenInst,a.maxOrderVolumeSin,a.maxOrderValueSin,a.maxOrderVolumePro,a.maxOrderVolumeProNoKill,"
			+ "a.maxTraderValuePro, c.instClientAbbrName,d.accountName,'默认',a.productClass) from RiskInvestorFutureVolumeControl a,UserAccount b,InstClient c,CapitalAccount d "
			+ "where a.brokerID = b.instClientID and a.accountID = b.innerAccountID and "
			+ "a.brokerID = c.instClientID and a.brokerID = d.instClientID and a.accountID = d.innerAccountID and "
			+ "a.productID = 'default' and a.exchID = 'default' and a.type = :type and a.brokerID = :brokerID and (a.accountID = :investorID or :investorID is null) and b.userID = :userID")
	List<RiskInvestorFutureVolumeControl> findByBrokerIDAndInvestorIDAndUserIDAndProductIsDefault(@Param("brokerID") String brokerID,
			@Param("investorID") String investorID,@Param("userID") String userID,@Param("type") String type);
	
	/**
	 * Returns the managed entity rather than a constructed copy. Spring Data returns null when no
	 * row has this id.
	 */
	@Query("select a from RiskInvestorFutureVolumeControl a where a.id = :id")
	RiskInvestorFutureVolumeControl findByID(@Param("id") Long id);
	
	/**
	 * An empty instrumentID marks a product-level limit. A null parameter never matches, so every
	 * argument must be supplied.
	 */
	@Query("select a from RiskInvestorFutureVolumeControl a where a.brokerID = :brokerID and a.accountID = :investorID "
			+ " and a.exchID = :exchID and a.productID = :productID and a.instrumentID = '' and a.type = :type and a.productClass = :productClass")
	List<RiskInvestorFutureVolumeControl> findByBrokerIDAndInvestorIDAndExchIDAndProductID(@Param("brokerID") String brokerID,
			@Param("investorID") String investorID,@Param("exchID") String exchID,@Param("productID") String productID,@Param("type") String type,@Param("productClass") String productClass);
	
	/**
	 * Returns the instrument-level limits under the same product. Rows whose instrumentID is null
	 * match neither this query nor the product-level one.
	 */
	@Query("select a from RiskInvestorFutureVolumeControl a where a.brokerID = :brokerID and a.accountID = :investorID "
			+ " and a.exchID = :exchID and a.productID = :productID and a.instrumentID <> '' and a.type = :type and a.productClass = :productClass")
	List<RiskInvestorFutureVolumeControl> findByBrokerIDAndInvestorIDAndExchIDAndProductIDAndInstrumentID(@Param("brokerID") String brokerID,
			@Param("investorID") String investorID,@Param("exchID") String exchID,@Param("productID") String productID,@Param("type") String type,@Param("productClass") String productClass);
	
	/**
	 * Overloads the inherited no-argument findAll, limiting it to one type and skipping all joins.
	 */
	@Query("select a from RiskInvestorFutureVolumeControl a  where a.type = :type")
	List<RiskInvestorFutureVolumeControl> findAll(@Param("type") String type);

}
