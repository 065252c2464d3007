/*
 * Checks the paths by which data reaches the trading system. Per-investor fee and margin services
 * and the command service write rows into t_sync_tbcommand, and a timed job forwards rows staged
 * in t_dh_tbcommand. The settlement upload copies the configured steps into the t_sync_* tables.
 * The push helper fills t_data_to_trade_config with the steps a test wants and empties it again
 * afterwards, and seatAccount builds the seat, seat user and capital account that the upload and
 * seat-link tests read back. The last test starts the JNI link and records the seat-status
 * responses it receives.
 */
package com.obverex.orgClear.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.google.gson.JsonObject;
import com.obverex.jni.struct.CQdamFtdcChangeSeatStatusField;
import com.obverex.jni.struct.CQdamFtdcReqUserLoginField;
import com.obverex.jni.struct.CQdamFtdcUserApi;
import com.obverex.jni.struct.CQdamFtdcUserSpi;
import com.obverex.jni.struct.JNIResponse;
import com.obverex.orgClear.configure.JniInit;
import com.obverex.orgClear.configure.JniTradeServer;
import com.obverex.orgClear.configure.UserApiListener;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.Constants;

/** Real-time commands to the trading system (t_sync_tbcommand) and the settlement upload (上场). */
public class PushToTradeJobsTest extends TradeTestBase {

	/**
	 * Started and stopped directly by the seat-link test, around the call that needs the JNI link.
	 */
	@Inject
	private JniInit jniInit;
	/**
	 * Called directly rather than through call, so that it runs inside a transaction the test
	 * itself opens.
	 */
	@Inject
	private TbCommandService tbCommandService;
	/**
	 * Backs the TransactionTemplate that each concurrent caller opens.
	 */
	@Inject
	private PlatformTransactionManager transactionManager;

	/**
	 * Counts commands of one type whose content matches exactly, so a trailing field that is
	 * missing or extra makes the count 0.
	 */
	private int commands(String type, String content) {
		return count("select count(*) from t_sync_tbcommand where commandtype=? and fieldcontent=?", type, content);
	}

	@Test
	public void investorFeeMarginAndOptionFeeGoToTradeAsCommands() {
		String admin = loginAdmin();
		// the system admin has no institution: it is taken from the investor's capital account
		assertEquals(1, ok(call(admin, "OperInvestorFeeService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "j15p",
				"openFeeRate", "0.0001", "openFeeAmt", 1, "offsetFeeRate", "0.0001", "offsetFeeAmt", 1, "otFeeRate", "0.0002", "otFeeAmt", 2))).getAsInt());
		// The content starts with the capital account's institution inst, which the admin call
		// never passed, and ends with two empty fields.
		assertEquals(1, commands("DbInsInvestorFee", inst + ",J15X," + inner + ",j15p,0.0001,1,0.0001,1,0.0002,2,,"));
		// an unknown product/instrument code is refused with code 3 and nothing is sent
		JsonObject bad = call(ia, "OperInvestorFeeService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "nosuch" + sfx,
				"openFeeRate", "0.0001", "openFeeAmt", 1, "offsetFeeRate", "0.0001", "offsetFeeAmt", 1, "otFeeRate", "0.0002", "otFeeAmt", 2));
		// Code 3, and no command row anywhere containing the unknown code.
		assertEquals(3, code(bad));
		assertEquals(0, count("select count(*) from t_sync_tbcommand where fieldcontent like ?", "%nosuch" + sfx + "%"));
		// the institution admin's own institution is the broker of an update
		ok(call(ia, "OperInvestorFeeService", "updateToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "j15p2701",
				"openFeeRate", "0.0003", "openFeeAmt", 0, "offsetFeeRate", "0.0003", "offsetFeeAmt", 0, "otFeeRate", "0.0003", "otFeeAmt", 0)));
		// The update is written under its own command type, DbUpdInvestorFee, with the institution
		// admin's inst as the first field.
		assertEquals(1, commands("DbUpdInvestorFee", inst + ",J15X," + inner + ",j15p2701,0.0003,0,0.0003,0,0.0003,0,,"));
		assertEquals(0, ok(call(ia, "OperInvestorFeeService", "findByQuery", map("investorID", inner))).getAsJsonArray().size());

		assertEquals(1, ok(call(ia, "OperInvestorMarginService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "j15p2701",
				"hedgeFlag", "1", "longMarginRate", "0.1", "longMarginAmt", 0, "shortMarginRate", "0.12", "shortMarginAmt", 0))).getAsInt());
		// The margin content puts the hedge flag after the instrument and one more 0 before the
		// two empty fields; the next call, with the unknown instrument x plus sfx, is refused with
		// code 3 like the fee.
		assertEquals(1, commands("DbInsInvestorMargin", inst + ",J15X," + inner + ",j15p2701,1,0.1,0,0.12,0,0,,"));
		assertEquals(3, code(call(ia, "OperInvestorMarginService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "x" + sfx,
				"hedgeFlag", "1", "longMarginRate", "0.1", "longMarginAmt", 0, "shortMarginRate", "0.12", "shortMarginAmt", 0))));

		assertEquals(1, ok(call(ia, "OperInvestorOptionFeeService", "addToTrade", map("investorID", inner, "exchID", "J15X", "instrumentID", "j15p",
				"openFeeRate", "0.0001", "openFeeAmt", 1, "offsetFeeRate", "0.0001", "offsetFeeAmt", 1, "otFeeRate", "0.0002", "otFeeAmt", 2,
				"strikeFeeRate", "0.1", "strikeFeeAmt", 1))).getAsInt());
		// The option fee content adds the strike fee rate and amount after the three fee pairs.
		assertEquals(1, commands("DbInsInvestorOptionFee", inst + ",J15X," + inner + ",j15p,0.0001,1,0.0001,1,0.0002,2,0.1,1,,"));
	}

	@Test
	public void extraTradeCommandsAreNumberedOnTheTradingDay() {
		String admin = loginAdmin();
		// The arguments are the field contents and the command type; of the three types used
		// below, only DbInsExtraTrade and DbDelExtraTrade produce a row.
		ok(call(admin, "TbCommandService", "dealWithSyncTbCommandData", new String[] { inst, "T" + sfx }, "DbInsExtraTrade"));
		// The number given to this first command is kept to compare with the next one, and its
		// date must be the current trading day.
		Double no = jdbc.queryForObject("select commandno from t_sync_tbcommand where commandtype='DbInsExtraTrade' and fieldcontent=?", Double.class, inst + ",T" + sfx);
		assertEquals(day, str("select commanddate from t_sync_tbcommand where fieldcontent=?", inst + ",T" + sfx));
		// another type is not an extra trade: nothing is written
		ok(call(admin, "TbCommandService", "dealWithSyncTbCommandData", new String[] { inst, "U" + sfx }, "DbInsOther"));
		assertEquals(0, count("select count(*) from t_sync_tbcommand where fieldcontent=?", inst + ",U" + sfx));
		ok(call(admin, "TbCommandService", "dealWithSyncTbCommandData", new String[] { inst, "V" + sfx }, "DbDelExtraTrade"));
		Double next = jdbc.queryForObject("select commandno from t_sync_tbcommand where fieldcontent=?", Double.class, inst + ",V" + sfx);
		// A later command gets a larger number, so numbers rise across the insert and delete
		// types.
		assertTrue(next > no);

		// syncOtherTradeMaintain takes the date and number from the caller: the stored row has
		// exactly commandno 42 and field names starting with BrokerID,InvestorID.
		ok(call(admin, "SyncRealTimeToTradeService", "syncOtherTradeMaintain", new String[] { inst, "W" + sfx }, "DbUpdExtraTrade", day, 42));
		assertEquals(1, count("select count(*) from t_sync_tbcommand where commandtype='DbUpdExtraTrade' and commandno=42 and fieldcontent=? and fieldname like 'BrokerID,InvestorID,%'", inst + ",W" + sfx));
	}

	@Test
	public void commandsOfConcurrentTransactionsGetTheirOwnNumbers() throws InterruptedException {
		// two callers whose own transactions go on for a while after their command is numbered
		Thread[] callers = new Thread[2];
		// Each caller builds its own command map inside the loop, so each lambda captures a
		// separate map, and the two contents differ only by the digit i.
		for (int i = 0; i < callers.length; i++) {
			Map<String, String> command = new HashMap<String, String>();
			command.put(Constants.SYNC_TB_FIELDNAME, "BrokerID,UserID");
			command.put(Constants.SYNC_TB_FIELDCONTENT, inst + ",R" + i + sfx);
			// The command is written inside a transaction that stays open for another 200 ms, so
			// the two callers' transactions overlap while their commands are numbered.
			callers[i] = new Thread(() -> new TransactionTemplate(transactionManager).execute(status -> {
				tbCommandService.dealWithSyncTbCommandData(Arrays.asList(command), "DbInsUserIP");
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// Restores the interrupt flag that catching the exception cleared; the
					// transaction still completes and returns null.
					Thread.currentThread().interrupt();
				}
				return null;
			}));
			callers[i].start();
		}
		// Both threads are joined before the count, so both transactions have ended.
		for (Thread caller : callers) {
			caller.join();
		}
		// In the LIKE pattern the _ matches one character, the digit 0 or 1, so both rows are
		// counted; two distinct numbers means the overlapping transactions did not share one.
		assertEquals(2, count("select count(distinct commandno) from t_sync_tbcommand where fieldcontent like ?", inst + ",R_" + sfx));
	}

	@Test
	public void timedJobsAreOffUntilTheirSettingAndCopyExchangeAdjustments() {
		String admin = loginAdmin();
		// The same content is staged below; the forwarded command is expected to carry it with two
		// empty fields appended.
		String content = inst + ",J15X," + inner + ",j15p,0,0,0.0005,1,0.0005,1";
		// a malformed command fetched in the same batch must not keep the valid one after it from the trading system
		for (String row : new String[] { "x", content }) {
			// Both staged rows share commandno 1, the date and the type; only their content
			// differs.
			jdbc.update("insert into t_dh_tbcommand(commandno,commanddate,commandtime,commandtype,fieldname,fieldcontent) values (1,?,'09:00:00','DbInsInvestorFee',"
					+ "'BrokerID,ExchangeID,InvestorID,InstrumentID,OpenFeeRate,OpenFeeAmt,OffsetFeeRate,OffsetFeeAmt,OTFeeRate,OTFeeAmt',?)", day, row);
		}
		// tbcommand_start=false (the shipped setting): the job does nothing
		ok(call(admin, "DhDbCommandService", "addToTrade"));
		assertEquals(0, commands("DbInsInvestorFee", content + ",,"));
		// calcPriceValue is only required to answer ok while the setting is off.
		ok(call(admin, "DhDbCommandService", "calcPriceValue"));
		// The setting is read as a system property and cleared in finally, so later tests see it
		// unset again.
		System.setProperty("tbcommand_start", "true");
		try {
			// With the setting on, addToTrade answers with code 1 rather than a plain success, yet
			// the valid row is still forwarded, as checked after the finally block.
			assertEquals(1, code(call(admin, "DhDbCommandService", "addToTrade")));
			ok(call(admin, "DhDbCommandService", "checkReCalculateMargin"));
		} finally {
			System.clearProperty("tbcommand_start");
		}
		// At least one matching command exists, even though the malformed row x was fetched in the
		// same batch.
		assertTrue(commands("DbInsInvestorFee", content + ",,") >= 1);
	}

	@Test
	public void settlementUploadRunsTheConfiguredStepsAndRefusesAnEmptyDay() {
		String admin = loginAdmin();
		// An empty trading day is refused with code 1.
		assertEquals(1, code(call(admin, "DataToTradeService", "generateTradeData", "")));
		// the configured steps only (the trading system's own command table is kept)
		int before = count("select count(*) from t_sync_tbcommand");
		// the institution has a seat user; its capital account has none
		ok(call(ia, "SeatUserService", "add", map("instClientID", inst, "seatID", "S" + sfx, "seatUserID", "U" + sfx, "password", "secret"), null));
		// Runs only the systemstatus and investor steps for day.
		push(admin, "systemstatus", "investor");
		assertEquals(day, ok(call(admin, "DataToTradeService", "getCurrDate")).getAsString());
		// The count may not fall, because the steps leave the command table's existing rows in
		// place.
		assertTrue(count("select count(*) from t_sync_tbcommand") >= before);
		// the capital account is an investor of the trading system
		assertEquals(1, count("select count(*) from t_sync_investor where investorid=? and brokerid=?", inner, inst));
		// Called with no session; its answer holds a value per step: here the status date and the
		// number of investor rows, as a string.
		JsonObject check = ok(call(null, "DataToTradeService", "anonymousCheckDataToTrade")).getAsJsonObject();
		assertEquals(day, check.get("systemstatus").getAsString());
		assertEquals(String.valueOf(count("select count(*) from t_sync_investor")), check.get("investor").getAsString());
		// An upload check for a day far in the past answers 0.
		assertEquals(0, ok(call(admin, "DataToTradeService", "checkUploadUniInstrument", "19000101")).getAsInt());
	}

	/** Runs the trading-day push of the given steps (t_data_to_trade_config) for the current trading day. */
	private void push(String admin, String... tasks) {
		// Clearing first makes the configured steps exactly the ones given, whatever an earlier
		// test left behind.
		jdbc.update("delete from t_data_to_trade_config");
		for (String task : tasks) {
			jdbc.update("insert into t_data_to_trade_config(config_task) values (?)", task);
		}
		try {
			// The steps run for the current trading day; the finally block empties the table again
			// even when the call fails, so no step carries over into another test.
			ok(call(admin, "DataToTradeService", "generateTradeData", day));
		} finally {
			jdbc.update("delete from t_data_to_trade_config");
		}
	}

	/** A CTP seat (through the broker), its seat user and a capital account of broker bf bound to both: {account id, seat user id}. */
	private long[] seatAccount(String admin, String bf, String seat, String seatUser, String accountID) {
		// The admin adds the seat for broker bf on exchange J15X with member M plus sfx; the seat
		// step later reports its front address and apiLinkType "2" as link type c.
		ok(call(admin, "SeatService", "add", map("brokerageFirmID", bf, "seatID", seat, "seatName", "j25 " + seat, "exchID", "J15X", "memberID", "M" + sfx,
				"ipAddString", "l=tcp://127.0.0.1:17001", "seatSystem", "1", "apiLinkType", "2", "isActive", "1")));
		// The institution admin adds the seat user; its row id is the second value returned.
		long su = ok(call(ia, "SeatUserService", "add", map("instClientID", inst, "seatID", seat, "seatUserID", seatUser, "password", "secret"), null))
				.getAsJsonObject().get("id").getAsLong();
		// The capital account's inner account ID is bf followed by accountID, and the account
		// names both the seat and the seat user, which binds them to it.
		long ca = ok(call(ia, "CapitalAccountService", "add", map("instClientID", inst, "innerAccountID", bf + accountID, "brokerageFirmID", bf,
				"accountID", accountID, "accountName", "j25 " + accountID, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1",
				"selfTradeAvoidType", "0", "market", "1", "password", "pw", "seatID", seat, "seatUserID", seatUser))).getAsJsonObject().get("id").getAsLong();
		return new long[] { ca, su };
	}

	@Test
	public void tradingDayPushWritesTheRowsOfEachStep() throws Exception {
		String admin = loginAdmin();
		String bf = mainBroker(admin);
		// cur needs sfx to have at least three characters, or substring(3) throws; ca repeats the
		// inner account ID that seatAccount builds from bf and acc.
		String acc = "A" + sfx, ca = bf + acc, tr = "T" + sfx, member = "M" + sfx, cur = "Q" + sfx.substring(3);
		long[] ids = seatAccount(admin, bf, "S" + sfx, "U" + sfx, acc);
		// Creates trader tr with a sub account of the same ID that follows capital account ca; tr
		// is the investor ID of the sub-account rows below.
		ok(call(ia, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", tr, "traderName", "j25 trader"), map("traderType", "1"),
				map("subAccountID", tr, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1"),
				Arrays.asList(map("innerAccountID", ca, "followAccount", "true"))));
		// the account's adviser, investment manager and trade user, named by its fund workflow
		String adviser = "j25v" + sfx, manager = "j25m" + sfx, trader = "j25t" + sfx;
		// Roles 6, 8 and 13 go to the adviser, the manager and the trade user, and each user is
		// bound to ca.
		for (String[] u : new String[][] { { adviser, "6" }, { manager, "8" }, { trader, "13" } }) {
			ok(call(ia, "TradeUserService", "save", map("userID", u[0], "userName", "j25 " + u[0], "password", "p", "userType", "1", "role", u[1])));
			ok(call(ia, "UserAccountService", "add", map("instClientID", inst, "userID", u[0], "innerAccountID", ca, "accountType", "1")));
		}
		ok(call(ia, "FundProductService", "add", map("fundProductID", "0001", "shortProductName", "j25", "fundProductName", "j25 fund", "fundProductType", "1",
				"startDate", "20200101", "endDate", "", "isActive", "1", "linkAccountType", "1", "productAdminFee", 0, "productDepositFee", 0, "fundProductQuota", 1000000)));
		// The workflow names the adviser inside a( ), the trade user inside t( ) and the manager
		// bare; the user relations checked later are read against these.
		ok(call(ia, "FundWorkFlowService", "add", map("workFlowName", "j25", "instClientID", inst, "fundProductID", "0001", "innerAccountID", ca, "modelType", "1",
				"investAdviser", "a(" + adviser + ")", "investManager", manager, "tradeUser", "t(" + trader + ")", "defaultTradeUser", trader, "defaultMode", "1")));
		ok(call(admin, "MemberService", "add", map("brokerageFirmID", bf, "exchID", "J15X", "memberID", member)));
		ok(call(admin, "ExchangeRateService", "add", map("exchangeDate", "20200101", "exchangeTime", "10:00:00", "currency", cur, "exchangeCurrency", "CNY",
				"exchangeRate", 1.25, "isCurrent", "1")));
		// Added only when J15X has no group for j15p yet, so an existing group is reused.
		if (count("select count(*) from t_single_edge_product_group where exch_id='J15X' and product_id='j15p'") == 0) {
			ok(call(admin, "SingleEdgeProductGroupService", "add", map("exchID", "J15X", "productID", "j15p", "productGroupID", "G15", "productGroupName", "j15 group",
					"marginCombType", "1")));
		}
		// the capital account's money and positions from the settlement files: 2 long (margin 3000), 1 short (1000), 1 long call
		String[] money = new String[21], hold = new String[16];
		// Every field starts as 0; fields 1, 2, 3 and 15 are then set, and the line is joined with
		// @.
		Arrays.fill(money, "0");
		money[1] = acc;
		money[2] = "100000";
		money[3] = "90000";
		money[15] = "CNY";
		// succCon reads "1" for the one line imported.
		assertEquals("1", ok(upload(ia, "UploadFundService", "importFund", file("cusfund" + sfx + ".txt", String.join("@", money)))).getAsJsonObject()
				.get("succCon").getAsString());
		// One array serves all three lines: fields 2 to 6 and 11 are overwritten for each row
		// before the join, and the rest keep the values set here.
		Arrays.fill(hold, "0");
		hold[1] = acc;
		hold[12] = "C" + sfx;
		hold[13] = "J15X";
		String[] lines = new String[3];
		// Each row gives instrument, side, quantity and two amounts: 2 long j15p2701 with 3000, 1
		// short with 1000, and 1 long call with 0 and 50.
		String[][] rows = { { "j15p2701", "B", "2", "3000", "3000" }, { "j15p2701", "S", "1", "1000", "3000" }, { "j15p2701-C-3000", "B", "1", "0", "50" } };
		for (int i = 0; i < 3; i++) {
			hold[2] = rows[i][0];
			hold[3] = rows[i][1];
			hold[4] = "S";
			hold[5] = rows[i][2];
			hold[6] = rows[i][3];
			hold[11] = rows[i][4];
			lines[i] = String.join("@", hold);
		}
		ok(upload(ia, "UploadFundService", "importHoldDate", file("holddata" + sfx + ".txt", lines)));
		// the sub account's settled positions of the last trading day and the trading system's rows of the day
		if (count("select count(*) from t_sys_calendar where is_trade='1' and full_date<?", day) == 0) {
			jdbc.update("insert into t_sys_calendar(full_date,is_trade,s_year) values ('20000103','1','2000')");
		}
		String last = str("select max(full_date) from t_sys_calendar where is_trade='1' and full_date<?", day);
		// A settled sub-account position of 3 with margin 1500, plus one combination of j15p2701
		// and j15p2705 whose leg margins of 500 and 300 make 800.
		jdbc.update("insert into t_sub_position_detail(currency,direction,exch_id,inst_client_id,instrument_id,is_today,last_settle_price,margin,open_price,"
				+ "origin_margin,position,product_id,profitloss_by_date,profitloss_by_trade,settle_date,settle_price,sub_account_id,trade_date,trade_id,trade_type,"
				+ "trader_id,used_position) values ('CNY','0','J15X',?,'j15p2701','0',3000,1500,3000,1500,3,'j15p',0,0,?,3000,?,?,1,'1',?,1)", inst, last, tr, last, tr);
		jdbc.update("insert into t_sub_combine_position_detail(combine_instrument_id,direction1,direction2,exchange_id,hedgeflag,inst_client_id,instrument_id1,"
				+ "instrument_id2,margin,margin1,margin2,position,position1,position2,settle_date,sub_account_id) values ('SP j15p2701&j15p2705','0','1','J15X','1',?,"
				+ "'j15p2701','j15p2705',800,500,300,1,1,1,?,?)", inst, last, tr);
		// An order row that the deleteoperdata step must clear.
		jdbc.update("insert into t_oper_order(brokerid,direction,exchangeid,hedgeflag,instrumentid,investorid,offsetflag,orderpricetype,ordersysid,userid,"
				+ "userorderlocalid) values (?,'0','J15X','1','j15p2701',?,'0','2','O1',?,'1')", inst, ca, trader);

		// All seven steps run together in one push for day.
		push(admin, "seat", "userinvestor", "investorposition", "instrumentgroup", "positionandaccount", "deleteoperdata", "copycurrdata");
		// seat: the capital account's seat and the seat user's, CTP through the broker as link type c
		String seatRow = "select concat_ws('|',brokerid,apiid,exchangeid,participantid,apilinktype,frontaddr,isactive) from t_sync_seat where seatid=?";
		// The account's seat is keyed by accountID with apiid 10000 plus the account row id; the
		// seat user's seat is keyed by its ID, with its own row id as apiid.
		assertEquals(inst + "|" + (10000 + ids[0]) + "|Broker|" + member + "|c|l=tcp://127.0.0.1:17001|1", str(seatRow, acc));
		assertEquals(inst + "|" + ids[1] + "|Broker|" + member + "|c|l=tcp://127.0.0.1:17001|1", str(seatRow, "U" + sfx));
		// userinvestor: the adviser's manager, the manager's trade user
		assertEquals(Arrays.asList(manager + ">" + trader, adviser + ">" + manager), jdbc.queryForList("select concat(userid,'>',nextuserid) from "
				+ "t_sync_userrelation where brokerid=? and investorid=? order by userid", String.class, inst, ca));
		// investorposition: the sub account's leg and combination positions, option positions without cost
		assertEquals("1|2|1000|1500", str("select concat_ws('|',round(longcombposition),round(longlegposition),round(longlegmargin),round(actualmargin)) "
				+ "from t_sync_legposition where investorid=? and instrumentid='j15p2701'", tr));
		// The leg detail carries recid -1 and today's day, not the last trading day it was settled
		// on, along with the 800 total margin.
		assertEquals("-1|" + day + "|j15p2701|j15p2705|800", str("select concat_ws('|',recid,tradingday,leg1instrumentid,leg2instrumentid,round(usedmargin)) "
				+ "from t_sync_combpositionlegdetail where investorid=?", tr));
		// The long call keeps a position cost of 0 both today and yesterday.
		assertEquals("0|0", str("select concat_ws('|',round(positioncost),round(ydpositioncost)) from t_sync_investorposition where investorid=? "
				+ "and instrumentid='j15p2701-C-3000'", ca));
		// positionandaccount: the smaller (short) side of the product group holds no margin
		assertEquals(Arrays.asList("0|3000", "1|0"), jdbc.queryForList("select concat_ws('|',direction,round(usedmargin)) from t_sync_investorposition "
				+ "where investorid=? and instrumentid='j15p2701' order by direction", String.class, ca));
		// The expected 97000 is the 100000 in money[2] less the 3000 margin.
		assertEquals("3000|97000", str("select concat_ws('|',round(margin),round(available)) from t_sync_investoraccount where investorid=?", ca));
		// deleteoperdata, copycurrdata
		assertEquals(0, count("select count(*) from t_oper_order"));
		// copycurrdata copies the rate 1.25 for currency cur against CNY.
		assertEquals("CNY|1.25", str("select concat_ws('|',acccurrency,round(exchangerate,2)) from t_sync_exchangerate where instcurrency=?", cur));
	}

	@Test
	public void seatLinkFindsTheSeatUserOfAnAccountAfterThePush() {
		String admin = loginAdmin();
		// bound is passed to seatAccount and so is tied to the account; loose is only added to the
		// same seat.
		String seat = "S" + sfx, bound = "U" + sfx, loose = "V" + sfx;
		long[] ids = seatAccount(admin, mainBroker(admin), seat, bound, "A" + sfx);
		ok(call(ia, "SeatUserService", "add", map("instClientID", inst, "seatID", seat, "seatUserID", loose, "password", "secret"), null));
		Map<String, Object> seatUser = map("seatID", seat, "seatUserID", bound);
		// the trading system knows no seat of the seat user before the push
		assertEquals("1", ok(call(admin, "SeatUserService", "changeSeatIsConnect", seatUser, "1")).getAsString());
		push(admin, "seat");
		// Both properties are set for this test only and cleared in finally.
		System.setProperty("jni.open", "true");
		System.setProperty("jni.userId", "j25jni");
		try {
			jniInit.init();
			// Waits at most 5000 ms for getSetLogFlag(null) to turn true, yielding between checks,
			// so a link that never comes up ends the wait instead of hanging the test.
			long until = System.currentTimeMillis() + 5000;
			while (!JniTradeServer.getSetLogFlag(null) && System.currentTimeMillis() < until) {
				Thread.yield();
			}
			// the seat link requests as the trading system receives them
			List<String> sent = new CopyOnWriteArrayList<>();
			// The spi wraps a UserApiListener on the same api and passes front-connect and login
			// responses on unchanged.
			CQdamFtdcUserApi api = (CQdamFtdcUserApi) JniTradeServer.getInstance().getApi();
			UserApiListener listener = new UserApiListener(api);
			api.RegisterSpi(new CQdamFtdcUserSpi() {
				public void OnFrontConnected() {
					listener.OnFrontConnected();
				}

				public void OnRspUserLogin(CQdamFtdcReqUserLoginField field, JNIResponse rsp, int requestID) {
					listener.OnRspUserLogin(field, rsp, requestID);
				}

				// Each change-seat-status response is recorded as apiid|seat before being passed
				// on; a CopyOnWriteArrayList lets a callback add to the list while the test reads
				// it.
				public void OnRspChangeSeatStatus(CQdamFtdcChangeSeatStatusField field, JNIResponse rsp, int requestID) {
					sent.add(field.aPIId + "|" + field.seatId);
					listener.OnRspChangeSeatStatus(field, rsp, requestID);
				}
			});
			assertEquals("0", ok(call(admin, "SeatUserService", "changeSeatIsConnect", seatUser, "1")).getAsString());
			// Exactly one response, whose apiid is the seat user's row id as the seat step wrote
			// it.
			assertEquals(Arrays.asList(ids[1] + "|" + bound), sent);
			// a seat user bound to no account has no seat in the trading system
			assertEquals("1", ok(call(admin, "SeatUserService", "changeSeatIsConnect", map("seatID", seat, "seatUserID", loose), "1")).getAsString());
			// destroy runs only when every check before it passes; the finally block clears the
			// properties either way.
			jniInit.destroy();
		} finally {
			JniTradeServer.getSetLogFlag("0");
			System.clearProperty("jni.open");
			System.clearProperty("jni.userId");
		}
	}
}
