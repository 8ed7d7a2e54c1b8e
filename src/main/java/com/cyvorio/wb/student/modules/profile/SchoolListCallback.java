/*
 * Callback contract for SchoolListLoadTask: showLoading comes before the fetch, then the sectioned
 * school list with its header positions.
 */
package com.cyvorio.wb.student.modules.profile;

import java.util.ArrayList;
import java.util.List;

public interface SchoolListCallback {

	void showLoading();
	
	void onSchoolsLoaded(List schools, ArrayList indexes);
}
