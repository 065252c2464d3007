/*
 * Counts License rows whose license column equals a given string, through Spring Data JPA.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.tmp.License;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("checkLicenseRepository")
@EntityClass(entityClass = License.class)
public interface CheckLicenseRepository extends CrudRepository<License, Long> {

	/**
	 * Returns the number of rows with that exact license value. A null argument matches no row.
	 */
	@Query("select count(*) from License where license = :license")
	int checkLicense(@Param("license") String license);
}
