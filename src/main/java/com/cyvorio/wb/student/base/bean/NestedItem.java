/*
 * A bean that pairs a position and a label with one child, bound to the parent given at
 * construction.
 */
package com.cyvorio.wb.student.base.bean;

public class NestedItem extends com.solsabex.framework.data.BaseBean {
    public int position;
    public String label;
    public InfoMemo child;

    final InfoListResult parent;

    public NestedItem(InfoListResult parent) {
        this.parent = parent;
    }
}
