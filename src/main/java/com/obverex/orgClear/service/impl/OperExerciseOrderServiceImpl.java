/*
 * Queries option exercise orders using the fields of a sample OperExerciseOrder as filters, and
 * prepares the same result for export by attaching each order's institution client abbreviated
 * name. The institution client filter comes from the session attribute instClientID when it is
 * present, and otherwise from the sample's brokerage firm ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.sync.OperExerciseOrder;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperExerciseOrderRepository;
import com.obverex.orgClear.service.OperExerciseOrderService;
import com.obverex.orgClear.util.PsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 期权执行查询
 */
@Named(value = "operExerciseOrderService")
public class OperExerciseOrderServiceImpl implements OperExerciseOrderService {

	@Inject
	OperExerciseOrderRepository operExerciseOrderRepository;

	@Inject
	InstClientRepository instClientRepository;

	private final Log logger = LogFactory.getLog(getClass());

	private FrameworkSession session;

	@Override
	public List<OperExerciseOrder> findByQuery(OperExerciseOrder operExerciseOrder) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (instClientID == null) {
			instClientID = operExerciseOrder.getBrokerageFirmID();
		}
		// Every filter value passes through PsUtil.convertToNull before it reaches the repository
		// query.
		return operExerciseOrderRepository.findByQuery(PsUtil.convertToNull(instClientID),
				PsUtil.convertToNull(operExerciseOrder.getInvestorID()), PsUtil.convertToNull(operExerciseOrder.getExchID()),
				PsUtil.convertToNull(operExerciseOrder.getInstrumentID()), PsUtil.convertToNull(operExerciseOrder.getActionType()),
				PsUtil.convertToNull(operExerciseOrder.getHedgeFlag()),
				PsUtil.convertToNull(operExerciseOrder.getExecResultType()));
	}

	@Override
	public List<OperExerciseOrder> exportExcelOperExerciseOrder(OperExerciseOrder operExerciseOrder) {
		List<OperExerciseOrder> result = findByQuery(operExerciseOrder);
		// Builds a lookup from institution client ID to abbreviated name, using a client query
		// with all three filters null. If an ID appears more than once, the last entry read wins.
		List<InstClient> instClientList = instClientRepository.findByQuery(null, null, null);
		Map<String, String> instClientAbbrNameMap = new HashMap<String, String>();
		for (InstClient entity : instClientList) {
			instClientAbbrNameMap.put(entity.getInstClientID(), entity.getInstClientAbbrName());
		}
		// Orders whose brokerage firm ID has no match in the lookup get a null abbreviated name.
		// The entities returned by findByQuery are modified in place and then returned.
		for (OperExerciseOrder entity : result) {
			entity.setInstClientAbbrName(instClientAbbrNameMap.get(entity.getBrokerageFirmID()));
		}
		return result;
	}
}
