/*
 * Maintains exchange rate records through add, update, delete, a lookup by id, two condition
 * queries, and an Excel upload that is tied to a date and returns a map of status strings.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 *  EXR - 外汇汇率
 *
 */
@Gateway
public interface ExchangeRateService {

	ExchangeRate add(ExchangeRate exchangeRate);

	/**
	 * delete takes the whole ExchangeRate object, not an id as findOne does.
	 */
	void delete(@NotNull ExchangeRate exchangeRate);

	ExchangeRate update(@NotNull ExchangeRate exchangeRate);

	List<ExchangeRate> findAll();

	/**
	 * findOne takes a primitive long, so it cannot receive null.
	 */
	ExchangeRate findOne(long id);

	/**
	 * findByCondition and findByCondition1 take and return the same types, so only the name tells
	 * them apart here.
	 */
	List<ExchangeRate> findByCondition(ExchangeRate exchangeRate);
	/**
	 * 文件上传
	 *
	 * @param date
	 * @param inputStream
	 * @return 返回处理的状态
	 * @throws ServiceException   自定义的一个异常类
	 * @throws IOException 系统异常
	 */
	public Map<String, String> uploadExcel(String date,InputStream inputStream) throws ServiceException, IOException;

	/**
	 * 根据条件查询汇率
	 * @param exchangeRate
	 * @return
	 */
	public List<ExchangeRate> findByCondition1(ExchangeRate exchangeRate);

}
