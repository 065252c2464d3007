/*
 * Turns the repository's asset summary rows into string-keyed maps for export, formatting amounts
 * and replacing direction codes with 买 or 卖. Consecutive rows that share a subaccount ID and an
 * institution client ID form a group. The first row of each group gets flag true and spanNum,
 * which is the group's row count, and every other row of the group gets flag false. Only adjacent
 * rows are merged, so the order of the repository's rows decides the grouping.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.repository.OperAssetSummaryMOMRepository;
import com.obverex.orgClear.service.OperAssetSummaryMOMService;
import com.obverex.orgClear.tmp.TmpOperAssetSummary;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named(value = "operAssetSummaryMOMService")
public class OperAssetSummaryMOMServiceImpl implements OperAssetSummaryMOMService {
	@Inject
	OperAssetSummaryMOMRepository operAssetSummaryRepository;
	
	/**
	 * 显示全部信息
	 */
	@Override
	public List<TmpOperAssetSummary> findAll() {
		return operAssetSummaryRepository.findAllOperAssetSummaryEntity();
	}
	
	/**
	 * 整理导出数据,同一子账户和机构的连续行合并,
	 * 每组首行的flag为true,spanNum为该组行数
	 */
	@Override
	public List<Map<String, Object>> getExportData() {
		List<TmpOperAssetSummary> tmp = operAssetSummaryRepository.findAllOperAssetSummaryEntity();
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if(tmp.size()>0){
			// p is the index of the current group's first row and count is that group's length so
			// far; indexes in result match indexes in tmp because exactly one map is added per
			// row, in order.
			int p = 0;
			int count = 1;
			// Amounts use two decimals and prices three, both with comma grouping, e.g.
			// 1234567.891 gives 1,234,567.89 with df and 12.5 gives 12.500 with df1.
			DecimalFormat df = new DecimalFormat(",##0.00");
			DecimalFormat df1 = new DecimalFormat(",##0.000");
			String subAccountID = tmp.get(0).getSubAccountID();
			String instClientID = tmp.get(0).getInstClientID();
			Map<String, Object> entity = new HashMap<String, Object>();
			entity.put("instClientID", tmp.get(0).getInstClientID());
			entity.put("subAccountName", tmp.get(0).getSubAccountName());
			entity.put("instrumentID", tmp.get(0).getInstrumentID());
			entity.put("direction", tmp.get(0).getDirection());
			// The raw direction value is stored first and is replaced only when it equals the buy
			// or sell enum string value.
			if(tmp.get(0).getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
				entity.put("direction", "买");
			}
			if(tmp.get(0).getDirection().equals(DirectionEnum.CN_SELL.getStringValue())){
				entity.put("direction", "卖");
			}
			entity.put("position", tmp.get(0).getPosition());
			entity.put("preBalance", df.format(tmp.get(0).getPreBalance()));
			entity.put("preSettlementPrice", df1.format(tmp.get(0).getPreSettlementPrice()));
			entity.put("lastPrice", df1.format(tmp.get(0).getLastPrice()));
			entity.put("positionProfit", df.format(tmp.get(0).getPositionProfit()));
			entity.put("usedMargin", df.format(tmp.get(0).getUsedMargin()));
			entity.put("dynamicRights", df.format(tmp.get(0).getDynamicRights()));
			entity.put("closeProfit", df.format(tmp.get(0).getCloseProfit()));
			entity.put("sumPositionProfit", df.format(tmp.get(0).getSumPositionProfit()));
			// With a single row the loop below never runs, so the group markers for that row are
			// set here.
			if(tmp.size()==1){
				entity.put("flag", true);
				entity.put("spanNum", count);
			}
			
			result.add(entity);
			if(tmp.size()>1){
				for (int i = 1; i < tmp.size(); i++) {
					entity = new HashMap<String, Object>();
					entity.put("instClientID", tmp.get(i).getInstClientID());
					entity.put("subAccountName", tmp.get(i).getSubAccountName());
					entity.put("instrumentID", tmp.get(i).getInstrumentID());
					if(tmp.get(i).getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
						entity.put("direction", "买");
					}
					if(tmp.get(i).getDirection().equals(DirectionEnum.CN_SELL.getStringValue())){
						entity.put("direction", "卖");
					}
					entity.put("position", tmp.get(i).getPosition());
					entity.put("preBalance", df.format(tmp.get(i).getPreBalance()));
					entity.put("preSettlementPrice", df1.format(tmp.get(i).getPreSettlementPrice()));
					entity.put("lastPrice", df1.format(tmp.get(i).getLastPrice()));
					entity.put("positionProfit", df.format(tmp.get(i).getPositionProfit()));
					entity.put("usedMargin", df.format(tmp.get(i).getUsedMargin()));
					entity.put("dynamicRights", df.format(tmp.get(i).getDynamicRights()));
					entity.put("closeProfit", df.format(tmp.get(i).getCloseProfit()));
					entity.put("sumPositionProfit", df.format(tmp.get(i).getSumPositionProfit()));
					result.add(entity);
					// A row with the same key extends the current group and is marked as a
					// non-head. A different key closes the previous group by writing its final
					// count, then opens a new group at i with count 1.
					if(tmp.get(i).getSubAccountID().equals(subAccountID)	&& tmp.get(i).getInstClientID().equals(instClientID)){
						count++;
						result.get(i).put("flag", false);
					}else{
						result.get(p).put("flag", true);
						result.get(p).put("spanNum", count);
						p = i;
						count = 1;
						subAccountID = tmp.get(i).getSubAccountID();
						instClientID = tmp.get(i).getInstClientID();
					}
					// Rewritten on every iteration so the current head always holds the running
					// count; this also finalizes the last group without any code after the loop.
					// For keys A, A, B: row 0 gets spanNum 2, row 1 gets flag false, and row 2
					// gets spanNum 1.
					result.get(p).put("flag", true);
					result.get(p).put("spanNum", count);
					
				}
			}
		}
		return result;
	}
	
}
