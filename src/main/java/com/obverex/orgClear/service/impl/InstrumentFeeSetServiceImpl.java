/*
 * Manages per-instrument fee settings through InstrumentFeeSetRepository and records each change
 * through OperLogService. add rejects a record when queryByCondition already finds one with the
 * same inner account, exchange, product, instrument and trade type. It logs an error entry and
 * reports both a duplicate and any save failure as a unique-constraint ServiceException. add and
 * update pass the record through operInfo.setInfo with the session field before saving.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.feeset.InstrumentFeeSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.InstrumentFeeSetRepository;
import com.obverex.orgClear.service.InstrumentFeeSetService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("instrumentFeeSetService")
public class InstrumentFeeSetServiceImpl implements InstrumentFeeSetService {
	@Inject
	private InstrumentFeeSetRepository instrumentFeeSetRepository;
	FrameworkSession session;
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;
	
	@Override
	public InstrumentFeeSet add(InstrumentFeeSet instrumentFeeSet, String type) throws ServiceException {
		// Operator info is applied before the duplicate query, so both the query and the error log
		// see the filled-in object.
		instrumentFeeSet = operInfo.setInfo(session, instrumentFeeSet);
		InstrumentFeeSet addEntity = null;
		List<InstrumentFeeSet> list = new ArrayList<InstrumentFeeSet>();
		try {
			list = this.queryByCondition(instrumentFeeSet);
			// This exception is caught just below like any other failure, so callers get the same
			// unique-constraint code whether the cause was a duplicate or a failed save.
			if(list.size() > 0){
				throw new ServiceException();
			}
			// 保存合约手续费设置
			addEntity = instrumentFeeSetRepository.save(instrumentFeeSet);
		} catch (Exception e) {
			// The error entry is built from the input object because nothing was saved.
			operLogService.addLog(LogLevelEnum.CN_ERROR.getStringValue(), "InstrumentFeeSetService.add", 
					"合约手续费设置",operLogService.getOperContent(instrumentFeeSet), 
					"合约手续费【"+instrumentFeeSet.getInnerAccountID()+"】 【"+instrumentFeeSet.getInstrumentID()+"】信息新增失败！", 
					OperTypeEnum.CN_INSERT.getStringValue());
			throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(),ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.desc());
		}
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentFeeSetService.add", 
				"合约手续费设置",operLogService.getOperContent(instrumentFeeSet), 
				"合约手续费【"+instrumentFeeSet.getInnerAccountID()+"】 【"+instrumentFeeSet.getInstrumentID()+"】信息新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		return addEntity;
	}

	@Override
	public void delete(Long id) {
		// The record is loaded before the delete so the log entry can describe the removed row;
		// logging happens only after delete returns.
		InstrumentFeeSet instrumentFeeSet = instrumentFeeSetRepository.findOne(id);
		instrumentFeeSetRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentFeeSetService.delete", 
				"合约手续费设置",operLogService.getOperContent(instrumentFeeSet), 
				"合约手续费【"+instrumentFeeSet.getInnerAccountID()+"】 【"+instrumentFeeSet.getInstrumentID()+"】信息删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
	}

	@Override
	public InstrumentFeeSet findOne(Long id) {
		return instrumentFeeSetRepository.findOne(id);
	}

	@Override
	public InstrumentFeeSet update(InstrumentFeeSet instrument) {
		// Unlike add, update runs no duplicate check, and it logs the saved result rather than the
		// input.
		instrument = operInfo.setInfo(session, instrument);
		InstrumentFeeSet addEntity = instrumentFeeSetRepository.save(instrument);
		// 进行日志记录
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentFeeSetService.update", 
				"合约手续费设置",operLogService.getOperContent(addEntity), 
				"合约手续费【"+addEntity.getInnerAccountID()+"】 【"+addEntity.getInstrumentID()+"】信息修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		return addEntity;
	}
	
	@Override
	public List<InstrumentFeeSet> queryByProductType(){
		return this.instrumentFeeSetRepository.queryByProductType();
	}

	@Override
	public List<InstrumentFeeSet> findAll() {
		Iterator<InstrumentFeeSet> iter = instrumentFeeSetRepository.findAll().iterator();
		// Copies the repository's Iterable into an ArrayList using the mchange IteratorUtils
		// helper.
		return IteratorUtils.toArrayList(iter,0);
	}

	@Override
	public List<InstrumentFeeSet> queryByCondition(InstrumentFeeSet instrument) {
		// Each of the five fields goes through PsUtil.convertToNull before the query; add relies
		// on this method as its duplicate check.
		return instrumentFeeSetRepository.queryByCondition(PsUtil.convertToNull(instrument.getInnerAccountID()),
				PsUtil.convertToNull(instrument.getExchID()), PsUtil.convertToNull(instrument.getProductID()), PsUtil.convertToNull(instrument.getInstrumentID()),
				PsUtil.convertToNull(instrument.getTradeType()));
	}


}
