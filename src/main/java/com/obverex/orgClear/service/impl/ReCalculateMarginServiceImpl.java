/*
 * Recalculates margins on the previous trade date's positions after investor margin-change
 * commands, then rolls the results up into positions and capital. reCalculateMargin drives the
 * run: it finds the trade date before the system date, resets and fills the static maps,
 * recomputes and saves per-detail margins, recomputes single-edge margins through
 * DailySettleService, and then runs three repository updates. The maps are shared state keyed by
 * dash-joined strings. Later steps read what earlier steps wrote, so the order of calls in
 * reCalculateMargin and in calPositionDetailMargin must be kept.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.combmargin.SubCombPositionDetail;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.dh.DhTbCommand;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.CommandTypeEnum;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.OptionTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.DhTbCommandRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ReCalculateMarginRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SettleStepDetailRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubCombPositionDetailRepository;
import com.obverex.orgClear.repository.SubInstrumentMarginSetRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.ReCalculateMarginService;
import com.obverex.orgClear.tmp.TmpSingleEdgePosition;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Lazy;

/**
 * Registered under the name "reCalculateMarginService"; each collaborator is injected lazily, so
 * it is resolved on first use rather than when this bean is built.
 */
@Named("reCalculateMarginService")
public class ReCalculateMarginServiceImpl implements ReCalculateMarginService {

    private static Logger logger = Logger.getLogger(ReCalculateMarginServiceImpl.class);

    @Inject
    @Lazy
    private SettleStepDetailRepository settleStepDetailRepository;

    /**
     * Used by getMarginList to turn a command's inner account and client into the list of sub
     * accounts that follow it.
     */
    @Inject
    @Lazy
    private SubCapitalAccountRepository subCapitalAccountRepository;

    /**
     * Source of the current system date, which getLastSettleDate turns into the previous trade
     * date.
     */
    @Inject
    @Lazy
    private SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    @Lazy
    private SysCalendarRepository sysCalendarRepository;

    /**
     * Source of the margin-change commands read by getDhTbCommandData.
     */
    @Inject
    @Lazy
    private DhTbCommandRepository dhTbCommandRepository;

    @Inject
    @Lazy
    private SubPositionDetailRepository subPositionDetailRepository;

    @Inject
    @Lazy
    private SubCombPositionDetailRepository subCombPositionDetailRepository;
    
    /**
     * Performs the product and instrument single-edge margin calculations in calSingleEdgeMargin.
     */
    @Inject
    @Lazy
    private DailySettleService dailySettleService;

    @Inject
    @Lazy
    private DailySettleRepository dailySettleRepository;

    @Inject
    @Lazy
    private InstrumentRepository instrumentRepository;

    @Inject
    @Lazy
    private SubInstrumentMarginSetRepository subInstrumentMarginSetRepository;
    
    @Inject
    @Lazy
    private ExchangeRepository exchangeRepository;
    
    @Inject
    @Lazy
    private SettlePriceRepository settlePriceRepository;
    
    /**
     * Runs the three roll-up updates that finish each recalculation, in the order positions, sub
     * account capital, base account capital.
     */
    @Inject
    @Lazy
    private ReCalculateMarginRepository reCalculateMarginRepository;
    
    /**
     * Receives the start and end log entries written by reCalculateMargin.
     */
    @Inject
    @Lazy
    private MajorLogService majorLogService;
    
    @Inject @Lazy OperInfo operInfo;
    
    /**
     * Each static container below is shared by every instance and every call; initData replaces
     * them all at the start of a run, so one run's data never mixes with the previous run's. This
     * list holds only the commands whose first field matches the client and whose third field
     * matches the inner account.
     */
    private static List<DhTbCommand> dhTbCommandList = new ArrayList<DhTbCommand>();
    
    /**
     * Futures details grouped by "instClientID-subAccountID-exchID-instrumentID-tradeType", one
     * list per key.
     */
    private static Map<String, List<SubPositionDetail>> futurePositionDetailMap = new HashMap<String, List<SubPositionDetail>>();
    
    /**
     * Sell-side option details grouped by the same five-part key, but with the underlying futures
     * code in place of the option code, so a futures margin set finds the options written on it.
     */
    private static Map<String, List<SubPositionDetail>> optionPositionDetailMap = new HashMap<String, List<SubPositionDetail>>();;
    
    /**
     * Combination details grouped by client, sub account, exchange, leg-1 instrument and hedge
     * flag; the hedge flag takes the place of tradeType in the margin key.
     */
    private static Map<String, List<SubCombPositionDetail>> combPositionDetailMap = new HashMap<String, List<SubCombPositionDetail>>();;
    
    /**
     * Settle prices of the previous trade date keyed "exchID-instrumentID"; a later row with the
     * same key replaces an earlier one.
     */
    private static Map<String, SettlePrice> settlePriceMap = new HashMap<String, SettlePrice>();
    
    /**
     * Every instrument keyed "exchID-instrumentID", used for volume multiples and option types.
     */
    private static Map<String, Instrument> instrumentMap = new HashMap<String, Instrument>();
    
    /**
     * Margin sets whose operator is not "INIT", keyed by the same five-part key; sub accounts
     * found here are skipped by getMarginList.
     */
    private static Map<String, SubInstrumentMarginSet> notFollowMarginMap = new HashMap<String, SubInstrumentMarginSet>();
    
    /**
     * Per-lot futures margin, keyed by the five-part key plus the detail's direction, read later
     * as the leg-1 margin of combinations.
     */
    private static Map<String, BigDecimal> futureMarginMap = new HashMap<String, BigDecimal>();
    
    /**
     * Per-lot option margin before the position is applied, keyed by the option's own five-part
     * key.
     */
    private static Map<String, BigDecimal> optionMarginMap = new HashMap<String, BigDecimal>();
    
    /**
     * Per-lot option premium (settle price times volume multiple), keyed like optionMarginMap.
     */
    private static Map<String, BigDecimal> optionMoneyMap = new HashMap<String, BigDecimal>();
	
	@Override
	public void reCalculateMargin(String instClientID, String innerAccountID) throws ServiceException {
		// Start-of-run log message, written before any data is read so the log still shows the
		// attempt if a later step throws.
		String message = "\u5f00\u59cb\u8c03\u4fdd";
		majorLogService.addMajorLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_RECAL_MARGIN.getStringValue(), message);

		// 1.查询上一个交易日
	    String lastSettleDate = getLastSettleDate();

	    // 2. 初始化，并根据参数获取数据
        queryBaseData(lastSettleDate, instClientID, innerAccountID);

        // 3.重算持仓明细保证金
        calPositionDetailMargin();

        // 单边保证金
        calSingleEdgeMargin(lastSettleDate);
        
        // The three roll-up updates run only after the detail margins are saved and the
        // single-edge margins are computed, and all three use the same trade date.
        updateSubPositon(lastSettleDate);
        
        updateSubAccountCapital(lastSettleDate);
        
        updateBaseAccountCapital(lastSettleDate);
        
		// End-of-run message; it is only written when every step above finishes without throwing.
		message = "\u7ed3\u675f\u8c03\u4fdd";
		majorLogService.addMajorLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_RECAL_MARGIN.getStringValue(), message);
	}

    /**
     * Reads the system date from the sync status and returns the calendar's previous trade date
     * for it; every query in the run uses this date.
     */
    private String getLastSettleDate() {
        // 查询系统日期,查询上一个交易日
        String settleDate = syncSystemStatusRepository.getSyncSystemStatus();
        return sysCalendarRepository.getLastTradeDate(settleDate);
    }

    private void queryBaseData(String lastSettleDate, String instClientID, String innerAccountID) {
        // Must run first so that lists and maps left from an earlier call are not added to.
        initData();
        
        // 查询调保证金信息dh_tb_command
        getDhTbCommandData(instClientID, innerAccountID);

        // 期货持仓明细数据
        getFuturePositionDetailData(lastSettleDate);
        
        // 期权持仓明细数据
        getOptionPositionDetailData(lastSettleDate);
        
        // 组合持仓明细数据
        getCombPositionDetailData(lastSettleDate);
        
        // 结算数据
        getSettlePriceData(lastSettleDate);
        
        // 合约数据
        getInstrumentData();

        // 查询不跟随保证金信息
        getFollowMarginData();
        
    }

    private void initData() {
        dhTbCommandList = new ArrayList<DhTbCommand>();
        futurePositionDetailMap = new HashMap<String, List<SubPositionDetail>>();
        optionPositionDetailMap = new HashMap<String, List<SubPositionDetail>>();
        combPositionDetailMap = new HashMap<String, List<SubCombPositionDetail>>();
        settlePriceMap = new HashMap<String, SettlePrice>();
        instrumentMap = new HashMap<String, Instrument>();
        notFollowMarginMap = new HashMap<String, SubInstrumentMarginSet>();
        futureMarginMap = new HashMap<String, BigDecimal>();
        optionMarginMap = new HashMap<String, BigDecimal>();
        optionMoneyMap = new HashMap<String, BigDecimal>();
    }

    /**
     * Each command's field content is a comma-separated record: index 0 client, 1 exchange, 2
     * inner account, 3 instrument, 4 trade type, 5 to 8 long rate, long amount, short rate, short
     * amount (as getMarginList reads it). A record with fewer than three parts throws
     * ArrayIndexOutOfBoundsException here.
     */
    private void getDhTbCommandData(String instClientID, String innerAccountID) {
        List<DhTbCommand> tmpList = dhTbCommandRepository.findByCommandType(CommandTypeEnum.DB_UPD_INVESTOR_MARGIN.getStringValue());
        for (DhTbCommand entity : tmpList) {
            String[] temStr = entity.getFieldContent().split(",");
            if (temStr[0].equals(instClientID) && temStr[2].equals(innerAccountID)) {
                dhTbCommandList.add(entity);
            }
        }
    }

    /**
     * Passes null as the direction, so unlike the options query no sell filter is given.
     */
    private void getFuturePositionDetailData(String lastSettleDate) {
        List<SubPositionDetail> futurePositionDetailList = subPositionDetailRepository.findByDateAndProductTypeAndDirection(lastSettleDate, ProductTypeEnum.CN_FUTURES.getStringValue(), null);
        for (SubPositionDetail entity : futurePositionDetailList) {
            List<SubPositionDetail> tmp = new ArrayList<SubPositionDetail>();
            // Grouping pattern used by all three loaders: reuse the list already stored under the
            // key, or start a new one, then append the detail and put the list back. For example,
            // two buy details and one sell detail of the same client, sub account, exchange,
            // instrument and trade type end up in one list of three.
            if (futurePositionDetailMap.containsKey(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + entity.getInstrumentID() + "-" + entity.getTradeType())) {
                tmp = futurePositionDetailMap.get(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                        + entity.getInstrumentID() + "-" + entity.getTradeType());
            }
            tmp.add(entity);
            futurePositionDetailMap.put(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + entity.getInstrumentID() + "-" + entity.getTradeType(), tmp);
        }
    }
    
    /**
     * Only sell-direction option details are loaded. Each one gets its strike price parsed from
     * its instrument code before it is grouped under the underlying code.
     */
    private void getOptionPositionDetailData(String lastSettleDate) {
        List<SubPositionDetail> optionPositionDetailList = subPositionDetailRepository.findByDateAndProductTypeAndDirection(lastSettleDate, ProductTypeEnum.CN_OPTIONS.getStringValue(), DirectionEnum.CN_SELL.getStringValue());
        for (SubPositionDetail entity : optionPositionDetailList) {
            String underlyingID = getUnderlyingID(entity.getInstrumentID());
            // The strike comes from the code's text. A part after the letter that is not numeric
            // makes new BigDecimal throw NumberFormatException.
            entity.setStrikePrice(new BigDecimal(getStrikePrice(entity.getInstrumentID())));
            List<SubPositionDetail> tmp = new ArrayList<SubPositionDetail>();
            if (optionPositionDetailMap.containsKey(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + underlyingID + "-" + entity.getTradeType())) {
                tmp = optionPositionDetailMap.get(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                        + underlyingID + "-" + entity.getTradeType());
            }
            tmp.add(entity);
            optionPositionDetailMap.put(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + underlyingID + "-" + entity.getTradeType(), tmp);
        }
    }

    /**
     * 期权合约代码中最后一个'C'或'P'之前的部分为标的合约代码
     */
    private String getUnderlyingID(String instrumentID) {
        // Dashes are removed first. Whichever of 'C' and 'P' appears later decides the split; for
        // example "m2105-C-2800" becomes "m2105C2800", the last 'C' is at index 5, and the result
        // is "m2105". If neither letter occurs, both indexes are -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String result = instrumentID.replace("-", "");
        int c = result.lastIndexOf('C');
        int p = result.lastIndexOf('P');
        if (c > p) {
            result = result.substring(0, result.lastIndexOf('C'));
        } else {
            result = result.substring(0, result.lastIndexOf('P'));
        }
        return result;
    }

    /**
     * 期权合约代码中最后一个'C'或'P'之后的部分为执行价
     */
    private String getStrikePrice(String instrumentID) {
        // Same split as getUnderlyingID, keeping the text after the letter; "m2105-C-2800" gives
        // "2800".
        String result = instrumentID.replace("-", "");
        int c = result.lastIndexOf('C');
        int p = result.lastIndexOf('P');
        if (c > p) {
            result = result.substring(result.lastIndexOf('C') + 1, result.length());
        } else {
            result = result.substring(result.lastIndexOf('P') + 1, result.length());
        }
        return result;
    }

    private void getCombPositionDetailData(String lastSettleDate) {
        // All combination details of the date are loaded, with every other filter passed as null.
        List<SubCombPositionDetail> comPositionDetailList = subCombPositionDetailRepository.findByQuery(lastSettleDate, null, null, null, null, null, null);
        for (SubCombPositionDetail entity : comPositionDetailList) {
            List<SubCombPositionDetail> tmp = new ArrayList<SubCombPositionDetail>();
            if (combPositionDetailMap.containsKey(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + entity.getInstrumentID1()+ "-" + entity.getHedgeFlag())) {
                tmp = combPositionDetailMap.get(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                        + entity.getInstrumentID1()+ "-" + entity.getHedgeFlag());
            }
            tmp.add(entity);
            combPositionDetailMap.put(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + entity.getInstrumentID1()+ "-" + entity.getHedgeFlag(), tmp);
        }
    }

    private void getSettlePriceData(String lastSettleDate) {
        // Only the date is given; the other filters are passed as null.
        List<SettlePrice> settlePriceList = settlePriceRepository.findByCondition(lastSettleDate, null, null, null);
        for (SettlePrice entity : settlePriceList) {
            settlePriceMap.put(entity.getExchID() + "-" + entity.getInstrumentID(), entity);
        }
    }

    private void getInstrumentData() {
        // Loads every instrument, with both filters passed as null.
        List<Instrument> instrumentList = instrumentRepository.findByCondition(null, null);
        for (Instrument entity : instrumentList) {
            instrumentMap.put(entity.getExchID() + "-" + entity.getInstrumentID(), entity);
        }
    }

    private void getFollowMarginData() {
        List<SubInstrumentMarginSet> subInstrumentMarginSetList = subInstrumentMarginSetRepository.findSubSubInstrumentMarginSet();
        for (SubInstrumentMarginSet entity : subInstrumentMarginSetList) {
            // A set whose operator is "INIT" is left out; any other operator marks the key as not
            // following the account's margin change.
            if (!"INIT".equals(entity.getOperatorID())) {
                notFollowMarginMap.put(entity.getInstClientID() + "-" + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                        + entity.getInstrumentID() + "-" + entity.getTradeType(), entity);
            }
        }
    }
    
    /**
     * For each command, one margin set is built per following sub account. Each set runs only the
     * recalculations whose detail group exists under its five-part key. Futures and options must
     * run before combinations, because reCalCombMargin reads the per-lot values they just stored
     * for that key. All loaded details are then saved, including any that were not recalculated.
     */
    private void  calPositionDetailMargin() {

        // 遍历dh_TbCommand，
        for (DhTbCommand entity : dhTbCommandList) {
            // 获取tb_crm_sub_instrument_margin_set的交易帐号
            List<SubInstrumentMarginSet> marginList = getMarginList(entity);
            for (SubInstrumentMarginSet margin : marginList) {
                // 更新保证金  期货
                if(futurePositionDetailMap.containsKey(margin.getInstClientID() + "-" + margin.getSubAccountID() + "-" + margin.getExchID() + "-"
                        + margin.getInstrumentID() + "-" + margin.getTradeType())) {
                    reCalFutureMargin(margin);
                }
                
                // 更新保证金  期权
                if(optionPositionDetailMap.containsKey(margin.getInstClientID() + "-" + margin.getSubAccountID() + "-" + margin.getExchID() + "-"
                        + margin.getInstrumentID() + "-" + margin.getTradeType())) {
                    reCalOptionMargin(margin);
                }
                
                // 更新保证金  组合
                if(combPositionDetailMap.containsKey(margin.getInstClientID() + "-" + margin.getSubAccountID() + "-" + margin.getExchID() + "-"
                        + margin.getInstrumentID() + "-" + margin.getTradeType())) {
                    reCalCombMargin(margin);
                }
            }
        }
        
        // 保存持仓明细和组合持仓明细的保证金
        saveReCalMargin();
    }

    
    private List<SubInstrumentMarginSet> getMarginList(DhTbCommand entity) {
        // Field positions follow the layout described at getDhTbCommandData; indexes 0 and 2
        // select the sub accounts, and 1 and 3 to 8 fill each margin set.
        String[] temStr = entity.getFieldContent().split(",");
        List<SubInstrumentMarginSet> result = new ArrayList<SubInstrumentMarginSet>();
        // 获取账号
        List<Object[]> temSubList = subCapitalAccountRepository.findSubByInnerAccountIdAndAccountFollow(temStr[2], temStr[0]);
        for(Object[] objects : temSubList) {
            // The second column of each returned row is taken as the sub account ID.
            String subAccountID = objects[1].toString();
            SubInstrumentMarginSet margin = new SubInstrumentMarginSet();
            // 更新合约保证金参数
            margin.setInstClientID(temStr[0]);
            margin.setExchID(temStr[1]);
            margin.setInstrumentID(temStr[3]);
            margin.setTradeType(temStr[4]);
            // Rates are kept to 8 decimals and amounts to 3, HALF_UP; for example "0.123456789"
            // becomes 0.12345679.
            margin.setLongMarginRate(new BigDecimal(temStr[5]).setScale(8, RoundingMode.HALF_UP));
            margin.setLongMarginAmt(new BigDecimal(temStr[6]).setScale(3, RoundingMode.HALF_UP));
            margin.setShortMarginRate(new BigDecimal(temStr[7]).setScale(8, RoundingMode.HALF_UP));
            margin.setShortMarginAmt(new BigDecimal(temStr[8]).setScale(3, RoundingMode.HALF_UP));
            
          //1.不跟随inst_client_id,sub_account_id,exch_id,instrumentid在tb_crm_sub_instrument_set就取不跟随保证金，否则取跟随保证金
            if (!notFollowMarginMap.containsKey(margin.getInstClientID() + "-" + subAccountID + "-" + margin.getExchID() + "-" + margin.getInstrumentID()
                    + "-" + margin.getTradeType())) {
                // The sub account ID is set only on sets that are kept, and it completes the key
                // used by every recalculation.
                margin.setSubAccountID(subAccountID);
                result.add(margin);
            }
        }
        return result;
    }
    
    /**
     * Recomputes the margin of each futures detail under the set's key from the new rates. The
     * margin set's instrument must be present in instrumentMap.
     */
    private void reCalFutureMargin(SubInstrumentMarginSet futureMargin) {
        List<SubPositionDetail> futurePositionDetailList = futurePositionDetailMap.get(futureMargin.getInstClientID()  + "-" + futureMargin.getSubAccountID() + "-"
                + futureMargin.getExchID() + "-" + futureMargin.getInstrumentID() + "-" + futureMargin.getTradeType());
        
        for (SubPositionDetail tmpSubPositionDetail : futurePositionDetailList) {
            BigDecimal marginRate = BigDecimal.ZERO;
            BigDecimal marginAmt = BigDecimal.ZERO;
            
          //4.如果持仓明细的买卖方向为买
            if(tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
              //5.保证金费率取多头的保证金，保证金金额取多头的保证金金额
                marginRate = futureMargin.getLongMarginRate();
                marginAmt = futureMargin.getLongMarginAmt();
                
              //6.否则买卖方向为卖
            } else {
              //7.保证金费率取空头的保证金，保证金金额取空头的保证金金额
                marginRate = futureMargin.getShortMarginRate();
                marginAmt = futureMargin.getShortMarginAmt();
            }
            
          //8.合约乘数
            BigDecimal volumeMultiuple = new BigDecimal(instrumentMap
                    .get(futureMargin.getExchID() + "-" + futureMargin.getInstrumentID()).getVolumeMultiple().longValue());
            
          //9.保证金 = 结算价 * 合约乘数 * 保证金比例 + 保证金金额,保留3位小数四舍五入；
            BigDecimal margin = tmpSubPositionDetail.getSettlePrice().multiply(volumeMultiuple).multiply(marginRate).setScale(3, RoundingMode.HALF_UP).add(marginAmt);
            
          //10.更新持仓明细的保证金为 当前持仓保证金 = 持仓 * 保证金，保留3位小数四舍五入；
            tmpSubPositionDetail.setMargin(tmpSubPositionDetail.getPosition().multiply(margin).setScale(3, RoundingMode.HALF_UP));
            // For futures the original margin equals the new margin, since no used-position split
            // applies.
            tmpSubPositionDetail.setOriginMargin(tmpSubPositionDetail.getMargin());
            // The per-lot margin is stored with the direction appended; when several details share
            // a direction, the last one in the list decides the stored value.
            futureMarginMap.put(futureMargin.getInstClientID() + "-" + futureMargin.getSubAccountID() + "-"
                    + futureMargin.getExchID() + "-" + futureMargin.getInstrumentID() + "-" + futureMargin.getTradeType() + "-"
                    + tmpSubPositionDetail.getDirection(), margin);
        }
    }

    /**
     * Recomputes the margin of each sell option detail written on the set's underlying, using the
     * underlying's settle price, the set's rates and the option's own premium and out-of-money
     * value.
     */
    private void reCalOptionMargin(SubInstrumentMarginSet futureMargin) {
      //11.根据同一期货合约的结算价，按照”期货- 交易所编号-合约代码”获取结算价表tb_instruction_settleprice.settleprice作为期货结算价
        List<SubPositionDetail> optionPositionDetailList = optionPositionDetailMap.get(futureMargin.getInstClientID()  + "-" + futureMargin.getSubAccountID() + "-"
                + futureMargin.getExchID() + "-" + futureMargin.getInstrumentID() + "-" + futureMargin.getTradeType());

        for (SubPositionDetail tmpSubPosition : optionPositionDetailList) {
            // The futures settle price is looked up with the set's (underlying) instrument, not
            // the option's, so that underlying must have a settle price for the date.
            BigDecimal futureSettlePrice = settlePriceMap.get(futureMargin.getExchID() + "-" + futureMargin.getInstrumentID()).getSettlePrice();
            
          //12.期权的合约乘数
            Instrument optionInstrument = instrumentMap.get(tmpSubPosition.getExchID() + "-" + tmpSubPosition.getInstrumentID());
            BigDecimal optionVolumeMultiple = new BigDecimal(optionInstrument.getVolumeMultiple().longValue());
            
          //13.期权合约tb_instruction_instrument （optiontype）
            String optionType = optionInstrument.getOptionType();
            
          //14.如果期权合约是CN_OPTTP_PUT,则虚值 = (期货结算价 - 执行价)和0较大的值，乘以期权的合约乘数；否则如果期权合约是CN_OPTTP_CALL，则虚值 =（执行价 - 期货结算价）和0较大的值 * 期权的合约乘数；
            BigDecimal virtual = new BigDecimal(0);
            // Put: max(F − K, 0) × option multiple; call: max(K − F, 0) × option multiple; any
            // other option type leaves it at 0. Example: call with K 3000, F 2800 and multiple 10
            // gives 200 × 10 = 2000.
            if(optionType.equals(OptionTypeEnum.CN_OPTTP_PUT.getStringValue())) {
                BigDecimal lastPriceMax = futureSettlePrice.subtract(tmpSubPosition.getStrikePrice()).max(new BigDecimal(0));
                virtual = lastPriceMax.multiply(optionVolumeMultiple);
            } else if (optionType.equals(OptionTypeEnum.CN_OPTTP_CALL.getStringValue())) {
                BigDecimal lastPriceMax = tmpSubPosition.getStrikePrice().subtract(futureSettlePrice).max(new BigDecimal(0));
                virtual = lastPriceMax.multiply(optionVolumeMultiple);
            }

          //15.如果期权合约类型是认购:DB_TB_CRM_SUB_INSTRUMENT_MARGIN_SET.SHORTMARGINRATE,DB_TB_CRM_SUB_INSTRUMENT_MARGIN_SET.SHORTMARGINAMT 否则如果期权合约类型是认沽:DB_TB_CRM_SUB_INSTRUMENT_MARGIN_SET.LONGMARGINRATE,DB_TB_CRM_SUB_INSTRUMENT_MARGIN_SET.LONGMARGINAMT

            BigDecimal marginRate = new BigDecimal(0);
            BigDecimal marginAmt = new BigDecimal(0);
            // Calls take the short parameters and puts the long ones; any other type leaves rate
            // and amount at zero.
            if(optionType.equals(OptionTypeEnum.CN_OPTTP_CALL.getStringValue())) {
                marginRate = futureMargin.getShortMarginRate();
                marginAmt = futureMargin.getShortMarginAmt();
            } else if(optionType.equals(OptionTypeEnum.CN_OPTTP_PUT.getStringValue())) {
                marginRate = futureMargin.getLongMarginRate();
                marginAmt = futureMargin.getLongMarginAmt();
            }

            BigDecimal futureVolumeMultiple = new BigDecimal(instrumentMap.get(futureMargin.getExchID() + "-" + futureMargin.getInstrumentID()).getVolumeMultiple().longValue());
            
          //16.期货保证金=保证金费率 * 期货的合约乘数 * 期货结算价 + 保证金金额
            BigDecimal marginFuture = marginRate.multiply(futureVolumeMultiple).multiply(futureSettlePrice).add(marginAmt).setScale(6, RoundingMode.HALF_UP);
            
          //17.期权权利金=期权结算价 * 期权的合约乘数
            BigDecimal optionMoney = tmpSubPosition.getSettlePrice().multiply(optionVolumeMultiple).setScale(6, RoundingMode.HALF_UP);
            optionMoneyMap.put(tmpSubPosition.getInstClientID()  + "-" + tmpSubPosition.getSubAccountID() + "-" + tmpSubPosition.getExchID() + "-"
                    + tmpSubPosition.getInstrumentID() + "-" + tmpSubPosition.getTradeType(), optionMoney);
            // Continuing the example: oneTem = 500 + 2800 − 2000/2 = 2300 and twoTem = 500 +
            // 2800/2 = 1900, so the margin is 2300. Dividing by 2 without a scale cannot fail,
            // since halving a finite decimal always terminates.
            BigDecimal oneTem = optionMoney.add(marginFuture).subtract(virtual.divide(new BigDecimal(2), 3, RoundingMode.HALF_UP));
            BigDecimal twoTem = optionMoney.add(marginFuture.divide(new BigDecimal(2)));
            
          //18.保证金 =（期权权利金 + 期货保证金 - （虚值/2））和（期权权利金 + 期货保证金/2）的最大值；
            BigDecimal margin = oneTem.max(twoTem);
            // Stored per lot, before the position is applied, for the combination step.
            optionMarginMap.put(tmpSubPosition.getInstClientID()  + "-" + tmpSubPosition.getSubAccountID() + "-" + tmpSubPosition.getExchID() + "-"
                    + tmpSubPosition.getInstrumentID() + "-" + tmpSubPosition.getTradeType(), margin);
            // Example: 2300 × position 4 = 9200.000, kept as the original margin.
            margin = margin.multiply(tmpSubPosition.getPosition()).setScale(3, RoundingMode.HALF_UP);
            tmpSubPosition.setOriginMargin(margin);
            
          //19.若已用持仓大于0，则保证金=已用持仓*每手权利金+（总持仓-已用持仓）*保证金/总持仓，保留小数点第3位；
            if(tmpSubPosition.getUsedPosition().compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal relasePosition = tmpSubPosition.getPosition().subtract(tmpSubPosition.getUsedPosition());
                tmpSubPosition.setMargin(optionMoney.multiply(tmpSubPosition.getUsedPosition()).add(margin.multiply(relasePosition.divide(tmpSubPosition.getPosition(), MathContext.DECIMAL128))).setScale(3, RoundingMode.HALF_UP));
          //否则保证金=保证金，保留小数点第3位；
            } else {
                tmpSubPosition.setMargin(margin);
            }
        }
    }

    /**
     * Sets the margins of each combination whose leg 1 is the set's instrument, from the per-lot
     * values stored by the futures and option steps for the same sub account.
     */
    private void reCalCombMargin(SubInstrumentMarginSet futureMargin) {
      //20.持仓明细数据，此处持仓明细查询出来后映射到组合持仓中，根据组合持仓中"腿1标的合约代码" = 持仓明细.合约代码 and  交易所编号=交易所编号 and 投保标记=投机标记
        List<SubCombPositionDetail> combPositionDetailList = combPositionDetailMap.get(futureMargin.getInstClientID()  + "-" + futureMargin.getSubAccountID() + "-"
                + futureMargin.getExchID() + "-" + futureMargin.getInstrumentID() + "-" + futureMargin.getTradeType());

        for(SubCombPositionDetail entity : combPositionDetailList) {
          //21.期货保证金、期权保证金和权利金，从前面的计算结果中取
            BigDecimal margin1 = futureMarginMap.get(entity.getInstClientID()  + "-" + entity.getSubAccountID() + "-"
                    + entity.getExchID() + "-" + entity.getInstrumentID1() + "-" + entity.getHedgeFlag() + "-" + entity.getDirection1());
            BigDecimal margin2 = optionMarginMap.get(entity.getInstClientID()  + "-" + entity.getSubAccountID() + "-"
                    + entity.getExchID() + "-" + entity.getInstrumentID2() + "-" + entity.getHedgeFlag());
            BigDecimal optionMoney = optionMoneyMap.get(entity.getInstClientID()  + "-" + entity.getSubAccountID() + "-"
                    + entity.getExchID() + "-" + entity.getInstrumentID2() + "-" + entity.getHedgeFlag());
            
          //22.更新组合持仓明细表的保证金值如下：
            /**
            * 保证金1=期货保证金*腿1持仓
            * 保证金2=期权保证金*腿2持仓
            * 保证金=权利金*组合表持仓+保证金1，保留小数点第3位；
             */
            entity.setMargin1(margin1.multiply(entity.getPosition1()).setScale(3, RoundingMode.HALF_UP));
            entity.setMargin2(margin2.multiply(entity.getPosition2()).setScale(3, RoundingMode.HALF_UP));
            entity.setMargin(optionMoney.multiply(entity.getPosition()).add(entity.getMargin1()).setScale(3, RoundingMode.HALF_UP));
        }
    }
    /**
     * save ReCalMargin
     * 
     */
    private void saveReCalMargin() {
        // Every futures and option detail loaded for the date goes into one save call; combination
        // details follow in a separate one.
        List<SubPositionDetail> subPositionDetailList = new ArrayList<SubPositionDetail>();
        for(List<SubPositionDetail> list : futurePositionDetailMap.values()) {
            subPositionDetailList.addAll(list);
        }
        for(List<SubPositionDetail> list : optionPositionDetailMap.values()) {
            subPositionDetailList.addAll(list);
        }
        subPositionDetailRepository.save(subPositionDetailList);
        
        List<SubCombPositionDetail> combPositionDetailList = new ArrayList<SubCombPositionDetail>();
        for(List<SubCombPositionDetail> list : combPositionDetailMap.values()) {
            combPositionDetailList.addAll(list);
        }
        subCombPositionDetailRepository.save(combPositionDetailList);
    }

    /**
     * Product-level single-edge margins are computed first, passing true, then instrument-level
     * ones, each from the previous trade date's base single-edge positions.
     */
    private void calSingleEdgeMargin(String lastSettleDate) {
      //1. 产品单边保证金
        // 获取产品上交易日基础表单边头寸数据
        List<TmpSingleEdgePosition> list = dailySettleRepository.getSubLastSingleEdgePosition(lastSettleDate);
        
        dailySettleService.calProductSingleEdge(lastSettleDate, list, true);
        
      //2. 合约单边保证金
        // 获取合约上交易日基础表单边头寸数据
        List<TmpSingleEdgePosition> singInsLists = dailySettleRepository.getInsSubLastSingleEdgePosition(lastSettleDate);
        
        dailySettleService.calInstrumentSingleEdge(lastSettleDate, singInsLists);
    }
    
    private void updateSubPositon(String lastSettleDate) {
        // Passes the trade date to the repository; it runs after the detail margins have been
        // saved.
        reCalculateMarginRepository.updateSubPositon(lastSettleDate);
    }

    private void updateSubAccountCapital(String lastSettleDate) {
        // Runs after the position update and before the base account update.
        reCalculateMarginRepository.updateSubAccountCapital(lastSettleDate);
    }
    
    private void updateBaseAccountCapital(String lastSettleDate) {
        // The last roll-up step, run after the sub account capital update.
        reCalculateMarginRepository.updateBaseAccountCapital(lastSettleDate);
    }
    
}
