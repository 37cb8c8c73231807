/*
 * Wires the server stand-ins for the start and the tests: starts them on 127.0.0.1 and points the
 * app's two HTTP clients (XUtilsManager's and OkHttpUtils', which UpdateProxy shares) at them,
 * host by host, since the hosts that the app names are not reachable here.
 */
package apphost;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorratia.cdk.http.OkHttpUtils;
import com.quavodor.qm.ComConst;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;

import java.io.IOException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class StandIns {
    /** The fusion SDK's hosts, as AbstractSDK names them (release and debug). */
    private static final String[] FUSION_HOSTS = {"api.sdkvendor.example", "api-dev.sdkvendor.example"};

    public final PassportServer passport;
    public final FusionServer fusion;
    public final FileHost files;

    private StandIns(Application app) throws Exception {
        Bundle meta = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        passport = new PassportServer(meta.getString("SOLSAVIO_APP_KEY"));
        fusion = new FusionServer(meta.getString("snKeyPath"));
        files = new FileHost();
        LocalHosts hosts = new LocalHosts();
        hosts.ports.put(URI.create(GrSDK.getInstance().getDomain()).getHost(), passport.port());
        for (String host : FUSION_HOSTS) {
            hosts.ports.put(host, fusion.port());
        }
        hosts.ports.put(URI.create(ComConst.HOST_PATH).getHost(), files.port());
        XUtilsManager.getInstance().setClient(redirect(XUtilsManager.getInstance().getClient(), hosts));
        OkHttpUtils.setClient(redirect(OkHttpUtils.getClient(), hosts));
    }

    public static StandIns start(Application app) throws Exception {
        return new StandIns(app);
    }

    /** True when neither client has a call queued or running. */
    public boolean idle() {
        return idle(XUtilsManager.getInstance().getClient().dispatcher())
                && idle(OkHttpUtils.getClient().dispatcher());
    }

    public void stop() {
        passport.stop();
        fusion.stop();
        files.stop();
    }

    private static boolean idle(Dispatcher dispatcher) {
        return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
    }

    private static OkHttpClient redirect(OkHttpClient client, LocalHosts hosts) {
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().removeIf(interceptor -> interceptor instanceof LocalHosts);
        return builder.addInterceptor(hosts).build();
    }

    /** Sends each request for a known host to its stand-in; any other host is unreachable. */
    private static final class LocalHosts implements Interceptor {
        final Map<String, Integer> ports = new HashMap<>();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Integer port = ports.get(request.url().host());
            if (port == null) {
                throw new UnknownHostException(request.url().host() + " is not reachable here");
            }
            HttpUrl local = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(request.newBuilder().url(local).build());
        }
    }
}
