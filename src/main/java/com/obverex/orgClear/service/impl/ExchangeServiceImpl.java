/*
 * Provides create, read, update and delete operations for exchange records through
 * ExchangeRepository. Add and update first pass the entity through operInfo.setInfo together with
 * the session field, which fills in operation details. Add, update and delete each write one entry
 * to the operation log through OperLogService, with the exchange's contents and ID.
 * findByCondition filters by exchange ID and name.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.service.ExchangeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("exchangeService")
public class ExchangeServiceImpl implements ExchangeService {

	@Inject
	ExchangeRepository exchangeRepository;

	@Inject
	OperInfo operInfo;

	FrameworkSession session;

	@Inject
	OperLogService operLogService;

	@Override
	public List<Exchange> findAll() {
		Iterator<Exchange> iterator = exchangeRepository.findAll().iterator();
		// Copies everything the repository's Iterable yields into a list, so callers get a List
		// instead of an Iterable.
		return IteratorUtils.toArrayList(iterator, 0);
	}

	public Exchange add(Exchange exchange) {
		// 设置相关操作信息
		exchange = operInfo.setInfo(session, exchange);
		// The log entry below uses the instance returned by save, so its content and exchange ID
		// reflect what was persisted.
		Exchange exchangeResult = exchangeRepository.save(exchange);
		// 添加交易所相关设置日志表
		 operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
		 "ExchangeService.add", "交易所设置",
		 operLogService.getOperContent(exchangeResult), "交易所【" +
		 exchangeResult.getExchID()+ "】新增成功！",
		 OperTypeEnum.CN_INSERT.getStringValue());
		return exchangeResult;
	}

	public Exchange update(Exchange exchange) {
		// 设置相关操作信息
		exchange = operInfo.setInfo(session, exchange);
		// 添加交易所相关设置日志表
		 operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
		 "ExchangeService.update", "交易所设置",
		 operLogService.getOperContent(exchange), "交易所【" + exchange.getExchID()
		 + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		// The log entry above is built from the entity before it is saved, and the entity that
		// save returns is what the caller gets.
		return exchangeRepository.save(exchange);
	}

	public void delete(Long id) {
		// 加入日志
		Exchange exchange = exchangeRepository.findOne(id);
		// The record is loaded before it is deleted so that its contents and exchange ID are still
		// available for the log entry written afterwards.
		exchangeRepository.delete(id);

		 operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
		 "ExchangeService.delete", "交易所设置",
		 operLogService.getOperContent(exchange), "交易所【" + exchange.getExchID()
		 + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());

	}

	public List<Exchange> findByCondition(Exchange exchange) {

		// Both filters pass through PsUtil.convertToNull before the repository query.
		return exchangeRepository.findByCondition(PsUtil.convertToNull(
				exchange.getExchID()), PsUtil.convertToNull(exchange.getExchName()));
	}

}
