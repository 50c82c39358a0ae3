package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;

/**
 * The placeholder frame sent to the TV while no screen frames come: three lines of text asking to
 * start the stream on the device. DeferredAction 6 draws it again when the display width changes.
 */
public class ImageCache {
    public Object context;
    public Object imageBytes;
    public int lastWidth;

    /** Draws the three lines centred on a black 1280x720 frame and returns it as JPEG bytes. */
    public static byte[] generateImage(String first, String second, String third) {
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(56);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = {first, second, third};
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 640, 280 + i * 90, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
