package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.tmp.TmpSubFee;
import com.obverex.orgClear.tmp.TmpSubMargin;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * @Description:处理子账户价格信息
 */

@Repository("subCapitalAccountProcessRepository")
@EntityClass(entityClass = DefaultMarginSet.class)
public interface SubCapitalAccountProcessRepository extends CrudRepository<DefaultMarginSet, Long>{
	
	/**
	 * @Description 通过机构client和查询条件获取系统默认保证金参数设置中品种保证金参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubMargin('', '', m.exchID, m.productID, i.instrumentID, m.tradeType, m.longMarginRate," + 
			" m.longMarginAmt, m.shortMarginRate, m.shortMarginAmt) from DefaultMarginSet m, Instrument i where m.instClientID is null" +
			" and :instClientID is not null and :subAccountID is not null and i.exchID = m.exchID and i.productID = m.productID" +
			" and i.productType = '1' and (m.exchID = :exchID or :exchID is null) and (m.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) ")
	List<TmpSubMargin> getDefaultProductMargin(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	
	/**
	 * @Description 通过机构client和客户ID和查询条件获取系统默认保证金参数设置中品种保证金参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubMargin(m.instClientID, '', m.exchID, m.productID, i.instrumentID, m.tradeType, m.longMarginRate," + 
			" m.longMarginAmt, m.shortMarginRate, m.shortMarginAmt) from DefaultMarginSet m, Instrument i where m.instClientID = :instClientID" +
			" and :subAccountID is not null and i.exchID = m.exchID and i.productID = m.productID" +
			" and i.productType = '1' and (m.exchID = :exchID or :exchID is null) and (m.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) ")
	List<TmpSubMargin> getDefaultInstProductMargin(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	
	/**
	 * @Description 通过机构client和查询条件获取系统默认保证金参数设置中合约保证金参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubMargin('', '', m.exchID, m.productID, m.instrumentID, m.tradeType, m.longMarginRate," + 
			" m.longMarginAmt, m.shortMarginRate, m.shortMarginAmt) from DefaultInstrumentMarginSet m where m.instClientID is null" +
			" and :instClientID is not null and :subAccountID is not null and (m.exchID = :exchID or :exchID is null)" + 
			" and (m.productID = :productID or :productID is null) and (m.instrumentID = :instrumentID or :instrumentID is null) ")
	List<TmpSubMargin> getDefaultInstrumentMargin(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	
	/**
	 * @Description 通过机构client和客户ID和查询条件获取系统默认保证金参数设置中合约保证金参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubMargin(m.instClientID, '', m.exchID, m.productID, m.instrumentID, m.tradeType, m.longMarginRate," + 
			" m.longMarginAmt, m.shortMarginRate, m.shortMarginAmt) from DefaultInstrumentMarginSet m where m.instClientID = :instClientID" +
			" and :subAccountID is not null and (m.exchID = :exchID or :exchID is null)" + 
			" and (m.productID = :productID or :productID is null) and (m.instrumentID = :instrumentID or :instrumentID is null) ")
	List<TmpSubMargin> getDefaultInstInstrumentMargin(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板保证金参数，模板方式独立维护并与默认保证金参数相加计算
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubMargin(m.instClientID, a.subAccountID, m.exchID, m.productID, i.instrumentID, m.tradeType, "+
			"round(m.longMarginRate+d.longMarginRate,8), round(m.longMarginAmt+d.longMarginAmt,8), "+
			"round(m.shortMarginRate+d.shortMarginRate,8), round(m.shortMarginAmt+d.shortMarginAmt,8)" + 
			") from MarginTemplateProduct m, Instrument i, SubAccountTemplate a,DefaultMarginSet d " + 
			"where m.instClientID = :instClientID and a.subAccountID = :subAccountID and m.templateID = a.templateID and a.instClientID = m.instClientID " +
			"and a.templateType = 1 and i.exchID = m.exchID and " + 
			"i.productID = m.productID and i.productType = '1' and (m.exchID = :exchID or :exchID is null) and " + 
			"(m.productID = :productID or :productID is null) and (i.instrumentID = :instrumentID or :instrumentID is null) "+
			"and d.exchID = m.exchID and d.productID = m.productID and d.tradeType = m.tradeType and d.instClientID is null ")
	List<TmpSubMargin> getTemplateProductMargin(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板保证金参数，模板方式独立维护并与默认保证金参数相加计算
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubMargin(m.instClientID, a.subAccountID, m.exchID, m.productID, i.instrumentID, m.tradeType, "+
			"round(m.longMarginRate+d.longMarginRate,8), round(m.longMarginAmt+d.longMarginAmt,8), "+
			"round(m.shortMarginRate+d.shortMarginRate,8), round(m.shortMarginAmt+d.shortMarginAmt,8)" + 
			") from MarginTemplateProduct m, Instrument i, SubAccountTemplate a,DefaultMarginSet d " + 
			"where m.instClientID = :instClientID and a.subAccountID = :subAccountID and m.templateID = a.templateID and a.instClientID = m.instClientID " +
			"and a.templateType = 1 and i.exchID = m.exchID and " + 
			"i.productID = m.productID and i.productType = '1' and (m.exchID = :exchID or :exchID is null) and " + 
			"(m.productID = :productID or :productID is null) and (i.instrumentID = :instrumentID or :instrumentID is null) "+
			"and d.exchID = m.exchID and d.productID = m.productID and d.tradeType = m.tradeType and d.instClientID = :instClientID")
	List<TmpSubMargin> getTemplateInstProductMargin(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	
	/**
	 * @Description 根据机构client和客户ID和查询条件获取子账户品种保证金参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubMargin(m.instClientID, m.subAccountID, m.exchID, m.productID, i.instrumentID, m.tradeType, m.longMarginRate," +
			" m.longMarginAmt, m.shortMarginRate, m.shortMarginAmt) from SubProductMarginSet m, Instrument i" +
			" where m.instClientID = :instClientID and m.subAccountID = :subAccountID and i.exchID = m.exchID and i.productID = m.productID" +
			" and i.productType = '1' and (m.exchID = :exchID or :exchID is null) and (m.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) ")
	List<TmpSubMargin> getSubProductMargin(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	
	/**
	 * @Description 根据机构client和客户ID和查询条件获取子账户合约保证金参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubMargin(m.instClientID, m.subAccountID, m.exchID, m.productID, m.instrumentID, m.tradeType, m.longMarginRate,"+
			" m.longMarginAmt, m.shortMarginRate, m.shortMarginAmt) from SubInstrumentMarginSet m where m.instClientID = :instClientID" +
			" and m.subAccountID = :subAccountID and (m.exchID = :exchID or :exchID is null) and (m.productID = :productID or :productID is null)" +
			" and (m.instrumentID = :instrumentID or :instrumentID is null) ")
	List<TmpSubMargin> getSubInstrumentMargin(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	
	/**
	 * @Description 通过机构client和查询条件获取系统默认手续费参数设置中品种手续费参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee('', '', f.exchID, f.productID, i.instrumentID, f.productType, f.tradeFeeRate," + 
			" f.tradeFeeAmt, f.offsetFeeRate, f.offsetFeeAmt,f.otFeeRate, f.otFeeAmt,"+
			" f.strikeFeeRate, f.strikeFeeAmt) from DefaultFeeSet f, Instrument i where f.instClientID is null" +
			" and :instClientID is not null and :subAccountID is not null and i.exchID = f.exchID and i.productID = f.productID" +
			" and i.productType = f.productType and (f.exchID = :exchID or :exchID is null) and (f.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getDefaultProductFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
	        @Param("productType") String productType);
	
	/**
	 * @Description 通过机构client和客户ID和查询条件获取系统默认手续费参数设置中品种手续费参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, '', f.exchID, f.productID, i.instrumentID, f.productType, f.tradeFeeRate," + 
			" f.tradeFeeAmt, f.offsetFeeRate, f.offsetFeeAmt,f.otFeeRate, f.otFeeAmt,"+
			" f.strikeFeeRate, f.strikeFeeAmt) from DefaultFeeSet f, Instrument i where f.instClientID = :instClientID" +
			" and :subAccountID is not null and i.exchID = f.exchID and i.productID = f.productID" +
			" and i.productType = f.productType and (f.exchID = :exchID or :exchID is null) and (f.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getDefaultInstProductFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
	        @Param("productType") String productType);
	
	/**
	 * @Description 通过机构client和查询条件获取系统默认手续费参数设置中合约手续费参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee('', '', f.exchID, i.productID, f.productID, f.productType, f.tradeFeeRate," + 
			" f.tradeFeeAmt, f.offsetFeeRate, f.offsetFeeAmt,f.otFeeRate, f.otFeeAmt,"+
			" f.strikeFeeRate, f.strikeFeeAmt) from DefaultFeeSet f, Instrument i where f.instClientID is null" +
			" and :instClientID is not null and :subAccountID is not null and i.exchID = f.exchID and i.instrumentID = f.productID" +
			" and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getDefaultInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
	        @Param("productType") String productType);
	
	/**
	 * @Description 通过机构client和客户ID和查询条件获取系统默认手续费参数设置中合约手续费参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, '', f.exchID, i.productID, f.productID, f.productType, f.tradeFeeRate," + 
			" f.tradeFeeAmt, f.offsetFeeRate, f.offsetFeeAmt,f.otFeeRate, f.otFeeAmt,"+
			" f.strikeFeeRate, f.strikeFeeAmt) from DefaultFeeSet f, Instrument i where f.instClientID = :instClientID" +
			" and :subAccountID is not null and i.exchID = f.exchID and i.instrumentID = f.productID" +
			" and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getDefaultInstInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
	        @Param("productType") String productType);
		
	/**
	 * @Description 通过机构client和查询条件获取与系统默认参数相关的模板手续费参数
	 * 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相加计算
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, f.productID, i.instrumentID, f.productType, "+
			"round(f.tradeFeeRate+d.tradeFeeRate,8), round(f.tradeFeeAmt+d.tradeFeeAmt,8), round(f.offsetFeeRate+d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt+d.offsetFeeAmt,8),round(f.otFeeRate+d.otFeeRate,8), round(f.otFeeAmt+d.otFeeAmt,8), "+
			"round(f.strikeFeeRate+d.strikeFeeRate,8), round(f.strikeFeeAmt+d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 1 and i.exchID = f.exchID and" +
			" i.productID = f.productID and i.productType = f.productType and d.exchID = f.exchID and d.productID = f.productID and d.productType = f.productType "+
			"and d.instClientID is null and (f.exchID = :exchID or :exchID is null) and (f.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateRelativeProductFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 通过机构client和查询条件获取与系统默认参数相关的模板手续费参数
	 * 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相加计算,通过机构client和机构子账户和机构单独的手续费参数进行叠加
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, f.productID, i.instrumentID, f.productType, "+
			"round(f.tradeFeeRate+d.tradeFeeRate,8), round(f.tradeFeeAmt+d.tradeFeeAmt,8), round(f.offsetFeeRate+d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt+d.offsetFeeAmt,8), round(f.otFeeRate+d.otFeeRate,8), round(f.otFeeAmt+d.otFeeAmt,8), "+
			"round(f.strikeFeeRate+d.strikeFeeRate,8), round(f.strikeFeeAmt+d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 1 and i.exchID = f.exchID and" +
			" i.productID = f.productID and i.productType = f.productType and d.exchID = f.exchID and d.productID = f.productID and d.productType = f.productType " + 
			" and d.instClientID = :instClientID and (f.exchID = :exchID or :exchID is null) and (f.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateRelativeInstProductFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 通过机构client和查询条件获取绝对值模板手续费参数
	 * 模板参数直接使用，不与默认手续费参数计算
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, f.productID, i.instrumentID, f.productType, f.tradeFeeRate," + 
			" f.tradeFeeAmt, f.offsetFeeRate, f.offsetFeeAmt,f.otFeeRate, f.otFeeAmt,"+
			" f.strikeFeeRate, f.strikeFeeAmt) from FeeTemplateProduct f, Instrument i,SubAccountTemplate a " + 
			" where f.instClientID = a.instClientID and f.instClientID = :instClientID" + 
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 2 and i.exchID = f.exchID and" +
			" i.productID = f.productID and i.productType = f.productType and " + 
			" (f.exchID = :exchID or :exchID is null) and (f.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateAbsoluteProductFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相乘计算
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, f.productID, i.instrumentID, f.productType, "+
			"round(f.tradeFeeRate*d.tradeFeeRate,8), round(f.tradeFeeAmt*d.tradeFeeAmt,8), round(f.offsetFeeRate*d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt*d.offsetFeeAmt,8), round(f.otFeeRate*d.otFeeRate,8), round(f.otFeeAmt*d.otFeeAmt,8), "+
			"round(f.strikeFeeRate*d.strikeFeeRate,8), round(f.strikeFeeAmt*d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 3 and i.exchID = f.exchID and" +
			" i.productID = f.productID and i.productType = f.productType and d.exchID = f.exchID and d.productID = f.productID and d.productType = f.productType "+
			"and d.instClientID is null and (f.exchID = :exchID or :exchID is null) and (f.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateTimesProductFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相乘计算
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, f.productID, i.instrumentID, f.productType, "+
			"round(f.tradeFeeRate*d.tradeFeeRate,8), round(f.tradeFeeAmt*d.tradeFeeAmt,8), round(f.offsetFeeRate*d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt*d.offsetFeeAmt,8), round(f.otFeeRate*d.otFeeRate,8), round(f.otFeeAmt*d.otFeeAmt,8), "+
			"round(f.strikeFeeRate*d.strikeFeeRate,8), round(f.strikeFeeAmt*d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 3 and i.exchID = f.exchID and" +
			" i.productID = f.productID and i.productType = f.productType and d.exchID = f.exchID and d.productID = f.productID and d.productType = f.productType " + 
			" and d.instClientID = :instClientID and (f.exchID = :exchID or :exchID is null) and (f.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateTimesInstProductFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 通过机构client和客户ID的销售和查询条件获取子账户品种手续费参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, f.subAccountID, f.exchID, f.productID, i.instrumentID, f.productType, f.tradeFeeRate," + 
			" f.tradeFeeAmt, f.offsetFeeRate, f.offsetFeeAmt,f.otFeeRate, f.otFeeAmt,"+
			" f.strikeFeeRate, f.strikeFeeAmt) from SubProductFeeSet f, Instrument i where f.instClientID = :instClientID" +
			" and f.subAccountID = :subAccountID and i.exchID = f.exchID and i.productID = f.productID" +
			" and (f.exchID = :exchID or :exchID is null) and (f.productID = :productID or :productID is null)" +
			" and (i.instrumentID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getSubProductFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
	        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
	        @Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相加计算
	 * 品种模板对合约的定价
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, "+
			"round(f.tradeFeeRate+d.tradeFeeRate,8), round(f.tradeFeeAmt+d.tradeFeeAmt,8), round(f.offsetFeeRate+d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt+d.offsetFeeAmt,8), round(f.otFeeRate+d.otFeeRate,8), round(f.otFeeAmt+d.otFeeAmt,8), "+
			"round(f.strikeFeeRate+d.strikeFeeRate,8), round(f.strikeFeeAmt+d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 1 and i.exchID = f.exchID and" +
			" i.instrumentID = f.productID and d.exchID = f.exchID and d.productID = i.productID and d.productType = f.productType "+
			"and d.instClientID is null and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateProductRelativeInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相加计算
	 * 品种模板对合约的定价
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, "+
			"round(f.tradeFeeRate+d.tradeFeeRate,8), round(f.tradeFeeAmt+d.tradeFeeAmt,8), round(f.offsetFeeRate+d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt+d.offsetFeeAmt,8), round(f.otFeeRate+d.otFeeRate,8), round(f.otFeeAmt+d.otFeeAmt,8), "+
			"round(f.strikeFeeRate+d.strikeFeeRate,8), round(f.strikeFeeAmt+d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 1 and i.exchID = f.exchID and" +
			" i.instrumentID = f.productID and d.exchID = f.exchID and d.productID = i.productID and d.productType = f.productType "+
			"and d.instClientID = f.instClientID and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateInstProductRelativeInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相加计算
	 * 品种模板对合约的定价
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, "+
			"round(f.tradeFeeRate+d.tradeFeeRate,8), round(f.tradeFeeAmt+d.tradeFeeAmt,8), round(f.offsetFeeRate+d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt+d.offsetFeeAmt,8),round(f.otFeeRate+d.otFeeRate,8), round(f.otFeeAmt+d.otFeeAmt,8), "+
			"round(f.strikeFeeRate+d.strikeFeeRate,8), round(f.strikeFeeAmt+d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 1 and i.exchID = f.exchID and" +
			" i.instrumentID = f.productID and d.exchID = f.exchID and d.productID = f.productID and d.productType = f.productType "+
			"and d.instClientID is null and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateInstrumentRelativeInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相加计算
	 * 品种模板对合约的定价
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, "+
			"round(f.tradeFeeRate+d.tradeFeeRate,8), round(f.tradeFeeAmt+d.tradeFeeAmt,8), round(f.offsetFeeRate+d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt+d.offsetFeeAmt,8),round(f.otFeeRate+d.otFeeRate,8), round(f.otFeeAmt+d.otFeeAmt,8), "+
			"round(f.strikeFeeRate+d.strikeFeeRate,8), round(f.strikeFeeAmt+d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 1 and i.exchID = f.exchID and" +
			" i.instrumentID = f.productID and d.exchID = f.exchID and d.productID = f.productID and d.productType = f.productType "+
			"and d.instClientID = :instClientID and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateInstInstrumentRelativeInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 *@Description 根据机构client和查询条件获取绝对值模板手续费参数
	 * 模板参数直接使用，不与默认手续费参数计算
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, f.tradeFeeRate, f.tradeFeeAmt," + 
			" f.offsetFeeRate, f.offsetFeeAmt,f.otFeeRate, f.otFeeAmt, f.strikeFeeRate, f.strikeFeeAmt) from FeeTemplateProduct f, Instrument i,"+
			"SubAccountTemplate a where f.instClientID = a.instClientID and f.instClientID = :instClientID and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 2 and i.exchID = f.exchID and " + 
			"i.instrumentID = f.productID  and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null) and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateAbsoluteInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相乘计算
	 * 品种模板对合约的定价
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, "+
			"round(f.tradeFeeRate*d.tradeFeeRate,8), round(f.tradeFeeAmt*d.tradeFeeAmt,8), round(f.offsetFeeRate*d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt*d.offsetFeeAmt,8), round(f.otFeeRate*d.otFeeRate,8), round(f.otFeeAmt*d.otFeeAmt,8), "+
			"round(f.strikeFeeRate*d.strikeFeeRate,8), round(f.strikeFeeAmt*d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 3 and i.exchID = f.exchID and" +
			" i.instrumentID = f.productID and d.exchID = f.exchID and d.productID = i.productID and d.productType = f.productType "+
			"and d.instClientID is null and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateProductTimesInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相乘计算
	 * 品种模板对合约的定价
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, "+
			"round(f.tradeFeeRate*d.tradeFeeRate,8), round(f.tradeFeeAmt*d.tradeFeeAmt,8), round(f.offsetFeeRate*d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt*d.offsetFeeAmt,8), round(f.otFeeRate*d.otFeeRate,8), round(f.otFeeAmt*d.otFeeAmt,8), "+
			"round(f.strikeFeeRate*d.strikeFeeRate,8), round(f.strikeFeeAmt*d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 3 and i.exchID = f.exchID and" +
			" i.instrumentID = f.productID and d.exchID = f.exchID and d.productID = i.productID and d.productType = f.productType "+
			"and d.instClientID = f.instClientID and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateInstProductTimesInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相乘计算
	 * 品种模板对合约的定价
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, "+
			"round(f.tradeFeeRate*d.tradeFeeRate,8), round(f.tradeFeeAmt*d.tradeFeeAmt,8), round(f.offsetFeeRate*d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt*d.offsetFeeAmt,8), round(f.otFeeRate*d.otFeeRate,8), round(f.otFeeAmt*d.otFeeAmt,8), "+
			"round(f.strikeFeeRate*d.strikeFeeRate,8), round(f.strikeFeeAmt*d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 3 and i.exchID = f.exchID and" +
			" i.instrumentID = f.productID and d.exchID = f.exchID and d.productID = f.productID and d.productType = f.productType "+
			"and d.instClientID is null and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateInstrumentTimesInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和查询条件获取关联模板手续费参数，模板方式独立维护并与默认手续费参数相乘计算
	 * 品种模板对合约的定价
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, a.subAccountID, f.exchID, i.productID, f.productID, f.productType, "+
			"round(f.tradeFeeRate*d.tradeFeeRate,8), round(f.tradeFeeAmt*d.tradeFeeAmt,8), round(f.offsetFeeRate*d.offsetFeeRate,8)," + 
			" round(f.offsetFeeAmt*d.offsetFeeAmt,8), round(f.otFeeRate*d.otFeeRate,8), round(f.otFeeAmt*d.otFeeAmt,8), "+
			"round(f.strikeFeeRate*d.strikeFeeRate,8), round(f.strikeFeeAmt*d.strikeFeeAmt,8)" + 
			") from FeeTemplateProduct f, Instrument i,SubAccountTemplate a,DefaultFeeSet d where f.instClientID = a.instClientID and f.instClientID = :instClientID" +
			" and a.subAccountID = :subAccountID and f.templateID = a.templateID and a.templateType = 2 and f.receiveType = 3 and i.exchID = f.exchID and" +
			" i.instrumentID = f.productID and d.exchID = f.exchID and d.productID = f.productID and d.productType = f.productType "+
			"and d.instClientID = f.instClientID and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getTemplateInstInstrumentTimesInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
	/**
	 * @Description 根据机构client和客户ID和查询条件获取子账户合约手续费参数
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubFee(f.instClientID, f.subAccountID, f.exchID, i.productID, f.productID, f.productType, f.tradeFeeRate," + 
			" f.tradeFeeAmt, f.offsetFeeRate, f.offsetFeeAmt,f.otFeeRate, f.otFeeAmt,"+
			" f.strikeFeeRate, f.strikeFeeAmt) from SubProductFeeSet f, Instrument i where f.instClientID = :instClientID" +
			" and f.subAccountID = :subAccountID and i.exchID = f.exchID and i.instrumentID = f.productID " + 
			" and (f.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null)" +
			" and (f.productID = :instrumentID or :instrumentID is null) and (f.productType = :productType or :productType is null)")
	List<TmpSubFee> getSubInstrumentFee(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
			@Param("productType") String productType);
	
}
