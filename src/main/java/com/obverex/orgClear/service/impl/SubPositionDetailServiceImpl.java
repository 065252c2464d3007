/*
 * Builds sub-account position-detail views for a settlement screen and its export, pulling rows
 * from the position repositories and shaping them in memory. findByQuery pairs direction "0" and
 * direction "1" position rows of the same instrument and trade type into one map per line, then
 * appends a totals map. The other two methods gather entity rows either directly or once per
 * qualifying sub capital account, then round position and profit/loss. All three read the user id
 * from the session field. Where user type matters they ask TradeRepository for it, and they
 * restrict the query to that user only when the first returned user is a CN_TRADER.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.SubAccountCapitalRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.SubPositionDetailService;
import com.obverex.orgClear.tmp.TmpSubPositionDetail;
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

@Named("subPositionDetailService")
public class SubPositionDetailServiceImpl implements SubPositionDetailService{
	@Inject
	private SubPositionDetailRepository subPositionDetailRepository;
	@Inject
	private SubAccountCapitalRepository subAccountCapitalRepository;
	@Inject
	private TradeRepository tradeRepository;
	
	/**
	 * Source of the "userId" attribute in every method and of the "instClientID" attribute in the
	 * two entity queries.
	 */
	private FrameworkSession session;
	
	/**
	 * Returns one map per instrument/trade-type line plus a final totals map, or null when neither
	 * direction has rows. The map must hold a non-null "instClientID", read via toString. Type "1"
	 * selects the by-date profit/loss column (index 7) and any other value the by-trade column
	 * (index 8); both are stored under the key "profitlossByDate".
	 */
	@Override
	public List<Map<String, Object>> findByQuery(Map<String, Object> map) {
		//根据登录用户名(userID)和机构ID(instClientID)查询用户类型，据此决定是否按用户查询
		String instClientID = map.get("instClientID").toString();
		String userID = (String)session.getAttribute("userId");
		List<TradeUser> tradeUserList = new ArrayList<TradeUser>();
		// A null or empty result is treated below the same as a non-CN_TRADER user, meaning the
		// queries are not narrowed to userID.
		tradeUserList = tradeRepository.findUserType(PsUtil.convertToNull(userID),PsUtil.convertToNull(instClientID));
		
		//方向为"0"的持仓数据
		List<Object[]> objs1 = new ArrayList<Object[]>();
		//方向为"1"的持仓数据
		List<Object[]> objs2 = new ArrayList<Object[]>();
		//根据用户类型判断是否需要分用户查询
		if(tradeUserList == null || tradeUserList.isEmpty()){
			objs1 = subPositionDetailRepository.findBySettleDateAndSubAccountID((String) map.get("subAccountID"), 
					(String) map.get("settleDate"),"0", instClientID);
			objs2 = subPositionDetailRepository.findBySettleDateAndSubAccountID((String) map.get("subAccountID"),
								(String) map.get("settleDate"),"1", instClientID);
		}else{
			// Only the first TradeUser returned decides. If its type is CN_TRADER, both
			// direction queries are restricted to the session userID.
			if(tradeUserList.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())){
				objs1 = subPositionDetailRepository.findBySettleDateAndSubAccountIDByUserTye((String) map.get("subAccountID"), 
						(String) map.get("settleDate"),"0", instClientID, userID);
				objs2 = subPositionDetailRepository.findBySettleDateAndSubAccountIDByUserTye((String) map.get("subAccountID"),
									(String) map.get("settleDate"),"1", instClientID, userID);
			}else{
				objs1 = subPositionDetailRepository.findBySettleDateAndSubAccountID((String) map.get("subAccountID"), 
						(String) map.get("settleDate"),"0", instClientID);
				objs2 = subPositionDetailRepository.findBySettleDateAndSubAccountID((String) map.get("subAccountID"),
									(String) map.get("settleDate"),"1", instClientID);
			}
		}
		// Null, not an empty list, is returned here, so in this case callers get no totals row
		// either.
		if (CollectionUtils.isEmpty(objs1) && CollectionUtils.isEmpty(objs2)) {
			return null;
		}
		double sumPositionIn = 0D;
		double sumPositionOut = 0D;
		double sumMargin = 0D;
		String type = (String) map.get("type");
		List<Map<String, Object>> listMap = new ArrayList<Map<String,Object>>();
		List<Object[]> tmpList = new ArrayList<Object[]>();
		if(CollectionUtils.isNotEmpty(objs1)){
			for (int i = 0; i < objs1.size(); i++) {
				BigDecimal bMargin=BigDecimal.ZERO;//总保证金
				BigDecimal profitloss=BigDecimal.ZERO;//盈亏
				String tmpMargin="";
				// Row columns relied on: 0 instrument, 1 position, 2 position price, 3 last settle
				// price, 4 settle price, 5 margin, 6 trade type, 7 profit/loss by date, 8
				// profit/loss by trade, 10 institution client ID.
				Object[] obj = objs1.get(i);
				Map<String, Object> dataMap = new HashMap<String, Object>();
				dataMap.put("instrumentID", obj[0]);
				dataMap.put("instClientID", obj[10]);
				dataMap.put("inPosition", obj[1]);
				// Totals are accumulated as doubles by parsing each cell's string form, so every
				// position and margin cell must be non-null and numeric or this throws.
				sumPositionIn+=Double.parseDouble(obj[1].toString());
				dataMap.put("inPositionPrice", obj[2]);
				dataMap.put("tradeType", obj[6]);//交易类型
				//没有可合并的数据时直接取本行数据

				if(CollectionUtils.isEmpty(objs2)){
					dataMap.put("lastSettlePrice", obj[3]);
					dataMap.put("settlePrice", obj[4]);
					dataMap.put("margin", obj[5]);
					if (StringUtils.equals(type, "1")) {
						dataMap.put("profitlossByDate", obj[7]);
					}else{
						dataMap.put("profitlossByDate", obj[8]);
					}
				}else{
					// Counts direction "1" rows that do not match this row; if it reaches
					// objs2.size() no pairing happened and the line falls back to this row's own
					// values.
					int count=0;
					for (int j = 0; j < objs2.size(); j++) {
						Object[] obj2 = objs2.get(j);
						// 合约和交易类型一样才进行合并
						String instrumentID = obj2[0].toString();
						String md = (String) dataMap.get("instrumentID");
						Object tradeType=obj2[6];
						// A match needs equal instrument ID text and equal trade type. Each
						// matched row is recorded in tmpList so it is not emitted again as an
						// out-only line further down.
						if(StringUtils.equals(md, instrumentID)&&dataMap.get("tradeType").equals(tradeType)){
							tmpList.add(obj2);
							// With several matches, outPosition and outPositionPrice keep the last
							// match, while sumPositionOut, margin and profit/loss accumulate over
							// all matches, and the in row's margin and profit are added once per
							// match.
							dataMap.put("outPosition", obj2[1]);
							sumPositionOut += Double.parseDouble(obj2[1].toString());
							dataMap.put("outPositionPrice", obj2[2]);
							
							String outMargin=obj2[5].toString();
							String outProfitlossByDate=obj2[7].toString();
							String outProfitlossByTrade=obj2[8].toString();
							String inMargin=obj[5].toString();
							String inProfitlossByDate=obj[7].toString();
							String inProfitlossByTrade=obj[8].toString();
							if(StringUtils.equals(type, "1")){
								profitloss=profitloss.add(new BigDecimal(inProfitlossByDate)).add(new BigDecimal(outProfitlossByDate));
							}else{
								profitloss=profitloss.add(new BigDecimal(inProfitlossByTrade)).add(new BigDecimal(outProfitlossByTrade));
							}
							// Example: in margin 100 and out margin 50 give bMargin 150; with type
							// "1" and by-date profit 10 and -4, profitlossByDate becomes 6.
							bMargin=bMargin.add(new BigDecimal(outMargin)).add(new BigDecimal(inMargin));
							dataMap.put("lastSettlePrice", obj[3]);
							dataMap.put("settlePrice", obj[4]);
							// tmpMargin stays "" unless a match occurred; the check after the
							// inner loop uses that to pick the merged margin over the row's own.
							tmpMargin=bMargin.toString();
							dataMap.put("profitlossByDate", profitloss);
						}else{
							count++;
						}
					}
					//遍历对比之后如果没有找到相同的合约，put同一个数据到当前要输出的map集合中
					if(count==objs2.size()){
						dataMap.put("lastSettlePrice", obj[3]);
						dataMap.put("settlePrice", obj[4]);
						dataMap.put("margin", obj[5]);
						if (StringUtils.equals(type, "1")) {
							dataMap.put("profitlossByDate", obj[7]);
						}else{
							dataMap.put("profitlossByDate", obj[8]);
						}
					}
				}
				// Merged lines get the summed margin as a string; unmatched lines already hold
				// obj[5], which is added to the total as it is.
				if(!StringUtils.equals(tmpMargin, "")){
					dataMap.put("margin", tmpMargin);
					sumMargin+=Double.parseDouble(tmpMargin);
				}else{
					sumMargin+=Double.parseDouble(obj[5].toString());
				}
				listMap.add(dataMap);
			}
		}
		//移除掉对比之后找到合约代码相同的数据，避免重复显示
		for(Object[] objects:tmpList){
			// remove(Object) compares arrays with equals, which for arrays is identity, so only
			// the exact row instances collected above are dropped; a row matched by two in rows
			// sits twice in tmpList but is removed once.
			objs2.remove(objects);
		}
		
		//未合并的剩余数据单独输出，inPosition置0
		for (Object[] obj : objs2) {
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("instrumentID", obj[0]);
			dataMap.put("instClientID", obj[10]);
			dataMap.put("outPosition", obj[1]);
			sumPositionOut+=Double.parseDouble(obj[1].toString());
			dataMap.put("outPositionPrice", obj[2]);
			dataMap.put("lastSettlePrice", obj[3]);
			dataMap.put("settlePrice", obj[4]);
			dataMap.put("margin", obj[5]);
			dataMap.put("tradeType", obj[6]);//交易类型
			dataMap.put("inPosition", 0);
			dataMap.put("inPositionPrice", 0);
			if (StringUtils.equals(type, "1")) {
				dataMap.put("profitlossByDate", obj[7]);
			}else{
				dataMap.put("profitlossByDate", obj[8]);
			}
			sumMargin+=Double.parseDouble(obj[5].toString());
			listMap.add(dataMap);
		}
		//最后一行为合计
		Map<String, Object> tmpEntity=new HashMap<String, Object>();
		tmpEntity.put("inPosition",sumPositionIn );
		tmpEntity.put("outPosition", sumPositionOut);
		tmpEntity.put("margin", sumMargin);
		listMap.add(tmpEntity);
		return listMap;
	}

	/**
	 * 查询持仓明细
	 */
	public List<SubPositionDetail> findSubPostionDetailByQuery(SubPositionDetail subPositionDetail, String type) {
		//参数从session获取
		String instClientID = (String)session.getAttribute("instClientID");
		String userID = (String)session.getAttribute("userId");
		// The session institution takes precedence; the entity's instClientID is only a fallback
		// when the session has none.
		if (null == instClientID) {
			instClientID = subPositionDetail.getInstClientID();
		}
		List<SubPositionDetail> tmp = new ArrayList<SubPositionDetail>();
		List<SubCapitalAccount> subCapitalAccountList=null;
		
		String subAccountID=PsUtil.convertToNull(subPositionDetail.getSubAccountID());
		// type chooses the source: "2" queries directly with the entity's filters; "1" and "0"
		// first list sub capital accounts and query once per account with that account's sub
		// account ID and institution; any other value leaves the result empty. type must be
		// non-null.
		if (type.equals("2")) {
			//根据登录用户名(userID)和机构ID(instClientID)查询用户类型，据此决定是否按用户查询
			List<TradeUser> tradeUserList = new ArrayList<TradeUser>();
			// Same user-type rule as findByQuery: only a first user of type CN_TRADER
			// narrows the query to userID.
			tradeUserList = tradeRepository.findUserType(PsUtil.convertToNull(userID),PsUtil.convertToNull(instClientID));
			//调用dao层方法，判断是否需要分用户查询
			if(tradeUserList == null || tradeUserList.isEmpty()){
				tmp = subPositionDetailRepository.findSubPostionDetailByQuery(
						PsUtil.convertToNull(subPositionDetail.getSettleDate()),
						PsUtil.convertToNull(subPositionDetail.getTraderID()),
						PsUtil.convertToNull(subPositionDetail.getSubAccountID()),
						PsUtil.convertToNull(subPositionDetail.getCurrency()),
						PsUtil.convertToNull(subPositionDetail.getExchID()),
						PsUtil.convertToNull(instClientID),
						PsUtil.convertToNull(subPositionDetail.getEndDate())
				);
			}else{
				if(tradeUserList.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())){
					tmp = subPositionDetailRepository.findSubPostionDetailByQueryByUserType(
							PsUtil.convertToNull(subPositionDetail.getSettleDate()),
							PsUtil.convertToNull(subPositionDetail.getTraderID()),
							PsUtil.convertToNull(subPositionDetail.getSubAccountID()),
							PsUtil.convertToNull(subPositionDetail.getCurrency()),
							PsUtil.convertToNull(subPositionDetail.getExchID()),
							PsUtil.convertToNull(instClientID),
							PsUtil.convertToNull(subPositionDetail.getEndDate()),
							userID
					);
				}else{
					tmp = subPositionDetailRepository.findSubPostionDetailByQuery(
							PsUtil.convertToNull(subPositionDetail.getSettleDate()),
							PsUtil.convertToNull(subPositionDetail.getTraderID()),
							PsUtil.convertToNull(subPositionDetail.getSubAccountID()),
							PsUtil.convertToNull(subPositionDetail.getCurrency()),
							PsUtil.convertToNull(subPositionDetail.getExchID()),
							PsUtil.convertToNull(instClientID),
							PsUtil.convertToNull(subPositionDetail.getEndDate())
					);
				}
			}
			
		} else {
			if (type.equals("1")) {
				// Accounts come from findSubByTradeUser with the institution and requested sub
				// account ID; each account's rows are appended in the order the accounts are
				// returned.
				subCapitalAccountList = subAccountCapitalRepository.findSubByTradeUser(
						PsUtil.convertToNull(instClientID),PsUtil.convertToNull(subAccountID));
				 for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
					 List<SubPositionDetail> list = subPositionDetailRepository.findSubPostionDetailByQuery(
						PsUtil.convertToNull(subPositionDetail.getSettleDate()),
						PsUtil.convertToNull(subPositionDetail.getTraderID()),
						PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),
						PsUtil.convertToNull(subPositionDetail.getCurrency()),
						PsUtil.convertToNull(subPositionDetail.getExchID()),
						PsUtil.convertToNull(subCapitalAccount.getInstClientID()),
						PsUtil.convertToNull(subPositionDetail.getEndDate()));
					 tmp.addAll(list);
				 }
			} else {
				if (type.equals("0")) {
					// An account qualifies when any comma-separated entry of its group ID equals
					// subAccountID (or convertToNull yields null for it) and its institution
					// equals instClientID (or that converts to null). For example, group "A,B"
					// qualifies for subAccountID "B" but not for "C". Accounts with a null or
					// empty group ID are skipped.
					subCapitalAccountList = subAccountCapitalRepository.findSubByBuisnessGroup(
							PsUtil.convertToNull(instClientID));
					for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
						boolean flag=false;
						if(subCapitalAccount.getSubAccountGroupID()!=null && !subCapitalAccount.getSubAccountGroupID().equals("")){
							String[] subAccountGroupID = subCapitalAccount.getSubAccountGroupID().split(",");
							for (int i = 0; i < subAccountGroupID.length; i++) {
								if ((subAccountGroupID[i].equals(subAccountID) || PsUtil.convertToNull(subAccountID)==null) 
										&& (subCapitalAccount.getInstClientID().equals(instClientID) || PsUtil.convertToNull(instClientID)==null)) {
									flag=true;
									break;
								} 
							}
							if(flag){
								List<SubPositionDetail> list = subPositionDetailRepository.findSubPostionDetailByQuery(
										PsUtil.convertToNull(subPositionDetail.getSettleDate()),
										PsUtil.convertToNull(subPositionDetail.getTraderID()),
										PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),
										PsUtil.convertToNull(subPositionDetail.getCurrency()),
										PsUtil.convertToNull(subPositionDetail.getExchID()),
										PsUtil.convertToNull(subCapitalAccount.getInstClientID()),
										PsUtil.convertToNull(subPositionDetail.getEndDate()));
								tmp.addAll(list);
							}
						}
					}
				}
			}
		}
		
		//持仓取整，盈亏保留2位小数
		for (int i = 0; i < tmp.size(); i++) {
			// Rounding is applied in place on the returned entities after every branch, so all
			// sources come back at the same scale.
			tmp.get(i).setPosition(NumberUtils.formatBigDecimal(tmp.get(i).getPosition(), 0));
			tmp.get(i).setProfitlossByDate(NumberUtils.formatBigDecimal(tmp.get(i).getProfitlossByDate(), 2));
		}		
		return tmp;
	}

	/**
	 * 导出持仓明细表
	 * 
	 */
	public List<TmpSubPositionDetail> exportSubPostionDetailByQuery(SubPositionDetail subPositionDetail, String type) {
		//参数从session获取
		String instClientID = (String)session.getAttribute("instClientID");
		String userID = (String)session.getAttribute("userId");
		
		// As in findSubPostionDetailByQuery, the session institution wins over the entity's.
		if (null == instClientID) {
			instClientID = subPositionDetail.getInstClientID();
		}
		
		String subAccountID=PsUtil.convertToNull(subPositionDetail.getSubAccountID());
		List<TmpSubPositionDetail> tmp = new ArrayList<TmpSubPositionDetail>();
		List<SubCapitalAccount> subCapitalAccountList=null;
		
		// Same type branching and account filtering as findSubPostionDetailByQuery, but against
		// the export queries that return TmpSubPositionDetail rows.
		if (type.equals("2")) {
			//根据登录用户名(userID)和机构ID(instClientID)查询用户类型，据此决定是否按用户查询
			List<TradeUser> tradeUserList = new ArrayList<TradeUser>();
			tradeUserList = tradeRepository.findUserType(PsUtil.convertToNull(userID),PsUtil.convertToNull(instClientID));
			//调用dao层方法，判断是否需要分用户查询
			if(tradeUserList == null || tradeUserList.isEmpty()){
				tmp = subPositionDetailRepository.exportSubPostionDetailByQuery(
						PsUtil.convertToNull(subPositionDetail.getSettleDate()),
						PsUtil.convertToNull(subPositionDetail.getTraderID()),
						PsUtil.convertToNull(subPositionDetail.getSubAccountID()),
						PsUtil.convertToNull(subPositionDetail.getCurrency()),
						PsUtil.convertToNull(subPositionDetail.getExchID()),
						PsUtil.convertToNull(instClientID),
						PsUtil.convertToNull(subPositionDetail.getEndDate())
				);
			}else{
				if(tradeUserList.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())){
					// Query restricted to the session user because the first TradeUser has type
					// CN_TRADER.
					tmp = subPositionDetailRepository.exportSubPostionDetailByQueryByType(
							PsUtil.convertToNull(subPositionDetail.getSettleDate()),
							PsUtil.convertToNull(subPositionDetail.getTraderID()),
							PsUtil.convertToNull(subPositionDetail.getSubAccountID()),
							PsUtil.convertToNull(subPositionDetail.getCurrency()),
							PsUtil.convertToNull(subPositionDetail.getExchID()),
							PsUtil.convertToNull(instClientID),
							PsUtil.convertToNull(subPositionDetail.getEndDate()),
							PsUtil.convertToNull(userID)
					);
				}else{
					tmp = subPositionDetailRepository.exportSubPostionDetailByQuery(
							PsUtil.convertToNull(subPositionDetail.getSettleDate()),
							PsUtil.convertToNull(subPositionDetail.getTraderID()),
							PsUtil.convertToNull(subPositionDetail.getSubAccountID()),
							PsUtil.convertToNull(subPositionDetail.getCurrency()),
							PsUtil.convertToNull(subPositionDetail.getExchID()),
							PsUtil.convertToNull(instClientID),
							PsUtil.convertToNull(subPositionDetail.getEndDate())
					);
				}
			}
			
		} else {
			if (type.equals("1")) {
				subCapitalAccountList = subAccountCapitalRepository.findSubByTradeUser(
						PsUtil.convertToNull(instClientID),PsUtil.convertToNull(subAccountID));
				 for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
					 List<TmpSubPositionDetail> list = subPositionDetailRepository.exportSubPostionDetailByQuery(
						PsUtil.convertToNull(subPositionDetail.getSettleDate()),
						PsUtil.convertToNull(subPositionDetail.getTraderID()),
						PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),
						PsUtil.convertToNull(subPositionDetail.getCurrency()),
						PsUtil.convertToNull(subPositionDetail.getExchID()),
						PsUtil.convertToNull(subCapitalAccount.getInstClientID()),
						PsUtil.convertToNull(subPositionDetail.getEndDate()));
					 tmp.addAll(list);
				 }
			} else {
				if (type.equals("0")) {
					subCapitalAccountList = subAccountCapitalRepository.findSubByBuisnessGroup(
							PsUtil.convertToNull(instClientID));
					for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
						boolean flag=false;
						if(subCapitalAccount.getSubAccountGroupID()!=null && !subCapitalAccount.getSubAccountGroupID().equals("")){
							String[] subAccountGroupID = subCapitalAccount.getSubAccountGroupID().split(",");
							for (int i = 0; i < subAccountGroupID.length; i++) {
								if ((subAccountGroupID[i].equals(subAccountID) || PsUtil.convertToNull(subAccountID)==null) 
										&& (subCapitalAccount.getInstClientID().equals(instClientID) || PsUtil.convertToNull(instClientID)==null)) {
									flag=true;
									break;
								} 
							}
							if(flag){
								List<TmpSubPositionDetail> list = subPositionDetailRepository.exportSubPostionDetailByQuery(
										PsUtil.convertToNull(subPositionDetail.getSettleDate()),
										PsUtil.convertToNull(subPositionDetail.getTraderID()),
										PsUtil.convertToNull(subCapitalAccount.getSubAccountID()),
										PsUtil.convertToNull(subPositionDetail.getCurrency()),
										PsUtil.convertToNull(subPositionDetail.getExchID()),
										PsUtil.convertToNull(subCapitalAccount.getInstClientID()),
										PsUtil.convertToNull(subPositionDetail.getEndDate()));
								tmp.addAll(list);
							}
						}
					}
				}
			}
		}
		//持仓取整，盈亏保留2位小数
		for (int i = 0; i < tmp.size(); i++) {
			tmp.get(i).setPosition(NumberUtils.formatBigDecimal(tmp.get(i).getPosition(), 0));
			tmp.get(i).setProfitlossByDate(NumberUtils.formatBigDecimal(tmp.get(i).getProfitlossByDate(), 2));
			
			//导出用的两个字段，格式化为千分位分隔的字符串
			DecimalFormat df=new DecimalFormat(",##0.00");
			// ",##0.00" groups digits by three and keeps two decimals, e.g. 1234567.5 becomes
			// "1,234,567.50". Profit/loss is formatted after its rounding, so the string matches
			// the stored value.
			tmp.get(i).setProfitlossByDateStr(df.format(tmp.get(i).getProfitlossByDate()));
			tmp.get(i).setMarginStr(df.format(tmp.get(i).getMargin()));
		}
		return tmp;
	}
}
