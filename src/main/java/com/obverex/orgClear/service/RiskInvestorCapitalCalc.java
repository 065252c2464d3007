/*
 * Static helpers that turn order, trade and position figures into fees, margins, cost prices,
 * profits and account totals for risk accounting. Most amounts take the form lots times a per-lot
 * amount plus lots times multiplier times price times a rate, and most methods end by passing the
 * result through caclForeignCurrency. That method converts from the instrument currency to the
 * account currency using the rate map in QueueService.exchangeRateList. The freeze and unfreeze
 * pairs price at the previous settlement price, so releasing the same lots returns what was
 * frozen. recalcAccountCapital combines the account fields these amounts feed into available money
 * and balance.
 */
package com.obverex.orgClear.service;

import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpClientFee;
import com.obverex.orgClear.tmp.TmpClientMargin;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;

public class RiskInvestorCapitalCalc {
	/**
	 * Freezes the open fee for an order's full Volume, priced at the previous settlement price
	 * rather than the order price. Example: 2 lots, fixed fee 3, multiplier 10, price 100, rate
	 * 0.0001 gives 6 + 0.2 = 6.2. With no fee object the result is zero.
	 */
	public static BigDecimal caclFreezeFeeOfOrder(TmpClientFee feeObj,OperInstrument inst,CIceOrderField order,BigDecimal PreSettlementPrice,String exchangeCurrency){
		BigDecimal frzfee=BigDecimal.ZERO;
		if(feeObj!=null){
			frzfee=NumberUtils.formatdouble4(order.Volume*feeObj.getOpenFeeAmt().doubleValue()+order.Volume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*feeObj.getOpenFeeRate().doubleValue());
		}

		return caclForeignCurrency(frzfee, inst.getCurrency(), exchangeCurrency);
	}
	/**
	 * Uses the same formula as caclFreezeFeeOfOrder but takes VolumeIncCancled instead of Volume.
	 * Releasing the cancelled lots therefore returns exactly the share that was frozen for them.
	 */
	public static BigDecimal caclUnFreezeFeeOfOrder(TmpClientFee feeObj,OperInstrument inst,CIceOrderField order,BigDecimal PreSettlementPrice,String exchangeCurrency){
		BigDecimal unfrzfee=BigDecimal.ZERO;
		if(feeObj!=null){
			unfrzfee= NumberUtils.formatdouble4(order.VolumeIncCancled*feeObj.getOpenFeeAmt().doubleValue()+order.VolumeIncCancled*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*feeObj.getOpenFeeRate().doubleValue());
		}

		return caclForeignCurrency(unfrzfee, inst.getCurrency(), exchangeCurrency);
	}
	/**
	 * Releases the frozen open fee for lots that have traded, at the same previous settlement
	 * price used when freezing. A trade volume of zero or less releases nothing.
	 */
	public static BigDecimal caclUnFreezeFeeOfTrade(TmpClientFee feeObj,OperInstrument inst,CIceTradeField Trade,BigDecimal PreSettlementPrice,String exchangeCurrency ){
		BigDecimal unfrzfee=BigDecimal.ZERO;
		if(feeObj!=null && Trade.TradeVolume>0){
			unfrzfee= NumberUtils.formatdouble4(Trade.TradeVolume*feeObj.getOpenFeeAmt().doubleValue()+Trade.TradeVolume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*feeObj.getOpenFeeRate().doubleValue());
		}
		return caclForeignCurrency(unfrzfee, inst.getCurrency(), exchangeCurrency);
	}
	/**
	 * Charges the actual open fee at the trade price. This can differ from the amount frozen at
	 * the previous settlement price, which is why freezing and charging are separate calls.
	 */
	public static BigDecimal caclOpenTradeFee(TmpClientFee feeObj,OperInstrument inst,CIceTradeField Trade,String exchangeCurrency){
		BigDecimal fee=BigDecimal.ZERO;
		if(feeObj!=null){
			fee=NumberUtils.formatdouble4(Trade.TradeVolume*feeObj.getOpenFeeAmt().doubleValue()+Trade.TradeVolume*inst.getVolumeMultiple().longValue()*Trade.TradePrice*feeObj.getOpenFeeRate().doubleValue());
		}

		return caclForeignCurrency(fee, inst.getCurrency(), exchangeCurrency);
	}
	/**
	 * Close fee, chosen by exchange and offset flag. On SHFE, flag 3 uses the Ot fee fields and
	 * flags 1 and 4 use the Offset fields. CFFEX splits the lots between the two. Every other
	 * exchange uses the Offset fields for all lots.
	 */
	public static BigDecimal caclCloseTradeFee(TmpClientFee feeObj,OperInstrument inst,CIceTradeField Trade,RedisInvestorPosition PosObj,String exchangeCurrency ){
		BigDecimal fee=BigDecimal.ZERO;
		if(feeObj!=null  && Trade.TradeVolume>0){
			int closeyd=0;
			int clsoeot=0;
			// PosObj is read, and changed, only in the CFFEX branch, so the other branches do not
			// depend on it.
			if("3".equalsIgnoreCase(Trade.OffsetFlag)&&"SHFE".equalsIgnoreCase(Trade.ExchangeID)){
				//平今
				fee=NumberUtils.formatdouble4(Trade.TradeVolume*feeObj.getOtFeeAmt().doubleValue()+Trade.TradeVolume*inst.getVolumeMultiple().longValue()*Trade.TradePrice*feeObj.getOtFeeRate().doubleValue());
			}else if(("1".equalsIgnoreCase(Trade.OffsetFlag)||"4".equalsIgnoreCase(Trade.OffsetFlag)) && "SHFE".equalsIgnoreCase(Trade.ExchangeID)){
				//上期平昨
				fee=NumberUtils.formatdouble4(Trade.TradeVolume*feeObj.getOffsetFeeAmt().doubleValue()+Trade.TradeVolume*inst.getVolumeMultiple().longValue()*Trade.TradePrice*feeObj.getOffsetFeeRate().doubleValue());
			}else if("CFFEX".equalsIgnoreCase(Trade.ExchangeID)){
				//中期所平今，平昨区分
				int otPosition=PosObj.getPosition()-PosObj.getYdposition();
				// Today's lots are closed first and the rest count as yesterday's. Example:
				// position 5 with 3 from yesterday gives 2 today. A 4-lot close is then 2 today
				// and 2 yesterday, while a 1-lot close is 1 today and 0 yesterday.
				if(otPosition>0){
					if(Trade.TradeVolume>=otPosition){
						clsoeot=otPosition;
						closeyd=Trade.TradeVolume-otPosition;
					}else{
						clsoeot=Trade.TradeVolume;
						closeyd=0;
					}
				}else{
					clsoeot=0;
					closeyd=Trade.TradeVolume;
				}
				fee=NumberUtils.formatdouble4(clsoeot*feeObj.getOtFeeAmt().doubleValue()+clsoeot*inst.getVolumeMultiple().longValue()*Trade.TradePrice*feeObj.getOtFeeRate().doubleValue()+closeyd*feeObj.getOffsetFeeAmt().doubleValue() +closeyd*inst.getVolumeMultiple().longValue()*Trade.TradePrice*feeObj.getOffsetFeeRate().doubleValue());
				// This lowers the position's yesterday quantity in place. In the example above, 3
				// becomes 1. Calling this twice for one trade would deduct yesterday's lots twice.
				PosObj.setYdposition(PosObj.getYdposition()-closeyd);
				// The value is clamped so it cannot go below zero when more yesterday lots are
				// closed than recorded.
				if(PosObj.getYdposition() < 0){
					PosObj.setYdposition(0);
				}
			}else{
				// Any exchange not matched above charges the Offset fee on all closed lots,
				// whatever the offset flag.
				fee=NumberUtils.formatdouble4(Trade.TradeVolume*feeObj.getOffsetFeeAmt().doubleValue()+Trade.TradeVolume*inst.getVolumeMultiple().longValue()*Trade.TradePrice*feeObj.getOffsetFeeRate().doubleValue());
			}
		}

		return caclForeignCurrency(fee, inst.getCurrency(), exchangeCurrency);
	}

	/**
	 * Direction "0" takes the long rate and amount; any other value takes the short ones. Example:
	 * 2 lots, multiplier 10, price 100, long rate 0.1, amount 5 gives 200 + 10 = 210.
	 */
	public static BigDecimal caclFreezeMarginOfOrder(TmpClientMargin margin,OperInstrument inst,String Direction,int Volume,BigDecimal PreSettlementPrice,String exchangeCurrency){
		BigDecimal frzusedMargin=BigDecimal.ZERO;
		if(margin!=null){
			if("0".equalsIgnoreCase(Direction)){
				frzusedMargin=NumberUtils.formatdouble4(Volume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*margin.getLongMarginRate().doubleValue()+Volume*margin.getLongMarginAmt().doubleValue());
			}else{
				frzusedMargin=NumberUtils.formatdouble4(Volume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*margin.getShortMarginRate().doubleValue()+Volume*margin.getShortMarginAmt().doubleValue());
			}
		}

		return caclForeignCurrency(frzusedMargin, inst.getCurrency(), exchangeCurrency);
	}
	/**
	 * This is identical to caclFreezeMarginOfOrder, so unfreezing the same volume, direction and
	 * price cancels the frozen margin exactly.
	 */
	public static BigDecimal caclUnFreezeMarginOfOrder(TmpClientMargin margin,OperInstrument inst,String Direction,int Volume,BigDecimal PreSettlementPrice,String exchangeCurrency){
		BigDecimal unfrzusedMargin=BigDecimal.ZERO;
		if(margin!=null){
			if("0".equalsIgnoreCase(Direction)){
				unfrzusedMargin=NumberUtils.formatdouble4(Volume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*margin.getLongMarginRate().doubleValue()+Volume*margin.getLongMarginAmt().doubleValue());
			}else{
				unfrzusedMargin=NumberUtils.formatdouble4(Volume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*margin.getShortMarginRate().doubleValue()+Volume*margin.getShortMarginAmt().doubleValue());
			}
		}

		return caclForeignCurrency(unfrzusedMargin, inst.getCurrency(), exchangeCurrency);
	}
	/**
	 * Releases frozen margin for the traded lots, with the side taken from the trade's own
	 * Direction. Zero or negative volume releases nothing.
	 */
	public static BigDecimal caclUnFreezeMarginOfTrade(TmpClientMargin margin,OperInstrument inst,CIceTradeField Trade,BigDecimal PreSettlementPrice,String exchangeCurrency ){
		BigDecimal unfrzusedMargin=BigDecimal.ZERO;
		if(margin!=null&&Trade.TradeVolume>0){

			if("0".equalsIgnoreCase(Trade.Direction)){
				unfrzusedMargin=NumberUtils.formatdouble4(Trade.TradeVolume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*margin.getLongMarginRate().doubleValue()+Trade.TradeVolume*margin.getLongMarginAmt().doubleValue());
			}else{
				unfrzusedMargin=NumberUtils.formatdouble4(Trade.TradeVolume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.doubleValue()*margin.getShortMarginRate().doubleValue()+Trade.TradeVolume*margin.getShortMarginAmt().doubleValue());
			}
		}

		return caclForeignCurrency(unfrzusedMargin, inst.getCurrency(), exchangeCurrency);
	}
	/**
	 * Unlike the order versions, it multiplies price by rate as BigDecimal before converting to
	 * double. Zero lots or a missing margin object yields zero, and the result is still converted.
	 */
	public static BigDecimal getTradeMargin(TmpClientMargin margin,BigDecimal PreSettlementPrice,OperInstrument inst,String Direction,int TradeVolume ,String exchangeCurrency){
		BigDecimal usedMargin=BigDecimal.ZERO;
		if(margin!=null&&TradeVolume>0){

			if("0".equalsIgnoreCase(Direction)){
				usedMargin=NumberUtils.formatdouble4(TradeVolume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.multiply(margin.getLongMarginRate()).doubleValue()+TradeVolume*margin.getLongMarginAmt().doubleValue());
			}else{
				usedMargin=NumberUtils.formatdouble4(TradeVolume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.multiply(margin.getShortMarginRate()).doubleValue()+TradeVolume*margin.getShortMarginAmt().doubleValue());
			}
		}

		return caclForeignCurrency(usedMargin, inst.getCurrency(), exchangeCurrency);
	}
	/**
	 * A missing market snapshot leaves the price at zero, so only the per-lot fixed amount counts.
	 */
	public static BigDecimal caclPositionMarginOfTrade(TmpClientMargin margin,MarketDataSnapshot market,OperInstrument inst,CIceTradeField Trade,String exchangeCurrency ){
		BigDecimal usedMargin=BigDecimal.ZERO;
		BigDecimal PreSettlementPrice=BigDecimal.ZERO;
		if(market!=null){
			PreSettlementPrice=market.getPreSettlementPrice();
		}

		String Direction=Trade.Direction;
		// Any offset flag other than "0" flips the side, so margin is taken on the opposite
		// direction to the trade.
		if(!"0".equalsIgnoreCase(Trade.OffsetFlag)){
			if("0".equalsIgnoreCase(Trade.Direction)){
				Direction="1";
			}else{
				Direction="0";
			}
		}

		usedMargin=getTradeMargin(margin,PreSettlementPrice,inst,Direction,Trade.TradeVolume ,exchangeCurrency);
		return caclForeignCurrency(usedMargin, inst.getCurrency(), exchangeCurrency);
	}
	public static BigDecimal caclPositionProfit(BigDecimal marketLastPrice,RedisInvestorPosition PosObj,OperInstrument inst,String exchangeCurrency){
		BigDecimal positionProfit=BigDecimal.ZERO;
		// Long profit is last minus cost and short profit is cost minus last, times lots and
		// multiplier. Example: long 2 at 100, last 105, multiplier 10 gives 100. Any other
		// direction gives zero. The cost is held in the account currency, so the price is
		// converted before the difference is taken.
		if("0".equalsIgnoreCase(PosObj.getDirection())){
			positionProfit=NumberUtils.formatdouble4((caclForeignCurrency(marketLastPrice, inst.getCurrency(), exchangeCurrency).subtract(PosObj.getPositionCost())).doubleValue()*PosObj.getPosition()*PosObj.getVolumeMultiple().longValue());
		}else if("1".equalsIgnoreCase(PosObj.getDirection())){
			positionProfit=NumberUtils.formatdouble4((BigDecimal.ZERO.subtract(caclForeignCurrency(marketLastPrice, inst.getCurrency(), exchangeCurrency))).add(PosObj.getPositionCost()).doubleValue()*PosObj.getPosition()*PosObj.getVolumeMultiple().longValue());
		}

		return positionProfit;
	}
	/**
	 * If the position is zero the value is forced to zero, whatever the price. Example: last price
	 * 100, 3 lots, multiplier 10 gives 3000 before conversion.
	 */
	public static BigDecimal caclPositionValue(BigDecimal marketLastPrice,String direction,Long volumeMultiple,double position,OperInstrument inst,String exchangeCurrency){
		BigDecimal positionValue=NumberUtils.formatdouble4(marketLastPrice.doubleValue()*position*volumeMultiple.longValue());
		if(positionValue==null || position==0){
			positionValue=BigDecimal.ZERO;
		}

		return caclForeignCurrency(positionValue, inst.getCurrency(), exchangeCurrency);
	}

	/**
	 * Weighted average cost per unit of price, without the multiplier. The new trade's value is
	 * converted to the account currency first, because the held cost is already in it. Example:
	 * holding 2 at 100 and buying 2 at 110 gives (220 + 200) / 4 = 105. The total lots pass
	 * through formatint0to1 before the division.
	 */
	public static BigDecimal caclPositionCostByTrade(RedisInvestorPosition PosObj,CIceTradeField Trade,OperInstrument inst,String exchangeCurrency){

		BigDecimal positionCost=caclForeignCurrency(NumberUtils.formatdouble4(Trade.TradeVolume*Trade.TradePrice), inst.getCurrency(), exchangeCurrency);
		if(positionCost==null){
			positionCost=BigDecimal.ZERO;
		}
		BigDecimal costprice=NumberUtils.formatdouble4((positionCost.doubleValue()+PosObj.getPositionCost().doubleValue()*PosObj.getPosition())/(NumberUtils.formatint0to1(Trade.TradeVolume+PosObj.getPosition())));

		return costprice;
	}
	public static BigDecimal caclPositionCostByTrade_stock(RedisInvestorPosition PosObj,CIceTradeField Trade,BigDecimal PaymentAmt,OperInstrument inst,String exchangeCurrency){
		// The payment amount is divided by the multiplier to express it per unit of price.
		// Example: payment 2200, multiplier 10, holding 2 at 100, buying 2 gives (220 + 200) / 4 =
		// 105 before conversion.
		BigDecimal costprice=NumberUtils.formatdouble4((PaymentAmt.doubleValue()/PosObj.getVolumeMultiple().doubleValue()+PosObj.getPositionCost().doubleValue()*PosObj.getPosition())/(NumberUtils.formatint0to1(Trade.TradeVolume+PosObj.getPosition())));
		return caclForeignCurrency(costprice, inst.getCurrency(), exchangeCurrency);
	}

	/**
	 * Uses the instrument's multiplier, whereas caclPositionProfit uses the one stored on the
	 * position. Zero or negative volume gives zero profit.
	 */
	public static BigDecimal caclClostprofit(CIceTradeField Trade,OperInstrument inst,RedisInvestorPosition PosObj,String exchangeCurrency){
		BigDecimal clostprofit=BigDecimal.ZERO;
		if(Trade.TradeVolume>0){
			// Direction "0" here is a buy closing a short, so profit is cost minus price. Example:
			// 2 lots, cost 100, price 95, multiplier 10 gives 100. The price is converted to the
			// account currency the cost is held in.
			if("0".equalsIgnoreCase(Trade.Direction)){
				clostprofit=NumberUtils.formatdouble4(Trade.TradeVolume*(-caclForeignCurrency(new BigDecimal(Trade.TradePrice), inst.getCurrency(), exchangeCurrency).doubleValue()+PosObj.getPositionCost().doubleValue())*inst.getVolumeMultiple().longValue());
			}else{
				// Any other direction is a sell closing a long, so profit is price minus cost.
				// Example: 2 lots, cost 100, price 105, multiplier 10 gives 100.
				clostprofit=NumberUtils.formatdouble4(Trade.TradeVolume*(caclForeignCurrency(new BigDecimal(Trade.TradePrice), inst.getCurrency(), exchangeCurrency).doubleValue()-PosObj.getPositionCost().doubleValue())*inst.getVolumeMultiple().longValue());
			}
		}

		return clostprofit;
	}
	/**
	 * Overwrites AvailMoney and Balance from the stored fields, so it must run after those fields
	 * change. Position profit or loss counts toward available money only when it is zero or
	 * negative. Frozen and used margin, frozen fee and manual frozen reduce available money but
	 * not balance. Example: pre-balance 1000, trade margin 200, position profit +50 gives
	 * available 800 and balance 1050. With -50 instead, available is 750 and balance is 950.
	 */
	public static void recalcAccountCapital(RedisAccountCapital captObj){
		if(BigDecimal.ZERO.compareTo(captObj.getPositionProfitloss())>=0){
			//持仓亏损，计入可用
			captObj.setAvailMoney(NumberUtils.formatdouble4(captObj.getPreBalance().subtract(captObj.getFrozenFee()).subtract(captObj.getFrozenMargin()).subtract(captObj.getTradeMargin()).subtract(captObj.getTradeFee())
					.add(captObj.getPositionProfitloss()).add(captObj.getOffsetProfitloss()).add(captObj.getMoneyIn()).subtract(captObj.getMoneyOut()).subtract(captObj.getOtherFee())).add(captObj.getBuyPaymentAmt()).add(captObj.getSellPaymentAmt()).subtract(captObj.getManualfrozen()).add(captObj.getPremium()));
		}else{
			//持仓盈利，不计入可用
			captObj.setAvailMoney(NumberUtils.formatdouble4(captObj.getPreBalance().subtract(captObj.getFrozenFee()).subtract(captObj.getFrozenMargin()).subtract(captObj.getTradeMargin()).subtract(captObj.getTradeFee())
					.add(captObj.getOffsetProfitloss()).add(captObj.getMoneyIn()).subtract(captObj.getMoneyOut()).subtract(captObj.getOtherFee())).add(captObj.getBuyPaymentAmt()).add(captObj.getSellPaymentAmt()).subtract(captObj.getManualfrozen()).add(captObj.getPremium()));
		}

		captObj.setBalance(NumberUtils.formatdouble4(captObj.getPreBalance().subtract(captObj.getTradeFee())
				.add(captObj.getPositionProfitloss()).add(captObj.getOffsetProfitloss()).add(captObj.getMoneyIn()).subtract(captObj.getMoneyOut()).subtract(captObj.getOtherFee())).add(captObj.getBuyPaymentAmt()).add(captObj.getSellPaymentAmt()).add(captObj.getPremium()));
	}
	/**
	 * This is the getTradeMargin formula for a fractional volume taken from a position detail. A
	 * missing market snapshot prices it at zero, and zero volume gives zero.
	 */
	public static BigDecimal caclPositionMarginOfPositionDetail(TmpClientMargin margin,MarketDataSnapshot market,OperInstrument inst,double volume,String director ,String exchangeCurrency){
		BigDecimal usedMargin=BigDecimal.ZERO;
		BigDecimal PreSettlementPrice=BigDecimal.ZERO;
		if(market!=null){
			PreSettlementPrice=market.getPreSettlementPrice();
		}
		if(margin!=null&&volume>0){
			if("0".equalsIgnoreCase(director)){
				usedMargin=NumberUtils.formatdouble4(volume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.multiply(margin.getLongMarginRate()).doubleValue()+volume*margin.getLongMarginAmt().doubleValue());
			}else{
				usedMargin=NumberUtils.formatdouble4(volume*inst.getVolumeMultiple().longValue()*PreSettlementPrice.multiply(margin.getShortMarginRate()).doubleValue()+volume*margin.getShortMarginAmt().doubleValue());
			}
		}

		return caclForeignCurrency(usedMargin, inst.getCurrency(), exchangeCurrency);
	}

	/**
	 * There is no null check on margin, unlike the other margin helpers, so callers must supply
	 * it. The multiplier comes from the position record, and rounding goes through formatdouble
	 * instead of formatdouble4.
	 */
	public static BigDecimal caclUsedMargin(String direction,int YdPosition,RedisInvestorPosition posfield,BigDecimal preSettlementPrice,TmpClientMargin margin,OperInstrument inst,String exChangeCurrency,String exchID) {
		BigDecimal usedMargin=BigDecimal.ZERO;

		if("0".equalsIgnoreCase(direction)){
			usedMargin = NumberUtils.formatdouble(YdPosition * posfield.getVolumeMultiple().longValue()
					* preSettlementPrice.multiply(margin.getLongMarginRate()).doubleValue() + YdPosition * margin.getLongMarginAmt().doubleValue());
		}else{
			usedMargin= NumberUtils.formatdouble(YdPosition * posfield.getVolumeMultiple().longValue()
					* preSettlementPrice.multiply(margin.getShortMarginRate()).doubleValue() + YdPosition * margin.getShortMarginAmt().doubleValue());
		}
		return caclForeignCurrency(usedMargin, inst.getCurrency(), exChangeCurrency);
	}
	/**
	 * The rate and fixed amount are supplied by the caller instead of being read from a margin
	 * object, with the formula otherwise as in caclUsedMargin.
	 */
	public static BigDecimal caclUsedMarginTmp(int YdPosition,Long VolumeMultiple,BigDecimal preSettlementPrice,BigDecimal tmpMarginRate,BigDecimal tmpMarginAmt,OperInstrument inst,String exChangeCurrency) {
		BigDecimal usedMarginTmp=BigDecimal.ZERO;

		usedMarginTmp=NumberUtils.formatdouble(YdPosition * VolumeMultiple.longValue()
				* preSettlementPrice.multiply(tmpMarginRate).doubleValue() + YdPosition * tmpMarginAmt.doubleValue());
		return caclForeignCurrency(usedMarginTmp, inst.getCurrency(), exChangeCurrency);
	}
	/**
	 * Blank or equal currencies return the input unchanged. Otherwise the rate is looked up under
	 * the key "currency#exchangeCurrency". Example: 100 at rate 7 gives 700. If no rate is found
	 * the result is zero, not the input.
	 */
	public static BigDecimal caclForeignCurrency(BigDecimal tmpCacl,String currency,String exchangeCurrency ){
		BigDecimal result=BigDecimal.ZERO;
		if(PsUtil.isNullOrBlank(currency) || PsUtil.isNullOrBlank(exchangeCurrency)){
			result=tmpCacl;
		}else{
			if(currency.equals(exchangeCurrency)){
				result=tmpCacl;
			}else{
				// The key puts the source currency first, so a rate stored only for the reverse
				// pair is not found.
				ExchangeRate exChangeRate=QueueService.exchangeRateList.get(currency+"#"+exchangeCurrency);
				if(exChangeRate!=null){
					result=NumberUtils.formatdouble4(tmpCacl.doubleValue()*exChangeRate.getExchangeRate().doubleValue());
				}
			}
		}
		return result;
	}
	public static BigDecimal caclYDPositionCost(double ydPositionCost,Long volumeMultiple,double ydPosition,OperInstrument inst,String exChangeCurrency){
		// Turns a total yesterday cost into a per-unit price by dividing by the multiplier and the
		// lot count, each passed through formatdouble0to1. Example: 2000, multiplier 10, 2 lots
		// gives 100.
		BigDecimal result=NumberUtils.formatdouble4(ydPositionCost/NumberUtils.formatdouble0to1(volumeMultiple.longValue()).doubleValue()/NumberUtils.formatdouble0to1(ydPosition).doubleValue());
		return  caclForeignCurrency(result, inst.getCurrency(), exChangeCurrency);
	}
	/**
	 * 根据期权规则计算义务仓保证金
	 */
	private static BigDecimal caclUsedMarginTmpByOption(int YdPosition,
			OperInstrument inst, String exChangeCurrency,
			BigDecimal futuresMarginTmp, BigDecimal preSettlementPrice,
			BigDecimal underlyPreSettlementPrice) {
		// Returns an unconverted amount; the caller converts once at the end. futuresMarginTmp is
		// the short margin the caller already computed for the same lot count.
		BigDecimal usedMarginTmp=BigDecimal.ZERO;
//	    义务仓开仓保证金 =max（[期权合约结算价 ＋期货合约保证金]-期权虚值额的一半，[期权合约结算价格＋期货合约保证金]的一半）
//      期权虚值额由执行价格与标的合约期货结算价格之差计算，若结果小于0，则取0


		//虚值额
		double tmpVirtualVal = 0;
		// Type "1" takes strike minus underlying and type "2" takes underlying minus strike. Each
		// is floored at 0 and scaled by the multiplier and the lot count. Any other type leaves
		// the out-of-the-money amount at 0.
		if("1".equals(inst.getOptionsType())){
			// Example for type "1": strike 100, underlying 90, multiplier 10, 2 lots gives 10 × 10
			// × 2 = 200.
			tmpVirtualVal =Math.max(inst.getStrikePrice().doubleValue()-underlyPreSettlementPrice.doubleValue(), 0)*inst.getVolumeMultiple().longValue()*YdPosition;
		}else if("2".equals(inst.getOptionsType())){
			tmpVirtualVal = Math.max(underlyPreSettlementPrice.doubleValue()-inst.getStrikePrice().doubleValue(), 0)*inst.getVolumeMultiple().longValue()*YdPosition;
		}

        //期权合约结算价 *合约乘数 *持仓数量
        BigDecimal premiumTmp=NumberUtils.formatdouble( preSettlementPrice.doubleValue() *inst.getVolumeMultiple().longValue()* YdPosition);

        //义务仓开仓保证金
		usedMarginTmp = NumberUtils.formatdouble(Math.max(premiumTmp.doubleValue() + futuresMarginTmp.doubleValue()-  tmpVirtualVal / 2, premiumTmp.doubleValue() + futuresMarginTmp.doubleValue() / 2));

		// Continuing the example: option price 5 gives a premium of 100. With a futures margin of
		// 300, the result is max(100 + 300 - 100, 100 + 150) = 300. The second term halves only
		// the futures margin.
		return usedMarginTmp;
	}
	/**
	 * Margin for option trades, based on the underlying's previous settlement price. A missing
	 * snapshot for either market gives a zero price for it.
	 */
	public static BigDecimal caclOptionPositionMarginOfTrade(TmpClientMargin margin,MarketDataSnapshot market,MarketDataSnapshot underlymarket,OperInstrument inst,String Direction,int TradeVolume ,String exchangeCurrency){
		BigDecimal usedMargin=BigDecimal.ZERO;
		BigDecimal PreSettlementPrice=BigDecimal.ZERO;
		if(market!=null){
			PreSettlementPrice=market.getPreSettlementPrice();
		}
		BigDecimal underlyPreSettlementPrice=BigDecimal.ZERO;
		if(underlymarket!=null){
			underlyPreSettlementPrice=underlymarket.getPreSettlementPrice();
		}

		if(margin!=null&&TradeVolume>0){

			if("0".equalsIgnoreCase(Direction)){
				//买入：郑商所、大商所保证金为0
				if("CZCE".equals(inst.getExchID()) || "DCE".equals(inst.getExchID())){
					// Long option positions on CZCE or DCE carry no margin. Elsewhere, long margin
					// is charged on the underlying price.
					usedMargin=BigDecimal.ZERO;
				}else{
					  usedMargin=NumberUtils.formatdouble4(TradeVolume*inst.getVolumeMultiple().longValue()*underlyPreSettlementPrice.multiply(margin.getLongMarginRate()).doubleValue()+TradeVolume*margin.getLongMarginAmt().doubleValue());
				}
			}else{
				//卖出空头：义务仓开仓保证金
				usedMargin=NumberUtils.formatdouble4(TradeVolume*inst.getVolumeMultiple().longValue()*underlyPreSettlementPrice.multiply(margin.getShortMarginRate()).doubleValue()+TradeVolume*margin.getShortMarginAmt().doubleValue());
				//郑商所和大商所，义务仓开仓保证金规则不同
				if("CZCE".equals(inst.getExchID()) || "DCE".equals(inst.getExchID())){
					// On CZCE and DCE the short margin just computed is replaced by the option
					// rule, which uses it as the futures margin input.
					usedMargin=caclUsedMarginTmpByOption(TradeVolume, inst, exchangeCurrency, usedMargin, PreSettlementPrice, underlyPreSettlementPrice);
				}
			}
		}
		// The one conversion here covers both the plain short margin and the option-rule result.
		return caclForeignCurrency(usedMargin, inst.getCurrency(), exchangeCurrency);
	}
}
