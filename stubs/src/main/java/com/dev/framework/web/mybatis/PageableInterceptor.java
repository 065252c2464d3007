// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.mybatis;

import com.dev.framework.core.bean.FrameworkPageable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.property.PropertyTokenizer;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

/**
 * Paging for mapper queries that take a FrameworkPageable (alone or among other arguments): counts the rows of the
 * query, stores totalRecord/totalPage on the pageable and runs the query with LIMIT offset,size.
 */
@Intercepts(@Signature(type = Executor.class, method = "query", args = { MappedStatement.class, Object.class,
		RowBounds.class, ResultHandler.class }))
public class PageableInterceptor implements Interceptor {
	private static final String OFFSET = "_frameworkPageOffset";
	private static final String SIZE = "_frameworkPageSize";

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		Object[] args = invocation.getArgs();
		MappedStatement ms = (MappedStatement) args[0];
		Object param = args[1];
		FrameworkPageable pageable = findPageable(param);
		if (pageable == null || pageable.getPageSize() <= 0) {
			return invocation.proceed();
		}
		BoundSql boundSql = ms.getBoundSql(param);
		Executor executor = (Executor) invocation.getTarget();

		long total = count(executor, ms, param, boundSql);
		int size = pageable.getPageSize();
		pageable.setTotalRecord(total);
		pageable.setTotalPage((int) ((total + size - 1) / size));

		int pageNo = Math.max(pageable.getPageNo(), 1);
		List<ParameterMapping> mappings = new ArrayList<ParameterMapping>(boundSql.getParameterMappings());
		mappings.add(new ParameterMapping.Builder(ms.getConfiguration(), OFFSET, Integer.class).build());
		mappings.add(new ParameterMapping.Builder(ms.getConfiguration(), SIZE, Integer.class).build());
		final BoundSql pageSql = copy(ms, boundSql, boundSql.getSql() + " LIMIT ?, ?", mappings, param);
		pageSql.setAdditionalParameter(OFFSET, (pageNo - 1) * size);
		pageSql.setAdditionalParameter(SIZE, size);

		MappedStatement.Builder b = new MappedStatement.Builder(ms.getConfiguration(), ms.getId(), new SqlSource() {
			@Override
			public BoundSql getBoundSql(Object parameterObject) {
				return pageSql;
			}
		}, ms.getSqlCommandType());
		b.resource(ms.getResource()).fetchSize(ms.getFetchSize()).statementType(ms.getStatementType())
				.keyGenerator(ms.getKeyGenerator()).timeout(ms.getTimeout()).parameterMap(ms.getParameterMap())
				.resultMaps(ms.getResultMaps()).resultSetType(ms.getResultSetType()).cache(ms.getCache())
				.flushCacheRequired(ms.isFlushCacheRequired()).useCache(ms.isUseCache()).databaseId(ms.getDatabaseId())
				.lang(ms.getLang());
		args[0] = b.build();
		return invocation.proceed();
	}

	private long count(Executor executor, MappedStatement ms, Object param, BoundSql boundSql) throws Exception {
		BoundSql countSql = copy(ms, boundSql, "select count(*) from (" + boundSql.getSql() + ") t",
				boundSql.getParameterMappings(), param);
		Connection connection = executor.getTransaction().getConnection();
		PreparedStatement ps = connection.prepareStatement(countSql.getSql());
		try {
			new DefaultParameterHandler(ms, param, countSql).setParameters(ps);
			ResultSet rs = ps.executeQuery();
			try {
				return rs.next() ? rs.getLong(1) : 0L;
			} finally {
				rs.close();
			}
		} finally {
			ps.close();
		}
	}

	/** A BoundSql with new text and mappings that keeps the additional (foreach) parameters of the original. */
	private static BoundSql copy(MappedStatement ms, BoundSql boundSql, String sql, List<ParameterMapping> mappings,
			Object param) {
		BoundSql copy = new BoundSql(ms.getConfiguration(), sql, mappings, param);
		for (ParameterMapping mapping : boundSql.getParameterMappings()) {
			String name = new PropertyTokenizer(mapping.getProperty()).getName();
			if (boundSql.hasAdditionalParameter(name)) {
				copy.setAdditionalParameter(name, boundSql.getAdditionalParameter(name));
			}
		}
		return copy;
	}

	private static FrameworkPageable findPageable(Object param) {
		if (param instanceof FrameworkPageable) {
			return (FrameworkPageable) param;
		}
		if (param instanceof Map) {
			for (Object value : ((Map<?, ?>) param).values()) {
				if (value instanceof FrameworkPageable) {
					return (FrameworkPageable) value;
				}
			}
		}
		return null;
	}

	@Override
	public Object plugin(Object target) {
		return Plugin.wrap(target, this);
	}

	@Override
	public void setProperties(Properties properties) {
	}
}
