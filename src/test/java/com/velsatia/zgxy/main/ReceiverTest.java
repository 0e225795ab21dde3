/*
 * Checks two broadcast receivers by sending broadcasts on the Robolectric application. A
 * connectivity change with no active network shows a toast on the screen on top. On a mobile
 * network, downloads change state only while AppConstants.isWifiUseDownload is true, and a
 * broadcast addressed to CloseBroadcastReceiver changes them too. whileDownloading supplies a
 * download that stays under way by pointing it at a loopback ServerSocket that never answers, and
 * removes the task afterwards. Download states are compared as raw numbers: 2 is awaited before
 * the steps run, and 3 after a pausing broadcast.
 */
package com.velsatia.zgxy.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.net.Download;
import com.velsatia.zgxy.main.receiver.CloseBroadcastReceiver;
import com.velsatia.zgxy.okhttp.server.download.DownloadInfo;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network receiver tells the screen on top of a lost connection and pauses the downloads on a mobile network
 * when they are for Wi-Fi only; the close receiver pauses the downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    @Test
    public void aLostConnectionIsToldOnTheScreenOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        // A SearchAllActivity is kept alive as the screen on top for the receiver's message, and
        // it is destroyed at the end.
        ActivityController<SearchAllActivity> top = Robolectric.buildActivity(SearchAllActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With a connected Wi-Fi network the broadcast must add no toast. This is checked against
        // ShadowToast's running count, since the latest toast text could be left from earlier.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        int toasts = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The condition is true at once and the result is ignored; the call only lets queued
        // main-looper work, such as delivering the broadcast, run before the count is read.
        TestSupport.idleUntil(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A null active network stands for the lost connection, and exactly one new toast must
        // follow it.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idleUntil(() -> true);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        top.destroy();
    }

    @Test
    public void aSwitchToTheMobileNetworkPausesTheDownloadsOnlyWithTheWifiOnlySetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SearchAllActivity> top = Robolectric.buildActivity(SearchAllActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network stays mobile for the whole test; only the Wi-Fi-only setting changes
        // between the two broadcasts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        try {
            whileDownloading(info -> {
                AppConstants.isWifiUseDownload = false;
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                // A condition that is never true makes idleUntil run out its limit of 300. This
                // gives the receiver time to act, and the state must still be 2 afterwards.
                TestSupport.idleUntil(() -> false, 300);
                assertEquals(2, info.getState());
                AppConstants.isWifiUseDownload = true;
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                // With the setting on, the same broadcast must move the download to state 3.
                assertTrue(TestSupport.idleUntil(() -> info.getState() == 3));
            });
        } finally {
            top.destroy();
        }
    }

    @Test
    public void theCloseBroadcastPausesTheDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        whileDownloading(info -> {
            // The explicit intent names CloseBroadcastReceiver, so it reaches that receiver
            // without any action being set.
            app.sendBroadcast(new Intent(app, CloseBroadcastReceiver.class));
            assertTrue(TestSupport.idleUntil(() -> info.getState() == 3));
        });
    }

    /** Runs the steps while a download is under way, from a server that takes the connection and never answers. */
    private static void whileDownloading(Consumer<DownloadInfo> steps) throws Exception {
        // Port 0 picks a free port. The backlog of 50 lets the client's connect complete without
        // accept ever being called, so the request gets no answer and the download stays at state
        // 2. try-with-resources closes the socket only after the task has been removed.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/resources/files/lesson.mp4";
            DownloadInfo info = Download.getInstance().addTask(url, null);
            try {
                assertTrue(TestSupport.idleUntil(() -> info.getState() == 2));
                steps.accept(info);
            } finally {
                // Removing the task in finally means a failed assert does not leave the download
                // in Download's shared instance for the next test.
                Download.getInstance().removeTask(url);
            }
        }
    }
}
