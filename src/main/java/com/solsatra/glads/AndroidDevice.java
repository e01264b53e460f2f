/*
 * Static helpers that give a caller device data, simple file operations and a few system actions;
 * the native method shows the caller reaches native code. Every method that needs a Context gets
 * it from the container set by SetContainer, so SetContainer must run before any of them or they
 * throw NullPointerException. Display values come from the default display's metrics. File removal
 * renames each entry before deleting it. Many methods catch their exceptions and return a default
 * value or do nothing.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.gungho.dmkandroid.GLUtils.Device;
import jp.gungho.dmkandroid.GLUtils.SUtils;

public class AndroidDevice
{
    /**
     * The only source of Context for this class, and it stays null until SetContainer is called.
     */
    static ViewGroup container = null;
    private static String TAG = "GLADS";

    /**
     * Decodes base64 image bytes, writes them to the public DCIM folder as GLCode_ followed by the
     * current milliseconds and .png, then broadcasts a media scan so galleries list the file. Any
     * failure, such as bad base64 or unwritable storage, is swallowed and the caller cannot tell.
     */
    public static void SaveScreenshot(String picture)
    {
        try
        {
            byte[] pictureByte = Base64.decode(picture, Base64.DEFAULT);

            long unixTime = System.currentTimeMillis();
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "GLCode_" + unixTime + ".png");
            // The try-with-resources closes the stream before the scan broadcast is sent.
            try (FileOutputStream outfile = new FileOutputStream(file))
            {
                outfile.write(pictureByte);
            }

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            GetContext().sendBroadcast(mediaScanIntent);
        }
        catch (Exception e)
        {

        }
    }

    public static void CreateDirectory(String folderName)
    {
        File dirFile = new File(folderName);

        if (!dirFile.exists())
        {
            // Also creates any missing parent folders. The boolean result is ignored, so a failure
            // goes unnoticed.
            dirFile.mkdirs();
        }

    }

    public static void DeleteDirectory(String fullPath)
    {
        RemoveDirectoryRecursive(new File(fullPath));
    }

    public static String GetAndroidID()
    {
        return Device.getAndroidId();
    }

    public static String GetCachePath()
    {
        // Returns the app's private internal files directory from getFilesDir.
        return GetContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Returns entry names, not full paths. A path that does not exist or cannot be read gives an
     * empty array, because list() returns null and is replaced.
     */
    public static String[] GetChildDirectories(String path)
    {
        File dir = new File(path);
        String[] files = dir.list();

        if (files == null)
        {
            files = new String[0];
        }
        List<String> result = new ArrayList<String>();

        for (int i = 0; i < files.length; i++)
        {
            File f = new File(path + "/" + files[i]);
            if (f.isDirectory())
            {
                result.add(files[i]);
            }
        }
        return result.toArray(new String[result.size()]);
    }

    public static String GetConnectionType()
    {
        if (!HasInternetConnection())
        {
            return "none";
        }
        else
        {
            // Any connection other than wifi counts as cellular.
            if (SUtils.CheckConnectionType() == ConnectivityManager.TYPE_WIFI)
            {
                return "wifi";
            }
            else
            {
                return "cellular";
            }
        }
    }

    public static Context GetContext()
    {
        return container.getContext();
    }

    public static float GetDIPScaleFactor()
    {
        // Gives 160 divided by densityDpi. For example, a 480 dpi screen gives 0.333, which turns
        // pixels into density-independent units when multiplied.
        return DisplayMetrics.DENSITY_DEFAULT / (float) GetDisplayMetrics().densityDpi;
    }

    private static DisplayMetrics GetDisplayMetrics()
    {
        WindowManager wm = (WindowManager) GetContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics;
    }

    /**
     * Works like GetChildDirectories but keeps only the entries that are not directories.
     */
    public static String[] GetFiles(String path)
    {
        File dir = new File(path);
        String[] files = dir.list();

        if (files == null)
        {
            files = new String[0];
        }
        List<String> result = new ArrayList<String>();

        for (int i = 0; i < files.length; i++)
        {
            File f = new File(path + "/" + files[i]);
            if (!f.isDirectory())
            {
                result.add(files[i]);
            }
        }

        return result.toArray(new String[result.size()]);
    }

    public static String GetGoogleAdID()
    {
        return Device.getGoogleAdId();
    }

    public static String GetGoogleOptOut()
    {
        return Device.getGoogleAdIdStatus() + "";
    }

    public static String GetHDIDFV()
    {
        return Device.getHDIDFV();
    }

    public static String GetLanguage()
    {
        return Locale.getDefault().getLanguage();
    }

    public static float GetLogicalDensity()
    {
        DisplayMetrics metrics = GetDisplayMetrics();

        float logicalDensity;
        // From Android N on, uses the physical horizontal dpi divided by 160, so a 420 dpi screen
        // gives 2.625. Earlier versions use the system's bucketed density value instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            logicalDensity = metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT;
        else
            logicalDensity = metrics.density;
        return logicalDensity;
    }

    public static String GetModel()
    {
        // For example, manufacturer "Maker" and model "X 1" become "Maker_X1", since every space
        // is removed.
        String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
        deviceName = deviceName.replaceAll(" ", "");
        return deviceName;
    }

    public static String GetNetworkCountryIso()
    {
        return Device.getNetworkCountryIso();
    }

    public static String GetNetworkOperator()
    {
        return Device.getNetworkOperator();
    }

    /**
     * Works out the screen's natural orientation from the rotation and the pixel sizes. Rotation 0
     * or 180 on a tall screen, or 90 or 270 on a wide one, means the natural orientation is
     * portrait. Otherwise it is landscape and the rotation mapping is shifted by a quarter turn.
     * Returns 0 for portrait or reverse portrait and 1 for either landscape.
     */
    public static int GetOrientation()
    {
        WindowManager windowManager = (WindowManager) GetContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        int orientation = 0;
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && screenHeight > screenWidth) || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && screenWidth > screenHeight))
        {
            switch (rotation)
            {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;

                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;

                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;

                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }

        else
        {
            // For example, a tablet whose natural orientation is landscape, at ROTATION_90 and
            // taller than it is wide, lands here and is reported as portrait, which returns 0.
            switch (rotation)
            {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;

                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;

                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;

                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }

        }
        return (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) ? 0 : 1;
    }

    public static float GetScreenXDPI()
    {
        return GetDisplayMetrics().xdpi;
    }

    public static float GetScreenYDPI()
    {
        return GetDisplayMetrics().ydpi;
    }

    public static int GetSoundVolume()
    {
        AudioManager audioManager = (AudioManager) GetContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Gives an integer percentage of the music stream's maximum. For example, 7 of 15 gives
        // 46. A maximum of 0 returns 0 instead of dividing by zero.
        if (maxVolume != 0)
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume;
        else
            return 0;
    }

    public static String GetSystemVersion()
    {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns bytes as a float, or 0 before Jelly Bean, because totalMem is only read from that
     * version on.
     */
    public static float GetTotalMemory()
    {
        MemoryInfo mi = new MemoryInfo();
        ActivityManager activityManager = (ActivityManager) GetContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            return mi.totalMem;
        }
        return 0;

    }

    public static String GetUniqueDeviceID()
    {
        return Device.getDeviceId();
    }

    public static float GetUsedMemory()
    {
        MemoryInfo mi = new MemoryInfo();
        ActivityManager activityManager = (ActivityManager) GetContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            // Used memory here means total memory minus the memory the system reports as
            // available.
            return mi.totalMem - mi.availMem;
        }
        return 0;

    }

    /**
     * Read by a polling loop on one thread and expected to be set by the task posted to the UI
     * thread, so volatile makes those writes visible to the loop.
     */
    static volatile boolean userAgentAvailable;
    static volatile String userAgent;

    public static String GetUserAgent()
    {
        String ua;
        // Detects the UI thread by its name "main". A WebView can be built directly there, but
        // from any other thread the work has to be posted to the UI thread.
        if(Thread.currentThread().getName().equalsIgnoreCase("main"))
        {
            final WebView webView = new WebView(GetContext());
            ua = webView.getSettings().getUserAgentString();
            webView.destroy();

        }
        else
        {
            // Cleared before posting, so a true value left from an earlier call cannot end this
            // wait early.
            userAgentAvailable = false;
            // Needs the container's context to be an Activity, otherwise the cast throws.
            final Activity context = (Activity)GetContext();
            context.runOnUiThread(new UserAgentFetcher());
            // Polls every 100 ms with no timeout, so the calling thread waits for as long as the
            // flag stays false.
            while(!userAgentAvailable)
            {
                try
                {
                    Thread.sleep(100);
                }
                catch(Exception ex)
                {

                }
            }

            ua = userAgent;
        }
        return ua;
    }

    /**
     * Any exception while reading the network state, such as a missing permission, counts as no
     * connection.
     */
    public static boolean HasInternetConnection()
    {
        try
        {
            ConnectivityManager conMgr = (ConnectivityManager) GetContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isConnected())
            {
                return true;
            }
        }
        catch (Exception ex)
        {
        }
        return false;
    }

    public static boolean IsDeviceRooted()
    {
        boolean rooted = false;
        // Only two checks are made: the build tags contain "test-keys", or the Superuser.apk file
        // exists at that fixed path.
        int testKeysIndex = android.os.Build.TAGS != null ? android.os.Build.TAGS.indexOf("test-keys") : -1;
        if (testKeysIndex != -1)
            rooted = true;
        else
        {
            try
            {
                File file = new File("/system/app/Superuser.apk");
                if (file.exists())
                    rooted = true;
            }
            catch (Exception e) {}
        }
        return rooted;
    }

    public static void LaunchBrowser(String url)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            GetContext().startActivity(intent);
        }
        catch (Exception e)
        {

        }
    }

    public static void LaunchModalWebView(String url)
    {
        LaunchModalWebView(url, null);
    }

    public static void LaunchModalWebView(String url,Message message)
    {
        // The message is passed through unchanged, and the one-argument overload sends null.
        jp.gungho.dmkandroid.InGameBrowser.ShowInModalMode(url, new ModalWebViewResponder(), message );
    }

    public static native void nativeModalWebViewResponse(String rUrl,String data);

    public static void PauseUserMusic()
    {
        // Sends a pause command broadcast to the music service.
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");

        GetContext().sendBroadcast(i);
    }

    public static void ResumeUserMusic()
    {
        // Only clears the shared paused flag and sends no resume command.
        jp.gungho.dmkandroid.PackageUtils.AndroidUtils.userMusicPaused=false;
    }

    public static void RemoveFile(String fullPath)
    {
        try
        {
            File temp = new File(fullPath);
            // Directories are left alone here, since DeleteDirectory handles those.
            if (!temp.isDirectory())
            {
                // Renames the file to its own path followed by the current milliseconds and
                // deletes that renamed file. Both results are ignored.
                File to = new File(temp.getAbsolutePath() + System.currentTimeMillis());
                temp.renameTo(to);
                to.delete();
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Works depth-first, removing children before their parent, because File.delete fails on a
     * directory that is not empty. Each call catches its own exceptions, so a failing child does
     * not stop its siblings.
     */
    private static void RemoveDirectoryRecursive(File dir)
    {
        try
        {
            if (dir.isDirectory())
            {
                String[] children = dir.list();
                if (children!=null)
                {
                    for (int i = 0; i < children.length; i++)
                    {
                        File temp = new File(dir, children[i]);
                        RemoveDirectoryRecursive(temp);
                    }
                }
            }
            File to = new File(dir.getAbsolutePath() + System.currentTimeMillis());
            dir.renameTo(to);
            to.delete();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Must be called before any Context-based method is used, and a later call replaces the
     * Context for all of them.
     */
    public static void SetContainer(ViewGroup container)
    {
        AndroidDevice.container = container;
    }
}
