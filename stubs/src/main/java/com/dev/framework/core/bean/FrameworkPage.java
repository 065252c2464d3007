// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.bean;

import java.io.Serializable;
import java.util.List;

/** One page of rows plus the paging numbers, as sent back by the gateway. */
public class FrameworkPage<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private int pageNo;
	private int pageSize;
	private Long totalRecord;
	private int totalPage;
	private List<T> content;

	public static <T> FrameworkPage<T> getFrameworkPage(FrameworkPageable pageable, List<T> rows) {
		FrameworkPage<T> page = new FrameworkPage<T>();
		page.content = rows;
		if (pageable != null) {
			page.pageNo = pageable.getPageNo();
			page.pageSize = pageable.getPageSize();
			page.totalRecord = pageable.getTotalRecord();
			page.totalPage = pageable.getTotalPage();
		}
		if (page.totalRecord == null && rows != null) {
			page.totalRecord = Long.valueOf(rows.size());
			page.totalPage = page.pageSize > 0 ? (rows.size() + page.pageSize - 1) / page.pageSize : 1;
		}
		return page;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public Long getTotalRecord() {
		return totalRecord;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public List<T> getContent() {
		return content;
	}
}
