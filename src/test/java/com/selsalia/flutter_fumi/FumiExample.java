package com.selsalia.flutter_fumi;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The start: does the host's part on a Robolectric activity, attaching the plug-in to the engine
 * stand-in, then calls it as a Dart app would, taps each ad shown to close it and prints each
 * answer and every message that reached Dart. Run with: mvn -q test -Dtest=FumiExample
 */
@RunWith(RobolectricTestRunner.class)
public class FumiExample {
    private final FlutterEngine engine = new FlutterEngine();

    @Test
    public void run() {
        engine.attach(new FlutterFumiPlugin(), Robolectric.buildActivity(Activity.class).setup().get());
        print("init", engine.call("flutter_fumi", "init", Map.of("appID", "demo-app")));
        print("showSplashAD", engine.call("flutter_fumi", "showSplashAD", Map.of("codeID", "demo-code")));
        // Each dialog is tapped before the next show, so getLatestDialog finds the one just opened
        // and each close reaches Dart.
        for (String show : new String[]{"showFullScreenVideo", "showRewardVideo", "showChaping"}) {
            print(show, engine.call("flutter_fumi", "flutter_fumi/" + show, Map.of()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        int viewId = 0;
        for (String type : new String[]{"splash", "banner", "express"}) {
            // viewId rises from 0, so each view talks on its own channel.
            ViewGroup layout = (ViewGroup) engine.createView("flutter_fumi/" + type, viewId++, null).getView();
            System.out.println("view " + type + ": " + layout.getChildCount() + " ad view(s)");
            // This needs a network: offline the layouts hold no ad view and child 0 is null.
            layout.getChildAt(0).performClick();
        }
        for (FlutterEngine.Message message : engine.toDart) {
            System.out.println("to Dart: " + message.channel() + " " + message.method() + " " + message.arguments());
        }
    }

    private static void print(String method, Object answer) {
        System.out.println(method + " answered: " + answer);
    }
}
