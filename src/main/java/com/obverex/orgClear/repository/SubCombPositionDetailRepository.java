/*
 * Queries and clears sub-account combination position detail rows, and also looks up InstClient
 * rows. Each filter is skipped when its argument is null, and results are ordered by client,
 * exchange and sub-account. The delete removes every row of one settlement date, across all
 * clients.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.combmargin.SubCombPositionDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("subCombPositionDetailRepository")
@EntityClass(entityClass = SubCombPositionDetail.class)
public interface SubCombPositionDetailRepository
		extends
			CrudRepository<SubCombPositionDetail, Long> {

	
	/**
	 * A null instClientID returns every InstClient.
	 */
	@Query("select a from InstClient a"
			+ " where (a.instClientID = :instClientID or :instClientID is null)")
	List<InstClient> findInstClients(
			@Param("instClientID") String instClientID);
	
	
	/**
	 * settleDate and endDate bound an inclusive range compared as strings, so it works as a date
	 * range only when the stored format sorts in date order. instrumentID2 matches as a substring,
	 * and the combInstrumentID argument is compared with direction1.
	 */
	@Query("select a from SubCombPositionDetail a "
			+ "where (a.settleDate >= :settleDate or :settleDate is null) and" +
			" (a.settleDate <= :endDate or :endDate is null) and " +
			"(a.instClientID = :instClientID or :instClientID is null) and" +
			" (a.exchID = :exchID or :exchID is null) and" +
			" (a.subAccountID = :subAccountID or :subAccountID is null) and" +
			" (a.instrumentID2 like CONCAT('%',:instrumentID2,'%') or :instrumentID2 is null) and" +
			" (a.direction1 = :combInstrumentID or :combInstrumentID is null) order by a.instClientID asc,a.exchID asc,a.subAccountID asc")
	List<SubCombPositionDetail> findByQuery(@Param("settleDate")String settleDate,
			@Param("instClientID")String instClientID, 
			@Param("exchID")String exchID,
			@Param("subAccountID") String subAccountID, 
			@Param("instrumentID2") String instrumentID2,
			@Param("combInstrumentID")String combInstrumentID,
			@Param("endDate")String endDate);

	
	/**
	 * Same filters plus an inner join to UserAccount on account and client ID. With a null userID
	 * no user restriction applies, and a detail row is returned once for each UserAccount row
	 * linked to it.
	 */
	@Query("select a from SubCombPositionDetail a  , UserAccount ua   "
		+ " where (a.settleDate >= :settleDate or :settleDate is null)  " 
	    + " and (a.settleDate <= :endDate or :endDate is null)"
		+ "	and (:userID Is Null or ua.userID=:userID ) " 
	    + " and (a.instClientID = :instClientID or :instClientID is null) and"
		+ " (a.exchID = :exchID or :exchID is null) and"
		+ " (a.subAccountID = :subAccountID or :subAccountID is null) and"
		+ " (a.instrumentID2 like CONCAT('%',:instrumentID2,'%') or :instrumentID2 is null) and"
		+ " (a.direction1 = :combInstrumentID or :combInstrumentID is null) and  "
		+ "ua.innerAccountID = a.subAccountID and ua.instClientID = a.instClientID  order by a.instClientID asc,a.exchID asc,a.subAccountID asc")
		List<SubCombPositionDetail> findByQueryType(@Param("settleDate")String settleDate,
		@Param("instClientID")String instClientID, 
		@Param("exchID")String exchID,
		@Param("subAccountID") String subAccountID, 
		@Param("instrumentID2") String instrumentID2,
		@Param("combInstrumentID")String combInstrumentID,
		@Param("endDate")String endDate,
		@Param("userID") String userID);
	
	
	/**
	 * This bulk delete is scoped only by settleDate; a null date matches nothing.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SubCombPositionDetail s where s.settleDate = :settleDate")
	void deleteCurrCombPositionDetail(@Param("settleDate") String settleDate);
	
}
