/*
 * Centre dialog that can be dismissed neither with the back key nor by touching outside it.
 */
package com.leon.base.base;

import android.content.Context;

import androidx.annotation.NonNull;

public class BaseUserAgreeDialog extends BaseCenterDialog {

    private int clickCount;

    public BaseUserAgreeDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


}
