/*
 * Finds a shared navigation bar layout in an activity or its parents and exposes its title, left
 * and right views. Construction locates the bar, makes it visible and hides both buttons. Callers
 * then use the setters to show a button with its text and click listener. The back and cancel
 * buttons share one listener that finishes the content activity, which falls back to the owning
 * activity when none is given.
 */
package com.zenratra.stalls.seller.util2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratra.stalls.seller.R;

/**
 * 导航栏管理对象
 * <p/>
 * 将导航栏布局文件作为公共组件内
 */
public class NavBar {
    /**
     * Used by both showBackButton and showCancelButton. It finishes getActivity(), which may not
     * be the activity the bar was found in.
     */
    public final View.OnClickListener backListener = new FinishClickListener(this);
    /**
     * 导航栏布局对象
     */
    public ViewGroup navBar;
    /**
     * 右侧按钮布局对象
     */
    public ViewGroup navRightLayout;
    /**
     * 左侧按钮布局对象
     */
    public ViewGroup navLeftLayout;
    /**
     * 标题标签对象
     */
    public TextView titleLabel;
    /**
     * 左侧按钮
     */
    public TextView navLeftText;
    /**
     * 右侧按钮
     */
    public TextView navRightText;
    /**
     * 当前导航栏对象所属的Activity
     */
    private Activity activity;
    /**
     * The activity the back listener closes. It is never null after construction, because it falls
     * back to activity.
     */
    private Activity contentActivity;

    /**
     * 构造帮助类
     */
    public NavBar(Activity activity, Activity contentActivity) {
        this.activity = activity;
        this.contentActivity = contentActivity;
        if (this.contentActivity == null) {
            this.contentActivity = this.activity;
        }
        bindViews();
    }

    /**
     * 设置TextView左侧图片
     */
    public final static void setLeftDrawable(TextView view, int resId) {
        if (view != null) {
            // Bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // nothing for a drawable without bounds. The top, right and bottom drawables are
            // cleared.
            Drawable drawable = view.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 绑定所有视图对象
     */
    private final void bindViews() {
        // Lookup order is include_nav, then nav_layout in this activity, then the same two IDs in
        // the parent, then only nav_layout in the grandparent, and the first match wins. If none
        // is found, navBar stays null and the button setters do nothing.
        navBar = (ViewGroup) activity.findViewById(R.id.include_nav);
        if (navBar == null) {
            navBar = (ViewGroup) activity.findViewById(R.id.nav_layout);
        }
        if (navBar == null && activity.getParent() != null) {
            navBar = (ViewGroup) activity.getParent().findViewById(R.id.include_nav);
            if (navBar == null) {
                navBar = (ViewGroup) activity.getParent().findViewById(R.id.nav_layout);
            }
            if (navBar == null && activity.getParent().getParent() != null) {
                if (navBar == null) {
                    navBar = (ViewGroup) activity.getParent().getParent().findViewById(R.id.nav_layout);
                }
            }
        }
        if (navBar != null) {
            navBar.setVisibility(View.VISIBLE);
            // Each text view is bound only when its layout exists, so navLeftText and navRightText
            // are set only together with their layouts.
            if (navBar.findViewById(R.id.nav_left_layout) != null) {
                navLeftLayout = (ViewGroup) navBar.findViewById(R.id.nav_left_layout);
                navLeftText = (TextView) navBar.findViewById(R.id.nav_left_text);
            }
            if (navBar.findViewById(R.id.nav_right_layout) != null) {
                navRightLayout = (ViewGroup) navBar.findViewById(R.id.nav_right_layout);
                navRightText = (TextView) navBar.findViewById(R.id.nav_right_text);
            }
            if (navBar.findViewById(R.id.label_title) != null) {
                titleLabel = (TextView) navBar.findViewById(R.id.label_title);
            }
            // Buttons start INVISIBLE rather than GONE, so they keep their layout space until a
            // setter shows them.
            if (navRightText != null) {
                navRightText.setVisibility(View.INVISIBLE);
            }
            if (navLeftText != null) {
                navLeftText.setVisibility(View.INVISIBLE);
            }
            if (navLeftLayout != null) {
                navLeftLayout.setVisibility(View.INVISIBLE);
            }
            if (navRightLayout != null) {
                navRightLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void showCancelButton() {
        setLeftButton(R.string.text_cancel, backListener);
    }

    public final void showBackButton() {
        setLeftButton(R.string.text_back, backListener);
    }

    public final void setLeftButton(int resId, View.OnClickListener onClickListener) {
        setLeftButtonText(activity.getString(resId), onClickListener);
    }

    /**
     * Has no effect when the bar has no left layout. Otherwise it shows the layout and the text
     * and replaces any earlier text and click listener.
     */
    public final void setLeftButtonText(String text, View.OnClickListener onClickListener) {
        if (navLeftLayout != null) {
            navLeftLayout.setVisibility(View.VISIBLE);
            navLeftText.setVisibility(View.VISIBLE);
            navLeftText.setText(text);
            navLeftText.setOnClickListener(onClickListener);
        }
    }

    public final void setRightButton(int resId, View.OnClickListener onClickListener) {
        setRightButtonText(activity.getString(resId), onClickListener);
    }

    /**
     * Follows the same rules as the left button: it is ignored without a right layout, and each
     * call replaces the text and listener.
     */
    public final void setRightButtonText(String text, View.OnClickListener onClickListener) {
        if (navRightLayout != null) {
            navRightLayout.setVisibility(View.VISIBLE);
            navRightText.setVisibility(View.VISIBLE);
            navRightText.setText(text);
            navRightText.setOnClickListener(onClickListener);
        }
    }

    public Activity getActivity() {
        return contentActivity;
    }
}
