/*
 * Read-only lookup of code type and API link type relations, filtered by seat system and code type
 * through the repository query.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.system.CodeTypeApilinkTypeRelation;
import com.obverex.orgClear.repository.CodetypeApilinktypeRelationRepository;
import com.obverex.orgClear.service.CodeTypeApilinkTypeRelationService;
import com.obverex.orgClear.service.OperLogService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Service Implementation for managing CodeTypeApilinkTypeRelation.
 */
@Named("codeTypeApilinkTypeRelationService")
public class CodeTypeApilinkTypeRelationServiceImpl implements CodeTypeApilinkTypeRelationService {

    FrameworkSession session;

    @Inject
    OperInfo operInfo;
    @Inject
	OperLogService operLogService;
    @Inject
    CodetypeApilinktypeRelationRepository codetypeApilinktypeRelationRepository;

    /**
     * Passes the seat system and code type from the example object straight to the repository,
     * with no PsUtil.convertToNull step. Any filtering of null or blank values is therefore left
     * to the repository query.
     */
    @Override
	public List<CodeTypeApilinkTypeRelation> findCodetypeApilinktypeRelation(CodeTypeApilinkTypeRelation tem) {
    	return codetypeApilinktypeRelationRepository.findByQuery(
                tem.getSeatSystem(), tem.getCodeType());
    }
}
