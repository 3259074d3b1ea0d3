package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Strips a trailing value from an environment variable and stores the result
 * in $ENV_VAR_SHORT$ ("NULL" when the variable does not end with that value).
 */
public class StripEnvVar extends CustomCodeAction {
    private static final String INSTALL_MESSAGE   = "Stripping Environment Variable";
    /**
     * The uninstall message is empty because uninstall does nothing.
     */
    private static final String UNINSTALL_MESSAGE = "";
    private static final String ERR_MSG           = "StripEnvVar: No environment variable specified.";
    
    public void install(InstallerProxy ip) throws InstallException {
        String longenv = ip.substitute("$ENV_VAR_LONG$");
        String strip = ip.substitute("$ENV_VAR_STRIP_VALUE$");
        // The literal text NULL, not a null reference, is stored when there is no match.
        String shortenv = "NULL";
        // An empty strip value matches every string and leaves the value unchanged.
        if (longenv.endsWith(strip)) {
            // Example: "C:\app\bin" with strip value "\bin" gives "C:\app".
            shortenv = longenv.substring(0,longenv.length() - strip.length());
        } //end if
        ip.setVariable("$ENV_VAR_SHORT$", shortenv);
    } //end StripEnvVar install method
    
    public void uninstall(UninstallerProxy up) throws InstallException {}
    
    public String getInstallStatusMessage() { return INSTALL_MESSAGE; }
    public String getUninstallStatusMessage() { return UNINSTALL_MESSAGE; }

    private void error(String path) {
        System.err.println(ERR_MSG);
        System.err.println("Path: " + path);
    } //end method
} //end class StripEnvVar
