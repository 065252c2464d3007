/*
 * Looks up risk index template dictionary entries (RiskIndexTplDict) for a set of dictionary ids.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("riskIndexTplDictRepository")
@EntityClass(entityClass = RiskIndexTplDict.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface RiskIndexTplDictRepository extends CrudRepository<RiskIndexTplDict, Long> {
	
	 // The array is bound as the IN list, so each element becomes one candidate idxDictId. Ids
	 // with no entry are simply absent from the result.
	 @Query("select i from RiskIndexTplDict i where i.idxDictId in :dictIDs")
	List<RiskIndexTplDict> getRiskMenuByDictID(@Param("dictIDs") String[] dictIDs);
}
