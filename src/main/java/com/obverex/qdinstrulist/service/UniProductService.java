/*
 * Declares one lookup returning UniProduct records matched by exchange id, product id, name, type
 * and remark, possibly throwing ServiceException.
 */
package com.obverex.qdinstrulist.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.qdinstrulist.entity.UniProduct;

import java.util.List;

@Gateway
public interface UniProductService {
	List<UniProduct> queryUniProdRule(String ExchangeId,String ProductId,String ProductName,String ProductType,String ProductRemark) throws ServiceException;
}
