package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

    @Inject
    BackUpOperMarketDataRepository backUpOperMarketDataRepository;

    @Inject
    OperInstrumentRepository operInstrumentRepository;

    @Inject
    EntityManager manager;

    @Inject
    ProductRiskDynamicSortRepository productRiskDynamicSortRepository;

    private final Log logger = LogFactory.getLog(this.getClass());

    /**
     * Finds the sort configuration that matches the query's broker, capital type, sort name, sort
     * type and data source. It then either ranks contracts by volume or runs the stored native
     * SQL. Returns an empty list when no configuration matches, but null when getMainInstrument
     * fails.
     */
    public List<TmpProductRiskSortContentData> DynamicSortExecuteSQL(TmpProductRiskSortQuery entity) {
        List<TmpProductRiskSortContentData> backList = new ArrayList<>();
        String DynamicSQL = null;
        // 组织查询条件
        String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
        String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
        String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
        String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());
        String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
        String str1 = brokerID + capitalTypeID + sortName + sortTypeID + dataSourceID;
        List<ProductRiskDynamicSort> ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
        for (ProductRiskDynamicSort tmp : ProductRiskDynamicSortList) {
            String brokerID2 = PsUtil.formatNulltoBlank(tmp.getBrokerID());
            String capitalTypeID2 = PsUtil.formatNulltoBlank(tmp.getCapitalTypeID());
            String sortName2 = PsUtil.formatNulltoBlank(tmp.getSortName());
            String sortTypeID2 = PsUtil.formatNulltoBlank(tmp.getSortTypeID());
            String dataSourceID2 = PsUtil.formatNulltoBlank(tmp.getDataSourceID());
            String str2 = brokerID2 + capitalTypeID2 + sortName2 + sortTypeID2 + dataSourceID2;
            // The five fields are compared as one joined string; the first configuration row that
            // matches wins.
            if (str1.equals(str2)) {
                DynamicSQL = PsUtil.formatNulltoBlank(tmp.getDynamicSortSQL());
                break;
            }
        }
        // Null only when no configuration row matched; in that case the method returns an empty
        // list.
        if (DynamicSQL != null) {
            // Compared case-insensitively. These five names select the in-memory volume ranking;
            // any other stored text is run as native SQL.
            if (DynamicSQL.equalsIgnoreCase("oneMI") || DynamicSQL.equalsIgnoreCase("twoMI") || DynamicSQL.equalsIgnoreCase("threeMI") || DynamicSQL.equalsIgnoreCase("fourMI") || DynamicSQL.equalsIgnoreCase("fiveMI")) {
                // 获取归属产品的合约list
                List<Object[]> insObjList = operInstrumentRepository.getAllOperInstrumentAndBackUpData();
                // 合约映射：交易所:合约 -> 产品:合约名称
                HashMap<String, String> instMap = new HashMap<String, String>();
                for (int i = 0; i < insObjList.size(); i++) {
                    String productID, exhangeID, instrumentID, instrumentName, key, value;
                    productID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[0]);
                    exhangeID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[1]);
                    instrumentID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[2]);
                    instrumentName = PsUtil.formatNulltoBlank((String) insObjList.get(i)[3]);
                    key = exhangeID + ":" + instrumentID;
                    value = productID + ":" + instrumentName;
                    // A later row with the same exchange and contract overwrites an earlier one.
                    instMap.put(key, value);
                }
                // 获取归属产品的合约的行情list遍历赋值
                List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<BackUpOperMarketData>();
                List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
                for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
                    String exchangeID, instrumentID;
                    exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
                    instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
                    // String.split drops trailing empty parts. A value such as "P:" yields one
                    // element, so the product is set but the instrument name keeps its old value.
                    // A bare ":" yields no elements and the row is skipped. A product or name
                    // containing a colon gives more than two parts, and then the name is not set.
                    String[] tmpArr = PsUtil.formatNulltoBlank(instMap.get(exchangeID + ":" + instrumentID)).split(":");
                    if (tmpArr.length == 0) {
                        continue;
                    }
                    if (tmpArr.length >= 1) {
                        tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr[0]));
                    }
                    if (tmpArr.length == 2) {
                        tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr[1]));
                    }
                    // The repository's objects are changed in place and then handed to the
                    // ranking.
                    backUpOperMarketDataList.add(tmp);
                }
                backList = getMainInstrument(DynamicSQL, backUpOperMarketDataList);
            } else if (DynamicSQL.equalsIgnoreCase("oneMIPosition") || DynamicSQL.equalsIgnoreCase("twoMIPosition") || DynamicSQL.equalsIgnoreCase("threeMIPosition") || DynamicSQL.equalsIgnoreCase("fourMIPosition") || DynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
                List<Object[]> insObjList = operInstrumentRepository.getAllOperInstrumentAndBackUpData();
                // 合约映射：交易所:合约 -> 产品:合约名称
                HashMap<String, String> instMap = new HashMap<String, String>();
                for (int i = 0; i < insObjList.size(); i++) {
                    String productID, exhangeID, instrumentID, instrumentName, key, value;
                    productID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[0]);
                    exhangeID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[1]);
                    instrumentID = PsUtil.formatNulltoBlank((String) insObjList.get(i)[2]);
                    instrumentName = PsUtil.formatNulltoBlank((String) insObjList.get(i)[3]);
                    key = exhangeID + ":" + instrumentID;
                    value = productID + ":" + instrumentName;
                    instMap.put(key, value);
                }
                // 获取归属产品的合约的行情list遍历赋值
                List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<>();
                List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
                for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
                    String exchangeID, instrumentID;
                    exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
                    instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
                    String[] tmpArr = PsUtil.formatNulltoBlank(instMap.get(exchangeID + ":" + instrumentID)).split(":");
                    if (tmpArr.length == 0) {
                        continue;
                    }
                    if (tmpArr.length >= 1) {
                        tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr[0]));
                    }
                    if (tmpArr.length == 2) {
                        tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr[1]));
                    }
                    backUpOperMarketDataList.add(tmp);
                }
                backList = getMainInstrumentPosition(DynamicSQL, backUpOperMarketDataList);
            } else {
                // 如果数据库存在原生手写的sql语句
                // 根据数据库的SQL语句查询出list，按列顺序取交易所、合约、信息
                Query query = manager.createNativeQuery(DynamicSQL);
                @SuppressWarnings("unchecked")
                List<Object[]> queryResult = query.getResultList();
                // 封装返回的返回对象
                if (queryResult != null && !queryResult.isEmpty()) {
                    // Each row needs at least three columns, read in order as exchange, contract
                    // and info. A null cell throws NullPointerException on toString.
                    for (int i = 0; i < queryResult.size(); i++) {
                        TmpProductRiskSortContentData tmp = new TmpProductRiskSortContentData();
                        tmp.setExchangeID(queryResult.get(i)[0].toString());
                        tmp.setInstrumenID(queryResult.get(i)[1].toString());
                        tmp.setInfo(queryResult.get(i)[2].toString());
                        backList.add(tmp);
                    }
                }
            }
        }
        return backList;
    }

    /**
     * 按产品分组，按成交量降序划分前五档主力合约（成交量相同归入同一档），
     * 返回dSql指定档位的合约list
     */
    @Override
    public List<TmpProductRiskSortContentData> getMainInstrument(String dSql, List<BackUpOperMarketData> backUpOperMarketDataList) {

        List<TmpProductRiskSortContentData> backList = null;
        try {
            List<TmpProductRiskSortContentData> oneMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> twotMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> threetMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> fourMI = new ArrayList<>();
            List<TmpProductRiskSortContentData> fiveMI = new ArrayList<>();
            // groupingBy throws on a null product ID, which also ends in a null result. Products
            // come out in hash-map order, so the merged tier lists are not ordered by product.
            Map<String, List<BackUpOperMarketData>> productGrpList = backUpOperMarketDataList.parallelStream().collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
            Iterator it = productGrpList.entrySet().iterator();
            while (it.hasNext()) {
                List<TmpProductRiskSortContentData> mIList1 = new ArrayList<>();
                List<TmpProductRiskSortContentData> mIList2 = new ArrayList<>();
                List<TmpProductRiskSortContentData> mIList3 = new ArrayList<>();
                List<TmpProductRiskSortContentData> mIList4 = new ArrayList<>();
                List<TmpProductRiskSortContentData> mIList5 = new ArrayList<>();

                Map.Entry entry = (Map.Entry) it.next();
                String ProductId = (String) entry.getKey();
                List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>) entry.getValue();
                // Sorts each product's contracts by volume, highest first; the tier loop below
                // relies on equal volumes being next to each other. A null volume throws here, and
                // the catch below then makes the whole method return null.
                List<BackUpOperMarketData> instrlist_sort = instrlist.parallelStream().sorted((p, p2) -> (p2.getVolume().compareTo(p.getVolume()))).collect(Collectors.toList());
                for (BackUpOperMarketData tmp : instrlist_sort) {
                    // Tier rule: a contract joins the current tier when its volume equals that
                    // tier's first volume, otherwise it opens the next empty tier. Volumes 100,
                    // 100, 80, 50, 50, 30, 20, 10 give tier one {100, 100}, tier two {80}, tier
                    // three {50, 50}, tier four {30}, tier five {20}, and 10 is dropped.
                    if (mIList1.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList1.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld1 = NumberUtils.formatBigDecimalNullTo0(mIList1.get(0).getVolume());
                        BigDecimal volumeNew = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        // BigDecimal.compareTo ignores scale, so 100 and 100.00 land in the same
                        // tier.
                        if (volumeOld1.compareTo(volumeNew) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList1.add(save);
                            continue;
                        }
                    }

                    if (mIList2.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList2.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld2 = NumberUtils.formatBigDecimalNullTo0(mIList2.get(0).getVolume());
                        BigDecimal volumeNew2 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld2.compareTo(volumeNew2) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList2.add(save);
                            continue;
                        }
                    }

                    if (mIList3.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList3.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld3 = NumberUtils.formatBigDecimalNullTo0(mIList3.get(0).getVolume());
                        BigDecimal volumeNew3 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld3.compareTo(volumeNew3) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList3.add(save);
                            continue;
                        }
                    }

                    if (mIList4.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList4.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld4 = NumberUtils.formatBigDecimalNullTo0(mIList4.get(0).getVolume());
                        BigDecimal volumeNew4 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld4.compareTo(volumeNew4) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList4.add(save);
                            continue;
                        }
                    }

                    if (mIList5.size() == 0) {
                        TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                        save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                        save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                        save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                        save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                        mIList5.add(save);
                        continue;
                    } else {
                        BigDecimal volumeOld5 = NumberUtils.formatBigDecimalNullTo0(mIList5.get(0).getVolume());
                        BigDecimal volumeNew5 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
                        if (volumeOld5.compareTo(volumeNew5) == 0) {
                            TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
                            save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
                            save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
                            save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
                            save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
                            mIList5.add(save);
                            continue;
                        }
                    }
                    // Reached only when all five tiers are taken and this volume differs from the
                    // fifth tier's. Since the list is descending, every later contract of this
                    // product has a lower volume and is skipped.
                    break;
                }
                // Tiers from all products are merged, so one tier's list holds that tier's
                // contracts for every product.
                oneMI.addAll(mIList1);
                twotMI.addAll(mIList2);
                threetMI.addAll(mIList3);
                fourMI.addAll(mIList4);
                fiveMI.addAll(mIList5);
            }
            // Matched case-insensitively against the same five names the caller checks; any other
            // dSql leaves the result null.
            if (dSql.equalsIgnoreCase("oneMI")) {
                backList = oneMI;
            } else if (dSql.equalsIgnoreCase("twoMI")) {
                backList = twotMI;
            } else if (dSql.equalsIgnoreCase("threeMI")) {
                backList = threetMI;
            } else if (dSql.equalsIgnoreCase("fourMI")) {
                backList = fourMI;
            } else if (dSql.equalsIgnoreCase("fiveMI")) {
                backList = fiveMI;
            }
        } catch (Exception e) {
            // Any failure is only logged. The method then returns null, not an empty list, and
            // DynamicSortExecuteSQL passes that null on to its caller.
            logger.error(e);
        }
        return backList;
    }

}
