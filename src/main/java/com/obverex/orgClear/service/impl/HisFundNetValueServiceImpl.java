/*
 * Serves fund product historical net values: query, paged listing, spreadsheet export, single-date
 * lookup, edit, and per-trading-day delete and save, all delegated to HisFundNetValueRepository or
 * HisFundNetValueMapper. Read paths scope results by the institution client ID held in the session
 * under "instClientID". The paged listing and the export fall back to the ID carried by the filter
 * object when the session has none. Edits go through OperInfo, are saved, and are then recorded
 * with OperLogService.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.his.HisFundNetValue;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.mapper.HisFundNetValueMapper;
import com.obverex.orgClear.repository.HisFundNetValueRepository;
import com.obverex.orgClear.service.HisFundNetValueService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("hisFundNetValueService")
public class HisFundNetValueServiceImpl implements HisFundNetValueService {

	@Inject
	HisFundNetValueRepository hisFundNetValueRepository;

	@Inject
	HisFundNetValueMapper hisFundNetValueMapper;

	@Inject
	OperInfo operInfo;

	private FrameworkSession session;

	@Inject
	OperLogService operLogService;

	/** description:查询基金产品历史净值 */
	public List<HisFundNetValue> findQuery(String fundProductID, String beginTime, String endTime) {
		// There is no fallback here, unlike the paged listing and export: whatever the session
		// holds, null included, is passed on through PsUtil.convertToNull.
		String instClientID = (String) session.getAttribute("instClientID");
		return hisFundNetValueRepository.findQuery(PsUtil.convertToNull(fundProductID),
				PsUtil.convertToNull(beginTime), PsUtil.convertToNull(endTime),
				PsUtil.convertToNull(instClientID));
	}

	/** description：历史净值修改 */
	public HisFundNetValue update(HisFundNetValue entity) {
		// 设置操作信息
		entity = operInfo.setInfo(session, entity);
		// 历史净值更新
		HisFundNetValue accountGroupResult = hisFundNetValueRepository.save(entity);
		// 记录日志
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"HisFundNetValueService.update", "历史净值 ",
				operLogService.getOperContent(accountGroupResult), "历史净值【" + accountGroupResult.getInstClientID() + "】 【" + accountGroupResult.getFundProductID() + "】信息更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		// The entity returned by the repository, not the argument, is both logged and returned, so
		// the log text and the caller see the values as saved after OperInfo has processed them.
		return accountGroupResult;
	}

	@Override
	public void delHisFundNetValueByTradingday(String tradingday) {
		// Delegates the whole removal for the given trading day to the repository; no session
		// client filter is applied, unlike the query methods.
		hisFundNetValueRepository.delHisFundNetValueByTradingday(tradingday);
	}

	@Override
	public void saveHisFundNetValueByTradingday(String tradingday) {
		// Same delegation as the delete above, keyed only by trading day and without any client
		// scoping.
		hisFundNetValueRepository.saveHisFundNetValueByTradingday(tradingday);
	}

	/* 查询产品历史净值 */
	public FrameworkPage<Map<String, Object>> queryAllHisFundNet(HisFundNetValue tmpOper,
			FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
		String instClientID = (String) session.getAttribute("instClientID");
		// The session client ID wins; the filter's instClientID is used only when the session has
		// none.
		if (null == instClientID) {
			instClientID = tmpOper.getInstClientID();
		}
		// The mapper receives the pageable and both order settings, and
		// FrameworkPage.getFrameworkPage then wraps the returned rows with that same pageable.
		List<Map<String, Object>> tmp = hisFundNetValueMapper.findHisFundNetByContent(
				PsUtil.convertToNull(tmpOper.getBeginDate()),
				PsUtil.convertToNull(tmpOper.getEndDate()),
				PsUtil.convertToNull(tmpOper.getFundProductID()),
				PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		return FrameworkPage.getFrameworkPage(frameworkPageable, tmp);
	}

	/* 导出历史净值 */
	public List<HisFundNetValue> exportExcelHFN(HisFundNetValue hisFundNetValue) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = hisFundNetValue.getInstClientID();
		}
		List<Object[]> tmp = new ArrayList<Object[]>();
		// Each row is a positional Object[] of eight columns; the order read below must match the
		// repository's select list. The empty list created above is replaced by this result.
		tmp = hisFundNetValueRepository.findHisFundNetByCon(
				PsUtil.convertToNull(hisFundNetValue.getBeginDate()),
				PsUtil.convertToNull(hisFundNetValue.getEndDate()),
				PsUtil.convertToNull(hisFundNetValue.getFundProductID()),
				PsUtil.convertToNull(instClientID));
		List<HisFundNetValue> result = new ArrayList<HisFundNetValue>();
		// A null or empty result yields an empty list rather than null.
		if (tmp != null && tmp.size() > 0) {
			for (Object[] objs : tmp) {
				// Columns 0–2, 6 and 7 are copied as strings. Columns 3–5 are parsed as BigDecimal
				// and rounded half-up to four places, so 1.23456 becomes 1.2346 and 2 becomes
				// 2.0000. A value that does not parse makes the BigDecimal constructor throw
				// NumberFormatException.
				HisFundNetValue entity = new HisFundNetValue(StringUtils.convertToString(objs[0]),
						StringUtils.convertToString(objs[1]), StringUtils.convertToString(objs[2]),
						new BigDecimal(StringUtils.convertToString(objs[3])).setScale(4,
								BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(objs[4])).setScale(4,
								BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(objs[5])).setScale(4,
								BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(objs[6]),
						StringUtils.convertToString(objs[7]));
				result.add(entity);
			}
		}
		return result;
	}

	/**
	 * 根据日期查询出对应的产品净值
	 */
	@Override
	public BigDecimal findByDate(String dateStr, String instClientID, String fundProductID) {
		// dateStr is passed untouched while the client and product IDs go through
		// PsUtil.convertToNull; the repository yields one BigDecimal for that date.
		return hisFundNetValueRepository.findByDate(dateStr,
				PsUtil.convertToNull(instClientID), PsUtil.convertToNull(fundProductID));
	}

}
