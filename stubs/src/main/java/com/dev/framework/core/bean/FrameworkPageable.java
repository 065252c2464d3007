// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.bean;

import java.io.Serializable;

/** Paging request (pageNo is 1-based) and, once queried, the totals. */
public class FrameworkPageable implements Serializable {
	private static final long serialVersionUID = 1L;

	private int pageNo = 1;
	private int pageSize = 10;
	private int totalPage;
	private Long totalRecord;

	public FrameworkPageable() {
	}

	public FrameworkPageable(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public Long getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(Long totalRecord) {
		this.totalRecord = totalRecord;
	}
}
