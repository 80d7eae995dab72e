package listener;

import com.module.qnli.big.bean.ThirdLevelEntity;

/**
 * Told when a file row of the big-file list is checked or unchecked.
 */
public interface OnFileCheckedListener {
    void onSelectionChanged(boolean isChecked, ThirdLevelEntity file);
}
