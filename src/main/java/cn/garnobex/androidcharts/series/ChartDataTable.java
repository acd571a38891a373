package cn.garnobex.androidcharts.series;

/**
 * One table of a ChartDataSet.
 */
public class ChartDataTable
{
}
