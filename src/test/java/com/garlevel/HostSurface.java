/*
 * A Robolectric shadow of SurfaceView whose holder, Screen, paints the game's frames into one
 * lasting bitmap that GameHarness.shot copies. The lock taken in lockCanvas is held until
 * unlockCanvasAndPost and is also taken by copy, so a copy never sees a frame half painted.
 */
package com.garlevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's screen: a SurfaceView whose holder gives a canvas on a bitmap of the display's size,
 * as a phone's surface does (Robolectric's own holder gives none, so nothing would be drawn).
 */
@Implements(SurfaceView.class)
public class HostSurface extends ShadowSurfaceView {
    /**
     * One Screen per shadowed view, returned on every call.
     */
    private final Screen screen = new Screen();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return screen;
    }

    public static class Screen extends FakeSurfaceHolder {
        private final ReentrantLock drawing = new ReentrantLock();
        private Bitmap bitmap;

        @Override
        public Canvas lockCanvas() {
            // ReentrantLock must be unlocked by the thread that locked it, so each lockCanvas must
            // be followed by unlockCanvasAndPost on the same thread.
            drawing.lock();
            // Made on the first lock at the display's size and kept, so each frame draws over the
            // one before.
            if (bitmap == null) {
                Rect frame = getSurfaceFrame();
                bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            drawing.unlock();
        }

        @Override
        public Rect getSurfaceFrame() {
            // The frame is always the whole display, taken from the current display metrics.
            DisplayMetrics m = RuntimeEnvironment.getApplication()
                    .getResources().getDisplayMetrics();
            return new Rect(0, 0, m.widthPixels, m.heightPixels);
        }

        /** A copy of what was last drawn. */
        public Bitmap copy() {
            drawing.lock();
            try {
                return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } finally {
                drawing.unlock();
            }
        }
    }
}
