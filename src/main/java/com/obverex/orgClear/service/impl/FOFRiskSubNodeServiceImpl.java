/*
 * Manages sub-fund nodes, each registered by a FOF client for one sub-fund product with its own
 * single sign-on user. Adding a node first checks that the product is unique under the client,
 * then creates the sign-on member. The password is then cleared from the node before it is stored,
 * so passwords live only with QueryPermissionService. Updates keep the stored client number and
 * user; resetPwd changes the password only on the sign-on side. Deletion removes the sign-on user
 * and then the node. Every write goes through operInfo.setInfo and adds an operation-log entry.
 * Query results get the owning institution's name filled in.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.service.QueryPermissionService;
import com.obverex.orgClear.entity.account.FOFInstClient;
import com.obverex.orgClear.entity.account.FOFRiskSubNode;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FOFInstClientRepository;
import com.obverex.orgClear.repository.FOFRiskSubNodeRepository;
import com.obverex.orgClear.service.FOFRiskSubNodeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 子基金节点：母基金（FOF）为每个子基金产品登记一个节点及其登录用户，子基金节点以该用户推送增量数据。
 * 节点用户即单点登录用户，密码只保存在登录用户中。
 */
@Named("fOFRiskSubNodeService")
public class FOFRiskSubNodeServiceImpl implements FOFRiskSubNodeService {
	@Inject
	FOFRiskSubNodeRepository fOFRiskSubNodeRepository;
	@Inject
	FOFInstClientRepository fOFInstClientRepository;
	@Inject
	QueryPermissionService queryPermissionService;
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;
	FrameworkSession session;

	@Override
	public FOFRiskSubNode add(FOFRiskSubNode node) throws ServiceException {
		node.setInstClientID(instClientID(node));
		// The uniqueness check runs before createMember, so no sign-on member is created for a
		// product that already has a node.
		checkUnique(node);
		// A blank password is rejected before createMember is called. Any nonzero return from
		// createMember counts as failure, and nothing is saved in either case.
		if (PsUtil.isNullOrBlank(node.getPassword())
				|| queryPermissionService.createMember(null, node.getUserID(), node.getFundProductName(), node.getPassword()) != 0) {
			throw new ServiceException(1, "节点用户【" + node.getUserID() + "】已存在或密码为空！");
		}
		// The password is cleared only after the sign-on member exists, so it is never written to
		// the node table.
		node.setPassword(null);
		return save(node, "add", "新增", OperTypeEnum.CN_INSERT);
	}

	@Override
	public void delete(long id) throws ServiceException {
		FOFRiskSubNode node = find(id);
		// The sign-on user is removed before the node row, using the user ID read from the stored
		// node.
		queryPermissionService.removeUser(node.getUserID());
		fOFRiskSubNodeRepository.delete(id);
		log("delete", node, "删除", OperTypeEnum.CN_DELETE);
	}

	/** 节点用户不可修改，改密码用 resetPwd */
	@Override
	public FOFRiskSubNode update(FOFRiskSubNode node) throws ServiceException {
		FOFRiskSubNode old = find(node.getId());
		// The client number and user ID are taken from the stored row, and the password is
		// cleared, so an update cannot move a node to another client or rename its sign-on user.
		node.setInstClientID(old.getInstClientID());
		node.setUserID(old.getUserID());
		node.setPassword(null);
		// Uniqueness is checked again because the product may have changed. The node's own row is
		// skipped by the id comparison in checkUnique.
		checkUnique(node);
		return save(node, "update", "修改", OperTypeEnum.CN_UPDATE);
	}

	@Override
	public int resetPwd(FOFRiskSubNode node) throws ServiceException {
		FOFRiskSubNode old = find(node.getId());
		// The password is changed on the stored row's user; the node table itself is not written.
		if (PsUtil.isNullOrBlank(node.getPassword()) || queryPermissionService.changePwd(old.getUserID(), node.getPassword()) != 0) {
			throw new ServiceException(1, "节点用户【" + old.getUserID() + "】密码重置失败！");
		}
		log("resetPwd", old, "重置密码", OperTypeEnum.CN_UPDATE);
		return 1;
	}

	@Override
	public List<FOFRiskSubNode> findByQuery(FOFRiskSubNode node) {
		// Every filter except the client number goes through PsUtil.convertToNull. The client
		// number falls back to the session when the node carries none.
		return withNames(fOFRiskSubNodeRepository.findByCondition(PsUtil.convertToNull(node.getFofInstClientID()),
				PsUtil.convertToNull(node.getFundProductID()), PsUtil.convertToNull(node.getFundProductName()),
				PsUtil.convertToNull(node.getUserID()), instClientID(node)));
	}

	@Override
	public List<FOFRiskSubNode> findByFofInstIDAndFundName(FOFRiskSubNode node) {
		// Unlike findByQuery, the institution and product name are passed unconverted, and the
		// product and user filters are fixed to null.
		return withNames(fOFRiskSubNodeRepository.findByCondition(node.getFofInstClientID(), null, node.getFundProductName(), null,
				instClientID(node)));
	}

	/** 同一客户号下子基金产品唯一 */
	private void checkUnique(FOFRiskSubNode node) throws ServiceException {
		// The repository is queried by product and client number only. Any other node found for
		// that product makes the add or update fail.
		for (FOFRiskSubNode n : fOFRiskSubNodeRepository.findByCondition(null, node.getFundProductID(), null, null,
				node.getInstClientID())) {
			// The node being updated comes back from this query too, and matching ids exclude it.
			// A new node is checked the same way.
			if (n.getId() != node.getId()) {
				throw new ServiceException(1, "子基金产品【" + node.getFundProductID() + "】的节点已存在！");
			}
		}
	}

	private FOFRiskSubNode find(long id) throws ServiceException {
		FOFRiskSubNode node = fOFRiskSubNodeRepository.findOne(id);
		if (node == null) {
			throw new ServiceException(1, "子基金节点不存在！");
		}
		return node;
	}

	private FOFRiskSubNode save(FOFRiskSubNode node, String method, String action, OperTypeEnum type) {
		node = fOFRiskSubNodeRepository.save(operInfo.setInfo(session, node));
		log(method, node, action, type);
		return node;
	}

	private List<FOFRiskSubNode> withNames(List<FOFRiskSubNode> nodes) {
		for (FOFRiskSubNode n : nodes) {
			// If several institution records match, the name from the last one is kept. If none
			// match, the node keeps whatever name it had.
			for (FOFInstClient c : fOFInstClientRepository.findByCondition(n.getInstClientID(), n.getFofInstClientID(), null)) {
				n.setFofInstClientName(c.getFofInstClientName());
			}
		}
		return nodes;
	}

	private String instClientID(FOFRiskSubNode node) {
		// A blank client number on the node is replaced by the session attribute instClientID.
		return PsUtil.isNullOrBlank(node.getInstClientID()) ? (String) session.getAttribute("instClientID") : node.getInstClientID();
	}

	private void log(String method, FOFRiskSubNode node, String action, OperTypeEnum type) {
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FOFRiskSubNodeService." + method, "子基金节点设置",
				operLogService.getOperContent(node), "子基金节点【" + node.getFundProductID() + "】" + action + "成功！", type.getStringValue());
	}
}
