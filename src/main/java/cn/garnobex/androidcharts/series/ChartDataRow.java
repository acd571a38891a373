/*
 * Marker type with no members, tagging a class as one chart data row.
 */
package cn.garnobex.androidcharts.series;

public interface ChartDataRow
{
}
