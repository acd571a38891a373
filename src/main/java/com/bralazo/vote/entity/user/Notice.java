package com.bralazo.vote.entity.user;

/**
 * 通知: what a notice says and when it was made.
 */
public class Notice {

	private String noticeText;
	/**
	 * Shown as is by MsgTab1Adapter, so it arrives already formatted.
	 */
	private String pubTimeStr;

	public String getNoticeText() {
		return noticeText;
	}

	public String getPubTimeStr() {
		return pubTimeStr;
	}
}
