// Stand-in for the toggle switch library (no registry here serves it): a view that is on or off and
// flips on a tap, telling its listener; setOn tells no one.
package com.github.angads25.toggle.b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class a extends View {
    protected boolean isOn;
    private com.github.angads25.toggle.a.a onToggledListener;

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnToggledListener(com.github.angads25.toggle.a.a onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    public boolean performClick() {
        setOn(!isOn);
        if (onToggledListener != null) {
            onToggledListener.a(this, isOn);
        }
        return super.performClick();
    }
}
