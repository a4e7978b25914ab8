/*
 * Holds one page of models together with the total count across all pages, for answering paged
 * queries.
 */
package com.syrotro.necp.core.service.dcispec;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.domain.Page;

/**
 * 一页数据与总数
 */
public class PageModel<M> implements Serializable {
	private static final long serialVersionUID = 1L;

	private long totalCounts;

	private int pageNo;

	private int pageSize;

	private List<M> content;

	public PageModel() {
	}

	/**
	 * Takes the total count and page content from the Spring Data Page but the page number and
	 * size from the caller, so pageNo keeps the caller's numbering (for example the 1-based page
	 * given to JpaUtil.buildPageable) rather than the Page's 0-based index.
	 */
	public PageModel(Page<M> page, int pageNo, int pageSize) {
		this.totalCounts = page.getTotalElements();
		this.content = page.getContent();
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public long getTotalCounts() {
		return totalCounts;
	}

	public void setTotalCounts(long totalCounts) {
		this.totalCounts = totalCounts;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<M> getContent() {
		return content;
	}

	public void setContent(List<M> content) {
		this.content = content;
	}
}
