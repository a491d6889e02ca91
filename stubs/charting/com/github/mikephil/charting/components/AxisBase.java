/* Stand-in for the chart library, which is not served here: written from the app's calls alone. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its bounds (the data's own where none is set), its label values and their texts. */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private Float minimum, maximum;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;

    public void setAxisMinimum(float minimum) {
        this.minimum = minimum;
    }

    public void setAxisMaximum(float maximum) {
        this.maximum = maximum;
    }

    public float getAxisMinimum(float dataMinimum) {
        // Without a set bound this gives the data's own, with no margin, where MPAndroidChart's y
        // axes add ten percent above and below by default.
        return minimum != null ? minimum : dataMinimum;
    }

    public float getAxisMaximum(float dataMaximum) {
        return maximum != null ? maximum : dataMaximum;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** With force, exactly count labels from the minimum to the maximum; otherwise about count round ones. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** The smallest step between two unforced labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(Math.round(value * 10f) / 10f);
    }

    /** The label values between min and max, worked out again once the formatter, which may set the label count, has seen them. */
    public float[] getLabelValues(float min, float max) {
        for (float value : labelValues(min, max)) {
            getFormattedLabel(value);
        }
        return labelValues(min, max);
    }

    private float[] labelValues(float min, float max) {
        int count = Math.max(labelCount, 2);
        if (forceLabels) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + i * (max - min) / (count - 1);
            }
            return values;
        }
        double raw = (max - min) / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude > 5 ? 10 : raw / magnitude > 2 ? 5 : raw / magnitude > 1 ? 2 : 1;
        step = Math.max(step * magnitude, granularity);
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }
}
