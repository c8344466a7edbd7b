/*
 * Stand-in for MPAndroidChart 3.x's Legend (not served by Maven Central), written from this app's
 * callers: whether PieChart draws its legend, and the sizes (dp) of its colour squares and labels.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;
    private float formSize = 8f;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
