/*
 * Callback that receives each non-null bitmap ImageLoader obtains.
 */
package tw.evtalix.imageloader;

import android.graphics.Bitmap;

public interface ImageLoaderDelegate {
    public void setImageBitmap(Bitmap loadedBitmap);
}
