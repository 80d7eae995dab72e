/*
 * Shows the finished scan results for the user to choose what to clean. lazyLoad creates the
 * presenter and initView binds the views, the result list and the two buttons. initListeners takes
 * the junk groups that ScanFragment.saveScanResult stored in ScanDataHolder and passes them to the
 * presenter. The presenter draws through setHeaderText, setSummary, showResults and updateList.
 * Item clicks are routed by view id to the presenter's toggle methods, and the clean button calls
 * presenter.showResult. forwardResult hands the chosen groups and children to
 * NowCleanActivity.startClean.
 */
package com.module.qnli.newclean.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.framework.base.BaseFragment;
import com.fowell.nopro.R;
import com.module.qnli.databinding.FragmentScanResultBinding;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.JunkResultWrapper;
import com.module.qnli.home.bean.ScanDataHolder;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.newclean.activity.NowCleanActivity;
import com.module.qnli.newclean.adapter.ScanResultAdapter;
import com.module.qnli.newclean.presenter.ScanResultPresenter;
import com.module.qnli.newclean.view.CustomLinearLayoutManger;

import callback.ItemClickListener;

import app.time.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import anim.AnimationUtil;

//结果显示页面
public class ScanResultFragment extends BaseFragment implements ItemClickListener<JunkResultWrapper> {

    public TextView titleText;
    public TextView subtitleText;
    public TextView summaryText;
    public RecyclerView resultList;
    public TextView cleanButton;
    public TextView backButton;
    public ScanResultPresenter presenter;
    public ScanResultAdapter adapter;
    public LinearLayout bottomBar;
    public FrameLayout contentFrame;
    public FragmentScanResultBinding binding;
    /**
     * Last value given to setSummary, kept next to the text it produced.
     */
    public String currentSummary;

    // ==================== 创建实例 ====================

    public static ScanResultFragment newInstance() {
        return new ScanResultFragment();
    }

    // ==================== 生命周期方法 ====================

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScanResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListeners() {

        // 获取扫描结果并设置到Presenter
        LinkedHashMap<ScanningResultType, JunkGroup> combinedHashMap = ScanDataHolder.getInstance().getJunkGroups();
        // Needs the presenter from lazyLoad and the groups saved by the scan page. If no scan
        // result was saved, whatever the holder returns is passed on unchanged.
        presenter.setData(combinedHashMap);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter = new ScanResultPresenter(this);
    }

    @Override
    public void initView(View view) {

        resultList = view.findViewById(R.id.rv_result);
        contentFrame = view.findViewById(R.id.fl_content);
        bottomBar = view.findViewById(R.id.ll_bottom);
        cleanButton = view.findViewById(R.id.tv_clean);
        titleText = view.findViewById(R.id.tv_title);
        subtitleText = view.findViewById(R.id.tv_subtitle);
        summaryText = view.findViewById(R.id.tv_summary);
        backButton = view.findViewById(R.id.tv_footer);

        // 初始化RecyclerView
        resultList.setLayoutManager(new CustomLinearLayoutManger(requireActivity()));
        // The adapter gets this fragment as its ItemClickListener, so every row click arrives in
        // onItemClick.
        adapter = new ScanResultAdapter(this);
        resultList.setAdapter(adapter);

        // 设置点击事件
        cleanButton.setOnClickListener(this::onCleanClick);
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching on destroy stops the presenter from calling back into this fragment; presenter
        // is null if lazyLoad never ran.
        if (presenter != null) {
            presenter.detach();
        }
    }

    // ==================== UI 更新方法 ====================

    /**
     * 设置摘要文本
     */
    public void setSummary(String summary) {
        this.currentSummary = summary;
        // One summary string is formatted into both the summary line and the clean button label.
        summaryText.setText(getString(R.string.scan_result_summary, summary));
        cleanButton.setText(getString(R.string.clean_button_text, summary));
    }

    /**
     * 显示扫描结果
     */
    public void showResults(List<JunkResultWrapper> data) {
        // Replaces the list with no layout animation; updateList does the same and then animates
        // the rows.
        adapter.submitList(data);
    }


    /**
     * 更新列表数据
     */
    public void updateList(List<JunkResultWrapper> data) {
        adapter.submitList(data);
        // 触发布局动画
        playLayoutAnimation();
    }

    public void forwardResult(LinkedHashMap<ScanningResultType, JunkGroup> groups, LinkedHashMap<ScanningResultType, ArrayList<FirstJunkInfo>> children) {
        ((NowCleanActivity) requireActivity()).startClean(groups, children);
    }

    public void setHeaderText(String title, String subtitle, long clearSize) {
        titleText.setText(title);
        subtitleText.setText(subtitle);
    }

    /**
     * 显示选择提示
     */
    public void showSelectHint() {
        // Short toast asking the user to check items to clean.
        ToastUtils.showShort("请勾选需要清理的内容");
    }

    // ==================== 事件处理 ====================

    @Override
    public void onItemClick(View view, JunkResultWrapper junkGroup, int childPosition) {
        // The view id of the tapped child picks the action; ids that match no branch are ignored.
        int id = view.getId();

        if (id == R.id.fiifigjj) {
            // Expands or collapses the group.
            presenter.toggleExpand(junkGroup );
        } else if (id == R.id.jfgiiig) {
            // Checks or unchecks the whole group.
            presenter.toggleGroupChecked(junkGroup);
        } else if (id == R.id.grjgjjff) {
            // Checks or unchecks a single child entry.
            presenter.toggleChild(junkGroup);
        } else if (id == R.id.rjjfrfg) {
            // 1 is passed for the uncareful check and 0 for the careful check.
            presenter.toggleChildPart(junkGroup, 1);
        } else if (id == R.id.gggri) {
            presenter.toggleChildPart(junkGroup, 0);
        }
    }

    private void onBackClick(View view) {
        ((NowCleanActivity) requireActivity()).onActionClick(true);

    }

    private void onCleanClick(View view) {
        // The presenter decides what a clean click does with the current selection.
        presenter.showResult();
    }

    // ==================== 动画方法 ====================

    public final void playLayoutAnimation() {
        // Each row starts 0.1 of the item animation's length after the one above it, in normal
        // top-to-bottom order.
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtil.createItemAnimation());
        controller.setDelay(0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        resultList.setLayoutAnimation(controller);
        // The controller is set before the rebind, then scheduleLayoutAnimation makes the
        // animation run on the next layout pass.
        adapter.notifyDataSetChanged();
        resultList.scheduleLayoutAnimation();
    }
}
