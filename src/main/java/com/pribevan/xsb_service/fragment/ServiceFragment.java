/*
 * Inflates the service layout without attaching it to the container, because the fragment manager
 * adds it. It then decides whether the back button shows.
 */
package com.pribevan.xsb_service.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pribevan.xsb_service.R;

/**
 * 服务栏目；参数 style 为 "activity" 时全屏显示，带返回按钮
 */
public class ServiceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_fragment, container, false);
        View back = view.findViewById(R.id.service_back);
        // No arguments, or any other style value, counts as embedded and hides the back button.
        boolean fullScreen = getArguments() != null && "activity".equals(getArguments().getString("style"));
        back.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        // Back finishes the whole hosting activity, not just this fragment. The listener is set
        // even while the button is hidden.
        back.setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
