// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.jpa.customRepository;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.data.jpa.repository.Query;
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
import org.springframework.data.repository.query.Param;
import org.springframework.data.repository.query.RepositoryQuery;

/**
 * Repository factory of the framework: a JPQL query joined by "union" runs as its parts, one after the other, each
 * row in the form of the first select; any
 * other query that Hibernate rejects when the repository is made does not stop the start, the method fails with that
 * reason when it is called.
 */
public class FrameworkRepositoryFactoryBean<R extends Repository<T, I>, T, I extends Serializable>
		extends JpaRepositoryFactoryBean<R, T, I> {
	private static final Log logger = LogFactory.getLog(FrameworkRepositoryFactoryBean.class);
	private static final Pattern SELECT_NEW = Pattern.compile("(?i)^\\s*select\\s+new\\s+[\\w.]+\\(");
	private static final Pattern UNION = Pattern.compile("(?i)\\s+union(\\s+all)?\\s+");

	public FrameworkRepositoryFactoryBean(Class<? extends R> repositoryInterface) {
		super(repositoryInterface);
	}

	@Override
	protected RepositoryFactorySupport createRepositoryFactory(final EntityManager entityManager) {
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
							final Query query = method.getAnnotation(Query.class);
							final boolean union = query != null && !query.nativeQuery()
									&& UNION.matcher(query.value()).find();
							if (!union) {
								logger.warn("query of " + method + " is refused: " + e.getMessage());
							}
							final QueryMethod queryMethod = new QueryMethod(method, metadata, factory);
							return new RepositoryQuery() {
								public Object execute(Object[] parameters) {
									if (!union) {
										throw new IllegalStateException("query of " + method.getName() + " is refused", e);
									}
									Collection<Object> rows = query.value().toLowerCase().contains("union all")
											? new ArrayList<Object>() : new LinkedHashSet<Object>();
									String[] parts = UNION.split(query.value());
									Matcher first = SELECT_NEW.matcher(parts[0]);
									for (String part : parts) {
										// as in SQL, the rows take the form of the first select
										if (first.find(0)) {
											part = SELECT_NEW.matcher(part).replaceFirst(Matcher.quoteReplacement(first.group()));
										}
										javax.persistence.Query q = entityManager.createQuery(part);
										Annotation[][] annotations = method.getParameterAnnotations();
										for (int i = 0; i < parameters.length; i++) {
											for (Annotation a : annotations[i]) {
												if (a instanceof Param && part.contains(":" + ((Param) a).value())) {
													q.setParameter(((Param) a).value(), parameters[i]);
												}
											}
											if (part.contains("?" + (i + 1))) {
												q.setParameter(i + 1, parameters[i]);
											}
										}
										rows.addAll(q.getResultList());
									}
									return new ArrayList<Object>(rows);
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
