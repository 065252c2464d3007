/*
 * Snapshots risk market data into `t_last_oper_marketdata` with native SQL and reads the snapshot
 * back. The insert does not clear the target first, so replacing a snapshot means calling
 * `deleteBackUpOperMarketData` before `BackUpOperMarketData`.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Repository for BackUpOperMarketData, the entity read from the snapshot table.
 */
@Repository(value = "backUpOperMarketDataRepository")
@EntityClass(entityClass = BackUpOperMarketData.class)
public interface BackUpOperMarketDataRepository extends CrudRepository<BackUpOperMarketData, Long> {
	
	/**
	 * Returns every snapshot row, in no set order.
	 */
	@Query("select t from BackUpOperMarketData t ")
	List<BackUpOperMarketData> getBackUpOperMarketData();
	
	/**
	 * Copies each `t_risk_market_data` row with a positive id into the snapshot table, keeping its
	 * id and column values. Returns the count inserted.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
	@Query(value = 
		"insert into t_last_oper_marketdata "
		+ " (id,exchangeid,tradingday,presettlementprice,precloseprice,preopeninterest,predelta,openprice,highestprice,"
		+ " lowestprice,closeprice,upperlimitprice,"
		+ " lowerlimitprice,settlementprice,"
		+ "currdelta,lastprice,volume,turnover,openinterest,"
		+ "bidprice1,bidvolume1,askprice1,askvolume1,"
		+ "instrumentid,updatetime,updatemillisec) "
		+ " select "
		+ " id,exchangeid,tradingday,presettlementprice,precloseprice,preopeninterest,predelta,openprice,highestprice,"
		+ " lowestprice,closeprice,upperlimitprice,"
		+ " lowerlimitprice,settlementprice,"
		+ "currdelta,lastprice,volume,turnover,openinterest,"
		+ "bidprice1,bidvolume1,askprice1,askvolume1,"
		+ "instrumentid,updatetime,updatemillisec "
		+ " from t_risk_market_data a where a.id>0",nativeQuery = true)
	int BackUpOperMarketData();
	/**
	 * Removes every snapshot row with a positive id; runs in the caller's transaction or a new
	 * one.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_last_oper_marketdata where id>0",nativeQuery = true)
	void deleteBackUpOperMarketData();
	
	/**
	 * Builds objects with only exchange, instrument, volume and open interest. `distinct` merges
	 * rows whose four values are all equal.
	 */
	@Query("SELECT distinct new com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData(a.exchID,a.instrumentID,a.volume,a.openInterest) from BackUpOperMarketData a")
	List<BackUpOperMarketData> getMarketData();
}
