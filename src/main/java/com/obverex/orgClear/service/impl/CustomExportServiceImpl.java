/*
 * Builds an Excel 97 (HSSF) workbook from a list of beans and returns it as a stream over a temp
 * file. export puts a title at row 1, merged over rows 1–2 across every header column, a header
 * row at row 3, and one data row per bean from row 4. It reads each configured property by
 * reflection, and an optional per-property dictionary can swap raw values for display strings. The
 * styling helpers create or change CellStyle objects owned by the same workbook, and countNum
 * chooses the number format for BigDecimal values.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.service.export.ExportParamEntity;
import com.dev.framework.service.export.ExportService;
import com.dev.framework.service.export.excel.ExcelExportServiceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

@Named("customExportService")
public class CustomExportServiceImpl implements ExportService {
	@Inject
	ConfigureProperties configureProperties;

	private static Logger logger = Logger.getLogger(ExcelExportServiceImpl.class);

	/*
	 * 结果集、JavaBean属性的集合
	 */
	public InputStream export(ExportParamEntity entity, List<?> datalist) throws NoSuchFieldException, SecurityException {
		// Returns a stream over a temp file holding the workbook; the caller closes it, which
		// deletes the file.
		// Returns null when no properties or headers are configured, or when writing fails. An
		// empty datalist still yields the title and header rows.
		logger.info("开始导出excel报表：" + entity.getTitle());
		// These three styles are created once and reused for every cell of their kind, so a data
		// format set on one is shared by all cells that use it.
		HSSFWorkbook workbook = new HSSFWorkbook();
		CellStyle style = workbook.createCellStyle();
		CellStyle decimalStyle = workbook.createCellStyle();
		CellStyle textStyle = workbook.createCellStyle();
		// encodingStr turns a null or blank title into an empty string and leaves any other title
		// unchanged.
		String title = encodingStr(entity.getTitle());
		Sheet sheet = workbook.createSheet(title);

		sheet.setDefaultColumnWidth(25);
		createTitle(workbook, sheet, title);

		// entityKey holds bean field names and headerKey the column captions; they are paired by
		// position, so the nth property fills the column under the nth header.
		List<String> exportProperties = entity.getEntityKey();
		if (null == exportProperties || exportProperties.size() == 0) {
			logger.info("报表导出失败: 配置文件中未定义导出属性列表");
			return null;
		}
		String[] headers = entity.getHeaderKey().toArray(new String[0]);
		if (headers.length == 0) {
			logger.info("报表导出失败: 配置文件中未定义导出的列头");
			return null;
		}

		// The merge runs from column 0 to the last header column, so the title spans the table;
		// with three headers it covers columns 0–2. Row 0 stays empty.
		sheet.addMergedRegion(new CellRangeAddress(1, 2, 0, headers.length - 1));
		Row row = sheet.createRow(3);

		for (int i = 0; i < headers.length; i++) {
			// 创建一个excel单元格
			Cell cell = row.createCell(i);
			// 创建一个富文本字符串
			HSSFRichTextString text = new HSSFRichTextString(encodingStr(headers[i]));

			cell.setCellValue(text);
			cell.setCellType(Cell.CELL_TYPE_STRING);
			// getHeaderStyle builds a new style and font on each call, so each header cell gets
			// its own.
			cell.setCellStyle(getHeaderStyle(workbook));
		}

		int rowNum = 4;
		Field[] fields = null;

		// A null datalist throws NullPointerException here.
		Iterator<?> it = datalist.iterator();
		while (it.hasNext()) {
			int tmpRowNum = 0;
			// 表示下一行excel信息
			row = sheet.createRow(rowNum);
			rowNum++;
			Object bean = it.next();
			// Fields are looked up once, from the first bean's class and only among fields
			// declared directly on it, then reused for later beans. A property missing from that
			// class throws NoSuchFieldException out of export, while a bean of another class fails
			// in field.get, which the catch below only logs.
			if (fields == null) {
				fields = new Field[exportProperties.size()];
				for (int i = 0; i < exportProperties.size(); i++) {
					fields[i] = bean.getClass().getDeclaredField(exportProperties.get(i));
				}
			}
			for (int i = 0; i < fields.length; i++) {
				if (fields[i] == null) {
					continue;
				}
				// 反射获取每个JavaBean里面的key值，相当于主动将每个JavaBean的key取出来
				Field field = fields[i];
				Cell cell;
				try {
					// 给excel中的每行每列的表格,填充数据
					cell = row.createCell(tmpRowNum);
					tmpRowNum++;
					field.setAccessible(true);

					// 获取每一个JavaBean的key对应的value
					Object value = field.get(bean);
					// 判断value的数据类型和进行相关的数据类型填充
					if (entity != null && entity.getDicMap() != null && entity.getDicMap().get(field.getName()) != null) {
						String v = (String) ((Map) entity.getDicMap().get(field.getName())).get(value);
						if (v != null) {
							value = v;
						}
					}
					if (value instanceof BigDecimal) {
						cell.setCellType(Cell.CELL_TYPE_NUMERIC);
						CellStyle cellStyle = getCStyle(workbook, decimalStyle);
						DataFormat format = workbook.createDataFormat();
						// countNum gives the digits after the point. For example, 12.345 gives 3
						// and is shown as 12.35 with format 0.00, while 12.3 gives 1 and takes the
						// default branch with no number format. The cell stores a double either
						// way.
						switch (countNum((BigDecimal) value)) {
						case 2:
							cellStyle.setDataFormat(format.getFormat("0.00"));
							cell.setCellStyle(cellStyle);
							cell.setCellValue(((BigDecimal) value).doubleValue());
							break;
						case 3:
							cellStyle.setDataFormat(format.getFormat("0.00"));
							cell.setCellStyle(cellStyle);
							cell.setCellValue(((BigDecimal) value).doubleValue());
							break;
						case 6:
							cellStyle.setDataFormat(format.getFormat("0.00"));
							cell.setCellStyle(cellStyle);
							cell.setCellValue(((BigDecimal) value).doubleValue());
							break;
						default:
							cell.setCellStyle(getCStyle(workbook, style));
							cell.setCellValue(((BigDecimal) value).doubleValue());
						}

					} else {
						// Every value that is not a BigDecimal, including other numbers and dates,
						// is written as its toString text with the text format @.
						cell.setCellType(Cell.CELL_TYPE_STRING);
						CellStyle cellStyle = getCStyle(workbook, textStyle);
						DataFormat format = workbook.createDataFormat();
						cellStyle.setDataFormat(format.getFormat("@"));

						cell.setCellStyle(cellStyle);

						cell.setCellValue(value == null ? "" : value.toString());
					}

				} catch (Exception e) {
					logger.error("报表导出失败", e);
				}
			}
		}
		sheet.setDisplayFormulas(false);
		for (int i = 0; i < headers.length; i++) {
			// Widths are in 1/256 of a character: 384 per header byte, with a floor of 4096 (16
			// characters). A 4-byte caption gives 1536 and gets 4096, and a 20-byte caption gives
			// 7680. getBytes uses the platform charset, so CJK captions differ by charset.
			sheet.setColumnWidth(i, getMaxLength(headers[i].getBytes().length * 384, 4096));
		}

		FileOutputStream fileOut = null;
		try {
			// The file is deleted only when the stream returned below is closed.
			final File file = File.createTempFile("exportexcel_", null);
			fileOut = new FileOutputStream(file);
			workbook.write(fileOut);
			FileInputStream in = new FileInputStream(file) {
				@Override
				public void close() throws IOException {
					super.close();
					file.delete();
				}
			};
			return in;
		} catch (Exception e) {
			logger.error("导出文件失败", e);

			return null;
		} finally {
			
			if (null != fileOut) {
				try {
					fileOut.close();
				} catch (IOException e) {
					logger.error("文件关闭失败", e);

				}
			}

		}
	}

	/**
	 * Returns the larger of the two values; for example, (1536, 4096) gives 4096.
	 */
	private static int getMaxLength(int value, int minimum) {
		if (value > minimum) {
			return value;
		}
		return minimum;
	}

	/**
	 * Changes and returns the style passed in rather than making a new one, so calling it again
	 * with the same style reapplies the same borders and alignment.
	 */
	private static CellStyle getCStyle(HSSFWorkbook workbook, CellStyle style) {
		// 设置这些样式
		style.setBorderBottom(BorderStyle.THIN);
		style.setBorderLeft(BorderStyle.THIN);
		style.setBorderRight(BorderStyle.THIN);
		style.setBorderTop(BorderStyle.THIN);// 设置边框
		// 上下左右居中
		style.setAlignment(HorizontalAlignment.CENTER);
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		style.setWrapText(false);
		return style;
	}

	/**
	 * The title goes into cell (1,0); the merge added in export widens it across the header
	 * columns.
	 */
	private static void createTitle(HSSFWorkbook workbook, Sheet sheet, String title) {
		Row titleRow = sheet.createRow(1);
		Cell titleCell = titleRow.createCell(0);
		titleCell.setCellValue(title);
		CellStyle style = workbook.createCellStyle();
		// 上下左右居中
		style.setAlignment(HorizontalAlignment.CENTER);
		style.setVerticalAlignment(VerticalAlignment.CENTER);

		Font font = workbook.createFont();
		// 黑色
		font.setColor((short) 8);
		font.setFontHeightInPoints((short) 15);
		font.setFontName("隶书");
		font.setBold(false);
		style.setFont(font);
		titleCell.setCellStyle(style);
	}

	private static CellStyle getHeaderStyle(HSSFWorkbook workbook) {
		CellStyle style = workbook.createCellStyle();
		// 上下左右居中
		style.setAlignment(HorizontalAlignment.CENTER);
		style.setVerticalAlignment(VerticalAlignment.CENTER);

		Font font = workbook.createFont();
		// 黑色
		font.setColor((short) 8);
		font.setFontHeightInPoints((short) 10);
		font.setFontName("宋体");
		font.setBold(false);
		style.setFont(font);
		return style;
	}

	/**
	 * 计算小数位数
	 */
	public static int countNum(BigDecimal data) {
		// Counts every character after the last '.' of toString: 1.50 gives 2 because the scale
		// keeps trailing zeros, 7 gives 0, and a value printed as 1.2E+5 gives 4 because the
		// exponent characters are counted too.
		String dataStr = data.toString();
		int i = 0;
		int count = 0;
		i = dataStr.lastIndexOf('.');
		if (i < 0) {
			return 0;
		}
		i++;

		while (i < dataStr.length()) {
			i++;
			count++;
		}
		return count;
	}

	private static String encodingStr(String dataStr) {
		try {
			if (!StringUtils.isBlank(dataStr)) {
	
				return dataStr;
			} else {
				
				return "";
			}
		} catch (Exception e) {
			logger.error("字符编码转换异常", e);
			return "";
		}
	}

}
