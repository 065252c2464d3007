/*
 * Serves risk-control lookup data through injected repositories: dictionary lists, index
 * templates, table titles, tree and menu nodes, product-type mappings and the selectable risk
 * objects. Several methods read the instClientID and userId session attributes, so those
 * attributes must be set before the call. The same methods switch their query on whether
 * CommService reports a super risker. Many list methods swap a null repository result for an empty
 * list, but findRiskGroup, findDictionary, getFromDictionary and getRiskObj pass the repository
 * result through unchanged. Product-type lookups join relation rows and dictionary names in
 * memory.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskControlTableTitlesEntity;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.riskstorm.RiskVersionData;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.RiskControlTableTitlesRepository;
import com.obverex.orgClear.repository.RiskProductTypeRelRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.RiskStromDataDictionaryRepository;
import com.obverex.orgClear.repository.RiskVersionDataRepository;
import com.obverex.orgClear.repository.SubAccountGroupRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registered under a fixed bean name and marked by the framework annotation for anonymous access;
 * no method here assigns a field, so all per-user input comes from the session and all data from
 * the repositories.
 */
@Named("riskGroupDictionaryService")
@AllowAnonymous
public class RiskGroupDictionaryServiceImpl implements RiskGroupDictionaryService {
	@Inject
	private RiskStormDataRepository riskStormDataRepository;
	@Inject
	private RiskControlTableTitlesRepository riskControlTableTitlesRepository;
	/**
	 * Holds the instClientID and userId attributes read by findRiskGroup,
	 * getBrokerIDAndFundProductID, getSystemMessage and getRiskObj.
	 */
	private FrameworkSession session;
	@Inject
	private CommService commService;
	@Inject
	private InstClientRepository instClientRepository;
	@Inject
	private RiskVersionDataRepository riskVersionDataRepository;
	@Inject
	private RiskProductTypeRelRepository riskProductTypeRelRepository;
	@Inject
	private SubAccountGroupRepository subAccountGroupRepository;
	@Inject
	private RiskStromDataDictionaryRepository riskStromDataDictionaryRepository;
	@Inject
	private CapitalAccountRepository capitalAccountRepository;
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	/**
	 * Written to only by backUpTradingDay, before it rethrows.
	 */
	private final Log logger = LogFactory.getLog(getClass());

	@Override
	public List<RiskGroup> findRiskGroup() {
		// A missing attribute reaches the repository as null; the cast fails if the attribute
		// holds a non-String value.
		String instClientID = (String) session.getAttribute("instClientID");
		return riskStormDataRepository.getRiskGroupList(instClientID);
	}

	@Override
	public List<RiskStromDataDictionary> findDictionary() {
		// Unlike the sibling dictionary methods, the repository result is returned as is, so it
		// may be null.
		return riskStormDataRepository.getRiskStromDataDictionaryList("10013", "12");
	}

	@Override
	public List<RiskStromDataDictionary> findDictionary4Product() {
		List<RiskStromDataDictionary> backList = new ArrayList<RiskStromDataDictionary>();
		List<RiskStromDataDictionary> getBackList = riskStormDataRepository.getRiskStromDataDictionaryList("10015",
				"12");
		// The null guard means callers always get a list, empty when the repository returns
		// nothing.
		if (getBackList != null)
			backList = getBackList;
		return backList;
	}

	@Override
	public List<RiskStromDataDictionary> findDictionary4index() {
		List<RiskStromDataDictionary> backList = new ArrayList<RiskStromDataDictionary>();
		List<RiskStromDataDictionary> getBackList = riskStormDataRepository.getRiskStromDataDictionaryList("10016",
				"12");
		if (getBackList != null)
			backList = getBackList;
		return backList;
	}

	@Override
	public List<RiskStromDataDictionary> findDictionary4riskWay() {
		List<RiskStromDataDictionary> backList = new ArrayList<RiskStromDataDictionary>();
		// The second filter is null here, unlike the "12" passed by the other dictionary lookups.
		List<RiskStromDataDictionary> getBackList = riskStormDataRepository.getRiskStromDataDictionaryList("10017",
				null);
		RiskStromDataDictionary dict_1 = null;
		RiskStromDataDictionary dict_2 = null;
		RiskStromDataDictionary dict_3 = null;
		if (getBackList != null) {
			for (RiskStromDataDictionary obj : getBackList) {
				// Each entry must have a non-null dictId because equals is called on it; if an id
				// repeats, the later entry wins.
				if (obj.getDictId().equals("1"))
					dict_1 = obj;
				if (obj.getDictId().equals("2"))
					dict_2 = obj;
				if (obj.getDictId().equals("3"))
					dict_3 = obj;
			}
		}
		// The output order is fixed at 3, 1, 2, whatever the repository order, and other ids are
		// dropped; for repository ids [1, 2, 3, 4] the result is [3, 1, 2].
		if (dict_3 != null)
			backList.add(dict_3);
		if (dict_1 != null)
			backList.add(dict_1);
		if (dict_2 != null)
			backList.add(dict_2);
		return backList;
	}

	@Override
	public List<RiskStromDataDictionary> findDictionary4contractType() {
		List<RiskStromDataDictionary> backList = new ArrayList<RiskStromDataDictionary>();

		// 只保留合约类型 1-5
		List<RiskStromDataDictionary> getBackList = riskStormDataRepository.getRiskStromDataDictionaryList("10018",
				null);
		if (getBackList != null) {
			for (RiskStromDataDictionary obj : getBackList) {
				// The id is normalised through PsUtil before comparison; only the exact ids "1" to
				// "5" are kept, in repository order.
				String did = PsUtil.formatNulltoBlank(obj.getDictId());
				if (did.equals("1") || did.equals("2") || did.equals("3") || did.equals("4") || did.equals("5"))
					backList.add(obj);
				else
					continue;
			}
		}

		return backList;
	}

	@Override
	public List<RiskIndexTpl> getTpl() {
		List<RiskIndexTpl> backList = new ArrayList<RiskIndexTpl>();
		List<RiskIndexTpl> getBackList = riskStormDataRepository.getRiskIndexTpl();
		if (getBackList != null)
			backList = getBackList;

		return backList;
	}

	@Override
	public List<RiskControlTableTitlesEntity> getTitlesByTableID(String tableID) {
		// The normalised id is passed on, so a null argument is not sent to the repository raw.
		tableID = PsUtil.formatNulltoBlank(tableID);
		List<RiskControlTableTitlesEntity> backList = new ArrayList<RiskControlTableTitlesEntity>();
		List<RiskControlTableTitlesEntity> getBackList = riskControlTableTitlesRepository.getTitlesByTableID(tableID);
		if (getBackList != null)
			backList = getBackList;
		return backList;

	}

	@Override
	public List<TmpRiskStromDataFundIdAndName> getBrokerIDAndFundProductID() {
		List<TmpRiskStromDataFundIdAndName> backList = new ArrayList<TmpRiskStromDataFundIdAndName>();
		List<TmpRiskStromDataFundIdAndName> findBackList = new ArrayList<TmpRiskStromDataFundIdAndName>();
		String brokerID = (String) session.getAttribute("instClientID");

		String userID = (String) session.getAttribute("userId");

		// A super risker gets every fund with no user or broker filter; other users are filtered
		// by their userId and instClientID, with the third filter left null.
		if (commService.getIsSuperRisker()) {

			findBackList = riskStormDataRepository.getAllFundIdCjfky();
		} else {

			findBackList = riskStormDataRepository.getAllFundId(userID, brokerID, null);
		}
		if (findBackList != null)
			backList = findBackList;
		return backList;

	}

	@Override
	public List<RiskIndexTplDict> getFundProductZtree() {
		List<RiskIndexTplDict> backList = new ArrayList<RiskIndexTplDict>();
		// The two bounds are passed to getTreeNode as its range.
		String leftId = "10001";
		String rightId = "20000";
		List<RiskIndexTplDict> findBackList = riskStormDataRepository.getTreeNode(leftId, rightId);
		if (findBackList != null) {
			for (RiskIndexTplDict dict : findBackList) {
				// Only nodes whose id has at most five characters are kept; for example "10001" is
				// kept and "1000101" is dropped.
				if (PsUtil.formatNulltoBlank(dict.getIdxDictId()).length() <= 5) {
					backList.add(dict);
				}
			}

		}
		return backList;

	}

	@Override
	public List<RiskIndexTplDict> getRiskControlMenu() {
		List<RiskIndexTplDict> backList = new ArrayList<RiskIndexTplDict>();
		List<RiskIndexTplDict> findBackList = riskStormDataRepository.getRiskControlMenu();
		if (findBackList != null) {
			backList = findBackList;
		}
		return backList;

	}

	@Override
	public InstClient getSystemMessage() {
		InstClient back = new InstClient();
		// Normalised so that a missing attribute becomes the blank case handled below.
		String brokerID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));// 包括不在系统中的brokerID

		String isSuperRisker = "";
		if (commService.getIsSuperRisker())
			isSuperRisker = "1";
		else
			isSuperRisker = "0";
		// Only the first row's version is used, and the version stays blank when the list is null
		// or empty.
		List<RiskVersionData> versionList = riskVersionDataRepository.getAllRiskVersionData();
		String version = "";
		if (versionList != null && versionList.size() > 0) {
			version = PsUtil.formatNulltoBlank(versionList.get(0).getVersion());
		}
		// The blank-broker branch fills fixed defaults; it cannot overlap the next branch, because
		// the two conditions are opposites.
		if (brokerID.equals("")) {// 交易员帐号，兼时系统维护员和风控数据维护员
			back.setInstClientID("");
			back.setInstClientName("主经纪商");
			back.setAmType("1");
			back.setIsSuperRisker(isSuperRisker);
			back.setVersion(version);
		}
		// If no client matches the ID, the result keeps only the super-risker flag and the
		// version, and its ID, name and type stay unset.
		if (!brokerID.equals("")) {// 为合法用户
			InstClient tmp = instClientRepository.findEntityByInstClientID(brokerID);
			if (tmp != null) {
				back.setInstClientID(tmp.getInstClientID());
				back.setInstClientName(tmp.getInstClientAbbrName());
				back.setAmType(tmp.getAmType());
			}
			back.setIsSuperRisker(isSuperRisker);
			back.setVersion(version);
		}
		return back;

	}

	@Override
	public RiskProductTypeRel getProductClass(String riskProductType) {
		// Three id-to-name maps are built from dictionary groups, and the relation's market,
		// product-type and class codes are then resolved to names. A code missing from its map
		// gives null from get, which PsUtil then normalises. If no relation is found, an empty
		// object is returned.
		RiskProductTypeRel back = new RiskProductTypeRel();
		// 原市场
		Map<String, String> mMap = new HashMap<>();
		List<RiskStromDataDictionary> ms = riskProductTypeRelRepository.getFromDictionary("10019", null);
		if (ms != null) {
			for (RiskStromDataDictionary obj : ms) {
				// If a dictId repeats within a group, the later name overwrites the earlier one.
				mMap.put(PsUtil.formatNulltoBlank(obj.getDictId()), PsUtil.formatNulltoBlank(obj.getDictName()));
			}
		}
		// 原风控品种
		Map<String, String> fpMap = new HashMap<>();
		List<RiskStromDataDictionary> fp = riskProductTypeRelRepository.getFromDictionary("10018", null);
		if (fp != null) {
			for (RiskStromDataDictionary obj : fp) {
				fpMap.put(PsUtil.formatNulltoBlank(obj.getDictId()), PsUtil.formatNulltoBlank(obj.getDictName()));
			}
		}
		// 原产品大类
		Map<String, String> jpMap = new HashMap<>();
		List<RiskStromDataDictionary> jp = riskProductTypeRelRepository.getFromDictionary("10020", null);
		if (jp != null) {
			for (RiskStromDataDictionary obj : jp) {
				jpMap.put(PsUtil.formatNulltoBlank(obj.getDictId()), PsUtil.formatNulltoBlank(obj.getDictName()));
			}
		}
		RiskProductTypeRel rel = riskProductTypeRelRepository
				.getProductClass(PsUtil.formatNulltoBlank(riskProductType));
		if (rel != null) {
			back.setMarketName(PsUtil.formatNulltoBlank(mMap.get(PsUtil.formatNulltoBlank(rel.getMarket()))));
			back.setRiskProductTypeName(
					PsUtil.formatNulltoBlank(fpMap.get(PsUtil.formatNulltoBlank(rel.getRiskProductType()))));
			back.setProductClassName(
					PsUtil.formatNulltoBlank(jpMap.get(PsUtil.formatNulltoBlank(rel.getProductClass()))));
			back.setMarket(PsUtil.formatNulltoBlank(rel.getMarket()));
			back.setRiskProductType(PsUtil.formatNulltoBlank(rel.getRiskProductType()));
			back.setProductClass(PsUtil.formatNulltoBlank(rel.getProductClass()));
			back.setProductID(PsUtil.formatNulltoBlank(rel.getProductID()));
		}
		return back;
	}

	@Override
	public RiskProductTypeRel getRiskProductType(String exchID, String instrument) {
		// 准备品种映射关系数据
		List<RiskProductTypeRel> rels = riskProductTypeRelRepository.findAllData();
		// 关系格式为<市场#产品大类,[品种映射关系]>
		Map<String, List<RiskProductTypeRel>> relMap = new HashMap<String, List<RiskProductTypeRel>>();
		// Rows are appended in repository order under the "market#productClass" key; that order
		// decides the first match below.
		for (RiskProductTypeRel rel : rels) {
			String market_rel = PsUtil.formatNulltoBlank(rel.getMarket());
			String productClass_rel = PsUtil.formatNulltoBlank(rel.getProductClass());
			String key_rel = market_rel + "#" + productClass_rel;

			if (relMap.get(key_rel) == null) {
				List<RiskProductTypeRel> values = new ArrayList<>();
				values.add(rel);
				relMap.put(key_rel, values);
			} else {
				List<RiskProductTypeRel> values = relMap.get(key_rel) ;
				values.add(rel);
				relMap.put(key_rel, values);
			}
		}
		// 根据当前品种找到其在原系统中的品种信息
		Object[] objs = riskProductTypeRelRepository.getOperInstrument(PsUtil.formatNulltoBlank(exchID),
				PsUtil.formatNulltoBlank(instrument));
		// 回退关系
		RiskProductTypeRel back = new RiskProductTypeRel();
		// A null lookup returns an empty relation; otherwise the array must have at least five
		// elements, since indices 2 to 4 are read.
		if (objs != null) {
			// 原品种信息
			// XJMT160380 EXMT160380 1 IO1603-C-2600 CFFEXOIC
			String productClass = PsUtil.formatNulltoBlank((String) objs[2]);// IC
			String productID = PsUtil.formatNulltoBlank((String) objs[3]);// IC1612
			String market = PsUtil.formatNulltoBlank((String) objs[4]);// 交易所
			String key = market + "#" + productClass;
			List<RiskProductTypeRel> values = relMap.get(key);
			if (values != null) {
				for (RiskProductTypeRel obj : values) {
					String productID_obj = PsUtil.formatNulltoBlank(obj.getProductID());// [,]中的产品代码
					// The loop stops at the first match, so a blank-product row placed before a
					// specific row catches everything. For values [{productID "IC1612,IC1703"},
					// {productID ""}], the product IC1612 matches the first row and IF1612 falls
					// to the second.
					if (productID_obj.equals("")) {
						// 空产品代码默认都归属其中
						back = obj;
						break;
					} else {
						// Matching is exact after splitting on commas, and spaces are not
						// stripped, so " IC1703" does not match "IC1703".
						String[] productIDs = productID_obj.split(",");
						if (Arrays.asList(productIDs).contains(productID)) {
							back = obj;
							break;
						}
					}
				}
			}
		}
		return back;
	}

	@Override
	public List<RiskStromDataDictionary> getFromDictionary(String groupID, String dictID) {
		// Both filters come from the caller, and the repository result is returned with no null
		// guard.
		return riskProductTypeRelRepository.getFromDictionary(PsUtil.convertToNull(groupID),
				PsUtil.convertToNull(dictID));
	}

	@Override
	public void backUpTradingDay(String tradingDay) {
		// The delete runs before the backup call. An exception from either step is logged and
		// rethrown wrapped in RuntimeException, so callers see an unchecked failure.
		try {
			riskStromDataDictionaryRepository.deleteBackTradingDay();
			riskStromDataDictionaryRepository.backUpSystemstatus(tradingDay);
		}catch(Exception e){
			logger.error(e);
			throw new RuntimeException(e);
		}
		
	}


	@Override
	public List<TmpSelectTwoEntity> getRiskObj(String riskLevel) throws ServiceException {
		riskLevel = PsUtil.formatNulltoBlank(riskLevel);
		// A blank or missing client attribute is passed to every query below in null form.
		String instClientID = PsUtil.convertToNull((String) session.getAttribute("instClientID"));

		List<TmpSelectTwoEntity> alls = new ArrayList<>();
		List<TmpSelectTwoEntity> insts = instClientRepository.findByInst(instClientID);
		List<TmpSelectTwoEntity> busins = subAccountGroupRepository.findByInst(instClientID);
		List<TmpSelectTwoEntity> investors = new ArrayList<>();
		List<TmpSelectTwoEntity> riskAccounts = new ArrayList<>();

		// Super risker queries drop the userId filter for investors and risk accounts;
		// institutions and business groups are queried the same way either way.
		if (commService.getIsSuperRisker()) {
			investors = capitalAccountRepository.findByInst4superfk(instClientID);

			riskAccounts = subCapitalAccountRepository.findByInst4superfk(instClientID);
		} else {
			String userId = (String)session.getAttribute("userId");
			investors = capitalAccountRepository.findByInst(instClientID,userId);

			riskAccounts = subCapitalAccountRepository.findByInst(instClientID,userId);
		}

		// Null results are skipped, so a failed sub-query only leaves its rows out of the result.
		if (insts != null)
			alls.addAll(insts);
		if (investors != null)
			alls.addAll(investors);
		if (riskAccounts != null)
			alls.addAll(riskAccounts);
		if (busins != null)
			alls.addAll(busins);
		
		// Collectors.groupingBy rejects null keys, so every entry needs a non-null group ID.
		// Within each group the encounter order is kept, but the order of the groups in the map is
		// not defined.
		Map<String ,List<TmpSelectTwoEntity>> plMap = alls.parallelStream().collect(Collectors.groupingBy(TmpSelectTwoEntity::getGroupID));
		
		List<TmpSelectTwoEntity> back = new ArrayList<TmpSelectTwoEntity>() ;

		// A blank level flattens all groups, in the map's iteration order.
		if(riskLevel.equalsIgnoreCase("")){
			for(Map.Entry<String, List<TmpSelectTwoEntity>> entry:plMap.entrySet()) {
				if (entry.getValue() != null){
					back.addAll(entry.getValue()) ;
				}
			}
		}else{
			// A given level returns that group's list, or null when no entry carries that group
			// ID.
			back = plMap.get(riskLevel) ;
		}

		return back;
	}

	@Override
	public Map<String, List<Map<String, String>>> getAllRiskDictData() throws ServiceException {
		// The result maps each groupId to a list of six-key row maps, and a missing groupId is
		// normalised to blank. Hashtable rejects null keys and values, so every field is
		// normalised first.
		Map<String, List<Map<String, String>>> back = new Hashtable<String, List<Map<String, String>>>();

		List<RiskStromDataDictionary> riskDicts = (List<RiskStromDataDictionary>) riskStromDataDictionaryRepository
				.findAll();

		if (riskDicts != null) {
			for (RiskStromDataDictionary obj : riskDicts) {
				String id = PsUtil.formatNulltoBlank(obj.getDictId());
				String text = PsUtil.formatNulltoBlank(obj.getDictName());
				String groupId = PsUtil.formatNulltoBlank(obj.getGroupId());
				String groupSocpe = PsUtil.formatNulltoBlank(obj.getGroupScope());
				String tplId = PsUtil.formatNulltoBlank(obj.getTplID());
				String dictType = PsUtil.formatNulltoBlank(obj.getDictType());

				Map<String, String> tmpMap = new Hashtable<String, String>();
				tmpMap.put("id", id);
				tmpMap.put("text", text);
				tmpMap.put("groupId", groupId);
				tmpMap.put("groupSocpe", groupSocpe);
				tmpMap.put("tplId", tplId);
				tmpMap.put("dictType", dictType);

				// Rows sharing a groupId end up in one list in repository order; two rows with
				// groupId "10018", for example, give one list of two maps.
				List<Map<String, String>> tmpMapList = back.get(groupId) == null ? new ArrayList<Map<String, String>>()
						: back.get(groupId);
				tmpMapList.add(tmpMap);
				back.put(groupId, tmpMapList);
			}
		}

		return back;
	}

}
