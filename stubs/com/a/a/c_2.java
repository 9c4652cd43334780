// Stand-in for the colour-picker dialog library (no registry here serves it): its wheel types.
package com.a.a;

public class c_2 {
    public enum a {
        FLOWER
    }
}
