/*
 * Profile counters whose getters report 0 instead of null, so callers can unbox them without a
 * null check.
 */
package com.bralazo.vote.entity;

public class UserProfileVo {
	private Integer voteNum;
	private Integer collectNum;
	private Integer newMsgCount;

	public Integer getVoteNum() {
		// A null field, unset or set to null, reads as 0, so the getter never returns null.
		return voteNum==null?0:voteNum;
	}
	public void setVoteNum(Integer voteNum) {
		this.voteNum = voteNum;
	}
	public Integer getCollectNum() {
		return collectNum==null?0:collectNum;
	}
	public void setCollectNum(Integer collectNum) {
		this.collectNum = collectNum;
	}
	public Integer getNewMsgCount() {
		return newMsgCount==null?0:newMsgCount;
	}
	public void setNewMsgCount(Integer newMsgCount) {
		this.newMsgCount = newMsgCount;
	}
}
