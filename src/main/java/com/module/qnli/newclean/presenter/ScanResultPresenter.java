/*
 * Holds the grouped scan results behind the result list and keeps three levels of check state
 * consistent: each item's careful and uncareful parts, each item's all-checked and some-checked
 * flags, and each group's checked and partly-checked flags. setData copies the groups and their
 * child lists, sets the APK group's flags and shows the total size. Each toggle method changes
 * flags, recounts the group's children where needed and calls refreshList, which rebuilds the flat
 * header-and-child list and the selected-size summary. showResult passes the maps on only when
 * something is selected, and every fragment call is skipped once detach clears the reference.
 */
package com.module.qnli.newclean.presenter;

import com.base.framework.base.BaseViewModel;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.JunkResultWrapper;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.newclean.fragment.ScanResultFragment;

import app.common.JunkSizeFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import utils.JunkListUtils;

public class ScanResultPresenter extends BaseViewModel {

  /**
   * A LinkedHashMap keeps insertion order, so groups are listed in the order the results were
   * given.
   */
  public LinkedHashMap<ScanningResultType, JunkGroup> groups = new LinkedHashMap<>();

  /**
   * Holds the same list objects as each group's mChildren, so changing an item here also changes
   * that group's children.
   */
  public LinkedHashMap<ScanningResultType, ArrayList<FirstJunkInfo>> childrenMap = new LinkedHashMap<>();

  public ScanResultFragment fragment;

  public ScanResultPresenter(ScanResultFragment fragment) {
    this.fragment = fragment;

  }

  public final ScanResultFragment getFragment() {
    return fragment;
  }

  /**
   * After this, every method still updates its flags but skips all fragment calls.
   */
  public void detach() {
    fragment = null;
  }

  /**
   * The order matters: the APK flags are set from the copied children before the list is built,
   * and the header total comes last.
   */
  public void setData(final LinkedHashMap<ScanningResultType, JunkGroup> results) {
    copyData(results);
    updateApkGroupState();
    updateTotalSize();
  }

  public final void copyData(LinkedHashMap<ScanningResultType, JunkGroup> results) {
    // Null or empty input leaves whatever data was copied before unchanged.
    if (results == null || results.size() <= 0) {
      return;
    }

    groups.clear();
    childrenMap.clear();

    for (Map.Entry<ScanningResultType, JunkGroup> entry : results.entrySet()) {
      groups.put(entry.getKey(), entry.getValue());
      childrenMap.put(entry.getKey(), entry.getValue().mChildren);
    }
  }

  /**
   * Sums every group's mSize whatever is checked, so the header shows the full scan total, not the
   * selection.
   */
  public final void updateTotalSize() {
    long totalSize = 0;
    for (Map.Entry<ScanningResultType, JunkGroup> entry : groups.entrySet()) {
      totalSize += entry.getValue().mSize;
    }
    CountEntity countEntity = JunkSizeFormatter.formatSize(totalSize);
    if (getFragment() != null) {
      getFragment().setHeaderText(countEntity.getTotalSize(), countEntity.getUnit(),
          countEntity.getNumber());
    }
  }

  /*当子item为多级时实现的方法*/
  public void toggleChildPart(JunkResultWrapper wrapper, final int position) {
    // Position 0 flips the careful part and position 1 the uncareful part of the matching item;
    // any other position changes no item flags but still recounts the group and refreshes the
    // list.
    if (groups == null || groups.size() == 0) {
      return;
    }
    ArrayList<FirstJunkInfo> infos = childrenMap.get(wrapper.scanningResultType);
    if (JunkListUtils.isListEmpty(infos)) {
      return;
    }
    boolean isAllChecked;
    int childCheckCount = 0;
    Iterator<FirstJunkInfo> iterator = infos.iterator();

    while (iterator.hasNext()) {
      FirstJunkInfo info = iterator.next();
      if (info.equals(wrapper.firstJunkInfo)) {
        if (position == 1) {
          info.setUncarefulIsChecked(!info.isUncarefulIsChecked());
          // With no careful part, the item's all-checked flag simply follows the uncareful part.
          if (info.getCareFulSize() <= 0) {
            info.setAllchecked(info.isUncarefulIsChecked());
            info.setSomeChecked(false);
          } else {
            // When both parts are non-empty: both checked gives all-checked, one checked gives
            // some-checked, and none checked clears both flags. For example, careful already
            // checked and uncareful just checked gives all-checked.
            if (info.getUncarefulSize() > 0
                && info.isUncarefulIsChecked()
                && info.getCareFulSize() > 0
                && info.isCarefulIsChecked()) {
              info.setAllchecked(true);
              info.setSomeChecked(false);
            } else if (info.isUncarefulIsChecked() || info.isCarefulIsChecked()) {
              info.setAllchecked(false);
              info.setSomeChecked(true);
            } else {
              info.setAllchecked(false);
              info.setSomeChecked(false);
            }
          }
        } else if (position == 0) {
          info.setCarefulIsChecked(!info.isCarefulIsChecked());
          if (info.getUncarefulSize() <= 0) {
            info.setAllchecked(info.isCarefulIsChecked());
            info.setSomeChecked(false);
          } else {
            if (info.getUncarefulSize() > 0
                && info.isUncarefulIsChecked()
                && info.getCareFulSize() > 0
                && info.isCarefulIsChecked()) {
              info.setAllchecked(true);
              info.setSomeChecked(false);
            } else if (info.isUncarefulIsChecked() || info.isCarefulIsChecked()) {
              info.setAllchecked(false);
              info.setSomeChecked(true);
            } else {
              info.setAllchecked(false);
              info.setSomeChecked(false);
            }
          }
        }
      }
      // Every item in the group is counted, not only the toggled one, so the group flags can be
      // recomputed.
      if (info.isAllchecked()) {
        childCheckCount++;
      }
    }
    childrenMap.put(wrapper.scanningResultType, infos);
    JunkGroup group = groups.get(wrapper.scanningResultType);
    if (group != null) {
      // Partly checked means more than zero but fewer than all items are checked; for example, 2
      // of 3 gives isCheckPart true and isChecked false, while 3 of 3 gives isCheckPart false and
      // isChecked true.
      group.isCheckPart =
          childCheckCount != 0 && childCheckCount != infos.size();
      isAllChecked = childCheckCount != 0 && childCheckCount == infos.size();
      group.isChecked = isAllChecked;
      groups.put(wrapper.scanningResultType, group);
    }
    refreshList();
  }

  //将数据更新发送到fragment进行刷新
  public final void refreshList() {
    if (getFragment() != null) {
      List<JunkResultWrapper> wrappers = buildItemList();
      getFragment().showResults(wrappers);
    }
  }

  //构建列表数据
  public final List<JunkResultWrapper> buildItemList() {
    // Returns null when there are no groups, and refreshList still passes that null to the
    // fragment.
    if (groups == null || groups.size() == 0) {
      return null;
    }
    List<JunkResultWrapper> wrappers = new ArrayList<>();
    for (Map.Entry<ScanningResultType, JunkGroup> mapEntry : groups.entrySet()) {
      ArrayList<FirstJunkInfo> children = childrenMap.get(mapEntry.getKey());
      if (children != null && children.size() > 0) {
        // Type 1 rows are group headers and type 2 rows are child items; a group with no children
        // gets no header at all, and its children are listed only while the group is expanded.
        wrappers.add(new JunkResultWrapper(1, mapEntry.getKey(), mapEntry.getValue()));
        if (mapEntry.getValue().isExpand) {
          for (FirstJunkInfo childEntity : children) {
            wrappers.add(new JunkResultWrapper(2, mapEntry.getKey(), childEntity));
          }
        }
      }
    }
    if (getFragment() != null) {
      // Building the list also refreshes the selected-size summary as a side effect.
      CountEntity countEntity = JunkSizeFormatter.formatSize(calcSelectedSize());
      getFragment().setSummary(countEntity.getResultSize());
    }
    return wrappers;
  }

  //子item点击实现的方法
  public void toggleChild(JunkResultWrapper wrapper) {
    if (groups == null || groups.size() == 0) {
      return;
    }
    boolean isAllChecked;
    ArrayList<FirstJunkInfo> infos = childrenMap.get(wrapper.scanningResultType);
    if (JunkListUtils.isListEmpty(infos)) {
      return;
    }
    int childCheckCount = 0;
    Iterator<FirstJunkInfo> iterator = infos.iterator();
    while (iterator.hasNext()) {
      FirstJunkInfo info = iterator.next();
      if (info.equals(wrapper.firstJunkInfo)) {
        // For a three-level item with both parts present, a click checks both parts unless both
        // are already checked, in which case it clears both. With only one part present, just that
        // part and the all-checked flag flip; with both sizes zero, nothing changes.
        if (info.isThreeLevel()) {
          if (info.getCareFulSize() > 0 && info.getUncarefulSize() > 0) {
            if (info.isUncarefulIsChecked() && info.isCarefulIsChecked()) {
              info.setUncarefulIsChecked(false);
              info.setCarefulIsChecked(false);
              info.setAllchecked(false);
            } else {
              info.setUncarefulIsChecked(true);
              info.setCarefulIsChecked(true);
              info.setAllchecked(true);
            }
          } else if (info.getCareFulSize() > 0 && info.getUncarefulSize() == 0) {
            info.setCarefulIsChecked(!info.isCarefulIsChecked());
            info.setAllchecked(!info.isAllchecked());
          } else if (info.getCareFulSize() == 0 && info.getUncarefulSize() > 0) {
            info.setUncarefulIsChecked(!info.isUncarefulIsChecked());
            info.setAllchecked(!info.isAllchecked());
          }
        } else {
          info.setAllchecked(!info.isAllchecked());
        }
      }
      if (info.isAllchecked()) {
        childCheckCount++;
      }
    }
    childrenMap.put(wrapper.scanningResultType, infos);
    JunkGroup group = groups.get(wrapper.scanningResultType);
    if (group != null) {
      group.isCheckPart =
          childCheckCount != 0 && childCheckCount != infos.size();
      isAllChecked = childCheckCount != 0 && childCheckCount == infos.size();
      group.isChecked = isAllChecked;
      groups.put(wrapper.scanningResultType, group);
    }
    refreshList();
  }

  //组item点击实现的效果
  public void toggleGroupChecked(JunkResultWrapper wrapper) {
    if (groups == null || groups.size() == 0) {
      return;
    }
    JunkGroup group = groups.get(wrapper.scanningResultType);
    if (group != null) {
      // The group flag flips first and is then pushed to all three flags of every child, so any
      // partial state is discarded.
      boolean isChecked = !group.isChecked;
      group.isChecked = isChecked;
      group.isCheckPart = false;
      ArrayList<FirstJunkInfo> infos = childrenMap.get(wrapper.scanningResultType);
      // With no children, the group flags have already changed but the list is not refreshed.
      if (JunkListUtils.isListEmpty(infos)) {
        return;
      }
      for (FirstJunkInfo info : infos) {
        info.setAllchecked(isChecked);
        info.setUncarefulIsChecked(isChecked);
        info.setCarefulIsChecked(isChecked);
      }
      childrenMap.put(wrapper.scanningResultType, infos);

      refreshList();
    }
  }

  //组item展开/收起
  public void toggleExpand(JunkResultWrapper wrapper) {
    // Only header rows carry a junkGroup, so clicks on child rows do nothing here.
    if (wrapper.junkGroup != null) {
      final JunkGroup group = groups.get(wrapper.scanningResultType);
      if (group != null) {
        group.isExpand = !group.isExpand;
        groups.put(wrapper.scanningResultType, group);
        refreshList();
      }
    }
  }

  //未选中任何项时提示，否则把结果交给fragment
  public void showResult() {
    if (getFragment() != null) {
      long mSelectedSize = calcSelectedSize();
      // When nothing is selected, a hint is shown and the maps are not passed on.
      if (mSelectedSize == 0) {
        getFragment().showSelectHint();
      } else {
        getFragment().forwardResult(groups, childrenMap);
      }
    }
  }

  //计算选择的文件大小
  public final long calcSelectedSize() {
    // An item marked all-checked adds its full size. Otherwise a three-level item adds its careful
    // size if that part is checked, or else its uncareful size if that part is checked. For
    // example, careful 30 and uncareful 70 with only uncareful checked adds 70.
    long selectedSize = 0;
    for (Map.Entry<ScanningResultType, ArrayList<FirstJunkInfo>> mapEntry : childrenMap.entrySet()) {
      if (!JunkListUtils.isListEmpty(mapEntry.getValue())) {
        for (FirstJunkInfo firstJunkInfo : mapEntry.getValue()) {
          if (firstJunkInfo.isAllchecked()) {
            selectedSize += firstJunkInfo.getTotalSize();
          } else if (firstJunkInfo.isThreeLevel()
              && firstJunkInfo.isCarefulIsChecked()) {
            selectedSize += firstJunkInfo.getCareFulSize();
          } else if (firstJunkInfo.isThreeLevel()
              && firstJunkInfo.isUncarefulIsChecked()) {
            selectedSize += firstJunkInfo.getUncarefulSize();
          }
        }
      }
    }
    return selectedSize;
  }

  //更新apk item的状态
  public final void updateApkGroupState() {
    // Without a fragment the method does nothing, not even the flag update.
    if (getFragment() != null) {
      int apkChildCheckCount;
      boolean isAllChecked;
      ArrayList<FirstJunkInfo> apkItem =
          childrenMap.get(ScanningResultType.APK_JUNK);
      if (!JunkListUtils.isListEmpty(apkItem)) {
        apkChildCheckCount = 0;
        for (FirstJunkInfo firstJunkInfo : apkItem) {
          if (firstJunkInfo.isAllchecked()) {
            apkChildCheckCount = apkChildCheckCount + 1;
          }
        }
        JunkGroup apkGroup =
            groups.get(ScanningResultType.APK_JUNK);
        if (apkGroup != null) {
          // Uses the same counting rule as the toggle methods, but applies it to the APK group
          // only.
          apkGroup.isCheckPart =
              apkChildCheckCount != 0 && apkChildCheckCount != apkItem.size();
          isAllChecked = apkChildCheckCount != 0
              && apkChildCheckCount == apkItem.size();
          apkGroup.isChecked = isAllChecked;
          groups.put(ScanningResultType.APK_JUNK, apkGroup);
        }
      }
      // Hands the list to updateList, whereas refreshList uses showResults.
      getFragment().updateList(buildItemList());
    }
  }

}
