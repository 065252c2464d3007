/*
 * Keeps lock records per user. A record can be read by user, deleted, or have its invalid_times
 * counter raised by a native update on table t_user_lockinfo.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.tmp.UserLockInfo;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *  用户锁定信息持久层
 *
 *
 */
@Repository("userLockInfoRepository")
@EntityClass(entityClass = UserLockInfo.class)

public interface UserLockInfoRepository extends CrudRepository<UserLockInfo, Long>{

	/**
	 * Single-result query: Spring Data returns null when no row matches and fails when more than
	 * one does.
	 */
	@Query("select a from UserLockInfo a where a.userId = :userId")
	UserLockInfo findByCondition(@Param("userId") String userId);

	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from UserLockInfo a where a.userId = :userId")
	void deleteByCondition(@Param("userId") String userId);

	/**
	 * Native SQL increments invalid_times inside the database, so the new value does not depend on
	 * a count read earlier. If the user has no row, nothing changes. A UserLockInfo entity already
	 * loaded keeps its old count until it is read again.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value="update t_user_lockinfo a set a.invalid_times=a.invalid_times+1 where a.user_id = :userId",nativeQuery=true)
	void addTimes(@Param("userId") String userId);

}
