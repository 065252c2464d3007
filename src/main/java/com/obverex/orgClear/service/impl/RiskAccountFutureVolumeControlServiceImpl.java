/*
 * Manages per-account futures volume and value limit rows, keyed by broker, sub-account, exchange,
 * product, product class and optionally instrument, through
 * RiskAccountFutureVolumeControlRepository. Lookup helpers supply clients, sub-accounts, domestic
 * products as ExchID_ProductID pairs, and the instruments of one such pair. findData resolves the
 * broker from its argument or from the session's instClientID attribute, labels each row with
 * client and sub-account names, and drops rows whose sub-account cannot be matched. saveData,
 * deleteData and updateData each query the matching rows before writing and record the change
 * through RiskOperLogService. saveData and updateData then return findData("") for the session
 * broker.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskWholeFutureVolumeControlRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskAccountFutureVarietySetService;
import com.obverex.orgClear.service.RiskAccountFutureVolumeControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("riskAccountFutureVolumeControlService")
public class RiskAccountFutureVolumeControlServiceImpl implements RiskAccountFutureVolumeControlService {

    @Inject
    ProductRepository productRepository;
    @Inject
    OperInstrumentRepository operInstrumentRepository;
    @Inject
    SubCapitalAccountRepository subCapitalAccountRepository;
    @Inject
    RiskAccountFutureVolumeControlRepository riskAccountFutureVolumeControlRepository;
    @Inject
    InstrumentRepository instrumentRepository;
    @Inject
    OperLogService operLogService;
    @Inject
    CommService commService;
    @Inject
    InstClientRepository instClientRepository;
    @Inject
    RiskOperLogService riskOperLogService;
    @Inject
    ExchangeRepository exchangeRepository;
    @Inject
    RiskAccountFutureVarietySetService riskAccountFutureVarietySetService;
    @Inject
    RiskWholeFutureVolumeControlRepository riskWholeFutureVolumeControlRepository;

    /**
     * Read for the instClientID attribute by getProductList, and by findData when its argument is
     * blank.
     */
    private FrameworkSession session;

    /**
     * The char form serves indexOf and the composite broker:sub-account key built in findData. The
     * String form exists because String.split takes a regular-expression string.
     */
    private static final char COLON = ':';
    private static final String COLON_STR = ":";

    /**
     * 查询所有的Client
     *
     * @return
     */
    public List<InstClient> getClientEntity() {
        return instClientRepository.findByQueryAll();
    }

    /**
     * 获取所有子账户
     *
     * @return
     */
    public List<SubCapitalAccount> getAllSubAccount() {
        // findData does not use this list; it takes sub-accounts from
        // RiskAccountFutureVarietySetService instead.
        return subCapitalAccountRepository.findAllIsActive(null);
    }

    /**
     * 获取产品名称列表 格式为 ExchID_Product
     *
     * @return
     */
    public List<RiskGroup> getProductList(String brokerID) {
        brokerID = (String) session.getAttribute("instClientID");
        List<RiskGroup> bakcList = new ArrayList<RiskGroup>();
        String isDomestic = IsNotEnum.CN_YES.getStringValue();
        // Exchange IDs are normalised with formatNulltoBlank here and again for each product's
        // ExchID below, so both sides of the lookup compare in the same form.
        List<Exchange> exchangeList = exchangeRepository.findAllExchangeByDomestic(isDomestic);
        HashMap<String, Exchange> exchMap = new HashMap<String, Exchange>();
        if (exchangeList != null) {
            for (Exchange e : exchangeList) {
                String key = PsUtil.formatNulltoBlank(e.getExchID());
                exchMap.put(key, e);
            }
        }
        String productType = "0";
        List<Product> productList = productRepository.findProductByMarket(productType);
        if (productList != null) {
            for (Product p : productList) {
                // A product is kept only if its exchange appeared in the domestic exchange map, so
                // products of other exchanges are filtered out here rather than in the query.
                if (exchMap.get(PsUtil.formatNulltoBlank(p.getExchID())) == null) {
                    continue;
                }
                // ID and label share the ExchID_ prefix. Exchange EX1 with product p1 named Copper
                // gives ID EX1_p1 and name EX1_Copper. getInstrument later splits this ID back on
                // the underscore.
                String id = p.getExchID() + "_" + p.getProductID();
                String name = p.getExchID() + "_" + p.getProductName();
                RiskGroup obj = new RiskGroup();
                obj.setGroupID(id);
                obj.setGroupName(name);
                bakcList.add(obj);
            }
        }

        return bakcList;
    }

    /**
     * 根据产品名称获取产品对应的合约
     *
     * @param productID(ExchID_Product)
     * @return
     */
    public List<Instrument> getInstrument(String productID, String flag) {
        // Expects the ExchID_ProductID form from getProductList, so "EX1_p1" gives exchange EX1
        // and product p1. Without an underscore the index-1 access throws
        // ArrayIndexOutOfBoundsException, and a product ID that itself contains an underscore is
        // cut at it.
        String exchID = productID.split("_")[0];
        productID = productID.split("_")[1];
        List<Instrument> back = new ArrayList<Instrument>();
        // Only exchange, product and flag narrow the query; the other three criteria are passed as
        // null.
        List<Instrument> instrumentList = instrumentRepository.findByCondition(exchID, productID, null, null, flag, null);
        for (Instrument entity : instrumentList) {
            // Names are prefixed in place with the exchange, as in EX1_ followed by the name, so
            // instruments carry the same label style as the product list.
            entity.setInstrumentName(entity.getExchID() + "_" + entity.getInstrumentName());
        }
        back.addAll(instrumentList);
        return back;
    }

    /**
     * 查询数据 args指定到子账户
     *
     * @param args
     * @return
     */
    public List<RiskAccountFutureVolumeControlEntity> findData(String args) {
        String subAccountId = "";
        String brokerID = "";
        List<RiskAccountFutureVolumeControlEntity> backList = new ArrayList<RiskAccountFutureVolumeControlEntity>();
        // Three argument forms are accepted. A blank value uses the session broker with no
        // sub-account, "B1:S1" gives broker B1 and sub-account S1, and any text without a colon is
        // taken whole as the broker ID.
        if (PsUtil.isNullOrBlank(args)) {
            brokerID = (String) session.getAttribute("instClientID");
        } else {
            if (args.indexOf(COLON) >= 0) {
                brokerID = args.split(COLON_STR)[0];
                subAccountId = args.split(COLON_STR)[1];

            } else {
                brokerID = args;
            }
        }

        // Both filters pass through PsUtil.convertToNull before reaching the repository.
        List<RiskAccountFutureVolumeControlEntity> entityList = riskAccountFutureVolumeControlRepository.
                findAllByBrokerID(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(subAccountId));

        // Clients are indexed by InstClientID, so each row's broker label is a map lookup rather
        // than a query per row.
        List<InstClient> getClientEntity = instClientRepository.findByQueryAll();
        HashMap<String, InstClient> clientMap = new HashMap<String, InstClient>();
        for (InstClient cli : getClientEntity) {
            String key = PsUtil.formatNulltoBlank(cli.getInstClientID());
            clientMap.put(key, cli);
        }

        // Sub-accounts are keyed by their SubAccountID exactly as this service returns it.
        List<SubCapitalAccount> getSubAccList = riskAccountFutureVarietySetService.findAllSubAccount();
        HashMap<String, SubCapitalAccount> subAccountMap = new HashMap<String, SubCapitalAccount>();
        for (SubCapitalAccount obj : getSubAccList) {
            String key = PsUtil.formatNulltoBlank(obj.getSubAccountID());
            subAccountMap.put(key, obj);
        }

        for (RiskAccountFutureVolumeControlEntity tmp : entityList) {
            String brokerName = "";
            String subAccountName = "";
            // The broker label is BrokerID_abbreviation, for example B1_Abbr. An unknown broker
            // leaves it blank, and the row can still be returned.
            if (clientMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID())) != null) {
                brokerName = PsUtil.formatNulltoBlank(tmp.getBrokerID()) + "_" + clientMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID())).getInstClientAbbrName();
            }
            // The lookup key is BrokerID, a colon, then SubAccountID, so a row matches only when
            // some returned SubAccountID equals that composite text, such as B1:S1. Rows with no
            // match are left out of the result entirely, even when their broker is known.
            if (subAccountMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID()) + COLON
                    + PsUtil.formatNulltoBlank(tmp.getSubAccountID())) != null) {
                // The display name is split on underscores and its second and third parts are
                // joined, so "x_ACC_One" becomes "ACC_One". A name with fewer than three parts
                // makes strs[2] throw.
                String[] strs = subAccountMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID()) + COLON
                        + PsUtil.formatNulltoBlank(tmp.getSubAccountID())).getSubAccountName().split("_");
                subAccountName = strs[1] + "_" + strs[2];

                tmp.setBrokerName(brokerName);
                tmp.setSubAccountName(subAccountName);
                // Both money limits are rounded half up to two decimals, so 1234.565 becomes
                // 1234.57. Each must be non-null here, or setScale throws NullPointerException.
                tmp.setMaxTraderValuePro(tmp.getMaxTraderValuePro().setScale(2, BigDecimal.ROUND_HALF_UP));
                tmp.setMaxOrderValueSin(tmp.getMaxOrderValueSin().setScale(2, BigDecimal.ROUND_HALF_UP));
                backList.add(tmp);
            }
        }
        return backList;
    }

    /**
     * 保存数据
     *
     * @param entity
     * @return
     * @throws ServiceException
     */
    public List<RiskAccountFutureVolumeControlEntity> saveData(RiskAccountFutureVolumeControlEntity entity) throws ServiceException {
        String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
        String subAccountID = PsUtil.formatNulltoBlank(entity.getSubAccountID());
        String exhangeID = PsUtil.formatNulltoBlank(entity.getExchangeID());
        String productID = PsUtil.formatNulltoBlank(entity.getProductID());
        String instrumentID = PsUtil.formatNulltoBlank(entity.getInstrumentID());
        String productClass = PsUtil.formatNulltoBlank(entity.getProductClass());
        // A blank instrument ID means a product-level limit. One row is saved unless a row already
        // exists for the same broker, sub-account, exchange, product and product class; in that
        // case ServiceException code 1 is thrown and nothing is written.
        if ("".equals(instrumentID)) {
            List<RiskAccountFutureVolumeControlEntity> hasEntity = riskAccountFutureVolumeControlRepository.
                    findAllByBrokerIDAndProductIDAndExhangeIDAndSubAccountID(brokerID, subAccountID, exhangeID, productID, productClass);
            if (hasEntity != null && hasEntity.size() > 0) {
                throw new ServiceException(1, "不能添加重复数据");
            }
            riskAccountFutureVolumeControlRepository.save(entity);
        } else {
            // Otherwise the instrument field may hold a comma-separated list. The instrument IDs
            // of the rows returned for the same five keys are collected so that repeats can be
            // rejected.
            List<RiskAccountFutureVolumeControlEntity> tmps = riskAccountFutureVolumeControlRepository.
                    findAllByBrokerIDAndProductIDAndExhangeIDAndSubAccountIDAndInstrumentIDIsNULL(
                            brokerID, subAccountID, exhangeID, productID, productClass);
            List<String> tmpInstrumentList = new ArrayList<String>();
            for (RiskAccountFutureVolumeControlEntity tmp : tmps) {
                tmpInstrumentList.add(tmp.getInstrumentID());
            }
            List<RiskAccountFutureVolumeControlEntity> saveList = new ArrayList<RiskAccountFutureVolumeControlEntity>();
            // Each ID becomes its own copy of the submitted entity, so "i1,i2" yields two rows
            // that differ only in InstrumentID. A single repeat throws before save is reached, so
            // either the whole batch is written or none of it is.
            String[] instrumentIDs = instrumentID.split(",");
            for (int i = 0; i < instrumentIDs.length; i++) {
                if (tmpInstrumentList.contains(instrumentIDs[i])) {
                    throw new ServiceException(1, "不能添加重复数据");
                } else {
                    RiskAccountFutureVolumeControlEntity saveobj = new RiskAccountFutureVolumeControlEntity();
                    BeanUtils.copyProperties(entity, saveobj);
                    saveobj.setInstrumentID(instrumentIDs[i]);
                    saveList.add(saveobj);
                }
            }
            riskAccountFutureVolumeControlRepository.save(saveList);
        }
        // The log records the submitted entity as received, so for a batch it holds the
        // comma-joined instrument list rather than one entry per saved row.
        riskOperLogService.addCompareLog(brokerID, subAccountID, entity, OperTypeEnum.CN_INSERT.getStringValue());
        // Returns the refreshed list for the session broker across all its sub-accounts, not only
        // the affected one.
        return findData("");
    }

    public void dataAddToTSyncInvestorRiskRule() {
    }

    /**
     * 删除数据
     *
     * @throws ServiceException
     */
    public void deleteData(RiskAccountFutureVolumeControlEntity entity) throws ServiceException {
        String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
        String subAccount = PsUtil.formatNulltoBlank(entity.getSubAccountID());
        String exchangeID = PsUtil.formatNulltoBlank(entity.getExchangeID());
        String productID = PsUtil.formatNulltoBlank(entity.getProductID());
        String productClass = PsUtil.formatNulltoBlank(entity.getProductClass());
        String instrumentID = PsUtil.formatNulltoBlank(entity.getInstrumentID());

        // The matching rows are read first for two reasons: to refuse deleting a row that is
        // absent, and to keep the removed values for the log, since they cannot be read after the
        // delete.
        List<RiskAccountFutureVolumeControlEntity> hasEntity = riskAccountFutureVolumeControlRepository.
                findAllByBrokerIDAndProductIDAndExhangeIDAndSubAccountIDAndInstrumentID(brokerID, subAccount, exchangeID, productID, instrumentID, productClass);
        if (hasEntity == null || hasEntity.isEmpty()) {
            throw new ServiceException(1, "删除失败");
        }
        riskAccountFutureVolumeControlRepository.deleteDataByBrokerIDAndSubAccountAndExchangeIDAndProductID(
                brokerID, subAccount, exchangeID, productID, instrumentID, productClass);
        // Only the first matched row is logged, even if the six-key delete removed more than one.
        riskOperLogService.addCompareLog(brokerID, subAccount, hasEntity.get(0), OperTypeEnum.CN_DELETE.getStringValue());
    }

    /**
     * 修改数据
     *
     * @param entity
     * @return
     * @throws ServiceException
     */
    public List<RiskAccountFutureVolumeControlEntity> updateData(
            RiskAccountFutureVolumeControlEntity entity) throws ServiceException {
        String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
        String subAccountID = PsUtil.formatNulltoBlank(entity.getSubAccountID());
        String exhangeID = PsUtil.formatNulltoBlank(entity.getExchangeID());
        String productID = PsUtil.formatNulltoBlank(entity.getProductID());
        String productClass = PsUtil.formatNulltoBlank(entity.getProductClass());
        String instrumentID = PsUtil.formatNulltoBlank(entity.getInstrumentID());
        List<RiskAccountFutureVolumeControlEntity> entityList = riskAccountFutureVolumeControlRepository.
                findAllByBrokerIDAndProductIDAndExhangeIDAndSubAccountIDAndInstrumentID(
                        brokerID, subAccountID, exhangeID, productID, instrumentID, productClass);
        // Exactly one row must match the six keys. Zero or several matching rows raise
        // ServiceException code 1, and nothing changes.
        if (entityList == null || entityList.isEmpty() || entityList.size() > 1) {
            throw new ServiceException(1, "数据库数据异常");
        } else {

            // A separate snapshot is needed because saveObj is the loaded row itself. Without the
            // copy, the compare log would receive two views of the already-updated values.
            // BeanUtils.copyProperties copies property values shallowly.
            RiskAccountFutureVolumeControlEntity obj_old = new RiskAccountFutureVolumeControlEntity();
            BeanUtils.copyProperties(entityList.get(0), obj_old);

            RiskAccountFutureVolumeControlEntity saveObj = entityList.get(0);
            // Only the eleven limit fields are taken from the request; the key fields and all
            // other columns keep their stored values.
            saveObj.setMaxKillOrderVolumeInstrument(entity.getMaxKillOrderVolumeInstrument());
            saveObj.setMaxOpenVolumeProduct(entity.getMaxOpenVolumeProduct());
            saveObj.setMaxPositionVolumeInstrument(entity.getMaxPositionVolumeInstrument());
            saveObj.setMaxBuyPositionInst(entity.getMaxBuyPositionInst());
            saveObj.setMaxSellPositionInst(entity.getMaxSellPositionInst());
            saveObj.setMaxOpenInst(entity.getMaxOpenInst());
            saveObj.setMaxOrderVolumeSin(entity.getMaxOrderVolumeSin());
            saveObj.setMaxOrderValueSin(entity.getMaxOrderValueSin());
            saveObj.setMaxOrderVolumePro(entity.getMaxOrderVolumePro());
            saveObj.setMaxOrderVolumeProNoKill(entity.getMaxOrderVolumeProNoKill());
            saveObj.setMaxTraderValuePro(entity.getMaxTraderValuePro());
            riskAccountFutureVolumeControlRepository.save(saveObj);
            // This overload receives both the new and the old objects, so the log can record which
            // limits changed.
            riskOperLogService.addCompareLog(brokerID, subAccountID, saveObj, obj_old);
        }

        return findData("");
    }

}
