/*
 * Holds one comment with its author's nickname and avatar, its praise count and its replies; being
 * Serializable, it can travel in an Intent extra, which needs the reply list to serialize too.
 */
package com.bralazo.vote.entity.vote;

import java.io.Serializable;
import java.util.List;

/**
 * 评论, with the replies made to it.
 */
public class VotesComment implements Serializable {

	private Long commentId;
	private String nickName;
	private String userAvatar;
	private String commentText;
	private Integer praiseNum;
	/**
	 * Replies are VotesComment objects themselves, so nesting can go to any depth.
	 */
	private List<VotesComment> secondComments;

	public Long getCommentId() {
		return commentId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public String getCommentText() {
		return commentText;
	}

	public Integer getPraiseNum() {
		return praiseNum;
	}

	public List<VotesComment> getSecondComments() {
		return secondComments;
	}
}
