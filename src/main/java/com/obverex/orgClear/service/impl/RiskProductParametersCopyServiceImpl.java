/*
 * Copies risk-control parameter sets from one broker/fund pair to another, and serves the category
 * tree that decides which sets are copied. getPointList and getAllPoint read RiskIndexTplDict rows
 * through the copy repository. getPointList pairs each selectable node with up to two ancestor ids
 * and two levels of descendant ids. copyParameters parses the source and target "broker&fund"
 * strings and handles each requested dictionary id in turn: it deletes the target's rows for that
 * category, loads the source's rows, clears their ids, rebinds them to the target and saves them.
 * Parent-child tables are saved parents first, and maps from old to new parent ids re-point the
 * children; copyFundProductIdx shares this step for the template-code categories.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOrderControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;
import com.obverex.orgClear.enums.RiskIndexTplDictEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.IndexCalculationFormulaRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.RiskDirectionControlRepository;
import com.obverex.orgClear.repository.RiskExchangeOrderControlRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxDtlRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.RiskProductParametersCopyRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.UnitNetvalueStopRepository;
import com.obverex.orgClear.service.FutureVarietiesRestrictionService;
import com.obverex.orgClear.service.RiskProductParametersCopyService;
import com.obverex.orgClear.service.StockTradingVarietiesRestrictionService;
import com.obverex.orgClear.tmp.TmpRiskProductParametersCopy;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 风控参数复制
 */
@Named("riskProductParametersCopyService")
public class RiskProductParametersCopyServiceImpl implements RiskProductParametersCopyService {

	/**
	 * Custom queries behind the tree reads and behind every category's delete-target and
	 * find-source calls; the typed repositories below are used only to save the rebuilt rows,
	 * apart from the FundProduct lookup.
	 */
	@Inject
	private RiskProductParametersCopyRepository riskProductParametersCopyRepository;

	@Inject
	private RiskExchangeOrderControlRepository riskExchangeOrderControlRepository;
	
	@Inject
	private RiskFutureVolumeControlRepository riskFutureVolumeControlRepository;
	
	@Inject
	private RiskDirectionControlRepository riskDirectionControlRepository;
	
	@Inject
	private StockTradingVarietiesRestrictionIndexRepository stockTradingVarietiesRestrictionIndexRepository;
	
	@Inject
	private StockTradingVarietiesRestrictionDetailRepository stockTradingVarietiesRestrictionDetailRepository;

	@Inject
	private FutureVarietiesRestrictionIndexRepository futureVarietiesRestrictionIndexRepository;
	
	@Inject
	private FutureVarietiesRestrictionDetailRepository futureVarietiesRestrictionDetailRepository;
	
	@Inject
	private RiskFundProductIdxRepository riskFundProductIdxRepository;
	
	@Inject 
	private RiskFundProductIdxDtlRepository riskFundProductIdxDtlRepository;
	
	@Inject
	private RiskIndexSetRepository riskIndexSetRepository;
	
	@Inject
	private IndexCalculationFormulaRepository indexCalculationFormulaRepository;
	
	@Inject
	private IndicatorThresholdRepository indicatorThresholdRepository;
	
	@Inject
	private UnitNetvalueStopRepository unitNetvalueStopRepository;
	
	@Inject
	private FutureVarietiesRestrictionService futureVarietiesRestrictionService;
	
	@Inject
	private StockTradingVarietiesRestrictionService stockTradingVarietiesRestrictionService;
	
	@Inject
	private FundProductRepository fundProductRepository;
	
	/**
	 * Receives exceptions swallowed by the tree helpers and by the trading-right refresh calls, so
	 * those failures do not stop the caller.
	 */
	private final Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * Builds one entry per row of getProductPointData, with the node id plus its ancestor and
	 * descendant ids. Each node triggers two more full reads of getAllPointData, one in each
	 * helper, so the work grows with node count times tree size.
	 */
	@Override
	public List<TmpRiskProductParametersCopy> getPointList() {
		List<TmpRiskProductParametersCopy> backList = new ArrayList<>();
		List<RiskIndexTplDict> findBackList = riskProductParametersCopyRepository.getProductPointData();
		// A null query result yields an empty list instead of failing in the loop.
		if (findBackList == null) { return backList; }
		for (RiskIndexTplDict obj : findBackList) {
			// Ids are passed through PsUtil.formatNulltoBlank here, as in every id comparison in
			// this class, so both sides of each equals check have the same form.
			String point = PsUtil.formatNulltoBlank(obj.getIdxDictId());//节点值
			List<String> fatherPointList = this.getFatherPoint(point);//父节点
			List<String> childPointList = this.getChildPoint(point);//子节点
			TmpRiskProductParametersCopy tmp = new TmpRiskProductParametersCopy();
			tmp.setPoint(point);
			tmp.setChildPointList(childPointList);
			tmp.setFatherPointList(fatherPointList);
			backList.add(tmp);
		}
		return backList;
	}
	
	/**
	 * 查询父节点及父节点的父节点
	 * @param point
	 * @return
	 */
	private List<String> getFatherPoint(String point) {
		// Walks up at most two levels. The first pass finds the row whose id equals point and
		// takes its parent id; the second pass does the same for that parent. Example: with rows
		// C→B and B→A, point C gives [B, A], and point B gives [A] when A's parent id is blank.
		// Because of the breaks, only the first matching row counts at each level.
		List<String> backList = new ArrayList<>();// 返回List
		try {
			point = PsUtil.formatNulltoBlank(point);
			String fatherPoint = "";
			List<RiskIndexTplDict> findBackList = riskProductParametersCopyRepository.getAllPointData();
			// With no tree data there are no ancestors, so an empty list is returned.
			if (findBackList == null) { return backList; }
			for (RiskIndexTplDict obj : findBackList) {
				// A row with a blank parent id is not a match, so a root node leaves fatherPoint
				// blank.
				if (PsUtil.formatNulltoBlank(obj.getIdxDictId()).equals(point) && !PsUtil.formatNulltoBlank(obj.getIdxDictpId()).equals("")) {
					fatherPoint = PsUtil.formatNulltoBlank(obj.getIdxDictpId());
					backList.add(PsUtil.formatNulltoBlank(obj.getIdxDictpId()));
					break;
				}
			}
			// The grandparent pass runs only when a parent was found in the first pass.
			if (!fatherPoint.equals("")) {
				for (RiskIndexTplDict obj : findBackList)
					if (PsUtil.formatNulltoBlank(obj.getIdxDictId()).equals(fatherPoint) && !PsUtil.formatNulltoBlank(obj.getIdxDictpId()).equals("")) {
						backList.add(PsUtil.formatNulltoBlank(obj.getIdxDictpId()));
						break;
					}
			}
		} catch (Exception e) {
			// Any exception is logged and whatever was collected so far is returned, so a caller
			// can receive a partial list without being told.
			logger.error(e);
		}
		return backList;
	}
	
	/**
	 * 查询子节点及子节点的子节点（两层）
	 * @param point
	 * @return
	 */
	private List<String> getChildPoint(String point) {
		// Collects direct children, which are the rows whose parent id equals point, and then the
		// children of those. Example: with rows B→A, C→A and D→B, point A gives [B, C] from the
		// first pass, and the second pass adds D, giving [B, C, D]. Deeper levels are not reached,
		// and duplicate rows produce duplicate ids.
		List<String> backList = new ArrayList<>();// 返回List
		try {
			point = PsUtil.formatNulltoBlank(point);
			// Holds only the first-level ids, so the second loop iterates a list that it does not
			// append to; iterating backList while adding to it would throw
			// ConcurrentModificationException.
			List<String> childPointList = new ArrayList<>();
			List<RiskIndexTplDict> findBackList = riskProductParametersCopyRepository.getAllPointData();
			if (findBackList == null) { return backList; }
			for (RiskIndexTplDict obj : findBackList) {
				if (PsUtil.formatNulltoBlank(obj.getIdxDictpId()).equals(point) && !PsUtil.formatNulltoBlank(obj.getIdxDictId()).equals("")) {
					childPointList.add(PsUtil.formatNulltoBlank(obj.getIdxDictId()));
					backList.add(PsUtil.formatNulltoBlank(obj.getIdxDictId()));
				}
			}
			for (String node : childPointList) {
				for (RiskIndexTplDict obj : findBackList)
					if (PsUtil.formatNulltoBlank(obj.getIdxDictpId()).equals(node) && !PsUtil.formatNulltoBlank(obj.getIdxDictId()).equals("")) {
						backList.add(PsUtil.formatNulltoBlank(obj.getIdxDictId()));
					}
			}
		} catch (Exception e) {
			// As in getFatherPoint, an exception is logged and the partial list is returned.
			logger.error(e);
		}
		return backList;
	}

	/**
	 * Returns the repository's own list when it is non-null, otherwise a new empty list, so
	 * callers never receive null.
	 */
	@Override
	public List<RiskIndexTplDict> getAllPoint() {
		List<RiskIndexTplDict> backList = new ArrayList<>();
		List<RiskIndexTplDict> findBackList = riskProductParametersCopyRepository.getAllPointData();
		if (findBackList != null) {
			backList = findBackList;	
		}
		return backList;
	}
	
	/**
	 * Both product strings must contain "&" with the broker before it and the fund after it.
	 * Example: "B01&F9" gives broker "B01" and fund "F9". A string with no "&", including a blank
	 * one, gives a one-element array, and reading index 1 then throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public void copyParameters(TmpRiskProductParametersCopy entity) {
		
		String[] oldProducts = PsUtil.formatNulltoBlank(entity.getOld_ProductAndBroker()).split("&");
		String[] newProducts = PsUtil.formatNulltoBlank(entity.getNew_ProductAndBroker()).split("&");
		String brokerID_old = oldProducts[0];
		String fundID_old = oldProducts[1];
		String brokerID_new = newProducts[0];
		String fundID_new = newProducts[1];
		// Each id is checked against every category's enum string value in separate if blocks. An
		// id that matches none of them does nothing.
		List<String> dictIdList = entity.getDictId();
		
		// Every category deletes the target's existing rows before copying, so the target's rows
		// for that category are replaced rather than merged. A repeated dictId runs the delete and
		// copy again.
		for(String obj : dictIdList) {
			String dictId = PsUtil.formatNulltoBlank(obj);
			
			// ================== 交易所报单限制控制 ====================================================
			if (dictId.equals(RiskIndexTplDictEnum.EXCHANGEORDERCONTROL.getStringValue())) {
				//删除 new
				riskProductParametersCopyRepository.deleteExchOrderControlByBrokeIDFundID(brokerID_new,fundID_new);
				//查找 old
				List<RiskExchangeOrderControlEntity> findBackList = riskProductParametersCopyRepository.findExchOrderControlByBrokeIDFundID(brokerID_old,fundID_old);
				// continue moves on to the next dictId. The target rows were already deleted
				// above, so a null source list leaves the target with no rows for this category.
				if (findBackList == null) {continue;}
				for (RiskExchangeOrderControlEntity eoc : findBackList) {
					eoc.setBrokerID(brokerID_new);
					eoc.setFundID(fundID_new);
					// Clearing the id makes save produce a new record; the saved index ids read
					// back later in this method depend on this.
					eoc.setId(null);
				}
				// The whole rebound list is saved in one call, because nothing here needs the new
				// ids.
				riskExchangeOrderControlRepository.save(findBackList);

			}
			// ================== 期货合约仓位控制 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.FUTUREVOLUMECONTROL.getStringValue())) {
				// Future volume control follows the same delete, find, rebind and save order as
				// exchange order control.
				riskProductParametersCopyRepository.deleteFutureVolumeControlByBrokerIDFundID(brokerID_new,fundID_new);
				List<RiskFutureVolumeControlEntity> findBackList = riskProductParametersCopyRepository.findFutureVolumeControlByBrokerIDFundID(brokerID_old,fundID_old);
				if (findBackList == null) {continue;}
				for (RiskFutureVolumeControlEntity fvc : findBackList) {
					fvc.setBrokerID(brokerID_new);
					fvc.setFundID(fundID_new);
					fvc.setId(null);
				}
				riskFutureVolumeControlRepository.save(findBackList);
			}
			// ================== 方向控制 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.DIRECTIONCONTROL.getStringValue())) {
				// Direction control uses the same single-table copy pattern.
				riskProductParametersCopyRepository.deleteDirectionControlByBrokerIDFundID(brokerID_new,fundID_new);
				List<RiskDirectionControlEntity> findBackList = riskProductParametersCopyRepository.findDirectionControlByBrokerIDFundID(brokerID_old,fundID_old);
				if (findBackList == null) {continue;}
				for (RiskDirectionControlEntity fc : findBackList) {
					fc.setBrokerID(brokerID_new);
					fc.setFundID(fundID_new);
					fc.setId(null);
				}
				riskDirectionControlRepository.save(findBackList);
			}
			// ================== 股票交易品种限制 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.STOCKTRADINGVARIETIESRESTRICTION.getStringValue())) {
				// On the target side, detail rows are deleted before their index rows.
				riskProductParametersCopyRepository.deleteStockTradingRightControlDetailByBrokerIDFundID(brokerID_new,fundID_new);
				riskProductParametersCopyRepository.deleteStockTradingRightControlIndexByBrokerIDFundID(brokerID_new,fundID_new);
				List<StockTradingVarietiesRestrictionDetail> findDetailBackList = riskProductParametersCopyRepository.findStockTradingRightControlDetailByBrokerIDFundID(brokerID_old,fundID_old);
				List<StockTradingVarietiesRestrictionIndex> findIndexBackList = riskProductParametersCopyRepository.findStockTradingRightControlIndexByBrokerIDFundID(brokerID_old,fundID_old);
				if (findDetailBackList == null || findIndexBackList == null) {continue;}
				// Groups the source details by pID, the text form of their parent index id, so
				// each index can still find its details after its own id is cleared. Example:
				// details with pID "42" are listed under key "42" and picked up by index 42.
				HashMap<String,List<StockTradingVarietiesRestrictionDetail>> detailMap = new HashMap<String, List<StockTradingVarietiesRestrictionDetail>>();
				for (StockTradingVarietiesRestrictionDetail stvD : findDetailBackList) {
					String key = PsUtil.formatNulltoBlank(stvD.getpID());
					if (detailMap.get(key) == null) {
						List<StockTradingVarietiesRestrictionDetail> value = new ArrayList<>();
						value.add(stvD);
						detailMap.put(key, value);
					} else {
						List<StockTradingVarietiesRestrictionDetail> value = detailMap.get(key);
						value.add(stvD);
						detailMap.put(key, value);
					}
				}
				for (StockTradingVarietiesRestrictionIndex stvI : findIndexBackList) {
					// The key must be read before setId(null) below; once the id is cleared, the
					// old link is gone.
					String key = PsUtil.formatNulltoBlank(stvI.getId().toString());
					List<StockTradingVarietiesRestrictionDetail> value = detailMap.get(key);
					// An index with no details is still copied, and an empty detail list is saved
					// for it.
					if (value == null) {value = new ArrayList<>();}
					stvI.setBrokerID(brokerID_new);
					stvI.setFundID(fundID_new);
					stvI.setId(null);
					// Each index is saved on its own, because its new id is needed before its
					// details can be re-pointed.
					StockTradingVarietiesRestrictionIndex saveBackObj = stockTradingVarietiesRestrictionIndexRepository.save(stvI);
					for (StockTradingVarietiesRestrictionDetail detail : value) {
						// Details take the new index id as a string, the same form that pID is
						// read in when the map is built.
						detail.setpID(saveBackObj.getId().toString());
						detail.setId(null);
					}
					stockTradingVarietiesRestrictionDetailRepository.save(value);
				}
				try {
					// Runs the stock trading-right refresh for the target, with the fund passed
					// before the broker. Any exception is logged, so the remaining dictIds are
					// still processed.
					stockTradingVarietiesRestrictionService.tradingRightRTE(fundID_new,brokerID_new);
				} catch (Exception e) {
					logger.error(e);
				}
			}
			
			// ================== 期货交易品种限制 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.FUTUREVARIETIESRESTRICTION.getStringValue())) {
				// Futures trading varieties mirror the stock block: details and then indexes are
				// deleted on the target, details are grouped by pID, and each index is saved
				// before its details.
				riskProductParametersCopyRepository.deleteFutureTradingRightControlDetailByBrokerIDFundID(brokerID_new,fundID_new);
				riskProductParametersCopyRepository.deleteFutureTradingRightControlIndexByBrokerIDFundID(brokerID_new,fundID_new);
				List<FutureVarietiesRestrictionDetail> findDetailBackList = riskProductParametersCopyRepository.findFutureTradingRightControlDetailByBrokerIDFundID(brokerID_old,fundID_old);
				List<FutureVarietiesRestrictionIndex> findIndexBackList = riskProductParametersCopyRepository.findFutureTradingRightControlIndexByBrokerIDFundID(brokerID_old,fundID_old);
				if (findDetailBackList == null || findIndexBackList == null) {continue;}
				HashMap<String,List<FutureVarietiesRestrictionDetail>> detailMap = new HashMap<String, List<FutureVarietiesRestrictionDetail>>();
				for (FutureVarietiesRestrictionDetail stvD : findDetailBackList) {
					String key = PsUtil.formatNulltoBlank(stvD.getpID());
					if (detailMap.get(key) == null) {
						List<FutureVarietiesRestrictionDetail> value = new ArrayList<>();
						value.add(stvD);
						detailMap.put(key, value);
					} else {
						List<FutureVarietiesRestrictionDetail> value = detailMap.get(key);
						value.add(stvD);
						detailMap.put(key, value);
					}
				}
				for (FutureVarietiesRestrictionIndex stvI : findIndexBackList) {
					String key = PsUtil.formatNulltoBlank(stvI.getId().toString());
					List<FutureVarietiesRestrictionDetail> value = detailMap.get(key);
					if (value == null) {value = new ArrayList<>();}
					stvI.setBrokerID(brokerID_new);
					stvI.setFundID(fundID_new);
					stvI.setId(null);
					FutureVarietiesRestrictionIndex saveBackObj = futureVarietiesRestrictionIndexRepository.save(stvI);
					for (FutureVarietiesRestrictionDetail detail : value) {
						detail.setpID(saveBackObj.getId().toString());
						detail.setId(null);
					}
					futureVarietiesRestrictionDetailRepository.save(value);
				}
				// Only ServiceException is caught here, so any other exception from the futures
				// refresh propagates out of copyParameters.
				try {
					futureVarietiesRestrictionService.tradingRightRTE(fundID_new,brokerID_new);
				} catch (ServiceException e) {
					logger.error(e);
				}
			}
			
			// ================== 产品风控 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.PRODUCTRISK.getStringValue())) {
				// Passes template codes "1" and "6" as the begin and end values for the
				// copyFundProductIdx queries; the other template categories pass a single code as
				// both values.
				String tplID_begin = "1";//模板条目代码
				String tplID_end = "6";
				copyFundProductIdx(brokerID_new, brokerID_old, fundID_new, fundID_old, tplID_begin, tplID_end);
			}
			
			// ================== 市值比例设置 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.MARKETPROPORTIONSET.getStringValue())) {
				String tplID_begin = "8";
				String tplID_end = "8";
				copyFundProductIdx(brokerID_new, brokerID_old, fundID_new, fundID_old, tplID_begin, tplID_end);
			}
			
			// ================== 持仓占比 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.POSITIONPROPORTION.getStringValue())) {
				String tplID_begin = "9";
				String tplID_end = "9";
				copyFundProductIdx(brokerID_new, brokerID_old, fundID_new, fundID_old, tplID_begin, tplID_end);
			}
			
			// ================== 组合风控 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.PORTFOLIORISKCONTROL.getStringValue())) {
				// The portfolio target is cleared detail tables first, then the index table.
				riskProductParametersCopyRepository.deletePortfolioRiskControlDetail1(brokerID_new,fundID_new);
				riskProductParametersCopyRepository.deletePortfolioRiskControlDetail2(brokerID_new,fundID_new);
				riskProductParametersCopyRepository.deletePortfolioRiskControlIndex(brokerID_new,fundID_new);
				List<RiskIndexSet> findIdxBackList = riskProductParametersCopyRepository.findPortfolioRiskControlIndex(brokerID_old,fundID_old);
				List<IndexCalculationFormula> findDtlBackList1 = riskProductParametersCopyRepository.findPortfolioRiskControlDetail1(brokerID_old,fundID_old);
				List<IndicatorThreshold> findDtlBackList2 = riskProductParametersCopyRepository.findPortfolioRiskControlDetail2(brokerID_old,fundID_old);
				// Maps each source RiskIndexSet id to the id of its saved copy, and both detail
				// tables rewrite mId through it. Example: source index 15 saved as 203 means
				// details with mId 15 are saved with mId 203.
				HashMap<Long, Long> idToId = new HashMap<Long, Long>();//两表关联
				// All indexes are saved before any detail, so the map is complete when the details
				// are processed.
				for (RiskIndexSet idx : findIdxBackList) {
					Long old_id = idx.getId();
					idx.setBrokerID(brokerID_new);
					idx.setFundId(fundID_new);
					idx.setId(null);
					RiskIndexSet saveIdxBackObj = riskIndexSetRepository.save(idx);
					Long new_id = saveIdxBackObj.getId();
					idToId.put(old_id, new_id);
				}
				for (IndexCalculationFormula dtl : findDtlBackList1) {
					Long old_mid = dtl.getmId();
					Long new_min = null;
					if (idToId.get(old_mid) == null) {break;} else {
						new_min = idToId.get(old_mid);
						dtl.setmId(new_min);
						dtl.setId(null);
						indexCalculationFormulaRepository.save(dtl);
					}
				}
				for (IndicatorThreshold dtl : findDtlBackList2) {
					Long old_mid = dtl.getmId();
					Long new_min = null;
					if (idToId.get(old_mid) == null) {break;} else {
						new_min = idToId.get(old_mid);
						dtl.setmId(new_min);
						dtl.setId(null);
						indicatorThresholdRepository.save(dtl);
					}
				}
			}
			
			// ================== 单位净值止损设置 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.UNITNETVALUESTOP.getStringValue())) {
				String tplID_begin = "7";
				String tplID_end = "7";
				// This category is a three-level chain. RiskFundProductIdx rows with template code
				// 7 own RiskFundProductIdxDtl rows through mId, and UnitNetvalueStop rows point at
				// those detail rows through a string mID. The target is cleared from the bottom
				// up: stop rows, then details, then indexes.
				riskProductParametersCopyRepository.deleteUnitNetValueDetail1(brokerID_new,fundID_new);
				riskProductParametersCopyRepository.deleteFromRiskFundProductIdxDtl(brokerID_new,fundID_new,tplID_begin,tplID_end);
				riskProductParametersCopyRepository.deleteFromRiskFundProductIdx(brokerID_new,fundID_new,tplID_begin,tplID_end);
				List<RiskFundProductIdx> findIdxBackList = riskProductParametersCopyRepository.findFromRiskFundProductIdx(brokerID_old,fundID_old,tplID_begin,tplID_end);
				List<RiskFundProductIdxDtl> findDtlBackList1 = riskProductParametersCopyRepository.findFromRiskFundProductIdxDtl(brokerID_old,fundID_old,tplID_begin,tplID_end);
				List<UnitNetvalueStop> findDtlBackList2 = riskProductParametersCopyRepository.findUnitNetValueDetail2(brokerID_old,fundID_old);
				HashMap<Long, Long> idToId_index = new HashMap<Long, Long>();//两表关联
				for (RiskFundProductIdx idx : findIdxBackList) {
					Long old_id = idx.getId();
					idx.setBrokerID(brokerID_new);
					idx.setFundId(fundID_new);
					idx.setId(null);
					RiskFundProductIdx saveIdxBackObj = riskFundProductIdxRepository.save(idx);
					Long new_id = saveIdxBackObj.getId();
					idToId_index.put(old_id, new_id);
				}
				// A second map, from old detail ids to new ones, is needed because the stop rows
				// reference detail ids, not index ids.
				HashMap<Long, Long> idToId_detail = new HashMap<Long, Long>();//两表关联
				for (RiskFundProductIdxDtl dtl : findDtlBackList1) {
					Long old_id = dtl.getId();
					Long old_mid = dtl.getmId();
					Long new_min = null;
					if (idToId_index.get(old_mid) == null) {break;} else {
						new_min = idToId_index.get(old_mid);
						dtl.setmId(new_min);
						dtl.setId(0L);
						RiskFundProductIdxDtl saveDtlBackObj = riskFundProductIdxDtlRepository.save(dtl);
						Long new_id = saveDtlBackObj.getId();
						idToId_detail.put(old_id, new_id); 
					}
				}
				for (UnitNetvalueStop dtl : findDtlBackList2) {
					// mID is stored as text and parsed here, so a blank or non-numeric value
					// throws NumberFormatException. Example: "57" parses to 57, maps to a saved
					// detail id such as 310, and is written back as "310".
					Long old_mid = Long.parseLong(dtl.getmID());
					Long new_min = null;
					if (idToId_detail.get(old_mid) == null) {break;} else {
						new_min = idToId_detail.get(old_mid);
						dtl.setmID(new_min + "");
						dtl.setId(null);
						dtl.setBrokerID(brokerID_new);
						dtl.setFundID(fundID_new);
						unitNetvalueStopRepository.save(dtl);
					}
				}
				
				// Besides the parameter rows, the source product's warn and stop-loss levels are
				// copied onto the target FundProduct. No other product field is changed.
				FundProduct fundProduct_old = fundProductRepository.getFundProductByBrokerIDandFundeID(brokerID_old, fundID_old);
				FundProduct fundProduct_new = fundProductRepository.getFundProductByBrokerIDandFundeID(brokerID_new, fundID_new);
				BigDecimal warnLevel_old = fundProduct_old.getWarnLevel();
				BigDecimal stopLossLevel_old = fundProduct_old.getStopLossLevel();
				fundProduct_new.setWarnLevel(warnLevel_old);
				fundProduct_new.setStopLossLevel(stopLossLevel_old);
				fundProductRepository.save(fundProduct_new);
			}
			
			// ================== 风险指标止损 ====================================================	
			if (dictId.equals(RiskIndexTplDictEnum.RISKDAYSTOPLOSS.getStringValue())) {
				// Passes template code "10" as both the begin and end value, in the same way as
				// the single-code categories above.
				String tplID_begin = "10";//模板条目代码
				String tplID_end = "10";
				copyFundProductIdx(brokerID_new, brokerID_old, fundID_new, fundID_old, tplID_begin, tplID_end);
			}
			
		}
	}
	
	/**
	 * 公用 	================== 产品风控 ====================================================	
	 * 公用 	================== 市值比例设置 ====================================================	
	 * 公用 	================== 持仓占比 ====================================================	
	 * 公用 	================== 风险指标止损 ====================================================
	 */	
	private void copyFundProductIdx(String brokerID_new,String brokerID_old,String fundID_new,String fundID_old,String tplID_begin,String tplID_end) {
		
		// Serves every category that is selected by template codes. It deletes the target's detail
		// rows and then its index rows for the code range, and loads the source's rows for the
		// same codes. It saves indexes first, recording old id → new id, then re-points each
		// detail's mId through that map before saving it.
		riskProductParametersCopyRepository.deleteFromRiskFundProductIdxDtl(brokerID_new,fundID_new,tplID_begin,tplID_end);
		riskProductParametersCopyRepository.deleteFromRiskFundProductIdx(brokerID_new,fundID_new,tplID_begin,tplID_end);
		List<RiskFundProductIdx> findIdxBackList = riskProductParametersCopyRepository.findFromRiskFundProductIdx(brokerID_old,fundID_old,tplID_begin,tplID_end);
		List<RiskFundProductIdxDtl> findDtlBackList = riskProductParametersCopyRepository.findFromRiskFundProductIdxDtl(brokerID_old,fundID_old,tplID_begin,tplID_end);
		HashMap<Long, Long> idToId = new HashMap<Long, Long>();//两表关联
		// Indexes are saved one at a time, because each save returns the new id that the detail
		// rows must reference.
		for (RiskFundProductIdx idx : findIdxBackList) {
			Long old_id = idx.getId();
			idx.setBrokerID(brokerID_new);
			idx.setFundId(fundID_new);
			idx.setId(null);
			RiskFundProductIdx saveIdxBackObj = riskFundProductIdxRepository.save(idx);
			Long new_id = saveIdxBackObj.getId();
			idToId.put(old_id, new_id);
		}
		for (RiskFundProductIdxDtl dtl : findDtlBackList) {
			Long old_mid = dtl.getmId();
			Long new_min = null;
			if (idToId.get(old_mid) == null) {break;} else {
				new_min = idToId.get(old_mid);
				dtl.setmId(new_min);
				dtl.setId(0L);
				riskFundProductIdxDtlRepository.save(dtl);
			}
		}
	}
	
}
