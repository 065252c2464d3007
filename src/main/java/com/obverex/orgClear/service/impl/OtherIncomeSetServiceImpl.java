/*
 * Maintains OtherIncomeSet settings, keyed by fund product, income type and institutional client,
 * and keeps the matching OtherIncome rows in step with them. Income type "0" is an amount: adding,
 * changing or deleting it moves the final and current interest of the matching OtherIncome row by
 * that amount. Other types are stored divided by 100 and returned multiplied by 100. Read methods
 * attach totalInterest, which is the final interest of the first row findTotalIns returns, or 0
 * when there is none. The session attribute instClientID scopes several queries, and
 * generateHisData supplies the current trading day as the default date.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.OtherIncomeSet;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.OtherIncomeRepository;
import com.obverex.orgClear.repository.OtherIncomeSetRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.OtherIncomeSetService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("otherIncomeSetService")
public class OtherIncomeSetServiceImpl implements OtherIncomeSetService{

    /**
     * This session supplies the instClientID attribute read by getAllOtherIncomeSetEntity, delete
     * and getOtherIncomeSetTotEntity, and it is passed to operInfo.setInfo in add.
     */
    private FrameworkSession session;

    @Inject
	OperInfo operInfo;

    @Inject
    OtherIncomeSetRepository otherIncomeSetRepository;

    @Inject
    OtherIncomeRepository otherIncomeRepository;

    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    OperLogService operLogService;

    @Override
    public OtherIncomeSet add(OtherIncomeSet fundProduct) {
        // The stamped object returned by setInfo replaces the argument before any field is read.
        fundProduct = operInfo.setInfo(session, fundProduct);
        // for income types other than "0" the value is stored divided by 100 and shown multiplied by 100
        if (!fundProduct.getIncomeType().trim().equals("0")) {
            BigDecimal adminFeeBig = fundProduct.getSetValue();
            // Dividing by 100 always terminates, so divide without a MathContext does not throw.
            // For example, 2.5 is stored as 0.025.
            adminFeeBig = adminFeeBig.divide(new BigDecimal(100));
            fundProduct.setSetValue(adminFeeBig);
        }
        OtherIncomeSet result = otherIncomeSetRepository.save(fundProduct);

        // The saved value is scaled back for the caller: 0.025 × 100 gives 2.500. Percentage types
        // get a totalInterest of 0 here and no income row is touched.
        if (!result.getIncomeType().trim().equals("0")) {
            BigDecimal adminFeeResBig = result.getSetValue();
            adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
            result.setSetValue(adminFeeResBig);
            result.setTotalInterest(new BigDecimal(0));
        } else {
            // The existing income row is found by fund product, income type and client.
            List<OtherIncome> fixedIncomeResults = otherIncomeRepository.findOtherIncomeByOtherIncomePk(result.getFundProductID(),
                    result.getIncomeType(), result.getInstClientID());
            OtherIncome fixedIncomeNew = new OtherIncome();
            // Only the first match is adjusted. The set value is added to both final and current
            // interest, each rounded to 3 decimals half-up. For example, a final interest of 10.0
            // plus 2.5 gives 12.500.
            if (fixedIncomeResults.size() > 0) {
                fixedIncomeNew = fixedIncomeResults.get(0);
                BigDecimal setValue = result.getSetValue();
                BigDecimal finalInterest = fixedIncomeNew.getFinalInterest();
                finalInterest = finalInterest.add(setValue);

                BigDecimal currInterest = fixedIncomeNew.getCurrInterest();
                currInterest = currInterest.add(setValue);

                fixedIncomeNew.setFinalInterest(finalInterest.setScale(3, BigDecimal.ROUND_HALF_UP));
                fixedIncomeNew.setCurrInterest(currInterest.setScale(3, BigDecimal.ROUND_HALF_UP));
                operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OtherIncomeSetService.add",
                        "产品其他权益设置", operLogService.getOperContent(fixedIncomeNew),
                        "机构客户【" + fixedIncomeNew.getInstClientID() + "】权益更新成功！",
                        OperTypeEnum.CN_UPDATE.getStringValue());
                otherIncomeRepository.save(fixedIncomeNew);
            } else {
                BigDecimal setValue = result.getSetValue();
                fixedIncomeNew.setInstClientID(result.getInstClientID());
                fixedIncomeNew.setIncomeDate(result.getStartDate());
                fixedIncomeNew.setFundProductID(result.getFundProductID());
                fixedIncomeNew.setIncomeType(result.getIncomeType());
                fixedIncomeNew.setInitInterest(new BigDecimal(0));
                fixedIncomeNew.setFinalInterest(setValue);
                fixedIncomeNew.setCurrInterest(setValue);
                operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OtherIncomeSetService.add",
                        "产品其他权益设置", operLogService.getOperContent(fixedIncomeNew),
                        "机构客户【" + fixedIncomeNew.getInstClientID() + "】权益新增成功！",
                        OperTypeEnum.CN_INSERT.getStringValue());
                otherIncomeRepository.save(fixedIncomeNew);
            }

            // The total is read after the income row has been saved, so it already includes the
            // amount just added.
            BigDecimal totalIns = new BigDecimal(0);
            List<OtherIncome> results = otherIncomeRepository.findTotalIns(PsUtil.convertToNull(result.getFundProductID()),
                    PsUtil.convertToNull(result.getIncomeType()), PsUtil.convertToNull(result.getInstClientID()));
            if (results.size() > 0) {
                totalIns = results.get(0).getFinalInterest();
            }
            result.setTotalInterest(totalIns);
            // In add, the log entry for the setting itself is written only on this type "0" path.
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OtherIncomeSetService.add",
                    "产品其他权益设置", operLogService.getOperContent(result),
                    "权益【" + result.getIncomeName() + "】新增成功！",
                    OperTypeEnum.CN_INSERT.getStringValue());
        }
        return result;
    }

    @Override
    public OtherIncomeSet update(OtherIncomeSet fundProduct) {
        // The stored version is loaded before the save so its old set value can be compared with
        // the new one.
        OtherIncomeSet oneOtherIncomeSet = otherIncomeSetRepository.findOne(fundProduct.getId());

        // Percentage types use the same divide-by-100 storage as in add.
        if (!fundProduct.getIncomeType().trim().equals("0")) {
            BigDecimal adminFeeBig = fundProduct.getSetValue();
            adminFeeBig = adminFeeBig.divide(new BigDecimal(100));
            fundProduct.setSetValue(adminFeeBig);
        }
        OtherIncomeSet result = otherIncomeSetRepository.save(fundProduct);

        if (!result.getIncomeType().trim().equals("0")) {
            BigDecimal adminFeeResBig = result.getSetValue();
            adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
            result.setSetValue(adminFeeResBig);
        } else {
            BigDecimal setNewValue = result.getSetValue();
            BigDecimal setOldValue = oneOtherIncomeSet.getSetValue();
            // The income row is adjusted only when the amount actually changed. If no income row
            // exists, nothing is created, unlike in add.
            if (setOldValue.compareTo(setNewValue) != 0) {
                List<OtherIncome> fixedIncomeResults = otherIncomeRepository.findOtherIncomeByOtherIncomePk(result.getFundProductID(),
                        result.getIncomeType(), result.getInstClientID());
                OtherIncome fixedIncomeNew = new OtherIncome();
                if (fixedIncomeResults.size() > 0) {
                    fixedIncomeNew = fixedIncomeResults.get(0);
                    // Only the difference is applied. For example, old 5 and new 8 give a delta of
                    // 3, added to both final and current interest. A lower new value gives a
                    // negative delta that reduces them.
                    setNewValue = setNewValue.subtract(setOldValue);
                    BigDecimal finalInterest = fixedIncomeNew.getFinalInterest();
                    finalInterest = finalInterest.add(setNewValue);

                    BigDecimal currInterest = fixedIncomeNew.getCurrInterest();
                    currInterest = currInterest.add(setNewValue);

                    fixedIncomeNew.setFinalInterest(finalInterest.setScale(3, BigDecimal.ROUND_HALF_UP));
                    fixedIncomeNew.setCurrInterest(currInterest.setScale(3, BigDecimal.ROUND_HALF_UP));
                    otherIncomeRepository.save(fixedIncomeNew);
                }
            }
        }
        // Unlike in add, the total is attached for every income type, including percentage types.
        BigDecimal totalIns = new BigDecimal(0);
        List<OtherIncome> results = otherIncomeRepository.findTotalIns(PsUtil.convertToNull(result.getFundProductID()),
                PsUtil.convertToNull(result.getIncomeType()), result.getInstClientID());
        if (results.size() > 0) {
            totalIns = results.get(0).getFinalInterest();
        }
        result.setTotalInterest(totalIns);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OtherIncomeSetService.update",
                "产品其他权益设置", operLogService.getOperContent(result),
                "权益【" + result.getIncomeName() + "】更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        return result;
    }

    @Override
    public List<OtherIncomeSet> getAllOtherIncomeSetEntity() {
        // The client comes from the session, not from a parameter, so the list is scoped to the
        // current session's client.
        String instClientID = (String) session.getAttribute("instClientID");

        List<OtherIncomeSet> iterables = otherIncomeSetRepository.findAllGroupSet(instClientID);

        List<OtherIncomeSet> result = new ArrayList<OtherIncomeSet>();
        // Each entity is modified in place. Percentage values are scaled back up and a total is
        // attached, which costs one findTotalIns query per setting.
        for (OtherIncomeSet otherIncomeSet : iterables) {
            if (!otherIncomeSet.getIncomeType().trim().equals("0")) {
                BigDecimal adminFeeResBig = otherIncomeSet.getSetValue();
                adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
                otherIncomeSet.setSetValue(adminFeeResBig);
            }
            BigDecimal totalIns = new BigDecimal(0);
            List<OtherIncome> results = otherIncomeRepository.findTotalIns(PsUtil.convertToNull(otherIncomeSet.getFundProductID()),
                    PsUtil.convertToNull(otherIncomeSet.getIncomeType()), PsUtil.convertToNull(otherIncomeSet.getInstClientID()));
            if (results.size() > 0) {
                totalIns = results.get(0).getFinalInterest();
            }
            otherIncomeSet.setTotalInterest(totalIns);
            result.add(otherIncomeSet);
        }

        return result;
    }

    @Override
    public List<OtherIncomeSet> findByOtherIncomeSetEntity(OtherIncomeSet incomeSet) {
        // Type "0" returns null rather than an empty list. Other types are filtered by product,
        // type and client.
        if (incomeSet.getIncomeType().trim().equals("0")) {
            return null;
        }
        return otherIncomeSetRepository.getAllOtherIncomeSetEntity(PsUtil.convertToNull(incomeSet.getFundProductID()),
                PsUtil.convertToNull(incomeSet.getIncomeType()), PsUtil.convertToNull(incomeSet.getInstClientID()));
    }

    /**
     * The setting is deleted first. For type "0" its set value is then taken back out of the matching
     * income row, which is looked up by the session's client rather than the one on incomeSet.
     */
    @Override
    public void delete(OtherIncomeSet incomeSet) {
        String instClientID = (String) session.getAttribute("instClientID");
        otherIncomeSetRepository.delete(incomeSet);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OtherIncomeSetService.delete",
                "产品其他权益设置", operLogService.getOperContent(incomeSet),
                "权益【" + incomeSet.getIncomeName() + "】删除成功！",
                OperTypeEnum.CN_DELETE.getStringValue());

        // Percentage types stop after the setting is deleted and logged, so no income row changes.
        if (!incomeSet.getIncomeType().trim().equals("0")) {
            return;
        }
        List<OtherIncome> fixedIncomeResults = otherIncomeRepository.findOtherIncomeByOtherIncomePk(incomeSet.getFundProductID(),
                                                                                                    incomeSet.getIncomeType(), instClientID);
        OtherIncome fixedIncomeNew = new OtherIncome();
        // The set value is subtracted from the first matching row without rescaling, unlike in
        // add. For example, 12.500 minus 2.5 gives 10.000.
        if (fixedIncomeResults.size() > 0) {
            fixedIncomeNew = fixedIncomeResults.get(0);
            BigDecimal setValue = incomeSet.getSetValue();
            BigDecimal finalInterest = fixedIncomeNew.getFinalInterest();
            finalInterest = finalInterest.subtract(setValue);

            BigDecimal currInterest = fixedIncomeNew.getCurrInterest();
            currInterest = currInterest.subtract(setValue);

            fixedIncomeNew.setFinalInterest(finalInterest);
            fixedIncomeNew.setCurrInterest(currInterest);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OtherIncomeSetService.delete",
                    "产品其他权益设置", operLogService.getOperContent(fixedIncomeNew),
                    "机构客户【" + fixedIncomeNew.getInstClientID() + "】权益删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());
            otherIncomeRepository.save(fixedIncomeNew);
        } else {
            // When no row matches, a row is created with the negated amount, dated at the current
            // trading day. Its client comes from incomeSet, while the lookup above used the
            // session's client.
            BigDecimal setValue = incomeSet.getSetValue().negate();
            fixedIncomeNew.setInstClientID(incomeSet.getInstClientID());
            fixedIncomeNew.setIncomeDate(generateHisData());
            fixedIncomeNew.setFundProductID(incomeSet.getFundProductID());
            fixedIncomeNew.setIncomeType(incomeSet.getIncomeType());
            fixedIncomeNew.setInitInterest(new BigDecimal(0));
            fixedIncomeNew.setFinalInterest(setValue);
            fixedIncomeNew.setCurrInterest(setValue);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OtherIncomeSetService.delete",
                    "产品其他权益设置", operLogService.getOperContent(fixedIncomeNew),
                    "机构客户【" + fixedIncomeNew.getInstClientID() + "】权益删除成功！",
                    OperTypeEnum.CN_INSERT.getStringValue());
            otherIncomeRepository.save(fixedIncomeNew);
        }
    }

    @Override
    public List<OtherIncome> findOtherIncomeEntity(OtherIncome incomeSet) {
        // With null criteria, an empty OtherIncome is used so that only the date defaults below
        // apply.
        if (incomeSet == null) {
            incomeSet = new OtherIncome();

        }
        // Missing start or end dates default to the current trading day, so the default query
        // covers a single day. These defaults are written into the caller's object.
        if (incomeSet.getStartDate() == null) {
            incomeSet.setStartDate(generateHisData());
        }
        if (incomeSet.getEndDate() == null) {
            incomeSet.setEndDate(generateHisData());
        }
        return otherIncomeRepository.findOtherIncomeEntity(PsUtil.convertToNull(incomeSet.getFundProductID()),
                PsUtil.convertToNull(incomeSet.getIncomeType()), PsUtil.convertToNull(incomeSet.getStartDate()),
                PsUtil.convertToNull(incomeSet.getEndDate()), PsUtil.convertToNull(incomeSet.getInstClientID()));
    }

    @Override
    public List<OtherIncomeSet> getOtherIncomeSetTotEntity(String fundProductId) {
        // The settings returned are those for the current trading day, the given product and the
        // session's client.
        String instClientID = (String) session.getAttribute("instClientID");
        String date = generateHisData();
        return otherIncomeSetRepository.findOtherIncomeSetByTypeAndDate(date, PsUtil.convertToNull(fundProductId), instClientID);
    }

    @Override
    public List<OtherIncomeSet> findByPorId(OtherIncomeSet incomeSet) {
        List<OtherIncomeSet> results = new ArrayList<OtherIncomeSet>();

        // Null criteria return every setting. Otherwise the query filters by product and client
        // only, never by income type.
        if (incomeSet == null) {
            results = otherIncomeSetRepository.getAllOtherIncomeSetEntity(null, null, null);
        } else {

            results =  otherIncomeSetRepository.getAllOtherIncomeSetEntity(
                    PsUtil.convertToNull(incomeSet.getFundProductID()), null, PsUtil.convertToNull(incomeSet.getInstClientID()));
        }

        List<OtherIncomeSet> result = new ArrayList<OtherIncomeSet>();
        // Each setting gets the same decoration as in getAllOtherIncomeSetEntity: percentage
        // values are scaled back by 100 and the total interest is attached.
        for (OtherIncomeSet otherIncomeSet : results) {
            if (!otherIncomeSet.getIncomeType().trim().equals("0")) {
                BigDecimal adminFeeResBig = otherIncomeSet.getSetValue();
                adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
                otherIncomeSet.setSetValue(adminFeeResBig);
            }
            BigDecimal totalIns = new BigDecimal(0);
            List<OtherIncome> resultss = otherIncomeRepository.findTotalIns(PsUtil.convertToNull(otherIncomeSet.getFundProductID()),
                    PsUtil.convertToNull(otherIncomeSet.getIncomeType()), PsUtil.convertToNull(otherIncomeSet.getInstClientID()));
            if (resultss.size() > 0) {
                totalIns = resultss.get(0).getFinalInterest();
            }
            otherIncomeSet.setTotalInterest(totalIns);
            result.add(otherIncomeSet);
        }

        return result;
    }

    @Override
    public List<OtherIncomeSet> findOtherIncomeSetEntity(OtherIncome incomeSet) {
        if (incomeSet == null) {
            incomeSet = new OtherIncome();

        }
        // The date defaults here work as in findOtherIncomeEntity, but the query runs against the
        // settings repository.
        if (incomeSet.getStartDate() == null) {
            incomeSet.setStartDate(generateHisData());
        }
        if (incomeSet.getEndDate() == null) {
            incomeSet.setEndDate(generateHisData());
        }
        return otherIncomeSetRepository.findOtherIncomeSetEntity(PsUtil.convertToNull(incomeSet.getFundProductID()),
                PsUtil.convertToNull(incomeSet.getIncomeType()), PsUtil.convertToNull(incomeSet.getStartDate()),
                PsUtil.convertToNull(incomeSet.getEndDate()), PsUtil.convertToNull(incomeSet.getInstClientID()));
    }

    // trading day of the first system status record, or "" if there is none
    @Override
    public String generateHisData() {
        String settleDate = "";
        // Only the first element that findAll yields is read.
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            settleDate = syncSystemStatus.getTradingDay();
        }
        return settleDate;
    }

}
