/*
 * Each polling round reads every external right-detail row and sorts it by id. It splits the rows
 * into warning rows (only warnKey set) and right rows (only rightkey set), rewriting each key with
 * a type prefix and the risk parameter type. It compares them with the previous round's rows,
 * which are held in static maps on QueueService, and builds warning results or right details only
 * for entries that are new or changed. These are emitted to the Storm spout collector. The call
 * order matters: the current map is filled with flag "0" and diffed, and only then is the previous
 * map replaced with flag "1".
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.util.ApplicationUtils;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.RiskDmsRightDetail;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RiskDmsRightDetailRepository;
import com.obverex.orgClear.service.RiskDmsRightDetailService;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;

// 外部权限明细业务层接口实现类
@Named("riskDmsRightDetailService")
public class RiskDmsRightDetailServiceImpl implements RiskDmsRightDetailService {

	@Inject
	private RiskDmsRightDetailRepository riskDmsRightDetailRepository;

	/**
	 * Filters rows by broker login and builds warning results.
	 */
	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;

	// JSON转换GSON对象
	private Gson gson = ApplicationUtils.getService(Gson.class);

	/**
	 * 日志
	 */
	private transient Log logger = LogFactory.getLog(RiskDmsRightDetailServiceImpl.class);

	// 按标志把权限数据存入当前轮次或前一轮次的ram缓存
	private void getRiskDmsRightDetail(String flg, List<RiskDmsRightDetail> dmsRights) {
		// 清空ram缓存
		QueueService.riskDmsRightDetailList_curr.clear();
		// Flag "1" empties the previous-round map so it is replaced, not merged; "2" adds to it
		// without clearing, and "0" leaves it as it is.
		if ("1".equals(flg))
			QueueService.riskDmsRightDetailList.clear();
		// A null list leaves the maps just cleared.
		if (dmsRights != null) {
			for (RiskDmsRightDetail obj : dmsRights) {
				// 过滤不接受的经济商owner
				if (!utilGetRedisDataService.isLoginBrokerId(obj.getInstClientID()))
					continue;
				// A warning key carries "#id", so warning rows that share a warnKey each get their
				// own slot; rows with both keys set or both blank keep the key "" and overwrite
				// each other.
				String key = "";
				if (PsUtil.isNullOrBlank(obj.getRightkey()) && !PsUtil.isNullOrBlank(obj.getWarnKey())) {
					// 告警权限ID#ID
					key = PsUtil.formatNulltoBlank(obj.getWarnKey()) + "#" + obj.getId();
				} else if (!PsUtil.isNullOrBlank(obj.getRightkey()) && PsUtil.isNullOrBlank(obj.getWarnKey())) {
					// 权限KEY
					key = PsUtil.formatNulltoBlank(obj.getRightkey());
				}
				// Any flag other than "0", "1" or "2" stores nothing after the clearing above.
				if ("0".equals(flg)) {
					// 当前DB数据
					QueueService.riskDmsRightDetailList_curr.put(key, obj);
				} else if ("1".equals(flg) || "2".equals(flg)) {
					// ram前一轮数据
					QueueService.riskDmsRightDetailList.put(key, obj);
				}
			}
		}

	}

	@Override
	public void chkRiskDmsRightDetailIsNewParam(SpoutOutputCollector collector) {
		// Any exception in the round is only logged, and everything after the failing step is
		// skipped for that round.
		try {
			// -------------------------------------------------
			// 外部权限数据全部读取
			List<RiskDmsRightDetail> dmsRights = (List<RiskDmsRightDetail>) riskDmsRightDetailRepository.findAll();

			// 按照ID升序排序
			List<RiskDmsRightDetail> dmsRights_sort = dmsRights.parallelStream()
					.sorted((p, p2) -> dateCompare(p.getId(), p2.getId())).collect(Collectors.toList());

			// 按照规则进行归类梳理(RightKey、WarnKey进行分类)
			List<RiskDmsRightDetail> groupDmsRights = new ArrayList<RiskDmsRightDetail>();
			// Rows are visited in ascending id order, so the highest id wins for a repeated
			// rewritten key; for example, ids 5 and 9 both mapping to "rightKey#R1#T1" keep id 9.
			Hashtable<String, RiskDmsRightDetail> rightMap = new Hashtable<String, RiskDmsRightDetail>();
			for (RiskDmsRightDetail obj : dmsRights_sort) {
				String rightKey = PsUtil.formatNulltoBlank(obj.getRightkey());
				String warnKey = PsUtil.formatNulltoBlank(obj.getWarnKey());
				// Warning rows are never deduplicated here; each one is kept.
				if (rightKey.equals("") && !warnKey.equals("")) {
					// 告警生成替换
					String key = "warnKey" + "#" + PsUtil.formatNulltoBlank(obj.getWarnKey()) + "#" + PsUtil.formatNulltoBlank(obj.getRiskParamType());
					// The entity is changed in place, so the cache key and the emitted keyID both
					// use the prefixed form.
					obj.setWarnKey(key);
					groupDmsRights.add(obj);
				} else if (!rightKey.equals("") && warnKey.equals("")) {
					// 规则排重(后读取据覆盖)
					String key = "rightKey" + "#" + PsUtil.formatNulltoBlank(obj.getRightkey()) + "#" + PsUtil.formatNulltoBlank(obj.getRiskParamType());
					obj.setRightkey(key);
					rightMap.put(key, obj);
				} else {
					// 异常防御
					logger.error("外部权限数据异常（ps:正常情况下rightkey,warnKey有且仅有一个有值）" + obj.toString());
				}
			}
			// Hashtable key order is unspecified, so right rows follow the warning rows in no
			// fixed order.
			Iterator<String> it = rightMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				RiskDmsRightDetail obj = rightMap.get(key);
				groupDmsRights.add(obj);
			}

			// 把当前轮次Db数据存入ram中
			getRiskDmsRightDetail("0", groupDmsRights);
			// Holds the entries that are absent from the previous round or that differ field by
			// field from it, keyed as in the cache.
			Hashtable<String, RiskDmsRightDetail> chgRec = new Hashtable<String, RiskDmsRightDetail>();
			Iterator<String> iterator_curr = QueueService.riskDmsRightDetailList_curr.keySet().iterator();
			while (iterator_curr.hasNext()) {
				// 比较新ram和老ram之间list的差异，只更新发生变化的数据
				String iteKey = iterator_curr.next();
				RiskDmsRightDetail obj_curr = QueueService.riskDmsRightDetailList_curr.get(iteKey);
				RiskDmsRightDetail obj_ram = QueueService.riskDmsRightDetailList.get(iteKey);
				// In the first round the previous map is empty, so every entry counts as new.
				if (obj_ram == null) {
					chgRec.put(iteKey, obj_curr);
				} else {
					if (!ObjectReflectUtil.chkeckListObjIsEqual(obj_curr, obj_ram)) {
						// 发生变化数据存入map
						chgRec.put(iteKey, obj_curr);
					}
				}
			}
			// 老RAM中存在而当前数据中不存在的记录视为删除，报错
			Iterator<String> iterator_old = QueueService.riskDmsRightDetailList.keySet().iterator();
			while (iterator_old.hasNext()) {
				String iteKey = iterator_old.next();
				RiskDmsRightDetail obj_curr = QueueService.riskDmsRightDetailList_curr.get(iteKey);
				RiskDmsRightDetail obj_ram = QueueService.riskDmsRightDetailList.get(iteKey);
				// A vanished entry is only logged; no removal is emitted downstream.
				if (obj_curr == null) {
					logger.error("外部权限数据异常（ps:权限不允许删除，只能新增或者修改。若要恢复权限应该发送权限恢复指令，不应该删除旧权限）" + obj_ram.toString());
				}
			}
			// 用最新的数据覆盖ram中的值
			getRiskDmsRightDetail("1", groupDmsRights);

			// ------------------------------------------------------
			// 如果有变化数据，数据进行组装
			List<RiskWarnResult> warnList = new ArrayList<RiskWarnResult>();
			// Flag "1" has already cleared the current map and refilled the previous map with this
			// round's rows. A change therefore counts as seen once this point is reached, even if
			// the emits below fail.
			Hashtable<String, Hashtable<String, RiskRightDetail>> currRights = new Hashtable<String, Hashtable<String, RiskRightDetail>>();
			// chgRec is never null here; when it is empty, nothing is assembled or sent.
			if (chgRec != null && chgRec.size() > 0) {
				Iterator<String> it1 = chgRec.keySet().iterator();
				while (it1.hasNext()) {
					String key = it1.next();
					RiskDmsRightDetail obj = chgRec.get(key);
					// 告警生成处理
					if (!PsUtil.isNullOrBlank(obj.getWarnKey()) && PsUtil.isNullOrBlank(obj.getRightkey())) {
						// 告警处理
						RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(PsUtil.formatNulltoBlank(obj.getInstClientID()),
								PsUtil.formatNulltoBlank(obj.getInvestorID()), PsUtil.formatNulltoBlank(obj.getRiskParamType()),
								PsUtil.formatNulltoBlank(obj.getRiskParamType()), PsUtil.formatNulltoBlank(obj.getRemark()), "3", "1",
								PsUtil.formatNulltoBlank(obj.getActions()), PsUtil.formatNulltoBlank(obj.getRiskParamType()), "", PsUtil.formatNulltoBlank(obj.getCfgactions()));
						// The prefixed warnKey becomes the key of the warning map in the emitted
						// JSON.
						warnResult.setKeyID(PsUtil.formatNulltoBlank(obj.getWarnKey()));
						warnResult.setId(obj.getId());
						warnList.add(warnResult);
					} else if (PsUtil.isNullOrBlank(obj.getWarnKey()) && !PsUtil.isNullOrBlank(obj.getRightkey())) {
						// 个人参数处理
						RiskRightDetail right = new RiskRightDetail(PsUtil.formatNulltoBlank(obj.getInstClientID()),
								PsUtil.formatNulltoBlank(obj.getInvestorID()), PsUtil.formatNulltoBlank(obj.getExchID()), PsUtil.formatNulltoBlank(obj.getInstrumentID()),
								PsUtil.formatNulltoBlank(obj.getRiskParamType()), PsUtil.formatNulltoBlank(obj.getActions()), PsUtil.formatNulltoBlank(obj.getCfgactions()), "3", "",
								PsUtil.formatNulltoBlank(obj.getRightkey()));
						right.setBuyOffset(obj.getBuyOffset());
						right.setSellOffset(obj.getSellOffset());
						right.setBuyOpen(obj.getBuyOpen());
						right.setSellOpen(obj.getSellOpen());
						right.setProductClass(PsUtil.formatNulltoBlank(obj.getProductClass()));
						// 按 机构#投资者#参数类型 分组
						String tmpKey = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#" + PsUtil.formatNulltoBlank(obj.getInvestorID()) + "#"
								+ PsUtil.formatNulltoBlank(obj.getRiskParamType());
						// Rights are grouped per institution, investor and parameter type, with
						// one RiskRightDetail per rightkey inside each group; for example, two
						// changed rights for "C1#I1#T1" go out together in one tuple.
						Hashtable<String, RiskRightDetail> tmpRight = currRights.get(tmpKey) == null ? new Hashtable<String, RiskRightDetail>()
								: currRights.get(tmpKey);
						tmpRight.put(PsUtil.formatNulltoBlank(obj.getRightkey()), right);
						currRights.put(tmpKey, tmpRight);
					} else {
						// 异常防御
						logger.error("外部权限数据异常（ps:正常情况下rightkey,warnKey有且仅有一个有值）" + obj.toString());
					}
				}
			}

			// ------------------------------------------------------
			// 如果有变化数据，数据进行发送
			if (warnList.size() > 0) {
				// 告警权限信息按升序排列后发出
				try {
					// Warnings are sent in ascending id order; if sorting throws, the error is
					// logged and they are sent in assembly order.
					Collections.sort(warnList, new Comparator<RiskWarnResult>() {
						@Override
						public int compare(RiskWarnResult obj1, RiskWarnResult obj2) {
							if (obj1.getId() - obj2.getId() > 0) {
								return 1;
							} else if (obj1.getId() - obj2.getId() < 0) {
								return -1;
							} else {
								return 0;
							}
						}
					});
				} catch (Exception e) {
					logger.error(e);
				}
				// 告警信息发送
				for (RiskWarnResult obj : warnList) {
					// Each warning goes out as its own tuple, with an empty right map beside a
					// single-entry warning map.
					Hashtable<String, RiskWarnResult> tmpWarnMap = new Hashtable<String, RiskWarnResult>();
					tmpWarnMap.put(PsUtil.formatNulltoBlank(obj.getKeyID()), obj);
					Hashtable<String, RiskRightDetail> tmpRightMap = new Hashtable<String, RiskRightDetail>();
					// The tuple holds the institution, the fund product, the parameter type and
					// the JSON of the grouped entity.
					collector.emit(new Values(PsUtil.formatNulltoBlank(obj.getInstClientID()), PsUtil.formatNulltoBlank(obj.getFundProductID()),
							PsUtil.formatNulltoBlank(obj.getRiskParamType()), (gson.toJson(new CGroupObjectEntity("", "", gson.toJson(tmpRightMap), gson.toJson(tmpWarnMap), "")))));
				}
			}
			// 权限信息发送
			if (currRights.size() > 0) {
				Set<String> currKey = currRights.keySet();
				for (String key : currKey) {
					Hashtable<String, RiskWarnResult> tmpCurrWarn = new Hashtable<String, RiskWarnResult>();
					Hashtable<String, RiskRightDetail> tmpCurrRight = currRights.get(key) == null ? new Hashtable<String, RiskRightDetail>() : currRights.get(key);
					// 拆分KEY
					String[] keyArr = key.split("#");
					// split drops trailing empty strings, so the key "C1##" gives a length of 1;
					// the guards then set investorID and tplId to "". An ID that itself contains
					// "#" would shift these parts.
					String instClientID = keyArr.length > 0 ? keyArr[0] : "";
					String investorID = keyArr.length > 1 ? keyArr[1] : "";
					String tplId = keyArr.length > 2 ? keyArr[2] : "";
					// Unlike warning tuples, the second field here is the investor ID, and the
					// warning map is empty.
					collector.emit(
							new Values(instClientID, investorID, tplId, (gson.toJson(new CGroupObjectEntity("", "", gson.toJson(tmpCurrRight), gson.toJson(tmpCurrWarn), "")))));
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Orders ids ascending; a null id throws on unboxing, and the outer catch logs it and ends the
	 * round.
	 */
	private int dateCompare(Long id1, Long id2) {
		if (id1 > id2) {
			return 1;
		} else if (id1 < id2) {
			return -1;
		} else {
			return 0;
		}
	}
}
