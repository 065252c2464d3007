/*
 * Filters exercise orders by optional criteria and returns whole OperExerciseOrder entities in a
 * fixed order.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperExerciseOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("operExerciseOrderRepository")
@EntityClass(entityClass = OperExerciseOrder.class)
public interface OperExerciseOrderRepository extends CrudRepository<OperExerciseOrder, Long> {
    /**
     * Each equality condition drops out when its parameter is null, so calling with all nulls
     * returns every exercise order. The instrument matches by substring: "2405" matches "IF2405".
     * Parameters bind by name, so the method's argument order does not have to follow the query.
     * Results are sorted by firm, investor, exchange and instrument.
     */
    @Query("select o from OperExerciseOrder o where (o.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null) "
            + " and  (o.investorID = :investorID or :investorID is null) "
            + " and  (o.exchID = :exchID or :exchID is null) "
            + " and  (o.actionType = :actionType or :actionType is null) "
            + " and  (o.hedgeFlag = :hedgeFlag or :hedgeFlag is null) "
            + " and  (o.execResultType = :execResultType or :execResultType is null) "
            + " and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
            + " order by o.brokerageFirmID,o.investorID,o.exchID,o.instrumentID")
    List<OperExerciseOrder> findByQuery(@Param("brokerageFirmID") String brokerageFirmID,@Param("investorID") String investorID,
                                        @Param("exchID") String exchID,@Param("instrumentID") String instrumentID,@Param("actionType") String actionType,
                                        @Param("hedgeFlag") String hedgeFlag,@Param("execResultType") String execResultType);
}
