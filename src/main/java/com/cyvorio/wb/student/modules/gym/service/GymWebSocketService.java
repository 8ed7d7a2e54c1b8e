package com.cyvorio.wb.student.modules.gym.service;

import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.gym.GymBeanParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The connection to the game server ("com.knownbox.wb.student_gym_websocket_service"), at the
 * address GymApiUrls.getWebSocketUrl() gives. Server messages are JSON {"command", "data"}; they
 * reach the pages on the main thread: PK events through getListenerManager(), matches and emojis
 * through getMessageDispatcher(), the connection state through getSocketObserver().
 */
public class GymWebSocketService implements WebSocketConnection.Callback {

    private final WsListenerManager listenerManager = new WsListenerManager();
    private final GymMessageDispatcher messageDispatcher = new GymMessageDispatcher();
    private final GymSocketObserver socketObserver = new GymSocketObserver();
    private WebSocketConnection connection;
    private boolean wasClosed;
    private volatile boolean connecting;

    public GymWebSocketService() {
        connect();
    }

    public WsListenerManager getListenerManager() {
        return listenerManager;
    }

    public GymMessageDispatcher getMessageDispatcher() {
        return messageDispatcher;
    }

    public GymSocketObserver getSocketObserver() {
        return socketObserver;
    }

    public synchronized boolean isConnected() {
        return connection != null && connection.isOpen();
    }

    private synchronized void connect() {
        connecting = true;
        connection = new WebSocketConnection(GymApiUrls.getWebSocketUrl(), this);
        connection.connect();
    }

    /**
     * Sends a message, connecting again first when the connection was closed.
     */
    public void sendMessage(final String message) {
        final WebSocketConnection current;
        synchronized (this) {
            if (!isConnected() && !connecting) {
                connect();
            }
            current = connection;
        }
        new Thread("gym_socket_send") {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 50 && !current.isOpen(); i++) {
                        Thread.sleep(100);
                    }
                    if (!current.isOpen()) {
                        Logger.error("GymWebSocket", "send failed: connection not open");
                        return;
                    }
                    current.sendText(message);
                } catch (IOException | InterruptedException e) {
                    Logger.error("GymWebSocket", "send failed: " + e);
                }
            }
        }.start();
    }

    public synchronized void close(int code, String reason) {
        if (connection != null) {
            connection.close(code, reason);
        }
    }

    @Override
    public void onOpen() {
        connecting = false;
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                socketObserver.notifyOpen();
                if (wasClosed) {
                    wasClosed = false;
                    listenerManager.notifyReconnect();
                }
            }
        });
    }

    @Override
    public void onClosed(final boolean failed) {
        connecting = false;
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wasClosed = true;
                listenerManager.notifyClose();
                if (failed) {
                    socketObserver.notifyFailed();
                }
            }
        });
    }

    @Override
    public void onText(final String text) {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleMessage(text);
            }
        });
    }

    private void handleMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            String command = json.optString("command");
            String data = json.optString("data");
            JSONObject dataJson = json.optJSONObject("data");
            if ("skill_chosen".equals(command)) {
                listenerManager.notifySkillChosen(dataJson.optInt("skillType"), dataJson.optInt("level"));
            } else if ("skill_used".equals(command)) {
                listenerManager.notifySkillUsed(dataJson.optInt("skillType"), dataJson.optInt("level"));
            } else if ("pk_over".equals(command)) {
                listenerManager.notifyPkOver(GymBeanParser.parsePkResult(dataJson));
            } else if ("pk_refused".equals(command)) {
                ((GymService) BaseApp.getAppContext().getSystemService("com.knownbox.wb.student_gym_service"))
                        .getListenerManager().notifyPkRefused(data);
            } else {
                if ("emoji".equals(command)) {
                    listenerManager.notifyEmoji(data);
                }
                messageDispatcher.dispatch(command, data);
            }
        } catch (JSONException e) {
            Logger.error("GymWebSocket", "not a message: " + text);
        }
    }
}
