/*
 * Builds synchronized exchange rate objects from the current exchange rate rows, reading the
 * source table rather than the sync table.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncExchangeRate;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/*
 * 汇率
 */
@Repository("syncExchangeRateRepository")
@EntityClass(entityClass = SyncExchangeRate.class)
public interface SyncExchangeRateRepository extends CrudRepository<SyncExchangeRate, Long> {

  /**
   * Only rows with isCurrent '1' are used. Each becomes a new SyncExchangeRate made through the
   * constructor taking currency, exchange currency and rate.
   */
  @Query("select new com.obverex.orgClear.entity.sync.SyncExchangeRate"
      + "(currency, exchangeCurrency, exchangeRate) "
      + " from ExchangeRate  where isCurrent = '1' ")
  Iterable<SyncExchangeRate> getExchageRate();

}
