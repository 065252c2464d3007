/*
 * Records money transfers for sub-accounts of the client held in the session, lists them with
 * per-currency subtotal rows, and can send a transfer as a real-time command. add saves the record
 * and logs it. When its isNotData flag is "1", it calls moneyIORealtime, which builds a
 * DbInvestorAccountDeposit command and hands it to tbCommandService. Every query scopes by the
 * instClientID attribute read from the shared session field.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.MoneyIORepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubMoneyIORepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubMoneyIOService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.TmpSubMoneyIO;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.collections.CollectionUtils;

@Named(value = "subMoneyIOService")
public class SubMoneyIOServiceImpl implements SubMoneyIOService {
    @Inject
    TbCommandService tbCommandService;
    @Inject
    SubMoneyIORepository subMoneyIORepository;
    @Inject
    SysCalendarRepository sysCalendarRepository;
    @Inject
    MoneyIORepository moneyIORepository;

    // 系统状态
    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;
    // 指令表
    @Inject
    private SyncTbCommandRepository syncTbCommandRepository;
    // 资金账户表
    @Inject
    private SubCapitalAccountRepository subCapitalAccountRepository;

    private FrameworkSession session;
    @Inject
    OperInfo operInfo;
    @Inject
    InstrumentRepository instrumentRepository;
    @Inject
    OperLogService operLogService;

    @Inject
    TradeRepository tradeRepository;

    public SubMoneyIO add(SubMoneyIO subMoneyIO) {
        // Without an instClientID in the session nothing is saved and the caller gets null.
        if ((String)session.getAttribute("instClientID") == null) return null;
        subMoneyIO = operInfo.setInfo(session, subMoneyIO);
        // Set after operInfo.setInfo, so the session's client ID replaces any value the caller put
        // on the entity.
        subMoneyIO.setInstClientID((String)session.getAttribute("instClientID"));
        SubMoneyIO returnValue = subMoneyIORepository.save(subMoneyIO);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SubMoneyIOService.add", "资产单元资金划拨",
                operLogService.getOperContent(returnValue), "资产单元【" + returnValue.getSubAccountID() + "】资金划拨成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        // 是否立即上场
        if (subMoneyIO.getIsNotData() != null && subMoneyIO.getIsNotData().equals("1")) {
            // The saved entity is passed so the command's AccountSeqNo carries the id produced by
            // save.
            moneyIORealtime(returnValue);
        }

        return returnValue;
    }

    public List<TmpSubMoneyIO> findByCondition(TmpSubMoneyIO tmpSubMoneyIO, String startDate, String endDate) {
        String instClientID = (String)session.getAttribute("instClientID");
        // Each optional filter goes through PsUtil.convertToNull, while instClientID from the
        // session is passed unchanged.
        return subMoneyIORepository.queryByCondition(PsUtil.convertToNull(tmpSubMoneyIO.getInnerAccountID()),
                PsUtil.convertToNull(tmpSubMoneyIO.getSubAccountID()), PsUtil.convertToNull(startDate),
                PsUtil.convertToNull(endDate), instClientID, PsUtil.convertToNull(tmpSubMoneyIO.getType()));
    }

    /*
        校验合约是否存在
     */
    public List<Instrument> checkInstrumentID(String exchID, String instrumentID){
        return instrumentRepository.findByinstrumentID(exchID, instrumentID, "1");
    }


    @Override
    public List<TmpSubMoneyIO> find(Map<String, Object> map) {
        String instClientID = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        List<TmpSubMoneyIO> result = new ArrayList<>();
        // Only the first TradeUser row is checked. A trader sees only the records tied to its
        // userID through findByUserAndType. Any other user type, or no matching row, gets the
        // client-wide find.
        List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
        List<TmpSubMoneyIO> sios = new ArrayList<>();
        if (userType == null || userType.isEmpty()) {
            sios = subMoneyIORepository.find((String)map.get("subAccountID"), (String)map.get("settleDate"), instClientID);
        } else {
            // 按用户类型选择查询方式
            if (userType.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue()))
                sios = subMoneyIORepository.findByUserAndType((String)map.get("subAccountID"), (String) map.get("settleDate"), instClientID, userID);
            else
                sios = subMoneyIORepository.find((String)map.get("subAccountID"), (String)map.get("settleDate"), instClientID);
        }
        if (CollectionUtils.isNotEmpty(sios)) {
            for (int i = 0; i < sios.size(); i++) {
                // Direction "0" takes the displayed amount from moneyIn; any other code takes it
                // from moneyOut. The code is then overwritten with a display label, so later
                // readers of direction see text, not "0".
                if (sios.get(i).getDirection().equals("0")) {
                    sios.get(i).setSubMoney(sios.get(i).getMoneyIn());
                    sios.get(i).setDirection("入金");
                } else {
                    sios.get(i).setSubMoney(sios.get(i).getMoneyOut());
                    sios.get(i).setDirection("出金");
                }
            }
            // 插入小计
            String currency = sios.get(0).getCurrency();
            BigDecimal subMoney = sios.get(0).getMoneyIn().subtract(sios.get(0).getMoneyOut());
            result.add(sios.get(0));
            for (int i = 1; i < sios.size(); i++) {
                if (sios.get(i).getCurrency().equals(currency)) {
                    result.add(sios.get(i));
                    subMoney = subMoney.add(sios.get(i).getMoneyIn()).subtract(sios.get(i).getMoneyOut());
                } else {
                    TmpSubMoneyIO tmp = new TmpSubMoneyIO();
                    // When the currency changes, the subtotal closing the previous run copies its
                    // settle date and sub-account from row i, the first row of the new run.
                    tmp.setSettleDate(sios.get(i).getSettleDate());
                    tmp.setDirection("小计");
                    tmp.setSubAccountID(sios.get(i).getSubAccountID());
                    tmp.setCurrency(currency);
                    tmp.setSubMoney(subMoney);
                    result.add(tmp);
                    result.add(sios.get(i));
                    currency = sios.get(i).getCurrency();
                    subMoney = sios.get(i).getMoneyIn().subtract(sios.get(i).getMoneyOut());
                }
            }
            // Closes the last run, copying settle date and sub-account from the first row of the
            // whole list.
            TmpSubMoneyIO tmp = new TmpSubMoneyIO();
            tmp.setSettleDate(sios.get(0).getSettleDate());
            tmp.setDirection("小计");
            tmp.setSubAccountID(sios.get(0).getSubAccountID());
            tmp.setCurrency(currency);
            tmp.setSubMoney(subMoney);
            result.add(tmp);
        }
        return result;
    }


    // 资金划拨 实时指令
    private void moneyIORealtime(SubMoneyIO subMoneyIO) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        // Only the first system-status row is read. With no rows, no command is sent and the saved
        // record is left as it is.
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            // Unless the transfer's settle date equals that row's trading day, the method returns
            // without sending anything.
            SyncSystemStatus syncSystemStatus = iterator.next();
            // 仅当前交易日的划拨以实时指令方式上场
            if (subMoneyIO.getSettleDate().compareTo(syncSystemStatus.getTradingDay()) != 0) return;

            // 获取交易api用户名
            String instClientID = (String) session.getAttribute("instClientID");
            // The trader found here supplies the InvestorID field of the command.
            SubCapitalAccount subCapitalAccount = subCapitalAccountRepository.findTrader(subMoneyIO.getSubAccountID(), instClientID);

            String direction;
            BigDecimal ioMoney;
            // A nonzero moneyIn gives direction "1" with that amount; otherwise direction "2" uses
            // moneyOut. If both are nonzero, only moneyIn is sent. For example, moneyIn 0 and
            // moneyOut 500 gives "2" and "500".
            if (subMoneyIO.getMoneyIn().compareTo(BigDecimal.ZERO) != 0) {
                direction = "1";
                ioMoney = new BigDecimal(subMoneyIO.getMoneyIn() + "");
            } else {
                direction = "2";
                ioMoney = new BigDecimal(subMoneyIO.getMoneyOut() + "");
            }
            // toPlainString keeps the amount out of exponent form, so 1E+3 is written as 1000.
            String strIOMoney = ioMoney.toPlainString();

            Date now = new Date();
            syncTbCommand.setCommandDate(syncSystemStatus.getTradingDay());
            syncTbCommand.setCommandTime(timeFormat.format(now));
            syncTbCommand.setCommandType("DbInvestorAccountDeposit");
            syncTbCommand.setFieldName("BrokerID,AccountSeqNo,AccountID,InvestorID,Amount,AmountDirection,DbmtTopicID,DbmtSequenceID");
            // The values are joined in the same order as the eight field names. The trailing ",,"
            // leaves DbmtTopicID and DbmtSequenceID empty.
            syncTbCommand.setFieldContent(subMoneyIO.getInstClientID() + "," + subMoneyIO.getId() + "," + subMoneyIO.getSubAccountID()
                    + "," + subCapitalAccount.getTraderID() + "," + strIOMoney + "," + direction + ",,");
            // The command is wrapped as a one-element list of maps keyed by the Constants
            // field-name and field-content keys, which is what dealWithSyncTbCommandData takes
            // together with the command type.
            List<Map<String, String>> tmp = new ArrayList<>();
            Map<String, String> tmpMap = new HashMap<>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                    "SubCapitalAccountService.moneyIORealtime", "资产单元维护",
                    operLogService.getOperContent(syncTbCommand), "资产单元资金划拨实时指令【" + syncTbCommand.getCommandNo() + "】上场成功！",
                    OperTypeEnum.CN_INSERT.getStringValue());
        }
    }

    public List<TmpSubMoneyIO> findAllList() {
        String instClientID = (String)session.getAttribute("instClientID");
        return subMoneyIORepository.findAllList(instClientID);
    }

    /**
     * Returns whatever sysCalendarRepository.checkTradeDate reports for the given settle date.
     */
    public String checkDate(String settleDate) { return sysCalendarRepository.checkTradeDate(settleDate); }
}
