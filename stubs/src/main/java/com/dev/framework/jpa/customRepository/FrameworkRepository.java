// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.jpa.customRepository;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/** JpaRepository plus updateSelective/partUpdate: copy the non-null fields onto the stored row with the same id. */
@NoRepositoryBean
public interface FrameworkRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {
	T updateSelective(T entity);

	T partUpdate(ID id, T entity);
}
