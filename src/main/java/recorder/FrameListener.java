/*
 * Converts each frame the ImageReader delivers into a JPEG and publishes it as
 * ScreenRecorder.pixelData, under that class's write lock, for the MJPEG server to read. Only the
 * latest frame is taken. Row padding is cropped away, and the image is scaled by the settings'
 * resize factor. The owner's frameCount grows by one when the owner is a ScreenRecorder.
 */
package recorder;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data.ScreenRecorder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import settings.AppSettings;

/**
 * Turns each captured RGBA frame into a JPEG (quality and resize factor from AppSettings) and
 * stores it in ScreenRecorder.pixelData for the MJPEG server.
 */
public final class FrameListener implements ImageReader.OnImageAvailableListener {
    public final Object owner;

    public FrameListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = null;
        try {
            // acquireLatestImage drops older queued frames, so a slow encoder skips frames instead
            // of falling behind; null means nothing new is ready.
            image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int pixelStride = plane.getPixelStride();
            // Rows may be longer than width times pixelStride. With width 1080, stride 4 and row
            // stride 4352 there are 32 padding bytes, so the bitmap is built 1088 pixels wide to
            // match the buffer byte for byte.
            int rowPadding = plane.getRowStride() - pixelStride * image.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride, image.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            // Cropping back to the true width drops the padding columns, for example the 8 extra
            // columns above.
            if (rowPadding != 0) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, image.getWidth(), image.getHeight());
            }
            // These defaults apply when the application or its settings are not available.
            int quality = 80;
            int resize = 10;
            MyApplication application = MyApplication.instance;
            if (application != null && application.sessionManager != null) {
                AppSettings settings = application.sessionManager;
                quality = settings.quality;
                resize = settings.resizeFactor;
            }
            // The resize factor is in tenths of the screen size; 10 keeps the frame as captured.
            if (resize > 0 && resize != 10) {
                // Integer math in tenths: a width of 1080 at factor 5 gives 540, and Math.max
                // keeps at least one pixel when the result would round to 0.
                int width = Math.max(1, bitmap.getWidth() * resize / 10);
                int height = Math.max(1, bitmap.getHeight() * resize / 10);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // RecorderTask reads under the read lock, so the reference is swapped whole. Each
            // frame is a new array, which lets readers detect a change by identity.
            ScreenRecorder.lock.writeLock().lock();
            try {
                ScreenRecorder.pixelData = out.toByteArray();
            } finally {
                ScreenRecorder.lock.writeLock().unlock();
            }
            if (owner instanceof ScreenRecorder) {
                ((ScreenRecorder) owner).frameCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (image != null) {
                // Closing returns the buffer to the reader; unclosed images fill the reader's
                // queue and stop further frames.
                image.close();
            }
        }
    }
}
