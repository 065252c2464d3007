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
    * Both queries filter by broker, investor and a start/end time passed as strings.
    */
   List<OperInvestorTradingRightRisk> findTradeAuthorityNow(String brokerId, String investorId,String startTime,String endTime);

   List<TradeAuthorityChangeOnStream> queryTradeAuthorityChangeOnStream(String brokerId,String investorId,String startTime,String endTime);

   /**
    * Returns a string-keyed map rather than the changed entity.
    */
   Map<String,Object> changeAuthority(String account, OperInvestorTradingRightRisk investorTradingRight);

   List<InstClient> getInstClient();
}
