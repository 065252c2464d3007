/*
 * Starts, keeps alive and stops the engine's Ice side from static state. start builds one
 * communicator and one single-thread scheduler, then, depending on the two switches, publishes the
 * pre-risk servant with a periodic save, schedules the trading-core heart beat whose first run
 * connects, or both. The heart beat, connect and the status rows share GlobalRiskObj's connection
 * fields, while the servant, the SPI, rtnMarket and the saves share MemDataStruct's tables under
 * PRE_RISK_LOCK. stop tears the scheduler and communicator down.
 */
package com.obverex.orgClear.ice;

import com.dev.framework.core.configure.SystemConfigProperties;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderApiPrxHelper;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderSpiPrxHelper;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.realrisk.RealRiskInitsDataService;
import com.obverex.orgClear.service.realrisk.RealRiskRtnDataService;
import com.obverex.orgClear.service.realrisk.RiskUtilCommDataService;
import com.obverex.orgClear.storm.RiskStormTopology;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The risk engine's Ice links. With RiskIceService.isStart: client of the trading core's QdamIceTraderApi at
 * RiskIce.trader.proxy, logging in every RiskBrokerUser row (IceLogin.groupId) with the SPI callback object on the
 * same connection, and a heart beat every RiskIce.heartbeat.seconds that logs in again after a loss. With
 * RiskStorm.isStartBeforeRisk: the pre-risk memory data and the QdamIcePreRiskApi servant at
 * RiskIce.prerisk.endpoints, whose lock holder (PreRisk.deployModel) saves the pre-risk tables every
 * RiskStorm.saveSeconds.
 */
public class RiskIceService {
	private static final Log logger = LogFactory.getLog(RiskIceService.class);
	/** PreRiskCalcService keeps its state in plain maps: the servant, the SPI and the saves take turns. */
	static final Object PRE_RISK_LOCK = new Object();
	/**
	 * Set once the servant is active; rtnMarket and the SPI read it without the lock to decide
	 * whether to do any pre-risk work.
	 */
	static volatile boolean preRiskStarted;
	private static Ice.Communicator communicator;
	private static ScheduledExecutorService timer;

	public static synchronized void start() {
		boolean trader = Boolean.TRUE.toString().equals(QueueService.isStartIce);
		if (!trader && !MemDataStruct.StartBeforeRisk) {
			return;
		}
		communicator = Ice.Util.initialize();
		// One thread runs both the save and the heart beat, so they never overlap, and a slow
		// connect delays the next save.
		timer = Executors.newScheduledThreadPool(1);
		if (MemDataStruct.StartBeforeRisk) {
			// Memory tables are loaded before the adapter is activated, so no request reaches the
			// servant before its data exist.
			ApplicationUtils.getService(RealRiskInitsDataService.class).initsAllMemoData();
			Ice.ObjectAdapter adapter = communicator.createObjectAdapterWithEndpoints("QdamIcePreRisk",
					SystemConfigProperties.getProperty("RiskIce.prerisk.endpoints"));
			adapter.add(new PreRiskServant(), Ice.Util.stringToIdentity("QdamIcePreRiskApi"));
			adapter.activate();
			preRiskStarted = true;
			int save = RiskStormTopology.seconds("RiskStorm.saveSeconds", 10);
			// The first save waits a full period; with 10 seconds it runs 10 s after start and
			// then 10 s after each save ends.
			timer.scheduleWithFixedDelay(RiskIceService::savePreRisk, save, save, TimeUnit.SECONDS);
		}
		if (trader) {
			int beat = RiskStormTopology.seconds("RiskIce.heartbeat.seconds", 10);
			// Cleared here so the first beat, run at once with delay 0, logs in.
			GlobalRiskObj.iceIsConnect = false;
			timer.scheduleWithFixedDelay(RiskIceService::heartBeat, 0, beat, TimeUnit.SECONDS);
		}
	}

	public static synchronized void stop() {
		if (timer != null) {
			timer.shutdownNow();
		}
		if (communicator != null) {
			communicator.destroy();
		}
	}

	/** Proxy, SPI object on the same connection, and ReqUserLogin of each RiskBrokerUser row. */
	private static void connect() throws Exception {
		GlobalRiskObj.prx = communicator.stringToProxy(SystemConfigProperties.getProperty("RiskIce.trader.proxy"));
		// checkedCast asks the remote object for its type, so an unreachable core throws here and
		// heartBeat retries on its next run.
		GlobalRiskObj.sender = QdamIceTraderApiPrxHelper.checkedCast(GlobalRiskObj.prx);
		// The callback adapter and its random identity are made once and kept for every later
		// reconnect; the adapter has no endpoints of its own, and setAdapter below lets the core
		// call the SPI back over the outgoing connection.
		if (GlobalRiskObj.adapter == null) {
			GlobalRiskObj.adapter = communicator.createObjectAdapter("");
			GlobalRiskObj.identity = new Ice.Identity(UUID.randomUUID().toString(), "RiskStorm");
			GlobalRiskObj.adapter.add(new RiskTraderSpi(), GlobalRiskObj.identity);
			GlobalRiskObj.adapter.activate();
			GlobalRiskObj.receiver = QdamIceTraderSpiPrxHelper.uncheckedCast(GlobalRiskObj.adapter.createProxy(GlobalRiskObj.identity));
		}
		GlobalRiskObj.connection = GlobalRiskObj.sender.ice_getConnection();
		// Repeated on every connect because a reconnect may open a new connection that does not
		// yet carry the adapter.
		GlobalRiskObj.connection.setAdapter(GlobalRiskObj.adapter);
		GlobalRiskObj.SessionID = new int[GlobalRiskObj.ice_userid.length];
		// ice_brokerID and ice_userpwd are indexed alongside ice_userid, so they must be at least
		// as long; request ids run 1, 2, ... in array order.
		for (int i = 0; i < GlobalRiskObj.ice_userid.length; i++) {
			CIceUserLoginField login = new CIceUserLoginField();
			login.BrokerID = GlobalRiskObj.ice_brokerID[i];
			login.UserID = GlobalRiskObj.ice_userid[i];
			login.Password = GlobalRiskObj.ice_userpwd[i];
			login.TradingDay = QueueService.tradingday;
			CIceUserLoginFieldHolder rsp = new CIceUserLoginFieldHolder();
			CIceRspInfoFieldHolder info = new CIceRspInfoFieldHolder();
			Ice.IntHolder session = new Ice.IntHolder();
			GlobalRiskObj.sender.ReqUserLogin(login, GlobalRiskObj.identity, i + 1, rsp, info, session);
			// A missing info is taken as success; a refused login throws and leaves iceIsConnect
			// false, so the next beat logs every user in again from the first.
			if (info.value != null && info.value.ErrorID != 0) {
				throw new IllegalStateException("login " + login.BrokerID + "/" + login.UserID + ": " + info.value.ErrorMsg);
			}
			GlobalRiskObj.SessionID[i] = session.value;
			logger.info("trading core login " + login.BrokerID + "/" + login.UserID + " session " + session.value
					+ " trading day " + (rsp.value == null ? "" : rsp.value.TradingDay));
		}
		// Set only after all logins succeed, so a partial login is never treated as connected.
		GlobalRiskObj.iceIsConnect = true;
		iceStatus("Ice connected: " + SystemConfigProperties.getProperty("RiskIce.trader.proxy"), "0");
	}

	private static void heartBeat() {
		// Every exception is caught because a task that throws out of scheduleWithFixedDelay is
		// not run again.
		try {
			if (!GlobalRiskObj.iceIsConnect) {
				connect();
			}
			for (int session : GlobalRiskObj.SessionID) {
				if (!GlobalRiskObj.sender.HeartBeat(session)) {
					throw new IllegalStateException("session " + session + " is no longer known");
				}
			}
		} catch (Exception e) {
			logger.error("trading core link: " + e);
			// Only the change from connected to lost writes a status row; further failures while
			// disconnected are only logged, and connect writes the "0" row once it succeeds again.
			if (GlobalRiskObj.iceIsConnect) {
				GlobalRiskObj.iceIsConnect = false;
				iceStatus("Ice disconnected: " + e, "3");
			}
		}
	}

	/** The link's state as a warning row; a failed write does not touch the link. */
	private static void iceStatus(String info, String action) {
		try {
			ApplicationUtils.getService(RiskStromDataService.class).saveIceConnectInfo(DateUtils.currentDatetime(), info, action, "0", "", "save");
		} catch (Exception e) {
			logger.error("ice status row: " + e);
		}
	}

	/**
	 * The trading core's tick of exch#instr (riskstorm.cache.marketdata, which the Redis engine reads) into the pre-risk
	 * market table as the start's load puts a snapshot there; when its price moved, every pre-risk account is revalued.
	 */
	public static void rtnMarket(String key) {
		// The cache read stays outside the lock so the servant and SPI are not held up by it;
		// before the servant starts, or with no cached tick, nothing happens.
		String tick = preRiskStarted ? ApplicationUtils.getService(FrameworkCacheService.class).get(Constants.CACHE_MD_PREFIX + key) : null;
		if (tick == null) {
			return;
		}
		RiskUtilCommDataService util = ApplicationUtils.getService(RiskUtilCommDataService.class);
		RealRiskRtnDataService rtn = ApplicationUtils.getService(RealRiskRtnDataService.class);
		synchronized (PRE_RISK_LOCK) {
			RealRiskMarketData market = MemDataStruct.marketdataTable.get(key);
			RiskInstrument instr = MemDataStruct.instrumentTable.get(key);
			// A tick for an instrument the pre-risk load did not put in both tables is dropped.
			if (market == null || instr == null) {
				return;
			}
			double last = market.getLastPrice(), preSettle = market.getPreSettlementPrice();
			util.copyProperties(GlobalRiskObj.gson.fromJson(tick, MarketDataSnapshot.class), market);
			// Set after the copy so the instrument's own values are what remains in the market
			// row.
			market.setProductID(instr.getProductID());
			market.setProductClass(instr.getProductClass());
			market.setInstrumentName(instr.getInstrumentName());
			market.setFustrus(util.isFutures(instr.getProductClass()));
			// Exact double comparison: last 3500.0 to 3500.0 with an unchanged pre-settlement
			// skips revaluation, while 3500.0 to 3502.0 revalues every account in
			// accountCapitalTable.
			if (last != market.getLastPrice() || preSettle != market.getPreSettlementPrice()) {
				for (RealRiskAccountCapital capt : MemDataStruct.accountCapitalTable.values()) {
					rtn.calcRiskBaseOfrtnMarket(null, capt.getBrokerID(), capt.getInvestorID(), capt);
				}
			}
		}
	}

	private static void savePreRisk() {
		if (!GlobalRiskObj.bgLockMutex) {
			return;
		}
		RiskUtilCommDataService util = ApplicationUtils.getService(RiskUtilCommDataService.class);
		try {
			// All five tables are written under one lock hold, so no order or trade is applied
			// between them; if one save throws, the rest of that round is skipped and the next run
			// tries all five again.
			synchronized (PRE_RISK_LOCK) {
				util.saveInputOrderDtlToDB();
				util.saveOrderDtlToDB();
				util.saveTradeDtlToDB();
				util.saveInverstorPositionToDb();
				util.saveInverstorAccCapitalToDb();
			}
		} catch (Exception e) {
			logger.error("pre-risk save", e);
		}
	}
}
