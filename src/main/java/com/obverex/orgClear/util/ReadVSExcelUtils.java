/*
 * Reads a volatility grid from the first sheet of an in-memory xls or xlsx workbook: header-row
 * cells after the first are strikes, first-column cells below the header are terms, and the body
 * holds one value row per term. The constructor picks the POI workbook class by the type flag.
 * Null bytes, an unknown type or a read failure leave wb null, so every getter then throws.
 */
package com.obverex.orgClear.util;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 读取Excel文件
 */
public class ReadVSExcelUtils {

	private static Log logger = LogFactory.getLog(ReadVSExcelUtils.class);

	private Workbook wb;

	private Sheet sheet;

	private Row row;

	// 根据流转义为excel对象，根据excel类型标志进行解析
	/**
	 * 
	 * @param byteBuf
	 *            传入的待解析的字节流byte[]
	 * @param type
	 *            excel类型为xls或xlsx
	 */
	public ReadVSExcelUtils(byte[] byteBuf, String type) {
		if (byteBuf == null) {
			return;
		}
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(byteBuf);
			if (Constants.VOLATILITY_FILE_TYPE_XLS.equals(type)) {
				wb = new HSSFWorkbook(is);
			} else if (Constants.VOLATILITY_FILE_TYPE_XLSX.equals(type)) {
				wb = new XSSFWorkbook(is);
			} else {
				wb = null;
			}
		} catch (FileNotFoundException e) {
			logger.error("FileNotFoundException", e);
		} catch (IOException e) {
			logger.error("IOException", e);
		}
	}

	public double[] getKVals() throws Exception {
		if (wb == null) {
			throw new Exception("Workbook对象为空！");
		}
		double[] kVals;
		sheet = wb.getSheetAt(0);
		row = sheet.getRow(0);

		// The corner cell is skipped, so a header with 5 physical cells gives 4 strikes, read from
		// columns 1 to 4.
		int colNum = row.getPhysicalNumberOfCells() - 1;
		kVals = new double[colNum];
		for (int i = 0; i < colNum; i++) {
			kVals[i] = row.getCell(i + 1).getNumericCellValue();
		}
		return kVals;
	}

	public double[] getTVals() throws Exception {
		if (wb == null) {
			throw new Exception("Workbook对象为空！");
		}
		double[] tVals;

		sheet = wb.getSheetAt(0);
		// getLastRowNum is zero-based, so it equals the number of rows below the header; a last
		// index of 3 reads terms from rows 1 to 3.
		int rowNum = sheet.getLastRowNum();
		tVals = new double[rowNum];

		for (int i = 0; i < rowNum; i++) {
			row = sheet.getRow(i + 1);
			tVals[i] = row.getCell(0).getNumericCellValue();
		}
		return tVals;
	}

	public double[][] getBSIV() throws Exception {
		if (wb == null) {
			throw new Exception("Workbook对象为空！");
		}
		double[][] vals;

		sheet = wb.getSheetAt(0);
		int rowNum = sheet.getLastRowNum();

		vals = new double[rowNum][];

		for (int i = 0; i < rowNum; i++) {
			row = sheet.getRow(i + 1);

			// Each body row's width comes from its own cell count, so rows may differ in length.
			int colNum = row.getPhysicalNumberOfCells() - 1;
			vals[i] = new double[colNum];
			for (int j = 0; j < colNum; j++) {
				vals[i][j] = row.getCell(j + 1).getNumericCellValue();
			}
		}
		return vals;
	}
}
