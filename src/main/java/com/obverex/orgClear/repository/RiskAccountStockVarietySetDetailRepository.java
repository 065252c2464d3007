/*
 * Reads and deletes the detail rows that hang under a stock variety set index. A detail links to
 * its index through pID, which the joined queries compare with the index id. The delete by pID is
 * native SQL on t_risk_account_stock_set_detail and joins the caller's transaction or starts one.
 * It is a bulk statement, so detail entities already loaded in the persistence context keep their
 * old state afterwards.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskAccountStockVarietySetDetailRepository")
@EntityClass(entityClass = RiskAccountStockVarietySetDetail.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface RiskAccountStockVarietySetDetailRepository extends
		CrudRepository<RiskAccountStockVarietySetDetail, Long> {

	/**
	 * 通过p_id删除
	 * @param pID
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_risk_account_stock_set_detail  where p_id=:pID" , nativeQuery = true)
	void deleteByPID(@Param("pID") String pID);


	/**
	 * Query derived from the method name, returning every detail row whose pID equals the
	 * argument, or an empty list when there is none.
	 */
	public List<RiskAccountStockVarietySetDetail> findByPID(@Param("pID")String id);

	@Query("select c from RiskAccountStockVarietySetDetail c")
	public List<RiskAccountStockVarietySetDetail> findAllDetail();


	/**
	 * The constructor expression builds detail objects holding only six columns, and these are not
	 * managed by the persistence context. A null brokerID drops the broker filter, so details
	 * under every broker's index come back.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetDetail(a.exchangeID,a.typeFlag, a.typeName,a.pID,a.masterID,a.sortTypeID) from RiskAccountStockVarietySetDetail a,RiskAccountStockVarietySetIndex b where a.pID = b.id and (b.brokerID = :brokerID or :brokerID is null)")
	public List<RiskAccountStockVarietySetDetail>  findAllByBrokerID(@Param("brokerID")String instClientID);

	/**
	 * Same projection with the risk account also required; a null riskAccountID matches no index
	 * row because it is compared with plain equality.
	 */
	@Query("select new com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetDetail(a.exchangeID,a.typeFlag, a.typeName,a.pID,a.masterID,a.sortTypeID) from RiskAccountStockVarietySetDetail a,RiskAccountStockVarietySetIndex b where a.pID = b.id and (b.brokerID = :brokerID or :brokerID is null) and b.riskAccount = :riskAccountID")
	public List<RiskAccountStockVarietySetDetail>  findAllByBrokerIDAndRiskAccountID(@Param("brokerID")String instClientID, @Param("riskAccountID") String riskAccount);

}
