/*
 * Holds a total and a count whose setters turn any negative value into 0, so -5 is stored as 0,
 * plus an enabled flag that only has a setter.
 */
package com.cyvorio.wb.student.modules.common2;

public class CounterState {
    private boolean enabled;
    private int total, count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count < 0 ? 0 : count;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total < 0 ? 0 : total;
    }
}
