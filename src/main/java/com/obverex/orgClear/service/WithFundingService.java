package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settleparam.WithFunding;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface WithFundingService {
	/*
	 * 新增数据
	 */
	WithFunding add(@NotNull WithFunding withFunding);
	
	void delete(@NotNull long id);
	
	WithFunding update(@NotNull WithFunding withFunding);
	
	/**
	 * Broker ID and fund product ID together form the lookup key, unlike findByQuery, where the
	 * fund product ID alone is used when both are given.
	 */
	WithFunding findByPK(@NotNull String brokerId, @NotNull String fundProductId);
	
	/**
	 * 根据组织机构ID查询， 如果机构ID，和组合ID同时输入， 则只按组合ID查询
	 * @param brokerId
	 * @param fundProductId
	 * @return
	 */
	List<WithFunding> findByQuery(String brokerId, String fundProductId);
	
	List<WithFunding> findAll();
	/**
	 * 根据组织机构ID查询， 如果机构ID，和组合ID同时输入， 则只按组合ID查询
	 * @param withFunding
	 * @return
	 */
	List<WithFunding> findByQuery(WithFunding withFunding);
}
