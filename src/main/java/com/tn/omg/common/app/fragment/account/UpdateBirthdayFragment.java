/*
 * Shows the signed-in user's birthday in a four-row list, together with the age, Chinese zodiac
 * animal and star sign worked out from it, and lets the first row be edited through a date picker.
 * initViews builds the rows from the cached user whenever the fragment is created or shown again.
 * A picked date updates all four rows at once, and then doUpdateBirthday sends it to the server.
 * On success the new date is written into the cached user. On any failure initViews rebuilds the
 * rows from the cached user, which drops the edit.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.BirthdayAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.picker.picker.DatePicker;
import com.tn.omg.common.databinding.FragmentUpdateBirthdayBinding;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.model.User;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UpdateBirthdayFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static UpdateBirthdayFragment newInstance() {
        return new UpdateBirthdayFragment();
    }

    /**
     * Indexed by the calendar year modulo 12, so index 0 is for years divisible by 12;
     * Calendar.YEAR is positive, so the index stays within 0..11.
     */
    public static final String[] zodiacArr = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    /**
     * Entry i is the sign that begins in month i (zero-based) on day constellationEdgeDay[i] and
     * lasts until the day before the next month's edge day.
     */
    public static final String[] constellationArr = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    public static final int[] constellationEdgeDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    //zodiacArr(生肖)  constellationArr(星座)

    FragmentUpdateBirthdayBinding binding;
    /**
     * Cached user read in initViews; doUpdateBirthday takes the uid from it and writes the
     * confirmed birthday back into it.
     */
    private User user;
    /**
     * Fixed row order: 0 birthday, 1 age, 2 zodiac, 3 sign. onDatePicked and doUpdateBirthday
     * address rows by these indices.
     */
    private List<PersonalModel> personalModelList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_birthday, container, false);
        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Each call builds a new list and adapter that replace the previous ones. With no cached user
     * nothing is set up, so the list has no adapter and the picker cannot be reached.
     */
    private void initViews() {
        user = AppContext.getUser_2();
        if (user != null) {
            personalModelList = new ArrayList<>();
            personalModelList.add(new PersonalModel("生        日", user.getBirthday()));
            // If the stored birthday does not parse to a Date, the helpers receive null and give
            // age 0 and empty zodiac and sign strings.
            Date dateOfBirth = DateUtil.parseDate(user.getBirthday(), "yyyy-MM-dd");
            personalModelList.add(new PersonalModel("年        龄", "" + getCurrentAgeByBirthdate(dateOfBirth)));
            personalModelList.add(new PersonalModel("生        肖", "" + getZodica(dateOfBirth)));
            personalModelList.add(new PersonalModel("星        座", "" + getConstellation(dateOfBirth)));

            binding.includeToolbar.toolbar.setTitle("出生日期");
            binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
            binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop();
                }
            });
            adapter = new BirthdayAdapter(_mActivity, personalModelList);
            binding.listView.setAdapter(adapter);
            binding.listView.setOnItemClickListener(this);
        }
    }

    /**
     * Replaced on every initViews; onDatePicked notifies whichever adapter is showing the current
     * list.
     */
    BirthdayAdapter adapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilding when the fragment is shown again picks up any change made to the cached user
        // while it was hidden.
        if (!hidden) {
            initViews();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only row 0, the birthday, opens the picker; tapping the other rows does nothing.
        if (position < 1) {
            DatePicker picker = new DatePicker(_mActivity);
            Calendar calendar = Calendar.getInstance();
            // The selectable years run from 1900 to the current year, and today is preselected.
            // Calendar.MONTH is zero-based, hence the +1.
            picker.setRange(1900, calendar.get(Calendar.YEAR));
            picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // Joins the picked parts in the same yyyy-MM-dd shape as the stored birthday,
                    // so the same string can be shown, sent and saved.
                    Date dateOfBirth = DateUtil.parseDate(year + "-" + month + "-" + day, "yyyy-MM-dd");
                    int age = getCurrentAgeByBirthdate(dateOfBirth);
                    // Row 0 takes the picked text only after validation. The server is only called
                    // when the date is not in the future.
                    if (age == -1) {
                        Snackbar.make(binding.listView, "生日不能设置为未来时间", Snackbar.LENGTH_LONG)
                                .show();
                    } else {
                        personalModelList.get(0).setValue(year + "-" + month + "-" + day);
                        personalModelList.get(1).setValue("" + age);
                        personalModelList.get(2).setValue("" + getZodica(dateOfBirth));
                        personalModelList.get(3).setValue("" + getConstellation(dateOfBirth));
                        // The list shows the new values before the server has answered;
                        // restoreBirthday undoes them if the update is rejected.
                        adapter.notifyDataSetChanged();
                        //更新生日
                        doUpdateBirthday();
                    }
                }
            });
            picker.show();
        }
    }

    /**
     * Reads the birthday from row 0 rather than from a parameter, so it must run after row 0 has
     * been updated. Sends uid and birthday as query parameters of a GET.
     */
    private void doUpdateBirthday() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("uid", user.getId().longValue());
        params.put("birthday", personalModelList.get(0).getValue());
        HttpHelper.getHelper().get("updateBirthday@UserAction.action", HeaderHelper.getHeader(), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        if (apiResult.getErrcode() == 0) {
                            // The cached user changes only after errcode 0, so on any other
                            // outcome it still holds the old birthday for restoreBirthday to
                            // rebuild from.
                            user.setBirthday(personalModelList.get(0).getValue());
                            AppContext.saveUser(user);
                        } else {
                            restoreBirthday();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        restoreBirthday();
                    }
                });
    }

    /**
     * Rolls back the optimistic row edits by rebuilding all rows from the cached user, which was
     * not updated on this path.
     */
    private void restoreBirthday() {
        initViews();
    }

    /**
     * 根据出生日期，获得年龄
     *
     * @param birthday 出生日期
     * @return 年龄
     */
    public int getCurrentAgeByBirthdate(Date birthday) {
        // Returns 0 for null and -1 for a future date, the signal onDatePicked checks. Otherwise
        // it takes the year difference and subtracts one if this year's birthday has not come yet.
        // Example: born 15 Aug, today 10 Mar, 24 calendar years apart gives 24; month 2 < 7, so
        // the result is 23. Born 15 Mar with today 10 Mar also gives 23, through the day
        // comparison.
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();

        if (birthday != null) {
            now.setTime(new Date());// 当前时间
            born.setTime(birthday);
            if (born.after(now)) {
                age = -1;
            } else {
                age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
                int nowMonth = now.get(Calendar.MONTH);
                int bornMonth = born.get(Calendar.MONTH);
                if (nowMonth < bornMonth || (nowMonth == bornMonth
                        && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                    age -= 1;
                }
            }
        }
        return age;
    }

    /**
     * 根据生日获取生肖
     */
    public String getZodica(Date birthday) {
        if (birthday == null) {
            return "";
        }
        Calendar birthCal = Calendar.getInstance();
        birthCal.setTime(birthday);
        // Uses the Gregorian calendar year only, so month and day play no part in choosing the
        // animal.
        return zodiacArr[birthCal.get(Calendar.YEAR) % 12];
    }

    /**
     * 根据生日获取星座
     */
    public String getConstellation(Date birthday) {
        if (birthday == null) {
            return "";
        }
        Calendar birthCal = Calendar.getInstance();
        birthCal.setTime(birthday);
        int month = birthCal.get(Calendar.MONTH);
        int day = birthCal.get(Calendar.DAY_OF_MONTH);
        // A day before the month's edge belongs to the previous month's sign. Example: Feb 10 is
        // month 1, and 10 < 19, so index 0 is returned. Mar 25 is month 2, and 25 ≥ 21, so index 2
        // is returned. Jan 5 drops to month -1 and falls through to index 11.
        if (day < constellationEdgeDay[month]) {
            month = month - 1;
        }
        if (month >= 0) {
            return constellationArr[month];
        }
        // default to return 魔羯
        return constellationArr[11];
    }

}
