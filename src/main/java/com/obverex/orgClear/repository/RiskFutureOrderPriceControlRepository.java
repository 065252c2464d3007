/*
 * Repository for futures order price-deviation limits per broker, investor, exchange and product.
 * A row with both productID and exchID equal to 'default' is the investor's fallback, and each
 * listing comes as a pair: one query for specific rows and one for default rows. The listings join
 * InstClient and CapitalAccount for display names, and the user-scoped pair also joins
 * UserAccount. insertIntoSync pushes a limit into the shared sync table.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskFutureOrderPriceControl;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskFutureOrderPriceControlRepository")
@EntityClass(entityClass = RiskFutureOrderPriceControl.class)
public interface RiskFutureOrderPriceControlRepository extends CrudRepository<RiskFutureOrderPriceControl,Long> {

    /**
     * Inner joins drop any row whose client, account or product is missing. This query requires
     * both productID and exchID to differ from 'default', while the default query requires both to
     * equal it, so a row with only one of them set to 'default' appears in neither. Null broker or
     * investor arguments disable those filters.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskFutureOrderPriceControl(a.id,a.brokerID,a.investorID,a.productID," +
            "a.priceDegree,b.instClientAbbrName,c.accountName,d.productName,a.exchID) " +
            "from RiskFutureOrderPriceControl a,InstClient b,CapitalAccount c,Product d where a.brokerID = b.instClientID and a.brokerID = c.instClientID and a.investorID = c.innerAccountID and a.exchID = d.exchID and " +
            "a.productID = d.productID and a.productID != 'default' and a.exchID != 'default' and (a.brokerID = :brokerID or :brokerID is null) and (a.investorID = :investorID or :investorID is null)")
    List<RiskFutureOrderPriceControl> findByBrokerIDAndInvestorID(@Param("brokerID") String brokerID,@Param("investorID") String investorID);

    /**
     * Matches only fallback rows. Product has no join here, and the product name is the literal
     * 默认.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskFutureOrderPriceControl(a.id,a.brokerID,a.investorID,a.productID," +
            "a.priceDegree,b.instClientAbbrName,c.accountName,'默认',a.exchID) " +
            "from RiskFutureOrderPriceControl a,InstClient b,CapitalAccount c where a.brokerID = b.instClientID and a.brokerID = c.instClientID and a.investorID = c.innerAccountID and " +
            "a.productID = 'default' and a.exchID = 'default' and (a.brokerID = :brokerID or :brokerID is null) and (a.investorID = :investorID or :investorID is null)")
    List<RiskFutureOrderPriceControl> findByBrokerIDAndInvestorIDAndProductIsDefault(@Param("brokerID") String brokerID,@Param("investorID") String investorID);


    /**
     * Only accounts linked to userID through UserAccount are returned. brokerID has no null
     * escape, so a null broker matches nothing. The distinct keyword collapses duplicates from
     * repeated joins.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskFutureOrderPriceControl(a.id,a.brokerID,a.investorID,a.productID," +
            "a.priceDegree,c.instClientAbbrName,d.accountName,e.productName,a.exchID) " +
            "from RiskFutureOrderPriceControl a,UserAccount b,InstClient c,CapitalAccount d,Product e where a.brokerID = b.instClientID and a.investorID = b.innerAccountID and a.brokerID = c.instClientID and a.brokerID = d.instClientID and a.investorID = d.innerAccountID and " +
            "a.exchID = e.exchID and a.productID = e.productID and a.productID != 'default' and a.exchID != 'default' and a.brokerID = :brokerID and (a.investorID = :investorID or :investorID is null) and b.userID = :userID")
    List<RiskFutureOrderPriceControl> findByBrokerIDAndInvestorIDAndUserID(@Param("brokerID") String brokerID,@Param("investorID") String investorID,@Param("userID") String userID);

    /**
     * The user-scoped counterpart for fallback rows, with the same required broker and user and
     * the literal 默认 as product name.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.RiskFutureOrderPriceControl(a.id,a.brokerID,a.investorID,a.productID," +
            "a.priceDegree,c.instClientAbbrName,d.accountName,'默认',a.exchID) " +
            "from RiskFutureOrderPriceControl a,UserAccount b,InstClient c,CapitalAccount d where a.brokerID = b.instClientID and a.investorID = b.innerAccountID and a.brokerID = c.instClientID and a.brokerID = d.instClientID and a.investorID = d.innerAccountID and " +
            "a.productID = 'default' and a.exchID = 'default' and a.brokerID = :brokerID and (a.investorID = :investorID or :investorID is null) and b.userID = :userID")
    List<RiskFutureOrderPriceControl> findByBrokerIDAndInvestorIDAndUserIDAndProductIsDefault(@Param("brokerID") String brokerID,@Param("investorID") String investorID,@Param("userID") String userID);

    /**
     * Returns null when no row has this id.
     */
    @Query("select a from RiskFutureOrderPriceControl a where a.id = :id")
    RiskFutureOrderPriceControl findByID(@Param("id") Long id);

    /**
     * Exact match on all four fields. The result is a list because nothing in this repository
     * enforces uniqueness, and it is empty when there is no match.
     */
    @Query("select a from RiskFutureOrderPriceControl a where a.brokerID = :brokerID and a.investorID = :investorID and a.exchID = :exchID and a.productID = :productID")
    List<RiskFutureOrderPriceControl> findByBrokerIDAndInvestorIDAndExchIDAndProductID(@Param("brokerID") String brokerID,@Param("investorID") String investorID,
                                                                       @Param("exchID") String exchID,@Param("productID") String productID);

    /**
     * Overrides findAll so that callers get a List instead of an Iterable.
     */
    @Query("select a from RiskFutureOrderPriceControl a")
    List<RiskFutureOrderPriceControl> findAll();

    /**
     * Writes the same sync table as RiskExchangeOrderControlRepository.insertIntoSync, but fills
     * riskctrlvaldouble from a Double instead of riskCtrlValInt. It returns the affected row
     * count, and those rows are also removed by that repository's deleteSync.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_investorriskrule(brokerID, investorID, riskCode, riskName, riskDimType, riskDimID, riskctrlvaldouble, resetTimeGap) VALUES(:brokerID,:InvestorID,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:riskctrlvaldouble,:ResetTimeGap); ", nativeQuery = true)
    int insertIntoSync(@Param("brokerID") String brokerID,
                       @Param("InvestorID") String investorID,
                       @Param("RiskCode") String riskCode,
                       @Param("RiskName") String riskName,
                       @Param("RiskDimType") String riskDimType,
                       @Param("RiskDimID") String riskDimID,
                       @Param("riskctrlvaldouble") Double riskCtrlValDouble,
                       @Param("ResetTimeGap") String resetTimeGap);
}
