/*
 * Reads and maintains PL/Greeks risk indicator results, mostly through native SQL that returns
 * Object[] rows. Callers read those rows by column position, so changing or reordering a select
 * list breaks them. The risk_level value picks the level of risk object that the risk_obj_id
 * column holds: '0' for the client, '1' for a sub-account group and '2' for an investor. Optional
 * filters become inactive when given null, and group filters match substrings through LIKE. The
 * two modifying queries share the flag column: updplgreeksresult sets flag to an empty string, and
 * delplgreeksresult deletes only rows whose flag is already empty. A row is therefore removed only
 * after its flag has been emptied.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskPLGreeksIdxResult;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * PL/Greeks指标结果RESPOSITORY
 *
 */
@Repository("riskPLGreeksIdxResultRepository")
@EntityClass(entityClass = RiskPLGreeksIdxResult.class)
public interface RiskPLGreeksIdxResultRepository extends CrudRepository<RiskPLGreeksIdxResult, Long> {

    /**
     * Overrides the inherited findAll so that it returns a List rather than an Iterable, using an
     * explicit JPQL select over every row with no filter or ordering.
     */
    @Override
    @Query("select t from RiskPLGreeksIdxResult t")
    List<RiskPLGreeksIdxResult> findAll();


    /***获取投资者的ID及名称***/
    @Query(value = "SELECT a.inst_client_id,a.sub_account_group_id,a.sub_account_id,a.sub_account_name," +
            " b.inst_client_abbr_name " +
            " FROM t_sub_capital_account a," +
            " t_inst_client b " +
            " where a.inst_client_id = b.inst_client_id " +
            " and (a.inst_client_id=:brokerID or :brokerID is null)", nativeQuery = true
    )
    List<Object[]> findInvestorID(@Param("brokerID") String brokerID);

    /***获取品种ID***/
    @Query(value = "SELECT a.exch_id,a.product_id FROM t_product a,t_exchange b " +
            "where a.exch_id = b.exch_id and b.market = '0' and a.product_status = '1' ", nativeQuery = true
    )
    List<Object[]> findProductID();

    /***获取组ID***/
    @Query(value = "SELECT a.inst_client_id,a.sub_account_group_id,a.sub_account_group_name,ic.inst_client_abbr_name FROM t_sub_account_group a" +
            "   left join t_inst_client ic on a.inst_client_id=ic.inst_client_id" +
            "   where a.type ='0' " +
            " and (a.inst_client_id=:brokerID or :brokerID is null)",
            nativeQuery = true
    )
    List<Object[]> findGroupID(@Param("brokerID") String brokerID);

    /***期货公司***/
    @Query(value = "select t.risk_obj_id,ic.inst_client_abbr_name,'' as a,'' as b,'' as c,'' as d,t.exch_id,oi.productid,t.instrument_id,t.idx_type,t.idx_value " +
            "  from t_risk_plgreeks_result t " +
            "  left join t_inst_client ic on t.risk_obj_id=ic.inst_client_id " +
            "  left join t_oper_instrument oi on t.exch_id=oi.exchangeid and t.instrument_id=oi.instrumentid" +
            " where t.risk_level='0' " +
            " and (t.risk_obj_id=:brokerID or :brokerID is null)",
            nativeQuery = true
    )
    List<Object[]> findByInstClientId(@Param("brokerID") String brokerID);


    /***组***/
    @Query(value = "select ic.inst_client_id,ic.inst_client_abbr_name,t.risk_obj_id,sg.sub_account_group_name,'' as a,'' as b, " +
            " t.exch_id,oi.productid,t.instrument_id,t.idx_type,t.idx_value " +
            "  from t_risk_plgreeks_result t" +

            "  left join t_inst_client ic on ic.inst_client_id=t.inst_client_id" +
            "  left join t_sub_account_group sg on t.risk_obj_id=sg.sub_account_group_id and t.inst_client_id=sg.inst_client_id" +
            "  left join t_oper_instrument oi on t.exch_id=oi.exchangeid and t.instrument_id=oi.instrumentid" +
            " where t.risk_level='1' " +
            " and (ic.inst_client_id=:brokerID or :brokerID is null)" +
            "  and (t.risk_obj_id like CONCAT('%',:groupID,'%') or :groupID is null)",
            nativeQuery = true
    )
    List<Object[]> findByGroupId(@Param("brokerID") String brokerID, @Param("groupID") String groupID);


    /***投资者***/
    @Query(value = "select distinct ic.inst_client_id,ic.inst_client_abbr_name,st.sub_account_group_id,sg.sub_account_group_name,t.risk_obj_id,st.sub_account_name, " +
            " t.exch_id,t.product_id,t.instrument_id,t.idx_type,t.idx_value" +
            "  from t_risk_plgreeks_result t" +
            "  left join t_inst_client ic on ic.inst_client_id=t.inst_client_id" +
            "  left join t_sub_capital_account st on t.risk_obj_id=st.trader_id and t.inst_client_id=st.inst_client_id " +
            "  left join t_sub_account_group sg on st.inst_client_id=sg.inst_client_id and st.sub_account_group_id=sg.sub_account_group_id " +
            "  left join t_oper_instrument oi on t.exch_id=oi.exchangeid and t.instrument_id=oi.instrumentid" +
            "  left join t_user_account tua ON st.trader_id=tua.inner_account_id"+
            " where t.risk_level='2' " +
            "  and (ic.inst_client_id=:brokerID or :brokerID is null)" +
            "  and (st.sub_account_group_id like CONCAT('%',:groupID,'%') or :groupID is null)" +
            "  and (t.risk_obj_id=:investorId or :investorId is null)" +
            "  and (tua.user_id=:userId or :userId is null)" +
            "  and t.flag = '1' " +
            " ORDER BY ic.inst_client_abbr_name ASC,sg.sub_account_group_name ASC,t.idx_value ASC",
            nativeQuery = true
    )
    List<Object[]> findByAssetId(@Param("brokerID")String brokerID, @Param("groupID")String groupID,
                                 @Param("investorId")String investorId, @Param("userId")String userId);

    /**
     * Returns the same eleven columns as findByAssetId: client id, client name, group id, group
     * name, investor id, account name, exchange, product, instrument, index type and index value.
     * It drops the t_user_account join and the userId filter, so investor rows are not limited to
     * one user's accounts. Only rows with flag '1' are returned. Because of LIKE, a groupID of
     * "G1" also matches "G10". A non-null brokerID drops rows that have no matching client row,
     * since the filter tests the left-joined column. Distinct collapses the duplicates that
     * multiple t_oper_instrument matches would create.
     */
    @Query(value = "select distinct ic.inst_client_id,ic.inst_client_abbr_name,st.sub_account_group_id,sg.sub_account_group_name,t.risk_obj_id,st.sub_account_name, " +
            " t.exch_id,t.product_id,t.instrument_id,t.idx_type,t.idx_value" +
            "  from t_risk_plgreeks_result t" +
            "  left join t_inst_client ic on ic.inst_client_id=t.inst_client_id" +
            "  left join t_sub_capital_account st on t.risk_obj_id=st.trader_id and t.inst_client_id=st.inst_client_id " +
            "  left join t_sub_account_group sg on st.inst_client_id=sg.inst_client_id and st.sub_account_group_id=sg.sub_account_group_id " +
            "  left join t_oper_instrument oi on t.exch_id=oi.exchangeid and t.instrument_id=oi.instrumentid" +
            " where t.risk_level='2' " +
            "  and (ic.inst_client_id=:brokerID or :brokerID is null)" +
            "  and (st.sub_account_group_id like CONCAT('%',:groupID,'%') or :groupID is null)" +
            "  and (t.risk_obj_id=:investorId or :investorId is null)" +
            "  and t.flag = '1' " +
            " ORDER BY ic.inst_client_abbr_name ASC,sg.sub_account_group_name ASC,t.idx_value ASC",
            nativeQuery = true
    )
    List<Object[]> findByAssetId2(@Param("brokerID")String brokerID, @Param("groupID")String groupID,
                                 @Param("investorId")String investorId);


    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("update RiskPLGreeksIdxResult set flag='' where (flag = :flag or :flag is null) and " +
            "(idxType != :idxType or :idxType is null)")
    int updplgreeksresult(@Param("flag") String flag, @Param("idxType") String idxType);


    /**
     * Deletes, in bulk, every row whose flag is exactly an empty string. Rows whose flag is null
     * are not matched. The method returns void, so the number of deleted rows is not reported.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskPLGreeksIdxResult where flag=''")
    void delplgreeksresult();


}
