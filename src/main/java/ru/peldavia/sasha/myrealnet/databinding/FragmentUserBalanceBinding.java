package ru.peldavia.sasha.myrealnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import ru.peldavia.sasha.myrealnet.R;

/**
 * A view binding class for the XML layout file `fragment_user_balance.xml`.
 */
public final class FragmentUserBalanceBinding implements ViewBinding {
    /**
     * Root of the inflated layout. getRoot returns this same instance, so the whole view tree
     * stays reachable for as long as the binding is held.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `abon_payment_layout`.
     */
    @NonNull
    public final LinearLayout abonPaymentLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `abon_payment_value`.
     */
    @NonNull
    public final TextView abonPaymentValue;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `abonent_payment_caption`.
     */
    @NonNull
    public final TextView abonentPaymentCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `add_money_btn`.
     */
    @NonNull
    public final MaterialButton addMoneyBtn;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `balance_now`.
     */
    @NonNull
    public final TextView balanceNow;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `balance_now_head`.
     */
    @NonNull
    public final TextView balanceNowHead;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `balance_pic`.
     */
    @NonNull
    public final ImageView balancePic;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `change_tariff_btn`.
     */
    @NonNull
    public final TextView changeTariffBtn;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `collapse_tariff_data`.
     */
    @NonNull
    public final MaterialCheckBox collapseTariffData;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `collapsed_tariff_current_layout`.
     */
    @NonNull
    public final LinearLayout collapsedTariffCurrentLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `current_tariff_card`.
     */
    @NonNull
    public final CardView currentTariffCard;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `itogo_caption`.
     */
    @NonNull
    public final TextView itogoCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `itogo_layout`.
     */
    @NonNull
    public final LinearLayout itogoLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `itogo_value`.
     */
    @NonNull
    public final TextView itogoValue;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `last_pay_value`.
     */
    @NonNull
    public final TextView lastPayValue;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `next_tariff_caption`.
     */
    @NonNull
    public final TextView nextTariffCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `next_tariff_card`.
     */
    @NonNull
    public final CardView nextTariffCard;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `next_tariff_date`.
     */
    @NonNull
    public final TextView nextTariffDate;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `next_tariff_layout`.
     */
    @NonNull
    public final LinearLayout nextTariffLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `next_tariff_value`.
     */
    @NonNull
    public final TextView nextTariffValue;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `pause_img`.
     */
    @NonNull
    public final ShapeableImageView pauseImg;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `pause_text`.
     */
    @NonNull
    public final TextView pauseText;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `skidka_caption`.
     */
    @NonNull
    public final TextView skidkaCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `skidka_layout`.
     */
    @NonNull
    public final LinearLayout skidkaLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `skidka_value`.
     */
    @NonNull
    public final TextView skidkaValue;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_price_user`.
     */
    @NonNull
    public final TextView tariffPriceUser;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_speed_caption`.
     */
    @NonNull
    public final TextView tariffSpeedCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_speed_layout`.
     */
    @NonNull
    public final LinearLayout tariffSpeedLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tariff_speed_value`.
     */
    @NonNull
    public final TextView tariffSpeedValue;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `textView2`.
     */
    @NonNull
    public final TextView textView2;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tv_caption`.
     */
    @NonNull
    public final TextView tvCaption;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tv_layout`.
     */
    @NonNull
    public final LinearLayout tvLayout;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `tv_value`.
     */
    @NonNull
    public final TextView tvValue;

    /**
     * A view binding field that is assigned to the view identified by the XML attribute `id` that had a value of `view1`.
     */
    @NonNull
    public final View view1;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. All fields are final, so after construction none of them is ever null or reassigned.
     */
    private FragmentUserBalanceBinding(@NonNull ScrollView rootView,
                                       @NonNull LinearLayout abonPaymentLayout, @NonNull TextView abonPaymentValue,
                                       @NonNull TextView abonentPaymentCaption, @NonNull MaterialButton addMoneyBtn,
                                       @NonNull TextView balanceNow, @NonNull TextView balanceNowHead,
                                       @NonNull ImageView balancePic, @NonNull TextView changeTariffBtn,
                                       @NonNull MaterialCheckBox collapseTariffData,
                                       @NonNull LinearLayout collapsedTariffCurrentLayout,
                                       @NonNull CardView currentTariffCard, @NonNull TextView itogoCaption,
                                       @NonNull LinearLayout itogoLayout, @NonNull TextView itogoValue,
                                       @NonNull TextView lastPayValue, @NonNull TextView nextTariffCaption,
                                       @NonNull CardView nextTariffCard, @NonNull TextView nextTariffDate,
                                       @NonNull LinearLayout nextTariffLayout,
                                       @NonNull TextView nextTariffValue, @NonNull ShapeableImageView pauseImg,
                                       @NonNull TextView pauseText, @NonNull TextView skidkaCaption,
                                       @NonNull LinearLayout skidkaLayout, @NonNull TextView skidkaValue,
                                       @NonNull TextView tariffPriceUser, @NonNull TextView tariffSpeedCaption,
                                       @NonNull LinearLayout tariffSpeedLayout,
                                       @NonNull TextView tariffSpeedValue, @NonNull TextView textView2,
                                       @NonNull TextView tvCaption, @NonNull LinearLayout tvLayout,
                                       @NonNull TextView tvValue, @NonNull View view1) {
        this.rootView = rootView;
        this.abonPaymentLayout = abonPaymentLayout;
        this.abonPaymentValue = abonPaymentValue;
        this.abonentPaymentCaption = abonentPaymentCaption;
        this.addMoneyBtn = addMoneyBtn;
        this.balanceNow = balanceNow;
        this.balanceNowHead = balanceNowHead;
        this.balancePic = balancePic;
        this.changeTariffBtn = changeTariffBtn;
        this.collapseTariffData = collapseTariffData;
        this.collapsedTariffCurrentLayout = collapsedTariffCurrentLayout;
        this.currentTariffCard = currentTariffCard;
        this.itogoCaption = itogoCaption;
        this.itogoLayout = itogoLayout;
        this.itogoValue = itogoValue;
        this.lastPayValue = lastPayValue;
        this.nextTariffCaption = nextTariffCaption;
        this.nextTariffCard = nextTariffCard;
        this.nextTariffDate = nextTariffDate;
        this.nextTariffLayout = nextTariffLayout;
        this.nextTariffValue = nextTariffValue;
        this.pauseImg = pauseImg;
        this.pauseText = pauseText;
        this.skidkaCaption = skidkaCaption;
        this.skidkaLayout = skidkaLayout;
        this.skidkaValue = skidkaValue;
        this.tariffPriceUser = tariffPriceUser;
        this.tariffSpeedCaption = tariffSpeedCaption;
        this.tariffSpeedLayout = tariffSpeedLayout;
        this.tariffSpeedValue = tariffSpeedValue;
        this.textView2 = textView2;
        this.tvCaption = tvCaption;
        this.tvLayout = tvLayout;
        this.tvValue = tvValue;
        this.view1 = view1;
    }

    /**
     * Returns ScrollView rather than the interface's View, so callers can use scrolling methods
     * without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the layout_* attributes on the root
     * element are not turned into LayoutParams, so the container that later receives the root
     * supplies its own.
     */
    @NonNull
    public static FragmentUserBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because it is dereferenced to add the
     * view. If false, parent may be null and only shapes the root's LayoutParams.
     */
    @NonNull
    public static FragmentUserBalanceBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the call returns the layout's own root. With
        // true it would return parent, and bind would then look for the views under the wrong
        // root.
        View root = inflater.inflate(R.layout.fragment_user_balance, parent, false);
        // Adding the view here keeps the LayoutParams built against parent and still leaves bind
        // with the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, the throw comes after the root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Looks up all 34 required views under rootView and wraps them. The first view in the order
     * below that is absent ends the lookup with a NullPointerException, and later ids are never
     * checked. rootView must be a ScrollView for the final cast to succeed.
     */
    @NonNull
    public static FragmentUserBalanceBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, which the error message after the block reports.
        int id;
        // Labeled block used as an early exit. A break jumps to the error path, and full success
        // returns from inside, so code after the block runs only when a view is missing.
        missingId: {
            id = R.id.abon_payment_layout;
            // findChildViewById searches only the descendants of rootView and returns null if
            // rootView is not a ViewGroup. The result is cast to the declared type, so a view with
            // this id but another class throws ClassCastException instead of being reported as
            // missing.
            LinearLayout abonPaymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (abonPaymentLayout == null) {
                break missingId;
            }

            id = R.id.abon_payment_value;
            TextView abonPaymentValue = ViewBindings.findChildViewById(rootView, id);
            if (abonPaymentValue == null) {
                break missingId;
            }

            id = R.id.abonent_payment_caption;
            TextView abonentPaymentCaption = ViewBindings.findChildViewById(rootView, id);
            if (abonentPaymentCaption == null) {
                break missingId;
            }

            id = R.id.add_money_btn;
            MaterialButton addMoneyBtn = ViewBindings.findChildViewById(rootView, id);
            if (addMoneyBtn == null) {
                break missingId;
            }

            id = R.id.balance_now;
            TextView balanceNow = ViewBindings.findChildViewById(rootView, id);
            if (balanceNow == null) {
                break missingId;
            }

            id = R.id.balance_now_head;
            TextView balanceNowHead = ViewBindings.findChildViewById(rootView, id);
            if (balanceNowHead == null) {
                break missingId;
            }

            id = R.id.balance_pic;
            ImageView balancePic = ViewBindings.findChildViewById(rootView, id);
            if (balancePic == null) {
                break missingId;
            }

            id = R.id.change_tariff_btn;
            // Declared as TextView, so the view with this id may be a TextView or any subclass of
            // it.
            TextView changeTariffBtn = ViewBindings.findChildViewById(rootView, id);
            if (changeTariffBtn == null) {
                break missingId;
            }

            id = R.id.collapse_tariff_data;
            MaterialCheckBox collapseTariffData = ViewBindings.findChildViewById(rootView, id);
            if (collapseTariffData == null) {
                break missingId;
            }

            id = R.id.collapsed_tariff_current_layout;
            LinearLayout collapsedTariffCurrentLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTariffCurrentLayout == null) {
                break missingId;
            }

            id = R.id.current_tariff_card;
            CardView currentTariffCard = ViewBindings.findChildViewById(rootView, id);
            if (currentTariffCard == null) {
                break missingId;
            }

            id = R.id.itogo_caption;
            TextView itogoCaption = ViewBindings.findChildViewById(rootView, id);
            if (itogoCaption == null) {
                break missingId;
            }

            id = R.id.itogo_layout;
            LinearLayout itogoLayout = ViewBindings.findChildViewById(rootView, id);
            if (itogoLayout == null) {
                break missingId;
            }

            id = R.id.itogo_value;
            TextView itogoValue = ViewBindings.findChildViewById(rootView, id);
            if (itogoValue == null) {
                break missingId;
            }

            id = R.id.last_pay_value;
            TextView lastPayValue = ViewBindings.findChildViewById(rootView, id);
            if (lastPayValue == null) {
                break missingId;
            }

            id = R.id.next_tariff_caption;
            TextView nextTariffCaption = ViewBindings.findChildViewById(rootView, id);
            if (nextTariffCaption == null) {
                break missingId;
            }

            id = R.id.next_tariff_card;
            CardView nextTariffCard = ViewBindings.findChildViewById(rootView, id);
            if (nextTariffCard == null) {
                break missingId;
            }

            id = R.id.next_tariff_date;
            TextView nextTariffDate = ViewBindings.findChildViewById(rootView, id);
            if (nextTariffDate == null) {
                break missingId;
            }

            id = R.id.next_tariff_layout;
            LinearLayout nextTariffLayout = ViewBindings.findChildViewById(rootView, id);
            if (nextTariffLayout == null) {
                break missingId;
            }

            id = R.id.next_tariff_value;
            TextView nextTariffValue = ViewBindings.findChildViewById(rootView, id);
            if (nextTariffValue == null) {
                break missingId;
            }

            id = R.id.pause_img;
            // Must be a ShapeableImageView or a subclass; a plain ImageView with this id fails the
            // cast.
            ShapeableImageView pauseImg = ViewBindings.findChildViewById(rootView, id);
            if (pauseImg == null) {
                break missingId;
            }

            id = R.id.pause_text;
            TextView pauseText = ViewBindings.findChildViewById(rootView, id);
            if (pauseText == null) {
                break missingId;
            }

            id = R.id.skidka_caption;
            TextView skidkaCaption = ViewBindings.findChildViewById(rootView, id);
            if (skidkaCaption == null) {
                break missingId;
            }

            id = R.id.skidka_layout;
            LinearLayout skidkaLayout = ViewBindings.findChildViewById(rootView, id);
            if (skidkaLayout == null) {
                break missingId;
            }

            id = R.id.skidka_value;
            TextView skidkaValue = ViewBindings.findChildViewById(rootView, id);
            if (skidkaValue == null) {
                break missingId;
            }

            id = R.id.tariff_price_user;
            TextView tariffPriceUser = ViewBindings.findChildViewById(rootView, id);
            if (tariffPriceUser == null) {
                break missingId;
            }

            id = R.id.tariff_speed_caption;
            TextView tariffSpeedCaption = ViewBindings.findChildViewById(rootView, id);
            if (tariffSpeedCaption == null) {
                break missingId;
            }

            id = R.id.tariff_speed_layout;
            LinearLayout tariffSpeedLayout = ViewBindings.findChildViewById(rootView, id);
            if (tariffSpeedLayout == null) {
                break missingId;
            }

            id = R.id.tariff_speed_value;
            TextView tariffSpeedValue = ViewBindings.findChildViewById(rootView, id);
            if (tariffSpeedValue == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tv_caption;
            TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvCaption == null) {
                break missingId;
            }

            id = R.id.tv_layout;
            LinearLayout tvLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvLayout == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.view1;
            // Declared as plain View, so a view of any class with this id is accepted.
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // The root is cast only after all 34 lookups succeed. A root of another class throws
            // ClassCastException even when every child was found.
            return new FragmentUserBalanceBinding((ScrollView) rootView, abonPaymentLayout,
                    abonPaymentValue, abonentPaymentCaption, addMoneyBtn, balanceNow, balanceNowHead,
                    balancePic, changeTariffBtn, collapseTariffData, collapsedTariffCurrentLayout,
                    currentTariffCard, itogoCaption, itogoLayout, itogoValue, lastPayValue,
                    nextTariffCaption, nextTariffCard, nextTariffDate, nextTariffLayout,
                    nextTariffValue, pauseImg, pauseText, skidkaCaption, skidkaLayout, skidkaValue,
                    tariffPriceUser, tariffSpeedCaption, tariffSpeedLayout, tariffSpeedValue,
                    textView2, tvCaption, tvLayout, tvValue, view1);
        }
        // The resource name has the form package:type/entry, for example ending in
        // ":id/balance_now" when that is the first absent view. An id unknown to rootView's
        // resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
