/*
 * A ViewAnimator that reports which child is shown and steps back to the previous child.
 */
package com.dramero.pluscalculator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

public class PanelSwitcher extends ViewAnimator {

    public PanelSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int getCurrentIndex() {
        return getDisplayedChild();
    }

    void moveRight() {
        showPrevious();
    }
}
