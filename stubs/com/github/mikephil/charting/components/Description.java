// Stand-in for the chart library's Description: whether the chart's description label is shown.
package com.github.mikephil.charting.components;

public class Description {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
