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
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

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
	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;
	@Inject
	TmpRiskFundProductIndexDtlResultRepository tmpRiskFundProductIndexDtlResultRepository;
	@Inject
	RiskFundProductIdxRepository riskFundProductIdxRepository;
	@Inject
	RiskGroupRepository riskGroupRepository;
	@Inject
	OperInstrumentRepository operInstrumentRepository;
	@Inject
	ProductRiskDataUpLoadTmpEntityRepository productRiskDataUpLoadTmpEntityRepository;

	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;
	@Inject
	InstClientRepository instClientRepository;
	@Inject
	ProductRiskCombineSortTmpFormRepository productRiskCombineSortTmpFormRepository;
	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;
	@Inject
	EntityManager manager;
	@Inject
	RiskStormDataRepository riskStormDataRepository;

	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;
	@Inject
	RiskStormDataAddDataRepository riskStormDataAddDataRepository;

	@Inject
	ProductRiskFundIdTplDictRepository productRiskFundIdTplDictRepository;
	private FrameworkSession session;
	@Inject
	ProductRiskcombineSortRepository productRiskcombineSortRepository;

	@Inject
	private EntityManager em;

	@Inject
	ProductRiskDetailSortRepository productRiskDetailSortRepository;

	@Inject
	private RiskFundProductIndexDtlResultAddRepository riskFundProductIndexDtlResultAddRepository;

	@Inject
	RiskOperLogService riskOperLogService;

	@Inject
	private RiskBaseParamsRepository riskBaseParamsRepository;

	@Inject
	private CommService commService;

	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;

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
	private Gson gson = (Gson) ApplicationUtils.getService(Gson.class);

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

}
