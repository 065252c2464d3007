package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.SettleStep;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 日切步骤
 */
@Repository("settleStepRepository")
@EntityClass(entityClass = SettleStep.class)
public interface SettleStepRepository extends CrudRepository<SettleStep, Long> {

}
