/*
 * Robolectric tests that attach FlutterFumiPlugin to the test FlutterEngine on a fresh activity,
 * call it as Dart would through channel calls and platform view creation, and check both the
 * answers and the calls recorded in engine.toDart. While the activity has a network, the ad client
 * serves a placeholder ad that closes when tapped, and that tap is how each test triggers close
 * callbacks. goOffline makes the next request fail, which exercises each ad type's error path.
 */
package com.selsalia.flutter_fumi;

import static io.flutter.embedding.engine.FlutterEngine.NO_ANSWER;
import static io.flutter.embedding.engine.FlutterEngine.NOT_IMPLEMENTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.selsalia.flutter_fumi.fumi.MethodCallHandlerFM;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngine.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FlutterFumiPluginTest {
    /**
     * JUnit builds a new instance of the test class for each test, so every test starts with an
     * empty toDart list and no handlers left over from an earlier test.
     */
    private final FlutterEngine engine = new FlutterEngine();
    private final FlutterFumiPlugin plugin = new FlutterFumiPlugin();
    private Activity activity;

    @Before
    public void attach() {
        // setup() takes the activity through create, start and resume, so dialogs that the ad
        // client shows on it can be displayed.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // attach runs onAttachedToEngine before onAttachedToActivity, so the channel and view
        // factories exist before any test calls them.
        engine.attach(plugin, activity);
    }

    private void goOffline() {
        // With no active network, the ad client's online check fails, so every later ad request in
        // this test takes its error callback.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private Object call(String method) {
        // An empty map makes every argument lookup in the handler give null.
        return engine.call("flutter_fumi", method, Map.of());
    }

    private static Message dartCallBack(String type) {
        // The tests expect each ad callback to reach Dart on the main channel with this type and
        // this fixed callback_id.
        return new Message("flutter_fumi", "dartCallBack", Map.of("type", type, "callback_id", "222"));
    }

    /** Taps the ad shown in the newest dialog and gives that dialog back. */
    private static Dialog tapDialogAd() {
        // The newest dialog is the ad's. Child 0 of its content frame is the placeholder that
        // setContentView put there, and clicking it dismisses the dialog and reports the close.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        return dialog;
    }

    private ViewGroup createView(String viewType, int viewId) {
        // With null creation params, the factory passes a null map to the view.
        return (ViewGroup) engine.createView(viewType, viewId, null).getView();
    }

    @Test
    public void attachOpensChannelAndRegistersViewsAndDetachClearsHandler() {
        assertTrue(engine.handlers.get("flutter_fumi") instanceof MethodCallHandlerFM);
        assertEquals(Set.of("flutter_fumi/splash", "flutter_fumi/banner", "flutter_fumi/express"),
                engine.viewFactories.keySet());
        // A method the handler does not know must reach Result.notImplemented.
        assertEquals(NOT_IMPLEMENTED, call("unknown"));
        engine.detach(plugin);
        // After detach the channel has no handler, so even init gets no answer.
        assertEquals(NO_ANSWER, engine.call("flutter_fumi", "init", Map.of("appID", "1")));
    }

    @Test
    public void initAnswersNull() {
        assertNull(engine.call("flutter_fumi", "init", Map.of("appID", "1")));
    }

    @Test
    public void showSplashADAnswersNull() {
        assertNull(engine.call("flutter_fumi", "showSplashAD", Map.of("codeID", "2")));
    }

    @Test
    public void fullScreenVideoShowsAdAndReportsFailedLoadAsClose() {
        assertNull(call("flutter_fumi/showFullScreenVideo"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A successful full-screen load sends nothing to Dart.
        assertEquals(List.of(), engine.toDart);

        goOffline();
        call("flutter_fumi/showFullScreenVideo");
        // A failed full-screen load is reported as a close, not as an error.
        assertEquals(List.of(dartCallBack("fullscreenVideoOnAdClose")), engine.toDart);
    }

    @Test
    public void rewardVideoReportsLoadCompletionRewardCloseAndFailedLoad() {
        assertNull(call("flutter_fumi/showRewardVideo"));
        // The order follows the ad client, which calls load success, then completion, then reward,
        // before any tap.
        assertEquals(List.of(dartCallBack("rewardVideoOnAdLoad"), dartCallBack("rewardVideoOnVideoComplete"),
                dartCallBack("rewardVideoOnReward")), engine.toDart);
        assertFalse(tapDialogAd().isShowing());
        // The tap's rewardVideoClosed comes after the three load-time messages, so it sits at
        // index 3.
        assertEquals(dartCallBack("rewardVideoOnAdClose"), engine.toDart.get(3));

        // Clearing the list lets the failure check see only the error message.
        engine.toDart.clear();
        goOffline();
        call("flutter_fumi/showRewardVideo");
        assertEquals(List.of(dartCallBack("rewardVideoOnError")), engine.toDart);
    }

    @Test
    public void chapingReportsShowCloseAndFailedLoad() {
        assertNull(call("flutter_fumi/showChaping"));
        // Interstitial loads report only the show, not the load.
        assertEquals(List.of(dartCallBack("chapingOnAdShow")), engine.toDart);
        assertFalse(tapDialogAd().isShowing());
        assertEquals(List.of(dartCallBack("chapingOnAdShow"), dartCallBack("chapingOnAdClose")), engine.toDart);

        engine.toDart.clear();
        goOffline();
        call("flutter_fumi/showChaping");
        assertEquals(List.of(dartCallBack("chapingOnError")), engine.toDart);
    }

    @Test
    public void splashViewHoldsAdAndCompletesWhenClosedOrFailed() {
        ViewGroup layout = createView("flutter_fumi/splash", 7);
        assertEquals(Color.WHITE, ((ColorDrawable) layout.getBackground()).getColor());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
        layout.getChildAt(0).performClick();
        assertEquals(0, layout.getChildCount());
        // Each splash view answers on its own channel, named from the view id, with a fixed string
        // argument.
        Message complete = new Message("flutter_fumi/splash_7", "onComplete", "开屏结束");
        assertEquals(List.of(complete), engine.toDart);

        goOffline();
        // A failed load leaves the layout empty and sends the same completion as a close, so the
        // id can be reused.
        assertEquals(0, createView("flutter_fumi/splash", 7).getChildCount());
        assertEquals(List.of(complete, complete), engine.toDart);
    }

    @Test
    public void bannerViewHoldsAdAndStaysEmptyAndSilentWhenFailed() {
        assertEquals(1, createView("flutter_fumi/banner", 3).getChildCount());

        goOffline();
        assertEquals(0, createView("flutter_fumi/banner", 4).getChildCount());
        // A failed banner load sends nothing to Dart.
        assertEquals(List.of(), engine.toDart);
    }

    @Test
    public void expressViewHoldsAdAndClosesWhenClosedOrFailed() {
        ViewGroup layout = createView("flutter_fumi/express", 5);
        assertEquals(1, layout.getChildCount());
        layout.getChildAt(0).performClick();
        assertEquals(0, layout.getChildCount());
        Message close = new Message("flutter_fumi/express_5", "onAdClose", "信息流结束");
        assertEquals(List.of(close), engine.toDart);

        goOffline();
        createView("flutter_fumi/express", 5);
        // The failed express load only adds a second close. Its layout is not checked.
        assertEquals(List.of(close, close), engine.toDart);
    }

    @Test
    public void handlePermissionsAsksOnlyForThoseNotGranted() {
        MethodCallHandlerFM handler = (MethodCallHandlerFM) engine.handlers.get("flutter_fumi");
        handler.handlePermissions();
        // Neither permission is granted yet, but only write storage is expected here, so each call
        // asks just for the first permission still missing.
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once write storage is granted, the next call moves on to phone state.
        handler.handlePermissions();
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
