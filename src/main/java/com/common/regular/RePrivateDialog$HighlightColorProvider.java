package com.common.regular;

import com.fowell.nopro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import res.ResourceUtils;

/**
 * One shared instance supplies RePrivateDialog's Lazy. Each invoke reads the color resource again,
 * so caching comes only from the Lazy.
 */
public final class RePrivateDialog$HighlightColorProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final RePrivateDialog$HighlightColorProvider INSTANCE = new RePrivateDialog$HighlightColorProvider();

    public RePrivateDialog$HighlightColorProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Integer invoke() {
        return Integer.valueOf(ResourceUtils.INSTANCE.getColor(R.color.highlight));
    }
}
