/*
 * Maintains settlement prices, with exchange, product, instrument and trade date, in four ways:
 * manual add/update/delete, a space-separated text file import, and two routines that build the
 * current trading day's prices from market data. Price inserts and deletes are logged through
 * operLogService. The static defaultdate, set by getDate, is the settle date that uploadFile both
 * clears and fills through deleteBySource and checkExchangeAndProduct, so getDate must run first.
 * setCurrSettlePrice reads the trading day from the sync status table and copies instruments into
 * the instrument table. It then replaces automatic prices per exchange#instrument key, leaves
 * web-entered ones untouched, and finally reports contracts still lacking a price.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.TradeSourceEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.service.ExchangeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductService;
import com.obverex.orgClear.service.SettlePriceService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 结算价Service接口实现
 */
@Named("settlePriceService")
public class SettlePriceServiceImpl implements SettlePriceService {
	@Inject
	private SettlePriceRepository settlePriceRepository;
	@Inject
	private DailySettleRepository dailySettleRepository;
	@Inject
	private SyncSystemStatusRepository syncSystemStatusRepository; 
	@Inject
	private OperInstrumentRepository operInstrumentRepository;
	@Inject
	private InstrumentRepository instrumentRepository;
	@Inject
	private OperMarketDataRepository operMarketDataRepository;
	@Inject
	private ExchangeRepository exchangeRepository;
	@Inject
	private SettleStatusRepository settleStatusRepository;
	
	/**
	 * setInfo's return value replaces the entity passed to add and update, so any fields it stamps
	 * from the session are what gets saved.
	 */
	@Inject
	OperInfo operInfo;
	
	/**
	 * Not injected here; passed to operInfo in add and update, and read for the "userId" attribute
	 * when file rows become SettlePrice entities.
	 */
	FrameworkSession session;
	
	/**
	 * Static, so one value is shared by every caller and instance; it stays empty until getDate
	 * runs, and both the file import and its cleanup query use it as the settle date.
	 */
	private static String defaultdate = "";
	
	@Inject
	private EntityManager em;
	
	@Inject
	private ExchangeService exchangeService;
	
	@Inject
	private ProductService productService;
	
	@Inject
	OperLogService operLogService;
	
	@Inject
	private static Log logger = LogFactory.getLog(SettlePriceServiceImpl.class);
	
	/**
     * 新增结算价
     * 
     * @param settlePrice
     * @return
     */
	public SettlePrice add(SettlePrice settlePrice) {
		// Marking the row as web-sourced is what makes setCurrSettlePrice skip this contract later
		// instead of overwriting it.
		settlePrice = operInfo.setInfo(session,settlePrice);
		settlePrice.setPriceSrc(TradeSourceEnum.TRADE_SOURCE_WEB.sourceValue()+"");
		SettlePrice settlePriceResult =  settlePriceRepository.save(settlePrice);
		// Logs from the saved entity, so the content reflects what the repository returned.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.add",
                "结算价维护", operLogService.getOperContent(settlePriceResult), "合约【" + settlePriceResult.getInstrumentID() + "】结算价新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		return settlePriceResult;
	}

	/**
     * 删除结算价
     * 
     */
	public void delete(Long id) {
		// Read before deleting so the log can still describe the removed row.
		SettlePrice settlePriceResult=settlePriceRepository.findOne(id);
		settlePriceRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.delete",
                "结算价维护", operLogService.getOperContent(settlePriceResult), "合约【" + settlePriceResult.getInstrumentID() + "】结算价删除成功！",OperTypeEnum.CN_DELETE.getStringValue());

	}

	/**
	 * 以主键id查询结算价
	 * @param id
	 * @return
	 */
	public SettlePrice findOne(Long id) {
		return settlePriceRepository.findOne(id);
	}

	/**
	 * 结算价修改
	 * 
	 * @param settlePrice
	 * @return
	 */
	public SettlePrice update(SettlePrice settlePrice) {
		// Same stamping as add; saving with the web source protects this price from the automatic
		// refresh in setCurrSettlePrice.
		settlePrice = operInfo.setInfo(session,settlePrice);
		settlePrice.setPriceSrc(TradeSourceEnum.TRADE_SOURCE_WEB.sourceValue()+"");
		// The log is written from the incoming entity before the save happens.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.update",
                "结算价维护", operLogService.getOperContent(settlePrice), "合约【" + settlePrice.getInstrumentID() + "】结算价更新成功！",OperTypeEnum.CN_UPDATE.getStringValue());
		return settlePriceRepository.save(settlePrice);
	}

	/**
	 * 取结算价信息列表
	 * 
	 * @return
	 */
	public List<SettlePrice> findAll() {
		Iterator<SettlePrice> iter = settlePriceRepository.findAll().iterator();
		// Copies the repository's Iterable into a list so the display strings can be filled in
		// before returning.
		List<SettlePrice> result = (List<SettlePrice>) IteratorUtils.toArrayList(iter, 0);
		for (SettlePrice entity : result) {
			// Rounding mode 4 is BigDecimal.ROUND_HALF_UP at eight places, so 3.123456789 becomes
			// "3.12345679"; toPlainString keeps large or tiny values out of exponent notation.
			entity.setLastSettlePriceStr(entity.getLastSettlePrice().setScale(8, 4).toPlainString());
			entity.setSettlePriceStr(entity.getSettlePrice().setScale(8, 4).toPlainString());
		}
		return result;
	}

	/**
	 * 按结算日期、交易所、品种、合约代码查询结算价列表
	 * 
	 * @param settlePrice
	 * @return
	 */
	public List<SettlePrice> findByCondition(SettlePrice settlePrice) {
		// A null filter falls back to findAll, whose rows are already formatted and are simply
		// formatted again below; otherwise each criterion goes through PsUtil.convertToNull before
		// the repository query.
		List<SettlePrice> result = null == settlePrice ? findAll()
				: settlePriceRepository.findByCondition(PsUtil.convertToNull(settlePrice.getSettleDate()),
						PsUtil.convertToNull(settlePrice.getExchID()), PsUtil.convertToNull(settlePrice.getProductID()),
						PsUtil.convertToNull(settlePrice.getInstrumentID()));
		for (SettlePrice entity : result) {
			entity.setLastSettlePriceStr(entity.getLastSettlePrice().setScale(8, 4).toPlainString());
			entity.setSettlePriceStr(entity.getSettlePrice().setScale(8, 4).toPlainString());
		}
		return result;
	}
	
	/**
	 * 设置并返回默认日期，未传入时取当前日期
	 * @param date
	 * @return
	 */
	public String getDate(String date){
		// Besides returning the date, this overwrites the shared defaultdate used by uploadFile; a
		// blank or null argument selects DateUtils.currentDate().
		if(StringUtils.isNotBlank(date)){
			defaultdate = date;
		}else{
			defaultdate = DateUtils.currentDate();
		}
		return defaultdate;
	}
	
	/**
	 * 查询上一交易日结算价
	 * @param exchID
	 * @param productID
	 * @param instrumentID
	 * @return
	 */
	public BigDecimal getLastPrice(String exchID,String productID,String instrumentID){
		
		// Takes the settle price of the first row the repository returns, so the query's ordering
		// decides which earlier price is used; with no rows the result is zero.
		List<SettlePrice> list = settlePriceRepository.getlastPrice(exchID, productID, instrumentID);
		BigDecimal lastPrice = new BigDecimal(0);
		if(list != null && list.size() > 0){
			SettlePrice settlePrice = list.get(0);
			lastPrice = settlePrice.getSettlePrice();
		}
		
		return lastPrice;
		
	}
	
	/**
	 * 查询所有的交易所id
	 * @return
	 */
	private List<String> getExchange(){
		
		// Reduces the exchanges to their ID strings so file lines can be matched with
		// List.contains.
		List<Exchange> exlist = exchangeService.findAll();
		List<String> exIds = new ArrayList<String>();
		Iterator<Exchange> iter = exlist.iterator();
		while (iter.hasNext()) {
			Exchange exchange = iter.next();
			exIds.add(exchange.getExchID());
		}
		return exIds;
	}
	
	/**
	 * 查询每个交易所id关联的品种id
	 * @return
	 */
	private Map<String,List<String>> getProduct(){
		
		// Groups product IDs by exchange ID, e.g. products (A,cu), (A,al), (B,rb) give {A:[cu,al],
		// B:[rb]}.
		List<Product> list= productService.findAll();
		Map<String,List<String>> map = new HashMap<String,List<String>>();
		Iterator<Product> iter = list.iterator();
		List<String> prods = new ArrayList<String>();
		while (iter.hasNext()) {
			Product product = iter.next();
			String exchID = product.getExchID();
			// An existing list is appended in place and put back; the first product of an exchange
			// starts a new list.
			if(map.containsKey(exchID)){
				prods = map.get(exchID);
				prods.add(product.getProductID());
			}else{
				prods = new ArrayList<String>();
				prods.add(product.getProductID());
			}
			map.put(exchID,prods);
		}
		return map;
	}
	
	/**
     *   上传结算价
     */
	@Transactional(propagation = Propagation.REQUIRED)
    public int uploadFile(List<File> file) throws ServiceException {
				
        // Counts every line read, matched or not, so five lines of which two are rejected still
        // return 5.
        int count = 0;
        BufferedReader br =null;
        FileInputStream fis = null;
        InputStreamReader fReader = null;
        logger.info("开始导入结算价文件");
		try {
			logger.info("重复导入前删除历史结算价");
			// Clears file-sourced prices for defaultdate first, so importing the same day twice
			// replaces rather than duplicates rows.
			deleteBySource(TradeSourceEnum.TRADE_SOURCE_FILE.sourceValue()+"");
			// Only the first file in the list is read; an empty list throws here and is turned
			// into an UNKNOWN ServiceException by the catch below.
			fis = new FileInputStream(file.get(0));
			// No charset is given, so the platform default encoding decodes the file.
			fReader = new InputStreamReader(fis);
			br = new BufferedReader(fReader);
			String line = null;
			Map<String,List<String>> prods = new HashMap<String,List<String>>();
			List<String> exchanges = getExchange();
			
	        // With no exchanges or no products nothing could match, so the import stops; the catch
	        // re-throws this ServiceException unchanged after its cleanup.
	        if(exchanges.size() == 0){
	        	logger.info("未查询到系统交易所信息");
	        	throw new ServiceException(ExceptionEnum.NONE_EXCHANGE.code(),ExceptionEnum.NONE_EXCHANGE.desc());
	        }
	        
	        prods = getProduct();
	        if(prods.size() == 0){
	        	logger.info("未查询到系统产品信息");
	        	throw new ServiceException(ExceptionEnum.NONE_PRODUCT.code(),ExceptionEnum.NONE_PRODUCT.desc());
	        }
			
			line = br.readLine();
			while (line != null) {
				count++;
				// The -1 limit keeps trailing empty fields, which matters because the price and
				// date are located by counting back from the end of the array.
				String[] data = line.split(" ", -1);
				SettlePrice price = checkExchangeAndProduct(exchanges,prods,data);
				if(null != price){
					
					// The previous settle price comes from the latest stored record for the same
					// exchange, product and instrument, or zero if none.
					BigDecimal lastPrice = getLastPrice(price.getExchID(),price.getProductID(),price.getInstrumentID());
					price.setLastSettlePrice(lastPrice);
					// Persisted straight through the EntityManager and written out by the flush
					// after the loop.
					em.persist(price);
					operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.add",
			                "结算价维护", operLogService.getOperContent(price), "合约【" + price.getInstrumentID() + "】结算价新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
				}
				line = br.readLine();
			} // 循环结束
			
			// Flushing pushes the pending inserts, and clearing detaches the persisted entities
			// afterwards.
			em.flush();
			em.clear();
			
		} catch (Throwable e) {
			// Any failure removes the file-sourced rows of defaultdate again, then rethrows a
			// ServiceException as is or wraps anything else as UNKNOWN with its message.
			deleteBySource(TradeSourceEnum.TRADE_SOURCE_FILE.sourceValue()+"");
			logger.error(e);
			if (e instanceof ServiceException) {
				throw (ServiceException) e;
			}
			throw new ServiceException(ExceptionEnum.UNKNOWN.code(), e.getMessage());
		} finally{
			// Close errors are only logged, so they cannot replace the count or the exception
			// already on its way out.
			try {
				if(fis != null){
					fis.close();
				}
				if(fReader != null){
					fReader.close();
				}
				if(br != null){
					br.close();
				}
			} catch (IOException e) {
				logger.error(e);
			}
			
		}
		return count;
    }
	
	
	/**
	 * 清除历史数据
	 * @param source
	 */
	private void deleteBySource(String source){
		// Finds rows with the given source for defaultdate, removes each through the EntityManager
		// and logs it; any exception is logged and swallowed so the caller carries on.
		try {
			
			List<SettlePrice> list = settlePriceRepository.queryBySource(source,defaultdate);
			
			if(null != list && list.size() > 0){
				Iterator<SettlePrice> iter = list.iterator();
				while(iter.hasNext()){
					SettlePrice price = iter.next();
					em.remove(price);
					operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.delete",
			                "结算价维护", operLogService.getOperContent(price), "合约【" + price.getInstrumentID() + "】结算价删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
				}
				
			}
			
		} catch (Exception e) {
			logger.error(e);
		}
		
	}
	
	/**
	 * 检查交易所和产品
	 * @param exchanges
	 * @param map
	 * @param data
	 * @return
	 */
	private SettlePrice checkExchangeAndProduct(List<String> exchanges,Map<String,List<String>> map,String[] data){
		
		String fileID = "";
		String instrumentID = "";
		String price = "";
		String strike = "";
		// The exchange ID is the first field; lines from unknown exchanges or exchanges without
		// products yield null and are skipped by uploadFile.
		String exchangeId = data[0];
		if(!exchanges.contains(exchangeId)){
			return null;
		}
		SettlePrice settlePrice = null;
		List<String> prods = new ArrayList<String>();
		prods = map.get(exchangeId);
		if(null == prods || prods.size() == 0){
			return null;
		}else{
			int len = data.length;
			// Counted from the end: the price is the third-last field and the date the
			// fourth-last, so extra fields in the middle do not shift them.
			price = data[len-3];
			strike = data[len-4];
			// An eight-character token is treated as a dd/MM/yy date and converted to
			// DATE_PATTERN; anything else is treated as MMMyy and converted to yyMM.
			if(strike.length() == 8){
				strike = DateUtils.parseEnDateToCH(strike,"dd/MM/yy",DateUtils.DATE_PATTERN);
			}else {
				strike = DateUtils.parseEnDateToCH(strike,"MMMyy","yyMM");
			}
			
			// An empty conversion result rejects the whole line.
			if("".equals(strike)){
				return null;
			}
			
			// With ten fields the contract code is spread over the second and third fields and is
			// joined; otherwise the second field alone is used.
			if(len == 10){
				fileID = data[1].concat(data[2]);
			}else{
				fileID = data[1];
			}
			
		    // A copy is sorted longest first so the shared map list keeps its order and the most
		    // specific product wins: with products "c" and "cs", code "cs2501" matches "cs" before
		    // "c".
		    List<String> sortedProds = new ArrayList<String>(prods);
		    Collections.sort(sortedProds, new Comparator<String>() {
		    	public int compare(String a, String b) {
		    		return b.length() - a.length();
		    	}
		    });
		    Iterator<String> iter = sortedProds.iterator();
		    while(iter.hasNext()){
		       String productID = iter.next();
			   // indexOf accepts the product ID anywhere in the code, not just as a prefix; the
			   // first match builds the row and the break ends the search.
			   if(fileID.indexOf(productID) != -1){
				  settlePrice = new SettlePrice();
				  settlePrice.setSettleDate(defaultdate);
				  settlePrice.setExchID(exchangeId);
				  settlePrice.setProductID(productID);
				  // The operator is the session's "userId" attribute.
				  settlePrice.setOperatorID((String)session.getAttribute("userId"));
				  settlePrice.setOperateDate(DateUtils.currentDate());
				  settlePrice.setOperateTime(DateUtils.currentTime());
				  // The instrument ID is the matched product ID followed by the converted date
				  // string.
				  instrumentID = productID+""+strike;
				  settlePrice.setInstrumentID(instrumentID);
				  settlePrice.setPriceSrc(TradeSourceEnum.TRADE_SOURCE_FILE.sourceValue()+"");
				  settlePrice.setSettlePrice(NumberUtils.formatDataToBigdecimal(price));
				  break;
			   }   
		    }
			
		}
		return settlePrice;
		
	}

	/**
	 * 复制当前交易日结算价
	 * @throws ServiceException 
	 */
	@Override
	public int copyCurrSettlePrice() throws ServiceException {
		// Formatters are created per call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.DATE_PATTERN);
		SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		// 获取当前结算日
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();  //获取结算状态表SyncSystemStatus 里的数据表
    	Iterator<SyncSystemStatus> iterator = iter.iterator();
    	// Only the first sync status row supplies the trading day; an empty table aborts with code
    	// 1.
    	if(iterator.hasNext()){
    		SyncSystemStatus syncSystemStatus = iterator.next();
    		String settleDate = syncSystemStatus.getTradingDay();

	        //插入期权合约到instrument
	        
	        //1.查询行情表中的所有的期权合约ID
	        Iterable<Instrument> instruIter = operInstrumentRepository.getInstrument();
	        
	        //2.保存到系统合约表
	        instrumentRepository.save(instruIter);
	        
			//获取市场行情
	        List<OperMarketData> list = dailySettleRepository.getOperMarketData();
	        
	        // Rows are processed one by one, so when a later row fails validation the rows before
	        // it have already been deleted, re-saved and logged.
	        for (OperMarketData operMarketData : list) {
	        	Exchange exchange = exchangeRepository
						.findByExchID(operMarketData.getExchID());

					if (exchange == null) {
						throw new ServiceException(3, "查找不到" + operMarketData.getExchID() + "所对应交易所数据");
					}
				//判断市场行情结算价是否是当前交易日的结算价
	            if(exchange.getIsDomestic().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0){
	                
	            	if(operMarketData.getSettlementPrice() == null || operMarketData.getSettlementPrice().compareTo(BigDecimal.ZERO) == 0){
	            		throw new ServiceException(2, "合约：" + operMarketData.getInstrumentID()+" 结算价未发布，停止获取结算价");
	            	}
	            	
	            }else{
	            	if(operMarketData.getLastPrice() == null || operMarketData.getLastPrice().compareTo(BigDecimal.ZERO) == 0){
	            		throw new ServiceException(4, "合约：" + operMarketData.getInstrumentID()+" 最新价未发布，停止获取最新价");
	            	}
	            }
			 
			    //删除当日已存在的结算价
				List<SettlePrice> settlePricesss = settlePriceRepository.findCurrSettlePrice(settleDate, operMarketData.getExchID(), operMarketData.getInstrumentID());
				
				// Existing rows are read first so each can be logged after the bulk delete removes
				// them.
				settlePriceRepository.deleteCurrSettlePrice(settleDate, operMarketData.getExchID(), operMarketData.getInstrumentID());
				for (SettlePrice settlePrice : settlePricesss) {
					operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.deleteCurrSettlePrice",
			                "结算价维护", operLogService.getOperContent(settlePrice), "合约【" + settlePrice.getInstrumentID() + "】结算价删除成功！",OperTypeEnum.CN_DELETE.getStringValue());					
				}

				//插入结算价
				SettlePrice settlePrice = new SettlePrice();
	            settlePrice.setSettleDate(settleDate);
	            settlePrice.setExchID(operMarketData.getExchID());
	            settlePrice.setProductID(operMarketData.getProductID());
	            settlePrice.setInstrumentID(operMarketData.getInstrumentID());
	            if(exchange.getIsDomestic().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0){
	                
	            	settlePrice.setSettlePrice(operMarketData.getSettlementPrice());
	            }else{
	            	settlePrice.setSettlePrice(operMarketData.getLastPrice());
	            }
	            //上一日结算价
	            SettlePrice   lastSettlePrice = settlePriceRepository.getLastSettlePrice(settleDate, operMarketData.getExchID(), operMarketData.getProductID(), operMarketData.getInstrumentID());
	            // The previous price prefers the stored settle price from getLastSettlePrice and
	            // falls back to the market data's pre-settlement price when none is found.
	            if(lastSettlePrice == null){
	            	settlePrice.setLastSettlePrice(operMarketData.getPreSettlementPrice());
	            }else{
	            	settlePrice.setLastSettlePrice(lastSettlePrice.getSettlePrice());
	            }
	            settlePrice.setPriceSrc(TradeSourceEnum.TRADE_SOURCE_QDP.sourceValue()+"");
	            settlePrice.setOperatorID("QDP");    //来源于系统QDP
	            Date now = new Date();
	            settlePrice.setOperateDate(dateFormat.format(now));
	            settlePrice.setOperateTime(timeFormat.format(now));
	            settlePriceRepository.save(settlePrice);
	            
	            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.update",
				                "结算价维护", operLogService.getOperContent(settlePrice), "合约【" + settlePrice.getInstrumentID() + "】结算价更新成功！",OperTypeEnum.CN_UPDATE.getStringValue());
					

			}
    	}else{
    		throw new ServiceException(1, "获取不到当前交易日期");
    	}

		// Success always returns 0; failures surface only as ServiceException.
		return 0;
	}

	
	/**
	 * 筛选出交易所#合约代码在合约列表中的行情
	 */
	 private List<OperMarketData> getMarketList(List<OperMarketData> marketDataList, List<String> instrumentList) {

	        // Keeps market rows whose "exchID#instrumentID" key is in the list; List.contains is a
	        // linear scan, so the cost grows with the product of both sizes.
	        List<OperMarketData> result = new ArrayList<OperMarketData>();
	        for (OperMarketData entity : marketDataList) {
	        	if (instrumentList.contains(entity.getExchID() + "#" + entity.getInstrumentID())) {
	        		result.add(entity);
	        	}
	        }
	        return result;
	    }
	
	/**
	 * 设定当前交易日结算价或最新价
	 * 
	 * @param settlePriceFlag 标识 true:结算价    false:收盘价
	 * @throws ServiceException 
	 */
	public int setCurrSettlePrice(boolean settlePriceFlag) throws ServiceException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.DATE_PATTERN);
		SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		// 获取当前结算日
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();  //获取结算状态表SyncSystemStatus 里的数据表
    	Iterator<SyncSystemStatus> iterator = iter.iterator();
    	if(iterator.hasNext()){
    		SyncSystemStatus syncSystemStatus = iterator.next();
    		String settleDate = syncSystemStatus.getTradingDay();
    		// The previous settle date, together with the trading day, selects which
    		// exchange#instrument keys are eligible.
    		String lastSettleDate = settleStatusRepository.getLastSettleDate(settleDate);
	        //插入期权合约到instrument
	        
	        //1.查询行情表中的所有的期权合约ID
	        Iterable<Instrument> instruIter = operInstrumentRepository.getInstrument();
	        
	        //2.保存到系统合约表
	        instrumentRepository.save(instruIter);

			//获取市场行情
	        List<String> productTypeList = new ArrayList<String>();
	        // The first pass covers futures, options and SGE deferred products; the list is then
	        // cleared and reused for an options-only query.
	        productTypeList.add(ProductTypeEnum.CN_FUTURES.getStringValue());
	        productTypeList.add(ProductTypeEnum.CN_OPTIONS.getStringValue());
	        productTypeList.add(ProductTypeEnum.CN_SGE_DEFER.getStringValue());
	        List<OperMarketData> allMarketList = dailySettleRepository.getOperMarketData(settleDate, productTypeList);
	        List<String> instrumentList = dailySettleRepository.getInstrumentList(lastSettleDate, settleDate);
	        List<OperMarketData> list = getMarketList(allMarketList,instrumentList);
	        //获取期权合约行情
	        productTypeList.clear();
	        productTypeList.add(ProductTypeEnum.CN_OPTIONS.getStringValue());
	        List<OperMarketData> optionMarketList = dailySettleRepository.getOperMarketData(settleDate, productTypeList);
	        List<String> optionInstrumentList = dailySettleRepository.getInstrumentList(lastSettleDate, settleDate);
	        List<OperMarketData> tmpList = getMarketList(optionMarketList, optionInstrumentList);
	        //获取合约行情表的合约对应原生期货信息
	        List<OperMarketData> operMarketDataList = operMarketDataRepository.getSettlePrice();
	        
	        //筛选出来期权的原生期货
	        for(OperMarketData operMarketData : tmpList) {
	        	// Strips hyphens and cuts at whichever of the last 'C' or 'P' comes later to get
	        	// the underlying future, e.g. "m2501-C-3000" becomes "m2501C3000" and then
	        	// "m2501"; an ID containing neither letter makes substring(0, -1) throw.
	        	String instrumentID = operMarketData.getInstrumentID();
	        	instrumentID = instrumentID.replace("-", "");
	        	int c = instrumentID.lastIndexOf('C');
	        	int p = instrumentID.lastIndexOf('P');
	        	if(c > p) {
	        		instrumentID = instrumentID.substring(0, c);
	        	}else {
	        		instrumentID = instrumentID.substring(0, p);
	        	}
	    		// The first market row with the same exchange and underlying ID is added, unless
	    		// the list already contains an equal row, so the underlying future is priced too.
	    		for (OperMarketData entity : operMarketDataList) {
					if(entity.getInstrumentID().equals(instrumentID) && entity.getExchID().equals(operMarketData.getExchID())) {
						if(!list.contains(entity)) {
							list.add(entity);
						}
						break;
					}
				}
	        }
	        
	        
	        
	        // Existing prices for the trading day keyed as exchID#instrumentID, used both to skip
	        // web-entered prices and to find rows to replace.
	        Map<String, SettlePrice> settlePriceMap = new HashMap<String, SettlePrice>();
	        List<SettlePrice> settlePriceList = settlePriceRepository.findBySettleDate(settleDate);
	        if (null != settlePriceList && !settlePriceList.isEmpty()) {
	        	for (SettlePrice settlePrice : settlePriceList) {
	        		String key = settlePrice.getExchID() + "#" + settlePrice.getInstrumentID();
	        		settlePriceMap.put(key, settlePrice);
				}
	        }
	        
	        boolean flag = false;
	        //错误提示信息
	        StringBuffer exceptionMessage = new StringBuffer();
	        Map<String, String> errorMsgMap = new HashMap<String, String>();
	        // A missing exchange still aborts with code 3, while missing prices below are
	        // collected instead of aborting.
	        for (OperMarketData operMarketData : list) {
	        	Exchange exchange = exchangeRepository
					.findByExchID(operMarketData.getExchID());

				if (exchange == null) {
					throw new ServiceException(3, "查找不到" + operMarketData.getExchID() + "所对应交易所数据");
				}
				String key = exchange.getExchID() + "#" + operMarketData.getInstrumentID();
				
	        	// Prices entered through the web keep their value; the automatic run leaves them
	        	// as they are.
	        	if (settlePriceMap.containsKey(key)) {
	        		SettlePrice settlePriceYet = settlePriceMap.get(key);
	        		if(settlePriceYet.getPriceSrc().equals(TradeSourceEnum.TRADE_SOURCE_WEB.sourceValue()+"")) {
	        			continue;//手动修改的结算价不重新设置
	        		}
				}
				
				// Domestic exchanges take the settlement price or, when the flag is false, the
				// close price; other exchanges take the last price; a null or zero value records
				// one message per key and skips the row.
				if (exchange.getIsDomestic().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
	                if (settlePriceFlag) {  //是否是结算价
						if (operMarketData.getSettlementPrice() == null
								|| operMarketData.getSettlementPrice().compareTo(BigDecimal.ZERO) == 0) {
							if (!errorMsgMap.containsKey(key)) {
								errorMsgMap.put(key, operMarketData.getInstrumentID());
								flag = true;
								exceptionMessage.append("合约代码【" + operMarketData.getInstrumentID() + "】结算价未发布");
								// Messages are joined with an HTML line break for display.
								exceptionMessage.append("</br>");
							}
	                		continue;
	                	}
	                }else {
	                	if (operMarketData.getClosePrice() == null
	                			|| operMarketData.getClosePrice().compareTo(BigDecimal.ZERO) == 0) {
	                		if (!errorMsgMap.containsKey(key)) {
	                			errorMsgMap.put(key, operMarketData.getInstrumentID());
	                			flag = true;
	                			exceptionMessage.append("合约代码【" + operMarketData.getInstrumentID() + "】收盘价未发布");
								exceptionMessage.append("</br>");
	                		}
	                		continue;
	                	}
	                }
	            } else {
	            	if (operMarketData.getLastPrice() == null
					|| operMarketData.getLastPrice().compareTo(BigDecimal.ZERO) == 0) {
						if (!errorMsgMap.containsKey(key)) {
							errorMsgMap.put(key, operMarketData.getInstrumentID());
							flag = true;
							exceptionMessage.append("合约代码【" + operMarketData.getInstrumentID() + "】最新价未发布");
							exceptionMessage.append("</br>");
						}
						continue;
					}
	            }
				// Replacing is delete then insert, so the new row gets the QDP source and current
				// operate time.
				SettlePrice settlePriceYet = settlePriceMap.get(key);
				if (null != settlePriceYet) {
					settlePriceRepository.delete(settlePriceYet);  //删除已经存在的结算价
					operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.deleteCurrSettlePrice",
			                "结算价维护", operLogService.getOperContent(settlePriceYet), "合约【" + settlePriceYet.getInstrumentID() + "】结算价删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
				}
				//插入结算价
				SettlePrice settlePrice = new SettlePrice();
	            settlePrice.setSettleDate(settleDate);
	            settlePrice.setExchID(operMarketData.getExchID());
	            settlePrice.setProductID(operMarketData.getProductID());
	            settlePrice.setInstrumentID(operMarketData.getInstrumentID());
	            if(exchange.getIsDomestic().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0){
	                
	            	if (settlePriceFlag) {
	            		settlePrice.setSettlePrice(operMarketData.getSettlementPrice());
	            	}else {
	            		settlePrice.setSettlePrice(operMarketData.getClosePrice());
	            	}
	            }else{
	            	settlePrice.setSettlePrice(operMarketData.getLastPrice());
	            }
	            //上一日结算价
	            SettlePrice   lastSettlePrice = settlePriceRepository.getLastSettlePrice(settleDate, operMarketData.getExchID(), operMarketData.getProductID(), operMarketData.getInstrumentID());
	            if(lastSettlePrice == null){
	            	settlePrice.setLastSettlePrice(operMarketData.getPreSettlementPrice());
	            }else{
	            	settlePrice.setLastSettlePrice(lastSettlePrice.getSettlePrice());
	            }
	            settlePrice.setPriceSrc(TradeSourceEnum.TRADE_SOURCE_QDP.sourceValue()+"");
	            settlePrice.setOperatorID("QDP");    //来源于系统QDP
	            Date now = new Date();
	            settlePrice.setOperateDate(dateFormat.format(now));
	            settlePrice.setOperateTime(timeFormat.format(now));
	            // The saved row goes back into the map so a later market row with the same key
	            // replaces it instead of adding a duplicate.
	            settlePrice = settlePriceRepository.save(settlePrice);
	            settlePriceMap.put(key, settlePrice);
	            
	            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SettlePriceService.update",
					"结算价维护", operLogService.getOperContent(settlePrice),"合约【" + settlePrice.getInstrumentID() + "】结算价更新成功！",OperTypeEnum.CN_UPDATE.getStringValue());
			}
	        
	        // Contracts still lacking a price for the day are added to the message, skipping keys
	        // already reported above.
	        List<Map<String, Object>> resultList = getAddItems(settleDate);
	        if (null != resultList && !resultList.isEmpty()) {
	        	for (Map<String, Object>  resultMap: resultList) {
	        		String key = resultMap.get("exchID") + "#" + resultMap.get("instrumentID");
	        		if (errorMsgMap.containsKey(key)) {
	        			continue;
	        		}
	        		flag = true;
	        		if (settlePriceFlag) {
	        			exceptionMessage.append("合约代码【" + resultMap.get("instrumentID")+ "】结算价未发布");
	        		}else {
	        			exceptionMessage.append("合约代码【" + resultMap.get("instrumentID")+ "】收盘价未发布");
	        		}
    				exceptionMessage.append("</br>");
				}
	        }
	        
	        // Raised after the loop, so all valid contracts are processed before the combined
	        // message is reported with code 1.
	        if (flag) {
	        	throw new ServiceException(1, exceptionMessage.toString());
	        }
    	}else{
    		throw new ServiceException(1, "获取不到当前交易日期");
    	}

		return 0;
	}
	
	/**
	 * 获取当前合约结算价（允许匿名调用）
	 * @throws ServiceException
	 */
	@AllowAnonymous
	public int setCurrSettlePriceAuto(boolean settlePriceFlag) throws ServiceException {
		// Same behaviour as setCurrSettlePrice; the annotation lets callers without a login
		// trigger it.
		return setCurrSettlePrice(settlePriceFlag);
	}
	
	public List<Map<String, Object>> getAddItems(String settleDate) {
		// Each row is read positionally as [exchID, productID, instrumentID] and becomes a map
		// keyed by those names plus settleDate.
		List<Object[]> objs = settlePriceRepository.getAddItems(settleDate);
		List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < objs.size(); i++) {
			Object[] obj = objs.get(i);
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("settleDate", settleDate);
			dataMap.put("exchID", obj[0]);
			dataMap.put("productID", obj[1]);
			dataMap.put("instrumentID", obj[2]);
			listMap.add(dataMap);
		}
		
		//获取未设置结算价的期权合约
		List<Object[]> objsOption = settlePriceRepository.getAddItems1(settleDate);
		List<Instrument> instrumentList = instrumentRepository.findByinstrumentID(null, null, "1");
		List<Instrument> tmpList = new ArrayList<Instrument>();
		for (int i = 0; i < objsOption.size(); i++) {
			String instrumentID = objsOption.get(i)[2].toString();
        	instrumentID = instrumentID.replace("-", "");
        	int c = instrumentID.lastIndexOf('C');
        	int p = instrumentID.lastIndexOf('P');
        	if(c > p) {
        		instrumentID = instrumentID.substring(0, c);
        	}else {
        		instrumentID = instrumentID.substring(0, p);
        	}
        	for (Instrument instrument : instrumentList) {
        		if(instrument.getInstrumentID().equals(instrumentID) && instrument.getExchID().equals(objsOption.get(i)[0].toString())) {
        			if(!tmpList.contains(instrument)) {
        				tmpList.add(instrument);
        			}
        			break;
        		}
			}
		}
		// An underlying instrument with no settle price row on the date is appended; HashMap
		// equality compares all four entries, so an identical entry already in the list is not
		// added twice.
		List<SettlePrice> settlePriceList = settlePriceRepository.findByCondition(settleDate, null, null, null);
		for(Instrument instrument:tmpList) {
			boolean flag = false;
			for(SettlePrice settlePrice: settlePriceList) {
				// No break here, so the whole price list is scanned for each instrument even after
				// a match.
				if(settlePrice.getExchID().equals(instrument.getExchID()) && settlePrice.getInstrumentID().equals(instrument.getInstrumentID())) {
					flag = true;
				}
			}
			if(!flag) {
				Map<String, Object> dataMap = new HashMap<String, Object>();
				dataMap.put("settleDate", settleDate);
				dataMap.put("exchID", instrument.getExchID());
				dataMap.put("productID", instrument.getProductID());
				dataMap.put("instrumentID", instrument.getInstrumentID());
				if(!listMap.contains(dataMap)) {
					listMap.add(dataMap);
				}
			}
		}
		
		
		return listMap;
	}
}
