/*
 * Declares queries over InstClient and SubAccountGroup records, a max group ID returned as a
 * String, save, update and delete, and a list of TmpSelectTwoEntity business groups. Every method
 * except findInsts and findGroups declares ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;

@Gateway
public interface BusinessGroupService {

	List<InstClient> findInsts();

	List<SubAccountGroup> findGroups(SubAccountGroup group);

	String getMaxGroupID(SubAccountGroup group) throws ServiceException;

	List<SubAccountGroup> query(SubAccountGroup subAccountGroup) throws ServiceException;

	/**
	 * save, update and del each take two SubAccountGroup arguments and return a list rather than
	 * the single changed group.
	 */
	List<SubAccountGroup> save(SubAccountGroup newSubAccountGroup, SubAccountGroup subAccountGroup) throws ServiceException;

	List<SubAccountGroup> update(SubAccountGroup newSubAccountGroup, SubAccountGroup subAccountGroup) throws ServiceException;

	List<SubAccountGroup> del(SubAccountGroup subAccountGroup, SubAccountGroup SubAccountGroup) throws ServiceException;

	List<TmpSelectTwoEntity> getBusinessGroup()throws ServiceException;
}
