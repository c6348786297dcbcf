// Stand-in for the chart library's LineDataSet: the points of one line and how it is styled.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    /**
     * Only two modes here; the chart library's LineDataSet.Mode also has STEPPED and
     * HORIZONTAL_BEZIER.
     */
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    public final List<BarEntry> entries;
    public final String label;
    public Mode mode = Mode.LINEAR;
    public boolean drawFilled;
    public float valueTextSize;
    public int color;
    public int valueTextColor;
    public int circleColor;
    public int fillColor;

    public LineDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }
}
