package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * 默认保证金设定
 *
 */
@Gateway
public interface DefaultMarginSetService {

	/**
	 * 增加一条默认保证金
	 * @return
	 */
	DefaultMarginSet add(@NotNull DefaultMarginSet defaultMarginSet);
	
	/**
	 * 删除一条默认保证金
	 * @param id
	 */
	void delete(@NotNull long id);
	
	/**
	 * 修改一条默认保证金
	 * @param defaultMarginSet
	 */
	void update(@NotNull DefaultMarginSet defaultMarginSet);
	
	/**
	 * 根据id查找一条默认保证金
	 * @param id
	 * @return
	 */
	DefaultMarginSet findById(@NotNull long id);
	
	/**
	 * 根据主键查找一条默认保证金
	 * @param exchID
	 * @param productID
	 * @param tradeType
	 * @return
	 */
	DefaultMarginSet findByPK(@NotNull String exchID, @NotNull String productID, String tradeType);
	
	/**
	 * 根据条件查询默认保证金列表
	 * @param exchID
	 * @param productID
	 * @param tradeType
	 * @return
	 */
	List<DefaultMarginSet> findByQuery(String exchID, String productID, String tradeType);
	
	/**
	 * 获取默认保证金列表
	 * @return
	 */
	List<DefaultMarginSet> findAll();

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
