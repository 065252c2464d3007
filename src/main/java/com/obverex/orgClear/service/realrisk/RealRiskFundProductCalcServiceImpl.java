/*
 * Builds a fund product's current net value from all capital accounts linked to it. On request it
 * also gathers positions and combination legs into per-group margin rows. calcRiskFundNet reads
 * accounts, positions and combinations through RiskUtilCommDataService and MemDataStruct, writes
 * the totals onto the net-value object it fetched, saves the group rows back and keeps running
 * peaks. SaveFundNetToDb copies each in-memory net value of logged-in brokers and updates its
 * stored row through RealRiskFundNetValueRepository.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.repository.realrisk.RealRiskFundNetValueRepository;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;
import org.springframework.beans.BeanUtils;

/**
 * 风险资金净值计算处理类
 */
@Named("realRiskFundProductCalcService")
public class RealRiskFundProductCalcServiceImpl implements
		RealRiskFundProductCalcService {
	private transient RiskUtilCommDataService riskUtilCommDataService = new RiskUtilCommDataServiceImpl();
	private final Log logger = LogFactory.getLog(getClass());
	
    @Inject
    private transient RealRiskFundNetValueRepository realRiskFundNetValueRepository;
	
	/**
	 * 风险资金净值计算及判定处理类
	 * 
	 * @param BrokerID
	 *            经纪公司代码
	 * @param InptExchangeID
	 *            交易所代码
	 * @param InptProductID
	 *            品种ID
	 * @param InptInstrumentID
	 *            合约代码
	 * @return 资金产品净值对象
	 */

	public RealRiskFundProductNet calcRiskFundNet(BasicOutputCollector collector, String BrokerID, String InvestorID,
			String accountID, String InptExchangeID, String InptProductID,
			String InptInstrumentID,RealRiskAccountCapital captObj, int isCalMrgn) {
		// isCalMrgn 0 also recalculates margins; any other value refreshes only balance, available
		// money, net values and peaks.
		RealRiskFundProductNet fundNet =null;
		

		try {
			String currFundProductId = captObj.getFundProductID();

			fundNet = riskUtilCommDataService
			.getRiskFundProductNet(BrokerID, currFundProductId);

			// If there is no net-value object or no fund product id, the fetched object, possibly
			// null, is returned unchanged.
			if(fundNet==null||PsUtil.isNullOrBlank(currFundProductId)){
				return fundNet;
			}
			
			double currbalance = 0;
			double availMoney = 0;
			double usedMargin = 0;

			HashMap<String, RealRiskInvestorPosition> positionTable = null;
			HashMap<String, RealRiskFundProductGroupMrgn> fundPrdGroupTable = null;

			if(isCalMrgn==0){
				//仅在算保证金的时候进行如此处理 非算保证金的时候不处理
				fundPrdGroupTable = riskUtilCommDataService
						.getFundProductGroupMrgnOfBlank(BrokerID,
								currFundProductId, InptExchangeID, InptProductID, InptInstrumentID);
			}

			// Accounts match on broker#fundProduct and add up, e.g. balances 600000 and 400000
			// give 1000000.
			Iterator<RealRiskAccountCapital> it_accCapt = MemDataStruct.accountCapitalTable
					.values().iterator();
			while (it_accCapt.hasNext()) {
				// 资金账号纬度进行处理
				RealRiskAccountCapital captAcc = it_accCapt.next();
				
				// 资金产品编号与期货账号对应
				if(!(BrokerID+"#"+currFundProductId).equals(captAcc.getBrokerID()+"#"+captAcc.getFundProductID())){
					continue;
				}

				currbalance += captAcc.getBalance();
				availMoney+=captAcc.getAvailMoney();
				usedMargin+=captAcc.getTradeMargin();

				if(isCalMrgn==0){
					positionTable= riskUtilCommDataService
							.getPositionHashtableByInvestorID(
									captAcc.getBrokerID(), captAcc.getInvestorID());
					
					// 计算保证金时处理
					Iterator<RealRiskInvestorPosition> it_posi = positionTable
							.values().iterator();
					// Only positions with positive volume feed the group rows.
					while (it_posi.hasNext()) {
						RealRiskInvestorPosition PosObj = it_posi.next();
						if(PosObj.getPosition()>0){
							riskUtilCommDataService
							.updFundProductGroupMrgnByProductId(BrokerID,
									currFundProductId, fundPrdGroupTable, PosObj, null);					
						}
					}

					List<RealRiskCombPositionDetail> MyCombPosiList = riskUtilCommDataService
							.getRiskCombPositionOfInvestor(captAcc.getBrokerID(), captAcc.getInvestorID());
					if(MyCombPosiList!=null){
						for(RealRiskCombPositionDetail comb:MyCombPosiList){
							RealRiskInvestorPosition tmpPosi = new RealRiskInvestorPosition();
							tmpPosi.setBrokerID(comb.getBrokerID());
							tmpPosi.setInvestorID(comb.getInvestorID());
							tmpPosi.setExchangeID(comb.getExchID());
							tmpPosi.setHedgeFlag(comb.getHedgeFlag());
							tmpPosi.setPositionValue(0);
							tmpPosi.setPositionProfit(0);

							// A combination counts once, through its leg with the larger margin,
							// and on a tie the leg with direction 0 wins. Margins 400 and 400 with
							// directions 1 and 0 pick leg 2, while a tie with neither direction 0
							// is skipped. The built position has zero value and profit.
							if(comb.getMargin1()>comb.getMargin2()
									|| (comb.getMargin1()==comb.getMargin2() && "0".equals(comb.getDirection1()))){
								tmpPosi.setProductID(comb.getProductID1());
								tmpPosi.setInstrumentID(comb.getInstrumentID1());
								tmpPosi.setDirection(comb.getDirection1());
								tmpPosi.setUsedMargin(comb.getMargin1());
								tmpPosi.setLegUsedMargin(comb.getMargin1());
								tmpPosi.setBigLegUsedMargin(comb.getMargin1());
							}else if(comb.getMargin2()>comb.getMargin1()
									|| (comb.getMargin1()==comb.getMargin2() && "0".equals(comb.getDirection2()))){
								tmpPosi.setProductID(comb.getProductID2());
								tmpPosi.setInstrumentID(comb.getInstrumentID2());
								tmpPosi.setDirection(comb.getDirection2());
								tmpPosi.setUsedMargin(comb.getMargin2());
								tmpPosi.setLegUsedMargin(comb.getMargin2());
								tmpPosi.setBigLegUsedMargin(comb.getMargin2());
							}else{
								continue;
							}
							riskUtilCommDataService
							.updFundProductGroupMrgnByProductId(BrokerID,
									currFundProductId, fundPrdGroupTable, tmpPosi, comb);	

						}
					}
				}
			}

			double fixedIncome = fundNet.getFinalInterest();
			double othersfee = fundNet.getOthersfee();

			fundNet.setBalance(currbalance);
			fundNet.setAvailMoney(availMoney);
			if(isCalMrgn==0){
				// 算保证金的时候 处理
				fundNet.setUsedMargin(usedMargin);
			}
			// 净值包含当前的固定收益与其他费用
			fundNet.setFundNetValue(currbalance+fixedIncome-othersfee);
			// Unit net value divides by the quota, e.g. (1000000 + 20000 - 5000) / 1000000 =
			// 1.015. A zero quota gives Infinity or NaN rather than an exception.
			fundNet.setFundUnitNetValue(fundNet.getFundNetValue()/fundNet.getFundProductQuota());
			
			if(isCalMrgn==0){
				// 算保证金的时候 处理
				Iterator<RealRiskFundProductGroupMrgn> fundGrp_it = fundPrdGroupTable
				.values().iterator();
				while (fundGrp_it.hasNext()) {
					RealRiskFundProductGroupMrgn singPobj = fundGrp_it.next();
					// Net figures are absolute long-short differences, so long 300 and short 500
					// give 200.
					singPobj.setBignetusedMargin(Math.abs(singPobj.getBiglongusedMargin()-singPobj.getBigshortusedMargin()));
					singPobj.setNetusedMargin(Math.abs(singPobj.getLongusedMargin()-singPobj.getShortusedMargin()));
					singPobj.setNetpositionValue(Math.abs(singPobj.getLongpositionValue()-singPobj.getShortpositionValue()));
					singPobj.setFundNetValue(fundNet.getFundNetValue());
					singPobj.setFundUnitNetValue(fundNet.getFundUnitNetValue());
					// CTP 已启动时 期货组的保证金取资金账号保证金的合计
					if(MemDataStruct.isCtpStarted){
						// Futures margin then comes from the summed account trade margin.
						if(singPobj.getGroupID().equals("futures")){
							singPobj.setUsedMargin(usedMargin);
							singPobj.setBigusedMargin(usedMargin);
						}
					}
				}
			}
		
			fundNet.setNetDate(DateUtils.currentDate());
			fundNet.setNetTime(DateUtils.currentTime());
			
			if(isCalMrgn==0){
				// 更新资金账户纬度的资金明细数据
				riskUtilCommDataService.saveFundSingleProductMrgnList(captObj.getBrokerID(),currFundProductId, fundPrdGroupTable);
			}

			// 处理资金峰值以及最大的单位净值
			if(fundNet.getFundNetValue()>fundNet.getMaxfundNetValue()){
				// Peaks only rise, so they hold the highest values this object has reached.
				fundNet.setMaxfundNetValue(fundNet.getFundNetValue());
			}
			if(fundNet.getFundUnitNetValue()>fundNet.getMaxfundUnitNetValue()){
				fundNet.setMaxfundUnitNetValue(fundNet.getFundUnitNetValue());
			}
		} catch (Exception e) {
			// Errors are logged and the partly updated object is still returned.
			logger.error(e);
		}

		return fundNet;
	}

	/**
	 * 净值落地
	 */
	public void SaveFundNetToDb(){
		// Products whose broker is not logged in, or that have no net-value object, are skipped.
		Iterator<?> it= MemDataStruct.fundProductTable.keySet().iterator();
		while(it.hasNext()){
			String key = (String)it.next();
			FundProduct fundnet=MemDataStruct.fundProductTable.get(key);

			if(!riskUtilCommDataService.isLoginBrokerId(fundnet.getInstClientID())){
				continue;
			}

			RealRiskFundProductNet tmpfunnet = riskUtilCommDataService.getRiskFundProductNet(
					fundnet.getInstClientID(),fundnet.getFundProductID());
			if(tmpfunnet==null){
				continue;
			}

			// Formatting and saving work on a property copy; the in-memory object only receives
			// the stored row's id.
			RealRiskFundProductNet saveObj = new RealRiskFundProductNet();
			BeanUtils.copyProperties(tmpfunnet,saveObj);
			RealRiskFundProductNet tmp = realRiskFundNetValueRepository.findByFundProductID(tmpfunnet.getInstClientID(),
					tmpfunnet.getFundProductID());
			try{
				if (tmp != null) {
					tmpfunnet.setId(tmp.getId());
					saveObj.setId(tmp.getId());
				}
				riskUtilCommDataService
						.formateRiskFundProductNet(saveObj);
				
				// Saving runs only for a non-zero id, which is taken from the stored row found by
				// broker and fund product id when one exists.
				if (saveObj.getId() != 0) {
					realRiskFundNetValueRepository.save(saveObj);
				}
			} catch (Exception e) {
				logger.error(e);
			}
		}
	}
}
