/*
 * Shows the signed-in user's birthday with the age, Chinese zodiac animal and star sign derived
 * from it, and lets the user pick a new date. initData builds four rows in fixed order (birthday,
 * age, animal, sign), which later code addresses by index 0 to 3, and setupToolbar attaches them
 * to the list view. Choosing a date updates all four rows at once and posts the birthday. If the
 * server rejects it or the call fails, restoreSavedBirthday rebuilds the rows from the cached
 * user.
 */
package com.tn.omg.app.fragment.account;

import android.app.DatePickerDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.account.PersonalInfoAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.account.PersonalModel;
import com.tn.omg.model.account.User;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.MessageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UpdateBirthdayFragment extends XXXFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.toolbar)

    Toolbar toolbar;

    @Bind(R.id.listView)

    ListView listView;

    PersonalInfoAdapter adapter;

    /**
     * Rows are indexed 0 birthday, 1 age, 2 animal, 3 sign. The list stays null without a
     * logged-in user, and in that case setupToolbar skips the adapter as well.
     */
    private List<PersonalModel> personalItems;

    private User user;

    /**
     * Indexed by year % 12, so slot 0 belongs to years divisible by 12, and a remainder of 10
     * picks "马".
     */
    public static final String animals[] = new String[]{"猴", "鸡", "狗", "猪", "鼠", "牛",
            "虎", "兔", "龙", "蛇", "马", "羊"};

    /**
     * Slot i is the sign that starts in month i (0 = January) on the day given by
     * constellationDays[i].
     */
    public static final String constellations[] = new String[]{"水瓶座", "双鱼座", "白羊座",
            "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};

    /**
     * Start day of each sign within its month, parallel to constellations. A January date on day
     * 20 or later gets index 0, and an earlier one falls back to index 11.
     */
    public static final int[] constellationDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    public UpdateBirthdayFragment() {

        super(R.layout.fragment_updatebirthday);
    }

    @Override
    public void initData() {

        user = AppContext.getUser();
        // If parse gives null for the stored birthday, the helpers' null branches produce age 0
        // and a blank animal and sign.
        if (user != null && user.isLogined()) {
            personalItems = new ArrayList<>();
            personalItems.add(new PersonalModel("生        日", user.getBirthDay()));
            Date date = DateUtils.parse(user.getBirthDay(), "yyyy-MM-dd");
            personalItems.add(new PersonalModel("年        龄", calculateAge(date) + ""));
            personalItems.add(new PersonalModel("生        肖", getZodiacAnimal(date) + ""));
            personalItems.add(new PersonalModel("星        座", getConstellation(date) + ""));
        }
    }

    @Override
    public void setupToolbar() {

        if (user != null && user.isLogined()) {
            toolbar.setTitle("出生日期");
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity2.goBack();
                }
            });

            adapter = new PersonalInfoAdapter(activity2, personalItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the rows and a new adapter are rebuilt, so a
        // changed cached user appears.
        if (!hidden) {
            initData();
            setupToolbar();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // Only the first row, the birthday, opens the date picker; the derived rows cannot be
        // edited.
        if (position < 1) {
            // The dialog opens on today's date, not on the stored birthday.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    String persistMonth;
                    String persistDay;
                    // monthOfYear is zero-based, so values below 9 become months 1 to 9 and get a
                    // leading zero. For example, month index 2 and day 5 become "03" and "05".
                    if ((monthOfYear) < 9) {
                        persistMonth = '0' + "" + (monthOfYear + 1);
                    } else {
                        persistMonth = "" + (monthOfYear + 1);
                    }
                    if (dayOfMonth < 10) {
                        persistDay = '0' + "" + dayOfMonth;
                    } else {
                        persistDay = "" + dayOfMonth;
                    }
                    Date date = DateUtils.parse(year + "-" + persistMonth + "-" + persistDay, "yyyy-MM-dd");
                    int age = calculateAge(date);
                    // -1 is calculateAge's signal that the chosen date is after now, and in that
                    // case neither the rows nor the server are touched.
                    if (age == -1) {
                        MessageUtils.showTip("生日不能设置为未来时间");
                    } else {
                        personalItems.get(0).setValue(year + "-" + persistMonth + "-" + persistDay);
                        personalItems.get(1).setValue(age + "");
                        personalItems.get(2).setValue(getZodiacAnimal(date) + "");
                        personalItems.get(3).setValue(getConstellation(date) + "");
                        adapter.notifyDataSetChanged();
                        // The rows change before the server confirms, and saveBirthday rolls them
                        // back if it does not confirm.
                        saveBirthday();
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    }

    private void saveBirthday() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", user.getId());
        // Sends the yyyy-MM-dd string in row 0 that onDateSet just set.
        requestParams.put("birthday", personalItems.get(0).getValue());

        ApiClient.getInstance().request("updateBirthday@UserAction.action", AppContext.getToken(), requestParams, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {

                if (result.getErrcode() == 0) {
                    // The cached user changes only on errcode 0, and it is what
                    // restoreSavedBirthday reads after a failure.
                    user.setBirthDay(personalItems.get(0).getValue());
                    AppContext.setUser(user);
                } else {
                    restoreSavedBirthday();
                }
            }

            @Override
            public void onFailure(int errorCode) {

                restoreSavedBirthday();
            }
        });
    }

    private void restoreSavedBirthday() {

        MessageUtils.showTip("生日保存失败");
        // Recomputes every derived row from the cached user's birthday, so the list matches the
        // last saved value.
        personalItems.get(0).setValue(user.getBirthDay());
        Date date = DateUtils.parse(user.getBirthDay(), "yyyy-MM-dd");
        personalItems.get(1).setValue(calculateAge(date) + "");
        personalItems.get(2).setValue(getZodiacAnimal(date) + "");
        personalItems.get(3).setValue(getConstellation(date) + "");
        adapter.notifyDataSetChanged();
    }
    /**
     * 根据出生日期计算年龄（周岁），出生日期在未来时返回 -1
     */

    public int calculateAge(Date date) {

        // A null date skips the block and returns 0.
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if (date != null) {
            now.setTime(new Date());
            born.setTime(date);
            if (born.after(now)) {
                return -1;
            }
            // One is subtracted when this year's birthday has not come yet, comparing month first
            // and then day. For example, born on day 10 of a month and checked on day 9 of that
            // same month gives the year difference minus one.
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            int nowMonth = now.get(Calendar.MONTH);
            int bornMonth = born.get(Calendar.MONTH);
            if (nowMonth < bornMonth
                    || (nowMonth == bornMonth && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age -= 1;
            }
        }
        return age;
    }

    /**
     * 获取属相（十二生肖）
     */

    public String getZodiacAnimal(Date date) {

        // A null date yields an empty string, which callers show as a blank row value.
        String animal = "";
        if (date == null) {
            return animal;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            animal = animals[year % 12];
            return animal;
        }
    }

    /**
     * 获取星座
     */


    public String getConstellation(Date date) {

        String constellation = "";
        if (date == null) {
            return constellation;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Before the sign's start day, the date belongs to the previous month's sign. For
            // example, month 1 day 10 is below 19, so month becomes 0 and gives "水瓶座".
            if (day < constellationDays[month]) {
                month = month - 1;
            }
            if (month >= 0) {
                constellation = constellations[month];
            }
            // Only January dates before day 20 reach -1, which wraps to the last sign in the
            // table.
            if (month == -1) {
                constellation = constellations[11];
            }
            return constellation;
        }
    }
}
