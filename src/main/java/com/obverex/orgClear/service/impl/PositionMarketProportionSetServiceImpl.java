/*
 * Backs the position and market-value ratio settings. It lists the dictionary entries and risk
 * groups a user can pick from, and it creates, reads, updates and deletes ratio indicator records.
 * Each indicator is a header row (RiskFundProductIdx) with group, granularity, numerator and
 * denominator codes and an expression. Its threshold lives in linked detail rows
 * (RiskFundProductIdxDtl) whose mId holds the header id. Write methods report their outcome in an
 * errCode/errMessage map, and after a successful write they add a compare log through
 * riskOperLogService when the template ID is 8 or 9. Read methods fill in dictionary display names
 * for the three codes before returning.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.RiskFundProductIdxDtlRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.PositionMarketProportionSetService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * @Description: 仓位市值比例设置
 */
@Named("positionMarketProportionSetService")
public class PositionMarketProportionSetServiceImpl implements PositionMarketProportionSetService {

	@Inject
	OperLogService operLogService;

	@Inject
	private RiskStormDataRepository riskStormDataRepository;

	@Inject
	RiskOperLogService riskOperLogService;

	/**
	 * Holds the indicator header rows; duplicate checks, lookups by id and template, saves and
	 * deletes of headers all go through it.
	 */
	@Inject
	private RiskFundProductIdxRepository riskFundProductIdxRepository;

	/**
	 * Holds the threshold detail rows, found by the header id stored in mId.
	 */
	@Inject
	private RiskFundProductIdxDtlRepository riskFundProductIdxDtlRepository;

	/**
	 * Supplies the user ID stamped as operatorID on records created by save.
	 */
	private FrameworkSession session;

	// 股票
	private static final String STOCK = "1";
	// 期货
	private static final String FUTURES = "2";
	// 基金
	private static final String FUND = "3";
	// 债券
	private static final String BOND = "4";
	// 期权
	private static final String OPTION = "5";
	// 仓位
	private static final String POSITION = "1";
	// 市值
	private static final String MARKET = "2";
	// 所有的类型
	private static final String RISKGROUP = "RISKGROUP";
	// 统计
	private static final String STATISTICS = "STATISTICS";
	// 分子
	private static final String MOLECULE = "MOLECULE";
	// 分母
	private static final String DENOMINATOR = "DENOMINATOR";


	/**
	 * @Description: 获取参与统计分组列表
	 * @throws ServiceException
	 */
	@SuppressWarnings("ALL")
	public Map<String, Object> queryRiskGropAndDic(String paramType, String brokerID) throws ServiceException {
		Map<String, Object> returnMap = new HashMap<>();
		paramType = PsUtil.convertToNull(paramType);

		// A blank broker ID throws before any repository call, so no partial result is built.
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		if (brokerID.equals("")) throw new ServiceException(1, "获取机构号错误");

		// Risk groups are fetched once per scope code for the broker, and each list is passed
		// through unchanged as the RISKGROUP entry of that asset's section.
		List<RiskGroup> riskGroupListFuture = riskStormDataRepository.getRiskGroupByGroupScope(brokerID, FUTURES);
		List<RiskGroup> riskGroupListQiquan = riskStormDataRepository.getRiskGroupByGroupScope(brokerID, OPTION);
		List<RiskGroup> riskGroupListJiJin = riskStormDataRepository.getRiskGroupByGroupScope(brokerID, FUND);
		List<RiskGroup> riskGroupListGuPiao = riskStormDataRepository.getRiskGroupByGroupScope(brokerID, STOCK);
		List<RiskGroup> riskGroupListZhaiQuan = riskStormDataRepository.getRiskGroupByGroupScope(brokerID, BOND);

		List<String> groupIds = new ArrayList<>();

		// paramType picks which dictionary groups are loaded: "2" loads groups 10001-10003, "1"
		// loads groups 10004-10006, and any other value, including null, loads all six.
		if (FUTURES.equals(paramType)) {
			groupIds.add("10001");
			groupIds.add("10002");
			groupIds.add("10003");
		} else if (STOCK.equals(paramType)) {
			groupIds.add("10004");
			groupIds.add("10005");
			groupIds.add("10006");
		} else {
			groupIds.add("10001");
			groupIds.add("10002");
			groupIds.add("10003");
			groupIds.add("10004");
			groupIds.add("10005");
			groupIds.add("10006");
		}

		// The same groupIds list filters every scope, so with paramType "2" the STOCK section also
		// only gets entries from groups 10001-10003.
		List<RiskStromDataDictionary> stockRiskStromDataDictionaryList = riskStormDataRepository
				.getRiskStromDataDictionaryForGroupScopeList(groupIds, STOCK);
		returnMap.put("STOCK", dataControl(stockRiskStromDataDictionaryList, riskGroupListGuPiao));

		List<RiskStromDataDictionary> futuresRiskStromDataDictionaryList = riskStormDataRepository
				.getRiskStromDataDictionaryForGroupScopeList(groupIds, FUTURES);
		returnMap.put("FUTURES", dataControl(futuresRiskStromDataDictionaryList, riskGroupListFuture));
		// OPTION reuses the futures-scope dictionary entries, paired with the option-scope risk
		// groups.
		returnMap.put("OPTION", dataControl(futuresRiskStromDataDictionaryList, riskGroupListQiquan));

		List<RiskStromDataDictionary> fundRiskStromDataDictionaryList = riskStormDataRepository
				.getRiskStromDataDictionaryForGroupScopeList(groupIds, FUND);
		returnMap.put("FUND", dataControl(fundRiskStromDataDictionaryList, riskGroupListJiJin));

		List<RiskStromDataDictionary> bondRiskStromDataDictionaryList = riskStormDataRepository
				.getRiskStromDataDictionaryForGroupScopeList(groupIds, BOND);
		returnMap.put("BOND", dataControl(bondRiskStromDataDictionaryList, riskGroupListZhaiQuan));
		return returnMap;
	}

	/**
	 * @Description: 数据处理
	 */
	private Map<String, Object> dataControl(List<RiskStromDataDictionary> riskStromDataDictionaryList,
											List<RiskGroup> riskGroupList) {
		List<RiskStromDataDictionary> statisticsList = new ArrayList<RiskStromDataDictionary>();
		Map<String, Object> returnMap = new HashMap<>();
		List<RiskStromDataDictionary> moleculeList = new ArrayList<RiskStromDataDictionary>();
		List<RiskStromDataDictionary> denominatorList = new ArrayList<RiskStromDataDictionary>();

		// Sorts each entry by group ID: 10001 or 10004 goes to STATISTICS, 10002 or 10005 to
		// MOLECULE, and 10003 or 10006 to DENOMINATOR. An entry with any other group ID is
		// dropped, and an entry in group 10005, for example, lands in MOLECULE.
		for (RiskStromDataDictionary riskStromDataDictionary : riskStromDataDictionaryList) {

			if ("10001".equals(riskStromDataDictionary.getGroupId())
					|| "10004".equals(riskStromDataDictionary.getGroupId())) {
				statisticsList.add(riskStromDataDictionary);
			} else if ("10002".equals(riskStromDataDictionary.getGroupId())
					|| "10005".equals(riskStromDataDictionary.getGroupId())) {
				moleculeList.add(riskStromDataDictionary);
			} else if ("10003".equals(riskStromDataDictionary.getGroupId())
					|| "10006".equals(riskStromDataDictionary.getGroupId())) {
				denominatorList.add(riskStromDataDictionary);
			}
		}
		// The three bucket keys are always present, holding empty lists when nothing matched, so
		// callers can read them without checking for missing keys.
		returnMap.put(STATISTICS, statisticsList);
		returnMap.put(MOLECULE, moleculeList);
		returnMap.put(DENOMINATOR, denominatorList);
		returnMap.put(RISKGROUP, riskGroupList);
		return returnMap;
	}

	/**
	 * @Description: 新增
	 * @throws ServiceException
	 */
	@Changeable
	@SuppressWarnings("ALL")
	public Map<String, Object> save(RiskFundProductIdx riskFundProductIdx, String brokerID) throws ServiceException {

		Map<String, Object> returnMap = new HashMap<String, Object>();
		RiskFundProductIdx riskFundProductIdxOld = new RiskFundProductIdx();

		// A blank broker ID is an exception here, while a duplicate record is reported through
		// errCode.
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		if (brokerID.equals("")) throw new ServiceException(1, "获取机构号错误");

		// 验证新增数据是否已存在
		List<RiskFundProductIdx> riskFundProductIdxListOld = riskFundProductIdxRepository
				.findByGroupIDAndParticlesizeAndNumeratorAndDenominatorAndFundIdAndBrokerIDAndMarket(
						riskFundProductIdx.getGroupID(), riskFundProductIdx.getParticlesize(),
						riskFundProductIdx.getNumerator(), riskFundProductIdx.getDenominator(),
						riskFundProductIdx.getFundId(), brokerID, riskFundProductIdx.getMarket());
		// 判断数据是否已存在
		if (null != riskFundProductIdxListOld && riskFundProductIdxListOld.size() > 0) {
			// A duplicate is judged on group, granularity, numerator, denominator, fund, broker
			// and market together, and a match returns errCode "1" without writing anything.
			returnMap.put("errCode", "1");
			returnMap.put("errMessage", "新增数据已存在");
			return returnMap;
		}

		// 向实体类中插入值
		riskFundProductIdxOld.setMarket(riskFundProductIdx.getMarket());
		// A fresh entity is filled rather than saving the argument, so only the fields set below
		// are persisted and no id is set before the repository save.
		riskFundProductIdxOld.setBrokerID(brokerID);
		riskFundProductIdxOld.setFundId(riskFundProductIdx.getFundId());
		riskFundProductIdxOld.setTplID(riskFundProductIdx.getTplID());
		// Blank validity dates and times, status "0" and isautorecv "1" are fixed defaults for
		// every new record.
		riskFundProductIdxOld.setStartDate("");
		riskFundProductIdxOld.setStartTime("");
		riskFundProductIdxOld.setEndDate("");
		riskFundProductIdxOld.setEndTime("");
		riskFundProductIdxOld.setStatus("0");
		riskFundProductIdxOld.setGroupID(riskFundProductIdx.getGroupID());
		riskFundProductIdxOld.setParticlesize(riskFundProductIdx.getParticlesize());
		riskFundProductIdxOld.setNumerator(riskFundProductIdx.getNumerator());
		riskFundProductIdxOld.setDenominator(riskFundProductIdx.getDenominator());
		// The expression joins the two codes with a slash, for example numerator N1 and
		// denominator D1 give "N1/D1".
		riskFundProductIdxOld.setExpression(riskFundProductIdx.getNumerator() + "/"
				+ riskFundProductIdx.getDenominator());
		riskFundProductIdxOld.setDescr(riskFundProductIdx.getDescr());
		riskFundProductIdxOld.setRiskLevel(riskFundProductIdx.getRiskLevel());
		riskFundProductIdxOld.setIsautorecv("1");
		String operatorID = session.getUserId();
		riskFundProductIdxOld.setOperatorID(operatorID);
		riskFundProductIdxOld.setOperateDate(DateUtils.currentDate());
		riskFundProductIdxOld.setOperateTime(DateUtils.currentTime());
		// 进行保存
		RiskFundProductIdx riskFundProductIdxNew = riskFundProductIdxRepository.save(riskFundProductIdxOld);
		// The detail row is written after the header because it needs the header id returned by
		// that save as its mId.
		RiskFundProductIdxDtl riskFundProductIdxDtl = new RiskFundProductIdxDtl();
		// setScale(4, 4) rounds to four decimals with rounding mode 4 (ROUND_HALF_UP), so 0.12345
		// becomes 0.1235. The threshold on the argument must be non-null at this point.
		riskFundProductIdxDtl.setThreshold(riskFundProductIdx.getThreshold().setScale(4, 4));
		riskFundProductIdxDtl.setmId(riskFundProductIdxNew.getId());
		// A new detail starts with a risk value of zero.
		riskFundProductIdxDtl.setRiskvalue(BigDecimal.ZERO);
		riskFundProductIdxDtlRepository.save(riskFundProductIdxDtl);
		returnMap.put("errCode", "0");
		returnMap.put("errMessage", "新增成功");


		// The compare log records the argument, now carrying the normalized broker ID, not the
		// saved entity.
		riskFundProductIdx.setBrokerID(brokerID);
		riskFundProductIdx.setThreshold(riskFundProductIdx.getThreshold());
		// Template 8 logs under code 10500 and template 9 under 10700; other templates write no
		// log. tplID must be non-null for equalsIgnoreCase.
		if (riskFundProductIdx.getTplID().equalsIgnoreCase("8")) {
			riskOperLogService.addCompareLog(brokerID, riskFundProductIdx.getFundId(), riskFundProductIdx,
					OperTypeEnum.CN_INSERT.getStringValue(), "10500");
		}
		if (riskFundProductIdx.getTplID().equalsIgnoreCase("9")) {
			riskOperLogService.addCompareLog(brokerID, riskFundProductIdx.getFundId(), riskFundProductIdx,
					OperTypeEnum.CN_INSERT.getStringValue(), "10700");
		}

		return returnMap;

	}

	/**
	 * 查询出所有记录
	 */
	public List<RiskFundProductIdx> findAllRiskFundProduct(String tplID) {
		// A missing template gives null rather than an empty list, so callers must check for null.
		tplID = PsUtil.convertToNull(tplID);
		// 验证模板
		if (null == tplID) return null;

		List<RiskFundProductIdx> riskFundProductIdxList = riskFundProductIdxRepository.queryByTplID(tplID);

		// 循环获取
		for (RiskFundProductIdx riskFundProductIdx : riskFundProductIdxList) {

			// 设置分粒度
			String particlesize = riskFundProductIdx.getParticlesize();
			// Each of the three codes costs one dictionary query per row. The first entry's
			// dictName becomes the display name, and when no entry exists the raw code is shown,
			// so an unknown numerator X stays X.
			List<RiskStromDataDictionary> particlesizeDictionaryList = riskStormDataRepository
					.queryDictionaryByDictId(particlesize);
			// 判断分粒度名字是否存在
			if (null != particlesizeDictionaryList && particlesizeDictionaryList.size() != 0) {
				riskFundProductIdx.setParticlesizeName(particlesizeDictionaryList.get(0).getDictName());
			} else {
				riskFundProductIdx.setParticlesizeName(particlesize);
			}
			// 设置分子名字
			String numerator = riskFundProductIdx.getNumerator();
			List<RiskStromDataDictionary> numeratorDictionaryList = riskStormDataRepository
					.queryDictionaryByDictId(numerator);
			// 判断分子名字是否存在
			if (null != numeratorDictionaryList && numeratorDictionaryList.size() != 0) {
				riskFundProductIdx.setNumeratorName(numeratorDictionaryList.get(0).getDictName());
			} else {
				riskFundProductIdx.setNumeratorName(numerator);
			}
			// 设置分母
			String denominator = riskFundProductIdx.getDenominator();
			List<RiskStromDataDictionary> denominatorDictionaryList = riskStormDataRepository
					.queryDictionaryByDictId(denominator);
			// 判断分母是否存在
			if (null != denominatorDictionaryList && denominatorDictionaryList.size() != 0) {
				riskFundProductIdx.setDenominatorName(denominatorDictionaryList.get(0).getDictName());
			} else {
				riskFundProductIdx.setDenominatorName(denominator);
			}
		}
		// The returned rows are the repository's entities with their name fields filled in place.
		return riskFundProductIdxList;
	}

	/**
	 * 根据ID删除参数
	 */
	@SuppressWarnings("ALL")
	@Changeable
	public Map<String, Object> delete(Long id) {
		Map<String, Object> returnMap = new HashMap<>();

		// Outcomes: errCode "1" for no id, "2" for an unknown id, "3" when the header has no
		// detail rows, and "0" after deleting.
		if (null == id) {
			returnMap.put("errCode", "1");
			returnMap.put("errMessage", "请选择删除的信息");
			return returnMap;
		}

		// 获取要删除的记录
		RiskFundProductIdx riskFundProductIdx = riskFundProductIdxRepository.findAllById(id);

		if (null == riskFundProductIdx) {
			returnMap.put("errCode", "2");
			returnMap.put("errMessage", "选择删除的信息不存在");
			return returnMap;
		}
		List<RiskFundProductIdxDtl> riskFundProductIdxDtlList = riskFundProductIdxDtlRepository
				.findByMId(riskFundProductIdx.getId());

		if (null != riskFundProductIdxDtlList && riskFundProductIdxDtlList.size() != 0) {
			// Copies the first detail's threshold onto the header before deletion so the delete
			// log still shows a threshold.
			riskFundProductIdx.setThreshold(riskFundProductIdxDtlList.get(0).getThreshold());

			// 删除记录
			riskFundProductIdxDtlRepository.delete(riskFundProductIdxDtlList);
			// All detail rows of the header are removed first, then the header itself.
			riskFundProductIdxRepository.delete(riskFundProductIdx);

			returnMap.put("errCode", "0");
			returnMap.put("errMessage", "删除成功");
			// The log uses the broker stored on the record, since delete takes no broker argument.
			if (riskFundProductIdx.getTplID().equalsIgnoreCase("8")) {
				riskOperLogService.addCompareLog(riskFundProductIdx.getBrokerID(), riskFundProductIdx.getFundId(),
						riskFundProductIdx, OperTypeEnum.CN_DELETE.getStringValue(), "10500");
			}
			if (riskFundProductIdx.getTplID().equalsIgnoreCase("9")) {
				riskOperLogService.addCompareLog(riskFundProductIdx.getBrokerID(), riskFundProductIdx.getFundId(),
						riskFundProductIdx, OperTypeEnum.CN_DELETE.getStringValue(), "10700");
			}

			return returnMap;
		} else {
			// With no detail rows nothing is deleted; the header stays in place.
			returnMap.put("errCode", "3");
			returnMap.put("errMessage", "阈值信息不存在");
			return returnMap;
		}

	}

	/**
	 * 修改参数
	 */
	@SuppressWarnings("ALL")
	@Changeable
	public Map<String, Object> update(RiskFundProductIdx riskFundProductIdx, String brokerID)
			throws ServiceException {

		// The broker ID is normalized but not checked for blank here. It only feeds the compare
		// log, while the duplicate check uses the stored broker.
		brokerID = PsUtil.formatNulltoBlank(brokerID);

		Map<String, Object> returnMap = new HashMap<>();

		// 获取前台修改值的ID
		Long id = riskFundProductIdx.getId();
		// Outcomes: "1" for no id or a duplicate key, "2" for an unknown id, "3" when no detail
		// rows exist, and "0" after saving.
		if (null == id) {
			returnMap.put("errCode", "1");
			returnMap.put("errMessage", "请选择修改项");
			return returnMap;
		}

		// 根据ID获取修改的记录
		RiskFundProductIdx riskFundProductIdxOld = riskFundProductIdxRepository.findAllById(id);
		// 判断修改的记录是否存在
		if (null == riskFundProductIdxOld) {
			returnMap.put("errCode", "2");
			returnMap.put("errMessage", "选择修改的信息不存在");
			return returnMap;
		}

		// 判断修改项是否与其他项重复
		if (riskFundProductIdx.getGroupID().equals(riskFundProductIdxOld.getGroupID()) == false
				|| riskFundProductIdx.getParticlesize().equals(riskFundProductIdxOld.getParticlesize()) == false
				|| riskFundProductIdx.getNumerator().equals(riskFundProductIdxOld.getNumerator()) == false
				|| riskFundProductIdx.getDenominator().equals(riskFundProductIdxOld.getDenominator()) == false) {

			// 判断除了本项修改是否重复
			List<RiskFundProductIdx> riskFundProductIdxListRepeat = riskFundProductIdxRepository
					.findByGroupIDAndParticlesizeAndNumeratorAndDenominatorAndFundIdAndBrokerID(
							riskFundProductIdx.getGroupID(), riskFundProductIdx.getParticlesize(),
							riskFundProductIdx.getNumerator(), riskFundProductIdx.getDenominator(),
							riskFundProductIdx.getFundId(), riskFundProductIdxOld.getBrokerID());
			// The duplicate query runs only when group, granularity, numerator or denominator
			// changed, since an unchanged key would match the record itself. Unlike save, it
			// ignores market, and it matches on the stored broker and the incoming fundId. Any
			// match returns errCode "1".
			if (null != riskFundProductIdxListRepeat && riskFundProductIdxListRepeat.size() > 0) {
				returnMap.put("errCode", "1");
				returnMap.put("errMessage", "修改数据不可重复");
				return returnMap;
			}
		}
		// 谨慎处理一对多的关系
		BigDecimal oldValue = null;
		// Detail rows are fetched by the stored header id; with none, nothing is written and
		// errCode "3" is returned.
		List<RiskFundProductIdxDtl> riskFundProductIdxDtlList = riskFundProductIdxDtlRepository
				.findByMId(riskFundProductIdxOld.getId());
		if (null != riskFundProductIdxDtlList && riskFundProductIdxDtlList.size() != 0) {
			oldValue = riskFundProductIdxDtlList.get(0).getThreshold();
			// After the setters below, the stored entity holds the new key fields and description
			// but still the pre-update threshold when it is handed to the compare log.
			riskFundProductIdxOld.setThreshold(oldValue);

			// 获取新值放入到修改参数中
			riskFundProductIdxOld.setGroupID(riskFundProductIdx.getGroupID());
			riskFundProductIdxOld.setParticlesize(riskFundProductIdx.getParticlesize());
			riskFundProductIdxOld.setNumerator(riskFundProductIdx.getNumerator());
			riskFundProductIdxOld.setDenominator(riskFundProductIdx.getDenominator());
			riskFundProductIdxOld.setExpression(riskFundProductIdx.getNumerator() + "/"
					+ riskFundProductIdx.getDenominator());
			riskFundProductIdxOld.setDescr(riskFundProductIdx.getDescr());
			// 保存新值
			riskFundProductIdxRepository.save(riskFundProductIdxOld);
			// Every detail row of the header gets the same new threshold, rounded half-up to four
			// decimals.
			for (RiskFundProductIdxDtl riskFundProductIdxDtl : riskFundProductIdxDtlList) {
				// 获取阈值的新值放入修改的参实体中
				riskFundProductIdxDtl.setThreshold(riskFundProductIdx.getThreshold().setScale(4, 4));
				// 保存新值
				riskFundProductIdxDtlRepository.save(riskFundProductIdxDtl);
			}
			returnMap.put("errCode", "0");
			returnMap.put("errMessage", "修改成功");

			riskFundProductIdx.setBrokerID(brokerID);
			// The argument takes the stored fundId so both objects given to the log refer to the
			// same fund.
			riskFundProductIdx.setFundId(riskFundProductIdxOld.getFundId());

			// Logging is chosen by the stored template, not the submitted one: 8 logs under code
			// 10500 and 9 under code 10700.
			if (riskFundProductIdxOld.getTplID().equalsIgnoreCase("8")) {
				riskOperLogService.addCompareLog(brokerID, riskFundProductIdxOld.getFundId(),
						riskFundProductIdx, riskFundProductIdxOld, "10500");
			}
			if (riskFundProductIdxOld.getTplID().equalsIgnoreCase("9")) {
				riskOperLogService.addCompareLog(brokerID, riskFundProductIdxOld.getFundId(),
						riskFundProductIdx, riskFundProductIdxOld, "10700");
			}

			// 返回值
			return returnMap;
		} else {
			// The message reuses the not-found text, but errCode "3" distinguishes a header
			// without detail rows from a missing header.
			returnMap.put("errCode", "3");
			returnMap.put("errMessage", "选择修改的信息不存在");
			return returnMap;
		}
	}


	/**
	 * @Description: 根据产品id查询仓位市值参数设置
	 * @throws ServiceException
	 */
	public List<RiskFundProductIdx> findRiskFundProductByProductID(String tplID, String fundId, String brokerID)
			throws ServiceException {

		// The broker is checked first, so a blank broker throws even when tplID or fundId is also
		// missing. A missing tplID or fundId then returns null rather than a list.
		tplID = PsUtil.convertToNull(tplID);
		fundId = PsUtil.convertToNull(fundId);
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		if (brokerID.equals("")) throw new ServiceException(1, "获取机构号错误");
		// 验证模板
		if (null == tplID) return null;
		if (null == fundId) return null;

		// Rows are narrowed to one template, product and broker, then named as in
		// findAllRiskFundProduct: the first dictionary match, else the raw code.
		List<RiskFundProductIdx> riskFundProductIdxList = riskFundProductIdxRepository
				.queryByTplIDAndFundIdAndBrokerID(tplID, fundId, brokerID);

		// 循环获取
		for (RiskFundProductIdx riskFundProductIdx : riskFundProductIdxList) {

			// 设置分粒度
			String particlesize = riskFundProductIdx.getParticlesize();
			List<RiskStromDataDictionary> particlesizeDictionaryList = riskStormDataRepository
					.queryDictionaryByDictId(particlesize);
			// 判断分粒度名字是否存在
			if (null != particlesizeDictionaryList && particlesizeDictionaryList.size() != 0) {
				riskFundProductIdx.setParticlesizeName(particlesizeDictionaryList.get(0).getDictName());
			} else {
				riskFundProductIdx.setParticlesizeName(particlesize);
			}
			// 设置分子名字
			String numerator = riskFundProductIdx.getNumerator();
			List<RiskStromDataDictionary> numeratorDictionaryList = riskStormDataRepository
					.queryDictionaryByDictId(numerator);
			// 判断分子名字是否存在
			if (null != numeratorDictionaryList && numeratorDictionaryList.size() != 0) {
				riskFundProductIdx.setNumeratorName(numeratorDictionaryList.get(0).getDictName());
			} else {
				riskFundProductIdx.setNumeratorName(numerator);
			}
			// 设置分母
			String denominator = riskFundProductIdx.getDenominator();
			List<RiskStromDataDictionary> denominatorDictionaryList = riskStormDataRepository
					.queryDictionaryByDictId(denominator);
			// 判断分母是否存在
			if (null != denominatorDictionaryList && denominatorDictionaryList.size() != 0) {
				riskFundProductIdx.setDenominatorName(denominatorDictionaryList.get(0).getDictName());
			} else {
				riskFundProductIdx.setDenominatorName(denominator);
			}
		}
		return riskFundProductIdxList;
	}
}
