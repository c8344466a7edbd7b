/*
 * Robolectric tests that drive MainActivity's tabs as a user would. Entries are expected as JSON
 * arrays of strings stored by RxSPTool under keys such as 2019年01月outList or 2019年01月inList. Each
 * entry joins class, name, amount, date and note with hyphens, and the note may be empty. Tests
 * seed such keys before starting the activity, then assert on toasts, texts, colours, adapter
 * counts and stored strings.
 */
package com.belsaza.sq.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaza.sq.jzb.activity.MainActivity;
import com.belsaza.sq.jzb.activity.NotesDetailActivity;
import com.belsaza.sq.jzb.fragment.ThirdFragment;
import com.belsaza.sq.jzb.utils.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 记账, 明细 and 统计, and the entry detail, as MainActivity hosts them. */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingTest {

    /**
     * The application context, so values put or read here use the same storage the activity uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recordingValidatesThenStoresUnderTheMonthAndRefreshesTheList() {
        // Starting on the second tab creates its list page before the entry is made; the test then
        // moves to the first tab to record.
        MainActivity activity = Ui.mainOnTab(R.id.tv_tab_2).get();
        Ui.click(activity.findViewById(R.id.tv_tab_1));

        // Validation runs in a fixed order, category then amount then date, and each missing field
        // only shows a toast.
        Ui.click(activity.findViewById(R.id.tv_out));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        GridView grid = activity.findViewById(R.id.grid_view);
        // Grid position 1 is the 交通 category.
        grid.performItemClick(null, 1, 1);
        assertEquals("交通", ((TextView) activity.findViewById(R.id.out_class)).getText().toString());
        Ui.click(activity.findViewById(R.id.tv_out));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.out_name)).setText("地铁");
        ((TextView) activity.findViewById(R.id.out_money)).setText("6.5");
        Ui.click(activity.findViewById(R.id.tv_out));
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // Nothing is stored while a field is missing, and an absent key reads as an empty string.
        assertEquals("", RxSPTool.getString(context, "2019年01月outList"));

        Ui.click(activity.findViewById(R.id.out_date));
        // Only the day is kept: the 09:00 given here does not appear in the date text.
        Ui.pickTime(2019, 1, 31, 9, 0);
        assertEquals("2019年01月31日", ((TextView) activity.findViewById(R.id.out_date)).getText().toString());
        Ui.click(activity.findViewById(R.id.tv_out));
        assertEquals("入账成功", ShadowToast.getTextOfLatestToast());
        // The key comes from the picked year and month, and the entry ends in a hyphen because the
        // note is empty.
        assertEquals("[\"交通-地铁-6.5-2019年01月31日-\"]", RxSPTool.getString(context, "2019年01月outList"));

        // the 明细 page, made before the entry, follows the posted MessageEvent
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void monthlyListPicksTheMonthTogglesTheKindAndShowsTheEmptyView() {
        // Two March expenses, the second with the note 打折.
        RxSPTool.putString(context, "2019年03月outList", "[\"餐饮-午饭-25-2019年03月05日-\",\"购物-鞋-300-2019年03月09日-打折\"]");
        MainActivity activity = Ui.mainOnTab(R.id.tv_tab_2).get();
        TextView date = activity.findViewById(R.id.tv_date);
        View empty = activity.findViewById(R.id.ll_home_3);
        ListView list = activity.findViewById(R.id.list_view);
        // The page opens on 2019年01月, which has no entries here, so the empty view shows.
        assertEquals("2019年01月", date.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        Ui.click(activity.findViewById(R.id.ll_home_1));
        // Once March is chosen, the header and both March rows follow.
        Ui.pickOption(2);
        assertEquals("2019年03月", date.getText().toString());
        // With rows present, the empty view becomes invisible rather than gone.
        assertEquals(View.INVISIBLE, empty.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // Expense amounts show with a "- " prefix and the stored digits as written, so 300 and not
        // 300.0.
        assertEquals("- 300", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());

        // Switching to 收入 keeps March, which has no income, so the empty view returns.
        Ui.click(activity.findViewById(R.id.ll_home_2));
        assertEquals("收入明细", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // cancel leaves the month as it was
        Ui.click(activity.findViewById(R.id.ll_home_1));
        // Turning the wheels and then tapping iv_cancel must not apply the change.
        Ui.wheelsTo(0);
        Ui.click(Ui.dialogView().findViewById(R.id.iv_cancel));
        assertEquals("2019年03月", date.getText().toString());
    }

    @Test
    public void aRowOpensItsEntryInDetail() {
        RxSPTool.putString(context, "2019年01月inList", "[\"工资-一月-8000-2019年01月10日-\"]");
        MainActivity activity = Ui.mainOnTab(R.id.tv_tab_2).get();
        Ui.click(activity.findViewById(R.id.ll_home_2));
        ListView list = activity.findViewById(R.id.list_view);
        // The detail screen is built from the very intent that the row click started.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();

        NotesDetailActivity detail = Robolectric.buildActivity(NotesDetailActivity.class, intent).setup().get();
        assertEquals("收入", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("工资", ((TextView) detail.findViewById(R.id.out_class)).getText().toString());
        assertEquals("一月", ((TextView) detail.findViewById(R.id.out_name)).getText().toString());
        TextView money = detail.findViewById(R.id.out_money);
        // Income shows with a "+ " prefix and in my_green.
        assertEquals("+ 8000", money.getText().toString());
        assertEquals(context.getResources().getColor(R.color.my_green), money.getCurrentTextColor());
        assertEquals("2019年01月10日", ((TextView) detail.findViewById(R.id.out_date)).getText().toString());
        // An empty note shows as empty text.
        assertEquals("", ((TextView) detail.findViewById(R.id.out_tips)).getText().toString());
        Ui.click(detail.findViewById(R.id.tv_title_left));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void statisticsTotalTheMonthAndColourTheBalance() {
        // January has 30 + 20 = 50 out and 100 in; February has 80 out and nothing in.
        RxSPTool.putString(context, "2019年01月outList", "[\"餐饮-a-30-2019年01月02日-\",\"交通-b-20-2019年01月03日-\"]");
        RxSPTool.putString(context, "2019年01月inList", "[\"工资-c-100-2019年01月04日-\"]");
        RxSPTool.putString(context, "2019年02月outList", "[\"医疗-d-80-2019年02月02日-\"]");
        View page = Ui.page(Ui.mainOnTab(R.id.tv_tab_3).get(), ThirdFragment.class);
        TextView result = page.findViewById(R.id.tv_result);
        // Amounts are summed as decimals and printed after four spaces, so 30 + 20 gives 50.0.
        assertEquals("本月支出    50.0", ((TextView) page.findViewById(R.id.tv_out)).getText().toString());
        assertEquals("本月收入    100.0", ((TextView) page.findViewById(R.id.tv_in)).getText().toString());
        // The balance is income minus expense, 100 − 50 = +50.0, shown with its sign and in
        // my_green when positive.
        assertEquals("收支盈亏    +50.0", result.getText().toString());
        assertEquals(context.getResources().getColor(R.color.my_green), result.getCurrentTextColor());

        Ui.click(page.findViewById(R.id.ll_home_1));
        // With February chosen, income is 0.0 and the balance is 0 − 80 = −80.0, shown in red_2.
        Ui.pickOption(1);
        assertEquals("本月收入    0.0", ((TextView) page.findViewById(R.id.tv_in)).getText().toString());
        assertEquals("收支盈亏    -80.0", result.getText().toString());
        assertEquals(context.getResources().getColor(R.color.red_2), result.getCurrentTextColor());
    }
}
