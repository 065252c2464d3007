/*
 * Declares add, update, delete and two lookup operations for FOFInstClient records. Delete is
 * keyed by a primitive long id, while findByQuery and queryByQuery both take an example object and
 * return lists.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.FOFInstClient;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface FOFInstClientService {

    public FOFInstClient add(@NotNull FOFInstClient fofInstClient);
    public void delete(@NotNull long id);
    public FOFInstClient update(@NotNull FOFInstClient fofInstClient);
    public List<FOFInstClient> findByQuery(FOFInstClient fofInstClient);
    public List<FOFInstClient> queryByQuery(FOFInstClient fofInstClient);
}
