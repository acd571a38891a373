/*
 * Base holder for a topic id, an analysis type and an items string, which Analysis2 and Analysis3
 * inherit.
 */
package com.bralazo.vote.entity;

/**
 * 数据分析基本属性类
 */
public class DataAnalysisVo {
	private Integer topicId;
	private Integer analysisType;
	/**
	 * Kept as one raw String; no parsing or splitting happens in this class.
	 */
	private String topicItems;

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public Integer getAnalysisType() {
		return analysisType;
	}

	public void setAnalysisType(Integer analysisType) {
		this.analysisType = analysisType;
	}

	public String getTopicItems() {
		return topicItems;
	}

	public void setTopicItems(String topicItems) {
		this.topicItems = topicItems;
	}
	
}
