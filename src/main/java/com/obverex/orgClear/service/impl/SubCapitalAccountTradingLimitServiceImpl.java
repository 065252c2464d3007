/*
 * Manages per-sub-account trading limit records (exchange, product, instrument) for the
 * institution id read from the session attribute "instClientID". For the UI it builds a flat
 * exchange-to-product tree and turns repository Object[] rows into maps keyed by field name. The
 * tree picks are written back by savePinzhong, which replaces an account's whole limit set. Other
 * methods copy one account's limits onto another, delete limits, and run the black/white list add
 * and update flows. Each inserted, deleted or replaced record gets one operation log entry, built
 * from getOperContent plus a message naming institution, sub-account, exchange, instrument and
 * product. The batch add and update methods check their input for repeated instrument ids, then
 * return the refreshed list from the matching finder.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccountTradingLimit;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SubCapitalAccountTradingLimitRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubCapitalAccountTradingLimitService;
import com.obverex.orgClear.tmp.Tree;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

@Named("subCapitalAccountTradingLimitService")
public class SubCapitalAccountTradingLimitServiceImpl implements SubCapitalAccountTradingLimitService {

	/**
	 * Every read and write of limit records goes through this repository. Most calls also pass the
	 * session's institution id as the last argument.
	 */
	@Inject
	private SubCapitalAccountTradingLimitRepository subCapitalAccountTradingLimitRepository;

	@Inject
	private ExchangeRepository exchangeRepository;

	@Inject
	private ProductRepository productRepository;

	/**
	 * Called with the session and an entity, and its return value replaces the argument.
	 * savePinzhong and copy read the operator id from that returned object.
	 */
	@Inject
	OperInfo operInfo;

	 /**
	  * Read only for its "instClientID" attribute, which scopes lookups and is copied onto new
	  * records by savePinzhong, copy, save and updateSubCapBWEntitys.
	  */
	 FrameworkSession session;
	
	/**
	 * Each write path passes it a level, the calling method's name, a fixed subject,
	 * getOperContent of the record, a readable message and an operation type.
	 */
	@Inject
	OperLogService operLogService;

	/**
	 * Prefix for exchange nodes. An exchange with id EX1 gets tree id ROOT_EX1 and type ROOT_0,
	 * and its product nodes carry ROOT_EX1 as their parent id.
	 */
	private static final String ROOT_ID = "ROOT";

	/**
	 * 查询交易所与商品构成的树形结构
	 */
	public List<Tree> findAll() {
		// Copies all exchanges into a list. The order returned here sets the order of the exchange
		// groups in the result.
		List<Exchange> exchanges = IteratorUtils
				.toArrayList(exchangeRepository.findAll().iterator(), 0);
		// Yields null, not an empty list, when there are no exchanges, so callers must handle
		// null.
		return getRootTree(exchanges);
	}

	/**
	 * 从树的根节点开始组装数据
	 * 
	 * @param exchanges
	 */
	private List<Tree> getRootTree(List<Exchange> exchanges) {
		// A null or empty exchange list returns null. getProduct, by contrast, returns an empty
		// list when it has nothing.
		if (CollectionUtils.isEmpty(exchanges))
			return null;
		// The result is flat. Each exchange node is followed directly by its product nodes, and
		// the parent link travels in tree_fid, not by nesting.
		List<Tree> trees = new ArrayList<Tree>();

		Tree tree;
		for (Exchange e : exchanges) {
			tree = new Tree();
			tree.setId(e.getExchID());
			tree.setTree_id(ROOT_ID + "_" + e.getExchID());
			tree.setName(e.getExchName());
			tree.setAnotherName(e.getExchName());
			// Every exchange node shares type ROOT_0, which tells it apart from product nodes of
			// type PRODUCT.
			tree.setType(ROOT_ID + "_0");
			trees.add(tree);
			// The node is added before getProduct runs, but getProduct changes the same object.
			// The stored node therefore still ends up with the product count in its alternate
			// name.
			trees.addAll(getProduct(e, tree));
		}
		return trees;
	}

	/**
	 * 处理并组组合品种节点
	 * 
	 * @param e
	 * @param fTree
	 */
	private List<Tree> getProduct(Exchange e, Tree fTree) {
		List<Tree> list = new ArrayList<Tree>();

		// Products are fetched per exchange, so each exchange costs one extra repository query.
		List<Product> pts = productRepository.getProductByexchID(e.getExchID());
		// With no products, the exchange node's alternate name is left equal to its plain name.
		if (CollectionUtils.isEmpty(pts)) {
			return list;
		}
		// Example: an exchange named Metals with 3 products gets the alternate name Metals(3),
		// while its name stays Metals.
		fTree.setAnotherName(fTree.getName() + "(" + pts.size() + ")");
		Tree tree = null;
		for (Product s : pts) {
			// The attribute map travels with each product node. savePinzhong later reads exchID,
			// productID and, if present, instrumentID from it, so these keys must match on both
			// sides.
			Map<String, Object> idMap = new HashMap<String, Object>();
			idMap.put("dataID", s.getId());
			idMap.put("exchID", s.getExchID());
			idMap.put("productID", s.getProductID());
			
			// Every product starts unchecked. This tree carries no information about limits
			// already stored.
			idMap.put("pIsChecked", "0");
			tree = new Tree();
			tree.setId(s.getProductID());
			// The tree id depends only on the product id. The exchange it belongs to is known only
			// through tree_fid.
			tree.setTree_id("PRODUCT_" + s.getProductID());
			tree.setTree_fid(fTree.getTree_id());
			tree.setName(s.getProductName());
			tree.setAnotherName(s.getProductName());
			tree.setType("PRODUCT");

			tree.setAtt(idMap);
			list.add(tree);
		}
		return list;
	}

	@Override
	public SubCapitalAccountTradingLimit findById(long id) {
		return subCapitalAccountTradingLimitRepository.findOne(id);
	}

	
	
	
	@Override
	public String delete(String subAccountID) {	
		// The session's institution id is passed with the sub-account id, so only that
		// institution's records are loaded.
		String instClientID = (String) session.getAttribute("instClientID");
		List<SubCapitalAccountTradingLimit> scatls = subCapitalAccountTradingLimitRepository.findBysubAccountID(subAccountID,instClientID);
		// With no records there is nothing to log or delete, and the method still returns success.
		if (CollectionUtils.isEmpty(scatls)) {
			return "success";
		}
		
		// One log entry per record is written while the records are still loaded, before the batch
		// delete removes them.
		for (SubCapitalAccountTradingLimit tmp : scatls) {
			
		
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"SubCapitalAccountTradingLimitService.delete", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
				"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
				+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
		}
		// Removes the loaded entities in one repository call. The method returns the string
		// success on every normal exit.
		subCapitalAccountTradingLimitRepository.delete(scatls);
		return "success";
	}

	/**
	 * Replaces the whole limit set of one sub-account with the nodes picked in the tree. If bool
	 * is true and the account already has limits, it throws before changing anything. A null or
	 * empty trees list raises an error, but only after the account's existing limits have been
	 * deleted.
	 */
	@Override
	public void savePinzhong(SubCapitalAccount subCapitalAccount,
			List<Tree> trees, boolean bool) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		// When bool is true, existing limits abort with an error. When it is false, they are
		// simply replaced.
		if (bool) {
			List<SubCapitalAccountTradingLimit> lists = subCapitalAccountTradingLimitRepository
					.findBysubAccountID(subCapitalAccount.getSubAccountID(),instClientID);
			if (CollectionUtils.isNotEmpty(lists)) {
				throw new ServiceException(1, "资产单元"
						+ subCapitalAccount.getSubAccountID() + "已经设置了限制交易品种！");
			}
		}
		// The returned account supplies the operator id stamped on every new record below.
		subCapitalAccount = operInfo.setInfo(session,
				subCapitalAccount);
		List<SubCapitalAccountTradingLimit> tmpList = subCapitalAccountTradingLimitRepository
				.findBysubAccountID(subCapitalAccount.getSubAccountID(),instClientID);
		// Logs each record of the account before the bulk delete below removes it.
		for(SubCapitalAccountTradingLimit tmp:tmpList){
			operLogService.addLog(
					LogLevelEnum.CN_INFO.getStringValue(),
					"SubCapitalAccountTradingLimitService.savePinzhong", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
					"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
					+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		}
		
		// Clears every limit of the account for this institution, so the loop below starts from an
		// empty set.
		subCapitalAccountTradingLimitRepository
				.deleteBySubAccountID(subCapitalAccount.getSubAccountID(),instClientID);
		if (CollectionUtils.isNotEmpty(trees)) {
			for (int i = 0; i < trees.size(); i++) {
				Tree tree = trees.get(i);
				Map<String, Object> treeMap = tree.getAtt();
				// A node whose attribute map is empty carries no exchange or product and is
				// skipped without creating a record.
				if (treeMap.isEmpty()) {
					continue;
				}
				SubCapitalAccountTradingLimit satl = new SubCapitalAccountTradingLimit();
				satl.setInstClientID((String) session.getAttribute("instClientID"));
				satl.setSubAccountID(subCapitalAccount.getSubAccountID());
				satl.setExchID((String) treeMap.get("exchID"));
				satl.setProductID((String) treeMap.get("productID"));
				// A node without instrumentID becomes a product-level limit, with the product id
				// reused as the instrument id. For example, productID P1 with no instrumentID is
				// stored with instrumentID P1.
				if (StringUtils.equals((String) treeMap.get("instrumentID"), null)) {
					satl.setInstrumentID((String) treeMap.get("productID"));
				}else {
					satl.setInstrumentID((String) treeMap.get("instrumentID"));
				}
				
				satl.setOperatorID(subCapitalAccount.getOperatorID());
				satl.setOperateTime(DateUtils.currentTime());
				satl.setOperateDate(DateUtils.currentDate());

				
				// Arguments go in the order product, exchange, sub-account, instrument,
				// institution. Every call to this finder in the class uses that order.
				List<SubCapitalAccountTradingLimit> tmpList2 = subCapitalAccountTradingLimitRepository
						.findBySubAccountIDAndExchIDAndProductIDAndInstrumentID(satl.getProductID(), 
								satl.getExchID(),satl.getSubAccountID(), satl.getInstrumentID(),instClientID);
				for(SubCapitalAccountTradingLimit tmp:tmpList2){
					operLogService.addLog(
							LogLevelEnum.CN_INFO.getStringValue(),
							"SubCapitalAccountTradingLimitService.savePinzhong", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
							"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
							+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
				}
				// Deletes by the same five values just looked up and logged, then saves the new
				// record.
				subCapitalAccountTradingLimitRepository
				.deleteByProductIDAndExchIDAndSubAccountID(satl.getProductID(), 
						satl.getExchID(),satl.getSubAccountID(), satl.getInstrumentID(),instClientID);
				// The entity returned by save, not the one built above, is logged.
				SubCapitalAccountTradingLimit tmp = subCapitalAccountTradingLimitRepository.save(satl);
				operLogService.addLog(
						LogLevelEnum.CN_INFO.getStringValue(),
						"SubCapitalAccountTradingLimitService.savePinzhong", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
						"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
						+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
			}
			// Returns once the list has been processed. Only a null or empty trees list reaches
			// the error below.
			return;
		}

		throw new ServiceException(1, "请选择要添加的合约");

	}

	@Override
	public List<SubCapitalAccountTradingLimit> findBySubAccountID(
			String subAccountID) {
		// The same session-scoped finder also feeds delete, savePinzhong, copy and
		// findLimitBySubAccountID.
		String instClientID = (String) session.getAttribute("instClientID");
		return subCapitalAccountTradingLimitRepository
				.findBysubAccountID(subAccountID,instClientID);
	}

	/**
	 * Makes the target sub-account's limits equal to the source's. The target's existing limits
	 * are logged and deleted, then each source limit is recreated under the target id with a new
	 * operator id and new timestamps. It returns null on success; every failure path throws
	 * ServiceException with code 1.
	 */
	@Override
	public String copy(SubCapitalAccount sourceSubCapitalAccount,
			SubCapitalAccount targetSubCapitalAccount) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == sourceSubCapitalAccount) {
			throw new ServiceException(1, "源客户号为空");
		}
		if (null == targetSubCapitalAccount) {
			throw new ServiceException(1, "目的客户号为空");
		}
		List<SubCapitalAccountTradingLimit> sourceSatls = subCapitalAccountTradingLimitRepository
				.findBysubAccountID(sourceSubCapitalAccount.getSubAccountID(),instClientID);
		// A source without limits aborts before anything on the target is changed.
		if (CollectionUtils.isEmpty(sourceSatls)) {
			throw new ServiceException(1, "源客户号下没有签约的商品");
		}
		
		List<SubCapitalAccountTradingLimit> targetSatls = subCapitalAccountTradingLimitRepository
				.findBysubAccountID(targetSubCapitalAccount.getSubAccountID(),instClientID);
		// Each target record is logged before the batch delete below.
		for(SubCapitalAccountTradingLimit tmp:targetSatls){
			
			
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"SubCapitalAccountTradingLimitService.copy", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
				"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
				+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		}
		subCapitalAccountTradingLimitRepository.delete(targetSatls);

		// The operator id for the copies comes from the source account returned here, not from the
		// target.
		SubCapitalAccount subCapitalAccount = operInfo
				.setInfo(session, sourceSubCapitalAccount);
		for (int i = 0; i < sourceSatls.size(); i++) {
			SubCapitalAccountTradingLimit targetScatl = new SubCapitalAccountTradingLimit();
			// The copy gets the session's institution id, the same one both lookups used.
			targetScatl.setInstClientID(instClientID);
			targetScatl.setExchID(sourceSatls.get(i).getExchID());
			targetScatl.setInstrumentID(sourceSatls.get(i).getInstrumentID());
			targetScatl.setOperateDate(DateUtils.currentDate());
			targetScatl.setOperateTime(DateUtils.currentTime());
			targetScatl.setOperatorID(subCapitalAccount.getOperatorID());
			// Only the sub-account id changes. Exchange, product and instrument come from the
			// source row at the same index.
			targetScatl.setSubAccountID(targetSubCapitalAccount.getSubAccountID());
			targetScatl.setProductID(sourceSatls.get(i).getProductID());
			SubCapitalAccountTradingLimit tmp = subCapitalAccountTradingLimitRepository.save(targetScatl);
			operLogService.addLog(
					LogLevelEnum.CN_INFO.getStringValue(),
					"SubCapitalAccountTradingLimitService.copy", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
					"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
					+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		}
		return null;
	}

	@Override
	public void deletes(List<SubCapitalAccount> scas) throws ServiceException {
		// Null or empty input does nothing. Otherwise each account goes through delete in list
		// order, so its records are logged and removed account by account.
		if (CollectionUtils.isEmpty(scas)) {
			return;
		}

		for (int i = 0; i < scas.size(); i++) {
			this.delete(scas.get(i).getSubAccountID());
		}
	}

	//获取所有子资金账号
	@Override
	public List<Map<String, Object>>  findAllSubCapitalAccountTradingLimit() {
		String instClientID = (String) session.getAttribute("instClientID");
		// Each row's first two columns are the sub-account id and name. A null in either column
		// makes toString throw NullPointerException.
		List<Object[]> objs = subCapitalAccountTradingLimitRepository.findSubAccountId(instClientID);
		List<Map<String, Object>> scatls = new ArrayList<Map<String,Object>>();
		// Without rows the method returns an empty list, never null.
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i=0;i<objs.size();i++){
				Object[] o = objs.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("subAccountID", o[0].toString());
				map.put("subAccountName",  o[1].toString());
				scatls.add(map);
			}
		}
		return scatls;
	}
	//获取所有资金账号
	@Override
	public List<Map<String, Object>>  findAllCapitalAccountTradingLimit() {
		String instClientID = (String) session.getAttribute("instClientID");
		// Same mapping as the sub-account list above, but the second column is exposed under
		// accountName instead of subAccountName.
		List<Object[]> objs = subCapitalAccountTradingLimitRepository.findAllCapitalAccountTradingLimit(instClientID);
		List<Map<String, Object>> scatls = new ArrayList<Map<String,Object>>();
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i=0;i<objs.size();i++){
				Object[] o = objs.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("subAccountID", o[0].toString());
				map.put("accountName",  o[1].toString());
				scatls.add(map);
			}
		}
		return scatls;
	}
	//获取所有限制品种
	@Override
	public List<Map<String, Object>>  findAllLimit() {
		List<Map<String, Object>> listMaps = new ArrayList<Map<String, Object>>();
		String instClientID = (String) session.getAttribute("instClientID");
		// Five columns are taken in the order sub-account id, sub-account name, exchange, product,
		// instrument. Values are stored as returned, without toString, so nulls pass through.
		List<Object[]> objs =  subCapitalAccountTradingLimitRepository.findAllLimitByGroup(instClientID);
		
		
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i = 0 ; i < objs.size() ; i++){
				Object[] obj = objs.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("subAccountID", obj[0]);
				map.put("subAccountName", obj[1]);
				map.put("exchID", obj[2]);
				map.put("productID", obj[3]);
				map.put("instrumentID", obj[4]);
				listMaps.add(map);
			}
		}
		return  listMaps;
	}
	//获取所有限制品种
	@Override
	public List<Map<String, Object>>  findfofAllLimit() {
		List<Map<String, Object>> listMaps = new ArrayList<Map<String, Object>>();
		String instClientID = (String) session.getAttribute("instClientID");
		// Seven columns are taken: id, sub-account, account name, exchange, product, instrument,
		// limit type. capRiskType is the constant 1 on every row.
		List<Object[]> objs =  subCapitalAccountTradingLimitRepository.findfofAllLimit(instClientID);
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i = 0 ; i < objs.size() ; i++){
				Object[] obj = objs.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", obj[0]);
				map.put("subAccountID", obj[1]);
				map.put("accountName",  obj[2]);
				map.put("exchID",obj[3]);
				map.put("productID",obj[4]);
				map.put("instrumentID",obj[5]);
				map.put("limitType",obj[6]);
				map.put("capRiskType","1");
				listMaps.add(map);
			}
		}
		return  listMaps;
	}

	/**
	 * 根据子账户获取该账户交易品种
	 */
	@Override
	public List<Tree> findLimitBySubAccountID(String subAccountID) {
		// Builds product nodes for the account's stored limits in the same PRODUCT_ tree id form
		// getProduct uses. Its attribute maps also carry instrumentID.
		String instClientID = (String) session.getAttribute("instClientID");
		List<SubCapitalAccountTradingLimit> satls = subCapitalAccountTradingLimitRepository
				.findBysubAccountID(subAccountID,instClientID);
		List<Tree> list = new ArrayList<Tree>();

		if(CollectionUtils.isNotEmpty(satls)){
			for(SubCapitalAccountTradingLimit s : satls){
				Tree tree = new Tree();
				Map<String, Object> idMap = new HashMap<String, Object>();
				idMap.put("dataID", s.getId());
				idMap.put("exchID", s.getExchID());
				idMap.put("productID", s.getProductID());
				idMap.put("instrumentID", s.getInstrumentID());
				
				tree = new Tree();
				tree.setId(s.getProductID());
				tree.setTree_id("PRODUCT_" + s.getProductID());
				// Only id, tree id, type and attributes are set; name and parent link stay unset.
				tree.setType("PRODUCT");

				tree.setAtt(idMap);
				list.add(tree);
			}
		}
		return list;
	}

	/**
	 * Adds one limit record for the session's institution and rejects a duplicate of the same key.
	 * A blank instrument id makes it a product-level limit whose instrument id equals the product
	 * id. It returns null on success; all errors are ServiceException with code 1.
	 */
	@Override
	public SubCapitalAccountTradingLimit save(SubCapitalAccountTradingLimit s)
			throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == s){
			throw new ServiceException(1,"保存失败！");
		}
		// StringUtils.equals against null is true only for a null value, so an empty exchange id
		// or product id passes these checks.
		if(StringUtils.equals(s.getExchID(),null)){
			throw new ServiceException(1,"交易所代码不能为空！");
		}
		if(StringUtils.equals(s.getProductID(),null)){
			throw new ServiceException(1,"产品代码不能为空！");
		}
		// Operator fields are stamped first. The session's institution id then replaces whatever
		// the caller set.
		s = operInfo.setInfo(session, s);
		s.setInstClientID((String)session.getAttribute("instClientID"));
		
		String productId = "";
		String exchId = "";
		String subAccountId = "";
		String instrumentId = "";
		// An instrument id that is still non-empty after trimming makes this an instrument-level
		// limit keyed by that id.
		if(!StringUtils.equals(s.getInstrumentID(),null)&&!StringUtils.equals(s.getInstrumentID().trim(),"")){
			productId = s.getProductID();
			exchId = s.getExchID();
			subAccountId = s.getSubAccountID();
			instrumentId = s.getInstrumentID();
			List<SubCapitalAccountTradingLimit> satls = subCapitalAccountTradingLimitRepository.findBySubAccountIDAndExchIDAndProductIDAndInstrumentID(productId, exchId, subAccountId, instrumentId,instClientID);
			if(CollectionUtils.isNotEmpty(satls))
			{
				throw new ServiceException(1,"该账户限制合约记录已存在");
			}
				// Operate date and time are set just before saving, after the duplicate check has
				// passed.
				s.setOperateDate(DateUtils.currentDate());
				s.setOperateTime(DateUtils.currentTime());
				SubCapitalAccountTradingLimit tmp = subCapitalAccountTradingLimitRepository.save(s);
				operLogService.addLog(
						LogLevelEnum.CN_INFO.getStringValue(),
						"SubCapitalAccountTradingLimitService.save", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
						"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
						+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制修改成功！",OperTypeEnum.CN_UPDATE.getStringValue());
		}else{
			// A null or blank instrument id reuses the product id for both the duplicate check and
			// the stored record. For example, productID P1 with instrumentID made only of spaces
			// is stored with instrumentID P1.
			productId = s.getProductID();
			exchId = s.getExchID();
			subAccountId = s.getSubAccountID();
			instrumentId = s.getProductID();
			List<SubCapitalAccountTradingLimit> satls = subCapitalAccountTradingLimitRepository.findBySubAccountIDAndExchIDAndProductIDAndInstrumentID(productId, exchId, subAccountId, instrumentId,instClientID);
			if(CollectionUtils.isNotEmpty(satls))
			{
				throw new ServiceException(1,"该账户限制品种记录已存在");
			}
			s.setInstrumentID(instrumentId);
			s.setOperateDate(DateUtils.currentDate());
			s.setOperateTime(DateUtils.currentTime());
			SubCapitalAccountTradingLimit tmp = subCapitalAccountTradingLimitRepository.save(s);
			operLogService.addLog(
					LogLevelEnum.CN_INFO.getStringValue(),
					"SubCapitalAccountTradingLimitService.save", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
					"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
					+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制修改成功！",OperTypeEnum.CN_UPDATE.getStringValue());
		}
		

		return null;
	}

	@Override
	public void deleteBySubAccountIDAndExchIDAndProductIDAndInstrumentID(
			SubCapitalAccountTradingLimit s) {
		// Every matching record is logged, then a single delete call runs with the same five
		// values.
		String instClientID = (String) session.getAttribute("instClientID");
		List<SubCapitalAccountTradingLimit> tmpList = this.subCapitalAccountTradingLimitRepository.findBySubAccountIDAndExchIDAndProductIDAndInstrumentID(s.getProductID(),s.getExchID(),s.getSubAccountID(),s.getInstrumentID(),instClientID);
		for(SubCapitalAccountTradingLimit tmp:tmpList){
			operLogService.addLog(
					LogLevelEnum.CN_INFO.getStringValue(),
					"SubCapitalAccountTradingLimitService.deleteBySubAccountIDAndExchIDAndProductIDAndInstrumentID", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
					"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
					+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
			}
		 	subCapitalAccountTradingLimitRepository.deleteByProductIDAndExchIDAndSubAccountID(s.getProductID(), 
				 s.getExchID(),s.getSubAccountID(),s.getInstrumentID(),instClientID);

	}

	@Override
	public void deleteBySubCapitalAccountTradingLimits(
			List<SubCapitalAccountTradingLimit> s) {
		// A null or empty list does nothing. Each element goes through the single-key delete, so
		// logging happens per element.
		if(CollectionUtils.isNotEmpty(s)){
			for(SubCapitalAccountTradingLimit t : s){
				deleteBySubAccountIDAndExchIDAndProductIDAndInstrumentID(t);
			}
		}

	}

	//获取选取子账号的所有限制品种 
	@Override
	public List<Map<String, Object>> findAllLimitBySubAccountID(
			String subAccountID) {
		List<Map<String, Object>> listMaps= new ArrayList<Map<String, Object>>();
		String instClientID = (String) session.getAttribute("instClientID");
		// Same map shape as findAllLimit, but only for one sub-account.
		List<Object[]> objs = subCapitalAccountTradingLimitRepository.findAllLimitBySubAccountID(subAccountID,instClientID);
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i = 0 ; i < objs.size() ; i++){
				Object[] obj = objs.get(i);//subAccountID subAccountName exchID productID instrumentID
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("subAccountID", obj[0]);
				map.put("subAccountName", obj[1]);
				map.put("exchID", obj[2]);
				map.put("productID", obj[3]);
				map.put("instrumentID", obj[4]);
				listMaps.add(map);
			}
		}
		return listMaps;
	}
	@Override
	public List<Map<String, Object>> findAllTradingLimit() {
		String instClientID = (String) session.getAttribute("instClientID");
		// Only the first two columns, sub-account id and name, are kept from each row.
		List<Object[]> objs = subCapitalAccountTradingLimitRepository.findAllLimit(instClientID);
		List<Map<String, Object>> listMaps = new ArrayList<Map<String, Object>>();
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i=0;i<objs.size();i++){
				Object[] o = objs.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("subAccountID", o[0]);
				map.put("subAccountName",  o[1]);
				listMaps.add(map);
			}
		}
		return listMaps;
	}
	//获取选取子账号的所有限制品种
	@Override
	public List<Map<String, Object>> findfofAllLimitBySubAccountID(
			String subAccountID) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<Map<String, Object>> listMaps= new ArrayList<Map<String, Object>>();
		// Same shape as findfofAllLimit rows without id and limit type; the name column is exposed
		// as accountName.
		List<Object[]> objs = subCapitalAccountTradingLimitRepository.findfofAllLimitBySubAccountID(subAccountID,instClientID);
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i = 0 ; i < objs.size() ; i++){
				Object[] obj = objs.get(i);//subAccountID  accountName exchID productID instrumentID
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("subAccountID", obj[0]);
				map.put("accountName", obj[1]);
				map.put("exchID", obj[2]);
				map.put("productID", obj[3]);
				map.put("instrumentID", obj[4]);
				listMaps.add(map);
			}
		}
		return listMaps;
	}
	/**
	 * Filters black/white list rows by the sub-account, exchange, instrument and institution taken
	 * from s, each passed through PsUtil.convertToNull. searchType 0 returns an empty list; any
	 * other non-null value, including an empty string, returns the mapped rows.
	 */
	@Override
	public List<Map<String, Object>> findCapRiskParamByCondition(
			SubCapitalAccountTradingLimit s, String searchType) {
		List<Map<String, Object>> superviseList= new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> blackWhiteList= new ArrayList<Map<String, Object>>();
		List<Object[]> objs = subCapitalAccountTradingLimitRepository
				.findCapBlackWhiteByCondition(PsUtil.convertToNull(s.getSubAccountID()), 
						PsUtil.convertToNull(s.getExchID()), 
						PsUtil.convertToNull(s.getInstrumentID()),
						PsUtil.convertToNull(s.getInstClientID()));
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i = 0 ; i < objs.size() ; i++){
				Object[] obj = objs.get(i);//dataID subAccountID subAccountName exchID productID
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", obj[0]);
				map.put("subAccountID", obj[1]);
				map.put("accountName", obj[2]);
				map.put("exchID", obj[3]);
				map.put("productID", obj[4]);
				// A stored instrument id of default is shown as an empty string. The update
				// methods turn the empty string back into default before comparing.
				if(obj[5].toString().equals("default")){
					map.put("instrumentID", "");
				}else{
					map.put("instrumentID", obj[5]);
				}
				
				map.put("limitType", obj[6]);
				map.put("capRiskType","1");
				// Of the row-mapping methods, only this one adds the row's institution id, from
				// the eighth column.
				map.put("instClientID", obj[7]);
				blackWhiteList.add(map);
			}
		}
		// superviseList is never filled, so searchType 0 always yields an empty list.
		if(searchType.equals("0")){
			return superviseList;
		}else if(searchType.equals("1")){
			return blackWhiteList;
		} else{
			return blackWhiteList;
		}
	}
	@Override
	public List<Map<String, Object>> findSubCapRiskParamByCondition(SubCapitalAccountTradingLimit s,String searchType) {
		// Here the institution comes from the session, not from the argument. The row mapping is
		// otherwise the same as findCapRiskParamByCondition, minus the instClientID key.
		String instClientID = (String) session.getAttribute("instClientID");
		List<Map<String, Object>> superviseList= new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> blackWhiteList= new ArrayList<Map<String, Object>>();
		List<Object[]> objs = subCapitalAccountTradingLimitRepository
				.findSubCapBlackWhiteByCondition(PsUtil.convertToNull(s.getSubAccountID()), 
						PsUtil.convertToNull(s.getExchID()), 
						PsUtil.convertToNull(s.getInstrumentID()),
						instClientID);
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i = 0 ; i < objs.size() ; i++){
				Object[] obj = objs.get(i);//dataID subAccountID subAccountName exchID productID
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", obj[0]);
				map.put("subAccountID", obj[1]);
				map.put("accountName", obj[2]);
				map.put("exchID", obj[3]);
				map.put("productID", obj[4]);
				if(obj[5].toString().equals("default")){
					map.put("instrumentID", "");
				}else{
					map.put("instrumentID", obj[5]);
				}
				
				map.put("limitType", obj[6]);
				map.put("capRiskType","1");
				blackWhiteList.add(map);
			}
		}
		if(searchType.equals("0")){
			return superviseList;
		}else if(searchType.equals("1")){
			return blackWhiteList;
		} else{
			return blackWhiteList;
		}
	}
	@Override
	public void deleteById(long id) {
	 // The record is loaded before the delete so its fields are still available for the log entry
	 // after the row is gone.
	 SubCapitalAccountTradingLimit tmp = 	this.subCapitalAccountTradingLimitRepository.findOne(id);
	 this.subCapitalAccountTradingLimitRepository.delete(id);
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"SubCapitalAccountTradingLimitService.deleteById", "子资金账号交易品种限制", operLogService.getOperContent(tmp),
				"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
				+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" + "限制删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
	}
	@Override
	public List<Map<String, Object>> findCapBWEntityByCondition(SubCapitalAccountTradingLimit s) {
		// Runs the same query as findCapRiskParamByCondition, but scoped by the session's
		// institution. The batch add and update methods use it to find a stored entry matching an
		// incoming one.
		String instClientID = (String) session.getAttribute("instClientID");
		List<Object[]> objs = subCapitalAccountTradingLimitRepository
				.findCapBlackWhiteByCondition(PsUtil.convertToNull(s.getSubAccountID()), 
						PsUtil.convertToNull(s.getExchID()), 
						PsUtil.convertToNull(s.getInstrumentID()),
						instClientID);
		List<Map<String, Object>>blackWhiteList = new ArrayList<Map<String, Object>>();
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i = 0 ; i < objs.size() ; i++){
				Object[] obj = objs.get(i);//dataID subAccountID subAccountName exchID productID
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", obj[0]);
				map.put("subAccountID", obj[1]);
				map.put("accountName", obj[2]);
				map.put("exchID", obj[3]);
				map.put("productID", obj[4]);
				if(obj[5].toString().equals("default")){
					map.put("instrumentID", "");
				}else{
					map.put("instrumentID", obj[5]);
				}
				
				map.put("limitType", obj[6]);
				map.put("capRiskType","1");
				blackWhiteList.add(map);
			}
		}
		return blackWhiteList;
	}
	@Override
	public List<Map<String, Object>> findSubCapBWEntityByCondition(SubCapitalAccountTradingLimit s) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<Object[]> objs = subCapitalAccountTradingLimitRepository
				.findSubCapBlackWhiteByCondition(PsUtil.convertToNull(s.getSubAccountID()), 
						PsUtil.convertToNull(s.getExchID()), 
						PsUtil.convertToNull(s.getInstrumentID()),
						instClientID);
		List<Map<String, Object>>blackWhiteList = new ArrayList<Map<String, Object>>();
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i = 0 ; i < objs.size() ; i++){
				Object[] obj = objs.get(i);//dataID subAccountID subAccountName exchID productID
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", obj[0]);
				map.put("subAccountID", obj[1]);
				map.put("accountName", obj[2]);
				map.put("exchID", obj[3]);
				map.put("productID", obj[4]);
				if(obj[5].toString().equals("default")){
					map.put("instrumentID", "");
				}else{
					map.put("instrumentID", obj[5]);
				}
				
				map.put("limitType", obj[6]);
				map.put("capRiskType","1");
				blackWhiteList.add(map);
			}
		}
		return blackWhiteList;
	}
	@Override
	public Map<String, Object> add(SubCapitalAccountTradingLimit s) {
		// Saves after operator stamping, with no duplicate check. addCapBWEntitys and
		// addSubCapBWEntitys run their checks before calling this.
		s = operInfo.setInfo(session,	s);
		s = subCapitalAccountTradingLimitRepository.save(s);
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"SubCapitalAccountTradingLimitService.add", "子资金账号交易品种限制", operLogService.getOperContent(s),
				"机构【"+s.getInstClientID()+"】子资金账户【"+s.getSubAccountID()+"】交易所【"
				+s.getExchID()+"】合约【"+s.getInstrumentID()+"】品种【"+s.getProductID()+"】" + "限制新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		// The result has the same keys as a findCapBWEntityByCondition row except accountName.
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("id", s.getId());
		result.put("subAccountID", s.getSubAccountID());
		result.put("exchID", s.getExchID());
		result.put("productID", s.getProductID());
		// Mirrors the finders: a stored default is returned as an empty instrument id. A null
		// instrument id throws NullPointerException here.
		if(s.getInstrumentID().equals("default")){
			result.put("instrumentID", "");
		}else{
			result.put("instrumentID", s.getInstrumentID());
		}
		
		result.put("limitType", s.getLimitType());
		result.put("capRiskType", "1");
		return  result;
	}


	/**
	 * Adds a batch only if it has no repeated instrument id and no entry matches a stored record.
	 * It then returns the refreshed list.
	 */
	@Override
	public List<Map<String, Object>> addCapBWEntitys(
			List<SubCapitalAccountTradingLimit> list) throws ServiceException{
		// Compares each pair once. For example, instrument ids A, B, A fail at i=0, j=2, and the
		// message names A.
		if(list.size()>1){
			for(int i=0;i<list.size();i++){
				for(int j=i+1;j<list.size();j++){
					if(list.get(i).getInstrumentID().equals(list.get(j).getInstrumentID())){
						throw new ServiceException(1, 
								"代码"+list.get(j).getInstrumentID()+"在新增列表中重复");
					}
				}
			}
		}
		
		// The first pass checks every entry before any save, so a conflict on a later entry leaves
		// the store unchanged.
		for(int i=0;i<list.size();i++){
			List<Map<String, Object>> tmp = findCapBWEntityByCondition(list.get(i));
			if(tmp!=null){
				if(tmp.size()>0){
					if(list.get(i).getInstrumentID().equals("default")){
						throw new ServiceException(1,"交易所"+list.get(i).getExchID()+"限制已存在");
					}else{
					throw new ServiceException(1,"代码"+list.get(i).getInstrumentID()+"已存在");
					}
				}
			}
		}
			
		// The same check runs again just before each add, inside the saving loop.
		for(int i=0;i<list.size();i++){
			List<Map<String, Object>> tmp = findCapBWEntityByCondition(list.get(i));
			if(tmp!=null){
				if(tmp.size()>0){
					if(list.get(i).getInstrumentID().equals("default")){
						throw new ServiceException(1,"交易所"+list.get(i).getExchID()+"限制已存在");
					}else{
					throw new ServiceException(1,"代码"+list.get(i).getInstrumentID()+"已存在");
					}
				}
			}
			add(list.get(i));
		}
	
		SubCapitalAccountTradingLimit s = new SubCapitalAccountTradingLimit();
		// A blank entity with an empty searchType, which is not 0, returns the mapped rows for an
		// all-empty filter.
		return findCapRiskParamByCondition(s, "");
	}

	/**
	 * Same flow as addCapBWEntitys, but conflicts are found through the session-scoped
	 * findSubCapBWEntityByCondition. The result comes from findSubCapRiskParamByCondition.
	 */
	@Override
	public List<Map<String, Object>> addSubCapBWEntitys(
			List<SubCapitalAccountTradingLimit> list) throws ServiceException {
		if(list.size()>1){
			for(int i=0;i<list.size();i++){
				for(int j=i+1;j<list.size();j++){
					if(list.get(i).getInstrumentID().equals(list.get(j).getInstrumentID())){
						throw new ServiceException(1, 
								"代码"+list.get(j).getInstrumentID()+"在新增列表中重复");
					}
				}
			}
		}
		
		for(int i=0;i<list.size();i++){
			List<Map<String, Object>> tmp = findSubCapBWEntityByCondition(list.get(i));
			if(tmp!=null){
				if(tmp.size()>0){
					if(list.get(i).getInstrumentID().equals("default")){
						throw new ServiceException(1,"交易所"+list.get(i).getExchID()+"限制已存在");
					}else{
					throw new ServiceException(1,"代码"+list.get(i).getInstrumentID()+"已存在");
					}
				}
			}
		}
			
		for(int i=0;i<list.size();i++){
			List<Map<String, Object>> tmp = findSubCapBWEntityByCondition(list.get(i));
			if(tmp!=null){
				if(tmp.size()>0){
					if(list.get(i).getInstrumentID().equals("default")){
						throw new ServiceException(1,"交易所"+list.get(i).getExchID()+"限制已存在");
					}else{
					throw new ServiceException(1,"代码"+list.get(i).getInstrumentID()+"已存在");
					}
				}
			}
			add(list.get(i));
		}
	
		SubCapitalAccountTradingLimit s = new SubCapitalAccountTradingLimit();
		return findSubCapRiskParamByCondition(s, "");
	}

	/**
	 * Replaces the record whose id is in entity with the entries in list. It first rejects
	 * repeated instrument ids, then logs and deletes the old record. Each entry is then saved,
	 * after removing a stored record whose instrument id matches it.
	 */
	@Override
	public List<Map<String, Object>> updateCapBWEntitys(
			List<SubCapitalAccountTradingLimit> list,
			SubCapitalAccountTradingLimit entity) throws ServiceException {
		if(list.size()>1){
			for(int i=0;i<list.size();i++){
				for(int j=i+1;j<list.size();j++){
					if(list.get(i).getInstrumentID().equals(list.get(j).getInstrumentID())){
						throw new ServiceException(1, 
								"代码"+list.get(j).getInstrumentID()+"在新增列表中重复");
					}
				}
			}
		}
	
		// The old record is logged here with the delete operation type before deleteById writes
		// its own delete entry.
		SubCapitalAccountTradingLimit s = subCapitalAccountTradingLimitRepository.findOne(entity.getId());
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"SubCapitalAccountTradingLimitService.updateCapBWEntitys", "子资金账号交易品种限制", operLogService.getOperContent(s),
				"机构【"+s.getInstClientID()+"】子资金账户【"+s.getSubAccountID()+"】交易所【"
				+s.getExchID()+"】合约【"+s.getInstrumentID()+"】品种【"+s.getProductID()+"】" + "限制新增成功！",OperTypeEnum.CN_DELETE.getStringValue());
		deleteById(entity.getId());
		
		
		for(int i=0;i<list.size();i++){
			List<Map<String, Object>> tmpList = findCapBWEntityByCondition(list.get(i));
			if(tmpList!=null&&tmpList.size()>0){
				// Finder rows show default as an empty string. Restoring default lets the value
				// compare with the entry's stored form.
				if(tmpList.get(0).get("instrumentID").equals("")){
					tmpList.get(0).put("instrumentID", "default");
				}
				// Only the first returned row is examined, and it is deleted only when its
				// instrument id equals the entry's.
				if(tmpList.get(0).get("instrumentID").equals(list.get(i).getInstrumentID())){
					 SubCapitalAccountTradingLimit t = subCapitalAccountTradingLimitRepository.findOne
							 (Long.parseLong((tmpList.get(0).get("id").toString())));
					 deleteById(Long.parseLong((tmpList.get(0).get("id").toString())));
					}
				}
				// The entry is saved whether or not a matching row was found and deleted.
				SubCapitalAccountTradingLimit tmp = list.get(i);
				
				tmp = operInfo.setInfo(session,	tmp);
				 tmp = subCapitalAccountTradingLimitRepository.save(tmp);
				operLogService.addLog(
						LogLevelEnum.CN_INFO.getStringValue(),
						"SubCapitalAccountTradingLimitService.updateCapBWEntitys", 
						"子资金账号交易品种限制", operLogService.getOperContent(tmp),
						"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
						+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" 
						+ "限制新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
			
		}
	
		SubCapitalAccountTradingLimit sa = new SubCapitalAccountTradingLimit();
		// Returns the refreshed list for a blank filter, the same as after a batch add.
		return findCapRiskParamByCondition(sa, "");
	}

	/**
	 * Session-scoped counterpart of updateCapBWEntitys. It writes no separate log before
	 * deleteById and sets the session's institution on each saved entry.
	 */
	@Override
	public List<Map<String, Object>> updateSubCapBWEntitys(
			List<SubCapitalAccountTradingLimit> list,
			SubCapitalAccountTradingLimit entity) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		if(list.size()>1){
			for(int i=0;i<list.size();i++){
				for(int j=i+1;j<list.size();j++){
					if(list.get(i).getInstrumentID().equals(list.get(j).getInstrumentID())){
						throw new ServiceException(1, 
								"代码"+list.get(j).getInstrumentID()+"在新增列表中重复");
					}
				}
			}
		}
			
		SubCapitalAccountTradingLimit s = subCapitalAccountTradingLimitRepository.findOne(entity.getId());
		deleteById(entity.getId());
		for(int i=0;i<list.size();i++){
			// Stored entries are looked up through the session-scoped finder, so only this
			// institution's rows can be matched and deleted.
			List<Map<String, Object>> tmpList = findSubCapBWEntityByCondition(list.get(i));
			if(tmpList!=null&&tmpList.size()>0){
				if(tmpList.get(0).get("instrumentID").equals("")){
					tmpList.get(0).put("instrumentID", "default");
				}
				if(tmpList.get(0).get("instrumentID").equals(list.get(i).getInstrumentID())){
					 SubCapitalAccountTradingLimit t = subCapitalAccountTradingLimitRepository.findOne
							 (Long.parseLong((tmpList.get(0).get("id").toString())));
					 deleteById(Long.parseLong((tmpList.get(0).get("id").toString())));
					}
				}
				SubCapitalAccountTradingLimit tmp = list.get(i);
				
				tmp = operInfo.setInfo(session,	tmp);
				// The session's institution id replaces any value on the incoming entry before
				// saving.
				tmp.setInstClientID(instClientID);
				 tmp = subCapitalAccountTradingLimitRepository.save(tmp);
				operLogService.addLog(
						LogLevelEnum.CN_INFO.getStringValue(),
						"SubCapitalAccountTradingLimitService.updateSubCapBWEntitys", 
						"子资金账号交易品种限制", operLogService.getOperContent(tmp),
						"机构【"+tmp.getInstClientID()+"】子资金账户【"+tmp.getSubAccountID()+"】交易所【"
						+tmp.getExchID()+"】合约【"+tmp.getInstrumentID()+"】品种【"+tmp.getProductID()+"】" 
						+ "限制新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		}
	
		SubCapitalAccountTradingLimit sa = new SubCapitalAccountTradingLimit();
		// Returns the refreshed list from findSubCapRiskParamByCondition for a blank filter.
		return findSubCapRiskParamByCondition(sa, "");
	}



}
