/*
 * Declares trading-authority operations. It queries current OperInvestorTradingRightRisk rows and
 * TradeAuthorityChangeOnStream change records by the same four filters. It also applies a change
 * chosen by an operateType string and lists InstClient entries.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.TradeAuthorityChangeOnStream;
import com.obverex.orgClear.entity.sync.OperInvestorTradingRightRisk;

import java.util.List;
import java.util.Map;

@Gateway
public interface TradeAuthorityManageService {
   /**
    * Both queries filter by broker, exchange, trader and instrument, passed as strings.
    */
   List<OperInvestorTradingRightRisk> findTradeAuthorityNow(String brokerId, String exchID,String traderID,String instrumentID);

   List<TradeAuthorityChangeOnStream> queryTradeAuthorityChangeOnStream(String brokerId,String exchID,String traderID,String instrumentID);

   /**
    * Returns a string-keyed result map rather than the changed entity.
    */
   Map<String,Object> changeAuthority(String operateType, OperInvestorTradingRightRisk operInvestorTradingRightRisk);

   List<InstClient> getInstClient();
}
