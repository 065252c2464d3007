/*
 * Manages seat users: it saves and deletes them with an operation log entry, and stores passwords
 * Base64 encoded. For a trade-enabled user, a password change is also pushed to the trade side as
 * a DbUpdSeat command through TbCommandService. Lookups mark each seat user as connected or not by
 * matching it against the active operation seats, and checkSeat runs a configured shell command
 * with the seat's parameters. changeSeatIsConnect resolves the API id from the sync seat table,
 * then sendJNIChangeSeatStatus sends a change-seat-status request through the JniTradeServer
 * singleton and busy-waits on the shared static resultMap, keyed by request id, until an error
 * code arrives or the configured timeout passes.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.jni.struct.CQdamFtdcChangeSeatStatusField;
import com.obverex.orgClear.configure.JniTradeFunctionEnum;
import com.obverex.orgClear.configure.JniTradeServer;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Seat;
import com.obverex.orgClear.entity.account.SeatUser;
import com.obverex.orgClear.entity.sync.OperSeat;
import com.obverex.orgClear.entity.sync.SyncSeat;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.JniBusinessTypeEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.SeatDirectionEnum;
import com.obverex.orgClear.enums.SeatLinkTypeEnum;
import com.obverex.orgClear.model.response.UserApiJniResponse;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.DataToTradeRepository;
import com.obverex.orgClear.repository.OperSeatRepository;
import com.obverex.orgClear.repository.SeatRepository;
import com.obverex.orgClear.repository.SeatUserRepository;
import com.obverex.orgClear.repository.SyncSeatRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.UserAccountGroupRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.service.CapitalAccountService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SeatUserService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.TmpCheckSeatResultInfo;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.ShellUtil;
import com.obverex.orgClear.util.DateUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.Base64;

@Named("seatUserService")
public class SeatUserServiceImpl implements SeatUserService {

    @Inject
    private OperSeatRepository operSeatRepository;
    @Inject
    private CapitalAccountRepository capitalAccountRepository;

    @Inject
    private SeatUserRepository seatUserRepository;

    @Inject
    DataToTradeRepository dataToTradeRepository;

    @Inject
    UserAccountGroupRepository userAccountGroupRepository;

    @Inject
    UserAccountRepository userAccountRepository;

    @Inject
    SeatRepository seatRepository;

    @Inject
    CapitalAccountService capitalAccountService;

    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    private ConfigureProperties configureProperties;

    /**
     * Same type as configureProperties; add, updatePassword and checkSeat read their properties
     * from this reference, while sendJNIChangeSeatStatus reads the timeout from the other one.
     */
    @Inject
    private ConfigureProperties configure;

    @Inject
    private SyncSeatRepository syncSeatRepository;

    @Inject
    private SyncTbCommandRepository syncTbCommandRepository;

    @Inject
    private TbCommandService tbCommandService;

    private static final Log logger = LogFactory.getLog(SeatUserServiceImpl.class);



    @Inject
    OperInfo operInfo;

    /**
     * Read by the captcha checks and passed to operInfo.setInfo; while it is null, an enabled
     * captcha check always fails with code 6.
     */
    FrameworkSession session;

    @Inject
    OperLogService operLogService;

    /*静态map供JNI回调处理接口使用*/
    public static Map<String, String> resultMap = new Hashtable<String, String>();

    /*
     *添加席位用户密码
     */
    @Override
    public SeatUser add(SeatUser seatUser, String captchaCode) throws ServiceException {
        // The check runs only when the property equals the string true; a null captcha, a null
        // session or a case-insensitive mismatch throws code 6, and a matched captcha is removed
        // from the session so it cannot be used twice.
        String seatUserPwdAddIdentifyCheck = configure.getProperty("seatUserPwdAddIdentifyCheck");
        if (seatUserPwdAddIdentifyCheck.equals("true")) {
            if (captchaCode == null || session == null || !captchaCode.equalsIgnoreCase((String) session.getAttribute("captcha"))) {
                throw new ServiceException(6, "验证码不正确");
            } else {
                session.removeAttribute("captcha");
            }
        }

        // The entity returned by setInfo, not the argument, is what gets encoded and saved.
        seatUser = operInfo.setInfo(session, seatUser);
        // A blank or whitespace-only password clears the stored value instead of being encoded;
        // for example "abc" is stored as "YWJj".
        if (seatUser.getPassword() != null && seatUser.getPassword().trim().length() > 0) {
            seatUser.setSeatPassword(getBase64(seatUser.getPassword()));//密码以Base64编码存储
        } else {
            seatUser.setSeatPassword(null);
        }

        // The log entry is written only after save returns, and the saved entity is what the
        // caller gets back.
        SeatUser seatUserResult = seatUserRepository.save(seatUser);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SeatUserService.add", "席位用户设置", operLogService.getOperContent(seatUser),
                "机构【" + seatUser.getInstClientID() + "的席位用户" + seatUser.getSeatUserID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());

        return seatUserResult;
    }

    public void delete(long id) {

        // Loaded before the delete so the log can still name the institution and seat user id.
        SeatUser seatUser = seatUserRepository.findOne(id);

        seatUserRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "seatUserService.delete", "席位用户设置", operLogService.getOperContent(seatUser),
                "机构【" + seatUser.getInstClientID() + "的席位用户" + seatUser.getSeatUserID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());

    }

    /*
    *更改席位用户密码
     */

    public SeatUser updatePassword(SeatUser seatUser, String captchaCode) throws ServiceException {

        // Same captcha rule as add, but switched by its own property.
        String seatUserPwdUpdateIdentifyCheck = configure.getProperty("seatUserPwdUpdateIdentifyCheck");
        if (seatUserPwdUpdateIdentifyCheck.equals("true")) {
            if (captchaCode == null || session == null || !captchaCode.equalsIgnoreCase((String) session.getAttribute("captcha"))) {
                throw new ServiceException(6, "验证码不正确");
            } else {
                session.removeAttribute("captcha");
            }
        }
        // Unlike add there is no blank check here; the same encoded string is stored locally and
        // sent to the trade side, so both hold identical values.
        String password = getBase64(seatUser.getPassword());
        seatUser.setSeatPassword(password);
        seatUser = operInfo.setInfo(session, seatUser);
        //isTrade 为 1 时将新密码同步到交易端
        if ((seatUser.getIsTrade() != null) && (seatUser.getIsTrade().compareTo("1") == 0)) {

            // The trade-side sync runs before the local save, so it has already been sent if the
            // save below fails.
            seatPasswordToTrade(seatUser, password);
        }
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "seatUserService.updatePassWord", "席位用户设置", operLogService.getOperContent(seatUser),
                "机构【" + seatUser.getInstClientID() + "的席位用户" + seatUser.getSeatUserID() + "】密码更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        // The log entry above is written before this save, so it records the change even if the
        // save throws.
        return seatUserRepository.save(seatUser);

    }

    /**
     * Returns null only when the UTF-8 lookup fails. The MIME encoder breaks output every 76
     * characters with CRLF, so input over 57 bytes encodes with an embedded line break.
     */
    public static String getBase64(String str) {
        byte[] b = null;
        String s = null;
        try {
            b = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(e);
        }
        if (b != null) {
            s = Base64.getMimeEncoder().encodeToString(b);
        }
        return s;
    }


    /**
     * Only the first SyncSystemStatus row is used, as a gate; its contents are never read. Nothing
     * is sent when there is no such row, when the seat user has no seat id, when the seat is not
     * found, or when no matching sync seat exists.
     */
    private void seatPasswordToTrade(SeatUser capitalAccount, String password) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            if (capitalAccount.getSeatID() != null) {
                Seat seat = capitalAccountRepository.getSeat(capitalAccount.getSeatID());
                if (seat != null) {
                    int instNum = dataToTradeRepository.getCountInstClient();
                    // The API id is the seat user id plus ten times the institution-client count;
                    // for example, id 3 with 4 institutions gives 43, which is the key used to
                    // find the existing sync seat row.
                    long apiid = capitalAccount.getId() + 10 * instNum;
                    SyncSeat syncSeat = capitalAccountRepository.getSyncSeat(capitalAccount.getInstClientID(), apiid, capitalAccount.getSeatUserID(), seat.getIpAddress());
                    if (syncSeat != null) {//原记录存在
                        syncTbCommand.setCommandType("DbUpdSeat");
                        // Field names and content values are matched by position, 26 of each, so
                        // any change to one list must be mirrored in the other.
                        syncTbCommand.setFieldName("BrokerID,APIID,ExchangeID,ParticipantID,SeatID,SeatPassword,ApiLinkType,RecvRtn,MainSeat,QueryBase,QueryPosition,ResumeType,Heartbeat,IsActive,FrontAddr,SeatStatus,OrderLocalID,TradingDay,CheckTradingDay,LinkManagerType,BranchID,BranchName,Custom,CodeType,DbmtTopicID,DbmtSequenceID");
                        // All values are copied from the existing sync seat except the password.
                        // FrontAddr is wrapped in double quotes, and the trailing two commas leave
                        // DbmtTopicID and DbmtSequenceID empty.
                        syncTbCommand.setFieldContent(syncSeat.getBrokerageFirmID() + "," + syncSeat.getApiID() + "," + syncSeat.getExchID() + "," + syncSeat.getMemberID() + "," + syncSeat.getSeatID() + "," + password + ","
                                + syncSeat.getApiLinkType() + "," + syncSeat.getRecvRtn() + "," + syncSeat.getMainSeat() + "," + syncSeat.getQueryBase()
                                + "," + syncSeat.getQueryPosition() + "," + syncSeat.getResumeType() + "," + syncSeat.getHeartBeat() + "," + syncSeat.getIsActive()
                                + ",\"" + syncSeat.getFrontAddr() + "\"," + syncSeat.getSeatStatus() + "," + syncSeat.getOrderLocalID() + ","
                                + syncSeat.getTradingDay() + "," + syncSeat.getCheckTradingDay() + "," + syncSeat.getLinkManagerType() + "," + syncSeat.getBranchID()
                                + "," + syncSeat.getBranchName() + "," + syncSeat.getCustom() + "," + syncSeat.getCodeType() + "," + ",");
                        // The command is passed as a one-row list of maps keyed by the Constants
                        // field-name and field-content keys, together with the command type.
                        List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
                        Map<String, String> tmpMap = new HashMap<String, String>();
                        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
                        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
                        tmp.add(tmpMap);
                        tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
                    }
                }
            }
        }
    }

    //校验席位用户账户信息
    public List<CapitalAccount> validateAccountSeatUserInfo(SeatUser seatUser) {
        return capitalAccountRepository.findAccBySeatIdAndSeatUserId(seatUser.getSeatID(), seatUser.getSeatUserID());
    }

    @Override
    //查询席位用户信息
    public List<SeatUser> findSeatUser(SeatUser seatUser, String flag) {
        // A flag of "1" runs the full query and fills in the connection state; any other value
        // uses checkByseatUserID, which filters only on seat user id and seat id.
        if (flag.equals("1")) {
            List<SeatUser> tem = seatUserRepository.findByseatUserID(PsUtil.convertToNull(seatUser.getSeatUserID()), PsUtil.convertToNull(seatUser.getSeatID()), PsUtil.convertToNull(seatUser.getInstClientID()));

            //将 SeatIsConnect 位设置为上场状态
            //1-加载所有上场的席位
            List<OperSeat> operSeatList = operSeatRepository.findByActiveSeat();
            Map<String, OperSeat> operSeatMap = new HashMap<String, OperSeat>();
            for (OperSeat entity : operSeatList) {
                // The key is the link type and seat id joined by "-"; it must be built in the same
                // format as the lookup key below.
                operSeatMap.put(entity.getApiLinkType() + "-" + entity.getSeatID(), entity);
            }

            //2-加载席位的系统类型 SeatSystem
            List<Seat> seatList = seatRepository.findByQuery(null, null);
            // Seats are loaded with both query filters null and indexed by seat id, so the seat
            // system can be found for each seat user.
            Map<String, Seat> seatMap = new HashMap<String, Seat>();
            for (Seat entity : seatList) {
                seatMap.put(entity.getSeatID(), entity);
            }

            //3-modify seatIsConnect property
            for (SeatUser entity : tem) {
                // A seat user is marked connected when an active OperSeat has the translated seat
                // system as its link type and the seat user id as its seat id; every other seat
                // user gets "0".
                if (operSeatMap.containsKey(SeatLinkTypeEnum.transSeatSystem(seatMap.get(entity.getSeatID()).getSeatSystem()) + "-" + entity.getSeatUserID())) {
                    entity.setSeatIsConnect("1");
                } else {
                    entity.setSeatIsConnect("0");
                }
            }


            return tem;
        } else {
            return seatUserRepository.checkByseatUserID(PsUtil.convertToNull(seatUser.getSeatUserID()), PsUtil.convertToNull(seatUser.getSeatID()));
        }

    }

    @Override
    public TmpCheckSeatResultInfo checkSeat(SeatUser seatUser) throws ServiceException {
        // The command, URL, user and password all come from configuration; the URL and credentials
        // are handed to ShellUtil.run with the command line.
        String checkSeat = configure.getProperty("checkSeatConnect");
        String url = configure.getProperty("checkSeatUrl");
        String user = configure.getProperty("checkSeatUser");
        String password = configure.getProperty("checkSeatPassword");
        TmpCheckSeatResultInfo result = new TmpCheckSeatResultInfo();
        Seat temSeat = seatRepository.findBySeatID(seatUser.getSeatID());
        String apiLinkType = capitalAccountService.changeApiLinkType(temSeat);
        // The custom argument keeps empty a= and l= values unless the seat has a non-blank AppID,
        // in which case it carries the AppID and CertlInfo.
        String cuscom = "a=,l=";
        if (temSeat.getAppID() != null && temSeat.getAppID().trim().length() > 0) {
            cuscom = "a=" + temSeat.getAppID() + ",l=" + temSeat.getCertlInfo();
        }

        //执行席位检查命令
        int rusultShell = ShellUtil.run(checkSeat + " " + shellQuote(temSeat.getMemberID()) + " " + shellQuote(seatUser.getSeatUserID()) + " " + shellQuote(seatUser.getSeatPassword()) + " " + shellQuote(apiLinkType) + " " + shellQuote(temSeat.getIpAddress()) + " " + shellQuote(cuscom), url, user, password);
        // The shell exit code is returned as a string, and the seat user's id is stored as the
        // account id.
        result.setResultCode(rusultShell + "");
        result.setAccountID(seatUser.getId());
        return result;
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'', so every value
     * reaches the command as one argument; for example ab'c becomes 'ab'\''c', and null becomes
     * 'null'.
     */
    private static String shellQuote(Object value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    @Override
    public String changeSeatIsConnect(SeatUser seatUser, String type) throws ServiceException {

        // Returns "2" when the seat is unknown, "1" when no sync seat has an API id for it, and
        // "0" once the JNI change succeeds; JNI failures and timeouts throw instead.
        Seat seat = seatRepository.findBySeatID(seatUser.getSeatID());
        if (seat == null) {
            return "2";
        }
        // The sync seat is looked up by seat user id and translated seat system; its API id is
        // copied onto seatUser because sendJNIChangeSeatStatus reads it from there.
        SyncSeat entity = syncSeatRepository.getSeatApiId(seatUser.getSeatUserID(), SeatLinkTypeEnum.transSeatSystem(seat.getSeatSystem()));
        if (entity == null) {
            return "1";
        }
        seatUser.setApiId(entity.getApiID());
        sendJNIChangeSeatStatus(seatUser, type, Constants.CHANGE_SEAT_STATUS_ERRCODE, Constants.CHANGE_SEAT_STATUS_ERRMSG);
        return "0";
    }

    public void sendJNIChangeSeatStatus(SeatUser seatUser, String type, String errCodeKey, String errMsgKey) throws ServiceException {

        // Only the base, unsuffixed keys are cleared here; answers for this call are read from
        // request-id-suffixed keys below.
        if (resultMap.containsKey(errCodeKey)) {//有时候此接口调用没删掉，再次调用系统担心这个问题
            resultMap.remove(errCodeKey);
            resultMap.remove(errMsgKey);
        }
        //获取jni用户登录状态
        JniTradeServer.getInstance();
        // When JNI is not logged in, the call throws code 1 before any request id is taken or any
        // request is sent.
        boolean logonFlag = JniTradeServer.getSetLogFlag(null);
        if (!logonFlag) {
            throw new ServiceException(1,
                    "JNI未登录，不能进行开户上场操作，请联系管理员");
        }

        //获取阻塞时间
        long intervalMillis = new Long(configureProperties.getProperty(Constants.JNI_OVER_TIME, "0"));
        // The clock starts before the request is sent, so the timeout covers both sending and
        // waiting; with the default of "0", the first pass that finds no answer throws, while 3000
        // allows about three seconds.
        long millinStart = System.currentTimeMillis();


        int requestID = JniTradeServer.getInstance().getRequestId();
        errCodeKey += requestID;//应答按请求号写入，并发的变更各读各的应答
        errMsgKey += requestID;

        UserApiJniResponse userApiJniResponse = new UserApiJniResponse();

        userApiJniResponse.setBusinessType(JniBusinessTypeEnum.CHANGE_SEAT_STATUS.getStringValue());
        userApiJniResponse.setIndex(-1);

        // The response holder is registered under the request id before the request goes out, so a
        // reply that arrives quickly can still be matched to it.
        JniTradeServer.getInstance().jniMap.put(String.valueOf(requestID), userApiJniResponse);
        //请求变更席位状态
        CQdamFtdcChangeSeatStatusField cQdamFtdcChangeSeatStatusField = new CQdamFtdcChangeSeatStatusField();
        cQdamFtdcChangeSeatStatusField.aPIId = seatUser.getApiId().intValue();
        cQdamFtdcChangeSeatStatusField.seatId = seatUser.getSeatUserID();
        // Any type other than the login value is sent as a logout.
        if (SeatDirectionEnum.CN_LOGIN.getStringValue().equals(type)) {
            cQdamFtdcChangeSeatStatusField.seatDirection = SeatDirectionEnum.CN_LOGIN.getCharValue();
        } else {
            cQdamFtdcChangeSeatStatusField.seatDirection = SeatDirectionEnum.CN_LOGOUT.getCharValue();
        }

        logger.info("参数对象信息====[aPIId = " + cQdamFtdcChangeSeatStatusField.aPIId + "], [seatId = " + cQdamFtdcChangeSeatStatusField.seatId + "], "
                + "[seatDirection = " + cQdamFtdcChangeSeatStatusField.seatDirection + "]");


        JniTradeServer.getInstance().request(JniTradeFunctionEnum.REQCHANGESEATSTATUS.getFunName(), cQdamFtdcChangeSeatStatusField, requestID);

        // Reading with remove consumes the answer, so a later call cannot see it.
        String errCode = resultMap.remove(errCodeKey);

        while (null == errCode) {//阻塞接口调用，保证各个紧密联系的操作顺序正确，错误码为Null继续阻塞
            // The loop polls without sleeping, so the calling thread stays busy until the answer
            // or the timeout arrives.
            errCode = resultMap.remove(errCodeKey);

            long millisEnd = System.currentTimeMillis();
            // The timeout is checked after each poll, so an answer that arrives just before the
            // deadline is still used.
            if (millisEnd - millinStart > intervalMillis) {//当超过阻塞时间时抛异常
                throw new ServiceException(1,
                        "上场超时！");
            }
        }

        // The message is removed only after a code has arrived, which also clears it from the
        // shared map.
        String errMsg = resultMap.remove(errMsgKey);
        // Success means the error code equals the IsNotEnum.CN_NO string; any other code throws
        // with the returned message appended.
        if (!IsNotEnum.CN_NO.getStringValue().equals(errCode)) {
            throw new ServiceException(1,
                    "上场失败，" + errMsg);
        }
    }
}
