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
	 * userID is required, and a null matches no row. A null brokerID drops the firm filter.
	 */
	@Query("select p from OperUser p where "
			+ "p.userID =:userID and "
			+ " (p.brokerageFirmID = :brokerID or :brokerID is null) ")
	OperUser findByUserIDAndBrokerID(@Param("userID")String userID,@Param("brokerID")String brokerID);
	
}
