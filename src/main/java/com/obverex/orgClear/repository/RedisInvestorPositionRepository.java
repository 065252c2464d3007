/*
 * JPA access to RedisInvestorPosition rows: a single-row lookup by the seven-part position key,
 * and a bulk delete for one broker or for all brokers.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * redis 成交合约汇总的存取
 */
@Repository("redisInvestorPositionRepository")
@EntityClass(entityClass = RedisInvestorPosition.class)
public interface RedisInvestorPositionRepository extends CrudRepository<RedisInvestorPosition, Long> {

  /**
   * All seven conditions are exact "=", so a null argument matches nothing and the method returns
   * null. Several matches make Spring Data throw for a non-unique result, so the seven fields must
   * identify one position.
   */
  @Query("select t from RedisInvestorPosition t where t.brokerID=:brokerID and t.investorID=:investorID "
      + "and t.exchangeID=:exchangeID and t.productID=:productID and t.instrumentID=:instrumentID and "
      + "t.direction=:direction and t.hedgeFlag=:hedgeFlag")
  RedisInvestorPosition findByByKeyID(@Param("brokerID") String brokerID,
      @Param("investorID") String investorID, @Param("exchangeID") String exchangeID,
      @Param("productID") String productID, @Param("instrumentID") String instrumentID,
      @Param("direction") String direction, @Param("hedgeFlag") String hedgeFlag);
  
  /**
   * Passing null as brokerID deletes every position row. The statement runs inside the caller's
   * transaction, or a new one if none is open.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from RedisInvestorPosition t where (t.brokerID=:brokerID or :brokerID is null)")
  public void deleteRedisInvestorPositionBybrokerId(@Param("brokerID") String brokerID);
}
