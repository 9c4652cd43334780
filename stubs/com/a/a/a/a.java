// Stand-in for the colour-picker dialog library (no registry here serves it): gets the colour on OK.
package com.a.a.a;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
