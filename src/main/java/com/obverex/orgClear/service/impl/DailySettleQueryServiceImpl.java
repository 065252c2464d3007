/*
 * Finds one settlement file for a given date and account under the folder named by the
 * "settleFilePath" property. The date folder is filePath + settleDate, and the first entry whose
 * name contains innerAccountID is taken. findDailySettleQuery returns that file's lines decoded as
 * GB2312, or null when nothing matches. exportDailySettleExcel returns the File itself, or throws
 * ServiceException code 2. Both methods first call isUnderSettleFolder, which rejects a date whose
 * canonical path falls outside the base folder.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.service.DailySettleQueryService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("dailySettleQueryService")
public class DailySettleQueryServiceImpl implements DailySettleQueryService{
	
	@Inject
	private ConfigureProperties	configure; //配置文件
	
	private static Log logger = LogFactory.getLog(UploadSettleFileServiceImpl.class);

	@Override
	public List<String> findDailySettleQuery(String settleDate, String innerAccountID) {
		// filePath and settleDate are joined with no separator, so the property must end with one
		// for settleDate to name a subfolder.
		String filePath = configure.getProperty("settleFilePath");//配置文件路径
		List<String> result = new ArrayList<String>();
		FileInputStream fis = null;
        InputStreamReader fReader = null;
        BufferedReader br = null;
        Boolean flag=false;
        try {
			// An IOException from canonicalising goes to the catch below, which logs it and
			// returns the empty list instead of null.
			if (!isUnderSettleFolder(filePath, new File(filePath + settleDate))) {
				logger.info("文件不存在...");
				return null;
			}
			boolean isExist = new File(filePath + settleDate).isDirectory();
			if (isExist) {
				File dir = new File(filePath + settleDate);
			    File[] fileList = dir.listFiles();
			    for(File file : fileList){
			    	String fileName = file.getName();
			    	// This is a substring match and the first hit wins. listFiles gives no
			    	// guaranteed order, so if two names contain the ID, either may be chosen.
			    	if (fileName.contains(innerAccountID)) { 
				    	fis = new FileInputStream(file);
				    	fReader = new InputStreamReader(fis, "GB2312");
				    	br = new BufferedReader(fReader);
				    	
				    	String line = null;
				    	line = br.readLine();
				    	
				    	while (line!=null) {  
				    		result.add(line);
				        	line = br.readLine();
						}
				    	// flag records that a file was read; the break stops the scan after the
				    	// first match.
				    	flag=true;
				    	fis.close();
				        fReader.close();
				        br.close();
				        break;
			    	}
			    }
			    if (!flag) {
					logger.info("文件不存在...");
					return null;
				}
			}else{
				logger.info("文件不存在...");
				return null;
			}
		} catch (Exception e) {
			logger.error(e);
		} finally {
			try {
				if (br != null) br.close();
				if (fReader != null) fReader.close();
				if (fis != null) fis.close();
			} catch (IOException e) {
				logger.error(e);
			}
		}
		return result;
	}

	@Override
	public File exportDailySettleExcel(String settleDate, String innerAccountID)
			throws ServiceException {
		String filePath = configure.getProperty("settleFilePath");//配置文件路径
		File dir = new File(filePath + settleDate);
		boolean inFolder;
		try {
			inFolder = isUnderSettleFolder(filePath, dir);
		} catch (IOException e) {
			// A path that cannot be canonicalised is treated like one outside the folder and gets
			// the same "not found" exception.
			inFolder = false;
		}
		if (!inFolder) {
			logger.info("文件不存在...");
			throw new ServiceException(2, "文件不存在...");
		}
	    File[] fileList = dir.listFiles();
	    // listFiles returns null when dir is missing or is not a directory, so that case falls
	    // through to the exception below.
	    if (fileList != null) {
		    for(File f : fileList){
		    	String fileName = f.getName();
		    	if (fileName.contains(innerAccountID)) {
					return f;
				}
		    }
	    }
		logger.info("文件不存在...");
		throw new ServiceException(2, "文件不存在...");
	}

	/**
	 * Example: filePath "/data/settle/" gives base "/data/settle/", so "/data/settle/X" passes and
	 * "/data/settle/../X" (canonical "/data/X") fails. Without a trailing separator, as in
	 * "/data/pre", the test is a plain string prefix, so "/data/preX" passes.
	 */
	private static boolean isUnderSettleFolder(String filePath, File target) throws IOException {
		String base = new File(filePath).getCanonicalPath();
		// An empty filePath counts as a folder prefix, so the base becomes the canonical current
		// directory plus a separator.
		boolean dirPrefix = filePath.isEmpty() || filePath.endsWith("/") || filePath.endsWith(File.separator);
		if (dirPrefix && !base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return target.getCanonicalPath().startsWith(base);
	}

}
