/*
 * Sends player status changes as broadcasts through BroadcastUtils, packing the song, an event
 * type and the status into one Intent.
 */
package com.solsabex.framework.audio;

import android.content.Intent;

import com.solsabex.framework.audio.model.Song;
import com.solsabex.framework.utils.BroadcastUtils;

class PlayerEventBroadcaster {

    private Intent createIntent(Song song, int type) {
        Intent intent = new Intent("com.baidu.music.player_service_evt");
        // Sets the loader used when the extras, including the Song, are unpacked.
        intent.setExtrasClassLoader(getClass().getClassLoader());

        intent.putExtra("song", song);
        intent.putExtra("type", type);
        return intent;
    }

    public void broadcastStatus(Song song, int status) {
        Intent intent = createIntent(song, 103);
        intent.putExtra("status", status);
        BroadcastUtils.sendBroadcast(intent);
    }

}
