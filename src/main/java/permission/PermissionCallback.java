package permission;

import java.util.List;

/**
 * Result of a permission request made through ReTopDialog. Each caller overrides what it uses.
 */
public interface PermissionCallback {

    /** Granted or not, with the permissions asked for. */
    default void onResult(boolean grantedAll, List<String> permissions) {
    }

    /** The permissions are held: the work that needs them may go on. */
    default void onProceed() {
    }

    /** The request could not be made (no host to ask from). */
    default void onFallback() {
    }
}
