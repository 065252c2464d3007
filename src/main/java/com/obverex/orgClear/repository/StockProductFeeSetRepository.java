package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.feeset.StockProductFeeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 机构小平台经纪公司股票品种设置维护界面费用设置
 */
@Repository("stockProductFeeSetRepository")
@EntityClass(entityClass = StockProductFeeSet.class)
public interface StockProductFeeSetRepository extends CrudRepository<StockProductFeeSet,Long>{
	
	/**
	 * 根据经纪公司代码查询 经纪公司股票品种设置维护界面费用设置
	 * @param brokerID  经纪公司代码
	 * @return 设置信息列表
	 */
	@Query("select t from StockProductFeeSet t where (t.brokerID =:brokerID or :brokerID is null)")
	List<StockProductFeeSet> findAllStockProductFeeSet(@Param("brokerID")String brokerID);
	
	/**
	 * 根据经纪公司代码，参与人代码，交易所代码，市场代码，品种类别代码 来查询 经纪公司股票品种设置维护界面费用设置
	 * @param brokerID 经纪公司代码
	 * @param accountID 参与人代码
	 * @param exchID 交易所代码
	 * @param marketID 市场代码
	 * @param stockTypeID 品种类别代码
	 * @return 设置信息列表
	 */
	@Query("select t from StockProductFeeSet t where "
			+ "(t.brokerID =:brokerID or :brokerID is null) "
			+ "and (t.accountID =:accountID or :accountID is null) "
			+ "and (t.exchID =:exchID or :exchID is null) "
			+ "and (t.marketID =:marketID or :marketID is null) "
			+ "and (t.stockTypeID =:stockTypeID or :stockTypeID is null)")
	List<StockProductFeeSet> findStockProductFeeSetEntity(
			@Param("brokerID")String brokerID,
			@Param("accountID")String accountID,
			@Param("exchID")String exchID,
			@Param("marketID")String marketID,
			@Param("stockTypeID")String stockTypeID
			);
	
	/**
	 * 查询 经纪公司股票品种设置维护界面费用设置所有信息
	 * @return 设置信息列表
	 */
	@Query("select t from StockProductFeeSet t")
	List<StockProductFeeSet> findAllList();
	
}
