/*
 * Shows messages in a RecyclerView and passes taps and long presses back to the app. A long press
 * toggles a card's checked state and records the message id in checkedList, which other code reads
 * through getCheckList. A tap opens a dialog with the message and asks the view model to mark it
 * read. setList swaps the data and rebinds every row, but it keeps the checked ids, so ids of
 * messages that are no longer listed stay selected.
 */
package ru.peldavia.sasha.myrealnet.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ru.peldavia.sasha.myrealnet.data.AppViewModel
import ru.peldavia.sasha.myrealnet.data.RealnetMessage
import ru.peldavia.sasha.myrealnet.databinding.MessageViewBinding

class MessagesAdapter(
    private var mList: List<RealnetMessage>,
    private val ctx: Context,
    private val vm: AppViewModel
) : RecyclerView.Adapter<MessagesAdapter.MessagesViewHolder>() {

    /**
     * Holds message ids, not positions, so a selection survives holder recycling and list
     * reordering, and an id can appear only once.
     */
    private val checkedList = mutableSetOf<Int>()

    class MessagesViewHolder(val binding: MessageViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val binding = MessageViewBinding.inflate(LayoutInflater.from(parent.context))
        return MessagesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        val message = mList[position]
        // The long-click handler reads the id from this tag, so it always acts on the message
        // currently bound to the recycled card.
        holder.binding.messageCard.tag = message.id
        // A recycled card shows the checked state of the message bound now.
        holder.binding.messageCard.isChecked = message.id in checkedList
        holder.binding.messageCard.setOnLongClickListener {
            holder.binding.messageCard.isChecked = !holder.binding.messageCard.isChecked
            if (holder.binding.messageCard.isChecked) {
                checkedList.add(holder.binding.messageCard.tag as Int)
            } else {
                checkedList.remove(holder.binding.messageCard.tag as Int)
            }
            // Returning true consumes the long press, so the click handler does not also open the
            // dialog.
            true
        }
        holder.binding.messageCard.setOnClickListener {
            showMessageDialog(message)
            // Only the view model is updated here. The card's "new" marker changes on a later
            // bind.
            vm.setMessRead(message.id)
        }
        holder.binding.messageCreated.text = message.created
        holder.binding.messageBody.text = message.content
        // A wasRead of 0 means unread. The else branch hides a marker that a previously bound
        // unread message left visible on this recycled holder.
        if (message.wasRead == 0) {
            holder.binding.messNewImg.visibility = View.VISIBLE
        } else if (holder.binding.messNewImg.visibility == View.VISIBLE) {
            holder.binding.messNewImg.visibility = View.GONE
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch. Only OK, with its null
     * listener, closes it.
     */
    private fun showMessageDialog(message: RealnetMessage) {
        MaterialAlertDialogBuilder(ctx)
            .setTitle(message.created)
            .setMessage(message.content)
            .setCancelable(false)
            .setPositiveButton("OK", null)
            .show()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setList(list: List<RealnetMessage>) {
        mList = list
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so later toggles do not change a list the caller already holds.
     */
    fun getCheckList(): List<Int> {
        return checkedList.toList()
    }
}
