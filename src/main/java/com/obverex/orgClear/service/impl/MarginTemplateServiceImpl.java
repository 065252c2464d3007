/*
 * Stores, updates, deletes and looks up margin templates through MarginTemplateRepository, tying
 * new records and the list and name lookups to the client number held in the session attribute
 * "instClientID". Add and update first pass the template through OperInfo.setInfo with the
 * session, then save it and write an info-level operation log entry built from the saved entity.
 * Delete reads the record before removing it so the log can describe what was removed. The name
 * query falls back to the full client-scoped list when no name is given.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.marginset.MarginTemplate;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.MarginTemplateRepository;
import com.obverex.orgClear.service.MarginTemplateService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("marginTemplateService")
public class MarginTemplateServiceImpl implements MarginTemplateService {

	@Inject
	OperInfo operInfo;
	
	FrameworkSession session;

	@Inject
	MarginTemplateRepository templateRepository;
	
	@Inject OperLogService operLogService;

	/**
	 * 保证金模板设置新增
	 */
	@Override
	public MarginTemplate add(MarginTemplate template) {
		// setInfo receives the session, and its return value replaces the argument, so every later
		// step works on what it returns.
		template = operInfo.setInfo(session, template);
		// 设置保证金模板所属客户号
		template.setInstClientID((String) session.getAttribute("instClientID"));
		// The log message and the return value both use the instance the repository hands back,
		// not the argument.
		MarginTemplate tem = templateRepository.save(template);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateService.add", "保证金模板设置",operLogService.getOperContent(tem), "保证金模板【" + tem.getTemplateID() +  "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());  
		return tem;
	}

	/**
	 * 保证金模板设置更新
	 */
	@Override
	public MarginTemplate update(MarginTemplate template) {
		// Unlike add, no client number is set here, so the template keeps whatever instClientID
		// the caller's object already carries.
		template = operInfo.setInfo(session, template);
		MarginTemplate tem = templateRepository.save(template);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateService.update", "保证金模板设置",operLogService.getOperContent(tem), "保证金模板【" + tem.getTemplateID() +  "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());  
		return tem;
	}

	/**
	 * 保证金模板查询，查询全部
	 */
	@Override
	public List<MarginTemplate> findAll() {
		String instClientID = (String) session.getAttribute("instClientID");
		//根据自己的客户号来查	
		return templateRepository.findMarginTemplateByInst(instClientID);
	}

	/**
	 * 保证金模板查询
	 */
	@Override
	public List<MarginTemplate> findByMarginTemplate(String templateName) {
		// Only a null name takes the findAll path; any other value, including an empty string,
		// goes through PsUtil.convertToNull into the filtered query.
		if (templateName == null) {
			return this.findAll();
		}
		// 获取当前登录用户所属客户号
		String instClientID = (String) session.getAttribute("instClientID");
		return templateRepository.findByMarginTemplate(PsUtil.convertToNull(templateName), instClientID);
	}

	@Override
	public void delete(long id) {
		// The entity is loaded before deletion because the log entry written afterwards needs its
		// contents and template ID.
		MarginTemplate tem = templateRepository.findOne(id);
		templateRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateService.delete", "保证金模板设置",operLogService.getOperContent(tem), "保证金模板【" + tem.getTemplateID() +  "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());  

	}
	
	/**
	 * 通过名称获取保证金模板信息
	 */
	@Override
	public MarginTemplate findByTemplateName(String templateName) {
		String instClientID = (String) session.getAttribute("instClientID");
		return templateRepository.findByTemplateName(templateName,instClientID);
	}

	@Override
	public int findMaxMarginTemplateID() {
		// This lookup is not limited to the session's client number, unlike the list and name
		// lookups.
		return templateRepository.getMaxMarginTemplateID();
	}

}
