package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

/**
 * The player's trophy: cup level and number of cups.
 */
public class CupInfo implements Serializable {
    public int cupLevel;
    public int cupNum;
}
