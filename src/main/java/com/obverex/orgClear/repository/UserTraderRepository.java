/*
 * Maintains assignments of traders to users. It offers a lookup by trader and user, a list by
 * user, and several bulk deletes, each run as JPQL in the caller's transaction or a new one.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.UserTrader;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *  交易员持久层
 *
 *
 */
@Repository
@Forbid(forbiddenMethods={"deleteAll"})
@EntityClass(entityClass = UserTrader.class)
public interface UserTraderRepository extends CrudRepository<UserTrader,Long> {

	// Returns one assignment, or null when none exists. Spring Data fails if the pair matches more
	// than one row.
	@Query(" from UserTrader t where t.traderID=:traderID and t.userID=:userID")
	UserTrader query(@Param("traderID") String traderID,@Param("userID") String userID);

	// Deletes the assignment for one pair of trader and user.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(" delete from UserTrader t where t.traderID=:traderID and t.userID=:userID")
	void deleteByCondition(@Param("traderID") String traderID, @Param("userID")String userID);

	// Deletes assignments of the user through a subquery over TradeUser.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(" delete from UserTrader t where t.userID in (select t.userID from TradeUser where t.userID = :userID)")
	void delete(@Param("userID")String userID);
	
	// Lists all assignments of the user; the list is empty when there are none.
	@Query(" from UserTrader t where t.userID=:userID")
	List<UserTrader> findByuserID(@Param("userID")String userID);

	// Drops every assignment of the user, whatever the trader.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from UserTrader u where u.userID = :userID")
	void deleteByUserId(@Param("userID")String userID);

	// Uses the same filter as deleteByCondition.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from UserTrader u where u.traderID = :traderID and u.userID = :userID")
	void deleteByTraderId(@Param("traderID")String traderID, @Param("userID")String userID);

}
