/*
 * Ties the WebView of the activity_sber_pay layout to a typed field, checked once when the root is
 * bound. Either inflate overload builds the layout, attaches it to the parent only on request,
 * then calls bind, which looks up the WebView and throws if it is absent.
 */
package ru.peldavia.sasha.myrealnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `activity_sber_pay.xml`.
 */
public final class ActivitySberPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `sber_pay_web_view`.
     */
    @NonNull
    public final WebView sberPayWebView;

    private ActivitySberPayBinding(@NonNull LinearLayout rootView, @NonNull WebView sberPayWebView) {
        this.rootView = rootView;
        this.sberPayWebView = sberPayWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySberPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySberPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout parameters. Attaching happens below, so
        // attachToParent alone decides it, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_sber_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySberPayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sber_pay_web_view;
            WebView sberPayWebView = ViewBindings.findChildViewById(rootView, id);
            if (sberPayWebView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new ActivitySberPayBinding((LinearLayout) rootView, sberPayWebView);
        }
        // id still holds the ID whose lookup failed, so the message names it as its full resource
        // name, package:id/sber_pay_web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
