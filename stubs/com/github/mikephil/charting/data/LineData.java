// Stand-in for the chart library's LineData: the data set a LineChart shows.
package com.github.mikephil.charting.data;

public class LineData {
    public final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** The largest x of the data set's entries. */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry entry : dataSet.entries) {
            max = Math.max(max, entry.x);
        }
        return max;
    }
}
