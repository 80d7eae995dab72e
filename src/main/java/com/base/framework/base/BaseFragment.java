/*
 * Base fragment that builds its view through createView and loads data through the lazyLoad hook.
 * lazyLoadEnabled chooses when lazyLoad runs: while the view is being created, or on the first
 * resume. dataLoaded records that the resume path has already run. After loading, onViewCreated
 * calls initView, then initListeners, then restoreState when saved state exists.
 */
package com.base.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.fragment.HierarchyVisibleFragment;

public abstract class BaseFragment extends HierarchyVisibleFragment {

    public boolean lazyLoadEnabled;

    public boolean dataLoaded;

    public boolean isReady = true;

    public final String simpleName = this.getClass().getSimpleName();

    public void initListeners() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public abstract View createView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    );

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 在onViewCreated 中，未开启lazyLoadEnabled 时直接加载
        if (!lazyLoadEnabled) {
            // Nothing on this path sets dataLoaded, so lazyLoad runs again each time the view is
            // recreated unless a subclass sets the flag.
            if (!dataLoaded) {
                lazyLoad();
            }
        }
        // lazyLoad is called before initView and initListeners here, so the views that initView
        // prepares are not yet set up when it starts.
        initView(view);
        initListeners();
        // restoreState runs last, after views and listeners exist, and only when there is saved
        // state.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void lazyLoad() {
        //空实现
    }

    public abstract void initView(@NonNull View view);

    public void restoreState(@Nullable Bundle saveInstanceBundle) {
    }

    /**
     * 在onResume 中，对lazyLoadEnabled 的task 懒加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // dataLoaded is set after the call, so lazyLoad runs once per fragment instance and later
        // resumes skip it.
        if (!dataLoaded && lazyLoadEnabled) {
            lazyLoad();
            dataLoaded = true;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
}
