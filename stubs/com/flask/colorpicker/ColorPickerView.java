// Stand-in for the colour-picker dialog library (no registry here serves it): its wheel types.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
