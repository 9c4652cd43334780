// Stand-in for the colour-picker dialog library (no registry here serves it): told of each swatch tapped.
package com.a.a;

public interface e {
    void a(int selectedColor);
}
