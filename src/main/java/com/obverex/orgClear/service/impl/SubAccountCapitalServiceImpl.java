/*
 * Turns stored sub-account capital data into report rows for screens and exports. The
 * report-building methods prefer the client ID held in the injected FrameworkSession over the one
 * the caller passed. They also check the trade user's type to decide whether detail queries are
 * narrowed by user. Detail rows are picked by a type code, rounded to two places and given
 * formatted display strings. One variant also places base-account subtotal rows at each change of
 * settle date, account and client. An export method totals the non-subtotal rows, and the daily
 * statement method gathers the capital summary with the trade, position, money and offset sections
 * into one positional list.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.SubAccountCapital;
import com.obverex.orgClear.entity.dailysettle.SubOffsetDetail;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.BaseAccountCapitalRepository;
import com.obverex.orgClear.repository.SubAccountCapitalRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.SubAccountCapitalService;
import com.obverex.orgClear.service.SubCapitalAccountService;
import com.obverex.orgClear.service.SubMoneyIOService;
import com.obverex.orgClear.service.SubOffsetDetailService;
import com.obverex.orgClear.service.SubPositionDetailService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds sub-account capital report rows, grouped by settle date, account and client, with 小计
 * subtotal rows and a 合计 total row for export.
 */
@Named("subAccountCapitalService")
public class SubAccountCapitalServiceImpl implements  SubAccountCapitalService{
	/**
	 * Serves the detail capital rows for every report built here. It also serves the account lists
	 * that the manager and business-group modes expand into per-account queries. Its
	 * findBySubAccountIDQuery name is overloaded with one and with six filter arguments, and the
	 * two overloads return different row types.
	 */
	@Inject
	SubAccountCapitalRepository subAccountCapitalRepository;
	/**
	 * Read only by findBySubAccountQuery. Its rows never appear as detail lines. A base row
	 * reaches the result only when it matches a finished group, and it is then relabelled and
	 * emitted as that group's 小计 row.
	 */
	@Inject
	BaseAccountCapitalRepository baseAccountCapitalRepository;
	/**
	 * Consulted only by getDailyExportList, whose find result becomes the money in/out section of
	 * the statement.
	 */
	@Inject
	SubMoneyIOService subMoneyIOService;
	/**
	 * Only its dealCount result is used. getDailyExportList splits that result into trade detail
	 * rows and a trailing summary row.
	 */
	@Inject
	TradeService tradeService;
	/**
	 * Supplies the position section of getDailyExportList. The in, out and margin sums are rebuilt
	 * there from its detail rows.
	 */
	@Inject
	SubPositionDetailService subPositionDetailService;
	/**
	 * billQuerySubOffset is called twice per daily export with identical arguments. One call gives
	 * the exported detail list, and the other gives the volume and profit totals.
	 */
	@Inject
	SubOffsetDetailService subOffsetDetailService;
	/**
	 * Used only to look up the sub-account name for the daily statement header.
	 */
	@Inject
	SubCapitalAccountService subCapitalAccountService;
	/**
	 * findUserType decides, from the first returned user row, whether capital queries are narrowed
	 * by user. Both detail report builders and the summary method consult it before querying.
	 */
	@Inject
	TradeRepository tradeRepository;
	/**
	 * This supplies the instClientID and userId attributes. It is dereferenced without a null
	 * check in every method that reads it.
	 */
	private FrameworkSession session;
	
	/**
	 * Loads every stored row into one list, so the whole table is held in memory.
	 */
	public List<SubAccountCapital> findAll(){
        Iterable<SubAccountCapital> iter = subAccountCapitalRepository.findAll();
	    Iterator<SubAccountCapital> iterator = iter.iterator();
	    return IteratorUtils.toArrayList(iterator,0);
	}

	/**
	 * Each filter goes through PsUtil.convertToNull before it reaches the repository.
	 */
	public List<TmpSubAccountCapital> findByQuery(String settleDate,String traderID,String accountID,String currency){
		return subAccountCapitalRepository.findByQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(accountID),PsUtil.convertToNull(currency));
	}

	public List<TradeUser> findTradeUser(String instClientID){
		// Unlike the report builders, this passes the caller's instClientID straight through with
		// no session override. The result therefore depends only on the argument after
		// convertToNull.
		return subAccountCapitalRepository.findTradeUser(PsUtil.convertToNull(instClientID));
	}
	
	public List<SubAccountGroup> findBuisnessGroup(String instClientID){
		// Works like findTradeUser. The argument, after convertToNull, is the only filter, and the
		// session is not read.
		return subAccountCapitalRepository.findBuisnessGroup(PsUtil.convertToNull(instClientID));
	}
	
	public List<SubAccountCapital> findBySubAccountIDQuery(String subAccountID){
		// This one-argument overload returns stored SubAccountCapital entities. The report
		// builders use the six-argument repository overload, which returns TmpSubAccountCapital
		// rows instead.
		return subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(subAccountID));
	}
	
    /**
     * subAccountID and settleDate must be Strings in the map, or the cast throws
     * ClassCastException. A missing key passes null.
     */
    @SuppressWarnings("unchecked")
	public List<SubAccountCapital> findByQuery(Map<String,Object> map){
		// No PsUtil.convertToNull is applied here, unlike the String-parameter overload, so an
		// empty string reaches the repository as an empty string rather than as null.
		return subAccountCapitalRepository.find((String)map.get("subAccountID"),(String)map.get("settleDate"));
	}


	/**
	 * Returns formatted detail rows, each group of rows followed by its base-account subtotal
	 * rows. Rows are first chosen by type and collected into tmpEntitys and baseAccountEntitys.
	 * Every row is then rounded and formatted in place, and tmpEntitys is walked in order.
	 * Whenever the (settleDate, accountID, instClientID) key changes, the matching base rows are
	 * relabelled 小计: and emitted before the next group starts. endDate is passed with settleDate
	 * to every capital query as the second date filter.
	 */
	public List<TmpSubAccountCapital> findBySubAccountQuery(String settleDate,String endDate,String traderID,String subAccountID,String currency,String instClientID,String type){
    	// When the session holds an instClientID, it replaces the caller's argument for every
    	// query below.
    	String instClientIdSession = (String) session.getAttribute("instClientID");
    	// userID is read only by the user-type lookup in the type "2" branch. The manager and
    	// business-group branches ignore it.
    	String userID = (String) session.getAttribute("userId");
    	// Holds the same session value as instClientIdSession. It keeps that value when
    	// instClientID is replaced below, and only the user-type lookup reads it.
    	String instClientId = (String) session.getAttribute("instClientID");
		if(null != instClientIdSession){
			instClientID = instClientIdSession;
		} 
    	List<TmpSubAccountCapital> tmpEntitys = new ArrayList<TmpSubAccountCapital>();//子账号数据
    	// Base rows are never appended as they arrive. They reach the result only by matching a
    	// finished group, so a base row whose keys match no detail row is dropped.
    	List<TmpSubAccountCapital> baseAccountEntitys = new ArrayList<TmpSubAccountCapital>();//开户基金数据
    	// type "2" queries by sub-account, "1" by manager and "0" by business group. Any other
    	// value leaves both lists empty, so the method returns an empty list. A null type throws
    	// NullPointerException.
    	if(type.equals("2")){//按子账号
    		// The user-type lookup takes instClientId straight from the session, even when that is
    		// null, while the capital queries use the effective instClientID chosen above.
    		List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientId));
    		// A missing or empty user lookup runs the same unrestricted queries as a user whose
    		// type is not the trader type.
    		if(userType == null || userType.isEmpty()){
    			// With no user row, the detail query is not narrowed by user. instClientID here is
    			// the session value whenever the session holds one.
    			tmpEntitys = subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate));
        		// Base rows use the same six filters as the detail rows, so the subtotal
        		// candidates cover the same dates, trader, account, currency and client.
        		baseAccountEntitys = baseAccountCapitalRepository.findBaseAccountBySubAccountID(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate));
    		} else{
    			// Only the first returned user row is consulted. Its userType must be non-null,
    			// and its userID becomes the extra filter of the by-type query.
    			if(userType.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())){
            		// The base-account query that follows is not narrowed by user ID. Base rows
            		// for accounts outside this user's detail rows are still fetched, but they
            		// never match a group key taken from the detail rows, so none of them reaches
            		// the result.
            		tmpEntitys = subAccountCapitalRepository.findBySubAccountIDQueryByType(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate),userType.get(0).getUserID());
            		baseAccountEntitys = baseAccountCapitalRepository.findBaseAccountBySubAccountID(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate));
            	}else{
            		tmpEntitys = subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate));
            		// Identical to the lookup-empty branch, so only the trader type changes which
            		// detail query runs.
            		baseAccountEntitys = baseAccountCapitalRepository.findBaseAccountBySubAccountID(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate));
            	}
        	}
    	}else if (type.equals("1")){//按管理人
    		// Manager mode lists the sub-accounts for the client and sub-account filters, then
    		// queries each listed account with its own subAccountID and instClientID. The caller's
    		// subAccountID therefore only selects accounts and is replaced in the per-account
    		// queries.
    		List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByTradeUser(PsUtil.convertToNull(instClientID), PsUtil.convertToNull(subAccountID));
    		// Rows build up account by account, each account's rows in repository order. The
    		// grouping pass below depends on this order to decide where subtotals land.
    		for(SubCapitalAccount subCapitalAccount:subCapitalAccountList){
    			// Account and client IDs come from the listed account. Date, trader, currency and
    			// end date still come from the caller.
    			List<TmpSubAccountCapital> tmp = subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),PsUtil.convertToNull(currency),PsUtil.convertToNull(subCapitalAccount.getInstClientID()),PsUtil.convertToNull(endDate));
    			for(TmpSubAccountCapital tmpSubAccountCapital:tmp){
    				// contains relies on TmpSubAccountCapital.equals. A row returned for more than
    				// one account is kept once, in the order it was first seen.
    				if(!tmpEntitys.contains(tmpSubAccountCapital)){
    					// Example: if two listed accounts return equal rows, the first account's
    					// object is kept and the second is never added, so it is not formatted or
    					// exported.
    					tmpEntitys.add(tmpSubAccountCapital);
    				}
    			}
    			// Base rows use the same per-account filters as the detail rows, so each account's
    			// subtotal candidates line up with its detail rows.
    			List<TmpSubAccountCapital> list = baseAccountCapitalRepository.findBaseAccountBySubAccountID(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),PsUtil.convertToNull(currency),PsUtil.convertToNull(subCapitalAccount.getInstClientID()),PsUtil.convertToNull(endDate));
    			for(TmpSubAccountCapital tmpSubAccountCapital:list){
    				if(!baseAccountEntitys.contains(tmpSubAccountCapital)){
    					// Base rows are deduplicated the same way, so an equal base row fetched
    					// for two accounts can yield at most one subtotal.
    					baseAccountEntitys.add(tmpSubAccountCapital);
    				}
    			}
    		}
    	}else if (type.equals("0")){
    		// Business-group mode fetches every sub-account of the client and filters them in
    		// memory. The caller's subAccountID acts here as a group ID, not an account ID.
    		List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByBuisnessGroup(PsUtil.convertToNull(instClientID));
    		for(SubCapitalAccount subCapitalAccount:subCapitalAccountList){
    			boolean flag = false;
    			// Accounts with a null or empty group list never match, so they contribute no
    			// rows.
    			if(subCapitalAccount.getSubAccountGroupID()!=null && !subCapitalAccount.getSubAccountGroupID().equals("")){
    				// String.split drops trailing empty strings, so "G1,G2," yields just G1 and
    				// G2.
    				String[] subAccountGroupID = subCapitalAccount.getSubAccountGroupID().split(",");
    				// Each group ID is tested until one matches. With no subAccountID filter, the
    				// first element already passes the group test, and only the client test still
    				// decides.
    				for(int i=0;i<subAccountGroupID.length;i++){
    					// The group list is comma-separated and is not trimmed. With "G1,G2", a
    					// subAccountID of "G2" matches at the second element, but "G1, G2" would
    					// need " G2". An empty subAccountID or instClientID filter matches every
    					// account.
    					if((subAccountGroupID[i].equals(subAccountID) || PsUtil.convertToNull(subAccountID) == null) && (subCapitalAccount.getInstClientID().equals(instClientID) || PsUtil.convertToNull(instClientID)==null)){
    						// flag is set only when both the group test and the client test pass.
    						// The client test calls equals on the account's instClientID, so that
    						// value must be non-null whenever the group test passes.
    						flag = true;
    						// break stops at the first matching group ID, so an account listed
    						// under several matching groups is still queried only once.
    						break;
        				}
    				}
    				// Unmatched accounts trigger no queries at all. Matched accounts get the same
    				// per-account detail and base queries as manager mode.
    				if(flag){
    					// Account and client IDs come from the matched account. Date, trader,
    					// currency and end date come from the caller.
    					List<TmpSubAccountCapital> tmp = subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),PsUtil.convertToNull(currency),PsUtil.convertToNull(subCapitalAccount.getInstClientID()),PsUtil.convertToNull(endDate));
    					for(TmpSubAccountCapital tmpSubAccountCapital:tmp){
        					if(!tmpEntitys.contains(tmpSubAccountCapital)){
        						// Rows equal to ones already collected from an earlier account are
        						// skipped, and the first-seen object is kept.
        						tmpEntitys.add(tmpSubAccountCapital);
        					}
        				}
    					List<TmpSubAccountCapital> list = baseAccountCapitalRepository.findBaseAccountBySubAccountID(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),PsUtil.convertToNull(currency),PsUtil.convertToNull(subCapitalAccount.getInstClientID()),PsUtil.convertToNull(endDate));
    	    			for(TmpSubAccountCapital tmpSubAccountCapital:list){
    	    				if(!baseAccountEntitys.contains(tmpSubAccountCapital)){
    	    					baseAccountEntitys.add(tmpSubAccountCapital);
    	    				}
    	    			}
    				}
    			}
    		}
    	}
    	// The result holds the same row objects returned by the repositories, modified in place:
    	// amounts rounded, otherFee zeroed and subtotal settleDate overwritten.
    	List<TmpSubAccountCapital> result = new ArrayList<TmpSubAccountCapital>();
    	// An empty detail list skips the whole formatting pass, so base rows alone never produce
    	// output, even when they were fetched.
    	if(tmpEntitys !=null && tmpEntitys.size() >0){
    		// The group keys come from the first row, captured before any rows are modified.
    		String sDate = tmpEntitys.get(0).getSettleDate();
    		String accountID =tmpEntitys.get(0).getAccountID();
    		String sinstClientID = tmpEntitys.get(0).getInstClientID();
    		
        	// otherFee is always overwritten with 0.00, whatever the repository returned. The same
        	// holds for every detail and subtotal row below.
        	tmpEntitys.get(0).setOtherFee(new BigDecimal("0").setScale(2));//其他费用
        	// Each amount field is replaced by NumberUtils.formatBigDecimal at two places. This
        	// rounding block appears six times in this method: for row 0, for same-group rows, for
        	// new-group rows, and at three subtotal sites. Adding an amount field means editing
        	// every copy, plus the matching string blocks.
        	tmpEntitys.get(0).setFinalInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getFinalInterest(), 2));
        	tmpEntitys.get(0).setBalance(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getBalance(), 2));
        	tmpEntitys.get(0).setLastInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getLastInterest(), 2));
        	tmpEntitys.get(0).setMoneyIn(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getMoneyIn(), 2));
        	tmpEntitys.get(0).setMoneyOut(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getMoneyOut(), 2));
        	tmpEntitys.get(0).setOffsetProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getOffsetProfitloss(), 2));
        	// The ByTrade profit and loss fields are rounded separately from their settle-price
        	// counterparts. Neither is derived from the other here.
        	tmpEntitys.get(0).setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getOffsetProfitlossByTrade(), 2));
        	tmpEntitys.get(0).setPositionProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getPositionProfitloss(), 2));
        	tmpEntitys.get(0).setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getPositionProfitlossByTrade(), 2));
        	tmpEntitys.get(0).setDueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getDueProfitloss(), 2));
        	tmpEntitys.get(0).setUndueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getUndueProfitloss(), 2));
        	// Long, short and total margins are each rounded on their own. totalMargin is not
        	// recomputed from the other two.
        	tmpEntitys.get(0).setLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getLongMargin(), 2));
        	tmpEntitys.get(0).setShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getShortMargin(), 2));
        	tmpEntitys.get(0).setTotalMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getTotalMargin(), 2));
        	tmpEntitys.get(0).setTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getTradeFee(), 2));
        	tmpEntitys.get(0).setBrokerTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getBrokerTradeFee(), 2));
        	tmpEntitys.get(0).setRemainFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getRemainFee(), 2));
        	tmpEntitys.get(0).setDeferredFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getDeferredFee(), 2));
        	// buyMoney and sellMoney are rounded like every other amount. No net figure is derived
        	// from them in this method.
        	tmpEntitys.get(0).setBuyMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getBuyMoney(), 2));
        	tmpEntitys.get(0).setSellMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getSellMoney(), 2));
        	tmpEntitys.get(0).setOriginLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getOriginLongMargin(), 2));
        	tmpEntitys.get(0).setOriginShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getOriginShortMargin(), 2));
        	// Premium in and out stay two separate fields here. A net premium is computed only in
        	// getSumSubAccountCapital, from the stored entity there.
        	tmpEntitys.get(0).setPremiumIn(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getPremiumIn(), 2));
        	tmpEntitys.get(0).setPremiumOut(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getPremiumOut(), 2));
        	tmpEntitys.get(0).setExerciseFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getExerciseFee(), 2));
    		// The pattern puts grouping commas every three integer digits and always prints two
    		// decimals. For example, 1234567.5 gives 1,234,567.50, 0 gives 0.00 and -1234.5 gives
    		// -1,234.50.
    		DecimalFormat df0 = new DecimalFormat(",##0.00");
    		// Amounts pass through NumberUtils.formatBigDecimal with scale 2 before these display
    		// strings are built, so each string reflects the stored number. DecimalFormat.format
    		// throws IllegalArgumentException on a null amount, so every field must be non-null by
    		// this point.
    		tmpEntitys.get(0).setFinalInterestStr(df0.format(tmpEntitys.get(0).getFinalInterest()));
    		// Grouping uses three digits, so 1234567.50 prints as 1,234,567.50 and 999.00 prints
    		// as 999.00 with no separator.
    		tmpEntitys.get(0).setBalanceStr(df0.format(tmpEntitys.get(0).getBalance()));
    		tmpEntitys.get(0).setLastInterestStr(df0.format(tmpEntitys.get(0).getLastInterest()));
    		tmpEntitys.get(0).setMoneyInStr(df0.format(tmpEntitys.get(0).getMoneyIn()));
    		tmpEntitys.get(0).setMoneyOutStr(df0.format(tmpEntitys.get(0).getMoneyOut()));
    		// A loss uses DecimalFormat's default minus prefix, so -2500.40 prints as -2,500.40.
    		tmpEntitys.get(0).setOffsetProfitlossStr(df0.format(tmpEntitys.get(0).getOffsetProfitloss()));
    		// The ByTrade display setters put Str before ByTrade, as in
    		// setOffsetProfitlossStrByTrade, unlike the amount setters. A search for the amount
    		// setter's name plus Str will not find them.
    		tmpEntitys.get(0).setOffsetProfitlossStrByTrade(df0.format(tmpEntitys.get(0).getOffsetProfitlossByTrade()));
    		tmpEntitys.get(0).setPositionProfitlossStr(df0.format(tmpEntitys.get(0).getPositionProfitloss()));
    		tmpEntitys.get(0).setPositionProfitlossStrByTrade(df0.format(tmpEntitys.get(0).getPositionProfitlossByTrade()));
    		tmpEntitys.get(0).setDueProfitlossStr(df0.format(tmpEntitys.get(0).getDueProfitloss()));
    		tmpEntitys.get(0).setUndueProfitlossStr(df0.format(tmpEntitys.get(0).getUndueProfitloss()));
    		// The separators come from the JVM default locale, because the formatter is built from
    		// a pattern alone. Under a German default locale, 1234.50 would print as 1.234,50.
    		tmpEntitys.get(0).setLongMarginStr(df0.format(tmpEntitys.get(0).getLongMargin()));
    		tmpEntitys.get(0).setShortMarginStr(df0.format(tmpEntitys.get(0).getShortMargin()));
    		tmpEntitys.get(0).setTotalMarginStr(df0.format(tmpEntitys.get(0).getTotalMargin()));
    		tmpEntitys.get(0).setTradeFeeStr(df0.format(tmpEntitys.get(0).getTradeFee()));
    		tmpEntitys.get(0).setBrokerTradeFeeStr(df0.format(tmpEntitys.get(0).getBrokerTradeFee()));
    		tmpEntitys.get(0).setRemainFeeStr(df0.format(tmpEntitys.get(0).getRemainFee()));
    		// otherFee was just set to 0 with scale 2, so this string is 0.00 on every row.
    		tmpEntitys.get(0).setOtherFeeStr(df0.format(tmpEntitys.get(0).getOtherFee()));
    		tmpEntitys.get(0).setDeferredFeeStr(df0.format(tmpEntitys.get(0).getDeferredFee()));
    		tmpEntitys.get(0).setBuyMoneyStr(df0.format(tmpEntitys.get(0).getBuyMoney()));
    		tmpEntitys.get(0).setSellMoneyStr(df0.format(tmpEntitys.get(0).getSellMoney()));
    		tmpEntitys.get(0).setOriginLongMarginStr(df0.format(tmpEntitys.get(0).getOriginLongMargin()));
    		// If an amount still carried more than two decimals, DecimalFormat would round it with
    		// its default HALF_EVEN mode. So 1.005 would print as 1.00 and 1.015 as 1.02.
    		tmpEntitys.get(0).setOriginShortMarginStr(df0.format(tmpEntitys.get(0).getOriginShortMargin()));
    		tmpEntitys.get(0).setPremiumInStr(df0.format(tmpEntitys.get(0).getPremiumIn()));
    		tmpEntitys.get(0).setPremiumOutStr(df0.format(tmpEntitys.get(0).getPremiumOut()));
    		tmpEntitys.get(0).setExerciseFeeStr(df0.format(tmpEntitys.get(0).getExerciseFee()));
        	// The first row opens the first group, so no subtotal can precede it.
        	result.add(tmpEntitys.get(0));
    		// With a single row, no group change ever happens, so the else branch appends that
    		// group's subtotal.
    		if(tmpEntitys.size()>1){
    			// Example: with one base row per key, detail keys A, A, B, B, C produce A, A, 小计
    			// A, B, B, 小计 B, C. The closing 小计 C is added after the loop ends.
    			for(int i=1;i<tmpEntitys.size();i++){
        			// Rows are grouped only by runs of consecutive rows that share settleDate,
        			// accountID and instClientID. The repository order therefore decides where the
        			// 小计 rows land. Rows i >= 1 must have non-null settleDate, accountID and
        			// instClientID, or this comparison throws NullPointerException.
        			if(tmpEntitys.get(i).getSettleDate().equals(sDate) && tmpEntitys.get(i).getAccountID().equals(accountID) && tmpEntitys.get(i).getInstClientID().equals(sinstClientID)){
                    	// A continuation row leaves sDate, accountID and sinstClientID unchanged,
                    	// so a run of any length stays one group.
                    	tmpEntitys.get(i).setOtherFee(new BigDecimal("0").setScale(2));//其他费用
                    	tmpEntitys.get(i).setFinalInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getFinalInterest(), 2));
                    	tmpEntitys.get(i).setBalance(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBalance(), 2));
                    	tmpEntitys.get(i).setLastInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getLastInterest(), 2));
                    	tmpEntitys.get(i).setMoneyIn(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getMoneyIn(), 2));
                    	tmpEntitys.get(i).setMoneyOut(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getMoneyOut(), 2));
                    	tmpEntitys.get(i).setOffsetProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOffsetProfitloss(), 2));
                    	tmpEntitys.get(i).setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOffsetProfitlossByTrade(), 2));
                    	tmpEntitys.get(i).setPositionProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPositionProfitloss(), 2));
                    	tmpEntitys.get(i).setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPositionProfitlossByTrade(), 2));
                    	tmpEntitys.get(i).setDueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getDueProfitloss(), 2));
                    	tmpEntitys.get(i).setUndueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getUndueProfitloss(), 2));
                    	tmpEntitys.get(i).setLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getLongMargin(), 2));
                    	tmpEntitys.get(i).setShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getShortMargin(), 2));
                    	tmpEntitys.get(i).setTotalMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getTotalMargin(), 2));
                    	tmpEntitys.get(i).setTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getTradeFee(), 2));
                    	tmpEntitys.get(i).setBrokerTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBrokerTradeFee(), 2));
                    	tmpEntitys.get(i).setRemainFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getRemainFee(), 2));
                    	tmpEntitys.get(i).setDeferredFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getDeferredFee(), 2));
                    	tmpEntitys.get(i).setBuyMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBuyMoney(), 2));
                    	tmpEntitys.get(i).setSellMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getSellMoney(), 2));
                    	tmpEntitys.get(i).setOriginLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOriginLongMargin(), 2));
                    	tmpEntitys.get(i).setOriginShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOriginShortMargin(), 2));
                    	tmpEntitys.get(i).setPremiumIn(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPremiumIn(), 2));
                    	tmpEntitys.get(i).setPremiumOut(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPremiumOut(), 2));
                    	tmpEntitys.get(i).setExerciseFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getExerciseFee(), 2));
                    	// A new formatter is made per row. df and df0 share the same pattern, so
                    	// mixing them below gives the same text.
                    	DecimalFormat df = new DecimalFormat(",##0.00");  
                		tmpEntitys.get(i).setFinalInterestStr(df.format(tmpEntitys.get(i).getFinalInterest()));
                		tmpEntitys.get(i).setBalanceStr(df.format(tmpEntitys.get(i).getBalance()));
                		tmpEntitys.get(i).setLastInterestStr(df.format(tmpEntitys.get(i).getLastInterest()));
                		tmpEntitys.get(i).setMoneyInStr(df.format(tmpEntitys.get(i).getMoneyIn()));
                		tmpEntitys.get(i).setMoneyOutStr(df.format(tmpEntitys.get(i).getMoneyOut()));
                		tmpEntitys.get(i).setOffsetProfitlossStr(df.format(tmpEntitys.get(i).getOffsetProfitloss()));
                		tmpEntitys.get(i).setOffsetProfitlossStrByTrade(df.format(tmpEntitys.get(i).getOffsetProfitlossByTrade()));
                		tmpEntitys.get(i).setPositionProfitlossStr(df.format(tmpEntitys.get(i).getPositionProfitloss()));
                		tmpEntitys.get(i).setPositionProfitlossStrByTrade(df.format(tmpEntitys.get(i).getPositionProfitlossByTrade()));
                		tmpEntitys.get(i).setDueProfitlossStr(df.format(tmpEntitys.get(i).getDueProfitloss()));
                		tmpEntitys.get(i).setUndueProfitlossStr(df.format(tmpEntitys.get(i).getUndueProfitloss()));
                		tmpEntitys.get(i).setLongMarginStr(df.format(tmpEntitys.get(i).getLongMargin()));
                		tmpEntitys.get(i).setShortMarginStr(df.format(tmpEntitys.get(i).getShortMargin()));
                		tmpEntitys.get(i).setTotalMarginStr(df.format(tmpEntitys.get(i).getTotalMargin()));
                		tmpEntitys.get(i).setTradeFeeStr(df.format(tmpEntitys.get(i).getTradeFee()));
                		tmpEntitys.get(i).setBrokerTradeFeeStr(df.format(tmpEntitys.get(i).getBrokerTradeFee()));
                		tmpEntitys.get(i).setRemainFeeStr(df.format(tmpEntitys.get(i).getRemainFee()));
                		tmpEntitys.get(i).setOtherFeeStr(df.format(tmpEntitys.get(i).getOtherFee()));
                		tmpEntitys.get(i).setDeferredFeeStr(df0.format(tmpEntitys.get(i).getDeferredFee()));
                		tmpEntitys.get(i).setBuyMoneyStr(df0.format(tmpEntitys.get(i).getBuyMoney()));
                		tmpEntitys.get(i).setSellMoneyStr(df0.format(tmpEntitys.get(i).getSellMoney()));
                		tmpEntitys.get(i).setOriginLongMarginStr(df0.format(tmpEntitys.get(i).getOriginLongMargin()));
            			tmpEntitys.get(i).setOriginShortMarginStr(df0.format(tmpEntitys.get(i).getOriginShortMargin()));
            			tmpEntitys.get(i).setPremiumInStr(df0.format(tmpEntitys.get(i).getPremiumIn()));
            			tmpEntitys.get(i).setPremiumOutStr(df0.format(tmpEntitys.get(i).getPremiumOut()));
            			tmpEntitys.get(i).setExerciseFeeStr(df0.format(tmpEntitys.get(i).getExerciseFee()));
                    	// Each row is appended only after its strings are filled. The result keeps
                    	// the detail order, with subtotals inserted between runs.
                    	result.add(tmpEntitys.get(i));
        			}else{
        				//分组变化时，先追加上一组的小计行
        				if(baseAccountEntitys !=null && baseAccountEntitys.size() >0){
    	    				// On a group change, every base-account row matching the group just
    	    				// finished is appended as its 小计 row, before the new group's first
    	    				// row. More than one base row can match a group, and all are appended.
    	    				for(TmpSubAccountCapital entity : baseAccountEntitys){
    	    					// Base-account rows need non-null accountID, settleDate and
    	    					// instClientID, because equals is called on them.
    	    					if(entity.getAccountID().equals(accountID) && entity.getSettleDate().equals(sDate) && entity.getInstClientID().equals(sinstClientID)){
    	    						// The subtotal row is matched by its settleDate, and that
    	    						// value is overwritten here. So once a base-account row has
    	    						// been emitted as a subtotal, it can never match a later group
    	    						// again. If the same (settleDate, accountID, instClientID)
    	    						// group turns up again further down tmpEntitys, no second
    	    						// subtotal is added for it.
    	    						entity.setSettleDate("小计:");
    	    						// Subtotal rows get the same otherFee zeroing and rounding as
    	    						// detail rows, so a subtotal's otherFee string is 0.00 too.
    	    						entity.setOtherFee(new BigDecimal("0").setScale(2));//其他费用
    	    						// The subtotal shows the base row's own amounts. Nothing here
    	    						// sums the group's detail rows, so every subtotal figure comes
    	    						// from the base-account query.
    	    						entity.setFinalInterest(NumberUtils.formatBigDecimal(entity.getFinalInterest(), 2));
    	    						entity.setBalance(NumberUtils.formatBigDecimal(entity.getBalance(), 2));
    	    						entity.setLastInterest(NumberUtils.formatBigDecimal(entity.getLastInterest(), 2));
    	    						entity.setMoneyIn(NumberUtils.formatBigDecimal(entity.getMoneyIn(), 2));
    	    						entity.setMoneyOut(NumberUtils.formatBigDecimal(entity.getMoneyOut(), 2));
    	    			        	entity.setOffsetProfitloss(NumberUtils.formatBigDecimal(entity.getOffsetProfitloss(), 2));
    	    			        	entity.setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(entity.getOffsetProfitlossByTrade(), 2));
    	    			        	entity.setPositionProfitloss(NumberUtils.formatBigDecimal(entity.getPositionProfitloss(), 2));
    	    			        	entity.setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(entity.getPositionProfitlossByTrade(), 2));
    	    			        	entity.setDueProfitloss(NumberUtils.formatBigDecimal(entity.getDueProfitloss(), 2));
    	    			        	entity.setUndueProfitloss(NumberUtils.formatBigDecimal(entity.getUndueProfitloss(), 2));
    	    			        	entity.setLongMargin(NumberUtils.formatBigDecimal(entity.getLongMargin(), 2));
    	    			        	entity.setShortMargin(NumberUtils.formatBigDecimal(entity.getShortMargin(), 2));
    	    			        	entity.setTotalMargin(NumberUtils.formatBigDecimal(entity.getTotalMargin(), 2));
    	    			        	entity.setTradeFee(NumberUtils.formatBigDecimal(entity.getTradeFee(), 2));
    	    			        	entity.setBrokerTradeFee(NumberUtils.formatBigDecimal(entity.getBrokerTradeFee(), 2));
    	    			        	entity.setRemainFee(NumberUtils.formatBigDecimal(entity.getRemainFee(), 2));
    	    			        	entity.setDeferredFee(NumberUtils.formatBigDecimal(entity.getDeferredFee(), 2));
    	    			        	entity.setBuyMoney(NumberUtils.formatBigDecimal(entity.getBuyMoney(), 2));
    	    			        	entity.setSellMoney(NumberUtils.formatBigDecimal(entity.getSellMoney(), 2));
    	    			        	entity.setOriginLongMargin(NumberUtils.formatBigDecimal(entity.getOriginLongMargin(), 2));
    	    			        	entity.setOriginShortMargin(NumberUtils.formatBigDecimal(entity.getOriginShortMargin(), 2));
    	    			        	entity.setPremiumIn(NumberUtils.formatBigDecimal(entity.getPremiumIn(), 2));
    	    			        	entity.setPremiumOut(NumberUtils.formatBigDecimal(entity.getPremiumOut(), 2));
    	    			        	entity.setExerciseFee(NumberUtils.formatBigDecimal(entity.getExerciseFee(), 2));
    	    			        	DecimalFormat df = new DecimalFormat(",##0.00");  
    	    			    		// Subtotal strings use the same pattern as the detail strings,
    	    			    		// so the columns line up in the export.
    	    			    		entity.setFinalInterestStr(df.format(entity.getFinalInterest()));
    	    			    		entity.setBalanceStr(df.format(entity.getBalance()));
    	    			    		entity.setLastInterestStr(df.format(entity.getLastInterest()));
    	    			    		entity.setMoneyInStr(df.format(entity.getMoneyIn()));
    	    			    		entity.setMoneyOutStr(df.format(entity.getMoneyOut()));
    	    			    		entity.setOffsetProfitlossStr(df.format(entity.getOffsetProfitloss()));
    	    			    		entity.setOffsetProfitlossStrByTrade(df.format(entity.getOffsetProfitlossByTrade()));
    	    			    		entity.setPositionProfitlossStr(df.format(entity.getPositionProfitloss()));
    	    			    		entity.setPositionProfitlossStrByTrade(df.format(entity.getPositionProfitlossByTrade()));
    	    			    		entity.setDueProfitlossStr(df.format(entity.getDueProfitloss()));
    	    			    		entity.setUndueProfitlossStr(df.format(entity.getUndueProfitloss()));
    	    			    		entity.setLongMarginStr(df.format(entity.getLongMargin()));
    	    			    		entity.setShortMarginStr(df.format(entity.getShortMargin()));
    	    			    		entity.setTotalMarginStr(df.format(entity.getTotalMargin()));
    	    			    		entity.setTradeFeeStr(df.format(entity.getTradeFee()));
    	    			    		entity.setBrokerTradeFeeStr(df.format(entity.getBrokerTradeFee()));
    	    			    		entity.setRemainFeeStr(df.format(entity.getRemainFee()));
    	    			    		entity.setOtherFeeStr(df.format(entity.getOtherFee()));
    	    			    		entity.setDeferredFeeStr(df0.format(entity.getDeferredFee()));
    	    			    		entity.setBuyMoneyStr(df0.format(entity.getBuyMoney()));
    	    			    		entity.setSellMoneyStr(df0.format(entity.getSellMoney()));
    	    			    		entity.setOriginLongMarginStr(df0.format(entity.getOriginLongMargin()));
    	    			    		entity.setOriginShortMarginStr(df0.format(entity.getOriginShortMargin()));
    	    			    		entity.setPremiumInStr(df0.format(entity.getPremiumIn()));
    	    			    		entity.setPremiumOutStr(df0.format(entity.getPremiumOut()));
    	    			    		entity.setExerciseFeeStr(df0.format(entity.getExerciseFee()));
    	    						// The subtotal is appended before the row that opens the new
    	    						// group, so it sits directly under the rows it closes. Several
    	    						// matching base rows appear in baseAccountEntitys order.
    	    						result.add(entity);
    	    					}
    	    				}
    					}
        				
        				// This row opens the next group and is formatted exactly like a row in the
        				// same group.
        				tmpEntitys.get(i).setOtherFee(new BigDecimal("0").setScale(2));//其他费用
                    	// The opening row of a new group is rounded and formatted exactly like a
                    	// continuation row. Only the subtotal step before it and the key update
                    	// after it differ.
                    	tmpEntitys.get(i).setFinalInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getFinalInterest(), 2));
                    	tmpEntitys.get(i).setBalance(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBalance(), 2));
                    	tmpEntitys.get(i).setLastInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getLastInterest(), 2));
                    	tmpEntitys.get(i).setMoneyIn(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getMoneyIn(), 2));
                    	tmpEntitys.get(i).setMoneyOut(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getMoneyOut(), 2));
                    	tmpEntitys.get(i).setOffsetProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOffsetProfitloss(), 2));
                    	tmpEntitys.get(i).setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOffsetProfitlossByTrade(), 2));
                    	tmpEntitys.get(i).setPositionProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPositionProfitloss(), 2));
                    	tmpEntitys.get(i).setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPositionProfitlossByTrade(), 2));
                    	tmpEntitys.get(i).setDueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getDueProfitloss(), 2));
                    	tmpEntitys.get(i).setUndueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getUndueProfitloss(), 2));
                    	tmpEntitys.get(i).setLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getLongMargin(), 2));
                    	tmpEntitys.get(i).setShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getShortMargin(), 2));
                    	tmpEntitys.get(i).setTotalMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getTotalMargin(), 2));
                    	tmpEntitys.get(i).setTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getTradeFee(), 2));
                    	tmpEntitys.get(i).setBrokerTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBrokerTradeFee(), 2));
                    	tmpEntitys.get(i).setRemainFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getRemainFee(), 2));
                    	tmpEntitys.get(i).setDeferredFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getDeferredFee(), 2));
                    	tmpEntitys.get(i).setBuyMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBuyMoney(), 2));
                    	tmpEntitys.get(i).setSellMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getSellMoney(), 2));
                    	tmpEntitys.get(i).setOriginLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOriginLongMargin(), 2));
                    	tmpEntitys.get(i).setOriginShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOriginShortMargin(), 2));
                    	tmpEntitys.get(i).setPremiumIn(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPremiumIn(), 2));
                    	tmpEntitys.get(i).setPremiumOut(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPremiumOut(), 2));
                    	tmpEntitys.get(i).setExerciseFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getExerciseFee(), 2));
                    	DecimalFormat df = new DecimalFormat(",##0.00");  
                		tmpEntitys.get(i).setFinalInterestStr(df.format(tmpEntitys.get(i).getFinalInterest()));
                		tmpEntitys.get(i).setBalanceStr(df.format(tmpEntitys.get(i).getBalance()));
                		tmpEntitys.get(i).setLastInterestStr(df.format(tmpEntitys.get(i).getLastInterest()));
                		tmpEntitys.get(i).setMoneyInStr(df.format(tmpEntitys.get(i).getMoneyIn()));
                		tmpEntitys.get(i).setMoneyOutStr(df.format(tmpEntitys.get(i).getMoneyOut()));
                		tmpEntitys.get(i).setOffsetProfitlossStr(df.format(tmpEntitys.get(i).getOffsetProfitloss()));
                		tmpEntitys.get(i).setOffsetProfitlossStrByTrade(df.format(tmpEntitys.get(i).getOffsetProfitlossByTrade()));
                		tmpEntitys.get(i).setPositionProfitlossStr(df.format(tmpEntitys.get(i).getPositionProfitloss()));
                		tmpEntitys.get(i).setPositionProfitlossStrByTrade(df.format(tmpEntitys.get(i).getPositionProfitlossByTrade()));
                		tmpEntitys.get(i).setDueProfitlossStr(df.format(tmpEntitys.get(i).getDueProfitloss()));
                		tmpEntitys.get(i).setUndueProfitlossStr(df.format(tmpEntitys.get(i).getUndueProfitloss()));
                		tmpEntitys.get(i).setLongMarginStr(df.format(tmpEntitys.get(i).getLongMargin()));
                		tmpEntitys.get(i).setShortMarginStr(df.format(tmpEntitys.get(i).getShortMargin()));
                		tmpEntitys.get(i).setTotalMarginStr(df.format(tmpEntitys.get(i).getTotalMargin()));
                		tmpEntitys.get(i).setTradeFeeStr(df.format(tmpEntitys.get(i).getTradeFee()));
                		tmpEntitys.get(i).setBrokerTradeFeeStr(df.format(tmpEntitys.get(i).getBrokerTradeFee()));
                		tmpEntitys.get(i).setRemainFeeStr(df.format(tmpEntitys.get(i).getRemainFee()));
                		tmpEntitys.get(i).setOtherFeeStr(df.format(tmpEntitys.get(i).getOtherFee()));
                		tmpEntitys.get(i).setDeferredFeeStr(df0.format(tmpEntitys.get(i).getDeferredFee()));
                		tmpEntitys.get(i).setBuyMoneyStr(df0.format(tmpEntitys.get(i).getBuyMoney()));
                		tmpEntitys.get(i).setSellMoneyStr(df0.format(tmpEntitys.get(i).getSellMoney()));
                		tmpEntitys.get(i).setOriginLongMarginStr(df0.format(tmpEntitys.get(i).getOriginLongMargin()));
            			tmpEntitys.get(i).setOriginShortMarginStr(df0.format(tmpEntitys.get(i).getOriginShortMargin()));
            			tmpEntitys.get(i).setPremiumInStr(df0.format(tmpEntitys.get(i).getPremiumIn()));
            			tmpEntitys.get(i).setPremiumOutStr(df0.format(tmpEntitys.get(i).getPremiumOut()));
            			tmpEntitys.get(i).setExerciseFeeStr(df0.format(tmpEntitys.get(i).getExerciseFee()));
                    	result.add(tmpEntitys.get(i));
                    	// The group keys move to the new row only after the previous group's
                    	// subtotal has been appended. Swapping this with the subtotal block would
                    	// attach the old group's subtotal to the new keys.
                    	sDate = tmpEntitys.get(i).getSettleDate();
                		accountID = tmpEntitys.get(i).getAccountID();
                		sinstClientID = tmpEntitys.get(i).getInstClientID();
        			}
        		}
        		// This adds the subtotal for the last group, which no later group change would
        		// flush.
        		if(baseAccountEntitys !=null && baseAccountEntitys.size() >0){
    				// These keys belong to the final group. They were set when its first row was
    				// met, or they still hold row 0's keys if the key never changed.
    				for(TmpSubAccountCapital entity : baseAccountEntitys){
    					if(entity.getAccountID().equals(accountID) && entity.getSettleDate().equals(sDate) && entity.getInstClientID().equals(sinstClientID)){
    						entity.setSettleDate("小计:");
    						entity.setOtherFee(new BigDecimal("0").setScale(2));//其他费用
    						entity.setFinalInterest(NumberUtils.formatBigDecimal(entity.getFinalInterest(), 2));
    						entity.setBalance(NumberUtils.formatBigDecimal(entity.getBalance(), 2));
    						entity.setLastInterest(NumberUtils.formatBigDecimal(entity.getLastInterest(), 2));
    						entity.setMoneyIn(NumberUtils.formatBigDecimal(entity.getMoneyIn(), 2));
    						entity.setMoneyOut(NumberUtils.formatBigDecimal(entity.getMoneyOut(), 2));
    			        	entity.setOffsetProfitloss(NumberUtils.formatBigDecimal(entity.getOffsetProfitloss(), 2));
    			        	entity.setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(entity.getOffsetProfitlossByTrade(), 2));
    			        	entity.setPositionProfitloss(NumberUtils.formatBigDecimal(entity.getPositionProfitloss(), 2));
    			        	entity.setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(entity.getPositionProfitlossByTrade(), 2));
    			        	entity.setDueProfitloss(NumberUtils.formatBigDecimal(entity.getDueProfitloss(), 2));
    			        	entity.setUndueProfitloss(NumberUtils.formatBigDecimal(entity.getUndueProfitloss(), 2));
    			        	entity.setLongMargin(NumberUtils.formatBigDecimal(entity.getLongMargin(), 2));
    			        	entity.setShortMargin(NumberUtils.formatBigDecimal(entity.getShortMargin(), 2));
    			        	entity.setTotalMargin(NumberUtils.formatBigDecimal(entity.getTotalMargin(), 2));
    			        	entity.setTradeFee(NumberUtils.formatBigDecimal(entity.getTradeFee(), 2));
    			        	entity.setBrokerTradeFee(NumberUtils.formatBigDecimal(entity.getBrokerTradeFee(), 2));
    			        	entity.setRemainFee(NumberUtils.formatBigDecimal(entity.getRemainFee(), 2));
    			        	entity.setDeferredFee(NumberUtils.formatBigDecimal(entity.getDeferredFee(), 2));
    			        	entity.setBuyMoney(NumberUtils.formatBigDecimal(entity.getBuyMoney(), 2));
    			        	entity.setSellMoney(NumberUtils.formatBigDecimal(entity.getSellMoney(), 2));
    			        	entity.setOriginLongMargin(NumberUtils.formatBigDecimal(entity.getOriginLongMargin(), 2));
    			        	entity.setOriginShortMargin(NumberUtils.formatBigDecimal(entity.getOriginShortMargin(), 2));
    			        	entity.setPremiumIn(NumberUtils.formatBigDecimal(entity.getPremiumIn(), 2));
    			        	entity.setPremiumOut(NumberUtils.formatBigDecimal(entity.getPremiumOut(), 2));
    			        	entity.setExerciseFee(NumberUtils.formatBigDecimal(entity.getExerciseFee(), 2));
    			        	DecimalFormat df = new DecimalFormat(",##0.00");  
    			    		entity.setFinalInterestStr(df.format(entity.getFinalInterest()));
    			    		entity.setBalanceStr(df.format(entity.getBalance()));
    			    		entity.setLastInterestStr(df.format(entity.getLastInterest()));
    			    		entity.setMoneyInStr(df.format(entity.getMoneyIn()));
    			    		entity.setMoneyOutStr(df.format(entity.getMoneyOut()));
    			    		entity.setOffsetProfitlossStr(df.format(entity.getOffsetProfitloss()));
    			    		entity.setOffsetProfitlossStrByTrade(df.format(entity.getOffsetProfitlossByTrade()));
    			    		entity.setPositionProfitlossStr(df.format(entity.getPositionProfitloss()));
    			    		entity.setPositionProfitlossStrByTrade(df.format(entity.getPositionProfitlossByTrade()));
    			    		entity.setDueProfitlossStr(df.format(entity.getDueProfitloss()));
    			    		entity.setUndueProfitlossStr(df.format(entity.getUndueProfitloss()));
    			    		entity.setLongMarginStr(df.format(entity.getLongMargin()));
    			    		entity.setShortMarginStr(df.format(entity.getShortMargin()));
    			    		entity.setTotalMarginStr(df.format(entity.getTotalMargin()));
    			    		entity.setTradeFeeStr(df.format(entity.getTradeFee()));
    			    		entity.setBrokerTradeFeeStr(df.format(entity.getBrokerTradeFee()));
    			    		entity.setRemainFeeStr(df.format(entity.getRemainFee()));
    			    		entity.setOtherFeeStr(df.format(entity.getOtherFee()));
    			    		entity.setDeferredFeeStr(df0.format(entity.getDeferredFee()));
    			    		entity.setBuyMoneyStr(df0.format(entity.getBuyMoney()));
    			    		entity.setSellMoneyStr(df0.format(entity.getSellMoney()));
    			    		entity.setOriginLongMarginStr(df0.format(entity.getOriginLongMargin()));
    			    		entity.setOriginShortMarginStr(df0.format(entity.getOriginShortMargin()));
    			    		entity.setPremiumInStr(df0.format(entity.getPremiumIn()));
    			    		entity.setPremiumOutStr(df0.format(entity.getPremiumOut()));
    			    		entity.setExerciseFeeStr(df0.format(entity.getExerciseFee()));
    						// Subtotals from this block are the last entries of the result.
    						result.add(entity);
    					}
    				}
				}
    		}else{
    			// This is the one-row case: the only group still needs its subtotal.
    			if(baseAccountEntitys !=null && baseAccountEntitys.size() >0){
    				for(TmpSubAccountCapital entity : baseAccountEntitys){
    					// With a single detail row, every base row sharing its three keys follows
    					// it as a subtotal, and base rows with other keys are dropped.
    					if(entity.getAccountID().equals(accountID) && entity.getSettleDate().equals(sDate) && entity.getInstClientID().equals(sinstClientID)){
    						entity.setSettleDate("小计:");
    						entity.setOtherFee(new BigDecimal("0").setScale(2));//其他费用
    						entity.setFinalInterest(NumberUtils.formatBigDecimal(entity.getFinalInterest(), 2));
    						entity.setBalance(NumberUtils.formatBigDecimal(entity.getBalance(), 2));
    						entity.setLastInterest(NumberUtils.formatBigDecimal(entity.getLastInterest(), 2));
    						entity.setMoneyIn(NumberUtils.formatBigDecimal(entity.getMoneyIn(), 2));
    						entity.setMoneyOut(NumberUtils.formatBigDecimal(entity.getMoneyOut(), 2));
    			        	entity.setOffsetProfitloss(NumberUtils.formatBigDecimal(entity.getOffsetProfitloss(), 2));
    			        	entity.setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(entity.getOffsetProfitlossByTrade(), 2));
    			        	entity.setPositionProfitloss(NumberUtils.formatBigDecimal(entity.getPositionProfitloss(), 2));
    			        	entity.setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(entity.getPositionProfitlossByTrade(), 2));
    			        	entity.setDueProfitloss(NumberUtils.formatBigDecimal(entity.getDueProfitloss(), 2));
    			        	entity.setUndueProfitloss(NumberUtils.formatBigDecimal(entity.getUndueProfitloss(), 2));
    			        	entity.setLongMargin(NumberUtils.formatBigDecimal(entity.getLongMargin(), 2));
    			        	entity.setShortMargin(NumberUtils.formatBigDecimal(entity.getShortMargin(), 2));
    			        	entity.setTotalMargin(NumberUtils.formatBigDecimal(entity.getTotalMargin(), 2));
    			        	entity.setTradeFee(NumberUtils.formatBigDecimal(entity.getTradeFee(), 2));
    			        	entity.setBrokerTradeFee(NumberUtils.formatBigDecimal(entity.getBrokerTradeFee(), 2));
    			        	entity.setRemainFee(NumberUtils.formatBigDecimal(entity.getRemainFee(), 2));
    			        	entity.setDeferredFee(NumberUtils.formatBigDecimal(entity.getDeferredFee(), 2));
    			        	entity.setBuyMoney(NumberUtils.formatBigDecimal(entity.getBuyMoney(), 2));
    			        	entity.setSellMoney(NumberUtils.formatBigDecimal(entity.getSellMoney(), 2));
    			        	entity.setOriginLongMargin(NumberUtils.formatBigDecimal(entity.getOriginLongMargin(), 2));
    			        	entity.setOriginShortMargin(NumberUtils.formatBigDecimal(entity.getOriginShortMargin(), 2));
    			        	entity.setPremiumIn(NumberUtils.formatBigDecimal(entity.getPremiumIn(), 2));
    			        	entity.setPremiumOut(NumberUtils.formatBigDecimal(entity.getPremiumOut(), 2));
    			        	entity.setExerciseFee(NumberUtils.formatBigDecimal(entity.getExerciseFee(), 2));
    			        	DecimalFormat df = new DecimalFormat(",##0.00");  
    			    		entity.setFinalInterestStr(df.format(entity.getFinalInterest()));
    			    		entity.setBalanceStr(df.format(entity.getBalance()));
    			    		entity.setLastInterestStr(df.format(entity.getLastInterest()));
    			    		entity.setMoneyInStr(df.format(entity.getMoneyIn()));
    			    		entity.setMoneyOutStr(df.format(entity.getMoneyOut()));
    			    		entity.setOffsetProfitlossStr(df.format(entity.getOffsetProfitloss()));
    			    		entity.setOffsetProfitlossStrByTrade(df.format(entity.getOffsetProfitlossByTrade()));
    			    		entity.setPositionProfitlossStr(df.format(entity.getPositionProfitloss()));
    			    		entity.setPositionProfitlossStrByTrade(df.format(entity.getPositionProfitlossByTrade()));
    			    		entity.setDueProfitlossStr(df.format(entity.getDueProfitloss()));
    			    		entity.setUndueProfitlossStr(df.format(entity.getUndueProfitloss()));
    			    		entity.setLongMarginStr(df.format(entity.getLongMargin()));
    			    		entity.setShortMarginStr(df.format(entity.getShortMargin()));
    			    		entity.setTotalMarginStr(df.format(entity.getTotalMargin()));
    			    		entity.setTradeFeeStr(df.format(entity.getTradeFee()));
    			    		entity.setBrokerTradeFeeStr(df.format(entity.getBrokerTradeFee()));
    			    		entity.setRemainFeeStr(df.format(entity.getRemainFee()));
    			    		entity.setOtherFeeStr(df.format(entity.getOtherFee()));
    			    		entity.setDeferredFeeStr(df0.format(entity.getDeferredFee()));
    			    		entity.setBuyMoneyStr(df0.format(entity.getBuyMoney()));
    			    		entity.setSellMoneyStr(df0.format(entity.getSellMoney()));
    			    		entity.setOriginLongMarginStr(df0.format(entity.getOriginLongMargin()));
    			    		entity.setOriginShortMarginStr(df0.format(entity.getOriginShortMargin()));
    			    		entity.setPremiumInStr(df0.format(entity.getPremiumIn()));
    			    		entity.setPremiumOutStr(df0.format(entity.getPremiumOut()));
    			    		entity.setExerciseFeeStr(df0.format(entity.getExerciseFee()));
    						result.add(entity);
    					}
    				}
    			}
    		}
    	}
		// Null is never returned. A non-null unknown type, or queries that find nothing, give an
		// empty list.
		return result;
	}
	
	/**
	 * Produces the same detail rows as findBySubAccountQuery, but fetches no base-account data, so
	 * no 小计 rows are ever added.
	 */
	public List<TmpSubAccountCapital> findBySubAccountQuerySingle(String settleDate,String endDate,String traderID,String subAccountID,String currency,String instClientID,String type){
    	// As in findBySubAccountQuery, a session instClientID replaces the argument, while the raw
    	// session value alone feeds the user-type lookup.
    	String instClientIdSession = (String) session.getAttribute("instClientID");
    	String userID = (String) session.getAttribute("userId");
    	String instClientId = (String) session.getAttribute("instClientID");
		if(null != instClientIdSession){
			instClientID = instClientIdSession;
		} 
    	List<TmpSubAccountCapital> tmpEntitys = new ArrayList<TmpSubAccountCapital>();//子账号数据
    	List<TmpSubAccountCapital> baseAccountEntitys = new ArrayList<TmpSubAccountCapital>();//开户基金数据
    	// Filters and branching match findBySubAccountQuery: "2" by sub-account, "1" by manager,
    	// "0" by business group, and anything else gives an empty list.
    	if(type.equals("2")){//按子账号
    		List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientId));
    		if(userType == null || userType.isEmpty()){
    			// Only detail rows are fetched here. This variant makes no base-account query in
    			// any branch.
    			tmpEntitys = subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate));
    		} else{
    			if(userType.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())){
            		// For the trader type, the first lookup row's userID narrows the detail query,
            		// as in the subtotal variant.
            		tmpEntitys = subAccountCapitalRepository.findBySubAccountIDQueryByType(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate),userType.get(0).getUserID());
            	}else{
            		tmpEntitys = subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(currency),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(endDate));
            	}
        	}
    	}else if (type.equals("1")){//按管理人
    		// Manager mode expands into per-account queries using each listed account's own IDs.
    		List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByTradeUser(PsUtil.convertToNull(instClientID), PsUtil.convertToNull(subAccountID));
    		for(SubCapitalAccount subCapitalAccount:subCapitalAccountList){
    			// Date, trader, currency and end date come from the caller. The account and client
    			// IDs come from each listed account.
    			List<TmpSubAccountCapital> tmp = subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),PsUtil.convertToNull(currency),PsUtil.convertToNull(subCapitalAccount.getInstClientID()),PsUtil.convertToNull(endDate));
    			for(TmpSubAccountCapital tmpSubAccountCapital:tmp){
    				// Duplicates are dropped through TmpSubAccountCapital.equals, keeping
    				// first-seen order.
    				if(!tmpEntitys.contains(tmpSubAccountCapital)){
    					tmpEntitys.add(tmpSubAccountCapital);
    				}
    			}
    		}
    	}else if (type.equals("0")){
    		// Business-group mode reads the caller's subAccountID as a group ID, exactly as in the
    		// subtotal variant.
    		List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByBuisnessGroup(PsUtil.convertToNull(instClientID));
    		for(SubCapitalAccount subCapitalAccount:subCapitalAccountList){
    			boolean flag = false;
    			if(subCapitalAccount.getSubAccountGroupID()!=null && !subCapitalAccount.getSubAccountGroupID().equals("")){
    				String[] subAccountGroupID = subCapitalAccount.getSubAccountGroupID().split(",");
    				for(int i=0;i<subAccountGroupID.length;i++){
    					// The group match rule is the same as in findBySubAccountQuery: an
    					// untrimmed comma-split, with empty filters matching everything.
    					if((subAccountGroupID[i].equals(subAccountID) || PsUtil.convertToNull(subAccountID) == null) && (subCapitalAccount.getInstClientID().equals(instClientID) || PsUtil.convertToNull(instClientID)==null)){
    						// break keeps an account from being queried more than once, however
    						// many of its group IDs match.
    						flag = true;
    						break;
        				}
    				}
    				if(flag){
    					// Each matched account adds its own detail rows. Rows equal to ones
    					// already collected are skipped.
    					List<TmpSubAccountCapital> tmp = subAccountCapitalRepository.findBySubAccountIDQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID),PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),PsUtil.convertToNull(currency),PsUtil.convertToNull(subCapitalAccount.getInstClientID()),PsUtil.convertToNull(endDate));
    					for(TmpSubAccountCapital tmpSubAccountCapital:tmp){
        					if(!tmpEntitys.contains(tmpSubAccountCapital)){
        						tmpEntitys.add(tmpSubAccountCapital);
        					}
        				}
    				}
    			}
    		}
    	}
    	// result receives the repository's own row objects after they are changed in place, as in
    	// the subtotal variant.
    	List<TmpSubAccountCapital> result = new ArrayList<TmpSubAccountCapital>();
    	// Every returned row gets the same treatment: otherFee set to 0.00, amounts rounded to two
    	// places and display strings built.
    	if(tmpEntitys !=null && tmpEntitys.size() >0){
    		String sDate = tmpEntitys.get(0).getSettleDate();
    		String accountID =tmpEntitys.get(0).getAccountID();
    		String sinstClientID = tmpEntitys.get(0).getInstClientID();
    		
        	// otherFee is forced to 0.00 here, which is why the export total for otherFee is
        	// always 0.00.
        	tmpEntitys.get(0).setOtherFee(new BigDecimal("0").setScale(2));//其他费用
        	// The rounding and string blocks here are copies of those in findBySubAccountQuery. A
        	// field added there must be added here too, or the two reports and the export total
        	// will disagree.
        	tmpEntitys.get(0).setFinalInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getFinalInterest(), 2));
        	tmpEntitys.get(0).setBalance(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getBalance(), 2));
        	tmpEntitys.get(0).setLastInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getLastInterest(), 2));
        	tmpEntitys.get(0).setMoneyIn(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getMoneyIn(), 2));
        	tmpEntitys.get(0).setMoneyOut(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getMoneyOut(), 2));
        	tmpEntitys.get(0).setOffsetProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getOffsetProfitloss(), 2));
        	tmpEntitys.get(0).setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getOffsetProfitlossByTrade(), 2));
        	tmpEntitys.get(0).setPositionProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getPositionProfitloss(), 2));
        	tmpEntitys.get(0).setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getPositionProfitlossByTrade(), 2));
        	tmpEntitys.get(0).setDueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getDueProfitloss(), 2));
        	tmpEntitys.get(0).setUndueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getUndueProfitloss(), 2));
        	tmpEntitys.get(0).setLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getLongMargin(), 2));
        	tmpEntitys.get(0).setShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getShortMargin(), 2));
        	tmpEntitys.get(0).setTotalMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getTotalMargin(), 2));
        	tmpEntitys.get(0).setTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getTradeFee(), 2));
        	tmpEntitys.get(0).setBrokerTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getBrokerTradeFee(), 2));
        	tmpEntitys.get(0).setRemainFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getRemainFee(), 2));
        	tmpEntitys.get(0).setDeferredFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getDeferredFee(), 2));
        	tmpEntitys.get(0).setBuyMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getBuyMoney(), 2));
        	tmpEntitys.get(0).setSellMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getSellMoney(), 2));
        	tmpEntitys.get(0).setOriginLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getOriginLongMargin(), 2));
        	tmpEntitys.get(0).setOriginShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getOriginShortMargin(), 2));
        	tmpEntitys.get(0).setPremiumIn(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getPremiumIn(), 2));
        	tmpEntitys.get(0).setPremiumOut(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getPremiumOut(), 2));
        	tmpEntitys.get(0).setExerciseFee(NumberUtils.formatBigDecimal(tmpEntitys.get(0).getExerciseFee(), 2));
    		DecimalFormat df0 = new DecimalFormat(",##0.00");
    		// Display strings are built after rounding, and a null amount makes
    		// DecimalFormat.format throw IllegalArgumentException.
    		tmpEntitys.get(0).setFinalInterestStr(df0.format(tmpEntitys.get(0).getFinalInterest()));
    		tmpEntitys.get(0).setBalanceStr(df0.format(tmpEntitys.get(0).getBalance()));
    		tmpEntitys.get(0).setLastInterestStr(df0.format(tmpEntitys.get(0).getLastInterest()));
    		tmpEntitys.get(0).setMoneyInStr(df0.format(tmpEntitys.get(0).getMoneyIn()));
    		tmpEntitys.get(0).setMoneyOutStr(df0.format(tmpEntitys.get(0).getMoneyOut()));
    		tmpEntitys.get(0).setOffsetProfitlossStr(df0.format(tmpEntitys.get(0).getOffsetProfitloss()));
    		tmpEntitys.get(0).setOffsetProfitlossStrByTrade(df0.format(tmpEntitys.get(0).getOffsetProfitlossByTrade()));
    		tmpEntitys.get(0).setPositionProfitlossStr(df0.format(tmpEntitys.get(0).getPositionProfitloss()));
    		tmpEntitys.get(0).setPositionProfitlossStrByTrade(df0.format(tmpEntitys.get(0).getPositionProfitlossByTrade()));
    		tmpEntitys.get(0).setDueProfitlossStr(df0.format(tmpEntitys.get(0).getDueProfitloss()));
    		tmpEntitys.get(0).setUndueProfitlossStr(df0.format(tmpEntitys.get(0).getUndueProfitloss()));
    		tmpEntitys.get(0).setLongMarginStr(df0.format(tmpEntitys.get(0).getLongMargin()));
    		tmpEntitys.get(0).setShortMarginStr(df0.format(tmpEntitys.get(0).getShortMargin()));
    		tmpEntitys.get(0).setTotalMarginStr(df0.format(tmpEntitys.get(0).getTotalMargin()));
    		tmpEntitys.get(0).setTradeFeeStr(df0.format(tmpEntitys.get(0).getTradeFee()));
    		tmpEntitys.get(0).setBrokerTradeFeeStr(df0.format(tmpEntitys.get(0).getBrokerTradeFee()));
    		tmpEntitys.get(0).setRemainFeeStr(df0.format(tmpEntitys.get(0).getRemainFee()));
    		tmpEntitys.get(0).setOtherFeeStr(df0.format(tmpEntitys.get(0).getOtherFee()));
    		tmpEntitys.get(0).setDeferredFeeStr(df0.format(tmpEntitys.get(0).getDeferredFee()));
    		tmpEntitys.get(0).setBuyMoneyStr(df0.format(tmpEntitys.get(0).getBuyMoney()));
    		tmpEntitys.get(0).setSellMoneyStr(df0.format(tmpEntitys.get(0).getSellMoney()));
    		tmpEntitys.get(0).setOriginLongMarginStr(df0.format(tmpEntitys.get(0).getOriginLongMargin()));
    		tmpEntitys.get(0).setOriginShortMarginStr(df0.format(tmpEntitys.get(0).getOriginShortMargin()));
    		tmpEntitys.get(0).setPremiumInStr(df0.format(tmpEntitys.get(0).getPremiumIn()));
    		tmpEntitys.get(0).setPremiumOutStr(df0.format(tmpEntitys.get(0).getPremiumOut()));
    		tmpEntitys.get(0).setExerciseFeeStr(df0.format(tmpEntitys.get(0).getExerciseFee()));
        	// Row 0 leads the result, and every later row follows in list order, because no rows
        	// are inserted between groups.
        	result.add(tmpEntitys.get(0));
    		// A single-row result needs no further pass here, since this variant has no subtotal
    		// to add.
    		if(tmpEntitys.size()>1){
    			for(int i=1;i<tmpEntitys.size();i++){
        			// Both branches format and append the row in the same way. Only the else
        			// branch moves the group keys, since no subtotal depends on them here.
        			if(tmpEntitys.get(i).getSettleDate().equals(sDate) && tmpEntitys.get(i).getAccountID().equals(accountID) && tmpEntitys.get(i).getInstClientID().equals(sinstClientID)){
                    	// Continuation rows are handled exactly like group-opening rows. The
                    	// branch only decides whether the keys move.
                    	tmpEntitys.get(i).setOtherFee(new BigDecimal("0").setScale(2));//其他费用
                    	tmpEntitys.get(i).setFinalInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getFinalInterest(), 2));
                    	tmpEntitys.get(i).setBalance(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBalance(), 2));
                    	tmpEntitys.get(i).setLastInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getLastInterest(), 2));
                    	tmpEntitys.get(i).setMoneyIn(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getMoneyIn(), 2));
                    	tmpEntitys.get(i).setMoneyOut(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getMoneyOut(), 2));
                    	tmpEntitys.get(i).setOffsetProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOffsetProfitloss(), 2));
                    	tmpEntitys.get(i).setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOffsetProfitlossByTrade(), 2));
                    	tmpEntitys.get(i).setPositionProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPositionProfitloss(), 2));
                    	tmpEntitys.get(i).setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPositionProfitlossByTrade(), 2));
                    	tmpEntitys.get(i).setDueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getDueProfitloss(), 2));
                    	tmpEntitys.get(i).setUndueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getUndueProfitloss(), 2));
                    	tmpEntitys.get(i).setLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getLongMargin(), 2));
                    	tmpEntitys.get(i).setShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getShortMargin(), 2));
                    	tmpEntitys.get(i).setTotalMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getTotalMargin(), 2));
                    	tmpEntitys.get(i).setTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getTradeFee(), 2));
                    	tmpEntitys.get(i).setBrokerTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBrokerTradeFee(), 2));
                    	tmpEntitys.get(i).setRemainFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getRemainFee(), 2));
                    	tmpEntitys.get(i).setDeferredFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getDeferredFee(), 2));
                    	tmpEntitys.get(i).setBuyMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBuyMoney(), 2));
                    	tmpEntitys.get(i).setSellMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getSellMoney(), 2));
                    	tmpEntitys.get(i).setOriginLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOriginLongMargin(), 2));
                    	tmpEntitys.get(i).setOriginShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOriginShortMargin(), 2));
                    	tmpEntitys.get(i).setPremiumIn(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPremiumIn(), 2));
                    	tmpEntitys.get(i).setPremiumOut(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPremiumOut(), 2));
                    	tmpEntitys.get(i).setExerciseFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getExerciseFee(), 2));
                    	DecimalFormat df = new DecimalFormat(",##0.00");  
                		tmpEntitys.get(i).setFinalInterestStr(df.format(tmpEntitys.get(i).getFinalInterest()));
                		tmpEntitys.get(i).setBalanceStr(df.format(tmpEntitys.get(i).getBalance()));
                		tmpEntitys.get(i).setLastInterestStr(df.format(tmpEntitys.get(i).getLastInterest()));
                		tmpEntitys.get(i).setMoneyInStr(df.format(tmpEntitys.get(i).getMoneyIn()));
                		tmpEntitys.get(i).setMoneyOutStr(df.format(tmpEntitys.get(i).getMoneyOut()));
                		tmpEntitys.get(i).setOffsetProfitlossStr(df.format(tmpEntitys.get(i).getOffsetProfitloss()));
                		tmpEntitys.get(i).setOffsetProfitlossStrByTrade(df.format(tmpEntitys.get(i).getOffsetProfitlossByTrade()));
                		tmpEntitys.get(i).setPositionProfitlossStr(df.format(tmpEntitys.get(i).getPositionProfitloss()));
                		tmpEntitys.get(i).setPositionProfitlossStrByTrade(df.format(tmpEntitys.get(i).getPositionProfitlossByTrade()));
                		tmpEntitys.get(i).setDueProfitlossStr(df.format(tmpEntitys.get(i).getDueProfitloss()));
                		tmpEntitys.get(i).setUndueProfitlossStr(df.format(tmpEntitys.get(i).getUndueProfitloss()));
                		tmpEntitys.get(i).setLongMarginStr(df.format(tmpEntitys.get(i).getLongMargin()));
                		tmpEntitys.get(i).setShortMarginStr(df.format(tmpEntitys.get(i).getShortMargin()));
                		tmpEntitys.get(i).setTotalMarginStr(df.format(tmpEntitys.get(i).getTotalMargin()));
                		tmpEntitys.get(i).setTradeFeeStr(df.format(tmpEntitys.get(i).getTradeFee()));
                		tmpEntitys.get(i).setBrokerTradeFeeStr(df.format(tmpEntitys.get(i).getBrokerTradeFee()));
                		tmpEntitys.get(i).setRemainFeeStr(df.format(tmpEntitys.get(i).getRemainFee()));
                		tmpEntitys.get(i).setOtherFeeStr(df.format(tmpEntitys.get(i).getOtherFee()));
                		tmpEntitys.get(i).setDeferredFeeStr(df0.format(tmpEntitys.get(i).getDeferredFee()));
                		tmpEntitys.get(i).setBuyMoneyStr(df0.format(tmpEntitys.get(i).getBuyMoney()));
                		tmpEntitys.get(i).setSellMoneyStr(df0.format(tmpEntitys.get(i).getSellMoney()));
                		tmpEntitys.get(i).setOriginLongMarginStr(df0.format(tmpEntitys.get(i).getOriginLongMargin()));
            			tmpEntitys.get(i).setOriginShortMarginStr(df0.format(tmpEntitys.get(i).getOriginShortMargin()));
            			tmpEntitys.get(i).setPremiumInStr(df0.format(tmpEntitys.get(i).getPremiumIn()));
            			tmpEntitys.get(i).setPremiumOutStr(df0.format(tmpEntitys.get(i).getPremiumOut()));
            			tmpEntitys.get(i).setExerciseFeeStr(df0.format(tmpEntitys.get(i).getExerciseFee()));
                    	result.add(tmpEntitys.get(i));
        			}else{
        				// This is a new group, with no subtotal to flush in this variant. The row
        				// is just formatted and appended.
        				tmpEntitys.get(i).setOtherFee(new BigDecimal("0").setScale(2));//其他费用
                    	tmpEntitys.get(i).setFinalInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getFinalInterest(), 2));
                    	tmpEntitys.get(i).setBalance(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBalance(), 2));
                    	tmpEntitys.get(i).setLastInterest(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getLastInterest(), 2));
                    	tmpEntitys.get(i).setMoneyIn(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getMoneyIn(), 2));
                    	tmpEntitys.get(i).setMoneyOut(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getMoneyOut(), 2));
                    	tmpEntitys.get(i).setOffsetProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOffsetProfitloss(), 2));
                    	tmpEntitys.get(i).setOffsetProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOffsetProfitlossByTrade(), 2));
                    	tmpEntitys.get(i).setPositionProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPositionProfitloss(), 2));
                    	tmpEntitys.get(i).setPositionProfitlossByTrade(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPositionProfitlossByTrade(), 2));
                    	tmpEntitys.get(i).setDueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getDueProfitloss(), 2));
                    	tmpEntitys.get(i).setUndueProfitloss(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getUndueProfitloss(), 2));
                    	tmpEntitys.get(i).setLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getLongMargin(), 2));
                    	tmpEntitys.get(i).setShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getShortMargin(), 2));
                    	tmpEntitys.get(i).setTotalMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getTotalMargin(), 2));
                    	tmpEntitys.get(i).setTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getTradeFee(), 2));
                    	tmpEntitys.get(i).setBrokerTradeFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBrokerTradeFee(), 2));
                    	tmpEntitys.get(i).setRemainFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getRemainFee(), 2));
                    	tmpEntitys.get(i).setDeferredFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getDeferredFee(), 2));
                    	tmpEntitys.get(i).setBuyMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getBuyMoney(), 2));
                    	tmpEntitys.get(i).setSellMoney(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getSellMoney(), 2));
                    	tmpEntitys.get(i).setOriginLongMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOriginLongMargin(), 2));
                    	tmpEntitys.get(i).setOriginShortMargin(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getOriginShortMargin(), 2));
                    	tmpEntitys.get(i).setPremiumIn(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPremiumIn(), 2));
                    	tmpEntitys.get(i).setPremiumOut(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getPremiumOut(), 2));
                    	tmpEntitys.get(i).setExerciseFee(NumberUtils.formatBigDecimal(tmpEntitys.get(i).getExerciseFee(), 2));
                    	DecimalFormat df = new DecimalFormat(",##0.00");  
                		tmpEntitys.get(i).setFinalInterestStr(df.format(tmpEntitys.get(i).getFinalInterest()));
                		tmpEntitys.get(i).setBalanceStr(df.format(tmpEntitys.get(i).getBalance()));
                		tmpEntitys.get(i).setLastInterestStr(df.format(tmpEntitys.get(i).getLastInterest()));
                		tmpEntitys.get(i).setMoneyInStr(df.format(tmpEntitys.get(i).getMoneyIn()));
                		tmpEntitys.get(i).setMoneyOutStr(df.format(tmpEntitys.get(i).getMoneyOut()));
                		tmpEntitys.get(i).setOffsetProfitlossStr(df.format(tmpEntitys.get(i).getOffsetProfitloss()));
                		tmpEntitys.get(i).setOffsetProfitlossStrByTrade(df.format(tmpEntitys.get(i).getOffsetProfitlossByTrade()));
                		tmpEntitys.get(i).setPositionProfitlossStr(df.format(tmpEntitys.get(i).getPositionProfitloss()));
                		tmpEntitys.get(i).setPositionProfitlossStrByTrade(df.format(tmpEntitys.get(i).getPositionProfitlossByTrade()));
                		tmpEntitys.get(i).setDueProfitlossStr(df.format(tmpEntitys.get(i).getDueProfitloss()));
                		tmpEntitys.get(i).setUndueProfitlossStr(df.format(tmpEntitys.get(i).getUndueProfitloss()));
                		tmpEntitys.get(i).setLongMarginStr(df.format(tmpEntitys.get(i).getLongMargin()));
                		tmpEntitys.get(i).setShortMarginStr(df.format(tmpEntitys.get(i).getShortMargin()));
                		tmpEntitys.get(i).setTotalMarginStr(df.format(tmpEntitys.get(i).getTotalMargin()));
                		tmpEntitys.get(i).setTradeFeeStr(df.format(tmpEntitys.get(i).getTradeFee()));
                		tmpEntitys.get(i).setBrokerTradeFeeStr(df.format(tmpEntitys.get(i).getBrokerTradeFee()));
                		tmpEntitys.get(i).setRemainFeeStr(df.format(tmpEntitys.get(i).getRemainFee()));
                		tmpEntitys.get(i).setOtherFeeStr(df.format(tmpEntitys.get(i).getOtherFee()));
                		tmpEntitys.get(i).setDeferredFeeStr(df0.format(tmpEntitys.get(i).getDeferredFee()));
                		tmpEntitys.get(i).setBuyMoneyStr(df0.format(tmpEntitys.get(i).getBuyMoney()));
                		tmpEntitys.get(i).setSellMoneyStr(df0.format(tmpEntitys.get(i).getSellMoney()));
                		tmpEntitys.get(i).setOriginLongMarginStr(df0.format(tmpEntitys.get(i).getOriginLongMargin()));
            			tmpEntitys.get(i).setOriginShortMarginStr(df0.format(tmpEntitys.get(i).getOriginShortMargin()));
            			tmpEntitys.get(i).setPremiumInStr(df0.format(tmpEntitys.get(i).getPremiumIn()));
            			tmpEntitys.get(i).setPremiumOutStr(df0.format(tmpEntitys.get(i).getPremiumOut()));
            			tmpEntitys.get(i).setExerciseFeeStr(df0.format(tmpEntitys.get(i).getExerciseFee()));
                    	result.add(tmpEntitys.get(i));
                    	// The keys track the current group so that later rows compare against it.
                    	sDate = tmpEntitys.get(i).getSettleDate();
                		accountID = tmpEntitys.get(i).getAccountID();
                		sinstClientID = tmpEntitys.get(i).getInstClientID();
        			}
        		}
    		}
    	}
		// Each element of tmpEntitys is appended once, in list order, and null is never returned.
		return result;
	}
	
	/**
	 * Appends one 合计 row summing the detail rows of findBySubAccountQuerySingle. With no detail
	 * rows, the result is just a 合计 row of 0.00 values.
	 */
	public List<TmpSubAccountCapital> findBySubAccountQueryExport(String settleDate,String endDate,String traderID,String subAccountID,String currency,String instClientID,String type){
		// The list from findBySubAccountQuerySingle is reused as the result, so the 合计 row is
		// added to that same list object.
		List<TmpSubAccountCapital> result = findBySubAccountQuerySingle(settleDate,endDate,traderID,subAccountID,currency,instClientID,type);
		
		// The accumulator starts at zero for every summed field, so add never meets a null on the
		// total side.
		TmpSubAccountCapital all = new TmpSubAccountCapital();
    	// With no rows, each total stays 0, which the pattern still prints as 0.00.
    	all.setOtherFee(BigDecimal.ZERO);//其他费用
    	all.setFinalInterest(BigDecimal.ZERO); //当日权益
		all.setBalance(BigDecimal.ZERO);                     //动态权益
		all.setLastInterest(BigDecimal.ZERO);              //上日权益
		all.setMoneyIn(BigDecimal.ZERO);                        //转入
		all.setMoneyOut(BigDecimal.ZERO);                      //转出  
		all.setOffsetProfitloss(BigDecimal.ZERO);      //平仓盈亏<昨结算价>
		all.setOffsetProfitlossByTrade(BigDecimal.ZERO); 
		all.setPositionProfitloss(BigDecimal.ZERO);  //浮动盈亏<昨结算价>
		all.setPositionProfitlossByTrade(BigDecimal.ZERO);
		all.setDueProfitloss(BigDecimal.ZERO);            //平仓盈亏<今结算价>
		all.setUndueProfitloss(BigDecimal.ZERO);        //浮动盈亏<今结算价>
		all.setLongMargin(BigDecimal.ZERO);
		all.setShortMargin(BigDecimal.ZERO);
		all.setTotalMargin(BigDecimal.ZERO);
		all.setTradeFee(BigDecimal.ZERO);                                 //手续费
		all.setBrokerTradeFee(BigDecimal.ZERO);
		all.setRemainFee(BigDecimal.ZERO);
		all.setDeferredFee(BigDecimal.ZERO);                     //递延费
		all.setBuyMoney(BigDecimal.ZERO);                                   //买入资金
		all.setSellMoney(BigDecimal.ZERO);    
		all.setOriginLongMargin(BigDecimal.ZERO); 
		all.setOriginShortMargin(BigDecimal.ZERO); 
		all.setPremiumIn(BigDecimal.ZERO); 
		all.setPremiumOut(BigDecimal.ZERO); 
		all.setExerciseFee(BigDecimal.ZERO); 
			
		// 小计 rows are skipped so that amounts already counted in their detail rows are not counted
		// twice. findBySubAccountQuerySingle emits none, so every row it returns is summed.
		for(TmpSubAccountCapital tmpSubAccountCapital:result){
			// settleDate must be non-null on every row, because equals is called on it.
			if(tmpSubAccountCapital.getSettleDate().equals("小计:"))
				continue;
			// Every summed amount on a detail row must be non-null, or add throws
			// NullPointerException. otherFee is 0.00 on each row, so its total is 0.00.
			all.setOtherFee(tmpSubAccountCapital.getOtherFee().add(all.getOtherFee()));//其他费用
	    	all.setFinalInterest(tmpSubAccountCapital.getOtherFee().add(all.getFinalInterest()));
			// Totals are exact sums of the already-rounded row values. For example, balances of
			// 1000.50 and 2000.25 give 3000.75, shown as 3,000.75.
			all.setBalance(tmpSubAccountCapital.getBalance().add(all.getBalance()));                     //动态权益
			all.setLastInterest(tmpSubAccountCapital.getLastInterest().add(all.getLastInterest()));              //上日权益
			all.setFinalInterest(tmpSubAccountCapital.getFinalInterest().add(all.getFinalInterest())); //当日权益
			all.setMoneyIn(tmpSubAccountCapital.getMoneyIn().add(all.getMoneyIn()));                        //转入
			all.setMoneyOut(tmpSubAccountCapital.getMoneyOut().add(all.getMoneyOut()));                      //转出  
			all.setOffsetProfitloss(tmpSubAccountCapital.getOffsetProfitloss().add(all.getOffsetProfitloss()));      //平仓盈亏<昨结算价>
			all.setOffsetProfitlossByTrade(tmpSubAccountCapital.getOffsetProfitlossByTrade().add(all.getOffsetProfitlossByTrade())); 
			all.setPositionProfitloss(tmpSubAccountCapital.getPositionProfitloss().add(all.getPositionProfitloss())); //浮动盈亏<昨结算价>
			all.setPositionProfitlossByTrade(tmpSubAccountCapital.getPositionProfitlossByTrade().add(all.getPositionProfitlossByTrade())); 
			all.setDueProfitloss(tmpSubAccountCapital.getDueProfitloss().add(all.getDueProfitloss()));            //平仓盈亏<今结算价>
			all.setUndueProfitloss(tmpSubAccountCapital.getUndueProfitloss().add(all.getUndueProfitloss()));        //浮动盈亏<今结算价>
			// The margin totals are summed independently. totalMargin is not rebuilt from
			// longMargin and shortMargin.
			all.setLongMargin(tmpSubAccountCapital.getLongMargin().add(all.getLongMargin()));
			all.setShortMargin(tmpSubAccountCapital.getShortMargin().add(all.getShortMargin()));
			all.setTotalMargin(tmpSubAccountCapital.getTotalMargin().add(all.getTotalMargin()));
			// tradeFee and exerciseFee are totalled separately here, unlike
			// getSumSubAccountCapital, which merges them into one tradeFee value.
			all.setTradeFee(tmpSubAccountCapital.getTradeFee().add(all.getTradeFee()));                                 //手续费
			all.setBrokerTradeFee(tmpSubAccountCapital.getBrokerTradeFee().add(all.getBrokerTradeFee()));
			all.setRemainFee(tmpSubAccountCapital.getRemainFee().add(all.getRemainFee()));
			all.setDeferredFee(tmpSubAccountCapital.getDeferredFee().add(all.getDeferredFee()));                    //递延费
			all.setBuyMoney(tmpSubAccountCapital.getBuyMoney().add(all.getBuyMoney()));                                 //买入资金
			all.setSellMoney(tmpSubAccountCapital.getSellMoney().add(all.getSellMoney()));    
			all.setOriginLongMargin(tmpSubAccountCapital.getOriginLongMargin().add(all.getOriginLongMargin())); 
			all.setOriginShortMargin(tmpSubAccountCapital.getOriginShortMargin().add(all.getOriginShortMargin())); 
			all.setPremiumIn(tmpSubAccountCapital.getPremiumIn().add(all.getPremiumIn())); 
			// Premium in and out are totalled separately, and no net premium is placed on the 合计
			// row.
			all.setPremiumOut(tmpSubAccountCapital.getPremiumOut().add(all.getPremiumOut())); 
			all.setExerciseFee(tmpSubAccountCapital.getExerciseFee().add(all.getExerciseFee()));
		}
		
		// The total uses the same grouping pattern as the detail rows, so the text lines up with
		// them in the export.
		DecimalFormat df = new DecimalFormat(",##0.00");  
		// Display strings are built once, after the loop, from the final sums.
		all.setFinalInterestStr(df.format(all.getFinalInterest()));
		all.setBalanceStr(df.format(all.getBalance()));
		all.setLastInterestStr(df.format(all.getLastInterest()));
		all.setMoneyInStr(df.format(all.getMoneyIn()));
		all.setMoneyOutStr(df.format(all.getMoneyOut()));
		all.setOffsetProfitlossStr(df.format(all.getOffsetProfitloss()));
		all.setOffsetProfitlossStrByTrade(df.format(all.getOffsetProfitlossByTrade()));
		all.setPositionProfitlossStr(df.format(all.getPositionProfitloss()));
		all.setPositionProfitlossStrByTrade(df.format(all.getPositionProfitlossByTrade()));
		all.setDueProfitlossStr(df.format(all.getDueProfitloss()));
		all.setUndueProfitlossStr(df.format(all.getUndueProfitloss()));
		all.setLongMarginStr(df.format(all.getLongMargin()));
		all.setShortMarginStr(df.format(all.getShortMargin()));
		all.setTotalMarginStr(df.format(all.getTotalMargin()));
		all.setTradeFeeStr(df.format(all.getTradeFee()));
		all.setBrokerTradeFeeStr(df.format(all.getBrokerTradeFee()));
		all.setRemainFeeStr(df.format(all.getRemainFee()));
		all.setOtherFeeStr(df.format(all.getOtherFee()));
		all.setDeferredFeeStr(df.format(all.getDeferredFee()));
		all.setBuyMoneyStr(df.format(all.getBuyMoney()));
		all.setSellMoneyStr(df.format(all.getSellMoney()));
		all.setOriginLongMarginStr(df.format(all.getOriginLongMargin()));
		all.setOriginShortMarginStr(df.format(all.getOriginShortMargin()));
		all.setPremiumInStr(df.format(all.getPremiumIn()));
		all.setPremiumOutStr(df.format(all.getPremiumOut()));
		all.setExerciseFeeStr(df.format(all.getExerciseFee()));
		// The 合计 label goes in settleDate, the column that also carries 小计 on subtotal rows.
		all.setSettleDate("合计:");
		// The total is always the final element, after every detail row.
		result.add(all);
		return result;
	}

    /**
     * Returns one map per summary row. tradeFee includes exerciseFee, and the derived available,
     * subMoney and totalPremium values are computed here.
     */
    @SuppressWarnings("unchecked")
	public List<Map<String,Object>> getSumSubAccountCapital(Map<String,Object> map){

    	String instClientIdSession = (String) session.getAttribute("instClientID");
    	// userID feeds the user-type lookup and, for the trader type, the extra argument of the
    	// repository query.
    	String userID = (String) session.getAttribute("userId");
    	// The session instClientID wins. Without one, the map must contain instClientID, or
    	// toString throws NullPointerException.
    	String instClientID = null != instClientIdSession ? instClientIdSession : map.get("instClientID").toString();

		// Every branch below replaces tmp with the repository's list. That list must be non-null,
		// since tmp.size() is called on it.
		List<SubAccountCapital> tmp = new ArrayList<SubAccountCapital>();//子账号数据
    	// This user-type lookup uses the effective instClientID, not the raw session value as
    	// findBySubAccountQuery does.
    	List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
		if(userType == null || userType.isEmpty()){
			// subAccountID and settleDate are taken from the map without PsUtil.convertToNull, so
			// empty strings pass through unchanged. They must be Strings, or the cast throws
			// ClassCastException.
			tmp = subAccountCapitalRepository.getSumSubAccountCapital((String)map.get("subAccountID"),(String)map.get("settleDate"),instClientID);
    	} else{
			// Only the first user row decides the query. For the special trade type, the session
			// userId is passed as an extra filter.
			if(userType.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())){
    			 // The trader-type query takes the session userId. The detail report methods
    			 // instead pass the userID of the lookup row.
    			 tmp = subAccountCapitalRepository.getSumSubAccountCapitalByUerType((String)map.get("subAccountID"),(String)map.get("settleDate"),instClientID,userID);
        	}else{
        		tmp = subAccountCapitalRepository.getSumSubAccountCapital((String)map.get("subAccountID"),(String)map.get("settleDate"),instClientID);
        	}
    	}
    	
		List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
		// With no rows, the loop is skipped and an empty list is returned.
		if(tmp.size()>0){
			for(int i=0;i<tmp.size();i++){
				// Each summary row becomes its own HashMap, so key iteration order is not defined
				// and callers must read by key.
				Map<String,Object> tmpEntity = new HashMap<String,Object>();
				tmpEntity.put("settleDate", tmp.get(i).getSettleDate());
				tmpEntity.put("subAccountID", tmp.get(i).getSubAccountID());//subAccountID
				tmpEntity.put("currency", tmp.get(i).getCurrency());//currency
				tmpEntity.put("totalMargin", tmp.get(i).getTotalMargin());//totalMargin
				// profitloss is passed through as stored. It is not recomputed from the offset or
				// position amounts.
				tmpEntity.put("profitloss", tmp.get(i).getProfitloss());//profitloss
				// The reported fee is trading fee plus exercise fee. For example, 12.50 and 3.00
				// give 15.50. Both must be non-null.
				tmpEntity.put("tradeFee", tmp.get(i).getTradeFee().add(tmp.get(i).getExerciseFee()));//tradeFee
				// finalInterest and totalMargin are also the inputs of available below, and both
				// must be non-null there, or subtract throws NullPointerException.
				tmpEntity.put("finalInterest", tmp.get(i).getFinalInterest());//finalInterest
				// lastInterest and the other amounts are passed through without any scale being
				// applied. Only riskValue is rounded in this loop.
				tmpEntity.put("lastInterest", tmp.get(i).getLastInterest());//lastInterest
				// A risk value that rounds to zero at four decimals prints as the fixed text
				// 0.000%. For example, 0.000049 becomes 0.0000 and yields 0.000%. A null riskValue
				// throws NullPointerException.
				if(tmp.get(i).getRiskValue().setScale(4, BigDecimal.ROUND_HALF_UP).toString().equals("0.0000")){
					tmpEntity.put("riskValue", "0.000%");//riskValue
				}else{
					// The ratio is shown as a percentage with three decimals, rounded half up. For
					// example, 0.12345 gives 12.345% and 0.00005 gives 0.005%.
					tmpEntity.put("riskValue", tmp.get(i).getRiskValue().multiply(BigDecimal.valueOf(100)).setScale(3, BigDecimal.ROUND_HALF_UP).toString()+"%");//riskValue
				}
				// moneyIn and moneyOut are exported raw and also feed subMoney, so a null in
				// either throws NullPointerException at subtract.
				tmpEntity.put("moneyIn", tmp.get(i).getMoneyIn());//moneyIn
				tmpEntity.put("moneyOut", tmp.get(i).getMoneyOut());//moneyOut
				// Available funds are day-end equity minus total margin. For example, 100000 and
				// 30000 give 70000.
				tmpEntity.put("available", tmp.get(i).getFinalInterest().subtract(tmp.get(i).getTotalMargin()));
				// Net transfer is money in minus money out. For example, 5000 in and 2000 out give
				// 3000.
				tmpEntity.put("subMoney", tmp.get(i).getMoneyIn().subtract(tmp.get(i).getMoneyOut()));
				// Net premium is premium received minus premium paid. For example, 800 and 300
				// give 500.
				tmpEntity.put("totalPremium", tmp.get(i).getPremiumIn().subtract(tmp.get(i).getPremiumOut()));
				result.add(tmpEntity);
			}
		}
		// Apart from riskValue, which becomes text, each value is put in as the entity getter or
		// the BigDecimal arithmetic returns it.
		return result;
	}

	/**
	 * Assembles every section of one daily statement into a positional list. The map must carry
	 * subAccountID and settleDate, and instClientID when no session value exists.
	 */
	public List<Object> getDailyExportList(Map<String, Object> map){
    	String instClientIdSession = (String) session.getAttribute("instClientID");
    	// This writes the session instClientID into the caller's map, so every service called
    	// below, and the caller afterwards, sees the overridden value.
    	if(null != instClientIdSession){
    		map.put("instClientID", instClientIdSession);
    	}
    	
    	// type picks the statement title and is passed to the offset query. A null type gets the
    	// 逐笔 title.
    	String type = (String)map.get("type");

    	// The sections are computed first, and the nine entries are appended together near the end
    	// in the documented order.
    	List<Object> result = new ArrayList<Object>();
    	// The map is passed as is, so dealCount sees the overridden instClientID.
    	List<Map<String,Object>> tradeResult = tradeService.dealCount(map);
    	// Holds the trade detail maps, the same objects dealCount returned, minus the last one.
    	List<Map<String,Object>> tmpTradeEntity = new ArrayList<Map<String,Object>>();
    	// tradeSum stays an empty map rather than null when dealCount gives fewer than two rows,
    	// so index 5 always holds a map.
    	Map<String,Object> tradeSum = new HashMap<String,Object>();
    	// Example: three maps from dealCount give two detail rows, and the third becomes tradeSum.
    	if(tradeResult!=null && tradeResult.size()>1){
    		// The last element of dealCount's result is treated as its summary row. It is kept
    		// apart in tradeSum and left out of the detail list. With zero or one element, nothing
    		// is exported and tradeSum stays an empty map.
    		for(int i=0;i<tradeResult.size()-1;i++){
    			tmpTradeEntity.add(tradeResult.get(i));
    		    // The map being patched is the same object already added to tmpTradeEntity, so the
    		    // 待结算 text shows up in the exported list even though it is set after the add.
    		    if(tradeResult.get(i).get("tradeFee") == null){
    		        tradeResult.get(i).put("tradeFee","待结算");
                }
    		}
    		// The summary row is exported separately, at index 5 of the result.
    		tradeSum = tradeResult.get(tradeResult.size()-1);
    	}

    	// Positions are queried with the same map, so the session instClientID written above
    	// applies here too.
    	List<Map<String,Object>> subPositionDetailResult = subPositionDetailService.findByQuery(map);
    	List<Map<String,Object>> tmpSubPositionDetailEntity = new ArrayList<Map<String,Object>>();
    	Map<String,Object> subPositionDetailSum = new HashMap<String,Object>();
    	// The sums exist only when there are at least two rows, one detail plus the excluded last
    	// row. Otherwise subPositionDetailSum stays an empty map.
    	if(subPositionDetailResult!=null && subPositionDetailResult.size()>1){
    			// The position sums are doubles, so decimal inputs are added in binary floating
    			// point. For example, 0.1 and 0.2 sum to 0.30000000000000004.
    			double sumPositionIn =0.0;
    			double sumPositionOut =0.0;
    			double sumMargin = 0.0;
    			// The last position row is left out as well, but unlike the trade summary it is
    			// not reused. The three sums below are rebuilt from the detail rows instead.
    			for(int i=0;i<subPositionDetailResult.size()-1;i++){
    				
    				// Each detail map is exported unchanged, and the sums are built up in the same
    				// pass.
    				tmpSubPositionDetailEntity.add(subPositionDetailResult.get(i));
    			    // Null values are skipped. Non-null values go through toString and
    			    // Double.valueOf, so a value that does not parse as a number throws
    			    // NumberFormatException.
    			    if(null != subPositionDetailResult.get(i).get("inPosition")){
    			    	// Example: inPosition values 10 and 5 give 15.0. A value stored as the
    			    	// string "7" parses the same way as the number 7.
    			    	sumPositionIn = sumPositionIn + Double.valueOf(subPositionDetailResult.get(i).get("inPosition").toString());
    			    }
    			    if(null != subPositionDetailResult.get(i).get("outPosition")){
    			    	sumPositionOut = sumPositionOut + Double.valueOf(subPositionDetailResult.get(i).get("outPosition").toString());
    			    }
    			    if(null != subPositionDetailResult.get(i).get("margin")){
    			    	sumMargin = sumMargin + Double.valueOf(subPositionDetailResult.get(i).get("margin").toString());
    			    }	
    			}
    			// Sums are stored as Double values, unlike the BigDecimal totals elsewhere in this
    			// list.
    			subPositionDetailSum.put("inPosition", sumPositionIn);
    			subPositionDetailSum.put("outPosition", sumPositionOut);
    			// Example: margins of 1200.5 and 800 give 2000.5.
    			subPositionDetailSum.put("margin", sumMargin);
    		}
    	
    	// The header section holds the title, the two IDs, the trade date and, when found, the
    	// sub-account name.
    	Map<String,Object> subAccountInfo = new HashMap<String,Object>();
    	// type "1" gives the mark-to-market title. Every other value, including null, gives the
    	// trade-by-trade title.
    	if(StringUtils.equals(type, "1")){
    		subAccountInfo.put("title", "交易结算单(盯市)");
    	}else{
    		subAccountInfo.put("title",  "交易结算单（逐笔）");
    	}
    	// These keys must be present in the map, or toString throws NullPointerException.
    	subAccountInfo.put("subAccountID", map.get("subAccountID").toString());
		// The header exposes the settleDate value under the key tradeDate.
		subAccountInfo.put("tradeDate", map.get("settleDate").toString());
	    // This value reflects the session override written into the map earlier, when one exists.
	    subAccountInfo.put("instClientID", map.get("instClientID").toString());
		// A bare SubCapitalAccount carrying only the two IDs serves as the search condition.
		SubCapitalAccount scEntity = new SubCapitalAccount();
		scEntity.setSubAccountID(map.get("subAccountID").toString());
		scEntity.setInstClientID(map.get("instClientID").toString());
		// The name is looked up by sub-account and client. The first match is used, and with no
		// match the subAccountName key is absent.
		List<SubCapitalAccount> scEntityList = subCapitalAccountService.findByCondition(scEntity);
		if(scEntityList!=null && scEntityList.size()>0){
			// Only the name is copied into the header. Other fields of the matched account are not
			// exported.
			subAccountInfo.put("subAccountName", scEntityList.get(0).getSubAccountName());
		}

    	
		// The result list is positional and mixes types. Index 0 is the capital summary, 1 money
		// in/out, 2 trade rows, 3 position rows, 4 offset details, 5 trade summary, 6 position
		// sums, 7 header info and 8 offset totals. Callers index by this order, so the adds must
		// stay in this sequence.
		result.add(getSumSubAccountCapital(map));
		// The money in/out service receives the same map, including the overridden instClientID.
		result.add(subMoneyIOService.find(map));
		result.add(tmpTradeEntity);
		result.add(tmpSubPositionDetailEntity);
		// This offset detail list is exported as is. The totals below come from a second call with
		// the same arguments.
		result.add(subOffsetDetailService.billQuerySubOffset(map.get("subAccountID").toString(),map.get("settleDate").toString(),map.get("instClientID").toString(),type));
        //查询平仓操作获取交易数量
        List<SubOffsetDetail> list = subOffsetDetailService.billQuerySubOffset(map.get("subAccountID").toString(),map.get("settleDate").toString(),map.get("instClientID").toString(),type);
        // Holds the totals for the offset section, which are exported last.
        Map<String,Object> subOffsetMap = new HashMap<>();
        // Both accumulators start as 0 with scale 0, and each non-null addition sets them to scale
        // 2. With no offsets they stay 0 at scale 0.
        BigDecimal tradeVolume = new BigDecimal("0");
        BigDecimal totleProfitloss = new BigDecimal("0");
        // Null volumes and null profit values are skipped, so they count as zero.
        for (SubOffsetDetail subOffsetDetail : list) {
            // Volume is turned into a BigDecimal through its toString text before it is added, so
            // its text must parse as a decimal number.
            if(subOffsetDetail.getVolume()!=null){
                // The running volume is rounded half up to two places after each addition. For
                // example, volumes 3 and 2 give 5.00.
                tradeVolume = tradeVolume.add(new BigDecimal(subOffsetDetail.getVolume().toString()==null?"0.00":subOffsetDetail.getVolume().toString())).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            if(subOffsetDetail.getProfitlossByDate()!=null){
                // The running profit is rounded half up to two places after each addition. For
                // example, 10.004 and 0.003 give 10.00 then 10.00, not 10.01.
                totleProfitloss = totleProfitloss.add(new BigDecimal(subOffsetDetail.getProfitlossByDate().toPlainString()==null?"0.00":subOffsetDetail.getProfitlossByDate().toPlainString())).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
        }
        subOffsetMap.put("tradeVolume",tradeVolume);
        subOffsetMap.put("totleProfitloss",totleProfitloss);
		// Trade summary, position sums, header info and offset totals follow the five list
		// sections, in this fixed order.
		result.add(tradeSum);
        result.add(subPositionDetailSum);
		result.add(subAccountInfo);
		result.add(subOffsetMap);
		// The returned list always has nine entries, whatever the data, because every add above
		// runs unconditionally.
		return result;
	}
}
