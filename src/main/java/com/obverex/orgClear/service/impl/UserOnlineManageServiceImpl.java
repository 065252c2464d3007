/*
 * Lists online trade users and freezes or unfreezes one by sending a DbUpdUser real-time command.
 * getOnlineUser maps raw repository rows into TradeUser objects. changActive and changNoActive
 * share one sequence: reload and save the TradeUser, and continue only if a SyncSystemStatus row
 * exists and the matching OperUser is found. They then build a comma-separated field-name string
 * and a parallel value string, hand both to TbCommandService in one map, and write an operation
 * log. The two differ only in the IsActive and LoginErrorCount values sent and in the log text.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.sync.OperUser;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.OperUserRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.SyncUserRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.service.UserOnlineManageService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("userOnlineManageService")
public class UserOnlineManageServiceImpl implements UserOnlineManageService {
	
	//在线交易用户管理信息数据层
	@Inject
	private  TradeUserRepository tradeUserRepository;
	
	//实时指令数据服务
	@Inject
	private TbCommandService tbCommandService;
	
	@Inject
	SyncUserRepository syncUserRepository;
	
	@Inject
	SyncTbCommandRepository syncTbCommandRepository;
	
	@Inject
	OperUserRepository operUserRepository;
	
	@Inject 
	OperLogService operLogService;
	
	private FrameworkSession session; 
	
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	 
	@Override
	public List<TradeUser> getOnlineUser(String brokerageFirmID,String userId) {
		//结果列表
		List<TradeUser> resultUserList=new ArrayList<TradeUser>();
		//临时用户实体表
		List<Object[]> tmpList = tradeUserRepository.findAllTradeUser(PsUtil.convertToNull(userId), PsUtil.convertToNull(brokerageFirmID));
		//构造列表
		for(Object[] objects : tmpList){
			TradeUser resultUser = new TradeUser();
			// Each row is read by position: 0 user ID, 1 active flag, 2 login time, 3 IP address,
			// 4 MAC address, 5 institution client ID.
			resultUser.setUserID(objects[0].toString());
			resultUser.setIsActive(objects[1].toString());
			resultUser.setLoginTime(objects[2].toString());
			resultUser.setIpAddress(objects[3].toString());
			resultUser.setMacAddress(objects[4].toString());
			resultUser.setInstClientID(objects[5].toString());
			resultUserList.add(resultUser);
		}
		return resultUserList;
	}
	
	@Override
	public TradeUser changActive(TradeUser reu) {
 		TradeUser user = tradeUserRepository.findByPK(reu.getUserID(),reu.getInstClientID());
		// The reloaded user is saved back before the command is built, and this happens even when
		// the method later returns early.
		tradeUserRepository.save(user);
		
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN); 
		// Only the first status row is used. With no rows, no command is sent and nothing is
		// logged.
		if (iterator.hasNext()) {//只处理第一条
			SyncSystemStatus syncSystemStatus=iterator.next();
			String commandType = "";
			OperUser operUser = operUserRepository.findByUserIDAndBrokerID(user.getUserID(),user.getInstClientID());
			// Without a matching OperUser the method returns before any command is sent or any log
			// is written.
			if (operUser==null) return null;
			commandType = "DbUpdUser";
			Date now = new Date();
			syncTbCommand.setCommandType(commandType);
			// The names here and the values in setFieldContent match by position, 19 of each.
			// Adding or reordering a field needs the same change in both strings.
			syncTbCommand.setFieldName("BrokerID,UserID,"//BrokerageFirmID,UserID,
					+ "Password,IsActive,"
					+ "UserName,UserType,"
					+ "Department,GrantFuncSet,"
					+ "MaxOnline,IPAddress,"
					+ "CheckProductInfo,MacAddress,"
					+ "CheckIPMacAddr,LoginErrorLimit,"
					+ "LoginErrorCount,HDSerialID,"
					+ "IsUpdate,DbmtTopicID,"
					+ "DbmtSequenceID");
			// IsActive is sent as "0", and Department and GrantFuncSet as "1". The password comes
			// from TradeUser and the other values from OperUser. The two trailing commas leave
			// DbmtTopicID and DbmtSequenceID empty.
			syncTbCommand.setFieldContent(operUser.getBrokerageFirmID()+","
					+ operUser.getUserID()+","//BrokerageFirmID,UserID,
					+ user.getPassword()+","
					+"0,"
					+ operUser.getUserName()+","//UserName,UserType,
					+ operUser.getUserType()+","
					+ "1,"
					+"1,"
					+ operUser.getMaxOnline()+","//MaxOnline,IPAddress,
					+ operUser.getIpAddress()+","
					+ operUser.getCheckProductInfo()+","//CheckProductInfo,MacAddress,
					+ operUser.getMacAddress()+","
					+ operUser.getCheckIPMacAddr()+","//CheckIPMacAddr,LoginErrorLimit,
					+ operUser.getLoginErrorLimit()+","
					+ operUser.getLoginErrorCount()+","//LoginErrorCount,HDSerialID,
					+ operUser.getHdSerialID()+","
					+ operUser.getIsUpdate()+","//IsUpdate,DbmtTopicID,
					+ ","//DbmtSequenceID
					);
			// 结果字段集合
			List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
			// A single map carries the name string and the value string under the Constants keys,
			// and the list passed on holds only this entry.
			Map<String, String> tmpMap = new HashMap<String, String>();
			tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
			tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
			tmp.add(tmpMap);
			// 实时指令记录表
			tbCommandService.dealWithSyncTbCommandData(tmp,
					syncTbCommand.getCommandType());
			// The logged content is the built SyncTbCommand, and the message text reports a
			// successful freeze.
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserOnlineManageService.changActive",
					"在线交易用户管理",
					operLogService.getOperContent(syncTbCommand), "实时指令冻结上场成功!", OperTypeEnum.CN_INSERT.getStringValue());
		}
		// Every path returns null, including a successful one.
		return null;
	}

	/**
	 * Runs the same sequence as changActive, but sends IsActive "1" and logs an unfreeze message.
	 */
	@Override
	public TradeUser changNoActive(TradeUser req) {
		TradeUser user = tradeUserRepository.findByPK(req.getUserID(),req.getInstClientID());
		tradeUserRepository.save(user);

		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		if (iterator.hasNext()) {//只处理第一条
			SyncSystemStatus syncSystemStatus=iterator.next();

			
			String commandType = "";
			OperUser operUser = operUserRepository.findByUserIDAndBrokerID(user.getUserID(),user.getInstClientID());
			if (operUser==null) return null;
			commandType = "DbUpdUser";
			Date now = new Date();
			syncTbCommand.setCommandType(commandType);
			syncTbCommand.setFieldName("BrokerID,UserID,"//BrokerageFirmID,UserID,
					+ "Password,IsActive,"
					+ "UserName,UserType,"
					+ "Department,GrantFuncSet,"
					+ "MaxOnline,IPAddress,"
					+ "CheckProductInfo,MacAddress,"
					+ "CheckIPMacAddr,LoginErrorLimit,"
					+ "LoginErrorCount,HDSerialID,"
					+ "IsUpdate,DbmtTopicID,"
					+ "DbmtSequenceID");
			// Apart from IsActive "1", the only difference from changActive is LoginErrorCount,
			// which is sent as a fixed "0" instead of the OperUser value.
			syncTbCommand.setFieldContent(operUser.getBrokerageFirmID()+","
					+ operUser.getUserID()+","//BrokerageFirmID,UserID,
					+ user.getPassword()+","
					+"1,"
					+ operUser.getUserName()+","//UserName,UserType,
					+ operUser.getUserType()+","
					+ "1,"
					+"1,"
					+ operUser.getMaxOnline()+","//MaxOnline,IPAddress,
					+ operUser.getIpAddress()+","
					+ operUser.getCheckProductInfo()+","//CheckProductInfo,MacAddress,
					+ operUser.getMacAddress()+","
					+ operUser.getCheckIPMacAddr()+","//CheckIPMacAddr,LoginErrorLimit,
					+ operUser.getLoginErrorLimit()+","
					+ "0,"//LoginErrorCount,HDSerialID,
					+ operUser.getHdSerialID()+","
					+ operUser.getIsUpdate()+","//IsUpdate,DbmtTopicID,
					+ ","//DbmtSequenceID
					);
			// 结果字段集合
			List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
			Map<String, String> tmpMap = new HashMap<String, String>();
			tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
			tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
			tmp.add(tmpMap);
			// 实时指令记录表
			tbCommandService.dealWithSyncTbCommandData(tmp,
					syncTbCommand.getCommandType());
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserOnlineManageService.changNoActive",
					"在线交易用户管理",
					operLogService.getOperContent(syncTbCommand), "实时指令解冻上场成功!", OperTypeEnum.CN_INSERT.getStringValue());
		}
		// Returns null on every path, just as changActive does.
		return null;
	}
	
     
}
