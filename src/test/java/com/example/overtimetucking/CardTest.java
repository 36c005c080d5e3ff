package com.example.overtimetucking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.overtimetucking.activity.CardDetail;
import com.example.overtimetucking.activity.PlayCardActivity;
import com.example.overtimetucking.bean.CardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private static void card(String title, String time) {
        CardBean card = new CardBean();
        card.setTitle(title);
        card.setContent(title + " content");
        card.setPlace(title + " place");
        card.setTime(time);
        assertTrue(card.save());
    }

    private static Intent nextStarted(MainActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void fill(PlayCardActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The time line tab of a started MainActivity, with its TimeFragment's list. */
    private static ListView timeLine(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.time_line);
        return MainActivityTest.shown(activity).getView().findViewById(R.id.card_list);
    }

    @Test
    public void checkInFromTheMainTabSavesTheCard() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.click(main, R.id.play_card);
        PlayCardActivity form = Robolectric.buildActivity(PlayCardActivity.class, nextStarted(main, PlayCardActivity.class)).setup().get();

        fill(form, R.id.title_edit, "加班");
        fill(form, R.id.content_edit, "改需求");
        fill(form, R.id.place_edite, "公司");
        // A zone where it is now 18:xx, so the saved hour shows whether the clock is 24-hour.
        TimeZone zone = TimeZone.getDefault();
        int offset = (42 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            MainActivityTest.click(form, R.id.delete_br);
        } finally {
            TimeZone.setDefault(zone);
        }

        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        List<CardBean> cards = LitePal.findAll(CardBean.class);
        assertEquals(1, cards.size());
        assertEquals("改需求", cards.get(0).getContent());
        assertTrue(cards.get(0).getTime().matches("\\d\\d-\\d\\d-\\d\\d 1[89]:\\d\\d:\\d\\d"));
        assertEquals("", ((EditText) form.findViewById(R.id.title_edit)).getText().toString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void checkInReportsTheFirstEmptyFieldAndSavesNothing() {
        PlayCardActivity form = Robolectric.setupActivity(PlayCardActivity.class);
        String[] toasts = {"标题不能为空！", "打卡内容不能为空！", "打卡地点不能为空"};
        int[] fields = {R.id.title_edit, R.id.content_edit};
        for (int filled = 0; filled < toasts.length; filled++) {
            MainActivityTest.click(form, R.id.delete_br);
            assertEquals(toasts[filled], ShadowToast.getTextOfLatestToast());
            if (filled < fields.length) {
                fill(form, fields[filled], "x");
            }
        }
        assertTrue(LitePal.findAll(CardBean.class).isEmpty());
        assertFalse(form.isFinishing());

        MainActivityTest.click(form, R.id.back_up);
        assertTrue(form.isFinishing());
    }

    @Test
    public void timeLineListsTheCardsAndOpensOneInCardDetail() {
        card("早会", "24-01-01 09:00:00");
        card("发版", "24-01-02 11:30:00");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = timeLine(main);
        assertEquals(2, list.getCount());

        list.performItemClick(null, 1, 1);
        Intent intent = nextStarted(main, CardDetail.class);
        assertEquals("24-01-02 11:30:00", intent.getStringExtra("time"));
        CardDetail detail = Robolectric.buildActivity(CardDetail.class, intent).setup().get();
        assertEquals("发版", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("发版 content", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertEquals("发版 place", ((TextView) detail.findViewById(R.id.place)).getText().toString());
        assertEquals("24-01-02 11:30:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void deleteRemovesTheCardByTimeAndTheTimeLineReloads() {
        card("早会", "24-01-01 09:00:00");
        card("周会", "24-01-01 09:00:00");
        card("发版", "24-01-02 11:30:00");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = timeLine(main);
        list.performItemClick(null, 0, 0);
        CardDetail detail = Robolectric.buildActivity(CardDetail.class, nextStarted(main, CardDetail.class)).setup().get();

        MainActivityTest.click(detail, R.id.delete);

        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(1, LitePal.findAll(CardBean.class).size());
        assertEquals(1, list.getCount());
    }

    @Test
    public void deleteWithNoMatchingCardFails() {
        card("早会", "24-01-01 09:00:00");
        CardDetail detail = Robolectric.buildActivity(CardDetail.class,
                new Intent().putExtra("time", "24-01-03 08:00:00")).setup().get();

        MainActivityTest.click(detail, R.id.delete);

        assertEquals("删除失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(1, LitePal.findAll(CardBean.class).size());

        MainActivityTest.click(detail, R.id.back);
        assertTrue(detail.isFinishing());
    }
}
