package entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a multi-type list; its item type picks the row layout.
 */
public interface ListItem extends MultiItemEntity {
}
