/*
 * Keeps a snapshot of t_oper_instrument in t_last_oper_instrument and reads both the tradeparam
 * Instrument entities and the stored snapshot. Refreshing the snapshot takes
 * deleteBackUpOperInstrument followed by saveBackUpOperInstrument. The insert copies ids from the
 * source, so skipping the delete would write the same ids a second time.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.tradeparam.Instrument;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("operInstrumentBackUpRepository")
@EntityClass(entityClass = OperInstrumentBackUp.class)
public interface OperInstrumentBackUpRepository extends CrudRepository<OperInstrumentBackUp, Long> {
	
	
	/**
	 * Returns Instrument entities even though the repository itself is typed to
	 * OperInstrumentBackUp.
	 */
	@Query(value = "select t from Instrument t ")
	List<Instrument> getInstrument();
	
	@Query(value = "select t from OperInstrumentBackUp t ")
	List<OperInstrumentBackUp> getOperInstrumentBackUp();
	
	/**
	 * Removes every snapshot row with a positive id. REQUIRED joins a caller's transaction, so the
	 * delete and the later insert commit together when the caller wraps both calls in one
	 * transaction.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_last_oper_instrument where id>0", nativeQuery = true)
	void deleteBackUpOperInstrument();
	
	/**
	 * Copies every t_oper_instrument row with id > 0 column for column, ids included. As a
	 * modifying query it returns the number of rows inserted.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_last_oper_instrument  (id,exchangeid,productid,productname,instrumentid,instrumentname,deliveryyear,deliverymonth,maxlimitordervolume,minlimitordervolume,maxMarketordervolume,minMarketordervolume, "
			+ " volumemultiple,pricetick,currency,longposlimit,shortposlimit,lowerlimitprice,upperlimitprice,presettlementprice,instrumentstatus,createdate,opendate,expiredate,startdelivdate, enddelivdate,basisprice,istrading,underlyinginstrid,underlyingmultiple,positiontype,strikeprice,optionstype,exchangerate,productgroupid,productclass)  select "
			+ " id,exchangeid,productid,productname,instrumentid,instrumentname,deliveryyear,deliverymonth,maxlimitordervolume,minlimitordervolume,maxMarketordervolume,minMarketordervolume, "
			+ " volumemultiple,pricetick,currency,longposlimit,shortposlimit,lowerlimitprice,upperlimitprice,presettlementprice,instrumentstatus,createdate,opendate,expiredate,startdelivdate, enddelivdate,basisprice,istrading,underlyinginstrid,underlyingmultiple,positiontype,strikeprice,optionstype,exchangerate,productgroupid,productclass "
			+ " from t_oper_instrument a where a.id>0", nativeQuery = true)
	int saveBackUpOperInstrument();
	
}
