/* Stand-in for the chart library, which is not served here: written from the app's calls alone. */
package com.github.mikephil.charting.components;

import java.util.List;

/** The legend below the chart: the custom entries where set, otherwise one per data set. */
public class Legend extends ComponentBase {
    public enum LegendPosition { BELOW_CHART_LEFT }

    public enum LegendForm { LINE }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    /**
     * LINE by default and always drawn as a line here, where MPAndroidChart defaults to SQUARE.
     */
    private LegendForm form = LegendForm.LINE;
    private float formSize = 8f, formLineWidth = 3f, formToTextSpace = 5f;
    private List<LegendEntry> custom;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    public float getFormLineWidth() {
        return formLineWidth;
    }

    public void setFormToTextSpace(float formToTextSpace) {
        this.formToTextSpace = formToTextSpace;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    public void setCustom(List<LegendEntry> entries) {
        custom = entries;
    }

    /** The custom entries, or null where none were set. */
    public List<LegendEntry> getCustom() {
        return custom;
    }
}
