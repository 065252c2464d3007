package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

/**
 * <p>类描述：组合持仓表</p> 
 */
public class TmpRiskCombPositionDetail implements Serializable{

	/**
	 * Serialized instances are read back only when this value matches the one in the reading
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 经纪公司代码*/
	private String brokerID;
	
	/** 投资者代码*/
	private String investorID;
	
	/** 交易所代码*/
	private String exchID;
	
	/** 投机套保标志*/
	private String hedgeFlag;
	
	/** 组合合约代码*/
	private String combInstrumentID;
	
	/** 合约代码1*/
	private String instrumentID1;
	
	/** 买卖方向1*/
	private String direction1;
	
	/** 数量1*/
	private int position1;
	
	/**
	 * This is the second leg. It pairs with direction2 and position2 the way instrumentID1 pairs
	 * with direction1 and position1.
	 */
	private String instrumentID2;
	
	/** 买卖方向2*/
	private String direction2;
	
	/** 数量2*/
	private int position2;

	/**
	 * orderSysID belongs to neither leg and is the last constructor argument.
	 */
	private String orderSysID;
	
	/**
	* 获取经纪公司代码
	* @return @return brokerID
	*/
	public String getBrokerID() {
		return brokerID;
	}

	/**
	* 设置经纪公司代码
	* @param @param brokerID
	*/
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}


	/**
	* 获取投资者代码
	* @return @return investorID
	*/
	public String getInvestorID() {
		return investorID;
	}

	/**
	* 设置投资者代码
	* @param @param investorID
	*/
	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}


	/**
	* 获取交易所代码
	* @return @return exchID
	*/
	public String getExchID() {
		return exchID;
	}

	/**
	* 设置交易所代码
	* @param @param exchID
	*/
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}


	/**
	* 获取投机套保标志
	* @return @return hedgeFlag
	*/
	public String getHedgeFlag() {
		return hedgeFlag;
	}

	/**
	* 设置投机套保标志
	* @param @param hedgeFlag
	*/
	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}


	/**
	* 获取组合合约代码
	* @return @return combInstrumentID
	*/
	public String getCombInstrumentID() {
		return combInstrumentID;
	}

	/**
	* 设置组合合约代码
	* @param @param combInstrumentID
	*/
	public void setCombInstrumentID(String combInstrumentID) {
		this.combInstrumentID = combInstrumentID;
	}


	/**
	* 获取合约代码1
	* @return @return instrumentID1
	*/
	public String getInstrumentID1() {
		return instrumentID1;
	}

	/**
	* 设置合约代码1
	* @param @param instrumentID1
	*/
	public void setInstrumentID1(String instrumentID1) {
		this.instrumentID1 = instrumentID1;
	}


	/**
	* 获取买卖方向1
	* @return @return direction1
	*/
	public String getDirection1() {
		return direction1;
	}

	/**
	* 设置买卖方向1
	* @param @param direction1
	*/
	public void setDirection1(String direction1) {
		this.direction1 = direction1;
	}


	/**
	* 获取数量1
	* @return @return position1
	*/
	public int getPosition1() {
		// position1 is an int, so a total built by adding many rows can pass 2147483647 and wrap
		// to a negative number.
		return position1;
	}

	/**
	* 设置数量1
	* @param @param position1
	*/
	public void setPosition1(int position1) {
		this.position1 = position1;
	}


	/**
	* 获取instrumentID2
	* @return @return instrumentID2
	*/
	public String getInstrumentID2() {
		return instrumentID2;
	}

	/**
	* 设置instrumentID2
	* @param @param instrumentID2
	*/
	public void setInstrumentID2(String instrumentID2) {
		this.instrumentID2 = instrumentID2;
	}


	/**
	* 获取买卖方向2
	* @return @return direction2
	*/
	public String getDirection2() {
		return direction2;
	}

	/**
	* 设置买卖方向2
	* @param @param direction2
	*/
	public void setDirection2(String direction2) {
		this.direction2 = direction2;
	}


	/**
	* 获取数量2
	* @return @return position2
	*/
	public int getPosition2() {
		return position2;
	}

	/**
	* 设置数量2
	* @param @param position2
	*/
	public void setPosition2(int position2) {
		this.position2 = position2;
	}


	/**
	* 获取orderSysID
	* @return @return orderSysID
	*/
	public String getOrderSysID() {
		return orderSysID;
	}

	/**
	* 设置orderSysID
	* @param @param orderSysID
	*/
	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}


	/**
	 * Every String starts null and both quantities start at 0, so an unset quantity cannot be told
	 * apart from a real zero. Each leg must be filled through the setters.
	 */
	public TmpRiskCombPositionDetail() {
		super();
	}

	/**
	 * 构造函数
	 * @param brokerID
	 * @param investorID
	 * @param exchID
	 * @param hedgeFlag
	 * @param combInstrumentID
	 * @param instrumentID1
	 * @param direction1
	 * @param position1
	 * @param instrumentID2
	 * @param direction2
	 * @param position2
	 * @param orderSysID
	 */
	public TmpRiskCombPositionDetail(String brokerID, String investorID, String exchID, String hedgeFlag,
			String combInstrumentID, String instrumentID1, String direction1, int position1, String instrumentID2,
			String direction2, int position2, String orderSysID) {
		// Values are stored as given. Nothing checks that the two legs differ, that the quantities
		// are positive, or that combInstrumentID matches the legs.
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.exchID = exchID;
		this.hedgeFlag = hedgeFlag;
		this.combInstrumentID = combInstrumentID;
		this.instrumentID1 = instrumentID1;
		this.direction1 = direction1;
		this.position1 = position1;
		this.instrumentID2 = instrumentID2;
		this.direction2 = direction2;
		this.position2 = position2;
		this.orderSysID = orderSysID;
	}

	


}
