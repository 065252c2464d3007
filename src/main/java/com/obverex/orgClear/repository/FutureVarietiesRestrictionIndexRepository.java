/*
 * Queries the futures variety restriction index and the trading-right data built from it. Entity
 * queries filter index rows by broker and fund, with null meaning no filter, or load one row by
 * id. Two native queries return trading rights as Object[] rows in one shared column order:
 * brokerID, investorID, exchangeID, instrumentID, tradingright, productClass. One reads them from
 * the stored rights table and the other builds defaults from the capital account. A further native
 * query folds each index row's details into one text line per index id that has details, with the
 * index's four open and close values beside it.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@EntityClass(entityClass = FutureVarietiesRestrictionIndex.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface FutureVarietiesRestrictionIndexRepository extends CrudRepository<FutureVarietiesRestrictionIndex, Long> {
	
	//参数配置主界面，根据条件查询主表的基本信息 
	@Query("select new  com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex"
			+ "(id,typeFlag,typeName,assetType,buyOpen,buyFlat, sellOpen, sellFlat) "
			+ "from FutureVarietiesRestrictionIndex p \twhere (p.brokerID = :instClientID or :instClientID is null) " 
			+ " and (p.fundID = :fundID or :fundID is null)")
	List<FutureVarietiesRestrictionIndex> findFutureVarietiesRestrictionIndexByBrokerIDAndFundID(@Param("instClientID") String instClientID,@Param("fundID") String fundID);

	/**
	 * Without parentheses the where clause is still a single OR, so a null brokerID returns every
	 * index row.
	 */
	@Query(value = "select a from FutureVarietiesRestrictionIndex a where a.brokerID = :brokerID or :brokerID is null")
	List<FutureVarietiesRestrictionIndex> findAllByBrokerID(@Param("brokerID") String brokerID);
	

    /**
     * Both ids are required; rows come back as Object[] in the column order of the select.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "select  a.brokerid as brokerID,a.investorid as investorID,a.exchangeid as exchangeID, a.instrumentid as instrumentID," 
     		 + "a.tradingright as tradingright,a.productclass as productClass "
             + "from t_oper_investortradingright a where a.brokerid = :instClientID and a.investorid = :investorID", nativeQuery = true)
    List<Object[]> getAllOperInvestorTradingRight(@Param("instClientID") String instClientID , @Param("investorID") String investorID);
	
	
    /**
     * Builds default rights for one active account. The first branch yields one row per exchange
     * on the account's market, with market '5' accounts also taking market '1' exchanges, each
     * with instrumentid 'default' and tradingright '0'. The second branch adds one row with
     * exchangeid 'default' and tradingright '2'. An active market '5' account gets rows for the
     * '5' and '1' exchanges plus that one row, while an inactive or unknown account gives an empty
     * list.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = " select c.inst_client_id as brokerid, c.inner_account_id as investorid, e.exch_id as exchangeid, 'default' as instrumentid, '0' as tradingright,'0' as productClass "
    		 + "from t_capital_account c, t_exchange e "
    		 + " where c.is_active = 1 and (c.market = e.market or (c.market = '5' and e.market = '1')) and c.inst_client_id = :instClientID and c.inner_account_id = :investorID "
    		 + "union "
    		 + "select a.inst_client_id as brokerid, a.inner_account_id as investorid, 'default' as exchangeid, 'default' as instrumentid, '2' as tradingright ,'0' as productClass "
    		 + "from t_capital_account a "
    		 + " where a.is_active = 1 and a.inst_client_id = :instClientID and a.inner_account_id = :investorID", nativeQuery = true)
    List<Object[]>  getDefaultInvestorRight(@Param("instClientID") String instClientID , @Param("investorID") String investorID);
	
	
	//根据条件查询期货品种限仓参数配置索引表
	@Query(value = "SELECT GROUP_CONCAT(d.type_flag,' [',d.type_name,']' ORDER BY d.exchange_id SEPARATOR " + "' ') AS info,"		
				 + "MAX(i.buy_open) AS buyOpen,MAX(i.buy_flat) AS buyFlat,MAX(i.sell_open) AS sellOpen,MAX(i.sell_flat) AS sellFlat,"
				 + "i.id as id"   
				 + " FROM t_future_varieties_restriction_index i,t_future_varieties_restriction_detail d"     
				 + " WHERE i.id = d.p_id"
				 + " AND i.broker_id = :instClientID and i.fund_id = :fundProductID"    
				 + " GROUP BY d.p_id"
				 + " ORDER BY i.id", nativeQuery = true)
	List<Object[]>	formTransferRiskParam(@Param("instClientID") String instClientID, @Param("fundProductID") String fundProductID);

	

	/**
	 * Returns null when no row has the id.
	 */
	@Query(value = "select a from FutureVarietiesRestrictionIndex a where a.id = :id")
	FutureVarietiesRestrictionIndex getTradingTRightByID(@Param("id") Long id);
	
	
}
