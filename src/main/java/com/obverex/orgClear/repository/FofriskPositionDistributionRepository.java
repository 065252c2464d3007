package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.tmp.TmpFofriskPositionDistributioDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 *
 * 穿透持仓分布jra
 */
@Repository("fofriskPositionDistributionRepository")
@EntityClass(entityClass = OperClientPosition.class)
public interface FofriskPositionDistributionRepository extends CrudRepository<OperClientPosition, Long> {

    /**
     * 获取组外产品查询信息
     * @param instClientID  经纪公司代码
     * @return
     */
    @Query("select new com.obverex.orgClear.tmp.TmpFofriskPositionDistributioDetail(a.instClientID,a.fundGroupID,a.fundGroupName, '1',c.fundProductID,c.shortProductName,d.innerAccountID,d.accountName,e.exchangeID,e.instrumentID,e.direction,e.position,e.productID,c.fofInstClientID)  from  FOFFundProductGroup a,FOFRiskFundGroupWithFundProduct b,FOFRiskFundProduct c,FOFRiskCapitalAccount d,FOFRiskOperClientPosition e, FOFRiskSubNode f where a.fundGroupID = b.fundGroupID and a.instClientID = b.instClientID  and b.fundProductID = f.fundProductID and b.instClientID = f.instClientID  and c.instClientID = f.instClientID and c.fundProductID = f.fundProductID  and c.fundProductID = d.fundProductID and c.instClientID = d.instClientID and c.fofInstClientID = d.fofInstClientID and d.instClientID = e.brokerID and d.innerAccountID = e.investorID and d.fofInstClientID = e.fofInstClientID and (a.instClientID =:instClientID or :instClientID is null)")
    List<TmpFofriskPositionDistributioDetail> getGroupOUtProduct(@Param(value = "instClientID") String instClientID);


    /**
     * 按经纪公司代码查询产品组
     * @param instClientID  经纪公司代码
     * @return
     */
    @Query("select t from FOFFundProductGroup t  where (t.instClientID =:instClientID or :instClientID is null)")
    List<FOFFundProductGroup> getProductGroupByBrokerID(@Param(value = "instClientID") String instClientID);
}
