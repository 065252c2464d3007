package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.AccountSelfTradeControlRepository;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.IndexCalculationFormulaRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.OperInvestorAccountRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.OperOrderRepository;
import com.obverex.orgClear.repository.OperTradeRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortTmpFormRepository;
import com.obverex.orgClear.repository.ProductRiskDataUpLoadTmpEntityRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.ProductRiskFundIdTplDictRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVarietySetDetailRepository;
import com.obverex.orgClear.repository.RiskAccountStockVarietySetDetailRepository;
import com.obverex.orgClear.repository.RiskBaseParamsRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskFundProductIndexDtlResultAddRepository;
import com.obverex.orgClear.repository.RiskGroupRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.RiskStormDataAddDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.RiskSubAccParamRepository;
import com.obverex.orgClear.repository.RiskVersionDataRepository;
import com.obverex.orgClear.repository.RiskWarnResultRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.SubAccountGroupRepository;
import com.obverex.orgClear.repository.SubAccountRiskParamRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.TmpRiskFundProductIndexDtlResultRepository;
import com.obverex.orgClear.repository.UnitNetvalueStopRepository;
import com.obverex.orgClear.repository.UserFundProductRepository;
import com.obverex.orgClear.service.AccountSelfTradeControlService;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.FundProductService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.SubAccountRiskParamService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndIndex;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexFundObject;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.dev.framework.core.annotation.Changeable;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.UserFundProduct;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.riskparam.FundNetRiskParam;
import com.obverex.orgClear.entity.riskparam.HisRiskWarnResult;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskparam.SelfTradeControlGroup;
import com.obverex.orgClear.entity.riskparam.SelfTradePrewarnCount;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDataUpLoadTmpEntity;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskFundIdTplDict;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorSelfTradeField;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetDetail;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetDetail;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskOperLog;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.riskstorm.RiskPosProductInstrumentTmp;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.riskstorm.RiskVersionData;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.TmpRiskSelfTradeControl;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.SInvestorFee;
import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.RiskLevelEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.tmp.TmpGroupIDAndTplID;
import com.obverex.orgClear.tmp.TmpHgNetRiskParam;
import com.obverex.orgClear.tmp.TmpProductRiskAddIndexData;
import com.obverex.orgClear.tmp.TmpProductRiskCombineSortPullDownData;
import com.obverex.orgClear.tmp.TmpProductRiskDataResult;
import com.obverex.orgClear.tmp.TmpProductRiskFundIdAndSetData;
import com.obverex.orgClear.tmp.TmpProductRiskGroupAndIndexTplData;
import com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData;
import com.obverex.orgClear.tmp.TmpProductRiskPublicParamers;
import com.obverex.orgClear.tmp.TmpProductRiskPublicSetData;
import com.obverex.orgClear.tmp.TmpProductRiskSetMainScreenData;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.tmp.TmpProductRiskSortScreenNeedData;
import com.obverex.orgClear.tmp.TmpRiskAccount;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.tmp.TmpRiskFundProductObject;
import com.obverex.orgClear.tmp.TmpRiskIndexDetailObj;
import com.obverex.orgClear.tmp.TmpRiskStormFundNetResult;
import com.obverex.orgClear.tmp.TmpRiskStromData;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundProductAndIndexObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexParamter;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexTplParam;
import com.obverex.orgClear.tmp.TmpRiskStromDataOther;
import com.obverex.orgClear.tmp.TmpRiskStromDataRedisFundProductNet;
import com.obverex.orgClear.tmp.TmpRiskStromDataRiskWarnResult;
import com.obverex.orgClear.tmp.TmpRiskStromDataWhiteOrBlackOrDelivery;
import com.obverex.orgClear.tmp.TmpRiskStromIndexTplIdAndValue;
import com.obverex.orgClear.tmp.TmpRiskStromUpdateEntity;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;
import javax.persistence.Query;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Risk storm data service implementation. Gathers risk warning results for
 * the requested account type and converts them into history warning records.
 *
 * Assembles risk-matrix data for a fund and the dictionaries and templates needed to edit it.
 *
 * Service that deletes asset-classification sorts of three kinds (1 detail, 2 combine, 3 dynamic),
 * refusing while any risk setting still references the sort.
 *
 * Builds risk sort data: the top open-interest contracts of each product, and the stored detail
 * and combine sort contents for a query.
 *
 * Builds the risk group instrument lists, resolving each group's codes, product IDs
 * and exchange IDs from detail, combine and dynamic sort definitions, and appends
 * fund product groups.
 *
 * This class diffs risk parameter tables loaded from the repositories against in-memory baselines
 * held in QueueService. It emits a Storm tuple for each affected product or position.
 *
 * This keeps the in-memory risk parameter and index lists in QueueService in step with the
 * database. It emits Storm tuples for accounts and funds whose settings changed.
 *
 * Keeps self-trade control parameters in the cache in sync with the database and builds account
 * lists for the risk topology.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
	@Inject
	OperClientPositionRepository operClientPositionRepository;

	@Inject
	CapitalAccountRepository capitalAccountRepository;

	@Inject
	OperInvestorAccountRepository operInvestorAccountRepository;

	@Inject
	OperTradeRepository operTradeRepository;
	@Inject
	OperOrderRepository operOrderRepository;
	@Inject
	FundProductRepository fundProductRepository;
	@Inject
	OperLogService operLogService;
	@Inject
	IndexCalculationFormulaRepository indexCalculationFormulaRepository;
	@Inject
	StockTradingVarietiesRestrictionDetailRepository stockTradingVarietiesRestrictionDetailRepository;
	@Inject
	RiskAccountStockVarietySetDetailRepository riskAccountStockVarietySetDetailRepository;
	@Inject
	RiskAccountFutureVarietySetDetailRepository riskAccountFutureVarietySetDetailRepository;
	@Inject
	FutureVarietiesRestrictionDetailRepository futureVarietiesRestrictionDetailRepository;

	@Inject
	RiskVersionDataRepository riskVersionDataRepository;
	@Inject
	OperInstrumentBackUpRepository operInstrumentBackUpRepository;

	@Inject
	OperMarketDataRepository operMarketDataRepository;
	/** 初始行情表 */
	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;
	@Inject
	TmpRiskFundProductIndexDtlResultRepository tmpRiskFundProductIndexDtlResultRepository;
	/** 风险组合 */
	@Inject
	RiskFundProductIdxRepository riskFundProductIdxRepository;
	/** 自定义排序 */
	@Inject
	RiskGroupRepository riskGroupRepository;
	/** 合约Repositor */
	@Inject
	OperInstrumentRepository operInstrumentRepository;
	@Inject
	ProductRiskDataUpLoadTmpEntityRepository productRiskDataUpLoadTmpEntityRepository;

	/** 明细合约 */
	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;// 明细排序
	/** instClientRepository */
	@Inject
	InstClientRepository instClientRepository;
	@Inject
	ProductRiskCombineSortTmpFormRepository productRiskCombineSortTmpFormRepository;
	/** 组合子合约表 */
	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;// 组合排序
	/** manager */
	@Inject
	EntityManager manager;
	/** riskStormDataRepository */
	@Inject
	RiskStormDataRepository riskStormDataRepository;

	/** productRiskDynamicSortRepository */
	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;
	@Inject
	RiskStormDataAddDataRepository riskStormDataAddDataRepository;

	@Inject
	ProductRiskFundIdTplDictRepository productRiskFundIdTplDictRepository;
	private FrameworkSession session;
	/** productRiskcombineSortRepositor */
	@Inject
	ProductRiskcombineSortRepository productRiskcombineSortRepository;//组合风暴保证金

	@Inject
	private EntityManager em;

	@Inject
	ProductRiskDetailSortRepository productRiskDetailSortRepository;//数据详单保证金

	@Inject
	private RiskFundProductIndexDtlResultAddRepository riskFundProductIndexDtlResultAddRepository;

	@Inject
	RiskOperLogService riskOperLogService;

	@Inject
	private RiskBaseParamsRepository riskBaseParamsRepository;

	/** commService */
	@Inject
	private CommService commService;

	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;// Inject 注解和 autowire 注解的作用相同，只 是来源不是 Spring

	@Inject
	private UnitNetvalueStopRepository unitNetvalueStopRepository;

	@Inject
	private SubAccountRiskParamService subAccountRiskParamService;

	@Inject
	private RiskIndexSetRepository riskIndexSetRepository;

	@Inject
	private IndicatorThresholdRepository indicatorThresholdRepository;

	@Inject
	private SubAccountRiskParamRepository subAccountRiskParamRepository;

	@Inject
	private FrameworkCacheService globalCacheService;

	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;

	@Inject
	private UserFundProductRepository userFundProductRepository;

	@Inject
	private transient AccountSelfTradeControlService accountSelfTradeControlService;

	@Inject
	private AccountSelfTradeControlRepository accountSelfTradeControlRepository;
    /**
     * Gson is looked up from the application context when the instance is built, not injected, so
     * that context must be ready by then.
     */
	private Gson gson = ApplicationUtils.getService(Gson.class);

	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;

	@Inject
	private RiskWarnResultRepository riskWarnResultRepository;

	@Inject
	private FundProductService fundProductService;

	@Inject
	private RiskGroupDictionaryService riskGroupDictionaryService;
	@Inject
	private SubAccountGroupRepository subAccountGroupRepository;

	@Inject
	private SettlePriceRepository settlePriceRepository;
	@Inject
	private RiskSubAccParamRepository riskSubAccParamRepository;

    /**
     * 日志对象
     */
	private final Log logger = LogFactory.getLog(getClass());

	public List<RiskIndexTpl> getRiskIndexTpl() {
		return riskStormDataRepository.getRiskIndexTpl();
	}

	public List<RiskGroup> getAllRiskGroup() {
		String instClientID = (String) session.getAttribute("instClientID");
		return riskStormDataRepository.getAllRiskGroup(instClientID);
	}

	public List<TmpRiskFundProductIdx> getRiskFundProductIdx() {
		String instClientID = (String) session.getAttribute("instClientID");
		return getRiskFundProductIdx(instClientID, null, null, null);
	}

	public List<RiskFundProductIdxDtl> getRiskFundProductIdxDtl() {
		String instClientID = (String) session.getAttribute("instClientID");
		return getRiskFundProductIdxDtl(instClientID, null, null, null);
	}

	public void deleteRiskStromDataFromDesplay(TmpRiskStromDataIndexFundObject entity) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<TmpRiskStromDataFundIdAndIndex> listId = riskStormDataRepository.getModifyRiskStromDataIndexId(
				instClientID, PsUtil.formatNulltoBlank(entity.getFundId()),
				PsUtil.formatNulltoBlank(entity.getStartDate()), PsUtil.formatNulltoBlank(entity.getStartTime()),
				PsUtil.formatNulltoBlank(entity.getEndDate()), PsUtil.formatNulltoBlank(entity.getEndTime()),
				PsUtil.formatNulltoBlank(entity.getStatusObject()));
		if (listId.size() == 0) {
			System.out.println("获取指标id错误");
		}
		for (int i = 0; i < listId.size(); i++) {
			RiskFundProductIdx riskPi = new RiskFundProductIdx();
			Long Id = listId.get(i).getId();
			riskPi.setId(Id);
			riskStormDataRepository.delete(riskPi);
			try {
				riskStormDataAddDataRepository.deleteRiskStromDataByMid(listId.get(i).getId());
			} catch (Exception e) {
				logger.error(e);
			}
			try {
				riskFundProductIndexDtlResultAddRepository.deleteTmpRiskFundProductIndexDtlResultById(Id);
			} catch (Exception e) {
				// failures here are ignored on purpose
			}
		}
	}

	public void deleteRiskStromDataIndexFundObject(TmpRiskStromDataFundIdAndIndex entity) {
		RiskFundProductIdx riskPi = new RiskFundProductIdx();
		riskPi.setId(entity.getId());// 删除条件时根据基金id与ID，详细信息与其相关联。
		riskPi.setFundId(entity.getFundId());
		riskStormDataRepository.delete(riskPi);
		try {
			riskStormDataAddDataRepository.deleteRiskStromDataByMid(entity.getId());
		} catch (Exception e) {
			logger.error(e);
		}
	}

	public List<TmpRiskStromDataIndexFundObject> modifyRiskStromData(TmpRiskStromDataIndexFundObject entity) {
		List<TmpRiskStromDataIndexFundObject> backList = new ArrayList<TmpRiskStromDataIndexFundObject>();
		String instClientID = (String) session.getAttribute("instClientID");
		List<TmpRiskStromDataFundIdAndIndex> listId = riskStormDataRepository.getModifyRiskStromDataIndexId(
				instClientID, PsUtil.formatNulltoBlank(entity.getFundId()),
				PsUtil.formatNulltoBlank(entity.getStartDate()), PsUtil.formatNulltoBlank(entity.getStartTime()),
				PsUtil.formatNulltoBlank(entity.getEndDate()), PsUtil.formatNulltoBlank(entity.getEndTime()),
				PsUtil.formatNulltoBlank(entity.getStatusObject()));
		if (listId.size() == 0) {
			System.out.println("根据公共条件查询指标id为空");
		}
		List<RiskFundProductIdxDtl> dtlList = null;
		for (int i = 0; i < listId.size(); i++) {
			try {
				dtlList = riskStormDataRepository.getModifyRiskStromDataCondition(listId.get(i).getId(), instClientID);
			} catch (Exception e) {
				logger.error(e);
			}
			TmpRiskStromDataIndexFundObject tmp = new TmpRiskStromDataIndexFundObject();
			tmp.setIndexId(listId.get(i).getTplId());
			tmp.setFundId(entity.getFundId());
			tmp.setStartDate(entity.getStartDate());
			tmp.setStartTime(entity.getStartTime());
			tmp.setEndDate(entity.getEndDate());
			tmp.setEndTime(entity.getEndTime());
			tmp.setStatusObject(entity.getStatusObject());
			tmp.setId(listId.get(i).getId());
			tmp.setMyParameters(dtlList);
			backList.add(tmp);
		}
		return backList;
	}

	public TmpRiskStromDataIndexFundObject updateRiskStromDataFundAndIndex(TmpRiskStromDataIndexFundObject entity)
			throws ServiceException {
		if (entity.getId() == null && riskStromDataBoolean(entity)) {
			throw new ServiceException(1, "重复添加数据！");
		}
		if (riskStromDataBooleanConAndThreshold(entity)) {
			throw new ServiceException(1, "阈值不能为空，并至少有一个条件值");
		}
		String instClientID = (String) session.getAttribute("instClientID");
		// id of the saved master record, used to link the detail rows
		Long mId = entity.getId();
		try {
			RiskFundProductIdx rpidx = new RiskFundProductIdx();
			if (entity.getId() != null && entity.getId() != 0) {
				rpidx.setId(entity.getId());
			}
			rpidx.setBrokerID(instClientID);
			rpidx.setFundId(entity.getFundId());
			rpidx.setTplID(entity.getIndexId());
			rpidx.setStatus(PsUtil.formatNulltoBlank(entity.getStatusObject()));
			rpidx.setStartDate(PsUtil.formatNulltoBlank(entity.getStartDate()));
			rpidx.setStartTime(PsUtil.formatNulltoBlank(entity.getStartTime()));

			rpidx.setEndDate(PsUtil.formatNulltoBlank(entity.getEndDate()));
			rpidx.setEndTime(PsUtil.formatNulltoBlank(entity.getEndTime()));

			RiskFundProductIdx saved = riskStormDataRepository.save(rpidx);
			if (saved != null && saved.getId() != null) {
				mId = saved.getId();
			}
		} catch (Exception e) {
			logger.error(e);
		}
		try {
			riskStormDataAddDataRepository.deleteRiskStromDataByMid(entity.getId());
		} catch (Exception e) {
			logger.error(e);
		}
		try {
			for (int i = 0; i < entity.getMyParameters().size(); i++) {
				RiskFundProductIdxDtl rdtl = new RiskFundProductIdxDtl();
				rdtl.setmId(mId);
				rdtl.setThreshold(entity.getMyParameters().get(i).getThreshold());
				rdtl.setActionCode(PsUtil.formatNulltoBlank(entity.getMyParameters().get(i).getActionCode()));
				String Lconval1 = PsUtil.formatNulltoBlank(entity.getMyParameters().get(i).getLconval1());
				rdtl.setLconval1(Lconval1);
				if ("".equalsIgnoreCase(Lconval1)) {
					rdtl.setLcontag1("");
				} else {
					rdtl.setLcontag1(PsUtil.formatNulltoBlank(entity.getMyParameters().get(i).getLcontag1()));
				}

				String Rconval1 = PsUtil.formatNulltoBlank(entity.getMyParameters().get(i).getRconval1());
				rdtl.setRconval1(Rconval1);

				if ("".equalsIgnoreCase(Rconval1)) {
					rdtl.setRcontag1("");
				} else {
					rdtl.setRcontag1(PsUtil.formatNulltoBlank(entity.getMyParameters().get(i).getRcontag1()));
				}
				if ("".equalsIgnoreCase(Rconval1) && "".equalsIgnoreCase(Lconval1)) {
					rdtl.setCondfield1("");
				} else {
					rdtl.setCondfield1(PsUtil.formatNulltoBlank(entity.getMyParameters().get(i).getCondfield1()));
				}
				riskStormDataAddDataRepository.save(rdtl);
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return entity;
	}

	public TmpRiskStromDataIndexFundObject addRiskStromDataFundAndIndex(TmpRiskStromDataIndexFundObject entityList)
			throws ServiceException {
		if (riskStromDataBoolean(entityList)) {
			throw new ServiceException(1, "重复添加数据！");
		}
		if (riskStromDataBooleanConAndThreshold(entityList)) {
			throw new ServiceException(1, "阈值不能为空，并至少有一个条件值");
		}
		RiskFundProductIdx rpidx_back = null;
		RiskFundProductIdxDtl rdtl_back = null;
		TmpRiskStromDataIndexFundObject entity_back = entityList;
		Long id = null;
		String instClientID = (String) session.getAttribute("instClientID");
		try {
			RiskFundProductIdx rpidx = new RiskFundProductIdx();
			rpidx.setBrokerID(instClientID);
			rpidx.setFundId(entityList.getFundId());
			rpidx.setTplID(entityList.getIndexId());
			rpidx.setStatus(PsUtil.formatNulltoBlank(entityList.getStatusObject()));
			rpidx.setStartDate(PsUtil.formatNulltoBlank(entityList.getStartDate()));
			rpidx.setStartTime(PsUtil.formatNulltoBlank(entityList.getStartTime()));

			rpidx.setEndDate(PsUtil.formatNulltoBlank(entityList.getEndDate()));
			rpidx.setEndTime(PsUtil.formatNulltoBlank(entityList.getEndTime()));

			rpidx_back = riskStormDataRepository.save(rpidx);
		} catch (Exception e) {
			logger.error(e);
		}
		if (rpidx_back != null) {
			id = rpidx_back.getId();
		}
		System.out.println("===id====" + id);
		try {
			List<RiskFundProductIdxDtl> dtlList = entityList.getMyParameters();
			for (int i = 0; i < dtlList.size(); i++) {
				RiskFundProductIdxDtl rdtl = new RiskFundProductIdxDtl();
				rdtl.setmId(id);
				rdtl.setThreshold(new BigDecimal(dtlList.get(i).getThreshold() + ""));
				rdtl.setActionCode(PsUtil.formatNulltoBlank(dtlList.get(i).getActionCode()));
				String Lconval1 = PsUtil.formatNulltoBlank(dtlList.get(i).getLconval1());
				rdtl.setLconval1(Lconval1);
				if ("".equalsIgnoreCase(Lconval1)) {
					rdtl.setLcontag1("");
				} else {
					rdtl.setLcontag1(PsUtil.formatNulltoBlank(dtlList.get(i).getLcontag1()));
				}

				String Rconval1 = PsUtil.formatNulltoBlank(dtlList.get(i).getRconval1());
				rdtl.setRconval1(Rconval1);

				if ("".equalsIgnoreCase(Rconval1)) {
					rdtl.setRcontag1("");
				} else {
					rdtl.setRcontag1(PsUtil.formatNulltoBlank(dtlList.get(i).getRcontag1()));
				}
				if ("".equalsIgnoreCase(Rconval1) && "".equalsIgnoreCase(Lconval1)) {
					rdtl.setCondfield1("");
				} else {
					rdtl.setCondfield1(PsUtil.formatNulltoBlank(dtlList.get(i).getCondfield1()));
				}
				rdtl_back = riskStormDataAddDataRepository.save(rdtl);
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return entity_back;
	}

	public boolean riskStromDataBoolean(TmpRiskStromDataIndexFundObject entity) {
		boolean b_back = false;
		String instClientID = (String) session.getAttribute("instClientID");
		List<TmpRiskStromDataFundIdAndIndex> listR = riskStormDataRepository.riskStromDataBoolean(instClientID,
				entity.getFundId(), PsUtil.formatNulltoBlank(entity.getStartDate()),
				PsUtil.formatNulltoBlank(entity.getStartTime()), PsUtil.formatNulltoBlank(entity.getEndDate()),
				PsUtil.formatNulltoBlank(entity.getEndTime()), PsUtil.formatNulltoBlank(entity.getStatusObject()),
				PsUtil.formatNulltoBlank(entity.getIndexId()));
		if (listR.size() > 0) {
			b_back = true;
		}
		return b_back;
	}

	
	public boolean riskStromDataBooleanConAndThreshold(TmpRiskStromDataIndexFundObject entity){
		// Returns true (invalid) at the first parameter with a blank threshold, or with both the
		// left and right values blank. An empty parameter list returns false.
		boolean b_back=false;//默认为false,能执行下一步
		List<RiskFundProductIdxDtl> tmpList =entity.getMyParameters();
		for(int i=0;i<tmpList.size();i++){
			String Lconval1 =PsUtil.formatNulltoBlank( tmpList.get(i).getLconval1());
			String Rconval1 =PsUtil.formatNulltoBlank(tmpList.get(i).getRconval1());
			String Threshold =PsUtil.formatNulltoBlank( tmpList.get(i).getThreshold()+"");
			if("".equalsIgnoreCase(Threshold)){
				b_back=true;//阀值不能为空
				return b_back;
			}
			if("".equalsIgnoreCase(Lconval1)&&"".equalsIgnoreCase(Rconval1)){
				b_back=true;//左右值不能同时为空
				return b_back;
			}
		}
		return b_back;
	}

	public TmpRiskStromDataFundProductAndIndexObject getRiskFundProductAndIndexObject() {
		String instClientID=(String) session.getAttribute("instClientID");
		List<TmpRiskFundProductObject> fundObjectList=riskStormDataRepository.getRiskAllFundProductIdAndName(instClientID);//左边添加左边列表->所有的私募id和名字
		List<TmpRiskStromDataIndexTplParam> statusList=riskStormDataRepository.getRiskDictDataBydictType("1");//取右边指标的参数动作、连接1、连接2、条件字段列表
		List<TmpRiskStromDataIndexTplParam> actionCodeList=riskStormDataRepository.getRiskDictDataBydictType("2");//动作
		List<TmpRiskStromDataIndexTplParam> lcontagList=riskStormDataRepository.getRiskDictDataBydictType("3");//连接1
		List<TmpRiskStromDataIndexTplParam> rcontagList=riskStormDataRepository.getRiskDictDataBydictType("4");//连接2
		List<TmpRiskStromDataIndexObject> indexObjectList1=riskStormDataRepository.getRiskAllIndexIdAndName();//所有的指标id和名字
		List<TmpRiskStromDataIndexObject> indexObjectList2=new ArrayList<TmpRiskStromDataIndexObject>();
		for (TmpRiskStromDataIndexObject t : indexObjectList1) {
			// The dictionary lists are the same instances shared by every index. Only the
			// condition fields are loaded per index, with one repository call for each index.
			List<TmpRiskStromDataIndexTplParam> condfieldList=riskStormDataRepository.getIndexTplParamsByid(t.getIndexId()+"");
			TmpRiskStromDataIndexObject tmpIndes=new TmpRiskStromDataIndexObject(t.getIndexId(),
					t.getIndexName(), t.getIndexType(),
					statusList, actionCodeList, lcontagList, condfieldList, rcontagList);
			indexObjectList2.add(tmpIndes);
		}
		return new TmpRiskStromDataFundProductAndIndexObject(fundObjectList, indexObjectList2);
	}

	/*根据基金id与基金名称查询出指标参数*/
	public List<TmpRiskStromData> getFundRiskIndexList(String FundProductId) {
		List<TmpRiskStromData> tmprsdList =new ArrayList<TmpRiskStromData>();
		TmpRiskStromData tmprsd =null;
		
		String instClientID=(String) session.getAttribute("instClientID");
		String userId=(String) session.getAttribute("userId");
		
		/*1.基金id,及其指标,各指标值=>表头被实例化1,表体被实例化*/
		List<TmpRiskStromDataFundIdAndName> allFundId=riskStormDataRepository.getAllFundId(PsUtil.convertToNull(userId),PsUtil.convertToNull(instClientID),null);
		
		/*2.基金id,黑:白:交割期:限仓:锁仓:成本线:结算价波动:收益线*/
		List<TmpRiskStromDataWhiteOrBlackOrDelivery> listWhiteBlack=riskStormDataRepository.getRiskStromDataWhiteBlack(instClientID);
		List<TmpRiskStromDataWhiteOrBlackOrDelivery> listDelivery=riskStormDataRepository.getRiskStromDataDelivery(instClientID);
		/*取得限仓=>锁仓=>成本线=>结算价波动=>收益线*/
		List<TmpRiskStromDataOther> listOther=riskStormDataRepository.getRiskStromDataOther(instClientID);
		
		/*没有找到b.基金任何信息*/
		if(allFundId==null)
			return tmprsdList;
		// Each fund adds rows in a fixed order: a header row, then an enabled-status row, then for
		// each event a head row (rowTag "2") followed by its detail rows (rowTag "1").
		for (TmpRiskStromDataFundIdAndName fundId : allFundId) {
				/*a.基金id及黑名单、白名单、交割期表头*/
				tmprsd =new TmpRiskStromData(fundId.getId()+"",fundId.getFundId(),fundId.getShortProductName(),"","","","","黑名单","2","白名单","2","交割期","2","","2","","2","","2","","","","","2","");
				tmprsdList.add(tmprsd);
				
				/*b.基金id,黑:白:交割期,是否启用*/
				String strBlack="未启用";
				String strWhite="未启用";
				String strDelivery="未启用";
				for (TmpRiskStromDataWhiteOrBlackOrDelivery t : listWhiteBlack) {
					// The threshold codes "b" and "w" are matched case-sensitively, and the first
					// match for the fund is enough.
					if(t.getFundId().equals(fundId.getFundId()) && t.getThreshold().equals("b")){
						strBlack="启用";
						break;
					}
				}
				for (TmpRiskStromDataWhiteOrBlackOrDelivery t : listWhiteBlack) {
					if(t.getFundId().equals(fundId.getFundId()) && t.getThreshold().equals("w")){
						strWhite="启用";
						break;
					}
				}
				for (TmpRiskStromDataWhiteOrBlackOrDelivery t : listDelivery) {
					if(t.getFundId().equals(fundId.getFundId())){
						strDelivery="启用";
						break;
					}
				}
				tmprsd =new TmpRiskStromData("","","","","","","",strBlack,"1",strWhite,"1",strDelivery,"1","","1","","1","","1","","","","","1","");
				tmprsdList.add(tmprsd);
				
				/*c.基金id,限仓:锁仓:成本线:结算价波动:收益线,各日期时间区间,启用:停用*/
				List<TmpRiskStromDataOther> tmpList1 =new ArrayList<TmpRiskStromDataOther>();
				// Events are fetched once for all funds and filtered here by fund id.
				for(int i=0;i<listOther.size();i++){
					if(fundId.getFundId().equals(listOther.get(i).getFundId())){
						tmpList1.add(listOther.get(i));
					}
				}
				for(int i=0;i<tmpList1.size();i++){//遍历该基金的所有事项
					TmpRiskStromDataOther t= tmpList1.get(i);
					String Date ="";
					// Start S and end E give "S-E". If only one is present it is used alone, and
					// if neither is present the value is "". Times are built the same way.
					if( !PsUtil.isNullOrBlank(t.getStartDate())&&!PsUtil.isNullOrBlank(t.getEndDate())){//开始 和结束日期正常
						Date =PsUtil.formatNulltoBlank(t.getStartDate())+"-"+PsUtil.formatNulltoBlank(t.getEndDate());
					}else if(!PsUtil.isNullOrBlank(t.getStartDate())){//只有开始日期
						Date =PsUtil.formatNulltoBlank(t.getStartDate()) ;
					}else if(!PsUtil.isNullOrBlank(t.getEndDate())){//只有截止日期
						Date = PsUtil.formatNulltoBlank(t.getEndDate());
					}
					String Time ="";
					if(!PsUtil.isNullOrBlank(t.getStartTime())&&!PsUtil.isNullOrBlank(t.getEndTime())){//开始 和结束时间正常
						Time =PsUtil.formatNulltoBlank(t.getStartTime())+"-"+PsUtil.formatNulltoBlank(t.getEndTime());
					}else if(!PsUtil.isNullOrBlank(t.getStartTime())){//只有开始时间
						Time =PsUtil.formatNulltoBlank(t.getStartTime());
					}else if(!PsUtil.isNullOrBlank(t.getEndTime())){//只有截止时间
						Time = PsUtil.formatNulltoBlank(t.getEndTime());
					}
					t.setDate(Date);//处理后的日期
					t.setTime(Time);//处理后的时间
					TmpRiskStromData head =new TmpRiskStromData();
					head.setFundId(fundId.getFundId());
					head.setShortProductName(fundId.getShortProductName());
					head.setStartDate(t.getDate());
					head.setStartTime(t.getTime());
					head.setStatus(t.getStatus());
					head.setRealStartDate(t.getStartDate());
					head.setRealStartTime(t.getStartTime());
					head.setRealEndDate(t.getEndDate());
					head.setRealEndTime(t.getEndTime());
					head.setRowTag("2");
					head.setUpdateTag("1");
					// The head row is added before its index-name columns are filled. The list
					// keeps the same object, so names set in the loop below still appear in the
					// result.
					tmprsdList.add(head);//3.大事件(日期+事件)
					/* d.该基金下的日期+事件=>查询条件列表 */
					List<TmpRiskStromDataIndexParamter> tmpcond=riskStormDataRepository.getRiskStromDataIndexParamterListCond(instClientID, t.getFundId(), PsUtil.convertToNull(t.getStartDate()), PsUtil.convertToNull(t.getStartTime()), PsUtil.convertToNull(t.getEndDate()), PsUtil.convertToNull(t.getEndTime()), t.getStatus());
					//遍历条件列表中的条件
					for (TmpRiskStromDataIndexParamter icond : tmpcond) {
						TmpRiskStromData body =new TmpRiskStromData();
						body.setRowTag("1");//明细事项标识为1
						body.setUpdateTag("");
						String Ltag=icond.getLcontag1();
						// Only a bare "<" (after trimming) is replaced, and only in the displayed
						// condition text. Every other operator is passed through unchanged.
						if("<".equals(StringUtils.trim(Ltag))){
							Ltag="&lt";
						}
						
						String cond="";
						if(!PsUtil.isNullOrBlank(icond.getLconval1())&&!PsUtil.isNullOrBlank(Ltag)&&!PsUtil.isNullOrBlank(icond.getRcontag1())&&!PsUtil.isNullOrBlank(icond.getRconval1())){
							// With both sides present, the parts join as left value, left
							// operator, field, right operator, right value, with no separators.
							// For example, "10", "&lt", "x", "<=", "20" gives "10&ltx<=20". With
							// only one side present, just that side and the field are used. With
							// neither, the condition is "".
							cond=PsUtil.formatNulltoBlank(icond.getLconval1())+PsUtil.formatNulltoBlank(Ltag)+PsUtil.formatNulltoBlank(icond.getCondfield1())+PsUtil.formatNulltoBlank(icond.getRcontag1())+PsUtil.formatNulltoBlank(icond.getRconval1());
						}else if(!PsUtil.isNullOrBlank(icond.getLconval1())&&!PsUtil.isNullOrBlank(Ltag)){
							cond=PsUtil.formatNulltoBlank(icond.getLconval1())+PsUtil.formatNulltoBlank(Ltag)+PsUtil.formatNulltoBlank(icond.getCondfield1());
						}else if(!PsUtil.isNullOrBlank(icond.getRcontag1())&&!PsUtil.isNullOrBlank(icond.getRconval1())){
							cond=PsUtil.formatNulltoBlank(icond.getCondfield1())+PsUtil.formatNulltoBlank(icond.getRcontag1())+PsUtil.formatNulltoBlank(icond.getRconval1());
						}
						
						//按基金id+日期+时间+状态+条件查询该条件下的各指标阈值
						List<TmpRiskStromDataIndexParamter> tmpbody=riskStormDataRepository.getRiskStromDataIndexParamter(instClientID, t.getFundId(), PsUtil.formatNulltoBlank(t.getStartDate()), PsUtil.formatNulltoBlank(t.getStartTime()), PsUtil.formatNulltoBlank(t.getEndDate()), PsUtil.formatNulltoBlank(t.getEndTime()), PsUtil.formatNulltoBlank(t.getStatus()), PsUtil.formatNulltoBlank(icond.getLconval1()), PsUtil.formatNulltoBlank(icond.getLcontag1()), PsUtil.formatNulltoBlank(icond.getCondfield1()),PsUtil.formatNulltoBlank(icond.getRcontag1()), PsUtil.formatNulltoBlank(icond.getRconval1()));
						body.setCondition(cond);//组合后的条件
						//按模板id填入表头的指标名称和表体的阈值
						for (TmpRiskStromDataIndexParamter icondbody : tmpbody) {
							// Template ids must parse as integers, or parseInt throws
							// NumberFormatException. Ids other than 1 to 6 are skipped. The head
							// gets the name from each body, so when several conditions share an
							// event, the last name written to a column is the one kept.
							switch(Integer.parseInt(icondbody.getIndexTplId())){
								case 1:
									head.setTplId1NameOrValue(icondbody.getIndexName());
									body.setTplId1NameOrValue(icondbody.getThreshold()+"");break;
								case 2:
									head.setTplId2NameOrValue(icondbody.getIndexName());
									body.setTplId2NameOrValue(icondbody.getThreshold()+"");break;
								case 3:
									head.setTplId3NameOrValue(icondbody.getIndexName());
									body.setTplId3NameOrValue(icondbody.getThreshold()+"");break;
								case 4:
									head.setTplId4NameOrValue(icondbody.getIndexName());
									body.setTplId4NameOrValue(icondbody.getThreshold()+"");break;
								case 5:
									head.setTplId5NameOrValue(icondbody.getIndexName());
									body.setTplId5NameOrValue(icondbody.getThreshold()+"");break;
								case 6:
									head.setTplId6NameOrValue(icondbody.getIndexName());
									body.setTplId6NameOrValue(icondbody.getThreshold()+"");break;
							}
						}
						tmprsdList.add(body);
					}
				}
		}
		return tmprsdList;
	}

	/*查客户持仓表 分组 加和*/
	public List<OperClientPosition> getOperClientPositionSumByFundId(String FundId,String instClientID) {
		List<OperClientPosition> srclist =new ArrayList<OperClientPosition>();
		try{
			// Super riskers see positions for the whole institution. Other users only see
			// positions for their own session userId.
			if(commService.getIsSuperRisker()){
				srclist=riskStormDataRepository.getOperClientPositionSumByFundId(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(FundId));
			}else{
				/*当前登录的用户的id*/
				String userId=(String) session.getAttribute("userId");
				srclist=riskStormDataRepository.getOperClientPositionSumByFundIdByuserId(PsUtil.convertToNull(instClientID), PsUtil.convertToNull(FundId), userId);
			}
		}catch(Exception e){}
		return srclist;
	}
	
	/*查客户信息表 accountID 去重*/
	public List<OperInvestorAccount> getOperInvestorAccountGroup() {
		String instClientID=(String) session.getAttribute("instClientID");
		List srclist=riskStormDataRepository.getOperInvestorAccountGroup(PsUtil.convertToNull(instClientID));
		// For users who are not super riskers, rows are filtered by account group using the
		// "accountID" field.
		if(!commService.getIsSuperRisker()){
			srclist=commService.CommQryDataFilterFuncByAccGroupId(srclist, "accountID");
		}
		return srclist;
	}
	/**
	 * Find-or-create: returns the first entry whose fund product id matches, ignoring case. If
	 * there is none, a new entry is appended to the caller's list. fundProductID must not be null,
	 * since equalsIgnoreCase is called on it.
	 */
	private TmpRiskStormFundNetResult getTmpRiskStormFundNetResult(
			List<TmpRiskStormFundNetResult> tmpriskResult, String fundProductID) {
		TmpRiskStormFundNetResult ruslt = null;
		for (TmpRiskStormFundNetResult idx : tmpriskResult) {
			if(fundProductID.equalsIgnoreCase(idx.getFundProductID())){
				ruslt=idx;
				break;
			}
		}
		if(ruslt==null){
			ruslt=new TmpRiskStormFundNetResult();
			ruslt.setFundProductID(fundProductID);
			tmpriskResult.add(ruslt);
		}
		return ruslt;
	}

	// 获取所有基金的记录数
	// 获取所有基金的合并后的风控净值
	// 获取所有组合模型ID，名称
	// 获取每个风控对象对应的方案下哪些风控指标的风控配置参数值
	@Override
	public List<TmpRiskStormFundNetResult> getRiskFundNetResult(String riskFlag) {
		List<TmpRiskStormFundNetResult> tmpriskResult = new ArrayList<TmpRiskStormFundNetResult>();
		try {
			String instClientID = PsUtil.convertToNull((String) session.getAttribute("instClientID"));
			String userId = (String) session.getAttribute("userId");
			String currDate = DateUtils.currentDate();

			// 一次性获取所有基金的在Redis/Cache或者数据库最新的记录数
			List<TmpRiskStromDataFundIdAndName> fundList = new ArrayList<TmpRiskStromDataFundIdAndName>();
			// A null riskFlag is treated as blank, so it takes the self-managed branch.
			if (PsUtil.formatNulltoBlank(riskFlag).equalsIgnoreCase("risk")) {
				if (commService.getIsSuperRisker())
					fundList = riskStormDataRepository.getAllFundIdSuperRisk(currDate);
				else
					fundList = riskStormDataRepository.getAllFundId(PsUtil.convertToNull(userId),
							PsUtil.convertToNull(instClientID), currDate);
			} else {// 自管
				fundList = riskStormDataRepository.getAllFund4Ziguan(PsUtil.convertToNull(instClientID), currDate);
			}

			// 一次性获取所有基金的在Redis/Cache或者数据库最新的合并后的风控净值
			List<RedisFundProductNet> RedisFundProductNetList = riskStormDataRepository
					.getAllFundRedisFundProductNet(instClientID);

			// 获取所有组合模型ID，名称
			List<TmpGroupIDAndTplID> tplList = riskFundProductIdxRepository.getTmpGroupIDAndTplID(instClientID, null);

			// 一次性获取所有基金的风控指标配置的风控参数值
			List<Object[]> dtlObjList1 = riskStormDataRepository.getTmpRiskIndexDetailObj(instClientID);

			// 一次性获取所有基金的风控指标阀值参数
			List<Object[]> idxdtlParamsList = riskStormDataRepository.getRiskIndexDetailObj(instClientID);

			// Key is broker#fund#tpl#group#cond and must match the lookup built further down from
			// the fund's net value level, so the cond text gets the same two replacements that are
			// applied to that level. A later row with the same key overwrites the earlier
			// threshold.
			Hashtable<String, String> idxParamTable = new Hashtable<String, String>();
			for (int i = 0; i < idxdtlParamsList.size(); i++) {
				String tmpbrokerid = idxdtlParamsList.get(i)[0].toString();
				String tmpfund_id = idxdtlParamsList.get(i)[1].toString();
				String tmptpl_id = idxdtlParamsList.get(i)[2].toString();
				String tmpgroup_id = "";
				if (idxdtlParamsList.get(i)[3] != null)
					tmpgroup_id = idxdtlParamsList.get(i)[3].toString();

				String tmplconval1 = "";
				if (idxdtlParamsList.get(i)[4] != null)
					tmplconval1 = idxdtlParamsList.get(i)[4].toString();
				String tmplcontag1 = "";
				if (idxdtlParamsList.get(i)[5] != null)
					tmplcontag1 = idxdtlParamsList.get(i)[5].toString();
				String tmpcondfield1 = "";
				if (idxdtlParamsList.get(i)[6] != null)
					tmpcondfield1 = idxdtlParamsList.get(i)[6].toString();
				String tmprcontag1 = "";
				if (idxdtlParamsList.get(i)[7] != null)
					tmprcontag1 = idxdtlParamsList.get(i)[7].toString();
				String tmprconval1 = "";
				if (idxdtlParamsList.get(i)[8] != null)
					tmprconval1 = idxdtlParamsList.get(i)[8].toString();
				String tmpthreshold = "";
				if (idxdtlParamsList.get(i)[9] != null)
					tmpthreshold = idxdtlParamsList.get(i)[9].toString();

				String condl1 = "";
				String condr1 = "";
				// The left bound is built only when both its value and its tag are non-blank, e.g.
				// value "0.8", tag "<", field "P" gives "0.8<P".
				if (PsUtil.isNullOrBlank(tmplconval1) == false && PsUtil.isNullOrBlank(tmplcontag1) == false)
					condl1 = PsUtil.formatNulltoBlank(tmplconval1) + PsUtil.formatNulltoBlank(tmplcontag1)
							+ PsUtil.formatNulltoBlank(tmpcondfield1);
				if (PsUtil.isNullOrBlank(tmprcontag1) == false && PsUtil.isNullOrBlank(tmprconval1) == false)
					condr1 = PsUtil.formatNulltoBlank(tmpcondfield1) + PsUtil.formatNulltoBlank(tmprcontag1)
							+ PsUtil.formatNulltoBlank(tmprconval1);
				// With both bounds, e.g. "0.8<P" and "P<=1.0", this yields "0.8<P and P<=1.0";
				// with only one bound, that bound is used alone.
				String cond1 = "";
				if (PsUtil.isNullOrBlank(condl1) == false && PsUtil.isNullOrBlank(condr1) == false)
					cond1 = condl1 + " and " + condr1;
				else if (PsUtil.isNullOrBlank(condl1) == false)
					cond1 = condl1;
				else if (PsUtil.isNullOrBlank(condr1) == false)
					cond1 = condr1;

				// Collapses the shared field, e.g. "0.8<P and P<=1.0" becomes "0.8<P<=1.0", then
				// "&lt" gives "0.8&ltP&lt=1.0". The level text from the net records goes through
				// the same steps.
				cond1 = cond1.replace("P and P", "P");
				cond1 = cond1.replace("<", "&lt");
				idxParamTable.put(
						tmpbrokerid + "#" + tmpfund_id + "#" + tmptpl_id + "#" + tmpgroup_id + "#" + cond1,
						tmpthreshold);
			}

			// 获取要展示的科目列表
			List<TmpGroupIDAndTplID> maxtplList = new ArrayList<TmpGroupIDAndTplID>();
			// Header columns are deduplicated by tplID#groupID and kept only when some listed fund
			// has the same broker and fund ID. Hashtable values have no defined order, so column
			// order is not fixed.
			List<TmpGroupIDAndTplID> tmp_maxtplList = riskFundProductIdxRepository.getTmpGroupIDAndTplIDMaxHead(instClientID);
			Hashtable<String, TmpGroupIDAndTplID> tmp_maxtplHashtab = new Hashtable<String, TmpGroupIDAndTplID>();
			for (TmpGroupIDAndTplID tplobjmax : tmp_maxtplList) {
				for (TmpRiskStromDataFundIdAndName idxM : fundList) {
					if (tplobjmax.getBrokerID().equalsIgnoreCase(idxM.getBrokerID())
							&& tplobjmax.getFundID().equalsIgnoreCase(idxM.getFundId())) {
						tmp_maxtplHashtab.put(tplobjmax.getTplID() + "#" + tplobjmax.getGroupID(), tplobjmax);
						break;
					}
				}
			}
			maxtplList.addAll(tmp_maxtplHashtab.values());

			for (TmpRiskStromDataFundIdAndName idxM : fundList) {
				String FundProductId = idxM.getFundId();
				String brokerID = idxM.getBrokerID();
				String linkAccountType = PsUtil.formatNulltoBlank(idxM.getLinkAccountType());
				TmpRiskStormFundNetResult fundnetResult = new TmpRiskStormFundNetResult();

				fundnetResult.setBrokerID(brokerID);
				fundnetResult.setInstClientAbbrName(idxM.getInstClientAbbrName());
				fundnetResult.setFundNetValue(BigDecimal.ZERO);
				fundnetResult.setUnitNetValue(BigDecimal.ZERO);
				// Only the first net record with matching broker and fund is used. With no match,
				// both net values stay zero and the level and ratio stay unset.
				for (RedisFundProductNet fundProdNet : RedisFundProductNetList) {
					if (!brokerID.equalsIgnoreCase(fundProdNet.getInstClientID())
							|| !FundProductId.equalsIgnoreCase(fundProdNet.getFundProductID()))
						continue;
					fundnetResult.setFundNetValue(fundProdNet.getFundNetValue());
					fundnetResult.setUnitNetValue(fundProdNet.getFundUnitNetValue());

					String valuLevel = fundProdNet.getNetValueLevel();
					if (valuLevel != null) {
						valuLevel = valuLevel.replace("P and P", "P");
						valuLevel = valuLevel.replace("<", "&lt");
					}

					fundnetResult.setNetValueLevel(valuLevel);
					fundnetResult.setNetDate(fundProdNet.getNetDate());
					fundnetResult.setNetTime(fundProdNet.getNetTime());
					// Both values are taken as absolute, and a null becomes 0. When the previous
					// value is zero the ratio is skipped, which avoids dividing by zero. Example:
					// previous 1.2500, current 1.3000 gives 0.05 / 1.25 = 0.0400, rounded half-up
					// to 4 places.
					BigDecimal prefundUnitNetValue = NumberUtils
							.formatBigDecimalNullTo0(fundProdNet.getPrefundUnitNetValue()).abs();
					BigDecimal fundUnitNetValue = NumberUtils
							.formatBigDecimalNullTo0(fundProdNet.getFundUnitNetValue()).abs();
					if (prefundUnitNetValue.compareTo(BigDecimal.ZERO) != 0) {
						// 涨跌幅
						fundnetResult.setUpDownRatio(
								(fundUnitNetValue.subtract(prefundUnitNetValue)).divide(prefundUnitNetValue.abs(), 4,
										BigDecimal.ROUND_HALF_UP));
					}
					break;
				}
				fundnetResult.setFundProductID(FundProductId);
				fundnetResult.setFundProductName(idxM.getShortProductName());
				fundnetResult.setLinkAccountType(linkAccountType);
				fundnetResult.setWarnLevel(idxM.getWarnLevel());
				fundnetResult.setStopLossLevel(idxM.getStopLossLevel());
				List<TmpRiskIndexDetailObj> dtlobjList = new ArrayList<TmpRiskIndexDetailObj>();

				for (TmpGroupIDAndTplID tplobjmax : maxtplList) {
					String tplid_max = tplobjmax.getTplID();
					String groupid_max = tplobjmax.getGroupID();
					int flag = 0;
					// Commas around the ID prevent partial matches, so "1" does not match "15". ID
					// "7" is in the list but is always skipped.
					if (Constants.CN_FUNDNETTPLIDS.indexOf("," + tplobjmax.getTplID() + ",") != -1)// 初次验证
					{
						if ("7".equalsIgnoreCase(tplobjmax.getTplID()))
							continue;

						// Each entry in tplList that matches this fund and column adds one entry,
						// so duplicate entries give duplicate columns.
						for (TmpGroupIDAndTplID tplobj : tplList) {
							if (Constants.CN_FUNDNETTPLIDS.indexOf("," + tplobj.getTplID() + ",") == -1
									|| "7".equalsIgnoreCase(tplobj.getTplID())
									|| !brokerID.equalsIgnoreCase(tplobj.getBrokerID())
									|| !FundProductId.equalsIgnoreCase(tplobj.getFundID()))
								continue;

							if (brokerID.equalsIgnoreCase(tplobj.getBrokerID())
									&& FundProductId.equalsIgnoreCase(tplobj.getFundID())
									&& (tplid_max.equalsIgnoreCase(tplobj.getTplID())
											&& groupid_max.equalsIgnoreCase(tplobj.getGroupID()))) {
								flag = 1;
								// 获取每个风控对象对应的该风控模型下的风控指标的阀值
								TmpRiskIndexDetailObj dtlobjnew = new TmpRiskIndexDetailObj();
								String tplname = tplobj.getGroupName() + "_" + tplobj.getName();
								dtlobjnew.setTplName(tplname);
								dtlobjnew.setTplID(tplobj.getTplID());
								dtlobjnew.setGroupID(tplobj.getGroupID());
								dtlobjnew.setTplNameVaue(tplname.replace("占比", "阈值"));
								if (dtlObjList1 != null) {
									for (int i = 0; i < dtlObjList1.size(); i++) {
										String tmpbrokerID = dtlObjList1.get(i)[0].toString();
										String tmpFundProductID = dtlObjList1.get(i)[1].toString();
										String tmpTplID = dtlObjList1.get(i)[2].toString();
										// Columns 3 and 4 are cast to BigDecimal and column 5 is
										// dereferenced. Any failure here ends the whole method
										// through the outer catch.
										BigDecimal tmpThreshold = (BigDecimal) dtlObjList1.get(i)[3];
										BigDecimal tmpRiskvalue = (BigDecimal) dtlObjList1.get(i)[4];
										String tmpGroupID = dtlObjList1.get(i)[5].toString();
										if (brokerID.equalsIgnoreCase(tmpbrokerID)
												&& FundProductId.equalsIgnoreCase(tmpFundProductID)
												&& tplobj.getTplID().equalsIgnoreCase(tmpTplID)
												&& tmpGroupID.equalsIgnoreCase(tplobj.getGroupID())) {

											dtlobjnew.setBrokerID(tmpbrokerID);
											dtlobjnew.setFundProductID(tmpFundProductID);
											// The per-fund threshold is kept only when the fund
											// has a net value level. Otherwise the value can come
											// only from the level-keyed table below.
											if (PsUtil.isNullOrBlank(fundnetResult.getNetValueLevel()) == false) {
												dtlobjnew.setThreshold(tmpThreshold);
											}
											dtlobjnew.setRiskvalue(tmpRiskvalue);
											break;
										}
									}
								}

								// The table threshold is a fallback: it is used only when the loop
								// above set none and the stored text is not blank.
								String tmpthreshold = idxParamTable.get(fundnetResult.getBrokerID() + "#"
										+ fundnetResult.getFundProductID() + "#" + tplobjmax.getTplID() + "#"
										+ tplobjmax.getGroupID() + "#" + fundnetResult.getNetValueLevel());
								if (tmpthreshold != null && PsUtil.isNullOrBlank(tmpthreshold) == false)
									if (dtlobjnew.getThreshold() == null)
										dtlobjnew.setThreshold(new BigDecimal(tmpthreshold));

								dtlobjList.add(dtlobjnew);
							}
						}
						// When the fund has no matching entry, an empty entry is added so every
						// fund row has the same header columns.
						if (flag == 0 && Constants.CN_FUNDNETTPLIDS.indexOf("," + tplobjmax.getTplID() + ",") != -1) {
							if ("7".equalsIgnoreCase(tplobjmax.getTplID()) == false) {
								TmpRiskIndexDetailObj tmpbc = new TmpRiskIndexDetailObj();
								String tplname = tplobjmax.getGroupName() + "_" + tplobjmax.getName();
								tmpbc.setTplName(tplname);
								tmpbc.setTplID(tplobjmax.getTplID());
								tmpbc.setGroupID(tplobjmax.getGroupID());
								tmpbc.setTplNameVaue(tplname.replace("占比", "阈值"));
								dtlobjList.add(tmpbc);
							}
						}
					}
				}
				fundnetResult.setDtlidxlist(dtlobjList);
				tmpriskResult.add(fundnetResult);
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return tmpriskResult;

	}

	// 汇总基金、账户、组及投资者的风控预警结果
	public List<RiskWarnResult> getRiskWarnResult() {
		String instClientID = (String) session.getAttribute("instClientID");
		// Raw list, because fund, account, group and investor results are added to it together.
		List list = new ArrayList();
		List listfund = riskStormDataRepository.getRiskWarnResult1(null, PsUtil.convertToNull(instClientID));
		List listacc = riskStormDataRepository.getRiskWarnResult2(null, PsUtil.convertToNull(instClientID));
		List listgrks = riskStormDataRepository.getRiskWarnResult3(null, PsUtil.convertToNull(instClientID));

		// Only the fund and account results are filtered for non-super risk users. Group results
		// and ICE info are not filtered.
		if (!commService.getIsSuperRisker()) {
			listfund = commService.CommQryDataFilterFuncByFundId(listfund, "fundProductID");
			listacc = commService.CommQryDataFilterFuncByInverstoId(listacc, "fundProductID");
		}
		list.addAll(listfund);
		list.addAll(listacc);

		List<InstClient> instClientlist = instClientRepository.findByQueryAll();
		List<CapitalAccount> subcapAcclist = getSubCapitalAccount();
		List<SubAccountGroup> subGrplist = (List<SubAccountGroup>) subAccountGroupRepository.findAll();

		Map<String, String> instmap = new HashMap<String, String>();
		Map<String, String> subAccmap = new HashMap<String, String>();
		Map<String, String> subGrpmap = new HashMap<String, String>();
		for (InstClient obj : instClientlist) {
			instmap.put(obj.getInstClientID(), obj.getInstClientAbbrName());
		}
		// Account names are keyed by instClientID#innerAccountID, which matches the BOOK lookup
		// below, where the fund product ID holds the inner account ID.
		for (CapitalAccount obj : subcapAcclist) {
			subAccmap.put(obj.getInstClientID() + "#" + obj.getInnerAccountID(), obj.getAccountName());
		}
		for (SubAccountGroup obj : subGrplist) {
			subGrpmap.put(obj.getSubAccountGroupID(), obj.getSubAccountGroupName());
		}

		// The tplID is rewritten by object type. Names are looked up by fund product ID as an
		// institution ID for INST and as a group ID for DESK. A missing key leaves the name null,
		// and other types are left unchanged.
		if (listgrks != null) {
			for (int i = 0; i < listgrks.size(); i++) {
				RiskWarnResult obj = (RiskWarnResult) listgrks.get(i);
				if (RiskLevelEnum.INST.getStringValue().equalsIgnoreCase(obj.getRiskObjType())) {
					obj.setTplID("pl_inst");
					obj.setShortProductName(instmap.get(obj.getFundProductID()));
				} else if (RiskLevelEnum.BOOK.getStringValue().equalsIgnoreCase(obj.getRiskObjType())) {
					obj.setTplID("pl_book");
					obj.setShortProductName(subAccmap.get(obj.getInstClientID() + "#" + obj.getFundProductID()));
				} else if (RiskLevelEnum.DESK.getStringValue().equalsIgnoreCase(obj.getRiskObjType())) {
					obj.setTplID("pl_desk");
					obj.setShortProductName(subGrpmap.get(obj.getFundProductID()));
				}
			}
		}

		list.addAll(listgrks);
		String userId = "";
		if (!commService.getIsSuperRisker()) {
			userId = (String) session.getAttribute("userId");
			List<RiskWarnResult> inve = riskWarnResultRepository.getInvestorWarnInfo(
					PsUtil.convertToNull(instClientID), null, userId);
			list.addAll(inve);
		} else {
			List<RiskWarnResult> inve = riskWarnResultRepository
					.getInvestorWarnInfoBySuperRisk(PsUtil.convertToNull(instClientID), null);
			list.addAll(inve);
		}
		// ICE connection info is appended only when the session has no institution ID, null or
		// empty.
		if (null != instClientID && !"".equals(instClientID)) {
			return list;
		}
		List iceList = riskWarnResultRepository.getIceConnectInfo(null);
		if (iceList != null) {
			list.addAll(iceList);
		}
		return list;
	}

	// 资金风暴查询 总计
	@Override
	public List<RiskWarnResult> getRiskWarnResultSum(String brokerageFirmID, String accType, String accID, String tplID,
			String begindate, String enddate) {
		/*
		 * accID 为公司账号 规则： # 前面是公司 # 后面是账号
		 */
		if (!PsUtil.formatNulltoBlank(accID).equals("") && !PsUtil.formatNulltoBlank(accID).equals("ice")) {
			// accID is expected as "company#account". A blank value or the literal "ice" skips
			// this split. Any other value needs text after the '#'. "B01#" splits to one element
			// because trailing empty strings are dropped, so accs[1] then throws
			// ArrayIndexOutOfBoundsException.
			String[] accs = accID.split("#");
			String brokerID = PsUtil.formatNulltoBlank(accs[0]);
			String fundAndInvAndSubID = PsUtil.formatNulltoBlank(accs[1]);

			//假如brokerageFirmID和brokerID不相等，就都以accID中的公司为限
			if (!brokerID.equalsIgnoreCase(PsUtil.formatNulltoBlank(brokerageFirmID))) {
				brokerageFirmID = brokerID;
			}
			// From here on accID holds only the account part ("A100" in the example above), and
			// every repository query receives that part.
			accID = fundAndInvAndSubID;
		}
		// 按账号类型查询风暴汇总
		List list = new ArrayList();
		// Every list starts empty, so the type branches that are not taken add nothing. The later
		// null checks only matter when a repository call itself returns null.
		List<Object[]> listfund = new ArrayList<Object[]>();
		List<Object[]> listacc = new ArrayList<Object[]>();
		List<Object[]> listinv = new ArrayList<Object[]>();
		List<Object[]> listice = new ArrayList<Object[]>();
		List<Object[]> listigroup = new ArrayList<Object[]>();
		List<Object[]> brokerList = new ArrayList<Object[]>();
		List<Object[]> businessList = new ArrayList<Object[]>();
		//子账号查询
		if ("11".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) {
			listacc = riskStormDataRepository.getRiskWarnResultSum2(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("12".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //产品查询
			listfund = riskStormDataRepository.getRiskWarnResultSum1(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("investor".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //交易账号查询
			listinv = riskStormDataRepository.getRiskWarnResultSum4Inv(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("ice".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //ice 只按日期查询
			listice = riskStormDataRepository.getRiskWarnResultSum4Ice(PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("igroup".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //集团账号查询
			listigroup = riskStormDataRepository.getRiskWarnResultSum4Igroup(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("jg".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //机构查询
			brokerList = riskStormDataRepository.getRiskWarnResultSum4Broker(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
		} else if ("bg".equalsIgnoreCase(PsUtil.formatNulltoBlank(accType))) { //业务查询
			businessList = riskStormDataRepository.getRiskWarnResultSum4Bussiness(
					PsUtil.convertToNull(brokerageFirmID), PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID),
					PsUtil.convertToNull(begindate), PsUtil.convertToNull(enddate));
		} else {
			// With no recognised accType, the results of all types are merged into one list.
			listacc = riskStormDataRepository.getRiskWarnResultSum2(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			listfund = riskStormDataRepository.getRiskWarnResultSum1(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			listinv = riskStormDataRepository.getRiskWarnResultSum4Inv(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			// The ice query takes only the date range. It runs here only when template, account
			// and company are all blank, so that no ice rows bypass a filter the caller set.
			if (PsUtil.formatNulltoBlank(tplID).equals("") && PsUtil.formatNulltoBlank(accID).equals("")
					&& PsUtil.formatNulltoBlank(brokerageFirmID).equals("")) {
				listice = riskStormDataRepository.getRiskWarnResultSum4Ice(PsUtil.convertToNull(begindate),
						PsUtil.convertToNull(enddate));
			}
			listigroup = riskStormDataRepository.getRiskWarnResultSum4Igroup(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			brokerList = riskStormDataRepository.getRiskWarnResultSum4Broker(PsUtil.convertToNull(brokerageFirmID),
					PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID), PsUtil.convertToNull(begindate),
					PsUtil.convertToNull(enddate));
			businessList = riskStormDataRepository.getRiskWarnResultSum4Bussiness(
					PsUtil.convertToNull(brokerageFirmID), PsUtil.convertToNull(accID), PsUtil.convertToNull(tplID),
					PsUtil.convertToNull(begindate), PsUtil.convertToNull(enddate));

		}
		
		// Fund rows (type "12") are kept only when "institution#product" appears among the fund
		// products or sub-accounts returned for brokerageFirmID. This runs after the accID split,
		// so the company taken from accID is used.
		if (listfund != null) {
			// This lookup runs whenever listfund is non-null, even if it is empty.
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID, "12");
			HashMap<String, RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			//放入hashmap中
			for (RiskOperLog obj : accAndFundList) {
				// Keys are built the same way as the row key below, with nulls turned into "",
				// e.g. "B01#F200". For duplicate keys the last entry wins, which does not matter
				// because only presence is checked.
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getAccId());
				accAndFundMap.put(key, obj);
			}
			for (int i = 0; i < listfund.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) listfund.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) listfund.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) listfund.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listfund.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) listfund.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) listfund.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) listfund.get(i)[6]);// 指标
				// Column 7 must be a BigInteger, otherwise a ClassCastException is thrown.
				// intValue() keeps only the low 32 bits, so a count above Integer.MAX_VALUE would
				// wrap.
				int warncount = ((BigInteger) listfund.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "12");
				String key = instClientID + "#" + fundProductID;
				if (accAndFundMap.get(key) != null) { //如果有值，就放入list; 没有值则不放入list
					list.add(obj);
				}
			}
		}
		// Sub-account rows (type "11") are filtered in the same way as the fund rows, but against
		// the "11" lookup.
		if (listacc != null) {
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID, "11");
			HashMap<String, RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			//放入hashmap中
			for (RiskOperLog obj : accAndFundList) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getAccId());
				accAndFundMap.put(key, obj);
			}
			for (int i = 0; i < listacc.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) listacc.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) listacc.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) listacc.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listacc.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) listacc.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) listacc.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) listacc.get(i)[6]);// 指标
				int warncount = ((BigInteger) listacc.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "11");
				String key = instClientID + "#" + fundProductID;
				if (accAndFundMap.get(key) != null) { //如果有值，就放入list; 没有值则不放入list
					list.add(obj);
				}
			}
		}
		// Trading-account rows ("investor") are filtered against the "investor" lookup in the same
		// way.
		if (listinv != null) {
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID,
					"investor");
			HashMap<String, RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			//放入hashmap中
			for (RiskOperLog obj : accAndFundList) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getAccId());
				accAndFundMap.put(key, obj);
			}
			for (int i = 0; i < listinv.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) listinv.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) listinv.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) listinv.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listinv.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) listinv.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) listinv.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) listinv.get(i)[6]);// 指标
				int warncount = ((BigInteger) listinv.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "investor");
				String key = instClientID + "#" + fundProductID;
				if (accAndFundMap.get(key) != null) { //如果有值，就放入list; 没有值则不放入list
					list.add(obj);
				}
			}
		}
		// Ice rows carry only the date in column 0 and the count in column 1. Every descriptive
		// field is filled with "-", and these rows are not filtered.
		if (listice != null) {
			for (int i = 0; i < listice.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = "-";// 机构
				String fundProductID = "-";// 产品
				String currtplID = "-";// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listice.get(i)[0]);// 日期
				String instClientAbbrName = "-";// 机构简称
				String shortProductName = "-";// 产品简称
				String indexName = "-";// 指标
				int warncount = ((BigInteger) listice.get(i)[1]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "ice");
				list.add(obj);
			}
		}
		// Group, institution and business rows are added as returned, with no filtering against
		// the account lookup.
		if (listigroup != null) {
			for (int i = 0; i < listigroup.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) listigroup.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) listigroup.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) listigroup.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) listigroup.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) listigroup.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) listigroup.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) listigroup.get(i)[6]);// 指标
				int warncount = ((BigInteger) listigroup.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "igroup");
				list.add(obj);
			}
		}
		if (brokerList != null) {
			for (int i = 0; i < brokerList.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) brokerList.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) brokerList.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) brokerList.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) brokerList.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) brokerList.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) brokerList.get(i)[4]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) brokerList.get(i)[6]);// 指标
				int warncount = ((BigInteger) brokerList.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "jg");
				list.add(obj);
			}
		}
		if (businessList != null) {
			for (int i = 0; i < businessList.size(); i++) {
				HisRiskWarnResult obj;
				String instClientID = PsUtil.formatNulltoBlank((String) businessList.get(i)[0]);// 机构
				String fundProductID = PsUtil.formatNulltoBlank((String) businessList.get(i)[1]);// 产品
				String currtplID = PsUtil.formatNulltoBlank((String) businessList.get(i)[2]);// 模板
				String warnDate = PsUtil.formatNulltoBlank((String) businessList.get(i)[3]);// 日期
				String instClientAbbrName = PsUtil.formatNulltoBlank((String) businessList.get(i)[4]);// 机构简称
				String shortProductName = PsUtil.formatNulltoBlank((String) businessList.get(i)[5]);// 产品简称
				String indexName = PsUtil.formatNulltoBlank((String) businessList.get(i)[6]);// 指标
				int warncount = ((BigInteger) businessList.get(i)[7]).intValue();// 风暴次数
				obj = new HisRiskWarnResult(instClientID, fundProductID, currtplID, warnDate, instClientAbbrName,
						shortProductName, indexName, warncount, "bg");
				list.add(obj);
			}
		}
		// The result is ordered by type: fund, sub-account, investor, ice, igroup, jg, bg. Within
		// each type, rows keep the order the repository returned them in.
		return list;
	}

	

	public void transferOldRiskParamToNewParamById(String instClientID, String fundid) {
		QueueService.isChageingParam=1;
		try {
			//根据券商和产品代码同时查询到原表两个对象
			List<FundNetRiskParam> TmpHgNetRiskParamMainList = riskStormDataRepository.getTmpHgNetRiskParamMainAll(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundid));
			List<TmpHgNetRiskParam> TmpHgNetRiskParamDtlList = riskStormDataRepository.getTmpHgNetRiskParamAll(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundid),DateUtils.currentDate(),DateUtils.currentTimeHm());
			
			// A single date and time stamp covers every row written in this run, and the two
			// delete calls below are given the same stamps.
			String operateDate = DateUtils.currentDate();
			String operateTime = DateUtils.currentTime();
			
			for(FundNetRiskParam oldparamMain:TmpHgNetRiskParamMainList){
				// A failure on one old main row is logged, and the loop moves on to the next one.
				try{

					// One index row is written per template ID 1 to 7 for each old main row, and
					// every matching old detail row is copied under each of them.
					for(int i=1;i<=7;i++){
						RiskFundProductIdx rpidx = new RiskFundProductIdx();
						rpidx.setBrokerID(oldparamMain.getInstClientID());
						rpidx.setFundId(oldparamMain.getFundProductID());
						rpidx.setStatus("0");
						rpidx.setStartDate(PsUtil.formatNulltoBlank(oldparamMain.getStartDate()));
						rpidx.setStartTime(PsUtil.formatNulltoBlank(oldparamMain.getStartTime()));
						rpidx.setEndDate(PsUtil.formatNulltoBlank(oldparamMain.getEndDate()));
						rpidx.setEndTime(PsUtil.formatNulltoBlank(oldparamMain.getEndTime()));
						rpidx.setTplID(i+"");
						rpidx.setOperateDate(operateDate);
						rpidx.setOperateTime(operateTime);
						
						// Taking over the ID of an index row with the same key fields makes the
						// save below update that row instead of adding a second one.
						RiskFundProductIdx tmpobj = riskStormDataRepository.getRiskFundProductIdxObj(rpidx.getBrokerID(), rpidx.getFundId(), rpidx.getStartDate(), rpidx.getStartTime(), rpidx.getEndDate(), rpidx.getEndTime(), rpidx.getStatus(), rpidx.getTplID());
						if(tmpobj!=null){
							rpidx.setId(tmpobj.getId());
						}
						
						RiskFundProductIdxDtl tmpobjdtl = riskStormDataRepository.getRiskFundProductIdxObjDtl(rpidx.getBrokerID(), rpidx.getFundId(), rpidx.getStartDate(), rpidx.getStartTime(), rpidx.getEndDate(), rpidx.getEndTime(), rpidx.getStatus(), rpidx.getTplID());
						Long dtlid=null;
						if(tmpobjdtl!=null){
							dtlid=tmpobjdtl.getId();
						}
						
						RiskFundProductIdx rpidx_back= riskStormDataRepository.save(rpidx);
						Long mid = rpidx_back.getId();
						
						for(TmpHgNetRiskParam oldparamdtl:TmpHgNetRiskParamDtlList){
							if(oldparamMain.getId()==oldparamdtl.getFundNetRiskID()){
								RiskFundProductIdxDtl newrdtl = new RiskFundProductIdxDtl();
								// Detail IDs are handed out one after another, starting from the
								// ID of the existing detail found for this template. With no
								// existing detail the ID stays null and each save adds a new row.
								newrdtl.setId(dtlid);
								if(dtlid!=null){
									dtlid++;
								}
								
								newrdtl.setmId(mid);
								// Old level "0" becomes level "3" with a default threshold of -1.
								// Any other value, including null, becomes level "2".
								if("0".equalsIgnoreCase(oldparamdtl.getRiskLevel())){
									newrdtl.setRiskLevel("3");
									newrdtl.setThreshold(BigDecimal.ZERO.subtract(BigDecimal.ONE));
								}else{
									newrdtl.setRiskLevel("2");
								}
								
								newrdtl.setActionCode(PsUtil.formatNulltoBlank(oldparamdtl.getRiskWay()));//riskway;（处置种类）
								newrdtl.setIsRecovery(oldparamdtl.getIsRecovery());
								
								String Lconval1="";
								if(oldparamdtl.getLowerUnitNet()!=null){
									// Rounding mode 4 is half-up at 4 decimals, so 0.85675 is
									// written as "0.8568".
									Lconval1 = PsUtil.formatNulltoBlank(oldparamdtl.getLowerUnitNet().setScale(4,4)+"");
								}
								newrdtl.setLconval1(Lconval1);//lowerUnitNet;
								
								if("".equalsIgnoreCase(Lconval1)){
									newrdtl.setLcontag1("");
								}else{
									newrdtl.setLcontag1("<");
								}
								
								
								String Rconval1="";
								if(oldparamdtl.getUpperUnitNet()!=null){
									Rconval1 = PsUtil.formatNulltoBlank(oldparamdtl.getUpperUnitNet().setScale(4,4)+"");
								}
								newrdtl.setRconval1(Rconval1);//uppr_val;
								//大于等于：>=；大于：>；小于等于：<=；小于：<；根据需要拼接；
								if("".equalsIgnoreCase(Rconval1)){
									newrdtl.setRcontag1("");//rupperUnitNet
								}else{
									newrdtl.setRcontag1(PsUtil.formatNulltoBlank("<="));
								}
								
								// The condition field is "P" when at least one bound is present,
								// and blank only when both bounds are missing.
								if("".equalsIgnoreCase(Rconval1)&&"".equalsIgnoreCase(Lconval1)){
									newrdtl.setCondfield1("");
								}else{
									newrdtl.setCondfield1("P");
								}
									
								
								if(i==1&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//场内保证金比例
									if(oldparamdtl.getMarginRatio()!=null){
										// The ratio is stored as a percentage, so 0.125 becomes
										// 12.5000. A null ratio leaves the -1 default in place.
										newrdtl.setThreshold(oldparamdtl.getMarginRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==2&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//净值保证金比例
									if(oldparamdtl.getNetMarginRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getNetMarginRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==3&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//单票资金比例
									if(oldparamdtl.getSingleMarginRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getSingleMarginRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==4&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//产品分组资金比例
									if(oldparamdtl.getProductGroupMarginRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getProductGroupMarginRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==5&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//持仓成本比例
									if(oldparamdtl.getPositionCostRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getPositionCostRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==6&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//净持仓成本比例
									if(oldparamdtl.getNetPosCostRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getNetPosCostRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}
								
								newrdtl.setOperateDate(operateDate);//当前日期
								newrdtl.setOperateTime(operateTime);//当前时间
								
								// Templates 1 to 6 at risk level 3 only save the detail. Template
								// 7, and any row at level 2, also writes a UnitNetvalueStop linked
								// to the saved detail's ID.
								if(i<=6&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){
									//只保存
									riskStormDataAddDataRepository.save(newrdtl);
								}else{
									//单位净值止损的单独处理，保存到另一张表中
									RiskFundProductIdxDtl idxdtl=riskStormDataAddDataRepository.save(newrdtl);
									
									UnitNetvalueStop unit = new UnitNetvalueStop();
									unit.setBrokerID(rpidx.getBrokerID());
									unit.setFundID(rpidx.getFundId());
									// The upper unit net value is used when present; otherwise the
									// lower one is used, which may also be blank.
									if(!"".equalsIgnoreCase(idxdtl.getRconval1())){
										unit.setUnitNetvalue(idxdtl.getRconval1());
									}else{
										unit.setUnitNetvalue(idxdtl.getLconval1());
									}							
									unit.setActionCode(idxdtl.getActionCode());
									unit.setmID(idxdtl.getId()+"");

									unitNetvalueStopRepository.save(unit);
								}
							}
						}
						
						// This runs only after all detail rows for this template are saved with
						// this run's stamps.
						riskStormDataAddDataRepository.deleteRiskStromDataDtlByDt(mid,operateDate,operateTime);					
					}
					
					riskStormDataRepository.deleteRiskStromDataByDt(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundid),operateDate,operateTime);
					
				}catch (Exception e) {
					logger.error(e);
				}			
			}
		} catch (Exception e) {

		}

	}


	@Override
	public void GetRiskFundIndexParam(String brokerId, String fundId, int flag, String tplIds,String currtplId) {
		Hashtable<String, TmpRiskFundProductIdx> riskIndexParamTable = utilGetRedisDataService.getRiskIndexParamTable(null, null);
		Hashtable<String, RiskFundProductIdxDtl> riskIndexParamDtlTable = utilGetRedisDataService.getRiskIndexParamDtlTable(null, null);
		int isChg=0;
		if (flag == 0) {
			// Blank broker and fund mean a full reload, so both shared tables are emptied.
			if(PsUtil.isNullOrBlank(brokerId)&&PsUtil.isNullOrBlank(fundId)){
				riskIndexParamTable.clear();
				riskIndexParamDtlTable.clear();
				isChg=1;
			}else{//先清空出来对应券商的,在加载出来
				Iterator<String> iterator = riskIndexParamTable.keySet().iterator();
				while (iterator.hasNext()) {										
					String key = iterator.next();
					TmpRiskFundProductIdx paraMain = riskIndexParamTable.get(key);
					// An empty currtplId matches every template for this broker and fund.
					// Otherwise only that template's entries are removed before reloading.
					if(brokerId.equalsIgnoreCase(paraMain.getBrokerID()) && fundId.equalsIgnoreCase(paraMain.getFundId())&&(currtplId.equalsIgnoreCase(paraMain.getIdxID())||"".equalsIgnoreCase(currtplId))){
						iterator.remove();
						isChg=1;
					}
				}
				
				Iterator<String> iteratorDtl = riskIndexParamDtlTable.keySet().iterator();
				while (iteratorDtl.hasNext()) {										
					String key = iteratorDtl.next();
					RiskFundProductIdxDtl paraMain = riskIndexParamDtlTable.get(key);
					if(brokerId.equalsIgnoreCase(paraMain.getBrokerID()) && fundId.equalsIgnoreCase(paraMain.getFundId())&&(currtplId.equalsIgnoreCase(paraMain.getTplID())||"".equalsIgnoreCase(currtplId))){
						iteratorDtl.remove();
						isChg=1;
					}
				}
			}
			
		}else if (flag == 1) {
			// Flags 1 and 2 rebuild only QueueService tables and never set isChg, so nothing is
			// saved back through utilGetRedisDataService for them.
			QueueService.tmpriskIndexParamTable_Curr.clear();
			QueueService.tmpriskIndexParamDtlTable_Curr.clear();
			
		}else if (flag == 2) {
			QueueService.tmpriskIndexParamTable_Curr_Mrkt.clear();
			QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt.clear();			
		}
		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();
		
		try {
			List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList = getRiskFundProductIdx(PsUtil.convertToNull(brokerId) ,PsUtil.convertToNull(fundId) ,currdate ,currtime );
			for (TmpRiskFundProductIdx tmpRiskFundProductIdx : tmpRiskFundProductIdxList) {
				if(!utilGetRedisDataService.isLoginBrokerId(tmpRiskFundProductIdx.getBrokerID())){
					continue;
				}
				
				String defaultgroupCodes = ""; 
				String groupCodes = ""; 
				String defgroupid =  tmpRiskFundProductIdx.getDefaultgroupID();
				String groupid = tmpRiskFundProductIdx.getGroupID();
				
				// tplIds is a list with a comma on both ends. For example ",1,3," accepts template
				// "3" because ",3," is found in it. A blank list accepts every template here, but
				// flags 1 and 2 still need a match further down.
				if(!PsUtil.isNullOrBlank(tplIds)&&tplIds.indexOf(","+tmpRiskFundProductIdx.getIdxID()+",")==-1){
					continue;
				}
				
				RiskGroup tmpgrp = QueueService.riskProdGrpTable.get(tmpRiskFundProductIdx.getBrokerID()+"#"+groupid);
				
				// A group is used only when its stored ID equals the requested one. Its code is
				// added only when the group's broker is blank or equals this row's broker.
				if(tmpgrp!=null && groupid!=null && !"".equalsIgnoreCase(groupid) && groupid.equalsIgnoreCase(tmpgrp.getGroupID())){
					if(tmpgrp.getBrokerID()==null || "".equalsIgnoreCase(tmpgrp.getBrokerID()) || tmpgrp.getBrokerID().equalsIgnoreCase(tmpRiskFundProductIdx.getBrokerID())){
						groupCodes += ""+tmpgrp.getCodeID()+","; 	
					}
					tmpRiskFundProductIdx.setGroupID(groupid);
				}
				
				RiskGroup tmpgrpDef =  QueueService.riskProdGrpTable.get(tmpRiskFundProductIdx.getBrokerID()+"#"+defgroupid);

				if(tmpgrpDef!=null && defgroupid!=null && !"".equalsIgnoreCase(defgroupid) && defgroupid.equalsIgnoreCase(tmpgrpDef.getGroupID())){
					if(tmpgrpDef.getBrokerID()==null || "".equalsIgnoreCase(tmpgrpDef.getBrokerID()) || tmpgrpDef.getBrokerID().equalsIgnoreCase(tmpRiskFundProductIdx.getBrokerID())){
						defaultgroupCodes += ""+tmpgrpDef.getCodeID()+","; 
					}
					tmpRiskFundProductIdx.setDefaultgroupID(defgroupid);
				}
				if(!"".equalsIgnoreCase(groupCodes)){
					// Codes are given a leading comma, so a single code "A" ends up as ",A,". This
					// matches the comma-wrapped format used for tplIds.
					groupCodes = ","+groupCodes;
				}
				if(!"".equalsIgnoreCase(defaultgroupCodes)){
					defaultgroupCodes = ","+defaultgroupCodes;
				}
				tmpRiskFundProductIdx.setDefaultgroupCodes(defaultgroupCodes);
				tmpRiskFundProductIdx.setGroupCodes(groupCodes);
				// With no group of its own, the row takes its default group ID and default codes.
				if(PsUtil.isNullOrBlank(tmpRiskFundProductIdx.getGroupID())){
					tmpRiskFundProductIdx.setGroupID(tmpRiskFundProductIdx.getDefaultgroupID());
					tmpRiskFundProductIdx.setGroupCodes(tmpRiskFundProductIdx.getDefaultgroupCodes());
				}
				if (flag == 0) {
					String keyId = tmpRiskFundProductIdx.getBrokerID()+"#"+tmpRiskFundProductIdx.getFundId()+"#"+tmpRiskFundProductIdx.getIdxID()+"#"+tmpRiskFundProductIdx.getGroupID()+"#"+tmpRiskFundProductIdx.getDefaultgroupID()+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getMarket())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getParticlesize())
					 +"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getNumerator())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getDenominator());	
					// Template 7 rows add their ID to the key, so template 7 rows that agree on
					// every other field still get separate keys.
					if("7".equalsIgnoreCase(tmpRiskFundProductIdx.getIdxID())){
						keyId = keyId+"#"+tmpRiskFundProductIdx.getId();
					}
					
					riskIndexParamTable.put(keyId,tmpRiskFundProductIdx);
					isChg=1;
				}else if (flag == 1&&tplIds.indexOf(","+tmpRiskFundProductIdx.getIdxID()+",")!=-1) {
					String keyId = tmpRiskFundProductIdx.getBrokerID()+"#"+tmpRiskFundProductIdx.getFundId()+"#"+tmpRiskFundProductIdx.getIdxID()+"#"+tmpRiskFundProductIdx.getGroupID()+"#"+tmpRiskFundProductIdx.getDefaultgroupID()+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getMarket())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getParticlesize())
							 +"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getNumerator())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getDenominator());	
					if("7".equalsIgnoreCase(tmpRiskFundProductIdx.getIdxID())){
						keyId = keyId+"#"+tmpRiskFundProductIdx.getId();
					}
					
					QueueService.tmpriskIndexParamTable_Curr.put(keyId,tmpRiskFundProductIdx);
				}else if (flag == 2&&tplIds.indexOf(","+tmpRiskFundProductIdx.getIdxID()+",")!=-1) {					
					// The flag 2 key always ends with the row ID and leaves out the market and
					// ratio fields.
					String keyId = tmpRiskFundProductIdx.getBrokerID()+"#"+tmpRiskFundProductIdx.getFundId()+"#"+tmpRiskFundProductIdx.getIdxID()+"#"+tmpRiskFundProductIdx.getGroupID()+"#"+tmpRiskFundProductIdx.getId();				
					QueueService.tmpriskIndexParamTable_Curr_Mrkt.put(keyId,tmpRiskFundProductIdx);
				}
			}
			
			
			
			// Details are loaded after the main rows because each detail is kept only if its main
			// row was just put into the matching table.
			List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList = getRiskFundProductIdxDtl(PsUtil.convertToNull(brokerId) ,PsUtil.convertToNull(fundId) ,currdate ,currtime);
			//先遍历出所有的主表中的idx号，在取对应的DTL中的数据，如果存在的话，就需要取
			for (RiskFundProductIdxDtl riskFundProductIdxDtl : tmpRiskFundProductIdxDtlList) {
				if(!PsUtil.isNullOrBlank(tplIds)&&tplIds.indexOf(","+riskFundProductIdxDtl.getTplID()+",")==-1
						){
					continue;
				}
				
				if(!utilGetRedisDataService.isLoginBrokerId(riskFundProductIdxDtl.getBrokerID())){
					continue;
				}
				
				if (flag == 0) {					
					// This is a linear scan of the whole main table for each detail row.
					if(chkMainIdxIsInParam(riskIndexParamTable, riskFundProductIdxDtl.getmId())){
						riskIndexParamDtlTable.put(riskFundProductIdxDtl.getId()+"",riskFundProductIdxDtl);	
						isChg=1;
					}					
				}else if (flag == 1&&tplIds.indexOf(","+riskFundProductIdxDtl.getTplID()+",")!=-1) {
					if(chkMainIdxIsIn(QueueService.tmpriskIndexParamTable_Curr, riskFundProductIdxDtl.getmId())){
						QueueService.tmpriskIndexParamDtlTable_Curr.put(riskFundProductIdxDtl.getId()+"",riskFundProductIdxDtl);	
					}					
				}else if (flag == 2&&tplIds.indexOf(","+riskFundProductIdxDtl.getTplID()+",")!=-1) {
					if(chkMainIdxIsIn(QueueService.tmpriskIndexParamTable_Curr_Mrkt, riskFundProductIdxDtl.getmId())){
						QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt.put(riskFundProductIdxDtl.getId()+"",riskFundProductIdxDtl);	
					}
				}
			}
		} catch (Exception e) {

		}
		if(isChg==1){
			utilGetRedisDataService.saveRiskIndexParamTable(riskIndexParamTable);
			utilGetRedisDataService.saveRiskIndexParamDtlTable(riskIndexParamDtlTable);
		}
	}


	private boolean chkMainIdxIsInParam(Hashtable<String, TmpRiskFundProductIdx> tabs, long idxID) {
		boolean b=false;
		Iterator<String> iterator = tabs.keySet().iterator();
		while (iterator.hasNext()) {										
			String key = iterator.next();
			TmpRiskFundProductIdx mainidx  = tabs.get(key);
			if(idxID==mainidx.getId()){
				b=true;
			}
		}
		return b;
	}
	private boolean chkMainIdxIsIn(Hashtable<String, Object> tabs, long idxID) {
		boolean b=false;
		Iterator<String> iterator = tabs.keySet().iterator();
		while (iterator.hasNext()) {										
			String key = iterator.next();
			// Every value must be a TmpRiskFundProductIdx, or the cast throws. The scan continues
			// after a match, but the result does not change.
			TmpRiskFundProductIdx mainidx  = (TmpRiskFundProductIdx) tabs.get(key);
			if(idxID==mainidx.getId()){
				b=true;
			}
		}
		return b;
	}
	
	
	public void initOldRiskParams(int flag) {
		if(flag!=0){
			QueueService.tmpriskFunnetDetailTable_curr.clear();
		}
		
		List<TmpHgNetRiskParam> listDetail = riskStormDataRepository.getTmpHgNetRiskParamAll(null,null,DateUtils.currentDate(),DateUtils.currentTimeHm());
		for (TmpHgNetRiskParam detail : listDetail) {
			// This uses the same level mapping as transferOldRiskParamToNewParamById: "0" becomes
			// "3" and anything else becomes "2".
			if("0".equalsIgnoreCase(detail.getRiskLevel())){
				detail.setRiskLevel("3");
			}else{
				detail.setRiskLevel("2");
			}
			// Flag 0 adds to or overwrites entries in tmpriskFunnetDetailTable without clearing it
			// first. Any other flag clears the _curr table before refilling it.
			if(flag==0){
				QueueService.tmpriskFunnetDetailTable.put(detail.getID()+"#"+detail.getFundNetRiskID()+"#"+detail.getInstClientID()+"#"+detail.getFundProductID(),detail);
			}else{
				QueueService.tmpriskFunnetDetailTable_curr.put(detail.getID()+"#"+detail.getFundNetRiskID()+"#"+detail.getInstClientID()+"#"+detail.getFundProductID(),detail);
			}
		}
	}

	/**
	 * Compares the current risk parameters with the in-memory snapshot of the previous run. New or
	 * changed funds are reprocessed, and funds that no longer exist have their stored data
	 * deleted. The snapshot is then replaced, and one tuple is emitted per affected fund.
	 */
	public void transferOldRiskParamToNewParam(SpoutOutputCollector collector) {
		// Keyed by instClientID#fundProductID, so a fund touched in more than one pass is emitted
		// only once.
		Hashtable<String, RedisFundProductNet> chgedTables = new Hashtable<>();
		String isEqual = "true";

		try {

			// 初始化内存中风控参数原始的数据
			initOldRiskParams(1);
			TmpHgNetRiskParam paraMain;
			TmpHgNetRiskParam paraMain_curr;
			String tmpkey;

			// 更新风控参数表
			Iterator<?> it_curr = QueueService.tmpriskFunnetDetailTable_curr.keySet().iterator();
			while (it_curr.hasNext()) {
				tmpkey = (String) it_curr.next();
				paraMain_curr = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable_curr.get(tmpkey);
				paraMain = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable.get(tmpkey);
				// A key missing from the old snapshot is a newly added fund and is handled the
				// same way as a changed one.
				if (paraMain == null) {
					transferOldRiskParamToNewParamById(paraMain_curr.getInstClientID(),paraMain_curr.getFundProductID());


					isEqual = "false";
					chgedTables.put(paraMain_curr.getInstClientID()+ "#" +paraMain_curr.getFundProductID(),new RedisFundProductNet(paraMain_curr.getInstClientID(), paraMain_curr.getFundProductID()));
					continue;
				} else if (!ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr, paraMain)) {
					transferOldRiskParamToNewParamById(paraMain_curr.getInstClientID(),paraMain_curr.getFundProductID());
					isEqual = "false";
					chgedTables.put(paraMain_curr.getInstClientID()+ "#" +paraMain_curr.getFundProductID(),new RedisFundProductNet(paraMain_curr.getInstClientID(), paraMain_curr.getFundProductID()));
				}
			}

			// 更新风控指标表
			Iterator<?> it_old = QueueService.tmpriskFunnetDetailTable.keySet().iterator();
			while (it_old.hasNext()) {
				tmpkey = (String) it_old.next();
				paraMain = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable.get(tmpkey);
				paraMain_curr = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable_curr.get(tmpkey);
				// A key present only in the old snapshot means the fund was removed. Its detail
				// rows are deleted before its main rows, and its index parameters are then
				// rebuilt.
				if (paraMain_curr == null) {
					// 全删除操作
					riskStormDataAddDataRepository.deleteRiskStromDataDtl((PsUtil.convertToNull(paraMain.getInstClientID()))
							,(PsUtil.convertToNull(paraMain.getFundProductID())));

					riskStormDataRepository.deleteRiskStromData((PsUtil.convertToNull(paraMain.getInstClientID()))
							,(PsUtil.convertToNull(paraMain.getFundProductID())));

					// 删除后重新处理该基金的风控指标参数
					GetRiskFundIndexParam(paraMain.getInstClientID(), paraMain.getFundProductID(), 0, "", "");
					isEqual = "false";
					chgedTables.put(paraMain.getInstClientID()+ "#" +paraMain.getFundProductID(),new RedisFundProductNet(paraMain.getInstClientID(), paraMain.getFundProductID()));
				}
			}

			// The snapshot is cleared and refilled from the current table only after both
			// comparison passes, because both passes read the old snapshot. Replacing it earlier
			// would make every fund compare equal and no removal would be detected.
			QueueService.tmpriskFunnetDetailTable.clear();
			// 更新内存中风控参数之后的存在的数据
			it_curr = QueueService.tmpriskFunnetDetailTable_curr.keySet().iterator();
			while (it_curr.hasNext()) {
				tmpkey = (String) it_curr.next();
				paraMain_curr = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable_curr.get(tmpkey);
				QueueService.tmpriskFunnetDetailTable.put(tmpkey, paraMain_curr);
			}

			if("false".equalsIgnoreCase(isEqual)){
			System.out.println(isEqual);
			}

			it_curr = chgedTables.keySet().iterator();

			while (it_curr.hasNext()) {
				tmpkey = (String) it_curr.next();
				RedisFundProductNet fundnet = chgedTables.get(tmpkey);
				String BrokerID = fundnet.getInstClientID();
				String FundProductID = fundnet.getFundProductID();
				// The map value only carries the two ids. The payload sent downstream is the fresh
				// value read from Redis.
				fundnet = utilGetRedisDataService.getRedisFundProductNet(BrokerID, FundProductID);
				collector.emit(new Values(BrokerID, FundProductID, gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, Constants.CACHE_FUNDNET, BrokerID,FundProductID, "", "", "", "",fundnet))));
			}
		} catch (Exception e) {
			logger.error(e);
		}
		// This reset sits outside the try block, so the flag returns to 0 even when a step above
		// throws. An exception before the snapshot refresh leaves the old snapshot in place, so
		// the next run repeats the same comparison.
		QueueService.isChageingParam = 0;

	}
	public List<TmpRiskStromDataRedisFundProductNet>  getRiskStromFundProductNet(String brokerId,String fundProductID){
		return riskStormDataAddDataRepository.getRiskStromFundProductNet((PsUtil.convertToNull(brokerId)), (PsUtil.convertToNull(fundProductID)));
	}
	public List<TmpRiskStromDataRiskWarnResult>  getRiskStromFundProductWarnResult(String brokerId,String fundProductID){
		return riskStormDataAddDataRepository.getRiskStromFundProductWarnResult((PsUtil.convertToNull(brokerId)), (PsUtil.convertToNull(fundProductID)));
	}

	public List<TmpRiskAccount> getRiskAccountSum(String fundId) {
		List<TmpRiskAccount> back = null;

		try {

			String brokerId = (String) session.getAttribute("instClientID");
			String userId = (String) session.getAttribute("userId");
			// Super risk users see every account. Other users see only rows for their own broker
			// and user.
			if (commService.getIsSuperRisker()) {
				back = riskStormDataAddDataRepository.getRiskAccountSumAll();
			} else {
				back = riskStormDataAddDataRepository.getRiskAccountSumBybrokerId(brokerId, userId);
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return back;

	}

	/**
	 * Builds per-account risk figures. Instruments are merged from three sources, and for the same
	 * exchange#instrument key a later source overwrites an earlier one: backup, then Instrument,
	 * then OperInstrument.
	 */
	public List<TmpRiskAccount> getRiskAccount(String fundId) {
		Map<String, OperInstrument> instMap = new Hashtable<String, OperInstrument>();
		List<OperInstrumentBackUp> backInsts = operInstrumentBackUpRepository.getOperInstrumentBackUp();
		List<Instrument> insts = operInstrumentBackUpRepository.getInstrument();
		List<OperInstrument> operInsts = (List) riskStormDataRepository.getInstrument();
		if (backInsts != null) {
			for (OperInstrumentBackUp obj : backInsts) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				OperInstrument tmp = new OperInstrument();
				tmp.setExchID(obj.getExchID());
				tmp.setInstrumentID(obj.getInstrumentID());
				tmp.setProductClass(obj.getProductClass());
				tmp.setVolumeMultiple(obj.getVolumeMultiple());
				instMap.put(key, tmp);
			}
		}

		if (insts != null) {
			for (Instrument obj : insts) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				OperInstrument tmp = new OperInstrument();
				tmp.setExchID(obj.getExchID());
				tmp.setInstrumentID(obj.getInstrumentID());
				tmp.setProductClass(obj.getProductType());
				// A null multiplier becomes zero, so that instrument contributes no market value.
				BigDecimal vm = obj.getVolumeMultiple() == null ? BigDecimal.ZERO
						: new BigDecimal(obj.getVolumeMultiple().longValue());
				tmp.setVolumeMultiple(vm);
				instMap.put(key, tmp);
			}
		}

		if (operInsts != null) {
			for (OperInstrument obj : operInsts) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				OperInstrument tmp = new OperInstrument();
				tmp.setExchID(obj.getExchID());
				tmp.setInstrumentID(obj.getInstrumentID());
				tmp.setProductClass(obj.getProductClass());
				tmp.setVolumeMultiple(obj.getVolumeMultiple());
				instMap.put(key, tmp);
			}
		}

		Map<String, OperMarketData> marketMap = new Hashtable<String, OperMarketData>();
		List<OperMarketData> operMarkets = (List) operMarketDataRepository.findAll();
		if (operMarkets != null) {
			for (OperMarketData obj : operMarkets) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				marketMap.put(key, obj);
			}
		}

		Map<String, BackUpOperMarketData> backUpMarketMap = new Hashtable<String, BackUpOperMarketData>();
		List<BackUpOperMarketData> operMarketList = (List) backUpOperMarketDataRepository.findAll();
		if (operMarketList != null) {
			for (BackUpOperMarketData obj : operMarketList) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				backUpMarketMap.put(key, obj);
			}
		}
		// 取当前交易日
		String tradingday = "";
		List<SyncSystemStatus> SyncSystemStatuslist = riskStormDataRepository.getSyncSystemStatus();
		// Only the first status row supplies the trading day.
		for (Iterator iterator = SyncSystemStatuslist.iterator(); iterator.hasNext();) {
			SyncSystemStatus syncStatus = (SyncSystemStatus) iterator.next();
			tradingday = syncStatus.getTradingDay();
			break;
		}
		// If there is no status row, or it holds an empty trading day, today's date is used to
		// look up settlement prices.
		if ("".equalsIgnoreCase(tradingday)) {
			tradingday = DateUtils.currentDate();
		}
		// 取所有合约结算价
		List<SettlePrice> spList = settlePriceRepository.findLastDayPrice(tradingday);
		Map<String, SettlePrice> spMap = new Hashtable<String, SettlePrice>();
		if (spList != null) {
			for (SettlePrice obj : spList) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				spMap.put(key, obj);
			}
		}

		Map<String, OperClientPosition> optionMap2 = new Hashtable<String, OperClientPosition>();
		Map<String, OperClientPosition> optionMap = new Hashtable<String, OperClientPosition>();
		List<OperClientPosition> currPosition = (List) operClientPositionRepository.findAll();
		if (currPosition != null) {
			for (OperClientPosition obj : currPosition) {
				String brokerId = obj.getBrokerageFirmID();
				String investorId = obj.getTraderID();
				String exchId = obj.getExchID();
				String instrumentId = obj.getInstrumentID();
				String direction = obj.getDirection();
				BigDecimal position = new BigDecimal(obj.getPosition());
				// Zero positions and instruments absent from the merged map add nothing to either
				// aggregate.
				if (position.compareTo(BigDecimal.ZERO) == 0)
					continue;
				BigDecimal positionCost = new BigDecimal(obj.getPositionCost());
				OperInstrument tmpInst = instMap.get(exchId + "#" + instrumentId);
				if (tmpInst == null)
					continue;
				// Price fallback order is live market data, then backup market data, then the
				// previous settlement price, then zero. Zero makes the position's market value
				// zero.
				BigDecimal lp = null;
				if (marketMap.get(exchId + "#" + instrumentId) != null)
					lp = marketMap.get(exchId + "#" + instrumentId).getLastPrice();
				if (lp == null && backUpMarketMap.get(exchId + "#" + instrumentId) != null)
					lp = backUpMarketMap.get(exchId + "#" + instrumentId).getLastPrice();
				// 取结算价
				if (lp == null && spMap.get(exchId + "#" + instrumentId) != null)
					lp = spMap.get(exchId + "#" + instrumentId).getSettlePrice();
				lp = lp == null ? BigDecimal.ZERO : lp;
				BigDecimal vm = tmpInst.getVolumeMultiple() == null ? BigDecimal.ZERO : tmpInst.getVolumeMultiple();

				OperClientPosition tmpPosi, tmpPosi2;

				// 期权持仓按买卖方向累计多空市值
				if (PsUtil.formatNulltoBlank(tmpInst.getProductClass())
						.equals(ProductTypeEnum.CN_OPTIONS.getStringValue())) {
					tmpPosi = optionMap.get(brokerId + "#" + investorId) == null ? new OperClientPosition()
							: optionMap.get(brokerId + "#" + investorId);
					BigDecimal longOptionMoney = tmpPosi.getLongOptionMoney() == null ? BigDecimal.ZERO
							: tmpPosi.getLongOptionMoney();
					BigDecimal shortOptionMoney = tmpPosi.getShortOptionMoney() == null ? BigDecimal.ZERO
							: tmpPosi.getShortOptionMoney();
					// Any direction other than buy is counted as short.
					if (direction.equals(DirectionEnum.CN_BUY.getStringValue())) {
						BigDecimal tmpLong = position.multiply(lp).multiply(vm);
						longOptionMoney = longOptionMoney.add(tmpLong);
					} else {
						BigDecimal tmpShort = position.multiply(lp).multiply(vm);
						shortOptionMoney = shortOptionMoney.add(tmpShort);
					}
					tmpPosi.setLongOptionMoney(longOptionMoney);
					tmpPosi.setShortOptionMoney(shortOptionMoney);
					optionMap.put(brokerId + "#" + investorId, tmpPosi);
				}

				// 持仓盈亏
				tmpPosi2 = optionMap2.get(brokerId + "#" + investorId) == null ? new OperClientPosition()
						: optionMap2.get(brokerId + "#" + investorId);
				BigDecimal accSumPositionProfit = tmpPosi2.getAccSumPositionProfit() == null ? BigDecimal.ZERO
						: tmpPosi2.getAccSumPositionProfit();
				BigDecimal sumPositionMoney = lp.multiply(position).multiply(vm);
				// 使用持仓市值减去持仓成本，不区分多空
				BigDecimal tmpSumPositionProfit = sumPositionMoney.subtract(positionCost);
				accSumPositionProfit = accSumPositionProfit.add(tmpSumPositionProfit);
				tmpPosi2.setAccSumPositionProfit(accSumPositionProfit);
				optionMap2.put(brokerId + "#" + investorId, tmpPosi2);
			}
		}
		List<TmpRiskAccount> srclist = null;
		try {

			String brokerId = (String) session.getAttribute("instClientID");
			String userId = (String) session.getAttribute("userId");
			List<SubAccountRiskParam> subList = subAccountRiskParamRepository.findAllByInstClientID(brokerId);
			if (commService.getIsSuperRisker()) {
				srclist = riskStormDataAddDataRepository.getRiskAccountAll();
			} else {
				srclist = riskStormDataAddDataRepository.getRiskAccountBybrokerId(brokerId, userId);
			}

			if (srclist.size() > 0) {
				for (int i = 0; i < srclist.size(); i++) {
					TmpRiskAccount t = srclist.get(i);
					// Skipped when available funds are null or zero to avoid dividing by zero.
					if (t.getAvailable() != null && t.getMargin() != null && t.getAvailable().doubleValue() - 0 != 0) {
						t.setMarginOF(t.getMargin() / t.getAvailable());
					}
					// 动态权益与期初资金额比值
					if (subList != null) {
						for (SubAccountRiskParam sub : subList) {
							if (sub.getSubAccountID().equalsIgnoreCase(t.getSubAccountID())) {
								if (sub.getInitFund() != null && t.getDynamicRights() != null
										&& sub.getInitFund().doubleValue() - 0 != 0) {
									t.setInitialCapital(sub.getInitFund().doubleValue());
									double dy = t.getDynamicRights();
									double bigData = dy / sub.getInitFund().doubleValue();
									t.setRiskNet(bigData);
								} else if ((sub.getInitFund() != null && t.getDynamicRights() == null)
										|| (sub.getInitFund() != null && sub.getInitFund().doubleValue() - 0 == 0)) {
									t.setInitialCapital(sub.getInitFund().doubleValue());
									t.setRiskNet(null);
								} else {
									t.setInitialCapital(null);
									t.setRiskNet(null);
								}
								break;
							}
						}
					} else {
						t.setInitialCapital(null);
						t.setRiskNet(null);
					}

					// 动态权益
					double dynamicRights = t.getDynamicRights();
					BigDecimal lov = null, sov = null, mb = BigDecimal.valueOf(dynamicRights);
					// 持仓盈亏
					BigDecimal accSumPositionProfit = null;
					// 期权多空市值
					OperClientPosition ocp = optionMap.get(t.getBrokerID() + "#" + t.getSubAccountID());
					if (ocp != null) {
						lov = ocp.getLongOptionMoney();
						sov = ocp.getShortOptionMoney();
					}

					// Position aggregates are keyed by brokerage firm#trader, matched here against
					// broker#sub-account. The profit is rounded half up to 2 decimals.
					OperClientPosition ocp2 = optionMap2.get(t.getBrokerID() + "#" + t.getSubAccountID());
					if (ocp2 != null) {
						accSumPositionProfit = ocp2.getAccSumPositionProfit() == null ? null
								: ocp2.getAccSumPositionProfit().setScale(2, BigDecimal.ROUND_HALF_UP);
					}

					BigDecimal tmpLov = lov == null ? BigDecimal.ZERO : lov;
					BigDecimal tmpsov = sov == null ? BigDecimal.ZERO : sov;
					// Option-adjusted rights = dynamic rights + long option value − short option
					// value. For example, 1,000,000 + 50,000 − 20,000 = 1,030,000.
					mb = mb.add(tmpLov.subtract(tmpsov));
					t.setLongOptionMoney(lov);
					t.setShortOptionMoney(sov);
					t.setOptionMoneyBlance(mb);
					t.setAccSumPositionProfit(accSumPositionProfit);

					// 风险度等于占用保证金除以动态权益
					if (t.getMargin() != null && t.getDynamicRights() != null && t.getDynamicRights() != 0) {
						t.setRisk(t.getMargin() / t.getDynamicRights());
					} else {
						t.setRisk(null);
					}

					// 保证金占用
					BigDecimal tmpMargin = NumberUtils.formatdouble(t.getMargin().doubleValue(), 6);
					BigDecimal tmpFrozenMargin = NumberUtils.formatdouble(t.getFrozenMargin().doubleValue(), 6);
					// Margin and frozen margin are each rounded to 6 places before being added.
					BigDecimal sumMargin = tmpMargin.add(tmpFrozenMargin);
					BigDecimal tmpDynright = mb;
					String tmpMarginRisk = "";
					if (sumMargin != null && tmpDynright != null && (tmpDynright.compareTo(BigDecimal.ZERO) != 0)) {
						// The division is rounded to 4 places before scaling, so the percentage
						// has 2 meaningful decimals. For example, 257,500 / 1,030,000 = 0.2500,
						// shown as "25.00%". A zero denominator gives "0.00%".
						tmpMarginRisk = sumMargin.divide(tmpDynright, 4, BigDecimal.ROUND_HALF_UP)
								.multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";// 保留2位小数
					} else {
						tmpMarginRisk = "0.00%";
					}
					t.setMarginRisk(tmpMarginRisk);

					// 账户风险度
					BigDecimal tmpAvali = NumberUtils.formatdouble(t.getAvailable().doubleValue(), 6);
					BigDecimal tmpOne = new BigDecimal("1");
					String tmpAllRish = "";
					if (tmpAvali != null && tmpDynright != null && (tmpDynright.compareTo(BigDecimal.ZERO) != 0)) {
						// Account risk = 1 − available / option-adjusted rights. For example, 1 −
						// 772,500 / 1,030,000 = 1 − 0.7500, shown as "25.00%".
						tmpAllRish = tmpOne.subtract(tmpAvali.divide(tmpDynright, 4, BigDecimal.ROUND_HALF_UP))
								.multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";// 保留2位小数
					} else {
						tmpAllRish = "0.00%";
					}
					t.setAllRisk(tmpAllRish);

				}
			}

		} catch (Exception e) {
			logger.error(e);
		}
		// Returns null if the account query itself fails. Otherwise the returned list holds the
		// rows filled in before any exception.
		return srclist;
	}

    /**
     * Builds one result per public-parameter row of the fund. Each row gets its condition text and
     * one entry per qualifying template in tplList. Broker id must be non-blank.
     */
    @SuppressWarnings("static-access")
    @Override
    public List<TmpProductRiskDataResult> getProductRiskDataByFundId(
            String fundId, String brokerID) throws ServiceException {
        List<TmpProductRiskDataResult> back = new ArrayList<TmpProductRiskDataResult>();
        try {
            brokerID = PsUtil.formatNulltoBlank(brokerID);
            // This exception is caught below, so for a blank broker id the caller receives an
            // empty list, not an error.
            if (brokerID.equals("")) {
                throw new ServiceException(
                        1, "获取机构号错误");
            }
            List<TmpProductRiskIndexPublicData> productRiskIndexData = riskStormDataRepository
                    .getProductRiskIndexPublicData(brokerID, fundId);//产品的公共参数
            List<TmpProductRiskIndexPublicData> allRiskIndexData = riskStormDataRepository
                    .getProductRiskIndexAllData(brokerID, fundId);//产品的全部风险指标
            List<TmpGroupIDAndTplID> tplList = riskFundProductIdxRepository
                    .getTmpGroupIDAndTplID(brokerID, fundId);
            for (TmpProductRiskIndexPublicData t : productRiskIndexData) {
                TmpProductRiskDataResult dataResult = new TmpProductRiskDataResult();

                if ((brokerID.equals(t.getBrokerID()))
                        && (fundId.equals(t.getFundId()))) {
                    // "NaN" is stripped before parsing so BigDecimal never sees it. The value then
                    // becomes blank and its tag is cleared.
                    String lconval1 = PsUtil
                            .formatNulltoBlank(t.getLconval1().replace("NaN",
                                    ""));
                    String rconval1 = PsUtil
                            .formatNulltoBlank(t.getRconval1().replace("NaN",
                                    ""));
                    String lcontag1 = PsUtil.formatNulltoBlank(t.getLcontag1());
                    String rcontag1 = PsUtil.formatNulltoBlank(t.getRcontag1());
                    // Rounds to 4 places half-up, for example "0.12345" becomes "0.1235" and "1"
                    // becomes "1.0000".
                    if (lconval1 != null && !"".equalsIgnoreCase(lconval1)) {
                        lconval1 = new BigDecimal(lconval1).setScale(4,
                                BigDecimal.ROUND_HALF_UP).toString();
                    }
                    if (rconval1 != null && !"".equalsIgnoreCase(rconval1)) {
                        rconval1 = new BigDecimal(rconval1).setScale(4,
                                BigDecimal.ROUND_HALF_UP).toString();
                    }
                    // A bound without a value keeps no comparison tag, so the condition text
                    // cannot show a dangling operator.
                    if ("".equals(lconval1)) {
                        lcontag1 = "";
                    }
                    if ("".equals(rconval1)) {
                        rcontag1 = "";
                    }

                    dataResult.setBrokerID(t.getBrokerID());
                    dataResult.setFundId(t.getFundId());
                    dataResult.setStartDate(t.getStartDate());
                    dataResult.setStartTime(t.getStartTime());
                    dataResult.setEndDate(t.getEndDate());
                    dataResult.setEndTime(t.getEndTime());
                    dataResult.setActionCode(t.getActionCode());
                    dataResult.setIsRecovery(t.getIsRecovery());
                    dataResult.setRconval1(rconval1);
                    dataResult.setRcontag1(rcontag1);
                    dataResult.setCondfield1(t.getCondfield1());
                    dataResult.setLconval1(lconval1);
                    dataResult.setLcontag1(lcontag1);
                    dataResult.setRiskLevel(t.getRiskLevel());
                    // The raw left tag is used here, not lcontag1. After trimming, only "<" is
                    // rewritten to "&lt"; every other tag passes through unchanged.
                    String Ltag = t.getLcontag1();
                    if (PsUtil.formatNulltoBlank(StringUtils.trim(Ltag))
                            .equals("<")) {
                        Ltag = "&lt";
                    }
                    String cond = "";
                    // The condition text uses both bounds when both are present, otherwise
                    // whichever side is present, otherwise it stays "". For example, 0.5 / "<" / X
                    // / "<=" / 1 gives "0.5000&ltX<=1.0000".
                    if (!PsUtil.isNullOrBlank(lconval1)
                            && !PsUtil.isNullOrBlank(Ltag)
                            && !PsUtil.isNullOrBlank(rcontag1)
                            && !PsUtil.isNullOrBlank(rconval1)) {
                        cond = PsUtil.formatNulltoBlank(lconval1)
                                + PsUtil.formatNulltoBlank(Ltag)
                                + PsUtil.formatNulltoBlank(t.getCondfield1())
                                + PsUtil.formatNulltoBlank(rcontag1)
                                + PsUtil.formatNulltoBlank(rconval1);
                    } else if (!PsUtil.isNullOrBlank(lconval1)
                            && !PsUtil.isNullOrBlank(Ltag)) {
                        cond = PsUtil.formatNulltoBlank(lconval1)
                                + PsUtil.formatNulltoBlank(Ltag)
                                + PsUtil.formatNulltoBlank(t.getCondfield1());
                    } else if (!PsUtil.isNullOrBlank(rcontag1)
                            && !PsUtil.isNullOrBlank(rconval1)) {
                        cond = PsUtil.formatNulltoBlank(t.getCondfield1())
                                + PsUtil.formatNulltoBlank(rcontag1)
                                + PsUtil.formatNulltoBlank(rconval1);
                    }
                    dataResult.setUnitNetValue(cond);
                    // ---------------关联各自的产品指标
                    List<TmpRiskIndexDetailObj> objList = new ArrayList<TmpRiskIndexDetailObj>();
                    for (TmpGroupIDAndTplID tpl : tplList) {

                        TmpRiskIndexDetailObj indexObj = new TmpRiskIndexDetailObj();//定义的指标对象
                        // 风险矩阵中存在的公共参数
                        if (((","+ 1 + "," + 2 + "," + 3 + "," + 4
                                + "," + 5 + "," + 6 + "," + 7 + "," + 15 + ","
                                + 16 + "," ).indexOf(","+tpl.getTplID() + ",") != -1)
                                && !"7".equalsIgnoreCase(tpl.getTplID())) {
                            indexObj.setRiskLevel("");//指标的风险等级
                            indexObj.setTplID(tpl.getTplID());//指定的指标Id
                            indexObj.setThreshold(null);//指标的阈值
                            indexObj.setGroupID(tpl.getGroupID());//指标的分组Id
                            indexObj.setGroupName(tpl.getGroupName());//指标的分组名称
                            indexObj.setTplName(tpl.getName());//指标的名称
                            for (TmpProductRiskIndexPublicData riskIndex : allRiskIndexData) {
								String lv1 = PsUtil.formatNulltoBlank(riskIndex.getLconval1().replace("NaN",""));
                                String rv1 = PsUtil.formatNulltoBlank(riskIndex.getRconval1().replace("NaN",""));
                                String lg1 = PsUtil.formatNulltoBlank(riskIndex.getLcontag1());
                                String rg1 = PsUtil.formatNulltoBlank(riskIndex.getRcontag1());

                                if (lv1 != null&& !"".equalsIgnoreCase(lv1)) {
                                    lv1 = new BigDecimal(lv1).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
                                }
                                if (rv1 != null&& !"".equalsIgnoreCase(rv1)) {
                                    rv1 = new BigDecimal(rv1).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
                                }
                                if (lv1.equals("")) {
                                    lg1 = "";
                                }
                                if (rv1.equals("")) {
                                    rg1 = "";
                                }
								
								// This signature concatenates dates, times, rounded values, tags,
								// field, action code and recovery flag. It is built the same way
								// as str2, so a null action code or flag appears as "null" on both
								// sides and still compares equal.
								String str1 = PsUtil.formatNulltoBlank(riskIndex.getStartDate())
									+ PsUtil.formatNulltoBlank(riskIndex.getStartTime())
									+ PsUtil.formatNulltoBlank(riskIndex.getEndDate())
									+ PsUtil.formatNulltoBlank(riskIndex.getEndTime())
									+ PsUtil.formatNulltoBlank(lv1)
									+ PsUtil.formatNulltoBlank(lg1)
									+ PsUtil.formatNulltoBlank(riskIndex.getCondfield1())
									+ PsUtil.formatNulltoBlank(rg1)
									+ PsUtil.formatNulltoBlank(rv1)
									+ riskIndex.getActionCode()
									+ riskIndex.getIsRecovery();
                                  
								String lv12 = PsUtil
										.formatNulltoBlank(t.getLconval1().replace("NaN",""));
								String rv12 = PsUtil
										.formatNulltoBlank(t.getRconval1().replace("NaN",""));
								String lg12 = PsUtil.formatNulltoBlank(t.getLcontag1());
								String rg12 = PsUtil.formatNulltoBlank(t.getRcontag1());
								
								if (lv12 != null && !"".equalsIgnoreCase(lv12)) {
									lv12 = new BigDecimal(lv12).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
								}
								if (rv12 != null && !"".equalsIgnoreCase(rv12)) {
									rv12 = new BigDecimal(rv12).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
								}
								if (lv12.equals("")) {
									lg12 = "";
								}
								if (rv12.equals("")) {
									rg12 = "";
								}
									
								// This mirrors str1 for the parent row t, so both sides are
								// normalised by identical rules before comparison.
								String str2 = PsUtil.formatNulltoBlank(t.getStartDate())
											+ PsUtil.formatNulltoBlank(t.getStartTime())
											+ PsUtil.formatNulltoBlank(t.getEndDate())
											+ PsUtil.formatNulltoBlank(t.getEndTime())
											+ PsUtil.formatNulltoBlank(lv12)
											+ PsUtil.formatNulltoBlank(lg12)
											+ PsUtil.formatNulltoBlank(t.getCondfield1())
											+ PsUtil.formatNulltoBlank(rg12)
											+ PsUtil.formatNulltoBlank(rv12)
											+ t.getActionCode()
											+ t.getIsRecovery();
								// A row counts only when broker, fund, template id and group id
								// all agree, its threshold is non-null, and its normalised
								// signature equals the parent row's. If several rows match, the
								// last one wins. If none match, the entry keeps an empty risk
								// level and a null threshold.
								if (riskIndex.getBrokerID().equals(brokerID)
										&& riskIndex.getFundId().equals(fundId)
										&& str1.equals(str2)
										&& riskIndex.getTplID().equals(
												tpl.getTplID())
										&& riskIndex.getThreshold() != null
										&& tpl.getGroupID().equals(riskIndex.getGroupID())) {
									indexObj.setRiskLevel(riskIndex.getRiskLevel());//风险等级
									// The stored threshold is rounded to 4 places half-up, like
									// the bounds.
									indexObj.setThreshold(new BigDecimal(
											PsUtil.formatNulltoBlank(riskIndex
													.getThreshold().toString())
													.replace("NaN", ""))
											.setScale(4,
													BigDecimal.ROUND_HALF_UP));//阈值
								}
                            }
                            objList.add(indexObj);
                        }
                    }
                    dataResult.setMyParameters(objList);
                }
                // A row whose broker or fund differs from the request is still added, as an empty
                // result object.
                back.add(dataResult);
            }
        } catch (Exception e) {
            // Every exception is only logged, so the caller gets the rows built so far. A blank
            // broker id, a null fundId or a null bound value all end up here.
            logger.error(e);
        }

        return back;

    }

    /**
     * Returns the dictionaries, the index groups for the broker and the templates in display
     * order. Lists are set only if every query succeeds.
     */
    @SuppressWarnings("static-access")
    @Override
    public TmpProductRiskPublicParamers getProductRiskDataPublicDataByFundId(
            String brokerID, String fundId) {
        // A null broker id is turned into "" before querying groups.
        String instClientID = PsUtil.formatNulltoBlank(brokerID);
        TmpProductRiskPublicParamers back = new TmpProductRiskPublicParamers();
        try {
            // Dictionary types "2", "3" and "4" feed the action-code, left-tag and right-tag
            // lists.
            List<TmpRiskStromDataIndexTplParam> actionCodeList = riskStormDataRepository
                    .getRiskDictDataBydictType("2");
            List<TmpRiskStromDataIndexTplParam> lcontagList = riskStormDataRepository
                    .getRiskDictDataBydictType("3");
            List<TmpRiskStromDataIndexTplParam> rcontagList = riskStormDataRepository
                    .getRiskDictDataBydictType("4");
            List<TmpProductRiskGroupAndIndexTplData> idxGroup = new ArrayList<TmpProductRiskGroupAndIndexTplData>();
            String mainGroupScope = "0";
            idxGroup = riskStormDataRepository
                    .getProductRiskIdxGroupByBrokerIDB(instClientID,
                            mainGroupScope);
            List<TmpProductRiskGroupAndIndexTplData> idxTpl = new ArrayList<TmpProductRiskGroupAndIndexTplData>();
            TmpProductRiskGroupAndIndexTplData tpl_1 = null;
            TmpProductRiskGroupAndIndexTplData tpl_2 = null;
            TmpProductRiskGroupAndIndexTplData tpl_3 = null;
            TmpProductRiskGroupAndIndexTplData tpl_4 = null;
            TmpProductRiskGroupAndIndexTplData tpl_5 = null;
            TmpProductRiskGroupAndIndexTplData tpl_6 = null;
            TmpProductRiskGroupAndIndexTplData tpl_15 = null;
            TmpProductRiskGroupAndIndexTplData tpl_16 = null;
            List<TmpProductRiskGroupAndIndexTplData> idxTpl2 = riskStormDataRepository
                    .getProductRiskIdxTpl();
            // If the template query returns null, idxTpl stays empty.
            if (idxTpl2 != null) {
                // Ids outside 1-6, 15 and 16 are dropped. For a duplicate id the last row wins.
                for (TmpProductRiskGroupAndIndexTplData tpl : idxTpl2) {
                    if (tpl.getId().equals("1")) {
                        tpl_1 = tpl;
                    }
                    if (tpl.getId().equals("2")) {
                        tpl_2 = tpl;
                    }
                    if (tpl.getId().equals("3")) {
                        tpl_3 = tpl;
                    }
                    if (tpl.getId().equals("4")) {
                        tpl_4 = tpl;
                    }
                    if (tpl.getId().equals("5")) {
                        tpl_5 = tpl;
                    }
                    if (tpl.getId().equals("6")) {
                        tpl_6 = tpl;
                    }
                    if (tpl.getId().equals("15")) {
                        tpl_15 = tpl;
                    }
                    if (tpl.getId().equals("16")) {
                        tpl_16 = tpl;
                    }
                }
            }
            // 按固定顺序排列指标模板
            if (tpl_1 != null) {
                idxTpl.add(tpl_1);
            }
            if (tpl_2 != null) {
                idxTpl.add(tpl_2);
            }
            if (tpl_3 != null) {
                idxTpl.add(tpl_3);
            }
            if (tpl_15 != null) {
                idxTpl.add(tpl_15);
            }
            if (tpl_4 != null) {
                idxTpl.add(tpl_4);
            }
            if (tpl_5 != null) {
                idxTpl.add(tpl_5);
            }
            if (tpl_6 != null) {
                idxTpl.add(tpl_6);
            }
            if (tpl_16 != null) {
                idxTpl.add(tpl_16);
            }

            back.setActionCodeList(actionCodeList);
            back.setLcontagList(lcontagList);
            back.setRcontagList(rcontagList);
            back.setIdxGroup(idxGroup);
            back.setIdxTpl(idxTpl);
        } catch (Exception e) {
            // The setters run only after all queries, so after an exception the returned object
            // has none of its lists set.
            logger.error(e);
        }
        return back;
    }

	
	/**
	 * Saves one fund product's risk indicator settings and writes a before/after operation log.
	 * The path is chosen in this order: no pre-edit condition means add, an unchanged condition
	 * means update, and a changed condition means delete the old rows, then add. A null or empty
	 * brokerID throws ServiceException with code 1.
	 */
	public TmpProductRiskAddIndexData addProductRiskDataIndexData(TmpProductRiskAddIndexData entity, String brokerID) throws ServiceException {
		if(brokerID!=null && !brokerID.equals("")){
			// isRecovery must be non-null here. "true" or "是" become "1", and "false" or "否"
			// become "0". Any other value is passed through unchanged.
			if(entity.getIsRecovery().equalsIgnoreCase("true") || entity.getIsRecovery().equals("是")){
				entity.setIsRecovery("1");
			}else if(entity.getIsRecovery().equalsIgnoreCase("false") || entity.getIsRecovery().equals("否")){
				entity.setIsRecovery("0");
			}
			
			//构造一个机构查询集合
			List<InstClient> brokerList = instClientRepository.findByQueryAll(); 
			// Maps an institution ID to its short name for the readable log text. On duplicate IDs
			// the last entry wins. An ID missing from the map shows as blank in the log.
			HashMap<String,String> BrokerMap = new HashMap<String,String> ();
			for(InstClient obj : brokerList){
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String value = PsUtil.formatNulltoBlank(obj.getInstClientAbbrName());
				BrokerMap.put(key, value);
			}
			
			//构造产品查询集合
			List<FundProduct> fundList = fundProductRepository.findAllFundProduct();
			// Maps a fund product ID to its short name for the readable log text. On duplicate IDs
			// the last entry wins.
			HashMap<String,String> fundMap = new HashMap<String,String> (); 
			for(FundProduct obj : fundList){
				String key = PsUtil.formatNulltoBlank(obj.getFundProductID());
				String value = PsUtil.formatNulltoBlank(obj.getShortProductName());
				fundMap.put(key, value);
			}
			
			//查询修改前条件下的历史指标数据
			List<RiskFundProductIdx> oldParamers = riskStormDataRepository.getTplIDAndGroupID(
					brokerID,
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getFundId()),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartDate()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndDate()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartTime()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndTime()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replace("NaN", "")
			);
			
			//指标模板集合构造
			List<RiskIndexTpl> tplList = riskStormDataRepository.getRiskIndexTpl();
			HashMap<String,RiskIndexTpl> tplMap = new HashMap<String,RiskIndexTpl> ();
			for(RiskIndexTpl tmp : tplList){
				// The ID is turned into a string so that it can be matched against the string
				// tplid of each parameter.
				String key = tmp.getId()+"";
				tplMap.put(key, tmp);
			}
			
			//指标组集合构造
			List<RiskGroup> groupList = riskGroupRepository.getAllRiskGroup();
			HashMap<String,RiskGroup> groupMap = new HashMap<String,RiskGroup> ();
			for(RiskGroup tmp : groupList){
				String key = tmp.getGroupID();
				groupMap.put(key, tmp);
			}
			
			//拼接修改前的条件，全部为空时表示新增
			String br= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getBrokerID());
			String fi= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getFundId());
			String sd= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartDate());
			String st= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartTime());
			String ed= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndDate());
			String et= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndTime());
			String lv= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replace("NaN", "");
			String lg= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1());
			String rv= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replace("NaN", "");
			String rg= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1());
			// lg and rg are cleared when their partner field is blank, so a leftover tag alone
			// cannot turn an add into an edit.
			if(lv.equals("")){
				lg="";
			}
			if(rv.equals("")){
				rg="";
			}
			String ue=br+fi+sd+st+ed+et+lv+lg+rv+rg;
			
			TmpRiskStromUpdateEntity updateEntity = entity.getUpdateEntity();
			String brokerId = updateEntity.getBrokerID();
			String fundId = updateEntity.getFundId();
			String startDate = updateEntity.getStartDate();
			String startTime = updateEntity.getStartTime();
			String endDate = updateEntity.getEndDate();
			String endTime = updateEntity.getEndTime();
			String lconval1 = PsUtil.formatNulltoBlank(updateEntity.getLconval1()).replace("NaN", "");
			String lcontag1 = updateEntity.getLcontag1();
			String rcontag1 = updateEntity.getRcontag1();
			String rconval1 = PsUtil.formatNulltoBlank(updateEntity.getRconval1()).replace("NaN", "");
			if(lconval1!=null && !"".equalsIgnoreCase(lconval1)){
				// setScale(4, 4) rounds half up to four decimals, e.g. "5" becomes "5.0000" and
				// "1.23456" becomes "1.2346". Both signatures are scaled the same way, so a value
				// retyped with different decimals still compares equal. Non-numeric text throws
				// NumberFormatException.
				lconval1 = new BigDecimal(lconval1).setScale(4, 4).toString();
			}
			if(rconval1!=null && !"".equalsIgnoreCase(rconval1)){
				rconval1 = new BigDecimal(rconval1).setScale(4, 4).toString();
			}
			//当左节点或者右节点的值为空时则左右节点的条件也为空
			if(lconval1.equals("")){
				lcontag1="";
			}
			if(rconval1.equals("")){
				rcontag1="";
			}
			String actionCode = updateEntity.getActionCode();
			// Signature of the pre-edit condition, compared with str2 to choose between an
			// in-place update and delete-then-add. The action code is part of it, so changing only
			// the action code takes the delete path. A null field adds the text "null" on both
			// sides, so null matches null but not blank.
			String str1 = brokerId+fundId+startDate+startTime+endDate+endTime+lconval1+lcontag1+rcontag1+rconval1+actionCode;
			
			String brokerId2 = brokerID;
			String fundId2 = entity.getFundId();
			String startDate2 = entity.getStartDate();
			String startTime2 = entity.getStartTime();
			String endDate2 = entity.getEndDate();
			String endTime2 = entity.getEndTime();
			String lconval12 = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
			String lcontag12 = entity.getLcontag1();
			String rcontag12 = entity.getRcontag1();
			String rconval12 = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");
			if(lconval12!=null && !"".equalsIgnoreCase(lconval12)){
				lconval12 = new BigDecimal(lconval12).setScale(4, 4).toString();
			}
			if(rconval12!=null && !"".equalsIgnoreCase(rconval12)){
				rconval12 = new BigDecimal(rconval12).setScale(4, 4).toString();
			}
			//当左节点或者右节点的值为空时则左右节点的条件也为空
			if(lconval12.equals("")){
				lcontag12="";
			}
			if(rconval12.equals("")){
				rcontag12="";
			}
			String actionCode2 = entity.getActionCode();
			// Writes the normalized values back to the request, so the log text and
			// addAndModifyPublicFucn use the four-decimal form and the cleared tags.
			entity.setLconval1(lconval12);
			entity.setRconval1(rconval12);
			entity.setLcontag1(lcontag12);
			entity.setRcontag1(rcontag12);
			String str2 = brokerId2+fundId2+startDate2+startTime2+endDate2+endTime2+lconval12+lcontag12+rcontag12+rconval12+actionCode2;
			
			// New entry: validate, log an insert, then save.
			if(ue.equals("")){              //添加时执行这一条
				judgeDateAndTimeAndCon(entity,brokerID);
				List<TmpRiskStromIndexTplIdAndValue> guolvTmp = entity.getMyParameters();
				String index ="";
				for(TmpRiskStromIndexTplIdAndValue tmp : guolvTmp){
					String threshold =PsUtil.formatNulltoBlank(tmp.getThreshold()+"");
					String gropuName = "";
					String tplName = "";
					// A template or group missing from the maps leaves its name blank instead of
					// failing.
					if(tplMap.get(PsUtil.formatNulltoBlank(tmp.getTplid()))!=null) {tplName=tplMap.get(tmp.getTplid()).getName();}
					if(groupMap.get(PsUtil.formatNulltoBlank(tmp.getGroupID()))!=null) {gropuName=groupMap.get(tmp.getGroupID()).getGroupName();}
					// Each entry renders as group name, template name and threshold with four
					// decimals plus "%". For example, group "A", template "B" and threshold 12.3
					// give "AB:12.3000%;". The threshold is not multiplied by 100. A missing or
					// non-numeric threshold throws here.
					index=index+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				String actionCodeIns="";
				String isRecoveryIns="";
				// Only codes 1, 2 and 3 have a label. Any other code logs an empty label.
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("1")){actionCodeIns="事中控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("2")){actionCodeIns="事前控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("3")){actionCodeIns="预警";}
				// Any value other than "1" is logged as 否, including values that were not
				// normalized above.
				if(PsUtil.formatNulltoBlank(entity.getIsRecovery()).equals("1")){isRecoveryIns="是";}
				else{isRecoveryIns="否";}
				String operContent ="brokerID:"+brokerId2+";fundID:"+entity.getFundId()+";"
									+"startDate:"+entity.getStartDate()+";"
									+"endDate:"+entity.getEndDate()+";"
									+"startTime:"+entity.getStartTime()+";"
									+"endTime:"+entity.getEndTime()+";"
									+"actionCode:"+actionCodeIns+";"
									+"isautorecv:"+isRecoveryIns+";"
									+"descr:"+entity.getLconval1()+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+";"
									+"expression:"+index+";";
				String operContentDesc =		  "机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getFundId()))+","
									+"生效开始日期:"+entity.getStartDate()+","
									+"生效结束日期:"+entity.getEndDate()+","
									+"生效开始时间:"+entity.getStartTime()+","
									+"生效结束时间:"+entity.getEndTime()+","
									+"风控方式:"+actionCodeIns+";"
									+"是否自动恢复:"+isRecoveryIns+";"
									+"条件:"+entity.getLconval1()+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+","
									+"风险指标:"+index;
				riskOperLogService.addCompareLog(brokerId2, entity.getFundId(), OperTypeEnum.CN_INSERT.getStringValue(), "净值分档占比设置", operContent, operContentDesc);
				
				
				return addAndModifyPublicFucn(entity,brokerID);
			}else if(str1.equals(str2)){ //条件没有被修改,但是下面的风险指标修改了,需要进行风险指标修改,这次是更新即可
				List<TmpRiskStromIndexTplIdAndValue> guolvTmp = entity.getMyParameters();
				String indexNew ="";
				for(TmpRiskStromIndexTplIdAndValue tmp : guolvTmp){
					String threshold =PsUtil.formatNulltoBlank(tmp.getThreshold()+"");
					String gropuName = "";
					String tplName = "";
					if(tplMap.get(PsUtil.formatNulltoBlank(tmp.getTplid()))!=null) {tplName=tplMap.get(tmp.getTplid()).getName();}
					if(groupMap.get(PsUtil.formatNulltoBlank(tmp.getGroupID()))!=null) {gropuName=groupMap.get(tmp.getGroupID()).getGroupName();}
					indexNew=indexNew+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				
				String indexOld ="";
				String isRecoveryOld="";
				String actionCodeOld="";
				// isRecoveryOld and actionCodeOld keep the values of the last row. With no old
				// rows they stay blank.
				for(RiskFundProductIdx tmp : oldParamers){
					String threshold =PsUtil.formatNulltoBlank(tmp.getThreshold()+"");
					String gropuName = tmp.getGroupName();
					String tplName = tmp.getTplName();
					if(PsUtil.formatNulltoBlank(tmp.getIsautorecv()).equals("1")){isRecoveryOld="是";}else{isRecoveryOld="否";}
					if(PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("1")){actionCodeOld="事中控制权限";}
					if(PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("2")){actionCodeOld="事前控制权限";}
					if(PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("3")){actionCodeOld="预警";}
					indexOld=indexOld+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				String isRecoveryNew="";
				String actionCodeNew="";
				if(PsUtil.formatNulltoBlank(entity.getIsRecovery()).equals("1")){isRecoveryNew="是";}
				else{isRecoveryNew="否";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("1")){actionCodeNew="事中控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("2")){actionCodeNew="事前控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("3")){actionCodeNew="预警";}
				// The "before" condition is built from the raw pre-edit values, without
				// four-decimal scaling, with "p" between the two tags. Its decimals can therefore
				// differ from the "after" half even when the numbers are equal.
				String operContent=
										"[修改前]：brokerID:"+brokerId2+";fundID:"+entity.getUpdateEntity().getFundId()+";"
										+"startDate:"+entity.getUpdateEntity().getStartDate()+";"
										+"endDate:"+entity.getUpdateEntity().getEndDate()+";"
										+"startTime:"+entity.getUpdateEntity().getStartTime()+";"
										+"endTime:"+entity.getUpdateEntity().getEndTime()+";"
										+"actionCode:"+actionCodeOld+";"
										+"isautorecv:"+isRecoveryOld+";"
										+"descr:"+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replaceAll("NaN", "")+"p"
										             	+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replaceAll("NaN", "")
										             	+";"
										+"expression:"+indexOld
										+"\n"+"[修改后]：brokerID:"+brokerId2+";fundID:"+entity.getFundId()+";"
										+"startDate:"+entity.getStartDate()+";"
										+"endDate:"+entity.getEndDate()+";"
										+"startTime:"+entity.getStartTime()+";"
										+"endTime:"+entity.getEndTime()+";"
										+"actionCode:"+actionCodeNew+";"
										+"isautorecv:"+isRecoveryNew+";"
										+"descr:"+entity.getLconval1()
											+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+";"
										+"expression:"+indexNew+",";
				String operContentDesc=
										"[修改前]：机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getUpdateEntity().getFundId()))+","
										+"生效开始日期:"+entity.getUpdateEntity().getStartDate()+","
										+"生效结束日期:"+entity.getUpdateEntity().getEndDate()+","
										+"生效开始时间:"+entity.getUpdateEntity().getStartTime()+","
										+"生效结束时间:"+entity.getUpdateEntity().getEndTime()+","
										+"风控方式:"+actionCodeOld+","
										+"是否自动恢复:"+isRecoveryOld+","
										+"条件:"+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replaceAll("NaN", "")+"p"
								             	+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replaceAll("NaN", "")
								             	+","
								+"风险指标:"+indexOld
								+"\n"+
										"[修改后]：机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getFundId()))+","
										+"生效开始日期:"+entity.getStartDate()+","
										+"生效结束日期:"+entity.getEndDate()+","
										+"生效开始时间:"+entity.getStartTime()+","
										+"生效结束时间:"+entity.getEndTime()+","
										+"风控方式:"+actionCodeNew+","
										+"是否自动恢复:"+isRecoveryNew+","
										+"条件:"+entity.getLconval1()
											+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+","
										+"风险指标:"+indexNew;
				riskOperLogService.addCompareLog(brokerId2, entity.getFundId(), OperTypeEnum.CN_UPDATE.getStringValue(), "净值分档占比设置", operContent, operContentDesc);

				return addAndModifyPublicFucn(entity, brokerID);
			}else{
				TmpProductRiskDataResult tmp = new TmpProductRiskDataResult();
				// The delete key takes the broker from the pre-edit entity, not from the brokerID
				// argument.
				tmp.setBrokerID(brokerId);
				tmp.setFundId(fundId);
				tmp.setStartDate(startDate);
				tmp.setStartTime(startTime);
				tmp.setEndDate(endDate);
				tmp.setEndTime(endTime);
				tmp.setLconval1(lconval1);
				tmp.setLcontag1(lcontag1);
				tmp.setRcontag1(rcontag1);
				tmp.setRconval1(rconval1);
				// Removes the rows keyed by the pre-edit condition before the new ones are saved.
				// Their values are the normalized ones above, so "5" and "5.0000" address the same
				// rows. This runs before judgeDateAndTimeAndCon, so that check no longer sees the
				// rows being replaced.
				deleteProductRiskDataIndexData(tmp,brokerID,"false"); //条件被修改，先删除老数据，再添加新数据
				judgeDateAndTimeAndCon(entity,brokerID);
				
				
				List<TmpRiskStromIndexTplIdAndValue> guolvTmp = entity.getMyParameters();
				String indexNew ="";
				for(TmpRiskStromIndexTplIdAndValue tmp1 : guolvTmp){
					String threshold =PsUtil.formatNulltoBlank(tmp1.getThreshold()+"");
					String gropuName = "";
					String tplName = "";
					if(tplMap.get(PsUtil.formatNulltoBlank(tmp1.getTplid()))!=null) {tplName=tplMap.get(tmp1.getTplid()).getName();}
					if(groupMap.get(PsUtil.formatNulltoBlank(tmp1.getGroupID()))!=null) {gropuName=groupMap.get(tmp1.getGroupID()).getGroupName();}
					indexNew=indexNew+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				
				String indexOld ="";
				String isRecoveryOld="";
				String actionCodeOld="";
				for(RiskFundProductIdx tmp1 : oldParamers){
					String threshold =PsUtil.formatNulltoBlank(tmp1.getThreshold()+"");
					String gropuName = tmp1.getGroupName();
					String tplName = tmp1.getTplName();
					if(PsUtil.formatNulltoBlank(tmp1.getIsautorecv()).equals("1")){isRecoveryOld="是";}else{isRecoveryOld="否";}
					if(PsUtil.formatNulltoBlank(tmp1.getActionCode()).equals("1")){actionCodeOld="事中控制权限";}
					if(PsUtil.formatNulltoBlank(tmp1.getActionCode()).equals("2")){actionCodeOld="事前控制权限";}
					if(PsUtil.formatNulltoBlank(tmp1.getActionCode()).equals("3")){actionCodeOld="预警";}
					indexOld=indexOld+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				String isRecoveryNew="";
				String actionCodeNew="";
				if(PsUtil.formatNulltoBlank(entity.getIsRecovery()).equals("1")){isRecoveryNew="是";}
				else{isRecoveryNew="否";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("1")){actionCodeNew="事中控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("2")){actionCodeNew="事前控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("3")){actionCodeNew="预警";}
				String operContent=
										"[修改前]：brokerID:"+brokerId2+";fundID:"+entity.getUpdateEntity().getFundId()+";"
										+"startDate:"+entity.getUpdateEntity().getStartDate()+";"
										+"endDate:"+entity.getUpdateEntity().getEndDate()+";"
										+"startTime:"+entity.getUpdateEntity().getStartTime()+";"
										+"endTime:"+entity.getUpdateEntity().getEndTime()+";"
										+"actionCode:"+actionCodeOld+";"
										+"isautorecv:"+isRecoveryOld+";"
										+"descr:"+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replaceAll("NaN", "")+"p"
										             	+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replaceAll("NaN", "")
										             	+";"
										+"expression:"+indexOld
										+"\n"+"[修改后]：brokerID:"+brokerId2+";fundID:"+entity.getFundId()+";"
										+"startDate:"+entity.getStartDate()+";"
										+"endDate:"+entity.getEndDate()+";"
										+"startTime:"+entity.getStartTime()+";"
										+"endTime:"+entity.getEndTime()+";"
										+"actionCode:"+actionCodeNew+";"
										+"isautorecv:"+isRecoveryNew+";"
										+"descr:"+entity.getLconval1()
											+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+";"
										+"expression:"+indexNew+",";
				String operContentDesc=
										"[修改前]：机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getUpdateEntity().getFundId()))+","
										+"生效开始日期:"+entity.getUpdateEntity().getStartDate()+","
										+"生效结束日期:"+entity.getUpdateEntity().getEndDate()+","
										+"生效开始时间:"+entity.getUpdateEntity().getStartTime()+","
										+"生效结束时间:"+entity.getUpdateEntity().getEndTime()+","
										+"风控方式:"+actionCodeOld+","
										+"是否自动恢复:"+isRecoveryOld+","
										+"条件:"+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replaceAll("NaN", "")+"p"
								             	+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replaceAll("NaN", "")
								             	+","
								+"风险指标:"+indexOld
								+"\n"+
										"[修改后]：机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getFundId()))+","
										+"生效开始日期:"+entity.getStartDate()+","
										+"生效结束日期:"+entity.getEndDate()+","
										+"生效开始时间:"+entity.getStartTime()+","
										+"生效结束时间:"+entity.getEndTime()+","
										+"风控方式:"+actionCodeNew+","
										+"是否自动恢复:"+isRecoveryNew+","
										+"条件:"+entity.getLconval1()
											+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+","
										+"风险指标:"+indexNew;
				riskOperLogService.addCompareLog(brokerId2, entity.getFundId(), OperTypeEnum.CN_UPDATE.getStringValue(), "净值分档占比设置", operContent, operContentDesc);
				
				return addAndModifyPublicFucn(entity, brokerID);
			}
			
		}
		else{
			throw new ServiceException(1, "获取机构号错误");
		}
	}

    
    /**
     * 检查单位净值止损区间是否与新增数据的条件区间重复
     * @param entity
     * @throws ServiceException 
     */
    private void judegUnitNetValueAndCon( TmpProductRiskAddIndexData entity) throws ServiceException {
    	//判断单位净值的区间是否有重复
    	String brokerID=(String)session.getAttribute("instClientID");
    	// With no stored maximum unit net value there is nothing to clash with, and the check is
    	// skipped.
    	String units=unitNetvalueStopRepository.findMaxUnitNetValue(brokerID, entity.getFundId());
    	if(units!=null){
    	// Scaled to four places, rounding half up, e.g. 1.23456 becomes 1.2346, the same scale
    	// used for every other bound.
    	BigDecimal tmpIndex=new BigDecimal(units).setScale(4, BigDecimal.ROUND_HALF_UP);
    	//单位净值止损的区间为(0,units]
          //1、先拼接新数据的区间字符串
          String lconvalNew="0";//左边的区间
          // The stop-loss range is (0, units]: the left end is excluded and the right end
          // included.
          String lcontagNew="<";
          String rcontagNew="<=";
          String rconvalNew=  tmpIndex.toString();
          //将各项区间进行非空判断
          lconvalNew = PsUtil.formatNulltoBlank(lconvalNew);
          lcontagNew = PsUtil.formatNulltoBlank(lcontagNew);
          rcontagNew = PsUtil.formatNulltoBlank(rcontagNew);
          rconvalNew = PsUtil.formatNulltoBlank(rconvalNew);
          
          //2、进行各个区间两两比较，判断是否有重复
          
            String lconvalOld = PsUtil.formatNulltoBlank(entity.getLconval1());
            String lcontagOld = PsUtil.formatNulltoBlank(entity.getLcontag1());
            String rcontagOld = PsUtil.formatNulltoBlank(entity.getRcontag1());
            String rconvalOld = PsUtil.formatNulltoBlank(entity.getRconval1());
             // The entity's condition is passed as the old side. judgeCon formats both sides the
             // same way.
             boolean b= judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld, rconvalOld);
             if(b){
                throw new ServiceException(1,"单位净值止损和净值分档占比区间重复"); 
             }
    	 }
    }
    /**
     * 检查新增的各项风暴指标数据，是否与数据库的已有数据区间重复
     * @param entity
     * @param instClientID
     * @throws ServiceException 
     */
    private void judgeDateAndTimeAndCon( TmpProductRiskAddIndexData entity,String instClientID) throws ServiceException {
        //将入参作为查询条件 ，查询已有数据进行比较
        String brokerID = PsUtil.formatNulltoBlank(instClientID);
        String fundID = PsUtil.formatNulltoBlank(entity.getFundId());
        // An empty result means there is no existing record to clash with, and the entity passes.
        List<TmpProductRiskIndexPublicData> productRiskIndexList
                = riskStormDataRepository.getProductRiskIndexPublicData(brokerID,fundID);
        //1、拼接新数据的日期、时间、条件区间
        String startDateNew = PsUtil.formatNulltoBlank(entity.getStartDate());
        String endDateNew = PsUtil.formatNulltoBlank(entity.getEndDate());
        // Colons are stripped so times compare as integers, e.g. 09:30 becomes 930. Dates and
        // times must then be digits only, or Integer.parseInt throws NumberFormatException.
        String startTimeNew = PsUtil.formatNulltoBlank(entity.getStartTime()).replace(":","");
        String endTimeNew = PsUtil.formatNulltoBlank(entity.getEndTime()).replace(":","");

        // A "NaN" value is removed, so that bound is treated as empty, i.e. unbounded on that
        // side.
        String lconvalNew = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN","");//左边的区间
        String lcontagNew = PsUtil.formatNulltoBlank(entity.getLcontag1());
        String rcontagNew = PsUtil.formatNulltoBlank(entity.getRcontag1());
        String rconvalNew = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN","");

        //格式化新数据的条件区间数值，保留4位小数
        if (lconvalNew != null && !"".equalsIgnoreCase(lconvalNew)) {
            lconvalNew = new BigDecimal(lconvalNew).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        //区间结束
        if (rconvalNew != null && !"".equalsIgnoreCase(rconvalNew)) {
            rconvalNew = new BigDecimal(rconvalNew).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        // Clearing the tag of an empty bound keeps a stray "=" from making judgeCon treat the
        // condition as a single point.
        if (lconvalNew.equals(""))
                {lcontagNew = "";}
        if (rconvalNew.equals(""))
                {rcontagNew = "";}
        //进行正式比较
        for (TmpProductRiskIndexPublicData tmp : productRiskIndexList) {
            //将要比较的已有数据也拼成要比较的区间字符串
            String startDateOld = PsUtil.formatNulltoBlank(tmp.getStartDate());
            String endDateOld = PsUtil.formatNulltoBlank(tmp.getEndDate());
            String startTimeOld = PsUtil.formatNulltoBlank(tmp.getStartTime()).replace(":","");
            String endTimeOld = PsUtil.formatNulltoBlank(tmp.getEndTime()).replace(":","");

            String lconvalOld = PsUtil.formatNulltoBlank(tmp.getLconval1()).replace("NaN","");
            String lcontagOld = PsUtil.formatNulltoBlank(tmp.getLcontag1());
            String rcontagOld = PsUtil.formatNulltoBlank(tmp.getRcontag1());
            String rconvalOld = PsUtil.formatNulltoBlank(tmp.getRconval1()).replace("NaN","");

            //格式化要比较的数据的条件区间数值，保留4位小数
            if (lconvalOld != null && !"".equalsIgnoreCase(lconvalOld)) {
                lconvalOld = new BigDecimal(lconvalOld).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
            }
            if (rconvalOld != null && !"".equalsIgnoreCase(rconvalOld)) {
                rconvalOld = new BigDecimal(rconvalOld).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
            }
            if (lconvalOld.equals(""))
                    {lcontagOld = "";}
            if (rconvalOld.equals(""))
                    {rcontagOld = "";}
            //优先判断：日期+时间+条件区间判断是否有重复
            //如果日期和时间区间不为空的情况下
            if(!(startDateNew+endDateNew).equals("")&&!(startTimeNew+endTimeNew).equals("")
                    &&!(startDateOld+endDateOld).equals("")&&!(startTimeOld+endTimeOld).equals("")
                    &&Integer.parseInt(startDateNew) <= Integer.parseInt(endDateOld)
                    && Integer.parseInt(endDateNew) >= Integer.parseInt(startDateOld)
                    && Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld)
                    && Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld)
                    ){
                //日期和时间区间有交叉时，判断条件区间是否有重复，有重复则抛出异常
                boolean b= judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld, rconvalOld);
                // Reaching here means the date ranges and the time ranges both overlap with their
                // ends included, so 0930-1130 and 1130-1300 already clash at 1130.
                if(b){
                    throw new ServiceException(1,"日期区间+时间区间+条件区间和已有数据重复");
                }
            }
            //次选优先判断：时间+条件，如果没有日期的情况下
            if((startDateNew+endDateNew).equals("")&&!(startTimeNew+endTimeNew).equals("")
                    &&(startDateOld+endDateOld).equals("")&&!(startTimeOld+endTimeOld).equals("")
                    && Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld)
                    && Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld) ){
                //时间区间有交叉时，判断条件区间是否有重复，有重复则抛出异常
                boolean b= judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld, rconvalOld);
                if(b){
                    throw new ServiceException(1,"时间区间+条件区间和已有数据重复");
                }
            }
            //判断条件区间是否有重复的情况
            if((startDateNew+endDateNew+startTimeNew+endTimeNew).equals("")
                &&(startDateOld+endDateOld+startTimeOld+endTimeOld).equals("")){
                //没有日期和时间时，只判断条件区间是否有重复，有重复则抛出异常
                boolean b= judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld, rconvalOld);
                // Only records of the same kind are compared: both with dates and times, both with
                // times only, or both with neither. A record with dates but no times, or a pair of
                // different kinds, never reaches a comparison.
                if(b){
                    throw new ServiceException(1,"条件区间和已有数据重复");
                }
            }
        }
    }

    /**
     * 判断新旧两个条件区间是否有重复
     * @return 有重复返回true
     */
    private boolean judgeCon(String lconvalNew, String lcontagNew, String rcontagNew, String rconvalNew,
            String lconvalOld, String lcontagOld, String rcontagOld, String rconvalOld) {
        // Each check below can only set the result to true, and none returns early, so the order
        // of the checks does not change the answer. Tags are expected to be "<", "<=", "=" or the
        // text "&lt".
        boolean back = false;
        //格式化新区间，保留4位小数
        lconvalNew = PsUtil.formatNulltoBlank(lconvalNew);
        lcontagNew = PsUtil.formatNulltoBlank(lcontagNew);
        rcontagNew = PsUtil.formatNulltoBlank(rcontagNew);
        rconvalNew = PsUtil.formatNulltoBlank(rconvalNew);
        if (lconvalNew != null && !"".equalsIgnoreCase(lconvalNew)) {
            // Values are scaled again here so callers may pass unformatted input, as
            // judegUnitNetValueAndCon does with the entity's bounds.
            lconvalNew = new BigDecimal(lconvalNew).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (rconvalNew != null && !"".equalsIgnoreCase(rconvalNew)) {
            rconvalNew = new BigDecimal(rconvalNew).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        //空的边界补成 -1 和 101
        if (lconvalNew.equals("") && !rcontagNew.equals("=")) {
            // An empty left bound becomes an exclusive -1 and an empty right bound an exclusive
            // 101, so "<= 5" alone is read as -1 < x <= 5.0000. When the other tag is "=", the
            // empty side stays empty and the condition is a single point.
            lconvalNew = "-1";
            lcontagNew = "<";
        }
        if (rconvalNew.equals("") && !lcontagNew.equals("=")) {
            rconvalNew = "101";
            rcontagNew = "<";
        }
        // The less-than tag may arrive as the text "&lt" and is read as "<".
        if (lcontagNew.equalsIgnoreCase("&lt")) {
            lcontagNew = "<";
        }
        if (rcontagNew.equalsIgnoreCase("&lt")) {
            rcontagNew = "<";
        }
        //格式化已有区间，保留4位小数
        lconvalOld = PsUtil.formatNulltoBlank(lconvalOld);
        lcontagOld = PsUtil.formatNulltoBlank(lcontagOld);
        rcontagOld = PsUtil.formatNulltoBlank(rcontagOld);
        rconvalOld = PsUtil.formatNulltoBlank(rconvalOld);
        if (lconvalOld != null && !"".equalsIgnoreCase(lconvalOld)) {
            lconvalOld = new BigDecimal(lconvalOld).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (rconvalOld != null && !"".equalsIgnoreCase(rconvalOld)) {
            rconvalOld = new BigDecimal(rconvalOld).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (lconvalOld.equals("") && !rcontagOld.equals("=")) {
            lconvalOld = "-1";
            lcontagOld = "<";
        }
        if (rconvalOld.equals("") && !lcontagOld.equals("=")) {
            rconvalOld = "101";
            rcontagOld = "<";
        }
        if (lcontagOld.equalsIgnoreCase("&lt")) {
            lcontagOld = "<";
        }
        if (rcontagOld.equalsIgnoreCase("&lt")) {
            rcontagOld = "<";
        }
        //新数据是单点的情况
        if (lcontagNew.equalsIgnoreCase("=") || rcontagNew.equalsIgnoreCase("=")) {
            // A point takes whichever bound is filled, the left one first.
            String pointNew = "";
            if (!lconvalNew.equalsIgnoreCase("")) {
                pointNew = lconvalNew;
            } else {
                pointNew = rconvalNew;
            }
            if (lcontagOld.equalsIgnoreCase("=") || rcontagOld.equalsIgnoreCase("=")) {
                String pointOld = "";
                if (!lconvalOld.equalsIgnoreCase("")) {
                    pointOld = lconvalOld;
                } else {
                    pointOld = rconvalOld;
                }
                if (Double.parseDouble(pointNew) - Double.parseDouble(pointOld) == 0.0) {
                    back = true;
                }
            }
            // The point is tested against the old interval, with each end inclusive or exclusive
            // according to its tag.
            if (lcontagOld.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld) >= 0.0
                    && Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld) <= 0.0) {
                back = true;
            }
            if (lcontagOld.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<")
                    && Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld) >= 0.0
                    && Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld) < 0.0) {
                back = true;
            }
            if (lcontagOld.equalsIgnoreCase("<") && rcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld) > 0.0
                    && Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld) <= 0.0) {
                back = true;
            }
            if (lcontagOld.equalsIgnoreCase("<") && rcontagOld.equalsIgnoreCase("<")
                    && Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld) > 0.0
                    && Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld) < 0.0) {
                back = true;
            }
        }
        //新数据是区间的情况
        if (!lcontagNew.equalsIgnoreCase("=") && !rcontagNew.equalsIgnoreCase("=")) {
            if (!lcontagOld.equalsIgnoreCase("=") && !rcontagOld.equalsIgnoreCase("=")) {
                // The old left bound lies strictly inside the new interval, e.g. new (1,5) and old
                // (3,8) overlap at 3. Bounds that only touch are left to the equality checks
                // further down.
                if (Double.parseDouble(lconvalOld) - Double.parseDouble(lconvalNew) > 0.0
                        && Double.parseDouble(lconvalOld) - Double.parseDouble(rconvalNew) < 0.0) {
                    back = true;
                }
                if (Double.parseDouble(rconvalOld) - Double.parseDouble(lconvalNew) > 0.0
                        && Double.parseDouble(rconvalOld) - Double.parseDouble(rconvalNew) < 0.0) {
                    back = true;
                }
                // The old interval strictly covers the new one on both sides, e.g. old (0,10)
                // around new (2,4).
                if (Double.parseDouble(lconvalOld) - Double.parseDouble(lconvalNew) < 0.0
                        && Double.parseDouble(rconvalOld) - Double.parseDouble(rconvalNew) > 0.0) {
                    back = true;
                }
            } else {
                String pointOld = "";
                if (!lconvalOld.equalsIgnoreCase("")) {
                    pointOld = lconvalOld;
                } else {
                    pointOld = rconvalOld;
                }
                // A point exactly on an end of the new interval is not caught here. The checks
                // below catch it when that end is closed.
                if (Double.parseDouble(pointOld) - Double.parseDouble(lconvalNew) > 0.0
                        && Double.parseDouble(pointOld) - Double.parseDouble(rconvalNew) < 0.0) {
                    back = true;
                }
                if (lcontagNew.equalsIgnoreCase("<=") && lcontagOld.equalsIgnoreCase("=")
                        && Double.parseDouble(lconvalNew) - Double.parseDouble(lconvalOld) == 0.0) {
                    back = true;
                }
                if (lcontagNew.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("=")
                        && Double.parseDouble(lconvalNew) - Double.parseDouble(rconvalOld) == 0.0) {
                    back = true;
                }
                if (rcontagNew.equalsIgnoreCase("<=") && lcontagOld.equalsIgnoreCase("=")
                        && Double.parseDouble(rconvalNew) - Double.parseDouble(lconvalOld) == 0.0) {
                    back = true;
                }
                if (rcontagNew.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("=")
                        && Double.parseDouble(rconvalNew) - Double.parseDouble(rconvalOld) == 0.0) {
                    back = true;
                }
            }
            //闭区间边界相同
            if (lcontagNew.equalsIgnoreCase("<=") && lcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(lconvalNew) - Double.parseDouble(lconvalOld) == 0.0) {
                back = true;
            }
            if (lcontagNew.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(lconvalNew) - Double.parseDouble(rconvalOld) == 0.0) {
                back = true;
            }
            if (rcontagNew.equalsIgnoreCase("<=") && lcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(rconvalNew) - Double.parseDouble(lconvalOld) == 0.0) {
                back = true;
            }
            if (rcontagNew.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(rconvalNew) - Double.parseDouble(rconvalOld) == 0.0) {
                back = true;
            }
            // Equal left bounds or equal right bounds count as an overlap whatever the tags. So
            // two conditions that both had an empty left bound, each filled with -1, always
            // collide. Comparing the text works because both sides were scaled to four places, so
            // 5 and 5.0 both read 5.0000.
            if (rconvalNew.equals(rconvalOld) || lconvalNew.equals(lconvalOld)) {
                back = true;
            }
        }
        return back;
    }


	/**
	 * 新增或修改产品风控指标：过滤阈值为空的参数，将已有的指标记录与传入参数比对，
	 * 重写明细记录并按tag清理不再生效的数据。
	 */
	public TmpProductRiskAddIndexData addAndModifyPublicFucn(TmpProductRiskAddIndexData entity, String instClientID) throws ServiceException {
		List<TmpRiskStromIndexTplIdAndValue> myParametersList = entity.getMyParameters();
		// An empty parameter list is rejected. At least one of the two bounds must also be given.
		if(myParametersList.size()==0){
			throw new ServiceException(1, "指标信息不能为null");
		}
		if(PsUtil.formatNulltoBlank(entity.getLconval1()).equals("") &&
		   PsUtil.formatNulltoBlank(entity.getRconval1()).equals("")){
		    throw new ServiceException(1, "风控条件不能为null");
		}
		/*
		 * 功能描述：过滤掉传入参数中阈值为空的指标
		 */
		List<TmpRiskStromIndexTplIdAndValue>  guolvTmp =  entity.getMyParameters() ;
		List<TmpRiskStromIndexTplIdAndValue> realList = new ArrayList<TmpRiskStromIndexTplIdAndValue>();
		// Only parameters with a threshold are kept. Each is copied field by field into a new list
		// that replaces the entity's list.
		for(TmpRiskStromIndexTplIdAndValue tmp:guolvTmp){
			String threshold = PsUtil.formatNulltoBlank(tmp.getThreshold()+"") ;
			if(!threshold.equals("")){
				//保留原有的
				TmpRiskStromIndexTplIdAndValue tmpiv = new TmpRiskStromIndexTplIdAndValue() ;
				tmpiv.setGroupID(tmp.getGroupID()); ;
				tmpiv.setGroupName(tmp.getGroupName()); ;
				tmpiv.setThreshold(tmp.getThreshold()); ;
				tmpiv.setTplid(tmp.getTplid()); ;
				tmpiv.setTplName(tmp.getTplName()); ;
				realList.add(tmpiv) ;
			}
		}
		entity.setMyParameters(realList);
		
		TmpProductRiskAddIndexData entity_back = entity ;
		// Any exception inside is only logged. The caller always gets back the entity, which now
		// holds the filtered parameter list.
		try {
		//接下来需要完成的功能在遵循以下方式将数据添加到数据库 （完成非过滤后部分 和 新增tag的状态功能）
		RiskFundProductIdx rpidx_back = null;
		RiskFundProductIdxDtl rdtl_back = null;
		
		//查询注解一：（riskFundProductIdx中与传入entity相同的数据tag不为2的情况）  
		riskStormDataRepository.judgeRiskFundProductIdxisRepeat(instClientID);
		//查询注解二，riskFundProductIdx和riskFundProductdtl中生效的纪律
		List<TmpProductRiskIndexPublicData>  tmppd =riskStormDataRepository.getProductRiskIndexDeleteData(instClientID,entity.getFundId());
        // Identity key of the incoming condition. It is compared case-insensitively with the same
        // key built from each stored record, so a stored record whose dates, times, bounds, tags
        // and field all match is treated as the same condition.
        String newStr = instClientID + entity.getFundId()+PsUtil.formatNulltoBlank(entity.getStartDate())+PsUtil.formatNulltoBlank(entity.getStartTime())+PsUtil.formatNulltoBlank(entity.getEndDate())+PsUtil.formatNulltoBlank(entity.getEndTime())+PsUtil.formatNulltoBlank(entity.getLconval1())+PsUtil.formatNulltoBlank(entity.getLcontag1())+PsUtil.formatNulltoBlank(entity.getCondfield1())+PsUtil.formatNulltoBlank(entity.getRcontag1())+PsUtil.formatNulltoBlank(entity.getRconval1());
        for(TmpProductRiskIndexPublicData r : tmppd){
        	String lconvalO = PsUtil.formatNulltoBlank(r.getLconval1()).replace("NaN", "");
          	String rconvalO = PsUtil.formatNulltoBlank(r.getRconval1()).replace("NaN", "");
          	if(lconvalO!=null&&!"".equalsIgnoreCase(lconvalO)){
          		// Bounds are stored rounded to 4 places with rounding mode 4 (ROUND_HALF_UP), so
          		// "1.23456" becomes "1.2346". A "NaN" text is stripped first, so it counts as an
          		// absent bound.
          		lconvalO = new BigDecimal(lconvalO).setScale(4,4).toString() ;
          	}
          	if(rconvalO!=null&&!"".equalsIgnoreCase(rconvalO)){
          		rconvalO = new BigDecimal(rconvalO).setScale(4,4).toString() ;
          	}
          	String lcontag1O = PsUtil.formatNulltoBlank(r.getLcontag1());
          	String rcontag1O = PsUtil.formatNulltoBlank(r.getRcontag1());
          	// When a bound is absent, its comparison tag is blanked. Two records with no left
          	// bound then compare equal whatever tag was stored with it.
          	if(lconvalO.equals("")){
          		lcontag1O = "";
            }
          	if(rconvalO.equals("")){
          		rcontag1O = "";
            }
        	String oldStr = instClientID + r.getFundId()+PsUtil.formatNulltoBlank(r.getStartDate())+PsUtil.formatNulltoBlank(r.getStartTime())+PsUtil.formatNulltoBlank(r.getEndDate())+PsUtil.formatNulltoBlank(r.getEndTime())+lconvalO+lcontag1O+PsUtil.formatNulltoBlank(r.getCondfield1())+rcontag1O+rconvalO;
        	// A match gets tag instClientID+fundId on both the index row and its detail row. This
        	// marks them for deletion unless a later step sets the tag back to 0.
        	if(newStr.equalsIgnoreCase(oldStr)){
        		  //更新tag
        		  Long Indexid = r.getIndexId();
                  String tag = instClientID + entity.getFundId();
                  riskStormDataRepository.updateTag2One(Indexid, tag);
                  Long dtlId = r.getDtlid();
                  riskStormDataAddDataRepository.updateTag2One(dtlId, tag);
        	}
        }
		//对每一个指标进行parameters信息的新增或修改
		List<TmpRiskStromIndexTplIdAndValue> myParameters  =entity.getMyParameters();
		for(TmpRiskStromIndexTplIdAndValue tmp : myParameters){
			//风控条件  insert into  riskFundProductIdx 
			RiskFundProductIdx rpidx = new RiskFundProductIdx(); 
			rpidx.setBrokerID(instClientID);
			rpidx.setFundId(entity.getFundId());
			rpidx.setTplID(tmp.getTplid());
			rpidx.setStatus("0");
			rpidx.setGroupID(PsUtil.formatNulltoBlank(tmp.getGroupID()));
			rpidx.setStartDate(PsUtil.formatNulltoBlank(entity.getStartDate()));
			rpidx.setStartTime(PsUtil.formatNulltoBlank(entity.getStartTime()));
			rpidx.setEndDate(PsUtil.formatNulltoBlank(entity.getEndDate()));
			rpidx.setEndTime(PsUtil.formatNulltoBlank(entity.getEndTime()));
			rpidx.setTag("0");
			Long id  = null;
			Long idDtl = null ;
			//请求参数str组拼工作
			String str2 =  PsUtil.formatNulltoBlank(instClientID)+PsUtil.formatNulltoBlank(entity.getFundId())+PsUtil.formatNulltoBlank(tmp.getTplid())+PsUtil.formatNulltoBlank(tmp.getGroupID())+PsUtil.formatNulltoBlank(entity.getStartDate())+PsUtil.formatNulltoBlank(entity.getStartTime())+PsUtil.formatNulltoBlank(entity.getEndDate())+PsUtil.formatNulltoBlank(entity.getEndTime());
			for(TmpProductRiskIndexPublicData pd : tmppd){
				  String str1 =  PsUtil.formatNulltoBlank(pd.getBrokerID())+PsUtil.formatNulltoBlank(pd.getFundId())+PsUtil.formatNulltoBlank(pd.getTplID())+PsUtil.formatNulltoBlank(pd.getGroupID())+PsUtil.formatNulltoBlank(pd.getStartDate())+PsUtil.formatNulltoBlank(pd.getStartTime())+PsUtil.formatNulltoBlank(pd.getEndDate())+PsUtil.formatNulltoBlank(pd.getEndTime());
				  // Every matching index row is set back to tag 0 and kept. If several match and
				  // none has equal bounds, id ends up holding the last one.
				  if(str1.equalsIgnoreCase(str2)){
					  //对于riskFundProductInx 进行一次跟新 tag = 0 
					    id = pd.getIndexId();
						riskStormDataRepository.updateTag2Zero(id);
					  //比较riskFundProductDtl中的风控条件
					    String str11 = PsUtil.formatNulltoBlank(entity.getLconval1())+ PsUtil.formatNulltoBlank(entity.getLcontag1())+PsUtil.formatNulltoBlank(entity.getRcontag1())+PsUtil.formatNulltoBlank(entity.getRconval1());
						String lconval22 = PsUtil.formatNulltoBlank(pd.getLconval1()).replace("NaN", "");
					  	String rconval22 = PsUtil.formatNulltoBlank(pd.getRconval1()).replace("NaN", "");
					  	String lcontag22 = PsUtil.formatNulltoBlank(pd.getLcontag1());
					  	String rcontag22 = PsUtil.formatNulltoBlank(pd.getRcontag1());
					  	
					  	if(lconval22!=null&&!"".equalsIgnoreCase(lconval22)){
			          		lconval22 = new BigDecimal(lconval22).setScale(4,4).toString() ;
			          	}
					  	if(rconval22!=null&&!"".equalsIgnoreCase(rconval22)){
			          		rconval22 = new BigDecimal(rconval22).setScale(4,4).toString() ;
			          	}
					  	if(lconval22.equals("")){
					  		lcontag22 = "";
					     }
					  	if(rconval22.equals("")){
			          		rcontag22 = "";
			             }
						String str22 =lconval22+lcontag22+rcontag22+rconval22;
						//条件一致时沿用已有的riskFundProductDtl记录
						if(str11.equalsIgnoreCase(str22)){
							idDtl = pd.getDtlid();
							break;
						}
				  }
			}
			//判断是否新增riskFundProductIdx中数据
			if(id==null){
				//insert into riskFundProductIdx 的新值
				rpidx_back = riskStormDataRepository.save(rpidx);
				id = rpidx_back.getId();
			}
			
			//判断是否需要修改riskFundProductdtl
			if(idDtl==null){
				//insert into riskFundProductdtl的新值
				RiskFundProductIdxDtl rdtl = new RiskFundProductIdxDtl();
				// A new detail row hangs off the reused or newly saved index row through mId.
				rdtl.setmId(id);
				String thresoholg = PsUtil.formatNulltoBlank(tmp.getThreshold().toString()).replace("NaN", "");
				if(thresoholg!=null&&!"".equalsIgnoreCase(thresoholg)){
					thresoholg = new BigDecimal(thresoholg).setScale(4,4).toString() ;
	          	}
				rdtl.setThreshold(new BigDecimal(thresoholg));
				rdtl.setActionCode(PsUtil.formatNulltoBlank(entity.getActionCode()));
				rdtl.setIsRecovery(PsUtil.formatNulltoBlank(entity.getIsRecovery()));
				rdtl.setRiskLevel(PsUtil.formatNulltoBlank(entity.getRiskLevel()));
				String Lconval1 = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
				if(Lconval1!=null&&!"".equalsIgnoreCase(Lconval1)){
					Lconval1 = new BigDecimal(Lconval1).setScale(4,4).toString() ;
	          	}
				rdtl.setLconval1(Lconval1);
				if("".equalsIgnoreCase(Lconval1)){
					rdtl.setLcontag1("");
				}else{
					rdtl.setLcontag1(PsUtil.formatNulltoBlank(entity.getLcontag1()));
				}
				String Rconval1 = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");
				if(Rconval1!=null&&!"".equalsIgnoreCase(Rconval1)){
					Rconval1 = new BigDecimal(Rconval1).setScale(4,4).toString() ;
	          	}
				rdtl.setRconval1(Rconval1);
				if("".equalsIgnoreCase(Rconval1)){
					rdtl.setRcontag1("");
				}else{
					rdtl.setRcontag1(PsUtil.formatNulltoBlank(entity.getRcontag1()));
				}
				// The condition field is kept only when at least one bound is present.
				if("".equalsIgnoreCase(Rconval1)&&"".equalsIgnoreCase(Lconval1)){
					rdtl.setCondfield1("");
                }else{
                	rdtl.setCondfield1(PsUtil.formatNulltoBlank(entity.getCondfield1()));
                }
				
				rdtl.setTag("0");
				rdtl_back = riskStormDataAddDataRepository.save(rdtl);
			}else{
			//修改riskFundProductdtl
				RiskFundProductIdxDtl rdtl = new RiskFundProductIdxDtl();
				// Setting the existing id makes this save rewrite the matched detail row rather
				// than add one.
				rdtl.setId(idDtl);
				rdtl.setmId(id);
				// Unlike the insert branch, the threshold is rounded here without a blank check.
				rdtl.setThreshold(new BigDecimal(tmp.getThreshold().toString().replace("NaN", "")).setScale(4,4));
				rdtl.setActionCode(PsUtil.formatNulltoBlank(entity.getActionCode()));
				rdtl.setIsRecovery(PsUtil.formatNulltoBlank(entity.getIsRecovery()));
				rdtl.setRiskLevel(PsUtil.formatNulltoBlank(entity.getRiskLevel()));
				String Lconval1 = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
				if(Lconval1!=null&&!"".equalsIgnoreCase(Lconval1)){
					Lconval1 = new BigDecimal(Lconval1).setScale(4,4).toString() ;
	          	}
				rdtl.setLconval1(Lconval1);
				if("".equalsIgnoreCase(Lconval1)){
					rdtl.setLcontag1("");
				}else{
					rdtl.setLcontag1(PsUtil.formatNulltoBlank(entity.getLcontag1()));
				}
				String Rconval1 = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");
				if(Rconval1!=null&&!"".equalsIgnoreCase(Rconval1)){
					Rconval1 = new BigDecimal(Rconval1).setScale(4,4).toString() ;
	          	}
				rdtl.setRconval1(Rconval1);
				if("".equalsIgnoreCase(Rconval1)){
					rdtl.setRcontag1("");
				}else{
					rdtl.setRcontag1(PsUtil.formatNulltoBlank(entity.getRcontag1()));
				}
				if("".equalsIgnoreCase(Rconval1)&&"".equalsIgnoreCase(Lconval1)){
					rdtl.setCondfield1("");
                }else{
                	rdtl.setCondfield1(PsUtil.formatNulltoBlank(entity.getCondfield1()));
                }
				rdtl.setTag("0");
				rdtl_back = riskStormDataAddDataRepository.save(rdtl);
			}
			
		}
		
		//接下来删除tag仍为instClientID+fundId的数据
		String tag = instClientID + entity.getFundId();
		
		//先删除riskstromdataresult
		List<RiskFundProductIdxDtl> dtlList = riskStormDataAddDataRepository.getByTag(tag);
		for(RiskFundProductIdxDtl t : dtlList){
			String mid = t.getmId()+ "";
	        String dtlId = t.getId()+"";
			tmpRiskFundProductIndexDtlResultRepository.deleteBymidAndDtlID(mid, dtlId);
		}
		//删除riskFundproductidxdtl
		riskStormDataAddDataRepository.deleteByTag(tag);
		
		//仍然生效的riskFundProductIdx记录将tag恢复为0
		List<TmpProductRiskIndexPublicData> publicData = riskStormDataRepository.getProductRiskIndexDeleteData(instClientID, entity.getFundId());
		String tag1 = instClientID + entity.getFundId();
		List<TmpProductRiskIndexPublicData> tagList = riskStormDataRepository.getRiskFundProductIdxThatTagIsOne(instClientID, entity.getFundId(), tag1);
		
		for(TmpProductRiskIndexPublicData t : tagList){
			Long index1 = t.getIndexId();
		    for(TmpProductRiskIndexPublicData m : publicData){
		    	Long index2 = m.getIndexId();
		    	if(index2.equals(index1)){
		    		riskStormDataRepository.updateTag2Zero(index1);
		    		break;
		    	}
		    }
		}
		
		//删除riskFundproductidx中tag为该标记的内容
		riskStormDataRepository.deleteByTag(tag);
		} catch (Exception e) {
			logger.error(e);
		}
		
		return entity_back;
	}

    /**
     * Deletes the detail rows whose key fields match the entity, drops each master row left
     * without detail, and writes a compare log for single deletes.
     */
    public TmpProductRiskDataResult deleteProductRiskDataIndexData(
            TmpProductRiskDataResult entity, String instClientID,
            String isDelete) {
        try {
            // 找到机构名称
            List<InstClient> brokerList = instClientRepository.findByQueryAll();
            HashMap<String, String> BrokerMap = new HashMap<String, String>();
            for (InstClient obj : brokerList) {
                String key = PsUtil.formatNulltoBlank(obj.getInstClientID());
                String value = PsUtil.formatNulltoBlank(obj
                        .getInstClientAbbrName());
                BrokerMap.put(key, value);
            }
            // 找到基金产品名称
            List<FundProduct> fundList = fundProductRepository
                    .findAllFundProduct();
            HashMap<String, String> fundMap = new HashMap<String, String>();
            for (FundProduct obj : fundList) {
                String key = PsUtil.formatNulltoBlank(obj.getFundProductID());
                String value = PsUtil
                        .formatNulltoBlank(obj.getShortProductName());
                fundMap.put(key, value);
            }
            // Read the settings before anything is deleted, so the log can still describe what was
            // removed; a "NaN" from the caller is stripped to blank.
            List<RiskFundProductIdx> oldParamers = riskStormDataRepository
                    .getTplIDAndGroupID(instClientID,
                            PsUtil.formatNulltoBlank(entity.getFundId()),
                            PsUtil.formatNulltoBlank(entity.getStartDate())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getEndDate())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getStartTime())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getEndTime())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getLconval1())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getLcontag1())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getRcontag1())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getRconval1())
                                    .replace("NaN", ""));

            List<TmpProductRiskIndexPublicData> tmp = riskStormDataRepository
                    .getProductRiskIndexDeleteData(instClientID,
                            entity.getFundId());
            String fundId = PsUtil.formatNulltoBlank(entity.getFundId());
            String brokerId = PsUtil.formatNulltoBlank(entity.getBrokerID());
            String startDate = PsUtil.formatNulltoBlank(entity.getStartDate());
            String startTime = PsUtil.formatNulltoBlank(entity.getStartTime());
            String endDate = PsUtil.formatNulltoBlank(entity.getEndTime());
            String endTime = PsUtil.formatNulltoBlank(entity.getEndTime());
            String rconval1 = PsUtil.formatNulltoBlank(entity.getRconval1())
                    .replace("NaN", "");
            String rcontag1 = PsUtil.formatNulltoBlank(entity.getRcontag1());
            String lconval1 = PsUtil.formatNulltoBlank(entity.getLconval1())
                    .replace("NaN", "");
            String lcontag1 = PsUtil.formatNulltoBlank(entity.getLcontag1());

            // Values are rescaled to four places so that "5" and "5.00000" both become "5.0000"
            // and compare equal; a non-numeric value throws here, the outer catch takes it, and
            // nothing is deleted or logged.
            if (lconval1 != null && !"".equalsIgnoreCase(lconval1)) {
                lconval1 = (new BigDecimal(lconval1).setScale(4, BigDecimal.ROUND_HALF_UP)).toString();
            }
            if (rconval1 != null && !"".equalsIgnoreCase(rconval1)) {
                rconval1 = (new BigDecimal(rconval1).setScale(4, BigDecimal.ROUND_HALF_UP)).toString();
            }
            // A comparison tag without its value is blanked, so the key holds no stray operator
            // when the bound is absent.
            if (lconval1.equals("")) {
                lcontag1 = "";
            }
            if (rconval1.equals("")) {
                rcontag1 = "";
            }
            // The key is a plain concatenation with no separators; its field order must stay the
            // same as str2 below or no row will ever match.
            String str1 = fundId + brokerId + startDate + startTime + endDate
                    + endTime + rconval1 + rcontag1 + lcontag1 + lconval1;
            for (TmpProductRiskIndexPublicData b : tmp) {
                String fundId2 = PsUtil.formatNulltoBlank(b.getFundId());
                String brokerId2 = PsUtil.formatNulltoBlank(b.getBrokerID());
                String startDate2 = PsUtil.formatNulltoBlank(b.getStartDate());
                String startTime2 = PsUtil.formatNulltoBlank(b.getStartTime());
                String endDate2 = PsUtil.formatNulltoBlank(b.getEndTime());
                String endTime2 = PsUtil.formatNulltoBlank(b.getEndTime());
                String rconval12 = PsUtil.formatNulltoBlank(b.getRconval1())
                        .replace("NaN", "");
                String rcontag12 = PsUtil.formatNulltoBlank(b.getRcontag1());
                String lconval12 = PsUtil.formatNulltoBlank(b.getLconval1())
                        .replace("NaN", "");
                String lcontag12 = PsUtil.formatNulltoBlank(b.getLcontag1());

                if (lconval12 != null && !"".equalsIgnoreCase(lconval12)) {
                    lconval12 = (new BigDecimal(lconval12).setScale(4, BigDecimal.ROUND_HALF_UP)).toString();
                }
                if (rconval12 != null && !"".equalsIgnoreCase(rconval12)) {
                    rconval12 = (new BigDecimal(rconval12).setScale(4, BigDecimal.ROUND_HALF_UP)).toString();
                }

                if (lconval12.equals("")) {
                    lcontag12 = "";
                }
                if (rconval12.equals("")) {
                    rcontag12 = "";
                }
                String str2 = fundId2 + brokerId2 + startDate2 + startTime2
                        + endDate2 + endTime2 + rconval12 + rcontag12
                        + lcontag12 + lconval12;
                // For each matching row, the temp result goes first, then the detail, then the
                // master row once it has no detail left.
                if (str1.equalsIgnoreCase(str2)) {
                    Long indexId = b.getIndexId();
                    Long dtlId = b.getDtlid();
                    // 删除临时表；
                    tmpRiskFundProductIndexDtlResultRepository.deleteBymidAndDtlID(
                            indexId.toString(), dtlId.toString());
                    RiskFundProductIdxDtl riskfpdtl = new RiskFundProductIdxDtl(); // 删除明细数据
                    riskfpdtl.setId(dtlId);
                    riskStormDataAddDataRepository.delete(riskfpdtl);
                    // 查询删除后剩余数据
                    List<TmpProductRiskIndexPublicData> tmpList = riskStormDataRepository
                            .getProductRiskIndexDeleteData(instClientID,
                                    entity.getFundId());
                    // boan is set when any remaining row still points at this master; only then is
                    // the master kept.
                    boolean boan = false;
                    for (TmpProductRiskIndexPublicData t : tmpList) {
                        if (t.getIndexId().equals(indexId)) {
                            boan = true;
                        }
                    }
                    // 主表已无明细时一并删除
                    if (!boan) {
                        RiskFundProductIdx riskPi = new RiskFundProductIdx(); // 删除主表数据
                        riskPi.setId(indexId);
                        riskStormDataRepository.delete(riskPi);
                    }

                }
            }

            // 记录操作日志
            String indexOld = "";
            String isRecovery = "";
            String actionCode = "";
            for (RiskFundProductIdx tmp1 : oldParamers) {
                String threshold = PsUtil
                        .formatNulltoBlank(tmp1.getThreshold() + ""); // 控制阈值
                String gropuName = tmp1.getGroupName();
                String tplName = tmp1.getTplName();
                if (PsUtil.formatNulltoBlank(tmp1.getIsautorecv()).equals("1")) {
                    isRecovery = "是";
                } else {
                    isRecovery = "否";
                }
                if (PsUtil.formatNulltoBlank(tmp1.getActionCode())
                        .equals("1")) {
                    actionCode = "事中控制权限";
                }
                if (PsUtil.formatNulltoBlank(tmp1.getActionCode())
                        .equals("2")) {
                    actionCode = "事前控制权限";
                }
                if (PsUtil.formatNulltoBlank(tmp1.getActionCode())
                        .equals("3")) {
                    actionCode = "预警";
                }

                // Each setting adds groupName+tplName, a colon, the threshold at four places and a
                // percent sign, e.g. 12.5 gives "…:12.5000%;".
                indexOld += gropuName + tplName  + ":"
                        + (new BigDecimal(threshold).setScale(4, BigDecimal.ROUND_HALF_UP)).toString() + "%" + ";";
            }
            String operContent = "brokerID:"
                    + instClientID
                    + ";fundID:"
                    + entity.getFundId()
                    + ";"
                    + "startDate:"
                    + entity.getStartDate()
                    + ";"
                    + "endDate:"
                    + entity.getEndDate()
                    + ";"
                    + "startTime:"
                    + entity.getStartTime()
                    + ";"
                    + "endTime:"
                    + entity.getEndTime()
                    + ";"
                    + "actionCode:"
                    + actionCode
                    + ";"
                    + "isautorecv:"
                    + isRecovery
                    + ";"
                    + "descr:"
                    + PsUtil.formatNulltoBlank(entity.getLconval1())
                            .replaceAll("NaN", "")
                    + PsUtil.formatNulltoBlank(entity.getLcontag1())
                            .replaceAll("NaN", "")
                    + "p"
                    + PsUtil.formatNulltoBlank(entity.getRcontag1())
                            .replaceAll("NaN", "")
                    + PsUtil.formatNulltoBlank(entity.getRconval1())
                            .replaceAll("NaN", "") + ";" + "expression:"
                    + indexOld;
            // Readable form of the same log; an unknown broker or fund id gives a blank name, not
            // an error.
            String operContentDesc = "机构:" + PsUtil.formatNulltoBlank(BrokerMap.get(instClientID)) + ",基金产品:"
                    + PsUtil.formatNulltoBlank(fundMap.get(entity.getFundId())) + ","
                    + "生效开始日期:" + entity.getStartDate() + ","
                    + "生效结束日期:" + entity.getEndDate() + ","
                    + "生效开始时间:" + entity.getStartTime() + ","
                    + "生效结束时间:" + entity.getEndTime() + ","
                    + "风控方式:" + actionCode + ","
                    + "是否自动恢复:" + isRecovery + ","
                    + "条件:"
                    + PsUtil.formatNulltoBlank(entity.getLconval1())
                            .replaceAll("NaN", "")
                    + PsUtil.formatNulltoBlank(entity.getLcontag1())
                            .replaceAll("NaN", "")
                    + "p"
                    + PsUtil.formatNulltoBlank(entity.getRcontag1())
                            .replaceAll("NaN", "")
                    + PsUtil.formatNulltoBlank(entity.getRconval1())
                            .replaceAll("NaN", "")
                    + ","
                    + "风险指标:"
                    + indexOld;

            // 只有单个删除才进行记录日志
            if (isDelete.equals("true")) {
                riskOperLogService.addCompareLog(instClientID, entity.getFundId(),
                        OperTypeEnum.CN_DELETE.getStringValue(),
                        "净值分档占比设置", operContent, operContentDesc);
            }

        } catch (Exception e) {
            logger.error(e);
        }
        return entity;

    }

    /**
     * The brokerID argument is replaced by the session's instClientID; a blank session value
     * becomes null.
     */
    public TmpProductRiskSetMainScreenData getProductRiskMainScreenData(
            String brokerID) {
        brokerID = PsUtil.formatNulltoBlank((String) session
                .getAttribute("instClientID"));
        if (brokerID.equalsIgnoreCase("")) {
            brokerID = null;
        }
        String userId = (String) session.getAttribute("userId");

        // 超级用户（产品）
        if (commService.getIsSuperRisker())
            userId = null;

        TmpProductRiskSetMainScreenData back = new TmpProductRiskSetMainScreenData();
        try {
            List<TmpProductRiskFundIdAndSetData> fundIdAndSetData = new ArrayList<TmpProductRiskFundIdAndSetData>();
            List<TmpRiskStromDataFundIdAndName> fundIdByBrokerID = new ArrayList<TmpRiskStromDataFundIdAndName>();
            // A super risker sees every fund, whatever the broker or user.
            if (commService.getIsSuperRisker()) {
                fundIdByBrokerID = riskStormDataRepository
                        .getAllFundIdCjfky();
            } else {
                fundIdByBrokerID = riskStormDataRepository
                        .getAllFundId(PsUtil.convertToNull(userId), PsUtil.convertToNull(brokerID), null);
            }
            // 公共设置内容
            List<TmpProductRiskPublicSetData> publicSetData = riskStormDataRepository
                    .getProductRiskPublicSetData();

            // One settings query runs per fund, so the query count grows with the number of funds.
            for (TmpRiskStromDataFundIdAndName TmpfundID : fundIdByBrokerID) {
                // 某一基金已经的设置
                List<TmpProductRiskPublicSetData> FundIdSetData = riskStormDataRepository
                        .getFundIdTplDictByBrokerId(brokerID,
                                TmpfundID.getFundId());
                TmpProductRiskFundIdAndSetData tmpSetData = new TmpProductRiskFundIdAndSetData();
                tmpSetData.setBrokerID(TmpfundID.getBrokerID());
                tmpSetData.setBrokerName(TmpfundID.getInstClientAbbrName());
                tmpSetData.setFundID(TmpfundID.getFundId());
                tmpSetData.setShortProductName(TmpfundID.getShortProductName());
                tmpSetData.setFundIDSetData(FundIdSetData);
                fundIdAndSetData.add(tmpSetData);
            }

            back.setFundIdAndSetData(fundIdAndSetData);
            back.setPublicSetData(publicSetData);
        } catch (Exception e) {
            logger.error(e);
        }
        return back;
    }

    /**
     * Saves the fund/index/broker link only when no stored row has the same three ids; the input
     * entity is returned, not the saved row.
     */
    public ProductRiskFundIdTplDict saveFundIDAndSetData(
            ProductRiskFundIdTplDict entity) {
        String fundID = PsUtil.formatNulltoBlank(entity.getFundProductID());
        String idxDictID = PsUtil.formatNulltoBlank(entity.getIdxDictId());
        String brokerID = PsUtil.formatNulltoBlank(entity.getInstClientID());
        // Ids are compared as one concatenated string, and null ids are stored as blank strings,
        // not as null.
        String str1 = fundID + idxDictID + brokerID;
        boolean b = false;
        List<ProductRiskFundIdTplDict> allTplDict = productRiskFundIdTplDictRepository
                .getAllTplDict();
        for (ProductRiskFundIdTplDict tmpTplDict : allTplDict) {
            String fundID2 = PsUtil.formatNulltoBlank(tmpTplDict
                    .getFundProductID());
            String idxDictID2 = PsUtil.formatNulltoBlank(tmpTplDict
                    .getIdxDictId());
            String brokerID2 = PsUtil.formatNulltoBlank(tmpTplDict
                    .getInstClientID());
            String str2 = fundID2 + idxDictID2 + brokerID2;
            if (str1.equals(str2)) {
                b = true;
                break;
            }
        }
        // 不存在相同设置时才保存
        if (!b) {
            ProductRiskFundIdTplDict tmp = new ProductRiskFundIdTplDict();
            tmp.setFundProductID(fundID);
            tmp.setIdxDictId(idxDictID);
            tmp.setInstClientID(brokerID);
            productRiskFundIdTplDictRepository.save(tmp);
        }
        return entity;
    }

    /**
     * 根据传入的excel文件 向数据库导入品种数据
     */

    @Transactional(propagation = Propagation.REQUIRED)
    public Map<String, String> holdExcelImport(List<File> file) throws Exception {
        Map<String, String> resultMap = new HashMap<String, String>();
        int totNum = 0; // 总条数
        InputStream is = null;
        try {

            String filePath = file.get(0).getPath(); // 文件路径
            boolean isExcelxls = true;
            // Only a .xlsx suffix, in any case, is opened with XSSF; every other suffix, including
            // none, is treated as .xls.
            if (isExcelxlsx(filePath)) {
                isExcelxls = false;
            }
            is = new FileInputStream(file.get(0));
            // 获得导入的总数
            totNum = read(is, isExcelxls);
        } catch (Exception e) {
            resultMap.put("errorMes", "Excel文件为空！");
            throw e;
        } finally {
            try {
                if (null != is) {
                    is.close();

                }
            } catch (IOException e) {
                logger.error(e);
            }
        }
        resultMap.put("totNum", String.valueOf(totNum));
        return resultMap;
    }

    /**
     * The case numbers are POI's legacy cell type codes: 0 numeric, 1 string, 2 formula, 3 blank,
     * 4 boolean, 5 error.
     */
    private String getValue(Cell cell) {
        String cellValue = "";
        if (null != cell) {
            switch (cell.getCellType()) {
                case 0:
                    // Numbers come back as double text, so a cell holding 5 yields "5.0".
                    cellValue = cell.getNumericCellValue() + "";
                    break;
                case 1:
                    cellValue = cell.getStringCellValue();
                    break;
                case 2:
                    // A formula cell yields the formula text, not its computed result.
                    cellValue = cell.getCellFormula() + "";
                    break;
                case 3:
                    cellValue = "";
                    break;
                case 4:
                    cellValue = cell.getBooleanCellValue() + "";
                    break;
                case 5:
                    cellValue = "非法字符";
                    break;
                default:
                    cellValue = "未知类型";
                    break;
            }
        }
        return cellValue;
    }

    /**
     * Builds one upload row from columns 0 to 2; returns null when any of them is blank or the
     * exchange:instrument pair is not in the map.
     */
    private ProductRiskDataUpLoadTmpEntity getProductRiskDataUpLoadTmpEntity(Row row,
            HashMap<String, String> instrumentMap)
            throws ServiceException {
        ProductRiskDataUpLoadTmpEntity tmp = new ProductRiskDataUpLoadTmpEntity();
        String sortName = PsUtil.formatNulltoBlank(getValue(row.getCell(0)));
        if (sortName.equals("")) {
            return null;
        }
        String exchangeID = PsUtil.formatNulltoBlank(getValue(row.getCell(1)));
        if (exchangeID.equals("")) {
            return null;
        }

        String instrumentID = PsUtil.formatNulltoBlank(getValue(row.getCell(2)));
        if (instrumentID.equals("")) {
            return null;
        }
        String instrumentName = "";
        // The key must be built the same way as in read(Workbook), e.g. exchange "A" and
        // instrument "B" give "A:B".
        String key = exchangeID + ":" + instrumentID;
        String value = instrumentMap.get(key);
        if (value != null) {
            instrumentName = value;
            tmp.setExchangeID(exchangeID);
            tmp.setInstrumentID(instrumentID);
            tmp.setInstrumentName(instrumentName);
            tmp.setSortName(sortName);
        } else {
            return null;
        }
        return tmp;
    }

    // EXCEL文档读取处理
    public int read(InputStream inputStream, boolean isExcelxls) throws ServiceException {
        int intNum = 0;
        try {
            Workbook wb = null;
            if (isExcelxls) {
                wb = new HSSFWorkbook(inputStream);
            } else {
                wb = new XSSFWorkbook(inputStream);
            }
            intNum = read(wb); // 遍历表格
        } catch (IOException e) {
            logger.error(e);
        }
        return intNum;
    }

    /**
     * Both counts are instance state and are overwritten by every read(Workbook) call.
     */
    private int totalRows = 0;
    private int totalCells = 0;

    public static boolean isExcelxls(String filePath) {
        return filePath.matches("^.+\\.(?i)(xls)$");
    }

    public static boolean isExcelxlsx(String filePath) {
        String suffix = filePath.substring(filePath.lastIndexOf('.') + 1);
        if (suffix.equalsIgnoreCase("xlsx")) {
            return true;
        }
        return false;
    }

    public int getTotalCells() {
        return totalCells;
    }

    /**
     * Reads only the first sheet, treats row 0 as the header, and persists every data row that
     * maps to a known instrument; returns how many were persisted.
     */
    public int read(Workbook wb) throws ServiceException {

        Sheet sheet = wb.getSheetAt(0);

        this.totalRows = sheet.getPhysicalNumberOfRows();
        // 得到表头列数
        if (this.totalRows >= 1 && sheet.getRow(0) != null) {
            this.totalCells = sheet.getRow(0).getPhysicalNumberOfCells();
        }
        // 找到品种简称
        HashMap<String, String> instrumentMap = new HashMap<String, String>();
        List<Object[]> oiList = operInstrumentRepository.getinstrumentNameByProductclass();
        if (oiList != null) {
            for (int i = 0; i < oiList.size(); i++) {
                String exhangeID = PsUtil.formatNulltoBlank((String) oiList.get(i)[0]);
                String instrumentID = PsUtil.formatNulltoBlank((String) oiList.get(i)[1]);
                String instrumentName = PsUtil.formatNulltoBlank((String) oiList
                        .get(i)[2]);
                // When the same exchange:instrument pair appears more than once, the last name
                // read wins.
                String key = exhangeID + ":" + instrumentID;
                instrumentMap.put(key, instrumentName);
            }
        }

        // 默认第二行开始为数据行
        int succNum = 0;
        // Starting at 1 skips the header; rows that do not exist are skipped rather than counted.
        for (int r = 1; r < totalRows; r++) {
            Row row = sheet.getRow(r);
            if (row == null) {
                continue;
            }
            ProductRiskDataUpLoadTmpEntity tmp = getProductRiskDataUpLoadTmpEntity(row, instrumentMap);

            if (tmp != null) {
                em.persist(tmp);
                succNum++;
            }

        }
        // Flushing writes all persisted rows at once, and clearing detaches them so the
        // persistence context does not keep every imported row.
        em.flush();
        em.clear();
        return succNum;
    }

    @Override
    public List<ProductRiskDataUpLoadTmpEntity> getProductRiskDataUpLoadTmpEntity() {
        return productRiskDataUpLoadTmpEntityRepository.getRiskDataUpLoadTmpEntity();
    }
    /**
     * 系统设置保存数据到正式表和风险组
     */
    @Changeable
    @Override
    public TmpProductRiskSortQuery saveRealUpLoadExcelData(TmpProductRiskSortQuery entity) throws ServiceException {
        List<ProductRiskDetailSortSubForm> saveList = new ArrayList<>();
        try {
            String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
            String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
            String dataSourceName = "";
            if (dataSourceID.equals("1")) {
                dataSourceName = "系统";
            } else if (dataSourceID.equals("2")) {
                dataSourceName = "万德";
            } else if (dataSourceID.equals("3")) {
                dataSourceName = "申万";
            } else if (dataSourceID.equals("4")) {
                dataSourceName = "自定义";
            } else {
                // Because this is thrown inside the try, the catch below handles it: the temp
                // table is cleared, the error is logged, and entity is returned unchanged.
                throw new ServiceException(11, "传入后端数据错误");
            }
            // 通过产品资本分类id获取相关信息
            String capitalTypeName = "";
            String mainGroupScope = "";
            // mainGroupScope is taken from the relation's market and copied onto every new master
            // and risk group created below.
            RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(capitalTypeID);
            capitalTypeName = PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
            mainGroupScope = PsUtil.formatNulltoBlank(rel.getMarket());
            // The broker comes from the session, not the request. It is part of the master key, so
            // uploads by different brokers produce separate masters.
            String brokerID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
            // 明细分类
            String sortTypeID = "1";
            String sortTypeName = "明细分类";
            // 通过产品资本分类ID，数据来源，经纪商id获取明细分类列表，主表数据
            List<ProductRiskDetailSort> masterFormList = productRiskDetailSortRepository.getByCapitalDataSourceBrokerIDSortType(capitalTypeID, sortTypeID, dataSourceID, brokerID);

            // 数据库主表数据
            HashMap<String, String> masterFormMap = new HashMap<>();
            for (ProductRiskDetailSort masterForm : masterFormList) {
                String capitalTypeID_M = PsUtil.formatNulltoBlank(masterForm.getCapitalTypeID());
                String capitalTypeName_M = PsUtil.formatNulltoBlank(masterForm.getCapitalTypeName());
                String dataSourceID_M = PsUtil.formatNulltoBlank(masterForm.getDataSourceID());
                String dataSourceName_M = PsUtil.formatNulltoBlank(masterForm.getDataSourceName());
                String brokerID_M = PsUtil.formatNulltoBlank(masterForm.getBrokerID());
                String sortTypeID_M = PsUtil.formatNulltoBlank(masterForm.getSortTypeID());
                String sortTypeName_M = PsUtil.formatNulltoBlank(masterForm.getSortTypeName());
                String sortName_M = PsUtil.formatNulltoBlank(masterForm.getSortName());
                // The eight fields are blank-normalised and joined with ':' so they can match keys
                // built from upload rows. If two masters share a key, the later id overwrites the
                // earlier one.
                String key = capitalTypeID_M + ":" + capitalTypeName_M + ":" + dataSourceID_M + ":" + dataSourceName_M + ":" + brokerID_M + ":" + sortTypeID_M + ":" + sortTypeName_M + ":" + sortName_M;
                String value = masterForm.getId().toString();
                masterFormMap.put(key, value);
            }

            // 数据库获取的临时表数据
            List<ProductRiskDataUpLoadTmpEntity> ProductRiskDataUpLoadTmpEntityList = productRiskDataUpLoadTmpEntityRepository.getRiskDataUpLoadTmpEntity();
            // The HashSet per key drops duplicate exchange:instrument pairs that appear in several
            // upload rows.
            HashMap<String, Set<String>> tmpMap = new HashMap<>();
            // 注：key指主表维度，value为交易所品种合约对
            for (ProductRiskDataUpLoadTmpEntity tmp : ProductRiskDataUpLoadTmpEntityList) {
                // 根据数据来源获取最终风险组sortName
                String sortName = "";
                // Source names 1 to 3 are prefixed to the uploaded sortName. For example, source 2
                // with "铜" gives "万德-铜". Custom source 4 keeps the name as uploaded.
                if (dataSourceID.equals("1")) {
                    sortName = "系统-" + PsUtil.formatNulltoBlank(tmp.getSortName());
                }
                if (dataSourceID.equals("2")) {
                    sortName = "万德-" + PsUtil.formatNulltoBlank(tmp.getSortName());
                }
                if (dataSourceID.equals("3")) {
                    sortName = "申万-" + PsUtil.formatNulltoBlank(tmp.getSortName());
                }
                if (dataSourceID.equals("4")) {
                    sortName = PsUtil.formatNulltoBlank(tmp.getSortName());
                }

                // This key must be built from the same eight fields, in the same order, as the
                // master key above, or every upload misses the existing master and creates a
                // duplicate. Example: capital "C1", source "2", broker "B1" and tmp sort "铜" give
                // "C1:<capitalTypeName>:2:万德:B1:1:明细分类:万德-铜".
                String key = capitalTypeID + ":" + capitalTypeName + ":" + dataSourceID + ":" + dataSourceName + ":" + brokerID + ":" + sortTypeID + ":" + sortTypeName + ":" + sortName;
                String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
                String exchageID = PsUtil.formatNulltoBlank(tmp.getExchangeID());
                String detail = exchageID + ":" + instrumentID;
                if (tmpMap.get(key) == null) {
                    Set<String> value = new HashSet<>();
                    value.add(detail);
                    tmpMap.put(key, value);
                } else {
                    tmpMap.get(key).add(detail);
                }
            }
            // 此时for循环结束临时表map开始运算
            Iterator<Map.Entry<String, Set<String>>> iter = tmpMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Set<String>> entry = iter.next();
                String key = entry.getKey();
                Set<String> value = entry.getValue();
                // 主键已存在不解析，不存在解析
                if (masterFormMap.get(key) != null) {
                    // 存在直接修改子表，新增和删除数据
                    // 1.获得对应主表id
                    String masterIDSave = masterFormMap.get(key);
                    // 2.根据主表id删除子表数据
                    productRiskDetailSortSubFormRepository.deleteByCombineSortMasterID(masterIDSave);
                    // 3.新增子表数据
                    for (String s : value) {
                        // Each entry is "exchangeID:instrumentID". An empty instrumentID leaves a
                        // single part after split, and str[1] throws.
                        String[] str = s.split(":");
                        String exhangeIDSave = str[0];
                        String instrumetIDSave = str[1];
                        ProductRiskDetailSortSubForm sub = new ProductRiskDetailSortSubForm();
                        sub.setExchangeID(exhangeIDSave);
                        sub.setInstrumentID(instrumetIDSave);
                        sub.setDetailSortMasterID(masterIDSave);
                        saveList.add(sub);
                    }

                } else {
                    // 不存在直接主表建立，拿main建立后set返回sub
                    String[] strM=key.split(":");
                    String capitalTypeIDSave = strM[0];
                    String capitalTypeNameSave = strM[1];
                    String dataSourceIDSave = strM[2];
                    String dataSourceNameSave = strM[3];
                    String brokerIDSave = strM[4];
                    String sortTypeIDSave = strM[5];
                    String sortTypeNameSave = strM[6];
                    String sortNameSave = strM[7];
                    ProductRiskDetailSort saveM=new ProductRiskDetailSort();
                    saveM.setCapitalTypeID(capitalTypeIDSave);
                    saveM.setCapitalTypeName(capitalTypeNameSave);
                    saveM.setDataSourceID(dataSourceIDSave);
                    saveM.setDataSourceName(dataSourceNameSave);
                    saveM.setBrokerID(brokerIDSave);
                    saveM.setSortTypeID(sortTypeIDSave);
                    saveM.setSortTypeName(sortTypeNameSave);
                    saveM.setSortName(sortNameSave);
                    saveM.setMainGroupScope(mainGroupScope);
                    //保存
                    ProductRiskDetailSort getSave= productRiskDetailSortRepository.save(saveM);
                    
                    RiskGroup riskGroup=new RiskGroup();
                    // The group ID is "detail" plus the generated master id, for example id 42
                    // gives "detail42". The id must come from the object returned by save.
                    String groupID="detail"+getSave.getId();
                    riskGroup.setGroupID(groupID);
                    riskGroup.setGroupName(sortNameSave);
                    riskGroup.setGroupScope(capitalTypeIDSave);
                    riskGroup.setGroupType("1");
                    riskGroup.setCodeID("");
                    riskGroup.setGroupKind("1");
                    riskGroup.setMainGroupScope(mainGroupScope);
                    riskGroup.setBrokerID(brokerIDSave);
                    //保存
                    riskGroupRepository.save(riskGroup);
                    // 下面开始子表
                    String masterIDSave=getSave.getId().toString();
                    for (String s : value) {
                        String[] str = s.split(":");
                        String exhangeIDSave = str[0];
                        String instrumetIDSave = str[1];
                        ProductRiskDetailSortSubForm sub = new ProductRiskDetailSortSubForm();
                        sub.setExchangeID(exhangeIDSave);
                        sub.setInstrumentID(instrumetIDSave);
                        sub.setDetailSortMasterID(masterIDSave);
                        saveList.add(sub);
                    }
                }
            }

        } catch (Exception e) {
            // The upload temp table is cleared only on this failure path. On success its rows stay
            // until deleteRiskDataUpLoadTmpEntity is called.
            productRiskDataUpLoadTmpEntityRepository.deleteAll();
            logger.error(e);

        }
        // This runs after the try/catch, so all subforms are written in one batch after every
        // master and risk group has been saved.
        saveEntity(saveList);
        return entity;

    }

    @Changeable
    private void saveEntity(List<ProductRiskDetailSortSubForm> saveList) {
        // A null or empty list writes nothing.
        if (saveList == null || saveList.size() == 0) {
            return;
        }
        
        int count = 0;
        for (ProductRiskDetailSortSubForm obj : saveList) {
            em.merge(obj);
            count++;
            // The persistence context is flushed and cleared every 1000 merges to keep it small.
            // For example, 2500 items flush at 1000 and 2000, and the final flush after the loop
            // writes the last 500.
            if (count % 1000 == 0) {
                em.flush();//将当前事务中的所有persist对象同步插入到数据库中 
                em.clear();//清除缓存中的persist对象 
            }
        }
        em.flush();
        em.clear();
    }

    @Override
    public void deleteRiskDataUpLoadTmpEntity() {
        productRiskDataUpLoadTmpEntityRepository.deleteAll();
    }

    @Override
    public TmpProductRiskSortScreenNeedData getSortScreenPullDownData(String brokerID) {
        TmpProductRiskSortScreenNeedData back = new TmpProductRiskSortScreenNeedData();
        try {

            // When the session has a broker, only that broker (plus the main-broker entry) is
            // offered. When it is blank, every matched broker is offered.
            String brokerIdses = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID")); 

           
            List<InstClient> brokerIdAndNameList = instClientRepository.findByQueryAll();
            // 数据准备
            List<ProductRiskDetailSort> ProductRiskDetailSortList = productRiskDetailSortRepository.getProductRiskDetailSort();
            List<ProductRiskcombineSort> ProductRiskcombineSortList = productRiskcombineSortRepository.getProductRiskcombineSort();
            List<ProductRiskDynamicSort> ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
            HashMap<String, String> brokerMap = new HashMap<>();
            HashMap<String, String> dataSourceMap = new HashMap<>();
            HashMap<String, String> capitalTypeMap = new HashMap<>();
            HashMap<String, String> sortTypeMap = new HashMap<>();
            // 经纪商
            for (ProductRiskDetailSort t : ProductRiskDetailSortList) {
                // map去重复
                if (PsUtil.formatNulltoBlank(t.getBrokerID()).equals("")) {
                    // A blank broker ID is stored under the key "mainBroker" so it can be listed
                    // as one entry.
                    brokerMap.put("mainBroker", "");
                } else {
                    brokerMap.put(t.getBrokerID(), "");// 防止null值异常
                }

                if (!PsUtil.formatNulltoBlank(t.getDataSourceID()).equals("")) {
                    dataSourceMap.put(t.getDataSourceID(), t.getDataSourceName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getCapitalTypeID()).equals("")) {
                    capitalTypeMap.put(t.getCapitalTypeID(), t.getCapitalTypeName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getSortTypeID()).equals("")) {
                    sortTypeMap.put(t.getSortTypeID(), t.getSortTypeName());// 防止null值异常
                }
            }
            for (ProductRiskcombineSort t : ProductRiskcombineSortList) {
                if (PsUtil.formatNulltoBlank(t.getBrokerID()).equals("")) {
                    brokerMap.put("mainBroker", "");// 防止null值异常
                } else {
                    brokerMap.put(t.getBrokerID(), "");// 防止null值异常
                }

                if (!PsUtil.formatNulltoBlank(t.getDataSourceID()).equals("")) {
                    dataSourceMap.put(t.getDataSourceID(), t.getDataSourceName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getCapitalTypeID()).equals("")) {
                    capitalTypeMap.put(t.getCapitalTypeID(), t.getCapitalTypeName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getSortTypeID()).equals("")) {
                    sortTypeMap.put(t.getSortTypeID(), t.getSortTypeName());// 防止null值异常
                }
            }
            for (ProductRiskDynamicSort t : ProductRiskDynamicSortList) {
                if (PsUtil.formatNulltoBlank(t.getBrokerID()).equals("")) {
                    brokerMap.put("mainBroker", "");// 防止null值异常
                } else {
                    brokerMap.put(t.getBrokerID(), "");// 防止null值异常
                }

                if (!PsUtil.formatNulltoBlank(t.getDataSourceID()).equals("")) {
                    dataSourceMap.put(t.getDataSourceID(), t.getDataSourceName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getCapitalTypeID()).equals("")) {
                    capitalTypeMap.put(t.getCapitalTypeID(), t.getCapitalTypeName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getSortTypeID()).equals("")) {
                    sortTypeMap.put(t.getSortTypeID(), t.getSortTypeName());// 防止null值异常
                }

            }
           
            List<TmpProductRiskSortQuery> brokerIDList = new ArrayList<>();
            // Every dropdown list starts with an entry whose ID and name are blank.
            TmpProductRiskSortQuery tmpNull = new TmpProductRiskSortQuery();
            tmpNull.setBrokerID("");
            tmpNull.setBrokerName("");
            brokerIDList.add(tmpNull);
            Iterator iter1 = brokerMap.entrySet().iterator();
            while (iter1.hasNext()) {
                Map.Entry entry = (Map.Entry) iter1.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                // The main-broker entry is always added, whatever broker the session holds.
                if (key.equalsIgnoreCase("mainBroker")) {
                    TmpProductRiskSortQuery tmp1 = new TmpProductRiskSortQuery();
                    tmp1.setBrokerName("主经纪商");
                    tmp1.setBrokerID(key);
                    brokerIDList.add(tmp1);
                } else {
                    // Broker IDs with no matching InstClient are never added to the list.
                    for (InstClient ic : brokerIdAndNameList) {
                        // 匹配经纪商
                        if (ic.getInstClientID().equals(key)) {
                            // 会话无经纪商时不限制，否则只返回当前经纪商
                            if (key.equals(brokerIdses) || (brokerIdses.equals(""))) {
                                TmpProductRiskSortQuery tmp2 = new TmpProductRiskSortQuery();
                                tmp2.setBrokerName(ic.getInstClientName());
                                tmp2.setBrokerID(key);
                                brokerIDList.add(tmp2);
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            // 数据来源
            List<TmpProductRiskSortQuery> dataSourceList = new ArrayList<>();

            // These IDs and names must stay in step with those accepted by saveRealUpLoadExcelData
            // and with the prefixes it builds.
            TmpProductRiskSortQuery tmpNull2 = new TmpProductRiskSortQuery();
            tmpNull2.setDataSourceID("");
            tmpNull2.setDataSourceName("");
            dataSourceList.add(tmpNull2);

            TmpProductRiskSortQuery tmpNull21 = new TmpProductRiskSortQuery();
            tmpNull21.setDataSourceID("1");
            tmpNull21.setDataSourceName("系统");
            dataSourceList.add(tmpNull21);

            TmpProductRiskSortQuery tmpNull22 = new TmpProductRiskSortQuery();
            tmpNull22.setDataSourceID("2");
            tmpNull22.setDataSourceName("万德");
            dataSourceList.add(tmpNull22);

            TmpProductRiskSortQuery tmpNull23 = new TmpProductRiskSortQuery();
            tmpNull23.setDataSourceID("3");
            tmpNull23.setDataSourceName("申万");
            dataSourceList.add(tmpNull23);

            TmpProductRiskSortQuery tmpNull24 = new TmpProductRiskSortQuery();
            tmpNull24.setDataSourceID("4");
            tmpNull24.setDataSourceName("自定义");
            dataSourceList.add(tmpNull24);
            // 产品分类
            List<TmpProductRiskSortQuery> capitalTypeList = new ArrayList<>();
            TmpProductRiskSortQuery tmpNull3 = new TmpProductRiskSortQuery();
            tmpNull3.setCapitalTypeID("");
            tmpNull3.setCapitalTypeName("");
            capitalTypeList.add(tmpNull3);
            
            // 产品分类从数据字典获取
            List<RiskStromDataDictionary> capitals = riskGroupDictionaryService.getFromDictionary("10019", null);
            // A null dictionary result leaves only the blank capital-type entry.
            if(capitals!=null) {
            	for(RiskStromDataDictionary rs:capitals) {
            		 TmpProductRiskSortQuery tmpNullX = new TmpProductRiskSortQuery();
                     tmpNullX.setCapitalTypeID(PsUtil.formatNulltoBlank(rs.getDictId()));
                     tmpNullX.setCapitalTypeName(PsUtil.formatNulltoBlank(rs.getDictName()));
                     capitalTypeList.add(tmpNullX);
            	}
            	
            }
            // 分类类型
            List<TmpProductRiskSortQuery> sortTypeList = new ArrayList<>();
            TmpProductRiskSortQuery tmpNull4 = new TmpProductRiskSortQuery();
            tmpNull4.setSortTypeID("");
            tmpNull4.setSortTypeName("");
            sortTypeList.add(tmpNull4);

            TmpProductRiskSortQuery tmpNull41 = new TmpProductRiskSortQuery();
            // ID "1" / 明细分类 matches the sort type that saveRealUpLoadExcelData writes on new
            // masters.
            tmpNull41.setSortTypeID("1");
            tmpNull41.setSortTypeName("明细分类");
            sortTypeList.add(tmpNull41);

            TmpProductRiskSortQuery tmpNull42 = new TmpProductRiskSortQuery();
            tmpNull42.setSortTypeID("2");
            tmpNull42.setSortTypeName("组合分类");
            sortTypeList.add(tmpNull42);

            TmpProductRiskSortQuery tmpNull43 = new TmpProductRiskSortQuery();
            tmpNull43.setSortTypeID("3");
            tmpNull43.setSortTypeName("动态分类");
            sortTypeList.add(tmpNull43);

            // The lists are set only here, so any exception earlier returns back with none of them
            // set.
            back.setBrokerIDList(brokerIDList);
            back.setCapitalTypeList(capitalTypeList);
            back.setDataSourceList(dataSourceList);
            back.setSortTypeList(sortTypeList);
        } catch (Exception e) {
            // Errors are logged and not rethrown, so callers always receive back.
            logger.error(e);
        }
        return back;
    }

	@Override
	public  List<TmpProductRiskSortQuery> getTmpProductRiskSortQuery(TmpProductRiskSortQuery entity) {
		String sessionBrokerId = (String) session.getAttribute("instClientID");
		List<TmpProductRiskSortQuery> backList = new ArrayList<>();
		try {
			//全部公司数据
			List<InstClient> brokerIdAndNameList = instClientRepository.findByQueryAll();
			String sortName = PsUtil.formatNulltoBlank(entity.getSortName());// 风格名称
			String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());// 收益类型
			String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());// 风格类型
			String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());// 数据来源
			String brokerId = PsUtil.formatNulltoBlank(entity.getBrokerID());// 归属经纪商

            if (sortName.equals("")) {
                sortName = null;
            }
            if (capitalTypeID.equals("")) {
                capitalTypeID = null;
            }
            if (sortTypeID.equals("")) {
                sortTypeID = null;
            }
            if (dataSourceID.equals("")) {
                dataSourceID = null;
            }
            if (brokerId.equals("")) {
                brokerId = null;
            } else if (brokerId.equals("mainBroker")) {
                brokerId = "";
            }
			
			//查询明细数据
			//经纪商选择了特定的
			List<ProductRiskDetailSort> detaileSortNoRepeatList = new ArrayList<ProductRiskDetailSort>();
			if (brokerId != null) {
				detaileSortNoRepeatList = productRiskDetailSortRepository.getDetaileSortNoRepeatList(sortName, capitalTypeID, sortTypeID, dataSourceID, brokerId);
			} else if (brokerId == null && sessionBrokerId == null) {
				detaileSortNoRepeatList = productRiskDetailSortRepository.getDetaileSortNoRepeatList3(sortName, capitalTypeID, sortTypeID, dataSourceID);
			} else {
				detaileSortNoRepeatList = productRiskDetailSortRepository.getDetaileSortNoRepeatList2(sortName, capitalTypeID, sortTypeID, dataSourceID, sessionBrokerId);
			}
			List<ProductRiskDetailSortSubForm> productRiskDetailSortSubFormList = productRiskDetailSortSubFormRepository.getProductRiskDetailSortSubForm();
			for (ProductRiskDetailSort tmp1 : detaileSortNoRepeatList) {
				TmpProductRiskSortQuery back = new TmpProductRiskSortQuery();
				String sortName1 = PsUtil.formatNulltoBlank(tmp1.getSortName());// 风格名称
				String capitalTypeID1 = PsUtil.formatNulltoBlank(tmp1.getCapitalTypeID());// 收益类型
				String sortTypeID1 = PsUtil.formatNulltoBlank(tmp1.getSortTypeID());// 风格类型
				String dataSourceID1 = PsUtil.formatNulltoBlank(tmp1.getDataSourceID());// 数据来源
				String brokerId1 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());// 归属经纪商
				String brokerName1 = "";
				if(brokerId1.equals("")){
					brokerName1 = "主经纪商";
				}else{
					for(InstClient bro:brokerIdAndNameList){
						if(brokerId1.equalsIgnoreCase(bro.getInstClientID())){
							brokerName1 = bro.getInstClientName();
						}
					}
				}
				back.setSessionBrokerID(sessionBrokerId);
				back.setSortName(sortName1);
				back.setCapitalTypeID(capitalTypeID1);
				back.setCapitalTypeName(tmp1.getCapitalTypeName());
				back.setSortTypeID(sortTypeID1);
				back.setSortTypeName(tmp1.getSortTypeName());
				back.setDataSourceID(dataSourceID1);
				back.setDataSourceName(tmp1.getDataSourceName());
				back.setBrokerID(brokerId1);
				back.setBrokerName(brokerName1);

				//内容
				List<TmpProductRiskSortContentData>  contentDataListTmp = new ArrayList<>();
				for (ProductRiskDetailSortSubForm tmp2 : productRiskDetailSortSubFormList) {
					if (PsUtil.formatNulltoBlank(tmp1.getId()+"").equals(PsUtil.formatNulltoBlank(tmp2.getDetailSortMasterID()+""))) {
						TmpProductRiskSortContentData tmpdata = new TmpProductRiskSortContentData();
						tmpdata.setInstrumenID(tmp2.getInstrumentID());

						contentDataListTmp.add(tmpdata);
					}
				}

				back.setContentDataList(contentDataListTmp);
				backList.add(back);
			}
			
			//组合数据
			List<ProductRiskcombineSort>  combineSortNoRepeatList = new ArrayList<ProductRiskcombineSort>();
			if (brokerId != null) {
				combineSortNoRepeatList = productRiskcombineSortRepository.getCombineSortNoRepeatList(sortName, capitalTypeID, sortTypeID, dataSourceID, brokerId);
			} else if (brokerId == null && sessionBrokerId == null) {
				combineSortNoRepeatList = productRiskcombineSortRepository.getCombineSortNoRepeatList3(sortName, capitalTypeID, sortTypeID, dataSourceID);
			} else {
				combineSortNoRepeatList = productRiskcombineSortRepository.getCombineSortNoRepeatList2(sortName, capitalTypeID, sortTypeID, dataSourceID, sessionBrokerId);
			}
			List<ProductRiskCombineSortSubForm> productRiskCombineSortSubFormList = productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
			for(ProductRiskcombineSort tmp1 : combineSortNoRepeatList){
				TmpProductRiskSortQuery back = new TmpProductRiskSortQuery();
				String sortName1 = PsUtil.formatNulltoBlank(tmp1.getSortName());// 风格名称
				String capitalTypeID1 = PsUtil.formatNulltoBlank(tmp1.getCapitalTypeID());// 收益类型
				String sortTypeID1 = PsUtil.formatNulltoBlank(tmp1.getSortTypeID());// 风格类型
				String dataSourceID1 = PsUtil.formatNulltoBlank(tmp1.getDataSourceID());// 数据来源
				String brokerId1 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());// 归属经纪商
				String brokerName1 = "";
				if(brokerId1.equals("")){
					brokerName1 = "主经纪商";
				}else{
					for(InstClient bro:brokerIdAndNameList){
						if(brokerId1.equalsIgnoreCase(bro.getInstClientID()))
							brokerName1 = bro.getInstClientName();
					}
				}
				back.setSessionBrokerID(sessionBrokerId);
				back.setSortName(sortName1);
				back.setCapitalTypeID(capitalTypeID1);
				back.setCapitalTypeName(tmp1.getCapitalTypeName());
				back.setSortTypeID(sortTypeID1);
				back.setSortTypeName(tmp1.getSortTypeName());
				back.setDataSourceID(dataSourceID1);
				back.setDataSourceName(tmp1.getDataSourceName());
				back.setBrokerID(brokerId1);
				back.setBrokerName(brokerName1);;

				//内容
				List<TmpProductRiskSortContentData>  contentDataListTmp = new ArrayList<>();
				for (ProductRiskCombineSortSubForm tmp2 : productRiskCombineSortSubFormList) {//用原始数据bean进行筛选
					if (PsUtil.formatNulltoBlank(tmp1.getId()+"").equals(PsUtil.formatNulltoBlank(tmp2.getCombineSortMasterID()+""))) {
						TmpProductRiskSortContentData tmpdata = new TmpProductRiskSortContentData();
						tmpdata.setExchangeID(tmp2.getCombineSortTag());//组合标识
						tmpdata.setInstrumenID(tmp2.getCombineSortLogic());//逻辑
						tmpdata.setInfo(tmp2.getCombineSortInFo());//范围

						contentDataListTmp.add(tmpdata);
					}
				}

				back.setContentDataList(contentDataListTmp);
				backList.add(back);
			}
			
			//动态风格数据
			List<ProductRiskDynamicSort>  ProductRiskDynamicSortList = new ArrayList<ProductRiskDynamicSort>();
			if (brokerId != null) {
				ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSortByCondition(sortName, capitalTypeID, sortTypeID, dataSourceID, brokerId);
			} else if (brokerId == null && sessionBrokerId == null) {
				ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSortByCondition3(sortName, capitalTypeID, sortTypeID, dataSourceID);
			} else {
				ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSortByCondition2(sortName, capitalTypeID, sortTypeID, dataSourceID, sessionBrokerId);
			}
			for(ProductRiskDynamicSort tmp1 : ProductRiskDynamicSortList){
				TmpProductRiskSortQuery back = new TmpProductRiskSortQuery();
				String brokerId11 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());
				back.setSessionBrokerID(sessionBrokerId);
				back.setSortName(tmp1.getSortName());
				back.setCapitalTypeID(tmp1.getCapitalTypeID());
				back.setCapitalTypeName(tmp1.getCapitalTypeName());
				back.setSortTypeID(tmp1.getSortTypeID());
				back.setSortTypeName(tmp1.getSortTypeName());
				back.setDataSourceID(tmp1.getDataSourceID());
				back.setDataSourceName(tmp1.getDataSourceName());
				back.setBrokerID(brokerId11);
				String brokerName11 = "";
				if(brokerId11.equals("")){
					brokerName11 = "主经纪商";
				}else{
					for(InstClient bro:brokerIdAndNameList){
						if(brokerId11.equalsIgnoreCase(bro.getInstClientID()))
							brokerName11 = bro.getInstClientName();
					}
				}
				back.setBrokerName(brokerName11);
				
				//内容
				List<TmpProductRiskSortContentData>  contentDataListTmp = new ArrayList<>();
				TmpProductRiskSortContentData tmpdata = new TmpProductRiskSortContentData();
				tmpdata.setExchangeID("");
				tmpdata.setInstrumenID("");
				tmpdata.setInfo(tmp1.getDynamicSortSQL());
				contentDataListTmp.add(tmpdata);

				back.setContentDataList(contentDataListTmp);
				backList.add(back);
			}
			
		} catch (Exception e) {
			logger.error(e);
		}
		return backList;
	}

    /**
     * Returns an empty TmpProductRiskSortQuery on success; any refusal is a ServiceException. A
     * sortTypeID other than "1", "2" or "3" deletes nothing and writes no log.
     */
    @Override
    public TmpProductRiskSortQuery deleteTmpProductRiskSortQuery(TmpProductRiskSortQuery entity)
            throws ServiceException {
        TmpProductRiskSortQuery back = new TmpProductRiskSortQuery();
        // 查询请求， 期货公司交易员只能查询本公司的
        String instClientID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
        String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
        // A blank instClientID in the session means no broker restriction; otherwise the request's
        // brokerID must match it exactly. Both are null-to-blank first, so a null brokerID fails
        // against any non-blank instClientID.
        if(!instClientID.equals("") && !instClientID.equals(brokerID)){
            throw new ServiceException(1, "您无权限删除");
        }
        String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());
        String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
        String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
        String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
        // A blank sort type is rejected before any lookup or delete runs.
        if(sortTypeID.equals("")){
            throw new ServiceException(1, "传入后端数据错误");
        }

        if(sortTypeID.equals("1")){
            // The first id returned is used as the master ID for both the reference check and
            // every delete below.
            List<Long> idList = productRiskDetailSortRepository.getId(sortName,capitalTypeID,sortTypeID,dataSourceID,brokerID);
            // The reference check must run before any delete; 10 is the only value that lets the
            // deletion proceed.
            int judge = judgeRelationOrNot(idList.get(0).toString(), "1");
            if(judge != 10){
                if(judge == 11){
                    throw new ServiceException(11, "该分类被组合分类关联，不能删除");
                }else if(judge == 13){
                    throw new ServiceException(13, "该分类被净值分档占比设置关联，不能删除");
                }else if(judge == 14){
                    throw new ServiceException(13, "该分类被期货交易品种限制设置关联，不能删除");
                }else if(judge == 15){
                    throw new ServiceException(13, "该分类被证券交易品种限制设置关联，不能删除");
                }else if(judge == 16){
                    throw new ServiceException(13, "该分类被资产单元期货交易品种设置关联，不能删除");
                }else if(judge == 17){
                    throw new ServiceException(13, "该分类被资产单元证券交易品种设置关联，不能删除");
                }else if(judge == 18){
                    throw new ServiceException(13, "该分类被资产组合风控设置关联，不能删除");
                }else if(judge == 19){
                    throw new ServiceException(13, "该分类被市场占比设置关联，不能删除");
                }else if(judge == 20){
                    throw new ServiceException(13, "该分类被持仓占比设置关联，不能删除");
                }else{
                    throw new ServiceException(12, "数据库数据异常");
                }
            }
            // The master row goes first, then the sub-form rows keyed by the same master ID as a
            // string.
            productRiskDetailSortRepository.deleteDetailSort(sortTypeID,brokerID,capitalTypeID,dataSourceID,sortName);
            Long MasterID = idList.get(0);
            productRiskDetailSortSubFormRepository.deleteByCombineSortMasterID(MasterID.toString());

            // 删除对应风控指标分组
            String groupID = "detail" + MasterID;
            // The risk group is removed by both sort name and group ID, e.g. sort name "A" with
            // master ID 42 removes only group "detail42" under "A". This is the same "detail" + id
            // form judgeRelationOrNot looks for in formulas and fund indexes.
            riskGroupRepository.deleteBySortNameAndID(sortName, groupID);

            // 添加操作日志记录
            String operContentDesc = "机构号【"+ brokerID + "】,分类方式【明细分类】,分类名称【" + sortName + "】删除成功!";
            // The log entry is written only after every delete above has returned.
            operLogService.addLog(entity, OperTypeEnum.CN_DELETE.getStringValue(), "资产分类管理-明细分类", operContentDesc);

        }else if(sortTypeID.equals("2")){
            List<Long> idList = productRiskcombineSortRepository.getId(sortName,capitalTypeID,sortTypeID,dataSourceID,brokerID);
            int judge = judgeRelationOrNot(idList.get(0).toString(), "2");
            if(judge != 10){
                if(judge == 11){
                    throw new ServiceException(11, "该分类被组合分类关联，不能删除");
                }else if(judge == 13){
                    throw new ServiceException(13, "该分类被净值分档占比设置关联，不能删除");
                }else if(judge == 14){
                    throw new ServiceException(13, "该分类被期货交易品种限制设置关联，不能删除");
                }else if(judge == 15){
                    throw new ServiceException(13, "该分类被证券交易品种限制设置关联，不能删除");
                }else if(judge == 16){
                    throw new ServiceException(13, "该分类被资产单元期货交易品种设置关联，不能删除");
                }else if(judge == 17){
                    throw new ServiceException(13, "该分类被资产单元证券交易品种设置关联，不能删除");
                }else if(judge == 18){
                    throw new ServiceException(13, "该分类被资产组合风控设置关联，不能删除");
                }else if(judge == 19){
                    throw new ServiceException(13, "该分类被市场占比设置关联，不能删除");
                }else if(judge == 20){
                    throw new ServiceException(13, "该分类被持仓占比设置关联，不能删除");
                } else{
                    throw new ServiceException(12, "数据库数据异常");
                }
            }

            // For combine sorts the master row, its sub-form rows and its tmp-form rows are all
            // removed.
            productRiskcombineSortRepository.deleteCombineSort(sortTypeID,brokerID,capitalTypeID,dataSourceID, sortName);
            Long MasterID = idList.get(0);
            productRiskCombineSortSubFormRepository.deleteByCombineSortMasterID(MasterID.toString());
            // MasterID + "" gives the same decimal string as toString(), e.g. 42 becomes "42".
            productRiskCombineSortTmpFormRepository.deleteByCombineSortMasterID(MasterID+"");

            // 删除对应风控指标分组
            String groupID = "combine" + MasterID;
            riskGroupRepository.deleteBySortNameAndID(sortName, groupID);

            // 添加操作日志记录
            String operContentDesc = "机构号【"+ brokerID + "】,分类方式【组合分类】,分类名称【" + sortName + "】删除成功!";
            operLogService.addLog(entity, OperTypeEnum.CN_DELETE.getStringValue(),"资产分类管理-组合分类", operContentDesc);
        }else if(sortTypeID.equals("3")){
            List<Long> idList = productRiskDynamicSortRepository.getId(sortName,capitalTypeID,sortTypeID,dataSourceID,brokerID);
            int judge = judgeRelationOrNot(idList.get(0).toString(), "3");
            if(judge != 10){
                if(judge == 11){
                    throw new ServiceException(11, "该分类被组合分类关联，不能删除");
                }else if(judge == 13){
                    throw new ServiceException(13, "该分类被净值分档占比设置关联，不能删除");
                }else if(judge == 14){
                    throw new ServiceException(13, "该分类被期货交易品种限制设置关联，不能删除");
                }else if(judge == 15){
                    throw new ServiceException(13, "该分类被证券交易品种限制设置关联，不能删除");
                }else if(judge == 16){
                    throw new ServiceException(13, "该分类被资产单元期货交易品种设置关联，不能删除");
                }else if(judge == 17){
                    throw new ServiceException(13, "该分类被资产单元证券交易品种设置关联，不能删除");
                }else if(judge == 18){
                    throw new ServiceException(13, "该分类被资产组合风控设置关联，不能删除");
                }else if(judge == 19){
                    throw new ServiceException(13, "该分类被市场占比设置关联，不能删除");
                }else if(judge == 20){
                    throw new ServiceException(13, "该分类被持仓占比设置关联，不能删除");
                }else{
                    throw new ServiceException(12, "数据库数据异常");
                }
            }
            Long MasterID = idList.get(0);
            // Dynamic sorts are deleted by the Long id directly; no sub-form tables are touched
            // here.
            productRiskDynamicSortRepository.deleteByProductRiskDynamicSortByID(MasterID);

            // 删除对应风控指标分组
            String groupID = "combine" + MasterID;
            riskGroupRepository.deleteBySortNameAndID(sortName, groupID);

            // 添加操作日志记录
            String operContentDesc = "机构号【"+ brokerID + "】,分类方式【动态分类】,分类名称【" + sortName + "】删除成功!";
            operLogService.addLog(entity, OperTypeEnum.CN_DELETE.getStringValue(),"资产分类管理-动态分类", operContentDesc);
        }
        return back;
    }

    /**
     * Checks whether a sort is still referenced elsewhere.
     * Returns 10 when unreferenced, 12 for an unknown sort type, otherwise a code naming the referencing setting.
     */
    private int judgeRelationOrNot(String masterID, String sortTypeID){
        // Each check returns on its first match, so the order of the checks decides which code is
        // reported when several settings reference the same sort.
        int back = 10;
        masterID = PsUtil.formatNulltoBlank(masterID);
        sortTypeID = PsUtil.formatNulltoBlank(sortTypeID);
        // 查询组合分类需要判断该明细或组合分类的主键
        List<ProductRiskCombineSortSubForm> combineSortSubFormList = productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
        // A null or empty list skips that check and moves on to the next one.
        if(combineSortSubFormList != null && combineSortSubFormList.size() > 0){
            for(ProductRiskCombineSortSubForm csForm : combineSortSubFormList){
                // Matching is case-insensitive on both the master ID string and the sort type.
                if(csForm.getSourceMasterID().equalsIgnoreCase(masterID) && csForm.getSourceSortTypeID().equalsIgnoreCase(sortTypeID)){
                    back = 11;
                    return back;
                }
            }
        }
        // 查询期货交易品种限制设置
        List<FutureVarietiesRestrictionDetail> fList = futureVarietiesRestrictionDetailRepository.findAllDetail();
        if(fList != null && fList.size() > 0){
            for(FutureVarietiesRestrictionDetail tmp : fList){
                if(tmp.getSortTypeID().equalsIgnoreCase(sortTypeID) && tmp.getMasterID().equalsIgnoreCase(masterID)){
                    back = 14;
                    return back;
                }
            }
        }
        // 查询证券交易品种限制设置
        List<StockTradingVarietiesRestrictionDetail> sList = stockTradingVarietiesRestrictionDetailRepository.findAllDetail();
        if(sList != null && sList.size() > 0){
            for(StockTradingVarietiesRestrictionDetail tmp : sList){
                if(tmp.getSortTypeID().equalsIgnoreCase(sortTypeID) && tmp.getMasterID().equalsIgnoreCase(masterID)){
                    back = 15;
                    return back;
                }
            }
        }
        // 查询资产单元期货交易品种设置
        List<RiskAccountFutureVarietySetDetail> aList = riskAccountFutureVarietySetDetailRepository.findAllDetail();
        if(aList != null && aList.size() > 0){
            for(RiskAccountFutureVarietySetDetail tmp : aList){
                if(tmp.getSortTypeID().equalsIgnoreCase(sortTypeID) && tmp.getMasterID().equalsIgnoreCase(masterID)){
                    back = 16;
                    return back;
                }
            }
        }
        // 查询资产单元证券交易品种设置
        List<RiskAccountStockVarietySetDetail> rList = riskAccountStockVarietySetDetailRepository.findAllDetail();
        if(rList != null && rList.size() > 0){
            for(RiskAccountStockVarietySetDetail tmp : rList){
                if(tmp.getSortTypeID().equalsIgnoreCase(sortTypeID) && tmp.getMasterID().equalsIgnoreCase(masterID)){
                    back = 17;
                    return back;
                }
            }
        }
        // 查询资产组合风控设置
        List<IndexCalculationFormula> iList = (List) indexCalculationFormulaRepository.findAll();
        if(iList != null && iList.size() > 0){
            // 对应风控指标分组
            String groupID = "";
            // The group ID prefix follows the sort type: "detail", "combine" or "dynamic", e.g.
            // type "3" with id 7 gives "dynamic7". An unknown type returns 12 here only when this
            // list is non-empty.
            if(sortTypeID.equalsIgnoreCase("1")){
                groupID = "detail" + masterID;
            }else if(sortTypeID.equalsIgnoreCase("2")){
                groupID = "combine" + masterID;
            }else if(sortTypeID.equalsIgnoreCase("3")){
                groupID = "dynamic" + masterID;
            }else{
                back = 12;
                return back;
            }
            for(IndexCalculationFormula tmp : iList){
                // Rows with a null group ID never match.
                if(tmp.getGroupID() != null && tmp.getGroupID().equalsIgnoreCase(groupID)){
                    back = 18;
                    return back;
                }
            }
        }
        // 查询市场占比/持仓占比设置表
        List<RiskFundProductIdx> idxList = riskFundProductIdxRepository.getRiskFundProductIdx();
        if(idxList != null && idxList.size() > 0){
            // 对应风控指标分组
            String groupID = "";
            // This mapping is repeated from the formula check, because that block is skipped
            // entirely when the formula list is empty.
            if(sortTypeID.equalsIgnoreCase("1")){
                groupID = "detail" + masterID;
            }else if(sortTypeID.equalsIgnoreCase("2")){
                groupID = "combine" + masterID;
            }else if(sortTypeID.equalsIgnoreCase("3")){
                groupID = "dynamic" + masterID;
            }else{
                back = 12;
                return back;
            }
            // An exception while scanning is logged, not rethrown. The method then returns back as
            // it stands, which is 10 at this point.
            try{
                for(RiskFundProductIdx idx: idxList){
                    if(idx.getGroupID() != null && idx.getGroupID().equalsIgnoreCase(groupID)){
                        // 净值分档占比
                        if(PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("1")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("2")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("3")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("4")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("5")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("6")){
                            back = 13;
                            return back;
                        }else if(PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("8")){
                            back = 19;
                            return back;
                        }else if(PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("9")){
                            back = 20;
                            return back;
                        }
                    }
                }
            }catch(Exception e){
                logger.error(e);
            }
        }
        // Reaching here means no check found a reference, so the value is 10.
        return back;
    }

	@Override
	public List<TmpProductRiskSortContentData> findOperInstrumentByinstrumenID(ProductRiskDetailSort entity) {
		List<TmpProductRiskSortContentData> back = new ArrayList<>();
		String instrumenID = PsUtil.formatNulltoBlank(entity.getInstrumentID());
		String productType =PsUtil.formatNulltoBlank( entity.getCapitalTypeID());
		RiskProductTypeRel pp = riskGroupDictionaryService.getProductClass(productType);
		String productClass=PsUtil.formatNulltoBlank(pp.getProductClass());
		String productID=PsUtil.formatNulltoBlank(pp.getProductID());
		String market=PsUtil.formatNulltoBlank(pp.getMarket());
		List<Object[]> objList = riskStormDataRepository.getTmpProductRiskSortContentDataByinstrumenIDCommon(instrumenID);
		if(objList!=null){
			for(int i=0;i<objList.size();i++){
				if(productID.equals("")){
					if(PsUtil.formatNulltoBlank((String) objList.get(i)[3]).equals(productClass)&&PsUtil.formatNulltoBlank((String)objList.get(i)[5]).equals(market)){
						TmpProductRiskSortContentData tmp=new TmpProductRiskSortContentData();
						tmp.setExchangeID(PsUtil.formatNulltoBlank((String) objList.get(i)[0]));
						tmp.setInstrumenID(PsUtil.formatNulltoBlank((String) objList.get(i)[1]));
						tmp.setInfo(PsUtil.formatNulltoBlank((String) objList.get(i)[2]));
						back.add(tmp);
					}
				}else{
					String[] productIDs=productID.split(",");
					String  tmp_productClass= PsUtil.formatNulltoBlank((String) objList.get(i)[3]);
					String  tmp_productId= PsUtil.formatNulltoBlank((String) objList.get(i)[4]);
					String  tmp_market= PsUtil.formatNulltoBlank((String) objList.get(i)[5]);
					if(tmp_productClass.equals(productClass)&&tmp_market.equals(market)&&Arrays.asList(productIDs).contains(tmp_productId)){
						TmpProductRiskSortContentData tmp=new TmpProductRiskSortContentData();
						tmp.setExchangeID(PsUtil.formatNulltoBlank((String) objList.get(i)[0]));
						tmp.setInstrumenID(PsUtil.formatNulltoBlank((String) objList.get(i)[1]));
						tmp.setInfo(PsUtil.formatNulltoBlank((String) objList.get(i)[2]));
						back.add(tmp);
					}
				}
				
			}
		}
		return back;
	}

	public TmpProductRiskSortQuery saveDetailSortData(TmpProductRiskSortQuery entity) throws ServiceException {
		List<ProductRiskDetailSort> sList = productRiskDetailSortRepository.getProductRiskDetailSort();
		if(!PsUtil.formatNulltoBlank(entity.getId()).equals("")){//判断是保存还是修改操作
			//修改操作
			//判断数据来源
			ProductRiskDetailSort existing=null;
			for (ProductRiskDetailSort t : sList) {
				if(t.getId().toString().equals(PsUtil.formatNulltoBlank(entity.getId()))){
					existing=t;
					if(t.getDataSourceID().equals("2")){
						throw new ServiceException(21, "来自万德的数据不能修改");
					}else if(t.getDataSourceID().equals("3")){
						throw new ServiceException(31, "来自申万的数据不能修改");
					}else if(t.getDataSourceID().equals("1")){
						throw new ServiceException(11, "来自系统的数据不能修改");
					}
				}
			}
			
			String brokerID=PsUtil.formatNulltoBlank(entity.getBrokerID());
			String instClientID=PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			//判断是否有权限修改
			if(!instClientID.equals("")&&(!instClientID.equals(brokerID)
					||(existing!=null&&!instClientID.equals(PsUtil.formatNulltoBlank(existing.getBrokerID()))))){
				throw new ServiceException(2, "您无权限修改");
			}
			
			//修改主表数据
			String sortName=entity.getSortName();
			String capitalTypeID=entity.getCapitalTypeID();
			String capitalTypeName="";
			String mainGroupScope="";//从风险组字典表中取，查询系列的
			RiskProductTypeRel rel=riskGroupDictionaryService.getProductClass(capitalTypeID);
			capitalTypeName=PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
			mainGroupScope=PsUtil.formatNulltoBlank(rel.getMarket());
			Long id=new Long(entity.getId());
			String sortTypeID="1";	
			String sortTypeName="明细分类";
			String dataSourceID="4";
			String dataSourceName="自定义";
			ProductRiskDetailSort saveData=new ProductRiskDetailSort();
			saveData.setSortName(sortName);
			saveData.setCapitalTypeID(capitalTypeID);
			saveData.setCapitalTypeName(capitalTypeName);
			saveData.setSortTypeID(sortTypeID);
			saveData.setSortTypeName(sortTypeName);
			saveData.setDataSourceID(dataSourceID);
			saveData.setDataSourceName(dataSourceName);
			saveData.setBrokerID(brokerID);
			saveData.setId(id);
			saveData.setMainGroupScope(mainGroupScope);
			ProductRiskDetailSort psrt=productRiskDetailSortRepository.save(saveData);
			
			//删除子表原有数据
			productRiskDetailSortSubFormRepository.deleteByCombineSortMasterID(id.toString());
			
			//保存子表数据
			List<TmpProductRiskSortContentData> contentDataList = entity.getContentDataList();//得到前台传过来的全部明细
			for (TmpProductRiskSortContentData tmp : contentDataList) {
				ProductRiskDetailSortSubForm rsubform = new ProductRiskDetailSortSubForm();
				String instrumentID=tmp.getInstrumenID();
				rsubform.setInstrumentID(instrumentID);
				rsubform.setDetailSortMasterID(id+"");
				rsubform.setExchangeID(tmp.getExchangeID());
				productRiskDetailSortSubFormRepository.save(rsubform);
			}
			
			//修改在riskGroup表中的分组名称
			String groupID="detail"+entity.getId();
			riskGroupRepository.SetGroupNameByGroupID(sortName, groupID);
			String operContentDesc = "机构号【" + brokerID + "】,分类方式【明细分类】,分类名称【" + sortName + "】修改成功!";
			operLogService.addLog(entity, OperTypeEnum.CN_UPDATE.getStringValue(), "资产分类管理-明细分类", operContentDesc);
		}else{
			//保存分类数据
			
			//先判断分类名称有没有和已有的重复
			List<ProductRiskDetailSort> ProductRiskDetailSortList = productRiskDetailSortRepository.getProductRiskDetailSort();
			List<ProductRiskcombineSort> ProductRiskcombineSortList = productRiskcombineSortRepository.getProductRiskcombineSort();
			List<ProductRiskDynamicSort> ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
			
			String sortName=PsUtil.formatNulltoBlank(entity.getSortName());
			String brokerID=PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			for(ProductRiskDetailSort tmpd:ProductRiskDetailSortList){
				String msg="";
				String btmp=PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals("")){
					msg="与主机构的分类名称重复";
				}else{
					msg="与机构"+btmp+"的分类名称重复";
				}
				if(tmpd.getSortName().equalsIgnoreCase(sortName)){
					throw new ServiceException(1,msg);
				}
			}
			for(ProductRiskcombineSort tmpd:ProductRiskcombineSortList){
				String msg="";
				String btmp=PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals("")){
					msg="与主机构的分类名称重复";
				}else{
					msg="与机构"+btmp+"的分类名称重复";
				}
				if(tmpd.getSortName().equalsIgnoreCase(sortName)){
					throw new ServiceException(1,msg);
				}
			}
			for(ProductRiskDynamicSort tmpd:ProductRiskDynamicSortList){
				String msg="";
				String btmp=PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals("")){
					msg="与主机构的分类名称重复";
				}else{
					msg="与机构"+btmp+"的分类名称重复";
				}
				if(tmpd.getSortName().equalsIgnoreCase(sortName)){
					throw new ServiceException(1,msg);
				}
			}
			
			//主表数据
			String capitalTypeID=entity.getCapitalTypeID();
			String capitalTypeName="";
			String mainGroupScope="";//从风险组字典表中取，查询系列的
			RiskProductTypeRel rel=riskGroupDictionaryService.getProductClass(capitalTypeID);
			capitalTypeName=PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
			mainGroupScope=PsUtil.formatNulltoBlank(rel.getMarket());
			String sortTypeID="1";	
			String sortTypeName="明细分类";
			String dataSourceID="4";
			String dataSourceName="自定义";
			ProductRiskDetailSort saveData=new ProductRiskDetailSort();
			saveData.setSortName(sortName);
			saveData.setCapitalTypeID(capitalTypeID);
			saveData.setCapitalTypeName(capitalTypeName);
			saveData.setSortTypeID(sortTypeID);
			saveData.setSortTypeName(sortTypeName);
			saveData.setDataSourceID(dataSourceID);
			saveData.setDataSourceName(dataSourceName);
			saveData.setBrokerID(brokerID);
			saveData.setMainGroupScope(mainGroupScope);
			ProductRiskDetailSort psrt=productRiskDetailSortRepository.save(saveData);
			
			//子表数据
			List<TmpProductRiskSortContentData> contentDataList = entity.getContentDataList();//得到前台传过来的全部明细
			for (TmpProductRiskSortContentData tmp : contentDataList) {
				ProductRiskDetailSortSubForm rsubform = new ProductRiskDetailSortSubForm();
				String instrumentID=tmp.getInstrumenID();
				rsubform.setInstrumentID(instrumentID);
				rsubform.setDetailSortMasterID(psrt.getId()+"");
				rsubform.setExchangeID(tmp.getExchangeID());
				productRiskDetailSortSubFormRepository.save(rsubform);
			}
			
			//在风险组表中新建组名
			RiskGroup riskGroup=new RiskGroup();
			String groupID="detail"+psrt.getId();
			riskGroup.setGroupID(groupID);
			riskGroup.setGroupName(sortName);
			riskGroup.setGroupScope(capitalTypeID);			
			riskGroup.setGroupType("1");
			riskGroup.setCodeID("");
			riskGroup.setGroupKind("1");
			riskGroup.setMainGroupScope(mainGroupScope);
			riskGroup.setBrokerID(brokerID);
			riskGroupRepository.save(riskGroup);
			
			String operContentDesc = "机构号【" + brokerID + "】,分类方式【明细分类】,分类名称【" + sortName + "】新增成功!";
			operLogService.addLog(entity, OperTypeEnum.CN_INSERT.getStringValue(), "资产分类管理-明细分类", operContentDesc);
		}
		return entity;
	}

	
	/**
	 * Validates the groups in contentDataList1 first. It then updates when id is non-blank and
	 * inserts otherwise, also keeping the matching risk group and operation log in step.
	 */
	@Override
	public TmpProductRiskSortQuery saveCombineSortData(
			TmpProductRiskSortQuery entity) throws ServiceException {
		//校验逻辑
		if(true) //查看列表里是否重复
		{
			List<List<TmpProductRiskSortContentData>> contentDataList1 =  entity.getContentDataList1();			
			
			// Each group is compared only with the groups after it, so every pair is checked once.
			for(int i=0;i<contentDataList1.size();i++)// 逐条  组合分类校验 
			{			
				List<String>  teamArrAll = new ArrayList<String>();//对所有数据进行拼接，用于包含验证    
				List<TmpProductRiskSortContentData> tList = contentDataList1.get(i);
				String str = "";					
				for(int m=0;m<tList.size();m++)//单条 内部校验
				{				
					// This string is order-sensitive, so the exact-duplicate test only catches
					// groups listed in the same order.
					str = str + "[" +tList.get(m).getInstrumenID() + "][" +tList.get(m).getSourceSortTypeID()+tList.get(m).getSourceMasterID() + "]";								
					
					//用于包含验证 开始
					if(tList.get(m).getInstrumenID().equals(""))
					{
						// An empty instrument id is tokenised as "[且]" so it never matches an
						// entry that has an instrument id. getInstrumenID() must not be null here.
						teamArrAll.add("[且][" + tList.get(m).getSourceSortTypeID() + tList.get(m).getSourceMasterID()+"]");
					}
					else
					{
						teamArrAll.add("[" +tList.get(m).getInstrumenID() + "][" +tList.get(m).getSourceSortTypeID()+tList.get(m).getSourceMasterID() + "]");
					}
					//用于包含验证 结束
					
					
					//单条内部  不能添加相同内容的东西
					for(int n=m+1;n<tList.size();n++)
					{						
						String tmp1 = tList.get(m).getSourceSortTypeID() + tList.get(m).getSourceMasterID();
						String tmp2 = tList.get(n).getSourceSortTypeID() + tList.get(n).getSourceMasterID();
						if(tmp1.equalsIgnoreCase(tmp2))
						{
							throw new ServiceException(3, "单条组合分类内容不能重复");
						}
					}
				}
				
				for(int j=i+1;j<contentDataList1.size();j++)
				{
					List<String>  teamArrSub = new ArrayList<String>();//对所有数据进行拼接，用于包含验证
					List<TmpProductRiskSortContentData> tList2= contentDataList1.get(j) ;
					String str2 = "";
					for (TmpProductRiskSortContentData t2 : tList2) 
					{
						str2 = str2 + "[" +t2.getInstrumenID() + "][" +t2.getSourceSortTypeID()+t2.getSourceMasterID() + "]";	
						//用于包含验证
						if(t2.getInstrumenID().equals(""))
						{
							teamArrSub.add("[且][" + t2.getSourceSortTypeID() + t2.getSourceMasterID()+"]");
						}
						else
						{
							teamArrSub.add("[" +t2.getInstrumenID() + "][" +t2.getSourceSortTypeID()+t2.getSourceMasterID() + "]");
						}
											
						
					}
					//完全相同重复验证
					if(str.equalsIgnoreCase(str2))
					{
						throw new ServiceException(2, "组合分类内容重复");
					}					
					
					//包含重复验证
					if(teamArrAll.size() == teamArrSub.size()) 
					{
						if(teamArrAll.containsAll(teamArrSub))
						{
							throw new ServiceException(4, "组合分类内容重复");
						}
					}
				}
			}
		}
		
		
		
		if (!PsUtil.formatNulltoBlank(entity.getId()).equals("")) {//修改操作
			//首先判断该组合分类 是不是走 不出去 
			List<ProductRiskcombineSort>  ProductRiskcombineSortList = productRiskcombineSortRepository.getProductRiskcombineSort();
			
			List<String> tID  = new ArrayList<String>();
			
			List<List<TmpProductRiskSortContentData>> contentDataListListT = entity.getContentDataList1();
			for (List<TmpProductRiskSortContentData> t : contentDataListListT) 
			{
				List<TmpProductRiskSortContentData> contentDataListT = t;
				for (TmpProductRiskSortContentData tp : contentDataListT) 
				{
					// Source type "2" entries point at another combination sort by id. These are
					// the only edges that can form a cycle.
					if(tp.getSourceSortTypeID().equals("2"))
					{
						tID.add(tp.getSourceMasterID());
					}
				}
			}
			for (String s  : tID) 
			{
				String sortName ="";
				for (ProductRiskcombineSort so : ProductRiskcombineSortList) 
				{
					if(so.getId().toString().equalsIgnoreCase(s))
					{
						sortName = so.getSortName();
						break;
					}
				}				
				// A sort that directly includes itself is rejected before the deeper path search.
				if(s.equalsIgnoreCase(entity.getId()))
				{					
					String errM = entity.getSortName() + "->" +sortName;
					throw new ServiceException(22, "组合分类陷入死循环：" + errM);	
				}
				
				// Returns every stored reference path from s back to the sort being edited, as
				// colon-joined ids. For example, editing 5 to include 7, where 7 holds 8 and 8
				// holds 5, gives "7:8:5", reported as "Name5->Name7->Name8->Name5". The walk reads
				// the saved sub-forms, so it checks the new references against the graph as it
				// stands before this save.
				List<String>  ss =   getZiPoint(s, entity.getId()) ;
				
				for (String p : ss) 
				{					
					// Ids must not contain ':' because it is the path separator.
					String[] arr = p.split(":");		
					int si = arr.length -1;
					if(arr[si].equals(entity.getId()))
					{
						List<String> name = new ArrayList<String>();
						for(int i=0;i < arr.length ;i++)
						{
							for (ProductRiskcombineSort so : ProductRiskcombineSortList) 
							{
								if(so.getId().toString().equalsIgnoreCase(arr[i]))
								{
									name.add(so.getSortName());	
									break;
								}
							}	
						}
						
						String errMsg = entity.getSortName();
						for (String nm : name) 
						{
							errMsg =errMsg + "->" + nm;
						}
						throw new ServiceException(22, "组合分类陷入死循环：" + errMsg);						
					}
				}				
			}
			
			
			//用于其他访问者，前端必须要把后台拿的机构号传回来进行pk的识别
			String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID()) ;
			String instClientID =  PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
			// The id must parse as a Long, or a NumberFormatException is thrown.
			Long id = new Long(entity.getId());
			ProductRiskcombineSort productRiskcombineSort = productRiskcombineSortRepository.findOne(id);
			String ownerBrokerID = productRiskcombineSort == null ? "" : PsUtil.formatNulltoBlank(productRiskcombineSort.getBrokerID());
			// A blank session client id may edit any sort. Otherwise it must equal both the broker
			// id sent back by the client and the stored owner. A missing record gives a blank
			// owner, so the edit is rejected.
			if(!instClientID.equals("") && (!instClientID.equals(brokerID) || !instClientID.equals(ownerBrokerID))) //判断 是不是有权限修改
			{
				throw new ServiceException(2,"您无权限修改");
			}
			
			String sortName = entity.getSortName();
			String capitalTypeID = entity.getCapitalTypeID() ;
			String capitalTypeName="";
			
			String mainGroupScope = "";
			RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(capitalTypeID);
			capitalTypeName = PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
			mainGroupScope = PsUtil.formatNulltoBlank(rel.getMarket());
			
			String sortTypeID = "2";
			String sortTypeName = "组合分类";
			String dataSourceID = "4";
			String dataSourceName = "自定义";
			
			productRiskcombineSort.setSortName(sortName);
			productRiskcombineSort.setCapitalTypeID(capitalTypeID);
			productRiskcombineSort.setCapitalTypeName(capitalTypeName);
			productRiskcombineSort.setSortTypeID(sortTypeID);
			productRiskcombineSort.setSortTypeName(sortTypeName);
			productRiskcombineSort.setDataSourceID(dataSourceID);
			productRiskcombineSort.setDataSourceName(dataSourceName);
			productRiskcombineSort.setBrokerID(brokerID);
			productRiskcombineSort.setMainGroupScope(mainGroupScope);

			ProductRiskcombineSort combinSortResult = productRiskcombineSortRepository.save(productRiskcombineSort);
			
			// Old sub-forms are deleted so the rows saved below fully replace them.
			productRiskCombineSortSubFormRepository.deleteByCombineSortMasterID(id.toString());//删除原来的数据
			
			//重新添加新的字表
			List<List<TmpProductRiskSortContentData>> contentDataListList =  entity.getContentDataList1();			
			// All entries of one group share a tag, and the next group gets the next value. For
			// example, three groups get 10000, 10001 and 10002.
			int tag=10000;
			for (List<TmpProductRiskSortContentData> TmpList : contentDataListList) 
			{
				List<TmpProductRiskSortContentData> contentDataList =TmpList;
				for (TmpProductRiskSortContentData tmp : contentDataList) 
				{
					ProductRiskCombineSortSubForm subForm = new ProductRiskCombineSortSubForm();				
					
					String combineSortMasterID = entity.getId();
					String combineSortTag = tmp.getExchangeID(); //借去 交易所
					String combineSortLogic = tmp.getInstrumenID(); //借去 合约
					String combineSortInFo = tmp.getInfo();
					String sorceMasterID = tmp.getSourceMasterID();
					String sourceSortTypeID = PsUtil.formatNulltoBlank(tmp.getSourceSortTypeID());
					
					subForm.setCombineSortInFo(combineSortInFo);
					subForm.setCombineSortLogic(combineSortLogic);
					subForm.setCombineSortMasterID(combineSortMasterID);
					subForm.setCombineSortTag(combineSortTag);
					subForm.setSourceMasterID(sorceMasterID);
					subForm.setSourceSortTypeID(sourceSortTypeID);
					subForm.setTag(tag+"");
					
					productRiskCombineSortSubFormRepository.save(subForm);
				}
				tag++;
			}
			
			//对应修改分类组数据
			String groupID = "combine"+entity.getId();
						
			riskGroupRepository.SetGroupNameByGroupID(sortName, groupID);
			
			String operContentDesc="机构号【"+brokerID+"】,分类方式【组合分类】,分类名称【"+sortName+"】修改成功!";
			operLogService.addLog(entity, OperTypeEnum.CN_UPDATE.getStringValue(),"资产分类管理-组合分类",operContentDesc);	
		}
		else //新增操作
		{
			// Names must be unique, ignoring case, across detail, combination and dynamic sorts of
			// every broker. This check runs only on insert, so renames during an update are not
			// checked.
			List<ProductRiskDetailSort>  ProductRiskDetailSortList = productRiskDetailSortRepository.getProductRiskDetailSort();//明细分类
			List<ProductRiskcombineSort>  ProductRiskcombineSortList = productRiskcombineSortRepository.getProductRiskcombineSort();//组合分类
			List<ProductRiskDynamicSort>  ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSort();//动态分类
			
			String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
			// On insert the owner comes from the session, not from the submitted entity.
			String brokerID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
			//判断新建的时候是否出现过这个组合分类
			for (ProductRiskDetailSort tmpd : ProductRiskDetailSortList) {
				String msg = "";
				String btmp =  PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals(""))
				{
					msg = "与主机构的分类名称重复";
				}
				else
				{
					msg = "与机构" + btmp + "的分类名称重复";
				}
				
				if(tmpd.getSortName().equalsIgnoreCase(sortName))
				{
					throw new ServiceException(1, msg);
				}
			}
			
			for (ProductRiskcombineSort tmpd : ProductRiskcombineSortList) {
				String msg = "";
				String btmp =  PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals(""))
				{
					msg = "与主机构的分类名称重复";
				}
				else
				{
					msg = "与机构" + btmp + "的分类名称重复";
				}
				
				if(tmpd.getSortName().equalsIgnoreCase(sortName))
				{
					throw new ServiceException(1, msg);
				}
			}
			
			for (ProductRiskDynamicSort tmpd : ProductRiskDynamicSortList) {
				String msg = "";
				String btmp =  PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals(""))
				{
					msg = "与主机构的分类名称重复";
				}
				else
				{
					msg = "与机构" + btmp + "的分类名称重复";
				}
				
				if(tmpd.getSortName().equalsIgnoreCase(sortName))
				{
					throw new ServiceException(1, msg);
				}
			}
				
			
			String capitalTypeID = entity.getCapitalTypeID() ;
			String capitalTypeName="";
			String mainGroupScope = "";
			RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(capitalTypeID);
			capitalTypeName = PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
			mainGroupScope = PsUtil.formatNulltoBlank(rel.getMarket());
			
			String sortTypeID = "2";
			String sortTypeName = "组合分类";
			String dataSourceID = "4";
			String dataSourceName = "自定义";
			
			ProductRiskcombineSort saveData = new ProductRiskcombineSort();
			
			saveData.setSortName(sortName);
			saveData.setCapitalTypeID(capitalTypeID);
			saveData.setCapitalTypeName(capitalTypeName);
			saveData.setSortTypeID(sortTypeID);
			saveData.setSortTypeName(sortTypeName);
			saveData.setDataSourceID(dataSourceID);
			saveData.setDataSourceName(dataSourceName);
			saveData.setBrokerID(brokerID);
			saveData.setMainGroupScope(mainGroupScope);
			
			ProductRiskcombineSort combinSortResult = productRiskcombineSortRepository.save(saveData);
			
			//保存子表格数据
			List<List<TmpProductRiskSortContentData>> contentDataListList =  entity.getContentDataList1();			
			int tag=10000;
			for (List<TmpProductRiskSortContentData> TmpList : contentDataListList) 
			{
				List<TmpProductRiskSortContentData> contentDataList =TmpList;
				for (TmpProductRiskSortContentData tmp : contentDataList) 
				{
					ProductRiskCombineSortSubForm subForm = new ProductRiskCombineSortSubForm();				
					
					// Uses the generated id, so the master row must be saved before its sub-forms.
					String combineSortMasterID = combinSortResult.getId()+"";
					String combineSortTag = tmp.getExchangeID(); //借去 交易所
					String combineSortLogic = tmp.getInstrumenID(); //借去 合约
					String combineSortInFo = tmp.getInfo();
					String sorceMasterID = tmp.getSourceMasterID();
					String sourceSortTypeID = PsUtil.formatNulltoBlank(tmp.getSourceSortTypeID());
					
					subForm.setCombineSortInFo(combineSortInFo);
					subForm.setCombineSortLogic(combineSortLogic);
					subForm.setCombineSortMasterID(combineSortMasterID);
					subForm.setCombineSortTag(combineSortTag);
					subForm.setSourceMasterID(sorceMasterID);
					subForm.setSourceSortTypeID(sourceSortTypeID);
					subForm.setTag(tag+"");
					
					productRiskCombineSortSubFormRepository.save(subForm);
				}
				tag++;
			}

			//产品风险分类表初始化数据
			
			RiskGroup riskGroup = new RiskGroup();
			String groupID = "combine"+combinSortResult.getId();
			riskGroup.setGroupID(groupID);
			riskGroup.setGroupName(sortName);
			riskGroup.setGroupScope(capitalTypeID);
			riskGroup.setGroupType("1");
			riskGroup.setCodeID("");
			riskGroup.setGroupKind("1");
			riskGroup.setMainGroupScope(mainGroupScope);
			riskGroup.setBrokerID(brokerID);
			
			riskGroupRepository.save(riskGroup);
			
			String operContentDesc="机构号【"+brokerID+"】,分类方式【组合分类】,分类名称【"+sortName+"】新增成功!";
			operLogService.addLog(entity, OperTypeEnum.CN_INSERT.getStringValue(),"资产分类管理-组合分类",operContentDesc);	
		}

		// Returns the input object as received; the generated id is not written back to it.
		return entity;
	}
	
	/*
	 * 获取所有子节点id的所有路径（全部）
	 */
	public List<String> getZiPoint(String id, String father)
	{
		List<String> ziList = new ArrayList<String>();
		List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
		
		for (ProductRiskCombineSortSubForm t : combineSubFormList) 
		{
			if(t.getSourceSortTypeID().equalsIgnoreCase("2"))// 表示这个数据存的是组合数据
			{
				if(t.getCombineSortMasterID().equalsIgnoreCase(id))
				{
					//路径记录
					if(t.getSourceMasterID().equalsIgnoreCase(father))
					{
						// Returns at the first direct hit, so later sub-forms at this level are
						// not explored. Paths already collected from earlier siblings are kept.
						ziList.add(id + ":" +t.getSourceMasterID());//找到了  直接从这里结束
						return ziList;
					}
					else
					{
						//孩子路径查询
						List<String> tmpList =  getZiPoint(t.getSourceMasterID(), father);
						if(tmpList.size()>0)
						{
							for (String t2 : tmpList) 
							{
								ziList.add(id + ":" +t2);
							}
						}
					}
				}
			}
		}
		
		return ziList;
	}
	
	/**
	 * Routes on sort type: "1" is a detail sort and "3" is a dynamic sort. Any other value,
	 * including blank, is an error.
	 */
	@Override
	public List<TmpProductRiskSortContentData> toachDetailButton(
			TmpProductRiskSortQuery entity) throws ServiceException {
		
		List<TmpProductRiskSortContentData> backList = new ArrayList<TmpProductRiskSortContentData>();
		if(PsUtil.formatNulltoBlank(entity.getSortTypeID()).equals("1"))//1表示是明细分类
		{
			backList=getDetailSortContractData(entity);
		}
		else if(PsUtil.formatNulltoBlank(entity.getSortTypeID()).equals("3"))//3表示是动态分类
		{
			backList=DynamicSortExecuteSQL(entity);
		}
		else
		{
			throw new ServiceException(1, "传入后端数据错误");
		}
		
		return backList;		
	}

    /**
     * Finds the sort configuration that matches the query's broker, capital type, sort name, sort
     * type and data source. It then either ranks contracts by volume or runs the stored native
     * SQL. Returns an empty list when no configuration matches, but null when getMainInstrument
     * fails.
     */
    public List<TmpProductRiskSortContentData> DynamicSortExecuteSQL(TmpProductRiskSortQuery entity) {
        List<TmpProductRiskSortContentData> backList = new ArrayList<>();
        String DynamicSQL = null;
        // 组织查询条件
        String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
        String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
        String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
        String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());
        String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
        String str1 = brokerID + capitalTypeID + sortName + sortTypeID + dataSourceID;
        List<ProductRiskDynamicSort> ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
        for (ProductRiskDynamicSort tmp : ProductRiskDynamicSortList) {
            String brokerID2 = PsUtil.formatNulltoBlank(tmp.getBrokerID());
            String capitalTypeID2 = PsUtil.formatNulltoBlank(tmp.getCapitalTypeID());
            String sortName2 = PsUtil.formatNulltoBlank(tmp.getSortName());
            String sortTypeID2 = PsUtil.formatNulltoBlank(tmp.getSortTypeID());
            String dataSourceID2 = PsUtil.formatNulltoBlank(tmp.getDataSourceID());
            String str2 = brokerID2 + capitalTypeID2 + sortName2 + sortTypeID2 + dataSourceID2;
            // The five fields are compared as one joined string; the first configuration row that
            // matches wins.
            if (str1.equals(str2)) {
                DynamicSQL = PsUtil.formatNulltoBlank(tmp.getDynamicSortSQL());
                break;
            }
        }
        // Null only when no configuration row matched; in that case the method returns an empty
        // list.
        if (DynamicSQL != null) {
            // Compared case-insensitively. These five names select the in-memory volume ranking;
            // any other stored text is run as native SQL.
            if (DynamicSQL.equalsIgnoreCase("oneMI") || DynamicSQL.equalsIgnoreCase("twoMI") || DynamicSQL.equalsIgnoreCase("threeMI") || DynamicSQL.equalsIgnoreCase("fourMI") || DynamicSQL.equalsIgnoreCase("fiveMI")) {
                // 获取归属产品的合约list
                List<Object[]> insObjList = operInstrumentRepository.getAllOperInstrumentAndBackUpData();
                // 合约映射：交易所:合约 -> 产品:合约名称
                HashMap<String, String> instMap = new HashMap<String, String>();
                for (int i = 0; i < insObjList.size(); i++) {
                    String productID, exhangeID, instrumentID, instrumentName, key, value;
                    productID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[0]);
                    exhangeID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[1]);
                    instrumentID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[2]);
                    instrumentName = PsUtil.formatNulltoBlank((String) insObjList.get(i)[3]);
                    key = exhangeID + ":" + instrumentID;
                    value = productID + ":" + instrumentName;
                    // A later row with the same exchange and contract overwrites an earlier one.
                    instMap.put(key, value);
                }
                // 获取归属产品的合约的行情list遍历赋值
                List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<BackUpOperMarketData>();
                List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
                for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
                    String exchangeID, instrumentID;
                    exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
                    instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
                    // String.split drops trailing empty parts. A value such as "P:" yields one
                    // element, so the product is set but the instrument name keeps its old value.
                    // A bare ":" yields no elements and the row is skipped. A product or name
                    // containing a colon gives more than two parts, and then the name is not set.
                    String[] tmpArr = PsUtil.formatNulltoBlank(instMap.get(exchangeID + ":" + instrumentID)).split(":");
                    if (tmpArr.length == 0) {
                        continue;
                    }
                    if (tmpArr.length >= 1) {
                        tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr[0]));
                    }
                    if (tmpArr.length == 2) {
                        tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr[1]));
                    }
                    // The repository's objects are changed in place and then handed to the
                    // ranking.
                    backUpOperMarketDataList.add(tmp);
                }
                backList = getMainInstrument(DynamicSQL, backUpOperMarketDataList);
            } else if (DynamicSQL.equalsIgnoreCase("oneMIPosition") || DynamicSQL.equalsIgnoreCase("twoMIPosition") || DynamicSQL.equalsIgnoreCase("threeMIPosition") || DynamicSQL.equalsIgnoreCase("fourMIPosition") || DynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
                List<Object[]> insObjList = operInstrumentRepository.getAllOperInstrumentAndBackUpData();
                // 合约映射：交易所:合约 -> 产品:合约名称
                HashMap<String, String> instMap = new HashMap<String, String>();
                for (int i = 0; i < insObjList.size(); i++) {
                    String productID, exhangeID, instrumentID, instrumentName, key, value;
                    productID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[0]);
                    exhangeID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[1]);
                    instrumentID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[2]);
                    instrumentName = PsUtil.formatNulltoBlank((String) insObjList.get(i)[3]);
                    key = exhangeID + ":" + instrumentID;
                    value = productID + ":" + instrumentName;
                    instMap.put(key, value);
                }
                // 获取归属产品的合约的行情list遍历赋值
                List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<>();
                List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
                for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
                    String exchangeID, instrumentID;
                    exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
                    instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
                    String[] tmpArr = PsUtil.formatNulltoBlank(instMap.get(exchangeID + ":" + instrumentID)).split(":");
                    if (tmpArr.length == 0) {
                        continue;
                    }
                    if (tmpArr.length >= 1) {
                        tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr[0]));
                    }
                    if (tmpArr.length == 2) {
                        tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr[1]));
                    }
                    backUpOperMarketDataList.add(tmp);
                }
                backList = getMainInstrumentPosition(DynamicSQL, backUpOperMarketDataList);
            } else {
                // 如果数据库存在原生手写的sql语句
                // 根据数据库的SQL语句查询出list，按列顺序取交易所、合约、信息
                Query query = manager.createNativeQuery(DynamicSQL);
                @SuppressWarnings("unchecked")
                List<Object[]> queryResult = query.getResultList();
                // 封装返回的返回对象
                if (queryResult != null && !queryResult.isEmpty()) {
                    // Each row needs at least three columns, read in order as exchange, contract
                    // and info. A null cell throws NullPointerException on toString.
                    for (int i = 0; i < queryResult.size(); i++) {
                        TmpProductRiskSortContentData tmp = new TmpProductRiskSortContentData();
                        tmp.setExchangeID(queryResult.get(i)[0].toString());
                        tmp.setInstrumenID(queryResult.get(i)[1].toString());
                        tmp.setInfo(queryResult.get(i)[2].toString());
                        backList.add(tmp);
                    }
                }
            }
        }
        return backList;
    }

    /**
     * 按产品分组，按成交量降序划分前五档主力合约（成交量相同归入同一档），
     * 返回dSql指定档位的合约list
     */
    @Override
    public List<TmpProductRiskSortContentData> getMainInstrument(String dSql, List<BackUpOperMarketData> backUpOperMarketDataList) {

        List<TmpProductRiskSortContentData> backList = null;
        try {
            List<TmpProductRiskSortContentData> oneMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> twotMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> threetMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> fourMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> fiveMI = new ArrayList<>();
            // groupingBy throws on a null product ID, which also ends in a null result. Products
            // come out in hash-map order, so the merged tier lists are not ordered by product.
            Map<String, List<BackUpOperMarketData>> productGrpList = backUpOperMarketDataList.parallelStream().collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
            Iterator it = productGrpList.entrySet().iterator();
            while (it.hasNext()) {
                List<TmpProductRiskSortContentData> mIList1 = new ArrayList<>();
                List<TmpProductRiskSortContentData> mIList2 = new ArrayList<>();
                List<TmpProductRiskSortContentData> mIList3 = new ArrayList<>();
                List<TmpProductRiskSortContentData> mIList4 = new ArrayList<>();
                List<TmpProductRiskSortContentData> mIList5 = new ArrayList<>();

                Map.Entry entry = (Map.Entry) it.next();
                String ProductId = (String) entry.getKey();
                List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>) entry.getValue();
                // Sorts each product's contracts by volume, highest first; the tier loop below
                // relies on equal volumes being next to each other. A null volume counts as 0.
                List<BackUpOperMarketData> instrlist_sort = instrlist.parallelStream().sorted((p, p2) -> (NumberUtils.formatBigDecimalNullTo0(p2.getVolume()).compareTo(NumberUtils.formatBigDecimalNullTo0(p.getVolume())))).collect(Collectors.toList());
                for (BackUpOperMarketData tmp : instrlist_sort) {
                    // Tier rule: a contract joins the current tier when its volume equals that
                    // tier's first volume, otherwise it opens the next empty tier. Volumes 100,
                    // 100, 80, 50, 50, 30, 20, 10 give tier one {100, 100}, tier two {80}, tier
                    // three {50, 50}, tier four {30}, tier five {20}, and 10 is dropped.
                    if (mIList1.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList1.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld1 = NumberUtils.formatBigDecimalNullTo0(mIList1.get(0).getVolume());
                        BigDecimal volumeNew = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        // BigDecimal.compareTo ignores scale, so 100 and 100.00 land in the same
                        // tier.
                        if (volumeOld1.compareTo(volumeNew) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList1.add(save);
                            continue;
                        }
                    }

                    if (mIList2.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList2.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld2 = NumberUtils.formatBigDecimalNullTo0(mIList2.get(0).getVolume());
                        BigDecimal volumeNew2 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld2.compareTo(volumeNew2) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList2.add(save);
                            continue;
                        }
                    }

                    if (mIList3.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList3.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld3 = NumberUtils.formatBigDecimalNullTo0(mIList3.get(0).getVolume());
                        BigDecimal volumeNew3 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld3.compareTo(volumeNew3) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList3.add(save);
                            continue;
                        }
                    }

                    if (mIList4.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList4.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld4 = NumberUtils.formatBigDecimalNullTo0(mIList4.get(0).getVolume());
                        BigDecimal volumeNew4 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld4.compareTo(volumeNew4) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList4.add(save);
                            continue;
                        }
                    }

                    if (mIList5.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList5.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld5 = NumberUtils.formatBigDecimalNullTo0(mIList5.get(0).getVolume());
                        BigDecimal volumeNew5 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld5.compareTo(volumeNew5) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList5.add(save);
                            continue;
                        }
                    }
                    // Reached only when all five tiers are taken and this volume differs from the
                    // fifth tier's. Since the list is descending, every later contract of this
                    // product has a lower volume and is skipped.
                    break;
                }
                // Tiers from all products are merged, so one tier's list holds that tier's
                // contracts for every product.
                oneMI.addAll(mIList1);
                twotMI.addAll(mIList2);
                threetMI.addAll(mIList3);
                fourMI.addAll(mIList4);
                fiveMI.addAll(mIList5);
            }
            // Matched case-insensitively against the same five names the caller checks; any other
            // dSql leaves the result null.
            if (dSql.equalsIgnoreCase("oneMI")) {
                backList = oneMI;
            } else if (dSql.equalsIgnoreCase("twoMI")) {
                backList = twotMI;
            } else if (dSql.equalsIgnoreCase("threeMI")) {
                backList = threetMI;
            } else if (dSql.equalsIgnoreCase("fourMI")) {
                backList = fourMI;
            } else if (dSql.equalsIgnoreCase("fiveMI")) {
                backList = fiveMI;
            }
        } catch (Exception e) {
            // Any failure is only logged. The method then returns null, not an empty list, and
            // DynamicSortExecuteSQL passes that null on to its caller.
            logger.error(e);
        }
        return backList;
    }

	

	@Override
	public List<TmpProductRiskSortContentData> getMainInstrumentPosition(String dSql,
			List<BackUpOperMarketData> backUpOperMarketDataList) {
		List<TmpProductRiskSortContentData> backList = null;
		try {
			List<TmpProductRiskSortContentData> oneMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			List<TmpProductRiskSortContentData> twoMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			List<TmpProductRiskSortContentData> threeMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			List<TmpProductRiskSortContentData> fourMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			List<TmpProductRiskSortContentData> fiveMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			// 获得同一品种的合约数据
			Map<String, List<BackUpOperMarketData>> productGrpList = backUpOperMarketDataList.parallelStream()
					.collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
			for (Iterator it = productGrpList.entrySet().iterator(); it.hasNext();) {
				List<TmpProductRiskSortContentData> mIList1 = new ArrayList<TmpProductRiskSortContentData>();
				List<TmpProductRiskSortContentData> mIList2 = new ArrayList<TmpProductRiskSortContentData>();
				List<TmpProductRiskSortContentData> mIList3 = new ArrayList<TmpProductRiskSortContentData>();
				List<TmpProductRiskSortContentData> mIList4 = new ArrayList<TmpProductRiskSortContentData>();
				List<TmpProductRiskSortContentData> mIList5 = new ArrayList<TmpProductRiskSortContentData>();
				Map.Entry entry = (Map.Entry) it.next();
				String ProductId = (String) entry.getKey();
				List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>) entry.getValue();
				// 品种同一下的 合约数据降序排序
				List<BackUpOperMarketData> instrlist_sort = instrlist.parallelStream()
						.sorted((p, p2) -> NumberUtils.formatBigDecimalNullTo0(p2.getOpenInterest())
								.compareTo(NumberUtils.formatBigDecimalNullTo0(p.getOpenInterest()))).collect(Collectors.toList());
				// Contracts come sorted by open interest, highest first. Ranks therefore fill in
				// order, and a contract never falls back to an earlier rank. Equal open interest
				// shares a rank, so one rank can hold several contracts. Example: 500, 500, 300,
				// 200, 200, 100, 50, 10 gives rank one {500, 500}, two {300}, three {200, 200},
				// four {100} and five {50}, and 10 ends the loop.
				for (BackUpOperMarketData tmp : instrlist_sort) {
					// 第一持仓合约
					if (mIList1.size() == 0) {
						TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
						save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
						save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
						save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
						save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
						mIList1.add(save);
					} else {
						BigDecimal OpenInterestOld1 = NumberUtils
								.formatBigDecimalNullTo0(mIList1.get(0).getOpenInterest());
						BigDecimal OpenInterestNew = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
						// BigDecimal compareTo ignores scale, so 100 and 100.00 fall in the same
						// rank. Each contract is compared only with the first entry of the current
						// rank.
						if (OpenInterestOld1.compareTo(OpenInterestNew) == 0) {
							TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
							save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
							save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
							save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
							save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
							mIList1.add(save);
						} else {
							// 第二持仓合约
							if (mIList2.size() == 0) {
								TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
								save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
								save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
								save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
								save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
								mIList2.add(save);
							} else {
								BigDecimal OpenInterestOld2 = NumberUtils
										.formatBigDecimalNullTo0(mIList2.get(0).getOpenInterest());
								BigDecimal OpenInterestNew2 = NumberUtils
										.formatBigDecimalNullTo0(tmp.getOpenInterest());
								if (OpenInterestOld2.compareTo(OpenInterestNew2) == 0) {
									TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
									save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
									save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
									save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
									save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
									mIList2.add(save);
								} else {
									// 第三持仓合约
									if (mIList3.size() == 0) {
										TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
										save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
										save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
										save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
										save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
										mIList3.add(save);
									} else {
										BigDecimal OpenInterestOld3 = NumberUtils
												.formatBigDecimalNullTo0(mIList3.get(0).getOpenInterest());
										BigDecimal OpenInterestNew3 = NumberUtils
												.formatBigDecimalNullTo0(tmp.getOpenInterest());
										if (OpenInterestOld3.compareTo(OpenInterestNew3) == 0) {
											TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
											save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
											save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
											save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
											save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
											mIList3.add(save);
										} else {
											// 第四持仓合约
											if (mIList4.size() == 0) {
												TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
												save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
												save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
												save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
												save.setOpenInterest(
														NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
												mIList4.add(save);
											} else {
												BigDecimal OpenInterestOld4 = NumberUtils
														.formatBigDecimalNullTo0(mIList4.get(0).getOpenInterest());
												BigDecimal OpenInterestNew4 = NumberUtils
														.formatBigDecimalNullTo0(tmp.getOpenInterest());
												if (OpenInterestOld4.compareTo(OpenInterestNew4) == 0) {
													TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
													save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
													save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
													save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
													save.setOpenInterest(
															NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
													mIList4.add(save);
												} else {
													// 第五持仓合约
													if (mIList5.size() == 0) {
														TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
														save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
														save.setInstrumenID(
																PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
														save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
														save.setOpenInterest(
																NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
														mIList5.add(save);
													} else {
														BigDecimal OpenInterestOld5 = NumberUtils
																.formatBigDecimalNullTo0(mIList5.get(0).getOpenInterest());
														BigDecimal OpenInterestNew5 = NumberUtils
																.formatBigDecimalNullTo0(tmp.getOpenInterest());
														if (OpenInterestOld5.compareTo(OpenInterestNew5) == 0) {
															TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
															save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
															save.setInstrumenID(
																	PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
															save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
															save.setOpenInterest(NumberUtils
																	.formatBigDecimalNullTo0(tmp.getOpenInterest()));
															mIList5.add(save);
														} else {
															// A sixth distinct open interest ends this product.
															// The rest are smaller and are dropped.
															break;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Each rank list gathers contracts from every product. Product order follows the
				// grouping map and is not sorted.
				oneMIListPosition.addAll(mIList1);
				twoMIListPosition.addAll(mIList2);
				threeMIListPosition.addAll(mIList3);
				fourMIListPosition.addAll(mIList4);
				fiveMIListPosition.addAll(mIList5);
			}
			// dSql picks one rank, matched ignoring case. Any other value leaves the result null.
			if (dSql.equalsIgnoreCase("oneMIPosition")) {
				backList = oneMIListPosition;
			} else if (dSql.equalsIgnoreCase("twoMIPosition")) {
				backList = twoMIListPosition;
			} else if (dSql.equalsIgnoreCase("threeMIPosition")) {
				backList = threeMIListPosition;
			} else if (dSql.equalsIgnoreCase("fourMIPosition")) {
				backList = fourMIListPosition;
			} else if (dSql.equalsIgnoreCase("fiveMIPosition")) {
				backList = fiveMIListPosition;
			}
		} catch (Exception e) {
			logger.error(e);
		}

		return backList;
	}
	
	
	

	/**
	 * Returns the contracts of the detail sort whose broker, capital type, name, sort type and
	 * data source match the query. Each contract is filled with its exchange and name. Both tables
	 * are loaded whole and filtered in memory.
	 */
	public List<TmpProductRiskSortContentData> getDetailSortContractData(TmpProductRiskSortQuery entity) {
		List<TmpProductRiskSortContentData> back = new ArrayList<TmpProductRiskSortContentData>();
		String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
		String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
		String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
		String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());
		String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
		// The fields are joined with no separator, so the match is on the combined text rather
		// than field by field.
		String str1 = brokerID + capitalTypeID + sortName + sortTypeID + dataSourceID;
		List<ProductRiskDetailSort> detaileSortNoRepeatList = productRiskDetailSortRepository.getProductRiskDetailSort();
		List<ProductRiskDetailSortSubForm> productRiskDetailSortSubFormList = productRiskDetailSortSubFormRepository.getProductRiskDetailSortSubForm();
		Long id1 = null;
		for (ProductRiskDetailSort tmp1 : detaileSortNoRepeatList) {
			String brokerID2 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());
			String capitalTypeID2 = PsUtil.formatNulltoBlank(tmp1.getCapitalTypeID());
			String sortName2 = PsUtil.formatNulltoBlank(tmp1.getSortName());
			String sortTypeID2 = PsUtil.formatNulltoBlank(tmp1.getSortTypeID());
			String dataSourceID2 = PsUtil.formatNulltoBlank(tmp1.getDataSourceID());
			String str2 = brokerID2 + capitalTypeID2 + sortName2 + sortTypeID2 + dataSourceID2;
			// If several master rows match, the last one's id is kept. If none match, id1 stays
			// null.
			if (str1.equals(str2)) {
				id1 = tmp1.getId();
			}
		}
		
		for (ProductRiskDetailSortSubForm tmp2 : productRiskDetailSortSubFormList) {
			// With no match, id1 + "" is the text "null", so only subform rows whose master ID
			// holds that text are returned. A null master ID on a subform row throws, and this
			// method has no catch.
			if (tmp2.getDetailSortMasterID().equals(id1 + "")) {
				TmpProductRiskSortContentData tmpCD = new TmpProductRiskSortContentData();
				tmpCD.setCapitalTypeID(capitalTypeID);
				tmpCD.setSortName(sortName);
				tmpCD.setId(id1);
				tmpCD.setBrokerID(brokerID);
				tmpCD.setInstrumenID(tmp2.getInstrumentID());
				List<Object[]> instrumentNameList = operInstrumentRepository
						.getinstrumentNameByID2(tmp2.getInstrumentID());
				// Query rows are read as exchange, instrument ID and name. Without a subform
				// exchange, the first row with the same instrument ID wins; otherwise the exchange
				// must match too. If no row matches, exchange and info stay unset.
				if (instrumentNameList != null && instrumentNameList.size() > 0) {
					for (Object[] obj : instrumentNameList) {
						if (PsUtil.formatNulltoBlank(tmp2.getExchangeID()).equalsIgnoreCase("")) {
							if (obj[1].toString().equalsIgnoreCase(tmp2.getInstrumentID())) {
								tmpCD.setInfo(obj[2].toString());
								tmpCD.setExchangeID(obj[0].toString());
								break;
							}
						} else {
							if (obj[1].toString().equalsIgnoreCase(tmp2.getInstrumentID())
									&& obj[0].toString().equalsIgnoreCase(tmp2.getExchangeID())) {
								tmpCD.setInfo(obj[2].toString());
								tmpCD.setExchangeID(obj[0].toString());
								break;
							}
						}
					}
				}
				back.add(tmpCD);
			}
		}
		return back;
	}
   
	
	/*
	 * 组合合约排序明细数据，按标签分组返回
	 */
	public List<List<TmpProductRiskSortContentData>> toachDetailButtonForCombine(TmpProductRiskSortQuery entity)
			throws ServiceException {
		// Failures are logged, and the groups built so far are returned instead of an exception.
		List<List<TmpProductRiskSortContentData>> backList = new ArrayList<List<TmpProductRiskSortContentData>>();
		List<TmpProductRiskSortContentData> back = new ArrayList<TmpProductRiskSortContentData>();
		try {
			String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
			String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
			String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
			String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());
			String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
			String str1 = brokerID + capitalTypeID + sortName + sortTypeID + dataSourceID;
			List<ProductRiskcombineSort> combineSortNoRepeatList = productRiskcombineSortRepository
					.getProductRiskcombineSort();
			List<ProductRiskCombineSortSubForm> productRiskCombineSortSubFormList = productRiskCombineSortSubFormRepository
					.getProductRiskCombineSortSubForm();
			Long id1 = null;
			// The master id is chosen the same way as for detail sorts: the last match wins, and
			// it stays null when nothing matches.
			for (ProductRiskcombineSort tmp1 : combineSortNoRepeatList) {
				String brokerID2 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());
				String capitalTypeID2 = PsUtil.formatNulltoBlank(tmp1.getCapitalTypeID());
				String sortName2 = PsUtil.formatNulltoBlank(tmp1.getSortName());
				String sortTypeID2 = PsUtil.formatNulltoBlank(tmp1.getSortTypeID());
				String dataSourceID2 = PsUtil.formatNulltoBlank(tmp1.getDataSourceID());
				String str2 = brokerID2 + capitalTypeID2 + sortName2 + sortTypeID2 + dataSourceID2;
				if (str1.equals(str2)) {
					id1 = tmp1.getId();
				}
			}
			for (ProductRiskCombineSortSubForm tmp2 : productRiskCombineSortSubFormList) {
				TmpProductRiskSortContentData tmpCD = new TmpProductRiskSortContentData();
				if (tmp2.getCombineSortMasterID().equals(id1 + "")) {
					tmpCD.setCapitalTypeID(capitalTypeID);
					tmpCD.setSortName(sortName);
					tmpCD.setId(id1);
					// Here the exchange, instrument and info fields carry the combine tag, logic
					// and description, not exchange or contract codes.
					tmpCD.setExchangeID(tmp2.getCombineSortTag());
					tmpCD.setInstrumenID(tmp2.getCombineSortLogic());
					tmpCD.setInfo(tmp2.getCombineSortInFo());
					tmpCD.setSourceMasterID(tmp2.getSourceMasterID());
					tmpCD.setSourceSortTypeID(tmp2.getSourceSortTypeID());
					tmpCD.setBrokerID(brokerID);
					tmpCD.setTag(tmp2.getTag());
					back.add(tmpCD);
				}
			}
			// Groups come out in HashSet order, so their order is not fixed between calls. Rows
			// within a group keep the subform order.
			Set<String> tag = new HashSet<String>();
			for (TmpProductRiskSortContentData t : back) {
				tag.add(t.getTag());
			}
			for (String tt : tag) {
				List<TmpProductRiskSortContentData> a1 = new ArrayList<TmpProductRiskSortContentData>();
				for (TmpProductRiskSortContentData t : back) {
					// A null tag is accepted by the set but makes equals throw here. That ends the
					// grouping early through the catch.
					if (t.getTag().equals(tt)) {
						a1.add(t);
					}
				}
				backList.add(a1);
			}
		} catch (Exception e) {
			logger.error(e);
		}

		return backList;
	}

	////////////////////////// 主程序//////////////////////////////////
	/**
	 * 明细合约
	 * 
	 * @return List<TmpProductRiskSortContentData>
	 */
	public List<TmpProductRiskSortContentData> toachCombineRealDetailButton(TmpProductRiskSortQuery entity) throws ServiceException {
		// 存储返回结果
		List<TmpProductRiskSortContentData> backList = new ArrayList<TmpProductRiskSortContentData>();
		// 1.获取明细表
		List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository
				.getProductRiskDetailSortSubForm();
		// 2.获取组合子表
		List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository
				.getProductRiskCombineSortSubForm();
		// 3.获取动态表
		List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
		// 4.获取归并合约id
		List<Object[]> OperInstrumentList = operInstrumentRepository
				.getAllOperInstrumentAndBackUpData();
		// 5.归并id的map
		HashMap<String, String> instMap = new HashMap<>();
		for (int i = 0; i < OperInstrumentList.size(); i++) {
			String productID = PsUtil.formatNulltoBlank((String) OperInstrumentList.get(i)[0]);
			String exhangeID = PsUtil.formatNulltoBlank((String) OperInstrumentList.get(i)[1]);
			String instrumentID = PsUtil.formatNulltoBlank((String) OperInstrumentList.get(i)[2]);
			String instrumentName = PsUtil.formatNulltoBlank((String) OperInstrumentList.get(i)[3]);
			String key = exhangeID + ":" + instrumentID;
			String value = productID + ":" + instrumentName;
			instMap.put(key, value);
		}
		// 6.将市场中的行情附上归并合约id
		List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<>();
		List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository
				.getMarketData();
		// 循环设置行情归并id
		for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
			// 交易所ID
			String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
			// 合约ID
			String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
			String[] tmpArr = PsUtil.formatNulltoBlank(instMap.get(exchangeID+":"+instrumentID)).split(":");
			if (tmpArr.length == 0) {
				continue;
			} else {
				if (tmpArr.length >= 1) {
					tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr[0]));
				}
				if (tmpArr.length == 2) {
					tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr[1]));
				}
				backUpOperMarketDataList.add(tmp);
			}
		}

		String sortName = PsUtil.formatNulltoBlank(entity.getSortName());// 自定义排序名称
		String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());// 资金分类
		String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());// 排序分类 1.2表
		String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());// 数据分类 1.2表
		String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());// 经纪商
		List<ProductRiskcombineSort> tmpList = productRiskcombineSortRepository
				.getProductRiskcombineSortBySortNameAndSoOn(sortName, capitalTypeID, sortTypeID, dataSourceID,
						brokerID);
		String id = "";
		// 如果查询返回数据是0,则报出系统异常异常
		if (tmpList == null || tmpList.size() <= 0) {
			throw new ServiceException(1, "查无对应数据：给组合分类已从数据库中删除");
		}
		if (tmpList != null && tmpList.size() > 0) {
			id = tmpList.get(0).getId() + "";// 获取id
			// 调用分解程序
			Set<String> combineInsList = getProductRiskCombineSortTmpForm(id, detailSubFormList, combineSubFormList,
					dynaminList, backUpOperMarketDataList);
			// 循环数据，数据按照制定的格式，返回参数
			if (combineInsList != null && combineInsList.size() > 0) {
				for (String ids : combineInsList) {
					// 以：分割数据,获得归并合约id对应的map中取出中归并合约的数据，登台数据中
					String[] insAndexch = ids.split(":");
					String exchangidTmp = PsUtil.formatNulltoBlank(insAndexch[0]);
					String instrumentTmp = PsUtil.formatNulltoBlank(insAndexch[1]);
					String value = instMap.get(exchangidTmp + ":" + instrumentTmp);
					// value=productID:instrumentName，合约名称为空时只有一段
					String[] tmpArr = value.split(":");
					TmpProductRiskSortContentData tmp = new TmpProductRiskSortContentData();
					tmp.setExchangeID(exchangidTmp);
					tmp.setInstrumenID(instrumentTmp);
					tmp.setInfo(tmpArr.length > 1 ? PsUtil.formatNulltoBlank(tmpArr[1]) : "");
					backList.add(tmp);
				}
			}
		}
		return backList;
	}

	/**
	 * 获取自定义排序下拉数据
	 * 
	 * @param capitalTypeID
	 *            capitalTypeID
	 * @param brokerID
	 *            brokerID
	 * @return List<TmpProductRiskCombineSortPullDownData>
	 */
	public List<TmpProductRiskCombineSortPullDownData> getsortName(String capitalTypeID, String brokerID) {
		List<TmpProductRiskCombineSortPullDownData> backList = new ArrayList<TmpProductRiskCombineSortPullDownData>();
		try {
			// 经纪商
			brokerID = (String) session.getAttribute("instClientID");
			// 查询组
			List<RiskGroup> riskGroupList = riskStormDataRepository.getRiskGroupList(brokerID);
			// 如果有数据
			if (riskGroupList != null && riskGroupList.size() > 0) {
				for (RiskGroup rg : riskGroupList) {
					// 如果是明细并且资金类型一致
					if (rg.getGroupID().indexOf("detail") != -1
							&& rg.getGroupScope().equalsIgnoreCase(capitalTypeID)) {
						// 封装数据
						TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
						backEntity.setSortTypeID("1");
						backEntity.setSortName(rg.getGroupName());
						String masterID = rg.getGroupID().replaceAll("detail", "");
						backEntity.setMasterID(masterID);
						backList.add(backEntity);
					}
					// 如果是组合,并且资金类型一致
					else if (rg.getGroupID().indexOf("combine") != -1
							&& rg.getGroupScope().equalsIgnoreCase(capitalTypeID)) {
						TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
						backEntity.setSortTypeID("2");
						backEntity.setSortName(rg.getGroupName());
						String masterID = rg.getGroupID().replaceAll("combine", "");
						backEntity.setMasterID(masterID);
						backList.add(backEntity);
					}
					// 如果是动态,并且资金类型一致
					else if (rg.getGroupID().indexOf("dynamic") != -1
							&& rg.getGroupScope().equalsIgnoreCase(capitalTypeID)) {
						TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
						backEntity.setSortTypeID("3");
						backEntity.setSortName(rg.getGroupName());
						String masterID = rg.getGroupID().replaceAll("dynamic", "");
						backEntity.setMasterID(masterID);
						backList.add(backEntity);
					}
				}
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return backList;
	}

	/**
	 * 根据session获得当前主经纪商id和经纪商id
	 * 
	 * @return InstClient
	 */
	public InstClient getBrokerIDAndBrokerName() {
		InstClient back = new InstClient();
		String brokerID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));// 主经纪商id
		List<InstClient> inscList = instClientRepository.findByQueryAll();
		String isSuperRisker="";
		if (commService.getIsSuperRisker()) {
			isSuperRisker = "1";
		} else {
			isSuperRisker = "0";
		}
		if (brokerID.equals("")) {
			back.setInstClientID("");
			back.setInstClientName("主经纪商");
			back.setAmType("1");
			back.setIsSuperRisker(isSuperRisker);
		}
		if (!brokerID.equals("")) {
			for (InstClient t : inscList) {
				if (brokerID.equals(t.getInstClientID())) {
					back.setInstClientID(brokerID);
					back.setInstClientName(t.getInstClientName());
					back.setAmType(t.getAmType());
					back.setIsSuperRisker(isSuperRisker);
				}
			}
		}
		return back;
	}

	/**
	 * 风险组合查询 Entity
	 * 
	 * @param brokerID
	 *            经纪商
	 * @param FundId
	 *            产品
	 * @return List<TmpRiskFundProductIdxdtlvalue>
	 */
	@Override
	public List<TmpRiskFundProductIdxdtlvalue> getTmpRiskFundProductIdxdtlvalueList(String brokerID, String FundId) {
		List<TmpRiskFundProductIdxdtlvalue> RiskFundProductIdxList = riskFundProductIdxRepository
				.getTmpRiskFundProductIdxdtlvalueList(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(FundId));
		for (TmpRiskFundProductIdxdtlvalue tmp : RiskFundProductIdxList) {
			// 加入合约和品种信息
			String instruments = "";
			String productids = "";
			String exchangeids = "";
			String groupID = PsUtil.formatNulltoBlank(tmp.getGroupID());
			RiskGroup grp = QueueService.riskProdGrpTable.get(tmp.getBrokerID() + "#" + groupID);
			if (grp != null) {
				instruments = grp.getCodeID();
				productids = grp.getProductids();
				exchangeids = grp.getExchangeids();
			}
			tmp.setInstruments(instruments);
			tmp.setExchangeids(exchangeids);
			tmp.setProductids(productids);

			// 设置参数名称
			utilGetRedisDataService.resetIdxParamsName(tmp);
		}

		return RiskFundProductIdxList;
	}

	/**
	 * 根据组ID获取合约列表，每项格式为 交易所:合约:市场分类
	 * 
	 * @param groupID
	 *            组ID
	 * @return List<String>
	 */
	public List<String> getTmpRiskFundProductIdxdtlvalueListByGroupID(String groupID) {
		String productClass = "";
		RiskGroup group = riskGroupRepository.selectByGroupID(PsUtil.formatNulltoBlank(groupID));
		String groupScope = "";
		groupScope = PsUtil.formatNulltoBlank(group.getGroupScope());
		RiskProductTypeRel rel;
		rel = riskGroupDictionaryService.getProductClass(groupScope);
		productClass = PsUtil.formatNulltoBlank(rel.getProductClass());// 市场分类(期货、期权、外盘)
		List<String> back = new ArrayList<>();
		// 1.获取明细表
		List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository
				.getProductRiskDetailSortSubForm();
		// 2.获取组合子表
		List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository
				.getProductRiskCombineSortSubForm();
		// 3.获取动态表
		List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
		// 4.获取归并合约id
		List<OperInstrument> instObjList = new ArrayList<OperInstrument>();
		List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
		List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
		instObjList.addAll(operInst);
		instObjList.addAll(backUpOperIns);
		// 5.归并id的map
		HashMap<String, OperInstrument> instMap = new HashMap<>();
		for (OperInstrument inst : instObjList) {
			String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());

			String key = exhangeID+":"+instrumentID;
			instMap.put(key, inst);
		}

		// 6.将市场中的行情附上归并合约id
		List<BackUpOperMarketData> backUpOperMarketDataList;
		List<BackUpOperMarketData> backUpOperMarketDataList1;
		// 说明：初始行情产品类型名和合约名称未赋值
		backUpOperMarketDataList1=backUpOperMarketDataRepository.getMarketData();
		backUpOperMarketDataList=new ArrayList<BackUpOperMarketData>();
		// 循环设置行情归并id
		for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
			// 交易所ID
			String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
			// 合约ID
			String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());// 合约id
			OperInstrument tmpArr = instMap.get(exchangeID+":"+instrumentID);
			if (tmpArr == null) {
				continue;
			}
			tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));
			tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
			backUpOperMarketDataList.add(tmp);
		}

		groupID=PsUtil.formatNulltoBlank(groupID);
		String sortTypeID;
		String id;
		if (!"".equalsIgnoreCase(groupID)) {
			sortTypeID = "";
			id = "";
			if (groupID.indexOf("detail") != -1) {
				sortTypeID = "detail";
				id = groupID.replace(sortTypeID, "");
			} else if (groupID.indexOf("combine") != -1) {
				sortTypeID = "combine";
				id = groupID.replace(sortTypeID, "");
			} else if (groupID.indexOf("dynamic") != -1) {
				sortTypeID = "dynamic";
				id = groupID.replace(sortTypeID, "");
			}
			// 7.判断对应的哪个表
			if (sortTypeID.equals("detail")) {
				for (ProductRiskDetailSortSubForm t : detailSubFormList) {
					if (id.equalsIgnoreCase(t.getDetailSortMasterID().toString()) && (!PsUtil.isNullOrBlank(t.getInstrumentID()))) {
						back.add(t.getExchangeID() + ":" + t.getInstrumentID()+":"+ productClass);
					}
				}
			} else {
				if (sortTypeID.equals("dynamic")) {
					String dynamicSQL = null;
					for (ProductRiskDynamicSort t : dynaminList) {
						if (id.equalsIgnoreCase(t.getId().toString())) {
							dynamicSQL = t.getDynamicSortSQL();
							break;
						}
					}
					if (dynamicSQL != null) {
						// 主力合约类的dynamicSQL是模板名而非SQL，分开处理
						// MI值
						if (dynamicSQL.equalsIgnoreCase("oneMI") || dynamicSQL.equalsIgnoreCase("twoMI")
								|| dynamicSQL.equalsIgnoreCase("threeMI") || dynamicSQL.equalsIgnoreCase("fourMI")
								|| dynamicSQL.equalsIgnoreCase("fiveMI")) {
							List<TmpProductRiskSortContentData> backList = getMainInstrument(dynamicSQL,
									backUpOperMarketDataList);
							// 循环数据，数据按照制定的格式，返回参数
							if (backList != null && backList.size() > 0) {
								for (TmpProductRiskSortContentData t : backList) {
									back.add(t.getExchangeID() + ":" + t.getInstrumenID()+":"+productClass);
								}
							}
							return back;
						}
						// 持仓量
						if (dynamicSQL.equalsIgnoreCase("oneMIPosition") || dynamicSQL.equalsIgnoreCase("twoMIPosition")
								|| dynamicSQL.equalsIgnoreCase("threeMIPosition")
								|| dynamicSQL.equalsIgnoreCase("fourMIPosition")
								|| dynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
							List<TmpProductRiskSortContentData> backList = getMainInstrumentPosition(dynamicSQL,
									backUpOperMarketDataList);
							if (backList != null && backList.size() > 0) {
								for (TmpProductRiskSortContentData t : backList) {
									back.add(t.getExchangeID() + ":" + t.getInstrumenID()+":"+productClass);
								}
							}
							return back;
						}

						// 取全量数据
						Query query = manager.createNativeQuery(dynamicSQL);
						// 执行查询
						List<Object[]> queryResult = query.getResultList();
						// 动态拼接结果数据,返回前台
						if (queryResult != null && queryResult.size() > 0) {
							for (int i = 0; i < queryResult.size(); i++) {
								if (!PsUtil.isNullOrBlank(queryResult.get(i)[1].toString()) 
										&& (!PsUtil.isNullOrBlank(queryResult.get(i)[0].toString()))) {
									back.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString()+":"+productClass);
								}
							}
						}
					}

				} else if (sortTypeID.equals("combine")) {
					Set<String> combineInsList = getProductRiskCombineSortTmpForm(id, detailSubFormList,
							combineSubFormList, dynaminList, backUpOperMarketDataList);
					if (combineInsList != null && combineInsList.size() > 0) {
						for (String ins : combineInsList) {
							back.add(ins+":"+productClass);
						}
					}

				}
			}
		}

		return back;
	}

    /**
     * 得到组合排序下的品种集合
     */
    private Set<String> getProductRiskCombineSortTmpForm(String id,List<ProductRiskDetailSortSubForm> detailSubFormList,
                                                         List<ProductRiskCombineSortSubForm> combineSubFormList,
                                                         List<ProductRiskDynamicSort> dynaminList,
                                                         List<BackUpOperMarketData> backUpOperMarketDataList){
        List<String> idList =new ArrayList<>();
        idList.add(id);
        Set<String> backSet=new HashSet<>();
        try {
            List<ProductRiskCombineSortSubForm> CombineSortSubList = new ArrayList<>();
            Set<String> tagSet = new HashSet<>();
            for (ProductRiskCombineSortSubForm t : combineSubFormList) {
                if (t.getCombineSortMasterID().equalsIgnoreCase(id)) {
                    CombineSortSubList.add(t);
                    tagSet.add(t.getTag());
                }
            }

            for (String tag : tagSet) {
                List<ProductRiskCombineSortSubForm> sameTaglist = new ArrayList<>();
                for (ProductRiskCombineSortSubForm com1 : CombineSortSubList) {
                    if (com1.getTag().equalsIgnoreCase(tag) && (com1.getCombineSortMasterID().equalsIgnoreCase(id))) {
                        sameTaglist.add(com1);
                    }
                }
                Set<String> tmpSet = new HashSet<>();
                for (ProductRiskCombineSortSubForm sameTag : sameTaglist) {
                    Set<String> in = new HashSet<>();
                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("1")) {
                        for (ProductRiskDetailSortSubForm t : detailSubFormList) {
                            if (t.getDetailSortMasterID().equalsIgnoreCase(sameTag.getSourceMasterID())) {
                                in.add(t.getExchangeID() + ":" + t.getInstrumentID());
                            }
                        }
                    }
                    // 动态排序
                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("3")) {
                        String dynamicSQL = null;
                        for (ProductRiskDynamicSort t : dynaminList) {
                            if (sameTag.getSourceMasterID().equalsIgnoreCase(t.getId().toString())) {
                                dynamicSQL = t.getDynamicSortSQL();
                                break;
                            }
                        }
                        if (dynamicSQL != null) {
                            // 主力合约
                            if (dynamicSQL.equalsIgnoreCase("oneMI") || dynamicSQL.equalsIgnoreCase("twoMI") ||
                                    dynamicSQL.equalsIgnoreCase("threeMI") || dynamicSQL.equalsIgnoreCase("fourMI") ||
                                    dynamicSQL.equalsIgnoreCase("fiveMI")) {
                                List<TmpProductRiskSortContentData> backList = this.getMainInstrument(dynamicSQL,backUpOperMarketDataList);
                                if (backList != null && backList.size() > 0) {
                                    for (TmpProductRiskSortContentData t : backList) {
                                        in.add(t.getExchangeID() + ":" + t.getInstrumenID());
                                    }
                                }
                            } else if(dynamicSQL.equalsIgnoreCase("oneMIPosition") || dynamicSQL.equalsIgnoreCase("twoMIPosition") ||
                                    dynamicSQL.equalsIgnoreCase("threeMIPosition") || dynamicSQL.equalsIgnoreCase("fourMIPosition") ||
                                    dynamicSQL.equalsIgnoreCase("fiveMIPosition")){
                                List<TmpProductRiskSortContentData> backList = this.getMainInstrumentPosition(dynamicSQL,backUpOperMarketDataList);

                                if (backList != null && backList.size() > 0) {
                                    for (TmpProductRiskSortContentData t : backList) {
                                        in.add(t.getExchangeID() + ":" + t.getInstrumenID());
                                    }
                                }
                            } else {
                                Query query = manager.createNativeQuery(dynamicSQL);
                                List<Object[]> queryResult = query.getResultList();
                                if (queryResult != null && queryResult.size() > 0) {
                                    for (int i = 0; i < queryResult.size(); i++) {
                                        if (!PsUtil.isNullOrBlank(queryResult.get(i)[1].toString())) {
                                            String exchangidAndinstrumentid = queryResult.get(i)[0].toString() + ":"
                                                    + queryResult.get(i)[1].toString();
                                            in.add(exchangidAndinstrumentid);
                                        }
                                    }
                                }
                            }
                        }

                    }
                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("2")) {
                        // 递归调用组合排序，需要对先前组合排序的混乱关系排除
                        if (idList.contains(sameTag.getSourceMasterID())){
                            return null;
                        }
                        Set<String> tt = getProductRiskCombineSortTmpForm(sameTag.getSourceMasterID(),detailSubFormList,combineSubFormList,dynaminList,backUpOperMarketDataList);
                        if (tt != null && tt.size() > 0){
                            in.addAll(tt);
                        }
                    }
                    if (sameTag.getCombineSortLogic().equals("")) {
                        tmpSet.addAll(in);
                    }
                    if (sameTag.getCombineSortLogic().equals("且")) {
                        tmpSet.retainAll(in);
                    }
                    if (sameTag.getCombineSortLogic().equals("排除")) {
                        tmpSet.removeAll(in);
                    }
                }
                backSet.addAll(tmpSet);
            }
            return backSet;
        }catch (Exception e){
            logger.error(e);
            return backSet;
        }


    }

	/**
	 * Returns every risk group with its code, product and exchange lists filled in, followed by
	 * one fixed entry per fund product. Groups that are skipped keep whatever lists the repository
	 * returned.
	 */
	@Override
	public List<RiskGroup> getTmpRiskIdxGroupInstrList() {
		Iterable<SyncSystemStatus> iterTmp = syncSystemStatusRepository.findAll();
		List<RiskGroup> RiskIdxGroupInstrsList = riskStormDataRepository.getAllRiskGroup(null);
		List<ProductRiskDetailSortSubForm> detailSubFormList =
			productRiskDetailSortSubFormRepository.getProductRiskDetailSortSubForm();
		List<ProductRiskCombineSortSubForm> combineSubFormList =
			productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
		List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
		// The key is the id as a string, so it matches the text left in the group ID after the
		// type word is removed.
		HashMap<String, ProductRiskDynamicSort> dyncMap = new HashMap<String, ProductRiskDynamicSort>();
		for (ProductRiskDynamicSort t : dynaminList) {
			String key = t.getId().toString();
			dyncMap.put(key, t);
		}

		List<OperInstrument> instObjList1 = new ArrayList<OperInstrument>();
		List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
		List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
		instObjList1.addAll(operInst);
		instObjList1.addAll(backUpOperIns);
		// Backup instruments are added after live ones, so on a duplicate exchange:instrument key
		// the backup entry replaces the live one.
		HashMap<String, OperInstrument> instMap = new HashMap<String, OperInstrument>();
		for (OperInstrument inst : instObjList1) {
			String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());
			String key = exhangeID + ":" + instrumentID;
			instMap.put(key, inst);
		}

		// This list holds one instrument per key. Its order follows the HashMap and is not
		// defined.
		List<OperInstrument> instObjList = new ArrayList<OperInstrument>();
		for (Map.Entry<String, OperInstrument> entry : instMap.entrySet()) {
			if (entry.getValue() != null) {
				instObjList.add(entry.getValue());
			}
		}
		// prepare market data
		List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
		List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<>();
		// Market rows with no matching instrument are dropped. Rows that are kept get the
		// instrument's product ID and name copied onto them.
		for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
			String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
			OperInstrument tmpArr = instMap.get(exchangeID + ":" + instrumentID);
			if (tmpArr == null) {
				continue;
			}
			tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));
			tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
			backUpOperMarketDataList.add(tmp);
		}

		for (RiskGroup riskGroup : RiskIdxGroupInstrsList) {
			String productClass = "";
			String groupScope = PsUtil.formatNulltoBlank(riskGroup.getGroupScope());
			RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(groupScope);
			productClass = PsUtil.formatNulltoBlank(rel.getProductClass());
			String instruments = "";
			String productids = "";
			String exchangeids = "";
			String groupID = PsUtil.formatNulltoBlank(riskGroup.getGroupID());
			// gzqh, futures and blank group IDs are skipped and keep the lists the repository
			// returned.
			if (Constants.CN_IFPRODS.equalsIgnoreCase(groupID) || "futures".equalsIgnoreCase(groupID)) {
				continue;
			}
			if ("".equalsIgnoreCase(groupID)) {
				continue;
			}
			String sortTypeID = "";
			String id = "";
			String zuheFlag = "";
			// Matching is by substring, tested in the order detail, combine, dynamic. Every
			// occurrence of the word is removed to get the id, so "detail12" gives "12". If none
			// matches, the group gets empty code, product and exchange lists.
			if (groupID.indexOf("detail") != -1) {
				sortTypeID = "detail";
				id = groupID.replace(sortTypeID, "");
			} else if (groupID.indexOf("combine") != -1) {
				sortTypeID = "combine";
				id = groupID.replace(sortTypeID, "");
			} else if (groupID.indexOf("dynamic") != -1) {
				sortTypeID = "dynamic";
				id = groupID.replace(sortTypeID, "");
			}

			if (sortTypeID.equals("detail")) {
				for (ProductRiskDetailSortSubForm t : detailSubFormList) {
					if (id.equalsIgnoreCase(t.getDetailSortMasterID().toString())) {
						if (PsUtil.isNullOrBlank(t.getInstrumentID())) {// 跳过合约号为空的记录
							continue;
						}
						// Each entry is "exchange:instrument:productClass,". For example, exchange
						// X, instrument ab01 and class P give "X:ab01:P,".
						instruments += PsUtil.formatNulltoBlank(t.getExchangeID()) + ":" + t.getInstrumentID() + ":"
							+ productClass + ",";
					}
				}
			} else if (sortTypeID.equals("combine")) {// 组合
				Map<String, String> mapBack =
					this.judgeCombSortIsNeedOpen(id, combineSubFormList, dynaminList, instMap);
				// The returned map must contain "isNeedOpen", and for the else branch also
				// "instrumentIDs", "productIDs" and "exchangeIDs". A missing key throws
				// NullPointerException.
				if (mapBack.get("isNeedOpen").equals("true")) {
					Set<String> combineInsList =
						getProductRiskCombineSortTmpForm(id, detailSubFormList, combineSubFormList, dynaminList,
							backUpOperMarketDataList);
					if (combineInsList != null && combineInsList.size() > 0) {
						for (String ins : combineInsList) {
							instruments += ins + ":" + productClass + ",";
						}
					}
				} else {
					// Splitting an empty string returns one empty element. An empty list therefore
					// still appends ":" + productClass + ",".
					String[] tmpinstruments = mapBack.get("instrumentIDs").split(",");
					for (int i = 0; i < tmpinstruments.length; i++) {
						instruments += tmpinstruments[i] + ":" + productClass + ",";
					}
					String[] tmpproductids = mapBack.get("productIDs").split(",");
					for (int i = 0; i < tmpproductids.length; i++) {
						productids += tmpproductids[i] + ":" + productClass + ",";
					}
					String[] tmpexchangeids = mapBack.get("exchangeIDs").split(",");
					for (int i = 0; i < tmpexchangeids.length; i++) {
						exchangeids += tmpexchangeids[i] + ":" + productClass + ",";
					}
				}
			} else if (sortTypeID.equals("dynamic")) {// 动态
				String dynamicSQL = "";
				String dyncParam = "";
				boolean isHasExchangeID = false;
				boolean isHasProductID = false;
				boolean isJiaoGeYu = false;

				// A dynamic group with no matching definition is left unchanged rather than
				// cleared.
				if (dyncMap.get(id) == null) {
					continue;
				}
				ProductRiskDynamicSort dync = dyncMap.get(id);
				zuheFlag = PsUtil.formatNulltoBlank(dync.getCapitalTypeID());
				dynamicSQL = PsUtil.formatNulltoBlank(dync.getDynamicSortSQL());
				dyncParam = PsUtil.formatNulltoBlank(dync.getDyncParam());// 组合序号中的筛选条件
				if (dynamicSQL != null) {
					if (dynamicSQL.equalsIgnoreCase("oneMI") || dynamicSQL.equalsIgnoreCase("twoMI")
						|| dynamicSQL.equalsIgnoreCase("threeMI") || dynamicSQL.equalsIgnoreCase("fourMI")
						|| dynamicSQL.equalsIgnoreCase("fiveMI")) {
						List<TmpProductRiskSortContentData> backList = getMainInstrument(dynamicSQL,
							backUpOperMarketDataList);
						if (backList != null && backList.size() > 0) {
							for (TmpProductRiskSortContentData t : backList) {
								instruments += t.getExchangeID() + ":" + t.getInstrumenID().toString() + ":"
									+ productClass + ",";
							}
						}
					} else if (dynamicSQL.equalsIgnoreCase("oneMIPosition")
						|| dynamicSQL.equalsIgnoreCase("twoMIPosition")
						|| dynamicSQL.equalsIgnoreCase("threeMIPosition")
						|| dynamicSQL.equalsIgnoreCase("fourMIPosition")
						|| dynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
						List<TmpProductRiskSortContentData> backList = getMainInstrumentPosition(dynamicSQL,
							backUpOperMarketDataList);
						if (backList != null && backList.size() > 0) {
							for (TmpProductRiskSortContentData t : backList) {
								instruments += t.getExchangeID() + ":" + t.getInstrumenID().toString() + ":"
									+ productClass + ",";
							}
						}
					} else {
						List<OperInstrument> instList = instObjList;
						String[] params = dyncParam.split(";");
						// dyncParam "" still splits into one element. Only a value made entirely
						// of semicolons gives zero parameters.
						if (params.length == 0) {
							continue;
						}

						for (int i = 0; i < params.length; i++) {
							String value = PsUtil.formatNulltoBlank(params[i]);
							// Each parameter must be "field:op:value". Fewer than three parts
							// throws ArrayIndexOutOfBoundsException. Parameters are applied in
							// order, and each one narrows instList further.
							String[] valueArr = value.split(":");
							String ziduan = PsUtil.formatNulltoBlank(valueArr[0]);
							String fuhao = PsUtil.formatNulltoBlank(valueArr[1]);
							String zhi = PsUtil.formatNulltoBlank(valueArr[2]);
							if (ziduan.equalsIgnoreCase("productClass") && fuhao.equalsIgnoreCase("=")) {
								instList =
									instList.parallelStream().filter(p -> p.getProductClass().equalsIgnoreCase(zhi))
										.collect(Collectors.toList());
							}
							if (ziduan.equalsIgnoreCase("exchID") && fuhao.equalsIgnoreCase("=")) {
								isHasExchangeID = true;
								// A comma-separated value keeps the union of the matches for each
								// exchange.
								String[] zhis = zhi.split(",");
								List<OperInstrument> instStream22 = new ArrayList<OperInstrument>();
								for (int j = 0; j < zhis.length; j++) {
									String zhiP = PsUtil.formatNulltoBlank(zhis[j]);
									List<OperInstrument> instStream33 = null;
									instStream33 =
										instList.parallelStream().filter(p -> p.getExchID().equalsIgnoreCase(zhiP))
											.collect(Collectors.toList());
									instStream22.addAll(instStream33);
								}
								instList = instStream22;
							}
							if (ziduan.equalsIgnoreCase("exchID") && fuhao.equalsIgnoreCase("!=")) {
								isHasExchangeID = true;
								instList =
									instList.parallelStream().filter(p -> !p.getExchID().equalsIgnoreCase(zhi))
										.collect(Collectors.toList());
							}
							if (ziduan.equalsIgnoreCase("productID") && fuhao.equalsIgnoreCase("=")) {
								isHasProductID = true;
								String[] zhis = zhi.split(",");
								List<OperInstrument> instStream2 = new ArrayList<OperInstrument>();
								for (int j = 0; j < zhis.length; j++) {
									String zhiP = PsUtil.formatNulltoBlank(zhis[j]);
									List<OperInstrument> instStream3 = null;
									instStream3 =
										instList.parallelStream().filter(p -> p.getProductID().equalsIgnoreCase(zhiP))
											.collect(Collectors.toList());
									instStream2.addAll(instStream3);
								}
								instList = instStream2;
							}
							if (ziduan.equalsIgnoreCase("productID") && fuhao.equalsIgnoreCase("!=")) {
								isHasProductID = true;
								// Each listed product is removed in turn.
								String[] zhis = zhi.split(",");
								for (int j = 0; j < zhis.length; j++) {
									String zhiP = PsUtil.formatNulltoBlank(zhis[j]);
									instList =
										instList.parallelStream()
											.filter(p -> !p.getProductID().equalsIgnoreCase(zhiP))
											.collect(Collectors.toList());
								}
							}
							if (ziduan.equalsIgnoreCase("expireDate") && fuhao.equalsIgnoreCase("<=")) {
								isJiaoGeYu = true;
								// Only the first status row supplies the trading day. If there are
								// no rows, this filter is not applied.
								Iterator<SyncSystemStatus> iterator = iterTmp.iterator();
								if (iterator.hasNext()) {
									String dateTime =
										PsUtil.formatNulltoBlank(iterator.next().getTradingDay());
									if (dateTime.length() < 6) {
										// This skips only the current parameter. Later parameters
										// are still applied.
										continue;
									}

									SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_PATTERN);
									Date date = new Date();// 当前日期
									try {
										date = format.parse(dateTime);
									} catch (ParseException e) {
										// If parsing fails, the error is logged and the current
										// date is used as the trading day.
										logger.error(e);
									}
									Calendar c = Calendar.getInstance();
									c.setTime(date);
									// Keeps contracts expiring from the trading day through one
									// month later, inclusive, comparing yyyyMMdd strings as
									// integers. Calendar clamps the day, so a trading day on the
									// 31st gives a bound at the end of the next month. An expiry
									// date that is not numeric throws NumberFormatException.
									c.add(Calendar.MONTH, 1);
									String validityDate = format.format(c.getTime()).replaceAll("-", "");

									instList =
										instList.parallelStream()
											.filter(p -> !PsUtil.formatNulltoBlank(p.getExpireDate())
												.equalsIgnoreCase("")).filter(p -> p.getExpireDate().length() >= 6)
											.filter(p -> Integer.parseInt(p.getExpireDate().trim())
												- Integer.parseInt(validityDate.trim()) <= 0)
											.filter(p -> Integer.parseInt(p.getExpireDate().trim())
												- Integer.parseInt(dateTime.trim()) >= 0)
											.collect(Collectors.toList());
								}
							}
							if (ziduan.equalsIgnoreCase("expireDate") && fuhao.equalsIgnoreCase("=")) {
								isJiaoGeYu = true;
								Iterator<SyncSystemStatus> iterator = iterTmp.iterator();
								if (iterator.hasNext()) {
									String dateTime =
										PsUtil.formatNulltoBlank(iterator.next().getTradingDay());
									if (dateTime.length() < 6) {
										continue;
									}
									SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_PATTERN);
									Date date = new Date();// 当前日期
									try {
										date = format.parse(dateTime);
									} catch (ParseException e) {
										logger.error(e);
									}
									Calendar c = Calendar.getInstance();
									c.setTime(date);
									// Only the year and month are compared, so this keeps every
									// contract expiring in the same month as the trading day.
									String validityDate = format.format(c.getTime()).replaceAll("-", "");
									instList =
										instList.parallelStream()
											.filter(p -> !PsUtil.formatNulltoBlank(p.getExpireDate())
												.equalsIgnoreCase("")).filter(p -> p.getExpireDate().length() >= 6)
											.filter(p -> p.getExpireDate().substring(0, 6)
												.equalsIgnoreCase(validityDate.substring(0, 6)))
											.collect(Collectors.toList());
								}
							}
						}

						// 根据过滤后的instList计算出对应的产品 合约 品种 交易所ID
						Set<String> exchangeSet = new HashSet<>();
						Set<String> productidSet = new HashSet<>();
						Set<String> instrumentSet = new HashSet<>();
						for (OperInstrument tmp : instList) {
							// The exchange column is filled only when exchange is restricted and
							// product is not. The product column is skipped when an expiry filter
							// was used. Instruments are always listed.
							if (isHasExchangeID && !isHasProductID) {// 只有限定交易所 输出到交易所列
								exchangeSet.add(tmp.getExchID());
							}
							if (isHasProductID && !isJiaoGeYu) {// 有限定品种则 输出到品种列
																// 排除交割域的情况
								productidSet.add(tmp.getExchID() + ":" + tmp.getProductID());
							}
							instrumentSet.add(tmp.getExchID() + ":" + tmp.getInstrumentID());
						}
						for (String t : exchangeSet) {
							exchangeids += t + ":" + productClass + ",";
						}

						for (String t : productidSet) {
							productids += t + ":" + productClass + ",";
						}

						for (String t : instrumentSet) {
							instruments += t + ":" + productClass + ",";
						}
					}
				}
			}
			riskGroup.setCodeID(PsUtil.formatNulltoBlank(instruments));
			riskGroup.setProductids(PsUtil.formatNulltoBlank(productids));
			// zuheFlag is set only for dynamic groups. Capital type "6" always blanks the exchange
			// list.
			if (zuheFlag.equals("6")) {
				riskGroup.setExchangeids("");
			} else {
				riskGroup.setExchangeids(PsUtil.formatNulltoBlank(exchangeids));
			}
		}
		// Fund product groups are appended after every risk group has been processed, so the loop
		// above never handles them. Each one gets the fixed code "default:default:0" and empty
		// product and exchange lists.
		List<UserFundProduct> getBackFundProduct = userFundProductRepository.findAllProduct();
		for (UserFundProduct obj : getBackFundProduct) {
			RiskGroup tmp = new RiskGroup();
			tmp.setGroupID(PsUtil.formatNulltoBlank("fundProduct" + obj.getInstClientID())
				+ PsUtil.formatNulltoBlank(obj.getFundProductID()));
			tmp.setCodeID("default:default:0");
			tmp.setProductids("");
			tmp.setExchangeids("");
			RiskIdxGroupInstrsList.add(tmp);
		}

		return RiskIdxGroupInstrsList;
	}

	public Map<String, String> judgeCombSortIsNeedOpen(String id, List<ProductRiskCombineSortSubForm> combSortSubObjList, List<ProductRiskDynamicSort> dynSortObjList,
			HashMap<String, OperInstrument> instMap) {
		Map<String, String> mapBack = new HashMap<String, String>();

		mapBack.put("isNeedOpen", "true");
		mapBack.put("exchangeIDs", "");
		mapBack.put("productIDs", "");
		mapBack.put("instrumentIDs", "");
		if (combSortSubObjList != null && combSortSubObjList.size() > 0) {
			for (ProductRiskCombineSortSubForm combSubobj : combSortSubObjList) {
				if (combSubobj.getCombineSortMasterID().equals(id)) {
					if (combSubobj.getCombineSortLogic().equals("") == false || combSubobj.getSourceSortTypeID().equals("1") == true) {
						//如果排序组合有逻辑关系或有明细排序则不能开放品种
						mapBack.put("isNeedOpen", "true");
						mapBack.put("exchangeIDs", "");
						mapBack.put("productIDs", "");
						mapBack.put("instrumentIDs", "");
						return mapBack;
					} else if (combSubobj.getCombineSortLogic().equals("") == true && combSubobj.getSourceSortTypeID().equals("3") == true) {
						//如果排序组合无逻辑关系且下级排序为动态排序则需要判断下级动态排序判断方法
						Map<String, String> mapBack2 = judgeDynSortIsNeedOpen(combSubobj.getSourceMasterID(), dynSortObjList, instMap);
						if (mapBack2 != null && mapBack2.get("isNeedOpen").equals("false")) {
							String exchangeIDs = mapBack.get("exchangeIDs") + mapBack2.get("exchangeIDs");
							String productIDs = mapBack.get("productIDs") + mapBack2.get("productIDs");
							String instrumentIDs = mapBack.get("instrumentIDs") + mapBack2.get("instrumentIDs");
							mapBack.put("isNeedOpen", "false");
							mapBack.put("exchangeIDs", exchangeIDs);
							mapBack.put("productIDs", productIDs);
							mapBack.put("instrumentIDs", instrumentIDs);
						} else {
							//下级动态排序不能开放品种或数据异常
							mapBack.put("isNeedOpen", "true");
							mapBack.put("exchangeIDs", "");
							mapBack.put("productIDs", "");
							mapBack.put("instrumentIDs", "");
							return mapBack;
						}
					}
					if (combSubobj.getCombineSortLogic().equals("") == true && combSubobj.getSourceSortTypeID().equals("2") == true) {
						//如果排序组合无逻辑关系且下级排序为合并明细排序则需要判断下级合并排序判断方法
						Map<String, String> mapBack3 = judgeCombSortIsNeedOpen(combSubobj.getSourceMasterID(), combSortSubObjList, dynSortObjList, instMap);
						if (mapBack3 == null || !mapBack3.get("isNeedOpen").equals("false")) {
							//下级合并排序不能开放品种或数据异常
							mapBack.put("isNeedOpen", "true");
							mapBack.put("exchangeIDs", "");
							mapBack.put("productIDs", "");
							mapBack.put("instrumentIDs", "");
							return mapBack;
						} else {
							String exchangeIDs = mapBack.get("exchangeIDs") + mapBack3.get("exchangeIDs");
							String productIDs = mapBack.get("productIDs") + mapBack3.get("productIDs");
							String instrumentIDs = mapBack.get("instrumentIDs") + mapBack3.get("instrumentIDs");
							mapBack.put("isNeedOpen", "false");
							mapBack.put("exchangeIDs", exchangeIDs);
							mapBack.put("productIDs", productIDs);
							mapBack.put("instrumentIDs", instrumentIDs);
						}
					}
				}
			}
		} else {
			//合并排序的子表结构为空则可以开放品种
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
		}
		if (mapBack.get("isNeedOpen").equals("false")) {
			//去重
			String exchIDs = "";
			String proIDs = "";
			String insIDs = "";
			Set<String> exchangeIDSet = new HashSet<>();
			Set<String> productIDSet = new HashSet<>();
			Set<String> instrumentIDSet = new HashSet<>();
			String[] exchangeIDs = mapBack.get("exchangeIDs").split(",");
			String[] productIDs = mapBack.get("productIDs").split(",");
			String[] instrumentIDs = mapBack.get("instrumentIDs").split(",");
			for (int i = 0; i < exchangeIDs.length; i++) {
				if (!PsUtil.formatNulltoBlank((exchangeIDs[i])).equals("")) {
					exchangeIDSet.add(exchangeIDs[i]);
				}
			}
			for (int j = 0; j < productIDs.length; j++) {
				if (!PsUtil.formatNulltoBlank((productIDs[j])).equals("")) {
					productIDSet.add(productIDs[j]);
				}
			}
			for (int k = 0; k < instrumentIDs.length; k++) {
				if (!PsUtil.formatNulltoBlank((instrumentIDs[k])).equals("")) {
					instrumentIDSet.add(instrumentIDs[k]);
				}
			}
			for (String s : exchangeIDSet) {
				exchIDs = exchIDs + s + ",";
			}
			for (String s : productIDSet) {
				proIDs = proIDs + s + ",";
			}
			for (String s : instrumentIDSet) {
				insIDs = insIDs + s + ",";
			}
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", exchIDs);
			mapBack.put("productIDs", proIDs);
			mapBack.put("instrumentIDs", insIDs);
		}
		return mapBack;
	}

	public Map<String, String> judgeDynSortIsNeedOpen(String id, List<ProductRiskDynamicSort> dynSortObjList, HashMap<String, OperInstrument> instMap) {
		Map<String, String> mapBack = new HashMap<String, String>();
		if (dynSortObjList == null || instMap == null) {
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}
		String dynSortSQL = "";
		for (ProductRiskDynamicSort dynSortObj : dynSortObjList) {
			if (dynSortObj.getId().toString().equals(id)) {
				dynSortSQL = dynSortObj.getDynamicSortSQL();
				break;
			}
		}
		if (dynSortSQL.equals("")) {
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}
		if (dynSortSQL.equalsIgnoreCase("oneMI") || dynSortSQL.equalsIgnoreCase("twoMI") || dynSortSQL.equalsIgnoreCase("threeMI") || dynSortSQL.equalsIgnoreCase("fourMI")
				|| dynSortSQL.equalsIgnoreCase("fiveMI")) {
			//代表动态排序合约排序，无法获取对应成交和持仓数据来判断品种是否需要开放
			mapBack.put("isNeedOpen", "true");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}
		if (dynSortSQL.equalsIgnoreCase("oneMIPosition") || dynSortSQL.equalsIgnoreCase("twoMIPosition") || dynSortSQL.equalsIgnoreCase("threeMIPosition")
				|| dynSortSQL.equalsIgnoreCase("fourMIPosition") || dynSortSQL.equalsIgnoreCase("fiveMIPosition")) {
			//无法判断动态排序是否需要开放品种，默认返回不开放品种
			mapBack.put("isNeedOpen", "true");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}
		//直接执行SQL返回对应品种
		Query query = manager.createNativeQuery(dynSortSQL);
		List<Object[]> queryResult = query.getResultList();
		if (queryResult == null || queryResult.size() == 0) {
			//对应sql未找对任何品种需要开仓
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}

		if (PsUtil.formatNulltoBlank((queryResult.get(0)[3]).toString()).equalsIgnoreCase("no")) {
			mapBack.put("isNeedOpen", "true");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		} else if (PsUtil.formatNulltoBlank((queryResult.get(0)[3]).toString()).equalsIgnoreCase("all")) {
			String productIDs = "";
			String instrumentIDs = "";
			Set<String> productIDsSet = new HashSet<>();
			Set<String> instrumentIDsSet = new HashSet<>();
			for (int i = 0; i < queryResult.size(); i++) {
				String exchangeID = PsUtil.formatNulltoBlank(queryResult.get(i)[0].toString());
				String instrumendID = PsUtil.formatNulltoBlank(queryResult.get(i)[1].toString());
				instrumentIDsSet.add(exchangeID + ":" + instrumendID+",");
				OperInstrument value = instMap.get(exchangeID + ":" + instrumendID);
				if (value != null) {
					productIDsSet.add(exchangeID + ":" + PsUtil.formatNulltoBlank(value.getProductID())+ ",");
				}
			}
			for (String s : productIDsSet) {
				productIDs = productIDs + s;
			}
			for (String s : instrumentIDsSet) {
				instrumentIDs = instrumentIDs + s;
			}
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", productIDs);
			mapBack.put("instrumentIDs", instrumentIDs);
			return mapBack;
		} else {
			String exchangeID = PsUtil.formatNulltoBlank((queryResult.get(0)[0]).toString());
			String productID = PsUtil.formatNulltoBlank((queryResult.get(0)[3]).toString());
			String productIDs = exchangeID + ":" + productID + ",";
			String instruments = "";
			for (int i = 0; i < queryResult.size(); i++) {
				String instrumendID = PsUtil.formatNulltoBlank(queryResult.get(i)[1].toString());
				instruments = instruments + exchangeID + ":" + instrumendID + ",";
			}
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", productIDs);
			mapBack.put("instrumentIDs", instruments);
			return mapBack;
		}
	}

	public List<RiskGroup> getAllProductIDFromOperInstrument() {
		return riskStormDataRepository.getAllProductIDFromOperInstrument();
	}

	@Override
	public List<RiskGroup> tieldInstrumentByProductID() {

		List<RiskGroup> productIDList = getAllProductIDFromOperInstrument();

		List<OperInstrument> operInstrumentList = operInstrumentRepository.getAllOperInstrument();

		Map<String, List<OperInstrument>> productGrpList = operInstrumentList.parallelStream()
				.collect(Collectors.groupingBy(OperInstrument::getProductID));

		for (RiskGroup tmp : productIDList) {
			tmp.setBrokerID("");
			List<OperInstrument> byProductID = productGrpList.get(tmp.getGroupID());
			String productidStr = "";
			String instrumentidStr = "";
			for (OperInstrument ins : byProductID) {
				productidStr = ins.getExchID() + ":" + ins.getProductID() +":"+ ins.getProductClass()+",";
				instrumentidStr = instrumentidStr + ins.getExchID() + ":" + ins.getInstrumentID() +":"+ ins.getProductClass()+ ",";
			}
			tmp.setCodeID(instrumentidStr);
			tmp.setProductids(productidStr);
			tmp.setExchangeids("");
		}
		return productIDList;
	}

	public List<TmpProductRiskCombineSortPullDownData> getSortNameByCapitalID(String listBrokerID,
			Integer capitalID) {
		List<TmpProductRiskCombineSortPullDownData> backList = new ArrayList<>();
		// 风控定制化排序跟着会员走
		String instClientID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));

		if (commService.getIsSuperRisker()) {
			instClientID = PsUtil.formatNulltoBlank(listBrokerID);
		}
		List<RiskGroup> riskGroupList = riskStormDataRepository.getRiskGroupList(instClientID);
		if (riskGroupList != null && riskGroupList.size() > 0) {
			for (RiskGroup rg : riskGroupList) {
				if ((rg.getGroupID()).indexOf("detail") != -1
						&& (rg.getMainGroupScope().equalsIgnoreCase(capitalID + "")
								|| (rg.getMainGroupScope().equalsIgnoreCase("4")
										&& rg.getGroupScope().equalsIgnoreCase("7")))) {
					TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
					backEntity.setSortTypeID("1");
					backEntity.setSortName(rg.getGroupName());
					String masterID = (rg.getGroupID()).replaceAll("detail", "");
					backEntity.setMasterID(masterID);
					backList.add(backEntity);
				} else if ((rg.getGroupID()).indexOf("combine") != -1
						&& (rg.getMainGroupScope().equalsIgnoreCase(capitalID + "")
								|| (rg.getMainGroupScope().equalsIgnoreCase("4")
										&& rg.getGroupScope().equalsIgnoreCase("7")))) {
					TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
					backEntity.setSortTypeID("2");
					backEntity.setSortName(rg.getGroupName());
					String masterID = (rg.getGroupID()).replaceAll("combine", "");
					backEntity.setMasterID(masterID);
					backList.add(backEntity);
				} else if ((rg.getGroupID()).indexOf("dynamic") != -1
						&& (rg.getMainGroupScope().equalsIgnoreCase(capitalID + "")
								|| (rg.getMainGroupScope().equalsIgnoreCase("4")
										&& rg.getGroupScope().equalsIgnoreCase("7")))) {
					TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
					backEntity.setSortTypeID("3");
					backEntity.setSortName(rg.getGroupName());
					String masterID = (rg.getGroupID()).replaceAll("dynamic", "");
					backEntity.setMasterID(masterID);
					backList.add(backEntity);
				}
			}
		}

		return backList;
	}

	public List<RiskVersionData> getAllRiskVersionData() {
		return riskVersionDataRepository.getAllRiskVersionData();
	}

	@Override
	public void backUpData() {
		try {

			List<OperMarketData> operMarketList = (List<OperMarketData>) operMarketDataRepository.findAll();
			if (operMarketList != null && operMarketList.size() > 0) {

				if (backUpOperMarketDataRepository.count() > 0) {
					backUpOperMarketDataRepository.deleteBackUpOperMarketData();
				}

				backUpOperMarketDataRepository.BackUpOperMarketData();

			}
		} catch (Exception e) {
			logger.error(e);
		}

	}


    @Override
    public void getFundOthersInCome(SpoutOutputCollector collector) {

        // Any exception outside the inner try blocks ends the whole run. It is logged, and the
        // funds that were not yet processed are left for the next call.
        try {
            Hashtable<String, FundProduct> isChgFundList = new Hashtable<>();
            List<FundProduct> fundprodlist = this.fundProductService.findAll();
            for (FundProduct currfund : fundprodlist) {
                // A fund is skipped when its end date is set and earlier than the trading day, or
                // when its broker is not logged in.
                if (!(PsUtil.isNullOrBlank(currfund.getEndDate()) || (currfund.getEndDate().compareTo(QueueService.tradingday) >= 0))
                || !utilGetRedisDataService.isLoginBrokerId(currfund.getInstClientID())
                        ) {
                    continue;
                }
                String  objKey = currfund.getInstClientID() + "#" + currfund.getFundProductID();
                FundProduct oldFund = (FundProduct) QueueService.fundProductTable.get(objKey);
                // Only funds already in the queue table are compared. A fund seen for the first
                // time is never queued for a quota recompute. The cached entry is updated in
                // place, and the cache is then rewritten with it.
                if (oldFund != null && currfund.getFundProductQuota().compareTo(oldFund.getFundProductQuota()) != 0) {
                    //份额发生了变化，重新计算单位净值
                    oldFund.setFundProductQuota(currfund.getFundProductQuota());
                    isChgFundList.put(objKey, currfund);
                    this.globalCacheService.put(Constants.CACHE_FUNDPRODUCTINFO_PREFIX + objKey, GlobalRiskObj.gson.toJson(oldFund));
                }



            }
            List<OtherIncome> fixedOthersIncomeList = riskBaseParamsRepository.getOtherIncome(DateUtils.currentDate());
            for (OtherIncome newoincome : fixedOthersIncomeList) {
                OtherIncome oldIncome = utilGetRedisDataService.getfixedOthersIncome(newoincome.getInstClientID(),
                        newoincome.getFundProductID());
                // An income with no stored earlier record is neither applied nor stored here.
                if (oldIncome != null) {
                    if (oldIncome.getFinalInterest().compareTo(newoincome.getFinalInterest()) != 0) {
                        // This is the change in income to add to both the interest and the net
                        // value. For example, old 100 and new 150 give 50, so a net value of
                        // 1,000,000 becomes 1,000,050.
                        BigDecimal minusval = newoincome.getFinalInterest().subtract(oldIncome.getFinalInterest());
                        //资产合计，净值 和 份额净值 需要增减这部分的损益
                        if (minusval.compareTo(BigDecimal.ZERO) != 0) {
                            System.out.println("FundOthersInCome Is Changed:" + minusval);
                            //做保存前处理
                            RedisFundProductNet funnet = utilGetRedisDataService.getRedisFundProductNet(
                                    newoincome.getInstClientID(), newoincome.getFundProductID());
                            funnet.setFinalInterest(funnet.getFinalInterest().add(minusval));
                            funnet.setFundNetValue(NumberUtils.formatdouble4(funnet.getFundNetValue().add(minusval)));
                            FundProduct fundProduct = utilGetRedisDataService.getFundProductInfo(newoincome.getInstClientID(), newoincome.getFundProductID());
                            // A missing or non-positive quota falls back to 1, so the division
                            // below always has a positive divisor.
                            BigDecimal fundProductQuota = BigDecimal.ONE;
                            if (fundProduct != null && fundProduct.getFundProductQuota() != null && fundProduct.getFundProductQuota().doubleValue() > 0) {
                                fundProductQuota = fundProduct.getFundProductQuota();
                            }
                            // Unit net value is net value over quota, to 4 places with rounding
                            // mode 4 (half up). For example, 1,000,050 / 800,000 gives 1.2501.
                            funnet.setFundUnitNetValue(NumberUtils.formatdouble4(
                                    funnet.getFundNetValue().divide(NumberUtils.formatdouble0to1(fundProductQuota), 4, 4)));


                            // Every group margin record of the fund takes the new net and unit net
                            // values, so they stay the same as the fund record saved below.
                            Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = utilGetRedisDataService.getFundSingleProductMrgnList(
                                    newoincome.getInstClientID(), newoincome.getFundProductID());
                            if (fundPrdGroupTable != null) {
                                Iterator<String> it = fundPrdGroupTable.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    RedisFundProductGroupMrgn singPobj = fundPrdGroupTable.get(key);
                                    singPobj.setFundNetValue(funnet.getFundNetValue());
                                    singPobj.setFundUnitNetValue(funnet.getFundUnitNetValue());

                                }
                            }



                            funnet.setNetDate(DateUtils.currentDate());
                            funnet.setNetTime(DateUtils.currentTime());
                            // This fund's unit net value was just recomputed and sent here, so it
                            // is dropped from the quota list to keep the loop below from sending
                            // it a second time.
                            isChgFundList.remove(funnet.getInstClientID() + "#" + funnet.getFundProductID());
                            utilGetRedisDataService.saveFundSingleProductMrgnList(
                                    newoincome.getInstClientID(), newoincome.getFundProductID(), fundPrdGroupTable);
                            utilGetRedisDataService.saveRedisFundProductNet(
                                    newoincome.getInstClientID(), newoincome.getFundProductID(), funnet);
                            try {

                                Hashtable<String, RiskPosProductInstrumentTmp> listPosProdTable = new Hashtable<>();
                                String BrokerID = newoincome.getInstClientID();
                                String FundProductID = newoincome.getFundProductID();
                                Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
                                if (posiKeyTable != null) {
                                    Set<String> keysPosition = posiKeyTable.keySet();
                                    for (String key : keysPosition) {
                                        RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
                                        if (PosObj == null) {
                                            continue;
                                        }
                                        String currFundProductId = utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID());
                                        if (!PsUtil.formatNulltoBlank(currFundProductId).equalsIgnoreCase(FundProductID)) {
                                            continue;
                                        }
                                        String exchangeID = PosObj.getExchangeID();
                                        String productID = PosObj.getProductID();
                                        String instrumentID = PosObj.getInstrumentID();

                                        //这里不能使用持仓单的key 而使用 这2个字段组装的key,否则同个合约的多空持仓会生成两条消息
                                        listPosProdTable.put(exchangeID + "#" + productID
                                                , new RiskPosProductInstrumentTmp(exchangeID, productID, instrumentID, PosObj.getDirection())
                                        );
                                    }
                                }
                                Iterator<?> it = listPosProdTable.keySet().iterator();
                                while (it.hasNext()) {
                                    String tmpkey = (String) it.next();
                                    RiskPosProductInstrumentTmp posProduct = listPosProdTable.get(tmpkey);
                                    // The same index list is fetched again for each product, so
                                    // each product gets one message for each index id that passes
                                    // the filter.
                                    List<TmpRiskFundProductIdx> listtpl = utilGetRedisDataService.getRiskIndexParamTableByFundId(BrokerID, FundProductID);
                                    for (TmpRiskFundProductIdx tpl : listtpl) {
                                        // The commas on both sides make this an exact id match, so
                                        // idx 5 looks for ",5," and is found, while idx 11 looks
                                        // for ",11," and is skipped even though "1" is in the
                                        // list.
                                        if (Constants.CN_FUNDNETTPLIDS.indexOf("," + tpl.getIdxID() + ",") == -1) {
                                            continue;
                                        }
                                        collector.emit(new Values(BrokerID, FundProductID, tpl.getIdxID(),
                                                gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, Constants.CACHE_FUNDNET, BrokerID, FundProductID
                                                        , posProduct.getExchangeID(), posProduct.getProductID(), posProduct.getInstrumentID(), posProduct.getDirect(), funnet))));

                                    }
                                }


                                // The new income is stored only after the sends. If anything in
                                // this block throws, the previously stored income stays in place.
                                utilGetRedisDataService.savefixedOthersIncome(newoincome);
                            } catch (Exception e) {

                                logger.error(e);
                                System.out.println("其他费用调整实时上场发送占比计算错误。");
                            }
                        }

                    }


                }
            }

            // For a quota-only change the net value is left as it is, and only the unit net value
            // is recomputed against the new quota.
            Iterator<FundProduct> itchg = isChgFundList.values().iterator();
            while (itchg.hasNext()) {
                FundProduct fundProduct = itchg.next();
                BigDecimal fundProductQuota = BigDecimal.ONE;

                if (fundProduct != null 
                		&& fundProduct.getFundProductQuota() != null 
                		&& fundProduct.getFundProductQuota().doubleValue() > 0) {
                    fundProductQuota = fundProduct.getFundProductQuota();
                }
                	RedisFundProductNet funnet = utilGetRedisDataService.getRedisFundProductNet(
                            fundProduct.getInstClientID(), fundProduct.getFundProductID());
                    // A fund with no stored net record is skipped and nothing is sent for it.
                    if (funnet == null) {
                        continue;
                    }
                System.out.println("fundProductQuota Is Changed:" + fundProductQuota.toString());
                //做保存前处理
                funnet.setFundUnitNetValue(NumberUtils.formatdouble4(
                        funnet.getFundNetValue().divide(NumberUtils.formatdouble0to1(fundProductQuota), 4, 4)));


                Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = utilGetRedisDataService.getFundSingleProductMrgnList(
                        funnet.getInstClientID(), funnet.getFundProductID());
                if (fundPrdGroupTable != null) {
                    Iterator<String> it = fundPrdGroupTable.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        RedisFundProductGroupMrgn singPobj = fundPrdGroupTable.get(key);
                        singPobj.setFundNetValue(funnet.getFundNetValue());
                        singPobj.setFundUnitNetValue(funnet.getFundUnitNetValue());

                    }
                }



                funnet.setNetDate(DateUtils.currentDate());
                funnet.setNetTime(DateUtils.currentTime());
                utilGetRedisDataService.saveFundSingleProductMrgnList(
                        fundProduct.getInstClientID(), fundProduct.getFundProductID(), fundPrdGroupTable);
                utilGetRedisDataService.saveRedisFundProductNet(
                        fundProduct.getInstClientID(), fundProduct.getFundProductID(), funnet);


                try {
                    Hashtable<String, RiskPosProductInstrumentTmp> listPosProdTable = new Hashtable<>();
                    String BrokerID = fundProduct.getInstClientID();
                    String FundProductID = fundProduct.getFundProductID();
                    Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
                    if (posiKeyTable != null) {
                        Set<String> keysPosition = posiKeyTable.keySet();
                        for (String key : keysPosition) {
                            RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
                            if (PosObj == null) {
                                continue;
                            }
                            String currFundProductId = utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID());
                            if (!PsUtil.formatNulltoBlank(currFundProductId).equalsIgnoreCase(FundProductID)) {
                                continue;
                            }
                            String exchangeID = PosObj.getExchangeID();
                            String productID = PosObj.getProductID();
                            String instrumentID = PosObj.getInstrumentID();

                            //这里不能使用持仓单的key 而使用 这2个字段组装的key,否则同个合约的多空持仓会生成两条消息
                            listPosProdTable.put(exchangeID + "#" + productID
                                    , new RiskPosProductInstrumentTmp(exchangeID, productID, instrumentID, PosObj.getDirection())
                            );
                        }
                    }
                    Iterator<?> it = listPosProdTable.keySet().iterator();
                    while (it.hasNext()) {
                        String tmpkey = (String) it.next();
                        RiskPosProductInstrumentTmp posProduct = listPosProdTable.get(tmpkey);
                        List<TmpRiskFundProductIdx> listtpl = utilGetRedisDataService.getRiskIndexParamTableByFundId(BrokerID, FundProductID);
                        for (TmpRiskFundProductIdx tpl : listtpl) {
                            if (Constants.CN_FUNDNETTPLIDS.indexOf("," + tpl.getIdxID() + ",") == -1) {
                                continue;
                            }
                            collector.emit(new Values(BrokerID, FundProductID, tpl.getIdxID(),
                                    gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, Constants.CACHE_FUNDNET, BrokerID, FundProductID
                                            , posProduct.getExchangeID(), posProduct.getProductID(), posProduct.getInstrumentID(), posProduct.getDirect(), funnet))));

                        }
                    }

                } catch (Exception e) {

                    System.out.println("份额实时上场发送占比计算错误。");
                }

        }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Compares the current index detail table with the stored one. New, changed and deleted
     * entries are reloaded, and then one message is sent for each affected template and each
     * matching position of the fund.
     */
    public  void  chkRiskFuntnetParamIsNewParam(SpoutOutputCollector collector) {
        GetRiskFundIndexParam(null, null, 1,Constants.CN_FUNDNETTPLIDS,"");

        Hashtable<String, RiskFundProductIdxDtl> riskIndexParamDtlTable = utilGetRedisDataService.getRiskIndexParamDtlTable(null, null);
        Hashtable<String,RedisFundProductNet> chgedTables =new Hashtable<>();
        Hashtable<String,RiskFundProductIdxDtl> chgListDtlALLTPL =new Hashtable<>();


        String isEqual = "true";
        Hashtable<String, RiskFundProductIdxDtl> chgListDtl =new Hashtable<>();
        // Any exception in this block ends the check without a log, and messages already sent stay
        // sent.
        try{
            Iterator<String> iterator = QueueService.tmpriskIndexParamDtlTable_Curr.keySet().iterator();
            while (iterator.hasNext()) {
                String tmpkey_curr = iterator.next();
                //先判断 新的参数是否和老的参数一致
                RiskFundProductIdxDtl paraMain_curr = (RiskFundProductIdxDtl) QueueService.tmpriskIndexParamDtlTable_Curr.get(tmpkey_curr);
                // A key that is missing from the stored table counts as a new entry. It is
                // reloaded and sent in the same way as a changed one.
                RiskFundProductIdxDtl paraMain = riskIndexParamDtlTable.get(tmpkey_curr);
                if (paraMain == null) {
                    // These maps use different keys. Entries to reload are keyed by detail id,
                    // templates to send by broker#fund#template, and funds to send by broker#fund,
                    // so each fund and each template appears only once.
                    chgListDtl.put(paraMain_curr.getId() + "", paraMain_curr);
                    chgListDtlALLTPL.put(paraMain_curr.getBrokerID()+ "#" +paraMain_curr.getFundId()+ "#" +  paraMain_curr.getTplID() + "", paraMain_curr);

                    isEqual = "false";

                    chgedTables.put(paraMain_curr.getBrokerID()+ "#" +paraMain_curr.getFundId() , new RedisFundProductNet(paraMain_curr.getBrokerID(), paraMain_curr.getFundId()));
                	continue;

                }
                if(!ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr, paraMain)){
                    chgListDtl.put(paraMain_curr.getId() + "", paraMain_curr);
                    chgListDtlALLTPL.put(paraMain_curr.getBrokerID()+ "#" +paraMain_curr.getFundId()+ "#" +  paraMain_curr.getTplID() + "", paraMain_curr);

                    isEqual = "false";

                    chgedTables.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId(), new RedisFundProductNet(paraMain_curr.getBrokerID(), paraMain_curr.getFundId()));
                }

            }
            //找出被删除的子表参数配置
            Iterator<String> iterator_old = riskIndexParamDtlTable.keySet().iterator();
            Hashtable<String, RiskFundProductIdxDtl> delListDtl =new Hashtable<>();
            // An exception stops the deletion scan without any log. Entries collected before it
            // are still reloaded and deleted below.
            try {
                while (iterator_old.hasNext()) {
                    String tmpkey_curr = iterator_old.next();
                    RiskFundProductIdxDtl paraMain = riskIndexParamDtlTable.get(tmpkey_curr);
                    // Only stored entries whose template id is in the list can be found as
                    // deleted, while the scan above checks every current entry.
                    if (Constants.CN_FUNDNETTPLIDS.indexOf("," + paraMain.getTplID() + ",") == -1) {
                        continue;
                    }
                    RiskFundProductIdxDtl paraMain_curr = (RiskFundProductIdxDtl) QueueService.tmpriskIndexParamDtlTable_Curr.get(tmpkey_curr);
                    if (paraMain_curr == null) {
                        delListDtl.put(paraMain.getId() + "", paraMain);
                        //有被删除的子表配置也需要产生计算
                        chgListDtlALLTPL.put(paraMain.getBrokerID()+ "#" +paraMain.getFundId()+ "#" +  paraMain.getTplID() + "", paraMain);

                        chgedTables.put(paraMain.getBrokerID() + "#" + paraMain.getFundId(), new RedisFundProductNet(paraMain.getBrokerID(), paraMain.getFundId()));

                        isEqual = "false";
                    }

                }
            }catch (Exception ex){
            }
            //重新加载变更的明细
            try {
                Iterator<String> iterator_chg = chgListDtl.keySet().iterator();
                while (iterator_chg.hasNext()){
                    String tmpkey_curr = iterator_chg.next();
                    RiskFundProductIdxDtl chgidx = chgListDtl.get(tmpkey_curr);
                    GetRiskFundIndexParam(chgidx.getBrokerID(),chgidx.getFundId(),0,"",chgidx.getTplID());
                }
            } catch (Exception e) {
                logger.error(e);
            }
            //删除明细
            try {
                Iterator<String> iterator_del = delListDtl.keySet().iterator();
                while (iterator_del.hasNext()){
                    String tmpkey_curr = iterator_del.next();
                    RiskFundProductIdxDtl delidx = delListDtl.get(tmpkey_curr);
                    String delBrokerId = delidx.getBrokerID();
                    String delFundId = delidx.getFundId();
                    String delmid = delidx.getmId()+"";
                    String deldtlid = delidx.getId() + "";
                    // The parameters are reloaded first, and only then is the result row for this
                    // main id and detail id deleted.
                    GetRiskFundIndexParam(delidx.getBrokerID(),delidx.getFundId(),0,"",delidx.getTplID());
                    riskStormDataRepository.deleteRiskFundProductIdxResultById(delBrokerId,delFundId,delmid,deldtlid);
                }
            } catch (Exception e) {
            }

            // This flag only decides the log line below and does not control what gets sent.
            if ("false".equalsIgnoreCase(isEqual)) {
                System.out.println(DateUtils.getsysid() + ":chkRiskFuntnetParamIsNewParam:" + isEqual);
            }


                        Iterator<String> iterator_chg = chgedTables.keySet().iterator();
            while (iterator_chg.hasNext()) {
                String tmpkey = iterator_chg.next();
                RedisFundProductNet fundnet = chgedTables.get(tmpkey);
                // 组装推送数据

                String BrokerID = fundnet.getInstClientID();
                String FundProductID = fundnet.getFundProductID();
                // The placeholder in the map only carries the keys. The stored net record replaces
                // it and is sent as it is, including when it is null.
                fundnet = utilGetRedisDataService.getRedisFundProductNet(BrokerID, FundProductID);
                // 通过brokerId获取所有持仓,只推送属于该产品的持仓
                Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
                if (posiKeyTable != null) {
                    Set<String> keysPosition = posiKeyTable.keySet();
                    for (String key : keysPosition) {
                        RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
                        if (PosObj == null) {
                            continue;
                        }
                        String currFundProductId = PsUtil.formatNulltoBlank(utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID()));
                        if (!currFundProductId.equalsIgnoreCase(FundProductID)) {
                            continue;
                        }

                        // Here messages go out for each position and not for each
                        // exchange#product, so long and short positions of one contract each get
                        // their own message.
                        Iterator<?> ittpl = chgListDtlALLTPL.keySet().iterator();
                        while (ittpl.hasNext()) {
                            String tmpTplkey = (String) ittpl.next();
                            RiskFundProductIdxDtl tplObj = chgListDtlALLTPL.get(tmpTplkey);
                            String brokerfundid = tplObj.getBrokerID() + "#" + tplObj.getFundId();
                            // Changed and new templates are filtered here. Deleted ones were
                            // already filtered during the scan above.
                            if (Constants.CN_FUNDNETTPLIDS.indexOf("," + tplObj.getTplID() + ",") == -1){
                                continue;
                            }
                            if(!brokerfundid.equalsIgnoreCase(BrokerID + "#" + FundProductID)){
                                continue;
                            }
                                collector.emit(new Values(BrokerID, FundProductID, tplObj.getTplID(),
                                        gson.toJson(
                                                new CQdpFtdcFieldEntity(QueueService.tradingday, Constants.CACHE_FUNDNET, BrokerID, FundProductID,
                                                        PosObj.getExchangeID(), PosObj.getProductID(), PosObj.getInstrumentID(), PosObj.getDirection(), fundnet))
                                ));
                        }
                    }
                }
            }
                    }catch (Exception e){

        }

    }

	/**
	 * 刷新idx参数到内存
	 */
	private void getGreeksIndex(String flg) {
		QueueService.riskGreeksIdxParamsTable_Curr.clear();
		if ("1".equals(flg))
			QueueService.riskGreeksIdxParamsTable.clear();

		List<RiskGroupParam> params = riskStormDataRepository.getRiskParams();
		List<RiskGroupExpression> exps = riskStormDataRepository.getRiskExpressions();
		// If either list is empty, nothing is loaded and the tables cleared above stay empty. In
		// the change check, every existing index then counts as deleted.
		if (params != null && params.size() > 0 && exps != null && exps.size() > 0) {
			Map<Long, List<RiskGroupExpression>> expsMap = exps.parallelStream()
					.collect(Collectors.groupingBy(RiskGroupExpression::getIdxId));
			for (RiskGroupParam idx : params) {
				// Parameters for companies that are not logged-in brokers are never loaded.
				if (!utilGetRedisDataService.isLoginBrokerId(idx.getCompanyID()))
					continue;

				// A blank duration defaults to "0".
				if (PsUtil.isNullOrBlank(idx.getTimeOfDuration()))// 历史数据未配置状况
					idx.setTimeOfDuration("0");

				// 不要时间控制的风险指标，set表达式信息
				List<RiskGroupExpression> expsList = expsMap.get(idx.getId());

				// Parameters without any expression are dropped.
				if (expsList != null && expsList.size() > 0) {
					idx.setRiskExpressionList(expsList);
					// 设置trader范围
					Map<String, String> invstMaps = new HashMap<String, String>();
					if (RiskLevelEnum.INST.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {
						// 机构
						Iterator<String> it = QueueService.capitalAccountTable.keySet().iterator();
						while (it.hasNext()) {
							String key = it.next();
							CapitalAccount capt = (CapitalAccount) QueueService.capitalAccountTable.get(key);
							// Only accounts with investor type "0" are put in range. The comment
							// further down gives this as natural persons.
							if ("0".equalsIgnoreCase(capt.getInvestorType())) {
								if (idx.getRiskTarget().equalsIgnoreCase(capt.getInstClientID())) {
									invstMaps.put(idx.getCompanyID() + "#" + capt.getInnerAccountID(), "1");
								}
							}
						}
					} else if (RiskLevelEnum.DESK.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {
						// 部门
						Iterator<String> it = QueueService.capitalAccountTable.keySet().iterator();
						while (it.hasNext()) {
							String key = it.next();
							CapitalAccount capt = (CapitalAccount) QueueService.capitalAccountTable.get(key);
							// Group IDs are wrapped in commas so that indexOf only matches a whole
							// entry. For example, "12,3" becomes ",12,3,", which matches target
							// "3" but not target "1" or "2".
							String grpIds = "," + PsUtil.formatNulltoBlank(capt.getAccountGroupID()) + ",";
							// 账户投资者类型（0：自然人 1：机构）
							if ("0".equalsIgnoreCase(capt.getInvestorType())) {
								if (grpIds.indexOf("," + idx.getRiskTarget() + ",") != -1) {
									invstMaps.put(idx.getCompanyID() + "#" + capt.getInnerAccountID(), "1");
								}
							}
						}
					} else if (RiskLevelEnum.BOOK.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {
						// 投资人
						invstMaps.put(idx.getCompanyID() + "#" + idx.getRiskTarget(), "1");
					} else if (RiskLevelEnum.INVES.getStringValue().equals(idx.getRiskLevel())) {
						// 交易员
						continue;
					}
					// Keys have the form companyID#accountID with a placeholder value "1". Only
					// key presence is used.
					idx.setInvstMaps(invstMaps);

					String key = idx.getCompanyID() + "#" + idx.getRiskLevel() + "#" + idx.getRiskTarget() + "#"
							+ idx.getIdxName() + "#" + idx.getId();

					if ("0".equals(flg)) {
						QueueService.riskGreeksIdxParamsTable_Curr.put(key, idx);
					} else if ("1".equals(flg) || "2".equals(flg)) {
						QueueService.riskGreeksIdxParamsTable.put(key, idx);
					}
				}
			}
		}
	}

	/**
	 * 刷新PL 最新价格 到内存
	 */
	private void getPLPriceParam(String flg) {
		QueueService.riskPLLastPriceTable_curr.clear();
		if ("1".equals(flg))
			QueueService.riskPLLastPriceTable.clear();

		List<RiskPLLastPriceParam> pllplist = riskStormDataRepository.getRiskPLLastPriceParamList();
		for (RiskPLLastPriceParam param : pllplist) {
			// Null parts become blank, so the key always has four '#'-separated parts.
			String key = PsUtil.formatNulltoBlank(param.getBrokerID()) + "#"
					+ PsUtil.formatNulltoBlank(param.getExchangeID()) + "#"
					+ PsUtil.formatNulltoBlank(param.getProductID()) + "#"
					+ PsUtil.formatNulltoBlank(param.getInstrumentId());
			if ("0".equals(flg)) {
				QueueService.riskPLLastPriceTable_curr.put(key, param);
			} else if ("1".equals(flg) || "2".equals(flg)) {
				QueueService.riskPLLastPriceTable.put(key, param);
			}
		}
	}

	/**
	 * Reloads the risk index and PL price parameters, diffs them against the in-memory tables, and
	 * refreshes the fee and money-in/out caches. It then emits a "riskCapitalTrade" tuple for
	 * every cached position of each affected broker.
	 */
	public void chkRiskGreeksParamIsNewParam(SpoutOutputCollector collector) {
		getGreeksIndex("0");

		// The map is keyed by broker or company ID, so each broker appears once and later entries
		// replace earlier ones. Only getBrokerID() is read when pushing.
		Hashtable<String, RedisAccountCapital> chgedTables = new Hashtable<String, RedisAccountCapital>();

		Hashtable<String, RiskGroupParam> chgListDtl;

		// Any exception outside the inner try blocks is only logged, and the remaining steps,
		// including the emit loop, are skipped.
		try {
			chgListDtl = new Hashtable<String, RiskGroupParam>();

			for (Iterator<String> iterator = QueueService.riskGreeksIdxParamsTable_Curr.keySet().iterator(); iterator
					.hasNext();) {
				String tmpkey_curr = iterator.next();
				RiskGroupParam paraMain_curr = QueueService.riskGreeksIdxParamsTable_Curr.get(tmpkey_curr);
				RiskGroupParam paraMain = QueueService.riskGreeksIdxParamsTable.get(tmpkey_curr);
				// A key missing from the main table is a new index, and its company is marked as
				// changed.
				if (paraMain == null) {
					chgListDtl.put(
							paraMain_curr.getCompanyID() + "#" + paraMain_curr.getIdxName() + "#"
									+ paraMain_curr.getId(),
							paraMain_curr);
					chgedTables.put(paraMain_curr.getCompanyID(),
							new RedisAccountCapital(paraMain_curr.getCompanyID(), paraMain_curr.getRiskTarget()));
				} else {
					// Existing entries are compared field by field through reflection, and only
					// differing ones are recorded.
					if (!ObjectReflectUtil.chkeckListObjIsEqual(paraMain_curr, paraMain)) {
						chgListDtl.put(
								paraMain_curr.getCompanyID() + "#" + paraMain_curr.getIdxName() + "#"
										+ paraMain_curr.getId(),
								paraMain_curr);
						chgedTables.put(paraMain_curr.getCompanyID(),
								new RedisAccountCapital(paraMain_curr.getCompanyID(), paraMain_curr.getRiskTarget()));
					}
				}
			}

			Hashtable<String, RiskGroupParam> delListDtl = new Hashtable<String, RiskGroupParam>();
			try {
				for (Iterator<String> iterator_old = QueueService.riskGreeksIdxParamsTable.keySet()
						.iterator(); iterator_old.hasNext();) {
					String tmpkey_curr = iterator_old.next();
					RiskGroupParam paraMain_curr = QueueService.riskGreeksIdxParamsTable_Curr.get(tmpkey_curr);
					RiskGroupParam paraMain = QueueService.riskGreeksIdxParamsTable.get(tmpkey_curr);
					// Entries present in memory but absent from the fresh load are treated as
					// deleted.
					if (paraMain_curr == null) {
						// 记录删除的指标
						delListDtl.put(paraMain.getCompanyID() + "#" + paraMain.getIdxName() + "#" + paraMain.getId(),
								paraMain);
						chgedTables.put(paraMain.getCompanyID(),
								new RedisAccountCapital(paraMain.getCompanyID(), paraMain.getRiskTarget()));

					}
				}
			} catch (Exception e) {
				// A failure here is logged, and the method goes on with whatever deletions were
				// recorded.
				logger.error(e);
			}

			// 如果有删除
			if (delListDtl != null && delListDtl.size() > 0) {
				// On a deletion the main table is rebuilt in full, because mode "1" clears it
				// before loading. Changed entries are then put on top of it in the loop below.
				getGreeksIndex("1");
			}
			try {
				for (Iterator<String> iterator_chg = chgListDtl.keySet().iterator(); iterator_chg.hasNext();) {
					String tmpkey_curr = iterator_chg.next();
					RiskGroupParam chgidx = chgListDtl.get(tmpkey_curr);
					String key = chgidx.getCompanyID() + "#" + chgidx.getIdxName() + "#" + chgidx.getId();
					QueueService.riskGreeksIdxParamsTable.put(key, chgidx);
				}
			} catch (Exception e) {
				logger.error(e);
			}

			getPLPriceParam("0");

			Hashtable<String, RiskPLLastPriceParam> plPriceChgDtl = new Hashtable<String, RiskPLLastPriceParam>();

			for (Iterator<String> pl_iterator = QueueService.riskPLLastPriceTable_curr.keySet()
					.iterator(); pl_iterator.hasNext();) {
				String plPriceCurrKey = pl_iterator.next();
				RiskPLLastPriceParam paraMain_curr = QueueService.riskPLLastPriceTable_curr.get(plPriceCurrKey);
				RiskPLLastPriceParam paraMain = QueueService.riskPLLastPriceTable.get(plPriceCurrKey);
				String chgDtlKey = PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()) + "#"
						+ PsUtil.formatNulltoBlank(paraMain_curr.getExchangeID()) + "#"
						+ PsUtil.formatNulltoBlank(paraMain_curr.getProductID()) + "#"
						+ PsUtil.formatNulltoBlank(paraMain_curr.getInstrumentId());
				if (paraMain == null) {
					plPriceChgDtl.put(chgDtlKey, paraMain_curr);
					// A PL price change marks the whole broker with an empty account ID.
					chgedTables.put(PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()),
							new RedisAccountCapital(PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()), ""));
				} else {
					if (!ObjectReflectUtil.chkeckListObjIsEqual(paraMain_curr, paraMain)) {
						plPriceChgDtl.put(chgDtlKey, paraMain_curr);
						chgedTables.put(PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()),
								new RedisAccountCapital(PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()), ""));
					}
				}
			}

			Hashtable<String, RiskPLLastPriceParam> plPriceDelDtl = new Hashtable<String, RiskPLLastPriceParam>();
			try {
				for (Iterator<String> pl_iterator_old = QueueService.riskPLLastPriceTable.keySet()
						.iterator(); pl_iterator_old.hasNext();) {
					String plPriceCurrKey = pl_iterator_old.next();
					RiskPLLastPriceParam paraMain_curr = QueueService.riskPLLastPriceTable_curr.get(plPriceCurrKey);
					RiskPLLastPriceParam paraMain = QueueService.riskPLLastPriceTable.get(plPriceCurrKey);
					String chgDtlKey = PsUtil.formatNulltoBlank(paraMain.getBrokerID()) + "#"
							+ PsUtil.formatNulltoBlank(paraMain.getExchangeID()) + "#"
							+ PsUtil.formatNulltoBlank(paraMain.getProductID()) + "#"
							+ PsUtil.formatNulltoBlank(paraMain.getInstrumentId());
					if (paraMain_curr == null) {
						// 记录删除的指标
						plPriceDelDtl.put(chgDtlKey, paraMain);
						chgedTables.put(PsUtil.formatNulltoBlank(paraMain.getBrokerID()),
								new RedisAccountCapital(PsUtil.formatNulltoBlank(paraMain.getBrokerID()), ""));
					}
				}
			} catch (Exception e) {
				logger.error(e);
			}

			// 如果有删除
			if (plPriceDelDtl != null && plPriceDelDtl.size() > 0) {
				// Same rebuild-then-overlay order as for the risk indices.
				getPLPriceParam("1");
			}

			try {
				for (Iterator<String> iterator_chg = plPriceChgDtl.keySet().iterator(); iterator_chg.hasNext();) {
					String tmpkey_curr = iterator_chg.next();
					RiskPLLastPriceParam chgidx = plPriceChgDtl.get(tmpkey_curr);
					QueueService.riskPLLastPriceTable.put(tmpkey_curr, chgidx);
				}
			} catch (Exception e) {
				logger.error(e);
			}
			// 设置Redis
			globalCacheService.put(Constants.CACHE_RISK_PL_LASTPRICE_PREFIX, gson.toJson(QueueService.riskPLLastPriceTable));
			// 设置分项行权费用情况
			List<Object[]> feelist = riskStormDataRepository.getSubAccAndInstExerciseFeeListNow(QueueService.tradingday);

			if (feelist != null) {
				for (int i = 0; i < feelist.size(); i++) {
					// 分项行权费率
					// 投资者id
					String brokerId = PsUtil.formatNulltoBlank((String) feelist.get(i)[0]);
					String inverstorId = PsUtil.formatNulltoBlank((String) feelist.get(i)[1]);
					String exchId = PsUtil.formatNulltoBlank((String) feelist.get(i)[2]);
					String instrumentIdTmp = PsUtil.formatNulltoBlank((String) feelist.get(i)[3]);
					OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(exchId + "#" + instrumentIdTmp);
					// Fee rows for instruments missing from instrumentTable are skipped.
					if (instr != null) {
						String instrumentId = instrumentIdTmp;
						// For product class "2" the fee is stored under the underlying instrument
						// ID. Fees for several instruments with the same underlying therefore
						// share one cache key.
						if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
							instrumentId = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
						}
						String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentId;
						BigDecimal exercisefee = BigDecimal.ZERO;

						// A null fee column leaves the exercise fee at zero.
						if (feelist.get(i)[4] != null)
							exercisefee = NumberUtils.formatDataToBigdecimal(feelist.get(i)[4].toString());
						String jstr = globalCacheService.get(Constants.CACHE_SUBACCUSEFEE_PREFIX + "#" + key);
						TmpSubAccountCapital capt = null;
						if (!PsUtil.isNullOrBlank(jstr)) {
							// 保存相同key的结果
							capt = GlobalRiskObj.gson.fromJson(jstr, TmpSubAccountCapital.class);
							// An existing cache entry keeps its trade fee, and only the exercise
							// fee is overwritten.
							capt.setExerciseFee(exercisefee);
							// 合并行权费，交易费 结果
						} else {
							capt = new TmpSubAccountCapital(brokerId, inverstorId, exchId, instrumentId, BigDecimal.ZERO,
									BigDecimal.ZERO, BigDecimal.ZERO, exercisefee);
						}
						globalCacheService.put(Constants.CACHE_SUBACCUSEFEE_PREFIX + "#" + key, GlobalRiskObj.gson.toJson(capt));
					}

				}
			}

			// 查询交易表 the trade
			List<HisTrade> trades = new ArrayList<HisTrade>();
			Map<String, TmpSubAccountCapital> feeValue = new Hashtable<String, TmpSubAccountCapital>();
			// 查询交易表
			List<HisTrade> trdlist = riskStormDataRepository.getTradeNowSum(QueueService.tradingday);
			// Overnight trades are merged with the day's trades before summing.
			List<HisTrade> operTrdlist = riskStormDataRepository.getOperTradeNowSum(QueueService.tradingday);// 隔夜单
			if (trdlist != null) {
				trades.addAll(trdlist);
			}
			if (operTrdlist != null) {
				trades.addAll(operTrdlist);
			}

			for (HisTrade trd : trades) {
				String brokerId = trd.getBrokerageFirmID();
				String inverstorId = trd.getInvestorID();
				String exchId = trd.getExchID();
				String instrumentIdTmp = trd.getInstrumentID();

				OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(trd.getExchID() + "#" + trd.getInstrumentID());
				// Trades whose instrument is not in instrumentTable are skipped and add no fee.
				if (instr == null)
					continue;

				String InstrumentID = instrumentIdTmp;
				// Same rule as for exercise fees: product class "2" trades are summed under the
				// underlying instrument ID.
				if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
					InstrumentID = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
				}

				String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + InstrumentID;
				// Trade fees are summed per broker, investor, exchange and instrument. Regular and
				// overnight trades add into the same entry.
				if (feeValue.get(key) == null) {
					// 分项行权费率 投资者id 交易费
					TmpSubAccountCapital fee = new TmpSubAccountCapital(brokerId, inverstorId, exchId, InstrumentID,
							BigDecimal.ZERO, BigDecimal.ZERO, trd.getUsedFee(), BigDecimal.ZERO);
					feeValue.put(key, fee);
				} else {
					//交易费 累加
					TmpSubAccountCapital fee = feeValue.get(key);
					fee.setTradeFee(fee.getTradeFee().add(trd.getUsedFee()));

					feeValue.put(key, fee);

				}
			}
			// 修改缓存内手续费

			for (Iterator<String> it = feeValue.keySet().iterator(); it.hasNext();) {
				String key = it.next();

				TmpSubAccountCapital ht = feeValue.get(key);
				String vaKey = ht.getInstClientID() + "#" + ht.getTraderID() + "#" + ht.getExchId() + "#"
						+ ht.getInstrumentId();

				String jstr = globalCacheService.get(Constants.CACHE_SUBACCUSEFEE_PREFIX + "#" + vaKey);
				TmpSubAccountCapital capt = null;

				if (!PsUtil.isNullOrBlank(jstr)) {
					// 保存相同key的结果
					capt = GlobalRiskObj.gson.fromJson(jstr, TmpSubAccountCapital.class);
					// The cached trade fee is replaced by today's summed total rather than added
					// to, so running this check again does not count trades twice. The cached
					// exercise fee is kept.
					capt.setTradeFee(ht.getTradeFee());
					// 合并行权费，交易费 结果
				} else {
					capt = ht;
				}

				globalCacheService.put(Constants.CACHE_SUBACCUSEFEE_PREFIX + "#" + key, GlobalRiskObj.gson.toJson(capt));
			}
			// 查询 分项出入金
			List<SubMoneyIO> list = riskStormDataRepository.getSubMoneyIOSumBySubAccount(QueueService.tradingday);
			boolean ischgmio;
			for (SubMoneyIO mio : list) {
				ischgmio = false;
				String jstr = globalCacheService.get(Constants.CACHE_SUBACCMIO_PREFIX + "#" + mio.getInstClientID() + "#"
						+ mio.getSubAccountID() + "#" + mio.getExchID() + "#" + mio.getInstrumentID());
				if (!PsUtil.isNullOrBlank(jstr)) {
					// 保存出入金
					SubMoneyIO mio_old = GlobalRiskObj.gson.fromJson(jstr, SubMoneyIO.class);
					// compareTo ignores BigDecimal scale, so 1.0 against 1.00 is not treated as a
					// change and does not trigger a push.
					if (mio_old.getMoneyIn().compareTo(mio.getMoneyIn()) != 0
							|| mio_old.getMoneyOut().compareTo(mio.getMoneyOut()) != 0) {
						ischgmio = true;// 有变化
					}
				} else {
					ischgmio = true;// 有变化
				}
				// Only new or changed money-in/out sums are cached, and only these mark the broker
				// for a push.
				if (ischgmio) {
					globalCacheService.put(Constants.CACHE_SUBACCMIO_PREFIX + "#" + mio.getInstClientID() + "#"
							+ mio.getSubAccountID() + "#" + mio.getExchID() + "#" + mio.getInstrumentID(),
							GlobalRiskObj.gson.toJson(mio));
					chgedTables.put(mio.getInstClientID(),
							new RedisAccountCapital(mio.getInstClientID(), mio.getSubAccountID()));
				}
			}

			// 发送 换过的redis
			Iterator<String> iterator_chg = chgedTables.keySet().iterator();
			// The index table is published to the cache only when at least one broker changed.
			if (chgedTables != null && chgedTables.size() >= 1) {// 有换过指标
				System.out.println("GreeksIndexSex Change");
				globalCacheService.put(Constants.CACHE_RISK_GREEKS_PREFIX_CURR,
						gson.toJson(QueueService.riskGreeksIdxParamsTable));
			}
			while (iterator_chg.hasNext()) {
				String tmpkey = iterator_chg.next();
				RedisAccountCapital tmpcaptObj = chgedTables.get(tmpkey);
				// 推送数据
				String brokerID = tmpcaptObj.getBrokerID();
				Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(brokerID);
				if (posiKeyTable == null) {
					continue;
				}
				Set<String> keysPosition = posiKeyTable.keySet();
				for (String key : keysPosition) {
					RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
					if (PosObj == null)
						continue;
					// Positions returned for a broker are filtered again by broker ID before
					// emitting.
					if (brokerID.equalsIgnoreCase(PosObj.getBrokerID())) {
						RedisAccountCapital captObj = utilGetRedisDataService.getAccountCapital(brokerID,
								PosObj.getInvestorID(), PosObj.getAccountID());
						// The tuple holds broker ID, investor ID and a JSON entity with the
						// position and its account capital.
						collector.emit(new Values(PosObj.getBrokerID(), PosObj.getInvestorID(),
								GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday,
										Constants.CACHE_CAPITAL_TRADE, PosObj.getBrokerID(),
										PosObj.getInvestorID(), PosObj.getExchangeID(), PosObj.getProductID(),
										PosObj.getInstrumentID(), PosObj.getDirection(), captObj, PosObj))));
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}

	}

    
    /**
     * Flag "0" loads the current snapshot; flag "1" clears and reloads the baseline; flag "2" adds
     * to the baseline. Keys have the form broker#fund#tpl#idx, e.g. "B1#F1#T1#I1". Only brokers
     * for which isLoginBrokerId is true are kept.
     */
    private void getTmpRiskDayStopLossList(String flg, String BrokerId, String FundId) {

		// The current snapshot is cleared on every call, including flags "1" and "2". A reload
		// with those flags therefore leaves riskDayMaxDrawdowStopLoss_curr empty until the next
		// "0" call.
		QueueService.riskDayMaxDrawdowStopLoss_curr.clear();
		if ("1".equals(flg)) {// 新修改或者新添加
			QueueService.riskDayMaxDrawdowStopLoss.clear();
		}

		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();

		List<TmpRiskDayStopLossEntity> tmpRiskDayStopLossEntity = riskFundProductIdxRepository
				.getAllRiskDayStopLossDataByDateTime(PsUtil.convertToNull(null),
						PsUtil.convertToNull(null), "10", currdate, currtime);
		for (TmpRiskDayStopLossEntity tmpRiskEntity : tmpRiskDayStopLossEntity) {
			if (utilGetRedisDataService.isLoginBrokerId(tmpRiskEntity
					.getBrokerID())) {
				String key = tmpRiskEntity.getBrokerID() + "#"
						+ tmpRiskEntity.getFundID() + "#"
						+ tmpRiskEntity.getTplID() + "#"
						+ tmpRiskEntity.getIdxID();
				if ("0".equals(flg)) {// 原始数据
					QueueService.riskDayMaxDrawdowStopLoss_curr.put(key,
							tmpRiskEntity);
				} else if ("1".equals(flg) || "2".equals(flg)) {// 修改或者添加
					QueueService.riskDayMaxDrawdowStopLoss.put(key,
							tmpRiskEntity);
				}
			}

		}

	}

	/**
	 * This compares today's stop-loss rows with the baseline, updates the baseline, and emits one
	 * tuple per changed broker#fund with type "10".
	 */
	public void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector) {
		// 比较当日止损参数的变化，并推送有变化的产品
		getTmpRiskDayStopLossList("0", null, null);// 当前表
		RedisFundProductNet fundnet;
		Hashtable<String, RedisFundProductNet> chgedTables = new Hashtable<String, RedisFundProductNet>();
		Hashtable<String, TmpRiskDayStopLossEntity> chgListDtl = new Hashtable<String, TmpRiskDayStopLossEntity>();
		try {
			TmpRiskDayStopLossEntity paraMain_curr;
			TmpRiskDayStopLossEntity paraMain;
			String tmpkey_curr;
			Iterator<String> iterator = QueueService.riskDayMaxDrawdowStopLoss_curr
					.keySet().iterator();
			while (iterator.hasNext()) {
				tmpkey_curr = iterator.next();
				paraMain_curr = QueueService.riskDayMaxDrawdowStopLoss_curr
						.get(tmpkey_curr);
				paraMain = QueueService.riskDayMaxDrawdowStopLoss.get(tmpkey_curr);
				// A key missing from the baseline is treated as a newly added row. Changed rows
				// are keyed by mID, so rows sharing an mID collapse to one entry.
				if (paraMain == null) {
					chgListDtl.put(paraMain_curr.getmID() + "", paraMain_curr);
					chgedTables.put(paraMain_curr.getBrokerID() + "#"
							+ paraMain_curr.getFundID(),
							new RedisFundProductNet(paraMain_curr.getBrokerID(),
									paraMain_curr.getFundID()));
				} else {
					if (!ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr,
							paraMain)) {
						chgListDtl.put(paraMain_curr.getmID() + "",
								paraMain_curr);
						chgedTables.put(paraMain_curr.getBrokerID() + "#"
								+ paraMain_curr.getFundID(),
								new RedisFundProductNet(paraMain_curr
										.getBrokerID(), paraMain_curr
										.getFundID()));
					}
				}
			}
			// The deletion pass reads the current snapshot, so it must run before the reload calls
			// below. Those calls clear riskDayMaxDrawdowStopLoss_curr.
			Iterator<String> iterator_old = QueueService.riskDayMaxDrawdowStopLoss
					.keySet().iterator();
			Hashtable<String, TmpRiskDayStopLossEntity> delListDtl = new Hashtable<String, TmpRiskDayStopLossEntity>();
			try {
				while (iterator_old.hasNext()) {
					tmpkey_curr = iterator_old.next();
					paraMain_curr = QueueService.riskDayMaxDrawdowStopLoss_curr
							.get(tmpkey_curr);
					paraMain = QueueService.riskDayMaxDrawdowStopLoss
							.get(tmpkey_curr);
					// A key that is in the baseline but not in the current snapshot is treated as
					// deleted. Its product is pushed as changed as well.
					if (paraMain_curr == null) {
						delListDtl.put(paraMain.getmID() + "", paraMain);
						chgedTables.put(
								paraMain.getBrokerID() + "#"
										+ paraMain.getFundID(),
								new RedisFundProductNet(
										paraMain.getBrokerID(), paraMain
												.getFundID()));
					}
				}
			} catch (Exception ex) {
			}
			try {
				TmpRiskDayStopLossEntity delidx;
				Iterator<String> iterator_del = delListDtl.keySet().iterator();
				while (iterator_del.hasNext()) {
					String delBrokerId;
					String delFundId;

					tmpkey_curr = iterator_del.next();
					delidx = delListDtl.get(tmpkey_curr);
					delBrokerId = delidx.getBrokerID();
					delFundId = delidx.getFundID();

					// The query passes null broker and fund and ignores these arguments. Each
					// deleted row therefore clears and reloads the whole baseline, once per
					// deleted mID.
					getTmpRiskDayStopLossList("1", delBrokerId, delFundId);
				}
			} catch (Exception ex) {
			}
			try {

				Iterator<String> iterator_chg = chgListDtl.keySet().iterator();
				while (iterator_chg.hasNext()) {
					TmpRiskDayStopLossEntity chgidx = null;

					tmpkey_curr = iterator_chg.next();
					chgidx = chgListDtl.get(tmpkey_curr);

					// Flag "2" adds every loaded row to the baseline without clearing it. The put
					// below then stores the changed row again under the same key format.
					getTmpRiskDayStopLossList("2", chgidx.getBrokerID(),
							chgidx.getFundID());

					String key = chgidx.getBrokerID() + "#"
							+ chgidx.getFundID() + "#" + chgidx.getTplID()
							+ "#" + chgidx.getIdxID();

					QueueService.riskDayMaxDrawdowStopLoss.put(key, chgidx);

				}

			} catch (Exception ex) {
			}

			Iterator<String> iterator_chg = chgedTables.keySet().iterator();
			if (chgedTables == null || chgedTables.size() < 1) {
			} else {
				// The whole baseline is cached only when at least one product changed. An
				// unchanged run leaves the cached JSON as it was.
				String json = gson
						.toJson(QueueService.riskDayMaxDrawdowStopLoss);
				// 保存所有的止损数据到缓存
				globalCacheService.put(
						Constants.CACHE_RISK_DAYMAXDRAWDOWSTOPLOSS_CURR, json);
			}
			while (iterator_chg.hasNext()) {
				String BrokerID = "";
				String FundProductID = "";

				String tmpkey = iterator_chg.next();
				fundnet = chgedTables.get(tmpkey);
				BrokerID = fundnet.getInstClientID();
				FundProductID = fundnet.getFundProductID();

				// The emitted payload carries the product net read from Redis, not the key-only
				// object built during the diff.
				fundnet = utilGetRedisDataService.getRedisFundProductNet(
						BrokerID, FundProductID);

				collector.emit(new Values(BrokerID, FundProductID, "10", gson
						.toJson(new CQdpFtdcFieldEntity(
								QueueService.tradingday, Constants.CACHE_FUNDNET,
								BrokerID, FundProductID, "default", "default",
								"", "", fundnet))));
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * 根据账户风险指标参数。
	 * 
	 * @param flg
	 *            0-表示是原始数据。1、2-修改或者新添加（1时先清空）
	 */
	private void getSubAccountRiskParamList(String flg) {
		/** 表：RiskSubAccParamEntity */
		String key = "";

		QueueService.riskAccountParameterList_curr.clear();
		if ("1".equals(flg)) {// 新修改或者新添加
			QueueService.riskAccountParameterList.clear();
		}

		List<RiskSubAccParamEntity> subAccParams = (List<RiskSubAccParamEntity>) riskSubAccParamRepository
				.findAll();
		if (subAccParams != null) {
			Iterator<RiskSubAccParamEntity> iter = subAccParams.iterator();
			RiskSubAccParamEntity obj;
			while (iter.hasNext()) {
				obj = iter.next();

				// Rows with action code "d" in either case, and rows of brokers for which
				// isLoginBrokerId is false, are never stored. So "d" never appears in these keys.
				if (PsUtil.formatNulltoBlank(obj.getActionCode())
						.equalsIgnoreCase("d")
						|| !utilGetRedisDataService.isLoginBrokerId(obj
								.getInstClientID())) {
					continue;
				}

				// The key has the form broker#subaccount#index#action#id, e.g. "B1#S1#R1#A#7".
				// Getting the id string requires a non-null id.
				key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getSubAccountID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getRiskIndex()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getActionCode()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getId().toString());

				if ("0".equals(flg)) {// 原始数据
					QueueService.riskAccountParameterList_curr.put(key, obj);
				} else if ("1".equals(flg) || "2".equals(flg)) {// 修改或者添加
					QueueService.riskAccountParameterList.put(key, obj);
				}

			}
		}

	}	
		
	/**
	 * This compares the current template 8/9 parameter table with the stored one, reloads changed
	 * or deleted products, and emits one tuple per position of each affected product.
	 */
	@SuppressWarnings("unused")
	public void chkRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector) {

		// 当前表
		GetRiskFundIndexParam(null, null, 2, Constants.CN_MRKTPOSITPLIDS, "");
		RedisFundProductNet fundnet;

		Hashtable<String, RedisFundProductNet> chgedTables = new Hashtable<String, RedisFundProductNet>();
        String isEqual = "true";		

		// 当前表
		Hashtable<String, RiskFundProductIdxDtl> riskIndexParamDtlTable = utilGetRedisDataService
				.getRiskIndexParamDtlTable(null, null);
		RiskFundProductIdxDtl paraMain_curr;

		Hashtable<String, RiskFundProductIdxDtl> chgListDtl = new Hashtable<String, RiskFundProductIdxDtl>();
		Hashtable<String, RiskFundProductIdxDtl> chgListDtlALLTPL = new Hashtable<String, RiskFundProductIdxDtl>();
		try {
			Hashtable<String, String> posiKeyTable = null;
			RiskFundProductIdxDtl paraMain;
			RiskFundProductIdxDtl tplObj;
			String tmpkey_curr;
			Iterator<String> it_curr = QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt
					.keySet().iterator();
			while (it_curr.hasNext()) {
				tmpkey_curr = it_curr.next();
				paraMain_curr = (RiskFundProductIdxDtl) QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt
						.get(tmpkey_curr);
				paraMain = riskIndexParamDtlTable.get(tmpkey_curr);
				if (paraMain == null) {
					isEqual = "false";
					chgListDtl.put(paraMain_curr.getId() + "", paraMain_curr);
					chgListDtlALLTPL.put(paraMain_curr.getBrokerID() + "#"
							+ paraMain_curr.getFundId() + "#"
							+ paraMain_curr.getTplID() + "", paraMain_curr);
					chgedTables
							.put(paraMain_curr.getBrokerID() + "#"
									+ paraMain_curr.getFundId(),
									new RedisFundProductNet(paraMain_curr
											.getBrokerID(), paraMain_curr
											.getFundId()));

				} else {
					if (!ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr,
							paraMain)) {
						isEqual = "false";
						chgListDtl.put(paraMain_curr.getId() + "",
								paraMain_curr);
						chgListDtlALLTPL.put(paraMain_curr.getBrokerID() + "#"
								+ paraMain_curr.getFundId() + "#"
								+ paraMain_curr.getTplID() + "", paraMain_curr);
						chgedTables.put(paraMain_curr.getBrokerID() + "#"
								+ paraMain_curr.getFundId(),
								new RedisFundProductNet(paraMain_curr
										.getBrokerID(), paraMain_curr
										.getFundId()));
					}
				}
			}

			Hashtable<String, RiskFundProductIdxDtl> delListDtl = new Hashtable<String, RiskFundProductIdxDtl>();

			try {
				Iterator<String> it_old = riskIndexParamDtlTable.keySet()
						.iterator();
				while (it_old.hasNext()) {
					tmpkey_curr = it_old.next();
					paraMain = riskIndexParamDtlTable.get(tmpkey_curr);
					// Only templates 8 and 9 are checked for deletion. The comma wrapping makes
					// this an exact token match: tpl "8" gives ",8,", which is found, and an empty
					// tpl gives ",,", which is not.
					if (Constants.CN_MRKTPOSITPLIDS.indexOf("," + paraMain.getTplID() + ",") == -1) {
						continue;
					}

					paraMain_curr = (RiskFundProductIdxDtl) QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt
							.get(tmpkey_curr);
					if (paraMain_curr == null) {
						delListDtl.put(paraMain.getId() + "", paraMain);
						chgListDtlALLTPL.put(paraMain.getBrokerID() + "#"
								+ paraMain.getFundId() + "#"
								+ paraMain.getTplID() + "", paraMain);
						chgedTables.put(
								paraMain.getBrokerID() + "#"
										+ paraMain.getFundId(),
								new RedisFundProductNet(
										paraMain.getBrokerID(), paraMain
												.getFundId()));
						isEqual = "false";
					}

				}
			} catch (Exception ex) {
				logger.error(ex);
			}
			try {
				RiskFundProductIdxDtl chgidx;
				Iterator<String> iterator_chg = chgListDtl.keySet().iterator();
				while (iterator_chg.hasNext()) {
					tmpkey_curr = iterator_chg.next();
					chgidx = chgListDtl.get(tmpkey_curr);
					// The reload runs once per changed detail row, so several rows of one template
					// reload it several times.
					GetRiskFundIndexParam(chgidx.getBrokerID(),
							chgidx.getFundId(), 0, "", chgidx.getTplID());
				}

			} catch (Exception ex) {
				logger.error(ex);
			}
			try {
				RiskFundProductIdxDtl chgidx;
				Iterator<String> iterator_del = delListDtl.keySet().iterator();
				String delBrokerId = null;
				String delFundId = null;
				String delmid = null;
				String deldtlid = null;
				while (iterator_del.hasNext()) {
					tmpkey_curr = iterator_del.next();
					chgidx = delListDtl.get(tmpkey_curr);
					delBrokerId = chgidx.getBrokerID();
					delFundId = chgidx.getFundId();
					delmid = chgidx.getmId() + "";
					deldtlid = chgidx.getId() + "";

					GetRiskFundIndexParam(chgidx.getBrokerID(),
							chgidx.getFundId(), 0, "", chgidx.getTplID());

					// A deleted row's stored result is removed by broker, fund, mId and detail id
					// after its template is reloaded.
					riskStormDataRepository.deleteRiskFundProductIdxResultById(
							delBrokerId, delFundId, delmid, deldtlid);

				}
			} catch (Exception ex) {
				logger.error(ex);
			}

			// isEqual only drives this console line and does not affect what is emitted.
			if ("false".equalsIgnoreCase(isEqual)) {
				System.out.println("chkRiskMrktPosiParamIsNewParam:" + isEqual);
			}

			Iterator<String> it_chg = chgedTables.keySet().iterator();
			while (it_chg.hasNext()) {
				String BrokerID = "";
				String FundProductID = "";

				String tmpkey = it_chg.next();
				fundnet = chgedTables.get(tmpkey);
				BrokerID = fundnet.getInstClientID();
				FundProductID = fundnet.getFundProductID();

				// Position parameters are rebuilt for the product before its positions are
				// emitted.
				initRiskMrkPosIdxParams(BrokerID, FundProductID);

				posiKeyTable = utilGetRedisDataService
						.getPositionKeyByBrokerID(BrokerID);
				// A broker without a position key table emits nothing.
				if (posiKeyTable == null) {
					continue;
				}

				Set<String> keysPosition = posiKeyTable.keySet();
				RedisInvestorPosition PosObj = null;
				String currFundProductId;

				Iterator<?> ittpl;
				String tmpTplkey;
				String brokerfundid;
				for (String key_PosKey : keysPosition) {
					PosObj = utilGetRedisDataService.getPosition(key_PosKey);
					if (PosObj == null) {
						continue;
					}
					currFundProductId = PsUtil
							.formatNulltoBlank(utilGetRedisDataService
									.getFundProductId(BrokerID,
											PosObj.getAccountID()));

					// An account without a fund mapping becomes blank, so its positions match only
					// a blank product id.
					if (currFundProductId.equalsIgnoreCase(FundProductID)) {
						ittpl = chgListDtlALLTPL.keySet().iterator();
						while (ittpl.hasNext()) {
							tmpTplkey = (String) ittpl.next();
							tplObj = chgListDtlALLTPL.get(tmpTplkey);

							brokerfundid = tplObj.getBrokerID() + "#"
									+ tplObj.getFundId();

							if (Constants.CN_MRKTPOSITPLIDS.indexOf("," + tplObj.getTplID() + ",") != -1
									&& brokerfundid
											.equalsIgnoreCase(BrokerID + "#"
													+ FundProductID)) {

								// One tuple is emitted per position and per matching
								// broker#fund#tpl entry. For example, 3 positions in a product
								// whose templates 8 and 9 both changed emit 6 tuples.
								collector.emit(new Values(
										BrokerID
										,PosObj.getInvestorID()
										,tplObj.getTplID()
										,gson.toJson(new CQdpFtdcFieldEntity(
												QueueService.tradingday,
												Constants.CACHE_CAPITAL_RISKPARAM, 
												BrokerID,
												PosObj.getInvestorID(),
												PosObj.getExchangeID(),
												PosObj.getProductID(),
												PosObj.getInstrumentID(),
												null,
												null,
												PosObj))));

							}
						}
					}

				}

			}

		} catch (Exception ex) {
			logger.error(ex);
		}

	}


	/**
	 * This loads all detail rows. Each template 8/9 row causes a separate read, put and save of
	 * its broker and fund table, so N rows of one fund mean N saves.
	 */
	public void initRiskMrkPosIdxParams() {
		List<TmpRiskFundProductIdxdtlvalue> tmpRiskFundProductIdxdtlvalueList = getTmpRiskFundProductIdxdtlvalueList(
				null, null);
		RiskGroup tmpgrp;
		String gropCodes;
		for (TmpRiskFundProductIdxdtlvalue tmpDtlval : tmpRiskFundProductIdxdtlvalueList) {
			if (Constants.CN_IFPRODS.equalsIgnoreCase(tmpDtlval.getGroupID())) {
				gropCodes = utilGetRedisDataService
						.getInstrumentsByGroupId(tmpDtlval.getBrokerID(),
								tmpDtlval.getGroupID());
				tmpDtlval.setInstruments(gropCodes);
			}

			if (Constants.CN_MRKTPOSITPLIDS.indexOf(tmpDtlval.getTplID()) != -1) {

				Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpidxdtl = utilGetRedisDataService
						.getRiskIndexParamDtlTableOfPostion(
								tmpDtlval.getBrokerID(), tmpDtlval.getFundId());

				tmpidxdtl.put(
						tmpDtlval.getBrokerID() + "#" + tmpDtlval.getFundId()
								+ "#" + tmpDtlval.getTplID() + "#"
								+ tmpDtlval.getMarket() + "#"
								+ tmpDtlval.getGroupID() + "#"
								+ tmpDtlval.getParticlesize() + "#"
								+ tmpDtlval.getNumerator() + "#"
								+ tmpDtlval.getDenominator(), tmpDtlval);
				utilGetRedisDataService.saveRiskIndexParamDtlTableOfPostion(
						tmpDtlval.getBrokerID(), tmpDtlval.getFundId(),
						tmpidxdtl);
			}
			// A group's code list is filled only while it is blank, so the first row seen for a
			// broker#group sets it and later rows leave it unchanged.
			tmpgrp = QueueService.riskProdGrpTable.get(tmpDtlval.getBrokerID()
					+ "#" + tmpDtlval.getGroupID());
			if (tmpgrp != null && PsUtil.isNullOrBlank(tmpgrp.getCodeID())) {
				tmpgrp.setCodeID(tmpDtlval.getInstruments());
			}

		}

	}

	/**
	 * Rebuilds the saved position parameter table for one broker and fund. Both arguments are
	 * compared with equalsIgnoreCase and must not be null.
	 */
	@SuppressWarnings("rawtypes")
	public void initRiskMrkPosIdxParams(String brokerID, String FundId) {
		Hashtable<String, TmpRiskFundProductIdxdtlvalue> riskIndexParamDtlTableOfPostion = utilGetRedisDataService
				.getRiskIndexParamDtlTableOfPostion(brokerID, FundId);
		TmpRiskFundProductIdxdtlvalue parm;
		String brkfundId;
		String tmpkey;
		// This drops this broker and fund's old entries (case-insensitive) before reloading.
		// Otherwise rows deleted from the database would stay in the saved table.
		Iterator<String> it_chg = riskIndexParamDtlTableOfPostion.keySet()
				.iterator();
		while (it_chg.hasNext()) {
			tmpkey = it_chg.next();
			parm = riskIndexParamDtlTableOfPostion.get(tmpkey);
			brkfundId = parm.getBrokerID() + "#" + parm.getFundId();
			if (brkfundId.equalsIgnoreCase(brokerID + "#" + FundId)) {
				it_chg.remove();
			}
		}

		List<TmpRiskFundProductIdxdtlvalue> tmpRiskFundProductIdxdtlvalueList = getTmpRiskFundProductIdxdtlvalueList(
				brokerID, FundId);
		RiskGroup tmpgrp;
		String gropCodes;
		for (TmpRiskFundProductIdxdtlvalue tmpDtlval : tmpRiskFundProductIdxdtlvalueList) {
			if (brokerID.equalsIgnoreCase(tmpDtlval.getBrokerID())
					&& FundId.equalsIgnoreCase(tmpDtlval.getFundId())) {
				if (Constants.CN_IFPRODS.equalsIgnoreCase(tmpDtlval.getGroupID())) {
					gropCodes = utilGetRedisDataService
							.getInstrumentsByGroupId(tmpDtlval.getBrokerID(),
									tmpDtlval.getGroupID());
					tmpDtlval.setInstruments(gropCodes);
				}
				utilGetRedisDataService.resetIdxParamsName(tmpDtlval);

				if (Constants.CN_MRKTPOSITPLIDS.indexOf(tmpDtlval.getTplID()) != -1) {
					riskIndexParamDtlTableOfPostion.put(tmpDtlval.getBrokerID()
							+ "#" + tmpDtlval.getFundId() + "#"
							+ tmpDtlval.getTplID() + "#"
							+ tmpDtlval.getMarket() + "#"
							+ tmpDtlval.getGroupID() + "#"
							+ tmpDtlval.getParticlesize() + "#"
							+ tmpDtlval.getNumerator() + "#"
							+ tmpDtlval.getDenominator(), tmpDtlval);// key重复的直接覆盖

				}

				tmpgrp = QueueService.riskProdGrpTable.get(tmpDtlval
						.getBrokerID() + "#" + tmpDtlval.getGroupID());
				if (tmpgrp != null && PsUtil.isNullOrBlank(tmpgrp.getCodeID())) {
					tmpgrp.setCodeID(tmpDtlval.getInstruments());
				}

			}

		}
		// The table is saved once after all rows are merged, unlike the no-argument overload,
		// which saves after each row.
		utilGetRedisDataService.saveRiskIndexParamDtlTableOfPostion(brokerID,
				FundId, riskIndexParamDtlTableOfPostion);

	}

    /**
     * This compares a fresh load of sub-account risk parameters with the cached list. It updates
     * the cache and emits the capital of every account whose parameters were added, changed or
     * removed. Any exception ends the pass silently.
     */
    public void getTmpRiskAccountParameterCalcu(SpoutOutputCollector collector) {

        getSubAccountRiskParamList("0");

        Iterator<String> iterator;
        Hashtable<String, RedisAccountCapital> chgedTables = new Hashtable<String, RedisAccountCapital>();
        Hashtable<String, RiskSubAccParamEntity> chgListDtl = new Hashtable<String, RiskSubAccParamEntity>();
        try{
            // new or changed parameters
            iterator = QueueService.riskAccountParameterList_curr.keySet().iterator();
            while(iterator.hasNext()){
                String tmpkey_curr = iterator.next();
                RiskSubAccParamEntity paraMain_curr =
                        QueueService.riskAccountParameterList_curr.get(tmpkey_curr);
                RiskSubAccParamEntity paraMain =
                        QueueService.riskAccountParameterList.get(tmpkey_curr);
                // The key is instClientID#subAccountID#riskIndex#actionCode#id, for example
                // "B1#S1#R1#A1#7". It is built from getters rather than taken from the map key,
                // and blank fields still keep their "#" separators.
                String key=PsUtil.formatNulltoBlank(paraMain_curr.getInstClientID()) +"#" +
                        PsUtil.formatNulltoBlank(paraMain_curr.getSubAccountID()) +"#" +
                        PsUtil.formatNulltoBlank(paraMain_curr.getRiskIndex()) +"#" +
                        PsUtil.formatNulltoBlank(paraMain_curr.getActionCode()) +"#" +
                        PsUtil.formatNulltoBlank(paraMain_curr.getId().toString());
                if (paraMain==null) {
                    chgListDtl.put(key, paraMain_curr);
                    chgedTables.put(key, new RedisAccountCapital(
                            paraMain_curr.getInstClientID(),
                            paraMain_curr.getSubAccountID()));
                    continue;
                }
                boolean isequal = ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr,
                        paraMain);
                if(!isequal){
                    chgListDtl.put(key, paraMain_curr);
                    chgedTables.put(key, new RedisAccountCapital(
                            paraMain_curr.getInstClientID(),
                            paraMain_curr.getSubAccountID()));
                }
            }
            // parameters that no longer exist
            iterator = QueueService.riskAccountParameterList.keySet().iterator();
            Hashtable<String, RiskSubAccParamEntity> delListDtl = new Hashtable<String, RiskSubAccParamEntity>();
            try{
                while(iterator.hasNext()){
                    String tmpkey_curr = iterator.next();
                    RiskSubAccParamEntity paraMain_curr =
                            QueueService.riskAccountParameterList_curr.get(tmpkey_curr);
                    RiskSubAccParamEntity paraMain =
                            QueueService.riskAccountParameterList.get(tmpkey_curr);
                    String key=PsUtil.formatNulltoBlank(paraMain.getInstClientID()) +"#" +
                            PsUtil.formatNulltoBlank(paraMain.getSubAccountID()) +"#" +
                            PsUtil.formatNulltoBlank(paraMain.getRiskIndex()) +"#" +
                            PsUtil.formatNulltoBlank(paraMain.getActionCode()) +"#" +
                            PsUtil.formatNulltoBlank(paraMain.getId().toString());
                    // An entry counts as removed only when its key is missing from the current
                    // snapshot. Its account is still emitted, with capital read from Redis.
                    if (paraMain_curr==null) {
                        delListDtl.put(key, paraMain);
                        chgedTables.put(key, new RedisAccountCapital(
                                paraMain.getInstClientID(),
                                paraMain.getSubAccountID()));
                    }
                }
            }catch (Exception ee){

            }
            // Removed entries are not deleted one by one. Reloading with "1" clears the cached
            // list and refills it from the source, which drops them.
            if (delListDtl!=null && delListDtl.size()>0) {
                getSubAccountRiskParamList("1");
            }
            // Changed entries go into the cache after any reload, so they are present even if the
            // reload was skipped.
            try {
                    iterator = chgListDtl.keySet().iterator();
                    while(iterator.hasNext()){
                        String tmpkey_curr = iterator.next();
                        RiskSubAccParamEntity chgidx = chgListDtl.get(tmpkey_curr);
                        String key=PsUtil.formatNulltoBlank(chgidx.getInstClientID()) +"#" +
                                PsUtil.formatNulltoBlank(chgidx.getSubAccountID()) +"#" +
                                PsUtil.formatNulltoBlank(chgidx.getRiskIndex()) +"#" +
                                PsUtil.formatNulltoBlank(chgidx.getActionCode()) +"#" +
                                PsUtil.formatNulltoBlank(chgidx.getId().toString());
                        QueueService.riskAccountParameterList.put(key,chgidx);
                    }
            }catch (Exception e){
                logger.error(e);
            }

            iterator = chgedTables.keySet().iterator();
            // The whole parameter map is serialized and stored once per pass, and only when at
            // least one entry was added, changed or removed.
            if ((chgedTables!=null) && (chgedTables.size()>=1)) {
                globalCacheService.put(Constants.CACHE_RISK_ACCOUNTPARAMETERS,
                        gson.toJson(QueueService.riskAccountParameterList));
            }
            // There is one emit per changed parameter key, not per account, so an account with two
            // changed parameters is emitted twice. The placeholder only carries the two ids, and
            // the capital is fetched again from Redis before it is emitted.
            while(iterator.hasNext()){
                String tmpkey = iterator.next();
                RedisAccountCapital fundnet = chgedTables.get(tmpkey);
                String brokerID=fundnet.getBrokerID();
                String InvestorID=fundnet.getAccountID();
                fundnet=utilGetRedisDataService.getAccountCapital(brokerID,InvestorID);

                collector.emit(new Values(brokerID,InvestorID,
                        gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday,
                                Constants.CACHE_CAPITAL_TRADE, brokerID, fundnet.getInvestorID(), "",
                                fundnet.getFundProductID(), "", "",
                                fundnet, new RedisInvestorPosition()))));
            }
        }catch (Exception e){
        }
    }

    // flg "0" loads the current snapshot; "1" clears and reloads the cached list; "2" reloads it without clearing
    private void getPortfolioIndex(String flg){
        // This clears the current snapshot on every call, whatever the flag, so a call with "1" or
        // "2" also leaves riskIndexSexList_curr empty until the next "0" load.
        QueueService.riskIndexSexList_curr.clear();
        if ("1".equals(flg)) {
            QueueService.riskIndexSexList.clear();
        }
        String currdate = DateUtils.currentDate();
        String currtime = DateUtils.currentTime();
        List<RiskIndexSet> riskIndexList = riskIndexSetRepository.findByBrokerId(PsUtil.convertToNull(null),currdate,currtime);
        for (RiskIndexSet riskIndexSet : riskIndexList ) {
            // Indexes of brokers that are not logged in are never loaded, so they show up as
            // removed entries in the comparison.
            if (!utilGetRedisDataService.isLoginBrokerId(riskIndexSet.getBrokerID())){
                continue;
            }
            // Indexes are keyed broker#fund#indexName, so a later index with the same three values
            // replaces an earlier one in the same load.
            String key = riskIndexSet.getBrokerID() + "#" +
                    riskIndexSet.getFundId() + "#" +
                    riskIndexSet.getIndexName();
            List<IndexCalculationFormula> indexCalculationFormulaList = indexCalculationFormulaRepository.queryFormulaByMId(riskIndexSet.getId());
            riskIndexSet.setIndexCalculationFormulaList(indexCalculationFormulaList);

            // Thresholds are filtered by the same date and time as the index query, so one load
            // sees a consistent point in time.
            List<IndicatorThreshold> indicatorThresholdList = indicatorThresholdRepository.queryThresholdByMIdAndDateTime(riskIndexSet.getId(), currdate, currtime);
            riskIndexSet.setIndicatorThresholdList(indicatorThresholdList);
            if ("0".equals(flg)) {
                QueueService.riskIndexSexList_curr.put(key, riskIndexSet);
            }else if ("1".equals(flg)){
                QueueService.riskIndexSexList.put(key, riskIndexSet);
            }else if ("2".equals(flg)){
                QueueService.riskIndexSexList.put(key, riskIndexSet);
            }
        }
    }

    /**
     * This compares a fresh load of portfolio indexes with the cached list, updates the cache and
     * persists it. For each affected fund, it emits the fund net once per matching position. Any
     * exception ends the pass silently.
     */
    public void getTmpRiskPortfolioIndex(SpoutOutputCollector collector) {
        getPortfolioIndex("0");
        Iterator<String> iterator;
        Hashtable<String, RedisFundProductNet> chgedTables = new Hashtable<String, RedisFundProductNet>();
        Hashtable<String, RiskIndexSet> chgListDtl = new Hashtable<String, RiskIndexSet>();
        try{
            // new or changed indexes
            iterator = QueueService.riskIndexSexList_curr.keySet().iterator();
            while(iterator.hasNext()){
                String tmpkey_curr = iterator.next();
                RiskIndexSet paraMain_curr =
                        QueueService.riskIndexSexList_curr.get(tmpkey_curr);
                RiskIndexSet paraMain =
                        QueueService.riskIndexSexList.get(tmpkey_curr);
                if (paraMain==null) {
                    chgListDtl.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId() + "#" +
                            paraMain_curr.getIndexName(), paraMain_curr);
                    chgedTables.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId() + "#" +
                                    paraMain_curr.getIndexName(),
                            new RedisFundProductNet(paraMain_curr.getBrokerID(), paraMain_curr.getFundId()));
                    continue;
                }
                boolean isequal = ObjectReflectUtil.chkeckListObjIsEqual
                        (paraMain_curr, paraMain);
                if (!isequal){
                    chgListDtl.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId() + "#" +
                            paraMain_curr.getIndexName(), paraMain_curr);
                    chgedTables.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId() + "#" +
                                    paraMain_curr.getIndexName(),
                            new RedisFundProductNet(paraMain_curr.getBrokerID(), paraMain_curr.getFundId()));
                }
            }
            // indexes that no longer exist
            iterator = QueueService.riskIndexSexList.keySet().iterator();
            Hashtable<String, RiskIndexSet> delListDtl = new Hashtable<String, RiskIndexSet>();
            try{
                while(iterator.hasNext()){
                    String tmpkey_curr = iterator.next();
                    RiskIndexSet paraMain_curr =
                            QueueService.riskIndexSexList_curr.get(tmpkey_curr);
                    RiskIndexSet paraMain =
                            QueueService.riskIndexSexList.get(tmpkey_curr);
                    if (paraMain_curr==null) {
                        delListDtl.put(paraMain.getBrokerID() + "#" + paraMain.getFundId() + "#"
                                        + paraMain.getIndexName(),
                                paraMain);
                        chgedTables.put(paraMain.getBrokerID() + "#" + paraMain.getFundId() + "#"
                                        + paraMain.getIndexName(),
                                new RedisFundProductNet(paraMain.getBrokerID(), paraMain.getFundId()));
                    }
                }
            }catch (Exception ee){

            }
            // After this reload the current snapshot is empty, because of the unconditional clear
            // in getPortfolioIndex.
            if (delListDtl!=null && delListDtl.size()>0) {
                getPortfolioIndex("1");
            }
            try {
                iterator = chgListDtl.keySet().iterator();
                while(iterator.hasNext()){
                    String tmpkey_curr = iterator.next();
                    RiskIndexSet chgidx = chgListDtl.get(tmpkey_curr);
                    getPortfolioIndex("2");
                    String key=chgidx.getBrokerID() + "#" + chgidx.getFundId() + "#" +
                            chgidx.getIndexName();
                    QueueService.riskIndexSexList.put(key,chgidx);
                }
            }catch (Exception e){
                logger.error(e);
            }
            iterator = chgedTables.keySet().iterator();
            if ((chgedTables!=null) && (chgedTables.size()>=1)) {
                // The whole index map is serialized and stored only when something was added,
                // changed or removed.
                globalCacheService.put(Constants.CACHE_RISK_PORTFOLIOINDEXS_CURR, gson.toJson(QueueService.riskIndexSexList));

            }
            while(iterator.hasNext()){
                String tmpkey = iterator.next();
                RedisFundProductNet fundnet = chgedTables.get(tmpkey);

                String brokerID=fundnet.getInstClientID();
                String FundProductID=fundnet.getFundProductID();
                fundnet=utilGetRedisDataService.getRedisFundProductNet(brokerID,FundProductID);
                Hashtable<String,String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(brokerID);
                // A broker with no position keys emits nothing, even when its indexes changed.
                if (posiKeyTable!=null){
                    Set<String> keysPosition=posiKeyTable.keySet();
                    for (String key : keysPosition) {
                        RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
                        if (PosObj==null){
                            continue;
                        }
                        String currFundProductId = PsUtil.formatNulltoBlank(utilGetRedisDataService.getFundProductId(brokerID,PosObj.getAccountID()));
                        // Only positions whose account maps to this fund are emitted. The
                        // comparison ignores case, and an unmapped account gives a blank id that
                        // never matches a non-blank fund.
                        if (currFundProductId.equalsIgnoreCase(FundProductID)){
                            // The tuple carries four values (broker, fund, the fixed "12", JSON).
                            // The account path emits only three, so these go to differently
                            // declared streams or spouts.
                            collector.emit(new Values(brokerID, FundProductID, "12",gson.toJson(
                                    new CQdpFtdcFieldEntity(QueueService.tradingday,
                                            Constants.CACHE_FUNDNET, brokerID, FundProductID,
                                            PosObj.getExchangeID(), PosObj.getProductID(), PosObj.getInstrumentID(), PosObj.getDirection(),
                                            fundnet))));
                        }
                    }
                }
            }
        }catch (Exception ee){

        }
    }


    @Override
    public void UpdSyncTbCommdOfMrgnFee() {
        try {
            List<SyncTbCommand> listcommd =
                    riskStormDataRepository.getSyncTbCommandMrgnFeeList
                            (PsUtil.convertToNull(QueueService.tradingday));
            for (SyncTbCommand comd : listcommd) {
                String keystr=comd.getCommandType() + "#" + comd.getCommandNo();
                // A command is recorded as seen before it is parsed, so one that fails to parse is
                // never retried in later passes.
                if (!QueueService.SyncTbCommand_Old.containsKey(keystr)) {
                    QueueService.SyncTbCommand_Old.put(keystr, comd);
                }else{
                    continue;
                }
                if (("DbInsInvestorMargin".equalsIgnoreCase(comd.getCommandType()))
                   || ("DbUpdInvestorMargin".equalsIgnoreCase(comd.getCommandType()))){
                    // The field content is comma separated as broker, exchange, investor,
                    // instrument, hedge flag, then long rate, long amount, short rate, short
                    // amount. String.split drops trailing empty fields, so a short line throws
                    // here and the shared catch ends the whole pass.
                    String[] fieldvalues=comd.getFieldContent().split(",");
                    String BrokerID=fieldvalues[0];
                    String ExchangeID=fieldvalues[1];
                    String InvestorID=fieldvalues[2];
                    String InstrumentID=fieldvalues[3];
                    String HedgeFlag=fieldvalues[4];
                    // The key puts the investor before the exchange, unlike the field order. For
                    // example, "B1,EX,I1,C1,1,..." gives "B1#I1#EX#C1#1".
                    String keymrgn=
                            BrokerID + "#" +
                            InvestorID + "#" +
                            ExchangeID + "#" +
                            InstrumentID + "#" +
                            HedgeFlag;
                    SInvestorMargin smrgn=new SInvestorMargin();
                    smrgn.setBrokerID(BrokerID);
                    smrgn.setExchID(ExchangeID);
                    smrgn.setInvestorID(InvestorID);
                    smrgn.setInstrumentID(InstrumentID);
                    smrgn.setHedgeFlag(HedgeFlag);
                    smrgn.setLongMarginRate(NumberUtils.formatDataToBigdecimal(fieldvalues[5]));
                    smrgn.setLongMarginAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[6]));
                    smrgn.setShortMarginRate(NumberUtils.formatDataToBigdecimal(fieldvalues[7]));
                    smrgn.setShortMarginAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[8]));
                    System.out.println("保证金手续费：" +BrokerID + ":" +InvestorID + ":" +InstrumentID
                            +":"+comd.getFieldContent());
                    QueueService.investormarginTable_s.put(keymrgn,smrgn);
                }else if (("DbInsInvestorFee".equalsIgnoreCase(comd.getCommandType()))
                       || ("DbUpdInvestorFee".equalsIgnoreCase(comd.getCommandType()))){
                    String[] fieldvalues=comd.getFieldContent().split(",");
                    String BrokerID=fieldvalues[0];
                    String ExchangeID=fieldvalues[1];
                    String InvestorID=fieldvalues[2];
                    String InstrumentID=fieldvalues[3];
                    // Fee keys have no hedge flag, so for the same investor and instrument a later
                    // command overwrites an earlier one. Ten fields are read, through index 9.
                    String keyfee=
                            BrokerID + "#" +
                            InvestorID + "#" +
                            ExchangeID + "#" +
                            InstrumentID ;
                    SInvestorFee sfee=new SInvestorFee();
                    sfee.setBrokerageFirmID(BrokerID);
                    sfee.setExchID(ExchangeID);
                    sfee.setClientID(InvestorID);
                    sfee.setInstrumentID(InstrumentID);
                    // The parsed BigDecimal values are narrowed to double here, unlike the margin
                    // rates, which stay BigDecimal.
                    sfee.setOpenFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[4]).doubleValue());
                    sfee.setOpenFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[5]).doubleValue());
                    sfee.setOffsetFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[6]).doubleValue());
                    sfee.setOffsetFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[7]).doubleValue());
                    sfee.setOtFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[8]).doubleValue());
                    sfee.setOtFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[9]).doubleValue());
                    System.out.println("保证金手续费：" +BrokerID + ":" +InvestorID + ":" +InstrumentID
                            +":"+comd.getFieldContent());
                    QueueService.investorfeeTable_s.put(keyfee,sfee);
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * This returns the rows of both queries, the first query's rows first. Duplicates are kept, a
     * null result adds nothing, and the result is an empty list, never null.
     */
    public List<TmpRiskFundProductIdx> getRiskFundProductIdx(String brokerId, String fundId, String currdate, String currTime){
        List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList = new ArrayList<TmpRiskFundProductIdx>();
        List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList1 = riskStormDataRepository.getRiskFundProductIdx1(PsUtil.convertToNull(brokerId),PsUtil.convertToNull(fundId),currdate, currTime);
        List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList2 = riskStormDataRepository.getRiskFundProductIdx2(PsUtil.convertToNull(brokerId),PsUtil.convertToNull(fundId),currdate, currTime);
        if(tmpRiskFundProductIdxList1 != null){
            tmpRiskFundProductIdxList.addAll(tmpRiskFundProductIdxList1);
        }
        if(tmpRiskFundProductIdxList2 != null){
            tmpRiskFundProductIdxList.addAll(tmpRiskFundProductIdxList2);
        }
        return tmpRiskFundProductIdxList;
    }

    @Override
    public List<RiskFundProductIdxDtl> getRiskFundProductIdxDtl(String brokerId,String fundId, String currdate, String currTime){

        List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList = new ArrayList<RiskFundProductIdxDtl>();
        List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList1 = riskStormDataRepository.getRiskFundProductIdxDtl1(PsUtil.convertToNull(brokerId),PsUtil.convertToNull(fundId), currdate, currTime);
        List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList2 = riskStormDataRepository.getRiskFundProductIdxDtl2(PsUtil.convertToNull(brokerId),PsUtil.convertToNull(fundId), currdate, currTime);
        if(tmpRiskFundProductIdxDtlList1 != null){
            tmpRiskFundProductIdxDtlList.addAll(tmpRiskFundProductIdxDtlList1);
        }
        if(tmpRiskFundProductIdxDtlList2 != null){
            tmpRiskFundProductIdxDtlList.addAll(tmpRiskFundProductIdxDtlList2);
        }
        return tmpRiskFundProductIdxDtlList;
    }

	
	/**
	 *  覆盖之前
	 */
	private void getInitSelfTradeControl(String flg){
		// The current snapshot is cleared before rebuilding, so a failure in the queries below
		// leaves JSON null under this key, not stale data.
		globalCacheService.put(Constants.CACHE_RISK_SELFTRADEPREWARNCOUNT_curr, GlobalRiskObj.gson.toJson(null),-1);
		if("1".equals(flg)){
			globalCacheService.put(Constants.CACHE_RISK_SELFTRADEPREWARNCOUNT, GlobalRiskObj.gson.toJson(null),-1);
		}
		List<SelfTradeControlGroup> selfTradeControlGroups =
				accountSelfTradeControlRepository.findByQuery(PsUtil.convertToNull(null),PsUtil.convertToNull(null),null);
		SelfTradePrewarnCount selfTradePrewarnCount = accountSelfTradeControlService.getPreWarnCount();
		TmpRiskSelfTradeControl tmpRiskSelfTradeControl = new TmpRiskSelfTradeControl();
		if(selfTradePrewarnCount!=null){
			tmpRiskSelfTradeControl.setPrewarnCount(selfTradePrewarnCount.getPrewarnCount());
		}
		Hashtable<String, SelfTradeControlGroup> tmpSelfTradeControlGroup = new Hashtable<String, SelfTradeControlGroup>();
		// With no rows the group map stays unset, and callers then see no group list and compare
		// only the prewarn count.
		if(selfTradeControlGroups!=null&&selfTradeControlGroups.size()>0){
			for(int k=0;k<selfTradeControlGroups.size();k++){
				SelfTradeControlGroup selfTrade = selfTradeControlGroups.get(k);
				// Map key is instClientID#innerAccountID#groupName; a later row with the same
				// three values replaces the earlier one.
				String key = selfTrade.getInstClientID()+"#"+selfTrade.getInnerAccountID()+"#"+selfTrade.getGroupName();
				tmpSelfTradeControlGroup.put(key, selfTrade);
			}
			tmpRiskSelfTradeControl.setSelfTradeControlGroupList(tmpSelfTradeControlGroup);
		}
		// "0" writes the current snapshot, "1" and "2" the baseline; any other flag only clears
		// the current key.
		if("0".equals(flg)){
			globalCacheService.put(Constants.CACHE_RISK_SELFTRADEPREWARNCOUNT_curr,
				GlobalRiskObj.gson.toJson(tmpRiskSelfTradeControl),-1);
		}else if("1".equals(flg)||"2".equals(flg)){
			globalCacheService.put(Constants.CACHE_RISK_SELFTRADEPREWARNCOUNT,
					GlobalRiskObj.gson.toJson(tmpRiskSelfTradeControl),-1);
		}
	}
	/**
	 * 查询自成行参数变化信息并同步到缓存
	 * @param collector 
	 */
	public void getRiskSelfTradeControl(SpoutOutputCollector collector) {
		// Runs outside the try, so errors while rebuilding the current snapshot reach the caller
		// instead of being logged.
		getInitSelfTradeControl("0");
		Hashtable<String, SelfTradeControlGroup> chgedTables = new Hashtable<String, SelfTradeControlGroup>();
		//变更记录
		Hashtable<String, SelfTradeControlGroup> chgListDtl = new Hashtable<String, SelfTradeControlGroup>();
		TmpRiskSelfTradeControl selfTradePrewarnCount_curr = null;
		// 获得缓存中当前的自成交控制参数
		String curr_key = globalCacheService.get(Constants.CACHE_RISK_SELFTRADEPREWARNCOUNT_curr);
		if (!StringUtils.isEmpty(curr_key)) {
			selfTradePrewarnCount_curr = GlobalRiskObj.gson.fromJson(curr_key,
					new TypeToken<TmpRiskSelfTradeControl>() {
					}.getType());
		}
		TmpRiskSelfTradeControl selfTradePrewarnCount = null;
		// 获得缓存中上一次的自成交控制参数
		String old_key = globalCacheService.get(Constants.CACHE_RISK_SELFTRADEPREWARNCOUNT);
		if (!StringUtils.isEmpty(old_key)) {
			selfTradePrewarnCount = GlobalRiskObj.gson.fromJson(old_key,
					new TypeToken<TmpRiskSelfTradeControl>() {
					}.getType());
		}
		boolean changeCount = false;
		try {
			if (selfTradePrewarnCount_curr.getSelfTradeControlGroupList() != null) {
				Iterator<String> iterator = selfTradePrewarnCount_curr.getSelfTradeControlGroupList().keySet().iterator();
				for (; iterator.hasNext();) {
					String tmpkey_curr = iterator.next();
					SelfTradeControlGroup paraMain_curr = selfTradePrewarnCount_curr.getSelfTradeControlGroupList().get(tmpkey_curr);
					SelfTradeControlGroup paraMain = null;
					if (selfTradePrewarnCount != null) {
						if(selfTradePrewarnCount.getSelfTradeControlGroupList()!=null){
							if(selfTradePrewarnCount.getSelfTradeControlGroupList().containsKey(tmpkey_curr)){
								paraMain = selfTradePrewarnCount.getSelfTradeControlGroupList().get(tmpkey_curr);
							}
						}
					}
					// A key absent from the baseline counts as added; an existing key counts as
					// changed when its fields differ or the global prewarn count differs.
					if (paraMain == null) {
						chgListDtl.put(paraMain_curr.getInstClientID()+"#"+paraMain_curr.getInnerAccountID()+"#"+paraMain_curr.getGroupName(), paraMain_curr);
						chgedTables.put(paraMain_curr.getInstClientID()+"#"+paraMain_curr.getInnerAccountID()+"#"+paraMain_curr.getGroupName(), paraMain_curr);
					} else {
						if (ObjectReflectUtil.chkeckListObjIsEqual(paraMain_curr, paraMain)&&
								selfTradePrewarnCount_curr.getPrewarnCount().equals(selfTradePrewarnCount.getPrewarnCount())) {
						} else { 
							chgListDtl.put(paraMain_curr.getInstClientID()+"#"+paraMain_curr.getInnerAccountID()+"#"+paraMain_curr.getGroupName(), paraMain_curr);
							chgedTables.put(paraMain_curr.getInstClientID()+"#"+paraMain_curr.getInnerAccountID()+"#"+paraMain_curr.getGroupName(), paraMain_curr);
						} 
					}
				}
			}else{
				if(selfTradePrewarnCount_curr!=null&&selfTradePrewarnCount!=null&&
						!selfTradePrewarnCount_curr.getPrewarnCount().equals(selfTradePrewarnCount.getPrewarnCount())){
					changeCount = true;
				}
			}
			Hashtable<String, SelfTradeControlGroup> delListDtl = new Hashtable<String, SelfTradeControlGroup>();
			if (selfTradePrewarnCount != null) {
				if(selfTradePrewarnCount.getSelfTradeControlGroupList()!=null){
					Iterator<String> iterator_old = selfTradePrewarnCount.getSelfTradeControlGroupList().keySet().iterator();
					for (; iterator_old.hasNext();) {
						String tmpkey_curr = iterator_old.next();
						SelfTradeControlGroup paraMain_curr = null;
						if (selfTradePrewarnCount_curr != null) {
							if(selfTradePrewarnCount_curr.getSelfTradeControlGroupList()!=null){
								if(selfTradePrewarnCount_curr.getSelfTradeControlGroupList().containsKey(tmpkey_curr)){
									paraMain_curr = selfTradePrewarnCount_curr.getSelfTradeControlGroupList().get(tmpkey_curr);
								}
							}
						}
						SelfTradeControlGroup paraMain = null;
						if (selfTradePrewarnCount != null) {
							if(selfTradePrewarnCount.getSelfTradeControlGroupList()!=null){
								if(selfTradePrewarnCount.getSelfTradeControlGroupList().containsKey(tmpkey_curr)){
									paraMain = selfTradePrewarnCount.getSelfTradeControlGroupList().get(tmpkey_curr);
								}
							}
						}
						// Keys only in the baseline are deletions; they go into chgedTables but
						// not chgListDtl, so no counters are reset for them.
						if (paraMain_curr == null && paraMain != null) {
							delListDtl.put(paraMain.getInstClientID()+"#"+paraMain.getInnerAccountID()+"#"+paraMain.getGroupName(), paraMain);
							chgedTables.put(paraMain.getInstClientID()+"#"+paraMain.getInnerAccountID()+"#"+paraMain.getGroupName(), paraMain);
						}
					}
				}
			}
			if(delListDtl!=null&&delListDtl.size()>0){
			//被覆盖掉了
				getInitSelfTradeControl("1");
			}
			TmpRiskSelfTradeControl prewarnCount = new TmpRiskSelfTradeControl();
			if(chgListDtl!=null&&chgListDtl.size()>0){
				Iterator<String> iterator_chg = chgListDtl.keySet().iterator();
				Hashtable<String, SelfTradeControlGroup> tmpSelfTradeControlGroup = new Hashtable<String, SelfTradeControlGroup>();
				for (; iterator_chg.hasNext();) {
					String tmpkey_curr = iterator_chg.next();
					SelfTradeControlGroup chgidx = chgListDtl.get(tmpkey_curr);
					// Rewrites the baseline snapshot from the database, once per changed entry, so
					// the next poll compares against the new state and does not report the same
					// change again.
					getInitSelfTradeControl("2");
					// The counter key is instClientID#groupName without innerAccountID, so entries
					// that differ only by inner account reset the same counter.
					QueueService.tmpRiskSelfTradeCount.put(chgidx.getInstClientID()+"#"+chgidx.getGroupName(), 0);
					String key = chgidx.getInstClientID()+"#"+chgidx.getInnerAccountID()+"#"+chgidx.getGroupName();
					prewarnCount.setSelfTradeControlGroupList(chgListDtl);
					tmpSelfTradeControlGroup.put(key, chgidx);
				}
			}
			// Precedence makes this (changes && changed-entry list) || changeCount, so deletions
			// alone re-emit nothing unless entries were also added or changed, or the prewarn
			// count changed with no current group list.
			if ((chgedTables!=null&&chgedTables.size()>=1)&&
					(prewarnCount!=null&&prewarnCount.getSelfTradeControlGroupList()!=null) || changeCount) {
				//缓存保存预警值
				globalCacheService.put(Constants.CACHE_RISK_SELFTRADEPREWARNCOUNT_curr,
						gson.toJson(selfTradePrewarnCount_curr));
				  //重新检查与所有自成交成交回报
				List<RedisInvestorSelfTradeField> redisInvestorTradeList = null;
				String rtnTradeKey=globalCacheService.get(Constants.CACHE_RISK_RTN_TRADEDATA);
				if (!StringUtils.isEmpty(rtnTradeKey)) {
					redisInvestorTradeList = GlobalRiskObj.gson.fromJson(rtnTradeKey,
							new TypeToken<Queue<RedisInvestorSelfTradeField>>() {
							}.getType());
				}
				if (redisInvestorTradeList!=null&&redisInvestorTradeList.size() > 0) {
					// Every cached trade return is sent again as (brokerID, investorID, JSON) so
					// self-trades are rechecked against the new parameters.
					for (RedisInvestorSelfTradeField investorTrade : redisInvestorTradeList) {
						collector.emit(new Values(investorTrade.getBrokerID(), investorTrade.getInvestorID(),
								GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday,
										Constants.CACHE_CAPITAL_SELF_TRADE,
										investorTrade.getBrokerID(), investorTrade.getInvestorID(),
										"default", "default",
										"default", null, null, investorTrade))));
					}
				}
			}
		} catch (Exception e) {
			// Errors are only logged; cache writes and emits done before the failure stay in
			// place.
			logger.error(e);
		}
	}
	
	@Override
	public void saveIceConnectInfo(String currentDatetime,String warnInfo,String cfgAction,String isHandled,String tplID,String saveOrUpdate){
		warnInfo=PsUtil.formatNulltoBlank(warnInfo);
		warnInfo=warnInfo.substring(0, Math.min(warnInfo.length(), 2048)); // t_risk_warn_result.warn_info holds 2048: a longer start-up check list must not stop the load
		tplID=PsUtil.formatNulltoBlank(tplID);
		saveOrUpdate=PsUtil.formatNulltoBlank(saveOrUpdate);
		cfgAction=PsUtil.formatNulltoBlank(cfgAction);
		isHandled=PsUtil.formatNulltoBlank(isHandled);
		// Split on a single space: a value with no space leaves both date and time blank, and
		// parts after the second are ignored.
		String[] warnDateAndTime = PsUtil.formatNulltoBlank(currentDatetime).split(" ");
		String wardDate = "";
		String warnTime = "";
		if(warnDateAndTime.length>=2){
			wardDate = warnDateAndTime[0];
			warnTime = warnDateAndTime[1];
		}
		if(saveOrUpdate.equalsIgnoreCase("save")){//保存
			 RiskWarnResult wr = new RiskWarnResult("-", "-", wardDate, warnTime, "-", "-", 
					 												tplID, "ice", warnInfo, "-", isHandled, "-", "-", cfgAction);
			 // Runs before the new row is saved, so it only affects rows already stored.
			 riskWarnResultRepository.changeIceStatus();
			 riskWarnResultRepository.save(wr);
			
		}else{//更新
			 RiskWarnResult wr = new RiskWarnResult("-", "-", wardDate, warnTime, "-", "-", 
						"risk", "risk", warnInfo, "-", "0", "-", "-", "-");
			 riskWarnResultRepository.save(wr);
		}
	}

	@Override
	public List<CapitalAccount> getSubCapitalAccount() {
		Hashtable<String, CapitalAccount> maplist = new Hashtable<String, CapitalAccount>();
		List<Object[]> dtlObjList = riskStormDataRepository.getSubCapitalAccount();
		if (dtlObjList != null) {
			for (int i = 0; i < dtlObjList.size(); i++) {
				String instclientid = "";
				String traderid = "";
				String subaccountid = "";
				String subaccountname = "";
				String fundproductid = "";
				String market = "";
				String currency = "";
				String groupId = "";
				String traders = "";
				
				if (dtlObjList.get(i)[0] != null) {
					instclientid = dtlObjList.get(i)[0].toString();
				}
				if (dtlObjList.get(i)[1] != null) {
					traderid = dtlObjList.get(i)[1].toString();
				}
				if (dtlObjList.get(i)[2] != null) {
					subaccountid = dtlObjList.get(i)[2].toString();
				}
				if (dtlObjList.get(i)[3] != null) {
					subaccountname = dtlObjList.get(i)[3].toString();
				}
				if (dtlObjList.get(i)[4] != null) {
					fundproductid = dtlObjList.get(i)[4].toString();
				}
				if (dtlObjList.get(i)[5] != null) {
					market = dtlObjList.get(i)[5].toString();
				}
				if (dtlObjList.get(i)[6] != null) {
					currency = dtlObjList.get(i)[6].toString();
				}
				if (dtlObjList.get(i)[7] != null) {
					groupId = dtlObjList.get(i)[7].toString();
				}
				if (dtlObjList.get(i)[8] != null) {
					traders = dtlObjList.get(i)[8].toString();
				}
				// Rows are merged per instclientid#subaccountid; the first row supplies the
				// constructor fields and its row index, and the last row's groupId wins.
				CapitalAccount accobj = maplist.get(instclientid + "#" + subaccountid);
				if (accobj == null) {
					accobj = new CapitalAccount(i, instclientid, traderid, subaccountid, subaccountname, fundproductid, currency,
							market + ",");
				} else {
					// Each row adds "market," so rows SH and SZ give "SH,SZ," before the final
					// prefix.
					accobj.setMarket(accobj.getMarket() + market + ",");
				}
				accobj.setAccountGroupID(groupId);
				// Traders build up with a leading comma: rows T1 and T2 give ",T1,T2".
				accobj.setTraders(PsUtil.formatNulltoBlank(accobj.getTraders())+ ","+traders);
				maplist.put(instclientid + "#" + subaccountid, accobj);
			}
		}
		Iterator<String> it_capit = maplist.keySet().iterator();
		while (it_capit.hasNext()) {
			String capitkey = it_capit.next();
			CapitalAccount currCapit = maplist.get(capitkey);
			// The leading comma turns "SH,SZ," into ",SH,SZ,", so each market is bounded by commas
			// on both sides.
			currCapit.setMarket("," + currCapit.getMarket());
		}
		List<CapitalAccount> list = new ArrayList<CapitalAccount>();
		// Order follows Hashtable iteration, not the query's row order.
		list.addAll(maplist.values());
		return list;
	}
	public List<CapitalAccount> getCapitalAccountByFund(String brokerID, String fundProductID) {
		List<CapitalAccount> back = new ArrayList<CapitalAccount>();

		brokerID = PsUtil.formatNulltoBlank(brokerID);
		fundProductID = PsUtil.formatNulltoBlank(fundProductID);

		// Super riskers see every account of the fund; others only accounts tied to their session
		// userId, blank if none is set.
		if (commService.getIsSuperRisker()) {
			// This repository method takes fundProductID before brokerID, unlike the user-scoped
			// call below.
			List<CapitalAccount> cs = capitalAccountRepository.findAccountByFund(fundProductID, brokerID);
			// A null repository result becomes an empty list, so callers never receive null.
			if (cs != null) {
				back = cs;
			}
		} else {
			String userId = PsUtil.formatNulltoBlank((String) session.getAttribute("userId"));
			List<CapitalAccount> cs = capitalAccountRepository.findAccByFundIDAndUserID(brokerID, fundProductID, userId);
			if (cs != null) {
				back = cs;
			}
		}
		return back;
	}
	public List<SubCapitalAccount> getriskAccountByFund(String brokerID, String fundProductID) {
		List<SubCapitalAccount> back = new ArrayList<SubCapitalAccount>();

		brokerID = PsUtil.formatNulltoBlank(brokerID);
		fundProductID = PsUtil.formatNulltoBlank(fundProductID);

		if (commService.getIsSuperRisker()) {
			List<SubCapitalAccount> cs = subCapitalAccountRepository.findRiskAccountByFund(brokerID, fundProductID);
			if (cs != null) {
				back = cs;
			}
		} else {
			String userId = PsUtil.formatNulltoBlank((String) session.getAttribute("userId"));
			List<SubCapitalAccount> cs = subCapitalAccountRepository.findRiskAccByFundIDAndUserID(brokerID, fundProductID, userId);
			if (cs != null) {
				back = cs;
			}
		}
		return back;
	}
}
