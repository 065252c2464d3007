/*
 * Maintains trader info records through TraderInfoRepository. Each add and update saves first and
 * then writes an operation log entry through OperLogService, built from the saved entity. A delete
 * logs first and removes the record afterwards. Lookups by id and the full listing go straight to
 * the repository, while the two condition queries are limited to the institution ID read from the
 * session's "instClientID" attribute.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.TraderInfo;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.TraderInfoRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TraderInfoService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Desc:资产单元维护ServiceImpl
 */
@Named("traderInfoService")
public class TraderInfoServiceImpl implements TraderInfoService {
	
	@Inject
	TraderInfoRepository traderInfoRepository;
	
	private FrameworkSession session;
	
	@Inject
	OperInfo operInfo;

	@Inject
	OperLogService operLogService;

	/**
	 * 新增
	 * 
	 * @param traderInfo
	 * @return
	 */
	public TraderInfo add(TraderInfo traderInfo) {
		// The entity returned by save, not the argument, is the one logged and returned, so any
		// values filled in while saving show up in the log text and reach the caller.
		TraderInfo tmp = traderInfoRepository.save(traderInfo);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"TraderInfoService.add",
				"资产单元维护",
				operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】交易员【" + tmp.getTraderID() + "】信息新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		return tmp;		 
		 
	}

	/**
	 * 删除
	 * 
	 * @param id
	 */
	public void delete(Long id) {
		// The record is loaded before deleting because the log entry needs its content and IDs.
		// The log is written before the delete, so if addLog throws, the row is not removed.
		TraderInfo tmp = traderInfoRepository.findOne(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"TraderInfoService.delete",
				"资产单元维护",
				operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】交易员【" + tmp.getTraderID() + "】信息删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
		traderInfoRepository.delete(id);
	}

	/**
	 * 根据ID查询
	 * 
	 * @param id
	 * @return
	 */
	public TraderInfo findOne(Long id) {
		return traderInfoRepository.findOne(id);
	}

	/**
	 * 修改
	 * 
	 * @param traderInfo
	 * @return
	 */
	public TraderInfo update(TraderInfo traderInfo) {
		TraderInfo tmp = traderInfoRepository.save(traderInfo);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"TraderInfoService.update",
				"资产单元维护",
				operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】资产单元【" + tmp.getTraderID()
						+ "】信息修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return tmp;
	}

	/**
	 * 查询所有数据
	 * 
	 * @return
	 */
	public List<TraderInfo> findAll() {

		// findAll yields an Iterable; every element its iterator returns is copied into a new list
		// for the List return type.
		Iterator<TraderInfo> iter = traderInfoRepository.findAll().iterator();

		return IteratorUtils.toArrayList(iter, 0);

	}

	public List<TraderInfo> findByCondition(TraderInfo traderInfo) {
		// Only the trader ID comes from the argument, after PsUtil.convertToNull. The institution
		// filter always comes from the session, so callers cannot query another institution's
		// records through this method.
		String instClientID = (String) session.getAttribute("instClientID");
		return traderInfoRepository.queryByCondition(
				PsUtil.convertToNull(traderInfo.getTraderID()), instClientID);
	}

	public TraderInfo findEntityByTraderID(String traderID) {
		String instClientID = (String) session.getAttribute("instClientID");
		return traderInfoRepository.findEntityByTraderID(traderID, instClientID);
	}
}
