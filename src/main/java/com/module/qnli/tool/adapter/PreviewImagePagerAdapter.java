/*
 * Supplies ViewPager pages, building a new zoomable PhotoView for each position and loading its
 * image with Glide. The returned PhotoView is itself the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view. Loading is skipped for a null view, an empty
 * path, or a context that is a destroyed or finishing Activity. Taps on or outside the photo both
 * call onTap, which does nothing.
 */
package com.module.qnli.tool.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.module.qnli.tool.wechat.bean.FileEntity;

import java.util.List;

/**
 * @packages com.module.qnli.tool.adapter
 */
public class PreviewImagePagerAdapter extends PagerAdapter implements OnOutsidePhotoTapListener, OnPhotoTapListener {
    public List<FileEntity> files;

    public PreviewImagePagerAdapter(@NonNull Context context, List<FileEntity> files) {
        this.files = files;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is not called for it.
        return files == null ? 0 : files.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 数据数量为0，不需要添加
        PhotoView image = new PhotoView(container.getContext());
        // Lets the user zoom out to half size.
        image.setMinimumScale(0.5f);
        if (files.size() > 0) {
            FileEntity media = files.get(position);
            if (media != null) {
                // A null entity leaves the page blank; the zero size limits are not used by
                // loadImage.
                loadImage(image, media.getPath(), 0, 0);
            }
            image.setOnOutsidePhotoTapListener(this);
            image.setOnPhotoTapListener(this);

            container.addView(image);
        }
        return image;
    }

    public void loadImage(ImageView imageView, String imagePath, int maxWidth, int maxHeight) {

        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        if (!isContextAlive(imageView.getContext())) {
            return;
        }
        Glide.with(imageView).load(imagePath).into(imageView);
    }

    /**
     * Only an Activity context can count as dead; any other non-null context is treated as alive.
     */
    public boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the PhotoView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        onTap();
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        onTap();
    }

    // Taps on the photo trigger no action
    public final void onTap() {
    }
}
