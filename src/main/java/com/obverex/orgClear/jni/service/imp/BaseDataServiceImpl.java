/*
 * Answers the read-only lookups of the JNI-facing BaseDataService (accounts, trades, orders,
 * positions, investors, brokers, fees, margins, historical trades and exchange rates), plus a
 * password check, an unsupported password change and a heartbeat. Each lookup passes its filter
 * arguments through PsUtil.convertToNull and hands them to an injected repository or mapper.
 * Mapper rows arrive as column-name maps, and history rows arrive as Object arrays. These are
 * copied field by field into response objects, with numeric columns parsed into BigDecimal through
 * the private toString helper. The class keeps no mutable state beyond its injected collaborators,
 * and no call order is required between methods.
 */
package com.obverex.orgClear.jni.service.imp;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperInvestorFee;
import com.obverex.orgClear.entity.sync.OperInvestorMargin;
import com.obverex.orgClear.entity.sync.OperUser;
import com.obverex.orgClear.enums.OperOrderStatusEnum;
import com.obverex.orgClear.jni.service.BaseDataService;
import com.obverex.orgClear.mapper.OperClientPositionMapper;
import com.obverex.orgClear.mapper.OperOrderMapper;
import com.obverex.orgClear.mapper.OperTradeMapper;
import com.obverex.orgClear.model.response.InvestorHisTradeResponse;
import com.obverex.orgClear.model.response.InvestorRsp;
import com.obverex.orgClear.model.response.OrderDataRsp;
import com.obverex.orgClear.model.response.PositionDataRsp;
import com.obverex.orgClear.model.response.TradeDataRsp;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRateRepository;
import com.obverex.orgClear.repository.HisTradeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInvestorAccountRepository;
import com.obverex.orgClear.repository.OperInvestorFeeRepository;
import com.obverex.orgClear.repository.OperInvestorMarginRepository;
import com.obverex.orgClear.repository.OperUserRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

/**
 * Registered under the name "baseDataService", which is the name injection points use to look this
 * implementation up.
 */
@Named("baseDataService")
public class BaseDataServiceImpl implements BaseDataService{
	/**
	 * Shared logger, written only by updateTraderPassword and heartSessionCheck.
	 */
	private static Logger logger=Logger.getLogger(BaseDataServiceImpl.class);
	@Inject
	private OperUserRepository operUserRepository;
	
	@Inject
	private OperInvestorAccountRepository operInvestorAccountRepository;

	/**
	 * The three mappers return rows as maps keyed by result column name, so the string keys read
	 * below must match those columns exactly, including letter case.
	 */
	@Inject
	private OperTradeMapper operTradeMapper;
	
	@Inject
	private OperOrderMapper operOrderMapper;
	
	@Inject
	private OperClientPositionMapper operClientPositionMapper;
	
	@Inject
	private InstClientRepository instClientRepository;
	
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	
	@Inject
	private OperInvestorFeeRepository operInvestorFeeRepository;

   @Inject 
   private OperInvestorMarginRepository operInvestorMarginRepository;
   
   @Inject
   private CapitalAccountRepository capitalAccountRepository;
   
   @Inject 
   HisTradeRepository hisTradeRepository;
   
   @Inject
   private ExchangeRateRepository exchangeRateRepository;
	/**
	 * Looks up the operator by user ID within the broker given as instClientID, then compares the
	 * stored password with the supplied one using String.equals.
	 */
	@Override
	public boolean validatePassword(String instClientID, String userName, String password) throws ServiceException {
		// The repository takes the user name first and the broker ID second, the reverse of this
		// method's parameter order.
		OperUser operUser = operUserRepository.findByUserIDAndBrokerID(userName, instClientID);
		// An unknown user and a wrong password raise the same code 1 and the same message, so
		// callers cannot tell the two cases apart.
		if(null==operUser){
			throw new ServiceException(1, "用户名或密码错误");
		}
		if(!operUser.getPassword().equals(password)){
			throw new ServiceException(1, "用户名或密码错误");
		}
		// Failure is always reported by exception, so this method never returns false.
		return true;
	}


	/**
	 * Builds one list with the sub-capital accounts first, followed by the capital accounts
	 * matching the same broker, user and investor filters.
	 */
	@Override
	public List<OperInvestorAccount> queryActualAccountByTraderID(String brokerID, String userID, String investorID)
			throws ServiceException {
		List<OperInvestorAccount> subAccountList=operInvestorAccountRepository.getSubCapByTradeID(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(userID), PsUtil.convertToNull(investorID));
		// A null sub-account result becomes a fresh list, so the addAll below always has a list to
		// append to.
		if(null==subAccountList){
			subAccountList=new ArrayList<OperInvestorAccount>();
		}
		List<OperInvestorAccount> accountList=operInvestorAccountRepository.getCapByTradeID(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(userID), PsUtil.convertToNull(investorID));
		if(null!=accountList&&!accountList.isEmpty()){
			subAccountList.addAll(accountList);
		}
		return subAccountList;
	}

    
	
	
	@Override
	public List<TradeDataRsp> queryActualTradeByTraderID(String brokerID, String userID, String investorID)
			throws ServiceException {
        List<TradeDataRsp> resultList=new ArrayList<TradeDataRsp>();
        // The mapper takes broker, investor and then user, which differs from this method's
        // broker, user, investor order.
        List<Map<String,Object>> operTradeSubCapList=operTradeMapper.findTradeByUser(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(investorID), PsUtil.convertToNull(userID));
        if(null==operTradeSubCapList||operTradeSubCapList.isEmpty()){
        	return new ArrayList<TradeDataRsp>();
        }else{
        	TradeDataRsp rsp =null;
        	for(Map<String,Object> objs:operTradeSubCapList){
        		// The userID argument, not a row column, fills the user field of each response.
        		// The tradevolume and tradeprice columns must hold numeric text, because new
        		// BigDecimal rejects null or non-numeric strings.
        		rsp=new TradeDataRsp(toString(objs.get("investorid")), toString(objs.get("exchangeid")), toString(objs.get("instrumentid")), userID, toString(objs.get("tradeid")), toString(objs.get("direction")), toString(objs.get("offsetflag")),
        				toString(objs.get("hedgeflag")), new BigDecimal(toString(toString(objs.get("tradevolume")))), new BigDecimal(toString(toString(objs.get("tradeprice")))), toString(objs.get("tradeTime")), toString(objs.get("tradingday")),toString(objs.get("userOrderLocalId")),toString(objs.get("userCustom")));
        		resultList.add(rsp);
        	}
        }
		return resultList;
	}


	/**
	 * Returns the user's orders, including failed ones, as the mapper name indicates. Each row is
	 * mapped the same way as in queryActualOrderNoTradeByTraderID, except that the investor column
	 * key here is "investorId".
	 */
	@Override
	public List<OrderDataRsp> queryActualOrderByTraderID(String brokerID, String userID, String investorID)
			throws ServiceException {
		List<OrderDataRsp> resultList=new ArrayList<OrderDataRsp>();
		List<Map<String,Object>> orderList=operOrderMapper.findOperOrderAndFailedByUser(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(investorID), PsUtil.convertToNull(userID));
		if(null==orderList||orderList.isEmpty()){
			return new ArrayList<OrderDataRsp>();
		}else{
			OrderDataRsp rsp=null;
			for(Map<String, Object> orderMap:orderList){
				// errorid goes through Integer.parseInt, so every row needs an integer error ID.
				// For example, "0" parses to 0, while a null value fails. The five volume and
				// price columns need numeric text for BigDecimal.
				rsp=new OrderDataRsp(toString(orderMap.get("investorId")), toString(orderMap.get("exchID")), toString(orderMap.get("instrumentID")), userID, toString(orderMap.get("direction")), toString(orderMap.get("offsetFlag")), 
						toString(orderMap.get("hedgeFlag")), new BigDecimal(toString(toString(orderMap.get("volume")))), new BigDecimal(toString(toString(orderMap.get("limitPrice")))), 
						toString(orderMap.get("insertTime")), toString(orderMap.get("orderStatus")), toString(orderMap.get("orderSysID")), new BigDecimal(toString(toString(orderMap.get("volumecancled")))), 
						new BigDecimal(toString(toString(orderMap.get("volumetraded")))), new BigDecimal(toString(toString(orderMap.get("volumeremain")))), toString(orderMap.get("tradingday")), 
						Integer.parseInt(toString(orderMap.get("errorid"))), toString(orderMap.get("errorMsg")), toString(orderMap.get("userOrderLocalId")), toString(orderMap.get("userCustom")), toString(orderMap.get("orderLocalID")));
				resultList.add(rsp);
			}
		}
		return resultList;
	}


	/**
	 * Maps each position row into a PositionDataRsp with eleven BigDecimal quantities: today's and
	 * yesterday's position and cost, frozen amounts, closed amounts, average price, floating
	 * profit and yesterday's frozen closing.
	 */
	@Override
	public List<PositionDataRsp> queryActualPositionByTraderID(String brokerID, String userID, String investorID)
			throws ServiceException {
        List<PositionDataRsp> resultList=new ArrayList<PositionDataRsp>();
        List<Map<String,Object>> positionList=operClientPositionMapper.findPosByUserQuery(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(investorID), PsUtil.convertToNull(userID));
        if(null==positionList||positionList.isEmpty()){
        	// Unlike the other mapper-based methods, the empty case returns the list created above
        	// rather than a new one; either way the caller gets an empty list.
        	return resultList;
        }else{
        	PositionDataRsp rsp=null;
        	for(Map<String,Object> positionMap:positionList){
        		// The lowercase keys such as "positioncost" and the mixed-case keys "positionAvg"
        		// and "floatProfit" must each match the mapper's column labels as written.
        		rsp=new PositionDataRsp(toString(positionMap.get("investorid")), toString(positionMap.get("brokerid")), toString(positionMap.get("exchangeid")), toString(positionMap.get("instrumentid")), 
        				userID, toString(positionMap.get("direction")), new BigDecimal(toString(toString(positionMap.get("position")))), new BigDecimal(toString(toString(positionMap.get("positioncost")))), 
        				new BigDecimal(toString(toString(positionMap.get("ydposition")))), new BigDecimal(toString(toString(positionMap.get("ydpositioncost")))), new BigDecimal(toString(toString(positionMap.get("frozenposition")))), 
        				new BigDecimal(toString(toString(positionMap.get("frozenclosing")))), new BigDecimal(toString(toString(positionMap.get("positionclose")))), 
        				new BigDecimal(toString(toString(positionMap.get("ydpositionclose")))),new BigDecimal(toString(toString(positionMap.get("positionAvg")))),
        				new BigDecimal(toString(toString(positionMap.get("floatProfit")))),new BigDecimal(toString(toString(positionMap.get("ydfrozenclosing")))));
           resultList.add(rsp);
        	}
        }
		return resultList;
	}


	/**
	 * Restricts the order query to four working statuses: partly traded in queue, untraded in
	 * queue, partly cancelled in queue, and partly traded partly cancelled. Only orders that still
	 * have untraded volume are returned.
	 */
	@Override
	public List<OrderDataRsp> queryActualOrderNoTradeByTraderID(String brokerID, String userID, String investorID)
			throws ServiceException {
		List<OrderDataRsp> resultList=new ArrayList<OrderDataRsp>();
		List<String> statusList=new ArrayList<String>();
		statusList.add(OperOrderStatusEnum.CN_PART_TRANSACTION_IN.getStringValue());
		statusList.add(OperOrderStatusEnum.CN_NO_DEAL_IN.getStringValue());
		statusList.add(OperOrderStatusEnum.CN_PART_CANCEL_IN.getStringValue());
		statusList.add(OperOrderStatusEnum.CN_PART_DEAL_PART_CANCEL.getStringValue());
		// The status strings are passed as a list, so the mapper filters on membership in that
		// set.
		List<Map<String,Object>> orderSubCapList=operOrderMapper.findOperOrderByUser(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(investorID), PsUtil.convertToNull(userID), statusList);
		if(null==orderSubCapList||orderSubCapList.isEmpty()){
			return new ArrayList<OrderDataRsp>();
		}else{
			OrderDataRsp rsp=null;
			for(Map<String, Object> orderMap:orderSubCapList){
				rsp=new OrderDataRsp(toString(orderMap.get("investorid")), toString(orderMap.get("exchID")), toString(orderMap.get("instrumentID")), userID, toString(orderMap.get("direction")), toString(orderMap.get("offsetFlag")), 
						toString(orderMap.get("hedgeFlag")), new BigDecimal(toString(toString(orderMap.get("volume")))), new BigDecimal(toString(toString(orderMap.get("limitPrice")))), 
						toString(orderMap.get("insertTime")), toString(orderMap.get("orderStatus")), toString(orderMap.get("orderSysID")), new BigDecimal(toString(toString(orderMap.get("volumecancled")))), 
						new BigDecimal(toString(toString(orderMap.get("volumetraded")))), new BigDecimal(toString(toString(orderMap.get("volumeremain")))), toString(orderMap.get("tradingday")), 
						Integer.parseInt(toString(orderMap.get("errorid"))), toString(orderMap.get("errorMsg")),toString(orderMap.get("userOrderLocalId")),toString(orderMap.get("userCustom")),toString(orderMap.get("orderLocalID")));
				resultList.add(rsp);
			}		
		}		
		return resultList;
	}


	/**
	 * Password changes are not supported. Every call logs a notice and throws ServiceException
	 * code 1 without reading any argument.
	 */
	@Override
	public void updateTraderPassword(String instClientID, String traderID, String oldPassword, String newPassword)
			throws ServiceException {
        logger.info("该版本暂时不支持修改交易员密码");
		throw new ServiceException(1, "该版本暂时不支持修改交易员密码");
		
	}

	/**
	 * Combines the investors reached through sub-capital accounts with those reached through
	 * capital accounts for the given broker and user, with sub-capital entries first.
	 */
	@Override
	public List<InvestorRsp> queryInvestor(String instClientID, String userID) {
	    List<InvestorRsp> resultList=subCapitalAccountRepository.getSubAccByBrokerIDAndUserID(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(userID));
	if(null==resultList){
		resultList=new ArrayList<InvestorRsp>();
	}
	 // These arguments go to the capital-account repository as received, without
	 // PsUtil.convertToNull.
	 List<InvestorRsp> capInvestorList=capitalAccountRepository.getAccByBrokerIDAndUserID(instClientID,userID);
	if(null!=capInvestorList&&capInvestorList.size()>0){
		resultList.addAll(capInvestorList);
	}
		return resultList;
	}

	/**
	 * Returns every broker the repository's query-all method yields, unchanged.
	 */
	@Override
	public List<InstClient> queryBroker() throws ServiceException {
		return instClientRepository.findByQueryAll();
	}
	
	/**
	 * Only writes a log line. It reads and changes no data, so it can be called at any time.
	 */
	@Override
	public void heartSessionCheck(){
		logger.info("=============JNI前置维持session有效=================");
	}
	
	/**
	 * A null-preserving toString: null stays null instead of becoming the text "null". Callers
	 * that feed the result to BigDecimal or Integer.parseInt therefore still depend on the column
	 * being non-null.
	 */
	private String toString(Object o){
		if(o==null){
			return null;
		}else{
			return o.toString();
		}
	}
	
	/**
	 * Passes the five normalized filters straight through. Unlike the list-building methods, a
	 * null repository result is returned as null rather than an empty list.
	 */
	@Override
	public List<OperInvestorFee> queryInvestorFee(String brokerID, String userID, String investorID, String exchID,
			String instrumentID) {
		return operInvestorFeeRepository.findSubCapByUserQuery(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(userID), PsUtil.convertToNull(investorID), PsUtil.convertToNull(exchID), PsUtil.convertToNull(instrumentID));
	}

	/**
	 * Same pass-through pattern as queryInvestorFee, applied to margin rates.
	 */
	@Override
	public List<OperInvestorMargin> queryInvestorMargin(String brokerID, String userID, String investorID,
			String exchID, String instrumentID) {
		return operInvestorMarginRepository.findSubCapByUserQuery(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(userID), PsUtil.convertToNull(investorID), PsUtil.convertToNull(exchID), PsUtil.convertToNull(instrumentID));
	}

	/**
	 * Reads historical trades by settlement date and the usual filters, then maps each positional
	 * Object array into a response.
	 */
	@Override
	public List<InvestorHisTradeResponse> querHisTrade(String settleDate, String brokerID, String userID, String investorID,
			String exchID, String instrumentID) {
		
		// This initial list is replaced by the repository result below, so it only matters if that
		// assignment is removed.
		List<Object[]> resultList=new ArrayList<>();
		
		List<InvestorHisTradeResponse> list =new ArrayList<>();
		
		resultList = hisTradeRepository.findHistyByTrade(PsUtil.convertToNull(settleDate), PsUtil.convertToNull(brokerID), PsUtil.convertToNull(userID), PsUtil.convertToNull(investorID),
				PsUtil.convertToNull(exchID), PsUtil.convertToNull(instrumentID));
		
		 // Only null is special-cased. An empty result skips the loop and returns the empty list
		 // built above.
		 if(null==resultList){
				return new ArrayList<InvestorHisTradeResponse>();
			}
		
		InvestorHisTradeResponse investorHisTradeResponse;
		for(int i=0;i<resultList.size();i++){
		     Object[] h = resultList.get(i);
			 // Array positions are fixed: indexes 0 through 7 and 11 through 12 become strings,
			 // and 8 through 10 become BigDecimal. Each row therefore needs at least 13 elements,
			 // with numeric text at 8, 9 and 10.
			 investorHisTradeResponse = new InvestorHisTradeResponse(toString(h[0]),toString(h[1]),toString(h[2]),toString(h[3]), 
					 	toString(h[4]),toString(h[5]), toString(h[6]), toString(h[7]),new BigDecimal(toString(h[8])),
					 	new BigDecimal(toString(h[9])),new BigDecimal(toString(h[10])),toString(h[11]),
					 	toString(h[12]));
			 list.add(investorHisTradeResponse);
		    }
		
		return list;
	}

	/**
	 * Returns the current rate records from sourceCurrency to targetCurrency after normalizing
	 * both codes, without post-processing.
	 */
	@Override
	public List<ExchangeRate> getExchangeRate(String sourceCurrency, String targetCurrency) {
		
		return exchangeRateRepository.findCurExchangeRate(PsUtil.convertToNull(sourceCurrency), PsUtil.convertToNull(targetCurrency));
	}


}
