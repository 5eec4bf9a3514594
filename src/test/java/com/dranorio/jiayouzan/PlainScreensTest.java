/*
 * Smoke-tests screens and widgets with little logic of their own. assertShows starts an activity
 * and searches its content tree for a TextView with the given text; other screens only need to
 * start without finishing. Fragments that no screen hosts are attached to jubaoActivity.
 * UserShowAdapter is fed a bean parsed from the backend's user reply, and mCheckLayout is built by
 * hand to check its restyling and its click callback.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.dranorio.jiayouzan.bean.UserShowbean;
import com.dranorio.jiayouzan.fragment.FristFragment;
import com.dranorio.jiayouzan.fragment.UserFragment;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.view.UserShowAdapter;
import com.dranorio.jiayouzan.view.mCheckLayout;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlainScreensTest extends AppTest {

    /**
     * A depth-first search that returns on the first exact text match; a null view fails both
     * instanceof checks and yields false instead of throwing.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertShows(Class<? extends Activity> type, String text) {
        Activity a = start(type);
        // The simple class name is the failure message, so a failing run names the screen.
        assertTrue(type.getSimpleName(), shows(a.findViewById(android.R.id.content), text));
    }

    @Test
    public void plainScreensOpen() {
        assertShows(TextDemoActivity.class, "文本示例");
        assertShows(jubaoActivity.class, "举报");
        assertShows(shanghuActivity.class, "商户审核");
        assertShows(shenhe.class, "商户审核");
        assertShows(diandanActivity.class, "暂无订单");
        assertShows(zhangdan2Activity.class, "账单详情");
        assertShows(BuycouponsActivity.class, "确认支付");
        assertShows(UserRuleActivity.class, "使用规则");

        // its request names no address: onFailure, and the screen stays up
        VoucherpackageActivity voucher = start(VoucherpackageActivity.class);
        settle();
        // settle lets the failing request call back before the screen is checked.
        assertFalse(voucher.isFinishing());
        assertTrue(shows(voucher.findViewById(android.R.id.content), "分享券"));

        // These screens have no text checked; each must only avoid finishing itself during start.
        for (Class<? extends Activity> type : new Class[]{baocun2Activity.class, canyinActivity.class,
                zhangbenActivty.class, zhaoxiangActivity.class, commitActivity.class, binaji2.class,
                com.dranorio.jiayouzan.ZXing.MainActivity.class}) {
            assertFalse(type.getSimpleName(), start(type).isFinishing());
        }
    }

    @Test
    public void unhostedFragmentsWorkWhenHosted() {
        jubaoActivity host = start(jubaoActivity.class);
        Fragment first = new FristFragment();
        UserFragment user = new UserFragment();
        // commitNow adds both fragments synchronously over jubaoActivity's own layout, so their
        // views exist once it returns.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, first).add(android.R.id.content, user).commitNow();
        settle();

        ImageView image = first.getView().findViewById(R.id.firstimage);
        // getCreatedFromResId is the shadow's record of the resource the drawable was loaded from.
        assertEquals(R.drawable.first, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(user.getView().findViewById(R.id.header) instanceof RecyclerViewHeader);
        // The list gets no adapter here, and the host still stays up.
        assertNull(((RecyclerView) user.getView().findViewById(R.id.content_recView)).getAdapter());
        assertFalse(host.isFinishing());
    }

    @Test
    public void userShowAdapterGivesOneRowPerArticle() {
        final AtomicReference<String> answer = new AtomicReference<>();
        // A real request through OkHttpUtils supplies the bean, so the adapter is given the
        // backend's own JSON shape.
        OkHttpUtils.post().url("http://192.168.1.9:8080/api/user").addParams("uid", "2483").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        answer.set(response);
                    }
                });
        waitFor(() -> answer.get() != null);
        UserShowbean bean = new Gson().fromJson(answer.get(), UserShowbean.class);

        jubaoActivity host = start(jubaoActivity.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new UserShowAdapter(bean));
        host.setContentView(list);
        // Idling lets the RecyclerView lay out its rows; two children means one row for each
        // article in the reply.
        shadowOf(host.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals(bean.getData().getArticles().get(0).getContent(), text(list.getChildAt(0), R.id.cotent_tv));
    }

    @Test
    public void checkLayoutRestylesTheTappedTab() {
        // Built with a null AttributeSet and style 0, outside any layout, yet its two tab
        // TextViews exist right after construction.
        mCheckLayout tabs = new mCheckLayout(start(jubaoActivity.class), null, 0);
        assertEquals(2, tabs.getChildCount());
        TextView coupons = (TextView) tabs.getChildAt(0), shares = (TextView) tabs.getChildAt(1);
        assertEquals("优惠券", coupons.getText().toString());
        assertEquals("分享券", shares.getText().toString());

        // setOnclickListeners attaches the layout's own tap handling and must run before any tap;
        // the callback set next only receives the tapped position.
        tabs.setOnclickListeners();
        final int[] tapped = {-1};
        // A one-element array lets the lambda record the position, since a local variable it
        // captures cannot be assigned.
        tabs.setonClickListener(position -> tapped[0] = position);
        shares.performClick();
        assertEquals(1, tapped[0]);
        // The tapped tab turns to black text on white, and the other tab gets a black background.
        assertEquals(Color.BLACK, shares.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) shares.getBackground()).getColor());
        assertEquals(Color.BLACK, ((ColorDrawable) coupons.getBackground()).getColor());
    }
}
