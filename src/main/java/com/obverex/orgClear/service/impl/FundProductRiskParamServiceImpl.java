/*
 * Manages two kinds of product-level risk settings for fund products: delivery-period rows keyed
 * by product ID, and net-value rows with an optional date/time window, each owning unit rows
 * linked by fundNetRiskID. Reads merge both kinds into one TmpFundProductRiskParam shape, tagged
 * "2" for delivery rows and "1" for net-value rows. Writes validate first, then save through the
 * repositories, stamping each entity via operInfo.setInfo with the shared session and logging one
 * operation entry per saved or deleted row. Updates delete the old rows and save new ones, and
 * unit ratios are stored as fractions but returned as percentages.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskparam.FundDelivRiskParam;
import com.obverex.orgClear.entity.riskparam.FundNetRiskParam;
import com.obverex.orgClear.entity.riskparam.UnitNetRiskParam;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundDelivRiskParamRepository;
import com.obverex.orgClear.repository.FundNetRiskParamRepository;
import com.obverex.orgClear.repository.UnitNetRiskParamRepository;
import com.obverex.orgClear.service.FundProductRiskParamService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.tmp.TmpFundProductRiskParam;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("fundProductRiskParamService")
public class FundProductRiskParamServiceImpl implements FundProductRiskParamService {
    @Inject
    FundDelivRiskParamRepository fundDelivRiskParamRepository;
    @Inject
    FundNetRiskParamRepository    fundNetRiskParamRepository;
    @Inject
    UnitNetRiskParamRepository    unitNetRiskParamRepository;
    /**
     * Shared by every write: it is passed to operInfo.setInfo before each save, and updateDelivs
     * also reads its "instClientID" attribute to overwrite the client on each saved row.
     */
    private FrameworkSession      session;
    @Inject
    OperInfo                      operInfo;
    @Inject
    OperLogService                operLogService;

    /**
     * Builds the combined listing that add and update methods also return, filtering both
     * repositories by the same fund product ID and client ID taken from the condition.
     */
    @Override
    public List<TmpFundProductRiskParam> findMainRiskByCondition(TmpFundProductRiskParam entity) {
        // Both queries always run, whatever the type, even when one of the lists is then ignored.
        List<FundDelivRiskParam> delivList = fundDelivRiskParamRepository.queryDelivByFundProductID(
                PsUtil.convertToNull(entity.getFundProductID()), PsUtil.convertToNull(entity.getInstClientID()));
        List<FundNetRiskParam> netList = fundNetRiskParamRepository.queryNetByFundProductID(
                PsUtil.convertToNull(entity.getFundProductID()), PsUtil.convertToNull(entity.getInstClientID()));
        List<TmpFundProductRiskParam> result = new ArrayList<TmpFundProductRiskParam>();
        // With no type, delivery rows come first, then net-value rows, so callers can rely on that
        // order.
        if (entity.getType() == null) {
            for (FundDelivRiskParam f : delivList) {
                TmpFundProductRiskParam tmp = new TmpFundProductRiskParam();
                tmp.setDelivRiskID(f.getId());
                tmp.setInstClientID(f.getInstClientID());
                tmp.setFundProductID(f.getFundProductID());
                tmp.setShortProductName(f.getShortProductName());
                // The stored product ID "default" is shown as an empty string; every other ID
                // passes through unchanged.
                if (f.getProductID().equals("default")) {
                    tmp.setProductID("");
                } else {
                    tmp.setProductID(f.getProductID());
                }
                tmp.setType("2");
                result.add(tmp);
            }
            // Net-value rows carry the date/time window but no product ID, and delivery rows carry
            // a product ID but no window.
            for (FundNetRiskParam f : netList) {
                TmpFundProductRiskParam tmp = new TmpFundProductRiskParam();
                tmp.setShortProductName(f.getShortProductName());
                tmp.setEndDate(f.getEndDate());
                tmp.setEndTime(f.getEndTime());
                tmp.setInstClientID(f.getInstClientID());
                tmp.setFundNetRiskID(f.getId());
                tmp.setFundProductID(f.getFundProductID());
                tmp.setStartDate(f.getStartDate());
                tmp.setStartTime(f.getStartTime());
                tmp.setType("1");
                result.add(tmp);
            }
        } else if (entity.getType().equals("1")) {
            for (FundNetRiskParam f : netList) {
                TmpFundProductRiskParam tmp = new TmpFundProductRiskParam();
                tmp.setShortProductName(f.getShortProductName());
                tmp.setEndDate(f.getEndDate());
                tmp.setEndTime(f.getEndTime());
                tmp.setInstClientID(f.getInstClientID());
                tmp.setFundNetRiskID(f.getId());
                tmp.setFundProductID(f.getFundProductID());
                tmp.setStartDate(f.getStartDate());
                tmp.setStartTime(f.getStartTime());
                tmp.setType("1");
                result.add(tmp);
            }
        } else if (entity.getType().equals("2")) {
            for (FundDelivRiskParam f : delivList) {
                TmpFundProductRiskParam tmp = new TmpFundProductRiskParam();
                tmp.setShortProductName(f.getShortProductName());
                tmp.setDelivRiskID(f.getId());
                tmp.setInstClientID(f.getInstClientID());
                tmp.setFundProductID(f.getFundProductID());
                if (f.getProductID().equals("default")) {
                    tmp.setProductID("");
                } else {
                    tmp.setProductID(f.getProductID());
                }
                tmp.setType("2");
                result.add(tmp);
            }
        } else {
            for (FundDelivRiskParam f : delivList) {
                TmpFundProductRiskParam tmp = new TmpFundProductRiskParam();
                tmp.setDelivRiskID(f.getId());
                tmp.setFundProductID(f.getFundProductID());
                tmp.setInstClientID(f.getInstClientID());
                tmp.setShortProductName(f.getShortProductName());
                if (f.getProductID().equals("default")) {
                    tmp.setProductID("");
                } else {
                    tmp.setProductID(f.getProductID());
                }
                tmp.setType("2");
                result.add(tmp);
            }
            for (FundNetRiskParam f : netList) {
                TmpFundProductRiskParam tmp = new TmpFundProductRiskParam();
                tmp.setShortProductName(f.getShortProductName());
                tmp.setEndDate(f.getEndDate());
                tmp.setEndTime(f.getEndTime());
                tmp.setInstClientID(f.getInstClientID());
                tmp.setFundNetRiskID(f.getId());
                tmp.setFundProductID(f.getFundProductID());
                tmp.setStartDate(f.getStartDate());
                tmp.setStartTime(f.getStartTime());
                tmp.setType("1");
                result.add(tmp);
            }
        }
        return result;
    }

    /**
     * Looks up delivery rows by fund product, product ID and client; the add and update methods
     * use a non-empty result as "this product is already limited".
     */
    @Override
    public List<FundDelivRiskParam> findDelivByFundIDAndProductID(FundDelivRiskParam entity) {
        return fundDelivRiskParamRepository.queryDelivByFundIDAndProductID(
                PsUtil.convertToNull(entity.getFundProductID()), PsUtil.convertToNull(entity.getProductID()),
                PsUtil.convertToNull(entity.getInstClientID()));
    }

    /**
     * Adds a batch of delivery rows only when no two share a product ID and none already exists in
     * storage, then returns the full listing.
     */
    @Override
    public List<TmpFundProductRiskParam> addDelivEntitys(List<FundDelivRiskParam> list) throws ServiceException {
        // Pairwise comparison of product IDs; for [A, B, A] it fails on i=0, j=2 and names A in
        // the message, and the error code is 2.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    if (list.get(i).getProductID().equals(list.get(j).getProductID())) {
                        throw new ServiceException(2, "品种" + list.get(j).getProductID() + "在新增列表中重复");
                    }
                }
            }
        }
        // Every row is checked against storage before any row is saved, so one conflict stops the
        // whole batch before the first save.
        for (int i = 0; i < list.size(); i++) {
            List<FundDelivRiskParam> tmp = findDelivByFundIDAndProductID(list.get(i));
            if (tmp != null && tmp.size() > 0) {
                // A stored "default" row gets its own message, distinct from the per-product
                // message used for ordinary IDs.
                if (list.get(i).getProductID().equals("default")) {
                    throw new ServiceException(2, "已设置对应产品所有品种限制");
                } else {
                    throw new ServiceException(2, "品种" + list.get(i).getProductID() + "限制已存在");
                }

            }
        }
        for (int i = 0; i < list.size(); i++) {
            FundDelivRiskParam tmp = list.get(i);
            // setInfo and save both return the entity, and the saved instance is kept so the log
            // records what was stored.
            tmp = operInfo.setInfo(session, tmp);
            tmp = fundDelivRiskParamRepository.save(tmp);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FundProductRiskParamService.addDelivEntitys",
                    "产品级风控", operLogService.getOperContent(tmp),
                    "基金产品【" + tmp.getFundProductID() + "】交割期风控参数新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        }
        // Returns the listing for a freshly built condition object rather than one made from the
        // saved rows.
        TmpFundProductRiskParam s = new TmpFundProductRiskParam();
        return findMainRiskByCondition(s);
    }

    /**
     * Removes one delivery row by id and logs its content.
     */
    @Override
    public void deleteDeliv(Long id) {
        // The row is loaded before the delete because the log needs its content and fund product
        // ID afterwards.
        FundDelivRiskParam tmp = fundDelivRiskParamRepository.findOne(id);
        fundDelivRiskParamRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FundProductRiskParamService.deleteDeliv", "产品级风控",
                operLogService.getOperContent(tmp), "基金产品【" + tmp.getFundProductID() + "】交割期风控参数删除成功！",
                OperTypeEnum.CN_DELETE.getStringValue());
    }

    /**
     * Loads one delivery row and, as the listing does, turns a "default" product ID into an empty
     * string before returning it.
     */
    @Override
    public FundDelivRiskParam findDelivById(Long id) {
        FundDelivRiskParam tmp = fundDelivRiskParamRepository.findOne(id);
        if (tmp.getProductID().equals("default")) {
            tmp.setProductID("");
        }
        return tmp;
    }

    /**
     * Replaces a delivery row by deleting the stored match for the same fund, product and client,
     * then saving the given entity; no duplicate error is raised here.
     */
    @Override
    public TmpFundProductRiskParam updateDeliv(FundDelivRiskParam entity) {
        List<FundDelivRiskParam> tmp = findDelivByFundIDAndProductID(entity);
        // Only the first matching row is deleted; with no match the entity is simply saved as a
        // new row.
        if (tmp != null && tmp.size() > 0) {
            deleteDeliv(tmp.get(0).getId());
        }
        // Stamping and saving happen after the delete, so the log from deleteDeliv precedes the
        // update log.
        entity = operInfo.setInfo(session, entity);
        entity = fundDelivRiskParamRepository.save(entity);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FundProductRiskParamService.updateDeliv", "产品级风控",
                operLogService.getOperContent(entity), "基金产品【" + entity.getFundProductID() + "】交割期风控参数更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        // The result mirrors one listing entry of type "2", taking its id from the saved entity
        // and showing "default" as an empty product ID.
        TmpFundProductRiskParam result = new TmpFundProductRiskParam();
        result.setDelivRiskID(entity.getId());
        result.setFundProductID(entity.getFundProductID());
        result.setShortProductName(entity.getShortProductName());
        if (entity.getProductID().equals("default")) {
            result.setProductID("");
        } else {
            result.setProductID(entity.getProductID());
        }
        result.setType("2");
        return result;
    }

    /**
     * Removes all unit rows under one net-value row, then logs one entry per removed row; with no
     * unit rows nothing is logged.
     */
    @Override
    public void deleteByFundNetRiskID(Long id) {
        // The unit rows are read by their parent id before the delete so the log can record what was removed.
        List<UnitNetRiskParam> units = unitNetRiskParamRepository.queryByFundNetRiskID(id);
        unitNetRiskParamRepository.deleteByFundNetRiskID(id);
        for (UnitNetRiskParam temp : units) {
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "FundProductRiskParamService.deleteByFundNetRiskID", "产品级风控", operLogService.getOperContent(temp),
                "基金净值风控参数【" + temp.getFundNetRiskID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        }
    }

    /**
     * Deletes a net-value row and then its unit rows, logging the parent first and then each
     * child.
     */
    @Override
    public void deleteFundNetRiskEntity(Long id) {
        FundNetRiskParam tmp = fundNetRiskParamRepository.findOne(id);
        fundNetRiskParamRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "FundProductRiskParamService.deleteFundNetRiskEntity", "产品级风控", operLogService.getOperContent(tmp),
                "基金产品【" + tmp.getFundProductID() + "】交割期风控参数删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        // Children are removed after the parent; deleteByFundNetRiskID reads them again itself, so
        // they must still exist at that point.
        deleteByFundNetRiskID(id);
    }

    /**
     * Saves a net-value row after checking its window against stored rows for the same product and
     * client, then saves its unit rows linked to the new parent id.
     */
    @Override
    public TmpFundProductRiskParam addFundNetRiskEntity(FundNetRiskParam entity, List<UnitNetRiskParam> list)
            throws ServiceException {
        // Empty strings in the four window fields become null, so the shape checks below treat ""
        // and null alike.
        if (entity.getStartDate() == null || entity.getStartDate().equals("")) {
            entity.setStartDate(null);
        }
        if (entity.getEndDate() == null || entity.getEndDate().equals("")) {
            entity.setEndDate(null);
        }
        if (entity.getStartTime() == null || entity.getStartTime().equals("")) {
            entity.setStartTime(null);
        }
        if (entity.getEndTime() == null || entity.getEndTime().equals("")) {
            entity.setEndTime(null);
        }
        // With no window at all, the row is a global limit and is refused if the conflict query
        // returns any row; the error code here is 1.
        if (entity.getStartDate() == null && entity.getEndDate() == null && entity.getStartTime() == null
                && entity.getEndTime() == null) {
            List<FundNetRiskParam> noDateTimeList = fundNetRiskParamRepository.queryNetNoDateTimeSet(
                    entity.getFundProductID(), entity.getId(), entity.getInstClientID());
            if (noDateTimeList != null && noDateTimeList.size() > 0) {
                throw new ServiceException(1, "已设置对应产品全局日期时间限制");
            }
        }
        // A time window with no dates is checked only against time-range conflicts.
        if (entity.getStartDate() == null && entity.getEndDate() == null && entity.getStartTime() != null
                && entity.getEndTime() != null) {
            List<FundNetRiskParam> noDateList = fundNetRiskParamRepository.queryNetWithTimeSet(
                    entity.getFundProductID(), entity.getId(), entity.getStartTime(), entity.getEndTime(),
                    entity.getInstClientID());
            if (noDateList != null && noDateList.size() > 0) {
                throw new ServiceException(1, "时间范围有冲突");
            }
        }
        // A full date and time window is checked against date-time conflicts; other mixes, such as
        // dates without times, pass with no conflict check.
        if (entity.getStartDate() != null && entity.getEndDate() != null && entity.getStartTime() != null
                && entity.getEndTime() != null) {
            List<FundNetRiskParam> dateList = fundNetRiskParamRepository.queryNetWithDateTimeSet(
                    entity.getFundProductID(), entity.getId(), entity.getStartDate(), entity.getEndDate(),
                    entity.getStartTime(), entity.getEndTime(), entity.getInstClientID());
            if (dateList != null && dateList.size() > 0) {
                throw new ServiceException(1, "日期时间范围有冲突");
            }
        }
        // The parent is saved before its units because each unit needs the id the save returns.
        entity = operInfo.setInfo(session, entity);
        entity = fundNetRiskParamRepository.save(entity);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FundProductRiskParamService.addFundNetRiskEntity",
                "产品级风控", operLogService.getOperContent(entity),
                "基金产品【" + entity.getFundProductID() + "】净值风控参数新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        if (list != null && list.size() > 0) {
            for (UnitNetRiskParam tmp : list) {
                // Each unit is attached to the saved parent's id, replacing any fundNetRiskID the
                // caller sent.
                tmp.setFundNetRiskID((entity.getId()));
                tmp = operInfo.setInfo(session, tmp);
                // ratios arrive as percentages and are stored as fractions
                if (tmp.getMarginRatio() != null) {
                    // Rounded to four decimal places, half up; for example 12.345 becomes 0.12345
                    // and is stored as 0.1235.
                    tmp.setMarginRatio(tmp.getMarginRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getNetMarginRatio() != null) {
                    tmp.setNetMarginRatio(tmp.getNetMarginRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getProductGroupMarginRatio() != null) {
                    tmp.setProductGroupMarginRatio(tmp.getProductGroupMarginRatio().divide(new BigDecimal(100), 4,
                            BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getSingleMarginRatio() != null) {
                    tmp.setSingleMarginRatio(tmp.getSingleMarginRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getPositionCostRatio() != null) {
                    tmp.setPositionCostRatio(tmp.getPositionCostRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getNetPosCostRatio() != null) {
                    tmp.setNetPosCostRatio(tmp.getNetPosCostRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                // Each unit is saved and logged separately, so a batch of three units writes three
                // log entries.
                UnitNetRiskParam r = unitNetRiskParamRepository.save(tmp);
                operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                        "FundProductRiskParamService.addFundNetRiskEntity", "产品级风控", operLogService.getOperContent(r),
                        "基金净值风控参数【" + r.getFundNetRiskID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
            }
        }
        // The result mirrors a type "1" listing entry built from the saved parent; the short
        // product name is not copied.
        TmpFundProductRiskParam result = new TmpFundProductRiskParam();
        result.setEndDate(entity.getEndDate());
        result.setEndTime(entity.getEndTime());
        result.setFundNetRiskID(entity.getId());
        result.setFundProductID(entity.getFundProductID());
        result.setStartDate(entity.getStartDate());
        result.setStartTime(entity.getStartTime());
        result.setType("1");
        return result;
    }

    /**
     * Plain load by id with no conversion, unlike findDelivById.
     */
    @Override
    public FundNetRiskParam findFundNetRiskByFundNetRiskID(Long id) {
        return fundNetRiskParamRepository.findOne(id);
    }

    /**
     * Loads the unit rows of one net-value row and scales each non-null ratio back to a percentage
     * on the loaded objects before returning them.
     */
    @Override
    public List<UnitNetRiskParam> findUnitNetRiskByFundNetRiskID(Long fundNetRiskID) {
        List<UnitNetRiskParam> tmpList = unitNetRiskParamRepository.queryByFundNetRiskID(fundNetRiskID);
        if (tmpList != null && tmpList.size() > 0) {
            // stored fractions are shown as percentages
            for (UnitNetRiskParam p : tmpList) {
                if (p.getMarginRatio() != null) {
                    // Multiplying keeps the stored scale, so 0.1235 becomes 12.3500; a value
                    // entered as 12.345 therefore comes back as 12.3500.
                    p.setMarginRatio(p.getMarginRatio().multiply(new BigDecimal(100)));
                }
                if (p.getNetMarginRatio() != null) {
                    p.setNetMarginRatio(p.getNetMarginRatio().multiply(new BigDecimal(100)));
                }
                if (p.getProductGroupMarginRatio() != null) {
                    p.setProductGroupMarginRatio(p.getProductGroupMarginRatio().multiply(new BigDecimal(100)));
                }
                if (p.getSingleMarginRatio() != null) {
                    p.setSingleMarginRatio(p.getSingleMarginRatio().multiply(new BigDecimal(100)));
                }
                if (p.getPositionCostRatio() != null) {
                    p.setPositionCostRatio(p.getPositionCostRatio().multiply(new BigDecimal(100)));
                }
                if (p.getNetPosCostRatio() != null) {
                    p.setNetPosCostRatio(p.getNetPosCostRatio().multiply(new BigDecimal(100)));
                }
            }

        }
        return tmpList;
    }

    /**
     * Replaces a net-value row and all its units: same window checks as adding, then delete
     * everything under the old id and save the entity and the new units.
     */
    @Override
    public TmpFundProductRiskParam updateFundNetRiskEntity(FundNetRiskParam entity, List<UnitNetRiskParam> list)
            throws ServiceException {
        // The id is captured up front and passed to the conflict queries and to both deletes.
        Long id = entity.getId();
        if (entity.getStartDate() == null || entity.getStartDate().equals("")) {
            entity.setStartDate(null);
        }
        if (entity.getEndDate() == null || entity.getEndDate().equals("")) {
            entity.setEndDate(null);
        }
        if (entity.getStartTime() == null || entity.getStartTime().equals("")) {
            entity.setStartTime(null);
        }
        if (entity.getEndTime() == null || entity.getEndTime().equals("")) {
            entity.setEndTime(null);
        }
        // These three shape checks and their error messages match addFundNetRiskEntity, except
        // that the captured id is passed.
        if (entity.getStartDate() == null && entity.getEndDate() == null && entity.getStartTime() == null
                && entity.getEndTime() == null) {
            List<FundNetRiskParam> noDateTimeList = fundNetRiskParamRepository.queryNetNoDateTimeSet(
                    entity.getFundProductID(), id, entity.getInstClientID());
            if (noDateTimeList != null && noDateTimeList.size() > 0) {
                throw new ServiceException(1, "已设置对应产品全局日期时间限制");
            }
        }
        if (entity.getStartDate() == null && entity.getEndDate() == null && entity.getStartTime() != null
                && entity.getEndTime() != null) {
            List<FundNetRiskParam> noDateList = fundNetRiskParamRepository.queryNetWithTimeSet(
                    entity.getFundProductID(), id, entity.getStartTime(), entity.getEndTime(),
                    entity.getInstClientID());
            if (noDateList != null && noDateList.size() > 0) {
                throw new ServiceException(1, "时间范围有冲突");
            }
        }
        if (entity.getStartDate() != null && entity.getEndDate() != null && entity.getStartTime() != null
                && entity.getEndTime() != null) {
            List<FundNetRiskParam> dateList = fundNetRiskParamRepository.queryNetWithDateTimeSet(
                    entity.getFundProductID(), id, entity.getStartDate(), entity.getEndDate(), entity.getStartTime(),
                    entity.getEndTime(), entity.getInstClientID());
            if (dateList != null && dateList.size() > 0) {
                throw new ServiceException(1, "日期时间范围有冲突");
            }
        }
        // Units are deleted first and logged; deleteFundNetRiskEntity then removes the parent and
        // runs the unit delete again, which now finds no rows and logs nothing.
        deleteByFundNetRiskID(id);
        deleteFundNetRiskEntity(id);
        entity = operInfo.setInfo(session, entity);
        // The units below are linked to whatever id this save returns, not to the captured id.
        entity = fundNetRiskParamRepository.save(entity);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "FundProductRiskParamService.updateFundNetRiskEntity", "产品级风控", operLogService.getOperContent(entity),
                "基金产品【" + entity.getFundProductID() + "】净值风控参数更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        if (list != null && list.size() > 0) {
            for (UnitNetRiskParam tmp : list) {
                tmp.setFundNetRiskID((entity.getId()));
                tmp = operInfo.setInfo(session, tmp);
                // Same percentage-to-fraction rounding as when adding: four decimal places, half
                // up.
                if (tmp.getMarginRatio() != null) {
                    tmp.setMarginRatio(tmp.getMarginRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getNetMarginRatio() != null) {
                    tmp.setNetMarginRatio(tmp.getNetMarginRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getProductGroupMarginRatio() != null) {
                    tmp.setProductGroupMarginRatio(tmp.getProductGroupMarginRatio().divide(new BigDecimal(100), 4,
                            BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getSingleMarginRatio() != null) {
                    tmp.setSingleMarginRatio(tmp.getSingleMarginRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getPositionCostRatio() != null) {
                    tmp.setPositionCostRatio(tmp.getPositionCostRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                if (tmp.getNetPosCostRatio() != null) {
                    tmp.setNetPosCostRatio(tmp.getNetPosCostRatio().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP));
                }
                UnitNetRiskParam r = unitNetRiskParamRepository.save(tmp);
                operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                        "FundProductRiskParamService.updateFundNetRiskEntity", "产品级风控", operLogService.getOperContent(r),
                        "基金净值风控参数【" + r.getFundNetRiskID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
            }
        }
        // Built like the add result, from the entity as saved here.
        TmpFundProductRiskParam result = new TmpFundProductRiskParam();
        result.setEndDate(entity.getEndDate());
        result.setEndTime(entity.getEndTime());
        result.setFundNetRiskID(entity.getId());
        result.setFundProductID(entity.getFundProductID());
        result.setStartDate(entity.getStartDate());
        result.setStartTime(entity.getStartTime());
        result.setType("1");
        return result;
    }

    /**
     * Replaces one delivery row, named by the condition's delivRiskID, with a batch of rows saved
     * under the session's client ID, then returns the full listing.
     */
    @Override
    public List<TmpFundProductRiskParam> updateDelivs(List<FundDelivRiskParam> list, TmpFundProductRiskParam entity)
            throws ServiceException {
        // Read once and applied to every saved row below.
        String instClientID = (String) session.getAttribute("instClientID");
        // Same duplicate check as addDelivEntitys, done before anything is deleted.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    if (list.get(i).getProductID().equals(list.get(j).getProductID())) {
                        throw new ServiceException(2, "品种" + list.get(j).getProductID() + "在新增列表中重复");
                    }
                }
            }
        }
        // The old row goes first, so a batch that re-adds its product ID does not find that row as
        // a conflict.
        deleteDeliv(entity.getDelivRiskID());
        for (int i = 0; i < list.size(); i++) {
            // The lookup uses the client ID sent with each row, because the session value is only
            // set on the row afterwards.
            List<FundDelivRiskParam> tmpList = findDelivByFundIDAndProductID(list.get(i));
            if (tmpList != null && tmpList.size() > 0) {
                // A stored "default" row still blocks the batch; for any other product, the
                // matching stored row is replaced rather than reported.
                if (list.get(i).getProductID().equals("default")) {
                    throw new ServiceException(2, "已设置对应产品所有品种限制");
                } else {
                    // Only the first match is compared and deleted, and only when its product ID
                    // equals the new row's.
                    if (tmpList.get(0).getProductID().equals(list.get(i).getProductID())) {
                        deleteDeliv(tmpList.get(0).getId());
                    }
                }
            }
            FundDelivRiskParam tmp = list.get(i);
            tmp = operInfo.setInfo(session, tmp);
            // Set after setInfo, so the session's client ID is the one saved, whatever setInfo or
            // the caller put there.
            tmp.setInstClientID(instClientID);
            tmp = fundDelivRiskParamRepository.save(tmp);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FundProductRiskParamService.updateDeliv",
                    "产品级风控", operLogService.getOperContent(tmp),
                    "fundProductID【" + tmp.getFundProductID() + "】交割期风控参数更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        }

        // Like addDelivEntitys, this returns the listing for a freshly built condition object.
        TmpFundProductRiskParam s = new TmpFundProductRiskParam();
        return findMainRiskByCondition(s);
    }

}
