/*
 * Robolectric tests of two helper-library classes: Xson's mapping of a JSON answer into HomeItem,
 * and DeCompress's unzip with its listener callbacks. The DeCompress tests start the job and then
 * poll, sleeping and idling the main looper, until a callback sets a flag, because the callbacks
 * run only when that looper is idled.
 */
package com.cyneno.android.tool;

import com.cyneno.android.tool.data.datareader.Xson;
import com.cyneno.android.tool.utils.zip.DeCompress;
import com.wellero.trueir.data.item.HomeItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// The application class joins the build with the app's start; these parts run without it.
@Config(application = android.app.Application.class)
public class HelperLibraryTest {

    /**
     * Gives each test a fresh folder that is deleted afterwards, so zips and outputs never carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void xsonFillsHomeItemFromServicesAnswer() {
        // Most values arrive as JSON strings, except is_block; the asserts show them mapped onto
        // field types, e.g. template_type_id "1" becomes int 1.
        String json = "{\"code\":\"200\",\"ir_activation\":{\"setting\":\"2\",\"is_block\":true,\"is_hide\":false},"
                + "\"msisdn_info\":{\"msisdn\":\"0812345678\",\"phone_type\":\"prepaid\",\"template_type_id\":\"1\"}}";
        // The asserts show ir_activation filling ir_activation_item, and the keys inside
        // msisdn_info landing in top-level fields.
        HomeItem item = new Xson<HomeItem>().fromJson(json, HomeItem.class);

        assertEquals("2", item.ir_activation_item.mSetting);
        assertTrue(item.ir_activation_item.mIsBlock);
        assertEquals("0812345678", item.msisdn);
        assertEquals("prepaid", item.phone_type);
        assertEquals(1, item.template_type_id);
        assertNull("a missing object stays unset", item.data_service_item);
        assertEquals("a missing dotted key keeps the default", "", item.vip);
    }

    @Test
    public void xsonGivesNullForTextThatIsNotJson() {
        // Text that is not JSON must give null, not an exception.
        assertNull(new Xson<HomeItem>().fromJson("<html>", HomeItem.class));
    }

    @Test
    public void deCompressUnpacksZipAndReportsProgress() throws Exception {
        File zip = tmp.newFile("irdb.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("db_ir.sqlite"));
            // 8 bytes, the size both progress callbacks are expected to report.
            out.write("database".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File target = tmp.newFolder("update");
        // Arrays let the anonymous listener store results for the test thread; -1 and false mean
        // not reported yet.
        final long[] progress = {-1, -1};
        final boolean[] done = {false, false};
        DeCompress deCompress = new DeCompress(zip.getAbsolutePath(), target.getAbsolutePath() + "/");
        deCompress.setOnDeCompressListener(new DeCompress.OnDeCompressListener() {
            public void onInitialDeCompressing(long total) { progress[0] = total; }
            public void onDeCompressing(long current) { progress[1] = current; }
            public void onDeCompressCompleted() { done[0] = true; }
            public void onDeCompressFailed(int errorCode, String errorMsg) { done[1] = true; }
        });
        deCompress.execute();
        // Up to 50 rounds of 20 ms, about one second, of sleeping and running posted main-looper
        // tasks, ending as soon as either callback fires.
        for (int i = 0; i < 50 && !done[0] && !done[1]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(done[0]);
        assertFalse(done[1]);
        // Both the total and the last progress equal the entry's 8 uncompressed bytes.
        assertEquals(8, progress[0]);
        assertEquals(8, progress[1]);
        assertEquals("database", new String(Files.readAllBytes(new File(target, "db_ir.sqlite").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void deCompressReportsBrokenZip() throws Exception {
        File zip = tmp.newFile("broken.zip");
        // These bytes are not a zip archive, so unpacking must fail.
        Files.write(zip.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        final String[] failure = {null};
        DeCompress deCompress = new DeCompress(zip.getAbsolutePath(), tmp.newFolder("out").getAbsolutePath() + "/");
        deCompress.setOnDeCompressListener(new DeCompress.OnDeCompressListener() {
            public void onInitialDeCompressing(long total) { }
            public void onDeCompressing(long current) { }
            public void onDeCompressCompleted() { failure[0] = "completed"; }
            public void onDeCompressFailed(int errorCode, String errorMsg) { failure[0] = "failed"; }
        });
        deCompress.execute();
        for (int i = 0; i < 50 && failure[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Null would mean neither callback fired within the wait.
        assertNotNull(failure[0]);
        // This input must end in the failure callback, not in completion.
        assertEquals("failed", failure[0]);
    }
}
