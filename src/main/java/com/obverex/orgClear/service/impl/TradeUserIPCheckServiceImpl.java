/*
 * Maintains IP-check records for trading users and passes each add, update and delete on to the
 * trade side as a real-time sync command. Each mutating method changes the repository row, writes
 * an operation log entry, and calls a private helper. That helper builds a one-record command and
 * hands it to TbCommandService. The helpers send only when SyncSystemStatusRepository returns at
 * least one row, and they fetch just the first. add also derives the IP mask from the IP address
 * before saving, so the stored mask and the mask pushed to trade are the same string.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.TradeUserIP;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.TradeUserIPCheckRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.service.TradeUserIPCheckService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Registered for injection under the name tradeUserIPCheckService.
 */
@Named("tradeUserIPCheckService")
public class TradeUserIPCheckServiceImpl implements TradeUserIPCheckService {

    @Inject
    TradeUserIPCheckRepository tradeUserIPCheckRepository;

    @Inject
    TbCommandService tbCommandService;

    @Inject
    SyncTbCommandRepository syncTbCommandRepository;

    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    OperLogService operLogService;

    @Inject
    OperInfo operInfo;

    /**
     * Handed to operInfo.setInfo by update and add; the class itself only reads it.
     */
    private FrameworkSession session;

    /**
     * Only the user ID and institution ID of the argument take part, each passed through
     * PsUtil.convertToNull before the query; other fields are ignored.
     */
    @Override
    public List<TradeUserIP> findByCondition(TradeUserIP tradeUserIP) {
        return tradeUserIPCheckRepository.findByCondition(PsUtil.convertToNull(tradeUserIP.getUserID()),
                PsUtil.convertToNull(tradeUserIP.getInstClientID()));
    }

    /**
     * The log and the trade command both use the entity returned by save, not the argument, and
     * the log entry is written before the command goes out.
     */
    @Override
    public TradeUserIP update(TradeUserIP tradeUserIP) {
        // The argument is replaced by what setInfo returns for the current session, so every later
        // step works on that object.
        tradeUserIP = operInfo.setInfo(session, tradeUserIP);
        TradeUserIP temp = tradeUserIPCheckRepository.save(tradeUserIP);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserIPCheckService.update",
                "监管参数管理", operLogService.getOperContent(temp),
                "机构【" + temp.getInstClientID() + "】交易用户【" + temp.getUserID() + "】IP地址【"
                        + temp.getIpAddress() + "】IP校验更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        // 下发监管指令到trade
        updateToTrade(temp);
        return temp;
    }

    /**
     * The delete command and the log are built from the caller's object, not a reloaded row, so
     * the IP mask and MAC address sent are whatever the caller passed in. The log comes after the
     * command is sent.
     */
    @Override
    public void delete(TradeUserIP tradeUserIP) {
        tradeUserIPCheckRepository.delete(tradeUserIP);
        deleteToTrade(tradeUserIP);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserIPCheckService.delete",
                "监管参数管理", operLogService.getOperContent(tradeUserIP),
                "机构【" + tradeUserIP.getInstClientID() + "】交易用户【" + tradeUserIP.getUserID() + "】IP地址【"
                        + tradeUserIP.getIpAddress() + "】IP校验删除成功！",
                OperTypeEnum.CN_DELETE.getStringValue());
    }

    /**
     * Returns a one-element list holding the saved entity.
     */
    @Override
    public List<TradeUserIP> add(TradeUserIP tradeUserIP) {
        List<TradeUserIP> list = new ArrayList<TradeUserIP>();

        tradeUserIP = operInfo.setInfo(session, tradeUserIP);

        // A null IP address throws at the split; an address without dots gives a single segment.
        String ip = tradeUserIP.getIpAddress();
        String ipMask = "";
        String[] tmpIP = ip.split("\\.");
        // ipMasks is the same array as tmpIP, not a copy. This works because each index is read
        // before it is written, and later passes read only lower indexes that are still untouched.
        String[] ipMasks = tmpIP;
        boolean flag = false;
        // 从最后一个非0段起，往前各段掩码置为255，末尾的0段保留为0
        for (int i = tmpIP.length - 1; i >= 0; i--) {
            if (tmpIP[i].equals("0") && !flag) {
                continue;
            } else {
                flag = true;
                ipMasks[i] = "255";
            }
        }

        // Every segment gets a trailing dot, which the substring below cuts off; four segments
        // 255,255,0,0 build 255.255.0.0. and end as 255.255.0.0.
        for (String str : ipMasks) {
            ipMask += str + ".";
        }

        tradeUserIP.setIpMask(ipMask.substring(0, ipMask.length() - 1));

        // Saved before the trade push so the command carries the persisted values, and logged only
        // after the push returns.
        TradeUserIP temp = tradeUserIPCheckRepository.save(tradeUserIP);
        // 下发监管指令到trade
        addToTrade(temp);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserIPCheckService.add",
                "监管参数管理", operLogService.getOperContent(temp),
                "机构【" + temp.getInstClientID() + "】交易用户【" + temp.getUserID() + "】IP地址【"
                        + temp.getIpAddress() + "】IP校验新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        list.add(temp);
        return list;
    }

    /**
     * Matches on user, institution, IP and MAC address together and hands back the raw list of
     * matches.
     */
    @Override
    public List<TradeUserIP> check(TradeUserIP tradeUserIP) {
        return tradeUserIPCheckRepository.findByID(tradeUserIP.getUserID(), tradeUserIP.getInstClientID(),
                tradeUserIP.getIpAddress(), tradeUserIP.getMacAddress());
    }

    /**
     * Uses the same DbInsUserIP command type and field layout as addToTrade. Nothing is sent or
     * logged when the sync-status repository yields no row, and only its first row is fetched.
     */
    private void updateToTrade(TradeUserIP tradeUserIP) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            syncTbCommand.setCommandType("DbInsUserIP");
            // Seven field names against five values plus a trailing ,, so DbmtTopicID and
            // DbmtSequenceID go out empty. A null field is concatenated as the text null, and a
            // comma inside a value would shift every later field.
            syncTbCommand.setFieldName("BrokerID,UserID,IPAddress,IPMask,MacAddress,DbmtTopicID,DbmtSequenceID");
            syncTbCommand.setFieldContent(tradeUserIP.getInstClientID() + "," + tradeUserIP.getUserID() + "," + tradeUserIP.getIpAddress() + "," + tradeUserIP.getIpMask() + "," + tradeUserIP.getMacAddress() + ",,");
            // The command service takes a list of maps, each keyed by the field-name and
            // field-content constants; here the list always holds exactly one map.
            List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
            Map<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

            // The logged content is the command list, not the entity.
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserIPCheckService.updateToTrade",
                    "监管参数管理", operLogService.getOperContent(tmp),
                    "交易用户【" + tradeUserIP.getUserID() + "】修改IP校验实时指令上场成功！",
                    OperTypeEnum.CN_UPDATE.getStringValue());
        }
    }

    /**
     * Same flow and record layout as updateToTrade; the log text marks it as an insert.
     */
    private void addToTrade(TradeUserIP tradeUserIP) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            syncTbCommandRepository.findMaxNo(syncSystemStatus.getTradingDay());
            syncTbCommand.setCommandType("DbInsUserIP");
            syncTbCommand.setFieldName("BrokerID,UserID,IPAddress,IPMask,MacAddress,DbmtTopicID,DbmtSequenceID");
            syncTbCommand.setFieldContent(tradeUserIP.getInstClientID() + "," + tradeUserIP.getUserID() + ","
                    + tradeUserIP.getIpAddress() + "," + tradeUserIP.getIpMask() + ","
                    + tradeUserIP.getMacAddress() + ",,");
            List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
            Map<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserIPCheckService.addToTrade",
                    "监管参数管理", operLogService.getOperContent(tmp),
                    "交易用户【" + tradeUserIP.getUserID() + "】新增IP校验实时指令上场成功！",
                    OperTypeEnum.CN_INSERT.getStringValue());
        }
    }

    /**
     * DbDelUserIP carries all seven fields, including mask and MAC, not only the user and
     * institution IDs.
     */
    private void deleteToTrade(TradeUserIP tradeUserIP) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            syncTbCommand.setCommandType("DbDelUserIP");
            syncTbCommand.setFieldName("BrokerID,UserID,IPAddress,IPMask,MacAddress,DbmtTopicID,DbmtSequenceID");
            syncTbCommand.setFieldContent(tradeUserIP.getInstClientID() + "," + tradeUserIP.getUserID() + ","
                    + tradeUserIP.getIpAddress() + "," + tradeUserIP.getIpMask() + ","
                    + tradeUserIP.getMacAddress() + ",,");
            List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
            Map<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserIPCheckService.deleteToTrade",
                    "监管参数管理", operLogService.getOperContent(tmp),
                    "交易用户【" + tradeUserIP.getUserID() + "】删除IP校验实时指令上场成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        }
    }
}
