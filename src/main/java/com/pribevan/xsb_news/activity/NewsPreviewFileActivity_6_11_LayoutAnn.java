package com.pribevan.xsb_news.activity;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb_news.R;

/**
 * Sets the activity's content to news_preview_file, wrapped in the swipe-back view when one is
 * returned. It then sets up the title bar by reflection with the "more" icon.
 */
public class NewsPreviewFileActivity_6_11_LayoutAnn {
    public View view;

    public View getView() {
        return view;
    }

    public NewsPreviewFileActivity_6_11_LayoutAnn(NewsPreviewFileActivity_6_11 activity) {
        // With titlebar_id 0 no title view is looked up, and initTitleView does nothing.
        this(activity, 0);
    }

    public NewsPreviewFileActivity_6_11_LayoutAnn(NewsPreviewFileActivity_6_11 activity, int titlebar_id) {
        View container = null;
        int content_layout = R.layout.news_preview_file;
        if (content_layout == 0)
            content_layout = activity.layoutId();
        if ((container = activity.createSwipeBackView(content_layout)) != null) {
            activity.setContentView(container);
        } else {
            activity.setContentView(content_layout);
        }
        // Looked up only after setContentView, since the title view lives in that layout.
        container = titlebar_id == 0 ? null : activity.findViewById(titlebar_id);
        initTitleView(activity, container, null, 0, 0, new int[]{R.mipmap.navbar_more_btn}, null);
    }

    /**
     * Only this constructor fills view; with the others getView returns null.
     */
    public NewsPreviewFileActivity_6_11_LayoutAnn(NewsPreviewFileActivity_6_11 activity, int titlebar_id, ViewGroup container) {
        int content_layout = R.layout.news_preview_file;
        view = activity.createSwipeBackView(content_layout);
        if (view == null)
            view = activity.getLayoutInflater().inflate(content_layout, container, false);
        View titleContainer = titlebar_id == 0 ? null : view.findViewById(titlebar_id);
        initTitleView(activity, titleContainer, null, 0, 0, new int[]{R.mipmap.navbar_more_btn}, null);
    }

    /**
     * Acts only on views whose class name ends in "TitleView". getDeclaredMethod finds only
     * setters declared on that exact class. The first failing setter stops the rest.
     */
    private void initTitleView(NewsPreviewFileActivity_6_11 activity, View container, String title, int titleId, int leftOne, int[] rightImags, int[] rightTexts) {
        if (container != null && container.getClass().getName().endsWith("TitleView")) {
            // Set before the reflective calls, so the activity keeps the title view even if a
            // setter fails.
            activity.setTitleView(container);
            //有反射
            try {
                if (titleId != 0) {
                    container.getClass().getDeclaredMethod("setTitle", int.class).invoke(container, titleId);
                } else {
                    container.getClass().getDeclaredMethod("setTitle", String.class).invoke(container, title);
                }
                if (leftOne != 0) {
                    // A positive id sets the icon and a negative one passes 0; 0 leaves the left
                    // icon alone.
                    if (leftOne > 0) {
                        container.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(container, leftOne);
                    } else if (leftOne < 0) {
                        container.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(container, 0);
                    }
                }
                if (rightImags != null) {
                    // Only arrays of length 1 or 2 are applied; other lengths are ignored.
                    if (rightImags.length == 1) {
                        container.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(container, rightImags[0]);
                    } else if (rightImags.length == 2) {
                        container.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(container, rightImags[0]);
                        container.getClass().getDeclaredMethod("setRightTwoImge", int.class).invoke(container, rightImags[1]);
                    }
                }
                if (rightTexts != null) {
                    if (rightTexts.length == 1) {
                        // A text id of 0 passes null.
                        container.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(container, rightTexts[0] == 0 ? null : activity.getString(rightTexts[0]));
                    } else if (rightTexts.length == 2) {
                        container.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(container, rightTexts[0] == 0 ? null : activity.getString(rightTexts[0]));
                        container.getClass().getDeclaredMethod("setRightTwoText", String.class).invoke(container, rightTexts[1] == 0 ? null : activity.getString(rightTexts[1]));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
