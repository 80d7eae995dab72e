/*
 * Puts a NotifyCleanSetFragment into the window's content area when the activity is first created.
 */
package com.module.qnli.tool.notify.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.module.qnli.tool.notify.fragment.NotifyCleanSetFragment;

/**
 * Hosts the notification settings (NotifyCleanSetFragment), which its start() opens.
 */
public class NotifyCleanSetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When state is restored, the fragment manager brings back the existing fragment, so
        // adding another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new NotifyCleanSetFragment())
                    .commit();
        }
    }
}
