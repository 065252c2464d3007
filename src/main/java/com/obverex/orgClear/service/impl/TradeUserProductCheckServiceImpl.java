/*
 * Maintains the trading-terminal auth codes allowed per trading user, and pushes each add, update
 * and delete to the trade side as a real-time command. Queries are scoped to the institution ID
 * stored in the session. The raw column arrays the repository returns are mapped by position into
 * TradeUserProductAllow objects. Mutating methods save or delete the row, write an operation log,
 * and call a private helper that wraps one comma-joined record in a map for TbCommandService.
 * Insert, update and delete each use their own command type.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.TradeUserProductAllow;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.TradeUserProductCheckRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.service.TradeUserProductCheckService;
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
 * Registered for injection under the name tradeUserProductCheckService.
 */
@Named("tradeUserProductCheckService")
public class TradeUserProductCheckServiceImpl implements TradeUserProductCheckService {

    @Inject
    TradeUserProductCheckRepository tradeUserProductCheckRepository;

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
     * Read for the institution filter in findByCondition and handed to operInfo.setInfo by update
     * and add.
     */
    private FrameworkSession session;

    /**
     * The institution filter comes from the session attribute instClientID, not from the argument;
     * of the argument only the user ID is used.
     */
    @Override
    public List<TradeUserProductAllow> findByCondition(TradeUserProductAllow tradeUserProductAllow) {
        String instClientID = (String) session.getAttribute("instClientID");
        List<TradeUserProductAllow> result = new ArrayList<TradeUserProductAllow>();
        List<Object[]> tmpList = tradeUserProductCheckRepository.findByCondition(PsUtil.convertToNull(instClientID),
                PsUtil.convertToNull(tradeUserProductAllow.getUserID()));
        // Positions: 0 id, 1 institution, 2 user, 3 product info, 4 auth code, 5 operator, 6 date,
        // 7 time, 8 user name, 9 role. Columns 0 to 7 go through toString and so must be non-null,
        // and column 0 must parse as a long.
        for (Object[] o : tmpList) {
            TradeUserProductAllow entity = new TradeUserProductAllow();
            entity.setId(Long.valueOf(o[0].toString()));
            entity.setInstClientID(o[1].toString());
            entity.setUserID(o[2].toString());
            entity.setProductInfo(o[3].toString());
            entity.setAuthCode(o[4].toString());
            entity.setOperatorID(o[5].toString());
            entity.setOperateDate(o[6].toString());
            entity.setOperateTime(o[7].toString());
            // Only user name and role are null-checked; a null becomes an empty string, so callers
            // never get null for these two.
            if (o[8] == null) {
                entity.setUserName("");
            } else {
                entity.setUserName(o[8].toString());

            }
            if (o[9] == null) {
                entity.setRole("");
            } else {
                entity.setRole(o[9].toString());
            }
            result.add(entity);
        }
        return result;
    }

    /**
     * The log entry and the DbUpdUserProductAllow command both use the entity returned by save,
     * and the log is written first.
     */
    @Override
    public TradeUserProductAllow update(TradeUserProductAllow tradeUserProductAllow) {
        // From here on the method works on the object setInfo returns for the current session, not
        // on the caller's argument.
        tradeUserProductAllow = operInfo.setInfo(session, tradeUserProductAllow);
        TradeUserProductAllow temp = tradeUserProductCheckRepository.save(tradeUserProductAllow);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserProductCheckService.update",
                "交易端认证码维护", operLogService.getOperContent(temp),
                "机构【" + temp.getInstClientID() + "】交易用户【" + temp.getUserID() + "】交易端标识符【" + temp.getProductInfo()
                        + "】交易端认证码更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        // 下发实时指令到trade
        updateToTrade(temp);
        return temp;
    }

    /**
     * Deletes before sending, and both the command and the log use the caller's object, so the
     * auth code sent in DbDelUserProductAllow is whatever the caller supplied.
     */
    @Override
    public void delete(TradeUserProductAllow tradeUserProductAllow) {
        tradeUserProductCheckRepository.delete(tradeUserProductAllow);
        deleteToTrade(tradeUserProductAllow);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserProductCheckService.delete",
                "交易端认证码维护", operLogService.getOperContent(tradeUserProductAllow),
                "机构【" + tradeUserProductAllow.getInstClientID() + "】交易用户【" + tradeUserProductAllow.getUserID()
                        + "】交易端标识符【"
                        + tradeUserProductAllow.getProductInfo() + "】交易端认证码删除成功！",
                OperTypeEnum.CN_DELETE.getStringValue());
    }

    /**
     * Returns the saved entity itself, where the IP service's add wraps it in a list; the command
     * is sent before the log entry is written.
     */
    @Override
    public TradeUserProductAllow add(TradeUserProductAllow tradeUserProductAllow) {
        tradeUserProductAllow = operInfo.setInfo(session, tradeUserProductAllow);
        TradeUserProductAllow temp = tradeUserProductCheckRepository.save(tradeUserProductAllow);
        // 下发实时指令到trade
        addToTrade(temp);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserProductCheckService.add",
                "交易端认证码维护", operLogService.getOperContent(temp),
                "机构【" + temp.getInstClientID() + "】交易用户【" + temp.getUserID() + "】交易端标识符【" + temp.getProductInfo()
                        + "】交易端认证码新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        return temp;
    }

    /**
     * Matches on user, institution and product info together; the auth code takes no part in the
     * lookup.
     */
    @Override
    public List<TradeUserProductAllow> check(TradeUserProductAllow tradeUserProductAllow) {
        return tradeUserProductCheckRepository.findByID(tradeUserProductAllow.getUserID(),
                tradeUserProductAllow.getInstClientID(),
                tradeUserProductAllow.getProductInfo());
    }

    /**
     * Sends only when the sync-status repository yields a row, and fetches only the first. With no
     * row, there is no command and no log.
     */
    private void updateToTrade(TradeUserProductAllow tradeUserProductAllow) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            syncTbCommand.setCommandType("DbUpdUserProductAllow");
            // Six names against four values plus a trailing ,, so DbmtTopicID and DbmtSequenceID
            // go out empty. Null values appear as the text null, and a comma inside product info
            // or the auth code would shift the later fields.
            syncTbCommand.setFieldName("BrokerID,UserID,UserProductInfo,AuthCode,DbmtTopicID,DbmtSequenceID");
            syncTbCommand.setFieldContent(tradeUserProductAllow.getInstClientID() + "," + tradeUserProductAllow.getUserID() + "," + tradeUserProductAllow.getProductInfo() + "," + tradeUserProductAllow.getAuthCode() + ",,");
            // One map per record, keyed by the shared field-name and field-content constants, in a
            // single-element list.
            List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
            Map<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

            // The logged content is the command list rather than the entity.
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserProductCheckService.updateToTrade",
                    "交易端认证码维护", operLogService.getOperContent(tmp),
                    "交易用户【" + tradeUserProductAllow.getUserID() + "】修改交易端认证码实时指令上场成功！",
                    OperTypeEnum.CN_UPDATE.getStringValue());
        }
    }

    /**
     * Same record layout as the update command; only the DbInsUserProductAllow type and the log
     * text differ.
     */
    private void addToTrade(TradeUserProductAllow tradeUserProductAllow) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            syncTbCommand.setCommandType("DbInsUserProductAllow");
            syncTbCommand.setFieldName("BrokerID,UserID,UserProductInfo,AuthCode,DbmtTopicID,DbmtSequenceID");
            syncTbCommand.setFieldContent(tradeUserProductAllow.getInstClientID() + "," + tradeUserProductAllow.getUserID() + "," + tradeUserProductAllow.getProductInfo() + "," + tradeUserProductAllow.getAuthCode() + ",,");
            List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
            Map<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserProductCheckService.addToTrade",
                    "交易端认证码维护", operLogService.getOperContent(tmp),
                    "交易用户【" + tradeUserProductAllow.getUserID() + "】新增交易端认证码实时指令上场成功！",
                    OperTypeEnum.CN_INSERT.getStringValue());
        }
    }

    /**
     * DbDelUserProductAllow still carries the auth code and all six fields, not just the user and
     * product key.
     */
    private void deleteToTrade(TradeUserProductAllow tradeUserProductAllow) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            syncTbCommand.setCommandType("DbDelUserProductAllow");
            syncTbCommand.setFieldName("BrokerID,UserID,UserProductInfo,AuthCode,DbmtTopicID,DbmtSequenceID");
            syncTbCommand.setFieldContent(tradeUserProductAllow.getInstClientID() + "," + tradeUserProductAllow.getUserID() + "," + tradeUserProductAllow.getProductInfo() + "," + tradeUserProductAllow.getAuthCode() + ",,");
            List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
            Map<String, String> tmpMap = new HashMap<String, String>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            // The command type is passed separately from the record, so the same map layout serves
            // insert, update and delete.
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeUserProductCheckService.deleteToTrade",
                    "交易端认证码维护", operLogService.getOperContent(tmp),
                    "交易用户【" + tradeUserProductAllow.getUserID() + "】删除交易端认证码实时指令上场成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        }
    }
}
