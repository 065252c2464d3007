/*
 * Looks up and deletes synchronized investor account rows by a substring of trader ID. A null
 * argument selects every row.
 */
package com.obverex.orgClear.repository;

import com.obverex.orgClear.entity.sync.SyncInvestorAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
 * 商品 同步资金账户基本信息
 */
public interface SyncInvestorAccountRepository extends CrudRepository<SyncInvestorAccount, Long> {

  /**
   * The brokerageID argument is matched as a substring of traderID, not against a broker field.
   */
  @Query("select s from SyncInvestorAccount s "
      + "where  (:brokerageID Is Null or s.traderID like CONCAT('%',:brokerageID,'%'))")
  List<SyncInvestorAccount> findAllByBrokerageID(@Param("brokerageID") String brokerageID);

  /**
   * A null argument deletes every row; otherwise it deletes rows whose traderID contains the
   * value. Returns the deleted row count.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from SyncInvestorAccount s "
      + "where (:brokerageFirmID Is Null or s.traderID like CONCAT('%',:brokerageFirmID,'%'))")
  int deleteAllByBrokerId(@Param("brokerageFirmID") String brokerageFirmID);

}
