/*
 * Runnable that holds a page index and a replace flag, and calls MainActivity.showPage with them
 * when TaskRunner runs it.
 */
package com.cyvorio.wb.student;

class LoadPageTask implements Runnable{
	
	final MainActivity activity;
	
	final int index;
	
	final boolean replace;
	
	LoadPageTask(MainActivity act, int idx, boolean repl){
		activity = act;
		index = idx;
		replace = repl;
	}

	@Override
	public void run() {
		activity.showPage(index, replace);
	}

}
