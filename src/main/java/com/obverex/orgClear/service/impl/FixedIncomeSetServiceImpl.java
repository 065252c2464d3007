/*
 * Manages fixed-income settings for fund products: it saves, updates, queries and deletes
 * settings, creates fixed-income records and looks up products. Income rates are stored divided by
 * 100, and every setting this class returns has its rate multiplied back by 100, so callers work
 * in percent. For example, 5.25 is saved as 0.0525 and returned as 5.2500. The current trading day
 * comes from generateHisData, which reads the first system status record. It sets the default
 * query dates and the income date of new records. Each write records an operation log after its
 * repository call succeeds.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FixedIncomeSet;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.dailysettle.FixedIncome;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FixedIncomeRepository;
import com.obverex.orgClear.repository.FixedIncomeSetRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.service.FixedIncomeSetService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

/**
 * 产品固收设置服务:新增，查询等
 */
@Named("fixedIncomeSetService")
public class FixedIncomeSetServiceImpl implements FixedIncomeSetService {
    /**
     * Supplies the "instClientID" attribute that scopes getAllFixedIncomeSetEntity and
     * findFixedIncomeEntity, and is handed to operInfo when a setting is added.
     */
    private FrameworkSession session;
    @Inject
    OperInfo operInfo;
    // 产品固收设置
    @Inject
    FixedIncomeSetRepository fixedIncomeSetRepository;
    // 产品固收
    @Inject
    FixedIncomeRepository fixedIncomeRepository;
    // 系统状态（交易日）
    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    OperLogService operLogService;

    @Override
    public FixedIncomeSet add(FixedIncomeSet fundProduct){
        // From here on the method uses the entity that operInfo.setInfo returns, not the argument.
        // Every new setting then gets status "1".
        fundProduct = operInfo.setInfo(session, fundProduct);
        fundProduct.setStatus("1");
        BigDecimal adminFeeBig = fundProduct.getIncomeRate();
        // Dividing by 100 always terminates, so BigDecimal.divide cannot throw for lack of
        // rounding here. A null income rate would throw a NullPointerException, so the caller must
        // supply one.
        adminFeeBig = adminFeeBig.divide(new BigDecimal(100));
        fundProduct.setIncomeRate(adminFeeBig);

        FixedIncomeSet result = fixedIncomeSetRepository.save(fundProduct);

        // The saved rate is scaled back to percent for the caller, for example 0.0525 × 100 =
        // 5.2500.
        BigDecimal adminFeeResBig = result.getIncomeRate();
        adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
        result.setIncomeRate(adminFeeResBig);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FixedIncomeSetService.add", "产品固收资产设置 ", operLogService.getOperContent(result), "产品固收"+"【"+result.getInstClientID()+"】 "+"【"+result.getFundProductID()+"】"+"信息新增成功！", OperTypeEnum.CN_INSERT.getStringValue());

        return result;
    }

    @Override
    public FixedIncomeSet update(FixedIncomeSet fundProduct) {
        // Unlike add, update applies no operInfo data and no status. Only the rate is converted.
        BigDecimal adminFeeBig = fundProduct.getIncomeRate();
        adminFeeBig = adminFeeBig.divide(new BigDecimal(100));
        fundProduct.setIncomeRate(adminFeeBig);

        FixedIncomeSet result = fixedIncomeSetRepository.save(fundProduct);

        BigDecimal adminFeeResBig = result.getIncomeRate();
        adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
        result.setIncomeRate(adminFeeResBig);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FixedIncomeSetService.update", "产品固收资产设置", operLogService.getOperContent(result), "产品固收项目【"+result.getFixedIncomeName()+"】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());

        return result;
    }

    // 产品固收查询
    @Override
    public List<FixedIncomeSet> getAllFixedIncomeSetEntity() {
        String instClientID = (String) session.getAttribute("instClientID");
        // Product ID and name filters are null, so only the session's client ID narrows the query.
        List<FixedIncomeSet> iterables = fixedIncomeSetRepository.getAllFixedIncomeSetEntity(null, null, instClientID);
        List<FixedIncomeSet> result = new ArrayList<FixedIncomeSet>();
        // Each entity's rate is multiplied by 100 in place before the entity is collected.
        for (FixedIncomeSet fixedIncomeSet : iterables) {
            BigDecimal adminFeeResBig = fixedIncomeSet.getIncomeRate();
            adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
            fixedIncomeSet.setIncomeRate(adminFeeResBig);
            result.add(fixedIncomeSet);
        }

        return result;
    }

    /**
     * 产品信息查询
     */
    @Override
    public List<FixedIncomeSet> findByFixedIncomeSetEntity(FixedIncomeSet incomeSet) {
        // A null argument queries with all three filters null, including the client ID, unlike
        // getAllFixedIncomeSetEntity, which uses the session's client ID.
        if (null == incomeSet) {
            List<FixedIncomeSet> results = fixedIncomeSetRepository.getAllFixedIncomeSetEntity(null, null, null);
            List<FixedIncomeSet> result = new ArrayList<FixedIncomeSet>();
            for (FixedIncomeSet fixedIncomeSet : results) {
                BigDecimal adminFeeResBig = fixedIncomeSet.getIncomeRate();
                adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
                fixedIncomeSet.setIncomeRate(adminFeeResBig);
                result.add(fixedIncomeSet);
            }
            return result;
        }
        // Product ID and name go through PsUtil.convertToNull, but the client ID is passed
        // unchanged, unlike findByFixedIncomeSetEntityQuer.
        List<FixedIncomeSet> results = fixedIncomeSetRepository.getAllFixedIncomeSetEntity(PsUtil.convertToNull(incomeSet.getFundProductID()),
                PsUtil.convertToNull(incomeSet.getFixedIncomeName()), incomeSet.getInstClientID());
        List<FixedIncomeSet> result = new ArrayList<FixedIncomeSet>();
        for (FixedIncomeSet fixedIncomeSet : results) {
            BigDecimal adminFeeResBig = fixedIncomeSet.getIncomeRate();
            adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
            fixedIncomeSet.setIncomeRate(adminFeeResBig);
            result.add(fixedIncomeSet);
        }
        return result;
    }

    @Override
    public void delete(FixedIncomeSet incomeSet) {
        fixedIncomeSetRepository.delete(incomeSet);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FixedIncomeSetService.delete", "产品固收资产设置", operLogService.getOperContent(incomeSet), "产品固收项目【"+incomeSet.getFixedIncomeName()+"】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }


    // 固收查询
    @Override
    public List<FixedIncome> findFixedIncomeEntity(FixedIncome incomeSet) {
        String instClientID = (String) session.getAttribute("instClientID");
        // A null query is replaced by an empty FixedIncome, so the date defaults below can be set
        // on it.
        if (incomeSet == null) {
            incomeSet = new FixedIncome();
        }

        // A missing start or end date defaults to the current trading day. That value is an empty
        // string when no system status record exists.
        if(incomeSet.getStartDate() == null){
            incomeSet.setStartDate(generateHisData());
        }

        if(incomeSet.getEndDate() == null){
            incomeSet.setEndDate(generateHisData());
        }

        // The fixed-income ID is passed unchanged, while the other filters go through
        // PsUtil.convertToNull.
        return fixedIncomeRepository.findFixedIncomeEntity(incomeSet.getFixedIncomeID(),
                PsUtil.convertToNull(incomeSet.getFundProductID()),
                PsUtil.convertToNull(incomeSet.getStartDate()),
                PsUtil.convertToNull(incomeSet.getEndDate()),
                instClientID);
    }

    /**
     * 产品信息查询
     */
    @Override
    public List<FixedIncomeSet> findByFixedIncomeSetEntityQuer(FixedIncomeSet incomeSet) {
        // The argument must be non-null, because its getters are called directly. All three
        // filters go through PsUtil.convertToNull.
        List<FixedIncomeSet> results = fixedIncomeSetRepository.findByFixedIncomeSetEntityQuer(PsUtil.convertToNull(incomeSet.getFundProductID()),
                PsUtil.convertToNull(incomeSet.getFixedIncomeName()), PsUtil.convertToNull(incomeSet.getInstClientID()));
        List<FixedIncomeSet> result = new ArrayList<FixedIncomeSet>();
        for (FixedIncomeSet fixedIncomeSet : results) {
            BigDecimal adminFeeResBig = fixedIncomeSet.getIncomeRate();
            adminFeeResBig = adminFeeResBig.multiply(new BigDecimal(100));
            fixedIncomeSet.setIncomeRate(adminFeeResBig);
            result.add(fixedIncomeSet);
        }
        return result;
    }

    // 新增，最近一次为修改或者为第一次时计算固收
    @Override
    public FixedIncome insertFixedIncome(FixedIncomeSet fixedIncomeSet) throws ServiceException {
        //根据固收设置ID获取已有的固收记录，沿用其最终利息作为初始利息
        List<FixedIncome> fixedIncomeResults = fixedIncomeRepository.findFixedIncomeByFixedIncomeID(fixedIncomeSet.getId(), fixedIncomeSet.getInstClientID());

        FixedIncome fixedIncomeNew = new FixedIncome();
        // When records already exist for this setting, the first one's final interest becomes the
        // new initial interest, and its id is reused for the save. For example, a previous final
        // interest of 120.50 becomes the initial interest 120.50, and the current and final
        // interest restart at 0.
        if (fixedIncomeResults.size() > 0) {
            FixedIncome fixedIncomeResult = fixedIncomeResults.get(0);
            fixedIncomeNew.setInitInterest(fixedIncomeResult.getFinalInterest());
            fixedIncomeNew.setId(fixedIncomeResults.get(0).getId());
        } else {
            // When this is the first record for the setting, the initial interest starts at zero.
            fixedIncomeNew.setInitInterest(new BigDecimal(0));
        }
        fixedIncomeNew.setFixedIncomeID(fixedIncomeSet.getId());
        fixedIncomeNew.setCurrInterest(new BigDecimal(0));
        fixedIncomeNew.setFinalInterest(new BigDecimal(0));

        // 获取当前交易日
        String tradingDay = generateHisData();
        // With no trading day the method throws ServiceException code 3 before anything is saved
        // or logged.
        if(StringUtils.isEmpty(tradingDay)){
            throw new ServiceException(3,"找不到交易日期，请先做上场操作!");
        }
        fixedIncomeNew.setIncomeDate(tradingDay);
        fixedIncomeNew.setFundProductID(fixedIncomeSet.getFundProductID());
        fixedIncomeNew.setInstClientID(fixedIncomeSet.getInstClientID());

        FixedIncome resultFixedIncome = fixedIncomeRepository.save(fixedIncomeNew);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FixedIncomeSetService.add", "产品固收资产设置 ", operLogService.getOperContent(resultFixedIncome), "产品固收"+"【"+resultFixedIncome.getInstClientID()+"】 "+"【"+resultFixedIncome.getFundProductID()+"】"+"信息更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());

        return  resultFixedIncome;
    }

    @Override
    public FundProduct findProduceByStartDate(FundProduct fundProduct) {
        // Product ID, start date and client ID all go through PsUtil.convertToNull. Only the
        // repository query differs from findProduceByProductId.
        return fixedIncomeSetRepository.findProduceByStartDate(PsUtil.convertToNull(fundProduct.getFundProductID()),
                PsUtil.convertToNull(fundProduct.getStartDate()), PsUtil.convertToNull(fundProduct.getInstClientID()));
    }

    @Override
    public FundProduct findProduceByProductId(FundProduct fundProduct) {
        // The filters are the same as in findProduceByStartDate, including the start date, even
        // though the lookup is by product ID.
        return fixedIncomeSetRepository.findProduceByProductId(PsUtil.convertToNull(fundProduct.getFundProductID()),
                PsUtil.convertToNull(fundProduct.getStartDate()), PsUtil.convertToNull(fundProduct.getInstClientID()));
    }

    /**
     * 从系统状态中获取交易日，无记录时返回空串
     */
    private String generateHisData(){
        String settleDate = "";
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        // Only the first record that findAll yields is read, so the repository's iteration order
        // decides the trading day when several records exist.
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            settleDate = syncSystemStatus.getTradingDay();
        }
        return settleDate;
    }
}
