/*
 * Searches option self-close settings by broker, investor, exchange, self-close flag, hedge flag
 * and instrument. A null argument skips its filter, and the instrument is matched as a substring.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperOptionSelfClose;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 期权平仓设置 持久层
 * 
 *
 */
@Repository("operOptionSelfCloseRepository")
@EntityClass(entityClass=OperOptionSelfClose.class)
public interface OperOptionSelfCloseRepository extends CrudRepository<OperOptionSelfClose, Long>{
	/**
	 * Results are ordered by broker, investor, exchange, instrument, then flag, so settings for
	 * one account and instrument sit together. Hedge flag is filtered but not part of the order.
	 */
	@Query("select o from OperOptionSelfClose o where (o.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null) "
			+ " and  (o.investorID = :investorID or :investorID is null) "
			+ " and  (o.exchID = :exchID or :exchID is null) "
			+ " and  (o.optSelfCloseFlag = :optSelfCloseFlag or :optSelfCloseFlag is null) "
			+ " and  (o.hedgeFlag = :hedgeFlag or :hedgeFlag is null) "
			+ " and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
			+ "order by o.brokerageFirmID,o.investorID,o.exchID,o.instrumentID,o.optSelfCloseFlag")
	List<OperOptionSelfClose> findByQuery(@Param("brokerageFirmID") String brokerageFirmID,
			@Param("investorID") String investorID, @Param("exchID") String exchID,
			@Param("instrumentID") String instrumentID, @Param("optSelfCloseFlag") String optSelfCloseFlag,
			@Param("hedgeFlag") String hedgeFlag);
}
