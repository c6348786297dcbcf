// Stand-in for the chart library's LineChart: it holds the data and view settings that the code
// hands it; drawing charts is the library's renderer and is not rebuilt here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    public final Description description = new Description();
    public LineData data;
    public float visibleXRangeMaximum;
    public float scaleMinimumX;
    public float scaleMinimumY;
    public float viewX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        this.scaleMinimumX = scaleX;
        this.scaleMinimumY = scaleY;
    }

    public void moveViewToX(float x) {
        this.viewX = x;
    }
}
