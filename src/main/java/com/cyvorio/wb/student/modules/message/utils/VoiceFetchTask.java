/*
 * Hands the player's voice message to the chat manager's asyncFetchMessage off the UI thread, then
 * redraws the player's list adapter on the UI thread once that call returns.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class VoiceFetchTask extends AsyncTask<Void, Void, Void>{
	final VoicePlayer player;
	VoiceFetchTask(VoicePlayer player){
		this.player = player;
	}
	@Override
	protected Void doInBackground(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(player.message);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		player.adapter.notifyDataSetChanged();
	}
	
}
