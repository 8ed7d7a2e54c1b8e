// Stand-in for the Easemob chat SDK 2.x (com.easemob.EMConnectionListener), which no registry
// serves: told when the chat connection comes up or goes down (with an error code).
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
