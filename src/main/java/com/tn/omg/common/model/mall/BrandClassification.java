/*
 * Pairs a brand list with a product list so both can be passed as one serializable result.
 */
package com.tn.omg.common.model.mall;

import java.io.Serializable;
import java.util.List;

public class BrandClassification implements Serializable {

    private static final long serialVersionUID = -4277897952967352557L;


    private List<BrandList> brandList;

    private ProductsList productsList;

    public ProductsList getProductsList() {
        return productsList;
    }

    /**
     * This method and BrandList are the only ways to assign the two fields. Neither follows the
     * setX pattern, so bean-based binding sees both properties as read-only.
     */
    public void ApiListResult(ProductsList productsList) {
        this.productsList = productsList;
    }

    public List<BrandList> getBrandList() {
        return brandList;
    }

    public void BrandList(List<BrandList> brandList) {
        this.brandList = brandList;
    }

}
