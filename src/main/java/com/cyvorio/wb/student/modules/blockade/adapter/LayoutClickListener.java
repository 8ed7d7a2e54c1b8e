/*
 * Listens for taps on each task row's progress area; onClick performs no action, so such a tap is
 * handled without any effect.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.view.View;

class LayoutClickListener implements View.OnClickListener {
    final TaskListAdapter outerAdapter;
     
    LayoutClickListener(TaskListAdapter adapter) {
        super();
        this.outerAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        
    }
    
}
