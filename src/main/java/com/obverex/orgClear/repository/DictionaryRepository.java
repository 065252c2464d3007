/*
 * Loads dictionary entries for several types in one query.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.system.Dictionary;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("dictionaryRepository")
@EntityClass(entityClass=Dictionary.class)
public interface DictionaryRepository extends CrudRepository<Dictionary, Long> {
	/**
	 * Returns every entry whose type is in typeList. A listed type with no entries adds nothing to
	 * the result.
	 */
	@Query("select d from Dictionary d where"
			+ " d.type in :typeList ")
	List<Dictionary> findByQuery(@Param("typeList") List<String> typeList);
}
