/*
 * Stores settlement status records through SettleStatusRepository, adding a record only when none
 * exists yet for the same date and status. findCurrStatus returns the repository's current status
 * for a date; when there is none, it builds one with the CN_SETTLESTATUS_BFS value and the current
 * time, then saves it through add.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.dailysettle.SettleStatus;
import com.obverex.orgClear.enums.SettleStatusEnum;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SettleStatusService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 结算状态 <p>
 */
@Named("settleStatusService")
public class SettleStatusServiceImpl implements SettleStatusService {

    @Inject
    private SettleStatusRepository settleStatusRepository;

    private FrameworkSession session;

    @Inject
    OperLogService operLogService;

    @Override
    public void add(SettleStatus settleStatus) {
        // Records are matched on settle date and status; a null or empty result saves the record,
        // and a match skips the save without telling the caller.
        List<SettleStatus> tem = settleStatusRepository.findByQuery(settleStatus.getSettleDate(), settleStatus.getSettleStatus());
        if (null == tem || tem.isEmpty()) {
            SettleStatus status = settleStatusRepository.save(settleStatus);
        }
    }

    public void delete(long id) {

        SettleStatus tem = settleStatusRepository.findOne(id);

        settleStatusRepository.delete(id);
    }

    @Override
    public void update(SettleStatus settleStatus) {
        // Saves the record as given, without the duplicate check that add applies.
        settleStatusRepository.save(settleStatus);
    }

    public List<SettleStatus> findAll() {
        Iterable<SettleStatus> iter = settleStatusRepository.findAll();
        Iterator<SettleStatus> iterator = iter.iterator();
        // Copies the repository's iterable into a list for callers that need a List.
        return (List<SettleStatus>) IteratorUtils.toArrayList(iterator, 0);
    }

    public List<SettleStatus> findByQuery(SettleStatus settleStatus) {
        return settleStatusRepository.findByQuery(settleStatus.getSettleDate(), settleStatus.getSettleStatus());
    }

    /**
     * 实现<code>SettleStatusService</code>中findCurrStatus接口 <p>
     *
     * @param settleDate 结算日期
     * @return 返回当前结算状态 <p>
     */
    @Override
    public SettleStatus findCurrStatus(String settleDate) {
        // The change time is local wall-clock time in HHmmss form; for example 14:05:09 is stored
        // as 140509.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
        SettleStatus settleStatus = settleStatusRepository.findCurrStatus(settleDate);
        if (settleStatus == null) {
            settleStatus = new SettleStatus();
            settleStatus.setSettleDate(settleDate);
            settleStatus.setSettleStatus(SettleStatusEnum.CN_SETTLESTATUS_BFS.getStringValue());
            Date now = new Date();
            settleStatus.setChangeTime(timeFormat.format(now));
            // Saved through add, so the duplicate check applies, and the caller gets this
            // in-memory instance rather than the object returned by the repository.
            add(settleStatus);
            return settleStatus;
        } else {
            return settleStatus;
        }

    }
}
