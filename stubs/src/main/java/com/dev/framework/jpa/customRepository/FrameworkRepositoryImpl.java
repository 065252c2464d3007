// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.jpa.customRepository;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base class for every repository (@EnableJpaRepositories(repositoryBaseClass = FrameworkRepositoryImpl.class)).
 * Plain CrudRepository/JpaRepository repositories behave as with SimpleJpaRepository.
 */
public class FrameworkRepositoryImpl<T, ID extends Serializable> extends SimpleJpaRepository<T, ID>
		implements FrameworkRepository<T, ID> {
	private final JpaEntityInformation<T, ?> entityInformation;

	public FrameworkRepositoryImpl(JpaEntityInformation<T, ?> entityInformation, EntityManager entityManager) {
		super(entityInformation, entityManager);
		this.entityInformation = entityInformation;
	}

	@Override
	@Transactional
	@SuppressWarnings("unchecked")
	public T updateSelective(T entity) {
		return partUpdate((ID) entityInformation.getId(entity), entity);
	}

	@Override
	@Transactional
	public T partUpdate(ID id, T entity) {
		T stored = id == null ? null : findOne(id);
		if (stored == null) {
			return save(entity);
		}
		for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(entity);
					if (value != null) {
						field.set(stored, value);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return save(stored);
	}
}
