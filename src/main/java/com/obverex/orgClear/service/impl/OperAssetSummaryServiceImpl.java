/*
 * Builds export rows for the investor capital analysis table from raw Object[] query results,
 * either by account or by capital group, plus a MOM variant that has its own column layout. Both
 * methods take the institution client ID from the session attribute instClientID and fall back to
 * the CapitalAccount argument. They then query the repository and format each column into a map.
 * Runs of consecutive rows with the same subaccount ID and institution client ID are marked: the
 * first row of a run gets flag true and spanNum set to the run length, and the other rows get flag
 * false.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.repository.OperAssetSummaryRepository;
import com.obverex.orgClear.service.OperAssetSummaryService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named(value = "operAssetSummaryService")
public class OperAssetSummaryServiceImpl implements OperAssetSummaryService {
	@Inject
	OperAssetSummaryRepository operAssetSummaryRepository;

	/**
	 * Read for the instClientID attribute at the start of both export methods, so it must be set
	 * before either method is called.
	 */
	FrameworkSession session;

    /**
     * 查询 投资者资金分析表 信息
     * searchType为0时按账户查询，为1时按资金组查询
     * 此方法把查出来的tmp做处理，保存到result Map<>中,再导出所有信息
     */

	@Override
    public List<Map<String, Object>> getExportData(CapitalAccount c, String searchType) {
		// A value in the session takes precedence; c.getInstClientID() is used only when the
		// session has none.
		String queryInstClientID = (String) session.getAttribute("instClientID");
		if (queryInstClientID == null) {
			queryInstClientID = c.getInstClientID();
		}
		List<Object[]> tmp = new ArrayList<Object[]>();
        // searchType must be non-null. A value other than 0 or 1 leaves tmp empty, so the method
        // returns an empty list.
        if (searchType.equals("0")) {
			tmp = operAssetSummaryRepository.findAllOperAssetSummaryEntity(PsUtil.convertToNull(c.getAccountID()),
					PsUtil.convertToNull(queryInstClientID));
        } else if (searchType.equals("1")) {
			tmp = operAssetSummaryRepository.findAllCapitalGroupOperAssetSummaryEntity(PsUtil.convertToNull(c.getAccountID()),
					PsUtil.convertToNull(queryInstClientID));
		}
		/** 此方法把查出来的tmp做处理，保存到result Map<>中,再导出所有信息 */
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if (tmp.size() > 0) {
			int p = 0;
			int count = 1;
			DecimalFormat df = new DecimalFormat(",##0.00");
			DecimalFormat df1 = new DecimalFormat(",##0.000");
			// Row layout: 0 subaccount ID, 1 subaccount name, 2 instrument ID, 3 direction code, 4
			// position, 5 to 12 amounts and prices, 13 leverage, 14 institution client ID. Columns
			// 0 to 3 and column 14 go through toString, so they must be non-null.
			String subAccountID = tmp.get(0)[0].toString();
			String instClientID = tmp.get(0)[14].toString();
			Map<String, Object> entity = new HashMap<String, Object>();
			entity.put("instClientID", tmp.get(0)[14].toString());
			entity.put("subAccountID", tmp.get(0)[0].toString());
			entity.put("subAccountName", tmp.get(0)[1].toString());
			entity.put("instrumentID", tmp.get(0)[2].toString());
			entity.put("direction", tmp.get(0)[3].toString());
			// Direction code 0 becomes 买 and code 1 becomes 卖; any other code stays as its raw
			// text on this row.
			if (tmp.get(0)[3].toString().equals("0")) {
				entity.put("direction", "买");
			}
			if (tmp.get(0)[3].toString().equals("1")) {
				entity.put("direction", "卖");
			}
			entity.put("position", tmp.get(0)[4]);
			// DecimalFormat.format accepts only Number values here. Amount columns get two
			// decimals with comma grouping, e.g. 1234.5 gives 1,234.50, and price columns get
			// three decimals.
			entity.put("preBalance", df.format(tmp.get(0)[5]));
			entity.put("preSettlementPrice", df1.format(tmp.get(0)[6]));
			entity.put("lastPrice", df1.format(tmp.get(0)[7]));
			entity.put("positionProfit", df.format(tmp.get(0)[8]));
			entity.put("usedMargin", df.format(tmp.get(0)[9]));
			entity.put("dynamicRights", df.format(tmp.get(0)[10]));
			entity.put("closeProfit", df.format(tmp.get(0)[11]));
			entity.put("sumPositionProfit", df.format(tmp.get(0)[12]));
			// A null leverage exports as an empty string. Any other leverage is rounded to three
			// places with rounding mode 4 (half up), so 2.34567 becomes 2.346.
			if (tmp.get(0)[13] == null) {
				entity.put("leverage", "");
			} else {
				entity.put("leverage", df1.format(new BigDecimal(tmp.get(0)[13].toString()).setScale(3, 4)));
			}
			// With a single row the loop never runs, so that row's group markers are set here.
			if (tmp.size() == 1) {
				entity.put("flag", true);
				entity.put("spanNum", count);
			}
			result.add(entity);
			if (tmp.size() > 1) {
				for (int i = 1; i < tmp.size(); i++) {
					entity = new HashMap<String, Object>();
					entity.put("instClientID", tmp.get(i)[14].toString());
					entity.put("subAccountID", tmp.get(i)[0].toString());
					entity.put("subAccountName", tmp.get(i)[1].toString());
					entity.put("instrumentID", tmp.get(i)[2].toString());
					if (tmp.get(i)[3].toString().equals("0")) {
						entity.put("direction", "买");
					}
					if (tmp.get(i)[3].toString().equals("1")) {
						entity.put("direction", "卖");
					}
					entity.put("position", tmp.get(i)[4]);
					entity.put("preBalance", df.format(tmp.get(i)[5]));
					entity.put("preSettlementPrice", df1.format(tmp.get(i)[6]));
					entity.put("lastPrice", df1.format(tmp.get(i)[7]));
					entity.put("positionProfit", df.format(tmp.get(i)[8]));
					entity.put("usedMargin", df.format(tmp.get(i)[9]));
					entity.put("dynamicRights", df.format(tmp.get(i)[10]));
					entity.put("closeProfit", df.format(tmp.get(i)[11]));
					entity.put("sumPositionProfit", df.format(tmp.get(i)[12]));
					if (tmp.get(i)[13] == null) {
						entity.put("leverage", "");
					} else {
						entity.put("leverage", df1.format(new BigDecimal(tmp.get(i)[13].toString()).setScale(3, 4)));
					}
					result.add(entity);
					// The grouping key is column 0 together with column 14. A match extends the
					// current run and marks row i as a non-head. A mismatch closes the run at p
					// with its final count, then starts a new run at i.
					if (tmp.get(i)[0].toString().equals(subAccountID)
							&& tmp.get(i)[14].toString().equals(instClientID)) {
						count++;
						result.get(i).put("flag", false);
					} else {
						result.get(p).put("flag", true);
						result.get(p).put("spanNum", count);
						p = i;
						count = 1;
						subAccountID = tmp.get(i)[0].toString();
						instClientID = tmp.get(i)[14].toString();
					}
					// Rewritten on every iteration so the head of the open run always holds the
					// current count, which finalizes the last run once the loop ends. For keys A,
					// A, B the spanNum values are 2 on row 0 and 1 on row 2, and row 1 gets flag
					// false.
					result.get(p).put("flag", true);
					result.get(p).put("spanNum", count);
				}
			}
		}

		return result;
	}

    /**
     * Exports the MOM asset summary for one institution client. This layout has no leverage column
     * and holds the institution client ID at index 13 instead of 14. Runs are grouped the same way
     * as in getExportData.
     */
    public List<Map<String, Object>> getMOMExportData(CapitalAccount c) {
		String queryInstClientID = (String) session.getAttribute("instClientID");
		if (queryInstClientID == null) {
			queryInstClientID = c.getInstClientID();
		}
		List<Object[]> tmp = operAssetSummaryRepository.findAllOperAssetSummaryEntity(PsUtil.convertToNull(queryInstClientID));
		/** 此方法把查出来的tmp做处理，保存到result Map<>中,再导出所有信息 */
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if (tmp.size() > 0) {
			int p = 0;
			int count = 1;
			DecimalFormat df = new DecimalFormat(",##0.00");
			DecimalFormat df1 = new DecimalFormat(",##0.000");
			String subAccountID = tmp.get(0)[0].toString();
			String instClientID = tmp.get(0)[13].toString();
			Map<String, Object> entity = new HashMap<String, Object>();
			entity.put("instClientID", tmp.get(0)[13].toString());
			entity.put("subAccountID", tmp.get(0)[0].toString());
			entity.put("subAccountName", tmp.get(0)[1]);
			entity.put("instrumentID", tmp.get(0)[2]);
			entity.put("direction", tmp.get(0)[3]);
			if (tmp.get(0)[3].toString().equals("0")) {
				entity.put("direction", "买");
			}
			if (tmp.get(0)[3].toString().equals("1")) {
				entity.put("direction", "卖");
			}
			entity.put("position", tmp.get(0)[4]);
			entity.put("preBalance", df.format(tmp.get(0)[5]));
			// A null pre-settlement price is stored as null rather than formatted, because
			// DecimalFormat.format throws IllegalArgumentException for null.
			if (tmp.get(0)[6] != null) {
				entity.put("preSettlementPrice", df1.format(tmp.get(0)[6]));
			} else {
				entity.put("preSettlementPrice", null);
			}
			entity.put("lastPrice", df1.format(tmp.get(0)[7]));
			entity.put("positionProfit", df.format(tmp.get(0)[8]));
			entity.put("usedMargin", df.format(tmp.get(0)[9]));
			entity.put("dynamicRights", df.format(tmp.get(0)[10]));
			entity.put("closeProfit", df.format(tmp.get(0)[11]));
			entity.put("sumPositionProfit", df.format(tmp.get(0)[12]));
			if (tmp.size() == 1) {
				entity.put("flag", true);
				entity.put("spanNum", count);
			}
			result.add(entity);
			if (tmp.size() > 1) {
				for (int i = 1; i < tmp.size(); i++) {
					entity = new HashMap<String, Object>();
					entity.put("instClientID", tmp.get(i)[13].toString());
					entity.put("subAccountID", tmp.get(i)[0].toString());
					entity.put("subAccountName", tmp.get(i)[1]);
					entity.put("instrumentID", tmp.get(i)[2]);
					if (tmp.get(i)[3].equals("0")) {
						entity.put("direction", "买");
					}
					if (tmp.get(i)[3].equals("1")) {
						entity.put("direction", "卖");
					}
					entity.put("position", tmp.get(i)[4]);
					entity.put("preBalance", df.format(tmp.get(i)[5]));
					if (tmp.get(i)[6] != null) {
						entity.put("preSettlementPrice", df1.format(tmp.get(i)[6]));
					} else {
						entity.put("preSettlementPrice", null);
					}
					entity.put("lastPrice", df1.format(tmp.get(i)[7]));
					entity.put("positionProfit", df.format(tmp.get(i)[8]));
					entity.put("usedMargin", df.format(tmp.get(i)[9]));
					entity.put("dynamicRights", df.format(tmp.get(i)[10]));
					entity.put("closeProfit", df.format(tmp.get(i)[11]));
					entity.put("sumPositionProfit", df.format(tmp.get(i)[12]));
					result.add(entity);
					// The run key here is column 0 together with column 13, matching this layout.
					if (tmp.get(i)[0].toString().equals(subAccountID)
							&& tmp.get(i)[13].toString().equals(instClientID)) {
						count++;
						result.get(i).put("flag", false);
					} else {
						result.get(p).put("flag", true);
						result.get(p).put("spanNum", count);
						p = i;
						count = 1;
						subAccountID = tmp.get(i)[0].toString();
						instClientID = tmp.get(i)[13].toString();
					}
					// Keeps the open run's head up to date after each row, so the final run is
					// complete when the loop ends.
					result.get(p).put("flag", true);
					result.get(p).put("spanNum", count);
				}
			}
		}
		return result;
	}

}
