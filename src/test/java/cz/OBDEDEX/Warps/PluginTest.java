/*
 * Base class for the plugin tests. Each test gets a temporary server folder, a host created by its
 * first run, and System.out captured so that run can return what its lines printed. Setting host
 * to null makes the next run start a fresh server.
 */
package cz.obdedex.Warps;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

//Main enabled on the stand-in as the host example does it, with typed lines
abstract class PluginTest {

    @TempDir
    File folder;
    Host host;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @BeforeEach
    void captureOutput() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    //Starts the server on the first line; answers what the lines printed
    String run(String... lines) throws Exception {
        // Only the output of this call's lines is returned; earlier output is dropped.
        out.reset();
        if (host == null) {
            // Loading through the test class loader finds plugin.yml and the plugin's main class
            // on the test classpath.
            host = new Host(getClass().getClassLoader(), folder);
        }
        for (String line : lines) {
            host.line(line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    YamlConfiguration file(String name) {
        // The file is read from disk on every call, so it reflects the plugin's latest save.
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/Warps/" + name));
    }

    static void shows(String output, String... texts) {
        for (String text : texts) {
            assertTrue(output.contains(text), "no «" + text + "» in:\n" + output);
        }
    }

    static void hides(String output, String... texts) {
        for (String text : texts) {
            assertFalse(output.contains(text), "«" + text + "» in:\n" + output);
        }
    }
}
