package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *  股票交易品种限制
 */
@Repository("stockTradingVarietiesRestrictionDetailRepository")
@EntityClass(entityClass = StockTradingVarietiesRestrictionDetail.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface StockTradingVarietiesRestrictionDetailRepository extends CrudRepository<StockTradingVarietiesRestrictionDetail, Long> {
	/**
	 * 根据pID删除交易代码
	 * @param pID 所属的pID
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_stock_trading_varieties_restriction_detail  where p_id=:pID" , nativeQuery = true)
	void  deleteByPID(@Param("pID") long pID);
	
	/**
	 * 查询股票交易品种限制交易代码
	 * @return 返回股票交易品种限制交易代码列表
	 */
	@Query("select c from StockTradingVarietiesRestrictionDetail c")
	List<StockTradingVarietiesRestrictionDetail> findAllDetail();
	
	/**
	 * 根据pid查询股票交易品种限制交易代码列表
	 * @param pID 所属的pID
	 * @return 返回股票交易品种限制交易代码列表
	 */
	List<StockTradingVarietiesRestrictionDetail> findByPID(@Param("pID") String pID);

	/**
	 * 根据pID删除交易代码
	 * @param pID 所属(i.id)
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_stock_trading_varieties_restriction_detail where p_id=:pID" , nativeQuery = true)
	void  deleteByPID(@Param("pID") String pID);
	
	/**
	 * 根据券商id查询所有 股票交易品种限制交易代码
	 * @param brokerID 券商id
	 * @return 返回股票交易品种限制交易代码列表
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail(a.exchangeID,a.typeFlag, a.typeName,a.pID,a.masterID,a.sortTypeID) from StockTradingVarietiesRestrictionDetail a,StockTradingVarietiesRestrictionIndex b where a.pID = b.id and (b.brokerID = :brokerID or :brokerID is null)")
	List<StockTradingVarietiesRestrictionDetail> findAllByBrokerID(@Param("brokerID") String brokerID);

	/**
	 * 根据券商id和资金账号查询所有 股票交易品种限制交易代码
	 * @param brokerID 券商id
	 * @param fundID 资金账号id
	 * @return 返回股票交易品种限制交易代码列表
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail(a.exchangeID,a.typeFlag, a.typeName,a.pID,a.masterID,a.sortTypeID) from StockTradingVarietiesRestrictionDetail a,StockTradingVarietiesRestrictionIndex b where a.pID = b.id and (b.brokerID = :brokerID or :brokerID is null) and b.fundID = :fundID")
	List<StockTradingVarietiesRestrictionDetail> findAllByBrokerIDAndFundID(@Param("brokerID") String brokerID,@Param("fundID") String fundID);

}
