package ad.bubble;

import com.module.qnli.home.bean.BubbleConfig;

/**
 * Receives one bubble data item together with an accompanying delay value.
 */
public interface BubbleCallback {
    /**
     * 返回气泡数据
     *
     * @param data 气泡数据
     * @param delay 延迟时间
     */
    void onBubbleData(BubbleConfig.DataBean data , int delay);
}
