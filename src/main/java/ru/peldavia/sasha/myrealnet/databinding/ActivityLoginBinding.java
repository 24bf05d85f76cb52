package ru.peldavia.sasha.myrealnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `activity_login.xml`.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `is_authiruzed`.
     */
    @NonNull
    public final TextView isAuthiruzed;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `login_btn`.
     */
    @NonNull
    public final Button loginBtn;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `login_field_text`.
     */
    @NonNull
    public final EditText loginFieldText;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `password_field_text`.
     */
    @NonNull
    public final EditText passwordFieldText;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView isAuthiruzed, @NonNull Button loginBtn, @NonNull EditText loginFieldText, @NonNull EditText passwordFieldText) {
        this.rootView = rootView;
        this.isAuthiruzed = isAuthiruzed;
        this.loginBtn = loginBtn;
        this.loginFieldText = loginFieldText;
        this.passwordFieldText = passwordFieldText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.is_authiruzed;
            TextView isAuthiruzed = ViewBindings.findChildViewById(rootView, id);
            if (isAuthiruzed == null) {
                break missingId;
            }

            id = R.id.login_btn;
            Button loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.login_field_text;
            EditText loginFieldText = ViewBindings.findChildViewById(rootView, id);
            if (loginFieldText == null) {
                break missingId;
            }

            id = R.id.password_field_text;
            EditText passwordFieldText = ViewBindings.findChildViewById(rootView, id);
            if (passwordFieldText == null) {
                break missingId;
            }

            return new ActivityLoginBinding((LinearLayout) rootView, isAuthiruzed, loginBtn, loginFieldText, passwordFieldText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
