/*
 * Maintains upper-limit records keyed by broker client and exchange. query attaches a display name
 * to each record, built as "ID_abbreviation" from a map of all clients. save, update and del each
 * validate, write, log through addCompareLog with "-" in the account position, and return
 * query(query), so the caller receives the list refreshed under its own filter. save refuses a
 * second record for a client and exchange pair that already has one, and update changes only
 * upperLimit.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorOrderControl;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.RiskInvestorOrderControlRepository;
import com.obverex.orgClear.service.RiskInvestorOrderControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("riskInvestorOrderControlService")
public class RiskInvestorOrderControlServiceImpl implements RiskInvestorOrderControlService {
    @Inject
    private RiskOperLogService               riskOperLogService;
    @Inject
    private RiskInvestorOrderControlRepository riskInvestorOrderControlRepository;
    private FrameworkSession                 session;

    /**
     * Filters clients by the session's instClientID after convertToNull.
     */
    @Override
    public List<InstClient> findInstClients() {
        String instClientID = PsUtil.convertToNull((String) session.getAttribute("instClientID"));
        return this.riskInvestorOrderControlRepository.findInstClients(instClientID);
    }

    @Override
    public List<Exchange> findExchanges() {
        return this.riskInvestorOrderControlRepository.findExchanges();
    }

    /**
     * Filters records by client and exchange after convertToNull, then names each record from a
     * map of all clients. For example, client "C1" with abbreviation "Alpha" maps to "C1_Alpha". A
     * record whose client is absent from the map gets an empty name.
     */
    @Override
    public List<RiskInvestorOrderControl> query(RiskInvestorOrderControl entity) throws ServiceException {
        String instClientID = PsUtil.convertToNull(entity.getInstClientID());
        String exchID       = PsUtil.convertToNull(entity.getExchID());

        List<RiskInvestorOrderControl>    back    = new ArrayList<RiskInvestorOrderControl>();
        // The null filter loads every client, so names resolve even for clients outside the
        // query's filter.
        List<InstClient> insts   = this.riskInvestorOrderControlRepository.findInstClients(null);
        Map<String, String>              instMap = new Hashtable<String, String>();

        if (insts != null) {
            for (InstClient inst : insts) {
                String instID   = PsUtil.formatNulltoBlank(inst.getInstClientID());
                String instName = instID + "_" + PsUtil.formatNulltoBlank(inst.getInstClientAbbrName());
                instMap.put(instID, instName);
            }
        }

        List<RiskInvestorOrderControl> ios = this.riskInvestorOrderControlRepository.findByInstAndExch(instClientID, exchID);

        if (ios != null) {
            for (RiskInvestorOrderControl obj : ios) {
                String instName = instMap.get(PsUtil.formatNulltoBlank(obj.getInstClientID())) == null ? "" : instMap.get(PsUtil.formatNulltoBlank(obj.getInstClientID()));
                obj.setInstClientAbbrName(instName);
                back.add(obj);
            }
        }
        return back;
    }

    /**
     * Rejects the insert with code 1 when any record already exists for the blank-normalised
     * client and exchange. Otherwise entity is saved as given and logged as an insert.
     */
    @Override
    public List<RiskInvestorOrderControl> save(RiskInvestorOrderControl entity, RiskInvestorOrderControl query)
        throws ServiceException {
        String instClientID = PsUtil.formatNulltoBlank(entity.getInstClientID());
        String exchID       = PsUtil.formatNulltoBlank(entity.getExchID());

        List<RiskInvestorOrderControl> ios = this.riskInvestorOrderControlRepository.findByInstAndExch(instClientID, exchID);

        if ((ios != null) && (ios.size() > 0)) {
            throw new ServiceException(1, "数据重复，新增失败");
        } else {
            RiskInvestorOrderControl saveback = this.riskInvestorOrderControlRepository.save(entity);
            this.riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(saveback.getInstClientID()), "-", saveback,
                OperTypeEnum.CN_INSERT.getStringValue());

            return query(query);
        }
    }

    /**
     * Requires an existing row whose client and exchange equal entity's after blank normalisation;
     * any mismatch raises code 1, so the key of a record cannot change. Only upperLimit is taken
     * from entity, and every other field keeps its stored value.
     */
    @Override
    public List<RiskInvestorOrderControl> update(RiskInvestorOrderControl entity, RiskInvestorOrderControl query)
        throws ServiceException {
        Long id = entity.getId();

        if (id == null) {
            throw new ServiceException(1, "数据库数据异常，修改失败");
        } else {
            RiskInvestorOrderControl old = this.riskInvestorOrderControlRepository.findOne(id);

            if (old == null) {
                throw new ServiceException(1, "数据库数据异常，修改失败");
            } else if (PsUtil.formatNulltoBlank(old.getInstClientID()).equals(PsUtil.formatNulltoBlank(entity.getInstClientID()))
                       && PsUtil.formatNulltoBlank(old.getExchID()).equals(PsUtil.formatNulltoBlank(entity.getExchID()))) {
                RiskInvestorOrderControl tmp = new RiskInvestorOrderControl();
                // Saving a copy leaves old untouched, so addCompareLog receives a true
                // before-image to compare against the saved state.
                BeanUtils.copyProperties(old, tmp);
                tmp.setUpperLimit(entity.getUpperLimit());

                RiskInvestorOrderControl saveBack = this.riskInvestorOrderControlRepository.save(tmp);
                this.riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(saveBack.getInstClientID()), "-", saveBack, old);

                return query(query);
            } else {
                throw new ServiceException(1, "数据库数据异常，修改失败");
            }
        }
    }

    /**
     * Validates the id and the stored row the same way as update, deletes by id, and logs the
     * stored row as a delete.
     */
    @Override
    public List<RiskInvestorOrderControl> del(RiskInvestorOrderControl entity, RiskInvestorOrderControl query)
        throws ServiceException {
        Long id = entity.getId();

        if (id == null) {
            throw new ServiceException(1, "数据库数据异常，删除失败");
        } else {
            RiskInvestorOrderControl old = this.riskInvestorOrderControlRepository.findOne(id);

            if (old == null) {
                throw new ServiceException(1, "数据库数据异常，删除失败");
            }

            this.riskInvestorOrderControlRepository.delete(id);
            this.riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(old.getInstClientID()), "-", old,
                OperTypeEnum.CN_DELETE.getStringValue());

            return query(query);
        }
    }

    @Override
    public void dataAddToTSyncInvestorRiskRule() {
    }
}
