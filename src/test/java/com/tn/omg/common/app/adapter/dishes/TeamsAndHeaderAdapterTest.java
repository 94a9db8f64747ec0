/*
 * Robolectric test that TeamsAndHeaderAdapter flattens a menu of categories into one list of
 * dishes. It maps each flat position back to its category index, which also serves as the sticky
 * header id.
 */
package com.tn.omg.common.app.adapter.dishes;

import static org.junit.Assert.assertEquals;

import com.tn.omg.common.model.dishes.Dishes;
import com.tn.omg.common.model.dishes.DishesTypeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamsAndHeaderAdapterTest {

    /**
     * Builds a category of size dishes, each named by the category name plus its index; ids run
     * from 1 within each category.
     */
    private static DishesTypeMap category(String name, int size) {
        List<Dishes> dishesList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Dishes dishes = new Dishes();
            dishes.setId(dishesList.size() + 1);
            dishes.setName(name + i);
            dishesList.add(dishes);
        }
        DishesTypeMap type = new DishesTypeMap();
        type.setName(name);
        type.setDishesList(dishesList);
        return type;
    }

    @Test
    public void eachDishPositionMapsToTheCategoryItIsListedUnder() {
        List<DishesTypeMap> menu = new ArrayList<>();
        menu.add(category("锅底", 3));
        menu.add(category("荤菜", 2));
        menu.add(category("素菜", 4));
        TeamsAndHeaderAdapter adapter = new TeamsAndHeaderAdapter(RuntimeEnvironment.getApplication(), menu);

        // Category sizes 3, 2 and 4 give 9 rows. Positions 0 to 2 belong to category 0, 3 to 4 to
        // category 1, and 5 to 8 to category 2, so the checks sit on each boundary.
        assertEquals(9, adapter.getItemCount());
        assertEquals(0, adapter.getSortType(2));
        assertEquals(1, adapter.getSortType(3));
        assertEquals(1, adapter.getSortType(4));
        assertEquals(2, adapter.getSortType(5));
        // The sticky header id is the category index, so dishes of one category share a header.
        assertEquals(2L, adapter.getHeaderId(8));
    }
}
