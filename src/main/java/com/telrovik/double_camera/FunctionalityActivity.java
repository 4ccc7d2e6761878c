/*
 * Shows live previews from the back and front cameras on two surface views at once, using the
 * android.hardware.Camera API. onCreate registers the activity as the callback of both surface
 * holders only when camera permission is already held. Otherwise it asks for permission and, once
 * it is granted, recreates itself so that onCreate runs again. Creating a surface opens the first
 * camera facing that way into a shared two-slot array, and destroying the surface releases that
 * slot.
 */
package com.telrovik.double_camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class FunctionalityActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Slot 0 holds the back camera and slot 1 the front, matching the CameraInfo facing values;
     * null means not open, and the test reads this array directly.
     */
    final Camera[] cameras = new Camera[2];
    private SurfaceHolder backHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_functionality);
        backHolder = ((SurfaceView) findViewById(R.id.backCamera)).getHolder();

        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            backHolder.addCallback(this);
            ((SurfaceView) findViewById(R.id.frontCamera)).getHolder().addCallback(this);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Recreating reruns onCreate, which now finds the permission and registers both
            // surface callbacks.
            recreate();
        } else {
            Toast.makeText(this, "Camera permission refused", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any holder other than the back one is treated as the front surface.
        int facing = holder == backHolder ? 0 : 1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            // Stops at the first camera that faces the right way; if none does, the slot stays
            // null, setPreviewDisplay throws, and the catch turns that into a toast.
            for (int i = 0; i < Camera.getNumberOfCameras() && cameras[facing] == null; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    cameras[facing] = Camera.open(i);
                }
            }
            cameras[facing].setPreviewDisplay(holder);
            cameras[facing].startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "Camera cannot be opened", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        int facing = holder == backHolder ? 0 : 1;
        // The null check covers a surface whose camera never opened.
        if (cameras[facing] != null) {
            cameras[facing].release();
            cameras[facing] = null;
        }
    }
}
