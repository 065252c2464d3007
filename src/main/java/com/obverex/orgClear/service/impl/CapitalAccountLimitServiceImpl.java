/*
 * Keeps per-account capital limits (a minimum final interest and a maximum account risk) and
 * mirrors each change as a real-time risk-parameter command. add, update and delete first work out
 * which parameters changed and call capitalAccountLimitTbCommand once per parameter. Only after
 * that do they save or remove the record and write an operation log. add also creates an
 * institution-level "限额设置" config row the first time an institution gets a limit, and sends that
 * row as its own insert command. The minimum interest travels to and from the front end as a
 * string: add and update parse it into a BigDecimal, and findByQuery turns it back into text.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.his.HisInvestorAccount;
import com.obverex.orgClear.entity.riskparam.CapitalAccountLimit;
import com.obverex.orgClear.entity.riskparam.PartitionPositionConfig;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.partitionPosition.CapitalAccountLimitRepository;
import com.obverex.orgClear.repository.partitionPosition.PartitionPositionConfigRepository;
import com.obverex.orgClear.repository.partitionPosition.SyncInvestorRiskParamRepository;
import com.obverex.orgClear.service.CapitalAccountLimitService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 资金账户限额设置
 *
 */
@Named("capitalAccountLimitService")
public class CapitalAccountLimitServiceImpl implements CapitalAccountLimitService {
    @Inject
    CapitalAccountLimitRepository capitalAccountLimitRepository;
    @Inject
    TbCommandService tbCommandService;
    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;
    @Inject
    PartitionPositionConfigRepository partitionPositionConfigRepository;

    @Inject
    OperLogService operLogService;

    @Inject
    SyncTbCommandRepository syncTbCommandRepository;

    @Inject
    SyncInvestorRiskParamRepository syncInvestorRiskParamRepository;

    @Inject
    OperInfo operInfo;

    FrameworkSession session;

    @Override
    public CapitalAccountLimit add(CapitalAccountLimit capitalAccountLimit) {
        // A non-null string is parsed with new BigDecimal, so malformed text throws
        // NumberFormatException before any command is sent or row saved; a null string clears the
        // numeric field.
        if(null != capitalAccountLimit.getMinFinalInterestStr()){
            capitalAccountLimit.setMinFinalInterest(new BigDecimal(capitalAccountLimit.getMinFinalInterestStr()));
        }else{
            capitalAccountLimit.setMinFinalInterest(null);
        }
        //处理实时指令 1\增加
        if(capitalAccountLimit.getMinFinalInterest() != null){
            capitalAccountLimitTbCommand(capitalAccountLimit,"1","1");
        }
        if(capitalAccountLimit.getMaxAccountRisk() != null){
            capitalAccountLimitTbCommand(capitalAccountLimit,"1","2");
        }

        // The entity returned by setInfo and then by save replaces the argument, so the config
        // lookup, log and return value all use the saved copy.
        capitalAccountLimit = operInfo.setInfo(session,capitalAccountLimit);
        capitalAccountLimit = capitalAccountLimitRepository.save(capitalAccountLimit);

        //机构尚无限额设置配置项时添加
        if(partitionPositionConfigRepository.findByLimitOptions(capitalAccountLimit.getInstClientID(),"限额设置") == null){
            PartitionPositionConfig partitionPositionConfig = new PartitionPositionConfig(capitalAccountLimit.getInstClientID(),"限额设置","1");
            partitionPositionConfigRepository.save(partitionPositionConfig);
            syncTbCommandPartitionPositionConfig(partitionPositionConfig);
        }

        //添加操作日志(新增  限额设置)
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountLimitService.add",
                "限额设置", operLogService.getOperContent(capitalAccountLimit), "【"+capitalAccountLimit.getInstClientID()+"】机构下的【"+ capitalAccountLimit.getInnerAccountID()+"】资金账号的限额设置新增成功！",  OperTypeEnum.CN_INSERT.getStringValue());

        return capitalAccountLimit;
    }

    @Override
    public CapitalAccountLimit update(CapitalAccountLimit capitalAccountLimit) {
        if(null != capitalAccountLimit.getMinFinalInterestStr()){
            capitalAccountLimit.setMinFinalInterest(new BigDecimal(capitalAccountLimit.getMinFinalInterestStr()));
        }else{
            capitalAccountLimit.setMinFinalInterest(null);
        }
        //原纪录
        CapitalAccountLimit capitalAccountLimitOld = capitalAccountLimitRepository.findById(capitalAccountLimit.getId());

        // Per parameter: both present sends an update (2) with the new value; only the old present
        // sends a delete (3) built from the old record, because the new value is null; only the
        // new present sends an insert (1); both null sends nothing. For example, old minimum 5000
        // and new null gives a type 3, paramType 1 command carrying 5000.
        if(capitalAccountLimitOld.getMinFinalInterest() != null && capitalAccountLimit.getMinFinalInterest() != null ){
            capitalAccountLimitTbCommand(capitalAccountLimit,"2","1");
        }else if(capitalAccountLimitOld.getMinFinalInterest() != null && capitalAccountLimit.getMinFinalInterest() == null ){
            capitalAccountLimitTbCommand(capitalAccountLimitOld,"3","1");
        }else if(capitalAccountLimitOld.getMinFinalInterest() == null && capitalAccountLimit.getMinFinalInterest() != null ){
            capitalAccountLimitTbCommand(capitalAccountLimit,"1","1");
        }

        // Same four-way choice as above, applied to the maximum account risk with paramType "2".
        if(capitalAccountLimitOld.getMaxAccountRisk() != null && capitalAccountLimit.getMaxAccountRisk() != null ){
            capitalAccountLimitTbCommand(capitalAccountLimit,"2","2");
        }else if(capitalAccountLimitOld.getMaxAccountRisk() != null && capitalAccountLimit.getMaxAccountRisk() == null ){
            capitalAccountLimitTbCommand(capitalAccountLimitOld,"3","2");
        }else if(capitalAccountLimitOld.getMaxAccountRisk() == null && capitalAccountLimit.getMaxAccountRisk() != null ){
            capitalAccountLimitTbCommand(capitalAccountLimit,"1","2");
        }

        capitalAccountLimit = operInfo.setInfo(session,capitalAccountLimit);
        capitalAccountLimit = capitalAccountLimitRepository.save(capitalAccountLimit);

        //添加操作日志(修改  限额设置)
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountLimitService.update",
                "限额设置", operLogService.getOperContent(capitalAccountLimit), "【"+capitalAccountLimit.getInstClientID()+"】机构下的【"+ capitalAccountLimit.getInnerAccountID()+"】资金账号的限额设置修改成功！",  OperTypeEnum.CN_UPDATE.getStringValue());

        return capitalAccountLimit;
    }

    /**
     * 检查最小权益数是否合法
     * minFinalInterest最小权益不能大于可用资金
     * @param entity
     * @return
     */
    private Boolean checkMinFinalInterest(CapitalAccountLimit entity){
        // A null minimum passes. Otherwise the first account row's available funds must be at
        // least the minimum: available 8000 against minimum 5000 passes, 9000 fails, and no
        // account rows fails.
        if(entity.getMinFinalInterest() == null){
            return true;
        }else{
            List<HisInvestorAccount> hisInvestorAccount = capitalAccountLimitRepository.findAccount(entity.getInstClientID(),entity.getInnerAccountID());
            if(hisInvestorAccount.size() > 0){
                BigDecimal available = new BigDecimal(hisInvestorAccount.get(0).getAvailable());
                if(available.compareTo(entity.getMinFinalInterest()) >= 0){
                    return true;
                }

            }
        }
        return false;
    }

    @Override
    public void delete(Long id) {
        // The record is loaded before removal so that each non-null parameter can be sent as a
        // delete (type "3") command with its current value, and so the log text still has the IDs
        // afterwards.
        CapitalAccountLimit capitalAccountLimit = capitalAccountLimitRepository.findById(id);

        if(capitalAccountLimit.getMinFinalInterest() != null){
            capitalAccountLimitTbCommand(capitalAccountLimit,"3","1");
        }
        if(capitalAccountLimit.getMaxAccountRisk() != null){
            capitalAccountLimitTbCommand(capitalAccountLimit,"3","2");
        }
        capitalAccountLimitRepository.delete(id);

        //添加操作日志(删除  限额设置)
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountLimitService.delete",
                "限额设置", operLogService.getOperContent(capitalAccountLimit), "【"+capitalAccountLimit.getInstClientID()+"】机构下的【"+ capitalAccountLimit.getInnerAccountID()+"】资金账号的限额设置删除成功！",  OperTypeEnum.CN_DELETE.getStringValue());
    }

    @Override
    public List<CapitalAccountLimit> findByQuery(CapitalAccountLimit capitalAccountLimit) {
        // Both filter values go through PsUtil.convertToNull before reaching the repository query.
        List<CapitalAccountLimit> result = capitalAccountLimitRepository.findByQuery(
                PsUtil.convertToNull(capitalAccountLimit.getInstClientID()),
                PsUtil.convertToNull(capitalAccountLimit.getInnerAccountID())
        );
        // Restores the string field that add and update parse, so a record read here can be sent
        // back unchanged; BigDecimal.toString may use exponent notation for some scales, which new
        // BigDecimal parses back to the same value.
        for (CapitalAccountLimit res: result){
            if(null != res.getMinFinalInterest()){
                res.setMinFinalInterestStr(res.getMinFinalInterest().toString());   //还原数据给前台
            }else{
                res.setMinFinalInterestStr(null);
            }
        }
        return result;
    }

    /**
     * @Description: 资金账户限额实时指令 !
     * @Param: [capitalAccountLimit, type, paramType]  type 1\增加   2\修改   3\删除；paramType 1\最小权益   2\最大风险度
     * @return: void
     */
    public void capitalAccountLimitTbCommand(CapitalAccountLimit capitalAccountLimit ,String type , String paramType) {
        // type selects the command (1 insert, 2 update, 3 delete) and paramType selects which
        // value is sent; any other code for either returns without sending anything.
        SyncTbCommand syncTbCommand = new SyncTbCommand();

        if(type.equals("1")){
            syncTbCommand.setCommandType("DbInsInvestorRiskParam");
        }else if(type.equals("2")){
            syncTbCommand.setCommandType("DbUpdInvestorRiskParam");
        }else if(type.equals("3")){
            syncTbCommand.setCommandType("DbDelInvestorRiskParam");
        }else {
            return;
        }

        // The zero start value is never sent: it is either replaced by the chosen field or
        // abandoned when an unknown paramType returns.
        BigDecimal paramValDouble = new BigDecimal(0);
        if(paramType.equals("1")){
            paramValDouble = capitalAccountLimit.getMinFinalInterest();
        } else if(paramType.equals("2")){
            paramValDouble = capitalAccountLimit.getMaxAccountRisk();
        } else{
            return;
        }

        // Thirteen names, matched by position to the thirteen comma-separated values built below.
        syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,ParamDimCode,ParamDimID,ProductClass,ParamType,ParamValDouble,ParamValInt,ParamValString,ParamValBool,DbmtTopicID,DbmtSequenceID");
        //构建传参数据
        syncTbCommand.setFieldContent(capitalAccountLimit.getInstClientID() + "," +
                capitalAccountLimit.getInnerAccountID() + "," +
                "default" + "," +
                0 + "," +
                "default" + "," +
                0 + "," +
                paramType + "," +
                paramValDouble + "," +
                "," +
                "," +
                "," +
                "," +
                "");

        // The command is passed as a one-element list of maps under the Constants field-name and
        // field-content keys, with the command type given separately.
        List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
        tmp.add(tmpMap);
        tbCommandService.dealWithSyncTbCommandData(tmp,syncTbCommand.getCommandType());
    }

    /**
     * 风控参数配置实时指令
     * @param partitionPositionConfig
     */
    private void syncTbCommandPartitionPositionConfig(PartitionPositionConfig partitionPositionConfig) {

        // Maps the config label to a one-character ParamType: 限仓设置 to 9, 限额设置 to a, 报撤单比例设置 to b;
        // any other label returns with nothing sent or logged.
        String paramType =  partitionPositionConfig.getLimitOptions();  //参数类型
        if (paramType.equals("限仓设置")) {
            paramType = "9";
        } else if (paramType.equals("限额设置")) {
            paramType = "a";
        } else if (paramType.equals("报撤单比例设置")) {
            paramType = "b";
        } else {
            return;
        }
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        // Config commands are only ever inserts here, whatever the label.
        syncTbCommand.setCommandType("DbInsInvestorRiskParam");
        syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,ParamDimCode,ParamDimID,ProductClass,ParamType,ParamValDouble,ParamValInt,ParamValString,ParamValBool,DbmtTopicID,DbmtSequenceID");

        // Uses the fixed investor ID 00000000 in place of an account and leaves ParamValDouble,
        // ParamValInt and ParamValString empty. The status goes in the ParamValBool position, so
        // the row created by add gives "F001,00000000,default,0,default,0,a,,,,1,,".
        syncTbCommand.setFieldContent(partitionPositionConfig.getInstClientID() + "," +
                "00000000" + "," +
                "default" + "," +
                0 + "," +
                "default" + "," +
                0 + "," +
                paramType + "," +
                "," +
                "," +
                "," +
                partitionPositionConfig.getStatus() + "," +
                "," +
                "");
        // Same single-map envelope as for the account commands; the log entry after it records the
        // whole command object.
        List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
        tmp.add(tmpMap);
        tbCommandService.dealWithSyncTbCommandData(tmp,syncTbCommand.getCommandType());

        //添加操作日志(新增  风控参数设置)
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "PartitionPositionConfigService.syncTbCommandPartitionPositionConfig",
                "风控参数设置", operLogService.getOperContent(syncTbCommand), "风控参数设置实时指令上场成功！",  OperTypeEnum.CN_INSERT.getStringValue());
    }
}
