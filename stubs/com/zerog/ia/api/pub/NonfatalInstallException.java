// Stand-in for the installer's custom-code API, written from this project's callers only.
package com.zerog.ia.api.pub;

/**
 * A failure after which the installer may go on.
 */
public class NonfatalInstallException extends InstallException {
    public NonfatalInstallException(String message) {
        super(message);
    }
}
