package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInvestor;
import com.obverex.orgClear.entity.sync.SyncInvestor;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Reads both SyncInvestor and OperInvestor rows. Both lookups return one entity, so with both
 * criteria null they throw once more than one row exists.
 */
@Repository("syncInvestorRepository")
@EntityClass(entityClass = SyncInvestor.class)
public interface SyncInvestorRepository
    extends CrudRepository<SyncInvestor, Long> {

  /**
   * Returns the investor matching the given institution client and account; a null criterion matches any.
   */
  @Query("select o from SyncInvestor o "
      + " where (o.brokerageFirmID = :instClientID or :instClientID is null) "
      + " and (o.traderID = :innerAccountID or :innerAccountID is null)")
  SyncInvestor findInfoByInstClientIDAndAccId(@Param("instClientID") String instClientID,
      @Param("innerAccountID") String innerAccountID);

  /**
   * Returns the operating investor matching the given institution client and account; a null criterion matches any.
   */
  @Query("select o from OperInvestor o "
      + " where (o.brokerageFirmID = :instClientID or :instClientID is null) "
      + " and (o.traderID = :innerAccountID or :innerAccountID is null)")
  OperInvestor findOperInfoByInstClientIDAndAccId(@Param("instClientID") String instClientID,
      @Param("innerAccountID") String innerAccountID);
}
