/*
 * Spring Data repository for combined position detail rows and the staging table that holds
 * uploaded rows. An upload flows in three steps: getAllUploadCombPositionDetailSubForm reads the
 * staging rows, confirmUploadCombPositionDetail copies them into t_combine_position_detail, and
 * deleteAllUploadCombPositionDetailSubForm empties the staging table. The code does not enforce
 * this order, so a caller that needs a consistent result should run the steps inside one
 * transaction. The modifying methods use REQUIRED propagation, so they join the caller's
 * transaction when there is one.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.combmargin.CombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.UploadCombPositionDetailSubForm;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("combPositionDetailRepository")
@EntityClass(entityClass=CombPositionDetail.class)
public interface CombPositionDetailRepository extends CrudRepository<CombPositionDetail, Long> {
	
	@Query("select t from CombPositionDetail t")
	List<CombPositionDetail> getAllCombPositionDetail(); 
	
	/**
	 * Deletes a row only when both the trading day and the exchange match. In JPQL a null argument
	 * makes the equality unknown, so a null day or exchange deletes nothing.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from CombPositionDetail a  where a.tradingDay = :tradingDay and a.exchID = :exchID")
    void deleteByTradingDay(@Param("tradingDay") String tradingDay, @Param("exchID") String exchID);
	
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_combine_position_detail_sub_form",nativeQuery = true)
    int deleteAllUploadCombPositionDetailSubForm();
	
	@Query("select t from UploadCombPositionDetailSubForm t")
	List<UploadCombPositionDetailSubForm> getAllUploadCombPositionDetailSubForm(); 
	
	/**
	 * Copies every staging row with id > 0 into the main table column by column, letting the
	 * target assign new ids, and returns the inserted count. The staging rows stay in place until
	 * the native delete runs.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_combine_position_detail  (broker_id,trading_day,account_id,inner_account_id,exchange_id,hedgeflag,combine_instrument_id,instrument_id1,direction1,position_price1, "
    		+ "margin1,instrument_id2,direction2,position_price2,margin2,position,margin) "
    		+ " select  broker_id,trading_day,account_id,inner_account_id,exchange_id,hedgeflag,combine_instrument_id,instrument_id1,direction1,position_price1, "
    		+ "margin1,instrument_id2,direction2,position_price2,margin2,position,margin from t_combine_position_detail_sub_form a where a.id>0",nativeQuery = true)
	int confirmUploadCombPositionDetail();
	/**
	 * A null exchID or tradingDay turns that filter off. The inner join on brokerID = instClientID
	 * drops detail rows whose broker has no InstClient row. The client's abbreviated name goes
	 * into the constructor's second argument.
	 */
	@Query("select new com.obverex.orgClear.entity.combmargin.CombPositionDetail(t.id ,e.instClientAbbrName ,t.tradingDay ,t.accountID ,t.innerAccountID, t.exchID,"
			+ "t.hedgeFlag ,t.combInstrumentID ,t.instrumentID1 ,t.direction1 ,t.positionPrice1"
			+ " ,t.margin1 ,t.instrumentID2 ,t.direction2 , t.positionPrice2,t.margin2 ,t.position,t.margin) "
			+ " from CombPositionDetail t ,InstClient e where (t.exchID = :exchID or :exchID is null) and (t.tradingDay = :tradingDay or :tradingDay is null) and t.brokerID = e.instClientID")
	List<CombPositionDetail> getAllUploadCombPositionDetail(@Param("exchID")String exchID ,@Param("tradingDay")String tradingDay);
	@Query("select t from CombPositionDetail t where t.tradingDay = :tradingDay  order by t.id asc") 
	List<CombPositionDetail> getCombPositionDetailASC(@Param("tradingDay")String settleDay);
}
