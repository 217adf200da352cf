/*
 * Gives IosAlertDialog a second name in this package, with no behaviour of its own.
 */
package com.renleria.foodfluency.widget.timePicket;

import android.content.Context;

import com.renleria.foodfluency.widget.IosAlertDialog;

/**
 * 仿iOS提示框，多用于自定义视图（setView）：与 IosAlertDialog 相同。
 */
public class IOSAlertDialog extends IosAlertDialog {

    public IOSAlertDialog(Context context) {
        super(context);
    }
}
