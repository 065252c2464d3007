// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.export.excel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

import com.dev.framework.service.export.ExportParamEntity;
import com.dev.framework.service.export.ExportService;

/** Default export: one HSSF sheet with a title row, a header row and one row per bean (fields read by name). */
@Named("excelExportService")
public class ExcelExportServiceImpl implements ExportService {
	private final Log logger = LogFactory.getLog(getClass());

	@Override
	public InputStream export(ExportParamEntity entity, List<?> rows) throws NoSuchFieldException, SecurityException {
		List<String> keys = entity.getEntityKey();
		List<String> headers = entity.getHeaderKey();
		if (keys == null || keys.isEmpty() || headers == null || headers.isEmpty()) {
			logger.info("export skipped: no entityKey/headerKey");
			return null;
		}
		String title = entity.getTitle() == null ? "sheet" : entity.getTitle();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try (HSSFWorkbook workbook = new HSSFWorkbook()) {
			Sheet sheet = workbook.createSheet(title);
			sheet.setDefaultColumnWidth(20);
			sheet.createRow(0).createCell(0).setCellValue(title);
			if (headers.size() > 1) {
				sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, headers.size() - 1));
			}
			Row headerRow = sheet.createRow(1);
			for (int i = 0; i < headers.size(); i++) {
				headerRow.createCell(i).setCellValue(headers.get(i));
			}
			int rowNum = 2;
			if (rows != null) {
				for (Object bean : rows) {
					Row row = sheet.createRow(rowNum++);
					if (bean == null) {
						continue;
					}
					for (int i = 0; i < keys.size(); i++) {
						Field field = findField(bean.getClass(), keys.get(i));
						Object value;
						try {
							field.setAccessible(true);
							value = field.get(bean);
						} catch (IllegalAccessException e) {
							throw new SecurityException(e);
						}
						value = translate(entity.getDicMap(), field.getName(), value);
						Cell cell = row.createCell(i);
						if (value == null) {
							continue;
						}
						if (value instanceof Number) {
							cell.setCellValue(((Number) value).doubleValue());
						} else if (value instanceof Date) {
							cell.setCellValue(dateFormat.format((Date) value));
						} else {
							cell.setCellValue(value.toString());
						}
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			workbook.write(out);
			return new ByteArrayInputStream(out.toByteArray());
		} catch (IOException e) {
			logger.error("export failed", e);
			return null;
		}
	}

	private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static Object translate(Map<String, Map<Object, String>> dicMap, String field, Object value) {
		if (dicMap == null || value == null) {
			return value;
		}
		Map<Object, String> dic = dicMap.get(field);
		if (dic == null) {
			return value;
		}
		String label = dic.get(value);
		if (label == null) {
			label = dic.get(value.toString());
		}
		return label == null ? value : label;
	}
}
