// Stand-in for the colour-picker dialog library (no registry here serves it): told of each swatch tapped.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
