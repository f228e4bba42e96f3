/*
 * Robolectric tests that drive ScanQRcodeActivity through its CaptureFragment, the keyboard and
 * its buttons. Every WorkEvent posted on the default EventBus is appended to one string, so each
 * assertion checks the order of what codes and results, such as 2PILE-0042;. Each test gets a
 * scanner opened with type 0 and opens other activities as it needs them.
 */
package com.alraren.community.client.configure;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.view.*;
import android.widget.*;
import com.alraren.community.client.R;
import com.alraren.community.client.listener.WorkEvent;
import com.uuzuche.lib_zxing.activity.*;
import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ScanQRcodeActivityTest {
    private String posted = "";
    /**
     * Field initializers and the initializer block run in text order, so the activity is built
     * before this test registers as a subscriber.
     */
    private final ScanQRcodeActivity scanner = open("0");

    {
        EventBus.getDefault().register(this);
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread, so posted is updated
     * before post returns.
     */
    @Subscribe
    public void onEvent(WorkEvent event) {
        // The int plus String concatenates, so what 2 with result C gives 2C; and an empty result
        // gives 2;.
        posted += event.getWhat() + event.getResult() + ";";
    }

    private static ScanQRcodeActivity open(String type) {
        return Robolectric.buildActivity(ScanQRcodeActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private void read(String text) {
        // The decode message goes to the fragment's own handler, and a null text makes it report a
        // failed read.
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        camera.getHandler().obtainMessage(com.uuzuche.lib_zxing.R.id.decode, text).sendToTarget();
        // Runs the queued message so the callback has fired before the caller asserts.
        idleMainLooper();
    }

    @Test
    public void opensForType() {
        assertEquals("充电桩编号", ((TextView) scanner.findViewById(R.id.tv_input_code)).getText());
        assertEquals("输入IC卡编号", ((TextView) open("1").findViewById(R.id.tv_input_code)).getText());
        assertEquals(View.GONE, open("2").findViewById(R.id.tv_input_code).getVisibility());
        // The transparent bar color must resolve to 0.
        assertEquals(0, scanner.getWindow().getStatusBarColor());
    }

    @Test
    public void scanPostsTextAndFinishes() {
        read("PILE-0042");
        assertEquals("2PILE-0042;", posted);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void failedScanToastsThenReadsAgainAfter3s() {
        read(null);
        assertEquals("扫描失败,重新扫描或者输入编号", getTextOfLatestToast());
        // After a failure the fragment drops reads until a restart message arrives, so A is
        // ignored and only C, sent after 3 s, is posted.
        read("A");
        idleMainLooper(3000, MILLISECONDS);
        read("C");
        assertEquals("2C;", posted);
    }

    @Test
    public void anyKeyAndBackCancel() {
        scanner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(scanner.isFinishing());
        scanner.findViewById(R.id.fl_back).performClick();
        // The key press and the back button each post what 2 with an empty result.
        assertEquals("2;2;", posted);
    }

    @Test
    public void manualEntryPostsTrimmedNumber() {
        scanner.findViewById(R.id.tv_input_code).performClick();
        // Builds the input screen from the intent the scanner started, so its type extra 0 gives
        // the pile hint.
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        EditText code = input.findViewById(R.id.et_code);
        assertEquals("请输入充电桩编号", code.getHint());
        input.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入编号", getTextOfLatestToast());
        assertEquals("", posted);
        code.setText(" 8812 ");
        input.findViewById(R.id.btn_confirm).performClick();
        assertEquals("28812;", posted);
        assertTrue(input.isFinishing() && scanner.isFinishing());
    }

    @Test
    public void torchFlipsAndSwapsIcon() {
        TextView torch = scanner.findViewById(R.id.tv_turnon_flashlight);
        torch.performClick();
        assertTrue(CodeUtils.torchOn);
        // Index 1 of the compound drawables is the top icon.
        assertEquals(R.mipmap.nav_turnon_flashlight_open, shadowOf(torch.getCompoundDrawables()[1]).getCreatedFromResId());
        torch.performClick();
        assertEquals(R.mipmap.nav_turnon_flashlight, shadowOf(torch.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
