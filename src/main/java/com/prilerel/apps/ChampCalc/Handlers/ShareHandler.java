/*
 * Captures the app window as a cropped bitmap, then either saves it as a JPEG under the app's
 * external "Images" folder or writes it as a PNG to internal storage and offers it through the
 * system share chooser. screenShot produces the bitmap that downloadScreenshot and shareScreenshot
 * consume. Both of those accept null and then report failure through AppHandler.notifyMessage.
 * Exceptions are turned into boolean or null results instead of being thrown.
 */
package com.prilerel.apps.ChampCalc.Handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.prilerel.apps.ChampCalc.R;

import java.io.File;
import java.io.FileOutputStream;

public class ShareHandler {
    /**
     * The Context must be an Activity because of the cast. The crop origin is shifted by 16 dp on
     * both axes through GraphicsHandler.dpToPx, and a crop reaching outside the captured image
     * makes Bitmap.createBitmap throw, which ends in a null return.
     */
    public static Bitmap screenShot(Context activity, Rect cropRect) {
        try {
            Bitmap bitmap;
            View view = ((Activity) activity).getWindow().getDecorView();

            view = view.getRootView();
            view.setDrawingCacheEnabled(true);

            bitmap = Bitmap.createBitmap(Bitmap.createBitmap(view.getDrawingCache()),
                    cropRect.left + GraphicsHandler.dpToPx(16),
                    cropRect.top + GraphicsHandler.dpToPx(16),
                    cropRect.width(), cropRect.height());

            // Turns the drawing cache back off; this step is skipped when the crop throws.
            view.setDrawingCacheEnabled(false);
            return bitmap;
        }
        catch (Exception ex) {

        }

        return null;
    }

    private static boolean saveBitmap(Context context, Bitmap bitmap) {
        try {
            String appName = context.getString(R.string.app_name);
            File tempDir = new File(context.getExternalFilesDir(null), "Images");

            if (tempDir.exists() == false) {
                if (tempDir.mkdirs() == false) {
                    throw new Exception("Directory not exist");
                }
            }

            // File.createTempFile needs a prefix of at least three characters, so a shorter app
            // name makes this method return false. The generated unique name keeps earlier images
            // from being overwritten.
            File file = File.createTempFile(appName, ".jpg", tempDir);

            FileOutputStream fileOutputStream = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            fileOutputStream.close();

            // Asks the media scanner to index the new file so that gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    public static boolean downloadScreenshot(Context context, Bitmap bitmap) {
        try {
            // Throwing for a null bitmap and for a failed save sends both cases to the single
            // failure message below.
            if (bitmap == null) {
                throw new Exception("");
            }

            if (saveBitmap(context, bitmap) == false) {
                throw new Exception("");
            }
            else {
                AppHandler.notifyMessage(context, "Calculation saved as image");
            }
        } catch (Exception ex) {
            AppHandler.notifyMessage(context, "Cannot create image!");
            return false;
        }

        return true;
    }

    public static boolean shareScreenshot(Context activity, Bitmap bitmap) {
        try {
            if (bitmap == null) {
                throw new Exception("");
            }

            String appName = activity.getString(R.string.app_name) + " - Calculation image";

            // The same file name is reused, so each share overwrites the previous image.
            File path = new File(activity.getFilesDir(), "to-share.png");

            FileOutputStream fileOutputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

            fileOutputStream.close();

            Uri imgUri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                imgUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", path);
            else
                imgUri = Uri.fromFile(path);

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, appName);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imgUri);

            sharingIntent.setType("image/*");
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            activity.startActivity(Intent.createChooser(sharingIntent, "Share images..."));

        } catch (Exception ex) {
            AppHandler.notifyMessage(activity, "Sharing operation failed!");
            return false;
        }

        return true;
    }

}
