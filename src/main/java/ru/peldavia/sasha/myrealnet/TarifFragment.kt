package ru.peldavia.sasha.myrealnet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ru.peldavia.sasha.myrealnet.adapters.TariffAdapter
import ru.peldavia.sasha.myrealnet.data.TariffDescription
import ru.peldavia.sasha.myrealnet.databinding.TarifFragmentBinding

class TarifFragment (val data : List<TariffDescription>) : Fragment() {
    private var _binding : TarifFragmentBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TarifFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycleView = binding.fizRecyclerView
        val context = requireContext()
        recycleView.layoutManager = GridLayoutManager(context, 2)
        recycleView.adapter = TariffAdapter(context,data)

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
