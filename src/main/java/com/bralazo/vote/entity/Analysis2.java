/*
 * Plain data holder that adds two groups, boy and girl, to the inherited topic fields, each with a
 * total and an Integer-to-Integer map. Every value is stored and returned as given, with no checks
 * or copying.
 */
package com.bralazo.vote.entity;

import java.util.Map;

/**
 * 创造实体类---女生，男生
 */
public class Analysis2 extends DataAnalysisVo {

	/**
	 * Starts null, not 0, so unboxing it before a setter call throws NullPointerException.
	 */
	private Integer boyTotalNum;
	/**
	 * The getter returns this same map reference, so later changes to the map show through this
	 * object.
	 */
	private Map<Integer, Integer> boyItemProMap;

	private Integer girlTotalNum;
	private Map<Integer, Integer> girlItemProMap;

	public Integer getBoyTotalNum() {
		return boyTotalNum;
	}

	public void setBoyTotalNum(Integer boyTotalNum) {
		this.boyTotalNum = boyTotalNum;
	}

	public Map<Integer, Integer> getBoyItemProMap() {
		return boyItemProMap;
	}

	public void setBoyItemProMap(Map<Integer, Integer> boyItemProMap) {
		this.boyItemProMap = boyItemProMap;
	}

	public Integer getGirlTotalNum() {
		return girlTotalNum;
	}

	public void setGirlTotalNum(Integer girlTotalNum) {
		this.girlTotalNum = girlTotalNum;
	}

	public Map<Integer, Integer> getGirlItemProMap() {
		return girlItemProMap;
	}

	public void setGirlItemProMap(Map<Integer, Integer> girlItemProMap) {
		this.girlItemProMap = girlItemProMap;
	}
}
