/*
 * Non-serializable wrapper that places a list of TypeModel categories as a single item of a
 * mixed-type list.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.promotion.TypeModel;

import java.util.List;

/**
 * 热门分类列表，放进首页多类型列表的一项
 */
public class TypeModelBody {

    private List<TypeModel> models; // 热门分类

    public List<TypeModel> getModels() {
        return models;
    }

    public void setModels(List<TypeModel> models) {
        this.models = models;
    }
}
