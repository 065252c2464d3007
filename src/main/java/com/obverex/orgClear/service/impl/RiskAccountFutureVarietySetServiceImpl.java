/*
 * Manages per-risk-account futures variety settings: an index row holds the account and four
 * open/close flags, and detail rows linked to it by pID describe sort categories combined as
 * union, "且" intersection or "排除" exclusion. Save, update and delete write the index and its
 * details, record a compare log through riskOperLogService, then call tradingRightRTE. That method
 * rebuilds the account's desired trading rights from real-time futures and stock results and turns
 * the differences from the locally stored rights into insert, update and delete commands for
 * tbCommandService. tieldAllFutureGroup2ContractList separately expands every detail group into
 * saved contract rows. Details store flags as words ("且", "排除" or empty) while incoming sets use
 * "0", "1" and "-1"; changeDESC and opChangeDESC translate between the two.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetContract;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetDetail;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetIndex;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.SyncInvestorTradingRight;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVarietySetContractRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVarietySetDetailRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVarietySetIndexRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncInvestorTradingRightRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.FutureVarietiesRestrictionService;
import com.obverex.orgClear.service.InvestorTradingRightRTEService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskAccountFutureVarietySetService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.TmpFutureVarietiesRestrictionDetail;
import com.obverex.orgClear.tmp.TmpFutureVarietySet;
import com.obverex.orgClear.tmp.TmpInvestorTradingRightSync;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

@Named(value = "riskAccountFutureVarietySetService")
public class RiskAccountFutureVarietySetServiceImpl implements RiskAccountFutureVarietySetService {

    /**
     * Source of the "instClientID" and "userId" attributes that scope the account queries in
     * findAllSubAccount and findRiskAccountSetByBrokerIDAndRiskAccount.
     */
    private FrameworkSession session;
    @Inject
    OperLogService operLogService;
    @Inject
    private RiskAccountFutureVarietySetDetailRepository riskAccountFutureVarietySetDetailRepository;
    @Inject
    SyncTbCommandRepository syncTbCommandRepository;
    @Inject
    TbCommandService tbCommandService;
    @Inject
    private RiskAccountFutureVarietySetIndexRepository riskAccountFutureVarietySetIndexRepository;
    @Inject
    private RiskAccountFutureVarietySetContractRepository riskAccountFutureVarietySetContractRepository;
    @Inject
    private SubCapitalAccountRepository subCapitalAccountRepository;
    @Inject
    EntityManager manager;
    @Inject
    ProductRiskDynamicSortRepository productRiskDynamicSortRepository;
    @Inject
    ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;
    @Inject
    OperInstrumentRepository operInstrumentRepository;
    @Inject
    ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;
    @Inject
    RiskStromDataService riskStromDataService;
    @Inject
    InvestorTradingRightRTEService investorTradingRightRTEService;
    @Inject
    FutureVarietiesRestrictionIndexRepository futureVarietiesRestrictionIndexRepository;
    @Inject
    FutureVarietiesRestrictionService futureVarietiesRestrictionService;
    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;
    @Inject
    BackUpOperMarketDataRepository backUpOperMarketDataRepository;
    @Inject
    RiskStormDataRepository riskStormDataRepository;
    @Inject
    InstClientRepository instClientRepository;
    @Inject
    RiskOperLogService riskOperLogService;
    @Inject
    CommService commService;
    @Inject
    SyncInvestorTradingRightRepository syncInvestorTradingRightRepository;
    @Inject
    ProductRepository productRepository;
    @Inject
    OperInstrumentBackUpRepository operInstrumentBackUpRepository;

    /**
     * Save and update log failures here before returning false; delete logs here before
     * rethrowing.
     */
    private final Log logger = LogFactory.getLog(getClass());

    /**
     * Returns active sub capital accounts for the session's institution, relabelled for display.
     * Super riskers get every active account of the broker; other users get only accounts linked
     * to their userId. The returned entities are changed in place: subAccountID becomes
     * "instClientID:subAccountID" and subAccountName becomes "instClientID_subAccountID_name". For
     * example, broker "B1", account "A9" and name "Fund" give "B1:A9" and "B1_A9_Fund". Both
     * formats are relied on by findRiskAccountSetByBrokerIDAndRiskAccount.
     */
    @Override
    public List<SubCapitalAccount> findAllSubAccount() {
        String brokerID = (String) session.getAttribute("instClientID");
        List<SubCapitalAccount> getBackEntity = new ArrayList<>();
        if (commService.getIsSuperRisker()) {//超级风控
            getBackEntity = subCapitalAccountRepository.findAllIsActive(brokerID);
        } else {
            String userId = (String) session.getAttribute("userId");
            getBackEntity = subCapitalAccountRepository.findAllIsActiveAndByBrokerAndUser(brokerID, userId);
        }
        // Institutions are indexed by their blank-normalised ID so each account's abbreviated name
        // is found with one map lookup. An account whose institution is absent keeps an empty
        // brokerName.
        List<InstClient> getClientEntity = instClientRepository.findByQueryAll();
        HashMap<String, InstClient> clientMap = new HashMap<String, InstClient>();
        for (InstClient cli : getClientEntity) {
            String key = PsUtil.formatNulltoBlank(cli.getInstClientID());
            clientMap.put(key, cli);
        }
        for (SubCapitalAccount tmp : getBackEntity) {
            String brokerName = "";
            InstClient inst = clientMap.get(tmp.getInstClientID());
            if (inst != null) {
                brokerName = PsUtil.formatNulltoBlank(inst.getInstClientAbbrName());
            }
            // The ID is rewritten with this colon key and the name with this underscore form.
            // Callers that split the name on "_" expect exactly this layout.
            String brokerIDAndSubAccountID = tmp.getInstClientID() + ":" + tmp.getSubAccountID();
            //机构代码_资金账号_资金账号名称
            String brokerNameAndSubAccountName = tmp.getInstClientID() + "_" + tmp.getSubAccountID() + "_" + tmp.getSubAccountName();
            tmp.setSubAccountID(brokerIDAndSubAccountID);
            tmp.setSubAccountName(brokerNameAndSubAccountName);
            tmp.setBrokerName(brokerName);
        }
        return getBackEntity;
    }


    /**
     * Creates one index row plus one detail row per posted entry. Returns false when the risk
     * account is not found for the broker, or when any step throws; the exception is logged and
     * not rethrown. Each checkbox string goes through changeStatus. After the rows are saved, an
     * insert compare log is written and the account's trading rights are recomputed.
     */
    public boolean saveRiskAccountFutureVarietySet(TmpFutureVarietySet tmpFutureVarietySet) {

        try {
            String operateDate = DateUtils.currentDate();
            String operateTime = DateUtils.currentTime();
            RiskAccountFutureVarietySetIndex riskFutureIndex = new RiskAccountFutureVarietySetIndex();
            String instClientID = tmpFutureVarietySet.getBrokerID();
            String riskAccount = tmpFutureVarietySet.getRiskAccount();
            // The account must exist under this broker; otherwise nothing is written and the
            // caller gets false.
            SubCapitalAccount subAccount = subCapitalAccountRepository.findTrader(riskAccount, instClientID);
            if (subAccount == null) {
                return false;
            }
            riskFutureIndex.setRiskAccount(riskAccount);
            riskFutureIndex.setRiskAccountName(subAccount.getSubAccountName());
            riskFutureIndex.setBrokerID(instClientID);
            riskFutureIndex.setBuyOpen(changeStatus(tmpFutureVarietySet.getBuyOpen()));
            riskFutureIndex.setBuyFlat(changeStatus(tmpFutureVarietySet.getBuyFlat()));
            riskFutureIndex.setSellOpen(changeStatus(tmpFutureVarietySet.getSellOpen()));
            riskFutureIndex.setSellFlat(changeStatus(tmpFutureVarietySet.getSellFlat()));
            riskFutureIndex.setOperateDate(operateDate);
            riskFutureIndex.setOperateTime(operateTime);
            // The saved instance supplies the generated id that every detail row stores, as a
            // string, in its pID.
            RiskAccountFutureVarietySetIndex riskFutureIndex_back = riskAccountFutureVarietySetIndexRepository.save(riskFutureIndex);
            List<TmpFutureVarietiesRestrictionDetail> futureLists = tmpFutureVarietySet.getFutureSetLists();
            String capitalType = "";
            for (TmpFutureVarietiesRestrictionDetail tmp : futureLists) {
                RiskAccountFutureVarietySetDetail riskAccountDetail = new RiskAccountFutureVarietySetDetail();
                riskAccountDetail.setExchangeID(tmp.getExchangeID());
                // Detail rows keep the flag in word form: "0" becomes "且", "1" becomes "排除", and
                // "-1" or any other value becomes "".
                String str = changeDESC(tmp.getTypeFlag());
                riskAccountDetail.setTypeFlag(str);
                riskAccountDetail.setTypeName(tmp.getSortNames());
                riskAccountDetail.setpID(riskFutureIndex_back.getId() + "");

                riskAccountDetail.setMasterID(tmp.getMasterID());
                riskAccountDetail.setSortTypeID(tmp.getSortTypeID());
                riskAccountFutureVarietySetDetailRepository.save(riskAccountDetail);

                // capitalType is a readable summary used only for the log, built from the raw
                // numeric flags. For example, entries (-1,"铜"), (0,"金属") and (1,"铝") produce
                // "铜且金属排除铝". A null flag throws here, and the method then returns false.
                if (tmp.getTypeFlag().equals("0")) {
                    capitalType = capitalType + "且" + tmp.getSortNames();
                }
                if (tmp.getTypeFlag().equals("1")) {
                    capitalType = capitalType + "排除" + tmp.getSortNames();
                }
                if (tmp.getTypeFlag().equals("-1")) {
                    capitalType = capitalType + tmp.getSortNames();
                }


            }
            // The summary is set on the in-memory index handed to the compare log; no further
            // repository save follows in this method.
            riskFutureIndex.setTypeName(capitalType);
            riskOperLogService.addCompareLog(instClientID, riskFutureIndex_back.getRiskAccount(), riskFutureIndex, OperTypeEnum.CN_INSERT.getStringValue());
            // This must run after the saves above, because it reads the stored settings to compute
            // the account's rights.
            tradingRightRTE(riskFutureIndex_back.getBrokerID(), riskFutureIndex_back.getRiskAccount());
            return true;
        } catch (Exception e) {
            logger.error(e);
            return false;
        }
    }

    /**
     * Loads every detail row, groups the rows by pID through spliteList, and expands each group
     * into saved contract rows through saveEachList. The result holds one contract list per group,
     * in HashMap iteration order, so the group order is not stable between runs. A null result
     * from findAllDetail yields an empty list.
     */
    @Override
    @Changeable
    public List<List<RiskAccountFutureVarietySetContract>> tieldAllFutureGroup2ContractList() throws ServiceException {

        List<RiskAccountFutureVarietySetDetail> allList = riskAccountFutureVarietySetDetailRepository.findAllDetail();
        List<List<RiskAccountFutureVarietySetContract>> lists = new ArrayList<>();
        if (allList != null) {
            Map<String, Object> maps = spliteList(allList);
            Iterator<Map.Entry<String, Object>> it = maps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // The cast holds because spliteList stores only ArrayLists of details as map
                // values.
                List<RiskAccountFutureVarietySetDetail> localList = (List<RiskAccountFutureVarietySetDetail>) entry.getValue();
                List<RiskAccountFutureVarietySetContract> each = saveEachList(localList);
                lists.add(each);
            }
        }
        return lists;
    }

    /**
     * Computes the contract keys for one index's details and persists them. Keys whose exchange
     * part is not "futures" are saved as contract rows in one batch. Keys whose exchange part is
     * "futures" are not saved as contracts; they can instead add a default trading-right row for
     * the owning account.
     */
    private List<RiskAccountFutureVarietySetContract> saveEachList(List<RiskAccountFutureVarietySetDetail> localList) throws ServiceException {

        List<RiskAccountFutureVarietySetContract> saveList = new ArrayList<>();
        int count = 0;
        int size = localList.size();
        Set<String> contractSets = new HashSet<>();
        // With a single detail, the broadest non-empty set returned by generateFutureDetail is
        // used: exchSet first, then proSet, then instSet.
        if (localList.size() == 1) {
            Map<String, Set<String>> eachSet = futureVarietiesRestrictionService.generateFutureDetail(localList.get(0).getSortTypeID(), localList.get(0).getMasterID());
            if (eachSet.get("exchSet") != null && (eachSet.get("exchSet")).size() > 0) {
                contractSets.addAll(eachSet.get("exchSet"));
            } else if (eachSet.get("proSet") != null && (eachSet.get("proSet")).size() > 0) {
                contractSets.addAll(eachSet.get("proSet"));
            } else {
                contractSets.addAll(eachSet.get("instSet"));
            }
        } else {
            // With several details, instSet values are combined in list order. An empty flag adds
            // (union), "且" keeps only the common keys, and "排除" removes keys. For example,
            // {a,b,c}, then "且" {b,c,d}, then "排除" {c} gives {b}. The running set starts empty, so
            // a leading "且" detail leaves it empty. A null map from generateFutureDetail makes
            // that detail count for nothing.
            for (; count < size; count++) {
                RiskAccountFutureVarietySetDetail future = localList.get(count);
                Map<String, Set<String>> eachSet = futureVarietiesRestrictionService.generateFutureDetail(future.getSortTypeID(), future.getMasterID());
                if (eachSet != null) {
                    String flag = future.getTypeFlag();
                    if ("".equals(flag)) {
                        contractSets.addAll(eachSet.get("instSet"));
                    }
                    if ("且".equals(flag)) {
                        (contractSets).retainAll(eachSet.get("instSet"));
                    }
                    if ("排除".equals(flag)) {
                        (contractSets).removeAll(eachSet.get("instSet"));
                    }
                }
            }
        }
        // Every detail in the group carries the pID the group was keyed by, so the first one is
        // representative. The list is never empty, because spliteList only builds groups for pIDs
        // that occur.
        String pID = localList.get(0).getpID();
        for (String tmp : contractSets) {
            RiskAccountFutureVarietySetContract contract = new RiskAccountFutureVarietySetContract();
            /*
            1、若不存在 default，则直接从合约类别、合约存在，将对应期货资产均进行设定
            2、当 default 存在，有两种情况
            （1）、default 指定 合约类别，合约名称为 default，则将所有该类合约进行设定
            （2）、合约类别为 default，合约名称为 default，说明是将整个期货设定
             */
            String[] insAndExch = tmp.split(":");
            contract.setpID(pID);
            // Keys are split on ":". With three or more parts they are read as exchange,
            // instrument and product class; for example, "SHFE:cu2401:1" gives contract "cu2401"
            // and class "1". A two-part key such as "SHFE:1" gives contract "default" and class
            // "1", meaning every contract of that class.
            if (insAndExch.length > 2) {
                contract.setContracts(insAndExch[1]);
                contract.setProductClass(insAndExch[2]);
            } else {
                contract.setContracts("default");
                contract.setProductClass(insAndExch[1]);
            }
            contract.setExchangeID(insAndExch[0]);
            // 非 futures 的直接保存合约，futures 则同步交易权限
            if (!PsUtil.formatNulltoBlank(insAndExch[0]).equalsIgnoreCase("futures")) {
                saveList.add(contract);
                continue;
            }
            // The group's pID must parse as a long. It identifies the index whose flags set the
            // right; if that index is missing, the key is skipped.
            RiskAccountFutureVarietySetIndex indexs = riskAccountFutureVarietySetIndexRepository.getTradingRightById(Long.parseLong(PsUtil.formatNulltoBlank(pID)));
            if (indexs == null) continue;
            String tradingRightF = "";
            //查找对应期货参数设置
            String brokerIDF = PsUtil.formatNulltoBlank(indexs.getBrokerID());
            String subAccounIDF = PsUtil.formatNulltoBlank(indexs.getRiskAccount());
            String buyFlagF = PsUtil.formatNulltoBlank(indexs.getBuyFlat());
            String sellFlagF = PsUtil.formatNulltoBlank(indexs.getSellFlat());

            String buyOpenF = PsUtil.formatNulltoBlank(indexs.getBuyOpen());
            String sellOpenF = PsUtil.formatNulltoBlank(indexs.getSellOpen());

            //设置风控设置
            // 都不勾选，表示可操作市场、可平仓、可开仓
            if (buyFlagF.equals("1") && sellFlagF.equals("1") && buyOpenF.equals("1") && sellOpenF.equals("1")) {
                tradingRightF = "2";
            }
            // 平仓均勾选、开仓均不勾选
            if (buyFlagF.equals("0") && sellFlagF.equals("0") && buyOpenF.equals("1") && sellOpenF.equals("1")) {
                tradingRightF = "1";
            }
            // 开平均勾选
            if (buyFlagF.equals("0") && sellFlagF.equals("0") && buyOpenF.equals("0") && sellOpenF.equals("0")) {
                tradingRightF = "0";
            }
            Map<String, String> subMap = new HashMap<>();
            List<SubCapitalAccount> subAccs = new ArrayList<>();
            // Both account queries are merged. Only accounts whose isActive equals CN_YES enter
            // subMap, keyed "instClientID:subAccountID:market" with the fund product ID as the
            // value. Later duplicates overwrite earlier ones.
            List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
            List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();
            if (subAccs1 != null) subAccs.addAll(subAccs1);
            if (subAccs2 != null) subAccs.addAll(subAccs2);

            if (subAccs != null) {
                for (SubCapitalAccount obj : subAccs) {
                    if (!PsUtil.formatNulltoBlank(obj.getIsActive()).equalsIgnoreCase(IsNotEnum.CN_YES.getStringValue())) {
                        continue;
                    }
                    String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + ":" + PsUtil.formatNulltoBlank(obj.getSubAccountID()) + ":" + PsUtil.formatNulltoBlank(obj.getMarket());
                    String value = PsUtil.formatNulltoBlank(obj.getFundProductID());

                    subMap.put(key, value);
                }
            }
            List<SyncInvestorTradingRight> syncs = new ArrayList<>();
            // Only market "0" is consulted. A default/default right row is added only when that
            // account exists with a blank fund product ID, for example "B1:A9:0" mapped to "".
            // Otherwise an empty list is passed to save.
            String key = brokerIDF + ":" + subAccounIDF + ":" + "0";
            if (subMap.get(key) != null && subMap.get(key).equals("")) {
                SyncInvestorTradingRight sync = new SyncInvestorTradingRight(brokerIDF, subAccounIDF, "default", "default", tradingRightF, "1");
                syncs.add(sync);
            }
            syncInvestorTradingRightRepository.save(syncs);
        }
        // All non-futures contracts of the group are saved together after the loop; the futures
        // rows were already saved inside it.
        riskAccountFutureVarietySetContractRepository.save(saveList);
        return saveList;
    }

    /**
     * Removes duplicates and keeps first-occurrence order. Because it uses list.contains, the cost
     * grows with the square of the input length; a null entry is kept once.
     */
    public String[] array_unique(String[] strs) {
        List<String> list = new LinkedList<String>();
        for (int i = 0; i < strs.length; i++) {
            if (!list.contains(strs[i])) {
                list.add(strs[i]);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Builds pID to detail-list groups: it gathers the distinct pIDs, then scans the whole list
     * once per pID, so the cost is distinct pIDs times size. Every detail needs a non-null pID,
     * since the match calls equals on it.
     */
    private Map<String, Object> spliteList(List<RiskAccountFutureVarietySetDetail> allList) {
        Map<String, Object> maps = new HashMap<>();
        int size = allList.size();
        String[] strs = new String[size];
        for (int i = 0; i < size; i++) {
            strs[i] = allList.get(i).getpID();
        }
        String[] newStr = array_unique(strs);
        int strSize = newStr.length;
        for (int j = 0; j < strSize; j++) {
            String pID = newStr[j];
            List<RiskAccountFutureVarietySetDetail> list = new ArrayList<>();
            for (int k = 0; k < size; k++) {
                if ((allList.get(k).getpID()).equals(pID)) {
                    list.add(allList.get(k));
                }
            }
            maps.put(pID, list);
        }
        return maps;
    }

    /**
     * Maps an incoming numeric flag to its stored word. "0" becomes "且", "1" becomes "排除", and
     * "-1", null or anything else becomes "".
     */
    private String changeDESC(String typeFlag) {
        String result = "";
        if ("0".equals(typeFlag)) {
            result = "且";
        }
        if ("1".equals(typeFlag)) {
            result = "排除";
        }
        if ("-1".equals(typeFlag)) {
            result = "";
        }
        return result;
    }

    /**
     * Reverses changeDESC for display: "且" becomes "0", "排除" becomes "1", and "" becomes "-1". A
     * null or unmatched stored flag returns "", not "-1".
     */
    private String opChangeDESC(String typeFlag) {
        String result = "";
        if ("且".equals(typeFlag)) {
            result = "0";
        }
        if ("排除".equals(typeFlag)) {
            result = "1";
        }
        if ("".equals(typeFlag)) {
            result = "-1";
        }
        return result;
    }

    /**
     * Lists the saved sets of the session's institution, optionally narrowed to one risk account.
     * Each index becomes one TmpFutureVarietySet whose detail flags and names are joined into
     * strings. Only sets whose "broker:account" key appears among findAllSubAccount results are
     * returned, so a non-super risker sees only accounts linked to their user.
     */
    public List<TmpFutureVarietySet> findRiskAccountSetByBrokerIDAndRiskAccount(String riskAccount, String brokerID) {
        List<TmpFutureVarietySet> backList = new ArrayList<>();
        String instClientID = (String) session.getAttribute("instClientID");
        String tmpRiskAccount = PsUtil.convertToNull(riskAccount);
        List<RiskAccountFutureVarietySetIndex> indexLists = riskAccountFutureVarietySetIndexRepository.findRiskAccountSetByBrokerIDAndRiskAccount(instClientID, tmpRiskAccount);
        List<TmpFutureVarietySet> sets = new ArrayList<>();
        for (int i =
             0; i < indexLists.size(); i++) {
            TmpFutureVarietySet set = new TmpFutureVarietySet();
            String id = indexLists.get(i).getId() + "";
            List<RiskAccountFutureVarietySetDetail> details = riskAccountFutureVarietySetDetailRepository.findByPID(id);
            String assetType = "";
            String typeFlag = "";
            String typeName = "";
            for (int j = 0; j < details.size(); j++) {
                // For details ("且","金属") followed by ("","铜"), typeFlag becomes "0;-1;", typeName
                // becomes "金属;铜;", and assetType becomes "且【金属】【铜】".
                typeFlag = typeFlag + opChangeDESC(details.get(j).getTypeFlag()) + ";";
                typeName = typeName + details.get(j).getTypeName() + ";";
                assetType = assetType + details.get(j).getTypeFlag() + "【" + details.get(j).getTypeName() + "】";

            }
            set.setAssetType(assetType);
            set.setTypeFlag(typeFlag);
            set.setTypeName(typeName);
            set.setRiskAccount(indexLists.get(i).getRiskAccount());
            set.setRiskAccountName(indexLists.get(i).getRiskAccountName());
            set.setBrokerID(indexLists.get(i).getBrokerID());

            set.setBuyOpen(indexLists.get(i).getBuyOpen());
            set.setBuyFlat(indexLists.get(i).getBuyFlat());
            set.setSellOpen(indexLists.get(i).getSellOpen());
            set.setSellFlat(indexLists.get(i).getSellFlat());
            set.setId(id);
            sets.add(set);
        }
        List<InstClient> getClientEntity = instClientRepository.findByQueryAll();
        HashMap<String, InstClient> clientMap = new HashMap<String, InstClient>();
        for (InstClient cli : getClientEntity) {
            String key = PsUtil.formatNulltoBlank(cli.getInstClientID());
            clientMap.put(key, cli);
        }
        // findAllSubAccount already returns IDs in "broker:account" form, which matches the key
        // built below, and names in "broker_account_name" form.
        List<SubCapitalAccount> getSubAccList = findAllSubAccount();
        Map<String, SubCapitalAccount> subAccMap = new HashMap<>();
        for (SubCapitalAccount obj : getSubAccList) {
            String key = PsUtil.formatNulltoBlank(obj.getSubAccountID());
            subAccMap.put(key, obj);
        }
        for (TmpFutureVarietySet tmp : sets) {
            //需要对BrokerName以及RiskAccountName 进行调整
            //清洗顺序，如果在所有账号的约束中，存在，则保留
            String brokerName = "";
            String riskAccountName = "";
            if (clientMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID())) != null) {
                brokerName = PsUtil.formatNulltoBlank(tmp.getBrokerID()) + "_" + clientMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID())).getInstClientAbbrName();
            }
            String key = PsUtil.formatNulltoBlank(tmp.getBrokerID()) + ":" + PsUtil.formatNulltoBlank(tmp.getRiskAccount());
            if (subAccMap.get(key) != null) {
                // Splitting "B1_A9_Fund" on "_" gives "A9_Fund". Only the second and third
                // segments are kept, so "B1_A9_My_Fund" becomes "A9_My".
                String[] strs = (subAccMap.get(key).getSubAccountName()).split("_");
                riskAccountName = strs[1] + "_" + strs[2];
                tmp.setBrokerName(brokerName);
                tmp.setRiskAccountName(riskAccountName);
                // A set whose account is not in the visible list gets no display names and is left
                // out of the result.
                backList.add(tmp);
            }

        }
        return backList;
    }


    /**
     * Turns a checkbox string into a stored flag: "true" becomes "0", "false" becomes "1", and
     * anything else, including null, becomes "".
     */
    private String changeStatus(String str) {
        String lStr = "";
        if ("true".equals(str)) {
            lStr = "0";
        }
        if ("false".equals(str)) {
            lStr = "1";
        }
        return lStr;
    }


    /**
     * Deletes one index and its detail rows, then logs the delete and recomputes the account's
     * trading rights. Returns false when the index is not found. Any exception is logged and
     * rethrown as ServiceException(1, "删除失败").
     */
    public boolean deleteRiskAccountFutureSet(Integer id) throws ServiceException {

        Long newID = Long.valueOf(id);
        try {
            if (newID == null) {
                return false;
            }
            // The details are read before deletion so the log summary can still be built from them
            // afterwards.
            List<RiskAccountFutureVarietySetDetail> detailObjList = riskAccountFutureVarietySetDetailRepository.findByPID(newID + "");
            RiskAccountFutureVarietySetIndex indexObj = riskAccountFutureVarietySetIndexRepository.findOne(newID);
            // An empty detail list passes this check, so an index without details is still
            // deleted.
            if (detailObjList == null || indexObj == null) {
                return false;
            }
            // The details are removed first, and then the index row they point to.
            riskAccountFutureVarietySetDetailRepository.deleteByPID(newID + "");
            riskAccountFutureVarietySetIndexRepository.delete(newID);

            String capitalType = "";
            for (RiskAccountFutureVarietySetDetail obj : detailObjList) {
                TmpFutureVarietiesRestrictionDetail detailObj = new TmpFutureVarietiesRestrictionDetail();
                detailObj.setExchangeID(obj.getExchangeID());
                detailObj.setTypeFlag(obj.getTypeFlag());
                detailObj.setMasterID(obj.getMasterID());
                detailObj.setSortNames(obj.getTypeName());
                detailObj.setSortTypeID(obj.getSortTypeID());
                // Stored details carry word flags, so the summary here tests the words
                // case-insensitively instead of "0", "1" or "-1". For example, ("且","金属") appends
                // "且金属".
                if (obj.getTypeFlag().equalsIgnoreCase("且")) {
                    capitalType = capitalType + "且" + obj.getTypeName();
                }
                if (obj.getTypeFlag().equalsIgnoreCase("排除")) {
                    capitalType = capitalType + "排除" + obj.getTypeName();
                }
                if (obj.getTypeFlag().equalsIgnoreCase("")) {
                    capitalType = capitalType + obj.getTypeName();
                }
            }
            indexObj.setTypeName(capitalType);
            //同步设置
            riskOperLogService.addCompareLog(indexObj.getBrokerID(), indexObj.getRiskAccount(), indexObj, OperTypeEnum.CN_DELETE.getStringValue());
            // This runs after the deletes so the removed restrictions drop out of the recomputed
            // rights.
            tradingRightRTE(indexObj.getBrokerID(), indexObj.getRiskAccount());
            return true;
        } catch (Exception e) {
            logger.error(e);
            throw new ServiceException(1, "删除失败");
        }
    }

    /**
     * Updates an existing set in place: it rewrites the index flags and account, replaces every
     * detail row, writes a before/after compare log, and recomputes rights. Returns false when the
     * id is unknown or any step throws. getId must parse as a long.
     */
    public boolean updateRiskAccountFutureVarietySet(TmpFutureVarietySet tmpFutureVarietySet) throws ServiceException {

        try {
            long lID = Long.valueOf(tmpFutureVarietySet.getId());
            String sID = tmpFutureVarietySet.getId() + "";
            RiskAccountFutureVarietySetIndex newIndex = riskAccountFutureVarietySetIndexRepository.findOne(lID);
            if (newIndex == null) {
                return false;
            }
            /*保留修改前日志记录*/
            RiskAccountFutureVarietySetIndex obj_old = new RiskAccountFutureVarietySetIndex();
            // The copy must be taken before the setters below. Otherwise obj_old would already
            // hold the new values and the compare log would show no change.
            BeanUtils.copyProperties(newIndex, obj_old);
            List<RiskAccountFutureVarietySetDetail> oldDetail = riskAccountFutureVarietySetDetailRepository.findByPID(lID + "");
            String capitalTypeOld = "";
            // The old summary is rebuilt from the stored word flags, so it lines up with the new
            // summary built further down from the numeric flags.
            for (RiskAccountFutureVarietySetDetail tmp : oldDetail) {
                if (tmp.getTypeFlag().equals("且")) {
                    capitalTypeOld = capitalTypeOld + "且" + tmp.getTypeName();
                }
                if (tmp.getTypeFlag().equals("排除")) {
                    capitalTypeOld = capitalTypeOld + "排除" + tmp.getTypeName();
                }
                if (tmp.getTypeFlag().equals("")) {
                    capitalTypeOld = capitalTypeOld + tmp.getTypeName();
                }
            }
            obj_old.setTypeName(capitalTypeOld);

            newIndex.setBuyOpen(changeStatus(tmpFutureVarietySet.getBuyOpen()));
            newIndex.setBuyFlat(changeStatus(tmpFutureVarietySet.getBuyFlat()));
            newIndex.setSellOpen(changeStatus(tmpFutureVarietySet.getSellOpen()));
            newIndex.setSellFlat(changeStatus(tmpFutureVarietySet.getSellFlat()));
            newIndex.setRiskAccount(tmpFutureVarietySet.getRiskAccount());
            String instClientID = tmpFutureVarietySet.getBrokerID();
            // The account is expected to exist under the posted broker. If it does not,
            // getSubAccountName throws and the method returns false after logging.
            SubCapitalAccount account = subCapitalAccountRepository.findTrader(tmpFutureVarietySet.getRiskAccount(), instClientID);
            newIndex.setRiskAccountName(account.getSubAccountName());
            RiskAccountFutureVarietySetIndex riskFutureIndex_back = riskAccountFutureVarietySetIndexRepository.save(newIndex);
            // All old details are deleted and the posted list is inserted fresh, so detail rows
            // get new ids on every update.
            riskAccountFutureVarietySetDetailRepository.deleteByPID(sID);
            List<TmpFutureVarietiesRestrictionDetail> futureLists = tmpFutureVarietySet.getFutureSetLists();
            String capitalType = "";
            for (TmpFutureVarietiesRestrictionDetail tmp : futureLists) {
                RiskAccountFutureVarietySetDetail futureDetail = new RiskAccountFutureVarietySetDetail();
                futureDetail.setExchangeID(tmp.getExchangeID());
                String str = changeDESC(tmp.getTypeFlag());
                futureDetail.setTypeFlag(str);
                futureDetail.setTypeName(tmp.getSortNames());
                futureDetail.setpID(riskFutureIndex_back.getId() + "");

                futureDetail.setMasterID(tmp.getMasterID());
                futureDetail.setSortTypeID(tmp.getSortTypeID());
                riskAccountFutureVarietySetDetailRepository.save(futureDetail);

                if (tmp.getTypeFlag().equals("0")) {
                    capitalType = capitalType + "且" + tmp.getSortNames();
                }
                if (tmp.getTypeFlag().equals("1")) {
                    capitalType = capitalType + "排除" + tmp.getSortNames();
                }
                if (tmp.getTypeFlag().equals("-1")) {
                    capitalType = capitalType + tmp.getSortNames();
                }
            }
            newIndex.setTypeName(capitalType);
            // This overload receives both the new and the old index, so the log records the
            // difference rather than a plain insert or delete.
            riskOperLogService.addCompareLog(riskFutureIndex_back.getBrokerID(), riskFutureIndex_back.getRiskAccount(), newIndex, obj_old);
            tradingRightRTE(riskFutureIndex_back.getBrokerID(), riskFutureIndex_back.getRiskAccount());
            return true;
        } catch (Exception e) {
            logger.error(e);
            return false;
        }


    }

    /**
     * Clears every contract row. saveEachList only adds rows, so contracts generated earlier
     * remain until this is called.
     */
    @Override
    public void deleteAll() {
        riskAccountFutureVarietySetContractRepository.deleteAll();
    }


    /**
     * Recomputes one account's trading rights and pushes the differences as sync commands. It
     * returns at once when the account is not found or has a non-blank fund product ID. The steps
     * are: collect futures rights, expanding exchange-wide defaults into products; merge stock
     * rights; then compare with the local rights to issue update, insert and delete commands.
     */
    private void tradingRightRTE(String brokerIDBase, String riskAccountID) {

        brokerIDBase = PsUtil.formatNulltoBlank(brokerIDBase);
        riskAccountID = PsUtil.formatNulltoBlank(riskAccountID);
        SubCapitalAccount subList = subCapitalAccountRepository.findByBrokerIDAndSubAccountID(brokerIDBase, riskAccountID);
        if (subList == null || !PsUtil.formatNulltoBlank(subList.getFundProductID()).equals("")) return;

        SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        Date now = new Date();

        SyncTbCommand tbCommand = new SyncTbCommand();
        SyncSystemStatus syncSystemStatus = new SyncSystemStatus();
        // Only the first SyncSystemStatus row is used, to supply the command trading day. If the
        // table is empty, the freshly constructed object is used.
        Iterable<SyncSystemStatus> iterTmp = syncSystemStatusRepository.findAll();
        for (Iterator<SyncSystemStatus> iterator = iterTmp.iterator(); iterator.hasNext(); ) {
            syncSystemStatus = iterator.next();
            break;
        }

        //期货品种
        List<Product> products = (List<Product>) productRepository.findAll();
        // Products are grouped by exchange ID so that an exchange-wide default right can be
        // expanded into one row per product.
        Map<String, List<Product>> productMap = products.parallelStream().collect(Collectors.groupingBy(Product::getExchID));

        //风控BackUp表中维护的合约，相关信息Map:[exchID#productID#productClass,1]
        Map<String, String> riskInstMap = new Hashtable<>();

        // riskInstMap records every "exch#product#class" combination present in either instrument
        // table; only whether a key is present matters.
        List<OperInstrument> operInsts = (List<OperInstrument>) operInstrumentRepository.findAll();
        if (operInsts != null) for (OperInstrument obj : operInsts) {
            String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductClass());
            riskInstMap.put(key, "1");
        }

        List<OperInstrumentBackUp> operInstsBack = (List<OperInstrumentBackUp>) operInstrumentBackUpRepository.findAll();
        if (operInstsBack != null) for (OperInstrumentBackUp obj : operInstsBack) {
            String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductClass());
            riskInstMap.put(key, "1");
        }

        /*结算现有的可操作市场->风格账户->商品->合约*/
        List<TmpInvestorTradingRightSync> riskFuture = investorTradingRightRTEService.riskFutureTradingRightRealTime(brokerIDBase, riskAccountID);
        //      参数顺序为：brokerID,investorID,exchangeID,instrumentID,productClass
        Map<String, String> futureMap = new HashMap<>();
        // Rights are keyed by five comma-joined fields. Blank rights are skipped. When a key
        // repeats, the larger number wins: "1" then "0" keeps "1", and "0" then "2" gives "2". A
        // non-numeric right throws NumberFormatException.
        if (riskFuture != null) for (TmpInvestorTradingRightSync obj : riskFuture) {
            String brokerId = PsUtil.formatNulltoBlank(obj.getBrokerID());
            String investorid = PsUtil.formatNulltoBlank(obj.getInvestorID());
            String exchId = PsUtil.formatNulltoBlank(obj.getExchID());
            String instrumentid = PsUtil.formatNulltoBlank(obj.getInstrumentID());
            String productclass = PsUtil.formatNulltoBlank(obj.getProductClass());
            String tradingright = PsUtil.formatNulltoBlank(obj.getTradingRight());
            if (tradingright.equals("")) continue;
            String key = brokerId + "," + investorid + "," + exchId + "," + instrumentid + "," + productclass;
            if (futureMap.get(key) != null) {
                int oldRight = Integer.parseInt(futureMap.get(key));
                int newRight = Integer.parseInt(tradingright);
                if (newRight < oldRight)
                {
                    tradingright=oldRight+"";
                }
            }
            futureMap.put(key, tradingright);
        }
        Map<String, String> syncMap = new HashMap<>();
        Iterator<String> it = futureMap.keySet().iterator();
        while (it.hasNext()) {

            String key = it.next();
            String tradingright = futureMap.get(key);
            // split drops trailing empty strings, so a blank product class leaves four parts and
            // the length guards supply "". The key fields are assumed to contain no commas.
            String[] keyStr = key.split(",");

            String brokerId = keyStr.length > 0 ? PsUtil.formatNulltoBlank(keyStr[0]) : "";
            String investorid = keyStr.length > 1 ? PsUtil.formatNulltoBlank(keyStr[1]) : "";
            String exchId = keyStr.length > 2 ? PsUtil.formatNulltoBlank(keyStr[2]) : "";
            String instrumentid = keyStr.length > 3 ? PsUtil.formatNulltoBlank(keyStr[3]) : "";
            String productclass = keyStr.length > 4 ? PsUtil.formatNulltoBlank(keyStr[4]) : "";

//          exchID不为default时,且instrumentid为default，productClass字段海外值的时候的情况。此时为指定交易所下的所有品种，需要保证productClass有配置
            if (!exchId.equals("default") && instrumentid.equals("default")) {
                /*期货场所的时候，需要查看产品传入productClass是否的在表中存在，只有存在的，才会保留*/
                if (productMap != null && productMap.get(exchId) != null && productMap.get(exchId).size() > 0) {
                    List<Product> tmpProducts = productMap.get(exchId);
                    for (Product p : tmpProducts) {
                        String tmpProductId = PsUtil.formatNulltoBlank(p.getProductID());
                        String keyTmp = brokerId + "," + investorid + "," + exchId + "," + tmpProductId + "," + productclass;
                        if (syncMap.get(keyTmp) != null) continue;
                        if (riskInstMap.get(exchId + "#" + tmpProductId + "#" + productclass) == null) {
                            continue;
                        }
                        syncMap.put(keyTmp, tradingright);
                    }
                }
            } else {
                // Any other key, including full default/default and specific instruments, is
                // copied unchanged.
                String keyTmp = brokerId + "," + investorid + "," + exchId + "," + instrumentid + "," + productclass;
                syncMap.put(keyTmp, tradingright);
            }
        }

        /*结算权限->风格账户->商品->期权类型(两周目对于期权，无需开放类型)*/
        List<TmpInvestorTradingRightSync> riskStock = investorTradingRightRTEService.riskStockTradingRightRealTime(brokerIDBase, riskAccountID);
        // Stock rights are merged into syncMap with the same rule, where the larger number wins,
        // so they can raise futures values for the same key.
        if (riskStock != null) for (TmpInvestorTradingRightSync sync : riskStock) {
            String brokerID = PsUtil.formatNulltoBlank(sync.getBrokerID());
            String investorID = PsUtil.formatNulltoBlank(sync.getInvestorID());
            String exchangeID = PsUtil.formatNulltoBlank(sync.getExchID());
            String instrumentID = PsUtil.formatNulltoBlank(sync.getInstrumentID());
            String productClass = PsUtil.formatNulltoBlank(sync.getProductClass());
            String tradingright = PsUtil.formatNulltoBlank(sync.getTradingRight());
            if (tradingright.equals("")) continue;

            String key = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;
            if (syncMap.get(key) != null) {
                int oldRight = Integer.parseInt(syncMap.get(key));
                int newRight = Integer.parseInt(tradingright);
                if (newRight < oldRight)
                {
                    tradingright=oldRight+"";
                }
            }
            syncMap.put(key, tradingright);
        }


      /*获得本地交易权限*/
        List<Object[]> operRightList = new ArrayList<>();
        // Local rows are read by position: 0 broker, 1 investor, 2 exchange, 3 instrument, 4
        // right, 5 product class. Rows for specific instruments are kept, as are default/default
        // rows whose product class is not "0". Other rows are left out of the comparison, so no
        // update or delete is issued for them here.
        List<Object[]> operRightListTmp = futureVarietiesRestrictionIndexRepository.getAllOperInvestorTradingRight(brokerIDBase, riskAccountID);
        if (operRightListTmp != null) for (int k = 0; k < operRightListTmp.size(); k++) {
            String exchangeID = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[2]);
            String instrumentID = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[3]);
            String productClass = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[5]);
            if (!instrumentID.equalsIgnoreCase("default")) operRightList.add(operRightListTmp.get(k));
            else if (instrumentID.equalsIgnoreCase("default") && exchangeID.equalsIgnoreCase("default") && !productClass.equalsIgnoreCase("0"))
                operRightList.add(operRightListTmp.get(k));
        }

        // For each desired key, the first local row with a case-insensitively equal key is looked
        // for. A different right produces DbUpdInvestorTradingRight; no matching row produces
        // DbInsInvestorTradingRight. The search is linear, so the cost is desired keys times local
        // rows.
        Iterator<Map.Entry<String, String>> iter = syncMap.entrySet().iterator();
        while (iter.hasNext()) {
            boolean isHas = false;
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            int i = 0;
            for (; i < operRightList.size(); i++) {
                String brokerID = "";
                if (operRightList.get(i)[0] != null) {
                    brokerID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[0]);
                }
                String exchangeID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[2]);
                String instrumentID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[3]);
                String investorID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[1]);
                String productClass = PsUtil.formatNulltoBlank((String) operRightList.get(i)[5]);
                String tradingRight = PsUtil.formatNulltoBlank((String) operRightList.get(i)[4]);
                String old1 = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;
                String old2 = tradingRight;
                if (!key.equalsIgnoreCase(old1)) {
                    continue;
                }
                //value不一致的
                if (!val.equalsIgnoreCase(old2)) {
                    SyncTbCommand save = new SyncTbCommand();
                    save.setCommandDate(syncSystemStatus.getTradingDay());
                    save.setCommandTime(timeFormat.format(now));
                    save.setCommandType("DbUpdInvestorTradingRight");
                    save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
                    // The content joins the key and the right, for example
                    // "B1,A9,SHFE,cu2401,1,0". It pairs with the field list above by position.
                    save.setFieldContent(key + "," + val);
                    List<Map<String, String>> tmp = new ArrayList<>();

                    Map<String, String> tmpMap = new HashMap<>();
                    tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
                    tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
                    tmp.add(tmpMap);
                    // Each command is handed to tbCommandService right away as a one-entry list.
                    // The SyncTbCommand object only carries the values and is not saved here.
                    tbCommandService.dealWithSyncTbCommandData(tmp, save.getCommandType());
                }
                //如果和本地交易权限相同
                isHas = true;
                // A matching row ends the search whether or not its right differed, so no insert
                // follows it.
                break;
            }
            //如果不是，则新增
            if (!isHas) {
                SyncTbCommand save = new SyncTbCommand();
                save.setCommandDate(syncSystemStatus.getTradingDay());
                save.setCommandTime(timeFormat.format(now));
                save.setCommandType("DbInsInvestorTradingRight");
                save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
                save.setFieldContent(key + "," + val);
                List<Map<String, String>> tmp = new ArrayList<>();

                Map<String, String> tmpMap = new HashMap<>();
                tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
                tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
                tmp.add(tmpMap);
                tbCommandService.dealWithSyncTbCommandData(tmp, save.getCommandType());
            }
        }
       //遍历本地，若同步表中没有，则删除
        for (int i = 0; i < operRightList.size(); i++) {
            String brokerID = "";
            if (operRightList.get(i)[0] != null) {
                brokerID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[0]);
            }
            String exchangeID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[2]);
            String instrumentID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[3]);
            String investorID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[1]);
            String productClass = PsUtil.formatNulltoBlank((String) operRightList.get(i)[5]);
            String tradingRight = PsUtil.formatNulltoBlank((String) operRightList.get(i)[4]);
            String old1 = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;
            String old2 = tradingRight;
            if (syncMap.keySet().stream().noneMatch(old1::equalsIgnoreCase)) {
                SyncTbCommand save = new SyncTbCommand();
                save.setCommandDate(syncSystemStatus.getTradingDay());
                save.setCommandTime(timeFormat.format(now));
                save.setCommandType("DbDelInvestorTradingRight");
                save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
                save.setFieldContent(old1 + "," + old2);
                List<Map<String, String>> tmp = new ArrayList<>();

                Map<String, String> tmpMap = new HashMap<>();
                tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
                tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
                tmp.add(tmpMap);
                tbCommandService.dealWithSyncTbCommandData(tmp, save.getCommandType());
            }
        }

    }

}
