package com.telrovik.double_camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

    private MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void splashOpensMainWithNativeAdAndRatingDialogUntilAnyRatingIsPicked() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        MainActivity main = launch(shadowOf(splash).getNextStartedActivity());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.native_ad_layout)).getChildCount());
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((RatingBar) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).setRating(1);
        main = launch(null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        main.mainGrid.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardsOpenCameraStoreAndPrivacyOrAToast() {
        MainActivity main = launch(null);
        main.mainGrid.getChildAt(0).performClick();
        assertEquals(FunctionalityActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        for (int i = 2; i < 4; i++) {
            main.mainGrid.getChildAt(i).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + main.getString(i == 2 ? R.string.storeURL : R.string.privacyURL),
                    view.getAction() + view.getDataString());
        }
        shadowOf(main.getApplication()).checkActivities(true);
        main.mainGrid.getChildAt(3).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void camerasPreviewOnTheirOwnViewsOnceAllowed() {
        FunctionalityActivity activity = Robolectric.buildActivity(FunctionalityActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = 1 - id;
            ShadowCamera.addCameraInfo(id, info);
        }
        activity = Robolectric.buildActivity(FunctionalityActivity.class).setup().get();
        int[] views = {R.id.backCamera, R.id.frontCamera};
        for (int facing = 0; facing < 2; facing++) {
            SurfaceView view = activity.findViewById(views[facing]);
            for (var callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(view.getHolder());
            }
            ShadowCamera camera = shadowOf(activity.cameras[facing]);
            assertTrue(camera.isPreviewing() && camera.getPreviewDisplay() == view.getHolder());
        }
    }
}
