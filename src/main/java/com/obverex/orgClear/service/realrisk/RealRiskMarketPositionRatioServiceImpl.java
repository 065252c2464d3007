/*
 * Checks a fund product's position-ratio risk indicators against one instrument and raises an
 * alert on the first indicator whose ratio reaches its threshold. calcRiskMarketPositionRatio
 * finds the fund product from the account, loads its position-type indicator configs and keeps
 * those whose group covers the instrument. It sends template "8" to caclMarketPositionRatio, which
 * compares lots or traded volume with market-wide or issuance totals. It sends template "9" to
 * caclPositionCostPriceRatio, which compares position cost, market value or margin with fund or
 * account capital figures. Both helpers read shared in-memory data through riskUtilCommDataService
 * and the static MemDataStruct tables, and report only by setting flag 1 and a description on the
 * caller's RealRiskResult.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.TmpRealRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.tmp.TmpSecuritisIssueInfo;
import com.obverex.orgClear.util.PsUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;

/**
 * 执行标的风控项目的实现类
 * 
 */
@Named("realRiskMarketPositionRatioService")
public class RealRiskMarketPositionRatioServiceImpl implements RealRiskMarketPositionRatioService {

	/**
	 * Supplies positions, market data, instruments, capital sums and indicator configs. It is
	 * built directly, so each instance gets its own RiskUtilCommDataServiceImpl, and transient
	 * keeps it out of Java serialization of this object.
	 */
	private transient RiskUtilCommDataService riskUtilCommDataService = new RiskUtilCommDataServiceImpl();

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Template "9" check. The numerator adds up, over the fund product's positions, the cost
	 * value, the last-price value or the margin chosen by getNumerator(). The denominator is one
	 * capital figure chosen by getDenominator(). Their ratio, as a percent, is compared with the
	 * indicator's threshold.
	 */
	private void caclPositionCostPriceRatio(BasicOutputCollector collector,
			TmpRealRiskFundProductIdxdtlvalue valueIdx, String BrokerID, String FundProductId,
			String ExchangeID, String ProductID, String InstrumentID, RiskInstrument currinst,
			RealRiskResult riskResult) {
		try {
			String groupName = PsUtil.formatNulltoBlank(valueIdx.getGroupName());

			// The threshold is in percent units, because riskvalue is multiplied by 100 before the
			// comparison. A threshold of 20 fires at a ratio of 20% or more.
			double threshold = valueIdx.getThreshold();
			double riskvalue = 0.00d;
			String particlesize = valueIdx.getParticlesize();
			String particlesizename = PsUtil.formatNulltoBlank(valueIdx.getParticlesizeName());
			String numeratorname = PsUtil.formatNulltoBlank(valueIdx.getNumeratorName());
			String denominatorname = PsUtil.formatNulltoBlank(valueIdx.getDenominatorName());

			// ml stays 1, so the later scaling leaves the numerator unchanged.
			double ml = 1.00d;
			double currVol_fz = 0.00d;
			double currVol_fm = 0.00d;
			// Reassigned from each position's instrument before use. Every use sits under the same
			// inst != null check, so a value left from an earlier position is never applied.
			double volumeMultiple = 1.00d;

			// The group id and its instrument map define which positions count under "sum"
			// granularity.
			HashMap<String, String> groupinstrs = valueIdx.getInstruments();
			String groupid = valueIdx.getGroupID();

			/** 计算分子数据 开始 **/
			// 获取持仓表
			HashMap<String, RealRiskInvestorPosition> posiKeyTable = this.riskUtilCommDataService
					.getPositionByFundProductId(BrokerID, FundProductId);
			// A null table adds nothing from positions. The margin branch below can still add
			// combination or account margin.
			if (posiKeyTable != null) {
				for (Iterator<String> it_posi = posiKeyTable.keySet().iterator(); it_posi.hasNext();) {
					String posikey = it_posi.next();
					RealRiskInvestorPosition TmpPosObj = posiKeyTable.get(posikey);
					if (TmpPosObj == null) {
						continue;
					}

					RealRiskMarketData marketInstr = this.riskUtilCommDataService.getmarketdata(
							TmpPosObj.getExchangeID(), TmpPosObj.getInstrumentID());
					// A position with no market record is skipped for every numerator type,
					// including cost and margin, which do not use the last price.
					if (marketInstr == null)
						continue;

					RiskInstrument inst = this.riskUtilCommDataService.getInstrument(
							TmpPosObj.getExchangeID(), TmpPosObj.getInstrumentID());
					if (inst != null) {
						volumeMultiple = inst.getVolumeMultiple();
					}

					if (inst != null) {
						// "sign" counts only the position on the exact exchange and instrument
						// being checked. "sum" counts any position whose instrument belongs to the
						// indicator's group.
						if ("sign".equals(particlesize) && ExchangeID.equals(TmpPosObj.getExchangeID())
								&& InstrumentID.equals(TmpPosObj.getInstrumentID())) {
							if ("cost".equals(valueIdx.getNumerator())) {
								// Cost value is position cost × volume multiple × position. For
								// example, 3500 × 10 × 2 = 70000.
								currVol_fz += TmpPosObj.getPositionCost() * volumeMultiple
										* TmpPosObj.getPosition();
							} else if ("price".equals(valueIdx.getNumerator())) {
								// Market value uses the latest price instead of cost. At last
								// price 3600 the same position gives 3600 × 10 × 2 = 72000.
								currVol_fz += marketInstr.getLastPrice() * volumeMultiple
										* TmpPosObj.getPosition();
							} else if ("margin".equals(valueIdx.getNumerator())) {
								// 持仓保证金
								currVol_fz += TmpPosObj.getBigLegUsedMargin();
							}
						} else if ("sum".equals(particlesize)) {
							// 判断合约是否在集合中
							if (this.riskUtilCommDataService.isInGroupCodesOfInstrumentId(groupid,
									groupinstrs, ExchangeID, inst.getProductClass(), inst.getProductID(),
									TmpPosObj.getInstrumentID())) {
								if ("cost".equals(valueIdx.getNumerator())) {
									currVol_fz += TmpPosObj.getPositionCost() * volumeMultiple
											* TmpPosObj.getPosition();
								} else if ("price".equals(valueIdx.getNumerator())) {
									currVol_fz += marketInstr.getLastPrice() * volumeMultiple
											* TmpPosObj.getPosition();
								} else if ("margin".equals(valueIdx.getNumerator())) {
									// 持仓保证金
									currVol_fz += TmpPosObj.getBigLegUsedMargin();
								}
							}
						}
					}
				}
			}

			// Margin numerators also draw on capital data. Margin from combination (spread)
			// details is added, except for a futures-group "sum", where all position margin is
			// replaced by the accounts' trade margin.
			if ("margin".equals(valueIdx.getNumerator())) {
				// 获取资金表
				HashMap<String, CapitalAccount> capitalListAll = MemDataStruct.capitalAccountGroupTable
						.get(BrokerID + "#" + FundProductId);

				// "sign", or "sum" on any group other than "futures", adds combination margin on
				// top of the per-position margin summed above.
				if ("sign".equals(particlesize) || (!"futures".equals(groupid) && "sum".equals(particlesize))) {
					// 遍历各账户的组合单
					for (Iterator<String> acc_it = capitalListAll.keySet().iterator(); acc_it.hasNext();) {
						String key = acc_it.next();
						CapitalAccount capAcc = capitalListAll.get(key);

						List<RealRiskCombPositionDetail> MyCombPosiList = this.riskUtilCommDataService
								.getRiskCombPositionOfInvestor(BrokerID, capAcc.getInnerAccountID());
						String currAccKey = BrokerID + "#" + capAcc.getInnerAccountID();
						// 从组合单中累加保证金
						if (MyCombPosiList != null) {
							for (RealRiskCombPositionDetail comb : MyCombPosiList) {
								// The combination list is fetched per inner account, and only
								// entries whose broker#investor key matches that account are
								// counted.
								if (!currAccKey.equals(comb.getBrokerID() + "#" + comb.getInvestorID()))
									continue;
								// 单个合约和多个合约的处理方式不一样
								// 期货单个合约
								if ("sign".equals(particlesize)) {
									if (ExchangeID.equals(comb.getExchID())) {
										// A combination's margin goes to the leg with the larger
										// leg margin. On a tie it goes to a leg whose direction is
										// "0". For example, with margin1 500 and margin2 300, the
										// whole margin counts only when the checked instrument is
										// leg 1. At 400/400 with direction1 "0", it also counts
										// for leg 1.
										if ((InstrumentID.equals(comb.getInstrumentID1())
												&& comb.getMargin1() > comb.getMargin2())
												|| (InstrumentID.equals(comb.getInstrumentID2())
														&& comb.getMargin2() > comb.getMargin1())
												|| (InstrumentID.equals(comb.getInstrumentID1())
														&& comb.getMargin1() == comb.getMargin2()
														&& "0".equals(comb.getDirection1()))
												|| (InstrumentID.equals(comb.getInstrumentID2())
														&& comb.getMargin1() == comb.getMargin2()
														&& "0".equals(comb.getDirection2()))) {
											currVol_fz += comb.getMargin();
										}
									}
								}
								// 期货多个合约
								else if ("sum".equals(particlesize)) {// sum

									// Both legs are tested for group membership with product class
									// "1" and their own product and instrument IDs.
									boolean b1 = this.riskUtilCommDataService.isInGroupCodesOfInstrumentId(groupid,
											groupinstrs, ExchangeID, "1", comb.getProductID1(),
											comb.getInstrumentID1());

									boolean b2 = this.riskUtilCommDataService.isInGroupCodesOfInstrumentId(groupid,
											groupinstrs, ExchangeID, "1", comb.getProductID2(),
											comb.getInstrumentID2());

									// This is the same leg rule as for "sign", but a leg qualifies
									// by group membership. Because the tests are joined by OR, a
									// combination's margin is added at most once even when both
									// legs are in the group.
									if ((b1 && comb.getMargin1() > comb.getMargin2())
											|| (b2 && comb.getMargin2() > comb.getMargin1())
											|| (b1 && comb.getMargin1() == comb.getMargin2()
													&& "0".equals(comb.getDirection1()))
											|| (b2 && comb.getMargin1() == comb.getMargin2()
													&& "0".equals(comb.getDirection2()))) {
										currVol_fz += comb.getMargin();
									}
								}
							}
						}
					}
				} else if ("futures".equals(groupid) && "sum".equals(particlesize)) {
					// Resetting discards the position margin summed earlier. The numerator becomes
					// only the total trade margin of every account in the fund product's capital
					// group.
					currVol_fz = 0;

					for (Iterator<String> acc_it = capitalListAll.keySet().iterator(); acc_it.hasNext();) {
						String key = acc_it.next();
						CapitalAccount capAcc = capitalListAll.get(key);
						RealRiskAccountCapital captObj = this.riskUtilCommDataService.getAccountCapital(
								BrokerID, capAcc.getInnerAccountID(), capAcc.getAccountID());
						if (captObj != null) {
							currVol_fz += captObj.getTradeMargin();// 占用保证金
						}
					}
				}
			}

			// The magnitude is what gets compared: a sum of -70000 is treated as 70000.
			currVol_fz = Math.abs(currVol_fz);

			/** 计算分子数据 结束 **/
			/** 计算分母数据 开始 **/

			RealRiskFundProductNet funnet = this.riskUtilCommDataService.getRiskFundProductNet(BrokerID,
					FundProductId);

			// An unrecognised denominator key leaves currVol_fm at 0, and the alert test below
			// then never fires.
			if ("preNetValue".equals(valueIdx.getDenominator())) {
				currVol_fm += funnet.getPrefundNetValue();
			} else if ("currNetValue".equals(valueIdx.getDenominator())) {
				currVol_fm += funnet.getFundNetValue();
			} else if ("futuresSumValue".equals(valueIdx.getDenominator())) {
				// 期货总值：市场="期货"
				RealRiskAccountCapital tmp = this.riskUtilCommDataService
						.getAccCaptSumByMarket(BrokerID, FundProductId, "0");
				// Market "0" is the futures market and "1" is the stock market, as the inline
				// comments state. The futures and stock choices below pass these same codes.
				currVol_fm = tmp.getPositionValue();// 持仓总值（市值）
			} else if ("stockSumValue".equals(valueIdx.getDenominator())) {
				// 股票总值：市场="股票"
				RealRiskAccountCapital tmp = this.riskUtilCommDataService
						.getAccCaptSumByMarket(BrokerID, FundProductId, "1");
				currVol_fm = tmp.getPositionValue();// 股票持仓总值（市值）
			} else if ("gupiaoSumValue".equals(valueIdx.getDenominator())) {
				// The three SumValue variants here differ only in the comma-wrapped code list
				// passed with "7". Each takes the resulting position value.
				RealRiskAccountCapital tmp = this.riskUtilCommDataService.getAccCaptSumByProductId(
						BrokerID, FundProductId, "7", ",0,");
				currVol_fm = tmp.getPositionValue();// 持仓总值（市值）
			} else if ("guozhaiSumValue".equals(valueIdx.getDenominator())) {
				RealRiskAccountCapital tmp = this.riskUtilCommDataService.getAccCaptSumByProductId(
						BrokerID, FundProductId, "7", ",1,2,3,4,5,");
				currVol_fm = tmp.getPositionValue();// 持仓总值（市值）
			} else if ("jijinSumValue".equals(valueIdx.getDenominator())) {
				RealRiskAccountCapital tmp = this.riskUtilCommDataService.getAccCaptSumByProductId(
						BrokerID, FundProductId, "7", ",6,7,8,");
				currVol_fm = tmp.getPositionValue();// 持仓总值（市值）
			} else if ("fundavail".equals(valueIdx.getDenominator())) {
				RealRiskAccountCapital tmp = this.riskUtilCommDataService
						.getAccCaptSumByMarket(BrokerID, FundProductId, "");
				currVol_fm = tmp.getAvailMoney();// 可用资金
			} else if ("stockavail".equals(valueIdx.getDenominator())) {
				// 股票市场可用资金：市场="股票"，可用资金
				RealRiskAccountCapital tmp = this.riskUtilCommDataService
						.getAccCaptSumByMarket(BrokerID, FundProductId, "1");
				currVol_fm = tmp.getAvailMoney();// 可用资金
			} else if ("futuresavail".equals(valueIdx.getDenominator())) {
				// 期货市场可用资金：市场="期货"，可用资金
				RealRiskAccountCapital tmp = this.riskUtilCommDataService
						.getAccCaptSumByMarket(BrokerID, FundProductId, "0");
				currVol_fm = tmp.getAvailMoney();// 可用资金
			} else if ("stockbalance".equals(valueIdx.getDenominator())) {
				// 股票市场动态权益：市场="股票"，动态权益
				RealRiskAccountCapital tmp = this.riskUtilCommDataService
						.getAccCaptSumByMarket(BrokerID, FundProductId, "1");
				currVol_fm = tmp.getBalance();
			} else if ("futuresbalance".equals(valueIdx.getDenominator())) {
				// 期货市场动态权益：市场="期货"，动态权益
				RealRiskAccountCapital tmp = this.riskUtilCommDataService
						.getAccCaptSumByMarket(BrokerID, FundProductId, "0");
				currVol_fm = tmp.getBalance();
			} else if ("futuresMargin".equals(valueIdx.getDenominator())) {
				// 期货市场占用保证金：市场="期货"
				RealRiskAccountCapital tmp = this.riskUtilCommDataService
						.getAccCaptSumByMarket(BrokerID, FundProductId, "0");
				// Futures trade margin as the denominator pairs with a margin numerator to give
				// the share of futures margin held.
				currVol_fm = tmp.getTradeMargin();
			}
			/** 计算分母数据 结束 **/

			currVol_fz = currVol_fz * ml;

			// 计算风险值
			riskvalue = (currVol_fz / currVol_fm) * 100;

			// riskvalue just above is numerator ÷ denominator × 100. For example, 70000 over
			// 350000 gives 20. A zero denominator gives infinity or NaN instead of throwing, which
			// is why the alert test also needs currVol_fm != 0.
			String riskdesc = "【" + groupName + "】的【" + particlesizename + "】【" + InstrumentID + "】【"
					+ numeratorname + "】【" + currVol_fz + "】占该【" + denominatorname + "】【" + currVol_fm + "】";
			// Under "sum" the instrument ID is left out of the text, because the figure covers the
			// whole group.
			if ("sum".equals(particlesize)) {
				riskdesc = "【" + groupName + "】的【" + particlesizename + "】【" + numeratorname + "】【"
						+ currVol_fz + "】占该【" + denominatorname + "】【" + currVol_fm + "】";
			}
			/** 处理是否预警 开始 **/
			if (riskvalue >= threshold && currVol_fm != 0) {
				// 报警
				riskdesc += "的比例【" + riskvalue + "%】，阈值为【" + threshold + "%】。";
				// riskResult is written only when alerting. Flag 1 is what makes
				// calcRiskMarketPositionRatio stop checking further indicators.
				riskResult.setRiskFlag(1);
				riskResult.setRiskInfo(riskdesc);
			} else {
				// 不报警
				riskdesc += "的比例恢复合理范围。";
			}
		} catch (Exception e) {
			// Any exception ends this indicator's check with riskResult left as it was, and the
			// caller goes on to the next indicator.
			logger.error(e);
		}

	}

	/**
	 * Template "8" check. It compares the fund's whole-lot or traded-volume count with market open
	 * interest, market volume or issuance figures. It works per instrument, or across a whole
	 * product when granularity is "signProduct".
	 */
	private void caclMarketPositionRatio(BasicOutputCollector collector,
			TmpRealRiskFundProductIdxdtlvalue valueIdx, String BrokerID, String FundProductId,
			String ExchangeID, String ProductID, String InstrumentID, RiskInstrument currinst,
			RealRiskResult riskResult) {

		try {
			String groupName = PsUtil.formatNulltoBlank(valueIdx.getGroupName());

			double threshold = valueIdx.getThreshold();
			double riskvalue = 0.00d;
			String particlesize = valueIdx.getParticlesize();
			String particlesizename = PsUtil.formatNulltoBlank(valueIdx.getParticlesizeName());
			String numeratorname = PsUtil.formatNulltoBlank(valueIdx.getNumeratorName());
			String denominatorname = PsUtil.formatNulltoBlank(valueIdx.getDenominatorName());

			// The numerator is an integer count of lots or traded quantity. The denominator is a
			// double, because issuance figures come from getTotalEquity() or getFlowEquity()
			// converted with doubleValue().
			int ml = 1;
			int currVol_fz = 0;
			double currVol_fm = 0.00d;
			
			HashMap<String, RealRiskInvestorPosition> posiKeyTable = this.riskUtilCommDataService
					.getPositionByFundProductId(BrokerID, FundProductId);
			if (posiKeyTable != null) {
				for (Iterator<String> it_posi = posiKeyTable.keySet().iterator(); it_posi.hasNext();) {
					String posikey = it_posi.next();
					RealRiskInvestorPosition TmpPosObj = posiKeyTable.get(posikey);
					if (TmpPosObj == null) {
						continue;
					}
					// 单个合约
					if (!"signProduct".equals(particlesize)) {
						if(ExchangeID.equals(TmpPosObj.getExchangeID())&& InstrumentID.equals(TmpPosObj.getInstrumentID())){
							
							if ("position".equals(valueIdx.getNumerator())) {
								currVol_fz += TmpPosObj.getPosition();
							}else if("tradevol".equals(valueIdx.getNumerator())){
								currVol_fz += TmpPosObj.getTradeVol();
							}else if("buytradevol".equals(valueIdx.getNumerator())){
								currVol_fz += TmpPosObj.getBuytradeVol();
							}else if("selltradevol".equals(valueIdx.getNumerator())){
								currVol_fz += TmpPosObj.getSelltradeVol();
							}
						}
					}
					// 品种合约
					else {
						// Product granularity matches positions by exchange and product ID, so
						// every contract of the product adds to the numerator.
						if(ExchangeID.equals(TmpPosObj.getExchangeID())&& ProductID.equals(TmpPosObj.getProductID())){
							
							if ("position".equals(valueIdx.getNumerator())) {
								currVol_fz += TmpPosObj.getPosition();
							}else if("tradevol".equals(valueIdx.getNumerator())){
								currVol_fz += TmpPosObj.getTradeVol();
							}else if("buytradevol".equals(valueIdx.getNumerator())){
								currVol_fz += TmpPosObj.getBuytradeVol();
							}else if("selltradevol".equals(valueIdx.getNumerator())){
								currVol_fz += TmpPosObj.getSelltradeVol();
							}
						}
					}
				}
			}
			

			// Both the instrument's market record and its product table must exist. Otherwise the
			// method returns without a result, even in single-instrument mode and even if the
			// numerator is non-zero.
			RealRiskMarketData marketInstr = this.riskUtilCommDataService.getmarketdata(ExchangeID,
					InstrumentID);
			// The product table is keyed "exchange#product" and holds market data for each
			// instrument of that product.
			HashMap<String, RealRiskMarketData> tmpMarketDataproductTable = MemDataStruct.marketGrpdataTable
					.get(ExchangeID + "#" + ProductID);

			if (marketInstr == null || tmpMarketDataproductTable == null) {
				return;
			}

			String InstrumentIdOrProductID = "";

			if ("signProduct".equals(particlesize)) {

				InstrumentIdOrProductID = ProductID;

				Iterator<String> itProdmkt = tmpMarketDataproductTable.keySet().iterator();

				while (itProdmkt.hasNext()) {
					String keytmpmkt = itProdmkt.next();

					RealRiskMarketData mrkdata = tmpMarketDataproductTable.get(keytmpmkt);

					// Entries with a blank or different product ID are ignored, so the denominator
					// covers only the product's own instruments.
					if (PsUtil.isNullOrBlank(mrkdata.getProductID()))
						continue;
					if (!ProductID.equals(mrkdata.getProductID())) {
						continue;
					}

					// The issuance tables are keyed "exchange#instrument". An instrument with no
					// entry adds nothing rather than failing.
					if ("stkcaptsum".equals(valueIdx.getDenominator())) {
						TmpSecuritisIssueInfo stockRiskParam = (TmpSecuritisIssueInfo) MemDataStruct.stock_gp_additions
								.get(mrkdata.getExchID() + "#" + mrkdata.getInstrumentID());
						if (stockRiskParam != null) {
							currVol_fm += stockRiskParam.getTotalEquity().doubleValue();
						}
					} else if ("stkcaptflw".equals(valueIdx.getDenominator())) {
						TmpSecuritisIssueInfo stockRiskParam = (TmpSecuritisIssueInfo) MemDataStruct.stock_gp_additions
								.get(mrkdata.getExchID() + "#" + mrkdata.getInstrumentID());
						if (stockRiskParam != null) {
							currVol_fm += stockRiskParam.getFlowEquity().doubleValue();
						}
					} else if ("allposition".equals(valueIdx.getDenominator())) {
						// Open interest is summed over the product's instruments. Three contracts
						// at 10000, 20000 and 5000 give 35000.
						currVol_fm += mrkdata.getOpenInterest();
					} else if ("alltradevol".equals(valueIdx.getDenominator())) {
						currVol_fm += mrkdata.getVolume();
					} else if ("lastshare".equals(valueIdx.getDenominator())) {
						TmpSecuritisIssueInfo stockRiskParam = (TmpSecuritisIssueInfo) MemDataStruct.stock_jj_additions
								.get(mrkdata.getExchID() + "#" + mrkdata.getInstrumentID());
						if (stockRiskParam != null) {
							currVol_fm += stockRiskParam.getTotalEquity().doubleValue();
						}
					} else if ("distramt".equals(valueIdx.getDenominator())) {
						TmpSecuritisIssueInfo stockRiskParam = (TmpSecuritisIssueInfo) MemDataStruct.stock_zq_additions
								.get(mrkdata.getExchID() + "#" + mrkdata.getInstrumentID());
						if (stockRiskParam != null) {
							currVol_fm += stockRiskParam.getTotalEquity().doubleValue();
						}
					}
				}
			}
			// 单个合约
			else {
				// In single-instrument mode only the checked instrument's own market record feeds
				// the denominator.
				InstrumentIdOrProductID = InstrumentID;
				if ("stkcaptsum".equals(valueIdx.getDenominator())) {
					TmpSecuritisIssueInfo stockRiskParam = (TmpSecuritisIssueInfo) MemDataStruct.stock_gp_additions
							.get(marketInstr.getExchID() + "#" + marketInstr.getInstrumentID());
					if (stockRiskParam != null) {
						currVol_fm += stockRiskParam.getTotalEquity().doubleValue();
					}
				} else if ("stkcaptflw".equals(valueIdx.getDenominator())) {
					TmpSecuritisIssueInfo stockRiskParam = (TmpSecuritisIssueInfo) MemDataStruct.stock_gp_additions
							.get(marketInstr.getExchID() + "#" + marketInstr.getInstrumentID());
					if (stockRiskParam != null) {
						currVol_fm += stockRiskParam.getFlowEquity().doubleValue();
					}
				} else if ("allposition".equals(valueIdx.getDenominator())) {
					currVol_fm += marketInstr.getOpenInterest();
				} else if ("alltradevol".equals(valueIdx.getDenominator())) {
					currVol_fm += marketInstr.getVolume();
				} else if ("lastshare".equals(valueIdx.getDenominator())) {
					TmpSecuritisIssueInfo stockRiskParam = (TmpSecuritisIssueInfo) MemDataStruct.stock_jj_additions
							.get(marketInstr.getExchID() + "#" + marketInstr.getInstrumentID());
					if (stockRiskParam != null) {
						currVol_fm += stockRiskParam.getTotalEquity().doubleValue();
					}
				} else if ("distramt".equals(valueIdx.getDenominator())) {
					TmpSecuritisIssueInfo stockRiskParam = (TmpSecuritisIssueInfo) MemDataStruct.stock_zq_additions
							.get(marketInstr.getExchID() + "#" + marketInstr.getInstrumentID());
					if (stockRiskParam != null) {
						currVol_fm += stockRiskParam.getTotalEquity().doubleValue();
					}
				}
			}

			currVol_fz = currVol_fz * ml;
			// The division is done in double. For example, 150 lots over open interest 1000 gives
			// 15.0%.
			riskvalue = (double) currVol_fz / currVol_fm * 100;
			// The granularity name appears twice, before the denominator name as well, so the text
			// reads as a share of that same instrument or product.
			String riskdesc = "【" + groupName + "】的【" + particlesizename + "】【" + InstrumentIdOrProductID
					+ "】【" + numeratorname + "】【" + currVol_fz + "】占该【" + particlesizename + "】【"
					+ denominatorname + "】【" + currVol_fm + "】";

			if (riskvalue >= threshold && currVol_fm != 0) {
				// 报警
				riskdesc += "的比例【" + riskvalue + "%】，阈值为【" + threshold + "%】。";

				// As in the template "9" check, only an alert writes to riskResult, and that write
				// ends the caller's loop.
				riskResult.setRiskFlag(1);
				riskResult.setRiskInfo(riskdesc);
			} else {
				// 不报警
				riskdesc += "的比例恢复合理范围。";
			}
		} catch (Exception e) {
			// A failure is logged and riskResult stays unchanged for this indicator.
			logger.error(e);
		}

	}

	/**
	 * Entry point for one instrument check. It evaluates the fund product's position indicators
	 * one by one until one of them flags the shared result.
	 */
	public void calcRiskMarketPositionRatio(BasicOutputCollector collector, RiskInstrument instr,
			String BrokerID, String InvestorID, String AccountID, String ExchangeID, String ProductID,
			String InstrumentID, RealRiskResult riskResult) {

		// 如果不检验合约，合约字段直接是default的
		if ("default".equals(InstrumentID)) {
			// "default" marks a check with no instrument, so no indicator is evaluated.
			return;
		}

		// All numerators and denominators work at fund product level, so the account only serves
		// to find its fund product.
		String FundProductId = this.riskUtilCommDataService.getFundProductId(BrokerID, AccountID);

		HashMap<String, TmpRealRiskFundProductIdxdtlvalue> tmpPosIdxTable = this.riskUtilCommDataService
				.getRiskIndexParamDtlTableOfPostion(BrokerID, FundProductId);
		// A null table means the fund product has no position indicators configured, and the
		// method returns with nothing flagged.
		if (tmpPosIdxTable != null) {
			for (Iterator<String> it = tmpPosIdxTable.keySet().iterator(); it.hasNext();) {
				String key = it.next();
				TmpRealRiskFundProductIdxdtlvalue valueIdx = tmpPosIdxTable.get(key);

				// An indicator is skipped unless its group covers the checked instrument, matched
				// by exchange, product class, product and instrument ID.
				if (!this.riskUtilCommDataService.isInGroupCodesOfInstrumentId(valueIdx.getGroupID(),
						valueIdx.getInstruments(), ExchangeID, instr.getProductClass(),
						instr.getProductID(), InstrumentID)) {
					continue;
				}

				// Only template IDs "8" and "9" lead to a calculation. Other templates are passed
				// over without effect.
				if ("8".equals(valueIdx.getTplID())) {
					caclMarketPositionRatio(collector, valueIdx, BrokerID, FundProductId, ExchangeID,
							ProductID, InstrumentID, instr, riskResult);
				}else if("9".equals(valueIdx.getTplID())){
					caclPositionCostPriceRatio(collector, valueIdx, BrokerID, FundProductId, ExchangeID,
							ProductID, InstrumentID, instr, riskResult);
				}
				// The loop stops at the first flagged indicator, so the stored description belongs
				// to that indicator. A flag already set on entry also ends the loop after the
				// first covering indicator.
				if (riskResult.getRiskFlag() != 0) {
					return;
				}

			}
		}

	}

}
