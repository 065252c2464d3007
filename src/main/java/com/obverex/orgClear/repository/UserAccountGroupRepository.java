/*
 * Spring Data JPA repository for links between users and account groups, keyed by Long. Each query
 * filters on userID plus an optional institution client ID. Passing null for instClientID turns
 * the ":instClientID is null" branch true, so the filter drops away and one call spans every
 * institution.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.UserAccountGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *  操作人员账户组关系持久层
 *
 *
 */
@Repository("userAccountGroupRepository")
@EntityClass(entityClass = UserAccountGroup.class)
public interface UserAccountGroupRepository extends CrudRepository<UserAccountGroup, Long> {
	/**
	 * Returns every group link of the user. With instClientID "A" only rows of A come back; with
	 * null, the user's rows in all institutions come back.
	 */
	@Query("from UserAccountGroup u where u.userID = :userID and ( u.instClientID = :instClientID or :instClientID is null )")
	List<UserAccountGroup> findByUserId(@Param("userID") String userID,@Param("instClientID") String instClientID);

	/**
	 * Narrows findByUserId to one account group. The result is a list, so duplicate links come
	 * back as separate rows.
	 */
	@Query("from UserAccountGroup u where u.userID = :userID and u.accountGroupID = :accountGroupID and  ( u.instClientID = :instClientID or :instClientID is null )")
	List<UserAccountGroup> findByUserIdAndAccountGroupID(
			@Param("userID") String userID,
			@Param("accountGroupID") String accountGroupID,@Param("instClientID") String instClientID);

	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from UserAccountGroup u where u.userID = :userID and ( u.instClientID = :instClientID or :instClientID is null )")
	void deleteByUserId(
			@Param("userID") String userID,@Param("instClientID") String instClientID);

	/**
	 * With null this returns the whole table.
	 */
	@Query("from UserAccountGroup u where ( u.instClientID = :instClientID or :instClientID is null )")
	List<UserAccountGroup> findAllUserAccountGroup(@Param("instClientID") String instClientID);
}
