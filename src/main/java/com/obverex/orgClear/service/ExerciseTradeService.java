/*
 * Maintains exercise trade records. add and update take a list of instrument id strings along with
 * the record and declare ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dailysettle.ExerciseTrade;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 行权申请单结果
 *
 */
@Gateway
public interface ExerciseTradeService {
	
	public ExerciseTrade add(ExerciseTrade exerciseTrade,List<String> instrumentIds) throws ServiceException;
	
	/**
	 * delete takes a Long id and declares no checked exception.
	 */
	public void delete(@NotNull Long id);
	
	public ExerciseTrade update(@NotNull ExerciseTrade exerciseTrade,List<String> InstrumentIds) throws ServiceException;
	
	public List<ExerciseTrade> findByCondition(ExerciseTrade exerciseTrade);

}
