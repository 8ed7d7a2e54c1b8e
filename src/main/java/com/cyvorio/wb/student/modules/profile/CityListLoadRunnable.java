/*
 * When run, asks the select fragment's locationHelper to refresh the city data.
 */
package com.cyvorio.wb.student.modules.profile;

class CityListLoadRunnable implements Runnable {
    final CitySelectFragment fragment;

    CityListLoadRunnable(CitySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.locationHelper.refreshCityData();
    }
}
