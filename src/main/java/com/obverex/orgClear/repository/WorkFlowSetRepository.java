/*
 * Reads workflow settings joined with their fund product, so each result also carries the
 * product's short name.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.WorkFlowSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 流程配置持久层
 *
 *
 *
 */
@Forbid(forbiddenMethods = {"deleteAll"})
@Repository("workFlowSetRepository")
@EntityClass(entityClass = WorkFlowSet.class)
public interface WorkFlowSetRepository extends CrudRepository<WorkFlowSet, Long> {


    // The constructor expression builds each WorkFlowSet from ten values, so WorkFlowSet needs a
    // constructor with matching types in that order. The join on fundProductID and instClientID
    // drops any setting without a matching FundProduct. All filters are optional. investManager is
    // a substring match ("abc" matches "xabcx"), while the others are exact. Results are ordered
    // by fundProductID ascending.
    @Query("select new com.obverex.orgClear.entity.riskparam.WorkFlowSet(w.id,w.fundProductID,w.investAdviser,w.investManager," +
            "w.tradeUser,w.operatorID,w.operateDate,w.operateTime,f.shortProductName,w.instClientID) from WorkFlowSet w,FundProduct f" +
            " where w.fundProductID = f.fundProductID and f.instClientID = w.instClientID and (:instClientID Is Null or w.instClientID = :instClientID) and (:fundProductID Is Null" +
            " or w.fundProductID=:fundProductID) and (:investManager Is Null or w.investManager like CONCAT('%',:investManager,'%'))" +
            " and (:investAdviser Is Null or w.investAdviser=:investAdviser)" +
            " and (:tradeUser Is Null or w.tradeUser = :tradeUser)" +
            " order by w.fundProductID asc")
    List<WorkFlowSet> queryByCondition(@Param("fundProductID") String fundProductID,
                                           @Param("investAdviser") String investAdviser,
                                           @Param("investManager") String investManager,
                                           @Param("tradeUser") String tradeUser,
                                           @Param("instClientID") String instClientID);
}
