package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionIndex;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 *  股票交易品种限制
 */
@Repository("stockTradingVarietiesRestrictionIndexRepository")
@EntityClass(entityClass = StockTradingVarietiesRestrictionIndex.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface StockTradingVarietiesRestrictionIndexRepository extends CrudRepository<StockTradingVarietiesRestrictionIndex, Long> {
	
	/**
	 * 根据券商代码和 资金明细siID 查询 股票交易品种限制
	 * @param instClientID 券商代码
	 * @param fundID 资金明细siID
	 * @return 返回股票交易品种限制索引列表
	 */
	@Query("select new  com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionIndex(id,assetType,buy,sell,typeFlag,typeName) from StockTradingVarietiesRestrictionIndex p \twhere (p.brokerID = :instClientID or :instClientID is null)  and (p.fundID = :fundID or :fundID is null)")
	List<StockTradingVarietiesRestrictionIndex> findStockIndexByBrokerIDAndFundID(@Param("instClientID") String instClientID,@Param("fundID") String fundID);
	
	/**
	 * 根据券商代码查询 股票交易品种限制
	 * @param instClientID 券商代码
	 * @return 返回股票交易品种限制索引列表
	 */
	@Query("select a from StockTradingVarietiesRestrictionIndex a where a.brokerID = :instClientID or :instClientID is null")
	List<StockTradingVarietiesRestrictionIndex> findAllByBrokerID(@Param("instClientID") String instClientID);
	
	
	/**
	 * 根据券商机构客户资金ID查询股票交易品种限制索引，拼接交易代码
	 * @param instClientID 券商代码
	 * @param fundProductID 资金账号siid
	 * @return Object[]，[0]分类/[1]买入/[2]卖出/[3]索引id
	 */
	@Query(value = "SELECT GROUP_CONCAT(d.type_flag,' [',d.type_name,']' ORDER BY d.exchange_id SEPARATOR ' ') AS info,MAX(i.buy) AS buy,MAX(i.sell) AS sell,i.id as id "
			    + "FROM t_stock_trading_varieties_restriction_index i,t_stock_trading_varieties_restriction_detail d "
			    + "WHERE i.id = d.p_id "
			    + "AND i.broker_id = :instClientID "
			    + "and i.fund_id = :fundProductID "
			    + "GROUP BY d.p_id "
			    + "ORDER BY i.id"
			    , nativeQuery=true)
	List<Object[]> formTransferRiskParam(@Param("instClientID") String instClientID, @Param("fundProductID") String fundProductID);
	
}
