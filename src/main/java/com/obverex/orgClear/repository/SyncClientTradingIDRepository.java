/*
 * Fills the synchronized client trading ID table with insert-select statements that read capital
 * accounts joined to exchange clients, seats, fund products and brokerage firms. One source is the
 * per-exchange client codes. The two seat-based inserts split active accounts by seat system, one
 * taking the listed systems and the other the rest; each writes an exchange ID of 'Broker' and an
 * API ID offset by instNum. Nothing here deletes first, so calling a method again inserts the same
 * selection again.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncClientTradingID;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
 * 商品 同步资金账户基本信息
 */
@Repository("syncClientTradingIDRepository")
@EntityClass(entityClass = SyncClientTradingID.class)
public interface SyncClientTradingIDRepository extends CrudRepository<SyncClientTradingID, Long> {

  /**
   * Inserts one row per exchange client whose inner account matches a capital account. Client type
   * is '2' when market is '5', otherwise '1'. The inner join to brokerage firm drops accounts that
   * have no firm. The left join leaves the product columns null when no fund product matches on
   * both fund product ID and institution client ID.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "insert into t_sync_clienttradingid("
      + "brokerid, investorid, accountid, exchangeid, participantid, clientid, clienthedgeflag, isactive, clientright, clienttype, participantname, productid, productname) "
      + "select c.inst_client_id, c.inner_account_id, c.account_id, e.exch_id, e.member_id, e.client_id, e.trade_type, e.is_active, '1', case when c.market = '5' then '2' else '1' end, b.brokerage_firm_name, f.fund_product_id, f.fund_product_name from t_exch_client e, t_capital_account c left join t_fund_product f on c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id join t_brokerage_firm b on c.brokerage_firm_id = b.brokerage_firm_id where e.inner_account_id = c.inner_account_id", nativeQuery = true)
  int insertClientTradingID();
  
  /**
   * Takes active accounts on seats whose link type is not '1' and whose seat system is in the
   * listed set. Participant ID falls back to '1111' when the seat has no member ID. API ID is
   * 10000 + account id + 10 * instNum, so account id 7 with instNum 3 gives 10037.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "insert into t_sync_clienttradingid("
      + "brokerid, investorid, accountid, exchangeid, participantid, clientid, clienthedgeflag, isactive, clientright, clienttype, participantname, productid, productname, apiid) "
      + "select c.inst_client_id, c.inner_account_id, c.account_id, 'Broker', case when s.member_id is null then '1111' else s.member_id end, c.account_id, '1', c.is_active, '1', case when c.market = '5' then '2' else '1' end, "
      + "b.brokerage_firm_name, f.fund_product_id, f.fund_product_name,10000+c.id + 10 * :instNum from t_seat s, t_capital_account c left join "
      + "t_fund_product f on c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id join t_brokerage_firm b on c.brokerage_firm_id = b.brokerage_firm_id  "
      + " where c.seat_id = s.seat_id and s.api_link_type not in ('1') "
      + " and s.seat_system in (1,4,5,7,9,10,11,12,13,14,16) and c.is_active = 1", nativeQuery = true)
  int insertSeatID(@Param("instNum") int instNum);
  
  /**
   * Takes the seat systems not in insertSeatID's list. API ID comes from the seat user row matched
   * on both seat ID and seat user ID, as su.id + 10 * instNum, so su.id 5 with instNum 2 gives 25.
   * The inner join skips accounts that have no such seat user. A null seat_system satisfies
   * neither IN nor NOT IN, so such seats are skipped by both inserts.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "insert into t_sync_clienttradingid("
      + "brokerid, investorid, accountid, exchangeid, participantid, clientid, clienthedgeflag, isactive, clientright, clienttype, participantname, productid, productname, apiid) "
      + "select c.inst_client_id, c.inner_account_id, c.account_id, 'Broker', case when s.member_id is null then '1111' else s.member_id end, c.account_id, '1', c.is_active, '1', case when c.market = '5' then '2' else '1' end, "
      + "b.brokerage_firm_name, f.fund_product_id, f.fund_product_name, su.id + 10 * :instNum from t_seat s, t_capital_account c left join "
      + "t_fund_product f on c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id join t_brokerage_firm b on c.brokerage_firm_id = b.brokerage_firm_id    "
      + "INNER JOIN t_seat_user su ON su.seat_id = c.seat_id  and  su.seat_user_id = c.seat_user_id  "
      + " where c.seat_id = s.seat_id and s.api_link_type not in ('1') and s.seat_system not in (1,4,5,7,9,10,11,12,13,14,16) "
      + " and c.is_active = 1", nativeQuery = true)
  int insertManySeatID(@Param("instNum") int instNum);
  
  /**
   * JPQL insert-select that fixes traderID to 'DASHI', clientType and clientRight to '1', and
   * copies the exchange client's tradeType into clientHedgeFlag. Unlike the native insert, it
   * leaves the firm name and product columns unset.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("insert into SyncClientTradingID("
      + "brokerageFirmID, traderID, accountID, exchID, memberID, clientID, clientHedgeFlag, isActive, clientRight, clientType) "
      + "select c.brokerageFirmID, 'DASHI', c.accountID, e.exchID, e.memberID, e.clientID, e.tradeType, e.isActive, '1', '1' "
      + "from ExchClient e, CapitalAccount c where e.innerAccountID = c.innerAccountID ")
  int insertDashiClientTradingID();
}
