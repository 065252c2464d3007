/*
 * Create, read, update and delete service for OptionSeries records, backed by
 * OptionSeriesRepository. add and update stamp the entity with operator information through
 * operInfo.setInfo, using the session field, before it is saved. Each write records an
 * operation-log entry through operLogService that names the exchange, product and option series
 * IDs. Read methods copy the repository's Iterable results into ArrayLists before returning them.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.tradeparam.OptionSeries;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.OptionSeriesRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.OptionSeriesService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("optionSeriesService")
public class OptionSeriesServiceImpl implements OptionSeriesService {

    @Inject
    private OptionSeriesRepository optionSeriesRepository;
    @Inject
    OperInfo operInfo;
    FrameworkSession session;
    @Inject
    OperLogService operLogService;

    @Override
    public OptionSeries add(OptionSeries optionSeries) {
        // setInfo's return value replaces the argument, so the entity that gets saved is the one
        // it returns.
        optionSeries = operInfo.setInfo(session, optionSeries);
        OptionSeries tem = optionSeriesRepository.save(optionSeries);
        // The log entry is built from tem, the instance save returned, so values assigned during
        // the save appear in the log text.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OptionSeriesService.add", "期权系列管理",
                operLogService.getOperContent(tem), "交易所【" + tem.getExchID() + "】产品【"
                        + tem.getProductID() + "】期权系列【" + tem.getOptionSeriesID() +  "】新增成功！",
                        OperTypeEnum.CN_INSERT.getStringValue());
        return tem;
    }

    @Override
    public void delete(long id) {
        // The row is read before it is removed because the log message needs its exchange, product
        // and series IDs, which cannot be read after the delete.
        OptionSeries tem = optionSeriesRepository.findOne(id);
        optionSeriesRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OptionSeriesService.delete", "期权系列管理",
                operLogService.getOperContent(tem), "交易所【" + tem.getExchID() + "】产品【"
                        + tem.getProductID() + "】期权系列【" + tem.getOptionSeriesID() +  "】删除成功！",
                OperTypeEnum.CN_DELETE.getStringValue());

    }

    @Override
    public OptionSeries update(OptionSeries optionSeries) {
        optionSeries = operInfo.setInfo(session, optionSeries);
        // Here the log entry is written before the save, from the stamped argument rather than
        // from the saved result.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OptionSeriesService.update", "期权系列管理",
                operLogService.getOperContent(optionSeries), "交易所【" + optionSeries.getExchID() + "】产品【"
                        + optionSeries.getProductID() + "】期权系列【" + optionSeries.getOptionSeriesID() +  "】修改成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        return optionSeriesRepository.save(optionSeries);
    }

    @Override
    public OptionSeries findById(long id) {
        return optionSeriesRepository.findOne(id);
    }

    @Override
    public OptionSeries findByPK(String exchID, String productID, String optionSeriesID) {
        // The lookup matches on all three key parts together: exchange, product and option series
        // ID.
        return optionSeriesRepository.findByExchIDAndProductIDAndOptionSeriesID(exchID, productID, optionSeriesID);
    }

    @Override
    public List<OptionSeries> findByQuery(String exchID, String productID, String optionSeriesID) {
        // Each filter passes through PsUtil.convertToNull before it reaches the repository query.
        Iterable<OptionSeries> iter = optionSeriesRepository.findByQuery(
                PsUtil.convertToNull(exchID), PsUtil.convertToNull(productID), PsUtil.convertToNull(optionSeriesID));
        Iterator<OptionSeries> iterator = iter.iterator();
        // The iterator is drained into a new ArrayList, so callers get a List rather than the
        // repository's Iterable.
        return IteratorUtils.toArrayList(iterator, 0);
    }

    @Override
    public List<OptionSeries> findAll() {
        Iterator<OptionSeries> iter = optionSeriesRepository.findAll().iterator();
        return IteratorUtils.toArrayList(iter, 0);
    }
}
