package user;

import storage.prefs.PrefsHelper;

/**
 * The signed-in user as kept in the settings store: signed in while a user id is stored. The app
 * has no sign-in of its own, so the settings page shows the defaults unless one was stored.
 */
public final class UserManager {
    public static final UserManager INSTANCE = new UserManager();

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_NICKNAME = "user_nickname";
    public static final String KEY_AVATAR = "user_avatar";

    public boolean isLoggedIn() {
        return !PrefsHelper.getString(KEY_USER_ID, "").isEmpty();
    }

    public void logout() {
        PrefsHelper.putString(KEY_USER_ID, "");
        PrefsHelper.putString(KEY_NICKNAME, "");
        PrefsHelper.putString(KEY_AVATAR, "");
    }

    public String getAvatarUrl() {
        return PrefsHelper.getString(KEY_AVATAR, "");
    }

    public String getNickname() {
        return PrefsHelper.getString(KEY_NICKNAME, "");
    }
}
