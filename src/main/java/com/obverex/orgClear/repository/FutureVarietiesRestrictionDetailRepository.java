/*
 * Reads and deletes the detail rows of a futures variety restriction index row, matched through
 * pID. Besides deleteByPID and findByPID, it offers a full read and two projections that join each
 * detail to its index row to filter by broker and fund.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("futureVarietiesRestrictionDetailRepository")
@EntityClass(entityClass = FutureVarietiesRestrictionDetail.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface FutureVarietiesRestrictionDetailRepository extends CrudRepository<FutureVarietiesRestrictionDetail, Long>{

	/**
	 * Native bulk delete of every detail row under one index id, run in the caller's transaction
	 * or a new one.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_future_varieties_restriction_detail  where p_id=:pID", nativeQuery = true)
	void deleteByPID(@Param("pID") String pID);
	
	//根据主表ID查询子表合约信息FutureVarietiesRestrictionDetail
	List<FutureVarietiesRestrictionDetail> findByPID(@Param("pID") String pID);
	
	
	//查询所有数据
	@Query("select c from FutureVarietiesRestrictionDetail c")
	List<FutureVarietiesRestrictionDetail> findAllDetail();

	/**
	 * Passing null for instClientID drops the broker filter. The join still drops details whose
	 * pID matches no index row, and the constructor expression fills only these seven fields.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail"
			+ "(a.exchangeID,a.typeFlag, a.typeName,a.pID,a.masterID,a.sortTypeID,a.groupID) from "
			+ "FutureVarietiesRestrictionDetail a,FutureVarietiesRestrictionIndex b where a.pID = b.id "
			+ "and (b.brokerID = :instClientID or :instClientID is null)")
	List<FutureVarietiesRestrictionDetail> findAllDetailByBrokerID(@Param("instClientID") String instClientID);
	
	/**
	 * Same as findAllDetailByBrokerID, but fundID has no null branch, so it must be given for any
	 * row to match.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail"
			+ "(a.exchangeID,a.typeFlag, a.typeName,a.pID,a.masterID,a.sortTypeID,a.groupID) from "
			+ "FutureVarietiesRestrictionDetail a,FutureVarietiesRestrictionIndex b where a.pID = b.id "
			+ "and (b.brokerID = :instClientID or :instClientID is null) and b.fundID = :fundID")
	List<FutureVarietiesRestrictionDetail> findAllDetailByBrokerIDAndFundID(@Param("instClientID") String instClientID,@Param("fundID") String fundID);
	
}
