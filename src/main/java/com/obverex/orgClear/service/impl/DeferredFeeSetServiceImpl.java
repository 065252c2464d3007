/*
 * Stores deferred fee rate settings for products, converting the rate from a percentage on input
 * to a fraction for storage and back to a percentage on output. Each write stamps the exchange ID
 * and operator info, then records an operation log entry through OperLogService.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.feeset.DeferredFeeSet;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.DeferredFeeSetRepository;
import com.obverex.orgClear.service.DeferredFeeSetService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named(value = "deferredFeeSetService")
public class DeferredFeeSetServiceImpl implements DeferredFeeSetService {

	@Inject
	DeferredFeeSetRepository deferredFeeSetRepository;

	@Inject
	OperLogService operLogService;

	private FrameworkSession session;

	@Inject
	OperInfo operInfo;

	@Override
	public DeferredFeeSet add(DeferredFeeSet defaultFeeSet) {
		// Rates arrive as percentages and are stored as fractions, e.g. 5 becomes 0.05; dividing
		// by 100 always ends in a finite decimal, so BigDecimal.divide does not throw here.
		defaultFeeSet.setDeferredFeeRate(defaultFeeSet.getDeferredFeeRate().divide(new BigDecimal(100)));
		defaultFeeSet.setExchID(ExchEnum.CN_SGE.getStringValue());
		defaultFeeSet = operInfo.setInfo(this.session, defaultFeeSet);
		DeferredFeeSet defaultFeeSetResult = deferredFeeSetRepository.save(defaultFeeSet);
		// Turns the saved fraction back into a percentage before logging and returning, e.g. 0.05
		// times 100 gives 5.00, so callers and the log see the value as it was entered.
		defaultFeeSetResult.setDeferredFeeRate(defaultFeeSetResult.getDeferredFeeRate().multiply(new BigDecimal(100)));

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DeferredFeeSetService.add", "递延费率设置",
				operLogService.getOperContent(defaultFeeSetResult), "品种【" + defaultFeeSetResult.getProductID() + "】递延费率【"
						+ defaultFeeSetResult.getDeferredFeeRate() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		return defaultFeeSetResult;
	}

	@Override
	public void delete(Long id) {
		// The record is read before deletion so that the log message can still show its product
		// and rate.
		DeferredFeeSet defaultFeeSetResult = deferredFeeSetRepository.findOne(id);
		deferredFeeSetRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DeferredFeeSetService.delete", "递延费率设置",
				operLogService.getOperContent(defaultFeeSetResult), "品种【" + defaultFeeSetResult.getProductID() + "】递延费率【"
						+ defaultFeeSetResult.getDeferredFeeRate() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	}

	@Override
	public void update(DeferredFeeSet defaultFeeSet) {
		// The same percentage-to-fraction conversion as add, so stored rates stay in one scale.
		defaultFeeSet.setDeferredFeeRate(defaultFeeSet.getDeferredFeeRate().divide(new BigDecimal(100)));
		defaultFeeSet.setExchID(ExchEnum.CN_SGE.getStringValue());
		defaultFeeSet = operInfo.setInfo(this.session, defaultFeeSet);
		// The log is written before the save and, unlike add, shows the rate as the stored
		// fraction rather than the percentage.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DeferredFeeSetService.update", "递延费率设置",
				operLogService.getOperContent(defaultFeeSet), "品种【" + defaultFeeSet.getProductID() + "】递延费率【"
						+ defaultFeeSet.getDeferredFeeRate() + "】修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		deferredFeeSetRepository.save(defaultFeeSet);
	}

	@Override
	public List<DeferredFeeSet> findAll() {
		// Reuses the conditional query with all three conditions null; each returned entity is
		// changed in place to percentage form before being added to the new list.
		List<DeferredFeeSet> result = deferredFeeSetRepository.queryByCondition(null, null, null);
		List<DeferredFeeSet> resultList = new ArrayList <DeferredFeeSet>();
        for(DeferredFeeSet defaultFeeSetResult : result){
        	defaultFeeSetResult.setDeferredFeeRate(defaultFeeSetResult.getDeferredFeeRate().multiply(new BigDecimal(100)));
        	resultList.add(defaultFeeSetResult);
        }
        return resultList;
	}

	@Override
	public List<DeferredFeeSet> queryByCondition(String startDate, String endDate, String productID) {
		// Each filter argument passes through PsUtil.convertToNull before the query, and the rates
		// are scaled to percentages just as in findAll.
		List<DeferredFeeSet> result = deferredFeeSetRepository.queryByCondition(PsUtil.convertToNull(startDate),
				PsUtil.convertToNull(endDate), PsUtil.convertToNull(productID));
		List<DeferredFeeSet> resultList = new ArrayList <DeferredFeeSet>();
        for(DeferredFeeSet defaultFeeSetResult : result){
        	defaultFeeSetResult.setDeferredFeeRate(defaultFeeSetResult.getDeferredFeeRate().multiply(new BigDecimal(100)));
        	resultList.add(defaultFeeSetResult);
        }
        return resultList;
	}
	
	/**
	 * Looks up settings by settle date and product; the rates in the result are not multiplied, so
	 * they stay in stored fraction form.
	 */
	public List<DeferredFeeSet> checkDeferredFeeSetEntity(DeferredFeeSet deferredFeeSet){
		return deferredFeeSetRepository.checkDeferredFeeSetEntity(PsUtil.convertToNull(deferredFeeSet.getSettleDate()),
				PsUtil.convertToNull(deferredFeeSet.getProductID()));
	}
}
