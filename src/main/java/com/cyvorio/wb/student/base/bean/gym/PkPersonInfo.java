package com.cyvorio.wb.student.base.bean.gym;

import java.io.Serializable;

/**
 * A PK player as the other side sees them.
 */
public class PkPersonInfo implements Serializable {
    public String userName;
    public String headPhoto;
    public String school;
    public String schoolName;
    public int cupLevel;
    public int cupNum;
    public int count;
}
