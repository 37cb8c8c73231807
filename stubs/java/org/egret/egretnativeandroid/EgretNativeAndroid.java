// Stand-in for the Egret Native runtime (org.egret.egretnativeandroid.EgretNativeAndroid): the
// members the shell calls and MainActivity uses as in the engine's Android template. It runs no
// game: it keeps the registered interfaces so the host can play the game's side (callFromGame),
// and keeps and logs what the shell sends to the game (sent, setListener).
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNative";
    private static volatile EgretNativeAndroid current;
    private static volatile BiConsumer<String, String> listener;

    public final Config config = new Config();
    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new ConcurrentHashMap<>();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private FrameLayout rootLayout;
    private volatile String url;

    public static class Config {
        public String preloadPath;
    }

    public EgretNativeAndroid(Context context) {
        this.context = context;
        current = this;
    }

    /** The engine constructed last (the host's handle on the running game). */
    public static EgretNativeAndroid current() {
        return current;
    }

    /** Called with (name, message) on every callExternalInterface; null removes it. */
    public static void setListener(BiConsumer<String, String> l) {
        listener = l;
    }

    public boolean initialize(String gameUrl) {
        if (gameUrl == null || gameUrl.isEmpty()) {
            Log.e(TAG, "initialize: no game url");
            return false;
        }
        url = gameUrl;
        Log.i(TAG, "initialize " + gameUrl + " preloadPath=" + config.preloadPath);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public FrameLayout getRootFrameLayout() {
        if (rootLayout == null) {
            rootLayout = new FrameLayout(context);
        }
        return rootLayout;
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void exitGame() {
        Log.i(TAG, "exitGame " + url);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface cb) {
        interfaces.put(name, cb);
    }

    public void callExternalInterface(String name, String message) {
        Log.i(TAG, "game " + name + " <- " + message);
        sent.add(message);
        BiConsumer<String, String> l = listener;
        if (l != null) {
            l.accept(name, message);
        }
    }

    /** The game's side: runs the interface the shell registered under name; false if none. */
    public boolean callFromGame(String name, String message) {
        INativePlayer.INativeInterface cb = interfaces.get(name);
        if (cb == null) {
            Log.w(TAG, "no interface " + name);
            return false;
        }
        cb.callback(message);
        return true;
    }

    /** Messages given to callExternalInterface, in order (a thread-safe live list). */
    public List<String> sent() {
        return sent;
    }
}
