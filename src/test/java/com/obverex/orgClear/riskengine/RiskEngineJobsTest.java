package com.obverex.orgClear.riskengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obverex.orgClear.GatewayTestSupport;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientMargin;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.iceprerisk.QdamIcePreRiskApiPrxHelper;
import com.obverex.orgClear.service.RiskInvestorCapitalCalc;
import com.obverex.orgClear.service.realrisk.RealRiskInvestorCapitalCalc;
import com.obverex.orgClear.tmp.TmpClientMargin;

import redis.clients.jedis.Jedis;

/**
 * Groups 31 (the risk engine) and 32 (pre-trade risk) as their users run them: the product, investor, instrument and
 * their margin and fee are set up through the gateway, then the trading-core stand-in and the risk engine
 * (RiskEngineApplication: Storm topology on a LocalCluster, Ice links) are started as child processes on free ports;
 * trades and a market tick go through the stand-in's feed file, pre-risk checks through the engine's Ice servant.
 */
public class RiskEngineJobsTest extends GatewayTestSupport {

	@Autowired
	private JdbcTemplate jdbc;

	private static final String SFX = String.format("%05d", (System.nanoTime() / 1000) % 100000);
	private static final String INST = "8" + SFX, INV = "J09I" + SFX, ACC = "J09A" + SFX, INV2 = "J09J" + SFX, EXCH = "DCE", INSTR = "j9c" + SFX,
			INV3 = "J09K" + SFX, INSTR2 = "j9d" + SFX;
	private static Process core, engine;
	private static Path dir;
	private static int prePort, orders;
	private static String instAdmin;

	@Before
	public void startEngine() throws Exception {
		if (engine != null) {
			return;
		}
		String admin = loginAdmin();
		ok(call(admin, "InstClientService", "add", map("instClientID", INST, "instClientName", "j09 " + INST, "instClientAbbrName", "j09", "amType", "1")));
		ok(call(admin, "InstParameterService", "add", map("instClientID", INST, "accountNumber", 3, "subAccountNumber", 0, "traderNumber", 2)));
		ok(call(admin, "InstAdminService", "add", map("instClientID", INST, "adminID", "j09a" + SFX), null,
				map("userID", "j09a" + SFX, "userName", "j09 admin", "password", "pw" + SFX)));
		instAdmin = login("j09a" + SFX, "pw" + SFX);
		for (String[] f : new String[][] { { "0001", INV, ACC }, { "0002", INV2, "J09B" + SFX }, { "0003", INV3, "J09C" + SFX } }) {
			ok(call(instAdmin, "FundProductService", "add", map("fundProductID", f[0], "shortProductName", "j09f" + f[0] + SFX, "fundProductName", "j09 fund",
					"fundProductType", "1", "startDate", "20260101", "endDate", "", "isActive", "1", "linkAccountType", "1", "productAdminFee", 0,
					"productDepositFee", 0, "fundProductQuota", 1000000)));
			ok(call(admin, "CapitalAccountService", "add", map("instClientID", INST, "innerAccountID", f[1], "brokerageFirmID", "J09BF", "accountID", f[2],
					"accountName", "j09", "currency", "CNY", "market", "1", "tradeRight", "1", "positionType", "1", "isActive", "1",
					"selfTradeAvoidType", "0", "password", "pw", "fundProductID", f[0])));
			// the trading core's account sync row (no job writes it)
			jdbc.update("insert into t_oper_investoraccount(brokerid,investorid,accountid,currency,prebalance,preavailable,balance,available,"
					+ "dynamicrights,manualfrozen,deposit,withdraw,margin,fee,closeprofit,positionprofit,frozenmargin,frozenfee,frozenpremium,"
					+ "isprofitcanuse,longfrozenmargin,longmargin,shortfrozenmargin,shortmargin,mortgage,otherfee,premium,premiumin,premiumout,"
					+ "releasemargin,risk,todayinout,totalfrozenpos) values (?,?,?,'CNY',1000000,1000000,1000000,1000000,1000000,"
					+ "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0)", INST, f[1], f[2]);
		}
		// INV and INV2 in one self-trade group (trades of a group are cached by trade id)
		ok(call(admin, "AccountSelfTradeControlService", "add", map("groupName", "j09g" + SFX, "instClientID", INST, "innerAccountID", INV + "," + INV2,
				"groupType", "0")));
		// fund 0001: a warning when its margin exceeds 10% of the net value while the unit net value is in (0, 10] (the
		// net-value tier screen, index template 1 of the seed data; action 3 = warn only)
		ok(call(instAdmin, "RiskStromDataService", "addProductRiskDataIndexData", map("fundId", "0001", "startDate", "20260101", "endDate", "20991231",
				"startTime", "00:00:00", "endTime", "23:59:59", "lconval1", "0", "lcontag1", "<", "condfield1", "P", "rcontag1", "<=", "rconval1", "10",
				"actionCode", "3", "isRecovery", "1", "riskLevel", "3", "myParameters", Arrays.asList(map("tplid", "1", "groupID", "futures", "threshold", "10")),
				"updateEntity", map()), INST));
		assertTrue(ok(call(instAdmin, "RiskStromDataService", "getProductRiskDataByFundId", "0001", INST)).toString().contains("\"groupName\":\"期货\""));
		// fund 0002 stops opening at any intraday drawdown (the day stop-loss screen, action 2 = refuse)
		ok(call(instAdmin, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", map("brokerID", INST, "fundID", "0002", "lconval1", "0", "lcontag1", "<=",
				"rcontag1", "<=", "rconval1", "1", "actionCode", "2", "updateEntity", map()), INST));
		// fund 0003 refuses (action 2) an order that lifts its margin over 7% of the net value
		ok(call(instAdmin, "RiskStromDataService", "addProductRiskDataIndexData", map("fundId", "0003", "startDate", "20260101", "endDate", "20991231",
				"startTime", "00:00:00", "endTime", "23:59:59", "lconval1", "0", "lcontag1", "<", "condfield1", "P", "rcontag1", "<=", "rconval1", "10",
				"actionCode", "2", "isRecovery", "1", "riskLevel", "3", "myParameters", Arrays.asList(map("tplid", "1", "groupID", "futures", "threshold", "7")),
				"updateEntity", map()), INST));
		// DCE: the engine's margin rules are per exchange (its capital counts the big-leg margin SHFE, CZCE and DCE positions get)
		call(admin, "ExchangeService", "add", map("exchID", EXCH, "exchName", "Dalian", "isDomestic", "1", "market", "0")); // may exist already
		// two products of multiplier 10, margin 10% and 12% of the pre-settlement price, each with an instrument and the trading core's
		// instrument sync row (no job writes it)
		for (String[] p : new String[][] { { INSTR, "0.1", "49000", "55000", "45000" }, { INSTR2, "0.12", "6000", "6600", "5400" } }) {
			ok(call(admin, "ProductService", "add", map("exchID", EXCH, "productID", p[0], "productName", "j09 copper", "volumeMultiple", 10,
					"tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1")));
			ok(call(admin, "InstrumentService", "add", map("exchID", EXCH, "productID", p[0], "instrumentID", p[0] + "01", "instrumentName", p[0],
					"productType", "1", "volumeMultiple", 10, "positionType", "2", "tick", 1, "instrumentStatus", "1", "delivDate", "20990115",
					"endTradeDate", "20990115", "openDate", "20250101", "currency", "CNY")));
			ok(call(instAdmin, "DefaultMarginSetService", "add", map("exchID", EXCH, "productID", p[0], "tradeType", "1", "longMarginRate", p[1],
					"longMarginAmt", 0, "shortMarginRate", p[1], "shortMarginAmt", 0, "isLockMargin", "0")));
			ok(call(instAdmin, "DefaultFeeSetService", "add", map("exchID", EXCH, "productID", p[0], "productType", "1", "tradeType", "1", "tradeFeeRate", 0.0001,
					"tradeFeeAmt", 1, "offsetFeeRate", 0.0001, "offsetFeeAmt", 1, "otFeeRate", 0.0002, "otFeeAmt", 2, "settleFeeRate", 0, "settleFeeAmt", 0,
					"delivFeeRate", 0, "delivFeeAmt", 0, "strikeFeeRate", 0, "strikeFeeAmt", 0)));
			jdbc.update("insert into t_oper_instrument(basisprice,createdate,deliverymonth,deliveryyear,enddelivdate,exchangeid,expiredate,instrumentid,"
					+ "instrumentname,instrumentstatus,istrading,opendate,pricetick,productid,productclass,startdelivdate,volumemultiple,currency,"
					+ "presettlementprice,upperlimitprice,lowerlimitprice,strikeprice,positiontype) values (0,'20250101','01','2099','20990115',?,"
					+ "'20990115',?,?,'1',1,'20250101',1,?,'1','20990101',10,'CNY',?,?,?,0,'2')", EXCH, p[0] + "01", p[0], p[0], p[2], p[3], p[4]);
		}
		// a share (class 7, product 0, multiple 1) as the trading core lists it
		jdbc.update("insert into t_oper_instrument(basisprice,createdate,deliverymonth,deliveryyear,enddelivdate,exchangeid,expiredate,instrumentid,"
				+ "instrumentname,instrumentstatus,istrading,opendate,pricetick,productid,productclass,startdelivdate,volumemultiple,currency,"
				+ "presettlementprice,upperlimitprice,lowerlimitprice,strikeprice,positiontype) values (0,'20250101','01','2099','20990115','SSE',"
				+ "'20990115',?,?,'1',1,'20250101',1,'0','7','20990101',1,'CNY',100,110,90,0,'1')", "s0" + SFX + "01", "s0" + SFX);
		// What no job writes: the engine's trading-core login (operator's setting).
		jdbc.update("insert into t_risk_broker_user(id,group_id,broker_id,user_id,password) values (?,?,?,?,?)", Long.valueOf(INST), "g" + SFX, INST,
				"risk" + SFX, "pw");
		// the trading-day push: the investors a later tick revalues (t_sync_investor)
		jdbc.update("insert into t_data_to_trade_config(config_task) values ('investor')");
		try {
			ok(call(admin, "DataToTradeService", "generateTradeData", "20991231"));
		} finally {
			jdbc.update("delete from t_data_to_trade_config where config_task='investor'");
		}
		// rows other tests insert without the engine's timestamp column (a primitive of RedisFundProductNet) would stop its load
		jdbc.update("update t_risk_fund_net_value set timestamp=0 where timestamp is null");

		dir = Files.createTempDirectory("j09engine");
		Files.createFile(dir.resolve("feed.txt"));
		int corePort = freePort();
		prePort = freePort();
		core = java(dir.resolve("core.log"), "-Dtradingcore.endpoints=tcp -h 127.0.0.1 -p " + corePort, "com.obverex.tradingcore.TradingCoreServer",
				dir.resolve("feed.txt").toString());
		engine = java(dir.resolve("engine.log"), "-DRiskIceService.isStart=true", "-DRiskStorm.isStartBeforeRisk=true", "-DIceLogin.groupId=g" + SFX,
				"-DRiskIce.trader.proxy=QdamIceTraderApi:tcp -h 127.0.0.1 -p " + corePort, "-DRiskIce.prerisk.endpoints=tcp -h 127.0.0.1 -p " + prePort,
				"-DRiskStorm.pollSeconds=1", "-DRiskStorm.saveSeconds=2", "-DRiskIce.heartbeat.seconds=2", "com.obverex.orgClear.RiskEngineApplication");
		waitFor(300, () -> log("core.log").contains("login " + INST + "/risk" + SFX));
	}

	@AfterClass
	public static void stopEngine() throws Exception {
		for (Process p : new Process[] { engine, core }) {
			if (p != null && p.isAlive()) {
				p.destroy();
				if (!p.waitFor(30, TimeUnit.SECONDS)) {
					p.destroyForcibly().waitFor();
				}
			}
		}
	}

	/** Two trades and a market tick through the trading core become capital, positions, fund net and saved rows. */
	@Test
	public void engineTurnsFedTradesIntoCapitalFundNetAndRows() throws Exception {
		feed("market {\"exchID\":\"" + EXCH + "\",\"productID\":\"" + INSTR + "\",\"instrumentID\":\"" + INSTR + "01\",\"lastPrice\":50000,"
				+ "\"preSettlementPrice\":49000,\"preClosePrice\":49000,\"upperLimitPrice\":55000,\"lowerLimitPrice\":45000}",
				trade(INV, INSTR, "T1" + SFX, "0", 49500, 2), trade(INV2, INSTR, "T1" + SFX, "1", 49500, 2), trade(INV, INSTR, "T2" + SFX, "1", 49800, 1));
		String capKey = "riskstorm.cache.accountCapitaldata:" + INST + "#" + INV + "#" + ACC, netKey = "riskstorm.cache.fundNetdata:" + INST + "#0001";
		// INV2's side of trade T1, in INV's self-trade group, is booked too: fee 0.0001 x 990000 + 2 x 1
		waitFor(120, () -> new BigDecimal("101").compareTo(num(redis("riskstorm.cache.accountCapitaldata:" + INST + "#" + INV2 + "#J09B" + SFX), "tradeFee")) == 0);
		// capital: margin on the pre-settlement price, fee per the default fee set, profit at the last price
		// the fund net is summed from the balances (1000000 + 8000 - 151.8); a tick's revaluation may briefly write back an older net
		waitFor(120, () -> new BigDecimal("151.8").compareTo(num(redis(capKey), "tradeFee")) == 0
				&& new BigDecimal("1007848.2").compareTo(num(redis(netKey), "fundNetValue")) == 0);
		JsonObject cap = redis(capKey);
		assertEquals(0, new BigDecimal("147000").compareTo(num(cap, "tradeMargin"))); // (2 + 1) x 49000 x 10 x 0.1
		assertEquals(0, new BigDecimal("8000").compareTo(num(cap, "positionProfitloss"))); // 2 x (50000-49500) x 10 - (50000-49800) x 10
		assertEquals(0, new BigDecimal("1500000").compareTo(num(cap, "positionValue"))); // (2 + 1) x 50000 x 10
		assertEquals(0, new BigDecimal("1007848.2").compareTo(num(cap, "balance")));
		// the save tick writes the trades and the fund net; the risk screen reads the net back
		waitFor(60, () -> jdbc.queryForObject("select count(*) from t_risk_fund_net_value where broker_id=? and fund_product_id='0001' "
				+ "and fund_net_value=1007848.2", Integer.class, INST) > 0);
		waitFor(30, () -> jdbc.queryForObject("select count(*) from t_risk_investor_trade where broker_id=? and investor_id=?", Integer.class, INST, INV) == 2);
		JsonArray nets = ok(call(loginAdmin(), "RiskStromDataService", "getRiskStromFundProductNet", INST, "0001")).getAsJsonArray();
		assertEquals(1, nets.size());
		assertEquals(0, new BigDecimal("1.0078").compareTo(nets.get(0).getAsJsonObject().get("fundUnitNetValue").getAsBigDecimal()));
		// index template 1: margin over net value, 147000 / 1007848.2 = 14.5855% > 10%, in Redis, its saved row and a warning
		String ratioKey = "riskstorm.cache.fundMrgnRatiodataCurr:" + INST + "#0001#1";
		waitFor(60, () -> redis(ratioKey) != null && redis(ratioKey).toString().contains("\"Ratio\":14.5855"));
		waitFor(30, () -> jdbc.queryForObject("select count(*) from t_risk_fund_productdtl_result where broker_id=? and fund_id='0001' and tpl_id='1' "
				+ "and ratio=14.5855", Integer.class, INST) == 1);
		JsonArray warns = ok(call(instAdmin, "RiskStromDataService", "getRiskStromFundProductWarnResult", INST, "0001")).getAsJsonArray();
		assertEquals(warns.toString(), 1, warns.size());
		assertEquals("场内保证金比例", warns.get(0).getAsJsonObject().get("riskIndexName").getAsString());
		assertTrue(warns.toString(), warns.get(0).getAsJsonObject().get("warnInfo").getAsString().contains("场内保证金比例指标触发预警"));
		JsonArray byProduct = ok(call(instAdmin, "RiskWarnResultService", "findRiskWarnByProId", "0001", INST)).getAsJsonArray();
		assertEquals(byProduct.toString(), "0", byProduct.get(0).getAsJsonObject().get("isHandled").getAsString());
	}

	/** A warning the outside rights system writes to t_risk_dms_right_detail reaches the action stage. */
	@Test
	public void dmsWarningIsPolledIntoTheEngine() throws Exception {
		jdbc.update("insert into t_risk_dms_right_detail(inst_client_id,investorid,risk_param_type,warnkey,remark,actions,cfgactions) values (?,?,?,?,?,?,?)",
				INST, INV, "DMS", "W" + SFX, "j09 dms " + SFX, "1", "1");
		waitFor(60, () -> redis("riskstorm.cache.fundRightMsgdata:warnKey#W" + SFX + "#DMS") != null);
		// kept as the latest action (no warning row: the outside system keeps its own)
		waitFor(30, () -> jdbc.queryForObject("select count(*) from t_risk_action_detail where rightType='2' and rightkey=? and rightStr like ?", Integer.class,
				"warnKey#W" + SFX + "#DMS", "%j09 dms " + SFX + "%") == 1);
	}

	/** The pre-risk check's Ice side: an order the rules let through is answered 0; one of fund 0002, under its day stop-loss, is refused. */
	@Test
	public void preRiskCheckAnswersThroughIce() throws Exception {
		CIceRspInfoField pass = preRisk(INV, INSTR, "1", 50000, 1);
		assertEquals(pass.ErrorMsg, 0, pass.ErrorID);
		CIceRspInfoField refused = preRisk(INV2, INSTR, "1", 50000, 1);
		assertEquals(1, refused.ErrorID);
		assertEquals("日内回撤超标!", refused.ErrorMsg);
	}

	/** Groups 31 and 32: ticks reach the pre-risk engine too, whose book then holds the Redis engine's profit and margin and is judged on. */
	@Test
	public void preRiskBookFollowsTheTicks() throws Exception {
		String tick = "market {\"exchID\":\"" + EXCH + "\",\"productID\":\"" + INSTR2 + "\",\"instrumentID\":\"" + INSTR2 + "01\",\"isFustrus\":true,"
				+ "\"preSettlementPrice\":6000,\"lastPrice\":", capKey = "riskstorm.cache.accountCapitaldata:" + INST + "#" + INV3 + "#J09C" + SFX;
		feed(tick + "6100}", trade(INV3, INSTR2, "T3" + SFX, "0", 6050, 5), trade(INV3, INSTR2, "T4" + SFX, "1", 6080, 3));
		waitFor(120, () -> new BigDecimal("1900").compareTo(num(redis(capKey), "positionProfitloss")) == 0); // 5 x (6100-6050) x 10 - 3 x (6100-6080) x 10
		feed(tick + "6150}");
		waitFor(60, () -> new BigDecimal("2900").compareTo(num(redis(capKey), "positionProfitloss")) == 0);
		// each position of the pre-risk book (its saved row) at the Redis engine's profit at 6150 and margin (12% of 6000 x 10 a lot)
		for (String[] p : new String[][] { { "0", "5000", "36000" }, { "1", "-2100", "21600" } }) {
			JsonObject pos = redis("riskstorm.cache.positiondata:" + INST + "#" + INV3 + "#" + EXCH + "#" + INSTR2 + "#" + INSTR2 + "01#" + p[0] + "#1");
			assertEquals(0, new BigDecimal(p[1]).compareTo(num(pos, "positionProfit")));
			assertEquals(0, new BigDecimal(p[2]).compareTo(num(pos, "usedMargin")));
			waitFor(30, () -> jdbc.queryForObject("select count(*) from t_risk_investor_position_pre where broker_id=? and investorid=? and direction=? "
					+ "and position_profit=? and used_margin=?", Integer.class, INST, INV3, p[0], p[1], p[2]) == 1);
		}
		// fund 0003's 7% margin rule on that book: 3 lots more (79200 over about 1002840) are refused, 1 lot (64800) passes
		assertEquals("期货场内保证金比例超标!", preRisk(INV3, INSTR2, "0", 6150, 3).ErrorMsg);
		assertEquals(0, preRisk(INV3, INSTR2, "0", 6150, 1).ErrorID);
	}

	/** A share bought is valued with the fill, not only at the next revaluation of the positions: 3 at the last price 101. */
	@Test
	public void stockBuyIsValuedWithItsFill() throws Exception {
		feed("market {\"exchID\":\"SSE\",\"productID\":\"0\",\"instrumentID\":\"s0" + SFX + "01\",\"lastPrice\":101,\"preClosePrice\":100}");
		// the tick and the fill take separate paths through the topology: the fill comes once the tick is stored
		waitFor(120, () -> redis("riskstorm.cache.marketdata:SSE#s0" + SFX + "01") != null);
		feed(trade(INV2, "s0" + SFX, "S1" + SFX, "0", 101, 3).replace("\"" + EXCH + "\"", "\"SSE\""));
		String key = "riskstorm.cache.positiondata:" + INST + "#" + INV2 + "#SSE#0#s0" + SFX + "01#0#1";
		JsonObject pos;
		for (long end = System.currentTimeMillis() + 120000; (pos = redis(key)) == null && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		assertEquals(0, new BigDecimal("303").compareTo(num(pos, "positionValue")));
	}

	/** Ex-ante parameters per trade user and instrument, saved, read and deleted by the institution admin. */
	@Test
	public void exanteParamJob() {
		String user = "j09u" + SFX;
		JsonObject p = ok(call(instAdmin, "ExanteriskParamService", "saveTradeUserRiskParam", map("userid", user, "capital", 500000, "profitLoss", -20000)))
				.getAsJsonObject();
		assertEquals(INST, p.get("brokerid").getAsString()); // the admin's institution, whatever the caller sends
		ok(call(instAdmin, "ExanteriskParamService", "saveInstrumentRiskParam", map("userid", user, "instrumentID", INSTR + "01", "buyTicket", 5, "sellTicket", 3)));
		ok(call(instAdmin, "ExanteriskParamService", "saveInstrumentRiskParam", map("userid", user, "instrumentID", INSTR + "02", "buyTicket", 1, "sellTicket", 1)));
		assertEquals(2, ok(call(instAdmin, "ExanteriskParamService", "queryTradeUserRiskParam", user)).getAsJsonArray().size());
		JsonObject rel = ok(call(instAdmin, "ExanteriskParamService", "getInstrumentRelTradeUserRiskParam", INST, user, INSTR + "01")).getAsJsonObject();
		assertEquals(5, rel.getAsJsonObject("instrumentRiskParam").get("buyTicket").getAsInt());
		assertEquals(1, code(call(instAdmin, "ExanteriskParamService", "saveTradeUserRiskParam", (Object) null)));
		ok(call(instAdmin, "ExanteriskParamService", "deleteInstrumentRiskParam", user, INSTR + "02"));
		assertEquals(1, ok(call(instAdmin, "ExanteriskParamService", "queryTradeUserRiskParam", user)).getAsJsonArray().size());
		ok(call(instAdmin, "ExanteriskParamService", "deleteTradeUserRiskParam", user));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_exanterisk_instrumentriskparam where brokerid=? and userid=?", Integer.class, INST, user));
	}

	/** Results and holdings from the trading core's ex-ante cache, today's orders from its table. */
	@Test
	public void optionSellerMarginCountsTheOutOfMoneyAmountForEveryLot() {
		// 2 lots of a DCE call, strike 3200 over the underlying's 3000, multiplier 10, short margin rate 0.1, option price 50:
		// max(premium 1000 + futures 6000 - out-of-money 4000 / 2, 1000 + 6000 / 2) = 5000, in both engines
		RiskInstrument call = new RiskInstrument();
		call.setExchID("DCE"); call.setOptionsType("1"); call.setStrikePrice(3200); call.setVolumeMultiple(10); call.setCurrency("CNY");
		TmpRiskClientMargin margin = new TmpRiskClientMargin();
		margin.setShortMarginRate(0.1);
		RealRiskMarketData option = new RealRiskMarketData(), underlying = new RealRiskMarketData();
		option.setPreSettlementPrice(50);
		underlying.setPreSettlementPrice(3000);
		assertEquals(5000, RealRiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, option, underlying, call, "1", 2, "CNY"), 1e-6);
		OperInstrument inst = new OperInstrument();
		inst.setExchID("DCE"); inst.setOptionsType("1"); inst.setStrikePrice(new BigDecimal(3200)); inst.setVolumeMultiple(BigDecimal.TEN); inst.setCurrency("CNY");
		TmpClientMargin m = new TmpClientMargin();
		m.setShortMarginRate(new BigDecimal("0.1"));
		m.setShortMarginAmt(BigDecimal.ZERO);
		MarketDataSnapshot o = new MarketDataSnapshot(), u = new MarketDataSnapshot();
		o.setPreSettlementPrice(new BigDecimal(50));
		u.setPreSettlementPrice(new BigDecimal(3000));
		assertEquals(5000, RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(m, o, u, inst, "1", 2, "CNY").doubleValue(), 1e-6);
	}

	/**
	 * A combination order's leg fills are paired in the engine's pairing step: leg 1 fills 3, leg 2 fills 1 then 3. Each pair
	 * prices each leg at its own pre-settlement price and the unpaired rest waits on the leg it belongs to.
	 */
	@Test
	public void combinationLegFillsPairAtEachLegsPrice() throws Exception {
		String b = "9" + SFX, inv = "J09X" + SFX, a1 = "j9x" + SFX, a2 = "j9y" + SFX, ord = "C" + SFX;
		com.obverex.orgClear.iceApi.UtilGetRedisDataService util = com.dev.framework.core.util.ApplicationUtils.getService(com.obverex.orgClear.iceApi.UtilGetRedisDataService.class);
		for (String[] p : new String[][] { { a1, "0.1", "49000" }, { a2, "0.12", "6000" } }) { // multiplier 10, margin rate, pre-settlement price
			OperInstrument in = new OperInstrument();
			in.setExchID(EXCH); in.setProductID(p[0]); in.setInstrumentID(p[0] + "01"); in.setVolumeMultiple(BigDecimal.TEN); in.setCurrency("CNY"); in.setProductClass("1");
			com.obverex.orgClear.iceApi.QueueService.instrumentTable.put(EXCH + "#" + p[0] + "01", in);
			com.obverex.orgClear.entity.marginset.DefaultMarginSet m = new com.obverex.orgClear.entity.marginset.DefaultMarginSet();
			m.setLongMarginRate(new BigDecimal(p[1])); m.setShortMarginRate(new BigDecimal(p[1])); m.setLongMarginAmt(BigDecimal.ZERO); m.setShortMarginAmt(BigDecimal.ZERO);
			com.obverex.orgClear.iceApi.QueueService.investormarginTable_d.put(b + "##" + EXCH + "#" + p[0] + "#1", m);
			MarketDataSnapshot md = new MarketDataSnapshot();
			md.setExchID(EXCH); md.setInstrumentID(p[0] + "01"); md.setPreSettlementPrice(new BigDecimal(p[2]));
			util.savemarketdata(md);
		}
		Object svc = org.springframework.test.util.AopTestUtils.getUltimateTargetObject(com.dev.framework.core.util.ApplicationUtils.getService(com.obverex.orgClear.iceApi.RiskRtnDataService.class));
		java.lang.reflect.Method pair = com.obverex.orgClear.service.RiskRtnDataServiceImpl.class.getDeclaredMethod("updOpenCombPosition",
				com.obverex.orgClear.iceApi.icetrader.CIceOrderField.class, OperInstrument.class, com.obverex.orgClear.iceApi.icetrader.CIceTradeField.class,
				com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition.class, BigDecimal.class, BigDecimal.class, int.class, java.util.Hashtable.class, String.class);
		pair.setAccessible(true);
		com.obverex.orgClear.iceApi.icetrader.CIceOrderField order = new com.obverex.orgClear.iceApi.icetrader.CIceOrderField();
		order.InstrumentID = "SP " + a1 + "01&" + a2 + "01";
		String key1 = b + "#" + inv + "#" + EXCH + "#" + a1 + "#" + a1 + "01#0#1";
		BigDecimal[] got = new BigDecimal[3];
		Object[][] fills = { { a1, "0", 3, "49000", "147000" }, { a2, "1", 1, "6000", "7200" }, { a2, "1", 3, "6000", "21600" } };
		try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
			try {
				for (int i = 0; i < fills.length; i++) {
					com.obverex.orgClear.iceApi.icetrader.CIceTradeField t = new com.obverex.orgClear.iceApi.icetrader.CIceTradeField();
					t.BrokerID = b; t.InvestorID = inv; t.ExchangeID = EXCH; t.InstrumentID = fills[i][0] + "01"; t.Direction = (String) fills[i][1];
					t.TradeVolume = (Integer) fills[i][2]; t.HedgeFlag = "1"; t.OrderSysID = ord;
					// the filled leg's position, its fill already added (as the trade step does before pairing)
					com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition pos = new com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition();
					pos.setBrokerID(b); pos.setInvestorID(inv); pos.setExchangeID(EXCH); pos.setProductID((String) fills[i][0]); pos.setInstrumentID(fills[i][0] + "01");
					pos.setDirection((String) fills[i][1]); pos.setHedgeFlag("1"); pos.setPosition(i == 2 ? 4 : t.TradeVolume); pos.setComb_position(i == 2 ? 1 : 0);
					pos.setLegUsedMargin(BigDecimal.ZERO);
					got[i] = (BigDecimal) pair.invoke(svc, order, null, t, pos, new BigDecimal((String) fills[i][3]), new BigDecimal((String) fills[i][4]), i,
							new java.util.Hashtable<String, Object>(), "CNY");
					if (i == 0) { // the caller keeps leg 1's position
						util.saveRedisPosition(key1, pos);
					}
				}
				// leg 1 at 49000 x 10 x 0.1 = 49000 a lot, leg 2 at 6000 x 10 x 0.12 = 7200 a lot: the larger per pair
				assertEquals(got[1].toString(), 0, new BigDecimal("49000").compareTo(got[1]));
				assertEquals(got[2].toString(), 0, new BigDecimal("98000").compareTo(got[2]));
				com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail wait = util.getRedisCombPositionOfInvestorOfTmp(b, inv, ord);
				assertEquals(0, wait.getPosition1());
				assertEquals(1, wait.getPosition2());
				assertEquals(3, util.getPositionByCombPosiKey(key1).getComb_position());
			} finally {
				jedis.del(com.obverex.orgClear.util.Constants.CACHE_MD_PREFIX + EXCH + "#" + a1 + "01", com.obverex.orgClear.util.Constants.CACHE_MD_PREFIX + EXCH + "#" + a2 + "01",
						"riskstorm.cache.positiondata:" + key1, "riskstorm.cache.positiondataofInvestor:" + b + "#" + inv, "riskstorm.cache.combpositiondataofInvestor:" + b + "#" + inv,
						"riskstorm.cache.combpositiondataofInvestorTmp:" + b + "#" + inv + "#" + ord);
			}
		}
	}

	@Test
	public void exanteResultAndTradeJobs() {
		String user = "j09r" + SFX;
		ok(call(instAdmin, "ExanteriskParamService", "saveTradeUserRiskParam", map("userid", user, "capital", 100000, "profitLoss", -5000)));
		ok(call(instAdmin, "ExanteriskParamService", "saveInstrumentRiskParam", map("userid", user, "instrumentID", INSTR + "01", "buyTicket", 4, "sellTicket", 4)));
		Map<String, Object> pos = map("brokerid", INST, "userid", user, "instrumentID", INSTR + "01", "type", "0", "position", 2, "closeProfitLoss", 100.0,
				"lastProfitLoss", 0.0, "avgPrice", 49000.0, "buyVolume", 2, "buyTurnover", 98000.0, "sellVolume", 0, "sellTurnover", 0.0);
		try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
			jedis.hset("exanterisk.position.map:" + INST + "_" + user, INSTR + "01", new Gson().toJson(pos));
		}
		jdbc.update("insert into t_exanterisk_todayorder(brokerid,userid,orderno,instrumentid) values (?,?,?,?)", INST, user, "O" + SFX, INSTR + "01");
		JsonArray results = ok(call(instAdmin, "ExanteriskResultService", "queryTradeUserRiskResult", user)).getAsJsonArray();
		assertEquals(1, results.size());
		assertTrue(results.toString(), results.toString().contains("\"appliedProfitLoss\":100.0")); // the holding's close profit, priced at its average
		ok(call(instAdmin, "ExanteriskResultService", "getInstrumentRelTradeUserRiskResult", INST, user, INSTR + "01"));
		assertEquals(2, code(call(instAdmin, "ExanteriskResultService", "getInstrumentRelTradeUserRiskResult", INST, null, INSTR + "01")));
		JsonArray holding = ok(call(instAdmin, "ExanteriskTradeService", "holdingQuery", user)).getAsJsonArray();
		assertEquals(1, holding.size());
		assertEquals(2, holding.get(0).getAsJsonObject().get("position").getAsInt());
		JsonObject page = ok(call(instAdmin, "ExanteriskTradeService", "todayOrderQuery", user, map("pageNo", 1, "pageSize", 10))).getAsJsonObject();
		assertTrue(page.toString(), page.toString().contains("O" + SFX));
		ok(call(instAdmin, "ExanteriskTradeService", "totalHoldingQuery"));
	}

	/** A USD position on a CNY account (USD#CNY at 7) holds its cost in CNY: profit and close profit take the price at the rate. */
	@Test
	public void foreignPositionProfitTakesThePriceAtTheRate() {
		com.obverex.orgClear.iceApi.MemDataStruct.CurrencyExchRateTable.put("USD#CNY", new com.obverex.orgClear.entity.riskstorm.real.RiskExchangeRate("USD", "CNY", 7));
		try {
			// long 2 lots bought at 100 USD, a cost of 700 CNY, multiplier 10
			com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition pos = new com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition();
			pos.setDirection("0"); pos.setPosition(2); pos.setPositionCost(700); pos.setVolumeMultiple(10); pos.setCurrency("USD");
			assertEquals(700, RealRiskInvestorCapitalCalc.caclPositionProfit(105, pos, "CNY"), 1e-6); // (105 x 7 - 700) x 2 x 10
			RiskInstrument inst = new RiskInstrument();
			inst.setVolumeMultiple(10); inst.setCurrency("USD");
			com.obverex.orgClear.iceApi.icetrader.CIceTradeField sell = new com.obverex.orgClear.iceApi.icetrader.CIceTradeField();
			sell.Direction = "1"; sell.TradePrice = 110; sell.TradeVolume = 1;
			assertEquals(700, RealRiskInvestorCapitalCalc.caclClostprofit(sell, inst, pos, "CNY"), 1e-6); // (110 x 7 - 700) x 1 x 10
		} finally {
			com.obverex.orgClear.iceApi.MemDataStruct.CurrencyExchRateTable.remove("USD#CNY");
		}
	}

	/** The same in the Redis engine: a USD position on a CNY account (USD#CNY at 7) holds its cost in CNY. */
	@Test
	public void redisForeignPositionProfitTakesThePriceAtTheRate() {
		com.obverex.orgClear.entity.settleparam.ExchangeRate rate = new com.obverex.orgClear.entity.settleparam.ExchangeRate();
		rate.setExchangeRate(new BigDecimal("7"));
		com.obverex.orgClear.iceApi.QueueService.exchangeRateList.put("USD#CNY", rate);
		try {
			// long 2 lots bought at 100 USD, a cost of 700 CNY, multiplier 10
			com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition pos = new com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition();
			pos.setDirection("0"); pos.setPosition(2); pos.setPositionCost(new BigDecimal("700")); pos.setVolumeMultiple(10L);
			OperInstrument inst = new OperInstrument();
			inst.setVolumeMultiple(BigDecimal.TEN); inst.setCurrency("USD");
			assertEquals(700, RiskInvestorCapitalCalc.caclPositionProfit(new BigDecimal("105"), pos, inst, "CNY").doubleValue(), 1e-6); // (105 x 7 - 700) x 2 x 10
			com.obverex.orgClear.iceApi.icetrader.CIceTradeField sell = new com.obverex.orgClear.iceApi.icetrader.CIceTradeField();
			sell.Direction = "1"; sell.TradePrice = 110; sell.TradeVolume = 1;
			assertEquals(700, RiskInvestorCapitalCalc.caclClostprofit(sell, inst, pos, "CNY").doubleValue(), 1e-6); // (110 x 7 - 700) x 1 x 10
		} finally {
			com.obverex.orgClear.iceApi.QueueService.exchangeRateList.remove("USD#CNY");
		}
	}

	/** The exchange's other fee on 3 lots: 2 a lot plus 0.0001 of each lot's value (5000 x 10), 6 + 15. */
	@Test
	public void exchangeOtherFeeTakesTheRateOnEveryLot() {
		com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee f = new com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee();
		f.setOpenFeeAmt(2); f.setOpenFeeRate(0.0001);
		String key = INST + "#" + EXCH + "#" + INSTR + "01#1";
		com.obverex.orgClear.iceApi.MemDataStruct.exchOtherFeeTable.put(key, f);
		try {
			assertEquals(21, com.dev.framework.core.util.ApplicationUtils.getService(com.obverex.orgClear.service.realrisk.RiskUtilCommDataService.class)
					.getRiskExchangeOthersFee(INST, EXCH, INSTR, INSTR + "01", 10, "1", "0", 3, 5000), 1e-6);
		} finally {
			com.obverex.orgClear.iceApi.MemDataStruct.exchOtherFeeTable.remove(key);
		}
	}

	private static String trade(String investor, String product, String id, String direction, double price, int volume) {
		return "trade {\"TradingDay\":\"\",\"BrokerID\":\"" + INST + "\",\"InvestorID\":\"" + investor + "\",\"UserID\":\"t" + SFX + "\",\"ExchangeID\":\"" + EXCH
				+ "\",\"TradeID\":\"" + id + "\",\"OrderSysID\":\"" + id + "\",\"InstrumentID\":\"" + product + "01\",\"Direction\":\"" + direction
				+ "\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":" + price + ",\"TradeVolume\":" + volume + ",\"TradeTime\":\"09:30:00\",\"TradeType\":\"0\"}";
	}

	/** The pre-risk servant's answer to an open order of the investor in the product's instrument. */
	private static CIceRspInfoField preRisk(String investor, String product, String direction, double price, int volume) {
		CIceInputOrderField o = new CIceInputOrderField();
		o.BrokerID = INST;
		o.InvestorID = investor;
		o.UserID = "t" + SFX;
		o.ExchangeID = EXCH;
		o.InstrumentID = product + "01";
		o.UserOrderLocalID = String.valueOf(++orders);
		o.Direction = direction;
		o.OffsetFlag = "0";
		o.HedgeFlag = "1";
		o.OrderPriceType = "2";
		o.LimitPrice = price;
		o.Volume = volume;
		Ice.Communicator ic = Ice.Util.initialize();
		try {
			CIceRspInfoFieldHolder rsp = new CIceRspInfoFieldHolder();
			QdamIcePreRiskApiPrxHelper.checkedCast(ic.stringToProxy("QdamIcePreRiskApi:tcp -h 127.0.0.1 -p " + prePort)).ReqOrderInsert(1, 1, orders, o, rsp);
			return rsp.value;
		} finally {
			ic.destroy();
		}
	}

	private static void feed(String... lines) throws Exception {
		Files.write(dir.resolve("feed.txt"), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
	}

	private static JsonObject redis(String key) {
		try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
			String v = jedis.get(key);
			return v == null ? null : new JsonParser().parse(v).getAsJsonObject();
		}
	}

	private static BigDecimal num(JsonObject o, String field) {
		return o == null || !o.has(field) ? BigDecimal.ZERO : o.get(field).getAsBigDecimal();
	}

	private static String log(String name) throws Exception {
		return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
	}

	private static void waitFor(int seconds, Callable<Boolean> done) throws Exception {
		waitFor(engine, "timed out; engine log in " + dir, seconds, done);
	}
}
