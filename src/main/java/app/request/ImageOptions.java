/*
 * Overrides placeholder and transform so each returns ImageOptions instead of RequestOptions,
 * letting calls chain without casts. build only returns this same configured instance.
 */
package app.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options whose chained calls keep this type.
 */
public class ImageOptions extends RequestOptions {

    @Override
    public ImageOptions placeholder(int resourceId) {
        super.placeholder(resourceId);
        return this;
    }

    @Override
    public ImageOptions transform(Transformation<Bitmap> transformation) {
        super.transform(transformation);
        return this;
    }

    public ImageOptions build() {
        return this;
    }
}
