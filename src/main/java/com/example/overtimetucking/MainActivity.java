/*
 * Hosts a bottom navigation bar and a frame whose fragment is swapped when a tab is picked. init
 * sets the status bar colour, hooks the tab listener, selects the main tab and shows its fragment.
 * After that, every tab pick goes through switchPage, which replaces the frame's fragment with a
 * fresh instance. Private helpers slide the bar up or down with a translation animation.
 */
package com.example.overtimetucking;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.example.overtimetucking.fragment.MainFragment;
import com.example.overtimetucking.fragment.TimeFragment;

public class MainActivity extends BaseActivity
{
    @BindView(R.id.bottom_navigation)BottomNavigationView mBottomNavigation;
    @BindView(R.id.fragment_frame)FrameLayout mFragmentFrame;
    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_main;
    }
    @Override
    protected void init()
    {
        super.init();
        //内容状态栏颜色
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(223, 199, 111));
        //底部导航栏标签点击事件
        mBottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Marks the main tab as selected in the bar; switchPage is also called directly so the
        // main fragment is on screen from the start.
        mBottomNavigation.setSelectedItemId(R.id.main_item);
        switchPage(R.id.main_item);
    }
    //底部Navigation点击事件
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = menuItem -> {
        // Returning true tells the bar to show the picked item as selected.
        switchPage(menuItem.getItemId());
        return true;
    };
    //切换不同tab的显示
    private void switchPage(int itemId)
    {
        Log.i("TAG",itemId+"");
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Each switch builds a new fragment, so a tab's earlier state is not kept. An id matching
        // no case commits an empty transaction.
        switch (itemId)
        {
            case R.id.main_item:
                transaction.replace(R.id.fragment_frame, MainFragment.newInstance());
                break;
            case R.id.time_line:
                transaction.replace(R.id.fragment_frame, TimeFragment.newInstance());
                break;
            default:
                break;
        }
        transaction.commit();
    }
    /**
     * Action: 显示底部标签
     */
    private void showNavigationView(){
        animationNavigationView(mBottomNavigation.getHeight(), 0);
    }

    /**
     * Action: 隐藏底部标签
     */
    private void hideNavigationView(){
        animationNavigationView(0, mBottomNavigation.getHeight());
    }

    /**
     * Action: 底部标签显示隐藏的动画
     *
     * @param start 移动的起点
     * @param end   移动的终点
     */
    private void animationNavigationView(float start, float end) {
        // Animates translationY from start to end over 500 ms at constant speed. show runs from
        // the bar's height to 0, sliding it up into place; hide runs from 0 to the height, pushing
        // it below its resting spot.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomNavigation, "translationY", start, end);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
