/*
 * Declares one call that returns a set of permission strings, which holds no duplicates.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.Set;

@Gateway
public interface GlobalService {
    Set<String> findPermission();
}
