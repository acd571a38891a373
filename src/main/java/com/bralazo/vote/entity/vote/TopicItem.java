/*
 * Holds the text of one option that a topic offers voters.
 */
package com.bralazo.vote.entity.vote;

/**
 * 投票选项
 */
public class TopicItem {

	private String itemText;

	public String getItemText() {
		return itemText;
	}
}
