package image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Bitmap transforms for thumbnails.
 */
public class ImageTransform {
    /** Fills the thumbnail's square, cropping the overflow. */
    public static final Transformation<Bitmap> DEFAULT = new CenterCrop();
}
