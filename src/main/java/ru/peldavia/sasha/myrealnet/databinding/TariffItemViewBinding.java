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

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `tariff_item_view.xml`.
 */
public final class TariffItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_bullet_list`.
     */
    @NonNull
    public final TextView tariffBulletList;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_image`.
     */
    @NonNull
    public final ImageView tariffImage;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_name`.
     */
    @NonNull
    public final TextView tariffName;

    private TariffItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tariffBulletList, @NonNull ImageView tariffImage, @NonNull TextView tariffName) {
        this.rootView = rootView;
        this.tariffBulletList = tariffBulletList;
        this.tariffImage = tariffImage;
        this.tariffName = tariffName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TariffItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TariffItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tariff_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TariffItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tariff_bullet_list;
            TextView tariffBulletList = ViewBindings.findChildViewById(rootView, id);
            if (tariffBulletList == null) {
                break missingId;
            }

            id = R.id.tariff_image;
            ImageView tariffImage = ViewBindings.findChildViewById(rootView, id);
            if (tariffImage == null) {
                break missingId;
            }

            id = R.id.tariff_name;
            TextView tariffName = ViewBindings.findChildViewById(rootView, id);
            if (tariffName == null) {
                break missingId;
            }

            return new TariffItemViewBinding((LinearLayout) rootView, tariffBulletList, tariffImage, tariffName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
