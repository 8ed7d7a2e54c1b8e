/*
 * Holds one hurdle record, which HurdleTable stores with subject as its lookup key.
 */
package com.cyvorio.wb.student.base.db.model;

import com.solsabex.framework.database.BaseItem;

public class HurdleItem extends BaseItem {
	public String subject;

	public String hurdleId;

	public String hurdleName;

	public String defaultHurdleId;

	// 年级段
	public int gradePart;

	// 难度
	public int level;

	@Override
	public String toString() {
		// Prints every field; the double comma before gradePart is part of the literal text.
		return "HurdleItem [subject=" + subject + ", hurdleID=" + hurdleId
				+ ",hurdleName=" + hurdleName + ",defaultHurdleID="
				+ defaultHurdleId + ",,gradePart=" + gradePart + ",level="
				+ level + "]";
	}
}
