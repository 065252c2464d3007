package com.obverex.orgClear.service.impl;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.TradeSearchTypeEnum;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.util.GeneralSerialUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("tradeService")
public class TradeServiceImpl implements TradeService {
    @Inject
    SubCapitalAccountRepository subCapitalAccountRepository;

    @Inject
    TradeRepository tradeRepository;

    private FrameworkSession session;
    /**
     * 把成交单自动录入成交表中
     */
    public List<Trade> addTradeAuto() {
        List<Trade> result = new ArrayList<>();
        List<Trade> capTrade =  findTradeByType(TradeSearchTypeEnum.CN_YJYEJWM.getStringValue(),new Trade());
        // 查询一对一关系
        List<Object[]> relationList = subCapitalAccountRepository.findSingleToSingle();
        Map<String, String> relationMap = new HashMap<String, String>();
        for(Object[] tmp : relationList){
            // Key is column 0 and column 2 joined by "-", matching instClientID-innerAccountID
            // below. Column 1 becomes both sub account and investor. A later row with the same key
            // overwrites an earlier one.
            relationMap.put(tmp[0].toString()+"-"+tmp[2].toString(), tmp[1].toString());
        }
        for(Trade entity : capTrade){
            //穿透逻辑
            if (relationMap.containsKey(entity.getInstClientID()+"-"+entity.getInnerAccountID())){
                entity.setSubAccountId(relationMap.get(entity
                        .getInstClientID()+"-"+entity.getInnerAccountID()));
                entity.setInvestorId(relationMap.get(entity
                        .getInstClientID()+"-"+entity.getInnerAccountID()));
                // A non-numeric price string throws here, and nothing from this run is saved.
                entity.setTradePrice(new BigDecimal(entity.getTradePriceStr()));
                entity.setTradeSrc("1");
                entity.setTradeFee(null);
                //成交单号
                entity.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));
                entity.setIsOtcTrade(true);
                entity.setErrorCode(BigDecimal.ZERO);
                entity.setErrorMsg(" ");
                entity.setBrokerOtFee(BigDecimal.ZERO);
                entity.setBrokerTradeFee(BigDecimal.ZERO);
                entity.setOtFee(BigDecimal.ZERO);
                entity.setOtVolume(BigDecimal.ZERO);
                entity.setUserID(null);
                result.add(entity);
            }
        }
        tradeRepository.save(result);
        return result;
    }

    /**
     * 批量保存成交单，若已存在相同交易所、成交号和方向的成交单则不保存并返回错误信息
     * @param saveList 录入的成交单
     * @return flag=1时value为保存的成交单，flag=0时errorMsg为错误信息
     */
    public Map<String, Object> saveBulkUpdateData(List<Trade> saveList) {
        Map<String,Object> result = new HashMap<String,Object>();
        String settleDate = getSysDate();
        List<Long> ids = new ArrayList<Long>();
        for(Trade entity : saveList) {
        	ids.add(entity.getId());
        }
        // saveList must not be empty. The lookup uses only the first entry's institution and sub
        // account, so the batch is expected to share them.
        List<Trade> tradeList = tradeRepository.getTradeBySrcAndID(settleDate,saveList.get(0).getInstClientID(),saveList.get(0).getSubAccountId(),ids);
        Map<String,Trade> tradeMap = new HashMap<String,Trade>();
        for (Trade entity : tradeList) {
        	// Only key membership matters here, so a stored trade overwriting another with the
        	// same key changes nothing.
        	tradeMap.put(entity.getExchangeId() + "-" + entity.getOriginTradeID() + "-" + entity.getDirection(), entity);
        }
        String errorMsg = "";
        for (Trade entity : saveList){
        	if(tradeMap.containsKey(entity.getExchangeId() + "-" + entity.getOriginTradeID() + "-" + entity.getDirection())) {
        		// Any direction other than the sell value is reported as buy.
        		String direction = "买";
        		if (entity.getDirection().equals(DirectionEnum.CN_SELL.getStringValue())){
                    direction = "卖";
                }
        		errorMsg += "已存在机构" + entity.getInstClientID() + "下资产单元" + entity.getSubAccountId()
        				+ "在交易所" + entity.getExchangeId() + direction + "方向的" + entity.getOriginTradeID() + "成交单!\n";
        	}
        }
        // All or nothing: one conflicting trade blocks the whole batch, and every conflict is
        // listed in errorMsg.
        if(errorMsg.equals("")) {
        	tradeRepository.save(saveList);
        	result.put("flag", 1);
        	result.put("value", saveList);
        } else {
        	result.put("flag", 0);
        	result.put("errorMsg", errorMsg);
        }
        return result;
    }
    
    /**
     * 根据当前登陆人查用户状态
     */
    public TradeUser findUserType() {
    	// Both attributes are cast to String, so a value of another type throws
    	// ClassCastException.
    	String instClientId = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        String isactive = tradeRepository.findType(userID, instClientId);
        TradeUser tradeUser = new TradeUser();
        tradeUser.setIsActive(isactive);
        tradeUser.setUserID(userID);
        tradeUser.setInstClientID(instClientId);
        return tradeUser;
    }
}
