/*
 * Saves and reads back a User through AppContext, a City list through SPUtil's object storage, and
 * plain values with their defaults. Each test reads back through the same API it saved with.
 */
package com.tn.omg.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void userSavedIsReadBackAndClearedWithNull() {
        User user = new User();
        user.setId(42L);
        user.setPhone("13800000000");
        user.setNickName("小明");
        user.setHasPayPwd(true);
        user.setMemberLevel(3);
        // A fixed millisecond value, so the Date can be compared exactly after the round trip.
        user.setUpdateReferrerTime(new Date(1500000000000L));
        AppContext.saveUser(user);

        User read = AppContext.getUser_2();
        assertEquals(Long.valueOf(42L), read.getId());
        assertEquals("13800000000", read.getPhone());
        assertEquals("小明", read.getNickName());
        assertTrue(read.isHasPayPwd());
        assertEquals(3, read.getMemberLevel());
        assertEquals(1500000000000L, read.getUpdateReferrerTime().getTime());

        AppContext.clearUser();
        // After clearUser, nothing is read back and null is returned rather than an empty User.
        assertNull(AppContext.getUser_2());
    }

    @Test
    public void listSavedUnderAKeyIsReadBackInOrder() {
        List<City> cities = new ArrayList<>();
        for (String name : new String[]{"杭州", "宁波"}) {
            City city = new City();
            city.setName(name);
            cities.add(city);
        }
        SPUtil.saveObjToShare("cities", cities);

        // The element class is passed because a List's type argument is not kept at run time. The
        // order of saving must be kept.
        List<City> read = SPUtil.getListFromShare("cities", City.class);
        assertEquals(2, read.size());
        assertEquals("杭州", read.get(0).getName());
        assertEquals("宁波", read.get(1).getName());
        // A key that was never saved gives null, not an empty list.
        assertNull(SPUtil.getListFromShare("nothing-saved", City.class));
    }

    @Test
    public void plainValuesHaveDefaultsWhenMissing() {
        // Before anything is saved, a missing string reads as "" and a missing int reads as 0.
        assertEquals("", SPUtil.getString("OMG_serviceTel"));
        assertEquals(0, SPUtil.getInt("groupNoReadCount"));
        SPUtil.saveInt("groupNoReadCount", 5);
        SPUtil.saveObjToShare("point", new BigDecimal("0.35"));
        assertEquals(5, SPUtil.getInt("groupNoReadCount"));
        // BigDecimal.equals also compares scale, so the value must come back as 0.35 with two
        // decimals, not as 0.350.
        assertEquals(new BigDecimal("0.35"), SPUtil.getObjFromShare("point", BigDecimal.class));
    }
}
