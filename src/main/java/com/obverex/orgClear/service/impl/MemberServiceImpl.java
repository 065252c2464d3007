/*
 * Manages member records by copying request objects into Member entities with Spring BeanUtils,
 * persisting them through MemberRepository, and copying entities back into MemberResponse objects
 * with trans. Add stamps the operator name and the current date and time before saving. Update
 * applies a partial update keyed by the request's id, and delete loads the member first so the log
 * can describe it. Each successful write records an info-level operation log entry. The query
 * methods return an empty list rather than null when the repository yields nothing.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.Member;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.model.request.MemberRequest;
import com.obverex.orgClear.model.response.MemberResponse;
import com.obverex.orgClear.repository.MemberRepository;
import com.obverex.orgClear.service.MemberService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("memberService")
public class MemberServiceImpl implements MemberService {

	@Inject
	MemberRepository memberRepository;
	@Inject OperLogService operLogService;
	/**
	 * 新增会员
	 */
	@Override
	public MemberResponse add(MemberRequest request) {
		Member member = new Member();
		// copyProperties copies properties whose names match; anything the request lacks stays at
		// the new Member's defaults.
		BeanUtils.copyProperties(request, member);
		// 设置操作人信息
		member.setOperatorID(UserUtils.getUserName());
		// 设置操作日期和时间
		member.setOperateDate(DateUtils.currentDate());
		member.setOperateTime(DateUtils.currentTime());
		// The returned instance replaces the local variable, so the log and the response reflect
		// what the repository returned.
		member = memberRepository.save(member);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MemberService.add", "会员管理",operLogService.getOperContent(member), "会员【" + member.getMemberID() +  "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());  
		return trans(member);
	}

	/**
	 * 根据id删除指定会员
	 */
	@Override
	public void delete(long id) {
		Member member = memberRepository.findOne(id);
		memberRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MemberService.delete", "会员管理",operLogService.getOperContent(member), "会员【" + member.getMemberID() +  "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());  
	}

	/**
	 * 更新指定会员的部分信息，体现了灵活Patch方式。
	 */
	@Override
	public MemberResponse update(MemberRequest request) throws ServiceException {
		// A fresh Member receives only the request's properties, so it carries the patch content
		// rather than a record loaded from storage.
		Member member = new Member();
		BeanUtils.copyProperties(request, member);
		try {
			// 调用partUpdate方法更新部分信息
			this.memberRepository.partUpdate(member.getId(), member);
			// This entry is written only after partUpdate returns without throwing.
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MemberService.update", "会员管理",operLogService.getOperContent(member), "会员【" + member.getMemberID() +  "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());  
		} catch (Exception e) {
			// On any exception a failure entry is still logged at info level, and the cause is
			// wrapped in a ServiceException with code 1, so the caller sees the failure and the
			// log keeps a trace of it.
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MemberService.update", "会员管理",operLogService.getOperContent(member), "会员【" + member.getMemberID() +  "】更新失败！", OperTypeEnum.CN_UPDATE.getStringValue());  
			throw new ServiceException(1, "更新失败", e);
		}
		// The response is built from the request-derived member, not reread from storage, so it
		// holds only the values the request supplied.
		return trans(member);
	}

	/**
	 * 根据会员代码来查询
	 */
	@Override
	public List<MemberResponse> findByCondition(MemberRequest request) {
		// 根据页面提供条件来查，如果没有就全查,对查询条件进行预处理，没有查询值给个null值，方便查询
		List<Member> memList = memberRepository.findByCondition(PsUtil.convertToNull(request.getMemberID()));
		List<MemberResponse> resultList = new ArrayList<MemberResponse>();
		// A null result from the repository yields an empty list.
		if (memList != null) {
			for (Member member : memList) {
				resultList.add(trans(member));
			}
		}
		return resultList;
	}

	/**
	 * 获取所有会员信息
	 */
	@Override
	public List<MemberResponse> findAll() {
		Iterable<Member> memList = memberRepository.findAll();
		List<MemberResponse> resultList = new ArrayList<MemberResponse>();
		if (memList != null) {
			for (Member member : memList) {
				resultList.add(trans(member));
			}
		}
		return resultList;
	}

	/**
	 * 转换函数：从服务层把DAO层的实体对象Member对象转换为模型对象。
	 */
	private MemberResponse trans(Member member) {
		MemberResponse response = new MemberResponse();
		// Properties are copied by matching names; entity fields with no counterpart in
		// MemberResponse are dropped.
		BeanUtils.copyProperties(member, response);
		return response;
	}

	@Override
	public List<MemberResponse> findByPmk(MemberRequest request) {
		// The exchange ID and the brokerage firm ID both go through PsUtil.convertToNull, the same
		// preparation findByCondition applies to its member ID criterion.
		List<Member> memList = memberRepository.findByPrmKey(PsUtil.convertToNull(request.getExchID()), PsUtil.convertToNull(request.getBrokerageFirmID()));
		List<MemberResponse> resultList = new ArrayList<MemberResponse>();
		if (memList != null) {
			for (Member member : memList) {
				resultList.add(trans(member));
			}
		}
		return resultList;
	}

}
