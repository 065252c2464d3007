/*
 * Copies reference data from a remote instrument list into local repositories when the current
 * time equals a stored time. A scheduled trigger checks a feature flag and a stored HHmmss time,
 * then runs four copy steps in a fixed order: exchanges, products, instruments and code maps. Each
 * step fetches from a lazily resolved remote service, fills or maps fields, and saves through a
 * local repository. Exchanges and products are updated or inserted by key, while instruments and
 * code maps are fully replaced. Every step loops, retrying after a 60-second sleep on any
 * exception, so a later step starts only after the earlier one has succeeded or the thread was
 * interrupted.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.system.LastPriceTimerConfig;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.DelivModeEnum;
import com.obverex.orgClear.enums.InstrumentStatusEnum;
import com.obverex.orgClear.enums.MarketEnum;
import com.obverex.orgClear.enums.PositionTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.TimeTypeEnum;
import com.obverex.orgClear.repository.CodeMapRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.LastPriceTimerConfigRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.UniInstrumentRepository;
import com.obverex.orgClear.service.CopyInsListService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.qdinstrulist.entity.CodeMap;
import com.obverex.qdinstrulist.entity.ExchangeInfo;
import com.obverex.qdinstrulist.entity.UniInstrument;
import com.obverex.qdinstrulist.entity.UniProduct;
import com.obverex.qdinstrulist.service.CodeMapService;
import com.obverex.qdinstrulist.service.ExchangeInfoService;
import com.obverex.qdinstrulist.service.UniInstrumentService;
import com.obverex.qdinstrulist.service.UniProductService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Named("copeInsListService")
@Component
@Singleton
public class CopyInsListServiceImpl implements CopyInsListService {
	
	private static final Logger logger = LoggerFactory.getLogger(CopyInsListServiceImpl.class);
	
	@Inject
	InstrumentRepository instrumentRepository;
	
	@Inject
	private UniInstrumentRepository uniInstrumentRepository;
	
	@Lazy
	@Inject
	private UniInstrumentService uniInstrumentService;
	
	@Inject
	private CodeMapRepository codeMapRepository;
	
	@Lazy
	@Inject
	private CodeMapService codeMapService;
	
	@Lazy
	@Inject
	private ExchangeInfoService exchangeInfoService;
	
	@Lazy
	@Inject
	private UniProductService uniProductService;
	
	@Inject
	LastPriceTimerConfigRepository lastPriceTimerConfigRepository;
	
	@Inject
	ProductRepository productRepository;
	
	@Inject
	ExchangeRepository exchangeRepository;
	
	@Inject
	private ConfigureProperties configure;
	
	/**
	 * Shared by every scheduled run; it gives six-digit times such as 083000 to compare with the
	 * stored fixed time.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

	// 每分钟执行一次
	@Scheduled(cron = "0 * 7-18 * * ?")
	public void copExch() {	
		// A missing property falls back to false, and the comparison is case-sensitive, so only
		// the exact text true turns copying on.
		String useQDInsList = configure.getProperty("useQDInsList", "false");	
		if (useQDInsList.equals("true")) {
			LastPriceTimerConfig temConfig = lastPriceTimerConfigRepository
					.getLastPriceTimerByTimeType(TimeTypeEnum.CN_UNILISTTIME
							.getStringValue());
			// Without a stored timer row of this time type, nothing runs.
			if (null != temConfig) {
				String fixedTime = temConfig.getFixedTime();
				String curryTime = timeFormat.format(new Date());
				if (fixedTime.equals(curryTime)) {
					logger.info("从合约列表镜像交易所...."+curryTime);
					// The four steps run one after another on the scheduler thread, and each
					// blocks until it succeeds, so products are not copied while the exchange
					// fetch keeps failing.
					copExchImplement();
					logger.info("从合约列表镜像品种...."+curryTime);
					copProduct();
					logger.info("从合约列表镜像合约...."+curryTime);
					copUniList();
					logger.info("从合约列表镜像codemap...."+curryTime);
					copCodeMap();
				}
			}
		}
	}
	
	/**
	 * Every remote exchange updates the local row with the same ID or creates a new one; local
	 * exchanges missing from the remote list are left as they are.
	 */
	private void copExchImplement(){
		for (;;) {
		
		// Properties are read on every attempt, so a corrected value is picked up by the next
		// retry.
		String insListInstClient = configure.getProperty("insListInstClient");
		String insListInstClientAutograph = configure.getProperty("insListInstClientAutograph");
		
		// A new formatter on each attempt stamps every remote request with the current time.
		SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		
		try{

			List<Exchange> exLists = exchangeRepository.findAllExchange();
			// Keyed by exchange ID; if two local rows share an ID, the later one in the list wins.
			Map<String,Exchange> exMap = new HashMap<>();
			for(Exchange ex:exLists){
				exMap.put(ex.getExchID(), ex);
			}
			List<ExchangeInfo> tem = exchangeInfoService.queryExchangeRule(datetimeFormat.format(new Date()), insListInstClient, insListInstClientAutograph);
			for(ExchangeInfo exch:tem){
				if(exMap.containsKey(exch.getExchangeId())){
					Exchange temExSave = exMap.get(exch.getExchangeId());
					temExSave.setExchName(exch.getExchangeName());
					// The six IDs here map to CN_FUTURE and SGE maps to CN_GOLD, both with
					// domestic flag 1. OTC maps to CN_SPOT with flag 0, SSE and SZSE map to
					// CN_SHARE with flag 1, and any other ID maps to CN_OUTPLA with flag 0. The
					// else branch below repeats this mapping for new rows, so a change here must
					// also be made there.
					if(temExSave.getExchID().equals("SHFE")||temExSave.getExchID().equals("CFFEX")||temExSave.getExchID().equals("INE")||temExSave.getExchID().equals("DCE")||temExSave.getExchID().equals("CZCE")||temExSave.getExchID().equals("BXG")){
						temExSave.setMarket(MarketEnum.CN_FUTURE.getStringValue());
						temExSave.setIsDomestic("1");
					}else if(temExSave.getExchID().equals("SGE")){
						temExSave.setMarket(MarketEnum.CN_GOLD.getStringValue());
						temExSave.setIsDomestic("1");
						
					}else if(temExSave.getExchID().equals("OTC")){
						temExSave.setMarket(MarketEnum.CN_SPOT.getStringValue());
						temExSave.setIsDomestic("0");
						
					}else if(temExSave.getExchID().equals("SSE")||temExSave.getExchID().equals("SZSE")){
						temExSave.setMarket(MarketEnum.CN_SHARE.getStringValue());
						temExSave.setIsDomestic("1");
					}else {
						temExSave.setMarket(MarketEnum.CN_OUTPLA.getStringValue());
						temExSave.setIsDomestic("0");
					}
					temExSave.setOperateDate(DateUtils.currentDate());
					temExSave.setOperateTime(DateUtils.currentTime());
					temExSave.setOperatorID("init");
					exchangeRepository.save(temExSave);
				}else{
					// A new exchange gets the same mapping as above, plus the ID that an existing
					// row already has.
					Exchange temExSave = new Exchange(); 
					temExSave.setExchID(exch.getExchangeId());
					temExSave.setExchName(exch.getExchangeName());
					if(temExSave.getExchID().equals("SHFE")||temExSave.getExchID().equals("CFFEX")||temExSave.getExchID().equals("INE")||temExSave.getExchID().equals("DCE")||temExSave.getExchID().equals("CZCE")||temExSave.getExchID().equals("BXG")){
						temExSave.setMarket(MarketEnum.CN_FUTURE.getStringValue());
						temExSave.setIsDomestic("1");
					}else if(temExSave.getExchID().equals("SGE")){
						temExSave.setMarket(MarketEnum.CN_GOLD.getStringValue());
						temExSave.setIsDomestic("1");
						
					}else if(temExSave.getExchID().equals("OTC")){
						temExSave.setMarket(MarketEnum.CN_SPOT.getStringValue());
						temExSave.setIsDomestic("0");
						
					}else if(temExSave.getExchID().equals("SSE")||temExSave.getExchID().equals("SZSE")){
						temExSave.setMarket(MarketEnum.CN_SHARE.getStringValue());
						temExSave.setIsDomestic("1");
					}else {
						temExSave.setMarket(MarketEnum.CN_OUTPLA.getStringValue());
						temExSave.setIsDomestic("0");
					}
					temExSave.setOperateDate(DateUtils.currentDate());
					temExSave.setOperateTime(DateUtils.currentTime());
					temExSave.setOperatorID("init");
					exchangeRepository.save(temExSave);
				}
				
			}
		
		
		}catch (Exception e) {
			// Any exception, including a failed save partway through, lands here; exchanges saved
			// before the failure stay saved, and the whole list is processed again after 60
			// seconds.
			logger.error("远程调用合约中心数据有误");  
			logger.info(e.getMessage()); 
			logger.info("重复从合约列表镜像交易所....");
			try {
				// An interrupt ends the wait and the method, without a retry.
				Thread.sleep(60000);
			} catch (InterruptedException e1) {
				logger.info(e1.getMessage()); 
				// Restoring the interrupt flag lets the caller see it. In copExch the next step
				// still runs, but if that step fails, its sleep throws at once and it also returns
				// without retrying.
				Thread.currentThread().interrupt();
				return;
			}
			continue;
		}
		return;
		}
	}

	/**
	 * Updates or inserts products keyed by exchange ID joined directly to product ID, with the
	 * same retry loop as the exchange step.
	 */
	public void copProduct(){
		for (;;) {
		
		String insListInstClient = configure.getProperty("insListInstClient");
		String insListInstClientAutograph = configure.getProperty("insListInstClientAutograph");
		
		SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		
		try{

			List<Product> proLists = productRepository.getAllDataByProductType();
			Map<String,Product> proMap = new HashMap<>();
			for(Product ex:proLists){
				proMap.put(ex.getExchID()+ex.getProductID(), ex);
			}
			List<UniProduct> tem = uniProductService.queryUniProdRule(null,null, datetimeFormat.format(new Date()), insListInstClient, insListInstClientAutograph);
			for(UniProduct prod:tem){
				// An existing product is overwritten with the remote name, tick, multiplier and
				// currency, and with fixed values for position type, status, delivery mode and
				// remind days.
				if(proMap.containsKey(prod.getExchangeId()+prod.getProductId())){
					Product temProSave = proMap.get(prod.getExchangeId()+prod.getProductId());
					temProSave.setExchID(prod.getExchangeId());
					temProSave.setProductID(prod.getProductId());
					temProSave.setProductName(prod.getProductName());
					// A missing price tick defaults to 1, and a missing multiplier defaults to 1
					// below.
					if(prod.getPriceTick()==null){ 
						temProSave.setTick(new BigDecimal("1"));
					}else{
						temProSave.setTick(prod.getPriceTick());
					}
					temProSave.setPositionType(PositionTypeEnum.CN_NET_POS.getStringValue());
					temProSave.setProductStatus("1");
					if(prod.getVolumeMultiple()==null){
						temProSave.setVolumeMultiple(1l);
					}else{
						// Long.valueOf accepts only whole-number text, so a multiplier whose text
						// has a decimal part, such as 10.5, throws NumberFormatException and sends
						// the step into the 60-second retry.
						temProSave.setVolumeMultiple(Long.valueOf(prod.getVolumeMultiple().toString()));
					}
					temProSave.setTradeCurrency(prod.getCurrency());
					temProSave.setDelivMode(DelivModeEnum.CN_DM_CASH.getStringValue());
					temProSave.setDelivRemindDate(5l);
					temProSave.setOperateDate(DateUtils.currentDate());
					temProSave.setOperateTime(DateUtils.currentTime());
					temProSave.setOperatorID("init");
					productRepository.save(temProSave);
				}else{
					// A new product gets the same fields as an update; only the order of the
					// setters differs.
					Product temProSave = new Product();
					temProSave.setExchID(prod.getExchangeId());
					temProSave.setProductID(prod.getProductId());
					temProSave.setProductName(prod.getProductName());
					if(prod.getPriceTick()==null){
						temProSave.setTick(new BigDecimal("1"));
					}else{
						temProSave.setTick(prod.getPriceTick());
					}
					temProSave.setPositionType(PositionTypeEnum.CN_NET_POS.getStringValue());
					temProSave.setProductStatus("1");
					if(prod.getVolumeMultiple()==null){
						temProSave.setVolumeMultiple(1l);
					}else{
						temProSave.setVolumeMultiple(Long.valueOf(prod.getVolumeMultiple().toString()));
					}
					temProSave.setDelivMode(DelivModeEnum.CN_DM_CASH.getStringValue());
					temProSave.setDelivRemindDate(5l);
					temProSave.setTradeCurrency(prod.getCurrency());
					temProSave.setOperateDate(DateUtils.currentDate());
					temProSave.setOperateTime(DateUtils.currentTime());
					temProSave.setOperatorID("init");
					productRepository.save(temProSave);
				}
			}
		}catch (Exception e) {
			logger.error("远程调用合约中心数据有误");  
			logger.info(e.getMessage());
			logger.info("重复从合约列表镜像品种....");
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e1) {
				logger.info(e1.getMessage()); 
				Thread.currentThread().interrupt();
				return;
			}
			continue;
		}
		return;
		}
	}
	
	/**
	 * Replaces all stored instruments with the remote list, after filling missing fields with
	 * defaults.
	 */
	public void copUniList(){
		for (;;) {
		
		String insListInstClient = configure.getProperty("insListInstClient");
		String insListInstClientAutograph = configure.getProperty("insListInstClientAutograph");
		
		SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		
		try{
			
			// Fetching before deleting means a failed remote call leaves the existing rows in
			// place; a failure after the delete leaves the table empty until a retry succeeds.
			List<UniInstrument> tem = uniInstrumentService.queryUniInstrumentInfo(null, null, null, datetimeFormat.format(new Date()), insListInstClient, insListInstClientAutograph);
			
			uniInstrumentRepository.deleteUniInstrument();
			
			for(UniInstrument uniInstrument:tem){
				
				// Both status fields are set to the pause value for every instrument, whatever the
				// remote list sent.
				uniInstrument.setStatus(InstrumentStatusEnum.CN_INSPAUSE.getStringValue());
				
				if(uniInstrument.getCreateDate() == null){
					uniInstrument.setCreateDate(DateUtils.currentDate());
				}
				
				uniInstrument.setInstrumentStatus(InstrumentStatusEnum.CN_INSPAUSE.getStringValue());
				
				if(uniInstrument.getPriceTick() == null){
					uniInstrument.setPriceTick(new BigDecimal("1"));
				}
				
				if(uniInstrument.getOpenDate() == null){
					uniInstrument.setOpenDate(DateUtils.currentDate());
				}
				
				if(uniInstrument.getVolumeMultiple() == null){
					uniInstrument.setVolumeMultiple(new BigDecimal("1"));
				}
				
				if(uniInstrument.getExpireDate() == null){
					// Built from the delivery year, the delivery month and day 01, so year YYYY
					// and month MM give YYYYMM01.
					uniInstrument.setExpireDate(uniInstrument.getDeliveryYear()+uniInstrument.getDeliveryMonth()+"01");
				}
				
				if(uniInstrument.getStartDelivDate() == null){
					// Missing start and end delivery dates both get the same fixed value.
					uniInstrument.setStartDelivDate("20991212");
				}
				
				if(uniInstrument.getEndDelivDate() == null){
					uniInstrument.setEndDelivDate("20991212");
				}
				
				if(uniInstrument.getBasisPrice() == null){
					uniInstrument.setBasisPrice(new BigDecimal("1"));
				}
				
				if(uniInstrument.getIsTrading() == null){
					uniInstrument.setIsTrading("1");
				}
				
				// Minimum order volumes default to 1 and maximums to 999999, while position
				// limits, price limits and previous settlement default to 0.
				if(uniInstrument.getMaxLimitOrderVolume() == null){
					uniInstrument.setMaxLimitOrderVolume(new BigDecimal("999999"));
				}
				
				if(uniInstrument.getMinLimitOrderVolume() == null){
					uniInstrument.setMinLimitOrderVolume(new BigDecimal("1"));
				}
				
				if(uniInstrument.getMaxMarketOrderVolume() == null){
					uniInstrument.setMaxMarketOrderVolume(new BigDecimal("999999"));
				}
				
				if(uniInstrument.getMinMarketOrderVolume() == null){
					uniInstrument.setMinMarketOrderVolume(new BigDecimal("1"));
				}
				
				if(uniInstrument.getLongPosLimit() == null){
					uniInstrument.setLongPosLimit(new BigDecimal("0"));
				}
				
				if(uniInstrument.getShortPosLimit() == null){
					uniInstrument.setShortPosLimit(new BigDecimal("0"));
				}
				
				if(uniInstrument.getLowerLimitPrice() == null){
					uniInstrument.setLowerLimitPrice(new BigDecimal("0"));
				}
				
				if(uniInstrument.getUpperLimitPrice() == null){
					uniInstrument.setUpperLimitPrice(new BigDecimal("0"));
				}
				
				if(uniInstrument.getPreSettlementPrice() == null){
					uniInstrument.setPreSettlementPrice(new BigDecimal("0"));
				}
				
				// The remaining code fields default to fixed strings, and legQty defaults to 0.
				if(uniInstrument.getPositionType() == null){
					uniInstrument.setPositionType("2");
				}
				
				if(uniInstrument.getOptionsType() == null){
					uniInstrument.setOptionsType("0");
				}
				
				if(uniInstrument.getStrikePrice() == null){
					uniInstrument.setStrikePrice(new BigDecimal("0"));
				}
				
				if(uniInstrument.getExchangeRate() == null){
					uniInstrument.setExchangeRate(new BigDecimal("1"));
				}
				
				if(uniInstrument.getOptionsMode() == null){
					uniInstrument.setOptionsMode("0");
				}
				
				if(uniInstrument.getProductGroupId() == null){
					uniInstrument.setProductGroupId("0");
				}
				
				if(uniInstrument.getLegQty() == null){
					uniInstrument.setLegQty(0);
				}
				
				if(uniInstrument.getMarginCombType() == null){
					uniInstrument.setMarginCombType("0");
				}
			}
			
			// All instruments are saved in one call, after every default is filled.
			uniInstrumentRepository.save(tem);	
		} catch (Exception e) {
			logger.error("远程调用合约中心数据有误");  
			logger.info(e.getMessage());	
			logger.info("合约列表重新复制....");
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e1) {
				logger.info(e1.getMessage()); 
				Thread.currentThread().interrupt();
				return;
			}
			continue;
		}
		return;
		}
	}
	
	/**
	 * Replaces all stored code maps with the remote list, normalizing product types and filling
	 * exInstrumentId from the repository.
	 */
	public void copCodeMap(){
		for (;;) {
		
		String insListInstClient = configure.getProperty("insListInstClient");
		String insListInstClientAutograph = configure.getProperty("insListInstClientAutograph");
		
		SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		
		try{
			// The remote call comes before deleteCodeMap for the same reason as in copUniList.
			List<CodeMap> tem = codeMapService.queryCodeMap(null,null,null, null, datetimeFormat.format(new Date()), insListInstClient, 0, insListInstClientAutograph);
			
			codeMapRepository.deleteCodeMap();
			
			for(CodeMap codeMap:tem){
				
				// A null product type, and types other than FUT,
				// OPT and EFP, are kept as received.
				if("FUT".equals(codeMap.getProductType())){
					
					// FUT and EFP both become the futures type, and OPT becomes the options type.
					codeMap.setProductType(ProductTypeEnum.CN_FUTURES.getStringValue());		
				}else if("OPT".equals(codeMap.getProductType())){
					
					codeMap.setProductType(ProductTypeEnum.CN_OPTIONS.getStringValue());	
				}else if("EFP".equals(codeMap.getProductType())){
					
					codeMap.setProductType(ProductTypeEnum.CN_FUTURES.getStringValue());
				}
				
				// The lookup uses the product type after mapping and a period made by joining
				// delivery year and month. Only the first match is used; when there is none,
				// exInstrumentId keeps the value received.
				List<String> exInstrumentID = codeMapRepository.findExInstrumentID(codeMap.getCodeType(), codeMap.getExchangeId(), codeMap.getProductId(), codeMap.getInstrumentId(), codeMap.getExExchangeId(), codeMap.getExProductId(),codeMap.getProductType(), codeMap.getDeliveryYear()+codeMap.getDeliveryMonth());
				if(exInstrumentID !=null && exInstrumentID.size() >0 ){
					codeMap.setExInstrumentId(exInstrumentID.get(0));
				}
				
			}
			
			// The whole list is saved at once; a failure here reruns the fetch, the delete and the
			// lookups after 60 seconds.
			codeMapRepository.save(tem);
		} catch (Exception e) {
			logger.error("远程调用合约中心数据有误");  
			logger.info(e.getMessage()); 
			logger.info("重新获取codemap....");
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e1) {
				logger.info(e1.getMessage()); 
				Thread.currentThread().interrupt();
				return;
			}
			continue;
		}
		return;
		}
	}

}
