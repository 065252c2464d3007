/*
 * Loads daily settlement text files (futures and option trades, holdings, customer funds and other
 * fund items) into import tables, and checks imported trades against trade records. importFile
 * either extracts one RAR or ZIP archive into the configured "zipdirname" directory or takes the
 * uploaded paths as they are. It then routes each path by substrings to a loader that splits
 * '@'-separated lines, maps the external account ID to an inner account ID and saves one entity
 * per accepted line. Each loader reports a string map with errorFlg, errorMessages and succCon.
 * The class also zips a dated settlement directory for download, queries the import tables by
 * kind, and pairs imported trades with trade-table rows for the current trading day.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.configure.SystemConfigProperties;
import com.dev.framework.core.exception.ServiceException;
import com.github.junrar.Archive;
import com.github.junrar.extract.ExtractArchive;
import com.github.junrar.rarfile.FileHeader;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.dailysettle.ImportFuturesHold;
import com.obverex.orgClear.entity.dailysettle.ImportInvestoraccount;
import com.obverex.orgClear.entity.dailysettle.ImportOtherInvestoraccount;
import com.obverex.orgClear.entity.dailysettle.ImportTrade;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.enums.UploadSettleFileEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ImportFuturesHoldRepository;
import com.obverex.orgClear.repository.ImportInvestoraccountRepository;
import com.obverex.orgClear.repository.ImportOtherInvestoraccountRepository;
import com.obverex.orgClear.repository.ImportTradeRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncClientPositionRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.UploadSettleFileService;
import com.obverex.orgClear.util.PsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * 导入结算上传服务实现类
 */

@Named("uploadSettleFileService")
public class UploadSettleFileServiceImpl implements UploadSettleFileService {

	@Inject
	ImportTradeRepository importTradeRepository;

	@Inject
	ImportFuturesHoldRepository importFuturesHoldRepository;

	@Inject
	ImportInvestoraccountRepository importInvestoraccountRepository;
	//导入其他资金
	@Inject
	ImportOtherInvestoraccountRepository importOtherInvestoraccountRepository;

	@Inject
	SyncClientPositionRepository syncClientPositionRepository;

	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;

	@Inject
	CapitalAccountRepository capitalAccountRepository;

	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;

	@Inject
	InstrumentRepository instrumentRepository;

	@Inject
	OperLogService operLogService;
	
	/**
	 * Supplies "settleFilePath" and "zipFilePath" to downloadSettleFile; the upload path instead
	 * comes from SystemConfigProperties.
	 */
	@Inject
	private ConfigureProperties configure;

	/**<p>
	 * description: 期货成交文件列的个数
	 */
	private static final int trade_file_size = 21;
	/**<p>
	 * description: 期权成交文件列的个数
	 */
	private static final int opttrade_file_size = 24;
	/**<p>
	 * description: 期货持仓文件列的个数
	 */
	private static final int hold_file_size = 17;
	/**<p>
	 * description: 期权持仓文件列的个数
	 */
	private static final int opthold_file_size = 21;
	/**<p>
	 * description: 资金字段数量
	 */
	private static final int fund_file_size = 20;
	/**<p>
	 * description: 其他资金字段数量
	 */
	private static final int other_fund_file_size = 9;
	/**日志
	 * <p>description: </p>
	 */
	private static Log logger = LogFactory.getLog(UploadSettleFileServiceImpl.class);

	/**
	 * 导入结算文件
	 * @param file
	 *            导入文件
	 * @return 导入结果信息
	 */
	
	@Override
	public Map<String, String> importFile(List<File> file) throws ServiceException {
		// Stays empty when no path matches any file kind, so the caller may get a map with no
		// errorFlg at all.
		Map<String, String> result = new HashMap<String, String>();
		logger.info("开始导入客户结算文件");

		// 获取zip路径
		String zipdirname = SystemConfigProperties.getProperty("zipdirname");
		// Any exception in this block, including IndexOutOfBoundsException from an empty file
		// list, is logged and the result built so far is returned.
		try {

			List<String> list = new ArrayList<String>();
			// Only the first file's name decides the mode: if it contains ".rar" or ".zip"
			// anywhere, only that file is extracted and any other uploaded files are ignored.
			String fileName = file.get(0).getName(); // 判断上传的文件是否是压缩包
			if (fileName.indexOf(".rar") != -1 || fileName.indexOf(".zip") != -1) {
				// The returned array has 50 slots and unused ones stay null, which is why null
				// paths are skipped below.
				String[] zipFliePath = extract(file.get(0), zipdirname, "GBK");
				for (String tmpPath : zipFliePath) {
					list.add(tmpPath);
				}
			} else {
				for (File f : file) {
					list.add(f.getPath());
				}
			}
			for (String tmpPath : list) {
				// Skips the unfilled slots left by extract.
				if (tmpPath == null)
					continue;
				// Keeps the previous file's outcome so that an earlier failure is not hidden by a
				// later success.
				Map<String, String> prevResult = result;
				// A path can match more than one kind; the loaders then run in order (trade, hold,
				// fund, other fund) and each overwrites result. When the path also contains the
				// option marker, the loader gets type "2", otherwise "1".
				if (tmpPath.contains(UploadSettleFileEnum.CN_TRDDATA.getStringValue())) {
					if (tmpPath.contains(UploadSettleFileEnum.CN_OPT.getStringValue())) {
						result = tradeDataSave(tmpPath, "2");
					}else {
						result = tradeDataSave(tmpPath, "1");
					}
				}
				if (tmpPath.contains(UploadSettleFileEnum.CN_HOLDDATA.getStringValue())) {
					if (tmpPath.contains(UploadSettleFileEnum.CN_OPT.getStringValue())) {
						result = holdDataSave(tmpPath, "2");
					}else {
						result = holdDataSave(tmpPath, "1");
					}
				}
				if (tmpPath.contains(UploadSettleFileEnum.CN_CUSFUND.getStringValue())) {
					result = cusFundDataSave(tmpPath);
				}
				if (tmpPath.contains(UploadSettleFileEnum.CN_OTHERFUND.getStringValue())) {
					result = otherFundDataSave(tmpPath);
				}
				// Once a result with errorFlg other than "succ" is seen, it is carried forward
				// over every later file. Example: the first file gives errorFlg "2" and the second
				// gives "succ", so "2" is returned. A previous result with no errorFlg, such as
				// the initial empty map, never sticks.
				if (prevResult.get("errorFlg") != null && !"succ".equals(prevResult.get("errorFlg"))) {
					result = prevResult;
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return result;
	}

	/**
	 * zip文件解压操作
	 * 
	 * @param source
	 * @param destDir
	 * @param encodeType
	 * @return 文件名字的数组
	 */
	private String[] extract(File source, String destDir, String encodeType) {
		File destinationFolder = null;
		ExtractArchive extractArchive = null;
		ZipFile zipFile = null;
		ZipEntry zipEntry = null;
		FileOutputStream fout = null;
		InputStream fin = null;
		// Holds the extracted paths in archive order; unused slots remain null.
		String[] zipNames = new String[50];
		try {
			// The type comes from the last dot-separated segment of the absolute path and is
			// case-sensitive, so "x.RAR" falls through to the unknown-type branch.
			if (source.getAbsolutePath()
					.split("\\.")[source.getAbsolutePath().split("\\.").length - 1].equals("rar")) {
				// 执行rar解压
				destinationFolder = new File(destDir);
				// Creates the destination when it is missing; for ZIP input the directory is
				// created only through the mkdirs calls on each entry.
				if (!destinationFolder.exists() || !destinationFolder.isDirectory()) {
					destinationFolder.mkdirs();
				}
				extractArchive = new ExtractArchive();
				// junrar writes the whole archive at once; the Archive opened next is used only to
				// read the header names.
				extractArchive.extractArchive(source, destinationFolder);
				// 记录解压出的文件名（rar内路径以反斜杠分隔）
				Archive archive = new Archive(source);
				int rarNamesIndex = 0;
				for (FileHeader fileHeader : archive.getFileHeaders()) {
					String name = fileHeader.isUnicode() ? fileHeader.getFileNameW() : fileHeader.getFileNameString();
					// destDir is joined by plain concatenation, so it must end with a separator.
					// Example: with destDir "/tmp/z/", header "a\b.txt" becomes "/tmp/z/a/b.txt".
					zipNames[rarNamesIndex++] = destDir + name.replace("\\", "/");
				}
				archive.close();
			} else if (source.getAbsolutePath()
					.split("\\.")[source.getAbsolutePath().split("\\.").length - 1].equals("zip")) {
				// 执行zip解压
				byte[] b = new byte[1024];
				// Ant's ZipFile decodes entry names with the given encoding (the caller passes
				// "GBK").
				zipFile = new ZipFile(source, encodeType);
				@SuppressWarnings("unchecked")
				Enumeration<ZipEntry> enumeration = zipFile.getEntries();
				int zipNamesIndex = 0;
				while (enumeration.hasMoreElements()) {
					zipEntry = enumeration.nextElement();
					File loadFile = new File(destDir, zipEntry.getName());
					// Entries whose canonical location falls outside destDir, such as "../x.txt",
					// are logged and skipped, and they take no slot in the name array.
					if (!isInsideDir(new File(destDir, ""), loadFile)) {
						logger.error("压缩包条目路径超出解压目录: " + zipEntry.getName());
						continue;
					}
					// Replaces each literal '*' in the joined path with '/'; like the RAR branch,
					// this relies on destDir ending with a separator.
					String outPath = (destDir + zipEntry.getName()).replaceAll("\\*", "/");
					System.out.println("*****************>>>>*******************" + outPath);
					// Directory entries are recorded too, so their paths also reach the routing in
					// importFile.
					zipNames[zipNamesIndex] = outPath;
					zipNamesIndex++;
					if (zipEntry.isDirectory()) {
						loadFile.mkdirs();
					} else {
						// Creates parent folders for nested entries even when the archive has no
						// explicit directory entries.
						if (!loadFile.getParentFile().exists()) {
							loadFile.getParentFile().mkdirs();
						}
						// Each entry gets its own output stream, and the inner finally closes it
						// together with the entry input before the next entry is read.
						fout = new FileOutputStream(loadFile);
						try {
							fin = zipFile.getInputStream(zipEntry);
							int length;
							while ((length = fin.read(b)) > 0) {
								fout.write(b, 0, length);
							}
						} finally {
							fout.close();
							if (fin != null) {
								fin.close();
							}
						}
					}
				}
				// After the loop these fields still point at the last entry's streams, so this
				// closes them a second time.
				if (fout != null) {
					fout.close();
				}
				if (fin != null) {
					fin.close();
				}
				zipFile.close();
			} else {
				System.out.println("unknown type");
			}
		} catch (Exception e) {
			logger.error(e);
		} finally {
			// Closes the archive again after the normal close on the success path, and also on
			// failure paths where that close was skipped.
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}
		// Returned even after an exception, holding whatever names were recorded before it.
		return zipNames;
	}

	/**
	 * 判断目标文件是否位于指定目录之内
	 * 
	 * @param dir 目录
	 * @param target 目标文件
	 * @return 是否位于目录内
	 */
	private static boolean isInsideDir(File dir, File target) throws IOException {
		// Canonical paths resolve ".." and symbolic links before the comparison.
		String base = dir.getCanonicalPath();
		// The trailing separator stops a sibling prefix from matching. Example: base "/tmp/zip/"
		// rejects "/tmp/zip2/a.txt", which a bare "/tmp/zip" prefix would accept.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return target.getCanonicalPath().startsWith(base);
	}

	/**
	 * 期货交易结算文件导入
	 * 
	 * @param filePath
	 *            文件路径
	 * @return @throws
	 *         ServiceException
	 *
	 */
	private Map<String, String> tradeDataSave(String filePath, String type) throws ServiceException {
		// Filled with errorFlg "2" (bad format), "3" (a row failed to build or save) or "succ",
		// plus succCon, the count of saved rows.
		Map<String, String> result = new HashMap<String, String>();
		int count = 0;
		BufferedReader br = null;
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		// Makes sure the delete below runs once per file, using the first line's date and the
		// given type, so re-importing a day replaces that day's rows of this type.
		Boolean flag = false;
		logger.info("开始导入 期货成交文件");
		try {
			// 读取txt 文件
			fis = new FileInputStream(filePath);
			fReader = new InputStreamReader(fis);
			br = new BufferedReader(fReader);
			
			String line = null;
			for (line = br.readLine(); line != null; line = br.readLine()) {
				// The limit -1 keeps trailing empty fields, so the column count is exact. Example:
				// "a@b@" gives 3 fields.
				String[] date = line.split("@", -1);
				// Either count is accepted whatever the type, so a 24-column line passes for type
				// "1" and a 21-column line passes for type "2".
				if (date.length != trade_file_size && date.length != opttrade_file_size) {
					result.put("errorFlg", "2");
					result.put("errorMessages", "导入文件格式错误!");
					logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					// Caught by this method's own catch, which returns the "2" result without
					// succCon; lines before it have already been processed.
					throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
							ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				}
				logger.info("重复导入前删除历史记录");
				if (!flag) {
					importTradeRepository.deleteAllByTradeDate(changeDate(date[0]), type);
					flag = true;
				}
				// 根据资金账号查找内部客户号
				List<CapitalAccount> capitalAccountList = capitalAccountRepository.findByAccountID(date[1]);
				if (capitalAccountList.size() == 1) {
					date[1] = capitalAccountList.get(0).getInnerAccountID();
					String exchID = "";
					// Option files carry the exchange code two columns later (17) than futures
					// files (15).
					if (type.equals("1")) {
						exchID = changeExc(date[15]);
					} else {
						exchID = changeExc(date[17]);
					}
					// Lines whose instrument (column 3) is not found for that exchange and type
					// are skipped without an error.
					List<Instrument> instrument = instrumentRepository.findInstrumentByCondition(exchID, null, date[3],type);
					if (instrument.size() != 0) {
						// A bad number in any BigDecimal column, or a failed save, marks errorFlg
						// "3" but the loop continues, so succCon counts only the rows that were
						// saved.
						try {
							ImportTrade tmp = generImportTradeEntity(date, type);
							importTradeRepository.save(tmp);
							count++;
						} catch (Exception e) {
							result.put("errorFlg", "3");
							result.put("errorMessages", "数据入库异常!");
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error(" 期货成交文件导入失败", e);
			return result;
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
		// "succ" is set only when no row failed; a "3" flag set earlier stays in place.
		if (!result.containsKey("errorFlg")) {
			result.put("errorFlg", "succ");
		}
		result.put("succCon", count + "");
		return result;
	}

	/**
	 * 客户持仓信息文件导入
	 * 
	 * @param filePath
	 * @return @throws
	 *         ServiceException
	 */
	private Map<String, String> holdDataSave(String filePath, String type) throws ServiceException {
		// Same result contract as tradeDataSave: errorFlg "2", "3" or "succ", plus succCon.
		Map<String, String> result = new HashMap<String, String>();
		int count = 0;
		BufferedReader br = null;
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		Boolean flag = false;
		logger.info("开始导入持仓文件");
		try {
			fis = new FileInputStream(filePath);
			fReader = new InputStreamReader(fis);
			br = new BufferedReader(fReader);
			
			String line = null;
			for (line = br.readLine(); line != null; line = br.readLine()) {
				// Keeps trailing empty fields so that the option covered-flag column at index 20
				// exists even when it is blank.
				String[] date = line.split("@", -1);
				// Accepts 17 (futures) or 21 (option) columns for either type.
				if (date.length != hold_file_size && date.length != opthold_file_size ) {
					result.put("errorFlg", "2");
					result.put("errorMessages", "导入文件格式错误!");
					logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
							ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				}
				logger.info("重复导入前删除历史记录");
				if (!flag) {
					// Runs once per file and clears holdings for the first line's date and type
					// before any save.
					importFuturesHoldRepository.deleteAllByTradeDate(changeDate(date[0]), type);
					flag = true;
				}
				List<CapitalAccount> capitalAccountList = capitalAccountRepository.findByAccountID(date[1]);
				if (capitalAccountList.size() == 1) {
					date[1] = capitalAccountList.get(0).getInnerAccountID();
					// Holdings carry the instrument in column 2 and the exchange code in column
					// 13, unlike trade lines.
					List<Instrument> instrument = instrumentRepository.findInstrumentByCondition(changeExc(date[13]), null, date[2],type);
					// Rows with unknown instruments are dropped without setting an error flag.
					if (instrument.size() != 0) {
						// A conversion or save failure marks errorFlg "3" and moves on to the next
						// line.
						try {
							ImportFuturesHold tmp = generImportFuturesHoldEntity(date, type);
							importFuturesHoldRepository.save(tmp);
							count++;
						} catch (Exception e) {
							result.put("errorFlg", "3");
							result.put("errorMessages", "数据入库异常!");
						}
					}
				}

			}
		} catch (Exception e) {
			logger.error("客户持仓文件导入失败", e);
			return result;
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
		if (!result.containsKey("errorFlg")) {
			result.put("errorFlg", "succ");
		}
		result.put("succCon", count + "");
		return result;
	}

	/**
	 * 客户资金文件导入
	 * 
	 * @param filePath
	 */
	private Map<String, String> cusFundDataSave(String filePath) throws ServiceException {
		// Same result contract as the other loaders.
		Map<String, String> result = new HashMap<String, String>();
		int count = 0;
		BufferedReader br = null;
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		Boolean flag = false;
		logger.info("开始导入客户资金文件");
		try {
			fis = new FileInputStream(filePath);
			fReader = new InputStreamReader(fis);
			br = new BufferedReader(fReader);
			String line = null;
			for (line = br.readLine(); line != null; line = br.readLine()) {
				String[] date = line.split("@", -1);
				// Requires more than 21 fields, because generCusFundDataEntity reads indexes up to
				// 21. Example: 21 fields are rejected, while 22 or more are accepted and any
				// extras ignored.
				if (date.length <= fund_file_size + 1) {
					result.put("errorFlg", "2");
					result.put("errorMessages", "导入文件格式错误!");
					logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
							ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				}
				logger.info("重复导入前删除历史记录");
				if (!flag) {
					// The fund delete is keyed by date only, since fund rows carry no futures or
					// option type.
					importInvestoraccountRepository.deleteAllByTradeDate(changeDate(date[0]));
					flag = true;
				}

				// Only an account ID that resolves to exactly one capital account is imported; its
				// inner ID replaces column 1.
				List<CapitalAccount> capitalAccountList = capitalAccountRepository.findByAccountID(date[1]);
				if (capitalAccountList.size() == 1) {
					date[1] = capitalAccountList.get(0).getInnerAccountID();
					// A failure here marks errorFlg "3" and does not stop the loop.
					try {
						ImportInvestoraccount tmp = generCusFundDataEntity(date);
						importInvestoraccountRepository.save(tmp);
						count++;
					} catch (Exception e) {
						result.put("errorFlg", "3");
						result.put("errorMessages", "数据入库异常!");
					}
				}
			}
		} catch (Exception e) {
			logger.error("客户资金文件导入失败", e);
			return result;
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
		if (!result.containsKey("errorFlg")) {
			result.put("errorFlg", "succ");
		}
		result.put("succCon", count + "");
		return result;
	}
	/**
	 * 客户其他分项资金
	 * @param filePath
	 */
	private Map<String, String> otherFundDataSave(String filePath) throws ServiceException {
		// Same result contract as the other loaders.
		Map<String, String> result = new HashMap<String, String>();
		int count = 0;
		BufferedReader br = null;
		FileInputStream fis = null;
		InputStreamReader fReader = null;
		logger.info("开始导入客户其他分项资金文件");
		try {
			fis = new FileInputStream(filePath);
			fReader = new InputStreamReader(fis);
			br = new BufferedReader(fReader);
			String line = null;
			for (line = br.readLine(); line != null; line = br.readLine()) {
				String[] date = line.split("@", -1);
				// Requires exactly 9 columns.
				if (date.length != other_fund_file_size ) {
					result.put("errorFlg", "2");
					result.put("errorMessages", "导入文件格式错误!");
					logger.error(ExceptionEnum.UPLOAD_FILE_ERROR.desc());
					throw new ServiceException(ExceptionEnum.UPLOAD_FILE_ERROR.code(),
							ExceptionEnum.UPLOAD_FILE_ERROR.desc());
				}
				// Unlike the other loaders, this one neither deletes by date first nor maps the
				// account, so column 1 is saved as given.
				try {
					ImportOtherInvestoraccount tmp = generOtherFundDataEntity(date);
					importOtherInvestoraccountRepository.save(tmp);
					count++;
				} catch (Exception e) {
					// Marks errorFlg "3" and continues with the next line.
					result.put("errorFlg", "3");
					result.put("errorMessages", "数据入库异常!");
				}
			}
		} catch (Exception e) {
			logger.error("客户其他分项资金文件导入失败", e);
			return result;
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
		if (!result.containsKey("errorFlg")) {
			result.put("errorFlg", "succ");
		}
		result.put("succCon", count + "");
		return result;
	}
	/**
	 * 期货成交信息
	 * 
	 * @param line 成交文件的一行字段
	 * @param type 1:期货 2:期权
	 * @return ImportTrade
	 */

	private ImportTrade generImportTradeEntity(String[] line, String type) {

		// When a trade with the same date, trade ID, exchange and direction already exists, its id
		// is copied here so the saved entity carries that row's id.
		ImportTrade account = new ImportTrade();
		// The exchange code used in the lookup is read from column 15 for futures and column 17
		// for options, matching the columns used in tradeDataSave.
		if (type.equals("1")) {
			ImportTrade importTrade = importTradeRepository.checkTrade(changeDate(line[0]), line[2],changeExc(line[15]), changeDirection(line[4]));
			if (importTrade != null) {
				account.setId(importTrade.getId());
			}
		} else {
			ImportTrade importTrade = importTradeRepository.checkTrade(changeDate(line[0]), line[2],changeExc(line[17]), changeDirection(line[4]));
			if (importTrade != null) {
				account.setId(importTrade.getId());
			}
		}
		account.setTradeDate(changeDate(line[0]));
		account.setInnerAccountID(line[1]);
		account.setTradeID(line[2]);
		account.setInstrumentId(line[3]);
		account.setDirection(changeDirection(line[4]));
		// new BigDecimal throws NumberFormatException on blank or non-numeric text; tradeDataSave
		// turns that into errorFlg "3".
		account.setVolume(new BigDecimal(line[5]));
		account.setTradePrice(new BigDecimal(line[6]));
		account.setTradeMoney(new BigDecimal(line[7]));
		account.setTradeingTime(line[8]);
		account.setOffsetFlag(changeOffsetflag(line[9]));
		account.setHedgeFlag(changeHedgeFlag(line[10]));

		// Futures lines carry close profits in columns 11 and 12 and the fee in 13. Option lines
		// put the fee in 11, skip columns 12 to 15 and 22, and shift the later fields by two.
		if (type.equals("1")) {
			account.setDailyCloseProfit(new BigDecimal(line[11]));
			account.setNumberCloseProfit(new BigDecimal(line[12]));
			account.setTradeFee(new BigDecimal(line[13]));
			account.setOrderUserID(line[14]);
			account.setExchangeId(changeExc(line[15]));
			account.setIsparticipant(changeIsparticipant(line[16]));
			account.setOrderExcID(line[17]);
			account.setSeatID(line[18]);
			account.setCurrency(line[19]);
		} else {
			account.setTradeFee(new BigDecimal(line[11]));
			account.setOrderUserID(line[16]);
			account.setExchangeId(changeExc(line[17]));
			account.setIsparticipant(changeIsparticipant(line[18]));
			account.setOrderExcID(line[19]);
			account.setSeatID(line[20]);
			account.setCurrency(line[21]);
			// A blank covered flag is stored as null rather than as an empty string.
			if (line[23].equals("")) {
				account.setCoveredFlag(null);
			} else {
				account.setCoveredFlag(line[23]);
			}
		}
		
		// Stores "1" for futures or "2" for options, the same values used in the delete and the
		// instrument lookup.
		account.setTradeType(type);
		return account;
	}

	/**
	 * 客户持仓信息
	 * 
	 * @param line 持仓文件的一行字段
	 * @param type 1:期货 2:期权
	 * @return ImportFuturesHold
	 */
	private ImportFuturesHold generImportFuturesHoldEntity(String[] line, String type) {

		ImportFuturesHold hold = new ImportFuturesHold();

		// Looks up an existing holding by date, inner account, exchange, instrument and direction;
		// on a match, its id is reused on the new entity.
		ImportFuturesHold importFuturesHold = importFuturesHoldRepository.checkHold(changeDate(line[0]), line[1],
				changeExc(line[13]), line[2], changeDirection(line[3]));
		if (importFuturesHold != null) {
			hold.setId(importFuturesHold.getId());
		}

		hold.setTradeDate(changeDate(line[0]));
		hold.setInnerAccountID(line[1]);
		hold.setInstrumentId(line[2]);
		hold.setDirection(changeDirection(line[3]));
		hold.setHedgeFlag(changeHedgeFlag(line[4]));
		hold.setPosition(new BigDecimal(line[5]));
		hold.setMargin(new BigDecimal(line[6]));
		hold.setDailyProfit(new BigDecimal(line[7]));
		hold.setNumberProfit(new BigDecimal(line[8]));
		hold.setPositionAvg(new BigDecimal(line[9]));
		hold.setLastPrice(new BigDecimal(line[10]));
		hold.setPrice(new BigDecimal(line[11]));
		hold.setOrderUserID(line[12]);
		hold.setExchangeId(changeExc(line[13]));
		hold.setIsparticipant(changeIsparticipant(line[14]));
		hold.setCurrency(line[15]);
		// Only option holdings read column 20; futures column 16 is never read.
		if (type.equals("2")) {
			if (line[20].equals("")) {
				hold.setCoveredFlag(null);
			} else {
				hold.setCoveredFlag(line[20]);
			}
		}
		hold.setTradeType(type);
		return hold;
	}

	/**
	 * 客户资金信息
	 * 
	 * @param line 资金文件的一行字段
	 * @return ImportInvestoraccount
	 */
	private ImportInvestoraccount generCusFundDataEntity(String[] line) {

		ImportInvestoraccount hold = new ImportInvestoraccount();

		// Fund rows are matched by date and inner account only, and a found row's id is reused.
		ImportInvestoraccount importInvestoraccount = importInvestoraccountRepository.checkAccount(changeDate(line[0]),
				line[1]);
		if (importInvestoraccount != null) {
			hold.setId(importInvestoraccount.getId());
		}

		hold.setTradeDate(changeDate(line[0]));
		hold.setInnerAccountID(line[1]);
		// Every column from 2 to 21 is parsed as BigDecimal except 14 (participant flag) and 15
		// (currency), so one blank amount fails the whole row.
		hold.setDynamicrights(new BigDecimal(line[2]));
		hold.setAvailable(new BigDecimal(line[3]));
		hold.setNeedAddMargin(new BigDecimal(line[4]));
		hold.setRisk(new BigDecimal(line[5]));
		hold.setPreDailyAvailable(new BigDecimal(line[6]));
		hold.setPreNumberAvailable(new BigDecimal(line[7]));
		hold.setDailyAvailable(new BigDecimal(line[8]));
		hold.setNumberAvailable(new BigDecimal(line[9]));
		hold.setDailyCloseProfit(new BigDecimal(line[10]));
		hold.setNumberCloseProfit(new BigDecimal(line[11]));
		hold.setFloatNumberCloseProfit(new BigDecimal(line[12]));
		hold.setNoCurrencyMoney(new BigDecimal(line[13]));
		hold.setIsparticipant(changeIsparticipant(line[14]));
		hold.setCurrency(line[15]);
		hold.setAvailableMoney(new BigDecimal(line[16]));
		hold.setCurrencyMoney(new BigDecimal(line[17]));
		hold.setOtherCurrencyMoney(new BigDecimal(line[18]));
		hold.setCurrencyMargin(new BigDecimal(line[19]));
		hold.setPremium(new BigDecimal(line[20]));
		hold.setFrozenMoney(new BigDecimal(line[21]));

		return hold;
	}
	
	/**
	 * 客户其他分项资金
	 * @param line
	 * @return
	 */
	private ImportOtherInvestoraccount generOtherFundDataEntity(String[] line) {
		// No lookup of an existing row is made, so each call builds an entity without an id.
		ImportOtherInvestoraccount hold = new ImportOtherInvestoraccount();

		hold.setTradeDate(changeDate(line[0]));
		hold.setInnerAccountID(line[1]);
		// Here the exchange code comes from column 2, and the amount in column 4 is the only
		// numeric field.
		hold.setExchangeId(changeExc(line[2]));
		hold.setMoneyProductID(line[3]);
		hold.setMoney(new BigDecimal(line[4]));
		hold.setRemark(line[5]);
		hold.setOrderUserID(line[6]);
		hold.setIsparticipant(changeIsparticipant(line[7]));
		hold.setCurrency(line[8]);
		return hold;
	
	}

	/**
	 * 校对日期转换方法
	 * @param date 日期
	 * @return String
	 */
	private String changeDate(String date) {
		// Null or empty input gives "".
		String resultString = "";
		if (StringUtils.isNotEmpty(date)) {
			// Removes every hyphen. Example: "yyyy-MM-dd" becomes "yyyyMMdd".
			resultString = date.replaceAll("-", "");
		}
		return resultString;
	}

	/**
	 * 多空方向转化方法
	 * @param direction 方向
	 * @return String
	 */
	private String changeDirection(String direction) {
		String resultString = "";
		if (StringUtils.isNotEmpty(direction)) {
			// Compares after trimming; codes other than "B" and "S", and blanks, give "".
			if (direction.trim().equals("B")) {
				resultString = DirectionEnum.CN_BUY.getStringValue();
			} else if (direction.trim().equals("S")) {
				resultString = DirectionEnum.CN_SELL.getStringValue();
			}
		}
		return resultString;
	}

	/**
	 * 开平仓标志转化方法
	 * @param offsetflag 标志
	 * @return String
	 */
	private String changeOffsetflag(String offsetflag) {
		String resultString = "";
		if (StringUtils.isNotEmpty(offsetflag)) {
			// "O" means open and "L" means close; any other code, including blank, gives "".
			if (offsetflag.trim().equals("O")) {
				resultString = OffsetFlagEnum.CN_OPEN.getStringValue();
			} else if (offsetflag.trim().equals("L")) {
				resultString = OffsetFlagEnum.CN_OFFSET.getStringValue();
			}
		}
		return resultString;
	}

	/**
	 * 投机套利套保标志转化
	 * @param hedgeFlag 标志
	 * @return String
	 */
	private String changeHedgeFlag(String hedgeFlag) {
		String resultString = "";
		if (StringUtils.isNotEmpty(hedgeFlag)) {
			// Maps "S", "A" and "H" to the speculation, arbitrage and hedge trade types; other
			// codes give "".
			if (hedgeFlag.trim().equals("S")) {
				resultString = TradeTypeEnum.CN_SPECTRADETYPE.getStringValue();
			} else if (hedgeFlag.trim().equals("A")) {
				resultString = TradeTypeEnum.CN_ARBITRADETYPE.getStringValue();
			} else if (hedgeFlag.trim().equals("H")) {
				resultString = TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue();
			}
		}
		return resultString;
	}

	/**
	 * CZCE郑州商品交易所 DCE大连商品交易所 SHFE上海期货交易所 CFFEX中国金融期货交易所 INE 能源交易所
	 * @param exchID 交易所ID
	 * @return String
	 */
	private String changeExc(String exchID) {
		// Unlike the other converters, unknown codes are returned unchanged rather than as "", the
		// input is not trimmed, and null stays null.
		if (StringUtils.isNotEmpty(exchID)) {
			if (exchID.compareTo("J") == 0) {
				exchID = ExchEnum.CN_CFFEX.getStringValue();
			} else if (exchID.compareTo("S") == 0) {
				exchID = ExchEnum.CN_SHFE.getStringValue();
			} else if (exchID.compareTo("Z") == 0) {
				exchID = ExchEnum.CN_CZCE.getStringValue();
			} else if (exchID.compareTo("D") == 0) {
				exchID = ExchEnum.CN_DCE.getStringValue();
			} else if (exchID.compareTo("N") == 0) {
				exchID = ExchEnum.CN_INE.getStringValue();
			}
		}
		return exchID;

	}
	
	/**
	 * 机构参与标志
	 * @param value 标志
	 * @return String
	 */
	private String changeIsparticipant(String value) {
		String resultString = "";
		if (StringUtils.isNotEmpty(value)) {
			// Maps "N" to "0" and "Y" to "1" after trimming; anything else, or blank, gives "".
			if (value.trim().equals("N")) {
				resultString = "0";
			} else if (value.trim().equals("Y")) {
				resultString = "1";
			}
		}
		return resultString;
	}

	/**
	 * 获取交易日期
	 * @return String
	 */
	private String generateTradeDay() {
		String settleDate = "";
		// Takes the trading day from the first status row the repository returns, or "" when it
		// has none.
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		if (iterator.hasNext()) {
			SyncSystemStatus syncSystemStatus = iterator.next();
			settleDate = syncSystemStatus.getTradingDay();
		}
		return settleDate;
	}
	
	public InputStream downloadSettleFile(String date){
		// Both paths are joined to the date by plain concatenation, so each must end with a
		// separator.
		String filePath = configure.getProperty("settleFilePath");
		String zipFilePath = configure.getProperty("zipFilePath");
		// A missing date directory gives null, not an empty stream.
		if(!new File(filePath+date).isDirectory()){
			logger.info("文件不存在...");
			return null;
		}
		FileInputStream fis = null;
		try{
			// Makes sure the output folder exists before the archive is written.
			new File(zipFilePath).mkdirs();
			// ZipMultiFile handles its own errors and deletes the archive on failure, so the open
			// below then fails and null is returned.
			ZipMultiFile(filePath+date, zipFilePath+date+".zip");
			// The caller receives the open stream and must close it.
			fis = new FileInputStream(zipFilePath+date+".zip");
		}catch(Exception e){
			logger.error(e);
		}
		return fis;
	}
	
	/**
	 * Writes each entry of the given directory into one archive, under a folder named after that
	 * directory. A path that is not a directory produces an archive with no entries.
	 */
	public static void ZipMultiFile(String filepath,String zippath){  
		logger.info("压缩中...");
		try{
	        File file = new File(filepath);  
	        File zipFile = new File(zippath);  
	        InputStream input = null;  
	        ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile));  
	        try {
	        if(file.isDirectory()){  
	            File[] files = file.listFiles();  
	            for(int i = 0; i < files.length; ++i){  
	                input = new FileInputStream(files[i]);  
	                // The entry name joins the directory name and file name with the platform
	                // separator, so on Windows the stored names contain a backslash.
	                zipOut.putNextEntry(new ZipEntry(
	                		file.getName() + File.separator + files[i].getName()));  
	                int temp = 0;  
	                // Copies one byte per call and so makes one read and one write per byte.
	                while((temp = input.read()) != -1){  
	                    zipOut.write(temp);  
	                }  
	                input.close();  
	            }  
	        }  
	        } finally {
	            if (input != null) {
	                input.close();
	            }
	            zipOut.close();
	        }
		}catch(Exception e){
			logger.error(e);
			// Removes a partly written archive so that no truncated file is left for
			// downloadSettleFile to open.
			new File(zippath).delete();
		}
		logger.info("压缩完成！");
	}

	@Override
	public List<Object> findByQuery(Map<String, String> map) throws ServiceException {
		List<Object> obj = new ArrayList<Object>();
		// 根据type查询不同的信息表
		if(map.get("type").equals("1")){
			obj= importTradeRepository.findByQuery(PsUtil.convertToNull(map.get("tradeDate")),"1");
		}else if(map.get("type").equals("2")){
			obj= importFuturesHoldRepository.findByQuery(PsUtil.convertToNull(map.get("tradeDate")));
		}else if(map.get("type").equals("3")){
			obj= importInvestoraccountRepository.findByQuery(PsUtil.convertToNull(map.get("tradeDate")));
		}else if(map.get("type").equals("4")){
			obj= importTradeRepository.findByQuery(PsUtil.convertToNull(map.get("tradeDate")),"2");
		}
		return obj;
	}
	
	/* (non-Javadoc)
	 * @see com.obverex.orgClear.service.UploadSettleFileService#checkTrade()
	 */
	@Override
	public List<Map<String,ImportTrade>> checkTrade() {
		List<Map<String,ImportTrade>> resultList = new ArrayList<Map<String,ImportTrade>>();
		// The comparison always covers the current trading day from the system status table, not a
		// date chosen by the caller.
		String tradeDate = this.generateTradeDay();
		//查询校对表数据
		List<ImportTrade> capTradeList = importTradeRepository.findTradeQuery(tradeDate);
		if(capTradeList == null || capTradeList.size() == 0){
			// Returns null, not an empty list, when nothing was imported for that day.
			return null;
		}
		//查询交易表数据（校对前）
		List<Object[]> tmpList = importTradeRepository.findSubTrade(tradeDate);
		Map<String,ImportTrade> subTradeMap = new HashMap<String,ImportTrade>();
		if(tmpList != null){
			for(Object[] tmp:tmpList){
				String innerAccountID = null;
				//因为innerAccountID列允许null,所以分类型处理
				if (tmp[2] != null) {
					innerAccountID = tmp[2].toString();
				}
				ImportTrade importTrade = new ImportTrade(tmp[0].toString(), tmp[1].toString(), innerAccountID, tmp[3].toString(),tmp[4].toString(), tmp[5].toString(), tmp[6].toString(), tmp[7].toString(),tmp[8].toString(), tmp[9].toString(), new BigDecimal(tmp[10].toString()), new BigDecimal(tmp[11].toString()));
				// The key is date, trade ID, exchange and direction joined by "-", the same as the
				// key built for imported trades below. Rows with a duplicate key overwrite each
				// other, so only the last one is kept.
				subTradeMap.put(importTrade.getTradeDate() + "-" + importTrade.getTradeID()+"-" +importTrade.getExchangeId()+"-" +importTrade.getDirection(), importTrade);;
			}
		}
		//查询资金数据
		List<CapitalAccount> capitalAccountList = capitalAccountRepository.findCapitalAccount();
		//循环对比校对表数据和交易表数据[仅比对，未做修改]
		for(ImportTrade capTrade : capTradeList){
			// Example key: "yyyyMMdd-T1-EX-D" for trade T1 on exchange EX with direction D.
			String key =  capTrade.getTradeDate() + "-" + capTrade.getTradeID() +"-" +capTrade.getExchangeId()+"-" +capTrade.getDirection();
			if(subTradeMap.containsKey(key)){
				//情况1:主要字段有不同(不区分内部客户号是否相同)
				ImportTrade subTrade = subTradeMap.get(key);
				// A difference in instrument, direction, hedge flag, price or volume reports the
				// pair whatever the inner accounts are; BigDecimal compareTo ignores scale, so 1.0
				// and 1.00 count as equal.
				if(!capTrade.getInstrumentId().equals(subTrade.getInstrumentId()) || !capTrade.getDirection().equals(subTrade.getDirection())
						|| !capTrade.getHedgeFlag().equals(subTrade.getHedgeFlag()) || capTrade.getTradePrice().compareTo(subTrade.getTradePrice()) != 0
						|| capTrade.getVolume().compareTo(subTrade.getVolume()) != 0){
					// Copies the instClientID of the first capital account with the same inner ID;
					// with no match the field is left unchanged.
					for(CapitalAccount capitalAccount:capitalAccountList){
						if(capitalAccount.getInnerAccountID().equals(capTrade.getInnerAccountID())){
							capTrade.setInstClientID(capitalAccount.getInstClientID());
							break;
						}
					}
					// Each reported difference is a map with "cap" holding the imported trade and
					// "sub" holding the trade-table record.
					Map<String,ImportTrade> result = new HashMap<String,ImportTrade>();
					result.put("cap", capTrade);
					result.put("sub", subTrade);
					resultList.add(result);
				}else{
					//情况2：主要字段相同
					//情况2-1:客户表内部客户号为空
					if(subTrade.getInnerAccountID() == null || "".equals(subTrade.getInnerAccountID())){
						Boolean flag =false;
						// When the trade row has no inner account, the pair is accepted if the
						// imported inner ID is among the IDs linked to that row's client and
						// sub-account.
						List<String> capitalAccountStrList = importTradeRepository.findSubCapRelation(subTrade.getInstClientID(),subTrade.getSubAccountID());
						for(String capitalAccountStr:capitalAccountStrList){
							if(capitalAccountStr.equals(capTrade.getInnerAccountID())){
								flag = true;
								break;
							}
						}
						//情况2-1-②资金账号与内部客户号全都不同
						if(!flag){
							for(CapitalAccount capitalAccount:capitalAccountList){
								if(capitalAccount.getInnerAccountID().equals(capTrade.getInnerAccountID())){
									capTrade.setInstClientID(capitalAccount.getInstClientID());
									break;
								}
							}
							Map<String,ImportTrade> result = new HashMap<String,ImportTrade>();
							result.put("cap", capTrade);
							result.put("sub", subTrade);
							resultList.add(result);
						}
					//情况2-2:客户表内部客户号不为空
					}else{
						//情况2-2-①校对表资金账户与客户表资金账户不同
						if(!capTrade.getInnerAccountID().equals(subTrade.getInnerAccountID())){
							for(CapitalAccount capitalAccount:capitalAccountList){
								if(capitalAccount.getInnerAccountID().equals(capTrade.getInnerAccountID())){
									capTrade.setInstClientID(capitalAccount.getInstClientID());
									break;
								}
							}
							Map<String,ImportTrade> result = new HashMap<String,ImportTrade>();
							result.put("cap", capTrade);
							result.put("sub", subTrade);
							resultList.add(result);
						}
					}
				}
				// Removing the matched key leaves only trade-table rows with no imported
				// counterpart, which are reported at the end.
				subTradeMap.remove(key);   
			}else{
				//情况3 :交易表无匹配数据
				for(CapitalAccount capitalAccount:capitalAccountList){
					if(capitalAccount.getInnerAccountID().equals(capTrade.getInnerAccountID())){
						capTrade.setInstClientID(capitalAccount.getInstClientID());
						break;
					}
				}
				// An imported trade with no trade-table row is reported with "cap" only.
				Map<String,ImportTrade> result = new HashMap<String,ImportTrade>();
				result.put("cap", capTrade);
				resultList.add(result);
			}
		}
		//情况4：校对表无匹配数据的交易表记录
		for(Map.Entry<String,ImportTrade> entry:subTradeMap.entrySet()){
			Map<String,ImportTrade> result = new HashMap<String,ImportTrade>();
			result.put("sub", entry.getValue());
			resultList.add(result);
		}
		return resultList;
	}
}
