/*
 * Plain holder for one ranking row's display values, read and written through public fields.
 */
package com.cyvorio.wb.student.modules.message.model;

public class RankDisplayInfo {
    public int rank;
    public String name;
    public String score;
    public int level;
    public int avatar;
}
