/*
 * Runs UpdateVCafeINI against a temporary install folder of ini files. It checks that the jar path
 * is appended to the CLASSPATH line of bin/sc.ini, that the plugin class goes in as a deploy line
 * at the top of an existing [Plugin] section, and that sb.ini without that section gets one
 * appended. The files are written with CRLF endings, and readAllLines drops them, so the checks
 * hold whichever line ending the action writes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.zerog.ia.api.pub.InstallerProxy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateVCafeINITest {
    @TempDir
    Path vcafe;

    private void install() {
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("$VCAFE_PATH$", vcafe.toString());
        ip.setVariable("$WEBGAIN_JAR_PATH$", "/opt/webgain/tes.jar");
        ip.setVariable("$PLUGIN_CLASS$", "com.example.TeSPlugin");
        new UpdateVCafeINI().install(ip);
    }

    private Path write(String name, String content) throws Exception {
        Path file = vcafe.resolve(name);
        Files.createDirectories(file.getParent());
        // Creates bin, bin/sb or bin/sb/plugin as needed before writing the file.
        return Files.writeString(file, content);
    }

    @Test
    void addsJarAndPluginOnceAndKeepsOtherLines() throws Exception {
        Path scIni = write("bin/sc.ini", "[Environment]\r\nCLASSPATH=/vc/classes.zip\r\nPATH=/vc/bin\r\n");
        Path ejbIni = write("bin/sb/plugin/ejb.ini", "[Plugin]\r\ndeploy=other.Plugin\r\n[Other]\r\n");
        install();
        // The second run checks that repeating the install adds neither the jar nor the deploy
        // line again.
        install();
        // The jar is joined with File.pathSeparator, so the expected line depends on the platform.
        assertEquals(List.of("[Environment]", "CLASSPATH=/vc/classes.zip" + File.pathSeparator + "/opt/webgain/tes.jar",
                "PATH=/vc/bin"), Files.readAllLines(scIni));
        // The new deploy line goes directly after the [Plugin] header, ahead of the existing one,
        // and the [Other] section is left as it was.
        assertEquals(List.of("[Plugin]", "deploy=com.example.TeSPlugin", "deploy=other.Plugin", "[Other]"),
                Files.readAllLines(ejbIni));
    }

    @Test
    void appendsPluginSectionToSbIniWithoutOne() throws Exception {
        Path sbIni = write("bin/sb/sb.ini", "[Main]\r\nname=sb\r\n");
        install();
        assertEquals(List.of("[Main]", "name=sb", "[Plugin]", "deploy=com.example.TeSPlugin"), Files.readAllLines(sbIni));
    }

    @Test
    void reportsMissingScIni() {
        // The temporary folder is empty, so sc.ini is absent. The static method must return false
        // and leave its message for getLastErrorMessage.
        assertFalse(UpdateVCafeINI.updateVCafeClassPath(vcafe.toString(), "/opt/webgain/tes.jar"));
        assertEquals("File does not exist", UpdateVCafeINI.getLastErrorMessage());
    }
}
