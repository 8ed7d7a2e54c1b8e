package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

/**
 * A reward box of the gym: status 1 locked, 2 unlocking (remainTime ms left), 3 ready to open.
 */
public class GymBoxInfo implements Serializable {
    public String boxId;
    public int type;
    public int status;
    public int count;
    public int rewardCount;
    public long remainTime;
    public long remainingSeconds;
    public long totalTime;
}
