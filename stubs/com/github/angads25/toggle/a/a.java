// Stand-in for the toggle switch library (no registry here serves it): told when a switch is flipped.
package com.github.angads25.toggle.a;

public interface a {
    void a(com.github.angads25.toggle.b.a toggleableView, boolean isOn);
}
