/*
 * Stand-in for MPAndroidChart 3.x's Description (not served by Maven Central), written from this
 * app's callers: the text PieChart draws in its bottom right corner; empty draws nothing.
 */
package com.github.mikephil.charting.components;

public class Description {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
