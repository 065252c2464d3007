/*
 * Manages per-investor futures position and order-volume limit records. Lookup helpers fill
 * selection lists of broker clients, investor accounts, products and instruments, and find loads
 * the limit records the caller may see. Which records are visible depends on
 * commService.getIsSuperRisker(): super riskers query across brokers, while other callers are
 * scoped by the instClientID and userId attributes held in session. Product choices travel as a
 * single "exchID#productID" string that the write paths split into its two parts. Each of save,
 * update and delete writes through the repository, records the change with
 * riskOperLogService.addCompareLog, and then returns a fresh find result built from the caller's
 * own filter arguments.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorFutureVolumeControl;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.RiskInvestorFutureVolumeControlRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskInvestorFutureVolumeControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

/**
 * 投资者期货限仓风控
 */
@Named("riskInvestorFutureVolumeControlService")
public class RiskInvestorFutureVolumeControlServiceImpl implements RiskInvestorFutureVolumeControlService {

    @Inject
    private InstClientRepository instClientRepository;
    @Inject
    private CapitalAccountRepository capitalAccountRepository;
    @Inject
    private ProductRepository productRepository;
    @Inject
    private InstrumentRepository instrumentRepository;
    @Inject
    private RiskInvestorFutureVolumeControlRepository riskInvestorFutureVolumeControlRepository;
    @Inject
    private RiskOperLogService riskOperLogService;
    @Inject
    private CommService           commService;
    
    
    /**
     * Supplies the instClientID and userId attributes that scope queries in the branches for
     * callers who are not super riskers.
     */
    private FrameworkSession session;

    /**
     * Super riskers receive every client from findByQueryAll; other callers receive only the
     * clients matching the session's instClientID, which formatNulltoBlank normalises before the
     * query.
     */
    @Override
    public List<InstClient> getCurrentInstClient() {
        List<InstClient> back = new ArrayList<InstClient>();
        if (commService.getIsSuperRisker()) {
            back = instClientRepository.findByQueryAll();
        } else {
            String instClientID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
            back = instClientRepository.findByBrokerID(instClientID);
        }
        return back;
    }

    /**
     * For super riskers the brokerID argument is passed through convertToNull and used as the
     * filter. Other callers get accounts filtered by the session's instClientID and userId
     * instead, and their brokerID argument is not consulted.
     */
    @Override
    public List<CapitalAccount> getInvestor(String brokerID) {
        List<CapitalAccount> back = new ArrayList<CapitalAccount>();
        if (commService.getIsSuperRisker()) {
            String instClientId = PsUtil.convertToNull(brokerID);
            back = capitalAccountRepository.findActiveCapitalAccount(instClientId);
        } else {
            String instClientId = (String) session.getAttribute("instClientID");
            String userId = (String) session.getAttribute("userId");
            back = capitalAccountRepository.findAccByBrokerIDAndUserID(instClientId, userId);
        }
        return back;
    }

    /**
     * Builds the product picker list: a synthetic placeholder entry first, followed by every
     * product the repository returns for market "0". Each real product is renamed to exchange plus
     * name, so exchange X with product name Y is shown as "X_Y".
     */
    @Override
    public List<Product> getProduct(String flag) {
        List<Product> back = new ArrayList<Product>();
        // The placeholder's exchID and productID are both "default", and it is added before
        // addAll, so it always sits at index 0.
        Product e = new Product();
        e.setExchID("default");
        e.setProductID("default");
        e.setProductName("全部");
        back.add(e);
        List<Product> products = productRepository.findProductByMarket("0");
        // The rename changes the entity objects the repository returned, not copies of them.
        for (Product p : products) {
            p.setProductName(p.getExchID() + "_" + p.getProductName());
        }
        back.addAll(products);
        return back;
    }

    /**
     * productID must arrive as "exchID#productID". For example, "E1#P1" is split into exchID "E1"
     * and productID "P1". A value without '#' has no element at index 1, so it throws
     * ArrayIndexOutOfBoundsException before the query runs. The instruments found for that
     * exchange, product and flag are then renamed to "exchID_instrumentName".
     */
    @Override
    public List<Instrument> getInstrument(String productID, String flag) {
        String exchID = productID.split("#")[0];
        productID = productID.split("#")[1];
        List<Instrument> back = new ArrayList<Instrument>();
        List<Instrument> instrumentList = instrumentRepository.findByCondition(exchID, productID, null, null, flag, null);
        for (Instrument entity : instrumentList) {
            entity.setInstrumentName(entity.getExchID() + "_" + entity.getInstrumentName());
        }
        back.addAll(instrumentList);
        return back;
    }

    /**
     * Merges two repository queries into one list, the default-product query and the general
     * query, under the same filters. In both branches type is blank-normalised. Super riskers
     * filter by broker and account passed through convertToNull. Other callers have a
     * blank-normalised broker and are also filtered by the session's userId.
     */
    @Override
    public List<RiskInvestorFutureVolumeControl> find(String brokerID, String accountID, String type) {
        List<RiskInvestorFutureVolumeControl> back = new ArrayList<RiskInvestorFutureVolumeControl>();
        if (commService.getIsSuperRisker()) {

            brokerID = PsUtil.convertToNull(brokerID);
            accountID = PsUtil.convertToNull(accountID);
            type = PsUtil.formatNulltoBlank(type);
            List<RiskInvestorFutureVolumeControl> tmp1 = riskInvestorFutureVolumeControlRepository.findByBrokerIDAndInvestorID(brokerID, accountID, type);
            List<RiskInvestorFutureVolumeControl> tmp2 = riskInvestorFutureVolumeControlRepository.findByBrokerIDAndInvestorIDAndProductIsDefault(brokerID,
                    accountID, type);
            // The default-product rows (tmp2) are added first, so they appear ahead of the other
            // rows (tmp1) in the result.
            back.addAll(tmp2);
            back.addAll(tmp1);
        } else {
            brokerID = PsUtil.formatNulltoBlank(brokerID);
            accountID = PsUtil.convertToNull(accountID);
            type = PsUtil.formatNulltoBlank(type);
            String userID = PsUtil.formatNulltoBlank((String) session.getAttribute("userId"));
            List<RiskInvestorFutureVolumeControl> tmp1 = riskInvestorFutureVolumeControlRepository.findByBrokerIDAndInvestorIDAndUserID(brokerID, accountID, userID,
                    type);
            List<RiskInvestorFutureVolumeControl> tmp2 = riskInvestorFutureVolumeControlRepository.findByBrokerIDAndInvestorIDAndUserIDAndProductIsDefault(brokerID,
                    accountID, userID, type);
            back.addAll(tmp2);
            back.addAll(tmp1);
        }
        return back;
    }

    /**
     * Requires entity's id to point at a stored row; a missing id or a missing row raises
     * ServiceException with code 1. The stored row then takes the broker, account, exchange,
     * product, instrument, class and limit fields from entity. The returned list comes from find
     * using the brokerID, investorID and type arguments, not entity's values.
     */
    @Override
    public List<RiskInvestorFutureVolumeControl> update(RiskInvestorFutureVolumeControl entity, String brokerID, String investorID, String type)
            throws ServiceException {
        Long id = entity.getId();
        if (id == null) {
            throw new ServiceException(1, "修改失败");
        }
        RiskInvestorFutureVolumeControl find = riskInvestorFutureVolumeControlRepository.findByID(id);
        if (find == null) {
            throw new ServiceException(1, "修改失败");
        }
        // The before-image must be copied before the setters run, because find itself is modified
        // and saved. Without the copy, addCompareLog would compare two identical states.
        RiskInvestorFutureVolumeControl obj_old = new RiskInvestorFutureVolumeControl();
        BeanUtils.copyProperties(find, obj_old);
        find.setBrokerID(PsUtil.formatNulltoBlank(entity.getBrokerID()));
        find.setAccountID(PsUtil.formatNulltoBlank(entity.getAccountID()));
        // Both lines split the combined product string: "E1#P1" gives exchID "E1" and productID
        // "P1". A blank value splits to a single empty element, so the [1] index on the next line
        // throws.
        find.setExchID(PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[0]);
        find.setProductID(PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[1]);
        find.setInstrumentID(PsUtil.formatNulltoBlank(entity.getInstrumentID()));
        find.setProductClass(PsUtil.formatNulltoBlank(entity.getProductClass()));
        find.setMaxPositionInst(PsUtil.formatNulltoBlank(entity.getMaxPositionInst()));
        find.setMaxBuyPositionInst(PsUtil.formatNulltoBlank(entity.getMaxBuyPositionInst()));
        find.setMaxSellPositionInst(PsUtil.formatNulltoBlank(entity.getMaxSellPositionInst()));
        find.setMaxKillOrderInst(PsUtil.formatNulltoBlank(entity.getMaxKillOrderInst()));
        find.setMaxOpenInst(PsUtil.formatNulltoBlank(entity.getMaxOpenInst()));
        find.setMaxOpenPro(PsUtil.formatNulltoBlank(entity.getMaxOpenPro()));
        find.setMaxOrderVolumeSin(PsUtil.formatNulltoBlank(entity.getMaxOrderVolumeSin()));
        find.setMaxOrderVolumePro(PsUtil.formatNulltoBlank(entity.getMaxOrderVolumePro()));
        find.setMaxOrderVolumeProNoKill(PsUtil.formatNulltoBlank(entity.getMaxOrderVolumeProNoKill()));
        // Both monetary limits are rounded to two decimals half-up, so 10.005 becomes 10.01. The
        // getter result is used directly, so a null value throws NullPointerException.
        find.setMaxOrderValueSin(entity.getMaxOrderValueSin().setScale(2, BigDecimal.ROUND_HALF_UP));
        find.setMaxTraderValuePro(entity.getMaxTraderValuePro().setScale(2, BigDecimal.ROUND_HALF_UP));
        RiskInvestorFutureVolumeControl saveBack = riskInvestorFutureVolumeControlRepository.save(find);
        // 添加日志
        riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(entity.getBrokerID()), PsUtil.formatNulltoBlank(entity.getAccountID()), saveBack, obj_old);
        return find(brokerID, investorID, type);
    }

    /**
     * Checks that the id exists and its row is stored, raising ServiceException code 1 otherwise.
     * It deletes through the repository and then logs the stored row findObj as a delete, taking
     * broker and account from that stored row rather than from entity. The returned list is find
     * with the caller's filter.
     */
    @Override
    public List<RiskInvestorFutureVolumeControl> delete(RiskInvestorFutureVolumeControl entity, String brokerID, String accountID, String type)
            throws ServiceException {
        Long id = entity.getId();
        if (id == null) {
            throw new ServiceException(1, "删除失败");
        }
        RiskInvestorFutureVolumeControl findObj = riskInvestorFutureVolumeControlRepository.findByID(id);
        if (findObj == null) {
            throw new ServiceException(1, "删除失败");
        }
        riskInvestorFutureVolumeControlRepository.delete(entity);

        // 添加日志
        riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(findObj.getBrokerID()), PsUtil.formatNulltoBlank(findObj.getAccountID()), findObj,
                OperTypeEnum.CN_DELETE.getStringValue());
        return find(brokerID, accountID, type);
    }

    /**
     * brokerIDT and accountIDT only shape the returned find result; every stored value comes from
     * entity. A blank instrumentID creates one product-level record. Otherwise instrumentID is
     * read as a comma-separated list and one record is created per instrument, all sharing the
     * same limits.
     */
    @Override
    public List<RiskInvestorFutureVolumeControl> save(RiskInvestorFutureVolumeControl entity, String brokerIDT, String accountIDT, String type)
            throws ServiceException {

        String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
        String accountID = PsUtil.formatNulltoBlank(entity.getAccountID());
        type = PsUtil.formatNulltoBlank(type);

        // Same "exchID#productID" split as update, so a product string without '#' throws at index
        // 1 here.
        String exchID = PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[0];
        String productID = PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[1];

        String instrumentID = PsUtil.formatNulltoBlank(entity.getInstrumentID());
        String productClass = PsUtil.formatNulltoBlank(entity.getProductClass());

        String maxPositionInst = PsUtil.formatNulltoBlank(entity.getMaxPositionInst());

        String maxBuyPositionInst = PsUtil.formatNulltoBlank(entity.getMaxBuyPositionInst());
        String maxSellPositionInst = PsUtil.formatNulltoBlank(entity.getMaxSellPositionInst());
        String maxKillOrderInst = PsUtil.formatNulltoBlank(entity.getMaxKillOrderInst());
        String maxOpenInst = PsUtil.formatNulltoBlank(entity.getMaxOpenInst());
        String maxOpenPro = PsUtil.formatNulltoBlank(entity.getMaxOpenPro());
        String maxOrderVolumeSin = PsUtil.formatNulltoBlank(entity.getMaxOrderVolumeSin());
        String maxOrderVolumePro = PsUtil.formatNulltoBlank(entity.getMaxOrderVolumePro());
        String maxOrderVolumeProNoKill = PsUtil.formatNulltoBlank(entity.getMaxOrderVolumeProNoKill());
        // Rounded once, before branching, so every record created below carries the same
        // two-decimal values.
        BigDecimal maxOrderValueSin = entity.getMaxOrderValueSin().setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal maxTraderValuePro = entity.getMaxTraderValuePro().setScale(2, BigDecimal.ROUND_HALF_UP);
        // Product-level branch: any existing row with the same broker, account, exchange, product,
        // type and class rejects the save with code 1.
        if ("".equals(instrumentID)) {
            List<RiskInvestorFutureVolumeControl> tmps = riskInvestorFutureVolumeControlRepository.findByBrokerIDAndInvestorIDAndExchIDAndProductID(brokerID,
                    accountID, exchID, productID, type, productClass);
            if (tmps != null && tmps.size() > 0) {
                throw new ServiceException(1, "保存失败，不能添加重复数据");
            }
            RiskInvestorFutureVolumeControl saveObj = new RiskInvestorFutureVolumeControl();
            saveObj.setType(type);
            saveObj.setBrokerID(brokerID);
            saveObj.setAccountID(accountID);
            saveObj.setExchID(exchID);
            saveObj.setProductID(productID);
            saveObj.setInstrumentID(instrumentID);
            saveObj.setMaxPositionInst(maxPositionInst);
            saveObj.setMaxBuyPositionInst(
                    maxBuyPositionInst);
            saveObj.setMaxSellPositionInst(
                    maxSellPositionInst);
            saveObj.setMaxKillOrderInst(
                    maxKillOrderInst);
            saveObj.setMaxOpenInst(
                    maxOpenInst);
            saveObj.setMaxOpenPro(
                    maxOpenPro);
            saveObj.setMaxOrderVolumeSin(
                    maxOrderVolumeSin);
            saveObj.setMaxOrderVolumePro(
                    maxOrderVolumePro);
            saveObj.setMaxOrderVolumeProNoKill(maxOrderVolumeProNoKill);
            saveObj.setMaxOrderValueSin(maxOrderValueSin);
            saveObj.setMaxTraderValuePro(maxTraderValuePro);
            saveObj.setProductClass(productClass);

            RiskInvestorFutureVolumeControl saveBack = riskInvestorFutureVolumeControlRepository.save(saveObj);

            // 添加日志
            riskOperLogService.addCompareLog(saveBack.getBrokerID(), saveBack.getAccountID(), saveBack, OperTypeEnum.CN_INSERT.getStringValue());

            return find(brokerIDT, accountIDT, type);
        } else {

            // Instrument-level branch: collects the instrument IDs already stored under the same
            // key so that each requested ID can be checked against them.
            List<RiskInvestorFutureVolumeControl> tmps = riskInvestorFutureVolumeControlRepository.findByBrokerIDAndInvestorIDAndExchIDAndProductIDAndInstrumentID(brokerID,
                    accountID, exchID, productID, type, productClass);
            List<String> tmpInstrumentList = new ArrayList<String>();
            for (RiskInvestorFutureVolumeControl tmp : tmps) {
                tmpInstrumentList.add(tmp.getInstrumentID());
            }
            List<RiskInvestorFutureVolumeControl> saveList = new ArrayList<RiskInvestorFutureVolumeControl>();
            // "A1,A2" yields two records, A1 and A2. The duplicate check throws inside the loop,
            // before saveList is written, so if any listed ID already exists nothing is saved.
            String[] instrumentIDs = instrumentID.split(",");
            for (int i = 0; i < instrumentIDs.length; i++) {
                if (tmpInstrumentList.contains(instrumentIDs[i])) {
                    throw new ServiceException(1, "保存失败，不能添加重复数据");
                }
                RiskInvestorFutureVolumeControl saveObj = new RiskInvestorFutureVolumeControl();
                saveObj.setType(type);
                saveObj.setBrokerID(brokerID);
                saveObj.setAccountID(accountID);
                saveObj.setExchID(exchID);
                saveObj.setProductID(productID);
                saveObj.setInstrumentID(instrumentIDs[i]);
                saveObj.setMaxPositionInst(maxPositionInst);
                saveObj.setMaxBuyPositionInst(
                        maxBuyPositionInst);
                saveObj.setMaxSellPositionInst(
                        maxSellPositionInst);
                saveObj.setMaxKillOrderInst(
                        maxKillOrderInst);
                saveObj.setMaxOpenInst(
                        maxOpenInst);
                saveObj.setMaxOpenPro(
                        maxOpenPro);
                saveObj.setMaxOrderVolumeSin(
                        maxOrderVolumeSin);
                saveObj.setMaxOrderVolumePro(
                        maxOrderVolumePro);
                saveObj.setMaxOrderVolumeProNoKill(maxOrderVolumeProNoKill);
                saveObj.setMaxOrderValueSin(maxOrderValueSin);
                saveObj.setMaxTraderValuePro(maxTraderValuePro);
                saveObj.setProductClass(productClass);

                saveList.add(saveObj);
            }
            // All new records are saved in one batch call, and a single log entry covers the whole
            // list.
            riskInvestorFutureVolumeControlRepository.save(saveList);

            riskOperLogService.addCompareLog(brokerID, accountID, saveList, OperTypeEnum.CN_INSERT.getStringValue());
            return find(brokerIDT, accountIDT, type);
        }
    }

    @Override
    public void dataToSync() {
    }
}
