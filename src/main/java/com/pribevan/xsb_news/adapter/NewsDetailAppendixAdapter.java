/*
 * Maps a file extension to one of six icon drawables and sets it on the given ImageView. Matching
 * ignores case, and a null type counts as unknown.
 */
package com.pribevan.xsb_news.adapter;

import android.widget.ImageView;

import com.pribevan.xsb_news.R;

import java.util.Locale;

/**
 * 新闻详情的附件
 */
public class NewsDetailAppendixAdapter {

    /**
     * Sets the icon for the file type (the extension).
     */
    public static void i(ImageView imageView, String fileType) {
        String type = fileType == null ? "" : fileType.toLowerCase(Locale.ROOT);
        int icon;
        if (type.equals("pdf")) {
            icon = R.drawable.news_file_pdf;
        } else if (type.startsWith("doc")) {
            icon = R.drawable.news_file_word;
        } else if (type.startsWith("xls")) {
            icon = R.drawable.news_file_excel;
        } else if (type.startsWith("ppt")) {
            icon = R.drawable.news_file_ppt;
        } else if (type.matches("jpe?g|png|gif|bmp|webp")) {
            icon = R.drawable.news_file_img;
        } else {
            icon = R.drawable.news_file_other;
        }
        imageView.setImageResource(icon);
    }
}
