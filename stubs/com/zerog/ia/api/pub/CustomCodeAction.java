// Stand-in for the installer's custom-code API, written from this project's callers only.
package com.zerog.ia.api.pub;

/**
 * An action that the installer loads by class name and runs during install and uninstall.
 */
public abstract class CustomCodeAction {
    public abstract void install(InstallerProxy ip) throws InstallException;

    public abstract void uninstall(UninstallerProxy up) throws InstallException;

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}
