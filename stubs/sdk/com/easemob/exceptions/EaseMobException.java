// Stand-in for the Easemob chat SDK 2.x (com.easemob.exceptions.EaseMobException), which no
// registry serves: thrown by chat calls that fail (not logged in, missing attribute...).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
