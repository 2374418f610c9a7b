/*
 * Runs a three-step setup screen: two snapping vertical number lists pick the values held in
 * zhou_qi and shi_chang, and a calendar picks a start day kept in last_date. The next and back
 * buttons only swap which of the three panels is visible. Meanwhile, the scroll listeners and the
 * calendar callback update the fields as the user moves. The start button calls save, which wipes
 * two databases, stores the three values in shared preferences, and writes shifted rows computed
 * by OvulationCalculations into two tables through OvulationDetailsHandler. It then opens
 * MainActivity unless the screen was launched with the recalculate extra, and closes itself.
 */
package com.garvivo.szbyima.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivo.szbyima.Activities.MainActivity;
import com.garvivo.szbyima.Databases.Entities.DateDetails;
import com.garvivo.szbyima.Databases.OvulationDetailsHandler;
import com.garvivo.szbyima.R;
import com.garvivo.szbyima.Utils.OvulationCalculations;
import com.garvivo.szbyima.Utils.SharedPreferenceUtils;
import com.garvivo.szbyima.ui.adapter.GuideAdapter;
import com.haibin.calendarview.CalendarView;
import com.leon.base.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.zhou_qi_layout)
    LinearLayout zhou_qi_layout;
    @BindView(R.id.shi_chang_layout)
    LinearLayout shi_chang_layout;
    @BindView(R.id.ri_qi_layout)
    LinearLayout ri_qi_layout;

    @BindView(R.id.zhou_qi_rv)
    RecyclerView zhou_qi_rv;
    @BindView(R.id.shi_chang_rv)
    RecyclerView shi_chang_rv;

    private GuideAdapter zhouQiAdapter;
    private GuideAdapter shiChangAdapter;
    private List<String> zhouQiList = new ArrayList<>();
    private List<String> shiChangList = new ArrayList<>();

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_selected_time)
    TextView tv_selected_time;

    /**
     * The selected day as the calendar view reports it, with a 1-based month.
     */
    private int year, month , day;
    /**
     * The same day as a java.util.Calendar; save formats it into the stored date string.
     */
    private Calendar last_date;

    private int zhou_qi;
    private int shi_chang;

    private OvulationDetailsHandler handler;

    private String last_time;

    /**
     * True when the screen was opened with the recalculate extra; save then finishes without
     * starting MainActivity.
     */
    private boolean recalculate;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData2() {
        // Binding must come first, since every step below uses the injected RecyclerViews and
        // calendar.
        ButterKnife.bind(this);
        handler = new OvulationDetailsHandler(GuideActivity.this);

        // Defaults to false when the extra is absent, which leads save to open MainActivity.
        recalculate = getIntent().getBooleanExtra("recalculate", false);

        last_date = Calendar.getInstance();

        zhou_qi_rv.setLayoutManager(new LinearLayoutManager(GuideActivity.this, RecyclerView.VERTICAL, false));
        // The snap helper settles each list on one item, so the midpoint lookup in initData's
        // listener reads the snapped value.
        new LinearSnapHelper().attachToRecyclerView(zhou_qi_rv);
        zhouQiAdapter = new GuideAdapter(GuideActivity.this);
        zhou_qi_rv.setAdapter(zhouQiAdapter);

        shi_chang_rv.setLayoutManager(new LinearLayoutManager(GuideActivity.this, RecyclerView.VERTICAL, false));
        new LinearSnapHelper().attachToRecyclerView(shi_chang_rv);
        shiChangAdapter = new GuideAdapter(GuideActivity.this);
        shi_chang_rv.setAdapter(shiChangAdapter);

        // initData needs the layout managers and adapters set above, because it fills the lists
        // and scrolls them to their default positions.
        initData();

        initCalendar();
    }

    /**
     * Fills both pickers with numeric strings and seeds matching defaults, so the fields hold a
     * usable value even if the user never scrolls.
     */
    private void initData(){
        // 32 entries, 0 through 31; each list index equals the number it shows, so scroll position
        // 20 matches the default value 20.
        for (int i=0;i<32;i++){
            zhouQiList.add(String.valueOf(i));
        }

        zhou_qi = 20;

        zhouQiAdapter.setList(zhouQiList);
        zhou_qi_rv.scrollToPosition(20);
        zhou_qi_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The value is read only after the scroll and snap have stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager){
                        LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
                        // The midpoint of the visible range is the snapped centre item: with items
                        // 17 to 23 visible, (17 + 23) / 2 = 20, so zhou_qi becomes 20.
                        int position = (manager.findFirstVisibleItemPosition()+manager.findLastVisibleItemPosition()) / 2;
                        zhou_qi = Integer.parseInt(zhouQiList.get(position));
                        Log.e("guide_aty","周期 "+zhou_qi);
                    }
                }
            }
        });

        // 10 entries, 0 through 9, again with index equal to value, matching the default of 5 and
        // scroll position 5.
        for (int i=0;i<10;i++){
            shiChangList.add(String.valueOf(i));
        }
        shiChangAdapter.setList(shiChangList);
        shi_chang = 5;

        shi_chang_rv.scrollToPosition(5);
        shi_chang_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager){
                        LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
                        // Same midpoint rule as the first list: visible items 2 to 8 give position
                        // 5.
                        int position = (manager.findFirstVisibleItemPosition()+manager.findLastVisibleItemPosition()) / 2;
                        shi_chang = Integer.parseInt(shiChangList.get(position));
                        Log.e("guide_aty","时长 "+shi_chang);
                    }
                }
            }
        });
    }

    /**
     * Starts from the calendar's current day so the fields hold a valid date before any selection.
     * Each later selection then keeps year, month, day and last_date in step.
     */
    private void initCalendar(){
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        day = calendarView.getCurDay();
        tv_selected_time.setText(year+"年"+month+"月");

        // the calendar view's month is 1-based, java.util.Calendar's is 0-based
        last_date.set(year,month - 1,day);

        String mm = String.format("%02d",month);
        String dd = String.format("%02d",day);
        last_time = year+"."+mm+"."+dd;

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();

                // Updating last_date on every selection means save always uses the most recently
                // chosen day.
                last_date.set(year,month - 1,day);

                tv_selected_time.setText(year+"年"+month+"月");
            }
        });
    }

    @OnClick(R.id.zhou_qi_btn)
    public void zhouQiBtnClick(){
        // Moves from the first panel to the second; the value already picked stays in zhou_qi.
        zhou_qi_layout.setVisibility(View.GONE);
        shi_chang_layout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.shi_chang_pre_btn)
    public void shiChangPreBtnClick(){
        zhou_qi_layout.setVisibility(View.VISIBLE);
        shi_chang_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.shi_chang_next_btn)
    public void shiChangNextBtnClick(){
        shi_chang_layout.setVisibility(View.GONE);
        ri_qi_layout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ri_qi_pre_btn)
    public void riQiPreBtnClick(){
        shi_chang_layout.setVisibility(View.VISIBLE);
        ri_qi_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.ri_qi_start_btn)
    public void riQiStartClick(){
        save();
    }

    /**
     * 日历上一个月
     */
    @OnClick(R.id.ibtn_last_one)
    public void calendarPreClick(){
        calendarView.scrollToPre();
    }

    @OnClick(R.id.ibtn_next_one)
    public void calendarNexClick(){
        calendarView.scrollToNext();
    }

    private void save(){
        // Both databases are deleted before any new preference or row is written.
        deleteDatabase("details_db");
        deleteDatabase("notes_db");
        // Locale.ENGLISH keeps the digits ASCII in the yyyy-MM-dd string that both the preferences
        // and OvulationCalculations receive.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(last_date.getTime());
        SharedPreferenceUtils.saveData(String.valueOf(zhou_qi),date,String.valueOf(shi_chang),GuideActivity.this);
        saveDateToDatabase(date);

        // With recalculate set, no new MainActivity is started; finish alone returns to whatever
        // launched this screen.
        if (!recalculate){
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
        }

        finish();
    }

    /**
     * Computes four anchor date strings from the start date and cycle length, then stores shifted
     * copies in which every row moves all four dates by the same multiple of cycleLength.
     */
    private void saveDateToDatabase(String date) {
        int cycleLength = zhou_qi;
        int periodLength = shi_chang;

        String ovulation = OvulationCalculations.getOvulation(date, cycleLength);
        String nextPeriod = OvulationCalculations.getNextPeriod(date, cycleLength);
        String fertileWindow = OvulationCalculations.getFertileWindow(date, cycleLength);
        String safeDays = OvulationCalculations.getSafeDays(date, cycleLength, periodLength);

        // Home table: for j from 0 to 11, one row is shifted forward and one backward by
        // cycleLength * j, giving 24 rows. With cycleLength 28 and j = 3, both shifts are 84 days;
        // at j = 0, both rows carry the unshifted dates.
        for (int j = 0; j < 12; j++) {
            DateDetails details = new DateDetails(
                    OvulationCalculations.addDays(fertileWindow, cycleLength * j),
                    OvulationCalculations.addDays(safeDays, cycleLength * j),
                    OvulationCalculations.addDays(nextPeriod, cycleLength * j),
                    OvulationCalculations.addDays(ovulation, cycleLength * j));
            handler.addOvulationDetail(details, "ovulation_details_home");

            details = new DateDetails(
                    OvulationCalculations.minusDays(fertileWindow, cycleLength * j),
                    OvulationCalculations.minusDays(safeDays, cycleLength * j),
                    OvulationCalculations.minusDays(nextPeriod, cycleLength * j),
                    OvulationCalculations.minusDays(ovulation, cycleLength * j));
            handler.addOvulationDetail(details, "ovulation_details_home");

        }

        // Calendar table: six forward rows, shifted by 0 to 5 cycles.
        for (int k = 0; k < 6; k++) {
            DateDetails details = new DateDetails(
                    OvulationCalculations.addDays(fertileWindow, (cycleLength * k)),
                    OvulationCalculations.addDays(safeDays, (cycleLength * k)),
                    OvulationCalculations.addDays(nextPeriod, (cycleLength * k)),
                    OvulationCalculations.addDays(ovulation, (cycleLength * k)));

            handler.addOvulationDetail(details, "ovulation_details_calendar");
        }

        // Then two backward rows, shifted by 0 and 1 cycle; k = 0 repeats the unshifted dates, so
        // the calendar table gets 8 rows.
        for (int k = 0; k < 2; k++) {
            DateDetails details = new DateDetails(OvulationCalculations.minusDays(fertileWindow,  (cycleLength * k)),
                    OvulationCalculations.minusDays(safeDays,  (cycleLength * k)),
                    OvulationCalculations.minusDays(nextPeriod,  (cycleLength * k)),
                    OvulationCalculations.minusDays(ovulation,  (cycleLength * k)));

            handler.addOvulationDetail(details, "ovulation_details_calendar");
        }



    }
}
