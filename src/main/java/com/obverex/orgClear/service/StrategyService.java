package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.strategy.Strategy;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * delete, stop and start take the whole Strategy rather than an id and return nothing.
 */
@Gateway
public interface StrategyService {
	
	/**
	 * 新建
	 * @param strategy
	 * @return
	 */
	public Strategy add(@NotNull Strategy strategy);
	
	/**
	 * 编辑
	 * @param strategy
	 * @return
	 */
	public Strategy update(@NotNull Strategy strategy);
	
	/**
	 * 删除
	 * @param strategy
	 */
	public void delete(@NotNull Strategy strategy);
	
	
	/**
	 * 停用
	 * @param strategy
	 */
	public void stop(@NotNull Strategy strategy);
	
	
	/**
	 * 启用
	 * @param strategy
	 */
	public void start(@NotNull Strategy strategy);
	
	/**
	 * 查询所有
	 * @return
	 */
	public List<Strategy> findByQuery(Strategy strategy);

	/**
	 * checkByQuery has the same parameter and result type as findByQuery, so only the name picks
	 * which one runs.
	 */
	public List<Strategy> checkByQuery(Strategy strategy);
	public boolean checkStrategyUsed(Strategy strategy);
}
