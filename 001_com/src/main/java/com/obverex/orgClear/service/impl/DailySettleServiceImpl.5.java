package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.combmargin.SubCombPositionDetail;
import com.obverex.orgClear.entity.dailysettle.ExerciseTrade;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.repository.ExerciseTradeRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SubCombPositionDetailRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.SettleDataService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.springframework.context.annotation.Lazy;

/**
 * Daily settlement steps for exercise trades and covered option positions; progress is reported
 * through SettleDataService.EXECUTE_PROGRESS.
 */
@Named("dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {

	@Lazy
	@Inject
	private ExerciseTradeRepository exerciseTradeRepository;
	@Lazy
	@Inject
	private SubPositionDetailRepository subPositionDetailRepository;
	@Lazy
	@Inject
	private SubCombPositionDetailRepository subCombPositionDetailRepository;
	@Lazy
	@Inject
	private SettlePriceRepository settlePriceRepository;

	@Inject
	private MajorLogService majorLogService;

	private void calcSubExercis(String settleDate) throws ServiceException {
		String message = "【清算过账】 开始行权信息引入";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		List<ExerciseTrade> list = exerciseTradeRepository.findByCondition(settleDate, settleDate, null, null, null, null, null, null, null);
		
		message = "【清算过账】 行权信息待处理数据【" + list.size() + "】条";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		int i = 0;
        if (null == list || list.size() == 0) {
        	SettleDataService.EXECUTE_PROGRESS = 70;
        	message = "【清算过账】 完成行权信息引入";
        	majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
            return;
        }
		for (ExerciseTrade trade : list) {
			i++;
			// Integer division sets progress to 65 about halfway through. With 10 trades, 10/i
			// equals 2 for i = 4 and 5.
			if(list.size()>0 && list.size()/i==2){
				SettleDataService.EXECUTE_PROGRESS = 65;
			}
			List<SubPositionDetail> listDelete = new ArrayList<SubPositionDetail>();
			List<SubPositionDetail> tmpPosDetailList = subPositionDetailRepository.findSubPosDetailTradeType(settleDate, trade.getInstClientID(), trade.getSubAccountId(), trade.getExchangeId(), trade.getProductID(), trade.getInstrumentId(), trade.getDirection(), null, trade.getHedgeFlag());
			
			String direction = trade.getDirection();
			String hedgeFlag = trade.getHedgeFlag();
			if(direction.equals(DirectionEnum.CN_BUY.getStringValue())) {
				direction = "买";
			} else {
				direction = "卖";
			}
			// These labels are only used in the error text. Any other code is shown as it is.
			if(trade.getHedgeFlag().equals("1")) {
				hedgeFlag = "投机";
			} else if(trade.getHedgeFlag().equals("2")) {
				hedgeFlag = "套利";
			} else if(trade.getHedgeFlag().equals("3")) {
				hedgeFlag = "套保";
			}
			
			if(tmpPosDetailList.isEmpty()){
				message = "【清算过账】 客户账号" + trade.getSubAccountId() + "对于合约" + trade.getInstrumentId() + "的" + hedgeFlag + direction + "方向行权过多";
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
				throw new ServiceException(21, "客户账号" + trade.getSubAccountId() + "对于合约" + trade.getInstrumentId() + "的" + hedgeFlag + direction + "方向行权过多");
			}
			BigDecimal exerolume = trade.getVolume();
			// The exercised volume is taken from the position details in the order the repository
			// returns them. Records used up in full are only collected here, so nothing is deleted
			// unless the whole volume is covered.
			for (SubPositionDetail subPositionDetail : tmpPosDetailList){
				// Only a detail holding more than the remaining volume is kept and shrunk; one
				// holding exactly the remaining volume goes to the else branch and is deleted.
				if(exerolume.compareTo(subPositionDetail.getPosition()) < 0){
					BigDecimal oldPosition = subPositionDetail.getPosition();
					BigDecimal residuePosition = oldPosition.subtract(exerolume);
					// The amounts are cut in proportion to the lots left, per lot at scale 3 with
					// ROUND_HALF_UP (4). For example, position 10, margin 1000, exercise 4 gives
					// 1000/10 = 100.000, times 6 = 600.000. A zero position would make divide
					// throw.
					subPositionDetail.setMargin(subPositionDetail.getMargin().divide(oldPosition, 3, 4).multiply(residuePosition).setScale(3, 4));
					subPositionDetail.setOriginMargin(subPositionDetail.getOriginMargin().divide(oldPosition, 3, 4).multiply(residuePosition).setScale(3, 4));
					subPositionDetail.setProfitlossByDate(subPositionDetail.getProfitlossByDate().divide(oldPosition, 3, 4).multiply(residuePosition).setScale(3, 4));
					subPositionDetail.setProfitlossByTrade(subPositionDetail.getProfitlossByTrade().divide(oldPosition, 3, 4).multiply(residuePosition).setScale(3, 4));
					subPositionDetail.setTradeMoney(subPositionDetail.getTradeMoney().divide(oldPosition, 3, 4).multiply(residuePosition).setScale(3, 4));
					subPositionDetail.setPosition(residuePosition);
					subPositionDetailRepository.save(subPositionDetail);
					exerolume = BigDecimal.ZERO;
					break;
				} else {
					listDelete.add(subPositionDetail);
					exerolume = exerolume.subtract(subPositionDetail.getPosition());
				}
                if(exerolume.compareTo(BigDecimal.ZERO) == 0) {
                	break;
                }
			}
			// Volume still left after every detail is used means more was exercised than was held.
			// The call throws before the delete below, so the collected records stay in place.
			if(exerolume.compareTo(BigDecimal.ZERO) > 0){
				message = "【清算过账】 客户账号" + trade.getSubAccountId() + "对于合约" + trade.getInstrumentId() + "的" + hedgeFlag + direction + "方向行权过多";
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
				throw new ServiceException(21, "客户账号" + trade.getSubAccountId() + "对于合约" + trade.getInstrumentId() + "的" + hedgeFlag + direction + "方向行权过多");
			}
			subPositionDetailRepository.delete(listDelete);
			SettleDataService.EXECUTE_PROGRESS = 70 ;
			
			message = "【清算过账】 完成行权信息引入";
			majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		}
	}

	private void calcSubComPosition(String settleDate) throws ServiceException {
		String message = "【清算过账】 开始计算备兑期权处理";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		List<SubPositionDetail> tmpPosDetailList = subPositionDetailRepository.findOptionSubPosDetail(settleDate);
		
		message = "【清算过账】 计算备兑期权待处理数据【" + tmpPosDetailList.size() + "】条";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		for(SubPositionDetail tmpSubPositionDetail : tmpPosDetailList){
			String futureInstrumentId = tmpSubPositionDetail.getInstrumentID();
			boolean isCallOption = false;//认购期权
			// The underlying is the part before the last 'C' or 'P', whichever comes later. For
			// example, "m2405-C-3000" becomes "m2405C3000", and the last C at index 5 makes it a
			// call on "m2405". An ID with neither letter makes both indexes -1, and substring(0,
			// -1) throws.
			futureInstrumentId = futureInstrumentId.replace("-", "");
			int c = futureInstrumentId.lastIndexOf('C');//Call认购
			int p = futureInstrumentId.lastIndexOf('P');//Put认沽
			if(c > p){
				isCallOption = true;
				futureInstrumentId = futureInstrumentId.substring(0, futureInstrumentId.lastIndexOf('C'));//取出认购期权的标的
			}else{
				isCallOption = false;
				futureInstrumentId = futureInstrumentId.substring(0, futureInstrumentId.lastIndexOf('P'));//取出认沽期权的标的
			}
			// Call options are covered by buy positions on the underlying and put options by sell
			// positions. With no such position, no combination record is created.
			if(isCallOption){//认购期权
				List<SubPositionDetail> temLists =   subPositionDetailRepository.findComSubPosDetail(settleDate, 
						tmpSubPositionDetail.getInstClientID(), tmpSubPositionDetail.getSubAccountID(),tmpSubPositionDetail.getExchID(),
						tmpSubPositionDetail.getProductID(),futureInstrumentId , DirectionEnum.CN_BUY.getStringValue(),tmpSubPositionDetail.getTradeType());
				if(null != temLists && temLists.size() > 0){
					calculationCovered(tmpSubPositionDetail, temLists, futureInstrumentId,settleDate);
				}else{
					tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
				}
			} else{//认沽期权
				List<SubPositionDetail> temLists =   subPositionDetailRepository.findComSubPosDetail(settleDate,
						tmpSubPositionDetail.getInstClientID(), tmpSubPositionDetail.getSubAccountID(),tmpSubPositionDetail.getExchID(),
						tmpSubPositionDetail.getProductID(),futureInstrumentId , DirectionEnum.CN_SELL.getStringValue(),tmpSubPositionDetail.getTradeType());
				if(null != temLists && temLists.size() > 0){
					calculationCovered(tmpSubPositionDetail, temLists, futureInstrumentId,settleDate);
				}else{
					tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
				}
			}
		}
		message = "【清算过账】 计算备兑期权完成";
		SettleDataService.EXECUTE_PROGRESS = 75;
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
	}

	/**
	 * 备兑期权计算
	 */
	private void calculationCovered(SubPositionDetail tmpSubPositionDetail,List<SubPositionDetail> temLists,String futureInstrumentId,String settleDate)throws ServiceException{
		BigDecimal optionPostion = tmpSubPositionDetail.getPosition();//期权持仓量
		BigDecimal optionPostionTot = optionPostion;
		BigDecimal marginFuture = new BigDecimal("0");//计算期货方向所使用的保证金
		// Reset so that used lots are counted again from zero for this option on each run.
		tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);;
		//期权按期货持仓依次占用
		for(SubPositionDetail subPositionDetail : temLists){
			// Only the free lots of a future (position minus used) can be taken. Futures already
			// used up are skipped.
			BigDecimal postionNum = subPositionDetail.getPosition();
			postionNum = postionNum.subtract(subPositionDetail.getUsedPosition());
				if(postionNum.compareTo(BigDecimal.ZERO) <=0)continue;//期货仓位已经用完
				// For example, a future with position 5, used 2 and margin 500 has 3 free lots. An
				// option of 4 takes all 3, adds 100 × 3 = 300 to the futures margin, and leaves 1
				// lot for the next future.
				if(postionNum.compareTo(optionPostion) < 0){
					optionPostion = optionPostion.subtract(postionNum);
					//计算被用期货部分的保证金（期权占满期货不在此计算）
					marginFuture = marginFuture.add( subPositionDetail.getMargin().divide( subPositionDetail.getPosition(),3,4).multiply(postionNum)  );
					tmpSubPositionDetail.setUsedPosition(postionNum.add(tmpSubPositionDetail.getUsedPosition()));
					subPositionDetail.setUsedPosition(subPositionDetail.getPosition());	//期货被用完
					subPositionDetailRepository.save(subPositionDetail);
				}else{
					//计算被用期货部分的保证金（期权占满期货在此计算）
					marginFuture = marginFuture.add( subPositionDetail.getMargin().divide( subPositionDetail.getPosition(),3,4).multiply(optionPostion)  );
					tmpSubPositionDetail.setUsedPosition( optionPostion.add(tmpSubPositionDetail.getUsedPosition()) );
					subPositionDetail.setUsedPosition(optionPostion.add(subPositionDetail.getUsedPosition()) );
					subPositionDetailRepository.save(subPositionDetail);
					break;//未用完期货跳出
				}
		}
		//创建子组合持仓对象
		SubCombPositionDetail tem = new SubCombPositionDetail();
		// The combination ID is "PRT " + underlying + "&" + option ID.
		tem.setCombInstrumentID("PRT "+futureInstrumentId + "&" +tmpSubPositionDetail.getInstrumentID());	//合约代码
		// The first leg's direction comes from the first matching future. temLists is non-empty
		// here because both callers check it.
		tem.setDirection1(temLists.get(0).getDirection());//第一腿买卖
		tem.setDirection2(tmpSubPositionDetail.getDirection());	//第二腿买卖
		tem.setExchID(tmpSubPositionDetail.getExchID());		//交易中心
		tem.setHedgeFlag(tmpSubPositionDetail.getTradeType());		//投机/套保
		tem.setSubAccountID(tmpSubPositionDetail.getSubAccountID());	//子账号
		tem.setInstClientID(tmpSubPositionDetail.getInstClientID());	//机构会员
		tem.setInstrumentID1(futureInstrumentId);	//第一腿合约
		tem.setInstrumentID2(tmpSubPositionDetail.getInstrumentID());	//第二腿合约
		tem.setMargin1(marginFuture.setScale(3, 4));

		// 期权合约
		Instrument instrument = (Instrument) SettleDataService.instrmentMap.get( tmpSubPositionDetail.getExchID()+tmpSubPositionDetail.getInstrumentID());
		if(instrument == null){
			String message = "【清算过账】 计算备兑期权合约【" + tmpSubPositionDetail.getInstrumentID() + "】不存在";
			majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			throw new ServiceException(7, "合约" + tmpSubPositionDetail.getInstrumentID() + "不存在");
		}
		// Computed before the margin is replaced below, so it still uses the original option
		// margin.
		tem.setMargin2(tmpSubPositionDetail.getMargin().divide(tmpSubPositionDetail.getPosition(), 3, 4).multiply(tmpSubPositionDetail.getUsedPosition()).setScale(3, 4));

		BigDecimal settlePrice = new BigDecimal(0);
		// 取出合约的维护的结算价
		List<SettlePrice>  temSettlePriceList = settlePriceRepository.findByCondition(settleDate, tmpSubPositionDetail.getExchID(), tmpSubPositionDetail.getProductID(), tmpSubPositionDetail.getInstrumentID());
		if(temSettlePriceList.size() == 0) {
			String message = "【清算过账】 计算备兑期权未维护日期【 " + settleDate + "】的交易所【" + tmpSubPositionDetail.getExchID() + "】合约【" + futureInstrumentId + "】结算价!";
			majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			throw new ServiceException(2,"未维护 " + settleDate + "日期的交易所" + tmpSubPositionDetail.getExchID()  + "合约：" + futureInstrumentId + " 结算价!");
		}
		// When several settlement prices match, only the first one is used.
		settlePrice = temSettlePriceList.get(0).getSettlePrice();

		// Option value = settle price × volume multiple × covered lots. The multiple is taken
		// through longValue, so any fraction is dropped. For example, 12.5 × 10 × 3 = 375.000.
		BigDecimal optionMoney = settlePrice.multiply(new BigDecimal(instrument.getVolumeMultiple().longValue())).multiply(tmpSubPositionDetail.getUsedPosition()).setScale(3, 4);
		// When fully covered, the margin is replaced by the option value. Otherwise the uncovered
		// lots keep their per-lot share of the old margin. For example, position 5, used 3, margin
		// 1000 gives 375 + 2 × 200 = 775.000.
		if(tmpSubPositionDetail.getUsedPosition().compareTo(tmpSubPositionDetail.getPosition()) == 0){
			tmpSubPositionDetail.setMargin(optionMoney);
		}else {
			BigDecimal relasePosition = tmpSubPositionDetail.getPosition().subtract(tmpSubPositionDetail.getUsedPosition());
			tmpSubPositionDetail.setMargin( optionMoney.add(relasePosition.multiply(tmpSubPositionDetail.getMargin().divide(tmpSubPositionDetail.getPosition(), 3, 4))).setScale(3, 4));
		}
		subPositionDetailRepository.save(tmpSubPositionDetail);
		// The combination margin is the futures share plus the option value. Both legs and the
		// combination hold the covered lots.
		tem.setMargin(marginFuture.add(optionMoney).setScale(3, 4));
		tem.setPosition1(tmpSubPositionDetail.getUsedPosition());
		tem.setPosition2(tmpSubPositionDetail.getUsedPosition());
		tem.setPosition(tmpSubPositionDetail.getUsedPosition());
		tem.setSettleDate(settleDate);
		subCombPositionDetailRepository.save(tem);
	}
}
