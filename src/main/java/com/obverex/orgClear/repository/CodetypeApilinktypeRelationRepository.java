/*
 * Filters CodeTypeApilinkTypeRelation rows by seat system and code type, where either filter may
 * be left null.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.system.CodeTypeApilinkTypeRelation;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Inherits the standard CRUD operations keyed by Long, under the bean name
 * codetypeApilinktypeRelationRepository.
 */
@Repository("codetypeApilinktypeRelationRepository")
@EntityClass(entityClass = CodeTypeApilinkTypeRelation.class)
public interface CodetypeApilinktypeRelationRepository extends CrudRepository<CodeTypeApilinkTypeRelation, Long> {
    /**
     * Each null argument drops its equality condition, so passing both as null returns every
     * relation row.
     */
    @Query("select c from CodeTypeApilinkTypeRelation c where (c.seatSystem = :seatSystem or :seatSystem is null)" +
            " and (c.codeType = :codeType or :codeType is null) ")
    List<CodeTypeApilinkTypeRelation> findByQuery(@Param("seatSystem") String seatSystem, @Param("codeType") String codeType);
}
