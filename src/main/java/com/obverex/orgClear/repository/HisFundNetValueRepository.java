/*
 * Keeps a daily history of fund net values and reads it back. saveHisFundNetValueByTradingday
 * copies the current risk net values, joined with fund product data, into the history table
 * stamped with a settle date, and delHisFundNetValueByTradingday removes a date's rows. The insert
 * does not check for existing rows, so rerunning a date relies on deleting it first. The readers
 * filter by optional date range, client and fund, and findByDate resolves a date to the latest
 * trading day for one unit net value.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisFundNetValue;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("hisFundNetValueRepository")
@EntityClass(entityClass = HisFundNetValue.class)
public interface HisFundNetValueRepository extends CrudRepository<HisFundNetValue, Long> {

    /**
     * Bounds are inclusive string comparisons, null for any argument turns its filter off, and
     * results run oldest first.
     */
    @Query("select h from HisFundNetValue h where (:beginTime <= h.settleDate or :beginTime Is Null) and (:endTime >= h.settleDate or :endTime Is Null) and (:fundProductID Is Null or h.fundProductID = :fundProductID) and (h.instClientID =:instClientID or :instClientID is null) order by h.settleDate asc")
    List<HisFundNetValue> findQuery(@Param("fundProductID") String fundProductID,
                                    @Param("beginTime") String beginTime,
                                    @Param("endTime") String endTime, @Param("instClientID") String instClientID);

    /**
     * JPQL bulk delete of every client's rows for the date, run in the caller's transaction or a
     * new one.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from HisFundNetValue where settleDate=:settleDate")
    void delHisFundNetValueByTradingday(@Param("settleDate") String settleDate);

    /**
     * Copies each t_risk_fund_net_value row that has a t_fund_product row with the same client and
     * fund id. The name and quota come from the product, and the given settleDate is stamped on
     * each row. Risk rows without a product are skipped.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_his_fund_net_value(inst_client_id,fund_product_id,short_fund_product_name,fund_product_quota,fund_net_value,unit_net_value,net_date,net_time, "
            + "max_fund_net_value,min_fund_net_value,settle_date) "
            + " select a.broker_id,a.fund_product_id,b.short_fund_product_name,b.fund_product_quota,a.fund_net_value,a.fund_unit_net_value,a.net_date,a.net_time, "
            + "a.max_fund_net_value,a.min_fund_net_value,:settleDate"
            + "   from t_risk_fund_net_value a,t_fund_product b"
            + "  where a.broker_id=b.inst_client_id   "
            + " and a.fund_product_id=b.fund_product_id", nativeQuery = true)
    void saveHisFundNetValueByTradingday(@Param("settleDate") String settleDate);

    /**
     * Columns come back as Object[] in select order. The LEFT JOIN keeps rows whose client is
     * missing, with instClientName null.
     */
    @Query(value = "select o.settle_date as settleDate, " +
                    " ic.inst_client_abbr_name as instClientName, " +
                    " o.short_fund_product_name as shortProductName," +
                    " o.fund_net_value as  fundNetValue, " +
                    " o.unit_net_value as unitNetValue," +
                    " o.fund_product_quota as  fundProductQuota, " +
                    " o.operate_date as operateDate," +
                    " o.operate_time as operateTime " +
                    " from t_his_fund_net_value o " +
                    " LEFT JOIN t_inst_client ic ON " +
                    " o.inst_client_id = ic.inst_client_id  " +
                    " where (:beginDate <= o.settle_date or :beginDate Is Null) " +
                    " and (:endDate >= o.settle_date or :endDate Is Null) " +
                    " and (:fundProductID Is Null or o.fund_product_id = :fundProductID) " +
                    " and (o.inst_client_id =:instClientID or :instClientID is null) " +
                    " order by settleDate asc",nativeQuery = true)
    List<Object[]> findHisFundNetByCon(@Param("beginDate")String beginDate,
                                             @Param("endDate")String endDate,
                                             @Param("fundProductID")String fundProductID,
                                             @Param("instClientID")String instClientID);

    /**
     * The subquery picks the latest date marked isTrade '1' on or before dateStr, so a non-trading
     * date reads the previous trading day. No row gives null, and several funds or clients
     * matching when the filters are null makes this single-result method throw.
     */
    @Query("select f.unitNetValue from HisFundNetValue f where  " +
            " f.settleDate = (select MAX(s.fullDate) from SysCalendar s where s.isTrade = '1' and s.fullDate <= :dateStr) " +
            " and (:instClientID Is Null or f.instClientID =:instClientID) " +
            " and (:fundProductID Is Null or f.fundProductID =:fundProductID) ")
    BigDecimal findByDate(@Param("dateStr")String dateStr,@Param("instClientID")String instClientID, @Param("fundProductID")String fundProductID);
}
