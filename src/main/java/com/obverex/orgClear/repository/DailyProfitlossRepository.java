/*
 * Queries Trade and TradeProfitloss rows for one trade date, keyed in three ways: by sub-account,
 * strategy ID and strategy batch. For each key a group-by query returns one Trade per client and
 * key value, and a matching find query returns every trade for one value. The detail queries
 * return the profit and loss rows for the same keys. tradeDate is always compared with plain
 * equality, so a null date matches no rows. A null instClientID spans all clients in every query
 * here.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.InstParameter;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dailysettle.TradeProfitloss;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("dailyProfitlossRepository")
@EntityClass(entityClass = InstParameter.class)
public interface DailyProfitlossRepository extends CrudRepository<Trade, Long> {
	
	/**
	 * Selects whole Trade entities while grouping by client and sub-account, so each group yields
	 * one Trade. Only its instClientID and subAccountId describe the whole group; use them as the
	 * keys for findBySub.
	 */
	@Query("select t from Trade t "
			+ "	where (t.tradeDate = :tradeDate) and (t.instClientID = :instClientID or "
			+ ":instClientID is null) group by t.instClientID , t.subAccountId")
	List<Trade> groupBySub(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID);
    
    @Query("select t from Trade t "
    		+ "	where (t.tradeDate = :tradeDate) and (t.instClientID = :instClientID or "
			+ ":instClientID is null) and (t.subAccountId = :subAccountId or "
			+ ":subAccountId is null)") 
    List<Trade> findBySub(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID, 
    		@Param("subAccountId") String subAccountId);
    
    /**
     * Trades with a null strategyID are filtered out, so no group has a null strategy key.
     */
    @Query("select t from Trade t "
    		+ "	where (t.tradeDate = :tradeDate) and ( t.strategyID is not null) "
    		+ " and (t.instClientID = :instClientID or :instClientID is null) group by t.instClientID, t.strategyID") 
    List<Trade> groupByStrategyID(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID);

    /**
     * Unlike the group query, a null strategyID here turns that filter off. It then returns every
     * trade of the date, including trades with no strategy.
     */
    @Query("select t from Trade t "
    		+ "	where (t.tradeDate = :tradeDate) and (t.instClientID = :instClientID or "
    		+ ":instClientID is null) and (t.strategyID = :strategyID or "
    		+ ":strategyID is null)") 
    List<Trade> findByStrategyID(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID,
    		  @Param("strategyID") String strategyID);
    
    @Query("select t from Trade t "
    		+ "	where (t.tradeDate = :tradeDate) and (t.strategyBatch is not null) "
    		+ "and (t.instClientID = :instClientID or :instClientID is null) group by t.instClientID,t.strategyBatch") 
    List<Trade> groupByStrategyBatch(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID);

    @Query("select t from Trade t "
    		+ "	where (t.tradeDate = :tradeDate) and (t.instClientID = :instClientID or "
    		+ ":instClientID is null) and (t.strategyBatch = :strategyBatch or "
    		+ ":strategyBatch is null)") 
    List<Trade> findByStrategyBatch(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID,
    				@Param("strategyBatch") String strategyBatch);
    
    /**
     * Both the client and the sub-account filters are optional; null for either drops that
     * condition.
     */
    @Query("select p from TradeProfitloss p "
    		+ "	where (p.tradeDate = :tradeDate) and (p.instClientID = :instClientID or :instClientID is null) and "
    		+ "(p.subAccountId = :subAccountId or :subAccountId is null)")
    List<TradeProfitloss> findDetailsBySub(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID, 
    		@Param("subAccountId") String subAccountId);
    
    /**
     * strategyID has no null escape, so a null ID returns an empty list. This differs from
     * findByStrategyID, where null means any.
     */
    @Query("select p from TradeProfitloss p "
    		+ "	where (p.tradeDate = :tradeDate) and (p.instClientID = :instClientID or :instClientID is null ) and "
    		+ "(p.strategyID = :strategyID)")
    List<TradeProfitloss> findDetailsByStrategyID(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID, 
    		@Param("strategyID") String strategyID);
    
    /**
     * strategyBatch has no null escape either, so a null batch returns an empty list.
     */
    @Query("select p from TradeProfitloss p "
    		+ "	where (p.tradeDate = :tradeDate) and (p.instClientID = :instClientID or :instClientID is null) and "
    		+ "(p.strategyBatch = :strategyBatch)")
    List<TradeProfitloss> findDetailsByStrategyBatch(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID,
    		@Param("strategyBatch") String strategyBatch);
}
