// Stand-in for the Easemob chat SDK 2.x (com.easemob.util.TimeInfo), which no registry serves:
// a time span in epoch milliseconds (start of a day to its end), as DateUtils gives it.
package com.easemob.util;

public class TimeInfo {

    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
