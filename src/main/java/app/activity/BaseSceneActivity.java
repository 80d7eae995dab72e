package app.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the scene pages: initData once on create, initResume on every resume. The page holds no view of its own.
 */
public abstract class BaseSceneActivity extends AppCompatActivity {

    private boolean mIsResume;

    public abstract void initData();

    public abstract void initResume();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
        initResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
    }

    public final boolean isPageResumed() {
        return mIsResume;
    }

    /** Whether the page still takes effect: not finishing or destroyed. */
    public final boolean isEffect() {
        return !isFinishing() && !isDestroyed();
    }
}
