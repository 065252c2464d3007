/*
 * Loads the institution side's failed-order records by capital account or by sub-account and turns
 * each raw database row into an OperOrderInsertFailed entity. Both query methods resolve the
 * institution from the session attribute "instClientID", falling back to the request's brokerage
 * firm ID. They pass five filters to the repository and map 79 positional columns: column 0 to a
 * Long, selected numeric columns to BigDecimal at scale 4, and the rest to strings. The two Excel
 * export methods just call these queries, so an export holds the same rows as the query for the
 * same filter.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.sync.OperOrderInsertFailed;
import com.obverex.orgClear.repository.OperWFOrderInsertFailedRepository;
import com.obverex.orgClear.service.OperWFOrderInsertFailedService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named(value = "operWFOrderInsertFailedService")
public class OperWFOrderInsertFailedServiceImpl implements OperWFOrderInsertFailedService {
	
	/**
	 * Returns Object[] rows from findByCapital1 and findBySubAccount1; both are mapped below with
	 * one identical 79-column layout, so the two queries must keep the same select order.
	 */
	@Inject
	OperWFOrderInsertFailedRepository operWFOrderInsertFailedRepository;
	
	/**
	 * Session read on every call to scope the queries to one institution.
	 */
	FrameworkSession session;

	@Override
	public List<OperOrderInsertFailed> findByCapital(OperOrderInsertFailed operOrderInsertFailed) {
		// The session value takes precedence; the query object's brokerageFirmID is used only when
		// the session attribute is null.
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = operOrderInsertFailed.getBrokerageFirmID();
		}
		List<OperOrderInsertFailed> resultList = new ArrayList<OperOrderInsertFailed>();
		// The five filters are positional: account, investor, instrument, product type,
		// institution.
		List<Object[]> objList = operWFOrderInsertFailedRepository.findByCapital1(
				PsUtil.convertToNull(operOrderInsertFailed.getAccountID()),
				PsUtil.convertToNull(operOrderInsertFailed.getInvestorID()),
				PsUtil.convertToNull(operOrderInsertFailed.getInstrumentID()),
				PsUtil.convertToNull(operOrderInsertFailed.getProductType()),
				PsUtil.convertToNull(instClientID));
		// A null or empty result returns the freshly built empty list, never null, so the export
		// methods can hand it on without a check.
		if(null == objList || objList.size() == 0){
			return resultList;
		}else{
			// One variable is reused across iterations, but each pass constructs a new entity, so
			// every list element is a distinct object.
			OperOrderInsertFailed operOrder = null;
			for(Object[] obj : objList){
				// Arguments must line up with the constructor's 79 parameters in order. Column 0
				// becomes a Long. Columns 12, 17, 18, 36, 37, 42 to 44, 50 to 54, 65 and 67 to 69
				// become BigDecimal rounded half-up to four places: "1.23456" gives 1.2346 and
				// "2.5" gives 2.5000. Text that does not parse as a number makes Long.valueOf or
				// new BigDecimal throw NumberFormatException, which ends the whole call with no
				// partial list.
				operOrder = new OperOrderInsertFailed(
						Long.valueOf(StringUtils.convertToString(obj[0])),
						StringUtils.convertToString(obj[1]),StringUtils.convertToString(obj[2]),StringUtils.convertToString(obj[3]),StringUtils.convertToString(obj[4]),
						StringUtils.convertToString(obj[5]),StringUtils.convertToString(obj[6]),StringUtils.convertToString(obj[7]),StringUtils.convertToString(obj[8]),
						StringUtils.convertToString(obj[9]),StringUtils.convertToString(obj[10]),StringUtils.convertToString(obj[11]),new BigDecimal(StringUtils.convertToString(obj[12])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[13]),StringUtils.convertToString(obj[14]),StringUtils.convertToString(obj[15]),StringUtils.convertToString(obj[16]),
						new BigDecimal(StringUtils.convertToString(obj[17])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[18])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[19]),StringUtils.convertToString(obj[20]),StringUtils.convertToString(obj[21]),StringUtils.convertToString(obj[22]),
						StringUtils.convertToString(obj[23]),StringUtils.convertToString(obj[24]),StringUtils.convertToString(obj[25]),StringUtils.convertToString(obj[26]),
						StringUtils.convertToString(obj[27]),StringUtils.convertToString(obj[28]),StringUtils.convertToString(obj[29]),StringUtils.convertToString(obj[30]),
						StringUtils.convertToString(obj[31]),StringUtils.convertToString(obj[32]),StringUtils.convertToString(obj[33]),StringUtils.convertToString(obj[34]),
						StringUtils.convertToString(obj[35]),new BigDecimal(StringUtils.convertToString(obj[36])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[37])).setScale(4,BigDecimal.ROUND_HALF_UP),StringUtils.convertToString(obj[38]),StringUtils.convertToString(obj[39]),
						StringUtils.convertToString(obj[40]),StringUtils.convertToString(obj[41]),new BigDecimal(StringUtils.convertToString(obj[42])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[43])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[44])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[45]),StringUtils.convertToString(obj[46]),StringUtils.convertToString(obj[47]),StringUtils.convertToString(obj[48]),
						StringUtils.convertToString(obj[49]),new BigDecimal(StringUtils.convertToString(obj[50])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[51])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[52])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[53])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[54])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[55]),StringUtils.convertToString(obj[56]),StringUtils.convertToString(obj[57]),StringUtils.convertToString(obj[58]),
						StringUtils.convertToString(obj[59]),StringUtils.convertToString(obj[60]),StringUtils.convertToString(obj[61]),StringUtils.convertToString(obj[62]),
						StringUtils.convertToString(obj[63]),StringUtils.convertToString(obj[64]),new BigDecimal(StringUtils.convertToString(obj[65])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[66]),new BigDecimal(StringUtils.convertToString(obj[67])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[68])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[69])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[70]),StringUtils.convertToString(obj[71]),StringUtils.convertToString(obj[72]),StringUtils.convertToString(obj[73]),
						StringUtils.convertToString(obj[74]),StringUtils.convertToString(obj[75]),StringUtils.convertToString(obj[76]),StringUtils.convertToString(obj[77]),
						StringUtils.convertToString(obj[78]));
				// List order follows the repository's row order.
				resultList.add(operOrder);
			}
			return resultList;
		}
	}

	/**
	 * Same flow and column mapping as findByCapital; the only difference is the call to
	 * findBySubAccount1, so a layout change in either query must be mirrored in both mappings.
	 */
	@Override
	public List<OperOrderInsertFailed> findBySubAccount(OperOrderInsertFailed operOrderInsertFailed) {
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = operOrderInsertFailed.getBrokerageFirmID();
		}
		List<OperOrderInsertFailed> resultList = new ArrayList<OperOrderInsertFailed>();
		// Same five filters in the same order as the capital-account query.
		List<Object[]> objList = operWFOrderInsertFailedRepository.findBySubAccount1(
				PsUtil.convertToNull(operOrderInsertFailed.getAccountID()),
				PsUtil.convertToNull(operOrderInsertFailed.getInvestorID()),
				PsUtil.convertToNull(operOrderInsertFailed.getInstrumentID()),
				PsUtil.convertToNull(operOrderInsertFailed.getProductType()),
				PsUtil.convertToNull(instClientID));
		// Empty or null results again return an empty list rather than null.
		if(null == objList || objList.size() == 0){
			return resultList;
		}else{
			OperOrderInsertFailed operOrder = null;
			for(Object[] obj : objList){
				// Identical positional mapping to findByCapital: Long at column 0, four-place
				// half-up BigDecimal at the same 17 columns, and strings everywhere else.
				operOrder = new OperOrderInsertFailed(
						Long.valueOf(StringUtils.convertToString(obj[0])),
						StringUtils.convertToString(obj[1]),StringUtils.convertToString(obj[2]),StringUtils.convertToString(obj[3]),StringUtils.convertToString(obj[4]),
						StringUtils.convertToString(obj[5]),StringUtils.convertToString(obj[6]),StringUtils.convertToString(obj[7]),StringUtils.convertToString(obj[8]),
						StringUtils.convertToString(obj[9]),StringUtils.convertToString(obj[10]),StringUtils.convertToString(obj[11]),new BigDecimal(StringUtils.convertToString(obj[12])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[13]),StringUtils.convertToString(obj[14]),StringUtils.convertToString(obj[15]),StringUtils.convertToString(obj[16]),
						new BigDecimal(StringUtils.convertToString(obj[17])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[18])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[19]),StringUtils.convertToString(obj[20]),StringUtils.convertToString(obj[21]),StringUtils.convertToString(obj[22]),
						StringUtils.convertToString(obj[23]),StringUtils.convertToString(obj[24]),StringUtils.convertToString(obj[25]),StringUtils.convertToString(obj[26]),
						StringUtils.convertToString(obj[27]),StringUtils.convertToString(obj[28]),StringUtils.convertToString(obj[29]),StringUtils.convertToString(obj[30]),
						StringUtils.convertToString(obj[31]),StringUtils.convertToString(obj[32]),StringUtils.convertToString(obj[33]),StringUtils.convertToString(obj[34]),
						StringUtils.convertToString(obj[35]),new BigDecimal(StringUtils.convertToString(obj[36])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[37])).setScale(4,BigDecimal.ROUND_HALF_UP),StringUtils.convertToString(obj[38]),StringUtils.convertToString(obj[39]),
						StringUtils.convertToString(obj[40]),StringUtils.convertToString(obj[41]),new BigDecimal(StringUtils.convertToString(obj[42])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[43])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[44])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[45]),StringUtils.convertToString(obj[46]),StringUtils.convertToString(obj[47]),StringUtils.convertToString(obj[48]),
						StringUtils.convertToString(obj[49]),new BigDecimal(StringUtils.convertToString(obj[50])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[51])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[52])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[53])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[54])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[55]),StringUtils.convertToString(obj[56]),StringUtils.convertToString(obj[57]),StringUtils.convertToString(obj[58]),
						StringUtils.convertToString(obj[59]),StringUtils.convertToString(obj[60]),StringUtils.convertToString(obj[61]),StringUtils.convertToString(obj[62]),
						StringUtils.convertToString(obj[63]),StringUtils.convertToString(obj[64]),new BigDecimal(StringUtils.convertToString(obj[65])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[66]),new BigDecimal(StringUtils.convertToString(obj[67])).setScale(4,BigDecimal.ROUND_HALF_UP),
						new BigDecimal(StringUtils.convertToString(obj[68])).setScale(4,BigDecimal.ROUND_HALF_UP),new BigDecimal(StringUtils.convertToString(obj[69])).setScale(4,BigDecimal.ROUND_HALF_UP),
						StringUtils.convertToString(obj[70]),StringUtils.convertToString(obj[71]),StringUtils.convertToString(obj[72]),StringUtils.convertToString(obj[73]),
						StringUtils.convertToString(obj[74]),StringUtils.convertToString(obj[75]),StringUtils.convertToString(obj[76]),StringUtils.convertToString(obj[77]),
						StringUtils.convertToString(obj[78]));
				// Each row adds a new entity, preserving the repository's row order.
				resultList.add(operOrder);
			}
			return resultList;
		}
	}
	
	/**
	 * Capital-account export reuses findByCapital unchanged, including the session-based
	 * institution scoping.
	 */
	@Override
	public List<OperOrderInsertFailed> exportExcelOWFOIFCap(OperOrderInsertFailed operOrderInsertFailed) {
		return findByCapital(operOrderInsertFailed);
	}
	
	/**
	 * Sub-account export reuses findBySubAccount unchanged, so its rows equal the sub-account
	 * query's rows for the same filter.
	 */
	@Override
	public List<OperOrderInsertFailed> exportExcelOWFOIFSubCap(OperOrderInsertFailed operOrderInsertFailed) {
		return findBySubAccount(operOrderInsertFailed);
	}
}
