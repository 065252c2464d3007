/*
 * Queries large-order settings by client, account, exchange and product, and a null argument
 * leaves that filter out. It also reads InstClient rows, since a JPQL query may select any mapped
 * entity whatever the repository's own type.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.InvestorLargeOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("investorLargeOrderRepository")
@EntityClass(entityClass = InvestorLargeOrder.class)
@Forbid(forbiddenMethods="deleteAll")
public interface InvestorLargeOrderRepository extends CrudRepository<InvestorLargeOrder,Long> {

	/**
	 * A null argument returns every InstClient; otherwise only the row with that exact ID comes
	 * back.
	 */
	@Query("select a from InstClient a where (a.instClientID = :instClientID or :instClientID is null)")
	List<InstClient> findInstClients(@Param("instClientID")String instClientID);
	
	
	@Query("select sc from InvestorLargeOrder sc where (sc.exchID = :exchID or :exchID is null)")
	List<InvestorLargeOrder> findProductIDByExchID(@Param("exchID")String exchID);

	/**
	 * Sorted by client, then exchange, then account, so the rows for one client stay grouped
	 * together.
	 */
	@Query("select a from InvestorLargeOrder a where (a.instClientID = :instClientID or :instClientID is null)"
			+ " and (a.innerAccountID = :innerAccountID or :innerAccountID is null)"
			+ " and (a.exchID = :exchID or :exchID is null)"
			+ " and (a.productID = :productID or :productID is null)"
			+ " order by a.instClientID asc,a.exchID asc,a.innerAccountID asc")
	List<InvestorLargeOrder> findByQuery(@Param("instClientID")String instClientID,@Param("innerAccountID")String innerAccountID,
			@Param("exchID")String exchID,@Param("productID")String productID);

}
