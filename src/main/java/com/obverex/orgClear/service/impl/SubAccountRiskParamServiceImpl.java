/*
 * Maintains risk parameters keyed by institution, sub-account (asset unit) and parameter type.
 * save is the main path: it expands one template into a record for each "institution:sub-account"
 * pair and inserts or updates each one. It requires that all records of a pair share one initial
 * fund, and it writes a comparison log through riskOperLogService before each save. The read and
 * bulk-delete methods take the institution from the session's "instClientID" attribute, while
 * delete takes it as an argument.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SubAccountRiskParamRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.SubAccountRiskParamService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("subAccountRiskParamService")
public class SubAccountRiskParamServiceImpl implements SubAccountRiskParamService {

    @Inject
    RiskOperLogService riskOperLogService;

    @Inject
    private SubAccountRiskParamRepository subAccountRiskParamRepository;
    @Inject
    OperInfo operInfo;
    FrameworkSession session;
    @Inject
    OperLogService operLogService;

    /**
     * bool true inserts new records and false updates existing ones; in both modes the input srp
     * itself is returned.
     */
    @Override
    public SubAccountRiskParam save(SubAccountRiskParam srp, boolean bool) throws ServiceException {
        if (null == srp) {
            return null;
        }
        // All three maximum amounts are forced to zero on the template. Every record copied from
        // it is therefore saved with 0 for maxCancelAmt, maxMargin and maxPosiAmt, whatever the
        // caller sent.
        srp.setMaxCancelAmt(new BigDecimal(0));
        srp.setMaxMargin(new BigDecimal(0));
        srp.setMaxPosiAmt(new BigDecimal(0));
        // 传入的是"机构:资产单元"以#分隔的字符串，需要拆分成两个属性
        String[] instAndSubs = PsUtil.formatNulltoBlank(srp.getSubAccountID()).split("#");
        String accParamType = srp.getAccParamType();
        if (instAndSubs != null) {
            for (int i = 0; i < instAndSubs.length; i++) {
                // For example, "A:S1#B:S2" yields the pairs (A,S1) and (B,S2). A segment without
                // ':' makes index [1] throw ArrayIndexOutOfBoundsException.
                String tmpInst = instAndSubs[i].split(":")[0];
                String tmpSubacc = instAndSubs[i].split(":")[1];
                // oldData is the existing record for this pair and this accParamType. When
                // updating, a missing record is rejected with error code 1.
                SubAccountRiskParam oldData = subAccountRiskParamRepository.findOne2(tmpSubacc, tmpInst, accParamType);
                if ((!bool) && null == oldData) {
                    throw new ServiceException(1, "机构:" + tmpInst + "资产单元:" + tmpSubacc + "未设置参数，修改失败!");
                }

                // oldMap collects the initFund of the pair's records across all parameter types,
                // keyed "institution#sub-account". When updating, the record being replaced is
                // skipped, so its own old fund cannot block a change.
                Map<String, BigDecimal> oldMap = new Hashtable<>();
                List<SubAccountRiskParam> oldSubParam = subAccountRiskParamRepository.findOne(tmpSubacc, tmpInst);
                if (oldSubParam != null) {
                    for (SubAccountRiskParam obj : oldSubParam) {
                        if ((!bool) && obj.getId() == oldData.getId()) {
                            continue;
                        }
                        String objKey = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#" + PsUtil.formatNulltoBlank(obj.getSubAccountID());
                        BigDecimal objValue = obj.getInitFund();
                        if (objValue != null)
                            oldMap.put(objKey, objValue);
                    }
                }
                // For example, if another type's record for (A,S1) holds 100 and srp sends 100.00,
                // compareTo returns 0 because it ignores scale, so the save passes. Sending 200
                // throws instead. A null on either side skips the check.
                if ((oldMap.get(tmpInst + "#" + tmpSubacc)) != null && srp.getInitFund() != null) {
                    if ((oldMap.get(tmpInst + "#" + tmpSubacc)).compareTo(srp.getInitFund()) != 0) {
                        throw new ServiceException(1, "机构:" + tmpInst + "资产单元:" + tmpSubacc + "已设置初始资金，同一资产单元初始资金需保持一致，请确认!");
                    }
                }

                // Insert mode refuses a pair that already has a record of this parameter type.
                if (bool) {
                    if (null != oldData) {
                        throw new ServiceException(1, "机构:" + tmpInst + "资产单元:" + tmpSubacc + "已经设置参数，新增失败!");
                    }

                    SubAccountRiskParam tmpObj = new SubAccountRiskParam();
                    // Each pair gets its own copy of the template, so the loop never changes srp's
                    // fields between iterations.
                    BeanUtils.copyProperties(srp, tmpObj);
                    tmpObj.setInstClientID(tmpInst);
                    tmpObj.setSubAccountID(tmpSubacc);

                    tmpObj = operInfo.setInfo(session, tmpObj);
                    // The insert is logged with its operation type before save, while the update
                    // branch instead passes oldData so the log can compare old and new values.
                    riskOperLogService.addCompareLog(tmpInst, tmpSubacc, tmpObj, OperTypeEnum.CN_INSERT.getStringValue());
                    subAccountRiskParamRepository.save(tmpObj);

                } else {
                    SubAccountRiskParam tmpObj = new SubAccountRiskParam();
                    BeanUtils.copyProperties(srp, tmpObj);
                    tmpObj.setInstClientID(tmpInst);
                    tmpObj.setSubAccountID(tmpSubacc);

                    tmpObj = operInfo.setInfo(session, tmpObj);
                    // Carrying over oldData's id makes save overwrite the existing row instead of
                    // adding another one.
                    tmpObj.setId(oldData.getId());
                    riskOperLogService.addCompareLog(tmpInst, tmpSubacc, tmpObj, oldData);
                    subAccountRiskParamRepository.save(tmpObj);
                }
            }
        }
        // The returned srp still holds the combined "#"-separated subAccountID, not the individual
        // saved copies.
        return srp;
    }

    @Override
    public SubAccountRiskParam update(SubAccountRiskParam srp) {
        if (null == srp) {
            return null;
        }
        return null;
    }

    @Override
    public List<SubAccountRiskParam> findOne(String subAccountID) {
        // The institution comes from the session, not from the caller.
        String instClientID = (String) session.getAttribute("instClientID");
        return subAccountRiskParamRepository.findOne(subAccountID, instClientID);
    }

    @Override
    public void delete(String subAccountID, String brokerID, String type) {
        // brokerID is used directly as the institution ID. If no record matches, the method
        // returns without deleting or logging.
        String instClientID = brokerID;
        SubAccountRiskParam srp = subAccountRiskParamRepository.findOne2(subAccountID, instClientID, type);
        if (null == srp) {
            return;
        }
        subAccountRiskParamRepository.delete(srp.getId());
        // Logs after deletion, using the entity fetched beforehand.
        riskOperLogService.addCompareLog(srp.getInstClientID(), srp.getSubAccountID(), srp, OperTypeEnum.CN_DELETE.getStringValue());
    }

    @Override
    public List<SubAccountRiskParam> findAll() {
        // With no session, or no "instClientID" attribute, an empty ID is passed through
        // PsUtil.convertToNull to the query.
        String instClientID = "";
        if (session != null) {
            if (session.getAttribute("instClientID") != null) {
                instClientID = (String) session.getAttribute("instClientID");
            }
        }
        return subAccountRiskParamRepository.findAllByInstClientID(PsUtil.convertToNull(instClientID));
    }

    public void deletes(List<SubAccountRiskParam> accountRiskParams) {
        // Every item is looked up under the session's institution, not the item's own
        // instClientID, and its accParamType goes through PsUtil.convertToNull.
        String instClientID = (String) session.getAttribute("instClientID");
        if (CollectionUtils.isNotEmpty(accountRiskParams)) {
            for (SubAccountRiskParam subAccountRiskParam : accountRiskParams) {
                SubAccountRiskParam s = subAccountRiskParamRepository.findOne2(subAccountRiskParam.getSubAccountID(), instClientID, PsUtil.convertToNull(subAccountRiskParam.getAccParamType()));
                subAccountRiskParamRepository.delete(s);

            }
        }
    }

    @Override
    public List<SubAccountRiskParam> findAllIsActive() {
        // Active records are filtered by the session's institution ID.
        String instClientID = (String) session.getAttribute("instClientID");
        return subAccountRiskParamRepository.findAllIsActive(instClientID);
    }
}
