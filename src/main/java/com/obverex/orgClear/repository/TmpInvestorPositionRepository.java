package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.tmp.TmpInvestorPosition;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 临时投资者持仓表 repository
 *
 */
@Repository(value = "tmpInvestorPositionRepository")
@EntityClass(entityClass = { TmpInvestorPosition.class })
public interface TmpInvestorPositionRepository extends CrudRepository<TmpInvestorPosition, Long> {


}
