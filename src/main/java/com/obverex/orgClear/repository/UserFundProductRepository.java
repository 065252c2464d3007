/*
 * Repository for links between users and fund products. It offers a lookup with optional filters
 * sorted by product, a bulk delete by user, and a distinct read of all rows.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.UserFundProduct;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户产品关系持久层
 *
 *
 */
@Repository("userFundProductRepository")
@EntityClass(entityClass = UserFundProduct.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface UserFundProductRepository extends CrudRepository<UserFundProduct, Long> {
	/**
	 * Both parameters are optional through the "Is Null" branch. For example, (null, "A") lists
	 * every link of institution A, ordered by fundProductID ascending.
	 */
	@Query("select f from UserFundProduct f where (:userID Is Null or f.userID=:userID) "
			+ " and (:instClientID Is Null or f.instClientID =:instClientID) "
			+ " order by f.fundProductID asc")
	List<UserFundProduct> findUserFundProductByUserId(
			@Param("userID")String userID,
			@Param("instClientID")String instClientID);

	/**
	 * userID is required, while a null instClientID deletes the user's links in every institution.
	 * The bulk delete runs in the caller's transaction or a new one.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from UserFundProduct u where u.userID = :userID and ( u.instClientID = :instClientID or :instClientID is null )")
	void deleteByUserId(@Param("userID")String userID,@Param("instClientID") String instClientID);

	/**
	 * distinct applies to whole entities, so each row appears once.
	 */
	@Query("select distinct f from UserFundProduct f")
	List<UserFundProduct>findAllProduct();
}
