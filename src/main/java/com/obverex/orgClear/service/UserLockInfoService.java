package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.UserLockInfo;

@Gateway
public interface UserLockInfoService {
    UserLockInfo findUserLockInfo(String userID);

    /**
     * delete and add take the user ID, as findUserLockInfo and addTimes do.
     */
    void delete(String userId);

    void addTimes(String userID);

    void add(String userId);

    boolean isLock(final UserLockInfo userLockInfo);
}
