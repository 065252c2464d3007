package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.UserLockInfo;

@Gateway
public interface UserLockInfoService {
    UserLockInfo findUserLockInfo(String userID);

    /**
     * delete and add take a key, while findUserLockInfo and addTimes take a userID.
     */
    void delete(String key);

    void addTimes(String userID);

    void add(String key);

    boolean isLock(final UserLockInfo userLockInfo);
}
