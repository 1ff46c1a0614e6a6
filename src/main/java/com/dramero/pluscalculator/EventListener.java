package com.dramero.pluscalculator;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

class EventListener implements View.OnKeyListener, View.OnClickListener, View.OnLongClickListener {

    Logic mHandler;

    PanelSwitcher mPanelSwitcher;

    int input_count = 0;

    void setHandler(Logic handler, PanelSwitcher panelSwitcher) {
        mHandler = handler;
        // Resets the button state whenever a handler is attached.
        mHandler.initButtonState();

        mPanelSwitcher = panelSwitcher;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.equal:
                mHandler.onEnter();
                mHandler.endButtonState();
                break;
            case R.id.retry:
                mHandler.onEnter();
                mHandler.initButtonState();
                break;
            default:
                if (v instanceof Button) {
                    String buttonText = ((Button) v).getText().toString();
                    // Labels of two or more characters are treated as functions and get an opening
                    // parenthesis, so "sin" is inserted as "sin(". Single-character labels are
                    // inserted unchanged.
                    if (buttonText.length() >= 2)
                        buttonText = buttonText + '(';
                    mHandler.insert(buttonText);

                    if (mPanelSwitcher != null && mPanelSwitcher.getCurrentIndex() == 1) {
                        // When shrunk calculators and the advance panel is shown,
                        // we automatically return to basic panel after user input.
                        mPanelSwitcher.moveRight();
                    }

                    // key counter
                    if (id == R.id.plus)
                        mHandler.plusButtonClicked();
                    else {
                        // Only non-plus buttons are counted. The count runs 1, 2 and then resets
                        // to 0, so the first and second calls alternate on every two inputs.
                        input_count++;
                        if (input_count == 1)
                            mHandler.firstButtonClicked();
                        else if (input_count == 2) {
                            mHandler.twiceButtonClicked();
                            input_count = 0;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final int action = event.getAction();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return mHandler.eatHorizontalMove(keyCode == KeyEvent.KEYCODE_DPAD_LEFT);
        }

        if (action == KeyEvent.ACTION_MULTIPLE && keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            // Multi-character input without a key code is consumed here.
            return true;
        }

        // The key counts as '=' only when it types '=' under the current meta state. Both
        // key down and key up are consumed, but only key up evaluates, so one press evaluates
        // once.
        if (event.getUnicodeChar() == '=') {
            if (action == KeyEvent.ACTION_UP) mHandler.onEnter();
            return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_ENTER:
                // Up and down are consumed on both actions without effect, so focus never moves.
                if (action == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            // Enter and DPAD center evaluate the expression.
                            mHandler.onEnter();
                            break;
                    }
                }
                return true;
        }

        // Everything else should be handled by the view, especially the alpha-
        // numeric keys.
        return false;
    }

}
