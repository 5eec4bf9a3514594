/*
 * Covers the withdrawal screens: the balance screen with its receipt dialog, the lists of
 * withdrawals in process and settled, a seller's coupon list, and the review screens leading to
 * the postal pages. A stored uid or id5 decides whose rows the back-end answers. That answer
 * filters one withdrawal table by a status of 0 or 1, so the two lists never share a row. Screens
 * a button opens are checked through the intent it starts.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dranorio.jiayouzan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WithdrawTest extends AppTest {

    /** Starts the balance screen and waits for both its requests; what shuzi shows. */
    private static String shownBalance(zhanghuguanli screen) {
        // 0.00 is the text before any answer, so a change means the first request is in.
        waitFor(() -> !text(screen.getWindow().getDecorView(), R.id.shuzi).equals("0.00"));
        // settle then lets the other request finish, so the text read next is final.
        settle();
        return text(screen.getWindow().getDecorView(), R.id.shuzi);
    }

    @Test
    public void balanceWithdrawalAndConfirmation() {
        zhanghuguanli screen = start(zhanghuguanli.class);
        // The receipt dialog shows a withdrawal of 1.00, and the two requests can finish in either
        // order. Either the balance is read before the withdrawal (1280.00) or after it (1279.00).
        assertTrue(shownBalance(screen).matches("12(80|79)\\.00"));
        screen.findViewById(R.id.tixian).performClick();
        // The receipt dialog is shown as soon as tixian is clicked, with the amount and a
        // yyyy-MM-dd HH:mm:ss time.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View shown = dialog.getWindow().getDecorView();
        assertEquals("1.00", text(shown, R.id.jiesuan2));
        assertTrue(text(shown, R.id.shijian).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The second visit withdraws again, so it shows 1279.00 or 1278.00 but never the seed's 1280.00.
        assertTrue(shownBalance(start(zhanghuguanli.class)).matches("127(9|8)\\.00"));

        // Only the started intents are checked here; the list screens are covered by the tests
        // below.
        screen.findViewById(R.id.chuli).performClick();
        assertEquals(chuli.class.getName(), next(screen).getComponent().getClassName());
        screen.findViewById(R.id.jiesuan).performClick();
        assertEquals(jiesuan.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void chuliListsWithdrawalsInProcess() {
        // The list request sends the stored uid; user 2478 has two withdrawals in process and one
        // settled.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "2478");
        chuli screen = start(chuli.class);
        waitForList(screen, R.id.list);
        assertEquals(2, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        View first = row(screen, R.id.list, 0);
        // The back-end sorts withdrawals newest first by createTime, so row 0 is the later one.
        assertEquals("2016-08-22 09:30:00", text(first, R.id.shijian));
        assertEquals("200.00", text(first, R.id.yuan));
        assertEquals("王老板", text(first, R.id.name));
        assertEquals("150.00", text(row(screen, R.id.list, 1), R.id.yuan));
    }

    @Test
    public void jiesuanListsSettledWithdrawals() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "2478");
        jiesuan screen = start(jiesuan.class);
        waitForList(screen, R.id.list);
        assertEquals(1, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("500.00", text(row(screen, R.id.list, 0), R.id.yuan));
        assertEquals("2016-08-01 10:00:00", text(row(screen, R.id.list, 0), R.id.shijian));
    }

    @Test
    public void youhuiListsTheSellersCoupons() {
        // id5 1 is the seller whose three coupons the coupon-management test also lists.
        SPUtils.put(RuntimeEnvironment.getApplication(), "id5", "1");
        youhuiActivity screen = start(youhuiActivity.class);
        waitForList(screen, R.id.list);
        assertEquals(3, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        View first = row(screen, R.id.list, 0);
        assertEquals("精洗满100减20", text(first, R.id.title));
        assertEquals("20", text(first, R.id.discountmoney));
        assertEquals("2016-06-01", text(first, R.id.kaishi));
        assertEquals("2016-12-31", text(first, R.id.jieshu));
        assertEquals("420", text(first, R.id.guanzhu));
    }

    @Test
    public void chuliListsOnlyTheLoggedInUsersWithdrawals() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "2483");
        chuli own = start(chuli.class);
        waitForList(own, R.id.list);
        // User 2483 has no withdrawals, so the adapter is set but holds 0 rows.
        assertEquals(0, ((ListView) own.findViewById(R.id.list)).getAdapter().getCount());
        // Logged out: the back-end refuses, without data.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", null);
        chuli none = start(chuli.class);
        waitForList(none, R.id.list);
        // Unlike the seller coupon list, this refused answer still leaves a set, empty adapter.
        assertEquals(0, ((ListView) none.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void reviewLeadsToPostalScreens() {
        reviewActivity review = start(reviewActivity.class);
        review.findViewById(R.id.review_btn).performClick();
        Intent intent = next(review);
        assertEquals(newpostalActivity.class.getName(), intent.getComponent().getClassName());

        newpostalActivity postal = start(newpostalActivity.class, intent);
        postal.findViewById(R.id.postal_in_process).performClick();
        // The default of -1 makes a missing extra fail the check. Here postal_in_process passes 0
        // and postal_statement passes 1.
        assertEquals(0, next(postal).getIntExtra("postal_in_processActivity_which", -1));
        postal.findViewById(R.id.postal_statement).performClick();
        Intent statement = next(postal);
        assertEquals(1, statement.getIntExtra("postal_in_processActivity_which", -1));
        postal_in_processActivity rows = start(postal_in_processActivity.class, statement);
        // The statement screen holds its 10 rows at once, with no request to await.
        assertEquals(10, ((RecyclerView) rows.findViewById(R.id.postal_in_processActivity_recyclerview)).getAdapter().getItemCount());

        postal.findViewById(R.id.postal_tv).performClick();
        // alertDialog and postal_goto_postal are fields of newpostalActivity that the test reads
        // directly; the goto button dismisses the dialog.
        assertTrue(postal.alertDialog.isShowing());
        postal.postal_goto_postal.performClick();
        assertFalse(postal.alertDialog.isShowing());
    }
}
