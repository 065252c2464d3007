/*
 * Receives risk data that a sub-fund sends to its parent (FOF) fund, stores it, and exports object
 * lists to text. getDatas looks up the sub-node that matches the parent client, parent product and
 * sub client, takes that node's fund product name, and passes the data map and transfer records to
 * the DAO: first persistEntitys, then updateRecord. getIncrementRecords queries transfer records
 * by the same three keys. exportTxt is static and stands alone: it writes a header of field names,
 * then one padded line per object, reading values through getters.
 */
package com.obverex.orgClear.accept.service.impl;

import com.obverex.orgClear.FOFRisk.service.FOFRiskOperDatasAcceptService;
import com.obverex.orgClear.dao.OperDatasAcceptDao;
import com.obverex.orgClear.entity.account.FOFRiskSubNode;
import com.obverex.orgClear.entity.account.RiskTransferRecord;
import com.obverex.orgClear.repository.FOFRiskSubNodeRepository;
import com.obverex.orgClear.repository.RiskTransferRecordRepository;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("fOFRiskOperDatasAcceptService")
public class FOFRiskOperDatasAcceptServiceImpl implements FOFRiskOperDatasAcceptService {
    @Inject
    FOFRiskSubNodeRepository fofRiskSubNodeRepository;
    @Inject
    OperDatasAcceptDao operDatasAcceptDao;
    @Inject
    RiskTransferRecordRepository riskTransferRecordRepository;
    private static final Log logger = LogFactory.getLog(FOFRiskOperDatasAcceptService.class);

    @Override
    public int getDatas(String ipAddress,
                        String fofFundProductID,
                        String fofInstClientID,
                        String instClientID,
                        Map<String, List<? extends Object>> dataMap,
                        List<RiskTransferRecord> recs) {
        try {
            if (dataMap != null && dataMap.size() > 0) {
                logger.info("启动fof同步接收");
                // The two null arguments leave those conditions open. Only the first match is used
                // if several nodes are returned.
                List<FOFRiskSubNode> tmpList = fofRiskSubNodeRepository.findByCondition(fofInstClientID, fofFundProductID, null, null, instClientID);
                if (tmpList != null && tmpList.size() > 0) {
                    FOFRiskSubNode node = tmpList.get(0);
                    String fundProductName = node.getFundProductName();
                    // Persisting comes before updating the records, and both calls get the same
                    // map and record list.
                    operDatasAcceptDao.persistEntitys(fofFundProductID, fofInstClientID, instClientID, fundProductName, dataMap, recs);
                    operDatasAcceptDao.updateRecord(fofFundProductID, fofInstClientID, instClientID, dataMap, recs);
                }
            }

        } catch (Exception e) {
            // Only the message is logged, not the stack trace, and the caller sees just -1.
            logger.error("母基金持久化子基金数据出错: " + e.getMessage());
            return -1;
        }
        // Also reached when the map is null or empty, or no node matches, so 1 does not prove
        // anything was stored.
        return 1;
    }


    @Override
    public List<RiskTransferRecord> getIncrementRecords(String ipAddress, String fofFundProductID, String fofInstClientID, String instClientID) {
        // The repository takes the keys in a different order: sub client, parent client, product,
        // then an open fourth condition.
        return riskTransferRecordRepository.findByCondition(instClientID, fofInstClientID, fofFundProductID, null);
    }


    /**
     * Returns 0 for a null or empty list, 1 once filePath/fileName.txt is written (an existing
     * file is overwritten), and -1 on any exception.
     */
    public static int exportTxt(List<?> datas, String filePath, String fileName) {
        if (datas != null && datas.size() > 0) {
            BufferedWriter fs = null;
            try {
                File file = new File(filePath);// 创建文件夹
                if (!file.exists()) {
                    file.mkdirs();
                }
                fs = new BufferedWriter(new FileWriter(filePath + "/" + fileName + ".txt"));
                // Columns come from the first element's class only, and getDeclaredFields leaves
                // out inherited fields. Every element needs a public getter for each of those
                // fields, or getMethod throws and the method returns -1.
                Class<?> c = datas.get(0).getClass();
                Field fields[] = c.getDeclaredFields();
                for (Field field : fields) {
                    if (!(field.getName().equals("serialVersionUID"))) {
                        fs.write(field.getName() + "    ");
                    }
                }
                fs.newLine();// 写入新行
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < fields.length; j++) {
                        Field field = fields[j];
                        if (!(field.getName().equals("serialVersionUID"))) {
                            // Builds the bean getter name, for example field "amount" gives
                            // "getAmount".
                            String getName = "get" + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
                            Method getMethod = c.getMethod(getName);
                            Object value = getMethod.invoke(datas.get(i)); // 取出每个对象里的属性值
                            if (value == null) {
                                fs.write("/");
                            } else {
                                fs.write(value.toString().trim());
                            }


                            // Pads short values to the field-name width: value "12" under "amount"
                            // (6 chars) gets 4 spaces. Longer values are not cut, so columns can
                            // drift.
                            if (value != null && field.getName().length() > value.toString().length()) {
                                for (int t = 0; t < field.getName().length() - value.toString().length(); t++) {
                                    fs.write(" ");
                                }
                            }

                            // A null prints "/" plus name-length spaces, so that cell is one
                            // character wider than the header.
                            if (value == null) {
                                for (int t = 0; t < field.getName().length(); t++) {
                                    fs.write(" ");
                                }
                            }
                            fs.write("    ");
                        }
                    }
                    fs.newLine();
                }
                fs.flush();
                fs.close();

                return 1;
            } catch (Exception e) {
                logger.error(e);
                return -1;
            } finally {
                // Also closes the writer when an exception skipped the close above.
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (Exception ex) {
                        logger.error(ex);
                    }
                }
            }
        } else {
            return 0;
        }
    }


}
