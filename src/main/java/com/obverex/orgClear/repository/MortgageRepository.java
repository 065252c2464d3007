/*
 * Queries Mortgage collateral records in three ways. A native report query adds instrument name,
 * latest price and derived values. An exact lookup works by trade date, client and contract. A
 * third query groups records by mortgage ID.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.Mortgage;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("mortgageRepository")
@EntityClass(entityClass = Mortgage.class)
public interface MortgageRepository extends CrudRepository<Mortgage, Long> {

    /**
     * Returns 19 columns per row, which callers read by index. Market value and ratio are computed
     * only for status 1 rows with a known price, and are null otherwise. For example, price 10,
     * amount 1000 and mortgage_value 8000 give lastmarketvalue 10000 and capitalratio 1.25. The
     * instrument join also requires the market data's exchange, so name is null when no price row
     * exists. contractID matches as a substring, and every null filter is skipped.
     */
    @Query(value = "select m.id, m.trade_date,m.inst_client_id, m.contract_id, m.mortgage_id, m.mortgage_type, m.mortgage_value, m.mortgage_amount,"
        + " m.mortgage_status, m.remarks, m.operator_id, m.operate_date, m.operate_time, i.instrument_name as name, md.lastprice as lastprice,"
        + "CASE WHEN m.mortgage_status = 1 THEN " + "CASE WHEN md.lastprice IS NULL THEN NULL ELSE md.lastprice * m.mortgage_amount END ELSE NULL END as lastmarketvalue, "
        + "CASE WHEN m.mortgage_status = 1 THEN "
        + "CASE WHEN md.lastprice IS NULL THEN NULL ELSE md.lastprice * m.mortgage_amount / m.mortgage_value END ELSE NULL END as capitalratio, "
        + "m.pre_warn_line, m.stop_loss_line "
        + "from t_mortgage m LEFT JOIN t_oper_marketdata md ON m.mortgage_id = md.instrumentid LEFT JOIN t_instrument i"
        + " ON m.mortgage_id = i.instrument_id and md.exchangeid =i.exch_id  AND  i.product_type !='2' "
        + "where (m.trade_date >= :startDate or :startDate is null) and (m.trade_date <= :endDate or :endDate is null) "
        + "and (m.inst_client_id = :instClientID or :instClientID is null) "
        + "and (m.mortgage_id = :mortgageID or :mortgageID is null) "
        + "and (m.contract_id like concat('%', :contractID, '%') or :contractID is null) "
        + "and (m.mortgage_status = :mortgageStatus or :mortgageStatus is null) "
        + "and (m.mortgage_type = :mortgageType or :mortgageType is null) ", nativeQuery = true)
    List<Object[]> findByQuery(@Param("startDate") String startDate, @Param("endDate") String endDate,
        @Param("instClientID") String instClientID, @Param("mortgageID") String mortgageID,
        @Param("contractID") String contractID, @Param("mortgageStatus") String mortgageStatus,
        @Param("mortgageType") String mortgageType);

    /**
     * tradeDate, instClientID and contractID have no null escape, so a null there matches nothing;
     * only the last three filters are optional.
     */
    @Query(value = "select m from Mortgage m where m.tradeDate = :tradeDate and m.instClientID = :instClientID "
        + "and (m.mortgageID = :mortgageID or :mortgageID is null) and m.contractID = :contractID "
        + "and (m.mortgageStatus = :mortgageStatus or :mortgageStatus is null) "
        + "and (m.mortgageType = :mortgageType or :mortgageType is null)")
    List<Mortgage> findByAddInfo(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID,
        @Param("mortgageID") String mortgageID, @Param("contractID") String contractID,
        @Param("mortgageStatus") String mortgageStatus, @Param("mortgageType") String mortgageType);

    /**
     * Groups by mortgageID to give one entity per ID, across all clients when instClientID is
     * null.
     */
    @Query(value = "select m from Mortgage m where (m.instClientID = :instClientID or :instClientID is null) group by m.mortgageID")
    public List<Mortgage> findDistinctMortgageID(@Param("instClientID") String instClientID);

}
