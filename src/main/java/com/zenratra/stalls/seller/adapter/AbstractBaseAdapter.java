/*
 * Base list adapter that keeps its rows as AdapterBean objects in one ArrayList, which the count,
 * item lookup and item id all read; subclasses supply getView. Callers change the rows through the
 * add, remove and clear methods and must then notify the adapter themselves, because none of these
 * methods does so. The nested AdapterBean base class holds shared helpers that turn the service's
 * millisecond timestamps into text for display.
 */
package com.zenratra.stalls.seller.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bellatro.android.util.LogUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.preference.PreferenceHelper;
import com.zenratra.stalls.seller.service.StallsServiceImpl;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public abstract class AbstractBaseAdapter extends BaseAdapter {

    protected Context mContext;

    protected final ViewGroup mParent;

    protected final LayoutInflater mInflater;

    /**
     * Backing list for every row; its order is the display order.
     */
    protected final ArrayList<AdapterBean> items;

    protected final Handler handler = new Handler();

    private final StallsServiceImpl service;

    public AbstractBaseAdapter(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        mInflater = LayoutInflater.from(mContext);
        items = new ArrayList<AdapterBean>();
        service = StallsServiceImpl.getInstance(mContext);
    }

    public AdapterBean removeAt(int location) {
        return items.remove(location);
    }

    public void clear() {
        items.clear();
    }

    public boolean addItem(AdapterBean bean) {
        return items.add(bean);
    }

    public boolean addItems(Collection<? extends AdapterBean> beans) {
        return items.addAll(beans);
    }

    public AdapterBean getBean(int location) {
        return items.get(location);
    }

    /**
     * Returns the live backing list, so changes made through it change the adapter's rows.
     */
    public Collection<? extends AdapterBean> getItems() {
        return items;
    }

    public boolean removeItem(AdapterBean item) {
        return items.remove(item);
    }

    public final Resources getResources() {
        return mContext.getResources();
    }

    public void onDataChanged() {
        //空函数
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return getBean(location);
    }

    @Override
    public long getItemId(int location) {
        // The row's position doubles as its id, so ids shift when rows are inserted or removed.
        return location;
    }

    public static abstract class AdapterBean extends PreferenceHelper implements Serializable {

        private static final long serialVersionUID = 1801797551793235110L;

        public static final SimpleDateFormat DATE_FORMAT_WHIT_SERVICE_RETURN_DT = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

        public static final SimpleDateFormat DATE_FORMAT_SHOW_YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);

        /**
         * Parses a service timestamp with milliseconds into epoch milliseconds. Null, empty or
         * unparseable input yields 0.
         */
        public static final long parseServiceTime(final String time) {
            try {
                if (StringUtils.isNotEmpty(time)) {
                    return DATE_FORMAT_WHIT_SERVICE_RETURN_DT.parse(time).getTime();
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            return 0l;
        }

        /**
         * Reformats a service timestamp to seconds precision, dropping the milliseconds. If
         * parsing fails it falls back to the text before the first space, and null or empty input
         * gives an empty string.
         */
        public static final String formatServiceDate(final String time) {
            try {
                if (StringUtils.isNotEmpty(time)) {
                    Date date = DATE_FORMAT_WHIT_SERVICE_RETURN_DT.parse(time);
                    return DATE_FORMAT_SHOW_YMDHM.format(date);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                String[] ts = time.split(" ");
                if (ts != null && ts.length > 0) {
                    return ts[0];// 返回年月日
                }
            }
            return "";
        }

        /**
         * Parses and reformats with the seconds pattern. DateFormat.parse may stop before the end
         * of the text, so a trailing millisecond part is dropped rather than rejected.
         */
        public static final String normalizeDateTime(final String time) {
            try {
                if (StringUtils.isNotEmpty(time)) {
                    Date date = DATE_FORMAT_SHOW_YMDHM.parse(time);
                    return DATE_FORMAT_SHOW_YMDHM.format(date);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                String[] ts = time.split(" ");
                if (ts != null && ts.length > 0) {
                    return ts[0];// 返回年月日
                }
            }
            return "";
        }
    }
}
