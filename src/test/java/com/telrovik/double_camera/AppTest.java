/*
 * Robolectric tests drive the app's activities from launch. They cover splash timing and the ad
 * fallback to the main screen, the main grid's four cards, and both camera previews. start builds
 * an activity through its full setup lifecycle, and next reads the class targeted by the last
 * started intent. Ad and surface callbacks are fired by hand, so the tests rely on the ad and
 * rating dialog classes answering at once.
 */
package com.telrovik.double_camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.*;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    private static Class<?> next(Activity activity) {
        return shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void splashOpensMainWithNativeAdAndRatingDialogUntilAnyRatingIsPicked() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        // Idling 2.9 s starts nothing and one more second brings up the main activity, so the
        // hand-off must fall after 2.9 s and no later than 3.9 s.
        looper.idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, next(splash));
        // A fresh splash whose interstitial fails to display must also go straight to the main
        // activity; the test reads the listener by reflection from the ad object.
        splash = start(SplashActivity.class);
        ((com.applovin.mediation.MaxAdListener) getField(getField(splash, "interstitialAd"), "listener")).onAdDisplayFailed(null, () -> "");
        assertEquals(MainActivity.class, next(splash));
        MainActivity main = start(MainActivity.class);
        // The loaded native ad view must be the layout's only child.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.native_ad_layout)).getChildCount());
        // The dialog content nests a layout whose second child is the rating bar; picking any
        // rating, even 1, must keep the dialog hidden on the next launch.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((RatingBar) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).setRating(1);
        main = start(MainActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The second card shows the rating dialog again even after a rating was given.
        main.mainGrid.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardsOpenCameraStoreAndPrivacyOrAToast() {
        MainActivity main = start(MainActivity.class);
        main.mainGrid.getChildAt(0).performClick();
        assertEquals(FunctionalityActivity.class, next(main));
        // Cards 2 and 3 open view intents for the store and privacy URLs; action and data are
        // compared joined into one string.
        for (int i = 2; i < 4; i++) {
            main.mainGrid.getChildAt(i).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + main.getString(i == 2 ? R.string.storeURL : R.string.privacyURL),
                    view.getAction() + view.getDataString());
        }
        // With activity checking on, an intent that no activity resolves throws, so card 3 must
        // then show exactly one toast.
        shadowOf(main.getApplication()).checkActivities(true);
        main.mainGrid.getChildAt(3).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void camerasPreviewOnTheirOwnViewsOnceAllowed() {
        FunctionalityActivity activity = start(FunctionalityActivity.class);
        // The first start has no permission, so it only asks for the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera id 0 faces front and id 1 faces back, so the activity must match cameras by
        // facing rather than by id.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = 1 - id;
            ShadowCamera.addCameraInfo(id, info);
        }
        activity = start(FunctionalityActivity.class);
        for (int facing = 0; facing < 2; facing++) {
            SurfaceView view = activity.findViewById(facing == 0 ? R.id.backCamera : R.id.frontCamera);
            // Firing each view's callbacks opens the camera facing that view's way.
            for (var callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(view.getHolder());
            }
            ShadowCamera camera = shadowOf(activity.cameras[facing]);
            assertTrue(camera.isPreviewing() && camera.getPreviewDisplay() == view.getHolder());
        }
    }
}
