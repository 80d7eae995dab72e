/*
 * Holds the state a clean-animation view exposes to its host: counted junk data shown in two text
 * views, a stop flag, and three listener slots filled through setters. setData is the only method
 * here that touches views, so totalSizeText and unitText must be assigned before it runs.
 */
package com.module.qnli.newclean.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.qnli.home.bean.CountEntity;

import listener.ColorChangeListener;

import app.animation.AnimationCallback;

import ads.callback2.AdMarker;

public class  NewCleanAnimView extends RelativeLayout {

    public CountEntity countData;

    /**
     * 页面停止清理标识
     */
    public boolean              stopClean;

    public TextView             totalSizeText;
    public TextView             unitText;

    /** 动画状态回调接口 */
    public AnimationCallback    stateListener;

    /** 清理完成监听器 */
    public AdMarker cleanOverListener;

    public ColorChangeListener  colorChangeListener;


    public void setCleanOverListener(AdMarker cleanOverListener) {
        this.cleanOverListener = cleanOverListener;
    }
    /**
     * Passes a null Context to the RelativeLayout constructor.
     */
    protected NewCleanAnimView() {
        super(null);
    }

    public void setData(CountEntity countData) {
        // A null argument is ignored, so the previous data and text stay on screen.
        if (countData == null) {
            return;
        }
        this.countData = countData;
        totalSizeText.setText(countData.getTotalSize());
        unitText.setText(this.countData.getUnit());
    }

    public void setOnColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    public void setStateListener(AnimationCallback stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 设置停止清理标识
     */
    public void setStopClean(boolean clean) {
        this.stopClean = clean;
    }

}
