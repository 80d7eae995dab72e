package appicon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Icons of installed apps by package name.
 */
public class AppIconLoader {
    private static final AppIconLoader instance = new AppIconLoader();

    public static AppIconLoader getInstance() {
        return instance;
    }

    /** The app's icon as a bitmap; null when the package is not installed. */
    public static Bitmap loadIcon(Context context, String packageName) {
        Drawable icon = iconOf(context, packageName);
        if (icon == null) {
            return null;
        }
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    /** Shows the app's icon in the view, or the system's default app icon when it is not installed. */
    public void display(String packageName, ImageView view) {
        Drawable icon = iconOf(view.getContext(), packageName);
        view.setImageDrawable(icon != null ? icon : view.getContext().getPackageManager().getDefaultActivityIcon());
    }

    private static Drawable iconOf(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
