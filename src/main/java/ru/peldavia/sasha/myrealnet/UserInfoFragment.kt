/*
 * Shows the signed-in user's account details from the shared AppViewModel, which onCreate takes
 * from the application's container. The view binding exists only between onCreateView and
 * onDestroyView. onViewCreated observes userData for the lifetime of the view and fills a title, a
 * full name and caption/value pairs from the model's "account" entry.
 */
package ru.peldavia.sasha.myrealnet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import ru.peldavia.sasha.myrealnet.data.AppViewModel
import ru.peldavia.sasha.myrealnet.databinding.FragmentUserInfoBinding

class UserInfoFragment : Fragment() {
    private var _binding: FragmentUserInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why the observer below
     * is tied to viewLifecycleOwner and not to the fragment.
     */
    private val binding get() = _binding!!
    private lateinit var userViewModel: AppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment has no activity or the application is not a
        // RealnetApplication.
        userViewModel =
            (activity?.application as RealnetApplication).container.appViewModel

        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userViewModel.userData.observe(viewLifecycleOwner, Observer { model ->
            with(model){
                // Every lookup uses !!, so a model without "account" or without any listed field
                // throws. Captions come from screenName and texts from value.
                binding.dogovorDataTitle.text =
                    getString(R.string.user_info_dogovor_capt, this["account"]!!["dogovor"]!!.value)
                // The three name values are joined with single spaces, so a missing middle name
                // still leaves two spaces.
                binding.userInfoFio.text = "${this["account"]!!["familia"]!!.value} ${this["account"]!!["imya"]!!.value} ${this["account"]!!["otchestvo"]!!.value}"
                binding.userInfoAddressCaption.text = this["account"]!!["ab_address"]!!.screenName
                binding.userInfoAddress.text = this["account"]!!["ab_address"]!!.value
                binding.userInfoPhoneCaption.text = this["account"]!!["tel"]!!.screenName
                binding.userInfoPhone.text = this["account"]!!["tel"]!!.value
                binding.userInfoLoginCaption.text = this["account"]!!["login"]!!.screenName
                binding.userInfoLogin.text = this["account"]!!["login"]!!.value
                binding.userInfoIpCaption.text = this["account"]!!["real_ip"]!!.screenName
                binding.userInfoIp.text = this["account"]!!["real_ip"]!!.value
                binding.userInfoMacCaption.text = this["account"]!!["mac"]!!.screenName
                binding.userInfoMac.text = this["account"]!!["mac"]!!.value
            }
        })
    }
}
