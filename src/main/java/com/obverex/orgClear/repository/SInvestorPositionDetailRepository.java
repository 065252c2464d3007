/*
 * Native queries that build position summaries for risk views from the synced investor position
 * details. Each query joins position rows to the client, capital account and fund product tables.
 * It then groups them per broker, exchange, investor, instrument, direction and hedge flag, and
 * returns raw Object[] rows. getBuildData4SuperRisk can span every broker, while getBuildData4Risk
 * is fixed to one broker and to the accounts and funds linked to a user.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.sync.SInvestorPositionDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("sInvestorPositionDetailRepository")
@EntityClass(entityClass = SInvestorPositionDetail.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface SInvestorPositionDetailRepository extends CrudRepository<SInvestorPositionDetail,Long> {
    /**
     * Each row holds 11 values in this order: broker, exchange, investor, instrument, direction,
     * hedge flag, earliest open date, summed volume, client short name, fund product id and fund
     * short name. Each filter is skipped when its argument is null. instrumentID is a substring
     * match, so "a1" also matches "xa10". The inner joins drop any position whose investor has no
     * matching capital account or fund product.
     */
    @Query(value = "select a.brokerid,a.exchangeid,a.investorid,a.instrumentid,a.direction,a.hedgeflag,MIN(a.opendate),SUM(a.volume),b.inst_client_abbr_name, d.fund_product_id,d.short_fund_product_name from t_s_InvestorPositionDetail a, t_inst_client b,t_capital_account c,t_fund_product d where a.brokerid = b.inst_client_id and a.brokerid = c.inst_client_id and a.investorid = c.inner_account_id and c.inst_client_id = d.inst_client_id and c.fund_product_id = d.fund_product_id and (a.brokerid = :brokerID or :brokerID is null) and (d.fund_product_id = :fundID or :fundID is null) and (a.investorid = :investorID or :investorID is null) and (a.exchangeid = :exchID or :exchID is null) and (a.instrumentid like %:instrumentID% or :instrumentID is null) and (a.direction = :direction or :direction is null) group by a.brokerid,a.exchangeid,a.investorid,a.instrumentid,a.direction,a.hedgeflag order by a.brokerid asc,d.fund_product_id asc,a.investorid asc,a.exchangeid asc,a.instrumentid asc,a.direction asc,a.hedgeflag asc",nativeQuery = true)
    List<Object[]> getBuildData4SuperRisk(@Param("brokerID")String brokerID,@Param("fundID")String fundID,@Param("investorID")String investorID
            ,@Param("exchID")String exchID,@Param("instrumentID")String instrumentID,@Param("direction")String direction);

    /**
     * Returns the same 11 columns, but brokerID is required here, so a null brokerID matches
     * nothing. userID must be linked both to the account through t_user_account and to the fund
     * product through t_user_fund_product; if either link is missing, the position is hidden.
     */
    @Query(value = "select a.brokerid,a.exchangeid,a.investorid,a.instrumentid,a.direction,a.hedgeflag,MIN(a.opendate),SUM(a.volume),b.inst_client_abbr_name, d.fund_product_id,d.short_fund_product_name from t_s_InvestorPositionDetail a, t_inst_client b,t_capital_account c,t_fund_product d,t_user_fund_product e,t_user_account f where a.brokerid = b.inst_client_id and a.brokerid = c.inst_client_id and a.investorid = c.inner_account_id and c.inst_client_id = d.inst_client_id and c.fund_product_id = d.fund_product_id and c.inst_client_id = f.inst_client_id and c.inner_account_id = f.inner_account_id and f.user_id = :userID and d.inst_client_id = e.inst_client_id and d.fund_product_id = e.fund_product_id and e.user_id = :userID and a.brokerid = :brokerID and (d.fund_product_id = :fundID or :fundID is null) and (a.investorid = :investorID or :investorID is null) and (a.exchangeid = :exchID or :exchID is null) and (a.instrumentid like %:instrumentID% or :instrumentID is null) and (a.direction = :direction or :direction is null) group by a.brokerid,a.exchangeid,a.investorid,a.instrumentid,a.direction,a.hedgeflag order by a.brokerid asc,d.fund_product_id asc,a.investorid asc,a.exchangeid asc,a.instrumentid asc,a.direction asc,a.hedgeflag asc",nativeQuery = true)
    List<Object[]> getBuildData4Risk(@Param("brokerID")String brokerID,@Param("fundID")String fundID,@Param("investorID")String investorID
            ,@Param("exchID")String exchID,@Param("instrumentID")String instrumentID,@Param("direction")String direction,@Param("userID")String userID);
}
