package ru.peldavia.sasha.myrealnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `activity_main.xml`.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_tabs`.
     */
    @NonNull
    public final TabLayout tariffTabs;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_view_pager`.
     */
    @NonNull
    public final ViewPager tariffViewPager;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tariffTabs, @NonNull ViewPager tariffViewPager) {
        this.rootView = rootView;
        this.tariffTabs = tariffTabs;
        this.tariffViewPager = tariffViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tariff_tabs;
            TabLayout tariffTabs = ViewBindings.findChildViewById(rootView, id);
            if (tariffTabs == null) {
                break missingId;
            }

            id = R.id.tariff_view_pager;
            ViewPager tariffViewPager = ViewBindings.findChildViewById(rootView, id);
            if (tariffViewPager == null) {
                break missingId;
            }

            return new ActivityMainBinding((LinearLayout) rootView, tariffTabs, tariffViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
