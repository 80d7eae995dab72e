package com.module.qnli.finish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fowell.nopro.R;

import security.scan.PopModel;

/**
 * A recommendation card of the finish page: icon, advice label, title, content and a button. The
 * button clicks the card itself, so the card's click listener opens the function.
 */
public final class FinishCardView extends FrameLayout {
    private final ImageView icon;
    private final TextView advice;
    private final TextView title;
    private final TextView content;
    private final TextView button;

    public FinishCardView(Context context) {
        this(context, null);
    }

    public FinishCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_finish_card, this, true);
        icon = findViewById(R.id.finish_card_icon);
        advice = findViewById(R.id.finish_card_advice);
        title = findViewById(R.id.finish_card_title);
        content = findViewById(R.id.finish_card_content);
        button = findViewById(R.id.finish_card_button);
        button.setOnClickListener(v -> performClick());
    }

    /**
     * Shows the card with the item's texts.
     */
    public final void setData(PopModel item) {
        icon.setImageResource(item.getIconRes());
        advice.setText(item.getAdviceText());
        title.setText(item.getTitle());
        content.setText(item.getContent());
        button.setText(item.getButtonText());
        setVisibility(VISIBLE);
    }
}
