/*
 * Keeps per-exchange order rate-control settings for one broker and fund in step with the domestic
 * exchange list, saves edited settings with operation logs, and turns every stored setting into
 * rows of a sync rule table. getAllRiskExchangeOrderControl reconciles stored rows against the
 * exchanges by adding default rows and deleting stale ones, then rereads them.
 * saveRiskExchangeOrderControl inserts or updates each submitted row and then returns that same
 * reconciled list. dataAddToTSyncInvestorRiskRule joins the stored settings with exchange markets,
 * active accounts and sub-accounts, and combined default and broker-wide limits to emit one rule
 * row per account ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOrderControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskWholeExchangeOrderControlEntity;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.RiskExchangeOrderControlRepository;
import com.obverex.orgClear.repository.RiskWholeExchangeOrderControlRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskExchangeOrderControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

@Named("riskExchangeOrderControlService")
public class RiskExchangeOrderControlServiceImpl implements RiskExchangeOrderControlService {

	 @Inject
	 private RiskExchangeOrderControlRepository riskExchangeOrderControlRepository;
	 
	 @Inject
	 private ExchangeRepository exchangeRepository;
		  
	 @Inject
	 private CapitalAccountRepository capitalAccountRepository;
	 
	 @Inject
	 private OperLogService operLogService;
	 
	 @Inject
	 private RiskOperLogService riskOperLogService;
	 
	 @Inject
	 private RiskWholeExchangeOrderControlRepository riskWholeExchangeOrderControlRepository;
	 
	 @Inject
	 private SubCapitalAccountRepository subCapitalAccountRepository;
	 
	 /**
	  * Used only in the catch block of dataAddToTSyncInvestorRiskRule.
	  */
	 private final Log logger = LogFactory.getLog(getClass());
	 
	 @Override
	 public List<RiskExchangeOrderControlEntity> getAllRiskExchangeOrderControl(String brokerID,String fundID)throws ServiceException{
		 
		 // Null inputs become blank so the equals checks below catch both null and empty; a fund
		 // ID and a broker ID are both required before any repository call.
		 brokerID=PsUtil.formatNulltoBlank(brokerID);	
		 fundID=PsUtil.formatNulltoBlank(fundID);
		
		 List<RiskExchangeOrderControlEntity> backList=new ArrayList<RiskExchangeOrderControlEntity>();
		 if(fundID.equals("")){
			 throw new ServiceException(1, "前端页面获取基金产品失败");
		 }
		 if(brokerID.equals("")){
			 throw new ServiceException(1, "获取机构号错误");
		 }
		 
		//1首先从数据库中取出相关数据
		 List<RiskExchangeOrderControlEntity> getList= riskExchangeOrderControlRepository.getAllByFundIDAndBrokerID(brokerID, fundID);
		 
		 //2从exchange表中获取交易所代码和名称  与getList比较，如果有则都不需要改变了，如果没有则加入list
		 String isDomestic=IsNotEnum.CN_YES.getStringValue(); 		//按isDomestic=1查询交易所
		 // Only domestic exchanges are reconciled here, while dataAddToTSyncInvestorRiskRule looks
		 // exchanges up across the whole exchange table.
		 List<Exchange> exchangeList= exchangeRepository.findAllExchangeByDomestic(isDomestic);
		 //说明没有交易所，这时需要将全部的数据删除掉
		 if (exchangeList == null) {
			 // With no exchange list, deleteAll is called with no broker or fund filter, and
			 // callers receive null rather than an empty list.
			 riskExchangeOrderControlRepository.deleteAll();
			 return null;
		 }		 
		
		 //说明risk_exchange_order_control表中存放的是空  
		 //返回默认数据，每个交易所 5笔/秒，基金产品ID=fundID
		 if(getList==null){
			 
			 // When nothing is stored yet, one default row per exchange is built (limit off,
			 // kill-order off, max 5) and returned without being saved; the rows reach the table
			 // only if the caller later passes them to saveRiskExchangeOrderControl.
			 for(Exchange e:exchangeList){
				 RiskExchangeOrderControlEntity backObj=new RiskExchangeOrderControlEntity();
				 backObj.setBrokerID(brokerID);
				 backObj.setFundID(fundID);
				 backObj.setExchangeID(e.getExchID());
				 backObj.setUseLimit("false");
				 backObj.setMaxOrderNum("5");
				 backObj.setUseKillOrder("false");						 
				 backList.add(backObj);
			 }
			 
			 return backList;
		 }
		 
		 //存在场景：交易所新增了，risk_exchange_order_control表中还没有
		 //getList中有1，2交易所，exchange中有1，2，3交易所
		 for(Exchange e:exchangeList){
			 // Exchange IDs are matched ignoring case, so a stored "sh" counts as present for
			 // exchange "SH".
			 boolean isHas=false;
			 for(RiskExchangeOrderControlEntity o:getList){
				 if(e.getExchID().equalsIgnoreCase(o.getExchangeID())){
					 isHas=true;
					 break;
				 }				 
			 }
			 if(!isHas){
				 RiskExchangeOrderControlEntity backObj=new RiskExchangeOrderControlEntity();
				 backObj.setBrokerID(brokerID);
				 backObj.setFundID(fundID);
				 backObj.setExchangeID(e.getExchID());
				 backObj.setUseLimit("false");
				 backObj.setMaxOrderNum("5");
				 backObj.setUseKillOrder("false");						 
				 backList.add(backObj);
			 }
		 }
		 
		 // backList holds only rows for exchanges missing from the table; they are saved before
		 // the delete pass, which walks the earlier getList and so never sees them.
		 if(backList!=null&&backList.size()>0){
			 riskExchangeOrderControlRepository.save(backList);
		 }

	 
		//存在的场景：交易所减少了，delete表中多的记录
		for (RiskExchangeOrderControlEntity o : getList) {
			boolean isHas = false;
			for (Exchange e : exchangeList) {
				if (o.getExchangeID().equalsIgnoreCase(e.getExchID())) {
					isHas = true;
					break;
				}
			}
			if (!isHas) {
				// Deletes by broker, fund and the stored exchange ID, removing every row for that
				// combination.
				riskExchangeOrderControlRepository.deleteByExhangeIDBrokeIDFundeID(brokerID,fundID, o.getExchangeID());
			}
		}
		

		// 新增和删除之后需要重新读取
		List<RiskExchangeOrderControlEntity> getList2 = riskExchangeOrderControlRepository.getAllByFundIDAndBrokerID(brokerID, fundID);
		// If the reread returns null, the method falls back to backList, which then holds only the
		// defaults added in this call.
		if (getList2 != null) {
			backList = getList2;
		}

		return backList;
	 }
	 
	 @Override
	public List<RiskExchangeOrderControlEntity> saveRiskExchangeOrderControl(
			String brokerID, List<RiskExchangeOrderControlEntity> entityList)
			throws ServiceException {

		// Every entity must carry this broker ID ignoring case, and a blank broker ID fails on the
		// first entity; entities processed before a failing one have already been saved.
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		
		if (entityList != null && !entityList.isEmpty()) {
			for (RiskExchangeOrderControlEntity obj : entityList) {

				if (!PsUtil.formatNulltoBlank(obj.getBrokerID())
						.equalsIgnoreCase(brokerID)
						|| brokerID.equals("")) {
					throw new ServiceException(1,"获取机构号错误");
				}

				// 判断数据库中是否存在
				List<RiskExchangeOrderControlEntity> tmpList = riskExchangeOrderControlRepository
						.findByExchangeIDBrokerIDFundeID(obj.getExchangeID(),
								brokerID,obj.getFundID());

				// 数据库中没有
				if (tmpList == null || tmpList.size() == 0) {

					// No stored row for this exchange, broker and fund, so the submitted entity is
					// saved as new and logged as an insert using the saved copy.
					RiskExchangeOrderControlEntity backEntity = riskExchangeOrderControlRepository
							.save(obj);

					// 增改的日志存储
					riskOperLogService.addCompareLog(obj.getBrokerID(),
							obj.getFundID(), backEntity,
							OperTypeEnum.CN_INSERT.getStringValue());
				}
				// 数据库中有
				else if (tmpList != null && tmpList.size() == 1) {
					RiskExchangeOrderControlEntity obj_old = new RiskExchangeOrderControlEntity();
					// The stored row is copied before it is changed so the compare log receives
					// both the old values and the updated entity.
					BeanUtils.copyProperties(tmpList.get(0), obj_old);

					// 得到老数据的最大笔数，流控，以及策略，如果有变动再修改,得到新数据的最大笔数，流控，以及策略，如果有变动则修改
					String maxNumOld = PsUtil.formatNulltoBlank(tmpList.get(0).getMaxOrderNum());
					String userKillOld = PsUtil.formatNulltoBlank(tmpList.get(0).getUseKillOrder());
					String useLimitOld = PsUtil.formatNulltoBlank(tmpList.get(0).getUseLimit());

					String maxNumNew = PsUtil.formatNulltoBlank(obj.getMaxOrderNum());
					String userKillNew = PsUtil.formatNulltoBlank(obj.getUseKillOrder());
					String useLimitNew = PsUtil.formatNulltoBlank(obj.getUseLimit());

					// 比较新旧的最大笔数、撤单策略、流控
					if (maxNumOld.equalsIgnoreCase(maxNumNew)
							&& userKillOld.equalsIgnoreCase(userKillNew)
							&& useLimitOld.equalsIgnoreCase(useLimitNew)) {
						// 都没有改变，不做任何操作
						continue;
					} else { // 有变动
						// The stored entity is updated in place rather than saving obj, so only
						// these three fields change and the other stored columns are kept.
						tmpList.get(0).setMaxOrderNum(maxNumNew);
						tmpList.get(0).setUseKillOrder(userKillNew);
						tmpList.get(0).setUseLimit(useLimitNew);
						RiskExchangeOrderControlEntity upBackEntity = riskExchangeOrderControlRepository
								.save(tmpList.get(0));
						 

						// 增改的日志存储
						riskOperLogService.addCompareLog(obj.getBrokerID(),
								obj.getFundID(), upBackEntity, obj_old);

					}
				} else {
					// More than one stored row for the same exchange, broker and fund stops the
					// save at this entity.
					throw new ServiceException(1, "数据异常，数据表格存在重复数据");
				}
			}

			// The result is reconciled for the first entity's broker and fund only, so a list
			// mixing funds returns just that one fund's rows.
			List<RiskExchangeOrderControlEntity> backList = getAllRiskExchangeOrderControl(entityList.get(0).getBrokerID(), entityList.get(0).getFundID());

			return backList;
		}

		// A null or empty list saves nothing and returns null.
		return null;
	}

	@Override
	public void dataAddToTSyncInvestorRiskRule() {
		try {
			// 从表risk_exchange_order_control中获取,当前所有的数据
			List<RiskExchangeOrderControlEntity> orderControlList = riskExchangeOrderControlRepository
					.getAllData();

			// 从表exchange中获取所有的数据
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			// Keyed by blanked exchange ID so a control row's exchange ID can be looked up to find
			// its market.
			HashMap<String, Exchange> exchMap = new HashMap<String, Exchange>();
			for (Exchange e : exchangeList) {
				String key = PsUtil.formatNulltoBlank(e.getExchID());
				exchMap.put(key, e);
			}

			// 将账户表对应的放入map
			HashMap<String, String> capitalMap = new HashMap<String, String>();
			List<CapitalAccount> capitalList = capitalAccountRepository.findCapitalAccount();
			if (capitalList != null) {
				for (CapitalAccount c : capitalList) {
					// Only accounts whose active flag equals the CN_YES value are mapped.
					if (!PsUtil.formatNulltoBlank(c.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {
						continue;
					}

					// 账户实际来说真正管理的是，机构号+基金产品ID+所属市场
					String key = PsUtil.formatNulltoBlank(c.getInstClientID())
							+ ":"
							+ PsUtil.formatNulltoBlank(c.getFundProductID())+ ":" 
							+ PsUtil.formatNulltoBlank(c.getMarket()); 
					String value = PsUtil.formatNulltoBlank(c.getInnerAccountID());
					// Several accounts under one broker:fund:market key are joined with ":", for
					// example "A1" then "A1:A2", and split back into IDs further down; a key
					// holding a blank value is overwritten rather than appended to.
					if (PsUtil.formatNulltoBlank(capitalMap.get(key)).equals("")) {
						capitalMap.put(key, value);
					} else {
						String valueTmp = PsUtil.formatNulltoBlank(capitalMap.get(key))
								+ ":" + value;
						capitalMap.put(key, valueTmp);

					}
				}
			}

			// 将子账户表对应的放入map
			List<SubCapitalAccount> subAccs = new ArrayList<SubCapitalAccount>();
			// Both sub-account lookups are merged and either may be null; active sub-accounts are
			// grouped the same way as accounts, under the same broker:fund:market key.
			List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();// 将子账户A相关数据获取
			List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2(); // 将子账户B相关数据获取
			if (subAccs1 != null) {
				subAccs.addAll(subAccs1);
			}
			if (subAccs2 != null) {
				subAccs.addAll(subAccs2);
			}

			Map<String, String> subAccMap = new HashMap<String, String>();
			if (subAccs != null) {
				for (SubCapitalAccount obj : subAccs) {

					if (!PsUtil.formatNulltoBlank(obj.getIsActive())
							.equals(IsNotEnum.CN_YES.getStringValue())) {
						continue;
					}

					// 子账户实际来说真正管理的是:机构号+基金产品ID+所属市场
					String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + ":" 
					                                    + PsUtil.formatNulltoBlank(obj.getFundProductID())+ ":" 
							                            + PsUtil.formatNulltoBlank(obj.getMarket());
					
					String value = PsUtil.formatNulltoBlank(obj.getSubAccountID());
					if (subAccMap.get(key) == null) {
						subAccMap.put(key, value);
					} else {
						String valueTmp = PsUtil.formatNulltoBlank(subAccMap.get(key))
								+ ":" + value;
						subAccMap.put(key, valueTmp);

					}
				}
			}
			
			
			// Default-level whole-exchange limits are read once, while broker-level ones are read
			// again for each control row.
			List<RiskWholeExchangeOrderControlEntity> wholeData_default=riskWholeExchangeOrderControlRepository.getAllData("default");

			if (orderControlList != null) {
				for (RiskExchangeOrderControlEntity obj : orderControlList) {
					
					//risk_whole_exchange_order_control
					List<RiskWholeExchangeOrderControlEntity> wholeData_broker=riskWholeExchangeOrderControlRepository.getAllData(PsUtil.formatNulltoBlank(obj.getBrokerID()));
					// The map is rebuilt per control row, keyed exchangeID&useLimit&useKillOrder,
					// so only a row with the same exchange and both flags matches a whole-exchange
					// limit.
					HashMap<String, RiskWholeExchangeOrderControlEntity> wholeMap=new HashMap<String, RiskWholeExchangeOrderControlEntity>();
					for(RiskWholeExchangeOrderControlEntity tmp1:wholeData_default){
						String key=PsUtil.formatNulltoBlank(tmp1.getExchangeID())+"&"+PsUtil.formatNulltoBlank(tmp1.getUseLimit())+"&"+PsUtil.formatNulltoBlank(tmp1.getUseKillOrder());
						wholeMap.put(key, tmp1);
					}
					
					//默认与机构的流控设置取笔数较小的
					for(RiskWholeExchangeOrderControlEntity tmp1:wholeData_broker){
						String key=PsUtil.formatNulltoBlank(tmp1.getExchangeID())+"&"+PsUtil.formatNulltoBlank(tmp1.getUseLimit())+"&"+PsUtil.formatNulltoBlank(tmp1.getUseKillOrder());
						if(wholeMap.get(key)==null){
							wholeMap.put(key, tmp1);
						}
						else{
							String oldd=PsUtil.formatNulltoBlank(wholeMap.get(key).getMaxOrderNum());
							String newd=PsUtil.formatNulltoBlank(tmp1.getMaxOrderNum());
							// The broker entry replaces the default only if it allows fewer
							// orders: default 10, broker 6 gives 10-6=4>0, so 6 is kept; a blank
							// or non-numeric count throws here and ends the whole sync through the
							// catch block.
							if (Integer.parseInt(oldd) - Integer.parseInt(newd) > 0) {
								wholeMap.put(key, tmp1);
							}
						}
					}
					
					
					String fundID=PsUtil.formatNulltoBlank(obj.getFundID()); //基金产品
					
					String useLimit=PsUtil.formatNulltoBlank(obj.getUseLimit());  //流控
					String useKillOrder=PsUtil.formatNulltoBlank(obj.getUseKillOrder()); // 撤单策略
					
					String [] investorIDs=null;
					String [] subAccountIDs=null;
				
					String brokerID=PsUtil.formatNulltoBlank(obj.getBrokerID());
					String RiskCode="";
					String RiskName="";
					
					String RiskDimType="0";
					
					String RiskDimID=PsUtil.formatNulltoBlank(obj.getExchangeID());
					
					
					//取出产品设置的该交易所的流控交易笔数和全局设置 该交易所的流控交易笔数，取小的
					String RiskCtrlValInt_product=PsUtil.formatNulltoBlank(obj.getMaxOrderNum());
					String RiskCtrlValInt="";
					
					
					String ResetTimeGap="1";
					
					
					String market="";
					// Control rows whose exchange is not in the exchange table produce no rule
					// rows, because no market can be found for them.
					if(exchMap.get(RiskDimID)==null){
						continue;
					}
					else{
						market=PsUtil.formatNulltoBlank(exchMap.get(RiskDimID).getMarket());
					}
					
					
					//取出账户信息，和子账户信息
					// 机构号+基金产品ID+所属市场
					String key2=brokerID+":"+fundID+":"+market;
					if(capitalMap.get(key2)!=null){
						 investorIDs=PsUtil.formatNulltoBlank(capitalMap.get(key2)).split(":");
					}	
					
					if(subAccMap.get(key2)!=null){
						subAccountIDs = PsUtil.formatNulltoBlank(subAccMap.get(key2)).split(":");
					}
					
					
					String key=RiskDimID+"&"+useLimit+"&"+useKillOrder;
					// The smaller of the whole-exchange and product limits is used, ties going to
					// the product: whole 6 with product 5 gives 6-5=1, not below 0, so 5 is used.
					if(wholeMap.get(key)==null){
						RiskCtrlValInt=RiskCtrlValInt_product;
					}
					else{
						String RiskCtrlValInt_whole=PsUtil.formatNulltoBlank(wholeMap.get(key).getMaxOrderNum());
						if (Integer.parseInt(RiskCtrlValInt_whole) - Integer.parseInt(RiskCtrlValInt_product) < 0) {
							RiskCtrlValInt=RiskCtrlValInt_whole;
						}
						else{
							RiskCtrlValInt=RiskCtrlValInt_product;
						}
					}
					
					
					//根据流控和策略
					if(useLimit.equalsIgnoreCase("true")&&useKillOrder.equalsIgnoreCase("true")){
						//需要有撤单流控  RiskCode=2  RiskName="报单撤单每秒流控笔数"
						RiskCode="2";
						RiskName="报单撤单每秒流控笔数";						
					}
					else if(useLimit.equalsIgnoreCase("true")&&useKillOrder.equalsIgnoreCase("false")){
						//需要报单流控 RiskCode=1  RiskName="报单每秒流控笔数"
						RiskCode="1";
						RiskName="报单每秒流控笔数";
					}
					else{
						//其他情况不生成流控规则
					     continue;
					}
					
					//插入表TSyncInvestorRiskRule
					if(investorIDs!=null){
						
						//多个帐户
						for(String id:investorIDs){
							// One row is inserted per active account ID with identical rule
							// values; if the fund has neither accounts nor sub-accounts in that
							// market, nothing is inserted for this control row.
							riskExchangeOrderControlRepository.insertIntoSync(
									brokerID, 
									id,
									RiskCode, 
									RiskName, 
									RiskDimType,
									RiskDimID, 
									RiskCtrlValInt, 
									ResetTimeGap);
									
						  }
						
					   }
					
					 if(subAccountIDs!=null){
						 //多个子账户
						 for(String id:subAccountIDs){
							 // Sub-account IDs receive the same rule as the accounts, so a market
							 // with two accounts and one sub-account yields three rows.
							 riskExchangeOrderControlRepository.insertIntoSync(
										brokerID, 
										id,
										RiskCode, 
										RiskName, 
										RiskDimType,
										RiskDimID, 
										RiskCtrlValInt, 
										ResetTimeGap);
							 
						 }
						
					 }
				}
			}
		} catch (Exception e) {
			// Any exception ends the sync. It is logged and passed on to the caller; rows
			// inserted before it are not undone here.
			logger.error(e);
			throw new RuntimeException(e);

		}

	}
		

}
