/*
 * Tests for trade entry and trade-file imports, run through service calls made with the session
 * `ia`. Each test builds its input as a JSON object, a map or a generated .xls, .csv or .txt file,
 * and passes it to a named service method. It then checks the answer with `ok` or `code` and
 * checks the stored rows with SQL through `count` and `str`. Rows are keyed by the shared `inst`,
 * `sub`, `inner`, `accountId` and `sfx` values, so repeated runs don't match each other's data.
 * Several tests delete what they created and then assert that zero rows remain.
 */
package com.obverex.orgClear.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Trade, exercise, other-asset, spot and futures-trade entry, and the trade/settlement file imports. */
public class TradeEntryJobsTest extends TradeTestBase {

	/**
	 * Custom fee values: the first pair gives the trade fee and the second pair the broker fee, as
	 * rate then per-lot amount. With price 5000, multiplier 10 and volume 2, the broker fee is
	 * 5000*10*0.0002*2 + 2*2 = 24.
	 */
	private static final java.util.List<String> FEES = Arrays.asList("0.0001", "1", "0.0002", "2");

	@Test
	public void tradeEntryComputesFeesAndRefusesDuplicates() {
		JsonObject t = new JsonObject();
		// Each pair becomes a string property of the trade; volume is added afterwards as a
		// number.
		for (String[] kv : new String[][] { { "instClientID", inst }, { "tradeDate", day }, { "exchangeId", "J15X" }, { "productID", "j15p" },
				{ "instrumentId", "j15p2701" }, { "direction", "0" }, { "investorId", sub }, { "offsetFlag", "0" }, { "hedgeFlag", "1" },
				{ "tradePriceStr", "5000" }, { "originTradeID", "O" + sfx }, { "otFlag", "1" }, { "tradeSrc", "1" } }) {
			t.addProperty(kv[0], kv[1]);
		}
		t.addProperty("volume", 2);
		JsonObject saved = ok(call(ia, "TradeService", "add", t, FEES)).getAsJsonObject();
		// fee = price * multiplier * rate * volume + volume * amount: 5000*10*0.0001*2 + 2*1; broker fee with the last two
		assertEquals(12.0, saved.get("tradeFee").getAsDouble(), 0.001);
		assertEquals(24.0, saved.get("brokerTradeFee").getAsDouble(), 0.001);
		assertEquals(sub, saved.get("subAccountId").getAsString());
		// The stored trade is found by its sub account and origin trade id, and exactly one such
		// row must exist.
		assertEquals(1, count("select count(*) from t_trade where sub_account_id=? and origin_trade_id=?", sub, "O" + sfx));
		assertEquals(7, code(call(ia, "TradeService", "add", t, FEES))); // the same trade again
		// A new origin id means the next refusal can't come from the duplicate check; it comes
		// from the single fee value.
		t.addProperty("originTradeID", "P" + sfx);
		assertEquals(13, code(call(ia, "TradeService", "add", t, Arrays.asList("0.0001")))); // custom fees need four values
		// With all four fees given, an unknown instrument answers 7, the same code as a duplicate,
		// so the code alone doesn't tell them apart.
		t.addProperty("instrumentId", "j15p9999");
		assertEquals(7, code(call(ia, "TradeService", "add", t, FEES))); // no such instrument
		// None of the refused adds left a row behind.
		assertEquals(1, count("select count(*) from t_trade where sub_account_id=?", sub));

		// after-hours maintenance saves the strategy fields
		saved.addProperty("strategyBatch", "SB" + sfx);
		// The update takes a list of trade objects; here it is the saved trade with strategyBatch
		// added.
		ok(call(ia, "AfterHourTradeService", "update", Arrays.asList(saved)));
		assertEquals("SB" + sfx, str("select strategy_batch from t_trade where id=?", saved.get("id").getAsLong()));
		// isSettled only has to answer without an error.
		ok(call(ia, "AfterHourTradeService", "isSettled"));
		ok(call(ia, "TradeService", "delete", saved.get("id").getAsLong()));
		// After the delete, the sub account has no trades left, which keeps later runs from
		// counting this one.
		assertEquals(0, count("select count(*) from t_trade where sub_account_id=?", sub));
	}

	@Test
	public void exerciseBecomesAFuturesTradeAtTheStrike() {
		JsonObject e = new JsonObject();
		for (String[] kv : new String[][] { { "instClientID", inst }, { "tradeDate", day }, { "exchangeId", "J15X" }, { "productID", "j15p" },
				{ "instrumentId", "j15p2701-C-3000" }, { "direction", "0" }, { "investorId", sub }, { "offsetFlag", "0" }, { "hedgeFlag", "1" } }) {
			e.addProperty(kv[0], kv[1]);
		}
		e.addProperty("volume", 2);
		// Exercise takes only two fee values, a rate and a per-lot amount.
		JsonObject saved = ok(call(ia, "ExerciseTradeService", "add", e, Arrays.asList("0.0001", "1"))).getAsJsonObject();
		// The trade price is the strike read from the instrument id "j15p2701-C-3000".
		assertEquals(3000, saved.get("tradePrice").getAsDouble(), 0.001);
		assertEquals(8.0, saved.get("tradeFee").getAsDouble(), 0.001); // 3000*10*0.0001*2 + 2*1
		// the futures trade of the call: underlying j15p2701, bought at the strike
		assertEquals(1, count("select count(*) from t_trade where sub_account_id=? and instrument_id='j15p2701' and direction='0' and trade_price=3000", sub));
		// A single fee value is refused with code 13, as in trade entry.
		assertEquals(13, code(call(ia, "ExerciseTradeService", "add", e, Arrays.asList("0.0001"))));
		e.addProperty("instrumentId", "j15p2701-C-1");
		// A strike of 1 is refused with code 2.
		assertEquals(2, code(call(ia, "ExerciseTradeService", "add", e, Arrays.asList("0.0001", "1"))));
		// The date filter is a from#to range; here both ends are the same day.
		JsonArray found = ok(call(ia, "ExerciseTradeService", "findByCondition", map("tradeDate", day + "#" + day, "traderID", sub))).getAsJsonArray();
		assertEquals(1, found.size());
		ok(call(ia, "ExerciseTradeService", "delete", saved.get("id").getAsLong()));
		// Deleting the exercise leaves nothing for that day and trader.
		assertEquals(0, ok(call(ia, "ExerciseTradeService", "findByCondition", map("tradeDate", day + "#" + day, "traderID", sub))).getAsJsonArray().size());
	}

	@Test
	public void otherAssetTradesAreNumberedPerDayAndPushed() {
		// The key names, including "tradeingDate" and "exchID", are used as the service expects
		// them; capital type "7" is the equity trade.
		java.util.Map<String, Object> st = map("capitalType", "7", "instClientID", inst, "tradeingDate", day, "accountID", inner, "subAccountID", sub,
				"userID", "u" + sfx, "exchID", "SSE", "direction", "0", "instrumentID", "600000", "tradePrice", "10.5", "volume", 100, "commission", "5");
		ok(call(ia, "OtherTradeMaintainService", "addTradeInfo", st));
		// Adding the same map twice must give two rows with separate trade ids.
		ok(call(ia, "OtherTradeMaintainService", "addTradeInfo", st));
		JsonArray rows = ok(call(ia, "OtherTradeMaintainService", "queryByCondition", map("capitalType", "7", "subAccountID", sub))).getAsJsonArray();
		assertEquals(2, rows.size());
		String first = rows.get(0).getAsJsonObject().get("tradeID").getAsString();
		String second = rows.get(1).getAsJsonObject().get("tradeID").getAsString();
		assertTrue(first.startsWith("EQUITY" + day));
		// Index 14 is the length of "EQUITY" plus an eight-character day, so the rest is the
		// per-day sequence number; the second trade's number must be one more.
		assertEquals(Integer.parseInt(first.substring(14)) + 1, Integer.parseInt(second.substring(14)));
		// The insert is pushed as a DbInsExtraTrade sync command whose comma-separated content
		// starts with inst and sub and holds the trade id two fields later.
		assertEquals(1, count("select count(*) from t_sync_tbcommand where commandtype='DbInsExtraTrade' and fieldcontent like ?", inst + "," + sub + ",%," + first + ",%"));
		// a forward
		ok(call(ia, "OtherTradeMaintainService", "addTradeInfo", map("capitalType", "c", "instClientID", inst, "tradeingDate", day, "accountID", inner, "subAccountID", sub,
				"userID", "u" + sfx, "exchID", "OTC", "direction", "1", "instrumentID", "USDCNY", "forwardPrice", "7.1", "volume", 10,
				"currency", "2", "expirationDate", "20270101", "tradeingTime", "09:00:00")));
		// The forward (capital type "c") is listed on its own, apart from the type-7 rows.
		assertEquals(1, ok(call(ia, "OtherTradeMaintainService", "queryByCondition", map("capitalType", "c", "subAccountID", sub))).getAsJsonArray().size());
		// An unknown capital type answers code 1.
		assertEquals(1, code(call(ia, "OtherTradeMaintainService", "queryByCondition", map("capitalType", "x"))));
		ok(call(ia, "OtherTradeMaintainService", "deleteTradeInfo", "7", first));
		// Deleting pushes a DbDelExtraTrade command that carries the trade id.
		assertEquals(1, count("select count(*) from t_sync_tbcommand where commandtype='DbDelExtraTrade' and fieldcontent like ?", "%," + first + ",%"));
		assertEquals(1, code(call(ia, "OtherTradeMaintainService", "deleteTradeInfo", "7", first))); // already gone
	}

	@Test
	public void spotStorageAndSpotTrades() {
		JsonObject s = ok(call(ia, "SpotStorageService", "add", map("instClientID", inst, "storageDate", day, "productID", "j15p", "orderNumber", "SO" + sfx,
				"orderAmount", 10, "warehouseName", "W1"))).getAsJsonObject();
		// The stored row belongs to the institution given in the map.
		assertEquals(inst, str("select inst_client_id from t_spot_storage where id=?", s.get("id").getAsLong()));
		// findByQuery takes a filter map followed by from and to dates.
		assertEquals(1, ok(call(ia, "SpotStorageService", "findByQuery", map("orderNumber", "SO" + sfx), day, day)).getAsJsonArray().size());
		ok(call(ia, "SpotStorageService", "delete", s.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_spot_storage where order_number=?", "SO" + sfx));

		// A fixed trade date far in the past, so the delete below keeps this trade.
		java.util.Map<String, Object> t = map("instClientID", inst, "tradeDate", "20200102", "productID", "j15p", "contractType", "1", "companyTitle", "CT", "trader", "tr",
				"customerName", "cus", "batchNumber", "B" + sfx, "batchAmount", 5, "batchPrice", 100);
		JsonObject trade = ok(call(ia, "SpotTradeService", "add", t)).getAsJsonObject();
		// Adding the same batch on the same day is refused with some nonzero code.
		assertTrue(code(call(ia, "SpotTradeService", "add", t)) != 0); // same batch on the same day
		assertEquals(1, ok(call(ia, "SpotTradeService", "findByQuery", map("batchNumber", "B" + sfx), "20200102", "20200102")).getAsJsonArray().size());
		// a trade older than ten days is kept; a recent one is deleted
		assertEquals(0, ok(call(ia, "SpotTradeService", "delete", trade.get("id").getAsLong())).getAsInt());
		// Today's date makes the next trade recent, so the delete below removes it.
		t.put("tradeDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		JsonObject recent = ok(call(ia, "SpotTradeService", "add", t)).getAsJsonObject();
		assertEquals(1, ok(call(ia, "SpotTradeService", "delete", recent.get("id").getAsLong())).getAsInt());
		// Only the old trade of the batch is still stored.
		assertEquals(1, count("select count(*) from t_spot_trade where batch_number=?", "B" + sfx));
	}

	@Test
	public void futuresTradeExcelAndLmeFileImports() throws Exception {
		// A fresh temp directory keeps this file apart from other runs.
		File xls = new File(Files.createTempDirectory("j15").toFile(), "futures-trade.xls");
		try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(xls)) {
			Sheet sheet = wb.createSheet("s");
			// The rows are a header, a buy-open of 2 at 3000 plus sfx (so the count below finds
			// this run's row), a sell-close entered with volume -1, and an unknown instrument.
			Object[][] rows = { { "instrument", "type", "volume", "price" }, { "j15p2701", "买开", 2d, 3000d + Integer.parseInt(sfx) },
					{ "j15p2701", "卖平", -1d, 3010d }, { "nosuch" + sfx, "买开", 1d, 1d } };
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < 4; c++) {
					// Double values become numeric cells and everything else becomes text cells.
					if (rows[r][c] instanceof Double) {
						row.createCell(c).setCellValue((Double) rows[r][c]);
					} else {
						row.createCell(c).setCellValue((String) rows[r][c]);
					}
				}
			}
			wb.write(out);
		}
		JsonObject r = ok(upload(ia, "FuturesTradeService", "uploadFile", xls)).getAsJsonObject();
		// totalRecord counts all three data rows, including the unknown instrument, but not the
		// header.
		assertEquals("3", r.get("totalRecord").getAsString());
		// "买开" is stored as direction '0' with offset '0', and the trader is the institution.
		assertEquals(1, count("select count(*) from t_futures_trade where instrument_id='j15p2701' and price=? and direction='0' and offset_flag='0' and volume=2 and trader_id=?",
				3000d + Integer.parseInt(sfx), inst));
		JsonArray found = ok(call(ia, "FuturesTradeService", "findByCondition", "j15p2701", null, null)).getAsJsonArray();
		// The search asks for at least two rows, since rows from earlier runs of this instrument
		// may also be stored.
		assertTrue(found.size() >= 2);

		// the LME-style 34-column file of a sub account; a carry trade is two legs
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The header has 34 columns; only the first is named and the rest are "h".
		String[] header = new String[34];
		header[0] = "Account";
		Arrays.fill(header, 1, 34, "h");
		// Three deals are uploaded: an outright buy of 25, a carry sold with volume -10, and a
		// carry bought with the short code "B". A carry's prompt and price each hold two values,
		// one per leg.
		File csv = file("lme-" + sfx + ".csv", String.join(",", header), lme(sub, today, "D" + sfx, "Buy", "25", "Outright", "16-Jan-2027", "2500.5"),
				lme(sub, today, "E" + sfx, "S", "-10", "Carry", "16-Jan-2027 - 17-Mar-2027", "2510 - 2520"),
				lme(sub, today, "G" + sfx, "B", "5", "Carry", "16-Jan-2027 - 17-Mar-2027", "2510 - 2520"));
		JsonObject up = ok(upload(ia, "FuturesTradeUploadService", "uploadFile", csv)).getAsJsonObject();
		assertEquals("succ", up.get("errorFlg").getAsString());
		// The outright gives one row and each carry gives two legs: 1 + 2 + 2 = 5.
		assertEquals(5, count("select count(*) from t_futures_trade_upload where account_id=? and inst_client_id=?", sub, inst));
		assertEquals(2, count("select count(*) from t_futures_trade_upload where deal_id=?", "E" + sfx));
		// a carry bought with the short code "B": the first leg is bought, the second sold
		assertEquals(1, count("select count(*) from t_futures_trade_upload where deal_id=? and direction='0'", "G" + sfx));
		assertEquals(1, count("select count(*) from t_futures_trade_upload where deal_id=? and direction='1'", "G" + sfx));
		// The sub account is the third argument of findByCondition.
		assertEquals(5, ok(call(ia, "FuturesTradeUploadService", "findByCondition", null, null, sub, null, null)).getAsJsonArray().size());
		// a wrong direction stops the file
		JsonObject bad = ok(upload(ia, "FuturesTradeUploadService", "uploadFile",
				file("bad-" + sfx + ".csv", lme(sub, today, "F" + sfx, "X", "1", "Outright", "16-Jan-2027", "1")))).getAsJsonObject();
		// An unknown direction "X" gives errorFlg "1", and none of the file's rows are stored.
		assertEquals("1", bad.get("errorFlg").getAsString());
		assertEquals(0, count("select count(*) from t_futures_trade_upload where deal_id=?", "F" + sfx));
		// remove takes the day without dashes and a deal id, and answers the number of rows
		// removed.
		assertEquals(1, ok(call(ia, "FuturesTradeUploadService", "remove", today.replace("-", ""), "D" + sfx)).getAsInt());
		assertEquals(0, count("select count(*) from t_futures_trade_upload where deal_id=?", "D" + sfx));
	}

	/**
	 * Builds one 34-column comma-joined line with every column empty except the ones set here.
	 * Values are not quoted, so none may contain a comma.
	 */
	private static String lme(String account, String date, String deal, String bs, String vol, String type, String prompt, String price) {
		String[] c = new String[34];
		Arrays.fill(c, "");
		// Columns 0 to 8 hold account, date, deal, buy/sell, volume, unit, market, prompt and
		// price; column 11 holds the trade type.
		c[0] = account; c[1] = date; c[2] = deal; c[3] = bs; c[4] = vol; c[5] = "MT"; c[6] = "LME"; c[7] = prompt; c[8] = price;
		c[9] = "USD"; c[10] = "12.5"; c[11] = type; c[12] = "JQFX"; c[13] = "jqm"; c[28] = "Exec"; c[29] = "0.5"; c[30] = "USD";
		c[31] = date; c[33] = date;
		return String.join(",", c);
	}

	@Test
	public void tradeCsvImportReplacesTheDaysFileTrades() throws Exception {
		// getDate answers the day it is given and sets the import day for this session.
		assertEquals("20230105", ok(call(ia, "ImportTradeService", "getDate", "20230105")).getAsString());
		File csv = file("trades.csv", "Trade_ID,Execution_Date,Execution_Time,Account_Number,Exchange,Product,Contract_Month,Buy/Sell,Quantity,Price",
				"9" + sfx + ",20230105,09:30:00," + sub + ",J15X,j15p,j15p2701,Buy,2,3000",
				"8" + sfx + ",20230105,09:31:00," + sub + ",J15X,j15p,j15p2701,Sell,1,3010");
		assertEquals(2, ok(upload(ia, "ImportTradeService", "importFile", csv)).getAsInt());
		assertEquals(2, count("select count(*) from t_trade where sub_account_id=? and trade_date='20230105' and inst_client_id=?", sub, inst));
		// "Sell" is stored as direction "1".
		assertEquals("1", str("select direction from t_trade where sub_account_id=? and origin_trade_id=?", sub, "8" + sfx));
		// the next import of the day replaces the file's trades; a column the mapping doesn't know (Comment) is skipped
		ok(call(ia, "ImportTradeService", "getDate", "20230105"));
		// The extra Comment column sits before Price, so the columns must be matched by header
		// name rather than by position.
		assertEquals(1, ok(upload(ia, "ImportTradeService", "importFile", file("trades.csv",
				"Trade_ID,Execution_Date,Execution_Time,Account_Number,Exchange,Product,Contract_Month,Buy/Sell,Quantity,Comment,Price",
				"7" + sfx + ",20230105,09:30:00," + sub + ",J15X,j15p,j15p2701,Buy,3,note,3000"))).getAsInt());
		// The two earlier trades of the day were replaced, so only the new one remains.
		assertEquals(1, count("select count(*) from t_trade where sub_account_id=? and trade_date='20230105'", sub));
		assertEquals(1, count("select count(*) from t_trade where sub_account_id=? and origin_trade_id=? and volume=3 and trade_price=3000", sub, "7" + sfx));
		// an exchange code longer than 10 is refused
		ok(call(ia, "ImportTradeService", "getDate", "20230105"));
		// The over-long exchange code makes the import fail with a nonzero code.
		assertTrue(code(upload(ia, "ImportTradeService", "importFile", file("trades.csv",
				"Trade_ID,Execution_Date,Execution_Time,Account_Number,Exchange,Product,Contract_Month,Buy/Sell,Quantity,Price",
				"6" + sfx + ",20230105,09:30:00," + sub + ",J15XXXXXXXXXX,j15p,j15p2701,Buy,3,3000"))) != 0);
		// A refused file keeps the day's existing trades.
		assertEquals(1, count("select count(*) from t_trade where sub_account_id=? and trade_date='20230105'", sub));
		// getOperator answers the user id behind the `ia` session.
		assertEquals("j15a" + sfx, ok(call(ia, "ImportTradeService", "getOperator")).getAsString());
		// The two date lookups only have to answer without an error.
		ok(call(ia, "ImportTradeService", "findAllHoldDates"));
		ok(call(ia, "ImportTradeService", "findAllFundDates"));
	}

	@Test
	public void tradeCsvImportTakesTheDateItsOwnSessionSet() throws Exception {
		String head = "Trade_ID,Execution_Date,Execution_Time,Account_Number,Exchange,Product,Contract_Month,Buy/Sell,Quantity,Price";
		// A second login of the same user, with a session of its own.
		String other = login("j15a" + sfx, "Pass@1234");
		ok(call(ia, "ImportTradeService", "getDate", "20230106"));
		ok(call(other, "ImportTradeService", "getDate", "20230107"));
		// `ia` imports under the 20230106 it set itself, not the 20230107 set by the other
		// session.
		assertEquals(1, ok(upload(ia, "ImportTradeService", "importFile", file("trades.csv", head,
				"5" + sfx + ",20230106,09:30:00," + sub + ",J15X,j15p,j15p2701,Buy,2,3000"))).getAsInt());
		assertEquals(1, count("select count(*) from t_trade where sub_account_id=? and trade_date='20230106'", sub));
		// a session that set no date imports under the current date
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// A brand-new login has set no day, so its row is stored under today's date.
		assertEquals(1, ok(upload(login("j15a" + sfx, "Pass@1234"), "ImportTradeService", "importFile", file("trades.csv", head,
				"4" + sfx + "," + today + ",09:30:00," + sub + ",J15X,j15p,j15p2701,Buy,2,3000"))).getAsInt());
		assertEquals(1, count("select count(*) from t_trade where sub_account_id=? and trade_date=?", sub, today));
	}

	@Test
	public void settlementTradeFileOfTheCapitalAccountIsImported() throws Exception {
		// The day, from 2023-02-01 to 2023-02-08, is chosen from sfx.
		String d = "2023-02-0" + (1 + Integer.parseInt(sfx) % 8);
		// Fields are separated by "@"; the third line names an account that isn't known.
		File txt = file("trddata_" + sfx + ".txt",
				d + "@" + accountId + "@T" + sfx + "@j15p2701@B@2@3000@60000@09:30:00@O@S@0@0@6@u1@J15X@0@OX1@S1@CNY@",
				d + "@" + accountId + "@U" + sfx + "@j15p2701@S@1@3010@30100@09:31:00@L@S@10@10@3@u1@J15X@0@OX2@S1@CNY@",
				d + "@nosuch" + sfx + "@V" + sfx + "@j15p2701@S@1@3010@30100@09:31:00@L@S@10@10@3@u1@J15X@0@OX2@S1@CNY@");
		JsonObject r = ok(upload(ia, "UploadSettleFileService", "importFile", txt)).getAsJsonObject();
		assertEquals("succ", r.get("errorFlg").getAsString());
		assertEquals("2", r.get("succCon").getAsString()); // the unknown account is skipped
		// "B" is stored as direction '0' and "O" as offset flag '0'.
		assertEquals(1, count("select count(*) from t_import_trade where inner_account_id=? and trade_id=? and direction='0' and offsetflag='0'", inner, "T" + sfx));
		// findByQuery takes the day without dashes.
		JsonArray found = ok(call(ia, "UploadSettleFileService", "findByQuery", map("type", "1", "tradeDate", d.replace("-", "")))).getAsJsonArray();
		assertTrue(found.size() >= 2);
		// a line with the wrong number of fields stops the file
		JsonObject bad = ok(upload(ia, "UploadSettleFileService", "importFile", file("trddata_bad" + sfx + ".txt", d + "@" + accountId + "@x"))).getAsJsonObject();
		// A line with too few fields gives errorFlg "2".
		assertEquals("2", bad.get("errorFlg").getAsString());
		// checkTrade only has to answer without an error.
		ok(call(ia, "UploadSettleFileService", "checkTrade"));
		String hq = "select count(*) from t_import_futures_hold where inner_account_id=? and trade_date=?";
		// The same importFile call with a holddata_ file stores holdings in t_import_futures_hold.
		JsonObject h = ok(upload(ia, "UploadSettleFileService", "importFile", file("holddata_" + sfx + ".txt",
				d + "@" + accountId + "@j15p2701@B@S@2@6000@0@0@3000@3000@3000@u1@J15X@0@CNY@"))).getAsJsonObject();
		assertEquals(h.toString(), "succ", h.get("errorFlg").getAsString());
		assertEquals(1, count(hq, inner, d.replace("-", "")));
		// a holdings file with the wrong number of fields is refused and keeps the day's holdings
		assertEquals("2", ok(upload(ia, "UploadSettleFileService", "importFile", file("holddata_bad" + sfx + ".txt", d + "@" + accountId + "@x")))
				.getAsJsonObject().get("errorFlg").getAsString());
		// After the refused file, the day's holdings row is still there.
		assertEquals(1, count(hq, inner, d.replace("-", "")));
	}

	@Test
	public void positionAuditAndImportScreensAnswer() {
		String admin = loginAdmin();
		ok(call(admin, "OutsideAuditPositionsService", "toAudit"));
		ok(call(admin, "OutsideAuditPositionsService", "queryByCondition", map()));
		JsonArray brokers = ok(call(admin, "StockAddInformationImportService", "getBrokerIDDatas")).getAsJsonArray();
		// The admin's broker list must include this test's institution.
		boolean mine = false;
		for (int i = 0; i < brokers.size(); i++) {
			mine |= inst.equals(brokers.get(i).getAsJsonObject().get("instClientID").getAsString());
		}
		assertTrue(mine);
		ok(call(ia, "StockAddInformationImportService", "findStock", inst));
		// A day with no uploads gives an empty list.
		assertEquals(0, ok(call(ia, "UploadCombPositionDetailService", "getAllUploadCombPositionDetail", "J15X", "19000101")).getAsJsonArray().size());
		assertFalse(ok(call(ia, "UploadFundService", "getDate", "1")).isJsonNull());
		// UploadFundService answers the same operator as ImportTradeService.
		assertEquals("j15a" + sfx, ok(call(ia, "UploadFundService", "getOperator")).getAsString());
	}
}
