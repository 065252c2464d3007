/*
 * Keeps per-trade profit and loss rows for daily settlement. One method clears a whole settle date
 * before it is rebuilt or discarded, and another fetches one row through optional filters.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.TradeProfitloss;

import java.math.BigDecimal;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository(value = "tradeProfitlossRepository")
@EntityClass(entityClass = TradeProfitloss.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface TradeProfitlossRepository extends CrudRepository<TradeProfitloss, Long> {

  /**
   * This is a JPQL bulk delete matching tradeDate against the settleDate argument. It runs outside
   * the persistence context, so loaded TradeProfitloss entities are not updated and no entity
   * cascades fire. A null date deletes nothing.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from TradeProfitloss t where t.tradeDate = :settleDate")
  void deleteBySettleDate(@Param("settleDate") String settleDate);

  /**
   * A null filter is skipped, and the tab characters in the string act as plain whitespace. The
   * method returns one entity, so if the filters match more than one row Spring Data throws
   * IncorrectResultSizeDataAccessException. With no match it returns null. tradeId is compared as
   * a BigDecimal.
   */
  @Query("select p from TradeProfitloss p \t" +
              "where (p.tradeDate = :settleDate or :settleDate is null)" +
              " and (p.instClientID = :instClientID or :instClientID is null)" +
              "\tand (p.subAccountId = :subAccountId or :subAccountId is null)" +
              "\tand (p.tradeId =:tradeId  or :tradeId is null)")
  TradeProfitloss findByQuery(  @Param("settleDate")String settleDate,
                                 @Param("instClientID")String instClientID,
                                 @Param("subAccountId")String subAccountId,
                                @Param("tradeId")BigDecimal tradeId);
}
