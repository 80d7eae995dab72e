package com.base.framework.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models; ViewModelProvider creates them through the no-arg constructor.
 */
public class BaseViewModel extends ViewModel {
    public BaseViewModel() {
    }
}
