/*
 * Reads and saves a group net-value risk parameter with its warning tiers, scoping both to an
 * institution client number taken from the parameter or, when blank, from the session. The update
 * method is transactional and saves the parent first so that its id exists. It then deletes stored
 * tiers whose ids are missing from the new list, saves each passed tier linked to that id, and
 * writes an info operation log.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundGroupNetRiskParam;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupUnitNetRiskParam;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FOFRiskFundGroupNetRiskParamRepository;
import com.obverex.orgClear.repository.FOFRiskGroupUnitNetRiskParamRepository;
import com.obverex.orgClear.service.FOFRiskFundGroupNetRiskParamService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.transaction.annotation.Transactional;

/**
 * 组净值风控参数及其预警档位（单位净值上下限）；更新时保存传入的档位，删除未再传入的原档位。
 */
@Named("fOFRiskFundGroupNetRiskParamService")
public class FOFRiskFundGroupNetRiskParamServiceImpl implements FOFRiskFundGroupNetRiskParamService {
	@Inject
	FOFRiskFundGroupNetRiskParamRepository fOFRiskFundGroupNetRiskParamRepository;
	@Inject
	FOFRiskGroupUnitNetRiskParamRepository fOFRiskGroupUnitNetRiskParamRepository;
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;
	FrameworkSession session;

	@Override
	public FOFRiskFundGroupNetRiskParam findByCondition(FOFRiskFundGroupNetRiskParam param) {
		// Returns only the first matching row; any further matches are ignored, and no match gives
		// null.
		List<FOFRiskFundGroupNetRiskParam> list = fOFRiskFundGroupNetRiskParamRepository.findByCondition(instClientID(param),
				PsUtil.convertToNull(param.getFundGroupID()), PsUtil.convertToNull(param.getWarnType()),
				PsUtil.convertToNull(param.getIsProvision()));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	@Transactional
	public FOFRiskFundGroupNetRiskParam update(FOFRiskFundGroupNetRiskParam param, List<FOFRiskGroupUnitNetRiskParam> params) {
		param.setInstClientID(instClientID(param));
		// The saved entity replaces param because its id is needed below to find the stored tiers
		// and to link the new ones.
		param = fOFRiskFundGroupNetRiskParamRepository.save(operInfo.setInfo(session, param));
		// A null tier list is treated as empty, which deletes every stored tier of this parameter.
		List<FOFRiskGroupUnitNetRiskParam> units = params == null ? new ArrayList<FOFRiskGroupUnitNetRiskParam>() : params;
		List<FOFRiskGroupUnitNetRiskParam> removed = fOFRiskGroupUnitNetRiskParamRepository.findByParamID(param.getId());
		// Diff by id: a stored tier survives only if some passed tier has an equal id; passed
		// tiers with a null id match nothing here.
		removed.removeIf(old -> units.stream().anyMatch(p -> old.getId().equals(p.getId())));
		fOFRiskGroupUnitNetRiskParamRepository.delete(removed);
		for (FOFRiskGroupUnitNetRiskParam p : units) {
			p.setFundGroupNetRiskParamID(param.getId());
			fOFRiskGroupUnitNetRiskParamRepository.save(operInfo.setInfo(session, p));
		}
		// The log content joins the saved parent with the original params argument, which may be
		// null.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FOFRiskFundGroupNetRiskParamService.update", "组净值风控参数设置",
				operLogService.getOperContent(param) + operLogService.getOperContent(params),
				"分组【" + param.getFundGroupID() + "】净值风控参数设置成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return param;
	}

	@Override
	public List<FOFRiskGroupUnitNetRiskParam> findRelatedUnitNetParams(Long id) {
		// A null id returns an empty list without querying.
		return id == null ? new ArrayList<FOFRiskGroupUnitNetRiskParam>() : fOFRiskGroupUnitNetRiskParamRepository.findByParamID(id);
	}

	private String instClientID(FOFRiskFundGroupNetRiskParam p) {
		// A non-blank client number on the parameter takes precedence over the session value.
		return PsUtil.isNullOrBlank(p.getInstClientID()) ? (String) session.getAttribute("instClientID") : p.getInstClientID();
	}
}
