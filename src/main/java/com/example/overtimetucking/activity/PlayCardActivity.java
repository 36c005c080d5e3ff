/*
 * Screen for recording a check-in with a title, content and place. The toolbar's delete_br button
 * is relabelled as the confirm action. On confirm, each field is checked, then a CardBean is saved
 * with the current timestamp; the screen closes with a transition when the save works. If the save
 * fails, a toast is shown and the input stays.
 */
package com.example.overtimetucking.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.overtimetucking.BaseActivity;
import com.example.overtimetucking.R;
import com.example.overtimetucking.StatusBarUtil;
import com.example.overtimetucking.bao.ToastUtil;
import com.example.overtimetucking.bean.CardBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayCardActivity extends BaseActivity {


    @BindView(R.id.back_up)
    ImageView backUp;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.delete_br)
    TextView deleteBr;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.place_edite)
    EditText placeEdite;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_play_card;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(223, 199, 111));
        initView();
    }

    private void initView() {
        backUp.setVisibility(View.VISIBLE);
        // delete_br serves as the confirm button on this screen, with its text set below.
        deleteBr.setVisibility(View.VISIBLE);
        toolbarTitle.setText("打卡");
        deleteBr.setText("确认");
    }


    @OnClick({R.id.back_up, R.id.delete_br})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_up:
                onBackPressed();
                overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
                break;
            case R.id.delete_br:
                String title = titleEdit.getText().toString();
                String content = contentEdit.getText().toString();
                String place = placeEdite.getText().toString();

                // Fields are checked in order: title, then content, then place. Only the first
                // empty one is reported, and nothing is saved until all three have text.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToast(PlayCardActivity.this, "标题不能为空！");
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(PlayCardActivity.this, "打卡内容不能为空！");
                } else if (TextUtils.isEmpty(place)) {
                    ToastUtil.showToast(PlayCardActivity.this, "打卡地点不能为空");
                } else {
                    // "HH" is a 24-hour clock, so 14:05 and 02:05 stay apart; "yy" keeps two year digits.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                    String format = simpleDateFormat.format(new Date());
                    Log.i("TAG", format);
                    CardBean cardBean = new CardBean();
                    cardBean.setContent(content);
                    cardBean.setPlace(place);
                    cardBean.setTime(format);
                    cardBean.setTitle(title);
                    // save returns whether the record was stored. The fields are cleared and the
                    // screen closed only on success, so after a failure the user can retry with
                    // the same input.
                    if (cardBean.save()) {
                        ToastUtil.showToast(PlayCardActivity.this, "打卡成功！");
                        contentEdit.setText("");
                        titleEdit.setText("");
                        placeEdite.setText("");
                        onBackPressed();
                        overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
                    } else {
                        ToastUtil.showToast(PlayCardActivity.this, "打卡失败！");
                    }
                }
                break;
        }
    }
}
