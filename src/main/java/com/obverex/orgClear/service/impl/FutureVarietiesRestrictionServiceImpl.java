/*
 * Maintains futures-variety restrictions per broker and fund, and turns them into stored contract
 * rows and synced investor trading rights. Each restriction is an index row with four open/flat
 * flags, plus ordered detail rows that each name a component (the "futures" marker, or a detail,
 * combine or dynamic sort) and a logic word. Save, update and delete write these rows, log a
 * before/after comparison, and then call tradingRightRTE. tieldAllFutureGroup2ContractList groups
 * detail rows by index ID, and saveEachList expands each group through generateFutureDetail and
 * its helpers into exchange:instrument:class sets that become contract rows. tradingRightRTE
 * merges the computed future and stock rights, compares them with the stored rights, and sends
 * insert, update or delete commands through tbCommandService.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionContracts;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.SyncInvestorTradingRight;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionContractRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncInvestorTradingRightRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.FutureVarietiesRestrictionService;
import com.obverex.orgClear.service.InvestorTradingRightRTEService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.TmpFutureVarietiesRestrictionDetail;
import com.obverex.orgClear.tmp.TmpFutureVarietiesRestrictionList;
import com.obverex.orgClear.tmp.TmpFutureVarietySet;
import com.obverex.orgClear.tmp.TmpInvestorTradingRightSync;
import com.obverex.orgClear.tmp.TmpProductRiskCombineSortPullDownData;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

/**
 * Injectable service bean registered as "futureVarietiesRestrictionService". Its methods read the
 * injected repositories afresh on each call and keep nothing between calls, apart from the session
 * field they read.
 */
@Named("futureVarietiesRestrictionService")
public class FutureVarietiesRestrictionServiceImpl implements FutureVarietiesRestrictionService {

    /**
     * Read only by getFutureControlCapitalType. It supplies the "instClientID" attribute used as
     * the broker when the broker argument is blank.
     */
    private FrameworkSession session;

    @Inject
    OperLogService operLogService;

    /**
     * Detail rows are linked to their index by pID, which is the index ID written as a decimal
     * string. They are read with findAllDetail and findByPID and removed with deleteByPID, all
     * using that string form.
     */
    @Inject
    private FutureVarietiesRestrictionDetailRepository futureVarietiesRestrictionDetailRepository;

    /**
     * Supplies the live instrument list (getOperInst) and the backup list (getBackUpOperInst) used
     * during expansion. It also supplies the full findAll list that tradingRightRTE turns into its
     * exchange#product#class existence set.
     */
    @Inject
    OperInstrumentRepository operInstrumentRepository;
    /**
     * Besides index rows, this repository returns the stored investor trading rights for one
     * broker and investor. It also loads an index by ID when saveEachList syncs default rights for
     * the "futures" marker.
     */
    @Inject
    private FutureVarietiesRestrictionIndexRepository futureVarietiesRestrictionIndexRepository;
    /**
     * findCapitalAccount feeds three places: the accounts given default rights for the "futures"
     * marker, the investor IDs reconciled in tradingRightRTE, and the not-allowed product lists
     * that can spare a stored right from deletion.
     */
    @Inject
    CapitalAccountRepository capitalAccountRepository;

    @Inject
    private ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;
    @Inject
    private ProductRiskDynamicSortRepository productRiskDynamicSortRepository;
    /**
     * Contract rows are written by saveEachList, removed per index by deleteByPID with the numeric
     * ID, and emptied entirely by deleteAll.
     */
    @Inject
    private FutureVarietiesRestrictionContractRepository futureVarietiesRestrictionContractRepository;
    @Inject
    SyncTbCommandRepository syncTbCommandRepository;
    @Inject
    private ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;
    /**
     * Runs the native SQL stored on dynamic sorts. It also holds the persistence context that
     * saveRecords flushes and clears in batches.
     */
    @Inject
    EntityManager manager;
    /**
     * Provides the computed future and stock trading rights that tradingRightRTE merges before
     * comparing them with the stored rights.
     */
    @Inject
    InvestorTradingRightRTEService investorTradingRightRTEService;
    /**
     * Only the first row returned by findAll is read, for the trading day stamped on every sync
     * command.
     */
    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;
    /**
     * Market rows carrying volume and open interest. They are filtered to known instruments before
     * the main-contract rankings use them.
     */
    @Inject
    BackUpOperMarketDataRepository backUpOperMarketDataRepository;
    /**
     * Returns a broker's risk groups, which getFutureControlCapitalType turns into pull-down
     * entries.
     */
    @Inject
    RiskStormDataRepository riskStormDataRepository;
    /**
     * Writes the comparison log after each save, update and delete, using the index object with
     * its rebuilt type name.
     */
    @Inject
    RiskOperLogService riskOperLogService;
    /**
     * Looked up by combine master ID to get the capital type whose product class tags every flat
     * combine entry.
     */
    @Inject
    private ProductRiskcombineSortRepository productRiskcombineSortRepository;
    @Inject
    private SubCapitalAccountRepository subCapitalAccountRepository;
    /**
     * Receives the default/default rights written for the "futures" marker, in one save call per
     * index group that contains the marker.
     */
    @Inject
    private SyncInvestorTradingRightRepository syncInvestorTradingRightRepository;
    /**
     * Maps a capital type or content info value to a product class. transCapType2ProductClass is
     * the only caller in this class.
     */
    @Inject
    private RiskGroupDictionaryService riskGroupDictionaryService;
    /**
     * All products are grouped by exchange in tradingRightRTE and used to expand an exchange-wide
     * right into one right per product.
     */
    @Inject
    private ProductRepository productRepository;
    /**
     * Backup instruments join the live ones in the existence set, so a product found in either
     * table is accepted during expansion.
     */
    @Inject
    private OperInstrumentBackUpRepository operInstrumentBackUpRepository;

    /**
     * Takes each insert, update or delete trading-right command as a one-element list of
     * field-name and field-content maps, together with its command type.
     */
    @Inject
    private TbCommandService tbCommandService;

    /**
     * Every catch block in this class logs the exception object here. It then returns false,
     * returns partial or null data, or rethrows, depending on the method.
     */
    private final Log logger = LogFactory.getLog(this.getClass());

    /**
     * Saves the index first, because each detail row takes the generated index ID as its pID. It
     * then saves one detail per submitted component, logs, and recomputes the fund's trading
     * rights. Any exception, including the broker check, is caught and reported as false.
     */
    public boolean saveFutureVarietiesRestriction(TmpFutureVarietiesRestrictionList tmpFutureVarietiesRestrictionList, String brokerID) throws ServiceException {

        try {
            // Date and time are taken once, so the index records one timestamp for the whole save.
            String operateDate = DateUtils.currentDate();
            String operateTime = DateUtils.currentTime();

            FutureVarietiesRestrictionIndex futureIndex = new FutureVarietiesRestrictionIndex();
            // Null becomes "", so a missing broker fails the same check as an empty one.
            brokerID = PsUtil.formatNulltoBlank(brokerID);
            if (brokerID.equals("")) {
                throw new ServiceException(1, "获取机构号错误");
            }
            // fundID is used as given, with no blank check. It goes both onto the index and into
            // the trading-right recompute at the end.
            String fundID = tmpFutureVarietiesRestrictionList.getFundID();

            futureIndex.setBrokerID(brokerID);
            futureIndex.setFundID(fundID);
            // changeStatus stores "true" as "0", "false" as "1", and anything else, null included,
            // as "".
            futureIndex.setBuyOpen(changeStatus(tmpFutureVarietiesRestrictionList.getBuyOpen()));
            futureIndex.setBuyFlat(changeStatus(tmpFutureVarietiesRestrictionList.getBuyFlat()));
            futureIndex.setSellOpen(changeStatus(tmpFutureVarietiesRestrictionList.getSellOpen()));
            futureIndex.setSellFlat(changeStatus(tmpFutureVarietiesRestrictionList.getSellFlat()));
            futureIndex.setOperateDate(operateDate);
            futureIndex.setOperateTime(operateTime);

            // futureIndex_back is the saved entity. Its ID links every detail row below, and the
            // same object is passed to the comparison log.
            FutureVarietiesRestrictionIndex futureIndex_back = futureVarietiesRestrictionIndexRepository.save(futureIndex);

            // A null list throws in the loop header and the method returns false, after the index
            // save has already run.
            List<TmpFutureVarietiesRestrictionDetail> futureLists = tmpFutureVarietiesRestrictionList.getFutureLists();
            // capitalType collects the readable type name, such as "A且B". It is used only for the
            // comparison log and is not written to the detail rows.
            String capitalType = "";
            for (TmpFutureVarietiesRestrictionDetail tmp : futureLists) {
                FutureVarietiesRestrictionDetail futureDetail = new FutureVarietiesRestrictionDetail();
                // The exchange ID is copied unchanged. Expansion later dispatches only on
                // sortTypeID and masterID, not on this value.
                futureDetail.setExchangeID(tmp.getExchangeID());
                // Codes "0", "1" and "-1" are stored as the words 且, 排除 and "", and the expansion
                // code matches on these words. Any other code is stored as "".
                String str = this.changeDESC(tmp.getTypeFlag());
                futureDetail.setTypeFlag(str);
                futureDetail.setTypeName(tmp.getSortNames());
                // Appending to "" turns the generated ID into the decimal string that spliteList
                // groups on and findByPID looks up.
                futureDetail.setpID(futureIndex_back.getId() + "");
                futureDetail.setMasterID(tmp.getMasterID());

                // The raw sort type is stored so that generateFutureDetail can later dispatch on
                // "futures", "1", "2" or "3".
                futureDetail.setSortTypeID(tmp.getSortTypeID());
                // groupID is the component kind plus its master ID. For example, sort type "2"
                // with master "15" gives "combine15", while "futures" takes no suffix. Any other
                // sort type throws, which ends in false, and detail rows already saved in this
                // loop are not removed here.
                String groupID = "";
                if (tmp.getSortTypeID().equalsIgnoreCase("futures")) {
                    groupID = "futures";
                } else if (tmp.getSortTypeID().equalsIgnoreCase("1")) {//是明细
                    groupID = "detail" + tmp.getMasterID();
                } else if (tmp.getSortTypeID().equalsIgnoreCase("2")) {//是组合
                    groupID = "combine" + tmp.getMasterID();
                } else if (tmp.getSortTypeID().equalsIgnoreCase("3")) {//是动态
                    groupID = "dynamic" + tmp.getMasterID();
                } else {
                    throw new ServiceException(1, "数据异常");
                }
                futureDetail.setGroupID(groupID);

                // Each detail is saved as soon as it is built, one save call per component.
                futureVarietiesRestrictionDetailRepository.save(futureDetail);

                // The raw codes from the request are still in tmp here. For example, flags -1, 0,
                // 1 with names A, B, C build "A且B排除C".
                if (tmp.getTypeFlag().equals("0")) {
                    capitalType = capitalType + "且" + tmp.getSortNames();
                }
                // The three checks are separate ifs, but a code matches at most one. A code
                // outside them adds nothing to the name, while its detail was still saved with the
                // word "".
                if (tmp.getTypeFlag().equals("1")) {
                    capitalType = capitalType + "排除" + tmp.getSortNames();
                }
                if (tmp.getTypeFlag().equals("-1")) {
                    capitalType = capitalType + tmp.getSortNames();
                }
            }
            // The type name is set after the save call and is used for the compare log.
            futureIndex_back.setTypeName(capitalType);
            // The log type is the insert operation. The broker and fund are read back from the
            // saved index rather than from the arguments.
            riskOperLogService.addCompareLog(futureIndex_back.getBrokerID(), futureIndex_back.getFundID(), futureIndex_back, OperTypeEnum.CN_INSERT.getStringValue());
            // The recompute runs after the log. If it throws, the method returns false even though
            // the index, the details and the log call have already run.
            tradingRightRTE(fundID, brokerID);
            return true;
        } catch (Exception e) {
            // Only the exception object is logged, and the caller sees a plain false with no
            // message.
            logger.error(e);
            return false;
        }
    }

    /**
     * Groups all detail rows by pID and expands each group into contract rows, returning one list
     * per group. Group order follows HashMap iteration, not pID order.
     */
    @Override
    public List<List<FutureVarietiesRestrictionContracts>> tieldAllFutureGroup2ContractList() throws ServiceException {

        // Every detail row of every index is read at once, and the grouping below splits them by
        // pID.
        List<FutureVarietiesRestrictionDetail> allList = futureVarietiesRestrictionDetailRepository.findAllDetail();
        List<List<FutureVarietiesRestrictionContracts>> lists = new ArrayList<>();
        // A null result returns an empty list and writes no contracts.
        if (allList != null) {
            Map<String, Object> maps = spliteList(allList);
            Iterator<Map.Entry<String, Object>> it = maps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                List<FutureVarietiesRestrictionDetail> localList = (List<FutureVarietiesRestrictionDetail>) entry.getValue();
                // saveEachList persists each group's contracts as it goes, so calling this method
                // writes rows. It does not clear the contract table first; deleteAll is the method
                // that does that.
                List<FutureVarietiesRestrictionContracts> each = saveEachList(localList);
                // Each inner list holds only the non-"futures" contracts of one index.
                lists.add(each);
            }
        }
        return lists;
    }

    /**
     * Expands one index's detail rows into contract rows, stores them, and returns the stored
     * list. localList must be non-empty, because the pID is read from its first row. When the list
     * comes from spliteList, every row shares that pID.
     */
    private List<FutureVarietiesRestrictionContracts> saveEachList(List<FutureVarietiesRestrictionDetail> localList) throws ServiceException {
        List<FutureVarietiesRestrictionContracts> saveList = new ArrayList<>();
        int count = 0;
        int size = localList.size();
        // With one component, the coarsest non-empty level is used: the exchange set, else the
        // product set, else the instrument set. With several components, the instrument sets are
        // folded in list order by each detail's stored word: "" adds (union), 且 keeps only common
        // entries (intersection), and 排除 removes. The running set starts empty, so only a leading
        // "" component seeds it. For example, [A "", B 且, C 排除] gives (A ∩ B) \ C. A list that
        // starts with 且 stays empty whatever follows.
        Set<String> contractSets = new HashSet<>();
        //只有一个组件时，依次取交易所、品种、合约集合
        if (localList.size() == 1) {
            // With a single component, its logic word is never read, so a lone 排除 or 且 component
            // still yields its full set.
            Map<String, Set<String>> eachSet = generateFutureDetail(localList.get(0).getSortTypeID(), localList.get(0).getMasterID());
            if (eachSet.get("exchSet") != null && eachSet.get("exchSet").size() > 0) {
                contractSets.addAll(eachSet.get("exchSet"));
            } else {
                if (eachSet.get("proSet") != null && eachSet.get("proSet").size() > 0) {
                    contractSets.addAll(eachSet.get("proSet"));
                } else {
                    // When both coarser sets are empty, the instrument set is used even if it is
                    // also empty, which gives no contracts.
                    contractSets.addAll(eachSet.get("instSet"));
                }

            }
        } else {
            //当有多个的时候，需要根据详情设置逻辑关系
            for (; count < size; count++) {
                FutureVarietiesRestrictionDetail future = localList.get(count);
                // Each component is expanded independently, and every call reloads its source
                // tables.
                Map<String, Set<String>> eachSet = generateFutureDetail(future.getSortTypeID(), future.getMasterID());
                if (eachSet != null) {

                    String flag = future.getTypeFlag();
                    if ("".equals(flag)) {
                        contractSets.addAll(eachSet.get("instSet"));
                    }
                    if ("且".equals(flag)) {
                        contractSets.retainAll(eachSet.get("instSet"));
                    }
                    if ("排除".equals(flag)) {
                        contractSets.removeAll(eachSet.get("instSet"));
                    }
                }
            }
        }
        // All rows of the group share this pID, which is copied onto every contract built below.
        String pID = localList.get(0).getpID();
        //保存数据
        for (String tmp : contractSets) {
            FutureVarietiesRestrictionContracts contract = new FutureVarietiesRestrictionContracts();
            // Three-part keys "exchange:contract:class" store the contract and class. Two-part
            // keys "exchange:class" store the contract "default".
            String[] insAndExch = tmp.split(":");

            contract.setpID(pID);
            // 默认合约  设置为字符串存储
            if (insAndExch.length > 2) {
                contract.setContracts(insAndExch[1]);
                contract.setProductClass(insAndExch[2]);

            } else {
                contract.setContracts("default");
                contract.setProductClass(insAndExch[1]);
            }
            contract.setExchangeID(insAndExch[0]);
            // The "futures" marker is not saved as a contract. Instead, default/default rights are
            // written straight away for every matching account of the index's broker and fund.
            if (!insAndExch[0].equalsIgnoreCase("futures")) {
                saveList.add(contract);
            } else {//全部期货：直接为相关资金账号同步默认交易权限
                List<SyncInvestorTradingRight> syncs = new ArrayList<>();
                // The pID string is parsed back into the index ID. A blank or non-numeric pID
                // throws NumberFormatException, which propagates out of this method and out of
                // tieldAllFutureGroup2ContractList.
                FutureVarietiesRestrictionIndex indexs = futureVarietiesRestrictionIndexRepository.getTradingTRightByID(Long.parseLong(PsUtil.formatNulltoBlank(pID)));
                // An index that is no longer found skips the account sync entirely, and the marker
                // is still kept out of the contract list.
                if (indexs != null) {
                    // When none of the three flag patterns matches, the right stays "" and is
                    // written that way for every qualifying account.
                    String tradingRightF = "";
                    String brokerIDF = PsUtil.formatNulltoBlank(indexs.getBrokerID());
                    String fundIDF = PsUtil.formatNulltoBlank(indexs.getFundID());
                    String buyFlagF = PsUtil.formatNulltoBlank(indexs.getBuyFlat());
                    String sellFlagF = PsUtil.formatNulltoBlank(indexs.getSellFlat());
                    String buyOpenF = PsUtil.formatNulltoBlank(indexs.getBuyOpen());
                    String sellOpenF = PsUtil.formatNulltoBlank(indexs.getSellOpen());
                    // All four stored flags "1" give right "2". Flat flags "0" with open flags "1"
                    // give "1". All "0" give "0". Any other mix leaves the right "".
                    if (buyFlagF.equals("1") && sellFlagF.equals("1") && buyOpenF.equals("1") && sellOpenF.equals("1")) {
                        tradingRightF = "2";
                    }
                    if (buyFlagF.equals("0") && sellFlagF.equals("0") && buyOpenF.equals("1") && sellOpenF.equals("1")) {
                        tradingRightF = "1";
                    }
                    if (buyFlagF.equals("0") && sellFlagF.equals("0") && buyOpenF.equals("0") && sellOpenF.equals("0")) {
                        tradingRightF = "0";
                    }
                    // An account qualifies when it is active ("1"), belongs to the index's broker
                    // and fund, and has market "0", all compared case-insensitively. Capital
                    // accounts contribute their inner account ID and sub-accounts their
                    // sub-account ID.
                    List<CapitalAccount> capitalListy = capitalAccountRepository.findCapitalAccount();
                    // Sub-accounts come from two repository queries that are concatenated, and
                    // each null result is skipped.
                    List<SubCapitalAccount> subAccs = new ArrayList<>();
                    List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
                    List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();
                    if (subAccs1 != null) {
                        subAccs.addAll(subAccs1);
                    }
                    if (subAccs2 != null) {
                        subAccs.addAll(subAccs2);
                    }
                    if (capitalListy != null) {
                        for (CapitalAccount obj : capitalListy) {
                            if (PsUtil.formatNulltoBlank(obj.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {
                                String br = PsUtil.formatNulltoBlank(obj.getInstClientID());
                                String fp = PsUtil.formatNulltoBlank(obj.getFundProductID());
                                String mr = PsUtil.formatNulltoBlank(obj.getMarket());
                                if (br.equalsIgnoreCase(brokerIDF) && fp.equalsIgnoreCase(fundIDF) && mr.equalsIgnoreCase("0")) {
                                    String traderID = PsUtil.formatNulltoBlank(obj.getInnerAccountID());
                                    // Each qualifying account gets one row carrying the two
                                    // "default" values, the right computed from the index flags
                                    // and the fixed "1". Every account under the index receives
                                    // the same right.
                                    SyncInvestorTradingRight sync = new SyncInvestorTradingRight(brokerIDF, traderID, "default", "default", tradingRightF, "1");
                                    syncs.add(sync);
                                }
                            }
                        }
                    }
                    if (subAccs != null) {
                        for (SubCapitalAccount obj : subAccs) {
                            if (PsUtil.formatNulltoBlank(obj.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {
                                String br = PsUtil.formatNulltoBlank(obj.getInstClientID());
                                String fp = PsUtil.formatNulltoBlank(obj.getFundProductID());
                                String mr = PsUtil.formatNulltoBlank(obj.getMarket());
                                if (br.equalsIgnoreCase(brokerIDF) && fp.equalsIgnoreCase(fundIDF) && mr.equalsIgnoreCase("0")) {
                                    String traderID = PsUtil.formatNulltoBlank(obj.getSubAccountID());
                                    SyncInvestorTradingRight sync = new SyncInvestorTradingRight(brokerIDF, traderID, "default", "default", tradingRightF, "1");
                                    syncs.add(sync);
                                }
                            }
                        }
                    }
                    // syncs may be empty when no account qualifies.
                    syncInvestorTradingRightRepository.save(syncs);
                }
            }
        }
        // Only non-"futures" entries reach the contract table.
        futureVarietiesRestrictionContractRepository.save(saveList);
        // The returned list is the one handed to the repository, not a fresh read of the table.
        return saveList;
    }

    /**
     * 数组去重
     */
    public String[] array_unique(String[] strs) {
        // Keeps the first occurrence of each value in input order. For example, ["3","5","3"]
        // gives ["3","5"]. The contains check makes this quadratic in the array length.
        List<String> list = new LinkedList<String>();
        // A null element is kept once, because LinkedList.contains matches null against null.
        for (int i = 0; i < strs.length; i++) {
            if (!list.contains(strs[i])) {
                list.add(strs[i]);
            }
        }
        // The result array is sized exactly to the number of distinct values.
        return list.toArray(new String[list.size()]);
    }

    /**
     * Maps each distinct pID to its detail rows, keeping their original order. Every detail needs
     * a non-null pID for the equals call.
     */
    private Map<String, Object> spliteList(List<FutureVarietiesRestrictionDetail> allList) {
        // Values are typed Object, so callers must cast them back to detail lists, as
        // tieldAllFutureGroup2ContractList does.
        Map<String, Object> maps = new HashMap<String, Object>();
        int size = allList.size();
        // strs holds each row's pID in input order, duplicates included.
        String[] strs = new String[size];
        for (int i = 0; i < size; i++) {
            strs[i] = allList.get(i).getpID();
        }
        // array_unique keeps first appearances, so the distinct IDs are listed in the order they
        // first occur.
        String[] newStr = array_unique(strs);
        int strSize = newStr.length;

        // Each distinct pID rescans the whole list, so the cost grows as the number of distinct
        // IDs times the number of rows.
        for (int j = 0; j < strSize; j++) {
            String pID = newStr[j];
            List<FutureVarietiesRestrictionDetail> list = new ArrayList<>();

            for (int k = 0; k < size; k++) {
                if (allList.get(k).getpID().equals(pID)) {
                    list.add(allList.get(k));
                }
            }

            // Putting the lists into a HashMap gives up the first-appearance order gathered above.
            maps.put(pID, list);
        }
        return maps;
    }

    /**
     * Persists contracts one by one through the EntityManager rather than through a repository. No
     * transaction is started here, so the flushes run in whatever transaction the caller provides.
     */
    private void saveRecords(final List<FutureVarietiesRestrictionContracts> futureList) {
        // Persists in batches of 300, flushing and clearing so the persistence context does not
        // keep every entity. For example, 650 rows flush at 300 and 600, then the final flush
        // writes the last 50. Persisted entities are detached after each clear.
        int count = 0;
        // An empty list returns before any flush or clear, so the persistence context keeps
        // whatever it already held.
        if (futureList.size() == 0) {
            return;
        }
        for (final FutureVarietiesRestrictionContracts future : futureList) {
            manager.persist(future);
            count++;
            if (count % 300 == 0) {
                manager.flush();
                manager.clear();
            }
        }
        manager.flush();
        manager.clear();
    }


    /**
     * Always returns a map with exactly the keys exchSet, proSet and instSet, each non-null but
     * possibly empty. Instrument and product entries are "exchange:id:class", and exchange-wide
     * entries are "exchange:class".
     */
    @Override
    public Map<String, Set<String>> generateFutureDetail(String sourceSortTypeID, String sorceMasterID) {
        // The dynamic and combine sub-form lists are read on every call, but only the combine
        // branch passes them on.
        List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
        List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
        List<OperInstrument> instObjList1 = new ArrayList<>();
        List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
        List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
        instObjList1.addAll(operInst);
        instObjList1.addAll(backUpOperIns);


        // Live instruments are added before backup ones, so when both hold the same
        // exchange:instrument key the backup entry overwrites the live one.
        HashMap<String, OperInstrument> instMap = new HashMap<>();
        for (OperInstrument inst : instObjList1) {
            String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());
            String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());
            String key = exhangeID + ":" + instrumentID;
            instMap.put(key, inst);
        }
        // instObjList holds one instrument per exchange:instrument key, and only the "futures"
        // branch iterates it.
        List<OperInstrument> instObjList = new ArrayList<>();
        for (Map.Entry<String, OperInstrument> entry : instMap.entrySet()) {
            if (entry.getValue() != null) {
                instObjList.add(entry.getValue());
            }
        }

        List<TmpProductRiskSortContentData> tmpContentData = new ArrayList<>();
        Map<String, Set<String>> backMap = new HashMap<>();
        // The three sets start empty and each branch fills only the ones it needs. An unrecognised
        // sort type returns all three empty.
        Set<String> instSet = new HashSet<>();
        Set<String> exchSet = new HashSet<>();
        Set<String> proSet = new HashSet<>();
        // The "futures" component puts a single "futures:default:0" marker in exchSet, and every
        // instrument of product class "1" or "2" in instSet.
        if (sourceSortTypeID.equalsIgnoreCase("futures")) {
            exchSet.add("futures" + ":" + "default" + ":" + "0");
            for (OperInstrument inst : instObjList) {
                // A null product class throws here, because equals is called on it.
                if (inst.getProductClass().equals("1") || inst.getProductClass().equals("2")) {
                    // Futures entries use the raw exchange and instrument IDs, without the blank
                    // conversion applied to instMap keys.
                    instSet.add(inst.getExchID() + ":" + inst.getInstrumentID() + ":" + inst.getProductClass());
                }
            }
        } else if (sourceSortTypeID.equals("1")) {//详情的处理方法
            // Every entry takes its product class from the first row's info. An empty result skips
            // the loop, so get(0) is not reached.
            tmpContentData = productRiskDetailSortSubFormRepository.getTmpContentDataByCombineSortInFoB(sorceMasterID);
            for (TmpProductRiskSortContentData tmp : tmpContentData) {
                instSet.add(tmp.getExchangeID() + ":" + tmp.getInstrumenID() + ":" + transCapType2ProductClass(tmpContentData.get(0).getInfo()));
            }
        } else if (sourceSortTypeID.equals("2")) {//组合的处理方法
            // When judgeCombSortIsNeedOpen reports no expansion is needed, the flat
            // comma-terminated instrument and product lists are used directly. For example,
            // "X:a,X:b," splits to ["X:a", "X:b"], because split drops the trailing empty field,
            // and each entry gets ":" plus the class. Otherwise the combine is expanded tag by
            // tag.
            Map<String, String> mapBack = judgeCombSortIsNeedOpen(sorceMasterID, combineSubFormList, dynaminList, instMap);
            // judgeCombSortIsNeedOpen always puts isNeedOpen into its map, so this lookup never
            // returns null.
            if (mapBack.get("isNeedOpen").equals("true")) {
                instSet = getProductRiskCombineSortTmpForm(sorceMasterID);
            } else {
                // Long.valueOf rejects a non-numeric master ID with NumberFormatException.
                ProductRiskcombineSort sort = productRiskcombineSortRepository.findOne(Long.valueOf(sorceMasterID));
                String[] instruments = mapBack.get("instrumentIDs").split(",");
                String[] productids = mapBack.get("productIDs").split(",");
                for (int i = 0; i < instruments.length; i++) {
                    // Flat entries already hold "exchange:instrument", so appending the class
                    // gives the same three-part shape as the expanded path.
                    instSet.add(instruments[i] + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                }
                for (int j = 0; j < productids.length; j++) {
                    // Product entries go to proSet, which saveEachList prefers over instSet when
                    // this combine is the only component of its index.
                    proSet.add(productids[j] + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                }
            }
        } else if (sourceSortTypeID.equals("3")) {//动态的处理方法
            // The dynamic sort's text is either a ranking keyword ("oneMI" to "fiveMI" by volume,
            // "oneMIPosition" to "fiveMIPosition" by open interest, compared case-insensitively)
            // or a native SQL statement. At least one row must come back from
            // getTmpContentDataByCombineSortInFo.
            ProductRiskDynamicSort sort = productRiskDynamicSortRepository.findOne(Long.valueOf(sorceMasterID));
            // tmpSql is a second read of the same dynamic sort, and only its first row's SQL text
            // is used.
            List<ProductRiskDynamicSort> tmpSql = productRiskDynamicSortRepository.getTmpContentDataByCombineSortInFo(new Long(sorceMasterID));
            List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
            List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<>();
            // Market rows are kept only if their exchange:instrument is in instMap. Kept rows get
            // the product ID filled in, blank if absent, because the ranking groups by it and
            // Collectors.groupingBy rejects null keys.
            for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
                String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
                String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
                OperInstrument tmpArr = instMap.get(exchangeID + ":" + instrumentID);
                if (tmpArr == null) {
                    continue;
                } else {
                    tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));
                    tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
                    backUpOperMarketDataList.add(tmp);
                }

            }
            String DynamicSQL = "";
            DynamicSQL = tmpSql.get(0).getDynamicSortSQL();
            // A null or empty SQL text leaves all three sets empty.
            if (DynamicSQL != null && !DynamicSQL.equalsIgnoreCase("")) {
                if (DynamicSQL.equalsIgnoreCase("oneMI") || DynamicSQL.equalsIgnoreCase("twoMI") || DynamicSQL.equalsIgnoreCase("threeMI") || DynamicSQL.equalsIgnoreCase("fourMI") || DynamicSQL.equalsIgnoreCase("fiveMI")) {
                    // The ranking returns null for a keyword it does not handle or after an error.
                    // The null check then leaves instSet unchanged.
                    List<TmpProductRiskSortContentData> backList = getMainInstrument(DynamicSQL, backUpOperMarketDataList);
                    if (backList != null && backList.size() > 0) {
                        for (TmpProductRiskSortContentData tt : backList) {
                            // Ranked contracts take their class from the dynamic sort's capital
                            // type, not from the market data.
                            instSet.add(tt.getExchangeID() + ":" + tt.getInstrumenID() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                        }
                    }
                } else {
                    if (DynamicSQL.equalsIgnoreCase("oneMIPosition") || DynamicSQL.equalsIgnoreCase("twoMIPosition") || DynamicSQL.equalsIgnoreCase("threeMIPosition") || DynamicSQL.equalsIgnoreCase("fourMIPosition") || DynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
                        List<TmpProductRiskSortContentData> backList = getMainInstrumentPosition(DynamicSQL, backUpOperMarketDataList);
                        if (backList != null && backList.size() > 0) {
                            for (TmpProductRiskSortContentData tt : backList) {
                                instSet.add(tt.getExchangeID() + ":" + tt.getInstrumenID() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                            }
                        }
                    } else {
                        // The native query is read by column index: [0] exchange, [1] instrument,
                        // [3] "no" for instrument rows, "all" for a whole market, or else a
                        // product ID. It must return at least four columns.
                        Query query;
                        // Any text that is not one of the ranking keywords is run as native SQL
                        // against the current database state.
                        query = manager.createNativeQuery(DynamicSQL);
                        List<Object[]> queryResult = query.getResultList();
                        // The two listed master IDs skip the column-3 handling. Each of their rows
                        // adds the instrument and a "default:class" exchange entry.
                        if (queryResult != null && queryResult.size() > 0 && !sorceMasterID.equals("137") && !sorceMasterID.equals("85")) {
                            for (int i = 0; i < queryResult.size(); i++) {
                                if (PsUtil.formatNulltoBlank(queryResult.get(i)[3].toString()).equalsIgnoreCase("no")) {
                                    if (!PsUtil.isNullOrBlank(queryResult.get(i)[1].toString())) {
                                        instSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));//这有个特殊逻辑是当返回的品种为空的时候也得去除
                                    }
                                } else {//返回的是品种
                                    if (PsUtil.formatNulltoBlank(queryResult.get(i)[3].toString()).equalsIgnoreCase("all")) {//代表全市场
                                        instSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                                        // An "all" row also adds the two-part "exchange:class"
                                        // entry, which saveEachList stores with contract
                                        // "default".
                                        exchSet.add(PsUtil.formatNulltoBlank(queryResult.get(i)[0].toString()) + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                                    } else {
                                        instSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                                        // A product row adds "exchange:product:class" to proSet as
                                        // well as the instrument to instSet.
                                        proSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[3].toString() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                                    }
                                }
                            }
                        } else if (queryResult != null && queryResult.size() > 0 && (sorceMasterID.equals("137") || sorceMasterID.equals("85"))) {
                            for (int i = 0; i < queryResult.size(); i++) {
                                instSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                                // Every row adds the same "default:class" entry, so exchSet ends
                                // with a single entry however many rows come back. When this is
                                // the only component, saveEachList prefers that entry and stores
                                // it with exchange "default" and contract "default".
                                exchSet.add("default" + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                            }
                        }
                    }
                }
            }
        }
        backMap.put("exchSet", exchSet);
        backMap.put("proSet", proSet);
        backMap.put("instSet", instSet);
        return backMap;
    }

    //按标签计算组合组件下的合约集合
    private Set<String> getProductRiskCombineSortTmpForm(String id) {
        // Expands a combine component: members are grouped by tag, each tag's members are folded
        // in list order by combineSortLogic ("" union, 且 intersection, 排除 removal), and the tag
        // results are unioned. For example, tag T1 = A(""), B(且) and tag T2 = C("") give (A ∩ B) ∪
        // C. Returns null when a member's source is this same combine ID. On any exception it logs
        // and rethrows it unchecked.
        List<String> idList = new ArrayList<>();
        // idList holds only this call's ID. It is not passed down, so each nested call starts its
        // own list.
        idList.add(id);
        Set<String> backSet = new HashSet<>();
        try {
            // The detail, combine and dynamic lists are reloaded on every call, including each
            // nested combine call.
            List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository.getProductRiskDetailSortSubForm();
            List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
            List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
            List<OperInstrument> instObjList1 = new ArrayList<>();
            List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
            List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
            instObjList1.addAll(operInst);
            instObjList1.addAll(backUpOperIns);

            // instMap is built exactly as in generateFutureDetail and is used here to filter and
            // complete the market rows below.
            HashMap<String, OperInstrument> instMap = new HashMap<>();
            for (OperInstrument inst : instObjList1) {
                String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());
                String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());
                String key = exhangeID + ":" + instrumentID;
                instMap.put(key, inst);
            }
            List<OperInstrument> instObjList = new ArrayList<>();
            for (Map.Entry<String, OperInstrument> entry : instMap.entrySet()) {
                if (entry.getValue() != null) {
                    instObjList.add(entry.getValue());
                }
            }
            // Market rows are filtered and given product IDs the same way as in
            // generateFutureDetail, before any ranking.
            List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
            List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<>();
            for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
                String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
                String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
                OperInstrument tmpArr = instMap.get(exchangeID + ":" + instrumentID);
                if (tmpArr == null) {
                    continue;
                } else {
                    tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));
                    tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
                    backUpOperMarketDataList.add(tmp);
                }

            }
            List<ProductRiskCombineSortSubForm> CombineSortSubList = new ArrayList<>();
            // Tag order comes from a HashSet. That does not change the result, because the per-tag
            // sets are only unioned.
            Set<String> tagSet = new HashSet<>();//唯一的
            for (ProductRiskCombineSortSubForm t : combineSubFormList) {
                // Member rows are matched to this combine case-insensitively.
                if (t.getCombineSortMasterID().equalsIgnoreCase(id)) {
                    CombineSortSubList.add(t);
                    tagSet.add(t.getTag());
                }
            }
            for (String tag : tagSet) {
                List<ProductRiskCombineSortSubForm> sameTaglist = new ArrayList<>();
                // Members are gathered per tag in sub-form list order, and that is the order in
                // which their logic words fold.
                for (ProductRiskCombineSortSubForm com1 : CombineSortSubList) {
                    if (com1.getTag().equalsIgnoreCase(tag) && com1.getCombineSortMasterID().equalsIgnoreCase(id)) {
                        sameTaglist.add(com1);
                    }
                }
                Set<String> tmpSet = new HashSet<>();
                for (ProductRiskCombineSortSubForm sameTag : sameTaglist) {
                    // in collects this member's entries and starts empty for every member.
                    Set<String> in = new HashSet<>();
                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("1")) {
                        // For a detail member, the instruments come from the detail sub-form rows
                        // of that master. The product class for all of them comes from the first
                        // content row's info.
                        List<TmpProductRiskSortContentData> sorts = productRiskDetailSortSubFormRepository.getTmpContentDataByCombineSortInFoB(sameTag.getSourceMasterID());
                        for (ProductRiskDetailSortSubForm t : detailSubFormList) {
                            if (t.getDetailSortMasterID().equalsIgnoreCase(sameTag.getSourceMasterID())) {
                                in.add(t.getExchangeID() + ":" + t.getInstrumentID() + ":" + transCapType2ProductClass(sorts.get(0).getInfo()));
                            }
                        }
                    }
                    // A dynamic member's native query uses only columns 0 and 1 here. Column 3 and
                    // the special master IDs handled in generateFutureDetail play no part, and
                    // blank instruments are skipped. A master not found in dynaminList contributes
                    // nothing.
                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("3")) {
                        //找不到对应的动态组件时不处理
                        String dynamicSQL = null;
                        // findOne supplies the capital type for this member's class. The SQL text
                        // is taken separately from the preloaded list.
                        ProductRiskDynamicSort sort = productRiskDynamicSortRepository.findOne(Long.valueOf(sameTag.getSourceMasterID()));
                        // The loop stops at the first dynamic sort whose ID string matches the
                        // member's source master ID.
                        for (ProductRiskDynamicSort t : dynaminList) {
                            if (sameTag.getSourceMasterID().equalsIgnoreCase(t.getId().toString())) {
                                dynamicSQL = t.getDynamicSortSQL();
                                break;
                            }
                        }
                        if (dynamicSQL != null) {
                            if (dynamicSQL.equalsIgnoreCase("oneMI") || dynamicSQL.equalsIgnoreCase("twoMI") || dynamicSQL.equalsIgnoreCase("threeMI") || dynamicSQL.equalsIgnoreCase("fourMI") || dynamicSQL.equalsIgnoreCase("fiveMI")) {
                                List<TmpProductRiskSortContentData> backList = getMainInstrument(dynamicSQL, backUpOperMarketDataList);
                                if (backList != null && backList.size() > 0) {
                                    for (TmpProductRiskSortContentData tt : backList) {
                                        in.add(tt.getExchangeID() + ":" + tt.getInstrumenID() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));
                                    }
                                }
                            } else {
                                if (dynamicSQL.equalsIgnoreCase("oneMIPosition") || dynamicSQL.equalsIgnoreCase("twoMIPosition") || dynamicSQL.equalsIgnoreCase("threeMIPosition") || dynamicSQL.equalsIgnoreCase("fourMIPosition") || dynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
                                    List<TmpProductRiskSortContentData> backList = getMainInstrumentPosition(dynamicSQL, backUpOperMarketDataList);
                                    if (backList != null && backList.size() > 0) {
                                        for (TmpProductRiskSortContentData tt : backList) {
                                            in.add(tt.getExchangeID() + ":" + tt.getInstrumenID() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));

                                        }
                                    }
                                } else {
                                    Query query;
                                    query = manager.createNativeQuery(dynamicSQL);
                                    // Rows are read as Object arrays by index, with column 0 as
                                    // the exchange and column 1 as the instrument.
                                    List<Object[]> queryResult = query.getResultList();
                                    if (queryResult != null && queryResult.size() > 0) {
                                        for (int i = 0; i < queryResult.size(); i++) {
                                            if (!PsUtil.isNullOrBlank(queryResult.get(i)[1].toString())) {
                                                in.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":" + transCapType2ProductClass(sort.getCapitalTypeID()));//这有个特殊逻辑是当返回的品种为空的时候也得去除
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("2")) {
                        // Only a direct self-reference is checked, because idList holds just this
                        // call's ID.
                        if (idList.contains(sameTag.getSourceMasterID())) {
                            return null;
                        }
                        // A null or empty nested result adds nothing to this member.
                        Set<String> tt = getProductRiskCombineSortTmpForm(sameTag.getSourceMasterID());
                        if (tt != null && tt.size() > 0) {
                            in.addAll(tt);
                        }

                    }


                    // The logic word applies to the running set of the current tag, so a first
                    // member marked 且 leaves that tag empty.
                    if (sameTag.getCombineSortLogic().equals("")) {
                        tmpSet.addAll(in);

                    }
                    // A member whose word is none of the three leaves the running set unchanged,
                    // so its entries are ignored.
                    if (sameTag.getCombineSortLogic().equals("且")) {
                        tmpSet.retainAll(in);
                    }
                    if (sameTag.getCombineSortLogic().equals("排除")) {
                        tmpSet.removeAll(in);
                    }
                }
                // Each tag's result joins the total, so the returned set contains anything any tag
                // produced.
                backSet.addAll(tmpSet);
            }
            return backSet;
        } catch (Exception e) {
            logger.error(e);
            // Wrapping the exception in IllegalStateException lets it leave generateFutureDetail,
            // which declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    //转换逻辑
    private String changeDESC(String typeFlag) {
        // Turns the request codes into the stored words: "0" to 且, "1" to 排除, and "-1" or anything
        // else, null included, to "".
        String result = "";
        if ("0".equals(typeFlag)) {
            result = "且";
        }
        if ("1".equals(typeFlag)) {
            result = "排除";
        }
        // The "-1" branch sets the same "" as the default, so "-1" and unknown codes are stored
        // identically. opChangeDESC maps "" back to "-1".
        if ("-1".equals(typeFlag)) {
            result = "";
        }
        return result;
    }

    /**
     * Maps stored logic words back to request codes for the view rows built in
     * findFutureVarietiesRestrictionIndexByBrokerIDAndFundID.
     */
    private String opChangeDESC(String typeFlag) {
        // Reverse of changeDESC. An unknown word gives "", and a round trip such as "1" → 排除 → "1"
        // is lossless.
        String result = "";
        if ("且".equals(typeFlag)) {
            result = "0";
        }
        if ("排除".equals(typeFlag)) {
            result = "1";
        }
        // A null word gives "", not "-1", because "".equals(null) is false.
        if ("".equals(typeFlag)) {
            result = "-1";
        }
        return result;
    }

    /**
     * Builds one view row per index. typeFlag and typeName are semicolon-terminated lists in
     * detail order. For example, details (且, A) and (排除, B) give typeFlag "0;1;", typeName "A;B;"
     * and assetType "且【A】排除【B】".
     */
    public List<TmpFutureVarietySet> findFutureVarietiesRestrictionIndexByBrokerIDAndFundID(String fundID, String brokerID) throws ServiceException {

        // Unlike the fund, the broker is normalised and required. A blank broker throws
        // ServiceException straight to the caller, since this method has no catch.
        brokerID = PsUtil.formatNulltoBlank(brokerID);
        if (brokerID.equals("")) {
            throw new ServiceException(1, "获取机构号错误");
        }
        // One view row is built for each index returned here, in the repository's order.
        List<FutureVarietiesRestrictionIndex> indexLists = futureVarietiesRestrictionIndexRepository.findFutureVarietiesRestrictionIndexByBrokerIDAndFundID(brokerID, fundID);
        List<TmpFutureVarietySet> sets = new ArrayList<>();
        for (int i = 0; i < indexLists.size(); i++) {
            TmpFutureVarietySet set = new TmpFutureVarietySet();
            String id = indexLists.get(i).getId() + "";
            // Details are looked up by the index ID as a string, the same form written on save.
            List<FutureVarietiesRestrictionDetail> details = futureVarietiesRestrictionDetailRepository.findByPID(id);
            String assetType = "";
            String typeFlag = "";
            String typeName = "";

            for (int j = 0; j < details.size(); j++) {
                // Each stored word is turned back into its code, so a "" word shows as "-1" in the
                // view.
                typeFlag = typeFlag + opChangeDESC(details.get(j).getTypeFlag()) + ";";
                typeName = typeName + details.get(j).getTypeName() + ";";
                // assetType uses the stored word itself, so a "" word gives just the bracketed
                // name, as in "【A】".
                assetType = assetType + details.get(j).getTypeFlag() + "【" + details.get(j).getTypeName() + "】";
            }

            set.setAssetType(assetType);
            set.setTypeFlag(typeFlag);
            set.setTypeName(typeName);
            // The fund and broker echoed back are the arguments, the broker after normalisation,
            // not values read from the index.
            set.setFundID(fundID);
            set.setBrokerID(brokerID);
            set.setBuyOpen(indexLists.get(i).getBuyOpen());
            set.setBuyFlat(indexLists.get(i).getBuyFlat());
            set.setSellOpen(indexLists.get(i).getSellOpen());
            set.setSellFlat(indexLists.get(i).getSellFlat());
            // The ID string is the same one the detail rows carry as their pID.
            set.setId(id);
            sets.add(set);
        }
        return sets;
    }

    /**
     * Supplies the third part of every expansion entry. Detail sorts pass their content info,
     * while combine and dynamic sorts pass their capital type.
     */
    private String transCapType2ProductClass(String capTypeID) {
        // getProductClass must return a row for capTypeID. A null product class becomes "".
        RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(capTypeID);
        return PsUtil.formatNulltoBlank(rel.getProductClass());
    }

    /**
     * The flags stored from here are what saveEachList reads back to derive the default right for
     * the "futures" marker.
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
     * Deletes one restriction with its contracts and details, logs the deletion with the rebuilt
     * type name, and recomputes the fund's rights. A null id throws NullPointerException at
     * intValue below, which runs outside the try, so it is not turned into ServiceException.
     */
    public boolean deleteVarietiesRestrictionService(Integer id) throws ServiceException {
        Long newID = (long) id.intValue();
        try {
            if (newID == null) {
                return false;
            }
            // The details are read before the deletes so the log can rebuild the type name
            // afterwards.
            List<FutureVarietiesRestrictionDetail> detailObjList = futureVarietiesRestrictionDetailRepository.findByPID(newID + "");
            FutureVarietiesRestrictionIndex indexObj = futureVarietiesRestrictionIndexRepository.findOne(newID);
            // An unknown ID returns false before anything is deleted.
            if (detailObjList == null || indexObj == null) {
                return false;
            }
            // Contracts and details are removed before their parent index. Any failure is logged
            // and rethrown as ServiceException, whereas save and update report false.
            futureVarietiesRestrictionContractRepository.deleteByPID(newID);
            futureVarietiesRestrictionDetailRepository.deleteByPID(newID + "");
            futureVarietiesRestrictionIndexRepository.delete(newID);
            String capitalType = "";
            // The detail list read before the deletes still holds the rows, so the name can be
            // rebuilt after they are gone.
            for (FutureVarietiesRestrictionDetail obj : detailObjList) {
                TmpFutureVarietiesRestrictionDetail detailObj = new TmpFutureVarietiesRestrictionDetail();
                detailObj.setExchangeID(obj.getExchangeID());
                detailObj.setTypeFlag(obj.getTypeFlag());
                detailObj.setMasterID(obj.getMasterID());
                detailObj.setSortNames(obj.getTypeName());
                detailObj.setSortTypeID(obj.getSortTypeID());

                // Stored details hold the words, not the codes, so the words are compared here.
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

            // The log receives the deleted index object with the delete operation type.
            riskOperLogService.addCompareLog(indexObj.getBrokerID(), indexObj.getFundID(), indexObj, OperTypeEnum.CN_DELETE.getStringValue());

            // Recomputing after the delete lets the removed restriction's rights drop out of the
            // sync.
            this.tradingRightRTE(indexObj.getFundID(), indexObj.getBrokerID());
            return true;
        } catch (Exception e) {
            logger.error(e);
            throw new ServiceException(1, "删除失败");
        }
    }

    /**
     * Replaces the flags and detail rows of a stored restriction while keeping the stored broker
     * and fund. It then logs new against old and recomputes rights.
     */
    public boolean updateFutureVarietiesRestriction(TmpFutureVarietiesRestrictionList tmpFutureVarietiesRestrictionList, String brokerID) throws ServiceException {
        try {
            // The broker argument is checked here and otherwise only passed to tradingRightRTE at
            // the end. The index keeps the stored row's broker.
            if (PsUtil.formatNulltoBlank(brokerID).equals("")) {
                throw new ServiceException(1, "获取机构号错误");
            } else {
                long lID = tmpFutureVarietiesRestrictionList.getId();
                //以下为修改之前的数据
                FutureVarietiesRestrictionIndex obj_old = futureVarietiesRestrictionIndexRepository.findOne(lID);
                // Returns false for an unknown ID. Any exception, including a blank broker, also
                // ends as false.
                if (obj_old == null) {
                    return false;
                }
                // The old details are read before they are deleted, so the old-side log name can
                // be rebuilt.
                List<FutureVarietiesRestrictionDetail> oldDetail = futureVarietiesRestrictionDetailRepository.findByPID(lID + "");
                if (oldDetail == null) {
                    return false;
                }

                //以下为修改后的数据
                FutureVarietiesRestrictionIndex newIndex = new FutureVarietiesRestrictionIndex();
                // The copy carries over the stored properties before the four flags are replaced,
                // so broker and fund stay those of the stored row.
                BeanUtils.copyProperties(obj_old, newIndex);
                newIndex.setBuyOpen(changeStatus(tmpFutureVarietiesRestrictionList.getBuyOpen()));
                newIndex.setBuyFlat(changeStatus(tmpFutureVarietiesRestrictionList.getBuyFlat()));
                newIndex.setSellOpen(changeStatus(tmpFutureVarietiesRestrictionList.getSellOpen()));
                newIndex.setSellFlat(changeStatus(tmpFutureVarietiesRestrictionList.getSellFlat()));

                // The ID returned by save is the one written onto the new detail rows.
                FutureVarietiesRestrictionIndex futureIndex_back = futureVarietiesRestrictionIndexRepository.save(newIndex);

                // Old details and contracts are removed by the old ID. Neither this method nor the
                // save path writes contract rows; they come from tieldAllFutureGroup2ContractList.
                futureVarietiesRestrictionDetailRepository.deleteByPID(lID + "");
                futureVarietiesRestrictionContractRepository.deleteByPID(lID);
                List<TmpFutureVarietiesRestrictionDetail> futureLists = tmpFutureVarietiesRestrictionList.getFutureLists();

                String capitalType = "";
                for (TmpFutureVarietiesRestrictionDetail tmp : futureLists) {
                    FutureVarietiesRestrictionDetail futureDetail = new FutureVarietiesRestrictionDetail();
                    futureDetail.setExchangeID(tmp.getExchangeID());
                    // Codes are converted with the same mapping as on save, so both paths store
                    // identical words.
                    String str = this.changeDESC(tmp.getTypeFlag());
                    futureDetail.setTypeFlag(str);
                    futureDetail.setTypeName(tmp.getSortNames());
                    futureDetail.setpID(futureIndex_back.getId() + "");
                    futureDetail.setMasterID(tmp.getMasterID());

                    futureDetail.setSortTypeID(tmp.getSortTypeID());
                    String groupID = "";
                    // A sort type outside the four accepted values throws mid-loop, after the old
                    // details and contracts are gone and some new details are saved. The method
                    // then returns false.
                    if (tmp.getSortTypeID().equalsIgnoreCase("futures")) {
                        groupID = "futures";
                    } else if (tmp.getSortTypeID().equalsIgnoreCase("1")) {//是明细
                        groupID = "detail" + tmp.getMasterID();
                    } else if (tmp.getSortTypeID().equalsIgnoreCase("2")) {//是组合
                        groupID = "combine" + tmp.getMasterID();
                    } else if (tmp.getSortTypeID().equalsIgnoreCase("3")) {//是动态
                        groupID = "dynamic" + tmp.getMasterID();
                    } else {
                        throw new ServiceException(1, "数据异常");
                    }
                    futureDetail.setGroupID(groupID);
                    futureVarietiesRestrictionDetailRepository.save(futureDetail);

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
                // The name goes on newIndex, the object passed to the log, not on the saved copy.
                newIndex.setTypeName(capitalType);

                // The old type name is rebuilt from the stored words, while the new one above is
                // built from request codes.
                String capitalTypeOld = "";
                for (FutureVarietiesRestrictionDetail tmp : oldDetail) {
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
                // obj_old carries the rebuilt old name into the log as the before side.
                obj_old.setTypeName(capitalTypeOld);

                // This overload receives both the new and the old object, unlike the single-object
                // calls on insert and delete.
                riskOperLogService.addCompareLog(newIndex.getBrokerID(), newIndex.getFundID(), newIndex, obj_old);

                // The fund comes from the saved index, which the copy took from the stored row,
                // while the broker is the caller's argument.
                this.tradingRightRTE(futureIndex_back.getFundID(), brokerID);
                return true;
            }
        } catch (Exception e) {
            logger.error(e);
            return false;
        }
    }

    /**
     * Only the contract table is cleared. Index and detail rows remain, so
     * tieldAllFutureGroup2ContractList can rebuild the contracts.
     */
    @Override
    public void deleteAll() {
        futureVarietiesRestrictionContractRepository.deleteAll();
    }

    /**
     * 获取主力合约,成交量处理
     */
    private List<TmpProductRiskSortContentData> getMainInstrument(String dSql, List<BackUpOperMarketData> BackUpOperMarketDataList) {
        // Groups rows by product ID and sorts each group by volume, highest first. It then gives
        // ranks 1 to 5, with equal volumes sharing a rank, and stops at the first row past rank 5.
        // For example, volumes 900, 900, 500, 300, 200, 100, 50 give rank 1 = both 900s, ranks 2
        // to 5 = 500, 300, 200, 100, and 50 is dropped. The result is the rank named by dSql,
        // taken across all products. It is null for any other keyword or when anything throws, and
        // a null volume sorts as 0. BigDecimal.compareTo ignores scale, so 900 and 900.0
        // share a rank.
        List<TmpProductRiskSortContentData> backList = null;
        try {

            // These five lists collect rank 1 to rank 5 across every product. The per-product
            // lists below are appended to them.
            List<TmpProductRiskSortContentData> oneMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> twotMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> threetMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> fourMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> fiveMI = new ArrayList<>();

            // The grouping yields one list per product ID. The map's iteration order decides how
            // products follow each other in the ranked lists.
            Map<String, List<BackUpOperMarketData>> productGrpList = BackUpOperMarketDataList.parallelStream().collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
            Iterator it = productGrpList.entrySet().iterator();
            while (it.hasNext()) {
                // Rank lists are recreated for each product, so ranks never carry over from one
                // product to the next.
                List<TmpProductRiskSortContentData> MIList1 = new ArrayList<>();
                List<TmpProductRiskSortContentData> MIList2 = new ArrayList<>();
                List<TmpProductRiskSortContentData> MIList3 = new ArrayList<>();
                List<TmpProductRiskSortContentData> MIList4 = new ArrayList<>();
                List<TmpProductRiskSortContentData> MIList5 = new ArrayList<>();
                Map.Entry entry = (Map.Entry) it.next();
                String ProductId = (String) entry.getKey();
                List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>) entry.getValue();
                // The comparator compares p2 with p, which sorts volumes from largest to smallest.
                List<BackUpOperMarketData> instrlist_sort = instrlist.parallelStream().sorted((p, p2) -> NumberUtils.formatBigDecimalNullTo0(p2.getVolume()).compareTo(NumberUtils.formatBigDecimalNullTo0(p.getVolume()))).collect(Collectors.toList());
                for (BackUpOperMarketData tmp : instrlist_sort) {
                    // Each rank is decided by comparing with the first entry already in that
                    // rank's list. A new rank opens at the first volume that differs from the
                    // previous rank.
                    if (MIList1.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        MIList1.add(save);
                    } else {
                        // Volumes are normalised again so a null volume compares as 0, matching
                        // how it was sorted.
                        BigDecimal volumeOld1 = NumberUtils.formatBigDecimalNullTo0(MIList1.get(0).getVolume());
                        BigDecimal volumeNew = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld1.compareTo(volumeNew) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            MIList1.add(save);
                        } else {
                            if (MIList2.size() == 0) {
                                TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                                MIList2.add(save);
                            } else {
                                BigDecimal volumeOld2 = NumberUtils.formatBigDecimalNullTo0(MIList2.get(0).getVolume());
                                BigDecimal volumeNew2 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                                if (volumeOld2.compareTo(volumeNew2) == 0) {
                                    TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                    save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                    save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                    save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                    save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                                    MIList2.add(save);
                                } else {
                                    if (MIList3.size() == 0) {
                                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                                        MIList3.add(save);
                                    } else {
                                        BigDecimal volumeOld3 = NumberUtils.formatBigDecimalNullTo0(MIList3.get(0).getVolume());
                                        BigDecimal volumeNew3 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                                        if (volumeOld3.compareTo(volumeNew3) == 0) {
                                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                                            MIList3.add(save);
                                        } else {
                                            if (MIList4.size() == 0) {
                                                TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                                save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                                save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                                save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                                save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                                                MIList4.add(save);
                                            } else {
                                                BigDecimal volumeOld4 = NumberUtils.formatBigDecimalNullTo0(MIList4.get(0).getVolume());
                                                BigDecimal volumeNew4 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                                                if (volumeOld4.compareTo(volumeNew4) == 0) {
                                                    TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                                    save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                                    save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                                    save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                                    save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                                                    MIList4.add(save);
                                                } else {
                                                    if (MIList5.size() == 0) {
                                                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                                                        MIList5.add(save);
                                                    } else {
                                                        BigDecimal volumeOld5 = NumberUtils.formatBigDecimalNullTo0(MIList5.get(0).getVolume());
                                                        BigDecimal volumeNew5 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                                                        if (volumeOld5.compareTo(volumeNew5) == 0) {
                                                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                                                            MIList5.add(save);
                                                        } else {
                                                            // break leaves only this product's loop. The next
                                                            // product starts with five fresh lists.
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

                // Each product's ranks are appended to the shared lists, so "twoMI" returns every
                // product's second-ranked contracts together.
                oneMI.addAll(MIList1);
                twotMI.addAll(MIList2);
                threetMI.addAll(MIList3);
                fourMI.addAll(MIList4);
                fiveMI.addAll(MIList5);
            }
            // The keyword is matched case-insensitively, and all five lists are built before one
            // is chosen.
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
            // After an error the method returns null, not partial lists, because backList is
            // assigned only at the end.
            logger.error(e);
        }
        return backList;
    }

    /**
     * 获取主力合约,持仓量处理
     */
    private List<TmpProductRiskSortContentData> getMainInstrumentPosition(String dSql, List<BackUpOperMarketData> BackUpOperMarketDataList) {
        // Same ranking as getMainInstrument, but on open interest instead of volume, selected by
        // the "...MIPosition" keywords. For example, open interest 80, 80, 40 gives rank 1 = two
        // contracts and rank 2 = one. It returns null for an unknown keyword or on any exception,
        // and a null open interest sorts as 0.
        List<TmpProductRiskSortContentData> backList = null;
        try {

            // Shared result lists for open-interest ranks 1 to 5 across every product.
            List<TmpProductRiskSortContentData> oneMIListPosition = new ArrayList<>();
            List<TmpProductRiskSortContentData> twoMIListPosition = new ArrayList<>();
            List<TmpProductRiskSortContentData> threeMIListPosition = new ArrayList<>();
            List<TmpProductRiskSortContentData> fourMIListPosition = new ArrayList<>();
            List<TmpProductRiskSortContentData> fiveMIListPosition = new ArrayList<>();

            // Products are grouped exactly as in getMainInstrument, so both rankings cover the
            // same contracts.
            Map<String, List<BackUpOperMarketData>> productGrpList = BackUpOperMarketDataList.parallelStream().collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
            Iterator it = productGrpList.entrySet().iterator();
            while (it.hasNext()) {
                List<TmpProductRiskSortContentData> MIList1 = new ArrayList<>();
                List<TmpProductRiskSortContentData> MIList2 = new ArrayList<>();
                List<TmpProductRiskSortContentData> MIList3 = new ArrayList<>();
                List<TmpProductRiskSortContentData> MIList4 = new ArrayList<>();
                List<TmpProductRiskSortContentData> MIList5 = new ArrayList<>();
                Map.Entry entry = (Map.Entry) it.next();
                String ProductId = (String) entry.getKey();
                List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>) entry.getValue();
                // Open interest is sorted largest first by the same p2-before-p comparison.
                List<BackUpOperMarketData> instrlist_sort = instrlist.parallelStream().sorted((p, p2) -> NumberUtils.formatBigDecimalNullTo0(p2.getOpenInterest()).compareTo(NumberUtils.formatBigDecimalNullTo0(p.getOpenInterest()))).collect(Collectors.toList());
                for (BackUpOperMarketData tmp : instrlist_sort) {
                    if (MIList1.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                        MIList1.add(save);
                    } else {
                        // Only open interest is set on these entries, and volume is left unset.
                        BigDecimal OpenInterestOld1 = NumberUtils.formatBigDecimalNullTo0(MIList1.get(0).getOpenInterest());
                        BigDecimal OpenInterestNew = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
                        if (OpenInterestOld1.compareTo(OpenInterestNew) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                            MIList1.add(save);
                        } else {
                            if (MIList2.size() == 0) {
                                TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                                MIList2.add(save);
                            } else {
                                BigDecimal OpenInterestOld2 = NumberUtils.formatBigDecimalNullTo0(MIList2.get(0).getOpenInterest());
                                BigDecimal OpenInterestNew2 = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
                                if (OpenInterestOld2.compareTo(OpenInterestNew2) == 0) {
                                    TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                    save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                    save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                    save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                    save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                                    MIList2.add(save);
                                } else {
                                    if (MIList3.size() == 0) {
                                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                        save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                                        MIList3.add(save);
                                    } else {
                                        BigDecimal OpenInterestOld3 = NumberUtils.formatBigDecimalNullTo0(MIList3.get(0).getOpenInterest());
                                        BigDecimal OpenInterestNew3 = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
                                        if (OpenInterestOld3.compareTo(OpenInterestNew3) == 0) {
                                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                            save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                                            MIList3.add(save);
                                        } else {
                                            if (MIList4.size() == 0) {
                                                TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                                save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                                save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                                save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                                save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                                                MIList4.add(save);
                                            } else {
                                                BigDecimal OpenInterestOld4 = NumberUtils.formatBigDecimalNullTo0(MIList4.get(0).getOpenInterest());
                                                BigDecimal OpenInterestNew4 = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
                                                if (OpenInterestOld4.compareTo(OpenInterestNew4) == 0) {
                                                    TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                                    save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                                    save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                                    save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                                    save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                                                    MIList4.add(save);
                                                } else {
                                                    if (MIList5.size() == 0) {
                                                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                                        save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                                                        MIList5.add(save);
                                                    } else {
                                                        BigDecimal OpenInterestOld5 = NumberUtils.formatBigDecimalNullTo0(MIList5.get(0).getOpenInterest());
                                                        BigDecimal OpenInterestNew5 = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
                                                        if (OpenInterestOld5.compareTo(OpenInterestNew5) == 0) {
                                                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                                                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                                                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                                                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                                                            save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
                                                            MIList5.add(save);
                                                        } else {
                                                            // As with volume, a sixth distinct value ends this
                                                            // product's scan.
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
                // Per-product ranks are appended to the shared lists in product-map order.
                oneMIListPosition.addAll(MIList1);
                twoMIListPosition.addAll(MIList2);
                threeMIListPosition.addAll(MIList3);
                fourMIListPosition.addAll(MIList4);
                fiveMIListPosition.addAll(MIList5);
            }
            // Only the "...MIPosition" keywords select a list, so the plain volume keywords return
            // null here.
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
            // backList is still null at this point, so the caller receives null and adds nothing.
            logger.error(e);
        }
        return backList;
    }


    //判断组合组件是否需要展开计算
    private Map<String, String> judgeCombSortIsNeedOpen(String id, List<ProductRiskCombineSortSubForm> combSortSubObjList, List<ProductRiskDynamicSort> dynSortObjList, HashMap<String, OperInstrument> instMap) {
        // Decides whether a combine can be read from flat lists instead of tag expansion. It
        // returns "true" at once when any member of this combine has a non-empty logic word, is a
        // detail component ("1"), or nests a dynamic or combine component that itself needs
        // opening. A combine with members but none matching this ID keeps the initial "true". An
        // empty sub-form list gives "false" with empty lists.
        Map<String, String> mapBack = new HashMap<>();
        mapBack.put("isNeedOpen", "true");
        mapBack.put("exchangeIDs", "");
        mapBack.put("productIDs", "");
        mapBack.put("instrumentIDs", "");
        // productClass is set to null and is not written again anywhere in this method.
        mapBack.put("productClass", null);

        if (combSortSubObjList == null || combSortSubObjList.size() <= 0) {
            mapBack.put("isNeedOpen", "false");
            mapBack.put("exchangeIDs", "");
            mapBack.put("productIDs", "");
            mapBack.put("instrumentIDs", "");
        } else {
            for (ProductRiskCombineSortSubForm combSubobj : combSortSubObjList) {
                // The loop scans every sub-form row and ignores rows of other combines. A matching
                // row of another source type with an empty word changes nothing.
                if (combSubobj.getCombineSortMasterID().equals(id) && (!combSubobj.getCombineSortLogic().equals("") || combSubobj.getSourceSortTypeID().equals("1"))) {
                    mapBack.put("isNeedOpen", "true");
                    mapBack.put("exchangeIDs", "");
                    mapBack.put("productIDs", "");
                    mapBack.put("instrumentIDs", "");
                    return mapBack;
                } else if (combSubobj.getCombineSortMasterID().equals(id) && combSubobj.getCombineSortLogic().equals("") && combSubobj.getSourceSortTypeID().equals("3")) {
                    //根据来源组件id判断动态组件是否需要展开
                    Map<String, String> mapBack2 = judgeDynSortIsNeedOpen(combSubobj.getSourceMasterID(), dynSortObjList, instMap);
                    if (mapBack2 != null && mapBack2.get("isNeedOpen").equals("false")) {
                        // Each callee list ends with a comma, so plain concatenation joins them.
                        // For example, "X:a," + "Y:b," gives "X:a,Y:b,".
                        String exchangeIDs = mapBack.get("exchangeIDs") + mapBack2.get("exchangeIDs");
                        String productIDs = mapBack.get("productIDs") + mapBack2.get("productIDs");
                        String instrumentIDs = mapBack.get("instrumentIDs") + mapBack2.get("instrumentIDs");
                        // isNeedOpen becomes "false" once a flat member is found. It stays so
                        // unless a later member forces opening, which returns at once.
                        mapBack.put("isNeedOpen", "false");
                        mapBack.put("exchangeIDs", exchangeIDs);
                        mapBack.put("productIDs", productIDs);
                        mapBack.put("instrumentIDs", instrumentIDs);
                    } else {
                        mapBack.put("isNeedOpen", "true");
                        mapBack.put("exchangeIDs", "");
                        mapBack.put("productIDs", "");
                        mapBack.put("instrumentIDs", "");
                        return mapBack;
                    }
                } else if (combSubobj.getCombineSortMasterID().equals(id) && combSubobj.getCombineSortLogic().equals("") && combSubobj.getSourceSortTypeID().equals("2")) {
                    // Nested combines are judged recursively over the same full sub-form list, and
                    // their already de-duplicated lists are appended.
                    Map<String, String> mapBack3 = judgeCombSortIsNeedOpen(combSubobj.getSourceMasterID(), combSortSubObjList, dynSortObjList, instMap);
                    if (mapBack3 != null && mapBack3.get("isNeedOpen").equals("false")) {
                        String exchangeIDs = mapBack.get("exchangeIDs") + mapBack3.get("exchangeIDs");
                        String productIDs = mapBack.get("productIDs") + mapBack3.get("productIDs");
                        String instrumentIDs = mapBack.get("instrumentIDs") + mapBack3.get("instrumentIDs");
                        mapBack.put("isNeedOpen", "false");
                        mapBack.put("exchangeIDs", exchangeIDs);
                        mapBack.put("productIDs", productIDs);
                        mapBack.put("instrumentIDs", instrumentIDs);
                    } else {
                        mapBack.put("isNeedOpen", "true");
                        mapBack.put("exchangeIDs", "");
                        mapBack.put("productIDs", "");
                        mapBack.put("instrumentIDs", "");
                        return mapBack;
                    }
                }
            }
        }
        // The joined lists are de-duplicated through HashSets and blank pieces are dropped. The
        // output order is therefore arbitrary, and every entry is followed by a comma.
        if (mapBack.get("isNeedOpen").equals("false")) {
            String exchIDs = "";
            String proIDs = "";
            String insIDs = "";
            Set<String> exchangeIDSet = new HashSet<>();
            Set<String> productIDSet = new HashSet<>();
            Set<String> instrumentIDSet = new HashSet<>();
            // exchangeIDs stays empty on every path, because judgeDynSortIsNeedOpen puts "" for it
            // each time.
            String[] exchangeIDs = mapBack.get("exchangeIDs").split(",");
            String[] productIDs = mapBack.get("productIDs").split(",");
            String[] instrumentIDs = mapBack.get("instrumentIDs").split(",");
            // split(",") on "" gives one empty piece, which the blank check drops, so empty inputs
            // add nothing.
            for (int i = 0; i < exchangeIDs.length; i++) {
                if (!PsUtil.formatNulltoBlank(exchangeIDs[i]).equals("")) {
                    exchangeIDSet.add(exchangeIDs[i]);
                }
            }
            for (int j = 0; j < productIDs.length; j++) {
                if (!PsUtil.formatNulltoBlank(productIDs[j]).equals("")) {
                    productIDSet.add(productIDs[j]);
                }
            }
            for (int k = 0; k < instrumentIDs.length; k++) {
                if (!PsUtil.formatNulltoBlank(instrumentIDs[k]).equals("")) {
                    instrumentIDSet.add(instrumentIDs[k]);
                }
            }
            // Each set is rejoined with a trailing comma, the format that generateFutureDetail
            // splits again.
            for (String s1 : exchangeIDSet) {
                exchIDs += s1 + ",";
            }
            for (String s2 : productIDSet) {
                proIDs += s2 + ",";
            }
            for (String s3 : instrumentIDSet) {
                insIDs += s3 + ",";
            }
            mapBack.put("isNeedOpen", "false");
            mapBack.put("exchangeIDs", exchIDs);
            mapBack.put("productIDs", proIDs);
            mapBack.put("instrumentIDs", insIDs);
        }
        return mapBack;
    }

    /**
     * Called only from judgeCombSortIsNeedOpen, for dynamic members with an empty logic word. Its
     * flat lists are comma-terminated "exchange:id" strings, and exchangeIDs is always "".
     */
    private Map<String, String> judgeDynSortIsNeedOpen(String id, List<ProductRiskDynamicSort> dynSortObjList, HashMap<String, OperInstrument> instMap) {
        // Keyword sorts always need opening because they depend on ranked market data. Null
        // inputs, an ID not in the list, or an empty SQL give "false" with empty lists. For a
        // native query, column 3 of the first row decides: "no" means open, "all" means flat lists
        // built from every row, and anything else is read as one product ID.
        Map<String, String> mapBack = new HashMap<>();
        // Missing inputs are treated as flat with nothing to add, not as needing expansion.
        if (dynSortObjList == null || instMap == null) {
            mapBack.put("isNeedOpen", "false");
            mapBack.put("exchangeIDs", "");
            mapBack.put("productIDs", "");
            mapBack.put("instrumentIDs", "");
            return mapBack;
        } else {
            String dynSortSQL = "";
            for (ProductRiskDynamicSort dynSortObj : dynSortObjList) {
                // IDs are compared as strings, so the master ID must equal getId().toString()
                // exactly.
                if (dynSortObj.getId().toString().equals(id)) {
                    dynSortSQL = dynSortObj.getDynamicSortSQL();
                    break;
                }
            }
            // An ID that is not found leaves dynSortSQL at "" and ends here.
            if (dynSortSQL.equals("")) {
                mapBack.put("isNeedOpen", "false");
                mapBack.put("exchangeIDs", "");
                mapBack.put("productIDs", "");
                mapBack.put("instrumentIDs", "");
                return mapBack;
            } else {
                if (dynSortSQL.equalsIgnoreCase("oneMI") || dynSortSQL.equalsIgnoreCase("twoMI") || dynSortSQL.equalsIgnoreCase("threeMI") || dynSortSQL.equalsIgnoreCase("fourMI") || dynSortSQL.equalsIgnoreCase("fiveMI")) {
                    mapBack.put("isNeedOpen", "true");
                    mapBack.put("exchangeIDs", "");
                    mapBack.put("productIDs", "");
                    mapBack.put("instrumentIDs", "");
                    return mapBack;
                } else {
                    if (dynSortSQL.equalsIgnoreCase("oneMIPosition") || dynSortSQL.equalsIgnoreCase("twoMIPosition") || dynSortSQL.equalsIgnoreCase("threeMIPosition") || dynSortSQL.equalsIgnoreCase("fourMIPosition") || dynSortSQL.equalsIgnoreCase("fiveMIPosition")) {
                        mapBack.put("isNeedOpen", "true");
                        mapBack.put("exchangeIDs", "");
                        mapBack.put("productIDs", "");
                        mapBack.put("instrumentIDs", "");
                        return mapBack;
                    } else {
                        Query query;
                        // The query runs here to classify the sort. If the combine then needs
                        // opening, the expansion runs it again.
                        query = manager.createNativeQuery(dynSortSQL);
                        List<Object[]> queryResult = query.getResultList();
                        if (queryResult == null || queryResult.size() == 0) {
                            mapBack.put("isNeedOpen", "false");
                            mapBack.put("exchangeIDs", "");
                            mapBack.put("productIDs", "");
                            mapBack.put("instrumentIDs", "");
                            return mapBack;
                        } else {
                            // Column 3 is read from the first row only, so a result with mixed
                            // rows is classified by whichever row comes first.
                            if (PsUtil.formatNulltoBlank(queryResult.get(0)[3].toString()).equalsIgnoreCase("no")) {
                                mapBack.put("isNeedOpen", "true");
                                mapBack.put("exchangeIDs", "");
                                mapBack.put("productIDs", "");
                                mapBack.put("instrumentIDs", "");
                                return mapBack;
                            } else if (PsUtil.formatNulltoBlank(queryResult.get(0)[3].toString()).equalsIgnoreCase("all")) {
                                // In the "all" branch, products are looked up through instMap by
                                // exchange:instrument. Rows not found there add their instrument
                                // but no product.
                                String productIDs = "";
                                String instrumentIDs = "";
                                Set<String> productIDsSet = new HashSet<>();
                                Set<String> instrumentIDsSet = new HashSet<>();

                                for (int i = 0; i < queryResult.size(); i++) {
                                    String exchangeID1 = PsUtil.formatNulltoBlank(queryResult.get(i)[0].toString());
                                    String instrumendID1 = PsUtil.formatNulltoBlank(queryResult.get(i)[1].toString());
                                    // The trailing comma is part of each set element, so
                                    // concatenating the set directly gives the comma-terminated
                                    // list.
                                    instrumentIDsSet.add(exchangeID1 + ":" + instrumendID1 + ",");
                                    OperInstrument value = instMap.get(exchangeID1 + ":" + instrumendID1);
                                    if (value != null) {
                                        // Product entries are "exchange:product,", and repeated
                                        // products collapse in the set.
                                        productIDsSet.add(exchangeID1 + ":" + PsUtil.formatNulltoBlank(value.getProductID()) + ",");
                                    }
                                }
                                for (String s1 : productIDsSet) {
                                    productIDs += s1;
                                }
                                for (String s2 : instrumentIDsSet) {
                                    instrumentIDs += s2;
                                }
                                mapBack.put("isNeedOpen", "false");
                                mapBack.put("exchangeIDs", "");
                                mapBack.put("productIDs", productIDs);
                                mapBack.put("instrumentIDs", instrumentIDs);
                                return mapBack;
                            } else {
                                // In the product branch, the exchange and product are taken from
                                // row 0 only and applied to every row's instrument. For example,
                                // rows (X,a),(X,b) with product p give products "X:p," and
                                // instruments "X:a,X:b,".
                                String exchangeID1 = PsUtil.formatNulltoBlank(queryResult.get(0)[0].toString());
                                // The product ID is column 3 of row 0, the same column that chose
                                // this branch.
                                String productID1 = PsUtil.formatNulltoBlank(queryResult.get(0)[3].toString());
                                String productIDs = exchangeID1 + ":" + productID1 + ",";
                                String instruments = "";
                                for (int i = 0; i < queryResult.size(); i++) {
                                    String instrumendID1 = PsUtil.formatNulltoBlank(queryResult.get(i)[1].toString());
                                    // Instruments are joined in row order with no de-duplication
                                    // here. The combine judge removes duplicates afterwards.
                                    instruments += exchangeID1 + ":" + instrumendID1 + ",";
                                }
                                mapBack.put("isNeedOpen", "false");
                                mapBack.put("exchangeIDs", "");
                                mapBack.put("productIDs", productIDs);
                                mapBack.put("instrumentIDs", instruments);
                                return mapBack;
                            }
                        }
                    }
                }
            }

        }
    }

    public List<TmpProductRiskCombineSortPullDownData> getFutureControlCapitalType(String capitalTypeID, String brokerID) throws ServiceException {
        // Lists risk groups as pull-down entries. The sort type comes from the groupID prefix, and
        // the master ID is the groupID with that prefix removed. For example, "detail12" gives
        // sort type "1" and master "12", the reverse of the groupID built on save. A group is
        // listed when its main scope equals capitalTypeID with group scope not "6", when its main
        // scope is "4" with group scope "8", or when its main scope is "7". A blank broker falls
        // back to the session's instClientID. Errors are logged and the entries collected so far
        // are returned.
        List<TmpProductRiskCombineSortPullDownData> backList = new ArrayList<>();
        try {
            // A null broker is normalised before the blank check, so null and blank both fall back
            // to the session.
            brokerID = PsUtil.formatNulltoBlank(brokerID);
            if (brokerID.equals("")) {
                brokerID = (String) session.getAttribute("instClientID");
            }
            // Groups are read for the resolved broker, and a null or empty list returns no
            // entries.
            List<RiskGroup> riskGroupList = riskStormDataRepository.getRiskGroupList(brokerID);
            if (riskGroupList != null && riskGroupList.size() > 0) {
                for (RiskGroup rg : riskGroupList) {
                    // The checks run in the order detail, combine, dynamic, and each uses indexOf,
                    // so the first word found anywhere in the group ID decides the sort type. A
                    // group ID with none of the words is skipped.
                    if (rg.getGroupID().indexOf("detail") != -1 && ((rg.getMainGroupScope().equalsIgnoreCase(capitalTypeID) && !rg.getGroupScope().equals("6")) || (rg.getMainGroupScope().equalsIgnoreCase("4") && rg.getGroupScope().equalsIgnoreCase("8")) || rg.getMainGroupScope().equalsIgnoreCase("7"))) {
                        TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
                        backEntity.setSortTypeID("1");
                        backEntity.setSortName(rg.getGroupName());
                        // replaceAll removes every occurrence of the word, not only the prefix,
                        // and the word contains no pattern characters.
                        String masterID = rg.getGroupID().replaceAll("detail", "");
                        backEntity.setMasterID(masterID);
                        backList.add(backEntity);
                    } else if (rg.getGroupID().indexOf("combine") != -1 && ((rg.getMainGroupScope().equalsIgnoreCase(capitalTypeID) && !rg.getGroupScope().equals("6")) || (rg.getMainGroupScope().equalsIgnoreCase("4") && rg.getGroupScope().equalsIgnoreCase("8")) || rg.getMainGroupScope().equalsIgnoreCase("7"))) {
                        TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
                        backEntity.setSortTypeID("2");
                        backEntity.setSortName(rg.getGroupName());
                        String masterID = rg.getGroupID().replaceAll("combine", "");
                        backEntity.setMasterID(masterID);
                        backList.add(backEntity);
                    } else if (rg.getGroupID().indexOf("dynamic") != -1 && ((rg.getMainGroupScope().equalsIgnoreCase(capitalTypeID) && !rg.getGroupScope().equals("6")) || (rg.getMainGroupScope().equalsIgnoreCase("4") && rg.getGroupScope().equalsIgnoreCase("8")) || rg.getMainGroupScope().equalsIgnoreCase("7"))) {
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
            // Entries added before the failure are still returned to the caller.
            logger.error(e);
        }
        return backList;
    }


    /**
     * Recomputes the trading rights of every account tied to the broker and fund, and reconciles
     * them with the stored rights. Computed future and stock rights are merged into syncMap, and
     * stored rows are filtered into operRightList. Each computed key is then sent as an insert or
     * update, and each stored row without a computed key is sent as a delete, unless the capital
     * account lists that exchange#instrument as not allowed. Save, update and delete call it last.
     */
    @Override
    public void tradingRightRTE(String fundID, String listBrokerID) throws ServiceException {
        // Both identifiers are normalised so the case-insensitive comparisons below never meet
        // null.
        fundID = PsUtil.formatNulltoBlank(fundID);
        listBrokerID = PsUtil.formatNulltoBlank(listBrokerID);
        // One formatter and one instant serve every command sent in this call.
        SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        Date now = new Date();
        SyncTbCommand save = new SyncTbCommand();
        SyncSystemStatus syncSystemStatus = new SyncSystemStatus();
        // Only the first status row is read. With no rows, the freshly built empty object supplies
        // the trading day.
        Iterable<SyncSystemStatus> iterTmp = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iterTmp.iterator();
        if (iterator.hasNext()) {
            syncSystemStatus = iterator.next();
        }

        // Unlike the "futures" marker sync, this match checks neither the active flag nor the
        // market, so every capital account of the broker and fund is reconciled.
        List<CapitalAccount> capitalListy = capitalAccountRepository.findCapitalAccount();
        String investorIDs = "";
        // investorIDs joins every matching capital-account and sub-account ID with a leading ":".
        for (CapitalAccount t1 : capitalListy) {
            if (PsUtil.formatNulltoBlank(t1.getInstClientID()).equalsIgnoreCase(PsUtil.formatNulltoBlank(listBrokerID)) && PsUtil.formatNulltoBlank(t1.getFundProductID()).equalsIgnoreCase(fundID)) {
                investorIDs += ":" + PsUtil.formatNulltoBlank(t1.getInnerAccountID());
            }
        }

        // Sub-accounts come from findAllData here, not from the two queries used for the "futures"
        // marker, and they are matched on broker and fund only.
        List<SubCapitalAccount> subList = subCapitalAccountRepository.findAllData();
        for (SubCapitalAccount t1 : subList) {
            String br = PsUtil.formatNulltoBlank(t1.getInstClientID());
            String fp = PsUtil.formatNulltoBlank(t1.getFundProductID());
            if (br.equalsIgnoreCase(listBrokerID) && fp.equalsIgnoreCase(fundID)) {
                investorIDs += ":" + PsUtil.formatNulltoBlank(t1.getSubAccountID());
            }
        }

        List<Product> products = (List<Product>) productRepository.findAll();
        // productMap lets an exchange-wide right expand into one right per product of that
        // exchange.
        Map<String, List<Product>> productMap = products.parallelStream().collect(Collectors.groupingBy(Product::getExchID));

        // Used only as an existence set of "exchange#product#class" built from live and backup
        // instruments.
        Map<String, String> riskInstMap = new Hashtable<String, String>();
        List<OperInstrument> operInsts = (List<OperInstrument>) operInstrumentRepository.findAll();
        if (operInsts != null) {
            for (OperInstrument obj : operInsts) {
                String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductClass());
                riskInstMap.put(key, "1");
            }
        }
        List<OperInstrumentBackUp> operInstsBack = (List<OperInstrumentBackUp>) operInstrumentBackUpRepository.findAll();
        if (operInstsBack != null) {
            for (OperInstrumentBackUp obj : operInstsBack) {
                String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductClass());
                riskInstMap.put(key, "1");
            }
        }

        // Future rights are merged per "broker,investor,exchange,instrument,class" key, and the
        // larger numeric right wins. For example, "1" then "2" keeps "2", and "2" then "0" also
        // keeps "2". Blank rights are skipped. A non-numeric right throws NumberFormatException
        // once a second value for the same key arrives.
        List<TmpInvestorTradingRightSync> future = investorTradingRightRTEService.futureTradingRightRealTime(fundID, listBrokerID);
        Map<String, String> futureMap = new HashMap<String, String>();
        if (future != null) {
            for (TmpInvestorTradingRightSync obj : future) {
                // Each part is normalised, so a null part becomes an empty segment in the key.
                String brokerId = PsUtil.formatNulltoBlank(obj.getBrokerID());
                String investorid = PsUtil.formatNulltoBlank(obj.getInvestorID());
                String exchId = PsUtil.formatNulltoBlank(obj.getExchID());
                String instrumentid = PsUtil.formatNulltoBlank(obj.getInstrumentID());
                String productclass = PsUtil.formatNulltoBlank(obj.getProductClass());
                String tradingright = PsUtil.formatNulltoBlank(obj.getTradingRight());
                if (!tradingright.equals("")) {
                    String key = brokerId + "," + investorid + "," + exchId + "," + instrumentid + "," + productclass;
                    // The first value for a key is stored without parsing. Parsing happens only
                    // when a second value arrives.
                    if (futureMap.get(key) != null) {
                        int oldRight = Integer.parseInt(futureMap.get(key));
                        int newRight = Integer.parseInt(tradingright);
                        if (newRight < oldRight) {
                            tradingright = oldRight + "";
                        }
                    }
                    futureMap.put(key, tradingright);
                }
            }
        }

        // syncMap holds the final computed right per key, and it is the side compared with the
        // stored rights.
        Map<String, String> syncMap = new HashMap<String, String>();
        Iterator<String> it = futureMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String tradingright = futureMap.get(key);
            // String.split drops trailing empty fields, so a key with a blank product class splits
            // into four parts, not five. The length checks fill the missing parts with "".
            String[] keyStr = key.split(",");

            String brokerId = keyStr.length > 0 ? PsUtil.formatNulltoBlank(keyStr[0]) : "";  //BrokerId
            String investorid = keyStr.length > 1 ? PsUtil.formatNulltoBlank(keyStr[1]) : "";//InvestorID
            String exchId = keyStr.length > 2 ? PsUtil.formatNulltoBlank(keyStr[2]) : ""; //ExchangeID
            String instrumentid = keyStr.length > 3 ? PsUtil.formatNulltoBlank(keyStr[3]) : "";//InstrumentID
            String productclass = keyStr.length > 4 ? PsUtil.formatNulltoBlank(keyStr[4]) : "";//ProductClass

            // An exchange-wide row (instrument "default", exchange not "default") is expanded into
            // one row per product of that exchange, with the product ID in the instrument slot. A
            // product is kept only if exchange#product#class appears in the live or backup
            // instrument tables. For example, "B,I,X,default,1" with products p1 and p2 gives
            // "B,I,X,p1,1" and "B,I,X,p2,1". An expanded key already present keeps its first
            // value.
            if (!exchId.equals("default") && instrumentid.equals("default")) {
                // An exchange with no products adds nothing for its exchange-wide right.
                if (productMap != null && productMap.get(exchId) != null && productMap.get(exchId).size() > 0) {
                    List<Product> tmpProducts = productMap.get(exchId);
                    for (Product p : tmpProducts) {
                        String tmpProductId = PsUtil.formatNulltoBlank(p.getProductID());
                        String keyTmp = brokerId + "," + investorid + "," + exchId + "," + tmpProductId + "," + productclass;
                        if (syncMap.get(keyTmp) != null) {
                            continue;
                        } else {
                            if (riskInstMap.get(exchId + "#" + tmpProductId + "#" + productclass) != null) {
                                syncMap.put(keyTmp, tradingright);
                            }
                        }
                    }
                }

            } else {
                // A specific or default/default key is stored as is and overwrites any value an
                // exchange expansion wrote earlier under the same key.
                String keyTmp = brokerId + "," + investorid + "," + exchId + "," + instrumentid + "," + productclass;
                syncMap.put(keyTmp, tradingright);
            }
        }

        // Stock rights are merged into the same map with the same larger-wins rule, so a stock
        // right cannot lower a future right on an identical key.
        List<TmpInvestorTradingRightSync> stock = investorTradingRightRTEService.stockTradingRightRealTime(fundID, listBrokerID);
        if (stock != null) {
            for (TmpInvestorTradingRightSync sync : stock) {
                String brokerID = PsUtil.formatNulltoBlank(sync.getBrokerID());
                String investorID = PsUtil.formatNulltoBlank(sync.getInvestorID());
                String exchangeID = PsUtil.formatNulltoBlank(sync.getExchID());
                String instrumentID = PsUtil.formatNulltoBlank(sync.getInstrumentID());
                String productClass = PsUtil.formatNulltoBlank(sync.getProductClass());
                String tradingright = PsUtil.formatNulltoBlank(sync.getTradingRight());

                if (!tradingright.equals("")) {
                    String key = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;
                    // A stock key not yet present is simply added, and only collisions are
                    // compared.
                    if (syncMap.get(key) != null) {

                        int oldRight = Integer.parseInt(syncMap.get(key));
                        int newRight = Integer.parseInt(tradingright);
                        if (newRight < oldRight) {
                            tradingright = oldRight + "";
                        }
                    }
                    // The merged right overwrites the map entry, so the larger value survives.
                    syncMap.put(key, tradingright);
                }
            }
        }

        // investorIDs starts with ":", so split yields a leading empty element. For example,
        // ":A1:S2" gives ["", "A1", "S2"], and the repository is also queried once with an empty
        // investor ID.
        String investorArr[] = investorIDs.split(":");
        List<Object[]> operRightList = new ArrayList<Object[]>();
        // Stored rights are fetched per investor, including the empty ID produced by the leading
        // separator.
        for (String investorID : investorArr) {
            List<Object[]> operRightListTmp = futureVarietiesRestrictionIndexRepository.getAllOperInvestorTradingRight(listBrokerID, investorID);
            if (operRightListTmp != null) {
                //过滤多品种交易权限
                for (int k = 0; k < operRightListTmp.size(); k++) {
                    // Stored rights taking part in the comparison are the instrument-specific rows
                    // plus default/default rows whose class is not "0". Exchange-wide default rows
                    // and default/default rows of class "0" are left out, so they are never
                    // updated or deleted here. Row columns are [0] broker, [1] investor, [2]
                    // exchange, [3] instrument, [4] right, [5] class.
                    String exchangeID = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[2]);
                    String instrumentID = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[3]);
                    String productClass = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[5]);
                    if(!instrumentID.equalsIgnoreCase("default")){
                        operRightList.add(operRightListTmp.get(k));
                    }else if(instrumentID.equalsIgnoreCase("default") && exchangeID.equalsIgnoreCase("default") && !productClass.equalsIgnoreCase("0")){
                        operRightList.add(operRightListTmp.get(k));
                    }
                }
            }
        }

        // Each computed entry is compared with the filtered stored rights to decide between an
        // insert and an update.
        Iterator<Map.Entry<String, String>> iter = syncMap.entrySet().iterator();
        while (iter.hasNext()) {
            boolean isHas = false;
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            // The scan is linear for each computed key, so the cost grows as computed keys times
            // stored rows.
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

                // The stored row is rebuilt into the same five-part key format as the syncMap
                // keys.
                String old1 = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;
                String old2 = tradingRight;
                //判断是否是同一条权限
                if (key.equalsIgnoreCase(old1)) {
                    // Keys are matched case-insensitively. A match with the same right sends
                    // nothing, a match with a different right sends an update, and a computed key
                    // with no stored match sends an insert. Each command goes to tbCommandService
                    // on its own.
                    isHas = true;
                    // Rights are compared as strings ignoring case, so "1" and "01" count as
                    // different.
                    if (!val.equalsIgnoreCase(old2)) {
                        SyncTbCommand save1 = new SyncTbCommand();
                        // The trading day comes from the first system status row, and the time is
                        // formatted from the single "now" taken on entry, so every command in one
                        // run carries the same date and time.
                        save1.setCommandDate(syncSystemStatus.getTradingDay());
                        save1.setCommandTime(timeFormat.format(now));
                        save1.setCommandType("DbUpdInvestorTradingRight");
                        save1.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
                        save1.setFieldContent(key + "," + val);

                        List<Map<String, String>> tmp = new ArrayList<>();
                        Map<String, String> tmpMap = new HashMap<String, String>();
                        tmpMap.put(Constants.SYNC_TB_FIELDNAME, save1.getFieldName());
                        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save1.getFieldContent());
                        tmp.add(tmpMap);
                        // Each update is passed on its own as a one-element list, together with
                        // its command type.
                        tbCommandService.dealWithSyncTbCommandData(tmp, save1.getCommandType());
                    }
                    // The first matching stored row ends the scan, so a later stored row with the
                    // same key is not compared in this pass.
                    break;
                }
            }
            // No stored match means the computed right is new, and it is sent as an insert with
            // the same field layout.
            if (!isHas) {
                SyncTbCommand save2 = new SyncTbCommand();
                save2.setCommandDate(syncSystemStatus.getTradingDay());
                save2.setCommandTime(timeFormat.format(now));
                save2.setCommandType("DbInsInvestorTradingRight");
                save2.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
                save2.setFieldContent(key + "," + val);
                List<Map<String, String>> tmp = new ArrayList<>();
                Map<String, String> tmpMap = new HashMap<String, String>();
                tmpMap.put(Constants.SYNC_TB_FIELDNAME, save2.getFieldName());
                tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save2.getFieldContent());
                tmp.add(tmpMap);
                tbCommandService.dealWithSyncTbCommandData(tmp, save2.getCommandType());
            }
        }
        // The not-allowed lists are built from the same capital account list read at the start.
        Map<String, List<String>> notAllowProductMap = getCapitalAccountNotAllowProduct(capitalListy);
        // Delete pass: a stored right with no computed key is deleted. This lookup ignores letter
        // case, like the match used above.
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

            //判断是否需要删除
            String old1 = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;
            String old2 = tradingRight;
            // noneMatch checks every computed key with equalsIgnoreCase, so a stored row is kept
            // whenever any computed key matches it.
            if (syncMap.keySet().stream().noneMatch(old1::equalsIgnoreCase)) {
                //如果当前资金账号基础信息表中存在不允许投资品种并且包含当前matchTradingRight中品种权限，不进行同步
                String key = brokerID + "#" + investorID;
                // Only capital accounts fill notAllowProductMap, keyed by brokerage firm ID and
                // inner account ID. Sub-account rights are therefore never spared by this check.
                if (notAllowProductMap.containsKey(key)) {
                    // The stored row's exchange and instrument must equal a list entry exactly,
                    // including any spaces left by the comma split.
                    String notAllowProduct = exchangeID + "#" + instrumentID;
                    if (notAllowProductMap.get(key).contains(notAllowProduct)) {
                        // A listed product is skipped, so its stored right stays and no delete
                        // command is sent.
                        continue;
                    }
                }
                SyncTbCommand save3 = new SyncTbCommand();
                save3.setCommandDate(syncSystemStatus.getTradingDay());
                save3.setCommandTime(timeFormat.format(now));
                save3.setCommandType("DbDelInvestorTradingRight");
                save3.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
                // The delete carries the stored row's own right, not a computed one.
                save3.setFieldContent(old1 + "," + old2);
                List<Map<String, String>> tmp = new ArrayList<>();
                Map<String, String> tmpMap = new HashMap<String, String>();
                tmpMap.put(Constants.SYNC_TB_FIELDNAME, save3.getFieldName());
                tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save3.getFieldContent());
                tmp.add(tmpMap);
                tbCommandService.dealWithSyncTbCommandData(tmp, save3.getCommandType());
            }
        }
    }

    /**
     * 获取不允许投资品种数据:key："权限账户#投资者代码"，value："交易所代码#品种编码"
     */
    private Map<String, List<String>> getCapitalAccountNotAllowProduct(List<CapitalAccount> capitalList) {
        // The key is brokerage firm ID plus inner account ID, and the value is the comma-split
        // list taken without trimming. For example, "X#a, Y#b" keeps " Y#b" with its leading
        // space. A later account with the same key replaces the earlier list.
        Map<String, List<String>> resultMap = new HashMap<>();
        // Every capital account is scanned, not only those of the current broker and fund.
        for (CapitalAccount capital : capitalList) {
            // String concatenation turns a null firm or account ID into the text "null" inside the
            // key.
            String key = capital.getBrokerageFirmID() + "#" + capital.getInnerAccountID();
            String notAllowProduct = capital.getNotAllowProduct();
            // Accounts with a null or empty list get no entry, so their stored rights are never
            // spared from deletion.
            if (null != notAllowProduct && !"".equals(notAllowProduct)) {
                String[] notAllowProductArr = notAllowProduct.split(",");
                // Arrays.asList wraps the split array as a fixed-size list, which is enough for
                // the contains checks.
                List<String> notAllowList = Arrays.asList(notAllowProductArr);
                resultMap.put(key, notAllowList);
            }
        }
        return resultMap;
    }
}
