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
     * Throws unless onCreateView has already set _binding, so use it only while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var userViewModel: AppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the view model held by the application's container; the host's application must
        // be RealnetApplication, or the cast throws.
        userViewModel =
            (activity?.application as RealnetApplication).container.appViewModel

        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserInfoBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = _binding!!
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. Every field read
        // below must exist in the "account" group, or the double-bang throws.
        userViewModel.userData.observe(viewLifecycleOwner, Observer { model ->
            with(model){
                viewBinding.dogovorDataTitle.text =
                    getString(R.string.user_info_dogovor_capt, this["account"]!!["dogovor"]!!.value)
                // Full name is the three parts joined with single spaces, in this order.
                viewBinding.userInfoFio.text = "${this["account"]!!["familia"]!!.value} ${this["account"]!!["imya"]!!.value} ${this["account"]!!["otchestvo"]!!.value}"
                viewBinding.userInfoAddressCaption.text = this["account"]!!["ab_address"]!!.screenName
                viewBinding.userInfoAddress.text = this["account"]!!["ab_address"]!!.value
                viewBinding.userInfoPhoneCaption.text = this["account"]!!["tel"]!!.screenName
                viewBinding.userInfoPhone.text = this["account"]!!["tel"]!!.value
                viewBinding.userInfoLoginCaption.text = this["account"]!!["login"]!!.screenName
                viewBinding.userInfoLogin.text = this["account"]!!["login"]!!.value
                viewBinding.userInfoIpCaption.text = this["account"]!!["real_ip"]!!.screenName
                viewBinding.userInfoIp.text = this["account"]!!["real_ip"]!!.value
                viewBinding.userInfoMacCaption.text = this["account"]!!["mac"]!!.screenName
                viewBinding.userInfoMac.text = this["account"]!!["mac"]!!.value
            }
        })
    }
}
