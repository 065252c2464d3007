package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.FOFRiskFundProduct;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF风控中的子基金产品（子基金节点推送）
 */
@Repository("fOFRiskFundProductRepository")
@EntityClass(entityClass = FOFRiskFundProduct.class)
public interface FOFRiskFundProductRepository extends CrudRepository<FOFRiskFundProduct, Long> {

    /**
     * 客户号下的全部子基金产品
     */
    @Query("select new map(p.fundProductID as fundProductID, p.shortProductName as shortProductName, "
            + "p.fundProductName as fundProductName, p.fundProductType as fundProductType, p.fofInstClientID as fofInstClientID, "
            + "p.instClientID as instClientID, p.fundProductQuota as fundProductQuota, p.startDate as startDate, p.endDate as endDate) "
            + "from FOFRiskFundProduct p where (:instClientID is null or p.instClientID = :instClientID) order by p.fundProductID")
    List<Map<String, Object>> findAllProduct(@Param("instClientID") String instClientID);
}
