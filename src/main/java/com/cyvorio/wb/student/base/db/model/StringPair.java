/*
 * Serializable pair of two public strings, both unset by default.
 */
package com.cyvorio.wb.student.base.db.model;

import java.io.Serializable;

public class StringPair implements Serializable {
    public String key;
    public String value;
}
