import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

/**
 * Does the installer's part for one action: RunAction <action class> NAME=value ... NAME
 * sets each NAME=value as variable $NAME$, runs the action's install, prints its status
 * message, then prints NAME=value for each NAME given without a value.
 */
public class RunAction {
    public static void main(String[] args) throws Exception {
        CustomCodeAction action = (CustomCodeAction) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        InstallerProxy ip = new InstallerProxy();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq != -1) {
                ip.setVariable("$" + args[i].substring(0, eq) + "$", args[i].substring(eq + 1));
            }
        }
        try {
            action.install(ip);
        } catch (InstallException e) {
            System.err.println(e);
            System.exit(1);
        }
        System.out.println(action.getInstallStatusMessage());
        for (int i = 1; i < args.length; i++) {
            if (args[i].indexOf('=') == -1) {
                System.out.println(args[i] + "=" + ip.substitute("$" + args[i] + "$"));
            }
        }
    }
}
