/*
 * Routes every tuple to the calculation services for the stage fixed at construction, and passes
 * fund nets through the first two stages unchanged. For the first three stages, execute parses the
 * entity from the tuple's last field and calc picks a service by entity type and template. The
 * action stage uses four plain string fields and also receives timer ticks that trigger the
 * periodic saves. Services are fetched from the application context on each use, and any exception
 * is logged without stopping the bolt.
 */
package com.obverex.orgClear.storm;

import com.dev.framework.core.util.ApplicationUtils;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskActionCalcService;
import com.obverex.orgClear.iceApi.RiskDayMaxDrawdowStopLossService;
import com.obverex.orgClear.iceApi.RiskFundProductCalcRateService;
import com.obverex.orgClear.iceApi.RiskFundProductCalcService;
import com.obverex.orgClear.iceApi.RiskMarketPositionRatioService;
import com.obverex.orgClear.iceApi.RiskPortfolioIndexCalService;
import com.obverex.orgClear.iceApi.RiskRtnDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.Constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.Config;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Tuple;
import org.apache.storm.utils.TupleUtils;

/**
 * One stage of the risk topology. BASE: trade, order, money and market entities to account capital; FUNDNET:
 * capital to fund net; IDX: fund net and changed parameters to the index results of each template; ACTION: index
 * results to rights and warnings, and every RiskStorm.saveSeconds the save of rights, fund nets, index results, orders, trades,
 * positions and capital to the database. Fund nets emitted by the RTN spout pass BASE and FUNDNET unchanged.
 */
public class RiskBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(RiskBolt.class);
	/**
	 * Stage codes: the constructor value selects the branch taken in execute, calc and
	 * declareOutputFields.
	 */
	static final int BASE = 0, FUNDNET = 1, IDX = 2, ACTION = 3;

	private final int stage;

	public RiskBolt(int stage) {
		this.stage = stage;
	}

	@Override
	public Map<String, Object> getComponentConfiguration() {
		Map<String, Object> conf = new HashMap<String, Object>();
		if (stage == ACTION) {
			// Only the action stage asks Storm for tick tuples, at the interval read from
			// RiskStorm.saveSeconds with 10 as the fallback passed in.
			conf.put(Config.TOPOLOGY_TICK_TUPLE_FREQ_SECS, RiskStormTopology.seconds("RiskStorm.saveSeconds", 10));
		}
		return conf;
	}

	@Override
	public void execute(Tuple t, BasicOutputCollector c) {
		try {
			if (stage == ACTION) {
				action(t, c);
			} else {
				calc(t, c, RiskStormTopology.entity(t.getString(t.size() - 1)));
			}
		} catch (Exception ex) {
			// Because the exception is swallowed, BaseBasicBolt acks the tuple when execute
			// returns, so a failing tuple is logged and not replayed.
			logger.error("risk bolt " + stage + ": " + t, ex);
		}
	}

	private void calc(Tuple t, BasicOutputCollector c, CQdpFtdcFieldEntity<Object> e) throws Exception {
		// Field layout: broker, key, an optional template, then the entity JSON last; a four-field
		// tuple yields tpl from field 2, and a three-field tuple gets tpl "".
		String b = t.getString(0), k = t.getString(1), tpl = t.size() > 3 ? t.getString(2) : "";
		boolean fundNet = Constants.CACHE_FUNDNET.equals(e.type);
		if (stage == BASE) {
			RiskRtnDataService rtn = bean(RiskRtnDataService.class);
			if (Constants.RTN_TRADE.equals(e.type)) {
				rtn.calcRiskBaseOfrtnTrade(c, b, k, e);
			} else if (Constants.RTN_ORDER.equals(e.type)) {
				rtn.calcRiskBaseOfrtnOrder(c, b, k, e);
			} else if (Constants.RTN_MONEYIO.equals(e.type)) {
				rtn.calcRiskBaseOfrtnMoneyIO(c, b, k, e);
			} else if (Constants.RTN_MARKET.equals(e.type)) {
				rtn.calcRiskBaseOfrtnMarket(c, b, k, e);
			} else if (fundNet) {
				c.emit(t.getValues());
			}
		} else if (stage == FUNDNET) {
			if (fundNet) {
				c.emit(t.getValues());
			} else if (e.object instanceof RedisAccountCapital) {
				bean(RiskFundProductCalcService.class).calcRiskFundNet(c, b, k, e.ExchangeID, e.ProductID, e.InstrumentID, e);
			}
		} else if (Constants.CACHE_CAPITAL_RISKPARAM.equals(e.type) && Constants.CN_MRKTPOSITPLIDS.contains("," + tpl + ",")) {
			bean(RiskMarketPositionRatioService.class).calcRiskMarketPositionRatio(c, b, k, e.ExchangeID, e.ProductID, e.InstrumentID, e, tpl);
		} else if (fundNet) {
			RedisFundProductNet net = (RedisFundProductNet) e.object;
			// The day stop-loss template and "12" have their own services below, so they are not
			// rate templates.
			if (!Constants.CN_DAYSTOPLOSSTPLID.equals(tpl) && !"12".equals(tpl)) {
				// a fund net is rated template by template: results, warnings and their release are kept per template
				for (String id : "".equals(tpl) ? rateTemplates(b, k) : Collections.singleton(tpl)) {
					bean(RiskFundProductCalcRateService.class).calcRiskFundProductMrgnRate(c, b, k, e.ExchangeID, e.ProductID, e.InstrumentID, e, id);
				}
			}
			// An empty tpl runs rating, stop-loss and portfolio index together, while a named
			// template runs only its own calculation.
			if ("".equals(tpl) || Constants.CN_DAYSTOPLOSSTPLID.equals(tpl)) {
				bean(RiskDayMaxDrawdowStopLossService.class).calcRiskDayMaxDrawdowStopLoss(c, b, k, net.getMaxfundNetValue(), net.getFundNetValue(), e);
			}
			if ("".equals(tpl) || "12".equals(tpl)) {
				bean(RiskPortfolioIndexCalService.class).calcRiskPortfolioIndex(c, b, k, e);
			}
		}
	}

	private void action(Tuple t, BasicOutputCollector c) {
		RiskActionCalcService action = bean(RiskActionCalcService.class);
		// A tick carries no data fields, so it only triggers the saves and returns before the four
		// fields are read.
		if (TupleUtils.isTick(t)) {
			UtilGetRedisDataService util = bean(UtilGetRedisDataService.class);
			action.SaveRiskActionDetailToDB();
			bean(RiskFundProductCalcRateService.class).calcRiskFundProductMrgnRateSaveAll();
			util.saveOrderDtlToDB();
			util.saveTradeDtlToDB();
			util.saveInverstorPositionToDb();
			util.saveInverstorAccCapitalToDb();
			return;
		}
		// Action tuples are broker, fund, template and the index result JSON, in that order.
		String b = t.getString(0), f = t.getString(1), tpl = t.getString(2), json = t.getString(3);
		action.RiskActionCalc(c, b, f, tpl, json);
		action.SaveRiskActionSendMsg(b, f, tpl, json);
		// Only results arriving from idxBolt are saved as rate results, after the JSON is parsed
		// into a CGroupObjectEntity.
		if ("idxBolt".equals(t.getSourceComponent())) {
			bean(RiskFundProductCalcRateService.class).calcRiskFundProductMrgnRateSave(c, b, f,
					GlobalRiskObj.gson.fromJson(json, CGroupObjectEntity.class), tpl);
		}
	}

	/** The templates of the fund's indexes the rate service computes, or "" (all) when it has none. */
	private static Set<String> rateTemplates(String brokerId, String fundId) {
		// A TreeSet drops duplicate index ids and sorts them, so each template is rated once and
		// in a fixed order.
		Set<String> ids = new TreeSet<String>();
		for (TmpRiskFundProductIdx idx : bean(UtilGetRedisDataService.class).getRiskFundProductIdxByFundId(brokerId, fundId, "RiskFundNetCalRateBolt").values()) {
			ids.add(idx.getIdxID());
		}
		// With no indexes found, the single "" entry still drives one rate call, with an empty
		// template.
		return ids.isEmpty() ? Collections.singleton("") : ids;
	}

	private static <T> T bean(Class<T> type) {
		// Services are looked up on each call, so the bolt keeps no service references in its
		// fields.
		return ApplicationUtils.getService(type);
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		if (stage == BASE) {
			declarer.declare(RiskStormTopology.BASE);
		} else if (stage == FUNDNET) {
			declarer.declare(RiskStormTopology.NET);
		} else if (stage == IDX) {
			declarer.declare(RiskStormTopology.IDX);
		}
	}
}
