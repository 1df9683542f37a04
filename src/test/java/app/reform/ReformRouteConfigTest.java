package app.reform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReformRouteConfigTest {

    @After
    public void tearDown() {
        System.clearProperty("remote.config.file");
    }

    @Test
    public void badOrMissingConfigLeavesTheListAlone() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        int before = ReformRouteConfig.flutterJumpEntities.size();
        File config = File.createTempFile("remote", ".json");
        Files.write(config.toPath(), "{\"student_reform_page_flutter\":\"not a list\"}".getBytes());
        System.setProperty("remote.config.file", config.getPath());
        ReformRouteConfig.getReformPageFlutterRouter();
        shadowOf(Looper.getMainLooper()).idle();
        Files.write(config.toPath(), "{}".getBytes());
        ReformRouteConfig.getReformPageFlutterRouter();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ReformRouteConfig.flutterJumpEntities.size());
    }
}
