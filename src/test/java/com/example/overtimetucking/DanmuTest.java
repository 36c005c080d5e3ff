package com.example.overtimetucking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.overtimetucking.activity.OvertimetukingActivity;
import com.example.overtimetucking.data.OkhttpUtil;
import com.sun.net.httpserver.HttpServer;

import danmu.DanmuServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The bullet wall against a danmu stub server of its own, drawn for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DanmuTest {
    /** The wall's bullet backgrounds, as MyCacheStuffer paints them. */
    private static final List<Integer> BULLET_COLOURS = Arrays.asList(0xff0099ff, 0xffb2d15c, 0xffb9b9f1, 0xfff46c77);
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = DanmuServer.start(0);
        System.setProperty(OkhttpUtil.URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(OkhttpUtil.URL_KEY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the wall's clock run half a second, draws its DanmakuView and counts the bullet-coloured pixels. */
    private static int bulletPixels(OvertimetukingActivity wall) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View view = wall.findViewById(R.id.dv);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return (int) Arrays.stream(pixels).filter(BULLET_COLOURS::contains).count();
    }

    private static String pull() throws InterruptedException {
        BlockingQueue<String> body = new LinkedBlockingQueue<>();
        new OkhttpUtil().pull(0, 100, new OkhttpUtil.OnPullLisener() {
            @Override
            public void onSuccess(String s) {
                body.add(s);
            }

            @Override
            public void onFailure() {
                body.add("failure");
            }
        });
        return body.poll(10, TimeUnit.SECONDS);
    }

    private static OvertimetukingActivity wall(String name) {
        return Robolectric.buildActivity(OvertimetukingActivity.class, new Intent().putExtra("name", name)).setup().get();
    }

    @Test
    public void wallOpenedFromTheMainTabShowsPulledEntriesAsBullets() throws Exception {
        BlockingQueue<Boolean> pushed = new LinkedBlockingQueue<>();
        new OkhttpUtil().push("amy", "又加班", new OkhttpUtil.OnresultLisenter() {
            @Override
            public void onSuccess() {
                pushed.add(true);
            }

            @Override
            public void onFailuree() {
                pushed.add(false);
            }
        });
        assertEquals(true, pushed.poll(10, TimeUnit.SECONDS));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.nickname)).setText("bob");
        MainActivityTest.click(main, R.id.bullet_wall);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("bob", intent.getStringExtra("name"));

        OvertimetukingActivity wall = Robolectric.buildActivity(OvertimetukingActivity.class, intent).setup().get();
        await(() -> bulletPixels(wall) > 0);
    }

    @Test
    public void sendPushesShowsTheBulletAtOnceAndClearsTheField() throws Exception {
        OvertimetukingActivity wall = wall("bob");
        EditText content = wall.findViewById(R.id.et_content);
        content.setText("下班了");

        MainActivityTest.click(wall, R.id.send);

        assertTrue(bulletPixels(wall) > 0);
        assertEquals("", content.getText().toString());
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"list\":[{\"nickname\":\"bob\",\"contents\":\"下班了\"}]}", pull());
    }

    @Test
    public void sendWithEmptyTextOrNoServerSaysWhy() throws Exception {
        OvertimetukingActivity wall = wall("bob");
        MainActivityTest.click(wall, R.id.send);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bulletPixels(wall));
        assertEquals("{\"list\":[]}", pull());

        server.stop(0);
        ((EditText) wall.findViewById(R.id.et_content)).setText("下班了");
        MainActivityTest.click(wall, R.id.send);
        assertTrue(bulletPixels(wall) > 0);
        await(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPullWithNoListLeavesTheWallRunning() throws Exception {
        CountDownLatch pulled = new CountDownLatch(1);
        server.removeContext("/pull");
        server.createContext("/pull", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
            pulled.countDown();
        });
        OvertimetukingActivity wall = wall("bob");
        assertTrue(pulled.await(10, TimeUnit.SECONDS));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wall.isFinishing());
    }

    @Test
    public void closingTheWallStopsItsTimer() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<OvertimetukingActivity> wall = Robolectric.buildActivity(OvertimetukingActivity.class).setup();
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();
        wall.destroy();
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void addPullsThirtyForTheLogAndShowsTheSampleBullet() throws Exception {
        OvertimetukingActivity wall = wall("bob");

        MainActivityTest.click(wall, R.id.add);

        assertEquals(0, bulletPixels(wall));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(bulletPixels(wall) > 0);
        await(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("{\"list\":[]}")));
    }
}
