package com.example.overtimetucking;

import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil
{
    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Window window, int color)
    {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
