/*
 * Feeds the risk topology from the source chosen by the constructor's kind. The RTN kind emits one
 * queued entity per nextTuple call and goes on to the timed poll only when the queue yields
 * nothing. Every kind polls its services at most once per pollMillis, and those services emit
 * through the collector that open stores, so open must run before nextTuple.
 */
package com.obverex.orgClear.storm;

import com.dev.framework.core.util.ApplicationUtils;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskRtnMarketReceiveService;
import com.obverex.orgClear.service.RiskDmsRightDetailService;
import com.obverex.orgClear.service.RiskStromDataService;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.tuple.Values;

/**
 * RTN: hands on the entities of QueueService.rtnDataqueue as (BrokerID, InvestorID, json); when the queue is
 * empty, every RiskStorm.pollSeconds it queues the cached market data and emits the fund nets of changed
 * parameters. PARAM and DMS poll the changed index parameters and direct rights (4 fields with the template).
 */
public class RiskSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(RiskSpout.class);
	/**
	 * Any kind other than RTN or PARAM runs the DMS branch in nextTuple and declares the IDX
	 * fields.
	 */
	static final int RTN = 0, PARAM = 1, DMS = 2;

	private final int kind;
	private transient SpoutOutputCollector collector;
	/**
	 * Starts at 0, so the first call that reaches the timer check polls at once.
	 */
	private transient long nextPoll;
	private transient long pollMillis;

	public RiskSpout(int kind) {
		this.kind = kind;
	}

	@Override
	public void open(Map<String, Object> conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		// The 1000L makes the product a long; with no setting, the default 5 gives 5000 ms, and a
		// non-numeric setting throws from seconds.
		this.pollMillis = RiskStormTopology.seconds("RiskStorm.pollSeconds", 5) * 1000L;
		GlobalRiskObj.initApp();
	}

	@Override
	public void nextTuple() {
		if (kind == RTN) {
			CQdpFtdcFieldEntity<?> e = (CQdpFtdcFieldEntity<?>) QueueService.rtnDataqueue.poll();
			if (e != null) {
				// Emitted without a message id, so Storm neither tracks nor replays the tuple; the
				// return lets a busy queue hold off the poll.
				collector.emit(new Values(e.BrokerID, e.InvestorID, GlobalRiskObj.gson.toJson(e)));
				return;
			}
		}
		if (System.currentTimeMillis() < nextPoll) {
			return;
		}
		// Set before the calls, so a poll that throws still waits a full interval; with 5000 ms, a
		// poll at 1000 blocks polling until 6000.
		nextPoll = System.currentTimeMillis() + pollMillis;
		try {
			RiskStromDataService data = ApplicationUtils.getService(RiskStromDataService.class);
			if (kind == RTN) {
				ApplicationUtils.getService(RiskRtnMarketReceiveService.class).stormCollectorEmit(collector, null);
				data.transferOldRiskParamToNewParam(collector);
			} else if (kind == PARAM) {
				data.chkRiskFuntnetParamIsNewParam(collector);
				data.getFundOthersInCome(collector);
				data.getTmpRiskDayStopLossEntity(collector);
				data.getTmpRiskPortfolioIndex(collector);
				data.chkRiskMrktPosiParamIsNewParam(collector);
			} else {
				ApplicationUtils.getService(RiskDmsRightDetailService.class).chkRiskDmsRightDetailIsNewParam(collector);
			}
		} catch (Exception ex) {
			logger.error("risk spout poll " + kind, ex);
		}
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		// RTN emits three values, matching BASE; the other kinds declare the four IDX fields, and
		// the topology groups them on BrokerID and FundProductID.
		declarer.declare(kind == RTN ? RiskStormTopology.BASE : RiskStormTopology.IDX);
	}
}
