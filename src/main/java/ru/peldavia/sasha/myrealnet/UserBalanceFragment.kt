/*
 * Shows the user's balance, current and next tariff, skidka, TV and pause state, and lets the user
 * top up or pick the next tariff. In onCreate the fragment takes the shared AppViewModel from the
 * application container, and in onCreateView it inflates its view binding. In onViewCreated it
 * observes userData, a map of sections such as balance and account, each mapping keys to entries
 * with value, edizm and screenName. Each emission rewrites the labels and works out the monthly
 * total. The buttons open dialogs that either start SberPayActivity with a payment URL or call
 * changeTariff, and a checkbox animates the tariff details panel open or shut.
 */
package ru.peldavia.sasha.myrealnet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import ru.peldavia.sasha.myrealnet.data.AppViewModel
import ru.peldavia.sasha.myrealnet.databinding.FragmentUserBalanceBinding

class UserBalanceFragment : Fragment() {
    /**
     * Set in onCreate, so it is ready before onViewCreated attaches the observer.
     */
    private lateinit var userViewModel : AppViewModel
    private var _binding: FragmentUserBalanceBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The cast throws if the fragment has no activity or the application is not
        // RealnetApplication.
        userViewModel = (activity?.application as RealnetApplication).container.appViewModel
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be collected while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val date = Date()
        // The pattern comes from resources and the header is set once per view creation, so it
        // does not change while the screen stays open.
        val formatter = SimpleDateFormat(getString(R.string.date_pattern))
        binding.balanceNowHead.text = getString(R.string.user_info_balance_caption, formatter.format(date))
        // Observing on viewLifecycleOwner stops callbacks once the view is destroyed, so the
        // callback never runs while binding is null.
        userViewModel.userData.observe(this.viewLifecycleOwner) { items ->
            if (items?.isEmpty() == false) {
                // Every lookup below uses !!, so a missing section or key throws and stops the
                // whole update.
                val oldTariff = items["balance"]!!
                binding.balanceNow.text = oldTariff["money"]!!.value
                binding.tariffPriceUser.text = getString(R.string.current_tariff_caption, oldTariff["name"]!!.value)
                binding.tariffSpeedValue.text = "${oldTariff["speed"]!!.value} ${oldTariff["speed"]!!.edizm}"
                binding.nextTariffValue.text =
                    getString(
                        R.string.next_tarriff_desc1,
                        oldTariff["next_speed"]!!.value,
                        oldTariff["next_price"]!!.value
                    )
                binding.nextTariffDate.text =
                    getString(
                        R.string.next_tariff_date,
                        oldTariff["new_tariff_date"]!!.value
                    )
                binding.nextTariffCaption.text =
                    getString(R.string.next_tariff_caption, oldTariff["next_name"]!!.value)
                binding.skidkaCaption.text = oldTariff["skidka"]!!.screenName
                binding.skidkaValue.text =
                    "${oldTariff["skidka"]!!.value} ${oldTariff["skidka"]!!.edizm}"
                binding.abonPaymentValue.text =
                    "${oldTariff["price"]!!.value} ${oldTariff["price"]!!.edizm}"
                binding.lastPayValue.text =
                    getString(R.string.last_payment_template, oldTariff["lastpayment"]!!.value)

                // Extra charge on top of price; it stays 0 unless the branch below adds to it.
                var tvPayment = 0.0f
                binding.tvValue.text = if (oldTariff["tv"]!!.value == "1") {
                    // With tv "1", 100 is added unless idx is "62"; both branches show the same
                    // text.
                    if (oldTariff["idx"]!!.value != "62") {
                        tvPayment += 100
                        getString(R.string.tv_on_statement)
                    }
                    else {
                        getString(R.string.tv_on_statement)
                    }
                }
                else getString(R.string.tv_off_statement)
                // Example: price "500", tv "1" and idx "7" give 600, then skidka "10" scales by
                // 0.9 to give 540, shown as "540.00". price and skidka must be whole-number
                // strings, or toInt throws.
                var totalPayment = oldTariff["price"]!!.value.toInt().plus(tvPayment)
                // Discount is given in percent
                totalPayment = totalPayment.times((100 - oldTariff["skidka"]!!.value.toInt()) / 100f)
                // format uses the default locale, so the decimal separator may be a comma.
                val totalPaymentString = "%.2f".format(totalPayment)
                binding.itogoValue.text = totalPaymentString
                val identData = items["account"]!!
                val opened = identData["yurlico"]!!.value == "0"
                val pauseData = items["balance"]!!
                // pause "1" shows the blocked icon and the off text; any other value counts as on.
                binding.pauseImg.setImageResource(if (pauseData["pause"]!!.value =="1") R.drawable.ic_not_interested_24 else R.drawable.ic_check_box_24)
                val pauseState: String = if (pauseData["pause"]!!.value =="1") {
                    getString(R.string.off_statement)
                } else {
                    getString(R.string.on_statement)
                }
                binding.pauseText.text = "Интернет $pauseState"
                // The listener is set only after a non-empty emission, so the top-up button does
                // nothing before data arrives; each emission replaces it.
                binding.addMoneyBtn.setOnClickListener {
                    payDialog()
                }
            }
        }
        binding.changeTariffBtn.setOnClickListener {
            showTariffsDialog()
        }
        // The flag is inverted: checking the box collapses the panel and unchecking it expands the
        // panel.
        binding.collapseTariffData.setOnCheckedChangeListener { _, isChecked ->
            expandOrCollapse(binding.collapsedTariffCurrentLayout, !isChecked)
        }


    }
    fun expandOrCollapse(v: View, isExpand: Boolean) {
        if (isExpand) {
            expand(v)
        } else {
            collapse(v)
        }
    }


    fun expand(v: View) {
        val interpolator: Interpolator = PathInterpolatorCompat
            .create(0.77f, 0.0f, 0.175f, 1.0f)
        // Measures at the parent's exact width with unbounded height to get the full content
        // height before the view is shown.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                (v.parent as View).width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = v.measuredHeight
        v.visibility = View.VISIBLE
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Height grows from 0 in step with the interpolated time; the last frame switches
                // to WRAP_CONTENT so later content changes still resize the panel.
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            // Returning true tells the framework the animation changes the view's bounds.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        a.interpolator = interpolator
        // The duration in ms equals the height in dp: 300 px at density 2.0 runs 150 ms.
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    fun collapse(v: View) {
        // Starts from the size found in the latest measure pass.
        val initialHeight = v.measuredHeight
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the view becomes GONE rather than being laid out at zero
                // height.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        a.interpolator = PathInterpolatorCompat.create(0.77f, 0.0f, 0.175f, 1.0f)
        a.duration =
            (initialHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    fun payDialog() {
        val input = EditText(requireContext())
        // Allows digits only, with no sign or decimal point.
        input.inputType = InputType.TYPE_CLASS_NUMBER
        // Reads the current userData value directly and throws if it is null or lacks account or
        // dogovor.
        val identData = userViewModel.userData.value?.get("account")!!
        val dogovorNum = identData["dogovor"]!!.value
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Введите сумму платежа")
            .setNegativeButton("Отмена") {_, _ ->

            }
            .setView(input)
            .setPositiveButton("Оплатить") { _, _ ->
                val url = Uri.Builder()
                // The query carries the raw input text, so an empty field sends an empty summa.
                url
                    .scheme("https")
                    .authority("payments.example")
                    .appendPath("sberpay")
                    .appendPath("register.php")
                    .appendQueryParameter("summa", input.text.toString())
                    .appendQueryParameter("dogovor", dogovorNum)
                    .appendQueryParameter("reqType", "registerOrder")
                Log.d("MESS", url.toString())
                val intent = Intent(requireContext(), SberPayActivity::class.java)
                // The full URL goes to SberPayActivity under the key held in the payUrl string
                // resource.
                intent.putExtra(getString(R.string.payUrl), url.toString())
                requireActivity().startActivity(intent)
            }
            .show()
    }

    fun showTariffsDialog() {
        if (userViewModel.tariffList != null) {
            // Labels are built in tariffList order, so a list position matches the same tariff.
            val tariffListLocal = mutableListOf<String>()
            userViewModel.tariffList.value!!.forEach { item ->
                tariffListLocal.add(
                    requireContext().getString(
                        R.string.next_tarriff_desc,
                        item.name,
                        item.speed,
                        item.price
                    )
                )
            }
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Выберите следующий тариф")
                .setNeutralButton("Отмена") { _, _ ->

                }
                .setPositiveButton("OK") { dialog, _ ->
                    val position = (dialog as AlertDialog).listView.checkedItemPosition
                    // Nothing selected yet
                    if (position < 0) return@setPositiveButton
                    val chosen = tariffListLocal[position]
                    var chosenTariffIndex = -1
                    // Maps the chosen label back to a tariff by rebuilding each label and
                    // comparing the text. If labels repeat, the last match wins, and if none
                    // matches, -1 goes to changeTariff.
                    userViewModel.tariffList.value!!.forEach { item ->
                        if (chosen == requireContext().getString(R.string.next_tarriff_desc, item.name, item.speed, item.price)) {
                            chosenTariffIndex = item.idx
                        }
                    }
                    Log.d("MESS", "Chosen -> $chosenTariffIndex")
                    userViewModel.changeTariff(chosenTariffIndex)
                }
                .setSingleChoiceItems(tariffListLocal.toTypedArray(), -1) {_, which ->
                    Log.d("MESS", "Chosen $which")
                    // TODO: Проверка на хватку денег на тариф
                }
                .show()
        }
    }
}
