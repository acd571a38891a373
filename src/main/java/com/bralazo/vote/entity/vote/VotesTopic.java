/*
 * Serializable data holder for one topic: ids and type, title, content, items text, publish time
 * strings, link, counts, a collect flag and a chosen option. It also carries a list of images, a
 * list of comments and an Integer-to-Integer map. Every accessor stores or returns the reference
 * as given, with no validation, copying or conversion.
 */
package com.bralazo.vote.entity.vote;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializing a topic also serializes the images, comments and map, so their runtime types must be
 * serializable or writing fails with NotSerializableException.
 */
public class VotesTopic implements Serializable{
	/**
	 * Constant equal to the class name; it is static, so it is not part of serialized state.
	 */
	public static final String TAG = "VotesTopic";
	
	private Integer topicId;
	private Integer topicType;
	private String topicContent;
	private String topicTitle;
	private String topicItems;
	/**
	 * This and pubTimeStr are set separately; neither is derived from the other here.
	 */
	private String topicPubTime;
	private String linkUrl;
	private Integer commentNum;
	private Integer voteNum;
	/**
	 * Only field with a non-null start value, so a new topic reads as not collected; the setter
	 * still accepts null.
	 */
	private Boolean isCollect = false;
	private Integer userId;
	private String pubTimeStr;
	/**
	 * Plain Integer holder; nothing here checks it against topicItems or itemProMap.
	 */
	private Integer optItem;
	/**
	 * 图片总数
	 */
	private List<VotesImages> images;
	//评论整合
	private List<VotesComment> comments;
	//选项总数
	private Map<Integer, Integer> itemProMap;
	
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public Integer getTopicId() {
		return topicId;
	}
	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}
	public Integer getTopicType() {
		return topicType;
	}
	public void setTopicType(Integer topicType) {
		this.topicType = topicType;
	}
	public String getTopicContent() {
		return topicContent;
	}
	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}
	public String getTopicItems() {
		return topicItems;
	}
	public void setTopicItems(String topicItems) {
		this.topicItems = topicItems;
	}
	public String getTopicPubTime() {
		return topicPubTime;
	}
	public void setTopicPubTime(String topicPubTime) {
		this.topicPubTime = topicPubTime;
	}
	/**
	 * Returns the stored list itself, so a caller's edits change this topic's images.
	 */
	public List<VotesImages> getImages() {
		return images;
	}
	public void setImages(List<VotesImages> images) {
		this.images = images;
	}
	public Integer getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(Integer commentNum) {
		this.commentNum = commentNum;
	}
	public Integer getVoteNum() {
		return voteNum;
	}
	public void setVoteNum(Integer voteNum) {
		this.voteNum = voteNum;
	}
	public Boolean getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(Boolean isCollect) {
		this.isCollect = isCollect;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getPubTimeStr() {
		return pubTimeStr;
	}
	public void setPubTimeStr(String pubTimeStr) {
		this.pubTimeStr = pubTimeStr;
	}
	public Integer getOptItem() {
		return optItem;
	}
	public void setOptItem(Integer optItem) {
		this.optItem = optItem;
	}
	public List<VotesComment> getComments() {
		return comments;
	}
	public void setComments(List<VotesComment> comments) {
		this.comments = comments;
	}
	/**
	 * May be null until set; callers iterating it need a null check.
	 */
	public Map<Integer, Integer> getItemProMap() {
		return itemProMap;
	}
	public void setItemProMap(Map<Integer, Integer> itemProMap) {
		this.itemProMap = itemProMap;
	}


}
