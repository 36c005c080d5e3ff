/*
 * Runs a scrolling comment wall. On start it fetches entries from the server and turns the
 * response into DanmuBean objects in list, through handler message 2. A Timer then posts message 3
 * each second, and each of those picks one random entry and shows it through addImage. Every item
 * carries a tag map with its content, name, avatar bitmap and background colour. That map goes to
 * the cache stuffer and proxy set up in initDanmuKu, and the proxy drops it on release. Lifecycle
 * callbacks pause, resume and release the DanmakuView, and onDestroy also cancels the timer.
 */
package com.example.overtimetucking.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.overtimetucking.BaseActivity;
import com.example.overtimetucking.BitmapUtils;
import com.example.overtimetucking.DanmuBean;
import com.example.overtimetucking.MyCacheStuffer;
import com.example.overtimetucking.R;
import com.example.overtimetucking.StatusBarUtil;
import com.example.overtimetucking.bao.JsonUtil;
import com.example.overtimetucking.data.OkhttpUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OvertimetukingActivity extends BaseActivity {

    @BindView(R.id.back_up)
    ImageView backUp;

    private DanmakuView mDanmakuView;
    private DanmakuContext mContext;
    /**
     * Background colours for items; nextInt(4) picks index 0 to 3 with equal odds, so each of the
     * four is equally likely.
     */
    private String[] mContentColorBg = {"#0099ff", "#b2d15c", "#b9b9f1", "#f46c77"};

    @Override
    public int getLayoutResId() {
        return R.layout.activity_overtimetuking;
    }

    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Read from the "name" intent extra and null when there is no intent or extra; it is sent with
     * each post and used as the nickname of locally shown items.
     */
    String name;
    /**
     * Filled only on the handler's thread by message 2; new entries are appended, so repeated
     * responses keep duplicates, and nothing ever removes entries.
     */
    List<DanmuBean> list = new ArrayList<>();
    Timer timer;

    @Override
    protected void init() {
        super.init();
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(223, 199, 111));

        Intent intent = getIntent();
        if (intent != null) {
            name = intent.getStringExtra("name");
        }
        backUp.setVisibility(View.VISIBLE);
        // initDanmuKu must run first so mContext and mDanmakuView exist before the timer's
        // messages reach addImage.
        initDanmuKu();
        initData();
    }

    private void initData() {

        // The body is handed over as message 2, so parsing and the list update run on the
        // handler's main-thread looper, not on the network callback's thread.
        new OkhttpUtil().pull(0, 100, new OkhttpUtil.OnPullLisener() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                message.obj = s;
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                Log.i("TAG", "失败");
            }

        });
        // Starts message 3 after 2 seconds, then every 1000 ms, until onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        }, 2000, 1000);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                {
                    try {
                        // Expects an object with a "list" array, such as {"list":[...]}; a body
                        // that is not JSON, or lacks "list", throws JSONException and leaves list
                        // unchanged.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        // getJSONArray throws JSONException when "list" is absent, which the catch
                        // below covers.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // The array is turned back into a string so JsonUtil can parse it with the
                        // Gson TypeToken into List<DanmuBean>.
                        String s = jsonArray.toString();
                        Type type = new TypeToken<List<DanmuBean>>() {
                        }.getType();
                        List<DanmuBean> danmuBeans = JsonUtil.parseJsonToList(s, type);
                        if (danmuBeans != null && danmuBeans.size() > 0) {
                            list.addAll(danmuBeans);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (msg.what == 3) {
                //随机一个
                if (list.size() > 0) {
                    // With five entries, nextInt(5) yields 0 to 4; if that entry's contents or
                    // nickname is empty, the tick shows nothing and no other entry is tried.
                    Random random = new Random();
                    int i = random.nextInt(list.size());
                    if (!TextUtils.isEmpty(list.get(i).getContents()) && !TextUtils.isEmpty(list.get(i).getNickname())) {
                        addImage(list.get(i).getContents(), list.get(i).getNickname());
                    }
                }

            }
        }
    };

    private void initDanmuKu() {
        mDanmakuView = findViewById(R.id.dv);
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>(16);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>(16);
        // true for both the scrolling and top-fixed types, the two entries this map holds.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mContext = DanmakuContext.create();
        // With duplicate merging off, identical texts all show. Speed and text scale are both 1.2,
        // and items are drawn by MyCacheStuffer with mBackgroundCacheStuffer as its proxy.
        mContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setCacheStuffer(new MyCacheStuffer(this), mBackgroundCacheStuffer)
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);
        if (mDanmakuView != null) {
            // This parser yields an empty Danmakus, so the view starts with no items and every
            // item comes from addDanmaku or addImage.
            BaseDanmakuParser parser = getDefaultDanmakuParser();
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // start waits for this callback because prepare(parser, mContext) finishes
                    // asynchronously.
                    mDanmakuView.start();
                }
            });
            mDanmakuView.prepare(parser, mContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * Adds one fixed sample item through addDanmaku with isLive false.
     */
    public void add(View view) {
        addDanmaku(false);
    }

    private void addDanmaku(boolean islive) {
        // The response is only logged; the item built below does not depend on it.
        new OkhttpUtil().pull(0, 30, new OkhttpUtil.OnPullLisener() {
            @Override
            public void onSuccess(String s) {
                Log.i("TAG", s);
            }

            @Override
            public void onFailure() {
                Log.i("TAG", "失败");
            }

        });


        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // Returns without adding if the factory gives no item or the view has already been
        // released and set to null.
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo512);
        Bitmap bitmap = BitmapUtils.getShowPicture(logo);


        Map<String, Object> map = new HashMap<>(16);
        map.put("content", "加班了啊啊啊");
        map.put("bitmap", bitmap);
        map.put("name", "tom");
        Random random = new Random();
        int i = random.nextInt(mContentColorBg.length);
        map.put("color", mContentColorBg[i]);
        danmaku.tag = map;

        // The nanoTime suffix makes each sample text differ.
        danmaku.text = "这是一条弹幕" + System.nanoTime();
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = islive;
        // Scheduled 1200 ms after the view's current time, so it appears slightly later than
        // addImage items.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
        danmaku.textSize = 18; //sp
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.GREEN;
        mDanmakuView.addDanmaku(danmaku);

    }

    /**
     * Builds a scrolling item whose text is empty with size 0, so its content, name, avatar and
     * colour travel only in the tag map given to the cache stuffer.
     */
    public void addImage(String contents, String name) {
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        // Both images are decoded on every call, although only one ends up in the map.
        Bitmap danmu = BitmapFactory.decodeResource(getResources(), R.mipmap.danmu);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo512);


        Bitmap danmuAvatar = BitmapUtils.getShowPicture(danmu);
        Bitmap logoAvatar = BitmapUtils.getShowPicture(logo);


        Map<String, Object> map = new HashMap<>(16);
        map.put("content", contents);
        map.put("name", name);
        Random random = new Random();
        // nextInt(2) + 1 yields 1 or 2: a 2 picks the danmu avatar and a 1 the logo, at roughly
        // even odds.
        int a = random.nextInt(2) + 1;
        if (a == 2) {
            map.put("bitmap", danmuAvatar);
        } else {
            map.put("bitmap", logoAvatar);
        }


        int i = random.nextInt(mContentColorBg.length);
        map.put("color", mContentColorBg[i]);
        danmaku.tag = map;
        danmaku.textSize = 0;
        danmaku.padding = 10;
        danmaku.text = "";
        // Priority 1, above the sample item's 0.
        danmaku.priority = 1;
        danmaku.isLive = false;
        // Timed at the view's current time, so the item enters right away rather than after a
        // delay.
        danmaku.setTime(mDanmakuView.getCurrentTime());
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.TRANSPARENT;
        mDanmakuView.addDanmaku(danmaku);

    }


    /**
     * 弹幕缓存代理,释放时清理tag
     */
    private BaseCacheStuffer.Proxy mBackgroundCacheStuffer = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // Dropping the tag frees the map and its avatar bitmap once the view releases the
            // item's cache.
            danmaku.tag = null;
        }
    };

    /**
     * 获取默认的弹幕转换器
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a prepared view is paused; before prepare finishes there is nothing running.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes only what onPause paused, which leaves a view that is still preparing alone.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel no new ticks are posted; ticks already queued still reach addImage, which
        // returns once mDanmakuView is null.
        timer.cancel();
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Releasing here and nulling the field makes onDestroy's null check skip a second release.
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * Posts the user's name and text to the server, and shows them locally right away, without
     * waiting for the result.
     */
    public void send(View view) {
        // isEmpty checks only for length 0, so text made only of spaces is still sent.
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            new OkhttpUtil().push(name, etContent.getText().toString(), new OkhttpUtil.OnresultLisenter() {
                @Override
                public void onSuccess() {
                    // The toast is moved onto the UI thread because the callback's thread is not
                    // guaranteed to be the main one.
                    runOnUiThread(() ->
                            Toast.makeText(OvertimetukingActivity.this, "发布成功", Toast.LENGTH_SHORT).show()
                    );
                }

                @Override
                public void onFailuree() {
                    runOnUiThread(() ->
                            Toast.makeText(OvertimetukingActivity.this, "发布失败", Toast.LENGTH_SHORT).show()
                    );
                }
            });

            // A null name, from a missing extra, still adds the item, because addImage only checks
            // the factory result and the view.
            addImage(etContent.getText().toString(), name);
            etContent.setText("");
            hideSoftKeyboard();
        } else {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.back_up)
    public void onViewClicked() {
        onBackPressed();
        // The transition is applied after onBackPressed has started finishing the activity.
        overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
    }
}
