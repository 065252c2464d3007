/*
 * Declares create, update, delete and lookup operations on FOFFundProductGroup records. Add and
 * update each return a group object, and delete needs only the numeric id. findByInstClient takes
 * no arguments at all.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface FOFFundGroupService {
    public FOFFundProductGroup add(@NotNull FOFFundProductGroup fof);
    public void delete(@NotNull long id);
    public FOFFundProductGroup update(@NotNull FOFFundProductGroup fof);
    public List<FOFFundProductGroup> findByQuery(FOFFundProductGroup fof);
    public List<FOFFundProductGroup> findInfoByQuery(FOFFundProductGroup fof);
    public List<FOFFundProductGroup> findByInstClient();
}
