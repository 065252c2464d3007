/*
 * Stores, removes and lists records that tie an exchange, a product and an instrument ID together.
 * It moves data between request, entity and response beans by copying properties with matching
 * names. After each write, the service logs an operation built from the entity the repository
 * handed back or loaded. Both read methods turn every returned entity into a response through
 * trans.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.combmargin.NotSingleEdgeInstrument;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.model.request.NotSingleEdgeInstrumentRequest;
import com.obverex.orgClear.model.response.NotSingleEdgeInstrumentResponse;
import com.obverex.orgClear.repository.NotSingleEdgeInstrumentRepository;
import com.obverex.orgClear.service.NotSingleEdgeInstrumentService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

/**
 * 		不参与单边合约接口实现类
 */
@Named("notSingleEdgeInstrumentService")
public class NotSingleEdgeInstrumentServiceImpl implements NotSingleEdgeInstrumentService{
	
	@Inject NotSingleEdgeInstrumentRepository notSingleEdgeInstrumentRepository;
	@Inject OperLogService operLogService;
	
	@Override
	public NotSingleEdgeInstrumentResponse add(NotSingleEdgeInstrumentRequest request) {
		
		NotSingleEdgeInstrument entity = new NotSingleEdgeInstrument();
		// copyProperties copies only readable source properties that have a matching writable
		// target. The operator and timestamp fields are set after the copy, so they overwrite any
		// values the request carried for them.
		BeanUtils.copyProperties(request, entity);
		entity.setOperatorID(UserUtils.getUserName());
		entity.setOperateDate(DateUtils.currentDate());
		entity.setOperateTime(DateUtils.currentTime());
		// The instance returned by save replaces the local copy, so the log entry and the response
		// reflect the stored state.
		entity = notSingleEdgeInstrumentRepository.save(entity);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "NotSingleEdgeInstrumentService.add", "不参与单边合约管理", operLogService.getOperContent(entity), "交易所【" + entity.getExchID() + "】产品【" + entity.getProductID() + "】不参与单边合约【" + entity.getInstrumentID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		return trans(entity);
	}

	@Override
	public void delete(long id) {
		
		// The record is read before the delete because the log message needs its exchange, product
		// and instrument IDs once the row is gone.
		NotSingleEdgeInstrument entity = notSingleEdgeInstrumentRepository.findOne(id);
		notSingleEdgeInstrumentRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "NotSingleEdgeInstrumentService.delete", "不参与单边合约管理", operLogService.getOperContent(entity), "交易所【" + entity.getExchID() + "】产品【" + entity.getProductID() + "】不参与单边合约【" + entity.getInstrumentID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	}

	@Override
	public List<NotSingleEdgeInstrumentResponse> findAll() {
		
		Iterable<NotSingleEdgeInstrument> tuList = notSingleEdgeInstrumentRepository.findAll();
		List<NotSingleEdgeInstrumentResponse> resultList = new ArrayList<NotSingleEdgeInstrumentResponse>();
		
		// A null result from the repository is treated as empty, so callers always receive a list
		// they can iterate.
		if(tuList != null) {
			for(NotSingleEdgeInstrument entity : tuList) {
				resultList.add(trans(entity));
			}
		}
		
		return resultList;
	}

	@Override
	public List<NotSingleEdgeInstrumentResponse> findByCondition(NotSingleEdgeInstrumentRequest request) {
		
		// Each of the three filters first goes through PsUtil.convertToNull and is then passed to
		// the repository query in exchange, product, instrument order.
		List<NotSingleEdgeInstrument> tuList = notSingleEdgeInstrumentRepository.findByCondition(PsUtil.convertToNull(request.getExchID()), 
				PsUtil.convertToNull(request.getProductID()), PsUtil.convertToNull(request.getInstrumentID()));
		List<NotSingleEdgeInstrumentResponse> resultList = new ArrayList<NotSingleEdgeInstrumentResponse>();
		
		if(tuList != null) {
			for(NotSingleEdgeInstrument entity : tuList) {
				resultList.add(trans(entity));
			}
		}
		
		return resultList;
	}

	/**
	 * Makes a shallow copy of entity properties into a new response by matching names. Properties
	 * that exist on only one side are left untouched.
	 */
	private NotSingleEdgeInstrumentResponse trans(NotSingleEdgeInstrument entity) {
		
		NotSingleEdgeInstrumentResponse response = new NotSingleEdgeInstrumentResponse();
		BeanUtils.copyProperties(entity, response);
		
		return response;
	}
}
