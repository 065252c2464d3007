package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.account.Seat;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SeatRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SeatService;
import com.obverex.orgClear.util.PsUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.net.telnet.TelnetClient;

/**
 * @Description: 交易席位业务实现层
 *
 */

@Named("seatService")
public class SeatServiceImpl implements SeatService {
    /**
     * Passed to operInfo.setInfo on add and update to fill in operator details.
     */
    private FrameworkSession session;

    @Inject
    SeatRepository seatRepository;

    @Inject
    OperInfo operInfo;

    /**
     * 日志服务
     */
    @Inject
    OperLogService operLogService;

    /**
     * 查询所有交易席位
     *
     * @return
     */
    public List<Seat> findAll() {
        Iterator<Seat> iterator = seatRepository.findAll().iterator();
        List<Seat> temSeat = IteratorUtils.toArrayList(iterator, 0);
        // changeIpAdd changes each seat in place, so the list itself ends up with split addresses;
        // reassigning tem alters nothing in the list.
        for (Seat tem : temSeat) {
            tem = changeIpAdd(tem);
        }
        return temSeat;
    }

    /**
     * 修改
     *
     * @param seat
     * @return 修改之后返回前段
     */
    public Seat update(Seat seat) {
        // getIpAddString supplies the combined form that is stored.
        seat.setIpAddress(seat.getIpAddString());
        // 返回设置过用户信息的对象
        Seat setInfo = operInfo.setInfo(session, seat);
        // Here the log entry is written before the save, whereas add logs after saving.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SeatService.update", "设置经纪公司",
                operLogService.getOperContent(setInfo), "席位【" + setInfo.getSeatID() + "】修改成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        Seat resultSeat = seatRepository.save(setInfo);
        // Splits the saved address so the caller gets the same local and upstream fields as the
        // listings.
        resultSeat = changeIpAdd(resultSeat);
        return resultSeat;
    }

    /**
     * 添加
     *
     * @param seat
     * @return 当前对象
     */
    public Seat add(Seat seat) {
        seat.setIpAddress(seat.getIpAddString());
        // 返回设置过用户信息的对象
        Seat setInfo = operInfo.setInfo(session, seat);
        String appid = seat.getAppID();
        String certlInfo = seat.getCertlInfo();
        // A blank or whitespace-only appID or certlInfo is stored as null, so "  " becomes null;
        // null and non-blank values are kept as they are.
        if (appid != null) {
            if (appid.trim().length() == 0) {
                setInfo.setAppID(null);
            }
        }
        if (certlInfo != null) {
            if (certlInfo.trim().length() == 0) {
                setInfo.setCertlInfo(null);
            }
        }
        Seat setInfoResult = seatRepository.save(setInfo);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SeatService.add", "设置经纪公司",
                operLogService.getOperContent(setInfo), "席位【" + setInfo.getSeatID() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        return setInfoResult;
    }

    /**
     * 席位查询功能
     *
     * @param seat
     * @return List<Seat>
     */
    public List<Seat> findByQuery(Seat seat) {
        // A null query falls back to the unfiltered listing.
        if (null == seat) {
            return this.findAll();
        }
        // Filters by brokerage firm ID and exchange ID.
        List<Seat> temSeat = seatRepository.findByQuery(PsUtil.convertToNull(seat.getBrokerageFirmID()),
                PsUtil.convertToNull(seat.getExchID()));
        for (Seat tem : temSeat) {
            tem = changeIpAdd(tem);
        }

        return temSeat;
    }

    /**
     * 删除席位
     *
     * @param id
     */
    public void delete(long id) {
        // The seat is read before deletion so its ID and content can still go into the log once
        // the row is gone.
        Seat setInfoResult = seatRepository.findOne(id);
        seatRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SeatService.delete", "设置经纪公司",
                operLogService.getOperContent(setInfoResult), "席位【" + setInfoResult.getSeatID() + "】删除成功！",
                OperTypeEnum.CN_DELETE.getStringValue());

    }

    /**
     * 查询得到所有机构
     *
     * @return
     */
    public List<BrokerageFirm> findAllBrokerageFirm() {
        return seatRepository.findAllBrokerageFirm();
    }

    /**
     * 查询相同name，ipaddress的实体
     *
     * @param seat
     * @return
     */
    public List<Seat> findSameSeatEntity(Seat seat) {
        // Matches on seat system, seat name and the combined address string.
        return seatRepository.findSameSeatEntity(PsUtil.convertToNull(seat.getSeatSystem()),
                PsUtil.convertToNull(seat.getSeatName()), PsUtil.convertToNull(seat.getIpAddString()));
    }

    /**
     * 将存储的地址串拆分为本地地址和上联地址，去掉协议前缀后分别回填
     */
    private Seat changeIpAdd(Seat tem) {
        String ipShowString = "";
        String fatherIpShowString = "";
        String ipStr = tem.getIpAddress();
        String[] ip = ipStr.split(",");
        for (String str : ip) {
            // An entry with the "l=" prefix counts as local; every other entry counts as upstream.
            if (str.contains("l=")) {
                // Only the exact prefix is removed; any other form stays in the displayed value.
                str = str.replace("l=tcp://", "");
                ipShowString = ipShowString + str + ",";
            } else {
                str = str.replace("f=tcp://", "");
                fatherIpShowString = fatherIpShowString + str + ",";
            }
        }
        System.out.println("本地IP ：" + ipShowString);
        System.out.println("上联IP ：" + fatherIpShowString);
        // Drops the trailing comma the loop leaves; an empty result is left empty.
        if (ipShowString.length() > 1) {
            ipShowString = ipShowString.substring(0, ipShowString.length() - 1);
        }
        if (fatherIpShowString.length() > 1) {
            fatherIpShowString = fatherIpShowString.substring(0, fatherIpShowString.length() - 1);
        }
        tem.setIpAddress(ipShowString);
        tem.setFatherIpAddress(fatherIpShowString);
        return tem;
    }

    /**
     * 查询到多个席位的实体
     *
     * @return
     */
    public List<Seat> findManySeatEntity() {
        return seatRepository.findManySeatEntity();
    }


    /**
     * ping 方法检测：逐个以 telnet 连接逗号分隔的 tcp:// 地址，全部可连通时返回 true
     *
     * @param ipAddress
     * @return
     */
    public boolean ping(String ipAddress) {
        TelnetClient telnet = new TelnetClient();
        String[] temp = ipAddress.split(",", -1);
        // Becomes 1 only after an entry connects and disconnects; any failure breaks out with 0.
        // An empty input yields false.
        int flag = 0;
        for (int i = 0; i < temp.length; i++) {
            if (!temp[i].contains("tcp://")) {
                flag = 0;
                break;
            }
            int num = temp[i].indexOf("tcp://");
            temp[i] = temp[i].substring(num + 6);
            // Exactly one colon is required, so "a:1:2" fails.
            String[] tem = temp[i].split(":", -1);
            if (tem.length != 2) {
                flag = 0;
                break;
            }
            try {
                // A non-numeric port throws NumberFormatException out of ping.
                telnet.connect(tem[0], Integer.parseInt(tem[1]));
            } catch (IOException e) {
                String msgtext = tem[0] + ":" + tem[1] + " is not reachable!";
                System.out.println(msgtext);
                flag = 0;
                break;
            }
            try {
                // Disconnecting lets the single client be reused for the next entry.
                telnet.disconnect();
                flag = 1;
            } catch (IOException e) {
                flag = 0;
                break;
            }
        }
        if (flag == 1) {
            return true;
        } else {
            return false;
        }
    }

    private int getCheckResult(String line) {
        // Matches text like "12ms TTL=64", ignoring case; the method returns 1 on a match and 0
        // otherwise.
        Pattern pattern = Pattern.compile("(\\d+ms)(\\s+)(TTL=\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
            return 1;
        }
        return 0;
    }
}
