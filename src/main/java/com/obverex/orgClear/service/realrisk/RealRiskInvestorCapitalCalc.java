package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskExchangeRate;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.TmpPreRiskTrade;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientFee;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientMargin;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

/**
 * 客户资金信息 资金相关计算工具类
 */
public class RealRiskInvestorCapitalCalc {

	/**
	 *  计算报单冻结手续费
	 * @param feeObj 手续费信息
	 * @param inst 合约信息
	 * @param order 报单信息
	 * @param PreSettlementPrice 昨结算价
	 * @param exchangeCurrency 交易币种
	 * @return 冻结手续费
	 */
	public static double caclFreezeFeeOfOrder(TmpRiskClientFee feeObj,RiskInstrument inst,
			CIceOrderField order ,double PreSettlementPrice ,String exchangeCurrency){
		double frzfee = 0;
		if(feeObj!=null){
			// Freezing uses the previous settlement price, not the order price, so the frozen fee
			// can differ from the fee charged on the fill.
			frzfee =  order.Volume*feeObj.getOpenFeeAmt()
			+order.Volume*inst.getVolumeMultiple()*PreSettlementPrice*feeObj.getOpenFeeRate();
		}
		return exchangeRateTransf(frzfee, inst.getCurrency(), exchangeCurrency); 
	}
	
	/**
	 * 计算解冻手续费
	 * @param feeObj 手续费信息
	 * @param inst 合约信息
	 * @param order 报单信息
	 * @param PreSettlementPrice 昨结算价
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclUnFreezeFeeOfOrder(TmpRiskClientFee feeObj,RiskInstrument inst,
			CIceOrderField order ,double PreSettlementPrice ,String exchangeCurrency){
		double unfrzfee = 0;
		if(feeObj!=null){
			// The release amount is based on VolumeIncCancled, the cancelled quantity, not the
			// full order volume.
			unfrzfee =  order.VolumeIncCancled*feeObj.getOpenFeeAmt()
			+order.VolumeIncCancled*inst.getVolumeMultiple()*PreSettlementPrice*feeObj.getOpenFeeRate();
		}
		return exchangeRateTransf(unfrzfee, inst.getCurrency(), exchangeCurrency); 
	}
	
	public static double caclUnFreezeFeeOfTrade(TmpRiskClientFee feeObj,RiskInstrument inst,
			CIceTradeField Trade ,double PreSettlementPrice ,String exchangeCurrency){
		double unfrzfee = 0;
		if(feeObj!=null){
			// A zero or negative trade volume releases nothing.
			if(Trade.TradeVolume>0){
				unfrzfee =  Trade.TradeVolume*feeObj.getOpenFeeAmt()
				+Trade.TradeVolume*inst.getVolumeMultiple()*PreSettlementPrice*feeObj.getOpenFeeRate();
			}
		}
		return exchangeRateTransf(unfrzfee, inst.getCurrency(), exchangeCurrency); 
	}
	
	
	
	
	/**
	 * 计算开仓交易费用
	 * @param feeObj 手续费信息
	 * @param inst 合约信息
	 * @param Trade 成交信息
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclOpenTradeFee(TmpRiskClientFee feeObj,RiskInstrument inst,
			CIceTradeField Trade ,String exchangeCurrency){
		double fee = 0;
		if(feeObj!=null){
			fee = Trade.TradeVolume*feeObj.getOpenFeeAmt()
			+Trade.TradeVolume*inst.getVolumeMultiple()*Trade.TradePrice*feeObj.getOpenFeeRate();
		}
		return exchangeRateTransf(fee, inst.getCurrency(), exchangeCurrency); 
	}
	
	public static double caclCloseTradeFee(TmpRiskClientFee feeObj,RiskInstrument inst,
			CIceTradeField Trade,RealRiskInvestorPosition PosObj,TmpPreRiskTrade tmpTrade ,String exchangeCurrency){
		double fee = 0;
		int closeyd = 0;
		int clsoeot = 0;
		// closeyd starts at the full trade volume. SHFE close-yesterday, the default branch, and a
		// null feeObj all record the whole volume as yesterday's. Only SHFE close-today ("3")
		// resets it to 0, and CFFEX recomputes the split.
		closeyd = Trade.TradeVolume;
		if(feeObj!=null){
			if(Trade.TradeVolume>0){
				if("3".equals(Trade.OffsetFlag) && "SHFE".equals(Trade.ExchangeID)){//上期所平今按照平今手续费收取
					fee =  Trade.TradeVolume*feeObj.getOtFeeAmt()
					+Trade.TradeVolume*inst.getVolumeMultiple()*Trade.TradePrice*feeObj.getOtFeeRate();	
					closeyd = 0;
				}else if(("1".equals(Trade.OffsetFlag)||"4".equals(Trade.OffsetFlag)) && "SHFE".equals(Trade.ExchangeID)){//上期所平昨按照平仓手续费收取
					fee =  Trade.TradeVolume*feeObj.getOffsetFeeAmt()
					+Trade.TradeVolume*inst.getVolumeMultiple()*Trade.TradePrice*feeObj.getOffsetFeeRate();
				}else if("CFFEX".equals(Trade.ExchangeID)){//中金所 优先平 今
					// CFFEX closes today's lots first. For example, position 5 with ydposition 2
					// gives 3 lots from today. A 4-lot close then splits into 3 today and 1
					// yesterday, and ydposition becomes 1.
					int otPosition = PosObj.getPosition() - PosObj.getYdposition();
					if(otPosition>0){
						if(Trade.TradeVolume>=otPosition){
							clsoeot = otPosition;
							closeyd = Trade.TradeVolume - otPosition;
						}else{
							clsoeot = Trade.TradeVolume;
							closeyd = 0;
						}

					}else{
						clsoeot = 0;
						closeyd = Trade.TradeVolume;
					}
					fee = clsoeot*feeObj.getOtFeeAmt()
					+clsoeot*inst.getVolumeMultiple()*Trade.TradePrice*feeObj.getOtFeeRate()
					+closeyd*feeObj.getOffsetFeeAmt()
					+closeyd*inst.getVolumeMultiple()*Trade.TradePrice*feeObj.getOffsetFeeRate();
					
					// The CFFEX branch writes the reduced yesterday position back into PosObj, so
					// calling this method twice for the same trade lowers ydposition twice. The
					// clamp keeps it from going below zero.
					PosObj.setYdposition(PosObj.getYdposition()-closeyd);
					if(PosObj.getYdposition()<0){
						PosObj.setYdposition(0);
					}
					
				}else{
					fee = Trade.TradeVolume*feeObj.getOffsetFeeAmt()
					+Trade.TradeVolume*inst.getVolumeMultiple()*Trade.TradePrice*feeObj.getOffsetFeeRate();
				}
			}
		}
		// closeyd is written to tmpTrade even when no fee was charged, because of a null feeObj or
		// a zero volume.
		if(tmpTrade!=null){
			tmpTrade.setCloseyd(closeyd);
		}
		return exchangeRateTransf(fee, inst.getCurrency(), exchangeCurrency);
	}
	
	/**
	 * 计算冻结保证金
	 * @param margin 保证金信息
	 * @param inst 合约信息
	 * @param Direction 方向
	 * @param Volume 委托数量
	 * @param PreSettlementPrice 昨结算
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclFreezeMarginOfOrder(TmpRiskClientMargin margin,RiskInstrument inst,
			String Direction ,int Volume ,double PreSettlementPrice ,String exchangeCurrency){
		double frzusedMargin = 0; 
		if(margin!=null){
			if("0".equals(Direction)){ 
				// Direction "0" uses the long rate and amount. Every other value, including null,
				// uses the short ones.
				frzusedMargin = Volume*inst.getVolumeMultiple()*PreSettlementPrice*margin.getLongMarginRate()+Volume*margin.getLongMarginAmt();
			}else{
				frzusedMargin = Volume*inst.getVolumeMultiple()*PreSettlementPrice*margin.getShortMarginRate()+Volume*margin.getShortMarginAmt();
			}
		}
		return exchangeRateTransf(frzusedMargin, inst.getCurrency(), exchangeCurrency);
	}
	
	/**
	 * 撤单时计算解冻保证金
	 * @param margin 保证金信息
	 * @param inst 合约信息
	 * @param Direction 方向
	 * @param Volume 委托数量
	 * @param PreSettlementPrice 上一交易日结算价
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclUnFreezeMarginOfOrder(TmpRiskClientMargin margin,RiskInstrument inst,
			String Direction ,int Volume ,double PreSettlementPrice ,String exchangeCurrency){
		double unfrzusedMargin = 0; 
		if(margin!=null){
			if("0".equals(Direction)){ 
				unfrzusedMargin = Volume*inst.getVolumeMultiple()*PreSettlementPrice*margin.getLongMarginRate()+Volume*margin.getLongMarginAmt();
			}else{
				unfrzusedMargin = Volume*inst.getVolumeMultiple()*PreSettlementPrice*margin.getShortMarginRate()+Volume*margin.getShortMarginAmt();
			}
		}
		return exchangeRateTransf(unfrzusedMargin, inst.getCurrency(), exchangeCurrency);
	}
	
	/**
	 * 成交单计算解冻保证金
	 * @param margin 保证金信息
	 * @param inst 合约信息
	 * @param Trade 成交信息
	 * @param PreSettlementPrice 上一交易日结算价
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclUnFreezeMarginOfTrade(TmpRiskClientMargin margin,RiskInstrument inst,
			CIceTradeField Trade ,double PreSettlementPrice ,String exchangeCurrency){
		double unfrzusedMargin = 0; 
		if(margin!=null){
			if(Trade.TradeVolume>0){
				if("0".equals(Trade.Direction)){ 
					unfrzusedMargin = Trade.TradeVolume*inst.getVolumeMultiple()*PreSettlementPrice*margin.getLongMarginRate()
						+Trade.TradeVolume*margin.getLongMarginAmt();
				}else{
					unfrzusedMargin = Trade.TradeVolume*inst.getVolumeMultiple()*PreSettlementPrice*margin.getShortMarginRate()
						+Trade.TradeVolume*margin.getShortMarginAmt();
				}
			}
		}
		return exchangeRateTransf(unfrzusedMargin, inst.getCurrency(), exchangeCurrency);
	}
	
	/**
	 *  成交计算保证金
	 * @param margin 保证金
	 * @param PreSettlementPrice 上一交易日结算
	 * @param VolumeMultiple 合约乘数
	 * @param Direction 方向
	 * @param TradeVolume 成交量 
	 * @return 占用保证金
	 */
	public static double getTradeMargin(TmpRiskClientMargin margin,
			double PreSettlementPrice,double VolumeMultiple,String Direction ,int TradeVolume,RiskInstrument inst
			,String exchangeCurrency){
		double usedMargin = 0; 
		
			// As in the other margin methods, a null margin gives zero margin.
			if(margin!=null && TradeVolume>0){
				if("0".equals(Direction)){ 
					usedMargin = TradeVolume*VolumeMultiple*PreSettlementPrice*margin.getLongMarginRate()
						+TradeVolume*margin.getLongMarginAmt();
				}else{
					usedMargin = TradeVolume*VolumeMultiple*PreSettlementPrice*margin.getShortMarginRate()
					+TradeVolume*margin.getShortMarginAmt();
				}
			}
		return exchangeRateTransf(usedMargin, inst.getCurrency(), exchangeCurrency);
	}
	
	
	/**
	 * 成交计算保证金
	 * @param margin 保证金信息
	 * @param market 行情信息
	 * @param inst 合约信息
	 * @param Trade 成交信息
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclPositionMarginOfTrade(TmpRiskClientMargin margin,
			RealRiskMarketData market,RiskInstrument inst,CIceTradeField Trade
			,String exchangeCurrency){
		double usedMargin = 0;
		double PreSettlementPrice = 0;
		if(market!=null){
			PreSettlementPrice = market.getPreSettlementPrice();
		}
		// Open trades ("0") keep the trade direction. Any other offset flag is a close, so the
		// direction is flipped to the held side. A sell that closes a long is therefore charged at
		// the long margin rate. With no market data the price is 0, so only the fixed per-lot
		// amount counts.
		String Direction = Trade.Direction;
		//平仓成交按持仓方向（与成交方向相反）计算
		if(!"0".equals(Trade.OffsetFlag)){
			if("0".equals(Trade.Direction)){
				Direction = "1";
			}else{
				Direction = "0";
			}
		}
		usedMargin = getTradeMargin(margin, PreSettlementPrice, inst.getVolumeMultiple(), Direction, Trade.TradeVolume,inst,exchangeCurrency);

		return usedMargin;
	}
	
	
	/**
	 * 
	 *  	(1) 当为多头时：（当前价格 - 买入价格）*多头持仓数量*合约乘数。
			(2) 当为空头时：（买入价格-当前价格）*空头持仓数量*合约乘数。
	 * @param marketLastPrice 市场最新价格
	 * @param PosObj 持仓信息
	 * @param exchangeCurrency 交易币种
	 * @return 浮动盈亏
	 */
	public static double caclPositionProfit(double marketLastPrice, 
			RealRiskInvestorPosition PosObj ,String exchangeCurrency){
		double positionProfit = 0;

			// Directions other than "0" and "1" give zero profit. A long of 2 lots at cost 100
			// with last price 105 and multiplier 10 gives +100. The cost is held in the account
			// currency, so the price is converted before the difference is taken.
			if("0".equals(PosObj.getDirection())){
				positionProfit =(exchangeRateTransf(marketLastPrice, PosObj.getCurrency(), exchangeCurrency)-PosObj.getPositionCost())*PosObj.getPosition()*PosObj.getVolumeMultiple(); 
			}else if("1".equals(PosObj.getDirection())){
				//空头:（成本价-最新成交价）* N * 合约乘数
				positionProfit =(0-exchangeRateTransf(marketLastPrice, PosObj.getCurrency(), exchangeCurrency)+PosObj.getPositionCost())*PosObj.getPosition()*PosObj.getVolumeMultiple();
			}
		
		return positionProfit;
	}
	
	//持仓市值=浮动盈亏 + 持仓成本
	/**
	 * 计算持仓市值
	 * @param marketLastPrice
	 * @param PosObj
	 * @param exchangeCurrency
	 * @return
	 */
	public static double caclPositionValue(double marketLastPrice, 
			RealRiskInvestorPosition PosObj ,String exchangeCurrency){
		double positionValue = 0;
		positionValue = marketLastPrice*PosObj.getPosition()*PosObj.getVolumeMultiple();
		// A flat position always reports zero value, whatever the price.
		if(PosObj.getPosition()==0){
			positionValue=0;
		}
		return exchangeRateTransf(positionValue, PosObj.getCurrency(), exchangeCurrency);
	}
	
	/**
	 * 计算持仓的市值（带入持仓值）
	 * @param marketLastPrice 行情
	 * @param direction 方向
	 * @param volumeMultiple 乘数
	 * @param position 持仓量
	 * @param inst 合约信息
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclPositionValue(double marketLastPrice ,String direction,double volumeMultiple,double position,
			RiskInstrument inst ,String exchangeCurrency){
		double positionValue = 0;
		positionValue = marketLastPrice*position*volumeMultiple; 
		return exchangeRateTransf(positionValue, inst.getCurrency(), exchangeCurrency);
	}
	
	/**
	 * 计算 昨成本（持仓查询 返回后计算）
	 * @param ydPositionCost 昨占用持仓成本
	 * @param volumeMultiple 合约乘子
	 * @param ydPosition 昨仓
	 * @param inst 合约信息
	 * @param exChangeCurrency  本位币种
	 * @return
	 */
	public static double caclYDPositionCost(double ydPositionCost ,double volumeMultiple ,double ydPosition
			,RiskInstrument inst ,String exChangeCurrency){
		// Callers must pass a nonzero volumeMultiple and ydPosition. Double division by zero
		// yields Infinity or NaN rather than throwing.
		double result = ydPositionCost/volumeMultiple/ydPosition;
		return exchangeRateTransf(result, inst.getCurrency(), exChangeCurrency);
	}
	
	/**
	 * 成交计算持仓成本
	 * @param PosObj 持仓信息
	 * @param Trade 成交信息
	 * @return
	 */
	public static double caclPositionCostByTrade(RealRiskInvestorPosition PosObj,
			CIceTradeField Trade,String exchangeCurrency){
		//CostPrice = （N * P + TraderField.Price）/ (N + 1)
		double positionCost = exchangeRateTransf(Trade.TradePrice*Trade.TradeVolume , PosObj.getCurrency(), exchangeCurrency);
		// The new average cost weights old and traded lots by volume. For example, 2 lots at 100
		// plus 3 at 110 give (200+330)/5 = 106. Only the traded amount goes through currency
		// conversion.
		return (positionCost+PosObj.getPositionCost()*PosObj.getPosition())
		/NumberUtils.formatint0to1(Trade.TradeVolume+PosObj.getPosition());
	}
	
	/**
	 * 撤单时计算持仓成本
	 * @param instCurrency 合约币种
	 * @param oldpositionCost 原来持仓成本
	 * @param oldposition 原来持仓量
	 * @param ordVolume 委托量
	 * @param OffsetFlag 开平
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclPositionCostByCancelTrade(String instCurrency,double oldpositionCost,int oldposition,
			int ordVolume,String OffsetFlag,double ordprice,String exchangeCurrency){
		// When the order volume is at least the old position, the cost is reset to 0 instead of
		// being divided by zero or a negative count.
		if(oldposition<=ordVolume){
			return 0;
		}
		//CostPrice = （N * P - 撤单价格）/ (N - 1)
		double tmpPositionCost = exchangeRateTransf(ordVolume*ordprice  , instCurrency, exchangeCurrency);
		
		// For example, cost 100 on 5 lots with 2 cancelled at 110 gives (500-220)/3 ≈ 93.33.
		return (oldpositionCost*oldposition-tmpPositionCost)
		/NumberUtils.formatint0to1(oldposition-ordVolume);
	}
	
	/**
	 * 股票计算持仓成本
	 * @param PosObj 持仓
	 * @param Trade 成交
	 * @param PaymentAmt 付款金额
	 * @param exchangeCurrency
	 * @return
	 */
	public static double caclPositionCostByTrade_stock(RealRiskInvestorPosition PosObj,
			CIceTradeField Trade,double PaymentAmt,String exchangeCurrency){
		//CostPrice = （N * P + TraderField.Price）/ (N + 1)
		double costprice=(exchangeRateTransf(PaymentAmt, PosObj.getCurrency(), exchangeCurrency)/PosObj.getVolumeMultiple()+PosObj.getPositionCost()*PosObj.getPosition())
		/NumberUtils.formatint0to1(Trade.TradeVolume+PosObj.getPosition());
		// PaymentAmt is converted to the account currency the cost is held in and divided by the
		// multiplier so it is on the same per-unit scale as the cost price before averaging.
		return costprice;
	}
	
	/**
	 * 计算平仓盈亏
	 * @param Trade 交易信息
	 * @param inst 合约信息
	 * @param PosObj 持仓信息
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclClostprofit(CIceTradeField Trade,RiskInstrument inst,RealRiskInvestorPosition PosObj,String exchangeCurrency){
		
		double clostprofit = 0;
		if(Trade.TradeVolume>0){
			// Direction "0" is a buy closing a short, so profit is cost minus trade price. For
			// example, 2 lots closed at 95 against cost 100 with multiplier 10 give +100.
			if("0".equals(Trade.Direction)){//买入平空仓  持仓均价 - 成交价
				clostprofit = Trade.TradeVolume * (0-exchangeRateTransf(Trade.TradePrice, inst.getCurrency(), exchangeCurrency)+PosObj.getPositionCost())*inst.getVolumeMultiple();
				
			}else{//卖出平多仓  成交价 - 持仓均价
				clostprofit = Trade.TradeVolume * (exchangeRateTransf(Trade.TradePrice, inst.getCurrency(), exchangeCurrency)-PosObj.getPositionCost())*inst.getVolumeMultiple();
			}
		}
		return clostprofit;
	}
	/**
	 * Positive floating profit does not add to available money, but floating loss reduces it.
	 * Balance always includes floating profit and never subtracts frozen or used margin. For
	 * example, with preBalance 1000, tradeMargin 200 and profit +50, availMoney is 800 and balance
	 * is 1050. With profit -50 they are 750 and 950.
	 */
	@SuppressWarnings("static-access")
	public static void recalcAccountCapital(RealRiskAccountCapital captObj){
		//浮动盈利不计入可用资金，浮动亏损计入
		if(captObj.getPositionProfitloss()<=0){
			captObj.setAvailMoney(captObj.getPreBalance() -
					captObj.getFrozenFee()
					-captObj.getFrozenMargin()
					-captObj.getTradeMargin()
					-captObj.getTradeFee()
					+captObj.getPositionProfitloss()
					+captObj.getOffsetProfitloss()
					+captObj.getMoneyIn()-captObj.getMoneyOut()-captObj.getOtherFee()+captObj.getBuyPaymentAmt()
					+captObj.getSellPaymentAmt()-captObj.getManualfrozen()
					+captObj.getPremium());
		}else{
			captObj.setAvailMoney(captObj.getPreBalance() -
					captObj.getFrozenFee()
					-captObj.getFrozenMargin()
					-captObj.getTradeMargin()
					-captObj.getTradeFee()
					+captObj.getOffsetProfitloss()
					+captObj.getMoneyIn()-captObj.getMoneyOut()-captObj.getOtherFee()+captObj.getBuyPaymentAmt()
					+captObj.getSellPaymentAmt()-captObj.getManualfrozen()
					+captObj.getPremium());
		}
		captObj.setBalance(captObj.getPreBalance() -
				captObj.getTradeFee()
				+captObj.getPositionProfitloss()
				+captObj.getOffsetProfitloss()
				+captObj.getMoneyIn()-captObj.getMoneyOut()-captObj.getOtherFee()+captObj.getBuyPaymentAmt()
				+captObj.getSellPaymentAmt()
				+captObj.getPremium());
	}
	
	/**
	 *  计算持仓保证金 从持仓明细计算用
	 * @param margin 保证金信息
	 * @param market 市场行情
	 * @param inst 合约信息
	 * @param volume 持仓数量
	 * @param director 方向
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclPositionMarginOfPositionDetail(TmpRiskClientMargin margin,
			RealRiskMarketData market,RiskInstrument inst
			,double volume,String director ,String exchangeCurrency){
		double usedMargin = 0; 
		double PreSettlementPrice = 0;
		if(market!=null){
			PreSettlementPrice = market.getPreSettlementPrice();
		}
		if(margin!=null){ 
			if(volume>0){  
				if("0".equals(director)){ 
					usedMargin = volume*inst.getVolumeMultiple()*PreSettlementPrice*margin.getLongMarginRate()
						+volume*margin.getLongMarginAmt();
				}else{
					usedMargin = volume*inst.getVolumeMultiple()*PreSettlementPrice*margin.getShortMarginRate()
					+volume*margin.getShortMarginAmt();
				}
			}
		}
		return exchangeRateTransf(usedMargin, inst.getCurrency(), exchangeCurrency);
	}
	
	/**
	 * The amount is returned unchanged when either currency is blank, when they are equal, or when
	 * the table has no rate. It is never scaled by a default rate. The lookup key is
	 * "source#target". An amount of 100 at rate 7 becomes 700.
	 */
	public static double exchangeRateTransf(double srcAmount,String currency ,String exchangeCurrency){
		double tagAmount = srcAmount;
		if(PsUtil.isNullOrBlank(currency) || PsUtil.isNullOrBlank(exchangeCurrency)
				|| currency.equals(exchangeCurrency)){
			return tagAmount;
		}
		//汇率表键：源币种#目标币种
		RiskExchangeRate exChangeRate = MemDataStruct.CurrencyExchRateTable.get(currency+"#"+exchangeCurrency);
		if(exChangeRate!=null){
			tagAmount = srcAmount*exChangeRate.getExchangeRate();
		}
		return tagAmount;
	}
	
	/**
	 *  计算期权保证金
	 * @param margin 保证金公式参数
	 * @param market 期权行情
	 * @param underlymarket 标的行情
	 * @param inst 合约信息
	 * @param Direction 方向
	 * @param TradeVolume 委托数量
	 * @param exchangeCurrency 交易币种
	 * @return
	 */
	public static double caclOptionPositionMarginOfTrade(TmpRiskClientMargin margin,
			RealRiskMarketData market,RealRiskMarketData underlymarket,
			RiskInstrument inst,String Direction,int TradeVolume
			,String exchangeCurrency){
		double usedMargin = 0;
		double PreSettlementPrice = 0;
		if(market!=null){
			PreSettlementPrice = market.getPreSettlementPrice();
		}
		double underlyPreSettlementPrice = 0;
		if(underlymarket!=null){
			underlyPreSettlementPrice = underlymarket.getPreSettlementPrice();
		}
		if(margin!=null && TradeVolume>0){  
			if("0".equalsIgnoreCase(Direction)){
				// CZCE and DCE option buyers are charged no margin. Other exchanges charge buyers
				// on the underlying's previous settlement price.
				if("CZCE".equals(inst.getExchID())|| "DCE".equals(inst.getExchID())){//郑商所、大商所期权买方不占用保证金
					usedMargin = 0;
				}else{
					usedMargin = TradeVolume*inst.getVolumeMultiple()*underlyPreSettlementPrice*margin.getLongMarginRate()
					+TradeVolume*margin.getLongMarginAmt();
				}
			}else{
				usedMargin = TradeVolume*inst.getVolumeMultiple()*underlyPreSettlementPrice*margin.getShortMarginRate()
				+TradeVolume*margin.getShortMarginAmt();
				// For CZCE and DCE sellers, the futures-style margin just computed becomes an
				// input to the option formula rather than the final value.
				if("CZCE".equals(inst.getExchID())|| "DCE".equals(inst.getExchID())){//郑商所、大商所期权卖方按期权保证金公式计算
					usedMargin = caclUsedMarginTmpByOption(TradeVolume,inst,exchangeCurrency,
							usedMargin,PreSettlementPrice,underlyPreSettlementPrice);
				}
			}
		}
		// The helper works in the instrument currency. Conversion happens once, here.
		return exchangeRateTransf(usedMargin, inst.getCurrency(), exchangeCurrency);
	}
	
	/**
	 * 计算期权保证金
	 * @param YdPosition 数量
	 * @param inst 合约信息
	 * @param exChangeCurrency 交易币种
	 * @param futuresMarginTmp 期货保证金
	 * @param preSettlementPrice 权利金（昨结算价）
	 * @param underlyPreSettlementPrice 基础价（昨结算价）
	 * @return
	 */
	private static double caclUsedMarginTmpByOption(int YdPosition ,RiskInstrument inst,String exChangeCurrency, double futuresMarginTmp,double preSettlementPrice,double underlyPreSettlementPrice ){
		double usedMarginTmp = 0 ;
		double premiumTmp = 0;
		double tmpVirtualVal = 0 ;//虚值额
		if("1".equals(inst.getOptionsType())){
			// The out-of-money amount is the gap between strike and underlying price, floored at
			// 0 and scaled by the multiplier and the lot count. Option types other than "1" and
			// "2" leave it at 0.
			tmpVirtualVal = Math.max(inst.getStrikePrice()-underlyPreSettlementPrice, 0)*inst.getVolumeMultiple()*YdPosition ;
		}else if("2".equals(inst.getOptionsType())){
			tmpVirtualVal = Math.max(underlyPreSettlementPrice-inst.getStrikePrice(), 0)*inst.getVolumeMultiple()*YdPosition ;
		}
		// YdPosition is the lot count here. The premium uses the option's own previous settlement
		// price, not the underlying's.
		premiumTmp = preSettlementPrice*inst.getVolumeMultiple()*YdPosition ;
		// The result is the larger of premium plus futures margin minus half the out-of-money
		// amount, and premium plus half the futures margin. For example, premium 200, futures
		// margin 500 and out-of-money 30 give max(685, 450) = 685.
		usedMarginTmp = Math.max(premiumTmp+futuresMarginTmp-tmpVirtualVal/2 , premiumTmp+futuresMarginTmp/2) ;
		
		return usedMarginTmp;
	}
}
