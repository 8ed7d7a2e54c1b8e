package com.cyvorio.wb.student.modules.photopick.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.List;

/**
 * Opens the default camera when the surface changes and releases it when the surface is destroyed.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback{
	public static String TAG = CameraPreview.class.getSimpleName();
    private SurfaceHolder holder;
    private Camera camera;
    
    @SuppressWarnings("deprecation")
	public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        holder.addCallback(this);
        // Camera preview on older platforms needs push buffers; newer platforms set this type
        // automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
    
    /**
     * Any failure is logged and the current field value is returned, which may be null.
     */
    public Camera openCamera(){
    	try {
        	// Open an instance of the first camera and retrieve its info.
            camera = Camera.open();
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display  display = manager.getDefaultDisplay();
            // Rotation 0 (portrait) turns the image 90 degrees and rotation 270 turns it 180.
            // Other rotations keep the default.
            if(display.getRotation() == Surface.ROTATION_0){
            	camera.setDisplayOrientation(90);
            }else if(display.getRotation() == Surface.ROTATION_270){
            	camera.setDisplayOrientation(180);
            }
		} catch (Exception e) {
			Log.e(TAG, "Error opening camera", e);
		}
    	return camera;
    }
    
    /**
     * Does nothing when no camera is held. Nulling the field makes a second call a no-op.
     */
    public void releaseCamera(){
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
		}
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	Log.d(TAG, "created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	// The camera must be released with the surface, or other apps cannot open it.
    	releaseCamera();
    	Log.d(TAG, "destroy");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.
        try {
        	Log.d(TAG, "surfaceChanged");
        	if (hasCameraFeature(getContext())) {
	            // Open an instance of the first camera and retrieve its info.
	            camera = openCamera();
		    	Camera.Parameters params = camera.getParameters();
		    	List<Size> sizes = params.getSupportedPreviewSizes();
		    	// Supported sizes may be listed in either order. Comparing the two ends picks
		    	// whichever has the smaller width.
		    	Size leastSize = sizes.get(0);
		    	Size mostSize = sizes.get(sizes.size() - 1);
		    	Size previewSize = leastSize.width < mostSize.width ? leastSize : mostSize;
		    	params.setPreviewSize(previewSize.width, previewSize.height);
				camera.setParameters(params);
	            camera.setPreviewDisplay(holder);
	            camera.startPreview();
            }

            // After the first start above, the preview is stopped and restarted on this view's own
            // holder.
            if (this.holder.getSurface() == null){
              // preview surface does not exist
              return;
            }

            // stop preview before making changes
            camera.stopPreview();

            // start preview with new settings
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
        } catch (Exception e) {
        	Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }
}
