package com.cyvorio.wb.student.base.bean.gym;

import java.io.Serializable;

/**
 * The end of one gym PK: who won (resultType 2 win, 1 lose, 0 draw) and what each side got.
 */
public class GymPkResult implements Serializable {
    public int resultType;
    public GymPkMyInfo myInfo;
    public GymPkMyInfo opponentInfo;
}
