package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dailysettle.SubOffsetDetail;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.dailysettle.SubUnduePosition;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dailysettle.TradeProfitloss;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.repository.SubOffsetDetailRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SubUnduePositionRepository;
import com.obverex.orgClear.repository.TradeProfitlossRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.tmp.TmpSubMarginSet;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Lazy;

@Named("dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {

	@Lazy
	@Inject
	private SubPositionDetailRepository subPositionDetailRepository;
	@Lazy
	@Inject
	private SubOffsetDetailRepository subOffsetDetailRepository;
	@Lazy
	@Inject
	private SubUnduePositionRepository subUnduePositionRepository;
	@Lazy
	@Inject
	private TradeProfitlossRepository tradeProfitlossRepository;
	@Inject
	private MajorLogService majorLogService;
	
	private Log logger = LogFactory.getLog(DailySettleServiceImpl.class);
	
	private void generateSubOffsetDetail(String settleDate, Trade tmpTrade, SubPositionDetail tmpSubPositionDetail, int flag)
	{
		SubOffsetDetail tmpSubOffsetDetail = 
			new SubOffsetDetail(settleDate,
							tmpSubPositionDetail.getInstClientID(), 
							tmpSubPositionDetail.getSubAccountID(),
							tmpSubPositionDetail.getTraderID(),
							tmpSubPositionDetail.getExchID(),
							tmpSubPositionDetail.getProductID(), 
							tmpSubPositionDetail.getInstrumentID(), 
							tmpSubPositionDetail.getInnerAccountID(), 							
							tmpTrade.getTradeId(), 
							tmpTrade.getDirection(), 
							tmpTrade.getTradePrice(), 
							tmpSubPositionDetail.getOpenPrice(),
							(flag == 1) ? tmpTrade.getVolume() : tmpSubPositionDetail.getPosition(),
							tmpTrade.getSettlePrice(),
							tmpTrade.getLastSettlePrice(),
							tmpSubPositionDetail.getTradeID(),
							tmpSubPositionDetail.getClientID(),
							tmpSubPositionDetail.getCurrency(),
							tmpTrade.getTradeingDate(),
							tmpTrade.getVolumeMultiple(), 
							tmpTrade.getProductType(),
							tmpTrade.getOptionSeriesID(),
							tmpTrade.getOptionType(),
							tmpTrade.getStrikePrice(),
							tmpSubPositionDetail.getTradeType());
		
		tmpSubOffsetDetail.setProfitlossByDate(BigDecimal.ZERO);
		tmpSubOffsetDetail.setProfitlossByTrade(BigDecimal.ZERO);
		
		// Profit and loss are computed only for futures and SGE deferred products. Every other
		// product type keeps the zero values set just above.
		if ((tmpSubOffsetDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0)
			||(tmpSubOffsetDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0))
		{
			BigDecimal tmpProfitloss;
			
			// 平仓盈亏 = 方向 X (成交价－开仓价) X 乘数  X 平仓手数
			if (tmpSubOffsetDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0)	// 买平
			{
				tmpProfitloss = new BigDecimal(-1);
			}else
			{
				tmpProfitloss = new BigDecimal(1);
			}
			// Example of a sell-to-close: trade price 3500, open price 3400, multiplier 10, volume
			// 2 gives +1 × 100 × 10 × 2 = 2000.00. A buy-to-close closes a short position, so its
			// sign is -1.
			tmpProfitloss = tmpProfitloss.multiply((tmpSubOffsetDetail.getTradePrice().subtract(tmpSubOffsetDetail.getOpenPrice())).multiply(new BigDecimal(tmpSubOffsetDetail.getVolumeMultiple().longValue())).multiply(tmpSubOffsetDetail.getVolume()).setScale(2, BigDecimal.ROUND_HALF_UP));
			tmpSubOffsetDetail.setProfitlossByTrade(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
			
			// A position opened today has no prior settlement, so its mark-to-market result equals
			// its trade-by-trade result.
			if (tmpSubPositionDetail.getIsToday().compareTo("1") == 0)	// 当天建仓的合约，逐日盈亏与逐笔盈亏相等
			{
				tmpSubOffsetDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
			}else
			{
				// 按盯市盈亏 = 方向 X (成交价－昨结算价) X 乘数  X 平仓手数
				if (tmpSubOffsetDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0)	// 买平
				{
					tmpProfitloss = new BigDecimal(-1);
				}else
				{
					tmpProfitloss = new BigDecimal(1);
				}
				tmpProfitloss = tmpProfitloss.multiply((tmpSubOffsetDetail.getTradePrice().subtract(tmpSubOffsetDetail.getLastSettlePrice())).multiply(new BigDecimal(tmpSubOffsetDetail.getVolumeMultiple().longValue())).multiply(tmpSubOffsetDetail.getVolume()).setScale(2, BigDecimal.ROUND_HALF_UP));
				tmpSubOffsetDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));			
			}
		}
		
		subOffsetDetailRepository.save(tmpSubOffsetDetail);
		
		// 特殊处理LME交易所
		if(tmpSubOffsetDetail.getExchID().compareTo("LME")==0){
			SubUnduePosition oldSubUnduePosition = subUnduePositionRepository.findExistUnduePosition(tmpSubOffsetDetail.getSettleDate(), tmpSubOffsetDetail.getInstClientID(), 
					tmpSubOffsetDetail.getSubAccountID(), tmpSubOffsetDetail.getExchID(), tmpSubOffsetDetail.getProductID(), tmpSubOffsetDetail.getInstrumentID());
			if(oldSubUnduePosition==null){
				oldSubUnduePosition = new SubUnduePosition(tmpSubOffsetDetail.getSettleDate(),tmpSubOffsetDetail.getInstClientID(), tmpSubOffsetDetail.getSubAccountID(), tmpSubOffsetDetail.getExchID(), tmpSubOffsetDetail.getProductID(), 
						tmpSubOffsetDetail.getInstrumentID(), tmpSubOffsetDetail.getInnerAccountID(), tmpSubOffsetDetail.getProfitlossByTrade());
			}else{
				oldSubUnduePosition.setUndueProfitloss(oldSubUnduePosition.getUndueProfitloss().add(tmpSubOffsetDetail.getProfitlossByTrade()).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			subUnduePositionRepository.save(oldSubUnduePosition);
		}
				
		TradeProfitloss tradeProfitloss=new TradeProfitloss();
		tradeProfitloss.setExchangeId(tmpTrade.getExchangeId());
		tradeProfitloss.setInstClientID(tmpTrade.getInstClientID());
		tradeProfitloss.setTradeDate(settleDate);
		tradeProfitloss.setTradeId(tmpSubOffsetDetail.getTradeID());
		tradeProfitloss.setSubAccountId(tmpSubOffsetDetail.getSubAccountID());
		tradeProfitloss.setProductID(tmpSubOffsetDetail.getProductID());
		tradeProfitloss.setInstrumentId(tmpSubOffsetDetail.getInstrumentID());
		tradeProfitloss.setStrategyID(tmpTrade.getStrategyID());
		tradeProfitloss.setStrategyBatch(tmpTrade.getStrategyBatch());
		tradeProfitloss.setTradeProfitloss(tmpSubOffsetDetail.getProfitlossByTrade());
		
		// Reusing the id of an existing record makes the save overwrite it, so rerunning a
		// settlement does not add a second row for the same date, client, sub-account and trade.
		TradeProfitloss temPro=tradeProfitlossRepository.findByQuery(settleDate, tmpTrade.getInstClientID(), tmpSubOffsetDetail.getSubAccountID(),tmpSubOffsetDetail.getTradeID());
		
		if(temPro!=null){
			tradeProfitloss.setId(temPro.getId());
		}
		
		tradeProfitlossRepository.save(tradeProfitloss);
	}
	
	/**
	 * Recomputes profit/loss and margin for every open position detail returned for the settle
	 * date, then saves each one. The first contract with no margin setting stops the loop with a
	 * ServiceException.
	 */
	private void calcRestSubPosDetail(String settleDate) throws ServiceException
	{
		List<SubPositionDetail> list =  subPositionDetailRepository.getLastPositionDetail(settleDate);
		
		String message = "【清算过账】 "+"计算当日无成交持仓明细的盈亏和保证金待处理数据共【" + list.size() + "】条";
    	majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message); 
		
		for (SubPositionDetail tmpSubPositionDetail: list)
		{
			if ((tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0)
				||(tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0))
			{
				BigDecimal tmpProfitloss;
				
				// 逐笔盈亏 = 方向 X (结算价－开仓价) X 乘数  X 未平仓手数
				if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0)	// 买持仓
				{
					// A long position gains when the settlement price rises, so buy is +1 here.
					// This is the reverse of the sign used for closing trades.
					tmpProfitloss = new BigDecimal(1);
				}else
				{
					tmpProfitloss = new BigDecimal(-1);
				}
				tmpProfitloss = tmpProfitloss.multiply((tmpSubPositionDetail.getSettlePrice().subtract(tmpSubPositionDetail.getOpenPrice())).multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue())).multiply(tmpSubPositionDetail.getPosition()).setScale(2, BigDecimal.ROUND_HALF_UP));
				tmpSubPositionDetail.setProfitlossByTrade(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
				
				// 按盯市盈亏 = 方向 X (结算价－昨结算价) X 乘数  X 未平仓手数
				if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0)	// 买持仓
				{
					tmpProfitloss = new BigDecimal(1);
				}else
				{
					tmpProfitloss = new BigDecimal(-1);
				}
				tmpProfitloss = tmpProfitloss.multiply((tmpSubPositionDetail.getSettlePrice().subtract(tmpSubPositionDetail.getLastSettlePrice())).multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue())).multiply(tmpSubPositionDetail.getPosition()).setScale(2, BigDecimal.ROUND_HALF_UP));
				tmpSubPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			
			// Margin starts at zero so that product types matched by neither branch below are
			// saved with zero margin.
			tmpSubPositionDetail.setOriginMargin(BigDecimal.ZERO);
			tmpSubPositionDetail.setMargin(BigDecimal.ZERO);
			
			TmpSubMarginSet tmpSubMarginSet = new TmpSubMarginSet();
			String futureInstrumentId = tmpSubPositionDetail.getInstrumentID(); 
			boolean isCallOption = false;
			try
			{
				if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_OPTIONS.getStringValue()) == 0)
				{
					// 期权合约去掉最后的C/P及行权价，得到标的期货合约
					futureInstrumentId = futureInstrumentId.replace("-","");
					int c = futureInstrumentId.lastIndexOf('C');
					int p = futureInstrumentId.lastIndexOf('P');
					if (c>p)
					{
						futureInstrumentId = futureInstrumentId.substring(0,futureInstrumentId.lastIndexOf('C'));
						isCallOption = true;
					}else
					{
						futureInstrumentId = futureInstrumentId.substring(0,futureInstrumentId.lastIndexOf('P'));
						isCallOption = false;
					}
				}
				tmpSubMarginSet = 
					getSubMarginSet(tmpSubPositionDetail.getInstClientID(), tmpSubPositionDetail.getSubAccountID(), tmpSubPositionDetail.getExchID(), tmpSubPositionDetail.getProductID(), futureInstrumentId, tmpSubPositionDetail.getTradeType());			
			}catch(ServiceException e)
			{
				// The error is logged here and rethrown unchanged, so the settlement still aborts.
				logger.error(e);
				throw e;
			}

			// A missing margin setting is logged as an error before the exception is thrown.
			// Details saved earlier in the loop were already passed to save.
			if (tmpSubMarginSet == null)
			{
				message = "【清算过账】 "+"计算当日无成交持仓明细的盈亏和保证金机构：" + tmpSubPositionDetail.getInstClientID() + "客户资金账号:" + tmpSubPositionDetail.getSubAccountID() + "的合约:" + tmpSubPositionDetail + "保证金未设置"; 
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message); 
				throw new ServiceException(24, "机构：" + tmpSubPositionDetail.getInstClientID() + "客户资金账号:" + tmpSubPositionDetail.getSubAccountID() + "的合约:" + tmpSubPositionDetail + "保证金未设置");
			}
			
			if ((tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0)
				||(tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0))
			{
				// 添加合约类型的保证金
				BigDecimal marginRate;
				BigDecimal marginAmt;	
				if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0)	// 买持仓
				{
					marginRate = tmpSubMarginSet.getLongMarginRate();
					marginAmt = tmpSubMarginSet.getLongMarginAmt();
				}else
				{
					marginRate = tmpSubMarginSet.getShortMarginRate();
					marginAmt = tmpSubMarginSet.getShortMarginAmt();
				}
				// Margin = position × (settle price × multiplier × rate, rounded to 3 places, +
				// fixed amount per lot). For example, 2 × (3500 × 10 × 0.1 + 5) = 7010.000.
				tmpSubPositionDetail.setMargin(tmpSubPositionDetail.getPosition().multiply(
					((tmpSubPositionDetail.getSettlePrice().multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue()))).multiply(marginRate).setScale(3, BigDecimal.ROUND_HALF_UP)).add(marginAmt)).setScale(3, BigDecimal.ROUND_HALF_UP));
				
				tmpSubPositionDetail.setOriginMargin(tmpSubPositionDetail.getMargin());
				tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
			}else if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_OPTIONS.getStringValue()) == 0)
			{
				// Only sold options carry margin. Bought options are set to zero.
				if (tmpSubPositionDetail.getDirection().equals(DirectionEnum.CN_SELL.getStringValue())) // 卖持仓,需要添加保证金
				{
					BigDecimal marginRate;
					BigDecimal marginAmt;
					// A sold call uses the short-side rate and a sold put uses the long-side rate,
					// both taken from the underlying future's margin setting.
					if (isCallOption)
					{
						// call Option,计算空方保证金
						marginRate = tmpSubMarginSet.getShortMarginRate();
						marginAmt = tmpSubMarginSet.getShortMarginAmt();
					}else
					{
						marginRate = tmpSubMarginSet.getLongMarginRate();
						marginAmt = tmpSubMarginSet.getLongMarginAmt();
					}
					
					computeSubPositionDailOptionMargin(tmpSubPositionDetail, futureInstrumentId, marginRate, marginAmt, settleDate);
					tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
				}else
				{
					tmpSubPositionDetail.setMargin(BigDecimal.ZERO);
					tmpSubPositionDetail.setOriginMargin(BigDecimal.ZERO);
					tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
				}
			}
			//增加防护措施
			if(tmpSubPositionDetail.getProfitlossByDate()==null){
				tmpSubPositionDetail.setProfitlossByDate(BigDecimal.ZERO);
			}
			if(tmpSubPositionDetail.getProfitlossByTrade()==null){
				tmpSubPositionDetail.setProfitlossByTrade(BigDecimal.ZERO);
			}
			subPositionDetailRepository.save(tmpSubPositionDetail);
		}
		message = "【清算过账】 "+"计算当日无成交持仓明细的盈亏和保证金完成"; 
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);		
	}
}
