package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.FOFRiskFundGroupWithFundProduct;
import com.obverex.orgClear.tmp.TmpFOFRiskFundGroupWithFundProduct;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF分组与子基金产品的关联
 */
@Repository("fOFRiskFundGroupWithFundProductRepository")
@EntityClass(entityClass = FOFRiskFundGroupWithFundProduct.class)
public interface FOFRiskFundGroupWithFundProductRepository extends CrudRepository<FOFRiskFundGroupWithFundProduct, Long> {

    /**
     * 分组内的产品关联
     */
    @Query("select w from FOFRiskFundGroupWithFundProduct w where w.instClientID = :instClientID and w.fundGroupID = :fundGroupID "
            + "order by w.fundProductID")
    List<FOFRiskFundGroupWithFundProduct> findByGroup(@Param("instClientID") String instClientID,
                                                      @Param("fundGroupID") String fundGroupID);

    /**
     * 分组内的产品，带机构名称、产品名称（子基金节点）与产品类型
     */
    @Query("select new com.obverex.orgClear.tmp.TmpFOFRiskFundGroupWithFundProduct(w.id, w.fundGroupID, g.fundGroupName, "
            + "w.instClientID, w.fofInstClientID, (select max(c.fofInstClientName) from FOFInstClient c where "
            + "c.instClientID = w.instClientID and c.fofInstClientID = w.fofInstClientID), w.fundProductID, "
            + "(select max(n.fundProductName) from FOFRiskSubNode n where n.instClientID = w.instClientID and n.fundProductID = w.fundProductID), "
            + "(select max(p.fundProductType) from FOFRiskFundProduct p where p.instClientID = w.instClientID and p.fundProductID = w.fundProductID)) "
            + "from FOFRiskFundGroupWithFundProduct w, FOFFundProductGroup g where g.instClientID = w.instClientID "
            + "and g.fundGroupID = w.fundGroupID and w.instClientID = :instClientID and w.fundGroupID = :fundGroupID order by w.fundProductID")
    List<TmpFOFRiskFundGroupWithFundProduct> queryAssigned(@Param("instClientID") String instClientID,
                                                           @Param("fundGroupID") String fundGroupID);

    /**
     * 客户号下尚未加入该分组的子基金节点产品
     */
    @Query("select new com.obverex.orgClear.tmp.TmpFOFRiskFundGroupWithFundProduct(n.instClientID, n.fofInstClientID, "
            + "(select max(c.fofInstClientName) from FOFInstClient c where c.instClientID = n.instClientID and c.fofInstClientID = n.fofInstClientID), "
            + "n.fundProductID, n.fundProductName, (select max(p.fundProductType) from FOFRiskFundProduct p "
            + "where p.instClientID = n.instClientID and p.fundProductID = n.fundProductID)) from FOFRiskSubNode n "
            + "where n.instClientID = :instClientID and not exists (select w.id from FOFRiskFundGroupWithFundProduct w "
            + "where w.instClientID = n.instClientID and w.fundGroupID = :fundGroupID and w.fundProductID = n.fundProductID) "
            + "order by n.fundProductID")
    List<TmpFOFRiskFundGroupWithFundProduct> queryUnAssigned(@Param("instClientID") String instClientID,
                                                             @Param("fundGroupID") String fundGroupID);
}
