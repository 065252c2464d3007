/*
 * Enables and disables position-partition risk settings. start and stop set the status to "1" or
 * "0" and save the record. They then push the saved record to the trading system as a real-time
 * DbUpdInvestorRiskParam command through TbCommandService, and finally write an operation log.
 * findByQuery filters the stored settings by institution and status.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskparam.PartitionPositionConfig;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.partitionPosition.PartitionPositionConfigRepository;
import com.obverex.orgClear.repository.partitionPosition.SyncInvestorRiskParamRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.PartitionPositionConfigService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 分仓设置
 */

@Named("partitionPositionConfigService")
public class PartitionPositionConfigServiceImpl implements PartitionPositionConfigService {

    @Inject
    PartitionPositionConfigRepository partitionPositionConfigRepository;
    @Inject
    TbCommandService tbCommandService;
    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;
    @Inject
    SyncTbCommandRepository syncTbCommandRepository;
    @Inject
    SyncInvestorRiskParamRepository syncInvestorRiskParamRepository;
    @Inject
    OperLogService operLogService;
    @Inject
    OperInfo operInfo;
    FrameworkSession session;

    /**
     * 启用
     */
    public void start(PartitionPositionConfig partitionPositionConfig) {
        // The status is set before saving, so both the stored record and the sync command carry
        // the new value; the entity returned by save is used from here on.
        partitionPositionConfig.setStatus("1");
        partitionPositionConfig = partitionPositionConfigRepository.save(partitionPositionConfig);
        // The sync runs before the log; if it throws, the success log below is not written,
        // although the save has already been called.
        syncTbCommandPartitionPositionConfig(partitionPositionConfig);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "PartitionPositionConfigService.start", "风控参数设置", operLogService.getOperContent(partitionPositionConfig), "【" + partitionPositionConfig.getInstClientID() + "】机构下的风控参数【" + partitionPositionConfig.getLimitOptions() + "】启用成功！", OperTypeEnum.CN_UPDATE.getStringValue());
    }

    /**
     * 停用
     */
    public void stop(PartitionPositionConfig partitionPositionConfig) {
        // Mirrors start with status "0".
        partitionPositionConfig.setStatus("0");
        partitionPositionConfig = partitionPositionConfigRepository.save(partitionPositionConfig);
        syncTbCommandPartitionPositionConfig(partitionPositionConfig);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "PartitionPositionConfigService.stop", "风控参数设置", operLogService.getOperContent(partitionPositionConfig), "【" + partitionPositionConfig.getInstClientID() + "】机构下的风控参数【" + partitionPositionConfig.getLimitOptions() + "】停用成功！", OperTypeEnum.CN_UPDATE.getStringValue());
    }

    /**
     * 条件查询
     */
    public List<PartitionPositionConfig> findByQuery(PartitionPositionConfig partitionPositionConfig) {
        // Only the institution and status of the passed object are used as filters, each passed
        // through PsUtil.convertToNull first.
        return partitionPositionConfigRepository.findByQuery(PsUtil.convertToNull(partitionPositionConfig.getInstClientID()), PsUtil.convertToNull(partitionPositionConfig.getStatus()));
    }

    /**
     * 实时传送 风控参数
     */
    private void syncTbCommandPartitionPositionConfig(PartitionPositionConfig partitionPositionConfig) {
        // Each of the three recognised limit-option labels maps to a one-character ParamType code.
        String paramType = partitionPositionConfig.getLimitOptions();
        if (paramType.equals("限仓设置")) {
            paramType = "9";
        } else if (paramType.equals("限额设置")) {
            paramType = "a";
        } else if (paramType.equals("报撤单比例设置")) {
            paramType = "b";
        } else {
            // Any other label returns without sending a command or writing the sync log.
            return;
        }
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        syncTbCommand.setCommandType("DbUpdInvestorRiskParam");
        // Thirteen field names; the content below must supply thirteen comma-separated values in
        // the same order.
        syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,ParamDimCode,ParamDimID,ProductClass,ParamType,ParamValDouble,ParamValInt,ParamValString,ParamValBool,DbmtTopicID,DbmtSequenceID");
        // Example: institution X with code a and status 1 gives
        // "X,00000000,default,0,default,0,a,,,,1,,". The status lands in ParamValBool, while the
        // double, int and string values and the topic and sequence IDs are left empty.
        syncTbCommand.setFieldContent(partitionPositionConfig.getInstClientID() + ",00000000,default,0,default,0," + paramType + ",,,,"
                + partitionPositionConfig.getStatus() + ",,");
        // The command service takes a list of rows; this one row holds the field names and content
        // under the Constants keys, sent with the command type.
        List<Map<String, String>> tmp = new ArrayList<>();
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
        tmp.add(tmpMap);
        tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
        // Logged only after dealWithSyncTbCommandData returns.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "PartitionPositionConfigService.syncTbCommandPartitionPositionConfig", "风控参数设置", operLogService.getOperContent(syncTbCommand), "风控参数设置实时指令上场成功！", OperTypeEnum.CN_INSERT.getStringValue());
    }
}
