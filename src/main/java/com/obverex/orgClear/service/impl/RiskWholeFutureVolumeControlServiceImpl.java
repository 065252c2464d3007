/*
 * Manages whole-market futures volume limits per broker and pushes the merged volume limits of all
 * sources into sync rows. The add, update, delete and list methods resolve the broker from the
 * session attribute instClientID, with a blank value meaning "default". They look up a row by
 * exchange, product, product class and broker, write it through the repository, log the change
 * through riskOperLogService, and return the refreshed list from findData.
 * dataAddToTSyncInvestorRiskRule loads whole-market, fund, investor and sub-account limits and
 * spreads the whole-market and fund limits onto linked active accounts. It merges everything per
 * account key in volMap through datasStrict and calcData, then inserts a sync row for each nonzero
 * limit of each entry whose account passes the market check.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorFutureVolumeControl;
import com.obverex.orgClear.entity.riskstorm.RiskWholeFutureVolumeControlEntity;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskInvestorFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskWholeFutureVolumeControlRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskWholeFutureVolumeControlService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

/**
 * Holds no per-call data in fields apart from the session; each sync run builds its maps as
 * locals, so runs share nothing through this object.
 */
@Named("riskWholeFutureVolumeControlService")
public class RiskWholeFutureVolumeControlServiceImpl implements RiskWholeFutureVolumeControlService
{
	@Inject
	RiskWholeFutureVolumeControlRepository riskWholeFutureVolumeControlRepository;
	@Inject
	ExchangeRepository exchangeRepository;
	@Inject
	OperInstrumentRepository operInstrumentRepository ;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	@Inject
	ProductRepository productRepository;
	@Inject
	OperLogService operLogService;
	@Inject
	RiskOperLogService riskOperLogService;

	@Inject
	InstClientRepository instClientRepository;
	@Inject
	RiskInvestorFutureVolumeControlRepository riskInvestorFutureVolumeControlRepository;
	@Inject
	RiskFutureVolumeControlRepository riskFutureVolumeControlRepository;
	@Inject
	RiskAccountFutureVolumeControlRepository riskAccountFutureVolumeControlRepository;
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	/**
	 * Supplies the instClientID attribute that every broker-scoped method turns into the broker
	 * ID; a value that formats to blank selects the broker "default".
	 */
	private FrameworkSession session ;
    /**
     * logger reports a failed sync run in its catch block, while the static log records empty
     * account tables and funds without linked accounts.
     */
    private final Log logger = LogFactory.getLog(this.getClass());
    private static final Log log = LogFactory.getLog(RiskWholeFutureVolumeControlServiceImpl.class);

	@Override
	public List<RiskGroup> getProductList()
	{
		// Only products on domestic exchanges are offered; the exchange map lets each product be
		// kept or dropped with one lookup by its exchange ID.
		List<RiskGroup> bakcList = new ArrayList<RiskGroup>();
		String isDomestic = IsNotEnum.CN_YES.getStringValue();
		List<Exchange> exchangeList = exchangeRepository.findAllExchangeByDomestic(isDomestic);
		HashMap<String,Exchange> exchMap = new HashMap<String,Exchange>();
		if(exchangeList!=null){
			for(Exchange e : exchangeList){
				String key = PsUtil.formatNulltoBlank(e.getExchID());
				exchMap.put(key, e);
			}
		}
		// Products are fetched with market type "0", and any whose exchange ID is not in the
		// domestic map is skipped by the check below.
		String productType = "0";
		List<Product> productList = productRepository.findProductByMarket(productType);
		if(productList!=null)
		{
			for(Product p : productList)
			{
				if(exchMap.get(PsUtil.formatNulltoBlank(p.getExchID()))==null)	continue;
				// Both ID and name are prefixed with the exchange ID, e.g. exchange EX1 and
				// product ab give the group ID EX1_ab, so one product code on two exchanges stays
				// distinct.
				String id = p.getExchID()+"_"+p.getProductID();
				String name = p.getExchID()+"_"+p.getProductName();
				RiskGroup obj = new RiskGroup();
				obj.setGroupID(id);
				obj.setGroupName(name);;
				bakcList.add(obj);
			}
		}
		return bakcList;
	}

	@Override
	public List<RiskWholeFutureVolumeControlEntity> findData() throws ServiceException
	{
		String brokerID = "";
		// A session without instClientID reads the rows kept under "default" and labels them with
		// a fixed name; otherwise the label is the broker's looked-up short name.
		String instClientID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
		if(instClientID.equals("")){
			brokerID = "default";
		}else{
			brokerID = instClientID;
		}
		String brokerName = "";
		if(brokerID.equals("default"))	brokerName = "全部";
		else{
			brokerName = PsUtil.formatNulltoBlank(instClientRepository.queryInstShortNameByInstClientID(brokerID));
		}

		List<RiskWholeFutureVolumeControlEntity> back = new ArrayList<RiskWholeFutureVolumeControlEntity>();
		// The broker name is set on every returned row, and a null result from the repository
		// yields an empty list rather than null.
		List<RiskWholeFutureVolumeControlEntity> getBacks = riskWholeFutureVolumeControlRepository.findAllData(brokerID);
		if(getBacks!=null)
		{
			for(RiskWholeFutureVolumeControlEntity obj : getBacks)
			{
				obj.setBrokerName(brokerName);
			}
			back = getBacks;
		}
		return back;
	}

	@Override
	public List<RiskWholeFutureVolumeControlEntity> saveData(RiskWholeFutureVolumeControlEntity entity) throws ServiceException
	{
		String brokerID = "";
		// Broker resolution is the same as in findData, so the duplicate check, the stored row and
		// the returned list all use one broker.
		String instClientID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
		if(instClientID.equals("")){
			brokerID = "default";
		}else{
			brokerID = instClientID;
		}
		String exhangeID = PsUtil.formatNulltoBlank(entity.getExchangeID());
		String productID = PsUtil.formatNulltoBlank(entity.getProductID());
		String productClass = PsUtil.formatNulltoBlank(entity.getProductClass());
		//判断数据表里目标数据是否存在
		List<RiskWholeFutureVolumeControlEntity> hasEntity = riskWholeFutureVolumeControlRepository.findAllDataByExchIDAndProductIDAndBrokerID(exhangeID,productID,brokerID,productClass);
		// Exchange, product, product class and broker together form the row key; any existing
		// match rejects the insert with code 1 before anything is saved.
		if(hasEntity!=null&&hasEntity.size()>0)	throw new ServiceException(1,"不能添加重复数据");

		//新增插入
		entity.setBrokerID(brokerID);
		// The saved row is the row that gets logged as an insert, with "-" as the second argument;
		// the method then returns the full list for this broker.
		RiskWholeFutureVolumeControlEntity insBackEntity = riskWholeFutureVolumeControlRepository.save(entity);
		riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(insBackEntity.getBrokerID()),"-",insBackEntity,OperTypeEnum.CN_INSERT.getStringValue());

		return findData();
	}

	@Override
	public void deleteData(RiskWholeFutureVolumeControlEntity entity) throws ServiceException
	{
		String brokerID = "";
		String instClientID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
		if(instClientID.equals("")){
			brokerID = "default";
		}else{
			brokerID = instClientID;
		}
		String exchangeID = PsUtil.formatNulltoBlank(entity.getExchangeID());
		String productID = PsUtil.formatNulltoBlank(entity.getProductID());
		String productClass = PsUtil.formatNulltoBlank(entity.getProductClass());
		// The row is read before it is deleted, so the log can record the values that were
		// removed; only the first match is logged.
		List<RiskWholeFutureVolumeControlEntity> hasEntity = riskWholeFutureVolumeControlRepository.findAllDataByExchIDAndProductIDAndBrokerID(exchangeID,productID,brokerID,productClass);
		riskWholeFutureVolumeControlRepository.deleteDataByExchangeIDAndProductIDAndBrokerID(exchangeID,productID,brokerID,productClass);
		riskOperLogService.addCompareLog(brokerID,"-",hasEntity.get(0),OperTypeEnum.CN_DELETE.getStringValue());

	}

	@Override
	public List<RiskWholeFutureVolumeControlEntity> updateData(RiskWholeFutureVolumeControlEntity entity) throws ServiceException
	{
		String brokerID = "";
		String instClientID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
		if(instClientID.equals("")){
			brokerID = "default";
		}else{
			brokerID = instClientID;
		}
		String exhangeID = PsUtil.formatNulltoBlank(entity.getExchangeID());
		String productID = PsUtil.formatNulltoBlank(entity.getProductID());
		String productClass = PsUtil.formatNulltoBlank(entity.getProductClass());
		//判断数据表中是否存在目标数据
		List<RiskWholeFutureVolumeControlEntity> entityList = riskWholeFutureVolumeControlRepository.findAllDataByExchIDAndProductIDAndBrokerID(exhangeID,productID,brokerID,productClass);
		// An update requires exactly one stored row for the key; zero or several matches fail with
		// code 1 and nothing is saved.
		if(entityList==null||entityList.size()!=1)	throw new ServiceException(1,"数据库数据异常");

		//更新
		RiskWholeFutureVolumeControlEntity saveObj = entityList.get(0);
		RiskWholeFutureVolumeControlEntity obj_old = new RiskWholeFutureVolumeControlEntity();
		// The copy is taken before any setter runs, so the compare log receives the old values
		// alongside the saved new ones.
		BeanUtils.copyProperties(saveObj, obj_old);

		// Only these three limit fields come from the input; the key fields and all other values
		// on the stored row stay unchanged.
		saveObj.setMaxKillOrderVolumeInstrument(entity.getMaxKillOrderVolumeInstrument());
		saveObj.setMaxOpenVolumeProduct(entity.getMaxOpenVolumeProduct());
		saveObj.setMaxPositionVolumeInstrument(entity.getMaxPositionVolumeInstrument());
		RiskWholeFutureVolumeControlEntity updBackEntity = riskWholeFutureVolumeControlRepository.save(saveObj);
		riskOperLogService.addCompareLog(brokerID,"-",updBackEntity,obj_old);;

		return findData();
	}

	/**
	 * Runs the four sources in a fixed order: whole-market limits, fund limits, investor limits,
	 * then sub-account limits, and merges all of them into volMap before any insert. Merged
	 * numeric fields keep the smaller nonzero value whatever the order. The order does decide
	 * which object supplies the fields that calcData does not merge.
	 */
	@Override
	public void dataAddToTSyncInvestorRiskRule()
	{
		try{
		// Called with null in place of a broker ID, unlike findData, which passes the session
		// broker.
		List<RiskWholeFutureVolumeControlEntity> wholeVolDatas = riskWholeFutureVolumeControlRepository.findAllData(null);
		List<RiskFutureVolumeControlEntity> fundVolDatas = riskFutureVolumeControlRepository.findAddData();
		List<RiskInvestorFutureVolumeControl> invesVolDatas = riskInvestorFutureVolumeControlRepository.findAll("investor");
		// Investor and sub-account rows that name an instrument get that instrument copied into
		// the product ID, so an instrument-level limit is keyed, merged and synced the same way as
		// a product.
		for(RiskInvestorFutureVolumeControl entity : invesVolDatas){ if(entity.getInstrumentID()!=null&&!"".equals(entity.getInstrumentID()))	entity.setProductID(entity.getInstrumentID()); }
		List<RiskAccountFutureVolumeControlEntity> subAccVolDatas = riskAccountFutureVolumeControlRepository.findAllData();
		for(RiskAccountFutureVolumeControlEntity entity : subAccVolDatas){	if(entity.getInstrumentID()!=null&&!"".equals(entity.getInstrumentID()))	entity.setProductID(entity.getInstrumentID());	}
		//获取交易所，key=exchangeId,value=Exchange
		List<Exchange> exchs = exchangeRepository.findAllExchange();
		// A null or empty exchange list ends the run before any map is built or any row is
		// inserted.
		if(exchs!=null && exchs.size()>0){}
		else{
			 log.error("【风控参数，数量控制上场】上场失败。原因：交易所表t_exchange为空");
			 return;
		}
		Hashtable<String,Exchange> exchMap = new Hashtable<String,Exchange>();
		for(Exchange e : exchs){
			String key = PsUtil.formatNulltoBlank(e.getExchID());
			exchMap.put(key, e);
		}
		//资金账户关联投资者账号
		Hashtable<String,List<CapitalAccount>> fund_capital_map = new Hashtable<String,List<CapitalAccount>>();
		Hashtable<String,String> capital_market_map = new Hashtable<String,String>();
		Hashtable<String,CapitalAccount> allCapitalMap = new Hashtable<>();
		List<CapitalAccount> capitals = capitalAccountRepository.findCapitalAccount();
		// Capital accounts are registered with type "1" and sub-accounts below with type "2", so
		// the same ID in both lists produces separate entries.
		getAccountRelation("investorId",fund_capital_map,capital_market_map,capitals,allCapitalMap);
		//资产单元关联投资者账号
		List<SubCapitalAccount> subAccs = new ArrayList<SubCapitalAccount>();
		List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
		List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();
		// Either sub-account query may return null, and the other query's rows are still
		// registered.
		if(subAccs1!=null)	subAccs.addAll(subAccs1);
		if(subAccs2!=null)	subAccs.addAll(subAccs2);
		getAccountRelation("subAccountId",fund_capital_map,capital_market_map,subAccs,allCapitalMap);
		//定义投资者风控数量表
		Map<String,RiskInvestorFutureVolumeControl> volMap = new Hashtable<String,RiskInvestorFutureVolumeControl>();

		/* 全局数量控制上场开始 */
		for(RiskWholeFutureVolumeControlEntity obj : wholeVolDatas)
		{
			// This template's broker, account ID and account type are overwritten for each account
			// below before it is merged.
			RiskInvestorFutureVolumeControl volObj = new RiskInvestorFutureVolumeControl(PsUtil.formatNulltoBlank(obj.getBrokerID()), "00000000", PsUtil.formatNulltoBlank(obj.getExchangeID()), PsUtil.formatNulltoBlank(obj.getProductID()), PsUtil.formatNulltoBlank(obj.getProductClass()), PsUtil.formatNulltoBlank(obj.getMaxPositionVolumeInstrument()), PsUtil.formatNulltoBlank(obj.getMaxKillOrderVolumeInstrument()), PsUtil.formatNulltoBlank(obj.getMaxOpenVolumeProduct()), "");
			//全局参数分配到每个已激活的账号
			Iterator<String> ite = allCapitalMap.keySet().iterator();
			while(ite.hasNext()){
				String key = ite.next();
				CapitalAccount val = allCapitalMap.get(key);
				RiskInvestorFutureVolumeControl volObj2 = new RiskInvestorFutureVolumeControl();
				// Each account gets its own copy, so the setters below never change the shared
				// template.
				BeanUtils.copyProperties(volObj, volObj2);
				String val_brokerId = PsUtil.formatNulltoBlank(val.getInstClientID());
				String vol_brokerId = PsUtil.formatNulltoBlank(volObj2.getBrokerID());
				String val_accountId = PsUtil.formatNulltoBlank(val.getAccountID());
				String val_accountType = PsUtil.formatNulltoBlank(val.getInvestorType());
				// A whole-market row whose broker is blank or "default" applies to every active
				// account; any other broker ID applies only to that broker's accounts, compared
				// ignoring case.
				if(!isDefault(new String[]{vol_brokerId})&&!vol_brokerId.equalsIgnoreCase(val_brokerId))	continue;
				volObj2.setBrokerID(val_brokerId);//使用账号所属的经纪公司
				volObj2.setAccountID(val_accountId);
				volObj2.setAccountType(val_accountType);
				datasStrict(volObj2,volMap);
			}
		}
		/* 全局数量控制上场结束 */

		/* 产品数量控制上场开始 */
		for(RiskFutureVolumeControlEntity obj : fundVolDatas)
		{
			String objBrokerId = PsUtil.formatNulltoBlank(obj.getBrokerID());
			String objFundId = PsUtil.formatNulltoBlank(obj.getFundID());
			// Fund limits go to the investor accounts (type "1") and the sub-accounts (type "2")
			// linked to the same broker and fund, e.g. broker B1 and fund F1 look up B1#F1#1 and
			// B1#F1#2. A missing link is only logged.
			List<CapitalAccount> investors = fund_capital_map.get(objBrokerId+"#"+objFundId+"#"+"1");//投资者账号
			fundOpen2Account(investors,"1",obj,volMap);
			List<CapitalAccount> subAccounts = fund_capital_map.get(objBrokerId+"#"+objFundId+"#"+"2");//子账号
			fundOpen2Account(subAccounts,"2",obj,volMap);
		}

		/* 投资者数量上场开始 */
		for(RiskInvestorFutureVolumeControl obj : invesVolDatas){obj.setAccountType("1");datasStrict(obj,volMap);}
		/* 子账户数量上场开始 */
		for(RiskAccountFutureVolumeControlEntity obj : subAccVolDatas)
		{
			// Sub-account rows also carry buy, sell, open, order and money limits. A null money
			// limit becomes zero, which dataTrans and isNullOrZero treat as no limit.
			RiskInvestorFutureVolumeControl volObj = new RiskInvestorFutureVolumeControl(PsUtil.formatNulltoBlank(obj.getBrokerID()), PsUtil.formatNulltoBlank(obj.getSubAccountID()), PsUtil.formatNulltoBlank(obj.getExchangeID()), PsUtil.formatNulltoBlank(obj.getProductID()), PsUtil.formatNulltoBlank(obj.getProductClass()), PsUtil.formatNulltoBlank(obj.getMaxPositionVolumeInstrument()), PsUtil.formatNulltoBlank(obj.getMaxKillOrderVolumeInstrument()), PsUtil.formatNulltoBlank(obj.getMaxOpenVolumeProduct()), "2");
			volObj.setMaxBuyPositionInst(obj.getMaxBuyPositionInst());
			volObj.setMaxSellPositionInst(obj.getMaxSellPositionInst());
			volObj.setMaxOpenInst(PsUtil.formatNulltoBlank(obj.getMaxOpenInst()));
			volObj.setMaxOrderVolumeSin(PsUtil.formatNulltoBlank(obj.getMaxOrderVolumeSin()));
			volObj.setMaxOrderValueSin(obj.getMaxOrderValueSin()==null?BigDecimal.ZERO:obj.getMaxOrderValueSin());
			volObj.setMaxOrderVolumePro(PsUtil.formatNulltoBlank(obj.getMaxOrderVolumePro()));
			volObj.setMaxOrderVolumeProNoKill(PsUtil.formatNulltoBlank(obj.getMaxOrderVolumeProNoKill()));
			volObj.setMaxTraderValuePro(obj.getMaxTraderValuePro()==null?BigDecimal.ZERO:obj.getMaxTraderValuePro());
			datasStrict(volObj,volMap);
		}

		/* 数量上场开始 */
		Iterator<String> ite = volMap.keySet().iterator();
		while(ite.hasNext()){
			String key = ite.next();
			RiskInvestorFutureVolumeControl val = volMap.get(key);
			String brokerID = PsUtil.formatNulltoBlank(val.getBrokerID());
			String investorID = PsUtil.formatNulltoBlank(val.getAccountID());

			String productClass = PsUtil.formatNulltoBlank(val.getProductClass());
			// The integer limits below are parsed with Integer.parseInt before insert, so text
			// such as 5.0 raises an exception that ends the whole run; the money limits are parsed
			// with Double.parseDouble.
			String maxPositionInst = PsUtil.formatNulltoBlank(val.getMaxPositionInst());
			String maxBuyPositionInst = PsUtil.formatNulltoBlank(val.getMaxBuyPositionInst());
			String maxSellPositionInst = PsUtil.formatNulltoBlank(val.getMaxSellPositionInst());
			String maxKillOrderInst = PsUtil.formatNulltoBlank(val.getMaxKillOrderInst());
			String maxOpenInst = PsUtil.formatNulltoBlank(val.getMaxOpenInst());
			String maxOpenPro = PsUtil.formatNulltoBlank(val.getMaxOpenPro());
			String maxOrderVolumeSin = PsUtil.formatNulltoBlank(val.getMaxOrderVolumeSin());
			// A money limit merged to zero is held at scale 8 and prints as 0E-8; that still
			// parses to zero, so no row is inserted for it.
			String maxOrderValueSin = val.getMaxOrderValueSin()==null?"":(val.getMaxOrderValueSin()+"");
			String maxOrderVolumePro = PsUtil.formatNulltoBlank(val.getMaxOrderVolumePro());
			String maxOrderVolumeProNoKill = PsUtil.formatNulltoBlank(val.getMaxOrderVolumeProNoKill());
			String maxTraderValuePro = val.getMaxTraderValuePro()==null?"":(val.getMaxTraderValuePro()+"");

			String productId = PsUtil.formatNulltoBlank(val.getProductID());
			// An entry whose exchange and product are both blank or "default" is synced with
			// product "default" and skips the market check; any other entry needs its account
			// registered on the exchange's market.
			if(isDefault(new String[]{val.getExchID(),val.getProductID()}))	productId = "default";
			else{
				//账号关联了交易所对应的市场时才上场
				boolean back = judgeMarket(val,exchMap,capital_market_map);
				if(!back) continue;
			}
			/* 基本条件过滤结束 */

			//最大总持仓数量控制
			if(isNullOrZero(maxPositionInst))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"3","最大总持仓数量控制","2",productId,Integer.parseInt(maxPositionInst),"0");
			//最大买持仓数量控制
			if(isNullOrZero(maxBuyPositionInst))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"23","最大买持仓数量控制","2",productId,Integer.parseInt(maxBuyPositionInst),"0");
			//最大卖持仓数量控制
			if(isNullOrZero(maxSellPositionInst))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"24","最大卖持仓数量控制","2",productId,Integer.parseInt(maxSellPositionInst),"0");
		//当日总撤单笔数控制
			if(isNullOrZero(maxKillOrderInst))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"6","当日总撤单笔数控制","2",productId,Integer.parseInt(maxKillOrderInst),"0");
			//合约最大开仓量
			if(isNullOrZero(maxOpenInst))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"12","合约最大开仓量","2",productId,Integer.parseInt(maxOpenInst),"0");
			//开仓限制手数
			if(isNullOrZero(maxOpenPro))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"5","开仓限制手数","1",productId,Integer.parseInt(maxOpenPro),"0");
			//单笔委托最大数量控制
			if(isNullOrZero(maxOrderVolumeSin))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"7","单笔委托最大手数","2",productId,Integer.parseInt(maxOrderVolumeSin),"0");
			//单笔委托最大市值控制
			if(isNullOrZero(maxOrderValueSin))	riskFutureVolumeControlRepository.insertIntoSync2(brokerID,investorID,productClass,"8","单笔委托最大市值","2",productId,Double.parseDouble(maxOrderValueSin),"0");
			//品种最大委托量控制
			if(isNullOrZero(maxOrderVolumePro))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"9","品种最大委托量","1",productId,Integer.parseInt(maxOrderVolumePro),"0");
			//品种最大委托量(不含撤单)
			if(isNullOrZero(maxOrderVolumeProNoKill))	riskFutureVolumeControlRepository.insertIntoSync(brokerID,investorID,productClass,"14","品种最大委托量(不含撤单)","1",productId,Integer.parseInt(maxOrderVolumeProNoKill),"0");
			//品种最大市值控制
			if(isNullOrZero(maxTraderValuePro))	riskFutureVolumeControlRepository.insertIntoSync2(brokerID,investorID,productClass,"10","品种最大市值","1",productId,Double.parseDouble(maxTraderValuePro),"0");
		}
		/* 数量上场结束 */
		}
		catch(Exception e){
			// Any exception ends the whole upload here. It is logged and passed on to the caller.
			System.out.println("【风控参数，数量控制上场报错】......");
			logger.error(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 关联关系表账号放入map
	 * @param type
	 * @param fund_capital_map
	 * @param capital_market_map
	 * @param datas
	 * @param allCapitalMap
	 */
	private void getAccountRelation(String type,Hashtable<String,List<CapitalAccount>> fund_capital_map,Hashtable<String,String> capital_market_map,List<?> datas,Hashtable<String,CapitalAccount> allCapitalMap){
		// Null or empty input logs which table was empty and leaves the three maps unchanged; the
		// caller carries on with whatever they already hold.
		if(datas!=null && datas.size()>0){}
		else{
			if(type.equals("investorId")) log.error("【风控参数，数量控制上场】上场异常。提示：资金账号表t_capital_account为空");
			else log.error("【风控参数，数量控制上场】上场异常。提示：资产单元表t_sub_capital_account为空");
			return;
		}
		for(Object obj : datas){
			String objBrokerID = "";
			String objInvestorID = "";
			String objFundID = "";
			String objMarket = "";
			String investorType = "";
			// Type "investorId" reads each element as a CapitalAccount and any other type as a
			// SubCapitalAccount, so the list must match the type or the cast fails.
			if(type.equals("investorId")){
				CapitalAccount capital = (CapitalAccount)obj;
				// Inactive accounts are dropped before any map is touched, so they get no
				// whole-market or fund limits, and entries for them fail the market check.
				if(!PsUtil.formatNulltoBlank(capital.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue()))	continue;
				objBrokerID = PsUtil.formatNulltoBlank(capital.getInstClientID());//经济公司 || 期货公司
				objInvestorID = PsUtil.formatNulltoBlank(capital.getInnerAccountID());//投资者账号
				objFundID = PsUtil.formatNulltoBlank(capital.getFundProductID());//产品
				objMarket = PsUtil.formatNulltoBlank(capital.getMarket());//市场
				investorType = "1";
			}
			else{
				SubCapitalAccount subCapital = (SubCapitalAccount)obj;
				if(!PsUtil.formatNulltoBlank(subCapital.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue()))	continue;
				objBrokerID = PsUtil.formatNulltoBlank(subCapital.getInstClientID());//经济公司 || 期货公司
				objInvestorID = PsUtil.formatNulltoBlank(subCapital.getSubAccountID());//资产单元账号
				objFundID = PsUtil.formatNulltoBlank(subCapital.getFundProductID());//产品
				objMarket = PsUtil.formatNulltoBlank(subCapital.getMarket());//市场
				investorType = "2";
			}
			// Accounts without a fund stay out of the fund map but still enter the market and
			// all-account maps, so they still receive whole-market limits.
			if(!objFundID.equals("")){
				String objKey2 = objBrokerID+"#"+objFundID+"#"+investorType;//key2=fundId
				CapitalAccount tmpObj = new CapitalAccount(objBrokerID,objInvestorID,objFundID,objMarket,investorType);
				// The list for a fund key is created on first use and then appended to, e.g. two
				// active investor accounts of broker B1 in fund F1 give a two-item list under
				// B1#F1#1.
				List<CapitalAccount> objValue = fund_capital_map.get(objKey2)==null?new ArrayList<CapitalAccount>():fund_capital_map.get(objKey2);
				objValue.add(tmpObj);
				fund_capital_map.put(objKey2, objValue);
			}
			// Only the presence of the key matters; judgeMarket checks this key for a non-blank
			// value.
			capital_market_map.put(objBrokerID+"#"+objInvestorID+"#"+objMarket+"#"+investorType, "1");
			CapitalAccount tmpObj = new CapitalAccount(objBrokerID,objInvestorID,objFundID,objMarket,investorType);
			// This key has no market, so an account listed once per market keeps only its last
			// entry here and gets the whole-market limits once.
			allCapitalMap.put(objBrokerID+"#"+objInvestorID+"#"+investorType, tmpObj);
		}
	}

	/**
	 * 产品数量控制分配到关联的账号
	 * @param datas
	 * @param accountType
	 * @param obj
	 * @param volMap
	 */
	private void fundOpen2Account(List<CapitalAccount> datas,String accountType,RiskFutureVolumeControlEntity obj,Map<String,RiskInvestorFutureVolumeControl> volMap){
		// Each linked account gets its own limit object carrying that account's ID and the given
		// type; a null or empty list is only logged, with a separate message for type "1" and type
		// "2".
		if(datas!=null && datas.size()>0){
			for(CapitalAccount account : datas){
				RiskInvestorFutureVolumeControl volObj = new RiskInvestorFutureVolumeControl(PsUtil.formatNulltoBlank(obj.getBrokerID()), "", PsUtil.formatNulltoBlank(obj.getExchangeID()), PsUtil.formatNulltoBlank(obj.getProductID()), PsUtil.formatNulltoBlank(obj.getProductClass()), PsUtil.formatNulltoBlank(obj.getMaxPositionVolumeInstrument()), PsUtil.formatNulltoBlank(obj.getMaxKillOrderVolumeInstrument()), PsUtil.formatNulltoBlank(obj.getMaxOpenVolumeProduct()), accountType);
				volObj.setAccountID(PsUtil.formatNulltoBlank(account.getAccountID()));
				datasStrict(volObj,volMap);
			}
		}else{
			if(accountType.equals("2"))	//账户类型为子账号但是资产单元为空
				log.error("【风控参数，数量控制上场】产品："+PsUtil.formatNulltoBlank(obj.getBrokerID())+"#"+PsUtil.formatNulltoBlank(obj.getFundID())+" 没有关联资产单元");
			else if(accountType.equals("1"))
				log.error("【风控参数，数量控制上场】产品："+PsUtil.formatNulltoBlank(obj.getBrokerID())+"#"+PsUtil.formatNulltoBlank(obj.getFundID())+" 没有关联资金账号");
		}
	}

	/**
	 * （合并重复数据）重复时取更严格的值，然后录入map
	 * @param volObj
	 * @param volMap
	 */
	private void datasStrict(RiskInvestorFutureVolumeControl volObj,Map<String,RiskInvestorFutureVolumeControl> volMap){
		// The incoming object is copied, so the map never holds the caller's instance; after a
		// merge the copy, now holding the combined values, replaces the old entry.
		RiskInvestorFutureVolumeControl obj = new RiskInvestorFutureVolumeControl();
		BeanUtils.copyProperties(volObj, obj);
		String accountType = PsUtil.formatNulltoBlank(obj.getAccountType());
		// When exchange and product are each blank or "default", in any case, the entry goes under
		// one literal key, e.g. broker B1, account A1, class c and type 1 give
		// B1#A1#default#default#c#1, so all such spellings merge together.
		if(isDefault(new String[]{obj.getExchID(),obj.getProductID()}))
		{	//为default的情况
			String key = obj.getBrokerID()+"#"+obj.getAccountID()+"#"+"default"+"#"+"default"+"#"+obj.getProductClass()+"#"+accountType;
			RiskInvestorFutureVolumeControl value = volMap.get(key);
			if(value!=null)	calcData(obj,value);
			volMap.put(key, obj);
		}
		else {//不为default
			String key = obj.getBrokerID()+"#"+obj.getAccountID()+"#"+obj.getExchID()+"#"+obj.getProductID()+"#"+obj.getProductClass()+"#"+accountType;
			RiskInvestorFutureVolumeControl value = volMap.get(key);
			if(value!=null)	calcData(obj,value);
			volMap.put(key, obj);
		}
	}

	/**
	 * Merges field by field through dataTrans into obj2, which becomes the stored value; the buy
	 * and sell position limits and other unlisted fields keep obj2's own values.
	 */
	private void calcData(RiskInvestorFutureVolumeControl obj2,RiskInvestorFutureVolumeControl mapValue){
		obj2.setMaxPositionInst(dataTrans(obj2.getMaxPositionInst(), mapValue.getMaxPositionInst(), "int"));
		obj2.setMaxKillOrderInst(dataTrans(obj2.getMaxKillOrderInst(), mapValue.getMaxKillOrderInst(), "int"));
		obj2.setMaxOpenPro(dataTrans(obj2.getMaxOpenPro(), mapValue.getMaxOpenPro(), "int"));
		obj2.setMaxOpenInst(dataTrans(obj2.getMaxOpenInst(), mapValue.getMaxOpenInst(), "int"));
		obj2.setMaxOrderVolumeSin(dataTrans(obj2.getMaxOrderVolumeSin(), mapValue.getMaxOrderVolumeSin(), "int"));
		obj2.setMaxOrderVolumePro(dataTrans(obj2.getMaxOrderVolumePro(), mapValue.getMaxOrderVolumePro(), "int"));
		obj2.setMaxOrderVolumeProNoKill(dataTrans(obj2.getMaxOrderVolumeProNoKill(), mapValue.getMaxOrderVolumeProNoKill(), "int"));
		String tmpmaxOrderValueSin1 = obj2.getMaxOrderValueSin()==null?"":(obj2.getMaxOrderValueSin()+"");
		String tmpmaxOrderValueSin2 = mapValue.getMaxOrderValueSin()==null?"":(mapValue.getMaxOrderValueSin()+"");
		// Money limits are turned into text, merged, and turned back into BigDecimal at scale 8
		// with half-up rounding, e.g. merging 100.5 and 80 gives 80.0 and then 80.00000000.
		obj2.setMaxOrderValueSin(new BigDecimal(dataTrans(tmpmaxOrderValueSin1, tmpmaxOrderValueSin2, "double")).setScale(8, BigDecimal.ROUND_HALF_UP));
		String tmpmaxTraderValuePro1 = obj2.getMaxTraderValuePro()==null?"":(obj2.getMaxTraderValuePro()+"");
		String tmpmaxTraderValuePro2 = mapValue.getMaxTraderValuePro()==null?"":(mapValue.getMaxTraderValuePro()+"");
		obj2.setMaxTraderValuePro(new BigDecimal(dataTrans(tmpmaxTraderValuePro1, tmpmaxTraderValuePro2, "double")).setScale(8, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * Maps the entry's exchange to its market and checks that the same broker, account and type
	 * were registered on that market. An unknown exchange gives a blank market, which matches only
	 * an account whose market was blank.
	 */
	private boolean judgeMarket(RiskInvestorFutureVolumeControl val,Hashtable<String,Exchange> exchMap,Hashtable<String,String> capital_market_map){
		boolean back = false;
		String brokerID = PsUtil.formatNulltoBlank(val.getBrokerID());
		String investorID = PsUtil.formatNulltoBlank(val.getAccountID());
		String exchId = PsUtil.formatNulltoBlank(val.getExchID());
		String accountType = PsUtil.formatNulltoBlank(val.getAccountType());
		String exchMarket = exchMap.get(exchId)==null?"":PsUtil.formatNulltoBlank(exchMap.get(exchId).getMarket());
		String key = brokerID+"#"+investorID+"#"+exchMarket+"#"+accountType;
		String accountMarket = capital_market_map.get(key);
		if(!PsUtil.isNullOrBlank(accountMarket))	back = true;
		return back;
	}

	/**
	 * Returns true only for text that is non-blank and parses to a nonzero number; blank, zero and
	 * NaN return false, and non-numeric text throws NumberFormatException.
	 */
	private boolean isNullOrZero(String val){
		if(PsUtil.isNullOrBlank(val)) return false;
		if(Double.isNaN(Double.parseDouble(val)) || Double.parseDouble(val)-0==0)	return false;
		else return true;
	}

	/**
	 * Returns true when every field is null, blank or "default" in any case, and stops at the
	 * first other value; an empty array returns true.
	 */
	private boolean isDefault(String[] fields){
		boolean back = true;
		for(int i=0;i<fields.length;i++){
			String field = PsUtil.formatNulltoBlank(fields[i]);
			if(field.equals("") || field.equalsIgnoreCase("default"))	continue;
			else{back = false;break;}
		}
		return back;
	}

	/**
	 * int、double型数据合并，取非零值中较小的一个
	 * @param a
	 * @param b
	 * @param type
	 * @return
	 */
	private String dataTrans(String a,String b,String type){
		// Keeps the smaller of two nonzero values and treats zero or blank as no limit, e.g.
		// ("0","5") gives "5", ("10","5") gives "5" and ("","") gives "0". The double type gives
		// text such as "0.0", and an unknown type returns blank.
		String back = "";
		if(type.equalsIgnoreCase("int")){
			int aa = 0;
			int bb = 0;
			if(!PsUtil.isNullOrBlank(a))	aa = Integer.parseInt(a);
			if(!PsUtil.isNullOrBlank(b))	bb = Integer.parseInt(b);
			if(aa==0 && bb!=0)	aa = bb;
			if(aa!=0 && bb!=0 && (aa-bb)>0)	aa = bb;
			back = aa+"";
		}
		else if(type.equalsIgnoreCase("double")){
			double aa = 0;
			double bb = 0;
			if(!PsUtil.isNullOrBlank(a))	aa = Double.parseDouble(a);
			if(!PsUtil.isNullOrBlank(b))	bb = Double.parseDouble(b);
			if(aa==0 && bb!=0)	aa = bb;
			if(aa!=0 && bb!=0 && (aa-bb)>0)	aa = bb;
			back = aa+"";
		}
		return back;
	}

}
