/*
 * Manages per-investor option trading fee rates by sending insert and update commands to a
 * synchronisation channel and by reading stored rates back for display. Writes resolve the member
 * code (broker ID) first: from the session attribute "instClientID", or else from the investor's
 * capital account. They then encode the record as a comma-joined field-name list plus a matching
 * value list and pass both to TbCommandService, which carries the change out. The three read
 * methods choose between a member-scoped query and an unscoped one depending on whether the
 * session holds a member code. Each read then fills the string rate fields with eight-decimal
 * text.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.sync.OperInvestorFee;
import com.obverex.orgClear.entity.sync.OperInvestorOptionFee;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.OperInvestorOptionFeeRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.OperInvestorOptionFeeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;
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

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 运营期权交易手续费率设置服务
 *
 */
@Named("operInvestorOptionFeeService")
public class OperInvestorOptionFeeServiceImpl implements OperInvestorOptionFeeService {

    // region 依赖注入
    @Inject
    OperLogService operLogService;

    @Inject
    TbCommandService tbCommandService;

    /**
     * Only whether this table has a row matters to the writes; the row's contents are fetched but
     * not used to build the command.
     */
    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    OperInvestorOptionFeeRepository operInvestorFeeRepository;

    @Inject
    InstrumentRepository instrumentRepository;

    @Inject
    ProductRepository productRepository;

    @Inject
    SyncTbCommandRepository syncTbCommandRepository;

    @Inject
    CapitalAccountRepository capitalAccountRepository;

    /**
     * Source of the "instClientID" attribute. A blank value sends reads to the unscoped repository
     * queries and makes writes look the member up from the capital account.
     */
    private FrameworkSession session;
    /**
     * Records exceptions raised while dispatching a sync command or writing its operation log.
     */
    private final Log logger = LogFactory.getLog(getClass());

    /**
     * 依品种/合约代码校验：合约存在返回2，品种存在返回1，均不存在返回0
     *
     * @param operInvestorFee
     * @return 结果类型
     */
    public int CheckFeeByProductId(OperInvestorOptionFee operInvestorFee) {
        int result = 0;
        // The single instrument ID from the request is checked twice: as a contract code here, and
        // as a product code against the same exchange below.
        List<Instrument> instrument = instrumentRepository.findByinstrumentID(
                PsUtil.convertToNull(operInvestorFee.getExchID()),
                PsUtil.convertToNull(operInvestorFee.getInstrumentID()),
                null);
        List<Product> product = productRepository
                .getProductByProductID(PsUtil.convertToNull(operInvestorFee.getExchID()),
                        PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
        // Contract takes precedence. A code found both as an instrument and as a product yields 2,
        // and one found only as a product yields 1.
        if (instrument.size() != 0) {
            result = 2;
        } else if (product.size() != 0) {
            result = 1;
        }
        return result;
    }

    /**
     * 新增投资者手续费率
     *
     * @param operInvestorFee
     */
    public int addToTrade(OperInvestorOptionFee operInvestorFee) throws ServiceException {
        // 获取会员内部编号
        String instClientID = (String) session.getAttribute("instClientID");
        // The session member code wins when it is set. Otherwise the investor's capital account
        // supplies it, and that account must exist or the getter call fails.
        if (StringUtils.isEmpty(instClientID)) {
            CapitalAccount cap = capitalAccountRepository
                    .findByInnerAccountID(operInvestorFee.getInvestorID(), null);
            instClientID = cap.getInstClientID();
        }
        // A code that is neither a known contract nor a known product is rejected with code 3
        // before anything is sent.
        if (CheckFeeByProductId(operInvestorFee) == 0) {

            throw new ServiceException(3, "品种/合约代码有误！");
        }
        operInvestorFee.setBrokerID(instClientID);
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat strtimes = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        // With no status row, no command is built or sent, yet the method still falls through to
        // return 1.
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            syncTbCommand.setCommandType("DbInsInvestorOptionFee");
            // These 14 names are positional. The nth comma-separated value in the content below
            // belongs to the nth name.
            syncTbCommand.setFieldName(
                    "BrokerID,ExchangeID,InvestorID,InstrumentID,OpenFeeRate,OpenFeeAmt,"
                            + "OffsetFeeRate,OffsetFeeAmt,OTFeeRate,OTFeeAmt,"
                            + "StrikeFeeRate,StrikeFeeAmt,DbmtTopicID,DbmtSequenceID");
            // Every rate and amount must be non-null, because toPlainString is called on each. A
            // null field throws here, outside the try block, so the caller sees the exception
            // rather than a 0 return. The trailing ",," leaves DbmtTopicID and DbmtSequenceID
            // empty, giving 14 values in all.
            String content = operInvestorFee.getBrokerID() + "," + operInvestorFee.getExchID()
                    + ","
                    + operInvestorFee.getInvestorID() + "," + operInvestorFee.getInstrumentID()
                    + ","
                    + operInvestorFee.getOpenFeeRate().toPlainString() + ","
                    + operInvestorFee.getOpenFeeAmt().toPlainString() + ","
                    + operInvestorFee.getOffsetFeeRate().toPlainString() + ","
                    + operInvestorFee.getOffsetFeeAmt().toPlainString() + ","
                    + operInvestorFee.getOtFeeRate().toPlainString() + ","
                    + operInvestorFee.getOtFeeAmt().toPlainString() + ","
                    + operInvestorFee.getStrikeFeeRate().toPlainString() + ","
                    + operInvestorFee.getStrikeFeeAmt().toPlainString() + ","
                    + "," + "";
            syncTbCommand.setFieldContent(content);
            try {
                // The command is wrapped as a one-element list of maps keyed by the shared
                // field-name and field-content constants, the shape dealWithSyncTbCommandData
                // takes.
                List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
                Map<String, String> tmpMap = new HashMap<>();

                tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
                tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
                tmp.add(tmpMap);
                tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
                // The audit log is written only after the dispatch returns without throwing.
                // getOperContent renders the command object's fields reflectively as the log
                // content.
                operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                        "operInvestorOptionFeeService.addToTrade", "期权交易手续费率设置",
                        operLogService.getOperContent(syncTbCommand),
                        "机构【" + operInvestorFee.getBrokerID() + "】用户【"
                                + operInvestorFee.getInvestorID() + "】新增【交易所"
                                + operInvestorFee.getExchID()
                                + "品种/合约" + operInvestorFee.getInstrumentID() + "手续费率】上场成功！",
                        OperTypeEnum.CN_INSERT.getStringValue());
            } catch (Exception e) {
                // Any failure in dispatch or logging is logged and reported as 0 instead of being
                // rethrown.
                logger.error(e);
                return 0;
            }

        }
        // Returns 1 when the command was sent and logged, or when no status row existed.
        return 1;
    }

    /**
     * 查询所有期权交易费率
     *
     * @return 服务层期权交易费率对象
     */
    public List<OperInvestorOptionFee> getfindAll() {
        String instClientID = (String) session.getAttribute("instClientID");
        List<OperInvestorOptionFee> result = new ArrayList<OperInvestorOptionFee>();
        // A blank member code queries with every filter null. Otherwise results are limited to the
        // session member.
        if (StringUtils.isEmpty(instClientID)) {
            result = operInvestorFeeRepository.findCapByQuery(null, null, null, null);
        } else {
            result = operInvestorFeeRepository.findSubCapByQuery(instClientID, null, null, null);
        }
        // toPlainString keeps the display text out of exponent form. For example, 0.000012345678
        // rounds half-up at eight places to "0.00001235", and 1E-7 becomes "0.00000010". Each rate
        // field must be non-null.
        for (OperInvestorOptionFee entity : result) {
            entity.setOffsetFeeRateStr(
                    entity.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setOpenFeeRateStr(
                    entity.getOpenFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setOtFeeRateStr(
                    entity.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return result;
    }

    /**
     * 根据投资者代码和品种/产品代码查询
     *
     * @param operInvestorFee 手续费查询条件
     * @return 期权交易手续费列表
     */
    public List<OperInvestorOptionFee> findByQuery(OperInvestorFee operInvestorFee) {
        String instClientID = (String) session.getAttribute("instClientID");
        List<OperInvestorOptionFee> result = new ArrayList<OperInvestorOptionFee>();
        // Only the unscoped branch honours the broker ID from the filter. A scoped caller always
        // queries its own session member code instead.
        if (StringUtils.isEmpty(instClientID)) {
            result = operInvestorFeeRepository.findCapByQuery(
                    PsUtil.convertToNull(operInvestorFee.getBrokerID()),
                    PsUtil.convertToNull(operInvestorFee.getInvestorID()),
                    PsUtil.convertToNull(operInvestorFee.getExchID()),
                    PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
        } else {
            result = operInvestorFeeRepository.findSubCapByQuery(
                    instClientID,
                    PsUtil.convertToNull(operInvestorFee.getInvestorID()),
                    PsUtil.convertToNull(operInvestorFee.getExchID()),
                    PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
        }
        // Fills the same four eight-decimal rate strings as getfindAll.
        for (OperInvestorOptionFee entity : result) {
            entity.setOffsetFeeRateStr(
                    entity.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setOpenFeeRateStr(
                    entity.getOpenFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setOtFeeRateStr(
                    entity.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return result;
    }

    /**
     * 新增投资者手续费率之前查询
     *
     * @param operInvestorFee
     * @return 手续费列表
     */
    public List<OperInvestorOptionFee> findByAddInfo(OperInvestorFee operInvestorFee) {
        String instClientID = (String) session.getAttribute("instClientID");
        List<OperInvestorOptionFee> result = new ArrayList<OperInvestorOptionFee>();
        // Even unscoped callers are narrowed to one member: the investor's capital account
        // supplies it, so that account must exist.
        if (StringUtils.isEmpty(instClientID)) {
            CapitalAccount cap = capitalAccountRepository
                    .findByInnerAccountID(operInvestorFee.getInvestorID(), null);
            instClientID = cap.getInstClientID();
            result = operInvestorFeeRepository.findCapByAddInfo(
                    instClientID,
                    PsUtil.convertToNull(operInvestorFee.getInvestorID()),
                    PsUtil.convertToNull(operInvestorFee.getExchID()),
                    PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
        } else {
            // Both branches pass a member code. They differ only in which repository query is
            // used.
            result = operInvestorFeeRepository.findSubCapByAddInfo(
                    instClientID,
                    PsUtil.convertToNull(operInvestorFee.getInvestorID()),
                    PsUtil.convertToNull(operInvestorFee.getExchID()),
                    PsUtil.convertToNull(operInvestorFee.getInstrumentID()));
        }
        // Fills the same four eight-decimal rate strings as the other reads.
        for (OperInvestorOptionFee entity : result) {
            entity.setOffsetFeeRateStr(
                    entity.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setOpenFeeRateStr(
                    entity.getOpenFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setOtFeeRateStr(
                    entity.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return result;
    }

    /**
     * 修改投资者手续费率（已上场）
     *
     * @param operInvestorFee
     * @return 结果类型
     */
    public int updateToTrade(OperInvestorOptionFee operInvestorFee) {
        // 获取会员内部编号
        String instClientID = (String) session.getAttribute("instClientID");
        // Member code priority: a session value overrides the request, then a broker ID already on
        // the request is kept, and only if both are blank is the capital account consulted.
        if (StringUtils.isNotEmpty(instClientID)) {
            operInvestorFee.setBrokerID(instClientID);
        } else if (StringUtils.isEmpty(operInvestorFee.getBrokerID())) {
            CapitalAccount cap = capitalAccountRepository
                    .findByInnerAccountID(operInvestorFee.getInvestorID(), null);
            operInvestorFee.setBrokerID(cap.getInstClientID());
        }

        // Unlike addToTrade, no contract/product check runs before an update is sent.
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat strtimes = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            // Same 14-field positional layout as the insert. Only the command type differs.
            syncTbCommand.setCommandType("DbUpdInvestorOptionFee");
            syncTbCommand
                    .setFieldName(
                            "BrokerID,ExchangeID,InvestorID,InstrumentID,OpenFeeRate,OpenFeeAmt,"
                                    + "OffsetFeeRate,OffsetFeeAmt,OTFeeRate,OTFeeAmt,"
                                    + "StrikeFeeRate,StrikeFeeAmt,DbmtTopicID,DbmtSequenceID");
            // Fee values must be non-null here too, and a null one throws before the try block.
            String content = operInvestorFee.getBrokerID() + "," + operInvestorFee.getExchID()
                    + ","
                    + operInvestorFee.getInvestorID() + "," + operInvestorFee.getInstrumentID()
                    + ","
                    + operInvestorFee.getOpenFeeRate().toPlainString() + ","
                    + operInvestorFee.getOpenFeeAmt().toPlainString() + ","
                    + operInvestorFee.getOffsetFeeRate().toPlainString() + ","
                    + operInvestorFee.getOffsetFeeAmt().toPlainString() + ","
                    + operInvestorFee.getOtFeeRate().toPlainString() + ","
                    + operInvestorFee.getOtFeeAmt().toPlainString() + ","
                    + operInvestorFee.getStrikeFeeRate().toPlainString() + ","
                    + operInvestorFee.getStrikeFeeAmt().toPlainString() + ","
                    + "," + "";
            syncTbCommand.setFieldContent(content);
            try {
                List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
                Map<String, String> tmpMap = new HashMap<>();

                tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
                tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
                tmp.add(tmpMap);
                // Dispatch and logging mirror addToTrade, except that the log records the update
                // operation type.
                tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
                operLogService.addLog(
                        LogLevelEnum.CN_INFO.getStringValue(), "operInvestorOptionFeeService.updateToTrade",
                        "期权交易手续费率设置", operLogService.getOperContent(syncTbCommand),
                        "机构【" + operInvestorFee.getBrokerID() + "】用户"
                                + "【" + operInvestorFee.getInvestorID() + "】修改【交易所"
                                + operInvestorFee.getExchID()
                                + "品种/合约" + operInvestorFee.getInstrumentID() + "手续费率】上场成功！",
                        OperTypeEnum.CN_UPDATE.getStringValue());
            } catch (Exception e) {
                // Failures are logged and turned into a 0 return.
                logger.error(e);
                return 0;
            }
        }
        // Returns 1 also when no status row existed and nothing was sent.
        return 1;
    }
}
