package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Every action behind an ad goes on, once, whichever networks the config turns on, when no ad fills. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private static void config(String facebook, String admob, String backad) throws Exception {
        JsonObject c = JsonParser.parseReader(new FileReader("stubs/data/firebase/database.json")).getAsJsonObject().getAsJsonObject("bluecam");
        c.addProperty("facebookadstatus", facebook);
        c.addProperty("admobadstatus", admob);
        c.addProperty("backad", backad);
        CommanApplication.getInstance().setAllAdsData(new Gson().fromJson(c, AppAdAllData_Pojo.class));
        ComboAdsManager.getInstance().adsData = CommanApplication.getInstance().getAllAdsData();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
    }

    @Test
    public void eachRouteCallsBackOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AdsManager ads = AdsManager.getInstance();
        String[][] configs = {{"2", "2", "1"}, {"1", "2", "1"}, {"2", "1", "1"}, {"1", "1", "1"}, {"1", "1", "0"}};
        for (String[] c : configs) {
            config(c[0], c[1], c[2]);
            // Twice: with both networks on, the requests alternate between them.
            for (int i = 0; i < 2; i++) {
                ads.showInterstitial(activity, heard::add);
                idle();
                ads.showInterstitialAlways(activity, heard::add);
                idle();
                ads.showBackAd(activity, heard::add);
                idle();
                AdsManager.showRewardedAd(activity, heard::add);
                idle();
            }
        }
        assertEquals(configs.length * 8, heard.size());
        assertEquals("No ads", heard.get(0));
    }
}
