/*
 * Returns the current user's permission set, read from the global cache, where it is stored as
 * JSON keyed by user ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.service.systemService.GlobalCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.service.GlobalService;

import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.stereotype.Component;

@Component
@Named("globalService")
public class GlobalServiceImpl implements GlobalService {

    @Inject
    private GlobalCacheService globalCacheService;

    private FrameworkSession session;

    @Inject
    private Gson gson;

    @Override
    public Set<String> findPermission() {
        Set<String> permission = new TreeSet<String>();
        // Gson parses the cached value's toString into a raw Set that replaces the empty TreeSet,
        // so element types and ordering follow Gson's result, not TreeSet ordering.
        permission = gson.fromJson(globalCacheService.get(session.getUserId()).toString(), Set.class);
        return permission;
    }

}
