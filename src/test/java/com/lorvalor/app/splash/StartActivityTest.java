/*
 * Drives the launch flow through Robolectric: the first start shows the consent dialog, its policy
 * link opens a web page, and agreeing stores the consent flag and hands over to the main screen. A
 * later start then skips the dialog. Declining finishes the start screen with no next screen and
 * no stored flag. Both tests null PrefsHelper.prefs first so the flag is read from this test's
 * application and not from a store left by an earlier run. screenshot and privacyDialog are shared
 * helpers, and MainActivityTest reuses screenshot.
 */
package com.lorvalor.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.common.regular.RePrivateDialog;
import com.lorvalor.app.main.MainActivity;
import com.lorvalor.app.main.MainActivityTest;
import com.velnonex.ding.mine.ui.web.WebActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    /** Draws the views, one over the other, into target/screenshots/NAME.png. */
    public static void screenshot(String name, View... views) throws Exception {
        // The first view fixes the image size, so the views must already be laid out: a zero width
        // or height makes createBitmap throw.
        View first = views[0];
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View view : views) {
            canvas.save();
            // Later views are bottom-aligned with the first: an 800-high dialog view over a
            // 1920-high window is drawn from y 1120. save and restore undo the shift before the
            // next view.
            canvas.translate(0, first.getHeight() - view.getHeight());
            view.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect; the file is written under the
            // working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static RePrivateDialog privacyDialog(StartActivity start) {
        // The dialog is shown through a fragment transaction, so the looper is run before the
        // lookup. With no dialog shown the lookup yields null, which the second start relies on.
        shadowOf(Looper.getMainLooper()).idle();
        return (RePrivateDialog) start.getSupportFragmentManager().findFragmentByTag("RegularPrivateDialog");
    }

    @Test
    public void firstStartAsksConsentThenOpensTheMainScreen() throws Exception {
        PrefsHelper.prefs = null; // the store of this test's application
        MainActivityTest.storage();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must point at StartActivity, so the test starts the app
        // the way a home screen would.
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        RePrivateDialog dialog = privacyDialog(start);
        assertEquals("欢迎使用NoPro Cleaner", dialog.viewBinding.tvRegularTitle.getText().toString());
        screenshot("1-start-privacy-dialog", start.getWindow().getDecorView(), dialog.getDialog().getWindow().getDecorView());

        // The privacy-policy link opens its page.
        Spanned content = (Spanned) dialog.viewBinding.tvRegularContent.getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // The first clickable span in the consent text is taken as the privacy-policy link.
        links[0].onClick(dialog.viewBinding.tvRegularContent);
        Intent policy = shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私政策", policy.getStringExtra("key_title"));

        // Agreeing must store the flag and finish the start screen, and the next started activity
        // must be MainActivity.
        dialog.viewBinding.tvRegularSure.performClick();
        assertTrue(PrefsHelper.getBoolean(PrefKeys.agreeKey, false));
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot("2-main-home-tab", main.getWindow().getDecorView());

        // The next start goes straight to the main screen.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(privacyDialog(again));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheApp() {
        PrefsHelper.prefs = null;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        privacyDialog(start).viewBinding.tvRegularCancel.performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(PrefsHelper.getBoolean(PrefKeys.agreeKey, false));
    }
}
