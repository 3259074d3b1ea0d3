/*
 * Installer action that reads the $FILE_PATH$ variable, tests whether that path exists, and stores
 * "TRUE" or "FALSE" in $FILE_EXISTS$; uninstall does nothing.
 */
package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;

public class CheckFile extends CustomCodeAction {

    public void install(InstallerProxy ip) throws InstallException {
        String filePath = ip.substitute("$FILE_PATH$");
        try {
            if (checkFile(filePath)) {
                ip.setVariable("$FILE_EXISTS$", "TRUE");
            } else {
                ip.setVariable("$FILE_EXISTS$", "FALSE");
            } //end if
        } catch (IOException ioe) {
            // An IOException leaves $FILE_EXISTS$ unset and is rethrown as a
            // NonfatalInstallException that keeps only the message.
            throw new NonfatalInstallException(ioe.getMessage());
        } //end catch
    } //end method

    public void uninstall(UninstallerProxy up) throws InstallException {}

    public String getInstallStatusMessage() {
        return "CheckFile";
    } //end method
    
    public String getUninstallStatusMessage() {
        return "CheckFile";
    } //end method
    
    public static boolean checkFile(String filePath) throws IOException {
		// Only existence is tested, so a directory at the path also gives true.
		return new File(filePath).exists();
    } //end method
} //end class CheckFile
