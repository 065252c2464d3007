package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 账户资金
 */
@Repository(value = "accountCapitalRepository")
@EntityClass(entityClass = AccountCapital.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface AccountCapitalRepository extends CrudRepository<AccountCapital, Long> {

    /**
     * 根据查询条件查询出指定的客户资金集合
     * 
     * @param startDate 开始结算日
     * @param endDate 结束结算日
     * @param innerAccountID 内部账户ID
     * @return 客户资金集合
     */
    @Query("select ac from AccountCapital ac where (ac.settleDate  >=  :startDate or :startDate is null  ) "
            + "and (ac.settleDate  <= :endDate or :endDate is null ) "
            + "and (ac.innerAccountID = :innerAccountID or :innerAccountID is null)")
    List<AccountCapital> findByCondition(@Param("startDate") String startDate,
            @Param("endDate") String endDate, @Param("innerAccountID") String innerAccountID);
}
