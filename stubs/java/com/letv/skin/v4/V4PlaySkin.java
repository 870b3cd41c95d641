/*
 * Stand-in for V4PlaySkin of the LeCloud player skin (com.letv.skin), which no registry serves: the
 * player's view. Here it is a plain, empty view that can sit in a layout; nothing draws video in it.
 */
package com.letv.skin.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class V4PlaySkin extends FrameLayout {

    public V4PlaySkin(Context context) {
        super(context);
    }

    public V4PlaySkin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
