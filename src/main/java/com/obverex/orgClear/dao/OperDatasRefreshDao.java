/*
 * Builds an HQL query from a RiskTransferConfig, runs it for one product and client, and turns
 * each row into a new object of the configured destination class. The select list comes from the
 * config's column names and the join from its association type. The incremental filter comes from
 * its increment settings compared with the last RiskTransferRecord. A blank column list, missing
 * increment parameters or any exception gives null instead of a list.
 */
package com.obverex.orgClear.dao;

import com.dev.framework.core.annotation.Changeable;
import com.obverex.orgClear.entity.account.RiskTransferRecord;
import com.obverex.orgClear.entity.fofrisk.RiskTransferConfig;
import com.obverex.orgClear.util.ObjectReflectUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 预加载使用的查询Dao
 *
 */
@Named("operDatasRefreshDao")
public class OperDatasRefreshDao {
	/**
	 * Injected JPA entity manager that runs the generated HQL.
	 */
	@Inject
	private EntityManager em;

	private final static Log logger = LogFactory.getLog(OperDatasRefreshDao.class);
	private static final char COMMA = ',';
	private static final String COMMA_STR = ",";

	/**
	 * 根据列数封装数据，用于预加载。 如果需要增量更新，但增量更新参数为空，则返回null！
	 * 
	 * @param config        表的数据处理配置对象。
	 * @param fundProductID 产品编号。
	 * @param instClientID  会员客户号。
	 * @param record        表 RiskTransferRecord 的记录对象，用于增量更新。
	 * @return 每行数据对应一个列表项。
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	@Changeable
	public List formEntity(RiskTransferConfig config, String fundProductID, String instClientID, RiskTransferRecord record) {
		String hql1 = null;
		String hql2 = null;
		String hql = null;
		List result = null;

		String tbl_column = config.getColumnName();

		if (tbl_column == null || tbl_column.trim().isEmpty()) {
			return null;
		}

		tbl_column = tbl_column.trim();
		hql1 = "select ";
		String[] columns = null;
		// Each configured column becomes a select item on alias f, e.g. "a,b" gives "select
		// f.a,f.b," and the association branches below append f.id right after them.
		if (tbl_column.indexOf(COMMA) != -1) {
			columns = tbl_column.split(COMMA_STR);
			for (int i = 0; i < columns.length; i++) {
				hql1 += "f." + columns[i] + ",";
			}
		} else {
			columns = new String[] { tbl_column };
			hql1 += "f." + tbl_column + ",";
		}

        // 需要的表别名为f；如果是子母级联数据，则还需要表“CapitalAccount”,别名为c;
        if (config.getAssociationType().equals("1")) {
            // 子产品级联
            hql1 += "f.id from " + config.getTableName() + " f where f.fundProductID = ? "
                    + "and f.instClientID = ? ";
        } else if (config.getAssociationType().equals("2")) {
            // 资金账户级联
            hql1 += "f.id from " + config.getTableName() + " f, CapitalAccount c "
                    + "where f.investorID = c.innerAccountID " + "and f.brokerID = c.instClientID  "
                    + "and c.fundProductID = ? " + "and c.instClientID = ? ";
        }
		if (config.getIncrementType().equals("0") || record == null
				|| !config.getIncrementType().equals(record.getLastUpdateType())) {
			// 如果表数据没有增量更新或者时间戳的更新类型发生改变,则视为全量更新。
			hql2 = "order by f.id asc";
		} else {
            // incrementParams，数据库中字段名，逗号分隔，具体解析由获取的增量更新类型确定。比如为日期类型时，参数为一个或两个；为序号时，参数个数只能是一个。
			String incrementParams = config.getIncrementParamName(); // 获取增量更新参数
			if (incrementParams == null || incrementParams.trim().isEmpty()) {
				// 增量更新获取增量更新类型，然而增量更新参数为空，此时无法进行增量更新。直接退出本次更新。
				return null;
			}
			incrementParams = incrementParams.trim();
			String[] incrementParam = null;
			hql2 = "";
			if (incrementParams.indexOf(COMMA) != -1) {
			    // 时间戳两个列组成，日期+时间
				incrementParam = incrementParams.split(COMMA_STR);
				// The two columns are joined as text with a comma between them and compared with
				// >= against the stored last update string, so that string must use the same
				// value,value layout for the text ordering to select newer rows.
				hql2 += "and concat(f." + incrementParam[0] + "," + "'" + COMMA_STR + "'" + ",f." + incrementParam[1] + ") " 
                    + ">= '" + record.getLastUpdateInfo().trim() + "' ";
                hql2 += "order by f.id asc";
			} else {
                // 时间戳只有一个列，日期/时间/序号
				incrementParam = new String[] { incrementParams };
				hql2 += "and f." + incrementParam[0] + " >= '" + record.getLastUpdateInfo().trim()+"' ";
				hql2 += "order by f.id asc";
			}
		}
		hql = hql1 + hql2;
		try {
			// The two ? placeholders in either association clause take the product ID first and
			// the client ID second.
			Query q = em.createQuery(hql)
				.setParameter(1, fundProductID)
				.setParameter(2, instClientID);
			List<Object[]> queryList = q.getResultList();
			result = new ArrayList();
			for (int i = 0; i < queryList.size(); i++) {
				// destTableName must name a loadable class with a no-argument constructor; a fresh
				// object is built for every row.
				Object o = Class.forName(config.getDestTableName()).newInstance();
				// Each row holds the configured columns and then f.id, so with columns a,b the id
				// sits at index 2 and is stored as srcID; each column value is then set under the
				// column's own name.
				ObjectReflectUtil.setParam("srcID", o, Long.parseLong(queryList.get(i)[columns.length].toString()));
				for (int j = 0; j < columns.length; j++) {
					ObjectReflectUtil.setParam(columns[j], o, queryList.get(i)[j]);
				}
				result.add(o);
			}
		} catch (Exception e) {
            // Any failure returns null, the same result as a missing setting. The exception itself
            // is logged with the message.
            logger.error("子母级联数据同步，组装" + config.getTableName() + "失败", e);
            return null;
        }
		return result;
	}
}
