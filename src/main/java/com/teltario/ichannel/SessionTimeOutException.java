/*
 * Checked exception that always carries the message "session timeout".
 */
package com.teltario.ichannel;

public class SessionTimeOutException extends Exception {
    public SessionTimeOutException() {
        super("session timeout");
    }
}
