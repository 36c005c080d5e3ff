/*
 * Shows one card's title, content, place and time, passed in as intent extras, and lets the user
 * delete it. The time extra doubles as the delete key: every CardBean row with that time is
 * removed. On success a sticky Event is posted before the screen closes.
 */
package com.example.overtimetucking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.overtimetucking.BaseActivity;
import com.example.overtimetucking.Event;
import com.example.overtimetucking.R;
import com.example.overtimetucking.bao.ToastUtil;
import com.example.overtimetucking.bean.CardBean;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class CardDetail extends BaseActivity
{
    @BindView(R.id.title)
    TextView mtitle;
    @BindView(R.id.content)
    TextView mcontent;
    @BindView(R.id.place)
    TextView mplace;
    @BindView(R.id.time)
    TextView mtime;
    /**
     * time is kept so the delete branch can match rows by it.
     */
    String title,content,place,time;
    @Override
    protected void init()
    {
        super.init();
        Intent intent=getIntent();
        if (intent!=null)
        {
            time=intent.getStringExtra("time");
            content=intent.getStringExtra("content");
            title=intent.getStringExtra("title");
            place=intent.getStringExtra("place");
            mcontent.setText(content);
            mplace.setText(place);
            mtime.setText(time);
            mtitle.setText(title);
        }
    }
    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_card_detail;
    }

    @OnClick({R.id.back, R.id.delete})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                onBackPressed();
                // Called after onBackPressed so these animations replace the default closing
                // transition.
                overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
                break;
            case R.id.delete:
                // deleteAll returns the number of rows removed, so any count above zero counts as
                // success, including when several cards share the same time.
                if (LitePal.deleteAll(CardBean.class, "time=?",time)>0)
                {
                    ToastUtil.showToast(this,"删除成功！");
                    // A sticky post also reaches subscribers that register afterwards, so a screen
                    // that resumes later still learns of the delete.
                    EventBus.getDefault().postSticky(new Event());
                    onBackPressed();
                    overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
                }else
                {
                    ToastUtil.showToast(this,"删除失败！");
                }
                break;
        }
    }
}
