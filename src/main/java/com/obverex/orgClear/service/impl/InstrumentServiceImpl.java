/*
 * Maintains Instrument rows from manual edits and from exchange reference data, and forwards
 * imported rows to TbCommandService as sync commands. add and update pass the entity through
 * operInfo.setInfo with the shared session, save it, then write one operation-log entry, and
 * delete logs after removing; the condition queries pass their filters through
 * PsUtil.convertToNull and several fill tickStr from the tick. getInstrument turns instruments and
 * sub-account limit rows into Tree nodes, choosing the layout from a map flag. Each import loop
 * finds the stored row by exchange and instrument ID, then either builds and saves a new row and
 * calls addToTrade, or refreshes selected fields, saves, and calls updateToTrade only when the
 * synced status or strike price differs. The code-mapping helpers produce a product ID that
 * toProductName and checkShortPosLimit then read.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.datahub.repository.SecuritiesRepository;
import com.obverex.datahub.securities.entity.Cashauctionparams;
import com.obverex.datahub.securities.entity.Securities;
import com.obverex.orgClear.entity.account.SubCapitalAccountTradingLimit;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.InstrumentStatusEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.PositionTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.mapper.InstrumentMapper;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.SubCapitalAccountTradingLimitRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.InstrumentService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.Tree;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

/**
 * Instrument maintenance: create, update and delete with operation logging, tree nodes for
 * sub-account trading limits, and batch imports of SZSE and SSE instruments stamped with operator
 * "Timer". New or changed rows from the imports are pushed through TbCommandService.
 */
@Named("instrumentService")
public class InstrumentServiceImpl implements InstrumentService {

	/**
	 * Backs the CRUD methods, the condition queries, and the source-row and synced-row queries
	 * that the import methods read by column index.
	 */
	@Inject
	InstrumentRepository instrumentRepository;

	/**
	 * Receives the single-entry lists of field names and field contents built by addToTrade and
	 * updateToTrade, together with the command type.
	 */
	@Inject
	TbCommandService tbCommandService;

	/**
	 * add and update replace their instrument with the result of setInfo before anything else
	 * reads it.
	 */
	@Inject
	OperInfo operInfo;

	/**
	 * Read only by insertSzSecurities, which walks every row it returns.
	 */
	@Inject
	private SecuritiesRepository securitiesRepository;

	@Inject
	SyncTbCommandRepository syncTbCommandRepository;

	/**
	 * Read by addToTrade and updateToTrade to decide whether a command is built and sent at all.
	 */
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;

	/**
	 * Used only by queryAllInstrument, the one query that takes a pageable and ordering; every
	 * other query goes through instrumentRepository.
	 */
	@Inject
	InstrumentMapper instrumentMapper;

	/**
	 * Shared by add, update and getInstrument: it is passed to operInfo.setInfo, and getInstrument
	 * reads its "instClientID" attribute.
	 */
	FrameworkSession session;

	/**
	 * Writes one entry after each add, update and delete, built from getOperContent of the saved
	 * or loaded instrument.
	 */
	@Inject
	OperLogService operLogService;

	/**
	 * Supplies the limit rows that getInstrument merges into the tree for flags "1" and "2".
	 */
	@Inject
	private SubCapitalAccountTradingLimitRepository subCapitalAccountTradingLimitRepository;

	@Override
	public Instrument add(Instrument instrument) {
		// The returned object replaces the argument before the product-type defaults are applied.
		instrument = operInfo.setInfo(session, instrument);
		// A null product type skips the stock branch entirely, so no open date, currency or
		// default dates are applied.
		String productType = instrument.getProductType();
		// For stocks the open date is reset to today and the currency to CNY. A blank end trade
		// date also overwrites the delivery date, even if one was given.
		if (productType != null && productType.equals(ProductTypeEnum.CN_STOCKS.getStringValue())) {
			instrument.setOpenDate(DateUtils.currentDate());
			instrument.setCurrency("CNY");
			// 判断到期日和交割日
			if (instrument.getEndTradeDate() == null || instrument.getEndTradeDate().length() < 1) {
				instrument.setDelivDate("20991010");
				instrument.setEndTradeDate("20991002");
			}
		}
		// Runs after the stock defaults, so a stock with a blank end trade date gets 20991002
		// rather than 99991231. For other product types both dates must be non-null here, since
		// equals is called on them. "--------" on either date becomes 99991231.
		if (instrument.getEndTradeDate().equals("--------")) {
			instrument.setEndTradeDate("99991231");
		}
		if (instrument.getDelivDate().equals("--------")) {
			instrument.setDelivDate("99991231");
		}
		// Logging and tickStr both use the saved entity, so the message carries the instrument ID
		// as stored.
		Instrument tem = instrumentRepository.save(instrument);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentService.add",
				"合约设置", operLogService.getOperContent(tem),
				"合约" + "【" + tem.getInstrumentID() + "】" + "新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		// Tick must be non-null. toPlainString avoids exponent form, e.g. a tick of 1E-3 displays
		// as 0.001.
		tem.setTickStr(tem.getTick().toPlainString());

		return tem;
	}

	@Override
	public void delete(Long id) {
		// Loaded before the delete so the log can still record the removed instrument's content
		// and ID.
		Instrument tem = instrumentRepository.findOne(id);
		instrumentRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentService.delete",
				"合约设置", operLogService.getOperContent(tem),
				"合约" + "【" + tem.getInstrumentID() + "】" + "删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	}

	/**
	 * Returns the entity as loaded; unlike add, update and the condition queries, tickStr is not
	 * filled here.
	 */
	@Override
	public Instrument findOne(Long id) {
		return instrumentRepository.findOne(id);
	}

	/**
	 * Unlike add, no product-type defaults and no "--------" date conversion are applied, so the
	 * instrument is saved as stamped.
	 */
	@Override
	public Instrument update(Instrument instrument) {
		instrument = operInfo.setInfo(session, instrument);
		instrument = instrumentRepository.save(instrument);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstrumentService.update",
				"合约设置", operLogService.getOperContent(instrument),
				"合约" + "【" + instrument.getInstrumentID() + "】" + "更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		// Filled after saving so the returned object carries it; the saved tick must be non-null
		// or toPlainString throws NullPointerException.
		instrument.setTickStr(instrument.getTick().toPlainString());
		return instrument;
	}

	@Override
	public List<Instrument> findAll() {
		// All-null conditions; every returned row needs a non-null tick, since toPlainString is
		// called on each.
		List<Instrument> result = instrumentRepository.findByCondition(null, null, null, null, null, null);
		for (Instrument entity : result) {
			entity.setTickStr(entity.getTick().toPlainString());
		}

		return result;
	}

	/**
	 * Rows come back without tickStr, so callers that display the tick need to format it
	 * themselves.
	 */
	@Override
	public List<Instrument> findByProductID(String productID, String productType) {
		return instrumentRepository.findByProAndProductType(PsUtil.convertToNull(productID),
				PsUtil.convertToNull(productType));

	}

	/**
	 * Only the exchange, product and instrument IDs of the argument reach findByPK; every other
	 * field is ignored and tickStr is left unset.
	 */
	@Override
	public List<Instrument> findByInstrumentID(Instrument instrument) {

		List<Instrument> instruments = instrumentRepository.findByPK(PsUtil.convertToNull(instrument.getExchID()),
				PsUtil.convertToNull(instrument.getProductID()), PsUtil.convertToNull(instrument.getInstrumentID()));

		return instruments;
	}

	@Override
	public List<Instrument> findByCondition(Instrument instrument) {

		// The six filters follow the same order as findAll's six nulls: exchange, product, option
		// series, instrument, product type and status.
		List<Instrument> result = instrumentRepository.findByCondition(PsUtil.convertToNull(instrument.getExchID()),
				PsUtil.convertToNull(instrument.getProductID()), PsUtil.convertToNull(instrument.getOptionSeriesID()),
				PsUtil.convertToNull(instrument.getInstrumentID()), PsUtil.convertToNull(instrument.getProductType()),
				PsUtil.convertToNull(instrument.getInstrumentStatus()));
		// 更新改单位
		for (Instrument entity : result) {
			entity.setTickStr(entity.getTick().toPlainString());
		}
		return result;
	}

	/**
	 * No PsUtil.convertToNull is applied here, unlike findByProductID, so both arguments reach
	 * queryByProductIDAndExchID exactly as given.
	 */
	@Override
	public List<Instrument> findByProductIDAndExchID(String productID, String exchID) {
		return instrumentRepository.queryByProductIDAndExchID(productID, exchID);
	}

	/**
	 * A null instrument returns null. A null map, or a flag other than "0", "1" or "2", also
	 * returns null because trees is never assigned. Each node's att map carries exchID, productID
	 * and instrumentID, plus "bool" and sometimes "allBool".
	 */
	@Override
	public List<Tree> getInstrument(Instrument instrument, Map map) {
		if (null == instrument) {
			return null;
		}
		List<Tree> trees = null;
		if (null != map) {
			// The cast requires flag to be a String or null; a value of any other type throws
			// ClassCastException.
			if (StringUtils.equals((String) map.get("flag"), "0")) {
				// The two-argument findByCondition takes the product ID first and the exchange ID
				// second, the reverse of the parameter names in findByProductIDAndExchID.
				List<Instrument> is = instrumentRepository.findByCondition(instrument.getProductID(),
						instrument.getExchID());
				trees = new ArrayList<Tree>();
				if (CollectionUtils.isNotEmpty(is)) {
					for (int i = 0; i < is.size(); i++) {
						Instrument instrument2 = is.get(i);
						Tree tree = new Tree();
						Map<String, Object> idMap = new HashMap<>();
						idMap.put("exchID", instrument2.getExchID());
						idMap.put("productID", instrument2.getProductID());
						idMap.put("instrumentID", instrument2.getInstrumentID());
						// Flag "0" marks every node "1" without consulting any limit rows.
						idMap.put("bool", "1");
						// Node id is product ID followed by instrument ID, e.g. product "8" and
						// instrument "A1" give "8A1"; tree_id prefixes "INSTRUMENT" to the
						// instrument ID.
						tree.setId(instrument2.getProductID() + instrument2.getInstrumentID());
						tree.setTree_id("INSTRUMENT" + instrument2.getInstrumentID());
						tree.setName(instrument2.getInstrumentName());
						tree.setAnotherName(instrument2.getInstrumentName());
						tree.setAtt(idMap);

						trees.add(tree);
					}
				}
				return trees;
			} else if (StringUtils.equals((String) map.get("flag"), "1")) {
				trees = new ArrayList<Tree>();
				List<Instrument> is = instrumentRepository.findByCondition(instrument.getProductID(),
						instrument.getExchID());
				// The session's client ID narrows both limit queries, together with product,
				// exchange and the map's subAccountID.
				String instClientID = (String) session.getAttribute("instClientID");
				// scatsis holds entities compared against each instrument to set "bool"; objs
				// holds untyped rows that are read by column index further down.
				List<SubCapitalAccountTradingLimit> scatsis = subCapitalAccountTradingLimitRepository
						.findByProductIDAndExchID(instrument.getProductID(), instrument.getExchID(),
								((String) map.get("subAccountID")), instClientID);

				List<Object[]> objs = subCapitalAccountTradingLimitRepository.findByCondition(instrument.getProductID(),
						instrument.getExchID(), ((String) map.get("subAccountID")), instClientID);

				// bool records only whether scatsis has rows, so the inner match loop is skipped
				// when there are none.
				boolean bool = false;
				if (CollectionUtils.isNotEmpty(scatsis)) {
					bool = true;
				}
				// With no instruments, no nodes are built and the objs rows are never examined,
				// because their loop sits inside this check.
				if (CollectionUtils.isNotEmpty(is)) {

					for (int i = 0; i < is.size(); i++) {
						Instrument instrument2 = is.get(i);
						Tree tree = new Tree();
						Map<String, Object> idMap = new HashMap<>();
						idMap.put("exchID", instrument2.getExchID());
						idMap.put("productID", instrument2.getProductID());
						idMap.put("instrumentID", instrument2.getInstrumentID());

						// With limit rows present, "bool" ends as "0" if any row matches this
						// instrument on instrument and exchange ID (the loop breaks there), and
						// "1" otherwise. With no limit rows the key is never set on these nodes.
						if (bool) {
							for (SubCapitalAccountTradingLimit s : scatsis) {
								// For example, with rows B2 then A1 on the same exchange,
								// instrument A1 first gets "1" from B2, then A1 overwrites it with
								// "0" and the loop stops.
								if (StringUtils.equals(instrument2.getInstrumentID(), s.getInstrumentID())
										&& StringUtils.equals(instrument2.getExchID(), s.getExchID())) {
									// 显示限额数值
									idMap.put("bool", "0");
									break;
								} else {
									// 显示新增合约操作
									idMap.put("bool", "1");
								}
							}
						}
						tree.setId(instrument2.getProductID() + instrument2.getInstrumentID());
						tree.setTree_id("INSTRUMENT" + instrument2.getInstrumentID());
						tree.setName(instrument2.getInstrumentName());
						tree.setAnotherName(instrument2.getInstrumentName());
						tree.setAtt(idMap);

						trees.add(tree);

					}

					// Each row carries exchange, product and instrument ID in columns 2, 3 and 4;
					// instrument ID "0" marks a limit on the whole product.
					if (CollectionUtils.isNotEmpty(objs)) {
						for (Object[] s : objs) {
							// toString throws NullPointerException if any of these three columns
							// is null.
							String exchID = s[2].toString();
							String productID = s[3].toString();
							String instrumentID = s[4].toString();

							// Without per-instrument limits each row becomes its own unnamed node.
							// Otherwise only a row with instrument ID "0" acts, setting allBool on
							// the first existing node of the same exchange and product.
							if (CollectionUtils.isEmpty(scatsis)) {
								// These nodes are appended after the instrument nodes and carry no
								// name. Their id uses the same product-plus-instrument scheme, so
								// a row for an already listed instrument adds a second node with
								// the same id.
								Tree tree = new Tree();
								Map<String, Object> idMap = new HashMap<>();
								idMap.put("exchID", exchID);
								idMap.put("productID", productID);
								idMap.put("instrumentID", instrumentID);
								if (StringUtils.equals(instrumentID, "0")) {
									// 表示全类型
									idMap.put("allBool", "0");
								}
								idMap.put("bool", "1");
								tree.setId(productID + instrumentID);
								tree.setTree_id("INSTRUMENT" + instrumentID);
								tree.setAtt(idMap);
								trees.add(tree);
							} else {
								// Only the first node with a matching exchange and product is
								// marked. The test on instrumentID "0" does not change inside the
								// loop, so rows with any other ID scan the whole list and change
								// nothing.
								for (int i = 0; i < trees.size(); i++) {
									Tree t = trees.get(i);
									Map<String, Object> idMap = t.getAtt();
									if (StringUtils.equals(exchID, (String) idMap.get("exchID"))
											&& StringUtils.equals(productID, (String) idMap.get("productID"))
											&& StringUtils.equals(instrumentID, "0")) {
										idMap.put("allBool", "0");
										trees.get(i).setAtt(idMap);
										break;
									}
								}
							}
						}
					}

				}

			} else if (StringUtils.equals((String) map.get("flag"), "2")) {
				// Lists only instruments that already have limits. Rows give exchange, product,
				// instrument ID and name in columns 0 to 3, and every node gets bool "0".
				String instClientID = (String) session.getAttribute("instClientID");
				// Unlike flag "1", the limit rows arrive here as Object[] rather than entities,
				// and they replace the instrument list as the source of nodes.
				List<Object[]> scatsis = subCapitalAccountTradingLimitRepository.getByProductIDAndExchID(
						instrument.getProductID(), instrument.getExchID(), ((String) map.get("subAccountID")),
						instClientID);

				List<Object[]> objs = subCapitalAccountTradingLimitRepository.findByCondition(instrument.getProductID(),
						instrument.getExchID(), ((String) map.get("subAccountID")), instClientID);
				trees = new ArrayList<Tree>();
				if (CollectionUtils.isNotEmpty(scatsis)) {
					for (Object[] s : scatsis) {
						Tree tree = new Tree();
						Map<String, Object> idMap = new HashMap<>();
						idMap.put("exchID", s[0]);
						idMap.put("productID", s[1]);
						idMap.put("instrumentID", s[2]);
						idMap.put("bool", "0");
						// The casts require columns 1 and 2 to be Strings. The att map stores the
						// raw column objects, and the merge below casts exchID and productID back
						// to String.
						tree.setId((String) s[1] + (String) s[2]);
						tree.setTree_id("INSTRUMENT" + s[2]);
						tree.setName((String) s[3]);
						tree.setAnotherName((String) s[3]);
						tree.setAtt(idMap);

						trees.add(tree);
					}

				}

				// This is the same merge as flag "1", except that new nodes get bool "0" and the
				// loop runs even when scatsis is empty.
				if (CollectionUtils.isNotEmpty(objs)) {
					for (Object[] s : objs) {
						String exchID = s[2].toString();
						String productID = s[3].toString();
						String instrumentID = s[4].toString();

						// An empty scatsis means trees is still empty at this point, so every row
						// becomes its own unnamed node.
						if (CollectionUtils.isEmpty(scatsis)) {
							Tree tree = new Tree();
							Map<String, Object> idMap = new HashMap<>();
							idMap.put("exchID", exchID);
							idMap.put("productID", productID);
							idMap.put("instrumentID", instrumentID);
							if (StringUtils.equals(instrumentID, "0")) {
								// 表示全类型
								idMap.put("allBool", "0");
							}
							idMap.put("bool", "0");
							tree.setId(productID + instrumentID);
							tree.setTree_id("INSTRUMENT" + instrumentID);
							tree.setAtt(idMap);
							trees.add(tree);
						} else {
							for (int i = 0; i < trees.size(); i++) {
								Tree t = trees.get(i);
								Map<String, Object> idMap = t.getAtt();
								if (StringUtils.equals(exchID, (String) idMap.get("exchID"))
										&& StringUtils.equals(productID, (String) idMap.get("productID"))
										&& StringUtils.equals(instrumentID, "0")) {
									idMap.put("allBool", "0");
									trees.get(i).setAtt(idMap);
									break;
								}
							}
						}
					}
				}
			}
		}

		return trees;
	}

	/**
	 * This is the two-argument query used by getInstrument, with no filter conversion and no
	 * tickStr.
	 */
	@Override
	public List<Instrument> findAllByProductIDAndExchID(String productID, String exchID) {
		return instrumentRepository.findByCondition(productID, exchID);
	}

	/**
	 * orderType and orderWay reach the mapper unchanged, alongside the caller's pageable. A null
	 * instrument queries with all six filters null.
	 */
	@Override
	public FrameworkPage<Instrument> queryAllInstrument(Instrument instrument, FrameworkPageable frameworkPageable,
			Integer orderType, Integer orderWay) {
		List<Instrument> returnList = new ArrayList<Instrument>();

		if (instrument == null) {
			returnList = instrumentMapper.findByCondition(null, null, null, null, null, null, frameworkPageable,
					orderType, orderWay);
		} else {
			returnList = instrumentMapper.findByCondition(PsUtil.convertToNull(instrument.getExchID()),
					PsUtil.convertToNull(instrument.getProductID()),
					PsUtil.convertToNull(instrument.getOptionSeriesID()),
					PsUtil.convertToNull(instrument.getInstrumentID()),
					PsUtil.convertToNull(instrument.getProductType()),
					PsUtil.convertToNull(instrument.getInstrumentStatus()), frameworkPageable, orderType, orderWay);
		}

		if (null == returnList || returnList.size() == 0) {
			return FrameworkPage.getFrameworkPage(frameworkPageable, returnList);
		} else {
			return FrameworkPage.getFrameworkPage(frameworkPageable, returnList);
		}
	}

	/**
	 * Walks every Securities row and looks for the SZSE instrument with the same ID. A missing one
	 * is created with SZSE stock defaults and sent as an insert. An existing one has its name,
	 * dates, currency, prices and short limit refreshed, and an update is sent when needed.
	 */
	@Override
	public void insertSzSecurities() {
		Iterable<Securities> temList = securitiesRepository.findAll();
		Iterator<Securities> iterator = temList.iterator();
		while (iterator.hasNext()) {
			Securities security = iterator.next();
			Instrument result = instrumentRepository.findByExchIDAndInstrumentID(ExchEnum.CN_SZSE.getStringValue(),
					security.getSecurityID());
			// The auction-parameter rows are looked up by security ID alone, not by exchange.
			List<Object[]> tempList = instrumentRepository.findBySecurityID(security.getSecurityID());
			Cashauctionparams temCashauctionparams = new Cashauctionparams();
			// Only the first matching row is used; columns 0 to 4 are price tick, buy and sell
			// quantity upper limit, and buy and sell quantity unit. A null column becomes the text
			// "null" and throws NumberFormatException. Without a row the tick is 0, the upper
			// limits are 1000 * 10000 = 10,000,000 and the units are 100.
			if (tempList.size() > 0) {
				temCashauctionparams.setPriceTick(new BigDecimal(tempList.get(0)[0] + ""));
				temCashauctionparams.setBuyQtyUpperLimit(new BigDecimal(tempList.get(0)[1] + ""));
				temCashauctionparams.setSellQtyUpperLimit(new BigDecimal(tempList.get(0)[2] + ""));
				temCashauctionparams.setBuyQtyUnit(new BigDecimal(tempList.get(0)[3] + ""));
				temCashauctionparams.setSellQtyUnit(new BigDecimal(tempList.get(0)[4] + ""));
			} else {
				temCashauctionparams.setPriceTick(new BigDecimal(0));
				temCashauctionparams.setBuyQtyUpperLimit(new BigDecimal(1000 * 10000));
				temCashauctionparams.setSellQtyUpperLimit(new BigDecimal(1000 * 10000));
				temCashauctionparams.setBuyQtyUnit(new BigDecimal(100));
				temCashauctionparams.setSellQtyUnit(new BigDecimal(100));
			}
			if (result == null) { // 不存在，进行新增
				Instrument tem = new Instrument();
				tem.setOperateDate(DateUtils.currentDate());
				tem.setOperateTime(DateUtils.currentTime());
				tem.setOperatorID("Timer");
				tem.setExchID(ExchEnum.CN_SZSE.getStringValue());
				tem.setProductType(ProductTypeEnum.CN_STOCKS.getStringValue());
				// The security type goes through transSzProductId; for example, type "14" gives
				// product "8", which toProductName names "ETF基金".
				tem.setProductID(transSzProductId(security.getSecurityType()));
				tem.setInstrumentID(security.getSecurityID());
				tem.setInstrumentName(security.getSymbol());
				tem.setOpenDate(security.getListDate());
				String dayTrading = security.getDayTrading();
				// A missing day-trading flag is treated like "N" and gives short position limit
				// "0"; any other value gives "1".
				if (null == dayTrading || dayTrading.equals("N")) {
					tem.setShortPoslimit("0");
				} else {
					tem.setShortPoslimit("1");
				}
				tem.setProductName(toProductName(tem.getProductID()));
				// The previous close price becomes the strike price, which is also one of the two
				// fields the sync check compares.
				tem.setStrikePrice(security.getPrevClosePx());
				tem.setTick(temCashauctionparams.getPriceTick());
				tem.setDelivDate("20991010");
				// This end trade date of 20991001 differs from the 20991002 that add and
				// insertNonTradingInfo set.
				tem.setEndTradeDate("20991001");
				tem.setInstrumentStatus(InstrumentStatusEnum.CN_INSSTARTED.getStringValue());
				tem.setVolumeMultiple((long) 1);
				tem.setCurrency(security.getCurrency());
				tem.setPositionType(PositionTypeEnum.CN_COMB_POS.getStringValue());
				// The local save comes first; addToTrade only reads the instrument's fields to
				// build its command text.
				instrumentRepository.save(tem);
				addToTrade(tem);
			} else {
				// 存在，进行更新
				result.setInstrumentName(security.getSymbol());
				result.setOpenDate(security.getListDate());
				result.setCurrency(security.getCurrency());
				result.setStrikePrice(security.getPrevClosePx());
				result.setTick(temCashauctionparams.getPriceTick());
				String dayTrading = security.getDayTrading();
				if (null == dayTrading || dayTrading.equals("N")) {
					result.setShortPoslimit("0");
				} else {
					result.setShortPoslimit("1");
				}
				result.setOperateDate(DateUtils.currentDate());
				result.setOperateTime(DateUtils.currentTime());
				result.setOperatorID("Timer");
				instrumentRepository.save(result);
				// The rows are matched by exchange and instrument ID. Column 0 must hold the
				// synced status and column 1 the synced strike price, and a null in either throws
				// NullPointerException at equals.
				List<Object[]> syncInsLists = instrumentRepository.findSyncInstrunmentByContents(result.getExchID(),
						result.getInstrumentID());
				if (syncInsLists.size() > 0) {
					// Only instrument status and strike price are compared with the synced row, so
					// a change to name, tick or open date alone is saved locally but not pushed.
					// If the synced price is a BigDecimal, equals also compares scale, so 10.5
					// against 10.50 counts as a change. With no synced row nothing is pushed.
					if (!(syncInsLists.get(0)[0].equals(result.getInstrumentStatus())
							&& syncInsLists.get(0)[1].equals(result.getStrikePrice()))) {
						updateToTrade(result);
					}
				}
			}
		}
		// Runs once, after every security has been saved.
		instrumentRepository.updaSzInstrument();
	}

	/**
	 * Null, "1" and any unlisted code map to product "0". Several codes share a product: "9",
	 * "10", "11" and "34" all give "4", while "16" and "26" give "99", which toProductName
	 * names with its default.
	 */
	private String transSzProductId(String subStockSort) {
		// For example, type "25" gives "6", named "封闭基金", and type "3" gives "26", named "创业板".
		String product = "0";
		if (subStockSort != null && !subStockSort.equals("1")) {
			if (subStockSort.equals("3")) {
				product = "26";
			} else if (subStockSort.equals("5")) {
				product = "1";
			} else if (subStockSort.equals("6")) {
				product = "2";
			} else if (subStockSort.equals("7")) {
				product = "3";
			} else if (subStockSort.equals("8")) {
				product = "5";
			} else if (subStockSort.equals("9")) {
				product = "4";
			} else if (subStockSort.equals("10")) {
				product = "4";
			} else if (subStockSort.equals("11")) {
				product = "4";
			} else if (subStockSort.equals("12")) {
				product = "9";
			} else if (subStockSort.equals("13")) {
				product = "16";
			} else if (subStockSort.equals("14")) {
				product = "8";
			} else if (subStockSort.equals("15")) {
				product = "11";
			} else if (subStockSort.equals("16")) {
				product = "99";
			} else if (subStockSort.equals("17")) {
				product = "8";
			} else if (subStockSort.equals("18")) {
				product = "24";
			} else if (subStockSort.equals("19")) {
				product = "25";
			} else if (subStockSort.equals("20")) {
				product = "23";
			} else if (subStockSort.equals("23")) {
				product = "7";
			} else if (subStockSort.equals("24")) {
				product = "7";
			} else if (subStockSort.equals("25")) {
				product = "6";
			} else if (subStockSort.equals("26")) {
				product = "99";
			} else if (subStockSort.equals("28")) {
				product = "12";
			} else if (subStockSort.equals("29")) {
				product = "18";
			} else if (subStockSort.equals("30")) {
				product = "18";
			} else if (subStockSort.equals("33")) {
				product = "13";
			} else if (subStockSort.equals("34")) {
				product = "4";
			} else if (subStockSort.equals("35")) {
				product = "3";
			}
		}
		return product;
	}

	/**
	 * Reads SSE product rows by column: 0 instrument ID, 1 name, 3 currency, 4 strike price, 5
	 * open date, 7 tick, and 9 the type code for transShProductId. Unlike the SZSE import, the
	 * short limit comes from checkShortPosLimit on the product ID and the status is the literal
	 * "1".
	 */
	@Override
	public void insertShSecurities() {
		List<Object[]> tempObjectList = instrumentRepository.findAllProductINfo();
		for (Object[] objects : tempObjectList) {
			Instrument result = instrumentRepository.findByExchIDAndInstrumentID(ExchEnum.CN_SSE.getStringValue(),
					objects[0].toString());
			if (result == null) {
				Instrument tem = new Instrument();
				tem.setOperateDate(DateUtils.currentDate());
				tem.setOperateTime(DateUtils.currentTime());
				tem.setOperatorID("Timer");
				tem.setExchID(ExchEnum.CN_SSE.getStringValue());
				tem.setProductType(ProductTypeEnum.CN_STOCKS.getStringValue());
				// For example, code "CBF" gives product "2", short limit "1" and name "企债".
				String productId = transShProductId(objects[9].toString());
				tem.setProductID(productId);
				String shortPosLimit = checkShortPosLimit(productId);
				String producName = toProductName(productId);
				tem.setProductName(producName);
				tem.setShortPoslimit(shortPosLimit);
				tem.setInstrumentID(objects[0].toString());
				tem.setInstrumentName(objects[1].toString());
				tem.setCurrency(objects[3].toString());
				// A null column throws NullPointerException at toString, and non-numeric text
				// throws NumberFormatException, which ends the whole import loop.
				tem.setStrikePrice(new BigDecimal(objects[4].toString()));
				tem.setOpenDate(objects[5].toString());
				tem.setTick(new BigDecimal(objects[7].toString()));
				tem.setDelivDate("20991010");
				tem.setEndTradeDate("20991001");
				tem.setInstrumentStatus("1");
				tem.setVolumeMultiple((long) 1);
				tem.setPositionType(PositionTypeEnum.CN_COMB_POS.getStringValue());
				instrumentRepository.save(tem);
				addToTrade(tem);
			} else {
				// Product ID, product name and short limit are not recomputed here, even if the
				// type code in column 9 has changed.
				result.setInstrumentName(objects[1].toString());
				result.setCurrency(objects[3].toString());
				result.setStrikePrice(new BigDecimal(objects[4].toString()));
				result.setOpenDate(objects[5].toString());
				result.setTick(new BigDecimal(objects[7].toString()));
				result.setOperateDate(DateUtils.currentDate());
				result.setOperateTime(DateUtils.currentTime());
				result.setOperatorID("Timer");
				instrumentRepository.save(result);

				List<Object[]> syncInsLists = instrumentRepository.findSyncInstrunmentByContents(result.getExchID(),
						result.getInstrumentID());
				if (syncInsLists.size() > 0) {
					// This is the same two-column comparison as the SZSE import: status in column
					// 0, strike price in column 1.
					if (!(syncInsLists.get(0)[0].equals(result.getInstrumentStatus())
							&& syncInsLists.get(0)[1].equals(result.getStrikePrice()))) {
						updateToTrade(result);
					}
				}
			}
		}
		// Runs once after the loop, matching the updaSzInstrument call in the SZSE import.
		instrumentRepository.updaShInstrument();
	}

	/**
	 * Null, "ASH" and unlisted codes give "0". "BRP", "CRP" and "ORP" all give "9", and "DST" and
	 * "DVP" both give "10".
	 */
	private String transShProductId(String subStockSort) {
		// For example, "QRP" gives "14", named "报价回购", while "OEF" gives "99", which gets the
		// default name "股票".
		String product = "0";
		if (subStockSort != null && !subStockSort.equals("ASH")) {
			if (subStockSort.equals("BRP")) {
				product = "9";
			} else if (subStockSort.equals("BSH")) {
				product = "27";
			} else if (subStockSort.equals("CBF")) {
				product = "2";
			} else if (subStockSort.equals("CCF")) {
				product = "5";
			} else if (subStockSort.equals("CEF")) {
				product = "6";
			} else if (subStockSort.equals("CPF")) {
				product = "3";
			} else if (subStockSort.equals("CRP")) {
				product = "9";
			} else if (subStockSort.equals("DST")) {
				product = "10";
			} else if (subStockSort.equals("DVP")) {
				product = "10";
			} else if (subStockSort.equals("EBS")) {
				product = "8";
			} else if (subStockSort.equals("GBF")) {
				product = "1";
			} else if (subStockSort.equals("OBD")) {
				product = "21";
			} else if (subStockSort.equals("LOF")) {
				product = "7";
			} else if (subStockSort.equals("OEF")) {
				product = "99";
			} else if (subStockSort.equals("ORP")) {
				product = "9";
			} else if (subStockSort.equals("PPS")) {
				product = "13";
			} else if (subStockSort.equals("QRP")) {
				product = "14";
			} else if (subStockSort.equals("WIT")) {
				product = "15";
			}
		}
		return product;
	}

	/**
	 * Products 1 to 5, 11, 12, 17, 18 and 23 to 25 get "1"; null and every other ID give "0".
	 */
	private String checkShortPosLimit(String productId) {
		String shortPosLimit = "0";
		// A null ID returns "0" before any equals call is made on it.
		if (null == productId) {
			return shortPosLimit;
		} else if (productId.equals("1")) {
			shortPosLimit = "1";
		} else if (productId.equals("2")) {
			shortPosLimit = "1";
		} else if (productId.equals("3")) {
			shortPosLimit = "1";
		} else if (productId.equals("4")) {
			shortPosLimit = "1";
		} else if (productId.equals("5")) {
			shortPosLimit = "1";
		} else if (productId.equals("11")) {
			shortPosLimit = "1";
		} else if (productId.equals("12")) {
			shortPosLimit = "1";
		} else if (productId.equals("17")) {
			shortPosLimit = "1";
		} else if (productId.equals("18")) {
			shortPosLimit = "1";
		} else if (productId.equals("23")) {
			shortPosLimit = "1";
		} else if (productId.equals("24")) {
			shortPosLimit = "1";
		} else if (productId.equals("25")) {
			shortPosLimit = "1";
		}
		return shortPosLimit;
	}

	/**
	 * A switch on a null String throws NullPointerException, so callers must pass a non-null ID;
	 * the trans methods never return null. IDs without a case, such as "99", fall to the default
	 * name.
	 */
	private String toProductName(String productId) {
		// The switch always overwrites this value, and its default branch assigns the same name.
		String prductName = "股票";

		switch (productId) {
		case "0":
			prductName = "股票";
			break;
		case "1":
			prductName = "国债";
			break;
		case "2":
			prductName = "企债";
			break;
		case "3":
			prductName = "公司债";
			break;
		case "4":
			prductName = "私募债";
			break;
		case "5":
			prductName = "可转债";
			break;
		case "6":
			prductName = "封闭基金";
			break;
		case "7":
			prductName = "LOF基金";
			break;
		case "8":
			prductName = "ETF基金";
			break;
		case "9":
			prductName = "回购";
			break;
		case "10":
			prductName = "债分销";
			break;
		case "11":
			prductName = "跨市场资金";
			break;
		case "12":
			prductName = "权证";
			break;
		case "13":
			prductName = "优先股";
			break;
		case "14":
			prductName = "报价回购";
			break;
		case "15":
			prductName = "国债预发行";
			break;
		case "16":
			prductName = "资产证券化";
			break;
		case "17":
			prductName = "期货";
			break;
		case "18":
			prductName = "期权";
			break;
		case "19":
			prductName = "出入库";
			break;
		case "20":
			prductName = "指定交易";
			break;
		case "21":
			prductName = "标准券";
			break;
		case "22":
			prductName = "新股申购";
			break;
		case "23":
			prductName = "货币ETF";
			break;
		case "24":
			prductName = "债券ETF";
			break;
		case "25":
			prductName = "黄金ETF";
			break;
		case "26":
			prductName = "创业板";
			break;
		case "27":
			prductName = "B股";
			break;
		default:
			prductName = "股票";
			break;
		}
		return prductName;
	}

	/**
	 * Sends nothing unless at least one SyncSystemStatus row exists; only its existence is
	 * checked.
	 */
	private void addToTrade(Instrument tem) {
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN); // 设置日期格式
		if (iterator.hasNext()) {
			SyncSystemStatus syncSystemStatus = iterator.next();
			String productID = tem.getProductID();
			String underlyingInstrID = "0";
			// Product "9" rows carry an exchange-specific underlying code; every other product
			// sends "0".
			if (productID.equals("9")) {
				if (tem.getExchID().equals(ExchEnum.CN_SSE.getStringValue())) { // 上交所
					underlyingInstrID = "888880";
				} else {
					underlyingInstrID = "131990";
				}
			}

			// This method sends "DbInsInstrument"; updateToTrade sends "DbUpdInstrument" with the
			// same names and values.
			syncTbCommand.setCommandType("DbInsInstrument");
			syncTbCommand.setFieldName(
					"ExchangeID,ProductID,ProductName,InstrumentID,InstrumentName,DeliveryYear,DeliveryMonth,MaxLimitOrderVolume,MinLimitOrderVolume,MaxMarketOrderVolume,"
							+ "MinMarketOrderVolume,VolumeMultiple,PriceTick,Currency,LongPosLimit,ShortPosLimit,LowerLimitPrice,UpperLimitPrice,PreSettlementPrice,InstrumentStatus,"
							+ "CreateDate,OpenDate,ExpireDate,StartDelivDate,EndDelivDate,BasisPrice,IsTrading,UnderlyingInstrID,UnderlyingMultiple,PositionType,StrikePrice,"
							+ "OptionsType,ExchangeRate,ProductClass,OptionsMode,ProductGroupID,LegQty,MarginCombType,DbmtTopicID,DbmtSequenceID");
			// Values are positional and must line up one-to-one with the 40 names above; a comma
			// inside any value, such as an instrument name, shifts every later field. The fixed
			// values set delivery year 2099 and month 1, limit order volume 1 to 10000, market
			// order volume 1 to 10000, long position limit 0 and price band 0 to 10000000. They
			// also set position type 2, product class 7 and strike price 0. The instrument's
			// strike price is sent as PreSettlementPrice, and its delivery date fills ExpireDate,
			// StartDelivDate and EndDelivDate alike.
			syncTbCommand.setFieldContent(
					new StringBuilder().append(tem.getExchID()).append(",").append(tem.getProductID()).append(",")
							.append(tem.getProductName()).append(",").append(tem.getInstrumentID()).append(",")
							.append(tem.getInstrumentName()).append(",").append("2099,1,10000,1,10000,").append("1,")
							.append(tem.getVolumeMultiple()).append(",").append(tem.getTick()).append(",")
							.append(tem.getCurrency()).append(",0,").append(tem.getShortPoslimit()).append(",0,")
							.append("10000000,").append(tem.getStrikePrice()).append(",")
							.append(tem.getInstrumentStatus()).append(",").append(DateUtils.currentDate()).append(",")
							.append(tem.getOpenDate()).append(",").append(tem.getDelivDate()).append(",")
							.append(tem.getDelivDate()).append(",").append(tem.getDelivDate()).append(",")
							.append("0,1,").append(underlyingInstrID).append(",0,2,").append("0,0,1,7,0,")
							.append("1,0,0,,").toString());
			// The command is wrapped as a one-element list holding one map, keyed by the Constants
			// field-name and field-content keys, and passed on with the command type.
			List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
			Map<String, String> tmpMap = new HashMap<String, String>();
			tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
			tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
			tmp.add(tmpMap);
			tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
		}
	}

	/**
	 * Called only from the import update branches after the status-or-price check fails. It
	 * resends every field, not just the ones that changed.
	 */
	private void updateToTrade(Instrument tem) {
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN); // 设置日期格式
		if (iterator.hasNext()) {
			SyncSystemStatus syncSystemStatus = iterator.next();
			String productID = tem.getProductID();
			String underlyingInstrID = "0";
			if (productID.equals("9")) {
				if (tem.getExchID().equals(ExchEnum.CN_SSE.getStringValue())) { // 上交所
					underlyingInstrID = "888880";
				} else {
					underlyingInstrID = "131990";
				}
			}
			syncTbCommand.setCommandType("DbUpdInstrument");
			syncTbCommand.setFieldName(
					"ExchangeID,ProductID,ProductName,InstrumentID,InstrumentName,DeliveryYear,DeliveryMonth,MaxLimitOrderVolume,MinLimitOrderVolume,MaxMarketOrderVolume,"
							+ "MinMarketOrderVolume,VolumeMultiple,PriceTick,Currency,LongPosLimit,ShortPosLimit,LowerLimitPrice,UpperLimitPrice,PreSettlementPrice,InstrumentStatus,"
							+ "CreateDate,OpenDate,ExpireDate,StartDelivDate,EndDelivDate,BasisPrice,IsTrading,UnderlyingInstrID,UnderlyingMultiple,PositionType,StrikePrice,"
							+ "OptionsType,ExchangeRate,ProductClass,OptionsMode,ProductGroupID,LegQty,MarginCombType,DbmtTopicID,DbmtSequenceID");
			// Same positional layout as addToTrade, differing only in the command type; a change
			// to the field list or values has to be made in both builders.
			syncTbCommand.setFieldContent(
					new StringBuilder().append(tem.getExchID()).append(",").append(tem.getProductID()).append(",")
							.append(tem.getProductName()).append(",").append(tem.getInstrumentID()).append(",")
							.append(tem.getInstrumentName()).append(",").append("2099,1,10000,1,10000,").append("1,")
							.append(tem.getVolumeMultiple()).append(",").append(tem.getTick()).append(",")
							.append(tem.getCurrency()).append(",0,").append(tem.getShortPoslimit()).append(",0,")
							.append("10000000,").append(tem.getStrikePrice()).append(",")
							.append(tem.getInstrumentStatus()).append(",").append(DateUtils.currentDate()).append(",")
							.append(tem.getOpenDate()).append(",").append(tem.getDelivDate()).append(",")
							.append(tem.getDelivDate()).append(",").append(tem.getDelivDate()).append(",")
							.append("0,1,").append(underlyingInstrID).append(",0,2,").append("0,0,1,7,0,")
							.append("1,0,0,,").toString());
			List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
			Map<String, String> tmpMap = new HashMap<String, String>();
			tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
			tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
			tmp.add(tmpMap);
			tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
		}
	}

	/**
	 * Reads SZSE issue-parameter rows: 0 instrument ID, 1 name, 2 strike price, 3 open date, 4 end
	 * trade date. Unlike the two securities imports, no repository-wide update runs after the
	 * loop.
	 */
	@Override
	public void insertIssueparams() {
		List<Object[]> tempObjectList = instrumentRepository.findAllIssueparams();
		for (Object[] objects : tempObjectList) {
			Instrument result = instrumentRepository.findByExchIDAndInstrumentID(ExchEnum.CN_SZSE.getStringValue(),
					objects[0].toString());
			if (result == null) {
				Instrument tem = new Instrument();
				tem.setOperateDate(DateUtils.currentDate());
				tem.setOperateTime(DateUtils.currentTime());
				tem.setOperatorID("Timer");
				tem.setExchID(ExchEnum.CN_SZSE.getStringValue());
				tem.setProductType(ProductTypeEnum.CN_STOCKS.getStringValue());
				// Product "22" and its name are set directly, matching the "22" case in
				// toProductName, rather than being derived from a type code.
				tem.setProductID("22");
				tem.setProductName("新股申购");
				tem.setShortPoslimit("0");
				tem.setInstrumentID(objects[0].toString());
				tem.setInstrumentName(objects[1].toString());
				tem.setCurrency("CNY");
				tem.setStrikePrice(new BigDecimal(objects[2].toString()));
				tem.setOpenDate(objects[3].toString());
				tem.setTick(new BigDecimal(0));
				tem.setDelivDate("20991010");
				// The end trade date comes from column 4 rather than a fixed far-future value; the
				// delivery date stays 20991010.
				tem.setEndTradeDate(objects[4].toString());
				tem.setInstrumentStatus("1");
				tem.setVolumeMultiple((long) 1);
				tem.setPositionType(PositionTypeEnum.CN_COMB_POS.getStringValue());
				instrumentRepository.save(tem);
				addToTrade(tem);
			} else {
				// Currency, tick, product and short limit are not refreshed here. The end trade
				// date is refreshed, though it plays no part in the sync check.
				result.setInstrumentName(objects[1].toString());
				result.setStrikePrice(new BigDecimal(objects[2].toString()));
				result.setOpenDate(objects[3].toString());
				result.setEndTradeDate(objects[4].toString());
				result.setOperateDate(DateUtils.currentDate());
				result.setOperateTime(DateUtils.currentTime());
				result.setOperatorID("Timer");
				instrumentRepository.save(result);
				List<Object[]> syncInsLists = instrumentRepository.findSyncInstrunmentByContents(result.getExchID(),
						result.getInstrumentID());
				if (syncInsLists.size() > 0) {
					if (!(syncInsLists.get(0)[0].equals(result.getInstrumentStatus())
							&& syncInsLists.get(0)[1].equals(result.getStrikePrice()))) {
						updateToTrade(result);
					}
				}
			}
		}
	}

	/**
	 * Reads SSE non-trading rows: 0 instrument ID, 1 name, 2 strike price, 3 open date, and 5 the
	 * operation type for transNoTradProductId. New rows get currency CNY, tick 0 and status "1".
	 */
	@Override
	public void insertNonTradingInfo() {
		List<Object[]> tempObjectList = instrumentRepository.findAllNonTradingInfos();
		for (Object[] objects : tempObjectList) {
			Instrument result = instrumentRepository.findByExchIDAndInstrumentID(ExchEnum.CN_SSE.getStringValue(),
					objects[0].toString());
			if (result == null) {
				Instrument tem = new Instrument();
				tem.setOperateDate(DateUtils.currentDate());
				tem.setOperateTime(DateUtils.currentTime());
				tem.setOperatorID("Timer");
				tem.setExchID(ExchEnum.CN_SSE.getStringValue());
				tem.setProductType(ProductTypeEnum.CN_STOCKS.getStringValue());
				// For example, type "IN" gives "22", named "新股申购", and "BD" gives "19", named
				// "出入库".
				tem.setProductID(transNoTradProductId(objects[5].toString()));
				tem.setProductName(toProductName(tem.getProductID()));
				tem.setInstrumentID(objects[0].toString());
				tem.setInstrumentName(objects[1].toString());
				tem.setCurrency("CNY");
				// The short limit is fixed at "0" whatever the product, unlike insertShSecurities,
				// which derives it from the product ID.
				tem.setShortPoslimit("0");
				tem.setStrikePrice(new BigDecimal(objects[2].toString()));
				tem.setOpenDate(objects[3].toString());
				tem.setTick(new BigDecimal(0));
				tem.setDelivDate("20991010");
				tem.setEndTradeDate("20991002");
				tem.setInstrumentStatus("1");
				tem.setVolumeMultiple((long) 1);
				tem.setPositionType(PositionTypeEnum.CN_COMB_POS.getStringValue());
				instrumentRepository.save(tem);
				addToTrade(tem);
			} else {
				// Product ID and name are not recomputed here if the operation type in column 5
				// has changed.
				result.setInstrumentName(objects[1].toString());
				result.setStrikePrice(new BigDecimal(objects[2].toString()));
				result.setOpenDate(objects[3].toString());
				result.setOperateDate(DateUtils.currentDate());
				result.setOperateTime(DateUtils.currentTime());
				result.setOperatorID("Timer");
				instrumentRepository.save(result);
				List<Object[]> syncInsLists = instrumentRepository.findSyncInstrunmentByContents(result.getExchID(),
						result.getInstrumentID());
				if (syncInsLists.size() > 0) {
					if (!(syncInsLists.get(0)[0].equals(result.getInstrumentStatus())
							&& syncInsLists.get(0)[1].equals(result.getStrikePrice()))) {
						updateToTrade(result);
					}
				}
			}
		}
	}

	/**
	 * Null and unlisted types give "0". "CV" and "OC" give "99", which toProductName names
	 * with its default; "DC" and "DT" both give "20", and "EC" and "EZ" both give "8".
	 */
	private String transNoTradProductId(String operationType) {
		// For example, "OS" gives "27", named "B股", and "CR" gives "5", named "可转债".
		String product = "0";
		if (operationType != null) {
			if (operationType.equals("BD")) {
				product = "19";
			} else if (operationType.equals("CR")) {
				product = "5";
			} else if (operationType.equals("CV")) {
				product = "99";
			} else if (operationType.equals("DC")) {
				product = "20";
			} else if (operationType.equals("DT")) {
				product = "20";
			} else if (operationType.equals("EC")) {
				product = "8";
			} else if (operationType.equals("EZ")) {
				product = "8";
			} else if (operationType.equals("IN")) {
				product = "22";
			} else if (operationType.equals("OC")) {
				product = "99";
			} else if (operationType.equals("OS")) {
				product = "27";
			}
		}
		return product;
	}

}
