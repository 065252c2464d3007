package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDataUpLoadTmpEntity;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.ProductRiskDataUpLoadTmpEntityRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.repository.RiskGroupRepository;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.tmp.TmpProductRiskSortScreenNeedData;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

    @Inject
    RiskGroupRepository riskGroupRepository;

    @Inject
    ProductRiskDataUpLoadTmpEntityRepository productRiskDataUpLoadTmpEntityRepository;

    @Inject
    ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;

    @Inject
    InstClientRepository instClientRepository;

    @Inject
    ProductRiskDynamicSortRepository productRiskDynamicSortRepository;

    @Override
    public List<ProductRiskDataUpLoadTmpEntity> getProductRiskDataUpLoadTmpEntity() {
        return productRiskDataUpLoadTmpEntityRepository.getRiskDataUpLoadTmpEntity();
    }

    private FrameworkSession session;
    @Inject
    ProductRiskcombineSortRepository productRiskcombineSortRepository;
    @Inject
    private EntityManager em;
    /**
     * 系统设置保存数据到正式表和风险组
     */
    @Changeable
    @Override
    public TmpProductRiskSortQuery saveRealUpLoadExcelData(TmpProductRiskSortQuery entity) throws ServiceException {
        List<ProductRiskDetailSortSubForm> saveList = new ArrayList<>();
        try {
            String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
            String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
            String dataSourceName = "";
            if (dataSourceID.equals("1")) {
                dataSourceName = "系统";
            } else if (dataSourceID.equals("2")) {
                dataSourceName = "万德";
            } else if (dataSourceID.equals("3")) {
                dataSourceName = "申万";
            } else if (dataSourceID.equals("4")) {
                dataSourceName = "自定义";
            } else {
                // Because this is thrown inside the try, the catch below handles it: the temp
                // table is cleared, the error is logged, and entity is returned unchanged.
                throw new ServiceException(11, "传入后端数据错误");
            }
            // 通过产品资本分类id获取相关信息
            String capitalTypeName = "";
            String mainGroupScope = "";
            // mainGroupScope is taken from the relation's market and copied onto every new master
            // and risk group created below.
            RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(capitalTypeID);
            capitalTypeName = PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
            mainGroupScope = PsUtil.formatNulltoBlank(rel.getMarket());
            // The broker comes from the session, not the request. It is part of the master key, so
            // uploads by different brokers produce separate masters.
            String brokerID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
            // 明细分类
            String sortTypeID = "1";
            String sortTypeName = "明细分类";
            // 通过产品资本分类ID，数据来源，经纪商id获取明细分类列表，主表数据
            List<ProductRiskDetailSort> masterFormList = productRiskDetailSortRepository.getByCapitalDataSourceBrokerIDSortType(capitalTypeID, sortTypeID, dataSourceID, brokerID);

            // 数据库主表数据
            HashMap<String, String> masterFormMap = new HashMap<>();
            for (ProductRiskDetailSort masterForm : masterFormList) {
                String capitalTypeID_M = PsUtil.formatNulltoBlank(masterForm.getCapitalTypeID());
                String capitalTypeName_M = PsUtil.formatNulltoBlank(masterForm.getCapitalTypeName());
                String dataSourceID_M = PsUtil.formatNulltoBlank(masterForm.getDataSourceID());
                String dataSourceName_M = PsUtil.formatNulltoBlank(masterForm.getDataSourceName());
                String brokerID_M = PsUtil.formatNulltoBlank(masterForm.getBrokerID());
                String sortTypeID_M = PsUtil.formatNulltoBlank(masterForm.getSortTypeID());
                String sortTypeName_M = PsUtil.formatNulltoBlank(masterForm.getSortTypeName());
                String sortName_M = PsUtil.formatNulltoBlank(masterForm.getSortName());
                // The eight fields are blank-normalised and joined with ':' so they can match keys
                // built from upload rows. If two masters share a key, the later id overwrites the
                // earlier one.
                String key = capitalTypeID_M + ":" + capitalTypeName_M + ":" + dataSourceID_M + ":" + dataSourceName_M + ":" + brokerID_M + ":" + sortTypeID_M + ":" + sortTypeName_M + ":" + sortName_M;
                String value = masterForm.getId().toString();
                masterFormMap.put(key, value);
            }

            // 数据库获取的临时表数据
            List<ProductRiskDataUpLoadTmpEntity> ProductRiskDataUpLoadTmpEntityList = productRiskDataUpLoadTmpEntityRepository.getRiskDataUpLoadTmpEntity();
            // The HashSet per key drops duplicate exchange:instrument pairs that appear in several
            // upload rows.
            HashMap<String, Set<String>> tmpMap = new HashMap<>();
            // 注：key指主表维度，value为交易所品种合约对
            for (ProductRiskDataUpLoadTmpEntity tmp : ProductRiskDataUpLoadTmpEntityList) {
                // 根据数据来源获取最终风险组sortName
                String sortName = "";
                // Source names 1 to 3 are prefixed to the uploaded sortName. For example, source 2
                // with "铜" gives "万德-铜". Custom source 4 keeps the name as uploaded.
                if (dataSourceID.equals("1")) {
                    sortName = "系统-" + PsUtil.formatNulltoBlank(tmp.getSortName());
                }
                if (dataSourceID.equals("2")) {
                    sortName = "万德-" + PsUtil.formatNulltoBlank(tmp.getSortName());
                }
                if (dataSourceID.equals("3")) {
                    sortName = "申万-" + PsUtil.formatNulltoBlank(tmp.getSortName());
                }
                if (dataSourceID.equals("4")) {
                    sortName = PsUtil.formatNulltoBlank(tmp.getSortName());
                }

                // This key must be built from the same eight fields, in the same order, as the
                // master key above, or every upload misses the existing master and creates a
                // duplicate. Example: capital "C1", source "2", broker "B1" and tmp sort "铜" give
                // "C1:<capitalTypeName>:2:万德:B1:1:明细分类:万德-铜".
                String key = capitalTypeID + ":" + capitalTypeName + ":" + dataSourceID + ":" + dataSourceName + ":" + brokerID + ":" + sortTypeID + ":" + sortTypeName + ":" + sortName;
                String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
                String exchageID = PsUtil.formatNulltoBlank(tmp.getExchangeID());
                String detail = exchageID + ":" + instrumentID;
                if (tmpMap.get(key) == null) {
                    Set<String> value = new HashSet<>();
                    value.add(detail);
                    tmpMap.put(key, value);
                } else {
                    tmpMap.get(key).add(detail);
                }
            }
            // 此时for循环结束临时表map开始运算
            Iterator<Map.Entry<String, Set<String>>> iter = tmpMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Set<String>> entry = iter.next();
                String key = entry.getKey();
                Set<String> value = entry.getValue();
                // 主键已存在不解析，不存在解析
                if (masterFormMap.get(key) != null) {
                    // 存在直接修改子表，新增和删除数据
                    // 1.获得对应主表id
                    String masterIDSave = masterFormMap.get(key);
                    // 2.根据主表id删除子表数据
                    productRiskDetailSortSubFormRepository.deleteByCombineSortMasterID(masterIDSave);
                    // 3.新增子表数据
                    for (String s : value) {
                        // Each entry is "exchangeID:instrumentID". An empty instrumentID leaves a
                        // single part after split, and str[1] throws.
                        String[] str = s.split(":");
                        String exhangeIDSave = str[0];
                        String instrumetIDSave = str[1];
                        ProductRiskDetailSortSubForm sub = new ProductRiskDetailSortSubForm();
                        sub.setExchangeID(exhangeIDSave);
                        sub.setInstrumentID(instrumetIDSave);
                        sub.setDetailSortMasterID(masterIDSave);
                        saveList.add(sub);
                    }

                } else {
                    // 不存在直接主表建立，拿main建立后set返回sub
                    String[] strM=key.split(":");
                    String capitalTypeIDSave = strM[0];
                    String capitalTypeNameSave = strM[1];
                    String dataSourceIDSave = strM[2];
                    String dataSourceNameSave = strM[3];
                    String brokerIDSave = strM[4];
                    String sortTypeIDSave = strM[5];
                    String sortTypeNameSave = strM[6];
                    String sortNameSave = strM[7];
                    ProductRiskDetailSort saveM=new ProductRiskDetailSort();
                    saveM.setCapitalTypeID(capitalTypeIDSave);
                    saveM.setCapitalTypeName(capitalTypeNameSave);
                    saveM.setDataSourceID(dataSourceIDSave);
                    saveM.setDataSourceName(dataSourceNameSave);
                    saveM.setBrokerID(brokerIDSave);
                    saveM.setSortTypeID(sortTypeIDSave);
                    saveM.setSortTypeName(sortTypeNameSave);
                    saveM.setSortName(sortNameSave);
                    saveM.setMainGroupScope(mainGroupScope);
                    //保存
                    ProductRiskDetailSort getSave= productRiskDetailSortRepository.save(saveM);
                    
                    RiskGroup riskGroup=new RiskGroup();
                    // The group ID is "detail" plus the generated master id, for example id 42
                    // gives "detail42". The id must come from the object returned by save.
                    String groupID="detail"+getSave.getId();
                    riskGroup.setGroupID(groupID);
                    riskGroup.setGroupName(sortNameSave);
                    riskGroup.setGroupScope(capitalTypeIDSave);
                    riskGroup.setGroupType("1");
                    riskGroup.setCodeID("");
                    riskGroup.setGroupKind("1");
                    riskGroup.setMainGroupScope(mainGroupScope);
                    riskGroup.setBrokerID(brokerIDSave);
                    //保存
                    riskGroupRepository.save(riskGroup);
                    // 下面开始子表
                    String masterIDSave=getSave.getId().toString();
                    for (String s : value) {
                        String[] str = s.split(":");
                        String exhangeIDSave = str[0];
                        String instrumetIDSave = str[1];
                        ProductRiskDetailSortSubForm sub = new ProductRiskDetailSortSubForm();
                        sub.setExchangeID(exhangeIDSave);
                        sub.setInstrumentID(instrumetIDSave);
                        sub.setDetailSortMasterID(masterIDSave);
                        saveList.add(sub);
                    }
                }
            }

        } catch (Exception e) {
            // The upload temp table is cleared only on this failure path. On success its rows stay
            // until deleteRiskDataUpLoadTmpEntity is called.
            productRiskDataUpLoadTmpEntityRepository.deleteAll();
            logger.error(e);

        }
        // This runs after the try/catch, so all subforms are written in one batch after every
        // master and risk group has been saved.
        saveEntity(saveList);
        return entity;

    }

    @Changeable
    private void saveEntity(List<ProductRiskDetailSortSubForm> saveList) {
        // A null or empty list writes nothing.
        if (saveList == null || saveList.size() == 0) {
            return;
        }
        
        int count = 0;
        for (ProductRiskDetailSortSubForm obj : saveList) {
            em.merge(obj);
            count++;
            // The persistence context is flushed and cleared every 1000 merges to keep it small.
            // For example, 2500 items flush at 1000 and 2000, and the final flush after the loop
            // writes the last 500.
            if (count % 1000 == 0) {
                em.flush();//将当前事务中的所有persist对象同步插入到数据库中 
                em.clear();//清除缓存中的persist对象 
            }
        }
        em.flush();
        em.clear();
    }

    @Override
    public void deleteRiskDataUpLoadTmpEntity() {
        productRiskDataUpLoadTmpEntityRepository.deleteAll();
    }

    @Inject
    ProductRiskDetailSortRepository productRiskDetailSortRepository;
    @Inject
    private RiskGroupDictionaryService riskGroupDictionaryService;
    private final Log logger = LogFactory.getLog(getClass());

    @Override
    public TmpProductRiskSortScreenNeedData getSortScreenPullDownData(String brokerID) {
        TmpProductRiskSortScreenNeedData back = new TmpProductRiskSortScreenNeedData();
        try {

            // When the session has a broker, only that broker (plus the main-broker entry) is
            // offered. When it is blank, every matched broker is offered.
            String brokerIdses = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID")); 

           
            List<InstClient> brokerIdAndNameList = instClientRepository.findByQueryAll();
            // 数据准备
            List<ProductRiskDetailSort> ProductRiskDetailSortList = productRiskDetailSortRepository.getProductRiskDetailSort();
            List<ProductRiskcombineSort> ProductRiskcombineSortList = productRiskcombineSortRepository.getProductRiskcombineSort();
            List<ProductRiskDynamicSort> ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
            HashMap<String, String> brokerMap = new HashMap<>();
            HashMap<String, String> dataSourceMap = new HashMap<>();
            HashMap<String, String> capitalTypeMap = new HashMap<>();
            HashMap<String, String> sortTypeMap = new HashMap<>();
            // 经纪商
            for (ProductRiskDetailSort t : ProductRiskDetailSortList) {
                // map去重复
                if (PsUtil.formatNulltoBlank(t.getBrokerID()).equals("")) {
                    // A blank broker ID is stored under the key "mainBroker" so it can be listed
                    // as one entry.
                    brokerMap.put("mainBroker", "");
                } else {
                    brokerMap.put(t.getBrokerID(), "");// 防止null值异常
                }

                if (!PsUtil.formatNulltoBlank(t.getDataSourceID()).equals("")) {
                    dataSourceMap.put(t.getDataSourceID(), t.getDataSourceName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getCapitalTypeID()).equals("")) {
                    capitalTypeMap.put(t.getCapitalTypeID(), t.getCapitalTypeName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getSortTypeID()).equals("")) {
                    sortTypeMap.put(t.getSortTypeID(), t.getSortTypeName());// 防止null值异常
                }
            }
            for (ProductRiskcombineSort t : ProductRiskcombineSortList) {
                if (PsUtil.formatNulltoBlank(t.getBrokerID()).equals("")) {
                    brokerMap.put("mainBroker", "");// 防止null值异常
                } else {
                    brokerMap.put(t.getBrokerID(), "");// 防止null值异常
                }

                if (!PsUtil.formatNulltoBlank(t.getDataSourceID()).equals("")) {
                    dataSourceMap.put(t.getDataSourceID(), t.getDataSourceName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getCapitalTypeID()).equals("")) {
                    capitalTypeMap.put(t.getCapitalTypeID(), t.getCapitalTypeName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getSortTypeID()).equals("")) {
                    sortTypeMap.put(t.getSortTypeID(), t.getSortTypeName());// 防止null值异常
                }
            }
            for (ProductRiskDynamicSort t : ProductRiskDynamicSortList) {
                if (PsUtil.formatNulltoBlank(t.getBrokerID()).equals("")) {
                    brokerMap.put("mainBroker", "");// 防止null值异常
                } else {
                    brokerMap.put(t.getBrokerID(), "");// 防止null值异常
                }

                if (!PsUtil.formatNulltoBlank(t.getDataSourceID()).equals("")) {
                    dataSourceMap.put(t.getDataSourceID(), t.getDataSourceName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getCapitalTypeID()).equals("")) {
                    capitalTypeMap.put(t.getCapitalTypeID(), t.getCapitalTypeName());// 防止null值异常
                }
                if (!PsUtil.formatNulltoBlank(t.getSortTypeID()).equals("")) {
                    sortTypeMap.put(t.getSortTypeID(), t.getSortTypeName());// 防止null值异常
                }

            }
           
            List<TmpProductRiskSortQuery> brokerIDList = new ArrayList<>();
            // Every dropdown list starts with an entry whose ID and name are blank.
            TmpProductRiskSortQuery tmpNull = new TmpProductRiskSortQuery();
            tmpNull.setBrokerID("");
            tmpNull.setBrokerName("");
            brokerIDList.add(tmpNull);
            Iterator iter1 = brokerMap.entrySet().iterator();
            while (iter1.hasNext()) {
                Map.Entry entry = (Map.Entry) iter1.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                // The main-broker entry is always added, whatever broker the session holds.
                if (key.equalsIgnoreCase("mainBroker")) {
                    TmpProductRiskSortQuery tmp1 = new TmpProductRiskSortQuery();
                    tmp1.setBrokerName("主经纪商");
                    tmp1.setBrokerID(key);
                    brokerIDList.add(tmp1);
                } else {
                    // Broker IDs with no matching InstClient are never added to the list.
                    for (InstClient ic : brokerIdAndNameList) {
                        // 匹配经纪商
                        if (ic.getInstClientID().equals(key)) {
                            // 会话无经纪商时不限制，否则只返回当前经纪商
                            if (key.equals(brokerIdses) || (brokerIdses.equals(""))) {
                                TmpProductRiskSortQuery tmp2 = new TmpProductRiskSortQuery();
                                tmp2.setBrokerName(ic.getInstClientName());
                                tmp2.setBrokerID(key);
                                brokerIDList.add(tmp2);
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            // 数据来源
            List<TmpProductRiskSortQuery> dataSourceList = new ArrayList<>();

            // These IDs and names must stay in step with those accepted by saveRealUpLoadExcelData
            // and with the prefixes it builds.
            TmpProductRiskSortQuery tmpNull2 = new TmpProductRiskSortQuery();
            tmpNull2.setDataSourceID("");
            tmpNull2.setDataSourceName("");
            dataSourceList.add(tmpNull2);

            TmpProductRiskSortQuery tmpNull21 = new TmpProductRiskSortQuery();
            tmpNull21.setDataSourceID("1");
            tmpNull21.setDataSourceName("系统");
            dataSourceList.add(tmpNull21);

            TmpProductRiskSortQuery tmpNull22 = new TmpProductRiskSortQuery();
            tmpNull22.setDataSourceID("2");
            tmpNull22.setDataSourceName("万德");
            dataSourceList.add(tmpNull22);

            TmpProductRiskSortQuery tmpNull23 = new TmpProductRiskSortQuery();
            tmpNull23.setDataSourceID("3");
            tmpNull23.setDataSourceName("申万");
            dataSourceList.add(tmpNull23);

            TmpProductRiskSortQuery tmpNull24 = new TmpProductRiskSortQuery();
            tmpNull24.setDataSourceID("4");
            tmpNull24.setDataSourceName("自定义");
            dataSourceList.add(tmpNull24);
            // 产品分类
            List<TmpProductRiskSortQuery> capitalTypeList = new ArrayList<>();
            TmpProductRiskSortQuery tmpNull3 = new TmpProductRiskSortQuery();
            tmpNull3.setCapitalTypeID("");
            tmpNull3.setCapitalTypeName("");
            capitalTypeList.add(tmpNull3);
            
            // 产品分类从数据字典获取
            List<RiskStromDataDictionary> capitals = riskGroupDictionaryService.getFromDictionary("10019", null);
            // A null dictionary result leaves only the blank capital-type entry.
            if(capitals!=null) {
            	for(RiskStromDataDictionary rs:capitals) {
            		 TmpProductRiskSortQuery tmpNullX = new TmpProductRiskSortQuery();
                     tmpNullX.setCapitalTypeID(PsUtil.formatNulltoBlank(rs.getDictId()));
                     tmpNullX.setCapitalTypeName(PsUtil.formatNulltoBlank(rs.getDictName()));
                     capitalTypeList.add(tmpNullX);
            	}
            	
            }
            // 分类类型
            List<TmpProductRiskSortQuery> sortTypeList = new ArrayList<>();
            TmpProductRiskSortQuery tmpNull4 = new TmpProductRiskSortQuery();
            tmpNull4.setSortTypeID("");
            tmpNull4.setSortTypeName("");
            sortTypeList.add(tmpNull4);

            TmpProductRiskSortQuery tmpNull41 = new TmpProductRiskSortQuery();
            // ID "1" / 明细分类 matches the sort type that saveRealUpLoadExcelData writes on new
            // masters.
            tmpNull41.setSortTypeID("1");
            tmpNull41.setSortTypeName("明细分类");
            sortTypeList.add(tmpNull41);

            TmpProductRiskSortQuery tmpNull42 = new TmpProductRiskSortQuery();
            tmpNull42.setSortTypeID("2");
            tmpNull42.setSortTypeName("组合分类");
            sortTypeList.add(tmpNull42);

            TmpProductRiskSortQuery tmpNull43 = new TmpProductRiskSortQuery();
            tmpNull43.setSortTypeID("3");
            tmpNull43.setSortTypeName("动态分类");
            sortTypeList.add(tmpNull43);

            // The lists are set only here, so any exception earlier returns back with none of them
            // set.
            back.setBrokerIDList(brokerIDList);
            back.setCapitalTypeList(capitalTypeList);
            back.setDataSourceList(dataSourceList);
            back.setSortTypeList(sortTypeList);
        } catch (Exception e) {
            // Errors are logged and not rethrown, so callers always receive back.
            logger.error(e);
        }
        return back;
    }
}
