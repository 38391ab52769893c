/*
 * Stand-in for the installer runtime's exception for a cancelled operation.
 */
package com.install4j.api.context;

public class UserCanceledException extends Exception {
    public UserCanceledException(String message) {
        super(message);
    }
}
