/*
 * Imports client fund and position data for the main brokerage firm from uploaded files into sync
 * tables, inside one Spring transaction per call. Text files are split on '@'. Each row whose
 * account ID belongs to a main-broker capital account becomes an entity that is persisted and
 * logged; Excel fund files are read through Apache POI instead. Every import first deletes the
 * earlier records of its kind, and on failure marks the transaction rollback-only, so the delete
 * and the inserts are undone together. The queryBkIdByBrkType brokerage ID is prefixed to each
 * file account ID to form the inner account key used for lookups, and the hold imports share the
 * static importHoldResult map with the lookup helpers.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Member;
import com.obverex.orgClear.entity.sync.SyncClientPosition;
import com.obverex.orgClear.entity.sync.SyncInvestorAccount;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.CurrencyEnum;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.OptionTypeEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.BrokerageFirmRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.MemberRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncClientPositionRepository;
import com.obverex.orgClear.repository.SyncInvestorAccountRepository;
import com.obverex.orgClear.service.CapitalAccountService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.UploadFundService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * <p>
 * 上传资金文件service实现类
 * </p>
 * 
 */
@Named("uploadFundService")
public class UploadFundServiceImpl implements UploadFundService {
	@Inject
	SyncInvestorAccountRepository syncInvestorAccountRepository;
	@Inject
	SyncClientPositionRepository syncClientPositionRepository;
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	@Inject
	private CapitalAccountService capitalAccountService;
	@Inject
	private InstrumentRepository instrumentRepository;
	@Inject
	private MemberRepository memberRepository;
	@Inject
	private BrokerageFirmRepository brokerageFirmRepository;
	@Inject
	private EntityManager em;

	@Inject
	OperLogService operLogService;
	/**
	 * Static, so it is shared by every instance; each getDate call overwrites it with the date it
	 * returns.
	 */
	private static String defaultdate = "";

	private static Log logger = LogFactory
			.getLog(UploadFundServiceImpl.class);

	/**
	 * getOperator reads the userId attribute from this session.
	 */
	FrameworkSession session;
	/**
	 * Minimum field count of a fund line after splitting on '@'. Lines with fewer fields fail the
	 * import with a format error, while extra fields are allowed.
	 */
	private static final int file_fund_size = 21;
	/**
	 * Minimum field count of a futures position line; generHoldDataEntity reads up to index 13.
	 */
	private static final int file_position_size = 16;

	/**
	 * Minimum field count of an option position line; generOptionHoldDataEntity reads up to index
	 * 19.
	 */
	private static final int file_option_position_size = 20;

	/**
	 * One map is shared by both hold imports and by the lookup helpers below. The helpers write an
	 * error flag and message into it before throwing, and each hold import clears it when it
	 * starts.
	 */
	private static final Map<String, String> importHoldResult = Collections.synchronizedMap(new HashMap<String, String>()); // 导入结果
	
	

	/**
	 * Reads only the first file in the list. The result map carries errorFlg "2" for a wrong file
	 * name or line format, "1" when no main-broker accounts exist, and "3" for any other failure.
	 * On success it carries "succ" and succCon, the number of rows persisted. Every
	 * ServiceException thrown inside is caught below, so callers get the map rather than the
	 * exception.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Map<String, String> importFund(List<File> file) throws ServiceException {
		Map<String,String> result=new HashMap<String, String>();
		
		int count=0;
		BufferedReader br = null;
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		
		logger.info("开始导入客户资金文件");
		try {
				String line = null;
				
				// The stream is opened before the name check, so it is also closed in the finally
				// block when the name is rejected.
				fis = new FileInputStream(file.get(0));
				fReader = new InputStreamReader(fis);
				br = new BufferedReader(fReader);
				if (file.get(0).getName().indexOf("cusfund") == -1) {
					logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					result.put("errorFlg","2");
		            result.put("errorMessages","导入文件错误!");
					// Caught by the outer catch of this method. That catch marks the transaction
					// rollback-only and returns the map with flag 2.
					throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR
							.code(), ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				} else {
					logger.info("重复导入前删除历史记录");
					String brokerageId=queryBkIdByBrkType();
					// The old rows are read before the delete so that each removal can be written
					// to the operation log.
					List<SyncInvestorAccount> list =syncInvestorAccountRepository.findAllByBrokerageID(brokerageId);
					syncInvestorAccountRepository.deleteAllByBrokerId(brokerageId);
					for(SyncInvestorAccount s :list){
					operLogService
					.addLog(LogLevelEnum.CN_INFO.getStringValue(),"UploadFundService.importFund","客户资金导入",
							operLogService.getOperContent(s),"资金账号【"+s.getAccountID()+"】出金【"+s.getWithdraw()+"】入金【"+s.getDeposit()+"】删除成功！",OperTypeEnum.CN_DELETE
									.getStringValue());
				    }
				}
				//查询公司内账户和外部客户账户对应关系
				List<String> configuCustoms=getFileCustom();
				// Without any main-broker capital accounts no row could match, so the import
				// stops. The catch below rolls back the earlier delete.
				if(configuCustoms.size()==0){
					logger.error(ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.desc());
					result.put("errorFlg","1");
		            result.put("errorMessages","账户信息不存在!");
					throw new ServiceException(ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.code(),
							ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.desc());
				   }
				// The same prefix is reused for every line of the file.
				String brokerageId=queryBkIdByBrkType();
				line = br.readLine();
				String custom="";
				while (line != null) {
					// The -1 limit keeps trailing empty fields, so "a@b@" yields 3 fields instead
					// of 2 and the length check counts them.
					String[] date = line.split("@", -1);
					if (date.length < file_fund_size ) {
						result.put("errorFlg","2");
			            result.put("errorMessages","导入文件格式错误!");
						logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
						throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),ExceptionEnum.UPLOAD_FILE_ERROR.desc());
						} else {
							// The inner key is the brokerage ID followed by field 1; for example,
							// "0001" and "1001" give "00011001".
							String innerAccountID = brokerageId+date[1];
							CapitalAccount capitalAccount = capitalAccountRepository.findByInnerAccountID(innerAccountID,null);
							// A missing or inactive account skips the row silently. The row is
							// neither counted nor treated as an error.
							if (capitalAccount ==null||capitalAccount.getIsActive().equals(IsNotEnum.CN_NO.getStringValue())) {
							} else {
								custom=date[1];
								// Field 1 is compared untrimmed against the main-broker account
								// IDs.
								if(configuCustoms.contains(custom)){
								 count++;
								try {
								SyncInvestorAccount tmp = generFundEntity(date);
								em.persist(tmp);
								operLogService
										.addLog(LogLevelEnum.CN_INFO.getStringValue(),"UploadFundService.importFund","客户资金导入",
												operLogService.getOperContent(tmp),"资金账号【"+tmp.getAccountID()+"】出金【"+tmp.getWithdraw()+"】入金【"+tmp.getDeposit()+"】新增成功！",OperTypeEnum.CN_INSERT
														.getStringValue());
								}catch (Exception e) {
									// The flag is set before rethrowing so the outer catch keeps
									// "3" rather than replacing it.
									result.put("errorFlg","3");
									result.put("errorMessages","数据入库异常!");
									throw e;
								}
							}
						 }
						}
					line = br.readLine();
					}
		           // Flushing sends the inserts to the database within the transaction. Clearing
		           // then detaches the persisted entities so the persistence context does not keep
		           // every row.
		           em.flush();
		           em.clear();
			} catch (Exception e) {
				logger.error("客户资金文件导入失败", e);
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				// A specific flag set earlier is kept; any other exception, such as an
				// IOException, is reported as "3".
				if (!result.containsKey("errorFlg")) {
					result.put("errorFlg","3");
					result.put("errorMessages","数据入库异常!");
				}
				return result;
			 } finally {
				// The raw stream is closed first and the wrappers after it. A close failure is
				// only logged and does not change the result.
				try {
					if (fis != null) {
						fis.close();
					}
					if (fReader != null) {
						fReader.close();
					}
					if (br != null) {
						br.close();
					}
				} catch (IOException e) {
					logger.error(e);
				}
			}
		result.put("errorFlg", "succ");
		result.put("succCon", count + "");
		return result;
    }
	
	/**
	 * Returns the given date when it is not blank, otherwise DateUtils.currentDate(), and stores
	 * the value in the static defaultdate.
	 */
	public String getDate(String date) {
		if (StringUtils.isNotBlank(date)) {
			defaultdate = date;
		} else {
			defaultdate = DateUtils.currentDate();
		}
		return defaultdate;
	}

	public String getOperator() {
		// Casts the attribute to String, so an attribute of another type throws
		// ClassCastException.
		return (String) session.getAttribute("userId");
	}

	/**
	 * 查询公司内账户和外部客户账户对应关系
	 */
	private List<String> getFileCustom() {
		List<CapitalAccount> result = new ArrayList<CapitalAccount>();
		List<String> account = new ArrayList<String>();
		// Collects the plain account IDs, not inner IDs, of all main-broker capital accounts.
		// Callers test file field 1 against this list with a linear contains.
		result = capitalAccountRepository.findAllMainBrokerCap();
		for (CapitalAccount ca : result) {
			account.add(ca.getAccountID());
		}
		return account;
	}

	/**
	 * 返回SyncInvestorAccount对象
	 */
	private SyncInvestorAccount generFundEntity(String[] line)
			throws ServiceException {
		// Maps fields 1, 2, 3 and 15 to account, previous balance, previous available and
		// currency, and sets every other amount to zero. Margin is derived as balance minus
		// available; for example, 1000 and 800 give 200.
		SyncInvestorAccount account = new SyncInvestorAccount();
		// 资金账号
		account.setAccountID(line[1]);
		
		// The broker lookup runs again for each row, costing one repository query per line.
		String brokerageId=queryBkIdByBrkType();
		// 交易编码
		String inntCapAccID = brokerageId+line[1];
		account.setTraderID(inntCapAccID);
		// Throws CAPITAL_ACCOUNT_NOTEXIST when the inner account is missing. The error is recorded
		// in importHoldResult, not in importFund's own map.
		String instClientID =queryBkIdByInntCapAccID(inntCapAccID);
		// 会员代码
		account.setBrokerageFirmID(instClientID);
		// 上日静态权益
		account.setPreBalance(NumberUtils.getDouble(line[2]));
		// 上日可用资金
		account.setPreAvailable(NumberUtils.getDouble(line[3]));
		// 当前可用资金=上日可用资金
		account.setAvailable(account.getPreAvailable());
		
		// 当前动态权益=上日静态
		account.setBalance(account.getPreBalance());
		
		// 占用保证金=当前动态权益-当前可用资金
		account.setMargin(NumberUtils.sub( account.getBalance(), account
				.getAvailable()));
		
		// 出入金
		account.setDeposit(0.0);
		account.setWithdraw(0.0);
		account.setPremium(0.0);
		account.setFee(0.0);
		account.setFrozenMargin(0.0);
		account.setFrozenPremium(0.0);
		account.setFrozenFee(0.0);
		account.setCloseProfit(0.0);
		account.setPositionProfit(0.0);
		account.setLongMargin(0.0);
		account.setShortMargin(0.0);
		account.setLongFrozenMargin(0.0);
		account.setShortFrozenMargin(0.0);
		account.setDynamicRights(0.0);
		account.setRisk(0.0);
		account.setOtherFee(0.0);
		account.setMortgage(0.0);
		account.setTotalFrozenPos(0.0);
		account.setTodayInOut(0.0);
		account.setReleaseMargin(0.0);
		// Set to 1 here, whereas the Excel path in generAccountEntity sets 0.
		account.setIsProfitCanUse(1);
		
		// 币种
		account.setCurrency(StringUtils.trim(line[15]));

		// 手动冻结
		account.setManualfrozen(0.0);

		return account;
	}

	
	/**
	 * Synchronized on this instance, as uploadOptionHoldDateloader is, so the two hold imports on
	 * the same bean cannot interleave their use of the shared importHoldResult. Flags are "1" for
	 * a wrong file, a wrong format, a missing account or a missing product, and "3" for a missing
	 * member or any other failure.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public synchronized Map<String, String> importHoldDate(List<File> file) throws ServiceException {
		// Drops the previous import's outcome. The copies returned below stay intact when a later
		// call clears the map again.
		importHoldResult.clear();
		int count=0;
		String line = null;
		BufferedReader br = null;
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		logger.info("开始导入客户持仓文件");
		try {
			List<String> configuCustoms=getFileCustom();
			fis = new FileInputStream(file.get(0));
			fReader = new InputStreamReader(fis);
			br = new BufferedReader(fReader);

			// A name containing "optholddata" also contains "holddata", so option files must be
			// excluded explicitly here.
			if (file.get(0).getName().indexOf("holddata") == -1
					|| file.get(0).getName().indexOf("optholddata") != -1) {
				logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				importHoldResult.put("errorFlg","1");
				importHoldResult.put("errorMessages","导入文件错误!");
				throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR
						.code(), ExceptionEnum.UPLOAD_FILE_ERROR.desc());
			} else {
				logger.info("重复导入前删除历史持仓记录");
				// Removes only the existing futures positions; option positions are replaced by
				// uploadOptionHoldDateloader.
				syncClientPositionRepository.deleteAllFutures();
			}
			line = br.readLine();
			String custom="";
			while (line != null) {
				String[] date = line.split("@", -1);
				if (date.length < file_position_size) {
					logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					importHoldResult.put("errorFlg","1");
					importHoldResult.put("errorMessages","导入文件格式错误!");
					throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR
							.code(), ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				} else {
					custom=date[1];
					// There is no active-account check here. A row whose inner account is missing
					// throws inside generHoldDataEntity and fails the whole import with flag 1.
					if(configuCustoms.contains(custom)){
						count++;
					SyncClientPosition tmp = generHoldDataEntity(date);
					em.persist(tmp);
					operLogService
							.addLog(LogLevelEnum.CN_INFO.getStringValue(),"UploadFundService.importHoldDate","客户资金导入",
									operLogService.getOperContent(tmp),"客户账户持仓上场成功！",OperTypeEnum.CN_INSERT
											.getStringValue());
				 }
			  }
				line = br.readLine();
			}
			em.flush();
	        em.clear();
		} catch (Exception e) {
			logger.error("导入客户持仓", e);
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			if (!importHoldResult.containsKey("errorFlg")) {
				importHoldResult.put("errorFlg","3");
				importHoldResult.put("errorMessages","数据入库异常!");
			}
			// Returns a copy so that later use of the shared map does not alter what the caller
			// holds.
			return new HashMap<String, String>(importHoldResult);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (fReader != null) {
					fReader.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				logger.error(e);
			}
	    }
		importHoldResult.put("errorFlg","succ");
		importHoldResult.put("succCon",count + "");
		return  new HashMap<String, String>(importHoldResult);
	}
	
	/**
	 * Works like importHoldDate for option files: the name must contain "optholddata", only option
	 * positions are deleted first, and lines need 20 fields. Its wrong-file flag is "2", not "1".
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	/**
	 * 导入期权持仓文件
	 */
	public synchronized Map<String, String> uploadOptionHoldDateloader(List<File> file) throws ServiceException {
		importHoldResult.clear();
		int count=0;
		String line = null;
		BufferedReader br = null;
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		logger.info("开始导入客户持仓文件");
		try {
			List<String> configuCustoms=getFileCustom();
			fis = new FileInputStream(file.get(0));
			fReader = new InputStreamReader(fis);
			br = new BufferedReader(fReader);
			if (file.get(0).getName().indexOf("optholddata") == -1) {
				logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				importHoldResult.put("errorFlg","2");
				importHoldResult.put("errorMessages","导入文件错误!");
				throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR
						.code(), ExceptionEnum.UPLOAD_FILE_ERROR.desc());
			} else {
				logger.info("重复导入前删除历史持仓记录");
				syncClientPositionRepository.deleteAllOptions();
			}
			line = br.readLine();
			String custom="";
			// Reading stops at the first empty line as well as at end of file, so anything after a
			// blank line is ignored.
			while (line != null&&line.length()>0) {
				String[] date = line.split("@", -1);
				if (date.length < file_option_position_size) {
					logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					importHoldResult.put("errorFlg","1");
					importHoldResult.put("errorMessages","导入文件格式错误!");
					throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR
							.code(), ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				} else {
					custom=date[1];
					if(configuCustoms.contains(custom)){
						count++;
					SyncClientPosition tmp = generOptionHoldDataEntity(date);
					em.persist(tmp);
					// Entries are logged under the importHoldDate method name.
					operLogService
							.addLog(LogLevelEnum.CN_INFO.getStringValue(),"UploadFundService.importHoldDate","客户资金导入",
									operLogService.getOperContent(tmp),"客户账户持仓上场成功！",OperTypeEnum.CN_INSERT
											.getStringValue());
				 }
			  }
				line = br.readLine();
			}
			em.flush();
	        em.clear();
		} catch (Exception e) {
			logger.error("导入客户持仓", e);
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			if (!importHoldResult.containsKey("errorFlg")) {
				importHoldResult.put("errorFlg","3");
				importHoldResult.put("errorMessages","数据入库异常!");
			}
			return new HashMap<String, String>(importHoldResult);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (fReader != null) {
					fReader.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				logger.error(e);
			}
	    }
		importHoldResult.put("errorFlg","succ");
		importHoldResult.put("succCon",count + "");
		return  new HashMap<String, String>(importHoldResult);
	}

	/**
	 * 返回SyncClientPosition对象
	 * @throws ServiceException 
	 */
	private SyncClientPosition generHoldDataEntity(String[] line) throws ServiceException {
		
		// The exchange letters J, S, Z and D map to exchange enum values. Any other letter, N
		// included, is kept unchanged and used as the exchange ID for the member and instrument
		// lookups.
		String exchID = line[13];
		if (exchID.compareTo("J") == 0) {
			exchID = ExchEnum.CN_CFFEX.getStringValue();
		} else if (exchID.compareTo("S") == 0) {
			exchID = ExchEnum.CN_SHFE.getStringValue();
		} else if (exchID.compareTo("Z") == 0) {
			exchID = ExchEnum.CN_CZCE.getStringValue();
		} else if (exchID.compareTo("D") == 0) {
			exchID = ExchEnum.CN_DCE.getStringValue();
		} else if (exchID.compareTo("N") == 0) {
		}
		// Fields used: 1 account, 2 instrument, 3 direction, 4 hedge flag, 5 position, 6 margin,
		// 11 price, 12 client, 13 exchange. Cost is position times price times volume multiple;
		// for example, 3 lots at 4000 with multiple 10 give 120000.
		SyncClientPosition position = new SyncClientPosition();
		// 资金账号
		position.setAccountid(line[1]);
		String brokerId=queryBkIdByBrkType();
		// 交易编码
		String traderID=brokerId+line[1];
		position.setTraderID(traderID);
		// Throws and records flag 1 in importHoldResult when the inner account does not exist.
		String instClientID =this.queryBkIdByInntCapAccID(traderID);
		position.setBrokerageFirmID(instClientID);
		// 客户号
		position.setClientID(line[12]);

		// 交易成员
		String memberID = queryMemberByExch(exchID);
		// queryMemberByExch throws with flag 3 when no member is found for the exchange.
		position.setParticipantID(memberID);

		// 买卖方向
		position.setDirection(formatDirection(StringUtils.trim(line[3])));
			
		// 交易所编码
		position.setExchID(exchID);
		
		// 合约代码
		String instrumentID = line[2];
		// The product lookup that follows throws NONE_PRODUCT for an unknown instrument. The
		// volume multiple used for the cost is therefore always looked up for an instrument that
		// exists.
		position.setInstrumentID(instrumentID);
		//品种代码
		position.setProductID(queryProductIDByInstrumentID(exchID,instrumentID));

		// 投资类型
		position.setHedgeFlag(formatHedgeFlag(StringUtils.trim(line[4])));
		
		// 占用保证金
		position.setUsedMargin(NumberUtils.getDouble(line[6]));

		// 当前持仓数量
		position.setPosition(NumberUtils.getDouble(line[5]));
		
	    // 持仓成本
		position.setPositionCost(NumberUtils.mul(NumberUtils.mul(position
				.getPosition(), NumberUtils.getDouble(line[11])),queryVolumeMultiple(position.getExchID(),position
				.getInstrumentID())));
		
		//昨仓
		position.setYdPosition(position.getPosition());
		//昨仓成本
		position.setYdPositionCost(position.getPositionCost());

		//特殊字段
		
		position.setFrozenMargin(0.0);
		position.setFrozenPosition(0.0);
		position.setFrozenClosing(0.0);
		position.setFrozenPremium(0.0);
		// 持仓类型
		position.setOptionType(OptionTypeEnum.CN_OPTTP_FUTURE
				.getStringValue());
		// Yesterday's position and both close quantities are copied from the current position, so
		// all of the imported holding is treated as yesterday's and closable.
		position.setLastTradeID("0");
		position.setLastOrderLocalID("0");
		position.setPositionProfit(0.0);
		
		//最新价
		position.setLastPrice(NumberUtils.getDouble(line[11]));
		//平仓挂单
		position.setPositionClose(position.getPosition());
		//昨仓平仓
		position.setYdPositionClose(position.getPosition());
		//昨仓平仓冻结
		position.setYdFrozenClosing(0.0);
		
		return position;
	}
	
	/**
	 *  返回期权的SyncClientPosition对象
	 */
	private SyncClientPosition generOptionHoldDataEntity(String[] line) throws ServiceException {
		
		// Uses the same exchange-letter mapping and the same common fields as generHoldDataEntity.
		String exchID = line[13];
		if (exchID.compareTo("J") == 0) {
			exchID = ExchEnum.CN_CFFEX.getStringValue();
		} else if (exchID.compareTo("S") == 0) {
			exchID = ExchEnum.CN_SHFE.getStringValue();
		} else if (exchID.compareTo("Z") == 0) {
			exchID = ExchEnum.CN_CZCE.getStringValue();
		} else if (exchID.compareTo("D") == 0) {
			exchID = ExchEnum.CN_DCE.getStringValue();
		} else if (exchID.compareTo("N") == 0) {
		}
		SyncClientPosition position = new SyncClientPosition();
		// 资金账号
		position.setAccountid(line[1]);
		String brokerId=queryBkIdByBrkType();
		// 交易编码
		String traderID=brokerId+line[1];
		position.setTraderID(traderID);
		String instClientID =this.queryBkIdByInntCapAccID(traderID);
		position.setBrokerageFirmID(instClientID);
		// 客户号
		position.setClientID(line[12]);

		// 交易成员
		String memberID = queryMemberByExch(exchID);
		position.setParticipantID(memberID);

		// 买卖方向
		position.setDirection(formatDirection(StringUtils.trim(line[3])));
			
		// 交易所编码
		position.setExchID(exchID);
		
		// 合约代码
		String instrumentID = line[2];
		// Adds option fields: 16 is the call/put letter, 17 the strike price and 19 the option
		// instrument ID. A strike that is blank or not numeric makes new BigDecimal throw
		// NumberFormatException, which the caller reports as flag 3. Cost is fixed at zero.
		position.setInstrumentID(instrumentID);
		//品种代码
		position.setProductID(queryProductIDByInstrumentID(exchID,instrumentID));

		// 合约类型
		position.setOptionType(transOptionsType(StringUtils.trim(line[16])));
		//执行价
		position.setStrikePrice(new BigDecimal(line[17]));
		//期权合约代码
		position.setOptionInstrumentID(StringUtils.trim(line[19]));
		// 投资类型
		position.setHedgeFlag(formatHedgeFlag(StringUtils.trim(line[4])));
		
		// 占用保证金
		position.setUsedMargin(NumberUtils.getDouble(line[6]));
		// 当前持仓数量
		position.setPosition(NumberUtils.getDouble(line[5]));
		
	    // 持仓成本
		position.setPositionCost(0.0);
		
		//昨仓
		position.setYdPosition(position.getPosition());
		//昨仓成本
		position.setYdPositionCost(position.getPositionCost());

		//特殊字段
		
		position.setFrozenMargin(0.0);
		position.setFrozenPosition(0.0);
		position.setFrozenClosing(0.0);
		position.setFrozenPremium(0.0);
		position.setLastTradeID("0");
		position.setLastOrderLocalID("0");
		position.setPositionProfit(0.0);
		
		//最新价
		position.setLastPrice(NumberUtils.getDouble(line[11]));
		//平仓挂单
		position.setPositionClose(position.getPosition());
		//昨仓平仓
		position.setYdPositionClose(position.getPosition());
		//昨仓平仓冻结
		position.setYdFrozenClosing(0.0);
		
		return position;
	}


	/**
	 * 计算期权的类别
	 */
	private String transOptionsType(String optionType) {
		 // "C" gives call, and any other non-null value, blank included, gives put. Only null
		 // keeps the future type.
		 String resultStr = OptionTypeEnum.CN_OPTTP_FUTURE
		    .getStringValue();
		 
		 if(null!=optionType){
			if(optionType.equals("C")){
				resultStr= OptionTypeEnum.CN_OPTTP_CALL
							.getStringValue();;
			}else{
				resultStr= OptionTypeEnum.CN_OPTTP_PUT
							.getStringValue();;
			}
		 }
		return resultStr;
	}

	/**
	 * 根据合约代码查询品种代码
	 *
	 */
	private String queryProductIDByInstrumentID(String exchID,
			String instrumentID)throws ServiceException {
		// A missing instrument records flag 1 and throws NONE_PRODUCT, which aborts the hold
		// import.
		Instrument instrument = instrumentRepository.findByExchIDAndInstrumentID(exchID, instrumentID);
		if (instrument == null) {
			importHoldResult.put("errorFlg","1");
			importHoldResult.put("errorMessages","未查询到品种配置信息!");
			throw new ServiceException(ExceptionEnum.NONE_PRODUCT.code(),
					ExceptionEnum.NONE_PRODUCT.desc());
		}
		return instrument.getProductID();
	}
	
	/**
	 * 获取当前机器配置的会员代码
	 */
	private String queryBkIdByBrkType() {
		 // Takes the first firm flagged as main broker. With none, the prefix is empty and inner
		 // keys become the raw file account IDs.
		 List<BrokerageFirm> brokerageFirm =brokerageFirmRepository.queryBkIdByBrkIsMainBroker("1");
		 if(brokerageFirm.isEmpty()){
			 return "";
		 }
		return brokerageFirm.get(0).getBrokerageFirmID();
	}
	
	private String queryBkIdByInntCapAccID(String innt)throws ServiceException {
		// The returned InstClientID is stored as the brokerage firm ID on the entities.
		CapitalAccount capitalAccount =capitalAccountRepository.findByInnerAccountID(innt, null);
		if(capitalAccount==null){
			importHoldResult.put("errorFlg","1");
			importHoldResult.put("errorMessages","账户信息不存在!");
			throw new ServiceException(ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.code(),
					ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.desc());
				}
		return capitalAccount.getInstClientID();
	}
	
	
	
	
	/**
	 * 查询合约属性合约乘数
	 * 
	 * @param exchID
	 * @param instrumentID
	 * @return instrument.getVolumeMultiple()
	 */
	private long queryVolumeMultiple(String exchID, String instrumentID) {
		// Returns 0 for an unknown instrument, which makes any cost built from it zero.
		Instrument instrument = instrumentRepository.findByExchIDAndInstrumentID(exchID, instrumentID);
		if (instrument == null) {
			return 0L;
		}
		return instrument.getVolumeMultiple();
	}

	/**
	 * 转换买卖方向
	 * @param value
	 */
	private static String formatDirection(String value) {
		// Only "B" maps to buy; every other value, null or blank included, maps to sell.
		String result = "";
		if ("B".equals(value)) {
			result = DirectionEnum.CN_BUY.getStringValue();
		} else {
			result = DirectionEnum.CN_SELL.getStringValue();
		}
		return result;
	}

	/**
	 * 转换投机套保标志
	 * @param value
	 */
	private static String formatHedgeFlag(String value) {
		// "S" maps to speculation and "H" to hedge; everything else, null included, falls through
		// to arbitrage.
		String result = "";
		if("S".equals(value)){
			result=TradeTypeEnum.CN_SPECTRADETYPE.getStringValue();
		}else if("H".equals(value)){
			result=TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue();
		}else{
			result=TradeTypeEnum.CN_ARBITRADETYPE.getStringValue();
		}
		return result;
	}
	
	/**
	 * 查询交易成员
	 * 
	 * @param exchID
	 * @throws ServiceException
	 */
	private String queryMemberByExch(String exchID) throws ServiceException {
		// Uses the first member returned for the exchange key.
		List<Member> list = memberRepository.findByPrmKey(exchID,null);
		if (list.isEmpty()) {
			importHoldResult.put("errorFlg","3");
			importHoldResult.put("errorMessages","未查询到交易员信息!");
			throw new ServiceException(ExceptionEnum.QUERY_TRADER_NULL.code(), ExceptionEnum.QUERY_TRADER_NULL.desc());
		} 
		return list.get(0).getMemberID();
	}

	/**
	 * Returns totNum, the number of accounts persisted. Failures are not converted into a result
	 * map; the transaction is marked rollback-only and the exception is rethrown to the caller.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Map<String, String> readExcelFile(List<File> file) throws Exception {
		logger.info("readExcelFileExcel导入客户资金");
		Map<String,String> resultMap=new HashMap<String, String>();
		logger.info("重复导入前删除历史记录");
		// The delete runs before the file is read. A sheet with no header row persists nothing and
		// throws nothing, so the delete is then committed with nothing replacing it.
		String  brokerageId=queryBkIdByBrkType();
		// The delete runs before the file is opened. It is rolled back when the file later turns
		// out to be unreadable.
		syncInvestorAccountRepository.deleteAllByBrokerId(brokerageId);
		
		int totNum=0;
		InputStream is = null;
		try {
			String filePath = file.get(0).getPath();
			// Only a path ending in ".xlsx", in any case, is opened with XSSF. All other paths,
			// including ".xls", go to HSSF.
			boolean isExcelxls=true;
			if(isExcelxlsx(filePath)){
				isExcelxls=false;
		    }
			is = new FileInputStream(file.get(0));
			logger.info("readExcelFilefile path is .."+filePath);
			 totNum=read(is,isExcelxls);
		} catch (Exception e) {
			logger.error("客户资金文件导入失败", e);
			resultMap.put("errorMes","Excel文件为空！");
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			throw e;
		} finally {
			try {
				if(is!=null){
				is.close();
				}
			} catch (IOException e) {
				logger.error(e);
			    }
		    }
		resultMap.put("totNum",String.valueOf(totNum));
		return resultMap;
	}
	
	
	/**
	 * A null cell gives "". A formula whose cached result is neither numeric nor string also gives
	 * "".
	 */
	private String getValue(Cell cell) {
		String cellValue="";
		if(null!=cell){
		// 判断当前Cell的Type并读取数据,以文本格类型读取数据
		switch (cell.getCellType()) {
		// 数值类型
		case Cell.CELL_TYPE_NUMERIC:
			// Numeric cells are read without trailing zeros, so 123 reads as "123".
			cellValue= numericText(cell);
			break;
		// 字符串类型
		case Cell.CELL_TYPE_STRING:
			cellValue= cell.getStringCellValue();
			break;
		// 公式类型
		case Cell.CELL_TYPE_FORMULA:
			// Formula cells return their last computed result.
			if (cell.getCachedFormulaResultType() == Cell.CELL_TYPE_NUMERIC) {
				cellValue= numericText(cell);
			} else if (cell.getCachedFormulaResultType() == Cell.CELL_TYPE_STRING) {
				cellValue= cell.getStringCellValue();
			}
			break;
		// 空白类型
		case Cell.CELL_TYPE_BLANK:
			cellValue= "";
			break;
		// 布尔类型
		case Cell.CELL_TYPE_BOOLEAN:
			cellValue= cell.getBooleanCellValue()+"";
			break;
			// 错误类型
		case Cell.CELL_TYPE_ERROR:  
			// Error cells and unknown cell types come back as fixed text, and that text is then
			// used as the account ID or amount.
			cellValue= "非法字符";
			break;
		// 无法判断类型
		default:
			cellValue="未知类型";
			break;
		}
	 }
	 return 	cellValue;
	}

	private static String numericText(Cell cell) {
		// BigDecimal.valueOf goes through Double.toString, so 0.1 stays "0.1", and toPlainString
		// renders 1000.0 as "1000" rather than "1E+3".
		return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
	}
	
	/**
	 * 返回SyncInvestorAccount对象
	 */
	private SyncInvestorAccount generAccountEntity(Row row,int succNum) throws ServiceException {
		// Column 1 is the account, 28 the previous balance and 29 the previous available. Margin
		// is read from column 8, not derived from balance minus available as in generFundEntity.
		SyncInvestorAccount account = new SyncInvestorAccount();
		String accountID=getValue(row.getCell(1));
		// 资金账号
		account.setAccountID(accountID);
		
		String brokerageId=queryBkIdByBrkType();
		// 交易编码
		String traderID = brokerageId+accountID;
		account.setTraderID(traderID);
		
		
		// 交易编码
		account.setTraderID(traderID);
		// Throws CAPITAL_ACCOUNT_NOTEXIST when the inner account is missing. read(Workbook) only
		// reaches this for accounts it has already found.
		String instClientID =this.queryBkIdByInntCapAccID(traderID);
		// 会员代码
		account.setBrokerageFirmID(instClientID);
		
				
		// 上日静态权益
		account.setPreBalance(NumberUtils.getDouble(getValue(row.getCell(28))));
		// 上日可用资金
		account.setPreAvailable(NumberUtils.getDouble(getValue(row.getCell(29))));
		// 当前可用资金=上日可用资金
		account.setAvailable(account.getPreAvailable());
		// 当前动态权益=上日静态
		account.setBalance(account.getPreBalance());
		// 占用保证金=占用保证金
		account.setMargin(NumberUtils.getDouble(getValue(row.getCell(8))));
		account.setDeposit(0.0);
		account.setWithdraw(0.0);
		account.setPremium(0.0);
		account.setFee(0.0);
		account.setFrozenMargin(0.0);
		account.setFrozenPremium(0.0);
		account.setFrozenFee(0.0);
		account.setCloseProfit(0.0);
		account.setPositionProfit(0.0);
		account.setLongMargin(0.0);
		account.setShortMargin(0.0);
		account.setLongFrozenMargin(0.0);
		account.setShortFrozenMargin(0.0);
		account.setDynamicRights(0.0);
		account.setRisk(0.0);
		account.setOtherFee(0.0);
		account.setMortgage(0.0);
		account.setTotalFrozenPos(0.0);
		account.setTodayInOut(0.0);
		account.setReleaseMargin(0.0);
		account.setIsProfitCanUse(0);
		// 币种
		account.setCurrency(formatCurrency(StringUtils.trim("")));
		// 手动冻结
		account.setManualfrozen(0.0);
		return account;
	}

	/**
	 * Instance state written by read(Workbook). Because the service is a single named bean, the
	 * counts from the latest read are visible to every caller.
	 */
	private int totalRows = 0; // 总行数
	private int totalCells = 0; // 总列数

	
	// 判断是否为xls文件
	public static boolean isExcelxls(String filePath) {
		// The regex needs at least one character before the dot, and (?i) makes the extension
		// case-insensitive; "a.XLS" matches, while "report.xls.bak" does not.
		return filePath.matches("^.+\\.(?i)(xls)$");
	}
	
	// 判断是否为xlsx文件
	public static boolean isExcelxlsx(String filePath) {
		return filePath.matches("^.+\\.(?i)(xlsx)$");
	}

	// 得到总列数
	public int getTotalCells() {
		return totalCells;
	}

	// 读文件
	public int read(InputStream inputStream ,boolean isExcelxls) throws ServiceException {
		// HSSF parses the older binary format and XSSF the OOXML format. An IOException is turned
		// into UPLOAD_FILE_ERROR; other exceptions pass through.
		int intNum=0;
		try {
			Workbook wb =null;
			if(isExcelxls){
				wb = new HSSFWorkbook(inputStream);
			}else{
				wb = new XSSFWorkbook(inputStream);
			}
			intNum =read(wb);
		} catch (IOException e) {
			logger.error(e);
			throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
					ExceptionEnum.UPLOAD_FILE_ERROR.desc());
		}
		return intNum;
	}

	// 读shell
	public int read(Workbook wb) throws ServiceException{
		// Reads only the first sheet. Row 0 is the header and must have exactly 42 physical cells,
		// and data rows start at index 1. Returns 0 when the sheet has no rows or no header row.
		int succNum=0;
		
		Sheet sheet = wb.getSheetAt(0);
		logger.info("得到一个shell");
		totalRows = sheet.getPhysicalNumberOfRows();
		if ((totalRows >= 1) && (sheet.getRow(0) != null)) {
			totalCells = sheet.getRow(0).getPhysicalNumberOfCells();
			logger.info("列数为"+totalCells);
			if (totalCells != 42) {
				throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
						ExceptionEnum.UPLOAD_FILE_ERROR.desc());
			}
			// 查询公司内账户和外部客户账户对应关系
			List<String> configuCustoms = getFileCustom();
			if (configuCustoms.size() == 0) {
				logger.error(ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.desc());
				throw new ServiceException(ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST
						.code(), ExceptionEnum.CAPITAL_ACCOUNT_NOTEXIST.desc());
			}
			logger.info("一个shell的Row个数"+totalRows);
			for (int r = 1; r < totalRows; r++) {
				Row row = sheet.getRow(r);
				if (row == null)
					continue;
				String custom = getValue(row.getCell(1));
				// A customer cell containing ':' ends the scan, and no later rows are read.
				if (custom.contains(":")) {
					break;
				}
				String brokerageId=queryBkIdByBrkType();
				// The key and the membership check below both use the value from getValue.
				String innerAccountID = brokerageId+custom;
				CapitalAccount capitalAccount = capitalAccountRepository.findByInnerAccountID(innerAccountID, null);
				// Rows with a missing or inactive account are skipped without counting or failing.
				if (capitalAccount ==null||capitalAccount.getIsActive().equals(IsNotEnum.CN_NO.getStringValue())){}else{
				logger.info("得到一个shell的客户号 is..."+custom);
				if (configuCustoms.contains(custom)) {
					em.persist(generAccountEntity(row,succNum));
					// succNum counts only the rows actually persisted and becomes the returned
					// total.
					succNum++;
				  }
				}
			} 
			em.flush();
	        em.clear();
		}
		return succNum;
    }

	
	/**
	 * 转换币种
	 * @param value
	 */
	private static String formatCurrency(String value) {
		// Returns "2" when the value equals the USD enum's string, otherwise "1".
		String result = "";
		if(CurrencyEnum.CN_USD.getStringValue().equals(value)){
			 result = "2";
		}else{
			 result = "1";
		}
		return result;
	}
}
