/*
 * Maintains default instrument margin records: add, update and delete by a long id, reads of all
 * records or of those matching a filter, batch delete of a list, and an Excel import from a stream
 * that returns a map of status strings.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * 默认合约保证金信息
 *
 */
@Gateway
public interface DefaultInstrumentMarginSetService {

	public DefaultInstrumentMarginSet add(@NotNull DefaultInstrumentMarginSet defaultInstrumentMarginSet);
	
	/**
	 * update returns a DefaultInstrumentMarginSet, as add does, rather than void.
	 */
	public DefaultInstrumentMarginSet update(@NotNull DefaultInstrumentMarginSet defaultInstrumentMarginSet);
	
	public List<DefaultInstrumentMarginSet> findAll();
	
	public List<DefaultInstrumentMarginSet> findByQuery(DefaultInstrumentMarginSet defaultInstrumentMarginSet);
	
	/**
	 * delete takes a primitive long, so it can never receive null.
	 */
	public void delete(@NotNull long id);
	
	public void deleteLists(List<DefaultInstrumentMarginSet> listDin);
	/**
     * 文件上传
     *
     * @param inputStream
     * @return 返回处理的状态
     * @throws ServiceException   自定义的一个异常类
     * @throws IOException 系统异常
     */
    public Map<String, String> uploadExcel(InputStream inputStream) throws ServiceException, IOException;
}
