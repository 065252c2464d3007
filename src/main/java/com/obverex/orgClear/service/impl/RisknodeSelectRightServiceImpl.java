/*
 * Stores a risk node's selection-right rows. Every save passes the entity through operInfo.setInfo
 * with the session before the repository saves it. update replaces a node's whole set by deleting
 * by node ID and then saving each entry again.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.fofrisk.RisknodeSelectRight;
import com.obverex.orgClear.repository.RisknodeSelectRightRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RisknodeSelectRightService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("risknodeSelectRightService")
public class RisknodeSelectRightServiceImpl implements RisknodeSelectRightService {

	@Inject
	RisknodeSelectRightRepository risknodeSelectRightRepository;

	@Inject
	OperInfo operInfo;

	@Inject
	OperLogService operLogService;

	private FrameworkSession session;

	/**
	 * The object returned by setInfo is what gets saved, and the repository's result is returned.
	 */
	public RisknodeSelectRight save(RisknodeSelectRight risknodeSelectRight) {
		risknodeSelectRight = operInfo.setInfo(session, risknodeSelectRight);
		return risknodeSelectRightRepository.save(risknodeSelectRight);
	}

	public List<RisknodeSelectRight> saveList(List<RisknodeSelectRight> RisknodeSelectRights) {
		List<RisknodeSelectRight> temArray = new ArrayList<RisknodeSelectRight>();
		for (RisknodeSelectRight risknodeSelectRight : RisknodeSelectRights) {
			temArray.add(this.save(risknodeSelectRight));
		}
		return temArray;
	}

	public void deleteBynodeid(long risknodeId) {
		risknodeSelectRightRepository.deleteBycondition(risknodeId);
	}

	/**
	 * The node ID comes only from the first element, so every entry should belong to that node. An
	 * empty list deletes nothing and returns an empty list.
	 */
	public List<RisknodeSelectRight> update(List<RisknodeSelectRight> RisknodeSelectRights) {
		if (RisknodeSelectRights.size() > 0) {
			long risknodeId = RisknodeSelectRights.get(0).getRisknodeId();
			deleteBynodeid(risknodeId);
		}

		return saveList(RisknodeSelectRights);
	}

	public List<RisknodeSelectRight> find(long risknodeId) {
		return risknodeSelectRightRepository.findBynodeid(risknodeId);
	}

}
