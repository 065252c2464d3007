/*
 * Searches historical exercise order rows by nine optional filters, each turned off by a null
 * argument, and returns them newest settle date first.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisExecOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("hisExerciseOrderRepository")
@EntityClass(entityClass = HisExecOrder.class)
public interface HisExerciseOrderRepository extends CrudRepository<HisExecOrder, Long> {

	/**
	 * Settle dates bound the range inclusively as strings, and instrumentID matches as a
	 * substring. Ties on date sort by brokerage firm, investor, exchange and instrument ascending.
	 * Parameters bind by name, so their order in the signature need not follow the clause order.
	 */
	@Query("select h from HisExecOrder h where"
			+ " (h.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null) "
			+ " and  (h.investorID = :investorID or :investorID is null) " 
			+ " and  (h.exchID = :exchID or :exchID is null) " 
			+ " and  (h.actionType = :actionType or :actionType is null) "
			+ " and  (h.hedgeFlag = :hedgeFlag or :hedgeFlag is null) "
			+ " and  (h.settleDate >= :beginDate or :beginDate is null) " 
			+ " and  (h.settleDate <= :endDate or :endDate is null) "
			+ " and  (h.execResultType = :execResultType or :execResultType is null) " 
			+ " and (h.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
			+ "order by h.settleDate desc, h.brokerageFirmID asc,h.investorID asc,h.exchID asc,h.instrumentID asc")
	List<HisExecOrder> findByQuery(
			@Param("beginDate") String beginDate, @Param("endDate") String endDate,
			@Param("brokerageFirmID") String brokerageFirmID, @Param("investorID") String investorID,
			@Param("exchID") String exchID, @Param("instrumentID") String instrumentID,
            @Param("actionType") String actionType,@Param("hedgeFlag")String hedgeFlag, @Param("execResultType")String execResultType);

}
