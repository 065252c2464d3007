/*
 * Reads the intermediate futures-income table used for the loss line: one income value by product,
 * date and client, and the latest income date for a product and client.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.RemainFuturesIncome;

import java.math.BigDecimal;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 亏损线计算的中间数据表
 */
@Repository("remainFuturesIncomeRepository")
@EntityClass(entityClass=RemainFuturesIncome.class)
@Forbid(forbiddenMethods={"deleteAll"})
public interface RemainFuturesIncomeRepository extends CrudRepository<RemainFuturesIncome, Long> {

  // A null argument removes its filter. With date, client and product all given, at most one row
  // is expected; with fewer filters, several rows can match and Spring Data throws for a
  // non-unique single result. Returns null when nothing matches.
  @Query("select s.futuresIncome from RemainFuturesIncome s where (:incomeDate Is Null or s.incomeDate=:incomeDate) and  (:instClientID Is null or  s.instClientID =:instClientID) "
      + " and (:fundProductID Is Null or s.fundProductID=:fundProductID) ")
  BigDecimal findFuIncomeByProductIDAndDate(@Param("fundProductID") String fundProductID,
      @Param("incomeDate") String incomeDate, @Param("instClientID") String instClientID);

  
  // MAX on a String field compares text, so the dates must share one fixed-width layout for the
  // largest string to be the latest date. Returns null when no row matches.
  @Query("select MAX(r.incomeDate) from RemainFuturesIncome r where "
      + "(:fundProductID Is Null or r.fundProductID=:fundProductID) and (:instClientID Is null "
      + "or  r.instClientID =:instClientID) ")
  String findRemainFuturesIncomeByMaxDate(@Param("fundProductID") String fundProductID,
      @Param("instClientID") String instClientID);
  
}
