/*
 * Inflates the layout and sends clicks from every child of the switcher's first panel, plus key
 * events on the display, to a single EventListener. That listener then receives a Logic built over
 * the display and those same buttons, together with the switcher.
 */
package com.dramero.pluscalculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

public class Calculator extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        EditText display = findViewById(R.id.display);
        PanelSwitcher panelSwitcher = findViewById(R.id.panelswitch);
        // Only the first panel's direct children get the click listener here.
        ViewGroup buttons = (ViewGroup) panelSwitcher.getChildAt(0);
        EventListener listener = new EventListener();
        for (int i = 0; i < buttons.getChildCount(); i++)
            buttons.getChildAt(i).setOnClickListener(listener);
        display.setOnKeyListener(listener);
        listener.setHandler(new Logic(display, buttons), panelSwitcher);
    }
}
