/*
 * A two-page screen for spend and recharge records, held in a ViewPager with text tabs and a month
 * picker. The starting page comes from the "index" intent extra. Tab clicks and page swipes both
 * end in updateTabs, which keeps currentIndex, the tab colors and the date row's visibility in
 * step. The month picker stores the chosen year and month, updates the date label, and passes them
 * to the current page when it is a SpendFragment.
 */
package com.fennovik.android1.user.ui.tk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.widget.wheel.DateTimeWheelDialog;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragmentAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.widget.RechargeFragment;
import com.fennovik.android1.user.widget.SpendFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BallSpendDetailActivity extends SystemBarActivity {
    /**
     * Index of the shown page, 0 for spend and 1 for recharge. It is set from the intent and
     * updated by updateTabs on every page change.
     */
    private int currentIndex = 0;

    private CommonTitleBar titleBar;
    private TextView spendTab, rechargeTab, withdrawTab;
    private ViewPager viewPager;
    private LinearLayout dateLayout;
    private TextView dateText;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Both values are 0 until a month is picked, and showDatePicker treats 0 as no choice.
     * selectedMonth is 1-based, so March is 3.
     */
    private int selectedYear;
    private int selectedMonth;

    @Override
    protected void bindEvent() {
        spendTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        rechargeTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        // Title bar action 2 closes the screen, and all other actions are ignored.
        titleBar.setListener(this::onTitleBarAction);
        dateLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDatePicker();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            currentIndex = getIntent().getIntExtra("index", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vu;
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        spendTab = findViewById(R.id.tv_spend_detail);
        rechargeTab = findViewById(R.id.tv_recharge_detail);
        withdrawTab = findViewById(R.id.tv_wd_detail);
        dateLayout = findViewById(R.id.ll_spend_date);
        dateText = findViewById(R.id.tv_date);
        viewPager = findViewById(R.id.vp_spend);
        withdrawTab.setText(StringChartEncrypt.tx + "记录");
        // The order of adding fragments fixes the page indexes, spend at 0 and recharge at 1. The
        // tab listeners and updateTabs rely on this.
        fragments.add(SpendFragment.newInstance(0));
        fragments.add(new RechargeFragment());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);


        viewPager.setCurrentItem(currentIndex);
        // Called directly so the tab colors and date row match the starting page without relying
        // on the page change listener.
        updateTabs(currentIndex);
    }

    private void onTitleBarAction(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    private void updateTabs(int i) {
        currentIndex = i;
        // The selected tab gets the highlight color and the other gets grey. The date row shows
        // only on the spend page, so the picker can only be opened from there.
        spendTab.setTextColor(currentIndex == 0 ? 0xFFBF7B31 : 0xFF999999);
        rechargeTab.setTextColor(currentIndex == 1 ? 0xFFBF7B31 : 0xFF999999);

        dateLayout.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
    }


    private void showDatePicker() {
        // The allowed range runs from January 1 at 00:00, ten years before the current year, up to
        // the present moment. For current year Y, minDate falls in Y-10. The same Calendar is
        // reset again later to preselect a month.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        Date maxDate = calendar.getTime();
        calendar.set(Calendar.YEAR, currentYear - 10);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date minDate = calendar.getTime();
        DateTimeWheelDialog wheel = new DateTimeWheelDialog(BallSpendDetailActivity.this);
        wheel.setItemVerticalSpace((int) getResources().getDimension(R.dimen.dp_30));
        wheel.show();
        wheel.setTitle("选择时间");
        wheel.configShowUI(1);
        wheel.setCancelButton("取消", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @NonNull Date time) {
                if (wheel != null)
                    wheel.dismiss();
                return false;
            }
        });
        wheel.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @NonNull Date time) {
                if (wheel != null)
                    wheel.dismiss();

                // This new Calendar holds today. Adding 1 to MONTH makes thisMonth 1-based, like
                // selectedMonth, so the two compare directly.
                Calendar calendar = Calendar.getInstance();
                int thisYear = calendar.get(Calendar.YEAR);
                int thisMonth = calendar.get(Calendar.MONTH) + 1;
                calendar.setTime(time);
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH) + 1;
                // The current month shows "本月" and another month of the current year shows only
                // the month, such as "3月". A month in an earlier year shows the year as well, such
                // as year + "年" + "3月".
                if (thisMonth == selectedMonth && thisYear == selectedYear) {
                    dateText.setText("本月");
                } else {
                    if (thisYear == selectedYear) {
                        dateText.setText(selectedMonth + "月");
                    } else {
                        dateText.setText(selectedYear + "年" + selectedMonth + "月");
                    }
                }

                // Only a SpendFragment receives the chosen year and month. The recharge page is
                // left unchanged.
                if (fragments.get(currentIndex) instanceof SpendFragment) {
                    SpendFragment spendFragment = (SpendFragment) fragments.get(currentIndex);
                    spendFragment.updateDate(selectedYear, selectedMonth);
                }
                return false;
            }
        });
        wheel.setDateArea(minDate, maxDate, true);
        // Preselects the month picked last time, or the current month if none has been picked.
        // Calendar.MONTH is 0-based, so a selectedMonth of 3 becomes 2.
        calendar.set(Calendar.YEAR, selectedYear > 0 ? selectedYear : currentYear);
        calendar.set(Calendar.MONTH, selectedMonth > 0 ? (selectedMonth - 1) : currentMonth);
        // Pins the preselected time to day 1 at 00:00 so it lies inside the allowed range.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        wheel.updateSelectedDate(calendar.getTime());
        wheel.show();
    }


}
