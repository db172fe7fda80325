package com.belnovel.mobile.ocr;

import java.io.Serializable;

/**
 * What the native engine read from one image: the text of each result line of the display, top
 * first (null where nothing was read), and each line's unit as the ordinal of its Unit enum (-1
 * where none is set).
 */
public final class VitalSnapResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String[] lines;
    public final int[] units;

    public VitalSnapResult(String[] lines, int[] units) {
        this.lines = lines;
        this.units = units;
    }
}
