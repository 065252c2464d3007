package com.obverex.orgClear.storm;

import com.dev.framework.core.configure.SystemConfigProperties;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.util.Constants;

import java.util.HashMap;
import java.util.Map;

import org.apache.storm.Config;
import org.apache.storm.LocalCluster;
import org.apache.storm.topology.TopologyBuilder;
import org.apache.storm.tuple.Fields;

/**
 * The risk engine's Storm topology, one worker in this JVM: the spouts hand on the queued trade, order, money and
 * market entities and the changed risk parameters; the bolts call the risk services stage by stage (base capital,
 * fund net, indexes, actions and saves), grouped by the first two fields the services emit.
 */
public class RiskStormTopology {
	static final Fields BASE = new Fields("BrokerID", "InvestorID", "entity");
	static final Fields NET = new Fields("BrokerID", "FundProductID", "entity");
	static final Fields IDX = new Fields("BrokerID", "FundProductID", "tplId", "entity");
	private static final Fields INVESTOR = new Fields("BrokerID", "InvestorID");
	private static final Fields FUND = new Fields("BrokerID", "FundProductID");

	/** Classes of object, object2, object3 by entity type, as the services put them in. */
	private static final Map<String, Class<?>[]> SLOTS = new HashMap<String, Class<?>[]>();
	static {
		SLOTS.put(Constants.RTN_TRADE, new Class<?>[] { CIceTradeField.class });
		SLOTS.put(Constants.RTN_ORDER, new Class<?>[] { CIceOrderField.class });
		SLOTS.put(Constants.RTN_MONEYIO, new Class<?>[] { CIceInvestorAccountDepositNtfField.class });
		SLOTS.put(Constants.RTN_MARKET, new Class<?>[] { MarketDataSnapshot.class });
		SLOTS.put(Constants.CACHE_CAPITAL_TRADE, new Class<?>[] { RedisAccountCapital.class, RedisInvestorPosition.class, CIceTradeField.class });
		SLOTS.put(Constants.CACHE_CAPITAL_ORDER, new Class<?>[] { RedisAccountCapital.class });
		SLOTS.put(Constants.CACHE_CAPITAL_MONEYIO, new Class<?>[] { RedisAccountCapital.class });
		SLOTS.put(Constants.CACHE_CAPITAL_MARKET, new Class<?>[] { RedisAccountCapital.class, RedisInvestorPosition.class });
		SLOTS.put(Constants.CACHE_CAPITAL_RISKPARAM, new Class<?>[] { RedisAccountCapital.class, RedisInvestorPosition.class });
		SLOTS.put(Constants.CACHE_FUNDNET, new Class<?>[] { RedisFundProductNet.class });
	}

	public static LocalCluster submit() throws Exception {
		TopologyBuilder b = new TopologyBuilder();
		b.setSpout("rtnSpout", new RiskSpout(RiskSpout.RTN));
		b.setSpout("paramSpout", new RiskSpout(RiskSpout.PARAM));
		b.setSpout("dmsSpout", new RiskSpout(RiskSpout.DMS));
		b.setBolt("baseBolt", new RiskBolt(RiskBolt.BASE)).fieldsGrouping("rtnSpout", INVESTOR);
		b.setBolt("fundNetBolt", new RiskBolt(RiskBolt.FUNDNET)).fieldsGrouping("baseBolt", INVESTOR);
		b.setBolt("idxBolt", new RiskBolt(RiskBolt.IDX)).fieldsGrouping("fundNetBolt", FUND).fieldsGrouping("paramSpout", FUND);
		b.setBolt("actionBolt", new RiskBolt(RiskBolt.ACTION)).fieldsGrouping("idxBolt", FUND).fieldsGrouping("dmsSpout", FUND);
		Config conf = new Config();
		conf.setDebug(QueueService.isDebug);
		conf.setNumWorkers(1);
		LocalCluster cluster = new LocalCluster();
		cluster.submitTopology("riskStorm", conf, b.createTopology());
		return cluster;
	}

	/** Reads an entity back from its tuple JSON, each payload as the class its type carries (null for other types). */
	@SuppressWarnings("unchecked")
	static CQdpFtdcFieldEntity<Object> entity(String json) {
		JsonObject o = new JsonParser().parse(json).getAsJsonObject();
		CQdpFtdcFieldEntity<Object> e = GlobalRiskObj.gson.fromJson(o, CQdpFtdcFieldEntity.class);
		Class<?>[] c = SLOTS.get(e.type);
		e.object = slot(o.get("object"), c, 0);
		e.object2 = slot(o.get("object2"), c, 1);
		e.object3 = slot(o.get("object3"), c, 2);
		return e;
	}

	private static Object slot(JsonElement el, Class<?>[] c, int i) {
		return el == null || el.isJsonNull() || c == null || c.length <= i ? null : GlobalRiskObj.gson.fromJson(el, c[i]);
	}

	/** A whole number of seconds from the settings, or the given default. */
	public static int seconds(String key, int dflt) {
		String v = SystemConfigProperties.getProperty(key);
		return v == null || v.trim().isEmpty() ? dflt : Integer.parseInt(v.trim());
	}
}
