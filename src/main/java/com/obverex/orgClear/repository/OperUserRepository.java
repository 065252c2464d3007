package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperUser;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("operUserRepository")
@EntityClass(entityClass = OperUser.class)
public interface OperUserRepository extends CrudRepository<OperUser, Long> {
	
	/**
	 * With both parameters null every user matches. If more than one row matches, this
	 * single-result call fails instead of returning one.
	 */
	@Query("select p from OperUser p where "
			+ "(p.userID =:userID  or :userID is null) and "
			+ " (p.brokerageFirmID = :brokerID or :brokerID is null) ")
	OperUser findByUserIDAndBrokerID(@Param("userID")String userID,@Param("brokerID")String brokerID);
	
}
