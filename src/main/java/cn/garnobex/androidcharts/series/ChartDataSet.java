/*
 * Ordered container of ChartDataTable objects that callers fill and then read by index or count.
 * Every accessor works on one backing list, so changes made through getChartTables show up in size
 * and in the getters.
 */
package cn.garnobex.androidcharts.series;

import java.util.ArrayList;
import java.util.List;

public class ChartDataSet
{
	protected List<ChartDataTable> tables;
	public ChartDataSet()
	{
		super();
		tables = new ArrayList<ChartDataTable>();
	}
	public ChartDataSet(ChartDataTable table)
	{
		super();
		tables = new ArrayList<ChartDataTable>();
		tables.add(table);
	}
	/**
	 * Adopts the caller's list itself, so later changes on either side are visible to both.
	 */
	public ChartDataSet(List<ChartDataTable> tables){
		super();
		this.tables = tables;
	}
	public List<ChartDataTable> getChartTables()
	{
		return this.tables;
	}
	/**
	 * Returns index 0, so it fails with IndexOutOfBoundsException on an empty set.
	 */
	public ChartDataTable getChartTable(){
		return this.tables.get(0);
	}
	public ChartDataTable getChartTable(int index){
		return this.tables.get(index);
	}
	public int size(){
		return this.tables.size();
	}
	public void add(ChartDataTable table){
		this.tables.add(table);
	}
	public void addAll(List<ChartDataTable> data){
		this.tables.addAll(data);
	}
	

}
