/*
 * Declares one no-argument lookup that returns a list of Branch records.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.Branch;

import java.util.List;

@Gateway
public interface BranchService {

	List<Branch> getAllBranchs();

}
