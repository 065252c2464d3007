/*
 * Offers one lookup that takes a CodeTypeApilinkTypeRelation as the filter and returns a list of
 * the same type.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.system.CodeTypeApilinkTypeRelation;

import java.util.List;

@Gateway
public interface CodeTypeApilinkTypeRelationService {

    public List<CodeTypeApilinkTypeRelation> findCodetypeApilinktypeRelation(CodeTypeApilinkTypeRelation codeTypeApilinkTypeRelation);

}
