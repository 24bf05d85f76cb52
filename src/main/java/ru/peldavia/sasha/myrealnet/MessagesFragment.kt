/*
 * Lists the user's messages from the container's AppViewModel in a RecyclerView and deletes the
 * ones checked in the adapter. onViewCreated installs an empty adapter, starts loadMessages and
 * pushes each non-null messages value into it. The menu's delete action passes the adapter's
 * checked list to deleteMessages.
 */
package ru.peldavia.sasha.myrealnet

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.peldavia.sasha.myrealnet.adapters.MessagesAdapter
import ru.peldavia.sasha.myrealnet.data.AppViewModel
import ru.peldavia.sasha.myrealnet.databinding.FragmentMessagesBinding

class MessagesFragment : Fragment() {

    private var _binding: FragmentMessagesBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws NullPointerException.
     */
    val binding get() = _binding!!
    private lateinit var userViewModel: AppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel =
            (activity?.application as RealnetApplication).container.appViewModel
        arguments?.let {
        }
        // Without this call, onCreateOptionsMenu is not invoked and the delete action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMessagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding destroyed views while the fragment
        // itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.messagesRecyclerView.adapter = MessagesAdapter(emptyList(), requireContext(), userViewModel)
        userViewModel.loadMessages()
        // viewLifecycleOwner removes this observer when the view is destroyed, so it never reads a
        // null binding.
        userViewModel.messages.observe(viewLifecycleOwner) {
            if (it != null) (binding.messagesRecyclerView.adapter as MessagesAdapter).setList(it)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.messages_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_delete_messages) {
            val adapter = binding.messagesRecyclerView.adapter as MessagesAdapter
            val list = adapter.getCheckList()
            userViewModel.deleteMessages(list)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
