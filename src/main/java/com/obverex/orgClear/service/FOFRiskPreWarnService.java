/*
 * Gathers pre-warning data for fund product groups. One parameterless call lists all groups. The
 * other calls take a list of TemFOFFundProductGroup and return product, capital, client position,
 * trade, order and group net-worth rows as string-keyed maps.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.TemFOFFundProductGroup;

import java.util.List;
import java.util.Map;

@Gateway
public interface FOFRiskPreWarnService {

	public List<Map<String, Object>> findAllProductGroup();
	
	public List<Map<String, Object>> findProductGroupByCondition(List<TemFOFFundProductGroup> fundProduct);
	
	public List<Map<String, Object>> findproduct(List<TemFOFFundProductGroup> temProductGroup);

	public List<Map<String, Object>> findcapital(List<TemFOFFundProductGroup> temProductGroup);

	public List<Map<String, Object>> findoperclientposition(List<TemFOFFundProductGroup> temProductGroup);

	public List<Map<String, Object>> findopertrade(List<TemFOFFundProductGroup> temProductGroup);

	public List<Map<String, Object>> findoperorder(List<TemFOFFundProductGroup> temProductGroup);

	/**
	 * Unlike the other lookups, this one returns a list of lists of maps rather than one flat list
	 * of rows.
	 */
	public List<List<Map<String, Object>>> findgroupNetworth(List<TemFOFFundProductGroup> temProductGroup);
}
