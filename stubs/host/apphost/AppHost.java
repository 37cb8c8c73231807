/*
 * The start. Android is the app's host; here Robolectric stands in for it (Host). AppHost starts
 * the Application (Robolectric does, from the manifest) and the launcher Activity, then carries
 * out the script named by -Dscript one line at a time (README: "The start"), waiting after each
 * until the async work it started has answered. It prints a line for each thing a player would
 * see; the app's log goes to stdout too. Where the app ends the process, the JVM ends with the
 * app's exit code.
 */
package apphost;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("host failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("process ended")));
        Host host = new Host(System.out::println, new File("target/apphost-cache"));
        host.launch();
        host.settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "stubs/session.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            host.perform(line);
            host.settle();
        }
        host.stop();
    }
}
