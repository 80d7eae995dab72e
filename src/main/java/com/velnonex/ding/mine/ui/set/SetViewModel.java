/*
 * Holds an AccountRepository and a cancelResult LiveData. SetActivity observes cancelResult and
 * treats each emitted value as a completed cancellation.
 */
package com.velnonex.ding.mine.ui.set;

import androidx.lifecycle.MediatorLiveData;

import account.AccountRepository;

import com.base.framework.base.BaseViewModel;

/**
 * <p>Description: 应用设置ViewModel</p>
 *
 */

public final class SetViewModel extends BaseViewModel {
    public final AccountRepository repository = new AccountRepository();
    public final MediatorLiveData<Long> cancelResult = new MediatorLiveData<>();

    public final MediatorLiveData<Long> getCancelResult() {
        return cancelResult;
    }
}
