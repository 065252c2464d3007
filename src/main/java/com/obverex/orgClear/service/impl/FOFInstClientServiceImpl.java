/*
 * Maintains FOF institutions in a repository and fills the owning client number from the session
 * when the entity leaves it blank. Add and update both go through one private save, which sets the
 * client number, persists the record and logs it. Delete reads the record before removing it, so
 * the log can still name it. The exact and fuzzy queries differ only in the repository method they
 * call.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FOFInstClient;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FOFInstClientRepository;
import com.obverex.orgClear.service.FOFInstClientService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * FOF机构（子基金所属机构）维护，数据归属登录用户的客户号。
 */
@Named("fOFInstClientService")
public class FOFInstClientServiceImpl implements FOFInstClientService {
	@Inject
	FOFInstClientRepository fOFInstClientRepository;
	@Inject
	OperLogService operLogService;
	FrameworkSession session;

	@Override
	public FOFInstClient add(FOFInstClient fofInstClient) {
		return save(fofInstClient, "add", "新增", OperTypeEnum.CN_INSERT);
	}

	@Override
	public void delete(long id) {
		// The record is read before the delete because the log entry needs the institution's code
		// after the row is removed.
		FOFInstClient c = fOFInstClientRepository.findOne(id);
		fOFInstClientRepository.delete(id);
		log("delete", c, "删除", OperTypeEnum.CN_DELETE);
	}

	@Override
	public FOFInstClient update(FOFInstClient fofInstClient) {
		return save(fofInstClient, "update", "修改", OperTypeEnum.CN_UPDATE);
	}

	/** 按机构代码、名称精确查询，用于重复检查 */
	@Override
	public List<FOFInstClient> findByQuery(FOFInstClient c) {
		return fOFInstClientRepository.findByCondition(instClientID(c), PsUtil.convertToNull(c.getFofInstClientID()),
				PsUtil.convertToNull(c.getFofInstClientName()));
	}

	/** 按机构代码、名称模糊查询，用于列表 */
	@Override
	public List<FOFInstClient> queryByQuery(FOFInstClient c) {
		return fOFInstClientRepository.queryByCondition(instClientID(c), PsUtil.convertToNull(c.getFofInstClientID()),
				PsUtil.convertToNull(c.getFofInstClientName()));
	}

	private FOFInstClient save(FOFInstClient c, String method, String action, OperTypeEnum type) {
		c.setInstClientID(instClientID(c));
		// The repository's returned instance replaces the argument, so the log records what was
		// stored.
		c = fOFInstClientRepository.save(c);
		log(method, c, action, type);
		return c;
	}

	private String instClientID(FOFInstClient c) {
		// When the entity's client number is null or blank according to PsUtil, the session's
		// instClientID is used instead.
		return PsUtil.isNullOrBlank(c.getInstClientID()) ? (String) session.getAttribute("instClientID") : c.getInstClientID();
	}

	private void log(String method, FOFInstClient c, String action, OperTypeEnum type) {
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FOFInstClientService." + method, "FOF机构设置",
				operLogService.getOperContent(c), "FOF机构【" + c.getFofInstClientID() + "】" + action + "成功！", type.getStringValue());
	}
}
