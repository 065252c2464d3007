/*
 * Manages per-instrument margin settings through InstrumentMarginSetRepository and logs each add,
 * update and delete through OperLogService. add passes the record through operInfo.setInfo with
 * the session field, saves it, and logs the saved result. delete loads the record first so its
 * content can still be logged after removal. Lookups include an exact match on five key fields and
 * a filtered query whose arguments go through PsUtil.convertToNull.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.marginset.InstrumentMarginSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.InstrumentMarginSetRepository;
import com.obverex.orgClear.service.InstrumentMarginSetService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("instrumentMarginSetService")
public class InstrumentMarginSetServiceImpl implements InstrumentMarginSetService {
	@Inject
	private InstrumentMarginSetRepository instrumentMarginSetRepository;
	FrameworkSession session;
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;
	
	@Override
	public void add(InstrumentMarginSet instrumentMarginSet) {
		// Only add applies operator info; update saves the object exactly as supplied.
		instrumentMarginSet = operInfo.setInfo(session, instrumentMarginSet);
		InstrumentMarginSet tem = instrumentMarginSetRepository.save(instrumentMarginSet);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentMarginSetService.add", 
				"合约保证金设置",operLogService.getOperContent(tem), 
				"合约保证金【"+tem.getInnerAccountID()+"】 【"+tem.getInstrumentID()+"】信息添加成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
	}

	@Override
	public void delete(long id) {
		// Fetched before the delete so the log entry can describe the row that was removed.
		InstrumentMarginSet tem = instrumentMarginSetRepository.findOne(id);
		instrumentMarginSetRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentMarginSetService.delete", 
				"合约保证金设置",operLogService.getOperContent(tem), 
				"合约保证金【"+tem.getInnerAccountID()+"】 【"+tem.getInstrumentID()+"】信息删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
	}

	/**
	 * The log entry is written after saving and describes the incoming object rather than the
	 * stored result.
	 */
	@Override
	public void update(InstrumentMarginSet instrumentMarginSet) {
		instrumentMarginSetRepository.save(instrumentMarginSet);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentMarginSetService.update", 
				"合约保证金设置",operLogService.getOperContent(instrumentMarginSet), 
				"合约保证金【"+instrumentMarginSet.getInnerAccountID()+"】 【"+instrumentMarginSet.getInstrumentID()+"】信息修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
	}

	@Override
	public InstrumentMarginSet findById(long id) {
		return instrumentMarginSetRepository.findOne(id);
	}

	@Override
	public InstrumentMarginSet findByPK(String innerAccountID, String exchID, String productID, String instrumentID,
			String tradeType) {
		// Arguments are passed unchanged, unlike findByQuery, which converts each one first.
		return instrumentMarginSetRepository.findByInnerAccountIDAndExchIDAndProductIDAndInstrumentIDAndTradeType(innerAccountID,
				exchID, productID, instrumentID, tradeType);
	}

	@Override
	public List<InstrumentMarginSet> findByQuery(String innerAccountID, String exchID, String productID,
			String instrumentID, String tradeType) {
		// The five filters are converted the same way as in the fee-set query, then the returned
		// Iterable is copied into an ArrayList.
		Iterable<InstrumentMarginSet> iter = instrumentMarginSetRepository.findByQuery(PsUtil.convertToNull(innerAccountID), 
				PsUtil.convertToNull(exchID), PsUtil.convertToNull(productID), PsUtil.convertToNull(instrumentID), PsUtil.convertToNull(tradeType));
		Iterator<InstrumentMarginSet> iterator = iter.iterator();
		return IteratorUtils.toArrayList(iterator, 0);
	}
	
	//根据产品类型查询
	@Override
	public List<InstrumentMarginSet> findByProductType(){
		return instrumentMarginSetRepository.findByProductType();
	}

}
