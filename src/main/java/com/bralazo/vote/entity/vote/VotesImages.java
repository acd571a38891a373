package com.bralazo.vote.entity.vote;

import java.io.Serializable;

/**
 * 话题图片, a path under the server's host.
 */
public class VotesImages implements Serializable {

	/**
	 * A path relative to the server's host, not a full address. Prefix the host before loading it.
	 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
