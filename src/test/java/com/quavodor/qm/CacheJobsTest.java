/*
 * Drives the app with scripted game messages and checks the files that end up under
 * UpdateProxy.rootPath. Saved and updated resources from the game host are stored at their path
 * relative to that host, and a save from another host leaves no file. A cache_setup with the same
 * version keeps the files, while a new version removes them. The clean message empties the cache
 * and answers the game with OK. The cached helper lists that folder as sorted relative paths, so
 * each check compares plain lists.
 */
package com.quavodor.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Cleaning the cache, and the resource cache the engine preloads from. */
public class CacheJobsTest extends AppTestBase {
    /**
     * Asks the app to save the host's default.res.json; both tests use it to put one known file in
     * the cache.
     */
    private static final String SAVE = "sendToSave " + ComConst.HOST_PATH + "resource/default.res.json";

    @Test
    public void resourcesAreCachedUnderTheirPathAndANewVersionClearsThem() throws Exception {
        startGame();

        // The off-host save leaves nothing, and res_update caches both listed files, so three
        // files result, counting the saved one.
        run(setup("1.0.4"), SAVE, "sendToSave https://other.example/x.js",
                "sendToNative {\"key\":\"res_update\",\"data\":{\"files\":[\"" + ComConst.HOST_PATH + "js/main.min.js\",\""
                        + ComConst.HOST_PATH + "resource/assets/ui.json\"]}}");
        assertEquals(List.of("js/main.min.js", "resource/assets/ui.json", "resource/default.res.json"), cached());
        assertEquals("/* resource /resource/default.res.json */\n", new String(
                Files.readAllBytes(new File(UpdateProxy.rootPath, "resource/default.res.json").toPath()), StandardCharsets.UTF_8));

        // Repeating version 1.0.4 keeps all three files; only the change to 1.0.5 clears them.
        run(setup("1.0.4"));
        assertEquals(3, cached().size());
        run(setup("1.0.5"));
        assertTrue(cached().isEmpty());
    }

    @Test
    public void cleanEmptiesTheCacheAndTellsTheGame() throws Exception {
        startGame();
        run(SAVE);
        assertEquals(1, cached().size());

        run("sendToNative {\"key\":\"clean\"}");

        assertTrue(cached().isEmpty());
        assertEquals("{\"key\":\"clean\",\"data\":{\"clean\":\"OK!\"}}", gameMessages().get(0).toString());
    }

    private static String setup(String version) {
        return "sendToNative {\"key\":\"cache_setup\",\"data\":{\"version\":\"" + version + "\"}}";
    }

    /** The files under the cache root, relative to it, sorted. */
    private static List<String> cached() throws Exception {
        File root = new File(UpdateProxy.rootPath);
        // Before anything is saved the root may not exist, and Files.walk would throw on it, so a
        // missing root counts as an empty cache.
        if (!root.exists()) {
            return List.of();
        }
        // The stream from Files.walk holds directories open until closed, hence the try block;
        // sorting makes the result independent of walk order.
        try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
            return files.filter(Files::isRegularFile).map(p -> root.toPath().relativize(p).toString())
                    .sorted().collect(Collectors.toList());
        }
    }
}
