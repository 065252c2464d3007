/*
 * Reads and updates per-product margin settings for capital accounts. Each SubProductMarginSet row
 * carries a subAccountID, an optional instClientID, an exchange, a product, a trade type, and long
 * and short margin rates and amounts. Finders that return TmpSubProductMarginSet project each row
 * together with the account name from SubCapitalAccount or CapitalAccount; the rest return
 * entities. The main-account variants select rows whose instClientID is null.
 * copyBySubProductMarginSet overwrites exchange, product, trade type, margin values and the lock
 * flag on every row of one account at once, inside a required transaction.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.SubProductMarginSet;
import com.obverex.orgClear.tmp.TmpSubProductMarginSet;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Declares SubProductMarginSet as its entity class with Long ids, so the inherited save and delete
 * methods cover single-row writes.
 */
@Repository("subProductMarginSetRepository")
@EntityClass(entityClass = SubProductMarginSet.class)
public interface SubProductMarginSetRepository extends CrudRepository<SubProductMarginSet, Long> {



    /**
     * Lists all sub-account margin settings with the sub account's name. A null instClientID
     * switches the institution filter off and returns rows for every institution. Main-account
     * rows stay out either way, because the join on sp.instClientID = sc.instClientID is never
     * true when sp.instClientID is null.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubProductMarginSet(sp.id,sp.subAccountID,sc.subAccountName,sp.exchID,sp.productID,sp.tradeType,sp.longMarginRate,sp.longMarginAmt,sp.shortMarginRate,sp.shortMarginAmt ) from SubProductMarginSet sp,SubCapitalAccount sc where sp.subAccountID = sc.subAccountID  and sp.instClientID = sc.instClientID  and (sp.instClientID =:instClientID or :instClientID is null) order by sp.subAccountID,sp.productID ")
    List<TmpSubProductMarginSet> getfindAll(@Param("instClientID") String instClientID);

    /**
     * Main-account counterpart of getfindAll, with no filters. It returns every row with a null
     * instClientID whose subAccountID equals a CapitalAccount.innerAccountID, named by that
     * account's accountName.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubProductMarginSet(sp.id,sp.subAccountID,sc.accountName,sp.exchID,sp.productID,sp.tradeType,sp.longMarginRate,sp.longMarginAmt,sp.shortMarginRate,sp.shortMarginAmt ) from SubProductMarginSet sp,CapitalAccount sc where sp.subAccountID = sc.innerAccountID  and sp.instClientID  is null order by sp.subAccountID,sp.productID ")
    List<TmpSubProductMarginSet> getMainBrok();


    /**
     * Filtered sub-account listing in which a null subAccountID, exchID, productID or tradeType
     * switches that filter off. A null instClientID yields an empty list. The null branch of the
     * institution filter needs sp.instClientID to be null, but the join to SubCapitalAccount
     * already drops such rows, so main-account settings come from findMainByQuery instead.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubProductMarginSet(sp.id,sp.subAccountID,sc.subAccountName,sp.exchID,sp.productID,sp.tradeType,sp.longMarginRate,sp.longMarginAmt,sp.shortMarginRate,sp.shortMarginAmt ) from SubProductMarginSet sp,SubCapitalAccount sc where sp.subAccountID = sc.subAccountID and sp.instClientID = sc.instClientID " +
            "and (sp.subAccountID = :subAccountID or :subAccountID Is Null) and (sp.exchID = :exchID or :exchID Is Null) " +
            "and (sp.instClientID = :instClientID or (sp.instClientID is null and :instClientID is null) ) " +

            "and (sp.productID = :productID or :productID Is Null) and (sp.tradeType = :tradeType or :tradeType Is Null) order by sp.subAccountID,sp.productID")
    List<TmpSubProductMarginSet> findByQuery(@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
                                             @Param("tradeType") String tradeType, @Param("instClientID") String instClientID);


    /**
     * 按条件查询主资金账户的保证金设置
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubProductMarginSet(sp.id,sp.subAccountID,sc.accountName,sp.exchID,sp.productID,sp.tradeType,sp.longMarginRate,sp.longMarginAmt,sp.shortMarginRate,sp.shortMarginAmt ) from SubProductMarginSet sp,CapitalAccount sc where sp.subAccountID = sc.innerAccountID " +
            "and (sp.subAccountID = :subAccountID or :subAccountID Is Null) and (sp.exchID = :exchID or :exchID Is Null)  and (sp.instClientID  is null )" +

            "and (sp.productID = :productID or :productID Is Null) and (sp.tradeType = :tradeType or :tradeType Is Null) order by sp.subAccountID,sp.productID")
    List<TmpSubProductMarginSet> findMainByQuery(@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID, @Param("tradeType") String tradeType);



    /**
     * 按分资金账户更新保证金设置
     * @return 更新的记录数
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("update SubProductMarginSet s set s.exchID=:exchID, s.productID =:productID,s.tradeType =:tradeType," +
            "s.longMarginRate=:longMarginRate,s.longMarginAmt=:longMarginAmt,s.shortMarginRate=:shortMarginRate," +
            "s.shortMarginAmt=:shortMarginAmt,s.isLockMargin=:isLockMargin where s.subAccountID=:subAccountID" +
            " and (s.instClientID = :instClientID or (:instClientID is null and s.instClientID is null))")
    int copyBySubProductMarginSet(@Param("exchID") String exchID, @Param("productID") String productID, @Param("tradeType") String tradeType,
                          @Param("longMarginRate")BigDecimal longMarginRate, @Param("longMarginAmt") BigDecimal longMarginAmt,
                          @Param("shortMarginRate") BigDecimal shortMarginRate, @Param("shortMarginAmt") BigDecimal shortMarginAmt,
                          @Param("isLockMargin") String isLockMargin, @Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

    /**
     * 按分资金账户查询保证金设置
     */
    @Query("select s from SubProductMarginSet s where s.subAccountID=:subAccountID and (s.instClientID =:instClientID or (:instClientID is null and s.instClientID is null)) ")
    SubProductMarginSet findBySubAccountID(@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

    /**
     * List form of findBySubAccountID, but here a null instClientID matches this subAccountID in every
     * institution and in the main-account rows, so several rows can come back.
     */
    @Query("select s from SubProductMarginSet s where s.subAccountID=:subAccountID and (s.instClientID =:instClientID or :instClientID is null) ")
    List<SubProductMarginSet> findBySubProductAccountIDList(@Param("subAccountID")String subAccountID, @Param("instClientID") String instClientID);


    /**
     * Lists the main-account rows of one account, meaning rows with a null instClientID, without
     * checking CapitalAccount. subAccountID is required: a null argument matches no row.
     */
    @Query("select s from SubProductMarginSet s where s.subAccountID=:subAccountID and (s.instClientID is null) ")
    List<SubProductMarginSet> findByCapProductAccountIDList(@Param("subAccountID")String subAccountID);

    /**
     * Returns one entity per subAccountID among the sub-account rows joined to SubCapitalAccount;
     * the query leaves it to the database which of the account's rows is returned. With a null
     * instClientID the filter is off. Because grouping uses subAccountID alone, the same
     * subAccountID under two institutions then collapses into a single result row.
     */
    @Query("select sp from SubProductMarginSet sp,SubCapitalAccount sc where sp.subAccountID=sc.subAccountID and (sp.instClientID =sc.instClientID )  and (sp.instClientID =:instClientID or :instClientID is null) group by sp.subAccountID")
    List<SubProductMarginSet> findBySubProductAccountID(@Param("instClientID") String instClientID);


    /**
     * Main-account version of findBySubProductAccountID: returns one entity per
     * CapitalAccount.innerAccountID that has rows with a null instClientID.
     */
    @Query("select sp from SubProductMarginSet sp,CapitalAccount sc where sp.subAccountID=sc.innerAccountID  and (sp.instClientID is null ) group by sp.subAccountID")
    List<SubProductMarginSet> findByCapProductAccountID();


    /**
     * 查询所有分资金账号的保证金设置
     * @return
     */
    @Query("select sp from SubProductMarginSet sp where sp.instClientID =:instClientID or :instClientID is null group by sp.subAccountID")
    List<SubProductMarginSet> findAllSubProductMarginSet( @Param("instClientID") String instClientID);

    /**
     * 查询所有主资金账号的保证金设置
     * @return
     */
    @Query("select sp from SubProductMarginSet sp where sp.instClientID is null group by sp.subAccountID")
    List<SubProductMarginSet> findAllCapProductMarginSet();

    /**
     * 按条件查询账号级别的保证金设置
     */
    @Query("select sp from SubProductMarginSet sp where (sp.subAccountID = :subAccountID or :subAccountID Is Null) and (sp.exchID = :exchID or :exchID Is Null) " +
            "and (sp.instClientID = :instClientID or (sp.instClientID is null and :instClientID is null)) " +
            "and (sp.productID = :productID or :productID Is Null) and (sp.tradeType = :tradeType or :tradeType Is Null) order by sp.subAccountID,sp.productID")
    List<SubProductMarginSet> findEntityByQuery(@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
                                             @Param("tradeType") String tradeType, @Param("instClientID") String instClientID);

    /**
     * 查询所有有效的分资金账户的保证金设置
     * @return
     */
    @Query("select si from SubProductMarginSet si,SubCapitalAccount sc where si.subAccountID=sc.subAccountID  and si.instClientID = sc.instClientID  and sc.isActive = '1' ")
    List<SubProductMarginSet> findSubSubProductMarginSet();

}
