package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

/**
 * Position summary of an inner funds account and product on a settle date: the row of
 * TmpSubPositionQuery without the trader columns, which stay null.
 */
public class TmpPositionQuery extends TmpSubPositionQuery {

    private static final long serialVersionUID = 1L;

    public TmpPositionQuery() {
    }

    public TmpPositionQuery(String settleDate, String accountID, String brokerageFirmID, String brokerageFirmName,
                            String exchID, String productID, String productName, String delivDate, BigDecimal netPosition,
                            BigDecimal settlePrice, BigDecimal offsetProfitloss, BigDecimal positionProfitloss, String currency) {
        super(settleDate, accountID, brokerageFirmID, brokerageFirmName, null, null, exchID, productID, productName,
                delivDate, netPosition, settlePrice, offsetProfitloss, positionProfitloss, currency);
    }
}
