/*
 * Reads and deletes the product rows of margin templates; each row holds a template's long and
 * short margin rate and amount for an exchange, product and trade type. Several queries return
 * TmpMarginTemplateProduct objects built by constructor expressions and join MarginTemplate to add
 * templateName. The join is an inner one, so product rows whose templateID has no template row are
 * left out. Where no join is made, a constant case expression fills the templateName slot.
 * deleteTemplateProductByTemplateID is a JPQL bulk delete, so loaded entities keep their old
 * state.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.MarginTemplateProduct;
import com.obverex.orgClear.tmp.TmpMarginTemplateProduct;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * A null instClientID is read two ways here. getFindAll returns rows for every client, while
 * findByQuery, findSubAccTemByTemplateID, queryByCondition and exportByCondition return only rows
 * whose instClientID is itself null, which keeps shared rows and client rows apart. For example,
 * findByQuery with every argument null yields only the shared rows, sorted by templateID and then
 * exchID. exportByCondition builds MarginTemplateProduct objects through a constructor that takes
 * the template name, but neither id nor templateID is passed to it.
 */
@Repository("marginTemplateProductRepository")
@EntityClass(entityClass = MarginTemplateProduct.class)
public interface MarginTemplateProductRepository  extends CrudRepository<MarginTemplateProduct,Long> {

    /**
     * 获取所有保证金模板产品子表
     *
     * @return
     */
    @Query("select new com.obverex.orgClear.tmp.TmpMarginTemplateProduct(mp.id,mp.templateID,mt.templateName,mp.exchID,mp.productID,mp.tradeType,mp.receiveType,mp.longMarginRate,mp.longMarginAmt,mp.shortMarginRate,mp.shortMarginAmt) "
                    + "from MarginTemplateProduct mp,MarginTemplate mt "
                    + "where mp.templateID=mt.templateID "
                    + "\tand (mp.instClientID=:instClientID or :instClientID Is Null) ")
    public List<TmpMarginTemplateProduct> getFindAll(@Param("instClientID") String instClientID);

    /**
     * 根据条件查询
     *
     * @return
     */
    @Query("select new com.obverex.orgClear.tmp.TmpMarginTemplateProduct(mp.id,mp.templateID,mt.templateName,mp.exchID,mp.productID,mp.tradeType,mp.receiveType,mp.longMarginRate,mp.longMarginAmt,mp.shortMarginRate,mp.shortMarginAmt) "
                    + " from MarginTemplateProduct mp,MarginTemplate mt "
                    + "where mp.templateID=mt.templateID "
                    + "and (mp.exchID=:exchID or :exchID Is Null) "
                    + "and (mp.tradeType=:tradeType or :tradeType Is Null) "
                    + "\tand (mp.instClientID=:instClientID or( :instClientID Is Null And mp.instClientID is null)) "
                    + "and (mp.productID=:productID or :productID Is Null) "
                    + "and (mp.templateID=:templateID or :templateID Is Null) "
                    + "order by mp.templateID,mp.exchID")
    public List<TmpMarginTemplateProduct> findByQuery(@Param("exchID") String exchID,
    		@Param("productID") String productID,
    		@Param("tradeType") String tradeType,
    		@Param("templateID") String templateID,
    		@Param("instClientID") String instClientID);


    /**
     * 根据保证金模板代码删除保证金模板产品子表
     *
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from MarginTemplateProduct m where m.templateID=:templateID")
    public void deleteTemplateProductByTemplateID(@Param("templateID") String templateID);

    /**
     * 根据保证金模板代码查询保证金模板产品子表
     *
     * @param templateID
     * @return
     */
    @Query("select new com.obverex.orgClear.tmp.TmpMarginTemplateProduct(m.id,m.templateID,(case when 1=1 then '' end),m.exchID,m.productID,m.tradeType,m.receiveType,m.longMarginRate,m.longMarginAmt,m.shortMarginRate,m.shortMarginAmt) from MarginTemplateProduct m where m.templateID=:templateID")
    public List<TmpMarginTemplateProduct> findTemplateProductByTemplateID(@Param("templateID") String templateID);


    /**
     * 根据保证金模板主表的模板Template查询保证金模板产品子表
     *
     * @param templateProductId
     * @return
     */
    @Query("select new com.obverex.orgClear.tmp.TmpMarginTemplateProduct(mp.id,mp.templateID, "
                    + "(case when  1=1 then '' end) as  templateName,mp.exchID,mp.productID,mp.tradeType,mp.receiveType,mp.longMarginRate,mp.longMarginAmt,mp.shortMarginRate,mp.shortMarginAmt)"
                    + "  from MarginTemplateProduct mp "
                    + "where (mp.templateID=:templateProductId or :templateProductId Is Null )"
                    + "\tand (mp.instClientID=:instClientID or ( :instClientID Is Null and mp.instClientID is null ))"
                    + "order by mp.templateID,mp.exchID")
    public List<TmpMarginTemplateProduct> findSubAccTemByTemplateID(@Param("templateProductId") String templateProductId,
                    @Param("instClientID") String instClientID);

    /**
     * 根据条件查询保证金模板产品子表
     *
     * @return
     */
    @Query("select t from MarginTemplateProduct t"
            + " where (:exchID Is Null or t.exchID=:exchID)"
            + " and (:productID Is Null or t.productID =:productID )"
            + " and (:templateID Is Null or t.templateID = :templateID)"
            + " and (:tradeType Is Null or t.tradeType = :tradeType)"
            + " and ((t.instClientID is null and :instClientID Is Null) or t.instClientID = :instClientID)"
            + " order by t.templateID asc,t.exchID asc")
	public List<MarginTemplateProduct> queryByCondition(@Param("exchID")String exchID,
			@Param("productID") String productID, 
            @Param("tradeType") String tradeType,
            @Param("templateID") String templateID, 
            @Param("instClientID") String instClientID);
    /**
     * 根据条件查询保证金模板产品子表(带保证金模板名称)
     *
     * @return
     */
    @Query("select new com.obverex.orgClear.entity.marginset.MarginTemplateProduct(t.exchID,t.productID,t.tradeType,"
            + "t.receiveType,t.longMarginRate,t.longMarginAmt,t.shortMarginRate,t.shortMarginAmt,ft.templateName) "
            + " from MarginTemplateProduct t,MarginTemplate ft"
            + " where t.templateID = ft.templateID"
            + " and (:exchID Is Null or t.exchID=:exchID)"
            + " and (:productID Is Null or t.productID =:productID )"
            + " and (:templateID Is Null or t.templateID = :templateID)"
            + " and (:tradeType Is Null or t.tradeType = :tradeType)"
            + " and ((t.instClientID is null and :instClientID Is Null) or t.instClientID = :instClientID)"
            + " order by t.templateID asc,t.exchID asc")
	public List<MarginTemplateProduct> exportByCondition(@Param("exchID")String exchID,
			@Param("productID") String productID, 
            @Param("tradeType") String tradeType,
            @Param("templateID") String templateID, 
            @Param("instClientID") String instClientID);
}
