/*
 * Keeps a per-broker, per-fund buy/sell direction control flag for each domestic exchange, and
 * copies the enabled flags into a sync table of investor risk rules. findDirectionControlData
 * reconciles the stored rows with the domestic exchange list: it saves a default "false" row for
 * each missing exchange, deletes rows for exchanges no longer listed, then reads the rows again.
 * saveDirectionData inserts or updates the submitted rows, logs each change through
 * riskOperLogService, and ends by calling findDirectionControlData. dataAddToTSyncInvestorRiskRule
 * builds lookup maps of active capital and sub accounts, then writes one sync row per account for
 * each enabled flag.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.RiskDirectionControlRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskDirectionControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

@Named("riskDirectionControlService")
public class RiskDirectionControlServiceImpl implements RiskDirectionControlService{

    @Inject
    ExchangeRepository                      exchangeRepository;
    @Inject
    RiskDirectionControlRepository          riskDirectionControlRepository;
    @Inject
    CapitalAccountRepository                capitalAccountRepository;
    @Inject
    OperLogService                          operLogService;
    @Inject
    RiskOperLogService                      riskOperLogService;
    @Inject
    SubCapitalAccountRepository             subCapitalAccountRepository;


    /**
     * Used only by the catch block of dataAddToTSyncInvestorRiskRule.
     */
    private final Log logger = LogFactory.getLog(getClass());

    /**
     * 查询风控买卖方向
     *
     * @throws ServiceException 机构号或fundID为空时
     */
    public List<RiskDirectionControlEntity> findDirectionControlData(String brokerID,String fundID) throws ServiceException {
        // Both inputs pass through formatNulltoBlank before the blank checks below. fundID is
        // checked first, so when both are blank the fund error is the one thrown.
        brokerID = PsUtil.formatNulltoBlank(brokerID);
        fundID = PsUtil.formatNulltoBlank(fundID);
        List<RiskDirectionControlEntity> backList = new ArrayList<>();
        if (fundID.equals("")){
            throw new ServiceException(1, "前端页面获取fundID失败");
        }
        if(brokerID.equals("")){
            throw new ServiceException(1, "获取机构号错误");
        }

        List<RiskDirectionControlEntity> getList = riskDirectionControlRepository.getAllByFundIDAndBrokerID(brokerID,fundID);
        String isDomestic = IsNotEnum.CN_YES.getStringValue();
        List<Exchange> exchangeList = exchangeRepository.findAllExchangeByDomestic(isDomestic);//查国内交易所
        // A null exchange result deletes every row in the direction table, not just this broker's
        // and fund's, and returns null to the caller.
        if (exchangeList == null){
            riskDirectionControlRepository.deleteAll();
            return null;
        }

        // With no stored rows, a default "false" row is built for each exchange and returned
        // without being saved.
        if (getList == null){
            for (Exchange e:exchangeList){
                RiskDirectionControlEntity backObj = new RiskDirectionControlEntity();
                backObj.setBrokerID(brokerID);
                backObj.setFundID(fundID);
                backObj.setExchangeID(e.getExchID());
                backObj.setUseDirectionControl("false");
                backList.add(backObj);
            }
            return backList;
        }
        // Exchange IDs are matched case-insensitively. Example: exchanges A, B and C with only A
        // stored gives default rows for B and C, which are saved below.
        for (Exchange e:exchangeList){
            boolean isHas = false;
            for (RiskDirectionControlEntity o:getList) {
                if(e.getExchID().equalsIgnoreCase(o.getExchangeID())){
                    isHas = true;
                    break;
                }
            }
            if(!isHas){
                RiskDirectionControlEntity backObj = new RiskDirectionControlEntity();
                backObj.setBrokerID(brokerID);
                backObj.setFundID(fundID);
                backObj.setExchangeID(e.getExchID());
                backObj.setUseDirectionControl("false");
                backList.add(backObj);
            }
        }
        // backList is never null here, so the save runs whenever at least one exchange lacked a
        // row.
        if (backList != null && backList.size()> 0){
            riskDirectionControlRepository.save(backList);
        }
        // Reverse pass: a stored row whose exchange is no longer in the domestic list is deleted.
        // Example: stored A and X with exchanges A and B deletes the X row.
        for (RiskDirectionControlEntity o:getList){
            boolean isHas = false;
            for (Exchange e:exchangeList) {
                if(o.getExchangeID().equalsIgnoreCase(e.getExchID())){
                    isHas = true;
                    break;
                }
            }
            if(!isHas){
                //删除
                riskDirectionControlRepository.deleteByExhangeIDBrokeIDFundeID(brokerID,fundID,o.getExchangeID());
            }
        }
        // The table is read again so the result reflects both the saved defaults and the
        // deletions. If this read returns null, the defaults built above are returned instead.
        List<RiskDirectionControlEntity>  getList2 = riskDirectionControlRepository.getAllByFundIDAndBrokerID(brokerID,fundID);

        if (getList2 != null){

            backList = getList2;
        }
        return backList;
    }

    /**
     * 风控买卖方向保存
     *
     * @param entityList
     * @throws ServiceException 机构号不符或数据表格存在重复数据时
     */
    public List<RiskDirectionControlEntity> saveDirectionData(String listBrokerID,List<RiskDirectionControlEntity> entityList) throws ServiceException {
        String brokerID = PsUtil.formatNulltoBlank(listBrokerID);


        if(entityList!= null && !entityList.isEmpty()){
            for(RiskDirectionControlEntity obj:entityList){
                // Each row's broker must equal the listBrokerID argument (case-insensitively) and
                // that argument must not be blank. Otherwise the loop stops with an exception,
                // after the rows before it have already been written.
                if (!PsUtil.formatNulltoBlank(obj.getBrokerID()).equalsIgnoreCase(brokerID) || brokerID.equals("")){
                    throw new ServiceException(1, "获取机构号错误");
                }
                // The exchange, broker and fund triple decides the action. No match inserts the
                // row and logs it as an insert. One match updates the existing row. More than one
                // match throws the duplicate-data exception.
                List<RiskDirectionControlEntity>  tmpList = riskDirectionControlRepository.findByExchangeIDBrokerIDFundeID(obj.getExchangeID(),brokerID,obj.getFundID());
                if(tmpList == null || tmpList.size() == 0){
                    //判空
                    //不存在则Insert
                    RiskDirectionControlEntity insBackEntity = riskDirectionControlRepository.save(obj);
                    //添加insert日志
                    riskOperLogService.addCompareLog(brokerID,obj.getFundID(),insBackEntity, OperTypeEnum.CN_INSERT.getStringValue());
                }else if (tmpList != null && tmpList.size() == 1){
                    // The old state is copied before the stored entity is changed, so the update
                    // log can compare before and after values.
                    RiskDirectionControlEntity obj_old = new RiskDirectionControlEntity();
                    BeanUtils.copyProperties(tmpList.get(0), obj_old);
                    String directionOld = PsUtil.formatNulltoBlank(tmpList.get(0).getUseDirectionControl());
                    String directionNew = PsUtil.formatNulltoBlank(obj.getUseDirectionControl());
                    // The save and log happen only when the flag actually changes, compared
                    // case-insensitively after blank normalization. Resubmitting the same value
                    // writes nothing.
                    if( !directionOld.equalsIgnoreCase(directionNew) ){
                        tmpList.get(0).setUseDirectionControl(directionNew);
                        //存在则进行修改UseDirectionControl值
                        RiskDirectionControlEntity updBackEntity = riskDirectionControlRepository.save(tmpList.get(0));
                        //添加update日志
                        riskOperLogService.addCompareLog(obj.getBrokerID(),obj.getFundID(),updBackEntity, obj_old);
                    }
                }else {
                    //其他情况抛异常
                    throw new ServiceException(1, "数据异常，数据表格存在重复数据");
                }
            }
            // The refresh uses the first entry's broker and fund, so rows for other funds in the
            // same list are saved but not returned.
            List<RiskDirectionControlEntity> backList = findDirectionControlData(entityList.get(0).getBrokerID(),entityList.get(0).getFundID());

            return backList;
        }


        // A null or empty list causes no writes and returns null.
        return null;
    }




    @Override
    public void dataAddToTSyncInvestorRiskRule() {
        // Any exception is logged and swallowed. Sync rows inserted before the failure stay in
        // place, and the caller sees no error.
        try {

            List<RiskDirectionControlEntity> objList = riskDirectionControlRepository.getAllData();
            List<Exchange> exchangeList = exchangeRepository.findAllExchange();
            // The exchange ID is the key, after blank normalization. Lookups below match the exact
            // string, unlike the case-insensitive matching in findDirectionControlData.
            HashMap<String, Exchange> exchMap = new HashMap<String, Exchange>();
            //放到HashMap
            for (Exchange e : exchangeList) {
                String key = PsUtil.formatNulltoBlank(e.getExchID());
                exchMap.put(key, e);
            }

            //放到HashMap
            HashMap<String, String> capitalMap = new HashMap<String, String>();
            List<CapitalAccount> capitalList = capitalAccountRepository.findCapitalAccount();
            if (capitalList != null) {
                for (CapitalAccount c : capitalList) {
                    //未激活的账户跳过，不参与下面的map
                    if (!PsUtil.formatNulltoBlank(c.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {
                        continue;
                    }
                    // Key format is client:fundProduct:market. Several active accounts under one
                    // key are joined with ':'. Example: accounts I1 and I2 under "B1:F1:M" store
                    // "I1:I2", which is later split back into I1 and I2.
                    String key = PsUtil.formatNulltoBlank(c.getInstClientID()) + ":"
                            + PsUtil.formatNulltoBlank(c.getFundProductID()) + ":"
                            + PsUtil.formatNulltoBlank(c.getMarket());
                    String value = PsUtil.formatNulltoBlank(c.getInnerAccountID());

                    if (PsUtil.formatNulltoBlank(capitalMap.get(key)).equals("")) {

                        capitalMap.put(key, value);
                    } else {
                        String valueTmp = PsUtil.formatNulltoBlank(capitalMap.get(key)) + ":" + value;
                        capitalMap.put(key, valueTmp);
                    }

                }
            }
            List<SubCapitalAccount> subAccs = new ArrayList<>();
            // Results from both sub account queries are merged into one list, and a null result is
            // skipped.
            List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
            List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();
            if (subAccs1 != null){
                subAccs.addAll(subAccs1);
            }
            if (subAccs2 != null){
                subAccs.addAll(subAccs2);
            }

            Map<String,String> subAccMap = new HashMap<String, String>();
            if(subAccs != null){
                for(SubCapitalAccount obj:subAccs){
                    //未激活的账户跳过，不参与下面的map
                    if (!PsUtil.formatNulltoBlank(obj.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {
                        continue;
                    }
                    String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + ":"
                            + PsUtil.formatNulltoBlank(obj.getFundProductID()) + ":"
                            + PsUtil.formatNulltoBlank(obj.getMarket());
                    String value = PsUtil.formatNulltoBlank(obj.getSubAccountID());

                    // Unlike capitalMap, this map tests for a null entry, not a blank one, before
                    // appending.
                    if (subAccMap.get(key) == null) {

                        subAccMap.put(key, value);
                    } else {
                        String valueTmp = PsUtil.formatNulltoBlank(subAccMap.get(key)) + ":" + value;
                        subAccMap.put(key, valueTmp);
                    }
                }
            }



            if (objList != null) {
                for (RiskDirectionControlEntity obj : objList) {
                    String brokerIDo = PsUtil.formatNulltoBlank(obj.getBrokerID());
                    String fundID = PsUtil.formatNulltoBlank(obj.getFundID());
                    String exhangeID = PsUtil.formatNulltoBlank(obj.getExchangeID());
                    String useDirectionControl = PsUtil.formatNulltoBlank(obj.getUseDirectionControl());
                    String[] investorIDs = null;
                    String[] subAccountIDs = null;

                    // These fixed values go into every sync insert for this row. The exchange ID
                    // is used as RiskDimID.
                    String brokerID = brokerIDo;
                    String RiskCode = "4";
                    String RiskName = "买卖同向反向控制";
                    String RiskDimType = "0";
                    String RiskDimID = exhangeID;
                    String RiskCtrlValInt = "";
                    String ResetTimeGap = "0";
                    String market = "";

                    // Rows whose exchange is not in the full exchange list produce no sync rows.
                    if (exchMap.get(exhangeID) == null) {
                        continue;
                    }
                    market = PsUtil.formatNulltoBlank(exchMap.get(exhangeID).getMarket());
                    // The broker ID stands in the client position and the fund ID in the fund
                    // product position. Together with the exchange's market, this rebuilds the
                    // same key format used for both account maps.
                    String key2 = brokerID + ":" + fundID + ":" + market;
                    if (capitalMap.get(key2) != null) {
                        investorIDs  = PsUtil.formatNulltoBlank(capitalMap.get(key2)).split(":");
                    }
                    if (subAccMap.get(key2)!= null){
                        subAccountIDs  = PsUtil.formatNulltoBlank(subAccMap.get(key2)).split(":");
                    }


                    // Only a flag equal to "true", in any case, writes rows. Each investor account
                    // and each sub account gets one insert with RiskCtrlValInt "1". Disabled flags
                    // insert nothing, and this method deletes nothing from the sync table.
                    if (useDirectionControl.equalsIgnoreCase("true")) {
                        //同步到T_SyncInvestorRiskRule
                        RiskCtrlValInt = "1";
                        if (investorIDs != null){
                            for(String id : investorIDs){
                                riskDirectionControlRepository.insertIntoSync(brokerID, id, RiskCode, RiskName, RiskDimType, RiskDimID, RiskCtrlValInt, ResetTimeGap);
                            }
                        }
                        if (subAccountIDs != null) {
                            for (String id : subAccountIDs) {
                                riskDirectionControlRepository.insertIntoSync(brokerID, id, RiskCode, RiskName, RiskDimType, RiskDimID, RiskCtrlValInt, ResetTimeGap);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }


}
