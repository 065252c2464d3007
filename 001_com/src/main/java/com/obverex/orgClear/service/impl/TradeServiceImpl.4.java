package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.SubAccountCapitalRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.SubProductFeeSetService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.tmp.TmpTradeQuery;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("tradeService")
public class TradeServiceImpl implements TradeService {

    @Inject
    TradeRepository tradeRepository;

    @Inject
    SubAccountCapitalRepository subAccountCapitalRepository;

    @Inject
    SubProductFeeSetService subProductFeeSetService;

    private FrameworkSession session;

    private static Log logger = LogFactory.getLog(TraderServiceImpl.class);

    /**
     * 获取子账户品种手续费
     */
    private SubProductFeeSet getSubProductFeeSet(Trade trade) {
        String instClientID = (String) session.getAttribute("instClientID");
        return subProductFeeSetService.findByPK(trade.getSubAccountId(), trade.getExchangeId(), trade.getProductID(),
                trade.getProductType(), instClientID);
    }

    /**
     * 计算交易手续费
     */
    public BigDecimal getTradeFee(Trade trade) throws ServiceException {
        BigDecimal value = new BigDecimal("0");
        // 取得合约乘数
        List<Instrument> insts = getInstrument(trade);
        if (insts.size() != 1) {
            throw new ServiceException(ExceptionEnum.INST_ERROR.code(), ExceptionEnum.INST_ERROR.desc());
        }
        Long volumeMultiple = insts.get(0).getVolumeMultiple();
        BigDecimal vm = new BigDecimal(volumeMultiple.longValue());

        logger.info("合约乘数： " + volumeMultiple.doubleValue());

        SubProductFeeSet subProductFeeSet = getSubProductFeeSet(trade);
        if (null == subProductFeeSet) {
            throw new ServiceException(ExceptionEnum.SUBPRODFEESET_ERROR.code(),
                    ExceptionEnum.SUBPRODFEESET_ERROR.desc());
        }

        BigDecimal tradeFeeRate = subProductFeeSet.getTradeFeeRate();
        BigDecimal tradeFeeAmt = subProductFeeSet.getTradeFeeAmt();
        logger.info("交易手续费率： " + tradeFeeRate);

        // 计算交易手续费
        value = trade.getTradePrice().multiply(vm);
        value = value.multiply(tradeFeeRate);
        value = value.setScale(8, BigDecimal.ROUND_HALF_UP);
        value = value.multiply(trade.getVolume());

        BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt).setScale(4);
        value = value.add(feeAmount).setScale(2, BigDecimal.ROUND_HALF_UP);

        logger.info("交易手续费： " + value);

        trade.setTradeFee(value);
        return value;
    }

    /**
     * 用户查询本账户成交数量
     */
    @Override
    public List<Map<String, Object>> dealCount(Map<String, Object> map) {

        String instClientID = map.get("instClientID").toString();
        String userID = (String) session.getAttribute("userId");

        //查询用户用户类型，判断用户类型分别进行有无用户查询。
        List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
        List<Object[]> objs = new ArrayList<Object[]>();
        if (userType != null && !userType.isEmpty()) {
            if (userType.get(0).getUserType().equals(TradeTypeEnum.CN_SPECTRADETYPE.getStringValue())) {
                //有用户查询
                objs = tradeRepository.dealCountByUserType((String) map.get("subAccountID"), (String) map.get("settleDate"), instClientID, userID);
            } else {
                objs = tradeRepository.dealCount((String) map.get("subAccountID"), (String) map.get("settleDate"), instClientID);
            }
        } else {//无用户查询
            objs = tradeRepository.dealCount((String) map.get("subAccountID"), (String) map.get("settleDate"), instClientID);
        }

        if (CollectionUtils.isEmpty(objs)) {
            return null;
        }
        double sumVolume = 0;
        double tradeMoney = 0;
        double tradeFee = 0;

        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < objs.size(); i++) {
            Object[] obj = objs.get(i);


            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("subAccountID", obj[0]);
            dataMap.put("settleDate", obj[1]);
            dataMap.put("exchID", obj[2]);
            dataMap.put("productID", obj[3]);
            dataMap.put("instrumentId", obj[4]);
            dataMap.put("direction", obj[5]);
            dataMap.put("offsetFlag", obj[6]);
            dataMap.put("hedgeFlag", obj[7]);
            dataMap.put("tradePrice", obj[8]);
            dataMap.put("volume", obj[9]);
            dataMap.put("tradeMoney", obj[10]);
            dataMap.put("tradeFee", obj[11]);
            dataMap.put("instClientID", obj[12]);
            listMap.add(dataMap);

            sumVolume = sumVolume + Double.parseDouble(obj[9].toString());
            tradeMoney = tradeMoney + Double.parseDouble(obj[10].toString());
            if (obj[11] == null || "".equals(obj[11].toString())) {
                obj[11] = "0";
            }
            tradeFee = tradeFee + Double.parseDouble(obj[11].toString());
        }
        Map<String, Object> tmpEntity = new HashMap<String, Object>();
        tmpEntity.put("subAccountID", "");
        tmpEntity.put("settleDate", "");
        tmpEntity.put("exchID", "");
        tmpEntity.put("productID", "");
        tmpEntity.put("instrumentId", "");
        tmpEntity.put("direction", "");
        tmpEntity.put("offsetFlag", "");
        tmpEntity.put("hedgeFlag", "");
        tmpEntity.put("tradePrice", "");
        tmpEntity.put("volume", sumVolume);
        tmpEntity.put("tradeMoney", tradeMoney);
        tmpEntity.put("tradeFee", tradeFee);
        tmpEntity.put("instClientID", "");


        listMap.add(tmpEntity);
        return listMap;
    }

    /**
     * 成交记录
     */
    public List<Trade> findTradeQuery(Trade trade, String type) {
        List<Trade> finalList = new ArrayList<Trade>();
        String instClientID = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        if (null == instClientID) {
            instClientID = trade.getInstClientID();
        }
        String subAccountID = PsUtil.convertToNull(trade.getSubAccountId());

        List<Object[]> objList = new ArrayList<Object[]>();
        List<TradeUser> tradeList = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
        String userType = "";
        if (!tradeList.isEmpty()) {
            userType = tradeList.get(0).getUserType();
        }
        List<Trade> groub = new ArrayList<Trade>();
        if (type.equals("2")) {
            if (UserTypeEnum.CN_TRADER.getStringValue().equals(userType)) {//有用户查询
                objList = tradeRepository.findTradeGroupByUserID(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subAccountID, PsUtil.convertToNull(instClientID), PsUtil.convertToNull(trade.getEndDate()), userID);
            } else {//无用户查询
                objList = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subAccountID, PsUtil.convertToNull(instClientID), PsUtil.convertToNull(trade.getEndDate()));
            }
        } else if (type.equals("1")) {
            List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByTradeUser(PsUtil.convertToNull(instClientID),
                    PsUtil.convertToNull(subAccountID));
            for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
                List<Object[]> tmp = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subCapitalAccount.getSubAccountID(), PsUtil.convertToNull(subCapitalAccount.getInstClientID()), PsUtil.convertToNull(trade.getEndDate()));
                objList.addAll(tmp);
            }
        } else if (type.equals("0")) {
            List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByBuisnessGroup(PsUtil.convertToNull(instClientID));
            for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
                boolean flag = false;
                if (subCapitalAccount.getSubAccountGroupID() == null || subCapitalAccount.getSubAccountGroupID().equals("")) {
                    continue;
                }
                String subAccountGroupID[] = subCapitalAccount.getSubAccountGroupID().split(",");
                for (int i = 0; i < subAccountGroupID.length; i++) {
                    if ((subAccountGroupID[i].equals(subAccountID) || PsUtil.convertToNull(subAccountID) == null)
                            && (subCapitalAccount.getInstClientID().equals(instClientID) || PsUtil.convertToNull(instClientID) == null)) {
                        flag = true;
                        break;
                    }
                }
                if (flag == true) {
                    List<Object[]> tmp = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subCapitalAccount.getSubAccountID(), PsUtil.convertToNull(subCapitalAccount.getInstClientID()), PsUtil.convertToNull(trade.getEndDate()));
                    objList.addAll(tmp);
                }
            }
        }
        for (int i = 0; i < objList.size(); i++) {
            Object[] obj = objList.get(i);
            Trade t = new Trade();
            String subAccountId = com.obverex.orgClear.util.StringUtils.convertToString(obj[0]);
            String volume = com.obverex.orgClear.util.StringUtils.convertToString(obj[1]);
            String tradeFee = com.obverex.orgClear.util.StringUtils.convertToString(obj[2]);
            String endDate = com.obverex.orgClear.util.StringUtils.convertToString(obj[4]);
            if ("".equals(tradeFee)) {
                tradeFee = "0";
            }

            String tradeInstClientID = com.obverex.orgClear.util.StringUtils.convertToString(obj[3]);
            t.setTradeDate("小计");
            t.setInstClientID(tradeInstClientID);
            t.setSubAccountId(subAccountId);
            t.setEndDate(endDate);
            t.setVolume(NumberUtils.formatBigDecimal(new BigDecimal(volume), 2));
            t.setTradeFee(NumberUtils.formatBigDecimal(new BigDecimal(tradeFee), 2));
            groub.add(t);
        }
        for (Trade t : groub) {
            List<Trade> list = tradeRepository.findTradeQuery(PsUtil.convertToNull(t.getEndDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), t.getSubAccountId(), t.getInstClientID());
            finalList.addAll(mark(list));
            t.setInstClientID(list.get(0).getInstClientID());
            finalList.add(t);
        }
        return finalList;
    }

    public List<Trade> mark(List<Trade> tmp) {
        for (int i = 0; i < tmp.size(); i++) {
            tmp.get(i).setVolume(NumberUtils.formatBigDecimal(tmp.get(i).getVolume(), 0));
            tmp.get(i).setTradePrice(NumberUtils.formatBigDecimal(tmp.get(i).getTradePrice(), 3));
        }
        return tmp;
    }

    public List<TmpTradeQuery> mark1(List<TmpTradeQuery> tmp) {
        for (int i = 0; i < tmp.size(); i++) {
            tmp.get(i).setVolume(NumberUtils.formatBigDecimal(tmp.get(i).getVolume(), 0));
            tmp.get(i).setTradePrice(NumberUtils.formatBigDecimal(tmp.get(i).getTradePrice(), 3));
            tmp.get(i).setTradeIdStr(tmp.get(i).getTradeId().toString());
        }
        return tmp;
    }

    /**
     * 导出成交记录
     */
    public List<TmpTradeQuery> exportByConditions(Trade trade, String type) {
        String instClientID = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        if (null == instClientID) {
            instClientID = trade.getInstClientID();
        }

        List<TradeUser> tradeList = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
        String userType = "";
        if (!tradeList.isEmpty()) {
            userType = tradeList.get(0).getUserType();
        }
        List<TmpTradeQuery> finalList = new ArrayList<TmpTradeQuery>();
        String subAccountID = PsUtil.convertToNull(trade.getSubAccountId());

        List<Object[]> objList = new ArrayList<Object[]>();
        List<TmpTradeQuery> groub = new ArrayList<TmpTradeQuery>();
        if (type.equals("2")) {
            if (UserTypeEnum.CN_TRADER.getStringValue().equals(userType)) {//有用户查询
                objList = tradeRepository.findTradeGroupByUserID(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subAccountID, PsUtil.convertToNull(instClientID), PsUtil.convertToNull(trade.getEndDate()), userID);
            } else {//无用户查询
                objList = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subAccountID, PsUtil.convertToNull(instClientID), PsUtil.convertToNull(trade.getEndDate()));
            }
        } else if (type.equals("1")) {
            List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByTradeUser(PsUtil.convertToNull(instClientID), PsUtil.convertToNull(subAccountID));
            for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
                List<Object[]> tmp = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subCapitalAccount.getSubAccountID(), PsUtil.convertToNull(subCapitalAccount.getInstClientID()), PsUtil.convertToNull(trade.getEndDate()));
                objList.addAll(tmp);
            }
        } else if (type.equals("0")) {
            List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByBuisnessGroup(PsUtil.convertToNull(instClientID));
            for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
                boolean flag = false;
                if (subCapitalAccount.getSubAccountGroupID() == null || subCapitalAccount.getSubAccountGroupID().equals("")) {
                    continue;
                }
                String subAccountGroupID[] = subCapitalAccount.getSubAccountGroupID().split(",");
                for (int i = 0; i < subAccountGroupID.length; i++) {
                    if ((subAccountGroupID[i].equals(subAccountID) || PsUtil.convertToNull(subAccountID) == null)
                            && (subCapitalAccount.getInstClientID().equals(instClientID) || PsUtil.convertToNull(instClientID) == null)) {
                        flag = true;
                        break;
                    }
                }
                if (flag == true) {
                    List<Object[]> tmp = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subCapitalAccount.getSubAccountID(), PsUtil.convertToNull(subCapitalAccount.getInstClientID()), PsUtil.convertToNull(trade.getEndDate()));
                    objList.addAll(tmp);
                }
            }
        }

        for (int i = 0; i < objList.size(); i++) {
            Object[] obj = objList.get(i);
            TmpTradeQuery t = new TmpTradeQuery();
            String subAccountId = com.obverex.orgClear.util.StringUtils.convertToString(obj[0]);
            String volume = com.obverex.orgClear.util.StringUtils.convertToString(obj[1]);
            String tradeFee = com.obverex.orgClear.util.StringUtils.convertToString(obj[2]);
            String tradeInstClientID = com.obverex.orgClear.util.StringUtils.convertToString(obj[3]);
            String endDate = com.obverex.orgClear.util.StringUtils.convertToString(obj[4]);
            if ("".equals(tradeFee)) {
                tradeFee = "0";
            }
            t.setInstClientID(tradeInstClientID);
            t.setTradeDate("小计");
            t.setSubAccountId(subAccountId);
            t.setVolume(NumberUtils.formatBigDecimal(new BigDecimal(volume), 2));
            t.setTradeFee(NumberUtils.formatBigDecimal(new BigDecimal(tradeFee), 3));
            t.setEndDate(endDate);
            groub.add(t);
        }
        for (TmpTradeQuery t : groub) {
            List<TmpTradeQuery> list = tradeRepository.exportByConditions(PsUtil.convertToNull(t.getEndDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), t.getSubAccountId(), t.getInstClientID());
            finalList.addAll(mark1(list));
            t.setInstClientID(list.get(0).getInstClientID());
            t.setSubAccountName(list.get(0).getSubAccountName());
            finalList.add(t);
        }
        TmpTradeQuery all = totalTrade(trade);
        all.setTradeFee(NumberUtils.formatBigDecimal(all.getTradeFee(), 2));

        BigDecimal volume = BigDecimal.ZERO;
        BigDecimal tradeFee = BigDecimal.ZERO;
        for (TmpTradeQuery entity : finalList) {

            if (!entity.getTradeDate().equals("小计")){
                volume = entity.getVolume().add(volume);

                if (entity.getTradeFee() != null) {
                    tradeFee = entity.getTradeFee().add(tradeFee);
                    entity.setTradeFeeStr(entity.getTradeFee().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    entity.setTradeFeeStr("待结算");
                }
            } else {
                if (entity.getTradeFee() != null) {
                    entity.setTradeFeeStr(entity.getTradeFee().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    entity.setTradeFeeStr("待结算");
                }
            }

        }
        all.setVolume(volume);
        all.setTradeFee(tradeFee);
        all.setTradeFeeStr(tradeFee.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        finalList.add(all);

        for (int i = 0; i < finalList.size(); i++) {
            finalList.get(i).setVolume(NumberUtils.formatBigDecimal(finalList.get(i).getVolume(), 0));
            if (finalList.get(i).getTradePrice() != null) {
                finalList.get(i).setTradePrice(NumberUtils.formatBigDecimal(finalList.get(i).getTradePrice(), 2));
                DecimalFormat df = new DecimalFormat(",##0.000");
                finalList.get(i).setTradePriceStr(df.format(finalList.get(i).getTradePrice()));
                if(finalList.get(i).getHedgeFlag() == null) {
                    finalList.get(i).setHedgeFlag("");
                }
                if(finalList.get(i).getOffsetFlag() == null) {
                    finalList.get(i).setOffsetFlag("");
                }
            }
        }
        return finalList;
    }
}
