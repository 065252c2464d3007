package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dailysettle.OffsetDetail;
import com.obverex.orgClear.entity.dailysettle.Position;
import com.obverex.orgClear.entity.dailysettle.PositionDetail;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dailysettle.UnduePosition;
import com.obverex.orgClear.entity.marginset.ProductMarginSet;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.PositionTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.OffsetDetailRepository;
import com.obverex.orgClear.repository.PositionDetailRepository;
import com.obverex.orgClear.repository.PositionQueryRepository;
import com.obverex.orgClear.repository.UnduePositionRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.tmp.TmpLockPosition;
import com.obverex.orgClear.tmp.TmpSubPosition;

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
	private DailySettleRepository dailySettleRepository;
    
    @Lazy
    @Inject
    private PositionQueryRepository positionRepository;
    
    @Lazy
    @Inject
    private PositionDetailRepository positionDetailRepository;
    
    @Lazy
    @Inject
    private OffsetDetailRepository offsetDetailRepository;
    
    @Lazy
	@Inject
	private UnduePositionRepository unduePositionRepository;
	
	private Log logger = LogFactory.getLog(DailySettleServiceImpl.class);
	
	/**
	 * Flag 1 builds a fresh detail from the trade, and the detail passed in is ignored. Flag 0
	 * refreshes prices and option fields on an existing detail that was partly closed.
	 */
	private void generatePosDetail(String settleDate, Trade tmpTrade, PositionDetail tmpPositionDetail, int flag) throws ServiceException{
	    if(flag == 1){
	        tmpPositionDetail = new PositionDetail(settleDate,tmpTrade.getExchangeId(),tmpTrade.getProductID(),tmpTrade.getInstrumentId(),tmpTrade.getInnerAccountID(),tmpTrade.getTradeId(),tmpTrade.getDirection(),tmpTrade.getHedgeFlag(),tmpTrade.getVolume(),tmpTrade.getTradePrice(),tmpTrade.getSettlePrice(),tmpTrade.getLastSettlePrice(),tmpTrade.getClientId(),tmpTrade.getCurrency(),tmpTrade.getTradeingDate(),tmpTrade.getVolumeMultiple(),tmpTrade.getProductType(),tmpTrade.getOptionSeriesID(),tmpTrade.getOptionType(),tmpTrade.getStrikePrice(),"1");
	    }else{
	        tmpPositionDetail.setSettlePrice(tmpTrade.getSettlePrice());
	        tmpPositionDetail.setLastSettlePrice(tmpTrade.getLastSettlePrice());
	        tmpPositionDetail.setVolumeMultiple(tmpTrade.getVolumeMultiple());
	        tmpPositionDetail.setProductType(tmpTrade.getProductType());
	        tmpPositionDetail.setOptionSeriesID(tmpTrade.getOptionSeriesID());
	        tmpPositionDetail.setOptionType(tmpTrade.getOptionType());
	        tmpPositionDetail.setStrikePrice(tmpTrade.getStrikePrice());
	    }
	    //逐笔盯市盈亏
	    BigDecimal tmpProfitloss = null;	   
	    if(tmpPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
	        tmpProfitloss = new BigDecimal(1);
	    }else{
	        tmpProfitloss = new BigDecimal(-1);
	    }
	    // Example: long opened at 100, settle 105, multiplier 10, position 1: trade P&L 50.00.
	    // With last settle 102, the date P&L for an older detail is 30.00.
	    tmpProfitloss = tmpProfitloss.multiply(tmpPositionDetail.getSettlePrice().subtract(tmpPositionDetail.getOpenPrice()).multiply(new BigDecimal(tmpPositionDetail.getVolumeMultiple().longValue())).multiply(tmpPositionDetail.getPosition()).setScale(2,BigDecimal.ROUND_HALF_UP)); 
	    tmpPositionDetail.setProfitlossByTrade(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
	    //逐日盯市盈亏
	    if(flag == 1){
            // A newly opened detail has no earlier settlement, so its date P&L equals its trade
            // P&L.
            tmpPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
        }else{
            if(tmpPositionDetail.getIsToday().compareTo("1") == 0){
                tmpPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
            }else{
                //逐日盯市盈亏
                if(tmpPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
                    tmpProfitloss = new BigDecimal(1);
                }else{
                    tmpProfitloss = new BigDecimal(-1);
                }
                tmpProfitloss = tmpProfitloss.multiply(tmpPositionDetail.getSettlePrice().subtract(tmpPositionDetail.getLastSettlePrice()).multiply(new BigDecimal(tmpPositionDetail.getVolumeMultiple().longValue())).multiply(tmpPositionDetail.getPosition()).setScale(2,BigDecimal.ROUND_HALF_UP));
            }
            tmpPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
        }
	    ProductMarginSet tmpProductMarginSet = new ProductMarginSet();
	    // A margin lookup failure is logged and rethrown to the caller, and the detail is not
	    // saved.
	    try {
	        tmpProductMarginSet = getProductMarginSet(tmpPositionDetail.getInnerAccountID(),tmpPositionDetail.getExchID(),tmpPositionDetail.getProductID(),tmpPositionDetail.getTradeType());
		} catch (ServiceException e) {
		    logger.error(e);
            throw e;
        }
		//设置原始保证金
	    BigDecimal marginRate ;
	    BigDecimal marginAmt;       
        if(tmpPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
            marginRate = tmpProductMarginSet.getLongMarginRate();
            marginAmt = tmpProductMarginSet.getLongMarginAmt();
        }else{
            marginRate = tmpProductMarginSet.getShortMarginRate();
            marginAmt = tmpProductMarginSet.getShortMarginAmt();
        }
        // Margin is computed only for futures and SGE deferred products; other types keep whatever
        // margin the detail already holds. Example: position 2, settle 100, multiplier 10, rate
        // 0.1, fixed amount 5: 2 × (100.000 + 5) = 210.000.
        if(tmpPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0 || tmpPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0){
            tmpPositionDetail.setMargin(tmpPositionDetail.getPosition().multiply(tmpPositionDetail.getSettlePrice().multiply(new BigDecimal(tmpPositionDetail.getVolumeMultiple().longValue())).multiply(marginRate).setScale(3,BigDecimal.ROUND_HALF_UP).add(marginAmt)).setScale(3,BigDecimal.ROUND_HALF_UP));
            // OriginMargin keeps the unlocked margin so calcLockMargin can derive a per-lot rate
            // from it.
            tmpPositionDetail.setOriginMargin(tmpPositionDetail.getMargin());
        }   	    
	    positionDetailRepository.save(tmpPositionDetail);
	}
	
	/**
	 * Flag 1 records the trade volume for a partial close; otherwise it records the detail's whole
	 * position. Direction is the closing trade's, so a buy closes a short and its sign is -1.
	 */
	private void generateOffsetDetail(String settleDate,Trade tmpTrade, PositionDetail tmpPositionDetail, int flag){
	    OffsetDetail tmpOffsetDetail = new OffsetDetail(settleDate,tmpPositionDetail.getExchID(),tmpPositionDetail.getProductID(),tmpPositionDetail.getInstrumentID(),tmpPositionDetail.getInnerAccountID(),tmpTrade.getTradeId(),tmpTrade.getDirection(),tmpTrade.getTradePrice(),tmpPositionDetail.getOpenPrice(),flag == 1 ? tmpTrade.getVolume() : tmpPositionDetail.getPosition(),tmpTrade.getSettlePrice(),tmpTrade.getLastSettlePrice(),tmpPositionDetail.getTradeID(),tmpPositionDetail.getClientID(),tmpPositionDetail.getCurrency(),tmpTrade.getTradeingDate(),tmpTrade.getVolumeMultiple(),tmpTrade.getProductType(),tmpTrade.getOptionSeriesID(),tmpTrade.getOptionType(),tmpTrade.getStrikePrice());
	    //逐笔盯市盈亏
        BigDecimal tmpProfitloss = null;       
        if(tmpOffsetDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
            tmpProfitloss = new BigDecimal(-1);
        }else{
            tmpProfitloss = new BigDecimal(1);
        }
        // Example: a short opened at 100 and bought back at 95, multiplier 10, volume 2: -1 × (95
        // - 100) × 10 × 2 = 100.00.
        tmpProfitloss = tmpProfitloss.multiply(tmpOffsetDetail.getTradePrice().subtract(tmpOffsetDetail.getOpenPrice()).multiply(new BigDecimal(tmpOffsetDetail.getVolumeMultiple().longValue())).multiply(tmpOffsetDetail.getVolume()).setScale(2,BigDecimal.ROUND_HALF_UP));
        tmpOffsetDetail.setProfitlossByTrade(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
        //逐日盯市盈亏
        if(tmpPositionDetail.getIsToday().compareTo("1") == 0){
            tmpOffsetDetail.setProfitlossByDate(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
        }else{
            //逐日盯市
            if(tmpOffsetDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
                tmpProfitloss = new BigDecimal(-1);
            }else{
                tmpProfitloss = new BigDecimal(1);
            }
            tmpProfitloss = tmpProfitloss.multiply(tmpOffsetDetail.getTradePrice().subtract(tmpOffsetDetail.getLastSettlePrice()).multiply(new BigDecimal(tmpOffsetDetail.getVolumeMultiple().longValue())).multiply(tmpOffsetDetail.getVolume()).setScale(2,BigDecimal.ROUND_HALF_UP));
            tmpOffsetDetail.setProfitlossByDate(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
        }
	    offsetDetailRepository.save(tmpOffsetDetail);
	    //保存LME新未到期头寸表
	    if(tmpOffsetDetail.getExchID().compareTo("LME") == 0){	        
	        UnduePosition oldUnduePosition = unduePositionRepository.findExistUnduePosition(tmpOffsetDetail.getSettleDate(), tmpOffsetDetail.getInnerAccountID(), tmpOffsetDetail.getExchID(), tmpOffsetDetail.getProductID(), tmpOffsetDetail.getInstrumentID());
	        if(oldUnduePosition == null){
	            oldUnduePosition = new UnduePosition(tmpOffsetDetail.getSettleDate(), tmpOffsetDetail.getExchID(), tmpOffsetDetail.getProductID(), tmpOffsetDetail.getInstrumentID(), tmpOffsetDetail.getInnerAccountID(), tmpOffsetDetail.getProfitlossByTrade());
	        }else{
	            oldUnduePosition.setUndueProfitloss(oldUnduePosition.getUndueProfitloss().add(tmpOffsetDetail.getProfitlossByTrade()).setScale(2,BigDecimal.ROUND_HALF_UP));
	        }
	        unduePositionRepository.save(oldUnduePosition);
	    }
	}	
	
	/**
	 * Recomputes P&L and margin for the details returned by getLastPositionDetail. Date P&L always
	 * uses the last settle price here, whatever the detail's today flag.
	 */
	private void calcRestPosDetail(String settleDate) throws ServiceException{
		BigDecimal tmpProfitloss = null;
	    List<PositionDetail> list = positionDetailRepository.getLastPositionDetail(settleDate);
	    for(PositionDetail tmpPositionDetail : list){
	        //逐笔盯市盈亏
	        if(tmpPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
	            tmpProfitloss = new BigDecimal(1);
	        }else{
	            tmpProfitloss = new BigDecimal(-1);
	        }
	        tmpProfitloss = tmpProfitloss.multiply(tmpPositionDetail.getSettlePrice().subtract(tmpPositionDetail.getOpenPrice()).multiply(new BigDecimal(tmpPositionDetail.getVolumeMultiple().longValue())).multiply(tmpPositionDetail.getPosition()).setScale(2,BigDecimal.ROUND_HALF_UP)); 
	        tmpPositionDetail.setProfitlossByTrade(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));	       
	        //逐日盯市盈亏
	        if(tmpPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
	            tmpProfitloss = new BigDecimal(1);
	        }else{
	            tmpProfitloss = new BigDecimal(-1);
	        }
	        tmpProfitloss = tmpProfitloss.multiply(tmpPositionDetail.getSettlePrice().subtract(tmpPositionDetail.getLastSettlePrice()).multiply(new BigDecimal(tmpPositionDetail.getVolumeMultiple().longValue())).multiply(tmpPositionDetail.getPosition()).setScale(2,BigDecimal.ROUND_HALF_UP));
            tmpPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
            ProductMarginSet tmpProductMarginSet = new ProductMarginSet();
            try {
                tmpProductMarginSet = getProductMarginSet(tmpPositionDetail.getInnerAccountID(),tmpPositionDetail.getExchID(),tmpPositionDetail.getProductID(),tmpPositionDetail.getTradeType());
            } catch (ServiceException e) {
                logger.error(e);
                throw e;
            }
	        //设置原始保证金         
	        if(tmpPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0 || tmpPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0){
	            BigDecimal marginRate ;
	            BigDecimal marginAmt;	        
	            if(tmpPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
	                marginRate = tmpProductMarginSet.getLongMarginRate();
	                marginAmt = tmpProductMarginSet.getLongMarginAmt();
	            }else{
	                marginRate = tmpProductMarginSet.getShortMarginRate();
	                marginAmt = tmpProductMarginSet.getShortMarginAmt();
	            }
	            tmpPositionDetail.setMargin(tmpPositionDetail.getPosition().multiply(tmpPositionDetail.getSettlePrice().multiply(new BigDecimal(tmpPositionDetail.getVolumeMultiple().longValue())).multiply(marginRate).setScale(3,BigDecimal.ROUND_HALF_UP).add(marginAmt)).setScale(3,BigDecimal.ROUND_HALF_UP));
                tmpPositionDetail.setOriginMargin(tmpPositionDetail.getMargin());
	        }
	        positionDetailRepository.save(tmpPositionDetail);
	    }
	}
	
	/**
	 * Nets each net-position trade against existing details of the same instrument and account, in
	 * the order findPosDetail returns them. Example: sell 5 against longs of 3 then 4 fully closes
	 * the 3, partially closes the second by 2 and leaves it at 2. Trades of other position types
	 * are skipped here.
	 */
	private void calcDetails(String settleDate) throws ServiceException {
		//产生新持仓明细
		positionDetailRepository.insertNewPositionDetail(settleDate);

		List<Trade> tradeList = dailySettleRepository.getTradeDetail(settleDate);
        for(Trade tmpTrade : tradeList){
            if(tmpTrade.getPositionType().compareTo(PositionTypeEnum.CN_NET_POS.getStringValue()) == 0){
                List<PositionDetail> tmpPosDetailList = positionDetailRepository.findPosDetail(tmpTrade.getTradeDate(),tmpTrade.getInnerAccountID(),tmpTrade.getExchangeId(),tmpTrade.getProductID(),tmpTrade.getInstrumentId(),null);
                if(tmpPosDetailList.isEmpty()){
                    //没有持仓   
                    generatePosDetail(settleDate, tmpTrade, new PositionDetail(),1);                    
                }else{
                    int flag = 1;
                    for(PositionDetail lastPosDetail : tmpPosDetailList){
                        // A same-direction detail ends matching with flag still 1, so the whole
                        // remaining trade volume opens a new detail.
                        if(lastPosDetail.getDirection().compareTo(tmpTrade.getDirection()) == 0){
                            //向上累加持仓
                            break;
                        }else{
                            // Equal volume and position takes the full-close branch, so the detail
                            // is deleted rather than left at zero.
                            if(tmpTrade.getVolume().compareTo(lastPosDetail.getPosition()) < 0){
                               //产生平仓
                                generateOffsetDetail(settleDate, tmpTrade, lastPosDetail,1);
                                lastPosDetail.setPosition(lastPosDetail.getPosition().subtract(tmpTrade.getVolume()));
                                //部分平仓，调整持仓   
                                generatePosDetail(settleDate, tmpTrade, lastPosDetail,0);
                                flag = 0;
                                break;
                            }else{
                                //产生平仓
                                generateOffsetDetail(settleDate, tmpTrade, lastPosDetail,0);
                                //全部平仓，删除原持仓
                                positionDetailRepository.delete(lastPosDetail);
                                //完全不匹配修改tmpTrade Volume
                                tmpTrade.setVolume(tmpTrade.getVolume().subtract(lastPosDetail.getPosition()));
                                if(tmpTrade.getVolume().compareTo(BigDecimal.ZERO) == 0){
                                    flag = 0;
                                    break;
                                }
                            }
                        }
                    }
                    // Any volume left after closing every opposite detail opens a new detail in
                    // the trade's direction.
                    if(flag == 1 && tmpTrade.getVolume().compareTo(new BigDecimal(0)) > 0){                        
                        //生成新持仓
                        generatePosDetail(settleDate, tmpTrade, new PositionDetail(),1);
                    }
                }
            }   
        }	
        //计算剩余的持仓
	    calcRestPosDetail(settleDate);
    }
	
	/**
	 * The locked quantity is min(long, short) per account, exchange and product. Example: long 5,
	 * short 3 locks 3 lots on each side.
	 */
	private void calcLockMargin(String settleDate) {
		List<TmpLockPosition> list = positionDetailRepository.findLockPosition(settleDate);
		for(TmpLockPosition tmpLockPosition : list){
			if(tmpLockPosition.getLongPosition().compareTo(tmpLockPosition.getShortPosition()) > 0){
				tmpLockPosition.setLockPosition(tmpLockPosition.getShortPosition());
			}else{
				tmpLockPosition.setLockPosition(tmpLockPosition.getLongPosition());
			}
			List<PositionDetail> posDetailList = positionDetailRepository.findBySettleDateAndInnerAccountIDAndExchIDAndProductID(tmpLockPosition.getSettleDate(), tmpLockPosition.getSubAccountID(), tmpLockPosition.getExchID(), tmpLockPosition.getProductID());
			BigDecimal longLockPosition = new BigDecimal(tmpLockPosition.getLockPosition().toString());
			BigDecimal shortLockPosition = new BigDecimal(tmpLockPosition.getLockPosition().toString());
			for(PositionDetail tmpPosDetail : posDetailList){
				if(tmpPosDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0){
					//买
					if(tmpPosDetail.getPosition().compareTo(longLockPosition) >= 0){
						tmpPosDetail.setMargin(tmpPosDetail.getOriginMargin().divide(tmpPosDetail.getPosition(),3,BigDecimal.ROUND_HALF_UP).multiply(tmpPosDetail.getPosition().subtract(longLockPosition)).setScale(2,BigDecimal.ROUND_HALF_UP));
						tmpPosDetail.setMargin(tmpPosDetail.getMargin().add(longLockPosition.multiply(tmpLockPosition.getLockMarginAmt())).setScale(2,BigDecimal.ROUND_HALF_UP));
						// After the counter reaches zero, later buy details fall into this branch
						// with no locked lots and get back their origin margin, rounded through
						// the 3-dp per-lot rate.
						longLockPosition = new BigDecimal(0);
					}else{
						tmpPosDetail.setMargin(tmpPosDetail.getPosition().multiply(tmpLockPosition.getLockMarginAmt()).setScale(2,BigDecimal.ROUND_HALF_UP));
						longLockPosition = longLockPosition.subtract(tmpPosDetail.getPosition());
					}
				}else{
					//卖
					if(tmpPosDetail.getPosition().compareTo(shortLockPosition) >= 0){						
						tmpPosDetail.setMargin(tmpPosDetail.getOriginMargin().divide(tmpPosDetail.getPosition(),3,BigDecimal.ROUND_HALF_UP).multiply(tmpPosDetail.getPosition().subtract(shortLockPosition)).setScale(2,BigDecimal.ROUND_HALF_UP));
						shortLockPosition = new BigDecimal(0);
					}else{
						tmpPosDetail.setMargin(new BigDecimal(0));
						shortLockPosition = shortLockPosition.subtract(tmpPosDetail.getPosition());
					}
				}
				positionDetailRepository.save(tmpPosDetail);
				// Once both counters are used up, the remaining details are not saved again and
				// keep their current margin.
				if(longLockPosition.compareTo(new BigDecimal(0)) == 0 && shortLockPosition.compareTo(new BigDecimal(0)) == 0){
					break;
				}
			}
		}
	}
	
	/**
	 * Positions are generated first, then overlaid with offset P&L. An instrument that was fully
	 * closed has no position row, so one is created to hold its offset P&L.
	 */
	private void generatePosition(String settleDate) {
		//保存持仓表		
		positionRepository.generatePosition(settleDate);
		//更新平仓盈亏
		List<TmpSubPosition> list = offsetDetailRepository.findOffsetPos(settleDate);
		for(TmpSubPosition tmpSubPosition : list){
            Position position = positionRepository.findBySettleDateAndInnerAccountIDAndExchIDAndProductIDAndInstrumentID(tmpSubPosition.getSettleDate(),tmpSubPosition.getInnerAccountID(),tmpSubPosition.getExchID(),tmpSubPosition.getProductID(),tmpSubPosition.getInstrumentID());
            if(position == null){
            	position = new Position(settleDate);
            	position.setExchID(tmpSubPosition.getExchID());
            	position.setProductID(tmpSubPosition.getProductID());
            	position.setInstrumentID(tmpSubPosition.getInstrumentID());
            	position.setInnerAccountID(tmpSubPosition.getInnerAccountID());
            }
            // Each offset row overwrites the offset P&L; it does not add to it.
            position.setOffsetProfitloss(tmpSubPosition.getProfitloss());
            position.setProfitloss(position.getPositionProfitloss().add(position.getOffsetProfitloss()).setScale(2,BigDecimal.ROUND_HALF_UP));
            positionRepository.save(position);
        }
	}
	
}
