/*
 * Extends the parent trade record with one int field and a constructor that fills the identifying
 * fields.
 */
package com.obverex.orgClear.entity.riskstorm;

/**
 * 自成交检查用的成交记录（缓存在redis中）：成交字段取自RedisInvestorTradeField，另加回报序号seq。
 * Not an entity itself; only kept as JSON in the cache.
 */
public class RedisInvestorSelfTradeField extends RedisInvestorTradeField {

	private static final long serialVersionUID = 1L;

	private int seq; // 回报序号

	/**
	 * Sets eight inherited fields through the parent's setters and then sets seq. Every other
	 * inherited field keeps whatever the parent's no-argument constructor leaves.
	 */
	public RedisInvestorSelfTradeField(String brokerID, String investorID, String exchangeID, String tradeID,
			String orderSysID, String instrumentID, String direction, String offsetFlag, int seq) {
		setBrokerID(brokerID);
		setInvestorID(investorID);
		setExchangeID(exchangeID);
		setTradeID(tradeID);
		setOrderSysID(orderSysID);
		setInstrumentID(instrumentID);
		setDirection(direction);
		setOffsetFlag(offsetFlag);
		this.seq = seq;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}
}
