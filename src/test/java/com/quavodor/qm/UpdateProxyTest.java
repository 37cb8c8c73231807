package com.quavodor.qm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/**
 * UpdateProxy's checks on what the game sends (saving, version changes and updates themselves are
 * the cache job test's part).
 */
public class UpdateProxyTest extends AppTestBase {
    @Test
    public void onlyTheGamesHostIsCached() throws Exception {
        // The file host's stand-in serves its host's paths whatever the scheme.
        UpdateProxy.saveCacheData("http://cdn.game-host.example/js/a.js");
        UpdateProxy.saveCacheData(null);
        assertFalse(new File(UpdateProxy.rootPath).exists());
    }

    @Test
    public void malformedDataIsIgnoredAndAFirstVersionClears() throws Exception {
        File file = new File(UpdateProxy.rootPath, "js/a.js");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "old");
        UpdateProxy.cacheSetup(new JSONObject("{\"versions\":\"1\"}"));
        UpdateProxy.cacheSetup(null);
        UpdateProxy.updateRes(null);
        UpdateProxy.updateRes(new JSONObject("{\"files\":\"" + ComConst.HOST_PATH + "js/b.js\"}"));
        host.settle();
        assertTrue(file.exists());
        assertFalse(new File(UpdateProxy.rootPath, "js/b.js").exists());
        // No version is stored yet, so the first one counts as a change.
        UpdateProxy.cacheSetup(new JSONObject("{\"version\":\"1\"}"));
        assertFalse(file.exists());
    }
}
