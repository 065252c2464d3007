package com.obverex.orgClear.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.google.gson.JsonObject;

/** Group 15: the file imports (settlement ZIP, spot, stock, combined positions, funds, trades). */
public class TradeImportJobsTest extends TradeTestBase {

	@Test
	public void settlementZipIsUnpackedAndItsTradeFileImported() throws Exception {
		String d = "2023-03-0" + (1 + Integer.parseInt(sfx) % 8);
		File zip = new File(Files.createTempDirectory("j15").toFile(), "settle" + sfx + ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("trddata_z" + sfx + ".txt"));
			out.write((d + "@" + accountId + "@Z" + sfx + "@j15p2701@B@2@3000@60000@09:30:00@O@S@0@0@6@u1@J15X@0@OX1@S1@CNY@\n"
					+ d + "@" + accountId + "@Y" + sfx + "@j15p2701@S@1@3010@30100@09:31:00@L@S@10@10@3@u1@J15X@0@OX2@S1@CNY@\n").getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
		}
		JsonObject r = ok(upload(ia, "UploadSettleFileService", "importFile", zip)).getAsJsonObject();
		assertEquals(r.toString(), "succ", r.get("errorFlg").getAsString());
		assertEquals("2", r.get("succCon").getAsString());
		assertEquals(1, count("select count(*) from t_import_trade where inner_account_id=? and trade_id=?", inner, "Z" + sfx));
		assertEquals(1, count("select count(*) from t_import_trade where inner_account_id=? and trade_id=?", inner, "Y" + sfx));
	}

	@Test
	public void excelImportsRefuseEmptyOrForeignSheets() throws Exception {
		File empty = xls("empty" + sfx + ".xls");
		JsonObject r = ok(upload(ia, "SpotStorageService", "uploadExcel", empty)).getAsJsonObject();
		assertEquals("0", r.get("code").getAsString());
		assertEquals("excel文件为空", r.get("info").getAsString());
		r = ok(upload(ia, "SpotTradeService", "uploadExcel", empty)).getAsJsonObject();
		assertEquals("0", r.get("code").getAsString());
		assertEquals("excel文件为空", r.get("info").getAsString());
		// the trade batch file is known by its title in row 2
		r = ok(upload(ia, "TradeService", "uploadExcel", xls("t" + sfx + ".xls", "x", "其他文件"))).getAsJsonObject();
		assertEquals("1", r.get("errCode").getAsString());
		assertEquals("导入文件非资产单元成交单批量维护对应文件", r.get("errMsg").getAsString());
		// stock information: the format flag must be true/false; an empty sheet imports nothing
		r = ok(upload(ia, "StockAddInformationImportService", "holdExcelImport", empty, "x", "1")).getAsJsonObject();
		assertEquals("导入失败", r.get("errorMes").getAsString());
		r = ok(upload(ia, "StockAddInformationImportService", "holdExcelImport", empty, "true", "1")).getAsJsonObject();
		assertEquals("所选文件为空", r.get("errorMes").getAsString());
		assertEquals("0", r.get("totNum").getAsString());
		// the client fund sheet needs its 42 header columns
		assertNotEquals(0, code(upload(ia, "UploadFundService", "readExcelFile", xls("f" + sfx + ".xls", "a\tb\tc"))));
	}

	@Test
	public void combinedPositionReportNeedsExchangeAndDay() throws Exception {
		Charset gbk = Charset.forName("GBK");
		File none = new File(Files.createTempDirectory("j15").toFile(), "comb" + sfx + ".txt");
		Files.write(none.toPath(), "nothing here\n".getBytes(gbk));
		JsonObject r = ok(upload(ia, "UploadCombPositionDetailService", "holdCombPositionDetailImport", none)).getAsJsonObject();
		assertEquals("false", r.get("sucess").getAsString());
		File dce = new File(Files.createTempDirectory("j15").toFile(), "comb" + sfx + ".txt");
		Files.write(dce.toPath(), ("大连商品交易所 组合持仓\n会员编号: 0001 1900-01-02\n1 99" + sfx + " m1901,-m1905 3000,3100 x 2 x\n").getBytes(gbk));
		r = ok(upload(ia, "UploadCombPositionDetailService", "holdCombPositionDetailImport", dce)).getAsJsonObject();
		assertEquals(r.toString(), "true", r.get("sucess").getAsString());
		assertEquals("DCE", r.get("exchID").getAsString());
		assertEquals("19000102", r.get("tradingDay").getAsString());
		assertEquals("0", r.get("count").getAsString()); // the client has no account on DCE
	}

	/** An .xls whose rows hold the given tab-separated strings (no rows: an empty sheet). */
	private File xls(String name, String... rows) throws Exception {
		File f = new File(Files.createTempDirectory("j15").toFile(), name);
		try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(f)) {
			HSSFSheet sheet = wb.createSheet("s");
			for (int i = 0; i < rows.length; i++) {
				HSSFRow row = sheet.createRow(i);
				String[] cells = rows[i].split("\t");
				for (int c = 0; c < cells.length; c++) {
					row.createCell(c).setCellValue(cells[c]);
				}
			}
			wb.write(out);
		}
		return f;
	}
}
