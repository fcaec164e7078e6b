/*
 * Drives UpdaterDialog inside a Robolectric activity: each test builds a dialog with a fixed
 * title, message and download link through a helper, then checks which views it shows or what a
 * button click does. Clicks are checked through the activity's shadow, which records the intents
 * the host was asked to start, and through whether the host is finishing.
 */
package com.dortaria.webtoapp.updater_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dortaria.webtoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdaterDialogTest {
    /**
     * JUnit makes a new test object per test method, so each test gets a freshly created, started
     * and resumed activity.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Only the Play Store link varies, so tests can compare a dialog with a store link against one
     * with an empty link.
     */
    UpdaterDialog show(String playstore_link) {
        UpdaterDialog dialog = new UpdaterDialog(activity, "Title", "Message", "http://a/app.apk", playstore_link);
        dialog.show();
        return dialog;
    }

    @Test
    public void showsTitleMessageAndHidesPlayStoreWithoutLink() {
        UpdaterDialog dialog = show("market://x");
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.tv_updater_title)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.tv_updater_message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_playstore).getVisibility());

        // An empty store link must remove the Play Store button from the layout (GONE, not
        // INVISIBLE) while the download button stays shown.
        dialog = show("");
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_playstore).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_download).getVisibility());
    }

    /**
     * Clicks one button on a dialog with both links set and expects a view intent for exactly that
     * link, so swapping the two buttons' links would fail.
     */
    void assertOpens(int button, String link) {
        show("market://x").findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    @Test
    public void downloadOpensDownloadLink() {
        assertOpens(R.id.tv_download, "http://a/app.apk");
    }

    @Test
    public void playStoreOpensStoreLink() {
        assertOpens(R.id.tv_playstore, "market://x");
    }

    @Test
    public void closeFinishesHostActivity() {
        // The store link plays no part here; clicking close is expected to finish the hosting
        // activity itself.
        show("").findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
