/*
 * Imports trades from an uploaded CSV file for one trade date, and also serves two lookups of
 * synchronized data for the main brokerage firm. importFile takes the date from the session
 * through getDate and removes every trade already stored with the file source for that date. It
 * then reads the first file's header, renames known columns to Trade properties with
 * getConvertStr, builds matching cell processors with getProcessorByHeader, and persists each row.
 * All deletes and inserts run in one transaction that rolls back on ServiceException, which wraps
 * any failure. findAllHoldDates and findAllFundDates both resolve the brokerage ID through
 * queryBkIdByBrkType.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.sync.SyncClientPosition;
import com.obverex.orgClear.entity.sync.SyncInvestorAccount;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.TradeSourceEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.BrokerageFirmRepository;
import com.obverex.orgClear.repository.SyncClientPositionRepository;
import com.obverex.orgClear.repository.SyncInvestorAccountRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.ImportTradeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.GeneralSerialUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.supercsv.cellprocessor.CellProcessorAdaptor;
import org.supercsv.cellprocessor.ParseBigDecimal;
import org.supercsv.cellprocessor.constraint.StrMinMax;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.io.ICsvBeanReader;
import org.supercsv.prefs.CsvPreference;
import org.supercsv.util.CsvContext;

@Named("importTradeService")
public class ImportTradeServiceImpl implements ImportTradeService{
	
	@Inject
	TradeRepository tradeRepository;
	
	@Inject private EntityManager em;
	
	private static Log logger = LogFactory.getLog(ImportTradeServiceImpl.class);
	
	private FrameworkSession session;
	
	@Inject SyncClientPositionRepository syncClientPositionRepository;
	@Inject SyncInvestorAccountRepository syncInvestorAccountRepository;
	
	@Inject private BrokerageFirmRepository brokerageFirmRepository;
	
	/**
	 * Maps CSV header text, matched exactly and case-sensitively, to Trade property names;
	 * getProcessorByHeader keys its processors on these property names, not on the header text.
	 */
	private static Map<String,String> colMap = new HashMap<String,String>();
	
	static{
		colMap.put("Trade_ID","originTradeID");
		colMap.put("Execution_Date","tradeingDate");
		colMap.put("Execution_Time","tradeingTime");
		colMap.put("Account_Number","subAccountId");
		colMap.put("Exchange","exchangeId");
		colMap.put("Product","productID");
		colMap.put("Contract_Month","instrumentId");
		colMap.put("Buy/Sell","direction");
		colMap.put("Quantity","volume");
		colMap.put("Price","tradePrice");


	}
	
	//操作日志
	@Inject OperLogService operLogService;
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = ServiceException.class)
	@Override
	public int importFile(List<File> file) throws ServiceException  {
		// Counts persisted rows; it is the return value and also drives the batch flush below.
		int count = 0;
		// The date this user last set through getDate, or the current date when none was set.
		String date = getDate((String) session.getAttribute("importTradeDate"));
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		ICsvBeanReader cvsReader = null;
		try{

			//先删除指定交易来源的成交信息
			List<Trade> list = tradeRepository.queryBySource(""+TradeSourceEnum.TRADE_SOURCE_FILE.sourceValue(), date);
			// Deleting before reading makes a re-import for the same date replace the earlier file
			// rows rather than add to them; because one transaction covers both phases, a failed
			// read also restores the deleted rows.
			Iterator<Trade> iter = list.iterator();
			while(iter.hasNext()){
				Trade tem = iter.next();
				em.remove(tem);
				//日志记录
				operLogService.addLog(
								LogLevelEnum.CN_INFO.getStringValue(),
								"ImportTradeService.delete",
								"成交信息导入 ",
								operLogService.getOperContent(tem),
								"成交【" + tem.getInstClientID() + "】 【" + tem.getTradeId() + "】信息删除成功！",
								OperTypeEnum.CN_DELETE.getStringValue());
						em.flush();
			}
				
			// Only the first file of the list is read; an empty list throws
			// IndexOutOfBoundsException, which the catch turns into a ServiceException.
			fis = new FileInputStream(file.get(0));
			fReader = new InputStreamReader(fis);
			cvsReader = new CsvBeanReader(fReader, CsvPreference.EXCEL_PREFERENCE);
			// getHeader(true) consumes the first line as the header, so data rows start at the
			// second line.
			final String[] headers = cvsReader.getHeader(true);
			logger.info("读取文件Header： \n ======> "+Arrays.toString(headers));
			Trade trade;
			// read returns null at end of file; each row is read with the mapped names and with
			// processors built from the same header, with the import date passed in for
			// instrumentId.
			while( (trade = cvsReader.read(Trade.class, getConvertStr(headers), getProcessorByHeader(getConvertStr(headers), date))) != null  ) {
				trade.setTradeDate(date);
				trade.setInstClientID((String) session.getAttribute("instClientID"));
				// Each row gets a new serial tradeId; any trade ID in the file is not used for it,
				// since no colMap entry targets tradeId.
				BigDecimal serial = new BigDecimal(GeneralSerialUtil.getSerialId());
				trade.setTradeId(serial);
				// Marks the row as file-sourced so the next import's queryBySource picks it up.
				trade.setTradeSrc(""+TradeSourceEnum.TRADE_SOURCE_FILE.sourceValue());
				em.persist(trade);
				//日志记录
				operLogService.addLog(
						LogLevelEnum.CN_INFO.getStringValue(),
						"ImportTradeService.add",
						"成交信息导入 ",
						operLogService.getOperContent(trade),
						"成交【" + trade.getInstClientID() + "】 【" + trade.getTradeId() + "】信息新增成功！",
						OperTypeEnum.CN_INSERT.getStringValue());
				//为节约内存空间，分批刷新并清理持久化上下文
				if( (count++%500)==0 ) {
					// count is tested before it increments, so the flush and clear run after rows
					// 1, 501, 1001 and so on; clear detaches the trades persisted so far.
					em.flush();
					em.clear();
				}
			}
			// Writes the rows since the last batch flush; with no data rows this still flushes the
			// deletes.
			em.flush();
			em.clear();
		}catch(Exception e){
			logger.error(e);
			// Any exception, including a Super CSV constraint failure from one bad cell, becomes a
			// ServiceException, which by rollbackFor undoes all deletes and inserts of this call.
			throw new ServiceException(ExceptionEnum.UNKNOWN.code(),e.getMessage());
		}finally {
			try {
				// Closed outermost first; an IOException here is only logged, so the returned
				// count or the thrown ServiceException is kept.
				if( cvsReader != null ) 	cvsReader.close();
				if( fReader != null ) 	fReader.close();
				if( fis != null ) 	fis.close();
			} catch (IOException e) {
				logger.error(e);
			}
	   }
		return count;        
	}
	
	
	/**
	 * A blank argument falls back to the current date; the result is stored in the caller's
	 * session for its next importFile call.
	 */
	public String getDate(String date) {
		if(StringUtils.isBlank(date))
			date = DateUtils.currentDate();
		session.setAttribute("importTradeDate", date);
		return date;
	}
	
	/**
	 * Builds one processor per mapped column, in column order; a name with no branch, including
	 * null for unmapped columns, keeps a null entry, which Super CSV reads as no processing, so
	 * the raw string is passed through.
	 */
	private CellProcessor[] getProcessorByHeader(String[] headers, final String date){
		CellProcessor[] cellProcess = new CellProcessor[headers.length];
		
		for( int i = 0 ; i < headers.length ; i++ ) {
			String h =  StringUtils.trimToEmpty(headers[i]);
			// StrMinMax throws when the string length is outside the given bounds, so an
			// 11-character exchange fails here while an empty one passes.
			if( h.equalsIgnoreCase("exchangeId") ) cellProcess[i] = new StrMinMax(0L,10L);
			else if( h.equalsIgnoreCase("tradeId") ) cellProcess[i] = new ParseBigDecimal(); 
			else if( h.equalsIgnoreCase("direction") ) cellProcess[i] = new CellProcessorAdaptor(){
				public Object execute(Object value, CsvContext context) {
					String v = value+"";
					// Case-insensitive "buy" gives "0"; every other value gives "1", including an
					// empty cell, which Super CSV reads as null and the concatenation turns into
					// "null".
					if(v.toLowerCase().equals("buy")){
						return "0";  //买
					}else{
						return "1"; //卖
					}
				}
			};
			else if( h.equalsIgnoreCase("subAccountId") ) cellProcess[i] = new StrMinMax(1L,20L);
			else if( h.equalsIgnoreCase("brnkerId") ) cellProcess[i] = new StrMinMax(1L,10L);
			else if( h.equalsIgnoreCase("participantId") ) cellProcess[i] = new StrMinMax(1L,10L);
			else if( h.equalsIgnoreCase("clientId") ) cellProcess[i] = new StrMinMax(1L,20L);
			else if( h.equalsIgnoreCase("investorId") ) cellProcess[i] = new StrMinMax(1L,20L);
			else if( h.equalsIgnoreCase("orderId") ) cellProcess[i] = new StrMinMax(1L,30L);
			else if( h.equalsIgnoreCase("orderLocalId") ) cellProcess[i] = new StrMinMax(1L,30L);
			else if( h.equalsIgnoreCase("innerAccountID") ) cellProcess[i] = new StrMinMax(1L,50L);
			else if( h.equalsIgnoreCase("productID") ) cellProcess[i] = new StrMinMax(1L,30L);
			else if( h.equalsIgnoreCase("instrumentId") ) cellProcess[i] = new CellProcessorAdaptor(){
				public Object execute(Object value, CsvContext context) {
					String v = value+"";
					// A value containing M or m is replaced by the import date, so "xm" becomes
					// the date while "ab12" stays "ab12".
					if(v.toUpperCase().indexOf('M')!=-1){
						return date;  
					}else{
						return v;
					}
				}
			};
			else if( h.equalsIgnoreCase("offsetFlag") ) cellProcess[i] = new StrMinMax(1L,1L);
			else if( h.equalsIgnoreCase("hedgeFlag") ) cellProcess[i] = new StrMinMax(1L,1L);
			else if( h.equalsIgnoreCase("tradeSrc") )cellProcess[i] = new StrMinMax(1L,1L);
			else if( h.equalsIgnoreCase("tradePrice") ) cellProcess[i] = new ParseBigDecimal();
			else if( h.equalsIgnoreCase("volume") ) cellProcess[i] = new ParseBigDecimal();
			else if( h.equalsIgnoreCase("originTradeID") ) cellProcess[i] = new StrMinMax(1L,64L);
			else if( h.equalsIgnoreCase("tradeingDate") ) cellProcess[i] = new StrMinMax(8L,8L);
			else if( h.equalsIgnoreCase("tradeingTime") ) cellProcess[i] = new StrMinMax(6L,8L);
			else if( h.equalsIgnoreCase("operateId") ) cellProcess[i] = new StrMinMax(0L,20L);
			else if( h.equalsIgnoreCase("operateDate") ) cellProcess[i] = new StrMinMax(8L,8L);
			else if( h.equalsIgnoreCase("operateTime") ) cellProcess[i] = new StrMinMax(6L,8L);

		}
		return cellProcess;
	}
	


	
	public String getOperator(){
		return (String) session.getAttribute("userId");
	}
	
	 @Override
	   public List<SyncClientPosition> findAllHoldDates(){
		// When no main broker exists, the null ID is passed straight to the repository.
		String brokerage = queryBkIdByBrkType();
	   	return syncClientPositionRepository.findAllByBrokerageID(brokerage);
	   }
	   
	   @Override
	   public List<SyncInvestorAccount> findAllFundDates(){
		   String brokerage = queryBkIdByBrkType();
		   return syncInvestorAccountRepository.findAllByBrokerageID(brokerage);
	   }
     

		private String queryBkIdByBrkType(){
			// Only brokerage firms flagged "1" as main broker are read; the first one returned is
			// used, and an empty result yields null.
			List<BrokerageFirm> brokerageFirm = brokerageFirmRepository.queryBkIdByBrkIsMainBroker("1");
			if (brokerageFirm.isEmpty()) {
				return null;
			}
			return brokerageFirm.get(0).getBrokerageFirmID();
		}
		
		
		/**
		 * Keeps the header order and maps headers not in colMap to null, so the result has the
		 * same length as the input and those columns are skipped.
		 */
		private static String[] getConvertStr(String[] columns){
			List<String> list = Arrays.asList(columns);
			List<String> resList = new ArrayList<String>();
			Iterator<String> iter = list.iterator();
			while(iter.hasNext()){
				String key = iter.next();
				// Lookup is exact, so a header with extra spaces or different case is dropped; for
				// example, ["Trade_ID","Note","Price"] becomes ["originTradeID", null,
				// "tradePrice"].
				if(colMap.containsKey(key)){
					resList.add(colMap.get(key));
				}else{
					resList.add(null);
				}
			}
			return resList.toArray(new String[resList.size()]);
		}

}
