package com.module.qnli.finish.presenter;

import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.home.bean.IRecommendItemData;

import ad.state.PopModelProvider;
import recommend.FunctionConfig;
import security.scan.PopModel;
import security.scan.SecurityCheckProvider;

/**
 * Picks the finish page's two cards: the first from the function recommendations, the second
 * from the security checks, each taking from the other when its own has nothing left.
 */
public final class CleanFinishPlusPresenter {
    private NewCleanFinishPlusActivity view;

    public final void attach(NewCleanFinishPlusActivity view) {
        this.view = view;
    }

    public final void loadData() {
        IRecommendItemData functions = FunctionConfig.INSTANCE.getConfig();
        PopModelProvider checks = SecurityCheckProvider.Companion.getInstance();
        functions.resetIndex();
        checks.resetIndex();
        PopModel first = functions.popModel();
        if (first == null) {
            first = checks.popModel();
        }
        PopModel second = checks.popModel();
        if (second == null) {
            second = functions.popModel();
        }
        if (first != null) {
            view.bindFirstCard(first);
        }
        if (second != null) {
            view.bindSecondCard(second);
        }
    }
}
