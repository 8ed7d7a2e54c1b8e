package com.cyvorio.wb.student.base.bean.gym;

/**
 * The look of one gym's PK page: drawable and colour resources.
 */
public class GymTheme {
    public int leftImage;
    public int rightImage;
    public int topTopBg;
    public int topMidBg;
    public int topBottomBg;
    public int messageBg;
    public int bottomBg;
    public int waveBg;
    public int dividerBg;
    public int lockedCardImage;
    public int progressTextColor;
}
