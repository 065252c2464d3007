/*
 * Keeps a trading account's real-time risk figures in memory as order, trade, pre-trade
 * correction, money-transfer and market events arrive. Order events freeze or release fee, margin
 * and position volume on the account capital and in MemDataStruct.tmpRealFrzOrderTable. Trade
 * events change a position's total, single-leg and combined volumes and margins, pair combination
 * legs into combination details, and release the matching frozen amounts; market events revalue
 * every position of the investor. The handlers load capital and positions through
 * riskUtilCommDataService, change them in place and call
 * RealRiskInvestorCapitalCalc.recalcAccountCapital to refresh derived totals. On CZCE, frozen
 * margin is pooled per direction, and only the side whose orders plus positions need more margin
 * is charged.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.TmpPreRiskTrade;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientFee;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientMargin;
import com.obverex.orgClear.entity.riskstorm.real.tmpRealFrzOrder;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.util.PsUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;

/**
 * Exposed for injection under the name realRiskRtnDataService. The class keeps no event state in
 * its own fields. Frozen-order records and processed money notices live in MemDataStruct tables,
 * and capital, positions and combination details are read and written through
 * riskUtilCommDataService, so every call works on those shared structures.
 */
@Named("realRiskRtnDataService")
public class RealRiskRtnDataServiceImpl implements RealRiskRtnDataService {
	
	/**
	 * Created with new rather than injected; every lookup and save of capital, positions, margin
	 * and fee settings, market data and combination details goes through it. Marked transient, so
	 * Java serialization of this object leaves it out.
	 */
	private transient RiskUtilCommDataService riskUtilCommDataService = new RiskUtilCommDataServiceImpl();
	private static final Log logger = LogFactory.getLog(RealRiskRtnDataServiceImpl.class);
    /**********************************************期货相关(begin)*****************************************************************/	
	private double getPreSettlementPrice(String exchId, String instrumentID){
		double PreSettlementPrice = 0D;
		RealRiskMarketData market = riskUtilCommDataService.getmarketdata(exchId, instrumentID);
		if (market != null){
			PreSettlementPrice = market.getPreSettlementPrice();
		}
		return PreSettlementPrice;
	}
	
	/**
	 * Returns the frozen amounts stored under ordKey. When the key is absent it returns a new
	 * zeroed record that is not put in the table, so readers see volume 0 and skip every
	 * proportional release guarded by a positive volume, and callers that change it must store it
	 * with updFrzOrder.
	 */
	private tmpRealFrzOrder getFrzOrderByKey_Init(String ordKey){
		tmpRealFrzOrder frzOrder = MemDataStruct.tmpRealFrzOrderTable.get(ordKey);
		if (frzOrder == null){
			frzOrder = new tmpRealFrzOrder(0D, 0, 0D);
		}
		return frzOrder;
	}
	
	/**
	 * Writes a record into the shared frozen-order table, replacing any earlier one. The CZCE
	 * helpers pass null here to drop an aggregate whose frozen volume has reached zero or below.
	 */
	private void updFrzOrder(String ordKey, tmpRealFrzOrder frzOrder){
		MemDataStruct.tmpRealFrzOrderTable.put(ordKey, frzOrder);
	}
	
	//CZCE open order: only the larger side of opposite orders and positions is charged frozen margin
	private double getFrzMrgnOfCZCE(CIceOrderField order, double PreSettlementPrice,RiskInstrument inst,TmpRiskClientMargin margin,
			                        double frzfee, RealRiskAccountCapital captObj){
		// Returns the change in the account's frozen margin caused by this CZCE open order.
		// Besides the per-order record kept by the caller, frozen orders are pooled into one
		// aggregate per broker, investor, exchange, product, instrument, direction and hedge flag.
		// This method adds the order's volume and fee to its direction's aggregate, then re-splits
		// frozen margin between that aggregate and the opposite one.
		double frzMargin = (double)0;
		// Opposite direction: "0" maps to "1" and every other value maps to "0".
		String Direction2 = "0";
		if ("0".equals(order.Direction)){
			Direction2 = "1";
		}
		// Both keys use the same layout as the position keys passed to getPosition, so one string
		// finds both the pooled frozen orders and the held position of a side.
		String ordKey_curr = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + inst.getProductID() + "#" +
				   order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag;
		String ordKey_ds = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + inst.getProductID() + "#" +
								   order.InstrumentID + "#" + Direction2 + "#" + order.HedgeFlag;
		tmpRealFrzOrder frzOrd_ds = MemDataStruct.tmpRealFrzOrderTable.get(ordKey_ds);
		RealRiskInvestorPosition posi_ds = riskUtilCommDataService.getPosition(order.BrokerID, order.InvestorID, ordKey_ds);
		
		tmpRealFrzOrder frzOrd_curr = MemDataStruct.tmpRealFrzOrderTable.get(ordKey_curr);
		if (frzOrd_curr == null){
			frzOrd_curr = new tmpRealFrzOrder(0D, 0, 0D);
		}
		// Volume and fee are added before any margin is computed, so the aggregate margin below
		// already covers this order together with earlier pending open orders of the same side.
		frzOrd_curr.setFrzVolume(frzOrd_curr.getFrzVolume() + order.Volume);
		frzOrd_curr.setFrzFee(frzOrd_curr.getFrzFee() + frzfee);
		// When neither opposite frozen orders nor an opposite position exist, the order's own
		// margin is frozen in full and added to the aggregate, and the netting branch is skipped.
		if ((frzOrd_ds == null) && (posi_ds == null)){//nothing on the opposite side
			frzMargin = RealRiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin, inst, order.Direction, order.Volume, 
					PreSettlementPrice, captObj.getCurrency());
			frzOrd_curr.setFrzMrgn(frzOrd_curr.getFrzMrgn() + frzMargin);
		}else{
			// In the netting branch, margin is recomputed from the aggregate's whole frozen volume
			// rather than from this order alone; a missing opposite aggregate is treated as empty.
			double frzOrd_Mrgn_curr = RealRiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin, inst, order.Direction, 
					frzOrd_curr.getFrzVolume(), PreSettlementPrice, captObj.getCurrency());
			double frzOrd_Mrgn_curr_old = frzOrd_curr.getFrzMrgn();
			if (frzOrd_ds == null){
				frzOrd_ds = new tmpRealFrzOrder(0D, 0, 0D);
			}
			double frzOrd_Mrgn_ds = RealRiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin, inst, Direction2,
					frzOrd_ds.getFrzVolume(), PreSettlementPrice, captObj.getCurrency());
			// The stored frozen margins of both sides are summed before either is overwritten; the
			// return value is the new sum minus this one.
			double frzMargin_old = frzOrd_Mrgn_curr_old + frzOrd_ds.getFrzMrgn();
			
			RealRiskInvestorPosition posi_curr = riskUtilCommDataService.getPosition(order.BrokerID, order.InvestorID, ordKey_curr);
			double mrgn_posi_curr = (double)0;
			double mrgn_posi_ds = (double)0;
			if (posi_curr != null){
				mrgn_posi_curr = posi_curr.getLegUsedMargin();
			}
			if (posi_ds != null){
				mrgn_posi_ds = posi_ds.getLegUsedMargin();
			}
			// Each side's load is its frozen-order margin plus its position's leg margin, and only
			// the heavier side is charged, for the part above the larger position margin. Example:
			// current 800 + 0 against opposite 0 + 500 gives maxallmrgn 800 and maxposmrgn 500, so
			// the current aggregate holds 300 and the opposite 0. With current 300 + 0 against 0 +
			// 500 the opposite side wins and holds 500 - 500 = 0, so the order freezes nothing.
			double maxallmrgn = Math.max((frzOrd_Mrgn_curr + mrgn_posi_curr), (frzOrd_Mrgn_ds + mrgn_posi_ds));
			double maxposmrgn = Math.max(mrgn_posi_curr, mrgn_posi_ds);
			if ((frzOrd_Mrgn_curr + mrgn_posi_curr) > (frzOrd_Mrgn_ds + mrgn_posi_ds)){
				frzOrd_curr.setFrzMrgn(maxallmrgn - maxposmrgn);
				frzOrd_ds.setFrzMrgn(0D);
			}else if ((frzOrd_Mrgn_curr + mrgn_posi_curr) < (frzOrd_Mrgn_ds + mrgn_posi_ds)){
				frzOrd_curr.setFrzMrgn((double)0);
				frzOrd_ds.setFrzMrgn(maxallmrgn - maxposmrgn);
			}else{
				// On an exact tie the side with direction "0" carries the charge, so the split
				// does not depend on which side sent the latest order.
				if ("0".equals(order.Direction)){
					frzOrd_curr.setFrzMrgn(maxallmrgn - maxposmrgn);
					frzOrd_ds.setFrzMrgn(0D);
				}else {
					frzOrd_curr.setFrzMrgn(0D);
					frzOrd_ds.setFrzMrgn(maxallmrgn - maxposmrgn);
				}
			}
			double frzMargin_new = frzOrd_curr.getFrzMrgn() + frzOrd_ds.getFrzMrgn();
			// Difference of totals. It is negative when re-splitting lowers the combined frozen
			// margin, and the caller adds it to the account either way.
			frzMargin = frzMargin_new - frzMargin_old;
			// The opposite aggregate is stored even when it was created here with zero volume, so
			// later calls for either side find a record and stay in the netting branch.
			updFrzOrder(ordKey_ds, frzOrd_ds);
		}
		updFrzOrder(ordKey_curr, frzOrd_curr);
		return frzMargin;
	}
	
	//CZCE: margin released when an open order is cancelled or filled
	private double getUnFrzMrgnOfCZCE(String ordKey_curr, String ordKey_ds, String Direction, 
			                        int unfrzVolume,double PreSettlementPrice, RiskInstrument inst,
			                        TmpRiskClientMargin margin, RealRiskAccountCapital captObj){
		// Counterpart of getFrzMrgnOfCZCE for cancelled volume of a CZCE open order and for CZCE
		// open fills. It takes unfrzVolume out of the current-direction aggregate and returns how
		// much frozen margin the account should release, computed as old total minus new total.
		// The opposite key comes from the caller, while Direction2 below is derived again from
		// Direction.
		double unfrzusedMargin = (double)0;
		tmpRealFrzOrder frzOrd_ds = MemDataStruct.tmpRealFrzOrderTable.get(ordKey_ds);
		RealRiskInvestorPosition posi_ds = riskUtilCommDataService.getPosition(captObj.getBrokerID(), captObj.getInvestorID(), ordKey_ds);
		
		tmpRealFrzOrder frzOrd_curr = MemDataStruct.tmpRealFrzOrderTable.get(ordKey_curr);
		if (frzOrd_curr == null){
			frzOrd_curr = new tmpRealFrzOrder(0D, 0, 0D);
		}
		// Volume before removal, needed for the proportional share in the case with no opposite
		// side.
		int init_FrzVolume = frzOrd_curr.getFrzVolume();
		frzOrd_curr.setFrzVolume(frzOrd_curr.getFrzVolume() - unfrzVolume);
		
		String Direction2 = "0";
		if ("0".equals(Direction)){
			Direction2 = "1";
		}
		
		if ((frzOrd_ds == null) && (posi_ds == null)){//nothing on the opposite side: release proportionally
			// Proportional release: an aggregate holding 600 for 3 lots releases 600 / 3 * 1 = 200
			// when 1 lot is removed and keeps 400. With a starting volume of 0 nothing is
			// released.
			if (init_FrzVolume > 0){
				unfrzusedMargin = frzOrd_curr.getFrzMrgn()/init_FrzVolume * unfrzVolume;
			}
			frzOrd_curr.setFrzMrgn(frzOrd_curr.getFrzMrgn() - unfrzusedMargin);
		}else{
			// The current side's margin is computed on the volume left after removal, so the split
			// below reflects only the orders still pending.
			double frzOrd_Mrgn_curr = RealRiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction, 
					frzOrd_curr.getFrzVolume(), PreSettlementPrice, captObj.getCurrency());
			double frzOrd_Mrgn_curr_old = frzOrd_curr.getFrzMrgn();
			if (frzOrd_ds == null){
				frzOrd_ds = new tmpRealFrzOrder(0D, 0, 0D);
			}
			double frzOrd_Mrgn_ds = RealRiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction2, 
					frzOrd_ds.getFrzVolume(), PreSettlementPrice, captObj.getCurrency());
			double frzMargin_old = frzOrd_Mrgn_curr_old + frzOrd_ds.getFrzMrgn();
			
			RealRiskInvestorPosition posi_curr = riskUtilCommDataService.getPosition(captObj.getBrokerID(), captObj.getInvestorID(), ordKey_curr);
			double mrgn_posi_curr = (double)0;
			double mrgn_posi_ds = (double)0;
			if (posi_curr != null){
				mrgn_posi_curr = posi_curr.getLegUsedMargin();
			}
			if (posi_ds != null){
				mrgn_posi_ds = posi_ds.getLegUsedMargin();
			}
			double maxallmrgn = Math.max((frzOrd_Mrgn_curr + mrgn_posi_curr), (frzOrd_Mrgn_ds + mrgn_posi_ds));
			double maxposmrgn = Math.max(mrgn_posi_curr, mrgn_posi_ds);
			if ((frzOrd_Mrgn_curr + mrgn_posi_curr) > (frzOrd_Mrgn_ds + mrgn_posi_ds)){
				frzOrd_curr.setFrzMrgn(maxallmrgn - maxposmrgn);
				frzOrd_ds.setFrzMrgn(0D);
			}else if ((frzOrd_Mrgn_curr + mrgn_posi_curr) < (frzOrd_Mrgn_ds + mrgn_posi_ds)){
				frzOrd_curr.setFrzMrgn(0D);
				frzOrd_ds.setFrzMrgn(maxallmrgn - maxposmrgn);
			}else{
				if ("0".equals(Direction)){
					frzOrd_curr.setFrzMrgn(maxallmrgn - maxposmrgn);
					frzOrd_ds.setFrzMrgn(0D);
				}else {
					frzOrd_curr.setFrzMrgn(0D);
					frzOrd_ds.setFrzMrgn(maxallmrgn - maxposmrgn);
				}
			}
			double frzMargin_new = frzOrd_curr.getFrzMrgn() + frzOrd_ds.getFrzMrgn();
			// Positive when frozen margin goes down; the caller subtracts this from the account's
			// frozen margin.
			unfrzusedMargin = frzMargin_old - frzMargin_new;
			updFrzOrder(ordKey_ds, frzOrd_ds);
		}
		// An aggregate whose volume fell to zero or below is cleared from the table instead of
		// being kept with leftover margin.
		if (frzOrd_curr.getFrzVolume() <= 0){
			updFrzOrder(ordKey_curr, null);
		}else{
			updFrzOrder(ordKey_curr, frzOrd_curr);
		}
		return unfrzusedMargin;
	}
	
	//CZCE: margin released when a close trade reduces the position on one side
	private double getUnFrzMrgnOfCZCE_Close(String ordKey_curr, String ordKey_ds, String Direction1, String Direction2, int unfrzVolume,
                                          double PreSettlementPrice, RiskInstrument inst, TmpRiskClientMargin margin, RealRiskAccountCapital captObj){
		// Used for CZCE close trades. ordKey_curr and Direction1 name the side whose position was
		// reduced, ordKey_ds and Direction2 the opposite side. Frozen volumes are not changed;
		// only the netted frozen margin is re-split because the position margin on one side
		// shrank. The result is old netted charge minus new netted charge, so it is negative when
		// the close uncovers pending orders on the other side.
		double unfrzusedMargin = (double)0;
		tmpRealFrzOrder frzOrd_ds = MemDataStruct.tmpRealFrzOrderTable.get(ordKey_ds);
		RealRiskInvestorPosition posi_ds = riskUtilCommDataService.getPosition(captObj.getBrokerID(), captObj.getInvestorID(), ordKey_ds);
		
		tmpRealFrzOrder frzOrd_curr = MemDataStruct.tmpRealFrzOrderTable.get(ordKey_curr);
		if (frzOrd_curr == null){
			frzOrd_curr = new tmpRealFrzOrder(0D, 0, 0D);
		}
		
		// With nothing on the opposite side there is nothing to net, so 0 is returned and only the
		// current aggregate is re-saved or cleared.
		if ((frzOrd_ds != null) || (posi_ds != null)){
			double frzOrd_Mrgn_curr = RealRiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction1, 
					frzOrd_curr.getFrzVolume(), PreSettlementPrice, captObj.getCurrency());
			if (frzOrd_ds == null){
				frzOrd_ds = new tmpRealFrzOrder(0D, 0, 0D);
			}
			double frzOrd_Mrgn_ds = RealRiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction2, 
					frzOrd_ds.getFrzVolume(), PreSettlementPrice, captObj.getCurrency());
			
			RealRiskInvestorPosition posi_curr = riskUtilCommDataService.getPosition(captObj.getBrokerID(), captObj.getInvestorID(), ordKey_curr);
			double mrgn_posi_curr = (double)0;
			double mrgn_posi_ds = (double)0;
			if (posi_curr != null){
				mrgn_posi_curr = posi_curr.getLegUsedMargin();
			}
			if (posi_ds != null){
				mrgn_posi_ds = posi_ds.getLegUsedMargin();
			}
			
			//frozen margin as it was before the closed volume left the position
			double frzOrd_Mrgn_ds_old = frzOrd_ds.getFrzMrgn();
			// The pre-close state is rebuilt rather than read: the current side's frozen-order
			// margin is recomputed from its volume, the opposite side uses its stored frozen
			// margin, and the current position's margin is recomputed for its present leg volume
			// plus the closed volume.
			double frzOrd_Mrgn_curr_old = frzOrd_Mrgn_curr;
			double mrgn_posi_ds_old = mrgn_posi_ds;
			int legPosition = 0;
			if (posi_curr != null){
				legPosition = posi_curr.getLeg_position();
			}
			double mrgn_posi_curr_old = RealRiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction1, 
					legPosition + unfrzVolume, PreSettlementPrice, captObj.getCurrency());
			double maxallmrgn_old = Math.max((frzOrd_Mrgn_curr_old + mrgn_posi_curr_old), (frzOrd_Mrgn_ds_old + mrgn_posi_ds_old));
			double maxposmrgn_old = Math.max(mrgn_posi_curr_old, mrgn_posi_ds_old);
			// Worked case: before the close the current position carries 500 with nothing pending
			// on it, and the opposite side has orders worth 300 with stored frozen margin 0, so
			// old = 500 - 500 = 0. After 3 of 5 lots close, the position carries 200; 300 now
			// outweighs 200, the opposite aggregate holds 300 - 200 = 100, and the method returns
			// 0 - 100 = -100, which the caller subtracts to raise frozen margin by 100.
			double frzMargin_old = maxallmrgn_old - maxposmrgn_old;
			
			double maxallmrgn = Math.max((frzOrd_Mrgn_curr + mrgn_posi_curr), (frzOrd_Mrgn_ds + mrgn_posi_ds));
			double maxposmrgn = Math.max(mrgn_posi_curr, mrgn_posi_ds);
			if ((frzOrd_Mrgn_curr + mrgn_posi_curr) > (frzOrd_Mrgn_ds + mrgn_posi_ds)){
				frzOrd_curr.setFrzMrgn(maxallmrgn - maxposmrgn);
				frzOrd_ds.setFrzMrgn(0D);
			}else if ((frzOrd_Mrgn_curr + mrgn_posi_curr) < (frzOrd_Mrgn_ds + mrgn_posi_ds)){
				frzOrd_curr.setFrzMrgn(0D);
				frzOrd_ds.setFrzMrgn(maxallmrgn - maxposmrgn);
			}else{
				if ("0".equals(Direction1)){
					frzOrd_curr.setFrzMrgn(maxallmrgn - maxposmrgn);
					frzOrd_ds.setFrzMrgn(0D);
				}else {
					frzOrd_curr.setFrzMrgn(0D);
					frzOrd_ds.setFrzMrgn(maxallmrgn - maxposmrgn);
				}
			}
			double frzMargin_new = frzOrd_curr.getFrzMrgn() + frzOrd_ds.getFrzMrgn();
			unfrzusedMargin = frzMargin_old - frzMargin_new;
			updFrzOrder(ordKey_ds, frzOrd_ds);
		}
		if (frzOrd_curr.getFrzVolume() <= 0){
			updFrzOrder(ordKey_curr, null);
		}else{
			updFrzOrder(ordKey_curr, frzOrd_curr);
		}
		return unfrzusedMargin;
	}

	
	/**
	 * Applies one futures order notification to the account capital and returns it. A first-seen
	 * order is charged an exchange fee and freezes fee, margin and position volume. For a known
	 * order, VolumeIncCancled is taken as the volume cancelled in this notification and the
	 * matching share is released, and a first move into status "5" charges another exchange fee.
	 * The capital is recalculated and saved at the end; an exception skips the save.
	 */
	private RealRiskAccountCapital calcRiskBaseOfrtnOrder_Futures(BasicOutputCollector collector, String BrokerID, String InvestorID,
			                  String AccountID, RiskInstrument inst, CIceOrderField ordInfo_old, CIceOrderField order){
		// Per-order key for the frozen record; calcRiskBaseOfrtnTrade_Futures rebuilds the same
		// key from the matched order to release amounts on fills.
		String ordkey = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" +  order.OrderSysID;
		// Fetched outside the try block, so a failure here reaches the catch in
		// calcRiskBaseOfrtnOrder instead.
		RealRiskAccountCapital captObj = riskUtilCommDataService.getAccountCapital(order.BrokerID, order.InvestorID, AccountID);
		try{
			double PreSettlementPrice = (double)0;
			if (ordInfo_old != null){//order already known
				if (order.VolumeIncCancled != 0){//cancelled volume: release frozen fee and margin
					double unfrzfee = 0D;
					double unfrzusedMargin = 0D;
					if ("3".equals(inst.getProductClass())){//combination instrument
						tmpRealFrzOrder tmpRealFrzOrder = getFrzOrderByKey_Init(ordkey);
						int init_FrzVolume = tmpRealFrzOrder.getFrzVolume();
						// For product class "3" open orders other than business type "f", the
						// frozen record holds twice the order volume, one lot per leg, so
						// cancelled volume is doubled too. Example: frozen margin 1000 over
						// recorded volume 4 with 1 lot cancelled releases 1000 / 4 * 1 * 2 = 500,
						// and frozen position drops by 2.
						if ((!"f".equals(order.BusinessType)) && ("0".equals(order.OffsetFlag))){
							if (init_FrzVolume > 0){
								unfrzfee = tmpRealFrzOrder.getFrzFee()/init_FrzVolume * order.VolumeIncCancled * 2;
							}
							if (init_FrzVolume > 0){
								unfrzusedMargin = tmpRealFrzOrder.getFrzMrgn()/init_FrzVolume * order.VolumeIncCancled * 2;
							}
							captObj.setFrozenPosition(captObj.getFrozenPosition() - order.VolumeIncCancled * 2);
						}else if ("f".equals(order.BusinessType)){
							if (init_FrzVolume > 0){
								unfrzfee = tmpRealFrzOrder.getFrzFee()/init_FrzVolume * order.VolumeIncCancled;
							}
							if (init_FrzVolume > 0){
								unfrzusedMargin = tmpRealFrzOrder.getFrzMrgn()/init_FrzVolume * order.VolumeIncCancled;
							}
							captObj.setFrozenPosition(captObj.getFrozenPosition() - order.VolumeIncCancled);
						}
					}else {
						// Only open orders froze anything, so cancelled volume with other offset
						// flags releases neither fee nor margin.
						if ("0".equals(order.OffsetFlag)){//open order
							tmpRealFrzOrder tmpRealFrzOrder = getFrzOrderByKey_Init(ordkey);
							int init_FrzVolume = tmpRealFrzOrder.getFrzVolume();
							PreSettlementPrice = getPreSettlementPrice(order.ExchangeID, order.InstrumentID);
							TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(order.BrokerID, order.InvestorID, order.ExchangeID, 
									inst.getProductID(), order.InstrumentID,order.HedgeFlag, inst);
							// CZCE margin is released through the pooled direction aggregates
							// rather than the per-order record; the fee still comes from the
							// per-order record below.
							if ("CZCE".equals(order.ExchangeID)){
								String Direction2 = "0";
								if ("0".equals(order.Direction)){
									Direction2 = "1";
								}
								String ordKey_curr = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + inst.getProductID() + "#" +
										   order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag;
								String ordKey_ds = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + inst.getProductID() + "#" +
										   order.InstrumentID + "#" + Direction2 + "#" + order.HedgeFlag;
								unfrzusedMargin = getUnFrzMrgnOfCZCE(ordKey_curr, ordKey_ds, order.Direction, order.VolumeIncCancled,PreSettlementPrice, inst,
														margin, captObj);
							}else{
								// Example: 900 frozen for 3 lots with 2 lots cancelled releases
								// 900 / 3 * 2 = 600; with a stored volume of 0 nothing is
								// released.
								if (init_FrzVolume > 0){
									unfrzusedMargin = tmpRealFrzOrder.getFrzMrgn()/init_FrzVolume * order.VolumeIncCancled;
								}
							}
							if (init_FrzVolume > 0){
								unfrzfee = tmpRealFrzOrder.getFrzFee()/init_FrzVolume * order.VolumeIncCancled;
							}
							captObj.setFrozenPosition(captObj.getFrozenPosition() - order.VolumeIncCancled);
						}
					}
					captObj.setFrozenFee(captObj.getFrozenFee() - unfrzfee);
					captObj.setFrozenMargin(captObj.getFrozenMargin() - unfrzusedMargin);
				}
				// Charged once, on the notification that first moves the order into status "5";
				// later notifications already in that status add nothing. New orders are charged
				// with code "1" instead of "3".
				if ((!"5".equals(ordInfo_old.OrderStatus)) && ("5".equals(order.OrderStatus))) {
					captObj.setOtherFee(captObj.getOtherFee()+riskUtilCommDataService.getRiskExchangeOthersFee(order.BrokerID,order.ExchangeID,
						inst.getProductID(),order.InstrumentID,inst.getVolumeMultiple(),"3",order.OffsetFlag,1,order.LimitPrice));
				}
			}else{//new order: freeze fee and margin
				// A new order is charged the exchange fee first, then its frozen amounts are
				// computed by instrument type.
				captObj.setOtherFee(captObj.getOtherFee()+riskUtilCommDataService.getRiskExchangeOthersFee(order.BrokerID,order.ExchangeID,
					inst.getProductID(),order.InstrumentID,inst.getVolumeMultiple(),"1",order.OffsetFlag,1,order.LimitPrice));
				double frzMargin = (double)0;
				double frzfee = (double)0;
				tmpRealFrzOrder tmpRealFrzOrder = new tmpRealFrzOrder(0D, 0, 0D);
				if ("3".equals(inst.getProductClass())){//combination instrument, legs parsed from "<type> <leg1>&<leg2>"
					// The combination ID must contain a space followed by two leg IDs joined by
					// "&". Any other shape throws, the catch below logs it, and the capital is not
					// saved.
					String tmpInstrumentID = inst.getInstrumentID().split(" ")[1];
					String InstrumentID1 = tmpInstrumentID.split("&")[0];
					String InstrumentID2 = tmpInstrumentID.split("&")[1];
					
					String Direction2 = "0";
					if ("0".equals(order.Direction)){
						Direction2 = "1";
					}						
					RiskInstrument inst1 = riskUtilCommDataService.getInstrument(order.ExchangeID, InstrumentID1);
					// An unknown leg ends processing before any freezing or saving; the exchange
					// fee already added stays on the returned object.
					if (inst1 == null){
						return captObj;
					}
					RiskInstrument inst2 = riskUtilCommDataService.getInstrument(order.ExchangeID, InstrumentID2);
					if (inst2 == null){
						return captObj;
					}
					TmpRiskClientMargin margin1 = riskUtilCommDataService.getMargin(order.BrokerID, order.InvestorID, 
							order.ExchangeID, inst1.getProductID(), InstrumentID1, order.HedgeFlag, inst1);
					TmpRiskClientFee feeObj1 = riskUtilCommDataService.getFee(order.BrokerID, order.InvestorID, order.ExchangeID, 
							inst1.getProductID(), InstrumentID1);
					TmpRiskClientMargin margin2 = riskUtilCommDataService.getMargin(order.BrokerID, order.InvestorID, 
							order.ExchangeID, inst2.getProductID(), InstrumentID2, order.HedgeFlag, inst2);
					TmpRiskClientFee feeObj2 = riskUtilCommDataService.getFee(order.BrokerID, order.InvestorID, order.ExchangeID, 
							inst2.getProductID(), InstrumentID2);
					// Each leg is priced at its own previous settlement price, with the variable
					// reassigned between the two legs; leg 2 is frozen in the direction opposite
					// to the order.
					PreSettlementPrice = getPreSettlementPrice(order.ExchangeID, InstrumentID1);
					double frzMargin1 = RealRiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin1, inst1, order.Direction, order.Volume, 
							PreSettlementPrice, captObj.getCurrency());
					double frzfee1 = RealRiskInvestorCapitalCalc.caclFreezeFeeOfOrder(feeObj1, inst1, order,
							PreSettlementPrice, captObj.getCurrency());
					PreSettlementPrice = getPreSettlementPrice(order.ExchangeID, InstrumentID2);
					double frzMargin2 = RealRiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin2, inst2, Direction2, order.Volume, 
							PreSettlementPrice, captObj.getCurrency());
					double frzfee2 = RealRiskInvestorCapitalCalc.caclFreezeFeeOfOrder(feeObj2, inst2, order,
							PreSettlementPrice, captObj.getCurrency());
					if ((!"f".equals(order.BusinessType)) && ("0".equals(order.OffsetFlag))){//both legs: larger margin, both fees
						// Both legs open at once: only the larger leg margin is frozen, but both
						// fees are. Example: leg margins 1200 and 900, fees 5 and 4, and volume 3
						// give frozen margin 1200, fee 9 and frozen position 6.
						if (frzMargin1 >= frzMargin2){
							frzMargin = frzMargin1;
						}else {
							frzMargin = frzMargin2;
						}
						frzfee = frzfee1 + frzfee2;
						captObj.setFrozenPosition(captObj.getFrozenPosition() + order.Volume * 2);
						tmpRealFrzOrder.setFrzMrgn(frzMargin);
						tmpRealFrzOrder.setFrzMrgn1(frzMargin1);
						tmpRealFrzOrder.setFrzMrgn2(frzMargin2);
						tmpRealFrzOrder.setFrzFee(frzfee);
						tmpRealFrzOrder.setFrzVolume(order.Volume * 2);
						updFrzOrder(ordkey, tmpRealFrzOrder);
					}else if ("f".equals(order.BusinessType)){
						// Business type "f" freezes a single leg: offset flag "0" uses leg 1 and
						// any other flag uses leg 2. Other business types with non-open flags
						// freeze nothing and store no record.
						if ("0".equals(order.OffsetFlag)){
							frzMargin = frzMargin1;
							frzfee = frzfee1;
						}else {
							frzMargin = frzMargin2;
							frzfee = frzfee2;
						}
						tmpRealFrzOrder.setFrzFee(frzfee);
						tmpRealFrzOrder.setFrzMrgn(frzMargin);
						tmpRealFrzOrder.setFrzVolume(order.Volume);
						updFrzOrder(ordkey, tmpRealFrzOrder);
						captObj.setFrozenPosition(captObj.getFrozenPosition() + order.Volume);
					}
				}else {
					// Single instruments freeze only for open orders; close orders carry only the
					// exchange fee charged above.
					if ("0".equals(order.OffsetFlag)){//open order
						PreSettlementPrice = getPreSettlementPrice(order.ExchangeID, order.InstrumentID);
						TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(order.BrokerID, order.InvestorID, order.ExchangeID, 
								inst.getProductID(), order.InstrumentID, order.HedgeFlag, inst);
						TmpRiskClientFee feeObj = riskUtilCommDataService.getFee(order.BrokerID, order.InvestorID, order.ExchangeID, 
								inst.getProductID(), order.InstrumentID);
						frzfee = RealRiskInvestorCapitalCalc.caclFreezeFeeOfOrder(feeObj, inst, order, 
								PreSettlementPrice, captObj.getCurrency());
						if ("CZCE".equals(order.ExchangeID)) {
					    	// For CZCE the amount added is the netted change from
					    	// getFrzMrgnOfCZCE, which can be 0 or negative when the opposite side
					    	// already carries more margin; that change is also what the per-order
					    	// record stores.
					    	frzMargin = getFrzMrgnOfCZCE(order,PreSettlementPrice, inst,margin,frzfee,captObj);
						}else {
							frzMargin = RealRiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin, inst, order.Direction, order.Volume, 
									PreSettlementPrice, captObj.getCurrency());
						}
						tmpRealFrzOrder.setFrzMrgn(frzMargin);
						tmpRealFrzOrder.setFrzVolume(order.Volume);
						tmpRealFrzOrder.setFrzFee(frzfee);
						updFrzOrder(ordkey, tmpRealFrzOrder);
						captObj.setFrozenPosition(captObj.getFrozenPosition() + order.Volume);
					}
				}
				captObj.setFrozenFee(captObj.getFrozenFee() + frzfee);
				captObj.setFrozenMargin(captObj.getFrozenMargin() + frzMargin);
			}
			// If no frozen position remains, or proportional releases pushed a total below zero,
			// both frozen fee and frozen margin are reset to 0.
			if ((captObj.getFrozenPosition() <= 0) || (captObj.getFrozenFee() < 0) || (captObj.getFrozenMargin() < 0)){
				captObj.setFrozenFee(0D);
				captObj.setFrozenMargin(0D);   
			}

			// Derived totals are refreshed before the capital is saved under
			// broker#investor#account.
			RealRiskInvestorCapitalCalc.recalcAccountCapital(captObj);

			riskUtilCommDataService.saveRiskCapital(order.BrokerID + "#" + order.InvestorID + "#" + AccountID, captObj);
		}catch(Exception e){
			// Errors are logged and printed; the save above is skipped and the object is returned
			// as far as it was updated.
			logger.error(e);
			System.out.println("calcRiskBaseOfrtnOrder_Futures:" + e.toString());
		}
		return captObj;
	}
	
	private RealRiskAccountCapital calcRiskBaseOfrtnOrder_Stocks(BasicOutputCollector collector, String BrokerID, 
			String InvestorID, String AccountID, RiskInstrument inst, CIceOrderField ordInfo_old, CIceOrderField order){
		return null;
	}
	
	/**
	 * Entry point for order notifications. It rejects orders that fail isValidOrder, unknown
	 * instruments and investors without an account, then reads the previously stored version of
	 * the order, dispatches by product class, and finally stores the new version. Returns null for
	 * rejected orders and for product class "2"; otherwise it returns the result of the chosen
	 * handler.
	 */
	public RealRiskAccountCapital calcRiskBaseOfrtnOrder(BasicOutputCollector collector, RiskInstrument instr, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		RealRiskAccountCapital captObj = null;
		try{
			// The payload must be a CIceOrderField; another type throws ClassCastException, which
			// is logged, and null is returned.
			CIceOrderField order = (CIceOrderField) dataObj.object;
			if (!riskUtilCommDataService.isValidOrder(BrokerID,order.UserID)){
				return captObj;
			}
			if (instr == null){
				logger.error("calcRiskBaseOfrtnOrder:not found instrument info."+ order.ExchangeID + ":" + order.InstrumentID); 
				return captObj;
			}
			String AccountID = riskUtilCommDataService.getInvestorAccountId(order.BrokerID,order.InvestorID);
			if (PsUtil.isNullOrBlank(AccountID)){
				logger.error("not found AccountID."+ order.BrokerID + ":" + order.InvestorID); 
				return captObj;
			}
			// Must run before saveRiskOrderDtlByHash below; swapping them would make every
			// notification look like a known order and skip the initial freeze.
			CIceOrderField ordInfo_old = riskUtilCommDataService.getOrderInfoByOrderByHash(order);
			
			if ("2".equals(instr.getProductClass())){
				calcRiskBaseOfrtnOrder_Options(collector, BrokerID, InvestorID, AccountID, instr, ordInfo_old, order);
			}else if (riskUtilCommDataService.isFutures(instr.getProductClass())){
				captObj = calcRiskBaseOfrtnOrder_Futures(collector, BrokerID, InvestorID, AccountID, instr, ordInfo_old, order);
			}else {
				captObj = calcRiskBaseOfrtnOrder_Stocks(collector, BrokerID, InvestorID, AccountID, instr, ordInfo_old, order);
			}
			// Stored even when the handler caught an error, so the next notification for this
			// order is treated as an update.
			riskUtilCommDataService.saveRiskOrderDtlByHash(order, instr.getProductID());
		}catch(Exception e){
			logger.error(e);
		}
		return captObj;
	}
	
	//matches a filled leg of a combination order with its pending opposite leg and books the combined position
	private double updOpenCombPosition(CIceOrderField ordInfo_old, RiskInstrument inst, CIceTradeField Trade, RealRiskInvestorPosition PosObj,
			                         double PreSettlementPrice, double usedMargin,int currSeq, HashMap<String,RealRiskInvestorPosition> posiChaiTable,
			                         RealRiskAccountCapital captObj){
		// Called for each open fill of a combination order with trade type "2" and business type
		// not "f". A pending record per OrderSysID keeps filled but unmatched volume, Position1 on
		// leg 1 and Position2 on leg 2. When a fill on one leg meets pending volume on the other
		// leg in the opposite direction, the matched volume becomes a combination detail and moves
		// from leg to combined volume on both positions. Returns the larger leg margin of the
		// match, or 0 when nothing matched.
		double unFrzusedMargin = 0D;
		// Without the matched order nothing is recorded, and PosObj's leg volume and leg margin
		// are left untouched.
		if (ordInfo_old == null){
			return unFrzusedMargin;
		}
		
		// Leg IDs come from the order's combination ID in the "<type> <leg1>&<leg2>" layout; other
		// layouts throw into the caller's catch.
		String tmpInstrumentID = ordInfo_old.InstrumentID.split(" ")[1];
		String InstrumentID1 = tmpInstrumentID.split("&")[0];
		String InstrumentID2 = tmpInstrumentID.split("&")[1];
		
		double Margin = (double)0;
		double Margin1 = (double)0;
		double Margin2 = (double)0;
		RealRiskInvestorPosition PosObj_lw = null;
		
		// The leg instruments are not checked for null, so an unknown leg raises an exception
		// handled by the caller.
		RiskInstrument inst1 = riskUtilCommDataService.getInstrument(Trade.ExchangeID, InstrumentID1);
		RiskInstrument inst2 = riskUtilCommDataService.getInstrument(Trade.ExchangeID, InstrumentID2);
		
		TmpRiskClientMargin margin1 = riskUtilCommDataService.getMargin(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID, 
				inst1.getProductID(), InstrumentID1, Trade.HedgeFlag, inst1);
		TmpRiskClientMargin margin2 = riskUtilCommDataService.getMargin(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID, 
				inst2.getProductID(), InstrumentID2, Trade.HedgeFlag, inst2);
		String trdkey = "";
		// The other leg is expected in the direction opposite to this fill.
		String tmpDirection = "0";
		if ("0".equals(Trade.Direction)){
			tmpDirection = "1";
		}
		TmpRiskCombPositionDetail tmpcomPositDtl = riskUtilCommDataService.getRiskCombPositionOfInvestorOfTmp(Trade.BrokerID, 
				Trade.InvestorID, Trade.OrderSysID);
		RealRiskCombPositionDetail combPosi = null;
		// On the first fill the fill is stored as pending on its own leg, and the other leg's
		// pending volume starts at 0. A fill whose instrument is neither leg creates no record,
		// but PosObj still gains the volume and margin.
		if (tmpcomPositDtl == null){//first fill of this order: remember it as pending
			if (InstrumentID1.equals(Trade.InstrumentID)){
				tmpcomPositDtl = new TmpRiskCombPositionDetail(Trade.BrokerID, Trade.InvestorID,
						Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID,
						Trade.InstrumentID, Trade.Direction, Trade.TradeVolume, 
						InstrumentID2, tmpDirection, 0, Trade.OrderSysID);
			}else if (InstrumentID2.equals(Trade.InstrumentID)){
				tmpcomPositDtl = new TmpRiskCombPositionDetail(Trade.BrokerID, Trade.InvestorID,
						Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID,
						InstrumentID1, tmpDirection, 0, 
						Trade.InstrumentID, Trade.Direction, Trade.TradeVolume, Trade.OrderSysID);
			}
			
			PosObj.setLeg_position(PosObj.getLeg_position() + Trade.TradeVolume);
			PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() + usedMargin);
		}else{
			// The fill's margin is added first; the matched part is subtracted again further down.
			PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() + usedMargin);
			if (InstrumentID1.equals(Trade.InstrumentID)){//fill on the first leg
				trdkey = InstrumentID2 + "#" + tmpDirection;
				// A match needs the pending record's leg 2 to be exactly InstrumentID2 with the
				// direction opposite to this fill.
				if (trdkey.equals(tmpcomPositDtl.getInstrumentID2() + "#" + tmpcomPositDtl.getDirection2())){
					tmpcomPositDtl.setInstrumentID1(InstrumentID1);
					tmpcomPositDtl.setDirection1(Trade.Direction);
					
					double PreSettlementPrice_lw = getPreSettlementPrice(Trade.ExchangeID, InstrumentID2);
					// The fill covers all pending leg-2 volume, so that volume is combined and the
					// excess stays pending on leg 1. Example: Position2 3 and a fill of 5 on leg 1
					// give a combination of 3, Position1 2 and Position2 0.
					if (Trade.TradeVolume >= tmpcomPositDtl.getPosition2()){
						Margin1 = RealRiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice, inst1.getVolumeMultiple(), 
								Trade.Direction, tmpcomPositDtl.getPosition2(), inst1, captObj.getCurrency());
						Margin2 = RealRiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice_lw, inst2.getVolumeMultiple(), 
								tmpcomPositDtl.getDirection2(), tmpcomPositDtl.getPosition2(), inst2, captObj.getCurrency());
						// Combination margin is the larger of the two leg margins; each leg's own
						// margin is kept on the detail for later splitting.
						if (Margin1 > Margin2){
							Margin = Margin1;
						}else {
							Margin = Margin2;
						}
						
						combPosi = new RealRiskCombPositionDetail(MemDataStruct.tradingday, Trade.BrokerID, 
								Trade.InvestorID, PosObj.getAccountID(), Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID, 
								InstrumentID1, Trade.Direction, PreSettlementPrice, Margin1, InstrumentID2, 
								tmpcomPositDtl.getDirection2(), PreSettlementPrice_lw, Margin2, tmpcomPositDtl.getPosition2(), Margin,
								inst1.getProductID(), inst2.getProductID(), inst1.getVolumeMultiple(), inst2.getVolumeMultiple(),
								PreSettlementPrice, PreSettlementPrice_lw);
						// These keys follow the position key layout, so updCloseCombPosition can
						// find combinations touching a position and getPosition can load each leg.
						String posiKey1 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#" + combPosi.getExchID() + "#" + combPosi.getProductID1() + "#" + 
								combPosi.getInstrumentID1() + "#" + combPosi.getDirection1() + "#" + combPosi.getHedgeFlag();
						String posiKey2 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#" + combPosi.getExchID() + "#" + combPosi.getProductID2() + "#" + 
								combPosi.getInstrumentID2() + "#" + combPosi.getDirection2() + "#" + combPosi.getHedgeFlag();
						combPosi.setPosiKey1(posiKey1);
						combPosi.setPosiKey2(posiKey2);
						
						tmpcomPositDtl.setPosition1(Trade.TradeVolume - tmpcomPositDtl.getPosition2());
						PosObj.setComb_position(PosObj.getComb_position() + tmpcomPositDtl.getPosition2());
						PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() - Margin1);
						if (PosObj.getLegUsedMargin() < 0D){
							PosObj.setLegUsedMargin(0D);
						}
						
						// The opposite leg's position is loaded by key and is not checked for
						// null.
						PosObj_lw = riskUtilCommDataService.getPosition(combPosi.getBrokerID(), combPosi.getInvestorID(), combPosi.getPosiKey2());
						PosObj_lw.setComb_position(PosObj_lw.getComb_position() + tmpcomPositDtl.getPosition2());
						PosObj_lw.setLegUsedMargin(PosObj_lw.getLegUsedMargin() - Margin2);
						if (PosObj_lw.getLegUsedMargin() < 0D){
							PosObj_lw.setLegUsedMargin(0D);
						}
						tmpcomPositDtl.setPosition2(0);
					}else{
						if ("0".equals(Trade.Direction)){
							Margin1 = RealRiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice, inst1.getVolumeMultiple(), 
									Trade.Direction, Trade.TradeVolume, inst1, captObj.getCurrency());
							Margin2 = RealRiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice_lw, inst2.getVolumeMultiple(), 
									tmpcomPositDtl.getDirection2(), Trade.TradeVolume, inst2, captObj.getCurrency());
						}else {
							Margin1 = RealRiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice, inst1.getVolumeMultiple(), 
									Trade.Direction, Trade.TradeVolume, inst1, captObj.getCurrency());
							Margin2 = RealRiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice_lw, inst2.getVolumeMultiple(), 
									tmpcomPositDtl.getDirection2(), Trade.TradeVolume, inst2, captObj.getCurrency());
						}
						
						if (Margin1 > Margin2){
							Margin = Margin1;
						}else {
							Margin = Margin2;
						}
						
						combPosi = new RealRiskCombPositionDetail(MemDataStruct.tradingday, Trade.BrokerID, 
								Trade.InvestorID, PosObj.getAccountID(), Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID, 
								InstrumentID1, Trade.Direction, PreSettlementPrice, Margin1, InstrumentID2, 
								tmpcomPositDtl.getDirection2(), PreSettlementPrice_lw, Margin2, Trade.TradeVolume, Margin,
								inst1.getProductID(), inst2.getProductID(), inst1.getVolumeMultiple(), inst2.getVolumeMultiple(),
								PreSettlementPrice, PreSettlementPrice_lw);
						String posiKey1 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#" + combPosi.getExchID() + "#" + combPosi.getProductID1() + "#" + 
								combPosi.getInstrumentID1() + "#" + combPosi.getDirection1() + "#" + combPosi.getHedgeFlag();
						String posiKey2 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#" + combPosi.getExchID() + "#" + combPosi.getProductID2() + "#" + 
								combPosi.getInstrumentID2() + "#" + combPosi.getDirection2() + "#" + combPosi.getHedgeFlag();
						combPosi.setPosiKey1(posiKey1);
						combPosi.setPosiKey2(posiKey2);
						
						tmpcomPositDtl.setPosition2(tmpcomPositDtl.getPosition2() - Trade.TradeVolume);
						PosObj.setComb_position(PosObj.getComb_position() + Trade.TradeVolume);
						PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() - Margin1);
						if (PosObj.getLegUsedMargin() < 0D){
							PosObj.setLegUsedMargin(0D);
						}
						
						PosObj_lw = riskUtilCommDataService.getPosition(combPosi.getBrokerID(), combPosi.getInvestorID(), combPosi.getPosiKey2());
						PosObj_lw.setComb_position(PosObj_lw.getComb_position() + Trade.TradeVolume);
						PosObj_lw.setLegUsedMargin(PosObj_lw.getLegUsedMargin() - Margin2);
						if (PosObj_lw.getLegUsedMargin() < 0D){
							PosObj_lw.setLegUsedMargin(0D);
						}
						tmpcomPositDtl.setPosition1(0);
					}
					
					// Leg volume is recomputed as total minus combined volume. If the opposite
					// position holds less than its combined volume, its total is raised to
					// combined plus leg volume and its leg margin is recomputed from its leg
					// volume.
					PosObj.setLeg_position(PosObj.getPosition() - PosObj.getComb_position());
					if (PosObj_lw.getPosition() >= PosObj_lw.getComb_position()){
						PosObj_lw.setLeg_position(PosObj_lw.getPosition() - PosObj_lw.getComb_position());
					}else {
						PosObj_lw.setPosition(PosObj_lw.getComb_position() + PosObj_lw.getLeg_position());
						PosObj_lw.setLegUsedMargin(RealRiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice_lw,
								inst2.getVolumeMultiple(), PosObj_lw.getDirection(), PosObj_lw.getLeg_position(), inst2, captObj.getCurrency()));
						if (PosObj_lw.getLegUsedMargin() < 0D){
							PosObj_lw.setLegUsedMargin(0D);
						}
					}
					
					// Both positions go into posiChaiTable so the caller recalculates margin for
					// each of them.
					posiChaiTable.put(combPosi.getPosiKey1(), PosObj);
					posiChaiTable.put(combPosi.getPosiKey2(), PosObj_lw);
					
					// The caller treats a positive value as a match. When a frozen record with
					// volume exists, the caller replaces it with the fill's proportional frozen
					// margin; otherwise this margin itself is released.
					unFrzusedMargin = Margin;
				}else{//no matching opposite leg yet
					// No opposite pending volume matches, so the fill is only added to leg 1's
					// pending volume.
					tmpcomPositDtl.setPosition1(tmpcomPositDtl.getPosition1() + Trade.TradeVolume);
				}
			}else if (InstrumentID2.equals(Trade.InstrumentID)){//fill on the second leg
				// Mirror of the leg-1 branch with roles swapped: leg 1 is now the pending side and
				// PosObj belongs to leg 2.
				trdkey = InstrumentID1 + "#" + tmpDirection;
				if (trdkey.equals(tmpcomPositDtl.getInstrumentID1() + "#" + tmpcomPositDtl.getDirection1())){
					tmpcomPositDtl.setInstrumentID2(InstrumentID2);
					tmpcomPositDtl.setDirection2(Trade.Direction);
					
					double PreSettlementPrice_lw = getPreSettlementPrice(Trade.ExchangeID, InstrumentID1);
					if (Trade.TradeVolume >= tmpcomPositDtl.getPosition1()){
						Margin1 = RealRiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice_lw, inst1.getVolumeMultiple(), 
								tmpcomPositDtl.getDirection1(), tmpcomPositDtl.getPosition1(), inst1, captObj.getCurrency());
						Margin2 = RealRiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice, inst2.getVolumeMultiple(), 
								Trade.Direction, tmpcomPositDtl.getPosition1(), inst2, captObj.getCurrency());
						if (Margin1 > Margin2){
							Margin = Margin1;
						}else {
							Margin = Margin2;
						}
						
						combPosi = new RealRiskCombPositionDetail(MemDataStruct.tradingday, Trade.BrokerID, 
								Trade.InvestorID, PosObj.getAccountID(), Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID, 
								InstrumentID1, tmpcomPositDtl.getDirection1(), PreSettlementPrice_lw, Margin1, InstrumentID2, 
								Trade.Direction, PreSettlementPrice, Margin2, tmpcomPositDtl.getPosition1(), Margin,
								inst1.getProductID(), inst2.getProductID(), inst1.getVolumeMultiple(), inst2.getVolumeMultiple(),
								PreSettlementPrice_lw, PreSettlementPrice);
						String posiKey1 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#" + combPosi.getExchID() + "#" + combPosi.getProductID1() + "#" + 
								combPosi.getInstrumentID1() + "#" + combPosi.getDirection1() + "#" + combPosi.getHedgeFlag();
						String posiKey2 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#" + combPosi.getExchID() + "#" + combPosi.getProductID2() + "#" + 
								combPosi.getInstrumentID2() + "#" + combPosi.getDirection2() + "#" + combPosi.getHedgeFlag();
						combPosi.setPosiKey1(posiKey1);
						combPosi.setPosiKey2(posiKey2);
						
						tmpcomPositDtl.setPosition2(Trade.TradeVolume - tmpcomPositDtl.getPosition1());
						PosObj.setComb_position(PosObj.getComb_position() + tmpcomPositDtl.getPosition1());
						PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() - Margin2);
						if (PosObj.getLegUsedMargin() < 0D){
							PosObj.setLegUsedMargin(0D);
						}
						
						PosObj_lw = riskUtilCommDataService.getPosition(combPosi.getBrokerID(), combPosi.getInvestorID(), combPosi.getPosiKey1());
						PosObj_lw.setComb_position(PosObj_lw.getComb_position() + tmpcomPositDtl.getPosition1());
						PosObj_lw.setLegUsedMargin(PosObj_lw.getLegUsedMargin() - Margin1);
						if (PosObj_lw.getLegUsedMargin() < 0D){
							PosObj_lw.setLegUsedMargin(0D);
						}
						tmpcomPositDtl.setPosition1(0);
					}else{
						Margin1 = RealRiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice_lw, inst1.getVolumeMultiple(), 
								tmpcomPositDtl.getDirection1(), Trade.TradeVolume, inst1, captObj.getCurrency());
						Margin2 = RealRiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice, inst2.getVolumeMultiple(), 
								Trade.Direction, Trade.TradeVolume, inst2, captObj.getCurrency());
						if (Margin1 > Margin2){
							Margin = Margin1;
						}else {
							Margin = Margin2;
						}
						
						combPosi = new RealRiskCombPositionDetail(MemDataStruct.tradingday, Trade.BrokerID, 
								Trade.InvestorID, PosObj.getAccountID(), Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID, 
								InstrumentID1, tmpcomPositDtl.getDirection1(), PreSettlementPrice_lw, Margin1, InstrumentID2, 
								Trade.Direction, PreSettlementPrice, Margin2, Trade.TradeVolume, Margin,
								inst1.getProductID(), inst2.getProductID(), inst1.getVolumeMultiple(), inst2.getVolumeMultiple(),
								PreSettlementPrice_lw, PreSettlementPrice);
						String posiKey1 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#" + combPosi.getExchID() + "#" + combPosi.getProductID1() + "#" + 
								combPosi.getInstrumentID1() + "#" + combPosi.getDirection1() + "#" + combPosi.getHedgeFlag();
						String posiKey2 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#" + combPosi.getExchID() + "#" + combPosi.getProductID2() + "#" + 
								combPosi.getInstrumentID2() + "#" + combPosi.getDirection2() + "#" + combPosi.getHedgeFlag();
						combPosi.setPosiKey1(posiKey1);
						combPosi.setPosiKey2(posiKey2);
						
						tmpcomPositDtl.setPosition1(tmpcomPositDtl.getPosition1() - Trade.TradeVolume);
						PosObj.setComb_position(PosObj.getComb_position() + Trade.TradeVolume);
						PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() - Margin2);
						if (PosObj.getLegUsedMargin() < 0D){
							PosObj.setLegUsedMargin(0D);
						}
						
						PosObj_lw = riskUtilCommDataService.getPosition(combPosi.getBrokerID(), combPosi.getInvestorID(), combPosi.getPosiKey1());
						PosObj_lw.setComb_position(PosObj_lw.getComb_position() + Trade.TradeVolume);
						PosObj_lw.setLegUsedMargin(PosObj_lw.getLegUsedMargin() - Margin1);
						if (PosObj_lw.getLegUsedMargin() < 0D){
							PosObj_lw.setLegUsedMargin(0D);
						}
						tmpcomPositDtl.setPosition2(0);
					}
					
					PosObj.setLeg_position(PosObj.getPosition() - PosObj.getComb_position());
					if (PosObj_lw.getPosition() >= PosObj_lw.getComb_position()){
						PosObj_lw.setLeg_position(PosObj_lw.getPosition() - PosObj_lw.getComb_position());
					}else {
						PosObj_lw.setPosition(PosObj_lw.getComb_position() + PosObj_lw.getLeg_position());
						PosObj_lw.setLegUsedMargin(RealRiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice_lw,
								inst1.getVolumeMultiple(), PosObj_lw.getDirection(), PosObj_lw.getLeg_position(), inst1, captObj.getCurrency()));
						if (PosObj_lw.getLegUsedMargin() < 0D){
							PosObj_lw.setLegUsedMargin(0D);
						}
					}
					
					unFrzusedMargin = Margin;
					posiChaiTable.put(combPosi.getPosiKey2(), PosObj);
					posiChaiTable.put(combPosi.getPosiKey1(), PosObj_lw);
				}else{//no matching opposite leg yet
					tmpcomPositDtl.setPosition2(tmpcomPositDtl.getPosition2() + Trade.TradeVolume);
				}
			}
		}
		
		if (tmpcomPositDtl != null){//drop the pending entry once both legs are fully matched
			// The pending record is removed once both pending volumes are 0 and saved otherwise.
			if ((tmpcomPositDtl.getPosition1() == 0) && (tmpcomPositDtl.getPosition2() == 0)){
				riskUtilCommDataService.saveRiskCombPositionOfInvestorOfTmp(Trade.BrokerID, Trade.InvestorID, 
						Trade.OrderSysID, null);
			}else{
				riskUtilCommDataService.saveRiskCombPositionOfInvestorOfTmp(Trade.BrokerID, Trade.InvestorID, 
						Trade.OrderSysID, tmpcomPositDtl);
			}
		}
		
		if (combPosi != null){
			combPosi.setPositionPrice1(combPosi.getPositionPrice1());
			combPosi.setPositionPrice2(combPosi.getPositionPrice2());
			// The detail id is the trade's sequence offset by MemDataStruct.initcombSeq.
			combPosi.setDtlId(new Long(currSeq + MemDataStruct.initcombSeq));
			riskUtilCommDataService.saveRiskCombPositionOfInvestor(combPosi);
			// The opposite leg's position is saved under its own key: key 2 when the fill was on
			// leg 1, key 1 otherwise.
			if (InstrumentID1.equals(Trade.InstrumentID)){
				riskUtilCommDataService.savePositionListTable(combPosi.getBrokerID(), combPosi.getInvestorID(), combPosi.getPosiKey2(), 
						PosObj_lw);
			}else{
				riskUtilCommDataService.savePositionListTable(combPosi.getBrokerID(), combPosi.getInvestorID(), combPosi.getPosiKey1(), 
						PosObj_lw);
			}
		}
		
		return unFrzusedMargin;
	}
	
	//splits combined positions when a close exceeds the single-leg volume; returns the affected opposite-leg positions
	private HashMap<String,RealRiskInvestorPosition> updCloseCombPosition(RiskInstrument inst, CIceTradeField Trade, 
			                                                                   RealRiskInvestorPosition currPosObj,String currPosikey){
		// Volume that single-leg holdings cannot cover; both callers reach this only when leg
		// volume is below the traded volume, so it is positive. Example: leg volume 2 and a close
		// of 5 leave 3 to take from combinations.
		int remainVolumn = Trade.TradeVolume - currPosObj.getLeg_position();
		
		HashMap<String,RealRiskInvestorPosition> PosObj_ds = new HashMap<String,RealRiskInvestorPosition>();
		
		// Combinations are consumed in list order, skipping empty ones and those with neither leg
		// key equal to currPosikey.
		List<RealRiskCombPositionDetail> comblist = riskUtilCommDataService.getRiskCombPositionOfInvestor(Trade.BrokerID, Trade.InvestorID);
		if (comblist != null){
			for (RealRiskCombPositionDetail comb : comblist) {
				if (comb.getPosition() == 0)
					continue;
				if (!currPosikey.equals(comb.getPosiKey1()) && (!currPosikey.equals(comb.getPosiKey2())))
					continue;
				
				// Partial split, with margins shrinking in proportion. Example: a combination of 4
				// with margins 800 and 600 and remainVolumn 1 leaves 3 lots with 600 and 450 and
				// combination margin 600; 200 and 150 go back as leg margin to the two positions.
				if (comb.getPosition() >= remainVolumn){//this combination covers the rest
					int tmpPosiCnt = comb.getPosition();
					double old_margin1 = comb.getMargin1();
					double old_margin2 = comb.getMargin2();
					
					comb.setPosition(comb.getPosition() - remainVolumn);
					
					double margin1 = comb.getMargin1()/tmpPosiCnt * comb.getPosition();
					double margin2 = comb.getMargin2()/tmpPosiCnt * comb.getPosition();
					double margin = (double)0;
					
					if (margin1 > margin2){
						margin = margin1;
					}else {
						margin = margin2;
					}
					comb.setMargin(margin);
					comb.setMargin1(margin1);
					comb.setMargin2(margin2);
					
					if ((comb.getPosition() == 0)){
						comb.setPositionPrice1((double)0);
						comb.setPositionPrice2((double)0);
					}
					
					// The opposite leg gets the split volume back as single-leg volume; the
					// callers zero the current position's leg margin right after this call.
					if (currPosikey.equals(comb.getPosiKey1())){
						RealRiskInvestorPosition PosObj2 = riskUtilCommDataService.getPosition(comb.getBrokerID(), comb.getInvestorID(), comb.getPosiKey2());
						PosObj2.setLeg_position(PosObj2.getLeg_position() + remainVolumn);
						PosObj2.setComb_position(PosObj2.getComb_position() - remainVolumn);
						
						double legmargin1 = old_margin1/tmpPosiCnt * remainVolumn;
						double legmargin2 = old_margin2/tmpPosiCnt * remainVolumn;
						PosObj2.setLegUsedMargin(PosObj2.getLegUsedMargin() + legmargin2);
						currPosObj.setLegUsedMargin(currPosObj.getLegUsedMargin() + legmargin1);
						
						PosObj_ds.put(comb.getPosiKey2(), PosObj2);
						
						riskUtilCommDataService.savePositionListTable(comb.getBrokerID(), comb.getInvestorID(), comb.getPosiKey2(), PosObj2);
					}else if (currPosikey.equals(comb.getPosiKey2())){
						RealRiskInvestorPosition PosObj1 = riskUtilCommDataService.getPosition(comb.getBrokerID(), comb.getInvestorID(), comb.getPosiKey1());
						PosObj1.setLeg_position(PosObj1.getLeg_position() + remainVolumn);
						PosObj1.setComb_position(PosObj1.getComb_position() - remainVolumn);
						
						double legmargin1 = old_margin1/tmpPosiCnt * remainVolumn;
						double legmargin2 = old_margin2/tmpPosiCnt * remainVolumn;
						PosObj1.setLegUsedMargin(PosObj1.getLegUsedMargin() + legmargin1);
						currPosObj.setLegUsedMargin(currPosObj.getLegUsedMargin() + legmargin2);
						
						PosObj_ds.put(comb.getPosiKey1(), PosObj1);
						
						riskUtilCommDataService.savePositionListTable(comb.getBrokerID(), comb.getInvestorID(), comb.getPosiKey1(), PosObj1);
					}
					
					// This combination covered the rest, so no further combinations are touched.
					break;
				}else {//this combination is dissolved completely
					if (currPosikey.equals(comb.getPosiKey1())){
						RealRiskInvestorPosition PosObj2 = riskUtilCommDataService.getPosition(comb.getBrokerID(), comb.getInvestorID(), comb.getPosiKey2());
						PosObj2.setLeg_position(PosObj2.getLeg_position() + comb.getPosition());
						PosObj2.setComb_position(PosObj2.getComb_position() - comb.getPosition());
						PosObj2.setLegUsedMargin(PosObj2.getLegUsedMargin() + comb.getMargin2());
						currPosObj.setLegUsedMargin(currPosObj.getLegUsedMargin() + comb.getMargin1());
						
						PosObj_ds.put(comb.getPosiKey2(), PosObj2);
						
						riskUtilCommDataService.savePositionListTable(comb.getBrokerID(), comb.getInvestorID(), comb.getPosiKey2(), PosObj2);
					}else if (currPosikey.equals(comb.getPosiKey2())){
						RealRiskInvestorPosition PosObj1 = riskUtilCommDataService.getPosition(comb.getBrokerID(), comb.getInvestorID(), comb.getPosiKey1());
						PosObj1.setLeg_position(PosObj1.getLeg_position() + comb.getPosition());
						PosObj1.setComb_position(PosObj1.getComb_position() - comb.getPosition());
						PosObj1.setLegUsedMargin(PosObj1.getLegUsedMargin() + comb.getMargin1());
						currPosObj.setLegUsedMargin(currPosObj.getLegUsedMargin() + comb.getMargin2());
						
						PosObj_ds.put(comb.getPosiKey1(), PosObj1);
						
						riskUtilCommDataService.savePositionListTable(comb.getBrokerID(), comb.getInvestorID(), comb.getPosiKey1(), PosObj1);
					}
					
					// remainVolumn must be reduced before the combination is zeroed, since it
					// reads the combination's volume.
					remainVolumn = remainVolumn - comb.getPosition();
					comb.setPosition(0);
					comb.setMargin((double)0);
					comb.setMargin1((double)0);
					comb.setMargin2((double)0);
					comb.setPositionPrice1((double)0);
					comb.setPositionPrice2((double)0);
				}
			}
		}
		
		// The whole list is saved back, zeroed entries included.
		riskUtilCommDataService.saveRiskCombPositionListOfInvestor(Trade.BrokerID, Trade.InvestorID, comblist);
		
		// Only opposite-leg positions are returned; the caller adds the current position itself
		// when recalculating margins.
		return PosObj_ds;
	}
	
	/**
	 * Applies one futures trade to its position and the account capital. otype "riskRtnTrade" is a
	 * real fill that also releases the order's frozen fee and margin and queues the trade.
	 * "riskRtnErrOrder" and "riskRtnCancelOrder" undo the fee and close profit stored on the
	 * pre-trade record. Other otype values update position and capital without frozen releases.
	 * Exceptions are logged and printed, leaving the objects partly updated.
	 */
	private void calcRiskBaseOfrtnTrade_Futures(BasicOutputCollector collector, String BrokerID, String InvestorID, 
			                                    RealRiskAccountCapital captObj, RealRiskMarketData market, 
			                                    RiskInstrument inst, CIceTradeField Trade,
			                                    RealRiskInvestorPosition PosObj, int currSeq,String otype){
		double marketLastPrice = (double)0;
		double PreSettlementPrice = (double)0;
		if (market != null){
			marketLastPrice = market.getLastPrice();
			PreSettlementPrice = market.getPreSettlementPrice();
		}
		
		CIceOrderField ordInfo_old = null;
		String BusinessType = "";
		String ordkey_old = "";
		// Only open trades are matched to their order; for closes, ordkey_old and BusinessType
		// stay empty.
		if ("0".equals(Trade.OffsetFlag)){//open trade
			ordInfo_old = riskUtilCommDataService.getOrderInfoByTradeByHash(Trade);
		    if (ordInfo_old != null){
		    	BusinessType = ordInfo_old.BusinessType;
		    	ordkey_old = ordInfo_old.BrokerID + "#" + ordInfo_old.InvestorID + "#" + ordInfo_old.ExchangeID + "#" +  ordInfo_old.OrderSysID;
		    }else {
				BusinessType = Trade.BusinessType;
			}
		}
		String currPosikey = riskUtilCommDataService.getPoskey(Trade, inst);
		double oldtmpfee = 0D;
		double oldtmpclostprofit = 0D;
		// Cost and volume before the trade, needed when a reversal recomputes cost.
		double oldpositionCost = PosObj.getPositionCost();
		int oldposition = PosObj.getPosition();
		TmpPreRiskTrade tmpTrade = riskUtilCommDataService.getTmpTrade(Trade, inst, PosObj, otype); 
		// An error reversal without a pre-trade record changes nothing.
		if ("riskRtnErrOrder".equals(otype) && tmpTrade == null){
			return;
		}
		if ((("riskRtnErrOrder".equals(otype)) || ("riskRtnCancelOrder".equals(otype))) && (tmpTrade != null)){
			oldtmpfee = tmpTrade.getFee();
			oldtmpclostprofit = tmpTrade.getClostprofit();
		}
		try{
			TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID, 
					inst.getProductID(), Trade.InstrumentID, Trade.HedgeFlag, inst);
			TmpRiskClientFee feeObj = riskUtilCommDataService.getFee(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID, 
					inst.getProductID(), Trade.InstrumentID);
				
			double usedMargin = (double)0;
			double fee = (double)0;
			double unfrzfee = (double)0;
			double unfrzusedMargin = (double)0;
			double clostprofit = (double)0;
			double oldpositionProfit = (double)0;
			double oldpositionValue = (double)0;
			double positionProfit = (double)0;
			double positionValue = (double)0;
			
			PosObj.setVolumeMultiple(inst.getVolumeMultiple());
			PosObj.setMarketLastPrice(marketLastPrice);
			
			HashMap<String,RealRiskInvestorPosition> posiChaiTable = new HashMap<String,RealRiskInvestorPosition>();//positions touched by this trade
			if (Trade.TradeVolume > 0){
				// Margin for the traded volume; for closes it is replaced below by the position's
				// proportional share.
				usedMargin = RealRiskInvestorCapitalCalc.caclPositionMarginOfTrade(margin, market, inst, Trade, captObj.getCurrency());
				tmpRealFrzOrder tmpRealFrzOrder = null;
				int init_FrzVolume =0;
				// Only real fills read the per-order frozen record; for other otype values it
				// stays null with volume 0, so every proportional release below is skipped.
				if ("riskRtnTrade".equals(otype)){
					tmpRealFrzOrder = getFrzOrderByKey_Init(ordkey_old);
					init_FrzVolume = tmpRealFrzOrder.getFrzVolume();
				}
				if ("0".equals(Trade.OffsetFlag)){
					// Reversals keep cost and fee unchanged here but still apply the volume
					// change.
					if ((!"riskRtnErrOrder".equals(otype)) && (!"riskRtnCancelOrder".equals(otype))){	
    					PosObj.setPositionCost(RealRiskInvestorCapitalCalc.caclPositionCostByTrade(PosObj, Trade,captObj.getCurrency()));
    					fee = RealRiskInvestorCapitalCalc.caclOpenTradeFee(feeObj, inst, Trade, captObj.getCurrency());
					}
					PosObj.setPosition(Trade.TradeVolume + PosObj.getPosition());
    				if ("2".equals(Trade.TradeType)){//combination trade
						if (!"f".equals(BusinessType)){
							unfrzusedMargin = updOpenCombPosition(ordInfo_old, inst, Trade, PosObj, PreSettlementPrice, usedMargin, currSeq, posiChaiTable, captObj);
							// Example: 900 frozen for 6 lots with a fill of 2 releases 900 / 6 * 2
							// = 300.
							if (unfrzusedMargin > 0 && init_FrzVolume > 0){
							    unfrzusedMargin = tmpRealFrzOrder.getFrzMrgn()/init_FrzVolume * Trade.TradeVolume;
							}
						}else{
							if (init_FrzVolume > 0){
								unfrzusedMargin = tmpRealFrzOrder.getFrzMrgn()/init_FrzVolume * Trade.TradeVolume;
							}
    						PosObj.setLeg_position(PosObj.getLeg_position() + Trade.TradeVolume);
        					PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() + usedMargin);
						}
    				}else {//CZCE frozen margin is released further below
    					// CZCE open fills release nothing here. Their release comes from
    					// getUnFrzMrgnOfCZCE further down, which runs only when
    					// MemDataStruct.isCtpStarted is false.
    					if (!"CZCE".equals(Trade.ExchangeID)){
							if (init_FrzVolume > 0){
							   unfrzusedMargin = tmpRealFrzOrder.getFrzMrgn()/init_FrzVolume * Trade.TradeVolume;
							}
    					}
						PosObj.setLeg_position(PosObj.getLeg_position() + Trade.TradeVolume);
    					PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() + usedMargin);
			  		}
					PosObj.setUsedMargin(PosObj.getUsedMargin() + usedMargin);
					// Frozen fee is released for every open fill, single or combination. Example:
					// fee 12 for 4 lots with a fill of 1 releases 3.
					if (init_FrzVolume > 0){
						unfrzfee = tmpRealFrzOrder.getFrzFee()/init_FrzVolume * Trade.TradeVolume;
					}
				}else{
					if ((!"riskRtnErrOrder".equals(otype)) && (!"riskRtnCancelOrder".equals(otype))){
						oldpositionProfit = PosObj.getPositionProfit();
						oldpositionValue = PosObj.getPositionValue();
						clostprofit = RealRiskInvestorCapitalCalc.caclClostprofit(Trade, inst, PosObj, captObj.getCurrency());
    					fee = RealRiskInvestorCapitalCalc.caclCloseTradeFee(feeObj, inst, Trade, PosObj,tmpTrade, captObj.getCurrency());
					}
                    // Close margin is the position's average margin times the traded volume.
                    // Example: 5000 on 10 lots with a close of 4 releases 2000.
                    if (PosObj.getPosition() > 0)
                        usedMargin = PosObj.getUsedMargin() / PosObj.getPosition() * Trade.TradeVolume;
					PosObj.setUsedMargin(PosObj.getUsedMargin() - usedMargin);
				    
					PosObj.setPosition(PosObj.getPosition() - Trade.TradeVolume);
                    //close single-leg volume first, then split combinations
                    if (PosObj.getLeg_position() >= Trade.TradeVolume) {
    					// Single-leg volume is used first; only the shortfall breaks combinations.
    					PosObj.setLeg_position(PosObj.getLeg_position() - Trade.TradeVolume);
    					PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() - usedMargin);
    					if (PosObj.getLegUsedMargin() < 0D){
    						PosObj.setLegUsedMargin(0D);
    					}
    				}else{
    					// Example: leg 2, combined 6 and a close of 5 make combinations give up 3,
    					// so combined becomes 6 - 5 + 2 = 3 and leg becomes 0. If combined would
    					// go negative, the deficit is moved onto the leg volume.
    					posiChaiTable = updCloseCombPosition(inst, Trade, PosObj, currPosikey);
    					PosObj.setComb_position(PosObj.getComb_position() - Trade.TradeVolume + PosObj.getLeg_position());
    					PosObj.setLeg_position(0);
    					PosObj.setLegUsedMargin(0D);
    					if (PosObj.getComb_position() < 0) {
    						PosObj.setLeg_position(PosObj.getLeg_position() + PosObj.getComb_position());
    						PosObj.setComb_position(0);
    					}
    				}
				}
				
				// Buy and sell counters move only when market data exists; the total counter moves
				// for every fill.
				if ("0".equals(PosObj.getDirection()) && (market != null)){
					PosObj.setBuytradeVol(PosObj.getBuytradeVol() + Trade.TradeVolume);
				}else if ("1".equals(PosObj.getDirection()) && (market != null)){
					PosObj.setSelltradeVol(PosObj.getSelltradeVol() + Trade.TradeVolume);
				}
				PosObj.setTradeVol(PosObj.getTradeVol() + Trade.TradeVolume);
                // Only real fills go to the trade queue.
                if ("riskRtnTrade".equals(otype)){
                	riskUtilCommDataService.insertTradeOfQueue(Trade, inst.getVolumeMultiple(), marketLastPrice, PosObj.getPositionCost(), 
                			clostprofit, fee);
                }
			}
			
			if ((!"riskRtnErrOrder".equals(otype)) && (!"riskRtnCancelOrder".equals(otype))){
				// Fee and close profit are kept on the pre-trade record so that a later reversal
				// can subtract them.
				if (tmpTrade != null){
					tmpTrade.setFee(fee);
					tmpTrade.setPositionProfit(positionProfit);
					tmpTrade.setClostprofit(clostprofit);
				}
			}else {//reverse what the earlier pre-trade booked
				// Reversal: the stored fee is booked negative. For opens, the stored close profit
				// is booked negative and, if the position was empty before, cost comes back from
				// the record; for closes, cost is recomputed from old cost, old volume and the
				// record's price. oldpositionProfit is cleared so the new profit is added in full.
				fee = -oldtmpfee;
				if ("0".equals(Trade.OffsetFlag)){
					clostprofit = -oldtmpclostprofit;
					if((oldposition == 0) && (tmpTrade != null)){
						PosObj.setPositionCost(tmpTrade.getPositionCost());
					}
				}else {
					clostprofit = (double)0;
					double tmpPrice = (double)0;
					if (tmpTrade != null){
						tmpPrice = tmpTrade.getPrice();
					}
					PosObj.setPositionCost(RealRiskInvestorCapitalCalc.caclPositionCostByCancelTrade(PosObj.getCurrency(), 
							oldpositionCost, oldposition, Trade.TradeVolume, Trade.OffsetFlag, tmpPrice,captObj.getCurrency()));
				}
				oldpositionProfit = (double)0;
			}
			// An empty position keeps no cost, margin or profit.
			if (PosObj.getPosition() == 0){
				PosObj.setPositionCost((double)0);
				PosObj.setUsedMargin((double)0);
				PosObj.setLegUsedMargin((double)0);
				PosObj.setBigLegUsedMargin((double)0);
				PosObj.setPositionProfit((double)0);
				PosObj.setPositionCost((double)0);
			}
			
			positionValue =  RealRiskInvestorCapitalCalc.caclPositionValue(marketLastPrice , PosObj, captObj.getCurrency());
			PosObj.setPositionValue(positionValue);
			
			positionProfit = RealRiskInvestorCapitalCalc.caclPositionProfit(marketLastPrice, PosObj, captObj.getCurrency());
			PosObj.setPositionProfit(positionProfit);
			PosObj.setTimestamp(System.nanoTime());
			captObj.setTradeFee(captObj.getTradeFee() + fee);
			
			// Open fills reduce frozen position by the traded volume; frozen fee drops by the
			// released share.
			if ("0".equals(Trade.OffsetFlag)){
				captObj.setFrozenPosition(captObj.getFrozenPosition() - Trade.TradeVolume);
			}
			captObj.setFrozenFee(captObj.getFrozenFee() - unfrzfee);
			captObj.setOffsetProfitloss(captObj.getOffsetProfitloss() + clostprofit);
			// Only the change in position profit reaches the account.
			captObj.setPositionProfitloss(captObj.getPositionProfitloss() + positionProfit - oldpositionProfit);

			// When MemDataStruct.isCtpStarted is false, margins of each touched position are
			// recalculated against the investor's whole position table and capital is rebuilt from
			// positions. Otherwise this trade's margin is applied to the capital incrementally.
			if (!MemDataStruct.isCtpStarted) {
				posiChaiTable.put(currPosikey, PosObj);
				HashMap<String,RealRiskInvestorPosition> MyPosiTable = riskUtilCommDataService.getPositionHashtableByInvestorID(
						captObj.getBrokerID(), captObj.getInvestorID());
				
				Iterator<String> it_posi_re = posiChaiTable.keySet().iterator();
				while(it_posi_re.hasNext()) {
					String posikey = it_posi_re.next();
					RealRiskInvestorPosition currPosi = posiChaiTable.get(posikey);
					riskUtilCommDataService.reCalBigMarginByPosition(currPosi,MyPosiTable);
				}
				riskUtilCommDataService.reCalCapitByPosition(captObj, MyPosiTable); 
				
				//CZCE single-leg trades: recompute the frozen margin released
				if ((Trade.TradeVolume > 0) && "CZCE".equals(Trade.ExchangeID)){
					// Netting applies to CZCE single-instrument trades and to trade type "2" with
					// business type "f"; other combination fills were released above.
					if (!("2".equals(Trade.TradeType)) || (("2".equals(Trade.TradeType) && ("f".equals(BusinessType))))){
						if ("0".equals(Trade.OffsetFlag)){
							String Direction2 = "0";
							if ("0".equals(Trade.Direction)){
								Direction2 = "1";
							}
							
							String ordKey_curr = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" +
									   Trade.InstrumentID + "#" + Trade.Direction + "#" + Trade.HedgeFlag;
							String ordKey_ds = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" +
									   Trade.InstrumentID + "#" + Direction2 + "#" + Trade.HedgeFlag;
							
							unfrzusedMargin = getUnFrzMrgnOfCZCE(ordKey_curr, ordKey_ds, Trade.Direction, Trade.TradeVolume,
									PreSettlementPrice, inst,  margin, captObj);
						}else{
							// A close trade reduces the opposite side: a direction "0" close
							// reduces the "1" position, so Direction1 names the reduced side.
							String Direction1 = "";
							String Direction2 = "";
							if ("0".equals(Trade.Direction)){
								Direction1 = "1";
								Direction2 = "0";
							}else{
								Direction1 = "0";
								Direction2 = "1";
							}
							
							String ordKey_curr = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" +
										   Trade.InstrumentID + "#" + Direction1 + "#" + Trade.HedgeFlag;
							String ordKey_ds = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" +
										   Trade.InstrumentID + "#" + Direction2 + "#" + Trade.HedgeFlag;
							unfrzusedMargin = getUnFrzMrgnOfCZCE_Close(ordKey_curr, ordKey_ds, Direction1, Direction2, Trade.TradeVolume, 
									PreSettlementPrice, inst, margin, captObj);
						}
						
					}
				}
			}else{
				// Incremental path: the account's long and short margin are set to this trade's
				// margin only, and trade margin rises for opens and falls for closes.
				PosObj.setBigLegUsedMargin(PosObj.getUsedMargin());
				double longusedMargin = (double)0;
				double shortusedMargin = (double)0;
				if ("0".equals(PosObj.getDirection())){//long
					longusedMargin = usedMargin;
				}else if ("1".equals(PosObj.getDirection())){//short
					shortusedMargin = usedMargin;
				}
				
				if ("0".equals(Trade.OffsetFlag)){
					captObj.setTradeMargin(captObj.getTradeMargin() + usedMargin);
				}else{
					captObj.setTradeMargin(captObj.getTradeMargin() - usedMargin);
				}
				captObj.setLongMargin(longusedMargin);
				captObj.setShortMargin(shortusedMargin);
				captObj.setNettradeMargin(Math.abs(longusedMargin - shortusedMargin));
			}
			
			// Applied after the CZCE recalculation so that the netted amount, which may be
			// negative, is used.
			captObj.setFrozenMargin(captObj.getFrozenMargin() - unfrzusedMargin);
			if ((captObj.getFrozenPosition() <= 0) || (captObj.getFrozenFee() < 0) || (captObj.getFrozenMargin() < 0)){
				captObj.setFrozenFee(0D);
				captObj.setFrozenMargin(0D);
			}
			captObj.setNetpositionValue(captObj.getLongpositionValue() - captObj.getShortpositionValue());
			// Position value changes by the new value minus the value captured before a
			// non-reversal close.
			captObj.setPositionValue(captObj.getPositionValue() + positionValue - oldpositionValue);
			RealRiskInvestorCapitalCalc.recalcAccountCapital(captObj);
		}catch(Exception e){
			logger.error(e);
			System.out.println("calcRiskBaseOfrtnTrade_Futures:" + e.toString());
		}
	}
	
	private RealRiskAccountCapital calcRiskBaseOfrtnTrade_Stocks(BasicOutputCollector collector, String BrokerID, 
			                                    String InvestorID, RealRiskAccountCapital captObj, RealRiskMarketData market, 
                                                RiskInstrument inst, CIceTradeField Trade,
                                                RealRiskInvestorPosition PosObj){
		return null;
		
	}

	/**
	 * Entry point for trade events. A fresh empty capital object is returned when the user is not
	 * valid, the instrument is unknown or no account exists. Otherwise the stored capital is
	 * updated by the handler chosen by product class and returned.
	 */
	@Override
	public RealRiskAccountCapital calcRiskBaseOfrtnTrade(
			BasicOutputCollector collector, RiskInstrument instr,
			String BrokerID, String InvestorID,
			CIceTradeField Trade, String otype, RealRiskResult riskResult) {
		RealRiskAccountCapital captObj = new RealRiskAccountCapital();
		try{
			if (!riskUtilCommDataService.isValidOrder(BrokerID,Trade.UserID)){
				return captObj;
			}

			if (instr == null){
				return captObj;
			}
			String AccountID = riskUtilCommDataService.getInvestorAccountId(Trade.BrokerID,Trade.InvestorID);
			if (PsUtil.isNullOrBlank(AccountID)){
				logger.error("not found AccountID."+ Trade.BrokerID + ":" + Trade.InvestorID); 
				return captObj;
			}
			captObj = riskUtilCommDataService.getAccountCapital(Trade.BrokerID, Trade.InvestorID, AccountID);
			
			// The position is not checked for null before use.
			RealRiskInvestorPosition PosObj = riskUtilCommDataService.getPositionByTrade(captObj.getFundProductID(),AccountID, Trade, instr);
			// Closing more than is held sets riskResult flag 1 with the trade's details and leaves
			// position and capital unchanged.
			if (!("0".equals(Trade.OffsetFlag)) && (PosObj.getPosition() < Trade.TradeVolume)){//closing more than is held
				riskResult.setRiskFlag(1);
				riskResult.setRiskInfoAbbr("\u6301\u4ed3\u4e0d\u8db3!");
				riskResult.setRiskInfo("position is insufficient." + Trade.FrontID + "#" + Trade.SessionID + "#" + Trade.UserOrderLocalID + ":" + Trade.BrokerID + ":" + Trade.InvestorID + ":" + Trade.InstrumentID + ":"+ 
						Trade.Direction + ":" + Trade.HedgeFlag + ":" + Trade.TradeVolume);
				logger.error(riskResult.getRiskInfo());
				return captObj;
			}
			RealRiskMarketData market = riskUtilCommDataService.getmarketdata(Trade.ExchangeID,Trade.InstrumentID);
			// For pre-trade events of order price type "1", the trade price is overwritten with
			// the last price before any calculation, which also changes the caller's Trade object.
			if (("riskRtnPreOrder".equals(otype)) && ("1".equals(Trade.OrderPriceType)) && (market != null)){//market order priced at last price
				Trade.TradePrice = market.getLastPrice();
			}
			
			// Product class "2" goes to the options handler. The futures check below runs
			// independently, so the futures or stocks handler also runs for it, depending on
			// isFutures.
			if ("2".equals(instr.getProductClass())) {
		    	calcRiskBaseOfrtnTrade_Options(collector, BrokerID, InvestorID, captObj, market, instr, Trade,
		                PosObj, Trade.seq,otype);
		    }
			
			if (riskUtilCommDataService.isFutures(instr.getProductClass())){
				calcRiskBaseOfrtnTrade_Futures(collector, BrokerID, InvestorID, captObj, market, instr, Trade, PosObj, Trade.seq,otype);
			}else{
				calcRiskBaseOfrtnTrade_Stocks(collector, BrokerID, InvestorID, captObj, market, instr, Trade, PosObj);
			}
			
			
		}catch(Exception e){
			logger.error(e);
		}
		return captObj;
	}
	
	/**
	 * Applies a deposit or withdrawal notice once. Notices are deduplicated by broker and
	 * AccountSeqNo in MemDataStruct.investorMioTable, and the key is marked before processing, so
	 * a notice that fails later is not retried. Amount direction "1" adds to money in and "2" to
	 * money out; other values change nothing but still trigger recalculation and save. Returns
	 * null for a duplicate.
	 */
	@Override
	public RealRiskAccountCapital calcRiskBaseOfrtnMoneyIO(BasicOutputCollector collector, String BrokerID, String InvestorID, 
			                                               CQdpFtdcFieldEntity<?> dataObj) {
		RealRiskAccountCapital captObj = null;
		try{
			// The payload must be a CIceInvestorAccountDepositNtfField; another type throws, the
			// error is logged, and null is returned.
			CIceInvestorAccountDepositNtfField MoneyIO = (CIceInvestorAccountDepositNtfField) dataObj.object;
			String mioKey = MoneyIO.BrokerID + "#" + MoneyIO.AccountSeqNo;
			if (MemDataStruct.investorMioTable.containsKey(mioKey)){//already processed
				return null;
			}
			MemDataStruct.investorMioTable.put(mioKey,"1");
			
			captObj = riskUtilCommDataService.getAccountCapital(MoneyIO.BrokerID, MoneyIO.InvestorID,MoneyIO.AccountID);
			if ("1".equals(MoneyIO.AmountDirection)){//deposit
				captObj.setMoneyIn(captObj.getMoneyIn() + MoneyIO.Amount);
			}else if ("2".equals(MoneyIO.AmountDirection)){//withdrawal
				captObj.setMoneyOut(captObj.getMoneyOut() + MoneyIO.Amount);
			}
			RealRiskInvestorCapitalCalc.recalcAccountCapital(captObj);
			
			riskUtilCommDataService.saveRiskCapital(MoneyIO.BrokerID + "#" + MoneyIO.InvestorID + "#" + MoneyIO.AccountID, captObj);
		}catch(Exception e){
			logger.error(e);
		}
		return captObj;
	}
	
	/**
	 * Revalues every position of the investor at last price and rebuilds the account's position
	 * value and position profit totals from scratch. Positions of other investors or without
	 * market data add nothing. Profit is summed only when the market reports isFustrus and the
	 * product class is not "2"; otherwise the position's profit is set to 0. A null position table
	 * leaves all totals 0, while a null captObj throws, is logged, and null is returned.
	 */
	@Override
	public RealRiskAccountCapital calcRiskBaseOfrtnMarket(
			BasicOutputCollector collector, String BrokerID, String InvestorID, RealRiskAccountCapital captObj) {
		try{
			double longpositionValue = (double)0;
			double shortpositionValue = (double)0;
			double positionProfit =(double)0;
			
			HashMap<String,RealRiskInvestorPosition> positionTable = riskUtilCommDataService.getPositionHashtableByInvestorID(
					BrokerID, InvestorID);
			if (positionTable != null){
				boolean isFustrus = false;
				Iterator<RealRiskInvestorPosition> it_posi = positionTable.values().iterator();
				while(it_posi.hasNext()) {
					RealRiskInvestorPosition PosObj = it_posi.next();
					if (!(BrokerID+"#"+InvestorID).equals(PosObj.getBrokerID()+"#"+PosObj.getInvestorID()))
						continue;
					RealRiskMarketData market = riskUtilCommDataService.getmarketdata(PosObj.getExchangeID(),PosObj.getInstrumentID());
					if (market == null){
						continue;
					}
					isFustrus = market.isFustrus();
					
					double tmppositionProfit = (double)0;
					double  positionValue =  RealRiskInvestorCapitalCalc.caclPositionValue(market.getLastPrice(), PosObj, captObj.getCurrency());
					PosObj.setPositionValue(positionValue);
					
					if (isFustrus){
						if (!"2".equals(PosObj.getProductClass())){
							tmppositionProfit = RealRiskInvestorCapitalCalc.caclPositionProfit(market.getLastPrice(), PosObj, captObj.getCurrency());
						}
						positionProfit = positionProfit + tmppositionProfit;
					}
					PosObj.setPositionProfit(tmppositionProfit);
					// For product ID exactly "22", the recorded last price is the position cost
					// instead of the market price.
					if (!",22,".equals("," + PosObj.getProductID() + ",")){
						PosObj.setMarketLastPrice(market.getLastPrice());
					}else{
						PosObj.setMarketLastPrice(PosObj.getPositionCost());
					}
					
					// Every direction other than "0" counts as short.
					if ("0".equals(PosObj.getDirection())){//long
						longpositionValue = longpositionValue + positionValue;
					}else {//short
						shortpositionValue = shortpositionValue + positionValue;
					}
				}
			}
			
			captObj.setPositionValue(longpositionValue + shortpositionValue);
			captObj.setLongpositionValue(longpositionValue);
			captObj.setShortpositionValue(shortpositionValue);
			captObj.setNetpositionValue(captObj.getLongpositionValue() - captObj.getShortpositionValue());
			captObj.setPositionProfitloss(positionProfit);
			
			RealRiskInvestorCapitalCalc.recalcAccountCapital(captObj);
		}catch(Exception e){
			logger.error(e);
		}
		return captObj;
	}
 
	/**
	 * Corrects a pre-traded fill once its real price is known. Position cost, trade fee and close
	 * profit booked at the pre-trade price are shifted by the price difference, the real trade is
	 * queued, and the pre-trade record's volume is updated. The cost formula treats the position
	 * as already holding the fill's volume at the pre-trade price.
	 */
	@Override
	public void calcRiskPosiCapitByTrade(TmpPreRiskTrade tmpTrade, RiskInstrument instr,
			                            String BrokerID, String InvestorID, CIceTradeField Trade) {
		String AccountID = riskUtilCommDataService.getInvestorAccountId(Trade.BrokerID,Trade.InvestorID);
		if (PsUtil.isNullOrBlank(AccountID)){
			logger.error("not found AccountID."+ Trade.BrokerID + ":" + Trade.InvestorID); 
			return;
		}
		RealRiskAccountCapital captObj = riskUtilCommDataService.getAccountCapital(Trade.BrokerID, Trade.InvestorID, AccountID);
		RealRiskInvestorPosition PosObj = riskUtilCommDataService.getPositionByTrade(captObj.getFundProductID(),AccountID, Trade, instr);

		//adjust cost, fee and profit from the pre-trade price to the actual trade price
		double tmpcost = (double)0;
		// New average cost minus old, with the fill swapped from pre-trade price to real price.
		// Example: 10 lots at 100 including 2 pre-traded at 100, real price 105: (1000 - 200 +
		// 210) / 10 - 100 = 1.0. An empty position leaves 0.
		if (PosObj.getPosition() != 0){
			tmpcost = ((PosObj.getPositionCost()*PosObj.getPosition() - Trade.TradeVolume*tmpTrade.getPrice() + Trade.TradeVolume*Trade.TradePrice)/PosObj.getPosition()) - PosObj.getPositionCost();
		}
		TmpRiskClientFee feeObj = riskUtilCommDataService.getFee(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,
				instr.getProductID(), Trade.InstrumentID);
		// Missing fee settings count as zero rates and amounts.
		if (feeObj == null){
			feeObj = new TmpRiskClientFee(0.0,0.0,0.0,0.0,0.0,0.0);
		}
		double tmpfee = (double)0;
		double fee = (double)0;
		if ("0".equals(Trade.OffsetFlag)){//open
			// Only the rate part of the fee depends on price, so the correction is volume x
			// multiplier x price difference x rate. Example: 2 lots, multiplier 10, price up 5 and
			// rate 0.0001 give 0.01.
			tmpfee = Trade.TradeVolume*instr.getVolumeMultiple()*(Trade.TradePrice -tmpTrade.getPrice())*feeObj.getOpenFeeRate();
			fee = RealRiskInvestorCapitalCalc.caclOpenTradeFee(feeObj, instr, Trade,captObj.getCurrency());
		}else{
			// On SHFE, offset flag "3" uses the Ot rates and flags "1" and "4" use the offset
			// rates. fee here is the full fee at the real price, used for the trade queue.
			if (("3".equals(Trade.OffsetFlag)) && ("SHFE".equals(Trade.ExchangeID))){//SHFE close today
				tmpfee = Trade.TradeVolume*instr.getVolumeMultiple()*(Trade.TradePrice -tmpTrade.getPrice())*feeObj.getOtFeeRate();
				fee = Trade.TradeVolume*feeObj.getOtFeeAmt()+Trade.TradeVolume*instr.getVolumeMultiple()*Trade.TradePrice*feeObj.getOtFeeRate();
			}else if ((("1".equals(Trade.OffsetFlag)) || ("4".equals(Trade.OffsetFlag))) && ("SHFE".equals(Trade.ExchangeID))){
				tmpfee = Trade.TradeVolume*instr.getVolumeMultiple()*(Trade.TradePrice -tmpTrade.getPrice())*feeObj.getOffsetFeeRate();
				fee = Trade.TradeVolume*feeObj.getOffsetFeeAmt()+Trade.TradeVolume*instr.getVolumeMultiple()*Trade.TradePrice*feeObj.getOffsetFeeRate();
			}else if ("CFFEX".equals(Trade.ExchangeID)){//CFFEX: yesterday's position is closed first
				// On CFFEX, yesterday's volume left on the pre-trade record is closed first.
				// Example: closeyd 3 and a trade of 5 put 3 lots at offset rates and 2 at Ot
				// rates, and the record's closeyd drops to 0.
				int clsoeot = 0;
				int closeyd = 0;
				if (Trade.TradeVolume <= tmpTrade.getCloseyd()){
					closeyd = Trade.TradeVolume;
					clsoeot = 0; 
				}else{
					closeyd = tmpTrade.getCloseyd();
					clsoeot = Trade.TradeVolume - tmpTrade.getCloseyd();
				}
				
				tmpfee = clsoeot*instr.getVolumeMultiple()*(Trade.TradePrice -tmpTrade.getPrice())*feeObj.getOtFeeRate() + 
						closeyd*instr.getVolumeMultiple()*(Trade.TradePrice -tmpTrade.getPrice())*feeObj.getOffsetFeeRate();
				fee = clsoeot*feeObj.getOtFeeAmt()+clsoeot*instr.getVolumeMultiple()*Trade.TradePrice*feeObj.getOtFeeRate()
						+ closeyd*feeObj.getOffsetFeeAmt() + closeyd*instr.getVolumeMultiple()*Trade.TradePrice*feeObj.getOffsetFeeRate();
				tmpTrade.setCloseyd(tmpTrade.getCloseyd() - closeyd);
				if (tmpTrade.getCloseyd() < 0){
					tmpTrade.setCloseyd(0);
				}
			}else{
				tmpfee = Trade.TradeVolume*instr.getVolumeMultiple()*(Trade.TradePrice -tmpTrade.getPrice())*feeObj.getOffsetFeeRate();
				fee = Trade.TradeVolume*feeObj.getOffsetFeeAmt()+Trade.TradeVolume*instr.getVolumeMultiple()*Trade.TradePrice*feeObj.getOffsetFeeRate();
			}
			// Close fees are converted from the instrument's currency to the account's; the open
			// fee comes from caclOpenTradeFee, which also receives the account currency.
			fee = RealRiskInvestorCapitalCalc.exchangeRateTransf(fee, instr.getCurrency(), captObj.getCurrency());;
		}
		double tmpclostprofit = (double)0;
		if (Trade.TradeVolume > 0){
			// Close profit correction: selling above the pre-trade price gains, and buying above
			// it loses. Example: sell 2 lots, multiplier 10, real 105 against 100 gives 2 x 5 x 10
			// = 100.
			if ("0".equals(Trade.Direction)) {//buy
				tmpclostprofit = Trade.TradeVolume * (-(Trade.TradePrice - tmpTrade.getPrice())) * instr.getVolumeMultiple();
			}else{//sell
				tmpclostprofit = Trade.TradeVolume * (Trade.TradePrice - tmpTrade.getPrice()) * instr.getVolumeMultiple();
			}
		}
		// All three corrections are converted to the account currency before they touch position
		// or capital.
		tmpcost = RealRiskInvestorCapitalCalc.exchangeRateTransf(tmpcost, instr.getCurrency(), captObj.getCurrency());
		tmpfee = RealRiskInvestorCapitalCalc.exchangeRateTransf(tmpfee, instr.getCurrency(), captObj.getCurrency());
		tmpclostprofit = RealRiskInvestorCapitalCalc.exchangeRateTransf(tmpclostprofit, instr.getCurrency(), captObj.getCurrency());
		
		PosObj.setPositionCost(PosObj.getPositionCost() + tmpcost);
		PosObj.setTimestamp(System.nanoTime());
		captObj.setTradeFee(captObj.getTradeFee() + tmpfee);
		captObj.setOffsetProfitloss(captObj.getOffsetProfitloss() + tmpclostprofit);
		RealRiskInvestorCapitalCalc.recalcAccountCapital(captObj);
		
		double marketLastPrice = (double)0;
		RealRiskMarketData market = riskUtilCommDataService.getmarketdata(PosObj.getExchangeID(), PosObj.getInstrumentID());
		if (market != null){
			marketLastPrice = market.getLastPrice();
		}
		double clostprofit = (double)0;
		// Close profit for the trade queue is measured against the pre-trade position cost, which
		// is held in the account currency, so the trade price is converted first.
		if (!"0".equals(Trade.OffsetFlag)){
			// Example: sell 2 lots, multiplier 10, converted price 105 and pre-trade cost 100 give
			// a profit of 100; open trades queue 0.
			if ("0".equals(Trade.Direction)) {//buy
			   clostprofit = Trade.TradeVolume * (-RealRiskInvestorCapitalCalc.exchangeRateTransf(Trade.TradePrice, instr.getCurrency(), captObj.getCurrency()) + tmpTrade.getPositionCost()) * instr.getVolumeMultiple();
			}else{//sell
			   clostprofit = Trade.TradeVolume * (RealRiskInvestorCapitalCalc.exchangeRateTransf(Trade.TradePrice, instr.getCurrency(), captObj.getCurrency()) - tmpTrade.getPositionCost()) * instr.getVolumeMultiple();
			}
		}
		// The queue gets the full fee and close profit of the real fill, not the corrections.
		riskUtilCommDataService.insertTradeOfQueue(Trade, instr.getVolumeMultiple(), marketLastPrice, PosObj.getPositionCost(), 
				clostprofit, fee);
		
		// The pre-trade record tracks volume: opens add to it and closes subtract from it.
		if ("0".equals(Trade.OffsetFlag)){//open
		  tmpTrade.setPosition(tmpTrade.getPosition() + Trade.TradeVolume);
		}else{//close
		  tmpTrade.setPosition(tmpTrade.getPosition() - Trade.TradeVolume);
		}
	}

	private void calcRiskBaseOfrtnOrder_Options(BasicOutputCollector collector, String BrokerID, String InvestorID, String AccountID,
			RiskInstrument inst, CIceOrderField ordInfo_old, CIceOrderField order) {
	}

	
	/**
	 * Applies one option trade to its position and the account capital, following the same steps
	 * as the futures handler. Margin comes from the option and underlying market data, opens add
	 * cost and fee, and closes release margin in proportion and split combinations.
	 * "riskRtnErrOrder" and "riskRtnCancelOrder" reverse the stored fee, and margins are
	 * recalculated according to isCtpStarted. Position profit is kept at 0 and a premium flow is
	 * booked on the account.
	 */
	private void calcRiskBaseOfrtnTrade_Options(BasicOutputCollector collector, String BrokerID, String InvestorID,
			RealRiskAccountCapital captObj, RealRiskMarketData market, RiskInstrument inst, CIceTradeField Trade,
			RealRiskInvestorPosition PosObj, int currSeq,String otype) {
		double marketLastPrice = (double)0;
		double preSettlementPrice = 0D;
		if (market != null){
			marketLastPrice = market.getLastPrice();
			preSettlementPrice = market.getPreSettlementPrice();
		}
		
		double oldtmpfee = 0D;
		double oldpositionCost = PosObj.getPositionCost();
		int oldposition = PosObj.getPosition();
		TmpPreRiskTrade tmpTrade = riskUtilCommDataService.getTmpTrade(Trade, inst, PosObj, otype); 
		if ("riskRtnErrOrder".equals(otype) && tmpTrade == null){
			return;
		}
		if ((("riskRtnErrOrder".equals(otype)) || ("riskRtnCancelOrder".equals(otype))) && (tmpTrade != null)){
			oldtmpfee = tmpTrade.getFee();
		}
		String currPosikey = riskUtilCommDataService.getPoskey(Trade, inst);
		
		try{
			TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID, 
					inst.getProductID(), Trade.InstrumentID, Trade.HedgeFlag, inst);
			TmpRiskClientFee feeObj = riskUtilCommDataService.getOptionFee(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID, 
					inst.getProductID(), Trade.InstrumentID);
				
			double usedMargin = (double)0;
			double fee = (double)0;
			double oldpositionValue = (double)0;
			double positionValue = (double)0;
			
			PosObj.setVolumeMultiple(inst.getVolumeMultiple());
			PosObj.setMarketLastPrice(marketLastPrice);
			HashMap<String,RealRiskInvestorPosition> posiChaiTable = new HashMap<String,RealRiskInvestorPosition>();//positions touched by this trade
			if (Trade.TradeVolume > 0){
				// Margin uses the underlying's market snapshot, looked up by the instrument's
				// underlying ID on the trade's exchange.
				RealRiskMarketData underlymarket = riskUtilCommDataService.getmarketdata(Trade.ExchangeID,inst.getUnderlyingInstrID());
				usedMargin = RealRiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, market, underlymarket, inst, 
						Trade.Direction, Trade.TradeVolume , captObj.getCurrency());
				oldpositionValue = PosObj.getPositionValue();
				
				// Opens average the cost in and add volume and margin to both the total and the
				// single-leg figures.
				if ("0".equalsIgnoreCase(Trade.OffsetFlag)){
					PosObj.setPositionCost(RealRiskInvestorCapitalCalc.caclPositionCostByTrade(PosObj, Trade,captObj.getCurrency()));
    				PosObj.setPosition(Trade.TradeVolume + PosObj.getPosition());
					fee = RealRiskInvestorCapitalCalc.caclOpenTradeFee(feeObj, inst, Trade, captObj.getCurrency());
					
					PosObj.setLeg_position(PosObj.getLeg_position() + Trade.TradeVolume);
    				PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() + usedMargin);
					PosObj.setUsedMargin(PosObj.getUsedMargin() + usedMargin);
				}else{
					// Example: 3000 on 6 lots with a close of 2 releases 1000.
					if (PosObj.getPosition() > 0)
						usedMargin = PosObj.getUsedMargin() / PosObj.getPosition() * Trade.TradeVolume;
					PosObj.setUsedMargin(PosObj.getUsedMargin() - usedMargin);
					
					fee = RealRiskInvestorCapitalCalc.caclCloseTradeFee(feeObj, inst, Trade, PosObj,tmpTrade, captObj.getCurrency());
					PosObj.setPosition(PosObj.getPosition() - Trade.TradeVolume);
                    //close single-leg volume first, then split combinations
                    if (PosObj.getLeg_position() >= Trade.TradeVolume) {
    					PosObj.setLeg_position(PosObj.getLeg_position() - Trade.TradeVolume);
    					PosObj.setLegUsedMargin(PosObj.getLegUsedMargin() - usedMargin);
    					if (PosObj.getLegUsedMargin() < 0D){
    						PosObj.setLegUsedMargin(0D);
    					}
    				}else{
    					posiChaiTable = updCloseCombPosition(inst, Trade, PosObj, currPosikey);
    					PosObj.setComb_position(PosObj.getComb_position() - Trade.TradeVolume + PosObj.getLeg_position());
    					PosObj.setLeg_position(0);
    					PosObj.setLegUsedMargin(0D);
    					if (PosObj.getComb_position() < 0) {
    						PosObj.setLeg_position(PosObj.getLeg_position() + PosObj.getComb_position());
    						PosObj.setComb_position(0);
    					}
    				}
				}
				
				// Position value here uses the overload that takes direction, multiplier and
				// volume explicitly.
				positionValue =  RealRiskInvestorCapitalCalc.caclPositionValue(marketLastPrice , PosObj.getDirection() ,PosObj.getVolumeMultiple(), PosObj.getPosition(), inst, captObj.getCurrency());
				PosObj.setPositionValue(positionValue);
				PosObj.setPositionProfit(0D);
				
				if ("0".equalsIgnoreCase(PosObj.getDirection()) && (market != null)){
					PosObj.setBuytradeVol(PosObj.getBuytradeVol() + Trade.TradeVolume);
				}else if ("1".equalsIgnoreCase(PosObj.getDirection()) && (market != null)){
					PosObj.setSelltradeVol(PosObj.getSelltradeVol() + Trade.TradeVolume);
				}
				PosObj.setTradeVol(PosObj.getTradeVol() + Trade.TradeVolume);
                if ("riskRtnTrade".equals(otype)){
                	riskUtilCommDataService.insertTradeOfQueue(Trade, inst.getVolumeMultiple(), marketLastPrice, PosObj.getPositionCost(), 
                			0D, fee);
                }
			}
			
			// Options store only the fee on the pre-trade record; profit fields are set to 0.
			if ((!"riskRtnErrOrder".equals(otype)) && (!"riskRtnCancelOrder".equals(otype))){
				if (tmpTrade != null){
					tmpTrade.setFee(fee);
					tmpTrade.setPositionProfit(0D);
					tmpTrade.setClostprofit(0D);
				}
			}else {//reverse what the earlier pre-trade booked
				fee = -oldtmpfee;
				if ("0".equals(Trade.OffsetFlag)){
					if((oldposition == 0) && (tmpTrade != null)){
						PosObj.setPositionCost(tmpTrade.getPositionCost());
					}
				}else {
					double tmpPrice = (double)0;
					if (tmpTrade != null){
						tmpPrice = tmpTrade.getPrice();
					}
					PosObj.setPositionCost(RealRiskInvestorCapitalCalc.caclPositionCostByCancelTrade(PosObj.getCurrency(), oldpositionCost,
							oldposition, Trade.TradeVolume, Trade.OffsetFlag, tmpPrice, captObj.getCurrency()));
				}
			}
			if (PosObj.getPosition() == 0){
				PosObj.setPositionCost((double)0);
				PosObj.setUsedMargin((double)0);
				PosObj.setLegUsedMargin((double)0);
				PosObj.setBigLegUsedMargin((double)0);
				PosObj.setPositionProfit((double)0);
				PosObj.setPositionCost((double)0);
			}
			
			captObj.setTradeFee(captObj.getTradeFee() + fee);
			
			// Open fills reduce frozen position; options release no frozen fee or margin here.
			if ("0".equalsIgnoreCase(Trade.OffsetFlag)){
				captObj.setFrozenPosition(captObj.getFrozenPosition() - Trade.TradeVolume);
			}
			
			if (!MemDataStruct.isCtpStarted) {
				posiChaiTable.put(currPosikey, PosObj);
				HashMap<String,RealRiskInvestorPosition> MyPosiTable = riskUtilCommDataService.getPositionHashtableByInvestorID(captObj.getBrokerID(), 
						captObj.getInvestorID());
				Iterator<String> it_posi_re = posiChaiTable.keySet().iterator();
				while(it_posi_re.hasNext()) {
					String posikey = it_posi_re.next();
					RealRiskInvestorPosition currPosi = posiChaiTable.get(posikey);
					riskUtilCommDataService.reCalBigMarginByPosition(currPosi,MyPosiTable);
				}
				riskUtilCommDataService.reCalCapitByPosition(captObj, MyPosiTable); 
			}else{
				PosObj.setBigLegUsedMargin(PosObj.getUsedMargin());
				double longusedMargin = (double)0;
				double shortusedMargin = (double)0;
				if ("0".equals(PosObj.getDirection())){//long
					longusedMargin = usedMargin;
				}else if ("1".equals(PosObj.getDirection())){//short
					shortusedMargin = usedMargin;
				}
				
				if ("0".equals(Trade.OffsetFlag)){
					captObj.setTradeMargin(captObj.getTradeMargin() + usedMargin);
				}else{
					captObj.setTradeMargin(captObj.getTradeMargin() - usedMargin);
				}
				captObj.setLongMargin(longusedMargin);
				captObj.setShortMargin(shortusedMargin);
				captObj.setNettradeMargin(Math.abs(longusedMargin - shortusedMargin));
			}

			if ((captObj.getFrozenPosition() <= 0) || (captObj.getFrozenFee() < 0) || (captObj.getFrozenMargin() < 0)){
				captObj.setFrozenFee(0D);
				captObj.setFrozenMargin(0D);
			}
			
			//option premium: buying pays, selling receives
			double premiumTmp = preSettlementPrice * inst.getVolumeMultiple() * Trade.TradeVolume;
			// Premium is previous settlement price x multiplier x traded volume, not the trade
			// price. Example: 2.5 x 100 x 4 = 1000, paid out on a buy and received on a sell; net
			// premium is received minus paid.
			if ("0".equals(Trade.Direction)) {
				captObj.setPremiumOut(captObj.getPremiumOut() + premiumTmp);
			}else{
				captObj.setPremiumIn(captObj.getPremiumIn() + premiumTmp);
			}
			
			captObj.setPremium(captObj.getPremiumIn() - captObj.getPremiumOut());
			captObj.setNetpositionValue(captObj.getLongpositionValue() - captObj.getShortpositionValue());
			captObj.setPositionValue(captObj.getPositionValue() - positionValue - oldpositionValue);
			RealRiskInvestorCapitalCalc.recalcAccountCapital(captObj);
		}catch(Exception e){
			logger.error(e);	
			System.out.println("calcRiskBaseOfrtnTrade_Options:" + e.toString());
		}
	}
}
