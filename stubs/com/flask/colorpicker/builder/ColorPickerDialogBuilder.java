// Stand-in for the colour-picker dialog library (no registry here serves it): builds a dialog that
// shows `density` swatches around the colour wheel; a tap selects one and tells the selection
// listener, OK hands the selected colour (at first the initial one) to its listener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Collects the title, buttons and starting colour in an AlertDialog.Builder, then build() adds a
 * ring of tappable swatches; a tap updates selectedColor, and OK later passes that value on.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;
    private int selectedColor;
    private int density = 10;
    private OnColorSelectedListener selectedListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    /** Only the flower wheel exists here. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        final float dp = context.getResources().getDisplayMetrics().density;
        final FrameLayout wheel = new FrameLayout(context);
        wheel.setMinimumHeight((int) (220 * dp));
        final int[] colors = new int[density];
        for (int i = 0; i < density; i++) {
            // Unlike the library's wheel, which also varies saturation from the rim inward, every
            // swatch here is full saturation and value: with density 10, hues 0, 36, up to 324
            // degrees, each 36 degrees further round an 80dp ring.
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            final int index = i;
            View swatch = new View(context);
            swatch.setBackground(oval(colors[i], false, dp));
            double angle = 2 * Math.PI * i / density;
            swatch.setTranslationX((float) (80 * dp * Math.cos(angle)));
            swatch.setTranslationY((float) (80 * dp * Math.sin(angle)));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = colors[index];
                    for (int j = 0; j < colors.length; j++) {
                        wheel.getChildAt(j).setBackground(oval(colors[j], j == index, dp));
                    }
                    if (selectedListener != null) {
                        selectedListener.onColorSelected(selectedColor);
                    }
                }
            });
            wheel.addView(swatch, new FrameLayout.LayoutParams((int) (36 * dp), (int) (36 * dp), Gravity.CENTER));
        }
        builder.setView(wheel);
        return builder.create();
    }

    /** A swatch: a filled circle, ringed in black while it is the selected one. */
    private static GradientDrawable oval(int color, boolean selected, float dp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke((int) ((selected ? 4 : 1) * dp), selected ? Color.BLACK : Color.DKGRAY);
        return drawable;
    }
}
