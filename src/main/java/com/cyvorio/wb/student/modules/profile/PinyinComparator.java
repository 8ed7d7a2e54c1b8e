/*
 * Orders PinyinIndexModel items by pinyin, ignoring case, e.g. "beijing" sorts before "Shanghai".
 * Passing any other object type to compare throws ClassCastException.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.base.bean.PinyinIndexModel;

import java.util.Comparator;

class PinyinComparator implements Comparator<Object> {
		final SchoolListLoadTask task;

		PinyinComparator(SchoolListLoadTask task) {
			this.task = task;
		}

		public int comparePinyin(PinyinIndexModel o1, PinyinIndexModel o2) {
			return o1.getPinyin().compareToIgnoreCase(o2.getPinyin());
		}

		@Override
		public int compare(Object o1, Object o2) {

			return comparePinyin(((PinyinIndexModel) o1),
					((PinyinIndexModel) o2));
		}
		
	}
