// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.export;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Export description: sheet title, bean field names, column headers, and value-to-label tables per field. */
public class ExportParamEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private List<String> entityKey;
	private List<String> headerKey;
	private Map<String, Map<Object, String>> dicMap;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getEntityKey() {
		return entityKey;
	}

	public void setEntityKey(List<String> entityKey) {
		this.entityKey = entityKey;
	}

	public List<String> getHeaderKey() {
		return headerKey;
	}

	public void setHeaderKey(List<String> headerKey) {
		this.headerKey = headerKey;
	}

	public Map<String, Map<Object, String>> getDicMap() {
		return dicMap;
	}

	public void setDicMap(Map<String, Map<Object, String>> dicMap) {
		this.dicMap = dicMap;
	}
}
