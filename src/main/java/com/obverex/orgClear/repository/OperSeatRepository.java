/*
 * Lists seat records, filtering by status only.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperSeat;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 席位信息持久层
 * 
 *
 */
@Repository("operSeatRepository")
@EntityClass(entityClass=OperSeat.class)
public interface OperSeatRepository extends CrudRepository<OperSeat, Long>{
	/**
	 * Returns only seats whose seatStatus is the string '1'. Seats with any other status,
	 * including null, are left out.
	 */
	@Query("select o from OperSeat o where o.seatStatus = '1' ")
	List<OperSeat> findByActiveSeat();
}
