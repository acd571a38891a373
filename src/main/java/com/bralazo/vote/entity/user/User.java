/*
 * Holds the signed-in user's account, nickname and avatar; the xUtils @Id on userId makes it the
 * table key, and only nickname and avatar can change after loading.
 */
package com.bralazo.vote.entity.user;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 登录用户, stored on the device by DbUtils with userId as its key.
 */
public class User {

	@Id
	private Integer userId;
	private String userAccount;
	private String nickName;
	private String userAvatar;

	public Integer getUserId() {
		return userId;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}
}
