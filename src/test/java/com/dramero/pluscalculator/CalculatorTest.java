/*
 * Robolectric tests that drive the real activity by tapping its buttons by label and by
 * dispatching key events to the display.
 */
package com.dramero.pluscalculator;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * JUnit builds a new test instance per method, so each test starts from a freshly set-up
     * activity.
     */
    private final Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
    private final EditText display = calculator.findViewById(R.id.display);

    private String enabledAfterTapping(String... labels) {
        ViewGroup buttons = (ViewGroup) calculator.findViewById(R.id.plus).getParent();
        String enabled = "";
        // Clicks every button whose label matches, one label at a time in order, so the taps run
        // as a sequence.
        for (String label : labels)
            for (View button : buttons.getTouchables())
                if (label.contentEquals(((Button) button).getText())) button.performClick();
        // getTouchables leaves out disabled views, so the result lists only the enabled labels, in
        // layout order.
        for (View button : buttons.getTouchables()) enabled += ((Button) button).getText();
        return enabled;
    }

    private String text() {
        return display.getText().toString();
    }

    private boolean key(int keyCode) {
        display.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, keyCode));
        // Sends a press and then a release, and reports whether the release was handled.
        return display.dispatchKeyEvent(new KeyEvent(ACTION_UP, keyCode));
    }

    @Test
    public void tappedSumShowsResultAndRetryClears() {
        assertEquals("7894561230", enabledAfterTapping());
        // After a digit only "+" is enabled; after "+" the digits come back; after a second digit
        // only "="; after "=" only Retry.
        assertEquals("+", enabledAfterTapping("3"));
        assertEquals("7894561230", enabledAfterTapping("+"));
        assertEquals("=", enabledAfterTapping("4"));
        assertEquals("Retry", enabledAfterTapping("="));
        assertEquals("7", text());
        assertEquals("7894561230", enabledAfterTapping("Retry"));
        assertEquals("", text());
    }

    @Test
    public void keysOnDisplayEvaluateClearAndGuardTheEnds() {
        // The trailing "+" leaves an empty term, which cannot be parsed.
        display.setText("1+");
        key(KEYCODE_ENTER);
        assertEquals("Error", text());
        assertTrue(key(KEYCODE_DPAD_LEFT));
        // The text "Error" has five characters, so this puts the caret at its end, where moving
        // left is allowed.
        display.setSelection(5);
        key(KEYCODE_DPAD_LEFT);
        assertTrue(display.getSelectionEnd() < 5);
        // The display still holds the last result, so this key is expected to clear it rather than
        // evaluate again.
        key(KEYCODE_EQUALS);
        assertEquals("", text());
    }
}
