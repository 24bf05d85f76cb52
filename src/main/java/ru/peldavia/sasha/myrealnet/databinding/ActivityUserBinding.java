package ru.peldavia.sasha.myrealnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `activity_user.xml`.
 */
public final class ActivityUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `bottom_nav`.
     */
    @NonNull
    public final BottomNavigationView bottomNav;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `swiper`.
     */
    @NonNull
    public final SwipeRefreshLayout swiper;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_toolbar`.
     */
    @NonNull
    public final Toolbar userToolbar;

    private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNav, @NonNull SwipeRefreshLayout swiper, @NonNull Toolbar userToolbar) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.swiper = swiper;
        this.userToolbar = userToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.swiper;
            SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
            if (swiper == null) {
                break missingId;
            }

            id = R.id.user_toolbar;
            Toolbar userToolbar = ViewBindings.findChildViewById(rootView, id);
            if (userToolbar == null) {
                break missingId;
            }

            return new ActivityUserBinding((LinearLayout) rootView, bottomNav, swiper, userToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
