/*
 * Parses comma-separated number pairs. One overload turns a point into fractions of a map size.
 * The other reads a map's integer width and height. Both return a fixed fallback pair when the
 * string is empty.
 */
package com.zalvania.utils;

import android.util.Log;

public class MapPathUtils {
    public static final String TAG = "com.selvivel.daolan.utils.MapPathUtils";

    /**
     * 将地图坐标转化成比例值，已是比例值（不大于1）的分量保持不变。
     * @param mapsize 地图的宽和高
     * @param mappath 以逗号分隔的坐标
     * @return 两个分量的比例值
     */
    public static double[] getPoint(int[] mapsize, String mappath) {
        double[] mathpoint = null;

        // The fallback pair is returned without scaling by mapsize.
        if (StringUtil.isEmpty(mappath)) {
            Log.w(TAG, "非法地图mappath");
            mathpoint = new double[]{2099, 2992};
        } else {
            mathpoint = new double[2];
            try {
                String[] pros = mappath.split(",");
                mathpoint[0] = Double.parseDouble(pros[0]);
                mathpoint[1] = Double.parseDouble(pros[1]);

                // A component above 1 is divided by the matching size, while one of 1 or less is
                // kept. With size {1000, 600}, "500,0.3" gives {0.5, 0.3}.
                if (mathpoint[0] > 1)
                    mathpoint[0] = mathpoint[0] / mapsize[0];
                if (mathpoint[1] > 1)
                    mathpoint[1] = mathpoint[1] / mapsize[1];
            } catch (Exception e) {
                // A bad number or fewer than two parts still returns the array, with unparsed
                // components left at 0.0.
                e.printStackTrace();
            }
        }

        return mathpoint;
    }

    public static int[] getPoint(String mappath) {

        int[] mathpoint = null;

        if (StringUtil.isEmpty(mappath)) {
            Log.w(TAG, "非法地图mappath");
            mathpoint = new int[]{2099, 2992};
        } else {
            System.out.println("地图size:" + mappath);
            // "0,0" gets the same fallback as an empty string.
            if ("0,0".equals(mappath)) {
                mathpoint = new int[]{2099, 2992};
            } else {
                mathpoint = new int[2];
                try {
                    String[] pros = mappath.split(",");
                    mathpoint[0] = Integer.parseInt(pros[0]);
                    mathpoint[1] = Integer.parseInt(pros[1]);
                } catch (Exception e) {
                    // A partial parse is kept, so "800,x" gives {800, 0}.
                    e.printStackTrace();
                }
            }

        }
        return mathpoint;
    }


}
