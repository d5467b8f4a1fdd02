/*
 * Keeps a process-wide flat list of product categories built from a nested JSON tree and answers
 * name and parent lookups on it. loadCategories fills the list from the cache, then asks the
 * server for changes since the cached "lastTime"; CategoryCallback replaces the list and clears
 * the loading flag. parseCategories appends each node before its "childCategory" children. Lookups
 * scan the whole list on each call.
 */
package com.zenratra.stalls.seller.support.basedata;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类
 */
public final class CategoryRepository {

    /** 分类列表 */
    public static final ArrayList<Category> categories = new ArrayList<Category>();

    /** 是否正在加载数据 */
    static boolean loading = false;

    /** 拼接类别名称，以、间隔 */
    public static final String joinCategoryNames(List<Integer> orderedIds) {
        // For each id in the caller's order, appends the name of every category with that id plus
        // "、", e.g. ids [3, 1] where 3 is "Tea" and 1 is "Fruit" give "Tea、Fruit"; unknown ids add
        // nothing, and null or empty input gives an empty string.
        StringBuilder buffer = new StringBuilder();
        if (orderedIds != null && !orderedIds.isEmpty()) {
            for (Integer categoryId : orderedIds) {
                // A null element in orderedIds throws on unboxing.
                int id = categoryId;
                // ＋ 分类名称
                for (Category category : categories) {
                    if (category.id == id) {
                        buffer.append(category.name).append("、");
                    }
                }
            }
        }

        // － 末尾的分隔符号，去掉
        if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == '、') {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        return buffer.toString();
    }

    /** 获取分类 */
    public static final ArrayList<Category> getCategoriesByParent(int parentID) {
        // Returns a new list in shared-list order; changing it leaves categories untouched.
        ArrayList<Category> productCategories = new ArrayList<Category>();

        for (Category category : categories) {
            if (category.parentId == parentID) {
                productCategories.add(category);
            }
        }

        return productCategories;
    }

    /**
     * 加载分类
     * 
     * @param force
     *            强制
     */
    public static final void loadCategories(AbstractBaseActivity activity, boolean force) {
        // Loads only when empty or forced; the loading flag blocks a second request until
        // CategoryCallback.onFinish resets it.
        if (categories.isEmpty() || force) {
            if (!loading) {
                loading = true;

                // 加界面数据
                JSONObject response = activity.getJsonCacheStore().loadCategoryCache();
                JSONObject jsonData = JSONUtils.getJSONObject(response, "data", JSONUtils.EMPTY_JSONOBJECT);
                long lastTime = JSONUtils.getLong(jsonData, "lastTime", 0L);
                JSONArray jsonCategoryList = JSONUtils.getJSONArray(jsonData, "allCategory", JSONUtils.EMPTY_JSONARRAY);
                // Clear first because parseCategories only appends; the cached list is usable
                // while the request runs, and lastTime is 0 when nothing is cached.
                categories.clear();
                parseCategories(jsonCategoryList);

                // 加载服务器更新
                activity.getAccountService().getAllCategory(lastTime, new CategoryCallback(activity));
            }
        }
    }

    /** 解析分类 */
    static void parseCategories(JSONArray jsonList) {
        // Depth-first: [{A, childCategory:[{B}]}, {C}] yields A, B, C; entries that are not JSON
        // objects are skipped.
        if (!JSONUtils.isEmpty(jsonList)) {
            for (int i = 0, size = jsonList.length(); i < size; i++) {
                JSONObject sourceData = jsonList.optJSONObject(i);
                if (sourceData != null) {
                    Category targetData = new Category(sourceData);
                    categories.add(targetData);

                    JSONArray childCategoryData = sourceData.optJSONArray("childCategory");
                    if (JSONUtils.isNotEmpty(childCategoryData)) {
                        parseCategories(childCategoryData);
                    }
                }
            }
        }
    }

    /** 分类 */
    public static final class Category implements Serializable, CharSequence, Comparable {

        public int id;

        public String code;

        public int parentId;

        public String name;

        public int storeId;

        /** 构造函数 */
        public Category(int id, String code, int parentId, String name, int storeId) {
            this.id = id;
            this.code = code;
            this.parentId = parentId;
            this.name = name;
            this.storeId = storeId;
        }

        /** 构造函数 */
        public Category(JSONObject obj) {
            // Missing keys give 0 for the ids and storeId and empty strings for code and name.
            this(obj.optInt("categoryID"), obj.optString("categoryCode").trim(), obj.optInt("parentID"), obj.optString("categoryName").trim(), obj.optInt("storeId"));
        }

        /**
         * Uses String.compareTo, which orders by char value without locale rules; a null name
         * throws.
         */
        public int compareByName(Category another) {
            return this.name.compareTo(another.name);
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public char charAt(int index) {
            return name.charAt(index);
        }

        @Override
        public int length() {
            return name.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return name.subSequence(start, end);
        }

        /**
         * Unchecked cast: a non-Category argument throws ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            return compareByName((Category) o);
        }
    }
}
