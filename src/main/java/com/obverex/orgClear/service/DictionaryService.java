/*
 * Offers one query that takes a list of Dictionary objects as the request and returns a list of
 * Dictionary entries.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.system.Dictionary;

import java.util.List;

/**
 * 分类字典，
 *
 */
@Gateway
public interface DictionaryService {
    public  List<Dictionary> findByQuery(List<Dictionary> dictionaryReq);
}
