package ru.peldavia.sasha.myrealnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `message_view.xml`.
 */
public final class MessageViewBinding implements ViewBinding {
    /**
     * Root of message_view. Unlike the fragment bindings, this root is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `divider`.
     */
    @NonNull
    public final View divider;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `mess_new_img`.
     */
    @NonNull
    public final ImageView messNewImg;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `message_body`.
     */
    @NonNull
    public final TextView messageBody;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `message_card`.
     */
    @NonNull
    public final MaterialCardView messageCard;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `message_created`.
     */
    @NonNull
    public final TextView messageCreated;

    private MessageViewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
                               @NonNull ImageView messNewImg, @NonNull TextView messageBody,
                               @NonNull MaterialCardView messageCard, @NonNull TextView messageCreated) {
        this.rootView = rootView;
        this.divider = divider;
        this.messNewImg = messNewImg;
        this.messageBody = messageBody;
        this.messageCard = messageCard;
        this.messageCreated = messageCreated;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Otherwise parent may be null and is used
     * only for the root's LayoutParams.
     */
    @NonNull
    public static MessageViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout root is what bind receives.
        View root = inflater.inflate(R.layout.message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All five views are required. The first absent one, in the order below, ends the lookup with
     * a NullPointerException naming its id.
     */
    @NonNull
    public static MessageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // divider is declared as plain View, so any view class with this id is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.mess_new_img;
            ImageView messNewImg = ViewBindings.findChildViewById(rootView, id);
            if (messNewImg == null) {
                break missingId;
            }

            id = R.id.message_body;
            TextView messageBody = ViewBindings.findChildViewById(rootView, id);
            if (messageBody == null) {
                break missingId;
            }

            id = R.id.message_card;
            MaterialCardView messageCard = ViewBindings.findChildViewById(rootView, id);
            if (messageCard == null) {
                break missingId;
            }

            id = R.id.message_created;
            TextView messageCreated = ViewBindings.findChildViewById(rootView, id);
            if (messageCreated == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; this cast runs only after all five lookups succeed.
            return new MessageViewBinding((LinearLayout) rootView, divider, messNewImg, messageBody,
                    messageCard, messageCreated);
        }
        // Names the last id tried, which is the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
