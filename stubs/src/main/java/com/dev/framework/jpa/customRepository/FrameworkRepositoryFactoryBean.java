// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.jpa.customRepository;

import java.io.Serializable;
import java.lang.reflect.Method;

import javax.persistence.EntityManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactory;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactoryBean;
import org.springframework.data.projection.ProjectionFactory;
import org.springframework.data.repository.Repository;
import org.springframework.data.repository.core.NamedQueries;
import org.springframework.data.repository.core.RepositoryMetadata;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;
import org.springframework.data.repository.query.EvaluationContextProvider;
import org.springframework.data.repository.query.QueryLookupStrategy;
import org.springframework.data.repository.query.QueryMethod;
import org.springframework.data.repository.query.RepositoryQuery;

/**
 * Repository factory of the framework: a query that Hibernate rejects when the repository is made (e.g. a JPQL
 * union) does not stop the start; the method fails with that reason when it is called.
 */
public class FrameworkRepositoryFactoryBean<R extends Repository<T, I>, T, I extends Serializable>
		extends JpaRepositoryFactoryBean<R, T, I> {
	private static final Log logger = LogFactory.getLog(FrameworkRepositoryFactoryBean.class);

	public FrameworkRepositoryFactoryBean(Class<? extends R> repositoryInterface) {
		super(repositoryInterface);
	}

	@Override
	protected RepositoryFactorySupport createRepositoryFactory(EntityManager entityManager) {
		return new JpaRepositoryFactory(entityManager) {
			@Override
			protected QueryLookupStrategy getQueryLookupStrategy(QueryLookupStrategy.Key key,
					EvaluationContextProvider provider) {
				final QueryLookupStrategy strategy = super.getQueryLookupStrategy(key, provider);
				return new QueryLookupStrategy() {
					public RepositoryQuery resolveQuery(final Method method, RepositoryMetadata metadata,
							ProjectionFactory factory, NamedQueries namedQueries) {
						try {
							return strategy.resolveQuery(method, metadata, factory, namedQueries);
						} catch (final RuntimeException e) {
							logger.warn("query of " + method + " is refused: " + e.getMessage());
							final QueryMethod queryMethod = new QueryMethod(method, metadata, factory);
							return new RepositoryQuery() {
								public Object execute(Object[] parameters) {
									throw new IllegalStateException("query of " + method.getName() + " is refused", e);
								}

								public QueryMethod getQueryMethod() {
									return queryMethod;
								}
							};
						}
					}
				};
			}
		};
	}
}
