/*
 * Evaluates sums typed into the display and switches which calculator buttons are enabled at each
 * stage of a tap sequence. Each stage method enables exactly one button, or the group of buttons
 * that have no id.
 */
package com.dramero.pluscalculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.math.BigDecimal;

class Logic {

    private final EditText mDisplay;
    private final ViewGroup mButtons;
    /**
     * Holds the last text that onEnter wrote to the display. It starts null, and text.equals(null)
     * is false. If the display still shows this value, the next enter clears it instead of
     * evaluating again.
     */
    private String mResult;

    Logic(EditText display, ViewGroup buttons) {
        mDisplay = display;
        mButtons = buttons;
    }

    void insert(String text) {
        mDisplay.getText().insert(mDisplay.getSelectionEnd(), text);
    }

    void onEnter() {
        String text = mDisplay.getText().toString();
        if (text.isEmpty() || text.equals(mResult)) {
            mResult = "";
        } else {
            try {
                BigDecimal sum = BigDecimal.ZERO;
                // A limit of -1 keeps trailing empty terms, so "1+" splits into "1" and "". The
                // empty string makes BigDecimal throw, and the display shows "Error". Input "3+4"
                // gives 7.
                for (String term : text.split("\\+", -1))
                    sum = sum.add(new BigDecimal(term));
                // Input "1.50+2.50" sums to 4.00, which is shown as "4" with no exponent.
                mResult = sum.stripTrailingZeros().toPlainString();
            } catch (NumberFormatException e) {
                mResult = "Error";
            }
        }
        mDisplay.setText(mResult);
    }

    boolean eatHorizontalMove(boolean toLeft) {
        // True only when the caret already sits at the edge it would move toward: 0 for left, the
        // text length for right.
        return mDisplay.getSelectionEnd() == (toLeft ? 0 : mDisplay.length());
    }

    void initButtonState() {
        enableOnly(View.NO_ID);
    }

    void firstButtonClicked() {
        enableOnly(R.id.plus);
    }

    void plusButtonClicked() {
        enableOnly(View.NO_ID);
    }

    void twiceButtonClicked() {
        enableOnly(R.id.equal);
    }

    void endButtonState() {
        enableOnly(R.id.retry);
    }

    // Digits have no id.
    private void enableOnly(int id) {
        // Each child is enabled only when its id equals id, so every other child is disabled.
        for (int i = 0; i < mButtons.getChildCount(); i++)
            mButtons.getChildAt(i).setEnabled(mButtons.getChildAt(i).getId() == id);
    }
}
