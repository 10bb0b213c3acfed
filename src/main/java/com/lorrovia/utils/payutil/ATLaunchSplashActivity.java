/*
 * Shows a logo image from the app's assets as a splash screen, then starts the Unity player
 * activity by class name and closes itself. onCreate builds the view through initView, which
 * decodes the logo with getBitmap and scales it through getFitBitmap, getScale and getScaleBitmap.
 * The game starts 2000 ms after a logo is shown, or at once when no logo can be decoded. mBitmap
 * holds the current scaled logo and is recycled on configuration change and on destroy.
 */
package com.lorrovia.utils.payutil;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class ATLaunchSplashActivity extends Activity {

    private static String TAG = "splash";
    private static String CHANNEL_LOGO = "channel_logo.jpg";
    private static final int PIC_SHOW_WIDTH_PADING = 40;
    private ImageView logoView;
    private Bitmap mBitmap;

    /**
     * Returns null when the asset is missing or cannot be decoded, and closes the stream on every
     * path.
     */
    private Bitmap getBitmap(String fileName) {
        InputStream assetInput = null;
        try {
            AssetManager assetmanager = getAssets();
            assetInput = assetmanager.open(fileName);
            return BitmapFactory.decodeStream(assetInput);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (assetInput != null) {
                try {
                    assetInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Bitmap getFitBitmap() {
        Bitmap bitmap = getBitmap(CHANNEL_LOGO);
        // A missing logo skips scaling and returns null, which initView treats as having no splash
        // to show.
        float scale = bitmap != null ? getScale(bitmap) : 1;
        return bitmap != null ? getScaleBitmap(bitmap, scale)
                : bitmap;
    }

    // Fits the logo to the screen height in landscape, to the screen width otherwise.
    private float getScale(Bitmap bitmap) {
        int targetWidth = getScreenWidth(this);
        int targetHeight = getScreenHeight(this);
        int orientation = getResources().getConfiguration().orientation;
        int picHeight = bitmap.getHeight();
        int picWidth = bitmap.getWidth();
        // For a 540x300 logo on a 1080x1920 portrait screen, scaleX is 2.0 and the logo becomes
        // 1080x600, while scaleY (6.4) is ignored.
        float scaleX = (float) targetWidth / (float) picWidth;
        float scaleY = (float) targetHeight / (float) picHeight;
        float scale;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scale = scaleY;
        } else {
            scale = scaleX;
        }
        return scale;
    }

    /**
     * Both getters read the default display, so their values follow the current rotation that
     * getScale checks.
     */
    public static int getScreenHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    private boolean initView() {
        mBitmap = getFitBitmap();
        if (mBitmap != null) {
            logoView = new ImageView(this);
            // The bitmap is already sized by getScale, so the view wraps it, and with no gravity
            // set the frame places it at the top-left.
            logoView.setScaleType(ScaleType.FIT_XY);
            logoView.setImageBitmap(mBitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout parentView = new FrameLayout(this);
            parentView.addView(logoView, params);
            setContentView(parentView);
        }
        // The result tells onCreate whether logoView exists to post the delayed launch on.
        return mBitmap != null;
    }

    private void startGame() {
        try {
            Log.d(TAG, "splash拉起游戏");
            Intent intent = new Intent();
            // The class name is resolved in this app's package, and if no such activity is
            // declared startActivity throws and the toast is shown instead.
            intent.setClassName(this,
                    "com.unity3d.player.UnityPlayerNativeActivity");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(ATLaunchSplashActivity.this, "启动游戏失败，检查游戏启动类配置",
                    Toast.LENGTH_LONG).show();
        }
        // finish runs after success or failure, so the splash never stays behind the game.
        finish();
    }

    public Bitmap getScaleBitmap(Bitmap bitmap, double scale) {
        // A scale of exactly 1 returns the same bitmap without copying or recycling it.
        if (scale != 1) {
            double w = bitmap.getWidth();
            double h = bitmap.getHeight();
            return getScaleBitmap(bitmap, w * scale, h * scale);
        }
        return bitmap;
    }

    public Bitmap getScaleBitmap(Bitmap bitmap, double w, double h) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        double scaleWidth = w / width;
        double scaleHeight = h / height;
        // The smaller ratio keeps the aspect ratio, and from the one-argument overload both ratios
        // equal its scale, so 540x300 at 2.0 gives 1080x600.
        double scale = Math.min(scaleWidth, scaleHeight);
        Matrix matrix = new Matrix();
        matrix.postScale((float) scale, (float) scale);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        // The source is recycled after copying, so callers must not use the bitmap they passed in.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old logo is recycled, then a new one is decoded and scaled for the new screen size.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = getFitBitmap();
        if (mBitmap != null && logoView != null) {
            logoView.setImageBitmap(mBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "splash加载开始");
        // The white window background fills the space around the logo, and the whole screen when
        // no logo is shown.
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#FFFFFF")));

        if (initView()) {
            Log.d(TAG, "splash加载完成");
            // The launch is posted on the logo view's handler to run 2000 ms later.
            logoView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startGame();
                }
            }, 2000);

        } else {
            startGame();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the scaled logo's pixels once the activity is gone.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
    }

}
