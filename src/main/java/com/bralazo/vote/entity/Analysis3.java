/*
 * Plain data holder that extends the shared topic fields with four groups, 70, 80, 90 and 00. Each
 * group pairs an Integer total with an Integer-to-Integer map. Values are stored and returned
 * unchanged; nothing here ties a map to its total or checks that they agree.
 */
package com.bralazo.vote.entity;

import java.util.Map;

/**
 * 创造实体类---70后，80后，90后，00后
 */
public class Analysis3 extends DataAnalysisVo {

	/**
	 * Totals start at 0, so reading one before any set returns 0 rather than null; a setter can
	 * still store null.
	 */
	private Integer totalNum70 = 0;
	/**
	 * Maps start null and stay null until their setter is called, unlike the totals.
	 */
	private Map<Integer, Integer> itemProMap70;

	private Integer totalNum80 = 0;
	private Map<Integer, Integer> itemProMap80;
	
	private Integer totalNum90 = 0;
	private Map<Integer, Integer> itemProMap90;
	
	private Integer totalNum00 = 0;
	private Map<Integer, Integer> itemProMap00;

	
	/**
	 * Getters hand back the stored objects directly, so a caller gets the same map instance that
	 * was set.
	 */
	public Integer getTotalNum70() {
		return totalNum70;
	}

	public void setTotalNum70(Integer totalNum70) {
		this.totalNum70 = totalNum70;
	}

	public Map<Integer, Integer> getItemProMap70() {
		return itemProMap70;
	}

	public void setItemProMap70(Map<Integer, Integer> itemProMap70) {
		this.itemProMap70 = itemProMap70;
	}

	public Integer getTotalNum80() {
		return totalNum80;
	}

	public void setTotalNum80(Integer totalNum80) {
		this.totalNum80 = totalNum80;
	}

	public Map<Integer, Integer> getItemProMap80() {
		return itemProMap80;
	}

	public void setItemProMap80(Map<Integer, Integer> itemProMap80) {
		this.itemProMap80 = itemProMap80;
	}

	public Integer getTotalNum90() {
		return totalNum90;
	}

	public void setTotalNum90(Integer totalNum90) {
		this.totalNum90 = totalNum90;
	}

	public Map<Integer, Integer> getItemProMap90() {
		return itemProMap90;
	}

	public void setItemProMap90(Map<Integer, Integer> itemProMap90) {
		this.itemProMap90 = itemProMap90;
	}

	public Integer getTotalNum00() {
		return totalNum00;
	}

	public void setTotalNum00(Integer totalNum00) {
		this.totalNum00 = totalNum00;
	}

	public Map<Integer, Integer> getItemProMap00() {
		return itemProMap00;
	}

	public void setItemProMap00(Map<Integer, Integer> itemProMap00) {
		this.itemProMap00 = itemProMap00;
	}
}
