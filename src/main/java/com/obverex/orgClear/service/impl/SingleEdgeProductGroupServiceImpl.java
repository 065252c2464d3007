/*
 * Manages combined-margin single-edge product group records through a repository, writing an
 * operation log entry after each add, update and delete. Add and update follow one path: rewrite
 * the "所有" product ID, copy request fields onto a new entity, stamp the operator and current date
 * and time, save, log the saved entity, and map it to a response. The queries run each repository
 * row through the same private mapper, except the instrument group lookup, which returns
 * repository results unchanged.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.combmargin.SingleEdgeProductGroup;
import com.obverex.orgClear.entity.sync.SyncInstrumentGroup;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.model.request.SingleEdgeProductGroupRequest;
import com.obverex.orgClear.model.response.SingleEdgeProductGroupResponse;
import com.obverex.orgClear.repository.SingleEdgeProductGroupRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SingleEdgeProductGroupService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("singleEdgeProductGroupService")
public class SingleEdgeProductGroupServiceImpl implements SingleEdgeProductGroupService {
    @Inject
    SingleEdgeProductGroupRepository singleEdgeProductGroupRepository;
    @Inject
    OperLogService operLogService;

    @Override
    public SingleEdgeProductGroupResponse add(SingleEdgeProductGroupRequest request) {
        SingleEdgeProductGroup entity = new SingleEdgeProductGroup();
        // "所有" (all products) is stored as "default"
        if (request.getProductID().equals("所有")) {
            // The caller's request object is changed, so it also holds "default" after the call.
            request.setProductID("default");
        }
        // Operator fields are set after the copy, so the stamped values replace any copied from
        // the request.
        BeanUtils.copyProperties(request, entity);
        entity.setOperatorID(UserUtils.getUserName());
        entity.setOperateDate(DateUtils.currentDate());
        entity.setOperateTime(DateUtils.currentTime());
        // The result of save is kept so the log entry and the response describe the stored entity,
        // not the unsaved copy.
        entity = singleEdgeProductGroupRepository.save(entity);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SingleEdgeProductGroupService.add",
                "组合保证金品种组管理", operLogService.getOperContent(entity),
                "合约【" + entity.getProductGroupID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return trans(entity);
    }

    @Override
    public void delete(long id) {
        // The row is read before it is deleted because the log entry needs its content and product
        // group ID.
        SingleEdgeProductGroup entity = singleEdgeProductGroupRepository.findOne(id);
        singleEdgeProductGroupRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SingleEdgeProductGroupService.delete",
                "组合保证金品种组管理", operLogService.getOperContent(entity),
                "合约【" + entity.getProductGroupID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }

    @Override
    public SingleEdgeProductGroupResponse update(SingleEdgeProductGroupRequest request) throws ServiceException {
        // Applies the same "default" rewrite as add, so updated rows store that value just as
        // added rows do.
        if (request.getProductID().equals("所有")) {
            request.setProductID("default");
        }
        SingleEdgeProductGroup entity = new SingleEdgeProductGroup();
        BeanUtils.copyProperties(request, entity);
        entity.setOperatorID(UserUtils.getUserName());
        entity.setOperateDate(DateUtils.currentDate());
        entity.setOperateTime(DateUtils.currentTime());
        entity = singleEdgeProductGroupRepository.save(entity);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SingleEdgeProductGroupService.update",
                "组合保证金品种组管理", operLogService.getOperContent(entity),
                "合约【" + entity.getProductGroupID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return trans(entity);
    }

    @Override
    public List<SingleEdgeProductGroupResponse> findAll() {
        Iterable<SingleEdgeProductGroup> tuList = singleEdgeProductGroupRepository.findAll();
        List<SingleEdgeProductGroupResponse> resultList = new ArrayList<>();
        // A null result from the repository produces an empty list.
        if(tuList != null) {
            for(SingleEdgeProductGroup entity : tuList) {
                resultList.add(trans(entity));
            }
        }
        return resultList;
    }

    @Override
    public List<SingleEdgeProductGroupResponse>  findByCondition(SingleEdgeProductGroupRequest request) {
        // The product ID is an optional filter here, so a null ID skips the rewrite instead of
        // failing.
        if (request.getProductID() != null && request.getProductID().equals("所有")) {
            request.setProductID("default");
        }
        // Each filter value goes through PsUtil.convertToNull before it reaches the repository
        // query.
        List<SingleEdgeProductGroup> tuList = singleEdgeProductGroupRepository.
                findByCondition(PsUtil.convertToNull(request.getExchID()),
                PsUtil.convertToNull(request.getProductID()),
                PsUtil.convertToNull(request.getProductGroupID()));
        List<SingleEdgeProductGroupResponse> resultList = new ArrayList<>();
        if(tuList != null) {
            for(SingleEdgeProductGroup entity : tuList) {
                resultList.add(trans(entity));
            }
        }
        return resultList;
    }

	/**
	 * Copies properties whose names match from the entity to the response; response properties
	 * without a matching entity property keep their default values.
	 */
	private SingleEdgeProductGroupResponse trans(SingleEdgeProductGroup entity) {
        SingleEdgeProductGroupResponse response = new SingleEdgeProductGroupResponse();
        BeanUtils.copyProperties(entity, response);
        return response;
    }

	@Override
	public List<SyncInstrumentGroup> findAllInstrumentGroup() {
		// The repository's list is returned without any mapping.
		List<SyncInstrumentGroup>results = singleEdgeProductGroupRepository.findAllInstrumentGroup();
		return results;
	}

}
