/*
 * Exposes the FrameLayout root of the tarif_fragment layout and its RecyclerView with ID
 * fiz_recycler_view as fields of one binding. Both inflate overloads end in bind, which is also
 * public. Every way to get an instance therefore goes through the same lookup and fails the same
 * way when the view is missing.
 */
package ru.peldavia.sasha.myrealnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `tarif_fragment.xml`.
 */
public final class TarifFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `fiz_recycler_view`.
     */
    @NonNull
    public final RecyclerView fizRecyclerView;

    private TarifFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView fizRecyclerView) {
        this.rootView = rootView;
        this.fizRecyclerView = fizRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TarifFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TarifFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. addView does that instead, and it needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.tarif_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TarifFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fiz_recycler_view;
            // The lookup searches beneath rootView. If the RecyclerView is missing, control leaves
            // the block and the ID's resource name goes into the exception.
            RecyclerView fizRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fizRecyclerView == null) {
                break missingId;
            }

            return new TarifFragmentBinding((FrameLayout) rootView, fizRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
