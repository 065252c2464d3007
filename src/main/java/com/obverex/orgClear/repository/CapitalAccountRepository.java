/*
 * Looks up capital account rows, plus related Seat, SyncSeat and Exchange rows, through Spring
 * Data JPA queries, and none of its methods modifies data. Most filters are written as "column =
 * :param or :param is null", so passing null for that argument drops the condition and widens the
 * result. Queries come in three forms: JPQL over entities, native SQL over the t_ tables, and
 * constructor projections into TmpSelectTwoEntity and InvestorRsp. Several native queries use NOT
 * EXISTS against t_sync_* tables to return accounts with no matching sync row yet. Methods share
 * no state and can be called in any order.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.Seat;
import com.obverex.orgClear.entity.sync.SyncSeat;
import com.obverex.orgClear.model.response.InvestorRsp;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Inherits the standard CrudRepository operations keyed by the Long id, registered under the bean
 * name capitalAccountRepository. Its custom queries also read other entities (Seat, SyncSeat,
 * Exchange) besides CapitalAccount.
 */
@Repository("capitalAccountRepository")
@EntityClass(entityClass = CapitalAccount.class)
public interface CapitalAccountRepository extends CrudRepository<CapitalAccount, Long> {

	/** 根据"期货公司ID"、"内部账号ID"查询资金账号信息 */
	@Query("select c from CapitalAccount c where" +
			" (c.innerAccountID = :innerAccountID or :innerAccountID is null)" +
			" and (c.instClientID = :instClientID or :instClientID is null)" +
			" ")
	CapitalAccount findByInnerAccountID(@Param("innerAccountID") String innerAccountID,
							 @Param("instClientID") String instClientID);



	/** 根据"资金账号ID"查询资金账号信息 */
	@Query("select c from CapitalAccount c where" +
			" (c.accountID = :accountID or :accountID is null)" +
			" and c.isActive = '1' ")
	List<CapitalAccount> findByAccountID(@Param("accountID") String accountID);

	/** 根据"期货公司"、"内部账号ID"、"委托组合ID"、"币种"、"资金账号ID"查询资金账号信息 */
	@Query("select c from CapitalAccount c where" +
			" (c.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null)" +
			" and (c.innerAccountID = :innerAccountID or :innerAccountID is null)" +
			" and (c.fundProductID = :fundProductID or :fundProductID is null)" +
			" and (c.currency = :currency or :currency is null)" +
			" and (c.accountID = :accountID or :accountID is null) " +
			" and ( c.instClientID = :instClientID or :instClientID is null) " +
			" order by c.isActive desc,c.instClientID asc,c.brokerageFirmID asc,c.accountID asc")
	List<CapitalAccount> findByQuery(@Param("brokerageFirmID") String brokerageFirmID,
						  @Param("innerAccountID") String innerAccountID,
						  @Param("currency") String currency,
						  @Param("fundProductID") String fundProductID,
						  @Param("accountID") String accountID,
						  @Param("instClientID") String instClientID);

	/** 根据"投资组合代码"、查询特定委托组合下可用的有效资金账号 */
	@Query("select c from CapitalAccount c where c.isActive = 1 " +
			" and  (c.fundProductID = :fundProductID or :fundProductID is null) " +
			" and ( c.instClientID = :instClientID or :instClientID is null) " +
			" order by c.isActive desc,c.brokerageFirmID asc,c.accountID asc")
	List<CapitalAccount> findCapAccIdByProductIdAndInstId(@Param("fundProductID") String fundProductID,
							   @Param("instClientID") String instClientID);

	/** 资金账号信息与用户账号信息关联使用接口 */
	@Query("select a  from CapitalAccount a, UserAccount b where a.instClientID = b.instClientID and a.innerAccountID = b.innerAccountID and (b.instClientID = :instClientID or :instClientID is null) and b.userID = :userID")
	List<CapitalAccount> findInnerAccountIDByInClientf(@Param("instClientID") String instClientID, @Param("userID") String userID);

	/** 根据"期货公司ID"查询资金账号信息 */
	@Query("select a  from CapitalAccount a where (a.instClientID = :instClientID or :instClientID is null)")
	List<CapitalAccount> findInnerAccountIDByInClientc(@Param("instClientID")String instClientID);



	/**
	 * 查询指定结算日尚无资金记录的有效资金账号
	 */
	@Query("select sc from CapitalAccount sc where sc.isActive = 1  and (sc.instClientID = :instClientID or :instClientID is null) and " +
			" sc.innerAccountID not in " +
			"(select sa.innerAccountID from AccountCapital sa where sa.settleDate = :settleDate) ")
	List<CapitalAccount> findNewCapitalAccount(@Param("settleDate") String settleDate ,@Param("instClientID") String instClientID);

	/**
	 * 根据市场查询有效的资金账号(现货)
	 */

	@Query("select sc from CapitalAccount sc where sc.isActive = 1  and ( sc.instClientID =" +
			" :instClientID  or :instClientID is null) and (sc.market = :market or :market is null)order by sc.accountID")
	List<CapitalAccount> findActiveCapitalAccountAndMarket( @Param("instClientID") String instClientID, @Param("market") String market);

	/**
	 * 查询未设置账户组的有效资金账号(期货)
	 */
	@Query("select sc from CapitalAccount sc where (sc.accountGroupID is null or trim(sc.accountGroupID) = '') and sc.isActive = '1' and ( sc.instClientID =" +
			" :instClientID  or :instClientID is null) ")
	List<CapitalAccount> findByAccountGroupIDIsNull(@Param("instClientID") String instClientID);

	/**
	 * 按是否有效查询未设置账户组的资金账号(期货)
	 */
	@Query("select sc from CapitalAccount sc where (sc.accountGroupID is null or trim(sc.accountGroupID) = '') " +
			" and ( sc.instClientID = :instClientID or :instClientID is null) and (sc.isActive = :isActive or :isActive is null)")
	List<CapitalAccount> findByActiveAccountGroupIDIsNull(@Param("isActive") String isActive, @Param("instClientID") String instClientID);

	/**
	 * 查询有效的资金账号
	 */
	@Query("select sc from CapitalAccount sc where sc.isActive = 1  and ( sc.instClientID =" +
			" :instClientID  or :instClientID is null) order by sc.accountID")
	List<CapitalAccount> findActiveCapitalAccount( @Param("instClientID") String instClientID);



	/**
	 * 根据内部账号查询有效的资金账号信息
	 */
	@Query("select c from CapitalAccount c where c.innerAccountID = :innerAccountID and c.isActive = 1 and (c.instClientID = :instClientID  or :instClientID is null)")
	CapitalAccount findActiveByInnerID(@Param("innerAccountID") String innerAccountID,
									   @Param("instClientID") String instClientID);

	/**
	 * Overload of findByAccountID that matches accountID as a substring via
	 * CONCAT('%',:accountID,'%'), so "123" matches "A12345". It does not filter on isActive, and
	 * sorts rows with the larger isActive value first. brokerageFirmID and instClientID stay exact
	 * and optional.
	 */
	@Query("select c from CapitalAccount c where (c.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null)" +
			" and (c.accountID  like CONCAT('%',:accountID,'%') " +
			"or :accountID is null)  and ( c.instClientID = :instClientID  or :instClientID is null)" +
			" order by c.isActive desc,c.brokerageFirmID asc,c.accountID asc")
	List<CapitalAccount> findByAccountID(@Param("brokerageFirmID") String brokerageFirmID,
									  @Param("accountID") String accountID,
									  @Param("instClientID") String instClientID);

	/** 根据"委托组合ID"查询特定委托组合下可用的有效资金账号 */
	@Query("select c from CapitalAccount c where c.fundProductID = :fundProductID " +
			" and (c.instClientID = :instClientID  or :instClientID is null)  and c.isActive = 1")
	List<CapitalAccount> findAccountByFund(@Param("fundProductID") String fundProductID,
			                               @Param("instClientID") String instClientID);

	/**
	 * Counts accounts whose operatorID equals the userName argument, optionally narrowed by market
	 * and instClientID. With all three arguments null it counts every row.
	 */
	@Query("select count(c.id) from CapitalAccount c where (c.operatorID = :userName or :userName is null) " +
			" and (c.market = :marketType or :marketType is null)   and (c.instClientID = :instClientID  or :instClientID is null) ")
    int findAllPersonInfor(@Param("userName") String userName,
                           @Param("marketType") String marketType,
                           @Param("instClientID") String instClientID);

	/**
	 * Returns every CapitalAccount row without filtering, as a List rather than the Iterable that
	 * findAll gives.
	 */
	@Query("select t from CapitalAccount t")
	List<CapitalAccount> findCapitalAccount();

	/**
	 * Native SQL returning rows whose is_active is 1, whose brokerage firm has a NULL
	 * is_main_broker, and whose pair (inst_client_id, seat_user_id) has no t_sync_seat row
	 * (brokerid, seatid). A NULL seat_user_id never satisfies the equality inside NOT EXISTS, so
	 * such accounts are always returned.
	 */
	@Query(nativeQuery =true,value ="SELECT c.* FROM t_capital_account c, t_brokerage_firm b WHERE c.is_active = 1" +
			" AND c.brokerage_firm_id = b.brokerage_firm_id AND b.is_main_broker IS NULL " +
			"AND NOT EXISTS (SELECT 1 FROM t_sync_seat s WHERE s.brokerid = c.inst_client_id AND s.seatid = c.seat_user_id )")
	List<CapitalAccount> findCapitalSeat();

	/** 下发同步ClientTradingIDList */
	@Query(nativeQuery =true,value ="select c.* from t_capital_account c where" +
			" c.is_active = 1 " +
			"and not exists (select 1 from t_sync_clienttradingid s where" +
			" s.brokerid = c.inst_client_id and s.investorid = c.inner_account_id)")
	List<CapitalAccount> findCapitalId();


	/**
	 * 查询内部账户
	 */
	@Query(nativeQuery =true,value ="select a.inst_client_id,b.inner_account_id,b.exch_id,b.client_id,a.account_id from " +
			"t_capital_account a,t_exch_client b where a.inner_account_id = b.inner_account_id")
	List<Object[]> findByExchIDAndClientID();

	/**
	 * 根据期货公司ID,查询所有有效的的资金账户
	 */
	@Query("select c from CapitalAccount c where (c.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null) and c.isActive = '1' " +
			"order by c.isActive desc,c.instClientID asc,c.brokerageFirmID asc,c.accountID asc")
	List<CapitalAccount> findActiveCapByBrokerID(@Param("brokerageFirmID") String brokerageFirmID);

	/**
	 * innerAccountID is compared with plain equality, so it is required: a null innerID matches no
	 * row. isActive stays optional.
	 */
	@Query("select c from CapitalAccount c  where  c.innerAccountID = :innerID and (c.isActive = :isActive or :isActive is null) ")
	List<CapitalAccount> findMainBrokerCapByInnerID(
			@Param("innerID") String innerID,
			@Param("isActive") String isActive);

	/**
	 * Filters on isActive = '1' alone, with no brokerage firm condition. findAllMainBrokerCap adds
	 * that condition.
	 */
	@Query("select c from CapitalAccount c  where  c.isActive = '1' ")
	List<CapitalAccount> findMainBrokerCap();

	/**
	 * Inner-joins BrokerageFirm on brokerageFirmID and keeps only accounts with isActive '1' whose
	 * firm has isMainBroker '1'. Accounts whose firm row is missing drop out.
	 */
	@Query("select c from CapitalAccount c, BrokerageFirm b where b.brokerageFirmID = c.brokerageFirmID " +
			" and b.isMainBroker = '1' and c.isActive = '1' ")
	List<CapitalAccount> findAllMainBrokerCap();

	/**
	 * Both filters are optional. With instClientID and isActive both null, every account row is
	 * returned.
	 */
	@Query("select c from CapitalAccount c where " +
			" (c.instClientID = :instClientID or :instClientID is null) and (c.isActive = :isActive or :isActive is null) ")
	List<CapitalAccount> findMainBroCapsByInst(@Param("instClientID") String instClientID,
				@Param("isActive") String isActive);

	/**
	 * Reads the Seat entity through this repository. The method has a single-object return type,
	 * so no match gives null and more than one match makes Spring Data throw.
	 */
	@Query("select s from Seat s where s.seatID = :seatID")
	Seat getSeat(@Param("seatID") String seatID);
	/**
	 * All four conditions use plain equality, so a null in any argument matches nothing. apiID is
	 * a Long and frontAddr is compared with the ipAddress argument. The single-object return has
	 * the same no-match and multiple-match behaviour as getSeat.
	 */
	@Query("select s from SyncSeat s where s.brokerageFirmID = :brokerid and" +
			" s.apiID = :apiID  and s.seatID = :seatID and s.frontAddr = :ipAddress")
	SyncSeat getSyncSeat(@Param("brokerid") String brokerid,
						 @Param("apiID") Long apiID,
						 @Param("seatID") String seatID,
						 @Param("ipAddress") String ipAddress);

	/**
	 * Returns raw Object[] rows of 30 columns in the order of the select list. Indexes 0 to 19 are
	 * account columns, 20 to 23 are brokerage firm name, client abbreviated name, fund short name
	 * and group name, and 24 to 29 are account columns again. Callers read values by these
	 * positions. Inner joins drop accounts without a matching client or firm row; left joins keep
	 * accounts without a fund or group, leaving those names null. accountID is a substring match.
	 */
	@Query(nativeQuery = true, value = "select c.id, c.inst_client_id, c.inner_account_id, c.brokerage_firm_id, c.account_id, "
			+ "c.account_name, c.fund_product_id, c.currency, c.password, c.market, c.upper_account_id, "
			+ "c.trade_right, c.account_group_id, c.seat_id, c.position_type, c.is_active, c.self_trade_avoid_type, "
			+ "c.operator_id, c.operate_date, c.operate_time, b.brokerage_firm_name, i.inst_client_abbr_name, "
			+ "f.short_fund_product_name, g.account_group_name,c.product_option,c.branch_id ,c.seat_user_id,"
			+ "c.exch_right,c.not_allow_product, c.abnomar_group "
			+ " from t_capital_account c "
			+ "inner join t_inst_client i on c.inst_client_id = i.inst_client_id "
			+ "inner join t_brokerage_firm b on c.brokerage_firm_id = b.brokerage_firm_id "
			+ "left join t_fund_product f on f.inst_client_id = c.inst_client_id and f.fund_product_id = c.fund_product_id "
			+ "left join t_account_group g on g.inst_client_id = c.inst_client_id and g.account_group_id = c.account_group_id "
			+ "where (c.brokerage_firm_id = :brokerID or :brokerID is null) "
			+ "and (c.inner_account_id = :innerAccountID or :innerAccountID is null) and (c.currency = :currency or :currency is null) "
			+ "and (c.fund_product_id = :fundProductID or :fundProductID is null) and (c.account_id  like CONCAT('%',:accountID,'%')  " +
			"or :accountID is null) "
			+ "and (c.inst_client_id = :instClientID or :instClientID is null) "
			+ "and (c.is_active = :isActive or :isActive is null) "
			+ "order by i.inst_client_abbr_name,b.brokerage_firm_name,c.inner_account_id,c.is_active desc")
	List<Object[]> queryByPageInfo(@Param("brokerID") String brokerID,
								   @Param("innerAccountID") String innerAccountID,
								   @Param("currency") String currency,
								   @Param("fundProductID") String fundProductID,
								   @Param("accountID") String accountID,
								   @Param("instClientID") String instClientID,
								   @Param("isActive") String isActive);


	/**
	 * Counts accounts that match every non-null argument exactly. A result above 0 means a row
	 * with that combination of client, firm, account and market already exists. All nulls count
	 * every row.
	 */
	@Query("select  count(i) from CapitalAccount i where" +
			" (i.instClientID = :instClientID or :instClientID is null ) " +
			"and (i.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null )" +
			" and (i.accountID = :accountID or :accountID is null ) " +
			"and (i.market = :market or :market is null ) ")
	int checkCapAccByPrKey(@Param("instClientID") String instClientID,
						   @Param("brokerageFirmID") String brokerageFirmID,
						   @Param("accountID") String accountID,
						   @Param("market") String market);

	/**查询资金账号期权交易控制不为空*/
	@Query("select c from CapitalAccount c where c.productOption is not null and c.isActive = '1' and c.market = '0'")
	List<CapitalAccount> findByProductOptionNotNull();

	/**
	 * 获取资金账号表数据（按照投资人、委托组合、用户过滤）
	 */
	@Query("select c from CapitalAccount c,UserAccount u where c.instClientID = u.instClientID and " +
	"c.innerAccountID = u.innerAccountID and c.instClientID = :instClientID and (c.fundProductID = " +
	":fundProductID or :fundProductID is null) and u.userID = :userID")
	List<CapitalAccount> findAccByFundIDAndUserID(@Param("instClientID")String instClientID,
	@Param("fundProductID")String fundProductID,@Param("userID")String userID);

	/** 根据"委托组合ID"、"投资人ID"查询特定委托组合下可用的有效资金账号 */
	@Query("select c from CapitalAccount c where (c.fundProductID = :fundProductID or :fundProductID is null) and " +
			"(c.instClientID = :instClientID  or :instClientID is null)  and c.isActive = 1")
	List<CapitalAccount> findByBrokerIDAndFundID(@Param("fundProductID") String fundProductID,
								  @Param("instClientID") String instClientID);

	/**查询资金账号期权交易控制为空*/
	@Query("select c from CapitalAccount c where c.productOption is null and c.isActive = '1' and c.market = '0'")
	List<CapitalAccount> findByProductOptionIsNull();

	/**获取有效资金账号表数据（按照投资人、用户过滤）*/
	@SuppressWarnings("JpaQlInspection")
	@Query("select c from CapitalAccount c,UserAccount u where c.instClientID = u.instClientID and " +
			"c.innerAccountID = u.innerAccountID and c.isActive = '1' and c.instClientID = :instClientID" +
			" and u.userID = :userID")
	List<CapitalAccount> findAccByBrokerIDAndUserID(@Param("instClientID")String instClientID,
													@Param("userID")String userID);
	/**
	 * Both conditions are required. A null instClientID yields 0, because "= null" is never true.
	 * count(*) comes back as a long and is returned as int.
	 */
	@Query("select count(*) from CapitalAccount c where (c.instClientID = :instClientID) " +
			"and (c.isActive = 1)")
	int countActiveCapitalAccountByInstClientID(@Param("instClientID") String instClientID);

	/**
	 * 查询出下拉框中内部账号信息
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSelectTwoEntity(i.instClientID || '#' || i.innerAccountID," +
			"a.instClientAbbrName || '_' || i.accountName,'4')  from CapitalAccount i,InstClient a where " +
			"i.instClientID = a.instClientID and (i.instClientID = :instClientID or :instClientID is null)")
	List<TmpSelectTwoEntity> findByInst4superfk(@Param("instClientID")String instClientID);

	/**
	 * Like findByInst4superfk but joined to UserAccount, so only accounts linked to userID come
	 * back, and userID is required. Each row's key is instClientID#innerAccountID (client "A",
	 * inner account "B" gives "A#B"). Its label is the client abbreviation and the account name
	 * joined by "_", and the third field is the literal '4'.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSelectTwoEntity(i.instClientID || '#' || i.innerAccountID," +
			"a.instClientAbbrName || '_' || i.accountName,'4')  from CapitalAccount i ,UserAccount u,InstClient a " +
			"where i.instClientID = u.instClientID and i.innerAccountID = u.innerAccountID and i.instClientID = a" +
			".instClientID and (i.instClientID = :instClientID or :instClientID is null) and u.userID = :userID")
	List<TmpSelectTwoEntity> findByInst(@Param("instClientID")String instClientID,@Param("userID")String userID);


	/**
	 * 根据席位号和分席位号查询有效的资金账号
	 */
	@Query("select c from CapitalAccount c where c.seatID =:seatID and c.seatUserID =:seatUserID  and c.isActive = '1'")
	List<CapitalAccount> findAccBySeatIdAndSeatUserId(@Param("seatID") String seatID, @Param("seatUserID") String seatUserID);

	/**
	 * 根据市场查询交易所（市场 1 与 5 互相包含）
	 */
	@Query("select e from Exchange e where (e.market =:market or (:market = '1' and e.market = '5') " +
			"or (:market = '5' and e.market = '1'))")
	List<Exchange> findExch(@Param("market") String market);

	/**查询交易所权限不为空的有效资金账号*/
	@Query("select c from CapitalAccount c where c.exchRight is not null and c.isActive = '1'")
	List<CapitalAccount> findByExchRightNotNull();
	/**查询交易所权限为空的有效资金账号*/
	@Query("select c from CapitalAccount c where c.exchRight is null and c.isActive = '1'")
	List<CapitalAccount> findByExchRightIsNull();
	/** 根据"投资人ID"、"用户ID"查询有效资金账号信息 */

	@Query("select new com.obverex.orgClear.model.response.InvestorRsp(c.instClientID, c.innerAccountID, " +
			"c.accountName, '1', u.userID, c.currency) from CapitalAccount c,UserAccount u where" +
			" c.instClientID = u.instClientID and c.innerAccountID = u.innerAccountID and c.isActive = '1' " +
			"and c.instClientID = :instClientID and (u.userID = :userID or :userID is null)")
	List<InvestorRsp> getAccByBrokerIDAndUserID(@Param("instClientID") String instClientID, @Param("userID") String userID);

	/**查询当前账户组是否被资金账号使用*/
	@Query("select c from CapitalAccount c where c.accountGroupID = :accountGroupID " +
			"and (c.instClientID = :instClientID or :instClientID is null )")
	List<CapitalAccount> findByAccountGroupID(@Param("instClientID") String instClientID,
			@Param("accountGroupID") String accountGroupID);

	/**查询屏蔽品种不为空的资金账号信息*/
	@Query("select c from CapitalAccount c where c.notAllowProduct is not null")
	List<CapitalAccount> findByNotAllowProduct();

	//根据分组ID和是否有效查询资金账号信息
	List<CapitalAccount> findByAbnomarGroupAndIsActive(String abnomarGroup,String isActive);

	//根据分组ID查询资金账号信息
	@SuppressWarnings("JpaQlInspection")
	@Query("select c from CapitalAccount c, SyncClientGroup s where " +
			"c.instClientID = s.brokerageFirmID and c.abnomarGroup = s.clientGroupID and s.clientGroupID = :clientGroupID")
	List<CapitalAccount> getAccountByGroup(@Param("clientGroupID")String clientGroupID);

	/**
	 * Joins SelfTradeControlGroup on both instClientID and abnomarGroup = s.id. An account whose
	 * group id matches but whose client differs is excluded. id is a primitive long, so it can
	 * never be null.
	 */
	@Query("select c from CapitalAccount c, SelfTradeControlGroup s where c.instClientID = s.instClientID and " +
			"c.abnomarGroup = s.id and s.id = :id")
	List<CapitalAccount> getAccountByGroupID(@Param("id")long id);
}
