package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * The short notice after a material has been bought (type 1) or unlocked otherwise.
 */
public class MaterialPaySuccessToast {

    public static void show(Context context, int type) {
        Toast.makeText(context, type == 1 ? "购买成功" : "解锁成功", Toast.LENGTH_SHORT).show();
    }
}
