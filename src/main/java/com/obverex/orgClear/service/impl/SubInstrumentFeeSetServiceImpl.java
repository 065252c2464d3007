/*
 * Maintains per-instrument fee settings for sub accounts. add and update pass the entity through
 * operInfo.setInfo with the session before saving, then log the saved row, naming its sub account,
 * exchange, product, trade type and instrument. delete loads the row first so the same fields can
 * be logged before removal. The finders read straight from the repository: findByQuery filters on
 * the five key fields, and findAll returns every row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.feeset.SubInstrumentFeeSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SubInstrumentFeeSetRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubInstrumentFeeSetService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 资产单元合约手续费配置服务层实现类
 */
@Named("subInstrumentFeeSetService")
public class SubInstrumentFeeSetServiceImpl implements SubInstrumentFeeSetService {
    @Inject
    private SubInstrumentFeeSetRepository subInstrumentFeeSetRepository;
    @Inject
    OperInfo operInfo;
    FrameworkSession session;
    @Inject
    OperLogService operLogService;

    @Override
    public SubInstrumentFeeSet add(SubInstrumentFeeSet subInstrumentFeeSet) {
        // The entity is replaced by what setInfo returns, so the save and the log use that result
        // rather than the caller's reference.
        subInstrumentFeeSet = operInfo.setInfo(session,subInstrumentFeeSet);
        SubInstrumentFeeSet tmp = subInstrumentFeeSetRepository.save(subInstrumentFeeSet);
//=========================添加日志===================================
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SubInstrumentFeeSetService.add", "资产单元合约手续费", operLogService.getOperContent(tmp),
                "子资金账户【"+tmp.getSubAccountID()+"】交易所【"+tmp.getExchID()+"】品种【"+tmp.getProductID()+"】交易类型【"+tmp.getTradeType()+"】合约【"+tmp.getInstrumentID()+"】手续费新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
        return tmp;
    }

    @Override
    public void delete(long id) {
        // Loaded before removal so the log can name its fields; an unknown id leaves tmp null, and
        // the log line throws before the delete runs.
        SubInstrumentFeeSet tmp = subInstrumentFeeSetRepository.findOne(id);
//=========================添加日志===================================
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SubInstrumentFeeSetService.delete", "资产单元合约手续费", operLogService.getOperContent(tmp),
                "子资金账户【"+tmp.getSubAccountID()+"】交易所【"+tmp.getExchID()+"】品种【"+tmp.getProductID()+"】交易类型【"+tmp.getTradeType()+"】合约【"+tmp.getInstrumentID()+"】手续费删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
        subInstrumentFeeSetRepository.delete(id);
    }

    @Override
    public SubInstrumentFeeSet update(SubInstrumentFeeSet subInstrumentFeeSet) {
        // The same session stamping as add is applied again on each update, before the save.
        subInstrumentFeeSet = operInfo.setInfo(session,subInstrumentFeeSet);
        SubInstrumentFeeSet tmp = subInstrumentFeeSetRepository.save(subInstrumentFeeSet);
//=========================添加日志===================================
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SubInstrumentFeeSetService.update", "资产单元合约手续费", operLogService.getOperContent(tmp),
                "子资金账户【"+tmp.getSubAccountID()+"】交易所【"+tmp.getExchID()+"】品种【"+tmp.getProductID()+"】交易类型【"+tmp.getTradeType()+"】合约【"+tmp.getInstrumentID()+"】手续费修改成功！",OperTypeEnum.CN_UPDATE.getStringValue());
        return tmp;
    }

    @Override
    public SubInstrumentFeeSet findById(long id) {
        return subInstrumentFeeSetRepository.findOne(id);
    }

    @Override
    public SubInstrumentFeeSet findByPK(String subAccountID, String exchID, String productID, String instrumentID, String tradeType) {
        // Exact match on all five fields as given; unlike findByQuery, no argument goes through
        // PsUtil.convertToNull.
        return subInstrumentFeeSetRepository.findBySubAccountIDAndExchIDAndProductIDAndInstrumentIDAndTradeType(subAccountID, exchID, productID, instrumentID,tradeType);
    }

    @Override
    public List<SubInstrumentFeeSet> findByQuery(String subAccountID, String exchID, String productID, String instrumentID, String tradeType) {
        // Each of the five filters passes through PsUtil.convertToNull before reaching the
        // repository query.
        return subInstrumentFeeSetRepository.findByQuery(PsUtil.convertToNull(subAccountID),PsUtil.convertToNull(exchID),PsUtil.convertToNull(productID),PsUtil.convertToNull(instrumentID),PsUtil.convertToNull(tradeType));
    }

    @Override
    public List<SubInstrumentFeeSet> findAll() {
        Iterator<SubInstrumentFeeSet> iterator = subInstrumentFeeSetRepository.findAll().iterator();
        // No session client is applied; every stored row is copied from the iterable into the
        // returned list.
        return IteratorUtils.toArrayList(iterator,0);
    }

}
