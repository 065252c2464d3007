/*
 * Reads the fee settings kept as SubProductFeeSet rows, through JPQL finders on a Spring Data
 * CrudRepository keyed by a Long id. Finders that use a constructor expression build new
 * SubProductFeeSet objects that carry the owning account's name from the joined account table; the
 * other finders return the managed entities. The sub-account and main-account finders come in
 * pairs with the same optional filters, and their results are sorted by subAccountID and then
 * productID. No method declared here writes, so inserts, updates and deletes go through the
 * inherited CrudRepository methods.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Fee settings for two kinds of owner share this table. Rows with a non-null instClientID belong
 * to sub capital accounts and join SubCapitalAccount on subAccountID plus instClientID. Rows with
 * a null instClientID belong to main capital accounts and join CapitalAccount.innerAccountID. In
 * most finders a null argument switches its filter off. In findByPk, findByKey, findByPrmKey and
 * findBySubAccountIDAndInstClientID, a null instClientID instead selects only main-account rows. A
 * product-level row is told from an instrument-level row by whether productID matches
 * Product.productID or Instrument.instrumentID. The instrument-level queries also leave out exchID
 * 'SGE'. The single-result finder findByPk throws IncorrectResultSizeDataAccessException when
 * more than one row matches, for example when tradeType is passed as null and a product has rows
 * for several trade types.
 */
@Repository("subProductFeeSetRepository")
@EntityClass(entityClass = SubProductFeeSet.class)
public interface SubProductFeeSetRepository extends CrudRepository<SubProductFeeSet, Long> {

    /**
     * 按条件查询分资金账户的品种手续费
     */
    @Query( "select new com.obverex.orgClear.entity.feeset.SubProductFeeSet(si.id,si.subAccountID,si.exchID,si.productID,si.tradeFeeRate,si.tradeFeeAmt,si.otFeeRate,si.otFeeAmt,si.operatorID,si.operateDate,si.operateTime,sc.subAccountName,si.productType,si.strikeFeeRate,si.strikeFeeAmt,si.offsetFeeRate,si.offsetFeeAmt) from SubProductFeeSet si,SubCapitalAccount sc , Product p where si.subAccountID = sc.subAccountID  and si.instClientID = sc.instClientID and (si.instClientID = :instClientID)" +
            " and (si.productType = :productType or :productType is null)"+
            " and (si.subAccountID = :subAccountID or :subAccountID is null)" +
            " and (si.exchID = :exchID or :exchID is null)"+
            " and (si.productID = :productID or :productID is null)"+
            " and (si.productID = p.productID)" +
            " and (si.exchID = p.exchID) and (si.tradeType = :tradeType or :tradeType "+
            "is null) order by si.subAccountID,si.productID ")
    List<SubProductFeeSet> findByQuery(@Param("subAccountID")String subAccountID, @Param("exchID")String exchID,@Param("productType")String productType, @Param("productID")String productID, @Param("tradeType")String tradeType,@Param("instClientID")String instClientID);

    /**
     * 按条件查询分资金账户的合约手续费（不含SGE）
     */
    @Query( "select new com.obverex.orgClear.entity.feeset.SubProductFeeSet(si.id,si.subAccountID,si.exchID,si.productID,si.tradeFeeRate,si.tradeFeeAmt,si.otFeeRate,si.otFeeAmt,si.operatorID,si.operateDate,si.operateTime,sc.subAccountName,si.productType,si.strikeFeeRate,si.strikeFeeAmt,si.offsetFeeRate,si.offsetFeeAmt) from SubProductFeeSet si,SubCapitalAccount sc , Instrument i where si.subAccountID = sc.subAccountID  and si.instClientID = sc.instClientID and (si.instClientID = :instClientID)" +
            " and (si.productType = :productType or :productType is null)"+
            " and (si.subAccountID = :subAccountID or :subAccountID is null)" +
            " and (si.exchID = :exchID or :exchID is null)"+
            " and (si.productID = :productID or :productID is null)"+
            " and (si.productID = i.instrumentID)" +
            " and (si.exchID = i.exchID) and (si.exchID != 'SGE')" +
            "and (si.tradeType = :tradeType or :tradeType "+
            "is null) order by si.subAccountID,si.productID ")
    List<SubProductFeeSet> findInsByQuery(@Param("subAccountID")String subAccountID, @Param("exchID")String exchID,@Param("productType")String productType, @Param("productID")String productID, @Param("tradeType")String tradeType,@Param("instClientID")String instClientID);


    /**
     * 按条件查询主资金账户的品种手续费
     */
    @Query( "select new com.obverex.orgClear.entity.feeset.SubProductFeeSet(si.id,si.subAccountID,si.exchID,si.productID,si.tradeFeeRate,si.tradeFeeAmt,si.otFeeRate,si.otFeeAmt,si.operatorID,si.operateDate,si.operateTime,sc.accountName,si.productType,si.strikeFeeRate,si.strikeFeeAmt,si.offsetFeeRate,si.offsetFeeAmt) from SubProductFeeSet si,CapitalAccount sc , Product p where si.subAccountID = sc.innerAccountID  and si.instClientID  is null" +
            " and (si.subAccountID = :subAccountID or :subAccountID is null)" +
            " and (si.exchID = :exchID or :exchID is null)"+
            " and (si.productType = :productType or :productType is null)"+
            " and (si.productID = :productID or :productID is null)"+
            " and (si.productID = p.productID)" +
            " and (si.exchID = p.exchID) and (si.tradeType = :tradeType or :tradeType "+
            "is null) order by si.subAccountID,si.productID ")
    List<SubProductFeeSet> findNoInstByQuery(@Param("subAccountID")String subAccountID, @Param("exchID")String exchID,@Param("productType")String productType, @Param("productID")String productID, @Param("tradeType")String tradeType);


    /**
     * 按条件查询主资金账户的合约手续费（不含SGE）
     */
    @Query( "select new com.obverex.orgClear.entity.feeset.SubProductFeeSet(si.id,si.subAccountID,si.exchID,si.productID,si.tradeFeeRate,si.tradeFeeAmt,si.otFeeRate,si.otFeeAmt,si.operatorID,si.operateDate,si.operateTime,sc.accountName,si.productType,si.strikeFeeRate,si.strikeFeeAmt,si.offsetFeeRate,si.offsetFeeAmt) from SubProductFeeSet si,CapitalAccount sc , Instrument i where si.subAccountID = sc.innerAccountID  and si.instClientID  is null" +
            " and (si.subAccountID = :subAccountID or :subAccountID is null)" +
            " and (si.exchID = :exchID or :exchID is null)"+
            " and (si.productType = :productType or :productType is null)"+
            " and (si.productID = :productID or :productID is null)"+
            " and (si.productID = i.instrumentID)" +
            " and (si.exchID = i.exchID) and (si.exchID != 'SGE')" +
            "and (si.tradeType = :tradeType or :tradeType "+
            "is null) order by si.subAccountID,si.productID ")
    List<SubProductFeeSet> findInsNoInstByQuery(@Param("subAccountID")String subAccountID, @Param("exchID")String exchID,@Param("productType")String productType, @Param("productID")String productID, @Param("tradeType")String tradeType);

    /**
     * 主键查询
     */
    @Query("select s from SubProductFeeSet s where (s.subAccountID = :subAccountID or :subAccountID is null) " +
            " and (s.exchID = :exchID or :exchID is null) " +
            " and (s.productID = :productID or :productID is null) " +
            "  and (s.productType = :productType or :productType is null) " +
            "  and (s.instClientID = :instClientID or (:instClientID is null and s.instClientID is null)) " +

            " and (s.tradeType = :tradeType or :tradeType is null)")
    SubProductFeeSet findByPk(@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
                       @Param("productType") String productType, @Param("tradeType") String tradeType, @Param("instClientID") String instClientID);


    /**
     * 主键查询
     */
    @Query("select s from SubProductFeeSet s where (s.subAccountID = :subAccountID or :subAccountID is null) " +
            " and (s.exchID = :exchID or :exchID is null)" +
            " and (s.productID = :productID or :productID is null)" +
            " and (s.productType = :productType or :productType is null)" +
            " and (s.instClientID = :instClientID or (:instClientID is null and s.instClientID is null)) ")
    List<SubProductFeeSet> findByKey(@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
                       @Param("productType") String productType, @Param("instClientID") String instClientID);


    /**
     * 主键查询
     */
    @Query("select s from SubProductFeeSet s where (s.subAccountID = :subAccountID or :subAccountID is null) " +
            " and (s.exchID = :exchID or :exchID is null)" +
            " and (s.productID = :productID or :productID is null)" +
            " and (s.productType = :productType or :productType is null)" +
            " and (s.instClientID = :instClientID or (:instClientID is null and s.instClientID is null)) ")
    List<SubProductFeeSet> findByPrmKey(@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
                              @Param("productType") String productType, @Param("instClientID") String instClientID);


    /**
     * @param instClientID 期货公司ID
     * @return 分账户维度的手续费
     */
    @Query("select new com.obverex.orgClear.entity.feeset.SubProductFeeSet(si.id,si.subAccountID,si.exchID,si.productID,si.tradeFeeRate,si.tradeFeeAmt,si.otFeeRate,si.otFeeAmt,si.operatorID,si.operateDate,si.operateTime,sc.subAccountName,si.productType,si.strikeFeeRate,si.strikeFeeAmt,si.offsetFeeRate,si.offsetFeeAmt) from SubProductFeeSet si,SubCapitalAccount sc where si.subAccountID = sc.subAccountID  and si.instClientID = sc.instClientID and (si.instClientID = :instClientID) order by si.subAccountID,si.productID ")
    List<SubProductFeeSet> findAllSubProductFeeSet(@Param("instClientID") String instClientID);

    /**
     * @return 主经纪商维度的手续费
     */
    @Query("select new com.obverex.orgClear.entity.feeset.SubProductFeeSet(si.id,si.subAccountID,si.exchID,si.productID,si.tradeFeeRate,si.tradeFeeAmt,si.otFeeRate,si.otFeeAmt,si.operatorID,si.operateDate,si.operateTime,sc.accountName,si.productType,si.strikeFeeRate,si.strikeFeeAmt,si.offsetFeeRate,si.offsetFeeAmt) from SubProductFeeSet si,CapitalAccount sc where si.subAccountID = sc.innerAccountID  and si.instClientID  is null order by si.subAccountID,si.productID ")
    List<SubProductFeeSet> getMainBrok();

    /**
     * Lists the fee rows of main capital accounts whose CapitalAccount.isActive equals 1, grouped
     * by subAccountID so that each active account with at least one fee row appears once. The
     * select takes the whole entity but groups on one column, so the query does not decide which
     * of an account's fee rows stands for it; only subAccountID is settled. An account with no fee
     * rows is absent, and so is one whose rows all carry an instClientID. Unlike the projected
     * finders above, these are managed entities.
     */
    @Query("select si from SubProductFeeSet si,CapitalAccount sc where si.subAccountID = sc.innerAccountID and si.instClientID is null and sc.isActive = 1 group by si.subAccountID")
    List<SubProductFeeSet> findByCapProductFeeAccountID();


    /**
     * Sub-account counterpart of findByCapProductFeeAccountID for one institution, requiring
     * SubCapitalAccount.isActive = '1'. Each active sub account of that instClientID that has at
     * least one fee row comes back once. Again, only subAccountID is decided by the grouping. The
     * instClientID argument is not optional: with null, the test si.instClientID = null is never
     * true in JPQL, so the list is empty.
     */
    @Query("select si from SubProductFeeSet si,SubCapitalAccount sc where si.subAccountID = sc.subAccountID and si.instClientID = sc.instClientID and (si.instClientID = :instClientID ) and sc.isActive = '1' group by si.subAccountID")
    List<SubProductFeeSet> findBySubProductFeeAccountID(@Param("instClientID") String instClientID);



    /**
     * Lists an account's fee rows across every exchange, product and trade type. There is no join
     * to an account table, so rows whose account no longer exists are included. A null
     * subAccountID drops that filter: for example, (null, X) returns every fee row of institution
     * X, and (null, null) returns every main-account row. A non-null instClientID never matches
     * main-account rows, because their instClientID is null.
     */
    @Query("select s from SubProductFeeSet s where (s.subAccountID = :subAccountID or :subAccountID is null) " +

            " and (s.instClientID = :instClientID or (:instClientID is null and s.instClientID is null)) ")
    List<SubProductFeeSet> findBySubAccountIDAndInstClientID(@Param("subAccountID")String subAccountID,@Param("instClientID")String instClientID);

    /**
     * 查询所有有效的分资金账户的手续费
     * @return
     */
    @Query("select si from SubProductFeeSet si,SubCapitalAccount sc where si.subAccountID=sc.subAccountID  and si.instClientID = sc.instClientID  and sc.isActive = '1' ")
    List<SubProductFeeSet> findAllSubCapSubProductFeeSet();

    /**
     * 查询所有有效的分资金账户的期权手续费
     * @return
     */
    @Query("select si from SubProductFeeSet si,SubCapitalAccount sc where si.subAccountID = sc.subAccountID  and si.instClientID = sc.instClientID  and  sc.isActive = 1 and si.productType = '2' ")
    List<SubProductFeeSet> findAllSubCapSubProductOptionFeeSet();


}
