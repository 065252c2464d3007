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
	 * Settle date and inner account ID together form the lookup key.
	 */
	WithFunding findByPK(@NotNull String settleDate, @NotNull String innerAccountID);
	
	/**
	 * 根据结算日期和内部资金账户查询，为空的条件不参与过滤
	 * @param settleDate
	 * @param innerAccountID
	 * @return
	 */
	List<WithFunding> findByQuery(String settleDate, String innerAccountID);
	
	List<WithFunding> findAll();
	/**
	 * 根据组织机构ID查询， 如果机构ID，和组合ID同时输入， 则只按组合ID查询
	 * @param withFunding
	 * @return
	 */
	List<WithFunding> findByQuery(WithFunding withFunding);
}
