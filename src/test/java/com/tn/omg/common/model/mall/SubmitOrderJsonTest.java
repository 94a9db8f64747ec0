/*
 * Serialises mall request models with JsonUtil and reads them back with fastjson, which pins the
 * JSON key names the server expects. The order body is checked for its cart lines and shipping
 * block, and the delete-collection body is checked as an exact string.
 */
package com.tn.omg.common.model.mall;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tn.omg.common.utils.JsonUtil;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubmitOrderJsonTest {

    /** 下单的请求体：商品在 cartsViewsList，收货人、配送方式、自提门店在 shippingAddressView。 */
    @Test
    public void orderBodyCarriesGoodsAndShippingUnderTheirKeys() {
        // Only the fields checked below matter to the body's shape. The cart line is wrapped in a
        // list because cartsViewsList is a JSON array.
        ShoppingCartProducts goods = new ShoppingCartProducts();
        goods.setProductId(501);
        goods.setSkuId("501_1");
        goods.setQuantity(2);
        goods.setSkuSalePrice(new BigDecimal("88.00"));
        List<ShoppingCartProducts> list = new ArrayList<>();
        list.add(goods);
        OrderShippingAddress address = new OrderShippingAddress();
        address.setShipoTo("张三");
        address.setShippingModeName("自提");
        address.setStoresId(1);
        SubmitOrder order = new SubmitOrder();
        order.setCartsViewsList(list);
        order.setShippingAddressView(address);

        // Parsing the output back into a JSONObject checks the keys by name, so the field order in
        // the generated text does not affect this test.
        JSONObject json = JSON.parseObject(JsonUtil.toJson(order));

        JSONObject line = json.getJSONArray("cartsViewsList").getJSONObject(0);
        assertEquals(501, line.getIntValue("productId"));
        assertEquals("501_1", line.getString("skuId"));
        assertEquals(2, line.getIntValue("quantity"));
        JSONObject shipping = json.getJSONObject("shippingAddressView");
        // The key spelling follows the property name exactly, so renaming the property changes the
        // key on the wire.
        assertEquals("张三", shipping.getString("shipoTo"));
        assertEquals("自提", shipping.getString("shippingModeName"));
        assertEquals(1, shipping.getIntValue("storesId"));
    }

    /** 删除收藏的请求体：{"ids":[…]}。 */
    @Test
    public void deleteCollectionBodyIsTheIdList() {
        DeleteGoodsCollectionParams params = new DeleteGoodsCollectionParams();
        params.setIds(Arrays.asList(7L, 9L));

        // This check compares the exact string, so the body must contain only ids, with the Long
        // values written as bare numbers in list order.
        assertEquals("{\"ids\":[7,9]}", JsonUtil.toJson(params));
    }
}
