/*
 * Tracks failed login attempts per user so an account can be locked for a fixed time. add creates
 * the first record with a count of 1 and the current time, and addTimes increments the count
 * through the repository. isLock decides from a record's count and stored time whether the user is
 * locked, and removes records older than the lock period.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.repository.UserLockInfoRepository;
import com.obverex.orgClear.service.UserLockInfoService;
import com.obverex.orgClear.tmp.UserLockInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("userLockInfoService")
public class UserLockInfoServiceImpl implements UserLockInfoService {

	@Inject
	UserLockInfoRepository userLockInfoRepository;
    
	/**
	 * Shared pattern for the stored locked time. Methods clone it before use because
	 * SimpleDateFormat is not thread-safe.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private final Log logger = LogFactory.getLog(getClass());
//账号锁定的错误次数
	private static final int INVALIDTIMES = 10;
//账号锁定的时间（秒）
	private static final int LOCKTIME = 20*60; 
	
	@Override
	public UserLockInfo findUserLockInfo(String userId) {
		return userLockInfoRepository.findByCondition(userId);
	}

	@Override
	public void delete(String userId) {
		userLockInfoRepository.deleteByCondition(userId);
	}

	@Override
	public void addTimes(String userId) {
		userLockInfoRepository.addTimes(userId);
	}
	
	
	//判断是否已经锁定
	@Override
	public boolean isLock(UserLockInfo userLockInfo){
		Date nowdate = new Date();
		SimpleDateFormat sdf = (SimpleDateFormat) this.sdf.clone();
		try {
			// Example: a record locked at 10:00:00 and checked at 10:25:00 gives 1 500 000 ms
			// elapsed, so it is deleted and false is returned. Checked at 10:15:00 with 10
			// failures, it gives 900 000 ms and the next branch returns true. A null record, fewer
			// than 10 failures, or exactly 1 200 000 ms elapsed all return false.
			if(userLockInfo != null && nowdate.getTime()-sdf.parse(userLockInfo.getLockedTime()).getTime()>LOCKTIME*1000){
				delete(userLockInfo.getUserId());
				return false;
			}else if(userLockInfo != null && userLockInfo.getInvalidTimes().intValue() >= INVALIDTIMES 
					&& nowdate.getTime()-sdf.parse(userLockInfo.getLockedTime()).getTime()<LOCKTIME*1000){
				return true;
			}else{
				return false;
			}
		} catch (ParseException e) {
			// An unparseable locked time is logged and treated as not locked.
			logger.error(e);
		}
		return false;
	}

	@Override
	public void add(String userId) {
		UserLockInfo userLockInfo=new UserLockInfo();
		SimpleDateFormat sdf = (SimpleDateFormat) this.sdf.clone();
		userLockInfo.setUserId(userId);
		userLockInfo.setInvalidTimes(new BigDecimal(1));
		userLockInfo.setLockedTime(sdf.format(new Date()));
		userLockInfo.setSetLockTime(new BigDecimal(LOCKTIME));
		userLockInfoRepository.save(userLockInfo);
	}

	
}
