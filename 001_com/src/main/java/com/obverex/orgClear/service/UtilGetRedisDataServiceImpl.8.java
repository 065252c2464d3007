package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {
    @Inject
    private transient FrameworkCacheService globalCacheService;
    @Inject
    private transient RiskStormDataRepository riskStormDataRepository;
    private final Log logger = LogFactory.getLog(getClass());

    @Override
    public void DelIdxRecoverWarn(String BrokerID, String fundId, String investorID, String InptExchangeID, String InptProductID, String InptInstrumentID, String tplId, String tmpGroupId, Hashtable<String, RiskWarnResult> currriskWarnResult, Hashtable<String, RiskRightDetail> currRiskRightDetail, String fundname, String indexname, String redisPrex) {
        boolean b = false;
        // The four-argument overload puts investorID in both the fund and investor slots and
        // leaves the group empty. For prefix "P", broker "B", investor "I" this gives
        // "PB#I#I#default#default#11#".
        String tmpKeyStr = getWarnInfoKey(redisPrex, BrokerID, investorID, "11");
        String tmpIdx = PsUtil.formatNulltoBlank(globalCacheService.get(redisPrex + "" + BrokerID + "#" + fundId + "#"
                + tplId + "#" + tmpGroupId));

        // The flag is written before it is checked. Only the first call for a given
        // broker/fund/tpl/group finds it blank, so the recovery work below runs once until that
        // cache entry is removed.
        globalCacheService.put(redisPrex + "" + BrokerID + "#" + fundId + "#"
                + tplId + "#" + tmpGroupId, "1");
        if (PsUtil.isNullOrBlank(tmpIdx)) {
            b = true;
        }

        if (b) {
            // Only today's warnings for this broker and fund are considered.
            List<RiskWarnResult> list = riskStormDataRepository.queryRiskWarnOfCurrDateFundId(BrokerID, fundId, DateUtils.currentDate());

            for (RiskWarnResult riskwarn : list) {
                // 强平信号（11）只处理与本账户Key一致的预警
                if ("11".equals(PsUtil.formatNulltoBlank(riskwarn.getTplID())) && !PsUtil.formatNulltoBlank(riskwarn.getKeyID()).equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpKeyStr))) {
                    continue;
                } else if (tplId.equalsIgnoreCase(riskwarn.getTplID())) {
                    String riskWarnGroupId = PsUtil.formatNulltoBlank(riskwarn.getGroupID());
                    // This is a substring match, not equality: a stored group "G1,G2" matches
                    // "G1". An empty tmpGroupId matches every group.
                    if (riskWarnGroupId.indexOf(tmpGroupId) != -1) {
                        String warnKeyId = getWarnInfoKey(redisPrex, BrokerID, fundId, investorID, InptExchangeID, InptProductID, riskwarn.getTplID(), riskWarnGroupId);

                        String warnInfo = indexname + "，指标恢复合理范围。";

                        RiskWarnResult riskwarnResult = newRiskWarnResult(BrokerID,
                                fundId,
                                riskwarn.getRiskType(),
                                riskwarn.getTplID(),
                                warnInfo,
                                "2",                    //预警级别
                                "1",                    //是否自动恢复
                                "0",
                                riskwarn.getTplID(),
                                riskWarnGroupId,
                                riskwarn.getCfgAction()
                        );
                        // For template 11 the warning text is the index name alone, without the
                        // recovery suffix.
                        if ("11".equals(riskwarn.getTplID())) {
                            warnInfo = indexname;
                            riskwarnResult.setWarnInfo(warnInfo);
                        }
                        // Only templates 11 and 12 carry the full warn key as KeyID.
                        if ("11".equals(riskwarn.getTplID()) || "12".equals(riskwarn.getTplID())) {
                            riskwarnResult.setKeyID(warnKeyId);
                        }
                        // This replaces any earlier result stored under the same warn key.
                        currriskWarnResult.put(warnKeyId, riskwarnResult);
                        saveFundIdxRightWarndata(warnKeyId, riskwarnResult);//保存风控指标的预警信号

                        //获取缓存中当前所有指标权利动作Key
                        Hashtable<String, String> netIdxActionList = getIdxActionList(redisPrex);
                        Iterator<String> ittmpMrkPosi = netIdxActionList.keySet().iterator();

                        //遍历分仓的权利明细 将产生的风控指标预警信号，同步到其所占分仓的权利明细
                        while (ittmpMrkPosi.hasNext()) {
                            String keystr = ittmpMrkPosi.next();

                            String actionLevel = netIdxActionList.get(keystr);

                            // Action-list keys are stored as preKey + "#" + keyId, so removing the
                            // prefix leaves a leading "#" and field 0 is empty. For example
                            // "P#B1#F1#A1#EX#PR#10#G1#3" becomes "#B1#F1#A1#EX#PR#10#G1#3", which
                            // gives broker B1 at index 1 and asset count 3 at index 8. replace
                            // removes every occurrence of the prefix, not just the first.
                            keystr = keystr.replace(redisPrex, "");

                            // A key with fewer than seven "#" fields throws on the index reads.
                            // The catch logs it and moves on to the next key.
                            try {
                                String tmpmrk_BrokerID = keystr.split("#")[1];
                                String tmpmrk_fundId = keystr.split("#")[2];
                                String tmpmrk_accId = keystr.split("#")[3];//账号
                                String tmpmrk_exchId = keystr.split("#")[4];
                                String tmpmrk_prodId = keystr.split("#")[5];

                                String tmpmrk_TplID = keystr.split("#")[6];
                                String tmpmrk_groupID = "";
                                String tmpmrk_assetIndicatorsNum = "";
                                if (keystr.split("#").length >= 8) {
                                    tmpmrk_groupID = keystr.split("#")[7];
                                }
                                if (keystr.split("#").length >= 9) {
                                    tmpmrk_assetIndicatorsNum = keystr.split("#")[8];
                                }
                                // The group test is also a substring match. A key with no group
                                // part has tmpmrk_groupID "" and matches any warning group.
                                if (BrokerID.equalsIgnoreCase(tmpmrk_BrokerID) && fundId.equalsIgnoreCase(tmpmrk_fundId) && riskwarn.getTplID().equalsIgnoreCase(tmpmrk_TplID) && riskWarnGroupId.indexOf(tmpmrk_groupID) != -1) {
                                    RiskRightDetail rdtl;
                                    // The stored detail key drops the separator, so it is
                                    // redisPrex + "B1#F1#...". That differs from the action-list
                                    // key, which is redisPrex + "#B1#F1#...".
                                    if ("#".equalsIgnoreCase(keystr.substring(0, 1))) {
                                        keystr = keystr.substring(1, keystr.length());
                                    }
                                    // actionLevel has the form "action#riskLevel" as written by
                                    // saveIdxActionList. A value without "#" throws here and that
                                    // key is skipped.
                                    rdtl = new RiskRightDetail(BrokerID,
                                            tmpmrk_accId,
                                            tmpmrk_exchId,
                                            tmpmrk_prodId,
                                            tmpmrk_TplID,
                                            "0",
                                            actionLevel.split("#")[0],
                                            actionLevel.split("#")[1],
                                            riskWarnGroupId,
                                            redisPrex + keystr,
                                            tmpmrk_assetIndicatorsNum
                                    );

                                    setRoleMessage("0",
                                            "",
                                            riskwarn.getTplID(),
                                            indexname,
                                            0,
                                            "",
                                            null,
                                            "",
                                            "",
                                            rdtl,
                                            BrokerID,
                                            tmpmrk_groupID,
                                            tmpmrk_groupID,
                                            "0",
                                            fundname
                                    );
                                    currRiskRightDetail.put(
                                            redisPrex + keystr,
                                            rdtl
                                    );
                                }
                            } catch (Exception e) {
                                // An error for one action key is logged and does not stop the
                                // remaining keys or warnings.
                                logger.error(e);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public RiskWarnResult newRiskWarnResult(String instClientID,
                                            String fundProductID,
                                            String riskType,
                                            String riskParamType,
                                            String warnInfo,
                                            String warnLevel,
                                            String isAutoRecover,
                                            String action,
                                            String tplID,
                                            String groupID,
                                            String cfgAction
    ) {
        RiskWarnResult rtnRiskWrn = new RiskWarnResult();

        rtnRiskWrn.setInstClientID(instClientID);
        rtnRiskWrn.setFundProductID(fundProductID);
        rtnRiskWrn.setRiskType(riskType);
        rtnRiskWrn.setIsAutoRecover(isAutoRecover);
        rtnRiskWrn.setWarnLevel(warnLevel);
        rtnRiskWrn.setRiskParamType(riskParamType);
        rtnRiskWrn.setTplID(tplID);
        rtnRiskWrn.setGroupID(groupID);
        rtnRiskWrn.setWarnInfo(warnInfo);
        rtnRiskWrn.setAction(action);
        rtnRiskWrn.setCfgAction(cfgAction);
        rtnRiskWrn.setWarnDate(DateUtils.currentDate());
        rtnRiskWrn.setWarnTime(DateUtils.currentTime());

        return rtnRiskWrn;
    }

    @Override
    public RiskWarnResult newRiskWarnResultByFund(String instClientID, String fundProductID,
                                                  String riskType, String riskParamType, String warnInfo, String warnLevel,
                                                  String isAutoRecover, String action, String tplID, String groupID,
                                                  String cfgAction, String fundDtlID) {
        RiskWarnResult rtnRiskWrn = newRiskWarnResult(instClientID, fundProductID, riskType, riskParamType, warnInfo,
                warnLevel, isAutoRecover, action, tplID, groupID, cfgAction);
        rtnRiskWrn.setFundDtlId(fundDtlID);
        return rtnRiskWrn;
    }

    @Override
    public String getWarnInfoKey(String funcPrekey, String brokerID, String fundId,
                                 String investorID, String exchangeID,
                                 String ProductID, String tplId,
                                 String groupId, String assetIndicatorsNum) {
        String keyid = "";

        // Nine-part key that ends with the asset indicator count, for example
        // "PB#F#I#EX#PR#10#G#3".
        keyid = funcPrekey +
                brokerID + "#" +
                fundId + "#" +
                investorID + "#" +
                exchangeID + "#" +
                ProductID + "#" +
                tplId + "#" +
                groupId + "#" +
                assetIndicatorsNum;

        return keyid;
    }

    @Override
    public String getWarnInfoKey(String funcPrekey, String brokerID,
                                 String fundId, String tplId) {
        // The fund id fills both the fund and investor slots, exchange and product are "default",
        // and the empty group leaves a trailing "#".
        String keyid = getWarnInfoKey(funcPrekey, brokerID,
                fundId,
                fundId,
                "default", "default",
                tplId, "");

        return keyid;
    }

    @Override
    public String getWarnInfoKey(String funcPrekey, String brokerID,
                                 String fundId, String investorID,
                                 String tplId) {
        String keyid = getWarnInfoKey(funcPrekey, brokerID,
                fundId,
                investorID,
                "default", "default",
                tplId, "");
        return keyid;
    }

    @Override
    public String getWarnInfoKey(String funcPrekey, String brokerID,
                                 String fundId, String investorID,
                                 String exchangeID, String ProductID,
                                 String tplId, String groupId) {
        String keyid = "";

        // Eight-part key without the asset count. The prefix is joined to the broker with no
        // separator.
        keyid = funcPrekey +
                brokerID + "#" +
                fundId + "#" +
                investorID + "#" +
                exchangeID + "#" +
                ProductID + "#" +
                tplId + "#" +
                groupId;

        return keyid;
    }


    public String getWarnInfoKey(String funcPrekey, String brokerID,
                                 String fundId, String investorID,
                                 String tplId, String groupId) {
        String keyid = getWarnInfoKey(funcPrekey, brokerID,
                fundId,
                investorID,
                "default", "default",
                tplId, groupId);
        return keyid;
    }

    @Override
    public Hashtable<String, String> getIdxActionList(String preKey) {
        // A blank cache entry gives an empty table. Changes to the returned table are not written
        // back.
        Hashtable<String, String> netIdxActionList = new Hashtable<>();
        String jsonstr = globalCacheService.get("riskstorm.cache.IdxRightActiondataTmp:" + preKey);
        if (!PsUtil.isNullOrBlank(jsonstr)) {
            netIdxActionList = GlobalRiskObj.gson.fromJson(jsonstr,
                    new TypeToken<Hashtable<String, String>>() {
                    }.getType()
            );
        }
        return netIdxActionList;
    }

    /**
     * This reads the whole table, adds one entry and writes the whole table back; entries not
     * re-read in between are overwritten by this write.
     */
    public void saveIdxActionList(String preKey, String keyId, String action, String riskLevel) {
        Hashtable<String, String> netIdxActionList = new Hashtable<>();
        String jsonstr = globalCacheService.get("riskstorm.cache.IdxRightActiondataTmp:" + preKey);
        if (!PsUtil.isNullOrBlank(jsonstr)) {
            netIdxActionList = GlobalRiskObj.gson.fromJson(jsonstr,
                    new TypeToken<Hashtable<String, String>>() {
                    }.getType()
            );
        }
        // The value format "action#riskLevel" is what DelIdxRecoverWarn splits. The key is preKey
        // + "#" + keyId.
        netIdxActionList.put(preKey + "#" + keyId, action + "#" + riskLevel);
        globalCacheService.put("riskstorm.cache.IdxRightActiondataTmp:" + preKey, GlobalRiskObj.gson.toJson(netIdxActionList));
    }

    @Override
    public void saveIdxActionListByBatch(String preKey, Hashtable<String, String> netIdxActionList) {
        Hashtable<String, String> netIdxActionList_old = this.getIdxActionList(preKey);
        // On a key clash, batch entries replace existing entries.
        netIdxActionList_old.putAll(netIdxActionList);
        globalCacheService.put("riskstorm.cache.IdxRightActiondataTmp:" + preKey, GlobalRiskObj.gson.toJson(netIdxActionList_old));
    }

    @Override
    public List<TmpRiskFundProductIdx> getRiskIndexParamTableByFundId(String brokerID, String fundId) {
        List<TmpRiskFundProductIdx> list = new ArrayList<>();
        Hashtable<String, TmpRiskFundProductIdx> riskIndexParamTable = getRiskIndexParamTable(brokerID, fundId);
        List<Object> tmp = new ArrayList<>();
        tmp.addAll(riskIndexParamTable.values());
        Hashtable<String, TmpRiskFundProductIdx> table = new Hashtable<>();
        String brokerfundId = brokerID + "#" + fundId;
        for (Object o : tmp) {
            TmpRiskFundProductIdx tpl = (TmpRiskFundProductIdx) o;
            if (brokerfundId.equalsIgnoreCase(tpl.getBrokerID() + "#" + tpl.getFundId())) {
                // Keyed by IdxID, so only one entry per index survives; a later duplicate replaces
                // an earlier one.
                table.put(tpl.getIdxID(), tpl);
            }
        }

        List<Object> tmpzh = new ArrayList<>();
        tmpzh.addAll(QueueService.riskIndexSexList.values());
        for (Object o : tmpzh) {
            TmpRiskFundProductIdx tpl = new TmpRiskFundProductIdx();
            RiskIndexSet tmpo = (RiskIndexSet) o;
            tpl.setBrokerID(tmpo.getBrokerID());
            tpl.setFundId(tmpo.getFundId());
            // Every risk index set for this broker/fund is reported as index "12". It replaces any
            // "12" entry taken from the parameter table, so the order of these loops decides which
            // entry wins.
            tpl.setIdxID("12");
            if (brokerfundId.equalsIgnoreCase(tpl.getBrokerID() + "#" + tpl.getFundId())) {
                table.put(tpl.getIdxID(), tpl);
            }
        }

        List<Object> tmpmax = new ArrayList<>();
        tmpmax.addAll(QueueService.riskDayMaxDrawdowStopLoss.values());
        for (Object o : tmpmax) {
            TmpRiskFundProductIdx tpl = new TmpRiskFundProductIdx();
            TmpRiskDayStopLossEntity tmpo = (TmpRiskDayStopLossEntity) o;
            tpl.setBrokerID(tmpo.getBrokerID());
            tpl.setFundId(tmpo.getFundID());
            // Day max drawdown stop-loss entries become index "10" and, being added last, override
            // earlier "10" entries.
            tpl.setIdxID("10");
            if (brokerfundId.equalsIgnoreCase(tpl.getBrokerID() + "#" + tpl.getFundId())) {
                table.put(tpl.getIdxID(), tpl);
            }
        }

        list.addAll(table.values());
        return list;
    }

    /**
     * Adds winTime seconds to an HH:mm:ss time, for example "09:30:00" plus 90 gives "09:31:30".
     * If parsing fails, beginTime is returned unchanged, which makes the counting window empty.
     * Times past midnight wrap, so "23:59:30" plus 60 gives "00:00:30".
     */
    private static String getEndTime(String beginTime, int winTime) {
        String endtime = beginTime;
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        try {
            date = formatter.parse(beginTime);
            // The 1000L keeps the millisecond product in long arithmetic, so a large winTime
            // cannot overflow int.
            endtime = formatter.format(new Date(date.getTime() + winTime * 1000L));
        } catch (Exception e) {
        }
        return endtime;
    }


    private List<CIceOrderField> getOrderListByFundId(String BrokerID, String AccountID) {
        List<CIceOrderField> list = new ArrayList<>();
        String fundProductID = getFundProductId(BrokerID, AccountID);
        // Capital accounts are grouped under "broker#fundProductID". If there is no group, the
        // result is an empty list.
        Hashtable<String, CapitalAccount> capitalList = (Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable.get(BrokerID + "#" + fundProductID);
        if (capitalList != null) {
            Iterator<String> itcapit = capitalList.keySet().iterator();
            while (itcapit.hasNext()) {
                String itcapitkey = itcapit.next();
                CapitalAccount capitAcc = capitalList.get(itcapitkey);
                if (BrokerID.equalsIgnoreCase(capitAcc.getInstClientID()) &&
                        fundProductID.equalsIgnoreCase(capitAcc.getFundProductID())) {
                    Hashtable<String, CIceOrderField> orderTable = new Hashtable<>();
                    // Orders are cached per broker and inner account. A blank entry adds nothing
                    // for that account.
                    String ordstr = globalCacheService.get("riskstorm.cache.orderdata:" + BrokerID + "#" + capitAcc.getInnerAccountID());
                    if (!PsUtil.isNullOrBlank(ordstr)) {
                        orderTable = GlobalRiskObj.gson.fromJson(ordstr,
                                new TypeToken<Hashtable<String, CIceOrderField>>() {
                                }.getType()
                        );
                    }
                    list.addAll(orderTable.values());
                }
            }
        }
        return list;
    }

    /**
     * Counts orders from every capital account of the investor's fund, not just the given order's
     * account. Filter keys are matched case-insensitively, their values must be Strings, and keys
     * other than BrokerID, InvestorID and ExchangeID are ignored.
     */
    public int getCountOfOrder_Fund(Map<? extends Object, ? extends Object> filters, CIceOrderField Order, String beginTime, int winTime) {
        Integer sum = 0;
        String endtime = getEndTime(beginTime, winTime);

        String AccountID = getInvestorAccountId(Order.BrokerID, Order.InvestorID);

        List<CIceOrderField> list = getOrderListByFundId(Order.BrokerID, AccountID);
        Stream<CIceOrderField> stream = list.parallelStream();

        if (filters != null) {
            Iterator<?> iter = filters.keySet().iterator();

            while (iter.hasNext()) {
                String key = (String) iter.next();
                String value = (String) filters.get(key);
                if ("BrokerID".equalsIgnoreCase(key)) {
                    stream = stream.filter((p) -> p.BrokerID.compareTo(value) == 0);
                } else if ("InvestorID".equalsIgnoreCase(key)) {
                    stream = stream.filter((p) -> p.InvestorID.compareTo(value) == 0);
                } else if ("ExchangeID".equalsIgnoreCase(key)) {
                    stream = stream.filter((p) -> p.ExchangeID.compareTo(value) == 0);
                }
            }
        }
        // The window is half-open, [beginTime, endtime). Comparing as strings only orders
        // correctly for zero-padded HH:mm:ss values.
        sum = (int) stream.filter((p) -> p.InsertTime.compareTo(beginTime) >= 0)
                .filter((p) -> p.InsertTime.compareTo(endtime) < 0).count();
        return sum.intValue();
    }
}
