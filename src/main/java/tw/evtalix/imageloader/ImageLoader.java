/*
 * Shows a remote image in an ImageView and keeps a recompressed copy under the app's files
 * directory, at a path that mirrors the URL. A caller can first call checkNeedToDownload, which
 * decodes and displays a cached file synchronously, and call execute only when it returns true.
 * execute downloads on a new thread, decodes with downsampling, writes the cache file, and posts
 * the bitmap or the no-data image to the main thread. It also passes a non-null bitmap to
 * mDelegate. cancel discards a pending result by clearing the shared handler. loadedBitmap, urlStr
 * and startMillis are plain fields, so overlapping execute calls on one instance share them.
 */
package tw.evtalix.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader {
    ImageView imageView;
    int noDataId;

    public Bitmap loadedBitmap;
    boolean isGifRes;
    /**
     * Optional. It receives cached bitmaps from checkNeedToDownload and, on the main thread,
     * downloaded bitmaps from execute.
     */
    public ImageLoaderDelegate mDelegate;
    AnimationDrawable animationDrawable;
    Context context;

    /**
     * The gifId resource must inflate to an AnimationDrawable, as the cast requires. The animation
     * plays until the download result is posted, and isGif decides whether it is stopped then.
     */
    public ImageLoader(Context context, int gifId, int noDataId, ImageView imageView, boolean isGif){
        this.imageView = imageView;
        this.noDataId = noDataId;
        imageView.setImageResource(gifId);
        isGifRes = isGif;
        animationDrawable = (AnimationDrawable) this.imageView.getDrawable();
        animationDrawable.start();
        this.context = context;
    }

    /**
     * Shows the no-data image at once; isGifRes stays false, so no animation is stopped later.
     */
    public ImageLoader(Context context, int noDataId, ImageView imageView) {
        this.imageView = imageView;
        this.noDataId = noDataId;
        imageView.setImageResource(noDataId);
        this.context = context;
    }

    public void setNoDataResource(int resId) {
        noDataId = resId;
    }

    Thread thread;
    String urlStr;
    long startMillis;
    Handler handler = new Handler(Looper.getMainLooper());

    private String localPathFor(URL url) throws MalformedURLException {
        String base = "/data/data/" + this.context.getPackageName() + "/files";
        String path = base + url.getFile();
        boolean inside;
        try {
            String basePath = new File(base).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            inside = filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            throw new MalformedURLException(e.getMessage());
        }
        if (!inside) {
            throw new MalformedURLException("Path outside files directory: " + url.getFile());
        }
        return path;
    }

    /**
     * Returns false only when a cached file exists and decodes. It then shows the bitmap in the
     * view and delegate at once, on the calling thread, which for an ImageView must be the main
     * thread. A missing, empty or undecodable file, or a bad URL, returns true.
     */
    public boolean checkNeedToDownload(String urlStr) {
        try {
            URL url = new URL(urlStr);
            String path = localPathFor(url);
            File file = new File(path);
            if (file.exists()) {
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inPreferredConfig = Bitmap.Config.ARGB_8888;

                loadedBitmap = BitmapFactory.decodeFile(path,op);

                if (loadedBitmap == null) {
                    return true;
                }

                if (imageView != null) {
                    imageView.setImageBitmap(loadedBitmap);
                }
                if (mDelegate != null) {
                    mDelegate.setImageBitmap(loadedBitmap);
                }
                return false;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return true;
    }

    public String getLocalFilePath(String urlStr){
        try {
            URL url = new URL(urlStr);
            String path = localPathFor(url);
            Log.i("ImageLoad", path);
            return "file://" + new File(path).getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void execute(final String... params) {
        startMillis = System.currentTimeMillis();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    System.gc();
                    // This default is replaced by the downloaded decode below, or set to null when
                    // an IOException or MalformedURLException is caught.
                    loadedBitmap = BitmapFactory.decodeResource(context.getResources(), noDataId);    //default image resId
                    urlStr = params[0];                 //params image url
                    URL httpUrl = new URL(params[0]);     //URL for get file name

                    //directly download file
                    URLConnection urlCon =httpUrl.openConnection();
                    urlCon.setDoInput(true);
                    urlCon.connect();

                    //create local file path
                    String path = localPathFor(httpUrl);
                    // The path is checked only after connecting, so a URL whose path escapes the
                    // files directory still connects but fails before any file is created.
                    File file = new File(path);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // Opening the stream creates or truncates the cache file now. If nothing is
                    // saved later, an empty file remains, and checkNeedToDownload, unable to
                    // decode it, asks for a download again.
                    fos = new FileOutputStream(file);

                    is = urlCon.getInputStream();

                    // The first pass decodes only the bounds into outWidth and outHeight. It
                    // consumes the stream, so the image is requested a second time for the real
                    // decode.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);

                    is.close();
                    is = new URL(urlStr).openStream();
                    // Caps the decode at 1024 pixels wide by 1280 high.
                    options.inSampleSize = calculateInSampleSize(options, 1024, 1280);
                    options.inJustDecodeBounds = false;

                    System.gc();
                    loadedBitmap = BitmapFactory.decodeStream(is, null, options);
                    boolean fileSaved = false;
                    if (loadedBitmap != null){
                        // The last three characters pick the format. jpg in any case saves as JPEG
                        // at quality 50, and lowercase png saves as PNG. Anything else, such as
                        // jpeg or a query tail like v=2, is not saved.
                        String suffix = path.substring(path.length()-3);
                        if(suffix.toLowerCase().endsWith("jpg") && loadedBitmap != null){
                            fileSaved = loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);

                        }else if (path.endsWith("png") && loadedBitmap != null) {
                            // PNG is lossless, so the quality argument has no effect here.
                            fileSaved = loadedBitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
                        }
                        if(fileSaved){
                            Log.i("ImageLoad", "Image file saved. -> "+ path);
                        }
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    loadedBitmap = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    loadedBitmap = null;
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Null after cancel, so the result is discarded. Read once, as cancel may run
                // on the main thread meanwhile.
                Handler resultHandler = handler;
                if (resultHandler == null) {
                    return;
                }
                resultHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isGifRes) {
                            animationDrawable.stop();
                        }

                        if(imageView != null){ // not null means there is a image view in use
                            if (loadedBitmap != null) {
                                imageView.setImageBitmap(loadedBitmap);
                                Log.i("ImageLoad", "Image "+ urlStr + " loaded cost time : "+ (System.currentTimeMillis() - startMillis) + " ms");

                            } else {
                                imageView.setImageResource(noDataId);
                                Log.i("ImageLoad", "Image "+ urlStr + " loaded fail"+ " cost time : "+ (System.currentTimeMillis() - startMillis) + " ms");
                            }
                        }

                        if (mDelegate != null) {
                            if (loadedBitmap!= null) {
                                mDelegate.setImageBitmap(loadedBitmap);
                            }
                        }
                    }
                });
                // The thread sets its own interrupt flag after posting, so isFinish reports true
                // even before run returns.
                thread.interrupt();
            }
        });
        thread.start();

    }

    boolean needSaveFile = false;

    /**
     * True before execute, while the thread's interrupt flag is set, or once the thread has ended.
     */
    public boolean isFinish() {
        return thread == null || thread.isInterrupted() || !thread.isAlive();
    }

    /**
     * Clearing handler keeps a result that has not been posted yet from reaching the view; a
     * result already posted still runs.
     */
    public void cancel() {
        if (thread != null) {
            thread.interrupt();
        }
        handler = null;
    }

    /**
     * Doubles the sample size while half the image, divided by it, still meets both limits. For
     * 4000 wide by 3000 high against 1024 by 1280, the halves are 2000 and 1500, so the size
     * becomes 2. Then 1500/2 = 750 is below 1280, so 2 is returned and the image decodes at 2000
     * by 1500. If one half is already below its limit, the result is 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {


            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
