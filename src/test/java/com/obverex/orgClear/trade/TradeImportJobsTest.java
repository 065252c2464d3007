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

/** The file imports (settlement ZIP, spot, stock, combined positions, funds, trades). */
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
	}

	@Test
	public void spotStorageSheetSavesRowsAndUpdatesByDayAndOrder() throws Exception {
		String m = "j15m" + sfx; // the business manager: a role-9 user of the institution
		ok(call(ia, "TradeUserService", "save", map("userID", m, "userName", "manager", "password", "p", "userType", "1", "role", "9")));
		// product name, brand, spec, grade, warehouse, status, project, order, pieces, net amount, -, -, day, -, -, -, -, supplier, manager, company, ticket
		String row = "j15 p\tbA\ts1\tg1\twh\t%s\tp1\tO%s\t10\t20.5\t\t\t%s\t\t\t\t\tsup\t%s\tco\t%s";
		JsonObject r = ok(upload(ia, "SpotStorageService", "uploadExcel", xls("st" + sfx + ".xls", "head",
				String.format(row, "仓储库存", "1" + sfx, "20240105", m, "校验"), String.format(row, "仓储库存", "2" + sfx, "2024/01/06", m, "非校验")))).getAsJsonObject();
		assertEquals(r.toString(), "1", r.get("code").getAsString());
		assertEquals("2", r.get("info").getAsString());
		String sql = "select concat_ws('|',product_id,status,ticket_status,storage_date,order_amount,trader) from t_spot_storage where order_number=? and inst_client_id=?";
		assertEquals("j15p|1|2|20240105|10.000000|" + m, str(sql, "O1" + sfx, inst));
		assertEquals("j15p|1|1|20240106|10.000000|" + m, str(sql, "O2" + sfx, inst));
		// the same day and order again updates that row; an unknown manager or status saves nothing
		r = ok(upload(ia, "SpotStorageService", "uploadExcel", xls("su" + sfx + ".xls", "head", String.format(row, "仓储库存", "1" + sfx, "20240105", m, "不确定")))).getAsJsonObject();
		assertEquals("1", r.get("info").getAsString());
		assertEquals("j15p|1|3|20240105|10.000000|" + m, str(sql, "O1" + sfx, inst));
		r = ok(upload(ia, "SpotStorageService", "uploadExcel", xls("sx" + sfx + ".xls", "head", String.format(row, "仓储库存", "3" + sfx, "20240105", "nobody" + sfx, "校验")))).getAsJsonObject();
		assertEquals("业务经理nobody" + sfx + "系统中不存在，导入失败", r.get("info").getAsString());
		r = ok(upload(ia, "SpotStorageService", "uploadExcel", xls("sy" + sfx + ".xls", "head", String.format(row, "在途", "3" + sfx, "20240105", m, "校验")))).getAsJsonObject();
		assertEquals("状态填写有误，导入失败", r.get("info").getAsString());
		assertEquals(2, count("select count(*) from t_spot_storage where inst_client_id=?", inst));
		// a brand typed as a number is kept as typed
		ok(upload(ia, "SpotStorageService", "uploadExcel", xls("sz" + sfx + ".xls", "head", String.format(row.replace("bA", "#5"), "仓储库存", "4" + sfx, "20240105", m, "校验"))));
		assertEquals("5", str("select brand from t_spot_storage where order_number=? and inst_client_id=?", "O4" + sfx, inst));
	}

	@Test
	public void spotTradeSheetSavesRowsOfAnAssetUnit() throws Exception {
		// 0 no, 1-5 goods/ticket/tally/hedge/capital checks, 6 batch, 7 contract type, 8 customer, 9 product name, 10 brand, 13 batch amount,
		// 14 delivery, 15 pricing amount, 16 hedged, 17 final/18 batch/19 arrival price, 20 company, 23 asset unit, 24 day, 27 pricing price, 28 premium.
		// Far days: each import clears the sub position reports from its trade day on.
		String full = "1\t校验\t非校验\t不确定\t校验\t非校验\tB1" + sfx + "\t销售\tcust\tj15 p\tbA\t\t\t100\t90\t80\t70\t3010\t3000\t3020\tco\t\t\t" + sub + "\t20991230\t\t\t2990\t10";
		String bare = "2\t\t\t\t\t\tB2" + sfx + "\t%s\tcust2\tj15 p\t\t\t\t5\t\t\t\t\t\t\tco2\t\t\t%s\t2099/12/31";
		JsonObject r = ok(upload(ia, "SpotTradeService", "uploadExcel", xls("sp" + sfx + ".xls", "\thead", full, String.format(bare, "采购", sub)))).getAsJsonObject();
		assertEquals(r.toString(), "1", r.get("code").getAsString());
		assertEquals("2", r.get("info").getAsString());
		String sql = "select concat_ws('|',trade_date,product_id,contract_type,goods_status,ticket_status,tally_status,batch_amount,pricing_price,premium_discount,trader)"
				+ " from t_spot_trade where batch_number=? and inst_client_id=?";
		assertEquals("20991230|j15p|1|2|1|3|100.00000000|2990.00000000|10.00000000|" + sub, str(sql, "B1" + sfx, inst));
		assertEquals("20991231|j15p|0|5.00000000|" + sub, str(sql, "B2" + sfx, inst));
		// the same day and batch again updates that row; a wrong contract type or an unknown asset unit saves nothing
		assertEquals("1", ok(upload(ia, "SpotTradeService", "uploadExcel", xls("sq" + sfx + ".xls", "\thead", String.format(bare, "销售", sub))))
				.getAsJsonObject().get("info").getAsString());
		assertEquals("20991231|j15p|1|5.00000000|" + sub, str(sql, "B2" + sfx, inst));
		r = ok(upload(ia, "SpotTradeService", "uploadExcel", xls("sr" + sfx + ".xls", "\thead", String.format(bare, "租赁", sub)))).getAsJsonObject();
		assertEquals("合同类型填写有误，导入失败", r.get("info").getAsString());
		r = ok(upload(ia, "SpotTradeService", "uploadExcel", xls("ss" + sfx + ".xls", "\thead", String.format(bare, "采购", "nosub" + sfx)))).getAsJsonObject();
		assertEquals("资产单元nosub" + sfx + "系统中不存在，导入失败", r.get("info").getAsString());
		// a day entered as an Excel date (here 2023-03-15) may lie at most 10 days back
		File old = xls("so" + sfx + ".xls", "\thead", String.format(bare, "采购", sub));
		try (HSSFWorkbook wb = new HSSFWorkbook(new java.io.FileInputStream(old))) {
			wb.getSheetAt(0).getRow(1).getCell(24).setCellValue(45000);
			try (OutputStream out = new FileOutputStream(old)) {
				wb.write(out);
			}
		}
		assertEquals("签订日期早于10天，导入失败", ok(upload(ia, "SpotTradeService", "uploadExcel", old)).getAsJsonObject().get("info").getAsString());
		assertEquals(2, count("select count(*) from t_spot_trade where inst_client_id=?", inst));
		// a batch number typed as a number is stored as its digits
		File num = xls("sn" + sfx + ".xls", "\thead", String.format(bare, "采购", sub));
		try (HSSFWorkbook wb = new HSSFWorkbook(new java.io.FileInputStream(num))) {
			wb.getSheetAt(0).getRow(1).getCell(6).setCellValue(Double.parseDouble("9" + sfx));
			try (OutputStream out = new FileOutputStream(num)) {
				wb.write(out);
			}
		}
		assertEquals("1", ok(upload(ia, "SpotTradeService", "uploadExcel", num)).getAsJsonObject().get("code").getAsString());
		assertEquals(1, count("select count(*) from t_spot_trade where batch_number=? and inst_client_id=?", "9" + sfx, inst));
	}

	@Test
	public void tradeBatchSheetSplitsCapitalAccountTradesToAnAssetUnit() throws Exception {
		String m = "j15m" + sfx, unit = "j15u" + sfx;
		ok(call(ia, "TradeUserService", "save", map("userID", m, "userName", "trader", "password", "p", "userType", "1", "role", "9")));
		ok(call(ia, "SubCapitalAccountService", "add", map("instClientID", inst, "subAccountID", unit, "subAccountName", "unit " + sfx, "innerAccountID", inner,
				"currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1")));
		ok(call(ia, "UserAccountService", "add", map("instClientID", inst, "userID", m, "innerAccountID", unit, "accountType", "2")));
		// two fills of the capital account, as the trading system records them
		for (Object[] t : new Object[][] { { "T1" + sfx, "0", "0", 3000.5, 2, "09:30:00" }, { "T2" + sfx, "1", "1", 3010, 1, "09:31:00" } }) {
			jdbc.update("insert into t_oper_trade(tradeid,direction,offsetflag,tradeprice,tradevolume,tradetime,tradingday,brokerid,investorid,subinvestorid,accountid,clientid,"
					+ "exchangeid,instrumentid,hedgeflag,participantid,seatid,clearingpartid,subaccountid,tradetype,ordersysid,userorderlocalid,userid)"
					+ " values (?,?,?,?,?,?,'20240105',?,?,?,?,?,'J15X','j15p2701','1','p','s','c','','0','OS','L',?)", t[0], t[1], t[2], t[3], t[4], t[5],
					inst, inner, inner, accountId, accountId, m);
		}
		// institution, its name, day, time, trade no, capital account, asset unit, exchange, instrument, side, offset, hedge, volume, price, trader
		String row = inst + "\tj15\t20240105\t%s\t%s\t" + inner + "\t%s\tJ15X\tj15p2701\t%s\t%s\t投机\t%s\t%s\t" + m;
		String t1 = String.format(row, "09:30:00", "T1" + sfx, unit, "买", "开仓", "2", "3000.5"), t2 = String.format(row, "09:31:00", "T2" + sfx, unit, "卖", "平今", "1", "3010");
		JsonObject r = ok(upload(ia, "TradeService", "uploadExcel", xls("tb" + sfx + ".xls", "x", "资产单元成交单批量维护", "x", "x",
				String.format(row, "09:30:00", "T1" + sfx, sub, "买", "开仓", "2", "3000.5")))).getAsJsonObject();
		assertEquals("资金账号:" + inner + "下未绑定资产单元" + sub, r.get("errMsg").getAsString());
		r = ok(upload(ia, "TradeService", "uploadExcel", xls("tc" + sfx + ".xls", "x", "资产单元成交单批量维护", "x", "x", t1.replace("\t3000.5\t", "\t3001\t")))).getAsJsonObject();
		assertEquals("机构" + inst + "资产单元" + unit + " " + day + "的成交单号:T1" + sfx + "交易所:J15X买卖方向:0与原成交单数据不匹配", r.get("errMsg").getAsString());
		r = ok(upload(ia, "TradeService", "uploadExcel", xls("td" + sfx + ".xls", "x", "资产单元成交单批量维护", "x", "x", t1, t2))).getAsJsonObject();
		assertEquals(r.toString(), 2, r.getAsJsonArray("data").size());
		// the checked rows are saved as the asset unit's trades of the trading day
		assertEquals(2, ok(call(ia, "TradeService", "saveUploadData", r.get("data"))).getAsJsonArray().size());
		String sql = "select concat_ws('|',trade_date,trade_src,direction,offsetflag,volume,trade_price,inner_account_id,client_id,user_id) from t_trade where sub_account_id=? and origin_trade_id=?";
		assertEquals(day + "|1|0|0|2.000000|3000.50000000|" + inner + "|" + accountId + "|" + m, str(sql, unit, "T1" + sfx));
		assertEquals(day + "|1|1|3|1.000000|3010.00000000|" + inner + "|" + accountId + "|" + m, str(sql, unit, "T2" + sfx));
		r = ok(upload(ia, "TradeService", "uploadExcel", xls("te" + sfx + ".xls", "x", "资产单元成交单批量维护", "x", "x", t2))).getAsJsonObject();
		assertEquals("机构" + inst + "资产单元" + unit + " " + day + "的成交单号:T2" + sfx + "交易所:J15X买卖方向:1的成交单已存在！", r.get("errMsg").getAsString());
	}

	@Test
	public void combinedPositionReportSavesRowsOfKnownClientsAndLegs() throws Exception {
		JsonObject r = ok(upload(ia, "UploadCombPositionDetailService", "holdCombPositionDetailImport", gbk("nothing here\n"))).getAsJsonObject();
		assertEquals("false", r.get("sucess").getAsString());
		// the capital account trades on DCE under client code 99<sfx>; both legs are DCE instruments
		String admin = loginAdmin(), client = "99" + sfx;
		call(admin, "ExchangeService", "add", map("exchID", "DCE", "exchName", "Dalian", "isDomestic", "1", "market", "0")); // may exist already
		call(admin, "ProductService", "add", map("exchID", "DCE", "productID", "j15d", "productName", "j15 d", "volumeMultiple", 10,
				"tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1"));
		for (String i : new String[] { "j15d2701", "j15d2705" }) {
			call(admin, "InstrumentService", "add", map("exchID", "DCE", "productID", "j15d", "instrumentID", i, "instrumentName", i, "productType", "1",
					"volumeMultiple", 10, "positionType", "2", "tick", 1, "instrumentStatus", "1", "delivDate", "20270115", "endTradeDate", "20270115"));
		}
		assertEquals(2, count("select count(*) from t_instrument where exch_id='DCE' and instrument_id in ('j15d2701','j15d2705')"));
		ok(call(ia, "ExchClientService", "add", map("innerAccountID", inner, "exchID", "DCE", "clientID", client, "tradeType", "1", "tradeRight", "1", "isActive", "1")));
		// rows of an unknown client or an unknown leg are left out; "-" marks the sold leg
		String head = "大连商品交易所 组合持仓\n会员编号: 0001 1900-01-02\n序号 客户号 合约 价格 类型 持仓 备注\n";
		r = ok(upload(ia, "UploadCombPositionDetailService", "holdCombPositionDetailImport", gbk(head + "1 " + client + " j15d2701,-j15d2705 3000,3100.123456789 SP 2 x\n"
				+ "2 " + client + " -j15d2701,j15d2705 2990,3090 SP 5 x\n3 88" + sfx + " j15d2701,-j15d2705 1,1 SP 1 x\n4 " + client + " j15d2701,-j15x 1,1 SP 1 x\n")))
						.getAsJsonObject();
		assertEquals(r.toString(), "true", r.get("sucess").getAsString());
		assertEquals("DCE", r.get("exchID").getAsString());
		assertEquals("19000102", r.get("tradingDay").getAsString());
		assertEquals("2", r.get("count").getAsString());
		String q = "select concat_ws('|',broker_id,account_id,combine_instrument_id,direction1,direction2,position_price2,round(position)) from "
				+ "t_combine_position_detail where trading_day='19000102' and exchange_id='DCE' and inner_account_id=? order by position";
		assertEquals(java.util.Arrays.asList(inst + "|" + accountId + "|SP j15d2701&j15d2705|0|1|3100.12345679|2",
				inst + "|" + accountId + "|SP j15d2701&j15d2705|1|0|3090.00000000|5"), jdbc.queryForList(q, String.class, inner));
		// a new report of the same exchange and day replaces that day's rows
		r = ok(upload(ia, "UploadCombPositionDetailService", "holdCombPositionDetailImport", gbk(head + "1 " + client + " j15d2701,-j15d2705 3000,3100 SP 7 x\n")))
				.getAsJsonObject();
		assertEquals("1", r.get("count").getAsString());
		assertEquals(1, jdbc.queryForList(q, String.class, inner).size());
	}

	private File gbk(String text) throws Exception {
		File f = new File(Files.createTempDirectory("j15").toFile(), "comb" + sfx + ".txt");
		Files.write(f.toPath(), text.getBytes(Charset.forName("GBK")));
		return f;
	}

	@Test
	public void stockFundAndBondFiguresImportPerCapitalType() throws Exception {
		String sse = "j15S" + sfx, szse = "j15Z" + sfx;
		for (String[] i : new String[][] { { "SSE", sse, "1" }, { "SZSE", szse, "7" } }) { // the trading core's instrument rows (no job writes them)
			jdbc.update("insert into t_oper_instrument(basisprice,createdate,deliverymonth,deliveryyear,enddelivdate,exchangeid,expiredate,instrumentid,"
					+ "instrumentname,instrumentstatus,istrading,opendate,pricetick,productid,productclass,startdelivdate,volumemultiple) values "
					+ "(0,'20250101','01','2099','20990115',?,'20990115',?,?,'1',1,'20250101',0.01,'j15s',?,'20990101',1)", i[0], i[1], i[1], i[2]);
		}
		String stockHead = "交易所\t代码\t股票总股本\t流通股本";
		// rows of an unknown instrument or exchange are left out; the exchange is stored as 1 (SSE) / 2 (SZSE), stock as type 2
		JsonObject r = ok(upload(ia, "StockAddInformationImportService", "holdExcelImport", xls("st" + sfx + ".xls", stockHead, "SSE\t" + sse + "\t1000000\t800000",
				"SZSE\t" + szse + "\t5000000\t4000000", "SSE\tj15none\t1\t1", "NYSE\t" + sse + "\t1\t1"), "true", "1")).getAsJsonObject();
		assertEquals(r.toString(), "2", r.get("totNum").getAsString());
		String q = "select concat_ws('|',capitalType,tradeMarket,round(totalEquity),round(flowEquity)) from t_securitis_issue_info where securityID=? order by capitalType";
		assertEquals(java.util.Arrays.asList("2|2|5000000|4000000"), jdbc.queryForList(q, String.class, szse));
		// a new import of the same stock replaces its row; the fund figures (type 3 on upload) are stored as type 4
		ok(upload(ia, "StockAddInformationImportService", "holdExcelImport", xls("st" + sfx + ".xls", stockHead, "SSE\t" + sse + "\t2000000\t900000"), "true", "1"));
		r = ok(upload(ia, "StockAddInformationImportService", "holdExcelImport", xls("fu" + sfx + ".xls", "交易所\t代码\t基金最新份额", "SSE\t" + sse + "\t300"), "true", "3"))
				.getAsJsonObject();
		assertEquals("1", r.get("totNum").getAsString());
		assertEquals(java.util.Arrays.asList("2|1|2000000|900000", "4|1|300|300"), jdbc.queryForList(q, String.class, sse));
		// refused: a sheet of another type than chosen, a fractional share count (nothing saved either way)
		r = ok(upload(ia, "StockAddInformationImportService", "holdExcelImport", xls("bd" + sfx + ".xls", "交易所\t代码\t债券发行量", "SSE\t" + sse + "\t1"), "true", "1"))
				.getAsJsonObject();
		assertEquals("导入的数据和选择的类型不匹配", r.get("errorMes").getAsString());
		r = ok(upload(ia, "StockAddInformationImportService", "holdExcelImport", xls("st" + sfx + ".xls", stockHead, "SSE\t" + sse + "\t12.5\t1"), "true", "1"))
				.getAsJsonObject();
		assertEquals("导入失败", r.get("errorMes").getAsString());
		assertEquals("0", r.get("totNum").getAsString());
		assertEquals(2, jdbc.queryForList(q, String.class, sse).size());
	}

	@Test
	public void clientFundSheetSavesActiveAccountsOfTheMainBroker() throws Exception {
		// the import first deletes the sync rows of the configured (main) broker: without one it would delete them all
		String bf = mainBroker(loginAdmin());
		String on = "j15F" + sfx, off = "j15G" + sfx;
		for (String a : new String[] { on, off }) { // inner account id = main broker + account id
			ok(call(ia, "CapitalAccountService", "add", map("instClientID", inst, "innerAccountID", bf + a, "brokerageFirmID", bf, "accountID", a,
					"accountName", "fund " + sfx, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", a.equals(on) ? "1" : "0",
					"selfTradeAvoidType", "0", "market", "1")));
		}
		// the sheet needs exactly 42 header columns
		assertNotEquals(0, code(upload(ia, "UploadFundService", "readExcelFile", xls("f" + sfx + ".xls", "a\tb\tc"))));
		String[] head = new String[42], row = new String[42];
		for (int i = 0; i < 42; i++) {
			head[i] = "h" + i;
			row[i] = i == 8 ? "5000" : i == 28 ? "100000" : i == 29 ? "95000" : "0"; // margin, previous balance, previous available
		}
		String[] rows = new String[6];
		rows[0] = String.join("\t", head);
		for (int i = 1; i < 6; i++) { // the inactive and the unknown account are left out; the account cell with ":" ends the data
			row[1] = new String[] { "", on, off, "j15none", "合计:", on }[i];
			rows[i] = String.join("\t", row);
		}
		JsonObject r = ok(upload(ia, "UploadFundService", "readExcelFile", xls("f" + sfx + ".xls", rows))).getAsJsonObject();
		assertEquals(r.toString(), "1", r.get("totNum").getAsString());
		assertEquals(java.util.Arrays.asList(inst + "|" + on + "|100000|95000|100000|95000|5000"), jdbc.queryForList("select concat_ws('|',brokerid,"
				+ "accountid,round(prebalance),round(preavailable),round(balance),round(available),round(margin)) from t_sync_investoraccount where investorid=?",
				String.class, bf + on));
		assertEquals(0, count("select count(*) from t_sync_investoraccount where investorid=?", bf + off));
	}

	/** An .xls whose rows hold the given tab-separated strings, "#n" the number n (no rows: an empty sheet). */
	private File xls(String name, String... rows) throws Exception {
		File f = new File(Files.createTempDirectory("j15").toFile(), name);
		try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(f)) {
			HSSFSheet sheet = wb.createSheet("s");
			for (int i = 0; i < rows.length; i++) {
				HSSFRow row = sheet.createRow(i);
				String[] cells = rows[i].split("\t");
				for (int c = 0; c < cells.length; c++) {
					if (cells[c].startsWith("#")) {
						row.createCell(c).setCellValue(Double.parseDouble(cells[c].substring(1)));
					} else {
						row.createCell(c).setCellValue(cells[c]);
					}
				}
			}
			wb.write(out);
		}
		return f;
	}
}
