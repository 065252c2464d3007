package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.Branch;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 营业部信息
 * 
 */
@Repository("branchRepository")
@EntityClass(entityClass = Branch.class)
public interface BranchRepository extends CrudRepository<Branch, Long> {

}
