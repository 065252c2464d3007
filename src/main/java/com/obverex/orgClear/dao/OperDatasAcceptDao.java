/*
 * Stores the data a sub-fund node pushes to the FOF risk side and records how far each table has
 * been received. persistEntitys rebuilds each map entry as instances of the named entity class and
 * stamps the node's ownership and the fund product name on them. It then deletes the node's
 * matching old rows by JPQL and inserts the new ones. updateRecord reads the high-water mark of
 * each received table from stored data and saves it in RiskTransferRecord, so it reflects a push
 * only when run after persistEntitys. Both methods build their filter from nodeCondition, which
 * where() and bind() turn into JPQL text and parameters.
 */
package com.obverex.orgClear.dao;

import com.google.gson.Gson;
import com.obverex.orgClear.entity.account.RiskTransferRecord;
import com.obverex.orgClear.repository.RiskTransferRecordRepository;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * FOF风控接收子基金节点级联数据使用的Dao。
 * dataMap 的键为目标实体类名，值为该实体的数据；每行数据归属于子基金节点
 * （FOF产品 fofFundProductID、FOF客户号 fofInstClientID、数据所属客户号 instClientID），
 * 与已存数据按来源id（srcID）对应，相同来源id的旧数据被替换。
 */
@Named("operDatasAcceptDao")
public class OperDatasAcceptDao {
	@Inject
	private EntityManager em;

	@Inject
	private RiskTransferRecordRepository riskTransferRecordRepository;

	private final static Log logger = LogFactory.getLog(OperDatasAcceptDao.class);
	private static final String COMMA_STR = ",";
	private static final Gson GSON = new Gson();

	/**
	 * 保存子基金节点发来的数据：先把节点归属写入每行数据，再删除该节点同一来源id的旧数据，然后插入。
	 * 没有来源id的实体（如风控指标标题）按节点整体替换。
	 */
	@Transactional
	public void persistEntitys(String fofFundProductID, String fofInstClientID, String instClientID,
			String fundProductName, Map<String, List<? extends Object>> dataMap, List<RiskTransferRecord> recs)
			throws ClassNotFoundException {
		// An entry with a null or empty list is skipped entirely, so sending an empty list does
		// not clear that table's old rows.
		for (Map.Entry<String, List<? extends Object>> entry : dataMap.entrySet()) {
			List<? extends Object> datas = entry.getValue();
			if (datas == null || datas.isEmpty()) {
				continue;
			}
			// The key must be a fully qualified class name. An unknown name throws
			// ClassNotFoundException out of the method, and a class that is not an entity makes
			// getMetamodel().entity throw IllegalArgumentException.
			Class<?> c = Class.forName(entry.getKey());
			EntityType<?> type = em.getMetamodel().entity(c);
			Map<String, Object> node = nodeCondition(type, fofFundProductID, fofInstClientID, instClientID);
			Set<Object> srcIDs = new LinkedHashSet<>();
			List<Object> entitys = new ArrayList<>();
			for (Object d : datas) {
				// 经 JSON 传来的行为键值对，按目标实体类还原
				Object o = c.isInstance(d) ? d : GSON.fromJson(GSON.toJsonTree(d), c);
				entitys.add(o);
				// Every row is stamped with this node's ownership values whatever the sender put
				// there, so the inserted rows match the delete filter built from the same map.
				for (Map.Entry<String, Object> p : node.entrySet()) {
					ObjectReflectUtil.setParam(p.getKey(), o, p.getValue());
				}
				ObjectReflectUtil.setParam("fundProductName", o, fundProductName);
				// A row with a null srcID adds nothing to the delete list but is still inserted.
				// The LinkedHashSet keeps each id only once in the IN list.
				Object srcID = ObjectReflectUtil.getFieldValueByName(o, "srcID");
				if (srcID != null) {
					srcIDs.add(srcID);
				}
			}
			String where = where(node);
			if (hasAttribute(type, "srcID")) {
				List<Object> ids = new ArrayList<>(srcIDs);
				// Deletes in chunks of 1000 ids to keep the IN list bounded: 2500 ids run three
				// deletes of 1000, 1000 and 500. With no ids the loop never runs and no old row is
				// removed.
				for (int i = 0; i < ids.size(); i += 1000) {
					Query q = em.createQuery("delete from " + type.getName() + " f where f.srcID in (:srcIDs)"
							+ (where.isEmpty() ? "" : " and " + where));
					q.setParameter("srcIDs", ids.subList(i, Math.min(i + 1000, ids.size())));
					bind(q, node).executeUpdate();
				}
			} else {
				// When the entity has no srcID attribute, all of this node's rows are deleted. If
				// the node map is also empty, the statement has no where clause and deletes every
				// row of the entity.
				bind(em.createQuery("delete from " + type.getName() + " f" + (where.isEmpty() ? "" : " where " + where)),
						node).executeUpdate();
			}
			for (Object o : entitys) {
				em.persist(o);
			}
			// Flushing and then clearing after each entity type writes the inserts and empties the
			// persistence context, so managed objects do not build up over a large push. The
			// inserted objects are detached afterwards.
			em.flush();
			em.clear();
			logger.info("子母基金级联数据接收: " + entry.getKey() + " " + datas.size() + " 条");
		}
	}

	/**
	 * 更新本次收到数据的表的传输记录。增量参数（一个列，或"日期列,时间列"两个列）取该节点已存数据的最大值，
	 * 子基金节点下次按此只提取大于等于该值的数据；不做增量的表记录增量参数名。
	 */
	@Transactional
	public void updateRecord(String fofFundProductID, String fofInstClientID, String instClientID,
			Map<String, List<? extends Object>> dataMap, List<RiskTransferRecord> recs) throws ClassNotFoundException {
		if (recs == null) {
			return;
		}
		for (RiskTransferRecord rec : recs) {
			// Only the key is checked, so a table sent with an empty list still has its record
			// refreshed even though persistEntitys skipped it.
			if (!dataMap.containsKey(rec.getTableName())) {
				continue;
			}
			String info = rec.getLastUpdateInfo();
			// When the type is "0" or the info is blank, the max query is skipped and the info is
			// stored as sent, or replaced by the type further down.
			if (!"0".equals(rec.getLastUpdateType()) && info != null && !info.trim().isEmpty()) {
				EntityType<?> type = em.getMetamodel().entity(Class.forName(rec.getTableName()));
				Map<String, Object> node = nodeCondition(type, fofFundProductID, fofInstClientID, instClientID);
				String[] params = info.trim().split(COMMA_STR);
				if (!hasAttribute(type, params[0].trim())
						|| (params.length > 1 && !hasAttribute(type, params[1].trim()))) {
					// 增量参数不是实体属性，不保存记录
					continue;
				}
				// With two parameters such as "dateCol,timeCol", this selects
				// max(concat(f.dateCol,',',f.timeCol)). The result is one text value that joins
				// the two columns with a comma.
				String select = params.length > 1 ? "concat(f." + params[0] + ",'" + COMMA_STR + "',f." + params[1] + ")"
						: "f." + params[0];
				String where = where(node);
				Object max = bind(em.createQuery("select max(" + select + ") from " + type.getName() + " f"
						+ (where.isEmpty() ? "" : " where " + where)), node).getSingleResult();
				if (max == null) {
					// 该节点没有数据，不保存记录，下次全量提取
					continue;
				}
				info = max.toString();
			}
			List<RiskTransferRecord> olds = riskTransferRecordRepository.findByCondition(instClientID, fofInstClientID,
					fofFundProductID, rec.getTableName());
			// Keeps one record per node and table: the first match from findByCondition is
			// updated, and otherwise a new record is created.
			RiskTransferRecord record = olds != null && olds.size() > 0 ? olds.get(0) : new RiskTransferRecord();
			record.setTableName(rec.getTableName());
			record.setLastUpdateType(rec.getLastUpdateType());
			// When the info is null or blank, the update type is stored in its place.
			record.setLastUpdateInfo(info == null || info.trim().isEmpty() ? rec.getLastUpdateType() : info);
			record.setInstClientID(instClientID);
			record.setFofInstClientID(fofInstClientID);
			record.setFofFundID(fofFundProductID);
			record.setOperateDate(DateUtils.currentDate());
			record.setOperateTime(DateUtils.currentTime());
			riskTransferRecordRepository.save(record);
		}
	}

	/**
	 * 实体上存在（持久化）的节点归属属性及其取值：数据所属客户号写入 instClientID、brokerID，
	 * FOF客户号写入 fofInstClientID，FOF产品写入 fundProductID、fofFundID。
	 */
	private Map<String, Object> nodeCondition(EntityType<?> type, String fofFundProductID, String fofInstClientID,
			String instClientID) {
		Map<String, Object> node = new LinkedHashMap<>();
		// An entity that has none of these five attributes yields an empty map. That leaves
		// where() empty, so the deletes and the max query cover the whole entity.
		String[][] props = { { "instClientID", instClientID }, { "brokerID", instClientID },
				{ "fofInstClientID", fofInstClientID }, { "fundProductID", fofFundProductID },
				{ "fofFundID", fofFundProductID } };
		for (String[] p : props) {
			if (hasAttribute(type, p[0])) {
				node.put(p[0], p[1]);
			}
		}
		return node;
	}

	private static boolean hasAttribute(EntityType<?> type, String name) {
		// getAttributes also includes inherited attributes, so a property declared on a mapped
		// superclass counts. A null name matches nothing.
		for (Attribute<?, ?> a : type.getAttributes()) {
			if (a.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	private static String where(Map<String, Object> node) {
		StringBuilder sb = new StringBuilder();
		for (String name : node.keySet()) {
			// Each property becomes "f.name = :name", joined by " and ". For example,
			// {instClientID, fofInstClientID} gives "f.instClientID = :instClientID and
			// f.fofInstClientID = :fofInstClientID". An empty map gives an empty string, which
			// callers test before adding the clause.
			sb.append(sb.length() == 0 ? "" : " and ").append("f.").append(name).append(" = :").append(name);
		}
		return sb.toString();
	}

	private static Query bind(Query q, Map<String, Object> node) {
		// Binds one parameter for each map entry, under the names where() wrote, so both must be
		// built from the same map.
		for (Map.Entry<String, Object> p : node.entrySet()) {
			q.setParameter(p.getKey(), p.getValue());
		}
		return q;
	}
}
