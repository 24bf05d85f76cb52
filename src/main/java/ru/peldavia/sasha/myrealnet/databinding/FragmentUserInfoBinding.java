package ru.peldavia.sasha.myrealnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `fragment_user_info.xml`.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
    /**
     * Root of fragment_user_info. getRoot hands back this exact instance, typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `dogovor_data_layout`.
     */
    @NonNull
    public final LinearLayoutCompat dogovorDataLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `dogovor_data_title`.
     */
    @NonNull
    public final TextView dogovorDataTitle;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `settings_data_layout`.
     */
    @NonNull
    public final LinearLayoutCompat settingsDataLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `settings_data_title`.
     */
    @NonNull
    public final TextView settingsDataTitle;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_address`.
     */
    @NonNull
    public final TextView userInfoAddress;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_address_caption`.
     */
    @NonNull
    public final TextView userInfoAddressCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_fio`.
     */
    @NonNull
    public final TextView userInfoFio;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_ip`.
     */
    @NonNull
    public final TextView userInfoIp;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_ip_caption`.
     */
    @NonNull
    public final TextView userInfoIpCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_login`.
     */
    @NonNull
    public final TextView userInfoLogin;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_login_caption`.
     */
    @NonNull
    public final TextView userInfoLoginCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_mac`.
     */
    @NonNull
    public final TextView userInfoMac;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_mac_caption`.
     */
    @NonNull
    public final TextView userInfoMacCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_phone`.
     */
    @NonNull
    public final TextView userInfoPhone;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `user_info_phone_caption`.
     */
    @NonNull
    public final TextView userInfoPhoneCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `view1`.
     */
    @NonNull
    public final View view1;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `view2`.
     */
    @NonNull
    public final View view2;

    /**
     * Reached only through bind, after each of the 17 views has been found. The fields are final
     * and never null afterwards.
     */
    private FragmentUserInfoBinding(@NonNull ScrollView rootView,
                                    @NonNull LinearLayoutCompat dogovorDataLayout,
                                    @NonNull TextView dogovorDataTitle,
                                    @NonNull LinearLayoutCompat settingsDataLayout,
                                    @NonNull TextView settingsDataTitle, @NonNull TextView userInfoAddress,
                                    @NonNull TextView userInfoAddressCaption,
                                    @NonNull TextView userInfoFio, @NonNull TextView userInfoIp,
                                    @NonNull TextView userInfoIpCaption, @NonNull TextView userInfoLogin,
                                    @NonNull TextView userInfoLoginCaption,
                                    @NonNull TextView userInfoMac, @NonNull TextView userInfoMacCaption,
                                    @NonNull TextView userInfoPhone,
                                    @NonNull TextView userInfoPhoneCaption, @NonNull View view1,
                                    @NonNull View view2) {
        this.rootView = rootView;
        this.dogovorDataLayout = dogovorDataLayout;
        this.dogovorDataTitle = dogovorDataTitle;
        this.settingsDataLayout = settingsDataLayout;
        this.settingsDataTitle = settingsDataTitle;
        this.userInfoAddress = userInfoAddress;
        this.userInfoAddressCaption = userInfoAddressCaption;
        this.userInfoFio = userInfoFio;
        this.userInfoIp = userInfoIp;
        this.userInfoIpCaption = userInfoIpCaption;
        this.userInfoLogin = userInfoLogin;
        this.userInfoLoginCaption = userInfoLoginCaption;
        this.userInfoMac = userInfoMac;
        this.userInfoMacCaption = userInfoMacCaption;
        this.userInfoPhone = userInfoPhone;
        this.userInfoPhoneCaption = userInfoPhoneCaption;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). With no parent, the root's layout_* attributes
     * produce no LayoutParams.
     */
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. When attachToParent is false, parent
     * may be null and only informs the root's LayoutParams.
     */
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root and not parent.
        // Attaching is done separately just below.
        View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires all 17 ids to be present below rootView, checked in the order shown. The first
     * absent one stops the search and is reported by name.
     */
    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it identifies the view that failed.
        int id;
        // A break leaves the block toward the error path; success returns from inside, so the
        // lines after the block run only on failure.
        missingId: {
            id = R.id.dogovor_data_layout;
            // A view with this id but of another class fails the cast with ClassCastException
            // rather than counting as missing.
            LinearLayoutCompat dogovorDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dogovorDataLayout == null) {
                break missingId;
            }

            id = R.id.dogovor_data_title;
            TextView dogovorDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (dogovorDataTitle == null) {
                break missingId;
            }

            id = R.id.settings_data_layout;
            LinearLayoutCompat settingsDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsDataLayout == null) {
                break missingId;
            }

            id = R.id.settings_data_title;
            TextView settingsDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingsDataTitle == null) {
                break missingId;
            }

            id = R.id.user_info_address;
            TextView userInfoAddress = ViewBindings.findChildViewById(rootView, id);
            if (userInfoAddress == null) {
                break missingId;
            }

            id = R.id.user_info_address_caption;
            TextView userInfoAddressCaption = ViewBindings.findChildViewById(rootView, id);
            if (userInfoAddressCaption == null) {
                break missingId;
            }

            id = R.id.user_info_fio;
            TextView userInfoFio = ViewBindings.findChildViewById(rootView, id);
            if (userInfoFio == null) {
                break missingId;
            }

            id = R.id.user_info_ip;
            TextView userInfoIp = ViewBindings.findChildViewById(rootView, id);
            if (userInfoIp == null) {
                break missingId;
            }

            id = R.id.user_info_ip_caption;
            TextView userInfoIpCaption = ViewBindings.findChildViewById(rootView, id);
            if (userInfoIpCaption == null) {
                break missingId;
            }

            id = R.id.user_info_login;
            TextView userInfoLogin = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLogin == null) {
                break missingId;
            }

            id = R.id.user_info_login_caption;
            TextView userInfoLoginCaption = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLoginCaption == null) {
                break missingId;
            }

            id = R.id.user_info_mac;
            TextView userInfoMac = ViewBindings.findChildViewById(rootView, id);
            if (userInfoMac == null) {
                break missingId;
            }

            id = R.id.user_info_mac_caption;
            TextView userInfoMacCaption = ViewBindings.findChildViewById(rootView, id);
            if (userInfoMacCaption == null) {
                break missingId;
            }

            id = R.id.user_info_phone;
            TextView userInfoPhone = ViewBindings.findChildViewById(rootView, id);
            if (userInfoPhone == null) {
                break missingId;
            }

            id = R.id.user_info_phone_caption;
            TextView userInfoPhoneCaption = ViewBindings.findChildViewById(rootView, id);
            if (userInfoPhoneCaption == null) {
                break missingId;
            }

            // view1 and view2 are declared as plain View, so any view class is accepted for these
            // ids.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The ScrollView cast comes last, so a root of another type is reported only after
            // every child lookup has passed.
            return new FragmentUserInfoBinding((ScrollView) rootView, dogovorDataLayout, dogovorDataTitle,
                    settingsDataLayout, settingsDataTitle, userInfoAddress, userInfoAddressCaption,
                    userInfoFio, userInfoIp, userInfoIpCaption, userInfoLogin, userInfoLoginCaption,
                    userInfoMac, userInfoMacCaption, userInfoPhone, userInfoPhoneCaption, view1,
                    view2);
        }
        // Gives a name such as one ending in ":id/user_info_ip" when that view is the first one
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
