/*
 * One end-to-end test: Agent asks the server that AppRunner starts for the notification list, and
 * the test waits for the parsed rows to reach its listener.
 */
package com.wellero.trueir;

import android.os.Looper;

import com.wellero.trueir.data.item.DataItem;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agent, the app's client of its servers, through the helper libraries' connection and reader. */
@RunWith(AppTestRunner.class)
public class AgentTest {

    @Test
    public void notificationListReachesTheListenerParsed() throws Exception {
        // The server must be running before Agent sends its request.
        AppRunner.startServer();
        // A holder array lets the listener hand its result to the test thread.
        final Vector<?>[] items = {null};
        Agent agent = new Agent(AppRunner.app());
        agent.setAgentListener(new AgentListener<DataItem>() {
            public void onSuccess(int code, Vector<DataItem> item) { items[0] = item; }
            public void onFailed(int code, String desc, String url) { }
            public void onReachCreditLimit(int code, String desc, String url) { }
        });
        agent.getNotification("udid-1", "0812345678");
        // Up to 200 rounds of sleeping 20 ms and advancing the main looper by 50 ms, so callbacks
        // posted to it get run.
        for (int i = 0; i < 200 && items[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // The count and the first row's values depend on the answer AppRunner's server gives.
        assertEquals(3, items[0].size());
        // The rows arrive typed as DataItem and are cast, so these items must implement
        // INotificationModel.
        INotificationModel first = (INotificationModel) items[0].get(0);
        assertEquals("N1002", first.notificationId());
        assertEquals("Japan", first.countryNameEn());
        assertTrue(first.type() == INotificationModel.Type.NoneFlatRate);
    }
}
