/*
 * Looks up user login sessions for a date range, reading the history table, the live table or
 * both, depending on where the range falls against the current trading day. That trading day comes
 * from the sync status table through generateHisData. Both readers turn repository rows, which are
 * Object arrays, into maps keyed by field name, and mark runs of adjacent rows that share a key
 * for merged display. In each run the first row gets flag true and spanNum set to the run length,
 * and every later row gets flag false. findByCondition fills in open bounds, chooses the sources
 * and puts history rows before live rows.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.repository.HisUserSessionRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.UserSessionRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.UserSessionService;
import com.obverex.orgClear.tmp.TmpOperUserSession;
import com.obverex.orgClear.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("userSessionService")
public class UserSessionServiceImpl implements UserSessionService {

    @Inject
    UserSessionRepository userSessionRepository;

    @Inject
    HisUserSessionRepository hisUserSessionRepository;

    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    OperLogService operLogService;

    SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DATE_PATTERN);

    /**
     * Blank bounds are written back into the caller's object, so the caller sees the defaults
     * afterwards. With trading day T, a range ending before T reads only history, a range from T
     * onward reads only live sessions, and a range spanning T reads both.
     */
    @Override
    public List<Map<String, Object>> findByCondition(TmpOperUserSession tmpOperUserSession) {
        // Throws NumberFormatException here or below if the trading day is not numeric.
        String nowDate = generateHisData();
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        if ((tmpOperUserSession.getStartTime()==null) || (tmpOperUserSession.getStartTime().trim().equals("")))
            tmpOperUserSession.setStartTime("19600101");
        if ((tmpOperUserSession.getEndTime()==null) || (tmpOperUserSession.getEndTime().trim().equals("")))
            tmpOperUserSession.setEndTime("30001231");
        // Dates are compared as yyyyMMdd integers, so both bounds and the trading day must be
        // eight-digit strings. History is queried only when the range starts before the current
        // trading day.
        if (Integer.parseInt(tmpOperUserSession.getStartTime())<Integer.parseInt(nowDate)){
            // When history is skipped, the empty list created above stays in place so live rows
            // can still be appended to it.
            result = findHisUserSession(tmpOperUserSession);
        }
        // A range ending on or after the current trading day also takes live sessions, appended
        // after the history rows. The defaults 19600101 and 30001231 make an open range take both.
        if(Integer.parseInt(tmpOperUserSession.getEndTime())>=Integer.parseInt(nowDate)){
            // The live query takes no start or end time, so every live session matching the other
            // filters is returned once the range reaches the trading day.
            List<Map<String, Object>> temp = findUserSession(tmpOperUserSession);
            for (Map<String, Object> m : temp) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * Groups rows by firm and user, and each live row takes the trading day as its settle date.
     * Only adjacent rows merge, so one user forms a single group only when the repository returns
     * that user's rows together. For rows (A,u1),(A,u1),(B,u2), row 0 gets flag true and spanNum
     * 2, row 1 gets flag false, and row 2 gets flag true and spanNum 1.
     */
    public List<Map<String, Object>> findUserSession(TmpOperUserSession tmpOperUserSession) {
        List<Object[]> tmp = new ArrayList<Object[]>();
        tmp = userSessionRepository.findByCondition(tmpOperUserSession.getBrokerageFirmID(),tmpOperUserSession.getUserID(),
                tmpOperUserSession.getLogintimes(), tmpOperUserSession.getUserType(), tmpOperUserSession.getRole());

        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        if(tmp.size()>0) {
            // The trading day is read once per call, and only when there are rows to label.
            String nowDate = generateHisData();
            //定义合并起始行
            int p = 0;
            //定义合并单元个数
            int count = 1;
            //临时存储brokerageFirmID和userID的值，方便比较合并
            Map<String, Object> entity = new HashMap<String, Object>();
            // Columns by index: 0 firm, 1 user, 2 login time, 3 IP, 4 MAC, 5 product info, 6 name,
            // 7 role, 8 type.
            String brokerageFirmID = tmp.get(0)[0].toString();
            // Calling toString on the firm and user columns throws NullPointerException if either
            // value is null. These strings hold the key of the group that is currently open.
            String userID = tmp.get(0)[1].toString();
            entity.put("brokerageFirmID", brokerageFirmID);
            entity.put("userID", userID);
            entity.put("loginTime", tmp.get(0)[2]);
            entity.put("ipAddress", tmp.get(0)[3]);
            entity.put("macAddress", tmp.get(0)[4]);
            entity.put("userProductInfo", tmp.get(0)[5]);
            entity.put("userName", tmp.get(0)[6]);
            entity.put("role", tmp.get(0)[7]);
            entity.put("userType", tmp.get(0)[8]);
            // Live rows carry the current trading day as their settle date.
            entity.put("settleDate", nowDate);

            //直接结束情况的处理
            if (tmp.size() == 1) {
                //只有一条数据时直接设置flag,spanNum属性
                entity.put("flag", true);
                // With a single row the loop below never runs, so its group markers are set here.
                entity.put("spanNum", count);
            }
            // The first row is added before the loop so that later rows keep index i in both
            // lists.
            result.add(entity);
            //遍历结果集中存在两条以上数据，调用for函数进行合并处理
            if (tmp.size() > 1) {
                // One entity is added per row, so result index i always matches tmp index i.
                // result.get(i) and result.get(p) rely on this.
                for (int i = 1; i < tmp.size(); i++) {
                    // A new map is made for each row so that rows never share entries.
                    entity = new HashMap<String, Object>();
                    entity.put("brokerageFirmID", tmp.get(i)[0]);
                    entity.put("userID", tmp.get(i)[1]);
                    entity.put("loginTime", tmp.get(i)[2]);
                    entity.put("ipAddress", tmp.get(i)[3]);
                    entity.put("macAddress", tmp.get(i)[4]);
                    entity.put("userProductInfo", tmp.get(i)[5]);
                    entity.put("userName", tmp.get(i)[6]);
                    entity.put("role", tmp.get(i)[7]);
                    entity.put("userType", tmp.get(i)[8]);
                    entity.put("settleDate", nowDate);
                    result.add(entity);
                    //比较当前行与合并起始行的公司代码和用户名是否相同
                    if (tmp.get(i)[0].toString().equals(brokerageFirmID) && tmp.get(i)[1].toString().equals(userID)) {
                        //对重复的合并行进行处理
                        count++;
                        // result.get(i) is the entity just added for this row.
                        result.get(i).put("flag", false);
                    } else {
                        //将重复的前一个合并行处理
                        result.get(p).put("flag", true);
                        // The row ends the previous group, so that group's first row receives its
                        // final size.
                        result.get(p).put("spanNum", count);

                        // The current row starts a new group, becoming its first row with a count
                        // of 1.
                        p = i;
                        // Here the current row opens a new group.
                        count = 1;
                        brokerageFirmID = tmp.get(i)[0].toString();
                        userID = tmp.get(i)[1].toString();
                    }
                    //更新当前合并起始行的flag和spanNum
                    result.get(p).put("flag", true);
                    // The group's first row is rewritten on every pass, so the last group, which
                    // no later row closes, still ends with its full count.
                    result.get(p).put("spanNum", count);
                }
            }
        }
        return result;
    }

    /**
     * Works like findUserSession, except that the start and end bounds go to the repository and
     * the settle date comes from column 9 of each row. That date is also part of the grouping key,
     * so one user's sessions on different settle dates form separate groups.
     */
    public List<Map<String, Object>> findHisUserSession(TmpOperUserSession tmpOperUserSession) {
        List<Object[]> tmp = new ArrayList<Object[]>();
        tmp = hisUserSessionRepository.findByCondition(tmpOperUserSession.getBrokerageFirmID(),tmpOperUserSession.getUserID(),
                tmpOperUserSession.getStartTime(), tmpOperUserSession.getEndTime(),
                tmpOperUserSession.getLogintimes(), tmpOperUserSession.getUserType(), tmpOperUserSession.getRole());

        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        if(tmp.size()>0) {
            //定义合并起始行
            int p = 0;
            //定义合并单元个数
            int count = 1;
            //临时存储brokerageFirmID、userID和settleDate的值，方便比较合并
            Map<String, Object> entity = new HashMap<String, Object>();

            String brokerageFirmID = tmp.get(0)[0].toString();
            String userID = tmp.get(0)[1].toString();
            // The settle date is part of the open group's key here, and a null value in column 9
            // throws NullPointerException.
            String settleDate = tmp.get(0)[9].toString();

            entity.put("brokerageFirmID", brokerageFirmID);
            entity.put("userID", userID);
            entity.put("loginTime", tmp.get(0)[2]);
            entity.put("ipAddress", tmp.get(0)[3]);
            entity.put("macAddress", tmp.get(0)[4]);
            entity.put("userProductInfo", tmp.get(0)[5]);
            entity.put("userName", tmp.get(0)[6]);
            entity.put("role", tmp.get(0)[7]);
            entity.put("userType", tmp.get(0)[8]);
            // History rows keep their own settle date rather than the current trading day.
            entity.put("settleDate", tmp.get(0)[9]);

            //直接结束情况的处理
            if (tmp.size() == 1) {
                //只有一条数据时直接设置flag,spanNum属性
                entity.put("flag", true);
                entity.put("spanNum", count);
            }
            result.add(entity);
            //遍历结果集中存在两条以上数据，调用for函数进行合并处理
            if (tmp.size() > 1) {
                // Row i in tmp lines up with entry i in result because each pass adds exactly one
                // entity.
                for (int i = 1; i < tmp.size(); i++) {
                    entity = new HashMap<String, Object>();
                    entity.put("brokerageFirmID", tmp.get(i)[0]);
                    entity.put("userID", tmp.get(i)[1]);
                    entity.put("loginTime", tmp.get(i)[2]);
                    entity.put("ipAddress", tmp.get(i)[3]);
                    entity.put("macAddress", tmp.get(i)[4]);
                    entity.put("userProductInfo", tmp.get(i)[5]);
                    entity.put("userName", tmp.get(i)[6]);
                    entity.put("role", tmp.get(i)[7]);
                    entity.put("userType", tmp.get(i)[8]);
                    entity.put("settleDate", tmp.get(i)[9]);
                    result.add(entity);
                    //比较当前行与合并起始行的公司代码、用户名和结算日是否相同
                    if (tmp.get(i)[0].toString().equals(brokerageFirmID) && tmp.get(i)[1].toString().equals(userID) && tmp.get(i)[9].toString().equals(settleDate)) {
                        //对重复的合并行进行处理
                        count++;
                        // A row that matches all three key values joins the open group and is
                        // marked as a continuation row.
                        result.get(i).put("flag", false);
                    } else {
                        //将重复的前一个合并行处理
                        result.get(p).put("flag", true);
                        // When firm, user or settle date differs, the group that was open is
                        // closed with its accumulated count.
                        result.get(p).put("spanNum", count);

                        p = i;
                        count = 1;
                        brokerageFirmID = tmp.get(i)[0].toString();
                        userID = tmp.get(i)[1].toString();
                        // The new group's key now includes this row's settle date.
                        settleDate = tmp.get(i)[9].toString();
                    }
                    //更新当前合并起始行的flag和spanNum
                    result.get(p).put("flag", true);
                    // Refreshing the open group here keeps the final group's span correct once the
                    // loop ends.
                    result.get(p).put("spanNum", count);
                }
            }
        }
        return result;
    }

    /**
     * Returns the trading day of the first status record that findAll yields, so any further
     * records are ignored. With no records it returns an empty string, and Integer.parseInt in
     * findByCondition rejects that value.
     */
    public String generateHisData() {
        String settleDate = "";

        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SyncSystemStatus syncSystemStatus;
        if (iterator.hasNext()) {
            syncSystemStatus = iterator.next();
            // The trading day is returned exactly as stored, and findByCondition compares it as a
            // yyyyMMdd integer.
            settleDate = syncSystemStatus.getTradingDay();
        }
        return settleDate;
    }
}
