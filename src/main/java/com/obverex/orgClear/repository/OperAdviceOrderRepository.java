/*
 * Runs a native report query over advice orders, resolving each order's fund product through the
 * capital account and fund product tables. Each result row is a plain Object[] whose elements
 * follow the select list, so callers must read them by position: the order system ID, the short
 * fund product name and the investor come first, and the branch ID comes last.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("operAdviceOrderRepository")
@EntityClass(entityClass = OperOrder.class)
public interface OperAdviceOrderRepository extends CrudRepository<OperOrder, Long> {
	/**
	 * The workflow column shortens the chain when adviser and manager are the same: adviser A,
	 * manager A and trader T give "A-T", while manager M gives "A-M-T". Any parameter passed as
	 * null turns its filter off. With a null fundProductID, the LEFT JOINs keep orders that have
	 * no matching fund. A non-null fundProductID drops them, because their fp columns are null.
	 */
	@Query(value = "SELECT  oa.ordersysid as orderSysID ,fp.short_fund_product_name as fundProductID,oa.investorid as investorID  ,"
			+"(CASE WHEN oa.investoradvicer = oa.investormanager then CONCAT(oa.investoradvicer,'-',oa.usertrader) "
			+"else CONCAT(oa.investoradvicer,'-',oa.investormanager,'-',oa.usertrader) end )as  workFlow   ,"
			+"oa.userid AS userID,oa.instrumentid AS instrumentID,oa.direction AS direction,oa.offsetflag AS offsetFlag,oa.limitprice AS limitPrice,oa.volume AS volume   ,"
			+"oa.volumeremain AS volumereMain,oa.volumefrozen AS volumeFrozen   ,"
			+"oa.volumetraded AS volumeTraded,oa.orderstatus AS orderStatus,oa.businesstype as businessType,oa.ipaddress as ipAddress   ,oa.macaddress as macAddress,oa.branchid as branchID   "
			+"FROM t_oper_adviceorder oa   LEFT JOIN t_capital_account fd ON oa.investorid=fd.inner_account_id and oa.brokerid=fd.inst_client_id   "
			+"LEFT JOIN t_fund_product fp ON fp.fund_product_id=fd.fund_product_id and fp.inst_client_id=fd.inst_client_id   WHERE (oa.brokerid =:instClientID or :instClientID is null)  and "
			+"(fp.fund_product_id =:fundProductID or :fundProductID is null) and "
			+"(oa.orderstatus =:orderStatus or :orderStatus is null ) order by oa.ordersysid,fp.fund_product_id,oa.investorid ", nativeQuery = true)
    List<Object[]> findOrderInfoByCap(@Param("instClientID") String instClientID,@Param("fundProductID") String fundProductID,@Param("orderStatus") String orderStatus);
}
