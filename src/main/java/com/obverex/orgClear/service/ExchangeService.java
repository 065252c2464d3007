/*
 * Handles basic upkeep of Exchange records: list all, add, update, delete by a Long id, and query
 * with a probe object.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.Exchange;

import java.util.List;

/**
 * 交易所
 *
 */
@Gateway
public interface ExchangeService {
	
	public List<Exchange> findAll();
	
	public Exchange add(Exchange exchange);
	
	public Exchange update(Exchange exchange);
	
	public void delete(Long id);
	
	public List<Exchange> findByCondition(Exchange exchange);
	

}
