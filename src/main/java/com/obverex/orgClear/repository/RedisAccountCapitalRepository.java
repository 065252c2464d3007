/*
 * JPA access to RedisAccountCapital rows: a single-row lookup by the broker, investor and account
 * triple, and a bulk delete scoped to one broker or to all brokers.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * redis客户资金表的存取
 */
@Repository("redisAccountCapitalRepository")
@EntityClass(entityClass = RedisAccountCapital.class)
public interface RedisAccountCapitalRepository extends CrudRepository<RedisAccountCapital, Long> {

  /**
   * Returns null when no row matches. If several rows share the triple, Spring Data throws for a
   * non-unique single result, so the triple is expected to be unique.
   */
  @Query("select t from RedisAccountCapital t where t.brokerID=:brokerID and t.investorID=:investorID and t.accountID=:accountID")
  RedisAccountCapital findByByKeyID(@Param("brokerID") String brokerID,
      @Param("investorID") String investorID, @Param("accountID") String accountID);
  
  /**
   * A null brokerID makes the condition true for every row, so it empties the whole table. The
   * delete joins an open transaction, or starts one if there is none.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from RedisAccountCapital t where (t.brokerID=:brokerID or :brokerID is null)")
  public void deleteRedisAccountCapitalBybrokerId(@Param("brokerID") String brokerID);
}
