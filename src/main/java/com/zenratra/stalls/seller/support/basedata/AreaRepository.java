/*
 * Keeps a process-wide flat list of administrative areas built from a nested JSON tree and answers
 * lookups on it. loadAreas fills the list from the local cache, then requests server changes since
 * the cached "lastTime"; AreaCallback replaces the list and clears the loading flag. parseAreas
 * appends each node before its "child" nodes, so the tree survives only through parentId. The
 * lookups scan the whole list on each call, and top-level areas are those with parentId 0.
 */
package com.zenratra.stalls.seller.support.basedata;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行政区域数据
 */
public final class AreaRepository {

    /** 行政区域列表 */
    public static final ArrayList<Area> areas = new ArrayList<Area>();

    /** 正在加载数据 */
    static boolean loading = false;

    /** 连结行政区域名称 */
    public static final String joinAreaNames(Area province, Area city, Area region) {
        // Null parts are skipped and one space goes between present ones, e.g. province "A", null
        // city and region "C" give "A C"; all null gives an empty string.
        StringBuilder sb = new StringBuilder();

        if (province != null) {
            sb.append(province.name);
        }

        if (city != null) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(city.name);
        }

        if (region != null) {
            if (sb.length() > 0) {
                sb.append(" ");
            }

            sb.append(region.name);
        }

        return sb.toString().trim();
    }

    /** 获取顶级行政区域列表 */
    public static final ArrayList<Area> getAllAreas() {
        return getAreasByParent(0);
    }

    /** 根据父Id获取行政区域列表 */
    public static final ArrayList<Area> getAreasByParent(int parentId) {
        // Scans in list order, so siblings keep their JSON order; the result is a new list, so
        // changing it leaves areas untouched.
        ArrayList<Area> result = new ArrayList<Area>();
        for (Area area : areas) {
            if (area.parentId == parentId) {
                result.add(area);
            }
        }

        return result;
    }

    /** 从行政区域列表中提取名称 */
    public static final ArrayList<String> extractAreaNames(List<Area> src) {
        ArrayList<String> names = new ArrayList<String>();
        for (Area area : src) {
            names.add(area.name);
        }

        return names;
    }

    /**
     * 加载行政区域
     * 
     * @param force
     *            强制
     */
    public static final void loadAreas(AbstractBaseActivity activity, boolean force) {
        // Loads only when the list is empty or force is set; the loading flag blocks a second
        // request until AreaCallback.onFinish resets it.
        if (areas.isEmpty() || force) {
            if (!loading) {
                loading = true;

                // 加界面数据
                JSONObject response = activity.getJsonCacheStore().loadAreaCache();
                JSONObject jsonData = JSONUtils.getJSONObject(response, "data", JSONUtils.EMPTY_JSONOBJECT);
                JSONArray jsonAreaList = JSONUtils.getJSONArray(jsonData, "allArea", JSONUtils.EMPTY_JSONARRAY);
                long lastTime = JSONUtils.getLong(jsonData, "lastTime", 0L);

                // Clearing is needed because parseAreas only appends; the cached areas are usable
                // while the server request is pending. lastTime is 0 when nothing is cached.
                areas.clear();
                parseAreas(jsonAreaList);

                // 加载服务器更新
                activity.getAccountService().getAllArea(lastTime, new AreaCallback(activity));
            }
        }
    }

    /** 解析行政区域数据 */
    static void parseAreas(JSONArray areaData) {
        // Depth-first: [{P, child:[{C}]}, {Q}] yields P, C, Q; entries that are not JSON objects
        // are skipped.
        if (!JSONUtils.isEmpty(areaData)) {
            for (int i = 0, size = areaData.length(); i < size; i++) {
                JSONObject sourceArea = areaData.optJSONObject(i);
                if (sourceArea != null) {
                    Area area = new Area(sourceArea);
                    areas.add(area);

                    JSONArray childAreaData = sourceArea.optJSONArray("child");
                    if (JSONUtils.isNotEmpty(childAreaData)) {
                        parseAreas(childAreaData);
                    }
                }
            }
        }
    }

    /** 行政区域 */
    public static final class Area implements Serializable, CharSequence, Comparable {

        public int id;

        public int parentId;

        public String name;

        /** 构造函数 */
        public Area(int id, int parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }

        /** 构造函数 */
        public Area(JSONObject obj) {
            // Missing keys give 0 ids and an empty name.
            this(obj.optInt("areaID"), obj.optInt("parentID"), obj.optString("areaName").trim());
        }

        /**
         * Uses String.compareTo, which orders by char value without locale rules; a null name
         * throws.
         */
        public int compareByName(Area another) {
            return this.name.compareTo(another.name);
        }

        public JSONObject toJson() throws JSONException {
            return new JSONObject().put("areaID", id).put("parentID", parentId).put("areaName", name);
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * The CharSequence methods forward to name, so an Area reads as its name wherever text is
         * expected.
         */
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
         * Unchecked cast: a non-Area argument throws ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            return compareByName((Area) o);
        }
    }
}
