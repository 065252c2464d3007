package com.obverex.qdinstrulist.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.obverex.orgClear.repository.CodeMapRepository;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.qdinstrulist.entity.CodeMap;
import com.obverex.qdinstrulist.service.CodeMapService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Code mapping of the unified instrument list (t_code_map). In queryCodeMap codeValue, remark and instrumentType
 * are the request stamp (see ExchangeInfoServiceImpl); the table has no effect flag, so isEffect filters nothing.
 */
@Named("codeMapService")
@Singleton
public class CodeMapServiceImpl implements CodeMapService {
	@Inject
	private CodeMapRepository codeMapRepository;

	@Override
	public List<CodeMap> queryCodeMap(String exchangeId, String productId, String instrumentId, String codeType,
			String codeValue, String remark, Integer isEffect, String instrumentType) {
		return codeMapRepository.findByCondition(exchangeId, productId, instrumentId, codeType);
	}

	/** Replaces the product's mappings (of the instrument type instrumentType, all types when null) by the list. */
	@Override
	@Changeable
	public int setCodeMap(String exchId, String productId, List<CodeMap> codeMapList, String instrumentType) {
		codeMapRepository.deleteByExchAndPro(exchId, productId, instrumentType);
		for (CodeMap codeMap : codeMapList) {
			codeMap.setId(null);
			codeMap.setExchangeId(exchId);
			codeMap.setProductId(productId);
			if (instrumentType != null) {
				codeMap.setProductType(instrumentType);
			}
			codeMap.setOperateDate(DateUtils.currentDate());
			codeMap.setOperateTime(DateUtils.currentTime());
		}
		codeMapRepository.save(codeMapList);
		return codeMapList.size();
	}
}
