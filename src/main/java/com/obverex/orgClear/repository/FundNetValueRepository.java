package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.FundNetValue;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 *
 *
 * 基金产品净值jpa
 */
@Repository("fundNetValueRepository")
@EntityClass(entityClass = FundNetValue.class)
public interface FundNetValueRepository extends CrudRepository<FundNetValue, Long> {

    /**
     * 查询基金产品净值
     * @param fundProductID
     * @param instClientID
     * @return
     */
    FundNetValue findByFundProductIDAndInstClientID(String fundProductID, String instClientID);

}
