/*
 * Stand-in for Android-PickerView 3.x's CustomListener (not served by Maven Central), written from
 * this app's callers: hands the picker's custom layout to the caller to bind its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
