package com.employee.camera;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import app.dispatch.TaskRunnable;
import app.net.TaggedDelegate;
import app.runner.TaskRunner;

import java.io.File;

/**
 * In-app photo capture. The screens open it through their photo launchers (after the camera
 * permission is granted); it shows the back camera's preview, and the button saves a JPEG into
 * the app's pictures folder. TaskRunnable 2 then returns RESULT_OK with the file's absolute path
 * in the "FILE" extra and closes the screen; Back returns RESULT_CANCELED.
 */
public final class Camera_Activity extends AppCompatActivity implements ImageCapture.OnImageSavedCallback {
    public PreviewView previewView;
    public ImageButton captureButton;
    public Preview preview;
    public ImageCapture imageCapture;
    /** The file the picture being taken is written to. */
    public File photoFile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        previewView = new PreviewView(this);
        root.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        captureButton = new ImageButton(this);
        captureButton.setImageResource(android.R.drawable.ic_menu_camera);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(captureButton, buttonParams);
        setContentView(root);
        captureButton.setOnClickListener(view -> takePhoto());

        // TaskRunner 2 waits for the provider, unbinds what is bound and calls startCamera.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(new TaskRunner(2, future, this), ContextCompat.getMainExecutor(this));
    }

    /** Binds the preview and the still capture of the back camera to this screen's lifecycle. */
    public final void startCamera(ProcessCameraProvider cameraProvider) {
        preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();
        try {
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
        } catch (IllegalStateException | IllegalArgumentException e) {
            Log.e("Camera_Activity", "Use case binding failed", e);
        }
    }

    /** Saves a picture into a new file; the answer arrives in onImageSaved or onError. */
    public final void takePhoto() {
        // Nothing to take before the camera is bound.
        if (imageCapture == null) {
            return;
        }
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photoFile = new File(folder != null ? folder : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(this), this);
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        runOnUiThread(new TaskRunnable(new TaggedDelegate(6, photoFile, this), 2));
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        Log.e("Camera_Activity", "Photo capture failed", exception);
        Toast.makeText(this, "Photo capture failed: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
