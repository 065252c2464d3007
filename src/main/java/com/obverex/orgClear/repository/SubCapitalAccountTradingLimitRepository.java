/*
 * Reads and deletes sub capital account trading limit rows, each tied to a sub-account, exchange,
 * product, optional instrument and client ID. Every query takes an instClientID and treats null as
 * "any client" through the (:x is null or ...) pattern, so passing an ID scopes results to that
 * client and passing null covers all clients. Lookups return either whole entities or Object[]
 * projections joined to Exchange, Instrument, SubCapitalAccount or CapitalAccount, and callers
 * read the projection columns by position. The two bulk deletes join the caller's transaction or
 * start one.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.SubCapitalAccountTradingLimit;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

 /**
 * @Description 下级资金账户限仓表操作
 */
@Repository("subCapitalAccountTradingLimitRepository")
@EntityClass(entityClass = SubCapitalAccountTradingLimit.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface SubCapitalAccountTradingLimitRepository extends CrudRepository<SubCapitalAccountTradingLimit, Long> {

	// Inner join to Exchange, so a limit row whose exchID has no Exchange entry is dropped. Each
	// row is [exchange id, exchID, exchName, limit id, subAccountID, exchID, productID,
	// instrumentID], so exchID appears twice.
	@Query("select e.id,e.exchID,e.exchName,s.id,s.subAccountID,s.exchID,s.productID,s.instrumentID from SubCapitalAccountTradingLimit s,Exchange e  where s.exchID = e.exchID and (s.instClientID =:instClientID or :instClientID is null) ")
	List<Object[]> find(@Param("instClientID") String instClientID);

	// exchID is mandatory here: a null exchID makes the comparison unknown, so no rows are
	// returned.
	@Query("from SubCapitalAccountTradingLimit s where s.exchID = :exchID  and (s.instClientID =:instClientID or :instClientID is null)")
	List<SubCapitalAccountTradingLimit> findByexchID(@Param("exchID") String exchID,
			@Param("instClientID") String instClientID);

	@Query("from SubCapitalAccountTradingLimit s where s.subAccountID = :subAccountID and (s.instClientID =:instClientID or :instClientID is null)")
	List<SubCapitalAccountTradingLimit> findBysubAccountID(@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

	// Bulk JPQL delete of every limit row of one sub-account, for all clients when instClientID is
	// null. It bypasses entity lifecycle handling and does not update entities already loaded. A
	// null subAccountID deletes nothing.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SubCapitalAccountTradingLimit s where s.subAccountID = :subAccountID and (s.instClientID =:instClientID or :instClientID is null)")
	void deleteBySubAccountID(@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

	// Returns DISTINCT sub-account ID and name pairs for sub-accounts that have at least one
	// limit. This join does not compare client IDs.
	@Query("select DISTINCT s.subAccountID,t.subAccountName from SubCapitalAccountTradingLimit s,SubCapitalAccount t where s.subAccountID = t.subAccountID and (s.instClientID =:instClientID or :instClientID is null)")
	List<Object[]> findSubAccountId( @Param("instClientID") String instClientID);
	
	// Four optional filters, each skipped when its argument is null; with all four null, every
	// limit row is returned. Rows with and without an instrumentID both match.
	@Query("select s from SubCapitalAccountTradingLimit s where "
			+ " (:productID is null or s.productID = :productID) and "
			+ "(:instClientID is null or s.instClientID = :instClientID) and "
			+ "(:exchID is null or s.exchID = :exchID) and "
			+ "(:subAccountID is null or s.subAccountID = :subAccountID)")
	List<SubCapitalAccountTradingLimit>findByProductIDAndExchID(@Param("productID") String productID,@Param("exchID") String exchID, @Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

	// Like findByProductIDAndExchID, but only rows whose instrumentID is null.
	@Query("select s from SubCapitalAccountTradingLimit s where s.instrumentID is null and "
			+ "(:productID is null or s.productID = :productID) and "
			+ "(:instClientID is null or s.instClientID = :instClientID) and "
			+ "(:exchID is null or s.exchID = :exchID) and "
			+ "(:subAccountID is null or s.subAccountID = :subAccountID)")
	List<SubCapitalAccountTradingLimit>findByProductIDAndExchIDAndInstrumentIDIsNull(@Param("productID") String productID,@Param("exchID") String exchID, @Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

	// Inner join to Instrument on both instrumentID and productID, so rows with a null
	// instrumentID, or whose instrument is listed under another product, are left out. Each row is
	// [exchID, productID, instrumentID, instrumentName].
	@Query("select s.exchID,s.productID,s.instrumentID,i.instrumentName from SubCapitalAccountTradingLimit s,com.obverex.orgClear.entity.tradeparam.Instrument i where  s.instrumentID = i.instrumentID"
			+ "	and s.productID = i.productID and "
			+ "(:productID is null or s.productID = :productID) and "
			+ "(:instClientID is null or s.instClientID = :instClientID) and "
			+ "(:exchID is null or s.exchID = :exchID) and "
			+ "(:subAccountID is null or s.subAccountID = :subAccountID)")
	List<Object[]> getByProductIDAndExchID(@Param("productID") String productID, @Param("exchID") String exchID,
			@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

	// Joins SubCapitalAccount on both sub-account and client ID, newest limit id first.
	// findAllLimitBySubAccountID returns the same projection for one sub-account, and a null
	// subAccountID there matches nothing.
	@Query("select s.subAccountID,c.subAccountName,s.exchID,s.productID,s.instrumentID from SubCapitalAccountTradingLimit s,SubCapitalAccount c where s.subAccountID = c.subAccountID  and (s.instClientID = c.instClientID ) "
			+ "and (:instClientID is null or s.instClientID = :instClientID)" + " order by s.id desc")
	List<Object[]> findAllLimitByGroup(@Param("instClientID") String instClientID);

	// Groups by subAccountID, so each sub-account with limits appears once.
	@Query("select s.subAccountID,c.subAccountName from SubCapitalAccountTradingLimit s,SubCapitalAccount c where s.subAccountID = c.subAccountID and (s.instClientID = c.instClientID ) "
			+ "and (:instClientID is null or s.instClientID = :instClientID)" + " group by s.subAccountID"
			+ " order by s.id desc")
	List<Object[]> findAllLimit(@Param("instClientID") String instClientID);

	@Query("select s.subAccountID,c.subAccountName,s.exchID,s.productID,s.instrumentID from SubCapitalAccountTradingLimit s,SubCapitalAccount c where s.subAccountID = c.subAccountID and (s.instClientID = c.instClientID ) "
			+ "and (:instClientID is null or s.instClientID = :instClientID) and (s.subAccountID = :subAccountID)"
			+ " order by s.id desc")
	List<Object[]> findAllLimitBySubAccountID(@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

	
	// The fifth column is a computed flag: '0' when instrumentID equals productID, otherwise '1'.
	// For productID "P", instrumentID "P" gives '0' and "P1" gives '1'. A null instrumentID makes
	// the test unknown, so it also falls to '1'.
	@Query("select s.id,s.subAccountID,s.exchID,s.productID,case when s.instrumentID = s.productID then '0'  else '1'  end ,"
			+ "s.operatorID,s.operateDate,s.operateTime from SubCapitalAccountTradingLimit s where "
			+ " (:productID is null or s.productID = :productID) and "
			+ "(:exchID is null or s.exchID = :exchID) and "
			+ "(:instClientID is null or s.instClientID = :instClientID) and "
			+ "(:subAccountID is null or s.subAccountID = :subAccountID)"
			+ " order by s.id desc")
	List<Object[]> findByCondition(@Param("productID") String productID,@Param("exchID") String exchID,
			@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

	// Unlike the optional filters elsewhere, productID, exchID, subAccountID and instrumentID are
	// all required. A null in any of them deletes nothing, including rows whose instrumentID is
	// null.
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SubCapitalAccountTradingLimit s where  s.productID = :productID and s.exchID = :exchID"
			+ " and (:instClientID is null or s.instClientID = :instClientID)  and s.subAccountID = :subAccountID and s.instrumentID = :instrumentID")
	void deleteByProductIDAndExchIDAndSubAccountID(@Param("productID") String productID, @Param("exchID") String exchID,
			@Param("subAccountID") String subAccountID, @Param("instrumentID") String instrumentID, @Param("instClientID") String instClientID);
	
	
	// Uses the same key as the delete above, so its result is exactly the set that delete would
	// remove; a null instrumentID likewise matches no row.
	@Query("select s from SubCapitalAccountTradingLimit s where  s.productID = :productID and s.exchID = :exchID" 
			+ " and s.subAccountID = :subAccountID  and (:instClientID is null or s.instClientID = :instClientID)  and s.instrumentID = :instrumentID")
	List<SubCapitalAccountTradingLimit> findBySubAccountIDAndExchIDAndProductIDAndInstrumentID(@Param("productID") String productID, @Param("exchID") String exchID,
			@Param("subAccountID") String subAccountID, @Param("instrumentID") String instrumentID, @Param("instClientID") String instClientID);
	
	// Joins CapitalAccount by innerAccountID instead of SubCapitalAccount and adds limitType to
	// each row, ordered by subAccountID descending.
	@Query("select s.id,s.subAccountID,c.accountName,s.exchID,s.productID,s.instrumentID,s.limitType from SubCapitalAccountTradingLimit s,CapitalAccount c where s.subAccountID = c.innerAccountID and (s.instClientID = c.instClientID ) "
			+ "and (:instClientID is null or s.instClientID = :instClientID)" + " order by s.subAccountID desc")
	List<Object[]> findfofAllLimit(@Param("instClientID") String instClientID);
	
	@Query("select DISTINCT s.subAccountID,t.accountName from SubCapitalAccountTradingLimit s,CapitalAccount t where s.subAccountID = t.innerAccountID "
			 + " and (s.instClientID = t.instClientID ) and (:instClientID is null or s.instClientID = :instClientID)")	
	List<Object[]>findAllCapitalAccountTradingLimit(@Param("instClientID") String instClientID);
	
	@Query("select s.subAccountID,c.accountName,s.exchID,s.productID,s.instrumentID from SubCapitalAccountTradingLimit s,CapitalAccount c where s.subAccountID = c.innerAccountID and s.subAccountID = :subAccountID "
			 + " and (s.instClientID = c.instClientID ) and (:instClientID is null or s.instClientID = :instClientID)"+ " order by s.id desc")
	List<Object[]> findfofAllLimitBySubAccountID(@Param("subAccountID") String subAccountID,@Param("instClientID") String instClientID);
	
	// The client filter is applied to s and c separately, with no s.instClientID = c.instClientID
	// term. With a null instClientID, a limit row therefore pairs with every CapitalAccount that
	// has that innerAccountID, in any client. Sorting by account and then limitType keeps rows of
	// one limitType per account together.
	@Query("select s.id,s.subAccountID,c.accountName,s.exchID,s.productID,s.instrumentID,s.limitType,s.instClientID from SubCapitalAccountTradingLimit s,CapitalAccount c "
			+ "where s.subAccountID = c.innerAccountID and (s.subAccountID = :subAccountID or :subAccountID is null) and "
			+ "(s.exchID = :exchID or :exchID is null) and (s.instrumentID = :instrumentID or :instrumentID is null) and "
			+ "(s.instClientID = :instClientID or :instClientID is null) and (c.instClientID = :instClientID or :instClientID is null)  "
			+ "order by s.subAccountID asc,s.limitType asc,s.exchID asc,s.productID asc,s.instrumentID asc")
	List<Object[]> findCapBlackWhiteByCondition(@Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
			@Param("instrumentID") String instrumentID, @Param("instClientID") String instClientID);
	
	// Same shape as the CapitalAccount query above, but against SubCapitalAccount, and it keeps
	// only accounts whose isActive equals 1.
	@Query("select s.id,s.subAccountID,c.subAccountName,s.exchID,s.productID,s.instrumentID,s.limitType from SubCapitalAccountTradingLimit s,"
			+ "SubCapitalAccount c where s.subAccountID = c.subAccountID and (s.subAccountID = :subAccountID or :subAccountID is null) and "
			+ "(s.exchID = :exchID or :exchID is null) and (c.isActive = 1) and (s.instrumentID = :instrumentID or :instrumentID is null) and "
			+ "(s.instClientID = :instClientID or :instClientID is null) and (c.instClientID = :instClientID or :instClientID is null)  "
			+ "order by s.subAccountID asc,s.limitType asc,s.exchID asc,s.productID asc,s.instrumentID asc")
	List<Object[]> findSubCapBlackWhiteByCondition(@Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
			@Param("instrumentID") String instrumentID, @Param("instClientID") String instClientID);
}
