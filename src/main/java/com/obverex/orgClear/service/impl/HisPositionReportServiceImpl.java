/*
 * Fills gaps in the daily sub position report table for one client over a date range, then reads
 * those rows back as a profit tree with totals in CNY. The public report method moves the range
 * onto trading days and reloads the instrument, rate and product maps. For each date that has no
 * rows, it rolls forward the earlier rows returned by checkLastDailylProfit through
 * insertLastDailylProfit, then applies that date's trades through insertPostion, which passes them
 * to the futures and spot update methods. A missing reference record or settle price clears the
 * affected date and aborts with a ServiceException. The three cached maps are instance state
 * shared by all of these steps, so the map-loading method must run before any fill or report code.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.dailysettle.SubPositionReport;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisFixedTimeMarketData;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.tradeparam.FuturesTradeUpload;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.entity.tradeparam.SpotTrade;
import com.obverex.orgClear.enums.CurrencyEnum;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.repository.ExchangeRateRepository;
import com.obverex.orgClear.repository.FSGetPriceRepository;
import com.obverex.orgClear.repository.FuturesTradeRepository;
import com.obverex.orgClear.repository.FuturesTradeUploadRepository;
import com.obverex.orgClear.repository.HisPositionReportRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.repository.SpotTradeRepository;
import com.obverex.orgClear.repository.SubPositionReportRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.WeightUnitRepository;
import com.obverex.orgClear.service.HisPositionReportService;
import com.obverex.orgClear.tmp.TmpPositionReport;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Builds historical position reports. It fills in missing daily position rows from trades and
 * settle prices, then groups profit into CNY totals by client, account or product.
 */
@Named("hisPositionReportService")
public class HisPositionReportServiceImpl implements HisPositionReportService {

    /**
     * Source of exchange trades for the fill step: today's operational and web-sourced trades, or
     * a past date's trades read by condition.
     */
    @Inject
    HisPositionReportRepository hisPositionReportRepository;

    @Inject
    FuturesTradeRepository spotParameterRepository;
    
    /**
     * Supplies uploaded futures trades for a single settle date; insertPostion turns each one into
     * a Trade before the futures update runs.
     */
    @Inject
    FuturesTradeUploadRepository futuresTradeUploadRepository;
    
    /**
     * Read only by getCurrDate to learn the current system date.
     */
    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;
    
    /**
     * Supplies spot trades for a single settle date; they are applied after all futures trades for
     * that date.
     */
    @Inject
    private SpotTradeRepository spotTradeRepository;
    
    /**
     * Returns market data rows whose last price serves as the settle price; every caller uses only
     * the first row returned.
     */
    @Inject
    FSGetPriceRepository settlePriceRepository;
    
    /**
     * Holds the daily position rows that this class reads, updates, creates and, when a lookup
     * fails, clears by settle date.
     */
    @Inject
    SubPositionReportRepository subPositionReportRepository;
    
    /**
     * Answers whether a date is a trading day and gives the next or previous trading day; the fill
     * loop moves between dates only through these answers.
     */
    @Inject
    SysCalendarRepository sysCalendarRepository;
    
    /**
     * Read in full into exchangeRateMap each time the maps are rebuilt.
     */
    @Inject
    ExchangeRateRepository exchangeRateRepository;
    
    @Inject
    WeightUnitRepository weightUnitRepository;
    
    /**
     * Read into instrumentMap; only futures instruments are requested.
     */
    @Inject
    InstrumentRepository instrumentRepository;
    
    /**
     * Gives the latest settled date used by isSettled.
     */
    @Inject
    SettleStatusRepository settleStatusRepository;
    
    /**
     * Feeds productMap, whose trade currency becomes the report currency of each exchange trade.
     */
    @Inject
    ProductRepository productRepository;//产品信息接口
    
    FrameworkSession session; //用户session
    
    /**
     * Null until the map-loading method runs; insertPostion takes the instrument's volume multiple
     * from it and fails the date if no entry matches exchange plus instrument.
     */
    private Map<String, Instrument> instrumentMap;  //存放期货合约信息，key是交易所+合约

	/**
	 * Read with the key currency plus CNY, both when rolling rows forward and when converting
	 * report profits to CNY.
	 */
	private Map<String, ExchangeRate> exchangeRateMap;  //存放汇率信息，key 是原货币+目标货币
	
	/**
	 * Looked up with exchange plus product for every exchange trade in the fill step.
	 */
	private Map<String, Product> productMap; // 存放品种信息,key 是交易所+品种
    
    /**
     * Dates are compared as strings, so they must share one fixed-width format. A date before the
     * current system date counts as settled; otherwise only a date equal to the latest settled
     * date does. A non-numeric date throws NumberFormatException.
     */
    public Boolean isSettled(String date){
		// getCurrDate yields an empty string when no status exists, and no date sorts before it,
		// so in that case the check always falls through to the settle status.
		String currDate = getCurrDate();
		if (date.compareTo(currDate) < 0) {
			return true;
		}
		
		// Null means no date has been settled, so only dates before the system date count as
		// settled.
		String settleDate = settleStatusRepository.findBigestDate();
		if (null == settleDate) {
			return false;
		}else {
			// Both sides are parsed as integers here, unlike the string comparison above, so both
			// values must be plain digit strings.
			if (Integer.parseInt(settleDate) == Integer.parseInt(date)) {
				return true;
			}
		}
		return false;
	}
    /**
     * Rebuilds the three lookup maps on every call; the fill and report code read them, so this
     * has to run first. Keys are plain concatenations with no separator, and a later record with
     * the same key replaces an earlier one.
     */
    public void backPagingHisPositionReport() throws ServiceException{    	
    	//取出每个期货合约的交易信息
    	instrumentMap = new HashMap<String, Instrument>();
    	// Only futures instruments are cached in instrumentMap.
    	List<Instrument> teminstrument = instrumentRepository.findByProAndProductType(null, ProductTypeEnum.CN_FUTURES.getStringValue());
    	// Each futures instrument is keyed by exchange ID followed by instrument ID, the same form
    	// insertPostion builds from each trade.
    	for (Instrument instrument : teminstrument) {
			instrumentMap.put(instrument.getExchID()+instrument.getInstrumentID(), instrument);
		}
    	//取得所有外汇转换信息
    	exchangeRateMap = new HashMap<String, ExchangeRate>();
    	// Both filters are passed as null, and each returned rate is keyed by source currency
    	// followed by target currency; the lookups in this class use only keys ending in CNY.
    	List<ExchangeRate> temexchangeRateList = exchangeRateRepository.findCurExchangeRate(null,null);
    	for (ExchangeRate exchangeRate : temexchangeRateList) {
			exchangeRateMap.put(exchangeRate.getCurrency()+exchangeRate.getExchangeCurrency(), exchangeRate);
		}
    	//取得所有品种信息
    	productMap = new HashMap<String, Product>();
    	// Products are keyed by exchange ID followed by product ID, matching the key insertPostion
    	// builds for each exchange trade.
    	List<Product> temProductList = productRepository.findByProductType();
    	for (Product prduct : temProductList) {
			productMap.put(prduct.getExchID()+prduct.getProductID(), prduct);
		}
	}
    
    
    /**
     * 更新截止到当前交易日或者历史日期的持仓表
     * @param tradeList
     * @param settleDate
     * @param instClientId
     */
    private void upadteFuturePositionReport(List<Trade> tradeList, String settleDate,String instClientId) throws ServiceException{
		// Trades are applied one at a time in list order, and the row lookup is repeated for each
		// trade, so a row saved for an earlier trade with the same key can be found and extended
		// by a later one.
		for(Trade trade:tradeList){
			List<SubPositionReport> temSubPositionReport = new ArrayList<SubPositionReport>();
			// A row is identified by currency, settle date, sub account, product, instrument, the
			// trade's broker ID and the futures type; the broker ID is the value stored as
			// InstClientID when a row is created.
			temSubPositionReport = subPositionReportRepository.findByCondition(trade.getCurrency(), settleDate, trade.getSubAccountId(), trade.getProductID(), trade.getInstrumentId(), trade.getBrokerId(), ProductTypeEnum.CN_FUTURES.getStringValue());
			if(temSubPositionReport.size() > 0){
				// An existing row keeps its own stored settle price; the trade's settle price is
				// only used when the row is created.
				SubPositionReport tem = temSubPositionReport.get(0);
				// buyMoney and sellMoney hold only this trade's amount; they are added to the
				// row's stored money totals when the row is written back.
				BigDecimal buyMoney = new BigDecimal("0");
				BigDecimal sellMoney = new BigDecimal("0");
				BigDecimal buyPostion = tem.getBuyVolume();
				BigDecimal sellPostion = tem.getSellVolume();
				BigDecimal postion = tem.getPostion();
				// OriginalProfit is the running profit for the date; it is read here and written
				// back together with DailylProfit, so each trade continues from the total left by
				// the previous one.
				BigDecimal dailylProfit = tem.getOriginalProfit();
				// A buy costs volume × price and is marked at the row's settle price. Example:
				// buying 2 at 100 with a settle price of 103 adds −200 + 206 = 6 to profit and 2
				// to the position.
				if(trade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
					buyMoney = buyMoney.add(trade.getVolume().multiply(trade.getTradePrice()));
					postion = postion.add(trade.getVolume());
					dailylProfit = dailylProfit.subtract(buyMoney);
					dailylProfit = dailylProfit.add(tem.getSettlePrice().multiply(trade.getVolume()));
					buyPostion = buyPostion.add(trade.getVolume());
				}else{
					// A sell earns volume × price and gives up the settle value. Example: selling
					// 2 at 105 with a settle price of 103 adds 210 − 206 = 4 to profit and lowers
					// the position by 2.
					sellMoney = sellMoney.add(trade.getVolume().multiply(trade.getTradePrice()));
					postion = postion.subtract(trade.getVolume());
					dailylProfit = dailylProfit.add(sellMoney);
					dailylProfit = dailylProfit.subtract(tem.getSettlePrice().multiply(trade.getVolume()));
					sellPostion = sellPostion.add(trade.getVolume());
				}
				// Money totals are the stored value plus this trade, while volumes and position
				// were already started from the stored values above, so they are written as they
				// stand.
				tem.setBuyMoney(tem.getBuyMoney().add(buyMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setSellMoney(tem.getSellMoney().add(sellMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setBuyVolume(buyPostion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setSellVolume(sellPostion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setPostion(postion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setDailylProfit(dailylProfit.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setOriginalProfit(dailylProfit.setScale(3, BigDecimal.ROUND_HALF_UP));
				subPositionReportRepository.save(tem);
			}else{
				// No row exists for this key on the date, so one is built from the trade and from
				// any earlier position for the same key.
				SubPositionReport tem = new SubPositionReport();
				tem.setSettleDate(settleDate);
				tem.setCurrency(trade.getCurrency());
				// The broker ID goes into InstClientID so that the next lookup for this key, which
				// filters on the broker ID, finds this row.
				tem.setInstClientID(trade.getBrokerId());
				tem.setSubAccountID(trade.getSubAccountId());
				tem.setProductID(trade.getProductID());
				tem.setInstrumentID(trade.getInstrumentId());
				tem.setProductType(ProductTypeEnum.CN_FUTURES.getStringValue());
				BigDecimal buyMoney = new BigDecimal("0");
				BigDecimal sellMoney = new BigDecimal("0");
				BigDecimal buyPostion =new BigDecimal("0");
				BigDecimal sellPostion = new BigDecimal("0");
				BigDecimal postion = new BigDecimal("0");
				BigDecimal dailylProfit = new BigDecimal("0");
				// This is the price insertPostion set on the trade from the date's market data; it
				// becomes the row's stored settle price, which later trades on the same row are
				// marked against.
				BigDecimal settlePrice = trade.getSettlePrice();
				// A new row first carries forward the position from findByMaxReport, so profit
				// starts at position × (today's settle − earlier settle). Example: 5 units carried
				// from a settle of 100 to a settle of 103 give 15 before today's trades are
				// applied.
				List<SubPositionReport> temList = subPositionReportRepository.findByMaxReport(trade.getCurrency(), settleDate, trade.getSubAccountId(), trade.getProductID(), trade.getInstrumentId(),trade.getBrokerId(), ProductTypeEnum.CN_FUTURES.getStringValue());
				if(temList.size()>0){
					dailylProfit = dailylProfit.subtract(temList.get(0).getSettlePrice().multiply(temList.get(0).getPostion()));
					postion = postion.add(temList.get(0).getPostion());
					// At this point postion holds only the carried amount, so this adds the
					// carried position valued at today's settle price.
					dailylProfit = dailylProfit.add(settlePrice.multiply(postion));
				}
				// The trade is then applied as in the branch above, but marked at the trade's
				// settle price. Continuing the carry example, buying 2 at 104 with a settle of 103
				// brings the position to 7 and profit to 15 − 208 + 206 = 13.
				if(trade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
					buyMoney = buyMoney.add(trade.getVolume().multiply(trade.getTradePrice()));
					postion = postion.add(trade.getVolume());
					dailylProfit = dailylProfit.subtract(buyMoney);
					dailylProfit = dailylProfit.add(settlePrice.multiply(trade.getVolume()));
					buyPostion = buyPostion.add(trade.getVolume());
				}else{
					sellMoney = sellMoney.add(trade.getVolume().multiply(trade.getTradePrice()));
					postion = postion.subtract(trade.getVolume());
					dailylProfit = dailylProfit.add(sellMoney);
					dailylProfit = dailylProfit.subtract(settlePrice.multiply(trade.getVolume()));
					sellPostion = sellPostion.add(trade.getVolume());
				}
				tem.setBuyMoney(buyMoney.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setSellMoney(sellMoney.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setBuyVolume(buyPostion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setSellVolume(sellPostion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setPostion(postion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setDailylProfit(dailylProfit.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setOriginalProfit(dailylProfit.setScale(3, BigDecimal.ROUND_HALF_UP));
				// The settle price is stored at six decimals, while money, volumes and profit are
				// stored at three, all rounded half-up. DailylProfit and OriginalProfit always
				// receive the same value.
				tem.setSettlePrice(settlePrice.setScale(6, BigDecimal.ROUND_HALF_UP));
				// Only a newly created row gets the exchange ID; an existing row keeps the one it
				// was created with.
				tem.setExchID(trade.getExchangeId());
				subPositionReportRepository.save(tem);
			}
		}
	}
    
    /**
     * 更新截止到当前交易日或者历史日期的现货持仓表
     * @param spotTradeList
     * @param settleDate
     * @param instClientId
     * @throws ServiceException
     */
    private void upadteSportPositionReport(List<SpotTrade> spotTradeList, String settleDate,String instClientId) throws ServiceException{
		// Spot rows are always in CNY, use the product ID as both product and instrument, take the
		// sub account from the trader and use the spot product type in their key.
		for(SpotTrade trade:spotTradeList){
			List<SubPositionReport> temSubPositionReport = subPositionReportRepository.findByCondition(CurrencyEnum.CN_CNY.getStringValue(), settleDate, trade.getTrader(), trade.getProductID(), trade.getProductID(), trade.getInstClientID(), ProductTypeEnum.CN_SGE_SPOT.getStringValue());
			if(temSubPositionReport.size() > 0){
				SubPositionReport tem = temSubPositionReport.get(0);
				// The running totals work as in the futures method, with pricing amount and
				// pricing price in place of volume and trade price.
				BigDecimal buyMoney =new BigDecimal("0");
				BigDecimal sellMoney = new BigDecimal("0");
				BigDecimal buyPostion =tem.getBuyVolume();
				BigDecimal sellPostion = tem.getSellVolume();
				BigDecimal postion = tem.getPostion();
				BigDecimal dailylProfit = tem.getOriginalProfit();
				// Only the PURCHASE contract type counts as a buy; every other contract type is
				// handled as a sell.
				if(trade.getContractType().equals(Constants.PURCHASE)){
					buyMoney = buyMoney.add(trade.getPricingAmount().multiply(trade.getPricingPrice()));
					postion = postion.add(trade.getPricingAmount());
					dailylProfit = dailylProfit.subtract(buyMoney);
					dailylProfit = dailylProfit.add(tem.getSettlePrice().multiply(trade.getPricingAmount()));
					buyPostion = buyPostion.add(trade.getPricingAmount());
				}else{
					sellMoney = sellMoney.add(trade.getPricingAmount().multiply(trade.getPricingPrice()));
					postion = postion.subtract(trade.getPricingAmount());
					dailylProfit = dailylProfit.add(sellMoney);
					dailylProfit = dailylProfit.subtract(tem.getSettlePrice().multiply(trade.getPricingAmount()));
					sellPostion = sellPostion.add(trade.getPricingAmount());
				}
				// The existing-row branch sets exchange and currency to OTC and CNY again on each
				// write.
				tem.setExchID("OTC");
				tem.setCurrency(CurrencyEnum.CN_CNY.getStringValue());
				tem.setBuyMoney(tem.getBuyMoney().add(buyMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setSellMoney(tem.getSellMoney().add(sellMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setBuyVolume(buyPostion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setSellVolume(sellPostion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setPostion(postion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setDailylProfit(dailylProfit.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setOriginalProfit(dailylProfit.setScale(3, BigDecimal.ROUND_HALF_UP));
				subPositionReportRepository.save(tem);
			}else{
				SubPositionReport tem = new SubPositionReport();
				tem.setSettleDate(settleDate);
				tem.setInstClientID(trade.getInstClientID());
				tem.setSubAccountID(trade.getTrader());
				// New spot rows carry OTC as their exchange, which is also the exchange used for
				// the settle price lookup below and when the row is later rolled forward.
				tem.setExchID("OTC");
				tem.setCurrency(CurrencyEnum.CN_CNY.getStringValue());
				tem.setProductID(trade.getProductID());
				tem.setInstrumentID(trade.getProductID());
				BigDecimal buyMoney = new BigDecimal("0");
				BigDecimal sellMoney = new BigDecimal("0");
				BigDecimal buyPostion =new BigDecimal("0");
				BigDecimal sellPostion = new BigDecimal("0");
				BigDecimal postion = new BigDecimal("0");
				BigDecimal dailylProfit = new BigDecimal("0");
				// Starts at zero and is replaced by the market last price once the lookup below
				// succeeds.
				BigDecimal settlePrice = new BigDecimal("0");
				
				// A new spot row takes its settle price from the OTC last price for the date. If
				// none exists, the date is cleared and code 8 is thrown.
				List<HisFixedTimeMarketData> temSettlePrice = settlePriceRepository.findByCondition(settleDate, "OTC", trade.getProductID(), trade.getProductID());
				if(temSettlePrice.size() <1){
					subPositionReportRepository.deleteOnSettleDate(settleDate);
					throw new ServiceException(8, settleDate+"日，未维护现货品种:"+trade.getProductID()+"结算价信息");
				}
				settlePrice = temSettlePrice.get(0).getLastPrice();
				tem.setProductType(ProductTypeEnum.CN_SGE_SPOT.getStringValue());
				// The carry from an earlier report works as in the futures method, with the same
				// CNY, trader, product and spot-type key used for the row lookup.
				List<SubPositionReport> temList = subPositionReportRepository.findByMaxReport(CurrencyEnum.CN_CNY.getStringValue(), settleDate, trade.getTrader(), trade.getProductID(), trade.getProductID(), trade.getInstClientID(), ProductTypeEnum.CN_SGE_SPOT.getStringValue());
				if(temList.size() > 0){
					dailylProfit = dailylProfit.subtract(temList.get(0).getSettlePrice().multiply(temList.get(0).getPostion()));
					postion = postion.add(temList.get(0).getPostion());
					dailylProfit = dailylProfit.add(settlePrice.multiply(postion));
				}
				if(trade.getContractType().equals(Constants.PURCHASE)){
					buyMoney = buyMoney.add(trade.getPricingAmount().multiply(trade.getPricingPrice()));
					postion = postion.add(trade.getPricingAmount());
					dailylProfit = dailylProfit.subtract(buyMoney);
					dailylProfit = dailylProfit.add(settlePrice.multiply(trade.getPricingAmount()));
					buyPostion = buyPostion.add(trade.getPricingAmount());
				}else{
					sellMoney = sellMoney.add(trade.getPricingAmount().multiply(trade.getPricingPrice()));
					postion = postion.subtract(trade.getPricingAmount());
					dailylProfit = dailylProfit.add(sellMoney);
					dailylProfit = dailylProfit.subtract(settlePrice.multiply(trade.getPricingAmount()));
					sellPostion = sellPostion.add(trade.getPricingAmount());
				}
				tem.setBuyMoney(buyMoney.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setSellMoney(sellMoney.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setBuyVolume(buyPostion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setSellVolume(sellPostion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setPostion(postion.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setDailylProfit(dailylProfit.setScale(3, BigDecimal.ROUND_HALF_UP));
				tem.setOriginalProfit(dailylProfit.setScale(3, BigDecimal.ROUND_HALF_UP));
				// Unlike the futures path, the stored settle price comes from the OTC market data,
				// not from the trade.
				tem.setSettlePrice(settlePrice.setScale(6, BigDecimal.ROUND_HALF_UP));
				subPositionReportRepository.save(tem);
			}
		}
	}
    
    /**
     * 补全持仓信息表
     * @param starteSettleDate
     * @param instClientId
     */
    private void insertPostion(String starteSettleDate,String instClientId) throws ServiceException{
		// On the current system date, trades come from findOperTradeByCondition plus
		// findBySourceWeb. On earlier dates they come from findByCondition only.
		List<Trade> tradeList = new ArrayList<Trade>();
		// Dates are compared as strings, so this branch is taken only when the date text exactly
		// matches the system date.
		if(starteSettleDate.compareTo(getCurrDate()) ==0){
			// No date is passed for the operational trades; the web-sourced trades that are added
			// to them are limited to this one date.
			tradeList = hisPositionReportRepository.findOperTradeByCondition(instClientId, null, null);
			List<Trade> temList = hisPositionReportRepository.findBySourceWeb(starteSettleDate, starteSettleDate,instClientId, null, null);
			tradeList.addAll(temList);
		}else{
			// For a past date, start and end are both this date, so only that day's trades are
			// read.
			tradeList = hisPositionReportRepository.findByCondition(starteSettleDate, starteSettleDate, instClientId, null, null);
		}
		// Each trade is changed in place: currency, settle price and volume are overwritten before
		// the list reaches the futures update.
		for(Trade trade:tradeList){
			
			//取期货品种信息
			Product temProd = productMap.get(trade.getExchangeId()+trade.getProductID());
			// Product, instrument and settle price must all resolve. Otherwise the date is cleared
			// with deleteOnSettleDate and a ServiceException aborts the run: code 3 for missing
			// reference data, code 8 for a missing settle price.
			if(temProd == null){
				subPositionReportRepository.deleteOnSettleDate(starteSettleDate);
				throw new ServiceException(3, "查找不到"+trade.getExchangeId()+"所对应交易所"+trade.getProductID()+"的品种信息");
			}
			// The report currency comes from the product's trade currency, not from the trade
			// itself.
			trade.setCurrency(temProd.getTradeCurrency());
			
			// The instrument must exist in the futures-only instrumentMap, even though the settle
			// price is looked up separately below.
			Instrument temIns = instrumentMap.get(trade.getExchangeId()+trade.getInstrumentId());
			if(temIns == null){
				subPositionReportRepository.deleteOnSettleDate(starteSettleDate);
				throw new ServiceException(3, "查找不到"+trade.getExchangeId()+"所对应交易所"+trade.getInstrumentId()+"的合约信息");
			}
			// The settle price is matched on date, exchange, product and instrument, and only the
			// first row is used.
			List<HisFixedTimeMarketData> temSettlePrice = settlePriceRepository.findByCondition(starteSettleDate, trade.getExchangeId(), trade.getProductID(), trade.getInstrumentId());
			if(temSettlePrice.size()<1){
				subPositionReportRepository.deleteOnSettleDate(starteSettleDate);
				throw new ServiceException(8, starteSettleDate+"日，未维护交易所："+trade.getExchangeId()+"期货品种:"+trade.getProductID()+"的合约:"+trade.getInstrumentId()+"结算价信息");
			}
			// The next step scales volume by the volume multiple, so money and profit are in units
			// rather than lots. Example: 3 lots with a multiple of 10 become a volume of 30, and
			// buying them at 50 costs 1500.
			trade.setSettlePrice(temSettlePrice.get(0).getLastPrice());
			//按合约乘数换算成交数量
			trade.setVolume(trade.getVolume().multiply(new BigDecimal(temIns.getVolumeMultiple().longValue())));
		}
			
		// Uploaded futures trades and spot trades are both read for just this one date and this
		// client.
		List<FuturesTradeUpload> futuresList = futuresTradeUploadRepository.findFuturesTradeByCondition(starteSettleDate, starteSettleDate, null, null, instClientId);
		List<SpotTrade> spotTradeList = spotTradeRepository.findSpotTradeByCondition(starteSettleDate, starteSettleDate, null, null, instClientId);
		// Uploaded futures trades are keyed by product: the product ID fills both the product and
		// instrument fields, matching the settle price lookup. Their volume is not scaled by a
		// multiple.
		for(FuturesTradeUpload futuresTrade:futuresList){
			// Upload settle prices are matched with the product ID in the instrument position,
			// since no instrument is read from the upload.
			List<HisFixedTimeMarketData> temSettlePrice = settlePriceRepository.findByCondition(starteSettleDate, futuresTrade.getExchID(), futuresTrade.getProductID(), futuresTrade.getProductID());
			if(temSettlePrice.size()<1){
				subPositionReportRepository.deleteOnSettleDate(starteSettleDate);
				throw new ServiceException(8, starteSettleDate+"日，未维护期货品种:"+futuresTrade.getProductID()+"结算价信息");
			}
			// A price row without a last price throws without clearing the date, unlike the
			// missing-row case above.
			if(null == temSettlePrice.get(0).getLastPrice()){
				throw new ServiceException(8, starteSettleDate+"日，期货品种:"+futuresTrade.getProductID()+"结算价信息未发布！");
			}
			// The positional constructor receives the upload's exchange, direction, account,
			// product, price, volume, operate time, currency and client, plus the last price, with
			// literal constants for the other arguments. Currency comes from the upload rather
			// than from productMap, and direction is copied unchanged, so it must use the same
			// codes as DirectionEnum for the buy test in the futures update.
			Trade tem = new Trade(
					starteSettleDate, futuresTrade.getExchID(), 0, futuresTrade.getDirection(), 
					futuresTrade.getAccountID(), futuresTrade.getInstClientID(), "0000", 
					"0000",futuresTrade.getAccountID(), "0000", "0000", 
					futuresTrade.getAccountID(), futuresTrade.getProductID(), futuresTrade.getProductID(), 
					"1", "1", "2", 
					futuresTrade.getPrice(), futuresTrade.getVolume(), "0000",
					starteSettleDate, futuresTrade.getOperateTime(), new BigDecimal("0"), 
					new BigDecimal("0"), 0L, "1", 
					temSettlePrice.get(0).getLastPrice(),temSettlePrice.get(0).getLastPrice(), "0000", "1", 
					new BigDecimal("0"), futuresTrade.getCurrency(), "1",
					0, 0D, 0D, futuresTrade.getInstClientID());
			// These trades are appended after the per-trade loop above, so their volume, currency
			// and settle price are not changed by it.
			tradeList.add(tem);
		}
		// Futures trades are applied before spot trades; both write rows for the same settle date.
		upadteFuturePositionReport(tradeList, starteSettleDate,instClientId);
		// Spot trades go through their own method because their key, currency and settle price
		// source differ from those of futures.
		upadteSportPositionReport(spotTradeList, starteSettleDate,instClientId);
	}
    
    /**
     * 新增每日持仓损益
     * @param subPositionReport
     */
    private void insertLastDailylProfit(SubPositionReport subPositionReport) throws ServiceException{
		// The input is an earlier row for one key; the new row copies that row's key and position
		// onto the next trading day.
		String lastSettleDate = subPositionReport.getSettleDate();
		// Profit is measured against the next trading day's settle price, so the new row is dated
		// on that day.
		String lastTradeDay = sysCalendarRepository.getNextTradeDate(lastSettleDate);
		List<HisFixedTimeMarketData> temSettlePrice = new ArrayList<HisFixedTimeMarketData>();
		// Rows whose product and instrument IDs are equal, such as spot rows and uploaded futures
		// rows, are priced at product level.
		if(subPositionReport.getProductID().equals(subPositionReport.getInstrumentID())){
			temSettlePrice = settlePriceRepository.findByCondition(lastTradeDay, PsUtil.convertToNull(subPositionReport.getExchID()), subPositionReport.getProductID(), subPositionReport.getProductID());
		}else{
			temSettlePrice = settlePriceRepository.findByCondition(lastTradeDay, PsUtil.convertToNull(subPositionReport.getExchID()), subPositionReport.getProductID(), subPositionReport.getInstrumentID());
		}
		
		// A missing settle price clears the next trade date and throws code 8. For futures, the
		// message names the exchange and instrument unless the row is product-level.
		if(temSettlePrice.size() <1){
			if(subPositionReport.getProductType().equals(ProductTypeEnum.CN_FUTURES.getStringValue())){
				if(subPositionReport.getProductID().equals(subPositionReport.getInstrumentID())){
					subPositionReportRepository.deleteOnSettleDate(lastTradeDay);
					throw new ServiceException(8, lastTradeDay+"日，未维护期货品种:"+subPositionReport.getProductID()+"结算价信息");
				}
				subPositionReportRepository.deleteOnSettleDate(lastTradeDay);
				throw new ServiceException(8, lastTradeDay+"日，未维护交易所："+subPositionReport.getExchID()+"期货品种:"+subPositionReport.getProductID()+"的合约:"+subPositionReport.getInstrumentID()+"结算价信息");
			}else{
				subPositionReportRepository.deleteOnSettleDate(lastTradeDay);
				throw new ServiceException(8, lastTradeDay+"日，未维护现货品种:"+subPositionReport.getProductID()+"结算价信息");
			}
		}
		// A price row with no last price throws without clearing the date.
		if(null == temSettlePrice.get(0).getLastPrice()){
			throw new ServiceException(8, lastTradeDay+"日，期货品种:"+subPositionReport.getProductID()+"结算价信息未发布！");
		}
		
		// The new row carries the position but no trading, so its money and volume totals start at
		// zero.
		SubPositionReport tem = new SubPositionReport();
		tem.setBuyMoney(new BigDecimal("0"));
		tem.setBuyVolume(new BigDecimal("0"));
		tem.setExchID(subPositionReport.getExchID());
		tem.setInstClientID(subPositionReport.getInstClientID());
		tem.setInstrumentID(subPositionReport.getInstrumentID());
		tem.setPostion(subPositionReport.getPostion());
		tem.setProductID(subPositionReport.getProductID());
		tem.setProductType(subPositionReport.getProductType());
		tem.setSellMoney(new BigDecimal("0"));
		tem.setSellVolume(new BigDecimal("0"));
		
		// Only the presence of a currency-to-CNY rate is checked here; the rate itself is not
		// used. This means a CNY position still needs a CNY-to-CNY entry.
		ExchangeRate exchangeRate = exchangeRateMap.get(subPositionReport.getCurrency()+ CurrencyEnum.CN_CNY.getStringValue());
		if(exchangeRate == null){
			subPositionReportRepository.deleteOnSettleDate(lastTradeDay);
			throw new ServiceException(3, "查找不到"+subPositionReport.getCurrency()+"到"+CurrencyEnum.CN_CNY.getStringValue()+"的汇率信息");
		}
		// The next day's last price becomes both the new row's settle price and the mark used for
		// its profit.
		BigDecimal todaySettlePrice = temSettlePrice.get(0).getLastPrice();
		tem.setSettlePrice(todaySettlePrice.setScale(6, BigDecimal.ROUND_HALF_UP));
		tem.setCurrency(subPositionReport.getCurrency());
		tem.setSettleDate(lastTradeDay);
		tem.setSubAccountID(subPositionReport.getSubAccountID());
		BigDecimal postion = tem.getPostion();
		// Profit is the carried position times the change in settle price. Example: 5 units going
		// from 100 to 103 give 15, and a position of −5 gives −15.
		tem.setOriginalProfit(postion.multiply(todaySettlePrice.subtract(subPositionReport.getSettlePrice())).setScale(3, BigDecimal.ROUND_HALF_UP));
		// DailylProfit repeats OriginalProfit, as in the trade update methods.
		tem.setDailylProfit(tem.getOriginalProfit().setScale(3, BigDecimal.ROUND_HALF_UP));
		// A row is saved even when the carried position is zero, in which case its profit is zero.
		subPositionReportRepository.save(tem);
	}
    /**
     * A missing system status becomes an empty string. That string sorts before every non-empty
     * date, so callers can compare without a null check.
     */
    private String getCurrDate(){
        String currDate = syncSystemStatusRepository.getSyncSystemStatus();
        if(currDate ==null){
        	currDate = "";
        }
        return currDate;
    }
	/**
	 * Each filter goes through convertToNull before the repository call, and the stored rows are
	 * returned as the repository gives them.
	 */
	public List<TmpPositionReport> findHisPositionReportChart(TmpPositionReport hisPositionReport) throws ServiceException {
		String productID = PsUtil.convertToNull(hisPositionReport.getProductID());
		String subAccountID= PsUtil.convertToNull(hisPositionReport.getSubAccountID());
		String instClientID = PsUtil.convertToNull(hisPositionReport.getInstClientID());
		String startSettleDate = PsUtil.convertToNull(hisPositionReport.getStartSettleDate());
		String endSettleDate = PsUtil.convertToNull(hisPositionReport.getEndSettleDate());
		// Filters are passed straight through; no gap filling runs for the chart.
		return subPositionReportRepository.checkChartByList(startSettleDate,endSettleDate,instClientID,subAccountID,productID);
	}
	/**
	 * Empty filter lists are turned into null before they reach the repository.
	 */
	public List<String> checkListIsnull(List<String> list){
		// The list itself must not be null, since its size is read before anything else.
		if(list.size()>0){
			return list;
		}else{
			return null;
		}
	}
	/**
	 * Fills any missing days for the client, then builds a result list whose shape depends on
	 * searchType: one client total, an account-product-detail tree, or a product-account-detail
	 * tree, with totals in CNY.
	 */
	public List<Map<String, Object>> backPagingHisPositionReport( TmpPositionReport hisPositionReport) throws ServiceException {
		// The report tree is built into this list; for types 2 and 3 it is also the index that is
		// searched for existing top-level nodes.
		List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
    	//入参:起始结算日期, 结束结算日期, 机构代码,查询类型:1机构合计、2品种合计、3合约合计
		String starteSettleDate = PsUtil.convertToNull(hisPositionReport.getStartSettleDate());
		// starteDate keeps the requested start date for the report queries. starteSettleDate is
		// moved onto a trading day and then advanced by the fill loop until it passes the end
		// date.
		String starteDate = PsUtil.convertToNull(hisPositionReport.getStartSettleDate());
		String endSettleDate = PsUtil.convertToNull(hisPositionReport.getEndSettleDate());
		String instClientId = PsUtil.convertToNull(hisPositionReport.getInstClientID());
		// The type dispatch calls equals on searchType, so it must be non-null; any value other
		// than 1, 2 or 3 runs the fill and returns an empty list.
		String searchType = PsUtil.convertToNull(hisPositionReport.getSearchType());
		// Without an end date, the report runs up to the current system date.
		if(null == endSettleDate){
			endSettleDate = getCurrDate();
		}
		//非交易日处理
		String isTradeDay = sysCalendarRepository.checkTradeDate(starteSettleDate);
		// A null or "0" answer means the start is not a trading day, so the start moves forward to
		// the next trading day.
		if(null == isTradeDay || isTradeDay.equals("0")){
			starteSettleDate = sysCalendarRepository.getNextTradeDate(starteSettleDate);
		}
		isTradeDay = sysCalendarRepository.checkTradeDate(endSettleDate);
		
		if(null == isTradeDay || isTradeDay.equals("0")){
			// A non-trading end date moves back to the previous trading day, so the loop starts
			// and ends on trading days.
			endSettleDate = sysCalendarRepository.getLastTradeDate(endSettleDate);
		}
		// Must run before the fill loop, which reads the cached maps.
		backPagingHisPositionReport();
		//循环起始结算日期到结束结算日期，补全缺失日期的持仓记录
		while (endSettleDate.compareTo(starteSettleDate)>= 0) {
			// Only the settle date and the client filter this check, so a date with any row for
			// the client counts as filled.
			List<SubPositionReport> temList = subPositionReportRepository.findByCondition(null, starteSettleDate, null, null, null, instClientId,null);
			if(temList.size() < 1){
				// temTradeDate starts at the previous trading day, so the inner loop runs only
				// while that day is before both the current date and the end date.
				String temTradeDate = sysCalendarRepository.getLastTradeDate(starteSettleDate);
				// Example: a missing date D whose previous trade date is P. Reports from
				// checkLastDailylProfit dated before D are rolled forward into D, temTradeDate
				// becomes the trade date after P (which is D), trades for D are added, and the
				// loop stops because D is no longer before D. temTradeDate is reassigned to each
				// rolled report's date, so the date filled next is the one after the last report
				// returned.
				while (temTradeDate.compareTo(starteSettleDate) < 0
						&& temTradeDate.compareTo(endSettleDate) < 0) {
					// Reports dated before the current date are rolled forward, and temTradeDate
					// ends at the date of the last report returned.
					List<SubPositionReport> temReportList = subPositionReportRepository.checkLastDailylProfit(starteSettleDate,null,instClientId);
					if(temReportList.size() > 0){
						for (SubPositionReport subPositionReport : temReportList) {
							temTradeDate = subPositionReport.getSettleDate();
							// Reports on or after the current date are skipped, but they still set
							// temTradeDate.
							if (temTradeDate.compareTo(starteSettleDate) < 0) {
								insertLastDailylProfit(subPositionReport);
							}
						}
					}
					// If no report was returned, temTradeDate is still the previous trading day,
					// so this step reaches the current date.
					temTradeDate = sysCalendarRepository.getNextTradeDate(temTradeDate);
					// Trades for the reached date are applied after the rolled rows exist, so a
					// new trade row can carry their position.
					insertPostion(temTradeDate, instClientId);
				}
			} 
			// The outer loop advances one trading day per pass until the start passes the end
			// date.
			starteSettleDate = sysCalendarRepository.getNextTradeDate(starteSettleDate);
		}

		
		//类型:1机构合计
		if(searchType.equals("1")){
			// Empty filter lists reach the client-total query as null through checkListIsnull.
			List<String> findSubAccList = new ArrayList<String>();
			List<String> findProductList = new ArrayList<String>();
			String subAccountID = PsUtil.convertToNull(hisPositionReport.getSubAccountID());
			//账户数组转化为list集合
			if(subAccountID != null && subAccountID.trim().length()>1){
				String[] temStr = subAccountID.split(",");
				for(String subAccountIDString : temStr){
					findSubAccList.add(subAccountIDString);
				}
			}
			String productId = PsUtil.convertToNull(hisPositionReport.getProductID());
			//品种数组转化为list集合
			if(productId != null && productId.trim().length()>1){
				String[] temStr = productId.split(",");
				for(String productIdString : temStr){
					findProductList.add(productIdString);
				}
			}
			//初始查询
			List<TmpPositionReport>  temList = subPositionReportRepository.findReportByInstIdAndAccAndPro(starteDate,endSettleDate,instClientId,checkListIsnull(findSubAccList),checkListIsnull(findProductList));
			//定义机构合计地图
			List<Map<String, Object>> firstMapList = new ArrayList<Map<String, Object>>();
			// firstMap is the single top node of the type 1 result and holds the CNY total.
			Map<String, Object> firstMap = new HashMap<String, Object>();
			BigDecimal totalProfit = new BigDecimal("0");
			//遍历循环机构合计进行求和
			for (TmpPositionReport tmpPositionReport : temList) {
				//汇率转换
				ExchangeRate exchangeRate = exchangeRateMap.get(tmpPositionReport.getCurrency()+CurrencyEnum.CN_CNY.getStringValue());
				// In the report stage a missing rate throws without clearing any rows.
				if(exchangeRate == null){
					throw new ServiceException(3, "查找不到"+tmpPositionReport.getCurrency()+"到"+CurrencyEnum.CN_CNY.getStringValue()+"的汇率信息");
				}
				BigDecimal exchangeRateBig = exchangeRate.getExchangeRate();
				//货币求和map
				Map<String, Object> tem = new HashMap<String, Object>();
				// These child rows carry empty account and product IDs because they total a
				// currency, not an account.
				tem.put("subAccountID","");
				// Currencies not listed here get no title entry.
				if(CurrencyEnum.CN_CNY.getStringValue().equals(tmpPositionReport.getCurrency()))
					tem.put("title","人民币合计");
				else if(CurrencyEnum.CN_USD.getStringValue().equals(tmpPositionReport.getCurrency()))
					tem.put("title","美元合计");
				else if(CurrencyEnum.CN_JPY.getStringValue().equals(tmpPositionReport.getCurrency()))
					tem.put("title","日元合计");
				else if(CurrencyEnum.CN_AUD.getStringValue().equals(tmpPositionReport.getCurrency()))
					tem.put("title","澳元合计");
				else if(CurrencyEnum.CN_GBP.getStringValue().equals(tmpPositionReport.getCurrency()))
					tem.put("title","英镑合计");
				else if(CurrencyEnum.CN_HKD.getStringValue().equals(tmpPositionReport.getCurrency()))
					tem.put("title","港元合计");
				else if(CurrencyEnum.CN_KRW.getStringValue().equals(tmpPositionReport.getCurrency()))
					tem.put("title","韩元合计");
				tem.put("instClientID",tmpPositionReport.getInstClientID());
				tem.put("productID","");
				tem.put("currency",tmpPositionReport.getCurrency());
				// totalProfit stays empty on these rows; their amount in their own currency is in
				// originalProfit.
				tem.put("totalProfit","");
				tem.put("originalProfit",tmpPositionReport.getOriginalProfit());
				// flag marks the tree level: 1 for a total, 2 for a subtotal, 3 for a detail row.
				// Detail rows keep profit in their own currency and leave totalProfit empty, while
				// totals are in CNY.
				tem.put("flag","2");
				// Each row is converted to CNY and rounded to three decimals before summing.
				// Example: 100 USD at 7.1 plus 50 CNY at 1 give 760.000.
				totalProfit = totalProfit.add(tmpPositionReport.getOriginalProfit().multiply(exchangeRateBig).setScale(3, BigDecimal.ROUND_HALF_UP));
				firstMapList.add(tem);
			}
			firstMap.put("subAccountID","");
			firstMap.put("title","机构合计");
			firstMap.put("productID","");
			firstMap.put("instClientID","");
			firstMap.put("currency","CNY");
			// The client total is the sum of the rounded CNY amounts of all rows returned.
			firstMap.put("totalProfit",totalProfit);
			firstMap.put("originalProfit","");
			firstMap.put("flag","1");
			// Each query row becomes one child under the client total, in query order.
			firstMap.put("subMap",firstMapList);
			resultList.add(firstMap);
		}
		//类型:2品种合计
		else if (searchType.equals("2")) {
			
			// The query depends on which of the account and product filters are given; the lists
			// are passed directly because each query runs only after its lists have been filled.
			List<TmpPositionReport>  temList = new ArrayList<TmpPositionReport>();
			List<String> findSubAccList = new ArrayList<String>();
			List<String> findProductList = new ArrayList<String>();
			String subAccountID = PsUtil.convertToNull(hisPositionReport.getSubAccountID());
			//账户数组转化为list集合
			if(subAccountID != null && subAccountID.trim().length()>1){
				String[] temStr = subAccountID.split(",");
				for(String subAccountIDString : temStr){
					findSubAccList.add(subAccountIDString);
				}
				String productId = PsUtil.convertToNull(hisPositionReport.getProductID());
				//品种数组转化为list集合
				if(productId != null && productId.trim().length()>1){
					String[] temProductIdStr = productId.split(",");
					for(String productIdString : temProductIdStr){
						findProductList.add(productIdString);
					}
					// Both the account and the product filter are set.
					temList = subPositionReportRepository.findReportBySubIdAndProIdAndInstId(starteDate,endSettleDate,instClientId,findSubAccList,findProductList);
				}else{
					//初始查询
					temList = subPositionReportRepository.findReportBySubIdAndInstId(starteDate,endSettleDate,instClientId,findSubAccList);
				}
			}else{
				String productId = PsUtil.convertToNull(hisPositionReport.getProductID());
				//品种数组转化为list集合
				if(productId != null && productId.trim().length()>1){
					String[] temStr = productId.split(",");
					for(String productIdString : temStr){
						findProductList.add(productIdString);
					}
					// Only the product filter is set.
					temList = subPositionReportRepository.findReportByProIdAndInstId(starteDate,endSettleDate,instClientId,findProductList);
				}else{
					//初始查询
					temList = subPositionReportRepository.findReportByInstClientId(starteDate,endSettleDate,instClientId);
				}
			}
			//遍历循环品种合计进行求和
			for (TmpPositionReport tmpPositionReport : temList) {
				//汇率转换
				ExchangeRate exchangeRate = exchangeRateMap.get(tmpPositionReport.getCurrency()+CurrencyEnum.CN_CNY.getStringValue());
				if(exchangeRate == null){
					throw new ServiceException(3, "查找不到"+tmpPositionReport.getCurrency()+"到"+CurrencyEnum.CN_CNY.getStringValue()+"的汇率信息");
				}
				// Any row currency without a CNY rate aborts the report here, as in type 1.
				BigDecimal exchangeRateBig = exchangeRate.getExchangeRate();
				// totalProfit on the row is the CNY amount. The subtotals below add it to the
				// value parsed back from their stored BigDecimal.
				tmpPositionReport.setTotalProfit(tmpPositionReport.getOriginalProfit().multiply(exchangeRateBig).setScale(3, BigDecimal.ROUND_HALF_UP));
				//账户初始标志：true是未添加过，false是已添加过
				boolean accountFlag = true;
				//品种初始标志：true是未添加过，false是已添加过
				boolean productFlag = false;
				//遍历第一层账户是否已经存在
				for (Map<String, Object> map : resultList) {
					//已经存在账户在期货中
					if(map.get("subAccountID").equals(tmpPositionReport.getSubAccountID()) && map.get("instClientID").equals(tmpPositionReport.getInstClientID())){
						//账户初始标志置为false
						accountFlag = false;
						//指向第一层集合
						@SuppressWarnings("unchecked")
						List<Map<String, Object>> temFirstMapList = (List<Map<String, Object>>) map.get("subMap");
						//遍历循环第二层集合
						for (Map<String, Object> mapProduct : temFirstMapList) {
							//第二层品种是自己本身
							if(mapProduct.get("productID").equals(tmpPositionReport.getProductID())){
								//指向第三层集合
								@SuppressWarnings("unchecked")
								List<Map<String, Object>> temSecondMapList = (List<Map<String, Object>>) mapProduct.get("subMap");
								// A matching product already exists under this account, so the row
								// is added as a detail with no CNY total of its own.
								Map<String, Object> tem = new HashMap<String, Object>();
								tem.put("subAccountID",tmpPositionReport.getSubAccountID());
								tem.put("instClientID",tmpPositionReport.getInstClientID());
								tem.put("productID",tmpPositionReport.getProductID());
								tem.put("currency",tmpPositionReport.getCurrency());
								tem.put("totalProfit","");
								tem.put("originalProfit",tmpPositionReport.getOriginalProfit());
								tem.put("flag","3");
								temSecondMapList.add(tem);
								productFlag = false;
								//品种总盈亏合计
								BigDecimal totalProfit = new BigDecimal(mapProduct.get("totalProfit").toString());
								totalProfit = totalProfit.add(tmpPositionReport.getTotalProfit());
								mapProduct.put("totalProfit",totalProfit);
								break;
							}
							//第二层品种不是自己本身
							else{
								// productFlag ends true only when no product under this account
								// matched; a match sets it false and breaks out of the loop.
								productFlag = true;
							}
						}
						//第一层账户存在，在第二层新建品种，并加入第三层明细
						if(productFlag){
							// The account exists but has no node for this product yet, so a
							// product subtotal is created with this row as its first detail.
							List<Map<String, Object>> temSecondMapList = new ArrayList<Map<String, Object>>();
							//第三层明细map对象
							Map<String, Object> temThr = new HashMap<String, Object>();
							temThr.put("subAccountID",tmpPositionReport.getSubAccountID());
							temThr.put("instClientID",tmpPositionReport.getInstClientID());
							temThr.put("productID",tmpPositionReport.getProductID());
							temThr.put("currency",tmpPositionReport.getCurrency());
							temThr.put("totalProfit","");
							temThr.put("originalProfit",tmpPositionReport.getOriginalProfit());
							temThr.put("flag","3");
							temSecondMapList.add(temThr);
							//第二层品种合计map对象
							Map<String, Object> tem = new HashMap<String, Object>();
							// The product subtotal is labelled with the product ID and starts from
							// this row's CNY amount.
							tem.put("title",tmpPositionReport.getProductID()+"合计");
							tem.put("subAccountID",tmpPositionReport.getSubAccountID());
							tem.put("instClientID",tmpPositionReport.getInstClientID());
							tem.put("productID",tmpPositionReport.getProductID());
							tem.put("currency","CNY");
							tem.put("totalProfit",tmpPositionReport.getTotalProfit());
							tem.put("originalProfit","");
							tem.put("flag","2");
							tem.put("subMap",temSecondMapList);
							temFirstMapList.add(tem);
						}
						//第一层账户给总数加上此次的数量
						BigDecimal totalProfit = new BigDecimal(map.get("totalProfit").toString());
						totalProfit = totalProfit.add(tmpPositionReport.getTotalProfit());
						map.put("totalProfit",totalProfit);
						break;
					}else{
						// accountFlag ends true when no account matched, including when resultList
						// is still empty. A row joins an account only if both subAccountID and
						// instClientID match.
						accountFlag = true;
					}
				}
				//账户不存在
				if(accountFlag){
					//第三层明细map对象
					List<Map<String, Object>> temSecondMapList = new ArrayList<Map<String, Object>>();
					// No account matched, so a full three-level branch is built for this row.
					Map<String, Object> tem = new HashMap<String, Object>();
					tem.put("subAccountID",tmpPositionReport.getSubAccountID());
					tem.put("instClientID",tmpPositionReport.getInstClientID());
					tem.put("productID",tmpPositionReport.getProductID());
					tem.put("currency",tmpPositionReport.getCurrency());
					tem.put("totalProfit","");
					tem.put("originalProfit",tmpPositionReport.getOriginalProfit());
					tem.put("flag","3");
					temSecondMapList.add(tem);
					//第二层
					List<Map<String, Object>> temMapList = new ArrayList<Map<String, Object>>();
					Map<String, Object> temSecond = new HashMap<String, Object>();
					temSecond.put("title",tmpPositionReport.getProductID()+"合计");
					temSecond.put("subAccountID",tmpPositionReport.getSubAccountID());
					temSecond.put("instClientID",tmpPositionReport.getInstClientID());
					temSecond.put("productID",tmpPositionReport.getProductID());
					temSecond.put("currency","CNY");
					temSecond.put("totalProfit",tmpPositionReport.getTotalProfit());
					temSecond.put("originalProfit","");
					temSecond.put("flag","2");
					temSecond.put("subMap",temSecondMapList);
					temMapList.add(temSecond);
					//第一层
					Map<String, Object> temMap = new HashMap<String, Object>();
					// A new account node starts its total from this row's CNY amount.
					temMap.put("title",tmpPositionReport.getSubAccountID()+"合计");
					temMap.put("subAccountID",tmpPositionReport.getSubAccountID());
					temMap.put("instClientID",tmpPositionReport.getInstClientID());
					temMap.put("productID","");
					temMap.put("currency","CNY");
					temMap.put("totalProfit",tmpPositionReport.getTotalProfit());
					temMap.put("originalProfit","");
					temMap.put("flag","1");
					temMap.put("subMap",temMapList);
					// New accounts are appended, so top-level order follows each account's first
					// appearance in the query.
					resultList.add(temMap);
				}
			}
		}
		//类型:3：品种-账户-明细
		else if (searchType.equals("3")) {
			// The four query variants are chosen exactly as in type 2.
			List<TmpPositionReport> temList = new ArrayList<TmpPositionReport>();
			List<String> findSubAccList = new ArrayList<String>();
			List<String> findProductList = new ArrayList<String>();
			String subAccountID = PsUtil.convertToNull(hisPositionReport.getSubAccountID());
			//账户数组转化为list集合,有账户
			if(subAccountID != null && subAccountID.trim().length()>1){
				String[] temStr = subAccountID.split(",");
				for(String subAccountIDString : temStr){
					findSubAccList.add(subAccountIDString);
				}
				String productId = PsUtil.convertToNull(hisPositionReport.getProductID());
				//品种数组转化为list集合
				if(productId != null && productId.trim().length()>1){
					String[] temProductIdStr = productId.split(",");
					for(String productIdString : temProductIdStr){
						findProductList.add(productIdString);
					}
					temList = subPositionReportRepository.findReportBySubIdAndProIdAndInstId(starteDate,endSettleDate,instClientId,findSubAccList,findProductList);
				}else{
					//初始查询
					temList = subPositionReportRepository.findReportBySubIdAndInstId(starteDate,endSettleDate,instClientId,findSubAccList);
				}
			}
			//无账户
			else{
				String productId = PsUtil.convertToNull(hisPositionReport.getProductID());
				//品种数组转化为list集合
				if(productId != null && productId.trim().length()>1){
					String[] temStr = productId.split(",");
					for(String productIdString : temStr){
						findProductList.add(productIdString);
					}
					temList = subPositionReportRepository.findReportByProIdAndInstId(starteDate,endSettleDate,instClientId,findProductList);
				}else{
					//初始查询
					temList = subPositionReportRepository.findReportByInstClientId(starteDate,endSettleDate,instClientId);
				}
			}
			//遍历循环合约合计进行求和
			for (TmpPositionReport tmpPositionReport : temList) {
				//汇率转换
				ExchangeRate exchangeRate = exchangeRateMap.get(tmpPositionReport.getCurrency()+CurrencyEnum.CN_CNY.getStringValue());
				if(exchangeRate == null){
					throw new ServiceException(3, "查找不到"+tmpPositionReport.getCurrency()+"到"+CurrencyEnum.CN_CNY.getStringValue()+"的汇率信息");
				}
				// Any row currency without a CNY rate aborts the report here too.
				BigDecimal exchangeRateBig = exchangeRate.getExchangeRate();
				// This builds the same tree as type 2 with the levels swapped: product, then
				// account within the product, then detail. accountFlag tracks the product level
				// and productFlag tracks the account level.
				tmpPositionReport.setTotalProfit(tmpPositionReport.getOriginalProfit().multiply(exchangeRateBig).setScale(3, BigDecimal.ROUND_HALF_UP));
				//品种初始标志：true是未添加过，false是已添加过
				boolean accountFlag = true;
				//账户初始标志：true是未添加过，false是已添加过
				boolean productFlag = false;
				//遍历第一层品种是否已经存在
				for (Map<String, Object> map : resultList) {
					//已经存在品种在期货中
					if(map.get("productID").equals(tmpPositionReport.getProductID()) && map.get("instClientID").equals(tmpPositionReport.getInstClientID())){
						//品种初始标志置为false
						accountFlag = false;
						//指向第一层集合
						@SuppressWarnings("unchecked")
						List<Map<String, Object>> temFirstMapList = (List<Map<String, Object>>) map.get("subMap");
						//遍历循环第二层集合
						for (Map<String, Object> mapProduct : temFirstMapList) {
							//第二层账户是自己本身
							if(mapProduct.get("subAccountID").equals(tmpPositionReport.getSubAccountID())){
								//指向第三层集合
								@SuppressWarnings("unchecked")
								List<Map<String, Object>> temSecondMapList = (List<Map<String, Object>>) mapProduct.get("subMap");
								// This product already has a node for the row's account, so the
								// row joins it as a detail.
								Map<String, Object> tem = new HashMap<String, Object>();
								tem.put("subAccountID",tmpPositionReport.getSubAccountID());
								tem.put("instClientID",tmpPositionReport.getInstClientID());
								tem.put("productID",tmpPositionReport.getProductID());
								tem.put("currency",tmpPositionReport.getCurrency());
								tem.put("totalProfit","");
								tem.put("originalProfit",tmpPositionReport.getOriginalProfit());
								tem.put("flag","3");
								temSecondMapList.add(tem);
								productFlag = false;
								//账户盈亏合计
								BigDecimal totalProfit = new BigDecimal(mapProduct.get("totalProfit").toString());
								totalProfit = totalProfit.add(tmpPositionReport.getTotalProfit());
								mapProduct.put("totalProfit",totalProfit);
								break;
							}
							//第二层账户不是自己本身
							else{
								productFlag = true;
							}
						}
						//第一层品种存在，在第二层新建账户，并加入第三层明细
						if(productFlag){
							// The product exists but this account does not yet, so an account
							// subtotal is added under it with this row as its first detail.
							List<Map<String, Object>> temSecondMapList = new ArrayList<Map<String, Object>>();
							//第三层明细map对象
							Map<String, Object> temThr = new HashMap<String, Object>();
							temThr.put("subAccountID",tmpPositionReport.getSubAccountID());
							temThr.put("instClientID",tmpPositionReport.getInstClientID());
							temThr.put("productID",tmpPositionReport.getProductID());
							temThr.put("currency",tmpPositionReport.getCurrency());
							temThr.put("totalProfit","");
							temThr.put("originalProfit",tmpPositionReport.getOriginalProfit());
							temThr.put("flag","3");
							temSecondMapList.add(temThr);
							//第二层账户合计map对象
							Map<String, Object> tem = new HashMap<String, Object>();
							tem.put("title",tmpPositionReport.getSubAccountID()+"合计");
							tem.put("subAccountID",tmpPositionReport.getSubAccountID());
							tem.put("instClientID",tmpPositionReport.getInstClientID());
							tem.put("productID",tmpPositionReport.getProductID());
							tem.put("currency","CNY");
							tem.put("totalProfit",tmpPositionReport.getTotalProfit());
							tem.put("originalProfit","");
							tem.put("flag","2");
							tem.put("subMap",temSecondMapList);
							temFirstMapList.add(tem);
						}
						//第一层品种给总数加上此次的数量
						BigDecimal totalProfit = new BigDecimal(map.get("totalProfit").toString());
						totalProfit = totalProfit.add(tmpPositionReport.getTotalProfit());
						map.put("totalProfit",totalProfit);
						break;
					}else{
						accountFlag = true;
					}
				}
				//品种不存在
				if(accountFlag){
					//第三层明细map对象
					List<Map<String, Object>> temSecondMapList = new ArrayList<Map<String, Object>>();
					// No product node matched, so product, account and detail nodes are built
					// together.
					Map<String, Object> tem = new HashMap<String, Object>();
					tem.put("subAccountID",tmpPositionReport.getSubAccountID());
					tem.put("instClientID",tmpPositionReport.getInstClientID());
					tem.put("productID",tmpPositionReport.getProductID());
					tem.put("currency",tmpPositionReport.getCurrency());
					tem.put("totalProfit","");
					tem.put("originalProfit",tmpPositionReport.getOriginalProfit());
					tem.put("flag","3");
					temSecondMapList.add(tem);
					//第二层账户
					List<Map<String, Object>> temMapList = new ArrayList<Map<String, Object>>();
					Map<String, Object> temSecond = new HashMap<String, Object>();
					temSecond.put("title",tmpPositionReport.getSubAccountID()+"合计");
					temSecond.put("subAccountID",tmpPositionReport.getSubAccountID());
					temSecond.put("instClientID",tmpPositionReport.getInstClientID());
					temSecond.put("productID",tmpPositionReport.getProductID());
					temSecond.put("currency","CNY");
					temSecond.put("totalProfit",tmpPositionReport.getTotalProfit());
					temSecond.put("originalProfit","");
					temSecond.put("flag","2");
					temSecond.put("subMap",temSecondMapList);
					temMapList.add(temSecond);
					//第一层品种
					Map<String, Object> temMap = new HashMap<String, Object>();
					temMap.put("title",tmpPositionReport.getProductID()+"合计");
					// Top-level product nodes carry an empty subAccountID and are matched by
					// productID and instClientID.
					temMap.put("subAccountID","");
					temMap.put("instClientID",tmpPositionReport.getInstClientID());
					temMap.put("productID",tmpPositionReport.getProductID());
					temMap.put("currency","CNY");
					temMap.put("totalProfit",tmpPositionReport.getTotalProfit());
					temMap.put("originalProfit","");
					temMap.put("flag","1");
					temMap.put("subMap",temMapList);
					// Product nodes are appended in order of each product's first appearance in
					// the query.
					resultList.add(temMap);
				}
			}
		}
		// The result is empty when no rows match or when searchType is not 1, 2 or 3.
		return  resultList;
	}
}
