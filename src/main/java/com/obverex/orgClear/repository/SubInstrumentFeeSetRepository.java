/*
 * Looks up sub-account instrument fee settings by sub-account, exchange, product, instrument and
 * trade type.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.feeset.SubInstrumentFeeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/** 
* @Description: 品种手续费基本参数设置仓库
*/
@Repository("subInstrumentFeeSetRepository")
@EntityClass(entityClass = SubInstrumentFeeSet.class)
public interface SubInstrumentFeeSetRepository
		extends
			CrudRepository<SubInstrumentFeeSet, Long> {

	/**
	 * Derived query on all five keys. Spring Data turns a null argument into an is-null test, and
	 * more than one match raises an exception instead of picking one row.
	 */
	SubInstrumentFeeSet findBySubAccountIDAndExchIDAndProductIDAndInstrumentIDAndTradeType(
			String subAccountID, String exchID, String productID,
			String instrumentID,String tradeType);
	
	/**
	 * Each of the five filters is skipped when null, so passing all nulls returns every setting.
	 */
	@Query("select s from SubInstrumentFeeSet s where (s.subAccountID = :subAccountID or :subAccountID is null) and (s.exchID = :exchID or :exchID is null) and (s.productID = :productID or :productID is null) and (s.instrumentID = :instrumentID or :instrumentID is null) and (s.tradeType = :tradeType or :tradeType is null)")
	List<SubInstrumentFeeSet> findByQuery(@Param("subAccountID")String subAccountID,
			@Param("exchID")String exchID, 
			@Param("productID")String productID,
			@Param("instrumentID")String instrumentID,
			@Param("tradeType")String tradeType);

}
