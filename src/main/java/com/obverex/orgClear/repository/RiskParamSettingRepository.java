/*
 * Serves the risk parameter settings screens. It reads institution clients, sub-account groups,
 * sub-capital accounts, instruments, products, dictionary entries and parameter rows, and it
 * deletes expression rows by index id. Most filters use the form (column = :param or :param is
 * null), so a caller passes null to drop that condition. The three native target queries each
 * return rows in one shape: institution id, composite object id, institution name, composite
 * object name and a literal level tag of '0', '1' or '2'. Their results can therefore be put into
 * one list, with the columns of each Object[] row following select order.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Inherits the CrudRepository save, find and delete methods for RiskGroupParam keyed by Long.
 * Several of the custom queries below return other entities or raw rows, so the declared entity
 * does not limit what this repository reads.
 */
@Repository("RiskGroupParamSettingRepository")
@EntityClass(entityClass = RiskGroupParam.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface RiskParamSettingRepository extends CrudRepository<RiskGroupParam,Long> {

    /**
     * A null instClientID returns every InstClient. A non-null value returns only the matching
     * client, or an empty list when none matches.
     */
    @Query("select a from InstClient a where (a.instClientID = :instClientID or :instClientID is null)")
    List<InstClient> findInstClients(@Param("instClientID") String instClientID);


    /**
     * Level '0' rows. objId repeats the client id around an underscore, so client A01 gives
     * A01_A01, and both name columns hold the abbreviated client name. REQUIRED joins the caller's
     * transaction or starts one.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select a.inst_client_id as isntId,concat(a.inst_client_id ,'_',a.inst_client_id) as objId," +
        "a.inst_client_abbr_name as instName,a.inst_client_abbr_name as objName,'0' " +
        "from t_inst_client a where (a.inst_client_id = :instClientID or :instClientID is null)",nativeQuery = true)
    List<Object[]> getInstClientID(@Param("instClientID") String instClientID);


    /**
     * Level '1' rows, one per sub-account group, joined to its client for the name. For example,
     * client A01 abbreviated as Alpha with group G7 named Hedge gives objId A01_G7 and objName
     * Alpha_Hedge. A null instClientID lists the groups of all clients.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select a.inst_client_id as instId,concat(a.inst_client_id,'_',a.sub_account_group_id) as objId," +
        "c.inst_client_abbr_name as instName,concat(c.inst_client_abbr_name,'_', a.sub_account_group_name) as objName,'1' " +
        "from t_sub_account_group a,t_inst_client c where a.inst_client_id = c.inst_client_id and " +
        "(a.inst_client_id = :instClientID or :instClientID is null)",nativeQuery = true)
    List<Object[]> getBusiness(@Param("instClientID") String instClientID);











    /**
     * Level '2' rows, limited to active sub-capital accounts (is_active = '1') that the given user
     * holds through t_user_account, matched on both client id and inner account id. userID has no
     * null escape, so a null userID yields no rows, because equality with null is never true in
     * SQL.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select a.inst_client_id as instId,concat(a.inst_client_id,'_',a.sub_account_id) as objId,"+
        "c.inst_client_abbr_name as instName,concat(c.inst_client_abbr_name,'_',a.sub_account_name) as objName,'2'  "
        +"from t_sub_capital_account a, t_user_account b,t_inst_client c "+
        "where a.inst_client_id = b.inst_client_id and a.sub_account_id = b.inner_account_id "+
        "and b.inst_client_id = c.inst_client_id " +
        "and a.is_active = '1' "+
        "and (b.inst_client_id = :instClientID or :instClientID is null) " +
        "and b.user_id = :userID",nativeQuery = true)
    List<Object[]> getRiskAccountID(@Param("instClientID") String instClientID, @Param("userID") String userID);


    /**
     * Same level '2' row shape as getRiskAccountID but without the user join. It lists every
     * active sub-capital account of the client, or of all clients when instClientID is null.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select a.inst_client_id as instId,concat(a.inst_client_id,'_',a.sub_account_id) as objId,"+
        "c.inst_client_abbr_name as instName,concat(c.inst_client_abbr_name,'_',a.sub_account_name) as objName,'2'  "
        +"from t_sub_capital_account a,t_inst_client c "+
        "where a.inst_client_id = c.inst_client_id "+
        "and a.is_active = '1' "+
        "and (a.inst_client_id = :instClientID or :instClientID is null)",nativeQuery = true)
    List<Object[]> getRiskAccountID4superfk(@Param("instClientID") String instClientID);




    /**
     * Each filter is optional. For example, findDatasNoLink(null, "1", null) returns every
     * RiskGroupParam whose riskLevel is "1", and three nulls return the whole table.
     */
    @Query("select a from RiskGroupParam a where (a.companyID = :companyID or :companyID is null) " +
        "and (a.riskLevel = :riskLevel or :riskLevel is null) and (a.riskTarget = :riskTarget or :riskTarget is null)")
    List<RiskGroupParam> findDatasNoLink(@Param("companyID") String companyID,@Param("riskLevel") String riskLevel,
                                  @Param("riskTarget") String riskTarget);

    /**
     * Inner-joins UserAccount, so only parameters whose companyID and riskTarget match an account
     * of userID are returned. The other three filters stay optional; userID is mandatory.
     */
    @Query("select a from RiskGroupParam a,UserAccount b where a.companyID = b.instClientID and a.riskTarget = b.innerAccountID " +
        "and b.userID = :userID "+
        "and (a.companyID = :companyID or :companyID is null) " +
        "and (a.riskLevel = :riskLevel or :riskLevel is null) and (a.riskTarget = :riskTarget or :riskTarget is null)")
    List<RiskGroupParam> findDatas4subAccount(@Param("companyID") String companyID,@Param("riskLevel") String riskLevel,
                                         @Param("riskTarget") String riskTarget,@Param("userID") String userID);













    /**
     * Constructor expression, so TmpSelectTwoEntity must keep a constructor taking dictId,
     * dictName and groupId in that order. It selects dictionary groups 30000 to 30005 inclusive,
     * except the entry with dictId 4 in group 30003.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSelectTwoEntity(a.dictId,a.dictName,a.groupId) from RiskStromDataDictionary a where (a.groupId >= 30000 and a.groupId <= 30002) "+
        "or (a.groupId = 30003 and a.dictId != 4) "+
        "or (a.groupId = 30004) "+
        "or (a.groupId = 30005)")
    List<TmpSelectTwoEntity> getDict();

    /**
     * Unfiltered load, so the result size grows with the whole table; the same holds for
     * getRiskGroupParam below.
     */
    @Query("select a from RiskGroupExpression a")
    List<RiskGroupExpression> getRiskExps();



    @Query("select a from RiskGroupParam a")
    List<RiskGroupParam> getRiskGroupParam();




    /**
     * Takes productclass '1' instruments from both the current and last instrument tables. It
     * keeps a row only when its exchange and product appear in t_risk_greeks_cfg. UNION drops rows
     * repeated across the two tables. Each row is exchange, product, instrument, product class.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select distinct a.exchangeid,a.productid,a.instrumentid,a.productclass " +
        "from t_oper_instrument a,t_risk_greeks_cfg c " +
        "where a.productclass = '1' and a.exchangeid = c.exch_id and a.productid = c.product_id " +
        "UNION " +
        "select distinct b.exchangeid,b.productid,b.instrumentid,b.productclass " +
        "from t_last_oper_instrument b,t_risk_greeks_cfg d " +
        "where b.exchangeid = d.exch_id and b.productclass = '1'  and b.productid = d.product_id",nativeQuery = true)
    List<Object[]> findInstrumets2();







    /**
     * Same as findInstrumets2 without the t_risk_greeks_cfg restriction, so its rows include all
     * of that method's rows.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select distinct a.exchangeid,a.productid,a.instrumentid,a.productclass " +
        "from t_oper_instrument a where a.productclass = '1' " +
        "UNION " +
        "select distinct b.exchangeid,b.productid,b.instrumentid,b.productclass " +
        "from t_last_oper_instrument b  where b.productclass = '1'",nativeQuery = true)
    List<Object[]> findInstrumets();







    /**
     * Returns active products (product_status '1') on exchanges whose market is '0'. Each row is
     * exchange id, product id, product name.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select distinct a.exch_id,a.product_id,a.product_name from t_product a,t_exchange b where "+
        "a.product_status = '1' and a.exch_id = b.exch_id and b.market = '0'",nativeQuery = true)
    List<Object[]> findProducts();



    /**
     * findProducts narrowed to products that also have a t_risk_greeks_cfg entry on the same
     * exchange.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select distinct a.exch_id,a.product_id,a.product_name from t_product a,t_exchange b,t_risk_greeks_cfg c " +
        "where a.product_status = '1' and a.exch_id = b.exch_id and b.market = '0'"+
        " and a.product_id = c.product_id and a.exch_id = c.exch_id",nativeQuery = true)
    List<Object[]> findProducts2();


    /**
     * Native bulk delete. The int result is the number of rows removed, which is 0 when no row has
     * that idxId. As a bulk statement it skips entity callbacks and cascades. It also leaves
     * entities already loaded in the persistence context unchanged.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_risk_param_set_expression  where idx_id = :idxId",nativeQuery = true)
    int deleteByIdxId(@Param("idxId") Long idxId);





    //基本风控指标列表查询
    @Query("select a from RiskGroupParam a " +
        " where a.companyID = :instClientID " +
        " and a.riskLevel = :riskLevel " +
        " and a.riskTarget = :riskObjID ")
    List<RiskGroupParam> findByCon2(@Param("instClientID") String instClientID,@Param("riskLevel") String riskLevel,
                                 @Param("riskObjID") String riskObjID);




    //查询
    @Query("select a from RiskGroupParam a " +
        " where (a.companyID = :instClientID or :instClientID is null) " +
        " and (a.riskLevel = :riskLevel or :riskLevel is null) " +
        " and (a.riskTarget = :riskObjID or :riskObjID is null) "+
        "and (a.idxName = :indexName or :indexName is null)")
    List<RiskGroupParam> findByCon3(@Param("instClientID") String instClientID,@Param("riskLevel") String riskLevel,
                                    @Param("riskObjID") String riskObjID,@Param("indexName") String indexName);
}
