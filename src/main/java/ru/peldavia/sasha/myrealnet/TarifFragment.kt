/*
 * Shows a list of tariff descriptions in a two-column grid. The secondary constructor stores the
 * list in the arguments bundle as an ArrayList, and data deserializes it from there on each
 * access. The view binding exists from onCreateView until onDestroy clears it.
 */
package ru.peldavia.sasha.myrealnet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ru.peldavia.sasha.myrealnet.adapters.TariffAdapter
import ru.peldavia.sasha.myrealnet.data.TariffDescription
import ru.peldavia.sasha.myrealnet.databinding.TarifFragmentBinding

class TarifFragment () : Fragment() {
    // The list travels in the arguments, so a fragment that the system recreates has it too.
    constructor(data : List<TariffDescription>) : this() {
        // Wrapping the list in an ArrayList gives bundleOf a Serializable value to store.
        arguments = bundleOf("data" to ArrayList(data))
    }
    /**
     * requireArguments throws for a fragment built with the no-arg constructor and no arguments;
     * the cast is unchecked because the bundle returns a plain Serializable.
     */
    @Suppress("UNCHECKED_CAST")
    val data get() = requireArguments().getSerializable("data") as List<TariffDescription>
    private var _binding : TarifFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroy.
     */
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
        // The adapter receives the list read back from the arguments.
        recycleView.adapter = TariffAdapter(context,data)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Later binding access throws instead of touching a discarded view.
        _binding = null
    }
}
