/*
 * Contract for recommendation items that supply a PopModel and can reset an index.
 */
package com.module.qnli.home.bean;

import androidx.annotation.Keep;

import security.scan.PopModel;

@Keep
public interface IRecommendItemData {

    PopModel popModel();

    void resetIndex();
}
