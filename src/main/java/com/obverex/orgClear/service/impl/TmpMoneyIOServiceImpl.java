/*
 * Keeps temporary money in/out entries that are entered first and promoted only when rechecked.
 * New entries start unrechecked and can be updated, searched or deleted. rechecker marks an entry
 * checked and copies it into a new MoneyIO row. When that row's trade flag is yes, it also pushes
 * a deposit command through TbCommandService. add and rechecker stamp entities through
 * operInfo.setInfo with the session field; add, delete and rechecker write an operation log, while
 * update writes none.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.settleparam.MoneyIO;
import com.obverex.orgClear.entity.settleparam.TmpMoneyIO;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.model.request.TmpMoneyIORequest;
import com.obverex.orgClear.model.response.TmpMoneyIOResponse;
import com.obverex.orgClear.repository.MoneyIORepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.TmpMoneyIORepository;
import com.obverex.orgClear.service.CapitalAccountService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.service.TmpMoneyIOService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.UserUtils;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;
import org.springframework.transaction.annotation.Transactional;

@Named("tmpMoneyIOService")
public class TmpMoneyIOServiceImpl implements TmpMoneyIOService {

  @Inject
  TbCommandService tbCommandService;

  @Inject
  TmpMoneyIORepository tmpMoneyIORepository;

  @Inject
  MoneyIORepository moneyIORepository;

  @Inject
  SyncTbCommandRepository syncTbCommandRepository;

  @Inject
  SyncSystemStatusRepository syncSystemStatusRepository;

  @Inject
  CapitalAccountService capitalAccountService;

  @Inject
  SubCapitalAccountRepository subCapitalAccountRepository;

  @Inject
  OperLogService operLogService;
  
  /**
   * Shared by every setInfo call in this class; no shown code in this class assigns it.
   */
  private FrameworkSession session;
  
  @Inject
  OperInfo operInfo;
  
  /**
   * Fields are copied by name from the request, then the recheck flag, operator and timestamps are
   * overwritten, so a caller cannot create an already rechecked entry.
   */
  public TmpMoneyIOResponse add(final TmpMoneyIORequest request) {
    TmpMoneyIO entity = new TmpMoneyIO();
    BeanUtils.copyProperties(request, entity);
    entity.setIsRecheck(IsNotEnum.CN_NO.getStringValue());
    entity.setOperatorID(UserUtils.getUserName());
    entity.setOperateDate(DateUtils.currentDate());
    entity.setOperateTime(DateUtils.currentTime());

    entity = operInfo.setInfo(session, entity);
    // The returned entity is kept so the log and the response reflect what the repository saved.
    entity = tmpMoneyIORepository.save(entity);

    operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
        "TmpMoneyIOService.add", "\u51fa\u5165\u91d1\u4e00\u6b21\u5f55\u5165", operLogService
            .getOperContent(entity), "\u8d44\u91d1\u8d26\u53f7\u3010"
            + entity.getInnerAccountID() + "\u3011\u4e34\u65f6\u51fa\u5165\u91d1\u65b0\u589e\u6210\u529f\uff01",
        OperTypeEnum.CN_INSERT.getStringValue());
    return trans(entity);
  }

  /**
   * The entry is read and logged before it is deleted, because its content and account id are no
   * longer readable once the row is gone.
   */
  public void delete(final long id) {

    TmpMoneyIO tmp = tmpMoneyIORepository.findOne(id);
    
    operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
        "TmpMoneyIOService.delete", "\u51fa\u5165\u91d1\u4e00\u6b21\u5f55\u5165", operLogService
            .getOperContent(tmp), "\u8d44\u91d1\u8d26\u53f7\u3010"
            + tmp.getInnerAccountID() + "\u3011\u4e34\u65f6\u51fa\u5165\u91d1\u5220\u9664\u6210\u529f\uff01",
        OperTypeEnum.CN_DELETE.getStringValue());
    
    tmpMoneyIORepository.delete(id);
  }

  /**
   * Only the request's values are sent to partUpdate by id. The response is built from that
   * request copy, not re-read from storage, and any failure is wrapped in a ServiceException with
   * code 1.
   */
  public TmpMoneyIOResponse update(final TmpMoneyIORequest request)
      throws ServiceException {
    TmpMoneyIO entity = new TmpMoneyIO();
    BeanUtils.copyProperties(request, entity);
    try {
      tmpMoneyIORepository.partUpdate(entity.getId(), entity);
    } catch (Exception e) {
      throw new ServiceException(1, "\u66f4\u65b0\u5931\u8d25", e);
    }
    return trans(entity);
  }

  public List<TmpMoneyIOResponse> findByCondition(
      final TmpMoneyIORequest request) {
    // Each of the four filters goes through PsUtil.convertToNull before the repository query.
    List<TmpMoneyIO> tuList = tmpMoneyIORepository.findByCondition(
        PsUtil.convertToNull(request.getInnerAccountID()),
        PsUtil.convertToNull(request.getBankID()), PsUtil
            .convertToNull(request.getBankAccount()),
        PsUtil.convertToNull(request.getMoneyType()));
    List<TmpMoneyIOResponse> resultList = new ArrayList<TmpMoneyIOResponse>();
    // A null result from the repository yields an empty list rather than null.
    if (tuList != null) {
      for (TmpMoneyIO entity : tuList) {
        resultList.add(trans(entity));
      }
    }
    return resultList;
  }

  /**
   * The recheck save, the MoneyIO insert and the command dispatch share one transaction.
   */
  @Transactional
  public void rechecker(final long id) {

    TmpMoneyIO tmpMoneyIO = tmpMoneyIORepository.findOne(id);

    tmpMoneyIO.setIsRecheck(IsNotEnum.CN_YES.getStringValue());
    tmpMoneyIO.setRecheckerID(UserUtils.getUserName());
    tmpMoneyIO.setRecheckDate(DateUtils.currentDate());
    tmpMoneyIO.setRecheckTime(DateUtils.currentTime());
    
    tmpMoneyIO = operInfo.setInfo(session, tmpMoneyIO);

    TmpMoneyIO entity = tmpMoneyIORepository.save(tmpMoneyIO);

    operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
        "TmpMoneyIOService.rechecker", "\u51fa\u5165\u91d1\u590d\u6838", operLogService
            .getOperContent(entity), "\u8d44\u91d1\u8d26\u53f7\u3010"
            + entity.getInnerAccountID() + "\u3011\u4e34\u65f6\u51fa\u5165\u91d1\u590d\u6838\u6210\u529f\uff01",
        OperTypeEnum.CN_UPDATE.getStringValue());

    MoneyIO moneyIO = new MoneyIO();
    // The MoneyIO is copied from the rechecked entry, so it carries the recheck fields and trade
    // flag.
    BeanUtils.copyProperties(tmpMoneyIO, moneyIO);
    // The copied temp-entry id is cleared so the MoneyIO row does not reuse it.
    moneyIO.setId(null);
    
    moneyIO = operInfo.setInfo(session, moneyIO);
    
    MoneyIO tmp=moneyIORepository.save(moneyIO);
    
    operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
        "TmpMoneyIOService.rechecker", "\u51fa\u5165\u91d1\u590d\u6838", operLogService.getOperContent(tmp),
        "\u8d44\u91d1\u8d26\u53f7\u3010"
            + tmp.getInnerAccountID() + "\u3011\u51fa\u5165\u91d1\u65b0\u589e\u6210\u529f\uff01",
        OperTypeEnum.CN_INSERT.getStringValue());

    // ----TbCommand表中新增实时指令----//
    // 上场标识为是时，才生成生时指令
    if (moneyIO.getIsTrade().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
      SyncTbCommand syncTbCommand = new SyncTbCommand();

      Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
      Iterator<SyncSystemStatus> iterator = iter.iterator();
      SyncSystemStatus syncSystemStatus;
      @SuppressWarnings("unused")
      SimpleDateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN);

      // A command is built only if at least one SyncSystemStatus row exists; only the first row is
      // read.
      if (iterator.hasNext()) {

        syncSystemStatus = iterator.next();

        CapitalAccount capitalAccount = capitalAccountService
            .findByPK(moneyIO.getInnerAccountID());

        String direction;
        BigDecimal ioMoney;
        // A nonzero moneyIn gives direction 1 with that amount. Otherwise direction 2 is used with
        // moneyOut, e.g. in 0 and out 500.00 gives direction 2 and amount 500.00.
        if (moneyIO.getMoneyIn().compareTo(new BigDecimal(0)) != 0) {
          direction = "1";
          ioMoney = new BigDecimal(moneyIO.getMoneyIn() + "");
        } else {
          direction = "2";
          ioMoney = new BigDecimal(moneyIO.getMoneyOut() + "");
        }

        // toPlainString writes the amount without exponent notation, so an amount of 1E+3 is sent
        // as 1000.
        String strIOMoney = ioMoney.toPlainString();

        syncTbCommand.setCommandType("DbInvestorAccountDeposit");
        syncTbCommand
            .setFieldName("BrokerID,AccountSeqNo,AccountID,InvestorID,Amount,AmountDirection,DbmtTopicID,DbmtSequenceID");
        // The content holds six values plus two trailing commas, leaving DbmtTopicID and
        // DbmtSequenceID empty so the values line up with the eight field names, e.g.
        // B1,42,A1,I1,500.00,2,,.
        syncTbCommand.setFieldContent(capitalAccount.getInstClientID() + ","
            + moneyIO.getId() + "," + capitalAccount.getAccountID() + ","
            + capitalAccount.getInnerAccountID() + "," + strIOMoney + ","
            + direction + ",,");

        // syncTbCommand is not saved here; it only carries the names and content, passed as a
        // single-entry map keyed by the Constants names together with the command type.
        List<Map<String, String>> tmpList = new ArrayList<Map<String, String>>();
        Map<String, String> tmpMap = new HashMap<String, String>();

        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
        tmpList.add(tmpMap);

        tbCommandService.dealWithSyncTbCommandData(tmpList, syncTbCommand
            .getCommandType());
        operLogService.addLog(
            LogLevelEnum.CN_INFO.getStringValue(),
            "TmpMoneyIOService.rechecker",
            "\u51fa\u5165\u91d1\u590d\u6838",
            operLogService.getOperContent(syncTbCommand),
            "\u51fa\u5165\u91d1\u590d\u6838\u5b9e\u65f6\u6307\u4ee4\u4e0a\u573a\u6210\u529f\uff01",
            OperTypeEnum.CN_UPDATE.getStringValue());
      }

    }

  }

  /**
   * Copies properties by name into a new response object, so only fields sharing names with the
   * entity are filled.
   */
  private TmpMoneyIOResponse trans(final TmpMoneyIO entity) {
    TmpMoneyIOResponse response = new TmpMoneyIOResponse();
    BeanUtils.copyProperties(entity, response);
    return response;
  }
}
