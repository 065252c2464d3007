/*
 * Rebuilds, for one trading day, the sync tables that the trading side loads, and offers readers
 * and checks over them. generateTradeData picks the steps from the config table and runs each
 * through generate, which mostly clears a table and then refills it from settlement queries in
 * DataToTradeRepository and the sync repositories. Fee and margin rows are built by layering query
 * results through merge, and the single-edge margin step recomputes capital-account positions and
 * funds through a temporary position table. The public getters read back what the last run stored.
 * uploadUniInstrument separately replaces the unified instrument list from CSV files and logs the
 * upload for the current day.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.Seat;
import com.obverex.orgClear.entity.sync.DataToTradeConfig;
import com.obverex.orgClear.entity.sync.SyncClientFee;
import com.obverex.orgClear.entity.sync.SyncClientMargin;
import com.obverex.orgClear.entity.sync.SyncClientMarginCombType;
import com.obverex.orgClear.entity.sync.SyncClientOptionFee;
import com.obverex.orgClear.entity.sync.SyncClientPosition;
import com.obverex.orgClear.entity.sync.SyncClientTradingID;
import com.obverex.orgClear.entity.sync.SyncInstrumentGroup;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.entity.sync.SyncInvestorAccount;
import com.obverex.orgClear.entity.sync.SyncInvestorTradingRight;
import com.obverex.orgClear.entity.sync.SyncSeat;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncUser;
import com.obverex.orgClear.entity.sync.SyncUserInvestor;
import com.obverex.orgClear.entity.system.DataToTradeCheck;
import com.obverex.orgClear.enums.DataToTradeCheckTypeEnum;
import com.obverex.orgClear.enums.DataToTradeConfigEnum;
import com.obverex.orgClear.repository.DataToTradeCheckRepository;
import com.obverex.orgClear.repository.DataToTradeConfigRepository;
import com.obverex.orgClear.repository.DataToTradeRepository;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.SyncInvestorRelationRepository;
import com.obverex.orgClear.repository.SyncAccountRiskRepository;
import com.obverex.orgClear.repository.SyncClientFeeRepository;
import com.obverex.orgClear.repository.SyncClientMarginCombTypeRepository;
import com.obverex.orgClear.repository.SyncClientMarginRepository;
import com.obverex.orgClear.repository.SyncClientOptionFeeRepository;
import com.obverex.orgClear.repository.SyncClientPositionRepository;
import com.obverex.orgClear.repository.SyncClientTradingIDRepository;
import com.obverex.orgClear.repository.SyncCombPositionLegDetailRepository;
import com.obverex.orgClear.repository.SyncExchangeRateRepository;
import com.obverex.orgClear.repository.SyncInstrumentGroupRepository;
import com.obverex.orgClear.repository.SyncInvestorAccountRepository;
import com.obverex.orgClear.repository.SyncInvestorRepository;
import com.obverex.orgClear.repository.SyncInvestorTradingRightRepository;
import com.obverex.orgClear.repository.SyncLegPositionRepository;
import com.obverex.orgClear.repository.SyncProductRepository;
import com.obverex.orgClear.repository.SyncSeatRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.SyncUserInvestorRepository;
import com.obverex.orgClear.repository.SyncUserRelationRepository;
import com.obverex.orgClear.repository.SyncUserRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TmpInvestorPositionRepository;
import com.obverex.orgClear.repository.UniInstrumentRepository;
import com.obverex.orgClear.service.CapitalAccountService;
import com.obverex.orgClear.service.DataToTradeService;
import com.obverex.orgClear.service.SysCalendarService;
import com.obverex.orgClear.tmp.TmpInvestorPosition;
import com.obverex.orgClear.tmp.TmpSingleEdgePosition;
import com.obverex.qdinstrulist.entity.UniInstrument;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 机构端结算系统数据上传到交易系统: rebuilds the trade-sync tables (t_sync_*) that the trading system loads for a
 * trading day, from the settlement data. The steps are the tasks of DataToTradeConfigEnum; the rows of
 * t_data_to_trade_config choose which run (all of them when the table is empty).
 */
@Named("dataToTradeService")
@Singleton
public class DataToTradeServiceImpl implements DataToTradeService {
	private static final Log logger = LogFactory.getLog(DataToTradeServiceImpl.class);
	/** Offset of this installation in the API ids (10000 + account id + 10 * instNum); 0 keeps them equal to the seats'. */
	private static final int INST_NUM = 0;
	/** checkRisk of the capital-account investors and adviceSwitchFlag of the adviser rows, as for the sub-accounts. */
	private static final String FLAG_OFF = "0";

	@Inject
	private DataToTradeRepository dataToTradeRepository;
	@Inject
	private DataToTradeConfigRepository dataToTradeConfigRepository;
	@Inject
	private DataToTradeCheckRepository dataToTradeCheckRepository;
	@Inject
	private SyncSystemStatusRepository syncSystemStatusRepository;
	@Inject
	private SyncUserRepository syncUserRepository;
	@Inject
	private SyncUserInvestorRepository syncUserInvestorRepository;
	@Inject
	private SyncInvestorRepository syncInvestorRepository;
	@Inject
	private SyncClientTradingIDRepository syncClientTradingIDRepository;
	@Inject
	private SyncInvestorTradingRightRepository syncInvestorTradingRightRepository;
	@Inject
	private SyncClientFeeRepository syncClientFeeRepository;
	@Inject
	private SyncClientOptionFeeRepository syncClientOptionFeeRepository;
	@Inject
	private SyncClientMarginRepository syncClientMarginRepository;
	@Inject
	private SyncClientMarginCombTypeRepository syncClientMarginCombTypeRepository;
	@Inject
	private SyncInstrumentGroupRepository syncInstrumentGroupRepository;
	@Inject
	private SyncClientPositionRepository syncClientPositionRepository;
	@Inject
	private SyncInvestorRelationRepository syncInvestorRelationRepository;
	@Inject
	private SyncInvestorAccountRepository syncInvestorAccountRepository;
	@Inject
	private SyncAccountRiskRepository syncAccountRiskRepository;
	@Inject
	private SyncSeatRepository syncSeatRepository;
	@Inject
	private SyncProductRepository syncProductRepository;
	@Inject
	private SyncTbCommandRepository syncTbCommandRepository;
	@Inject
	private UniInstrumentRepository uniInstrumentRepository;
	@Inject
	private SysCalendarService sysCalendarService;
	@Inject
	private SysCalendarRepository sysCalendarRepository;
	@Inject
	private CapitalAccountService capitalAccountService;
	@Inject
	private SyncUserRelationRepository syncUserRelationRepository;
	@Inject
	private SyncLegPositionRepository syncLegPositionRepository;
	@Inject
	private SyncCombPositionLegDetailRepository syncCombPositionLegDetailRepository;
	@Inject
	private TmpInvestorPositionRepository tmpInvestorPositionRepository;
	@Inject
	private OperClientPositionRepository operClientPositionRepository;
	@Inject
	private SyncExchangeRateRepository syncExchangeRateRepository;
	/**
	 * Used only by singleEdgeMargin, to reload the saved temporary positions after a bulk update
	 * has changed them in the database.
	 */
	@PersistenceContext
	private EntityManager em;

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = ServiceException.class)
	public void generateTradeData(String maxDate) throws ServiceException {
		// A null, empty or blank day is rejected with code 1 before any table is touched.
		if (maxDate == null || maxDate.trim().isEmpty()) {
			throw new ServiceException(1, "上场交易日为空！");
		}
		// A set, so duplicate config rows for one task still run that task once.
		Set<String> tasks = new HashSet<>();
		for (DataToTradeConfig config : dataToTradeConfigRepository.findAll()) {
			tasks.add(config.getConfigTask());
		}
		// Steps run in the enum's declaration order, not in the order of the config rows. A config
		// value that matches no enum constant's string value is ignored without notice.
		for (DataToTradeConfigEnum task : DataToTradeConfigEnum.values()) {
			// An empty config table selects every step. Any row at all limits the run to the steps
			// listed.
			if (tasks.isEmpty() || tasks.contains(task.getStringValue())) {
				logger.info("上场数据生成 " + maxDate + ": " + task.getStringValue());
				// Every step runs inside this method's transaction. A ServiceException rolls back
				// by the rollbackFor rule and an unchecked exception by Spring's default, so a
				// failing step also undoes the steps already done.
				generate(task, maxDate);
			}
		}
	}

	/** One upload step; tradingDay is the day the trading system opens with these rows. */
	private void generate(DataToTradeConfigEnum task, String tradingDay) {
		switch (task) {
		case SYSTEMSTATUS:
			// Cleared first, so the table ends with exactly one status row, carrying the new
			// trading day.
			syncSystemStatusRepository.deleteAll();
			SyncSystemStatus status = new SyncSystemStatus();
			status.setTradingDay(tradingDay);
			syncSystemStatusRepository.save(status);
			break;
		case USER:
			syncUserRepository.deleteAll();
			// The new user rows are in place before the user-IP delete runs.
			syncUserRepository.insertSyncUser();
			dataToTradeRepository.deleteSyncUserIP();
			break;
		case USERINVESTOR:
			syncUserInvestorRepository.deleteAll();
			// The account-group, account, adviser, manager and trade-user links are inserted into
			// the table emptied just above, so together they form its full contents. The last
			// three insert calls take FLAG_OFF.
			syncUserInvestorRepository.insertUserAccountGroup();
			syncUserInvestorRepository.insertUserAccount();
			syncUserInvestorRepository.insertAdvisor(FLAG_OFF);
			syncUserInvestorRepository.insertInvestManager(FLAG_OFF);
			syncUserInvestorRepository.insertTradeUser(FLAG_OFF);
			// 4.18 用户账户关系: advisers and managers with their accounts' users
			syncUserRelationRepository.deleteAll();
			// The relation lists are saved as returned, adviser rows first and then manager rows,
			// with nothing removed between them.
			syncUserRelationRepository.save(dataToTradeRepository.getSyncUserRelationAdvisor());
			syncUserRelationRepository.save(dataToTradeRepository.getSyncUserRelationManager());
			break;
		case INVESTOR:
			syncInvestorRepository.deleteAll();
			// Runs before the investor inserts and takes the trading day. The two inserts after it
			// take INST_NUM and FLAG_OFF, and the traders from getTrader are saved last.
			dataToTradeRepository.updateCapitalAccountRight(tradingDay);
			dataToTradeRepository.insertCASyncInvestor(INST_NUM, FLAG_OFF);
			dataToTradeRepository.insertCaManySyncInvestor(INST_NUM, FLAG_OFF);
			syncInvestorRepository.save(dataToTradeRepository.getTrader());
			break;
		case CLIENTTRADINGID:
			syncClientTradingIDRepository.deleteAll();
			// The plain trading ids go in first, then the seat ids for INST_NUM through the two
			// seat queries.
			syncClientTradingIDRepository.insertClientTradingID();
			syncClientTradingIDRepository.insertSeatID(INST_NUM);
			syncClientTradingIDRepository.insertManySeatID(INST_NUM);
			break;
		case TRADINGRIGHT:
			syncInvestorTradingRightRepository.deleteAll();
			// Copied into a new list so the default rights can be appended without changing the
			// list the repository returned.
			List<Object[]> rights = new ArrayList<>(dataToTradeRepository.getRiskTradingRight());
			rights.addAll(dataToTradeRepository.getRiskTradingRightDefault());
			for (Object[] r : rights) {
				// Each row has six columns, taken in order and turned into strings by str, so a
				// null column stays null.
				syncInvestorTradingRightRepository.save(new SyncInvestorTradingRight(str(r[0]), str(r[1]), str(r[2]),
						str(r[3]), str(r[4]), str(r[5])));
			}
			// These two inserts run after the saved rights, into the same cleared table.
			dataToTradeRepository.insertSyncInvestorTradingRight();
			dataToTradeRepository.insertInvestorExchange();
			break;
		case CLIENTFEE:
			// Fee and option-fee rows are cleared by their own delete queries rather than
			// deleteAll, each just before its merged list is saved.
			dataToTradeRepository.deleteSyncInvestorFee();
			syncClientFeeRepository.save(getClientFee());
			dataToTradeRepository.deleteSyncInvestorOptionFee();
			syncClientOptionFeeRepository.save(getClientOptionFee());
			break;
		case CLIENTMARGIN:
			dataToTradeRepository.deleteSyncInvestorMargin();
			syncClientMarginRepository.save(getClientMargin());
			break;
		case CLIENTMARGINCOMBTYPE:
			syncClientMarginCombTypeRepository.deleteAll();
			syncClientMarginCombTypeRepository.insertInvestorMarginCombType();
			break;
		case INSTRUMENTGROUP:
			syncInstrumentGroupRepository.deleteAll();
			syncInstrumentGroupRepository.insertInstrumentGroup();
			break;
		case INVESTORPOSITION:
			dataToTradeRepository.deleteSubInvestorPosition();
			// The saved positions come from the detail query for the trading day. The
			// option-position update runs only after they are stored.
			syncClientPositionRepository.save(dataToTradeRepository.getLastSubPositionDetail(tradingDay));
			syncClientPositionRepository.updateSyncClientOptionPosition();
			// the sub-accounts' leg and combination positions of the last trading day
			String lastTradeDay = sysCalendarRepository.getLastTradeDate(tradingDay);
			syncLegPositionRepository.deleteAll();
			syncLegPositionRepository.insertSubLegPosition(lastTradeDay);
			syncCombPositionLegDetailRepository.deleteAll();
			syncCombPositionLegDetailRepository.insertSubComPosition(tradingDay, lastTradeDay);
			break;
		case INVESTORACCOUNT:
			// the sub-accounts' settled capital first: the father accounts fill only the accounts still missing
			dataToTradeRepository.deleteSubInvestorAccount();
			syncInvestorAccountRepository.save(dataToTradeRepository.getInvestorAccount(tradingDay));
			syncInvestorAccountRepository.save(dataToTradeRepository.getIntegratedFatherInvestorAccount());
			break;
		case ACCOUNTRISK:
			syncAccountRiskRepository.deleteAll();
			syncAccountRiskRepository.save(dataToTradeRepository.getAccountRisk());
			break;
		case SEAT:
			syncSeatRepository.deleteAll();
			// Rows from three queries are appended in order. Nothing removes duplicates between
			// them.
			syncSeatRepository.save(dataToTradeRepository.getSeat());
			syncSeatRepository.save(seats(dataToTradeRepository.getSeatObject()));
			syncSeatRepository.save(seats(dataToTradeRepository.getSeatUserObject()));
			break;
		case PRODUCT:
			syncProductRepository.deleteAll();
			syncProductRepository.save(dataToTradeRepository.getInsideProduct());
			syncProductRepository.save(dataToTradeRepository.getOutsideProduct());
			break;
		case RISKDATA:
			// This step only deletes. It inserts nothing.
			dataToTradeRepository.deleteRiskWarn();
			dataToTradeRepository.deleteFundNetValue();
			dataToTradeRepository.deleteRiskRight();
			break;
		case DELETETBCOMMAND:
			syncTbCommandRepository.deleteAll();
			break;
		case INVESTORRLTDTL:
			syncInvestorRelationRepository.deleteAll();
			dataToTradeRepository.insertSyncInvestorRelation();
			break;
		case POSITIONANDACCOUNT:
			singleEdgeMargin();
			break;
		case DELETEOPERDATA:
			deleteOperData();
			break;
		case ACCOUNTTRADINGID:
			// No delete comes before this insert, so its rows are added to whatever the client
			// trading id table already holds.
			syncClientTradingIDRepository.insertDashiClientTradingID();
			break;
		case COPYCURRDATA:
			syncExchangeRateRepository.deleteAll();
			// Rates are read through the same repository whose table has just been cleared, then
			// saved back into it.
			syncExchangeRateRepository.save(syncExchangeRateRepository.getExchageRate());
			break;
		default:
			// remotegenerate: no query of the settlement side feeds it
			logger.info("上场任务无数据来源: " + task.getStringValue());
		}
	}

	/**
	 * t_sync_seat rows of the capital accounts' and the seat users' seats (getSeatObject, getSeatUserObject), the
	 * link type converted as CapitalAccountService.changeApiLinkType does for the seat.
	 */
	private List<SyncSeat> seats(List<Object[]> rows) {
		// Every input row needs at least 17 columns. Indices 0 to 16 map one to one onto the
		// SyncSeat fields below.
		List<SyncSeat> seats = new ArrayList<>();
		for (Object[] r : rows) {
			// A throwaway Seat carrying only exchange, link type and seat system, used solely as
			// the input to changeApiLinkType.
			Seat seat = new Seat();
			seat.setExchID(str(r[1]));
			seat.setApiLinkType(str(r[5]));
			seat.setSeatSystem(str(r[8]));
			SyncSeat s = new SyncSeat();
			s.setBrokerageFirmID(str(r[0]));
			s.setExchID(str(r[1]));
			s.setMemberID(str(r[2]));
			s.setSeatID(str(r[3]));
			s.setSeatPassword(str(r[4]));
			// The stored link type is the converted value, not the raw column 5. The raw column
			// reaches changeApiLinkType only through the Seat.
			s.setApiLinkType(capitalAccountService.changeApiLinkType(seat));
			s.setIsActive(str(r[6]));
			s.setFrontAddr(str(r[7]));
			s.setSeatSystem(str(r[8]));
			// Column 9 is read through Number, so any numeric column type becomes a long. A null
			// there throws NullPointerException.
			s.setApiID(((Number) r[9]).longValue());
			s.setAppID(str(r[10]));
			s.setCertlInfo(str(r[11]));
			s.setBranchID(str(r[12]));
			s.setBranchName(str(r[13]));
			s.setLinkManagerType(str(r[14]));
			s.setTemApilinktype(str(r[15]));
			s.setCodeType(str(r[16]));
			seats.add(s);
		}
		return seats;
	}

	/**
	 * 下发交易核心前计算单边大边保证金: in each product group of a capital account the smaller side's positions
	 * (the short side when both are equal, as DailySettleService.calProductSingleEdge takes it) hold no margin; the
	 * positions take their margin from tmp_investor_position, the accounts the sum with the available funds left
	 * as balance - margin (UploadFundService's rule).
	 */
	private void singleEdgeMargin() {
		DataToTradeRepository r = dataToTradeRepository;
		// The temporary table is emptied before it is refilled. The saved rows are kept so they
		// can be refreshed after the bulk update.
		tmpInvestorPositionRepository.deleteAll();
		Iterable<TmpInvestorPosition> tmp = tmpInvestorPositionRepository.save(r.getTmpInvestorPosition());
		for (TmpSingleEdgePosition group : r.getSingleEdgePosition()) {
			// With short margin 500 and long 300 this passes "0". With short 300 and long 500, or
			// both 400, it passes "1", so a tie takes the same branch as a smaller short side.
			String smaller = group.getShortMargin().compareTo(group.getLongMargin()) > 0 ? "0" : "1";
			// The update is keyed by client, sub-account and product group and writes the new
			// margins into the temporary rows in the database.
			r.updateSingleEdgeMargin(group.getInstClientID(), group.getSubAccountID(), group.getProductGroupID(), smaller);
		}
		Map<String, Double> margins = new LinkedHashMap<>();
		for (TmpInvestorPosition t : tmp) {
			// the bulk update is not seen by the saved rows
			em.refresh(t);
			// The key joins broker, trader, exchange, instrument, direction and hedge flag with
			// '#'. For example, "B1#T1#SHFE#cu2401#0#1". A second row with the same key overwrites
			// the first.
			margins.put(t.getBrokerageFirmID() + "#" + t.getTraderID() + "#" + t.getExchID() + "#" + t.getInstrumentID() + "#"
					+ t.getDirection() + "#" + t.getHedgeFlag(), t.getMargin());
		}
		List<SyncClientPosition> positions = new ArrayList<>();
		for (SyncClientPosition p : r.getCAInvestorPosition()) {
			// It must be built exactly like the key above, or no position will find its margin.
			Double margin = margins.get(p.getBrokerageFirmID() + "#" + p.getTraderID() + "#" + p.getExchID() + "#"
					+ p.getInstrumentID() + "#" + p.getDirection() + "#" + p.getHedgeFlag());
			// A position with no matching temporary row is dropped and never saved, so only
			// matched positions reach the table.
			if (margin != null) {
				p.setUsedMargin(margin);
				positions.add(p);
			}
		}
		syncClientPositionRepository.save(positions);
		List<SyncInvestorAccount> accounts = new ArrayList<>();
		for (SyncInvestorAccount a : r.getCAInvestorAccount()) {
			// The total margin is looked up per broker and trader. A null result leaves the
			// account out of the save.
			Double margin = r.getTotalMargin(a.getBrokerageFirmID(), a.getTraderID());
			if (margin != null) {
				a.setMargin(margin);
				// For example, a balance of 1,000,000 and a margin of 250,000 leave 750,000
				// available.
				a.setAvailable(a.getBalance() - margin);
				accounts.add(a);
			}
		}
		syncInvestorAccountRepository.save(accounts);
	}

	/** Empties the trading system's intraday tables (t_oper_*) and its position table t_s_investorposition. */
	private void deleteOperData() {
		// Runs in the caller's transaction, so if a later delete fails, the earlier deletes in
		// this list are undone with the rest of the run.
		OperClientPositionRepository o = operClientPositionRepository;
		o.deleteOperClientPosition();
		o.deleteOperDataSyncStatus();
		o.deleteOperExchange();
		o.deleteOperInstrument();
		o.deleteOperInvestorAccount();
		o.deleteOperOrder();
		o.deleteOperOrderInsertFailed();
		o.deleteOperTmdbAccomplish();
		o.deleteOperTrade();
		o.deleteOperUser();
		o.deleteOperUserSession();
		o.deleteOperMarketData();
		o.deleteOperMessageNotify();
		o.deleteOperInvestor();
		o.deleteSInvestorPosition();
		o.deleteInvestorRight();
		o.deleteInvestorRightRisk();
		o.deleteInvestorFee();
		o.deleteInvestorMargin();
		o.deleteCombPosition();
	}

	private static String str(Object o) {
		// Any non-null value becomes its toString. For example, the Integer 3 becomes "3" and the
		// BigDecimal 12.50 becomes "12.50".
		return o == null ? null : o.toString();
	}

	/** Rows of several layers, later layers replacing earlier rows of the same key. */
	@SafeVarargs
	private static <T> List<T> merge(Function<T, String> key, List<T>... layers) {
		// Insertion-ordered, and a repeated put keeps the key's first position. So a key first
		// seen in layer 1 and again in layer 3 stays where layer 1 placed it but holds layer 3's
		// row.
		Map<String, T> rows = new LinkedHashMap<>();
		for (List<T> layer : layers) {
			for (T row : layer) {
				// A null key part becomes the text "null" in the key, so rows that are null in the
				// same fields still collide.
				rows.put(key.apply(row), row);
			}
		}
		// Empty layers add nothing. With no rows at all, the result is an empty list.
		return new ArrayList<>(rows.values());
	}

	/**
	 * Fees per broker, investor ('00000000' = every investor), exchange and product/instrument: the trading system's
	 * last rows, then defaults (common, then the institution's), templates (absolute, relative, times; by product,
	 * then by instrument; capital accounts, then sub-accounts), then the accounts' own product settings.
	 */
	@Override
	public List<SyncClientFee> getClientFee() {
		DataToTradeRepository r = dataToTradeRepository;
		// The key has no hedge flag, so two rows that differ only in hedge flag collapse into the
		// later layer's row. The argument order is the priority order, lowest first.
		return merge(f -> f.getBrokerageFirmID() + "#" + f.getClientID() + "#" + f.getExchID() + "#" + f.getInstrumentID(),
				r.getSInvestorFee(), r.getDefaultProductFee(), r.getSubDefaultProductFee(), r.getTemplateProductFee(),
				r.getRelativeTemplateProductFee(), r.getInstRelativeTemplateProductFee(), r.getTimesTemplateProductFee(),
				r.getInstTimesTemplateProductFee(), r.getRelativeTemplateInstrumentProductFee(),
				r.getInstRelativeTemplateInstrumentProductFee(), r.getTimesTemplateInstrumentProductFee(),
				r.getInstTimesTemplateInstrumentProductFee(), r.getSubTemplateProductFee(),
				r.getSubRelativeTemplateProductFee(), r.getSubInstRelativeTemplateProductFee(),
				r.getSubTimesTemplateProductFee(), r.getSubInstTimesTemplateProductFee(),
				r.getSubRelativeTemplateInstrumentProductFee(), r.getSubInstRelativeTemplateInstrumentProductFee(),
				r.getSubTimesTemplateInstrumentProductFee(), r.getSubInstTimesTemplateInstrumentProductFee(),
				r.getProductFee(), r.getSubProductFee());
	}

	/** Option fees, layered as getClientFee. */
	@Override
	public List<SyncClientOptionFee> getClientOptionFee() {
		DataToTradeRepository r = dataToTradeRepository;
		return merge(f -> f.getBrokerageFirmID() + "#" + f.getClientID() + "#" + f.getExchID() + "#" + f.getInstrumentID(),
				r.getSInvestorOptionFee(), r.getDefaultOptionFee(), r.getSubDefaultOptionFee(), r.getTemplateOptionFee(),
				r.getRelativeTemplateOptionFee(), r.getInstRelativeTemplateOptionFee(), r.getTimesTemplateOptionFee(),
				r.getInstTimesTemplateOptionFee(), r.getRelativeInstrumentTemplateOptionFee(),
				r.getInstRelativeInstrumentTemplateOptionFee(), r.getTimesInstrumentTemplateOptionFee(),
				r.getInstTimesInstrumentTemplateOptionFee(), r.getTemplateSubOptionFee(),
				r.getRelativeSubTemplateOptionFee(), r.getInstRelativeSubTemplateOptionFee(),
				r.getTimesSubTemplateOptionFee(), r.getInstTimesSubTemplateOptionFee(),
				r.getRelativeSubTemplateInstrumentOptionFee(), r.getInstRelativeSubTemplateInstrumentOptionFee(),
				r.getTimesSubTemplateInstrumentOptionFee(), r.getInstTimesSubTemplateInstrumentOptionFee(),
				r.getProductOptionFee(), r.getProductSubOptionFee());
	}

	/** Margins per broker, investor, exchange, product/instrument and hedge flag, layered as getClientFee. */
	@Override
	public List<SyncClientMargin> getClientMargin() {
		DataToTradeRepository r = dataToTradeRepository;
		// Unlike the fee key, this one includes the hedge flag, so speculation and hedge rows for
		// the same instrument both survive the merge.
		return merge(m -> m.getBrokerageFirmID() + "#" + m.getClientID() + "#" + m.getExchID() + "#" + m.getInstrumentID()
				+ "#" + m.getHedgeFlag(), r.getSInvestorMargin(), r.getDefaultProductMargin(),
				r.getSubDefaultProductMargin(), r.getDefaultInstrumentMargin(), r.getSubDefaultInstrumentMargin(),
				r.getTemplateMargin(), r.getSubTemplateMargin(), r.getProductMargin(), r.getSubProductMargin(),
				r.getInstrumentMargin(), r.getSubInstrumentMargin());
	}

	/**
	 * This getter and the ones below read the sync tables as the last run left them. They compute
	 * nothing.
	 */
	@Override
	public List<SyncUser> getUser() {
		return IteratorUtils.toArrayList(syncUserRepository.findAll().iterator(), 0);
	}

	@Override
	public List<SyncUserInvestor> getUserInvestor() {
		return IteratorUtils.toArrayList(syncUserInvestorRepository.findAll().iterator(), 0);
	}

	@Override
	public List<SyncInvestor> getInvestor() {
		return IteratorUtils.toArrayList(syncInvestorRepository.findAll().iterator(), 0);
	}

	@Override
	public List<SyncClientTradingID> getClientTradingID() {
		return IteratorUtils.toArrayList(syncClientTradingIDRepository.findAll().iterator(), 0);
	}

	@Override
	public List<SyncClientMarginCombType> getClientMarginCombType() {
		return IteratorUtils.toArrayList(syncClientMarginCombTypeRepository.findAll().iterator(), 0);
	}

	@Override
	public List<SyncInstrumentGroup> getInstrumentGroup() {
		return IteratorUtils.toArrayList(syncInstrumentGroupRepository.findAll().iterator(), 0);
	}

	@Override
	public List<SyncClientPosition> getClientPosition() {
		return IteratorUtils.toArrayList(syncClientPositionRepository.findAll().iterator(), 0);
	}

	@Override
	public List<SyncInvestorAccount> getInvestorAccount() {
		return IteratorUtils.toArrayList(syncInvestorAccountRepository.findAll().iterator(), 0);
	}

	@Override
	public List<SyncSystemStatus> getSystemStatus() {
		return IteratorUtils.toArrayList(syncSystemStatusRepository.findAll().iterator(), 0);
	}

	@Override
	public void forUnitTest(String tdDate) {
		// Same run as generateTradeData, with the checked exception rewrapped as an unchecked one
		// that keeps its message and cause.
		try {
			generateTradeData(tdDate);
		} catch (ServiceException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** The trading day of the last upload (t_sync_systemstatus), "" before the first. */
	@Override
	public String getCurrDate() {
		return sysCalendarService.getCurrDate();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = ServiceException.class)
	public void anonymousGenerateTradeData(String tradingDay) throws ServiceException {
		// generateTradeData is called on this object rather than through the proxy, so this
		// method's own transaction is the one in effect.
		generateTradeData(tradingDay);
	}

	/** Uploads the trading day after the last uploaded one. */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = ServiceException.class)
	public void tradeData() throws ServiceException {
		// If the calendar returns null or a blank day, generateTradeData rejects it with code 1
		// and nothing is changed.
		generateTradeData(sysCalendarService.getNextTradeDate(getCurrDate()));
	}

	/** The uploaded trading day and the row count of each uploaded table. */
	@Override
	public Map<String, String> anonymousCheckDataToTrade() {
		// Insertion-ordered, so the entries come back in the order they are put. There are ten:
		// the first holds the trading day, the other nine hold row counts as strings.
		Map<String, String> result = new LinkedHashMap<>();
		result.put(DataToTradeConfigEnum.SYSTEMSTATUS.getStringValue(), getCurrDate());
		result.put(DataToTradeConfigEnum.USER.getStringValue(), String.valueOf(syncUserRepository.count()));
		result.put(DataToTradeConfigEnum.USERINVESTOR.getStringValue(), String.valueOf(syncUserInvestorRepository.count()));
		result.put(DataToTradeConfigEnum.INVESTOR.getStringValue(), String.valueOf(syncInvestorRepository.count()));
		result.put(DataToTradeConfigEnum.CLIENTTRADINGID.getStringValue(), String.valueOf(syncClientTradingIDRepository.count()));
		result.put(DataToTradeConfigEnum.TRADINGRIGHT.getStringValue(), String.valueOf(syncInvestorTradingRightRepository.count()));
		result.put(DataToTradeConfigEnum.CLIENTFEE.getStringValue(), String.valueOf(syncClientFeeRepository.count()));
		result.put(DataToTradeConfigEnum.CLIENTMARGIN.getStringValue(), String.valueOf(syncClientMarginRepository.count()));
		result.put(DataToTradeConfigEnum.INVESTORPOSITION.getStringValue(), String.valueOf(syncClientPositionRepository.count()));
		result.put(DataToTradeConfigEnum.INVESTORACCOUNT.getStringValue(), String.valueOf(syncInvestorAccountRepository.count()));
		return result;
	}

	/** How many unified-instrument uploads the day already has. */
	@Override
	public int checkUploadUniInstrument(String tradingDay) {
		// Counts the check records of the import type for the day. The null third argument is
		// passed through as given.
		return dataToTradeCheckRepository.findByQuery(tradingDay, DataToTradeCheckTypeEnum.CN_IMPORTUNII.getStringValue(),
				null).size();
	}

	/**
	 * Replaces the unified instrument list (t_uni_instrument) with the rows of the files, copies it to
	 * t_sync_instrument and records the upload for the current trading day. Each file is UTF-8 CSV whose first line
	 * names UniInstrument properties (exchangeId,productId,instrumentId,...); empty cells stay unset.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = ServiceException.class)
	public Map<String, String> uploadUniInstrument(List<File> files) throws ServiceException {
		List<UniInstrument> rows = new ArrayList<>();
		StringBuilder names = new StringBuilder();
		try {
			for (File file : files) {
				// File names are joined with commas, with no leading comma, for the check record
				// written at the end.
				names.append(names.length() == 0 ? "" : ",").append(file.getName());
				List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
				// A leading byte-order mark is removed so the first column name matches a
				// property. An empty file gives no header and no rows.
				String[] header = lines.isEmpty() ? new String[0] : lines.get(0).replace("\uFEFF", "").split(",");
				// Starting at min(1, size) skips the header, and for an empty file it yields
				// subList(0, 0) instead of failing.
				for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
					if (line.trim().isEmpty()) {
						continue;
					}
					// The limit of -1 keeps trailing empty cells. For example, "a,b,," splits into
					// 4 cells, so the columns stay aligned with the header.
					String[] cells = line.split(",", -1);
					UniInstrument row = new UniInstrument();
					// Cells beyond the header are ignored. A short line leaves its later
					// properties unset.
					for (int i = 0; i < header.length && i < cells.length; i++) {
						if (!cells[i].trim().isEmpty()) {
							// BeanUtils converts the text to the property's type. A failed
							// conversion throws and ends up in the catch below.
							BeanUtils.setProperty(row, header[i].trim(), cells[i].trim());
						}
					}
					rows.add(row);
				}
			}
		} catch (Exception e) {
			// Any read or conversion error becomes a ServiceException with code 1 before any
			// delete. The instrument tables are left as they were, and the exception triggers the
			// rollback rule.
			throw new ServiceException(1, "统一合约文件有误: " + e.getMessage(), e);
		}
		// The old list is replaced only after every file has parsed. The sync instrument table is
		// then cleared and refilled from the new list.
		uniInstrumentRepository.deleteUniInstrument();
		uniInstrumentRepository.save(rows);
		uniInstrumentRepository.deleteSyncInstrument();
		uniInstrumentRepository.insertFutureInstruments();
		DataToTradeCheck check = new DataToTradeCheck();
		// The record is filed under the current upload day from getCurrDate, not a day passed by
		// the caller.
		check.setSettleDate(getCurrDate());
		check.setOperateType(DataToTradeCheckTypeEnum.CN_IMPORTUNII.getStringValue());
		check.setOperateInfo(names.toString());
		dataToTradeCheckRepository.save(check);
		Map<String, String> result = new LinkedHashMap<>();
		// The count is the number of parsed rows across all files, not the number of rows copied
		// into the sync instrument table.
		result.put("count", String.valueOf(rows.size()));
		return result;
	}
}
