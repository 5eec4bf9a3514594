/*
 * Drives the profile tab and the screens it opens under Robolectric, and checks what they show
 * against the in-process back-end's answers. Where a test depends on the user, it first stores the
 * key with SPUtils (uid, or id5 for a seller) and only then starts the screen or clicks the
 * control that sends the request. Answers arrive asynchronously, so text is read only after
 * waitFor, waitForList or settle. Robolectric does not launch the activities a click starts, so
 * each test reads the started intent with next and builds the screen from it. Results are handed
 * back between screens with receiveResult.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dranorio.jiayouzan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsUserAndRoundAvatarOnBlurredBackground() {
        // The profile request carries the stored uid, so the key has to be in place before the tab
        // opens; the texts expected below belong to user 2483.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "2483");
        MainActivity main = profileTab();
        ImageView avatar = (ImageView) main.findViewById(R.id.image5);
        // The avatar, the blurred header background and the name all arrive with the answer, so
        // they are awaited together. Reading any of them right after the tab opens would race the
        // request.
        waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable
                && main.findViewById(R.id.lin).getBackground() instanceof BitmapDrawable
                && text(main.getWindow().getDecorView(), R.id.name).equals("加油达人"));
        // A RoundedBitmapDrawable reports its shape only through isCircular, so roundness is
        // checked there rather than through pixels.
        assertTrue(((RoundedBitmapDrawable) avatar.getDrawable()).isCircular());
        View root = main.getWindow().getDecorView();
        assertEquals("一路向前", text(root, R.id.xixi));
        assertEquals("浙江省", text(root, R.id.provice));
        assertEquals("杭州市", text(root, R.id.city));
    }

    @Test
    public void profileRowsOpenTheirScreens() {
        MainActivity main = profileTab();
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // keep the same length and order. Several rows lead to bianjiActivity.
        int[] rows = {R.id.qianbao, R.id.setting2, R.id.zhanghao, R.id.setting, R.id.bianji2, R.id.image2,
                R.id.setting3, R.id.setting4, R.id.bianji};
        Class<?>[] screens = {juanbaoActivity.class, youhuanjuanActivity.class, zhangdanActivity.class,
                settingActivity.class, bianjiActivity.class, bangzhuActivity.class,
                bianjiActivity.class, bianjiActivity.class, bianjiActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // next is called once after every click, so each check reads the intent of its own row
            // and not one left over from an earlier click.
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void couponWalletShowsCountsAndCoupons() {
        juanbaoActivity a = start(juanbaoActivity.class);
        // The counts and rows are set only when the coupon answer comes in, so the list is awaited
        // before any text is read.
        waitForList(a, R.id.lv);
        // The two counts split the coupons the user holds by type. Here 2 plus 1 gives the 3 rows
        // counted below.
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.youhuiquan));
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.fenxiangquan));
        assertEquals(3, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        View first = row(a, R.id.lv, 0);
        assertEquals("精洗满100减20", text(first, R.id.title));
        assertEquals("2016-06-01", text(first, R.id.kaishi));
        assertEquals("2016-12-31", text(first, R.id.jiesu));
        assertEquals("加油赞洗车中心", text(first, R.id.xiche));
    }

    @Test
    public void billsShowTotalsAndOpenTheirDetail() {
        // The bills request sends the stored uid, so the key is put before the screen starts.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "2483");
        zhangdanActivity a = start(zhangdanActivity.class);
        waitForList(a, R.id.list);
        View root = a.getWindow().getDecorView();
        // All three totals come from the one trade answer; the back-end sums the user's trades and
        // formats each total with two decimals.
        assertEquals("684.00", text(root, R.id.xiaofei1));
        assertEquals("86.50", text(root, R.id.jinbi));
        assertEquals("108.00", text(root, R.id.jiesheng));
        ListView list = (ListView) a.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        // The back-end sorts trades newest first by createTime, so row 0 holds the latest time and
        // row 3 the earliest.
        assertEquals("15:20:00", text(row(a, R.id.list, 0), R.id.shijian));
        assertEquals("11:45:00", text(row(a, R.id.list, 3), R.id.shijian));

        // Clicking row 1 passes that bill's id to the detail screen in the id2 extra. The detail
        // screen is then started by hand from the same intent.
        list.performItemClick(row(a, R.id.list, 1), 1, 0);
        Intent detail = next(a);
        assertEquals("3", detail.getStringExtra("id2"));
        zhangdanxiangqing d = start(zhangdanxiangqing.class, detail);
        View droot = d.getWindow().getDecorView();
        // The detail request is asynchronous, so the bill number is awaited; the other fields come
        // in the same answer and need no wait of their own.
        waitFor(() -> text(droot, R.id.bianhao).equals("JYZ201608180003"));
        assertEquals("微信", text(droot, R.id.jiaoyi));
        assertEquals("31.00", text(droot, R.id.text3));
        assertEquals("老王小吃", text(droot, R.id.shangjia));
        d.findViewById(R.id.back).performClick();
        // isFinishing shows that back called finish on the detail screen.
        assertTrue(d.isFinishing());
    }

    @Test
    public void profileAndBillsAreTheLoggedInUsers() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "2476");
        MainActivity main = profileTab();
        // A different uid gives a different name, which shows the profile follows the stored key
        // and not a fixed user.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.name).equals("小李"));
        zhangdanActivity own = start(zhangdanActivity.class);
        waitForList(own, R.id.list);
        // This user has no trades, so the summed total formats zero as 0.00, while the total taken
        // from the user record is still filled.
        assertEquals("0.00", text(own.getWindow().getDecorView(), R.id.xiaofei1));
        assertEquals("52.00", text(own.getWindow().getDecorView(), R.id.jinbi));
        // Logged out: the back-end refuses, without data; the totals keep the layout's text.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", null);
        zhangdanActivity none = start(zhangdanActivity.class);
        // No answer fills this screen, so there is nothing to wait for; settle lets the refused
        // request run out before the text is read.
        settle();
        assertEquals("0", text(none.getWindow().getDecorView(), R.id.xiaofei1));
    }

    @Test
    public void settingsCertifyAndChangePhone() {
        settingActivity s = start(settingActivity.class);
        s.findViewById(R.id.renzheng).performClick();
        renzhengActivity r = start(renzhengActivity.class, next(s));
        RecyclerView rec = (RecyclerView) r.findViewById(R.id.renzheng_rec);
        // The certification list is filled after layout, so the looper is settled before its
        // second row is taken with getChildAt.
        settle();
        rec.getChildAt(1).findViewById(R.id.renzheng_content_tv).performClick();
        // Choosing a row writes that row's label into renzheng_tv.
        assertEquals("商户认证", text(r.getWindow().getDecorView(), R.id.renzheng_tv));

        // The change request sends the stored phone as prePhone, and the back-end refuses a
        // prePhone that differs from the user's number. Both keys are therefore put before the
        // phone screen is opened.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "2478");
        SPUtils.put(RuntimeEnvironment.getApplication(), "phone", "13800000000");
        s.findViewById(R.id.shoujihao).performClick();
        shoujihao p = start(shoujihao.class, next(s));
        ((EditText) p.findViewById(R.id.editor)).setText("13900000000");
        ((EditText) p.findViewById(R.id.editor2)).setText("66688");
        // The code typed above matches the back-end's default verification code, which the
        // backend.smscode property can change; any other code is refused.
        p.findViewById(R.id.btn).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        // The changed number is the previous one the screen sends next time.
        ((EditText) p.findViewById(R.id.editor)).setText("13900000001");
        p.findViewById(R.id.btn).performClick();
        // The second toast has the same text as the first, so it is told apart by the toast count
        // and not by its text.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("修改成功", toast());

        s.findViewById(R.id.finish).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void editedNicknameComesBack() {
        bianjiActivity b = start(bianjiActivity.class);
        b.findViewById(R.id.nicheng).performClick();
        Intent asked = next(b);
        // setup runs the editor through create, start and resume, so its views exist before text
        // is typed into them.
        xiugaiActivity x = Robolectric.buildActivity(xiugaiActivity.class, asked).setup().get();
        ((EditText) x.findViewById(R.id.editor)).setText("新昵称");
        x.findViewById(R.id.baocun).performClick();
        assertTrue(x.isFinishing());
        // receiveResult hands the editor's result code and intent to bianjiActivity for the
        // request it started, the same way a finished activity returns its result.
        shadowOf(b).receiveResult(asked, shadowOf(x).getResultCode(), shadowOf(x).getResultIntent());
        assertEquals("新昵称", text(b.getWindow().getDecorView(), R.id.name));
    }

    @Test
    public void feedbackShowsTipDialogThatCloses() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "2476");
        bangzhuActivity a = start(bangzhuActivity.class);
        // The empty send is settled first, so a missing dialog means it was refused and not just
        // shown late.
        a.findViewById(R.id.btn).performClick();
        settle();
        assertNull(ShadowDialog.getLatestDialog()); // empty feedback is refused
        ((EditText) a.findViewById(R.id.editor)).setText("希望增加更多加油站");
        a.findViewById(R.id.btn).performClick();
        // After text is entered the tip dialog appears only once the feedback answer has come
        // back, so it is awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(tip.getWindow().hasFeature(Window.FEATURE_NO_TITLE)); // style CustomDialog
        // btn2 lives in the dialog's own layout; clicking it dismisses the tip.
        tip.findViewById(R.id.btn2).performClick();
        assertFalse(tip.isShowing());
    }
}
