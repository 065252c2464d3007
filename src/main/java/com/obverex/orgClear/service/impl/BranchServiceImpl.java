/*
 * Serves branch records to callers through one lookup that hands back everything the injected
 * branch repository holds, with no criteria or paging.
 */
package com.obverex.orgClear.service.impl;

import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.Branch;
import com.obverex.orgClear.repository.BranchRepository;
import com.obverex.orgClear.service.BranchService;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 分支机构
 *
 */
@Named("branchService")
public class BranchServiceImpl implements BranchService {

    /**
     * Injected by the container; getAllBranchs is its only reader, and nothing here writes through
     * it.
     */
    @Inject
    private BranchRepository branchRepository;

    /**
     * 查询所有分支机构信息
     *
     * @return List<Branch>
     */
    @Override
    public List<Branch> getAllBranchs() {
        // Returns every branch unfiltered, copied from the repository iterable into a list.
        Iterable<Branch> iterable = branchRepository.findAll();
        // The iterator is taken once and passed straight to the list copy below.
        Iterator<Branch> iterator = iterable.iterator();
        return IteratorUtils.toArrayList(iterator, 0);
    }
}
