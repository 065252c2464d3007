/*
 * Serves as the shared data layer of the real-time risk engine. Nearly every method reads or
 * writes a static table in MemDataStruct, and each table is addressed by a key of fields joined
 * with '#', so the code that writes a table and the code that reads it must build the key in the
 * same field order. Fee and margin lookups fall back from the instrument level to the product
 * level and then to a broker default. Position and capital methods recompute big-leg margins and
 * account totals from those tables. The insert methods push order, input-order and trade records
 * onto in-memory queues, the save methods later drain them into repositories, and the restore and
 * sync methods rebuild memory state from stored rows and commands.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorInputOrder;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorOrder;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorTrade;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskDefaultFeeSet;
import com.obverex.orgClear.entity.riskstorm.real.RiskDefaultMarginSet;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.RiskOtherIncome;
import com.obverex.orgClear.entity.riskstorm.real.RiskSClientOptionFee;
import com.obverex.orgClear.entity.riskstorm.real.RiskSInvestorFee;
import com.obverex.orgClear.entity.riskstorm.real.RiskSInvestorMargin;
import com.obverex.orgClear.entity.riskstorm.real.TmpPreRiskTrade;
import com.obverex.orgClear.entity.riskstorm.real.TmpRealRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientFee;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientMargin;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskGroup;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskAccountCapitalRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskCombPositionDetailRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskInvestorInputOrderRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskInvestorOrderRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskInvestorPositionRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskInvestorTradeRepository;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no mutable state of its own. Apart from the injected repositories and the service, every
 * value it reads or changes lives in static MemDataStruct tables, so every caller sees and alters
 * the same data.
 */
@Named("riskUtilCommDataService")
public class RiskUtilCommDataServiceImpl implements RiskUtilCommDataService{
	
	/**
	 * The repositories below are used only by the restore and save passes near the end of the
	 * class; the lookup and recompute methods touch memory alone.
	 */
	@Inject
	private transient RealRiskInvestorInputOrderRepository realRiskInvestorInputOrderRepository;
	
	@Inject
	private transient RealRiskInvestorOrderRepository realRiskInvestorOrderRepository;
	
	@Inject
	private transient RealRiskInvestorTradeRepository realRiskInvestorTradeRepository;
	
	@Inject
	private transient RealRiskInvestorPositionRepository realRiskInvestorPositionRepository;
	
	@Inject
	private transient RealRiskCombPositionDetailRepository realRiskCombPositionDetailRepository;
	
	@Inject
	private transient RealRiskAccountCapitalRepository realRiskAccountCapitalRepository;
	
	/**
	 * Used only to replay restored input orders in initInputOrderDtlFromDB.
	 */
	@Inject
	private transient PreRiskCalcService preRiskCalcService;
	

	/**
	 * Source of the pending margin and fee sync commands that UpdSyncTbCommdOfMrgnFee reads.
	 */
	@Inject
	private transient RiskStormDataRepository riskStormDataRepository;
	
	private final Log logger = LogFactory.getLog(getClass());	
	
	
	
	//判断经纪公司是否在当前登录范围内
	@Override
	public boolean isLoginBrokerId(String brokerId)
	{
		// Returns true for a null or blank broker ID, for a broker listed in
		// GlobalRiskObj.ice_brokerIDS, or when that list equals CN_ICE_FIX_LOGIN_UID, which lets
		// every broker through; only a named broker absent from a restricted list yields false.
		boolean b=true;
		if (!PsUtil.isNullOrBlank(brokerId))
		{
			// The list is searched for ",id,", so ice_brokerIDS needs a leading and a trailing
			// comma for its first and last entries to match; with ",A,B," the ID "B" matches while
			// a partial ID such as "A1" does not.
			if (GlobalRiskObj.ice_brokerIDS.indexOf(","+brokerId+",")==-1)
			{
				if (!GlobalRiskObj.CN_ICE_FIX_LOGIN_UID.equals(GlobalRiskObj.ice_brokerIDS))
				{
					b=false;
				}
			}
		}
		return b ;
	}	
	
	/**
	 * Tries the exchange-qualified key "exchange#instrument" first, then the table keyed by
	 * instrument ID alone, so a caller with an empty or different exchange ID can still resolve
	 * the instrument; returns null when both miss.
	 */
	@Override
	public RiskInstrument getInstrument(String ExchangeID, String InstrumentID)
	{
		RiskInstrument inst = MemDataStruct.instrumentTable.get(ExchangeID+"#"+InstrumentID);
		if (inst==null)
		{
			inst = MemDataStruct.instrumentTableNoExchId.get(InstrumentID);
		}
		return inst;
	}
	
	//获取指定交易客户手续费信息
	@Override
	public TmpRiskClientFee getFee(String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID)
	{		
		// Resolves a fee in three steps and stops at the first hit: the investor's special fee for
		// the exact instrument, then the same special table with the product ID in the instrument
		// slot, then the broker default for the product, whose key leaves the investor slot empty
		// ("broker##exchange#product"). Returns null when none of the three exists, so callers
		// must handle a missing fee.
		TmpRiskClientFee fee=null;
		//获取此客户合约级特殊的手续费			
		RiskSInvestorFee obj1 = MemDataStruct.investorfeeTable_s.get(BrokerID+"#"+InvestorID+"#"+ExchangeID+"#"+InstrumentID);
		if (obj1!=null)
		{
			// Copies the open, offset and ot rate/amount pairs unchanged from the special entry.
			fee = new TmpRiskClientFee(obj1.getOpenFeeRate(),obj1.getOpenFeeAmt(),obj1.getOffsetFeeRate(),
					obj1.getOffsetFeeAmt(),obj1.getOtFeeRate(),obj1.getOtFeeAmt());
		}else{
			//获取此客户品种级特殊的手续费
			obj1 = MemDataStruct.investorfeeTable_s.get(BrokerID+"#"+InvestorID+"#"+ExchangeID+"#"+ProductID);
			if (obj1!=null)
			{
				fee = new TmpRiskClientFee(obj1.getOpenFeeRate(),obj1.getOpenFeeAmt(),obj1.getOffsetFeeRate(),
						obj1.getOffsetFeeAmt(),obj1.getOtFeeRate(),obj1.getOtFeeAmt());
			}else{
				if (fee==null)
				{
					//从默认收费表中获取费用
					RiskDefaultFeeSet obj2 = MemDataStruct.investorfeeTable_d.get(BrokerID+"##"+ExchangeID+"#"+ProductID);
					if (obj2!=null)
					{
						// The default table holds a single trade rate and amount, so the same pair
						// serves both opening and offsetting; for example, rate 0.0002 and amount
						// 1 give open and offset both 0.0002 and 1.
						fee = new TmpRiskClientFee(obj2.getTradeFeeRate(),obj2.getTradeFeeAmt(),obj2.getTradeFeeRate(),
								obj2.getTradeFeeAmt(), obj2.getOtFeeRate(),obj2.getOtFeeAmt());
					}else{
						fee = null;
					}
				}
			}
		}
		return fee;
	}	
	
	/**
	 * Uses the same three-step lookup as getFee, but the first two steps read the separate option
	 * fee table. Only the third step shares the ordinary default fee table, so an option with no
	 * special setting gets the same default pair getFee would return.
	 */
	@Override
	public TmpRiskClientFee getOptionFee(String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID)
	{
		TmpRiskClientFee fee=null;
		//获取此客户合约级特殊的期权手续费
		RiskSClientOptionFee obj1 = null;
		obj1 = MemDataStruct.investorOptionfeeTable.get(BrokerID+"#"+InvestorID+"#"+ExchangeID+"#"+InstrumentID);
		if (obj1!=null)
		{
			// Only the instrument-level match passes the strike rate and strike amount into the
			// result.
			fee = new TmpRiskClientFee(obj1.getOpenFeeRate(),obj1.getOpenFeeAmt(),obj1.getOffsetFeeRate(),
					obj1.getOffsetFeeAmt(),obj1.getOtFeeRate(),obj1.getOtFeeAmt(),
					obj1.getStrikeFeeRate(), obj1.getStrikeFeeAmt());
		}else{
			//获取此客户品种级特殊的期权手续费
			obj1 = MemDataStruct.investorOptionfeeTable.get(BrokerID+"#"+InvestorID+"#"+ExchangeID+"#"+ProductID);
			if (obj1!=null)
			{
				fee = new TmpRiskClientFee(obj1.getOpenFeeRate(),obj1.getOpenFeeAmt(),obj1.getOffsetFeeRate(),
						obj1.getOffsetFeeAmt(),obj1.getOtFeeRate(),obj1.getOtFeeAmt());
			}else{
				if (fee==null)
				{
					//从默认收费表中获取费用
					RiskDefaultFeeSet obj2 = MemDataStruct.investorfeeTable_d.get(BrokerID+"##"+ExchangeID+"#"+ProductID);
					if (obj2!=null)
					{
						fee = new TmpRiskClientFee(obj2.getTradeFeeRate(),obj2.getTradeFeeAmt(),obj2.getTradeFeeRate(),
								obj2.getTradeFeeAmt(), obj2.getOtFeeRate(),obj2.getOtFeeAmt());
					}else{
						fee = null;
					}
				}
			}
		}
		return fee;
	}	
	
	//获取指定交易客户保证金信息
	@Override
	public TmpRiskClientMargin getMargin(String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, String HedgeFlag,RiskInstrument inst)
	{
		// For an instrument of product class "2", the margin is looked up under its underlying
		// instrument ID instead of its own, so the instrument-level special margin is the one set
		// for the underlying. The product ID and hedge flag are used as passed, and a null inst
		// skips the substitution.
		if (inst!=null&&"2".equals(inst.getProductClass()))
		{
			InstrumentID = inst.getUnderlyingInstrID();
		}
		TmpRiskClientMargin margin=null;
		//获取此客户合约级特殊的保证金
		RiskSInvestorMargin obj1 = MemDataStruct.investormarginTable_s.get(BrokerID+"#"+InvestorID+"#"+ExchangeID+"#"+InstrumentID+"#"+HedgeFlag);
		if (obj1!=null)
		{
			// Every key here ends with the hedge flag, so a special margin set for one hedge flag
			// does not apply to another.
			margin = new TmpRiskClientMargin(obj1.getLongMarginRate(),obj1.getLongMarginAmt(),obj1.getShortMarginRate(),
					obj1.getShortMarginAmt());
		}else{
			//获取此客户品种级特殊的保证金
			obj1 = MemDataStruct.investormarginTable_s.get(BrokerID+"#"+InvestorID+"#"+ExchangeID+"#"+ProductID+"#"+HedgeFlag);
			if (obj1!=null)
			{
				margin = new TmpRiskClientMargin(obj1.getLongMarginRate(),obj1.getLongMarginAmt(),obj1.getShortMarginRate(),
						obj1.getShortMarginAmt());
			}else{
				if (margin==null)
				{
					//从默认保证金表中获取费用
					RiskDefaultMarginSet obj2 = MemDataStruct.investormarginTable_d.get(BrokerID+"##"+ExchangeID+"#"+ProductID+"#"+HedgeFlag);
					if (obj2!=null)
					{
						// Default margins use "broker##exchange#product#hedge", with the investor
						// slot left empty; the method returns null when no level matches.
						margin = new TmpRiskClientMargin(obj2.getLongMarginRate(),obj2.getLongMarginAmt(),obj2.getShortMarginRate(),
								obj2.getShortMarginAmt());
					}else{
						margin = null;
					}
				}
			}
		}
		return margin;
	}
	

	
	/**
	 * Returns null when no quote has been stored for the instrument.
	 */
	@Override
	public RealRiskMarketData getmarketdata(String ExchangeID, String InstrumentID)
	{
		return MemDataStruct.marketdataTable.get(ExchangeID+"#"+InstrumentID);	
	}
	
	//获取资金账号所属的产品ID
	@Override
	public String getFundProductId(String BrokerID, String AccountID)
	{
		// Maps "broker#account" to the account's fund product. An unknown account yields an empty
		// string rather than null, so callers can concatenate the result into keys.
		CapitalAccount obj = MemDataStruct.capitalAccountTable.get(BrokerID+"#"+AccountID);
		if (obj!=null)
		{
			return obj.getFundProductID();
		}else{
			return "";
		}		
	}	
	
	//判断是否存在产品净值对象
	@Override
	public boolean isHaveRiskFundProductNet(String BrokerID, String FundProductId)		
	{
		// Uses the same "broker#fund" key as getRiskFundProductNet and saveRiskFundProductNet.
		return MemDataStruct.fundnetTable.containsKey(BrokerID+"#"+FundProductId);
	}
	
	//获取产品净值对象
	@Override
	public RealRiskFundProductNet getRiskFundProductNet(String BrokerID, String fundProductID)
	{
		return MemDataStruct.fundnetTable.get(BrokerID+"#"+fundProductID);
	}
	
	//保存产品净值对象
	@Override
	public void saveRiskFundProductNet(String BrokerID, String FundProductId,RealRiskFundProductNet fundNetValue)
	{
		// Updates the high-water marks on the passed object before storing it. A net value of 1.05
		// against a stored maximum of 1.02 raises the maximum to 1.05, and the unit net value is
		// handled the same way.
		if (fundNetValue.getFundNetValue()>fundNetValue.getMaxfundNetValue())
		{
			fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
		}
		if (fundNetValue.getFundUnitNetValue()>fundNetValue.getMaxfundUnitNetValue())
		{
			fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
		}
		// Only the total net value has a low-water mark; the unit net value has no minimum here.
		if (fundNetValue.getFundNetValue()<fundNetValue.getMinfundNetValue())
		{
			fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
		}
		// Stores under the caller's broker and fund IDs, replacing any earlier object for that
		// key.
		MemDataStruct.fundnetTable.put(BrokerID+"#"+FundProductId,fundNetValue);
	}
	
	//重新设置产品的最大净值、最大单位净值
	@Override
	public void updFundNetValue(RealRiskFundProductNet fundnetval)
	{
		// Raises the two maximums as saveRiskFundProductNet does but leaves the minimum alone. It
		// builds the storage key from the object's own InstClientID and FundProductID rather than
		// from parameters, so those fields must match the broker#fund key that other readers use.
		if (fundnetval.getFundNetValue()>fundnetval.getMaxfundNetValue())
		{
			fundnetval.setMaxfundNetValue(fundnetval.getFundNetValue());
		}
		if (fundnetval.getFundUnitNetValue()>fundnetval.getMaxfundUnitNetValue())
		{
			fundnetval.setMaxfundUnitNetValue(fundnetval.getFundUnitNetValue());
		}
		//写回净值表
		MemDataStruct.fundnetTable.put(fundnetval.getInstClientID()+"#"+fundnetval.getFundProductID(),fundnetval);
	}
	
	/**
	 * Keyed by the income object's own InstClientID and FundProductID, which is the "broker#fund"
	 * form getfixedOthersIncome looks up.
	 */
	@Override
	public void savefixedOthersIncome(RiskOtherIncome income)
	{
		MemDataStruct.fundOtherIncomeTable.put(income.getInstClientID()+"#"+income.getFundProductID(),income);
	}
	
	@Override
	public RiskOtherIncome getfixedOthersIncome(String BrokerID, String FundProductId)
	{
		return MemDataStruct.fundOtherIncomeTable.get(BrokerID+"#"+FundProductId);
	}
	
	//插入委托对象到内存
	@Override
	public void insertInputOrderOfQueue(CIceInputOrderField order,String otype)
	{
		// Builds a snapshot of the input order with status "-1", then overrides the status by
		// otype: "riskRtnPreOrderRsp" gives "-2", "riskRtnErrOrder" gives "-3" and
		// "riskRtnCancelOrder" gives "5"; any other otype keeps "-1". The restore pass later skips
		// rows with status "-3", "0" or "5".
		RealRiskInvestorInputOrder invord = new RealRiskInvestorInputOrder(order.preSequenceNo,order.BrokerID,order.InvestorID,order.UserID,order.UserOrderLocalID,
				order.UserCustom,order.ExchangeID,order.OrderSysID,order.InstrumentID,order.OrderPriceType,order.Direction,order.OffsetFlag,order.HedgeFlag,order.LimitPrice,
				order.Volume,order.TimeCondition,order.GTDDate,order.VolumeCondition,order.MinVolume,order.StopPrice,order.ForceCloseReason,order.IsAutoSuspend,order.BusinessUnit,order.BusinessType,
				order.TradingDay,order.InsertTime,order.FrontID,order.SessionID,order.RequestID,"-1");
		
		// System.nanoTime is monotonic within one JVM, so the stamp orders records relative to
		// each other but is not a wall-clock time.
		invord.setTimestamp(System.nanoTime());
		
		if ("riskRtnPreOrderRsp".equals(otype))
		{
			invord.setStatus("-2");
		}else 
		if ("riskRtnErrOrder".equals(otype))
		{
			invord.setStatus("-3");
		}else
		if ("riskRtnCancelOrder".equals(otype))
		{
			invord.setStatus("5");
		}	
		invord.setRemark(order.remark);
		// The record is only queued here; it reaches the database when saveInputOrderDtlToDB
		// drains this queue.
		MemDataStruct.inputOrderDataToSavequeue.add(invord);	
	}
	
	//插入委托单到内存
	@Override
	public void insertOrderOfQueue(CIceOrderField order)
	{
		// Snapshots every field of the order return into a new record. saveOrderDtlToDB later
		// drains the queue and updates the stored row for the same broker, investor and
		// OrderSysID.
		RealRiskInvestorOrder invord = new RealRiskInvestorOrder(order.BrokerID,order.InvestorID,
				order.UserID,order.UserOrderLocalID,order.UserCustom,order.ExchangeID,order.OrderSysID,order.InstrumentID,order.OrderPriceType,
				order.Direction,order.OffsetFlag,order.HedgeFlag,order.LimitPrice,order.Volume,order.TimeCondition,order.GTDDate,
				order.VolumeCondition,order.MinVolume,order.StopPrice,order.ForceCloseReason,order.IsAutoSuspend,order.BusinessUnit,order.BusinessType,
				order.TradingDay,order.InsertTime,order.OrderSource,order.OrderStatus,order.CancelTime,order.CancelUserID,
				order.VolumeTraded,order.VolumeRemain,order.VolumeCancled,order.VolumeIncCancled,order.VolumeIncTraded,order.ErrorID,
				order.ErrorMsg,order.AccountID,order.FrontID,order.SessionID,order.RequestID,
				order.EachFee,order.EachMargin,order.EachPremium,order.IPAddress,order.MacAddress,order.BranchID,order.RecNum);
		invord.setTimestamp(System.nanoTime());
		MemDataStruct.rtnOrderDataToSavequeue.add(invord);
	}	
	
	/**
	 * Appends the entity unchanged to MemDataStruct.rtnDataqueue_kafka; unlike the insert methods
	 * above, it builds no record and sets no timestamp.
	 */
	@Override
	public void insertrtnDataToKafkaQueue(CQdpFtdcFieldEntity<Object> order)
	{
		MemDataStruct.rtnDataqueue_kafka.add(order);
	}		

	/**
	 * Appends the entity unchanged to MemDataStruct.rtnDataqueue, a separate queue from the one
	 * above.
	 */
	public void insertrtnOrderToQueue(CQdpFtdcFieldEntity<Object> order)
	{
		MemDataStruct.rtnDataqueue.add(order);
	}	
	
	//插入成交对象到内存
	@Override
	public void insertTradeOfQueue(CIceTradeField Trade, double volumeMultiple,double marketLastPrice,double positionCost,
			double offsetProfitloss, double fee)
	{
		// Trades with zero volume are dropped before any record is built, so they never reach the
		// save queue.
		if (Trade.TradeVolume==0)
		{
			return;
		}
		// The volume multiple, last price, position cost, offset profit and fee come from the
		// caller rather than from the trade field, so the stored record carries the caller's
		// computed values at the moment of the trade.
		RealRiskInvestorTrade invtrd = new RealRiskInvestorTrade(Trade.BrokerID,Trade.InvestorID,
				Trade.UserOrderLocalID,Trade.ExchangeID,Trade.TradeID,Trade.OrderSysID,
				Trade.InstrumentID,Trade.Direction,Trade.OffsetFlag,Trade.HedgeFlag,Trade.TradePrice,Trade.TradeVolume,
				Trade.TradingDay,Trade.TradeTime,volumeMultiple,marketLastPrice,positionCost,
				offsetProfitloss,fee,Trade.UserID,Trade.UserCustom,Trade.ClearingPartID,Trade.TradeAmnt,0,
				Trade.TradeType,"");
		
		invtrd.setTimestamp(System.nanoTime());
		MemDataStruct.rtnTradeDataToSavequeue.add(invtrd);		
	}
	
	/**
	 * Returns true for product class "1" or "3" and also for a null or blank class; any other
	 * class returns false.
	 */
	@Override
	public boolean isFutures(String ProductIDClass)
	{
		boolean b=true;
		if (!"1".equals(ProductIDClass) && !"3".equals(ProductIDClass) && !PsUtil.isNullOrBlank(ProductIDClass))
		{
			b=false;
		}		
		return b;
	}
	
	//用于判断是否期货
	@Override
	public boolean isFuturesByKey(String ExchangeID, String InstrumentID)
	{
		// An instrument missing from the exchange-qualified table counts as a future; unlike
		// getInstrument, there is no fallback to the instrument-only table.
		boolean b=true;
		RiskInstrument inst = MemDataStruct.instrumentTable.get(ExchangeID+"#"+InstrumentID);
		if (inst!=null)
		{
			b= isFutures(inst.getProductClass());
		}
		return b;
	}	
	
	
	/**
	 * Any group whose ID contains "futures" accepts every instrument. Otherwise the pair must be a
	 * key in groupCodes of the form ",exchange:instrument,", which is the form
	 * gethashMapGrpBYGrpCodes produces. groupCodes must be non-null unless the futures shortcut
	 * applies.
	 */
	@Override
	public boolean chkExchangeInstrumentIsInGroup(String GroupId,HashMap<String, String> groupCodes, String ExchangeID,String InstrumentID)
	{
		boolean b=true;
		if (GroupId.indexOf("futures")!=-1)
		{
			return true;
		}
		if (!groupCodes.containsKey(","+ExchangeID+":"+InstrumentID+","))
		{
			b=false;
		}
		return b;
	}
	
	//获取产品组包含的合约代码列表
	public HashMap<String,String> getInstrumentsByGroupId(String BrokerID, String groupId)
	{
		// Returns a new empty map when the group is unknown, so callers need not check for null.
		HashMap<String,String> Instruments= new HashMap<String,String>();
		TmpRiskGroup tmpgrp=MemDataStruct.riskProdGrpTable.get(BrokerID+"#"+groupId);
		if (tmpgrp!=null)
		{
			Instruments=tmpgrp.getCodeID();
		}
		return Instruments;
	}
	
	//判断是否属于产品组
	@Override
	public boolean isInGroupCodesOfInstrumentId(String GroupId, HashMap<String, String> GroupCodes,
			String ExchangeID,String ProductClass, String ProductID,String InstrumentID)
	{
		// Product classes "1", "2" and "3" belong to the "futures" group outright, and class "7"
		// belongs to allstocks, allfunds or allbonds depending on its product ID. Any case not
		// accepted by these shortcuts falls through to the exchange:instrument check.
		boolean b=true;
		if ("1".equals(ProductClass)||
				"2".equals(ProductClass)||"3".equals(ProductClass))
		{
			if ("futures".equals(GroupId))
			{
				return true;
			}			
		}else
		if ("7".equals(ProductClass))
		{
			// Each test asks whether ProductID occurs inside the quoted literal, so product ID "0"
			// matches allstocks, "7" matches allfunds, and "2" or "9" match allbonds.
			if (",0,".indexOf(ProductID)!=-1&&"allstocks".equals(GroupId))
			{
				return true;
			}
			if (",6,7,8,".indexOf(ProductID)!=-1&&"allfunds".equals(GroupId))
			{
				return true;
			}
			if (",1,2,3,4,5,".indexOf(ProductID)!=-1&&"allbonds".equals(GroupId))
			{
				return true;
			}
			if (",9,".indexOf(ProductID)!=-1&&"allbonds".equals(GroupId))
			{
				return true;
			}
		}
		// Reached by every class when no shortcut matched, including class "7" products outside
		// the listed IDs.
		if (!chkExchangeInstrumentIsInGroup(GroupId,GroupCodes,ExchangeID,InstrumentID))
		{
			b=false;
		}
		return b;
	}
	
	//设置产品组包含的合约代码列表
	@Override
	public void setInstrumentsByGroupId(String BrokerID, String groupId, HashMap<String,String> Instruments)
	{
		// Replaces the group's code map; an unknown group is ignored rather than created.
		TmpRiskGroup tmpgrp=MemDataStruct.riskProdGrpTable.get(BrokerID+"#"+groupId);
		if (tmpgrp!=null)
		{
			tmpgrp.setCodeID(Instruments);
		}
	}
	
	
	
	//保存委托转单的产品信息到内存
	@Override
	public void saveRiskOrderDtlByHash(CIceOrderField order, String ProductID)
	{
		// Keys the order by broker, investor, exchange and OrderSysID, the same form
		// getOrderTradeKeyByOrder builds. Any earlier return for that order is replaced, so the
		// table holds the latest state.
		String objKey = order.BrokerID+"#"+order.InvestorID+"#"+order.ExchangeID+"#"+order.OrderSysID;		
		MemDataStruct.orderTable.put(objKey, order);
	}
	
	//从内存获取指定委托转单的产品信息
	@Override
	public CIceOrderField getOrderInfoByOrderByHash(CIceOrderField order)
	{		
		String objKey = order.BrokerID+"#"+order.InvestorID+"#"+order.ExchangeID+"#"+order.OrderSysID;
		return MemDataStruct.orderTable.get(objKey);
	}
	
	//从内存获取指定委托转单的产品信息
	@Override
	public CIceOrderField getOrderInfoByTradeByHash(CIceTradeField Trade)
	{		
		// Finds the order behind a trade through their shared OrderSysID; returns null when the
		// order return has not been stored yet.
		String objKey = Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.ExchangeID+"#"+Trade.OrderSysID;
		return MemDataStruct.orderTable.get(objKey);
	}		
	
	//从内存获取指定委托转单的持仓组合明细
	@Override
	public TmpRiskCombPositionDetail getRiskCombPositionOfInvestorOfTmp(String BrokerID, String InvestorID, String OrderSysID)
	{
		// The temporary combination detail is keyed by broker, investor and OrderSysID without the
		// exchange, unlike the order table.
		String key = BrokerID+"#"+InvestorID+"#"+OrderSysID;
		return MemDataStruct.tmpRealRiskCombPositionDtlTable.get(key);	
	}
	
	//保存委托转单的持仓组合明细到内存
	@Override
	public void saveRiskCombPositionOfInvestorOfTmp(String BrokerID, String InvestorID, String OrderSysID,TmpRiskCombPositionDetail comPositDtl)
	{
		String key = BrokerID+"#"+InvestorID+"#"+OrderSysID;
		MemDataStruct.tmpRealRiskCombPositionDtlTable.put(key, comPositDtl);	
	}
	
	//平仓成交对应反方向持仓，开仓成交对应同方向持仓
	@Override
	public String getPoskey(CIceTradeField Trade,RiskInstrument inst)
	{
		// Builds the position key broker#investor#exchange#product#instrument#direction#hedge. A
		// trade with offset flag "0" uses its own direction, and any other flag uses the opposite
		// direction, so a close finds the position held on the other side. For example, direction
		// "0" with offset "1" puts "1" in the direction slot. inst must be non-null.
		String posKey = "";
		if (!"0".equals(Trade.OffsetFlag))
		{
			if ("0".equals(Trade.Direction))
			{
				posKey =  Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" + Trade.InstrumentID + "#" + "1" + "#" + Trade.HedgeFlag;
			} else 
			{
				posKey =  Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" + Trade.InstrumentID + "#" + "0" + "#" + Trade.HedgeFlag;
			}
		} else 
		{
			posKey =  Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" + Trade.InstrumentID + "#" + Trade.Direction + "#" + Trade.HedgeFlag;		
		}
		return posKey;
	}
	
	public String getInputOrderKeyByTrade(CIceTradeField Trade,RiskInstrument inst)
	{
		// Identifies an order by broker, user, front, session and the user's local order ID rather
		// than by OrderSysID. The order and input-order versions below build the identical string,
		// so a record stored from one can be found from another.
		String posKey = "";
		posKey =  Trade.BrokerID + "#" + Trade.UserID + "#" + Trade.FrontID + "#" + Trade.SessionID + "#" + Trade.UserOrderLocalID;
		return posKey;
	}	
	
	public String getInputOrderKeyByOrder(CIceOrderField Order,RiskInstrument inst)
	{
		String posKey = "";
		posKey =  Order.BrokerID + "#" + Order.UserID + "#" + Order.FrontID + "#" + Order.SessionID + "#" + Order.UserOrderLocalID;
		return posKey;
	}	
	
	@Override
	public String getInputOrderKeyByInputOrder(CIceInputOrderField Order)
	{
		String posKey = "";
		posKey =  Order.BrokerID + "#" + Order.UserID + "#" + Order.FrontID + "#" + Order.SessionID + "#" + Order.UserOrderLocalID;
		return posKey;
	}	

	
	@Override
	public String getOrderTradeKeyByOrder(CIceOrderField order)
	{
		// Builds the order-side key broker#investor#exchange#OrderSysID. The trade and input-order
		// versions below build the identical string, so the order, its trades and its input order
		// meet under one key.
		String posKey = "";
		posKey =  order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + order.OrderSysID;	
		return posKey;
	}
	
	@Override
	public String getOrderTradeKeyByTrade(CIceTradeField Trade)
	{
		String posKey = "";
		posKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + Trade.OrderSysID;	
		return posKey;
	}	
	

	

	@Override
	public String getOrderTradeKeyByInputOrder(CIceInputOrderField order)
	{
		String posKey = "";
		posKey =  order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + order.OrderSysID;	
		return posKey;
	}
	
	//预下单时新建临时成交对象，错单或撤单时查找已有对象
	@Override
	public TmpPreRiskTrade getTmpTrade(CIceTradeField Trade, RiskInstrument inst, RealRiskInvestorPosition PosObj,String otype)
	{
		// For a pre-order, a fresh temporary trade is created, seeded with the position's cost and
		// size, and stored under the input-order key, replacing any earlier one; PosObj must be
		// non-null on this path. An error return looks the trade up under that same input-order
		// key, while a cancel looks it up under the OrderSysID key. Any other otype returns null.
		String orderKey;
		TmpPreRiskTrade tmpTrade=null;
		if ("riskRtnPreOrder".equals(otype))
		{
			String inputorderKey = getInputOrderKeyByTrade(Trade, inst);
			tmpTrade = new TmpPreRiskTrade(inputorderKey,Trade.TradeVolume,Trade.TradePrice, PosObj.getPositionCost(),PosObj.getPosition(),0,0.0,0.0,0.0);
			MemDataStruct.tmpOrderTradeTable.put(inputorderKey,tmpTrade);
		}else if("riskRtnErrOrder".equals(otype))
		{
			String inputorderKey = getInputOrderKeyByTrade(Trade, inst);
			tmpTrade = MemDataStruct.tmpOrderTradeTable.get(inputorderKey);
		}else if ("riskRtnCancelOrder".equals(otype)){
			orderKey = getOrderTradeKeyByTrade(Trade);
			tmpTrade = MemDataStruct.tmpOrderTradeTable.get(orderKey);
		}
		return tmpTrade;
	}
	
	//获取持仓对象
	@Override
	public RealRiskInvestorPosition getPosition(String BrokerID, String InvestorID, String key)
	{
		// Expects the investor's map to exist in positionListTable already; returns null only when
		// the map exists but lacks the key.
		return (RealRiskInvestorPosition)((HashMap)MemDataStruct.positionListTable.get(BrokerID+"#"+InvestorID)).get(key);
	}	
	
	//寻找持仓对象，如果没找到就新建
	@Override
	public RealRiskInvestorPosition getPositionByTrade(String fundProductID, String AccountID, CIceTradeField Trade,RiskInstrument inst)
	{
		// Uses getPoskey, so a closing trade finds the position on the opposite side. When none
		// exists, a zero position is created, tagged with the instrument's class, group, product
		// and currency and with the given fund and account, then stored under the same key and
		// returned, so later calls find it.
		String objKey = getPoskey(Trade, inst);
		RealRiskInvestorPosition PosObj = getPosition(Trade.BrokerID,Trade.InvestorID,objKey);
		if (PosObj == null)
		{
			PosObj = new RealRiskInvestorPosition(Trade.BrokerID,Trade.InvestorID,Trade.ExchangeID,inst.getProductID(),Trade.InstrumentID,Trade.Direction,Trade.HedgeFlag,
					0,0.0,0.0,0.0,0.0,AccountID, 0, 0, 0.0, 0, 0, 0.0, 0.0, inst.getCurrency(), fundProductID);
			PosObj.setProductClass(inst.getProductClass());
			PosObj.setProductGroupID(inst.getProductGroupID());
			PosObj.setProductID(inst.getProductID());
			savePositionListTable(Trade.BrokerID,Trade.InvestorID,objKey, PosObj);			
		}
		return PosObj;
	}
	
	@Override
	public HashMap<String, RealRiskInvestorPosition> getPositionHashtableByInvestorID(String BrokerID, String InvestorID)
	{
		// Returns the live per-investor map from positionListTable, or null when the investor has
		// none.
		HashMap<String, RealRiskInvestorPosition> positionTable = new HashMap<String, RealRiskInvestorPosition> ();
		positionTable = MemDataStruct.positionListTable.get(BrokerID+"#"+InvestorID);
		return positionTable;
	}
	
	//根据产品获取指定客户的仓位信息
	@Override
	public HashMap<String, RealRiskInvestorPosition>  getPositionByFundProductId(String BrokerID, String fundProductID)
	{
		// Merges the position maps of every account in the fund's account group into one new map.
		// Keys carry broker and investor, so positions of different accounts do not overwrite each
		// other. Expects the group entry and each account's position map to exist.
		HashMap<String, RealRiskInvestorPosition> positionTable = new HashMap<String, RealRiskInvestorPosition> ();
		HashMap<String, CapitalAccount> subtmp = MemDataStruct.capitalAccountGroupTable.get(BrokerID+"#"+fundProductID);
		Iterator<CapitalAccount> it_posi = subtmp.values().iterator();
		while (it_posi.hasNext())
		{
			CapitalAccount CptAcc = it_posi.next();
			positionTable.putAll(getPositionHashtableByInvestorID(CptAcc.getInstClientID(),CptAcc.getInnerAccountID()));
		}
		return positionTable;
	}	
	
	//写入客户的持仓
	@Override
	public void savePositionListTable(String BrokerID, String InvestorID, String posiKey, RealRiskInvestorPosition PosObj)
	{
		// Writes into the existing per-investor map, which must already be registered under
		// broker#investor.
		HashMap<String, RealRiskInvestorPosition> invPosi = (HashMap)MemDataStruct.positionListTable.get(BrokerID+"#"+InvestorID);
		invPosi.put(posiKey,PosObj);
	}
	
	//按成交保存持仓对象
	public void saveRiskPosition(CIceTradeField Trade, RealRiskInvestorPosition PosObj, RiskInstrument inst)
	{
		// Stores under the getPoskey key, so for a closing trade the object lands under the
		// opposite-direction key.
		String objKey = getPoskey(Trade, inst);
		savePositionListTable(Trade.BrokerID, Trade.InvestorID, objKey, PosObj);
	}	

	
	//重新计算大单边保证金
	@Override
	public void reCalBigMarginByPosition(RealRiskInvestorPosition currPosi, HashMap<String, RealRiskInvestorPosition> MyPosiTable)
	{
		// Sets the big-leg margin of the current position and of the positions it is netted
		// against. SHFE and CFFEX net long against short across all products in the current
		// product's group, CZCE class "1" compares the position with its own opposite side, and
		// DCE and CZCE class "2" count the full leg margin. Positions of other exchanges are left
		// untouched.
		double longusedMargin=0d;
		double shortusedMargin=0d;
		// This key must match the keys of MyPosiTable, which use the getPoskey form; otherwise the
		// current position is never recognised in the loops below.
		String curr_posKey = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + 
			currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + 
			currPosi.getDirection() + "#" + currPosi.getHedgeFlag();
		//上期所和中金所按同品种
		if ("SHFE".equals(currPosi.getExchangeID())||"CFFEX".equals(currPosi.getExchangeID()))
		{
			//去除套利与期权组合的计算
			if (!MemDataStruct.instrumentGroupTable_No.containsKey(currPosi.getExchangeID()+"#"+currPosi.getInstrumentID()))
			{
				// Stays empty when the product belongs to no group in instrumentGroupTable, in
				// which case nothing is changed for SHFE or CFFEX.
				String ProductCodes = "";
				//获取产品组代码id
				Iterator<String> it_grp  = MemDataStruct.instrumentGroupTable.keySet().iterator();
				// Takes the first group whose comma list contains the product ID; a product listed
				// in two groups uses whichever group the map iterates to first.
				while (it_grp.hasNext())
				{
					String grpkey = it_grp.next();
					String grpCodes = MemDataStruct.instrumentGroupTable.get(grpkey);
					if (("," + grpCodes + ",").indexOf("," + currPosi.getProductID() + ",") != -1)
					{
						ProductCodes = grpCodes;
						break;
					}
				}		
				
				if (!PsUtil.isNullOrBlank(ProductCodes))
				{
					ProductCodes = "," + ProductCodes + ",";
					//开始套利算法
					Iterator<String> it_posi = MyPosiTable.keySet().iterator();
					// Sums the leg margins of every position in the group by direction, adding
					// direction "0" to the long total and any other direction to the short total.
					while(it_posi.hasNext())
					{
						String posikey=it_posi.next();
						RealRiskInvestorPosition posi = MyPosiTable.get(posikey);
						if (ProductCodes.indexOf("," + posi.getProductID() + ",") != -1)
						{
							if ("0".equals(posi.getDirection())) 
							{					
								longusedMargin = longusedMargin + posi.getLegUsedMargin();
							}else
							{
								//卖单
								shortusedMargin = shortusedMargin + posi.getLegUsedMargin(); 
							}
						}
					}					
					//对所有组合产品进行匹配
					Iterator<String> it_posi1 = MyPosiTable.keySet().iterator();
					while(it_posi1.hasNext())
					{
						String posikey=it_posi1.next();
						RealRiskInvestorPosition posi = MyPosiTable.get(posikey);	
						if (ProductCodes.indexOf("," + posi.getProductID() + ",") != -1)
						{
							// The larger total keeps its leg margins as big-leg margins and the
							// other side drops to 0, with a tie going to the long side. For
							// example, longs of 100 and 50 against shorts of 120 give 150 ≥ 120,
							// so the longs keep 100 and 50 and the shorts get 0.
							if (longusedMargin >= shortusedMargin){
								//多头大单边
								if ("0".equals(posi.getDirection())) {
									//正式计算大单边保证金
									posi.setBigLegUsedMargin(posi.getLegUsedMargin());	
								} else 
								{
									posi.setBigLegUsedMargin(0);
								}
							} else {
								//空头大单边
								if ("1".equals(posi.getDirection())) {
									//正式计算大单边保证金
									posi.setBigLegUsedMargin(posi.getLegUsedMargin());	
								} else 
								{
									posi.setBigLegUsedMargin(0);
								}
							}
							// Copies the result onto currPosi as well, since the table entry under
							// its key need not be the same object.
							if (posikey.equals(curr_posKey))
							{
								currPosi.setBigLegUsedMargin(posi.getBigLegUsedMargin());
							}					
						}
					}

					//初始化同合约反方向的持仓对象
					String curr_posKey_ds =  currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + 
							currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + 
							"0" + "#" + currPosi.getHedgeFlag();
					// Builds the key of the same instrument's opposite side and applies the same
					// winner rule to it. That position is read from positionListTable rather than
					// from MyPosiTable.
					if ("0".equals(currPosi.getDirection())) {
						curr_posKey_ds =  currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + 
							currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + 
							"1" + "#" + currPosi.getHedgeFlag();
					}
					RealRiskInvestorPosition PosObj_ds = getPosition(currPosi.getBrokerID(),currPosi.getInvestorID(),curr_posKey_ds);
					if (PosObj_ds!=null)
					{
						//多头大单边
						if (longusedMargin >= shortusedMargin)
						{
							if ("0".equals(PosObj_ds.getDirection()))
							{
								PosObj_ds.setBigLegUsedMargin(PosObj_ds.getLegUsedMargin());
							}else{
								PosObj_ds.setBigLegUsedMargin(0);
							}
						}else{
							if ("1".equals(PosObj_ds.getDirection()))
							{
								PosObj_ds.setBigLegUsedMargin(PosObj_ds.getLegUsedMargin());
							}else{
								PosObj_ds.setBigLegUsedMargin(0);
							}
						}
					}
				}
			}else
			{
				// Instruments listed in instrumentGroupTable_No skip the group netting; the full
				// leg margin counts and the position is written to MyPosiTable.
				currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
				MyPosiTable.put(curr_posKey,currPosi);
			}		
		}
		if ("CZCE".equals(currPosi.getExchangeID())&&"1".equals(currPosi.getProductClass()))
		{
			RealRiskInvestorPosition currPosi_ds;
			String posKey_ds=curr_posKey;
			if ("0".equals(currPosi.getDirection()))
			{
				posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + 
						currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + 
						"1" + "#" + currPosi.getHedgeFlag();
			}else
			{
				posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + 
						currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + 
						"0" + "#" + currPosi.getHedgeFlag();				
			}			
			// The opposite side is read from positionListTable, so it must already exist there to
			// take part.
			currPosi_ds = getPosition(currPosi.getBrokerID(),currPosi.getInvestorID(),posKey_ds);	
			if (currPosi_ds!=null)
			{				
				//取保证金大的一边做为大单边
				//重新计算两边保证金值
				if (currPosi.getLegUsedMargin()>currPosi_ds.getLegUsedMargin())
				{
					// The side with the larger leg margin keeps it and the other side gets 0; for
					// example, 80 against 60 leaves 80 and 0.
					currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
					currPosi_ds.setBigLegUsedMargin(0);
				}else
				if (currPosi.getLegUsedMargin()<currPosi_ds.getLegUsedMargin())
				{
					currPosi.setBigLegUsedMargin(0);
					currPosi_ds.setBigLegUsedMargin(currPosi_ds.getLegUsedMargin());
				}else				
				if ("0".equals(currPosi.getDirection()))
				{
					// On equal margins direction "0" wins, whichever side currPosi is on. For
					// example, 80 against 80 with currPosi in direction "1" gives currPosi 0 and
					// the opposite side 80.
					currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
					currPosi_ds.setBigLegUsedMargin(0);
				}else
				{
					currPosi.setBigLegUsedMargin(0);
					currPosi_ds.setBigLegUsedMargin(currPosi_ds.getLegUsedMargin());					
				}				
				MyPosiTable.put(posKey_ds,currPosi_ds);
			}else
			{
				// With no opposite side, the full leg margin counts.
				currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
			}
			MyPosiTable.put(curr_posKey, currPosi);
		}else 
		if ("DCE".equals(currPosi.getExchangeID())
			||("CZCE".equalsIgnoreCase(currPosi.getExchangeID())&&"2".equals(currPosi.getProductClass())))
		{
			// Handles DCE positions and CZCE class "2" positions, which count their full leg
			// margin.
			currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
			MyPosiTable.put(curr_posKey,currPosi);
		}
	}
	
	//按照持仓表重新计算资金信息
	@Override
	public void reCalCapitByPosition(RealRiskAccountCapital captObj,HashMap<String, RealRiskInvestorPosition> MyPosiTable)
	{
		// Rebuilds the account's margin, position value and profit totals from scratch over
		// MyPosiTable and the investor's combination details. It sums big-leg margins, so it must
		// run after reCalBigMarginByPosition has set them.
		List<RealRiskCombPositionDetail> MyCombPosiList=getRiskCombPositionOfInvestor(captObj.getBrokerID(),captObj.getInvestorID());
		double positionProfit=0;
		double usedMargin=0;
		
		double longusedMargin=0;
		double shortusedMargin=0;
		
		double longpositionValue=0;
		double shortpositionValue=0;
		//这里对持仓记录重新进行逐个计算
		if (MyPosiTable!=null)
		{
			Iterator<String> it_posi = MyPosiTable.keySet().iterator();
			while(it_posi.hasNext())
			{	
				String posikey=it_posi.next();
				RealRiskInvestorPosition posi = MyPosiTable.get(posikey);			
				positionProfit = positionProfit + posi.getPositionProfit(); 
				
				//使用大单边计算
				usedMargin = usedMargin + posi.getBigLegUsedMargin(); 
				
				// Single positions add their big-leg margin, so a netted-away side contributes 0.
				// Direction "0" feeds the long totals and any other direction feeds the short
				// ones.
				if ("0".equals(posi.getDirection())) 
				{					
					//多头保证金
					longusedMargin = longusedMargin + posi.getBigLegUsedMargin(); 
					longpositionValue = longpositionValue + posi.getPositionValue(); 
				}else
				{
					//卖单
					shortusedMargin = shortusedMargin + posi.getBigLegUsedMargin(); 
					shortpositionValue = shortpositionValue + posi.getPositionValue(); 
				}
			}
		}
		
		//循环组合仓位明细对象，重新获取保证金总值
		if (MyCombPosiList!=null)
		{
			// Each combination adds its own margin to the total, and adds the larger of its two
			// leg margins to the side of that leg, with leg 1 winning a tie. For example, margin1
			// of 30 in direction "1" and margin2 of 20 add 30 to the short total.
			Iterator<RealRiskCombPositionDetail> it_combposi = MyCombPosiList.iterator();
			while (it_combposi.hasNext())
			{
				RealRiskCombPositionDetail combposi=it_combposi.next(); 
				usedMargin=usedMargin+combposi.getMargin();
				if (combposi.getMargin1()>=combposi.getMargin2())
				{
					if ("0".equals(combposi.getDirection1()))
					{
						longusedMargin=longusedMargin+combposi.getMargin1();
					}else
					{
						shortusedMargin=shortusedMargin+combposi.getMargin1();
					}
				}else{
					if ("0".equals(combposi.getDirection2()))
					{
						longusedMargin=longusedMargin+combposi.getMargin2();
					}else
					{
						shortusedMargin=shortusedMargin+combposi.getMargin2();
					}					
				}
			}
		}
		
		captObj.setTradeMargin(usedMargin);
		captObj.setLongMargin(longusedMargin);
		captObj.setShortMargin(shortusedMargin);
		// Net margin is the absolute gap, so long 150 and short 120 give 30; total position value
		// is long plus short.
		captObj.setNettradeMargin(Math.abs(longusedMargin-shortusedMargin));
		captObj.setPositionProfitloss(positionProfit);
		captObj.setLongpositionValue(longpositionValue);
		captObj.setShortpositionValue(shortpositionValue);
		captObj.setPositionValue(captObj.getLongpositionValue()+captObj.getShortpositionValue());
	}	
	
	//获取客户的所有组合持仓
	@Override
	public List<RealRiskCombPositionDetail> getRiskCombPositionOfInvestor(String BrokerID, String InvestorID)
	{
		// Returns the live list, or null when the investor has none.
		return MemDataStruct.combpositionTable.get(BrokerID+"#"+InvestorID);
	}
	
	//添加一条客户组合持仓记录
	@Override
	public void saveRiskCombPositionOfInvestor(RealRiskCombPositionDetail combPosObj)
	{
		// Appends to the investor's list, creating it on first use; the same detail added twice is
		// kept twice.
		String key = combPosObj.getBrokerID()+"#"+combPosObj.getInvestorID();
		List<RealRiskCombPositionDetail> positionTable = MemDataStruct.combpositionTable.get(key);		
		if (positionTable==null)
		{
			positionTable = new ArrayList<RealRiskCombPositionDetail>();
		}
		positionTable.add(combPosObj);
		MemDataStruct.combpositionTable.put(key,positionTable);
	}
	
	//重置某个客户的组合持仓明细
	@Override
	public void saveRiskCombPositionListOfInvestor(String BrokerID, String InvestorID, List<RealRiskCombPositionDetail>  combPosObj)
	{
		// Replaces the whole list, discarding any earlier details for that investor.
		MemDataStruct.combpositionTable.put(BrokerID+"#"+InvestorID,combPosObj);
	}	
	
	//获取客户账号的资金对象
	@Override
	public RealRiskAccountCapital getAccountCapital(String BrokerID, String InvestorID, String AccountID)
	{
		// The key order is broker#investor#account. saveRiskCapital stores under whatever key it
		// is given, so writers must use this same order.
		return MemDataStruct.accountCapitalTable.get(BrokerID+"#"+InvestorID+"#"+AccountID);
	}
	
	public List<RealRiskAccountCapital> getAccountCapitalByFundId(String BrokerID, String fundProductId)
	{
		// Scans every stored capital object and keeps those whose broker and fund product match
		// exactly; returns an empty list when none do.
		List<RealRiskAccountCapital> list = new ArrayList<RealRiskAccountCapital>();
		Iterator<String> it_accCapt = MemDataStruct.accountCapitalTable.keySet().iterator();
		while (it_accCapt.hasNext())
		{
			String key=it_accCapt.next();
			RealRiskAccountCapital accCapt = MemDataStruct.accountCapitalTable.get(key);
			if ((BrokerID+"#"+fundProductId).equals(accCapt.getBrokerID()+"#"+accCapt.getFundProductID()))
			{
				list.add(accCapt);
			}			
		}
		return list;
	}	
	
	//保存客户账号的资金对象
	@Override
	public void saveRiskCapital(String objKey, RealRiskAccountCapital captObj)
	{
		MemDataStruct.accountCapitalTable.put(objKey, captObj);
	}	
	@Override
	public HashMap<String, TmpRealRiskFundProductIdxdtlvalue> getRiskIndexParamDtlTableOfPostion(String BrokerID,String FundId)
	{
		// Returns null when no detail table has been stored for broker#fund.
		HashMap<String, TmpRealRiskFundProductIdxdtlvalue> tmpidxdtl=null;
		tmpidxdtl = MemDataStruct.PosiMrktIdxdtlTable.get(BrokerID+"#"+FundId);
		return tmpidxdtl;
	}
	
	public void saveRiskIndexParamDtlTableOfPostion(String BrokerID,String FundId, HashMap<String, TmpRealRiskFundProductIdxdtlvalue> IdxdtlTable)
	{
		// Replaces any previous table stored for broker#fund.
		MemDataStruct.PosiMrktIdxdtlTable.put(BrokerID+"#"+FundId, IdxdtlTable);
	}
	
	//重置索引参数的中文名称
	@Override
	public void resetIdxParamsName(TmpRealRiskFundProductIdxdtlvalue tmpDtlval)
	{
		// Fills the three display names from riskDictTable using keys of the form
		// code#group#market#template#part, where part is 1, 2 and 3. Template "8" uses dictionary
		// groups 10001 to 10003, template "9" uses 10004 to 10006, and any other template looks up
		// with an empty group. A name is overwritten only when a dictionary entry is found.
		String groupId="";
		RiskStromDataDictionary dict=null;
		if ("8".equals(tmpDtlval.getTplID()))
		{
			groupId="10001";		
		}else
		if ("9".equals(tmpDtlval.getTplID()))
		{
			groupId="10004";	
		}
		dict = MemDataStruct.riskDictTable.get(
				tmpDtlval.getParticlesize()+"#"+groupId+"#"+tmpDtlval.getMarket()+
				"#"+tmpDtlval.getTplID()+"#1");
		if (dict!=null)
		{
			tmpDtlval.setParticlesizeName(dict.getDictName());
		}
		//分子名称
		dict=null;
		if ("8".equals(tmpDtlval.getTplID()))
		{
			groupId="10002";
		}else
		if ("9".equals(tmpDtlval.getTplID()))
		{
			groupId="10005";
		}		
		dict = MemDataStruct.riskDictTable.get(
				tmpDtlval.getNumerator()+"#"+groupId+"#"+tmpDtlval.getMarket()+
				"#"+tmpDtlval.getTplID()+"#2");
		if (dict!=null)
		{
			tmpDtlval.setNumeratorName(dict.getDictName());
		}		
		//分母名称
		dict=null;
		if ("8".equals(tmpDtlval.getTplID()))
		{
			groupId="10003";
		}else
		if ("9".equals(tmpDtlval.getTplID()))
		{
			groupId="10006";
		}		
		dict = MemDataStruct.riskDictTable.get(
				tmpDtlval.getDenominator()+"#"+groupId+"#"+tmpDtlval.getMarket()+
				"#"+tmpDtlval.getTplID()+"#3");
		if (dict!=null)
		{
			tmpDtlval.setDenominatorName(dict.getDictName());
		}
	}
	
	//取出所有未完成的报单进行恢复
	public void initInputOrderDtlFromDB()
	{
		// Restores today's unfinished input orders at start-up. Every row for
		// MemDataStruct.tradingday is read and the rows are deleted from the table, then each
		// qualifying order is replayed through preRiskCalcService as a "riskRtnPreOrder" entity.
		// One result object is reused for every replay.
		RealRiskResult riskResult = new RealRiskResult(0,"正确","正确");  		
		
		List<RealRiskInvestorInputOrder> list = realRiskInvestorInputOrderRepository.findAllByDay(MemDataStruct.tradingday);	
		// The deletion happens before any replay, so from this point the list in memory holds the
		// day's input orders.
		realRiskInvestorInputOrderRepository.deleteRiskInvestorInputOrderByDay(MemDataStruct.tradingday);
		if(list != null) {
			Iterator<RealRiskInvestorInputOrder>  it = list.iterator();
			while ( it.hasNext() ) {
				RealRiskInvestorInputOrder ord = it.next();
				// Rows of brokers outside the current login range are skipped without consuming a
				// sequence number.
				if (!isLoginBrokerId(ord.getBrokerID()))
				{
					continue;
				}				
				// The sequence advances for every in-range row, including rows the next test
				// skips, so restored orders keep gaps where skipped rows were.
				MemDataStruct.preSequenceNo++;
				// Skips rows with status "-3", "0" or "5" and rows whose investor is absent from
				// investorAccountTable; insertInputOrderOfQueue gives "-3" to error returns and
				// "5" to cancels.
				if (!"-3".equalsIgnoreCase(ord.getStatus())&&!"0".equalsIgnoreCase(ord.getStatus())
						&&!"5".equalsIgnoreCase(ord.getStatus())&&
						MemDataStruct.investorAccountTable.containsKey(ord.getBrokerID()+"#"+ord.getInvestorID()))
				{
					//待处理委托入内存
					CIceInputOrderField InputOrder = new CIceInputOrderField();
					InputOrder.BrokerID = ord.getBrokerID();
					InputOrder.InvestorID = ord.getInvestorID();
					InputOrder.UserID = ord.getUserID();
					InputOrder.UserOrderLocalID = ord.getUserOrderLocalID();
					InputOrder.UserCustom = ord.getUserCustom();
					InputOrder.ExchangeID = ord.getExchID();
					InputOrder.OrderSysID = ord.getOrderSysID();
					InputOrder.InstrumentID = ord.getInstrumentID();
					InputOrder.OrderPriceType = ord.getOrderPriceType();
					InputOrder.Direction = ord.getDirection();
					InputOrder.OffsetFlag = ord.getOffsetFlag();
					InputOrder.HedgeFlag = ord.getHedgeFlag();
					InputOrder.LimitPrice = ord.getLimitPrice();
					InputOrder.Volume = ord.getVolume();
					InputOrder.TimeCondition = ord.getTimeCondition();
					InputOrder.GTDDate = ord.getGtdDate();
					InputOrder.VolumeCondition = ord.getVolumeCondition();
					InputOrder.MinVolume = ord.getMinVolume();
					InputOrder.StopPrice = ord.getStopPrice();
					InputOrder.ForceCloseReason = ord.getForceCloseReason();
					InputOrder.IsAutoSuspend = ord.getIsAutoSuspend();
					InputOrder.BusinessUnit = ord.getBusinessUnit();
					InputOrder.BusinessType = ord.getBusinessType();
					InputOrder.TradingDay = ord.getTradingDay();
					InputOrder.InsertTime = ord.getInsertTime();
					InputOrder.FrontID = ord.getFrontID();
					InputOrder.SessionID = ord.getSessionID();
					InputOrder.RequestID = ord.getRequestID();
					// The order field and entity.seq carry the same sequence number, so the replay
					// sees one consistent order.
					InputOrder.preSequenceNo=MemDataStruct.preSequenceNo;
					String otype = "riskRtnPreOrder";
					CQdpFtdcFieldEntity<Object> entity = new CQdpFtdcFieldEntity<Object>(MemDataStruct.tradingday,otype,InputOrder.BrokerID,
							InputOrder.InvestorID,InputOrder.ExchangeID,"",InputOrder.InstrumentID,InputOrder.Direction,InputOrder);
					
					//调用计算方法
					entity.seq=MemDataStruct.preSequenceNo;
					preRiskCalcService.chkPreRiskActionByInput(entity, riskResult, 0);
					// An order that had already received an OrderSysID is also replayed through
					// the response check.
					if (!PsUtil.isNullOrBlank(InputOrder.OrderSysID))
					{
						preRiskCalcService.chkPreRiskActionByInputRsp(InputOrder, riskResult, 0);
					}
				}	
			}
		}
	}
	
	public void initInputOrderDtlFromDB_Ctp()
	{
		// Performs the same load, delete and filter as initInputOrderDtlFromDB, but only places
		// the orders into the per-investor table of tmpOrderTradeTable_Ctp under the input-order
		// key; nothing is run through the pre-risk checks.
		List<RealRiskInvestorInputOrder> list = realRiskInvestorInputOrderRepository.findAllByDay(MemDataStruct.tradingday);	
		realRiskInvestorInputOrderRepository.deleteRiskInvestorInputOrderByDay(MemDataStruct.tradingday);
		if(list != null) {
			Iterator<RealRiskInvestorInputOrder>  it = list.iterator();
			while ( it.hasNext() ) {
				RealRiskInvestorInputOrder ord = it.next();
				if (!isLoginBrokerId(ord.getBrokerID()))
				{
					continue;
				}				
				MemDataStruct.preSequenceNo++;
				if (!"-3".equalsIgnoreCase(ord.getStatus())&&!"0".equalsIgnoreCase(ord.getStatus())
						&&!"5".equalsIgnoreCase(ord.getStatus())&&
						MemDataStruct.investorAccountTable.containsKey(ord.getBrokerID()+"#"+ord.getInvestorID()))
				{
					//待处理委托入内存
					CIceInputOrderField InputOrder = new CIceInputOrderField();
					InputOrder.BrokerID = ord.getBrokerID();
					InputOrder.InvestorID = ord.getInvestorID();
					InputOrder.UserID = ord.getUserID();
					InputOrder.UserOrderLocalID = ord.getUserOrderLocalID();
					InputOrder.UserCustom = ord.getUserCustom();
					InputOrder.ExchangeID = ord.getExchID();
					InputOrder.OrderSysID = ord.getOrderSysID();
					InputOrder.InstrumentID = ord.getInstrumentID();
					InputOrder.OrderPriceType = ord.getOrderPriceType();
					InputOrder.Direction = ord.getDirection();
					InputOrder.OffsetFlag = ord.getOffsetFlag();
					InputOrder.HedgeFlag = ord.getHedgeFlag();
					InputOrder.LimitPrice = ord.getLimitPrice();
					InputOrder.Volume = ord.getVolume();
					InputOrder.TimeCondition = ord.getTimeCondition();
					InputOrder.GTDDate = ord.getGtdDate();
					InputOrder.VolumeCondition = ord.getVolumeCondition();
					InputOrder.MinVolume = ord.getMinVolume();
					InputOrder.StopPrice = ord.getStopPrice();
					InputOrder.ForceCloseReason = ord.getForceCloseReason();
					InputOrder.IsAutoSuspend = ord.getIsAutoSuspend();
					InputOrder.BusinessUnit = ord.getBusinessUnit();
					InputOrder.BusinessType = ord.getBusinessType();
					InputOrder.TradingDay = ord.getTradingDay();
					InputOrder.InsertTime = ord.getInsertTime();
					InputOrder.FrontID = ord.getFrontID();
					InputOrder.SessionID = ord.getSessionID();
					InputOrder.RequestID = ord.getRequestID();
					InputOrder.preSequenceNo=MemDataStruct.preSequenceNo;
					
					// The per-investor map must already exist for broker#investor.
					HashMap<String, CIceInputOrderField> tmpTradeTbale = MemDataStruct.tmpOrderTradeTable_Ctp.get(InputOrder.BrokerID+"#"+InputOrder.InvestorID);
					String inputorderKey = getInputOrderKeyByInputOrder(InputOrder);
					tmpTradeTbale.put(inputorderKey, InputOrder);
				}	
			}
		}
	}	
	
	//保存委托信息
	public void saveInputOrderDtlToDB()
	{
		// Drains the input-order queue, normalising prices and inserting each record. An exception
		// ends the pass; records not yet polled stay queued for the next call, while the one being
		// saved has already left the queue.
		try{
				while(MemDataStruct.inputOrderDataToSavequeue.peek() != null) {
					RealRiskInvestorInputOrder sobj = (RealRiskInvestorInputOrder)MemDataStruct.inputOrderDataToSavequeue.poll();
					formateRiskInputOrderDtlToDB(sobj);
					realRiskInvestorInputOrderRepository.save(sobj);
				}			
			}catch (Exception e) {
				logger.error(e);
				System.out.println("保存Input委托数据失败！"+e.toString());
		}
	}
	
    //保存报单回报	
	public void saveOrderDtlToDB()
	{
		try{
			RealRiskInvestorOrder tmpOrd; 
			while(MemDataStruct.rtnOrderDataToSavequeue.peek() != null) {
				RealRiskInvestorOrder sobj = (RealRiskInvestorOrder)MemDataStruct.rtnOrderDataToSavequeue.poll();
				// Reuses the id of the stored row for the same broker, investor and OrderSysID, so
				// the save updates that row; each exchange order thus keeps a single row holding
				// its latest return.
				tmpOrd=realRiskInvestorOrderRepository.findByByKeyID(sobj.getBrokerID(), sobj.getInvestorID(), sobj.getOrderSysID());
				if (tmpOrd!=null)
				{
					sobj.setId(tmpOrd.getId());
				}				
				formateRiskOrderDtlToDB(sobj);
				realRiskInvestorOrderRepository.save(sobj);
			}			
		}catch (Exception e) {
			logger.error(e);
			System.out.println("保存委托数据失败！"+e.toString());		
		}
	}	
	
    //保存成交回报
	public void saveTradeDtlToDB()
	{
		try{
			// Each trade is inserted as a new row; no lookup for an existing row is made.
			while(MemDataStruct.rtnTradeDataToSavequeue.peek() != null) {
				RealRiskInvestorTrade sobj = (RealRiskInvestorTrade)MemDataStruct.rtnTradeDataToSavequeue.poll();
				formateRiskTradeDtlToDB(sobj);
				realRiskInvestorTradeRepository.save(sobj);
			}			
		}catch (Exception e) {
			logger.error(e);
			System.out.println("保存成交数据失败！"+e.toString());		
		}		
	}	
	
	//保存风控后的持仓信息
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorPositionToDb()	
	{
		try{			
			RealRiskInvestorPosition pos;
			// Loads every stored position and indexes it by the same seven-part key used in
			// memory, so each memory position can find its row and reuse its id.
			List<RealRiskInvestorPosition> tmpPositionList = (List<RealRiskInvestorPosition>)realRiskInvestorPositionRepository.findAll();	

			HashMap<String, RealRiskInvestorPosition> tmpPositionTable=new HashMap<String, RealRiskInvestorPosition> ();
			Iterator<RealRiskInvestorPosition> it_posiold = tmpPositionList.iterator();
			while (it_posiold.hasNext())
			{
				RealRiskInvestorPosition posold=it_posiold.next();
				String oldKey = posold.getBrokerID() + "#" + posold.getInvestorID() + "#" + posold.getExchangeID() + "#" + posold.getProductID() +
						"#" + posold.getInstrumentID() + "#" + posold.getDirection() + "#" + posold.getHedgeFlag();
				tmpPositionTable.put(oldKey, posold);
			}

			RealRiskInvestorPosition saveObj;
			// Counts updates; the batch is written at the 200th, the 400th and so on, and whatever
			// remains is written after the loops.
			int m=1;
			List<RealRiskInvestorPosition> invPosiForSaveList=new ArrayList<RealRiskInvestorPosition>();
			
			Iterator<String> it_m=MemDataStruct.positionListTable.keySet().iterator();
			while(it_m.hasNext())
			{
				String mkey=it_m.next();
				HashMap<String, RealRiskInvestorPosition> invPosi = MemDataStruct.positionListTable.get(mkey);
				Iterator<String> it_posi = invPosi.keySet().iterator();
				while (it_posi.hasNext())
				{
					String posikey=it_posi.next();
					pos = invPosi.get(posikey);					
					// Positions of brokers outside the login range, and positions without an
					// account ID, are not saved.
					if (!isLoginBrokerId(pos.getBrokerID()))
					{
						continue;
					}					
					pos.setPositionProfit(pos.getPositionProfit());
					pos.setPositionValue(pos.getPositionValue());
					
					String currKey = pos.getBrokerID() + "#" + pos.getInvestorID() + "#" + 
							pos.getExchangeID() + "#" + pos.getProductID() + "#" + pos.getInstrumentID() + "#" + 
							pos.getDirection() + "#" + pos.getHedgeFlag();
					RealRiskInvestorPosition tmpPosition = tmpPositionTable.get(currKey);
					if (PsUtil.isNullOrBlank(pos.getAccountID()))
					{
						continue;
					}
					// Formatting is applied to a copy, so the in-memory position keeps its
					// unformatted values.
					saveObj = new RealRiskInvestorPosition();
					BeanUtils.copyProperties(pos,saveObj);
					formateRiskInverstorPosition(saveObj);	
					if (tmpPosition!=null)
					{
						// The stored id is written back to the memory object as well as to the
						// copy.
						pos.setId(tmpPosition.getId());
						saveObj.setId(tmpPosition.getId());
						invPosiForSaveList.add(saveObj);
						if ((m%200)==0)
						{
							realRiskInvestorPositionRepository.save(invPosiForSaveList);
							invPosiForSaveList.clear();	
						}
						m++;						
					}else{
						// New positions are inserted one at a time, outside the batch.
						realRiskInvestorPositionRepository.save(saveObj);	
					}
				}			
			}
			realRiskInvestorPositionRepository.save(invPosiForSaveList);
		}catch (Exception e) {
			String errmsg= e.toString();
			// A ConcurrentModificationException, raised when a shared map changes during the walk,
			// ends the pass without a log line; any other error is logged and printed. Either way,
			// the remaining positions are written on a later pass, which walks all of memory
			// again.
			if (errmsg.indexOf("ConcurrentModificationException")==-1)
			{
				logger.error(e);
				System.out.println("保存持仓数据失败！"+errmsg);
			}
		 }
	}
	
	//保存风控组合持仓明细数据
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorCombPositionToDb()
	{
		try{
			// Walks every capital account and saves its investor's combination details, found by
			// InstClientID and InnerAccountID. Existing rows, matched by DtlId, are collected and
			// written once per account, and new ones are inserted at once.
			Iterator<String> it_acc  = MemDataStruct.capitalAccountTable.keySet().iterator();
			while(it_acc.hasNext())
			{
				String key_acc = it_acc.next();	
				CapitalAccount capitacc = MemDataStruct.capitalAccountTable.get(key_acc);
					List<RealRiskCombPositionDetail> invCombPosiForSaveList=new ArrayList<RealRiskCombPositionDetail>();
					List<RealRiskCombPositionDetail> MyCombPosiList = getRiskCombPositionOfInvestor(capitacc.getInstClientID(),capitacc.getInnerAccountID());							
					//循环组合仓位明细对象，逐条保存
					if (MyCombPosiList!=null)
					{
						Iterator<RealRiskCombPositionDetail> it_combposi = MyCombPosiList.iterator();	
						while (it_combposi.hasNext())
						{
							RealRiskCombPositionDetail comb=it_combposi.next();
							// Unlike the position pass, this formatting changes the in-memory
							// detail itself.
							formateRiskInverstorCombPosition(comb);
							//查询此记录是否已经存在了
							RealRiskCombPositionDetail tmpCombPosition = realRiskCombPositionDetailRepository.findByByKeyID(comb.getBrokerID(), comb.getInvestorID(), comb.getDtlId());	
							if (tmpCombPosition!=null)
							{
								comb.setId(tmpCombPosition.getId());
								invCombPosiForSaveList.add(comb);
							}else{
								realRiskCombPositionDetailRepository.save(comb);
							}
						}						
					}
					realRiskCombPositionDetailRepository.save(invCombPosiForSaveList);
			}
		}catch (Exception e) {
			String errmsg= e.toString();
			// Every error is logged at least once; an error that is not a
			// ConcurrentModificationException is also printed and logged a second time.
			if (errmsg.indexOf("ConcurrentModificationException")==-1)
			{
				logger.error(e);
				System.out.println("保存组合持仓明细数据失败！"+e.toString());
			}
			logger.error(e);
		 }
	}		
	
	//保存风控客户资金对象
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorAccCapitalToDb()	
	{
		try{
			// For each institution client, scans all capital accounts for that client, so the work
			// grows with clients times accounts. Each capital object is copied and formatted, then
			// either batched as an update when a row for its broker, investor and account exists,
			// or inserted at once; the batch is written per client.
			Iterator<String> it_inst = MemDataStruct.instClientTable.keySet().iterator();
			while (it_inst.hasNext())
			{
				String key_inst=it_inst.next();
				InstClient instclt = MemDataStruct.instClientTable.get(key_inst);
				List<RealRiskAccountCapital> invCapitForSaveList=new ArrayList<RealRiskAccountCapital>();
				//循环每一个账号			
				Iterator<String> it_acc  = MemDataStruct.capitalAccountTable.keySet().iterator();
				while(it_acc.hasNext())
				{
					String key_acc = it_acc.next();	
					CapitalAccount acc = MemDataStruct.capitalAccountTable.get(key_acc);
					if (instclt.getInstClientID().equals(acc.getInstClientID()))
					{
						// Capital is looked up from the account's InstClientID, InnerAccountID and
						// AccountID, which matches getAccountCapital's broker#investor#account
						// order.
						RealRiskAccountCapital accCapit = getAccountCapital(acc.getInstClientID(),acc.getInnerAccountID(),acc.getAccountID());	
						if (accCapit!=null&&!PsUtil.isNullOrBlank(accCapit.getAccountID()))
						{
							accCapit.setManualfrozen(accCapit.getManualfrozen());
							RealRiskAccountCapital newaccCapit = new RealRiskAccountCapital();
							BeanUtils.copyProperties(accCapit,newaccCapit);
							formateRiskAccountCapital(newaccCapit);
							//查询此记录是否已经存在了
							RealRiskAccountCapital capittmp = realRiskAccountCapitalRepository.findByByKeyID(newaccCapit.getBrokerID(), 
									newaccCapit.getInvestorID(), newaccCapit.getAccountID());		
							if (capittmp!=null)
							{
								newaccCapit.setId(capittmp.getId());
								invCapitForSaveList.add(newaccCapit);	
							}else{
								realRiskAccountCapitalRepository.save(newaccCapit);
							}												
						}
					}
				}
				realRiskAccountCapitalRepository.save(invCapitForSaveList);
			}
		}catch (Exception e) {
			String errmsg= e.toString();
			// As in the position pass, a ConcurrentModificationException ends the pass without
			// logging, and other errors are logged and printed.
			if (errmsg.indexOf("ConcurrentModificationException")==-1)
			{
				logger.error(e);
				System.out.println("保存资金数据失败！"+e.toString());
			 }
		 }
	}			
	
	//获取交易所交收费
	@Override
	public double getRiskExchangeOthersFee(String brokerId,String ExchangeID,String ProductID,
			String InstrumentID, double volumeMultiple,String tradetype,String OffsetFlag, int Volume,double LimitPrice)
	{
		// Returns 0 when no setting exists at any level. Settings are looked up for the
		// instrument, then the product, then the whole exchange, each key ending in the trade
		// type, and the first hit is used.
		double fee=0;
		RiskExchangeOthersFee feeObj = new RiskExchangeOthersFee();
		//优先判断合约的设置
		feeObj = MemDataStruct.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+InstrumentID+"#"+tradetype);
		if (feeObj==null)
		{
			//其次判断品种的设置
			feeObj = MemDataStruct.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+ProductID+"#"+tradetype);
		}
		if (feeObj==null)
		{
			//其次判断交易所的设置
			feeObj = MemDataStruct.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+tradetype);
		}		
		if (feeObj!=null)
		{
			if ("0".equals(OffsetFlag))
			{
				// Fee is the fixed amount times volume plus rate times price times multiplier times
				// volume. With amount 2, volume 3, rate 0.0001, price 5000 and multiplier 10 it is
				// 6 + 15 = 21. Offset flags "1", "2" and "4" use the offset settings, "3" the ot settings,
				// and any other flag yields 0.
				fee =	feeObj.getOpenFeeAmt()*Volume+feeObj.getOpenFeeRate()*LimitPrice*volumeMultiple*Volume;				
			}else if ("1".equals(OffsetFlag)||"2".equals(OffsetFlag)
					||"4".equals(OffsetFlag))
			{
				fee = feeObj.getOffsetFeeAmt()*Volume+feeObj.getOffsetFeeRate()*LimitPrice*volumeMultiple*Volume;
			}else if ("3".equals(OffsetFlag))
			{
				fee = feeObj.getOtFeeAmt()*Volume+feeObj.getOtFeeRate()*LimitPrice*volumeMultiple*Volume;
			}
		}
		return fee;
	}
	
	//判断报单用户是否有效，角色6、8的用户视为无效
	@Override
	public boolean isValidOrder(String BrokerID,String userId)
	{
		// Users missing from tradeUserTable count as valid; only a known user with one of the two
		// listed roles is rejected.
		boolean b=true;
		TradeUser trdusr=null;
		if (MemDataStruct.tradeUserTable.containsKey(BrokerID+"#"+userId))
		{
			trdusr = MemDataStruct.tradeUserTable.get(BrokerID+"#"+userId);
			if ("6".equals(trdusr.getRole())||"8".equals(trdusr.getRole()))
			{
				b=false;
			}
		}
		return b;
	}	
	
	//获取客户的资金key
	@Override
	public String getInvestorAccountId(String BrokerID, String InvestorID)
	{
		// Returns null when the investor has no capital key.
		return MemDataStruct.investorAccountTable.get(BrokerID+"#"+InvestorID);
	}
	
	public void savePositionMarketLastPrice(RealRiskInvestorPosition PosObj,String lastPrice)
	{
		// Stores the given snapshot string with "-" and the current position appended, keyed by
		// broker, investor, instrument, direction and hedge flag, without the exchange.
		// isChgPositionMarketLastPrice passes a string that already ends in the position, so the
		// stored value holds it twice, and field 6 is the one read back.
		MemDataStruct.oldmarketpriceTable.put(PosObj.getBrokerID() + "#" + PosObj.getInvestorID() + "#" + 
				PosObj.getInstrumentID() + "#" + PosObj.getDirection() + "#" + PosObj.getHedgeFlag(), lastPrice+ "-"+ PosObj.getPosition()); 
	}
	
	//判断是否有行情需要计算持仓
	public boolean isChgPositionMarketLastPrice(RealRiskInvestorPosition PosObj,RealRiskMarketData market)
	{
		// Returns true when the position needs repricing: on the first call for a position, when
		// the position size changed, or when a nonzero position sees a change in last price, best
		// ask or bid with their volumes, or total volume. A flat position whose size is unchanged
		// returns false however the market moves. The snapshot is rewritten whenever true is
		// returned.
		boolean rboolean=false;
		String oldStr = MemDataStruct.oldmarketpriceTable.get(PosObj.getBrokerID() + "#" + PosObj.getInvestorID() + "#" + 
				PosObj.getInstrumentID() + "#" + PosObj.getDirection() + "#" + PosObj.getHedgeFlag());
		if (!PsUtil.isNullOrBlank(oldStr))
		{
			//用价格+仓位
			String oldprice = oldStr.split("-")[0];
			// Fields follow the order written below: last price, ask price, ask volume, bid price,
			// bid volume, volume, position. For example, "100.0-100.5-3-99.5-2-50-4-4" reads as
			// last price 100.0 and position 4.
			String oldaskPrice1  = oldStr.split("-")[1];
			String oldaskVolume1  = oldStr.split("-")[2];
			String oldbidPrice1  = oldStr.split("-")[3];
			String oldbidVolume1  = oldStr.split("-")[4];
			String oldvolume  = oldStr.split("-")[5];
			String oldposi = oldStr.split("-")[6];
			String currposi = PosObj.getPosition()+"";
			// Values are compared as the strings Java prints for them, so any change in the
			// printed value counts as a change.
			if (!oldposi.equals(currposi)||(oldposi.equals(currposi)&&!("0".equals(currposi))&&
					(!oldprice.equals(market.getLastPrice()+"")||
							!oldaskPrice1.equals(market.getAskPrice1()+"")||
							!oldaskVolume1.equals(market.getAskVolume1()+"")||
							!oldbidPrice1.equals(market.getBidPrice1()+"")||
							!oldbidVolume1.equals(market.getBidVolume1()+"")||
							!oldvolume.equals(market.getVolume()+""))))
			{
				//持仓或行情价发生了变化
				savePositionMarketLastPrice(PosObj,market.getLastPrice()+ "-"+ market.getAskPrice1()+ "-"+ market.getAskVolume1()+ "-"+
							market.getBidPrice1()+ "-"+ market.getBidVolume1()+ "-"+market.getVolume()+ "-"+ currposi);
					rboolean=true;
			}
		}else
		{
			//新持仓
			savePositionMarketLastPrice(PosObj,market.getLastPrice()+ "-"+ market.getAskPrice1()+ "-"+ market.getAskVolume1()+ "-"+
					market.getBidPrice1()+ "-"+ market.getBidVolume1()+ "-"+market.getVolume()+ "-"+ PosObj.getPosition());
			rboolean=true;
		}		
		return rboolean;
	}
				
	
	public HashMap<String, TmpRiskFundProductIdx> getRiskIndexParamTable()
	{
		// Returns the shared table itself, so changes made by the caller alter MemDataStruct.
		return MemDataStruct.riskFundNetIndexParamTable;
	}
	
	public HashMap<String, RiskFundProductIdxDtl> getRiskIndexParamDtlTable()
	{
		return MemDataStruct.riskFundNetIndexParamDtlTable;
	}
	
	public List<TmpRiskFundProductIdx> getRiskIndexParamTable(String brokerID,String fundId)
	{
		// Collects the index params for broker#fund into a map keyed by IdxID, so at most one
		// param per IdxID survives and a later one in iteration replaces an earlier one. Values
		// are copied into lists before iterating, so the walk does not run over the shared tables
		// directly.
		List<TmpRiskFundProductIdx> list = new ArrayList<TmpRiskFundProductIdx>();
		HashMap<String, TmpRiskFundProductIdx> riskIndexParamTable=getRiskIndexParamTable();
		List<TmpRiskFundProductIdx> tmp = new ArrayList<TmpRiskFundProductIdx>();
		tmp.addAll(riskIndexParamTable.values());
		HashMap<String, TmpRiskFundProductIdx> table = new HashMap<String, TmpRiskFundProductIdx>();
		String brokerfundId = brokerID+"#"+fundId;
		Iterator<TmpRiskFundProductIdx> it = tmp.iterator();
		while(it.hasNext()) {
			TmpRiskFundProductIdx tpl = it.next();
			if (brokerfundId.equals(tpl.getBrokerID()+"#"+tpl.getFundId())) 
			{
				table.put(tpl.getIdxID(),tpl);
			}
		}
		//增加算法策略参数
		List<Object> tmpzh = new ArrayList<Object>();
		tmpzh.addAll(MemDataStruct.riskIndexSexList.values());
		Iterator<Object> it_zh = tmpzh.iterator();
		while(it_zh.hasNext()) {
			TmpRiskFundProductIdx tpl = new TmpRiskFundProductIdx();
			RiskIndexSet tmpo = (RiskIndexSet)it_zh.next();
			tpl.setBrokerID(tmpo.getBrokerID());
			tpl.setFundId(tmpo.getFundId());
			// Each algorithm-strategy setting for this fund appears as a synthetic param with
			// IdxID "12", replacing any real param with that ID.
			tpl.setIdxID("12");
			if (brokerfundId.equals(tpl.getBrokerID()+"#"+tpl.getFundId())) 
			{
				table.put(tpl.getIdxID(),tpl);
			}
		}
		//增加日内最大回撤止损参数
		List<Object> tmpmax = new ArrayList<Object>();
		tmpmax.addAll(MemDataStruct.riskDayMaxDrawdowStopLoss.values());
		Iterator<Object> it_max = tmpmax.iterator();		
		while(it_max.hasNext()) {
			TmpRiskFundProductIdx tpl = new TmpRiskFundProductIdx();
			TmpRiskDayStopLossEntity tmpo = (TmpRiskDayStopLossEntity)it_max.next();
			tpl.setBrokerID(tmpo.getBrokerID());
			tpl.setFundId(tmpo.getFundID());
			// Each intraday drawdown stop-loss setting for the fund appears as a synthetic param
			// with IdxID "10" in the same way.
			tpl.setIdxID("10");
			if (brokerfundId.equals(tpl.getBrokerID()+"#"+tpl.getFundId())) 
			{
				table.put(tpl.getIdxID(),tpl);
			}
		}
		
		// The result list carries the map's values in no particular order.
		list.addAll(table.values());
		return list;
	}
	
	@Override
	public HashMap<String, RealRiskFundProductGroupMrgn> getFundProductGroupMrgnOfBlank(String BrokerID, String FundProductId,String InptExchangeID,String InptProductID,String InptInstrumentID)
	{
		// Builds zeroed group-margin records, one per matching index param of this broker and
		// fund, for updFundProductGroupMrgnByProductId to accumulate into. A param of the three
		// per-product kinds yields a record keyed by the input product when the input instrument
		// is in its group; another param with a group ID yields a record keyed by that group.
		// Records with the same key replace each other.
		HashMap<String, RealRiskFundProductGroupMrgn> fundPrdGroupTable= new HashMap<String, RealRiskFundProductGroupMrgn>();
		HashMap<String, TmpRiskFundProductIdx> riskIndexParamTable=this.getRiskIndexParamTable();
		Iterator<String> it = riskIndexParamTable.keySet().iterator();
		while(it.hasNext())
		{
			String tmpkey=it.next();
			TmpRiskFundProductIdx tmpidx = riskIndexParamTable.get(tmpkey);
			if (BrokerID.equals(tmpidx.getBrokerID())&&FundProductId.equals(tmpidx.getFundId()))
			{				
				//初始化产品组对象
				String tmpObjkey="";
				RealRiskFundProductGroupMrgn singPrdoM=null;
				if (("signproductid".equals(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()))||
						"signproductidsum".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()))||
						"signproductidPval".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())))&&
						 chkExchangeInstrumentIsInGroup(tmpidx.getGroupID(), tmpidx.getGroupCodeMaps(), InptExchangeID, InptInstrumentID))
				{
					// For the per-product kinds, the input product ID stands in as the group ID
					// and its code map comes from riskProdGrpTable under that product ID.
					tmpObjkey = BrokerID+"#"+FundProductId+"#"+InptProductID+"#"+PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID());
					singPrdoM = new RealRiskFundProductGroupMrgn(BrokerID,FundProductId, "default",
								InptProductID,this.getInstrumentsByGroupId(BrokerID, InptProductID), PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()),
								0d,0d,0d,0d,0d,0d,0d,0d,0d,0d,0d,0d,0d,0d,0d);
				}else
				{
					if (!PsUtil.isNullOrBlank(tmpidx.getGroupID())&&!"signproductid".equals(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()))
							&&!"signproductidsum".equals(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()))
							&&!"signproductidPval".equals(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())))
					{
						tmpObjkey = BrokerID+"#"+FundProductId+"#"+tmpidx.getGroupID();
						singPrdoM = new RealRiskFundProductGroupMrgn(BrokerID,FundProductId, "default", tmpidx.getGroupID(),
							tmpidx.getGroupCodeMaps(), PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()), 0d,0d,0d,
							0d,0d,0d,0d,0d,0d,0d,0d,0d,0d,0d,0d);						
					}
				}
				if (singPrdoM!=null)
				{
					fundPrdGroupTable.put(tmpObjkey,singPrdoM);	
				}				
			}
		}
		return  fundPrdGroupTable;
	}	
	
	@Override
	public void updFundProductGroupMrgnByProductId(String BrokerID, String FundProductId,
			HashMap<String, RealRiskFundProductGroupMrgn> fundPrdGroupTable,
			RealRiskInvestorPosition PosObj, RealRiskCombPositionDetail CombPosObj)
	{
		// Adds one position, and optionally one combination detail, into every record of the table
		// whose group covers it.
		Iterator<RealRiskFundProductGroupMrgn> it= fundPrdGroupTable.values().iterator();
		while(it.hasNext())
		{
			RealRiskFundProductGroupMrgn singPrdoM=it.next();
			//累加持仓的保证金及市值
			if (!"sgcombmrgn".equals(singPrdoM.getDefaultGroupID()))
			{
				// A record counts the position when its code map is non-empty and contains the
				// instrument, or when its group ID is exactly "futures", which covers a futures
				// group with an empty map. Direction "0" goes to the long totals and any other
				// direction to the short ones.
				if ((singPrdoM.getGroupCodes().size()!=0&&chkExchangeInstrumentIsInGroup(singPrdoM.getGroupID(), singPrdoM.getGroupCodes(), 
						PosObj.getExchangeID(), PosObj.getInstrumentID()))||"futures".equals(singPrdoM.getGroupID()))
				{
					singPrdoM.setUsedMargin(singPrdoM.getUsedMargin()+PosObj.getUsedMargin());
					singPrdoM.setBigusedMargin(singPrdoM.getBigusedMargin()+PosObj.getBigLegUsedMargin());
					singPrdoM.setPositionValue(singPrdoM.getPositionValue()+PosObj.getPositionValue());
					if ("0".equals(PosObj.getDirection()))
					{
						singPrdoM.setLongusedMargin(singPrdoM.getLongusedMargin()+PosObj.getUsedMargin());
						singPrdoM.setBiglongusedMargin(singPrdoM.getBiglongusedMargin()+PosObj.getBigLegUsedMargin());
						singPrdoM.setLongpositionValue(singPrdoM.getLongpositionValue()+PosObj.getPositionValue());
					}else 
					{
						singPrdoM.setShortusedMargin(singPrdoM.getShortusedMargin()+PosObj.getUsedMargin());
						singPrdoM.setBigshortusedMargin(singPrdoM.getBigshortusedMargin()+PosObj.getBigLegUsedMargin());
						singPrdoM.setShortpositionValue(singPrdoM.getShortpositionValue()+PosObj.getPositionValue());
					}					
				}
			}else						
			{
				//产品组中包括组合保证金
				if ("sgcombmrgn".equals(singPrdoM.getDefaultGroupID())&&CombPosObj!=null)
				{
					// Records of kind "sgcombmrgn" take only combination details: used margin adds
					// both leg margins and big-leg margin adds the combination margin, so legs of
					// 30 and 20 with a margin of 30 add 50 and 30. A null combination leaves these
					// records unchanged.
					if ((singPrdoM.getGroupCodes().size()!=0&&chkExchangeInstrumentIsInGroup(singPrdoM.getGroupID(), singPrdoM.getGroupCodes(), 
							CombPosObj.getExchID(), CombPosObj.getCombInstrumentID()))||
							"futures".equalsIgnoreCase(singPrdoM.getGroupID()))
					{
						singPrdoM.setCombUsedMargin(singPrdoM.getCombUsedMargin()+CombPosObj.getMargin1()+CombPosObj.getMargin2());
						singPrdoM.setCombBigusedMargin(singPrdoM.getCombBigusedMargin()+CombPosObj.getMargin());						
					}
				}
			}
		}
	}
	
	//保存产品组保证金信息
	@Override
	public void saveFundSingleProductMrgnList( String BrokerID, String fundProductID, HashMap<String, RealRiskFundProductGroupMrgn> fundPrdGroupTable)
	{
		 // The first save stores the given table itself; later saves merge into the stored table,
		 // replacing records with the same key and keeping the rest.
		 HashMap<String, RealRiskFundProductGroupMrgn> listgrpmgr = this.getFundSingleProductMrgnList(BrokerID, fundProductID);
		 if (listgrpmgr==null)
		 {
			 MemDataStruct.fundPrdGroupMrgnTable.put(BrokerID+"#"+fundProductID,fundPrdGroupTable);
		 }else{
			 listgrpmgr.putAll(fundPrdGroupTable);
		 }
	}
	
	@Override
	public HashMap<String, RealRiskFundProductGroupMrgn> getFundSingleProductMrgnList(String BrokerID, String fundProductID)
	{
		return MemDataStruct.fundPrdGroupMrgnTable.get(BrokerID+"#"+fundProductID);
	}
	
	public HashMap<String, TmpRiskFundProductIdx> getRiskFundProductIdxByFundId(String BrokerID, String FundProductId, String boltId)
	{
		// Filters the shared index params to this broker, fund and bolt with status "0", keeping
		// the original keys.
		HashMap<String, TmpRiskFundProductIdx> tmpTable= new HashMap<String, TmpRiskFundProductIdx>();
		HashMap<String, TmpRiskFundProductIdx> riskIndexParamTable=getRiskIndexParamTable();
		Iterator<String> it = riskIndexParamTable.keySet().iterator();
		while(it.hasNext())
		{
			String key=it.next();			
			TmpRiskFundProductIdx singPrdoM=riskIndexParamTable.get(key);
			if (BrokerID.equals(singPrdoM.getBrokerID())&&FundProductId.equals(singPrdoM.getFundId())&&boltId.equals(singPrdoM.getBoltID())
					&&"0".equals(singPrdoM.getStatus()))
			{
				tmpTable.put(key, singPrdoM);
			}
		}
		return  tmpTable;
	}	
	
	@Override
	public HashMap<String, CapitalAccount>  getCapitalListByGroupId(String BrokerID,String GroupIds,
			HashMap<String,CapitalAccount> capitalTabList,String tplId)
	{
		// For each comma-separated group ID, collects the accounts whose market list fits the
		// group's main scope. The result is keyed by account key, so an account matched by several
		// groups appears once.
		HashMap<String, CapitalAccount> list = new HashMap<String,CapitalAccount>();	
		String[] GroupIdArr = GroupIds.split(",");
		for (int i=0;i<GroupIdArr.length;i++)
		{				
			String GroupId=GroupIdArr[i];
			TmpRiskGroup grp = MemDataStruct.riskProdGrpTable.get(BrokerID+"#"+GroupId);
			String mainGroupScope="";
			// An unknown group leaves the scope empty, and an empty scope admits every account.
			if (grp!=null)
			{
				mainGroupScope=PsUtil.formatNulltoBlank(grp.getMainGroupScope());
			}
			Iterator<String> it = capitalTabList.keySet().iterator();
			while(it.hasNext())
			{
				String captKey=it.next();
				// An account is dropped only when all of these hold: its comma-wrapped market list
				// lacks the scope, the scope is not blank, it is not a market-0 account under a
				// futures group, the template is neither "7" nor "10", and the scope does not
				// contain fundProduct.
				CapitalAccount capt = capitalTabList.get(captKey);
				//判断交易市场范围
				if (capt.getMarket().indexOf(","+mainGroupScope+",")==-1&&!PsUtil.isNullOrBlank(mainGroupScope)
						&&(capt.getMarket().indexOf(",0,")==-1||!"futures".equalsIgnoreCase(GroupId))
						&&!"7".equalsIgnoreCase(tplId)&&!"10".equalsIgnoreCase(tplId)
						&&mainGroupScope.indexOf("fundProduct")==-1)
				{
					continue;
				}
				list.put(captKey,capt);
			}
		}
		return list;
	}			
	
	public HashMap<String, RiskFundProductIdxDtl> getRiskFundProductIdxDtl(Long idxId)
	{
		// Keeps the detail rows whose mId equals idxId numerically, under their original keys.
		HashMap<String, RiskFundProductIdxDtl> tmpTable= new HashMap<String, RiskFundProductIdxDtl>();
		HashMap<String, RiskFundProductIdxDtl> riskIndexParamDtlTable=getRiskIndexParamDtlTable();
		Iterator<String> it = riskIndexParamDtlTable.keySet().iterator();
		while(it.hasNext())
		{
			String key=it.next();
			RiskFundProductIdxDtl idxDtl=riskIndexParamDtlTable.get(key);
			if (idxId.compareTo(Long.valueOf(idxDtl.getmId()))==0)
			{
				tmpTable.put(key, idxDtl);
			}
		}
		return  tmpTable;
	}
	
	@Override
	public RealRiskAccountCapital getAccCaptSumByMarket(String BrokerID, String FundProductId, String marketType)
	{
		// Sums available money, balance, position value and trade margin over every capital object
		// of this broker and fund, both compared ignoring case, whose comma-wrapped market list
		// contains the market type. An empty market type sums all markets, and the method returns
		// a zeroed object when nothing matches.
		RealRiskAccountCapital accCaptSum = new RealRiskAccountCapital();
		accCaptSum.setAvailMoney(0d);
		accCaptSum.setBalance(0);
		accCaptSum.setPositionValue(0);
		accCaptSum.setTradeMargin(0);	
			
		Iterator<String> itcapit = MemDataStruct.accountCapitalTable.keySet().iterator();
		while(itcapit.hasNext())
		{
			String itcapitkey=itcapit.next();
    		RealRiskAccountCapital capitAcc=MemDataStruct.accountCapitalTable.get(itcapitkey);
			if (("".equals(marketType)||capitAcc.getMarket().indexOf(","+marketType+",")!=-1)&&BrokerID.equalsIgnoreCase(capitAcc.getBrokerID())
					&&FundProductId.equalsIgnoreCase(capitAcc.getFundProductID()))
			{
				accCaptSum.setAvailMoney(accCaptSum.getAvailMoney()+capitAcc.getAvailMoney());
				accCaptSum.setBalance(accCaptSum.getBalance()+capitAcc.getBalance());
				accCaptSum.setPositionValue(accCaptSum.getPositionValue()+capitAcc.getPositionValue());
				accCaptSum.setTradeMargin(accCaptSum.getTradeMargin()+capitAcc.getTradeMargin());
			}			
		}
		return accCaptSum;
	}

	@Override
	public RealRiskAccountCapital getAccCaptSumByProductId(String BrokerID, String fundProductID, String productClass,String ProductID)
	{
		// Sums the position value and used margin of the fund's positions in one product. Each
		// position is also checked by mapping its account back to a fund through
		// capitalAccountTable, so a position whose account now belongs to another fund is left
		// out.
		RealRiskAccountCapital accCaptSum = new RealRiskAccountCapital();
		accCaptSum.setPositionValue(0);
		accCaptSum.setTradeMargin(0);	
		HashMap<String, RealRiskInvestorPosition> positionTable=getPositionByFundProductId(BrokerID,fundProductID);
		Iterator<RealRiskInvestorPosition> it_posi = positionTable.values().iterator();
		while (it_posi.hasNext())
		{
			RealRiskInvestorPosition currPosi = it_posi.next();
			if (ProductID.equals(currPosi.getProductID()))
			{
				String TmpFundProductId = this.getFundProductId(BrokerID, currPosi.getAccountID());
				if ((BrokerID+"#"+fundProductID).equals(currPosi.getBrokerID()+"#"+TmpFundProductId))
				{
					accCaptSum.setPositionValue(accCaptSum.getPositionValue()+currPosi.getPositionValue());
					accCaptSum.setTradeMargin(accCaptSum.getTradeMargin()+currPosi.getUsedMargin());
				}
			}
		}					
		return accCaptSum;
	}		
	
	//将groupcodes拆分成hashtable
	@Override
	public HashMap<String, String> gethashMapGrpBYGrpCodes(String grpcodes)
	{
		// Turns "exchange:instrument:class" items into keys of the form ",exchange:instrument,"
		// with the class as the value, which is the form chkExchangeInstrumentIsInGroup looks up.
		// A two-part item is read as exchange and class with instrument "default", and a one-part
		// item gets instrument "default" and class "0". For example, "A:B:2,C:1" gives ",A:B,"
		// mapped to "2" and ",C:default," mapped to "1".
		HashMap<String, String> hashGrpMap=new HashMap<String,String>();
		String[] grparr = PsUtil.formatNulltoBlank(grpcodes).split(",");
		for (int i=0;i<grparr.length;i++)
		{
			String exchId="default";
			String instrsId="default";
			String productClass="0";
			String[] tmparr = grparr[i].split(":");
			if (tmparr.length>0)
			{
				exchId=tmparr[0];
			}
			if (tmparr.length>2)
			{
				if (tmparr.length>1)
				{
					instrsId=tmparr[1];
				}
				if (tmparr.length>2)
				{
					productClass=tmparr[2];
				}
			}else{
				if (tmparr.length>1)
				{
					productClass=tmparr[1];
				}
			}
			if (PsUtil.isNullOrBlank(productClass))
			{
				productClass="0";
			}
			// Blank items and items with a blank exchange are skipped, so a null or empty input
			// yields an empty map.
			if (!(PsUtil.isNullOrBlank(grparr[i])||PsUtil.isNullOrBlank(exchId)))
			{
				hashGrpMap.put(","+exchId+":"+instrsId+",",productClass);
			}
		}		
		return hashGrpMap;
	}
	
	//拷贝对象属性（跳过serialVersionUID和id），若值为null，String属性赋值为""；若值为BigDecimal，转为double；若值为Double，转为double；若为Integer转为int
	@Override
	public void copyProperties(Object srcObj,Object tagObj){
		try{
			// Copies, by reflection, each field declared directly on the source class, excluding
			// inherited fields, serialVersionUID and id. Each value is read through its getter and
			// written through a target setter that takes the type chosen below.
			Field[] field_src=srcObj.getClass().getDeclaredFields();
			for (int j=0;j<field_src.length;j++)
			{
				String tmpf = field_src[j].getName();
				if ("serialVersionUID".equals(tmpf)||"id".equals(tmpf))
				{
					continue;
				}
				String getter="";
				String setter="";
				String firstLetter="";
				String fieldName="";
				// ptype is the field's declared type as text, such as "class java.lang.String" or
				// "double"; fields of types not listed below are not copied.
				String ptype = field_src[j].getGenericType().toString();
				//结构体属性根据属性名称动态匹配Getter、Setter方法
				if (!"boolean".equals(ptype))
				{
					firstLetter=tmpf.substring(0,1).toUpperCase();
					fieldName=firstLetter+tmpf.substring(1);
					getter="get"+fieldName;
					setter="set"+fieldName;
				}else
				{
					// For a primitive boolean field, the getter is the field name itself and the
					// setter drops its first two letters, so a field "isActive" is read with
					// isActive() and written with setActive.
					getter=tmpf;
					setter="set"+tmpf.substring(2);
				}
				//目标对象没有对应类型的Setter方法时不复制该属性
				Method mSrc=srcObj.getClass().getMethod(getter);
				Object value=mSrc.invoke(srcObj);
				// An error inside this block, such as a target lacking a setter of the exact
				// primitive or String type, skips only this field. Wrapper-typed source fields are
				// written through primitive setters, so a target that only has setX(Double) is not
				// matched.
				try {
						//若值为String
						if(ptype.equals("class java.lang.String"))
						{
							Method mTag=tagObj.getClass().getMethod(setter,String.class);
							if (value!=null)
							{
								mTag.invoke(tagObj,value.toString());
							}else
							{
								// A null String becomes an empty string on the target, and the
								// null numbers below become 0.
								mTag.invoke(tagObj, "");
							}
						}else
						//若值为BigDecimal
						if(ptype.equals("class java.math.BigDecimal"))
						{
							// BigDecimal values are converted with doubleValue and passed to a
							// setter that takes a double.
							Method mTag=tagObj.getClass().getMethod(setter,double.class);
							if (value!=null)
							{
								mTag.invoke(tagObj, ((BigDecimal)value).doubleValue());								
							}else{
								mTag.invoke(tagObj, 0);
							}
						}else
						//若值为Double
						if(ptype.equals("class java.lang.Double"))
						{
							Method mTag=tagObj.getClass().getMethod(setter,double.class);
							if (value!=null)
							{
								mTag.invoke(tagObj, ((Double)value).doubleValue());								
							}else{
								mTag.invoke(tagObj, 0);
							}
						}else					
						//若值为Integer
						if(ptype.equals("class java.lang.Integer"))
						{
							Method mTag=tagObj.getClass().getMethod(setter,int.class);
							if (value!=null)
							{
								mTag.invoke(tagObj, ((Integer)value).intValue());								
							}else{
								mTag.invoke(tagObj, 0);
							}
						}else
						//若值为Long
						if(ptype.equals("class java.lang.Long"))
						{
							Method mTag=tagObj.getClass().getMethod(setter,long.class);
							if (value!=null)
							{
								mTag.invoke(tagObj, ((Long)value).longValue());								
							}else{
								mTag.invoke(tagObj, 0);
							}
						}else
						//若值为int
						if(ptype.equals("int"))
						{
							Method mTag=tagObj.getClass().getMethod(setter,int.class);
							if (value!=null)
							{
								mTag.invoke(tagObj, ((Integer)value).intValue());								
							}else{
								mTag.invoke(tagObj, 0);
							}
						}else
						//若值为long
						if(ptype.equals("long"))
						{
							Method mTag=tagObj.getClass().getMethod(setter,long.class);
							if (value!=null)
							{
								mTag.invoke(tagObj, ((Long)value).longValue());								
							}else{
								mTag.invoke(tagObj, 0);
							}
						}else						
						//若值为double
						if(ptype.equals("double"))
						{
							Method mTag=tagObj.getClass().getMethod(setter,double.class);
							if (value!=null)
							{
								mTag.invoke(tagObj, ((Double)value).doubleValue());								
							}else{
								mTag.invoke(tagObj, 0);
							}
						}else	
						//若值为boolean
						if(ptype.equals("boolean"))
						{
							Method mTag=tagObj.getClass().getMethod(setter,boolean.class);
							if (value!=null)
							{
								mTag.invoke(tagObj, ((Boolean)value).booleanValue());								
							}else{
								mTag.invoke(tagObj, 0);
							}
						}
				}catch (Exception e){
				}			
			}
		}catch (Exception e) {
		}		
	}	
	
	//转换数据库格式
	public void formateRiskInputOrderDtlToDB(RealRiskInvestorInputOrder  srcIptOrd)
	{
		// Normalises the price fields through NumberUtils.formatdouble4 in place;
		// saveInputOrderDtlToDB calls it after the record has left the queue.
		srcIptOrd.setLimitPrice(NumberUtils.formatdouble4(srcIptOrd.getLimitPrice()).doubleValue());
		srcIptOrd.setStopPrice(NumberUtils.formatdouble4(srcIptOrd.getStopPrice()).doubleValue());
	}
	
	public void formateRiskOrderDtlToDB(RealRiskInvestorOrder  srcOrd)
	{
		// Applies the same in-place normalisation to the order's prices and to its per-order fee,
		// margin and premium.
		srcOrd.setLimitPrice(NumberUtils.formatdouble4(srcOrd.getLimitPrice()).doubleValue());
		srcOrd.setStopPrice(NumberUtils.formatdouble4(srcOrd.getStopPrice()).doubleValue());
		srcOrd.setEachFee(NumberUtils.formatdouble4(srcOrd.getEachFee()).doubleValue());
		srcOrd.setEachMargin(NumberUtils.formatdouble4(srcOrd.getEachMargin()).doubleValue());
		srcOrd.setEachPremium(NumberUtils.formatdouble4(srcOrd.getEachPremium()).doubleValue());
	}

	public void formateRiskTradeDtlToDB(RealRiskInvestorTrade srcTrd)
	{
		// Applies the same in-place normalisation to the trade's price, cost, profit and fee
		// fields.
		srcTrd.setTradePrice(NumberUtils.formatdouble4(srcTrd.getTradePrice()).doubleValue());
		srcTrd.setMarketLastPrice(NumberUtils.formatdouble4(srcTrd.getMarketLastPrice()).doubleValue());
		srcTrd.setPositionCost(NumberUtils.formatdouble4(srcTrd.getPositionCost()).doubleValue());
		srcTrd.setOffsetProfitloss(NumberUtils.formatdouble4(srcTrd.getOffsetProfitloss()).doubleValue());
		srcTrd.setFee(NumberUtils.formatdouble4(srcTrd.getFee()).doubleValue());
	}	
	
	@Override
	public void formateRiskFundProductNet(RealRiskFundProductNet fundNetValue)
	{
		// Normalises every amount of the net-value object in place; nothing here stores the
		// object.
		fundNetValue.setFundNetValue(NumberUtils.formatdouble4(fundNetValue.getFundNetValue()).doubleValue());
		fundNetValue.setFundUnitNetValue(NumberUtils.formatdouble4(fundNetValue.getFundUnitNetValue()).doubleValue());
		fundNetValue.setPrefundNetValue(NumberUtils.formatdouble4(fundNetValue.getPrefundNetValue()).doubleValue());
		fundNetValue.setPrefundUnitNetValue(NumberUtils.formatdouble4(fundNetValue.getPrefundUnitNetValue()).doubleValue());
		fundNetValue.setBalance(NumberUtils.formatdouble4(fundNetValue.getBalance()).doubleValue());
		fundNetValue.setAvailMoney(NumberUtils.formatdouble4(fundNetValue.getAvailMoney()).doubleValue());
		fundNetValue.setFinalInterest(NumberUtils.formatdouble4(fundNetValue.getFinalInterest()).doubleValue());
		fundNetValue.setOthersfee(NumberUtils.formatdouble4(fundNetValue.getOthersfee()).doubleValue());
		fundNetValue.setUsedMargin(NumberUtils.formatdouble4(fundNetValue.getUsedMargin()).doubleValue());
		fundNetValue.setNetusedMargin(NumberUtils.formatdouble4(fundNetValue.getNetusedMargin()).doubleValue());
		fundNetValue.setLongMargin(NumberUtils.formatdouble4(fundNetValue.getLongMargin()).doubleValue());
		fundNetValue.setShortMargin(NumberUtils.formatdouble4(fundNetValue.getShortMargin()).doubleValue());
		fundNetValue.setPositionValue(NumberUtils.formatdouble4(fundNetValue.getPositionValue()).doubleValue());
		fundNetValue.setNetpositionValue(NumberUtils.formatdouble4(fundNetValue.getNetpositionValue()).doubleValue());
		fundNetValue.setLongpositionValue(NumberUtils.formatdouble4(fundNetValue.getLongpositionValue()).doubleValue());
		fundNetValue.setShortpositionValue(NumberUtils.formatdouble4(fundNetValue.getShortpositionValue()).doubleValue());
		fundNetValue.setMaxfundNetValue(NumberUtils.formatdouble4(fundNetValue.getMaxfundNetValue()).doubleValue());
		fundNetValue.setMaxfundUnitNetValue(NumberUtils.formatdouble4(fundNetValue.getMaxfundUnitNetValue()).doubleValue());
		fundNetValue.setFundProductQuota(NumberUtils.formatdouble4(fundNetValue.getFundProductQuota()).doubleValue());	
		fundNetValue.setMinfundNetValue(NumberUtils.formatdouble4(fundNetValue.getMinfundNetValue()).doubleValue());
	}
		
	@Override
	public void formateRiskAccountCapital(RealRiskAccountCapital riskAccCapt)
	{		
		// Normalises the capital amounts in place; saveInverstorAccCapitalToDb applies it to a
		// copy.
		riskAccCapt.setPreBalance(NumberUtils.formatdouble4(riskAccCapt.getPreBalance()).doubleValue());			
		riskAccCapt.setAvailMoney(NumberUtils.formatdouble4(riskAccCapt.getAvailMoney()).doubleValue());			
		riskAccCapt.setBalance(NumberUtils.formatdouble4(riskAccCapt.getBalance()).doubleValue());			
		riskAccCapt.setTradeMargin(NumberUtils.formatdouble4(riskAccCapt.getTradeMargin()).doubleValue());			
		riskAccCapt.setNettradeMargin(NumberUtils.formatdouble4(riskAccCapt.getNettradeMargin()).doubleValue());			
		riskAccCapt.setLongMargin(NumberUtils.formatdouble4(riskAccCapt.getLongMargin()).doubleValue());			
		riskAccCapt.setShortMargin(NumberUtils.formatdouble4(riskAccCapt.getShortMargin()).doubleValue());			
		riskAccCapt.setPositionValue(NumberUtils.formatdouble4(riskAccCapt.getPositionValue()).doubleValue());	
		riskAccCapt.setNetpositionValue(NumberUtils.formatdouble4(riskAccCapt.getNetpositionValue()).doubleValue());
		riskAccCapt.setLongpositionValue(NumberUtils.formatdouble4(riskAccCapt.getLongpositionValue()).doubleValue());
		riskAccCapt.setShortpositionValue(NumberUtils.formatdouble4(riskAccCapt.getShortpositionValue()).doubleValue());		
		riskAccCapt.setTradeFee(NumberUtils.formatdouble4(riskAccCapt.getTradeFee()).doubleValue());			
		riskAccCapt.setOtherFee(NumberUtils.formatdouble4(riskAccCapt.getOtherFee()).doubleValue());			
		riskAccCapt.setMoneyOut(NumberUtils.formatdouble4(riskAccCapt.getMoneyOut()).doubleValue());		
		riskAccCapt.setMoneyIn(NumberUtils.formatdouble4(riskAccCapt.getMoneyIn()).doubleValue());
		riskAccCapt.setPositionProfitloss(NumberUtils.formatdouble4(riskAccCapt.getPositionProfitloss()).doubleValue());
		riskAccCapt.setOffsetProfitloss(NumberUtils.formatdouble4(riskAccCapt.getOffsetProfitloss()).doubleValue());
		riskAccCapt.setFrozenMargin(NumberUtils.formatdouble4(riskAccCapt.getFrozenMargin()).doubleValue());
		riskAccCapt.setFrozenFee(NumberUtils.formatdouble4(riskAccCapt.getFrozenFee()).doubleValue());
		riskAccCapt.setBuyPaymentAmt(NumberUtils.formatdouble4(riskAccCapt.getBuyPaymentAmt()).doubleValue());
		riskAccCapt.setSellPaymentAmt(NumberUtils.formatdouble4(riskAccCapt.getSellPaymentAmt()).doubleValue());
		riskAccCapt.setManualfrozen(NumberUtils.formatdouble4(riskAccCapt.getManualfrozen()).doubleValue());
		riskAccCapt.setPremium(NumberUtils.formatdouble4(riskAccCapt.getPremium()).doubleValue());		
		riskAccCapt.setPremiumIn(NumberUtils.formatdouble4(riskAccCapt.getPremiumIn()).doubleValue());		
		riskAccCapt.setPremiumOut(NumberUtils.formatdouble4(riskAccCapt.getPremiumOut()).doubleValue());
	}	
	
	@Override
	public void formateRiskInverstorPosition(RealRiskInvestorPosition posi)
	{
		// Normalises the position amounts in place; saveInverstorPositionToDb applies it to a
		// copy.
		posi.setPositionCost(NumberUtils.formatdouble4(posi.getPositionCost()).doubleValue());
		posi.setUsedMargin(NumberUtils.formatdouble4(posi.getUsedMargin()).doubleValue());
		posi.setPositionValue(NumberUtils.formatdouble4(posi.getPositionValue()).doubleValue());
		posi.setPositionProfit(NumberUtils.formatdouble4(posi.getPositionProfit()).doubleValue());
		posi.setVolumeMultiple(NumberUtils.formatdouble4(posi.getVolumeMultiple()).doubleValue());
		posi.setMarketLastPrice(NumberUtils.formatdouble4(posi.getMarketLastPrice()).doubleValue());
		posi.setYdpositionCost(NumberUtils.formatdouble4(posi.getYdpositionCost()).doubleValue());
		posi.setLegUsedMargin(NumberUtils.formatdouble4(posi.getLegUsedMargin()).doubleValue());	
		posi.setBigLegUsedMargin(NumberUtils.formatdouble4(posi.getBigLegUsedMargin()).doubleValue());	
	}
	
	public void formateRiskInverstorCombPosition(RealRiskCombPositionDetail combposi)
	{		
		// Normalises the combination amounts in place; saveInverstorCombPositionToDb applies it to
		// the live object.
		combposi.setPositionPrice1(NumberUtils.formatdouble4(combposi.getPositionPrice1()).doubleValue());
		combposi.setPositionPrice2(NumberUtils.formatdouble4(combposi.getPositionPrice2()).doubleValue());		
		combposi.setMargin(NumberUtils.formatdouble4(combposi.getMargin()).doubleValue());
		combposi.setMargin1(NumberUtils.formatdouble4(combposi.getMargin1()).doubleValue());
		combposi.setMargin2(NumberUtils.formatdouble4(combposi.getMargin2()).doubleValue());
	}	
	
	//复制委托数据到成交对象 
	public void copyDataFromInputOrderToTrade(CIceInputOrderField order, CIceTradeField trade, RiskInstrument instr)
	{
		// Fills a trade from the input order as if the whole order had filled at its limit price:
		// the volume is the full order volume, the time is the insert time, and TradeID reuses
		// OrderSysID. The seq field is not set here.
		trade.TradingDay = order.TradingDay;
		trade.BrokerID = order.BrokerID;
		trade.InvestorID = order.InvestorID;	
		trade.UserID = order.UserID;
		trade.UserOrderLocalID = order.UserOrderLocalID;
		trade.UserCustom=order.UserCustom;
		trade.ExchangeID = order.ExchangeID;	
		trade.TradeID = order.OrderSysID;			
		trade.OrderSysID = order.OrderSysID;
		trade.InstrumentID = order.InstrumentID;			
		trade.Direction = order.Direction;			
		trade.OffsetFlag = order.OffsetFlag;			
		trade.HedgeFlag = order.HedgeFlag;		
		trade.OrderPriceType = order.OrderPriceType;
		trade.TradePrice = order.LimitPrice;
		trade.TradeVolume = order.Volume;
		trade.TradeTime = order.InsertTime;
		// Trade type is "2" for product class "3" and "1" for anything else, including a null
		// instrument.
		if (instr!=null&&"3".equals(instr.getProductClass()))
		{
			trade.TradeType="2";
		}else
		{
			trade.TradeType="1";
		}
		trade.BusinessType = order.BusinessType;
		trade.FrontID = order.FrontID;
		trade.SessionID = order.SessionID;
	}	
	
	//根据委托生成成交对象，错单或撤单时反转开平标志和买卖方向
	@Override
	public CIceTradeField  getTradeForInputOrder(RiskInstrument instr, CIceInputOrderField order,int seq, String otype)
	{
		// Error and cancel returns reverse the synthetic trade: offset flag "0" becomes "3" and
		// any other flag becomes "0", while direction "0" becomes "1" and any other direction
		// becomes "0". For example, offset "0" with direction "0" becomes offset "3" with
		// direction "1".
		CIceTradeField trade = new CIceTradeField();	
		//根据委托生成成交对象
		copyDataFromInputOrderToTrade(order, trade, instr);				
		trade.seq = seq;
		if ("riskRtnErrOrder".equals(otype)
				||"riskRtnCancelOrder".equals(otype))
		{
			if ("0".equals(trade.OffsetFlag))
			{
				trade.OffsetFlag = "3";
			}else{
				trade.OffsetFlag = "0";
			}
			if ("0".equals(trade.Direction))
			{
				trade.Direction = "1";
			}else
			{
				trade.Direction = "0";
			}
		}
		return trade;		
	}	
	
	@Override
	public CIceTradeField  getTradeForCancelOrder(RiskInstrument instr, CIceOrderField order,int seq, String otype)
	{
		// Works like getTradeForInputOrder but for an order return, except that only a cancel
		// reverses the flags; any other otype leaves them as copied.
		CIceTradeField trade = new CIceTradeField();	
		//根据委托生成成交对象
		copyDataFromCancelOrderToTrade(order, trade, instr);				
		trade.seq = seq;
		if ("riskRtnCancelOrder".equals(otype))
		{
			if ("0".equals(trade.OffsetFlag))
			{
				trade.OffsetFlag = "3";
			}else{
				trade.OffsetFlag = "0";
			}
			if ("0".equals(trade.Direction))
			{
				trade.Direction = "1";
			}else
			{
				trade.Direction = "0";
			}
		}
		return trade;		
	}		
	
	//复制委托数据到成交对象 
	public void copyDataFromCancelOrderToTrade(CIceOrderField order, CIceTradeField trade, RiskInstrument instr)
	{
		// Uses the same field mapping as copyDataFromInputOrderToTrade, taken from an order return
		// instead.
		trade.TradingDay = order.TradingDay;
		trade.BrokerID = order.BrokerID;
		trade.InvestorID = order.InvestorID;	
		trade.UserID = order.UserID;
		trade.UserOrderLocalID = order.UserOrderLocalID;
		trade.UserCustom = order.UserCustom;
		trade.ExchangeID = order.ExchangeID;	
		trade.TradeID = order.OrderSysID;			
		trade.OrderSysID = order.OrderSysID;
		trade.InstrumentID = order.InstrumentID;			
		trade.Direction = order.Direction;			
		trade.OffsetFlag = order.OffsetFlag;			
		trade.HedgeFlag = order.HedgeFlag;		
		trade.OrderPriceType = order.OrderPriceType;
		trade.TradePrice = order.LimitPrice;
		trade.TradeVolume = order.Volume;
		trade.TradeTime = order.InsertTime;
		if (instr!=null&&"3".equals(instr.getProductClass()))
		{
			trade.TradeType="2";
		}else
		{
			trade.TradeType="1";
		}
		trade.BusinessType = order.BusinessType;
		trade.FrontID = order.FrontID;
		trade.SessionID = order.SessionID;
	}		
	
	@Override
	public void UpdSyncTbCommdOfMrgnFee()
	{
		// Applies the trading day's margin and fee sync commands to the special-rate tables in
		// memory. Each command is recorded under type#number before it is applied, so it runs at
		// most once even if applying it fails. Any exception ends the pass without notice, and
		// commands after the failing one are tried again on the next call.
		try{
			//从系统库取
			
			List<SyncTbCommand>	listcommd = riskStormDataRepository.getSyncTbCommandMrgnFeeList(PsUtil.convertToNull(MemDataStruct.tradingday));
			for (SyncTbCommand comd:listcommd)
			{
				//比较此指令是否已经执行过
				String keystr = comd.getCommandType()+"#"+comd.getCommandNo();				
				if (!MemDataStruct.SyncTbCommand_Old.containsKey(keystr))
				{
					//记录已执行的指令，防止重复执行
					MemDataStruct.SyncTbCommand_Old.put(keystr, comd);
					
					// Margin commands carry nine comma-separated fields: broker, exchange,
					// investor, instrument, hedge flag, long rate, long amount, short rate and
					// short amount.
					if ("DbInsInvestorMargin".equalsIgnoreCase(comd.getCommandType())||"DbUpdInvestorMargin".equalsIgnoreCase(comd.getCommandType()))
					{
						String[] fieldvalues=comd.getFieldContent().split(",");
						String BrokerID=fieldvalues[0];
						String ExchangeID=fieldvalues[1];
						String InvestorID=fieldvalues[2];
						String InstrumentID=fieldvalues[3];
						String HedgeFlag=fieldvalues[4];						
						// Uses the same key order as getMargin's instrument-level lookup, so the
						// new rate replaces any earlier entry and takes effect on the next margin
						// lookup.
						String keymrgn = BrokerID + "#" + InvestorID + "#" + ExchangeID+"#"+InstrumentID+"#"+HedgeFlag;
						//更新特殊保证金费率设置
						RiskSInvestorMargin smrgn = new RiskSInvestorMargin();
						smrgn.setBrokerID(BrokerID);
						smrgn.setExchID(ExchangeID);
						smrgn.setInvestorID(InvestorID);
						smrgn.setInstrumentID(InstrumentID);
						smrgn.setHedgeFlag(HedgeFlag);
						smrgn.setLongMarginRate(NumberUtils.formatDataToBigdecimal(fieldvalues[5]).doubleValue());
						smrgn.setLongMarginAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[6]).doubleValue());
						smrgn.setShortMarginRate(NumberUtils.formatDataToBigdecimal(fieldvalues[7]).doubleValue());
						smrgn.setShortMarginAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[8]).doubleValue());								
						System.out.println("保证金手续费："+BrokerID+":"+InvestorID+":"+InstrumentID+":"+comd.getFieldContent());
						MemDataStruct.investormarginTable_s.put(keymrgn,smrgn);	
					}else
					if ("DbInsInvestorFee".equalsIgnoreCase(comd.getCommandType())||"DbUpdInvestorFee".equalsIgnoreCase(comd.getCommandType()))
					{
						// Fee commands carry ten fields: broker, exchange, investor and
						// instrument, then the open, offset and ot rate/amount pairs.
						String[] fieldvalues=comd.getFieldContent().split(",");
						String BrokerID=fieldvalues[0];
						String ExchangeID=fieldvalues[1];
						String InvestorID=fieldvalues[2];
						String InstrumentID=fieldvalues[3];
						// Matches getFee's instrument-level key, so the new fee replaces any
						// earlier special fee for that instrument.
						String keyfee = BrokerID + "#" + InvestorID + "#" + ExchangeID+"#"+InstrumentID;
						//覆盖特殊费率设置
						RiskSInvestorFee sfee = new RiskSInvestorFee();
						sfee.setBrokerageFirmID(BrokerID);		
						sfee.setExchID(ExchangeID);			
						sfee.setClientID(InvestorID);
						sfee.setInstrumentID(InstrumentID);
						sfee.setOpenFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[4]).doubleValue());
						sfee.setOpenFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[5]).doubleValue());
						sfee.setOffsetFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[6]).doubleValue());
						sfee.setOffsetFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[7]).doubleValue());
						sfee.setOtFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[8]).doubleValue());
						sfee.setOtFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[9]).doubleValue());
						//日志
						System.out.println("保证金手续费："+BrokerID+":"+InvestorID+":"+InstrumentID+":"+comd.getFieldContent());
						MemDataStruct.investorfeeTable_s.put(keyfee,sfee);							
					}
				}			
			}				
		}catch (Exception e){}
	}	
	
	
	
	
}
