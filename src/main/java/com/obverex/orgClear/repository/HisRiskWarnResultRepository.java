/*
 * Keeps a dated history of risk warning results. One method copies a settlement date's rows from
 * the live warning table into the history table by native SQL, and the other removes history rows
 * for one warning date with a JPQL delete and returns the number removed. Both join a running
 * transaction or start one, so a caller can clear and refill a date inside one transaction.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.HisRiskWarnResult;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("hisRiskWarnResultRepository")
@EntityClass(entityClass = HisRiskWarnResult.class)
@Forbid(forbiddenMethods = {
            "deleteAll"
    }
)
public interface HisRiskWarnResultRepository extends CrudRepository<HisRiskWarnResult, Long> {

    /**
     * 根据 日期删除
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from HisRiskWarnResult t where t.warnDate=:warnDate")
    public int deleteHisRiskWarnResultIsHandle(@Param("warnDate") String warnDate);

    // Values match by position, so the insert and select column lists must stay in the same order.
    // A row is copied only when its warn_date equals settleDate exactly. Rows already in history
    // for that date are not checked, so each call adds them again.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "INSERT INTO t_his_risk_warn_result(" +
            "cfg_action ,fund_product_id ,group_id ,inst_client_id ,is_active ,is_auto_recover ,is_handled" +
            " ,risk_param_type ,risk_type ,tpl_id ,warn_date ,warn_info ,warn_level ,warn_time,riskObj_type) " +
            " select cfg_action ,fund_product_id ,group_id ,inst_client_id ,is_active ,is_auto_recover ,is_handled" +
            " ,risk_param_type ,risk_type ,tpl_id ,warn_date ,warn_info ,warn_level ,warn_time,riskObj_type  " +
            " from t_risk_warn_result " +
            " where warn_date=:settleDate", nativeQuery = true)
    public void saveHisRiskWarnResult(@Param("settleDate") String settleDate);
}
