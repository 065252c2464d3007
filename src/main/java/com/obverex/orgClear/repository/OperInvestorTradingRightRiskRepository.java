/*
 * Loads per-trader trading-right rows with buy/sell and open/close permissions. Either query can
 * be narrowed by broker, trader, exchange and instrument, and each null argument drops its filter.
 * Matching is exact, not substring. The second query also limits the rows to traders linked to a
 * user account.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInvestorTradingRightRisk;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * In getRiskRight2, rows are joined to UserAccount on broker = instClientID and trader =
 * innerAccountID. A trader linked to several user accounts would otherwise appear once per link,
 * which is why the select is distinct over the nine projected fields. With userID null, every link
 * counts, and distinct collapses the repeats. Its userID parameter comes last in the Java
 * signature.
 */
@Repository("operInvestorTradingRightRiskRepository")
@EntityClass(entityClass = OperInvestorTradingRightRisk.class)
public interface OperInvestorTradingRightRiskRepository
        extends CrudRepository<OperInvestorTradingRightRisk, Long> {
    //加载
    @Query("select o from OperInvestorTradingRightRisk o where (o.brokerID=:brokerageFirmID or :brokerageFirmID is null) "
            + "and (o.traderID=:traderID or :traderID is null) and (o.exchID =:exchID or :exchID is null) " +
            "and (o.instrumentID =:instrumentID or :instrumentID is null)")
    List<OperInvestorTradingRightRisk> getRiskRight(@Param("brokerageFirmID") String brokerageFirmID,
                                                    @Param("traderID") String traderID, @Param("exchID") String exchID,
                                                    @Param("instrumentID") String instrumentID);
    //按用户加载
    @Query("select distinct new com.obverex.orgClear.entity.sync.OperInvestorTradingRightRisk(a.traderID,a.exchID,a.instrumentID,a.buyOpen, a.buyClose,a.sellOpen,a.sellClose," +
            "a.brokerID,a.productClass) " +
            "from OperInvestorTradingRightRisk a,UserAccount b where a.brokerID = b.instClientID and a.traderID = b.innerAccountID " +
            "and (b.userID = :userID or :userID is null) and (a.brokerID=:brokerageFirmID or :brokerageFirmID is null) "
            + " and (a.traderID=:traderID or :traderID is null) " +
            " and (a.exchID =:exchID or :exchID is null) " +
            " and (a.instrumentID =:instrumentID or :instrumentID is null)")
    List<OperInvestorTradingRightRisk> getRiskRight2(@Param("brokerageFirmID") String brokerageFirmID,
                                                    @Param("traderID") String traderID, @Param("exchID") String exchID,
                                                    @Param("instrumentID") String instrumentID, @Param("userID") String userID);

}
