/*
 * Keeps per-broker, per-asset-unit, per-exchange order flow-control settings (a per-second order
 * count, whether the limit is on, whether cancels count) in step with the domestic exchange list,
 * saves user edits, and writes the effective limits to a sync table.
 * getAllRiskAccountExchangeOrderControl reconciles stored rows with the current exchanges and adds
 * display names. saveRiskAccountExchangeOrderControl upserts each submitted row with an operation
 * log, then returns that reconciled view. dataAddToTSyncInvestorRiskRule merges account-level rows
 * with default and broker-level whole-exchange limits and inserts one sync record per enabled
 * limit.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskAccountExchangeOrderControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskWholeExchangeOrderControlEntity;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.RiskAccountExchangeOrderControlRepository;
import com.obverex.orgClear.repository.RiskWholeExchangeOrderControlRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskAccountExchangeOrderControlService;
import com.obverex.orgClear.service.RiskOperLogService;

import static com.obverex.orgClear.util.PsUtil.formatNulltoBlank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("riskAccountExchangeOrderControlService")
public class RiskAccountExchangeOrderControServiceImpl implements RiskAccountExchangeOrderControlService {

	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	RiskAccountExchangeOrderControlRepository riskAccountExchangeOrderControlRepository;
	@Inject
	ExchangeRepository exchangeRepository;
	@Inject
	OperLogService operLogService;
	@Inject
	InstClientRepository instClientRepository;
	@Inject
	RiskOperLogService riskOperLogService;
	@Inject
	private RiskWholeExchangeOrderControlRepository riskWholeExchangeOrderControlRepository;


	/**
	 * Null IDs become blank first, and a blank subAccountID is rejected with code 1 before any
	 * repository call. Returns null when the exchange query returns null. Returns unsaved defaults
	 * when no stored rows come back. Otherwise it saves rows for missing exchanges, deletes rows
	 * for exchanges no longer listed, re-reads the rows and fills in the name fields.
	 */
	public List<RiskAccountExchangeOrderControlEntity> getAllRiskAccountExchangeOrderControl(String brokerID,String subAccountID) throws ServiceException {
		brokerID = formatNulltoBlank(brokerID);
		subAccountID= formatNulltoBlank(subAccountID);

		List<RiskAccountExchangeOrderControlEntity> backList = new ArrayList<RiskAccountExchangeOrderControlEntity>();
		if(subAccountID.equals("")) {
			throw new ServiceException(1,"前端页面获取资产单元失败");
		}
		List<RiskAccountExchangeOrderControlEntity> getList = riskAccountExchangeOrderControlRepository.getAllByBrokerIDAndSubAccountID(brokerID, subAccountID);

		String isDomestic = IsNotEnum.CN_YES.getStringValue();
		List<Exchange> exchangeList = exchangeRepository.findAllExchangeByDomestic(isDomestic);
		// 情况1.交易所为空的情况下，需要把所有的报单流控数据删除掉
		if (exchangeList == null) {
			// Calls deleteAll on the repository with no broker or asset-unit filter, and returns
			// null rather than an empty list.
			riskAccountExchangeOrderControlRepository.deleteAll();
			return null;
		}

		// 情况2.报单流控数据为空的情况，按所有交易所生成默认数据返回（不保存）
		if (getList == null) {
			for (Exchange e : exchangeList) {
				RiskAccountExchangeOrderControlEntity backObj = new RiskAccountExchangeOrderControlEntity();
				backObj.setBrokerID(brokerID);
				backObj.setSubAccountID(subAccountID);
				backObj.setExchangeID(e.getExchID());
				backObj.setUseLimit("false");
				backObj.setMaxOrderNum("5");
				backObj.setUseKillOrder("false");
				backList.add(backObj);
			}
			return backList;
		}

		// 情况3.报单流控表的数据可能会比最新交易所的数据记录少，这时候需要把缺少的交易所数据补充进报单流控表
		for (Exchange e : exchangeList) {
			boolean isHas = false;
			for (RiskAccountExchangeOrderControlEntity o : getList) {
				if (e.getExchID().equalsIgnoreCase(o.getExchangeID())) {
					isHas = true;
					break;
				}
			}

			if (!isHas) {
				RiskAccountExchangeOrderControlEntity backObj = new RiskAccountExchangeOrderControlEntity();
				backObj.setBrokerID(brokerID);
				backObj.setSubAccountID(subAccountID);
				backObj.setExchangeID(e.getExchID());
				backObj.setUseLimit("false");
				backObj.setMaxOrderNum("5");
				backObj.setUseKillOrder("false");
				backList.add(backObj);
			}
		}

		// At this point backList holds only the rows added just above, so only missing exchanges
		// are saved.
		if (backList != null && backList.size() > 0) {
			riskAccountExchangeOrderControlRepository.save(backList);
		}

		// 情况4.报单流控表的数据中可能存在交易所已经不存在了，但是数据库还有记录，需要把已经不存在的记录从数据库中删除。
		for (RiskAccountExchangeOrderControlEntity o : getList) {
			boolean isHas = false;
			for (Exchange e : exchangeList) {
				if (o.getExchangeID().equalsIgnoreCase(e.getExchID())) {
					isHas = true;
					break;
				}
			}

			if (!isHas) {
				riskAccountExchangeOrderControlRepository.deleteByExhangeIDBrokeIDSubAccountID(brokerID, subAccountID,o.getExchangeID());
			}
		}

		// The re-read returns the saved and trimmed state. If it comes back null, backList keeps
		// only the rows added in this call.
		List<RiskAccountExchangeOrderControlEntity> getList2 = riskAccountExchangeOrderControlRepository.getAllByBrokerIDAndSubAccountID(brokerID, subAccountID);
		if (getList2 != null) {
			backList = getList2;
		}

		// Keys are blanked IDs. If two entries share a key, the later one wins.
		List<InstClient> getClientEntity = instClientRepository.findByQueryAll();
		// 经过处理，需要通过brokerID去获取机构名称
		HashMap<String, InstClient> clientMap = new HashMap<String, InstClient>();
		for (InstClient cli : getClientEntity) {
			String key = formatNulltoBlank(cli.getInstClientID());
			clientMap.put(key, cli);
		}

		List<SubCapitalAccount> getSubAccountEntity = subCapitalAccountRepository.findAllIsActive(null);
		// 经过处理，需要通过资产单元ID去获取资产单元名称
		HashMap<String, SubCapitalAccount> subAccountMap = new HashMap<String, SubCapitalAccount>();
		for (SubCapitalAccount cli : getSubAccountEntity) {
			String key = formatNulltoBlank(cli.getSubAccountID());
			subAccountMap.put(key, cli);
		}

		// 把机构简称和资产单元名称添加到backList中去
		for (RiskAccountExchangeOrderControlEntity tmp : backList) {
			String brokerName = "";
			String subAccountName = "";
			if (clientMap.get(formatNulltoBlank(tmp.getBrokerID())) != null) {
				brokerName = formatNulltoBlank(tmp.getBrokerID()) + "_" + clientMap.get(formatNulltoBlank(tmp.getBrokerID()) ).getInstClientAbbrName();
			}

			if (subAccountMap.get(formatNulltoBlank(tmp.getSubAccountID())) != null) {
				subAccountName = formatNulltoBlank(tmp.getSubAccountID()) + "_" + subAccountMap.get(formatNulltoBlank(tmp.getSubAccountID())).getSubAccountName();
			}
			tmp.setBrokerName(brokerName);
			tmp.setSubAccountName(subAccountName);
		}
		return backList;
	}

	/**
	 * Returns null for a null list. Each entry is looked up by exchange, broker and asset unit. No
	 * match inserts it and logs an insert. One match updates it only if a field changed, and logs
	 * old against new. More than one match throws code 1, and rows saved earlier in the loop have
	 * already been written.
	 */
	public List<RiskAccountExchangeOrderControlEntity> saveRiskAccountExchangeOrderControl(List<RiskAccountExchangeOrderControlEntity> entityList) throws ServiceException {
		if (entityList != null) {

			for (RiskAccountExchangeOrderControlEntity obj : entityList) {

				String brokerID = formatNulltoBlank(obj.getBrokerID());

				List<RiskAccountExchangeOrderControlEntity> tmpList = riskAccountExchangeOrderControlRepository.findByExchangeIDBrokerIDSunAccountID(obj.getExchangeID(), brokerID, obj.getSubAccountID());

				if(tmpList == null || tmpList.size() == 0) {
					// 数据库没有记录。那么就进行插入数据操作
					RiskAccountExchangeOrderControlEntity insBackEntity = riskAccountExchangeOrderControlRepository.save(obj);
					// 新建日志
					riskOperLogService.addCompareLog(brokerID, obj.getSubAccountID(), insBackEntity, OperTypeEnum.CN_INSERT.getStringValue());
				} else if (tmpList != null && tmpList.size() == 1) {

					// The copy must be taken before the setters below change the fetched entity;
					// otherwise the compare log would get the new values as the old ones.
					RiskAccountExchangeOrderControlEntity obj_old = new  RiskAccountExchangeOrderControlEntity();
					BeanUtils.copyProperties(tmpList.get(0), obj_old);

					String maxNumOld = formatNulltoBlank(tmpList.get(0).getMaxOrderNum());
					String userKillOld = formatNulltoBlank(tmpList.get(0).getUseKillOrder());
					String useLimitOld = formatNulltoBlank(tmpList.get(0).getUseLimit());


					String maxNumNew = formatNulltoBlank(obj.getMaxOrderNum());
					String userKillNew = formatNulltoBlank(obj.getUseKillOrder());
					String useLimitNew = formatNulltoBlank(obj.getUseLimit());

					// 新旧数据比较，如果一样的话，不做任何处理
					if(maxNumOld.equalsIgnoreCase(maxNumNew) && userKillOld.equalsIgnoreCase(userKillNew) &&  useLimitOld.equalsIgnoreCase(useLimitNew)){
						continue;
					}

					// 编号相同。那么就进行修改数据操作
					tmpList.get(0).setMaxOrderNum(maxNumNew);
					tmpList.get(0).setUseKillOrder(userKillNew);
					tmpList.get(0).setUseLimit(useLimitNew);

					RiskAccountExchangeOrderControlEntity updBackEntity = riskAccountExchangeOrderControlRepository.save(tmpList.get(0));
					// 保存日志
					riskOperLogService.addCompareLog(brokerID, obj.getSubAccountID(), updBackEntity, obj_old);
				} else {
					throw new ServiceException(1, "数据异常，数据表格存在重复数据");
				}
			}
			// The returned list covers only the broker and asset unit of the first entry. An empty
			// list returns an empty result.
			if (entityList.isEmpty()) {
				return new ArrayList<RiskAccountExchangeOrderControlEntity>();
			}
			// This call runs the full reconciliation again, so it can itself insert or delete rows
			// for that broker and asset unit.
			return getAllRiskAccountExchangeOrderControl(entityList.get(0).getBrokerID(),entityList.get(0).getSubAccountID());
		}
		return null;
	}



	/**
	 * Builds, for each account-level row, an effective order count. It takes the smaller of the
	 * account's count and the matching whole-exchange count. It inserts a sync record only for
	 * active asset units with no fund product whose limit is switched on.
	 */
	@Override
	public void dataAddToTSyncInvestorRiskRule(){
		// 从exchange 交易所表中找到每家交易所对应的market对象
		List<Exchange> exchangeList = exchangeRepository.findAllExchange();
		// The exchange map is used later only to turn a row's exchange ID into its market.
		HashMap<String,Exchange> exchMap = new HashMap<String,Exchange>();
		for(Exchange e:exchangeList){
			String key = formatNulltoBlank(e.getExchID());
			exchMap.put(key, e);
		}

		// 按brokerID、资产单元和market建立资产单元索引
		List<SubCapitalAccount> subAccs = new ArrayList<SubCapitalAccount>();
		// Results of both queries are merged. Asset units whose isActive is not the "yes" value
		// are left out, and a later duplicate key overwrites an earlier one.
		List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
		List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();
		if(subAccs1!=null){
			subAccs.addAll(subAccs1);
		}
		if(subAccs2!=null){
			subAccs.addAll(subAccs2);
		}

		Map<String,SubCapitalAccount> subAccMap = new HashMap<String,SubCapitalAccount>();
		if(subAccs!=null){
			for(SubCapitalAccount obj: subAccs){

				// 查找资产单元状态为不激活的，不需要同步给前置使用
				if(!formatNulltoBlank(obj.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())){
					continue;
				}

				// Example key: broker "B01", asset unit "S01", market "M1" give "B01:S01:M1". The
				// sync loop rebuilds the same format from each row.
				String key = formatNulltoBlank(obj.getInstClientID())+":"+formatNulltoBlank(obj.getSubAccountID())+":"+formatNulltoBlank(obj.getMarket());
				subAccMap.put(key, obj);
			}
		}

		// 获取账户级别的限制信息
		List<RiskAccountExchangeOrderControlEntity> orderControlList = riskAccountExchangeOrderControlRepository.getAllData();

		// 获取系统默认的全局限制信息
		List<RiskWholeExchangeOrderControlEntity> wholeData_default = riskWholeExchangeOrderControlRepository.getAllData("default");

		if(orderControlList !=null){
			for(RiskAccountExchangeOrderControlEntity obj: orderControlList){

				// 获取该机构的全局限制信息
				List<RiskWholeExchangeOrderControlEntity> wholeData_broker = riskWholeExchangeOrderControlRepository.getAllData(formatNulltoBlank(obj.getBrokerID()));

				// The map is rebuilt for each row: default entries first, then broker entries
				// keyed by exchange&useLimit&useKillOrder. A broker entry replaces a default only
				// if its count is smaller. Example: default 10 and broker 8 keep 8; broker 12
				// keeps 10. Counts must parse as integers.
				HashMap<String,RiskWholeExchangeOrderControlEntity> wholeMap = new HashMap<String,RiskWholeExchangeOrderControlEntity>();
				for(RiskWholeExchangeOrderControlEntity tmp1: wholeData_default){
					String key = formatNulltoBlank(tmp1.getExchangeID())+"&"+formatNulltoBlank(tmp1.getUseLimit())+"&"+formatNulltoBlank(tmp1.getUseKillOrder());
					wholeMap.put(key, tmp1);
				}

				for(RiskWholeExchangeOrderControlEntity tmp1: wholeData_broker){
					String key = formatNulltoBlank(tmp1.getExchangeID())+"&"+formatNulltoBlank(tmp1.getUseLimit())+"&"+formatNulltoBlank(tmp1.getUseKillOrder());

					// 同一个键保留笔数较小的限制
					if (wholeMap.get(key) == null){
						wholeMap.put(key, tmp1);
					}else{
						String oldd = formatNulltoBlank(wholeMap.get(key).getMaxOrderNum());
						String newd = formatNulltoBlank(tmp1.getMaxOrderNum());

						if(Integer.parseInt(oldd)-Integer.parseInt(newd)>0){
							wholeMap.put(key, tmp1);
						}

					}
				}

				String brokerIDo = formatNulltoBlank(obj.getBrokerID());
				String subAccount = formatNulltoBlank(obj.getSubAccountID());
				String exhangeID = formatNulltoBlank(obj.getExchangeID());
				String useLimit = formatNulltoBlank(obj.getUseLimit());

				//账户级别的限制信息
				String RiskCtrlValInt_product = formatNulltoBlank(obj.getMaxOrderNum());
				String useKillOrder = formatNulltoBlank(obj.getUseKillOrder());

				String market = "";
				// Rows whose exchange is not in the exchange table are skipped, since no market
				// can be derived.
				if( exchMap.get(exhangeID) == null){
					continue;
				}else{
					market = formatNulltoBlank(exchMap.get(exhangeID).getMarket());
				}

				String subKey = brokerIDo+":"+subAccount+":"+market;
				// Rows with no active asset unit for this broker, asset unit and market are
				// skipped.
				if(subAccMap.get(subKey) == null){
					continue;
				}

				// Asset units that carry a fund product ID are skipped.
				if(!formatNulltoBlank(subAccMap.get(subKey).getFundProductID()).equals("")){
					continue;
				}

				String brokerID = brokerIDo;
				String InvestorID = subAccount;
				String RiskCode = "";
				String RiskName = "";
				String RiskDimType = "0";
				String RiskDimID = exhangeID;
				String RiskCtrlValInt ="";
				String ResetTimeGap = "1";


				String key = RiskDimID+"&"+useLimit+"&"+useKillOrder;
				// With no matching whole-exchange entry, the account count is used unchanged.
				// Otherwise the smaller count wins. Example: whole 3 and account 5 give 3; whole 7
				// and account 5 give 5.
				if(wholeMap.get(key) == null){
					RiskCtrlValInt = RiskCtrlValInt_product;
				}else{
					String RiskCtrlValInt_whole = formatNulltoBlank(wholeMap.get(key).getMaxOrderNum());
					if(Integer.parseInt(RiskCtrlValInt_whole)-Integer.parseInt(RiskCtrlValInt_product)<0){
						RiskCtrlValInt = RiskCtrlValInt_whole;
					}else{
						RiskCtrlValInt = RiskCtrlValInt_product;
					}
				}

				// Only useLimit "true" produces a record: code "2" when useKillOrder is "true",
				// code "1" when it is "false". Every other combination, including a blank
				// useKillOrder, is skipped.
				if(useLimit.equalsIgnoreCase("true") && useKillOrder.equalsIgnoreCase("true")){
					RiskCode = "2";
					RiskName = "报单撤单每秒流控笔数";
				}else if(useLimit.equalsIgnoreCase("true") && useKillOrder.equalsIgnoreCase("false")){
					RiskCode = "1";
					RiskName = "报单每秒流控笔数";
				}else{
					continue;
				}

				// Inserts one record per qualifying row, using the exchange ID as the dimension ID
				// and the fixed values "0" and "1" for dimension type and reset gap.
				riskAccountExchangeOrderControlRepository.insertIntoSync(brokerID,	InvestorID,	RiskCode,	RiskName,	RiskDimType,	RiskDimID,	RiskCtrlValInt,	ResetTimeGap);
			}
		}

	}


}
