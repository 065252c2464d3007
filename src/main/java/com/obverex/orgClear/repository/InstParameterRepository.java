/*
 * Repository for per-institution InstParameter rows. It also reads an institution's abbreviated
 * name from InstClient.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.InstParameter;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered by name, with no forbidden methods.
 */
@Repository(value = "instParameterRepository")
@EntityClass(entityClass = InstParameter.class)
public interface InstParameterRepository extends
        CrudRepository<InstParameter, Long> {
    /**
     * The WHERE clause has one OR, so a null instClientID returns every parameter row.
     */
    @Query("select i from InstParameter i where i.instClientID = :instClientID or :instClientID is null")
    List<InstParameter> findByQuery(@Param(value = "instClientID") String instClientID);

    /**
     * Queries InstClient rather than InstParameter. It returns the abbreviated name, or null when
     * the ID is unknown.
     */
    @Query("select i.instClientAbbrName from InstClient i where i.instClientID = :instClientID")
    String findInstClientAbbrName(@Param("instClientID") String instClientID);
}
