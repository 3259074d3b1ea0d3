/*
 * Runs StripEnvVar and reads $ENV_VAR_SHORT$. The expected result is $ENV_VAR_LONG$ with a
 * trailing $ENV_VAR_STRIP_VALUE$ removed, for example "/opt/app/bin" minus "/bin" gives
 * "/opt/app". When the value does not end with it, the result is the text NULL.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;
import org.junit.jupiter.api.Test;

class StripEnvVarTest {
    private String strip(String value, String stripValue) throws Exception {
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("$ENV_VAR_LONG$", value);
        ip.setVariable("$ENV_VAR_STRIP_VALUE$", stripValue);
        new StripEnvVar().install(ip);
        return ip.substitute("$ENV_VAR_SHORT$");
    }

    @Test
    void stripsTheTrailingValueOrSetsNull() throws Exception {
        assertEquals("/opt/app", strip("/opt/app/bin", "/bin"));
        assertEquals("NULL", strip("/opt/app/lib", "/bin"));
    }
}
