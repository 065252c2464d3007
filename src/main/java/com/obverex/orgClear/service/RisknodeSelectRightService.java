/*
 * Declares storage of RisknodeSelectRight records tied to a numeric node id: single and list
 * saves, a list update, and delete and find by node id.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.fofrisk.RisknodeSelectRight;

import java.util.List;

@Gateway
public interface RisknodeSelectRightService {
	public RisknodeSelectRight save(RisknodeSelectRight noderight);
	public List<RisknodeSelectRight> saveList(List<RisknodeSelectRight> noderight);
	/**
	 * Node id is a primitive long, so null cannot be passed here or to find.
	 */
	public void deleteBynodeid(long nodeid);
	public List<RisknodeSelectRight> update(List<RisknodeSelectRight> noderight);
	public List<RisknodeSelectRight> find(long nodeid);
}
