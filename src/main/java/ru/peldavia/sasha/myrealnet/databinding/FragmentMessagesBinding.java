/*
 * Binds the fragment_messages layout: the FrameLayout root and its RecyclerView become final
 * fields of one object. inflate builds the views without attaching them, adds them to the parent
 * only when asked, and passes the root to bind. bind can also be called on its own for a view that
 * is already inflated. It fails with a NullPointerException naming the missing ID when the
 * RecyclerView is not found.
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
 * A view binding class for the XML layout file `fragment_messages.xml`.
 */
public final class FragmentMessagesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `messages_recycler_view`.
     */
    @NonNull
    public final RecyclerView messagesRecyclerView;

    private FragmentMessagesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView messagesRecyclerView) {
        this.rootView = rootView;
        this.messagesRecyclerView = messagesRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout parameters
        // until some container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessagesBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup jump straight to the error below, with id still
        // set to the ID it tried.
        missingId: {
            id = R.id.messages_recycler_view;
            RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (messagesRecyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a FrameLayout.
            return new FragmentMessagesBinding((FrameLayout) rootView, messagesRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
