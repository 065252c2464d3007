package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.SpotTrade;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 现货交易repository
 */
@Repository("spotTradeRepository")
@EntityClass(entityClass = SpotTrade.class)
public interface SpotTradeRepository extends CrudRepository<SpotTrade, Long>{

	/**
	 * @description 根据机构ID/起止日期/品种编号/经手人/合同类型/公司名称/客户名称/货物状态/票据状态/理货状态/套保状态/资金状态查询交易
	 * @param startDate
	 * @param endDate
	 * @param instClientID
	 * @param trader
	 * @param productID
	 * @param contractType
	 * @param companyTitle
	 * @param customerName
	 * @param goodsStatus
	 * @param ticketStatus
	 * @param tallyStatus
	 * @param hedgeStatus
	 * @param capitalStatus
	 * @return
	 */
	@Query(value = "select m.id, m.trade_date, m.product_id,"
			+ "m.contract_type, m.trader, m.goods_status, m.ticket_status, m.tally_status, m.hedge_status, "
			+ "m.capital_status, m.batch_number, m.batch_amount, "
			+ "m.deliver_amount, m.already_hedge, m.pricing_price, m.premium_discount, m.final_price, m.batch_price, m.arrival_price, m.operator_id, m.operate_date, m.operate_time, "
			+ "(select p.product_name from t_product p where p.product_id = m.product_id limit 1) as productName, m.customer_name,"
			+ "m.company_title, m.brand, m.pricing_amount"
			+ " from t_spot_trade m where (m.trade_date >= :startDate or :startDate is null) "
			+ "and (m.trade_date <= :endDate or :endDate is null) "
			+ "and (m.inst_client_id = :instClientID) "
			+ "and (m.product_id = :productID or :productID is null) "
			+ "and (m.trader = :trader or :trader is null) "
			+ "and (m.contract_type = :contractType or :contractType is null) "
			+ "and (m.company_title like concat('%', :companyTitle, '%') or :companyTitle is null) "
			+ "and (m.customer_name like concat('%', :customerName, '%') or :customerName is null) "
			+ "and (m.goods_status = :goodsStatus or :goodsStatus is null) "
			+ "and (m.tally_status = :tallyStatus or :tallyStatus is null) "
			+ "and (m.hedge_status = :hedgeStatus or :hedgeStatus is null) "
			+ "and (m.capital_status = :capitalStatus or :capitalStatus is null) "
			+ "and (m.ticket_status = :ticketStatus or :ticketStatus is null) "
			+ "order by m.trade_date,m.batch_number",
			nativeQuery = true)
	List<Object[]> findByQuery(@Param("startDate") String startDate, @Param("endDate") String endDate, @Param("instClientID") String instClientID,
			@Param("trader") String trader,@Param("productID") String productID,@Param("contractType") String contractType,
			@Param("companyTitle") String companyTitle,@Param("customerName") String customerName, @Param("goodsStatus") String goodsStatus,
			@Param("ticketStatus") String ticketStatus, @Param("tallyStatus") String tallyStatus, @Param("hedgeStatus") String hedgeStatus,
			@Param("capitalStatus") String capitalStatus);

	/**
	 * 根据日期&订单号获得交易信息，用于判断订单是否存在
	 *
	 * @param tradeDate
	 * @param batchNumber
	 * @return
	 */
	@Query("select t from SpotTrade t "
			+ "where t.tradeDate = :tradeDate "
			+ "and t.batchNumber = :batchNumber")
	List<SpotTrade> findByTradeDateAndBatchNum(@Param("tradeDate") String tradeDate, @Param("batchNumber") String batchNumber);

	/**
	 * 获取交易记录
	 * @param stratTradeDate
	 * @param endTradeDate
	 * @param subAccountId
	 * @param productId
	 * @param instClientID
	 * @return
	 */
	@Query("select t from SpotTrade t "
			+ " where  t.pricingPrice is not null "
			+ " and t.pricingAmount is not null  "
			+ " and (t.tradeDate >= :stratTradeDate or :stratTradeDate is null) "
			+ " and (t.tradeDate <= :endTradeDate or :endTradeDate is null) "
			+ " and (t.trader = :subAccountId or :subAccountId is null) "
			+ " and (t.instClientID = :instClientID or :instClientID is null)"
			+ " and (t.productID = :productId or :productId is null) ")
	List<SpotTrade> findSpotTradeByCondition(
			@Param("stratTradeDate") String stratTradeDate,
			@Param("endTradeDate") String endTradeDate,
			@Param("subAccountId") String subAccountId,
			@Param("productId") String productId,
			@Param("instClientID") String instClientID
	);

	/**
	 * 根据机构ID、操作日期和订单号查询交易
	 *
	 * @param instClientID
	 * @param operateDate
	 * @param batchNumber
	 * @return
	 */
	@Query("select t from SpotTrade t where t.operateDate = :operateDate and t.batchNumber = :batchNumber and t.instClientID = :instClientID")
	SpotTrade findByOperateDateAndBatchNumAndInst (@Param("instClientID") String instClientID,@Param("operateDate") String operateDate, @Param("batchNumber") String batchNumber);


}
