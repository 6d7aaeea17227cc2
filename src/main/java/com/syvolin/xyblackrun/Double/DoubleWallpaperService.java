/*
 * Runs the live wallpaper. Its engine paints the image saved by DoubleUtils.open, stretched over a
 * black fill, whenever the surface changes size or becomes visible. Touch events are enabled and
 * passed to a GestureDetector, whose double-tap callback starts OpenPowerIntentActivity in a new
 * task.
 */
package com.syvolin.xyblackrun.Double;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.syvolin.xyblackrun.Activity.OpenPowerIntentActivity;

/**
 * Draws the saved wallpaper image; a double tap turns the screen off.
 */
public class DoubleWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new DoubleEngine();
    }

    class DoubleEngine extends Engine {
        /**
         * Only onDoubleTap is overridden, so single taps, scrolls and flings do nothing.
         */
        private final GestureDetector mDetector = new GestureDetector(DoubleWallpaperService.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // NEW_TASK is needed because a service context has no activity task to start into.
                startActivity(new Intent(DoubleWallpaperService.this, OpenPowerIntentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        });

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this call the engine receives no onTouchEvent calls.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            mDetector.onTouchEvent(event);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        /**
         * Decodes the file on every draw, so a newly saved image appears at the next redraw.
         */
        private void draw(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null while the surface is not ready, and drawing is then skipped.
            if (canvas == null) {
                return;
            }
            // Black is all that shows when the path is empty or the file cannot be decoded.
            canvas.drawColor(Color.BLACK);
            Bitmap bitmap = BitmapFactory.decodeFile(DoubleUtils.getSaveBitmap(DoubleWallpaperService.this));
            if (bitmap != null) {
                // A null source rect takes the whole bitmap and stretches it to the canvas size
                // without keeping its aspect ratio.
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            }
            // Every locked canvas is posted back, which releases the surface for the next draw.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
