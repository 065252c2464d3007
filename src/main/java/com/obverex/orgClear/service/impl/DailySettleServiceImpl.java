/*
 * Runs end-of-day settlement for client sub-accounts and backs up the day's trading data into
 * history tables. dailySettle drives a fixed chain: it drops the day's per-trade profit rows, has
 * settleFeeAndMarginCheckService cache rule data into SettleDataService, stores deferred fee
 * rates, prices every trade's fee, rebuilds position and close details from the trades, applies
 * exercises, pairs covered options with futures, trims margin to one side, rolls details into
 * per-instrument positions and finally computes each sub-account's capital. Later steps read rows
 * saved by earlier ones, and several read the static SettleDataService maps and the static
 * instrumentMap, so the order must be kept. Progress goes into the static
 * SettleDataService.EXECUTE_PROGRESS, and dailySettle and copyCurrToHisData report failure by
 * returning true. moneySettle, settleRollback and the account-level helpers work the same tables
 * at the inner-account level or clear them for a date.
 */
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

import com.dev.framework.core.annotation.AllowAnonymous;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.MajorLog;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.combmargin.SubCombPositionDetail;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;
import com.obverex.orgClear.entity.dailysettle.BaseAccountCapital;
import com.obverex.orgClear.entity.dailysettle.ExerciseTrade;
import com.obverex.orgClear.entity.dailysettle.OffsetDetail;
import com.obverex.orgClear.entity.dailysettle.Position;
import com.obverex.orgClear.entity.dailysettle.PositionDetail;
import com.obverex.orgClear.entity.dailysettle.SettleStatus;
import com.obverex.orgClear.entity.dailysettle.SubAccountCapital;
import com.obverex.orgClear.entity.dailysettle.SubOffsetDetail;
import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.entity.dailysettle.SubUnduePosition;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dailysettle.TradeProfitloss;
import com.obverex.orgClear.entity.dailysettle.UnduePosition;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.DeferredFeeSet;
import com.obverex.orgClear.entity.feeset.FeeTemplateProduct;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.his.HisPosition;
import com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.marginset.MarginTemplateProduct;
import com.obverex.orgClear.entity.marginset.ProductMarginSet;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.entity.marginset.SubProductMarginSet;
import com.obverex.orgClear.entity.settleparam.MortMoney;
import com.obverex.orgClear.entity.settleparam.WithFunding;
import com.obverex.orgClear.entity.sync.OperSGEDeferRate;
import com.obverex.orgClear.entity.system.OffsetDiscountConfig;
import com.obverex.orgClear.enums.ArithmeticEnum;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.HedgeFlagEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.PositionTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.SettleStatusEnum;
import com.obverex.orgClear.enums.SettleStepEnum;
import com.obverex.orgClear.enums.TemplateTypeEnum;
import com.obverex.orgClear.enums.TradeSourceEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.service.SettleDataService;
import com.obverex.orgClear.tmp.TmpLockPosition;
import com.obverex.orgClear.tmp.TmpSingleEdgePosition;
import com.obverex.orgClear.tmp.TmpSubMarginSet;
import com.obverex.orgClear.tmp.TmpSubPosition;
import com.obverex.orgClear.tmp.TmpSubProfitloss;
import com.obverex.orgClear.tmp.TmpSumMoneyIO;
import com.obverex.orgClear.tmp.TmpSumSubMoneyIO;
import com.obverex.orgClear.util.DiffDays;
import com.obverex.orgClear.util.PBECryptUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.apache.commons.lang3.StringUtils;

/**
 * Daily settlement service that writes each client position record with its profit and loss and
 * margin, plus one per-trade profit record. Margin settings come from the static maps in
 * SettleDataService, which must be loaded before settling.
 *
 * Daily settlement steps for exercise trades and covered option positions; progress is reported
 * through SettleDataService.EXECUTE_PROGRESS.
 *
 * Daily settlement steps for sub-account positions. Each step logs its progress, and some also set
 * the shared settlement progress value.
 *
 * Performs the history backup and the daily settlement. Most dependencies are injected lazily, so
 * they are resolved on first use rather than at startup.
 */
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
    /**
     * 子资金账户资金表操作
     */
	@Lazy
	@Inject
	private SubAccountCapitalRepository						subAccountCapitalRepository;						//分仓账户资金变更库操作的相关方法
	@Lazy
	@Inject
	private AccountCapitalQueryRepository					accountCapitalQueryRepository;						//账户资金变更库操作的相关方法
	@Lazy
	@Inject
	private SettleStatusRepository							settleStatusRepository;
    /**
     * 子资金账户档案信息表
     */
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
    /**
     * 子资金账户到期平盈表
     */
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
    /**
     * 添加日志信息
     */
	@Inject
	private MajorLogService majorLogService;//每日结算操作的日志
	@Lazy
	@Inject
	private SettleFeeAndMarginCheckService settleFeeAndMarginCheckService;
	@Lazy
	@Inject
	private SettleStepDetailRepository settleStepDetailRepository;//结算步骤明细表表操作的相关方法
	
	
	/**
	 * Rebuilt at the start of every calcTradeFee run from the discount configuration. Keys are
	 * exchange ID joined directly to product ID with no separator, e.g. exchange "X" and product
	 * "AB" give "XAB"; the fee code also probes exchange ID plus instrument ID against the same
	 * keys, and only key presence matters.
	 */
	private Map<String, String> instrumentOffsetDiscount;
	
	/**
	 * Formats to exactly three decimal places, so 1.5 becomes "1.500" and 2.0004 becomes "2.000".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("0.000");

	private Log logger = LogFactory.getLog(DailySettleServiceImpl.class);
	
	/**
	 * Only moneySettle reads it, taking the "instClientID" attribute to scope the search for newly
	 * opened capital accounts.
	 */
	FrameworkSession session;
	
	/**
	 * Static, so every instance shares it; calcSubDetails replaces it with all instruments before
	 * any margin is worked out. Keys use a dash, exchange ID + "-" + instrument ID, unlike
	 * SettleDataService.instrmentMap, whose keys have no separator;
	 * computeSubPositionDailOptionMargin reads the underlying future's multiplier from it.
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
 		// Short option margin needs the option's own settle price for settleDate, or settlement
 		// stops with error code 2. The first row is used if the query returns several.
 		List<SettlePrice> temSettlePriceList = settlePriceRepository.findByCondition(settleDate, tmpSubPosition.getExchID(),tmpSubPosition.getProductID(), tmpSubPosition.getInstrumentID());
 		if(temSettlePriceList.size()==0){
 			throw new ServiceException(2,"未维护 " +settleDate + "日期的交易所"+tmpSubPosition.getExchID()+ "合约："+tmpSubPosition.getInstrumentID()+" 结算价!");
 		}
 		
 		settlePrice= temSettlePriceList.get(0).getSettlePrice();
 		// Premium per lot is option settle price times the option multiplier, e.g. 50 × 10 =
 		// 500.000000.
 		BigDecimal optionMoney = settlePrice.multiply(new BigDecimal(tmpSubPosition.getVolumeMultiple().longValue())).setScale(6, BigDecimal.ROUND_HALF_UP);
 		BigDecimal margin = new BigDecimal(0);		
		// 获得标的期货结算价
		BigDecimal lastPrice = null;
		if( lastPrice == null || lastPrice.compareTo( BigDecimal.ZERO ) == 0 ) {
			// The underlying future's settle price is looked up with the option's product ID and
			// the underlying instrument ID that the caller cut from the option ID; a missing row
			// also stops settlement with code 2.
			List<SettlePrice> temSettlePrice = settlePriceRepository.findByCondition(settleDate, tmpSubPosition.getExchID(),tmpSubPosition.getProductID(), instrumentID);
			if(temSettlePrice.size()==0){
	 			throw new ServiceException(2,"未维护 " +settleDate + "日期的交易所"+tmpSubPosition.getExchID()+ "合约："+instrumentID+" 结算价!");
	 		}
	 		lastPrice= temSettlePrice.get(0).getSettlePrice();
		}
		BigDecimal margFutures = new BigDecimal(0);
        // The underlying's multiplier comes from the static instrumentMap, so calcSubDetails must
        // have filled it for the same exchange and underlying; the option's own multiplier is used
        // for premium and out-of-the-money amounts.
        BigDecimal futureVolumeMultiple = new BigDecimal(instrumentMap.get(tmpSubPosition.getExchID()+"-"+instrumentID).getVolumeMultiple().longValue());
        BigDecimal strikePrice=new BigDecimal(0);
		// Call or put is read from the detail's option type field, not from the instrument ID the
		// caller parsed.
		if ( tmpSubPosition.getOptionType().equals(OptionTypeEnum.CN_OPTTP_PUT.getStringValue()) ) { //认沽：
			// base保证金 = 标的期货合约结算价   * 交易保证金比例1 × 合约乘数
			margFutures = marginRate.multiply(futureVolumeMultiple).setScale(6, BigDecimal.ROUND_HALF_UP);
			// Seller base margin: rate × future multiplier × underlying settle, e.g. 0.1 × 10 ×
			// 3000 = 3000. The call branch computes the same base.
			margFutures = margFutures.multiply(lastPrice).setScale(6, BigDecimal.ROUND_HALF_UP);
 		    // 虚值额=认沽：标的期货合约结算价－期权行权价格
			BigDecimal lastPriceMax = lastPrice.subtract(tmpSubPosition.getStrikePrice());
			// Negative differences are floored at zero, so only the out-of-the-money part counts;
			// for a put with underlying 3000 and strike 2900 it is 100, and times option
			// multiplier 10 gives 1000.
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
		// Per-lot margin is the larger of premium + base + fixed amount − half the
		// out-of-the-money amount, and premium + half of (base + fixed amount); halving by 2 with
		// no scale is exact, so it cannot throw. Example put: premium 500, base 3000, amount 0,
		// OTM 1000: 500 + 3000 − 500 = 3000 versus 500 + 1500 = 2000, so 3000 per lot, and 2 lots
		// give 6000.000, stored as both margin and originMargin.
		margin = margin.multiply( tmpSubPosition.getPosition() ).setScale(3, BigDecimal.ROUND_HALF_UP);
		tmpSubPosition.setMargin(margin);
		tmpSubPosition.setOriginMargin(margin);
 	}

    /**
     * 资产管理单元资金清算
     *
     * @param settleDate 结算日期
     * @throws ServiceException
     */
    private void subMoneySettle(String settleDate, String nextSettleDate) throws ServiceException {
        // Builds each sub-account's capital row for settleDate in stages: rows from positions with
        // fee totals and prior-day carry-over, then rows for accounts with neither positions nor
        // trades, zero rows for new sub-accounts, and rows from money in/out. It then works out
        // money movement, deferred fee, final interest, balance and risk for every row of the
        // date, writes due and undue profit, and last derives base-currency capital. Progress
        // moves 87, 90, 92, 95 as stages finish; each stage reads rows the previous one saved.
        String message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u5f00\u59cb\u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        //step1:生成资产管理单元资金
        List<SubAccountCapital> list = subPositionRepository.generateSubAccountCapital(settleDate);
        SubAccountCapital tmpSubAccountCapital;

        for (SubAccountCapital subAccountCapital : list) {
            // Fee, buy/sell money and premium totals replace the generated values only when a sum
            // row exists; otherwise the row keeps what generateSubAccountCapital put there.
            tmpSubAccountCapital = dailySettleRepository.getSumFee(subAccountCapital.getSettleDate(), subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (tmpSubAccountCapital != null) {
                subAccountCapital.setTradeFee(tmpSubAccountCapital.getTradeFee());
                subAccountCapital.setBrokerTradeFee(tmpSubAccountCapital.getBrokerTradeFee());
                subAccountCapital.setBuyMoney(tmpSubAccountCapital.getBuyMoney());
                subAccountCapital.setSellMoney(tmpSubAccountCapital.getSellMoney());
                subAccountCapital.setPremiumIn(tmpSubAccountCapital.getPremiumIn());
                subAccountCapital.setPremiumOut(tmpSubAccountCapital.getPremiumOut());
            }
            // Exercise fee starts at zero so a null sum from the exercise table leaves zero rather
            // than an unset value.
            subAccountCapital.setExerciseFee(BigDecimal.ZERO);
            BigDecimal exerciseFee = exerciseTradeRepository.getExerciseFee(subAccountCapital.getSettleDate(), subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (exerciseFee != null) {
                subAccountCapital.setExerciseFee(exerciseFee);
            }
            // Prior-day final interest and balance become this day's opening figures; with no
            // earlier row they stay as generated.
            tmpSubAccountCapital = subAccountCapitalRepository.getLastSubAccountCapital(subAccountCapital.getSettleDate(), subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (tmpSubAccountCapital != null) {
                subAccountCapital.setLastInterest(tmpSubAccountCapital.getFinalInterest());
                subAccountCapital.setLastBalance(tmpSubAccountCapital.getBalance());
            }

            subAccountCapitalRepository.save(subAccountCapital);
        }

        SettleDataService.EXECUTE_PROGRESS = 87;

        // The returned count is used only for the log line.
        int count = subAccountCapitalRepository.generateNoPosCapital(settleDate);
        message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u5f53\u65e5\u65e0\u6301\u4ed3\u4e14\u65e0\u6210\u4ea4\u7684\u5b50\u8d44\u91d1\u8d26\u6237\u5904\u7406\u6570\u636e\u3010" + count + "\u3011\u6761";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        //新增子资金账户需要生成子资金信息
        List<SubCapitalAccount> subAccountlist = subCapitalAccountRepository.getNewSubCapitalAccount(settleDate);
        // Logging and row creation happen only when new sub-accounts exist for the date.
        if (!subAccountlist.isEmpty()) {
            message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u65b0\u589e\u5b50\u8d44\u91d1\u8d26\u6237\u751f\u6210\u8d26\u6237\u8d44\u91d1\u6570\u636e\u5904\u7406\u6570\u636e\u3010" + subAccountlist.size() + "\u3011\u6761";
            majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

            for (SubCapitalAccount subCapitalAccount : subAccountlist) {
                // A newly added sub-account starts with a capital row that is zero in every
                // amount, carrying only its IDs, inner account and currency, so step 3 can treat
                // it like any other row.
                SubAccountCapital newSubAccountCapital = new SubAccountCapital(settleDate, subCapitalAccount.getInstClientID(), subCapitalAccount.getSubAccountID(), subCapitalAccount.getInnerAccountID(),
                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0, subCapitalAccount.getCurrency(), 0.0, 0.0, 0.0, 0.0);

                newSubAccountCapital.setExerciseFee(BigDecimal.ZERO);

                //持久化对象，如果存在，更新，不存在，新增
                subAccountCapitalRepository.save(newSubAccountCapital);
            }
        }

        SettleDataService.EXECUTE_PROGRESS = 90;

        //step2:生成出入金
        List<SubAccountCapital> subMoneyIOCapitalList = dailySettleRepository.generateSACFromMoneyIO(settleDate);
        // The count is logged only when money-movement rows exist.
        if (null != subMoneyIOCapitalList && !subMoneyIOCapitalList.isEmpty()) {
            message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u51fa\u5165\u91d1\u5904\u7406\u6570\u636e\u3010" + subMoneyIOCapitalList.size() + "\u3011\u6761";
            majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
        }
        //逐条更新，最终转换为update操作
        for (SubAccountCapital subMoneyIOCapital : subMoneyIOCapitalList) {
            // These rows come back from the money-movement query and are saved with zero exercise
            // fee before step 3 reads them again.
            subMoneyIOCapital.setExerciseFee(BigDecimal.ZERO);
            subAccountCapitalRepository.save(subMoneyIOCapital);
        }

        //step3:计算资产管理单元资金数据
        List<SubAccountCapital> totalSubAccountCapitalList = subAccountCapitalRepository.findCurrSubAccountCapital(settleDate);
        // Step 3 reads back every capital row of the date, including those saved just above, and
        // replaces money in and out with the day's sums, or zero when there is no sum row.
        for (SubAccountCapital subAccountCapital : totalSubAccountCapitalList) {
            TmpSumSubMoneyIO tmpSubMoneyIO = dailySettleRepository.getSumSubMoneyIO(settleDate, subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (tmpSubMoneyIO != null) {
                subAccountCapital.setMoneyIn(tmpSubMoneyIO.getMoneyIn());
                subAccountCapital.setMoneyOut(tmpSubMoneyIO.getMoneyOut());
            } else {
                subAccountCapital.setMoneyIn(BigDecimal.ZERO);
                subAccountCapital.setMoneyOut(BigDecimal.ZERO);
            }
            //计算递延费
            DiffDays diffDays = new DiffDays();
            // The deferred fee from the repository is multiplied by the number of days DiffDays
            // counts between settleDate and nextSettleDate and rounded half-up to cents, e.g. 12.5
            // over 3 days gives 37.50; with no fee row it is zero.
            Long interDays = diffDays.getDiffDays(settleDate, nextSettleDate);
            Double deferredFee = dailySettleRepository.getDeferredFee(settleDate, subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (deferredFee != null) {
                subAccountCapital.setDeferredFee(BigDecimal.valueOf(deferredFee * interDays).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                subAccountCapital.setDeferredFee(BigDecimal.ZERO);
            }
            //资产管理单元结存 = 上日结存+持仓盈亏+平仓盈亏+入金-出金-交易手续费-买入金额+卖出金额+递延费+权利金收入-权利金支出-行权费用
            subAccountCapital.setFinalInterest(subAccountCapital.getLastInterest().add(subAccountCapital.getPositionProfitloss())
                    .add(subAccountCapital.getOffsetProfitloss()).add(subAccountCapital.getMoneyIn()).subtract(subAccountCapital.getMoneyOut())
                    .subtract(subAccountCapital.getTradeFee()).subtract(subAccountCapital.getBuyMoney()).add(subAccountCapital.getSellMoney())
                    .add(subAccountCapital.getDeferredFee()).add(subAccountCapital.getPremiumIn()).subtract(subAccountCapital.getPremiumOut())
                    .subtract(subAccountCapital.getExerciseFee()));
            // Final interest (the formula above) is followed by balance = final interest − total
            // margin. Example: last 10000, position profit 200, close profit −50, money in 1000,
            // fee 30, all other terms zero gives 11120; with margin 3000 balance is 8120. The
            // deferred fee enters with a plus sign.
            subAccountCapital.setBalance(subAccountCapital.getFinalInterest().subtract(subAccountCapital.getTotalMargin()));
            //风险度值 = 总保证金/资产管理单元结存，结存不大于0时记为0
            if (subAccountCapital.getFinalInterest().compareTo(BigDecimal.ZERO) <= 0) {
                subAccountCapital.setRiskValue(BigDecimal.ZERO);
            } else {
                subAccountCapital.setRiskValue(subAccountCapital.getTotalMargin().divide(subAccountCapital.getFinalInterest(), 4, BigDecimal.ROUND_HALF_UP));
            }
            //更新实体数据
            subAccountCapitalRepository.save(subAccountCapital);
        }

        SettleDataService.EXECUTE_PROGRESS = 92;

        // Due and undue profit per sub-account overwrite the matching capital row; if the row for
        // that date, client, sub-account and currency is missing, settlement stops with error code
        // 8.
        List<TmpSubProfitloss> subProfitlossList = subUnduePositionRepository.findTmpSubProfitloss(settleDate);
        message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u6240\u6709\u5230\u671f\u76c8\u4e8f\u5904\u7406\u6570\u636e\u3010" + subProfitlossList.size() + "\u3011\u6761";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        for (TmpSubProfitloss tmpSubProfitloss : subProfitlossList) {
            SubAccountCapital tmpSubAccountCapital2 = subAccountCapitalRepository.findBySettleDateAndInstClientIDAndSubAccountIDAndCurrency(settleDate, tmpSubProfitloss.getInstClientID(), tmpSubProfitloss.getSubAccountID(), tmpSubProfitloss.getCurrency());
            if (tmpSubAccountCapital2 == null) {
                throw new ServiceException(8, "\u5b50\u8d44\u91d1\u8d26\u53f7:" + tmpSubProfitloss.getSubAccountID() + "\u4e0d\u5b58\u5728");
            } else {
                tmpSubAccountCapital2.setDueProfitloss(tmpSubProfitloss.getDueProfitloss());
                tmpSubAccountCapital2.setUndueProfitloss(tmpSubProfitloss.getUndueProfitloss());
                //更新账户
                subAccountCapitalRepository.save(tmpSubAccountCapital2);
            }
        }
        //生成基币账户资金
        generateSubBaseAccountCapital(settleDate);

        message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u751f\u6210\u57fa\u5e01\u8d26\u6237\u8d44\u91d1\u5b8c\u6210";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97\u5b8c\u6210";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        SettleDataService.EXECUTE_PROGRESS = 95;
    }

    private void calcTradeFee(String settleDate) throws ServiceException {
        // Prices every trade of the day and saves the fee onto it. Trades are handled in the order
        // the repository returns them; a running map of same-day open volume lets a later close
        // learn how much of it closes today's opens, and fee rules are looked up again whenever
        // the client, sub-account, exchange, product or instrument differs from the previous
        // priced trade. For products with a close-today discount the extra fee is pushed onto the
        // day's opposite-direction opening trades. Progress goes to 30 around the halfway mark and
        // 40 at the end.
        String message = "【清算过账】 开始计算成交手续费";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
        // Keyed tradeDate#client#sub-account#exchange#product#instrument#direction; the value's
        // position holds today's remaining open volume, which closing trades draw down.
        Map<String, SubPositionDetail> otPosition = new HashMap<>();
        List<Trade> list = dailySettleRepository.getCurrTrade(settleDate);
        message = "【清算过账】 获取当日成交信息【" + list.size() + "】条";

        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
        // 这些值代表上一笔成交信息中的值
        String instClientID = "", subAccountID = "", innerAccountID = "", exchID = "", productID = "", instrumentID = "", productType = "";

        //查询平今折扣配置，按交易所+产品编码建立对照关系
        List<OffsetDiscountConfig> temInfo = offsetDiscountConfigRepository.getOffsetDiscountConfig();
        instrumentOffsetDiscount = new HashMap<>();
        for (OffsetDiscountConfig offsetDis : temInfo) {
            instrumentOffsetDiscount.put(offsetDis.getExchID() + offsetDis.getProductID(), offsetDis.getProductID());
        }

        // 计算合约手续费
        Long volumeMultiple = new Long(0);
        BigDecimal tradeFeeRate = new BigDecimal(0), tradeFeeAmt = new BigDecimal(0), offsetFeeRate = new BigDecimal(0),
                offsetFeeAmt = new BigDecimal(0), otFeeRate = new BigDecimal(0), otFeeAmt = new BigDecimal(0),
                totalIncome = new BigDecimal(0), feeAmt = new BigDecimal(0);
        // Progress is set while size / i == 2 in integer division, i.e. for i in (size/3, size/2];
        // with 100 trades that is trades 34 to 50, and with one trade it is never set.
        int i = 0;
        for (Trade trade : list) {
            ++i;
            if (list.size() > 0) {
                if (list.size() / i == 2) {
                    SettleDataService.EXECUTE_PROGRESS = 30;
                }
            }
            // 手工录入的成交不重新计算手续费
            if (trade.getTradeSrc().compareTo(TradeSourceEnum.TRADE_SOURCE_WEB.sourceValue() + "") == 0) {
                continue;
            }
            // Opening trades add their volume to the same-day map, creating the entry on first
            // sight; e.g. opens of 5 and 3 on one key leave 8.
            if (trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OPEN.getStringValue()) == 0) {
                if (!otPosition.isEmpty() && otPosition.containsKey(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                        trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#" + trade.getInstrumentId() + "#" + trade.getDirection())) {
                    SubPositionDetail tmpSubPositionDetail = otPosition.get(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                            trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID()+ "#"
                            + trade.getInstrumentId() + "#" + trade.getDirection());
                    tmpSubPositionDetail.setPosition(tmpSubPositionDetail.getPosition().add(trade.getVolume()));
                    otPosition.put(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                            trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                            + trade.getInstrumentId() + "#" + trade.getDirection(), tmpSubPositionDetail);
                } else {
                    SubPositionDetail tmpSubPositionDetail = new SubPositionDetail();
                    tmpSubPositionDetail.setSettleDate(trade.getTradeDate());
                    tmpSubPositionDetail.setInstClientID(trade.getInstClientID());
                    tmpSubPositionDetail.setSubAccountID(trade.getSubAccountId());
                    tmpSubPositionDetail.setExchID(trade.getExchangeId());
                    tmpSubPositionDetail.setProductID(trade.getProductID());
                    tmpSubPositionDetail.setInstrumentID(trade.getInstrumentId());
                    tmpSubPositionDetail.setDirection(trade.getDirection());
                    tmpSubPositionDetail.setPosition(trade.getVolume());
                    otPosition.put(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                            trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                            + trade.getInstrumentId() + "#" + trade.getDirection(), tmpSubPositionDetail);
                }
            } else {
                // A close draws on opens of the opposite direction, so a buy close looks up the
                // sell entry and vice versa.
                String offsetDirection;
                if (trade.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                    offsetDirection = DirectionEnum.CN_SELL.getStringValue();
                } else {
                    offsetDirection = DirectionEnum.CN_BUY.getStringValue();
                }
                // Same-day matching applies to the CN_OT flag on any exchange, and to the close,
                // OY and force flags on exchanges other than the SHFE, BXG and INE codes. Other
                // closes leave otVolume as the trade carried it.
                if ((trade.getExchangeId().compareTo(ExchEnum.CN_SHFE.getStringValue()) != 0 &&
                        trade.getExchangeId().compareTo(ExchEnum.CN_BXG.getStringValue()) != 0 &&
                        trade.getExchangeId().compareTo(ExchEnum.CN_INE.getStringValue()) != 0 &&
                        (trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OFFSET.getStringValue()) == 0
                                || trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OY.getStringValue()) == 0
                                || trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_FORCE.getStringValue()) == 0))
                        ||
                        trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OT.getStringValue()) == 0) {
                    if (!otPosition.isEmpty() && otPosition.containsKey(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                            trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                            + trade.getInstrumentId() + "#" + offsetDirection)) {
                        SubPositionDetail tmpSubPositionDetail = otPosition.get(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                                trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                                + trade.getInstrumentId() + "#" + offsetDirection);
                        // otVolume is the smaller of the trade volume and the remaining open
                        // volume: with 8 open, a close of 5 gets 5 and leaves 3; a later close of
                        // 4 gets 3 and leaves −1.
                        if (trade.getVolume().compareTo(tmpSubPositionDetail.getPosition()) <= 0) {
                            trade.setOtVolume(trade.getVolume());
                        } else {
                            trade.setOtVolume(tmpSubPositionDetail.getPosition());
                        }
                        tmpSubPositionDetail.setPosition(tmpSubPositionDetail.getPosition().subtract(trade.getVolume()));
                        // Once the remainder reaches zero or below the entry is dropped, so
                        // further closes on that key find no same-day opens.
                        if (tmpSubPositionDetail.getPosition().compareTo(BigDecimal.ZERO) <= 0) {
                            otPosition.remove(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                                    trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                                    + trade.getInstrumentId() + "#" + offsetDirection);
                        } else {
                            otPosition.put(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                                    trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                                    + trade.getInstrumentId() + "#" + offsetDirection, tmpSubPositionDetail);
                        }
                    }
                }
            }
            // A rule lookup runs only when the trade's client, sub-account, exchange, product or
            // instrument differs from the last priced trade.
            if (instClientID == null || instClientID.compareTo(trade.getInstClientID()) != 0 || subAccountID == null || subAccountID.compareTo(trade.getSubAccountId()) != 0
                    || exchID == null || exchID.compareTo(trade.getExchangeId()) != 0 || productID == null || productID.compareTo(trade.getProductID()) != 0
                    || instrumentID == null || instrumentID.compareTo(trade.getInstrumentId()) != 0) {
                // Instrument data is refreshed only when exchange, product or instrument changes;
                // a new client or sub-account on the same instrument reuses productType and
                // volumeMultiple.
                if (exchID == null || exchID.compareTo(trade.getExchangeId()) != 0 || productID == null || productID.compareTo(trade.getProductID()) != 0
                        || instrumentID == null || instrumentID.compareTo(trade.getInstrumentId()) != 0) {
                    exchID = trade.getExchangeId();
                    productID = trade.getProductID();
                    instrumentID = trade.getInstrumentId();
                    // SettleDataService.instrmentMap keys join exchange and instrument IDs with no
                    // separator and are read after getInstrumentID was called in dailySettle. An
                    // unknown instrument is logged and stops settlement with error code 7.
                    Instrument instrument = SettleDataService.instrmentMap.get(exchID + instrumentID);
                    if (instrument == null) {
                        //合约在业务系统中不存在
                        message = "【清算过账】 计算成交手续费时：成交编号【" + trade.getTraderID() + "】对应的成交信息中合约代码【" + trade.getInstrumentId() + "】所对应的合约在业务系统中不存在！";
                        majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
                        throw new ServiceException(7, "合约" + instrumentID + "不存在");
                    }
                    productType = instrument.getProductType();
                    volumeMultiple = instrument.getVolumeMultiple();
                }

                instClientID = trade.getInstClientID();
                subAccountID = trade.getSubAccountId();
                exchID = trade.getExchangeId();
                productID = trade.getProductID();
                instrumentID = trade.getInstrumentId();
                //SGE的成交按期货类型查找手续费
                if (exchID.equals("SGE")) {
                    // For the "SGE" exchange the fee keys use the futures product type whatever
                    // the instrument reports; productType keeps that value for later trades until
                    // the instrument changes.
                    productType = ProductTypeEnum.CN_FUTURES.getStringValue();
                }

                // The fee template bound to the sub-account feeds lookup steps (2) and (4); with
                // no template those steps are skipped.
                SubAccountTemplate subAccountTemplate = subAccountTemplateRepository.findBySubAccountIDAndTemplateType(subAccountID, TemplateTypeEnum.CN_FEETEMPLATE.getStringValue(), instClientID);

                // The fee source is searched in a fixed priority order. First the sub-account
                // instrument rule (1), then the template instrument rule (2), then the sub-account
                // product rule (3), then the template product rule (4), then the default
                // instrument rule (5), and last the default product rule (6). The first match sets
                // flag and the remaining steps are skipped. If nothing matches, the rates are
                // zero.
                int flag = 0;
                // All six rates are reset here so values from the previous group never carry into
                // this one.
                tradeFeeRate = BigDecimal.ZERO;
                tradeFeeAmt = BigDecimal.ZERO;
                offsetFeeRate = BigDecimal.ZERO;
                offsetFeeAmt = BigDecimal.ZERO;
                otFeeRate = BigDecimal.ZERO;
                otFeeAmt = BigDecimal.ZERO;

                //(1)按交易编码、子账户、交易所、合约代码、产品类型查找子账户手续费
                if (flag == 0 && !SettleDataService.subProductFeeMap.isEmpty()
                        && SettleDataService.subProductFeeMap.containsKey(instClientID + "#" + subAccountID + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                    // Step (1) keys end with "#" after product type, e.g.
                    // client#sub#exchange#instrument#type#; the same trailing "#" appears in every
                    // fee key below, so a key built without it finds nothing.
                    flag = 1;//查找到对应的手续费信息
                    SubProductFeeSet tmpSubProductFeeSet = SettleDataService.subProductFeeMap.get(instClientID + "#" + subAccountID + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                    tradeFeeRate = tmpSubProductFeeSet.getTradeFeeRate();
                    tradeFeeAmt = tmpSubProductFeeSet.getTradeFeeAmt();
                    offsetFeeRate = tmpSubProductFeeSet.getOffsetFeeRate();
                    offsetFeeAmt = tmpSubProductFeeSet.getOffsetFeeAmt();
                    otFeeRate = tmpSubProductFeeSet.getOtFeeRate();
                    otFeeAmt = tmpSubProductFeeSet.getOtFeeAmt();
                }
                //(2)按交易编码、手续费模板、交易所、合约代码、产品类型查找模板手续费
                if (flag == 0 && subAccountTemplate != null && !SettleDataService.templateProductFeeMap.isEmpty()
                        && SettleDataService.templateProductFeeMap.containsKey(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                    // Receive type "1" adds the member default rule to the template figures and
                    // "3" multiplies them, trying the default keyed by instrument before the one
                    // keyed by product; any other type uses the template alone. Example rates:
                    // template 0.0001 plus default 0.00005 gives 0.00015, while template 1.2 times
                    // default 0.0001 gives 0.00012. If type "1" or "3" finds no default rule, flag
                    // stays 0 and the search falls through to step (3).
                    FeeTemplateProduct feeTemplateProduct = SettleDataService.templateProductFeeMap.get(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                    //根据手续费获取方式获取手续费信息(1:叠加；3:乘积；其余:覆盖)
                    if (feeTemplateProduct.getReceiveType().compareTo("1") == 0) {
                        //交易编码、交易所编码、合约代码、产品类型
                        if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().add(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().add(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().add(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().add(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().add(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().add(defaultFeeSet.getOtFeeAmt());
                        }
                        //交易编码、交易所编码、产品编码、产品类型
                        else if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" +
                                productID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().add(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().add(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().add(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().add(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().add(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().add(defaultFeeSet.getOtFeeAmt());
                        }
                    } else if (feeTemplateProduct.getReceiveType().compareTo("3") == 0) {
                        //交易编码、交易所编码、合约代码、产品类型
                        if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().multiply(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().multiply(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().multiply(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().multiply(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().multiply(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().multiply(defaultFeeSet.getOtFeeAmt());
                        }
                        //交易编码、交易所编码、产品编码、产品类型
                        else if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" +
                                productID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().multiply(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().multiply(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().multiply(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().multiply(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().multiply(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().multiply(defaultFeeSet.getOtFeeAmt());
                        }
                    } else {

                        // Override: the template's own six figures are used and the search ends.
                        flag = 1;
                        tradeFeeRate = feeTemplateProduct.getTradeFeeRate();
                        tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt();
                        offsetFeeRate = feeTemplateProduct.getOffsetFeeRate();
                        offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt();
                        otFeeRate = feeTemplateProduct.getOtFeeRate();
                        otFeeAmt = feeTemplateProduct.getOtFeeAmt();

                    }
                }
                //(3)按交易编码、子账户、交易所、产品编码、产品类型查找子账户手续费
                if (flag == 0 && !SettleDataService.subProductFeeMap.isEmpty()
                        && SettleDataService.subProductFeeMap.containsKey(instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                    // Step (3) matches the sub-account rule by product ID instead of instrument
                    // ID, so an instrument-level rule from step (1) or (2) takes precedence.
                    flag = 1;//查找到对应的手续费信息
                    SubProductFeeSet tmpSubProductFeeSet = SettleDataService.subProductFeeMap.get(instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + productType + "#");
                    tradeFeeRate = tmpSubProductFeeSet.getTradeFeeRate();
                    tradeFeeAmt = tmpSubProductFeeSet.getTradeFeeAmt();
                    offsetFeeRate = tmpSubProductFeeSet.getOffsetFeeRate();
                    offsetFeeAmt = tmpSubProductFeeSet.getOffsetFeeAmt();
                    otFeeRate = tmpSubProductFeeSet.getOtFeeRate();
                    otFeeAmt = tmpSubProductFeeSet.getOtFeeAmt();
                }
                //(4)按交易编码、手续费模板、交易所、产品编码、产品类型查找模板手续费
                if (flag == 0 && subAccountTemplate != null && !SettleDataService.templateProductFeeMap.isEmpty()
                        && SettleDataService.templateProductFeeMap.containsKey(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                    // Step (4) mirrors step (2) at product level; for "1" and "3" only the
                    // product-keyed default rule is combined.
                    FeeTemplateProduct feeTemplateProduct = SettleDataService.templateProductFeeMap.get(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + productID + "#" + productType + "#");
                    //根据手续费获取方式获取手续费信息(1:叠加；3:乘积；其余:覆盖)
                    if (feeTemplateProduct.getReceiveType().compareTo("1") == 0) {
                        //交易编码、交易所编码、产品编码、产品类型
                        if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().add(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().add(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().add(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().add(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().add(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().add(defaultFeeSet.getOtFeeAmt());
                        }

                    } else if (feeTemplateProduct.getReceiveType().compareTo("3") == 0) {
                        //交易编码、交易所编码、产品编码、产品类型
                        if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().multiply(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().multiply(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().multiply(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().multiply(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().multiply(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().multiply(defaultFeeSet.getOtFeeAmt());
                        }
                    } else {

                        flag = 1;
                        tradeFeeRate = feeTemplateProduct.getTradeFeeRate();
                        tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt();
                        offsetFeeRate = feeTemplateProduct.getOffsetFeeRate();
                        offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt();
                        otFeeRate = feeTemplateProduct.getOtFeeRate();
                        otFeeAmt = feeTemplateProduct.getOtFeeAmt();

                    }
                }

                //（5）按合约代码在默认手续费中查找
                if (flag == 0 && !SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                    // Steps (5) and (6) use the member default alone, first by instrument then by
                    // product; the same keys served as the base for the combined template rules
                    // above.
                    flag = 1;
                    DefaultFeeSet defaultFeeSet = SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                    tradeFeeRate = defaultFeeSet.getTradeFeeRate();
                    tradeFeeAmt = defaultFeeSet.getTradeFeeAmt();
                    offsetFeeRate = defaultFeeSet.getOffsetFeeRate();
                    offsetFeeAmt = defaultFeeSet.getOffsetFeeAmt();
                    otFeeRate = defaultFeeSet.getOtFeeRate();
                    otFeeAmt = defaultFeeSet.getOtFeeAmt();
                }
                //（6）按产品编码在默认手续费中查找
                if (flag == 0 && !SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                    flag = 1;
                    DefaultFeeSet defaultFeeSet = SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                    tradeFeeRate = defaultFeeSet.getTradeFeeRate();
                    tradeFeeAmt = defaultFeeSet.getTradeFeeAmt();
                    offsetFeeRate = defaultFeeSet.getOffsetFeeRate();
                    offsetFeeAmt = defaultFeeSet.getOffsetFeeAmt();
                    otFeeRate = defaultFeeSet.getOtFeeRate();
                    otFeeAmt = defaultFeeSet.getOtFeeAmt();
                }
            }
            //平今：整笔成交按平今费率计算手续费
            if (trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OT.getStringValue()) == 0) {
                // A CN_OT trade pays the close-today rate on its whole volume: price × multiplier
                // × rate per lot, plus the fixed amount per lot. Example: price 4000, multiplier
                // 10, rate 0.0001, 2 lots, fixed 1 gives 4 × 2 + 2 = 10.00.
                BigDecimal tmpFeeAmt = trade.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(otFeeRate);
                trade.setTradeFee(tmpFeeAmt.multiply(
                        trade.getVolume()).add(trade.getVolume().multiply(otFeeAmt)).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                //开仓按开仓费率，平仓按平仓费率；平今数量部分单独按平今费率计算
                BigDecimal tmpOtFeeAmt = trade.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(otFeeRate);
                // Per-lot ratio fee at the open rate for opens and at the close rate for every
                // other flag; tmpOtFeeAmt above is the same figure at the close-today rate.
                BigDecimal tmpFeeAmt;
                if (trade.getOffsetFlag().equals(OffsetFlagEnum.CN_OPEN.getStringValue())) {
                    tmpFeeAmt = trade.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(tradeFeeRate);
                } else {
                    tmpFeeAmt = trade.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(offsetFeeRate);
                }
                //平今部分手续费
                trade.setOtFee(tmpOtFeeAmt.multiply(trade.getOtVolume()).add(otFeeAmt.multiply(trade.getOtVolume())).setScale(2, BigDecimal.ROUND_HALF_UP));

                //配置了平今折扣的品种或合约：把平今与开仓手续费的差额补记到当日方向相反的开仓成交上
                Boolean flag=false;
                // Only products or instruments with a discount entry and a positive otVolume shift
                // fee onto opens; flag, a new Boolean local separate from the int flag of the
                // lookup block, records whether any opening trade took part.
                if ((instrumentOffsetDiscount.containsKey(trade.getExchangeId() + trade.getProductID()) ||
                        instrumentOffsetDiscount.containsKey(trade.getExchangeId() + trade.getInstrumentId()))
                        && trade.getOtVolume() != null && trade.getOtVolume().compareTo(BigDecimal.ZERO) > 0) {
                    // Opening trades to charge run in the opposite direction of this close, e.g. a
                    // sell close charges buy opens.
                    String dri = "0";
                    if (trade.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                        dri = DirectionEnum.CN_SELL.getStringValue();
                    } else {
                        dri = DirectionEnum.CN_BUY.getStringValue();
                    }
                    // 查找成交日同一合约、方向相反的开仓成交
                    List<Trade> tmpTradeList = tradeRepository.findOpenTrades(trade.getTradeDate(),
                            trade.getInstClientID(),
                            trade.getSubAccountId(),
                            trade.getExchangeId(),
                            trade.getProductID(),
                            trade.getInstrumentId(), dri, trade.getId());
                    //待分摊的平今数量
                    BigDecimal volu = trade.getOtVolume();
                    // ExtraFee1 holds, as text, how many lots of that open have already been
                    // charged; an open of 5 with "2.000" has 3 lots left, and a fully charged open
                    // is passed over.
                    for (Trade trad : tmpTradeList) {
                        //ExtraFee1记录已分摊的数量，已分摊完的成交跳过
                        if (trad.getExtraFee1()==null||
                                new BigDecimal(trad.getExtraFee1()).compareTo(trad.getVolume()) < 0) {
                            flag=true;
                            BigDecimal extraVol;
                            extraVol=trad.getExtraFee1()==null?BigDecimal.ZERO:new BigDecimal(trad.getExtraFee1());
                            //尚未分摊的数量
                            BigDecimal noOtVolume = trad.getVolume().subtract(extraVol);

                            //可以分摊完
                            if(volu.compareTo(noOtVolume)<=0){
                                // Surcharge per lot is price × multiplier × (close-today rate −
                                // open rate) plus (close-today amount − open amount). Example:
                                // price 4000, multiplier 10, rates 0.0003 and 0.0001, equal
                                // amounts gives 8 per lot; 3 lots add 24.00 to the open's fee.
                                BigDecimal rate = trad.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(otFeeRate.subtract(tradeFeeRate));
                                trad.setTradeFee(trad.getTradeFee().add(volu.multiply(rate)
                                        .add(volu.multiply(otFeeAmt.subtract(tradeFeeAmt)))).setScale(2,
                                        BigDecimal.ROUND_HALF_UP));

                                // Records the lots now charged at three decimals so a later close
                                // continues from here; the loop ends because nothing is left to
                                // place.
                                trad.setExtraFee1(extraVol.add(volu).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                tradeRepository.save(trad);
                                break;
                            }
                            //本笔成交全部用完，剩余数量继续分摊到下一笔
                            BigDecimal rate = trad.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(otFeeRate.subtract(tradeFeeRate));
                            // This open takes all of its uncharged lots and the rest moves on.
                            // Example: 3 lots to place, opens with 2 and 5 free: the first takes
                            // 2, leaving 1 for the second. Lots still left after the list ends are
                            // charged nowhere.
                            trad.setTradeFee(trad.getTradeFee().add(noOtVolume.multiply(rate)
                                    .add(noOtVolume.multiply(otFeeAmt.subtract(tradeFeeAmt)))).setScale(2, BigDecimal.ROUND_HALF_UP));
                            trad.setExtraFee1(trad.getVolume().setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                            volu=volu.subtract(noOtVolume);
                            tradeRepository.save(trad);
                        }
                    }

                }
                //未做分摊时，平今数量与平今手续费置为零
                if(!flag){
                    // With no opening trade charged, including every product lacking a discount
                    // entry, the same-day volume found above is cleared, so the whole trade is
                    // priced at its normal open or close rate.
                    trade.setOtVolume(BigDecimal.ZERO);
                    trade.setOtFee(BigDecimal.ZERO);
                }
                //非平今数量的手续费加上平今手续费
                if (trade.getOffsetFlag().equals(OffsetFlagEnum.CN_OPEN.getStringValue())) {
                    // Final fee: lots outside otVolume at the ratio fee plus fixed amount, plus
                    // otFee. Example close: 5 lots, otVolume 2, per-lot ratio 4, fixed 1, otFee 26
                    // gives 3 × 5 + 26 = 41.00.
                    trade.setTradeFee(tmpFeeAmt.multiply(trade.getVolume().subtract(trade.getOtVolume()))
                            .add(tradeFeeAmt.multiply(trade.getVolume().subtract(trade.getOtVolume()))).add(trade.getOtFee()).setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    trade.setTradeFee(tmpFeeAmt.multiply(trade.getVolume().subtract(trade.getOtVolume()))
                            .add(offsetFeeAmt.multiply(trade.getVolume().subtract(trade.getOtVolume()))).add(trade.getOtFee()).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            }
            // Broker fees mirror the computed client fees, and investorId is set to the
            // sub-account before the trade is saved.
            trade.setBrokerTradeFee(trade.getTradeFee());
            trade.setBrokerOtFee(trade.getOtFee());
            trade.setInvestorId(trade.getSubAccountId());
            tradeRepository.save(trade);
        }

        SettleDataService.EXECUTE_PROGRESS = 40;
        message = "【清算过账】 计算成交手续费完成";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
    }

    /**
     * Looks up the inner-account product margin rule by innerAccount#exchange#product#tradeType
     * (no trailing "#"); a missing rule stops the account-level calculation with error code 7.
     * tradeType is turned into its readable label only for that message.
     */
    private ProductMarginSet getProductMarginSet(String innerAccountID, String exchID, String productID, String tradeType)
            throws ServiceException {
        if (!SettleDataService.productMarginMap.isEmpty() && SettleDataService.productMarginMap
                .containsKey(innerAccountID + "#" + exchID + "#" + productID + "#" + tradeType)) {
            return SettleDataService.productMarginMap
                    .get(innerAccountID + "#" + exchID + "#" + productID + "#" + tradeType);
        } else {
            tradeType = transTradeType(tradeType);
            throw new ServiceException(7,
                    "内部资金账号:" + innerAccountID + "和品种:" + productID + " " + tradeType + "类型的保证金未设置");
        }
    }

    /**
     * Resolves sub-account margin rates for one instrument by the first hit in this order:
     * sub-account instrument rule, sub-account product rule, margin-template product rule, member
     * default instrument rule, member default product rule. Keys join the IDs and trade type with
     * "#", with no trailing "#". For options the caller passes the underlying future's ID, so
     * instrument-level rules must name the future. A missing rule ends in error 23 or 24.
     */
    private TmpSubMarginSet getSubMarginSet(String instClientID, String subAccountID, String exchID, String productID,
                                            String instrumentID, String tradeType) throws ServiceException {
        TmpSubMarginSet tmpSubMarginSet = new TmpSubMarginSet();
        tmpSubMarginSet.setInstClientID(instClientID);
        tmpSubMarginSet.setSubAccountID(subAccountID);
        tmpSubMarginSet.setExchID(exchID);
        tmpSubMarginSet.setProductID(productID);
        tmpSubMarginSet.setInstrumentID(instrumentID);
        if (!SettleDataService.subInstrumentMarginMap.isEmpty() && SettleDataService.subInstrumentMarginMap.containsKey(
                instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + instrumentID + "#" + tradeType)) {

            SubInstrumentMarginSet subInstrumentMarginSet = SettleDataService.subInstrumentMarginMap.get(instClientID + "#"
                    + subAccountID + "#" + exchID + "#" + productID + "#" + instrumentID + "#" + tradeType);

            tmpSubMarginSet.setLongMarginRate(subInstrumentMarginSet.getLongMarginRate());
            tmpSubMarginSet.setLongMarginAmt(subInstrumentMarginSet.getLongMarginAmt());
            tmpSubMarginSet.setShortMarginRate(subInstrumentMarginSet.getShortMarginRate());
            tmpSubMarginSet.setShortMarginAmt(subInstrumentMarginSet.getShortMarginAmt());
        } else if (!SettleDataService.subProductMarginMap.isEmpty() && SettleDataService.subProductMarginMap.containsKey(
                instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + tradeType)) {

            SubProductMarginSet subProductMarginSet = SettleDataService.subProductMarginMap.get(instClientID + "#"
                    + subAccountID + "#" + exchID + "#" + productID + "#" + tradeType);

            tmpSubMarginSet.setLongMarginRate(subProductMarginSet.getLongMarginRate());
            tmpSubMarginSet.setLongMarginAmt(subProductMarginSet.getLongMarginAmt());
            tmpSubMarginSet.setShortMarginRate(subProductMarginSet.getShortMarginRate());
            tmpSubMarginSet.setShortMarginAmt(subProductMarginSet.getShortMarginAmt());
        } else {
            SubAccountTemplate subAccountTemplate = subAccountTemplateRepository
                    .findBySubAccountIDAndTemplateType(subAccountID, TemplateTypeEnum.CN_MARGINTEMPLATE.getStringValue(),
                            instClientID);

            // flag 1 means no template rule matched, so the member defaults are tried next; this
            // is the reverse of calcTradeFee's flag.
            int flag = 1;
            if (subAccountTemplate != null && !SettleDataService.templateProductMarginMap.isEmpty() && SettleDataService.templateProductMarginMap
                    .containsKey(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#"
                            + productID + "#" + tradeType)) {
                flag = 0;
                MarginTemplateProduct marginTemplateProduct = SettleDataService.templateProductMarginMap.get(instClientID + "#"
                        + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + productID + "#" + tradeType);
                // Receive type "1" adds the member default product rule to the template rates,
                // e.g. long rate 0.02 + 0.08 = 0.10; without that default rule it fails with code
                // 23 instead of falling back. Every other type, "3" included, takes the template
                // rates as they stand.
                if (marginTemplateProduct.getReceiveType().compareTo("1") == 0) {
                    if (!SettleDataService.defaultMarginMap.isEmpty() && SettleDataService.defaultMarginMap
                            .containsKey(instClientID + "#" + exchID + "#" + productID + "#" + tradeType)) {
                        DefaultMarginSet defaultMarginSet = SettleDataService.defaultMarginMap
                                .get(instClientID + "#" + exchID + "#" + productID + "#" + tradeType);

                        tmpSubMarginSet.setLongMarginRate(
                                marginTemplateProduct.getLongMarginRate().add(defaultMarginSet.getLongMarginRate()));
                        tmpSubMarginSet.setLongMarginAmt(
                                marginTemplateProduct.getLongMarginAmt().add(defaultMarginSet.getLongMarginAmt()));
                        tmpSubMarginSet.setShortMarginRate(
                                marginTemplateProduct.getShortMarginRate().add(defaultMarginSet.getShortMarginRate()));
                        tmpSubMarginSet.setShortMarginAmt(
                                marginTemplateProduct.getShortMarginAmt().add(defaultMarginSet.getShortMarginAmt()));

                    } else {
                        tradeType = transTradeType(tradeType);
                        throw new ServiceException(23,
                                "机构：" + instClientID + " 客户资金账号:" + subAccountID + "的品种:" + productID + tradeType
                                        + "类型的保证金未设置");
                    }
                } else {
                    tmpSubMarginSet.setLongMarginRate(marginTemplateProduct.getLongMarginRate());
                    tmpSubMarginSet.setLongMarginAmt(marginTemplateProduct.getLongMarginAmt());
                    tmpSubMarginSet.setShortMarginRate(marginTemplateProduct.getShortMarginRate());
                    tmpSubMarginSet.setShortMarginAmt(marginTemplateProduct.getShortMarginAmt());
                }
            }

            if (flag == 1) {
                // Default rules are tried by instrument first and then by product; if neither
                // exists settlement stops with code 24.
                if (!SettleDataService.defaultInstrumentMarginMap.isEmpty() && SettleDataService.defaultInstrumentMarginMap
                        .containsKey(instClientID + "#" + exchID + "#" + productID + "#" + instrumentID + "#" + tradeType)) {
                    DefaultInstrumentMarginSet defaultInstrumentMarginSet = SettleDataService.defaultInstrumentMarginMap
                            .get(instClientID + "#" + exchID + "#" + productID + "#" + instrumentID + "#" + tradeType);

                    tmpSubMarginSet.setLongMarginRate(defaultInstrumentMarginSet.getLongMarginRate());
                    tmpSubMarginSet.setLongMarginAmt(defaultInstrumentMarginSet.getLongMarginAmt());
                    tmpSubMarginSet.setShortMarginRate(defaultInstrumentMarginSet.getShortMarginRate());
                    tmpSubMarginSet.setShortMarginAmt(defaultInstrumentMarginSet.getShortMarginAmt());
                } else if (!SettleDataService.defaultMarginMap.isEmpty() && SettleDataService.defaultMarginMap
                        .containsKey(instClientID + "#" + exchID + "#" + productID + "#" + tradeType)) {
                    DefaultMarginSet defaultMarginSet = SettleDataService.defaultMarginMap
                            .get(instClientID + "#" + exchID + "#" + productID + "#" + tradeType);

                    tmpSubMarginSet.setLongMarginRate(defaultMarginSet.getLongMarginRate());
                    tmpSubMarginSet.setLongMarginAmt(defaultMarginSet.getLongMarginAmt());
                    tmpSubMarginSet.setShortMarginRate(defaultMarginSet.getShortMarginRate());
                    tmpSubMarginSet.setShortMarginAmt(defaultMarginSet.getShortMarginAmt());
                } else {
                    tradeType = transTradeType(tradeType);
                    throw new ServiceException(24,
                            "机构：" + instClientID + " 客户资金账号:" + subAccountID + "的合约:" + instrumentID + tradeType + "类型的保证金未设置");
                }
            }
        }
        // The result is a fresh object filled on every path that does not throw, so callers
        // receive either rates or an exception.
        return tmpSubMarginSet;
    }

    /**
     * 生成合约持仓记录
     *
     * @param settleDate           结算日期
     * @param tmpTrade             成交记录
     * @param tmpSubPositionDetail 客户持仓记录
     * @param flag                 1 新建持仓记录，否则更新已有记录
     * @throws ServiceException
     */
    private void generateSubPosDetail(String settleDate, Trade tmpTrade, SubPositionDetail tmpSubPositionDetail, int flag)
            throws ServiceException {
        // 新建合约持仓记录
        if (flag == 1) {
            // New detail built from the trade, with trade money = price × volume × multiplier
            // rounded to cents, e.g. 4000 × 2 × 10 = 80000.00.
            tmpSubPositionDetail = new SubPositionDetail(settleDate, tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(),
                    tmpTrade.getInvestorId(), tmpTrade.getExchangeId(), tmpTrade.getProductID(), tmpTrade.getInstrumentId(),
                    tmpTrade.getInnerAccountID(), tmpTrade.getTradeId(), tmpTrade.getDirection(), tmpTrade.getHedgeFlag(),
                    tmpTrade.getVolume(), tmpTrade.getTradePrice(), tmpTrade.getSettlePrice(), tmpTrade.getLastSettlePrice(),
                    tmpTrade.getClientId(), tmpTrade.getCurrency(), tmpTrade.getTradeingDate(),
                    tmpTrade.getVolumeMultiple(),
                    tmpTrade.getProductType(), tmpTrade.getOptionSeriesID(), tmpTrade.getOptionType(),
                    tmpTrade.getStrikePrice(), "1",
                    tmpTrade.getTradePrice().multiply(tmpTrade.getVolume()).multiply(new BigDecimal(tmpTrade.getVolumeMultiple().longValue())).setScale(2, BigDecimal.ROUND_HALF_UP));
            // A new detail has no lots yet used by covered options or one-sided margin.
            tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
        } else {
            // An existing detail keeps its position, open price and trade money (which the caller
            // may already have cut) and only takes today's prices and option attributes from the
            // trade.
            tmpSubPositionDetail.setSettlePrice(tmpTrade.getSettlePrice());
            tmpSubPositionDetail.setLastSettlePrice(tmpTrade.getLastSettlePrice());
            tmpSubPositionDetail.setVolumeMultiple(tmpTrade.getVolumeMultiple());
            tmpSubPositionDetail.setProductType(tmpTrade.getProductType());
            tmpSubPositionDetail.setOptionSeriesID(tmpTrade.getOptionSeriesID());
            tmpSubPositionDetail.setOptionType(tmpTrade.getOptionType());
            tmpSubPositionDetail.setStrikePrice(tmpTrade.getStrikePrice());
        }

        // Profit starts at zero; only futures and deferred products recompute it below, so options
        // and other types save zero profit.
        tmpSubPositionDetail.setProfitlossByDate(BigDecimal.ZERO);
        tmpSubPositionDetail.setProfitlossByTrade(BigDecimal.ZERO);
        // 期货和延期品种按结算价与开仓价计算逐笔盈亏
        if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0
                || tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0) {
            BigDecimal tmpProfitloss;

            if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                tmpProfitloss = new BigDecimal(1);
            } else {
                tmpProfitloss = new BigDecimal(-1);
            }
            // Per-trade profit = sign × (settle − open) × multiplier × position, sign +1 for buy
            // and −1 for sell. Example: buy 2 lots opened at 4000, settle 4050, multiplier 10
            // gives 1000.00; the same sell position gives −1000.00.
            tmpProfitloss = tmpProfitloss.multiply(
                    tmpSubPositionDetail.getSettlePrice().subtract(tmpSubPositionDetail.getOpenPrice())
                            .multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue()))
                            .multiply(tmpSubPositionDetail.getPosition()).setScale(2, BigDecimal.ROUND_HALF_UP));
            tmpSubPositionDetail.setProfitlossByTrade(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
            // A newly built detail is opened today, so its dated profit equals its per-trade
            // profit.
            if (flag == 1) {
                tmpSubPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                // An existing detail opened today is treated the same; an older one measures from
                // the previous settle instead, e.g. last settle 4020 gives (4050 − 4020) × 10 × 2
                // = 600.00 for the buy above.
                if (tmpSubPositionDetail.getIsToday().compareTo("1") == 0) {
                    tmpSubPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                        tmpProfitloss = new BigDecimal(1);
                    } else {
                        tmpProfitloss = new BigDecimal(-1);
                    }
                    // 昨仓盈亏 当日结算价减去上一交易日结算价*乘数*持仓
                    tmpProfitloss = tmpProfitloss.multiply(tmpSubPositionDetail.getSettlePrice().subtract(tmpSubPositionDetail.getLastSettlePrice()).multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue()))
                            .multiply(tmpSubPositionDetail.getPosition()).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
                tmpSubPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }

        // Margins are reset so types other than futures, deferred and options save zero margin.
        tmpSubPositionDetail.setOriginMargin(BigDecimal.ZERO);
        tmpSubPositionDetail.setMargin(BigDecimal.ZERO);

        BigDecimal marginRate;
        BigDecimal marginAmt;
        TmpSubMarginSet tmpSubMarginSet = new TmpSubMarginSet();
        String futureInstrumentId = tmpSubPositionDetail.getInstrumentID();
        boolean isCallOption = false;
        try {

            // 期权合约去掉 C/P 及行权价部分得到标的期货合约
            if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_OPTIONS.getStringValue()) == 0) {
                // The underlying future ID is the option ID with dashes removed, cut before
                // whichever of the last 'C' or last 'P' sits later. Example: "ab2409-C-3000"
                // becomes "ab2409C3000", the last 'C' wins, giving "ab2409" and a call. An ID with
                // neither letter makes substring throw.
                futureInstrumentId = futureInstrumentId.replace("-", "");
                int c = futureInstrumentId.lastIndexOf('C');
                int p = futureInstrumentId.lastIndexOf('P');

                // c > p selects a call; when the last 'P' comes after the last 'C', or there is no
                // 'C', it is a put.
                if (c > p) {
                    isCallOption = true;
                    futureInstrumentId = futureInstrumentId.substring(0, futureInstrumentId.lastIndexOf('C'));
                } else {
                    isCallOption = false;
                    futureInstrumentId = futureInstrumentId.substring(0, futureInstrumentId.lastIndexOf('P'));
                }
            }
            // Margin rules are looked up with the underlying ID for options; a lookup failure is
            // logged and rethrown, ending the settlement run.
            tmpSubMarginSet = getSubMarginSet(tmpSubPositionDetail.getInstClientID(), tmpSubPositionDetail.getSubAccountID(),
                    tmpSubPositionDetail.getExchID(), tmpSubPositionDetail.getProductID(), futureInstrumentId,
                    tmpSubPositionDetail.getTradeType());
        } catch (ServiceException e) {
            logger.error(e);
            throw e;
        }

        if (tmpSubMarginSet == null) {
            throw new ServiceException(24,
                    "机构：" + tmpSubPositionDetail.getInstClientID() + " 客户资金账号:" + tmpSubPositionDetail.getSubAccountID()
                            + "的合约:" + tmpSubPositionDetail + "保证金未设置");
        }

        if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0
                || tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0) {
            if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                marginRate = tmpSubMarginSet.getLongMarginRate();
                marginAmt = tmpSubMarginSet.getLongMarginAmt();
            } else {
                marginRate = tmpSubMarginSet.getShortMarginRate();
                marginAmt = tmpSubMarginSet.getShortMarginAmt();
            }
            // Futures margin = position × (settle × multiplier × rate, rounded to 3 places, +
            // fixed amount). Example: 2 lots, settle 4050, multiplier 10, rate 0.1, amount 5 gives
            // 2 × 4055 = 8110.000, also kept as originMargin for the later lock and one-sided
            // trims.
            tmpSubPositionDetail.setMargin(tmpSubPositionDetail.getPosition()
                    .multiply(tmpSubPositionDetail.getSettlePrice().multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue()))
                            .multiply(marginRate).setScale(3, BigDecimal.ROUND_HALF_UP)
                            .add(marginAmt))
                    .setScale(3, BigDecimal.ROUND_HALF_UP));

            tmpSubPositionDetail.setOriginMargin(tmpSubPositionDetail.getMargin());
            tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
        } else if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_OPTIONS.getStringValue()) == 0) {
            // 只有期权卖方收取保证金
            if (tmpSubPositionDetail.getDirection().equals(DirectionEnum.CN_SELL.getStringValue())) {
                // Only sell option positions carry margin; a short call uses the short rates and a
                // short put the long rates.
                if (isCallOption) {
                    marginRate = tmpSubMarginSet.getShortMarginRate();
                    marginAmt = tmpSubMarginSet.getShortMarginAmt();
                } else {
                    marginRate = tmpSubMarginSet.getLongMarginRate();
                    marginAmt = tmpSubMarginSet.getLongMarginAmt();
                }

                computeSubPositionDailOptionMargin(tmpSubPositionDetail, futureInstrumentId, marginRate,
                        marginAmt, settleDate);
                tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
            } else {
                // Bought options carry no margin.
                tmpSubPositionDetail.setMargin(BigDecimal.ZERO);
                tmpSubPositionDetail.setOriginMargin(BigDecimal.ZERO);
                tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
            }
        }

        // The detail is saved before its per-trade profit row so both carry the same figures.
        subPositionDetailRepository.save(tmpSubPositionDetail);

        // One per-trade profit row per date, client, sub-account and the detail's trade ID; an
        // existing row is overwritten by reusing its id, so recomputing a detail updates its row
        // instead of adding another.
        TradeProfitloss tradeProfitloss = new TradeProfitloss();
        tradeProfitloss.setExchangeId(tmpTrade.getExchangeId());
        tradeProfitloss.setInstClientID(tmpTrade.getInstClientID());
        tradeProfitloss.setTradeDate(settleDate);
        tradeProfitloss.setTradeId(tmpSubPositionDetail.getTradeID());
        tradeProfitloss.setSubAccountId(tmpSubPositionDetail.getSubAccountID());
        tradeProfitloss.setProductID(tmpSubPositionDetail.getProductID());
        tradeProfitloss.setInstrumentId(tmpSubPositionDetail.getInstrumentID());
        tradeProfitloss.setStrategyID(tmpTrade.getStrategyID());
        tradeProfitloss.setStrategyBatch(tmpTrade.getStrategyBatch());
        tradeProfitloss.setTradeProfitloss(tmpSubPositionDetail.getProfitlossByTrade());

        TradeProfitloss temPro = tradeProfitlossRepository.findByQuery(settleDate,
                tmpTrade.getInstClientID(), tmpSubPositionDetail.getSubAccountID(), tmpSubPositionDetail.getTradeID());
        if (temPro != null) {
            tradeProfitloss.setId(temPro.getId());
        }
        tradeProfitlossRepository.save(tradeProfitloss);
    }

	private void calcSubExercis(String settleDate) throws ServiceException {
		// Applies the day's exercise trades to sub-account position details. Each exercise
		// consumes details of the same account, instrument, direction and hedge flag in the order
		// the query returns them: a detail larger than what is left is cut pro rata, smaller ones
		// are queued and deleted once the whole exercise is matched. Too little position stops
		// settlement with error code 21 before any deletion for that trade.
		String message = "【清算过账】 开始行权信息引入";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		// Only the date range is given; the other filters are passed as null.
		List<ExerciseTrade> list = exerciseTradeRepository.findByCondition(settleDate, settleDate, null, null, null, null, null, null, null);
		
		message = "【清算过账】 行权信息待处理数据【" + list.size() + "】条";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		int i = 0;
        // With nothing to exercise, progress jumps to 70 and the step ends.
        if (null == list || list.size() == 0) {
        	SettleDataService.EXECUTE_PROGRESS = 70;
        	message = "【清算过账】 完成行权信息引入";
        	majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
            return;
        }
		for (ExerciseTrade trade : list) {
			i++;
			// Same halfway heuristic as in calcTradeFee, here setting progress 65.
			if(list.size()>0 && list.size()/i==2){
				SettleDataService.EXECUTE_PROGRESS = 65;
			}
			List<SubPositionDetail> listDelete = new ArrayList<SubPositionDetail>();
			// Details are fetched by date, client, sub-account, exchange, product, instrument,
			// direction and hedge flag, with trade type left open.
			List<SubPositionDetail> tmpPosDetailList = subPositionDetailRepository.findSubPosDetailTradeType(settleDate, trade.getInstClientID(), trade.getSubAccountId(), trade.getExchangeId(), trade.getProductID(), trade.getInstrumentId(), trade.getDirection(), null, trade.getHedgeFlag());
			
			String direction = trade.getDirection();
			String hedgeFlag = trade.getHedgeFlag();
			// The direction and hedge-flag labels are used only in error messages.
			if(direction.equals(DirectionEnum.CN_BUY.getStringValue())) {
				direction = "买";
			} else {
				direction = "卖";
			}
			if(trade.getHedgeFlag().equals(HedgeFlagEnum.CN_SPECULAT.getStringValue())) {
				hedgeFlag = "投机";
			} else if(trade.getHedgeFlag().equals(HedgeFlagEnum.CN_INTEREST_ARBITRAGE.getStringValue())) {
				hedgeFlag = "套利";
			} else if(trade.getHedgeFlag().equals(HedgeFlagEnum.CN_HEDGE.getStringValue())) {
				hedgeFlag = "套保";
			}
			
			// No detail at all means over-exercise: the error is logged and settlement stops with
			// code 21.
			if(tmpPosDetailList.isEmpty()){
				message = "【清算过账】 客户账号" + trade.getSubAccountId() + "对于合约" + trade.getInstrumentId() + "的" + hedgeFlag + direction + "方向行权过多";
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
				throw new ServiceException(21, "客户账号" + trade.getSubAccountId() + "对于合约" + trade.getInstrumentId() + "的" + hedgeFlag + direction + "方向行权过多");
			}
			// exerolume holds the exercise volume still to be matched.
			BigDecimal exerolume = trade.getVolume();
			for (SubPositionDetail subPositionDetail : tmpPosDetailList){
				// A detail larger than the remaining exercise volume is cut pro rata. Example: 5
				// lots with margin 1000, exercise 2: 1000 / 5 = 200 per lot, times 3 left =
				// 600.000. Rounding mode 4 is ROUND_HALF_UP; the same scaling applies to origin
				// margin, both profits and trade money.
				if(exerolume.compareTo(subPositionDetail.getPosition()) < 0){
					BigDecimal oldPosition = subPositionDetail.getPosition();
					BigDecimal residuePosition = oldPosition.subtract(exerolume);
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
					// A detail equal to or smaller than what is left is used up whole and queued;
					// e.g. exercise 5 against details of 2 and 4 deletes the first and cuts the
					// second to 1.
					listDelete.add(subPositionDetail);
					exerolume = exerolume.subtract(subPositionDetail.getPosition());
				}
                // Stops as soon as the exercise is fully matched, so later details stay untouched.
                if(exerolume.compareTo(BigDecimal.ZERO) == 0) {
                	break;
                }
			}
			// Volume still unmatched after all details means over-exercise; the queued deletions
			// for this trade are not applied.
			if(exerolume.compareTo(BigDecimal.ZERO) > 0){
				message = "【清算过账】 客户账号" + trade.getSubAccountId() + "对于合约" + trade.getInstrumentId() + "的" + hedgeFlag + direction + "方向行权过多";
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
				throw new ServiceException(21, "客户账号" + trade.getSubAccountId() + "对于合约" + trade.getInstrumentId() + "的" + hedgeFlag + direction + "方向行权过多");
			}
			// Only details used up whole are deleted here, after the partial cut, if any, was
			// saved.
			subPositionDetailRepository.delete(listDelete);
			// Progress and the completion log are set inside the loop, once per exercise trade.
			SettleDataService.EXECUTE_PROGRESS = 70 ;
			
			message = "【清算过账】 完成行权信息引入";
			majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		}
	}

	private void calcSubComPosition(String settleDate) throws ServiceException {
		// For each option position detail of the day, finds the underlying future details it can
		// be paired with: calls look for buy futures, puts for sell futures, both with the same
		// account, exchange, product and trade type. Matches go to calculationCovered; with none,
		// usedPosition is set to zero.
		String message = "【清算过账】 开始计算备兑期权处理";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		List<SubPositionDetail> tmpPosDetailList = subPositionDetailRepository.findOptionSubPosDetail(settleDate);
		
		message = "【清算过账】 计算备兑期权待处理数据【" + tmpPosDetailList.size() + "】条";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		for(SubPositionDetail tmpSubPositionDetail : tmpPosDetailList){
			String futureInstrumentId = tmpSubPositionDetail.getInstrumentID();
			boolean isCallOption = false;//认购期权
			// Same underlying-ID cut as in generateSubPosDetail: dashes removed, then everything
			// from the later of the last 'C' and last 'P'.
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
		// Progress 75 is set after every option detail has been handled.
		SettleDataService.EXECUTE_PROGRESS = 75;
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
	}

	/**
	 * 备兑期权计算
	 */
	private void calculationCovered(SubPositionDetail tmpSubPositionDetail,List<SubPositionDetail> temLists,String futureInstrumentId,String settleDate)throws ServiceException{
		// Pairs one option detail with future details in list order, taking each future's free
		// lots until the option's lots are covered. It saves the futures with their new
		// usedPosition, reprices the option margin and writes one combination row for the covered
		// lots.
		BigDecimal optionPostion = tmpSubPositionDetail.getPosition();//期权持仓量
		BigDecimal marginFuture = new BigDecimal("0");//计算期货方向所使用的保证金
		// The option's used lots restart at zero, so its coverage is rebuilt on every call.
		tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);;
		//期权按期货持仓依次占用
		for(SubPositionDetail subPositionDetail : temLists){
			// Free lots = position − lots already used by earlier options, so one future can cover
			// several options up to its size.
			BigDecimal postionNum = subPositionDetail.getPosition();
			postionNum = postionNum.subtract(subPositionDetail.getUsedPosition());
				if(postionNum.compareTo(BigDecimal.ZERO) <=0)continue;//期货仓位已经用完
				// A future with fewer free lots than the option still needs is used up, and the
				// option moves to the next one; the future's margin follows per lot. Example:
				// option 5 lots, future A with 3 free lots and margin 900 on 3, future B with
				// margin 1600 on 4: A gives 300 × 3 = 900 and leaves 2; B gives 400 × 2 = 800, so
				// the future-side margin is 1700 and the option is fully covered.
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
					// Here the future covers all the option still needs, adds those lots to its
					// usedPosition and the loop stops.
					tmpSubPositionDetail.setUsedPosition( optionPostion.add(tmpSubPositionDetail.getUsedPosition()) );
					subPositionDetail.setUsedPosition(optionPostion.add(subPositionDetail.getUsedPosition()) );
					subPositionDetailRepository.save(subPositionDetail);
					break;//未用完期货跳出
				}
		}
		//创建子组合持仓对象
		SubCombPositionDetail tem = new SubCombPositionDetail();
		// Combination ID is "PRT " + underlying + "&" + option ID, e.g. "PRT
		// ab2409&ab2409-C-3000"; leg 1 is the future and leg 2 the option.
		tem.setCombInstrumentID("PRT "+futureInstrumentId + "&" +tmpSubPositionDetail.getInstrumentID());	//合约代码
		tem.setDirection1(temLists.get(0).getDirection());//第一腿买卖
		tem.setDirection2(tmpSubPositionDetail.getDirection());	//第二腿买卖
		tem.setExchID(tmpSubPositionDetail.getExchID());		//交易中心
		tem.setHedgeFlag(tmpSubPositionDetail.getTradeType());		//投机/套保
		tem.setSubAccountID(tmpSubPositionDetail.getSubAccountID());	//子账号
		tem.setInstClientID(tmpSubPositionDetail.getInstClientID());	//机构会员
		tem.setInstrumentID1(futureInstrumentId);	//第一腿合约
		tem.setInstrumentID2(tmpSubPositionDetail.getInstrumentID());	//第二腿合约
		// Leg-1 margin is the future-side margin gathered above, at three places.
		tem.setMargin1(marginFuture.setScale(3, 4));

		// 期权合约
		Instrument instrument = SettleDataService.instrmentMap.get( tmpSubPositionDetail.getExchID()+tmpSubPositionDetail.getInstrumentID());
		// The option must exist in SettleDataService.instrmentMap (exchange + instrument, no
		// separator); otherwise the error is logged and settlement stops with code 7.
		if(instrument == null){
			String message = "【清算过账】 计算备兑期权合约【" + tmpSubPositionDetail.getInstrumentID() + "】不存在";
			majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			throw new ServiceException(7, "合约" + tmpSubPositionDetail.getInstrumentID() + "不存在");
		}
		// Leg-2 margin is the option's current margin per lot times the lots covered.
		tem.setMargin2(tmpSubPositionDetail.getMargin().divide(tmpSubPositionDetail.getPosition(), 3, 4).multiply(tmpSubPositionDetail.getUsedPosition()).setScale(3, 4));

		BigDecimal settlePrice = new BigDecimal(0);
		// 取出合约的维护的结算价
		List<SettlePrice>  temSettlePriceList = settlePriceRepository.findByCondition(settleDate, tmpSubPositionDetail.getExchID(), tmpSubPositionDetail.getProductID(), tmpSubPositionDetail.getInstrumentID());
		// The option's settle price for the day is required; without it settlement stops with code
		// 2.
		if(temSettlePriceList.size() == 0) {
			String message = "【清算过账】 计算备兑期权未维护日期【 " + settleDate + "】的交易所【" + tmpSubPositionDetail.getExchID() + "】合约【" + futureInstrumentId + "】结算价!";
			majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			throw new ServiceException(2,"未维护 " + settleDate + "日期的交易所" + tmpSubPositionDetail.getExchID()  + "合约：" + futureInstrumentId + " 结算价!");
		}
		settlePrice = temSettlePriceList.get(0).getSettlePrice();

		// Value of the covered lots: option settle × option multiplier × used lots, e.g. 50 × 10 ×
		// 3 = 1500.000.
		BigDecimal optionMoney = settlePrice.multiply(new BigDecimal(instrument.getVolumeMultiple().longValue())).multiply(tmpSubPositionDetail.getUsedPosition()).setScale(3, 4);
		// Fully covered, the option's margin becomes that value alone; otherwise the uncovered
		// lots keep their per-lot margin. Example: 5 lots with margin 4000 (800 per lot), 3
		// covered: 1500 + 2 × 800 = 3100.000.
		if(tmpSubPositionDetail.getUsedPosition().compareTo(tmpSubPositionDetail.getPosition()) == 0){
			tmpSubPositionDetail.setMargin(optionMoney);
		}else {
			BigDecimal relasePosition = tmpSubPositionDetail.getPosition().subtract(tmpSubPositionDetail.getUsedPosition());
			tmpSubPositionDetail.setMargin( optionMoney.add(relasePosition.multiply(tmpSubPositionDetail.getMargin().divide(tmpSubPositionDetail.getPosition(), 3, 4))).setScale(3, 4));
		}
		subPositionDetailRepository.save(tmpSubPositionDetail);
		// Combination margin is the future-side margin plus the covered option value, e.g. 1700 +
		// 1500 = 3200.000; both leg positions and the pair position equal the option's used lots.
		tem.setMargin(marginFuture.add(optionMoney).setScale(3, 4));
		tem.setPosition1(tmpSubPositionDetail.getUsedPosition());
		tem.setPosition2(tmpSubPositionDetail.getUsedPosition());
		tem.setPosition(tmpSubPositionDetail.getUsedPosition());
		tem.setSettleDate(settleDate);
		subCombPositionDetailRepository.save(tem);
	}

	
	/**
	 * Writes one sub-account close detail against a held detail, plus its per-trade profit row.
	 * flag 1 means a partial close, so the closed volume is the trade's; otherwise the whole held
	 * position is closed. Profit is computed only for futures and deferred products.
	 */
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
		
		// Both profits start at zero; options and other types keep zero.
		tmpSubOffsetDetail.setProfitlossByDate(BigDecimal.ZERO);
		tmpSubOffsetDetail.setProfitlossByTrade(BigDecimal.ZERO);
		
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
			// Closed profit = sign × (trade price − open price) × multiplier × volume; a buy close
			// ends a short so its sign is −1. Example: sell close of 2 lots opened at 4000, traded
			// at 4050, multiplier 10 gives +1000.00; a buy close at the same prices gives
			// −1000.00.
			tmpProfitloss = tmpProfitloss.multiply((tmpSubOffsetDetail.getTradePrice().subtract(tmpSubOffsetDetail.getOpenPrice())).multiply(new BigDecimal(tmpSubOffsetDetail.getVolumeMultiple().longValue())).multiply(tmpSubOffsetDetail.getVolume()).setScale(2, BigDecimal.ROUND_HALF_UP));
			tmpSubOffsetDetail.setProfitlossByTrade(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
			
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
				// For a detail held from earlier days the dated profit uses the previous settle,
				// e.g. last settle 4020 gives (4050 − 4020) × 10 × 2 = +600.00 on the sell close.
				tmpProfitloss = tmpProfitloss.multiply((tmpSubOffsetDetail.getTradePrice().subtract(tmpSubOffsetDetail.getLastSettlePrice())).multiply(new BigDecimal(tmpSubOffsetDetail.getVolumeMultiple().longValue())).multiply(tmpSubOffsetDetail.getVolume()).setScale(2, BigDecimal.ROUND_HALF_UP));
				tmpSubOffsetDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));			
			}
		}
		
		// The close detail is saved before the undue and per-trade rows that take its profit.
		subOffsetDetailRepository.save(tmpSubOffsetDetail);
		
		// 特殊处理LME交易所
		if(tmpSubOffsetDetail.getExchID().compareTo("LME")==0){
			// For the "LME" exchange, per-trade close profit also accumulates into one undue row
			// per date, client, sub-account, exchange, product and instrument; e.g. two closes of
			// 300 and −100 leave 200.00.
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
				
		// The close's per-trade profit row is keyed by the close detail's trade ID and overwrites
		// an existing row with that key.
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
		
		TradeProfitloss temPro=tradeProfitlossRepository.findByQuery(settleDate, tmpTrade.getInstClientID(), tmpSubOffsetDetail.getSubAccountID(),tmpSubOffsetDetail.getTradeID());
		
		if(temPro!=null){
			tradeProfitloss.setId(temPro.getId());
		}
		
		tradeProfitlossRepository.save(tradeProfitloss);
	}
	
	/**
	 * Reprices details that the repository returns for the day but no trade touched. Unlike
	 * generateSubPosDetail, dated profit here measures from the previous settle price in every
	 * case, never from the open price; margin follows the same rules as there.
	 */
	private void calcRestSubPosDetail(String settleDate) throws ServiceException
	{
		List<SubPositionDetail> list =  subPositionDetailRepository.getLastPositionDetail(settleDate);
		
		String message = "【清算过账】 "+"计算当日无成交持仓明细的盈亏和保证金待处理数据共【" + list.size() + "】条";
    	majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message); 
		
		for (SubPositionDetail tmpSubPositionDetail: list)
		{
			// Profit is recomputed only for futures and deferred products.
			if ((tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0)
				||(tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0))
			{
				BigDecimal tmpProfitloss;
				
				// 逐笔盈亏 = 方向 X (结算价－开仓价) X 乘数  X 未平仓手数
				if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0)	// 买持仓
				{
					tmpProfitloss = new BigDecimal(1);
				}else
				{
					tmpProfitloss = new BigDecimal(-1);
				}
				// Per-trade profit from open price, e.g. buy 3 lots opened at 4000, settle 4100,
				// multiplier 10: 3000.00.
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
				// Dated profit from previous settle, e.g. last settle 4080 in the same case:
				// 600.00.
				tmpProfitloss = tmpProfitloss.multiply((tmpSubPositionDetail.getSettlePrice().subtract(tmpSubPositionDetail.getLastSettlePrice())).multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue())).multiply(tmpSubPositionDetail.getPosition()).setScale(2, BigDecimal.ROUND_HALF_UP));
				tmpSubPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			
			// Margins reset to zero, so types other than futures, deferred and options end with
			// zero margin.
			tmpSubPositionDetail.setOriginMargin(BigDecimal.ZERO);
			tmpSubPositionDetail.setMargin(BigDecimal.ZERO);
			
			TmpSubMarginSet tmpSubMarginSet = new TmpSubMarginSet();
			String futureInstrumentId = tmpSubPositionDetail.getInstrumentID(); 
			boolean isCallOption = false;
			try
			{
				// Options are priced against the underlying future: the ID is cut as in
				// generateSubPosDetail and the call or put side is kept for choosing rates.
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
				// A lookup failure is logged and rethrown, so one missing rule stops the whole
				// run.
				tmpSubMarginSet = 
					getSubMarginSet(tmpSubPositionDetail.getInstClientID(), tmpSubPositionDetail.getSubAccountID(), tmpSubPositionDetail.getExchID(), tmpSubPositionDetail.getProductID(), futureInstrumentId, tmpSubPositionDetail.getTradeType());			
			}catch(ServiceException e)
			{
				logger.error(e);
				throw e;
			}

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
				// Same futures margin formula as in generateSubPosDetail, using the long or short
				// rule by direction.
				tmpSubPositionDetail.setMargin(tmpSubPositionDetail.getPosition().multiply(
					((tmpSubPositionDetail.getSettlePrice().multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue()))).multiply(marginRate).setScale(3, BigDecimal.ROUND_HALF_UP)).add(marginAmt)).setScale(3, BigDecimal.ROUND_HALF_UP));
				
				tmpSubPositionDetail.setOriginMargin(tmpSubPositionDetail.getMargin());
				tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
			}else if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_OPTIONS.getStringValue()) == 0)
			{
				// Short options use computeSubPositionDailOptionMargin, which needs today's option
				// and underlying settle prices; bought options get zero.
				if (tmpSubPositionDetail.getDirection().equals(DirectionEnum.CN_SELL.getStringValue())) // 卖持仓,需要添加保证金
				{
					BigDecimal marginRate;
					BigDecimal marginAmt;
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

	/**
	 * 计算子账号持仓明细与平仓明细
	 * 
	 * @param settleDate 结算日
	 * @throws ServiceException
	 */
	private void calcSubDetails(String settleDate) throws ServiceException {
		// Turns the day's trades into sub-account position and close details. It first refreshes
		// instrumentMap and prepares the day's detail rows, then walks every trade: net-position
		// trades net against details of either direction, opens add a detail, and closes consume
		// opposite-direction details filtered by flag. Closing more than is held fails with code
		// 21, except for clients on the QD algorithm whose trade source is not QDP, whose trade is
		// then booked as an open. Untouched details are repriced at the end.
		String message = "【清算过账】 开始计算子账号持仓明细与平仓明细";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		List<SubPositionDetail> tmpPosDetailList = null;
		List<MajorLog> majorLogList = new ArrayList<MajorLog>();// 平仓记录日志
		// The static map is replaced with every instrument before any option margin reads it.
		instrumentMap = new HashMap<>();// 当日交易品种信息

		List<Instrument> instrumentList = instrumentRepository.findByCondition(null, null);
		for (Instrument entity : instrumentList) {
			instrumentMap.put(entity.getExchID() + "-" + entity.getInstrumentID(), entity);
		}

		// Runs before the trade loop, which looks up existing detail rows for each trade.
		subPositionDetailRepository.insertNewPositionDetail(settleDate);// 把持仓明细保存到sub_position_detail

		List<Trade> tradeList = dailySettleRepository.getTradeDetail(settleDate); // 当天成交数据
		List<Trade> goodsTradeList = dailySettleRepository.getGoodsTradeDetail(settleDate);// 获取现货的成交记录并将其加入待处理交易列表tradeList中
		// Goods trades are appended, so they are handled after all regular trades.
		tradeList.addAll(goodsTradeList);
		message = "【清算过账】 待计算成交数据共【" + tradeList.size() + "】条！";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		/** 获取当前交易日算法为钱多的机构客户. */
		List<InstClient> instClientList = instClientRepository.findQDArithmetic(ArithmeticEnum.CN_QD.getStringValue());
		// IDs of institution clients on the QD algorithm, used below to turn an unmatched close
		// into an open.
		List<String> instClientIDList = new ArrayList<String>();
		for (InstClient instClient : instClientList) {
			instClientIDList.add(instClient.getInstClientID());
		}
		
		int i = 0;
		for (Trade tmpTrade : tradeList) { // 按当日成交数据循环
			i++;
			if (tradeList.size() > 0) {
				// Same halfway heuristic as in calcTradeFee, here setting progress 50.
				if (tradeList.size()/i == 2) {// 数据处理过半时
					SettleDataService.EXECUTE_PROGRESS = 50;
				}
			}
			// Net-position trades match details of either direction. Example: holding a sell
			// detail of 3, a buy of 5 closes the 3 in full (detail deleted), cuts the trade to 2
			// and then opens a new buy detail of 2; if the first detail has the trade's direction,
			// the whole trade opens a new detail.
			if (tmpTrade.getPositionType().compareTo(PositionTypeEnum.CN_NET_POS.getStringValue()) == 0) {// 如果成交数据的交易持仓类型是净持仓
				// 1(net position) 对当日持仓明细发生变化的交易数据进行持仓明细的计算
				tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
						tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
						tmpTrade.getProductID(), tmpTrade.getInstrumentId(), null,
						null, tmpTrade.getHedgeFlag());
				// 当日不存在该产品品种的历史持仓记录，则生成新的持仓记录
				if (tmpPosDetailList.isEmpty()) {
					generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);// 生成一条持仓明细
					continue;
				} else {// 当日存在该产品品种的历史持仓记录
					// flag 1 means a new detail may still be needed after netting.
					int flag = 1;
					for (SubPositionDetail lastSubPosDetail : tmpPosDetailList) {
						// 如果持仓和成交数据同向
						if (lastSubPosDetail.getDirection().compareTo(tmpTrade.getDirection()) == 0) {
							// 当日生成新的持仓明细
							break;
						}
						if (tmpTrade.getVolume().compareTo(lastSubPosDetail.getPosition()) < 0) {// 成交数量小于持仓数量，直接平仓
							generateSubOffsetDetail(settleDate, tmpTrade, lastSubPosDetail, 1);// 生成一条一平明细
							BigDecimal oldPosition = lastSubPosDetail.getPosition();
							BigDecimal residuePosition = oldPosition.subtract(tmpTrade.getVolume());
							// Partial close: the close detail uses the trade volume, trade money
							// shrinks pro rata (80000 over 2 lots, 1 closed: 40000.000), and the
							// remainder is repriced through generateSubPosDetail with flag 0.
							lastSubPosDetail.setTradeMoney(lastSubPosDetail.getTradeMoney().divide(oldPosition, 3, BigDecimal.ROUND_HALF_UP).multiply(residuePosition).setScale(3, BigDecimal.ROUND_HALF_UP));
							lastSubPosDetail.setPosition(residuePosition);// 持仓数量=持仓数量-交易数量
							generateSubPosDetail(settleDate, tmpTrade, lastSubPosDetail, 0);
							flag = 0;// 不需要新增持仓
							break;
						} else {
							// Full close: the detail is deleted, its per-trade profit row is
							// zeroed, and the trade volume left to match is reduced, so later
							// steps, including a new detail, see only the remainder.
							generateSubOffsetDetail(settleDate, tmpTrade, lastSubPosDetail, 0);// 生成一条全平明细
							subPositionDetailRepository.delete(lastSubPosDetail);// 删除持仓明细表数据
							// 当日的平仓盈亏清零
							TradeProfitloss temPro = tradeProfitlossRepository.findByQuery(settleDate,
									tmpTrade.getInstClientID(), lastSubPosDetail.getSubAccountID(),
									lastSubPosDetail.getTradeID());
							// Zeroes the per-trade profit row of the closed detail's trade ID if
							// one exists.
							if (temPro != null) {
								temPro.setTradeProfitloss(new BigDecimal("0"));
								tradeProfitlossRepository.save(temPro);
							}
							tmpTrade.setVolume(tmpTrade.getVolume().subtract(lastSubPosDetail.getPosition()));// 成交数量=成交数量-持仓数量
							if (tmpTrade.getVolume().compareTo(BigDecimal.ZERO) == 0) {// 成交数量等于持仓数量,全部平仓
								flag = 0; // 不需要新增持仓
								break;
							}
						}
					}
					// A positive remainder after all opposite details are used up becomes a new
					// detail in the trade's direction.
					if (flag == 1) {// 生成新的持仓
						if (tmpTrade.getVolume().compareTo(new BigDecimal(0)) > 0) {
							generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);// 生成一条持仓明细
						}
					}
					continue; // 跳过后面的循环继续处理下一条交易记录
				}
			} else if (tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OPEN.getStringValue()) == 0) {// 开仓业务
				// 当日生成新的持仓明细
				generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);
				// An opening trade adds a new detail without netting anything.
				continue;// 跳过后面的循环继续处理下一条交易记录
			} else if (tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OFFSET.getStringValue()) == 0
					|| tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_FORCE.getStringValue()) == 0) {// 平仓或强平业务
				// 上海和能源交易所只取标记为"0"的持仓明细
				if (tmpTrade.getExchangeId().equals(ExchEnum.CN_SHFE.getStringValue())
						|| tmpTrade.getExchangeId().equals(ExchEnum.CN_INE.getStringValue())) {
					// On the SHFE and INE codes, close and force close only draw on opposite
					// details flagged "0"; elsewhere any opposite detail qualifies.
					tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
							tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
							tmpTrade.getProductID(), tmpTrade.getInstrumentId(), tmpTrade.getDirection()
							.compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0 ?DirectionEnum.CN_SELL.getStringValue():DirectionEnum.CN_BUY.getStringValue(), 
							"0", tmpTrade.getHedgeFlag());
				} else {
					tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
							tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
							tmpTrade.getProductID(), tmpTrade.getInstrumentId(), tmpTrade.getDirection()
							.compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0?DirectionEnum.CN_SELL.getStringValue():DirectionEnum.CN_BUY.getStringValue(), 
							null, tmpTrade.getHedgeFlag());
				}
			} else if (tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OY.getStringValue()) == 0) {// 平今
				// OY closes draw on details flagged "0" and OT closes on details flagged "1".
				tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
						tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
						tmpTrade.getProductID(), tmpTrade.getInstrumentId(), tmpTrade.getDirection()
								.compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0?DirectionEnum.CN_SELL.getStringValue():DirectionEnum.CN_BUY.getStringValue(), 
								"0", tmpTrade.getHedgeFlag());
			} else if (tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OT.getStringValue()) == 0) {// 平昨
				tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
						tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
						tmpTrade.getProductID(), tmpTrade.getInstrumentId(), tmpTrade.getDirection()
								.compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0 ?DirectionEnum.CN_SELL.getStringValue():DirectionEnum.CN_BUY.getStringValue(), 
								"1", tmpTrade.getHedgeFlag());
			}
			// With no qualifying detail, a trade from a QD client whose source is not QDP is
			// relabelled as an open and booked as a new detail; any other trade stops settlement
			// with code 21.
			if (tmpPosDetailList == null || tmpPosDetailList.isEmpty()) {// 当日没有可平的持仓记录
				//特殊处理，当算法为钱多且成交来源不是QDP时走开仓逻辑。
				if (!String.valueOf(TradeSourceEnum.TRADE_SOURCE_QDP.sourceValue()).equals(tmpTrade.getTradeSrc()) && instClientIDList.contains(tmpTrade.getInstClientID())) {
					// The relabelling changes only this in-memory trade; the detail is built as
					// for any open and the change is logged.
					tmpTrade.setOffsetFlag(OffsetFlagEnum.CN_OPEN.getStringValue());// 开仓业务
					// 当日生成新的持仓明细
					generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);
					message = "【清算过账】 日终结算计算持仓时"+tmpTrade.getInstClientID()+"机构"+tmpTrade.getSubAccountId()+"资产单元"+tmpTrade.getOriginTradeID() +"成交单号由平仓转变为开仓";
					majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),message);
					logger.info(message);
					continue;
				}
				message = "【清算过账】 机构：" + tmpTrade.getInstClientID() + "客户账号" + tmpTrade.getSubAccountId() + "对于合约" + tmpTrade.getInstrumentId() + "过平仓";
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
				throw new ServiceException(21,"机构：" + tmpTrade.getInstClientID() + "客户账号" + tmpTrade.getSubAccountId() + "对于合约" + tmpTrade.getInstrumentId() + "过平仓");
			} else {
				// The qualifying details must hold at least the trade volume in total; e.g.
				// details of 2 and 1 cannot cover a close of 4, which then gets the same QD
				// fallback or error.
				BigDecimal volume = BigDecimal.ZERO;
				for (SubPositionDetail lastSubPosDetail : tmpPosDetailList) {
					volume = volume.add(lastSubPosDetail.getPosition());
				}
				//平仓数量超过了所有持仓数量的，抛出异常
				if (volume.compareTo(tmpTrade.getVolume()) < 0) {
					//特殊处理，当算法为钱多且成交来源不是QDP时走开仓逻辑。
					if (!String.valueOf(TradeSourceEnum.TRADE_SOURCE_QDP.sourceValue()).equals(tmpTrade.getTradeSrc()) && instClientIDList.contains(tmpTrade.getInstClientID())) {
						tmpTrade.setOffsetFlag(OffsetFlagEnum.CN_OPEN.getStringValue());// 开仓业务
						// 当日生成新的持仓明细
						generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);
						message = "【清算过账】 日终结算计算持仓时"+tmpTrade.getInstClientID()+"机构"+tmpTrade.getSubAccountId()+"资产单元"+tmpTrade.getOriginTradeID() +"成交单号由平仓转变为开仓";
						majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),message);
						logger.info(message);
						continue;
					}
					message = "【清算过账】 机构：" + tmpTrade.getInstClientID() + "客户账号" + tmpTrade.getSubAccountId() + "对于合约" + tmpTrade.getInstrumentId() + "过平仓";
					majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
					throw new ServiceException(21,"机构：" + tmpTrade.getInstClientID() + "客户账号" + tmpTrade.getSubAccountId() + "对于合约" + tmpTrade.getInstrumentId() + "过平仓");
				}
				// 当日有历史记录，遍历历史记录
				for (SubPositionDetail lastSubPosDetail : tmpPosDetailList) {
					// Details are consumed in query order: whole ones are closed, deleted and
					// their per-trade profit row zeroed, and the first detail larger than what is
					// left is cut, as in the net-position branch.
					if (tmpTrade.getVolume().compareTo(lastSubPosDetail.getPosition()) >= 0) {
						generateSubOffsetDetail(settleDate, tmpTrade, lastSubPosDetail, 0); // 生成一条平仓明细
						subPositionDetailRepository.delete(lastSubPosDetail); // 删除持仓明细表数据
						// 当日的平仓盈亏清零
						TradeProfitloss temPro = tradeProfitlossRepository.findByQuery(settleDate,
								tmpTrade.getInstClientID(), lastSubPosDetail.getSubAccountID(),
								lastSubPosDetail.getTradeID());
						if (temPro != null) {
							temPro.setTradeProfitloss(new BigDecimal("0"));
							tradeProfitlossRepository.save(temPro);
						}
						tmpTrade.setVolume(tmpTrade.getVolume().subtract(lastSubPosDetail.getPosition())); // 成交数量=成交数量-持仓数量
						if (tmpTrade.getVolume().compareTo(BigDecimal.ZERO) == 0) { // 成交数量等于持仓数量,全部平仓
							break;
						}
					} else {
						// Partial close with flag 1: close detail for the trade volume, trade
						// money cut pro rata, remainder repriced, and the trade volume set to
						// zero.
						generateSubOffsetDetail(settleDate, tmpTrade, lastSubPosDetail, 1);// 生成一条一平明细
						BigDecimal oldPosition = lastSubPosDetail.getPosition();
						BigDecimal residuePosition = oldPosition.subtract(tmpTrade.getVolume());
						lastSubPosDetail.setTradeMoney(lastSubPosDetail.getTradeMoney().divide(oldPosition, 3, BigDecimal.ROUND_HALF_UP).multiply(residuePosition).setScale(3, BigDecimal.ROUND_HALF_UP));
						lastSubPosDetail.setPosition(residuePosition);// 持仓数量=持仓数量-交易数量
						generateSubPosDetail(settleDate, tmpTrade, lastSubPosDetail, 0);// 生成新的一条持仓明细
						tmpTrade.setVolume(BigDecimal.ZERO);// 成交数量=0
						break;
					}
				}
			}
		}
		majorLogRepository.save(majorLogList);
		// Progress 60 marks the end of the trade loop; untouched details are priced next so they
		// use today's prices and margin rules.
		SettleDataService.EXECUTE_PROGRESS = 60;// 数据处理完
		message = "【清算过账】 开始计算当日无成交持仓明细的盈亏和保证金";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		calcRestSubPosDetail(settleDate);// 计算当日无成交持仓明细的盈亏和保证金
		subPositionDetailRepository.updateEndTradeDatePositionMargin(settleDate);// 更新持仓明细初始持仓保证金为结算后持仓保证金
	}

    /**
     * 计算子账户锁仓保证金
     *
     * @param settleDate
     */
    private void calcSubLockMargin(String settleDate) {
        // Charges locked positions at a fixed amount: per lock row the locked volume is the
        // smaller of long and short, e.g. long 5 and short 3 lock 3. Details of that sub-account,
        // exchange and product are then walked in query order; buy details carry the fixed lock
        // amount for their locked lots and sell details drop margin on theirs.
        List<TmpLockPosition> list = subPositionDetailRepository.findLockPosition(settleDate);
        for (TmpLockPosition tmpLockPosition : list) {
            // Ties pick the long position, which then equals the short one.
            if (tmpLockPosition.getLongPosition().compareTo(tmpLockPosition.getShortPosition()) > 0) {
                tmpLockPosition.setLockPosition(tmpLockPosition.getShortPosition());
            } else {
                tmpLockPosition.setLockPosition(tmpLockPosition.getLongPosition());
            }
            List<SubPositionDetail> subPosDetailList = subPositionDetailRepository
                    .findBySettleDateAndSubAccountIDAndExchIDAndProductID(tmpLockPosition.getSettleDate(),
                            tmpLockPosition.getSubAccountID(), tmpLockPosition.getExchID(), tmpLockPosition.getProductID());

            // Separate counters track how much of the lock each side still has to absorb.
            BigDecimal longLockPosition = new BigDecimal(tmpLockPosition.getLockPosition().toString());
            BigDecimal shortLockPosition = new BigDecimal(tmpLockPosition.getLockPosition().toString());

            for (SubPositionDetail tmpSubPosDetail : subPosDetailList) {
                if (tmpSubPosDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                    // A buy detail at least as large as the lock left keeps its origin margin per
                    // lot on the unlocked part and pays the lock amount on the rest. Example: 5
                    // lots, origin margin 5000, lock 3, amount 100: 1000 × 2 + 300 = 2300.00.
                    if (tmpSubPosDetail.getPosition().compareTo(longLockPosition) >= 0) {
                        tmpSubPosDetail.setMargin(tmpSubPosDetail.getOriginMargin()
                                .divide(tmpSubPosDetail.getPosition(), 3, BigDecimal.ROUND_HALF_UP)
                                .multiply(tmpSubPosDetail.getPosition().subtract(longLockPosition))
                                .setScale(2, BigDecimal.ROUND_HALF_UP));
                        tmpSubPosDetail.setMargin(tmpSubPosDetail.getMargin()
                                .add(longLockPosition.multiply(tmpLockPosition.getLockMarginAmt()))
                                .setScale(2, BigDecimal.ROUND_HALF_UP));
                        longLockPosition = new BigDecimal(0);
                    } else {
                        // A smaller buy detail is wholly locked at the fixed amount, e.g. 2 lots ×
                        // 100 = 200.00, and the lock left shrinks by 2.
                        tmpSubPosDetail.setMargin(tmpSubPosDetail.getPosition().multiply(tmpLockPosition.getLockMarginAmt())
                                .setScale(2, BigDecimal.ROUND_HALF_UP));
                        longLockPosition = longLockPosition.subtract(tmpSubPosDetail.getPosition());
                    }
                } else {
                    // Sell details pay only for unlocked lots; a wholly locked one is set to zero
                    // margin.
                    if (tmpSubPosDetail.getPosition().compareTo(shortLockPosition) >= 0) {
                        tmpSubPosDetail.setMargin(tmpSubPosDetail.getOriginMargin()
                                .divide(tmpSubPosDetail.getPosition(), 3, BigDecimal.ROUND_HALF_UP)
                                .multiply(tmpSubPosDetail.getPosition().subtract(shortLockPosition))
                                .setScale(2, BigDecimal.ROUND_HALF_UP));
                        shortLockPosition = new BigDecimal(0);
                    } else {
                        tmpSubPosDetail.setMargin(new BigDecimal(0));
                        shortLockPosition = shortLockPosition.subtract(tmpSubPosDetail.getPosition());
                    }
                }
                subPositionDetailRepository.save(tmpSubPosDetail);
                // Stops once both sides have used up the locked volume.
                if (longLockPosition.compareTo(new BigDecimal(0)) == 0 && shortLockPosition.compareTo(new BigDecimal(0)) == 0) {
                    break;
                }
            }
        }
    }

    private void generateSubPosition(String settleDate) {
        // Builds per-instrument sub-account positions from the day's details, then writes closed
        // profit and premium onto them. A position missing for a close is created so the closed
        // profit still has a row.
        String message = "【清算过账】 开始计算汇总持仓信息";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        //1、按持仓明细生成子账户持仓信息
        int count = subPositionRepository.generateSubPosition(settleDate);
        // 程序处理过程
        message = "【清算过账】 计算汇总持仓信息处理持仓明细数据【" + count + "】条";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        // 2、根据平仓明细计算平仓盈亏
        //获取子账户平仓盈亏
        List<TmpSubPosition> list = subOffsetDetailRepository.findOffsetSubPos(settleDate);
        // 程序处理过程
        message = "【清算过账】 计算汇总持仓信息处理平仓明细数据【" + list.size() + "】条";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        //更新子账户平仓盈亏
        for (TmpSubPosition tmpSubPosition : list) {
            SubPosition subPosition = subPositionRepository.findBySettleDateAndInstClientIDAndSubAccountIDAndExchIDAndProductIDAndInstrumentIDAndTradeType(
                    tmpSubPosition.getSettleDate(), tmpSubPosition.getInstClientID(), tmpSubPosition.getSubAccountID()
                    , tmpSubPosition.getExchID(), tmpSubPosition.getProductID(), tmpSubPosition.getInstrumentID()
                    , tmpSubPosition.getTradeType());
            // An instrument fully closed today has no row from the details, so one is created with
            // the close's keys.
            if (subPosition == null) {
                // 新增子账户持仓表
                subPosition = new SubPosition(settleDate);
                subPosition.setInstClientID(tmpSubPosition.getInstClientID());
                subPosition.setSubAccountID(tmpSubPosition.getSubAccountID());
                subPosition.setExchID(tmpSubPosition.getExchID());
                subPosition.setProductID(tmpSubPosition.getProductID());
                subPosition.setInstrumentID(tmpSubPosition.getInstrumentID());
                subPosition.setInnerAccountID(tmpSubPosition.getInnerAccountID());
                subPosition.setTradeType(tmpSubPosition.getTradeType());
            }
            // Total profit = position profit + closed profit, e.g. 600 + (−200) = 400.00; position
            // profit comes from the generated row or the new row's starting value.
            subPosition.setOffsetProfitloss(tmpSubPosition.getProfitloss());
            subPosition.setProfitloss(subPosition.getPositionProfitloss().add(subPosition.getOffsetProfitloss()
            ).setScale(2, BigDecimal.ROUND_HALF_UP));
            subPosition.setOffsetProfitlossByTrade(tmpSubPosition.getProfitlossByTrade());
            subPositionRepository.save(subPosition);
        }
        // 子账户权利金收支
        List<TmpSubPosition> primeumList = subOffsetDetailRepository.findOffsetSubPosPremium(settleDate);
        // Premium sums are keyed date-client-sub-account-exchange-instrument-tradeType with dashes
        // and no product ID; positions without an entry keep their premium unchanged.
        Map<String, TmpSubPosition> primeumMap = new HashMap<>();
        for (TmpSubPosition entity : primeumList) {
            primeumMap.put(entity.getSettleDate() + "-" + entity.getInstClientID() + "-"
                    + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + entity.getInstrumentID() + "-" + entity.getTradeType(),
                    entity);
        }
        // All positions the repository returns for the date are updated in memory and saved
        // together.
        List<SubPosition> subPositionList = subPositionRepository.findBySettleDay4Risk(settleDate);
        for (SubPosition entity : subPositionList) {
            // Key built the same way as the premium map so each position finds its own
            // instrument's premium.
            if (primeumMap.containsKey(entity.getSettleDate() + "-" + entity.getInstClientID() + "-"
                    + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + entity.getInstrumentID() + "-" + entity.getTradeType())) {
                TmpSubPosition tmpSubPosition = primeumMap.get(entity.getSettleDate() + "-" + entity.getInstClientID() + "-"
                        + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                        + entity.getInstrumentID() + "-" + entity.getTradeType());
                entity.setPremiumIn(tmpSubPosition.getPremiumIn());
                entity.setPremiumOut(tmpSubPosition.getPremiumOut());
            }
        }
        subPositionRepository.save(subPositionList);

        // 程序处理过程
        message = "【清算过账】 计算汇总持仓信息完成";
        SettleDataService.EXECUTE_PROGRESS = 85;
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
    }

    /**
     * 计算大边保证金
     *
     * @param settleDate
     */
    private void calcSubSingleEdgeMargin(String settleDate) {
        // 程序开始
        String message = "【清算过账】 开始计算大边保证金";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        // Margin trims run first per product group and then per instrument; both read the lot
        // counts in usedPosition of the rows their queries return.
        List<TmpSingleEdgePosition> list = dailySettleRepository.getSubSingleEdgePosition(settleDate);
        // 程序处理过程
        message = "【清算过账】 计算大边保证金获取品种大边保证金待处理数据【" + list.size() + "】条";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        // reCalMargin false selects the current-day row query.
        this.calProductSingleEdge(settleDate, list, false);
        List<TmpSingleEdgePosition> singInsLists = dailySettleRepository.getInsSubSingleEdgePosition(settleDate);
        // 程序处理过程
        message = "【清算过账】 计算大边保证金获取合约大边保证金待处理数据【" + singInsLists.size() + "】条";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        this.calInstrumentSingleEdge(settleDate, singInsLists);
        // 程序处理过程
        message = "【清算过账】 计算大边保证金完成";
        SettleDataService.EXECUTE_PROGRESS = 80;
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
    }

    /**
     * For each product group, flag is "0" when the short side's margin is larger and "1" otherwise
     * (ties give "1"), and it is passed to the row query. reCalMargin picks the query variant
     * named for last-day margin. Each returned detail then keeps origin margin only for its
     * usedPosition lots: 3000 on 3 lots with 2 used gives 2000.000, and no used lots give zero.
     */
    @Override
    public void calProductSingleEdge(String settleDate, List<TmpSingleEdgePosition> list, Boolean reCalMargin) {
        for (TmpSingleEdgePosition tmpSingleEdgePosition : list) {
            // 多空方向
            String flag = "1";
            if (tmpSingleEdgePosition.getShortMargin().compareTo(tmpSingleEdgePosition.getLongMargin()) > 0) {
                flag = "0";
            }
            List<SubPositionDetail> subPositionDetailList = new ArrayList<>();

            if (reCalMargin) {
                subPositionDetailList = dailySettleRepository.selectSubLastSingleEdgeMargin(settleDate, tmpSingleEdgePosition.getInstClientID()
                        , tmpSingleEdgePosition.getSubAccountID(), tmpSingleEdgePosition.getProductGroupID()
                        , flag, tmpSingleEdgePosition.getTradeType());
            } else {
                subPositionDetailList = dailySettleRepository.selectSubSingleEdgeMargin(settleDate, tmpSingleEdgePosition.getInstClientID()
                        , tmpSingleEdgePosition.getSubAccountID(), tmpSingleEdgePosition.getProductGroupID()
                        , flag, tmpSingleEdgePosition.getTradeType());
            }

            // 根据排序的数据，进行保证金分摊
            for (SubPositionDetail subPositionDetail : subPositionDetailList) {
                if (subPositionDetail.getUsedPosition().compareTo(BigDecimal.ZERO) > 0) {
                    subPositionDetail.setMargin(
                            subPositionDetail.getOriginMargin()
                                    .divide(subPositionDetail.getPosition(), 3, BigDecimal.ROUND_HALF_UP)
                                    .multiply(subPositionDetail.getUsedPosition())
                                    .setScale(3, BigDecimal.ROUND_HALF_UP)
                    );
                } else {
                    subPositionDetail.setMargin(BigDecimal.ZERO);
                }
            }
            subPositionDetailRepository.save(subPositionDetailList);
        }
    }

    /**
     * Same trim per instrument and exchange, with the current-day query in every case; e.g.
     * originMargin 1500 on 3 lots with 1 used becomes 500.000.
     */
    @Override
    public void calInstrumentSingleEdge(String settleDate, List<TmpSingleEdgePosition> singInsLists) {
        for (TmpSingleEdgePosition tmpSingleEdgePosition : singInsLists) {
            // 多空方向
            String flag = "1";
            if (tmpSingleEdgePosition.getShortMargin().compareTo(tmpSingleEdgePosition.getLongMargin()) > 0) {
                flag = "0";
            }

            List<SubPositionDetail> subPositionDetailList = new ArrayList<>();

            subPositionDetailList = dailySettleRepository.selectInsSubSingleEdgeMargin(settleDate,
                    tmpSingleEdgePosition.getInstClientID(), tmpSingleEdgePosition.getSubAccountID(),
                    tmpSingleEdgePosition.getInstrumentID(), tmpSingleEdgePosition.getExchID()
                    , flag, tmpSingleEdgePosition.getTradeType());

            // 根据排序的数据，进行保证金分摊
            for (SubPositionDetail subPositionDetail : subPositionDetailList) {
                if (subPositionDetail.getUsedPosition().compareTo(BigDecimal.ZERO) > 0) {
                    subPositionDetail.setMargin(subPositionDetail.getOriginMargin()
                            .divide(subPositionDetail.getPosition(), 3, BigDecimal.ROUND_HALF_UP)
                            .multiply(subPositionDetail.getUsedPosition())
                            .setScale(3, BigDecimal.ROUND_HALF_UP)
                    );
                } else {
                    subPositionDetail.setMargin(BigDecimal.ZERO);
                }
            }
            subPositionDetailRepository.save(subPositionDetailList);
        }
    }

	
	/**
	 * Inner-account counterpart of generateSubPosDetail. Profit is computed for every product type
	 * here, but margin only for futures and deferred products; the product margin rule is fetched
	 * first for every type, so a missing rule fails with code 7 even for positions that get no
	 * margin.
	 */
	private void generatePosDetail(String settleDate, Trade tmpTrade, PositionDetail tmpPositionDetail, int flag) throws ServiceException{
	    if(flag == 1){
	        // flag 1 builds a new detail from the trade; flag 0 only refreshes prices and option
	        // attributes on a detail whose position the caller already cut.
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
	    // Per-trade profit: sign × (settle − open) × multiplier × position, e.g. buy 1 lot from
	    // 4000 to 4050 at multiplier 10 is 500.00.
	    tmpProfitloss = tmpProfitloss.multiply(tmpPositionDetail.getSettlePrice().subtract(tmpPositionDetail.getOpenPrice()).multiply(new BigDecimal(tmpPositionDetail.getVolumeMultiple().longValue())).multiply(tmpPositionDetail.getPosition()).setScale(2,BigDecimal.ROUND_HALF_UP)); 
	    tmpPositionDetail.setProfitlossByTrade(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
	    //逐日盯市盈亏
	    if(flag == 1){
            tmpPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2,BigDecimal.ROUND_HALF_UP));
        }else{
            // Detail opened today: dated profit equals per-trade profit; older: measured from the
            // previous settle.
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
	    try {
	        // Any lookup failure is logged and rethrown.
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
        // Margin = position × (settle × multiplier × rate rounded to 3 places + fixed amount);
        // other product types keep whatever margin the detail already had.
        if(tmpPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0 || tmpPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0){
            tmpPositionDetail.setMargin(tmpPositionDetail.getPosition().multiply(tmpPositionDetail.getSettlePrice().multiply(new BigDecimal(tmpPositionDetail.getVolumeMultiple().longValue())).multiply(marginRate).setScale(3,BigDecimal.ROUND_HALF_UP).add(marginAmt)).setScale(3,BigDecimal.ROUND_HALF_UP));
            tmpPositionDetail.setOriginMargin(tmpPositionDetail.getMargin());
        }   	    
	    positionDetailRepository.save(tmpPositionDetail);
	}
	
	private void generateOffsetDetail(String settleDate,Trade tmpTrade, PositionDetail tmpPositionDetail, int flag){
	    // Inner-account close detail; flag 1 takes the trade volume (partial close), otherwise the
	    // whole detail. Profit is computed for every product type, with a buy close carrying sign
	    // −1.
	    OffsetDetail tmpOffsetDetail = new OffsetDetail(settleDate,tmpPositionDetail.getExchID(),tmpPositionDetail.getProductID(),tmpPositionDetail.getInstrumentID(),tmpPositionDetail.getInnerAccountID(),tmpTrade.getTradeId(),tmpTrade.getDirection(),tmpTrade.getTradePrice(),tmpPositionDetail.getOpenPrice(),flag == 1 ? tmpTrade.getVolume() : tmpPositionDetail.getPosition(),tmpTrade.getSettlePrice(),tmpTrade.getLastSettlePrice(),tmpPositionDetail.getTradeID(),tmpPositionDetail.getClientID(),tmpPositionDetail.getCurrency(),tmpTrade.getTradeingDate(),tmpTrade.getVolumeMultiple(),tmpTrade.getProductType(),tmpTrade.getOptionSeriesID(),tmpTrade.getOptionType(),tmpTrade.getStrikePrice());
	    //逐笔盯市盈亏
        BigDecimal tmpProfitloss = null;       
        if(tmpOffsetDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue())==0){
            tmpProfitloss = new BigDecimal(-1);
        }else{
            tmpProfitloss = new BigDecimal(1);
        }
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
	        // For "LME", closed per-trade profit accumulates into one undue row per date, inner
	        // account, exchange, product and instrument. No per-trade profit row is written at
	        // this level.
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
	 * Reprices inner-account details no trade touched: per-trade profit from the open price and
	 * dated profit from the previous settle, then margin for futures and deferred products with
	 * the product margin rule.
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
	 * Inner-account detail build. Net-position trades are matched against details of the same
	 * inner account, exchange, product and instrument and netted as in calcSubDetails; then
	 * calcRestPosDetail reprices the rest.
	 */
	private void calcDetails(String settleDate) throws ServiceException {
		//产生新持仓明细
		positionDetailRepository.insertNewPositionDetail(settleDate);

		List<Trade> tradeList = dailySettleRepository.getTradeDetail(settleDate);
        for(Trade tmpTrade : tradeList){
            // Trades of other position types are skipped; only net-position trades change
            // inner-account details.
            if(tmpTrade.getPositionType().compareTo(PositionTypeEnum.CN_NET_POS.getStringValue()) == 0){
                List<PositionDetail> tmpPosDetailList = positionDetailRepository.findPosDetail(tmpTrade.getTradeDate(),tmpTrade.getInnerAccountID(),tmpTrade.getExchangeId(),tmpTrade.getProductID(),tmpTrade.getInstrumentId(),null);
                if(tmpPosDetailList.isEmpty()){
                    //没有持仓   
                    generatePosDetail(settleDate, tmpTrade, new PositionDetail(),1);                    
                }else{
                    int flag = 1;
                    for(PositionDetail lastPosDetail : tmpPosDetailList){
                        if(lastPosDetail.getDirection().compareTo(tmpTrade.getDirection()) == 0){
                            //向上累加持仓
                            break;
                        }else{
                            // Partial close: the detail shrinks by the trade volume and is
                            // repriced with flag 0; full close deletes it and carries the
                            // remainder on.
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
                    // Leftover volume after netting opens a new detail in the trade's direction.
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
	
	private void calcLockMargin(String settleDate) {
		// Inner-account lock margin with the same rules as calcSubLockMargin; the lock row's
		// sub-account ID is passed as the inner account ID for the detail lookup.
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
						// Same arithmetic as the sub-account lock: 5 lots, origin 5000, lock 3,
						// amount 100 gives 2300.00.
						tmpPosDetail.setMargin(tmpPosDetail.getOriginMargin().divide(tmpPosDetail.getPosition(),3,BigDecimal.ROUND_HALF_UP).multiply(tmpPosDetail.getPosition().subtract(longLockPosition)).setScale(2,BigDecimal.ROUND_HALF_UP));
						tmpPosDetail.setMargin(tmpPosDetail.getMargin().add(longLockPosition.multiply(tmpLockPosition.getLockMarginAmt())).setScale(2,BigDecimal.ROUND_HALF_UP));
						longLockPosition = new BigDecimal(0);
					}else{
						tmpPosDetail.setMargin(tmpPosDetail.getPosition().multiply(tmpLockPosition.getLockMarginAmt()).setScale(2,BigDecimal.ROUND_HALF_UP));
						longLockPosition = longLockPosition.subtract(tmpPosDetail.getPosition());
					}
				}else{
					//卖
					if(tmpPosDetail.getPosition().compareTo(shortLockPosition) >= 0){						
						// Sell details pay only for unlocked lots, with no lock amount.
						tmpPosDetail.setMargin(tmpPosDetail.getOriginMargin().divide(tmpPosDetail.getPosition(),3,BigDecimal.ROUND_HALF_UP).multiply(tmpPosDetail.getPosition().subtract(shortLockPosition)).setScale(2,BigDecimal.ROUND_HALF_UP));
						shortLockPosition = new BigDecimal(0);
					}else{
						tmpPosDetail.setMargin(new BigDecimal(0));
						shortLockPosition = shortLockPosition.subtract(tmpPosDetail.getPosition());
					}
				}
				positionDetailRepository.save(tmpPosDetail);
				if(longLockPosition.compareTo(new BigDecimal(0)) == 0 && shortLockPosition.compareTo(new BigDecimal(0)) == 0){
					break;
				}
			}
		}
	}
	
	/**
	 * Inner-account positions: generated from details, then closed profit written per inner
	 * account, exchange, product and instrument, with missing rows created so closed-only
	 * instruments still get one.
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
            position.setOffsetProfitloss(tmpSubPosition.getProfitloss());
            // Total profit = position profit + closed profit, rounded to cents.
            position.setProfitloss(position.getPositionProfitloss().add(position.getOffsetProfitloss()).setScale(2,BigDecimal.ROUND_HALF_UP));
            positionRepository.save(position);
        }
	}

	/**
	 * Replaces the day's current trades: existing rows for settleDate are deleted, then trades
	 * from getOperTrade are stamped with settleDate and renumbered from 1 in list order, e.g.
	 * three trades get IDs 1, 2 and 3.
	 */
	private void copyCurrTrade(String settleDate) {
		// 先将当前成交表中该日期的成交记录删除
		this.dailySettleRepository.deleteCurrTrade(settleDate);
		// 获取成交数据
		List<Trade> list = this.dailySettleRepository.getOperTrade();
		int tradeID = 1;
		for (Trade trade : list) {// 把成交记录重新编号后插入到当前成交表
			trade.setTradeDate(settleDate);
			trade.setTradeId(new BigDecimal(tradeID++));
			this.tradeRepository.save(trade);
		}
	}

	/**
	 * 备份当日交易数据至历史数据，清空风控权限临时数据失败时返回true，否则返回false
	 */
	@Override
	public boolean copyCurrToHisData(String settleDate) {
		// Copies the day's data into history. Each history table is first cleared for settleDate
		// and then refilled from current data, so running it twice for one date replaces the
		// earlier backup rather than duplicating it. Progress runs from 0 to 100 in steps of ten.
		SettleDataService.EXECUTE_PROGRESS = 0;
		boolean flag = false;

		String message = "【历史数据备份】 开始";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		// 删除同交易日的历史数据
		int delCountOrder = this.dailySettleRepository.deleteHisOrder(settleDate);
		// 删除同一交易日的委托数据
		message = "【历史数据备份】 删除【" + settleDate + "】备份的委托数据【" + delCountOrder + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 10;
		int delTradeCount = this.dailySettleRepository.deleteHisTrade(settleDate);
		// 删除同一交易日的成交数据
		message = "【历史数据备份】 删除【" + settleDate + "】备份的成交数据【" + delTradeCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 20;
		int delPosiCount = this.dailySettleRepository.deleteHisPosition(settleDate);
		// 删除同一交易日的持仓数据
		message = "【历史数据备份】 删除【" + settleDate + "】备份的持仓数据【" + delPosiCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		this.dailySettleRepository.deleteHisFundNetValue(settleDate);
		int delAccCount = this.dailySettleRepository.deleteHisInvestorAccount(settleDate);
		// 删除同一交易日的资金数据
		message = "【历史数据备份】 删除【" + settleDate + "】备份的资金数据【" + delAccCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		this.dailySettleRepository.deleteHisAdviceOrder(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 30;
		this.dailySettleRepository.deleteHisAdviceOrderAction(settleDate);
		this.dailySettleRepository.deleteHisOTCTrade(settleDate);
		this.dailySettleRepository.deleteHisUserSession(settleDate);
		this.dailySettleRepository.deleteHisCombPosition(settleDate);
		this.dailySettleRepository.deleteHisExecOrder(settleDate);
		this.dailySettleRepository.deleteHisOptionSelfClose(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 40;
		// HIS_EXECORDERINSERTFAILED
		this.dailySettleRepository.deleteHisExecOrderInsertFailed(settleDate);

		this.hisFundNetValueService.delHisFundNetValueByTradingday(settleDate);
		this.hisRiskWarnResultRepository.deleteHisRiskWarnResultIsHandle(settleDate);
		// 在备份当前数据到历史前，先将风控权限表的临时数据清空
		try {
			// If clearing the risk action table fails, the error is logged and true is returned at
			// once; the history rows for the date have already been deleted and none are inserted.
			this.riskActionDetailRepository.deleteAll();
		} catch (Exception e) {
			message = "【历史数据备份】 清楚风控权限临时数据异常，请联系管理员！原因：" + e.getMessage();
			this.majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

			return true;
		}
		SettleDataService.EXECUTE_PROGRESS = 50;
		
		this.dailySettleRepository.deleteHisOrderInsertFailed(settleDate);

		// Inserts start here, after every delete; counts for orders, trades and capital are
		// logged.
		int saveOrderCount = this.dailySettleRepository.insertCurrOrder(settleDate);
		// 备份委托数据
		message = "【历史数据备份】 备份【" + settleDate + "】的委托数据【" + saveOrderCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		int saveTradeCount = this.dailySettleRepository.insertCurrTrade(settleDate);
		// 备份成交数据
		message = "【历史数据备份】 备份【" + settleDate + "】的成交数据【" + saveTradeCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

		this.dailySettleRepository.insertCurrFundNetValue(settleDate);
		int saveAccCount = this.dailySettleRepository.insertCurrInvestorAccount(settleDate);
		// 备份资金数据
		message = "【历史数据备份】 备份【" + settleDate + "】的资金数据【" + saveAccCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		this.dailySettleRepository.insertCurrAdviceOrder(settleDate);
		this.dailySettleRepository.insertCurrAdviceOrderAction(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 60;
		this.dailySettleRepository.insertCurrOTCTrade(settleDate);
		this.dailySettleRepository.insertCurrUserSession(settleDate);
		this.dailySettleRepository.insertCurrCombPosition(settleDate);
		this.dailySettleRepository.insertCurrExecOrder(settleDate);
		this.dailySettleRepository.insertCurrOptionSelfClose(settleDate);
		this.dailySettleRepository.insertCurrExecOrderInsertFailed(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 70;
		this.hisFundNetValueService.saveHisFundNetValueByTradingday(settleDate);
		this.hisRiskWarnResultRepository.saveHisRiskWarnResult(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 80;
		this.dailySettleRepository.insertCurrOrderInsertFailed(settleDate);
		// 获取持仓数据
		List<HisPosition> list = this.dailySettleRepository.getHisPosition();
		// Positions are read before progress 90; the loop then saves each one to history under
		// settleDate.
		SettleDataService.EXECUTE_PROGRESS = 90;
		// 加密持仓并补充最新价后保存
		for (HisPosition hisPosition : list) {
			hisPosition.setSettleDate(settleDate);// 并且修改结算日期
			// Each position gets a fresh salt and is encrypted from its text form; an encryption
			// failure is only logged and the row is still saved.
			try {
				// 加密
				String salt = PBECryptUtil.initSalt();
				String key = "PBE_KEY_PLACEHOLDER";
				String enPos = PBECryptUtil.encrypt(Double.toString(hisPosition.getPosition()), key, salt);
				hisPosition.setEncryptPosition(enPos);
			} catch (Exception e) {
				logger.error(e);
			}

			// Last price comes from the first market-data row, preferring column 1 and falling
			// back to column 0; with no row or both null the position keeps its own value.
			List<Object[]> priceList = this.operMarketDataRepository.findPrice(hisPosition.getExchID(),
					hisPosition.getInstrumentID());
			if (!priceList.isEmpty()) {
				if (priceList.get(0)[1] != null) {
					hisPosition.setLastPrice(Double.parseDouble(priceList.get(0)[1].toString()));
				} else if (priceList.get(0)[0] != null) {
					hisPosition.setLastPrice(Double.parseDouble(priceList.get(0)[0].toString()));
				}
			}

			this.hisPositionRepository.save(hisPosition);
		}
		message = "【历史数据备份】 备份【" + settleDate + "】的持仓数据【" + list.size() + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

		message = "【历史数据备份】 完成";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		// Reaching the end returns false, meaning success.
		SettleDataService.EXECUTE_PROGRESS = 100;
		return flag;
	}

	// 计算base_account_capital 风险率（保证金/期末权益）
	private void generateSubBaseAccountCapital(String settleDate) {

		// Risk value for base-currency rows = total margin / final interest, four places, half-up
		// (mode 4), e.g. 3000 / 12000 = 0.2500; zero or negative final interest records 10 instead
		// of dividing.
		List<BaseAccountCapital> list = this.dailySettleRepository.getSubBaseAccountCapital(settleDate);
		for (BaseAccountCapital baseAccountCapital : list) {
			if (baseAccountCapital.getFinalInterest().compareTo(BigDecimal.ZERO) <= 0) {
				baseAccountCapital.setRiskValue(new BigDecimal(10));
			} else {
				baseAccountCapital.setRiskValue(
						baseAccountCapital.getTotalMargin().divide(baseAccountCapital.getFinalInterest(), 4, 4));
			}
			this.baseAccountCapitalRepository.save(baseAccountCapital);
		}
	}

	// 获取递延费率，并更新到系统中
	private void copyDeferredFeeRate(String settleDate) {

		// Upserts deferred fee rates: each incoming rate looks for a setting by its trade date,
		// exchange and instrument ID (stored as product ID); found rows get the new rate and
		// direction, new rows are dated settleDate.
		List<OperSGEDeferRate> list = this.dailySettleRepository.getOperSGEDeferRate(settleDate);
		if (null != list && !list.isEmpty()) {
			String message = "【清算过账】 获取下场递延费率信息【" + list.size() + "】条";
			this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		}
		for (OperSGEDeferRate operDeferRate : list) {
			DeferredFeeSet deferredFeeSet = this.deferredFeeSetRepository
					.findBySettleDateAndExchIDAndProductID(operDeferRate.getTradeDate(), operDeferRate.getExchID(),
							operDeferRate.getInstrumentID());
			if (deferredFeeSet == null) {
				deferredFeeSet = new DeferredFeeSet();
				deferredFeeSet.setDeferredFeeRate(operDeferRate.getDeferRate());
				deferredFeeSet.setDirection(operDeferRate.getDirection());
				deferredFeeSet.setExchID(operDeferRate.getExchID());
				deferredFeeSet.setProductID(operDeferRate.getInstrumentID());
				deferredFeeSet.setSettleDate(settleDate);
			} else {
				deferredFeeSet.setDeferredFeeRate(operDeferRate.getDeferRate());
				deferredFeeSet.setDirection(operDeferRate.getDirection());
			}
			this.deferredFeeSetRepository.save(deferredFeeSet);
		}
	}

	/**
	 * 执行日终结算 更新系统状态为【已结算】 失败返回true，成功返回false
	 *
	 * @param settleDate
	 * @throws ServiceException
	 */
	@Override
	public boolean dailySettle(String settleDate, String nextSettleDate) throws ServiceException {
		// Runs the sub-account settlement chain in a fixed order; each step reads rows or static
		// data left by earlier ones. A ServiceException from any step is logged and turns into a
		// return of true, leaving the status unchanged and progress wherever it stopped; other
		// exceptions are not caught here. Success marks the day settled, logs it and returns
		// false.
		SettleDataService.EXECUTE_PROGRESS = 0;
		// flag stays false; failure is signalled by the early return of true instead.
		boolean flag = false;
		try {
			String message = "【清算过账】 开始";
			this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

			// Per-trade profit rows for the day are dropped before any step, so the rows written
			// by the position steps come only from this run.
			SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
			// 在计算投资者手续费前，先将此次的成交盈亏信息删除
			this.tradeProfitlossRepository.deleteBySettleDate(settleDate);
			message = "【清算过账】 清空当日的成交盈亏信息";
			this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			SettleDataService.EXECUTE_PROGRESS = 5;
			// These three are called to cache instruments, fee rules and margin rules in
			// SettleDataService, which calcTradeFee and the margin lookups read, so they come
			// first.
			this.settleFeeAndMarginCheckService.getInstrumentID();// 缓存商品合约

			this.settleFeeAndMarginCheckService.getFeeRate();// 缓存手续费规则数据

			this.settleFeeAndMarginCheckService.getMarginRate(); // 缓存保证金规则数据

			copyDeferredFeeRate(settleDate);// 获取下场递延费率并更新到系统

			SettleDataService.EXECUTE_PROGRESS = 15;

			calcTradeFee(settleDate); // 生成本交易日投资者成交手续费数据


			// Position details must exist before exercise, covered pairing, one-sided trims and
			// position roll-up, which all read them.
			calcSubDetails(settleDate);// 生成成交明细


			calcSubExercis(settleDate); // 生成行权数据


			calcSubComPosition(settleDate); // 生成组合持仓

			calcSubSingleEdgeMargin(settleDate); // 生成单边保证金


			generateSubPosition(settleDate); // 生成持仓

			// Capital runs last, after positions for the day have been generated.
			subMoneySettle(settleDate, nextSettleDate); // 执行子账户清算

		} catch (ServiceException e) {
			logger.info("清算失败", e);
			String message = "【清算过账】 失败";
			this.majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			return true;
		}

		// Reached only when every step succeeded.
		initSysteSettleStatus(settleDate);// 更新系统结算状态为：已结算

		this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DailySettleService.dailySettle", "日终结算",
				settleDate, "交易日【" + settleDate + "】日终结算成功！", OperTypeEnum.CN_INSERT.getStringValue());

		SettleDataService.EXECUTE_PROGRESS = 100;
		return flag;
	}

	/**
	 * 更新系统结算状态为：已结算
	 */
	private void initSysteSettleStatus(String settleDate) {
		// With CN_SETTLESTATUS_SNG a new CN_SETTLESTATUS_ATS row is added; with ATS only its
		// change time is refreshed; any other status is left alone but still logged. Times are
		// HHmmss, e.g. 153012.
		SettleStatus currSettleStatus = this.settleStatusService.findCurrStatus(settleDate);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
		if (currSettleStatus.getSettleStatus().compareTo(SettleStatusEnum.CN_SETTLESTATUS_SNG.getStringValue()) == 0) {
			// 第一次日终结算
			SettleStatus settleStatus = new SettleStatus();
			settleStatus.setSettleDate(settleDate);
			settleStatus.setSettleStatus(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue());
			Date now = new Date();
			settleStatus.setChangeTime(timeFormat.format(now));
			this.settleStatusService.add(settleStatus);
		} else if (currSettleStatus.getSettleStatus().compareTo(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue()) == 0) {
			// 非第一次日终结算
			Date now = new Date();
			currSettleStatus.setChangeTime(timeFormat.format(now));
			this.settleStatusService.update(currSettleStatus);
		}
		String message = "【清算过账】 【" + settleDate + "】日结算状态已更新为已结算！";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
	}

	/** 资金计算
	 * 
	 */
	public void moneySettle(String settleDate) throws ServiceException {

		// Inner-account capital run. The day's status must be CN_SETTLESTATUS_SNG or
		// CN_SETTLESTATUS_ATS, else error code 4. It rebuilds capital rows for the date from
		// positions, adds rows for accounts without positions and zero rows for new accounts, then
		// computes each row's money figures, writes due and undue profit, and updates the status
		// as initSysteSettleStatus does.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

		SettleStatus currSettleStatus = settleStatusService.findCurrStatus(settleDate);
		if (!((currSettleStatus.getSettleStatus().compareTo(SettleStatusEnum.CN_SETTLESTATUS_SNG.getStringValue()) == 0)
				|| (currSettleStatus.getSettleStatus()
						.compareTo(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue()) == 0))) {
			System.out.println("当前结算状态不为结算处理或结算完成");
			throw new ServiceException(4, "当前结算状态不为结算处理或结算完成");
		}


		//删除当前结算日的资金账户记录
		accountCapitalQueryRepository.deleteCurrAccountCapital(settleDate);

		// 重新计算资金账户交易费用和持仓盈亏
		List<AccountCapital> list = positionRepository.generateAccountCapital(settleDate);
		// Fee and remaining fee are copied from the day's sums when present.
		for (AccountCapital accountCapital : list) {
			AccountCapital tmpAccountCapital = dailySettleRepository.getAccountSumFee(accountCapital.getSettleDate(),
					accountCapital.getInnerAccountID());
			if (tmpAccountCapital != null) {
				accountCapital.setTradeFee(tmpAccountCapital.getTradeFee());
				accountCapital.setRemainFee(tmpAccountCapital.getRemainFee());
			}
			accountCapitalQueryRepository.save(accountCapital);
		}
		accountCapitalQueryRepository.generateNoPosCapital(settleDate);

		// 生成新开账户
		String instClientID = (String) session.getAttribute("instClientID");
		// New accounts are found for the client taken from session and start with all-zero
		// capital.
		List<CapitalAccount> accountlist = capitalAccountRepository.findNewCapitalAccount(settleDate, instClientID);
		if (!accountlist.isEmpty()) {
			for (CapitalAccount capitalAccount : accountlist) {
				AccountCapital newAccountCapital = new AccountCapital(settleDate, capitalAccount.getInnerAccountID(), 0.0,
						0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
						0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);

				accountCapitalQueryRepository.save(newAccountCapital);
			}
		}

		// Reads back every capital row of the date, including those just created.
		list = accountCapitalQueryRepository.findCurrAccountCapital(settleDate);
		for (AccountCapital accountCapital : list) {
			//1，查对应的融通资金，出入金，账户当日资金等数据进行资金计算

			// 1）担保资金 
			MortMoney mortMoney = mortMoneyService
					.findBySettleDateAndInnerAccountId(accountCapital.getSettleDate(), accountCapital.getInnerAccountID());
			// Collateral and funding default to zero when no record exists for the date and
			// account.
			if (mortMoney == null) {
				accountCapital.setMortAvailMoney(BigDecimal.ZERO);
			} else {
				accountCapital.setMortAvailMoney(mortMoney.getMortEffectMoney());
			}

			// 2）融资余额 
			WithFunding withFunding = withFundingService
					.findByPK(accountCapital.getSettleDate(), accountCapital.getInnerAccountID());
			if (withFunding == null) {
				accountCapital.setWithFunding(BigDecimal.ZERO);
			} else {
				accountCapital.setWithFunding(withFunding.getWithFunding());
			}

			//3,出入金信息汇总后，直接计算得出总资金、资金汇总
			//3.1）出入金模块信息汇总 
			TmpSumMoneyIO moneyIO = moneyIORepository.getSumMoneyIO(settleDate, accountCapital.getInnerAccountID());
			// Without a money-movement sum the row keeps its generated money in, out and inner
			// movement.
			if (moneyIO != null) {
				accountCapital.setMoneyIn(moneyIO.getMoneyIn());
				accountCapital.setMoneyOut(moneyIO.getMoneyOut());
				accountCapital.setInnerIOMoney(moneyIO.getInnerMoneyIn().subtract(moneyIO.getInnerMoneyOut()));
			}

			//获取上一交易日资金信息，本日资金=上日资金+本日资金变化
			AccountCapital lastAccountCapital = accountCapitalQueryRepository
					.findLastAccountCapital(settleDate, accountCapital.getInnerAccountID());
			// A first-day account starts from zero; otherwise own money, final interest, balance
			// and available money come from the last row, and remaining fee and inner movement are
			// carried forward by adding the last row's values.
			if (lastAccountCapital == null) {
				accountCapital.setLastTotalOwnMoney(BigDecimal.ZERO);
				accountCapital.setLastInterest(BigDecimal.ZERO);
				accountCapital.setLastBalance(BigDecimal.ZERO);
				accountCapital.setLastAvailMoney(BigDecimal.ZERO);
			} else {
				accountCapital.setLastTotalOwnMoney(lastAccountCapital.getTotalOwnMoney());

				accountCapital.setRemainFee(accountCapital.getRemainFee().add(lastAccountCapital.getRemainFee()));
				accountCapital.setInnerIOMoney(
						accountCapital.getInnerIOMoney().add(lastAccountCapital.getInnerIOMoney()));

				accountCapital.setLastInterest(lastAccountCapital.getFinalInterest());
				accountCapital.setLastBalance(lastAccountCapital.getBalance());
				accountCapital.setLastAvailMoney(lastAccountCapital.getAvailMoney());
			}

			// Own money = last own money + in − out + position profit + closed profit + premium in
			// − premium out − trade fee − settle fee − delivery fee, e.g. 10000 + 1000 + 200 − 50
			// − 30 = 11120.00 with other terms zero.
			BigDecimal totalOwnMoney = accountCapital.getLastTotalOwnMoney().add(accountCapital.getMoneyIn())
					.subtract(accountCapital.getMoneyOut()).add(accountCapital.getPositionProfitloss())
					.add(accountCapital.getOffsetProfitloss()).add(accountCapital.getPremiumIn())
					.subtract(accountCapital.getPremiumOut()).subtract(accountCapital.getTradeFee())
					.subtract(accountCapital.getSettleFee()).subtract(accountCapital.getDelivFee());

			accountCapital.setTotalOwnMoney(totalOwnMoney.setScale(2, BigDecimal.ROUND_HALF_UP));

			// Final interest adds collateral and funding to own money, e.g. 11120 + 2000 + 0 =
			// 13120; available money then adds the cumulative inner movement.
			accountCapital.setFinalInterest(accountCapital.getTotalOwnMoney()
					.add(accountCapital.getMortAvailMoney())// 将担保资金计算入总权益
					.add(accountCapital.getWithFunding()));

			//3.2）可用资金结算
			accountCapital.setAvailMoney(accountCapital.getFinalInterest().add(accountCapital.getInnerIOMoney())); //可用资金

			//3.3）保证金结算
			if (accountCapital.getTotalMargin().compareTo(accountCapital.getMortAvailMoney()) > 0) {
				// Margin covered by collateral is the smaller of total margin and available
				// collateral: margin 3000 with collateral 2000 gives 2000.
				accountCapital.setMortMargin(accountCapital.getMortAvailMoney());
			} else {
				accountCapital.setMortMargin(accountCapital.getTotalMargin());
			}

			//3.4)保留资金

			BigDecimal reserve = accountCapital.getFinalInterest().subtract(accountCapital.getTotalMargin());
			// Reserve and balance both equal final interest − total margin, e.g. 13120 − 3000 =
			// 10120.00.
			accountCapital.setReserve(reserve.setScale(2, BigDecimal.ROUND_HALF_UP));
			accountCapital.setBalance(reserve.setScale(2, BigDecimal.ROUND_HALF_UP));

			accountCapitalQueryRepository.save(accountCapital);
		}

		// Due and undue profit are written onto the account row whose inner account ID equals the
		// profit row's sub-account ID; a missing row stops with error code 10 after earlier rows
		// were already saved.
		List<TmpSubProfitloss> subProfitlossList = unduePositionRepository.findTmpProfitloss(settleDate);
		for (TmpSubProfitloss tmpProfitloss : subProfitlossList) {
			AccountCapital tmpAccountCapital = accountCapitalQueryRepository
					.findBySettleDateAndInnerAccountID(settleDate, tmpProfitloss.getSubAccountID());
			if (tmpAccountCapital == null) {
				throw new ServiceException(10, "资金账号:" + tmpProfitloss.getSubAccountID() + "不存在");
			}
			tmpAccountCapital.setDueProfitloss(tmpProfitloss.getDueProfitloss());
			tmpAccountCapital.setUndueProfitloss(tmpProfitloss.getUndueProfitloss());
			accountCapitalQueryRepository.save(tmpAccountCapital);
		}

		//更新结算状态
		if (currSettleStatus.getSettleStatus()
				.compareTo(SettleStatusEnum.CN_SETTLESTATUS_SNG.getStringValue()) == 0) {
			// Same status rule as initSysteSettleStatus: SNG adds an ATS row, ATS only refreshes
			// the change time.
			SettleStatus settleStatus = new SettleStatus();
			settleStatus.setSettleDate(settleDate);
			settleStatus.setSettleStatus(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue());
			Date now = new Date();
			settleStatus.setChangeTime(timeFormat.format(now));
			settleStatusService.add(settleStatus);

		} else if (currSettleStatus.getSettleStatus()
				.compareTo(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue()) == 0) {
			Date now = new Date();
			currSettleStatus.setChangeTime(timeFormat.format(now));
			settleStatusService.update(currSettleStatus);
		}

	}

	/** 结算回退（清除该日当前持仓信息，资金账户信息）
	 * 
	 */
	@Override
	public void settleRollback(String settleDate) throws ServiceException {
		// Undoes settlement for a date. Refused with code 5 when the status is
		// CN_SETTLESTATUS_BFS; otherwise deletes the day's detail, close, undue, position, trade,
		// capital, combination and status rows at both levels, resets the step record to
		// TransactionCheck and adds a fresh BFS status row.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

		SettleStatus currSettleStatus = settleStatusService.findCurrStatus(settleDate);
		if (currSettleStatus.getSettleStatus().compareTo(SettleStatusEnum.CN_SETTLESTATUS_BFS.getStringValue()) == 0) {
			System.out.println("当前结算状态为结算前，无法回退");
			throw new ServiceException(5, "当前结算状态为结算前，无法回退");
		}

		// Sub-account tables go first, then inner-account tables, trades, positions, capital and
		// status; the combination rows and the step record follow.
		subPositionDetailRepository.deleteCurrSubPosDetail(settleDate);
		subOffsetDetailRepository.deleteCurrSubOffsetDetail(settleDate);
		subUnduePositionRepository.deleteCurrSubUnduePosition(settleDate);

		dailySettleRepository.deleteBaseAccountCapital(settleDate); //消除非持仓账户资金

		positionDetailRepository.deleteCurrPositionDetail(settleDate);

		offsetDetailRepository.deleteCurrOffsetDetail(settleDate);

		unduePositionRepository.deleteCurrUnduePosition(settleDate);
		dailySettleRepository.deleteCurrTrade(settleDate);
		subPositionRepository.deleteCurrSubPosition(settleDate);
		positionRepository.deleteCurrPosition(settleDate);
		subAccountCapitalRepository.deleteCurrSubAccountCapital(settleDate);
		accountCapitalQueryRepository.deleteCurrAccountCapital(settleDate);
		settleStatusRepository.deleteCurrSettleStatus(settleDate);

		subCombPositionDetailRepository.deleteCurrCombPositionDetail(settleDate);

		settleStepDetailRepository.initSettleStep(settleDate, SettleStepEnum.TransactionCheck.getStringValue());

		//重写settleStatus
		SettleStatus settleStatus = new SettleStatus();
		// The status row for the date was deleted above, so a new BFS row is added rather than
		// updated.
		settleStatus.setSettleDate(settleDate);
		settleStatus.setSettleStatus(SettleStatusEnum.CN_SETTLESTATUS_BFS.getStringValue());
		Date now = new Date();
		settleStatus.setChangeTime(timeFormat.format(now));
		settleStatusService.add(settleStatus);

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DailySettleService.settleRollback", "结算回退",
				settleDate, "交易日【" + settleDate + "】结算回退成功！", OperTypeEnum.CN_INSERT.getStringValue());
	}

	/** 
	 * 结算
	 */
	@AllowAnonymous // 允许免登陆的调用方式
	public void anonymousDailySettleAuto(String settleDate, String nextSettleDate) throws ServiceException {
		// The boolean result of dailySettle is dropped, so a failed run is visible only through
		// the logs.
		dailySettle(settleDate, nextSettleDate);
	}

	/** 匿名调用结算
	 * 
	 */
	@AllowAnonymous // 允许免登陆的调用方式
	public void dailySettleAuto() throws ServiceException {

		// Both dates come from the system status: getCurrDate is queried once for the next-date
		// lookup and again for the settle date.
		String nextTradeDay = sysCalendarRepository.getNextTradeDate(getCurrDate());
		dailySettle(getCurrDate(), nextTradeDay);

	}

	/** 获取当前日期
	 * 
	 */
	private String getCurrDate() {
		// A null status becomes an empty string, which then flows on as the date.
		String currDate = syncSystemStatusRepository.getSyncSystemStatus();
		if (currDate == null) {
			currDate = "";
		}
		return currDate;
	}

	/**
	 * 将交易类型转换为文字
	 * 
	 * @param tradeType
	 * @return
	 */
	private String transTradeType(String tradeType) {
		// Labels the trade type for error messages after trimming; null, empty or unknown types
		// get the same label as the speculative type.
		String resultString = "投机";

		if (StringUtils.isNotEmpty(tradeType)) {
			if (tradeType.trim().equals(TradeTypeEnum.CN_SPECTRADETYPE.getStringValue())) {
				resultString = "投机";
			} else if (tradeType.trim().equals(TradeTypeEnum.CN_ARBITRADETYPE.getStringValue())) {
				resultString = "套利";
			} else if (tradeType.trim().equals(TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue())) {
				resultString = "套保";
			} else if (tradeType.trim().equals(TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue())) {
				resultString = "做市商";
			}
		}
		return resultString;
	}
}
