package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.util.GeneralSerialUtil;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

@Named("tradeService")
public class TradeServiceImpl implements TradeService {

    @Inject
    TradeRepository tradeRepository;


    /* 校验交易日 */
    private Boolean checkTradingDay(String tradingDay) {
        Boolean flag = true;
        String regEx = "[0-9]{4}[0-9]{2}[0-9]{2}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(tradingDay);
        if (matcher.matches()) {
            String month = tradingDay.substring(4, 6);
            String day = tradingDay.substring(6, 8);
            // Month and day are bounded only from above.
            if (Integer.parseInt(month) > 12) {
                flag = false;
            }
            if (Integer.parseInt(day) > 31) {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /* 校验交易时间 */
    private Boolean checkTradingTime(String tradingTime) {
        Boolean flag = true;
        String regEx = "[0-9]{2}:[0-9]{2}:[0-9]{2}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(tradingTime);
        if (matcher.matches()) {
            String hour = tradingTime.substring(0, 2);
            String minute = tradingTime.substring(3, 5);
            String second = tradingTime.substring(6, 8);
            // The bounds are inclusive, so 24, 60 and 60 pass.
            if (Integer.parseInt(hour) > 24) {
                flag = false;
            }
            if (Integer.parseInt(minute) > 60) {
                flag = false;
            }
            if (Integer.parseInt(second) > 60) {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /* 校验原成交编号 */
    private Boolean checkOriginTradeID(String originTradeID, String exchID) {
        Boolean flag = true;
        String regEx = "";

        // exchID must not be null. These four exchanges take only 1 to 64 digits; any other
        // exchange takes 1 to 64 characters with no comma, single quote or double quote.
        if (exchID.equals("SHFE") || exchID.equals("CFFEX") || exchID.equals("CZCE") || exchID.equals("DCE")) {
            regEx = "[\\d]{1,64}";  //数字1~64位
        } else {
            regEx = "[^,'\"]{1,64}";
        }
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(originTradeID);
        if (!matcher.matches())
            flag = false;
        return flag;

    }

    /* 校验成交数量 */
    private Boolean checkVolume(String volume) {
        Boolean flag = true;
        // Accepts 1 to 99999999 with no sign or leading zero.
        String regEx = "[1-9][0-9]{0,7}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(volume);
        if (!matcher.matches())
            flag = false;
        return flag;
    }

    /* 校验成交价格 */
    private Boolean checktradePrice(String volume) {
        Boolean flag = true;
        // No leading zero, up to 14 integer digits, and an optional point with 0 to 8 decimals, so
        // "12." passes and "0.5" fails.
        String regEx = "[1-9][0-9]{0,13}|[1-9][0-9]{0,13}\\.[0-9]{0,8}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(volume);
        if (!matcher.matches())
            flag = false;
        return flag;
    }

    //为实体类某些字段赋值并保存
    public List<Trade> saveUploadData(List<Trade> tradeList) {
        for (Trade trade : tradeList) {
            // A null or non-numeric price string throws here, and since the save follows the loop,
            // nothing in the list is saved.
            trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));

            trade.setTradeFee(null);
            trade.setTradeSrc("1");

            // Each trade gets a fresh serial id, replacing any id it already had.
            trade.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));

            trade.setIsOtcTrade(true);

            //设置默认值
            trade.setErrorCode(BigDecimal.ZERO);
            trade.setErrorMsg(" ");
            trade.setBrokerOtFee(BigDecimal.ZERO);
            trade.setBrokerTradeFee(BigDecimal.ZERO);
            trade.setOtFee(BigDecimal.ZERO);
            trade.setOtVolume(BigDecimal.ZERO);


        }
        tradeRepository.save(tradeList);
        return tradeList;
    }


}
