/*
 * Checks how SDKTools reads asset files into a trimmed key-value map and into one joined string,
 * and that both return null for a missing asset. Each test writes a zip that holds the file under
 * assets/ and serves it through a ContextWrapper whose getAssets returns an AssetManager over that
 * zip.
 */
package com.dorratia.cdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** SDKTools reads the app's asset files; here the assets come from a package the test writes. */
@RunWith(RobolectricTestRunner.class)
public class SDKToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void propConfigTrimsKeysAndValues() throws Exception {
        // Properties keeps a value's trailing blanks and an escaped blank in a key; the config drops them.
        Context context = assets("ht.properties", "# pages\n user_agreement_url = https://a.example/u.html \t\nkey\\  = v\\t\n");
        Map<String, String> config = SDKTools.INSTANCE.getAssetPropConfig(context, "ht.properties");
        assertEquals(Map.of("user_agreement_url", "https://a.example/u.html", "key", "v"), config);
        assertNull(SDKTools.INSTANCE.getAssetPropConfig(context, "missing.properties"));
    }

    @Test
    public void assetConfigsJoinsLinesWithoutSeparator() throws Exception {
        // The lines end with CRLF and with LF; both separators vanish, while the leading blank of
        // " 1," stays.
        Context context = assets("config.json", "{\"a\":\r\n 1,\n\"b\": 2}\n");
        assertEquals("{\"a\": 1,\"b\": 2}", SDKTools.INSTANCE.getAssetConfigs(context, "config.json"));
        assertNull(SDKTools.INSTANCE.getAssetConfigs(context, "missing.json"));
    }

    /** A context whose assets hold one file with this text. */
    private Context assets(String name, String text) throws Exception {
        // TemporaryFolder deletes the zip after the test.
        File apk = tmp.newFile("assets.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/" + name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // A new AssetManager gets the zip through addAssetPath, a method reached by reflection.
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
