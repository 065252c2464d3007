package com.obverex.orgClear.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonObject;

/** Group 15: real-time commands to the trading system (t_sync_tbcommand) and the settlement upload (上场). */
public class PushToTradeJobsTest extends TradeTestBase {

	private int commands(String type, String content) {
		return count("select count(*) from t_sync_tbcommand where commandtype=? and fieldcontent=?", type, content);
	}

	@Test
	public void investorFeeMarginAndOptionFeeGoToTradeAsCommands() {
		String admin = loginAdmin();
		// the system admin has no institution: it is taken from the investor's capital account
		assertEquals(1, ok(call(admin, "OperInvestorFeeService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "j15p",
				"openFeeRate", "0.0001", "openFeeAmt", 1, "offsetFeeRate", "0.0001", "offsetFeeAmt", 1, "otFeeRate", "0.0002", "otFeeAmt", 2))).getAsInt());
		assertEquals(1, commands("DbInsInvestorFee", inst + ",J15X," + inner + ",j15p,0.0001,1,0.0001,1,0.0002,2,,"));
		// an unknown product/instrument code is refused with code 3 and nothing is sent
		JsonObject bad = call(ia, "OperInvestorFeeService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "nosuch" + sfx,
				"openFeeRate", "0.0001", "openFeeAmt", 1, "offsetFeeRate", "0.0001", "offsetFeeAmt", 1, "otFeeRate", "0.0002", "otFeeAmt", 2));
		assertEquals(3, code(bad));
		assertEquals(0, count("select count(*) from t_sync_tbcommand where fieldcontent like ?", "%nosuch" + sfx + "%"));
		// the institution admin's own institution is the broker of an update
		ok(call(ia, "OperInvestorFeeService", "updateToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "j15p2701",
				"openFeeRate", "0.0003", "openFeeAmt", 0, "offsetFeeRate", "0.0003", "offsetFeeAmt", 0, "otFeeRate", "0.0003", "otFeeAmt", 0)));
		assertEquals(1, commands("DbUpdInvestorFee", inst + ",J15X," + inner + ",j15p2701,0.0003,0,0.0003,0,0.0003,0,,"));
		assertEquals(0, ok(call(ia, "OperInvestorFeeService", "findByQuery", map("investorID", inner))).getAsJsonArray().size());

		assertEquals(1, ok(call(ia, "OperInvestorMarginService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "j15p2701",
				"hedgeFlag", "1", "longMarginRate", "0.1", "longMarginAmt", 0, "shortMarginRate", "0.12", "shortMarginAmt", 0))).getAsInt());
		assertEquals(1, commands("DbInsInvestorMargin", inst + ",J15X," + inner + ",j15p2701,1,0.1,0,0.12,0,0,,"));
		assertEquals(3, code(call(ia, "OperInvestorMarginService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "x" + sfx,
				"hedgeFlag", "1", "longMarginRate", "0.1", "longMarginAmt", 0, "shortMarginRate", "0.12", "shortMarginAmt", 0))));

		assertEquals(1, ok(call(ia, "OperInvestorOptionFeeService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "j15p",
				"openFeeRate", "0.0001", "openFeeAmt", 1, "offsetFeeRate", "0.0001", "offsetFeeAmt", 1, "otFeeRate", "0.0002", "otFeeAmt", 2,
				"strikeFeeRate", "0.1", "strikeFeeAmt", 1))).getAsInt());
		assertEquals(1, commands("DbInsInvestorOptionFee", inst + ",J15X," + inner + ",j15p,0.0001,1,0.0001,1,0.0002,2,0.1,1,,"));
	}

	@Test
	public void extraTradeCommandsAreNumberedOnTheTradingDay() {
		String admin = loginAdmin();
		ok(call(admin, "TbCommandService", "dealWithSyncTbCommandData", new String[] { inst, "T" + sfx }, "DbInsExtraTrade"));
		Double no = jdbc.queryForObject("select commandno from t_sync_tbcommand where commandtype='DbInsExtraTrade' and fieldcontent=?", Double.class, inst + ",T" + sfx);
		assertEquals(day, str("select commanddate from t_sync_tbcommand where fieldcontent=?", inst + ",T" + sfx));
		// another type is not an extra trade: nothing is written
		ok(call(admin, "TbCommandService", "dealWithSyncTbCommandData", new String[] { inst, "U" + sfx }, "DbInsOther"));
		assertEquals(0, count("select count(*) from t_sync_tbcommand where fieldcontent=?", inst + ",U" + sfx));
		ok(call(admin, "TbCommandService", "dealWithSyncTbCommandData", new String[] { inst, "V" + sfx }, "DbDelExtraTrade"));
		Double next = jdbc.queryForObject("select commandno from t_sync_tbcommand where fieldcontent=?", Double.class, inst + ",V" + sfx);
		assertTrue(next > no);

		ok(call(admin, "SyncRealTimeToTradeService", "syncOtherTradeMaintain", new String[] { inst, "W" + sfx }, "DbUpdExtraTrade", day, 42));
		assertEquals(1, count("select count(*) from t_sync_tbcommand where commandtype='DbUpdExtraTrade' and commandno=42 and fieldcontent=? and fieldname like 'BrokerID,InvestorID,%'", inst + ",W" + sfx));
	}

	@Test
	public void timedJobsAreOffUntilTheirSettingAndCopyExchangeAdjustments() {
		String admin = loginAdmin();
		String content = inst + ",J15X," + inner + ",j15p,0,0,0.0005,1,0.0005,1";
		jdbc.update("insert into t_dh_tbcommand(commandno,commanddate,commandtime,commandtype,fieldname,fieldcontent) values (1,?,'09:00:00','DbInsInvestorFee',"
				+ "'BrokerID,ExchangeID,InvestorID,InstrumentID,OpenFeeRate,OpenFeeAmt,OffsetFeeRate,OffsetFeeAmt,OTFeeRate,OTFeeAmt',?)", day, content);
		// tbcommand_start=false (the shipped setting): the job does nothing
		ok(call(admin, "DhDbCommandService", "addToTrade"));
		assertEquals(0, commands("DbInsInvestorFee", content + ",,"));
		ok(call(admin, "DhDbCommandService", "calcPriceValue"));
		System.setProperty("tbcommand_start", "true");
		try {
			ok(call(admin, "DhDbCommandService", "addToTrade"));
			ok(call(admin, "DhDbCommandService", "checkReCalculateMargin"));
		} finally {
			System.clearProperty("tbcommand_start");
		}
		assertTrue(commands("DbInsInvestorFee", content + ",,") >= 1);
	}

	@Test
	public void settlementUploadRunsTheConfiguredStepsAndRefusesAnEmptyDay() {
		String admin = loginAdmin();
		assertEquals(1, code(call(admin, "DataToTradeService", "generateTradeData", "")));
		// the configured steps only (the trading system's own command table is kept)
		jdbc.update("delete from t_data_to_trade_config");
		for (String task : new String[] { "systemstatus", "investor" }) {
			jdbc.update("insert into t_data_to_trade_config(config_task) values (?)", task);
		}
		int before = count("select count(*) from t_sync_tbcommand");
		try {
			ok(call(admin, "DataToTradeService", "generateTradeData", day));
		} finally {
			jdbc.update("delete from t_data_to_trade_config");
		}
		assertEquals(day, ok(call(admin, "DataToTradeService", "getCurrDate")).getAsString());
		assertTrue(count("select count(*) from t_sync_tbcommand") >= before);
		// the capital account is an investor of the trading system
		assertEquals(1, count("select count(*) from t_sync_investor where investorid=? and brokerid=?", inner, inst));
		JsonObject check = ok(call(null, "DataToTradeService", "anonymousCheckDataToTrade")).getAsJsonObject();
		assertEquals(day, check.get("systemstatus").getAsString());
		assertEquals(String.valueOf(count("select count(*) from t_sync_investor")), check.get("investor").getAsString());
		assertEquals(0, ok(call(admin, "DataToTradeService", "checkUploadUniInstrument", "19000101")).getAsInt());
	}
}
