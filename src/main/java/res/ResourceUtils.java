package res;

import androidx.core.content.ContextCompat;

import app.context.AppContextHolder;

/**
 * The app's strings and colours for code that has no Context of its own.
 */
public final class ResourceUtils {
    public static final ResourceUtils INSTANCE = new ResourceUtils();

    private ResourceUtils() {
    }

    public final String getString(int id) {
        return AppContextHolder.getContext().getString(id);
    }

    public final int getColor(int id) {
        return ContextCompat.getColor(AppContextHolder.getContext(), id);
    }
}
