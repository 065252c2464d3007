/*
 * Imports futures trade rows from an uploaded comma-separated file, and lists or removes stored
 * trade rows for the client ID held in the session. uploadFile validates each data row field by
 * field, checks the account, exchange and product against their repositories, then builds
 * FuturesTradeUpload entities through generFuturesTradeUploadEntity and the private parsing
 * helpers. A row whose type is "Outright" becomes one record, and any other type becomes two leg
 * records with opposite directions. Both uploading and removing first call deleteByOnlySettleDate
 * for the affected trade date, and both refuse trade dates more than 10 days before today as
 * measured by DiffDays.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.tradeparam.FuturesTradeUpload;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.FuturesTradeUploadRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubPositionReportRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.service.FuturesTradeUploadService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DiffDays;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registered under the name futuresTradeUploadService; the repositories and logging services are
 * injected, and each call reads the client ID from the session.
 */
@Named("futuresTradeUploadService")
public class FuturesTradeUploadServiceImpl implements FuturesTradeUploadService {
	private static Log logger = LogFactory.getLog(FuturesTradeUploadServiceImpl.class);

	@Inject
	OperLogService operLogService;

	@Inject
	OperInfo operInfo;

	@Inject
	ExchangeRepository exchangeRepository;

	@Inject
	ProductRepository productRepository;

	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;

	@Inject
	FuturesTradeUploadRepository futuresTradeUploadRepository;

	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;

	@Inject
	SubPositionReportRepository subPositionReportRepository;

	/**
	 * Supplies the "instClientID" attribute used to scope queries, stamp new entities and look up
	 * accounts; it is also passed to operInfo.setInfo before every save.
	 */
	FrameworkSession session;

	/**
	 * Blank filter arguments go through PsUtil.convertToNull before the repository query, and
	 * results are limited to the session's instClientID.
	 */
	public List<FuturesTradeUpload> findByCondition(String beginDate, String endDate, String accountID, String exchID,
			String productID) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");

		return futuresTradeUploadRepository.findByCondition(PsUtil.convertToNull(beginDate),
				PsUtil.convertToNull(endDate), PsUtil.convertToNull(accountID), PsUtil.convertToNull(exchID),
				PsUtil.convertToNull(productID), instClientID);
	}

	/**
	 * Returns 1 after deleting every stored record for the deal and trade date, or 0 when nothing
	 * matches or the trade is too old.
	 */
	@Override
	public int remove(String tradeDate,String dealID) {
		List<FuturesTradeUpload> futuresTradeUpload=futuresTradeUploadRepository.findByDealID(dealID,tradeDate);
		if(futuresTradeUpload.isEmpty()){
			return 0;
		}
		Date date1 = new Date();
		String nowDate = new SimpleDateFormat(DateUtils.DATE_PATTERN).format(date1);
		DiffDays diffDays = new DiffDays();
		// Uses the first match's trade date; a difference above 10 from today leaves everything
		// untouched and returns 0.
		if(diffDays.getDiffDays(futuresTradeUpload.get(0).getTradeDate(),nowDate)>10){
			return 0;
		}
		// The settle-date deletion and the log entry both happen before the trade records
		// themselves are deleted.
		subPositionReportRepository.deleteByOnlySettleDate(futuresTradeUpload.get(0).getTradeDate());
		//记录日志
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FuturesTradeUploadService.delete",
				"期货成交导入", operLogService.getOperContent(futuresTradeUpload), "成交单删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		// A spread deal can have two leg records under one deal ID, so every match is deleted by
		// its id.
		for (FuturesTradeUpload upload : futuresTradeUpload) {
			futuresTradeUploadRepository.delete(upload.getId());
		}

		return 1;
	}

	/**
	 * Returns a map rather than throwing: errorFlg "1" with errorMessages on any failure, or
	 * errorFlg "succ" with succCon holding the number of records written.
	 */
	@Override
	public Map<String, String> uploadFile(List<File> file) throws ServiceException {
		Map<String, String> result = new HashMap<String, String>();
		int count = 0;
		BufferedReader br = null;
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		logger.info("开始导入期货成交文件");
		try {
			// Only the first file in the list is read; the reader uses the platform default
			// charset.
			fis = new FileInputStream(file.get(0));
			fReader = new InputStreamReader(fis);
			br = new BufferedReader(fReader);

			syncSystemStatusRepository.getSyncSystemStatus();

			String line = null;
			line = br.readLine();

			// Reading ends at end of file or at the first empty line, so rows after a blank line
			// are never imported.
			while (line != null && line.length() > 0) {
				// The limit of -1 keeps trailing empty columns, so a row whose last fields are
				// empty still counts 34 columns and the fixed indexes below stay valid.
				String[] date = line.split(",",-1);

				// Fewer than 34 columns aborts the whole import, because the code reads indexes up
				// to 33.
				if(date.length<34)
				{
					logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
                    result.put("errorFlg", "1");
                    result.put("errorMessages", "导入文件格式错误!");
                    throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
                            ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				}
				// A row whose first column is "Account" is treated as the header and skipped.
				if(!date[0].equals("Account"))
				{
					
					if (!checkTradeDate(date[1])) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件成交日期格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					
					// The trade date is normalised to yyyyMMdd before the age check and before
					// being passed to deleteByOnlySettleDate.
					String tradeDate=ChangeDate(date[1]);
					Date date1 = new Date();
					String nowDate = new SimpleDateFormat(DateUtils.DATE_PATTERN).format(date1);
					DiffDays diffDays = new DiffDays();
					if(diffDays.getDiffDays(tradeDate,nowDate)>10){
						result.put("errorFlg", "1");
						result.put("errorMessages", "签订日期早于10天，导入失败");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(), ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					// This runs for each data row as soon as its trade date passes, before the
					// remaining fields are validated.
					subPositionReportRepository.deleteByOnlySettleDate(tradeDate);
					// Rejects a deal ID longer than 12 characters or containing any character in
					// the range Α to ￥, which spans Greek, CJK and fullwidth characters.
					if (date[2].matches(".*[Α-￥].*")|date[2].length()>12) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件成交单号格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					
					if (!checkInst(date[12])) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件交易所代码格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					if (date[13].matches(".*[Α-￥].*")) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件品种代码格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					if (!(date[3].equals("B")||date[3].equals("Buy") || date[3].equals("S")||date[3].equals("Sell"))) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件买卖方向格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					if (!checkVolume(date[4])) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件交易数量格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					
					// The column allows four spellings, B, Buy, S and Sell; anything that is not
					// Buy or B is stored as a sell.
					String direction = "";
					if (date[3].equals("Buy") || date[3].equals("B")) {
						direction = DirectionEnum.CN_BUY.getStringValue();
					} else {
						direction = DirectionEnum.CN_SELL.getStringValue();
					}
					String volume = date[4];
					// Only rows whose volume sign agrees with the direction are imported: Buy with
					// "5" or Sell with "-5" continues, while Buy with "-5" or Sell with "5" skips
					// the rest of the row without an error and without being counted.
					if (!(direction.equals(DirectionEnum.CN_BUY.getStringValue()) && volume.contains("-") || direction.equals(DirectionEnum.CN_SELL.getStringValue()) && !volume.contains("-"))) {
					
					if (!checkInst(date[5])) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件交易单位格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					
					// The price and commission columns go through checkPrice, so a spread price
					// such as "12.5 - 13" passes, and each leg is checked separately.
					if (!checkPrice(date[8])) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件交易价格格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					
					if (!(date[9].equals("CNY")||date[9].equals("USD"))) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件币种格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					
					
					if (!checkPrice(date[10])) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件手续费格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					
					if (!checkPrompt(date[7])) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件到期日格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
					// Column 31 is the commission payment date and must use the same yyyy-M-d or
					// yyyy/M/d form as the trade date.
					if (!checkTradeDate(date[31])|date[31].equals("")) {
						result.put("errorFlg", "1");
						result.put("errorMessages", "导入文件手续费支付格式错误!");
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
								ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					}
						// Reference checks come after format checks: the account must exist for
						// this client, and the exchange and the exchange-plus-product pair must
						// each return at least one configuration row.
						String instClientID = (String) session.getAttribute("instClientID");
						SubCapitalAccount capitalAccount = subCapitalAccountRepository.getByAccountID(date[0],
								instClientID);
						if (capitalAccount == null) {
							result.put("errorFlg", "1");
							result.put("errorMessages", "资产单元信息：" + date[0] + " 不存在!");
							throw new ServiceException(ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.code(),
									ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.desc() + date[0]);
						}

						List<Exchange> exchangeList = exchangeRepository.findExchange(date[12]);
						if (exchangeList.size() < 1) {
							result.put("errorFlg", "1");
							result.put("errorMessages", "未查询到交易所：" + date[12] + " 配置信息!");
							throw new ServiceException(ExceptionEnum.NONE_EXCHANGE.code(),
									ExceptionEnum.NONE_EXCHANGE.desc() + date[12]);
						}

						List<Product> productList = productRepository.getProductByProductID(date[12], date[13]);

						if (productList.size() < 1) {
							result.put("errorFlg", "1");
							result.put("errorMessages", "未查询到交易所：" + date[12] + "的品种：" + date[13] + " 配置信息!");
							throw new ServiceException(ExceptionEnum.NONE_PRODUCT.code(),
									ExceptionEnum.NONE_PRODUCT.desc() + date[12] + "的品种：" + date[13]);
						}
						// Existing records for the same deal ID and trade date are overwritten by
						// reusing their ids instead of inserting duplicates.
						List<FuturesTradeUpload> futuresTradeUpload=futuresTradeUploadRepository.findByDealID(date[2],ChangeDate(date[1]));
						if(futuresTradeUpload.size()!=0){
							FuturesTradeUpload tmp =generFuturesTradeUploadEntity(date);
							tmp.setId(futuresTradeUpload.get(0).getId());
							
							// "Outright" is matched exactly and case-sensitively; any other type
							// value, including an empty one, takes the two-leg branch below.
							if(tmp.getType().equals("Outright")){
								if (date[3].equals("Buy") || date[3] .equals("B")) 
								{
									tmp.setDirection(DirectionEnum.CN_BUY.getStringValue());
								} else {
									tmp.setDirection(DirectionEnum.CN_SELL.getStringValue());
								}
		    					tmp.setPrompt(ChangePrompt(date[7]));
		    					tmp.setPrice(new BigDecimal(date[8]));
		    					tmp =operInfo.setInfo(session, tmp);
					    		futuresTradeUploadRepository.save(tmp);
					    		//记录日志
					    		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FuturesTradeUploadService.uploadFile",
								"期货成交导入", operLogService.getOperContent(tmp), "期货成交导入成功！", OperTypeEnum.CN_INSERT.getStringValue());
					        	count = count + 1;
							}
							else{
								// Columns 7 and 8 hold both legs joined by " - "; index 0 is the
								// first leg in the file's direction and index 1 the second leg in
								// the opposite direction.
								String[] prompt=date[7].split(" - ");
								String[] price=date[8].split(" - ");
				    			if (date[3].equals("Buy") || date[3] .equals("B")) {
									tmp.setDirection(DirectionEnum.CN_BUY.getStringValue());
								} else {
									tmp.setDirection(DirectionEnum.CN_SELL.getStringValue());
									}
			    				tmp.setPrompt(ChangePrompt(prompt[0]));
		    					tmp.setPrice(new BigDecimal(price[0]));
		    					tmp =operInfo.setInfo(session, tmp);
					    		futuresTradeUploadRepository.save(tmp);
					    		//记录日志
					    		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FuturesTradeUploadService.uploadFile",
								"期货成交导入", operLogService.getOperContent(tmp), "期货成交导入成功！", OperTypeEnum.CN_INSERT.getStringValue());
					        	// When two records already exist, the second leg overwrites the
					        	// second one; otherwise a fresh entity is built and carries no
					        	// stored id.
					        	if(futuresTradeUpload.size()==2)
					        	{
					        		tmp.setId(futuresTradeUpload.get(1).getId());
					        	}
					        	else{
					        		tmp = generFuturesTradeUploadEntity(date);
					        	}
					        	// The second leg reverses the direction, so a Buy spread stores a
					        	// buy on the first leg and a sell on the second.
					        	if (date[3].equals("Buy") || date[3].equals("B")){
									tmp.setDirection(DirectionEnum.CN_SELL.getStringValue());
								} else {
									tmp.setDirection(DirectionEnum.CN_BUY.getStringValue());
									}
					        	tmp.setPrompt(ChangePrompt(prompt[1]));
		    					tmp.setPrice(new BigDecimal(price[1]));
		    					tmp =operInfo.setInfo(session, tmp);
					    		futuresTradeUploadRepository.save(tmp);
					    		//记录日志
					    		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FuturesTradeUploadService.uploadFile",
								"期货成交导入", operLogService.getOperContent(tmp), "期货成交导入成功！", OperTypeEnum.CN_INSERT.getStringValue());
					        	// A spread adds 2 to the count, and an outright adds 1.
					        	count = count + 2;
							}
						}else{
				    		// No stored record matched, so every entity here starts from the
				    		// parsed row with no id.
				    		FuturesTradeUpload tmp =generFuturesTradeUploadEntity(date);			    			
				    		if(tmp.getType().equals("Outright")){
				    			if (date[3].equals("Buy") || date[3] .equals("B")) 
								{
									tmp.setDirection(DirectionEnum.CN_BUY.getStringValue());
								} else {
									tmp.setDirection(DirectionEnum.CN_SELL.getStringValue());
								}
		    					tmp.setPrompt(ChangePrompt(date[7]));
		    					tmp.setPrice(new BigDecimal(date[8]));
		    					tmp =operInfo.setInfo(session, tmp);
					    		futuresTradeUploadRepository.save(tmp);
					    		//记录日志
					    		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FuturesTradeUploadService.uploadFile",
								"期货成交导入", operLogService.getOperContent(tmp), "期货成交导入成功！", OperTypeEnum.CN_INSERT.getStringValue());
					            count = count + 1;
				    		}
				    		else{
				    			// Same leg split as the update branch: prompt and price index 0
				    			// for the first leg, index 1 for the second.
				    			String[] prompt=date[7].split(" - ");
				    			String[] price=date[8].split(" - ");
				    			if (date[3].equals("Buy") || date[3] .equals("B")) {
									tmp.setDirection(DirectionEnum.CN_BUY.getStringValue());
								} else {
									tmp.setDirection(DirectionEnum.CN_SELL.getStringValue());
									}
			    				tmp.setPrompt(ChangePrompt(prompt[0]));
		    					tmp.setPrice(new BigDecimal(price[0]));
		    					tmp =operInfo.setInfo(session, tmp);
					    		futuresTradeUploadRepository.save(tmp);
					    		//记录日志
					    		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FuturesTradeUploadService.uploadFile",
								"期货成交导入", operLogService.getOperContent(tmp), "期货成交导入成功！", OperTypeEnum.CN_INSERT.getStringValue());
					        	tmp.setId(tmp.getId()+ new Long(1l));
					        	if (date[3].equals("Buy") || date[3].equals("B")){
									tmp.setDirection(DirectionEnum.CN_SELL.getStringValue());
								} else {
									tmp.setDirection(DirectionEnum.CN_BUY.getStringValue());
									}
					        	tmp.setPrompt(ChangePrompt(prompt[1]));
		    					tmp.setPrice(new BigDecimal(price[1]));
		    					tmp =operInfo.setInfo(session, tmp);
					    		futuresTradeUploadRepository.save(tmp);
					    		//记录日志
					    		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FuturesTradeUploadService.uploadFile",
								"期货成交导入", operLogService.getOperContent(tmp), "期货成交导入成功！", OperTypeEnum.CN_INSERT.getStringValue());
					        	count = count + 2;
				    		}
						}
					}
				}
				line = br.readLine();
			}
		} catch (Exception e) {
			// Catching Exception also covers ServiceException thrown by the checks, and the
			// specific message set before the throw is kept; only unexpected errors get the
			// generic message.
			logger.error("导入期货成交", e);
			if (!result.containsKey("errorFlg")) {
				result.put("errorFlg", "1");
				result.put("errorMessages", "期货成交导入失败!");
			}
			return result;
		} finally {
			// Closing happens whether the import succeeds or fails; a failed close is only logged
			// and does not change the result.
			try {
				if (fis != null) fis.close();
				if (fReader != null) fReader.close();
				if (br != null) br.close();
			} catch (IOException e) {
				logger.error(e);
			}
		}

		// Reached only when every row was read without an exception.
		result.put("errorFlg", "succ");
		result.put("succCon", count+"");

		return result;
	}
	
	//校验日期格式(导入CSV文件的日期格式不统一，需要进行校验处理。)
	private Boolean checkTradeDate(String TradeDate){
		 // Accepts yyyy-M-d or yyyy/M/d with a four-digit year and one- or two-digit month and
		 // day, then rejects a month above 12 or a day above 31; a value with neither separator,
		 // including an empty string, returns false.
		 Boolean flag = true;       //生成一个判断正则表达式是否匹配的布尔型变量
		 if(TradeDate.contains("-")){
		 	 String regEx = "[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}";  //设置正则表达式	
			 Pattern pattern= Pattern.compile(regEx);   //实例化模式对象     
		     Matcher matcher= pattern.matcher(TradeDate);  //实例化匹配对象
		     if(matcher.matches()){
		     	String[] tmp=TradeDate.split("-");
		     	if(Integer.parseInt(tmp[1])>12){
		     		flag=false;
		     	}
		     	if(Integer.parseInt(tmp[2])>31){
		     		flag=false;
		     	}
		     }
		     else
		     {
		     	flag =false;
		     }

		 }
		 else if(TradeDate.contains("/")) {
		 	 String regEx = "[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}";  //设置正则表达式	
			 Pattern pattern= Pattern.compile(regEx);   //实例化模式对象    
		     Matcher matcher= pattern.matcher(TradeDate);  //实例化匹配对象
		     
		     if(matcher.matches()){
		     	String[] tmp=TradeDate.split("/");
		     	if(Integer.parseInt(tmp[1])>12){
		     		flag=false;
		     	}
		     	if(Integer.parseInt(tmp[2])>31){
		     		flag=false;
		     	}
		     }
		     else
		     {
		     	flag =false;
		     }
		 }
		 else{
			 flag =false;
		 }
		return flag;
	}
	
	//validate inst
	private Boolean checkInst(String inst){
		
		// Passes only a non-empty value made entirely of ASCII letters; digits, spaces or an empty
		// string fail. It is used for both the exchange code and the unit column.
		Boolean flag = true;
        
		String regEx = "[a-zA-Z]{1,}";  //设置正则表达式
    	Pattern pattern= Pattern.compile(regEx);   //实例化模式对象    
        Matcher matcher= pattern.matcher(inst);  //实例化匹配对象
        if(!matcher.matches()){
        	flag = false;
        }
		return flag;
	} 
	
	/***
	 * 校验交易量
	 * 正负小数，或正负整数
	 * */
	private Boolean checkVolume(String volume){
		
		Boolean flag = true;
      
		// Allows an optional leading minus, digits, and an optional fraction with at least one
		// digit after the point, so "5", "-5" and "2.50" match but ".5", "+5" and "1e3" do not.
		String regEx = "[0-9]{1,}\\.[0-9]{1,}|-[0-9]{1,}\\.[0-9]{1,}|[0-9]{1,}|-[0-9]{1,}";  //设置正则表达式
    	Pattern pattern= Pattern.compile(regEx);   //实例化模式对象       
        Matcher matcher= pattern.matcher(volume);  //实例化匹配对象
        if(!matcher.matches()){
        	flag = false;
        }
        else{
        	BigDecimal vol=new BigDecimal(volume);
            // Any zero value is rejected, including "0.0" and "-0", because compareTo ignores
            // scale.
            if(vol.compareTo(new BigDecimal("0"))==0)
            {
                flag = false;
            }
            else if(((vol.compareTo(new BigDecimal("10000000000000"))>=0)|(vol.compareTo(new BigDecimal("-10000000000000"))<=0)))
            {
            	// Magnitudes of 10000000000000 or more are rejected in either direction, so
            	// "9999999999999" passes and "-10000000000000" fails.
            	flag = false;
            }
        }

		return flag;
	}
	
	/***
	 * 校验价格
	 * 正负小数，或正负整数
	 * */
	private Boolean checkPrice(String price){
		// Splitting on " - " lets one field hold both spread legs; a single outright price gives
		// one element. Every element must pass or the whole field fails.
		String[] tmp=price.split(" - ");
		Boolean flag = true;
		String regEx = "[0-9]{1,}\\.[0-9]{1,}|-[0-9]{1,}\\.[0-9]{1,}|[0-9]{1,}|-[0-9]{1,}";  //设置正则表达式
    		Pattern pattern= Pattern.compile(regEx);   //实例化模式对象  
    	for(int i=0;i<tmp.length;i++)
    	{
    		Matcher matcher= pattern.matcher(tmp[i]);  //实例化匹配对象
    		if(!matcher.matches()){
        		flag = false;
        	}
        	else{
        		BigDecimal pri=new BigDecimal(tmp[i]);
        		// Only the upper bound is checked here: each element must be below
        		// 100000000000000.
        		if(pri.compareTo(new BigDecimal("100000000000000"))>=0)
        		{
        			flag = false;
        		}
        	}
    	}
        
		return flag;
	}
	
	/***
	 * 校验到期日
	 * 01-Jun-1990
	 * */
	private Boolean checkPrompt(String prompt){
		// Each leg separated by " - " must be a day, a three-letter English month abbreviation
		// with that exact case, and a four-digit year, joined by "-" or "/", as in the documented
		// 01-Jun-1990 form.
		String[] tmp=prompt.split(" - ");
		
		Boolean flag = true;
        
		for(int i=0;i<tmp.length;i++)
    	{
			if(tmp[i].contains("-")){
				 String regEx = "[0-9]{1,2}-(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)-[0-9]{4}";  //设置正则表达式	
				 Pattern pattern= Pattern.compile(regEx);   //实例化模式对象    
			     Matcher matcher= pattern.matcher(tmp[i]);  //实例化匹配对象
			     if(matcher.matches()){
			     	String[] tmp1=tmp[i].split("-");
			     	// The regex allows two-digit days, so this rejects 32 through 99; the day is
			     	// not compared against the month length.
			     	if(Integer.parseInt(tmp1[0])>31){
			     		flag=false;
			     	}
			     }
			     else
			     {
			     	flag =false;
			     }
			 }
			 else if(tmp[i].contains("/")) {
			 	String regEx = "[0-9]{1,2}/(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)/[0-9]{4}";  //设置正则表达式	
				Pattern pattern= Pattern.compile(regEx);   //实例化模式对象    
			    Matcher matcher= pattern.matcher(tmp[i]);  //实例化匹配对象
				if(matcher.matches()){
			     	String[] tmp1=tmp[i].split("/");
			     	if(Integer.parseInt(tmp1[0])>31){
			     		flag=false;
			     	}
			     }
			     else
			     {
			     	flag =false;
		     	}
			 }
			 else{
				 flag =false;
			 }
    	}

		return flag;
	}

	/**
	 * Maps fixed column indexes onto the entity: 0 account, 1 trade date, 2 deal ID, 4 volume, 5
	 * unit, 6 market, 9 currency, 10 commission, 11 type, 12 exchange, 13 product, 28 to 31
	 * commission details and 33 update time. Direction, prompt and price are set afterwards by the
	 * caller.
	 */
	private FuturesTradeUpload generFuturesTradeUploadEntity(String[] line) throws ServiceException {
		FuturesTradeUpload entity = new FuturesTradeUpload();
		entity.setInstClientID((String) session.getAttribute("instClientID"));
		entity.setAccountID(line[0]);
		entity.setTradeDate(ChangeDate(line[1]));
		entity.setDealID(line[2]);
		// Volume is stored as an absolute value because the buy or sell side is kept in the
		// direction field instead of the sign.
		entity.setVolume(new BigDecimal(line[4]).abs());// 成交量 交易数量
		entity.setUnit(line[5]);// 成交量单位
		entity.setMarket(line[6]);
		entity.setCurrency(line[9]); //币种
		entity.setCommissionAmount(new BigDecimal(line[10])); //手续费金额
		entity.setType(line[11]); //成交类型
		entity.setExchID(line[12]); //交易所代码
		entity.setProductID(line[13]); //品种代码
		entity.setCommissionSubType(line[28]);
		entity.setCommissionRate(new BigDecimal(line[29]));
		entity.setCommissionCurrency(line[30]);
		// Columns 31 and 33 go through ChangeDate, so they must contain "-" or "/" or the split
		// indexing fails.
		entity.setCommissionPaymentDate(ChangeDate(line[31]));
		entity.setUpdateTime(ChangeDate(line[33]));
		return entity;
	}
	
	//日期转换(导入CSV文件的日期格式不统一，需要进行转换。)
	private String ChangeDate(String date){
    	// Turns yyyy-M-d or yyyy/M/d into yyyyMMdd by zero-padding a one-digit month and day;
    	// month 3 and day 5 become yyyy0305. A value without "-" falls through to the "/" split.
    	if(date.contains("-")){
    		String[] tmpDate=date.split("-");
    		if(tmpDate[1].length()==1){
				tmpDate[1]="0"+tmpDate[1];
			}
			if(tmpDate[2].length()==1){
				tmpDate[2]="0"+tmpDate[2];
			}
    		return tmpDate[0]+tmpDate[1]+tmpDate[2];
	    }
	    else {
	    	String[] tmpDate=date.split("/");
	    	if(tmpDate[1].length()==1){
				tmpDate[1]="0"+tmpDate[1];
			}
			if(tmpDate[2].length()==1){
				tmpDate[2]="0"+tmpDate[2];
			}
	    	return tmpDate[0]+tmpDate[1]+tmpDate[2];
	    }
    }
	
	//prompt转换
	private String ChangePrompt(String date){
    	// Turns d/Mon/yyyy or d-Mon-yyyy into yyyyMMdd: the month name maps to its two-digit
    	// number and a one-digit day is padded, so day 1 of Jun gives yyyy0601. A month name
    	// outside the twelve listed stays as written.
    	if(date.contains("/")){
    		String[] tmpDate=date.split("/");
    		if(tmpDate[1].equals("Jan")){
    			tmpDate[1]="01";
    		}
    		else if(tmpDate[1].equals("Feb")){
    			tmpDate[1]="02";
    		}
    		else if(tmpDate[1].equals("Mar")){
    			tmpDate[1]="03";
    		}
    		else if(tmpDate[1].equals("Apr")){
    			tmpDate[1]="04";
    		}
    		else if(tmpDate[1].equals("May")){
    			tmpDate[1]="05";
    		}
    		else if(tmpDate[1].equals("Jun")){
    			tmpDate[1]="06";
    		}
    		else if(tmpDate[1].equals("Jul")){
    			tmpDate[1]="07";
    		}
    		else if(tmpDate[1].equals("Aug")){
    			tmpDate[1]="08";
    		}
    		else if(tmpDate[1].equals("Sep")){
    			tmpDate[1]="09";
    		}
    		else if(tmpDate[1].equals("Oct")){
    			tmpDate[1]="10";
    		}
    		else if(tmpDate[1].equals("Nov")){
    			tmpDate[1]="11";
    		}
    		else if(tmpDate[1].equals("Dec")){
    			tmpDate[1]="12";
    		}
			if(tmpDate[0].length()==1){
				tmpDate[0]="0"+tmpDate[0];
			}
    		// The parts are reordered year, month, day, the reverse of their order in the file.
    		return tmpDate[2]+tmpDate[1]+tmpDate[0];
	    }
	    else {
	    	String[] tmpDate=date.split("-");
    		if(tmpDate[1].equals("Jan")){
    			tmpDate[1]="01";
    		}
    		else if(tmpDate[1].equals("Feb")){
    			tmpDate[1]="02";
    		}
    		else if(tmpDate[1].equals("Mar")){
    			tmpDate[1]="03";
    		}
    		else if(tmpDate[1].equals("Apr")){
    			tmpDate[1]="04";
    		}
    		else if(tmpDate[1].equals("May")){
    			tmpDate[1]="05";
    		}
    		else if(tmpDate[1].equals("Jun")){
    			tmpDate[1]="06";
    		}
    		else if(tmpDate[1].equals("Jul")){
    			tmpDate[1]="07";
    		}
    		else if(tmpDate[1].equals("Aug")){
    			tmpDate[1]="08";
    		}
    		else if(tmpDate[1].equals("Sep")){
    			tmpDate[1]="09";
    		}
    		else if(tmpDate[1].equals("Oct")){
    			tmpDate[1]="10";
    		}
    		else if(tmpDate[1].equals("Nov")){
    			tmpDate[1]="11";
    		}
    		else if(tmpDate[1].equals("Dec")){
    			tmpDate[1]="12";
    		}
			if(tmpDate[0].length()==1){
				tmpDate[0]="0"+tmpDate[0];
			}
	    	return tmpDate[2]+tmpDate[1]+tmpDate[0];
	    }
    }
}
