/*
 * Keeps abnormal-trading control settings for account groups and pushes their effect to the
 * trading side. The three setting types are self-trade, frequent order/cancel and large
 * order/cancel. Save, update and delete split the incoming ";_;"-separated group list, check it
 * against existing settings and keep one row per group. When the control type is CN_RISK_PRE,
 * self-trade settings flag the group's capital accounts and queue investor updates, while the
 * other two types queue risk-rule rows per exchange through TbCommandService. Two bulk methods
 * rebuild the client-group sync table and write per-exchange risk rules into the risk-rule sync
 * table. The exchange value "default" stands for every entry of the matching exchange dictionary.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.sync.OperInvestor;
import com.obverex.orgClear.entity.sync.SyncClientGroup;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.AbnormalTypeEnum;
import com.obverex.orgClear.enums.CommandTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.RiskCodeEnum;
import com.obverex.orgClear.enums.RiskControlTypeEnum;
import com.obverex.orgClear.enums.RiskDimTypeEnum;
import com.obverex.orgClear.repository.AnomalyExchInfoRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.RiskStromDataDictionaryRepository;
import com.obverex.orgClear.repository.SyncClientGroupRepository;
import com.obverex.orgClear.repository.SyncInvestorRepository;
import com.obverex.orgClear.repository.SyncInvestorRiskRuleRepository;
import com.obverex.orgClear.service.AnomalyExchInfoService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

@Named("anomalyExchInfoService")
public class AnomalyExchInfoServiceImpl implements AnomalyExchInfoService {
    private static Logger logger = Logger.getLogger(AnomalyExchInfoServiceImpl.class);

    @Inject
    private AnomalyExchInfoRepository anomalyExchInfoRepository;
    @Inject
    private SyncClientGroupRepository syncClientGroupRepository;
    @Inject
    private RiskStromDataDictionaryRepository riskStromDataDictionaryRepository;
    @Inject
    private SyncInvestorRiskRuleRepository syncInvestorRiskRuleRepository;
    @Inject
    private TbCommandService tbCommandService;
    @Inject
    private CapitalAccountRepository capitalAccountRepository;
    @Inject
    private SyncInvestorRepository syncInvestorRepository;
    @Inject
    private OperInfo operInfo;
    private FrameworkSession session;

    /**
     * Separator between account groups in getAccountGroups(); String.split reads it as a regular
     * expression, but it holds no metacharacters, so it matches literally.
     */
    private static final String SPLIT_STR = ";_;";

    public List<AnomalyExchInfo> findByCondition(AnomalyExchInfo anomalyInfo) {
        // Queries with the five filter fields of the sample object, each first passed through
        // PsUtil.convertToNull.
        return anomalyExchInfoRepository.findByCondition(PsUtil.convertToNull(anomalyInfo.getInstClientID()),PsUtil.convertToNull(anomalyInfo.getExchID()),
                PsUtil.convertToNull(anomalyInfo.getAbnormalType()),PsUtil.convertToNull(anomalyInfo.getControlType()),PsUtil.convertToNull(anomalyInfo.getAbnormalGroup()));
    }



    /**
     * Validation runs over the whole group list before anything is written, so one group that is
     * already configured rejects the whole save.
     */
    public void saveAnomalyInfo(AnomalyExchInfo anomalyInfo) throws ServiceException{
        List<String> accountGroups = getAccountGroups(anomalyInfo);
        //参数验证
        validData(anomalyInfo,accountGroups);

        //保存处理
        handleAddInfo(anomalyInfo,accountGroups);

    }

    /**
     * The incoming object carries the id of the stored row plus the full new group list.
     * Additions, the in-place change and removals are derived from that pair and then applied in
     * that order; only the added groups are validated.
     */
    public void updateAnomalyInfo(AnomalyExchInfo anomalyInfo) throws ServiceException{
        List<String> newGroupList = new ArrayList<>(); //新增
        List<String> delGroupList = new ArrayList<>(); //删除
        List<String> updGroupList = new ArrayList<>(); //修改
        //获取修改的新增,删除,已有信息
        getChangeGroup(anomalyInfo,newGroupList,delGroupList,updGroupList);

        //数据验证
        validData(anomalyInfo,newGroupList);

        //新增处理
        handleAddInfo(anomalyInfo,newGroupList);

        //修改处理
        handleUpdateInfo(anomalyInfo,updGroupList);

        //删除处理
        handleDelInfo(anomalyInfo,delGroupList);
    }

    /**
     * Removes only the single group held by the incoming object; handleDelInfo reloads the stored
     * row by id and sends the matching removal before deleting it.
     */
    public void deleteAnomalyInfo(AnomalyExchInfo anomalyInfo) throws ServiceException{
        List<String> delList = new ArrayList<>();
        delList.add(anomalyInfo.getAbnormalGroup());
        handleDelInfo(anomalyInfo,delList);
    }

    /**
     * 获取当前的账户组list
     * @param anomalyExchInfo
     * @return
     */
    private List<String> getAccountGroups(AnomalyExchInfo anomalyExchInfo) throws ServiceException{
        // String.split drops trailing empty pieces, so a value made only of separators yields a
        // zero-length array and the error below. split never returns null, so only the length
        // check can fire.
        String[] accountGroupArr = anomalyExchInfo.getAccountGroups().split(SPLIT_STR);
        if(null == accountGroupArr || 0 == accountGroupArr.length ){
            throw new ServiceException(1, "账户组信息不能为空！");
        }
        // Arrays.asList gives a fixed-size view; the callers only read it.
        return Arrays.asList(accountGroupArr);
    }

    /**
     * 验证参数是否已存在
     * @param anomalyExchInfo
     */
    private void validData(AnomalyExchInfo anomalyExchInfo,List<String> accountGroups) throws ServiceException{
        // An empty list skips all checks, which lets an update that only changes or removes the
        // existing group pass without a duplicate lookup.
        if(null == accountGroups || accountGroups.isEmpty()){
            return;
        }

        // Self-trade duplicates are looked up by client, exchange and type with the control type
        // left null. Any match rejects the groups, whatever control type the existing row has.
        if(AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue().equals(anomalyExchInfo.getAbnormalType())){
            List<AnomalyExchInfo> anomalyInfoList = anomalyExchInfoRepository.getDuplicateInfo(PsUtil.convertToNull(anomalyExchInfo.getInstClientID()),
                    PsUtil.convertToNull(anomalyExchInfo.getExchID()),PsUtil.convertToNull(anomalyExchInfo.getAbnormalType()),null, accountGroups);

            if(null != anomalyInfoList && !anomalyInfoList.isEmpty()){
                throw new ServiceException(1, "资金账号组已设置【自成交】交易异常行为控制信息");
            }
        }else{

            //优先判断有无对所有交易所的操作,有则直接提示
            List<AnomalyExchInfo> anomalyInfoDefaultList = anomalyExchInfoRepository.getDuplicateInfo(PsUtil.convertToNull(anomalyExchInfo.getInstClientID()),"default",
                    PsUtil.convertToNull(anomalyExchInfo.getAbnormalType()),PsUtil.convertToNull(anomalyExchInfo.getControlType()), accountGroups);
            if(null != anomalyInfoDefaultList && !anomalyInfoDefaultList.isEmpty()){
                // Any type other than frequent reaches this branch and gets the large-order
                // message; the same two-way split repeats in the later checks.
                if(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue().equals(anomalyExchInfo.getAbnormalType())){
                    throw new ServiceException(1, "资金账号组已针对全部交易所设置【频繁报撤单】交易异常行为控制信息");
                }else{
                    throw new ServiceException(1, "资金账号组已针对全部交易所设置【大额报撤单】交易异常行为控制信息");
                }
            }

            //判断有无对某交易所操作
            if("default".equals(anomalyExchInfo.getExchID())){
                List<AnomalyExchInfo> anomalyInfoList = anomalyExchInfoRepository.getDuplicateInfo(PsUtil.convertToNull(anomalyExchInfo.getInstClientID()),null,
                        PsUtil.convertToNull(anomalyExchInfo.getAbnormalType()),PsUtil.convertToNull(anomalyExchInfo.getControlType()), accountGroups);
                if(null != anomalyInfoList && !anomalyInfoList.isEmpty()){
                    if(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue().equals(anomalyExchInfo.getAbnormalType())){
                        throw new ServiceException(1, "资金账号组已针对交易所【" + anomalyInfoList.get(0).getExchID() +"】设置【频繁报撤单】交易异常行为控制信息");
                    }else{
                        throw new ServiceException(1, "资金账号组已针对交易所【" + anomalyInfoList.get(0).getExchID() +"】设置【大额报撤单】交易异常行为控制信息");
                    }
                }
            }

            //判断账户组信息是否已设置
            List<AnomalyExchInfo> anomalyInfoList = anomalyExchInfoRepository.getDuplicateInfo(PsUtil.convertToNull(anomalyExchInfo.getInstClientID()),PsUtil.convertToNull(anomalyExchInfo.getExchID()),
                    PsUtil.convertToNull(anomalyExchInfo.getAbnormalType()),PsUtil.convertToNull(anomalyExchInfo.getControlType()), accountGroups);
            if(null != anomalyInfoList && !anomalyInfoList.isEmpty()){
                if(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue().equals(anomalyExchInfo.getAbnormalType())){
                    throw new ServiceException(1, "资金账号组已针对交易所【" + anomalyExchInfo.getExchID() +"】设置【频繁报撤单】交易异常行为控制信息");
                }else{
                    throw new ServiceException(1, "资金账号组已针对交易所【" + anomalyExchInfo.getExchID() +"】设置【大额报撤单】交易异常行为控制信息");
                }
            }
        }
    }

    /**
     * Builds a fresh entity with no id from the request fields and one group, so each group
     * becomes its own row. operInfo.setInfo then fills the operator fields from the session field,
     * and its returned object is the one kept.
     */
    private AnomalyExchInfo getSaveAnomaly(AnomalyExchInfo anomalyExchInfo,String accountGroup){
        AnomalyExchInfo anomaly = new AnomalyExchInfo();
        anomaly.setInstClientID(anomalyExchInfo.getInstClientID());
        anomaly.setExchID(anomalyExchInfo.getExchID());
        anomaly.setAbnormalType(anomalyExchInfo.getAbnormalType());
        anomaly.setControlType(anomalyExchInfo.getControlType());
        anomaly.setControlValue(anomalyExchInfo.getControlValue());
        anomaly.setAbnormalGroup(accountGroup);
        anomaly = operInfo.setInfo(session,anomaly);

        return anomaly;
    }

    /**
     * 获取修改的新增账户组单元,删除账户组单元信息,修改信息
     * @param anomalyInfo
     * @param addList 新增账户组单元
     * @param delList 删除账户组单元
     * @param updGroupList 修改信息
     */
    private void getChangeGroup(AnomalyExchInfo anomalyInfo, List<String> addList,List<String> delList,List<String> updGroupList) throws ServiceException{
        //获取老的异常设置信息
        AnomalyExchInfo anomalyExchInfo = anomalyExchInfoRepository.findOne(anomalyInfo.getId());
        if(null == anomalyExchInfo){
            throw new ServiceException(1, "该设置信息已被删除，请刷新页面！");
        }

        String[] accountGroupArr = anomalyInfo.getAccountGroups().split(SPLIT_STR);
        if(null == accountGroupArr || 0 == accountGroupArr.length ){
            throw new ServiceException(1, "账户组信息不能为空！");
        }
        //获取新的账户组集合
        List<String> accountList = Arrays.asList(accountGroupArr);

        //若新的账户组信息中不包含老的账户组信息，则老的账户组被删除，新的账户组为新增
        if(!accountList.contains(anomalyExchInfo.getAbnormalGroup())){
            delList.add(anomalyExchInfo.getAbnormalGroup());
            addList.addAll(accountList);
        }else{
            //新的账户组存在老的账户组信息,遍历新的账户组信息，相等为修改，不等为新增
            for (String accountGroup : accountList) {
                if(!accountGroup.equals(anomalyExchInfo.getAbnormalGroup())){
                    addList.add(accountGroup);
                }else {
                    // Duplicates in the new list are kept as given: "7;_;7" puts 7 into
                    // updGroupList twice, and "9;_;9" puts 9 into addList twice.
                    updGroupList.add(anomalyExchInfo.getAbnormalGroup());
                }
            }
        }
    }

    /**
     * 新增信息,允许同时存在存在新增和修改信息
     * @param anomalyInfo
     * @param addList 新增账户组
     */
    private void handleAddInfo(AnomalyExchInfo anomalyInfo, List<String> addList) {
        // Returning on an empty list keeps an update that has no new groups from saving or sending
        // anything here.
        if(addList.isEmpty()){
            return ;
        }
        List<AnomalyExchInfo> saveList = new ArrayList<>();
        for (String accountGroup : addList) {
            AnomalyExchInfo anomaly = getSaveAnomaly(anomalyInfo, accountGroup);
            saveList.add(anomaly);
        }

        //保存到交易主表
        Iterator<AnomalyExchInfo> iterator = anomalyExchInfoRepository.save(saveList).iterator();
        List<AnomalyExchInfo> anomalyList = IteratorUtils.toArrayList(iterator, 0);

        //保存到交易报单异常表
        if(AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue().equals(anomalyInfo.getAbnormalType())
                && RiskControlTypeEnum.CN_RISK_PRE.getStringValue().equals(anomalyInfo.getControlType())){//自交易

            for (AnomalyExchInfo anomalyEntity : anomalyList) {
                //修改抵押表中的账户信息
                syncCapitalAccountInfo(anomalyEntity.getAbnormalGroup(),IsNotEnum.CN_YES.getStringValue());

                seatRigthToTrade(anomalyEntity.getAbnormalGroup(),IsNotEnum.CN_YES.getStringValue());
            }
        }else if(RiskControlTypeEnum.CN_RISK_PRE.getStringValue().equals(anomalyInfo.getControlType())){//频繁和大额报撤单

            //将账户组信息封装成保存到库中的数据
            List<AnomalyExchInfo> syncBaseData = getRealBaseData(anomalyList, anomalyInfo.getAbnormalType());

            //获取数据字典
            Map<String, RiskStromDataDictionary> dictMap = getAnomalyDict(anomalyInfo);

            //封装成tbCommand数据,放到tbCommand表中,进而发送到交易
            sendTbCommandData(CommandTypeEnum.DB_INS_INVESTOR_RISK_RULE.getStringValue(), syncBaseData, anomalyInfo,dictMap);
        }
        //若控制类型为 风控提示 不做处理
    }

    private void handleUpdateInfo(AnomalyExchInfo anomalyInfo, List<String> updList) throws ServiceException {
        if(updList.isEmpty()){
            return;
        }

        //获取原始异常数据
        AnomalyExchInfo oldInfo = anomalyExchInfoRepository.findOne(anomalyInfo.getId());
        if(null == oldInfo){
            throw new ServiceException(1, "该设置信息已被删除，请刷新页面！");
        }

        List<AnomalyExchInfo> anomalyList = new ArrayList<>();
        // The one-element list with the incoming object lets getRealBaseData look up the accounts
        // by its id.
        anomalyList.add(anomalyInfo);
        //自交易
        if(AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue().equals(anomalyInfo.getAbnormalType())){
            // updateSelfInfo runs first and already syncs accounts and investors when the control
            // type changed. The return below only skips the final save when neither the control
            // type nor the control value changed.
            boolean flag = updateSelfInfo(oldInfo,anomalyInfo);
            if(StringUtils.convertToString(oldInfo.getControlValue()).equals(StringUtils.convertToString(anomalyInfo.getControlValue())) && !flag){
                return ;
            }
        }else {//频繁和大额撤单
            // Control values are compared as text after StringUtils.convertToString. An equal
            // value returns before anything is sent or saved.
            if(StringUtils.convertToString(oldInfo.getControlValue()).equals(StringUtils.convertToString(anomalyInfo.getControlValue())) ){
                return ;
            }

            if(RiskControlTypeEnum.CN_RISK_PRE.getStringValue().equals(anomalyInfo.getControlType())){
                //将账户组信息封装成保存到库中的数据
                List<AnomalyExchInfo> syncBaseData = getRealBaseData(anomalyList, anomalyInfo.getAbnormalType());

                //获取数据字典
                Map<String, RiskStromDataDictionary> dictMap = getAnomalyDict(anomalyInfo);
                // Queued as an update command; sendTbCommandData writes the integer control field
                // as 1 for every non-delete command.
                sendTbCommandData(CommandTypeEnum.DB_UPD_INVESTOR_RISK_RULE.getStringValue(), syncBaseData, anomalyInfo,dictMap);
            }
        }

        //修改原始数据
        oldInfo.setControlValue(anomalyInfo.getControlValue());
        anomalyExchInfoRepository.delete(oldInfo);
        oldInfo.setId(null);
        anomalyExchInfoRepository.save(oldInfo);
    }

    private void handleDelInfo(AnomalyExchInfo anomalyInfo, List<String> delList) throws ServiceException {
        if(delList.isEmpty()){
            return;
        }
        // The stored row, not the request, decides the type and control type of the removal sync.
        // The incoming id still drives the account lookup in getRealBaseData.
        AnomalyExchInfo oldAnomaly = anomalyExchInfoRepository.findOne(anomalyInfo.getId()) ;
        if(null == oldAnomaly){
            throw new ServiceException(1, "当前操作信息已被删除，请刷新页面！");
        }

        List<AnomalyExchInfo> anomalyList = new ArrayList<>();
        anomalyList.add(anomalyInfo);
        //删除同步
        if(AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue().equals(oldAnomaly.getAbnormalType())
                && RiskControlTypeEnum.CN_RISK_PRE.getStringValue().equals(oldAnomaly.getControlType())){//自交易
            // Each removed group gets its self-trade flag switched off in the capital accounts and
            // one investor update per account with an operator record.
            for (String abnormalGroup : delList) {
                syncCapitalAccountInfo(abnormalGroup,IsNotEnum.CN_NO.getStringValue());
                seatRigthToTrade(abnormalGroup,IsNotEnum.CN_NO.getStringValue());
            }
        }else if(RiskControlTypeEnum.CN_RISK_PRE.getStringValue().equals(oldAnomaly.getControlType())){//频繁和大额报撤单

            //将账户组信息封装成保存到库中的数据
            List<AnomalyExchInfo> syncBaseData = getRealBaseData(anomalyList, oldAnomaly.getAbnormalType());

            //获取数据字典
            Map<String, RiskStromDataDictionary> dictMap = getAnomalyDict(oldAnomaly);

            //封装成tbCommand数据,放到tbCommand表中,进而发送到交易
            sendTbCommandData(CommandTypeEnum.DB_DEL_INVESTOR_RISK_RULE.getStringValue(), syncBaseData, oldAnomaly,dictMap);
        }
        //若控制类型为 风控提示 不做处理

        anomalyExchInfoRepository.delete(oldAnomaly);
    }

    /**
     * 添加同步资金账户组信息接口
     */
    @Override
    public void selfTradeDataToTrade() {
        // Full refresh: the sync table is emptied first, then refilled from getSycClientGroup(). A
        // null result leaves the table empty.
        syncClientGroupRepository.deleteAll();
        List<SyncClientGroup> groups = syncClientGroupRepository.getSycClientGroup();
        if(null != groups){
            syncClientGroupRepository.save(groups);
        }
    }

    /**
     * 自定义同步频繁报撤,大额报撤单数据到交易
     */
    @Override
    public void otherAbnormalDataToTrade() {
        // Rebuilds the frequent and large rules from all stored settings plus defaults for main
        // broker accounts. Each resulting row is inserted into the investor risk-rule sync table.
        List<AnomalyExchInfo> baseDataList = getSyncBaseData();
        Map<String, RiskStromDataDictionary> largeMap = getTradeDict(Constants.LARGE_DICT_NUM);
        Map<String, RiskStromDataDictionary> frequentMap = getTradeDict(Constants.FREQUENT_DICT_NUM);
        List<AnomalyExchInfo> allDataList = getSyncData(baseDataList,largeMap,frequentMap);

        handleDataToTrade(allDataList,largeMap,frequentMap);
    }

    /**
     * 将账户组、维度、风控类型拆分成一个异常表数据 对象
     * @param syncDataList
     * @param largeMap
     * @param frequentMap
     * @return
     */
    private List<AnomalyExchInfo> getSyncData(List<AnomalyExchInfo> syncDataList, Map<String, RiskStromDataDictionary> largeMap, Map<String, RiskStromDataDictionary> frequentMap) {
        //目的是去重，将 客户ID+资金账号+交易所+异常类型作为key进行去重
        Map<String, AnomalyExchInfo> anomalyMap = new HashMap<>();

        if(!syncDataList.isEmpty()){
            for (AnomalyExchInfo anomaly : syncDataList) {

                // Stored rows of any other type, such as self-trade, are left out of the result.
                if(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue().equals(anomaly.getAbnormalType())){
                    getAnomalyMap(anomaly,frequentMap,anomalyMap,AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue());
                }else if(AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue().equals(anomaly.getAbnormalType())){
                    getAnomalyMap(anomaly,largeMap,anomalyMap,AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue());
                }
            }
        }

        //添加主要交易账号的默认值
        List<CapitalAccount> accountList = capitalAccountRepository.findMainBrokerCap();
        if(null != accountList && !accountList.isEmpty()){
            for (CapitalAccount capitalAccount : accountList) {
                AnomalyExchInfo frequentAnomaly = new AnomalyExchInfo(capitalAccount.getInstClientID(),"default",capitalAccount.getAbnomarGroup(),AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue(),
                        capitalAccount.getInnerAccountID(),BigDecimal.ZERO);
                getAnomalyMap(frequentAnomaly,frequentMap,anomalyMap,AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue());


                AnomalyExchInfo largeAnomaly = new AnomalyExchInfo(capitalAccount.getInstClientID(),"default",capitalAccount.getAbnomarGroup(),AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue(),
                        capitalAccount.getInnerAccountID(),BigDecimal.ZERO);
                getAnomalyMap(largeAnomaly,largeMap,anomalyMap,AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue());
            }
        }
        List<AnomalyExchInfo> resultList = new ArrayList<>();
        // The result follows HashMap iteration order, so callers must not rely on any row order.
        anomalyMap.entrySet().stream().map(entry->entry.getValue()).collect(Collectors.toList()).forEach(anomaly->{
            resultList.add(anomaly);
        });
        return resultList;
    }

    /**
     *  将账户组、维度、风控类型拆分成一个异常表数据 对象
     * @param anomaly
     * @param dictMap
     * @param anomalyMap
     * @param abnormalyType
     */
    private void getAnomalyMap(AnomalyExchInfo anomaly, Map<String, RiskStromDataDictionary> dictMap, Map<String, AnomalyExchInfo> anomalyMap, String abnormalyType) {
        // A "default" row fans out to one row per dictionary entry with that entry's id as the
        // exchange. Example: a dictionary holding X and Y turns one frequent row for client C1,
        // account A9 into two rows, keyed C1#A9#X#frequent and C1#A9#Y#frequent.
        if("default".equals(anomaly.getExchID())){
            for(Map.Entry<String,RiskStromDataDictionary> entry : dictMap.entrySet()){
                RiskStromDataDictionary dict = entry.getValue();
                AnomalyExchInfo newAnomaly = new AnomalyExchInfo(anomaly.getInstClientID(),dict.getDictId(),anomaly.getAbnormalGroup(),anomaly.getAbnormalType(),anomaly.getInnerAccountID(),anomaly.getControlValue());
                // The key uses the type passed in rather than the row's own field; both callers
                // pass the same value.
                String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID() + "#" + dict.getDictId() + "#" + abnormalyType;
                if(!anomalyMap.containsKey(key)){
                    anomalyMap.put(key,newAnomaly);
                }
            }
        }else{
            for(Map.Entry<String,RiskStromDataDictionary> entry : dictMap.entrySet()){
                RiskStromDataDictionary dict = entry.getValue();
                AnomalyExchInfo newAnomaly = new AnomalyExchInfo(anomaly.getInstClientID(),dict.getDictId(),anomaly.getAbnormalGroup(),anomaly.getAbnormalType(),anomaly.getInnerAccountID(),anomaly.getControlValue());
                String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID() + "#" + dict.getDictId() + "#" + abnormalyType;

                // A single-exchange row is kept only when its exchange is an id in the dictionary.
                // Otherwise it adds nothing to the map.
                if(!anomalyMap.containsKey(key) && dict.getDictId().equals(anomaly.getExchID())){
                    anomalyMap.put(key,newAnomaly);
                }
            }
        }
    }

    /**
     * 获取原始数据，数据格式为页面选中数据
     * @return
     */
    private List<AnomalyExchInfo> getSyncBaseData() {
        return anomalyExchInfoRepository.getSyncData();
    }

    /**
     * 按异常类型获取交易所数据字典
     * @param anomaly
     * @return
     */
    private Map<String,RiskStromDataDictionary> getAnomalyDict(AnomalyExchInfo anomaly) {
        // Large and frequent settings read different dictionary groups, Constants.LARGE_DICT_NUM
        // and Constants.FREQUENT_DICT_NUM.
        if(AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue().equals(anomaly.getAbnormalType())){
            return getTradeDict(Constants.LARGE_DICT_NUM);
        }else if(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue().equals(anomaly.getAbnormalType())){
            return getTradeDict(Constants.FREQUENT_DICT_NUM);
        }
        // Other types get no dictionary, so sendTbCommandData builds no rows for them.
        return new HashMap<>();
    }

    /**
     * 实际处理同步信息
     * @param anomalyList
     * @param largeMap
     * @param frequentMap
     */
    private void handleDataToTrade(List<AnomalyExchInfo> anomalyList, Map<String, RiskStromDataDictionary> largeMap, Map<String, RiskStromDataDictionary> frequentMap) {

        if(null != anomalyList && !anomalyList.isEmpty() ){
            // Each row of a type other than large or frequent is skipped without an insert.
            for (AnomalyExchInfo anomalyInfo : anomalyList) {
                if(AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue().equals(anomalyInfo.getAbnormalType())){
                    insertSyncRiskRule(RiskCodeEnum.CN_LARGE_ORD_CAL.getStringValue(), anomalyInfo, largeMap);
                }else if(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue().equals(anomalyInfo.getAbnormalType())){
                    insertSyncRiskRule(RiskCodeEnum.CN_FREQUENT_ORD_CAL.getStringValue(), anomalyInfo, frequentMap);
                }

            }
        }
    }

    /**
     * 将数据同步
     * @param riskCode
     * @param anomalyInfo
     * @param dictMap
     */
    private void insertSyncRiskRule(String riskCode, AnomalyExchInfo anomalyInfo, Map<String, RiskStromDataDictionary> dictMap) {

        // After getSyncData every exchange is a dictionary id, so each row matches one entry. The
        // "default" branch would insert once per entry.
        for(Map.Entry<String,RiskStromDataDictionary> entry : dictMap.entrySet()){
            if(!"default".equals(anomalyInfo.getExchID())){
                if(!entry.getKey().equals(anomalyInfo.getExchID()) ) {
                    continue;
                }
            }
            //控制值为null时,默认1
            int controlValue = null == anomalyInfo.getControlValue() ? BigDecimal.ONE.intValue() : anomalyInfo.getControlValue().intValue();
            RiskStromDataDictionary dict = entry.getValue();
            // Unlike the queued commands, this call carries the setting's own control value.
            syncInvestorRiskRuleRepository.insertAnormalIntoSync(anomalyInfo.getInstClientID(),
                    anomalyInfo.getInnerAccountID(), ProductTypeEnum.CN_DEFAULT.getStringValue(),
                    riskCode,dict.getTplID(),RiskDimTypeEnum.CN_InstrumentID.getStringValue(),dict.getDictId(),dict.getDictName(),controlValue);
        }
    }
    /**
     * 获取值于库到库中的真正数据
     * @param anomalyList
     * @param abnomalType
     * @return
     */
    private List<AnomalyExchInfo> getRealBaseData(List<AnomalyExchInfo> anomalyList,String abnomalType) {
        // An empty or null input returns an empty list without a query. Otherwise the ids are
        // collected in order and filtered by the given type in the repository.
        if(null != anomalyList && !anomalyList.isEmpty()){
            List<Long> idList = new ArrayList<>();
            for (AnomalyExchInfo anomaly : anomalyList) {
                idList.add(anomaly.getId());
            }
            return anomalyExchInfoRepository.getRealSyncData(abnomalType, idList);
        }
        return new ArrayList<>();
    }

    /**
     * 将页面的操作转换成tbcommand 中的数据
     * @param commandType
     * @param anomalyList
     * @param anomaly
     * @param dictMap
     */
    private void sendTbCommandData(String commandType, List<AnomalyExchInfo> anomalyList, AnomalyExchInfo anomaly,Map<String, RiskStromDataDictionary> dictMap) {
        // For each account row and each matching dictionary entry, one field map is built, with a
        // "default" exchange expanding to all entries. All maps then go to TbCommandService in one
        // call.
        if(null != anomalyList && !anomalyList.isEmpty()){

            List<Map<String, String>> resultList = new ArrayList<>();
            // Every map shares one command type, the one set by the last map built. When no map is
            // built, for example with an empty dictionary, the call still runs with an empty list
            // and a null type.
            String newCommandType = null;
            for (AnomalyExchInfo anomalyEntity : anomalyList) {
                for(Map.Entry<String,RiskStromDataDictionary> entry : dictMap.entrySet()){
                    if(!"default".equals(anomalyEntity.getExchID())){
                        if(!entry.getKey().equals(anomalyEntity.getExchID()) ) {
                            continue;
                        }
                    }
                    Map<String,String> tbMap = new HashMap<>();
                    RiskStromDataDictionary dict = entry.getValue();
                    // The 15 names match the 15 values below by position. BrokerID gets the client
                    // id, InvestorID the inner account id, RiskName the template id, RiskDimID the
                    // exchange id, RiskCtrlValInt 1 or 0 and RiskCtrlValString the dictionary
                    // name; the other values are empty.
                    String fileName = "BrokerID,InvestorID,RiskCode,RiskName,RiskDimType,RiskDimID,ProductClass,RiskCtrlValDouble," +
                            "RiskCtrlValInt,RiskCtrlValBool,RiskCtrlValString,ResetTimeGap,LastResetTime,DbmtTopicID,DbmtSequenceID";

                    String[] fileContentArr = null;
                    String riskCode = "";
                    // A row of any other type keeps an empty risk code.
                    if(AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue().equals(anomalyEntity.getAbnormalType())){
                        riskCode = RiskCodeEnum.CN_LARGE_ORD_CAL.getStringValue();
                    }else if(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue().equals(anomalyEntity.getAbnormalType())){
                        riskCode = RiskCodeEnum.CN_FREQUENT_ORD_CAL.getStringValue();
                    }
                    // A delete is sent as an update command with RiskCtrlValInt 0. Inserts and
                    // updates send 1 under the command type passed in.
                    if(CommandTypeEnum.DB_DEL_INVESTOR_RISK_RULE.getStringValue().equals(commandType)){
                        fileContentArr = new String[]{anomalyEntity.getInstClientID(), anomalyEntity.getInnerAccountID(),riskCode,
                                dict.getTplID(),dict.getDictType(),dict.getDictId(),ProductTypeEnum.CN_DEFAULT.getStringValue(),
                                "",String.valueOf(java.math.BigDecimal.ZERO.intValue()),"",dict.getDictName(),
                                "","","","",};
                        newCommandType = CommandTypeEnum.DB_UPD_INVESTOR_RISK_RULE.getStringValue();
                    }else{
                        fileContentArr = new String[]{anomalyEntity.getInstClientID(), anomalyEntity.getInnerAccountID(),riskCode,
                                dict.getTplID(),dict.getDictType(),dict.getDictId(),ProductTypeEnum.CN_DEFAULT.getStringValue(),
                                "",String.valueOf(java.math.BigDecimal.ONE.intValue()),"",dict.getDictName(),
                                "","","","",};
                        newCommandType = commandType;
                    }


                    tbMap.put(Constants.SYNC_TB_FIELDNAME,fileName);
                    // Arrays.toString yields "[a, b, c]", and removing brackets and spaces gives
                    // "a,b,c". This also strips any space inside a value such as the dictionary
                    // name.
                    tbMap.put(Constants.SYNC_TB_FIELDCONTENT,Arrays.toString(fileContentArr).replace("[","").replace("]","").replace(" ",""));

                    resultList.add(tbMap);
                }
            }

            tbCommandService.dealWithSyncTbCommandData(resultList,newCommandType);
        }
    }

    /**
     * 自交易信息修改处理
     * @param oldInfo
     * @param newInfo
     * @return
     */
    private boolean updateSelfInfo(AnomalyExchInfo oldInfo, AnomalyExchInfo newInfo) {
        //设置相同不做处理
        if(oldInfo.getControlType().equals(newInfo.getControlType())){
            return false;
        }
        //修改抵押表中的自成交允许标记和交易表中自成交停单
        String selfTradeAvoidType = null;
        // Only a change from CN_RISK_PRE to CN_RISKING_WARN switches the flag off. Every other
        // change, such as warning to control, switches it on.
        if(RiskControlTypeEnum.CN_RISK_PRE.getStringValue().equals(oldInfo.getControlType())
                && RiskControlTypeEnum.CN_RISKING_WARN.getStringValue().equals(newInfo.getControlType())){//风控控制 变为 风控提示
            selfTradeAvoidType = IsNotEnum.CN_NO.getStringValue();
        }else{//风控提示 变为 风控控制
            selfTradeAvoidType = IsNotEnum.CN_YES.getStringValue();
        }

        // The capital accounts are updated and saved and investor commands are queued before the
        // caller persists the new control type.
        syncCapitalAccountInfo(newInfo.getAbnormalGroup(),selfTradeAvoidType);
        seatRigthToTrade(oldInfo.getAbnormalGroup(),selfTradeAvoidType);

        // The new control type is set on the stored entity that handleUpdateInfo saves again
        // afterwards.
        oldInfo.setControlType(newInfo.getControlType());
        return true;
    }


    /**
     * 适用与自成交停单同步
     * @param abnormalGroup
     * @param selfTradeAvoidType
     */
    private void seatRigthToTrade(String abnormalGroup, String selfTradeAvoidType) {
        List<Map<String, String>> tmp = new ArrayList<>();
        // One DbUpdInvestor row is built per account of the group, copying the operator record and
        // changing only SelfTradeAvoidType. TradingRight comes from the capital account.
        List<CapitalAccount> accountList = capitalAccountRepository.getAccountByGroup(abnormalGroup);
        if(null != accountList && !accountList.isEmpty()){
            for (CapitalAccount capitalAccount : accountList) {
                SyncTbCommand syncTbCommand = new SyncTbCommand();

                OperInvestor operInvestor = syncInvestorRepository.findOperInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(),capitalAccount.getInnerAccountID());
                // An account without an operator record is skipped. If every account is skipped,
                // the service is still called, with an empty list.
                if(null == operInvestor){
                    continue;
                }
                syncTbCommand.setCommandType("DbUpdInvestor");
                syncTbCommand.setFieldName("BrokerID,InvestorID,InvestorName,InvestorType,GroupID,GroupName,Alias,LinkType,ParentInvestorID,LoginStatus,PositionType," +
                        "SelfTradeAvoidType,TradingRight,CheckAccount,CheckPosition,OrderWarning,QryUpAccPosi,DistributeType,APIID,ParentInvestorCode,CheckRisk," +
                        "DbmtTopicID,DbmtSequenceID");
                // 21 values are joined with commas, and the final "," + "," + "" adds empty
                // DbmtTopicID and DbmtSequenceID, giving 23 fields for 23 names. A null property
                // is written as the text "null".
                syncTbCommand.setFieldContent(operInvestor.getBrokerageFirmID() + "," + operInvestor.getTraderID() + "," + operInvestor.getTraderName() +
                        "," +operInvestor.getInvestorType() + "," + operInvestor.getGroupID() + "," + operInvestor.getGroupName()  + "," +  operInvestor.getAlias() +
                        "," +  operInvestor.getLinkType() + "," + operInvestor.getParentTraderID() + "," + operInvestor.getLoginStatus() + "," +
                        operInvestor.getPositionType() + "," + selfTradeAvoidType + "," + capitalAccount.getTradeRight() + "," +
                        operInvestor.getCheckAccount() + "," + operInvestor.getCheckPosition() + "," + operInvestor.getOrderWarning() + "," + operInvestor.getQryUpAccPosi() +
                        "," + operInvestor.getDistributeType() + "," + operInvestor.getApiID() +","+ operInvestor.getParentInvestorCode() + "," + operInvestor.getCheckRisk() + "," + "," + "");
                Map<String,String> tmpMap = new HashMap<>();
                tmpMap.put(Constants.SYNC_TB_FIELDNAME,syncTbCommand.getFieldName());
                tmpMap.put(Constants.SYNC_TB_FIELDCONTENT,syncTbCommand.getFieldContent());
                tmp.add(tmpMap);
            }
            tbCommandService.dealWithSyncTbCommandData(tmp, CommandTypeEnum.DB_UPD_INVESTOR.getStringValue());
        }
    }
    /**
     * 同步资产抵押表中的账号信息
     * @param groupID
     * @param selfTradeAvoidType
     */
    private void syncCapitalAccountInfo(String groupID,String selfTradeAvoidType){
        // Long.parseLong throws NumberFormatException for non-numeric group text. All accounts
        // found are saved together after their flag is set.
        List<CapitalAccount> bussAccountList = capitalAccountRepository.getAccountByGroupID(Long.parseLong(groupID));
        for (CapitalAccount capitalAccount : bussAccountList) {
            capitalAccount.setSelfTradeAvoidType(selfTradeAvoidType);
        }
        capitalAccountRepository.save(bussAccountList);
    }

    @Override
    public Map<String,RiskStromDataDictionary> getTradeDict(String dictNumber){
        // Entries are keyed by dictionary id, the same value used as exchange id elsewhere. If two
        // entries share an id, the later one replaces the earlier.
        Map<String,RiskStromDataDictionary> resultMap = new HashMap<>();
        List<RiskStromDataDictionary> dictList = riskStromDataDictionaryRepository.getAllRiskStromDataDictionaryListByGoupId(dictNumber);
        for (RiskStromDataDictionary dict : dictList) {
            resultMap.put(dict.getDictId(),dict);
        }
        return resultMap;
    }


}
