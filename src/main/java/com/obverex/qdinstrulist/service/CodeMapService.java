/*
 * Declares a CodeMap lookup filtered by exchange, product, instrument, code type, code value,
 * remark, effect flag and instrument type, and a write of a CodeMap list for one exchange and
 * product.
 */
package com.obverex.qdinstrulist.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.qdinstrulist.entity.CodeMap;

import java.util.List;

@Gateway
public interface CodeMapService {
	@AllowAnonymous
	List<CodeMap> queryCodeMap(String exchangeId,String productId,String instrumentId,String codeType,String codeValue,String remark,Integer isEffect,String instrumentType) throws ServiceException;
	/**
	 * Unlike the query, this write carries no AllowAnonymous marker and returns an int.
	 */
	int setCodeMap(String exchId,String productId,List<CodeMap> codeMapList, String instrumentType)throws ServiceException;
}
