package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.SpotStorage;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 现货仓单repository
 */
@Repository("spotStorageRepository")
@EntityClass(entityClass = SpotStorage.class)
public interface SpotStorageRepository extends CrudRepository<SpotStorage, Long>{
	/**
	 * @description 根据机构ID/起止日期/品种编号/经手人/状态/公司名称/仓库名称/供应商名称/单据编号/仓单状态，查询仓单
	 * @param startDate
	 * @param endDate
	 * @param instClientID
	 * @param trader
	 * @param productID
	 * @param status
	 * @param companyTitle
	 * @param warehouseName
	 * @param orderNumber
	 * @param ticketStatus
	 * @param supplyName
	 * @return
	 */
	@Query(value = "select m.id, m.storage_date, m.product_id,"
			+ "m.status, m.trader, m.ticket_status, m.specification, m.brand, m.grade, m.project_name, m.order_number, m.warehouse_name, m.order_amount, m.factory_net_amount, "
			+ "m.supply_name, m.company_title, m.operator_id, m.operate_date, m.operate_time, "
			+ "(select p.product_name from t_product p where p.product_id = m.product_id limit 1) as productName "
			+ "from t_spot_storage m where (m.storage_date >= :startDate or :startDate is null) "
			+ "and (m.storage_date <= :endDate or :endDate is null) "
			+ "and (m.inst_client_id = :instClientID) "
			+ "and (m.product_id = :productID or :productID is null) "
			+ "and (m.trader = :trader or :trader is null) "
			+ "and (m.status = :status or :status is null) "
			+ "and (m.company_title like concat('%', :companyTitle, '%') or :companyTitle is null) "
			+ "and (m.warehouse_name like concat('%', :warehouseName, '%') or :warehouseName is null) "
			+ "and (m.supply_name like concat('%', :supplyName, '%') or :supplyName is null) "
			+ "and (m.order_number like concat('%', :orderNumber, '%') or :orderNumber is null) "
			+ "and (m.ticket_status = :ticketStatus or :ticketStatus is null) "
			+ "order by m.storage_date,m.order_number",
			nativeQuery = true)
	List<Object[]> findByQuery(@Param("startDate") String startDate, @Param("endDate") String endDate, @Param("instClientID") String instClientID,
			@Param("trader") String trader,@Param("productID") String productID,@Param("status") String status,
			@Param("companyTitle") String companyTitle, @Param("warehouseName") String warehouseName,
			@Param("orderNumber") String orderNumber,@Param("ticketStatus") String ticketStatus, @Param("supplyName") String supplyName);
	
	 /**
	 * 根据日期&订单号获得仓单信息，用于判断仓单是否存在
	 *
	 * @param storageDate
	 * @param orderNumber
	 * @return
	 */
	@Query("select t from SpotStorage t "
			+ "where t.storageDate = :storageDate "
			+ "and t.orderNumber = :orderNumber")
	List<SpotStorage> findByStorageDateAndOrderNum(@Param("storageDate") String storageDate, @Param("orderNumber") String orderNumber);
}
