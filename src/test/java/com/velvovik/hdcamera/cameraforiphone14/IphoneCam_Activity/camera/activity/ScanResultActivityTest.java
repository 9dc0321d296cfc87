/*
 * Robolectric tests of the scan result screen, each opened with a result extra the way the scanner
 * passes it. The screen labels the text by its prefix, and its open, copy and share rows act on
 * that text. The tests check the label, the started intent, the clipboard and the toast. Prefix
 * matching ignores case, and an opened link has its scheme lowered.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    /**
     * Builds a bare intent that carries only the result extra.
     */
    private static ScanResultActivity open(String result) {
        Intent intent = new Intent().putExtra("result", result);
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    private static String text(ScanResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A link is opened with ACTION_VIEW on the same text and copied as the first item of the
     * primary clip. It is also shared through a chooser whose EXTRA_INTENT is an ACTION_SEND
     * carrying the text.
     */
    @Test
    public void showsTheTypeAndOpensCopiesAndSharesALink() {
        ScanResultActivity activity = open("https://example.com/x");
        assertEquals("URL", text(activity, R.id.type_text));
        assertEquals("https://example.com/x", text(activity, R.id.link_text));

        activity.findViewById(R.id.open_layout).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/x", view.getDataString());

        activity.findViewById(R.id.copy_link_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.share_layout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share click starts a chooser, so the real send intent is unwrapped from the
        // chooser's extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://example.com/x", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The prefixes mailto:, sms:, geo: and tel: map to Email, SMS, Location and Phone Number. Only
     * tel: is opened here, and it opens with ACTION_DIAL.
     */
    @Test
    public void eachPrefixHasItsTypeAndPhoneNumbersOpenTheDialer() {
        assertEquals("Email", text(open("mailto:a@b.c"), R.id.type_text));
        assertEquals("SMS", text(open("sms:123"), R.id.type_text));
        assertEquals("Location", text(open("geo:1,2"), R.id.type_text));
        ScanResultActivity phone = open("tel:+123");
        assertEquals("Phone Number", text(phone, R.id.type_text));
        phone.findViewById(R.id.open_layout).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(phone).getNextStartedActivity().getAction());
    }

    /**
     * Text with no known prefix is labelled Text, and opening it only shows it in a toast.
     */
    @Test
    public void plainTextIsShownInAToastWhenOpened() {
        ScanResultActivity activity = open("hello");
        assertEquals("Text", text(activity, R.id.type_text));
        activity.findViewById(R.id.open_layout).performClick();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    /**
     * An upper-case scheme still counts as a URL. The opened data has the scheme in lower case,
     * while the host and path keep their case.
     */
    @Test
    public void anUpperCaseLinkIsAUrlAndOpensInTheBrowser() {
        ScanResultActivity activity = open("HTTPS://EXAMPLE.COM/x");
        assertEquals("URL", text(activity, R.id.type_text));
        activity.findViewById(R.id.open_layout).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://EXAMPLE.COM/x", view.getDataString());
    }
}
