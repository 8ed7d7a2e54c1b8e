/*
 * A simple name and count pair with public fields.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

public class ItemCount implements Serializable {

    public String name;
    public int count;
}
