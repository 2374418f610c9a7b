/*
 * Lays out four page layouts in one frame and shows one at a time as the bottom menu posts
 * HomeMenuEvent. initData2 inflates and wires the pages once. After that, each onResume calls
 * showData, which reads the home and calendar tables through OvulationDetailsHandler and the setup
 * lengths through SharedPreferenceUtils, and writes them into the bindings. phaseOf classifies a
 * yyyy-MM-dd day against the stored rows, and its result feeds both the home summary and the
 * calendar's selected-day text. Returning from GuideActivity, a theme tap and a calendar selection
 * all come back through showData or showSelected.
 */
package com.garvivo.szbyima.Activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.Databases.Entities.DateDetails;
import com.garvivo.szbyima.Databases.OvulationDetailsHandler;
import com.garvivo.szbyima.R;
import com.garvivo.szbyima.ThemesFiles.MyCustomTheme;
import com.garvivo.szbyima.ThemesFiles.MyThemeHandler;
import com.garvivo.szbyima.Utils.ImageUtils;
import com.garvivo.szbyima.Utils.MyDateUtils;
import com.garvivo.szbyima.Utils.OvulationCalculations;
import com.garvivo.szbyima.Utils.SharedPreferenceUtils;
import com.garvivo.szbyima.databinding.FragmentBlogsBinding;
import com.garvivo.szbyima.databinding.FragmentCalendarBinding;
import com.garvivo.szbyima.databinding.FragmentHomeBinding;
import com.garvivo.szbyima.databinding.FragmentSettingsBinding;
import com.garvivo.szbyima.ui.activity.GuideActivity;
import com.garvivo.szbyima.ui.event.HomeMenuEvent;
import com.garvivo.szbyima.ui.widget.HomeMenuView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.MarketCommentActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.ad.CalendarAdXinXiLiuUtils;
import com.leon.base.ad.SettingAdXinXiLiuUtils;
import com.leon.base.base.BaseHomeActivity;
import com.leon.base.event.MarketCommentEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 首页: four pages over the bottom HomeMenuView (0 home, 1 calendar, 2 more, 3 settings). The home
 * page and the calendar read the tables that the setup (GuideActivity) writes; the pages show the
 * stored data again each time the screen comes back, so a recalculation shows at once.
 */
public class MainActivity extends BaseHomeActivity {

    /**
     * The phase codes double as indexes into PHASE_NAMES, so the order of these constants and of
     * that array must stay in step.
     */
    private static final int PHASE_SAFE = 0;
    private static final int PHASE_PERIOD = 1;
    private static final int PHASE_FERTILE = 2;
    private static final int PHASE_OVULATION = 3;

    /**
     * Indexed by a phase code: PHASE_FERTILE (2) picks R.string.phase_fertile.
     */
    private static final int[] PHASE_NAMES = {R.string.phase_safe, R.string.phase_period,
            R.string.phase_fertile, R.string.phase_ovulation};

    private HomeMenuView home_menu_view;
    /**
     * Held in menu order, so an index here is the type that HomeMenuView sends and that showPage
     * receives.
     */
    private View[] pages;

    private FragmentHomeBinding homeBinding;
    private FragmentCalendarBinding calendarBinding;
    private FragmentSettingsBinding settingsBinding;

    /**
     * Created in initData2; getAllOvulationDetails opens and closes its own database on each call,
     * so this one instance serves every read.
     */
    private OvulationDetailsHandler handler;
    /**
     * Holds no state; each getThemes call builds a fresh list.
     */
    private final MyThemeHandler themeHandler = new MyThemeHandler();

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData2() {
        handler = new OvulationDetailsHandler(this);
        home_menu_view = findViewById(R.id.home_menu_view);
        FrameLayout page_layout = findViewById(R.id.page_layout);
        LayoutInflater inflater = getLayoutInflater();

        // Inflated with attachToRoot false and then added by addView below, so each page joins
        // page_layout exactly once.
        homeBinding = FragmentHomeBinding.inflate(inflater, page_layout, false);
        calendarBinding = FragmentCalendarBinding.inflate(inflater, page_layout, false);
        FragmentBlogsBinding blogsBinding = FragmentBlogsBinding.inflate(inflater, page_layout, false);
        settingsBinding = FragmentSettingsBinding.inflate(inflater, page_layout, false);
        // The array order fixes the page numbers: 0 home, 1 calendar, 2 blogs, 3 settings. The
        // blogs binding is kept only as a page root.
        pages = new View[]{homeBinding.getRoot(), calendarBinding.getRoot(), blogsBinding.getRoot(), settingsBinding.getRoot()};
        for (View page : pages) {
            page_layout.addView(page);
        }

        // One listener serves all three recalculate entries. GuideActivity gets the "recalculate"
        // flag, and the new values appear through onResume when the user comes back.
        View.OnClickListener recalculate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GuideActivity.class);
                intent.putExtra("recalculate", true);
                startActivity(intent);
            }
        };
        homeBinding.editPeriodBtn.setOnClickListener(recalculate);
        calendarBinding.editPeriodBtn.setOnClickListener(recalculate);
        settingsBinding.recalculateBtn.setOnClickListener(recalculate);

        // Listeners and ads are set up before the first showPage; the data itself is filled in
        // later by onResume.
        initCalendar();
        initSettings();
        showPage(0);

        // 五星好评轮询
        MarketCommentUtils.getInstance().marketCommentLooperTask(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pages is set only in initData2; before that the bindings are null and showData would
        // fail on them.
        if (pages != null) {
            showData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeMenuEvent(HomeMenuEvent homeMenuEvent) {
        // The event type is used directly as the page index.
        showPage(homeMenuEvent.getType());
    }

    // 弹出评论去广告界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentEvent(MarketCommentEvent marketCommentEvent) {
        // Skipped while the comment screen is already marked as showing, so repeated events do not
        // open stacked copies.
        if (!SPUtils.getInstance(this).getMarketCommentShowing()) {
            startActivity(new Intent(this, MarketCommentActivity.class));
        }
    }

    // 协议页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", proxyEvent.getUrl());
        startActivity(intent);
    }

    /**
     * A type outside 0..3 leaves every page hidden, yet it is still passed on to the menu.
     */
    private void showPage(int type) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == type ? View.VISIBLE : View.GONE);
        }
        home_menu_view.menuChange(type);
    }

    private void showData() {
        // The English locale keeps the digits ASCII, so the string matches the stored yyyy-MM-dd
        // rows and parses in checkDate.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        // 首页: today and its phase
        homeBinding.dateTv.setText(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date()));
        // The home page reads TABLE_HOME, while the calendar below reads TABLE_CALENDAR.
        int phase = phaseOf(today, OvulationDetailsHandler.TABLE_HOME);
        homeBinding.conditionTv.setText(PHASE_NAMES[phase]);
        homeBinding.chancestv.setText(chancesOf(phase));
        // Period days use the period indicator, fertile and ovulation days share the ovulation
        // indicator, and on safe days the image is hidden by the next line.
        homeBinding.conditionImg.setImageResource(phase == PHASE_PERIOD ? R.drawable.ic_next_period_indicator : R.drawable.ic_next_ovulation_indicator);
        homeBinding.conditionImg.setVisibility(phase == PHASE_SAFE ? View.GONE : View.VISIBLE);

        // 日历: the stored days are the scheme days, so the month view paints them
        Map<String, Calendar> schemes = new HashMap<>();
        // Rows come earliest first. Within a row, the ranges are added as fertile, safe, next
        // period, then ovulation, and a later put for the same day replaces the earlier Calendar,
        // so the single days override the ranges.
        for (DateDetails details : handler.getAllOvulationDetails(OvulationDetailsHandler.TABLE_CALENDAR)) {
            addSchemes(schemes, details.getFertileDays());
            addSchemes(schemes, details.getSafeDays());
            // A single date becomes a one-day range "d --- d" so that addSchemes can handle it
            // like the others.
            addSchemes(schemes, details.getNextPeriod() + " --- " + details.getNextPeriod());
            addSchemes(schemes, details.getOvulationPeriod() + " --- " + details.getOvulationPeriod());
        }
        calendarBinding.calendarView.setSchemeDate(schemes);
        // Re-evaluates the selected day so its text follows a recalculation or theme change
        // without a new tap.
        showSelected(calendarBinding.calendarView.getSelectedCalendar());

        // 设置
        settingsBinding.cycleLengthTv.setText(getString(R.string.days, SharedPreferenceUtils.getCycleLength(this)));
        settingsBinding.periodLengthTv.setText(getString(R.string.days, SharedPreferenceUtils.getPeriodLength(this)));
        settingsBinding.lutealPhaseTv.setText(getString(R.string.days, SharedPreferenceUtils.getLutealLength(this)));
        settingsBinding.versionTv.setText(Utils.getInstance().getVersion(this));
        settingsBinding.beiAnHaoTV.setText(SPUtils.getInstance(this).getBeiAnHao());
        showSwitch();
    }

    /**
     * The phase of a yyyy-MM-dd day by the stored rows: the period days from each next period on,
     * the ovulation day, the fertile window, else the safe days.
     */
    private int phaseOf(String day, String table) {
        // An empty stored length, as before setup, counts as 0.
        int periodLength = parse(SharedPreferenceUtils.getPeriodLength(this));
        int phase = PHASE_SAFE;
        try {
            // A period hit returns at once. An ovulation hit sets the phase even over an earlier
            // fertile result. A fertile hit only upgrades from safe, so a later fertile window
            // cannot hide an ovulation day already found.
            for (DateDetails details : handler.getAllOvulationDetails(table)) {
                String[] fertile = details.getFertileDays().split("---");
                if (MyDateUtils.checkDate(day, details.getNextPeriod(),
                        OvulationCalculations.addDays(details.getNextPeriod(), Math.max(periodLength - 1, 0)), "yyyy-MM-dd")) {
                    return PHASE_PERIOD;
                } else if (details.getOvulationPeriod().equals(day)) {
                    phase = PHASE_OVULATION;
                } else if (phase == PHASE_SAFE && MyDateUtils.checkDate(day, fertile[0].trim(), fertile[1].trim(), "yyyy-MM-dd")) {
                    phase = PHASE_FERTILE;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return phase;
    }

    private static int chancesOf(int phase) {
        // Fertile and ovulation days report high chances; period and safe days report low.
        return phase == PHASE_FERTILE || phase == PHASE_OVULATION ? R.string.chances_high : R.string.chances_low;
    }

    private static int parse(String number) {
        // Text that is neither empty nor an integer throws NumberFormatException.
        return number.isEmpty() ? 0 : Integer.parseInt(number);
    }

    private static void addSchemes(Map<String, Calendar> schemes, String range) {
        // Expects "start --- end" with both ends in yyyy-MM-dd.
        String[] ends = range.split("---");
        String last = ends[1].trim();
        // Plain string comparison orders zero-padded yyyy-MM-dd dates by time, so the loop runs
        // from start through end inclusive. A range from day 8 to day 10 of a month adds three
        // entries, and a start after the end adds none.
        for (String day = ends[0].trim(); day.compareTo(last) <= 0; day = OvulationCalculations.addDays(day, 1)) {
            Calendar calendar = new Calendar();
            // The fixed offsets rely on the exact yyyy-MM-dd layout: year at 0-4, month at 5-7,
            // day at 8-10.
            calendar.setYear(Integer.parseInt(day.substring(0, 4)));
            calendar.setMonth(Integer.parseInt(day.substring(5, 7)));
            calendar.setDay(Integer.parseInt(day.substring(8, 10)));
            calendar.setScheme(day);
            // Keyed by the Calendar's own toString, so the same day arriving from another range
            // overwrites the entry instead of duplicating it.
            schemes.put(calendar.toString(), calendar);
        }
    }

    private void initCalendar() {
        calendarBinding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // isClick is not checked, so any selection, by a tap or otherwise, updates the day
                // text and the chances.
                showSelected(calendar);
            }
        });
        calendarBinding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                calendarBinding.topCurrentDateTv.setText(getString(R.string.year_month, year, month));
            }
        });
        // Sets the title once for the current month; later titles come from onMonthChange.
        calendarBinding.topCurrentDateTv.setText(getString(R.string.year_month,
                calendarBinding.calendarView.getCurYear(), calendarBinding.calendarView.getCurMonth()));

        // The ad loads into the page's adLayout only when the stored flag is on.
        if (SPUtils.getInstance(this).getCalendarXinXiLiuAdShow()) {
            CalendarAdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getCalendarXinXiLiuAdId(),
                    SPUtils.getInstance(this).getCalendarXinXiLiuAdSpaceType(), calendarBinding.adLayout);
        }
    }

    private void showSelected(Calendar calendar) {
        // Zero-padded so that the string matches the stored row format that phaseOf compares
        // against.
        String day = String.format(Locale.ENGLISH, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
        int phase = phaseOf(day, OvulationDetailsHandler.TABLE_CALENDAR);
        // R.string.month_day takes the month, the day and the phase name.
        calendarBinding.currentDateTv.setText(getString(R.string.month_day, calendar.getMonth(), calendar.getDay(), getString(PHASE_NAMES[phase])));
        calendarBinding.chancesTv.setText(chancesOf(phase));
    }

    private void initSettings() {
        // One listener dispatches by view identity; privacy and rating each have two entry views
        // that lead to the same action.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == settingsBinding.yinSiLayout || v == settingsBinding.privacyPolicyBtn) {
                    AppUtils.getInstance().yinSiZhengCe(MainActivity.this);
                } else if (v == settingsBinding.xieYiLayout) {
                    AppUtils.getInstance().yongHuXieYi(MainActivity.this);
                } else if (v == settingsBinding.sdkListLayout) {
                    AppUtils.getInstance().sdkList(MainActivity.this);
                } else if (v == settingsBinding.collectListLayout) {
                    AppUtils.getInstance().gongXiangQingDan(MainActivity.this);
                } else if (v == settingsBinding.fanKuiLayout) {
                    startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
                } else if (v == settingsBinding.pingJiaLayout || v == settingsBinding.rateUsBtn) {
                    MarketCommentUtils.getInstance().marketComment(MainActivity.this);
                } else if (v == settingsBinding.switchIv) {
                    // Flips the stored flag, then retints the icon from the new stored value.
                    SPUtils.getInstance(MainActivity.this).setRecommendSwitch(!SPUtils.getInstance(MainActivity.this).getRecommendSwitch());
                    showSwitch();
                }
            }
        };
        // Only the views in this array get the listener; any other settings view needs its own
        // wiring.
        for (View view : new View[]{settingsBinding.yinSiLayout, settingsBinding.privacyPolicyBtn, settingsBinding.xieYiLayout,
                settingsBinding.sdkListLayout, settingsBinding.collectListLayout, settingsBinding.fanKuiLayout,
                settingsBinding.pingJiaLayout, settingsBinding.rateUsBtn, settingsBinding.switchIv}) {
            view.setOnClickListener(listener);
        }

        settingsBinding.themesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        settingsBinding.themesRecycler.setAdapter(new ThemeAdapter(themeHandler.getThemes()));

        // Like the calendar ad, this loads only when its stored flag is on.
        if (SPUtils.getInstance(this).getSettingMidAdShow()) {
            SettingAdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getSettingMidAdId(),
                    SPUtils.getInstance(this).getSettingMidAdSpaceType(), settingsBinding.adLayout);
        }
    }

    private void showSwitch() {
        // Pink tint when the recommend switch is on, grey when it is off.
        ImageUtils.setTint(settingsBinding.switchIv, SPUtils.getInstance(this).getRecommendSwitch() ? R.color.color_ff69a6 : R.color.color_919191);
    }

    /**
     * The theme swatches; a tap stores the theme, and the pages show again, so the calendar
     * repaints with it.
     */
    private class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Taken once from getThemes; adapter positions index this list directly.
         */
        private final List<MyCustomTheme> themes;

        ThemeAdapter(List<MyCustomTheme> themes) {
            this.themes = themes;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_theme, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyCustomTheme theme = themes.get(position);
            ImageView swatch = holder.itemView.findViewById(R.id.theme_iv);
            // getThemeColor returns a colour resource id, which is passed as such to the tint
            // helper.
            ImageUtils.setTint(swatch, theme.getThemeColor());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the theme's name, then showData refreshes every page.
                    themeHandler.setAppTheme(MainActivity.this, theme);
                    showData();
                }
            });
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }
    }
}
