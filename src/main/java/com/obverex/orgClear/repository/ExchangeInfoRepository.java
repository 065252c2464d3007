package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.qdinstrulist.entity.ExchangeInfo;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 统一合约列表: 交易所 (t_exchange_info)
 */
@Repository("exchangeInfoRepository")
@EntityClass(entityClass = ExchangeInfo.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface ExchangeInfoRepository extends CrudRepository<ExchangeInfo, Long> {
}
