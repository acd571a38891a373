/*
 * Tests three helpers apart from any screen: DownThread's download against the test server,
 * MapPathUtils' parsing of coordinate strings, and RequestStatus' reading of a JSON status answer.
 */
package com.bralazo.vote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.zalvania.thread.DownThread;
import com.android.zalvania.thread.RequestStatus;
import com.zalvania.utils.MapPathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void downThreadFetchesAServerFileUnlessTheSameSizeIsThere() throws Exception {
        VoteTestSupport.server();
        File file = File.createTempFile("img", ".png");
        // Deleting the temp file leaves a path with no file, so the first run must download.
        file.delete();
        new DownThread(file, "files/img/1.png").run();
        byte[] served = VoteTestSupport.class.getResourceAsStream("/server/files/img/1.png").readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        byte[] sameSize = new byte[served.length];
        // A file of the served size but with different bytes is kept as it is, showing that the
        // skip check compares only the length.
        Files.write(file.toPath(), sameSize);
        new DownThread(file, "files/img/1.png").run();
        assertArrayEquals(sameSize, Files.readAllBytes(file.toPath()));

        // A one-byte file differs in size, so the download replaces it.
        Files.write(file.toPath(), new byte[1]);
        new DownThread(file, "files/img/1.png").run();
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void mapPathUtilsTurnsCoordinatesIntoRatios() {
        // Whole-number values are divided by the matching size, so 1050/2100 gives 0.5 and 100/400
        // gives 0.25, while a fraction such as 0.3 is kept as it is.
        assertArrayEquals(new double[]{0.5, 0.25}, MapPathUtils.getPoint(new int[]{2100, 400}, "1050,100"), 1e-9);
        assertArrayEquals(new double[]{0.3, 0.5}, MapPathUtils.getPoint(new int[]{2100, 400}, "0.3,200"), 1e-9);
        // An empty string gives the fallback point 2099, 2992, as does "0,0" in the int form.
        assertArrayEquals(new double[]{2099, 2992}, MapPathUtils.getPoint(new int[]{2100, 400}, ""), 1e-9);
        assertArrayEquals(new int[]{800, 600}, MapPathUtils.getPoint("800,600"));
        assertArrayEquals(new int[]{2099, 2992}, MapPathUtils.getPoint("0,0"));
    }

    @Test
    public void requestStatusReadsAStatusAnswer() throws Exception {
        RequestStatus ok = new RequestStatus("{\"returncode\":10000,\"returnmessage\":\"成功\",\"result\":{\"id\":3}}");
        assertTrue(ok.isSuccess());
        assertEquals("成功", ok.getTitle());
        assertEquals(3, ok.getDataJsonObject().getInt("id"));
        RequestStatus refused = new RequestStatus("{\"returncode\":20001}");
        assertFalse(refused.isSuccess());
        assertEquals(20001, refused.getCode());
        // An empty answer gives code -1.
        assertEquals(-1, new RequestStatus("").getCode());
    }
}
