// Stands in for the trading system (trading core), a host that is not rebuilt here: its QdamIceTraderApi Ice
// server on 127.0.0.1, written from the risk engine's calls, plus the market application's cache writes.
package com.obverex.tradingcore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqOrderAction;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqOrderInsert;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryAccountRisk;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryExchange;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInstrument;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestor;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorAccount;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorFee;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorMargin;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorPosition;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorRelation;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryMaxVolume;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryOrder;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryTrade;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryUser;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryUserInvestor;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqUserLogin;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqUserLogout;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqUserPasswordUpdate;
import com.obverex.orgClear.iceApi.icetrader.CIceAccountRiskField;
import com.obverex.orgClear.iceApi.icetrader.CIceExchangeField;
import com.obverex.orgClear.iceApi.icetrader.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceInstrumentField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorFeeField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorMarginField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorPositionField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorRelationField;
import com.obverex.orgClear.iceApi.icetrader.CIceMaxVolumeField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderActionField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryAccountRiskField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryExchangeField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInstrumentField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorAccountField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorFeeField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorMarginField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorPositionField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorRelationField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryMaxVolumeField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryTradeField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryUserField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryUserInvestorField;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserInvestorField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderApi;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderSpiPrx;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderSpiPrxHelper;
import com.obverex.orgClear.iceApi.icetrader.SessionError;
import com.obverex.orgClear.iceApi.icetrader._QdamIceTraderApiDisp;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import redis.clients.jedis.Jedis;

/**
 * Serves QdamIceTraderApi: ReqUserLogin gives a session id and the trading day and keeps the caller's SPI object;
 * HeartBeat tells whether a session is known; the ReqQry* answer the rows given in the feed file that match the
 * query's non-empty text fields. The feed file (args[0], re-read every second) has one "kind {json}" line per row:
 * trade, order and deposit rows are pushed through every logged-in SPI, market rows (a MarketDataSnapshot) are written
 * to the cache key riskstorm.cache.marketdata:exchID#instrumentID at spring.redis.host/port (both in file order, only
 * once a risk engine is logged in; its start clears the riskstorm cache keys, so each login writes the market rows again),
 * user rows make logins check user and password; the other kinds are the rows of the queries (investor, account,
 * position, instrument, exchange, userInvestor, fee, margin, relation, accountRisk, maxVolume).
 */
public class TradingCoreServer extends _QdamIceTraderApiDisp {
	private static final long serialVersionUID = 1L;
	private final Gson gson = new Gson();
	private final Path feed;
	private final String tradingDay;
	private final Map<String, List<String>> rows = new ConcurrentHashMap<String, List<String>>();
	private final Map<Integer, QdamIceTraderSpiPrx> sessions = new ConcurrentHashMap<Integer, QdamIceTraderSpiPrx>();
	private int lastSession;
	private int lines;
	private int seq;

	TradingCoreServer(Path feed, String tradingDay) {
		this.feed = feed;
		this.tradingDay = tradingDay;
	}

	public static void main(String[] args) throws Exception {
		String endpoints = System.getProperty("tradingcore.endpoints", "tcp -h 127.0.0.1 -p 10001");
		Ice.Communicator ic = Ice.Util.initialize();
		TradingCoreServer core = new TradingCoreServer(Paths.get(args.length > 0 ? args[0] : "tradingcore-feed.txt"),
				System.getProperty("tradingcore.tradingDay", new SimpleDateFormat("yyyyMMdd").format(new Date())));
		Ice.ObjectAdapter adapter = ic.createObjectAdapterWithEndpoints("TradingCore", endpoints);
		adapter.add(core, Ice.Util.stringToIdentity("QdamIceTraderApi"));
		adapter.activate();
		Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(core::readFeed, 0, 1, TimeUnit.SECONDS);
		System.out.println("trading core stand-in: QdamIceTraderApi:" + endpoints + ", trading day " + core.tradingDay + ", feed " + core.feed);
		ic.waitForShutdown();
	}

	/** Handles the lines added to the feed file since the last read. */
	synchronized void readFeed() {
		try {
			List<String> all = Files.exists(feed) ? Files.readAllLines(feed, StandardCharsets.UTF_8) : Collections.<String>emptyList();
			for (; lines < all.size(); lines++) {
				String line = all.get(lines).trim();
				int cut = line.indexOf(' ');
				if (line.isEmpty() || line.startsWith("#") || cut < 0) {
					continue;
				}
				String kind = line.substring(0, cut), json = line.substring(cut + 1).trim();
				boolean push = "trade".equals(kind) || "order".equals(kind) || "deposit".equals(kind);
				if ((push || "market".equals(kind)) && sessions.isEmpty()) {
					return;
				}
				if ("market".equals(kind)) {
					market(json);
				}
				rows.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<String>())).add(json);
				if (push) {
					push(kind, json);
				}
				System.out.println("feed " + kind + " " + json);
			}
		} catch (Exception e) {
			System.out.println("feed " + feed + ": " + e);
		}
	}

	private static void market(String json) {
		JsonObject md = new JsonParser().parse(json).getAsJsonObject();
		try (Jedis jedis = new Jedis(System.getProperty("spring.redis.host", "127.0.0.1"), Integer.parseInt(System.getProperty("spring.redis.port", "6379")))) {
			jedis.set("riskstorm.cache.marketdata:" + md.get("exchID").getAsString() + "#" + md.get("instrumentID").getAsString(), json);
		}
	}

	private void push(String kind, String json) {
		for (Map.Entry<Integer, QdamIceTraderSpiPrx> s : sessions.entrySet()) {
			try {
				if ("trade".equals(kind)) {
					s.getValue().OnRtnTrade(++seq, gson.fromJson(json, CIceTradeField.class));
				} else if ("order".equals(kind)) {
					s.getValue().OnRtnOrder(++seq, gson.fromJson(json, CIceOrderField.class));
				} else {
					s.getValue().OnRtnInvestorAccountDeposit(++seq, gson.fromJson(json, CIceInvestorAccountDepositNtfField.class));
				}
			} catch (Ice.LocalException e) {
				System.out.println("session " + s.getKey() + " lost: " + e);
				sessions.remove(s.getKey());
			}
		}
	}

	/** The given rows of a kind whose fields equal every non-empty text field of the query. */
	@SuppressWarnings("unchecked")
	private <T> T[] answer(String kind, Object query, Class<T> type) {
		JsonObject q = gson.toJsonTree(query).getAsJsonObject();
		List<T> out = new ArrayList<T>();
		for (String json : new ArrayList<String>(rows.getOrDefault(kind, Collections.<String>emptyList()))) {
			JsonObject row = new JsonParser().parse(json).getAsJsonObject();
			boolean match = true;
			for (Map.Entry<String, JsonElement> f : q.entrySet()) {
				JsonElement v = f.getValue();
				if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && !v.getAsString().isEmpty() && row.has(f.getKey())
						&& !v.equals(row.get(f.getKey()))) {
					match = false;
				}
			}
			if (match) {
				out.add(gson.fromJson(row, type));
			}
		}
		return out.toArray((T[]) Array.newInstance(type, out.size()));
	}

	private void known(int id) throws SessionError {
		if (!sessions.containsKey(id)) {
			throw new SessionError();
		}
	}

	private static CIceRspInfoField ok() {
		return new CIceRspInfoField(0, "");
	}

	@Override
	public synchronized void ReqUserLogin_async(AMD_QdamIceTraderApi_ReqUserLogin cb, CIceUserLoginField login, Ice.Identity spi,
			int nRequestId, Ice.Current current) {
		CIceUserField user = new CIceUserField();
		user.BrokerID = login.BrokerID;
		user.UserID = login.UserID;
		user.Password = login.Password;
		if (rows.containsKey("user") && answer("user", user, CIceUserField.class).length == 0) {
			cb.ice_response(login, new CIceRspInfoField(3, "unknown user or wrong password"), 0);
			return;
		}
		int id = ++lastSession;
		sessions.put(id, QdamIceTraderSpiPrxHelper.uncheckedCast(current.con.createProxy(spi)));
		rows.getOrDefault("market", Collections.<String>emptyList()).forEach(TradingCoreServer::market); // the engine's start cleared them
		CIceUserLoginField rsp = login.clone();
		rsp.Password = "";
		rsp.TradingDay = tradingDay;
		rsp.SessionID = id;
		rsp.FrontID = 1;
		rsp.LoginTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
		System.out.println("login " + login.BrokerID + "/" + login.UserID + " session " + id);
		cb.ice_response(rsp, ok(), id);
	}

	@Override
	public boolean HeartBeat(int session, Ice.Current current) {
		return sessions.containsKey(session);
	}

	@Override
	public void ReqUserLogout_async(AMD_QdamIceTraderApi_ReqUserLogout cb, int session, CIceUserLogoutField logout, Ice.Current current) {
		sessions.remove(session);
		cb.ice_response(ok());
	}

	@Override
	public void ReqUserPasswordUpdate_async(AMD_QdamIceTraderApi_ReqUserPasswordUpdate cb, int session, CIceUserPasswordUpdateField f,
			Ice.Current current) {
		cb.ice_response(new CIceRspInfoField(1, "password update is not offered by this trading core"));
	}

	@Override
	public void ReqOrderInsert_async(AMD_QdamIceTraderApi_ReqOrderInsert cb, int session, CIceInputOrderField f, Ice.Current current) {
		cb.ice_response(new CIceRspInfoField(1, "order insert is not offered by this trading core"));
	}

	@Override
	public void ReqOrderAction_async(AMD_QdamIceTraderApi_ReqOrderAction cb, int session, CIceOrderActionField f, Ice.Current current) {
		cb.ice_response(new CIceRspInfoField(1, "order action is not offered by this trading core"));
	}

	@Override
	public void ReqQryInvestorAccount_async(AMD_QdamIceTraderApi_ReqQryInvestorAccount cb, int session, CIceQryInvestorAccountField q,
			Ice.Current current) throws SessionError {
		known(session);
		cb.ice_response(answer("account", q, CIceInvestorAccountField.class), ok());
	}

	@Override
	public void ReqQryOrder_async(AMD_QdamIceTraderApi_ReqQryOrder cb, int session, CIceQryOrderField q, Ice.Current current) throws SessionError {
		known(session);
		cb.ice_response(answer("order", q, CIceOrderField.class), ok());
	}

	@Override
	public void ReqQryTrade_async(AMD_QdamIceTraderApi_ReqQryTrade cb, int session, CIceQryTradeField q, Ice.Current current) throws SessionError {
		known(session);
		cb.ice_response(answer("trade", q, CIceTradeField.class), ok());
	}

	@Override
	public void ReqQryInvestor_async(AMD_QdamIceTraderApi_ReqQryInvestor cb, int session, CIceQryInvestorField q, Ice.Current current)
			throws SessionError {
		known(session);
		cb.ice_response(answer("investor", q, CIceInvestorField.class), ok());
	}

	@Override
	public void ReqQryInstrument_async(AMD_QdamIceTraderApi_ReqQryInstrument cb, int session, CIceQryInstrumentField q, Ice.Current current)
			throws SessionError {
		known(session);
		cb.ice_response(answer("instrument", q, CIceInstrumentField.class), ok());
	}

	@Override
	public void ReqQryUser_async(AMD_QdamIceTraderApi_ReqQryUser cb, int session, CIceQryUserField q, Ice.Current current) throws SessionError {
		known(session);
		cb.ice_response(answer("user", q, CIceUserField.class), ok());
	}

	@Override
	public void ReqQryExchange_async(AMD_QdamIceTraderApi_ReqQryExchange cb, int session, CIceQryExchangeField q, Ice.Current current)
			throws SessionError {
		known(session);
		cb.ice_response(answer("exchange", q, CIceExchangeField.class), ok());
	}

	@Override
	public void ReqQryUserInvestor_async(AMD_QdamIceTraderApi_ReqQryUserInvestor cb, int session, CIceQryUserInvestorField q,
			Ice.Current current) throws SessionError {
		known(session);
		cb.ice_response(answer("userInvestor", q, CIceUserInvestorField.class), ok());
	}

	@Override
	public void ReqQryInvestorPosition_async(AMD_QdamIceTraderApi_ReqQryInvestorPosition cb, int session, CIceQryInvestorPositionField q,
			Ice.Current current) throws SessionError {
		known(session);
		cb.ice_response(answer("position", q, CIceInvestorPositionField.class), ok());
	}

	@Override
	public void ReqQryInvestorFee_async(AMD_QdamIceTraderApi_ReqQryInvestorFee cb, int session, CIceQryInvestorFeeField q, Ice.Current current)
			throws SessionError {
		known(session);
		cb.ice_response(answer("fee", q, CIceInvestorFeeField.class), ok());
	}

	@Override
	public void ReqQryInvestorMargin_async(AMD_QdamIceTraderApi_ReqQryInvestorMargin cb, int session, CIceQryInvestorMarginField q,
			Ice.Current current) throws SessionError {
		known(session);
		cb.ice_response(answer("margin", q, CIceInvestorMarginField.class), ok());
	}

	@Override
	public void ReqQryInvestorRelation_async(AMD_QdamIceTraderApi_ReqQryInvestorRelation cb, int session, CIceQryInvestorRelationField q,
			Ice.Current current) throws SessionError {
		known(session);
		cb.ice_response(answer("relation", q, CIceInvestorRelationField.class), ok());
	}

	@Override
	public void ReqQryAccountRisk_async(AMD_QdamIceTraderApi_ReqQryAccountRisk cb, int session, CIceQryAccountRiskField q, Ice.Current current)
			throws SessionError {
		known(session);
		cb.ice_response(answer("accountRisk", q, CIceAccountRiskField.class), ok());
	}

	@Override
	public void ReqQryMaxVolume_async(AMD_QdamIceTraderApi_ReqQryMaxVolume cb, int session, CIceQryMaxVolumeField q, Ice.Current current)
			throws SessionError {
		known(session);
		cb.ice_response(answer("maxVolume", q, CIceMaxVolumeField.class), ok());
	}
}
