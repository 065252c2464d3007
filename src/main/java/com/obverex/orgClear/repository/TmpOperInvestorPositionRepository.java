/*
 * Gives plain CRUD access to TmpOperInvestorPosition rows keyed by Long; it declares no queries of
 * its own and relies on the methods inherited from CrudRepository.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.tmp.TmpOperInvestorPosition;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository(value="tmpOperInvestorPositionRepository")
@EntityClass(entityClass = TmpOperInvestorPosition.class)
public interface TmpOperInvestorPositionRepository extends CrudRepository<TmpOperInvestorPosition, Long> {
}
