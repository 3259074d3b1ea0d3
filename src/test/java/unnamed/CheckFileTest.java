/*
 * Runs CheckFile with $FILE_PATH$ set and reads back $FILE_EXISTS$. The test expects TRUE for an
 * existing file and for a directory, and FALSE for a path under a folder that does not exist.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CheckFileTest {
    @TempDir
    Path dir;

    private String fileExists(Path path) throws Exception {
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("$FILE_PATH$", path.toString());
        new CheckFile().install(ip);
        // A variable that is not set substitutes to empty text, so an empty result here would mean
        // the action never set it.
        return ip.substitute("$FILE_EXISTS$");
    }

    @Test
    void setsFileExistsForFilesAndDirectoriesOnly() throws Exception {
        assertEquals("TRUE", fileExists(Files.createFile(dir.resolve("setup.ini"))));
        assertEquals("TRUE", fileExists(dir));
        assertEquals("FALSE", fileExists(dir.resolve("missing" + File.separator + "setup.ini")));
    }
}
