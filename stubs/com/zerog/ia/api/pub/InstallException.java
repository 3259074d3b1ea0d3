// Stand-in for the installer's custom-code API, written from this project's callers only.
package com.zerog.ia.api.pub;

/**
 * Thrown by an action to tell the installer that it failed.
 */
public class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
