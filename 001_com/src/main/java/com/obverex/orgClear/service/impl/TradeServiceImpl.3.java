package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.feeset.ProductFeeSet;
import com.obverex.orgClear.entity.his.HisOTCTrade;
import com.obverex.orgClear.entity.sync.OperOTCTrade;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.OTCTradeRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.ProductFeeSetService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.util.GeneralSerialUtil;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("tradeService")
public class TradeServiceImpl implements TradeService {
	@Inject
	TradeRepository tradeRepository;

	@Inject
	OTCTradeRepository otcTradeRepository;

	@Inject
	InstrumentRepository instrumentRepository;
	@Inject
	ProductRepository productRepository;

	@Inject
	ProductFeeSetService productFeeSetService;

	private FrameworkSession session;

	private static Log logger = LogFactory.getLog(TraderServiceImpl.class);

	public List<Trade> findTradeBySubCap(Trade trade) {
		String strQueryDate = trade.getTradeDate();
		String startDate = "";
		String endDate = "";
		if (StringUtils.isNotBlank(strQueryDate)) {
			// A non-blank tradeDate must hold "start#end", since index 1 is read. A blank value
			// leaves both bounds empty, and convertToNull turns them into null query arguments.
			startDate = strQueryDate.split("#")[0];
			endDate = strQueryDate.split("#")[1];
		}

		String instClientID = (String) session.getAttribute("instClientID");

		List<Trade> result = new ArrayList<Trade>();
		List<Trade> resultTem = new ArrayList<Trade>();

		List<OTCTrade> temOTCList = new ArrayList<OTCTrade>();

		// Times are compared as strings, so a start that sorts after the end picks the
		// reverse-time queries for both tables. Both times must be non-null here.
		if(trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0){
			resultTem = tradeRepository
				.findTradeBySubCapReverseTime(
						PsUtil.convertToNull(startDate),
						PsUtil.convertToNull(endDate),
						PsUtil.convertToNull(trade.getExchangeId()),
						PsUtil.convertToNull(trade.getInnerAccountID()),
						PsUtil.convertToNull(trade.getTraderID()),
						PsUtil.convertToNull(trade.getProductID()),
						PsUtil.convertToNull(trade.getInstrumentId()),
						PsUtil.convertToNull(trade.getDirection()),
						PsUtil.convertToNull(trade.getOffsetFlag()),
						trade.getOriginTradeID(),
						PsUtil.convertToNull(instClientID),
						PsUtil.convertToNull(trade.getStrategyID()),
						PsUtil.convertToNull(trade.getStrategyBatch()),
						PsUtil.convertToNull(trade.getTradeSrc()),
						PsUtil.convertToNull(trade.getStartTradeingTime()),
						PsUtil.convertToNull(trade.getEndTradeingTime())
		);
		
	    temOTCList = otcTradeRepository.findOtcTradeBySubCapPkReverseTime(
				PsUtil.convertToNull(startDate),
				PsUtil.convertToNull(endDate),
				PsUtil.convertToNull(trade.getExchangeId()),
				PsUtil.convertToNull(trade.getInnerAccountID()),
				PsUtil.convertToNull(trade.getTraderID()),
				PsUtil.convertToNull(trade.getProductID()),
				PsUtil.convertToNull(trade.getInstrumentId()),
				PsUtil.convertToNull(trade.getDirection()),
				PsUtil.convertToNull(trade.getOffsetFlag()),
				trade.getOriginTradeID(),
				PsUtil.convertToNull(instClientID),
				PsUtil.convertToNull(trade.getStrategyID()),
				PsUtil.convertToNull(trade.getStrategyBatch()),
				PsUtil.convertToNull(trade.getTradeSrc()),
				PsUtil.convertToNull(trade.getStartTradeingTime()),
				PsUtil.convertToNull(trade.getEndTradeingTime())
      );
		}else{
			resultTem = tradeRepository
				.findTradeBySubCap(
						PsUtil.convertToNull(startDate),
						PsUtil.convertToNull(endDate),
						PsUtil.convertToNull(trade.getExchangeId()),
						PsUtil.convertToNull(trade.getInnerAccountID()),
						PsUtil.convertToNull(trade.getTraderID()),
						PsUtil.convertToNull(trade.getProductID()),
						PsUtil.convertToNull(trade.getInstrumentId()),
						PsUtil.convertToNull(trade.getDirection()),
						PsUtil.convertToNull(trade.getOffsetFlag()),
						trade.getOriginTradeID(), 
						PsUtil.convertToNull(instClientID),
						PsUtil.convertToNull(trade.getStrategyID()),
						PsUtil.convertToNull(trade.getStrategyBatch()),
						PsUtil.convertToNull(trade.getTradeSrc()),
						PsUtil.convertToNull(trade.getStartTradeingTime()),
						PsUtil.convertToNull(trade.getEndTradeingTime())
				);
			
			temOTCList = otcTradeRepository.findOtcTradeBySubCapPk(
					PsUtil.convertToNull(startDate),
					PsUtil.convertToNull(endDate),
					PsUtil.convertToNull(trade.getExchangeId()),
					PsUtil.convertToNull(trade.getInnerAccountID()),
					PsUtil.convertToNull(trade.getTraderID()),
					PsUtil.convertToNull(trade.getProductID()),
					PsUtil.convertToNull(trade.getInstrumentId()),
					PsUtil.convertToNull(trade.getDirection()),
					PsUtil.convertToNull(trade.getOffsetFlag()),
					trade.getOriginTradeID(),
					PsUtil.convertToNull(instClientID),
					PsUtil.convertToNull(trade.getStrategyID()),
					PsUtil.convertToNull(trade.getStrategyBatch()),
					PsUtil.convertToNull(trade.getTradeSrc()),
					PsUtil.convertToNull(trade.getStartTradeingTime()),
					PsUtil.convertToNull(trade.getEndTradeingTime()) );
		}
		String settleDate = getSysDate();
		for (Trade tradeResult : resultTem) {

			// Rows with a null source or source "3" are never flagged; other sources get error
			// code 0 and a one-space message. Only those whose trade date equals the system date
			// are marked true, and any other date keeps the value the entity already had.
			if (tradeResult.getTradeSrc() != null
					&& !tradeResult.getTradeSrc().equals("3")) {
				tradeResult.setErrorCode(BigDecimal.ZERO);
				tradeResult.setErrorMsg(" ");
				if (settleDate == null) {
					tradeResult.setIsOtcTrade(false);

				} else if (settleDate.compareTo(tradeResult.getTradeDate()) == 0) {
					tradeResult.setIsOtcTrade(true);

				}
			} else {
				tradeResult.setIsOtcTrade(false);
			}
			// Every row needs a non-null trade price, or toString fails here; the same holds for
			// OTC rows.
			tradeResult.setTradePriceStr(tradeResult.getTradePrice().toString());
			result.add(tradeResult);
		}

		// OTC rows are appended after all regular trades, so the result keeps that order.
		for (OTCTrade octTepTrade : temOTCList) {
			Trade tradeResult = new Trade();
			// Defaults used when neither an oper nor a history record matches: code 99 and an
			// empty message. An oper record takes precedence over a history record.
			BigDecimal errorCode = new BigDecimal(99);
			String errorMsg = "";

			OperOTCTrade operTmpOtcTrade = otcTradeRepository
					.findOperOTCTradeByOrderSysID(
								octTepTrade.getOrderSysID(),
								octTepTrade.getTradeingDate(),
								octTepTrade.getInstClientID(),
								octTepTrade.getInvestorId(),
								octTepTrade.getExchangeId(),
								octTepTrade.getDirection());

			if (operTmpOtcTrade != null) {
				errorCode = operTmpOtcTrade.getErrorCode();
				errorMsg = operTmpOtcTrade.getErrorMsg();
			} else {

				HisOTCTrade hisTmpOtcTrade = otcTradeRepository
						.findHisOTCTradeByOrderSysID(
								octTepTrade.getOrderSysID(),
								octTepTrade.getTradeingDate(),
								octTepTrade.getInstClientID(),
								octTepTrade.getInvestorId(),
								octTepTrade.getExchangeId(),
								octTepTrade.getDirection());

				if (hisTmpOtcTrade != null) {

					errorCode = hisTmpOtcTrade.getErrorCode();
					errorMsg = hisTmpOtcTrade.getErrorMsg();
				}

			}
			tradeResult.setOperateDate(octTepTrade.getOperateDate());
			tradeResult.setOperateTime(octTepTrade.getOperateTime());
			tradeResult.setOperateId(octTepTrade.getOperateId());
			tradeResult.setBrokerId(octTepTrade.getInstClientID());
			tradeResult.setClientId(octTepTrade.getClientId());
		
			tradeResult.setDirection(octTepTrade.getDirection());
			tradeResult.setExchangeId(octTepTrade.getExchangeId());
			tradeResult.setHedgeFlag(octTepTrade.getHedgeFlag());
			tradeResult.setInstClientID(octTepTrade.getInstClientID());
			tradeResult.setInstrumentId(octTepTrade.getInstrumentId());
			tradeResult.setInvestorId(octTepTrade.getInvestorId());
			tradeResult.setOffsetFlag(octTepTrade.getOffsetFlag());
			tradeResult.setOriginTradeID(octTepTrade.getOrderSysID());
			tradeResult.setOrderPriceType(octTepTrade.getOrderPriceType());
			tradeResult.setOriginTradeID(octTepTrade.getOriginTradeID());
			tradeResult.setOtVolume(octTepTrade.getOtVolume());
			tradeResult.setUserID(octTepTrade.getUserID());
			tradeResult.setParticipantId(octTepTrade.getParticipantId());
			tradeResult.setProductFlag(octTepTrade.getProductFlag());
			tradeResult.setProductID(octTepTrade.getProductID());
			tradeResult.setTradeDate(octTepTrade.getTradeDate());
			tradeResult.setTradeingDate(octTepTrade.getTradeingDate());
			tradeResult.setTradeingTime(octTepTrade.getTradeingTime());
			tradeResult.setTradePrice(octTepTrade.getTradePrice());
			tradeResult.setTradeSrc(octTepTrade.getTradeSrc());
			tradeResult.setVolume(octTepTrade.getVolume());
			tradeResult.setErrorCode(errorCode);
			tradeResult.setErrorMsg(errorMsg);
			// Rows built from OTC records are always marked false, whatever their date.
			tradeResult.setIsOtcTrade(false);
			tradeResult.setTradePriceStr(tradeResult.getTradePrice().toString());
			result.add(tradeResult);
		}
		return result;
	}
	
	//查询成交信息时回传客户代码
	public List<Map<String, Object>> findByConditions(Trade trade) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<Object[]> objs = tradeRepository.findByConditions(
				PsUtil.convertToNull(trade.getTradeDate()),
				PsUtil.convertToNull(trade.getExchangeId()),
				PsUtil.convertToNull(trade.getInnerAccountID()),
				PsUtil.convertToNull(trade.getTraderID()),
				PsUtil.convertToNull(trade.getProductID()),
				PsUtil.convertToNull(trade.getDelivDate()),
				PsUtil.convertToNull(trade.getDirection()),
				trade.getOriginTradeID(),
				PsUtil.convertToNull(instClientID));
		List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
		// Each row must hold at least 13 columns in exactly this order; reordering the query's
		// select list shifts every key.
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i=0;i<objs.size();i++){
				Object[] o = objs.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("tradeDate", o[0]);//委托时间
				map.put("exchangeId", o[1]);//交易所编号
				map.put("tradeId", o[2]);//成交编号
				map.put("direction", o[3]);//买卖方向
				map.put("subAccountId", o[4]);//投资者账号
				map.put("brokerId", o[5]);//经纪公司编号
				map.put("brokerageFirmName", o[6]);//经纪公司
				map.put("clientId", o[7]);//客户编号
				map.put("instrumentId", o[8]);//合约编号
				map.put("offsetFlag", o[9]);//开平仓标志
				map.put("hedgeFlag", o[10]);//投机套保标志
				map.put("tradePrice", o[11]);//成交价格
				map.put("subAccountName", o[12]);//子账户名称
				listMap.add(map);
			}
		}
		return listMap;
	}

	/**
	 * The method lock only serialises calls on this instance. The lock on TradeService.class also
	 * serialises callers holding other instances, so serial fetches never overlap within this
	 * class loader.
	 */
	public synchronized BigDecimal getMaxId() {
		BigDecimal tradeId=new BigDecimal(0);
		synchronized (TradeService.class) {
			tradeId= new BigDecimal(GeneralSerialUtil.getSerialId());		
		}
		return tradeId;
	}

	// 计算经纪手续费
	private BigDecimal getBrokerFeeByCustom(Trade trade, List<String> list)
			throws ServiceException {
		BigDecimal value = new BigDecimal("0");


		List<Instrument> insts = getInstrument(trade);

		if (insts.size() != 1) {
			logger.error(ExceptionEnum.INST_ERROR.desc());
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					ExceptionEnum.INST_ERROR.desc());
		}

		Long volumeMultiple = insts.get(0).getVolumeMultiple();
		BigDecimal vm = new BigDecimal(volumeMultiple);
		logger.info("合约乘数： " + volumeMultiple.doubleValue());

		BigDecimal tradeFeeRate = new BigDecimal(list.get(2));
		BigDecimal tradeFeeAmt = new BigDecimal(list.get(3));

		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		// Rounding mode 4 is ROUND_HALF_UP. The per-lot fee is rounded to 8 places before
		// multiplying by volume, so the rounding error scales with volume.
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		// setScale without a rounding mode throws ArithmeticException if volume times amount needs
		// more than 4 decimal places.
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("经济交易手续费： " + value);
		trade.setBrokerTradeFee(value);
		return value;
	}

	/**
	 * Same formula as the broker fee above, but the multiplier comes from the single matching
	 * product rather than the instrument. Zero or several matches throw with INST_ERROR's code.
	 */
	private BigDecimal getCapBrokerFeeByCustom(Trade trade, List<String> list)
			throws ServiceException {
		BigDecimal value = new BigDecimal("0");

		List<Product> insts = getProduct(trade);
		if (insts.size() != 1) {
			logger.error("品种无效");
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					"品种无效");
		}

		BigDecimal vm = new BigDecimal(insts.get(0).getVolumeMultiple());
		logger.info("合约乘数： " + vm.toString());

		BigDecimal tradeFeeRate = new BigDecimal(list.get(2));
		BigDecimal tradeFeeAmt = new BigDecimal(list.get(3));

		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("经济交易手续费： " + value);
		trade.setBrokerTradeFee(value);
		return value;
	}

	// 计算交易手续费
	private BigDecimal getTradeFeeByCustom(Trade trade, List<String> list)
			throws ServiceException {
		BigDecimal value = new BigDecimal("0");

		List<Instrument> insts = getInstrument(trade);

		if (insts.size() != 1) {
			logger.error(ExceptionEnum.INST_ERROR.desc());
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					ExceptionEnum.INST_ERROR.desc());
		}

		Long volumeMultiple = insts.get(0).getVolumeMultiple();
		BigDecimal vm = new BigDecimal(volumeMultiple);
		logger.info("合约乘数： " + volumeMultiple.doubleValue());

		BigDecimal tradeFeeRate = new BigDecimal(list.get(0));
		BigDecimal tradeFeeAmt = new BigDecimal(list.get(1));

		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("交易手续费： " + value);
		trade.setTradeFee(value);
		return value;
	}

	/**
	 * Exchange fee using the product's multiplier; the list indices and rounding match the
	 * instrument-based version.
	 */
	private BigDecimal getCapTradeFeeByCustom(Trade trade, List<String> list)
			throws ServiceException {
		BigDecimal value = new BigDecimal("0");

		List<Product> insts = getProduct(trade);
		if (insts.size() != 1) {
			logger.error("品种无效");
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					"品种无效");
		}

		BigDecimal vm = new BigDecimal(insts.get(0).getVolumeMultiple());
		logger.info("合约乘数： " + vm.toString());

		BigDecimal tradeFeeRate = new BigDecimal(list.get(0));
		BigDecimal tradeFeeAmt = new BigDecimal(list.get(1));

		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("交易手续费： " + value);
		trade.setTradeFee(value);
		return value;
	}

	/**
	 * Broker fee from the stored fee set. Both the instrument lookup and the fee-set lookup must
	 * return exactly one row, and each failure raises its own error code. The fee set's trade rate
	 * and amount are stored as the broker fee.
	 */
	public BigDecimal getBrokerFee(Trade trade) throws ServiceException {
		BigDecimal value = new BigDecimal("0");

		List<Instrument> insts = getInstrument(trade);

		if (insts.size() != 1) {
			logger.error(ExceptionEnum.INST_ERROR.desc());
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					ExceptionEnum.INST_ERROR.desc());
		}

		Long volumeMultiple = insts.get(0).getVolumeMultiple();
		BigDecimal vm = new BigDecimal(volumeMultiple);
		logger.info("合约乘数： " + volumeMultiple.doubleValue());

		List<ProductFeeSet> prods = getProductFeeSet(trade);

		if (prods.size() != 1) {
			logger.error(ExceptionEnum.PRODFEESET_ERROR.desc());
			throw new ServiceException(ExceptionEnum.PRODFEESET_ERROR.code(),
					ExceptionEnum.PRODFEESET_ERROR.desc());
		}

		BigDecimal tradeFeeRate = prods.get(0).getTradeFeeRate();
		BigDecimal tradeFeeAmt = prods.get(0).getTradeFeeAmt();

		logger.info("交易手续费率： " + tradeFeeRate);
		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("经济交易手续费： " + value);
		trade.setBrokerTradeFee(value);

		return value;
	}

	/**
	 * Blank filter values become null before the query is run.
	 */
	private List<Instrument> getInstrument(Trade trade) {

		List<Instrument> insts = new ArrayList<Instrument>();
		insts = instrumentRepository.findInstrumentByCondition(
				PsUtil.convertToNull(trade.getExchangeId()),
				PsUtil.convertToNull(trade.getProductID()),
				PsUtil.convertToNull(trade.getInstrumentId()),
				PsUtil.convertToNull(trade.getProductType()));
		return insts;
	}

	/**
	 * The repository returns an Iterable, which is copied into a list so callers can check its
	 * size.
	 */
	private List<Product> getProduct(Trade trade) {
		Product product = new Product();
		product.setExchID(trade.getExchangeId());
		product.setProductID(trade.getProductID());
		Iterable<Product> iter = productRepository.findByQuery(
				PsUtil.convertToNull(product.getExchID()),
				PsUtil.convertToNull(product.getProductID()), "1");
		Iterator<Product> iterator = iter.iterator();
		List<Product> products = IteratorUtils.toArrayList(iterator, 0);
		return products;
	}

	/**
	 * The fourth argument is passed as an empty string, not converted to null like the other
	 * filters.
	 */
	private List<ProductFeeSet> getProductFeeSet(Trade trade) {

		List<ProductFeeSet> prods = new ArrayList<ProductFeeSet>();
		prods = productFeeSetService.queryByCondition(
				trade.getInnerAccountID(), trade.getExchangeId(),
				trade.getProductID(), "");
		return prods;
	}

}
