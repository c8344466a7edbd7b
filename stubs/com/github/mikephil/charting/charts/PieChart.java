/*
 * Stand-in for MPAndroidChart 3.x's PieChart (not served by Maven Central), written from this
 * app's callers: a View that draws one slice per entry in proportion to its value, in the data
 * set's colours, with the values on the slices, a hole holding the centre text, and a legend of the
 * labels in their colours. Animation and touch rotation are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Extends View directly, whereas the library's charts are ViewGroups reached through its chart
 * base classes.
 */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Description description = new Description();
    private boolean drawSliceText = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private PieData data;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Draws at once: the stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** The stand-in does not turn under a finger. */
    public void setRotationEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public void setCenterTextSize(float sizeDp) {
        this.centerTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data this stub draws nothing, where the library writes its no-data message.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float legendHeight = legend.isEnabled() ? drawLegend(null, entries, set, 0) : 0;
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        float radius = Math.min(getWidth(), getHeight() - legendHeight) / 2f - set.getSelectionShift() * density;
        if (radius <= 0) {
            return;
        }
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        paint.setTextAlign(Paint.Align.CENTER);
        if (total > 0) {
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float angle = -90;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = entries.get(i).getValue() / total * 360f;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
                angle += sweep;
            }
            // the gaps between slices, then the values (and labels) on the slices that show
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(set.getSliceSpace() * density);
            paint.setTextSize(data.getValueTextSize() * density);
            angle = -90;
            for (PieEntry entry : entries) {
                float sweep = entry.getValue() / total * 360f;
                double start = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(start), cy + radius * (float) Math.sin(start), paint);
                if (entry.getValue() > 0) {
                    double middle = Math.toRadians(angle + sweep / 2);
                    float x = cx + radius * 0.75f * (float) Math.cos(middle);
                    float y = cy + radius * 0.75f * (float) Math.sin(middle);
                    String text = drawSliceText ? entry.getLabel() + " " + entry.getValue() : String.valueOf(entry.getValue());
                    canvas.drawText(text, x, y + paint.getTextSize() / 3, paint);
                }
                angle += sweep;
            }
        }
        paint.setColor(Color.WHITE);
        // Only an opaque white hole is drawn, without the translucent ring the library draws
        // around its hole by default.
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        paint.setColor(centerTextColor);
        paint.setTextSize(centerTextSize * density);
        canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3, paint);
        if (!description.getText().isEmpty()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth(), cy + radius, paint);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, entries, set, legendHeight);
        }
    }

    /**
     * Lays the legend out in rows at the bottom of the view and returns its height; draws it
     * where canvas is given.
     */
    private float drawLegend(Canvas canvas, List<PieEntry> entries, PieDataSet set, float height) {
        float form = legend.getFormSize() * density;
        float gap = 4 * density;
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float line = Math.max(form, paint.getTextSize()) + gap;
        float x = 0;
        float top = getHeight() - height;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel();
            float width = form + gap + paint.measureText(label) + 3 * gap;
            if (x > 0 && x + width > getWidth()) {
                top += line;
                x = 0;
            }
            if (canvas != null) {
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, top, x + form, top + form, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, x + form + gap, top + form, paint);
            }
            x += width;
        }
        return top + line - (getHeight() - height);
    }
}
