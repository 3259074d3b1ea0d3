// Stand-in for the installer's custom-code API, written from this project's callers only.
package com.zerog.ia.api.pub;

/**
 * Handed to an action's uninstall; the actions here call nothing on it.
 */
public class UninstallerProxy {
}
