package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.OptionTypeEnum;
import com.obverex.orgClear.repository.AccountCapitalQueryRepository;
import com.obverex.orgClear.repository.BaseAccountCapitalRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.DefaultInstrumentMarginSetRepository;
import com.obverex.orgClear.repository.DeferredFeeSetRepository;
import com.obverex.orgClear.repository.DhTbCommandRepository;
import com.obverex.orgClear.repository.ExerciseTradeRepository;
import com.obverex.orgClear.repository.FeeTemplateProductRepository;
import com.obverex.orgClear.repository.FeeTemplateRepository;
import com.obverex.orgClear.repository.HisPositionRepository;
import com.obverex.orgClear.repository.HisRiskWarnResultRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.MajorLogRepository;
import com.obverex.orgClear.repository.MarginTemplateProductRepository;
import com.obverex.orgClear.repository.MarginTemplateRepository;
import com.obverex.orgClear.repository.MoneyIORepository;
import com.obverex.orgClear.repository.OffsetDetailRepository;
import com.obverex.orgClear.repository.OffsetDiscountConfigRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.PositionDetailRepository;
import com.obverex.orgClear.repository.PositionQueryRepository;
import com.obverex.orgClear.repository.RiskActionDetailRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.repository.SettleStepDetailRepository;
import com.obverex.orgClear.repository.SubAccountCapitalRepository;
import com.obverex.orgClear.repository.SubAccountTemplateRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubCombPositionDetailRepository;
import com.obverex.orgClear.repository.SubInstrumentMarginSetRepository;
import com.obverex.orgClear.repository.SubMoneyIORepository;
import com.obverex.orgClear.repository.SubOffsetDetailRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SubPositionRepository;
import com.obverex.orgClear.repository.SubProductFeeSetRepository;
import com.obverex.orgClear.repository.SubProductMarginSetRepository;
import com.obverex.orgClear.repository.SubUnduePositionRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeProfitlossRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.repository.UnduePositionRepository;
import com.obverex.orgClear.service.AccountCapitalQueryService;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.DefaultFeeSetService;
import com.obverex.orgClear.service.DefaultMarginSetService;
import com.obverex.orgClear.service.HisFundNetValueService;
import com.obverex.orgClear.service.InstrumentFeeSetService;
import com.obverex.orgClear.service.InstrumentMarginSetService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.MoneyIOService;
import com.obverex.orgClear.service.MortMoneyService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductFeeSetService;
import com.obverex.orgClear.service.ProductMarginSetService;
import com.obverex.orgClear.service.SettleFeeAndMarginCheckService;
import com.obverex.orgClear.service.SettleStatusService;
import com.obverex.orgClear.service.SubCapitalAccountService;
import com.obverex.orgClear.service.SubInstrumentFeeSetService;
import com.obverex.orgClear.service.SubProductFeeSetService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.service.UnderlyingPriceService;
import com.obverex.orgClear.service.WithFundingService;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Lazy;

@Named("dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {
	@Lazy
	@Inject
	private DailySettleRepository							dailySettleRepository;
	@Lazy
	@Inject
	private MajorLogRepository								majorLogRepository;									//库操作的相关方法
	@Lazy
	@Inject
	private InstClientRepository							instClientRepository;								//库操作的相关方法
	@Lazy
	@Inject
	private ExerciseTradeRepository							exerciseTradeRepository;							//执行交易库操作的相关方法
	@Lazy
	@Inject
	private SubPositionRepository							subPositionRepository;
	@Lazy
	@Inject
	private PositionQueryRepository							positionRepository;
	@Lazy
	@Inject
	private SubAccountCapitalRepository						subAccountCapitalRepository;						//分仓账户资金变更库操作的相关方法
	@Lazy
	@Inject
	private AccountCapitalQueryRepository					accountCapitalQueryRepository;						//账户资金变更库操作的相关方法
	@Lazy
	@Inject
	private SettleStatusRepository							settleStatusRepository;
	@Lazy
	@Inject
	private SubCapitalAccountRepository						subCapitalAccountRepository;						//分仓资金账户库操作的相关方法
	@Lazy
	@Inject
	private DhTbCommandRepository							dhTbCommandRepository;								//库操作的相关方法
	@Lazy
	@Inject
	private InstrumentRepository							instrumentRepository;								//库操作的相关方法
	@Lazy
	@Inject
	private SubPositionDetailRepository						subPositionDetailRepository;						//库操作的相关方法
	@Lazy
	@Inject
	private OffsetDiscountConfigRepository					offsetDiscountConfigRepository;						//库操作的相关方法
	@Lazy
	@Inject
	private SubOffsetDetailRepository						subOffsetDetailRepository;							//库操作的相关方法
	@Lazy
	@Inject
	private SubUnduePositionRepository						subUnduePositionRepository;							//库操作的相关方法
	@Lazy
	@Inject
	private TradeRepository								    tradeRepository;									//交易信息表操作的相关方法
	@Lazy
	@Inject
	private PositionDetailRepository						positionDetailRepository;							//库操作的相关方法
	@Lazy
	@Inject
	private OffsetDetailRepository						    offsetDetailRepository;								//库操作的相关方法
	@Lazy
	@Inject
	private UnduePositionRepository						    unduePositionRepository;							//库操作的相关方法
	@Lazy
	@Inject
	private SubMoneyIORepository						    subMoneyIORepository;								//库操作的相关方法
	@Lazy
	@Inject
	private SubCombPositionDetailRepository					subCombPositionDetailRepository;					//库操作的相关方法
	@Lazy
	@Inject
	private SyncSystemStatusRepository						syncSystemStatusRepository;						//库操作的相关方法
	@Lazy
	@Inject
	private CapitalAccountRepository						capitalAccountRepository;							//库操作的相关方法
	@Lazy
	@Inject
	private MoneyIORepository						        moneyIORepository;									//库操作的相关方法
	@Lazy
	@Inject
	private FeeTemplateProductRepository 					feeTemplateProductRepository;						//费率模板产品表操作的相关方法
	@Lazy
	@Inject
	private FeeTemplateRepository 					        feeTemplateRepository;								//费率模板表操作的相关方法
	@Lazy
	@Inject
	OperInfo operInfo;
	@Lazy
	@Inject
	private SubAccountTemplateRepository 					subAccountTemplateRepository;						//子账户模板关系表操作的相关方法
	@Lazy
	@Inject
	private DefaultInstrumentMarginSetRepository defaultInstrumentMarginSetRepository;//默认合约保证金设置表操作的相关方法
	@Lazy
	@Inject
	private MarginTemplateRepository marginTemplateRepository;//保证金模板表操作的相关方法
	@Lazy
	@Inject
	private MarginTemplateProductRepository marginTemplateProductRepository;//保证金模板产品表操作的相关方法
	@Lazy
	@Inject
	private SubProductMarginSetRepository subProductMarginSetRepository;//子账户产品保证金设置表操作的相关方法
	@Lazy
	@Inject
	private SubInstrumentMarginSetRepository subInstrumentMarginSetRepository;//子账户合约保证金设置表操作的相关方法
	@Lazy
	@Inject
	private SubProductFeeSetRepository subProductFeeSetRepository;
	@Lazy
	@Inject
	private OperInstrumentRepository operInstrumentRepository;//自定义合约池表操作的相关方法
	@Lazy
	@Inject
	private BaseAccountCapitalRepository baseAccountCapitalRepository;//主账户资金表操作的相关方法
	@Lazy
	@Inject
	private SettlePriceRepository settlePriceRepository;//结算价数据表操作的相关方法
	@Lazy
	@Inject
	private HisPositionRepository hisPositionRepository;//持仓历史明细表操作的相关方法
	@Lazy
	@Inject
	private DeferredFeeSetRepository deferredFeeSetRepository;
	@Lazy
	@Inject
	private InstrumentFeeSetService instrumentFeeSetService;
	@Lazy
	@Inject
	private ProductFeeSetService productFeeSetService;//会员产品手续费率设置表操作的相关方法
	@Lazy
	@Inject
	private DefaultFeeSetService defaultFeeSetService;//会员默认手续费率设置操作的相关方法
	@Lazy
	@Inject
	private SubInstrumentFeeSetService subInstrumentFeeSetService;//子账户品种手续费率设置表操作的相关方法
	@Lazy
	@Inject
	private SubProductFeeSetService subProductFeeSetService;//子账户产品手续费率设置表操作的相关方法
	@Lazy
	@Inject
	private InstrumentMarginSetService instrumentMarginSetService;//会员合约保证金设置表操作的相关方法
	@Lazy
	@Inject
	private ProductMarginSetService productMarginSetService;//会员产品保证金设置表操作的相关方法
	@Lazy
	@Inject
	private DefaultMarginSetService defaultMarginSetService;//会员默认保证金设置表操作的相关方法
	@Lazy
	@Inject
	private UnderlyingPriceService underlyingPriceService;//标的物期货价格表操作的相关方法
	@Lazy
	@Inject
	private AccountCapitalQueryService accountCapitalQueryService;//主账户资金表操作的相关方法
	@Lazy
	@Inject
	private SubCapitalAccountService subCapitalAccountService;
	@Lazy
	@Inject
	private MortMoneyService mortMoneyService;
	@Lazy
	@Inject //转帐操作相关方法实现
	private WithFundingService withFundingService;
	@Lazy
	@Inject 
	private MoneyIOService 									moneyIOService;		  			//出入金记录表操作相关方法实现
	@Lazy
	@Inject
	private SettleStatusService settleStatusService;
	@Lazy
	@Inject
	private TradeService tradeService;
	@Lazy
	@Inject
	SysCalendarRepository sysCalendarRepository;
	@Lazy
	@Inject 
	OperMarketDataRepository operMarketDataRepository;
	@Lazy
	@Inject
	private TradeProfitlossRepository tradeProfitlossRepository;//平仓盈亏表操作的相关方法
	@Lazy
	@Inject
	private HisFundNetValueService hisFundNetValueService;//历史资金净值操作的相关方法
	@Lazy
	@Inject
	private OperLogService operLogService;//库操作的相关方法
	@Lazy
	@Inject
	private HisRiskWarnResultRepository hisRiskWarnResultRepository;//历史风险预警表操作的相关方法
	@Lazy
	@Inject
	private RiskActionDetailRepository riskActionDetailRepository;//风险预警明细表操作的相关方法
	@Inject
	private MajorLogService majorLogService;//每日结算操作的日志
	@Lazy
	@Inject
	private SettleFeeAndMarginCheckService settleFeeAndMarginCheckService;
	@Lazy
	@Inject
	private SettleStepDetailRepository settleStepDetailRepository;//结算步骤明细表表操作的相关方法
	
	
	private Map<String, String> instrumentOffsetDiscount;
	
	private DecimalFormat moneyFormat = new DecimalFormat("0.000");

	private Log logger = LogFactory.getLog(DailySettleServiceImpl.class);
	
	FrameworkSession session;
	
	/**
	 * Static, so every instance of this service shares one map. The option margin calculation
	 * looks up the underlying futures contract here by exchange ID + "-" + instrument ID.
	 */
	private static Map<String,Instrument> instrumentMap=new HashMap<String,Instrument>();
	
	//子持仓空头行权的划转的期权保证金
	private void computeSubPositionDailOptionMargin(SubPositionDetail tmpSubPosition, String instrumentID, BigDecimal marginRate, BigDecimal marginAmt, String settleDate) throws ServiceException {
		//步骤：
		//一 取得期权结算价，以及标的期货结算价
 	 	//二 计算权利金：期权结算价×期权乘数
 	 	//三 计算保证金：
 	 	//MAX＜期权卖方交易保证金＋权利金－虚值额＼２，权利金＋期权卖方交易保证金＼２＞
		//期权卖方交易保证金＝标的期货合约结算价×交易保证金比例1×期货合约乘数＋交易保证金比例2
 		
 	 	// 计算期权的结算市值
         BigDecimal settlePrice =new BigDecimal(0);
 		// Computes the per-position margin for a short option: instrumentID is the underlying
 		// futures contract, marginRate is trade margin ratio 1 and marginAmt is ratio 2 per lot.
 		// Only the first settle price row found is used.
 		List<SettlePrice> temSettlePriceList = settlePriceRepository.findByCondition(settleDate, tmpSubPosition.getExchID(),tmpSubPosition.getProductID(), tmpSubPosition.getInstrumentID());
 		// No settle price for the option on settleDate stops the calculation with code 2 before
 		// the position is touched.
 		if(temSettlePriceList.size()==0){
 			throw new ServiceException(2,"未维护 " +settleDate + "日期的交易所"+tmpSubPosition.getExchID()+ "合约："+tmpSubPosition.getInstrumentID()+" 结算价!");
 		}
 		
 		settlePrice= temSettlePriceList.get(0).getSettlePrice();
 		// Premium per lot, e.g. option settle price 50 with multiplier 10 gives 500.000000.
 		BigDecimal optionMoney = settlePrice.multiply(new BigDecimal(tmpSubPosition.getVolumeMultiple().longValue())).setScale(6, BigDecimal.ROUND_HALF_UP);
 		BigDecimal margin = new BigDecimal(0);		
		// 获得标的期货结算价
		BigDecimal lastPrice = null;
		// lastPrice is always null at this point, so the underlying settle price is always read
		// from the settle price table.
		if( lastPrice == null || lastPrice.compareTo( BigDecimal.ZERO ) == 0 ) {
			// The lookup keeps the option's exchange and product ID and swaps in the underlying
			// instrument ID.
			List<SettlePrice> temSettlePrice = settlePriceRepository.findByCondition(settleDate, tmpSubPosition.getExchID(),tmpSubPosition.getProductID(), instrumentID);
			if(temSettlePrice.size()==0){
	 			throw new ServiceException(2,"未维护 " +settleDate + "日期的交易所"+tmpSubPosition.getExchID()+ "合约："+instrumentID+" 结算价!");
	 		}
	 		lastPrice= temSettlePrice.get(0).getSettlePrice();
		}
		BigDecimal margFutures = new BigDecimal(0);
        // The underlying must already be in instrumentMap under "exchID-instrumentID". A missing
        // entry makes get return null and the getVolumeMultiple call throws NullPointerException.
        BigDecimal futureVolumeMultiple = new BigDecimal(instrumentMap.get(tmpSubPosition.getExchID()+"-"+instrumentID).getVolumeMultiple().longValue());
        BigDecimal strikePrice=new BigDecimal(0);
		// getOptionType must not be null. A put is out of the money when the underlying settles
		// above the strike. Any other type value is handled as a call.
		if ( tmpSubPosition.getOptionType().equals(OptionTypeEnum.CN_OPTTP_PUT.getStringValue()) ) { //认沽：
			// base保证金 = 标的期货合约结算价   * 交易保证金比例1 × 合约乘数
			margFutures = marginRate.multiply(futureVolumeMultiple).setScale(6, BigDecimal.ROUND_HALF_UP);
			// The rate and multiplier are rounded to 6 places first, then multiplied by the
			// underlying price and rounded again. Changing this order can shift the result in the
			// last digits.
			margFutures = margFutures.multiply(lastPrice).setScale(6, BigDecimal.ROUND_HALF_UP);
 		    // 虚值额=认沽：标的期货合约结算价－期权行权价格
			BigDecimal lastPriceMax = lastPrice.subtract(tmpSubPosition.getStrikePrice());
			// In-the-money positions get 0 here, so only the out-of-the-money part lowers the
			// first candidate.
			lastPriceMax = lastPriceMax.max(new BigDecimal(0));
			//虚值
			strikePrice = lastPriceMax.multiply(new BigDecimal(tmpSubPosition.getVolumeMultiple().longValue()));
		}else { //认购：
 			// 期权卖方交易保证金  =（标的期货合约结算价   * 交易保证金比例1 ） × 合约乘数
			margFutures = marginRate.multiply(futureVolumeMultiple).setScale(6, BigDecimal.ROUND_HALF_UP);
			margFutures = margFutures.multiply(lastPrice).setScale(6, BigDecimal.ROUND_HALF_UP);
			// 虚值额=认购：期权行权价格－标的期货合约结算价
			BigDecimal lastPriceMax=tmpSubPosition.getStrikePrice().subtract(lastPrice);
			lastPriceMax = lastPriceMax.max(new BigDecimal(0));
			//虚值
			strikePrice=lastPriceMax.multiply( new BigDecimal(tmpSubPosition.getVolumeMultiple().longValue()) );
		}
		//保证金 + 交易保证金比例2
		margFutures = margFutures.add(marginAmt);
		//保证金*1 + 权利金
		BigDecimal oneTem = optionMoney.add( margFutures );
		//（保证金*1 + 权利金）- 虚值/2
		oneTem = oneTem.subtract( strikePrice.divide( new BigDecimal(2),3, BigDecimal.ROUND_HALF_UP));
		//权利金 + 保证金/2
		BigDecimal twoTem = optionMoney.add( margFutures.divide( new BigDecimal(2) ));
        
		//(保证金*1 + 权利金）- 虚值/2,权利金 + （保证金/2）取较大的
		margin = oneTem.max( twoTem );
		// Per-lot margin times position, rounded to 3 places. With 2 lots the example gives
		// 6000.000, and a zero position gives zero margin.
		margin = margin.multiply( tmpSubPosition.getPosition() ).setScale(3, BigDecimal.ROUND_HALF_UP);
		// Margin and origin margin both get the same computed value.
		tmpSubPosition.setMargin(margin);
		tmpSubPosition.setOriginMargin(margin);
 	}
	
	
}
