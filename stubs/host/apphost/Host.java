/*
 * The host part of the start, inside Robolectric (which stands in for Android): runs the server
 * stand-ins (StandIns), starts the launcher Activity from the manifest as Android does, follows
 * each Activity the app starts, and carries out script lines (README: "The start") as the player
 * or the game would. It reports each thing a player would see as a line: "game <message>",
 * "start <intent>", "dialog <text>", "file <path>". AppHost and the tests drive it.
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratia.cdk.DorratiaOpenSDK;
import com.dorratia.cdk.EventInfo;
import com.dorratia.cdk.R;
import com.dorratia.cdk.RoleInfo;
import com.quavodor.qm.MainActivity;
import com.quavodor.qm.UpdateProxy;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class Host {
    private static final long SETTLE_TIMEOUT_MS = 20000;

    public final Application app;
    public final StandIns standIns;
    private final Consumer<String> out;
    private final File cacheRoot;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private int dialogsSeen;
    private final Map<File, Long> filesPolled = new HashMap<>();
    private final Map<File, Long> filesSeen = new HashMap<>();

    /** Starts the stand-ins and points the game's cache (UpdateProxy.rootPath) at cacheRoot. */
    public Host(Consumer<String> out, File cacheRoot) throws Exception {
        this.out = out;
        this.cacheRoot = cacheRoot.getAbsoluteFile();
        app = RuntimeEnvironment.getApplication();
        standIns = StandIns.start(app);
        Tree.delete(this.cacheRoot);
        UpdateProxy.rootPath = this.cacheRoot.getPath() + File.separator;
        EgretNativeAndroid.setListener((name, message) -> out.accept("game " + message));
        dialogsSeen = ShadowDialog.getShownDialogs().size();
    }

    public void stop() {
        standIns.stop();
    }

    public void perform(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1].trim() : "";
        switch (parts[0]) {
            case "agree":
                privacyDialog().findViewById(R.id.ht_bt_agree).performClick();
                break;
            case "disagree":
                privacyDialog().findViewById(R.id.ht_bt_exit).performClick();
                break;
            case "link":
                clickLink(arg.equals("privacy") ? 1 : 0);
                break;
            case "relaunch":
                for (ActivityController<? extends Activity> controller : activities) {
                    end(controller);
                }
                activities.clear();
                launch();
                break;
            case "back":
                game().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
            case "sdk":
                sdk(arg.split("\\s+", 2));
                break;
            case "activity":
                activityEvent(arg);
                break;
            default:
                EgretNativeAndroid engine = EgretNativeAndroid.current();
                if (engine == null || !engine.callFromGame(parts[0], arg)) {
                    out.accept("host: the game has no interface " + parts[0]);
                }
        }
    }

    private void sdk(String[] call) {
        MainActivity game = game();
        switch (call[0]) {
            case "openUserCenter":
                DorratiaOpenSDK.getInstance().openUserCenter(game);
                break;
            case "openCustomerService":
                DorratiaOpenSDK.getInstance().openCustomerService(game);
                break;
            case "gameEventReport":
                EventInfo event = new EventInfo();
                event.setPointName(call.length > 1 ? call[1] : "");
                DorratiaOpenSDK.getInstance().gameEventReport(game, event, new RoleInfo());
                break;
            case "setDebug":
                DorratiaOpenSDK.getInstance().setDebug(call.length > 1 && Boolean.parseBoolean(call[1]));
                break;
            default:
                out.accept("host: no fusion SDK call " + call[0]);
        }
    }

    /** pause, resume, newintent, result, or permission granted|denied on the game activity. */
    private void activityEvent(String event) throws Exception {
        ActivityController<? extends Activity> controller = gameController();
        MainActivity game = (MainActivity) controller.get();
        switch (event) {
            case "pause":
                controller.pause();
                break;
            case "resume":
                controller.resume();
                break;
            case "newintent":
                controller.newIntent(new Intent(app.getPackageName() + ".GAME"));
                break;
            case "result":
                java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod(
                        "onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(game, 1, Activity.RESULT_OK, new Intent("result"));
                break;
            case "permission granted":
            case "permission denied":
                int granted = event.endsWith("granted") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                game.onRequestPermissionsResult(1, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{granted});
                break;
            default:
                out.accept("host: no activity event " + event);
        }
    }

    public void launch() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Prints the intent and, where it names one of the app's activities, starts it. */
    private void start(Intent intent) {
        String url = intent.getDataString() != null ? intent.getDataString() : intent.getStringExtra("url");
        String what = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
        out.accept("start " + what + (url != null ? " " + url : ""));
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread until the app's async work has answered and nothing new shows. */
    public void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + SETTLE_TIMEOUT_MS;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = report();
            boolean busy = !standIns.idle() || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = changed || busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    private boolean report() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
            changed = true;
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                end(controller);
                activities.remove(controller);
                changed = true;
            }
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            out.accept("dialog " + String.join(" | ", texts));
            changed = true;
        }
        List<File> files = new ArrayList<>();
        Tree.list(cacheRoot, files);
        for (File file : files) {
            // A file is reported once it has stayed the same for one poll: written, not being written.
            Long stamp = file.lastModified() * 31 + file.length();
            if (!stamp.equals(filesPolled.put(file, stamp))) {
                changed = true;
            } else if (!stamp.equals(filesSeen.put(file, stamp))) {
                out.accept("file " + Paths.get("").toAbsolutePath().relativize(file.toPath()));
                changed = true;
            }
        }
        filesPolled.keySet().retainAll(files);
        filesSeen.keySet().retainAll(files);
        return changed;
    }

    private static void end(ActivityController<? extends Activity> controller) {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private Dialog privacyDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.ht_bt_agree) != null) {
                return dialog;
            }
        }
        throw new IllegalStateException("no privacy dialog is showing");
    }

    private void clickLink(int index) {
        TextView content = privacyDialog().findViewById(R.id.ht_tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        links[index].onClick(content);
    }

    private ActivityController<? extends Activity> gameController() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get() instanceof MainActivity) {
                return activities.get(i);
            }
        }
        throw new IllegalStateException("the game activity is not running");
    }

    public MainActivity game() {
        return (MainActivity) gameController().get();
    }

    /** File walking for the cache folder the host watches. */
    private static final class Tree {
        static void list(File dir, List<File> out) {
            File[] children = dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    list(child, out);
                } else {
                    out.add(child);
                }
            }
        }

        static void delete(File file) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
            file.delete();
        }
    }
}
