/*
 * Sums a trade day's fees and profit/loss per sub account, per strategy ID or per strategy batch,
 * for queries and for Excel export. Each method first asks the repository for the groups on the
 * trade date and institution client. For each group it then sums tradeFee over the trade rows into
 * dailyFee and tradeProfitloss over the detail rows into dailyProfitloss, producing one result
 * Trade. The find methods carry the institution client ID, while the export methods look up the
 * institution name through InstClientRepository and add a final total row labelled 合计. Group
 * queries get the date after PsUtil.convertToNull, but per-group queries get it as passed.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dailysettle.TradeProfitloss;
import com.obverex.orgClear.repository.DailyProfitlossRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.service.DailyProfitlossService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("dailyProfitlossService")
public class DailyProfitlossServiceImpl implements DailyProfitlossService {

	@Inject
	DailyProfitlossRepository dailyProfitlossRepository;
	@Inject
	InstClientRepository instClientRepository;
	FrameworkSession session;

	/**
	 * 通过资金账户查询交易成本和浮动盈亏
	 * 
	 * @return type：List<Trade>
	 */
	@Override
	public List<Trade> findBySub(Trade trade) {
		// The caller's client ID only filters the group query; each group's own instClientID
		// drives its per-group queries.
		String instClientId = PsUtil.convertToNull(trade.getInstClientID());
		List<Trade> result = new ArrayList<Trade>();
		// 按照机构和资管分组资金账户查询
		List<Trade> tmpTradeList = dailyProfitlossRepository.groupBySub(PsUtil.convertToNull(trade.getTradeDate()),
				instClientId);
		for (int i = 0; i < tmpTradeList.size(); i++) {
			Trade resultTrade = new Trade();
			Boolean flag = false;
			List<Trade> tmpFreeList = dailyProfitlossRepository.findBySub(trade.getTradeDate(),
					PsUtil.convertToNull(tmpTradeList.get(i).getInstClientID()), tmpTradeList.get(i).getSubAccountId());
			// A group with no fee rows produces no result row.
			if (!tmpFreeList.isEmpty()) {
				// The sum starts from zero, and a null tradeFee on any row throws
				// NullPointerException from add. For example, fees 1.5 and 2.0 give dailyFee 3.5.
				resultTrade.setDailyFee(new BigDecimal(0));
				for (int j = 0; j < tmpFreeList.size(); j++) {
					flag = true;
					resultTrade.setDailyFee(resultTrade.getDailyFee().add(tmpFreeList.get(j).getTradeFee()));
				}
				List<TradeProfitloss> tmpSubList = dailyProfitlossRepository.findDetailsBySub(trade.getTradeDate(),
						PsUtil.convertToNull(tmpTradeList.get(i).getInstClientID()),
						tmpTradeList.get(i).getSubAccountId());
				// A sub account is kept only if it also has profit/loss details; fee rows alone
				// are not enough, whereas the strategy methods keep groups with an empty detail
				// list.
				if (!tmpSubList.isEmpty()) {
					resultTrade.setSubAccountId(tmpTradeList.get(i).getSubAccountId());
					resultTrade.setInstClientID(tmpTradeList.get(i).getInstClientID());
					resultTrade.setDailyProfitloss(new BigDecimal(0));
					for (int j = 0; j < tmpSubList.size(); j++) {
						flag = true;
						resultTrade.setDailyProfitloss(
								resultTrade.getDailyProfitloss().add(tmpSubList.get(j).getTradeProfitloss()));
					}
					// flag is already true here because the fee loop ran over a non-empty list.
					if (flag) {
						result.add(resultTrade);
					}
				}
			}
		}
		// Rows follow the order of the group query; with no groups the list is empty.
		return result;
	}

	/**
	 * 通过策略编码查询交易成本和浮动盈亏
	 * 
	 * @return type：List<Trade>
	 */
	@Override
	public List<Trade> findByStrategyID(Trade trade) {
		List<Trade> result = new ArrayList<Trade>();
		// 按照机构和资管分组策略编码查询
		List<Trade> tmpStrategyIDList = dailyProfitlossRepository.groupByStrategyID(
				PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getInstClientID()));
		for (int i = 0; i < tmpStrategyIDList.size(); i++) {
			// Groups with a null strategy ID are skipped, so trades without a strategy ID never
			// appear here.
			if (tmpStrategyIDList.get(i).getStrategyID() != null) {
				List<Trade> tmpTradeList = dailyProfitlossRepository.findByStrategyID(trade.getTradeDate(),
						PsUtil.convertToNull(tmpStrategyIDList.get(i).getInstClientID()),
						tmpStrategyIDList.get(i).getStrategyID());
				if (!tmpTradeList.isEmpty()) {
					Trade resultTrade = new Trade();
					Boolean flag = false;
					resultTrade.setStrategyID(tmpStrategyIDList.get(i).getStrategyID());
					resultTrade.setInstClientID(tmpStrategyIDList.get(i).getInstClientID());
					// Both totals start at zero, so a group with fees but no details still reports
					// dailyProfitloss 0.
					resultTrade.setDailyFee(new BigDecimal(0));
					resultTrade.setDailyProfitloss(new BigDecimal(0));
					for (int j = 0; j < tmpTradeList.size(); j++) {
						flag = true;
						resultTrade.setDailyFee(resultTrade.getDailyFee().add(tmpTradeList.get(j).getTradeFee()));
					}
					List<TradeProfitloss> tmpSubList = dailyProfitlossRepository.findDetailsByStrategyID(
							trade.getTradeDate(),
							PsUtil.convertToNull(tmpStrategyIDList.get(i).getInstClientID()),
							tmpStrategyIDList.get(i).getStrategyID());
					// Only a null detail list drops the group; an empty one still adds the row.
					// For example, fees 2 and 3 with no details give dailyFee 5 and
					// dailyProfitloss 0.
					if (tmpSubList != null) {
						for (int j = 0; j < tmpSubList.size(); j++) {
							flag = true;
							resultTrade.setDailyProfitloss(
									resultTrade.getDailyProfitloss().add(tmpSubList.get(j).getTradeProfitloss()));
						}
						if (flag) {
							result.add(resultTrade);
						}
					}
				}

			}
		}
		return result;
	}

	/**
	 * 通过策略批号查询交易成本和浮动盈亏
	 * 
	 * @return type：List<Trade>
	 */
	@Override
	public List<Trade> findByStrategyBatch(Trade trade) {
		List<Trade> result = new ArrayList<Trade>();
		// 按照机构和资管分组策略批号查询
		List<Trade> tmpStrategyBatchList = dailyProfitlossRepository.groupByStrategyBatch(
				PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getInstClientID()));
		for (int i = 0; i < tmpStrategyBatchList.size(); i++) {
			// Groups with a null strategy batch are skipped; otherwise the flow matches the
			// strategy-ID query, keyed on batch.
			if (tmpStrategyBatchList.get(i).getStrategyBatch() != null) {
				List<Trade> tmpTradeList = dailyProfitlossRepository.findByStrategyBatch(trade.getTradeDate(),
						PsUtil.convertToNull(tmpStrategyBatchList.get(i).getInstClientID()),
						tmpStrategyBatchList.get(i).getStrategyBatch());
				if (!tmpTradeList.isEmpty()) {
					Trade resultTrade = new Trade();
					Boolean flag = false;
					resultTrade.setStrategyBatch(tmpStrategyBatchList.get(i).getStrategyBatch());
					resultTrade.setInstClientID(tmpStrategyBatchList.get(i).getInstClientID());
					resultTrade.setDailyFee(new BigDecimal(0));
					resultTrade.setDailyProfitloss(new BigDecimal(0));
					for (int j = 0; j < tmpTradeList.size(); j++) {
						flag = true;
						resultTrade.setDailyFee(resultTrade.getDailyFee().add(tmpTradeList.get(j).getTradeFee()));
					}
					List<TradeProfitloss> tmpSubList = dailyProfitlossRepository.findDetailsByStrategyBatch(
							trade.getTradeDate(),
							PsUtil.convertToNull(tmpStrategyBatchList.get(i).getInstClientID()),
							tmpStrategyBatchList.get(i).getStrategyBatch());
					// As with strategy IDs, an empty detail list keeps the row with
					// dailyProfitloss 0.
					if (tmpSubList != null) {
						for (int j = 0; j < tmpSubList.size(); j++) {
							flag = true;
							resultTrade.setDailyProfitloss(
									resultTrade.getDailyProfitloss().add(tmpSubList.get(j).getTradeProfitloss()));
						}
						if (flag) {
							result.add(resultTrade);
						}
					}
				}

			}
		}
		return result;
	}

	/**
	 * 通过资金账户导出交易成本和浮动盈亏
	 * 
	 * @return type：List<Trade>
	 */
	@Override
	public List<Trade> exportExcelBySub(Trade trade) {
		List<Trade> result = new ArrayList<Trade>();
		// 按照机构和资管分组资金账户查询
		List<Trade> tmpTradeList = dailyProfitlossRepository.groupBySub(PsUtil.convertToNull(trade.getTradeDate()),
				PsUtil.convertToNull(trade.getInstClientID()));
		for (int i = 0; i < tmpTradeList.size(); i++) {
			Trade resultTrade = new Trade();
			Boolean flag = false;
			List<Trade> tmpFreeList = dailyProfitlossRepository.findBySub(trade.getTradeDate(),
					PsUtil.convertToNull(tmpTradeList.get(i).getInstClientID()), tmpTradeList.get(i).getSubAccountId());
			// Same selection as findBySub: rows need both fee rows and detail rows.
			if (!tmpFreeList.isEmpty()) {
				resultTrade.setDailyFee(new BigDecimal(0));
				for (int j = 0; j < tmpFreeList.size(); j++) {
					flag = true;
					resultTrade.setDailyFee(resultTrade.getDailyFee().add(tmpFreeList.get(j).getTradeFee()));
				}
				List<TradeProfitloss> tmpSubList = dailyProfitlossRepository.findDetailsBySub(trade.getTradeDate(),
						PsUtil.convertToNull(tmpTradeList.get(i).getInstClientID()),
						tmpTradeList.get(i).getSubAccountId());
				if (!tmpSubList.isEmpty()) {
					resultTrade.setSubAccountId(tmpTradeList.get(i).getSubAccountId());
					// Export rows carry the institution name, looked up once per kept sub account,
					// and no client ID.
					resultTrade.setInstClientName(
							instClientRepository.queryInstNameByInstClientID(tmpTradeList.get(i).getInstClientID()));
					resultTrade.setDailyProfitloss(new BigDecimal(0));
					for (int j = 0; j < tmpSubList.size(); j++) {
						flag = true;
						resultTrade.setDailyProfitloss(
								resultTrade.getDailyProfitloss().add(tmpSubList.get(j).getTradeProfitloss()));
					}
					if (flag) {
						result.add(resultTrade);
					}
				}
			}
		}
		// The total row is added last and only when at least one row exists. It sums dailyFee and
		// dailyProfitloss over the rows before it; for example, rows with fees 3.5 and 1.0 give
		// 4.5. The label goes in the sub-account column and the row has no institution name.
		if (result.size() > 0) {
			Trade resultTrade = new Trade();
			resultTrade.setSubAccountId("合计");
			resultTrade.setDailyFee(new BigDecimal(0));
			resultTrade.setDailyProfitloss(new BigDecimal(0));
			for (int i = 0; i < result.size(); i++) {
				resultTrade.setDailyFee(resultTrade.getDailyFee().add(result.get(i).getDailyFee()));
				resultTrade.setDailyProfitloss(
						resultTrade.getDailyProfitloss().add(result.get(i).getDailyProfitloss()));
			}
			result.add(resultTrade);
		}
		return result;
	}

	/**
	 * 通过策略编码导出交易成本和浮动盈亏
	 * 
	 * @return type：List<Trade>
	 */
	@Override
	public List<Trade> exportExcelByStrategyID(Trade trade) {
		List<Trade> result = new ArrayList<Trade>();
		// 按照机构和资管分组策略编码查询
		List<Trade> tmpStrategyIDList = dailyProfitlossRepository.groupByStrategyID(
				PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getInstClientID()));
		for (int i = 0; i < tmpStrategyIDList.size(); i++) {
			if (tmpStrategyIDList.get(i).getStrategyID() != null) {
				List<Trade> tmpTradeList = dailyProfitlossRepository.findByStrategyID(trade.getTradeDate(),
						PsUtil.convertToNull(tmpStrategyIDList.get(i).getInstClientID()),
						tmpStrategyIDList.get(i).getStrategyID());
				if (!tmpTradeList.isEmpty()) {
					Trade resultTrade = new Trade();
					Boolean flag = false;
					resultTrade.setStrategyID(tmpStrategyIDList.get(i).getStrategyID());
					// The name is looked up before the detail query, so a group later dropped for
					// a null detail list has still cost one lookup.
					resultTrade.setInstClientName(instClientRepository
							.queryInstNameByInstClientID(tmpStrategyIDList.get(i).getInstClientID()));
					resultTrade.setDailyFee(new BigDecimal(0));
					resultTrade.setDailyProfitloss(new BigDecimal(0));
					for (int j = 0; j < tmpTradeList.size(); j++) {
						flag = true;
						resultTrade.setDailyFee(resultTrade.getDailyFee().add(tmpTradeList.get(j).getTradeFee()));
					}
					List<TradeProfitloss> tmpSubList = dailyProfitlossRepository.findDetailsByStrategyID(
							trade.getTradeDate(),
							PsUtil.convertToNull(tmpStrategyIDList.get(i).getInstClientID()),
							tmpStrategyIDList.get(i).getStrategyID());
					// An empty detail list keeps the row with dailyProfitloss 0, so its fees still
					// count toward the total row.
					if (tmpSubList != null) {
						for (int j = 0; j < tmpSubList.size(); j++) {
							flag = true;
							resultTrade.setDailyProfitloss(
									resultTrade.getDailyProfitloss().add(tmpSubList.get(j).getTradeProfitloss()));
						}
						if (flag) {
							result.add(resultTrade);
						}
					}
				}
			}
		}
		// The total row puts 合计 in the strategy ID column and sums every strategy row above it.
		if (result.size() > 0) {
			Trade resultTrade = new Trade();
			resultTrade.setStrategyID("合计");
			resultTrade.setDailyFee(new BigDecimal(0));
			resultTrade.setDailyProfitloss(new BigDecimal(0));
			for (int i = 0; i < result.size(); i++) {
				resultTrade.setDailyFee(resultTrade.getDailyFee().add(result.get(i).getDailyFee()));
				resultTrade.setDailyProfitloss(
						resultTrade.getDailyProfitloss().add(result.get(i).getDailyProfitloss()));
			}
			result.add(resultTrade);
		}
		return result;
	}

	/**
	 * 通过策略批号导出交易成本和浮动盈亏
	 * 
	 * @return type：List<Trade>
	 */
	@Override
	public List<Trade> exportExcelByStrategyBatch(Trade trade) {
		List<Trade> result = new ArrayList<Trade>();
		// 按照机构和资管分组策略批号查询
		List<Trade> tmpStrategyBatchList = dailyProfitlossRepository.groupByStrategyBatch(
				PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getInstClientID()));
		for (int i = 0; i < tmpStrategyBatchList.size(); i++) {
			if (tmpStrategyBatchList.get(i).getStrategyBatch() != null) {
				List<Trade> tmpTradeList = dailyProfitlossRepository.findByStrategyBatch(trade.getTradeDate(),
						PsUtil.convertToNull(tmpStrategyBatchList.get(i).getInstClientID()),
						tmpStrategyBatchList.get(i).getStrategyBatch());
				if (!tmpTradeList.isEmpty()) {
					Trade resultTrade = new Trade();
					Boolean flag = false;
					resultTrade.setStrategyBatch(tmpStrategyBatchList.get(i).getStrategyBatch());
					// The institution name replaces the client ID, as in the other export methods.
					resultTrade.setInstClientName(instClientRepository
							.queryInstNameByInstClientID(tmpStrategyBatchList.get(i).getInstClientID()));
					resultTrade.setDailyFee(new BigDecimal(0));
					resultTrade.setDailyProfitloss(new BigDecimal(0));
					for (int j = 0; j < tmpTradeList.size(); j++) {
						flag = true;
						resultTrade.setDailyFee(resultTrade.getDailyFee().add(tmpTradeList.get(j).getTradeFee()));
					}
					List<TradeProfitloss> tmpSubList = dailyProfitlossRepository.findDetailsByStrategyBatch(
							trade.getTradeDate(),
							PsUtil.convertToNull(tmpStrategyBatchList.get(i).getInstClientID()),
							tmpStrategyBatchList.get(i).getStrategyBatch());
					if (tmpSubList != null) {
						for (int j = 0; j < tmpSubList.size(); j++) {
							flag = true;
							resultTrade.setDailyProfitloss(
									resultTrade.getDailyProfitloss().add(tmpSubList.get(j).getTradeProfitloss()));
						}
						if (flag) {
							result.add(resultTrade);
						}
					}
				}
			}
		}
		// The total row puts 合计 in the strategy batch column and sums every batch row above it.
		if (result.size() > 0) {
			Trade resultTrade = new Trade();
			resultTrade.setStrategyBatch("合计");
			resultTrade.setDailyFee(new BigDecimal(0));
			resultTrade.setDailyProfitloss(new BigDecimal(0));
			for (int i = 0; i < result.size(); i++) {
				resultTrade.setDailyFee(resultTrade.getDailyFee().add(result.get(i).getDailyFee()));
				resultTrade.setDailyProfitloss(
						resultTrade.getDailyProfitloss().add(result.get(i).getDailyProfitloss()));
			}
			result.add(resultTrade);
		}
		return result;
	}

}
