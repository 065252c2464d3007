/*
 * Keeps each investor's risk capital, positions and frozen order amounts up to date as order,
 * trade, deposit and market-data events arrive, then emits the changed capital as JSON tuples on a
 * Storm collector. Each public entry point reads its state through UtilGetRedisDataService,
 * filters the event, and hands it to an options, futures or stock handler chosen by product class;
 * the handler recomputes the amounts and writes capital and positions back before emitting. Frozen
 * margin, fee and volume are stored as JSON in the framework cache under the frzorderdata prefix,
 * keyed either per order or per instrument and direction. Order events add to or release these
 * records, and trade events release them. For CZCE the frozen margin of both directions of one
 * instrument is rebalanced as a pair. Two-leg trades are matched through a temporary record per
 * order into combination details, which later closing trades break up again.
 */
package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorOrderField;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.tmpFrzOrder;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskRtnDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.StockAmtFeeOccurAmt;
import com.obverex.orgClear.tmp.TmpClientFee;
import com.obverex.orgClear.tmp.TmpClientMargin;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;

/**
 * Registered for injection under the name riskRtnDataService. It keeps no per-event state of its
 * own, so every handler reloads capital, positions and frozen records from the injected services
 * on each call.
 */
@Named("riskRtnDataService")
public class RiskRtnDataServiceImpl implements RiskRtnDataService {

	/**
	 * Key-value cache that holds frozen-order JSON under the riskstorm.cache.frzorderdata: prefix
	 * and deposit replay markers under riskstorm.cache.moneyiodata:.
	 */
	@Inject
	private transient FrameworkCacheService globalCacheService;
	/**
	 * Source and sink for capital, positions, combination details, margins, fees, instruments and
	 * market snapshots; every handler here reads from it and saves back through it.
	 */
	@Inject
	private transient UtilGetRedisDataService utilGetRedisDataService;

	private static final Log logger = LogFactory.getLog(RiskRtnDataServiceImpl.class);

	/**
	 * Returns zero when no market snapshot exists for the instrument, so margins priced from it
	 * downstream are computed at a zero price rather than failing.
	 */
	private BigDecimal getPreSettlementPrice(String exchId, String instrumentID) {
		BigDecimal PreSettlementPrice = BigDecimal.ZERO;
		MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(exchId, instrumentID);
		if (market != null) {
			PreSettlementPrice = market.getPreSettlementPrice();
		}
		return PreSettlementPrice;
	}

	/**
	 * Returns null when the key holds nothing or a blank string. Callers use two key shapes:
	 * broker#investor#exchange#OrderSysID for one order, and
	 * broker#investor#exchange#product#instrument#direction#hedge for the CZCE per-direction
	 * totals.
	 */
	private tmpFrzOrder getFrzOrderByKey(String ordKey) {
		tmpFrzOrder frzOrder = null;
		String jsonstr = this.globalCacheService.get("riskstorm.cache.frzorderdata:" + ordKey);
		if (!PsUtil.isNullOrBlank(jsonstr))
			frzOrder = GlobalRiskObj.gson.fromJson(jsonstr, tmpFrzOrder.class);
		return frzOrder;
	}

	/**
	 * Gives callers a zero record when none is stored, so they can read volume, fee and margin
	 * without null checks. Their proportional formulas then divide only when the volume is above
	 * zero. The zero record is not written to the cache.
	 */
	private tmpFrzOrder getFrzOrderByKey_Init(String ordKey) {
		tmpFrzOrder frzOrder = getFrzOrderByKey(ordKey);
		if (frzOrder == null) {
			frzOrder = new tmpFrzOrder(BigDecimal.ZERO, 0, BigDecimal.ZERO);
		}
		return frzOrder;
	}

	/**
	 * A null record deletes the key; any other record replaces the stored JSON whole, so callers
	 * must pass the fully updated object.
	 */
	private void updFrzOrder(String ordKey, tmpFrzOrder frzOrder) {
		if (frzOrder == null)
			this.globalCacheService.del("riskstorm.cache.frzorderdata:" + ordKey);
		else {
			this.globalCacheService.put("riskstorm.cache.frzorderdata:" + ordKey, GlobalRiskObj.gson.toJson(frzOrder));
		}
	}

	/**
	 * Returns the extra frozen margin a new CZCE order adds, and updates the frozen totals of the
	 * instrument's two directions. With no frozen record and no position on the opposite
	 * direction, the full order margin is added to the current side. Otherwise both sides are
	 * recomputed from their cumulative volumes. The side whose frozen margin plus position margin
	 * is larger carries max(all) minus max(position margins), the other side carries zero, and the
	 * result is the new pair total minus the old one. It can therefore be zero or negative.
	 */
	private BigDecimal getFrzMrgnOfCZCE(CIceOrderField order, BigDecimal PreSettlementPrice, OperInstrument inst,
			TmpClientMargin margin, BigDecimal frzfee, String exChangeCurreney) {
		BigDecimal frzMargin = BigDecimal.ZERO;

		// The opposite direction: "0" becomes "1", and any other value becomes "0".
		String Direction2 = "0";
		if ("0".equalsIgnoreCase(order.Direction)) {
			Direction2 = "1";
		}
		// Uses the same layout as position keys, so the same string finds both the frozen record
		// and the matching position through getPosition.
		String ordKey_curr = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#"
				+ inst.getProductID() + "#" + order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag;
		String ordKey_ds = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + inst.getProductID()
				+ "#" + order.InstrumentID + "#" + Direction2 + "#" + order.HedgeFlag;
		tmpFrzOrder frzOrd_ds = getFrzOrderByKey(ordKey_ds);
		RedisInvestorPosition posi_ds = this.utilGetRedisDataService.getPosition(ordKey_ds);
		tmpFrzOrder frzOrd_curr = getFrzOrderByKey(ordKey_curr);
		if (frzOrd_curr == null) {
			frzOrd_curr = new tmpFrzOrder(BigDecimal.ZERO, 0, BigDecimal.ZERO);
		}
		// Volume and fee are added before branching, so the recomputation below prices the
		// cumulative frozen volume, including this order.
		frzOrd_curr.setFrzVolume(frzOrd_curr.getFrzVolume() + order.Volume);
		frzOrd_curr.setFrzFee(frzOrd_curr.getFrzFee().add(frzfee));
		// Simple case: nothing on the other side can offset, so the full order margin is both
		// added to the record and returned.
		if ((frzOrd_ds == null) && (posi_ds == null)) {
			frzMargin = RiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin, inst, order.Direction, order.Volume,
					PreSettlementPrice, exChangeCurreney);
			frzOrd_curr.setFrzMrgn(frzOrd_curr.getFrzMrgn().add(frzMargin));
		} else {
			// Recomputed from scratch on the whole cumulative volume rather than added
			// incrementally, because the split between the two sides may change.
			BigDecimal frzOrd_Mrgn_curr = RiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin, inst, order.Direction,
					frzOrd_curr.getFrzVolume(), PreSettlementPrice, exChangeCurreney);
			// The stored value is captured before it is overwritten below; it forms part of the
			// old total that the returned delta is measured from.
			BigDecimal frzOrd_Mrgn_curr_old = frzOrd_curr.getFrzMrgn();
			if (frzOrd_ds == null) {
				frzOrd_ds = new tmpFrzOrder(BigDecimal.ZERO, 0, BigDecimal.ZERO);
			}
			BigDecimal frzOrd_Mrgn_ds = RiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin, inst, Direction2,
					frzOrd_ds.getFrzVolume(), PreSettlementPrice, exChangeCurreney);
			BigDecimal frzMargin_old = frzOrd_Mrgn_curr_old.add(frzOrd_ds.getFrzMrgn());

			RedisInvestorPosition posi_curr = this.utilGetRedisDataService.getPosition(ordKey_curr);
			BigDecimal mrgn_posi_curr = BigDecimal.ZERO;
			BigDecimal mrgn_posi_ds = BigDecimal.ZERO;
			if (posi_curr != null)
				mrgn_posi_curr = posi_curr.getLegUsedMargin();
			if (posi_ds != null) {
				mrgn_posi_ds = posi_ds.getLegUsedMargin();
			}
			// Converted through double and rounded to four places. Example: side totals 400 and
			// 250 give maxallmrgn 400; position margins 100 and 250 give maxposmrgn 250; the
			// winning side then holds 150.
			BigDecimal maxallmrgn = NumberUtils.formatdouble4(
					Math.max(frzOrd_Mrgn_curr.add(mrgn_posi_curr).doubleValue(), frzOrd_Mrgn_ds.add(mrgn_posi_ds).doubleValue()));
			BigDecimal maxposmrgn = NumberUtils.formatdouble4(
					Math.max(mrgn_posi_curr.doubleValue(), mrgn_posi_ds.doubleValue()));
			// The larger side keeps the whole charge and the other side is cleared, so only one of
			// the pair ever holds non-zero frozen margin after this step.
			if (frzOrd_Mrgn_curr.add(mrgn_posi_curr).compareTo(frzOrd_Mrgn_ds.add(mrgn_posi_ds)) > 0) {
				frzOrd_curr.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
				frzOrd_ds.setFrzMrgn(BigDecimal.ZERO);
			} else if (frzOrd_Mrgn_curr.add(mrgn_posi_curr).compareTo(frzOrd_Mrgn_ds.add(mrgn_posi_ds)) < 0) {
				frzOrd_curr.setFrzMrgn(BigDecimal.ZERO);
				frzOrd_ds.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
			} else if ("0".equalsIgnoreCase(order.Direction)) {
				frzOrd_curr.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
				frzOrd_ds.setFrzMrgn(BigDecimal.ZERO);
			} else {
				frzOrd_curr.setFrzMrgn(BigDecimal.ZERO);
				frzOrd_ds.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
			}
			BigDecimal frzMargin_new = frzOrd_curr.getFrzMrgn().add(frzOrd_ds.getFrzMrgn());
			// Example: old stored margins of 50 and 0 and new ones of 150 and 0 give a return of
			// 100, which the caller adds to the capital's frozen margin.
			frzMargin = frzMargin_new.subtract(frzMargin_old);
			// The opposite record is saved even when it was created here with zero volume, so
			// later calls find it and take the rebalancing branch.
			updFrzOrder(ordKey_ds, frzOrd_ds);
		}
		updFrzOrder(ordKey_curr, frzOrd_curr);
		return frzMargin;
	}

	/**
	 * Reverse of getFrzMrgnOfCZCE: removes unfrzVolume from the current direction's frozen volume
	 * and returns how much frozen margin that releases. With nothing on the opposite side, the
	 * release is proportional. Otherwise both sides are recomputed and the result is the old pair
	 * total minus the new one. The current record is deleted once its volume reaches zero or
	 * below.
	 */
	private BigDecimal getUnFrzMrgnOfCZCE(String ordKey_curr, String ordKey_ds, String Direction, int unfrzVolume,
			BigDecimal PreSettlementPrice, OperInstrument inst, TmpClientMargin margin, String exchangeCurrency) {
		BigDecimal unfrzusedMargin = BigDecimal.ZERO;
		tmpFrzOrder frzOrd_ds = getFrzOrderByKey(ordKey_ds);
		RedisInvestorPosition posi_ds = this.utilGetRedisDataService.getPosition(ordKey_ds);
		tmpFrzOrder frzOrd_curr = getFrzOrderByKey(ordKey_curr);
		if (frzOrd_curr == null) {
			frzOrd_curr = new tmpFrzOrder(BigDecimal.ZERO, 0, BigDecimal.ZERO);
		}
		// Captured before the decrement, because the proportional release divides by the volume
		// that was frozen before this release.
		int init_FrzVolume = frzOrd_curr.getFrzVolume();
		frzOrd_curr.setFrzVolume(frzOrd_curr.getFrzVolume() - unfrzVolume);
		String Direction2 = "0";
		if ("0".equalsIgnoreCase(Direction)) {
			Direction2 = "1";
		}
		if ((frzOrd_ds == null) && (posi_ds == null)) {
			// Example: 300 frozen over 3 lots with 1 lot released gives 100. When no volume was
			// recorded, nothing is released, which avoids a division by zero.
			if (init_FrzVolume > 0) {
				unfrzusedMargin = NumberUtils.formatdouble4(frzOrd_curr.getFrzMrgn().doubleValue() / init_FrzVolume * unfrzVolume);
			}
			frzOrd_curr.setFrzMrgn(frzOrd_curr.getFrzMrgn().subtract(unfrzusedMargin));
		} else {
			// The remaining frozen volume is priced with the unfreeze calculation; the old stored
			// margins are kept separately for the delta.
			BigDecimal frzOrd_Mrgn_curr = RiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction,
					frzOrd_curr.getFrzVolume(), PreSettlementPrice, exchangeCurrency);
			BigDecimal frzOrd_Mrgn_curr_old = frzOrd_curr.getFrzMrgn();
			if (frzOrd_ds == null) {
				frzOrd_ds = new tmpFrzOrder(BigDecimal.ZERO, 0, BigDecimal.ZERO);
			}
			BigDecimal frzOrd_Mrgn_ds = RiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction2,
					frzOrd_ds.getFrzVolume(), PreSettlementPrice, exchangeCurrency);
			BigDecimal frzMargin_old = frzOrd_Mrgn_curr_old.add(frzOrd_ds.getFrzMrgn());

			RedisInvestorPosition posi_curr = this.utilGetRedisDataService.getPosition(ordKey_curr);
			BigDecimal mrgn_posi_curr = BigDecimal.ZERO;
			BigDecimal mrgn_posi_ds = BigDecimal.ZERO;
			if (posi_curr != null)
				mrgn_posi_curr = posi_curr.getLegUsedMargin();
			if (posi_ds != null) {
				mrgn_posi_ds = posi_ds.getLegUsedMargin();
			}
			BigDecimal maxallmrgn = NumberUtils.formatdouble4(
					Math.max(frzOrd_Mrgn_curr.add(mrgn_posi_curr).doubleValue(), frzOrd_Mrgn_ds.add(mrgn_posi_ds).doubleValue()));
			BigDecimal maxposmrgn = NumberUtils.formatdouble4(
					Math.max(mrgn_posi_curr.doubleValue(), mrgn_posi_ds.doubleValue()));
			if (frzOrd_Mrgn_curr.add(mrgn_posi_curr).compareTo(frzOrd_Mrgn_ds.add(mrgn_posi_ds)) > 0) {
				frzOrd_curr.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
				frzOrd_ds.setFrzMrgn(BigDecimal.ZERO);
			} else if (frzOrd_Mrgn_curr.add(mrgn_posi_curr).compareTo(frzOrd_Mrgn_ds.add(mrgn_posi_ds)) < 0) {
				frzOrd_curr.setFrzMrgn(BigDecimal.ZERO);
				frzOrd_ds.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
			} else if ("0".equalsIgnoreCase(Direction)) {
				frzOrd_curr.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
				frzOrd_ds.setFrzMrgn(BigDecimal.ZERO);
			} else {
				frzOrd_curr.setFrzMrgn(BigDecimal.ZERO);
				frzOrd_ds.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
			}
			BigDecimal frzMargin_new = frzOrd_curr.getFrzMrgn().add(frzOrd_ds.getFrzMrgn());
			// Positive means margin comes out of the capital's frozen margin; a negative value
			// would add some back.
			unfrzusedMargin = frzMargin_old.subtract(frzMargin_new);
			updFrzOrder(ordKey_ds, frzOrd_ds);
		}
		// Only the current record is removed on exhaustion; the opposite record stays stored even
		// when its volume and margin are zero.
		if (frzOrd_curr.getFrzVolume() <= 0)
			updFrzOrder(ordKey_curr, null);
		else {
			updFrzOrder(ordKey_curr, frzOrd_curr);
		}
		return unfrzusedMargin;
	}

	/**
	 * Rebalances the CZCE pair after a closing trade. Direction1 keys the position being closed
	 * and Direction2 is the opposite side. Frozen volumes are left unchanged, and only the
	 * position margin of the current side differs between the old and new states. With no frozen
	 * record and no position on the opposite side it returns zero and only resaves or deletes the
	 * current record.
	 */
	private BigDecimal getUnFrzMrgnOfCZCE_Close(String ordKey_curr, String ordKey_ds, String Direction1,
			String Direction2, int unfrzVolume, BigDecimal PreSettlementPrice, OperInstrument inst,
			TmpClientMargin margin, String exChangeCurrency) {
		BigDecimal unfrzusedMargin = BigDecimal.ZERO;
		tmpFrzOrder frzOrd_ds = getFrzOrderByKey(ordKey_ds);
		RedisInvestorPosition posi_ds = this.utilGetRedisDataService.getPosition(ordKey_ds);
		tmpFrzOrder frzOrd_curr = getFrzOrderByKey(ordKey_curr);
		if (frzOrd_curr == null) {
			frzOrd_curr = new tmpFrzOrder(BigDecimal.ZERO, 0, BigDecimal.ZERO);
		}
		// Nothing on the opposite side means no shared charge to rebalance, so the release stays
		// zero.
		if ((frzOrd_ds != null) || (posi_ds != null)) {
			BigDecimal frzOrd_Mrgn_curr = RiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction1,
					frzOrd_curr.getFrzVolume(), PreSettlementPrice, exChangeCurrency);
			if (frzOrd_ds == null) {
				frzOrd_ds = new tmpFrzOrder(BigDecimal.ZERO, 0, BigDecimal.ZERO);
			}
			BigDecimal frzOrd_Mrgn_ds = RiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction2,
					frzOrd_ds.getFrzVolume(), PreSettlementPrice, exChangeCurrency);

			RedisInvestorPosition posi_curr = this.utilGetRedisDataService.getPosition(ordKey_curr);
			BigDecimal mrgn_posi_curr = BigDecimal.ZERO;
			BigDecimal mrgn_posi_ds = BigDecimal.ZERO;
			if (posi_curr != null)
				mrgn_posi_curr = posi_curr.getLegUsedMargin();
			if (posi_ds != null) {
				mrgn_posi_ds = posi_ds.getLegUsedMargin();
			}
			// The old state reuses today's opposite frozen margin, the current side's frozen
			// margin as just recomputed, and today's opposite position margin; only the current
			// position margin is rebuilt below.
			BigDecimal frzOrd_Mrgn_ds_old = frzOrd_ds.getFrzMrgn();
			BigDecimal frzOrd_Mrgn_curr_old = frzOrd_Mrgn_curr;
			BigDecimal mrgn_posi_ds_old = mrgn_posi_ds;
			int legPosition = 0;
			if (posi_curr != null) {
				legPosition = posi_curr.getLeg_position();
			}
			// The position margin before the close is rebuilt by pricing the current leg position
			// plus the closed volume, so the difference reflects only the lots this trade closed.
			BigDecimal mrgn_posi_curr_old = RiskInvestorCapitalCalc.caclUnFreezeMarginOfOrder(margin, inst, Direction1,
					legPosition + unfrzVolume, PreSettlementPrice, exChangeCurrency);
			BigDecimal maxallmrgn_old = NumberUtils.formatdouble4(
					Math.max(frzOrd_Mrgn_curr_old.add(mrgn_posi_curr_old).doubleValue(),
							frzOrd_Mrgn_ds_old.add(mrgn_posi_ds_old).doubleValue()));
			BigDecimal maxposmrgn_old = NumberUtils.formatdouble4(
					Math.max(mrgn_posi_curr_old.doubleValue(), mrgn_posi_ds_old.doubleValue()));
			// Old charge uses the same rule as the new one below: larger side total minus larger
			// position margin.
			BigDecimal frzMargin_old = maxallmrgn_old.subtract(maxposmrgn_old);

			BigDecimal maxallmrgn = NumberUtils.formatdouble4(
					Math.max(frzOrd_Mrgn_curr.add(mrgn_posi_curr).doubleValue(), frzOrd_Mrgn_ds.add(mrgn_posi_ds).doubleValue()));
			BigDecimal maxposmrgn = NumberUtils.formatdouble4(
					Math.max(mrgn_posi_curr.doubleValue(), mrgn_posi_ds.doubleValue()));

			if (frzOrd_Mrgn_curr.add(mrgn_posi_curr).compareTo(frzOrd_Mrgn_ds.add(mrgn_posi_ds)) > 0) {
				frzOrd_curr.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
				frzOrd_ds.setFrzMrgn(BigDecimal.ZERO);
			} else if (frzOrd_Mrgn_curr.add(mrgn_posi_curr).compareTo(frzOrd_Mrgn_ds.add(mrgn_posi_ds)) < 0) {
				frzOrd_curr.setFrzMrgn(BigDecimal.ZERO);
				frzOrd_ds.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
			} else if ("0".equalsIgnoreCase(Direction1)) {
				frzOrd_curr.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
				frzOrd_ds.setFrzMrgn(BigDecimal.ZERO);
			} else {
				frzOrd_curr.setFrzMrgn(BigDecimal.ZERO);
				frzOrd_ds.setFrzMrgn(maxallmrgn.subtract(maxposmrgn));
			}
			BigDecimal frzMargin_new = frzOrd_curr.getFrzMrgn().add(frzOrd_ds.getFrzMrgn());
			// Example: an old charge of 200 and a new charge of 120 release 80 from the capital's
			// frozen margin.
			unfrzusedMargin = frzMargin_old.subtract(frzMargin_new);

			updFrzOrder(ordKey_ds, frzOrd_ds);
		}

		// The frozen volume is not changed here, so deletion happens only if earlier order events
		// have already run the record down to zero.
		if (frzOrd_curr.getFrzVolume() <= 0)
			updFrzOrder(ordKey_curr, null);
		else {
			updFrzOrder(ordKey_curr, frzOrd_curr);
		}
		return unfrzusedMargin;
	}

	/**
	 * Applies an order event to futures capital. On the first sight of an order it adds the
	 * exchange's other fee and freezes margin and fee for the order. On a later event with
	 * cancelled volume it releases a matching share of what was frozen. When the status first
	 * turns "5" it charges the other fee again with flag "3". The capital is then clamped,
	 * recalculated, saved and emitted as riskCapitalOrder.
	 */
	private void calcRiskBaseOfrtnOrder_Futures(BasicOutputCollector collector, String BrokerID, String InvestorID,
			String AccountID, OperInstrument inst, CIceOrderField ordInfo_old, CIceOrderField order) {
		// Per-order frozen record key; insert-time freezes are stored under it and cancel releases
		// divide its totals.
		String ordkey = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + order.OrderSysID;
		try {
			BigDecimal PreSettlementPrice = BigDecimal.ZERO;
			RedisAccountCapital captObj = this.utilGetRedisDataService.getAccountCapital(order.BrokerID,
					order.InvestorID, AccountID);
			// A non-null snapshot means the order was seen before, because the caller reads it
			// before saving the new state.
			if (ordInfo_old != null) {
				// Only the newly cancelled volume is released; events with zero cancelled volume
				// skip the release.
				if (order.VolumeIncCancled != 0) {
					BigDecimal unfrzfee = BigDecimal.ZERO;
					BigDecimal unfrzusedMargin = BigDecimal.ZERO;
					// Product class "3" instruments carry two leg IDs in the instrument ID, and
					// their frozen amounts were recorded at insert over both legs.
					if ("3".equalsIgnoreCase(inst.getProductClass())) {
						tmpFrzOrder tmpFrzOrder1 = getFrzOrderByKey_Init(ordkey);
						int init_FrzVolume = tmpFrzOrder1.getFrzVolume();
						// Business type "f" releases a per-lot share of one leg. Offset flags
						// other than "0" without "f" release nothing. Only the remaining case
						// (offset flag "0", not "f") releases both legs.
						if (("f".equalsIgnoreCase(order.BusinessType)) || (!"0".equalsIgnoreCase(order.OffsetFlag))) {
							if ("f".equalsIgnoreCase(order.BusinessType)) {
								if (init_FrzVolume > 0) {
									unfrzfee = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzFee().doubleValue() / init_FrzVolume
											* order.VolumeIncCancled);
								}
								if (init_FrzVolume > 0) {
									unfrzusedMargin = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzMrgn().doubleValue()
											/ init_FrzVolume * order.VolumeIncCancled);
								}
								captObj.setFrozenPosition(captObj.getFrozenPosition() - order.VolumeIncCancled);
							}
						} else {
							// Both legs were frozen with a volume of order.Volume × 2, so each
							// cancelled lot releases two recorded units. Example: 600 frozen over
							// 4 units with 1 lot cancelled releases 600 / 4 × 1 × 2 = 300.
							if (init_FrzVolume > 0) {
								unfrzfee = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzFee().doubleValue() / init_FrzVolume
										* order.VolumeIncCancled * 2.0D);
							}
							if (init_FrzVolume > 0) {
								unfrzusedMargin = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzMrgn().doubleValue()
										/ init_FrzVolume * order.VolumeIncCancled * 2.0D);
							}
							// The frozen position is also reduced by two per cancelled lot,
							// matching the double count added at insert.
							captObj.setFrozenPosition(captObj.getFrozenPosition() - order.VolumeIncCancled * 2);
						}
					} else if ("0".equalsIgnoreCase(order.OffsetFlag)) {
						tmpFrzOrder tmpFrzOrder1 = getFrzOrderByKey_Init(ordkey);
						int init_FrzVolume = tmpFrzOrder1.getFrzVolume();
						PreSettlementPrice = getPreSettlementPrice(order.ExchangeID, order.InstrumentID);
						TmpClientMargin margin = this.utilGetRedisDataService.getMargin(order.BrokerID, order.InvestorID,
								order.ExchangeID, inst.getProductID(), order.InstrumentID, order.HedgeFlag, inst);
						// CZCE releases go through the per-direction pair records, because the
						// amount frozen at insert depended on the opposite side.
						if ("CZCE".equalsIgnoreCase(order.ExchangeID)) {
							String Direction2 = "0";
							if ("0".equalsIgnoreCase(order.Direction)) {
								Direction2 = "1";
							}

							String ordKey_curr = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#"
									+ inst.getProductID() + "#" + order.InstrumentID + "#" + order.Direction + "#"
									+ order.HedgeFlag;
							String ordKey_ds = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#"
									+ inst.getProductID() + "#" + order.InstrumentID + "#" + Direction2 + "#"
									+ order.HedgeFlag;
							unfrzusedMargin = getUnFrzMrgnOfCZCE(ordKey_curr, ordKey_ds, order.Direction,
									order.VolumeIncCancled, PreSettlementPrice, inst, margin, captObj.getCurrency());
						} else if (init_FrzVolume > 0) {
							unfrzusedMargin = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzMrgn().doubleValue() / init_FrzVolume
									* order.VolumeIncCancled);
						}
						// The fee is released proportionally from the order record for every
						// exchange, including CZCE.
						if (init_FrzVolume > 0) {
							unfrzfee = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzFee().doubleValue() / init_FrzVolume
									* order.VolumeIncCancled);
						}
						captObj.setFrozenPosition(captObj.getFrozenPosition() - order.VolumeIncCancled);
					}
					// Applied on every release path; branches that released nothing subtract zero.
					captObj.setFrozenFee(NumberUtils.formatdouble4(captObj.getFrozenFee().subtract(unfrzfee)));
					captObj.setFrozenMargin(NumberUtils.formatdouble4(captObj.getFrozenMargin().subtract(unfrzusedMargin)));
				}
				// Comparing the old status makes the other fee for status "5" apply only on the
				// transition, not again on repeated "5" events.
				if ((!"5".equalsIgnoreCase(ordInfo_old.OrderStatus)) && ("5".equalsIgnoreCase(order.OrderStatus)))
					captObj.setOtherFee(NumberUtils.formatdouble4(captObj.getOtherFee().add(this.utilGetRedisDataService
							.getRiskExchangeOthersFee(order.BrokerID, order.ExchangeID, inst.getProductID(), order.InstrumentID,
									Long.valueOf(inst.getVolumeMultiple().longValue()), "3", order.OffsetFlag, 1, order.LimitPrice))));
			} else {
				// First sight of the order: the other fee is charged with flag "3" replaced by
				// "1", whatever the offset flag.
				captObj.setOtherFee(NumberUtils.formatdouble4(captObj.getOtherFee().add(this.utilGetRedisDataService
						.getRiskExchangeOthersFee(order.BrokerID, order.ExchangeID, inst.getProductID(), order.InstrumentID,
								Long.valueOf(inst.getVolumeMultiple().longValue()), "1", order.OffsetFlag, 1, order.LimitPrice))));

				BigDecimal frzMargin = BigDecimal.ZERO;
				BigDecimal frzfee = BigDecimal.ZERO;
				// A fresh record replaces any earlier one for this order key when it is saved.
				tmpFrzOrder tmpFrzOrder1 = new tmpFrzOrder(BigDecimal.ZERO, 0, BigDecimal.ZERO);
				if ("3".equalsIgnoreCase(inst.getProductClass())) {
					// The text after the first space, split on '&', gives the two leg IDs; an ID
					// without them throws, and the catch below then skips saving and emitting.
					String tmpInstrumentID = inst.getInstrumentID().split(" ")[1];
					String InstrumentID1 = tmpInstrumentID.split("&")[0];
					String InstrumentID2 = tmpInstrumentID.split("&")[1];
					String Direction2 = "0";
					if ("0".equalsIgnoreCase(order.Direction)) {
						Direction2 = "1";
					}

					OperInstrument inst1 = this.utilGetRedisDataService.getInstrument(order.ExchangeID, InstrumentID1);
					// A missing leg instrument ends processing without saving or emitting anything
					// for the order.
					if (inst1 == null) {
						return;
					}
					OperInstrument inst2 = this.utilGetRedisDataService.getInstrument(order.ExchangeID, InstrumentID2);
					if (inst2 == null) {
						return;
					}
					TmpClientMargin margin1 = this.utilGetRedisDataService.getMargin(order.BrokerID, order.InvestorID,
							order.ExchangeID, inst1.getProductID(), InstrumentID1, order.HedgeFlag, inst1);
					TmpClientFee feeObj1 = this.utilGetRedisDataService.getFee(order.BrokerID, order.InvestorID,
							order.ExchangeID, inst1.getProductID(), InstrumentID1, inst1.getProductClass());
					TmpClientMargin margin2 = this.utilGetRedisDataService.getMargin(order.BrokerID, order.InvestorID,
							order.ExchangeID, inst2.getProductID(), InstrumentID2, order.HedgeFlag, inst2);
					TmpClientFee feeObj2 = this.utilGetRedisDataService.getFee(order.BrokerID, order.InvestorID,
							order.ExchangeID, inst2.getProductID(), InstrumentID2, inst2.getProductClass());
					// Each leg is priced at its own pre-settlement price, and the second leg is
					// margined in the opposite direction to the order.
					PreSettlementPrice = getPreSettlementPrice(order.ExchangeID, InstrumentID1);
					BigDecimal frzMargin1 = RiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin1, inst1, order.Direction,
							order.Volume, PreSettlementPrice, captObj.getCurrency());
					BigDecimal frzfee1 = RiskInvestorCapitalCalc.caclFreezeFeeOfOrder(feeObj1, inst1, order, PreSettlementPrice,
							captObj.getCurrency());
					PreSettlementPrice = getPreSettlementPrice(order.ExchangeID, InstrumentID2);
					BigDecimal frzMargin2 = RiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin2, inst2, Direction2,
							order.Volume, PreSettlementPrice, captObj.getCurrency());
					BigDecimal frzfee2 = RiskInvestorCapitalCalc.caclFreezeFeeOfOrder(feeObj2, inst2, order, PreSettlementPrice,
							captObj.getCurrency());
					// Business type "f" freezes one leg: leg 1 for offset flag "0", leg 2
					// otherwise. Other offset flags without "f" freeze nothing.
					if (("f".equalsIgnoreCase(order.BusinessType)) || (!"0".equalsIgnoreCase(order.OffsetFlag))) {
						if ("f".equalsIgnoreCase(order.BusinessType)) {
							if ("0".equalsIgnoreCase(order.OffsetFlag)) {
								frzMargin = frzMargin1;
								frzfee = frzfee1;
							} else {
								frzMargin = frzMargin2;
								frzfee = frzfee2;
							}
							tmpFrzOrder1.setFrzFee(frzfee);
							tmpFrzOrder1.setFrzMrgn(frzMargin);
							tmpFrzOrder1.setFrzVolume(order.Volume);
							updFrzOrder(ordkey, tmpFrzOrder1);
							captObj.setFrozenPosition(captObj.getFrozenPosition() + order.Volume);
						}
					} else {
						// Both legs are frozen at the larger leg margin plus both leg fees.
						// Example: leg margins of 500 and 420 freeze 500.
						if (frzMargin1.compareTo(frzMargin2) >= 0)
							frzMargin = frzMargin1;
						else {
							frzMargin = frzMargin2;
						}
						frzfee = frzfee1.add(frzfee2);
						captObj.setFrozenPosition(captObj.getFrozenPosition() + order.Volume * 2);
						tmpFrzOrder1.setFrzMrgn(frzMargin);
						// Per-leg margins are stored alongside the combined margin, and the volume
						// is doubled to count both legs.
						tmpFrzOrder1.setFrzMrgn1(frzMargin1);
						tmpFrzOrder1.setFrzMrgn2(frzMargin2);
						tmpFrzOrder1.setFrzFee(frzfee);
						tmpFrzOrder1.setFrzVolume(order.Volume * 2);
						updFrzOrder(ordkey, tmpFrzOrder1);
					}
				} else if ("0".equalsIgnoreCase(order.OffsetFlag)) {
					PreSettlementPrice = getPreSettlementPrice(order.ExchangeID, order.InstrumentID);
					TmpClientMargin margin = this.utilGetRedisDataService.getMargin(order.BrokerID, order.InvestorID,
							order.ExchangeID, inst.getProductID(), order.InstrumentID, order.HedgeFlag, inst);
					TmpClientFee feeObj = this.utilGetRedisDataService.getFee(order.BrokerID, order.InvestorID,
							order.ExchangeID, inst.getProductID(), order.InstrumentID, inst.getProductClass());

					frzfee = RiskInvestorCapitalCalc.caclFreezeFeeOfOrder(feeObj, inst, order, PreSettlementPrice,
							captObj.getCurrency());
					// For CZCE the frozen margin is the pair-rebalanced increment, which may be
					// smaller than the full order margin or even negative.
					if ("CZCE".equalsIgnoreCase(order.ExchangeID)) {
						frzMargin = getFrzMrgnOfCZCE(order, PreSettlementPrice, inst, margin, frzfee, captObj.getCurrency());
					} else {
						frzMargin = RiskInvestorCapitalCalc.caclFreezeMarginOfOrder(margin, inst, order.Direction, order.Volume,
								PreSettlementPrice, captObj.getCurrency());
					}
					// The order record stores whatever was frozen, so later proportional releases
					// for this order divide that amount.
					tmpFrzOrder1.setFrzMrgn(frzMargin);
					tmpFrzOrder1.setFrzVolume(order.Volume);
					tmpFrzOrder1.setFrzFee(frzfee);
					updFrzOrder(ordkey, tmpFrzOrder1);
					captObj.setFrozenPosition(captObj.getFrozenPosition() + order.Volume);
				}
				// Branches that froze nothing add zero, leaving only the other fee changed.
				captObj.setFrozenFee(NumberUtils.formatdouble4(captObj.getFrozenFee().add(frzfee)));
				captObj.setFrozenMargin(NumberUtils.formatdouble4(captObj.getFrozenMargin().add(frzMargin)));
			}
			// Once the frozen position drops to zero or below, or either frozen amount turns
			// negative, both frozen fee and frozen margin are reset to zero.
			if ((captObj.getFrozenPosition() <= 0) || (captObj.getFrozenFee().compareTo(BigDecimal.ZERO) < 0)
					|| (captObj.getFrozenMargin().compareTo(BigDecimal.ZERO) < 0)) {
				captObj.setFrozenFee(BigDecimal.ZERO);
				captObj.setFrozenMargin(BigDecimal.ZERO);
			}
			// Recalculated before saving, so the stored capital and the emitted capital are the
			// same updated object.
			RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
			this.utilGetRedisDataService.saveRedisCapital(order.BrokerID + "#" + order.InvestorID + "#" + AccountID, captObj);
			// Tuples carry BrokerID, InvestorID and the JSON entity tagged riskCapitalOrder with
			// the current trading day.
			collector.emit(new Values(new Object[] { BrokerID, InvestorID, GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(
					QueueService.tradingday, "riskCapitalOrder", order.BrokerID, order.InvestorID, order.ExchangeID,
					inst.getProductID(), order.InstrumentID, order.Direction, captObj)) }));
		} catch (Exception e) {
			// Errors are logged and swallowed; a failure before the save leaves the stored capital
			// unchanged.
			logger.error(e);
			System.out.println("calcRiskBaseOfrtnOrder_Futures:" + e.toString());
		}
	}

	/**
	 * Applies an order event to stock capital; the data service computes the amounts. A repeat
	 * event with cancelled volume releases fee, and for offset flag "0" also the trade amount. A
	 * new order freezes fee, and for offset flag "0" also the trade amount. Only that last case
	 * emits a tuple, and a new order's amounts are recorded through updateRedisTradeByOrder_stock.
	 */
	private void calcRiskBaseOfrtnOrder_Stocks(BasicOutputCollector collector, String BrokerID, String InvestorID,
			String AccountID, OperInstrument inst, CIceOrderField ordInfo_old, CIceOrderField order) {
		try {
			RedisAccountCapital captObj = this.utilGetRedisDataService.getAccountCapital(order.BrokerID,
					order.InvestorID, AccountID);
			if (ordInfo_old != null) {
				if (order.VolumeIncCancled != 0) {
					StockAmtFeeOccurAmt stockamt = this.utilGetRedisDataService.UnFreezenOrder_stock(order.BrokerID,
							order.InvestorID, order.ExchangeID, order.InstrumentID, order.Direction, order.HedgeFlag,
							order.OrderSysID, order.Volume, AccountID, order.LimitPrice, inst);
					captObj.setFrozenFee(NumberUtils.formatdouble4(captObj.getFrozenFee().subtract(stockamt.getChgfee())));
					if ("0".equalsIgnoreCase(order.OffsetFlag)) {
						captObj.setFrozenMargin(
								NumberUtils.formatdouble4(captObj.getFrozenMargin().subtract(stockamt.getTradeamt())));
					}
					// Capital is recalculated and saved only when there was a cancellation; repeat
					// events with no cancelled volume change nothing.
					RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
					this.utilGetRedisDataService.saveRedisCapital(order.BrokerID + "#" + order.InvestorID + "#" + AccountID, captObj);
				}
			} else {
				StockAmtFeeOccurAmt stockamt = this.utilGetRedisDataService.getStockAmtFeeOccurAmt(BrokerID, InvestorID,
						AccountID, inst, order.Direction, order.LimitPrice, order.Volume);
				// Only the offset flag "0" path freezes the trade amount as margin and emits; the
				// other path freezes fee alone and saves silently.
				if ("0".equalsIgnoreCase(order.OffsetFlag)) {
					captObj.setFrozenFee(NumberUtils.formatdouble4(captObj.getFrozenFee().add(stockamt.getFee())));
					captObj.setFrozenMargin(
							NumberUtils.formatdouble4(captObj.getFrozenMargin().add(stockamt.getTradeamt())));
					RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
					this.utilGetRedisDataService.saveRedisCapital(order.BrokerID + "#" + order.InvestorID + "#" + AccountID, captObj);
					collector.emit(new Values(new Object[] { BrokerID, InvestorID,
							GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskCapitalOrder",
									order.BrokerID, order.InvestorID, order.ExchangeID, inst.getProductID(), order.InstrumentID,
									order.Direction, captObj)) }));
				} else {
					captObj.setFrozenFee(NumberUtils.formatdouble4(captObj.getFrozenFee().add(stockamt.getFee())));
					RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
					this.utilGetRedisDataService.saveRedisCapital(order.BrokerID + "#" + order.InvestorID + "#" + AccountID, captObj);
				}
				// Runs for new orders after the capital save.
				this.utilGetRedisDataService.updateRedisTradeByOrder_stock(order, inst.getProductID(), stockamt);
			}
		} catch (Exception e) {
			// Errors here go to standard output only, without the logger.
			System.out.println("calcRiskBaseOfrtnOrder_Stocks:" + e.toString());
		}
	}

	/**
	 * Entry point for order events. It ignores orders from users that isValidOrder rejects, on
	 * unknown instruments, or without an investor account. It then hands the order to the options
	 * handler for product class "2", to the futures handler when isFutures accepts the class, or
	 * to the stock handler otherwise. Finally it stores the order and queues it for saving.
	 */
	public void calcRiskBaseOfrtnOrder(BasicOutputCollector collector, String BrokerID, String InvestorID,
			CQdpFtdcFieldEntity<?> dataObj) {
		try {
			CIceOrderField order = (CIceOrderField) dataObj.object;
			if (!this.utilGetRedisDataService.isValidOrder(BrokerID, order.UserID)) {
				return;
			}
			OperInstrument inst = this.utilGetRedisDataService.getInstrument(order.ExchangeID, order.InstrumentID);
			if (inst == null) {
				return;
			}
			String AccountID = this.utilGetRedisDataService.getInvestorAccountId(order.BrokerID, order.InvestorID);
			if (PsUtil.isNullOrBlank(AccountID)) {
				logger.error("not found AccountID." + order.BrokerID + ":" + order.InvestorID);
				return;
			}
			// Read before saveRedisOrderDtlByHash below, so handlers see the previous state; null
			// marks a first sighting. Swapping the order would make every event look like a
			// repeat.
			CIceOrderField ordInfo_old = this.utilGetRedisDataService.getOrderInfoByOrderByHash(order);

			// The options order handler is empty, so orders of product class "2" are only stored
			// and queued.
			if ("2".equals(inst.getProductClass()))
				calcRiskBaseOfrtnOrder_Options(collector, BrokerID, InvestorID, AccountID, inst, ordInfo_old, order);
			else if (this.utilGetRedisDataService.isFutures(inst.getProductClass()))
				calcRiskBaseOfrtnOrder_Futures(collector, BrokerID, InvestorID, AccountID, inst, ordInfo_old, order);
			else {
				calcRiskBaseOfrtnOrder_Stocks(collector, BrokerID, InvestorID, AccountID, inst, ordInfo_old, order);
			}
			this.utilGetRedisDataService.saveRedisOrderDtlByHash(order, inst.getProductID());

			// Queued after the capital work, so an exception above skips both the store and the
			// queue.
			insertorderOfQueue(order);
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Copies every order field into a RedisInvestorOrderField and appends it to the shared save
	 * queue. The timestamp comes from System.nanoTime, which is monotonic and meaningful only for
	 * ordering within this JVM, not as a wall-clock time.
	 */
	private void insertorderOfQueue(CIceOrderField order) {
		RedisInvestorOrderField invord = new RedisInvestorOrderField(order.BrokerID, order.InvestorID, order.UserID,
				order.UserOrderLocalID, order.UserCustom, order.ExchangeID, order.OrderSysID, order.InstrumentID,
				order.OrderPriceType, order.Direction, order.OffsetFlag, order.HedgeFlag, order.LimitPrice, order.Volume,
				order.TimeCondition, order.GTDDate, order.VolumeCondition, order.MinVolume, order.StopPrice,
				order.ForceCloseReason, order.IsAutoSuspend, order.BusinessUnit, order.BusinessType, order.TradingDay,
				order.InsertTime, order.OrderSource, order.OrderStatus, order.CancelTime, order.CancelUserID,
				order.VolumeTraded, order.VolumeRemain, order.VolumeCancled, order.VolumeIncCancled, order.VolumeIncTraded,
				order.ErrorID, order.ErrorMsg, order.AccountID, order.FrontID, order.SessionID, order.RequestID,
				order.EachFee, order.EachMargin, order.EachPremium, order.IPAddress, order.MacAddress, order.BranchID,
				order.RecNum);
		invord.setTimestamp(System.nanoTime());
		QueueService.rtnOrderDataToSavequeue.add(invord);
	}

	/**
	 * Pairs the legs of a two-leg opening order as their fills arrive. A temporary record per
	 * OrderSysID holds each leg's unmatched volume. When a fill meets pending volume on the other
	 * leg, the matched lots become a RiskCombPositionDetail charged at the larger leg margin, and
	 * both leg margins are taken back off the leg positions. Returns that larger margin on a match
	 * and zero otherwise; the caller only tests whether it is positive. The other leg's position
	 * is saved here, and the current one is saved by the caller.
	 */
	private BigDecimal updOpenCombPosition(CIceOrderField ordInfo_old, OperInstrument inst, CIceTradeField Trade,
			RedisInvestorPosition PosObj, BigDecimal PreSettlementPrice, BigDecimal usedMargin, int currSeq,
			Hashtable<String, RedisInvestorPosition> posiChaiTable, String exChangeCurrency) {
		BigDecimal unFrzusedMargin = BigDecimal.ZERO;
		// With no order snapshot the legs cannot be identified, so nothing is paired and zero is
		// returned.
		if (ordInfo_old == null) {
			return unFrzusedMargin;
		}
		// Leg IDs come from the order's two-leg instrument ID, not from the trade, whose
		// instrument is one leg.
		String tmpInstrumentID = ordInfo_old.InstrumentID.split(" ")[1];
		String InstrumentID1 = tmpInstrumentID.split("&")[0];
		String InstrumentID2 = tmpInstrumentID.split("&")[1];
		BigDecimal Margin = BigDecimal.ZERO;
		BigDecimal Margin1 = BigDecimal.ZERO;
		BigDecimal Margin2 = BigDecimal.ZERO;
		RedisInvestorPosition PosObj_lw = null;

		// Leg instruments are used without null checks; a missing one throws into the caller's
		// catch.
		OperInstrument inst1 = this.utilGetRedisDataService.getInstrument(Trade.ExchangeID, InstrumentID1);
		OperInstrument inst2 = this.utilGetRedisDataService.getInstrument(Trade.ExchangeID, InstrumentID2);

		TmpClientMargin margin1 = this.utilGetRedisDataService.getMargin(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,
				inst1.getProductID(), InstrumentID1, Trade.HedgeFlag, inst1);
		TmpClientMargin margin2 = this.utilGetRedisDataService.getMargin(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,
				inst2.getProductID(), InstrumentID2, Trade.HedgeFlag, inst2);

		// The opposite of the trade direction, expected on the other leg's pending volume.
		String trdkey = "";
		String tmpDirection = "0";
		if ("0".equalsIgnoreCase(Trade.Direction)) {
			tmpDirection = "1";
		}

		// The pending-volume record is per order, so fills of different orders never pair with
		// each other.
		TmpRiskCombPositionDetail tmpcomPositDtl = this.utilGetRedisDataService
				.getRedisCombPositionOfInvestorOfTmp(Trade.BrokerID, Trade.InvestorID, Trade.OrderSysID);
		RiskCombPositionDetail combPosi = null;
		// First fill of the order: the fill is stored as pending on its leg, the other leg starts
		// at zero, and the lots and margin go to the position's leg totals.
		if (tmpcomPositDtl == null) {
			if (InstrumentID1.equals(Trade.InstrumentID)) {
				tmpcomPositDtl = new TmpRiskCombPositionDetail(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,
						Trade.HedgeFlag, ordInfo_old.InstrumentID, Trade.InstrumentID, Trade.Direction,
						Trade.TradeVolume, InstrumentID2, tmpDirection, 0, Trade.OrderSysID);
			} else if (InstrumentID2.equals(Trade.InstrumentID)) {
				tmpcomPositDtl = new TmpRiskCombPositionDetail(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,
						Trade.HedgeFlag, ordInfo_old.InstrumentID, InstrumentID1, tmpDirection, 0, Trade.InstrumentID,
						Trade.Direction, Trade.TradeVolume, Trade.OrderSysID);
			}

			PosObj.setLeg_position(PosObj.getLeg_position() + Trade.TradeVolume);
			PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().add(usedMargin)));
		} else {
			// Later fills add their margin to the leg first; a match then subtracts the paired leg
			// margins again.
			PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().add(usedMargin)));
			if (InstrumentID1.equals(Trade.InstrumentID)) {
				trdkey = InstrumentID2 + "#" + tmpDirection;
				// A match requires that the stored other-leg instrument and direction equal the
				// other leg with the direction opposite to this trade.
				if (trdkey.equalsIgnoreCase(tmpcomPositDtl.getInstrumentID2() + "#" + tmpcomPositDtl.getDirection2())) {
					tmpcomPositDtl.setInstrumentID1(InstrumentID1);
					tmpcomPositDtl.setDirection1(Trade.Direction);
					// The other leg is priced at its own pre-settlement price, rounded to four
					// places, while this leg uses the caller's price.
					BigDecimal PreSettlementPrice_lw = getPreSettlementPrice(Trade.ExchangeID, InstrumentID2)
							.setScale(4, BigDecimal.ROUND_HALF_UP);
					// The fill covers all pending lots on the other leg, so exactly position2 lots
					// pair and the surplus stays pending on this leg.
					if (Trade.TradeVolume >= tmpcomPositDtl.getPosition2()) {
						Margin1 = RiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice, inst1, Trade.Direction,
								tmpcomPositDtl.getPosition2(), exChangeCurrency);
						Margin2 = RiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice_lw, inst2,
								tmpcomPositDtl.getDirection2(), tmpcomPositDtl.getPosition2(), exChangeCurrency);
						if (Margin1.compareTo(Margin2) > 0)
							Margin = Margin1;
						else {
							Margin = Margin2;
						}
						combPosi = new RiskCombPositionDetail(QueueService.tradingday, Trade.BrokerID, Trade.InvestorID,
								PosObj.getAccountID(), Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID,
								InstrumentID1, Trade.Direction, PreSettlementPrice, Margin1, InstrumentID2,
								tmpcomPositDtl.getDirection2(), PreSettlementPrice_lw, Margin2,
								tmpcomPositDtl.getPosition2(), Margin, inst1.getProductID(), inst2.getProductID(),
								inst1.getVolumeMultiple(), inst2.getVolumeMultiple(), PreSettlementPrice, PreSettlementPrice_lw);
						// Position keys follow the
						// broker#investor#exchange#product#instrument#direction#hedge layout, so
						// they address each leg's position and let closes find the combination.
						String posiKey1 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#"
								+ combPosi.getExchID() + "#" + combPosi.getProductID1() + "#" + combPosi.getInstrumentID1()
								+ "#" + combPosi.getDirection1() + "#" + combPosi.getHedgeFlag();
						String posiKey2 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#"
								+ combPosi.getExchID() + "#" + combPosi.getProductID2() + "#" + combPosi.getInstrumentID2()
								+ "#" + combPosi.getDirection2() + "#" + combPosi.getHedgeFlag();
						combPosi.setPosiKey1(posiKey1);
						combPosi.setPosiKey2(posiKey2);
						// Example: 5 lots filled against 3 pending leave 2 pending on this leg and
						// 0 on the other.
						tmpcomPositDtl.setPosition1(Trade.TradeVolume - tmpcomPositDtl.getPosition2());
						PosObj.setComb_position(PosObj.getComb_position() + tmpcomPositDtl.getPosition2());

						// Leg margin is clamped at zero after removing the paired share.
						PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().subtract(Margin1)));
						if (PosObj.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0)
							PosObj.setLegUsedMargin(BigDecimal.ZERO);
						// The other leg's position is loaded by key and used without a null check.
						PosObj_lw = this.utilGetRedisDataService.getPositionByCombPosiKey(combPosi.getPosiKey2());
						PosObj_lw.setComb_position(PosObj_lw.getComb_position() + tmpcomPositDtl.getPosition2());
						PosObj_lw.setLegUsedMargin(NumberUtils.formatdouble4(PosObj_lw.getLegUsedMargin().subtract(Margin2)));
						if (PosObj_lw.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0) {
							PosObj_lw.setLegUsedMargin(BigDecimal.ZERO);
						}
						tmpcomPositDtl.setPosition2(0);
					} else {
						// The fill is smaller than the pending lots, so all of it pairs and the
						// rest stays pending on the other leg.
						Margin1 = RiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice, inst1, Trade.Direction,
								Trade.TradeVolume, exChangeCurrency);
						Margin2 = RiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice_lw, inst2,
								tmpcomPositDtl.getDirection2(), Trade.TradeVolume, exChangeCurrency);
						if (Margin1.compareTo(Margin2) > 0)
							Margin = Margin1;
						else {
							Margin = Margin2;
						}
						combPosi = new RiskCombPositionDetail(QueueService.tradingday, Trade.BrokerID, Trade.InvestorID,
								PosObj.getAccountID(), Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID,
								InstrumentID1, Trade.Direction, PreSettlementPrice, Margin1, InstrumentID2,
								tmpcomPositDtl.getDirection2(), PreSettlementPrice_lw, Margin2, Trade.TradeVolume, Margin,
								inst1.getProductID(), inst2.getProductID(), inst1.getVolumeMultiple(),
								inst2.getVolumeMultiple(), PreSettlementPrice, PreSettlementPrice_lw);
						String posiKey1 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#"
								+ combPosi.getExchID() + "#" + combPosi.getProductID1() + "#" + combPosi.getInstrumentID1()
								+ "#" + combPosi.getDirection1() + "#" + combPosi.getHedgeFlag();
						String posiKey2 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#"
								+ combPosi.getExchID() + "#" + combPosi.getProductID2() + "#" + combPosi.getInstrumentID2()
								+ "#" + combPosi.getDirection2() + "#" + combPosi.getHedgeFlag();
						combPosi.setPosiKey1(posiKey1);
						combPosi.setPosiKey2(posiKey2);
						tmpcomPositDtl.setPosition2(tmpcomPositDtl.getPosition2() - Trade.TradeVolume);
						PosObj.setComb_position(PosObj.getComb_position() + Trade.TradeVolume);

						PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().subtract(Margin1)));
						if (PosObj.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0)
							PosObj.setLegUsedMargin(BigDecimal.ZERO);
						PosObj_lw = this.utilGetRedisDataService.getPositionByCombPosiKey(combPosi.getPosiKey2());
						PosObj_lw.setComb_position(PosObj_lw.getComb_position() + Trade.TradeVolume);
						PosObj_lw.setLegUsedMargin(NumberUtils.formatdouble4(PosObj_lw.getLegUsedMargin().subtract(Margin2)));
						if (PosObj_lw.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0) {
							PosObj_lw.setLegUsedMargin(BigDecimal.ZERO);
						}
						tmpcomPositDtl.setPosition1(0);
					}
					// Leg lots are rederived as total position minus combined lots, instead of
					// being adjusted step by step.
					PosObj.setLeg_position(PosObj.getPosition() - PosObj.getComb_position());
					// If the other leg shows fewer total lots than combined lots, its total is
					// raised to combined plus leg lots and its leg margin is repriced for the leg
					// lots alone.
					if (PosObj_lw.getPosition() >= PosObj_lw.getComb_position()) {
						PosObj_lw.setLeg_position(PosObj_lw.getPosition() - PosObj_lw.getComb_position());
					} else {
						PosObj_lw.setPosition(PosObj_lw.getComb_position() + PosObj_lw.getLeg_position());
						PosObj_lw.setLegUsedMargin(RiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice_lw, inst2,
								PosObj_lw.getDirection(), PosObj_lw.getLeg_position(), exChangeCurrency));

						if (PosObj_lw.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0) {
							PosObj_lw.setLegUsedMargin(BigDecimal.ZERO);
						}
					}

					// Both positions go into the caller's table, so the caller recalculates the
					// large margin for each.
					posiChaiTable.put(combPosi.getPosiKey1(), PosObj);
					posiChaiTable.put(combPosi.getPosiKey2(), PosObj_lw);
					unFrzusedMargin = Margin;
				} else {
					// No match: the fill only adds to this leg's pending count.
					tmpcomPositDtl.setPosition1(tmpcomPositDtl.getPosition1() + Trade.TradeVolume);
				}
			} else if (InstrumentID2.equals(Trade.InstrumentID)) {
				// Mirror of the leg 1 case, with the roles of the two legs swapped.
				trdkey = InstrumentID1 + "#" + tmpDirection;
				if (trdkey.equalsIgnoreCase(tmpcomPositDtl.getInstrumentID1() + "#" + tmpcomPositDtl.getDirection1())) {
					tmpcomPositDtl.setInstrumentID2(InstrumentID2);
					tmpcomPositDtl.setDirection2(Trade.Direction);
					BigDecimal PreSettlementPrice_lw = getPreSettlementPrice(Trade.ExchangeID, InstrumentID1)
							.setScale(4, BigDecimal.ROUND_HALF_UP);
					// Worked case: leg 1 has 3 pending lots and leg 2 fills 2, so the else branch
					// pairs 2 and leaves 1 pending on leg 1; a later 1-lot leg 2 fill pairs it and
					// clears the record.
					if (Trade.TradeVolume >= tmpcomPositDtl.getPosition1()) {
						Margin1 = RiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice_lw, inst1,
								tmpcomPositDtl.getDirection1(), tmpcomPositDtl.getPosition1(), exChangeCurrency);
						Margin2 = RiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice, inst2, Trade.Direction,
								tmpcomPositDtl.getPosition1(), exChangeCurrency);
						if (Margin1.compareTo(Margin2) > 0)
							Margin = Margin1;
						else {
							Margin = Margin2;
						}
						combPosi = new RiskCombPositionDetail(QueueService.tradingday, Trade.BrokerID, Trade.InvestorID,
								PosObj.getAccountID(), Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID,
								InstrumentID1, tmpcomPositDtl.getDirection1(), PreSettlementPrice_lw, Margin1, InstrumentID2, Trade.Direction,
								PreSettlementPrice, Margin2, tmpcomPositDtl.getPosition1(), Margin, inst1.getProductID(),
								inst2.getProductID(), inst1.getVolumeMultiple(), inst2.getVolumeMultiple(), PreSettlementPrice_lw,
								PreSettlementPrice);
						String posiKey1 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#"
								+ combPosi.getExchID() + "#" + combPosi.getProductID1() + "#" + combPosi.getInstrumentID1()
								+ "#" + combPosi.getDirection1() + "#" + combPosi.getHedgeFlag();
						String posiKey2 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#"
								+ combPosi.getExchID() + "#" + combPosi.getProductID2() + "#" + combPosi.getInstrumentID2()
								+ "#" + combPosi.getDirection2() + "#" + combPosi.getHedgeFlag();
						combPosi.setPosiKey1(posiKey1);
						combPosi.setPosiKey2(posiKey2);
						tmpcomPositDtl.setPosition2(Trade.TradeVolume - tmpcomPositDtl.getPosition1());
						PosObj.setComb_position(PosObj.getComb_position() + tmpcomPositDtl.getPosition1());

						PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().subtract(Margin2)));
						if (PosObj.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0)
							PosObj.setLegUsedMargin(BigDecimal.ZERO);
						// Here the other leg is leg 1, so its position comes from posiKey1.
						PosObj_lw = this.utilGetRedisDataService.getPositionByCombPosiKey(combPosi.getPosiKey1());
						PosObj_lw.setComb_position(PosObj_lw.getComb_position() + tmpcomPositDtl.getPosition1());
						PosObj_lw.setLegUsedMargin(NumberUtils.formatdouble4(PosObj_lw.getLegUsedMargin().subtract(Margin1)));
						if (PosObj_lw.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0) {
							PosObj_lw.setLegUsedMargin(BigDecimal.ZERO);
						}
						tmpcomPositDtl.setPosition1(0);
					} else {
						Margin1 = RiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice_lw, inst1,
								tmpcomPositDtl.getDirection1(), Trade.TradeVolume, exChangeCurrency);
						Margin2 = RiskInvestorCapitalCalc.getTradeMargin(margin2, PreSettlementPrice, inst2, Trade.Direction,
								Trade.TradeVolume, exChangeCurrency);
						if (Margin1.compareTo(Margin2) > 0)
							Margin = Margin1;
						else {
							Margin = Margin2;
						}
						combPosi = new RiskCombPositionDetail(QueueService.tradingday, Trade.BrokerID, Trade.InvestorID,
								PosObj.getAccountID(), Trade.ExchangeID, Trade.HedgeFlag, ordInfo_old.InstrumentID,
								InstrumentID1, tmpcomPositDtl.getDirection1(), PreSettlementPrice_lw, Margin1, InstrumentID2, Trade.Direction,
								PreSettlementPrice, Margin2, Trade.TradeVolume, Margin, inst1.getProductID(), inst2.getProductID(),
								inst1.getVolumeMultiple(), inst2.getVolumeMultiple(), PreSettlementPrice_lw, PreSettlementPrice);
						String posiKey1 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#"
								+ combPosi.getExchID() + "#" + combPosi.getProductID1() + "#" + combPosi.getInstrumentID1()
								+ "#" + combPosi.getDirection1() + "#" + combPosi.getHedgeFlag();
						String posiKey2 = combPosi.getBrokerID() + "#" + combPosi.getInvestorID() + "#"
								+ combPosi.getExchID() + "#" + combPosi.getProductID2() + "#" + combPosi.getInstrumentID2()
								+ "#" + combPosi.getDirection2() + "#" + combPosi.getHedgeFlag();
						combPosi.setPosiKey1(posiKey1);
						combPosi.setPosiKey2(posiKey2);
						tmpcomPositDtl.setPosition1(tmpcomPositDtl.getPosition1() - Trade.TradeVolume);
						PosObj.setComb_position(PosObj.getComb_position() + Trade.TradeVolume);

						PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().subtract(Margin2)));
						if (PosObj.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0)
							PosObj.setLegUsedMargin(BigDecimal.ZERO);
						PosObj_lw = this.utilGetRedisDataService.getPositionByCombPosiKey(combPosi.getPosiKey1());
						PosObj_lw.setComb_position(PosObj_lw.getComb_position() + Trade.TradeVolume);
						PosObj_lw.setLegUsedMargin(NumberUtils.formatdouble4(PosObj_lw.getLegUsedMargin().subtract(Margin1)));
						if (PosObj_lw.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0) {
							PosObj_lw.setLegUsedMargin(BigDecimal.ZERO);
						}
						tmpcomPositDtl.setPosition2(0);
					}
					PosObj.setLeg_position(PosObj.getPosition() - PosObj.getComb_position());
					if (PosObj_lw.getPosition() >= PosObj_lw.getComb_position()) {
						PosObj_lw.setLeg_position(PosObj_lw.getPosition() - PosObj_lw.getComb_position());
					} else {
						PosObj_lw.setPosition(PosObj_lw.getComb_position() + PosObj_lw.getLeg_position());
						PosObj_lw.setLegUsedMargin(RiskInvestorCapitalCalc.getTradeMargin(margin1, PreSettlementPrice_lw, inst1,
								PosObj_lw.getDirection(), PosObj_lw.getLeg_position(), exChangeCurrency));
						if (PosObj_lw.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0)
							PosObj_lw.setLegUsedMargin(BigDecimal.ZERO);
					}
					unFrzusedMargin = Margin;
					posiChaiTable.put(combPosi.getPosiKey2(), PosObj);
					posiChaiTable.put(combPosi.getPosiKey1(), PosObj_lw);
				} else {
					tmpcomPositDtl.setPosition2(tmpcomPositDtl.getPosition2() + Trade.TradeVolume);
				}
			}
		}
		// The record stays stored while any leg has pending volume; otherwise it is cleared by
		// saving null.
		if (tmpcomPositDtl != null) {
			if ((tmpcomPositDtl.getPosition1() != 0) || (tmpcomPositDtl.getPosition2() != 0))
				this.utilGetRedisDataService.saveRedisCombPositionOfInvestorOfTmp(Trade.BrokerID, Trade.InvestorID,
						Trade.OrderSysID, tmpcomPositDtl);
			else {
				this.utilGetRedisDataService.saveRedisCombPositionOfInvestorOfTmp(Trade.BrokerID, Trade.InvestorID,
						Trade.OrderSysID, null);
			}
		}
		if (combPosi != null) {
			combPosi.setPositionPrice1(NumberUtils.formatdouble4(combPosi.getPositionPrice1()));
			combPosi.setPositionPrice2(NumberUtils.formatdouble4(combPosi.getPositionPrice2()));
			// Detail IDs are the event sequence offset by the shared initcombSeq base.
			combPosi.setDtlId(new Long(currSeq + QueueService.initcombSeq));
			this.utilGetRedisDataService.saveRedisCombPositionOfInvestor(combPosi);
			// Only the other leg's position is saved here; the current leg's position is saved by
			// the caller.
			if (InstrumentID1.equals(Trade.InstrumentID)) {
				this.utilGetRedisDataService.saveRedisPosition(combPosi.getPosiKey2(), PosObj_lw);
			} else
				this.utilGetRedisDataService.saveRedisPosition(combPosi.getPosiKey1(), PosObj_lw);
		}
		return unFrzusedMargin;
	}

	/**
	 * Breaks combinations when a close needs more lots than the position holds as free leg lots.
	 * The shortfall is trade volume minus leg lots. Combinations containing this position are
	 * consumed in list order. A combination smaller than the shortfall is dissolved whole, and its
	 * lots and leg margins return to the two leg positions. Otherwise the shortfall is carved out
	 * proportionally and the loop stops. Returns the other-leg positions it changed, after saving
	 * each of them and the whole combination list.
	 */
	private Hashtable<String, RedisInvestorPosition> updCloseCombPosition(OperInstrument inst, CIceTradeField Trade,
			RedisInvestorPosition currPosObj, String currPosikey) {
		// Both callers invoke this only when leg lots are fewer than the traded volume, so the
		// shortfall is at least one.
		int remainVolumn = Trade.TradeVolume - currPosObj.getLeg_position();
		Hashtable<String, RedisInvestorPosition> PosObj_ds = new Hashtable<String, RedisInvestorPosition>();
		List<RiskCombPositionDetail> comblist = this.utilGetRedisDataService.getRedisCombPositionOfInvestor(Trade.BrokerID, Trade.InvestorID);
		for (RiskCombPositionDetail comb : comblist) {
			if ((comb.getPosition() != 0)
					&& ((currPosikey.equalsIgnoreCase(comb.getPosiKey1())) || (currPosikey.equalsIgnoreCase(comb.getPosiKey2())))) {
				// Strict comparison: a combination exactly equal to the shortfall takes the
				// partial branch and ends with zero lots, zero margins and zeroed prices.
				if (comb.getPosition() < remainVolumn) {
					if (currPosikey.equalsIgnoreCase(comb.getPosiKey1())) {
						RedisInvestorPosition PosObj2 = this.utilGetRedisDataService.getPositionByCombPosiKey(comb.getPosiKey2());
						// The other leg regains the dissolved lots as free lots, together with its
						// leg margin from the combination.
						PosObj2.setLeg_position(PosObj2.getLeg_position() + comb.getPosition());
						PosObj2.setComb_position(PosObj2.getComb_position() - comb.getPosition());
						PosObj2.setLegUsedMargin(
								NumberUtils.formatdouble4(PosObj2.getLegUsedMargin().add(comb.getMargin2())));
						currPosObj
								.setLegUsedMargin(NumberUtils.formatdouble4(currPosObj.getLegUsedMargin().add(comb.getMargin1())));
						PosObj_ds.put(comb.getPosiKey2(), PosObj2);
						this.utilGetRedisDataService.saveRedisPosition(comb.getPosiKey2(), PosObj2);
					} else if (currPosikey.equalsIgnoreCase(comb.getPosiKey2())) {
						RedisInvestorPosition PosObj1 = this.utilGetRedisDataService.getPositionByCombPosiKey(comb.getPosiKey1());
						PosObj1.setLeg_position(PosObj1.getLeg_position() + comb.getPosition());
						PosObj1.setComb_position(PosObj1.getComb_position() - comb.getPosition());
						PosObj1.setLegUsedMargin(
								NumberUtils.formatdouble4(PosObj1.getLegUsedMargin().add(comb.getMargin1())));
						currPosObj
								.setLegUsedMargin(NumberUtils.formatdouble4(currPosObj.getLegUsedMargin().add(comb.getMargin2())));
						PosObj_ds.put(comb.getPosiKey1(), PosObj1);
						this.utilGetRedisDataService.saveRedisPosition(comb.getPosiKey1(), PosObj1);
					}

					// Example: a close of 5 with 2 leg lots leaves 3 to take; a 2-lot combination
					// is dissolved, leaving 1 for the next.
					remainVolumn -= comb.getPosition();
					comb.setPosition(0);
					comb.setMargin(BigDecimal.ZERO);
					comb.setMargin1(BigDecimal.ZERO);
					comb.setMargin2(BigDecimal.ZERO);
					comb.setPositionPrice1(BigDecimal.ZERO);
					comb.setPositionPrice2(BigDecimal.ZERO);
				} else {
					// Partial case example: 4 lots with margins 400 and 320, shortfall 1. The
					// combination keeps 3 lots with 300 and 240 at margin 300, and the legs get
					// back 100 and 80.
					int tmpPosiCnt = comb.getPosition();
					BigDecimal old_margin1 = comb.getMargin1();
					BigDecimal old_margin2 = comb.getMargin2();
					comb.setPosition(comb.getPosition() - remainVolumn);
					BigDecimal margin1 = NumberUtils
							.formatdouble4(comb.getMargin1().doubleValue() / tmpPosiCnt * comb.getPosition());
					BigDecimal margin2 = NumberUtils
							.formatdouble4(comb.getMargin2().doubleValue() / tmpPosiCnt * comb.getPosition());
					BigDecimal margin = BigDecimal.ZERO;
					if (margin1.compareTo(margin2) > 0) {
						margin = margin1;
					} else {
						margin = margin2;
					}
					comb.setMargin(margin);
					comb.setMargin1(margin1);
					comb.setMargin2(margin2);
					if (comb.getPosition() == 0) {
						comb.setPositionPrice1(BigDecimal.ZERO);
						comb.setPositionPrice2(BigDecimal.ZERO);
					}
					// The returned leg margins are shares of the pre-reduction margins, divided
					// over the original lot count.
					if (currPosikey.equalsIgnoreCase(comb.getPosiKey1())) {
						RedisInvestorPosition PosObj2 = this.utilGetRedisDataService.getPositionByCombPosiKey(comb.getPosiKey2());
						PosObj2.setLeg_position(PosObj2.getLeg_position() + remainVolumn);
						PosObj2.setComb_position(PosObj2.getComb_position() - remainVolumn);
						BigDecimal legmargin1 = NumberUtils
								.formatdouble4(old_margin1.doubleValue() / tmpPosiCnt * remainVolumn);
						BigDecimal legmargin2 = NumberUtils
								.formatdouble4(old_margin2.doubleValue() / tmpPosiCnt * remainVolumn);
						PosObj2.setLegUsedMargin(NumberUtils.formatdouble4(PosObj2.getLegUsedMargin().add(legmargin2)));
						currPosObj.setLegUsedMargin(NumberUtils.formatdouble4(currPosObj.getLegUsedMargin().add(legmargin1)));
						PosObj_ds.put(comb.getPosiKey2(), PosObj2);
						this.utilGetRedisDataService.saveRedisPosition(comb.getPosiKey2(), PosObj2);
					} else if (currPosikey.equalsIgnoreCase(comb.getPosiKey2())) {
						RedisInvestorPosition PosObj1 = this.utilGetRedisDataService.getPositionByCombPosiKey(comb.getPosiKey1());
						PosObj1.setLeg_position(PosObj1.getLeg_position() + remainVolumn);
						PosObj1.setComb_position(PosObj1.getComb_position() - remainVolumn);
						BigDecimal legmargin1 = NumberUtils
								.formatdouble4(old_margin1.doubleValue() / tmpPosiCnt * remainVolumn);
						BigDecimal legmargin2 = NumberUtils
								.formatdouble4(old_margin2.doubleValue() / tmpPosiCnt * remainVolumn);
						PosObj1.setLegUsedMargin(NumberUtils.formatdouble4(PosObj1.getLegUsedMargin().add(legmargin1)));
						currPosObj.setLegUsedMargin(NumberUtils.formatdouble4(currPosObj.getLegUsedMargin().add(legmargin2)));
						PosObj_ds.put(comb.getPosiKey1(), PosObj1);
						this.utilGetRedisDataService.saveRedisPosition(comb.getPosiKey1(), PosObj1);
					}
					// The shortfall is fully covered here, so no further combination is touched.
					break;
				}
			}
		}

		// The whole list is saved, including combinations left at zero lots.
		this.utilGetRedisDataService.saveRedisCombPositionListOfInvestor(Trade.BrokerID, Trade.InvestorID, comblist);
		return PosObj_ds;
	}

	/**
	 * Applies a futures trade. An opening trade (offset flag "0") adds cost, lots, fee and margin
	 * and releases the matching frozen share. A closing trade books close profit, releases a
	 * per-lot share of used margin and takes lots from leg lots or from combinations. The position
	 * is then revalued and saved. The capital's fees, profits and frozen amounts are adjusted,
	 * large margin is recalculated for every changed position, and CZCE pair releases are applied.
	 * The capital is then clamped, recalculated, saved and emitted as riskCapitalTrade.
	 */
	private void calcRiskBaseOfrtnTrade_Futures(BasicOutputCollector collector, String BrokerID, String InvestorID,
			MarketDataSnapshot market, OperInstrument inst, CIceTradeField Trade, RedisInvestorPosition PosObj,
			int currSeq) {
		RedisAccountCapital captObj = this.utilGetRedisDataService.getAccountCapital(BrokerID, InvestorID,
				PosObj.getAccountID());

		BigDecimal marketLastPrice = BigDecimal.ZERO;
		BigDecimal PreSettlementPrice = BigDecimal.ZERO;
		if (market != null) {
			marketLastPrice = market.getLastPrice();
			PreSettlementPrice = market.getPreSettlementPrice();
		}

		// Order details are looked up only for offset flag "0" trades; other trades leave the
		// business type blank and the order key empty.
		CIceOrderField ordInfo_old = null;
		String BusinessType = "";
		String ordkey_old = "";
		if ("0".equalsIgnoreCase(Trade.OffsetFlag)) {
			ordInfo_old = this.utilGetRedisDataService.getOrderInfoByTradeByHash(Trade);
			if (ordInfo_old != null) {
				BusinessType = ordInfo_old.BusinessType;
				ordkey_old = ordInfo_old.BrokerID + "#" + ordInfo_old.InvestorID + "#" + ordInfo_old.ExchangeID + "#"
						+ ordInfo_old.OrderSysID;
			}
		}
		// Key of the traded position, used for combination lookups and for the table of changed
		// positions.
		String currPosikey = this.utilGetRedisDataService.getPoskey(Trade, inst);
		try {
			TmpClientMargin margin = this.utilGetRedisDataService.getMargin(Trade.BrokerID, Trade.InvestorID,
					Trade.ExchangeID, inst.getProductID(), Trade.InstrumentID, Trade.HedgeFlag, inst);
			TmpClientFee feeObj = this.utilGetRedisDataService.getFee(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,
					inst.getProductID(), Trade.InstrumentID, inst.getProductClass());

			BigDecimal usedMargin = BigDecimal.ZERO;
			BigDecimal fee = BigDecimal.ZERO;
			BigDecimal unfrzfee = BigDecimal.ZERO;
			BigDecimal unfrzusedMargin = BigDecimal.ZERO;
			BigDecimal clostprofit = BigDecimal.ZERO;
			BigDecimal oldpositionProfit = BigDecimal.ZERO;
			BigDecimal positionProfit = BigDecimal.ZERO;
			BigDecimal positionValue = BigDecimal.ZERO;
			PosObj.setVolumeMultiple(inst.getVolumeMultiple().longValue());
			PosObj.setMarketLastPrice(marketLastPrice);
			Hashtable<String, RedisInvestorPosition> posiChaiTable = new Hashtable<String, RedisInvestorPosition>();
			if (Trade.TradeVolume > 0) {
				// Margin for the traded lots; a close below may replace it with a per-lot share of
				// the existing margin.
				usedMargin = RiskInvestorCapitalCalc.caclPositionMarginOfTrade(margin, market, inst, Trade,
						captObj.getCurrency());

				// The order's frozen record; its volume divides all proportional releases for this
				// fill.
				tmpFrzOrder tmpFrzOrder1 = getFrzOrderByKey_Init(ordkey_old);
				int init_FrzVolume = tmpFrzOrder1.getFrzVolume();

				// The old profit is kept so the capital later gets only the change in profit.
				oldpositionProfit = PosObj.getPositionProfit();
				if ("0".equalsIgnoreCase(Trade.OffsetFlag)) {
					PosObj.setPositionCost(RiskInvestorCapitalCalc.caclPositionCostByTrade(PosObj, Trade, inst,
							captObj.getCurrency()));
					PosObj.setPosition(Trade.TradeVolume + PosObj.getPosition());
					fee = RiskInvestorCapitalCalc.caclOpenTradeFee(feeObj, inst, Trade, captObj.getCurrency());
					// Trade type "2" trades go through combination handling unless the order's
					// business type is "f".
					if ("2".equalsIgnoreCase(Trade.TradeType)) {
						// Business type "f": treated as a plain leg fill, with a proportional
						// margin release.
						if ("f".equalsIgnoreCase(BusinessType)) {
							if (init_FrzVolume > 0) {
								unfrzusedMargin = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzMrgn().doubleValue()
										/ init_FrzVolume * Trade.TradeVolume);
							}
							PosObj.setLeg_position(PosObj.getLeg_position() + Trade.TradeVolume);
							PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().add(usedMargin)));
						} else {
							// Margin is released only when legs pair on this fill; the amount is
							// then the per-lot share for the fill volume, not the pairing margin
							// returned.
							unfrzusedMargin = updOpenCombPosition(ordInfo_old, inst, Trade, PosObj, PreSettlementPrice,
									usedMargin, currSeq, posiChaiTable, captObj.getCurrency());
							if ((unfrzusedMargin.compareTo(BigDecimal.ZERO) > 0) && (init_FrzVolume > 0)) {
								unfrzusedMargin = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzMrgn().doubleValue()
										/ init_FrzVolume * Trade.TradeVolume);
							}
						}
					} else {
						// CZCE margin is not released here, because the pair rebalancing further
						// down releases it instead.
						if ((!"CZCE".equalsIgnoreCase(Trade.ExchangeID)) && (init_FrzVolume > 0)) {
							unfrzusedMargin = NumberUtils.formatdouble4(tmpFrzOrder1.getFrzMrgn().doubleValue() / init_FrzVolume
									* Trade.TradeVolume);
						}
						PosObj.setLeg_position(PosObj.getLeg_position() + Trade.TradeVolume);
						PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().add(usedMargin)));
					}
					// Total used margin grows by the trade margin on every opening path, including
					// paired fills.
					PosObj.setUsedMargin(NumberUtils.formatdouble4(PosObj.getUsedMargin().add(usedMargin)));
					// Example: 12 frozen fee over 4 lots with a 1-lot fill releases 3.
					if (init_FrzVolume > 0)
						unfrzfee = NumberUtils.formatdouble4(
								tmpFrzOrder1.getFrzFee().doubleValue() / init_FrzVolume * Trade.TradeVolume);
				} else {
					clostprofit = RiskInvestorCapitalCalc.caclClostprofit(Trade, inst, PosObj, captObj.getCurrency());
					// Example: used margin 1000 on 10 lots and a 3-lot close release 300; on a
					// zero position the computed trade margin is kept.
					if (PosObj.getPosition() > 0) {
						usedMargin = NumberUtils.formatdouble4(
								PosObj.getUsedMargin().doubleValue() / PosObj.getPosition() * Trade.TradeVolume);
					}
					PosObj.setUsedMargin(NumberUtils.formatdouble4(PosObj.getUsedMargin().subtract(usedMargin)));
					fee = RiskInvestorCapitalCalc.caclCloseTradeFee(feeObj, inst, Trade, PosObj, captObj.getCurrency());
					PosObj.setPosition(PosObj.getPosition() - Trade.TradeVolume);
					// Enough free leg lots: the close comes out of them alone and leg margin is
					// floored at zero.
					if (PosObj.getLeg_position() >= Trade.TradeVolume) {
						PosObj.setLeg_position(PosObj.getLeg_position() - Trade.TradeVolume);
						PosObj.setLegUsedMargin(PosObj.getLegUsedMargin().subtract(usedMargin));
						if (PosObj.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0) {
							PosObj.setLegUsedMargin(BigDecimal.ZERO);
						}
					} else {
						// Not enough free leg lots: combinations are broken for the shortfall and
						// their other legs come back for recalculation.
						posiChaiTable = updCloseCombPosition(inst, Trade, PosObj, currPosikey);
						// Example: 6 combined lots, 2 leg lots and a 5-lot close leave 6 − 5 + 2 =
						// 3 combined lots, with no leg lots.
						PosObj.setComb_position(PosObj.getComb_position() - Trade.TradeVolume + PosObj.getLeg_position());
						PosObj.setLeg_position(0);
						PosObj.setLegUsedMargin(BigDecimal.ZERO);
					}
				}
				positionValue = RiskInvestorCapitalCalc.caclPositionValue(marketLastPrice, PosObj.getDirection(),
						PosObj.getVolumeMultiple(), PosObj.getPosition(), inst, captObj.getCurrency());
				PosObj.setPositionValue(positionValue);

				positionProfit = RiskInvestorCapitalCalc.caclPositionProfit(marketLastPrice, PosObj, inst,
						captObj.getCurrency());
				PosObj.setPositionProfit(positionProfit);

				// Buy and sell counters move only when market data existed; the total trade
				// counter always moves.
				if (("0".equalsIgnoreCase(PosObj.getDirection())) && (market != null)) {
					PosObj.setBuytradeVol(PosObj.getBuytradeVol() + Trade.TradeVolume);
				} else if (("1".equalsIgnoreCase(PosObj.getDirection())) && (market != null)) {
					PosObj.setSelltradeVol(PosObj.getSelltradeVol() + Trade.TradeVolume);
				}
				PosObj.setTradeVol(PosObj.getTradeVol() + Trade.TradeVolume);
				this.utilGetRedisDataService.inserttradeOfQueue(Trade, inst.getVolumeMultiple().longValue(), marketLastPrice,
						PosObj.getPositionCost(), clostprofit, fee);
			}
			// A flat position clears its cost and every margin field so no residue carries into
			// the next opening.
			if (PosObj.getPosition() == 0) {
				PosObj.setPositionCost(BigDecimal.ZERO);
				PosObj.setUsedMargin(BigDecimal.ZERO);
				PosObj.setLegUsedMargin(BigDecimal.ZERO);
				PosObj.setBigLegUsedMargin(BigDecimal.ZERO);
			}
			// Positions on the instrument ID "default" are not saved.
			if (!"default".equalsIgnoreCase(Trade.InstrumentID)) {
				this.utilGetRedisDataService.saveRedisPosition(Trade, PosObj, inst);
			}
			captObj.setTradeFee(NumberUtils.formatdouble4(captObj.getTradeFee().add(fee)));
			// Opening trades reduce the frozen position count by the filled lots.
			if ("0".equalsIgnoreCase(Trade.OffsetFlag)) {
				captObj.setFrozenPosition(captObj.getFrozenPosition() - Trade.TradeVolume);
			}
			captObj.setFrozenFee(NumberUtils.formatdouble4(captObj.getFrozenFee().subtract(unfrzfee)));
			captObj.setOffsetProfitloss(NumberUtils.formatdouble4(captObj.getOffsetProfitloss().add(clostprofit)));
			// Applied as a delta: new profit minus the profit captured before this trade.
			captObj.setPositionProfitloss(
					NumberUtils.formatdouble4(captObj.getPositionProfitloss().add(positionProfit).subtract(oldpositionProfit)));
			// The current position is added to the same table as any other legs changed by
			// combination updates.
			posiChaiTable.put(currPosikey, PosObj);
			Hashtable<String, RedisInvestorPosition> MyPosiTable = this.utilGetRedisDataService
					.getPositionHashtableByInvestorID(captObj.getBrokerID(), captObj.getInvestorID());
			Iterator<String> it_posi_re = posiChaiTable.keySet().iterator();
			while (it_posi_re.hasNext()) {
				String posikey = it_posi_re.next();
				RedisInvestorPosition currPosi = posiChaiTable.get(posikey);
				// Large margin is recalculated once for each changed position, then the capital is
				// rebuilt from all positions.
				this.utilGetRedisDataService.reCalBigMarginByPosition(captObj, currPosi, MyPosiTable);
			}
			this.utilGetRedisDataService.reCalCapitByPosition(captObj, MyPosiTable);

			// CZCE pair releases apply to fills of non-combination trades and of business type "f"
			// combination trades.
			if ((Trade.TradeVolume > 0) && ("CZCE".equalsIgnoreCase(Trade.ExchangeID))
					&& ((!"2".equalsIgnoreCase(Trade.TradeType))
							|| (("2".equalsIgnoreCase(Trade.TradeType)) && ("f".equalsIgnoreCase(BusinessType))))) {
				// An opening fill runs its lots off the per-direction frozen volume, with the
				// trade direction as the current side.
				if ("0".equalsIgnoreCase(Trade.OffsetFlag)) {
					String Direction2 = "0";
					if ("0".equalsIgnoreCase(Trade.Direction)) {
						Direction2 = "1";
					}

					String ordKey_curr = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#"
							+ inst.getProductID() + "#" + Trade.InstrumentID + "#" + Trade.Direction + "#" + Trade.HedgeFlag;
					String ordKey_ds = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#"
							+ inst.getProductID() + "#" + Trade.InstrumentID + "#" + Direction2 + "#" + Trade.HedgeFlag;
					unfrzusedMargin = getUnFrzMrgnOfCZCE(ordKey_curr, ordKey_ds, Trade.Direction, Trade.TradeVolume,
							PreSettlementPrice, inst, margin, captObj.getCurrency());
				} else {
					// A close rebalances with the opposite of the trade direction as the current
					// side and the trade direction as the opposite side.
					String Direction1 = "";
					String Direction2 = "";
					if ("0".equalsIgnoreCase(Trade.Direction)) {
						Direction1 = "1";
						Direction2 = "0";
					} else {
						Direction1 = "0";
						Direction2 = "1";
					}

					String ordKey_curr = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#"
							+ inst.getProductID() + "#" + Trade.InstrumentID + "#" + Direction1 + "#" + Trade.HedgeFlag;
					String ordKey_ds = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#"
							+ inst.getProductID() + "#" + Trade.InstrumentID + "#" + Direction2 + "#" + Trade.HedgeFlag;
					unfrzusedMargin = getUnFrzMrgnOfCZCE_Close(ordKey_curr, ordKey_ds, Direction1, Direction2,
							Trade.TradeVolume, PreSettlementPrice, inst, margin, captObj.getCurrency());
				}
			}
			// All margin releases (proportional, combination or CZCE) are applied in this one
			// step.
			captObj.setFrozenMargin(NumberUtils.formatdouble4(captObj.getFrozenMargin().subtract(unfrzusedMargin)));
			// Same clamp as for orders: both frozen amounts are zeroed once frozen lots run out or
			// either amount turns negative.
			if ((captObj.getFrozenPosition() <= 0) || (captObj.getFrozenFee().compareTo(BigDecimal.ZERO) < 0)
					|| (captObj.getFrozenMargin().compareTo(BigDecimal.ZERO) < 0)) {
				captObj.setFrozenFee(BigDecimal.ZERO);
				captObj.setFrozenMargin(BigDecimal.ZERO);
			}
			captObj.setNetpositionValue(NumberUtils.formatdouble4(captObj.getLongpositionValue())
					.subtract(captObj.getShortpositionValue()));
			RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
			this.utilGetRedisDataService.saveRedisCapital(Trade.BrokerID + "#" + Trade.InvestorID + "#" + PosObj.getAccountID(),
					captObj);
			if (!"default".equalsIgnoreCase(Trade.InstrumentID)) {
				// Positions on the instrument ID "default" are left out of the position key table.
				this.utilGetRedisDataService.updPosiKeyTable(BrokerID, PosObj.getPosition(), Trade, inst.getProductID());
			}
			collector.emit(new Values(new Object[] { BrokerID, InvestorID,
					GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskCapitalTrade", Trade.BrokerID,
							Trade.InvestorID, Trade.ExchangeID, inst.getProductID(), Trade.InstrumentID, Trade.Direction, captObj,
							PosObj, Trade)) }));
		} catch (Exception e) {
			logger.error(e);
			System.out.println("calcRiskBaseOfrtnTrade_Futures:" + e.toString());
		}
	}

	/**
	 * Applies a stock trade. updateRedisTradeByTrade_stock supplies the amounts and fee, and the
	 * order's frozen amounts are released when its snapshot exists. Buys add lots and cost, and
	 * sells reduce lots and yesterday lots. The position is valued by product ID, the capital's
	 * side values and payments are moved by deltas, and both frozen fields are floored at zero
	 * separately. The position and capital are saved and emitted even when the volume is not
	 * positive.
	 */
	private void calcRiskBaseOfrtnTrade_Stocks(BasicOutputCollector collector, String BrokerID, String InvestorID,
			MarketDataSnapshot market, OperInstrument inst, CIceTradeField Trade, RedisInvestorPosition PosObj) {
		BigDecimal marketLastPrice = BigDecimal.ZERO;
		if (market != null) {
			marketLastPrice = market.getLastPrice();
		}
		BigDecimal frzfee = BigDecimal.ZERO;
		BigDecimal frztradeamt = BigDecimal.ZERO;
		BigDecimal buyPaymentAmt = BigDecimal.ZERO;
		BigDecimal sellPaymentAmt = BigDecimal.ZERO;
		// Captured before any change, so every capital value update below is applied as new minus
		// old.
		BigDecimal oldpositionValue = PosObj.getPositionValue();
		BigDecimal positionValue = BigDecimal.ZERO;
		PosObj.setVolumeMultiple(inst.getVolumeMultiple().longValue());
		PosObj.setMarketLastPrice(marketLastPrice);
		RedisAccountCapital captObj = this.utilGetRedisDataService.getAccountCapital(Trade.BrokerID, Trade.InvestorID,
				PosObj.getAccountID());
		try {
			if (Trade.TradeVolume > 0) {
				StockAmtFeeOccurAmt stockamt = this.utilGetRedisDataService.updateRedisTradeByTrade_stock(Trade, inst,
						PosObj.getAccountID());
				// With no order snapshot, nothing frozen is released for this fill.
				CIceOrderField ordInfo_old = this.utilGetRedisDataService.getOrderInfoByTradeByHash(Trade);
				if (ordInfo_old != null) {
					StockAmtFeeOccurAmt stockamt_order = this.utilGetRedisDataService.UnFreezenOrder_stock(Trade.BrokerID,
							Trade.InvestorID, Trade.ExchangeID, Trade.InstrumentID, Trade.Direction, Trade.HedgeFlag,
							Trade.OrderSysID, Trade.TradeVolume, PosObj.getAccountID(), ordInfo_old.LimitPrice, inst);
					frztradeamt = stockamt_order.getTradeamt();
					frzfee = stockamt_order.getChgfee();
				}
				if ("0".equalsIgnoreCase(Trade.Direction)) {
					// Buys record a negative payment. Example: a trade amount of 10000 adds −10000
					// to the buy payment amount.
					buyPaymentAmt = BigDecimal.ZERO.subtract(stockamt.getTradeamt());
					PosObj.setPositionCost(RiskInvestorCapitalCalc.caclPositionCostByTrade_stock(PosObj, Trade, buyPaymentAmt,
							inst, captObj.getCurrency()));
					PosObj.setPosition(PosObj.getPosition() + Trade.TradeVolume);
				} else {
					sellPaymentAmt = stockamt.getTradeamt();
					PosObj.setPosition(PosObj.getPosition() - Trade.TradeVolume);
					// Yesterday lots are floored at zero, and their cost is cleared when they run
					// out.
					PosObj.setYdposition(PosObj.getYdposition() - Trade.TradeVolume);
					if (PosObj.getYdposition() <= 0) {
						PosObj.setYdposition(0);
						PosObj.setYdpositionCost(BigDecimal.ZERO);
					}
				}
				// Products are checked against comma-wrapped lists, so ",1," matches only the
				// whole ID 1 and never part of 12. Listed products are valued as last price × lots
				// × multiple; product 9 uses the trade amount; any other product keeps zero.
				if ((",0,".indexOf("," + inst.getProductID() + ",") != -1)
						|| (",1,2,3,4,5,".indexOf("," + inst.getProductID() + ",") != -1)
						|| (",6,7,8,".indexOf("," + inst.getProductID() + ",") != -1)) {
					positionValue = NumberUtils.formatdouble4(
							marketLastPrice.doubleValue() * PosObj.getPosition() * PosObj.getVolumeMultiple().longValue());
				} else if (",9,".indexOf("," + inst.getProductID() + ",") != -1) {
					positionValue = NumberUtils.formatdouble4(stockamt.getTradeamt());
				}

				// Guards the null case, so the additions below never receive a null.
				if (positionValue == null)
					positionValue = BigDecimal.ZERO;
				PosObj.setPositionValue(positionValue);
				// The side is chosen by trade direction: "0" moves the long value and buy
				// payments, and any other direction moves the short value and sell payments.
				if ("0".equalsIgnoreCase(Trade.Direction)) {
					captObj.setLongpositionValue(
							NumberUtils.formatdouble4(captObj.getLongpositionValue().add(positionValue).subtract(oldpositionValue)));
					captObj.setBuyPaymentAmt(captObj.getBuyPaymentAmt().add(buyPaymentAmt));
				} else {
					captObj.setShortpositionValue(NumberUtils
							.formatdouble4(captObj.getShortpositionValue().add(positionValue).subtract(oldpositionValue)));
					captObj.setSellPaymentAmt(captObj.getSellPaymentAmt().add(sellPaymentAmt));
				}
				captObj.setNetpositionValue(NumberUtils.formatdouble4(captObj.getLongpositionValue())
						.subtract(captObj.getShortpositionValue()));
				captObj.setPositionValue(
						NumberUtils.formatdouble4(captObj.getPositionValue().add(positionValue).subtract(oldpositionValue)));
				captObj.setFrozenFee(NumberUtils.formatdouble4(captObj.getFrozenFee().subtract(frzfee)));
				captObj.setFrozenMargin(NumberUtils.formatdouble4(captObj.getFrozenMargin().subtract(frztradeamt)));
				// Each frozen field is floored separately, unlike the futures clamp, which resets
				// both fields together.
				if (captObj.getFrozenFee().compareTo(BigDecimal.ZERO) < 0) {
					captObj.setFrozenFee(BigDecimal.ZERO);
				}
				if (captObj.getFrozenMargin().compareTo(BigDecimal.ZERO) < 0) {
					captObj.setFrozenMargin(BigDecimal.ZERO);
				}
				captObj.setTradeFee(NumberUtils.formatdouble4(captObj.getTradeFee().add(stockamt.getChgfee())));
				RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
				PosObj.setTradeVol(PosObj.getTradeVol() + Trade.TradeVolume);
				this.utilGetRedisDataService.inserttradeOfQueue(Trade, inst.getVolumeMultiple().longValue(), marketLastPrice,
						PosObj.getPositionCost(), BigDecimal.ZERO, stockamt.getChgfee());
			}
			// A flat position clears its cost.
			if (PosObj.getPosition() == 0) {
				PosObj.setPositionCost(BigDecimal.ZERO);
			}
			if (!"default".equalsIgnoreCase(Trade.InstrumentID)) {
				this.utilGetRedisDataService.saveRedisPosition(Trade, PosObj, inst);
			}
			this.utilGetRedisDataService.saveRedisCapital(Trade.BrokerID + "#" + Trade.InvestorID + "#" + PosObj.getAccountID(),
					captObj);
			if (!"default".equalsIgnoreCase(Trade.InstrumentID)) {
				this.utilGetRedisDataService.updPosiKeyTable(BrokerID, PosObj.getPosition(), Trade, inst.getProductID());
			}
			collector.emit(new Values(new Object[] { BrokerID, InvestorID,
					GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskCapitalTrade", Trade.BrokerID,
							Trade.InvestorID, Trade.ExchangeID, inst.getProductID(), Trade.InstrumentID, Trade.Direction, captObj,
							PosObj, Trade)) }));
		} catch (Exception e) {
			// The error line names the investor, instrument, order and trade for tracing.
			logger.error(e);
			System.out.println("calcRiskBaseOfrtnTrade_Stocks:" + e.toString() + ":" + Trade.InvestorID + ":"
					+ Trade.InstrumentID + ":" + Trade.OrderSysID + ":" + Trade.TradeID);
		}
	}

	/**
	 * Entry point for trade events. It rejects users that isValidOrder refuses and builds a
	 * placeholder instrument when none is known. It then adds the trade amount to the position and
	 * hands the trade to the options, futures or stock handler, using the same product class rule
	 * as orders.
	 */
	public void calcRiskBaseOfrtnTrade(BasicOutputCollector collector, String BrokerID, String InvestorID,
			CQdpFtdcFieldEntity<?> dataObj) {
		try {
			CIceTradeField Trade = (CIceTradeField) dataObj.object;
			if (!this.utilGetRedisDataService.isValidOrder(BrokerID, Trade.UserID)) {
				return;
			}

			OperInstrument inst = this.utilGetRedisDataService.getInstrument(Trade.ExchangeID, Trade.InstrumentID);
			if (inst == null) {
				// The placeholder uses the instrument ID as product ID and a zero multiple, so the
				// trade amount below adds zero and the product class stays unset.
				inst = new OperInstrument();
				inst.setExchID(Trade.ExchangeID);
				inst.setInstrumentID(Trade.InstrumentID);
				inst.setProductID(Trade.InstrumentID);
				inst.setVolumeMultiple(BigDecimal.ZERO);
			}
			// Built from the double's string form. Example: price 3500, 2 lots and multiple 10
			// give "70000.0".
			RedisInvestorPosition PosObj = this.utilGetRedisDataService.getPositionByTrade(Trade, inst);
			PosObj.setTradeAmt(PosObj.getTradeAmt()
					.add(new BigDecimal(Trade.TradePrice * Trade.TradeVolume * inst.getVolumeMultiple().doubleValue() + "")));
			// May be null; the handlers then fall back to zero prices.
			MarketDataSnapshot market = this.utilGetRedisDataService.getmarketdata(Trade.ExchangeID, Trade.InstrumentID);
			// The event sequence number becomes currSeq, which numbers any combination details
			// created.
			if ("2".equals(inst.getProductClass()))
				calcRiskBaseOfrtnTrade_Options(collector, BrokerID, InvestorID, market, inst, Trade, PosObj, dataObj.seq);
			else if (this.utilGetRedisDataService.isFutures(inst.getProductClass()))
				calcRiskBaseOfrtnTrade_Futures(collector, BrokerID, InvestorID, market, inst, Trade, PosObj, dataObj.seq);
			else
				calcRiskBaseOfrtnTrade_Stocks(collector, BrokerID, InvestorID, market, inst, Trade, PosObj);
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Applies a deposit or withdrawal once per broker and account sequence number. A cache marker
	 * skips replays. Direction "1" adds to money in, direction "2" adds to money out, and any
	 * other direction changes neither. The capital is then recalculated, saved and emitted as
	 * riskCapitalMoneyIO.
	 */
	public void calcRiskBaseOfrtnMoneyIO(BasicOutputCollector collector, String BrokerID, String InvestorID,
			CQdpFtdcFieldEntity<?> dataObj) {
		try {
			CIceInvestorAccountDepositNtfField MoneyIO = (CIceInvestorAccountDepositNtfField) dataObj.object;
			String mioKey = MoneyIO.BrokerID + "#" + MoneyIO.AccountSeqNo;
			String miostr = this.globalCacheService.get("riskstorm.cache.moneyiodata:" + mioKey);
			// The marker is written before the capital update, so a replay is skipped even if the
			// update below throws.
			if (PsUtil.isNullOrBlank(miostr))
				this.globalCacheService.put("riskstorm.cache.moneyiodata:" + mioKey, "1");
			else {
				return;
			}
			RedisAccountCapital captObj = this.utilGetRedisDataService.getAccountCapital(MoneyIO.BrokerID, MoneyIO.InvestorID,
					MoneyIO.AccountID);
			if ("1".equalsIgnoreCase(MoneyIO.AmountDirection))
				captObj.setMoneyIn(NumberUtils.formatdouble4(captObj.getMoneyIn().doubleValue() + MoneyIO.Amount));
			else if ("2".equalsIgnoreCase(MoneyIO.AmountDirection)) {
				captObj.setMoneyOut(NumberUtils.formatdouble4(captObj.getMoneyOut().doubleValue() + MoneyIO.Amount));
			}
			RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
			this.utilGetRedisDataService.saveRedisCapital(MoneyIO.BrokerID + "#" + MoneyIO.InvestorID + "#" + MoneyIO.AccountID,
					captObj);
			Hashtable<String, RedisInvestorPosition> myPosiTable = this.utilGetRedisDataService
					.getPositionHashtableByInvestorID(MoneyIO.BrokerID, MoneyIO.InvestorID);
			String ExchangeID = "";
			String ProductID = "";
			String InstrumentID = "";
			String Direct = "";
			// Only the last position's identifiers survive the loop to tag the message. Hashtable
			// iteration order is unspecified, so which position that is cannot be predicted, and
			// with no positions the fields stay empty.
			if (myPosiTable != null) {
				Iterator<RedisInvestorPosition> itd = myPosiTable.values().iterator();
				while (itd.hasNext()) {
					RedisInvestorPosition positmp = itd.next();
					ExchangeID = positmp.getExchangeID();
					ProductID = positmp.getProductID();
					InstrumentID = positmp.getInstrumentID();
					Direct = positmp.getDirection();
				}
			}
			collector.emit(new Values(new Object[] { BrokerID, InvestorID, GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(
					QueueService.tradingday, "riskCapitalMoneyIO", MoneyIO.BrokerID, MoneyIO.InvestorID, ExchangeID, ProductID,
					InstrumentID, Direct, captObj)) }));
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Revalues positions on a market tick. For every position key registered under the broker, it
	 * picks the positions of this investor on the tick's instrument, excluding "default". Each
	 * match is emitted raw, revalued at the last price, and its value and profit deltas are pushed
	 * into the fund net and the capital, which are saved. The capital is emitted only when the
	 * balance or the position's market state changed.
	 */
	public void calcRiskBaseOfrtnMarket(BasicOutputCollector collector, String BrokerID, String InvestorID,
			CQdpFtdcFieldEntity<?> dataObj) {
		try {
			MarketDataSnapshot market = (MarketDataSnapshot) dataObj.object;
			if (market == null) {
				return;
			}
			// Profit is recomputed only for ticks flagged by isFustrus; otherwise the profit is
			// reset to zero.
			boolean isFustrus = market.isFustrus();
			Hashtable<String, String> posiKeyTable = this.utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
			if (posiKeyTable != null) {
				Set<String> keys = posiKeyTable.keySet();
				for (String key : keys) {
					BigDecimal positionProfit = BigDecimal.ZERO;
					RedisInvestorPosition PosObj = this.utilGetRedisDataService.getPosition(key);
					if (PosObj == null) {
						continue;
					}
					// Capital is loaded for every key before the match test below.
					RedisAccountCapital captObj = this.utilGetRedisDataService.getAccountCapital(PosObj.getBrokerID(),
							PosObj.getInvestorID(), PosObj.getAccountID());
					if ((PosObj != null) && (!"default".equalsIgnoreCase(PosObj.getInstrumentID()))
							&& (BrokerID.equalsIgnoreCase(PosObj.getBrokerID()))
							&& (InvestorID.equalsIgnoreCase(PosObj.getInvestorID())) && (PosObj.getInstrumentID()
									.equalsIgnoreCase(market.getInstrumentID()))) {
						// Emitted for every matching position with null capital, before any
						// recalculation.
						collector.emit(new Values(new Object[] { BrokerID, InvestorID,
								GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity("riskCapitalMarketPos", BrokerID, InvestorID,
										PosObj.getExchangeID(), PosObj.getProductID(), PosObj.getInstrumentID(),
										PosObj.getDirection(), null, PosObj)) }));

						// Evaluated before the position's last price is overwritten below, so it
						// compares against the stored value.
						boolean bischgPosMrk = this.utilGetRedisDataService.isChgPositionMarketLastPrice(PosObj, market);
						BigDecimal oldpositionProfit = PosObj.getPositionProfit();
						BigDecimal oldpositionValue = PosObj.getPositionValue();
						if (oldpositionValue == null) {
							oldpositionValue = BigDecimal.ZERO;
						}
						OperInstrument inst = this.utilGetRedisDataService.getInstrument(PosObj.getExchangeID(),
								PosObj.getInstrumentID());
						RedisFundProductNet fundnet = this.utilGetRedisDataService.getRedisFundProductNetByInvestorID(
								PosObj.getBrokerID(), PosObj.getAccountID());

						// A missing last price counts as zero.
						BigDecimal positionValue = RiskInvestorCapitalCalc.caclPositionValue(
								NumberUtils.formatBigDecimalNullTo0(market.getLastPrice()), PosObj.getDirection(),
								PosObj.getVolumeMultiple(), PosObj.getPosition(), inst, captObj.getCurrency());
						PosObj.setPositionValue(positionValue);

						if (isFustrus) {
							positionProfit = RiskInvestorCapitalCalc.caclPositionProfit(
									NumberUtils.formatBigDecimalNullTo0(market.getLastPrice()), PosObj, inst,
									captObj.getCurrency());
						}
						// Positions of product class "2" always carry zero profit.
						if ("2".equals(PosObj.getProductClass())) {
							positionProfit = BigDecimal.ZERO;
						}
						PosObj.setPositionProfit(positionProfit);

						// The fund net moves only for directions "0" and "1"; the capital below
						// puts every direction other than "0" on the short side.
						if ("0".equalsIgnoreCase(PosObj.getDirection())) {
							fundnet.setLongpositionValue(
									fundnet.getLongpositionValue().add(positionValue).subtract(oldpositionValue));
						} else if ("1".equalsIgnoreCase(PosObj.getDirection())) {
							fundnet.setShortpositionValue(
									fundnet.getShortpositionValue().add(positionValue).subtract(oldpositionValue));
						}

						// Product 22 marks its position at its position cost instead of the last
						// price.
						if (!",22,".equalsIgnoreCase("," + PosObj.getProductID() + ",")) {
							PosObj.setMarketLastPrice(market.getLastPrice());
						} else {
							PosObj.setMarketLastPrice(PosObj.getPositionCost());
						}
						this.utilGetRedisDataService.saveRedisPosition(key, PosObj);

						// Captured before the recalculation so the emit test can detect a balance
						// change.
						BigDecimal oldbalance = BigDecimal.ZERO;
						if (captObj.getBalance() != null) {
							oldbalance = captObj.getBalance();
						}
						// Missing capital values start at zero so the delta additions below never
						// receive a null.
						if (captObj.getPositionValue() == null) {
							captObj.setPositionValue(BigDecimal.ZERO);
						}
						if (captObj.getLongpositionValue() == null) {
							captObj.setLongpositionValue(BigDecimal.ZERO);
						}
						if (captObj.getShortpositionValue() == null) {
							captObj.setShortpositionValue(BigDecimal.ZERO);
						}
						captObj.setPositionValue(
								NumberUtils.formatdouble4(captObj.getPositionValue().add(positionValue).subtract(oldpositionValue)));
						if ("0".equalsIgnoreCase(PosObj.getDirection())) {
							captObj.setLongpositionValue(NumberUtils.formatdouble4(
									captObj.getLongpositionValue().add(positionValue).subtract(oldpositionValue)));
						} else {
							captObj.setShortpositionValue(NumberUtils.formatdouble4(
									captObj.getShortpositionValue().add(positionValue).subtract(oldpositionValue)));
						}
						captObj.setNetpositionValue(NumberUtils.formatdouble4(captObj.getLongpositionValue())
								.subtract(captObj.getShortpositionValue()));
						if (isFustrus) {
							captObj.setPositionProfitloss(NumberUtils.formatdouble4(
									captObj.getPositionProfitloss().add(positionProfit).subtract(oldpositionProfit)));
						}
						RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
						this.utilGetRedisDataService.saveRedisCapital(
								PosObj.getBrokerID() + "#" + PosObj.getInvestorID() + "#" + PosObj.getAccountID(), captObj);

						fundnet.setPositionValue(fundnet.getPositionValue().add(positionValue).subtract(oldpositionValue));
						this.utilGetRedisDataService.saveRedisFundProductNet(fundnet.getInstClientID(),
								fundnet.getFundProductID(), fundnet);
						// No balance change and no market-price change means nothing new to emit
						// for this position.
						if ((oldbalance.compareTo(captObj.getBalance()) == 0) && (!bischgPosMrk)) {
							continue;
						}
						collector.emit(new Values(
								new Object[] {
										BrokerID,
										InvestorID,
										GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(
												QueueService.tradingday, "riskCapitalMarket", BrokerID, InvestorID,
												PosObj.getExchangeID(), PosObj.getProductID(), PosObj.getInstrumentID(), PosObj
														.getDirection(), captObj, PosObj)) }));
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Empty: option orders change no frozen amounts or capital here.
	 */
	private void calcRiskBaseOfrtnOrder_Options(BasicOutputCollector collector, String BrokerID, String InvestorID,
			String AccountID, OperInstrument inst, CIceOrderField ordInfo_old, CIceOrderField order) {
	}

	/**
	 * Applies an option trade. It follows the futures flow for lots, cost, fees, close profit and
	 * combination breaking, but prices margin with the underlying's market and releases no frozen
	 * margin or fee. Position profit stays zero. Premium in or out is booked at the pre-settlement
	 * price, and the position's used margin is added to the trade margin.
	 */
	private void calcRiskBaseOfrtnTrade_Options(BasicOutputCollector collector, String BrokerID, String InvestorID,
			MarketDataSnapshot market, OperInstrument inst, CIceTradeField Trade, RedisInvestorPosition PosObj,
			int currSeq) {
		RedisAccountCapital captObj = this.utilGetRedisDataService.getAccountCapital(BrokerID, InvestorID,
				PosObj.getAccountID());

		BigDecimal marketLastPrice = BigDecimal.ZERO;
		BigDecimal preSettlementPrice = BigDecimal.ZERO;
		if (market != null) {
			marketLastPrice = market.getLastPrice();
			preSettlementPrice = market.getPreSettlementPrice();
		}
		String currPosikey = this.utilGetRedisDataService.getPoskey(Trade, inst);
		try {
			TmpClientMargin margin = this.utilGetRedisDataService.getMargin(Trade.BrokerID, Trade.InvestorID,
					Trade.ExchangeID, inst.getProductID(), Trade.InstrumentID, Trade.HedgeFlag, inst);
			TmpClientFee feeObj = this.utilGetRedisDataService.getFee(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,
					inst.getProductID(), Trade.InstrumentID, inst.getProductClass());

			BigDecimal usedMargin = BigDecimal.ZERO;
			BigDecimal fee = BigDecimal.ZERO;
			BigDecimal clostprofit = BigDecimal.ZERO;
			BigDecimal oldpositionProfit = BigDecimal.ZERO;
			BigDecimal oldpositionValue = BigDecimal.ZERO;
			BigDecimal positionProfit = BigDecimal.ZERO;
			BigDecimal positionValue = BigDecimal.ZERO;
			PosObj.setVolumeMultiple(inst.getVolumeMultiple().longValue());
			PosObj.setMarketLastPrice(marketLastPrice);
			Hashtable<String, RedisInvestorPosition> posiChaiTable = new Hashtable<String, RedisInvestorPosition>();
			if (Trade.TradeVolume > 0) {
				// The underlying snapshot comes from the same exchange as the option.
				MarketDataSnapshot underlymarket = this.utilGetRedisDataService.getmarketdata(Trade.ExchangeID, inst.getUnderlyingInstrID());
				usedMargin = RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, market, underlymarket, inst,
						Trade.Direction, Trade.TradeVolume, captObj.getCurrency());
				oldpositionProfit = PosObj.getPositionProfit();
				oldpositionValue = PosObj.getPositionValue();
				if ("0".equalsIgnoreCase(Trade.OffsetFlag)) {
					PosObj.setPositionCost(RiskInvestorCapitalCalc.caclPositionCostByTrade(PosObj, Trade, inst,
							captObj.getCurrency()));
					PosObj.setPosition(Trade.TradeVolume + PosObj.getPosition());
					fee = RiskInvestorCapitalCalc.caclOpenTradeFee(feeObj, inst, Trade, captObj.getCurrency());
					PosObj.setLeg_position(PosObj.getLeg_position() + Trade.TradeVolume);
					PosObj.setLegUsedMargin(NumberUtils.formatdouble4(PosObj.getLegUsedMargin().add(usedMargin)));
					PosObj.setUsedMargin(NumberUtils.formatdouble4(PosObj.getUsedMargin().add(usedMargin)));
				} else {
					clostprofit = RiskInvestorCapitalCalc.caclClostprofit(Trade, inst, PosObj, captObj.getCurrency());
					if (PosObj.getPosition() > 0) {
						usedMargin = NumberUtils.formatdouble4(
								PosObj.getUsedMargin().doubleValue() / PosObj.getPosition() * Trade.TradeVolume);
					}
					PosObj.setUsedMargin(NumberUtils.formatdouble4(PosObj.getUsedMargin().subtract(usedMargin)));
					fee = RiskInvestorCapitalCalc.caclCloseTradeFee(feeObj, inst, Trade, PosObj, captObj.getCurrency());
					PosObj.setPosition(PosObj.getPosition() - Trade.TradeVolume);
					if (PosObj.getLeg_position() >= Trade.TradeVolume) {
						PosObj.setLeg_position(PosObj.getLeg_position() - Trade.TradeVolume);
						PosObj.setLegUsedMargin(PosObj.getLegUsedMargin().subtract(usedMargin));
						if (PosObj.getLegUsedMargin().compareTo(BigDecimal.ZERO) < 0) {
							PosObj.setLegUsedMargin(BigDecimal.ZERO);
						}
					} else {
						posiChaiTable = updCloseCombPosition(inst, Trade, PosObj, currPosikey);
						PosObj.setComb_position(PosObj.getComb_position() - Trade.TradeVolume + PosObj.getLeg_position());
						PosObj.setLeg_position(0);
						PosObj.setLegUsedMargin(BigDecimal.ZERO);
					}
				}
				positionValue = RiskInvestorCapitalCalc.caclPositionValue(marketLastPrice, PosObj.getDirection(),
						PosObj.getVolumeMultiple(), PosObj.getPosition(), inst, captObj.getCurrency());
				PosObj.setPositionValue(positionValue);

				// Stays zero for options, so the capital profit adjustment below removes only the
				// old profit.
				PosObj.setPositionProfit(positionProfit);

				if (("0".equalsIgnoreCase(PosObj.getDirection())) && (market != null)) {
					PosObj.setBuytradeVol(PosObj.getBuytradeVol() + Trade.TradeVolume);
				} else if (("1".equalsIgnoreCase(PosObj.getDirection())) && (market != null)) {
					PosObj.setSelltradeVol(PosObj.getSelltradeVol() + Trade.TradeVolume);
				}
				PosObj.setTradeVol(PosObj.getTradeVol() + Trade.TradeVolume);
				this.utilGetRedisDataService.inserttradeOfQueue(Trade, inst.getVolumeMultiple().longValue(), marketLastPrice,
						PosObj.getPositionCost(), clostprofit, fee);
			}
			if (PosObj.getPosition() == 0) {
				PosObj.setPositionCost(BigDecimal.ZERO);
				PosObj.setUsedMargin(BigDecimal.ZERO);
				PosObj.setLegUsedMargin(BigDecimal.ZERO);
				PosObj.setBigLegUsedMargin(BigDecimal.ZERO);
			}
			if (!"default".equalsIgnoreCase(Trade.InstrumentID)) {
				this.utilGetRedisDataService.saveRedisPosition(Trade, PosObj, inst);
			}
			captObj.setTradeFee(NumberUtils.formatdouble4(captObj.getTradeFee().add(fee)));
			if ("0".equalsIgnoreCase(Trade.OffsetFlag)) {
				captObj.setFrozenPosition(captObj.getFrozenPosition() - Trade.TradeVolume);
			}
			captObj.setOffsetProfitloss(NumberUtils.formatdouble4(captObj.getOffsetProfitloss().add(clostprofit)));
			captObj.setPositionProfitloss(
					NumberUtils.formatdouble4(captObj.getPositionProfitloss().add(positionProfit).subtract(oldpositionProfit)));
			// Adds the position's total used margin after this trade, not only the margin of this
			// trade.
			captObj.setTradeMargin(captObj.getTradeMargin().add(PosObj.getUsedMargin()));
			posiChaiTable.put(currPosikey, PosObj);
			Hashtable<String, RedisInvestorPosition> MyPosiTable = this.utilGetRedisDataService
					.getPositionHashtableByInvestorID(captObj.getBrokerID(), captObj.getInvestorID());
			Iterator<String> it_posi_re = posiChaiTable.keySet().iterator();
			while (it_posi_re.hasNext()) {
				String posikey = it_posi_re.next();
				RedisInvestorPosition currPosi = posiChaiTable.get(posikey);
				this.utilGetRedisDataService.reCalBigMarginByPosition(captObj, currPosi, MyPosiTable);
			}
			this.utilGetRedisDataService.reCalCapitByPosition(captObj, MyPosiTable);

			if ((captObj.getFrozenPosition() <= 0) || (captObj.getFrozenFee().compareTo(BigDecimal.ZERO) < 0)
					|| (captObj.getFrozenMargin().compareTo(BigDecimal.ZERO) < 0)) {
				captObj.setFrozenFee(BigDecimal.ZERO);
				captObj.setFrozenMargin(BigDecimal.ZERO);
			}
			// Example: a price of 0.5, multiple 10000 and 2 lots give 10000, booked as premium out
			// for direction "0" and as premium in otherwise; premium is then in minus out.
			BigDecimal premiumTmp = NumberUtils
					.formatdouble(preSettlementPrice.doubleValue() * inst.getVolumeMultiple().longValue() * Trade.TradeVolume);
			if ("0".equals(Trade.Direction)) {
				captObj.setPremiumOut(captObj.getPremiumOut().add(premiumTmp));
			} else {
				captObj.setPremiumIn(captObj.getPremiumIn().add(premiumTmp));
			}
			captObj.setPremium(captObj.getPremiumIn().subtract(captObj.getPremiumOut()));

			captObj.setNetpositionValue(NumberUtils.formatdouble4(captObj.getLongpositionValue())
					.subtract(captObj.getShortpositionValue()));
			// Applied as new value minus the value captured before the trade; both stay zero when
			// the trade volume is not positive.
			captObj.setPositionValue(
					NumberUtils.formatdouble4(captObj.getPositionValue().add(positionValue).subtract(oldpositionValue)));
			RiskInvestorCapitalCalc.recalcAccountCapital(captObj);
			this.utilGetRedisDataService.saveRedisCapital(Trade.BrokerID + "#" + Trade.InvestorID + "#" + PosObj.getAccountID(),
					captObj);
			if (!"default".equalsIgnoreCase(Trade.InstrumentID)) {
				this.utilGetRedisDataService.updPosiKeyTable(BrokerID, PosObj.getPosition(), Trade, inst.getProductID());
			}
			collector.emit(new Values(new Object[] { BrokerID, InvestorID,
					GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskCapitalTrade", Trade.BrokerID,
							Trade.InvestorID, Trade.ExchangeID, inst.getProductID(), Trade.InstrumentID, Trade.Direction, captObj,
							PosObj, Trade)) }));
		} catch (Exception e) {
			logger.error(e);
			System.out.println("calcRiskBaseOfrtnTrade_Options:" + e.toString());
		}
	}
}
