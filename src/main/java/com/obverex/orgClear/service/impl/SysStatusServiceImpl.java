/*
 * Builds status reports for a monitoring view from repository rows, each read as row[0], row[1]
 * and row[2]. getSysAllStatus splits CN_PROCESS and CN_LINK rows into process lines and link lines
 * and adds memory text. getBusinessStatus groups CN_DATA_SYNCHRO rows, and CN_SIGN_IN rows
 * together with CN_CAPITAL rows. getServerStatus groups CN_SYSTEM rows by row[0]. Each status line
 * ends in an HTML line break and goes into a list keyed in a per-call HashMap, and a final loop
 * over a name list emits one map per name, holding that list or a fallback message. The cut
 * helpers pull a code out of row[1], a comma list of label:value pairs, and catch their own parse
 * failures.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.obverex.orgClear.enums.SysStatusEnum;
import com.obverex.orgClear.repository.SysStatusRepository;
import com.obverex.orgClear.service.SysStatusService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

@Named("sysStatusService")
@Component
@Singleton
@AllowAnonymous
public class SysStatusServiceImpl implements SysStatusService {
    /**
     * Appended after every status line so the text breaks lines when shown as HTML;
     * getServerStatus also puts it in place of each '|'.
     */
    private static final String BR = "<br/>";
    @Inject
    private SysStatusRepository sysStatusRepository;
    /**
     * Used only by the cut helpers, to note rows whose status text fails to parse.
     */
    private final Log logger = LogFactory.getLog(getClass());

    @Override
    public List<Map<String, Object>> getSysAllStatus() {
        /*项目数据结构
         *   成员：名称，内存信息，进程状态（多条），链接状态（多条）*/
        List<Map<String, Object>> statusList = new ArrayList<>();
        // Names of the entries to report, filtered by five type values; each becomes one result
        // map, in this order, even if it has no status rows.
        List<String> processList = sysStatusRepository.getAllProcess(SysStatusEnum.CN_PROCESS.getStringValue(),
                                                                     SysStatusEnum.CN_LINK.getStringValue(),
                                                                     SysStatusEnum.CN_SIGN_IN.getStringValue(),
                                                                     SysStatusEnum.CN_DATA_SYNCHRO.getStringValue(),
                                                                     SysStatusEnum.CN_CAPITAL.getStringValue());
        // With no names there is nothing to report, so the empty list is returned before any
        // status query runs.
        if (processList.isEmpty()) {
            return statusList;
        }
        //获取所有进程与链接的状态
        List<Object[]> sysProcessList =
            sysStatusRepository.getStatusByTypes(SysStatusEnum.CN_PROCESS.getStringValue(), SysStatusEnum.CN_LINK
                .getStringValue());
        //存放进程和链接状态
        Map<String, List> mapLink = new HashMap<String, List>(64);
        Map<String, List> mapProcess = new HashMap<String, List>(64);
        if (!sysProcessList.isEmpty() && sysProcessList != null) {
            for(Object[] row : sysProcessList) {
                //说明进程状态信息
                if (toString(row[0]).equals(cutAllbefor(toString(row[2])))) {
                    // Takes the code before the comma: row[1] "s:0,t:1" gives "P1" + "0" + BR,
                    // listed under the full row[2] key "P1[x]", not under the cut name.
                    String strProcess = cutAllbefor(toString(row[2])) + cutBefor(row[1].toString()) + BR;
                    putMapbyType(strProcess, mapProcess, row);
                    // Skips the link branch so a process row is never stored in both maps.
                    continue;
                }
                // Takes the code after the comma: row[1] "s:0,t:1" gives "P1||L2||1<br/>"; a
                // row[1] without a comma falls back to the value of a CN_LINK pair.
                String strLink =
                    cutAllbefor(toString(row[2])) + "||" + row[0].toString() + "||" + cutOffter(row[1].toString()) + BR;
                putMapbyType(strLink, mapLink, row);
            }
        }
        // Also fetches the memory rows and appends one map per name to statusList, which is
        // returned as filled there.
        putAllData(statusList, mapLink, mapProcess, processList);
        return statusList;
    }
    @Override
    public List<Map<String, Object>> getBusinessStatus() {
        /*项目数据结构
         * 业务状态：名称，数据同步情况（多条）,会话状态（多条）*/
        List<Map<String, Object>> statusList = new ArrayList<>();
        // Names for the business report, filtered by the sign-in, data sync and capital types; one
        // result map per name, in this order.
        List<String> processList = sysStatusRepository.getStatusIPByTypes(SysStatusEnum.CN_SIGN_IN.getStringValue(),
                                                                          SysStatusEnum.CN_DATA_SYNCHRO.getStringValue(),
                                                                          SysStatusEnum.CN_CAPITAL.getStringValue());
        if (processList.isEmpty()) {
            return statusList;
        }
        //数据同步
        Map<String, List> mapDataSynchro = new HashMap<String, List>(64);
        //会话状态
        Map<String, List> mapSignIn = new HashMap<String, List>(64);
        //获取数据同步信息
        List<Object[]> sysDataSynchroList =
            sysStatusRepository.getStatusByType(SysStatusEnum.CN_DATA_SYNCHRO.getStringValue());
        dealDataInMap(mapDataSynchro, sysDataSynchroList);
        //获取会话信息
        List<Object[]> sysSignInList = sysStatusRepository.getStatusByType(SysStatusEnum.CN_SIGN_IN.getStringValue());
        //获取席位信息
        List<Object[]> sysSeatList = sysStatusRepository.getStatusByType(SysStatusEnum.CN_CAPITAL.getStringValue());
        // Seat rows are appended to the sign-in rows so both end up under the single signInStatus
        // key for their name.
        for(Object[] row : sysSeatList) {
            sysSignInList.add(row);
        }
        //处理会话的信息
        dealDataInMap(mapSignIn, sysSignInList);
        //组合信息
        for(String name : processList) {
            Map<String, Object> mapAll = new HashMap<String, Object>(64);
            mapAll.put("name", name);
            // A name without rows gets a message string instead of a list, so a reader of
            // dataSynchroStatus and signInStatus must accept either type.
            if (mapDataSynchro.containsKey(name)) {
                mapAll.put("dataSynchroStatus", mapDataSynchro.get(name));
            } else {
                mapAll.put("dataSynchroStatus", "无数据同步");
            }
            if (mapSignIn.containsKey(name)) {
                mapAll.put("signInStatus", mapSignIn.get(name));
            } else {
                mapAll.put("signInStatus", "无席位或用户信息");
            }
            statusList.add(mapAll);
        }
        return statusList;
    }
    @Override
    public List<Map<String, Object>> getServerStatus() {
        /*项目数据结构 系统服务:IP，系统服务状态（多条）*/
        List<Map<String, Object>> statusList = new ArrayList<>();
        // Addresses of the CN_SYSTEM entries; each becomes one map, even if it has no status rows.
        List<String> IPList = sysStatusRepository.getIPByTypes(SysStatusEnum.CN_SYSTEM.getStringValue());
        if (IPList.isEmpty()) {
            return statusList;
        }
        Map<String, List> mapServer = new HashMap<String, List>(64);
        List<Object[]> serverList = sysStatusRepository.getIPStatusByType(SysStatusEnum.CN_SYSTEM.getStringValue());
        dealIPInMap(mapServer, serverList);
        //组合信息
        for(String name : IPList) {
            Map<String, Object> mapAll = new HashMap<String, Object>(64);
            mapAll.put("name", name);
            // The list of service lines is keyed by row[0], so a name here matches only if it
            // equals that row value.
            if (mapServer.containsKey(name)) {
                mapAll.put("serverStatus", mapServer.get(name));
            } else {
                mapAll.put("serverStatus", "无系统服务状态");
            }
            statusList.add(mapAll);
        }
        return statusList;
    }
    /**
     * 将返回信息放入Map中
     * @param mapSignIn
     * @param sysSignInList
     */
    private void dealDataInMap(Map<String, List> mapSignIn, List<Object[]> sysSignInList) {
        String strSpecial = "";
        for(Object[] row : sysSignInList) {
            //席位状态
            if (row[0].equals(row[2])) {
                strSpecial = row[2].toString() + cutBefor(row[1].toString()) + BR;
            } else {
                strSpecial =
                    cutAllbefor(toString(row[2])) + "||" + row[0].toString() + "||" + cutBefor(row[1].toString()) + BR;
            }
            putMapbyType(strSpecial, mapSignIn, row);
        }
    }
    /**
     * Groups by row[0] rather than row[2], and turns each '|' in row[2] into a line break, e.g.
     * "a|b" becomes "a<br/>b".
     */
    private void dealIPInMap(Map<String, List> mapSignIn, List<Object[]> sysSignInList) {
        for(Object[] row : sysSignInList) {
            //说明服务IP信息
            String strSpecial = row[2].toString().replace("|", BR);
            putMapbyIP(strSpecial, mapSignIn, row);
        }
    }
    private void putAllData(List<Map<String, Object>> statusList, Map<String, List> mapLink,
                            Map<String, List> mapProcess, List<String> processList) {
        // Fetched once per call; each row is read as memoryRow[1] for the name and memoryRow[2]
        // for the text.
        List<Object[]> memoryList = sysStatusRepository.getMemoryList(SysStatusEnum.CN_MEMORY.getStringValue());
        for(String processName : processList) {
            Map<String, Object> mapAll = new HashMap<String, Object>(64);
            mapAll.put("name", processName);
            // Stays null when no memory row matches the name.
            mapAll.put("memoryStatus", null);
            // Every memory row is scanned with no break, so when several rows share a name the
            // last one wins.
            for(Object[] memoryRow : memoryList) {
                if ((memoryList != null) && (processName.equals(memoryRow[1].toString()))) {
                    mapAll.put("memoryStatus", memoryRow[2].toString());
                }
            }
            if (mapProcess.containsKey(processName)) {
                mapAll.put("processStatus", mapProcess.get(processName));
            } else {
                mapAll.put("processStatus", "无进程服务");
            }
            if (mapLink.containsKey(processName)) {
                mapAll.put("linkStatus", mapLink.get(processName));
            } else {
                mapAll.put("linkStatus", "无连接服务");
            }
            statusList.add(mapAll);
        }
    }
    /**
     * 说明：该方法根据查询类型，存入指定的MAP中
     * @param entry 内容
     * @param map 内存Map
     * @param row 该内容类型
     */
    private void putMapbyType(String entry, Map<String, List> map, Object[] row) {
        // Groups by the full row[2] text: the first entry for a key creates its list and later
        // entries append, keeping the row order.
        if (map.isEmpty() || !map.containsKey(row[2].toString())) {
            map.put(row[2].toString(), new ArrayList<String>());
            map.get(row[2].toString()).add(entry);
        } else {
            map.get(row[2].toString()).add(entry);
        }
    }
    private void putMapbyIP(String entry, Map<String, List> map, Object[] row) {
        // Same grouping as putMapbyType but keyed by row[0].
        if (map.isEmpty() || !map.containsKey(row[0].toString())) {
            map.put(row[0].toString(), new ArrayList<String>());
            map.get(row[0].toString()).add(entry);
        } else {
            map.get(row[0].toString()).add(entry);
        }
    }
    /**
     * 基于信息返回结果：数值:0-11,11<br/>
     * 0,11,格式来切分最小单元</br>
     * 最终的属性表示为：:11表示连接状态，最小单元的数字组合表示状态编码
     * @param text 需要处理的字符串
     * @return
     */
    private String cutBefor(String text) {
        String result = null;
        try {
            // Keeps only the pair before the first comma: "s:0,t:1" gives "s:0", and then the
            // value after its colon, "0".
            String firstPart = text.split("[,]")[0];
            //无需显示链接状态
            if (firstPart.split("[:]")[0].equals(SysStatusEnum.CN_LINK.getStringValue())) {
                return "无链接状态";
            }
            result = firstPart.split("[:]")[1];
            return result;
        } catch (Exception e) {
            logger.info("特殊情况数据");
            return "无进程状态存在";
        }
    }
    /**
     * 数值:0-11,11<br/>
     * 0,11切分逗号后面那部分</br>
     * 最终的属性表示为：:0，表示进程启停状态</br>
     * 则取后面0，表示停止。如果是Link，是取第一个切分部分
     * @param text 需要处理的字符串
     * @return
     */
    private String cutOffter(String text) {
        String result = null;
        try {
            // Reads the pair after the first comma: "s:0,t:1" gives "1"; text with no comma throws
            // here and is handled below.
            String firstPart = text.split("[,]")[1];
            result = firstPart.split("[:]")[1];
            return result;
        } catch (Exception e) {
            logger.info("特殊情况数据");
            //针对link的特殊数据结构处理
            String firstPart = text.split("[,]")[0];
            if (firstPart.split("[:]")[0].equals(SysStatusEnum.CN_LINK.getStringValue())) {
                return firstPart.split("[:]")[1];
            }
            return "无状态存在";
        }
    }
    private String cutAllbefor(String text) {
        String result = null;
        try {
            // Keeps the text before the first '[': "P1[x]" gives "P1", and text without '[' is
            // returned whole.
            result = text.split("[\\[]")[0];
        } catch (Exception e) {
            logger.info("无地址存在或特殊数据结构");
        }
        return result;
    }
    /**
     * Maps null to an empty string so the comparisons and cuts on row[0] and row[2] do not throw.
     */
    private String toString(Object value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }
}
