/*
 * Reads and deletes links between users and accounts, and finds the users bound to an account
 * through joins with TradeUser. Most filters follow one pattern: a parameter written as "(field =
 * :p or :p is null)" is optional, so null means no filter. A parameter without that branch is
 * required, and null for it matches no row. Several queries keep only accounts listed as active
 * ('1') in SubCapitalAccount or CapitalAccount. The two delete methods run as bulk JPQL inside the
 * caller's transaction or a new one.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *  操作人员账户关系持久层
 *
 *
 */
@Repository("userAccountRepository")
@EntityClass(entityClass = UserAccount.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface UserAccountRepository extends CrudRepository<UserAccount, Long> {
	/**
	 * accountType and instClientID are optional. For example, ("u1", null, "A") returns u1's links
	 * of every account type in institution A.
	 */
	@Query("from UserAccount u where u.userID = :userID and ( u.instClientID = :instClientID or :instClientID is null )and (u.accountType = :accountType or :accountType is null)")
	List<UserAccount> findByUserId(@Param("userID") String userID, @Param("accountType") String accountType,@Param("instClientID") String instClientID);
	
	/**
	 * Same filters as findByUserId, but keeps only links whose innerAccountID appears as the
	 * subAccountID of an active sub capital account. The instClientID filter applies to both the
	 * link and the sub account.
	 */
	@Query("from UserAccount u where u.userID = :userID and ( u.instClientID = :instClientID or :instClientID is null )and (u.accountType = :accountType or :accountType is null) and u.innerAccountID in (select subAccountID from SubCapitalAccount sc where  sc.isActive ='1'  and ( sc.instClientID = :instClientID or :instClientID is null ))")
	List<UserAccount> findSubCapByUserId(@Param("userID") String userID, @Param("accountType") String accountType,@Param("instClientID") String instClientID);

	/**
	 * innerAccountID and accountType have no null branch here, so null for either yields an empty
	 * list.
	 */
	@Query("from UserAccount u where u.userID = :userID and ( u.instClientID = :instClientID or :instClientID is null ) and u.innerAccountID = :innerAccountID and u.accountType = :accountType")
	List<UserAccount> findByUserIdAndInnerAccountIDAndAccountType(@Param("userID") String userID,
			@Param("innerAccountID") String innerAccountID, @Param("accountType") String accountType,@Param("instClientID") String instClientID);

	/**
	 * A single OR needs no parentheses. Null returns every link.
	 */
	@Query("from UserAccount u where  u.instClientID = :instClientID or :instClientID is null ")
	List<UserAccount> findAllUserAcc(@Param("instClientID") String instClientID);
	
	/**
	 * Removes every link of the user, across all institutions when instClientID is null.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from UserAccount u where u.userID = :userID and ( u.instClientID = :instClientID or :instClientID is null)")
	void deleteByUserId(@Param("userID") String userID,@Param("instClientID") String instClientID);

	/**
	 * Deletes by account rather than by user, so every user loses the link to that account.
	 * accountType is required.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from UserAccount u where u.innerAccountID = :innerAccountID and  u.accountType =:accountType  and ( u.instClientID = :instClientID or :instClientID is null)")
	void deleUserAccByInnAccId(@Param("innerAccountID") String innerAccountID, @Param("accountType") String accountType,@Param("instClientID") String instClientID);

	/**
	 * Returns the TradeUser side of the join. "group by u.id" keeps each user once even when
	 * several links match, and results are sorted by userID. Unlike most queries here,
	 * instClientID is required.
	 */
	@Query("select u from TradeUser u,UserAccount ut where u.instClientID = ut.instClientID and u.userID = ut.userID and u.role = :role and ut.innerAccountID = :innerAccountID  and ( :accountType is null or ut.accountType = :accountType) and ut.instClientID = :instClientID group by u.id order by u.userID")
	List<TradeUser> findByUserAccount(
			@Param("role") String role,
			@Param("innerAccountID") String innerAccountID,
			@Param("accountType") String accountType,@Param("instClientID") String instClientID);

	/**
	 * Takes no parameters: the role and account type are fixed literals in the query. It returns
	 * the links of matching users in every institution.
	 */
	@Query("select ut from TradeUser u,UserAccount ut where u.instClientID = ut.instClientID and u.userID = ut.userID and u.role = '9' and ut.accountType = '2' ")
	List<UserAccount> findTraderUserAccount();

	/**
	 * Applies no user filter despite the name. It returns the links of every user whose
	 * innerAccountID belongs to an active CapitalAccount.
	 */
	@Query("from UserAccount u where ( u.instClientID = :instClientID or :instClientID is null )and (u.accountType = :accountType or :accountType is null)"
			+ "and u.innerAccountID in (select innerAccountID from CapitalAccount sc where  sc.isActive ='1'  and ( sc.instClientID = :instClientID or :instClientID is null ))")
	List<UserAccount> findByUserIdRisk(@Param("accountType") String accountType, @Param("instClientID") String instClientID);
	
	/**
	 * Counterpart of findByUserIdRisk against active SubCapitalAccount rows, matched on
	 * subAccountID.
	 */
	@Query("from UserAccount u where( u.instClientID = :instClientID or :instClientID is null )and (u.accountType = :accountType or :accountType is null)"
			+ " and u.innerAccountID in (select subAccountID from SubCapitalAccount sc where  sc.isActive ='1'  and ( sc.instClientID = :instClientID or :instClientID is null ))")
	List<UserAccount> findSubCapByUserIdRisk(@Param("accountType") String accountType, @Param("instClientID") String instClientID);

	/**
	 * Both filters are optional; with two nulls the whole table comes back.
	 */
	@Query("select u from UserAccount u where (u.instClientID = :instClientID or :instClientID is null) and (u.userID = :userID or :userID is null)")
	List<UserAccount> findByBrokerAndUser(@Param("instClientID") String instClientID, @Param("userID") String userID);

	/**
	 * Widens findByUserAccount: roles arrive as a list matched with IN. innerAccountID and
	 * instClientID are optional here, as is accountType.
	 */
	@Query("select u from TradeUser u,UserAccount ut where u.instClientID = ut.instClientID and u.userID = ut.userID and u.role IN (:roleList) and (ut.innerAccountID = :innerAccountID or :innerAccountID is null)  and ( :accountType is null or ut.accountType = :accountType) and (ut.instClientID = :instClientID or :instClientID is null) group by u.id order by u.userID")
	List<TradeUser> findByUserAccounts(@Param("roleList") List<String> roleList,
										   @Param("innerAccountID") String innerAccountID,
										   @Param("accountType") String accountType,
										   @Param("instClientID") String instClientID);

	/**
	 * The join keeps only links that have a TradeUser with the same userID and instClientID, which
	 * is what allows filtering on userType. All three parameters are optional.
	 */
	@Query("select u from UserAccount u,TradeUser t where u.userID = t.userID and u.instClientID = t.instClientID  and ( u.instClientID = :instClientID or :instClientID is null )  and ( u.innerAccountID = :innerAccountID or :innerAccountID is null )  and ( t.userType = :userType or :userType is null ) ")
	List<UserAccount> findByInnerAccountIDAndUserType(@Param("instClientID") String instClientID,
										  @Param("innerAccountID") String innerAccountID,
										  @Param("userType") String userType);
}
